package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each m* method builds one node of a document template, in code form, and runs it against the
 * current model element; the suffix mirrors the node's position in the template tree, so m6_2_1 is
 * a child of m6_2, which is a child of m6. The same suffix string is passed to
 * TemplateNodeException so a failure can be traced back to the node that raised it.
 */
public class CarnetDeDiagrammes implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Produces one bookmarked, numbered section per element, starting on a new page, with a
	 * heading built from "[Etat]: $Name". Its children are produced between beginProduction and
	 * endProduction so that their output lands inside the section.
	 */
	private void m5_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SectionType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setBookmark(true);
			((NodeInstance) node).setParameter("startOnNewPage", true);
			((NodeInstance) node).setParameter("text", new String(
					"[Etat]: $Name"));
			((NodeInstance) node).setParameter("removeEmptySection", true);
			((NodeInstance) node).setParameter("sectionStyle", new String(
					"Titre n+1"));
			((NodeInstance) node).setParameter("numbering", true);
			((NodeInstance) node).setParameter("showIcon", false);
			((NodeInstance) node).setParameter("alternativeText", new String(
					""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// beginProduction must run before any child method, and endProduction only after all
			// of them; moving a child call outside this pair would place its output after the
			// section instead of inside it.
			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m13(element, index, total, iterationContext);
			// The children run in a fixed order: m13 first, then the description notes, then an
			// empty paragraph, then the diagram image. Reordering these calls reorders the
			// generated document.
			m5_2_1_2(element, index, total, iterationContext);
			m5_2_1_3(element, index, total, iterationContext);
			m5_2_1_4(element, index, total, iterationContext);
			// The production count is raised only when endProduction reports true, so a section
			// that produced nothing and was dropped because of removeEmptySection is not counted.
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a child already names the failing node, so it is
			// rethrown unchanged rather than wrapped again under this node's id.
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Walks to the element's notes named "description", unsorted, and emits one paragraph per note
	 * that remains after filterNodoc.
	 */
	private void m5_2_1_2(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - NoteNavigationType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelElement.class);
			((NodeInstance) navigation).setOutputMetaclass(INote.class);
			// set node properties
			((NodeInstance) navigation).setParameter("noteName",
					new String("description"));
			((NodeInstance) navigation).setParameter("sort", false);
			((NodeInstance) navigation).setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			// The list is filtered in place before the loop, so the index and total handed to each
			// child are positions within the filtered list, not within the raw navigation result.
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				// Each child runs with its own IterationContext pushed for the current note and
				// popped right after it. If a child throws, removeContext is skipped for that
				// iteration; the exception still propagates, so generation stops at that point.
				m5_2_1_2_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_2",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's $Content as a "Texte" paragraph. removeEmptyParagraph is false, so an
	 * empty note still yields an empty paragraph.
	 */
	private void m5_2_1_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text",
					new String("$Content"));
			((NodeInstance) node).setParameter("paragraphStyle",
					new String("Texte"));
			((NodeInstance) node).setParameter("characterStyle",
					new String("Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Emits an empty "Normal" paragraph between the notes and the diagram. It is never removed,
	 * because removeEmptyParagraph is false.
	 */
	private void m5_2_1_3(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle",
					new String("Normal"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_3",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the current element's diagram in a "Normal" paragraph with an empty caption.
	 */
	private void m5_2_1_4(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - DiagramType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Normal"));
			((NodeInstance) node)
					.setParameter("caption", new String(""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("5_2_1_4",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Sequence-diagram part of the template. m6_1 is called before m6_2, so the bullet list of
	 * diagram names comes ahead of the per-diagram sections; both run the same search, so they
	 * list the same diagrams in the same order.
	 */
	private void m6(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create sub-root nodes
			m6_1(element, index, total, iterationContext);
			m6_2(element, index, total, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the list items from m6_1_1 in a bullet list. The items must be produced between
	 * beginProduction and endProduction to belong to this list.
	 */
	private void m6_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create root node - ListType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("start", true);
			((NodeInstance) node).setParameter("listStyle", new String("Bullet"));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m6_1_1(element, index, total, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Finds sequence diagrams under the model tree, sorted, with no stereotype filtering on input,
	 * parent or output, and adds one list item for each diagram kept by filterNodoc.
	 */
	private void m6_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SmartFinderType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelTree.class);
			((NodeInstance) navigation)
					.setOutputMetaclass(ISequenceDiagram.class);
			// set node properties
			((NodeInstance) navigation).setParameter("sort", true);
			((NodeInstance) navigation).setParameter("outputStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("sequenceMode", true);
			((NodeInstance) navigation).setParameter("parentFilterStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("inputStereotype",
					new String("None"));

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				m6_1_1_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * A list item at level 0 with empty text; its visible content comes entirely from the
	 * reference produced inside it by m6_1_1_1_1.
	 */
	private void m6_1_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ListItemType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Paragraphedeliste"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("listLevel", 0);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m6_1_1_1_1(element, index, total, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference labelled with the diagram's $Name. Because the per-diagram sections set
	 * setBookmark(true), this reference can presumably point at the section of the same diagram.
	 */
	private void m6_1_1_1_1(IElement element, int index,
			int total, IterationContext iterationContext)
			throws TemplateNodeException {

		try {
			// create node - ReferenceType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String("$Name"));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_1_1_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same sorted sequence-diagram search as m6_1_1, then builds one full section per
	 * diagram. Keep the two configurations identical, or the summary list and the sections will no
	 * longer match.
	 */
	private void m6_2(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SmartFinderType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelTree.class);
			((NodeInstance) navigation)
					.setOutputMetaclass(ISequenceDiagram.class);
			// set node properties
			((NodeInstance) navigation).setParameter("sort", true);
			((NodeInstance) navigation).setParameter("outputStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("sequenceMode", true);
			((NodeInstance) navigation).setParameter("parentFilterStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("inputStereotype",
					new String("None"));

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				m6_2_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Same layout as m5_2_1, but the heading uses "[Séquence]: $Name". The child order is m13,
	 * then the notes, then a spacer paragraph, then the diagram.
	 */
	private void m6_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SectionType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setBookmark(true);
			((NodeInstance) node).setParameter("startOnNewPage", true);
			((NodeInstance) node).setParameter("text", new String(
					"[Séquence]: $Name"));
			((NodeInstance) node).setParameter("removeEmptySection", true);
			((NodeInstance) node).setParameter("sectionStyle", new String(
					"Titre n+1"));
			((NodeInstance) node).setParameter("numbering", true);
			((NodeInstance) node).setParameter("showIcon", false);
			((NodeInstance) node).setParameter("alternativeText", new String(
					""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// The child calls must stay between beginProduction and endProduction so their output
			// lands inside this section.
			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m13(element, index, total, iterationContext);
			m6_2_1_2(element, index, total, iterationContext);
			m6_2_1_3(element, index, total, iterationContext);
			m6_2_1_4(element, index, total, iterationContext);
			// This section is counted only when endProduction returns true, so an empty section
			// removed by removeEmptySection adds nothing to the count.
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Emits one paragraph for each "description" note on the diagram, in unsorted order, after
	 * filterNodoc has pruned the list in place.
	 */
	private void m6_2_1_2(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - NoteNavigationType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelElement.class);
			((NodeInstance) navigation).setOutputMetaclass(INote.class);
			// set node properties
			((NodeInstance) navigation).setParameter("noteName",
					new String("description"));
			((NodeInstance) navigation).setParameter("sort", false);
			((NodeInstance) navigation).setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				// The sub-context is pushed before and popped after each note, so each child sees
				// that note as the current element. The i and size() values passed in come from
				// the filtered list.
				m6_2_1_2_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_2",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note body ($Content) in the "Texte" style. The paragraph is kept even when the
	 * note is empty.
	 */
	private void m6_2_1_2_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(
					"$Content"));
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Texte"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_2_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * A fixed empty "Normal" paragraph that separates the notes from the diagram image. It is
	 * always kept.
	 */
	private void m6_2_1_3(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ParagraphType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle",
					new String("Normal"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("removeEmptyParagraph", false);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_3",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the sequence diagram image with an empty caption.
	 */
	private void m6_2_1_4(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - DiagramType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Normal"));
			((NodeInstance) node)
					.setParameter("caption", new String(""));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("6_2_1_4",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Communication-diagram part of the template. Here only the bullet list, m7_1, is produced
	 * before m7_2.
	 */
	private void m7(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create sub-root nodes
			m7_1(element, index, total, iterationContext);
			m7_2(element, index, total, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bullet list and fills it through m7_1_1. endProduction closes the list once every
	 * item has been produced.
	 */
	private void m7_1(IElement element, int index,
			int total, IterationContext iterationContext)
			throws TemplateNodeException {

		try {
			// create root node - ListType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("start", true);
			((NodeInstance) node).setParameter("listStyle", new String("Bullet"));

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m7_1_1(element, index, total, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * Identical to m6_1_1 except that the output metaclass is ICommunicationDiagram, so the
	 * results are communication diagrams, sorted and filtered by filterNodoc.
	 */
	private void m7_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - SmartFinderType
			NodeInstance navigation = new NodeInstance();
			navigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			((NodeInstance) navigation).setContext(activationContext);
			((NodeInstance) navigation).setInputMetaclass(IModelTree.class);
			((NodeInstance) navigation)
					.setOutputMetaclass(ICommunicationDiagram.class);
			// set node properties
			((NodeInstance) navigation).setParameter("sort", true);
			((NodeInstance) navigation).setParameter("outputStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("sequenceMode", true);
			((NodeInstance) navigation).setParameter("parentFilterStereotype",
					new String("None"));
			((NodeInstance) navigation).setParameter("inputStereotype",
					new String("None"));

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigation
					.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			AbstractList<IElement> res = navigationBehavior.navigate(
					navigation, element, index, total, iterationContext);
			filterNodoc(res);
			// Create sub-nodes
			for (int i = 0; i < res.size(); i++) {
				// create sub-context for sub-nodes
				iterationContext.addContext(new IterationContext((IElement) res
						.get(i)));
				// index and total here are positions within the filtered list; for example, if 5
				// diagrams are found and 2 are filtered out, the calls receive i = 0..2 with total
				// 3.
				m7_1_1_1((IElement) res.get(i), i, res.size(),
						iterationContext);

				// remove sub-context used by sub-nodes
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

	/**
	 * A level-0 list item with empty text whose content comes from the m7_1_1_1_1 child that runs
	 * inside it.
	 */
	private void m7_1_1_1(IElement element, int index, int total,
			IterationContext iterationContext) throws TemplateNodeException {

		try {
			// create node - ListItemType
			NodeInstance node = new NodeInstance();
			node
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			((NodeInstance) node).setContext(activationContext);
			// set node properties
			((NodeInstance) node).setParameter("text", new String(""));
			((NodeInstance) node).setParameter("paragraphStyle", new String(
					"Paragraphedeliste"));
			((NodeInstance) node).setParameter("characterStyle", new String(
					"Policepardfaut"));
			((NodeInstance) node).setParameter("listLevel", 0);

			// create and launch the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, index, total,
					iterationContext);
			// create sub-root nodes
			m7_1_1_1_1(element, index, total,
					iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e1) {
			logger.debug(e1);
			throw new TemplateNodeException("7_1_1_1",
					"CarnetDeDiagrammes", e1.getLocalizedMessage());
		}
	}

}
