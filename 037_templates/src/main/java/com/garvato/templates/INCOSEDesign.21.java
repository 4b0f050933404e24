package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template: each private method builds one template node, runs it on the
 * current element and calls its child nodes in a fixed order.
 */
public class INCOSEDesign implements ITemplate {
	/** The activation context. */
	private ActivationContext activationContext;
	/** Logger */
	private Logger logger;

	/**
	 * Writes the element's name as a character run. count and max are the element's index and the
	 * size of the list it came from.
	 */
	private void m7_1_10_1_1_5_1_3_1(final IElement element, final int count,
			final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "$Name");
			myNode1.setParameter("characterStyle", "Policepardfaut");
			// The node type comes from the class name set above, so the cast only holds while that
			// name stays a production type.
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			// Output must begin before endProduction is called, and any child output belongs
			// between the two calls.
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_1_5_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a closing parenthesis with no character style.
	 */
	private void m7_1_10_1_1_6(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", ")");
			myNode1.setParameter("characterStyle", "None");
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_1_6", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Table cell at column index 1 with empty text of its own. Its content comes only from the two
	 * child calls.
	 */
	private void m7_1_10_1_2(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			myNode1.setContext(activationContext);
			// Insertion is disabled, so the cell gets no content except what the children write.
			myNode1.setParameter("insertionEnabled", false);
			myNode1.setParameter("alignment", "LEFT");
			myNode1.setParameter("text", "");
			myNode1.setParameter("paragraphStyle", "Normal");
			myNode1.setParameter("characterStyle", "None");
			myNode1.setParameter("columnIndex", 1);
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// The description notes go into the cell before the owned behaviours, and that order
			// is the order they appear in the document.
			m7_1_10_1_2_1(element, count, max, iterationContext);
			m7_1_10_1_2_2(element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the model element's notes named "description", unsorted, and writes each one as a
	 * paragraph.
	 */
	private void m7_1_10_1_2_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			myNode1.setContext(activationContext);
			myNode1.setInputMetaclass(IModelElement.class);
			myNode1.setOutputMetaclass(INote.class);
			myNode1.setParameter("noteName", "description");
			myNode1.setParameter("sort", false);
			myNode1.setParameter("sequenceMode", true);
			INavigationBehavior beh1 = (INavigationBehavior) myNode1.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = beh1.navigate(myNode1, element, count, max, iterationContext);
			// filterNodoc runs before the loop reads the list, so the loop bounds and each child's
			// max come from the filtered list. An empty list writes nothing.
			this.filterNodoc(outputList);
			// Each item gets its own zero-based index and the list size. For example, with three
			// notes the child calls get (0,3), (1,3) and (2,3).
			for (int i = 0; i < outputList.size(); i++) {
				// A context is pushed for each item and popped after its children run, so a child
				// sees only the item it is working on.
				iterationContext.addContext(new IterationContext(outputList.get(i)));
				// Call to children nodes
				m7_1_10_1_2_1_1(outputList.get(i), i, outputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's content as a paragraph. The paragraph is kept even when it is empty.
	 */
	private void m7_1_10_1_2_1_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "$Content");
			myNode1.setParameter("paragraphStyle", "Normal");
			myNode1.setParameter("characterStyle", "None");
			myNode1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the operation's OwnedBehavior relation, with no stereotype filter and no sorting,
	 * and writes a block for each behaviour it finds.
	 */
	private void m7_1_10_1_2_2(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			myNode1.setContext(activationContext);
			myNode1.setInputMetaclass(IOperation.class);
			myNode1.setOutputMetaclass(IBehavior.class);
			myNode1.setParameter("sort", false);
			myNode1.setParameter("outputStereotype", "None");
			myNode1.setParameter("relation", "OwnedBehavior");
			myNode1.setParameter("sequenceMode", true);
			myNode1.setParameter("inputStereotype", "None");
			INavigationBehavior beh1 = (INavigationBehavior) myNode1.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = beh1.navigate(myNode1, element, count, max, iterationContext);
			this.filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				iterationContext.addContext(new IterationContext(outputList.get(i)));
				// Call to children nodes
				m7_1_10_1_2_2_1(outputList.get(i), i, outputList.size(), iterationContext);
				m7_1_10_1_2_2_2(outputList.get(i), i, outputList.size(), iterationContext);
				m7_1_10_1_2_2_3(outputList.get(i), i, outputList.size(), iterationContext);
				m7_1_10_1_2_2_4(outputList.get(i), i, outputList.size(), iterationContext);
				m7_1_10_1_2_2_5(outputList.get(i), i, outputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph that wraps the "See also" list. Unlike its siblings it is dropped when it comes
	 * out empty, so a behaviour with nothing to list leaves no blank line.
	 */
	private void m7_1_10_1_2_2_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "");
			myNode1.setParameter("paragraphStyle", "Normal");
			myNode1.setParameter("characterStyle", "None");
			myNode1.setParameter("removeEmptyParagraph", true);
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// The list is produced inside the open paragraph, so its text becomes part of that
			// paragraph.
			m7_1_10_1_2_2_1_1(element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list that starts with "See also:". Its separator and end separator are both
	 * empty strings.
	 */
	private void m7_1_10_1_2_2_1_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "");
			myNode1.setParameter("startSeparator", "See also:");
			myNode1.setParameter("characterStyle", "Emphaseple");
			myNode1.setParameter("separator", "");
			myNode1.setParameter("endSeparator", "");
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Keeps the behaviour only when it is an IActivity. The name filter is empty, and the result
	 * is not sorted.
	 */
	private void m7_1_10_1_2_2_2(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			myNode1.setContext(activationContext);
			myNode1.setInputMetaclass(IActivity.class);
			myNode1.setOutputMetaclass(IActivity.class);
			myNode1.setParameter("sort", false);
			myNode1.setParameter("nameFilter", "");
			myNode1.setParameter("sequenceMode", true);
			myNode1.setParameter("parentFilterStereotype", "None");
			myNode1.setParameter("inputStereotype", "None");
			INavigationBehavior beh1 = (INavigationBehavior) myNode1.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = beh1.navigate(myNode1, element, count, max, iterationContext);
			this.filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				iterationContext.addContext(new IterationContext(outputList.get(i)));
				// Call to children nodes
				m7_1_10_1_2_2_2_1(outputList.get(i), i, outputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes "Activity " followed by a reference to the activity. The trailing space separates the
	 * label from the reference.
	 */
	private void m7_1_10_1_2_2_2_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "Activity ");
			myNode1.setParameter("paragraphStyle", "Normal");
			myNode1.setParameter("characterStyle", "Policepardfaut");
			myNode1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// The reference is produced inside this paragraph, so it shares the paragraph with the
			// label.
			m7_1_10_1_2_2_2_1_1(element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Reference node that shows the element's name.
	 */
	private void m7_1_10_1_2_2_2_1_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "$Name");
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same filter as for activities, but it keeps only IInteraction behaviours.
	 */
	private void m7_1_10_1_2_2_3(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			myNode1.setContext(activationContext);
			myNode1.setInputMetaclass(IInteraction.class);
			myNode1.setOutputMetaclass(IInteraction.class);
			myNode1.setParameter("sort", false);
			myNode1.setParameter("nameFilter", "");
			myNode1.setParameter("sequenceMode", true);
			myNode1.setParameter("parentFilterStereotype", "None");
			myNode1.setParameter("inputStereotype", "None");
			INavigationBehavior beh1 = (INavigationBehavior) myNode1.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = beh1.navigate(myNode1, element, count, max, iterationContext);
			this.filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				iterationContext.addContext(new IterationContext(outputList.get(i)));
				// Call to children nodes
				m7_1_10_1_2_2_3_1(outputList.get(i), i, outputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes "Interaction " followed by a reference to the interaction's name.
	 */
	private void m7_1_10_1_2_2_3_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "Interaction ");
			myNode1.setParameter("paragraphStyle", "Normal");
			myNode1.setParameter("characterStyle", "Policepardfaut");
			myNode1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			m7_1_10_1_2_2_3_1_1(element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Reference node that shows the interaction's name.
	 */
	private void m7_1_10_1_2_2_3_1_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "$Name");
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same filter as for activities, but it keeps only ICommunicationInteraction behaviours.
	 */
	private void m7_1_10_1_2_2_4(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			myNode1.setContext(activationContext);
			myNode1.setInputMetaclass(ICommunicationInteraction.class);
			myNode1.setOutputMetaclass(ICommunicationInteraction.class);
			myNode1.setParameter("sort", false);
			myNode1.setParameter("nameFilter", "");
			myNode1.setParameter("sequenceMode", true);
			myNode1.setParameter("parentFilterStereotype", "None");
			myNode1.setParameter("inputStereotype", "None");
			INavigationBehavior beh1 = (INavigationBehavior) myNode1.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = beh1.navigate(myNode1, element, count, max, iterationContext);
			this.filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				iterationContext.addContext(new IterationContext(outputList.get(i)));
				// Call to children nodes
				m7_1_10_1_2_2_4_1(outputList.get(i), i, outputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes "CommunicationInteraction " followed by a reference to the element's name.
	 */
	private void m7_1_10_1_2_2_4_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "CommunicationInteraction ");
			myNode1.setParameter("paragraphStyle", "Normal");
			myNode1.setParameter("characterStyle", "Policepardfaut");
			myNode1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			m7_1_10_1_2_2_4_1_1(element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Reference node that shows the communication interaction's name.
	 */
	private void m7_1_10_1_2_2_4_1_1(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			myNode1.setContext(activationContext);
			myNode1.setParameter("text", "$Name");
			IProductionBehavior beh1 = (IProductionBehavior) myNode1.getNodeType().getNodeBehavior();
			beh1.beginProduction(myNode1, element, count, max, iterationContext);
			// Increments the production count
			if (beh1.endProduction(myNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same filter as for activities, but it keeps only IStateMachine behaviours and passes each
	 * one to its single child node.
	 */
	private void m7_1_10_1_2_2_5(final IElement element, final int count, final int max, final IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance myNode1;
			myNode1 = new NodeInstance();
			myNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			myNode1.setContext(activationContext);
			myNode1.setInputMetaclass(IStateMachine.class);
			myNode1.setOutputMetaclass(IStateMachine.class);
			myNode1.setParameter("sort", false);
			myNode1.setParameter("nameFilter", "");
			myNode1.setParameter("sequenceMode", true);
			myNode1.setParameter("parentFilterStereotype", "None");
			myNode1.setParameter("inputStereotype", "None");
			INavigationBehavior beh1 = (INavigationBehavior) myNode1.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = beh1.navigate(myNode1, element, count, max, iterationContext);
			this.filterNodoc(outputList);
			for (int i = 0; i < outputList.size(); i++) {
				iterationContext.addContext(new IterationContext(outputList.get(i)));
				// Call to children nodes
				m7_1_10_1_2_2_5_1(outputList.get(i), i, outputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
