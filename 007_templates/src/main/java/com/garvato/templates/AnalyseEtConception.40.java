package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes an analysis and design section. Each mNN method stands for one template
 * node, and its numeric suffix repeats the node id that appears in that method's error messages.
 * Navigation nodes push every element they find onto the iteration context and then run their
 * child nodes on it. Production nodes write a paragraph or a diagram into the document.
 */
public class AnalyseEtConception implements ITemplate {

	/**
	 * Context of the current production.
	 */
	private ActivationContext activationContext;	

	private Logger logger;	

	/**
	 * Navigates to the activities of the element and documents each of them.
	 */
    	private void m18_1_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(IActivity.class);
		navigationNodeContext.setOutputMetaclass(IActivity.class);
		
		// Sequence mode is on and sorting is off, so elements keep the order in which the
		// navigation returns them.
		navigationNodeContext.setParameter("sort", false);
		// With an empty name filter, elements are not restricted by name.
		navigationNodeContext.setParameter("nameFilter", "");
		navigationNodeContext.setParameter("sequenceMode", true);
		// "None" turns off the stereotype filters on both the input and the parent, so every
		// activity passes.
		navigationNodeContext.setParameter("parentFilterStereotype", "None");
		navigationNodeContext.setParameter("inputStereotype", "None");
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 // The call's return value is not used. The loop below reads outputElements.size() after
		 // this call, so any in-place change it makes to the list also changes how many elements
		 // are visited and the total each child receives.
		 filterNodoc(outputElements);
		// Positions start at 0 and the total is the size after filterNodoc. With three activities,
		// the children get positions 0, 1 and 2, each with a total of 3. An empty list produces
		// nothing for this node.
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		// Each element is pushed before its children run and popped after them. The children's
		// nodes read the current element from this context, so the push and the pop must stay
		// paired around the child calls.
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			// The children run in document order: title, description notes, blank paragraph,
			// diagrams. Reordering these calls reorders the output.
			m18_1_1_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_1_2(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_1_3(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_1_4(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		// This is reached only when all four children finish without throwing.
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			// Rethrown unchanged so that the id of the node where the failure first happened is
			// not replaced by this parent's id.
			throw e;
		}catch(Exception e){
			logger.debug(e);
			// Any other failure is wrapped with this node's id, "18_1_1". A failure inside a child
			// is already a TemplateNodeException when it arrives here, so it keeps the child's id,
			// for example "18_1_1_4_1", rather than this one.
			throw new TemplateNodeException("18_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the activity title paragraph.
	 */
    	private void m18_1_1_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		// "$Name" is a placeholder in the text that is replaced by the current element's name when
		// the paragraph is produced. The surrounding quotes are literal and appear in the output.
		productionNodeInstance.setParameter("text", "Activité \"$Name\"");
 		// "Soustitre" must match the name of a paragraph style known to the output. The same style
 		// is used for the communication interaction titles, so both kinds of section headings look
 		// alike.
 		productionNodeInstance.setParameter("paragraphStyle", "Soustitre");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		// beginProduction must come before endProduction on the same node instance, because the
		// end call receives only the instance and the context.
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		// The production count grows only when endProduction reports true. A paragraph that is
		// begun but not completed is not counted.
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the "description" notes of the activity.
	 */
    	private void m18_1_1_2(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(IModelElement.class);
		navigationNodeContext.setOutputMetaclass(INote.class);
		
		// Only notes named "description" are taken. The element comes in as IModelElement, so this
		// node does not depend on the concrete kind of its parent.
		navigationNodeContext.setParameter("noteName", "description");
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("sequenceMode", true);
		// Each note found becomes the current element for m18_1_1_2_1. An activity with no such
		// note adds nothing here.
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			m18_1_1_2_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the note.
	 */
    	private void m18_1_1_2_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		// "$Content" is replaced by the content of the note that is currently on the iteration
		// context.
		productionNodeInstance.setParameter("text", "$Content");
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes an empty paragraph.
	 */
    	private void m18_1_1_3(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		// Empty text together with removeEmptyParagraph set to false writes one blank Normal
		// paragraph. It separates the description from the diagrams. If the flag were changed to
		// true, this node's output could be dropped.
		productionNodeInstance.setParameter("text", "");
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the diagrams of the activity.
	 */
    	private void m18_1_1_4(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		// The smart navigation follows the "product" relation from the activity to its diagrams.
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(IActivity.class);
		navigationNodeContext.setOutputMetaclass(IAbstractDiagram.class);
		
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("outputStereotype", "None");
		// "product" chooses the relation that is followed. Changing it changes which diagrams are
		// reached.
		navigationNodeContext.setParameter("relation", "product");
		navigationNodeContext.setParameter("sequenceMode", true);
		navigationNodeContext.setParameter("inputStereotype", "None");
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			// Each diagram is inserted first and then followed by its own description notes.
			m18_1_1_4_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_1_4_2(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram with its name as caption.
	 */
    	private void m18_1_1_4_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
		productionNodeInstance.setContext(this.activationContext);
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		// The caption uses "$Name", which here is the name of the current diagram, not the name of
 		// the activity.
 		productionNodeInstance.setParameter("caption", "$Name");		
                     final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the "description" notes of the diagram.
	 */
    	private void m18_1_1_4_2(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(IModelElement.class);
		navigationNodeContext.setOutputMetaclass(INote.class);
		
		navigationNodeContext.setParameter("noteName", "description");
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("sequenceMode", true);
		// This navigation runs with the diagram as its input, so it collects the diagram's notes,
		// not the activity's.
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			m18_1_1_4_2_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_4_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the note.
	 */
    	private void m18_1_1_4_2_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		productionNodeInstance.setParameter("text", "$Content");
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_1_4_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the communication interactions of the element and documents each of them.
	 */
    	private void m18_1_2(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		// Same structure as m18_1_1, but for communication interactions. The four children run in
		// the same order, so both kinds of section have the same layout.
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(ICommunicationInteraction.class);
		navigationNodeContext.setOutputMetaclass(ICommunicationInteraction.class);
		
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("nameFilter", "");
		navigationNodeContext.setParameter("sequenceMode", true);
		navigationNodeContext.setParameter("parentFilterStereotype", "None");
		navigationNodeContext.setParameter("inputStereotype", "None");
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			// Title, description notes, blank paragraph, diagrams. Keep this order the same as in
			// m18_1_1 if both sections are to stay consistent.
			m18_1_2_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_2_2(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_2_3(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_2_4(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			// Failures other than TemplateNodeException are reported under "18_1_2". The error
			// text comes from getLocalizedMessage.
			logger.debug(e);
			throw new TemplateNodeException("18_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the communication interaction title paragraph.
	 */
    	private void m18_1_2_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		// The quotes around "$Name" are literal. The prefix is fixed French text and is not
		// localized.
		productionNodeInstance.setParameter("text", "Interaction de communication \"$Name\"");
 		productionNodeInstance.setParameter("paragraphStyle", "Soustitre");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the "description" notes of the communication interaction.
	 */
    	private void m18_1_2_2(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(IModelElement.class);
		navigationNodeContext.setOutputMetaclass(INote.class);
		
		navigationNodeContext.setParameter("noteName", "description");
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("sequenceMode", true);
		// Only notes named "description" are collected from the current communication interaction.
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			m18_1_2_2_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the note.
	 */
    	private void m18_1_2_2_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		productionNodeInstance.setParameter("text", "$Content");
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes an empty paragraph.
	 */
    	private void m18_1_2_3(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		// The blank spacer paragraph is kept because removeEmptyParagraph is false.
		productionNodeInstance.setParameter("text", "");
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the diagrams of the communication interaction.
	 */
    	private void m18_1_2_4(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		// The "product" relation is followed from the communication interaction to its diagrams,
		// with the output set to IAbstractDiagram.
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(ICommunicationInteraction.class);
		navigationNodeContext.setOutputMetaclass(IAbstractDiagram.class);
		
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("outputStereotype", "None");
		navigationNodeContext.setParameter("relation", "product");
		navigationNodeContext.setParameter("sequenceMode", true);
		navigationNodeContext.setParameter("inputStereotype", "None");
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			// The diagram comes first and then its notes, in the same order as for activities.
			m18_1_2_4_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
			m18_1_2_4_2(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram with its name as caption.
	 */
    	private void m18_1_2_4_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
		productionNodeInstance.setContext(this.activationContext);
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		// The caption is the name of the current diagram.
 		productionNodeInstance.setParameter("caption", "$Name");		
                     final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_4_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the "description" notes of the diagram.
	 */
    	private void m18_1_2_4_2(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance navigationNodeContext = new NodeInstance();
		navigationNodeContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNodeContext.setContext(this.activationContext);
		navigationNodeContext.setInputMetaclass(IModelElement.class);
		navigationNodeContext.setOutputMetaclass(INote.class);
		
		navigationNodeContext.setParameter("noteName", "description");
		navigationNodeContext.setParameter("sort", false);
		navigationNodeContext.setParameter("sequenceMode", true);
		// The diagram currently on the context is the input, so the notes collected here belong to
		// that diagram.
		AbstractList<IElement> outputElements = ((INavigationBehavior) navigationNodeContext.getNodeType().getNodeBehavior()).navigate(navigationNodeContext, initialContext,nodePosition, nodeTotalCount,context);
		 filterNodoc(outputElements);
		for (int eachElementNodePosition = 0; eachElementNodePosition < outputElements.size(); eachElementNodePosition++)
                {
		context.addContext(new IterationContext(outputElements.get(eachElementNodePosition)));
		
			m18_1_2_4_2_1(outputElements.get(eachElementNodePosition), eachElementNodePosition, outputElements.size(), context);
		
		context.removeContext();
		}		
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_4_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the note.
	 */
    	private void m18_1_2_4_2_1(IElement initialContext,int nodePosition, int nodeTotalCount, IterationContext context) throws TemplateNodeException
	{
		try 
		{

		NodeInstance productionNodeInstance = new NodeInstance();
		productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		productionNodeInstance.setContext(this.activationContext);
		// "$Content" is taken from the note that is current for this iteration.
		productionNodeInstance.setParameter("text", "$Content");
 		productionNodeInstance.setParameter("paragraphStyle", "Normal");
 		productionNodeInstance.setParameter("characterStyle", "None");
 		productionNodeInstance.setParameter("removeEmptyParagraph", false);
 		final IProductionBehavior behavior1 = (IProductionBehavior)productionNodeInstance.getNodeType().getNodeBehavior();		
                
		behavior1.beginProduction(productionNodeInstance, initialContext, nodePosition, nodeTotalCount, context);
		
		if(behavior1.endProduction(productionNodeInstance, context))
		{
		    this.activationContext.incrementProductionCount();
		}                
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("18_1_2_4_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
