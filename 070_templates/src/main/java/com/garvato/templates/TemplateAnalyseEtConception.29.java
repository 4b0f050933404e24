/*
 * Builds part of a generated document by walking a UML model and emitting document-publisher
 * nodes: a table cell, the model element's description notes, and, for each behavior an Operation
 * owns, a "Voir aussi:" line and labelled references to its activities, interactions,
 * communication interactions and state machines. Every method follows one pattern: it creates a
 * NodeInstance, names its node type by class-name string, and sets its parameters. A production
 * node is opened with beginProduction, fills its children, then closes with endProduction. A
 * navigation node instead computes a list of model objects and calls one or more child methods per
 * element. All nodes share the same activationContext and the caller's IterationContext stack.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate by chaining private node methods whose suffixes mirror their nesting: a
 * method named m..._2_2 calls m..._2_2_1 through m..._2_2_5, so the name tells where a node sits
 * in the tree.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/**
	 * Handed to every NodeInstance through setContext and the only place the production count is
	 * incremented, so all nodes of one run report into the same context; being final, it is
	 * assigned once per template object.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives every exception that is not already a TemplateNodeException, just before it is
	 * wrapped and rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Emits a single ")" character with no character style as a leaf production node; since it has
	 * no children, endProduction directly follows beginProduction.
	 */
	private void m8_1_8_1_1_6(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// The node type is resolved from this string by getNodeType, so a typo here only fails
			// at run time, inside the try, and surfaces as a wrapped TemplateNodeException.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ")");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			// endProduction's result decides whether this node counts as one more production on
			// the shared context; a false result leaves the count unchanged.
			boolean stop_8_1_8_1_1_6 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_1_6) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_1_6", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty, left-aligned table cell in column 1 and fills it, in order, with the
	 * element's description notes and then with links to the behaviors the element owns; both
	 * children run between beginProduction and endProduction, so their output lands inside this
	 * cell.
	 */
	private void m8_1_8_1_2(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// Insertion is turned off for this cell, and its own text is empty; all visible
			// content comes from the two child calls.
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			// Notes come first and behaviors second, so in the cell the description paragraphs
			// always precede the "Voir aussi:" and reference lines.
			m8_1_8_1_2_1(ctx, ctxIndex, ctxCount, iCtx);
			m8_1_8_1_2_2(ctx, ctxIndex, ctxCount, iCtx);
			// Must stay after both child calls; moving it earlier would close the cell before the
			// notes and behaviors are written into it.
			boolean stop_8_1_8_1_2 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the current ModelElement to its Note objects named "description", keeping
	 * model order since sort is false, and produces one paragraph per note.
	 */
	private void m8_1_8_1_2_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List list = navigationBehavior.navigate(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			{
				// filterNodoc is applied to the navigation result before the loop, and the loop
				// reads list.size() afterwards, so ctxCount reflects the list as that call leaves
				// it.
				filterNodoc(list);

				// Each element becomes the context of one child call with ctxIndex i and ctxCount
				// list.size(); for three notes the child sees indexes 0, 1 and 2 with count 3, and
				// an empty list produces nothing.
				for (int i = 0; i < list.size(); i++) {
					// Pushes the element onto the iteration stack before the child runs, so nodes
					// below it resolve against this note rather than the outer element.
					iCtx.addContext(new IterationContext((MObject) list.get(i)));
					m8_1_8_1_2_1_1((MObject) list.get(i), i, list.size(), iCtx);
					// Pops the pushed context after the child returns, keeping pushes and pops
					// paired per iteration.
					iCtx.removeContext();
				}
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's content as a Normal paragraph, taking the text from the "$Content"
	 * placeholder resolved against the current note.
	 */
	private void m8_1_8_1_2_1_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// With removeEmptyParagraph false, a note whose content is empty still yields an empty
			// paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_1_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_1_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Follows the OwnedBehavior relation from an Operation to its Behavior objects, with no
	 * stereotype filtering on input or output, in model order.
	 */
	private void m8_1_8_1_2_2(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Operation.class);
			nodeInstance.setOutputMetaclass(Behavior.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// The relation name selects which association SmartNavigation follows; changing it
			// changes which objects every downstream filter receives.
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List list = navigationBehavior.navigate(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			{
				filterNodoc(list);

				// For each owned behavior, five child nodes run against the same element with the
				// same index and count; for an Operation owning two behaviors, all five see
				// ctxIndex 0 with ctxCount 2, then ctxIndex 1 with ctxCount 2.
				for (int i = 0; i < list.size(); i++) {
					iCtx.addContext(new IterationContext((MObject) list.get(i)));
					// Call order fixes the output order for each behavior: the "Voir aussi:"
					// paragraph, then activity, interaction, communication interaction and state
					// machine lines.
					m8_1_8_1_2_2_1((MObject) list.get(i), i, list.size(), iCtx);
					m8_1_8_1_2_2_2((MObject) list.get(i), i, list.size(), iCtx);
					m8_1_8_1_2_2_3((MObject) list.get(i), i, list.size(), iCtx);
					m8_1_8_1_2_2_4((MObject) list.get(i), i, list.size(), iCtx);
					m8_1_8_1_2_2_5((MObject) list.get(i), i, list.size(), iCtx);
					// The single pop matches the single push before the five calls, so every child
					// of this iteration sees the same context.
					iCtx.removeContext();
				}
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the "Voir aussi:" list in a Normal paragraph with no text of its own, and places the
	 * list node between beginProduction and endProduction so it is written inside this paragraph.
	 */
	private void m8_1_8_1_2_2_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Unlike the note and typed-behavior paragraphs, this one asks to be removed when
			// empty, so a behavior that yields no list content should leave no blank line.
			nodeInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			// The comma-separated list is the paragraph's only content; nothing else is added to
			// it.
			m8_1_8_1_2_2_1_1(ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Produces a list node that opens with the "Voir aussi:" prefix, uses the "Emphaseple"
	 * character style, and has empty separator and end strings.
	 */
	private void m8_1_8_1_2_2_1_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "Voir aussi:");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			// With both the separator and the end separator empty, items are joined with nothing
			// added between them and nothing appended after the last one.
			nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_1_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_1_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Keeps from the current behavior only what matches Activity (input and output metaclass are
	 * both Activity, name filter empty), and produces an "Activité" line for each result.
	 */
	private void m8_1_8_1_2_2_2(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			// This metaclass pair is the only thing distinguishing this filter from the
			// interaction, communication and state machine filters that follow; the rest of their
			// parameters are identical.
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List list = navigationBehavior.navigate(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			{
				// The filter result is passed through filterNodoc and then iterated with the same
				// push/call/pop pattern used for notes.
				filterNodoc(list);

				for (int i = 0; i < list.size(); i++) {
					iCtx.addContext(new IterationContext((MObject) list.get(i)));
					m8_1_8_1_2_2_2_1((MObject) list.get(i), i, list.size(), iCtx);
					iCtx.removeContext();
				}
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Emits a paragraph reading "Activité " followed by a reference to the activity; the reference
	 * child runs inside the open paragraph, so label and link share one line.
	 */
	private void m8_1_8_1_2_2_2_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The trailing space in the label separates it from the name the reference node
			// appends, giving "Activité X" for an activity named X.
			nodeInstance.setParameter("text", "Activité ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			// Must stay between beginProduction and endProduction; called after endProduction, the
			// reference would land outside this paragraph.
			m8_1_8_1_2_2_2_1_1(ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_2_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_2_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference whose text is the "$Name" placeholder resolved against the current
	 * activity, as a leaf node with no style parameter.
	 */
	private void m8_1_8_1_2_2_2_1_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_2_1_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_2_1_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_2_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Same filter as the activity one, but with Interaction as both input and output metaclass, so
	 * the Interaction objects reached from the behavior are kept.
	 */
	private void m8_1_8_1_2_2_3(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			// Only this metaclass pair differs from the other three filters; keeping them aligned
			// keeps the four output lines consistent.
			nodeInstance.setInputMetaclass(Interaction.class);
			nodeInstance.setOutputMetaclass(Interaction.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List list = navigationBehavior.navigate(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			{
				filterNodoc(list);

				for (int i = 0; i < list.size(); i++) {
					iCtx.addContext(new IterationContext((MObject) list.get(i)));
					m8_1_8_1_2_2_3_1((MObject) list.get(i), i, list.size(), iCtx);
					iCtx.removeContext();
				}
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_3", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes "Interaction " in the Policepardfaut character style and places a reference to the
	 * interaction's name inside the same paragraph.
	 */
	private void m8_1_8_1_2_2_3_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The trailing space plays the same role as in the activity label, separating the word
			// from the appended name.
			nodeInstance.setParameter("text", "Interaction ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			m8_1_8_1_2_2_3_1_1(ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_3_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_3_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_3_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Leaf reference node naming the current interaction via "$Name", produced inside the
	 * paragraph opened by its caller.
	 */
	private void m8_1_8_1_2_2_3_1_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_3_1_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_3_1_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_3_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Filter keyed on CommunicationInteraction for both input and output metaclass, feeding one
	 * labelled paragraph per kept element.
	 */
	private void m8_1_8_1_2_2_4(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			// Whether an element kept by this filter is also kept by the Interaction filter
			// depends on the metamodel's type hierarchy and the FilterNode's matching, neither
			// visible here.
			nodeInstance.setInputMetaclass(CommunicationInteraction.class);
			nodeInstance.setOutputMetaclass(CommunicationInteraction.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List list = navigationBehavior.navigate(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			{
				filterNodoc(list);

				for (int i = 0; i < list.size(); i++) {
					iCtx.addContext(new IterationContext((MObject) list.get(i)));
					m8_1_8_1_2_2_4_1((MObject) list.get(i), i, list.size(), iCtx);
					iCtx.removeContext();
				}
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_4", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Produces the "Interaction de communication " label paragraph and nests the name reference
	 * inside it, following the same begin, child, end order as the other label paragraphs.
	 */
	private void m8_1_8_1_2_2_4_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The label ends in a space so the reference name that follows does not run into it.
			nodeInstance.setParameter("text", "Interaction de communication ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			m8_1_8_1_2_2_4_1_1(ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_4_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_4_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_4_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Leaf reference for the current communication interaction, text taken from "$Name"; it relies
	 * on the enclosing paragraph already being open.
	 */
	private void m8_1_8_1_2_2_4_1_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_4_1_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_4_1_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_4_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Last of the four typed filters, keeping StateMachine elements reached from the behavior and
	 * writing one labelled paragraph for each.
	 */
	private void m8_1_8_1_2_2_5(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			// Input and output metaclass are both StateMachine, so the filter neither changes nor
			// widens the element type it passes on.
			nodeInstance.setInputMetaclass(StateMachine.class);
			nodeInstance.setOutputMetaclass(StateMachine.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List list = navigationBehavior.navigate(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			{
				filterNodoc(list);

				for (int i = 0; i < list.size(); i++) {
					iCtx.addContext(new IterationContext((MObject) list.get(i)));
					m8_1_8_1_2_2_5_1((MObject) list.get(i), i, list.size(), iCtx);
					iCtx.removeContext();
				}
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_5", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes "Machine à états " and then the state machine's reference in one Normal paragraph,
	 * keeping the paragraph even when empty since removeEmptyParagraph is false.
	 */
	private void m8_1_8_1_2_2_5_1(MObject ctx, int ctxIndex, int ctxCount, IterationContext iCtx) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// As with the other labels, the trailing space separates this fixed French text from
			// the name inserted by the child.
			nodeInstance.setParameter("text", "Machine à états ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, ctx, ctxIndex, ctxCount, iCtx);
			// The child reference node has to finish before endProduction closes the paragraph,
			// which is why it is called at this point.
			m8_1_8_1_2_2_5_1_1(ctx, ctxIndex, ctxCount, iCtx);
			boolean stop_8_1_8_1_2_2_5_1 = productionBehavior.endProduction(nodeInstance, iCtx);
			if (stop_8_1_8_1_2_2_5_1) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e1) {
			throw e1;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8_1_8_1_2_2_5_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
		}
	}
}
