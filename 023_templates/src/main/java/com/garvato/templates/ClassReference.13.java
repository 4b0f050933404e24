package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/*
 * Generation steps of the ClassReference template: each step builds a node
 * instance, navigates to related elements and produces paragraphs, diagrams,
 * notes and extern documents.
 */
public class ClassReference implements ITemplate {
    /**
     * Shared by every step: each node instance is bound to this context, and each production that
     * reports success bumps its production count.
     */
    private ActivationContext activationContext;
    /**
     * Used only at debug level, to record an unexpected exception before it is rewrapped as a
     * TemplateNodeException.
     */
    private Logger logger;

    /**
     * Emits one paragraph with empty text. Because removeEmptyParagraph is false, the empty
     * paragraph is kept, so this step always adds a blank line unless the production behavior
     * itself declines.
     */
    private void m11_1_3_3(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Keeping this false is what makes the blank paragraph appear at all; setting it to
            // true would let the engine drop it.
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            // The production count only grows when endProduction returns true, so a production
            // that yields nothing leaves the count unchanged.
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * For an interaction target, navigates along the "product" relation to its diagrams, then for
     * each diagram emits the diagram and its description notes.
     */
    private void m11_1_3_4(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "product");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            // Filtering runs before the loop, so the index and the count passed to child steps
            // reflect only the elements that remain. For example, if 3 diagrams are found and 1 is
            // filtered out, the children see iterations 0 and 1 of 2.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each element is pushed as the current iteration context before its child steps
                // run and popped right after, so "$Name" and "$Content" in the children resolve
                // against that element. The push and the pop must stay paired: an exception thrown
                // between them leaves the pushed context in place and propagates.
                iterationContext.addContext(new IterationContext(list.get(i)));
                // The diagram is produced before its notes, which sets the order of the output;
                // swapping these two calls would put the description text above the diagram.
                m11_1_3_4_1(list.get(i), i, list.size(), iterationContext);
                m11_1_3_4_2(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the current diagram with a caption taken from the element's name.
     */
    private void m11_1_3_4_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("paragraphStyle", "Normal");
            // "$Name" is expanded by the production behavior against the target, not as a literal
            // string.
            instance.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the notes named "description" on the current element and emits one paragraph per note.
     */
    private void m11_1_3_4_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            // Only notes of this name are collected; notes with other names produce nothing.
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_3_4_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the content of one description note as a Normal paragraph.
     */
    private void m11_1_3_4_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_3_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Selects state machines under the target and, for each one, emits a heading, its description,
     * a blank line and its diagrams, in that order.
     */
    private void m11_1_4(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
            // Input and output metaclass are the same, so this node acts as a filter that keeps
            // only IStateMachine elements instead of following a relation.
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
            instance.setParameter("sort", false);
            // An empty name filter is passed as given. Whether it matches every name is decided by
            // the filter behavior.
            instance.setParameter("nameFilter", "");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                // These four calls define the layout of each state machine section. Their order is
                // the document order, so reordering them reorders the output.
                m11_1_4_1(list.get(i), i, list.size(), iterationContext);
                m11_1_4_2(list.get(i), i, list.size(), iterationContext);
                m11_1_4_3(list.get(i), i, list.size(), iterationContext);
                m11_1_4_4(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the state machine heading, for example: State Machine "Door".
     */
    private void m11_1_4_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "State Machine \"$Name\"");
            // The paragraph style named here must exist in the output document's styles for the
            // heading to render as intended.
            instance.setParameter("paragraphStyle", "Soustitre");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes of the state machine itself, as opposed to those of its diagrams, which
     * m11_1_4_4_2 handles.
     */
    private void m11_1_4_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_4_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one state machine description note as a Normal paragraph.
     */
    private void m11_1_4_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a kept empty paragraph that separates the description from the diagrams below it.
     */
    private void m11_1_4_3(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "product" relation from the state machine to its diagrams, and emits each
     * diagram followed by its own description notes.
     */
    private void m11_1_4_4(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "product");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_4_4_1(list.get(i), i, list.size(), iterationContext);
                m11_1_4_4_2(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one state machine diagram, captioned with its name.
     */
    private void m11_1_4_4_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes attached to the current diagram. Inside the loop the current context is
     * the diagram, not its state machine.
     */
    private void m11_1_4_4_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m11_1_4_4_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one diagram description note as a Normal paragraph.
     */
    private void m11_1_4_4_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the note paragraphs first, then the extern documents. This fixes their order in the
     * output.
     */
    private void m12(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // If the first call throws, the second one never runs, so no extern documents are
            // emitted for this target.
            m12_1(target, iteration, iterationCount, iterationContext);
            m12_2(target, iteration, iterationCount, iterationContext);
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes of the target, rendered with the body text style.
     */
    private void m12_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m12_1_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the other note paragraphs, this one uses the "Texte" paragraph style and the
     * "Policepardfaut" character style, and both must exist in the output document.
     */
    private void m12_1_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Texte");
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the extern documents named "description" on the target and emits each one.
     */
    private void m12_2(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            instance.setContext(activationContext);
            /* Parameters */
            instance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
            instance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
            instance.setParameter("sort", false);
            // Matches by extern document name, in the same way that noteName matches notes.
            instance.setParameter("externDocName", "description");
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> list = behavior.navigate(instance, target, iteration, iterationCount, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext(list.get(i)));
                m12_2_1(list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document. It sets no parameters, so the output depends only on the target
     * document and the node type's defaults.
     */
    private void m12_2_1(final IElement target, int iteration, int iterationCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            instance.setContext(activationContext);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // As with the other productions, the count is incremented only if endProduction
            // reports that something was produced.
            behavior.beginProduction(instance, target, iteration, iterationCount, iterationContext);
            if (behavior.endProduction(instance, iterationContext) == true) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException tne) {
            throw tne;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

}
