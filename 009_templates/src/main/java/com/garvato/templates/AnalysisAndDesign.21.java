package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template built as a tree of nodes. Each method creates one node, configures it with
 * fixed parameters, runs it against the current element, and calls its children while it is open.
 * The numeric suffix of a method is the node's id, and that id is what the method reports in a
 * TemplateNodeException.
 */
public class AnalysisAndDesign implements ITemplate {
    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Writes the current element's name via "$Name" as a reference. It has no children, so begin
     * and end production run back to back.
     */
    private void m7_1_10_1_2_2_2_1_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            // The production count goes up only when endProduction reports true, so nodes that
            // produce nothing are not counted.
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Selects the interactions reachable from the element, keeping their order because
     * "sequenceMode" is true and "sort" is false. It emits one "Interaction" paragraph per result.
     * An empty result produces nothing.
     */
    private void m7_1_10_1_2_2_3(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(IInteraction.class);
            instance.setOutputMetaclass(IInteraction.class);
            instance.setParameter("sort", false);
            instance.setParameter("nameFilter", "");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> res = navigationBehavior.navigate(instance, element, index, iC, context);
            // The list is filtered in place before the loop, so the loop bounds and the iC passed
            // to each child are the size after filtering.
            filterNodoc(res);

            // Each child receives its position i and the total count. For three results the
            // children see (0,3), (1,3) and (2,3).
            for (int i = 0; i < res.size(); i++) {
                // An iteration context for the selected element is pushed before the child runs
                // and popped right after. The push and pop must stay paired, so the stack is back
                // at its previous depth for the next element.
                context.addContext(new IterationContext(res.get(i)));
                IElement selectedElement = res.get(i);
                m7_1_10_1_2_2_3_1(selectedElement, i, res.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_3", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Opens a "Normal" paragraph starting with the literal "Interaction ". The name reference is
     * produced inside it, because the child runs between begin and end production. For an
     * interaction named Login the paragraph reads "Interaction Login".
     */
    private void m7_1_10_1_2_2_3_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "Interaction ");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "Policepardfaut");
            // With "removeEmptyParagraph" set to false, the paragraph is kept even if its contents
            // come out empty.
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);
            // This child must run before endProduction so its text lands inside this paragraph
            // rather than after it.
            m7_1_10_1_2_2_3_1_1(element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_2_2_3_1_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Same pattern as the interaction filter, restricted to communication interactions. Each
     * result gets a "CommunicationInteraction <name>" paragraph.
     */
    private void m7_1_10_1_2_2_4(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ICommunicationInteraction.class);
            instance.setOutputMetaclass(ICommunicationInteraction.class);
            instance.setParameter("sort", false);
            instance.setParameter("nameFilter", "");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> res = navigationBehavior.navigate(instance, element, index, iC, context);
            filterNodoc(res);

            for (int i = 0; i < res.size(); i++) {
                context.addContext(new IterationContext(res.get(i)));
                IElement selectedElement = res.get(i);
                m7_1_10_1_2_2_4_1(selectedElement, i, res.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_4", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_2_2_4_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "CommunicationInteraction ");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);
            m7_1_10_1_2_2_4_1_1(element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_4_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_2_2_4_1_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_4_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Same pattern, restricted to state machines. Each result gets a "State Machine <name>"
     * paragraph.
     */
    private void m7_1_10_1_2_2_5(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(IStateMachine.class);
            instance.setOutputMetaclass(IStateMachine.class);
            instance.setParameter("sort", false);
            instance.setParameter("nameFilter", "");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> res = navigationBehavior.navigate(instance, element, index, iC, context);
            filterNodoc(res);

            for (int i = 0; i < res.size(); i++) {
                context.addContext(new IterationContext(res.get(i)));
                IElement selectedElement = res.get(i);
                m7_1_10_1_2_2_5_1(selectedElement, i, res.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_5", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_2_2_5_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "State Machine ");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);
            m7_1_10_1_2_2_5_1_1(element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_5_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_2_2_5_1_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_2_2_5_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Builds the attribute table for a class. Only header columns 0 ("Name") and 1 ("Description")
     * have titles. Header titles 2 to 49 are set empty, so those columns are left without titles.
     */
    private void m7_1_11(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            instance.setContext(activationContext);
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle33", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle21", "");
            instance.setParameter("headerTitle22", "");
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle0", "Name");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle1", "Description");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            // "nbLines" is set to 2.
            instance.setParameter("nbLines", 2);
            // "$Name" in the caption refers to the element this table is produced for. For a class
            // Car the caption reads Attributes of Class "Car".
            instance.setParameter("caption", "Attributes of Class \"$Name\"");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);
            // Rows are produced by the navigation child while the table is open. If the class has
            // no attributes, the table's begin and end production still run.
            m7_1_11_1(element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the classifier to its attributes through the "Part" relation, in model order.
     * Every attribute goes through the same two child nodes.
     */
    private void m7_1_11_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(IClassifier.class);
            instance.setOutputMetaclass(IAttribute.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Part");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> res = navigationBehavior.navigate(instance, element, index, iC, context);
            filterNodoc(res);

            for (int i = 0; i < res.size(); i++) {
                context.addContext(new IterationContext(res.get(i)));
                IElement selectedElement = res.get(i);
                // Both children see the same attribute, index and count. Their call order decides
                // what they produce, in that order, for each attribute.
                m7_1_11_1_1(selectedElement, i, res.size(), context);
                m7_1_11_1_2(selectedElement, i, res.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Cell in column 0. Its content comes only from the character children: "text" is empty here,
     * and "insertionEnabled" is true.
     */
    private void m7_1_11_1_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);
            // The character nodes run in this order, and their texts are produced in the same
            // order. For an attribute speed with multiplicity 0..1, the first four produce "speed
            // : [0..1] ".
            m7_1_11_1_1_1(element, index, iC, context);
            m7_1_11_1_1_2(element, index, iC, context);
            m7_1_11_1_1_3(element, index, iC, context);
            m7_1_11_1_1_4(element, index, iC, context);
            m7_1_11_1_1_5(element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_11_1_1_1(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_11_1_1_2(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", " : ");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11_1_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_11_1_1_3(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            // "$MultiplicityMin" and "$MultiplicityMax" are written inside literal brackets joined
            // by "..".
            instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11_1_1_3", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_11_1_1_4(IElement element, int index, int iC, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            // A single space follows the multiplicity text.
            instance.setParameter("text", " ");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, element, index, iC, context);

            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_11_1_1_4", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }
}
