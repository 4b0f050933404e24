package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose private methods each build one node (paragraph, diagram, table, table
 * cell or navigation) and run it against a model element. The digits in a method name are the
 * node's path in the template tree, and the same digits are passed as the node id when an error is
 * wrapped, so renaming a method without changing that string makes error reports point at the
 * wrong node.
 */
public class AnalysisAndDesign implements ITemplate
{
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Writes a Normal-style paragraph whose text is the "$Content" placeholder. With
	 * removeEmptyParagraph set to false, the paragraph stays in the output even when the content
	 * is empty.
	 */
	private void m14_1_1_4_1_1_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");		
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Normal");
			paragraphNode.setParameter("characterStyle", "None");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior paragraphBehaviour = (IProductionBehavior)paragraphNode.getNodeType().getNodeBehavior();
			paragraphBehaviour.beginProduction(paragraphNode, element, pos, count, iterationContext);
			
			
			
			// The production count is raised only when endProduction reports true, so nodes that
			// produced nothing are not counted.
			if (paragraphBehaviour.endProduction(paragraphNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			// An exception that is already a TemplateNodeException is rethrown unchanged, so it
			// keeps the id of the innermost node that failed instead of taking this node's id.
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// Any other exception is logged at debug level and wrapped with this node's id, so
			// callers see only TemplateNodeException.
			throw new TemplateNodeException("14_1_1_4_1_1_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Writes an empty Normal paragraph. Because removeEmptyParagraph is false, it is always kept,
	 * which leaves a blank line in the output.
	 */
	private void m14_1_1_4_1_2(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");		
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "");
			paragraphNode.setParameter("paragraphStyle", "Normal");
			paragraphNode.setParameter("characterStyle", "None");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior paragraphBehaviour = (IProductionBehavior)paragraphNode.getNodeType().getNodeBehavior();
			paragraphBehaviour.beginProduction(paragraphNode, element, pos, count, iterationContext);
			
			
			
			if (paragraphBehaviour.endProduction(paragraphNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1_2","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Navigates from a state machine to its diagrams through the "product" relation. For each
	 * diagram it writes the diagram itself and then its description notes, in that order.
	 */
	private void m14_1_1_4_1_3(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			
			
			NodeInstance sequenceNode = new NodeInstance();
			sequenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");		
		    // Node context
			sequenceNode.setContext(activationContext);
			sequenceNode.setInputMetaclass(IStateMachine.class);
			sequenceNode.setOutputMetaclass(IAbstractDiagram.class);
			sequenceNode.setParameter("sort", false);
			sequenceNode.setParameter("outputStereotype", "None");
			sequenceNode.setParameter("relation", "product");
			sequenceNode.setParameter("sequenceMode", true);
			sequenceNode.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior)sequenceNode.getNodeType().getNodeBehavior();
			
			
			
			AbstractList<IElement> list = navigationBehavior.navigate(sequenceNode, element, pos, count, iterationContext);
            // The list is filtered in place before the loop, so the loop bound and the count
            // passed to children reflect only the elements that remain. If filtering leaves the
            // list empty, no child node runs.
            filterNodoc(list);
			
			
			// list.size() is read on every pass, so the list must not change while children run.
			for (int index = 0 ; index < list.size() ; index++)
			{
				// Each child element is pushed as the current iteration context before its child
				// nodes run and popped afterwards. The push and the pop must stay paired so that
				// the next element, and the caller, see the context they expect.
				iterationContext.addContext(new IterationContext(list.get(index)));
					
				 
			    	// Children receive the element's index within the filtered list and that
			    	// list's size, not the caller's pos and count. A list of 3 diagrams therefore
			    	// gives pos 0, 1, 2 with count 3.
			    	m14_1_1_4_1_3_1(list.get(index), index, list.size(), iterationContext);

				 
			    	// This runs after the diagram, so each diagram's description notes appear
			    	// below it in the output.
			    	m14_1_1_4_1_3_2(list.get(index), index, list.size(), iterationContext);

				
			
				
				iterationContext.removeContext();
			}
			
			
			
			
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1_3","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Inserts the current diagram as a picture, with the element's "$Name" as the caption.
	 */
	private void m14_1_1_4_1_3_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance diagramNode = new NodeInstance();
			diagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");		
			diagramNode.setContext(activationContext);
			diagramNode.setParameter("paragraphStyle", "Normal");
			diagramNode.setParameter("caption", "$Name");
			
			IProductionBehavior diagramBehaviour = (IProductionBehavior)diagramNode.getNodeType().getNodeBehavior();
			diagramBehaviour.beginProduction(diagramNode, element, pos, count, iterationContext);
			
			
			
			if (diagramBehaviour.endProduction(diagramNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1_3_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Navigates from a model element to its notes named "description" and writes each one as a
	 * paragraph. An element with no such note produces no output here.
	 */
	private void m14_1_1_4_1_3_2(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			
			
			NodeInstance sequenceNode = new NodeInstance();
			sequenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");		
		    // Node context
			sequenceNode.setContext(activationContext);
			sequenceNode.setInputMetaclass(IModelElement.class);
			sequenceNode.setOutputMetaclass(INote.class);
			sequenceNode.setParameter("noteName", "description");
			sequenceNode.setParameter("sort", false);
			sequenceNode.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior = (INavigationBehavior)sequenceNode.getNodeType().getNodeBehavior();
			
			
			
			AbstractList<IElement> list = navigationBehavior.navigate(sequenceNode, element, pos, count, iterationContext);
            filterNodoc(list);
			
			
			// Each note gets its own context push and pop, in the same pattern as the diagram loop
			// above.
			for (int index = 0 ; index < list.size() ; index++)
			{
				iterationContext.addContext(new IterationContext(list.get(index)));
					
				 
			    	m14_1_1_4_1_3_2_1(list.get(index), index, list.size(), iterationContext);

				
			
				
				iterationContext.removeContext();
			}
			
			
			
			
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1_3_2","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Writes the content of one description note as a Normal paragraph. The empty paragraph is
	 * kept when the note has no text.
	 */
	private void m14_1_1_4_1_3_2_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");		
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Normal");
			paragraphNode.setParameter("characterStyle", "None");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior paragraphBehaviour = (IProductionBehavior)paragraphNode.getNodeType().getNodeBehavior();
			paragraphBehaviour.beginProduction(paragraphNode, element, pos, count, iterationContext);
			
			
			
			if (paragraphBehaviour.endProduction(paragraphNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1_3_2_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Wrapper node that only runs its single child. A failure in the child keeps the child's id,
	 * while any other failure here is reported under "15".
	 */
	private void m15(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			m15_1(element, pos, count, iterationContext);
			
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Builds a three-column table listing the instances declared in the current namespace. Only
	 * header titles 0 to 2 are set, and they must match the columnIndex values 0, 1 and 2 used by
	 * the cells below and the nbLines value of 3. Adding a column means setting another header
	 * title and a matching cell index.
	 */
	private void m15_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance displayOptionsNode = new NodeInstance();
			displayOptionsNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");		
			displayOptionsNode.setContext(activationContext);
			displayOptionsNode.setParameter("headerTitle39", "");
			displayOptionsNode.setParameter("headerTitle38", "");
			displayOptionsNode.setParameter("headerTitle36", "");
			displayOptionsNode.setParameter("headerTitle37", "");
			displayOptionsNode.setParameter("headerTitle34", "");
			displayOptionsNode.setParameter("headerTitle35", "");
			displayOptionsNode.setParameter("headerTitle32", "");
			displayOptionsNode.setParameter("tableWithHeader", true);
			displayOptionsNode.setParameter("headerTitle33", "");
			displayOptionsNode.setParameter("headerTitle30", "");
			displayOptionsNode.setParameter("headerTitle31", "");
			displayOptionsNode.setParameter("headerAlignment", "CENTER");
			// The table style value is passed through as it stands, so it has to name a style that
			// exists in the output document's styles.
			displayOptionsNode.setParameter("tableStyle", "ListeclaireAccent1");
			displayOptionsNode.setParameter("headerTitle28", "");
			displayOptionsNode.setParameter("headerTitle27", "");
			displayOptionsNode.setParameter("headerTitle29", "");
			displayOptionsNode.setParameter("headerTitle23", "");
			displayOptionsNode.setParameter("headerTitle24", "");
			displayOptionsNode.setParameter("headerTitle25", "");
			displayOptionsNode.setParameter("headerTitle26", "");
			displayOptionsNode.setParameter("headerTitle20", "");
			displayOptionsNode.setParameter("horizontal", true);
			displayOptionsNode.setParameter("headerTitle21", "");
			displayOptionsNode.setParameter("headerTitle22", "");
			displayOptionsNode.setParameter("headerTitle19", "");
			displayOptionsNode.setParameter("headerTitle18", "");
			displayOptionsNode.setParameter("headerTitle17", "");
			displayOptionsNode.setParameter("headerTitle16", "");
			displayOptionsNode.setParameter("headerTitle10", "");
			displayOptionsNode.setParameter("headerTitle11", "");
			displayOptionsNode.setParameter("headerTitle14", "");
			displayOptionsNode.setParameter("headerTitle15", "");
			displayOptionsNode.setParameter("headerTitle0", "Name");
			displayOptionsNode.setParameter("headerTitle12", "");
			displayOptionsNode.setParameter("headerTitle1", "Representing");
			displayOptionsNode.setParameter("headerTitle13", "");
			displayOptionsNode.setParameter("headerTitle2", "Value");
			displayOptionsNode.setParameter("headerTitle3", "");
			displayOptionsNode.setParameter("headerTitle4", "");
			displayOptionsNode.setParameter("headerTitle5", "");
			displayOptionsNode.setParameter("headerTitle6", "");
			displayOptionsNode.setParameter("headerTitle7", "");
			displayOptionsNode.setParameter("headerTitle8", "");
			displayOptionsNode.setParameter("headerTitle9", "");
			displayOptionsNode.setParameter("headerTitle49", "");
			displayOptionsNode.setParameter("nbLines", 3);
			displayOptionsNode.setParameter("caption", "Instances of $Class \"$Name\"");
			displayOptionsNode.setParameter("headerTitle40", "");
			displayOptionsNode.setParameter("tableAlignment", "BOTH");
			displayOptionsNode.setParameter("headerTitle42", "");
			displayOptionsNode.setParameter("headerTitle41", "");
			displayOptionsNode.setParameter("headerTitle44", "");
			displayOptionsNode.setParameter("headerTitle43", "");
			displayOptionsNode.setParameter("headerTitle46", "");
			displayOptionsNode.setParameter("headerTitle45", "");
			displayOptionsNode.setParameter("headerTitle48", "");
			displayOptionsNode.setParameter("headerTitle47", "");
			
			IProductionBehavior displayOptionsBehaviour = (IProductionBehavior)displayOptionsNode.getNodeType().getNodeBehavior();
			// The table is opened before its rows are produced and closed only after them. The
			// cells written in between by the row nodes end up inside this table, so this order
			// must not change.
			displayOptionsBehaviour.beginProduction(displayOptionsNode, element, pos, count, iterationContext);
			
			
			// The rows are produced with the same element, pos and count as the table itself. Only
			// the row navigation below switches to each instance.
			m15_1_1(element, pos, count, iterationContext);
			
			
			
			if (displayOptionsBehaviour.endProduction(displayOptionsNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Navigates from a namespace to its instances through the "Declared" relation. Each instance
	 * produces one row, made of name, represented feature and value cells written in column order
	 * 0, 1 and 2.
	 */
	private void m15_1_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			
			
			NodeInstance sequenceNode = new NodeInstance();
			sequenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");		
		    // Node context
			sequenceNode.setContext(activationContext);
			sequenceNode.setInputMetaclass(INameSpace.class);
			sequenceNode.setOutputMetaclass(IInstance.class);
			sequenceNode.setParameter("sort", false);
			sequenceNode.setParameter("outputStereotype", "None");
			sequenceNode.setParameter("relation", "Declared");
			sequenceNode.setParameter("sequenceMode", true);
			sequenceNode.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior)sequenceNode.getNodeType().getNodeBehavior();
			
			
			
			AbstractList<IElement> list = navigationBehavior.navigate(sequenceNode, element, pos, count, iterationContext);
            filterNodoc(list);
			
			
			for (int index = 0 ; index < list.size() ; index++)
			{
				iterationContext.addContext(new IterationContext(list.get(index)));
					
				 
			    	// The three cell calls must stay in this order, since each one fills the
			    	// column given by its columnIndex.
			    	m15_1_1_1(list.get(index), index, list.size(), iterationContext);

				 
			    	m15_1_1_2(list.get(index), index, list.size(), iterationContext);

				 
			    	m15_1_1_3(list.get(index), index, list.size(), iterationContext);

				
			
				
				iterationContext.removeContext();
			}
			
			
			
			
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15_1_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Column 0 of a row: the instance's "$Name", left-aligned.
	 */
	private void m15_1_1_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance displayNameNode = new NodeInstance();
			displayNameNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");		
			displayNameNode.setContext(activationContext);
			displayNameNode.setParameter("insertionEnabled", true);
			displayNameNode.setParameter("alignment", "LEFT");
			displayNameNode.setParameter("text", "$Name");
			displayNameNode.setParameter("paragraphStyle", "Normal");
			displayNameNode.setParameter("characterStyle", "None");
			displayNameNode.setParameter("columnIndex", 0);
			
			IProductionBehavior displayNameBehaviour = (IProductionBehavior)displayNameNode.getNodeType().getNodeBehavior();
			displayNameBehaviour.beginProduction(displayNameNode, element, pos, count, iterationContext);
			
			
			
			if (displayNameBehaviour.endProduction(displayNameNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15_1_1_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Column 1 of a row. The cell's own text is empty; its content comes from the nested
	 * navigation, which runs between beginProduction and endProduction so that its output lands
	 * inside this cell.
	 */
	private void m15_1_1_2(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance displayNameNode = new NodeInstance();
			displayNameNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");		
			displayNameNode.setContext(activationContext);
			displayNameNode.setParameter("insertionEnabled", true);
			displayNameNode.setParameter("alignment", "LEFT");
			displayNameNode.setParameter("text", "");
			displayNameNode.setParameter("paragraphStyle", "Normal");
			displayNameNode.setParameter("characterStyle", "None");
			displayNameNode.setParameter("columnIndex", 1);
			
			IProductionBehavior displayNameBehaviour = (IProductionBehavior)displayNameNode.getNodeType().getNodeBehavior();
			displayNameBehaviour.beginProduction(displayNameNode, element, pos, count, iterationContext);
			
			// Runs with the instance as its element, so the represented-feature lookup starts from
			// the row's instance.
			m15_1_1_2_1(element, pos, count, iterationContext);

			
			
			if (displayNameBehaviour.endProduction(displayNameNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15_1_1_2","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Navigates from an instance to the model element or elements it represents, through the
	 * "RepresentedFeature" relation, and renders each one with m12 inside the current cell. If the
	 * instance represents nothing, the cell stays empty.
	 */
	private void m15_1_1_2_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			
			
			NodeInstance sequenceNode = new NodeInstance();
			sequenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");		
		    // Node context
			sequenceNode.setContext(activationContext);
			sequenceNode.setInputMetaclass(IInstance.class);
			sequenceNode.setOutputMetaclass(IModelElement.class);
			sequenceNode.setParameter("sort", false);
			sequenceNode.setParameter("outputStereotype", "None");
			sequenceNode.setParameter("relation", "RepresentedFeature");
			sequenceNode.setParameter("sequenceMode", true);
			sequenceNode.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior)sequenceNode.getNodeType().getNodeBehavior();
			
			
			
			AbstractList<IElement> list = navigationBehavior.navigate(sequenceNode, element, pos, count, iterationContext);
            filterNodoc(list);
			
			
			for (int index = 0 ; index < list.size() ; index++)
			{
				iterationContext.addContext(new IterationContext(list.get(index)));
					
				 
			    	// Each represented element becomes the current context while m12 runs, and m12
			    	// receives that element's index and count within the list.
			    	m12(list.get(index), index, list.size(), iterationContext);

				
			
				
				iterationContext.removeContext();
			}
			
			
			
			
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15_1_1_2_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Column 2 of a row: the instance's "$Value", left-aligned.
	 */
	private void m15_1_1_3(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance displayOptionsNode = new NodeInstance();
			displayOptionsNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");		
			displayOptionsNode.setContext(activationContext);
			displayOptionsNode.setParameter("insertionEnabled", true);
			displayOptionsNode.setParameter("alignment", "LEFT");
			displayOptionsNode.setParameter("text", "$Value");
			displayOptionsNode.setParameter("paragraphStyle", "Normal");
			displayOptionsNode.setParameter("characterStyle", "None");
			displayOptionsNode.setParameter("columnIndex", 2);
			
			IProductionBehavior displayOptionsBehaviour = (IProductionBehavior)displayOptionsNode.getNodeType().getNodeBehavior();
			displayOptionsBehaviour.beginProduction(displayOptionsNode, element, pos, count, iterationContext);
			
			
			
			if (displayOptionsBehaviour.endProduction(displayOptionsNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("15_1_1_3","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Wrapper node that only runs its single child. Failures that are not TemplateNodeException
	 * are reported under "16".
	 */
	private void m16(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			m16_1(element, pos, count, iterationContext);
			
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("16","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	/**
	 * Builds the same three-column Name, Representing and Value table as m15_1, but with a caption
	 * for parts. The header titles, the nbLines value of 3 and the column count have to stay in
	 * step with the cells that m16_1_1 produces.
	 */
	private void m16_1(IElement element, int pos, int count,IterationContext iterationContext) throws TemplateNodeException 
	{

		try 
		{
			NodeInstance displayOptionsNode = new NodeInstance();
			displayOptionsNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");		
			displayOptionsNode.setContext(activationContext);
			displayOptionsNode.setParameter("headerTitle39", "");
			displayOptionsNode.setParameter("headerTitle38", "");
			displayOptionsNode.setParameter("headerTitle36", "");
			displayOptionsNode.setParameter("headerTitle37", "");
			displayOptionsNode.setParameter("headerTitle34", "");
			displayOptionsNode.setParameter("headerTitle35", "");
			displayOptionsNode.setParameter("headerTitle32", "");
			displayOptionsNode.setParameter("tableWithHeader", true);
			displayOptionsNode.setParameter("headerTitle33", "");
			displayOptionsNode.setParameter("headerTitle30", "");
			displayOptionsNode.setParameter("headerTitle31", "");
			displayOptionsNode.setParameter("headerAlignment", "CENTER");
			displayOptionsNode.setParameter("tableStyle", "ListeclaireAccent1");
			displayOptionsNode.setParameter("headerTitle28", "");
			displayOptionsNode.setParameter("headerTitle27", "");
			displayOptionsNode.setParameter("headerTitle29", "");
			displayOptionsNode.setParameter("headerTitle23", "");
			displayOptionsNode.setParameter("headerTitle24", "");
			displayOptionsNode.setParameter("headerTitle25", "");
			displayOptionsNode.setParameter("headerTitle26", "");
			displayOptionsNode.setParameter("headerTitle20", "");
			displayOptionsNode.setParameter("horizontal", true);
			displayOptionsNode.setParameter("headerTitle21", "");
			displayOptionsNode.setParameter("headerTitle22", "");
			displayOptionsNode.setParameter("headerTitle19", "");
			displayOptionsNode.setParameter("headerTitle18", "");
			displayOptionsNode.setParameter("headerTitle17", "");
			displayOptionsNode.setParameter("headerTitle16", "");
			displayOptionsNode.setParameter("headerTitle10", "");
			displayOptionsNode.setParameter("headerTitle11", "");
			displayOptionsNode.setParameter("headerTitle14", "");
			displayOptionsNode.setParameter("headerTitle15", "");
			displayOptionsNode.setParameter("headerTitle0", "Name");
			displayOptionsNode.setParameter("headerTitle12", "");
			displayOptionsNode.setParameter("headerTitle1", "Representing");
			displayOptionsNode.setParameter("headerTitle13", "");
			displayOptionsNode.setParameter("headerTitle2", "Value");
			displayOptionsNode.setParameter("headerTitle3", "");
			displayOptionsNode.setParameter("headerTitle4", "");
			displayOptionsNode.setParameter("headerTitle5", "");
			displayOptionsNode.setParameter("headerTitle6", "");
			displayOptionsNode.setParameter("headerTitle7", "");
			displayOptionsNode.setParameter("headerTitle8", "");
			displayOptionsNode.setParameter("headerTitle9", "");
			displayOptionsNode.setParameter("headerTitle49", "");
			displayOptionsNode.setParameter("nbLines", 3);
			displayOptionsNode.setParameter("caption", "Parts of $Class \"$Name\"");
			displayOptionsNode.setParameter("headerTitle40", "");
			displayOptionsNode.setParameter("tableAlignment", "BOTH");
			displayOptionsNode.setParameter("headerTitle42", "");
			displayOptionsNode.setParameter("headerTitle41", "");
			displayOptionsNode.setParameter("headerTitle44", "");
			displayOptionsNode.setParameter("headerTitle43", "");
			displayOptionsNode.setParameter("headerTitle46", "");
			displayOptionsNode.setParameter("headerTitle45", "");
			displayOptionsNode.setParameter("headerTitle48", "");
			displayOptionsNode.setParameter("headerTitle47", "");
			
			IProductionBehavior displayOptionsBehaviour = (IProductionBehavior)displayOptionsNode.getNodeType().getNodeBehavior();
			// The table is opened before m16_1_1 produces its content and closed after it, so that
			// content is placed inside this table.
			displayOptionsBehaviour.beginProduction(displayOptionsNode, element, pos, count, iterationContext);
			
			
			m16_1_1(element, pos, count, iterationContext);
			
			
			
			if (displayOptionsBehaviour.endProduction(displayOptionsNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("16_1","AnalysisAndDesign",e.getLocalizedMessage()); 
		}
		
	}
	
}
