package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template that writes component catalog entries by building one template-node instance
 * per method and running its behavior. Each method is named after its node's position in the
 * template tree (for example m5_2_6_1 is a child of m5_2_6), and that same id is passed to
 * TemplateNodeException when the node fails. Every method has the same shape: configure a
 * NodeInstance, fetch its behavior, then either produce output or navigate and recurse.
 */
public class ComponentCatalog implements ITemplate {
	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Comma-separated list node that wraps the names of the dependency targets of x. The start and
	 * end separators are empty and ", " goes between items, so three targets come out as "A, B, C"
	 * and a single target comes out with no separator. The Emphaseple character style is applied
	 * to the list.
	 */
	private void m5_2_5_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_5_1_1 = new NodeInstance();
	nodeInstance_m5_2_5_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
	nodeInstance_m5_2_5_1_1.setContext(activationContext);
	nodeInstance_m5_2_5_1_1.setParameter("text", "");
	nodeInstance_m5_2_5_1_1.setParameter("startSeparator", "");
	nodeInstance_m5_2_5_1_1.setParameter("characterStyle", "Emphaseple");
	nodeInstance_m5_2_5_1_1.setParameter("separator", ", ");
	nodeInstance_m5_2_5_1_1.setParameter("endSeparator", "");
	// The cast to IProductionBehavior depends on the node type class set above. A navigation type
	// here would make the cast throw, and that failure is wrapped as a TemplateNodeException for
	// node 5_2_5_1_1.
	IProductionBehavior productionBehavior_m5_2_5_1_1 = (IProductionBehavior) nodeInstance_m5_2_5_1_1.getNodeType().getNodeBehavior();
	// The child navigation has to run between beginProduction and endProduction so the names it
	// writes land inside this list. Moving the call outside this pair would write them after the
	// list instead.
	productionBehavior_m5_2_5_1_1.beginProduction(nodeInstance_m5_2_5_1_1, x, count, iteration, iterationContext);
	m5_2_5_1_1_1(x, count, iteration, iterationContext);
	// The activation-wide production count goes up only when endProduction reports true, not once
	// per call. So a list that produced nothing does not count.
	if ( productionBehavior_m5_2_5_1_1.endProduction(nodeInstance_m5_2_5_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		// A TemplateNodeException from a deeper node is rethrown unchanged. That keeps the
		// innermost node id instead of replacing it with this one.
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		// Any other exception is logged at debug level and rewrapped with this node's id and the
		// template name. Only the localized message is carried over, which may be null, not the
		// cause itself.
		throw new TemplateNodeException("5_2_5_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Follows DependsOn from x, taken as a dependency, to the model elements it points at, with no
	 * stereotype filter and no sorting. It then produces one name per result.
	 */
	private void m5_2_5_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_5_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_5_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_5_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_5_1_1_1.setInputMetaclass(IDependency.class);
	nodeInstance_m5_2_5_1_1_1.setOutputMetaclass(IModelElement.class);
	nodeInstance_m5_2_5_1_1_1.setParameter("sort", false);
	nodeInstance_m5_2_5_1_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_5_1_1_1.setParameter("relation", "DependsOn");
	nodeInstance_m5_2_5_1_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_5_1_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_5_1_1_1 = ((INavigationBehavior)nodeInstance_m5_2_5_1_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_5_1_1_1,x, count, iteration, iterationContext);
	// filterNodoc runs on the result list before the loop. The loop bound reads size() on each
	// pass, so it sees the list as it is after filtering.
	filterNodoc(result_m5_2_5_1_1_1);
	// An empty result skips the loop entirely, so nothing is written and no context is pushed.
	for (int m5_2_5_1_1_1_index=0;m5_2_5_1_1_1_index<result_m5_2_5_1_1_1.size();m5_2_5_1_1_1_index++){
		// Each element gets its own IterationContext, pushed before the child runs and popped
		// right after. Children therefore see the current element as the top context, and the
		// stack depth is back to its starting level after each normal pass.
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_5_1_1_1.get(m5_2_5_1_1_1_index)));
		// The child receives the element's index in the count parameter and the list size in the
		// iteration parameter. For the second of three results it gets count=1 and iteration=3.
		m5_2_5_1_1_1_1((IElement)result_m5_2_5_1_1_1.get(m5_2_5_1_1_1_index),m5_2_5_1_1_1_index,result_m5_2_5_1_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_5_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Writes the current element's Name in the Accentuation style. The text "$Name" is passed to
	 * the character node exactly as written.
	 */
	private void m5_2_5_1_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_5_1_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_5_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_5_1_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_5_1_1_1_1.setParameter("text", "$Name");
	nodeInstance_m5_2_5_1_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_5_1_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_5_1_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_5_1_1_1_1.beginProduction(nodeInstance_m5_2_5_1_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_5_1_1_1_1.endProduction(nodeInstance_m5_2_5_1_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_5_1_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * List item at level 1 labelled "Business Criticity: " in the Normal paragraph style and lev
	 * character style. The tagged-value chain below writes its values inside this item.
	 */
	private void m5_2_6(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6 = new NodeInstance();
	nodeInstance_m5_2_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_6.setContext(activationContext);
	nodeInstance_m5_2_6.setParameter("text", "Business Criticity: ");
	nodeInstance_m5_2_6.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_6.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_6.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_6 = (IProductionBehavior) nodeInstance_m5_2_6.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_6.beginProduction(nodeInstance_m5_2_6, x, count, iteration, iterationContext);
	// The value lookup has to run before endProduction so the values become part of this list
	// item. When no tag is found, the item holds only its label.
	m5_2_6_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_6.endProduction(nodeInstance_m5_2_6,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Reads the tagged value named TogafService_businessImportance from x, taken as an interface,
	 * with no sorting. The name is passed exactly as written.
	 */
	private void m5_2_6_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6_1 = new NodeInstance();
	nodeInstance_m5_2_6_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_6_1.setContext(activationContext);
	nodeInstance_m5_2_6_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_6_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_6_1.setParameter("taggedValueName", "TogafService_businessImportance");
	nodeInstance_m5_2_6_1.setParameter("sort", false);
	nodeInstance_m5_2_6_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_6_1 = ((INavigationBehavior)nodeInstance_m5_2_6_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_6_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_6_1);
	for (int m5_2_6_1_index=0;m5_2_6_1_index<result_m5_2_6_1.size();m5_2_6_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_6_1.get(m5_2_6_1_index)));
		m5_2_6_1_1((IElement)result_m5_2_6_1.get(m5_2_6_1_index),m5_2_6_1_index,result_m5_2_6_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Second step of the tagged-value lookup. It navigates Actual from a tagged value to its tag
	 * parameters and writes each parameter through the child node. This two-step pattern repeats
	 * for every list item below.
	 */
	private void m5_2_6_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6_1_1 = new NodeInstance();
	nodeInstance_m5_2_6_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_6_1_1.setContext(activationContext);
	nodeInstance_m5_2_6_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_6_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_6_1_1.setParameter("sort", false);
	nodeInstance_m5_2_6_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_6_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_6_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_6_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_6_1_1 = ((INavigationBehavior)nodeInstance_m5_2_6_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_6_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_6_1_1);
	for (int m5_2_6_1_1_index=0;m5_2_6_1_1_index<result_m5_2_6_1_1.size();m5_2_6_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_6_1_1.get(m5_2_6_1_1_index)));
		m5_2_6_1_1_1((IElement)result_m5_2_6_1_1.get(m5_2_6_1_1_index),m5_2_6_1_1_index,result_m5_2_6_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Writes the Value of one tag parameter in the Accentuation style. When a tag has several
	 * parameters, each one is written in turn with no separator node between them.
	 */
	private void m5_2_6_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_6_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_6_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_6_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_6_1_1_1.setParameter("text", "$Value");
	nodeInstance_m5_2_6_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_6_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_6_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_6_1_1_1.beginProduction(nodeInstance_m5_2_6_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_6_1_1_1.endProduction(nodeInstance_m5_2_6_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_6_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * List item at level 1 labelled "Quality of service : ". It uses the same styles and the same
	 * tagged-value chain as the business criticity item.
	 */
	private void m5_2_7(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7 = new NodeInstance();
	nodeInstance_m5_2_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_7.setContext(activationContext);
	nodeInstance_m5_2_7.setParameter("text", "Quality of service : ");
	nodeInstance_m5_2_7.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_7.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_7.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_7 = (IProductionBehavior) nodeInstance_m5_2_7.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_7.beginProduction(nodeInstance_m5_2_7, x, count, iteration, iterationContext);
	m5_2_7_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_7.endProduction(nodeInstance_m5_2_7,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Reads the tagged value named TogafService_QOS from x, taken as an interface.
	 */
	private void m5_2_7_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7_1 = new NodeInstance();
	nodeInstance_m5_2_7_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_7_1.setContext(activationContext);
	nodeInstance_m5_2_7_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_7_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_7_1.setParameter("taggedValueName", "TogafService_QOS");
	nodeInstance_m5_2_7_1.setParameter("sort", false);
	nodeInstance_m5_2_7_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_7_1 = ((INavigationBehavior)nodeInstance_m5_2_7_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_7_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_7_1);
	for (int m5_2_7_1_index=0;m5_2_7_1_index<result_m5_2_7_1.size();m5_2_7_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_7_1.get(m5_2_7_1_index)));
		m5_2_7_1_1((IElement)result_m5_2_7_1.get(m5_2_7_1_index),m5_2_7_1_index,result_m5_2_7_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Navigates Actual from the QOS tagged value to its parameters.
	 */
	private void m5_2_7_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7_1_1 = new NodeInstance();
	nodeInstance_m5_2_7_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_7_1_1.setContext(activationContext);
	nodeInstance_m5_2_7_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_7_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_7_1_1.setParameter("sort", false);
	nodeInstance_m5_2_7_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_7_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_7_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_7_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_7_1_1 = ((INavigationBehavior)nodeInstance_m5_2_7_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_7_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_7_1_1);
	for (int m5_2_7_1_1_index=0;m5_2_7_1_1_index<result_m5_2_7_1_1.size();m5_2_7_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_7_1_1.get(m5_2_7_1_1_index)));
		m5_2_7_1_1_1((IElement)result_m5_2_7_1_1.get(m5_2_7_1_1_index),m5_2_7_1_1_index,result_m5_2_7_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Writes one QOS parameter Value in the Accentuation style.
	 */
	private void m5_2_7_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_7_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_7_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_7_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_7_1_1_1.setParameter("text", "$Value");
	nodeInstance_m5_2_7_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_7_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_7_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_7_1_1_1.beginProduction(nodeInstance_m5_2_7_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_7_1_1_1.endProduction(nodeInstance_m5_2_7_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_7_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * List item at level 1 labelled "Throughput : ".
	 */
	private void m5_2_8(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8 = new NodeInstance();
	nodeInstance_m5_2_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_8.setContext(activationContext);
	nodeInstance_m5_2_8.setParameter("text", "Throughput : ");
	nodeInstance_m5_2_8.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_8.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_8.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_8 = (IProductionBehavior) nodeInstance_m5_2_8.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_8.beginProduction(nodeInstance_m5_2_8, x, count, iteration, iterationContext);
	m5_2_8_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_8.endProduction(nodeInstance_m5_2_8,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Reads the tagged value named TogafService_troughput, passed exactly as written. That is the
	 * name the lookup uses, so changing its spelling here changes which tag is read.
	 */
	private void m5_2_8_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8_1 = new NodeInstance();
	nodeInstance_m5_2_8_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_8_1.setContext(activationContext);
	nodeInstance_m5_2_8_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_8_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_8_1.setParameter("taggedValueName", "TogafService_troughput");
	nodeInstance_m5_2_8_1.setParameter("sort", false);
	nodeInstance_m5_2_8_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_8_1 = ((INavigationBehavior)nodeInstance_m5_2_8_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_8_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_8_1);
	for (int m5_2_8_1_index=0;m5_2_8_1_index<result_m5_2_8_1.size();m5_2_8_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_8_1.get(m5_2_8_1_index)));
		m5_2_8_1_1((IElement)result_m5_2_8_1.get(m5_2_8_1_index),m5_2_8_1_index,result_m5_2_8_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Navigates Actual from the throughput tagged value to its parameters.
	 */
	private void m5_2_8_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8_1_1 = new NodeInstance();
	nodeInstance_m5_2_8_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_8_1_1.setContext(activationContext);
	nodeInstance_m5_2_8_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_8_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_8_1_1.setParameter("sort", false);
	nodeInstance_m5_2_8_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_8_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_8_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_8_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_8_1_1 = ((INavigationBehavior)nodeInstance_m5_2_8_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_8_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_8_1_1);
	for (int m5_2_8_1_1_index=0;m5_2_8_1_1_index<result_m5_2_8_1_1.size();m5_2_8_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_8_1_1.get(m5_2_8_1_1_index)));
		m5_2_8_1_1_1((IElement)result_m5_2_8_1_1.get(m5_2_8_1_1_index),m5_2_8_1_1_index,result_m5_2_8_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Writes one throughput parameter Value in the Accentuation style.
	 */
	private void m5_2_8_1_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_8_1_1_1 = new NodeInstance();
	nodeInstance_m5_2_8_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	nodeInstance_m5_2_8_1_1_1.setContext(activationContext);
	nodeInstance_m5_2_8_1_1_1.setParameter("text", "$Value");
	nodeInstance_m5_2_8_1_1_1.setParameter("characterStyle", "Accentuation");
	IProductionBehavior productionBehavior_m5_2_8_1_1_1 = (IProductionBehavior) nodeInstance_m5_2_8_1_1_1.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_8_1_1_1.beginProduction(nodeInstance_m5_2_8_1_1_1, x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_8_1_1_1.endProduction(nodeInstance_m5_2_8_1_1_1,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_8_1_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * List item at level 1 labelled "Throughput period : ".
	 */
	private void m5_2_9(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_9 = new NodeInstance();
	nodeInstance_m5_2_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	nodeInstance_m5_2_9.setContext(activationContext);
	nodeInstance_m5_2_9.setParameter("text", "Throughput period : ");
	nodeInstance_m5_2_9.setParameter("paragraphStyle", "Normal");
	nodeInstance_m5_2_9.setParameter("characterStyle", "lev");
	nodeInstance_m5_2_9.setParameter("listLevel", 1);
	IProductionBehavior productionBehavior_m5_2_9 = (IProductionBehavior) nodeInstance_m5_2_9.getNodeType().getNodeBehavior();
	productionBehavior_m5_2_9.beginProduction(nodeInstance_m5_2_9, x, count, iteration, iterationContext);
	// The period lookup runs inside this item's production, so its values follow the label.
	m5_2_9_1(x, count, iteration, iterationContext);
	if ( productionBehavior_m5_2_9.endProduction(nodeInstance_m5_2_9,iterationContext)) activationContext.incrementProductionCount();;
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_9","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Reads the tagged value named TogafService_troughputPeriod, passed exactly as written.
	 */
	private void m5_2_9_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_9_1 = new NodeInstance();
	nodeInstance_m5_2_9_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	nodeInstance_m5_2_9_1.setContext(activationContext);
	nodeInstance_m5_2_9_1.setInputMetaclass(IInterface.class);
	nodeInstance_m5_2_9_1.setOutputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_9_1.setParameter("taggedValueName", "TogafService_troughputPeriod");
	nodeInstance_m5_2_9_1.setParameter("sort", false);
	nodeInstance_m5_2_9_1.setParameter("sequenceMode", true);
	AbstractList result_m5_2_9_1 = ((INavigationBehavior)nodeInstance_m5_2_9_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_9_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_9_1);
	for (int m5_2_9_1_index=0;m5_2_9_1_index<result_m5_2_9_1.size();m5_2_9_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_9_1.get(m5_2_9_1_index)));
		m5_2_9_1_1((IElement)result_m5_2_9_1.get(m5_2_9_1_index),m5_2_9_1_index,result_m5_2_9_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_9_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

	/**
	 * Navigates Actual from the period tagged value to its parameters and hands each one to
	 * m5_2_9_1_1_1.
	 */
	private void m5_2_9_1_1(IElement x, int count, int iteration, IterationContext iterationContext) throws TemplateNodeException
{
	try{
	NodeInstance nodeInstance_m5_2_9_1_1 = new NodeInstance();
	nodeInstance_m5_2_9_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance_m5_2_9_1_1.setContext(activationContext);
	nodeInstance_m5_2_9_1_1.setInputMetaclass(ITaggedValue.class);
	nodeInstance_m5_2_9_1_1.setOutputMetaclass(ITagParameter.class);
	nodeInstance_m5_2_9_1_1.setParameter("sort", false);
	nodeInstance_m5_2_9_1_1.setParameter("outputStereotype", "None");
	nodeInstance_m5_2_9_1_1.setParameter("relation", "Actual");
	nodeInstance_m5_2_9_1_1.setParameter("sequenceMode", true);
	nodeInstance_m5_2_9_1_1.setParameter("inputStereotype", "None");
	AbstractList result_m5_2_9_1_1 = ((INavigationBehavior)nodeInstance_m5_2_9_1_1.getNodeType().getNodeBehavior()).navigate(nodeInstance_m5_2_9_1_1,x, count, iteration, iterationContext);
	filterNodoc(result_m5_2_9_1_1);
	for (int m5_2_9_1_1_index=0;m5_2_9_1_1_index<result_m5_2_9_1_1.size();m5_2_9_1_1_index++){
		iterationContext.addContext(new IterationContext((IElement)result_m5_2_9_1_1.get(m5_2_9_1_1_index)));
		m5_2_9_1_1_1((IElement)result_m5_2_9_1_1.get(m5_2_9_1_1_index),m5_2_9_1_1_index,result_m5_2_9_1_1.size(),iterationContext);
		iterationContext.removeContext();
	}
	}
	catch(TemplateNodeException e){
		throw e;
	}
	catch(Exception e){
		logger.debug(e);
		throw new TemplateNodeException("5_2_9_1_1","ComponentCatalog",e.getLocalizedMessage());
	}
}

}
