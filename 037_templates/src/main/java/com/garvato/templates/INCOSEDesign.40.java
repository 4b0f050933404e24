package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template for a document section, built as a tree of node methods. Each method sets up one
 * NodeInstance for a paragraph, diagram, filter or navigation node, then either produces output
 * for one element or navigates to child elements and calls the methods one level deeper for each
 * child. The underscore-separated suffix of each method name is the identifier passed to
 * TemplateNodeException when that node fails.
 */
public class INCOSEDesign implements ITemplate {

    /**
     * Shared by every node in the template. It is set as the context of each NodeInstance, and its
     * production count goes up once for each node whose endProduction returns true.
     */
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Paragraph node that writes the element's "$Content" in Normal style. removeEmptyParagraph is
     * false, so an empty content still leaves a paragraph in the output.
     */
    private void m14_1_2_4_2_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // The cast holds only because ParagraphType is a production node. Changing the node
            // type class to a navigation type would make this line throw ClassCastException, which
            // is then wrapped below.
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            // The count goes up only when endProduction reports that something was produced. A
            // node that yields nothing leaves the count unchanged.
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_2_4_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Filter node over IInteraction elements reached from the current element. For each
     * interaction, in order, it emits a subtitle, the description notes, an empty spacer paragraph
     * and the diagrams.
     */
    private void m14_1_3 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInteraction.class);
            node.setOutputMetaclass(IInteraction.class);
            node.setParameter("sort", false);
            // An empty name filter together with "None" stereotypes places no name or stereotype
            // restriction on the filter. sort is false, so the output keeps the order returned by
            // navigate.
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            // filterNodoc runs before the loop reads the list size. The indices and totals passed
            // to the children therefore describe the list as it stands after that call.
            filterNodoc(outputelements);
            // Each child receives its position and the list size as elementIndex and elementTotal.
            // For example, three interactions are passed as (0,3), (1,3) and (2,3).
            for (int i = 0; i < outputelements.size(); i++) {
                // Pushes the child onto the iteration context so that node parameters such as
                // "$Name" resolve against it. removeContext below must stay paired with this call,
                // or later iterations would resolve against a stale element.
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                IElement childElement = outputelements.get(i);
                // The four calls run in a fixed order: subtitle, notes, blank paragraph, diagrams.
                // Reordering them reorders the generated document.
                m14_1_3_1(childElement, i, outputelements.size(), iterationContext);
                m14_1_3_2(childElement, i, outputelements.size(), iterationContext);
                m14_1_3_3(childElement, i, outputelements.size(), iterationContext);
                m14_1_3_4(childElement, i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Subtitle paragraph in the "Soustitre" style. "$Name" is resolved against the interaction
     * that the caller pushed onto the iteration context.
     */
    private void m14_1_3_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "Interaction \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from any IModelElement to its notes named "description". Each note found is
     * written as its own paragraph.
     */
    private void m14_1_3_2 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            // Only notes with this exact name are taken. Notes under any other name are not
            // emitted.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                // Unlike the filter loops, this loop passes outputelements.get(i) directly, so the
                // pushed context and the produced element are the same note.
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                m14_1_3_2_1(outputelements.get(i), i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one description note's "$Content" as a Normal paragraph.
     */
    private void m14_1_3_2_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with empty text. Because removeEmptyParagraph is false, it still produces a blank
     * paragraph, which separates the notes from the diagrams that follow.
     */
    private void m14_1_3_3 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from an interaction to the diagrams related to it through the "product"
     * relation. Each diagram is then rendered with its own notes.
     */
    private void m14_1_3_4 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInteraction.class);
            // The input metaclass matches the elements produced by the filter in m14_1_3. Calling
            // this node with a different input type relies on navigate to handle the mismatch.
            node.setOutputMetaclass(IAbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                IElement childElement = outputelements.get(i);
                // Each diagram is emitted first and its description notes second. This keeps every
                // note below the diagram it belongs to.
                m14_1_3_4_1(childElement, i, outputelements.size(), iterationContext);
                m14_1_3_4_2(childElement, i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram node that renders the current diagram in a Normal paragraph, with a caption taken
     * from the diagram's "$Name".
     */
    private void m14_1_3_4_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            // hasProduced starts as false for each new NodeInstance. No state carries over between
            // diagrams, because a fresh node is built on every call.
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as m14_1_3_2, but here the input element is a diagram, so only the
     * diagram's own "description" notes are written.
     */
    private void m14_1_3_4_2 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                m14_1_3_4_2_1(outputelements.get(i), i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_4_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one diagram description note's "$Content" as a Normal paragraph.
     */
    private void m14_1_3_4_2_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_3_4_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Mirror of m14_1_3 for IStateMachine elements. It uses the same filter settings and the same
     * fixed order of child nodes: subtitle, notes, spacer, diagrams.
     */
    private void m14_1_4 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            // The input and output metaclass are both IStateMachine, so the filter passes only
            // state machines. Interactions are handled separately by m14_1_3.
            node.setInputMetaclass(IStateMachine.class);
            node.setOutputMetaclass(IStateMachine.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                IElement childElement = outputelements.get(i);
                m14_1_4_1(childElement, i, outputelements.size(), iterationContext);
                m14_1_4_2(childElement, i, outputelements.size(), iterationContext);
                m14_1_4_3(childElement, i, outputelements.size(), iterationContext);
                m14_1_4_4(childElement, i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Subtitle paragraph for a state machine in the "Soustitre" style, using the name of the
     * element currently on the iteration context.
     */
    private void m14_1_4_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "State Machine \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the state machine's "description" notes, one paragraph per note, in the order
     * returned by navigate.
     */
    private void m14_1_4_2 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                m14_1_4_2_1(outputelements.get(i), i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one state machine description note's "$Content" as a Normal paragraph.
     */
    private void m14_1_4_2_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Blank spacer paragraph that separates a state machine's notes from its diagrams. It is kept
     * even though it is empty, because removeEmptyParagraph is false.
     */
    private void m14_1_4_3 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a state machine to its diagrams through the "product" relation. For each
     * diagram it renders the diagram and then the diagram's notes.
     */
    private void m14_1_4_4 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IStateMachine.class);
            node.setOutputMetaclass(IAbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                IElement childElement = outputelements.get(i);
                // The diagram is rendered before its notes, which matches the order used for
                // interaction diagrams in m14_1_3_4.
                m14_1_4_4_1(childElement, i, outputelements.size(), iterationContext);
                m14_1_4_4_2(childElement, i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Renders one state machine diagram with its name as the caption, in the Normal paragraph
     * style.
     */
    private void m14_1_4_4_1 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, elementIndex, elementTotal, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the "description" notes attached to the current state machine diagram, passing each
     * note to m14_1_4_4_2_1.
     */
    private void m14_1_4_4_2 (
            IElement element,
            int elementIndex,
            int elementTotal,
            IterationContext iterationContext
        )
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputelements = nodeBehavior.navigate(node, element, elementIndex, elementTotal, iterationContext);
            filterNodoc(outputelements);
            for (int i = 0; i < outputelements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputelements.get(i)));
                m14_1_4_4_2_1(outputelements.get(i), i, outputelements.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_4_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

}
