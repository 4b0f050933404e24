/*
 * Produces part of a document from a model by running a fixed tree of document-publisher nodes,
 * with one private method per node, each named after its position in that tree. Navigation methods
 * build a node that selects model elements from the current object. For each selected element they
 * push an IterationContext, call their child methods with the element's index and the list size,
 * then pop the context. Production methods wrap their children between beginProduction and
 * endProduction, so child output nests inside the paragraph, table or cell they open, and they
 * bump the shared production count when endProduction returns true. The branches shown list
 * communication interactions and state machines by name, and build a two-column table of a
 * classifier's owned attributes with their multiplicity and type.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The methods shown are all private and chained by direct calls, each passing the current model
 * object, its index, the list size and the shared iteration context downward.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/**
	 * Shared by every node built here: it is set as each node's context, and it holds the counter
	 * that each successful endProduction increments.
	 */
	private final ActivationContext activationContext;

	/**
	 * Used only in the generic catch branches, to record unexpected exceptions before they are
	 * wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Filter navigation over testObject, restricted to CommunicationInteraction for both input and
	 * output, unsorted and with no name or stereotype restriction; each remaining element is
	 * rendered by m7_1_10_1_2_2_4_1.
	 */
	@SuppressWarnings("unchecked")
	private void m7_1_10_1_2_2_4(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// A fresh NodeInstance per call, so parameters set here never carry over between
			// elements or calls.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			// The node type string chosen above decides which behavior comes back; navigation
			// methods cast it to INavigationBehavior while production methods cast to
			// IProductionBehavior.
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// navigate receives the caller's i and count, so the filter sees the position of
			// testObject within its parent's list.
			List<MObject> result = behavior.navigate(node, testObject, i, count, iterationContext);
			// filterNodoc runs on the returned list before the loop, so the loop bound
			// result.size() is read after it has run.
			filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				// Pushing the element before the child call makes it the current iteration frame
				// while its paragraph is produced, and removeContext then restores the frame for
				// the next element. For three results the child sees j = 0, 1 and 2, each with
				// count 3.
				iterationContext.addContext(new IterationContext(result.get(j)));
				m7_1_10_1_2_2_4_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();

			}
		} catch (TemplateNodeException e) {
			// Node errors that are already wrapped pass through untouched, so the id of the node
			// that first failed is kept.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged here and turned into a TemplateNodeException tagged
			// with this node's id and the template class name.
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph node in Normal style whose fixed label text comes first; the nested reference node
	 * then adds the element's name inside the same paragraph before endProduction closes it.
	 */
	private void m7_1_10_1_2_2_4_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "Int\u00e9raction de communication ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// beginProduction receives the element and the position handed down from the enclosing
			// filter loop.
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			// This call must stay between beginProduction and endProduction so that the reference
			// lands inside this paragraph.
			m7_1_10_1_2_2_4_1_1(testObject, i, count, iterationContext);
			// The production count grows only when endProduction reports true.
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Reference node over testObject with the $Name text; it is a leaf with no children.
	 */
	private void m7_1_10_1_2_2_4_1_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Same filter pattern as m7_1_10_1_2_2_4, but restricted to StateMachine, with each result
	 * rendered by m7_1_10_1_2_2_5_1.
	 */
	@SuppressWarnings("unchecked")
	private void m7_1_10_1_2_2_5(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine.class);
			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<MObject> result = behavior.navigate(node, testObject, i, count, iterationContext);
			filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				iterationContext.addContext(new IterationContext(result.get(j)));
				// The child receives the filtered list's index and size, not the caller's i and
				// count.
				m7_1_10_1_2_2_5_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph with a fixed state machine label, followed by the nested name reference produced
	 * while the paragraph is open.
	 */
	private void m7_1_10_1_2_2_5_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "Machine \u00e0 \u00e9tats ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			m7_1_10_1_2_2_5_1_1(testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Reference leaf with the same parameters as m7_1_10_1_2_2_4_1_1, here applied to a state
	 * machine.
	 */
	private void m7_1_10_1_2_2_5_1_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Horizontal table with a header row and a caption naming the classifier held in testObject.
	 * Its body comes from m7_1_11_1, which produces cells for each owned attribute.
	 */
	private void m7_1_11(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(this.activationContext);
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle33", "");
			// Of headerTitle0 to headerTitle49, only indexes 0 and 1 carry text, which matches the
			// two columnIndex values, 0 and 1, used by the cells below.
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			node.setParameter("nbLines", 2);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption's $Name is evaluated against testObject, the classifier, not against any
			// attribute.
			node.setParameter("caption", "Attributs de la classe \"$Name\"");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("headerTitle40", "");
			node.setParameter("headerTitle21", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle22", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			// Rows are generated while the table is open; moving this call after endProduction
			// would put the cells outside the table.
			m7_1_11_1(testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Smart navigation from the Classifier along OwnedAttribute to its Attribute elements, with
	 * sort off and no stereotype filter on either side.
	 */
	@SuppressWarnings("unchecked")
	private void m7_1_11_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Classifier.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedAttribute");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<MObject> result = behavior.navigate(node, testObject, i, count, iterationContext);
			filterNodoc(result);
			// Each attribute becomes the current frame for both of its cells. With five
			// attributes, j runs from 0 to 4 and every cell sees count 5.
			for (int j = 0; j < result.size(); j++) {
				iterationContext.addContext(new IterationContext(result.get(j)));
				// The column 0 cell is produced before the column 1 cell for each attribute, and
				// both share the frame pushed just above.
				m7_1_11_1_1(result.get(j), j, result.size(), iterationContext);
				m7_1_11_1_2(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 cell, left aligned, with empty text of its own. Its content is built from five
	 * nested pieces appended in call order: name, separator, multiplicity, a space, then the type
	 * names.
	 */
	private void m7_1_11_1_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			// If the placeholders resolve to x, 0, 1 and T, the pieces combine to read "x : [0..1]
			// T".
			m7_1_11_1_1_1(testObject, i, count, iterationContext);
			m7_1_11_1_1_2(testObject, i, count, iterationContext);
			m7_1_11_1_1_3(testObject, i, count, iterationContext);
			m7_1_11_1_1_4(testObject, i, count, iterationContext);
			m7_1_11_1_1_5(testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Character run carrying the attribute's $Name placeholder, with no character style.
	 */
	private void m7_1_11_1_1_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Literal separator run; it is emitted whether or not a type follows.
	 */
	private void m7_1_11_1_1_2(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Both multiplicity placeholders sit in one run, so the brackets, the two dots and both bounds
	 * are produced together.
	 */
	private void m7_1_11_1_1_3(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Single space separating the multiplicity from the type name produced by the next call.
	 */
	private void m7_1_11_1_1_4(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the attribute along Type to GeneralClass results; when navigation returns
	 * nothing, the loop body never runs and the cell ends with the space.
	 */
	@SuppressWarnings("unchecked")
	private void m7_1_11_1_1_5(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<MObject> result = behavior.navigate(node, testObject, i, count, iterationContext);
			filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				iterationContext.addContext(new IterationContext(result.get(j)));
				// Each type found is written at index j of the result size; with more than one
				// result, the names follow each other with no separator between them.
				m7_1_11_1_1_5_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Character run writing $Name for the type element currently on top of the iteration context.
	 */
	private void m7_1_11_1_1_5_1(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 cell, justified, with insertionEnabled false unlike column 0. Its content comes
	 * from m7_1_11_1_2_1, called between beginProduction and endProduction.
	 */
	private void m7_1_11_1_2(MObject testObject, int i, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// Receives the same attribute, index and count as the column 0 cell, so both cells are
			// produced for the same attribute.
			behavior.beginProduction(node, testObject, i, count, iterationContext);
			m7_1_11_1_2_1(testObject, i, count, iterationContext);
			// As in every production method here, the count rises only if endProduction returns
			// true.
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_11_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
