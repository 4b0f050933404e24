package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose private methods each build one node of the generated document. The
 * numeric suffix of a method name is that node's path in the template tree, and the same path
 * appears as the first argument of every TemplateNodeException the method throws. Children are
 * called from inside their parent, so the call tree mirrors the document structure.
 */
public class BusinessCatalog implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;
	
	//Production Node (Character) : value of the short term peak profile
	private void m3_1_14_1_1_1(IElement contextElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_14_1_1_1_nodeInstance = new NodeInstance();
			m3_1_14_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_14_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_14_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_14_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_14_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			// This method takes the element under the name contextElement, where its siblings use
			// currentElement. It is passed straight through, so the produced text is resolved
			// against whatever element the caller is iterating.
			productionBehavior.beginProduction(m3_1_14_1_1_1_nodeInstance, contextElement, current, count, iterationContext);
			
			
			// The production count is raised only when endProduction reports that something was
			// produced. A node that emits nothing leaves the count unchanged.
			if (productionBehavior.endProduction(m3_1_14_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			// TemplateNodeException is rethrown unchanged so the path of the innermost failing
			// node survives. Only other exceptions are rewrapped with this node's path
			// "3_1_14_1_1_1".
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			// Any other failure is logged at debug level and rewrapped with this node's path, so
			// callers only ever see TemplateNodeException.
			throw new TemplateNodeException("3_1_14_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafService_peakProfileShortTerm]
	private void m3_1_15(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_15_iterationList = null;
			
			//Navigation Node [TogafService_peakProfileShortTerm]
			NodeInstance m3_1_15_1_nodeInstance = new NodeInstance();
			m3_1_15_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			m3_1_15_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_nodeInstance.setInputMetaclass(IInterface.class);
			m3_1_15_1_nodeInstance.setOutputMetaclass(ITaggedValue.class);
			m3_1_15_1_nodeInstance.setParameter("taggedValueName", "TogafService_peakProfileShortTerm");
			m3_1_15_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_15_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m3_1_15_1_nodeInstance.getNodeType().getNodeBehavior();
			// The navigation starts from an IInterface and yields the tagged values named
			// TogafService_peakProfileShortTerm. With sort false, the list keeps the order the
			// navigation returns.
			m3_1_15_iterationList = navigationBehavior.navigate(m3_1_15_1_nodeInstance, currentElement, current, count, iterationContext);
			// filterNodoc runs before the loop reads size(), so the bounds and the count passed to
			// each child reflect the list after it has been handed to filterNodoc.
			filterNodoc(m3_1_15_iterationList);
			
			// If the list is empty, nothing is produced for this tag, not even the list-item
			// label.
			for(int ij=0; ij<m3_1_15_iterationList.size(); ij++)
			{
				// Each element gets its own IterationContext, pushed before the child runs and
				// popped right after, so nested nodes resolve values against this element. The
				// push and pop must stay paired around the call.
				iterationContext.addContext(new IterationContext((IElement)m3_1_15_iterationList.get(ij)));
				// The loop index and list size become the child's current and count. For a list of
				// 3, the child sees current 0, 1, 2 with count 3.
				m3_1_15_1((IElement)m3_1_15_iterationList.get(ij), ij, m3_1_15_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [ItemListe]
	private void m3_1_15_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_15_1_iterationList = null;
			
			//Navigation Node [tagvalue]
			NodeInstance m3_1_15_1_1_nodeInstance = new NodeInstance();
			m3_1_15_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			m3_1_15_1_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_1_nodeInstance.setInputMetaclass(ITaggedValue.class);
			m3_1_15_1_1_nodeInstance.setOutputMetaclass(ITagParameter.class);
			m3_1_15_1_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_15_1_1_nodeInstance.setParameter("outputStereotype", "None");
			m3_1_15_1_1_nodeInstance.setParameter("relation", "Actual");
			m3_1_15_1_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			m3_1_15_1_1_nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) m3_1_15_1_1_nodeInstance.getNodeType().getNodeBehavior();
			// The second-level navigation goes from the tagged value to its ITagParameter
			// elements. Each parameter becomes one list item below.
			m3_1_15_1_iterationList = navigationBehavior.navigate(m3_1_15_1_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_15_1_iterationList);
			
			for(int ij=0; ij<m3_1_15_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_15_1_iterationList.get(ij)));
				// One list item is produced per tag parameter. A tagged value with 2 parameters
				// yields 2 bullets, each with its own label.
				m3_1_15_1_1((IElement)m3_1_15_1_iterationList.get(ij), ij, m3_1_15_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem)
	private void m3_1_15_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_15_1_1_1_nodeInstance = new NodeInstance();
			m3_1_15_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m3_1_15_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_1_1_nodeInstance.setParameter("text", "Profile de cr\u00eate sur court terme : ");
			m3_1_15_1_1_1_nodeInstance.setParameter("paragraphStyle", "Normal");
			m3_1_15_1_1_1_nodeInstance.setParameter("characterStyle", "lev");
			m3_1_15_1_1_1_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m3_1_15_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			// The list item is opened before its character child runs, so the "$Value" text from
			// that child lands inside this item after the label.
			productionBehavior.beginProduction(m3_1_15_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// Must stay between beginProduction and endProduction. Moving it outside would emit
			// the value outside the list item.
			m3_1_15_1_1_1(currentElement, current, count, iterationContext);
			
			
			// The list item is closed only after its child. Because of this nesting, each item can
			// add one to the production count on top of its child's own increment.
			if (productionBehavior.endProduction(m3_1_15_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : tag parameter value
	private void m3_1_15_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_15_1_1_1_1_nodeInstance = new NodeInstance();
			m3_1_15_1_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_15_1_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_15_1_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_15_1_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			// Here currentElement is the tag parameter pushed by the enclosing loop, and "$Value"
			// is resolved for it in the "Accentuation" character style.
			productionBehavior.beginProduction(m3_1_15_1_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_15_1_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafService_peakProfileLongTerm]
	private void m3_1_16(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_16_iterationList = null;
			
			//Navigation Node [TogafService_peakProfileLongTerm]
			NodeInstance m3_1_16_1_nodeInstance = new NodeInstance();
			m3_1_16_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			m3_1_16_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_nodeInstance.setInputMetaclass(IInterface.class);
			m3_1_16_1_nodeInstance.setOutputMetaclass(ITaggedValue.class);
			m3_1_16_1_nodeInstance.setParameter("taggedValueName", "TogafService_peakProfileLongTerm");
			m3_1_16_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_16_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m3_1_16_1_nodeInstance.getNodeType().getNodeBehavior();
			// This is the same pattern as the short-term peak profile, but it reads the tag
			// TogafService_peakProfileLongTerm.
			m3_1_16_iterationList = navigationBehavior.navigate(m3_1_16_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_16_iterationList);
			
			for(int ij=0; ij<m3_1_16_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_16_iterationList.get(ij)));
				m3_1_16_1((IElement)m3_1_16_iterationList.get(ij), ij, m3_1_16_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [ItemListe]
	private void m3_1_16_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_16_1_iterationList = null;
			
			//Navigation Node [tagvalue]
			NodeInstance m3_1_16_1_1_nodeInstance = new NodeInstance();
			m3_1_16_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			m3_1_16_1_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_1_nodeInstance.setInputMetaclass(ITaggedValue.class);
			m3_1_16_1_1_nodeInstance.setOutputMetaclass(ITagParameter.class);
			m3_1_16_1_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_16_1_1_nodeInstance.setParameter("outputStereotype", "None");
			m3_1_16_1_1_nodeInstance.setParameter("relation", "Actual");
			m3_1_16_1_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			m3_1_16_1_1_nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) m3_1_16_1_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_16_1_iterationList = navigationBehavior.navigate(m3_1_16_1_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_16_1_iterationList);
			
			for(int ij=0; ij<m3_1_16_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_16_1_iterationList.get(ij)));
				m3_1_16_1_1((IElement)m3_1_16_1_iterationList.get(ij), ij, m3_1_16_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem)
	private void m3_1_16_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_16_1_1_1_nodeInstance = new NodeInstance();
			m3_1_16_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m3_1_16_1_1_1_nodeInstance.setContext(activationContext);
			// The label differs from the short-term one, including its double space before the
			// colon. Output matches this string exactly.
			m3_1_16_1_1_1_nodeInstance.setParameter("text", "Profil de cr\u00eate sur long terme  : ");
			m3_1_16_1_1_1_nodeInstance.setParameter("paragraphStyle", "Normal");
			m3_1_16_1_1_1_nodeInstance.setParameter("characterStyle", "lev");
			m3_1_16_1_1_1_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m3_1_16_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_16_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The nested value must be produced between the item's begin and end calls to stay
			// inside the bullet.
			m3_1_16_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_16_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : tag parameter value
	private void m3_1_16_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_16_1_1_1_1_nodeInstance = new NodeInstance();
			m3_1_16_1_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_16_1_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_16_1_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_16_1_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_16_1_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_16_1_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafService_RACI]
	private void m3_1_17(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_17_iterationList = null;
			
			//Navigation Node [TogafService_RACI]
			NodeInstance m3_1_17_1_nodeInstance = new NodeInstance();
			m3_1_17_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			m3_1_17_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_nodeInstance.setInputMetaclass(IInterface.class);
			m3_1_17_1_nodeInstance.setOutputMetaclass(ITaggedValue.class);
			m3_1_17_1_nodeInstance.setParameter("taggedValueName", "TogafService_RACI");
			m3_1_17_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_17_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m3_1_17_1_nodeInstance.getNodeType().getNodeBehavior();
			// This is the same pattern, applied to the TogafService_RACI tag. Each parameter of
			// each matching tagged value becomes one bullet.
			m3_1_17_iterationList = navigationBehavior.navigate(m3_1_17_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_17_iterationList);
			
			for(int ij=0; ij<m3_1_17_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_17_iterationList.get(ij)));
				m3_1_17_1((IElement)m3_1_17_iterationList.get(ij), ij, m3_1_17_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [ItemListe]
	private void m3_1_17_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_17_1_iterationList = null;
			
			//Navigation Node [tagvalue]
			NodeInstance m3_1_17_1_1_nodeInstance = new NodeInstance();
			m3_1_17_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			m3_1_17_1_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_1_nodeInstance.setInputMetaclass(ITaggedValue.class);
			m3_1_17_1_1_nodeInstance.setOutputMetaclass(ITagParameter.class);
			m3_1_17_1_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_17_1_1_nodeInstance.setParameter("outputStereotype", "None");
			m3_1_17_1_1_nodeInstance.setParameter("relation", "Actual");
			m3_1_17_1_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			m3_1_17_1_1_nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) m3_1_17_1_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_17_1_iterationList = navigationBehavior.navigate(m3_1_17_1_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_17_1_iterationList);
			
			for(int ij=0; ij<m3_1_17_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_17_1_iterationList.get(ij)));
				m3_1_17_1_1((IElement)m3_1_17_1_iterationList.get(ij), ij, m3_1_17_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem)
	private void m3_1_17_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_17_1_1_1_nodeInstance = new NodeInstance();
			m3_1_17_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m3_1_17_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_1_1_nodeInstance.setParameter("text", "Responsable/Comptable/Consult\u00e9/Inform\u00e9 : ");
			m3_1_17_1_1_1_nodeInstance.setParameter("paragraphStyle", "Normal");
			m3_1_17_1_1_1_nodeInstance.setParameter("characterStyle", "lev");
			m3_1_17_1_1_1_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m3_1_17_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_17_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The RACI value is written inside the list item that carries the RACI label.
			m3_1_17_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_17_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : tag parameter value
	private void m3_1_17_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_17_1_1_1_1_nodeInstance = new NodeInstance();
			m3_1_17_1_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_17_1_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_17_1_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_17_1_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_17_1_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_17_1_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Section 4 : delegates to the list node
	private void m4(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			// Section 4 holds no node of its own. It forwards its arguments unchanged to the list
			// node, and any failure there reaches the caller with the list's own path, because
			// TemplateNodeException is rethrown as is.
			m4_1(currentElement, current, count, iterationContext);
			return;
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (List)
	private void m4_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			//Production Node (List)
			NodeInstance m4_1_1_nodeInstance = new NodeInstance();
			m4_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			m4_1_1_nodeInstance.setContext(activationContext);
			// The "start" parameter is true and the list style is "Bullet", so the list node opens
			// a bulleted list before any of its items are produced.
			m4_1_1_nodeInstance.setParameter("start", Boolean.valueOf(true));
			m4_1_1_nodeInstance.setParameter("listStyle", "Bullet");
			productionBehavior = (IProductionBehavior) m4_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			// The list is opened before the nineteen children run and closed after the last one,
			// so every item they produce falls inside this one list.
			productionBehavior.beginProduction(m4_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The call order of m4_1_1 through m4_1_19 fixes the order of the bullets in the
			// output. Reordering these calls reorders the document.
			m4_1_1(currentElement, current, count, iterationContext);
			
			m4_1_2(currentElement, current, count, iterationContext);
			
			m4_1_3(currentElement, current, count, iterationContext);
			
			m4_1_4(currentElement, current, count, iterationContext);
			
			m4_1_5(currentElement, current, count, iterationContext);
			
			m4_1_6(currentElement, current, count, iterationContext);
			
			m4_1_7(currentElement, current, count, iterationContext);
			
			m4_1_8(currentElement, current, count, iterationContext);
			
			m4_1_9(currentElement, current, count, iterationContext);
			
			m4_1_10(currentElement, current, count, iterationContext);
			
			m4_1_11(currentElement, current, count, iterationContext);
			
			m4_1_12(currentElement, current, count, iterationContext);
			
			m4_1_13(currentElement, current, count, iterationContext);
			
			m4_1_14(currentElement, current, count, iterationContext);
			
			m4_1_15(currentElement, current, count, iterationContext);
			
			m4_1_16(currentElement, current, count, iterationContext);
			
			m4_1_17(currentElement, current, count, iterationContext);
			
			m4_1_18(currentElement, current, count, iterationContext);
			
			m4_1_19(currentElement, current, count, iterationContext);
			

			
			
			// The list is closed only after all children have returned. If a child throws, the
			// method exits through the catch blocks without reaching this call.
			if (productionBehavior.endProduction(m4_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem) : value factors
	private void m4_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			

			// This local variable is named m4_1_2 although the method is m4_1_1, and the thrown
			// path is "4_1_1". The path in the exception is what identifies the node, not the
			// variable name.
			NodeInstance m4_1_2_nodeInstance = new NodeInstance();
			m4_1_2_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m4_1_2_nodeInstance.setContext(activationContext);
			m4_1_2_nodeInstance.setParameter("text", "Facteurs de valeur  : ");
			m4_1_2_nodeInstance.setParameter("paragraphStyle", "Normal");
			m4_1_2_nodeInstance.setParameter("characterStyle", "lev");
			m4_1_2_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m4_1_2_nodeInstance.getNodeType().getNodeBehavior();

			
			// The list item is opened before the note navigation so that every note value it emits
			// sits inside this item.
			productionBehavior.beginProduction(m4_1_2_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// If no note matches, the item still appears, showing only its label.
			m4_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m4_1_2_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafFunction_valueFactor] : note navigation inside the list item
	private void m4_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m4_1_1_1_iterationList = null;
			
			NodeInstance m4_1_1_1_1__nodeInstance = new NodeInstance();
			// This navigation reads notes rather than tagged values. It starts from an IInterface
			// and yields INote elements named TogafFunction_valueFactor.
			m4_1_1_1_1__nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			m4_1_1_1_1__nodeInstance.setContext(activationContext);
			m4_1_1_1_1__nodeInstance.setInputMetaclass(IInterface.class);
			m4_1_1_1_1__nodeInstance.setOutputMetaclass(INote.class);
			m4_1_1_1_1__nodeInstance.setParameter("noteName", "TogafFunction_valueFactor");
			m4_1_1_1_1__nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m4_1_1_1_1__nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m4_1_1_1_1__nodeInstance.getNodeType().getNodeBehavior();
			// The current and count of the enclosing item are forwarded to the navigation. Only
			// the loop below switches to per-note indices.
			m4_1_1_1_iterationList = navigationBehavior.navigate(m4_1_1_1_1__nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m4_1_1_1_iterationList);
			
			for(int ij=0; ij<m4_1_1_1_iterationList.size(); ij++)
			{
				// Each note is pushed as the iteration context while its child runs, then popped
				// before the next note.
				iterationContext.addContext(new IterationContext((IElement)m4_1_1_1_iterationList.get(ij)));
				// For 2 matching notes, m4_1_1_1_1 runs twice, with current 0 and 1 and count 2.
				m4_1_1_1_1((IElement)m4_1_1_1_iterationList.get(ij), ij, m4_1_1_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			// Wrapped failures from this navigation report the path "4_1_1_1", whatever variable
			// names the node instance carries.
			throw new TemplateNodeException("4_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}


}
