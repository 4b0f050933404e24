package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes each operation's signature, meaning its name and parameter list with
 * passing mode, name and type, together with a table cell. The cell holds the operation's
 * description notes and its owned behaviours, and activities among those behaviours get an
 * "Activity" paragraph. Each method is one template node. Its numeric suffix follows the node's
 * position in the tree, and the same id appears in any exception the method raises.
 */
public class AnalysisAndDesign implements ITemplate
{
/**
* the activation context of this template 
* */
private ActivationContext activationContext ; 
/**
* the logger of the template 
* */
private Logger logger ;

// Node Character
private void m7_1_10_1_1_2(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        // "$Name" is a property placeholder that the character node resolves against the current
        // element, here the operation.
        nodeInstance.setParameter("text", "$Name");        
        nodeInstance.setParameter("characterStyle","None");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		// Production is a begin/end pair. The production count is raised only when endProduction
		// reports that it actually produced output.
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_2","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Character
private void m7_1_10_1_1_3(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        // A single space is written between the operation name and the opening parenthesis.
        nodeInstance.setParameter("text", " ");        
        nodeInstance.setParameter("characterStyle","None");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_3","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Character
private void m7_1_10_1_1_4(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        // The opening parenthesis comes before the parameter list and is matched by m7_1_10_1_1_6,
        // which runs after the list.
        nodeInstance.setParameter("text", "(");        
        nodeInstance.setParameter("characterStyle","None");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_4","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node SmartNavigation
private void m7_1_10_1_1_5(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInstance.setContext(activationContext);
        // Navigation starts from an operation and yields its parameters through the "IO" relation.
        // The element handed in is expected to be an IOperation.
        nodeInstance.setInputMetaclass(IOperation.class);        
        nodeInstance.setOutputMetaclass(IParameter.class);        
		
        nodeInstance.setParameter("sort",false);        
		
        nodeInstance.setParameter("outputStereotype","None");        
		
        nodeInstance.setParameter("relation","IO");        
		
        nodeInstance.setParameter("sequenceMode",true);        
		
        nodeInstance.setParameter("inputStereotype","None");        
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
        AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance,element,ndx,size,context);
	    // Drop elements flagged to be left out of the documentation before iterating, so that the
	    // index and size passed to the child node count only the survivors. With three parameters
	    // of which one is filtered, the children see sizes of 2 and indexes 0 and 1.
	    filterNodoc(result);
        for(int i=0;i<result.size();i++)
        {
                // The iteration context is pushed before the child runs and popped right after it.
                // If the child throws, the pop is skipped and the exception propagates with the
                // pushed context still in place.
                context.addContext(new  IterationContext(result.get(i)));
		        // The child gets the position and count within this navigation result, not the ndx
		        // and size this method received. For the second of four parameters it gets i = 1
		        // and size = 4.
		        m7_1_10_1_1_5_1(result.get(i),i,result.size(),context);
                context.removeContext ();
        }
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_5","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node CommaSeparatedList
private void m7_1_10_1_1_5_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "");        
		
        nodeInstance.setParameter("startSeparator","");        
		
        nodeInstance.setParameter("characterStyle","Policepardfaut");        
		
        nodeInstance.setParameter("separator",",");        
		
        nodeInstance.setParameter("endSeparator","");        
		IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		// Each parameter gets its own list production, with the index and size from the enclosing
		// parameter loop passed through unchanged.
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		// These three children run between beginProduction and endProduction so that their output
		// is gathered into this comma separated list. Moving them outside the begin/end pair would
		// take them out of the list and away from its separator.
		m7_1_10_1_1_5_1_1(element,ndx,size,context);
		m7_1_10_1_1_5_1_2(element,ndx,size,context);
		// The parameter type is produced last, after the passing mode and the name.
		m7_1_10_1_1_5_1_3(element,ndx,size,context);
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_5_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Character
private void m7_1_10_1_1_5_1_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        // The passing mode is written before the parameter name with a trailing space, for example
        // "in x".
        nodeInstance.setParameter("text", "$ParameterPassing ");        
        nodeInstance.setParameter("characterStyle","Emphaseple");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_5_1_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Character
private void m7_1_10_1_1_5_1_2(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        // The trailing space separates the parameter name from the type name written after it.
        nodeInstance.setParameter("text", "$Name ");        
        nodeInstance.setParameter("characterStyle","Policepardfaut");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_5_1_2","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node SmartNavigation
private void m7_1_10_1_1_5_1_3(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInstance.setContext(activationContext);
        // Navigation goes from a parameter to its type through the "Type" relation. When a
        // parameter has no resolvable type the result can be empty, and then nothing is written
        // after the name.
        nodeInstance.setInputMetaclass(IParameter.class);        
        nodeInstance.setOutputMetaclass(IGeneralClass.class);        
		
        nodeInstance.setParameter("sort",false);        
		
        nodeInstance.setParameter("outputStereotype","None");        
		
        nodeInstance.setParameter("relation","Type");        
		
        nodeInstance.setParameter("sequenceMode",true);        
		
        nodeInstance.setParameter("inputStereotype","None");        
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
        AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance,element,ndx,size,context);
	    filterNodoc(result);
        for(int i=0;i<result.size();i++)
        {
                context.addContext(new  IterationContext(result.get(i)));
		        m7_1_10_1_1_5_1_3_1(result.get(i),i,result.size(),context);
                context.removeContext ();
        }
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_5_1_3","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Character
private void m7_1_10_1_1_5_1_3_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Name");        
        nodeInstance.setParameter("characterStyle","Policepardfaut");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_5_1_3_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Character
private void m7_1_10_1_1_6(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", ")");        
        nodeInstance.setParameter("characterStyle","None");                      
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_1_6","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node TableCell
private void m7_1_10_1_2(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("insertionEnabled",false);        
		
        nodeInstance.setParameter("alignment","LEFT");        
		
        nodeInstance.setParameter("text","");        
		
        nodeInstance.setParameter("paragraphStyle","Normal");        
		
        nodeInstance.setParameter("characterStyle","None");        
		
        // Column index 1 places this cell in the second column of the row.
        nodeInstance.setParameter("columnIndex",1);        
		IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		// The description notes come first in the cell and the owned behaviours after them. Both
		// run inside the cell's begin/end pair so their content lands in column index 1.
		m7_1_10_1_2_1(element,ndx,size,context);
		m7_1_10_1_2_2(element,ndx,size,context);
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node NoteNavigation
private void m7_1_10_1_2_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setInputMetaclass(IModelElement.class);        
        nodeInstance.setOutputMetaclass(INote.class);        
		
        // Only notes whose type is "description" are taken. An element with no such note produces
        // no paragraph here.
        nodeInstance.setParameter("noteName","description");        
		
        nodeInstance.setParameter("sort",false);        
		
        nodeInstance.setParameter("sequenceMode",true);        
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
        AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance,element,ndx,size,context);
	    filterNodoc(result);
        for(int i=0;i<result.size();i++)
        {
                context.addContext(new  IterationContext(result.get(i)));
		        m7_1_10_1_2_1_1(result.get(i),i,result.size(),context);
                context.removeContext ();
        }
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Paragraph
private void m7_1_10_1_2_1_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Content");        
        nodeInstance.setParameter("paragraphStyle","Normal");                      
        nodeInstance.setParameter("characterStyle","None");                      
        // Empty paragraphs are kept for notes, so a description note with no content still leaves
        // a line in the cell.
        nodeInstance.setParameter("removeEmptyParagraph",false);        
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_1_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node SmartNavigation
private void m7_1_10_1_2_2(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setInputMetaclass(IOperation.class);        
        nodeInstance.setOutputMetaclass(IBehavior.class);        
		
        nodeInstance.setParameter("sort",false);        
		
        nodeInstance.setParameter("outputStereotype","None");        
		
        nodeInstance.setParameter("relation","OwnedBehavior");        
		
        nodeInstance.setParameter("sequenceMode",true);        
		
        nodeInstance.setParameter("inputStereotype","None");        
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
        AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance,element,ndx,size,context);
	    filterNodoc(result);
        for(int i=0;i<result.size();i++)
        {
                context.addContext(new  IterationContext(result.get(i)));
		// The five child nodes all run for the same owned behaviour, in a fixed order, inside one
		// pushed iteration context. The Filter child then narrows that same behaviour down to
		// activities only.
		m7_1_10_1_2_2_1(result.get(i),i,result.size(),context);
		m7_1_10_1_2_2_2(result.get(i),i,result.size(),context);
		m7_1_10_1_2_2_3(result.get(i),i,result.size(),context);
		m7_1_10_1_2_2_4(result.get(i),i,result.size(),context);
		m7_1_10_1_2_2_5(result.get(i),i,result.size(),context);
                context.removeContext ();
        }
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_2","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Paragraph
private void m7_1_10_1_2_2_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "");        
        nodeInstance.setParameter("paragraphStyle","Normal");                      
        nodeInstance.setParameter("characterStyle","None");                      
        // This paragraph is dropped when it ends up empty, which keeps the "See also:" wrapper
        // from leaving a blank line behind.
        nodeInstance.setParameter("removeEmptyParagraph",true);        
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		// The list runs inside the paragraph so that its text becomes the paragraph's content.
		m7_1_10_1_2_2_1_1(element,ndx,size,context);
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_2_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node CommaSeparatedList
private void m7_1_10_1_2_2_1_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "");        
		
        // "See also:" is the start separator of the list. The list itself has no child nodes, and
        // its separator and end separator are both empty.
        nodeInstance.setParameter("startSeparator","See also:");        
		
        nodeInstance.setParameter("characterStyle","Emphaseple");        
		
        nodeInstance.setParameter("separator","");        
		
        nodeInstance.setParameter("endSeparator","");        
		IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_2_1_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Filter
private void m7_1_10_1_2_2_2(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
        nodeInstance.setContext(activationContext);
        // Input and output metaclass are both IActivity. The node works as a type filter: an owned
        // behaviour that is not an activity yields an empty result, and its child is skipped.
        nodeInstance.setInputMetaclass(IActivity.class);        
        nodeInstance.setOutputMetaclass(IActivity.class);        
		
        nodeInstance.setParameter("sort",false);        
		
        // An empty name filter together with "None" stereotypes means no filtering by name or
        // stereotype. Only the metaclass narrows the result.
        nodeInstance.setParameter("nameFilter","");        
		
        nodeInstance.setParameter("sequenceMode",true);        
		
        nodeInstance.setParameter("parentFilterStereotype","None");        
		
        nodeInstance.setParameter("inputStereotype","None");        
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
        AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance,element,ndx,size,context);
	    filterNodoc(result);
        for(int i=0;i<result.size();i++)
        {
                context.addContext(new  IterationContext(result.get(i)));
		        m7_1_10_1_2_2_2_1(result.get(i),i,result.size(),context);
                context.removeContext ();
        }
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_2_2","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

// Node Paragraph
private void m7_1_10_1_2_2_2_1(IElement element, int ndx, int size, IterationContext context) throws TemplateNodeException 
{
    try				
    {
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        // The literal "Activity " prefix is followed by whatever the child node writes. The
        // trailing space separates the two.
        nodeInstance.setParameter("text", "Activity ");        
        nodeInstance.setParameter("paragraphStyle","Normal");                      
        nodeInstance.setParameter("characterStyle","Policepardfaut");                      
        nodeInstance.setParameter("removeEmptyParagraph",false);        
        IProductionBehavior productionBehavior  = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,element,ndx,size,context);              
		// The child runs inside this paragraph so that its output follows the prefix on the same
		// line.
		m7_1_10_1_2_2_2_1_1(element,ndx,size,context);
		if (productionBehavior.endProduction(nodeInstance,context))
			activationContext.incrementProductionCount();
    }
    catch(TemplateNodeException  e) 
    {
		            throw e;
    }
    catch(Exception e) 
    {
	           logger.debug(e);
	           throw new TemplateNodeException("7_1_10_1_2_2_2_1","AnalysisAndDesign",e.getLocalizedMessage( )); 
    }
}

}
