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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template built as a tree of nodes. Each private method handles one node, and its id is
 * the method name without the leading "m". A child's id extends its parent's id by one more "_n"
 * segment. Production nodes write output between beginProduction and endProduction. Navigation
 * nodes compute a list of elements and run their children once per element. All nodes share this
 * template's activationContext and logger.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * The activation context related to this node
     */
    private final ActivationContext activationContext;

    /**
     * The logger
     */
    private final DocumentPublisherLogService logger;
    
    /*################ Embedded tasks ##################*/
    
    /**
     * 7_1_10_1_1_5_1 : CommaSeparatedList
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_5_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Comma-separated list node. Its three children run between beginProduction and
        // endProduction, so what they produce lands inside the list. All three receive the same
        // scope element, index and count that this node was given.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            // The type class string selects the node type and therefore the behavior. It must name
            // a production type, because the behavior is cast to IProductionBehavior below. A
            // navigation type here fails with ClassCastException, which the generic catch turns
            // into a TemplateNodeException for this node.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            // The context and parameters are set before the behavior is fetched and started,
            // because beginProduction receives this nodeInstance and reads its setup from it.
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Only separator carries a value. The start and end separators are empty strings, in
            // contrast with node 7_1_10_1_2_2_1_1, which sets a start separator and leaves
            // separator empty.
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: compute subnodes
            // Iterate on all subnodes
            m7_1_10_1_1_5_1_1(fromScope, iScopeElement, scopeElementCout, iterationCtx);
            // Child order is output order: the ParameterPassing text, then the name, then the type
            // navigation. Reordering these calls reorders the produced text.
            m7_1_10_1_1_5_1_2(fromScope, iScopeElement, scopeElementCout, iterationCtx);
            m7_1_10_1_1_5_1_3(fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            // Failures already wrapped by a child pass through unchanged. They are therefore
            // logged once and keep the id of the deepest failing node instead of being rewrapped
            // with this node's id.
            throw tne;
        } catch (Exception e) {
            // Any other exception is logged here before being wrapped, including a
            // ClassCastException from a mismatched behavior type.
            this.logger.error(e);
            // The id argument must equal this method's node id, so keep them in step when copying
            // a node method. getLocalizedMessage() returns null for exceptions created without a
            // message, and that null is what gets passed on.
            throw new TemplateNodeException("7_1_10_1_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_1_5_1_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_5_1_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Leaf production node with no children, so it emits only its own text. It is the only
        // node in this template set to the "Emphaseple" style apart from the see-also list.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // The text ends with a space, as does the $Name text in the next sibling. The $Name
            // text under the type navigation has no trailing space.
            nodeInstance.setParameter("text", "$ParameterPassing ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_1_5_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * 7_1_10_1_1_5_1_2 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_5_1_2(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Leaf production node, the second child of the comma-separated list. It runs with the
        // list's own scope element, not a navigated one.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_1_5_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * 7_1_10_1_1_5_1_3 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_5_1_3(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Navigation from a Parameter to GeneralClass elements through the "Type" relation.
        // Navigation nodes never call incrementProductionCount themselves; only the production
        // nodes they run do.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Input and output metaclasses are set alongside the relation name. Changing the
            // relation usually means changing the output metaclass to match.
            nodeInstance.setInputMetaclass(Parameter.class);
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");


            // Get the node behavior
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: compute navigation
            List<? extends MObject> navElements = nodeBehavior.navigate(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: filter out "nodoc" elements
            this.filterNodoc(navElements);

            // Step 3: iterate on each navigated element
            for (int i = 0; i < navElements.size(); ++i) {
                // The loop reads navElements after filterNodoc, so the index i and count passed
                // down refer only to the elements still in the list. Each addContext is paired
                // with removeContext, so the next element and the caller see the context stack as
                // it was before.
                iterationCtx.addContext(new IterationContext(navElements.get(i)));
                // The navigated element becomes the child's scope in place of fromScope. An empty
                // list runs no child, so this node then produces nothing.
                m7_1_10_1_1_5_1_3_1(navElements.get(i), i, navElements.size(), iterationCtx);
                iterationCtx.removeContext();
            }


        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_1_5_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * 7_1_10_1_1_5_1_3_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_5_1_3_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Production node run once per navigated GeneralClass, with that class as its scope. Its
        // index and count are those of the navigation loop, not of the enclosing list.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_1_5_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * 7_1_10_1_1_6 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_6(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Leaf production node with a fixed ")" text. It uses characterStyle "None" rather than
        // the named styles used by the list nodes.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", ")");
            nodeInstance.setParameter("characterStyle", "None");


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_1_6", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * 7_1_10_1_2 : TableCell
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Table cell for column index 1. Its content comes from two children: first the
        // "description" notes, then the owned behaviors. Both run before endProduction, so their
        // output goes into this cell.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // insertionEnabled and alignment are passed as-is to the cell node type. text is an
            // empty string, so the cell's content comes only from the children.
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: compute subnodes
            // Iterate on all subnodes
            m7_1_10_1_2_1(fromScope, iScopeElement, scopeElementCout, iterationCtx);
            // Runs after the notes child has fully finished, including its context pops, so both
            // children start from the same iteration context.
            m7_1_10_1_2_2(fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Navigation from a ModelElement to its Note elements, configured with noteName
        // "description". Each resulting note becomes the scope of one paragraph child.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);


            // Get the node behavior
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: compute navigation
            List<? extends MObject> navElements = nodeBehavior.navigate(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: filter out "nodoc" elements
            this.filterNodoc(navElements);

            // Step 3: iterate on each navigated element
            for (int i = 0; i < navElements.size(); ++i) {
                // Same pairing as the other loops: push the note's context, produce, then pop
                // before the next note.
                iterationCtx.addContext(new IterationContext(navElements.get(i)));
                m7_1_10_1_2_1_1(navElements.get(i), i, navElements.size(), iterationCtx);
                iterationCtx.removeContext();
            }


        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_1_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_1_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // One paragraph per navigated note. removeEmptyParagraph is false here, unlike the
        // paragraph in 7_1_10_1_2_2_1, which sets it to true.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Navigation from an Operation to Behavior elements through the "OwnedBehavior" relation.
        // Each navigated behavior is handed to five children in turn.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Behavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");


            // Get the node behavior
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: compute navigation
            List<? extends MObject> navElements = nodeBehavior.navigate(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: filter out "nodoc" elements
            this.filterNodoc(navElements);

            // Step 3: iterate on each navigated element
            for (int i = 0; i < navElements.size(); ++i) {
                // The context for the current behavior is pushed once and popped only after the
                // fifth child. All five children therefore see the same context and receive the
                // same element, index and count.
                iterationCtx.addContext(new IterationContext(navElements.get(i)));
                // Iterate on all subnodes
                MObject theMReference = navElements.get(i);
                // Call order is output order for the five children; the list paragraph comes
                // before the filtered activity and interaction paragraphs.
                m7_1_10_1_2_2_1(theMReference, i, navElements.size(), iterationCtx);
                m7_1_10_1_2_2_2(theMReference, i, navElements.size(), iterationCtx);
                m7_1_10_1_2_2_3(theMReference, i, navElements.size(), iterationCtx);
                m7_1_10_1_2_2_4(theMReference, i, navElements.size(), iterationCtx);
                m7_1_10_1_2_2_5(theMReference, i, navElements.size(), iterationCtx);
                iterationCtx.removeContext();
            }


        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Paragraph with empty text whose only content comes from its list child. It is the only
        // paragraph in this template with removeEmptyParagraph set to true.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", true);


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: compute subnodes
            // Iterate on all subnodes
            m7_1_10_1_2_2_1_1(fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_1_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_1_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // List node with an empty separator and a non-empty startSeparator. It has no children, so
        // this template adds no list items of its own here.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Voir aussi:");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");
            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_2 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_2(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Filter node with Activity as both input and output metaclass, applied to the behavior
        // passed in. Each element it keeps becomes the scope of one paragraph. Node 7_1_10_1_2_2_3
        // is configured the same way for Interaction.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Activity.class);
            nodeInstance.setOutputMetaclass(Activity.class);
            nodeInstance.setParameter("sort", false);
            // nameFilter and parentFilterStereotype are passed through to the filter node type
            // unchanged.
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");


            // Get the node behavior
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: compute navigation
            List<? extends MObject> navElements = nodeBehavior.navigate(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: filter out "nodoc" elements
            this.filterNodoc(navElements);

            // Step 3: iterate on each navigated element
            for (int i = 0; i < navElements.size(); ++i) {
                // The index and count passed down come from the filtered list, not from the
                // owned-behavior loop above. That is why each kept activity is numbered starting
                // at zero.
                iterationCtx.addContext(new IterationContext(navElements.get(i)));
                m7_1_10_1_2_2_2_1(navElements.get(i), i, navElements.size(), iterationCtx);
                iterationCtx.removeContext();
            }


        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_2_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_2_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Paragraph with fixed leading text followed by a reference child. The child runs before
        // endProduction, so the reference ends up in the same paragraph as the text.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // The trailing space in the fixed text separates it from the reference produced by the
            // child node.
            nodeInstance.setParameter("text", "Activité ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: compute subnodes
            // Iterate on all subnodes
            m7_1_10_1_2_2_2_1_1(fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_2_1_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_2_1_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Reference node with only a text parameter. Unlike the other production nodes here, it
        // sets no characterStyle or paragraphStyle.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_3 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_3(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Same structure as node 7_1_10_1_2_2_2, but with Interaction in place of Activity. It is
        // called right after that node, on the same behavior.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Interaction.class);
            nodeInstance.setOutputMetaclass(Interaction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");


            // Get the node behavior
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: compute navigation
            List<? extends MObject> navElements = nodeBehavior.navigate(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: filter out "nodoc" elements
            this.filterNodoc(navElements);

            // Step 3: iterate on each navigated element
            for (int i = 0; i < navElements.size(); ++i) {
                // Push and pop around each kept interaction, matching the other navigation loops.
                iterationCtx.addContext(new IterationContext(navElements.get(i)));
                m7_1_10_1_2_2_3_1(navElements.get(i), i, navElements.size(), iterationCtx);
                iterationCtx.removeContext();
            }


        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_3_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_3_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Paragraph with fixed leading text followed by a reference child. Its setup matches the
        // activity paragraph in 7_1_10_1_2_2_2_1 except for the text.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Intéraction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);


            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step 2: compute subnodes
            // Iterate on all subnodes
            m7_1_10_1_2_2_3_1_1(fromScope, iScopeElement, scopeElementCout, iterationCtx);

            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 7_1_10_1_2_2_3_1_1 : node
     *
     * @param fromScope        scope
     * @param iScopeElement    scope element index
     * @param scopeElementCout scope element count
     * @param iterationCtx     current IterationContext
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_2_2_3_1_1(MObject fromScope, int iScopeElement, int scopeElementCout, IterationContext iterationCtx) throws TemplateNodeException {
        // Reference node producing $Name for the current interaction. Its structure matches node
        // 7_1_10_1_2_2_2_1_1.
        try {
            // Node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            // Get the node behavior
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Step 1: begin production
            nodeBehavior.beginProduction(nodeInstance, fromScope, iScopeElement, scopeElementCout, iterationCtx);


            // Step n+1 end production
            if (nodeBehavior.endProduction(nodeInstance, iterationCtx))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
