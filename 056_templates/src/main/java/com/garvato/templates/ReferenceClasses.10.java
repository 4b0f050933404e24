package com.garvato.templates;

import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.BehaviorDiagram;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that starts from an operation, finds behavior diagrams for it and writes one section
 * per diagram. Each section holds a paragraph naming the operation behind the diagram's behavior
 * and that operation's owner, then the diagram itself, then the diagram's "description" notes.
 * Every step follows one of two patterns. A navigation step builds a NodeInstance, navigates and
 * loops over the results. A production step calls beginProduction and endProduction around its
 * children.
 */
public class ReferenceClasses implements ITemplate {

    /**
     * Activation context for this template.
     */
    private final ActivationContext activationContext;

    /**
     * Logger for this template.
     */
    private final ILogService logger;


    /**
     * Private step for node 9_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Root of this subtree. The input metaclass is Operation, so parentElement is expected to
        // be an operation, and each BehaviorDiagram found becomes the parent of one section.
        try {

            NodeInstance node9_1 = new NodeInstance();
            node9_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node9_1.setContext(this.activationContext);
            node9_1.setInputMetaclass(Operation.class);
            node9_1.setOutputMetaclass(BehaviorDiagram.class);
            node9_1.setParameter("sequenceMode", true);
            node9_1.setParameter("inputStereotype", "None");
            node9_1.setParameter("outputStereotype", "None");
            node9_1.setParameter("parentFilterStereotype", "None");
            node9_1.setParameter("sort", false);
            // The cast assumes the behavior of the node type named by the class string is a
            // navigation behavior. If it is not, the ClassCastException lands in the generic catch
            // and is reported under "9_1".
            List<? extends MObject> elements9_1 = ((INavigationBehavior) node9_1.getNodeType().getNodeBehavior()) .navigate(node9_1, parentElement, parentIndex, iterationLength, iterationContext);


            // The result is not reassigned, so anything filterNodoc changes must be changed in
            // this same list. The loop reads the size only after this call.
            this.filterNodoc(elements9_1);

            // An empty list skips the loop, so the operation gets no section at all. Each child
            // receives j and the list size. For example, the second of three diagrams arrives as
            // parentIndex 1 with iterationLength 3.
            for (int j = 0; j < elements9_1.size(); j++) {

                // This push and the removeContext after the child call must stay paired for every
                // element, so that each iteration leaves iterationContext as it found it.
                iterationContext.addContext(new IterationContext(elements9_1.get(j)));

                // Node 9_1_1
                this.m9_1_1(elements9_1.get(j), j, elements9_1.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	// This catch must stay ahead of the generic one. An exception already wrapped by a
        	// deeper step then passes through unchanged, keeps the id of the deepest failing node
        	// and is logged only once, by the step that wrapped it.
        	throw e;
		}         
        catch (Exception e) {

            // Any other failure is logged here and wrapped with this step's id and the template
            // name. Only the cause's localized message is carried over, because the constructor
            // receives strings and no cause.
            this.logger.error(e);
            // The id string is the only link from the error back to this step, and it is written
            // out by hand in each step. Keep it equal to the step's node number when copying the
            // pattern.
            throw new TemplateNodeException("9_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // One section per diagram. parentElement is the BehaviorDiagram from the loop in m9_1, so
        // the title text "$Name" is evaluated against that diagram.
        try {

            NodeInstance node9_1_1 = new NodeInstance();
            node9_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node9_1_1.setContext(this.activationContext);
            node9_1_1.setBookmark(true);
            node9_1_1.setParameter("sectionStyle", "Titre n+1");
            node9_1_1.setParameter("numbering", true);
            node9_1_1.setParameter("text", "$Name");
            node9_1_1.setParameter("alternativeText", "");
            node9_1_1.setParameter("startOnNewPage", false);
            node9_1_1.setParameter("removeEmptySection", true);
            node9_1_1.setParameter("showIcon", false);

            IProductionBehavior producer = (IProductionBehavior) node9_1_1.getNodeType().getNodeBehavior();
            // Children receive this step's parentElement, parentIndex and iterationLength
            // unchanged, and no context is pushed for them. All three therefore start from the
            // same diagram. They must be called between beginProduction and endProduction, and
            // their call order (origin paragraph, diagram, notes) is their order in the output.
            producer.beginProduction(node9_1_1, parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_1
            this.m9_1_1_1(parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_2
            this.m9_1_1_2(parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_3
            this.m9_1_1_3(parentElement, parentIndex, iterationLength, iterationContext);

            // The production count rises only when endProduction returns true, not for every
            // section that was begun.
            if (producer.endProduction(node9_1_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Navigates from the diagram through the "Origin" relation to a Behavior. A diagram that
        // yields nothing here gets no origin paragraph, but its picture and notes are still
        // produced.
        try {

            NodeInstance node9_1_1_1 = new NodeInstance();
            node9_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node9_1_1_1.setContext(this.activationContext);
            node9_1_1_1.setInputMetaclass(BehaviorDiagram.class);
            node9_1_1_1.setOutputMetaclass(Behavior.class);
            node9_1_1_1.setParameter("sequenceMode", true);
            node9_1_1_1.setParameter("inputStereotype", "None");
            node9_1_1_1.setParameter("outputStereotype", "None");
            node9_1_1_1.setParameter("sort", false);
            node9_1_1_1.setParameter("relation", "Origin");
            List<? extends MObject> elements9_1_1_1 = ((INavigationBehavior) node9_1_1_1.getNodeType().getNodeBehavior()) .navigate(node9_1_1_1, parentElement, parentIndex, iterationLength, iterationContext);


            this.filterNodoc(elements9_1_1_1);

            // Here j counts behaviors found for one diagram, not diagrams. Children see their
            // position within this list only.
            for (int j = 0; j < elements9_1_1_1.size(); j++) {

                iterationContext.addContext(new IterationContext(elements9_1_1_1.get(j)));

                // Node 9_1_1_1_1
                this.m9_1_1_1_1(elements9_1_1_1.get(j), j, elements9_1_1_1.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Navigates from the behavior through "OwnerOperation" to an Operation. Each operation
        // found produces one paragraph, and a behavior with none produces nothing.
        try {

            NodeInstance node9_1_1_1_1 = new NodeInstance();
            node9_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node9_1_1_1_1.setContext(this.activationContext);
            node9_1_1_1_1.setInputMetaclass(Behavior.class);
            node9_1_1_1_1.setOutputMetaclass(Operation.class);
            node9_1_1_1_1.setParameter("sequenceMode", true);
            node9_1_1_1_1.setParameter("inputStereotype", "None");
            node9_1_1_1_1.setParameter("outputStereotype", "None");
            node9_1_1_1_1.setParameter("sort", false);
            node9_1_1_1_1.setParameter("relation", "OwnerOperation");
            List<? extends MObject> elements9_1_1_1_1 = ((INavigationBehavior) node9_1_1_1_1.getNodeType().getNodeBehavior()) .navigate(node9_1_1_1_1, parentElement, parentIndex, iterationLength, iterationContext);


            this.filterNodoc(elements9_1_1_1_1);

            // The operation is both pushed as context and passed as parentElement. The paragraph
            // and all four of its children are therefore evaluated against it.
            for (int j = 0; j < elements9_1_1_1_1.size(); j++) {

                iterationContext.addContext(new IterationContext(elements9_1_1_1_1.get(j)));

                // Node 9_1_1_1_1_1
                this.m9_1_1_1_1_1(elements9_1_1_1_1.get(j), j, elements9_1_1_1_1.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Writes one paragraph, roughly "provient de <operation> dans la classe <owner>". The
        // paragraph's own text comes first, followed by the operation reference and the class,
        // interface and data type steps, in that order. For an operation op owned by a class C the
        // result reads "provient de op dans la classe C". If the owner is an interface I, it reads
        // "provient de op dans l'interface I".
        try {

            NodeInstance node9_1_1_1_1_1 = new NodeInstance();
            node9_1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node9_1_1_1_1_1.setContext(this.activationContext);
            node9_1_1_1_1_1.setParameter("paragraphStyle", "Texte");
            node9_1_1_1_1_1.setParameter("characterStyle", "Emphaseple");
            node9_1_1_1_1_1.setParameter("text", "provient de ");
            node9_1_1_1_1_1.setParameter("removeEmptyParagraph", false);

            // No context is pushed for the four children, so each of them receives this operation
            // as parentElement. The reference names the operation, and the three owner steps
            // navigate from it.
            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1, parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_1_1_1_1
            this.m9_1_1_1_1_1_1(parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_1_1_1_2
            this.m9_1_1_1_1_1_2(parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_1_1_1_3
            this.m9_1_1_1_1_1_3(parentElement, parentIndex, iterationLength, iterationContext);

            // Node 9_1_1_1_1_1_4
            this.m9_1_1_1_1_1_4(parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Reference to the operation itself, placed right after the paragraph's "provient de "
        // text.
        try {

            NodeInstance node9_1_1_1_1_1_1 = new NodeInstance();
            node9_1_1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node9_1_1_1_1_1_1.setContext(this.activationContext);
            node9_1_1_1_1_1_1.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_1.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_1, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_2.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_2(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Navigates from the operation through "Owner", with the output typed as Class. Each of
        // the three owner steps writes its phrase only when its own navigation returns elements,
        // so the owner's kind decides which phrase appears.
        try {

            NodeInstance node9_1_1_1_1_1_2 = new NodeInstance();
            node9_1_1_1_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node9_1_1_1_1_1_2.setContext(this.activationContext);
            node9_1_1_1_1_1_2.setInputMetaclass(Operation.class);
            node9_1_1_1_1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node9_1_1_1_1_1_2.setParameter("sequenceMode", true);
            node9_1_1_1_1_1_2.setParameter("inputStereotype", "None");
            node9_1_1_1_1_1_2.setParameter("outputStereotype", "None");
            node9_1_1_1_1_1_2.setParameter("sort", false);
            node9_1_1_1_1_1_2.setParameter("relation", "Owner");
            List<? extends MObject> elements9_1_1_1_1_1_2 = ((INavigationBehavior) node9_1_1_1_1_1_2.getNodeType().getNodeBehavior()) .navigate(node9_1_1_1_1_1_2, parentElement, parentIndex, iterationLength, iterationContext);


            this.filterNodoc(elements9_1_1_1_1_1_2);

            // For each owner, the label is written first and the reference second. Swapping the
            // two calls would put the name before "dans la classe ".
            for (int j = 0; j < elements9_1_1_1_1_1_2.size(); j++) {

                iterationContext.addContext(new IterationContext(elements9_1_1_1_1_1_2.get(j)));

                // Node 9_1_1_1_1_1_2_1
                this.m9_1_1_1_1_1_2_1(elements9_1_1_1_1_1_2.get(j), j, elements9_1_1_1_1_1_2.size(), iterationContext);

                // Node 9_1_1_1_1_1_2_2
                this.m9_1_1_1_1_1_2_2(elements9_1_1_1_1_1_2.get(j), j, elements9_1_1_1_1_1_2.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_2_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_2_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        try {

            NodeInstance node9_1_1_1_1_1_2_1 = new NodeInstance();
            node9_1_1_1_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node9_1_1_1_1_1_2_1.setContext(this.activationContext);
            node9_1_1_1_1_1_2_1.setParameter("characterStyle", "Emphaseple");
            // The trailing space separates this label from the reference that follows it in the
            // same paragraph.
            node9_1_1_1_1_1_2_1.setParameter("text", "dans la classe ");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_2_1.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_2_1, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_2_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_2_2.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_2_2(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        try {

            NodeInstance node9_1_1_1_1_1_2_2 = new NodeInstance();
            // Reference to the owner, because the owner from the loop in m9_1_1_1_1_1_2 is the
            // parentElement here.
            node9_1_1_1_1_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node9_1_1_1_1_1_2_2.setContext(this.activationContext);
            node9_1_1_1_1_1_2_2.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_2_2.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_2_2, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_2_2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_2_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_3.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_3(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Same owner navigation as the class step, with the output typed as Interface.
        try {

            NodeInstance node9_1_1_1_1_1_3 = new NodeInstance();
            node9_1_1_1_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node9_1_1_1_1_1_3.setContext(this.activationContext);
            node9_1_1_1_1_1_3.setInputMetaclass(Operation.class);
            node9_1_1_1_1_1_3.setOutputMetaclass(Interface.class);
            node9_1_1_1_1_1_3.setParameter("sequenceMode", true);
            node9_1_1_1_1_1_3.setParameter("inputStereotype", "None");
            node9_1_1_1_1_1_3.setParameter("outputStereotype", "None");
            node9_1_1_1_1_1_3.setParameter("sort", false);
            node9_1_1_1_1_1_3.setParameter("relation", "Owner");
            List<? extends MObject> elements9_1_1_1_1_1_3 = ((INavigationBehavior) node9_1_1_1_1_1_3.getNodeType().getNodeBehavior()) .navigate(node9_1_1_1_1_1_3, parentElement, parentIndex, iterationLength, iterationContext);


            this.filterNodoc(elements9_1_1_1_1_1_3);

            for (int j = 0; j < elements9_1_1_1_1_1_3.size(); j++) {

                iterationContext.addContext(new IterationContext(elements9_1_1_1_1_1_3.get(j)));

                // Node 9_1_1_1_1_1_3_1
                this.m9_1_1_1_1_1_3_1(elements9_1_1_1_1_1_3.get(j), j, elements9_1_1_1_1_1_3.size(), iterationContext);

                // Node 9_1_1_1_1_1_3_2
                this.m9_1_1_1_1_1_3_2(elements9_1_1_1_1_1_3.get(j), j, elements9_1_1_1_1_1_3.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_3_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_3_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        try {

            NodeInstance node9_1_1_1_1_1_3_1 = new NodeInstance();
            node9_1_1_1_1_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node9_1_1_1_1_1_3_1.setContext(this.activationContext);
            node9_1_1_1_1_1_3_1.setParameter("characterStyle", "Emphaseple");
            // The trailing space separates this label from the interface reference that follows
            // it.
            node9_1_1_1_1_1_3_1.setParameter("text", "dans l'interface ");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_3_1.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_3_1, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_3_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_3_2.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_3_2(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        try {

            NodeInstance node9_1_1_1_1_1_3_2 = new NodeInstance();
            node9_1_1_1_1_1_3_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node9_1_1_1_1_1_3_2.setContext(this.activationContext);
            node9_1_1_1_1_1_3_2.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_3_2.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_3_2, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_3_2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_3_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_4.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_4(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Same owner navigation as the class step, with the output typed as DataType.
        try {

            NodeInstance node9_1_1_1_1_1_4 = new NodeInstance();
            node9_1_1_1_1_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node9_1_1_1_1_1_4.setContext(this.activationContext);
            node9_1_1_1_1_1_4.setInputMetaclass(Operation.class);
            node9_1_1_1_1_1_4.setOutputMetaclass(DataType.class);
            node9_1_1_1_1_1_4.setParameter("sequenceMode", true);
            node9_1_1_1_1_1_4.setParameter("inputStereotype", "None");
            node9_1_1_1_1_1_4.setParameter("outputStereotype", "None");
            node9_1_1_1_1_1_4.setParameter("sort", false);
            node9_1_1_1_1_1_4.setParameter("relation", "Owner");
            List<? extends MObject> elements9_1_1_1_1_1_4 = ((INavigationBehavior) node9_1_1_1_1_1_4.getNodeType().getNodeBehavior()) .navigate(node9_1_1_1_1_1_4, parentElement, parentIndex, iterationLength, iterationContext);


            this.filterNodoc(elements9_1_1_1_1_1_4);

            for (int j = 0; j < elements9_1_1_1_1_1_4.size(); j++) {

                iterationContext.addContext(new IterationContext(elements9_1_1_1_1_1_4.get(j)));

                // Node 9_1_1_1_1_1_4_1
                this.m9_1_1_1_1_1_4_1(elements9_1_1_1_1_1_4.get(j), j, elements9_1_1_1_1_1_4.size(), iterationContext);

                // Node 9_1_1_1_1_1_4_2
                this.m9_1_1_1_1_1_4_2(elements9_1_1_1_1_1_4.get(j), j, elements9_1_1_1_1_1_4.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_4_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_4_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        try {

            NodeInstance node9_1_1_1_1_1_4_1 = new NodeInstance();
            node9_1_1_1_1_1_4_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node9_1_1_1_1_1_4_1.setContext(this.activationContext);
            node9_1_1_1_1_1_4_1.setParameter("characterStyle", "Emphaseple");
            // The trailing space separates this label from the data type reference that follows
            // it.
            node9_1_1_1_1_1_4_1.setParameter("text", "dans le type ");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_4_1.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_4_1, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_4_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_4_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_1_1_1_4_2.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_1_1_1_4_2(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        try {

            NodeInstance node9_1_1_1_1_1_4_2 = new NodeInstance();
            node9_1_1_1_1_1_4_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node9_1_1_1_1_1_4_2.setContext(this.activationContext);
            node9_1_1_1_1_1_4_2.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_1_1_1_4_2.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_1_1_1_4_2, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_1_1_1_4_2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1_4_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_2.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_2(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Receives the BehaviorDiagram passed down unchanged from m9_1_1, so the caption "$Name"
        // is evaluated against that diagram.
        try {

            NodeInstance node9_1_1_2 = new NodeInstance();
            node9_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node9_1_1_2.setContext(this.activationContext);
            node9_1_1_2.setParameter("paragraphStyle", "Normal");
            // The mapping is Python source held in a Java string. getMapping returns elt
            // unchanged. Its \r\n breaks and tab indent form the function body, so edit the text
            // as code: losing the tab breaks the def. isMapSpecified is set to false alongside it.
            node9_1_1_2.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            node9_1_1_2.setParameter("resizingPolicy", "DOCUMENT");
            node9_1_1_2.setParameter("isMapSpecified", false);
            node9_1_1_2.setParameter("caption", "$Name");
            node9_1_1_2.setParameter("hasProduced", false);

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_2.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_2, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_3.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_3(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // Navigates from the diagram to its notes. The input metaclass is ModelElement, and
        // noteName selects notes by the name "description". A diagram without such notes produces
        // no paragraphs here.
        try {

            NodeInstance node9_1_1_3 = new NodeInstance();
            node9_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node9_1_1_3.setContext(this.activationContext);
            node9_1_1_3.setInputMetaclass(ModelElement.class);
            node9_1_1_3.setOutputMetaclass(Note.class);
            node9_1_1_3.setParameter("sequenceMode", true);
            node9_1_1_3.setParameter("noteName", "description");
            node9_1_1_3.setParameter("sort", false);
            List<? extends MObject> elements9_1_1_3 = ((INavigationBehavior) node9_1_1_3.getNodeType().getNodeBehavior()) .navigate(node9_1_1_3, parentElement, parentIndex, iterationLength, iterationContext);


            this.filterNodoc(elements9_1_1_3);

            // Each note is pushed as context and passed as parentElement, so the child's
            // "$Content" is evaluated against the note, not the diagram.
            for (int j = 0; j < elements9_1_1_3.size(); j++) {

                iterationContext.addContext(new IterationContext(elements9_1_1_3.get(j)));

                // Node 9_1_1_3_1
                this.m9_1_1_3_1(elements9_1_1_3.get(j), j, elements9_1_1_3.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Private step for node 9_1_1_3_1.
     * 
     * @param parentElement parent element for this subtree.
     * @param parentIndex index of the parent in the iteration.
     * @param iterationLength total number of elements in the current iteration.
     * @param iterationContext current iteration context.
     */
    private void m9_1_1_3_1(MObject parentElement, int parentIndex,
            int iterationLength, IterationContext iterationContext)
            throws TemplateNodeException {

        // One paragraph per note, holding the note's "$Content" in the "Texte" paragraph style.
        try {

            NodeInstance node9_1_1_3_1 = new NodeInstance();
            node9_1_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node9_1_1_3_1.setContext(this.activationContext);
            node9_1_1_3_1.setParameter("paragraphStyle", "Texte");
            node9_1_1_3_1.setParameter("characterStyle", "Policepardfaut");
            node9_1_1_3_1.setParameter("text", "$Content");
            node9_1_1_3_1.setParameter("removeEmptyParagraph", false);

            IProductionBehavior producer = (IProductionBehavior) node9_1_1_3_1.getNodeType().getNodeBehavior();
            producer.beginProduction(node9_1_1_3_1, parentElement, parentIndex, iterationLength, iterationContext);

            if (producer.endProduction(node9_1_1_3_1, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
        	throw e;
		}         
        catch (Exception e) {

            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }


}
