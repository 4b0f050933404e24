package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mN method builds and runs one template node. The digits in its name match the node id
 * passed to TemplateNodeException, so a failure report points back to the node that raised it.
 * Keep the name and the id string in step when renaming or moving a node.
 */
public class ComponentCatalog implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * This node writes "$Value" as a character run in the "Accentuation" style, for the element it
     * is given. It holds no loop and no children.
     */
    private void m5_3_11_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_11_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node selects the "TogafService_serviceTimes" tagged values of an IInterface and runs
     * m5_3_12_1 for each one. "sort" is false, so the navigation's own order is kept.
     */
    private void m5_3_12(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_serviceTimes");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            // childElements is filtered in place before the loop reads it. Both size() and get()
            // then work on the reduced list. An empty result skips the loop and produces nothing
            // for this node.
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                // Each child's context is pushed just before its subtree runs and popped just
                // after. Siblings therefore never see each other's element, and the stack depth is
                // the same before and after the loop. removeContext is not in a finally block, so
                // the pop is skipped when the subtree throws.
                iterationContext.addContext(nodeIterationContext);
                // The outer iterationContext is passed on, not nodeIterationContext. The child
                // reaches the current element through the context just added. The count is the
                // size after filterNodoc, so indices run 0..size-1 over kept elements only. For
                // example, with three tagged values and one removed, the children see count 2 and
                // indices 0 and 1.
                m5_3_12_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The cause is only logged at debug level. The wrapped exception carries just its
            // localized message, not the original exception.
            logger.debug(e);

            throw new TemplateNodeException("5_3_12", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node navigates from a tagged value to its ITagParameter elements through the "Actual"
     * relation, with no stereotype filter on input or output. Each parameter becomes one list
     * item.
     */
    private void m5_3_12_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_12_1_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node writes one level-1 list item labelled "Service Time : ". Its value follows in the
     * same item.
     */
    private void m5_3_12_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Service Time : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            // The nested character node runs between beginProduction and endProduction of the list
            // item. This places the "$Value" run inside the item, after its label. Moving the call
            // outside this pair would emit the value as a separate run.
            m5_3_12_1_1_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            // The production count only goes up when endProduction reports true. A node that
            // yields no output leaves the count unchanged.
            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    private void m5_3_12_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_12_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node does the same as m5_3_12 for the "TogafService_peakProfileShortTerm" tagged value.
     * Only the tag name and the label in m5_3_13_1_1 differ.
     */
    private void m5_3_13(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_peakProfileShortTerm");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_13_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node goes from the tagged value to its ITagParameter elements, the same way as
     * m5_3_12_1.
     */
    private void m5_3_13_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_13_1_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node writes a level-1 list item labelled "Peak Profile Short Term : ", followed by the
     * parameter value.
     */
    private void m5_3_13_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Peak Profile Short Term : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            m5_3_13_1_1_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    private void m5_3_13_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_13_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node does the same as m5_3_12 for the "TogafService_peakProfileLongTerm" tagged value.
     */
    private void m5_3_14(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_peakProfileLongTerm");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_14_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node goes from the tagged value to its ITagParameter elements, the same way as
     * m5_3_12_1.
     */
    private void m5_3_14_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_3_14_1_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node writes a level-1 list item for the long-term peak profile. The label text holds
     * two spaces before the colon, and they appear in the output as written.
     */
    private void m5_3_14_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Peak Profile Long Term  : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            m5_3_14_1_1_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    private void m5_3_14_1_1_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_3_14_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node selects the "description" notes of the current model element. Each note gets one
     * paragraph from m5_4_1. If there is no such note, nothing is written.
     */
    private void m5_4(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m5_4_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_4", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node writes the note's "$Content" as a "Texte" paragraph. "removeEmptyParagraph" is
     * false, so an empty note still produces a paragraph.
     */
    private void m5_4_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("5_4_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * The heading must come before the description paragraphs. Swapping these two calls would put
     * the text above its title. Neither call pushes a context, so both work on the same current
     * element.
     */
    private void m6(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            
            m6_1(iterationElement, iterationIndex, iterationCount, iterationContext);

            m6_2(iterationElement, iterationIndex, iterationCount, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6", "ComponentCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * This node writes the section heading in the "Soustitre" style, with "$Name" filled from the
     * current element.
     */
    private void m6_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            // The trailing "\r\n" is part of the paragraph text and is passed to the node as it
            // stands.
            node.setParameter("text", "Donnée de Service $Name\r\n");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node lists the "description" notes again, this time under the heading written by m6_1.
     * It works like m5_4.
     */
    private void m6_2(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate to output elements
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList childElements = behavior.navigate(node, iterationElement, iterationIndex, iterationCount, iterationContext);
            filterNodoc(childElements);

            for (int nodeIndex = 0; nodeIndex < childElements.size(); nodeIndex++) {
                IElement currentChild = (IElement) childElements.get(nodeIndex);
                IterationContext nodeIterationContext = new IterationContext(currentChild);
                iterationContext.addContext(nodeIterationContext);
                m6_2_1(currentChild, nodeIndex, childElements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6_2", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

    /**
     * This node writes one note's content. It matches m5_4_1, so empty notes still yield a
     * paragraph.
     */
    private void m6_2_1(IElement iterationElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, iterationElement, iterationIndex, iterationCount, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);

            throw new TemplateNodeException("6_2_1", "ComponentCatalog", e.getLocalizedMessage());
        }
    }

}
