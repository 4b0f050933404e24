package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * INCOSE_Design
 * This template will create a document describing the design of your system, composed of set of activities.
 **/public class INCOSEDesign implements ITemplate
{
    private ActivationContext activationContext;
    
    
    private Logger logger;
    

    
    /**
     * The content of this cell contains the text to add
     * @generated
     **/
    private void m14_1_4_4_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //The content of this cell contains the text to add
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            
            //Text
            nodeInstance.setParameter("text","$Content");
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //Character style
            nodeInstance.setParameter("characterStyle","None");
            
            //Remove empty paragraphs?
            nodeInstance.setParameter("removeEmptyParagraph",false);
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_4_4_2_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Entry cell of the operation navigation.
     * @generated
     **/
    private void m15(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            m15_1(element, objectNumber, totalObjectNumber, iterationContext);
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart Finder 
     * This node finds the operations related to the current element.
     * @generated
     **/
    private void m15_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node finds the operations related to the current element.
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IElement.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(IOperation.class);
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Stereotype filter on output element
            nodeInstance.setParameter("outputStereotype","None");
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            //Stereotype filter on parent element
            nodeInstance.setParameter("parentFilterStereotype","None");
            
            //Stereotype filter on input element
            nodeInstance.setParameter("inputStereotype","None");
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart Navigation 
     * This node will list the behaviors owned by the operations found by the previous smart finder node.
     * TODO: maybe you will need to add recursive navigation on super operation
     * @generated
     **/
    private void m15_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node will list the behaviors owned by the operations found by the previous smart finder node.
            //TODO: maybe you will need to add recursive navigation on super operation
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IOperation.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(IBehavior.class);
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Stereotype filter on output element
            nodeInstance.setParameter("outputStereotype","None");
            
            //Relation to navigate
            nodeInstance.setParameter("relation","OwnedBehavior");
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            //Stereotype filter on input element
            nodeInstance.setParameter("inputStereotype","None");
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                m15_1_1_2(outputList.get(i),i,outputList.size(), iterationContext);
                
                m15_1_1_3(outputList.get(i),i,outputList.size(), iterationContext);
                
                m15_1_1_4(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Filter 
     * This node keeps the activities among the previous behaviors whose name starts with the name filter.
     * TODO: change the prefix filter value according to your requirements
     * @generated
     **/
    private void m15_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node keeps the activities among the previous behaviors whose name starts with the name filter.
            //TODO: change the prefix filter value according to your requirements
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IActivity.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(IActivity.class);
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Keep all elements with names which startsWith this parameter (if void or null all elements will be kept):
            nodeInstance.setParameter("nameFilter","");
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            //Stereotype filter on parent element
            nodeInstance.setParameter("parentFilterStereotype","None");
            
            //Stereotype filter on input element
            nodeInstance.setParameter("inputStereotype","None");
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_1_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Section 
     * @generated
     **/
    private void m15_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            
            //Bookmark
            nodeInstance.setBookmark(true);
            
            //Start this section on a new page?
            nodeInstance.setParameter("startOnNewPage",false);
            
            //Text
            nodeInstance.setParameter("text","Activity \"$Name\"");
            
            //Remove empty sections?
            nodeInstance.setParameter("removeEmptySection",true);
            
            //Section Format / Style
            nodeInstance.setParameter("sectionStyle","Titre n+1");
            
            //Display section numbering?
            nodeInstance.setParameter("numbering",true);
            
            //Display type icon?
            nodeInstance.setParameter("showIcon",false);
            
            //Alternative Text if Section Removed
            nodeInstance.setParameter("alternativeText","");
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            m15_1_1_1_1_1(element,objectNumber,totalObjectNumber, iterationContext);
            
            m15_1_1_1_1_2(element,objectNumber,totalObjectNumber, iterationContext);
            
            m15_1_1_1_1_3(element,objectNumber,totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Note Navigation 
     * This node will navigate to the activity description note.
     * @generated
     **/
    private void m15_1_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node will navigate to the activity description note.
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IModelElement.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(INote.class);
            
            //Name of the note to retrieve :
            nodeInstance.setParameter("noteName","description");
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_1_1_1_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Note Content 
     * @generated
     **/
    private void m15_1_1_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            
            //Text
            nodeInstance.setParameter("text","$Content");
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //Character style
            nodeInstance.setParameter("characterStyle","None");
            
            //Remove empty paragraphs?
            nodeInstance.setParameter("removeEmptyParagraph",false);
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Empty Line 
     * @generated
     **/
    private void m15_1_1_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            
            //Text
            nodeInstance.setParameter("text","");
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //Character style
            nodeInstance.setParameter("characterStyle","None");
            
            //Remove empty paragraphs?
            nodeInstance.setParameter("removeEmptyParagraph",false);
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_2", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Find Diagram 
     * This node will navigate to associated diagrams.
     * @generated
     **/
    private void m15_1_1_1_1_3(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node will navigate to associated diagrams.
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IActivity.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Stereotype filter on output element
            nodeInstance.setParameter("outputStereotype","None");
            
            //Relation to navigate
            nodeInstance.setParameter("relation","product");
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            //Stereotype filter on input element
            nodeInstance.setParameter("inputStereotype","None");
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_1_1_3_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                m15_1_1_1_1_3_2(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_3", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Diagram 
     * @generated
     **/
    private void m15_1_1_1_1_3_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //A diagram has been produced?
            nodeInstance.setParameter("hasProduced",false);
            
            //Caption
            nodeInstance.setParameter("caption","$Name");
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_3_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Find Notes on Diagrams 
     * @generated
     **/
    private void m15_1_1_1_1_3_2(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IModelElement.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(INote.class);
            
            //Name of the note to retrieve :
            nodeInstance.setParameter("noteName","description");
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_1_1_3_2_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_3_2", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Note Content 
     * @generated
     **/
    private void m15_1_1_1_1_3_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            
            //Text
            nodeInstance.setParameter("text","$Content");
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //Character style
            nodeInstance.setParameter("characterStyle","None");
            
            //Remove empty paragraphs?
            nodeInstance.setParameter("removeEmptyParagraph",false);
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_1_1_3_2_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Filter 
     * This node keeps the communication interactions whose name starts with the name filter.
     * TODO: change the prefix filter value according to your requirements
     * @generated
     **/
    private void m15_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node keeps the communication interactions whose name starts with the name filter.
            //TODO: change the prefix filter value according to your requirements
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(ICommunicationInteraction.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(ICommunicationInteraction.class);
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Keep all elements with names which startsWith this parameter (if void or null all elements will be kept):
            nodeInstance.setParameter("nameFilter","");
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            //Stereotype filter on parent element
            nodeInstance.setParameter("parentFilterStereotype","None");
            
            //Stereotype filter on input element
            nodeInstance.setParameter("inputStereotype","None");
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_2_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_2", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Section 
     * @generated
     **/
    private void m15_1_1_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            
            //Bookmark
            nodeInstance.setBookmark(true);
            
            //Start this section on a new page?
            nodeInstance.setParameter("startOnNewPage",false);
            
            //Text
            nodeInstance.setParameter("text","Communication Interaction \"$Name\"");
            
            //Remove empty sections?
            nodeInstance.setParameter("removeEmptySection",true);
            
            //Section Format / Style
            nodeInstance.setParameter("sectionStyle","Titre n+1");
            
            //Display section numbering?
            nodeInstance.setParameter("numbering",true);
            
            //Display type icon?
            nodeInstance.setParameter("showIcon",false);
            
            //Alternative Text if Section Removed
            nodeInstance.setParameter("alternativeText","");
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            m15_1_1_2_1_1(element,objectNumber,totalObjectNumber, iterationContext);
            
            m15_1_1_2_1_2(element,objectNumber,totalObjectNumber, iterationContext);
            
            m15_1_1_2_1_3(element,objectNumber,totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_2_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Note Navigation 
     * This node will navigate to the interaction description note.
     * @generated
     **/
    private void m15_1_1_2_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            //This node will navigate to the interaction description note.
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            //Input meta-class
            nodeInstance.setInputMetaclass(IModelElement.class);
            
            //Output meta-class
            nodeInstance.setOutputMetaclass(INote.class);
            
            //Name of the note to retrieve :
            nodeInstance.setParameter("noteName","description");
            
            //Sort output elements?
            nodeInstance.setParameter("sort",false);
            
            //Use the item order from the model tree?
            nodeInstance.setParameter("sequenceMode",true);
            
            AbstractList<IElement> outputList = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
  
            filterNodoc((AbstractList<IElement>)outputList);
            for (int i = 0; i < outputList.size(); i++) {
                
                iterationContext.addContext(new IterationContext(outputList.get(i)));
                
                m15_1_1_2_1_1_1(outputList.get(i),i,outputList.size(), iterationContext);
                
                iterationContext.removeContext();
                
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_2_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Note Content 
     * @generated
     **/
    private void m15_1_1_2_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            
            //Text
            nodeInstance.setParameter("text","$Content");
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //Character style
            nodeInstance.setParameter("characterStyle","None");
            
            //Remove empty paragraphs?
            nodeInstance.setParameter("removeEmptyParagraph",false);
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_2_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
    /**
     * Empty line 
     * @generated
     **/
    private void m15_1_1_2_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement element, int objectNumber, int totalObjectNumber, IterationContext iterationContext                ) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            
            //Text
            nodeInstance.setParameter("text","");
            
            //Paragraph style
            nodeInstance.setParameter("paragraphStyle","Normal");
            
            //Character style
            nodeInstance.setParameter("characterStyle","None");
            
            //Remove empty paragraphs?
            nodeInstance.setParameter("removeEmptyParagraph",false);
            
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            productionBehavior.beginProduction(nodeInstance, element, objectNumber, totalObjectNumber, iterationContext);
            
            if(productionBehavior.endProduction(nodeInstance, iterationContext)){
                activationContext.incrementProductionCount();
            }
            
        }catch(TemplateNodeException e){
            throw e;
        }  catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("15_1_1_2_1_2", "INCOSEDesign",e.getLocalizedMessage());
        }
    }
    
}
