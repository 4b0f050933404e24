package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.ICompositeStructureDiagram;
import com.garvato.modelio.api.model.diagrams.IObjectDiagram;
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
 * Each m* method renders one node of a document template; its numeric suffix is the node's path in
 * the template tree, and a child's method name extends its parent's. Every method takes the
 * current element, its index i, and total_iterations (the size of the list it came from), and
 * passes them straight to the node behaviors.
 */
public class CarnetDeDiagrammes implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

    private void m9_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to IObjectDiagram
            NodeInstance navInstance9_1_1 = new NodeInstance();
            navInstance9_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance9_1_1.setContext(activationContext);
            navInstance9_1_1.setInputMetaclass(IModelTree.class);
            navInstance9_1_1.setOutputMetaclass(IObjectDiagram.class);
            navInstance9_1_1.setParameter("sort", true);
            navInstance9_1_1.setParameter("outputStereotype", "None");
            navInstance9_1_1.setParameter("sequenceMode", true);
            navInstance9_1_1.setParameter("parentFilterStereotype", "None");
            navInstance9_1_1.setParameter("inputStereotype", "None");
            INavigationBehavior navigator9_1_1 = (INavigationBehavior) navInstance9_1_1.getNodeType().getNodeBehavior();
            // The navigator returns a raw AbstractList; each entry is cast to IElement below, so
            // the list must hold only IElement objects or the loop ends in a ClassCastException,
            // which is wrapped as a TemplateNodeException.
            AbstractList navigated9_1_1 = navigator9_1_1.navigate(navInstance9_1_1, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated9_1_1);

            for (int j = 0; j < navigated9_1_1.size(); j++) {
                // Each element gets its own context, pushed before its child node runs and popped
                // after. A push without a matching pop would leave a stale element on the stack
                // for later siblings.
                iterationContext.addContext(new IterationContext((IElement) navigated9_1_1.get(j)));

                // add m9_1_1_1 node
                this.m9_1_1_1((IElement) navigated9_1_1.get(j), j, navigated9_1_1.size(), iterationContext);

                // This pop is skipped when the child throws. That is harmless only because the
                // exception ends generation through every enclosing method.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            // A TemplateNodeException is rethrown unchanged so that it keeps the id of the
            // innermost node that failed. Without this clause the generic handler below would
            // rewrap it under each enclosing node's id.
            throw tne;
        } catch (Exception e) {
            // Only the message goes into the new exception, so the stack trace survives only in
            // this debug log entry.
            logger.debug(e);
            // The first argument is this method's node id. The next argument is the template name,
            // and both identify where generation failed.
            throw new TemplateNodeException("9_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps the reference produced by m9_1_1_1_1 in one list item. Unlike m10_1_1_1, this item
     * sets no bookmark.
     */
    private void m9_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce list item
            NodeInstance prodInstance9_1_1_1 = new NodeInstance();
            prodInstance9_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            prodInstance9_1_1_1.setContext(activationContext);
            prodInstance9_1_1_1.setParameter("text", "");
            prodInstance9_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            prodInstance9_1_1_1.setParameter("characterStyle", "Policepardfaut");
            prodInstance9_1_1_1.setParameter("listLevel", 0);
            IProductionBehavior producer9_1_1_1 = (IProductionBehavior) prodInstance9_1_1_1.getNodeType().getNodeBehavior();
            // beginProduction and endProduction bracket the child call, so anything the child
            // produces lands inside this list item. Moving the child call outside the pair would
            // place its output after the item.
            producer9_1_1_1.beginProduction(prodInstance9_1_1_1, super_element, i, total_iterations, iterationContext);

            // add m9_1_1_1_1 node
            this.m9_1_1_1_1(super_element, i, total_iterations, iterationContext);

            // end list item
            if (producer9_1_1_1.endProduction(prodInstance9_1_1_1, iterationContext)) {
                // The production count is raised only when endProduction reports true, so it
                // counts finished productions, not attempts.
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_1_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce reference
            NodeInstance prodInstance9_1_1_1_1 = new NodeInstance();
            prodInstance9_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            prodInstance9_1_1_1_1.setContext(activationContext);
            // "$Name" is resolved against super_element, so the reference shows the name of the
            // diagram passed in.
            prodInstance9_1_1_1_1.setParameter("text", "$Name");
            IProductionBehavior producer9_1_1_1_1 = (IProductionBehavior) prodInstance9_1_1_1_1.getNodeType().getNodeBehavior();
            producer9_1_1_1_1.beginProduction(prodInstance9_1_1_1_1, super_element, i, total_iterations, iterationContext);

            // end reference
            if (producer9_1_1_1_1.endProduction(prodInstance9_1_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the same object diagrams as m9_1_1, with the same navigation settings. Here each
     * diagram gets a full section through m9_2_1 instead of a list item.
     */
    private void m9_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to IObjectDiagram
            NodeInstance navInstance9_2 = new NodeInstance();
            navInstance9_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance9_2.setContext(activationContext);
            navInstance9_2.setInputMetaclass(IModelTree.class);
            navInstance9_2.setOutputMetaclass(IObjectDiagram.class);
            navInstance9_2.setParameter("sort", true);
            navInstance9_2.setParameter("outputStereotype", "None");
            navInstance9_2.setParameter("sequenceMode", true);
            navInstance9_2.setParameter("parentFilterStereotype", "None");
            navInstance9_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigator9_2 = (INavigationBehavior) navInstance9_2.getNodeType().getNodeBehavior();
            AbstractList navigated9_2 = navigator9_2.navigate(navInstance9_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated9_2);

            // With an empty list, the loop body never runs and this node produces nothing.
            for (int j = 0; j < navigated9_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated9_2.get(j)));

                // add m9_2_1 node
                this.m9_2_1((IElement) navigated9_2.get(j), j, navigated9_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce section
            NodeInstance prodInstance9_2_1 = new NodeInstance();
            prodInstance9_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            prodInstance9_2_1.setContext(activationContext);
            // The section is bookmarked, which gives the references produced elsewhere for the
            // same diagram something to point at.
            prodInstance9_2_1.setBookmark(true);
            prodInstance9_2_1.setParameter("startOnNewPage", true);
            prodInstance9_2_1.setParameter("text", "[Objet]: $Name");
            // The section is marked removable when empty, so a diagram that yields no content need
            // not leave a bare heading.
            prodInstance9_2_1.setParameter("removeEmptySection", true);
            prodInstance9_2_1.setParameter("sectionStyle", "Titre n+1");
            prodInstance9_2_1.setParameter("numbering", true);
            prodInstance9_2_1.setParameter("showIcon", false);
            prodInstance9_2_1.setParameter("alternativeText", "");
            IProductionBehavior producer9_2_1 = (IProductionBehavior) prodInstance9_2_1.getNodeType().getNodeBehavior();
            producer9_2_1.beginProduction(prodInstance9_2_1, super_element, i, total_iterations, iterationContext);

            // add m13 node
            this.m13(super_element, i, total_iterations, iterationContext);

            // add m9_2_1_2 node
            this.m9_2_1_2(super_element, i, total_iterations, iterationContext);

            // add m9_2_1_3 node
            this.m9_2_1_3(super_element, i, total_iterations, iterationContext);

            // add m9_2_1_4 node
            this.m9_2_1_4(super_element, i, total_iterations, iterationContext);

            // end section
            if (producer9_2_1.endProduction(prodInstance9_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by noteNavigation to INote
            NodeInstance navInstance9_2_1_2 = new NodeInstance();
            navInstance9_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navInstance9_2_1_2.setContext(activationContext);
            navInstance9_2_1_2.setInputMetaclass(IModelElement.class);
            navInstance9_2_1_2.setOutputMetaclass(INote.class);
            // Only notes whose type is named "description" are followed. With sort false they keep
            // the order the navigator returns them in.
            navInstance9_2_1_2.setParameter("noteName", "description");
            navInstance9_2_1_2.setParameter("sort", false);
            navInstance9_2_1_2.setParameter("sequenceMode", true);
            INavigationBehavior navigator9_2_1_2 = (INavigationBehavior) navInstance9_2_1_2.getNodeType().getNodeBehavior();
            AbstractList navigated9_2_1_2 = navigator9_2_1_2.navigate(navInstance9_2_1_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated9_2_1_2);

            // A diagram can have several description notes. Each one becomes its own paragraph, in
            // list order.
            for (int j = 0; j < navigated9_2_1_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated9_2_1_2.get(j)));

                // add m9_2_1_2_1 node
                this.m9_2_1_2_1((IElement) navigated9_2_1_2.get(j), j, navigated9_2_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce note content paragraph
            NodeInstance prodInstance9_2_1_2_1 = new NodeInstance();
            prodInstance9_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            prodInstance9_2_1_2_1.setContext(activationContext);
            prodInstance9_2_1_2_1.setParameter("text", "$Content");
            prodInstance9_2_1_2_1.setParameter("paragraphStyle", "Texte");
            prodInstance9_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph.
            prodInstance9_2_1_2_1.setParameter("removeEmptyParagraph", false);
            IProductionBehavior producer9_2_1_2_1 = (IProductionBehavior) prodInstance9_2_1_2_1.getNodeType().getNodeBehavior();
            producer9_2_1_2_1.beginProduction(prodInstance9_2_1_2_1, super_element, i, total_iterations, iterationContext);

            // end note content paragraph
            if (producer9_2_1_2_1.endProduction(prodInstance9_2_1_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_3(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce empty paragraph
            NodeInstance prodInstance9_2_1_3 = new NodeInstance();
            prodInstance9_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            prodInstance9_2_1_3.setContext(activationContext);
            prodInstance9_2_1_3.setParameter("text", "");
            prodInstance9_2_1_3.setParameter("paragraphStyle", "Normal");
            prodInstance9_2_1_3.setParameter("characterStyle", "Policepardfaut");
            // The empty text is kept on purpose, since removeEmptyParagraph is false. This
            // paragraph is a fixed spacer between the notes and the diagram image.
            prodInstance9_2_1_3.setParameter("removeEmptyParagraph", false);
            IProductionBehavior producer9_2_1_3 = (IProductionBehavior) prodInstance9_2_1_3.getNodeType().getNodeBehavior();
            producer9_2_1_3.beginProduction(prodInstance9_2_1_3, super_element, i, total_iterations, iterationContext);

            // end empty paragraph
            if (producer9_2_1_3.endProduction(prodInstance9_2_1_3, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m9_2_1_4(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce diagram image
            NodeInstance prodInstance9_2_1_4 = new NodeInstance();
            // The diagram node renders super_element, which here is the diagram that m9_2
            // navigated to.
            prodInstance9_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            prodInstance9_2_1_4.setContext(activationContext);
            prodInstance9_2_1_4.setParameter("paragraphStyle", "Normal");
            prodInstance9_2_1_4.setParameter("caption", "");
            IProductionBehavior producer9_2_1_4 = (IProductionBehavior) prodInstance9_2_1_4.getNodeType().getNodeBehavior();
            producer9_2_1_4.beginProduction(prodInstance9_2_1_4, super_element, i, total_iterations, iterationContext);

            // end diagram image
            if (producer9_2_1_4.endProduction(prodInstance9_2_1_4, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("9_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Runs three sibling nodes in order: the list from m10_1, then the sections from m10_2, then
     * m10_3. It produces nothing itself.
     */
    private void m10(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // add m10_1 node
            this.m10_1(super_element, i, total_iterations, iterationContext);

            // add m10_2 node
            this.m10_2(super_element, i, total_iterations, iterationContext);

            // add m10_3 node
            this.m10_3(super_element, i, total_iterations, iterationContext);
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * One bullet list holds the items from both m10_1_1 and m10_1_2. The begin and end calls
     * bracket both children, so composite structure diagrams come first and collaboration diagrams
     * follow in the same list.
     */
    private void m10_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce list
            NodeInstance prodInstance10_1 = new NodeInstance();
            prodInstance10_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            prodInstance10_1.setContext(activationContext);
            // The "start" parameter is set true on this list.
            prodInstance10_1.setParameter("start", true);
            prodInstance10_1.setParameter("listStyle", "Bullet");
            IProductionBehavior producer10_1 = (IProductionBehavior) prodInstance10_1.getNodeType().getNodeBehavior();
            producer10_1.beginProduction(prodInstance10_1, super_element, i, total_iterations, iterationContext);

            // add m10_1_1 node
            this.m10_1_1(super_element, i, total_iterations, iterationContext);

            // add m10_1_2 node
            this.m10_1_2(super_element, i, total_iterations, iterationContext);

            // end list
            if (producer10_1.endProduction(prodInstance10_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to ICompositeStructureDiagram
            NodeInstance navInstance10_1_1 = new NodeInstance();
            navInstance10_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance10_1_1.setContext(activationContext);
            navInstance10_1_1.setInputMetaclass(IModelTree.class);
            navInstance10_1_1.setOutputMetaclass(ICompositeStructureDiagram.class);
            navInstance10_1_1.setParameter("sort", true);
            navInstance10_1_1.setParameter("outputStereotype", "None");
            navInstance10_1_1.setParameter("sequenceMode", true);
            navInstance10_1_1.setParameter("parentFilterStereotype", "None");
            navInstance10_1_1.setParameter("inputStereotype", "None");
            INavigationBehavior navigator10_1_1 = (INavigationBehavior) navInstance10_1_1.getNodeType().getNodeBehavior();
            AbstractList navigated10_1_1 = navigator10_1_1.navigate(navInstance10_1_1, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_1_1);

            for (int j = 0; j < navigated10_1_1.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_1_1.get(j)));

                // add m10_1_1_1 node
                this.m10_1_1_1((IElement) navigated10_1_1.get(j), j, navigated10_1_1.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Shared by m10_1_1 and m10_1_2. Changing it alters the list items for both composite
     * structure diagrams and collaboration static diagrams.
     */
    private void m10_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce list item
            NodeInstance prodInstance10_1_1_1 = new NodeInstance();
            prodInstance10_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            prodInstance10_1_1_1.setContext(activationContext);
            // The item is bookmarked, unlike the list item in m9_1_1_1.
            prodInstance10_1_1_1.setBookmark(true);
            prodInstance10_1_1_1.setParameter("text", "");
            prodInstance10_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            prodInstance10_1_1_1.setParameter("characterStyle", "Policepardfaut");
            prodInstance10_1_1_1.setParameter("listLevel", 0);
            IProductionBehavior producer10_1_1_1 = (IProductionBehavior) prodInstance10_1_1_1.getNodeType().getNodeBehavior();
            producer10_1_1_1.beginProduction(prodInstance10_1_1_1, super_element, i, total_iterations, iterationContext);

            // add m10_1_1_1_1 node
            this.m10_1_1_1_1(super_element, i, total_iterations, iterationContext);

            // end list item
            if (producer10_1_1_1.endProduction(prodInstance10_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_1_1_1_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce reference
            NodeInstance prodInstance10_1_1_1_1 = new NodeInstance();
            prodInstance10_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            prodInstance10_1_1_1_1.setContext(activationContext);
            prodInstance10_1_1_1_1.setParameter("text", "$Name");
            IProductionBehavior producer10_1_1_1_1 = (IProductionBehavior) prodInstance10_1_1_1_1.getNodeType().getNodeBehavior();
            producer10_1_1_1_1.beginProduction(prodInstance10_1_1_1_1, super_element, i, total_iterations, iterationContext);

            // end reference
            if (producer10_1_1_1_1.endProduction(prodInstance10_1_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_1_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to IStaticDiagram
            NodeInstance navInstance10_1_2 = new NodeInstance();
            navInstance10_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance10_1_2.setContext(activationContext);
            navInstance10_1_2.setInputMetaclass(IModelTree.class);
            navInstance10_1_2.setOutputMetaclass(IStaticDiagram.class);
            navInstance10_1_2.setParameter("sort", true);
            // Only static diagrams carrying the "collaboration" stereotype are kept, unlike the
            // other finders, which use "None".
            navInstance10_1_2.setParameter("outputStereotype", "collaboration");
            navInstance10_1_2.setParameter("sequenceMode", true);
            navInstance10_1_2.setParameter("parentFilterStereotype", "None");
            navInstance10_1_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigator10_1_2 = (INavigationBehavior) navInstance10_1_2.getNodeType().getNodeBehavior();
            AbstractList navigated10_1_2 = navigator10_1_2.navigate(navInstance10_1_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_1_2);

            for (int j = 0; j < navigated10_1_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_1_2.get(j)));

                // add m10_1_1_1 node
                this.m10_1_1_1((IElement) navigated10_1_2.get(j), j, navigated10_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to composite structure diagrams with the same settings as m10_1_1, so every
     * diagram listed there also gets a section here.
     */
    private void m10_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by smartfinder to ICompositeStructureDiagram
            NodeInstance navInstance10_2 = new NodeInstance();
            navInstance10_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navInstance10_2.setContext(activationContext);
            navInstance10_2.setInputMetaclass(IModelTree.class);
            navInstance10_2.setOutputMetaclass(ICompositeStructureDiagram.class);
            navInstance10_2.setParameter("sort", true);
            navInstance10_2.setParameter("outputStereotype", "None");
            navInstance10_2.setParameter("sequenceMode", true);
            navInstance10_2.setParameter("parentFilterStereotype", "None");
            navInstance10_2.setParameter("inputStereotype", "None");
            INavigationBehavior navigator10_2 = (INavigationBehavior) navInstance10_2.getNodeType().getNodeBehavior();
            AbstractList navigated10_2 = navigator10_2.navigate(navInstance10_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_2);

            for (int j = 0; j < navigated10_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_2.get(j)));

                // add m10_2_1 node
                this.m10_2_1((IElement) navigated10_2.get(j), j, navigated10_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce collaboration section
            NodeInstance prodInstance10_2_1 = new NodeInstance();
            prodInstance10_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            prodInstance10_2_1.setContext(activationContext);
            prodInstance10_2_1.setBookmark(true);
            prodInstance10_2_1.setParameter("startOnNewPage", true);
            // The heading text is a literal prefix followed by the name resolved from the current
            // diagram.
            prodInstance10_2_1.setParameter("text", "[Collaboration]: $Name");
            prodInstance10_2_1.setParameter("removeEmptySection", true);
            prodInstance10_2_1.setParameter("sectionStyle", "Titre n+1");
            prodInstance10_2_1.setParameter("numbering", true);
            prodInstance10_2_1.setParameter("showIcon", false);
            prodInstance10_2_1.setParameter("alternativeText", "");
            IProductionBehavior producer10_2_1 = (IProductionBehavior) prodInstance10_2_1.getNodeType().getNodeBehavior();
            producer10_2_1.beginProduction(prodInstance10_2_1, super_element, i, total_iterations, iterationContext);

            // add m13 node
            this.m13(super_element, i, total_iterations, iterationContext);

            // add m10_2_1_2 node
            this.m10_2_1_2(super_element, i, total_iterations, iterationContext);

            // add m10_2_1_3 node
            this.m10_2_1_3(super_element, i, total_iterations, iterationContext);

            // add m10_2_1_4 node
            this.m10_2_1_4(super_element, i, total_iterations, iterationContext);

            // end collaboration section
            if (producer10_2_1.endProduction(prodInstance10_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_2_1_2(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // navigate by noteNavigation to INote
            NodeInstance navInstance10_2_1_2 = new NodeInstance();
            navInstance10_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navInstance10_2_1_2.setContext(activationContext);
            navInstance10_2_1_2.setInputMetaclass(IModelElement.class);
            navInstance10_2_1_2.setOutputMetaclass(INote.class);
            // This reads the same "description" notes as m9_2_1_2. Each note becomes one
            // paragraph, and the paragraph is kept even when its content is empty.
            navInstance10_2_1_2.setParameter("noteName", "description");
            navInstance10_2_1_2.setParameter("sort", false);
            navInstance10_2_1_2.setParameter("sequenceMode", true);
            INavigationBehavior navigator10_2_1_2 = (INavigationBehavior) navInstance10_2_1_2.getNodeType().getNodeBehavior();
            AbstractList navigated10_2_1_2 = navigator10_2_1_2.navigate(navInstance10_2_1_2, super_element, i, total_iterations, iterationContext);
            
            // drop nodoc elements from navigated list
            this.filterNodoc(navigated10_2_1_2);

            for (int j = 0; j < navigated10_2_1_2.size(); j++) {
                iterationContext.addContext(new IterationContext((IElement) navigated10_2_1_2.get(j)));

                // add m10_2_1_2_1 node
                this.m10_2_1_2_1((IElement) navigated10_2_1_2.get(j), j, navigated10_2_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m10_2_1_2_1(IElement super_element, int i, int total_iterations, IterationContext iterationContext) throws TemplateNodeException {
        try {

            // produce note content paragraph
            NodeInstance prodInstance10_2_1_2_1 = new NodeInstance();
            prodInstance10_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            prodInstance10_2_1_2_1.setContext(activationContext);
            prodInstance10_2_1_2_1.setParameter("text", "$Content");
            prodInstance10_2_1_2_1.setParameter("paragraphStyle", "Texte");
            prodInstance10_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            prodInstance10_2_1_2_1.setParameter("removeEmptyParagraph", false);
            IProductionBehavior producer10_2_1_2_1 = (IProductionBehavior) prodInstance10_2_1_2_1.getNodeType().getNodeBehavior();
            producer10_2_1_2_1.beginProduction(prodInstance10_2_1_2_1, super_element, i, total_iterations, iterationContext);

            // end note content paragraph
            if (producer10_2_1_2_1.endProduction(prodInstance10_2_1_2_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

}
