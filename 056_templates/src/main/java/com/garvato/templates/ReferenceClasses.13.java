/*
 * Turns model elements into document content by building publisher node instances and running them
 * directly. Navigation nodes (note, filter, smart relation and external-document lookups) compute
 * a list of related model objects. Each list item is pushed onto the shared IterationContext, the
 * child method for that item runs, and the item is popped again. Production nodes (diagram,
 * paragraph, external document) write output between beginProduction and endProduction, and each
 * one that reports success raises the production count on the shared activationContext. Any
 * non-template exception is logged, then rethrown as a TemplateNodeException tagged with the
 * failing method's node ID.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every method takes the same four arguments: the model object being processed, its position and
 * count within the parent's list, and the iteration context stack. Each method therefore works the
 * same way whether it is called from a loop or directly.
 */
public class ReferenceClasses implements ITemplate {
    /**
     * Attached to every node through setContext. It is also the counter that each successful
     * production increments, so it accumulates totals across all methods of this class.
     */
    private final ActivationContext activationContext;
    /**
     * Receives the full exception before it is reduced to its localized message and wrapped, so
     * the stack trace survives only in this log.
     */
    private final ILogService logger;

    /**
     * Diagram
     */
    private void m11_1_3_4_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Emits one diagram for sourceNode. The try covers the whole node so that any failure is
        // reported under this node's ID.
        try {
            // ADD A DIAGRAM captioned with its name
            NodeInstance node = new NodeInstance();
            // This type string decides which behaviour getNodeType returns. The cast below assumes
            // a production behaviour; a navigation type here would throw ClassCastException, which
            // the generic catch wraps under this ID.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            // The script text defines getMapping returning the element it receives unchanged, so
            // each hyperlink in the diagram targets the represented element itself.
            node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            node.setParameter("resizingPolicy", "DOCUMENT");
            node.setParameter("isMapSpecified", false);
            // Per the comment above, the caption is the diagram's name.
            node.setParameter("caption", "$Name");
            node.setParameter("hasProduced", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // beginProduction receives the source object and its position, but endProduction gets
            // only the node and context. It works from what begin set up, so the two calls must
            // stay paired and in this order.
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            // Only a true result is counted; a false result leaves the production count unchanged
            // and raises no error.
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            // The full exception is logged first, because the wrapper below keeps only the
            // localized message, the node ID and the class name.
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_4_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Description notes
     */
    private void m11_1_3_4_2(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Walks the notes of sourceNode named "description" and emits one paragraph per note
        // through m11_1_3_4_2_1.
        try {
            // for each item in (select notes where name = "description")
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            // Input and output metaclasses: it accepts any ModelElement and yields Note objects,
            // so the list items passed to the child are notes.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // The source object's own index and total are forwarded so the navigation sees the
            // same position the caller was given.
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            // Called on the list that the loop then walks, so the loop sees the list as this call
            // leaves it.
            filterNodoc(context_item_1);
            // The index and the list size go to the child. For example, three notes produce the
            // calls (note0, 0, 3), (note1, 1, 3) and (note2, 2, 3). An empty list produces no
            // output at all.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                // Each item is pushed before its child runs and popped right after. The push and
                // pop must stay paired so that later siblings see the parent's context depth.
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                m11_1_3_4_2_1(context_item_1.get(idx_item_1), idx_item_1, context_item_1.size(), context);
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_4_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Content
     */
    private void m11_1_3_4_2_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Emits one paragraph holding the note's content, where sourceNode is the note chosen by
        // the navigation above.
        try {
            // ADD A PARAGRAPH WITH TEXT$Content
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Per the comment above, the text is the note's content.
            node.setParameter("text", "$Content");
            // This flag is false in every paragraph node in this class.
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_4_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * state machine
     */
    private void m11_1_4(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Selects the state machines reachable from sourceNode. For each one it writes a heading,
        // its description notes, an empty paragraph and its "Product" diagrams, in that order.
        try {
            // for each item in (select state machine)
            NodeInstance node = new NodeInstance();
            // A filter node whose input and output metaclasses are both StateMachine, so every
            // item it yields is a state machine.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(StateMachine.class);
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            filterNodoc(context_item_1);
            // The order of the four calls in this body fixes the document order for each machine.
            // All four receive the same index and size, so each child sees the machine's position,
            // not a position of its own.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                // The alias names the current item for the four calls below; it is the same object
                // that was just pushed onto the context.
                MObject state_machine = context_item_1.get(idx_item_1);
                // ADD A PARAGRAPH WITH TEXTMachine à états "$Name"
                m11_1_4_1(state_machine, idx_item_1, context_item_1.size(), context);

                // for each item in (select notes where name = "description")
                m11_1_4_2(state_machine, idx_item_1, context_item_1.size(), context);

                // ADD A PARAGRAPH WITH TEXT
                m11_1_4_3(state_machine, idx_item_1, context_item_1.size(), context);

                // for each item in (select diagrams related to the state machine by "Product")
                m11_1_4_4(state_machine, idx_item_1, context_item_1.size(), context);

                // The pop comes only after all four children have run, so the notes and diagrams
                // for a machine are all processed with that machine on the context.
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Machine à états "$Name"
     */
    private void m11_1_4_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Writes the heading for one state machine, using a paragraph style distinct from the
        // Normal style of the body text.
        try {
            // ADD A PARAGRAPH WITH TEXTMachine à états "$Name"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            // The escaped quotes put the name inside double quotes; a machine named X gives the
            // text Machine à états "X".
            node.setParameter("text", "Machine à états \"$Name\"");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * state machine's description
     */
    private void m11_1_4_2(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Same note walk as m11_1_3_4_2, but here sourceNode is the current state machine, so only
        // that machine's "description" notes are emitted, via m11_1_4_2_1.
        try {
            // for each item in (select notes where name = "description")
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // The list depends only on the machine passed in; the machine's index and total are
            // passed through to the navigation.
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            filterNodoc(context_item_1);
            // Each note is pushed on top of the machine's context entry, so its paragraph is
            // produced with the note innermost.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                m11_1_4_2_1(context_item_1.get(idx_item_1), idx_item_1, context_item_1.size(), context);
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Content
     */
    private void m11_1_4_2_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Emits the content of one state machine's description note as a Normal paragraph.
        try {
            // ADD A PARAGRAPH WITH TEXT$Content
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Per the comment above, the text is the note's content.
            node.setParameter("text", "$Content");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Empty paragraph
     */
    private void m11_1_4_3(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Called between the description notes and the diagrams for each machine, so one empty
        // paragraph separates them even when a machine has no notes.
        try {
            // ADD A PARAGRAPH WITH TEXT
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * State machine diagrams
     */
    private void m11_1_4_4(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        try {
            // for each item in (select diagrams related to the state machine by "Product")
            NodeInstance node = new NodeInstance();
            // A smart navigation node, from StateMachine to AbstractDiagram, that follows the
            // relation named "Product". Only diagrams linked that way are listed.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(AbstractDiagram.class);
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            // Changing this name changes which diagrams are found. No other relation is consulted.
            node.setParameter("relation", "Product");
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            filterNodoc(context_item_1);
            // For each diagram found, the picture is emitted first and its description notes
            // second. A machine with no linked diagrams produces nothing here.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                // The current diagram becomes the source for both children. The machine itself is
                // reachable only through the outer context entry.
                MObject diagram = context_item_1.get(idx_item_1);
                // ADD A DIAGRAM captioned with its name
                m11_1_4_4_1(diagram, idx_item_1, context_item_1.size(), context);

                // for each item in (select notes of the diagram where name = "description")
                m11_1_4_4_2(diagram, idx_item_1, context_item_1.size(), context);

                // Pops the diagram entry, leaving the machine's entry on top for the next diagram
                // in the loop.
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram
     */
    private void m11_1_4_4_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Same diagram output as m11_1_3_4_1, applied to a diagram reached through the "Product"
        // relation. Errors are reported under its own node ID.
        try {
            // ADD A DIAGRAM captioned with its name
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            // The mapping script again returns the element unchanged, so hyperlinks lead to the
            // represented elements.
            node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            node.setParameter("resizingPolicy", "DOCUMENT");
            node.setParameter("isMapSpecified", false);
            node.setParameter("caption", "$Name");
            node.setParameter("hasProduced", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // The diagram's position among the machine's diagrams is passed as index and total.
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_4_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram description notes
     */
    private void m11_1_4_4_2(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Lists the "description" notes attached to the diagram itself, not to the state machine,
        // because sourceNode here is the diagram.
        try {
            // for each item in (select notes of the diagram where name = "description")
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            // ModelElement is the declared input, which the diagram passed in satisfies.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            filterNodoc(context_item_1);
            // Each note is pushed above the diagram entry and the machine entry, three levels deep
            // at most within m11_1_4.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                m11_1_4_4_2_1(context_item_1.get(idx_item_1), idx_item_1, context_item_1.size(), context);
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_4_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Content
     */
    private void m11_1_4_4_2_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Emits a diagram note's content as a Normal paragraph. It is the same settings as the
        // other note-content paragraphs apart from its node ID.
        try {
            // ADD A PARAGRAPH WITH TEXT$Content
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Per the comment above, the text is the note's content.
            node.setParameter("text", "$Content");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_4_4_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Notes and external documents
     */
    private void m12(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Runs two sections on the same sourceNode: the notes first, then the external documents.
        // It creates no node of its own.
        try {
            // NOTES
            m12_1(sourceNode, index, total, context);

            // Documents externes
            m12_2(sourceNode, index, total, context);

            // Reached only if both sections finish; a failure in the notes section stops the
            // external-documents section from running.
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * NOTES
     */
    private void m12_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Lists sourceNode's notes named "description" and writes each through m12_1_1.
        try {
            // for each item in (select notes where name = "description")
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // The navigation receives the position that m12 was given, because m12 adds no level
            // of its own.
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            filterNodoc(context_item_1);
            // Same push, call, pop pattern as the other walks. An empty list adds nothing to the
            // document.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                m12_1_1(context_item_1.get(idx_item_1), idx_item_1, context_item_1.size(), context);
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Content
     */
    private void m12_1_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Writes a note's content with the "Texte" paragraph style and the "Policepardfaut"
        // character style. Every other note paragraph in this class uses Normal and None.
        try {
            // ADD A PARAGRAPH WITH TEXT$Content
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            // Per the comment above, the text is the note's content.
            node.setParameter("text", "$Content");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Documents externes
     */
    private void m12_2(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Lists sourceNode's external documents named "description" and emits each one through
        // m12_2_1.
        try {
            // for each item in (select ExternDocuments where name = "description")
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            // Output metaclass ExternDocument, so each list item is an external document rather
            // than a note.
            node.setOutputMetaclass(ExternDocument.class);
            node.setParameter("sequenceMode", true);
            // The external-document filter uses its own parameter key, externDocName, not the
            // noteName key of the note walks.
            node.setParameter("externDocName", "description");
            node.setParameter("sort", false);
            INavigationBehavior navigationBehaviour = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            java.util.List<? extends MObject> context_item_1  = navigationBehaviour.navigate(node, sourceNode, index, total, context);
            filterNodoc(context_item_1);
            // The document's position within the filtered list is passed as index and total to the
            // production call below.
            for(int idx_item_1 = 0 ; idx_item_1<context_item_1.size() ; idx_item_1++) {
                context.addContext(new IterationContext(context_item_1.get(idx_item_1)));
                m12_2_1(context_item_1.get(idx_item_1), idx_item_1, context_item_1.size(), context);
                context.removeContext();
            };

            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Extern document
     */
    private void m12_2_1(MObject sourceNode, int index, int total, IterationContext context)  throws TemplateNodeException {
        // Emits one external document for sourceNode.
        try {
            // ADD EXTERN DOCUMENT
            NodeInstance node = new NodeInstance();
            // No parameters are set on this node, unlike every other production node here. Its
            // output depends only on the document and the context.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(this.activationContext);
            IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // The same begin-then-end pairing as the other production nodes. The count rises only
            // if endProduction returns true.
            productionBehavior.beginProduction(node, sourceNode, index, total, context);
            boolean _result  = productionBehavior.endProduction(node, context);
            if(_result)
                this.activationContext.incrementProductionCount();
            return;
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            // Wrapped under "12_2_1", the deepest ID on this path, which the pass-through catches
            // in m12_2 and m12 keep unchanged.
            throw new TemplateNodeException("12_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

}
