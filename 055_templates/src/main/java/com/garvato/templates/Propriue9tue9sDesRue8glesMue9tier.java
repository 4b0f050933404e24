/*
 * Generates a document annex that lists the properties attached to business-rule property sets for
 * each model element passed to activate. The constructor registers the node types and fills one
 * shared ActivationContext. activate then runs a fixed tree of node instances through nested
 * private methods. Each production node calls beginProduction, then builds its children, then
 * calls endProduction. Each navigation node fetches a list of elements, drops those stereotyped
 * nodoc, and pushes and pops an IterationContext around each child call. Any failure is rethrown
 * as a TemplateNodeException that carries the position code of the node where it first surfaced.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.RootNavigationNode.RootNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Holds no per-call state besides the context below, so one instance can serve repeated activate
 * calls, which reuse and overwrite the same context settings.
 */
public class Propriue9tue9sDesRue8glesMue9tier implements ITemplate {
	/**
	 * Built once in the constructor and handed to every NodeInstance through setContext, so
	 * parameters, format, mode, document content, revisions and the production count are shared by
	 * the whole node tree.
	 */
	private ActivationContext activationContext;
	private Logger logger;
	
	/**
	 * Registers one NodeInstance for each node type with the NodeManager singleton; every type
	 * named by class string in the production methods appears in this list, plus DummyNodeType,
	 * which nothing here uses directly.
	 */
	private void loadAllNodes(){
		NodeManager manager = NodeManager.getInstance();
		AbstractList<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new RootNavigationType());
		nodes.add(new RootType());
		nodes.add(new TableCellType());
		nodes.add(new SectionType());
		nodes.add(new NoteNavigationType());
		nodes.add(new TableType());
		nodes.add(new ParagraphType());
		nodes.add(new DummyNodeType());
		nodes.add(new SmartNavigationType());
		nodes.add(new FilterType());
		// Registration happens in list order, one NodeInstance wrapping each type object.
		for(INodeType node : nodes){
			manager.registerNode(new NodeInstance(node));
		}
	}
	
	/* Filter out elements stereotyped nodoc */
	protected void filterNodoc(AbstractList<IElement> elements){
		// Iterating a snapshot lets elements.remove change the caller's list without disturbing
		// the loop's iterator; a null list fails here with a NullPointerException.
		AbstractList<IElement> elementsCopy = new ArrayList<IElement>(elements);
		for(IElement el : elementsCopy){    	
			// Only IModelElement instances are checked for the stereotype; other IElement kinds
			// and null entries never match instanceof, so they stay in the list.
			if(el instanceof IModelElement && ((IModelElement) el).isStereotyped("nodoc")){
				// remove(Object) drops the first equal entry; because the snapshot holds every
				// duplicate, an element listed twice is removed twice, so no copy survives.
				elements.remove(el);
			}
		}
	}
	
	/**
	 * Node types are registered before the context exists, so they are in place before any
	 * activate call creates instances by class name.
	 */
	public Propriue9tue9sDesRue8glesMue9tier() {
		loadAllNodes();
		logger=DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext(); 
		// Each parameter is built from three strings and added to the shared context, where
		// getParameter and getParameters read it back.
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The depth is passed as the string "3", not as an int, like every other parameter value
		// here.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	@Override
	public TemplateParameter getParameter(String key) {
		// Delegates to the shared context, so the result reflects the parameters added in the
		// constructor and anything the context holds since.
		return activationContext.getParameter(key);
	}

	@Override
	public AbstractList<TemplateParameter> getParameters() {
		// Returns whatever list the context exposes; this class keeps no copy of its own.
		return activationContext.getParameters();
	}

	@Override
	public String getTemplateDescription() {
		// Lines are joined with a bare carriage return here, while the Root node's description
		// parameter in activate uses carriage return plus line feed for the same three lines.
		String description = "";
		description += "Objectif: D\u00e9finition des propri\u00e9t\u00e9s attach\u00e9es aux r\u00e8gles m\u00e9tier.\r";
		description += "Applicable sur: Dossier de r\u00e8gles m\u00e9tier.\r";
		description += "Quand: Au d\u00e9but d'un projet.";
		return description;
	}

	@Override
	public String getTemplateName() {
		return "Propri\u00e9t\u00e9sDesR\u00e8glesM\u00e9tier";
	}

	/* Main Node: Root
     Object
	    Objectif: D\u00e9finition des propri\u00e9t\u00e9s attach\u00e9es aux r\u00e8gles m\u00e9tier.
	    Applicable sur: Dossier de r\u00e8gles m\u00e9tier.
	    Quand: Au d\u00e9but d'un projet.
	 */
	 /* @param baseFile The base file
	  * @param targetFile The target file
	  * @param inputElements The model elements targeted by this doc template
	  * @param mode The current generation's mode
	  * @param target The current generation's target format
	  * @throws TemplateNodeException
	  * @throws FormatNotImplementedException
	  */
	@Override
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> inputElements,
			GenerationMode mode, Target target, int currentHeaderLevel, AbstractList<DocumentContent> documentContentTable, AbstractList<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {
		// The (char)233 and (char)232 casts give the accented letters of the template name,
		// matching the unicode escapes in getTemplateName.
		logger.info("Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier activated at "+Calendar.getInstance().getTime());
		try {
			// Generation settings go into the shared context before any node is built, so every
			// node instance created below sees this call's target, mode, content table and
			// revisions.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContentTable);
			activationContext.setRevisions(revisions);
			
			/* Instance creation for mandatory node : Root */
			NodeInstance instance = new NodeInstance();
			// The node type is chosen from this class-name string, which names one of the types
			// registered in loadAllNodes.
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			instance.setContext(activationContext);
			instance.setParameter("releaseNotes","");
			instance.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
			instance.setParameter("description","Objectif: D\u00e9finition des propri\u00e9t\u00e9s attach\u00e9es aux r\u00e8gles m\u00e9tier.\r\nApplicable sur: Dossier de r\u00e8gles m\u00e9tier.\r\nQuand: Au d\u00e9but d'un projet.");
			// Passed to the Root node as an opaque string; nothing in this class builds it or
			// reads it back.
			instance.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			instance.setParameter("modificationDate","Thu Dec 22 17:14:29 CET 2011");
			// These empty values are set again a few lines below with the arguments of this call.
			instance.setParameter("baseFile","");
			instance.setParameter("targetFile","");
			instance.setParameter("version","1.0.0");
			
			
			/* Instance initialization of mandatory node Root */
			instance.setParameter("targetFile",targetFile);
			instance.setParameter("baseFile",baseFile);
			
			/* Main node Root iterating and behavior */
			int inputElementsSize = inputElements.size();
			// A behavior of another type would raise a ClassCastException here, which the generic
			// catch wraps with code 1.
			RootBehavior rootNodeBehavior = (RootBehavior)instance.getNodeType().getNodeBehavior();
			for (int i = 0; i < inputElementsSize; i++) {
				// Each input element gets a fresh IterationContext, so context pushed by child
				// navigation nodes for one element is not carried into the next.
				IterationContext iterationContext= new IterationContext(inputElements.get(i));
				IElement element = inputElements.get(i);
				// Every element starts at the same heading level, taken from the caller's
				// currentHeaderLevel.
				iterationContext.setParameter("titleLevel",currentHeaderLevel);
				// beginProduction runs once per element, but endProduction runs once after the
				// loop, with a null context; with three inputs that is three begins, three
				// subtrees and one end, and with no inputs the loop is skipped and only the end
				// runs.
				rootNodeBehavior.beginProduction(instance, element, i, inputElementsSize, iterationContext);	
				
				produceElement(element, i, inputElementsSize, iterationContext);
			}

		
			/* Behavior execution end for the main Root Node */
			if (rootNodeBehavior.endProduction(instance, null)){
				activationContext.incrementProductionCount();
		    }
			
		}
		catch (TemplateNodeException e){
			// Rethrowing unchanged keeps the position code set by the deepest node that failed,
			// instead of replacing it with code 1.
			throw e; 
		}
		catch (Exception e) {
			// Other exceptions are logged at debug level and only their localized message travels
			// on in the new exception.
			logger.debug(e);
			throw new TemplateNodeException("1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}
		
		// Completion is logged only when no exception escaped; the method returns true on every
		// normal exit.
		logger.info("Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier completed at"+Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Adds a separate catch level around the annex subtree; it shares code 1 with activate, so a
	 * wrapped failure at this level cannot be told apart from one in activate.
	 */
	private void produceElement(IElement element, int i, int inputElementsSize,
			IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			produceAnnexSection(element, i, inputElementsSize, iterationContext);

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
	}




	/**
	 * Builds the annex section node and, inside it, the introduction paragraph followed by the
	 * per-property-set sections, in that order.
	 */
	private void produceAnnexSection(IElement element, int i,
			int inputElementsSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			instance.setContext(activationContext);
			// Each annex starts on a new page; the nested property-set sections set this to false.
			instance.setParameter("startOnNewPage",true);
			instance.setParameter("text","Annexe : Propri"+(char)233+"t"+(char)233+"s des r"+(char)232+"gles m"+(char)233+"tier");
			instance.setParameter("removeEmptySection",true);
			// The nested sections use the style "Titre n+1", one step below the style used here.
			instance.setParameter("sectionStyle","Titre n");
			instance.setParameter("numbering",true);
			instance.setParameter("showIcon",false);
			instance.setParameter("alternativeText","");
			
			IProductionBehavior sectionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			// Children must be produced between beginProduction and endProduction so they land
			// inside this section.
			sectionBehavior.beginProduction(instance, element, i, inputElementsSize, iterationContext);	
			
			/*Child Production */
			produceIntroParagraph(element, i, inputElementsSize, iterationContext);
			
			/*Child Production */
			produceRuleSetSections(element, i, inputElementsSize, iterationContext);
			
			
			/*Behavior execution end for the Section Node */
			if (sectionBehavior.endProduction(instance, iterationContext)){
				activationContext.incrementProductionCount();
			}		

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			// Codes grow by one segment per nesting level, numbering children from 1; for example
			// the content cell's code 1_1_2_1_1_1_1_2_1 reads annex 1_1, second annex child 1_1_2,
			// filter _1, section _1, table _1, rows _1, second row child _2, cell _1.
			throw new TemplateNodeException("1_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}		
	}




	/**
	 * Produces one fixed paragraph per input element; it has no children and does not navigate the
	 * model.
	 */
	private void produceIntroParagraph(IElement element, int i,
			int inputElementsSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text","Cette section pr"+(char)233+"sente la d"+(char)233+"finition des propri"+(char)233+"t"+(char)233+"s attach"+(char)233+"es aux dossiers de r"+(char)232+"gles m"+(char)233+"tier.");
			instance.setParameter("paragraphStyle","Texte");
			instance.setParameter("characterStyle","Policepardfaut");
			// With removeEmptyParagraph false, the paragraph is always emitted regardless of its
			// content.
			instance.setParameter("removeEmptyParagraph",false);
			
			IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, i, inputElementsSize, iterationContext);	
			
			/*Behavior execution end for the Paragraph Node */
			if (nodeBehavior.endProduction(instance, iterationContext)){
				activationContext.incrementProductionCount();
			}		

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
}




	/**
	 * Navigates from the current model element to its property sets and builds one filtered
	 * subtree for each result.
	 */
	private void produceRuleSetSections(IElement element, int i,
			int inputElementsSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.RootNavigationNode.RootNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(IPropertySet.class);
			instance.setParameter("sort",false);
			instance.setParameter("sequenceMode",true);
			// RootKind selects the kind of root to navigate to; the output metaclass set above is
			// IPropertySet to match.
			instance.setParameter("RootKind","PROPERTY_SET");			
			// The null is replaced immediately by the result of navigate.
			AbstractList<IElement> outputElementsTable = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			outputElementsTable = nodeBehavior.navigate(instance, element, i, inputElementsSize, iterationContext);
			// filterNodoc removes entries in place, so the list returned by navigate must accept
			// remove when a nodoc element is present; a null result fails inside filterNodoc and
			// is wrapped with code 1_1_2.
			filterNodoc(outputElementsTable);
			// The list is not changed inside the loop, so its size stays fixed for all iterations.
			for (int j = 0; j < outputElementsTable.size(); j++) {
				// The element's context is pushed before the child runs and popped right after; if
				// the child throws, the pop is skipped, but the exception also ends this method.
				iterationContext.addContext(new IterationContext(outputElementsTable.get(j)));
				// The child receives its own index j and the size of this list, not the outer
				// index i.
				produceFilteredPropertySets(outputElementsTable.get(j), j, outputElementsTable.size(), iterationContext);	
				iterationContext.removeContext();
			}
		
		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
}




	/**
	 * Applies a filter node to one property set and produces a section for each set that passes;
	 * it is the only navigation here with sort set to true.
	 */
	private void produceFilteredPropertySets(IElement element, int j,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IPropertySet.class);
			instance.setOutputMetaclass(IPropertySet.class);
			instance.setParameter("sort",true);
			instance.setParameter("nameFilter","");
			instance.setParameter("sequenceMode",true);
			instance.setParameter("parentFilterStereotype","None");
			// The filter is configured by the stereotype business_rule_propertyset, with no name
			// filter and no parent stereotype condition.
			instance.setParameter("inputStereotype","business_rule_propertyset");
			
			AbstractList<IElement> outputElementsTable = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			outputElementsTable = nodeBehavior.navigate(instance, element, j, outputElementsTableSize, iterationContext);
			// Results are filtered for nodoc again, even though the input set already passed the
			// same check one level up.
			filterNodoc(outputElementsTable);
			for (int k = 0; k < outputElementsTable.size(); k++) {
				iterationContext.addContext(new IterationContext(outputElementsTable.get(k)));
				// Each surviving set gets its own pushed context while its section is produced.
				producePropertySetSection(outputElementsTable.get(k), k, outputElementsTable.size(), iterationContext);	
				iterationContext.removeContext();
			}
		
		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
}




	/**
	 * One subsection per property set, holding only the property table.
	 */
	private void producePropertySetSection(IElement element, int k,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			instance.setContext(activationContext);
			instance.setParameter("startOnNewPage",false);
			// The text holds the literal token $Name; this class does no substitution on it.
			instance.setParameter("text","Propri"+(char)233+"t"+(char)233+"s pour $Name");
			instance.setParameter("removeEmptySection",true);
			instance.setParameter("sectionStyle","Titre n+1");
			instance.setParameter("numbering",true);
			instance.setParameter("showIcon",false);
			instance.setParameter("alternativeText","");
			
			IProductionBehavior sectionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			// The table must be built between begin and end so it is placed inside this section.
			sectionBehavior.beginProduction(instance, element, k, outputElementsTableSize, iterationContext);	
			
			/*Child Production */
			produceTable(element, k, outputElementsTableSize, iterationContext);
			
			
			/*Behavior execution end for the Section Node */
			if (sectionBehavior.endProduction(instance, iterationContext)){
				activationContext.incrementProductionCount();
			}		

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}		
	}




	/**
	 * Sets all fifty header titles, headerTitle0 through headerTitle49; only the first two carry
	 * text, matching the columnIndex values 0 and 1 used by the two cell methods.
	 */
	private void produceTable(IElement element, int k,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			instance.setContext(activationContext);
			instance.setParameter("headerTitle39","");
			instance.setParameter("headerTitle38","");
			instance.setParameter("headerTitle36","");
			instance.setParameter("headerTitle37","");
			instance.setParameter("headerTitle34","");
			instance.setParameter("headerTitle35","");
			instance.setParameter("headerTitle32","");
			instance.setParameter("tableWithHeader",true);
			instance.setParameter("headerTitle33","");
			instance.setParameter("headerTitle30","");
			instance.setParameter("headerTitle31","");
			instance.setParameter("headerAlignment","CENTER");
			instance.setParameter("tableStyle","ListeclaireAccent1");
			instance.setParameter("headerTitle28","");
			instance.setParameter("headerTitle27","");
			instance.setParameter("headerTitle29","");
			instance.setParameter("headerTitle23","");
			instance.setParameter("headerTitle24","");
			instance.setParameter("headerTitle25","");
			instance.setParameter("headerTitle26","");
			instance.setParameter("headerTitle20","");
			// The call order of these setParameter lines has no effect on the result; each sets a
			// separate key.
			instance.setParameter("horizontal",true);
			instance.setParameter("headerTitle21","");
			instance.setParameter("headerTitle22","");
			instance.setParameter("headerTitle19","");
			instance.setParameter("headerTitle18","");
			instance.setParameter("headerTitle17","");
			instance.setParameter("headerTitle16","");
			instance.setParameter("headerTitle10","");
			instance.setParameter("headerTitle11","");
			instance.setParameter("headerTitle14","");
			instance.setParameter("headerTitle15","");
			// The trailing empty string adds nothing; the title is the accented word built from
			// the char casts.
			instance.setParameter("headerTitle0","Propri"+(char)233+"t"+(char)233+"");
			instance.setParameter("headerTitle12","");
			instance.setParameter("headerTitle1","Description");
			instance.setParameter("headerTitle13","");
			instance.setParameter("headerTitle2","");
			instance.setParameter("headerTitle3","");
			instance.setParameter("headerTitle4","");
			instance.setParameter("headerTitle5","");
			instance.setParameter("headerTitle6","");
			instance.setParameter("headerTitle7","");
			instance.setParameter("headerTitle8","");
			instance.setParameter("headerTitle9","");
			instance.setParameter("headerTitle49","");
			// Set as an int, like columnIndex in the cell methods, while most other values here
			// are strings or booleans.
			instance.setParameter("nbLines",2);
			instance.setParameter("caption","");
			instance.setParameter("headerTitle40","");
			instance.setParameter("tableAlignment","CENTER");
			instance.setParameter("headerTitle42","");
			instance.setParameter("headerTitle41","");
			instance.setParameter("headerTitle44","");
			instance.setParameter("headerTitle43","");
			instance.setParameter("headerTitle46","");
			instance.setParameter("headerTitle45","");
			instance.setParameter("headerTitle48","");
			instance.setParameter("headerTitle47","");
			
			IProductionBehavior tableBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			// Rows are produced after beginProduction so the cells fall inside this table.
			tableBehavior.beginProduction(instance, element, k, outputElementsTableSize, iterationContext);	
			
			/*Child Production */
			produceTableRows(element, k, outputElementsTableSize, iterationContext);
			
			
			/*Behavior execution end for the Table Node */
			if (tableBehavior.endProduction(instance, iterationContext)){
				activationContext.incrementProductionCount();
			}		

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}		
	}




	/**
	 * Navigates from a property set to the properties it owns and emits, for each property, a name
	 * cell and then its description cells.
	 */
	private void produceTableRows(IElement element, int k,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IPropertySet.class);
			instance.setOutputMetaclass(IProperty.class);
			instance.setParameter("sort",false);
			// Neither side is restricted by stereotype; only nodoc elements are removed
			// afterwards.
			instance.setParameter("outputStereotype","None");
			instance.setParameter("relation","Owned");
			instance.setParameter("sequenceMode",true);
			instance.setParameter("inputStereotype","None");
			AbstractList<IElement> outputElementsTable = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			outputElementsTable = nodeBehavior.navigate(instance, element, k, outputElementsTableSize, iterationContext);
			filterNodoc(outputElementsTable);
			for (int l = 0; l < outputElementsTable.size(); l++) {
				iterationContext.addContext(new IterationContext(outputElementsTable.get(l)));
				// The element is read once and reused for both children, which must run in this
				// order so column 0 is emitted before column 1.
				IElement iterationElement = outputElementsTable.get(l);	
				
				/*Child Production */
				produceNameCell(iterationElement, l, outputElementsTable.size(), iterationContext);
				
				
				/*Child Production */
				produceDescriptionRows(iterationElement, l, outputElementsTable.size(), iterationContext);
				
				// Popping here keeps the context depth the same before and after each property.
				iterationContext.removeContext();
			}
		
		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
}




	/**
	 * Fills column 0 of a row with the property's name through the $Name token.
	 */
	private void produceNameCell(IElement iterationElement, int l,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled",true);
			instance.setParameter("alignment","LEFT");
			instance.setParameter("text","$Name");
			instance.setParameter("paragraphStyle","Normal");
			instance.setParameter("characterStyle","Policepardfaut");
			// Column 0 matches headerTitle0 of the table built in produceTable.
			instance.setParameter("columnIndex",0);
			
			IProductionBehavior tableCellBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			tableCellBehavior.beginProduction(instance, iterationElement, l, outputElementsTableSize, iterationContext);	
			
			/*Behavior execution end for the TableCell Node */
			if (tableCellBehavior.endProduction(instance, iterationContext)){
				activationContext.incrementProductionCount();
			}		

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1_1_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
}




	/**
	 * Navigates from a property to its notes named description and emits one content cell per note
	 * found.
	 */
	private void produceDescriptionRows(IElement iterationElement, int l,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			// Only notes under this name are returned; a property with no such note gets no
			// column-1 cell, and one with two such notes gets two.
			instance.setParameter("noteName","description");
			instance.setParameter("sort",false);
			instance.setParameter("sequenceMode",true);
			AbstractList<IElement> outputElementsTable = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			outputElementsTable = nodeBehavior.navigate(instance, iterationElement, l, outputElementsTableSize, iterationContext);
			filterNodoc(outputElementsTable);
			// The element passed down is the note itself, not the property, so the content cell
			// reads from the note.
			for (int m = 0; m < outputElementsTable.size(); m++) {
				iterationContext.addContext(new IterationContext(outputElementsTable.get(m)));
				
				/*Child Production */
				produceContentCell(outputElementsTable.get(m), m, outputElementsTable.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		
		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1_1_1_2", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
}




	/**
	 * Fills column 1 with the note's content through the $Content token.
	 */
	private void produceContentCell(IElement noteElement, int m,
			int outputElementsTableSize, IterationContext iterationContext) throws TemplateNodeException {
		try{
			
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled",true);
			instance.setParameter("alignment","LEFT");
			instance.setParameter("text","$Content");
			instance.setParameter("paragraphStyle","Normal");
			instance.setParameter("characterStyle","Policepardfaut");
			// Column 1 matches the headerTitle1 text "Description" set on the table.
			instance.setParameter("columnIndex",1);
			
			IProductionBehavior tableCellBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			// Begin and end run back to back because a cell has no child nodes.
			tableCellBehavior.beginProduction(instance, noteElement, m, outputElementsTableSize, iterationContext);	
			
			/*Behavior execution end for the TableCell Node */
			if (tableCellBehavior.endProduction(instance, iterationContext)){
				activationContext.incrementProductionCount();
			}		

		}
		catch (TemplateNodeException e){
			throw e; 
		}
		catch (Exception e) {
			logger.debug(e);
			// This is the deepest code in the tree, nine segments long, one segment per nesting
			// level from the root node.
			throw new TemplateNodeException("1_1_2_1_1_1_1_2_1", "Propri"+(char)233+"t"+(char)233+"sDesR"+(char)232+"glesM"+(char)233+"tier", e.getLocalizedMessage()); 
		}	
	}
	
}
