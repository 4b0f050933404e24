package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Emits one paragraph whose text parameter is empty. The production count rises only when
	 * endProduction reports true.
	 */
	private void m13_1_1_4_1_2(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("text", "");
			cpiNode.setParameter("paragraphStyle", "Normal");
			cpiNode.setParameter("characterStyle", "None");
			cpiNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			// beginProduction must come before endProduction on the same node and iteration
			// context. Nothing runs between them here, so this node has no nested output.
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);

			// The counter on the shared activation context rises only when endProduction returns
			// true. A production that ends without output leaves the count unchanged.
			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged. The reported node
			// id is therefore the innermost failing node, not this one.
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			// Any other exception is logged at debug level only, then wrapped with this node's id
			// and the template name so the failure can be traced to this node.
			throw new TemplateNodeException("13_1_1_4_1_2",
					"AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Walks the "product" relation from a state machine to its diagrams. For each diagram it emits
	 * the diagram, then its description notes.
	 */
	private void m13_1_1_4_1_3(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			// set the context
			cpiNode.setContext(activationContext);
			// set metamodel types & all compatible relations
			cpiNode.setInputMetaclass(IStateMachine.class);
			cpiNode.setOutputMetaclass(IAbstractDiagram.class);
			// set the local parameters
			cpiNode.setParameter("sort", false);
			cpiNode.setParameter("outputStereotype", "None");
			cpiNode.setParameter("relation", "product");
			cpiNode.setParameter("sequenceMode", true);
			cpiNode.setParameter("inputStereotype", "None");
			// browse
			AbstractList<IElement> list = ((INavigationBehavior) cpiNode
					.getNodeType().getNodeBehavior()).navigate(cpiNode,
					currentElement, position, iteration, iterationContext);
			// filterNodoc is given the navigation result before iteration, and the loop reads only
			// the list as it stands afterwards. Its size is read again on every pass.
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				// The element's context is pushed before its children run, so their "$" parameters
				// resolve against this element. It is popped after both children return, keeping
				// the context stack balanced per element.
				iterationContext.addContext(new IterationContext(list.get(i)));
				IElement elt = list.get(i);
				// Children receive the loop index as position and the list size as iteration. For
				// three diagrams, the calls are (0,3), (1,3) and (2,3).
				m13_1_1_4_1_3_1(elt, i, list.size(), iterationContext);
				// The order is fixed: the diagram is produced before its notes, so the notes
				// follow the picture in the document.
				m13_1_1_4_1_3_2(elt, i, list.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("13_1_1_4_1_3",
					"AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the current diagram with its name as caption. "$Name" is resolved from the current
	 * element at production time.
	 */
	private void m13_1_1_4_1_3_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("paragraphStyle", "Normal");
			cpiNode.setParameter("caption", "$Name");

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);

			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("13_1_1_4_1_3_1",
					"AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a model element to its notes named "description" and emits one paragraph per
	 * note. An empty result produces nothing.
	 */
	private void m13_1_1_4_1_3_2(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			// set the context
			cpiNode.setContext(activationContext);
			// set metamodel types & all compatible relations
			cpiNode.setInputMetaclass(IModelElement.class);
			cpiNode.setOutputMetaclass(INote.class);
			// set the local parameters
			cpiNode.setParameter("noteName", "description");
			cpiNode.setParameter("sort", false);
			cpiNode.setParameter("sequenceMode", true);
			// browse
			AbstractList<IElement> list = ((INavigationBehavior) cpiNode
					.getNodeType().getNodeBehavior()).navigate(cpiNode,
					currentElement, position, iteration, iterationContext);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				// The same push and pop discipline applies here: the note is pushed so that
				// "$Content" in the child resolves against the note, not against the diagram.
				iterationContext.addContext(new IterationContext(list.get(i)));
				m13_1_1_4_1_3_2_1(list.get(i), i, list.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("13_1_1_4_1_3_2",
					"AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits one paragraph holding the note content. removeEmptyParagraph is false, so an empty
	 * note still yields a paragraph.
	 */
	private void m13_1_1_4_1_3_2_1(IElement currentElement,
			final int position, final int iteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("text", "$Content");
			cpiNode.setParameter("paragraphStyle", "Normal");
			cpiNode.setParameter("characterStyle", "None");
			cpiNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);

			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("13_1_1_4_1_3_2_1",
					"AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Entry for the instances table. It only delegates, wrapping unexpected exceptions under id
	 * "14".
	 */
	private void m14(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			m14_1(currentElement, position, iteration, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Builds a horizontal three-column table with a header row. Only headerTitle0 to headerTitle2
	 * are filled; titles 3 to 49 are left empty.
	 */
	private void m14_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("headerTitle39", "");
			cpiNode.setParameter("headerTitle38", "");
			cpiNode.setParameter("headerTitle36", "");
			cpiNode.setParameter("headerTitle37", "");
			cpiNode.setParameter("headerTitle34", "");
			cpiNode.setParameter("headerTitle35", "");
			cpiNode.setParameter("headerTitle32", "");
			cpiNode.setParameter("tableWithHeader", true);
			cpiNode.setParameter("headerTitle33", "");
			cpiNode.setParameter("headerTitle30", "");
			cpiNode.setParameter("headerTitle31", "");
			cpiNode.setParameter("headerAlignment", "CENTER");
			cpiNode.setParameter("tableStyle", "ListeclaireAccent1");
			cpiNode.setParameter("headerTitle28", "");
			cpiNode.setParameter("headerTitle27", "");
			cpiNode.setParameter("headerTitle29", "");
			cpiNode.setParameter("headerTitle23", "");
			cpiNode.setParameter("headerTitle24", "");
			cpiNode.setParameter("headerTitle25", "");
			cpiNode.setParameter("headerTitle26", "");
			cpiNode.setParameter("headerTitle20", "");
			cpiNode.setParameter("horizontal", true);
			cpiNode.setParameter("headerTitle21", "");
			cpiNode.setParameter("headerTitle22", "");
			cpiNode.setParameter("headerTitle19", "");
			cpiNode.setParameter("headerTitle18", "");
			cpiNode.setParameter("headerTitle17", "");
			cpiNode.setParameter("headerTitle16", "");
			cpiNode.setParameter("headerTitle10", "");
			cpiNode.setParameter("headerTitle11", "");
			cpiNode.setParameter("headerTitle14", "");
			cpiNode.setParameter("headerTitle15", "");
			// The header titles at indexes 0, 1 and 2 correspond to the cells produced with
			// columnIndex 0, 1 and 2 in m14_1_1_1, m14_1_1_2 and m14_1_1_3.
			cpiNode.setParameter("headerTitle0", "Nom");
			cpiNode.setParameter("headerTitle12", "");
			cpiNode.setParameter("headerTitle1", "Réprésente");
			cpiNode.setParameter("headerTitle13", "");
			cpiNode.setParameter("headerTitle2", "Valeur");
			cpiNode.setParameter("headerTitle3", "");
			cpiNode.setParameter("headerTitle4", "");
			cpiNode.setParameter("headerTitle5", "");
			cpiNode.setParameter("headerTitle6", "");
			cpiNode.setParameter("headerTitle7", "");
			cpiNode.setParameter("headerTitle8", "");
			cpiNode.setParameter("headerTitle9", "");
			cpiNode.setParameter("headerTitle49", "");
			cpiNode.setParameter("nbLines", 3);
			cpiNode.setParameter("caption",
					"Instances appartenant à \"$Name\"");
			cpiNode.setParameter("headerTitle40", "");
			cpiNode.setParameter("tableAlignment", "BOTH");
			cpiNode.setParameter("headerTitle42", "");
			cpiNode.setParameter("headerTitle41", "");
			cpiNode.setParameter("headerTitle44", "");
			cpiNode.setParameter("headerTitle43", "");
			cpiNode.setParameter("headerTitle46", "");
			cpiNode.setParameter("headerTitle45", "");
			cpiNode.setParameter("headerTitle48", "");
			cpiNode.setParameter("headerTitle47", "");

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			// The table is opened before the rows are navigated and closed after them. The row
			// cells must be produced between beginProduction and endProduction, or they would fall
			// outside the table.
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);
			// Rows come from the instances declared by currentElement. With none, the table ends
			// with only its header and caption.
			m14_1_1(currentElement, position, iteration, iterationContext);
			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14_1", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the instances declared by a namespace. For each instance it emits the three cells
	 * of one row, in column order 0, 1, 2.
	 */
	private void m14_1_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			// set the context
			cpiNode.setContext(activationContext);
			// set metamodel types & all compatible relations
			cpiNode.setInputMetaclass(INameSpace.class);
			cpiNode.setOutputMetaclass(IInstance.class);
			// set the local parameters
			cpiNode.setParameter("sort", false);
			cpiNode.setParameter("outputStereotype", "None");
			cpiNode.setParameter("relation", "Declared");
			cpiNode.setParameter("sequenceMode", true);
			cpiNode.setParameter("inputStereotype", "None");
			// browse
			AbstractList<IElement> list = ((INavigationBehavior) cpiNode
					.getNodeType().getNodeBehavior()).navigate(cpiNode,
					currentElement, position, iteration, iterationContext);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				iterationContext.addContext(new IterationContext(list.get(i)));
				IElement elt = list.get(i);
				// The cells are produced in the order name, represented feature, value. Each call
				// also sets its own columnIndex.
				m14_1_1_1(elt, i, list.size(), iterationContext);
				m14_1_1_2(elt, i, list.size(), iterationContext);
				m14_1_1_3(elt, i, list.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14_1_1", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * First column: the instance name, left-aligned.
	 */
	private void m14_1_1_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("insertionEnabled", true);
			cpiNode.setParameter("alignment", "LEFT");
			cpiNode.setParameter("text", "$Name");
			cpiNode.setParameter("paragraphStyle", "Normal");
			cpiNode.setParameter("characterStyle", "None");
			cpiNode.setParameter("columnIndex", 0);

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);

			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14_1_1_1", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Second column. The cell's own text is empty; its content comes from the nested navigation
	 * produced between beginProduction and endProduction.
	 */
	private void m14_1_1_2(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("insertionEnabled", true);
			cpiNode.setParameter("alignment", "LEFT");
			cpiNode.setParameter("text", "");
			cpiNode.setParameter("paragraphStyle", "Normal");
			cpiNode.setParameter("characterStyle", "None");
			cpiNode.setParameter("columnIndex", 1);

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);
			// The nested output must run while this cell is open, so that it lands inside column 1
			// of the current row.
			m14_1_1_2_1(currentElement, position, iteration, iterationContext);
			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14_1_1_2", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows RepresentedFeature from the instance and hands each result to m12, with the same
	 * index and size convention as the other loops.
	 */
	private void m14_1_1_2_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			// set the context
			cpiNode.setContext(activationContext);
			// set metamodel types & all compatible relations
			cpiNode.setInputMetaclass(IInstance.class);
			cpiNode.setOutputMetaclass(IModelElement.class);
			// set the local parameters
			cpiNode.setParameter("sort", false);
			cpiNode.setParameter("outputStereotype", "None");
			cpiNode.setParameter("relation", "RepresentedFeature");
			cpiNode.setParameter("sequenceMode", true);
			cpiNode.setParameter("inputStereotype", "None");
			// browse
			AbstractList<IElement> list = ((INavigationBehavior) cpiNode
					.getNodeType().getNodeBehavior()).navigate(cpiNode,
					currentElement, position, iteration, iterationContext);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				// The feature is pushed so that the nested production resolves against it. The
				// instance context below it is restored by removeContext.
				iterationContext.addContext(new IterationContext(list.get(i)));
				m12(list.get(i), i, list.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14_1_1_2_1",
					"AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

	/**
	 * Third column: the instance value, left-aligned.
	 */
	private void m14_1_1_3(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("insertionEnabled", true);
			cpiNode.setParameter("alignment", "LEFT");
			cpiNode.setParameter("text", "$Value");
			cpiNode.setParameter("paragraphStyle", "Normal");
			cpiNode.setParameter("characterStyle", "None");
			cpiNode.setParameter("columnIndex", 2);

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);

			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("14_1_1_3", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Entry for the parts table. It only delegates, wrapping unexpected exceptions under id "15".
	 */
	private void m15(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			m15_1(currentElement, position, iteration, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Same layout and navigation as m14_1, with a different caption. The header titles and column
	 * count must stay in step with the cells produced under m15_1_1.
	 */
	private void m15_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			// set the context
			cpiNode.setContext(activationContext);
			// set the local parameters
			cpiNode.setParameter("headerTitle39", "");
			cpiNode.setParameter("headerTitle38", "");
			cpiNode.setParameter("headerTitle36", "");
			cpiNode.setParameter("headerTitle37", "");
			cpiNode.setParameter("headerTitle34", "");
			cpiNode.setParameter("headerTitle35", "");
			cpiNode.setParameter("headerTitle32", "");
			cpiNode.setParameter("tableWithHeader", true);
			cpiNode.setParameter("headerTitle33", "");
			cpiNode.setParameter("headerTitle30", "");
			cpiNode.setParameter("headerTitle31", "");
			cpiNode.setParameter("headerAlignment", "CENTER");
			cpiNode.setParameter("tableStyle", "ListeclaireAccent1");
			cpiNode.setParameter("headerTitle28", "");
			cpiNode.setParameter("headerTitle27", "");
			cpiNode.setParameter("headerTitle29", "");
			cpiNode.setParameter("headerTitle23", "");
			cpiNode.setParameter("headerTitle24", "");
			cpiNode.setParameter("headerTitle25", "");
			cpiNode.setParameter("headerTitle26", "");
			cpiNode.setParameter("headerTitle20", "");
			cpiNode.setParameter("horizontal", true);
			cpiNode.setParameter("headerTitle21", "");
			cpiNode.setParameter("headerTitle22", "");
			cpiNode.setParameter("headerTitle19", "");
			cpiNode.setParameter("headerTitle18", "");
			cpiNode.setParameter("headerTitle17", "");
			cpiNode.setParameter("headerTitle16", "");
			cpiNode.setParameter("headerTitle10", "");
			cpiNode.setParameter("headerTitle11", "");
			cpiNode.setParameter("headerTitle14", "");
			cpiNode.setParameter("headerTitle15", "");
			cpiNode.setParameter("headerTitle0", "Nom");
			cpiNode.setParameter("headerTitle12", "");
			cpiNode.setParameter("headerTitle1", "Représente");
			cpiNode.setParameter("headerTitle13", "");
			cpiNode.setParameter("headerTitle2", "Valeur");
			cpiNode.setParameter("headerTitle3", "");
			cpiNode.setParameter("headerTitle4", "");
			cpiNode.setParameter("headerTitle5", "");
			cpiNode.setParameter("headerTitle6", "");
			cpiNode.setParameter("headerTitle7", "");
			cpiNode.setParameter("headerTitle8", "");
			cpiNode.setParameter("headerTitle9", "");
			cpiNode.setParameter("headerTitle49", "");
			cpiNode.setParameter("nbLines", 3);
			cpiNode.setParameter("caption", "Parts de \"$Name\"");
			cpiNode.setParameter("headerTitle40", "");
			cpiNode.setParameter("tableAlignment", "BOTH");
			cpiNode.setParameter("headerTitle42", "");
			cpiNode.setParameter("headerTitle41", "");
			cpiNode.setParameter("headerTitle44", "");
			cpiNode.setParameter("headerTitle43", "");
			cpiNode.setParameter("headerTitle46", "");
			cpiNode.setParameter("headerTitle45", "");
			cpiNode.setParameter("headerTitle48", "");
			cpiNode.setParameter("headerTitle47", "");

			IProductionBehavior pb = (IProductionBehavior) cpiNode
					.getNodeType().getNodeBehavior();
			pb.beginProduction(cpiNode, currentElement, position, iteration,
					iterationContext);
			// Rows are produced between beginProduction and endProduction, so that they belong to
			// this table.
			m15_1_1(currentElement, position, iteration, iterationContext);
			if (pb.endProduction(cpiNode, iterationContext)) {
				activationContext.incrementProductionCount();

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Same navigation as m14_1_1: instances declared by the namespace, one three-cell row each, in
	 * column order.
	 */
	private void m15_1_1(IElement currentElement, final int position,
			final int iteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance cpiNode = new NodeInstance();
			// set the model & attributes
			cpiNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			// set the context
			cpiNode.setContext(activationContext);
			// set metamodel types & all compatible relations
			cpiNode.setInputMetaclass(INameSpace.class);
			cpiNode.setOutputMetaclass(IInstance.class);
			// set the local parameters
			cpiNode.setParameter("sort", false);
			cpiNode.setParameter("outputStereotype", "None");
			cpiNode.setParameter("relation", "Declared");
			cpiNode.setParameter("sequenceMode", true);
			cpiNode.setParameter("inputStereotype", "None");
			// browse
			AbstractList<IElement> list = ((INavigationBehavior) cpiNode
					.getNodeType().getNodeBehavior()).navigate(cpiNode,
					currentElement, position, iteration, iterationContext);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				// The instance is pushed before its cells run and popped afterwards, so each row
				// resolves "$" parameters against its own instance.
				iterationContext.addContext(new IterationContext(list.get(i)));
				IElement elt = list.get(i);
				m15_1_1_1(elt, i, list.size(), iterationContext);
				m15_1_1_2(elt, i, list.size(), iterationContext);
				m15_1_1_3(elt, i, list.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1", "AnalyseEtConception",
					ex.getLocalizedMessage());
		}
	}

}
