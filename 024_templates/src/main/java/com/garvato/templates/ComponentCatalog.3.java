package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * A generated document template for components. Each private method builds one template node from
 * a type name and parameters, then runs it. Navigation nodes iterate over the elements they
 * extract, while production nodes wrap their children between beginProduction and endProduction.
 */
public class ComponentCatalog implements ITemplate{
	/**
	 * Shared by every node in this template. It is given to each NodeInstance and counts the
	 * productions that succeed.
	 */
	private ActivationContext activationContext;
	/**
	 * Receives only debug-level logs of exceptions before they are wrapped.
	 */
	private Logger logger;
	
	/**
	 * Walks from a tagged value to its parameters through the "Actual" relation, unsorted and with
	 * no stereotype filter on either side. It emits one "Level : " list item per parameter, in the
	 * order navigation returns them. If no parameter is found, nothing is written.
	 */
	private void m3_1_2_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				// The loop reads extractedElements after this call, so the size and the indices
				// handed to the child are taken from the list as it stands once this call returns.
				filterNodoc(extractedElements);
			 // Each element is pushed as the current iteration context before the child runs and
			 // popped right after, so the child resolves values such as "$Value" against that
			 // element rather than the tagged value. The index and size passed on become the
			 // child's productionIndex and productionCount: with three extracted parameters the
			 // child sees 0, 1 and 2, each with a count of 3.
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_2_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so the reported
			// node id stays that of the innermost node where generation failed, not this one.
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			// Any other exception is wrapped under this node's id "3_1_2_1". The id string must
			// match the method's suffix so that a failure can be traced back to this node.
			throw new  TemplateNodeException("3_1_2_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * A level 1 list item in the "Normal" paragraph style, with the label in the "lev" character
	 * style. The parameter value follows it as a nested character run.
	 */
	private void m3_1_2_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Level : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			// The child runs between beginProduction and endProduction, so its character run lands
			// inside the "Level : " list item. Moving this call outside that pair would put the
			// value in a separate paragraph.
			m3_1_2_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			// The production count is raised only when endProduction returns true, so a node that
			// yields no output does not add to the count.
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_2_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * A leaf node that writes "$Value" for the current element in the "Accentuation" style. It has
	 * no children, so nothing is called between begin and end.
	 */
	private void m3_1_2_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_2_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Reads the tagged value named "TogafApplicationComponent_size" from the component. Each match
	 * is iterated with its own index and count. A component without this tag produces no "Size"
	 * entry at all.
	 */
	private void m3_1_3(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(ITaggedValue.class);
			nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_size");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_3_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Same navigation as in m3_1_2_1: tagged value to parameters through "Actual", with no sort
	 * and no stereotype filter. It feeds the "Size : " item instead.
	 */
	private void m3_1_3_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 // The push and pop around the child keep the iteration context stack balanced for
			 // each parameter on the normal path.
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_3_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * The "Size : " list item. The value run is produced inside it, in the same way as for the
	 * level.
	 */
	private void m3_1_3_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Size : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_3_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Leaf value run for the size parameter. It has the same settings as the other "$Value" nodes.
	 */
	private void m3_1_3_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_3_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Reads "TogafApplicationComponent_benefits" from the component. As with size, an absent tag
	 * leaves this section out of the output.
	 */
	private void m3_1_4(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(ITaggedValue.class);
			nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_benefits");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_4_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Moves from the benefits tagged value to its parameters. Each parameter yields one "Benefits
	 * : " item.
	 */
	private void m3_1_4_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_4_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * The "Benefits : " list item. It uses the same list level and styles as its siblings, so the
	 * entries line up in one list.
	 */
	private void m3_1_4_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Benefits : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_4_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Leaf value run for a benefits parameter.
	 */
	private void m3_1_4_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_4_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Reads "TogafApplicationComponent_complexity". The tag name must match the one declared on
	 * the component exactly, or navigation finds nothing.
	 */
	private void m3_1_5(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(ITaggedValue.class);
			nodeInstance.setParameter("taggedValueName", "TogafApplicationComponent_complexity");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_5_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Moves from the complexity tagged value to its parameters through "Actual".
	 */
	private void m3_1_5_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ITaggedValue.class);
			nodeInstance.setOutputMetaclass(ITagParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Actual");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_5_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * The "Complexity : " list item, with the value nested inside it.
	 */
	private void m3_1_5_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Complexity : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			m3_1_5_1_1_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Leaf value run for a complexity parameter.
	 */
	private void m3_1_5_1_1_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Value");
			nodeInstance.setParameter("characterStyle", "Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_5_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * A single production node with no navigation or children. It lists the
	 * "ServiceProcessSupport" properties of the context element, with both "depends" and
	 * "impacted" enabled. It runs once per call, not once per tagged value.
	 */
	private void m3_1_6(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Services and processes supported : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// An empty target stereotype is passed as given, while the navigation nodes use "None"
			// for the same kind of setting.
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "ServiceProcessSupport");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_6", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Unlike the tagged value sections, the list item is opened first and then navigated inside.
	 * As a result the "Required Services : " label is written even when the component has no
	 * matching ports.
	 */
	private void m3_1_7(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Required Services : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("listLevel", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
			// The ports are gathered while the list item is open, so every port name falls inside
			// this one item.
			m3_1_7_1(contextElement, productionIndex, productionCount,  iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_7", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Collects the component's ports from its internal structure, keeping only those stereotyped
	 * "RequiredServiceAccess". The ports keep the order that navigation returns, with no sorting.
	 */
	private void m3_1_7_1(IElement contextElement, int productionIndex, int productionCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();	
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IComponent.class);
			nodeInstance.setOutputMetaclass(IPort.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "RequiredServiceAccess");
			nodeInstance.setParameter("relation", "InternalStructure");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior =(INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList<IElement> extractedElements = nodeBehavior.navigate(nodeInstance, contextElement, productionIndex, productionCount, iterationContext);
				filterNodoc(extractedElements);
			 // Each port becomes the current context for its own entry, with its position and the
			 // total number of ports.
			 for(int i = 0; i < extractedElements.size(); i++)
			 {			iterationContext.addContext(new IterationContext(extractedElements.get(i)));
			m3_1_7_1_1(extractedElements.get(i), i, extractedElements.size(),  iterationContext);	
			 		iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new  TemplateNodeException("3_1_7_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
	
}
