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

/**
 * Template that walks the model from a given element and emits a document. Each mNN method is one
 * template node: navigation nodes loop over what they find, and production nodes emit output. The
 * numeric suffix of each method is the node id reported in its TemplateNodeException.
 */
public class DiagramNotebook implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Emits a paragraph with empty text in style Normal for the current element. Because
     * removeEmptyParagraph is false, the blank paragraph is kept and acts as a spacer between the
     * preceding content and the diagram emitted by m10_2_1_4.
     */
    private void m10_2_1_3(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("removeEmptyParagraph", false);
            // The node behaviour is resolved from the class name set above, so that name must
            // match a type the engine knows, or the cast or lookup fails and is wrapped below.
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            // endProduction's result decides whether this node counts as produced. Only a true
            // result bumps the shared production count.
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("10_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Emits the diagram for the current element in paragraph style Normal with an empty caption.
     */
    private void m10_2_1_4(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            currNI.setContext(activationContext);
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("caption", "");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("10_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Finds IStaticDiagram elements stereotyped collaboration under the given model tree and
     * renders each one through m10_2_1.
     */
    private void m10_3(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IStaticDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "collaboration");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            // The navigation works from the element and iteration position this method received,
            // not from the elements it returns.
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            // Runs before the loop, so the index and size passed to children describe the filtered
            // list.
            filterNodoc(elements);
            int currentIndex;
            // Each found element becomes the current element for its child. The child gets its
            // position and the list size, for example positions 0, 1 and 2 with a size of 3 for
            // three diagrams. An empty result simply emits nothing.
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                // Pushes the element's iteration context before the child runs and pops it
                // afterwards, so the push and pop must stay paired. Each sibling then starts from
                // the same context depth.
                currentContext.addContext(currContext);
                m10_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("10_3", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Builds the BPMN collaboration part: first a bullet list naming every diagram, then one
     * section per diagram. Both steps run the same navigation, so they list the same diagrams in
     * the same sorted order.
     */
    private void m11(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            m11_1(meElt, seIterIndex, seIterMax, currentContext);
            m11_2(meElt, seIterIndex, seIterMax, currentContext);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Opens a bullet list. The items produced by m11_1_1 run between beginProduction and
     * endProduction, so they are nested inside this list. Moving that call outside the pair would
     * emit the items outside the list.
     */
    private void m11_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            currNI.setContext(activationContext);
            currNI.setParameter("start", true);
            currNI.setParameter("listStyle", "Bullet");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m11_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Finds the IBpmnProcessCollaborationDiagram elements under the model tree, sorted, and emits
     * one list item per diagram. The query parameters must stay identical to m11_2, or the list
     * and the sections will disagree.
     */
    private void m11_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m11_1_1_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Emits a list item at level 0 whose text is empty. The visible text comes from the reference
     * node m11_1_1_1_1, which runs inside this item's begin and end.
     */
    private void m11_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Paragraphedeliste");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("listLevel", 0);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m11_1_1_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Emits a reference labelled with the current element's $Name. The element here is the diagram
     * passed in by the loop in m11_1_1.
     */
    private void m11_1_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "$Name");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Same navigation as m11_1_1, but each diagram gets a full section through m11_2_1 instead of
     * a list item.
     */
    private void m11_2(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnProcessCollaborationDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m11_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * One numbered section per collaboration diagram. It starts on a new page, is bookmarked, and
     * is titled "[BPMN]: " followed by the diagram's name in style "Titre n+1". The alternative
     * text "No BPMN diagrams" is supplied to the section node.
     */
    private void m11_2_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currNI.setContext(activationContext);
            // The section is bookmarked, with the bookmark flag set before production begins.
            currNI.setBookmark(true);
            currNI.setParameter("startOnNewPage", true);
            currNI.setParameter("text", "[BPMN]: $Name");
            currNI.setParameter("removeEmptySection", false);
            currNI.setParameter("sectionStyle", "Titre n+1");
            currNI.setParameter("numbering", true);
            currNI.setParameter("showIcon", false);
            currNI.setParameter("alternativeText", "No BPMN diagrams");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            // The section body is filled in this order: m13, then the description notes, then a
            // spacer paragraph, then the diagram image. All four run before endProduction, so
            // everything lands inside the section.
            m13(meElt, seIterIndex, seIterMax, currentContext);
            m11_2_1_2(meElt, seIterIndex, seIterMax, currentContext);
            m11_2_1_3(meElt, seIterIndex, seIterMax, currentContext);
            m11_2_1_4(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Finds the notes named description on the current element, in model order because sort is
     * false, and emits each note's content as a paragraph. An element with no such note adds
     * nothing here.
     */
    private void m11_2_1_2(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelElement.class);
            currNI.setOutputMetaclass(INote.class);
            currNI.setParameter("noteName", "description");
            currNI.setParameter("sort", false);
            currNI.setParameter("sequenceMode", true);
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m11_2_1_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Emits the note's $Content in style Texte. The current element is the note itself, pushed by
     * the loop in m11_2_1_2.
     */
    private void m11_2_1_2_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "$Content");
            currNI.setParameter("paragraphStyle", "Texte");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Blank spacer paragraph in style Normal, kept because removeEmptyParagraph is false. It
     * separates the description text from the diagram that follows.
     */
    private void m11_2_1_3(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Renders the current diagram in style Normal with no caption. It runs last in the section
     * body.
     */
    private void m11_2_1_4(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            currNI.setContext(activationContext);
            currNI.setParameter("paragraphStyle", "Normal");
            currNI.setParameter("caption", "");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("11_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Mirrors m11 for IBpmnSubProcessDiagram: a bullet list of names, then per-diagram output.
     * Both steps share the same query, so their order matches.
     */
    private void m12(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            m12_1(meElt, seIterIndex, seIterMax, currentContext);
            m12_2(meElt, seIterIndex, seIterMax, currentContext);
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Opens a bullet list with nested items from m12_1_1, emitted between beginProduction and
     * endProduction.
     */
    private void m12_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            currNI.setContext(activationContext);
            currNI.setParameter("start", true);
            currNI.setParameter("listStyle", "Bullet");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m12_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Finds the sub-process diagrams under the model tree, sorted, and emits one list item each.
     * Its parameters match m12_2, so the list order follows the later output.
     */
    private void m12_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnSubProcessDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m12_1_1_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * List item at level 0 with empty text. Its label comes from the nested reference node
     * m12_1_1_1_1.
     */
    private void m12_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "");
            currNI.setParameter("paragraphStyle", "Paragraphedeliste");
            currNI.setParameter("characterStyle", "Policepardfaut");
            currNI.setParameter("listLevel", 0);
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            m12_1_1_1_1(meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Reference to the current sub-process diagram, labelled with its $Name.
     */
    private void m12_1_1_1_1(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            currNI.setContext(activationContext);
            currNI.setParameter("text", "$Name");
            IProductionBehavior currPB = (IProductionBehavior)currNI.getNodeType().getNodeBehavior();
            currPB.beginProduction(currNI, meElt, seIterIndex, seIterMax, currentContext);
            if (currPB.endProduction(currNI, currentContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * Same navigation as m12_1_1. Each sub-process diagram is handed to m12_2_1 together with its
     * position in the filtered list and that list's size.
     */
    private void m12_2(IElement meElt, int seIterIndex, int seIterMax, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance currNI = new NodeInstance();
            currNI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currNI.setContext(activationContext);
            currNI.setInputMetaclass(IModelTree.class);
            currNI.setOutputMetaclass(IBpmnSubProcessDiagram.class);
            currNI.setParameter("sort", true);
            currNI.setParameter("outputStereotype", "None");
            currNI.setParameter("sequenceMode", true);
            currNI.setParameter("parentFilterStereotype", "None");
            currNI.setParameter("inputStereotype", "None");
            INavigationBehavior currNB = (INavigationBehavior)currNI.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = currNB.navigate(currNI, meElt, seIterIndex, seIterMax, currentContext);
            filterNodoc(elements);
            int currentIndex;
            for (currentIndex = 0;currentIndex < elements.size();currentIndex = currentIndex + 1) {
                IterationContext currContext = new IterationContext(elements.get(currentIndex));
                currentContext.addContext(currContext);
                m12_2_1(elements.get(currentIndex), currentIndex, elements.size(), currentContext);
                currentContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug(e);
            TemplateNodeException ex = new TemplateNodeException("12_2", "DiagramNotebook", e.getLocalizedMessage());
            throw ex;
        }
    }

}
