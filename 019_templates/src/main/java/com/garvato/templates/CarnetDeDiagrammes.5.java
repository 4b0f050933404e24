package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.IDeploymentDiagram;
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

	/**
	 * This is shared by every node built by this template. Each counted production increments its
	 * counter.
	 */
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Every node method follows one pattern. It sets up a NodeInstance of a named node type, binds
	 * it to the shared activationContext, sets its parameters, and then runs the type's behavior.
	 * Production behaviors begin, run their children, then end; navigation behaviors return
	 * elements to iterate.
	 */
	private void m7_1_1_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			// This builds a single reference whose text is the current element's name, in the same
			// way as m8_1_1_1_1.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException passes through unchanged so the node id of the deepest
			// failing node is kept. Only other exceptions are wrapped with this node's own id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// The id string matches the method's name suffix and the template name matches the
			// class. Keep them in step when renaming, since they are the only pointer back to the
			// failing node.
			throw new TemplateNodeException("7_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This searches the tree of the given element for communication diagrams. It then emits one
	 * section per diagram kept after filterNodoc.
	 */
	private void m7_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(ICommunicationDiagram.class);
			// Sorting is requested so the diagrams come out in a stable order. sequenceMode asks
			// for the results as one list for the loop below.
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			// This runs before the loop and may change the list in place, so the size read on each
			// pass, and the total passed down, reflect the list after filtering.
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				// The child gets its position within the filtered list, not the caller's index and
				// total. With three diagrams left after filtering, the calls receive (0,3), (1,3)
				// and (2,3).
				this.m7_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				// Each element gets its own IterationContext pushed before the child call and
				// popped right after, so the child sees that element as the innermost context. The
				// push and pop must stay paired; an exception from m7_2_1 skips the pop, but it
				// also ends this whole navigation, since the catch below rethrows.
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This is one section per communication diagram: a bookmarked heading on a new page, followed
	 * by the child nodes.
	 */
	private void m7_2_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// The section is bookmarked. Judging by the method layout, the reference nodes in the
			// bullet lists look like they point at these headings.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[Communication]: $Name");
			// With removeEmptySection set, a diagram whose children produce nothing may yield no
			// section at all. This is why the count below depends on endProduction's result.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// Children run between beginProduction and endProduction, so whatever they produce
			// falls inside this section. Their order fixes the order in the output: m13 first,
			// then the notes, an empty paragraph, and the diagram.
			this.m13(element, index, total, parentContext);

			this.m7_2_1_2(element, index, total, parentContext);

			this.m7_2_1_3(element, index, total, parentContext);

			this.m7_2_1_4(element, index, total, parentContext);

			// The production count rises only when endProduction returns true. A section dropped
			// by removeEmptySection is not counted.
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}

	}

	/**
	 * This collects the "description" notes of the current element and emits one paragraph for
	 * each.
	 */
	private void m7_2_1_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// Only notes of the type named "description" are collected. Each one produces one
			// paragraph through m7_2_1_2_1.
			nodeInstance.setParameter("noteName", "description");
			// Notes are kept in model order. Unlike the diagram searches, no sort is requested
			// here.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m7_2_1_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m7_2_1_2_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is false, so a note with empty content still produces a
			// paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m7_2_1_3(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// The text is empty and removeEmptyParagraph is false. This node therefore always
			// emits a blank Normal paragraph between the description and the diagram.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m7_2_1_4(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// With an empty caption, the image is emitted in a Normal paragraph with no caption
			// line. The diagram comes from the element given by the enclosing loop.
			nodeInstance.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This groups the deployment list and the deployment sections under one node id, "8".
	 */
	private void m8(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		// m8_1 runs before m8_2, so the bullet list of names comes ahead of the per-diagram
		// sections. Both search from the same element, and so see the same set of deployment
		// diagrams.
		try {
			this.m8_1(element, index, total, parentContext);
			this.m8_2(element, index, total, parentContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			// start set to true begins a new bullet list rather than continuing an earlier one.
			// The ListItem nodes produced inside m8_1_1 belong to it.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// The search for deployment diagrams runs inside the list's begin/end pair, so each
			// diagram becomes one item of this list.
			this.m8_1_1(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			// This has the same settings as m8_2, so the list and the sections are built from the
			// same diagrams in the same sorted order.
			nodeInstance.setOutputMetaclass(IDeploymentDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m8_1_1_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(this.activationContext);
			// The item's own text is empty. Its visible content comes from the reference produced
			// by m8_1_1_1_1 between begin and end.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Level 0 places each item at the top level of the list opened in m8_1.
			nodeInstance.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			this.m8_1_1_1_1(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_1_1_1_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// The reference's text is the element's name. The element passed in is the diagram
			// taken from the enclosing iteration.
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This searches for deployment diagrams again and emits one section for each diagram kept
	 * after filtering.
	 */
	private void m8_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelTree.class);
			nodeInstance.setOutputMetaclass(IDeploymentDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m8_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This is one section per deployment diagram, with the same layout as m7_2_1 but a different
	 * heading.
	 */
	private void m8_2_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			// The heading text holds a Unicode escape; "$Name" is replaced by the diagram's name
			// at production time.
			nodeInstance.setParameter("text", "[D\u00e9ploiment]: $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// The deployment section runs the same children as the communication section in
			// m7_2_1, in the same order. m13 comes first.
			this.m13(element, index, total, parentContext);

			this.m8_2_1_2(element, index, total, parentContext);

			this.m8_2_1_3(element, index, total, parentContext);

			this.m8_2_1_4(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_2(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> filteredList = behavior.navigate(nodeInstance, element, index, total, parentContext);
			this.filterNodoc(filteredList);
			for (int i = 0; i < filteredList.size(); i++) {
				IterationContext loopContext = new IterationContext(filteredList.get(i));
				parentContext.addContext(loopContext);
				this.m8_2_1_2_1(filteredList.get(i), i, filteredList.size(), parentContext);
				parentContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_2_1(IElement element, int index, int total,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_3(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m8_2_1_4(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);
			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	/**
	 * This groups m9_1 and m9_2 under one node id, "9".
	 */
	private void m9(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// m9_1 runs before m9_2, following the same list-then-sections pattern as m8.
			this.m9_1(element, index, total, parentContext);
			this.m9_2(element, index, total, parentContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	private void m9_1(IElement element, int index, int total, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();

			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			// This opens a new bullet list. Its items come from m9_1_1, called between begin and
			// end.
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, total, parentContext);

			// Items produced here fall inside the list only because this call sits between
			// beginProduction and endProduction.
			this.m9_1_1(element, index, total, parentContext);

			if (behavior.endProduction(nodeInstance, parentContext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

}
