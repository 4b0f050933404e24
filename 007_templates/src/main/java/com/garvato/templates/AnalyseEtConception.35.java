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
 * This is a generated document template. Each mNN method builds one node instance, sets its type
 * and parameters, and runs it. Navigation nodes return a list that is filtered for nodoc and
 * iterated into child methods. Production nodes bracket their children with beginProduction and
 * endProduction.
 */
public class AnalyseEtConception implements ITemplate {

	/**
	 * This context is shared by every node instance this template creates and accumulates the
	 * production count. The methods use it without a null check, so it must be set before any of
	 * them runs.
	 */
	private ActivationContext activationContext;

	/**
	 * This logger records the original exception at debug level before it is rewrapped. It must be
	 * non-null, or the catch blocks themselves would throw.
	 */
	private Logger logger;

	
	 // 12_5_1 - ReferenceNode 
	private void m12_5_1(IElement inputElement, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		// This runs a ReferenceNode whose text is "$Name", so it emits a reference labelled with
		// the input element's name.
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, inputElement, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			// A TemplateNodeException is rethrown unchanged so the innermost node's identifier is
			// kept. The generic catch below would otherwise rewrap it under this node's
			// identifier.
			throw e;
		}
		catch (Exception e) {
			// The full exception goes only to the debug log. The rethrown TemplateNodeException
			// keeps just the localized message, plus the node id "12_5_1" that locates the failing
			// node.
			logger.debug(e);
			throw new TemplateNodeException("12_5_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This node only delegates to m13_1 and adds no output of its own. Failures are reported under
	 * id "13".
	 */
	private void m13(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			//Call sub template
			m13_1(element, iteratorIndex, iteratorMax, iteratorContext);
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IElement.class);
			// The finder collects IOperation elements reachable from the input element. Each one
			// becomes the input of m13_1_1.
			instance.setOutputMetaclass(IOperation.class);
			// Initialize node parameters
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("parentFilterStereotype", "None");
			instance.setParameter("inputStereotype", "None");

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			// The navigate result is mutated in place by filterNodoc before iteration, so the loop
			// bounds come from the filtered size.
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				// The index passed down is the position after filterNodoc, not in the raw
				// navigation result. For example, with three operations of which one is nodoc, the
				// children see indices 0 and 1 with a size of 2.
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				// Each element gets its own IterationContext pushed before the child call and
				// popped after, so "$Name"-style parameters in the child resolve against the
				// current element. The push and pop must stay paired. If the child throws, the pop
				// is skipped and the exception propagates, so the stack is only balanced on the
				// normal path.
				m13_1_1(outputElements.get(i), i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * For each operation, this walks its owned behaviors and hands each one to the activity,
	 * interaction and further sub templates.
	 */
	private void m13_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IOperation.class);
			instance.setOutputMetaclass(IBehavior.class);
			// Initialize node parameters
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			// This navigates from an operation through "OwnedBehavior", so each result is a
			// behavior owned by that operation. The branches below then sort those behaviors by
			// kind.
			instance.setParameter("relation", "OwnedBehavior");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				// The same element and index are passed to four sibling sub templates in turn.
				// Their order here fixes the order of the produced sections: activities first,
				// then communication interactions, then the rest.
				IElement currentResult=outputElements.get(i);
				// Each call is a FilterNode typed on a different metaclass, such as IActivity or
				// ICommunicationInteraction. An owned behavior of another kind yields an empty
				// list in that branch and produces nothing there.
				m13_1_1_1(currentResult, i, outputElements.size(), iteratorContext);				
				m13_1_1_2(currentResult, i, outputElements.size(), iteratorContext);				
				m13_1_1_3(currentResult, i, outputElements.size(), iteratorContext);				
				m13_1_1_4(currentResult, i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This keeps only IActivity behaviors and emits a section per activity containing its
	 * description, a spacer paragraph and its diagrams.
	 */
	private void m13_1_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IActivity.class);
			instance.setOutputMetaclass(IActivity.class);
			// Initialize node parameters
			instance.setParameter("sort", false);
			// An empty nameFilter together with the metaclass filter keeps every input of type
			// IActivity, whatever its name.
			instance.setParameter("nameFilter", "");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("parentFilterStereotype", "None");
			instance.setParameter("inputStereotype", "None");

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				m13_1_1_1_1(outputElements.get(i), i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This produces one numbered "Titre n+1" section per activity. It is removed when empty
	 * because removeEmptySection is true.
	 */
	private void m13_1_1_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// The section is bookmarked, so the produced heading can be the target of references
			// elsewhere in the document.
			instance.setBookmark(true);
			instance.setParameter("startOnNewPage", false);
			// Text parameter
			instance.setParameter("text", "Activité \"$Name\"");
			instance.setParameter("removeEmptySection", true);
			instance.setParameter("sectionStyle", "Titre n+1");
			instance.setParameter("numbering", true);
			instance.setParameter("showIcon", false);
			instance.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			// beginProduction must come before the sub template calls, and endProduction after
			// them. Together they bracket the nested content of this section.
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			//Call sub templates
			m13_1_1_1_1_1(element, iteratorIndex, iteratorMax, iteratorContext);
			// These sub templates run between beginProduction and endProduction, so their output
			// nests inside the section opened here. Moving any of them outside the pair would
			// place their output after the section instead.
			m13_1_1_1_1_2(element, iteratorIndex, iteratorMax, iteratorContext);
			m13_1_1_1_1_3(element, iteratorIndex, iteratorMax, iteratorContext);
			// The production count is only incremented when endProduction returns true. With
			// removeEmptySection set, a section whose children produced nothing may be dropped,
			// and then it is not counted.
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_1_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			// Default parameters
			instance.setParameter("noteName", "description");
			// Initialize node parameters
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				m13_1_1_1_1_1_1(outputElements.get(i), i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_1_1_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_1_1_2(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This lists the diagrams produced by the activity, each followed by its description notes.
	 */
	private void m13_1_1_1_1_3(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IActivity.class);
			instance.setOutputMetaclass(IAbstractDiagram.class);
			// Initialize node parameters
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			// This follows the activity's "product" relation to reach its diagrams. An activity
			// with no such diagram gives an empty list, and neither the diagram nor its notes are
			// produced.
			instance.setParameter("relation", "product");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				IElement currentResult=outputElements.get(i);
				// The diagram is emitted first and its description note second. Swapping these two
				// calls would put the description text before the image.
				m13_1_1_1_1_3_1(currentResult, i, outputElements.size(), iteratorContext);				
				m13_1_1_1_1_3_2(currentResult, i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_1_1_3_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("paragraphStyle", "Normal");
			// The caption "$Name" resolves to the name of the current diagram, which the caller
			// pushed as the iteration context.
			instance.setParameter("caption", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_1_1_3_2(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			// Default parameters
			instance.setParameter("noteName", "description");
			// Initialize node parameters
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				m13_1_1_1_1_3_2_1(outputElements.get(i), i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_1_1_3_2_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_1_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This keeps only ICommunicationInteraction behaviors and emits one section per interaction.
	 */
	private void m13_1_1_2(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(ICommunicationInteraction.class);
			instance.setOutputMetaclass(ICommunicationInteraction.class);
			// Initialize node parameters
			instance.setParameter("sort", false);
			// An empty nameFilter keeps every ICommunicationInteraction regardless of name. Only
			// the metaclass restricts the result.
			instance.setParameter("nameFilter", "");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("parentFilterStereotype", "None");
			instance.setParameter("inputStereotype", "None");

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				m13_1_1_2_1(outputElements.get(i), i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This produces the section for one communication interaction. Its body is the description, a
	 * spacer paragraph, then the m13_1_1_2_1_3 sub template.
	 */
	private void m13_1_1_2_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setBookmark(true);
			instance.setParameter("startOnNewPage", false);
			// Text parameter
			instance.setParameter("text", "Interaction de communication \"$Name\"");
			instance.setParameter("removeEmptySection", true);
			instance.setParameter("sectionStyle", "Titre n+1");
			instance.setParameter("numbering", true);
			instance.setParameter("showIcon", false);
			instance.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			//Call sub templates
			m13_1_1_2_1_1(element, iteratorIndex, iteratorMax, iteratorContext);
			m13_1_1_2_1_2(element, iteratorIndex, iteratorMax, iteratorContext);
			m13_1_1_2_1_3(element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_2_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			//Set node instance parameters
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			// Default parameters
			instance.setParameter("noteName", "description");
			// Initialize node parameters
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			//Navigate
			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputElements = behavior.navigate( instance, element, iteratorIndex, iteratorMax, iteratorContext);
			// Remove nodoc elements 
			filterNodoc(outputElements);
			//Call sub templates
			for (int i = 0; i < outputElements.size(); i++) {
				iteratorContext.addContext(new IterationContext(outputElements.get(i)));
				m13_1_1_2_1_1_1(outputElements.get(i), i, outputElements.size(), iteratorContext);				
				iteratorContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * This paragraph holds a description note's text in "Normal" style. It is kept even when empty
	 * because removeEmptyParagraph is false.
	 */
	private void m13_1_1_2_1_1_1(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	private void m13_1_1_2_1_2(IElement element, int iteratorIndex, int iteratorMax, IterationContext iteratorContext ) throws TemplateNodeException {
		try {
			// Create node instance
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			//Set node instance parameters
			instance.setContext(activationContext);
			// Initialize node parameters
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, iteratorIndex, iteratorMax, iteratorContext);
			if( behavior.endProduction(instance, iteratorContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_1_2_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	
}
