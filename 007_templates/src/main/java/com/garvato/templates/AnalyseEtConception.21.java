package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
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

public class AnalyseEtConception implements ITemplate {
    private Logger logger;
    private ActivationContext activationContext;

    /**
     * Builds a comma-separated list node with the lead-in "Voir aussi:" and empty separator and
     * end separator strings. It has no child nodes, so only the behavior's own output is produced
     * between beginProduction and endProduction.
     */
    private void m7_1_10_1_2_2_1_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                                    node.setContext(activationContext);
                                    node.setParameter("text","");
                                    node.setParameter("startSeparator","Voir aussi:");
                                    node.setParameter("characterStyle","Emphaseple");
                                    node.setParameter("separator","");
                                    node.setParameter("endSeparator","");//$NON-NLS-1$
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                                    // The production count goes up only when endProduction reports
                                    // true. A node whose ending returns false leaves the shared
                                    // count unchanged.
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Keeps the IActivity elements reached from the current element and emits one paragraph for
     * each. Input and output metaclass are the same, so the node filters and does not convert.
     */
    private void m7_1_10_1_2_2_2(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
                                    node.setContext(activationContext);
                                    node.setInputMetaclass(IActivity.class);
                                    node.setOutputMetaclass(IActivity.class);
                                    node.setParameter("sort",false);
                                    node.setParameter("nameFilter","");
                                    node.setParameter("sequenceMode",true);
                                    node.setParameter("parentFilterStereotype","None");
                                    node.setParameter("inputStereotype","None");
                                    INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
                                    // The list is passed through filterNodoc before the loop. The
                                    // loop bound is therefore read from the list after that call.
                                    AbstractList<IElement> list_1 = behavior.navigate(node, element, identifier, nbTotalProduction, globalContext);
                                    filterNodoc(list_1);
                                    // If the list is empty, nothing is produced and no context is
                                    // pushed.
                                    for (int i=0; i<list_1.size(); i++) {
                                            // The iteration context is pushed before the child
                                            // runs and popped right after it, so each child sees
                                            // exactly one extra level for its own element. Keep
                                            // the push and the pop paired if more children are
                                            // added.
                                            globalContext.addContext(new IterationContext(list_1.get(i)));
                                        
                                		// The child receives its position and the list size rather
                                		// than this method's own identifier. For the third of five
                                		// activities it gets identifier 2 and nbTotalProduction 5.
                                		m7_1_10_1_2_2_2_1(list_1.get(i), i, list_1.size(), globalContext);
        											
                                            globalContext.removeContext();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_2", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Produces one "Normal" paragraph for an activity. The reference to its name is produced
     * between beginProduction and endProduction so that it lands inside the paragraph.
     */
    private void m7_1_10_1_2_2_2_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                                    node.setContext(activationContext);
                                    // The trailing space separates the fixed label from the name
                                    // added by the child reference. For an element named X the
                                    // paragraph text reads "Activité X".
                                    node.setParameter("text","Activité ");
                                    node.setParameter("paragraphStyle","Normal");
                                    node.setParameter("characterStyle","Policepardfaut");
                                    // Set to false, so the paragraph is kept even when it would
                                    // otherwise be empty.
                                    node.setParameter("removeEmptyParagraph",false);
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                            
                                			// The child is called with the same element,
                                			// identifier and total, so the reference resolves
                                			// against the activity this paragraph belongs to.
                                			m7_1_10_1_2_2_2_1_1(element, identifier, nbTotalProduction, globalContext);
        											
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Emits a reference whose text is "$Name", which is resolved against the element passed in. It
     * has no children.
     */
    private void m7_1_10_1_2_2_2_1_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                                    node.setContext(activationContext);
                                    node.setParameter("text","$Name");
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Same filter-and-iterate pattern as the activity branch, applied to IInteraction elements.
     */
    private void m7_1_10_1_2_2_3(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
                                    node.setContext(activationContext);
                                    node.setInputMetaclass(IInteraction.class);
                                    node.setOutputMetaclass(IInteraction.class);
                                    node.setParameter("sort",false);
                                    node.setParameter("nameFilter","");
                                    node.setParameter("sequenceMode",true);
                                    node.setParameter("parentFilterStereotype","None");
                                    node.setParameter("inputStereotype","None");
                                    INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
                                    AbstractList<IElement> list_1 = behavior.navigate(node, element, identifier, nbTotalProduction, globalContext);
                                    filterNodoc(list_1);
                                    // With an empty list nothing is produced and the context stack
                                    // is left untouched.
                                    for (int i=0; i<list_1.size(); i++) {
                                            // The push and pop around each child must stay paired
                                            // so that later siblings see the same context depth.
                                            globalContext.addContext(new IterationContext(list_1.get(i)));
                                        
                                		// The child receives its index and the list size, for
                                		// example 0 and 1 when the list holds a single
                                		// interaction.
                                		m7_1_10_1_2_2_3_1(list_1.get(i), i, list_1.size(), globalContext);
        											
                                            globalContext.removeContext();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_3", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Paragraph for one interaction. The name reference is nested between begin and end so that it
     * becomes part of this paragraph.
     */
    private void m7_1_10_1_2_2_3_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                                    node.setContext(activationContext);
                                    // The trailing space keeps the label apart from the appended
                                    // name.
                                    node.setParameter("text","Intéraction ");
                                    node.setParameter("paragraphStyle","Normal");
                                    node.setParameter("characterStyle","Policepardfaut");
                                    node.setParameter("removeEmptyParagraph",false);
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                            
                                			m7_1_10_1_2_2_3_1_1(element, identifier, nbTotalProduction, globalContext);
        											
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Reference producing the interaction's "$Name". It has no children.
     */
    private void m7_1_10_1_2_2_3_1_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                                    node.setContext(activationContext);
                                    node.setParameter("text","$Name");
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Same filter-and-iterate pattern for ICommunicationInteraction elements, emitting one
     * paragraph each.
     */
    private void m7_1_10_1_2_2_4(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
                                    node.setContext(activationContext);
                                    node.setInputMetaclass(ICommunicationInteraction.class);
                                    node.setOutputMetaclass(ICommunicationInteraction.class);
                                    node.setParameter("sort",false);
                                    node.setParameter("nameFilter","");
                                    node.setParameter("sequenceMode",true);
                                    node.setParameter("parentFilterStereotype","None");
                                    node.setParameter("inputStereotype","None");
                                    INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
                                    AbstractList<IElement> list_1 = behavior.navigate(node, element, identifier, nbTotalProduction, globalContext);
                                    filterNodoc(list_1);
                                    // The loop reads the size after filterNodoc and passes it to
                                    // the child as the total.
                                    for (int i=0; i<list_1.size(); i++) {
                                            // Context push and pop bracket each child call. Do not
                                            // move the pop above the child.
                                            globalContext.addContext(new IterationContext(list_1.get(i)));
                                        
                                		m7_1_10_1_2_2_4_1(list_1.get(i), i, list_1.size(), globalContext);
        											
                                            globalContext.removeContext();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_4", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Paragraph for one communication interaction, with its name nested inside.
     */
    private void m7_1_10_1_2_2_4_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                                    node.setContext(activationContext);
                                    // The trailing space separates the label from the name, giving
                                    // "Intéraction de communication X" for an element named X.
                                    node.setParameter("text","Intéraction de communication ");
                                    node.setParameter("paragraphStyle","Normal");
                                    node.setParameter("characterStyle","Policepardfaut");
                                    node.setParameter("removeEmptyParagraph",false);
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                            
                                			m7_1_10_1_2_2_4_1_1(element, identifier, nbTotalProduction, globalContext);
        											
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_4_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Reference producing the communication interaction's "$Name". It has no children.
     */
    private void m7_1_10_1_2_2_4_1_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                                    node.setContext(activationContext);
                                    node.setParameter("text","$Name");
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_4_1_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Same filter-and-iterate pattern for IStateMachine elements.
     */
    private void m7_1_10_1_2_2_5(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
                                    node.setContext(activationContext);
                                    node.setInputMetaclass(IStateMachine.class);
                                    node.setOutputMetaclass(IStateMachine.class);
                                    node.setParameter("sort",false);
                                    node.setParameter("nameFilter","");
                                    node.setParameter("sequenceMode",true);
                                    node.setParameter("parentFilterStereotype","None");
                                    node.setParameter("inputStereotype","None");
                                    INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
                                    AbstractList<IElement> list_1 = behavior.navigate(node, element, identifier, nbTotalProduction, globalContext);
                                    filterNodoc(list_1);
                                    // An empty list produces no paragraphs.
                                    for (int i=0; i<list_1.size(); i++) {
                                            // Each state machine's context is pushed only for the
                                            // duration of its own child call.
                                            globalContext.addContext(new IterationContext(list_1.get(i)));
                                        
                                		m7_1_10_1_2_2_5_1(list_1.get(i), i, list_1.size(), globalContext);
        											
                                            globalContext.removeContext();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_5", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Paragraph for one state machine, with the name reference nested inside.
     */
    private void m7_1_10_1_2_2_5_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                                    node.setContext(activationContext);
                                    // The trailing space separates the label from the appended
                                    // name.
                                    node.setParameter("text","Machine à états ");
                                    node.setParameter("paragraphStyle","Normal");
                                    node.setParameter("characterStyle","Policepardfaut");
                                    node.setParameter("removeEmptyParagraph",false);
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                            
                                			m7_1_10_1_2_2_5_1_1(element, identifier, nbTotalProduction, globalContext);
        											
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_5_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Reference producing the state machine's "$Name". It has no children.
     */
    private void m7_1_10_1_2_2_5_1_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                                    node.setContext(activationContext);
                                    node.setParameter("text","$Name");
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_10_1_2_2_5_1_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Builds the attribute table for the current element. Rows come from the navigation child
     * m7_1_11_1, which runs between beginProduction and endProduction so that the rows end up
     * inside this table.
     */
    private void m7_1_11(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
                                    node.setContext(activationContext);
                                    // Header titles are set for indexes 0 to 49. Only index 0
                                    // ("Nom") and index 1 ("Description") are non-empty; every
                                    // other title is an empty string. The order of these calls
                                    // varies but each key is set once.
                                    node.setParameter("headerTitle39","");
                                    node.setParameter("headerTitle38","");
                                    node.setParameter("headerTitle36","");
                                    node.setParameter("headerTitle37","");
                                    node.setParameter("headerTitle34","");
                                    node.setParameter("headerTitle35","");
                                    node.setParameter("headerTitle32","");
                                    // The table has a header row, centred as set by
                                    // headerAlignment below.
                                    node.setParameter("tableWithHeader",true);
                                    node.setParameter("headerTitle33","");
                                    node.setParameter("headerTitle30","");
                                    node.setParameter("headerTitle31","");
                                    node.setParameter("headerAlignment","CENTER");
                                    node.setParameter("tableStyle","ListeclaireAccent1");
                                    node.setParameter("headerTitle28","");
                                    node.setParameter("headerTitle27","");
                                    node.setParameter("headerTitle29","");
                                    node.setParameter("headerTitle23","");
                                    node.setParameter("headerTitle24","");
                                    node.setParameter("headerTitle25","");
                                    node.setParameter("headerTitle26","");
                                    node.setParameter("headerTitle20","");
                                    node.setParameter("horizontal",true);
                                    node.setParameter("headerTitle21","");
                                    node.setParameter("headerTitle22","");
                                    node.setParameter("headerTitle19","");
                                    node.setParameter("headerTitle18","");
                                    node.setParameter("headerTitle17","");
                                    node.setParameter("headerTitle16","");
                                    node.setParameter("headerTitle10","");
                                    node.setParameter("headerTitle11","");
                                    node.setParameter("headerTitle14","");
                                    node.setParameter("headerTitle15","");
                                    node.setParameter("headerTitle0","Nom");
                                    node.setParameter("headerTitle12","");
                                    node.setParameter("headerTitle1","Description");
                                    node.setParameter("headerTitle13","");
                                    node.setParameter("headerTitle2","");
                                    node.setParameter("headerTitle3","");
                                    node.setParameter("headerTitle4","");
                                    node.setParameter("headerTitle5","");
                                    node.setParameter("headerTitle6","");
                                    node.setParameter("headerTitle7","");
                                    node.setParameter("headerTitle8","");
                                    node.setParameter("headerTitle9","");
                                    node.setParameter("headerTitle49","");
                                    // nbLines is 2, which matches the two non-empty header titles.
                                    node.setParameter("nbLines",2);
                                    // The "$Name" in the caption sits inside escaped quotes. It is
                                    // passed through as is for the table behavior to resolve, so
                                    // the caption reads Attributs de la classe "X" for an element
                                    // named X.
                                    node.setParameter("caption","Attributs de la classe \"$Name\"");
                                    node.setParameter("headerTitle40","");
                                    node.setParameter("tableAlignment","BOTH");
                                    node.setParameter("headerTitle42","");
                                    node.setParameter("headerTitle41","");
                                    node.setParameter("headerTitle44","");
                                    node.setParameter("headerTitle43","");
                                    node.setParameter("headerTitle46","");
                                    node.setParameter("headerTitle45","");
                                    node.setParameter("headerTitle48","");
                                    node.setParameter("headerTitle47","");
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                            
                                			// The navigation child gets this table's own element,
                                			// identifier and total, so it navigates from the same
                                			// element the caption names.
                                			m7_1_11_1(element, identifier, nbTotalProduction, globalContext);
        											
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Navigates from the IClassifier to its IAttribute elements through the "Part" relation.
     * Unlike the filter nodes, input and output metaclass differ, so the elements handed to the
     * children are attributes rather than the classifier.
     */
    private void m7_1_11_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                                    node.setContext(activationContext);
                                    node.setInputMetaclass(IClassifier.class);
                                    node.setOutputMetaclass(IAttribute.class);
                                    node.setParameter("sort",false);
                                    node.setParameter("outputStereotype","None");
                                    node.setParameter("relation","Part");
                                    node.setParameter("sequenceMode",true);
                                    node.setParameter("inputStereotype","None");
                                    INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
                                    // The list goes through filterNodoc before rows are produced,
                                    // so the row count is taken after that call.
                                    AbstractList<IElement> list_1 = behavior.navigate(node, element, identifier, nbTotalProduction, globalContext);
                                    filterNodoc(list_1);
                                    // Each attribute gets both children in a fixed order,
                                    // m7_1_11_1_1 and then m7_1_11_1_2, inside a single context
                                    // push. With an empty list the table gets no rows from here.
                                    for (int i=0; i<list_1.size(); i++) {
                                            globalContext.addContext(new IterationContext(list_1.get(i)));
                                        
                                		// Both child calls receive the same index and total. For
                                		// the second of four attributes that is 1 and 4.
                                		m7_1_11_1_1(list_1.get(i), i, list_1.size(), globalContext);
        											
                                		m7_1_11_1_2(list_1.get(i), i, list_1.size(), globalContext);
        											
                                            // The pop comes after both children, so the second
                                            // child still sees the attribute's context.
                                            globalContext.removeContext();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Produces the cell at columnIndex 0, which lines up with the header title "Nom". Its five
     * children run in order between begin and end, so their output is inside this cell.
     */
    private void m7_1_11_1_1(IElement element, int identifier, int nbTotalProduction, IterationContext globalContext) throws TemplateNodeException {
        try {
        	                        NodeInstance node = new NodeInstance();
        	                        node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
                                    node.setContext(activationContext);
                                    // Insertion is enabled and the cell's own text is empty, so
                                    // the cell's content comes from the five children below.
                                    node.setParameter("insertionEnabled",true);
                                    node.setParameter("alignment","LEFT");
                                    node.setParameter("text","");
                                    node.setParameter("paragraphStyle","Normal");
                                    node.setParameter("characterStyle","None");
                                    // Column indexes start at 0. The other child of m7_1_11_1 is
                                    // called after this one for the same attribute.
                                    node.setParameter("columnIndex",0);
                                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                                    behavior.beginProduction(node, element, identifier, nbTotalProduction, globalContext);
                            
                                			// The order of these five calls is the order in which
                                			// their output appears in the cell. Reordering them
                                			// changes the rendered cell.
                                			m7_1_11_1_1_1(element, identifier, nbTotalProduction, globalContext);
        											
                                		m7_1_11_1_1_2(element, identifier, nbTotalProduction, globalContext);
        											
                                		m7_1_11_1_1_3(element, identifier, nbTotalProduction, globalContext);
        											
                                		m7_1_11_1_1_4(element, identifier, nbTotalProduction, globalContext);
        											
                                		m7_1_11_1_1_5(element, identifier, nbTotalProduction, globalContext);
        											
                                    if(behavior.endProduction(node, globalContext)) {
                                            activationContext.incrementProductionCount();
                                    }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1", "AnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

}
