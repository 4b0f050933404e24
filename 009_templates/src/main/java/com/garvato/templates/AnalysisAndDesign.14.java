package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method builds a single template node, sets its parameters, and runs either
 * navigation or production. The numeric suffix of a method name is the node id that the method
 * reports in a TemplateNodeException, and child methods extend their parent's suffix.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * This context is shared by every node built here and also holds the production count that the
	 * production methods increase.
	 */
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Navigates from an attribute along its "Type" relation to general classes and runs the
	 * name-producing node once per result. The input and output metaclasses declared here must
	 * match what the navigation returns, and the child treats each result as its container.
	 */
	private void m6_1_11_1_1_7_1_5(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAttribute.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			// The index and count handed to each child come from the list as it stands after
			// filterNodoc, so the child sees positions within what is iterated here, not within
			// what navigate returned. For example, if navigate returns 4 elements and the filter
			// leaves 3, the children get indexes 0, 1 and 2 with count 3.
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				// Each element is pushed as the current iteration context before its child node
				// runs and popped right after, so the push and pop must stay paired. A child that
				// throws skips removeContext, and the exception then leaves this method with the
				// pushed context still in place.
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_1_7_1_5_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			// Any other failure is logged at debug level only and then turned into a
			// TemplateNodeException carrying this node's id and template name. Only the localized
			// message of the cause is passed on, not the cause object itself.
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the name of the current element as inline characters with no character style; "$Name"
	 * is resolved by the node against the container passed in.
	 */
	private void m6_1_11_1_1_7_1_5_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, container, index, count, context);
			// The production count is increased only when endProduction reports true, so a node
			// that produced nothing does not add to the count. Keep beginProduction and
			// endProduction paired on the same node instance and context.
			if (productionBehavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks from an association end to its opposite end, with isNavigable set to false, and
	 * produces one list entry per end found. If navigation yields nothing, the loop body never
	 * runs and no output is produced for this node.
	 */
	private void m6_1_11_1_1_8(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("isNavigable", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_1_8_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_8", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the owner names in a comma-separated list node that uses " ; " as its separator and
	 * empty start and end separators. The nested navigation must run between beginProduction and
	 * endProduction so that its output falls inside this list.
	 */
	private void m6_1_11_1_1_8_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", " ; ");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, container, index, count, context);
			// This call sits between begin and end on purpose; moving it after endProduction would
			// place the owner names outside the list.
			m6_1_11_1_1_8_1_1(container, index, count, context);
			if (productionBehavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_8_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * From an association end, follows the "Owner" relation to classifiers and hands each one to
	 * m12 with its position in the filtered result.
	 */
	private void m6_1_11_1_1_8_1_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IClassifier.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m12(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_8_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the table cell at column index 1 with both-side alignment, insertion disabled and
	 * the "Normal" paragraph style. Its three children fill the cell in a fixed order: the
	 * association description, then the qualifier descriptions, then the opposite end's
	 * description. Reordering these calls changes the order of content inside the cell.
	 */
	private void m6_1_11_1_2(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, container, index, count, context);
			m6_1_11_1_2_1(container, index, count, context);
			m6_1_11_1_2_2(container, index, count, context);
			m6_1_11_1_2_3(container, index, count, context);
			// The cell counts as produced only when endProduction returns true, which happens
			// after all three children have written into it.
			if (productionBehavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Related" relation from the association end to its association, so that the
	 * association's description note can be printed.
	 */
	private void m6_1_11_1_2_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_2_1_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Selects notes named "description" on the current model element, unsorted. An element without
	 * such a note yields an empty result and so adds nothing to the cell.
	 */
	private void m6_1_11_1_2_1_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_2_1_1_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note content as one "Normal" paragraph. Since removeEmptyParagraph is false, a
	 * note with empty content still produces an empty paragraph.
	 */
	private void m6_1_11_1_2_1_1_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, container, index, count, context);
			if (productionBehavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Qualifier" relation from the association end to its qualifier attributes and
	 * prints the description note of each one in sequence.
	 */
	private void m6_1_11_1_2_2(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_2_2_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Description-note lookup for each qualifier attribute; it is configured the same way as the
	 * association lookup above.
	 */
	private void m6_1_11_1_2_2_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_2_2_1_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one "Normal" paragraph per qualifier description; empty paragraphs are kept.
	 */
	private void m6_1_11_1_2_2_1_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, container, index, count, context);
			if (productionBehavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Moves to the opposite association end, with isNavigable set to false, so that the
	 * description of the other side appears in the same cell after the qualifiers.
	 */
	private void m6_1_11_1_2_3(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("isNavigable", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_2_3_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Description-note lookup on the opposite end; every matching note produces its own paragraph.
	 */
	private void m6_1_11_1_2_3_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, container, index, count, context);
			filterNodoc(result);
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				m6_1_11_1_2_3_1_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the opposite end's description as a "Normal" paragraph; empty paragraphs are kept.
	 */
	private void m6_1_11_1_2_3_1_1(IElement container, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, container, index, count, context);
			if (productionBehavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_2_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
