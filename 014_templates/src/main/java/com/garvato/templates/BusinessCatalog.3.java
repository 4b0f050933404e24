package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Builds part of a document from a model element by chaining template nodes. Each mN method
 * configures one node, runs it on the element it is given, and then hands its output to the next
 * method in the chain. The digits in a method name also serve as the node identifier in any error
 * that method raises.
 */
public class BusinessCatalog implements ITemplate {

	/**
	 * Shared by every node built here: each NodeInstance gets this context, and each production
	 * that completes adds to its production count.
	 */
	private ActivationContext activationContext;
	
	/**
	 * Used only to record, at debug level, exceptions that are then wrapped and rethrown, so the
	 * stack trace is in the log even though the wrapper keeps only the message.
	 */
	private Logger logger;
	
	@SuppressWarnings("unused")
	private void m3_1_4(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Propriétaire : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("targetstereotype","");
			currentNode.setParameter("value","Owner");
			currentNode.setParameter("characterStyle","None");
			currentNode.setParameter("listLevel",1);
			currentNode.setParameter("depends",true);
			currentNode.setParameter("impacted",true);
			// The node type class must be set before this call, because the behaviour is taken
			// from the type. The cast holds only because that class is a production type.
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			// The production count goes up only when endProduction reports that something was
			// produced. A node that outputs nothing leaves the count unchanged.
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				// Only the localized message is carried into the new exception. The original stack
				// trace is available only through the debug log entry above.
				throw new TemplateNodeException("3_1_4", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings("unused")
	private void m3_1_5(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Est supporté par les Services / Processus : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("targetstereotype","");
			currentNode.setParameter("value","ServiceProcessSupport");
			currentNode.setParameter("characterStyle","None");
			currentNode.setParameter("listLevel",1);
			currentNode.setParameter("depends",false);
			currentNode.setParameter("impacted",true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_5", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings("unused")
	private void m3_1_6(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Supporte les Services/Processus : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("targetstereotype","");
			currentNode.setParameter("value","ServiceProcessSupport");
			currentNode.setParameter("characterStyle","None");
			currentNode.setParameter("listLevel",1);
			currentNode.setParameter("depends",true);
			currentNode.setParameter("impacted",false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_6", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			// The input metaclass is IInterface, so the element passed in is expected to be an
			// interface.
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_type");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			// sequenceMode true and sort false keep the values in the order the navigation returns
			// them.
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			// filterNodoc runs on the list in place before the loop reads its size. Children
			// therefore see indices and sizes for the filtered list only. Example: if navigation
			// returns 3 values and 1 is filtered out, children are called with size 2 and indices
			// 0 and 1.
			filterNodoc(result);
			// An empty result, whether from navigation or after filtering, skips the loop, so this
			// node writes nothing.
			for (int i=0; i<result.size(); i++){
				// Each child runs with its own element pushed onto the iteration context, and the
				// context is popped afterwards. The push and pop must stay paired around the call,
				// or later siblings would see a stale context.
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_7_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_7_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Type : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("characterStyle","lev");
			currentNode.setParameter("listLevel",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			// This call must stay between beginProduction and endProduction, so that the character
			// run lands inside the list item and not after it.
			m3_1_7_1_1_1(element, index, size, iterationContext);
			// The count here covers only the list item. The character node inside it counts its
			// own production separately, so one item can add 2 to the total.
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","$Value");
			currentNode.setParameter("characterStyle","Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_businessImportance");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_8_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_8_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Importance dans le métier : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("characterStyle","lev");
			currentNode.setParameter("listLevel",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			m3_1_8_1_1_1(element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","$Value");
			currentNode.setParameter("characterStyle","Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_QOS");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_9_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_9_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Qualité de service : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("characterStyle","lev");
			currentNode.setParameter("listLevel",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			m3_1_9_1_1_1(element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","$Value");
			currentNode.setParameter("characterStyle","Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_10(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_troughput");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_10_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_10", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	@SuppressWarnings({ "unchecked"})
	private void m3_1_10_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_10_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_10_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
}
