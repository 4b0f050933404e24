package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate{
    private Logger logger;
    private ActivationContext activationContext;

    /**
     * Emits one paragraph with the fixed label "Interaction de communication " followed by the
     * $Name reference of the current element. This is a production node: the current element, its
     * index and the sibling count pass through unchanged.
     */
    private void m8_1_8_1_2_2_4_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
    	try {
		    NodeInstance element = new NodeInstance();
		    element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    element.setContext(activationContext);
		    element.setParameter("paragraphStyle","Normal");
		    element.setParameter("characterStyle","Policepardfaut");
		    element.setParameter("removeEmptyParagraph",false);
		    element.setParameter("text","Interaction de communication ");
    	    // The behavior cast depends on the node type class set above. A production type is
    	    // cast to IProductionBehavior, and navigation types are cast to INavigationBehavior
    	    // instead.
    	    IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
    	    prod.beginProduction(element, currentElement, i, size, iterationContext);
        m8_1_8_1_2_2_4_1_1(currentElement, i, size, iterationContext);
    	    
    		// The child runs between beginProduction and endProduction, so its output lands inside
    		// this paragraph. Moving the call outside this pair would emit the name as a separate
    		// item. The production count goes up only when endProduction reports true.
    		if(prod.endProduction(element, iterationContext))
    			activationContext.incrementProductionCount();        

		} catch(TemplateNodeException tne){
    		// A TemplateNodeException from a child is rethrown unchanged so it keeps the id of the
    		// node where it first failed. Only other exceptions are wrapped with this node's id,
    		// "8_1_8_1_2_2_4_1".
    		throw tne;
		}catch (Exception e) {
    		// The original exception is only logged at debug level. Only its localized message is
    		// carried into the wrapping exception, so the caller does not get the stack trace.
    		logger.debug(e);
    		// The first argument is this node's path id. It matches the method name without its
    		// leading "m", so a failure can be traced back to this method.
    		throw new TemplateNodeException("8_1_8_1_2_2_4_1", "AnalyseEtConception",
        					e.getLocalizedMessage());
		} 
    }
	    

	    /**
	     * A leaf reference node with no children, so nothing is produced between its begin and end
	     * calls. It is always nested inside the paragraph opened by m8_1_8_1_2_2_4_1.
	     */
	    private void m8_1_8_1_2_2_4_1_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("text","$Name");
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_8_1_2_2_4_1_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
    

    /**
     * Navigation node: it filters the input to IStateMachine elements and emits one "Machine à
     * états" paragraph per result. If navigation returns nothing, or every result is removed by
     * filterNodoc, no paragraph is produced.
     */
    private void m8_1_8_1_2_2_5(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
	    	try {
	    		  NodeInstance element = new NodeInstance();
	    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
	    		  element.setContext(activationContext);
	    		  // Input and output metaclass are both IStateMachine, so this node filters
	    		  // elements rather than moving to a different kind of element.
	    		  element.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
	    		  element.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
	    		  element.setParameter("parentFilterStereotype","None");
	    		  element.setParameter("nameFilter","");
	    		  element.setParameter("inputStereotype","None");
	    		  // The same sequenceMode true and sort false are used by every navigation node
	    		  // here. Results keep the order in which navigation returns them.
	    		  element.setParameter("sequenceMode",true);
	    		  element.setParameter("sort",false);
	        	  INavigationBehavior navigation = (INavigationBehavior)element.getNodeType().getNodeBehavior();
		        	AbstractList<IElement> elements = navigation.navigate(element, currentElement, i, size, iterationContext);
		        	 // The list is filtered in place before the loop. The loop re-reads
		        	 // elements.size() on each pass, so the size passed to the child is the
		        	 // filtered count, not the navigated one.
		        	 filterNodoc(elements);
		        	 for(int j=0;j<elements.size();j++){
		        		 // Each pushed context must be paired with the removeContext below. An
		        		 // extra or missing push would leave the next sibling resolving against
		        		 // the wrong element.
		        		 iterationContext.addContext(new IterationContext(elements.get(j)));
		        		// The child gets its own position j and the list size, not this node's i
		        		// and size. For example, three state machines give (0,3), (1,3), (2,3).
		        		m8_1_8_1_2_2_5_1(elements.get(j), j, elements.size(), iterationContext);    
		        		 iterationContext.removeContext();
		        	 }

	    	} catch(TemplateNodeException tne){
	    		throw tne;
	    	}catch (Exception e) {
	    		logger.debug(e);
	    		throw new TemplateNodeException("8_1_8_1_2_2_5", "AnalyseEtConception",
	        					e.getLocalizedMessage());
	    	} 
     }
	    

	    /**
	     * Same shape as the interaction paragraph: fixed text, then the element's $Name nested
	     * between begin and end.
	     */
	    private void m8_1_8_1_2_2_5_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("paragraphStyle","Normal");
		    		  element.setParameter("characterStyle","Policepardfaut");
		    		  element.setParameter("removeEmptyParagraph",false);
		    		  element.setParameter("text","Machine \u00e0 \u00e9tats ");
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		        m8_1_8_1_2_2_5_1_1(currentElement, i, size, iterationContext);
		    	    
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_8_1_2_2_5_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    private void m8_1_8_1_2_2_5_1_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("text","$Name");
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_8_1_2_2_5_1_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
    

    /**
     * Table of attributes with a header row. Only the first two header titles are filled, "Nom"
     * and "Description". These match the two cells written per row, at columnIndex 0 and 1. Every
     * other headerTitleN is set to an empty string. The caption embeds $Name of the classifier
     * being documented.
     */
    private void m8_1_9(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
	    	try {
	    		  NodeInstance element = new NodeInstance();
	    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
	    		  element.setContext(activationContext);
	    		  element.setParameter("headerTitle39","");
	    		  element.setParameter("headerTitle38","");
	    		  element.setParameter("headerTitle36","");
	    		  element.setParameter("headerTitle37","");
	    		  element.setParameter("headerTitle34","");
	    		  element.setParameter("headerTitle35","");
	    		  element.setParameter("headerTitle32","");
	    		  element.setParameter("tableWithHeader",true);
	    		  element.setParameter("headerTitle33","");
	    		  element.setParameter("headerTitle30","");
	    		  element.setParameter("headerTitle31","");
	    		  element.setParameter("headerAlignment","CENTER");
	    		  element.setParameter("tableStyle","ListeclaireAccent1");
	    		  element.setParameter("headerTitle28","");
	    		  element.setParameter("headerTitle27","");
	    		  element.setParameter("headerTitle29","");
	    		  element.setParameter("headerTitle23","");
	    		  element.setParameter("headerTitle24","");
	    		  element.setParameter("headerTitle25","");
	    		  element.setParameter("headerTitle26","");
	    		  element.setParameter("headerTitle20","");
	    		  element.setParameter("horizontal",true);
	    		  element.setParameter("headerTitle21","");
	    		  element.setParameter("headerTitle22","");
	    		  element.setParameter("headerTitle19","");
	    		  element.setParameter("headerTitle18","");
	    		  element.setParameter("headerTitle17","");
	    		  element.setParameter("headerTitle16","");
	    		  element.setParameter("headerTitle10","");
	    		  element.setParameter("headerTitle11","");
	    		  element.setParameter("headerTitle14","");
	    		  element.setParameter("headerTitle15","");
	    		  element.setParameter("headerTitle0","Nom");
	    		  element.setParameter("headerTitle12","");
	    		  element.setParameter("headerTitle1","Description");
	    		  element.setParameter("headerTitle13","");
	    		  element.setParameter("headerTitle2","");
	    		  element.setParameter("headerTitle3","");
	    		  element.setParameter("headerTitle4","");
	    		  element.setParameter("headerTitle5","");
	    		  element.setParameter("headerTitle6","");
	    		  element.setParameter("headerTitle7","");
	    		  element.setParameter("headerTitle8","");
	    		  element.setParameter("headerTitle9","");
	    		  element.setParameter("headerTitle49","");
	    		  // nbLines is fixed at 2, which matches the two cells written per row.
	    		  element.setParameter("nbLines",2);
	    		  element.setParameter("caption","Attributs du type \"$Name\"");
	    		  element.setParameter("headerTitle40","");
	    		  element.setParameter("tableAlignment","BOTH");
	    		  element.setParameter("headerTitle42","");
	    		  element.setParameter("headerTitle41","");
	    		  element.setParameter("headerTitle44","");
	    		  element.setParameter("headerTitle43","");
	    		  element.setParameter("headerTitle46","");
	    		  element.setParameter("headerTitle45","");
	    		  element.setParameter("headerTitle48","");
	    		  element.setParameter("headerTitle47","");
	        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
	        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
	        
	        // Rows are produced inside the table's begin/end pair. If m8_1_9_1 finds no
	        // attributes, the table holds only its header.
	        m8_1_9_1(currentElement, i, size, iterationContext);
	    	    
	       	if(prod.endProduction(element, iterationContext)){
	       		activationContext.incrementProductionCount();
	       	}    

	    	} catch(TemplateNodeException tne){
	    		throw tne;
	    	}catch (Exception e) {
	    		logger.debug(e);
	    		throw new TemplateNodeException("8_1_9", "AnalyseEtConception",
	        					e.getLocalizedMessage());
	    	} 
      }
	    

	    /**
	     * Navigates from a classifier to its attributes through the "Part" relation. Each
	     * attribute becomes one table row.
	     */
	    private void m8_1_9_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    		  element.setContext(activationContext);
		    		  element.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IClassifier.class);
		    		  element.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
		    		  element.setParameter("relation","Part");
		    		  element.setParameter("outputStereotype","None");
		    		  element.setParameter("inputStereotype","None");
		    		  element.setParameter("sequenceMode",true);
		    		  element.setParameter("sort",false);
		        	  INavigationBehavior navigation = (INavigationBehavior)element.getNodeType().getNodeBehavior();
			        	AbstractList<IElement> elements = navigation.navigate(element, currentElement, i, size, iterationContext);
			        	 filterNodoc(elements);
			        	 for(int j=0;j<elements.size();j++){
			        		 iterationContext.addContext(new IterationContext(elements.get(j)));
			        		// From here on, currentElement is the attribute, not the classifier.
			        		// Both cells below must receive the same attribute so that the row's
			        		// name and description belong together.
			        		currentElement = elements.get(j);
			        		// Column 0 must be produced before column 1. The two calls share index
			        		// j and the filtered size.
			        		m8_1_9_1_1(currentElement, j, elements.size(), iterationContext);    
			        		m8_1_9_1_2(currentElement, j, elements.size(), iterationContext);    
			        		 iterationContext.removeContext();
			        	 }

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    /**
	     * First column: attribute name, multiplicity and type, written as character runs in this
	     * order. Changing the call order reorders the text. For an attribute "count" with
	     * multiplicity 0..1 and type Integer, the cell reads "count : [0..1] Integer".
	     */
	    private void m8_1_9_1_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("characterStyle","None");
		    		  element.setParameter("text","");
		    		  element.setParameter("paragraphStyle","Normal");
		    		  element.setParameter("alignment","LEFT");
		    		  element.setParameter("columnIndex",0);
		    		  // Unlike column 1, this cell is created with insertionEnabled true. Column 1
		    		  // sets it to false.
		    		  element.setParameter("insertionEnabled",true);
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		        m8_1_9_1_1_1(currentElement, i, size, iterationContext);
		    	    
		        m8_1_9_1_1_2(currentElement, i, size, iterationContext);
		    	    
		        m8_1_9_1_1_3(currentElement, i, size, iterationContext);
		    	    
		        m8_1_9_1_1_4(currentElement, i, size, iterationContext);
		    	    
		        m8_1_9_1_1_5(currentElement, i, size, iterationContext);
		    	    
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    private void m8_1_9_1_1_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("characterStyle","None");
		    		  element.setParameter("text","$Name");
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_1_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
    

    private void m8_1_9_1_1_2(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
	    	try {
	    		  NodeInstance element = new NodeInstance();
	    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	    		  element.setContext(activationContext);
	    		  element.setParameter("characterStyle","None");
	    		  element.setParameter("text"," : ");
	        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
	        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
	        
	       	if(prod.endProduction(element, iterationContext)){
	       		activationContext.incrementProductionCount();
	       	}    

	    	} catch(TemplateNodeException tne){
	    		throw tne;
	    	}catch (Exception e) {
	    		logger.debug(e);
	    		throw new TemplateNodeException("8_1_9_1_1_2", "AnalyseEtConception",
	        					e.getLocalizedMessage());
	    	} 
     }
    

    private void m8_1_9_1_1_3(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
	    	try {
	    		  NodeInstance element = new NodeInstance();
	    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	    		  element.setContext(activationContext);
	    		  element.setParameter("characterStyle","None");
	    		  // Both multiplicity bounds come from the attribute, inside literal brackets and
	    		  // "..".
	    		  element.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");
	        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
	        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
	        
	       	if(prod.endProduction(element, iterationContext)){
	       		activationContext.incrementProductionCount();
	       	}    

	    	} catch(TemplateNodeException tne){
	    		throw tne;
	    	}catch (Exception e) {
	    		logger.debug(e);
	    		throw new TemplateNodeException("8_1_9_1_1_3", "AnalyseEtConception",
	        					e.getLocalizedMessage());
	    	} 
      }
	    

	    private void m8_1_9_1_1_4(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("characterStyle","None");
		    		  // Separator before the type name. It is written even when the attribute has
		    		  // no type, in which case the cell ends with a trailing space.
		    		  element.setParameter("text"," ");
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_1_4", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    /**
	     * Navigates from the attribute to its type through "Type". Each type found, after
	     * filtering, adds its $Name. With no type, nothing further is written into the cell.
	     */
	    private void m8_1_9_1_1_5(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    		  element.setContext(activationContext);
		    		  element.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
		    		  element.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
		    		  element.setParameter("relation","Type");
		    		  element.setParameter("outputStereotype","None");
		    		  element.setParameter("inputStereotype","None");
		    		  element.setParameter("sequenceMode",true);
		    		  element.setParameter("sort",false);
		        	  INavigationBehavior navigation = (INavigationBehavior)element.getNodeType().getNodeBehavior();
			        	AbstractList<IElement> elements = navigation.navigate(element, currentElement, i, size, iterationContext);
			        	 filterNodoc(elements);
			        	 for(int j=0;j<elements.size();j++){
			        		 iterationContext.addContext(new IterationContext(elements.get(j)));
			        		// The type becomes the current element for its name run. It is popped
			        		// again before the column 1 cell reads from the attribute.
			        		m8_1_9_1_1_5_1(elements.get(j), j, elements.size(), iterationContext);    
			        		 iterationContext.removeContext();
			        	 }

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_1_5", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    private void m8_1_9_1_1_5_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("characterStyle","None");
		    		  element.setParameter("text","$Name");
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_1_5_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    /**
	     * Second column: the attribute's "description" notes, with justified alignment. If the
	     * attribute has no such note, the cell is still produced, but empty.
	     */
	    private void m8_1_9_1_2(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		    		  element.setContext(activationContext);
		    		  element.setParameter("characterStyle","None");
		    		  element.setParameter("text","");
		    		  element.setParameter("paragraphStyle","Normal");
		    		  element.setParameter("alignment","BOTH");
		    		  element.setParameter("columnIndex",1);
		    		  element.setParameter("insertionEnabled",false);
		        	  IProductionBehavior prod = (IProductionBehavior)element.getNodeType().getNodeBehavior();
		        	  prod.beginProduction(element, currentElement, i, size, iterationContext);
		        
		        m8_1_9_1_2_1(currentElement, i, size, iterationContext);
		    	    
		       	if(prod.endProduction(element, iterationContext)){
		       		activationContext.incrementProductionCount();
		       	}    

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_2", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    

	    private void m8_1_9_1_2_1(IElement currentElement, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		    	try {
		    		  NodeInstance element = new NodeInstance();
		    		  element.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    		  element.setContext(activationContext);
		    		  element.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
		    		  element.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
		    		  // Only notes named "description" are navigated. Each remaining note after
		    		  // filtering is produced in turn inside the same cell.
		    		  element.setParameter("noteName","description");
		    		  element.setParameter("sequenceMode",true);
		    		  element.setParameter("sort",false);
		        	  INavigationBehavior navigation = (INavigationBehavior)element.getNodeType().getNodeBehavior();
			        	AbstractList<IElement> elements = navigation.navigate(element, currentElement, i, size, iterationContext);
			        	 filterNodoc(elements);
			        	 // Several matching notes are written one after another, in navigation
			        	 // order, because sort is false.
			        	 for(int j=0;j<elements.size();j++){
			        		 iterationContext.addContext(new IterationContext(elements.get(j)));
			        		// The note, not the attribute, becomes the current element and context
			        		// for the child.
			        		m8_1_9_1_2_1_1(elements.get(j), j, elements.size(), iterationContext);    
			        		 iterationContext.removeContext();
			        	 }

		    	} catch(TemplateNodeException tne){
		    		throw tne;
		    	}catch (Exception e) {
		    		logger.debug(e);
		    		throw new TemplateNodeException("8_1_9_1_2_1", "AnalyseEtConception",
		        					e.getLocalizedMessage());
		    	} 
      }
	    
}
