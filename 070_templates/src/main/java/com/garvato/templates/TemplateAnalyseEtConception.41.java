/*
 * Generates document content from a UML model by running a tree of publishing nodes, one private
 * method per node. Each method builds a fresh NodeInstance bound to the shared activationContext
 * and sets its node type class and parameters. A production node then writes output through
 * beginProduction and endProduction. A navigation node instead gets a list of model elements,
 * passes it through filterNodoc and, for each element, pushes an IterationContext, calls its child
 * node methods in a fixed order and pops the context. Any failure surfaces as a
 * TemplateNodeException tagged with the node id of the method where it first occurred.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate so the publisher can drive these node methods; all of them share the two
 * final fields below and keep no other state between calls.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Shared by every node built here: each NodeInstance gets it through setContext, and it holds
     * the production count that successful production nodes increment.
     */
    private final ActivationContext activationContext;

    /**
     * Receives every exception that is not already a TemplateNodeException, just before that
     * exception is wrapped and rethrown.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Production node that writes a paragraph with an empty text parameter in the Normal style for
     * the current element; since removeEmptyParagraph is false, the paragraph is requested even
     * with nothing in it.
     */
    private void m18_1_3_3(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // With this false, the node is not asked to drop the paragraph when the text resolves
            // to nothing, which is what makes the empty text above produce a spacer.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // The concrete behavior comes from the node type named by setNodeTypeClass, so the
            // class name string must match a node type whose behavior implements
            // IProductionBehavior or this cast fails and is wrapped below.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Passes the element together with its position and the size of the list it came from,
            // so the node can see where it sits in its parent's iteration.
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            // The production count rises only when endProduction reports true; a node that ends
            // without producing leaves the count unchanged.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // Rethrown unchanged so the node id set by the deepest failing method is kept rather
            // than replaced by this method's id on the way up.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Wraps any other exception with this node's id and the template class name, so a
            // failure in the publisher's node code can be traced back to the method that set the
            // node up.
            throw new TemplateNodeException("18_1_3_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that, from an Interaction, follows the Product relation to its
     * AbstractDiagram elements and, for each one, emits the diagram and then that diagram's
     * description notes.
     */
    private void m18_1_3_4(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input and output metaclasses bound the navigation: it starts from an Interaction
            // and yields AbstractDiagram elements only.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // With sort false and sequenceMode true, the list order is whatever the navigation
            // returns, and the children run element by element in that order.
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // As with production nodes, the cast relies on the named node type providing an
            // INavigationBehavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The current element's own position and size are passed in, while its children
            // receive new ones computed from the returned list.
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            // filterNodoc receives the list before the loop, and the loop then runs over the list
            // exactly as filterNodoc leaves it, reading its size again on each pass.
            this.filterNodoc(elementsList);
            // Each child gets its index and the list size: for three diagrams the calls receive
            // (0, 3), (1, 3) and (2, 3).
            for (int ix=0; ix < elementsList.size(); ix++) {
                // Pushing a context for the diagram before the child calls and popping it after
                // keeps the context stack balanced, with one push and one pop per element.
                context.addContext(new IterationContext(elementsList.get(ix)));
                final MObject e = elementsList.get(ix);
                // The diagram is produced before its notes, so in the output each diagram image
                // comes first and its descriptions follow it.
                this.m18_1_3_4_1(e, ix, elementsList.size(), context);
                this.m18_1_3_4_2(e, ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node that inserts the given diagram as an image in the Normal style, resized by
     * the DOCUMENT policy, with a caption parameter of "$Name".
     */
    private void m18_1_3_4_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("isMapSpecified", false);
            nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
            // The mapping script passed below returns the element it is given unchanged, while
            // isMapSpecified is set to false for this node.
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n" + 
                    "# It must return a valid element, or 'None'.\r\n" + 
                    "# elt the element reprensented in the diagram.\r\n" + 
                    "# diagram the diagram the element is unmasked in.\r\n" + 
                    "def getMapping(self, elt, diagram):\r\n" + 
                    "\treturn elt\r\n");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that gathers the Note elements named "description" on a model element and
     * writes each one as a paragraph through m18_1_3_4_2_1.
     */
    private void m18_1_3_4_2(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            // Only notes whose name parameter is "description" are requested; the same note
            // navigation setup recurs in m18_1_4_2, m18_1_4_4_2 and m19_1.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                // The note itself becomes the element of the pushed context, and its index and the
                // note count are passed down to the paragraph child.
                context.addContext(new IterationContext(elementsList.get(ix)));
                this.m18_1_3_4_2_1(elementsList.get(ix), ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node that writes one paragraph in the Normal style for the given note, with the
     * text parameter set to "$Content".
     */
    private void m18_1_3_4_2_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that keeps StateMachine elements and, for each one, runs four children in a
     * fixed order: a Soustitre title paragraph, its description notes, an empty spacer paragraph
     * and then its diagrams.
     */
    private void m18_1_4(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            // A filter node whose input and output metaclass are both StateMachine, so it selects
            // among state machines rather than moving to a different kind of element.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            // Because the list is filtered before the loop, the position and size given to the
            // children count only the state machines that remain.
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                context.addContext(new IterationContext(elementsList.get(ix)));
                final MObject e = elementsList.get(ix);
                // The four calls share the same element, index and size, and their order fixes the
                // layout: title, description, spacer, diagrams.
                this.m18_1_4_1(e, ix, elementsList.size(), context);
                this.m18_1_4_2(e, ix, elementsList.size(), context);
                this.m18_1_4_3(e, ix, elementsList.size(), context);
                this.m18_1_4_4(e, ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node for the state machine's title line, using the Soustitre paragraph style with
     * a text parameter that embeds "$Name" in quotes.
     */
    private void m18_1_4_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // The accented characters are written as Unicode escapes, so the source stays ASCII
            // while the paragraph text keeps its accents.
            nodeInstance.setParameter("text", "Machine \u00e0 \u00e9tats \"$Name\"");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as m18_1_3_4_2, applied here to the state machine so that its
     * description notes follow its title.
     */
    private void m18_1_4_2(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                context.addContext(new IterationContext(elementsList.get(ix)));
                this.m18_1_4_2_1(elementsList.get(ix), ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one description note of a state machine as a Normal paragraph with the text parameter
     * set to "$Content".
     */
    private void m18_1_4_2_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Spacer paragraph between a state machine's description and its diagrams, built like
     * m18_1_3_3 with an empty text parameter and removeEmptyParagraph false.
     */
    private void m18_1_4_3(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that follows the Product relation from the state machine to its
     * AbstractDiagram elements and, for each one, emits the diagram and then its description
     * notes.
     */
    private void m18_1_4_4(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Same setup as m18_1_3_4 except that the input metaclass is StateMachine instead of
            // Interaction.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                context.addContext(new IterationContext(elementsList.get(ix)));
                final MObject e = elementsList.get(ix);
                // As in m18_1_3_4, each diagram image comes before its own description paragraphs.
                this.m18_1_4_4_1(e, ix, elementsList.size(), context);
                this.m18_1_4_4_2(e, ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one state machine diagram, with the same parameters and the same mapping script as
     * m18_1_3_4_1.
     */
    private void m18_1_4_4_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("isMapSpecified", false);
            nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n" + 
                    "# It must return a valid element, or 'None'.\r\n" + 
                    "# elt the element reprensented in the diagram.\r\n" + 
                    "# diagram the diagram the element is unmasked in.\r\n" + 
                    "def getMapping(self, elt, diagram):\r\n" + 
                    "\treturn elt\r\n");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation for a diagram reached from a state machine, passing each "description" note
     * to m18_1_4_4_2_1.
     */
    private void m18_1_4_4_2(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                context.addContext(new IterationContext(elementsList.get(ix)));
                this.m18_1_4_4_2_1(elementsList.get(ix), ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one diagram description note as a Normal paragraph with the text parameter set to
     * "$Content".
     */
    private void m18_1_4_4_2_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Grouping node with no NodeInstance of its own, which runs its two children on the same
     * element, position, size and context.
     */
    private void m19(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {

            // Description notes come first, so they appear before the external documents that
            // m19_2 emits.
            this.m19_1(element, position, size, context);

            // Runs only when m19_1 returns normally: an exception there skips m19_2 and is
            // rethrown or wrapped here with id "19".
            this.m19_2(element, position, size, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("19", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that collects the element's "description" notes and passes each one to
     * m19_1_1 inside its own iteration context.
     */
    private void m19_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                context.addContext(new IterationContext(elementsList.get(ix)));
                this.m19_1_1(elementsList.get(ix), ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("19_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note as a Normal paragraph with the text parameter set to "$Content", with
     * removeEmptyParagraph false as in the other note paragraphs.
     */
    private void m19_1_1(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, position, size, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("19_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that collects the ExternDocument elements named "description" on the model
     * element and passes each to m19_2_1 inside its own iteration context.
     */
    private void m19_2(final MObject element, final int position, final int size, final IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            
            nodeInstance = new NodeInstance();
            // Uses the extern document navigation type, so its output metaclass is ExternDocument
            // rather than Note, and the name parameter is externDocName instead of noteName.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "description");
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementsList = navigationBehavior.navigate(nodeInstance, element, position, size , context);
            // As in every navigation method here, the loop bounds come from the list after
            // filterNodoc has been applied.
            this.filterNodoc(elementsList);
            for (int ix=0; ix < elementsList.size(); ix++) {
                context.addContext(new IterationContext(elementsList.get(ix)));
                // Each document is handed down with its index and the document count, for example
                // (1, 2) for the second of two.
                this.m19_2_1(elementsList.get(ix), ix, elementsList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("19_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
