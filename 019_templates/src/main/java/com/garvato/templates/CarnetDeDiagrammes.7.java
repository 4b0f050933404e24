package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.bpmn.IBpmnProcessCollaborationDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcessDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class CarnetDeDiagrammes implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Writes an empty paragraph in the Normal style. Because removeEmptyParagraph is false, it is
	 * always kept and acts as a spacer.
	 */
	private void m10_2_1_3(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			// The production count goes up only when endProduction reports true, so a node that
			// writes nothing leaves the count unchanged.
			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException is rethrown as is, so the id of the innermost failing node
			// reaches the caller. Any other exception is wrapped with this node's id, "10_2_1_3".
			throw e;
		} catch (Exception e) {
			// Only the local message survives in the wrapped exception, so the debug log is the
			// only place the full exception is recorded.
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_3",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram of the current target in the Normal paragraph style, with an empty
	 * caption.
	 */
	private void m10_2_1_4(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_4",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the static diagrams under a model tree that carry the "collaboration" stereotype, in
	 * sorted order, and runs m10_2_1 once for each.
	 */
	private void m10_3(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IStaticDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "collaboration");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			// The list comes from the input element, so each call to this method runs a fresh
			// search relative to theCible. An empty result simply produces nothing.
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			// Filtering runs before the loop, so elements dropped here are never counted in the
			// totals handed to child nodes. The list is changed in place, so navigate must return
			// a list that allows removal.
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				// Each result is pushed as its own context before descending and popped right
				// after, so nested nodes see the current element on top. A TemplateNodeException
				// thrown inside leaves its pushed context in place, since the pop is not in a
				// finally block.
				iterationContext.addContext(new IterationContext(
						output.get(i)));
				// The index and size passed down come from the filtered list, so for three
				// remaining diagrams the children see positions 0, 1 and 2 with a total of 3, not
				// counts from the raw navigation result.
				m10_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_3", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the list of BPMN process collaboration diagrams first, then a section for each one.
	 * The two calls run a separate but identical search, so the list and the sections follow the
	 * same sorted order.
	 */
	private void m11(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			m11_1(theCible, position, total, iterationContext);
			m11_2(theCible, position, total, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Starts a bullet list, fills it with the items from m11_1_1, and then closes it. The items
	 * must be produced between beginProduction and endProduction so that they end up inside the
	 * list.
	 */
	private void m11_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m11_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the BPMN process collaboration diagrams under a model tree, sorted, and adds one list
	 * item for each. Its settings must stay the same as m11_2, or the list will no longer match
	 * the sections.
	 */
	private void m11_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m11_1_1_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds one list item at level 0. Its text comes from the nested reference node, not from its
	 * own empty "text" parameter.
	 */
	private void m11_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("listLevel", 0);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m11_1_1_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a reference to the current element, labelled with its name.
	 */
	private void m11_1_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same collaboration-diagram search as m11_1_1, but this time produces a full section
	 * for each diagram found.
	 */
	private void m11_2(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m11_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered, bookmarked section for one diagram, starting on a new page and titled with
	 * the "[BPMN]: " prefix followed by its name. The section body is written in this order: m13,
	 * then the description notes, a spacer paragraph and finally the diagram image. Each part must
	 * be produced before endProduction so that it stays inside the section.
	 */
	private void m11_2_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			// Since removeEmptySection is false, the section is written even when its body
			// produces nothing.
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[BPMN]: $Name");
			nodeInstance.setParameter("removeEmptySection", false);
			nodeInstance.setParameter("sectionStyle",
					"Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText",
					"No BPMN diagrams");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m13(theCible, position, total, iterationContext);
			m11_2_1_2(theCible, position, total, iterationContext);
			m11_2_1_3(theCible, position, total, iterationContext);
			m11_2_1_4(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the notes named "description" on the current element in their stored order (sort is
	 * false), and writes one paragraph for each.
	 */
	private void m11_2_1_2(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m11_2_1_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_2",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of one note in the "Texte" style. The paragraph is kept even when the
	 * note is empty.
	 */
	private void m11_2_1_2_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_2_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a spacer paragraph that is always kept, placed between the notes and the diagram.
	 */
	private void m11_2_1_3(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_3",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram image for the current section's element, in the Normal style with no
	 * caption.
	 */
	private void m11_2_1_4(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_2_1_4",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Does the same as m11, but for BPMN sub-process diagrams: first the bullet list, then one
	 * entry per diagram through m12_2.
	 */
	private void m12(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			m12_1(theCible, position, total, iterationContext);
			m12_2(theCible, position, total, iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Starts a bullet list of sub-process diagrams and closes it after the items from m12_1_1 have
	 * been written.
	 */
	private void m12_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m12_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the BPMN sub-process diagrams under a model tree, sorted, and adds one list item for
	 * each. Keep it in step with m12_2 so the list and the later entries line up.
	 */
	private void m12_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnSubProcessDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m12_1_1_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds one list item at level 0, whose text is the reference written by m12_1_1_1_1.
	 */
	private void m12_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle",
					"Policepardfaut");
			nodeInstance.setParameter("listLevel", 0);
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);
			m12_1_1_1_1(theCible, position, total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a reference labelled with the current element's name.
	 */
	private void m12_1_1_1_1(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeTypeBehavior = ((IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			nodeTypeBehavior.beginProduction(nodeInstance, theCible, position,
					total, iterationContext);

			if (nodeTypeBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1_1",
					"CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the sub-process diagram search from m12_1_1 and passes each result on to m12_2_1.
	 */
	private void m12_2(IElement theCible, int position, int total,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IBpmnSubProcessDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeTypeBehavior = ((INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList<IElement> output = nodeTypeBehavior.navigate(
					nodeInstance, theCible, position, total,
					iterationContext);
			filterNodoc(output);
			for (int i = 0; i < output.size(); i++) {

				iterationContext.addContext(new IterationContext(
						output.get(i)));
				m12_2_1(output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2", "CarnetDeDiagrammes",
					e.getLocalizedMessage());
		}
	}

}
