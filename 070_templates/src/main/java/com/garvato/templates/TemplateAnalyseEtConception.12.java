/*
 * Writes part of a document from a UML model by chaining document-publisher nodes. Each private
 * method builds one NodeInstance from a node type class name and a set of parameters, attaches the
 * shared activationContext, and then either produces output (begin, child methods, end) or
 * navigates (navigate, filterNodoc, then loop over the results). Navigation methods push an
 * IterationContext for each result onto the shared IterationContext, call their children with that
 * element, its index and the result count, and then pop it. One branch writes a paragraph per
 * state machine. The other builds a two-column table of a classifier's owned attributes: name,
 * multiplicity and type in one column, description notes in the other.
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
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template producing the analysis and design document, each section being
 * built as a sequence of production and navigation nodes.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	
// Logger (modelio)
	private final DocumentPublisherLogService logger;
	
// Activation context
	private final ActivationContext activationContext;
	
	
	
	/**
	 * Leaf reference node with the text $Name, run against the element passed in. Nothing runs
	 * between beginProduction and endProduction, and the shared production count grows only when
	 * endProduction returns true.
	 */
	private void m6_1_9_1_2_2_4_1_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "$Name");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		// A TemplateNodeException from this node or a nested one is rethrown unchanged. It
		// therefore keeps the identifier of the node where it arose instead of being rewrapped by
		// every caller up the chain.
		throw e;
		} catch (Exception e) {
			// Any other exception is logged first and then wrapped.
			logger.error(e);
			// The wrapper carries this node's identifier, the template class name and the cause's
			// localized message, so callers only have to handle the one checked exception type.
			throw new TemplateNodeException("6_1_9_1_2_2_4_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Filter node whose input and output metaclass are both StateMachine, with no sorting, an
	 * empty name filter and no stereotype restriction on parent or input. Each element left in the
	 * list is handed to m6_1_9_1_2_2_5_1 along with its index and the list size; three results
	 * give three calls with iteration 0, 1 and 2 and iterationCount 3.
	 */
	private void m6_1_9_1_2_2_5(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(StateMachine.class);
			nodeInstance.setOutputMetaclass(StateMachine.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("nameFilter", "");
				nodeInstance.setParameter("sequenceMode", true);
				nodeInstance.setParameter("parentFilterStereotype", "None");
				nodeInstance.setParameter("inputStereotype", "None");
		INavigationBehavior navigation = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
		List results = navigation.navigate(nodeInstance, iterationContext, iteration, iterationCount, context);
		// filterNodoc receives the list before the loop, and the loop reads results.size() on each
		// pass. Both the bound and the iterationCount passed down therefore reflect the list as it
		// stands after that call.
		filterNodoc(results);
		for (int i = 0; i < results.size(); ++i) {
			// The element is pushed as the current iteration context before the child runs, so the
			// child's $ expressions and navigations see it.
			context.addContext(new IterationContext((MObject) results.get(i)));
			m6_1_9_1_2_2_5_1((MObject) results.get(i), i, results.size(), context);
			// Each addContext has a matching removeContext once the child returns, so the next
			// element starts at the same context depth as the first.
			context.removeContext();
		}
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Paragraph node in Normal style with the fixed text "Machine à états ". The reference child
	 * runs while the paragraph is open, between beginProduction and endProduction, so the state
	 * machine's name is produced inside this paragraph.
	 */
	private void m6_1_9_1_2_2_5_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "Machine \u00e0 \u00e9tats ");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "Policepardfaut");
				// With removeEmptyParagraph false, the paragraph is kept even if the reference
				// child produces nothing.
				nodeInstance.setParameter("removeEmptyParagraph", false);
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
			// The child receives the same element, index and count as this paragraph; no new
			// context is pushed here because the element is already current.
			m6_1_9_1_2_2_5_1_1(iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Reference node with the text $Name for the current state machine. Like the other leaf nodes,
	 * it counts as a production only when endProduction returns true.
	 */
	private void m6_1_9_1_2_2_5_1_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "$Name");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_5_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Table node with a header row, horizontal layout, centred headers and a caption built from
	 * $Name of the element passed in. Only headerTitle0 ("Nom") and headerTitle1 ("Description")
	 * are non-empty; every other header slot up to 49 is set to the empty string. The rows come
	 * from m6_1_10_1, which runs while the table is open.
	 */
	private void m6_1_10(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("headerTitle19", "");
				nodeInstance.setParameter("headerTitle18", "");
				nodeInstance.setParameter("headerTitle17", "");
				nodeInstance.setParameter("headerTitle16", "");
				nodeInstance.setParameter("headerTitle39", "");
				nodeInstance.setParameter("headerTitle38", "");
				nodeInstance.setParameter("headerTitle36", "");
				nodeInstance.setParameter("headerTitle10", "");
				nodeInstance.setParameter("headerTitle37", "");
				nodeInstance.setParameter("headerTitle11", "");
				nodeInstance.setParameter("headerTitle34", "");
				nodeInstance.setParameter("headerTitle35", "");
				nodeInstance.setParameter("headerTitle32", "");
				nodeInstance.setParameter("headerTitle14", "");
				nodeInstance.setParameter("headerTitle33", "");
				nodeInstance.setParameter("headerTitle0", "Nom");
				nodeInstance.setParameter("tableWithHeader", true);
				nodeInstance.setParameter("headerTitle15", "");
				nodeInstance.setParameter("headerTitle30", "");
				nodeInstance.setParameter("headerTitle1", "Description");
				nodeInstance.setParameter("headerTitle12", "");
				nodeInstance.setParameter("headerTitle31", "");
				nodeInstance.setParameter("headerTitle2", "");
				nodeInstance.setParameter("headerTitle13", "");
				nodeInstance.setParameter("headerTitle3", "");
				nodeInstance.setParameter("headerTitle4", "");
				nodeInstance.setParameter("headerAlignment", "CENTER");
				nodeInstance.setParameter("headerTitle5", "");
				nodeInstance.setParameter("headerTitle6", "");
				nodeInstance.setParameter("headerTitle7", "");
				nodeInstance.setParameter("headerTitle8", "");
				nodeInstance.setParameter("headerTitle9", "");
				nodeInstance.setParameter("headerTitle49", "");
				// nbLines is 2, the same as the number of non-empty header titles and the column
				// indices 0 and 1 used by the two cell nodes further down.
				nodeInstance.setParameter("nbLines", 2);
				nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
				// The caption embeds $Name inside escaped double quotes, so the name appears
				// quoted in the caption text.
				nodeInstance.setParameter("caption", "Attributs de l'interface \"$Name\"");
				nodeInstance.setParameter("headerTitle28", "");
				nodeInstance.setParameter("headerTitle27", "");
				nodeInstance.setParameter("headerTitle29", "");
				nodeInstance.setParameter("headerTitle23", "");
				nodeInstance.setParameter("headerTitle24", "");
				nodeInstance.setParameter("headerTitle25", "");
				nodeInstance.setParameter("headerTitle26", "");
				nodeInstance.setParameter("headerTitle20", "");
				nodeInstance.setParameter("headerTitle40", "");
				nodeInstance.setParameter("headerTitle21", "");
				nodeInstance.setParameter("horizontal", true);
				nodeInstance.setParameter("headerTitle22", "");
				nodeInstance.setParameter("tableAlignment", "BOTH");
				nodeInstance.setParameter("headerTitle42", "");
				nodeInstance.setParameter("headerTitle41", "");
				nodeInstance.setParameter("headerTitle44", "");
				nodeInstance.setParameter("headerTitle43", "");
				nodeInstance.setParameter("headerTitle46", "");
				nodeInstance.setParameter("headerTitle45", "");
				nodeInstance.setParameter("headerTitle48", "");
				nodeInstance.setParameter("headerTitle47", "");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
			// The child receives the table's own element, which serves as the classifier input of
			// the attribute navigation.
			m6_1_10_1(iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Smart navigation from a Classifier to its Attribute elements along the OwnedAttribute
	 * relation, unsorted and with no stereotype filter on input or output. For each attribute it
	 * writes the column 0 cell and then the column 1 cell, so each attribute fills one table row
	 * across both columns.
	 */
	private void m6_1_10_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Classifier.class);
			nodeInstance.setOutputMetaclass(Attribute.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("outputStereotype", "None");
				// The relation name selects which association of the classifier is followed; here
				// it gives the attributes the classifier owns.
				nodeInstance.setParameter("relation", "OwnedAttribute");
				nodeInstance.setParameter("sequenceMode", true);
				nodeInstance.setParameter("inputStereotype", "None");
		INavigationBehavior navigation = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
		List results = navigation.navigate(nodeInstance, iterationContext, iteration, iterationCount, context);
		filterNodoc(results);
		for (int i = 0; i < results.size(); ++i) {
			context.addContext(new IterationContext((MObject) results.get(i)));
			// The element is held in a local variable so that both cell calls receive the same
			// object with the same index and count.
			MObject iterationContext_Iterate = (MObject) results.get(i);
			m6_1_10_1_1(iterationContext_Iterate, i, results.size(), context);
			// The description cell is called after the name cell, matching the column order 0 then
			// 1 in the header.
			m6_1_10_1_2(iterationContext_Iterate, i, results.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Column 0 cell, left aligned, with empty own text and insertion enabled. Its five children
	 * run in order: the attribute name, " : ", the multiplicity in brackets, a space, and then the
	 * type's name. For an attribute count whose expressions give 0, 1 and a type Integer, the cell
	 * would read "count : [0..1] Integer".
	 */
	private void m6_1_10_1_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("insertionEnabled", true);
				nodeInstance.setParameter("alignment", "LEFT");
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// columnIndex 0 places this cell under the "Nom" header.
				nodeInstance.setParameter("columnIndex", 0);
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
			m6_1_10_1_1_1(iterationContext, iteration, iterationCount, context);
			m6_1_10_1_1_2(iterationContext, iteration, iterationCount, context);
			m6_1_10_1_1_3(iterationContext, iteration, iterationCount, context);
			m6_1_10_1_1_4(iterationContext, iteration, iterationCount, context);
			m6_1_10_1_1_5(iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Character run holding $Name of the current attribute, written with no character style into
	 * the open cell.
	 */
	private void m6_1_10_1_1_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("characterStyle", "None");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Fixed separator " : " between the attribute name and its multiplicity; it is written whether
	 * or not the later children produce anything.
	 */
	private void m6_1_10_1_1_2(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", " : ");
				nodeInstance.setParameter("characterStyle", "None");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Character run with the literal brackets and ".." around the two multiplicity expressions.
	 */
	private void m6_1_10_1_1_3(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
				// The minimum and maximum come from two separate expressions inside one text, so a
				// single run yields the whole bracketed range, e.g. [0..*] when those expressions
				// give 0 and *.
				nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
				nodeInstance.setParameter("characterStyle", "None");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Single space between the multiplicity and the type name. It is written even when the type
	 * navigation that follows finds nothing.
	 */
	private void m6_1_10_1_1_4(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", " ");
				nodeInstance.setParameter("characterStyle", "None");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Smart navigation from the Attribute along its Type relation to GeneralClass elements. An
	 * empty result writes nothing after the space. Several results are each written by
	 * m6_1_10_1_1_5_1 in sequence with no separator between them.
	 */
	private void m6_1_10_1_1_5(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Attribute.class);
			nodeInstance.setOutputMetaclass(GeneralClass.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("outputStereotype", "None");
				nodeInstance.setParameter("relation", "Type");
				nodeInstance.setParameter("sequenceMode", true);
				nodeInstance.setParameter("inputStereotype", "None");
		INavigationBehavior navigation = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
		List results = navigation.navigate(nodeInstance, iterationContext, iteration, iterationCount, context);
		filterNodoc(results);
		for (int i = 0; i < results.size(); ++i) {
			// The type element becomes the current context, so the $Name in the child refers to
			// the type and not to the attribute.
			context.addContext(new IterationContext((MObject) results.get(i)));
			m6_1_10_1_1_5_1((MObject) results.get(i), i, results.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Character run writing $Name of the current type element into the column 0 cell.
	 */
	private void m6_1_10_1_1_5_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("characterStyle", "None");
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Column 1 cell, justified on both sides, with empty own text. Its content comes only from the
	 * description notes found by m6_1_10_1_2_1.
	 */
	private void m6_1_10_1_2(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("insertionEnabled", true);
				nodeInstance.setParameter("alignment", "BOTH");
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// columnIndex 1 places this cell under the "Description" header.
				nodeInstance.setParameter("columnIndex", 1);
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
			m6_1_10_1_2_1(iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Note navigation from any ModelElement, here the current attribute, to its Note elements
	 * named "description", unsorted. Each note gives one paragraph through m6_1_10_1_2_1_1; an
	 * attribute with no such note leaves this cell without any paragraph from this branch.
	 */
	private void m6_1_10_1_2_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
				// noteName picks which notes are followed; notes under other names are not reached
				// by this navigation.
				nodeInstance.setParameter("noteName", "description");
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("sequenceMode", true);
		INavigationBehavior navigation = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
		List results = navigation.navigate(nodeInstance, iterationContext, iteration, iterationCount, context);
		filterNodoc(results);
		for (int i = 0; i < results.size(); ++i) {
			// The note is pushed as the current context, so $Content in the child reads the note
			// and not the attribute.
			context.addContext(new IterationContext((MObject) results.get(i)));
			m6_1_10_1_2_1_1((MObject) results.get(i), i, results.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Paragraph in Normal style holding $Content of the current note.
	 */
	private void m6_1_10_1_2_1_1(MObject iterationContext, int iteration, int iterationCount, IterationContext context) throws TemplateNodeException {
	try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "$Content");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// removeEmptyParagraph false keeps the paragraph even when the note's content is
				// empty, so an empty note still adds one paragraph to the cell.
				nodeInstance.setParameter("removeEmptyParagraph", false);
		IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
		behavior.beginProduction(nodeInstance, iterationContext, iteration, iterationCount, context);
		if (behavior.endProduction(nodeInstance, context))
			activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
		throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_10_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	
}
