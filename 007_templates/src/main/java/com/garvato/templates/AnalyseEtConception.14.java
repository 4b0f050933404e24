package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate
{
	/**
	 * This is the shared generation context. Every node instance is bound to it, and every
	 * successful production increments its count.
	 */
	private ActivationContext activationContext;
	/**
	 * Logger used to issue messages.
	 */
	private Logger logger;

	/**
	 * Navigates from an attribute to its type, producing nothing itself. For each type that
	 * survives filtering, it writes the type's name through the child character node.
	 */
	private void m6_1_11_1_1_7_1_5(IElement elt, int iCurrentProductionCount,
			int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException {
		try {
			// Produce type of attribute
			NodeInstance ni6_1_11_1_1_7 = new NodeInstance();
			ni6_1_11_1_1_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni6_1_11_1_1_7.setContext(activationContext);
			ni6_1_11_1_1_7.setInputMetaclass(IAttribute.class);
			ni6_1_11_1_1_7.setOutputMetaclass(IGeneralClass.class);
			ni6_1_11_1_1_7.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_1_7.setParameter("outputStereotype", "None");
			ni6_1_11_1_1_7.setParameter("relation", "Type");
			ni6_1_11_1_1_7.setParameter("sequenceMode", Boolean.valueOf(true));
			ni6_1_11_1_1_7.setParameter("inputStereotype", "None");

			INavigationBehavior nb6_1_11_1_1_7 = (INavigationBehavior) ni6_1_11_1_1_7.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_1_7 = nb6_1_11_1_1_7.navigate(ni6_1_11_1_1_7, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_1_7);
			// The list is filtered in place before the loop, so the size passed to each child as
			// its total is the count after filtering. Two surviving types give the children index
			// 0 of 2 and index 1 of 2.
			for(int i=0; i<val6_1_11_1_1_7.size(); i++)
			{
				// Each element is pushed as a nested iteration context before its child runs and
				// popped right after. The pops must stay paired with the pushes so the next
				// sibling, and the caller, see the same context stack they had before.
				iC.addContext(new IterationContext((IElement) val6_1_11_1_1_7.get(i)));				
				// The loop index and list size become the child's current and total production
				// counts. This lets the child know its position among its siblings rather than the
				// parent's position.
				m6_1_11_1_1_7_1_5_1((IElement) val6_1_11_1_1_7.get(i), i, val6_1_11_1_1_7.size(), iC);
				iC.removeContext();
			}
		}
		catch(TemplateNodeException tne)
		{
			
			// A TemplateNodeException from a deeper node is rethrown unchanged so it keeps the
			// identifier of the node where it started. The generic handler below would otherwise
			// relabel it with this node.
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			// Any other failure is logged at debug level and wrapped with this node's identifier,
			// so the report points at the attribute type step. A cast of a navigation result that
			// is not an IElement ends up here as well.
			throw new TemplateNodeException("6_1_11_1_1_7_1_5", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the current element's name inline with no character style. The global production
	 * count only advances when endProduction reports that something was produced.
	 */
	private void m6_1_11_1_1_7_1_5_1(IElement elt, int iCurrentProductionCount, int iTotalProductionCount, IterationContext iC) throws TemplateNodeException
	{
		try {
			// Use name of element
			NodeInstance ni6_1_11_1_1_7_1_5 = new NodeInstance();
			ni6_1_11_1_1_7_1_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			ni6_1_11_1_1_7_1_5.setContext(activationContext);
			ni6_1_11_1_1_7_1_5.setParameter("text", "$Name");
			ni6_1_11_1_1_7_1_5.setParameter("characterStyle", "None");
			
			IProductionBehavior pnb6_1_11_1_1_7_1_5 = (IProductionBehavior) ni6_1_11_1_1_7_1_5.getNodeType().getNodeBehavior(); 
			pnb6_1_11_1_1_7_1_5.beginProduction(ni6_1_11_1_1_7_1_5, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			if(pnb6_1_11_1_1_7_1_5.endProduction(ni6_1_11_1_1_7_1_5, iC))
			{
				// Only successful productions are counted, so an element whose production reports
				// nothing leaves the shared count unchanged.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {

			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_1_7_1_5_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from an association end to its opposite ends, including non-navigable ones because
	 * isNavigable is false. Each opposite end is handed to the comma list that names its owners.
	 */
	private void m6_1_11_1_1_8(IElement elt, int iCurrentProductionCount,
			int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException {
		try {
			// Opposite ends
			NodeInstance ni6_1_11_1_1_8 = new NodeInstance();
			ni6_1_11_1_1_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			ni6_1_11_1_1_8.setContext(activationContext);
			ni6_1_11_1_1_8.setInputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_1_8.setOutputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_1_8.setParameter("sort", Boolean.valueOf(false));
			// With this set to false, opposite ends are not restricted to navigable ones.
			ni6_1_11_1_1_8.setParameter("isNavigable", Boolean.valueOf(false));
			ni6_1_11_1_1_8.setParameter("sequenceMode", Boolean.valueOf(true));
			
			INavigationBehavior nb6_1_11_1_1_8 = (INavigationBehavior) ni6_1_11_1_1_8.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_1_8 = nb6_1_11_1_1_8.navigate(ni6_1_11_1_1_8, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_1_8);
			for(int i=0; i<val6_1_11_1_1_8.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_1_8.get(i)));				
				m6_1_11_1_1_8_1((IElement) val6_1_11_1_1_8.get(i), i, val6_1_11_1_1_8.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_1_8", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Opens a separated list before running its children and closes it after them. Everything the
	 * children produce between those two calls falls inside one list.
	 */
	private void m6_1_11_1_1_8_1(IElement elt, int iCurrentProductionCount, int iTotalProductionCount, IterationContext iC)
	throws TemplateNodeException 
	{
		try {
			// Comma list of all ends for referenced element
			NodeInstance ni6_1_11_1_1_8_1 = new NodeInstance();
			ni6_1_11_1_1_8_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			ni6_1_11_1_1_8_1.setContext(activationContext);
			ni6_1_11_1_1_8_1.setParameter("text", "");
			ni6_1_11_1_1_8_1.setParameter("startSeparator", "");
			ni6_1_11_1_1_8_1.setParameter("characterStyle", "None");
			// Items are joined by " ; " with no text before or after the list, so owners A and B
			// come out as "A ; B". A single owner appears with no separator.
			ni6_1_11_1_1_8_1.setParameter("separator", " ; ");
			ni6_1_11_1_1_8_1.setParameter("endSeparator", "");
			
			IProductionBehavior pnb6_1_11_1_1_8_1 = (IProductionBehavior) ni6_1_11_1_1_8_1.getNodeType().getNodeBehavior(); 
			// beginProduction must run before the child nodes and endProduction after them.
			// Reordering these calls would place the children's output outside the list.
			pnb6_1_11_1_1_8_1.beginProduction(ni6_1_11_1_1_8_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Child nodes
			m6_1_11_1_1_8_1_1(elt, iCurrentProductionCount, iTotalProductionCount, iC);
			
			if(pnb6_1_11_1_1_8_1.endProduction(ni6_1_11_1_1_8_1, iC))
			{
				activationContext.incrementProductionCount();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_1_8_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from an association end to its owning classifier and passes each classifier to
	 * m12, with that classifier pushed as the current iteration context.
	 */
	private void m6_1_11_1_1_8_1_1(IElement elt,
			int iCurrentProductionCount, int iTotalProductionCount,
			IterationContext iC) throws TemplateNodeException {
		try {
			// Owner of end
			NodeInstance ni6_1_11_1_1_8_1_1 = new NodeInstance();
			ni6_1_11_1_1_8_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni6_1_11_1_1_8_1_1.setContext(activationContext);
			ni6_1_11_1_1_8_1_1.setInputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_1_8_1_1.setOutputMetaclass(IClassifier.class);
			ni6_1_11_1_1_8_1_1.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_1_8_1_1.setParameter("outputStereotype", "None");
			ni6_1_11_1_1_8_1_1.setParameter("relation", "Owner");
			ni6_1_11_1_1_8_1_1.setParameter("sequenceMode", Boolean.valueOf(true));
			ni6_1_11_1_1_8_1_1.setParameter("inputStereotype", "None");

			INavigationBehavior nb6_1_11_1_1_8_1_1 = (INavigationBehavior) ni6_1_11_1_1_8_1_1.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_1_8_1_1 = nb6_1_11_1_1_8_1_1.navigate(ni6_1_11_1_1_8_1_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_1_8_1_1);
			for(int i=0; i<val6_1_11_1_1_8_1_1.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_1_8_1_1.get(i)));				
				m12((IElement) val6_1_11_1_1_8_1_1.get(i), i, val6_1_11_1_1_8_1_1.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_1_8_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Fills table column 1 for the current association end. The order of the three child calls
	 * fixes the order inside the cell: association notes, then qualifier notes, then notes on
	 * opposite ends.
	 */
	private void m6_1_11_1_2(IElement elt, int iCurrentProductionCount,
			int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException {
		try {
			// Cell for table
			NodeInstance ni6_1_11_1_2 = new NodeInstance();
			ni6_1_11_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			ni6_1_11_1_2.setContext(activationContext);
			// Insertion is disabled for this cell, and its text is empty, so the cell's content
			// comes only from the child nodes.
			ni6_1_11_1_2.setParameter("insertionEnabled", Boolean.valueOf(false));
			ni6_1_11_1_2.setParameter("alignment", "BOTH");
			ni6_1_11_1_2.setParameter("text", "");
			ni6_1_11_1_2.setParameter("paragraphStyle", "Normal");
			ni6_1_11_1_2.setParameter("characterStyle", "None");
			ni6_1_11_1_2.setParameter("columnIndex", Integer.valueOf(1));

			IProductionBehavior pnb6_1_11_1_2 = (IProductionBehavior) ni6_1_11_1_2.getNodeType().getNodeBehavior(); 
			// The cell is opened before the children run and closed after them, so their
			// paragraphs land inside the cell.
			pnb6_1_11_1_2.beginProduction(ni6_1_11_1_2, elt, iCurrentProductionCount, iTotalProductionCount, iC);	
			// Child nodes
			m6_1_11_1_2_1(elt, iCurrentProductionCount, iTotalProductionCount, iC);
			m6_1_11_1_2_2(elt, iCurrentProductionCount, iTotalProductionCount, iC);
			m6_1_11_1_2_3(elt, iCurrentProductionCount, iTotalProductionCount, iC);
			
			if(pnb6_1_11_1_2.endProduction(ni6_1_11_1_2, iC))
			{
				activationContext.incrementProductionCount();
			}
		} 		
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from the association end to its association through the "Related" relation. Only
	 * that association's description notes are then written.
	 */
	private void m6_1_11_1_2_1 (IElement elt,
			int iCurrentProductionCount, int iTotalProductionCount,
			IterationContext iC) throws TemplateNodeException {
		try 	{
			// Related associations
			NodeInstance ni6_1_11_1_2_1 = new NodeInstance();
			ni6_1_11_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni6_1_11_1_2_1.setContext(activationContext);
			ni6_1_11_1_2_1.setInputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_2_1.setOutputMetaclass(IAssociation.class);
			ni6_1_11_1_2_1.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_2_1.setParameter("outputStereotype", "None");
			ni6_1_11_1_2_1.setParameter("relation", "Related");
			ni6_1_11_1_2_1.setParameter("sequenceMode", Boolean.valueOf(true));
			ni6_1_11_1_2_1.setParameter("inputStereotype", "None");

			INavigationBehavior nb6_1_11_1_2_1 = (INavigationBehavior) ni6_1_11_1_2_1.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_2_1 = nb6_1_11_1_2_1.navigate(ni6_1_11_1_2_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_2_1);
			for(int i=0; i<val6_1_11_1_2_1.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_2_1.get(i)));				
				m6_1_11_1_2_1_1((IElement) val6_1_11_1_2_1.get(i), i, val6_1_11_1_2_1.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Collects the notes named "description" attached to the given element. Other notes are not
	 * navigated to, and each matching note becomes one paragraph.
	 */
	private void m6_1_11_1_2_1_1 (IElement elt,
			int iCurrentProductionCount, int iTotalProductionCount,
			IterationContext iC) throws TemplateNodeException {
		try {
			// Notes related to association
			NodeInstance ni6_1_11_1_2_1_1 = new NodeInstance();
			ni6_1_11_1_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			ni6_1_11_1_2_1_1.setContext(activationContext);
			ni6_1_11_1_2_1_1.setInputMetaclass(IModelElement.class);
			ni6_1_11_1_2_1_1.setOutputMetaclass(INote.class);
			ni6_1_11_1_2_1_1.setParameter("noteName", "description");
			ni6_1_11_1_2_1_1.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_2_1_1.setParameter("sequenceMode", Boolean.valueOf(true));
			
			INavigationBehavior nb6_1_11_1_2_1_1 = (INavigationBehavior) ni6_1_11_1_2_1_1.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_2_1_1 = nb6_1_11_1_2_1_1.navigate(ni6_1_11_1_2_1_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_2_1_1);
			for(int i=0; i<val6_1_11_1_2_1_1.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_2_1_1.get(i)));				
				m6_1_11_1_2_1_1_1((IElement) val6_1_11_1_2_1_1.get(i), i, val6_1_11_1_2_1_1.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		} 
	}
	/**
	 * Writes the note's content as a Normal paragraph. Because removeEmptyParagraph is false, an
	 * empty note still leaves an empty paragraph in the cell.
	 */
	private void m6_1_11_1_2_1_1_1(IElement elt, int iCurrentProductionCount, int iTotalProductionCount, IterationContext iC)
	throws TemplateNodeException 
	{
		try {
			// Paragraph with value of note
			NodeInstance ni6_1_11_1_2_1_1_1 = new NodeInstance();
			ni6_1_11_1_2_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni6_1_11_1_2_1_1_1.setContext(activationContext);
			ni6_1_11_1_2_1_1_1.setParameter("text", "$Content");
			ni6_1_11_1_2_1_1_1.setParameter("paragraphStyle", "Normal");
			ni6_1_11_1_2_1_1_1.setParameter("characterStyle", "None");
			ni6_1_11_1_2_1_1_1.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			
			IProductionBehavior pnb6_1_11_1_2_1_1_1 = (IProductionBehavior) ni6_1_11_1_2_1_1_1.getNodeType().getNodeBehavior(); 
			pnb6_1_11_1_2_1_1_1.beginProduction(ni6_1_11_1_2_1_1_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			
			if(pnb6_1_11_1_2_1_1_1.endProduction(ni6_1_11_1_2_1_1_1, iC))
			{
				activationContext.incrementProductionCount();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from the association end to its qualifier attributes. Only the description notes
	 * of each qualifier are written, not the qualifier names.
	 */
	private void m6_1_11_1_2_2(IElement elt,
			int iCurrentProductionCount, int iTotalProductionCount,
			IterationContext iC) throws TemplateNodeException {
		try {
			// Qualifiers
			NodeInstance ni6_1_11_1_2_2 = new NodeInstance();
			ni6_1_11_1_2_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni6_1_11_1_2_2.setContext(activationContext);
			ni6_1_11_1_2_2.setInputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_2_2.setOutputMetaclass(IAttribute.class);
			ni6_1_11_1_2_2.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_2_2.setParameter("outputStereotype", "None");
			ni6_1_11_1_2_2.setParameter("relation", "Qualifier");
			ni6_1_11_1_2_2.setParameter("sequenceMode", Boolean.valueOf(true));
			ni6_1_11_1_2_2.setParameter("inputStereotype", "None");

			INavigationBehavior nb6_1_11_1_2_2 = (INavigationBehavior) ni6_1_11_1_2_2.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_2_2 = nb6_1_11_1_2_2.navigate(ni6_1_11_1_2_2, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_2_2);
			for(int i=0; i<val6_1_11_1_2_2.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_2_2.get(i)));				
				m6_1_11_1_2_2_1((IElement) val6_1_11_1_2_2.get(i), i, val6_1_11_1_2_2.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Same note lookup as for the association, applied to each qualifier attribute.
	 */
	private void m6_1_11_1_2_2_1 (IElement elt,
			int iCurrentProductionCount, int iTotalProductionCount,
			IterationContext iC) throws TemplateNodeException {
		try {
			// Notes related to qualifier
			NodeInstance ni6_1_11_1_2_2_1 = new NodeInstance();
			ni6_1_11_1_2_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			ni6_1_11_1_2_2_1.setContext(activationContext);
			ni6_1_11_1_2_2_1.setInputMetaclass(IModelElement.class);
			ni6_1_11_1_2_2_1.setOutputMetaclass(INote.class);
			ni6_1_11_1_2_2_1.setParameter("noteName", "description");
			ni6_1_11_1_2_2_1.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_2_2_1.setParameter("sequenceMode", Boolean.valueOf(true));
			
			INavigationBehavior nb6_1_11_1_2_2_1 = (INavigationBehavior) ni6_1_11_1_2_2_1.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_2_2_1 = nb6_1_11_1_2_2_1.navigate(ni6_1_11_1_2_2_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_2_2_1);
			for(int i=0; i<val6_1_11_1_2_2_1.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_2_2_1.get(i)));				
				m6_1_11_1_2_2_1_1((IElement) val6_1_11_1_2_2_1.get(i), i, val6_1_11_1_2_2_1.size(), iC);
				iC.removeContext();
			}
		} catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		} 
	}
	
	/**
	 * Writes a qualifier's description note as a paragraph. Empty notes are kept, just as they are
	 * for association notes.
	 */
	private void m6_1_11_1_2_2_1_1(IElement elt, int iCurrentProductionCount,
			int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException {
		try {
			// Paragraph with value of note
			NodeInstance ni6_1_11_1_2_2_1_1 = new NodeInstance();
			ni6_1_11_1_2_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni6_1_11_1_2_2_1_1.setContext(activationContext);
			ni6_1_11_1_2_2_1_1.setParameter("text", "$Content");
			ni6_1_11_1_2_2_1_1.setParameter("paragraphStyle", "Normal");
			ni6_1_11_1_2_2_1_1.setParameter("characterStyle", "None");
			ni6_1_11_1_2_2_1_1.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			
			IProductionBehavior pnb6_1_11_1_2_2_1_1 = (IProductionBehavior) ni6_1_11_1_2_2_1_1.getNodeType().getNodeBehavior(); 
			pnb6_1_11_1_2_2_1_1.beginProduction(ni6_1_11_1_2_2_1_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			
			if(pnb6_1_11_1_2_2_1_1.endProduction(ni6_1_11_1_2_2_1_1, iC))
			{
				activationContext.incrementProductionCount();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates to the opposite ends, again without the navigability restriction. This step writes
	 * the opposite ends' description notes into the cell, whereas m6_1_11_1_1_8 writes their
	 * owners' names.
	 */
	private void m6_1_11_1_2_3(IElement elt, int iCurrentProductionCount,
			int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException {
		try {
			// Opposite ends
			NodeInstance ni6_1_11_1_2_3 = new NodeInstance();
			ni6_1_11_1_2_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			ni6_1_11_1_2_3.setContext(activationContext);
			ni6_1_11_1_2_3.setInputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_2_3.setOutputMetaclass(IAssociationEnd.class);
			ni6_1_11_1_2_3.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_2_3.setParameter("isNavigable", Boolean.valueOf(false));
			ni6_1_11_1_2_3.setParameter("sequenceMode", Boolean.valueOf(true));
			
			INavigationBehavior nb6_1_11_1_2_3 = (INavigationBehavior) ni6_1_11_1_2_3.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_2_3 = nb6_1_11_1_2_3.navigate(ni6_1_11_1_2_3, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_2_3);
			for(int i=0; i<val6_1_11_1_2_3.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_2_3.get(i)));				
				m6_1_11_1_2_3_1((IElement) val6_1_11_1_2_3.get(i), i, val6_1_11_1_2_3.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Looks up the description notes of an opposite association end.
	 */
	private void m6_1_11_1_2_3_1(IElement elt, int iCurrentProductionCount, int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException 
	{
		try {
			// Notes related to opposite
			NodeInstance ni6_1_11_1_2_3_1 = new NodeInstance();
			ni6_1_11_1_2_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			ni6_1_11_1_2_3_1.setContext(activationContext);
			ni6_1_11_1_2_3_1.setInputMetaclass(IModelElement.class);
			ni6_1_11_1_2_3_1.setOutputMetaclass(INote.class);
			ni6_1_11_1_2_3_1.setParameter("noteName", "description");
			ni6_1_11_1_2_3_1.setParameter("sort", Boolean.valueOf(false));
			ni6_1_11_1_2_3_1.setParameter("sequenceMode", Boolean.valueOf(true));
			
			INavigationBehavior nb6_1_11_1_2_3_1 = (INavigationBehavior) ni6_1_11_1_2_3_1.getNodeType().getNodeBehavior(); 
			AbstractList val6_1_11_1_2_3_1 = nb6_1_11_1_2_3_1.navigate(ni6_1_11_1_2_3_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			// Filter list
			filterNodoc(val6_1_11_1_2_3_1);
			for(int i=0; i<val6_1_11_1_2_3_1.size(); i++)
			{
				iC.addContext(new IterationContext((IElement) val6_1_11_1_2_3_1.get(i)));				
				m6_1_11_1_2_3_1_1((IElement) val6_1_11_1_2_3_1.get(i), i, val6_1_11_1_2_3_1.size(), iC);
				iC.removeContext();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes an opposite end's description note as a paragraph. Empty notes are kept.
	 */
	private void m6_1_11_1_2_3_1_1(IElement elt, int iCurrentProductionCount,
			int iTotalProductionCount, IterationContext iC)
			throws TemplateNodeException {
		try {
			// Paragraph with value of note
			NodeInstance ni6_1_11_1_2_3_1_1 = new NodeInstance();
			ni6_1_11_1_2_3_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni6_1_11_1_2_3_1_1.setContext(activationContext);
			ni6_1_11_1_2_3_1_1.setParameter("text", "$Content");
			ni6_1_11_1_2_3_1_1.setParameter("paragraphStyle", "Normal");
			ni6_1_11_1_2_3_1_1.setParameter("characterStyle", "None");
			ni6_1_11_1_2_3_1_1.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			
			IProductionBehavior pnb6_1_11_1_2_3_1_1 = (IProductionBehavior) ni6_1_11_1_2_3_1_1.getNodeType().getNodeBehavior(); 
			pnb6_1_11_1_2_3_1_1.beginProduction(ni6_1_11_1_2_3_1_1, elt, iCurrentProductionCount, iTotalProductionCount, iC);
			
			if(pnb6_1_11_1_2_3_1_1.endProduction(ni6_1_11_1_2_3_1_1, iC))
			{
				activationContext.incrementProductionCount();
			}
		} 
		catch(TemplateNodeException tne)
		{
			
			throw tne;
		}
		catch(Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("6_1_11_1_2_3_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

}
