package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/*
 * Template that writes the activity and state machine diagrams of a model
 * into a document.
 */
public class CarnetDeDiagrammes implements ITemplate {

    /** The activation context */
    private ActivationContext activationContext;

    /** The log4j logger instance */
    private Logger logger;

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m3_2_1_2_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("3_2_1_2_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m3_2_1_3(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("3_2_1_3", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m3_2_1_4(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("caption", "");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("3_2_1_4", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the activity diagram list and the activity diagram details.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            m4_1(elementToWrite, index, total, context);
            m4_2(elementToWrite, index, total, context);

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node.setContext(activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m4_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the activity diagrams and writes a list item for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IActivityDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m4_1_1_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list item to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m4_1_1_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_1_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_1_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the activity diagrams and writes a section for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IActivityDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m4_2_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a section to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[Activité]: $Name");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m13(elementToWrite, index, total, context);
            m4_2_1_2(elementToWrite, index, total, context);
            m4_2_1_3(elementToWrite, index, total, context);
            m4_2_1_4(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the description notes and writes a paragraph for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_2(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m4_2_1_2_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_2", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_2_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_2_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_3(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_3", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m4_2_1_4(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("caption", "");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("4_2_1_4", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the state machine diagram list and the state machine diagram details.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            m5_1(elementToWrite, index, total, context);
            m5_2(elementToWrite, index, total, context);

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node.setContext(activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m5_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the state machine diagrams and writes a list item for each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IStateMachineDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m5_1_1_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a list item to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            m5_1_1_1_1(elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the document from this node.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_1_1_1_1(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior nodebeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodebeh.beginProduction(node, elementToWrite, index, total, context);

            if(nodebeh.endProduction(node, context))
                activationContext.incrementProductionCount();

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_1_1_1_1", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the state machine diagrams and writes the details of each.
     * @param elementToWrite the element that the generation proceeds on
     * @param index the index of the element in its navigated set
     * @param total total elements in navigated set
     * @param context the iteration context
     * @throws TemplateNodeException on tplate production error
     */
    private void m5_2(IElement elementToWrite, int index, int total, IterationContext context) throws TemplateNodeException {
        try {

            // Do not edit this method unless you know what you are doing
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IStateMachineDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodebeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList elementsList = nodebeh.navigate(node, elementToWrite, index, total, context);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                context.addContext(new IterationContext((IElement)elementsList.get(i)));
                m5_2_1((IElement)elementsList.get(i), i, elementsList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException tplNodeExecption) {
            throw tplNodeExecption;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("5_2", "CarnetDeDiagrammes", exception.getLocalizedMessage());
        }
    }
}
