package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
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
 * This template walks the model and writes document content. Each private method builds one
 * template node, sets its parameters, and then either navigates to related elements or produces
 * text. The method name suffix is the node's path in the template tree.
 */
public class AnalyseEtConception implements ITemplate{

    /**
     * Every node is bound to this shared context, which also holds the production count raised by
     * each node that produces output.
     */
    private ActivationContext activationContext;

    private Logger logger;

	/**
     * This capability is used to describe a node of type "SmartNavigationType", defined by "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_1_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
         		node.setContext(activationContext);
        		node.setInputMetaclass(IParameter.class);
        		node.setOutputMetaclass(IGeneralClass.class);
        		node.setParameter("sort",false);
        		node.setParameter("outputStereotype","None");
        		node.setParameter("relation","Type");
        		node.setParameter("sequenceMode",true);
        		node.setParameter("inputStereotype","None");
                // This navigation goes from a parameter to its type through the "Type" relation.
                // The result holds general classes only, in model order because "sort" is false.
                // If nothing is found, the loop does not run and nothing is written.
                AbstractList<IElement> iterationSet =((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node,nodeLib,index,number,parentIterationContext);
                filterNodoc(iterationSet);
                // The loop bound is read only after filterNodoc has run, so each child's index and
                // number count just the elements still in the list. The children see positions
                // 0..size-1 of the filtered set, not of the raw navigation result.
                for (int i = 0; i < iterationSet.size(); i++ ){
                    // Every addContext must be matched by removeContext before the next pass. If a
                    // child throws, the method exits without removeContext, and the pushed context
                    // is left on parentIterationContext for the caller.
                    parentIterationContext.addContext(new IterationContext(iterationSet.get(i)));
                    // The two children run in this order for each type found, so the name is
                    // written before the single space that follows it.
                    m7_1_10_1_1_1_1_1(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    m7_1_10_1_1_1_1_2(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    parentIterationContext.removeContext();
            }
        }
        catch(TemplateNodeException e) {
        	// TemplateNodeException is rethrown unchanged so that the node id from the deepest
        	// failing node survives. Only other exceptions get wrapped below with this node's id.
        	throw e;
        }
        catch(Exception e) {
        	// The original exception is logged only at debug level. The wrapped exception keeps
        	// just its localized message, which can be null, not its stack trace.
        	logger.debug(e);
        	// The first argument matches this method's name suffix, which lets a failure be traced
        	// to this template node. Keep the two in step if the method is renamed.
        	throw new TemplateNodeException("7_1_10_1_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "CharacterType", defined by "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_1_1_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		// "$Name" is a placeholder filled in by the production behavior from nodeLib, the
        		// current element, when the node runs.
        		node.setParameter("text","$Name");
        		node.setParameter("characterStyle","Policepardfaut");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                // beginProduction and endProduction bracket the output of this node. Any child
                // nodes must be called between them so their text lands inside this node's output.
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                // The production count rises only when endProduction reports true. A node that
                // yields nothing leaves the count unchanged.
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "CharacterType", defined by "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_1_1_2(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		// A single space is written after each type name. Because it runs once per
        		// element, a list of two types ends up as "A B ".
        		node.setParameter("text"," ");
        		node.setParameter("characterStyle","None");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_1_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "CharacterType", defined by "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_2(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		node.setParameter("text","$Name");
        		node.setParameter("characterStyle","None");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "CharacterType", defined by "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_3(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		node.setParameter("text"," ");
        		node.setParameter("characterStyle","None");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_3","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "CharacterType", defined by "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_4(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		// The opening parenthesis is written once per call, not per parameter. The
        		// parameters, comma list and closing parenthesis are written by the 5 and 6 nodes,
        		// which open and close the signature.
        		node.setParameter("text","(");
        		node.setParameter("characterStyle","None");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_4","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

	/**
     * This capability is used to describe a node of type "SmartNavigationType", defined by "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_5(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
         		node.setContext(activationContext);
        		node.setInputMetaclass(IOperation.class);
        		node.setOutputMetaclass(IParameter.class);
        		node.setParameter("sort",false);
        		node.setParameter("outputStereotype","None");
        		// The "IO" relation goes from an operation to its parameters. Each parameter found
        		// is passed on alone to the comma-separated list node below.
        		node.setParameter("relation","IO");
        		node.setParameter("sequenceMode",true);
        		node.setParameter("inputStereotype","None");
                AbstractList<IElement> iterationSet =((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node,nodeLib,index,number,parentIterationContext);
                filterNodoc(iterationSet);
                for (int i = 0; i < iterationSet.size(); i++ ){
                    parentIterationContext.addContext(new IterationContext(iterationSet.get(i)));
                    m7_1_10_1_1_5_1(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    parentIterationContext.removeContext();
            }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_5","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_5_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		// The separator, start and end texts belong to the list node. The three children
        		// called below supply the content of each item.
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
         		node.setContext(activationContext);
        		// The list node itself has empty text, so all visible text in each item comes from
        		// the three children.
        		node.setParameter("text","");
        		node.setParameter("startSeparator","");
        		node.setParameter("characterStyle","Policepardfaut");
        		// With separator "," and empty start and end separators, three parameters come out
        		// as "a,b,c" with nothing added before the first or after the last. The spacing
        		// comes from the trailing spaces in the child texts.
        		node.setParameter("separator",",");
        		node.setParameter("endSeparator","");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                // The children run in the order passing mode, name, type, all on the same
                // parameter. This order sets the layout of each list item.
                m7_1_10_1_1_5_1_1(nodeLib,index,number,parentIterationContext);
                m7_1_10_1_1_5_1_2(nodeLib,index,number,parentIterationContext);
                m7_1_10_1_1_5_1_3(nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_5_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_5_1_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		// The trailing space keeps the passing mode apart from the name that follows it.
        		node.setParameter("text","$ParameterPassing ");
        		node.setParameter("characterStyle","Emphaseple");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_5_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_5_1_2(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		// The trailing space here keeps the name apart from the type that follows, unlike
        		// the bare "$Name" used for types.
        		node.setParameter("text","$Name ");
        		node.setParameter("characterStyle","Policepardfaut");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_5_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

	/**
     * This capability is used to describe a node of type "SmartNavigationType", defined by "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_5_1_3(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
         		node.setContext(activationContext);
        		node.setInputMetaclass(IParameter.class);
        		node.setOutputMetaclass(IGeneralClass.class);
        		node.setParameter("sort",false);
        		node.setParameter("outputStereotype","None");
        		node.setParameter("relation","Type");
        		node.setParameter("sequenceMode",true);
        		node.setParameter("inputStereotype","None");
                // A parameter with no type yields an empty set. In that case the item ends after
                // the name and its trailing space.
                AbstractList<IElement> iterationSet =((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node,nodeLib,index,number,parentIterationContext);
                filterNodoc(iterationSet);
                for (int i = 0; i < iterationSet.size(); i++ ){
                    parentIterationContext.addContext(new IterationContext(iterationSet.get(i)));
                    m7_1_10_1_1_5_1_3_1(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    parentIterationContext.removeContext();
            }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_5_1_3","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_5_1_3_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		node.setParameter("text","$Name");
        		node.setParameter("characterStyle","Policepardfaut");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_5_1_3_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "CharacterType", defined by "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_1_6(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
         		node.setContext(activationContext);
        		// The closing parenthesis is written once, after the whole parameter list,
        		// matching the "(" written by the 4 node.
        		node.setParameter("text",")");
        		node.setParameter("characterStyle","None");
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_1_6","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "TableCellType", defined by "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_2(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
         		node.setContext(activationContext);
        		// "columnIndex" is 1, so this cell's content goes into that column of the current
        		// row. Any change must stay in step with the table layout the template expects.
        		node.setParameter("insertionEnabled",false);
        		node.setParameter("alignment","LEFT");
        		node.setParameter("text","");
        		node.setParameter("paragraphStyle","Normal");
        		node.setParameter("characterStyle","None");
        		node.setParameter("columnIndex",1);
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                // The description notes are written before the owned behaviors, so the cell text
                // puts the description first.
                m7_1_10_1_2_1(nodeLib,index,number,parentIterationContext);
                m7_1_10_1_2_2(nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "NoteNavigationType", defined by "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_2_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
         		node.setContext(activationContext);
        		node.setInputMetaclass(IModelElement.class);
        		node.setOutputMetaclass(INote.class);
        		// Only notes named "description" on the current model element are walked. Elements
        		// with no such note add nothing to the cell.
        		node.setParameter("noteName","description");
        		node.setParameter("sort",false);
        		node.setParameter("sequenceMode",true);
                AbstractList<IElement> iterationSet =((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node,nodeLib,index,number,parentIterationContext);
                filterNodoc(iterationSet);
                for (int i = 0; i < iterationSet.size(); i++ ){
                    parentIterationContext.addContext(new IterationContext(iterationSet.get(i)));
                    m7_1_10_1_2_1_1(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    parentIterationContext.removeContext();
            }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_2_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_2_1_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
         		node.setContext(activationContext);
        		// "removeEmptyParagraph" is false here, so a note with empty content still
        		// produces a paragraph.
        		node.setParameter("text","$Content");
        		node.setParameter("paragraphStyle","Normal");
        		node.setParameter("characterStyle","None");
        		node.setParameter("removeEmptyParagraph",false);
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_2_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "SmartNavigationType", defined by "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_2_2(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
         		node.setContext(activationContext);
        		node.setInputMetaclass(IOperation.class);
        		node.setOutputMetaclass(IBehavior.class);
        		node.setParameter("sort",false);
        		node.setParameter("outputStereotype","None");
        		// The "OwnedBehavior" relation goes from the operation to the behaviors it owns.
        		// The five children below run in order for each behavior found.
        		node.setParameter("relation","OwnedBehavior");
        		node.setParameter("sequenceMode",true);
        		node.setParameter("inputStereotype","None");
                AbstractList<IElement> iterationSet =((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node,nodeLib,index,number,parentIterationContext);
                filterNodoc(iterationSet);
                for (int i = 0; i < iterationSet.size(); i++ ){
                    parentIterationContext.addContext(new IterationContext(iterationSet.get(i)));
                    m7_1_10_1_2_2_1(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    m7_1_10_1_2_2_2(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    m7_1_10_1_2_2_3(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    m7_1_10_1_2_2_4(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    m7_1_10_1_2_2_5(iterationSet.get(i) , i,iterationSet.size(),parentIterationContext);
                    parentIterationContext.removeContext();
            }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_2_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

		    /**
     * This capability is used to describe a node of type "ParagraphType", defined by "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType".
     * @throws TemplateNodeException 
  */
    private void m7_1_10_1_2_2_1(IElement nodeLib, int index, int number, IterationContext parentIterationContext) throws TemplateNodeException {
        try{
              NodeInstance node =  new NodeInstance();
        		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
         		node.setContext(activationContext);
        		node.setParameter("text","");
        		node.setParameter("paragraphStyle","Normal");
        		node.setParameter("characterStyle","None");
        		// This paragraph has no text of its own, and "removeEmptyParagraph" is true, so it
        		// is dropped when its child writes nothing into it.
        		node.setParameter("removeEmptyParagraph",true);
                IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(node,nodeLib,index,number,parentIterationContext);
                // The child runs inside the paragraph's begin and end production, so its output
                // becomes the paragraph's content.
                m7_1_10_1_2_2_1_1(nodeLib,index,number,parentIterationContext);
                if (nodeBehavior.endProduction(node,parentIterationContext)){
                	        activationContext.incrementProductionCount();
                        }
        }
        catch(TemplateNodeException e) {
        	throw e;
        }
        catch(Exception e) {
        	logger.debug(e);
        	throw new TemplateNodeException("7_1_10_1_2_2_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

}
