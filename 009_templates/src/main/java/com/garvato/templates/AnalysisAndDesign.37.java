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
 * Template implementation.
 */

public class AnalysisAndDesign implements ITemplate{

    private Logger logger; // use logger.debug(e) to trace exceptions
    private ActivationContext activationContext;

	/**
	 * Renders the "description" notes of the given element, one paragraph per note. The method
	 * name encodes this node's position in the template tree, and the same suffix is the node id
	 * passed to TemplateNodeException below, so the two must be renamed together.
	 */
	private void m13_1_4_4_2(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            // The node type is resolved from the class name string set above, and its behavior is
            // cast to INavigationBehavior. A production node type here would fail the cast and be
            // reported as this node's TemplateNodeException.
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            // The result list goes through filterNodoc before the loop, so the index and size
            // handed to each child are taken after that call has run.
            filterNodoc(result);
            // Each child receives its own position i and result.size() as tree_index and
            // tree_size, not the values this method received. On an empty result nothing is pushed
            // and no paragraph is produced.
            for (int i = 0; i < result.size(); i++) {
                // The context is pushed before the child runs and popped right after it, so the
                // child and anything below it see this note as the innermost iteration element.
                // Adding or removing child calls must keep them between this push and the pop.
                parentContext.addContext(new IterationContext(result.get(i)));
                m13_1_4_4_2_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_4_4_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Writes one "Normal" paragraph whose text is "$Content", evaluated against the current note.
	 */
	private void m13_1_4_4_2_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            // With removeEmptyParagraph false, a note with empty content still yields a paragraph.
            nodeInstance.setParameter("removeEmptyParagraph",false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            // The production count goes up only when endProduction reports true.
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_4_4_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Entry node "14". It only delegates to m14_1, but it wraps failures that are not
	 * TemplateNodeException under its own id "14".
	 */
	private void m14(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            m14_1(element, tree_index, tree_size, parentContext);
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Finds the IOperation elements reachable from the input element with no stereotype filtering
	 * on input, output or parent. Each operation is then handled in m14_1_1.
	 */
	private void m14_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IElement.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            // With sort false the navigation order is kept, and that order decides the order of
            // the sections in the document.
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("parentFilterStereotype","None");
            nodeInstance.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                m14_1_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Navigates from an operation to its owned behaviors through the "OwnedBehavior" relation.
	 */
	private void m14_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IOperation.class);
            nodeInstance.setOutputMetaclass(IBehavior.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedBehavior");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                // All four sub-nodes get the same behavior, in this order. Each one filters by
                // metaclass, so a behavior only produces output in the branch matching its type.
                // For one behavior, activity output comes before communication-interaction output.
                m14_1_1_1(result.get(i),i,result.size(), parentContext);
                m14_1_1_2(result.get(i),i,result.size(), parentContext);
                m14_1_1_3(result.get(i),i,result.size(), parentContext);
                m14_1_1_4(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Keeps the input only if it is an IActivity. The input and output metaclass are the same, so
	 * this filter narrows the element and does not navigate away from it.
	 */
	private void m14_1_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IActivity.class);
            nodeInstance.setOutputMetaclass(IActivity.class);
            nodeInstance.setParameter("sort",false);
            // An empty nameFilter is passed together with the metaclass filter.
            nodeInstance.setParameter("nameFilter","");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("parentFilterStereotype","None");
            nodeInstance.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                m14_1_1_1_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Opens a bookmarked, numbered section titled Activity "$Name" in the "Titre n+1" style. The
	 * heading level is taken relative to the enclosing section.
	 */
	private void m14_1_1_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage",false);
            nodeInstance.setParameter("text","Activity \"$Name\"");
            // removeEmptySection true lets the section be dropped when its children produce
            // nothing.
            nodeInstance.setParameter("removeEmptySection",true);
            nodeInstance.setParameter("sectionStyle","Titre n+1");
            nodeInstance.setParameter("numbering",true);
            nodeInstance.setParameter("showIcon",false);
            nodeInstance.setParameter("alternativeText","");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // beginProduction must come before the three child calls and endProduction after them,
            // so that the description, spacer and diagrams are produced inside this section.
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            m14_1_1_1_1_1(element, tree_index, tree_size, parentContext);
            m14_1_1_1_1_2(element, tree_index, tree_size, parentContext);
            m14_1_1_1_1_3(element, tree_index, tree_size, parentContext);
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Renders the activity's "description" notes inside the activity section.
	 */
	private void m14_1_1_1_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                m14_1_1_1_1_1_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Writes one "$Content" paragraph for the current description note of the activity.
	 */
	private void m14_1_1_1_1_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Emits a "Normal" paragraph with empty text, and removeEmptyParagraph is false, so a blank
	 * paragraph always separates the description from the diagrams.
	 */
	private void m14_1_1_1_1_2(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Navigates from the activity to its diagrams through the "product" relation.
	 */
	private void m14_1_1_1_1_3(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IActivity.class);
            nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","product");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                // For each diagram, the picture comes first and then that diagram's own
                // description notes. Swapping these calls would put the text above the image.
                m14_1_1_1_1_3_1(result.get(i),i,result.size(), parentContext);
                m14_1_1_1_1_3_2(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Inserts the current diagram, captioned with its "$Name", in a "Normal" paragraph.
	 */
	private void m14_1_1_1_1_3_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("caption","$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Renders the "description" notes of the current diagram, which is the innermost pushed
	 * context, not of the activity.
	 */
	private void m14_1_1_1_1_3_2(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                m14_1_1_1_1_3_2_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Writes one "$Content" paragraph per diagram description note.
	 */
	private void m14_1_1_1_1_3_2_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_1_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Keeps the behavior only if it is an ICommunicationInteraction. This is the same filter shape
	 * as the activity branch, but it uses a different metaclass.
	 */
	private void m14_1_1_2(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( ICommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(ICommunicationInteraction.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("nameFilter","");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("parentFilterStereotype","None");
            nodeInstance.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                m14_1_1_2_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Opens a bookmarked, numbered section titled Communication Interaction "$Name". It uses the
	 * same style and empty-section removal as the activity section.
	 */
	private void m14_1_1_2_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage",false);
            nodeInstance.setParameter("text","Communication Interaction \"$Name\"");
            nodeInstance.setParameter("removeEmptySection",true);
            nodeInstance.setParameter("sectionStyle","Titre n+1");
            nodeInstance.setParameter("numbering",true);
            nodeInstance.setParameter("showIcon",false);
            nodeInstance.setParameter("alternativeText","");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            // The three children run between beginProduction and endProduction, so their output
            // falls inside this section.
            m14_1_1_2_1_1(element, tree_index, tree_size, parentContext);
            m14_1_1_2_1_2(element, tree_index, tree_size, parentContext);
            m14_1_1_2_1_3(element, tree_index, tree_size, parentContext);
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Renders the interaction's "description" notes.
	 */
	private void m14_1_1_2_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass( IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = nodeBehavior.navigate(nodeInstance, element, tree_index, tree_size, parentContext);
            
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                parentContext.addContext(new IterationContext(result.get(i)));
                m14_1_1_2_1_1_1(result.get(i),i,result.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


	/**
	 * Writes one "$Content" paragraph for each description note of the interaction.
	 */
	private void m14_1_1_2_1_1_1(IElement element,int tree_index,int tree_size,IterationContext parentContext) throws TemplateNodeException {
        try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance,element, tree_index, tree_size, parentContext);
            
            if(nodeBehavior.endProduction(nodeInstance, parentContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("14_1_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }


}
