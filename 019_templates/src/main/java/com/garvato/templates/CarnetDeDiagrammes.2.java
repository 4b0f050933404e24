package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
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
	 * Produces a level-one section that starts on a new page and is removed when empty. Its body
	 * comes from m11 then m12, in that order, between beginProduction and endProduction so their
	 * output lands inside the section.
	 */
	private void m1_10(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("startOnNewPage", true);
			__box0__.setParameter("text", "Diagrammes BPMN");
			__box0__.setParameter("removeEmptySection", true);
			__box0__.setParameter("sectionStyle", "Titre1");
  __box0__.setParameter("numbering", true);
    __box0__.setParameter("showIcon", false);
    __box0__.setParameter("alternativeText","");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			// beginProduction must run before the child calls and endProduction after them.
			// Swapping or skipping either would place the children's output outside the section.
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m11(__element__,__count__,__countAll__,iterationContext);
			m12(__element__,__count__,__countAll__,iterationContext);
			// The production count is raised only when endProduction returns true. A node whose
			// end reports false, for example an empty section that the removeEmptySection setting
			// drops, adds nothing to the count.
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the
			// identifier of the node where it first failed. Only other exceptions are wrapped with
			// this node's identifier.
			throw tne;
		} catch (Exception e) {
			// The cause is logged at debug level only, and the wrapper keeps only its localized
			// message, which may be null. The original stack trace survives only in that debug
			// log.
			logger.debug(e);
			// The first argument names this template node, matching the suffix of the method name,
			// so a failure report points to the node that raised it.
			throw new TemplateNodeException("1_10","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs the use case diagram part, the bullet list from m2_1 followed by one section per
	 * diagram from m2_2. It opens no node of its own, so it adds nothing to the production count
	 * itself.
	 */
	private void m2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			
			m2_1(__element__,__count__,__countAll__,iterationContext);
			m2_2(__element__,__count__,__countAll__,iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Wraps the list items from m2_1_1 in one bulleted list. The list is started and ended here
	 * even when the finder returns no diagrams.
	 */
	private void m2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("start", true);
			__box0__.setParameter("listStyle", "Bullet");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m2_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the use case diagrams under the current model tree, sorted, with no stereotype filter
	 * on input, output or parent, and emits one list item per diagram. When nothing is found the
	 * loop does not run and the list gets no items.
	 */
	private void m2_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IUseCaseDiagram.class);
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			// The list is passed to filterNodoc before the loop, and the loop reads elems_.size()
			// on every pass, so the index and total given to children describe the list as it
			// stands after that call. With 5 found and 2 removed, children get indexes 0 to 2 and
			// a total of 3.
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				// Each element gets its own context level pushed before its children run and
				// popped right after, so nested nodes see the current element as the innermost
				// context. The push and the pop must stay paired; an extra or missing pop would
				// leave later siblings reading the wrong element.
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				// The child gets the found element, its zero-based position and the list size as
				// its count and total. These replace this method's own count and total, which
				// describe the parent's iteration.
				m2_1_1_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * One list item at list level 0 whose own text is empty. Its visible content is the reference
	 * written by m2_1_1_1_1 inside it.
	 */
	private void m2_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "");
			__box0__.setParameter("paragraphStyle", "Paragraphedeliste");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			__box0__.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m2_1_1_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes a reference whose text is the current element's name. It has no children, so begin
	 * and end production run back to back.
	 */
	private void m2_1_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Uses the same finder settings as m2_1_1, so the sections below appear in the same order as
	 * the entries in the preceding list.
	 */
	private void m2_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IUseCaseDiagram.class);
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m2_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * A bookmarked section per diagram, titled with the diagram name and one heading level below
	 * its parent. Bookmarking lets the list references point to it. The body runs m13, the
	 * description notes, an empty paragraph and then the diagram image, in that order.
	 */
	private void m2_2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			__box0__.setContext(activationContext);
			__box0__.setBookmark(true);
			__box0__.setParameter("startOnNewPage", true);
			__box0__.setParameter("text", "[Cas d'utilisation]: $Name");
			__box0__.setParameter("removeEmptySection", true);
			__box0__.setParameter("sectionStyle", "Titre n+1");
  __box0__.setParameter("numbering", true);
    __box0__.setParameter("showIcon", false);
    __box0__.setParameter("alternativeText","");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m13(__element__,__count__,__countAll__,iterationContext);
			m2_2_1_2(__element__,__count__,__countAll__,iterationContext);
			m2_2_1_3(__element__,__count__,__countAll__,iterationContext);
			m2_2_1_4(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Collects the notes named "description" on the current element, unsorted, and writes one
	 * paragraph per note. An element with no such note produces nothing here.
	 */
	private void m2_2_1_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelElement.class);
			__box0__.setOutputMetaclass(INote.class);

			__box0__.setParameter("noteName", "description");
			__box0__.setParameter("sort", false);
			__box0__.setParameter("sequenceMode", true);
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m2_2_1_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	private void m2_2_1_2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "$Content");
			__box0__.setParameter("paragraphStyle", "Texte");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			// Kept even when the note content is empty, so every note found yields exactly one
			// paragraph.
			__box0__.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * An empty paragraph in the Normal style that is never removed. It always separates the
	 * descriptions from the diagram image.
	 */
	private void m2_2_1_3(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "");
			__box0__.setParameter("paragraphStyle", "Normal");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			__box0__.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_3","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Inserts the current diagram with an empty caption. It has no children, so begin and end
	 * production run back to back.
	 */
	private void m2_2_1_4(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("paragraphStyle", "Normal");
			__box0__.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_2_1_4","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Runs the class diagram part, with the same shape as m2 but built from m3_1 and m3_2.
	 */
	private void m3(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			
			m3_1(__element__,__count__,__countAll__,iterationContext);
			m3_2(__element__,__count__,__countAll__,iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Wraps the list items from m3_1_1 in one bulleted list, started and ended even when there are
	 * no diagrams.
	 */
	private void m3_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("start", true);
			__box0__.setParameter("listStyle", "Bullet");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m3_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the class diagrams under the current model tree, sorted, with no stereotype filters,
	 * and emits one list item per diagram.
	 */
	private void m3_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IClassDiagram.class);
  
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m3_1_1_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * One list item at level 0 with empty text. Its content comes from the name reference in
	 * m3_1_1_1_1.
	 */
	private void m3_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "");
			__box0__.setParameter("paragraphStyle", "Paragraphedeliste");
			__box0__.setParameter("characterStyle", "Policepardfaut");
			__box0__.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m3_1_1_1_1(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes a reference to the current element's name. There are no child nodes.
	 */
	private void m3_1_1_1_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			__box0__.setContext(activationContext);
			__box0__.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Uses the same finder settings as m3_1_1, so the section order matches the list order.
	 */
	private void m3_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelTree.class);
			__box0__.setOutputMetaclass(IClassDiagram.class);
  
			__box0__.setParameter("sort", true);
			__box0__.setParameter("outputStereotype", "None");
			__box0__.setParameter("sequenceMode", true);
			__box0__.setParameter("parentFilterStereotype", "None");
			__box0__.setParameter("inputStereotype", "None");
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m3_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * A bookmarked class diagram section one level below its parent. Its body runs m13, the
	 * description notes, a spacer and then the diagram, in that order.
	 */
	private void m3_2_1(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			__box0__.setContext(activationContext);
			__box0__.setBookmark(true);
			__box0__.setParameter("startOnNewPage", true);
			__box0__.setParameter("text", "[Statique]: $Name");
			__box0__.setParameter("removeEmptySection", true);
			__box0__.setParameter("sectionStyle", "Titre n+1");
       __box0__.setParameter("numbering", true);
        __box0__.setParameter("showIcon", false);
        __box0__.setParameter("alternativeText","");
			IProductionBehavior behavior = (IProductionBehavior) __box0__.getNodeType().getNodeBehavior();
			behavior.beginProduction(__box0__,__element__,__count__,__countAll__,iterationContext);
			m13(__element__,__count__,__countAll__,iterationContext);
			m3_2_1_2(__element__,__count__,__countAll__,iterationContext);
			m3_2_1_3(__element__,__count__,__countAll__,iterationContext);
			m3_2_1_4(__element__,__count__,__countAll__,iterationContext);
			if (behavior.endProduction(__box0__,iterationContext)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes one paragraph per note named "description" on the current element, in the order the
	 * notes are found. Nothing is written when there are none.
	 */
	private void m3_2_1_2(IElement __element__, int __count__, int __countAll__, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance __box0__ = new NodeInstance();
			__box0__.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			__box0__.setContext(activationContext);
			__box0__.setInputMetaclass(IModelElement.class);
			__box0__.setOutputMetaclass(INote.class);

			__box0__.setParameter("noteName", "description");
			__box0__.setParameter("sort", false);
			__box0__.setParameter("sequenceMode", true);
			AbstractList<IElement> elems_ = ((INavigationBehavior) __box0__.getNodeType().getNodeBehavior()).navigate(__box0__,__element__,__count__,__countAll__,iterationContext);
			this.filterNodoc(elems_);
			for (int i_=0; i_<elems_.size();i_++){
				iterationContext.addContext(new IterationContext(elems_.get(i_)));
				m3_2_1_2_1(elems_.get(i_), i_, elems_.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_2","CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}
	/**
	 * Shared by every node built here and used to count the nodes that produced output. It must be
	 * set before any of these methods run.
	 */
	private ActivationContext activationContext;

	private Logger logger;
}
