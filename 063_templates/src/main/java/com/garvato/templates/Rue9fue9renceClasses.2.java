package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

// Builds the output for references to data types, interfaces, classes, enumerations and
// general classes, including their names, stereotypes, notes and sections.
public class Rue9fue9renceClasses implements ITemplate {

	/**
	 * Shared by every node built below; each NodeInstance is bound to it through setContext before
	 * its behavior is fetched, and production counts are added to it.
	 */
	private ActivationContext activationContext;
	private Logger logger;

	

	
	/**
	 * Emits the element's "$Name" through a reference node. It opens and closes in one step and
	 * has no children. The production count rises only when endProduction returns true.
	 */
	private void m1_1_1_1_1_1_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		// Every method has the same catch order. TemplateNodeException is caught first and
		// rethrown unchanged, so an error raised deep in the tree keeps the id of the node that
		// raised it. Any other exception is logged at debug level and wrapped with this method's
		// own id.
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  "$Name" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			// The id string repeats this method's name without its leading "m", so a reported id
			// points back to the method that failed.
			throw new TemplateNodeException("1_1_1_1_1_1_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Opens the bracket text " ($Class" with no character style. The stereotype list from
	 * m1_1_1_1_1_1_3 and the ")" from m1_1_1_1_1_1_4 are produced by separate methods, so the
	 * closing text depends on the caller running all three.
	 */
	private void m1_1_1_1_1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  " ($Class" );
			textNode_1.setParameter("characterStyle",  "None" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Follows Extension links from the element to its stereotypes, unsorted. Each result is
	 * produced by m1_1_1_1_1_1_3_1 with its own position and the list size.
	 */
	private void m1_1_1_1_1_1_3(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance navigNode_1 = new NodeInstance   ();
		
			navigNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigNode_1.setContext(activationContext);
			navigNode_1.setInputMetaclass(IModelElement.class);
			navigNode_1.setOutputMetaclass(IStereotype.class);
			navigNode_1.setParameter("sort",  false	);
			navigNode_1.setParameter("outputStereotype",  "None" );
			navigNode_1.setParameter("relation",  "Extension" );
			navigNode_1.setParameter("sequenceMode",  true	);
			navigNode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior navigBehavior_1 = (INavigationBehavior)navigNode_1.getNodeType().getNodeBehavior();
			AbstractList resultList_1 = navigBehavior_1.navigate(navigNode_1,element,index,size,initcontext);
			// The list is passed to filterNodoc before the loop. The loop then works on the list
			// as it stands after that call, and its size is read again on each pass.
			filterNodoc(resultList_1);
			
			// index and size given to the child are the position within this result list, not the
			// caller's. For the third of five stereotypes, the child gets index 2 and size 5,
			// which a comma-separated list node can use to place its separators.
			for (int r_Index=0;r_Index <resultList_1.size(); r_Index++)
			{
    		// addContext and removeContext bracket each child call, so the context stack is back
    		// to its previous depth before the next element is pushed. A new call placed inside
    		// the loop must stay between the two.
    		initcontext.addContext(new IterationContext((IElement)resultList_1.get(r_Index)));
    		m1_1_1_1_1_1_3_1((IElement)resultList_1.get(r_Index),r_Index,resultList_1.size(),initcontext);
    			initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Emits one stereotype name as an item of a comma-separated list. The start separator is " -
	 * ", items are joined by ",", and the end separator is empty. One call is made per list entry,
	 * with the entry's index and size.
	 */
	private void m1_1_1_1_1_1_3_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  "$Name" );
			textNode_1.setParameter("startSeparator",  " - " );
			textNode_1.setParameter("characterStyle",  "None" );
			textNode_1.setParameter("separator",  "," );
			textNode_1.setParameter("endSeparator",  "" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Closes the bracket opened by m1_1_1_1_1_1_2. Its text is a bare ")" with no style.
	 */
	private void m1_1_1_1_1_1_4(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  ")" );
			textNode_1.setParameter("characterStyle",  "None" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_4", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Builds column 1 of a table row as a bookmarked, left-aligned "Normal" cell with empty text
	 * of its own. Its content comes from m1_1_1_1_1_2_1.
	 */
	private void m1_1_1_1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance cellNode_1 = new NodeInstance   ();
		
			cellNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			cellNode_1.setContext(activationContext);
			cellNode_1.setBookmark(true);
			cellNode_1.setParameter("insertionEnabled",  true	);
			cellNode_1.setParameter("alignment",  "LEFT" );
			cellNode_1.setParameter("text",  "" );
			cellNode_1.setParameter("paragraphStyle",  "Normal" );
			cellNode_1.setParameter("characterStyle",  "None" );
			cellNode_1.setParameter("columnIndex",  1	);
			IProductionBehavior behavior_1 = (IProductionBehavior)cellNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(cellNode_1,element,index,size,initcontext);
			// The call sits between beginProduction and endProduction, so the notes it produces
			// land inside this cell. Moving it after endProduction would put them outside the
			// cell.
			this.m1_1_1_1_1_2_1(element,index,size,initcontext);
		if (behavior_1.endProduction(cellNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Looks up notes named "summary" on the element, unsorted. Each note found is emitted through
	 * m1_1_1_1_1_2_1_1. When no such note exists the loop does not run, and the cell keeps only
	 * its own empty text.
	 */
	private void m1_1_1_1_1_2_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance navigNode_1 = new NodeInstance   ();
		
			navigNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigNode_1.setContext(activationContext);
			navigNode_1.setInputMetaclass(IModelElement.class);
			navigNode_1.setOutputMetaclass(INote.class);
			navigNode_1.setParameter("noteName",  "summary" );
			navigNode_1.setParameter("sort",  false	);
			navigNode_1.setParameter("sequenceMode",  true	);
			
			
			INavigationBehavior navigBehavior_1 = (INavigationBehavior)navigNode_1.getNodeType().getNodeBehavior();
			AbstractList resultList_1 = navigBehavior_1.navigate(navigNode_1,element,index,size,initcontext);
			filterNodoc(resultList_1);
			
			for (int r_Index=0;r_Index <resultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)resultList_1.get(r_Index)));
    		m1_1_1_1_1_2_1_1((IElement)resultList_1.get(r_Index),r_Index,resultList_1.size(),initcontext);
    			initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Emits one note's "$Content" with no character style.
	 */
	private void m1_1_1_1_1_2_1_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  "$Content" );
			textNode_1.setParameter("characterStyle",  "None" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Keeps only IDataType elements, with an empty name filter and no stereotype restriction. For
	 * each one, m1_1_1_1_1_1 and then m1_1_1_1_1_2 run under the same pushed context, in that
	 * order.
	 */
	private void m1_1_1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IDataType.class);
			filternode_1.setOutputMetaclass(IDataType.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				// Both calls receive the same element, index and size, so the two parts of one
				// entry share one position in the list.
				this.m1_1_1_1_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				this.m1_1_1_1_1_2((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Same sequence as m1_1_1_1_2, but for IInterface elements.
	 */
	private void m1_1_1_1_3(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IInterface.class);
			filternode_1.setOutputMetaclass(IInterface.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_1_1_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				this.m1_1_1_1_1_2((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_3", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Same sequence as m1_1_1_1_2, but for IClass elements.
	 */
	private void m1_1_1_1_4(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IClass.class);
			filternode_1.setOutputMetaclass(IClass.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_1_1_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				this.m1_1_1_1_1_2((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_4", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Finds IGeneralClass elements under an IModelTree input. This finder sets sort to true, while
	 * the filters below leave sort false, so elements are visited in the order the finder returns.
	 * For each element, four steps run in a fixed order: m1_1_2_1, m1_1_2_2, m1_1_2_3, m1_1_2_4.
	 */
	private void m1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance findernode_1 = new NodeInstance   ();
		
			findernode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			findernode_1.setContext(activationContext);
			findernode_1.setInputMetaclass(IModelTree.class);
			findernode_1.setOutputMetaclass(IGeneralClass.class);
			findernode_1.setParameter("sort",  true	);
			findernode_1.setParameter("outputStereotype",  "None" );
			findernode_1.setParameter("sequenceMode",  true	);
			findernode_1.setParameter("parentFilterStereotype",  "None" );
			findernode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior findernavig_1 = (INavigationBehavior)findernode_1.getNodeType().getNodeBehavior();
			AbstractList finderresultList_1 = findernavig_1.navigate(findernode_1,element,index,size,initcontext);
			filterNodoc(finderresultList_1);
			for (int r_Index=0;r_Index <finderresultList_1.size(); r_Index++)
			{
    		// One context push covers all four steps for an element. Each step pushes and pops its
    		// own context on top of this one.
    		initcontext.addContext(new IterationContext((IElement)finderresultList_1.get(r_Index)));
				this.m1_1_2_1((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				this.m1_1_2_2((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				this.m1_1_2_3((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				this.m1_1_2_4((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * From the current general class, keeps only IEnumeration elements. Each one is produced as a
	 * section by m1_1_2_1_1.
	 */
	private void m1_1_2_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IEnumeration.class);
			filternode_1.setOutputMetaclass(IEnumeration.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_2_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Opens a bookmarked, numbered section titled from "$Class \"$Name\"", starting on a new page,
	 * with style "Titre n+1" and no icon. removeEmptySection is true, so whether the section stays
	 * in the output depends on what is produced inside it.
	 */
	private void m1_1_2_1_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance sectionNode_1 = new NodeInstance   ();
		
			sectionNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode_1.setContext(activationContext);
			sectionNode_1.setBookmark(true);
			sectionNode_1.setParameter("startOnNewPage",  true	);
			sectionNode_1.setParameter("text",  "$Class \"$Name\"" );
			sectionNode_1.setParameter("removeEmptySection",  true	);
			sectionNode_1.setParameter("sectionStyle",  "Titre n+1" );
			sectionNode_1.setParameter("numbering",  true	);
			sectionNode_1.setParameter("showIcon",  false	);
			sectionNode_1.setParameter("alternativeText",  "" );
			IProductionBehavior behavior_1 = (IProductionBehavior)sectionNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(sectionNode_1,element,index,size,initcontext);
			// Called between beginProduction and endProduction, so everything it emits falls
			// inside this section.
			this.m5(element,index,size,initcontext);
		if (behavior_1.endProduction(sectionNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * From the current general class, keeps only IDataType elements. Each one is produced as a
	 * section by m1_1_2_2_1.
	 */
	private void m1_1_2_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IDataType.class);
			filternode_1.setOutputMetaclass(IDataType.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_2_2_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Same section settings as m1_1_2_1_1. Only the body differs: here it comes from m4.
	 */
	private void m1_1_2_2_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance sectionNode_1 = new NodeInstance   ();
		
			sectionNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode_1.setContext(activationContext);
			sectionNode_1.setBookmark(true);
			sectionNode_1.setParameter("startOnNewPage",  true	);
			sectionNode_1.setParameter("text",  "$Class \"$Name\"" );
			sectionNode_1.setParameter("removeEmptySection",  true	);
			sectionNode_1.setParameter("sectionStyle",  "Titre n+1" );
			sectionNode_1.setParameter("numbering",  true	);
			sectionNode_1.setParameter("showIcon",  false	);
			sectionNode_1.setParameter("alternativeText",  "" );
			IProductionBehavior behavior_1 = (IProductionBehavior)sectionNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(sectionNode_1,element,index,size,initcontext);
			// Called between beginProduction and endProduction, so everything it emits falls
			// inside this section.
			this.m4(element,index,size,initcontext);
		if (behavior_1.endProduction(sectionNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_2_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

}
