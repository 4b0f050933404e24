package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * A document template written as nested private methods, one per template node. Each method name
 * encodes the node's position in the tree, and that identifier is reused in the exceptions it
 * raises.
 */
public class INCOSEDesign implements ITemplate {

	/**
	 * This is shared by every node instance that the methods create, and it holds the production
	 * count the methods raise.
	 */
	private ActivationContext activationContext;
	/**
	 * Used only to log, at debug level, exceptions that are then wrapped and rethrown.
	 */
	private Logger logger;


	/**
	 * Operation: M6_1_9_1_2_2
	 */
	private void m6_1_9_1_2_2 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
		    // A new NodeInstance is built on every call, so its parameters are set fresh for each
		    // element the caller binds.
		    NodeInstance instance_1297 = new NodeInstance();
		    instance_1297.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    instance_1297.setContext(activationContext);
		    instance_1297.setInputMetaclass(IOperation.class);
		    instance_1297.setOutputMetaclass(IBehavior.class);
		    instance_1297.setParameter("sort",false);
		    instance_1297.setParameter("outputStereotype","None");
		    instance_1297.setParameter("relation","OwnedBehavior");
		    instance_1297.setParameter("sequenceMode",true);
		    instance_1297.setParameter("inputStereotype","None");
		    // Starting from the IOperation bound here, this follows the OwnedBehavior relation and
		    // yields IBehavior elements. Stereotype filtering is off because both stereotype
		    // parameters are "None", and the order is unsorted.
		    AbstractList<IElement> iterator_1297 = (AbstractList<IElement>)((INavigationBehavior)instance_1297.getNodeType().getNodeBehavior()).navigate(instance_1297,dynamicBinding,iteratorIndex,iteratorCount,context);
		    
		    // filterNodoc runs on the navigated list before the loop reads its size, so the index
		    // and count passed to the child nodes describe the list as it is after that call. The
		    // loop re-reads size() on every pass, so the list must not change while the children
		    // run.
		    filterNodoc(iterator_1297);
		    
		    for (int index_1297 = 0; index_1297 < iterator_1297.size(); index_1297++) {
		    	// Each element gets its own IterationContext pushed before the child nodes run and
		    	// popped after them, so the children resolve against the current element. If a
		    	// child throws, the pop is skipped and the exception leaves the method with the
		    	// context still pushed.
		    	context.addContext(new IterationContext(((AbstractList<IElement>)iterator_1297).get(index_1297)));
		    	IElement dynamicBinding_1287=(IElement)((AbstractList<IElement>)iterator_1297).get(index_1297);
		    	// The five child nodes run in this fixed order for every owned behavior, and each
		    	// gets the same element, index and count. Their output appears in the document in
		    	// this order: the paragraph first, then the Activity, Interaction,
		    	// CommunicationInteraction and State Machine lines.
		    	m6_1_9_1_2_2_1(dynamicBinding_1287,index_1297,iterator_1297.size(),context);
		    	m6_1_9_1_2_2_2(dynamicBinding_1287,index_1297,iterator_1297.size(),context);
		    	m6_1_9_1_2_2_3(dynamicBinding_1287,index_1297,iterator_1297.size(),context);
		    	m6_1_9_1_2_2_4(dynamicBinding_1287,index_1297,iterator_1297.size(),context);
		    	m6_1_9_1_2_2_5(dynamicBinding_1287,index_1297,iterator_1297.size(),context);
		    	context.removeContext();
		    }
		} catch(TemplateNodeException navEx) {
		throw navEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_1
	 */
	private void m6_1_9_1_2_2_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1298=new NodeInstance();
			    instance_1298.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    instance_1298.setContext(activationContext);    
			    instance_1298.setParameter("text","");
			    instance_1298.setParameter("paragraphStyle","Normal");
			    instance_1298.setParameter("characterStyle","None");
			    // removeEmptyParagraph is true here, unlike the per-type paragraphs below, so a
			    // behavior with nothing to list after "See also:" does not leave an empty
			    // paragraph.
			    instance_1298.setParameter("removeEmptyParagraph",true);
			    
			    IProductionBehavior nodeBehavior_1298 = (IProductionBehavior)instance_1298.getNodeType().getNodeBehavior();
			    nodeBehavior_1298.beginProduction(instance_1298, dynamicBinding, iteratorIndex, iteratorCount, context);
				// The nested comma-separated list node runs between beginProduction and
				// endProduction, so its output goes inside this paragraph.
				m6_1_9_1_2_2_1_1(dynamicBinding,iteratorIndex,iteratorCount,context);
				// The production count is raised only when endProduction returns true, so a node
				// that produces nothing does not add to the count.
				if (nodeBehavior_1298.endProduction(instance_1298,context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_1_1
	 */
	private void m6_1_9_1_2_2_1_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
		    NodeInstance instance_1299=new NodeInstance();
		    // The class name is given as a string and resolved when getNodeType is called, so a
		    // wrong name fails only at run time. That failure is wrapped as this node's exception.
		    instance_1299.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		    instance_1299.setContext(activationContext);
		    
		    instance_1299.setParameter("text","");
		    instance_1299.setParameter("startSeparator","See also:");
		    instance_1299.setParameter("characterStyle","Emphaseple");
		    instance_1299.setParameter("separator","");
		    instance_1299.setParameter("endSeparator","");
		    
		    IProductionBehavior nodeBehavior_1299 = (IProductionBehavior)instance_1299.getNodeType().getNodeBehavior();
		    // No child node runs between beginProduction and endProduction, so this list produces
		    // only what its own parameters give. Here those are the "See also:" start text, with
		    // an empty separator and an empty end separator.
		    nodeBehavior_1299.beginProduction(instance_1299, dynamicBinding, iteratorIndex, iteratorCount, context);
				
			if (nodeBehavior_1299.endProduction(instance_1299, context))
			    activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_1_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_2
	 */
	private void m6_1_9_1_2_2_2 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			    NodeInstance instance_1300 = new NodeInstance();
			    instance_1300.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			    instance_1300.setContext(activationContext);
			    instance_1300.setInputMetaclass(IActivity.class);
			    instance_1300.setOutputMetaclass(IActivity.class);
			    instance_1300.setParameter("sort",false);
			    instance_1300.setParameter("nameFilter","");
			    instance_1300.setParameter("sequenceMode",true);
			    instance_1300.setParameter("parentFilterStereotype","None");
			    instance_1300.setParameter("inputStereotype","None");
			    // FilterType takes the behavior bound by the caller and passes on only IActivity
			    // elements, in model order because sort is false. The cast assumes navigate
			    // returns an AbstractList; any other list type would throw a ClassCastException,
			    // which is then wrapped as this node's exception.
			    AbstractList<IElement> iterator_1300 = (AbstractList<IElement>)((INavigationBehavior)instance_1300.getNodeType().getNodeBehavior()).navigate(instance_1300,dynamicBinding,iteratorIndex,iteratorCount,context);
			    
			    filterNodoc(iterator_1300);
			    
			    // With an empty filtered list the loop body never runs, so nothing is written for
			    // behaviors that are not activities.
			    for (int index_1300 = 0; index_1300 < iterator_1300.size(); index_1300++) {
			    	context.addContext(new IterationContext(((AbstractList<IElement>)iterator_1300).get(index_1300)));
			    	IElement dynamicBinding_1300=(IElement)((AbstractList<IElement>)iterator_1300).get(index_1300);
			    	m6_1_9_1_2_2_2_1(dynamicBinding_1300,index_1300,iterator_1300.size(),context);
			    	context.removeContext();
			    }
		} catch(TemplateNodeException navEx) {
		throw navEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_2","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_2_1
	 */
	private void m6_1_9_1_2_2_2_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1301=new NodeInstance();
			    instance_1301.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    instance_1301.setContext(activationContext);    
			    instance_1301.setParameter("text","Activity ");
			    instance_1301.setParameter("paragraphStyle","Normal");
			    instance_1301.setParameter("characterStyle","Policepardfaut");
			    // removeEmptyParagraph is false, so the paragraph is kept even when the name
			    // reference produces nothing. The trailing space in "Activity " separates the
			    // label from the name that follows.
			    instance_1301.setParameter("removeEmptyParagraph",false);
			    
			    IProductionBehavior nodeBehavior_1301 = (IProductionBehavior)instance_1301.getNodeType().getNodeBehavior();
			    nodeBehavior_1301.beginProduction(instance_1301, dynamicBinding, iteratorIndex, iteratorCount, context);
				// The name reference is produced while the paragraph is open, so the name shares a
				// line with the "Activity " label.
				m6_1_9_1_2_2_2_1_1(dynamicBinding,iteratorIndex,iteratorCount,context);
				if (nodeBehavior_1301.endProduction(instance_1301,context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_2_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_2_1_1
	 */
	private void m6_1_9_1_2_2_2_1_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	 NodeInstance instance_1302=new NodeInstance();
			    instance_1302.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
								instance_1302.setContext(activationContext);		    
								// "$Name" is passed as text to the reference node. It is resolved
								// against the element bound here, which is the current item of the
								// enclosing loop.
								instance_1302.setParameter("text","$Name");
			    
			    IProductionBehavior nodeBehavior_1302 = (IProductionBehavior)instance_1302.getNodeType().getNodeBehavior();
			    nodeBehavior_1302.beginProduction(instance_1302, dynamicBinding, iteratorIndex, iteratorCount, context);
				if (nodeBehavior_1302.endProduction(instance_1302, context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_2_1_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_3
	 */
	private void m6_1_9_1_2_2_3 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			    NodeInstance instance_1303 = new NodeInstance();
			    instance_1303.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			    instance_1303.setContext(activationContext);
			    instance_1303.setInputMetaclass(IInteraction.class);
			    instance_1303.setOutputMetaclass(IInteraction.class);
			    instance_1303.setParameter("sort",false);
			    instance_1303.setParameter("nameFilter","");
			    instance_1303.setParameter("sequenceMode",true);
			    instance_1303.setParameter("parentFilterStereotype","None");
			    instance_1303.setParameter("inputStereotype","None");
			    // Same filter pattern as the activity branch, restricted to IInteraction. Only the
			    // input and output metaclasses differ between these filter nodes.
			    AbstractList<IElement> iterator_1303 = (AbstractList<IElement>)((INavigationBehavior)instance_1303.getNodeType().getNodeBehavior()).navigate(instance_1303,dynamicBinding,iteratorIndex,iteratorCount,context);
			    
			    filterNodoc(iterator_1303);
			    
			    for (int index_1303 = 0; index_1303 < iterator_1303.size(); index_1303++) {
			    	context.addContext(new IterationContext(((AbstractList<IElement>)iterator_1303).get(index_1303)));
			    	IElement dynamicBinding_1303=(IElement)((AbstractList<IElement>)iterator_1303).get(index_1303);
			    	m6_1_9_1_2_2_3_1(dynamicBinding_1303,index_1303,iterator_1303.size(),context);
			    	context.removeContext();
			    }
		} catch(TemplateNodeException navEx) {
		throw navEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_3","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_3_1
	 */
	private void m6_1_9_1_2_2_3_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1304=new NodeInstance();
			    instance_1304.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    instance_1304.setContext(activationContext);    
			    instance_1304.setParameter("text","Interaction ");
			    instance_1304.setParameter("paragraphStyle","Normal");
			    instance_1304.setParameter("characterStyle","Policepardfaut");
			    // The paragraph is kept even when empty. "Interaction " ends in a space so the
			    // label and the following name stay apart.
			    instance_1304.setParameter("removeEmptyParagraph",false);
			    
			    IProductionBehavior nodeBehavior_1304 = (IProductionBehavior)instance_1304.getNodeType().getNodeBehavior();
			    nodeBehavior_1304.beginProduction(instance_1304, dynamicBinding, iteratorIndex, iteratorCount, context);
				m6_1_9_1_2_2_3_1_1(dynamicBinding,iteratorIndex,iteratorCount,context);
				if (nodeBehavior_1304.endProduction(instance_1304,context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_3_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_3_1_1
	 */
	private void m6_1_9_1_2_2_3_1_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1305=new NodeInstance();
			    instance_1305.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
								instance_1305.setContext(activationContext);		    
								// Refers to the current interaction, bound by the loop in
								// m6_1_9_1_2_2_3.
								instance_1305.setParameter("text","$Name");
			    
			    IProductionBehavior nodeBehavior_1305 = (IProductionBehavior)instance_1305.getNodeType().getNodeBehavior();
			    nodeBehavior_1305.beginProduction(instance_1305, dynamicBinding, iteratorIndex, iteratorCount, context);
				if (nodeBehavior_1305.endProduction(instance_1305, context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_3_1_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_4
	 */
	private void m6_1_9_1_2_2_4 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			    NodeInstance instance_1306 = new NodeInstance();
			    instance_1306.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			    instance_1306.setContext(activationContext);
			    instance_1306.setInputMetaclass(ICommunicationInteraction.class);
			    instance_1306.setOutputMetaclass(ICommunicationInteraction.class);
			    instance_1306.setParameter("sort",false);
			    instance_1306.setParameter("nameFilter","");
			    instance_1306.setParameter("sequenceMode",true);
			    instance_1306.setParameter("parentFilterStereotype","None");
			    instance_1306.setParameter("inputStereotype","None");
			    // Restricted to ICommunicationInteraction. It runs as a separate pass over the
			    // same owned behavior, after the IInteraction pass.
			    AbstractList<IElement> iterator_1306 = (AbstractList<IElement>)((INavigationBehavior)instance_1306.getNodeType().getNodeBehavior()).navigate(instance_1306,dynamicBinding,iteratorIndex,iteratorCount,context);
			    
			    filterNodoc(iterator_1306);
			    
			    for (int index_1306 = 0; index_1306 < iterator_1306.size(); index_1306++) {
			    	context.addContext(new IterationContext(((AbstractList<IElement>)iterator_1306).get(index_1306)));
			    	IElement dynamicBinding_1306=(IElement)((AbstractList<IElement>)iterator_1306).get(index_1306);
			    	m6_1_9_1_2_2_4_1(dynamicBinding_1306,index_1306,iterator_1306.size(),context);
			    	context.removeContext();
			    }
		} catch(TemplateNodeException navEx) {
		throw navEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_4","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_4_1
	 */
	private void m6_1_9_1_2_2_4_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1307=new NodeInstance();
			    instance_1307.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    instance_1307.setContext(activationContext);    
			    instance_1307.setParameter("text","CommunicationInteraction ");
			    instance_1307.setParameter("paragraphStyle","Normal");
			    instance_1307.setParameter("characterStyle","Policepardfaut");
			    // The paragraph is kept even when empty. The label ends with a space before the
			    // name.
			    instance_1307.setParameter("removeEmptyParagraph",false);
			    
			    IProductionBehavior nodeBehavior_1307 = (IProductionBehavior)instance_1307.getNodeType().getNodeBehavior();
			    nodeBehavior_1307.beginProduction(instance_1307, dynamicBinding, iteratorIndex, iteratorCount, context);
				m6_1_9_1_2_2_4_1_1(dynamicBinding,iteratorIndex,iteratorCount,context);
				if (nodeBehavior_1307.endProduction(instance_1307,context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_4_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_4_1_1
	 */
	private void m6_1_9_1_2_2_4_1_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1308=new NodeInstance();
			    instance_1308.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
								instance_1308.setContext(activationContext);		    
								// Refers to the current communication interaction, bound by the
								// loop in m6_1_9_1_2_2_4.
								instance_1308.setParameter("text","$Name");
			    
			    IProductionBehavior nodeBehavior_1308 = (IProductionBehavior)instance_1308.getNodeType().getNodeBehavior();
			    nodeBehavior_1308.beginProduction(instance_1308, dynamicBinding, iteratorIndex, iteratorCount, context);
				if (nodeBehavior_1308.endProduction(instance_1308, context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_4_1_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_5
	 */
	private void m6_1_9_1_2_2_5 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			    NodeInstance instance_1309 = new NodeInstance();
			    instance_1309.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			    instance_1309.setContext(activationContext);
			    instance_1309.setInputMetaclass(IStateMachine.class);
			    instance_1309.setOutputMetaclass(IStateMachine.class);
			    instance_1309.setParameter("sort",false);
			    instance_1309.setParameter("nameFilter","");
			    instance_1309.setParameter("sequenceMode",true);
			    instance_1309.setParameter("parentFilterStereotype","None");
			    instance_1309.setParameter("inputStereotype","None");
			    // Restricted to IStateMachine. This is the last of the four per-type passes that
			    // run for each owned behavior.
			    AbstractList<IElement> iterator_1309 = (AbstractList<IElement>)((INavigationBehavior)instance_1309.getNodeType().getNodeBehavior()).navigate(instance_1309,dynamicBinding,iteratorIndex,iteratorCount,context);
			    
			    filterNodoc(iterator_1309);
			    
			    for (int index_1309 = 0; index_1309 < iterator_1309.size(); index_1309++) {
			    	context.addContext(new IterationContext(((AbstractList<IElement>)iterator_1309).get(index_1309)));
			    	IElement dynamicBinding_1309=(IElement)((AbstractList<IElement>)iterator_1309).get(index_1309);
			    	m6_1_9_1_2_2_5_1(dynamicBinding_1309,index_1309,iterator_1309.size(),context);
			    	context.removeContext();
			    }
		} catch(TemplateNodeException navEx) {
		throw navEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_5","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_5_1
	 */
	private void m6_1_9_1_2_2_5_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1310=new NodeInstance();
			    instance_1310.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    instance_1310.setContext(activationContext);    
			    instance_1310.setParameter("text","State Machine ");
			    instance_1310.setParameter("paragraphStyle","Normal");
			    instance_1310.setParameter("characterStyle","Policepardfaut");
			    // The paragraph is kept even when empty. "State Machine " ends with a space before
			    // the name.
			    instance_1310.setParameter("removeEmptyParagraph",false);
			    
			    IProductionBehavior nodeBehavior_1310 = (IProductionBehavior)instance_1310.getNodeType().getNodeBehavior();
			    nodeBehavior_1310.beginProduction(instance_1310, dynamicBinding, iteratorIndex, iteratorCount, context);
				m6_1_9_1_2_2_5_1_1(dynamicBinding,iteratorIndex,iteratorCount,context);
				if (nodeBehavior_1310.endProduction(instance_1310,context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_5_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_9_1_2_2_5_1_1
	 */
	private void m6_1_9_1_2_2_5_1_1 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		try {
			 	NodeInstance instance_1311=new NodeInstance();
			    instance_1311.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
								instance_1311.setContext(activationContext);		    
								// Refers to the current state machine, bound by the loop in
								// m6_1_9_1_2_2_5.
								instance_1311.setParameter("text","$Name");
			    
			    IProductionBehavior nodeBehavior_1311 = (IProductionBehavior)instance_1311.getNodeType().getNodeBehavior();
			    nodeBehavior_1311.beginProduction(instance_1311, dynamicBinding, iteratorIndex, iteratorCount, context);
				if (nodeBehavior_1311.endProduction(instance_1311, context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    throw new TemplateNodeException("6_1_9_1_2_2_5_1_1","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


	/**
	 * Operation: M6_1_10
	 */
	private void m6_1_10 (IElement dynamicBinding,int iteratorIndex,int iteratorCount,IterationContext context) throws TemplateNodeException {
		// Produces a horizontal table with a header row, centred headers and both-sides alignment,
		// using the style name as written.
		try {
			 	NodeInstance instance_1312=new NodeInstance();
			    instance_1312.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			    instance_1312.setContext(activationContext);    
					   			
			    instance_1312.setParameter("headerTitle39","");
				instance_1312.setParameter("headerTitle38","");
				instance_1312.setParameter("headerTitle36","");
				instance_1312.setParameter("headerTitle37","");
				instance_1312.setParameter("headerTitle34","");
				instance_1312.setParameter("headerTitle35","");
				instance_1312.setParameter("headerTitle32","");
							// Only headerTitle0 "Name" and headerTitle1 "Description" have text;
							// the titles up to headerTitle49 are set empty. nbLines is 2, and the
							// caption embeds "$Name", which resolves against the bound element.
							instance_1312.setParameter("tableWithHeader",true);
				instance_1312.setParameter("headerTitle33","");
				instance_1312.setParameter("headerTitle30","");
				instance_1312.setParameter("headerTitle31","");
				
							instance_1312.setParameter("headerAlignment","CENTER");
				
				instance_1312.setParameter("tableStyle","ListeclaireAccent1");
				instance_1312.setParameter("headerTitle28","");
				instance_1312.setParameter("headerTitle27","");
				instance_1312.setParameter("headerTitle29","");
				instance_1312.setParameter("headerTitle23","");
				instance_1312.setParameter("headerTitle24","");
				instance_1312.setParameter("headerTitle25","");
				instance_1312.setParameter("headerTitle26","");
				instance_1312.setParameter("headerTitle20","");
								instance_1312.setParameter("horizontal",true);
				instance_1312.setParameter("headerTitle21","");
				instance_1312.setParameter("headerTitle22","");
				instance_1312.setParameter("headerTitle19","");
				instance_1312.setParameter("headerTitle18","");
				instance_1312.setParameter("headerTitle17","");
				instance_1312.setParameter("headerTitle16","");
				instance_1312.setParameter("headerTitle10","");
				instance_1312.setParameter("headerTitle11","");
				instance_1312.setParameter("headerTitle14","");
				instance_1312.setParameter("headerTitle15","");
				instance_1312.setParameter("headerTitle0","Name");
				instance_1312.setParameter("headerTitle12","");
				instance_1312.setParameter("headerTitle1","Description");
				instance_1312.setParameter("headerTitle13","");
				instance_1312.setParameter("headerTitle2","");
				instance_1312.setParameter("headerTitle3","");
				instance_1312.setParameter("headerTitle4","");
				instance_1312.setParameter("headerTitle5","");
				instance_1312.setParameter("headerTitle6","");
				instance_1312.setParameter("headerTitle7","");
				instance_1312.setParameter("headerTitle8","");
				instance_1312.setParameter("headerTitle9","");
				instance_1312.setParameter("headerTitle49","");
				instance_1312.setParameter("nbLines",2);
				instance_1312.setParameter("caption","Attributes of Interface \"$Name\"");
				instance_1312.setParameter("headerTitle40","");
								instance_1312.setParameter("tableAlignment","BOTH");
				instance_1312.setParameter("headerTitle42","");
				instance_1312.setParameter("headerTitle41","");
				instance_1312.setParameter("headerTitle44","");
				instance_1312.setParameter("headerTitle43","");
				instance_1312.setParameter("headerTitle46","");
				instance_1312.setParameter("headerTitle45","");
				instance_1312.setParameter("headerTitle48","");
				instance_1312.setParameter("headerTitle47","");
			    
			    IProductionBehavior nodeBehavior_1312 = (IProductionBehavior)instance_1312.getNodeType().getNodeBehavior();
			    nodeBehavior_1312.beginProduction(instance_1312, dynamicBinding, iteratorIndex, iteratorCount, context);
				// Row content comes from m6_1_10_1, which runs while the table is open; the table
				// is closed only after it returns.
				m6_1_10_1(dynamicBinding,iteratorIndex,iteratorCount,context);
				if (nodeBehavior_1312.endProduction(instance_1312, context))
				    activationContext.incrementProductionCount();
		} catch(TemplateNodeException productionEx) {
		throw productionEx;
		} catch(Exception ex) {
		logger.debug(ex);
		    // Wraps any exception other than TemplateNodeException under the identifier "6_1_10".
		    throw new TemplateNodeException("6_1_10","INCOSEDesign",ex.getLocalizedMessage());
		}
	}


}
