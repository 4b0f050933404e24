package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {


    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Each generated method builds one template node, runs it against the current element and
     * passes the element's own index and size on to its children. All child output is produced
     * between beginProduction and endProduction, so it lands inside this paragraph.
     */
    private void m8_1_10_1_2_2_3_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","Interaction ");
            node_3.setParameter("paragraphStyle","Normal");
            node_3.setParameter("characterStyle","Policepardfaut");
            node_3.setParameter("removeEmptyParagraph",false);
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            m8_1_10_1_2_2_3_1_1(instance_2, index_3, size_3, context);
            // The production count grows only when endProduction returns true. Nodes that produced
            // nothing are left out of the total.
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_3_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the element's name into the enclosing "Interaction " paragraph, just after the fixed
     * text.
     */
    private void m8_1_10_1_2_2_3_1_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","$Name");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Picks the communication interactions reachable from the current element and writes one
     * paragraph per match. When nothing matches, the loop body never runs and no output is
     * produced.
     */
    private void m8_1_10_1_2_2_4(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node_3.setContext(activationContext);
            node_3.setInputMetaclass(ICommunicationInteraction.class);
            node_3.setOutputMetaclass(ICommunicationInteraction.class);
            node_3.setParameter("sort",false);
            node_3.setParameter("nameFilter","");
            node_3.setParameter("sequenceMode",true);
            node_3.setParameter("parentFilterStereotype","None");
            node_3.setParameter("inputStereotype","None");
            final INavigationBehavior behavior = (INavigationBehavior) node_3.getNodeType().getNodeBehavior();
            // navigate returns a list that filterNodoc then changes in place. The list is read
            // only after filtering, so any element it removes produces no paragraph.
            final AbstractList<IElement> instances_3 = behavior.navigate(node_3, instance_2, index_3, size_3, context);
            this.filterNodoc(instances_3);
            for (int nodeIndex_3=0; nodeIndex_3<instances_3.size(); nodeIndex_3++) {
                // A nested iteration context is pushed for each element, so "$" references in the
                // children resolve against that element. It is popped right after, so the next
                // element starts from the parent context.
                context.addContext(new IterationContext(instances_3.get(nodeIndex_3)));
                m8_1_10_1_2_2_4_1(instances_3.get(nodeIndex_3), nodeIndex_3, instances_3.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per communication interaction: the fixed label, then the name added by the
     * child reference node.
     */
    private void m8_1_10_1_2_2_4_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","CommunicationInteraction ");
            node_3.setParameter("paragraphStyle","Normal");
            node_3.setParameter("characterStyle","Policepardfaut");
            node_3.setParameter("removeEmptyParagraph",false);
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            m8_1_10_1_2_2_4_1_1(instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Name reference appended inside the communication interaction paragraph.
     */
    private void m8_1_10_1_2_2_4_1_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","$Name");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_4_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same filtering pattern as the interaction branch, applied to state machines. Elements are
     * processed in navigation order because sorting is off.
     */
    private void m8_1_10_1_2_2_5(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node_3.setContext(activationContext);
            node_3.setInputMetaclass(IStateMachine.class);
            node_3.setOutputMetaclass(IStateMachine.class);
            node_3.setParameter("sort",false);
            node_3.setParameter("nameFilter","");
            node_3.setParameter("sequenceMode",true);
            node_3.setParameter("parentFilterStereotype","None");
            node_3.setParameter("inputStereotype","None");
            final INavigationBehavior behavior = (INavigationBehavior) node_3.getNodeType().getNodeBehavior();
            final AbstractList<IElement> instances_3 = behavior.navigate(node_3, instance_2, index_3, size_3, context);
            this.filterNodoc(instances_3);
            for (int nodeIndex_3=0; nodeIndex_3<instances_3.size(); nodeIndex_3++) {
                context.addContext(new IterationContext(instances_3.get(nodeIndex_3)));
                m8_1_10_1_2_2_5_1(instances_3.get(nodeIndex_3), nodeIndex_3, instances_3.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_5", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per state machine: the label "State Machine " followed by its name.
     */
    private void m8_1_10_1_2_2_5_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","State Machine ");
            node_3.setParameter("paragraphStyle","Normal");
            node_3.setParameter("characterStyle","Policepardfaut");
            node_3.setParameter("removeEmptyParagraph",false);
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            m8_1_10_1_2_2_5_1_1(instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_5_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Name reference appended inside the state machine paragraph.
     */
    private void m8_1_10_1_2_2_5_1_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","$Name");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_10_1_2_2_5_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the attribute table for the current element. Only headerTitle0 and headerTitle1 carry
     * titles, which matches nbLines set to 2. The remaining header parameters are set empty, and
     * the node receives them all the same.
     */
    private void m8_1_11(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node_3.setContext(activationContext);
            node_3.setParameter("headerTitle39","");
            node_3.setParameter("headerTitle38","");
            node_3.setParameter("headerTitle36","");
            node_3.setParameter("headerTitle37","");
            node_3.setParameter("headerTitle34","");
            node_3.setParameter("headerTitle35","");
            node_3.setParameter("headerTitle32","");
            node_3.setParameter("tableWithHeader",true);
            node_3.setParameter("headerTitle33","");
            node_3.setParameter("headerTitle30","");
            node_3.setParameter("headerTitle31","");
            node_3.setParameter("headerAlignment","CENTER");
            node_3.setParameter("tableStyle","ListeclaireAccent1");
            node_3.setParameter("headerTitle28","");
            node_3.setParameter("headerTitle27","");
            node_3.setParameter("headerTitle29","");
            node_3.setParameter("headerTitle23","");
            node_3.setParameter("headerTitle24","");
            node_3.setParameter("headerTitle25","");
            node_3.setParameter("headerTitle26","");
            node_3.setParameter("headerTitle20","");
            node_3.setParameter("horizontal",true);
            node_3.setParameter("headerTitle21","");
            node_3.setParameter("headerTitle22","");
            node_3.setParameter("headerTitle19","");
            node_3.setParameter("headerTitle18","");
            node_3.setParameter("headerTitle17","");
            node_3.setParameter("headerTitle16","");
            node_3.setParameter("headerTitle10","");
            node_3.setParameter("headerTitle11","");
            node_3.setParameter("headerTitle14","");
            node_3.setParameter("headerTitle15","");
            node_3.setParameter("headerTitle0","Name");
            node_3.setParameter("headerTitle12","");
            node_3.setParameter("headerTitle1","Description");
            node_3.setParameter("headerTitle13","");
            node_3.setParameter("headerTitle2","");
            node_3.setParameter("headerTitle3","");
            node_3.setParameter("headerTitle4","");
            node_3.setParameter("headerTitle5","");
            node_3.setParameter("headerTitle6","");
            node_3.setParameter("headerTitle7","");
            node_3.setParameter("headerTitle8","");
            node_3.setParameter("headerTitle9","");
            node_3.setParameter("headerTitle49","");
            node_3.setParameter("nbLines",2);
            // "$Name" in the caption is resolved against the element the table is produced for,
            // not against its attributes.
            node_3.setParameter("caption","Attributes of Constraint Block \"$Name\"");
            node_3.setParameter("headerTitle40","");
            node_3.setParameter("tableAlignment","BOTH");
            node_3.setParameter("headerTitle42","");
            node_3.setParameter("headerTitle41","");
            node_3.setParameter("headerTitle44","");
            node_3.setParameter("headerTitle43","");
            node_3.setParameter("headerTitle46","");
            node_3.setParameter("headerTitle45","");
            node_3.setParameter("headerTitle48","");
            node_3.setParameter("headerTitle47","");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            // Rows are produced by the child navigation between beginProduction and endProduction.
            // With no attributes left after filtering, the table holds only its header.
            m8_1_11_1(instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the classifier to its attributes through the "Part" relation. Each attribute
     * becomes one table row, with cell 0 from m8_1_11_1_1 and cell 1 from m8_1_11_1_2.
     */
    private void m8_1_11_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node_3.setContext(activationContext);
            node_3.setInputMetaclass(IClassifier.class);
            node_3.setOutputMetaclass(IAttribute.class);
            node_3.setParameter("sort",false);
            node_3.setParameter("outputStereotype","None");
            node_3.setParameter("relation","Part");
            node_3.setParameter("sequenceMode",true);
            node_3.setParameter("inputStereotype","None");
            final INavigationBehavior behavior = (INavigationBehavior) node_3.getNodeType().getNodeBehavior();
            // filterNodoc runs before the loop, so index and size passed to each child count only
            // the elements left after filtering. With 3 attributes of which 1 is filtered out, the
            // children see indices 0 and 1 and a size of 2.
            final AbstractList<IElement> instances_3 = behavior.navigate(node_3, instance_2, index_3, size_3, context);
            this.filterNodoc(instances_3);
            for (int nodeIndex_3=0; nodeIndex_3<instances_3.size(); nodeIndex_3++) {
                // Every addContext here is paired with removeContext once the children return. If
                // a child throws, the pop is skipped, but the exception then leaves this method,
                // so the loop never sees an unbalanced stack.
                context.addContext(new IterationContext(instances_3.get(nodeIndex_3)));
                // The same attribute feeds both table cells, so cells 0 and 1 of a row always
                // describe one element.
                final IElement instance_3 = instances_3.get(nodeIndex_3);
                m8_1_11_1_1(instance_3, nodeIndex_3, instances_3.size(), context);
                m8_1_11_1_2(instance_3, nodeIndex_3, instances_3.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell. Its text is empty, and its content is built in order by the children: name, "
     * : ", multiplicity in brackets, a space, then the type name. Reordering the calls reorders
     * the text, for example "speed : [0..1] Real".
     */
    private void m8_1_11_1_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node_3.setContext(activationContext);
            node_3.setParameter("insertionEnabled",true);
            node_3.setParameter("alignment","LEFT");
            node_3.setParameter("text","");
            node_3.setParameter("paragraphStyle","Normal");
            node_3.setParameter("characterStyle","None");
            // This column index must stay in step with headerTitle0 ("Name") in the enclosing
            // table.
            node_3.setParameter("columnIndex",0);
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            m8_1_11_1_1_1(instance_2, index_3, size_3, context);
            m8_1_11_1_1_2(instance_2, index_3, size_3, context);
            m8_1_11_1_1_3(instance_2, index_3, size_3, context);
            m8_1_11_1_1_4(instance_2, index_3, size_3, context);
            m8_1_11_1_1_5(instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_11_1_1_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","$Name");
            node_3.setParameter("characterStyle","None");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_11_1_1_2(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node_3.setContext(activationContext);
            node_3.setParameter("text"," : ");
            node_3.setParameter("characterStyle","None");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_11_1_1_3(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node_3.setContext(activationContext);
            // Both bounds come from the attribute. An attribute with bounds 1 and * gives
            // "[1..*]".
            node_3.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");
            node_3.setParameter("characterStyle","None");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_11_1_1_4(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node_3.setContext(activationContext);
            node_3.setParameter("text"," ");
            node_3.setParameter("characterStyle","None");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the attribute's "Type" relation to general classes and writes each one's name. An
     * attribute whose type is not a general class adds nothing after the space.
     */
    private void m8_1_11_1_1_5(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node_3.setContext(activationContext);
            node_3.setInputMetaclass(IAttribute.class);
            node_3.setOutputMetaclass(IGeneralClass.class);
            node_3.setParameter("sort",false);
            node_3.setParameter("outputStereotype","None");
            node_3.setParameter("relation","Type");
            node_3.setParameter("sequenceMode",true);
            node_3.setParameter("inputStereotype","None");
            final INavigationBehavior behavior = (INavigationBehavior) node_3.getNodeType().getNodeBehavior();
            final AbstractList<IElement> instances_3 = behavior.navigate(node_3, instance_2, index_3, size_3, context);
            this.filterNodoc(instances_3);
            for (int nodeIndex_3=0; nodeIndex_3<instances_3.size(); nodeIndex_3++) {
                // Pushes the type as the current context, so the child's "$Name" gives the type's
                // name rather than the attribute's.
                context.addContext(new IterationContext(instances_3.get(nodeIndex_3)));
                m8_1_11_1_1_5_1(instances_3.get(nodeIndex_3), nodeIndex_3, instances_3.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Type name written into the same column 0 cell, after the multiplicity.
     */
    private void m8_1_11_1_1_5_1(IElement instance_2, int index_3, int size_3, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance node_3 = new NodeInstance();
            node_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node_3.setContext(activationContext);
            node_3.setParameter("text","$Name");
            node_3.setParameter("characterStyle","None");
            final IProductionBehavior behavior = (IProductionBehavior) node_3.getNodeType().getNodeBehavior();
            behavior.beginProduction(node_3, instance_2, index_3, size_3, context);
            if (behavior.endProduction(node_3, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_11_1_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }


}
