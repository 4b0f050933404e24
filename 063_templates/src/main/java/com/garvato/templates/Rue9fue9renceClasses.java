package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;

public class Rue9fue9renceClasses implements ITemplate
{
	// ------ NODE TYPE REGISTRATION ------

	private void loadAllNodes()
	{
		NodeManager nodeManager = NodeManager.getInstance();

		AbstractList <INodeType> nodeTypes = new ArrayList <INodeType>();
		
		nodeTypes.add(new com.garvato.templateeditor.newNodes.other.RootNode.RootType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.TableCell.TableCellType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.TableNode.TableType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.SectionNode.SectionType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType());
		nodeTypes.add(new com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType());
		
		// Every node type used by the generation methods must be in this list; a NodeInstance
		// whose type class was not registered cannot obtain its behaviour.
		for (INodeType nodeType : nodeTypes)
		{
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}

	// ------ DOCUMENT FILTER ------

	/**
	 * Removes the elements stereotyped "nodoc" from the given list.
	 */
	protected void filterNodoc (AbstractList <IElement> elementList)
	{
		// The loop walks a copy because removing from the list being iterated would throw a
		// ConcurrentModificationException; removals go to the caller's list, which is changed in
		// place.
		ArrayList<IElement> backupList = new ArrayList<IElement>(elementList);
		for (IElement e : backupList)
		{
			// Elements that are not IModelElement cannot carry a stereotype here and are always
			// kept.
			if (e instanceof IModelElement)
			{
				IModelElement me = (IModelElement)e;
				if (me.isStereotyped("nodoc"))
				{
					// remove(Object) drops the first equal entry; a duplicate left earlier in the
					// copy is met again later and removed on its own turn.
					elementList.remove(e);
				}
			}
		}
	}


	// ------ LOGGER ------

	private Logger logger;


	// ------ ACTIVATION CONTEXT ------

	private ActivationContext activationContext;


	// ------ CONSTRUCTOR ------

	public Rue9fue9renceClasses ()
	{
		// Node types are registered before any template parameter is defined, because activate
		// later resolves node instances by their type class name.
		loadAllNodes();
		
		logger = DocumentPublisherLogger.getInstance();

		activationContext = new ActivationContext();

		// Each parameter is given as name, description and default value; for example "TOC Depth"
		// defaults to "3".
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	// ------ TEMPLATE IDENTITY ------

	public TemplateParameter getParameter (String parameterName)
	{
		return activationContext.getParameter(parameterName);
	}

	public AbstractList <TemplateParameter> getParameters ()
	{
		return activationContext.getParameters();
	}

	/**
	 * Lines are joined with "\r" only, while the copy passed to the root node in activate uses
	 * "\r\n".
	 */
	public String getTemplateDescription ()
	{
		String description = "";
		description = description + "Objectif: Guide de référence des classes, interfaces, énumérations et types.\r";
		description = description + "Applicable sur: Packages\r";
		description = description + "Quand: Développement, maintenance, implémentation et conception.\r";
		description = description + "\r";
		description = description + "Fournit un catalogue des classes, interfaces, énumérations, types ainsi que leurs descriptions. Trié alphabétiquement.";
	
		return description;
	}

	public String getTemplateName ()
	{
		
		return "RéférenceClasses";
	}

	public boolean activate (String baseFile, String targetFile, AbstractList <IModelElement> targetElements, GenerationMode mode, Target targetFormat, int level, AbstractList <DocumentContent> documentContents, AbstractList <Revision> revisionHistory ) throws TemplateNodeException, FormatNotImplementedException
	{
		logger.info("RéférenceClasses activated at " + Calendar.getInstance().getTime());

		try
		{
			
			// The shared activation context is reconfigured on every call, so parameters, format
			// and mode from a previous activation are replaced rather than accumulated.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContents);
			activationContext.setRevisions(revisionHistory);

			NodeInstance nodeInstance = null;
			(nodeInstance = new NodeInstance()).setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("releaseNotes", "");
			nodeInstance.setParameter("creationDate", "Fri May 30 13:03:49 CEST 2008");
			nodeInstance.setParameter("description", "Objectif: Guide de référence des classes, interfaces, énumérations et types.\r\nApplicable sur: Packages\r\nQuand: Développement, maintenance, implémentation et conception.\r\n\r\nFournit un catalogue des classes, interfaces, énumérations, types ainsi que leurs descriptions. Trié alphabétiquement.");
			nodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			nodeInstance.setParameter("modificationDate", "Wed Dec 21 14:52:47 CET 2011");
			nodeInstance.setParameter("baseFile", "");
			nodeInstance.setParameter("targetFile", "");
			nodeInstance.setParameter("version", "");
			// These two calls override the empty "targetFile" and "baseFile" set a few lines
			// above, so the values passed to activate are the ones the root node sees.
			nodeInstance.setParameter("targetFile", targetFile);
			nodeInstance.setParameter("baseFile", baseFile);
			{
				// With an empty target list the loop body never runs, but endProduction is still
				// called once.
				int nCount1 = targetElements.size();
				// One behaviour instance drives every target element; begin runs once per element,
				// while end runs once after the loop with a null iteration context.
				RootBehavior nodeBehavior = (RootBehavior) nodeInstance.getNodeType().getNodeBehavior();
				for (int nIndex = 0; nIndex < nCount1; nIndex++) 
				{
					// Each target element gets a fresh context whose "titleLevel" starts at the
					// level given to activate, so section headings are nested below it.
					IterationContext iterationContext = new IterationContext(targetElements.get(nIndex));
					iterationContext.setParameter("titleLevel", level);
					nodeBehavior.beginProduction(nodeInstance, targetElements.get(nIndex), nIndex, nCount1, iterationContext);
					m1(targetElements.get(nIndex), nIndex, nCount1, iterationContext);
				}

				// The production count rises only when endProduction reports that output was
				// produced.
				if (nodeBehavior.endProduction(nodeInstance, null))
					activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}

		logger.info("RéférenceClasses completed at" + Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Produces the whole content generated for one target element.
	 */
	private void m1 (IElement targetElement, int nIndex, int nCount1, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			m1_1(targetElement, nIndex, nCount1, iterationContext);
			m1_2(targetElement, nIndex, nCount1, iterationContext);
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}
	}

	// ------ CATALOGUE SECTION ------

	/**
	 * Section holding the catalogue of the target element.
	 */
	private void m1_1 (IElement targetElement, int nIndex, int nCount1, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = null;
			IProductionBehavior nodeBehavior = null;
			(nodeInstance = new NodeInstance()).setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// With "removeEmptySection" set, a section whose children produce nothing is dropped,
			// which pairs with the early returns on empty navigation results.
			nodeInstance.setParameter("startOnNewPage", true);
			// "$Name" is left in the text for the section node to replace with the current
			// element's name.
			nodeInstance.setParameter("text", "Catalogue \"$Name\"");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, targetElement, nIndex, nCount1, iterationContext);
			// The table comes before the second part of the section, so it appears first in the
			// output.
			m1_1_1(targetElement, nIndex, nCount1, iterationContext);
			m1_1_2(targetElement, nIndex, nCount1, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1_1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Two-column table listing names and summaries.
	 */
	private void m1_1_1 (IElement targetElement, int nIndex, int nCount1, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = null;
			IProductionBehavior nodeBehavior = null;
			(nodeInstance = new NodeInstance()).setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("tableWithHeader", false);
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("tableStyle", "TableauNormal");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Summary");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			// "nbLines" 2 matches the two non-empty header titles, "Name" and "Summary"; every
			// other header title is blank.
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("caption", "");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle47", "");
			nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, targetElement, nIndex, nCount1, iterationContext);
			m1_1_1_1(targetElement, nIndex, nCount1, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1_1_1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the sorted general classes found under the model tree.
	 */
	private void m1_1_1_1 (IElement targetElement, int nIndex, int nCount1, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IterationContext iterationContext2;
			NodeInstance nodeInstance = null;
			INavigationBehavior navigationBehavior = null;
			AbstractList<IElement> navigation = null;
			(nodeInstance = new NodeInstance()).setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			// The finder starts from a model tree and yields general classes, sorted, which gives
			// the alphabetical catalogue order.
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IModelTree.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigation = navigationBehavior.navigate(nodeInstance, targetElement, nIndex, nCount1, iterationContext);
			// ------ DOCUMENT FILTER ------
			filterNodoc(navigation);
			// An empty result returns early without touching the iteration context, so no row and
			// no context push happen.
			if (navigation.size() == 0)
			{
				return;
			}
			// The incoming nIndex is reused as the loop counter and restarts at 0, so children get
			// their position within this navigation result, not the caller's position.
			nIndex = 0;
			// nCount2 is taken once, after filtering, so the count passed down matches the rows
			// that are actually produced.
			for (int nCount2 = navigation.size() ; nIndex < nCount2; nIndex++) 
			{
				iterationContext2 = new IterationContext(navigation.get(nIndex));
				// Each element is pushed as a nested context before its children run and popped
				// right after, so the children see it on top; the matching removeContext must run
				// for every addContext or later rows would resolve against a stale element.
				iterationContext.addContext(iterationContext2);
				m1_1_1_1_1(navigation.get(nIndex), nIndex, nCount2, iterationContext);
				m1_1_1_1_2(navigation.get(nIndex), nIndex, nCount2, iterationContext);
				m1_1_1_1_3(navigation.get(nIndex), nIndex, nCount2, iterationContext);
				m1_1_1_1_4(navigation.get(nIndex), nIndex, nCount2, iterationContext);
				iterationContext.removeContext();

			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1_1_1_1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Keeps only the enumerations among the current elements.
	 */
	private void m1_1_1_1_1 (IElement targetElement, int nIndex, int nCount1, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IterationContext iterationContext2;
			NodeInstance nodeInstance = null;
			INavigationBehavior navigationBehavior = null;
			AbstractList<IElement> navigation = null;
			(nodeInstance = new NodeInstance()).setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			// Input and output metaclass are both IEnumeration, so only enumerations among the
			// general classes pass; "sort" is off because the incoming order is already sorted.
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IEnumeration.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IEnumeration.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigation = navigationBehavior.navigate(nodeInstance, targetElement, nIndex, nCount1, iterationContext);
			// ------ DOCUMENT FILTER ------
			filterNodoc(navigation);
			if (navigation.size() == 0)
			{
				return;
			}
			nIndex = 0;
			for (int nCount2 = navigation.size() ; nIndex < nCount2; nIndex++) 
			{
				iterationContext2 = new IterationContext(navigation.get(nIndex));
				iterationContext.addContext(iterationContext2);
				m1_1_1_1_1_1(navigation.get(nIndex), nIndex, nCount2, iterationContext);
				m1_1_1_1_1_2(navigation.get(nIndex), nIndex, nCount2, iterationContext);
				iterationContext.removeContext();

			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1_1_1_1_1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}
	}

	/**
	 * First table cell (name column) of an enumeration row, bookmarked.
	 */
	private void m1_1_1_1_1_1 (IElement targetElement, int nIndex, int nCount1, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = null;
			IProductionBehavior nodeBehavior = null;
			(nodeInstance = new NodeInstance()).setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// The cell is bookmarked so the enumeration's name cell can be a link target.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column index 0 places this cell in the "Name" column.
			nodeInstance.setParameter("columnIndex", 0);
			nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, targetElement, nIndex, nCount1, iterationContext);
			// The four children run in order and all write into this one cell.
			m1_1_1_1_1_1_1(targetElement, nIndex, nCount1, iterationContext);
			m1_1_1_1_1_1_2(targetElement, nIndex, nCount1, iterationContext);
			m1_1_1_1_1_1_3(targetElement, nIndex, nCount1, iterationContext);
			m1_1_1_1_1_1_4(targetElement, nIndex, nCount1, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException(	
					"1_1_1_1_1_1",
					"RéférenceClasses",
					e.getLocalizedMessage());
		}
	}

	

	
	/**
	 * Emits the element's "$Name" through a reference node. It opens and closes in one step and
	 * has no children. The production count rises only when endProduction returns true.
	 */
	private void m1_1_1_1_1_1_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		// Every method has the same catch order. TemplateNodeException is caught first and
		// rethrown unchanged, so an error raised deep in the tree keeps the id of the node that
		// raised it. Any other exception is logged at debug level and wrapped with this method's
		// own id.
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  "$Name" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			// The id string repeats this method's name without its leading "m", so a reported id
			// points back to the method that failed.
			throw new TemplateNodeException("1_1_1_1_1_1_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Opens the bracket text " ($Class" with no character style. The stereotype list from
	 * m1_1_1_1_1_1_3 and the ")" from m1_1_1_1_1_1_4 are produced by separate methods, so the
	 * closing text depends on the caller running all three.
	 */
	private void m1_1_1_1_1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  " ($Class" );
			textNode_1.setParameter("characterStyle",  "None" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Follows Extension links from the element to its stereotypes, unsorted. Each result is
	 * produced by m1_1_1_1_1_1_3_1 with its own position and the list size.
	 */
	private void m1_1_1_1_1_1_3(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance navigNode_1 = new NodeInstance   ();
		
			navigNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigNode_1.setContext(activationContext);
			navigNode_1.setInputMetaclass(IModelElement.class);
			navigNode_1.setOutputMetaclass(IStereotype.class);
			navigNode_1.setParameter("sort",  false	);
			navigNode_1.setParameter("outputStereotype",  "None" );
			navigNode_1.setParameter("relation",  "Extension" );
			navigNode_1.setParameter("sequenceMode",  true	);
			navigNode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior navigBehavior_1 = (INavigationBehavior)navigNode_1.getNodeType().getNodeBehavior();
			AbstractList resultList_1 = navigBehavior_1.navigate(navigNode_1,element,index,size,initcontext);
			// The list is passed to filterNodoc before the loop. The loop then works on the list
			// as it stands after that call, and its size is read again on each pass.
			filterNodoc(resultList_1);
			
			// index and size given to the child are the position within this result list, not the
			// caller's. For the third of five stereotypes, the child gets index 2 and size 5,
			// which a comma-separated list node can use to place its separators.
			for (int r_Index=0;r_Index <resultList_1.size(); r_Index++)
			{
    		// addContext and removeContext bracket each child call, so the context stack is back
    		// to its previous depth before the next element is pushed. A new call placed inside
    		// the loop must stay between the two.
    		initcontext.addContext(new IterationContext((IElement)resultList_1.get(r_Index)));
    		m1_1_1_1_1_1_3_1((IElement)resultList_1.get(r_Index),r_Index,resultList_1.size(),initcontext);
    			initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Emits one stereotype name as an item of a comma-separated list. The start separator is " -
	 * ", items are joined by ",", and the end separator is empty. One call is made per list entry,
	 * with the entry's index and size.
	 */
	private void m1_1_1_1_1_1_3_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  "$Name" );
			textNode_1.setParameter("startSeparator",  " - " );
			textNode_1.setParameter("characterStyle",  "None" );
			textNode_1.setParameter("separator",  "," );
			textNode_1.setParameter("endSeparator",  "" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_3_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Closes the bracket opened by m1_1_1_1_1_1_2. Its text is a bare ")" with no style.
	 */
	private void m1_1_1_1_1_1_4(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  ")" );
			textNode_1.setParameter("characterStyle",  "None" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1_4", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Builds column 1 of a table row as a bookmarked, left-aligned "Normal" cell with empty text
	 * of its own. Its content comes from m1_1_1_1_1_2_1.
	 */
	private void m1_1_1_1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance cellNode_1 = new NodeInstance   ();
		
			cellNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			cellNode_1.setContext(activationContext);
			cellNode_1.setBookmark(true);
			cellNode_1.setParameter("insertionEnabled",  true	);
			cellNode_1.setParameter("alignment",  "LEFT" );
			cellNode_1.setParameter("text",  "" );
			cellNode_1.setParameter("paragraphStyle",  "Normal" );
			cellNode_1.setParameter("characterStyle",  "None" );
			cellNode_1.setParameter("columnIndex",  1	);
			IProductionBehavior behavior_1 = (IProductionBehavior)cellNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(cellNode_1,element,index,size,initcontext);
			// The call sits between beginProduction and endProduction, so the notes it produces
			// land inside this cell. Moving it after endProduction would put them outside the
			// cell.
			this.m1_1_1_1_1_2_1(element,index,size,initcontext);
		if (behavior_1.endProduction(cellNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Looks up notes named "summary" on the element, unsorted. Each note found is emitted through
	 * m1_1_1_1_1_2_1_1. When no such note exists the loop does not run, and the cell keeps only
	 * its own empty text.
	 */
	private void m1_1_1_1_1_2_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance navigNode_1 = new NodeInstance   ();
		
			navigNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigNode_1.setContext(activationContext);
			navigNode_1.setInputMetaclass(IModelElement.class);
			navigNode_1.setOutputMetaclass(INote.class);
			navigNode_1.setParameter("noteName",  "summary" );
			navigNode_1.setParameter("sort",  false	);
			navigNode_1.setParameter("sequenceMode",  true	);
			
			
			INavigationBehavior navigBehavior_1 = (INavigationBehavior)navigNode_1.getNodeType().getNodeBehavior();
			AbstractList resultList_1 = navigBehavior_1.navigate(navigNode_1,element,index,size,initcontext);
			filterNodoc(resultList_1);
			
			for (int r_Index=0;r_Index <resultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)resultList_1.get(r_Index)));
    		m1_1_1_1_1_2_1_1((IElement)resultList_1.get(r_Index),r_Index,resultList_1.size(),initcontext);
    			initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Emits one note's "$Content" with no character style.
	 */
	private void m1_1_1_1_1_2_1_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance textNode_1 = new NodeInstance   ();
		
			textNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			textNode_1.setContext(activationContext);
			textNode_1.setParameter("text",  "$Content" );
			textNode_1.setParameter("characterStyle",  "None" );
			IProductionBehavior behavior_1 = (IProductionBehavior)textNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(textNode_1,element,index,size,initcontext);
			if (behavior_1.endProduction(textNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_2_1_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Keeps only IDataType elements, with an empty name filter and no stereotype restriction. For
	 * each one, m1_1_1_1_1_1 and then m1_1_1_1_1_2 run under the same pushed context, in that
	 * order.
	 */
	private void m1_1_1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IDataType.class);
			filternode_1.setOutputMetaclass(IDataType.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				// Both calls receive the same element, index and size, so the two parts of one
				// entry share one position in the list.
				this.m1_1_1_1_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				this.m1_1_1_1_1_2((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Same sequence as m1_1_1_1_2, but for IInterface elements.
	 */
	private void m1_1_1_1_3(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IInterface.class);
			filternode_1.setOutputMetaclass(IInterface.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_1_1_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				this.m1_1_1_1_1_2((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_3", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Same sequence as m1_1_1_1_2, but for IClass elements.
	 */
	private void m1_1_1_1_4(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IClass.class);
			filternode_1.setOutputMetaclass(IClass.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_1_1_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				this.m1_1_1_1_1_2((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_4", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Finds IGeneralClass elements under an IModelTree input. This finder sets sort to true, while
	 * the filters below leave sort false, so elements are visited in the order the finder returns.
	 * For each element, four steps run in a fixed order: m1_1_2_1, m1_1_2_2, m1_1_2_3, m1_1_2_4.
	 */
	private void m1_1_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance findernode_1 = new NodeInstance   ();
		
			findernode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			findernode_1.setContext(activationContext);
			findernode_1.setInputMetaclass(IModelTree.class);
			findernode_1.setOutputMetaclass(IGeneralClass.class);
			findernode_1.setParameter("sort",  true	);
			findernode_1.setParameter("outputStereotype",  "None" );
			findernode_1.setParameter("sequenceMode",  true	);
			findernode_1.setParameter("parentFilterStereotype",  "None" );
			findernode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior findernavig_1 = (INavigationBehavior)findernode_1.getNodeType().getNodeBehavior();
			AbstractList finderresultList_1 = findernavig_1.navigate(findernode_1,element,index,size,initcontext);
			filterNodoc(finderresultList_1);
			for (int r_Index=0;r_Index <finderresultList_1.size(); r_Index++)
			{
    		// One context push covers all four steps for an element. Each step pushes and pops its
    		// own context on top of this one.
    		initcontext.addContext(new IterationContext((IElement)finderresultList_1.get(r_Index)));
				this.m1_1_2_1((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				this.m1_1_2_2((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				this.m1_1_2_3((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				this.m1_1_2_4((IElement)finderresultList_1.get(r_Index),r_Index,finderresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * From the current general class, keeps only IEnumeration elements. Each one is produced as a
	 * section by m1_1_2_1_1.
	 */
	private void m1_1_2_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IEnumeration.class);
			filternode_1.setOutputMetaclass(IEnumeration.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_2_1_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Opens a bookmarked, numbered section titled from "$Class \"$Name\"", starting on a new page,
	 * with style "Titre n+1" and no icon. removeEmptySection is true, so whether the section stays
	 * in the output depends on what is produced inside it.
	 */
	private void m1_1_2_1_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance sectionNode_1 = new NodeInstance   ();
		
			sectionNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode_1.setContext(activationContext);
			sectionNode_1.setBookmark(true);
			sectionNode_1.setParameter("startOnNewPage",  true	);
			sectionNode_1.setParameter("text",  "$Class \"$Name\"" );
			sectionNode_1.setParameter("removeEmptySection",  true	);
			sectionNode_1.setParameter("sectionStyle",  "Titre n+1" );
			sectionNode_1.setParameter("numbering",  true	);
			sectionNode_1.setParameter("showIcon",  false	);
			sectionNode_1.setParameter("alternativeText",  "" );
			IProductionBehavior behavior_1 = (IProductionBehavior)sectionNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(sectionNode_1,element,index,size,initcontext);
			// Called between beginProduction and endProduction, so everything it emits falls
			// inside this section.
			this.m5(element,index,size,initcontext);
		if (behavior_1.endProduction(sectionNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_1_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * From the current general class, keeps only IDataType elements. Each one is produced as a
	 * section by m1_1_2_2_1.
	 */
	private void m1_1_2_2(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance filternode_1 = new NodeInstance   ();
		
			filternode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			filternode_1.setContext(activationContext);
			filternode_1.setInputMetaclass(IDataType.class);
			filternode_1.setOutputMetaclass(IDataType.class);
			filternode_1.setParameter("sort",  false	);
			filternode_1.setParameter("nameFilter",  "" );
			filternode_1.setParameter("sequenceMode",  true	);
			filternode_1.setParameter("parentFilterStereotype",  "None" );
			filternode_1.setParameter("inputStereotype",  "None" );
			
			
			INavigationBehavior filternavig_1 = (INavigationBehavior)filternode_1.getNodeType().getNodeBehavior();
			AbstractList filterresultList_1 = filternavig_1.navigate(filternode_1,element,index,size,initcontext);
			filterNodoc(filterresultList_1);
			for (int r_Index=0;r_Index <filterresultList_1.size(); r_Index++)
			{
    		initcontext.addContext(new IterationContext((IElement)filterresultList_1.get(r_Index)));
				this.m1_1_2_2_1((IElement)filterresultList_1.get(r_Index),r_Index,filterresultList_1.size(),initcontext);
				initcontext.removeContext();
			}
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_2", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

	
	/**
	 * Same section settings as m1_1_2_1_1. Only the body differs: here it comes from m4.
	 */
	private void m1_1_2_2_1(IElement element,int index,int size,IterationContext initcontext) throws TemplateNodeException 
	{
		try
		{
			NodeInstance sectionNode_1 = new NodeInstance   ();
		
			sectionNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode_1.setContext(activationContext);
			sectionNode_1.setBookmark(true);
			sectionNode_1.setParameter("startOnNewPage",  true	);
			sectionNode_1.setParameter("text",  "$Class \"$Name\"" );
			sectionNode_1.setParameter("removeEmptySection",  true	);
			sectionNode_1.setParameter("sectionStyle",  "Titre n+1" );
			sectionNode_1.setParameter("numbering",  true	);
			sectionNode_1.setParameter("showIcon",  false	);
			sectionNode_1.setParameter("alternativeText",  "" );
			IProductionBehavior behavior_1 = (IProductionBehavior)sectionNode_1.getNodeType().getNodeBehavior();
			behavior_1.beginProduction(sectionNode_1,element,index,size,initcontext);
			// Called between beginProduction and endProduction, so everything it emits falls
			// inside this section.
			this.m4(element,index,size,initcontext);
		if (behavior_1.endProduction(sectionNode_1,initcontext)) activationContext.incrementProductionCount();
		}
		
		
		
		catch(TemplateNodeException e)
		{
			throw(e);		
		}
		catch (Exception e)
		{
    		logger.debug(e);
			throw new TemplateNodeException("1_1_2_2_1", "R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}		

    /**
     * Lists the interfaces reachable from the given element, drops those that filterNodoc removes,
     * and emits one titled section per remaining interface. An empty list after filtering produces
     * nothing, not even an error.
     */
    private void m1_1_2_3(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IInterface.class);

            // Sort is off, so interfaces appear in whatever order the navigation behavior returns
            // them.
            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("nameFilter", "");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("parentFilterStereotype", "None");
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            // Filtering happens before the loop, so each child's index and count refer to the
            // filtered list, not the raw navigation result. For example, with 5 interfaces of
            // which 2 are filtered out, the children see indexes 0 to 2 and a count of 3.
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                // A context is pushed for each child and popped right after it, so the stack has
                // the same depth after the loop as before it. If a child throws, the pop is
                // skipped and the exception leaves the context pushed.
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m1_1_2_3_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_3", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a bookmarked, numbered section on a new page, titled from the element's metaclass and
     * name, and fills it with the interface details from m2.
     */
    private void m1_1_2_3_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setBookmark(true);
            productionNodeInstance.setParameter("startOnNewPage", true);
            productionNodeInstance.setParameter("text", "$Class \"$Name\"");
            productionNodeInstance.setParameter("removeEmptySection", true);
            productionNodeInstance.setParameter("sectionStyle", "Titre n+1");
            productionNodeInstance.setParameter("numbering", true);
            productionNodeInstance.setParameter("showIcon", false);
            productionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            // The section body must be produced between beginProduction and endProduction.
            // Anything m2 emits lands inside this section.
            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);


            m2(element, number, numberOfCall, iterationContext);

            // The production count rises only when endProduction reports true. With
            // removeEmptySection set, an interface that produced no content presumably does not
            // count.
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_3_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the interface walk in m1_1_2_3, but for classes; each surviving class gets its own
     * section filled by m3.
     */
    private void m1_1_2_4(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IClass.class);
            navigationNodeInstance.setOutputMetaclass(IClass.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("nameFilter", "");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("parentFilterStereotype", "None");
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m1_1_2_4_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_4", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Section per class, with the same layout parameters as the interface section. Only the body
     * filler, m3 instead of m2, differs.
     */
    private void m1_1_2_4_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setBookmark(true);
            productionNodeInstance.setParameter("startOnNewPage", true);
            productionNodeInstance.setParameter("text", "$Class \"$Name\"");
            productionNodeInstance.setParameter("removeEmptySection", true);
            productionNodeInstance.setParameter("sectionStyle", "Titre n+1");
            productionNodeInstance.setParameter("numbering", true);
            productionNodeInstance.setParameter("showIcon", false);
            productionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);


            m3(element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_4_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Top-level "operations behaviour" appendix section, one heading level above the per-element
     * sections. Its body is the operation list built by m1_2_1.
     */
    private void m1_2(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("startOnNewPage", true);
            productionNodeInstance.setParameter("text", "Annexe - Comportement des opérations");
            productionNodeInstance.setParameter("removeEmptySection", true);
            productionNodeInstance.setParameter("sectionStyle", "Titre n");
            productionNodeInstance.setParameter("numbering", true);
            productionNodeInstance.setParameter("showIcon", false);
            productionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m1_2_1(element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Finds every operation under the model tree element, sorted, and hands each one to m9 with
     * its index in the filtered list.
     */
    private void m1_2_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IModelTree.class);
            navigationNodeInstance.setOutputMetaclass(IOperation.class);

            // This is the only walk here with sort enabled, so operation order is stable across
            // runs, unlike the interface and class lists.
            navigationNodeInstance.setParameter("sort", true);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("parentFilterStereotype", "None");
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m9(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the body of an interface section. The calls run in a fixed order that sets the order
     * of the blocks in the document, so reordering them reorders the output.
     */
    private void m2(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m10(element, number, numberOfCall, iterationContext);

            m2_2(element, number, numberOfCall, iterationContext);

            m2_3(element, number, numberOfCall, iterationContext);

            m12(element, number, numberOfCall, iterationContext);

            m2_5(element, number, numberOfCall, iterationContext);

            m6(element, number, numberOfCall, iterationContext);

            m7(element, number, numberOfCall, iterationContext);

            m8(element, number, numberOfCall, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph that holds the inheritance list. With removeEmptyParagraph set, an interface with
     * no parents leaves no blank paragraph.
     */
    private void m2_2(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Texte");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_2_1(element, number, numberOfCall, iterationContext);
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the interface's outgoing generalizations, relation "Parent". Each one yields a list
     * node, so an interface with two parents gets two "Hérite de" lists.
     */
    private void m2_2_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IGeneralization.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "Parent");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m2_2_1_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list with a "Hérite de: " prefix; its items are the supertypes found by
     * m2_2_1_1_1.
     */
    private void m2_2_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("startSeparator", "Hérite de: ");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("separator", ",");
            productionNodeInstance.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_2_1_1_1(element, number, numberOfCall, iterationContext);
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows one generalization to its supertype interface. Only IInterface outputs are
     * requested, so a supertype of another metaclass is not listed.
     */
    private void m2_2_1_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IGeneralization.class);
            navigationNodeInstance.setOutputMetaclass(IInterface.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "SuperType");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m2_2_1_1_1_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the supertype's name as a reference. It has no children, so begin and end are called
     * back to back.
     */
    private void m2_2_1_1_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "$Name");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1_1_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph wrapping the stereotype list. It is removed when empty, so an interface without
     * stereotypes adds no line.
     */
    private void m2_3(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Texte");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_3_1(element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the stereotypes applied to the interface through the "Extension" relation.
     */
    private void m2_3_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IStereotype.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "Extension");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m2_3_1_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list prefixed with "Stéréotypes: ". One list is opened per stereotype
     * returned by m2_3_1, not one list for all of them.
     */
    private void m2_3_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("startSeparator", "Stéréotypes: ");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("separator", ",");
            productionNodeInstance.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_3_1_1_1(element, number, numberOfCall, iterationContext);
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Plain character run with the stereotype name, using the default character style.
     */
    private void m2_3_1_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "$Name");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3_1_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the class diagrams linked to the interface through the "product" relation. For each
     * diagram, m2_5_1 and then m2_5_2 run under one pushed context.
     */
    private void m2_5(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IClassDiagram.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "product");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                // Both calls receive the same element, index and count, so they describe the same
                // diagram. Only their order decides which output comes first.
                IElement diagram = nextElementList.get(i);
                m2_5_1(diagram, i, nextElementList.size(), iterationContext);
                m2_5_2(diagram, i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_5", "RéférenceClasses", e.getLocalizedMessage());
        }
    }
	
	// producer: diagram of the element
	private void m2_5_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// The caption is the element's $Name, produced under the "Normal" paragraph style.
			nodeInstance.setParameter("caption", "$Name");
			
			// The node type is resolved from the class name string set above, and its behavior is
			// cast to IProductionBehavior. A navigation type name here would fail the cast and
			// surface as a TemplateNodeException with id "2_5_1".
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The production counter only advances when endProduction reports true. A node that
			// produced nothing leaves the count unchanged.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_5_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: "description" notes of the element
	private void m2_5_2 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			// This navigator is the only one in the file that accepts any IModelElement as input
			// rather than an IClass. Notes are read from the element handed in, and results are
			// cast to IElement below.
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			// Notes keep their model order because sort is off.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			// The loop reads results.size() after filterNodoc has run, so it covers whatever that
			// call leaves in the list. Each child gets its own position i and the list size as its
			// index and count, not the parent's.
			for (int i=0;i<results.size();i++) {
				// Each result's context is pushed before its child node runs and popped right
				// after. The next sibling and the code after the loop therefore see the parent's
				// context stack again.
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m2_5_2_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_5_2","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: note content
	private void m2_5_2_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// $Content is filled from the note element pushed as context by m2_5_2.
			// removeEmptyParagraph is false here, so an empty note still yields a "Normal"
			// paragraph.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_5_2_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// sequence of the class sections
	private void m3 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// The class sections are emitted strictly in this call order. Reordering the calls
		// reorders the sections in the generated document. The first exception stops the remaining
		// sections.
		try {
			m10(element, index, count, iterationContext);
			m3_2(element, index, count, iterationContext);
			m3_3(element, index, count, iterationContext);
			m3_4(element, index, count, iterationContext);
			m12(element, index, count, iterationContext);
			m3_6(element, index, count, iterationContext);
			m11(element, index, count, iterationContext);
			m6(element, index, count, iterationContext);
			m7(element, index, count, iterationContext);
			m8(element, index, count, iterationContext);
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: paragraph holding the realized interfaces
	private void m3_2 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// The paragraph is opened before the interface navigation and closed after it. Everything
		// m3_2_1 produces is therefore nested inside this one paragraph.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The paragraph's own text is empty; its visible content comes only from the nested
			// call between beginProduction and endProduction.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// True here, unlike the note paragraph, so a class with no realized interfaces is
			// meant not to leave a blank "Texte" paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", true);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// This call must stay between beginProduction and endProduction. Moved after
			// endProduction, its output would fall outside the paragraph.
			m3_2_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: interface realizations of the class
	private void m3_2_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// The input is declared as IClass; each "Realized" result is an IInterfaceRealization
			// link, not the interface itself. The interface is reached one level further down in
			// m3_2_1_1_1.
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IInterfaceRealization.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Realized");
			// sequenceMode and unsorted output keep realizations in model order, so the listed
			// interfaces follow that order.
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_2_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: comma separated list of implemented interfaces
	private void m3_2_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			// One comma list is opened per realization found by m3_2_1, each with its own
			// "Implémente: " prefix. The interfaces it lists come from m3_2_1_1_1 running inside
			// it.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The escapes keep the source ASCII; the prefix text is "Implémente: ". The separator
			// is a bare comma with no trailing space.
			nodeInstance.setParameter("startSeparator", "Impl\u00e9mente: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The interface navigation runs between begin and end so that its references become
			// the items of this list.
			m3_2_1_1_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: interface implemented by the realization
	private void m3_2_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterfaceRealization.class);
			// From a realization, the "Implemented" relation yields the IInterface it points to.
			// Each result is emitted as a reference by m3_2_1_1_1_1.
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Implemented");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_2_1_1_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: reference to the interface
	private void m3_2_1_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			// The reference text is the target's $Name, so the list shows interface names linked
			// to their definitions.
			nodeInstance.setParameter("text", "$Name");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: paragraph holding the parent classes
	private void m3_3 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// Same layout as m3_2: an empty "Texte" paragraph whose content is produced by the nested
		// generalization navigation.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// This call must stay between beginProduction and endProduction so the inherited-class
			// list lands inside the paragraph.
			m3_3_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: generalizations of the class
	private void m3_3_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			// "Parent" yields IGeneralization links, not classes. The parent class itself is
			// reached through "SuperType" in m3_3_1_1_1.
			nodeInstance.setOutputMetaclass(IGeneralization.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Parent");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_3_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: comma separated list of parent classes
	private void m3_3_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The escape keeps the source ASCII; the prefix reads "Hérite de: ". As with
			// interfaces, one list is opened per generalization found.
			nodeInstance.setParameter("startSeparator", "H\u00e9rite de: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			m3_3_1_1_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: super type of the generalization
	private void m3_3_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IGeneralization.class);
			// The output is declared as IClass. Results are cast to IElement when handed to the
			// reference producer.
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "SuperType");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_3_1_1_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: reference to the parent class
	private void m3_3_1_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			// Each parent class is emitted as a reference labelled with its $Name.
			nodeInstance.setParameter("text", "$Name");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: paragraph holding the stereotypes
	private void m3_4 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// Same layout again for stereotypes: the paragraph is opened first, and the content comes
		// from m3_4_1.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The stereotype navigation runs inside the open paragraph, before endProduction
			// closes it.
			m3_4_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_4","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: stereotypes extending the class
	private void m3_4_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			// "Extension" applied to the class yields its IStereotype elements directly. There is
			// no intermediate link element here, unlike interfaces and parents.
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				// Each stereotype gets its own comma list node in m3_4_1_1, built with the index
				// and size from this loop.
				m3_4_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_4_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: comma separated list of stereotypes
	private void m3_4_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The escapes keep the source ASCII; the prefix reads "Stéréotypes: ".
			nodeInstance.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The nested call must stay between begin and end so that what it produces becomes the
			// content of this list.
			m3_4_1_1_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_4_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	private void m3_4_1_1_1(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Character Node : write Name
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "Policepardfaut");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// A production node's output is completed by endProduction. The production count is
			// raised only when that call returns true, so it counts nodes that report producing
			// something, not nodes that merely ran.
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			// A TemplateNodeException from a nested node is rethrown unchanged so the innermost
			// node id is kept. Wrapping it again here would replace that id with "3_4_1_1_1".
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			// Any other failure is wrapped with this node's id and the template name. The cause
			// itself is only logged at debug level, and only its localized message goes into the
			// new exception.
			throw new TemplateNodeException("3_4_1_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	
	private void m3_6(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IClass.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// The navigation returns the input element's related elements of the output metaclass.
			// Here that means static diagrams reached through the "product" relation from a class.
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			// The list is filtered in place before the loop. The size is read again on each pass,
			// so the indices and counts given to children reflect the filtered list.
			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				// A context for the current result is pushed before its children run and popped
				// after them. Each push must be matched by exactly one pop, so any new child call
				// belongs between the two.
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				// Children receive their position and the total. For example, with three diagrams
				// left after filtering, they see currentIndex 0, 1 and 2, each with contextSize 3.
				m3_6_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				// The diagram is produced before its description notes. Swapping these calls would
				// put the notes above the diagram in the output.
				m3_6_2((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m3_6_1(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Diagram Node : diagram with its name as caption
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// Set parameters

			node.setParameter("paragraphStyle", "Normal");
			// "$Name" is a placeholder resolved against the element being produced, here the
			// diagram, so each caption shows that diagram's name.
			node.setParameter("caption", "$Name");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	
	private void m3_6_2(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			// Only notes of the "description" kind are followed, from any model element.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m3_6_2_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6_2",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m3_6_2_1(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Paragraph Node : note content
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// This is false, so a paragraph is written even when a note's content is empty. This
			// differs from the stereotype paragraph in m4_2, which sets it to true.
			node.setParameter("removeEmptyParagraph", false);

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
			activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6_2_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	

	private void m4(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Section Node : m4
			m10(element, currentIndex, contextSize, iterationContext);

			// Stéréotypes
			m4_2(element, currentIndex, contextSize, iterationContext);

			// The calls in this section run in a fixed order, and that order is the order their
			// output appears. Each call receives the same element, index and count that were
			// passed in here.
			m12(element, currentIndex, contextSize, iterationContext);

			m4_4(element, currentIndex, contextSize, iterationContext);

			m6(element, currentIndex, contextSize, iterationContext);

			m7(element, currentIndex, contextSize, iterationContext);

			m8(element, currentIndex, contextSize, iterationContext);
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Paragraph Node : stereotype paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "");

			// The paragraph text is empty; its content comes only from the nested stereotype list.
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			// This is true, so the paragraph can be dropped when the nested list adds nothing to
			// it, such as when the element has no stereotypes.
			node.setParameter("removeEmptyParagraph", true);

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			// Nested nodes run after beginProduction and before endProduction, so they execute
			// while this paragraph is still open. Moving the call outside that window would
			// separate the list from its paragraph.
			m4_2_1(element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IDataType.class);
			node.setOutputMetaclass(IStereotype.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Extension");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m4_2_1_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2_1_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// CommaSeparatedList Node : stereotype list
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "");

			// "Stéréotypes: " is written before the first name and the separator "," between
			// names. The end separator is empty, so nothing follows the last name.
			node.setParameter("startSeparator", "Stéréotypes: ");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", "");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			// The stereotype name is produced while the list node is open, between its begin and
			// end calls.
			m4_2_1_1_1(element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2_1_1_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Character Node : stereotype name
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Name");
			// No character style is set here, unlike the name written by m3_4_1_1_1, which uses
			// "Policepardfaut".
			node.setParameter("characterStyle", "None");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IDataType.class);
			// This targets IAbstractDiagram, which is wider than the IStaticDiagram used in m3_6.
			// Any diagram reached through "product" from a data type is listed.
			node.setOutputMetaclass(IAbstractDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);
			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m4_4_1((IElement)results.get(i), i, results.size(), iterationContext);

				// As in m3_6, each diagram comes first and then its description notes, both within
				// the same pushed context.
				m4_4_2((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Diagram Node : diagram with its name as caption
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// Set parameters

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "$Name");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4_2(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m4_4_2_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4_2",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4_2_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Paragraph Node : note content
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4_2_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m5(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Section Node : m5
				m7(element, currentIndex, contextSize, iterationContext);

				m12(element, currentIndex, contextSize, iterationContext);

				m5_3(element, currentIndex, contextSize, iterationContext);
				
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m5_3(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Table Node : enumeration literals table
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// Only headerTitle0 and headerTitle1 are non-empty, giving the "Nom" and "Description"
			// headers. All other header slots are set to empty strings.
			node.setParameter("nbLines", 2);
			// In the caption, "$Name" is resolved against the element passed to this table node,
			// not against the rows.
			node.setParameter("caption", "Enumérés de l'énumeration \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			// The table's content is produced by m5_3_1 between beginProduction and endProduction,
			// while the table node is still open.
			m5_3_1(element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_3",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/*
	 * 5_3_1_2_1_1
	 * Character node writing the content of the note.
	 * Sub-node(s): 
	 */
	private void m5_3_1_2_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a character node
			 *    text:"$Content"
			 *    character style: "None"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			      
			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");
			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			// Nothing runs between begin and end here because a character node has no sub-nodes.
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    // The production count grows only when endProduction reports true, so a node that
			    // writes nothing does not count.
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			// A TemplateNodeException from deeper down is rethrown unchanged, so it keeps the id
			// of the node where it arose instead of being rewrapped with this node's id.
			throw exception;
		}
		catch (Exception exception) {
			// The wrapper below receives only the message text, so this debug call is the only
			// place the original exception object is passed on.
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_2_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1_2
	 * TableCell node writing the description of the enumeration literal in the associated cell.
	 * Sub-node(s): 5_3_1_2_1
	 */
	private void m5_3_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: true
			 *    alignment: BOTH
			 *    text:""
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 1
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			      
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Column 1 is the second table column, the one headed "Description" in the table built
			// by m6_1.
			node.setParameter("columnIndex", 1);

			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// Produce the sub-nodes
			this.m5_3_1_2_1(owner, index, count, iterationContext);
			
			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_2", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1_2_1
	 * Navigation node from the model element to its "description" notes.
	 * Sub-node(s): 5_3_1_2_1_1
	 */
	private void m5_3_1_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a note navigation node
			 *    input: model element
			 *    output: note
			 *    note name: "description"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			      
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Only notes named "description" are fetched; if the element has none, the loop below
			// does not run and the cell stays empty.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);
			
			// The list is filtered in place before its size is read, so the index and count passed
			// to sub-nodes cover only the elements that remain.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;
			
			// Each element gets its position i and the filtered total, e.g. two notes are passed
			// as (0, 2) and (1, 2).
			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                // The element's context is pushed before its sub-node runs and popped before the
                // next element, so the sub-node always sees the element being written.
                iterationContext.addContext(localIterationContext);
				// The note itself becomes the owner, so "$Content" is filled from the note and not
				// from the enumeration literal.
				this.m5_3_1_2_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for
			
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_2_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1_1
	 * TableCell node writing the name of the enumeration literal in the associated cell.
	 * Sub-node(s): 
	 */
	private void m5_3_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: true
			 *    alignment: LEFT
			 *    text:"$Name"
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 0
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			      
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Column 0 is the first table column; this cell and m5_3_1_2 together make one row per
			// literal.
			node.setParameter("columnIndex", 0);

			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			
			
			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1
	 * Navigation node from the enumeration to its literals.
	 * Sub-node(s): 5_3_1_1, 5_3_1_2
	 */
	private void m5_3_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a navigation node
			 *    input: enumeration
			 *    output: enumeration literal
			 *    relation: "Value"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			      
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IEnumeration.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Value");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);
			
			// Literals are filtered before the loop, so the row count and each row's index follow
			// the filtered list.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;
			
			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                iterationContext.addContext(localIterationContext);
				// The name cell (column 0) is written before the description cell (column 1) for
				// the same literal, giving one two-cell row per element.
				this.m5_3_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Both cells get the same owner, index and count, so they describe the same
				// literal.
				this.m5_3_1_2((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for
			
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	


	/*
	 * 6
	 * Container node for the attribute table.
	 * Sub-node(s): 6_1
	 */
	private void m6(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// This container produces nothing itself. It forwards its own owner, index and count
			// unchanged to the table node.
			this.m6_1(owner, index, count, iterationContext);
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1
	 * Table node listing the attributes of the class (name and description columns).
	 * Sub-node(s): 6_1_1
	 */
	private void m6_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(this.activationContext);

			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			// The style name is passed as it stands to the table node type.
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			// Only headerTitle0 and headerTitle1 carry text. They head columns 0 and 1, which are
			// the only columns the cells of m6_1_1_1 and m6_1_1_2 write into. The other titles are
			// left empty.
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// Two lines are requested. This matches the two title-bearing columns and the two
			// cells written per attribute.
			node.setParameter("nbLines", 2);
			// The caption holds "$Class" and "$Name" tokens, filled from the owner passed in.
			node.setParameter("caption", "Attributs de $Class \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// Produce the sub-nodes
			this.m6_1_1(owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1
	 * Navigation node from the class to its attributes.
	 * Sub-node(s): 6_1_1_1, 6_1_1_2
	 */
	private void m6_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a navigation node
			 *    input: class
			 *    output: attribute
			 *    relation: "Part"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);

			// The attribute list is filtered before sizing, so index and count follow the filtered
			// attributes; with no attributes left, only the table from m6_1 is produced.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;

			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                // The context is pushed before both cells run and popped after them, so both cells
                // see the same attribute.
                iterationContext.addContext(localIterationContext);
				// The first column is written before the second for the same attribute, so each
				// attribute yields one row.
				this.m6_1_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				this.m6_1_1_2((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for

		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1
	 * TableCell node writing "name : [min..max] type" of the attribute in the first column.
	 * Sub-node(s): 6_1_1_1_1, 6_1_1_1_2, 6_1_1_1_3, 6_1_1_1_4, 6_1_1_1_5
	 */
	private void m6_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: true
			 *    alignment: LEFT
			 *    text:""
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 0
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);

			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// Produce the sub-nodes
			this.m6_1_1_1_1(owner, index, count, iterationContext);
			// The separator is written even if the name comes out empty, because every sub-node
			// here is called unconditionally.
			this.m6_1_1_1_2(owner, index, count, iterationContext);
			this.m6_1_1_1_3(owner, index, count, iterationContext);
			this.m6_1_1_1_4(owner, index, count, iterationContext);
			// The type is fetched by navigation, so an attribute without a type leaves the cell
			// ending in the space written by m6_1_1_1_4.
			this.m6_1_1_1_5(owner, index, count, iterationContext);

			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_1
	 * Character node writing the attribute name.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_2
	 * Character node writing the separator between name and multiplicity.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			// The spaces on both sides of the colon are part of the text and separate the name
			// from the multiplicity.
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_2", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_3
	 * Character node writing the attribute multiplicity.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_3(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			// The brackets and ".." are literal text around two tokens, e.g. min 0 and max * give
			// "[0..*]".
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_3", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_4
	 * Character node writing a space before the type.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_4(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			// This single space separates the closing bracket of the multiplicity from the type
			// name.
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_4", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_5_1
	 * Character node writing the name of the attribute type.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_5_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a character node
			 *    text:"$Name"
			 *    character style: "None"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			      
			// The owner here is the type reached from the attribute, so "$Name" is the type's
			// name, not the attribute's.
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_5_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 6_1_1_1_5
	 * Navigation node from the attribute to its type.
	 * Sub-node(s): 6_1_1_1_5_1
	 */
	private void m6_1_1_1_5(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a navigation node
			 *    input: attribute
			 *    output: class
			 *    relation: "Type"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			      
			// The input is the attribute passed as owner, and the output is restricted to
			// IGeneralClass.
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);
			
			// If filtering removes the type, no type name is written for this attribute.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;
			
			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                iterationContext.addContext(localIterationContext);
				// The type element becomes the owner of the character node, with its own index and
				// count from this list.
				this.m6_1_1_1_5_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for
			
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_5", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 6_1_1_2
	 * TableCell node writing the description of the attribute in the associated cell.
	 * Sub-node(s): 6_1_1_2_1
	 */
	private void m6_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: false
			 *    alignment: BOTH
			 *    text:""
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 1
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			      
			// Unlike the other cells, this one is set with insertionEnabled false. Keep the
			// difference in mind when aligning cell settings.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// This column index must match the "Description" header at index 1 in m6_1.
			node.setParameter("columnIndex", 1);

			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// Produce the sub-nodes
			this.m6_1_1_2_1(owner, index, count, iterationContext);
			
			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_2", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	/**
	 * Walks the notes named "description" on self, in model order since sort is false. Each note
	 * is written as one paragraph.
	 */
	private void m6_1_1_2_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// Note Navigation: "noteName" = description
			NodeInstance nodeNote = new NodeInstance();
			nodeNote.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeNote.setContext(activationContext);
			nodeNote.setInputMetaclass(IModelElement.class);
			nodeNote.setOutputMetaclass(INote.class);
			nodeNote.setParameter("noteName", "description");
			nodeNote.setParameter("sort", false);
			nodeNote.setParameter("sequenceMode", true);

			INavigationBehavior navigationNote = (INavigationBehavior) nodeNote
					.getNodeType().getNodeBehavior();
			// The navigation receives the caller's loop position, which lets the node type see
			// which iteration it runs in.
			AbstractList<IElement> noteList = navigationNote.navigate(nodeNote,
					self,

					loopIndex, loopSize, parentContext);
			// The list is filtered in place before the loop. loopSize handed to children is
			// therefore the size after filtering, not the raw navigation result.
			filterNodoc(noteList);
			// An empty list after filtering produces nothing for this node and is not an error.
			for (int noteIndex = 0; noteIndex < noteList.size(); noteIndex++) {
				IterationContext noteContext = new IterationContext(
						noteList.get(noteIndex));
				// Pushing the note's context before the child call lets the child resolve
				// "$Content" against that note. Every addContext must be matched by removeContext
				// before the next iteration, or later elements would resolve against a stale
				// context. If the child throws, the pop below is not reached and the exception
				// leaves the method.
				parentContext.addContext(noteContext);

				// ajouter a l'interieur de la boucle les contrôleurs de
				// production suivants : Paragraph
				m6_1_1_2_1_1(noteList.get(noteIndex), noteIndex,
						noteList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			// The original exception is logged only at debug level. The wrapped exception carries
			// just its localized message, which may be null.
			logger.debug(ex);
			throw new TemplateNodeException("6_1_1_2_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the current note's content as a Normal paragraph. removeEmptyParagraph is false, so a
	 * note with empty content still yields an empty paragraph.
	 */
	private void m6_1_1_2_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Content");
			nodeParagraph.setParameter("paragraphStyle", "Normal");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionParagraph = (IProductionBehavior) nodeParagraph
					.getNodeType().getNodeBehavior();
			// beginProduction must precede endProduction on the same node instance. The production
			// count is raised only when endProduction reports that something was produced.
			productionParagraph.beginProduction(nodeParagraph, self, loopIndex,
					loopSize, parentContext);

			if (productionParagraph.endProduction(nodeParagraph, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("6_1_1_2_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/**
	 * Entry node "7" only forwards to the table node. Any non-template failure is reported under
	 * id "7".
	 */
	private void m7(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			m7_1(self, loopIndex, loopSize, parentContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Builds the associations table for self. Only header titles 0 and 1 ("Nom", "Description")
	 * are non-empty; the remaining headerTitle slots are all set blank. The caption resolves
	 * $Class and $Name against self. For a class named "Order", it reads: Associations de Class
	 * "Order".
	 */
	private void m7_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance tableNode = new NodeInstance();
			tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			tableNode.setContext(activationContext);
			tableNode.setParameter("headerTitle39", "");
			tableNode.setParameter("headerTitle38", "");
			tableNode.setParameter("headerTitle36", "");
			tableNode.setParameter("headerTitle37", "");
			tableNode.setParameter("headerTitle34", "");
			tableNode.setParameter("headerTitle35", "");
			tableNode.setParameter("headerTitle32", "");
			tableNode.setParameter("tableWithHeader", true);
			tableNode.setParameter("headerTitle33", "");
			tableNode.setParameter("headerTitle30", "");
			tableNode.setParameter("headerTitle31", "");
			tableNode.setParameter("headerAlignment", "CENTER");
			tableNode.setParameter("tableStyle", "ListeclaireAccent1");
			tableNode.setParameter("headerTitle28", "");
			tableNode.setParameter("headerTitle27", "");
			tableNode.setParameter("headerTitle29", "");
			tableNode.setParameter("headerTitle23", "");
			tableNode.setParameter("headerTitle24", "");
			tableNode.setParameter("headerTitle25", "");
			tableNode.setParameter("headerTitle26", "");
			tableNode.setParameter("headerTitle20", "");
			tableNode.setParameter("horizontal", true);
			tableNode.setParameter("headerTitle21", "");
			tableNode.setParameter("headerTitle22", "");
			tableNode.setParameter("headerTitle19", "");
			tableNode.setParameter("headerTitle18", "");
			tableNode.setParameter("headerTitle17", "");
			tableNode.setParameter("headerTitle16", "");
			tableNode.setParameter("headerTitle10", "");
			tableNode.setParameter("headerTitle11", "");
			tableNode.setParameter("headerTitle14", "");
			tableNode.setParameter("headerTitle15", "");
			tableNode.setParameter("headerTitle0", "Nom");
			tableNode.setParameter("headerTitle12", "");
			tableNode.setParameter("headerTitle1", "Description");
			tableNode.setParameter("headerTitle13", "");
			tableNode.setParameter("headerTitle2", "");
			tableNode.setParameter("headerTitle3", "");
			tableNode.setParameter("headerTitle4", "");
			tableNode.setParameter("headerTitle5", "");
			tableNode.setParameter("headerTitle6", "");
			tableNode.setParameter("headerTitle7", "");
			tableNode.setParameter("headerTitle8", "");
			tableNode.setParameter("headerTitle9", "");
			tableNode.setParameter("headerTitle49", "");
			tableNode.setParameter("nbLines", 2);
			tableNode.setParameter("caption", "Associations de $Class \"$Name\"");
			tableNode.setParameter("headerTitle40", "");
			tableNode.setParameter("tableAlignment", "BOTH");
			tableNode.setParameter("headerTitle42", "");
			tableNode.setParameter("headerTitle41", "");
			tableNode.setParameter("headerTitle44", "");
			tableNode.setParameter("headerTitle43", "");
			tableNode.setParameter("headerTitle46", "");
			tableNode.setParameter("headerTitle45", "");
			tableNode.setParameter("headerTitle48", "");
			tableNode.setParameter("headerTitle47", "");

			IProductionBehavior productionTable = (IProductionBehavior) tableNode
					.getNodeType().getNodeBehavior();
			// The table is opened before the rows are generated and closed after them. The rows
			// produced by m7_1_1 are written inside this table, so the three calls must keep this
			// order.
			productionTable.beginProduction(tableNode, self, loopIndex,
					loopSize, parentContext);

			m7_1_1(self, loopIndex, loopSize, parentContext);

			// endProduction runs only if no row failed, since an exception skips straight to the
			// catch.
			if (productionTable.endProduction(tableNode, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Iterates the association ends reached from self through "Part". Each end yields one cell
	 * built by m7_1_1_1 followed by m7_1_1_2, always in that order, with the end's context pushed
	 * around both.
	 */
	private void m7_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// Smart Navigation: "relation" = Part
			NodeInstance nodeEnd = new NodeInstance();
			nodeEnd.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeEnd.setContext(activationContext);
			nodeEnd.setInputMetaclass(IGeneralClass.class);
			nodeEnd.setOutputMetaclass(IAssociationEnd.class);
			nodeEnd.setParameter("sort", false);
			nodeEnd.setParameter("outputStereotype", "None");
			nodeEnd.setParameter("relation", "Part");
			nodeEnd.setParameter("sequenceMode", true);
			nodeEnd.setParameter("inputStereotype", "None");

			INavigationBehavior navigationEnd = (INavigationBehavior) nodeEnd
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> endList = navigationEnd.navigate(nodeEnd,
					self, loopIndex, loopSize, parentContext);
			filterNodoc(endList);
			for (int endIndex = 0; endIndex < endList.size(); endIndex++) {
				IterationContext endContext = new IterationContext(endList
						.get(endIndex));
				// Both child calls read the same pushed end context. removeContext comes after the
				// second call.
				parentContext.addContext(endContext);

				m7_1_1_1(endList.get(endIndex), endIndex,
						endList.size(), parentContext);
				m7_1_1_2(endList.get(endIndex), endIndex,
						endList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 0 for one association end. The eight child calls write into the cell in the
	 * order listed, so reordering them reorders the text. With an association "owns", an end
	 * "items", multiplicity 0 and *, and qualifiers "id" and "key", the cell reads: owns->items :
	 * [0..*] (id,key). This assumes the remaining children add nothing visible.
	 */
	private void m7_1_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeRow = new NodeInstance();
			nodeRow.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeRow.setContext(activationContext);
			nodeRow.setParameter("insertionEnabled", true);
			nodeRow.setParameter("alignment", "LEFT");
			nodeRow.setParameter("text", "");
			nodeRow.setParameter("paragraphStyle", "Normal");
			nodeRow.setParameter("characterStyle", "None");
			nodeRow.setParameter("columnIndex", 0);

			IProductionBehavior productionRow = (IProductionBehavior) nodeRow
					.getNodeType().getNodeBehavior();
			productionRow.beginProduction(nodeRow, self, loopIndex, loopSize,
					parentContext);

			// This call writes the association's name, so it must stay first to come before "->".
			m7_1_1_1_1(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_2(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_3(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_4(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_5(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_6(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_8(self, loopIndex, loopSize, parentContext);

			if (productionRow.endProduction(nodeRow, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its association(s) through "Related". The names are written inside
	 * the current cell, not as new rows.
	 */
	private void m7_1_1_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// Smart Navigation: "relation" = Related
			NodeInstance nodeAssociation = new NodeInstance();
			nodeAssociation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeAssociation.setContext(activationContext);
			nodeAssociation.setInputMetaclass(IAssociationEnd.class);
			nodeAssociation.setOutputMetaclass(IAssociation.class);
			nodeAssociation.setParameter("sort", false);
			nodeAssociation.setParameter("outputStereotype", "None");
			nodeAssociation.setParameter("relation", "Related");
			nodeAssociation.setParameter("sequenceMode", true);
			nodeAssociation.setParameter("inputStereotype", "None");

			INavigationBehavior navigationAssociation = (INavigationBehavior) nodeAssociation
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> associationList = navigationAssociation
					.navigate(nodeAssociation, self, loopIndex, loopSize,
							parentContext);
			filterNodoc(associationList);
			for (int assocIndex = 0; assocIndex < associationList.size(); assocIndex++) {
				IterationContext assocContext = new IterationContext(
						associationList.get(assocIndex));
				parentContext.addContext(assocContext);

				// ajouter a l'interieur de la boucle les contrôleurs de
				// production suivants : Character
				m7_1_1_1_1_1(associationList.get(assocIndex),
						assocIndex, associationList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	private void m7_1_1_1_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "$Name");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/**
	 * Literal separator between the association name and the end name, with no spaces around it.
	 */
	private void m7_1_1_1_2(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "->");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_2", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * self is the association end itself, so this "$Name" is the end's name, unlike the one in
	 * m7_1_1_1_1_1.
	 */
	private void m7_1_1_1_3(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "$Name");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_3", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * The literal " : " keeps its spaces, and they appear in the output as written.
	 */
	private void m7_1_1_1_4(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", " : ");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_4", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Both bounds are taken from the end. The result looks like "[1..*]" or "[0..1]", with no
	 * spaces.
	 */
	private void m7_1_1_1_5(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_5", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * A single space separates the multiplicity from the qualifier list that follows.
	 */
	private void m7_1_1_1_6(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", " ");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_6", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its qualifier attributes. For each attribute, a comma-separated
	 * list node is started with that attribute as self.
	 */
	private void m7_1_1_1_7(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			// Smart Navigation: "relation" = Qualifier
			NodeInstance nodeQualifier = new NodeInstance();
			nodeQualifier.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeQualifier.setContext(activationContext);
			nodeQualifier.setInputMetaclass(IAssociationEnd.class);
			nodeQualifier.setOutputMetaclass(IAttribute.class);
			nodeQualifier.setParameter("sort", false);
			nodeQualifier.setParameter("outputStereotype", "None");
			nodeQualifier.setParameter("relation", "Qualifier");
			nodeQualifier.setParameter("sequenceMode", true);
			nodeQualifier.setParameter("inputStereotype", "None");

			INavigationBehavior navigationQualifier = (INavigationBehavior) nodeQualifier
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> qualifierList = navigationQualifier
					.navigate(nodeQualifier, self, loopIndex, loopSize,
							parentContext);
			filterNodoc(qualifierList);
			for (int qualIndex = 0; qualIndex < qualifierList.size(); qualIndex++) {
				IterationContext qualContext = new IterationContext(
						qualifierList.get(qualIndex));
				parentContext.addContext(qualContext);

				// ajouter a l'interieur de la boucle les contrôleurs de
				// production suivants : CommaSeparatedList
				m7_1_1_1_7_1(qualifierList.get(qualIndex), qualIndex,
						qualifierList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_7", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * List node with "(" as start, "," as separator (no space after it) and ")" as end. Its child
	 * calls supply the item text, so they must run between beginProduction and endProduction.
	 */
	private void m7_1_1_1_7_1(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeList = new NodeInstance();
			nodeList.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeList.setContext(activationContext);
			nodeList.setParameter("text", "");
			nodeList.setParameter("startSeparator", "(");
			nodeList.setParameter("characterStyle", "None");
			nodeList.setParameter("separator", ",");
			nodeList.setParameter("endSeparator", ")");

			IProductionBehavior productionList = (IProductionBehavior) nodeList
					.getNodeType().getNodeBehavior();
			productionList.beginProduction(nodeList, self, loopIndex, loopSize,
					parentContext);

			m7_1_1_1_7_1_1(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_2(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_3(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_4(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_5(self, loopIndex, loopSize, parentContext);

			if (productionList.endProduction(nodeList, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_7_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the qualifier attribute's name as a list item. self here is the attribute pushed by
	 * m7_1_1_1_7.
	 */
	private void m7_1_1_1_7_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "$Name");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_7_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	
    /**
	 * 7_1_1_1_7_1_2 (TextModule)
	 * Insert the " : " separator in plain text.
	 */
    private void m7_1_1_1_7_1_2(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance characterModule = new NodeInstance(); 
			characterModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterModule.setContext(activationContext);
			characterModule.setParameter("text", " : " );
			characterModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)characterModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(characterModule, targetElement, elementNb, totalElementNb, context);
			// The production count grows only when endProduction returns true; a false result
			// leaves the count as it was.
			boolean continueLoops=nodeBehavior.endProduction(characterModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_3 (TextModule)
	 * Insert the multiplicity "[min..max]" in plain text.
	 */
    private void m7_1_1_1_7_1_3(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance characterModule = new NodeInstance(); 
			characterModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterModule.setContext(activationContext);
			// The $MultiplicityMin and $MultiplicityMax placeholders are written between literal
			// brackets and two dots, so an end with bounds 0 and 1 is expected to appear as
			// "[0..1]".
			characterModule.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]" );
			characterModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)characterModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(characterModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(characterModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_4 (TextModule)
	 * Insert a single space in plain text.
	 */
    private void m7_1_1_1_7_1_4(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance characterModule = new NodeInstance(); 
			characterModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterModule.setContext(activationContext);
			characterModule.setParameter("text", " " );
			characterModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)characterModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(characterModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(characterModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_5 (FilteredSmartNavigationModule)
	 * Navigate from IAttribute to IGeneralClass using Type relation and filter
	 * out Nodocs from result list.
	 */
    private void m7_1_1_1_7_1_5(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAttribute.class);
			linkModule.setOutputMetaclass(IGeneralClass.class);
			// Sorting is turned off, so the types are visited in the order the navigation returns
			// them.
			linkModule.setParameter("sort", false );
			linkModule.setParameter("outputStereotype", "None" );
			linkModule.setParameter("relation", "Type" );
			linkModule.setParameter("sequenceMode", true );
			linkModule.setParameter("inputStereotype", "None" );
			// The navigation result is filtered in place by filterNodoc before its size is read,
			// so the loop bound and the totalElementNb passed to each child both count only the
			// elements that survive the filter.
			AbstractList elementList=((INavigationBehavior)linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				// Every child call is bracketed by addContext and removeContext so the context
				// stack is back to its entry depth after each element; an early exit between the
				// two calls would leave a stale frame for the following elements.
				context.addContext(new IterationContext(currentElement));
				// The child receives its zero-based index and the filtered list size, for example
				// index 0, 1 and 2 with a total of 3, which the production nodes can use to tell
				// first and last elements apart.
				this.m7_1_1_1_7_1_5_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_5", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_5_1 (TextModule)
	 * Insert the Name in plain text.
	 */
    private void m7_1_1_1_7_1_5_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance directProdModule = new NodeInstance(); 
			directProdModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			directProdModule.setContext(activationContext);
			directProdModule.setParameter("text", "$Name" );
			directProdModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)directProdModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(directProdModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(directProdModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_5_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8 (FilteredOppositeAssociationEndNavigationModule)
	 * Navigate from IAssociationEnd to IAssociationEnd using Opposite relation and
	 * filter out Nodocs.
	 */
    private void m7_1_1_1_8(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance directProdModule = new NodeInstance(); 
			directProdModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			directProdModule.setContext(activationContext);
			directProdModule.setInputMetaclass(IAssociationEnd.class);
			directProdModule.setOutputMetaclass(IAssociationEnd.class);
			directProdModule.setParameter("sort",false );
			// With isNavigable set to false, the opposite end is requested without asking for a
			// navigable one.
			directProdModule.setParameter("isNavigable",false );
			directProdModule.setParameter("sequenceMode",true );
			// The filtered list of opposite ends drives the loop; when every end is filtered out,
			// nothing at all is produced for this association end.
			AbstractList elementList=((INavigationBehavior) directProdModule.getNodeType().getNodeBehavior()).navigate(directProdModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_1_8_1(currentElement, currentElementNb, elementList.size(),(IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8_1 (CommaSeparatedListModule)
	 * Insert the owners of the opposite ends as a " ; " separated list.
	 */
    private void m7_1_1_1_8_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance commaSeparatedListModule = new NodeInstance(); 
			commaSeparatedListModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListModule.setContext(activationContext);
			// The text, the start separator and the end separator are all left empty, so the list
			// output consists only of the owner names and the separators placed between them.
			commaSeparatedListModule.setParameter("text", "" );
			commaSeparatedListModule.setParameter("startSeparator", "" );
			commaSeparatedListModule.setParameter("characterStyle", "None" );
			commaSeparatedListModule.setParameter("separator", " ; " );
			commaSeparatedListModule.setParameter("endSeparator", "" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)commaSeparatedListModule.getNodeType().getNodeBehavior();
			// The nested owner navigation is called between beginProduction and endProduction, so
			// the owners it produces are laid out inside this list and separated by " ; ".
			nodeBehavior.beginProduction(commaSeparatedListModule, targetElement, elementNb, totalElementNb, context);

            // This call passes on the list node's own target element and context unchanged,
            // because the list node does not push a frame of its own.
            this.m7_1_1_1_8_1_1(targetElement, elementNb, totalElementNb, (IterationContext) context);
			boolean continueLoops=nodeBehavior.endProduction(commaSeparatedListModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8_1_1 (FilteredSmartNavigationModule)
	 * Navigate from IAssociationEnd to IClassifier using Owner relation and filter
	 * out Nodocs.
	 */
    private void m7_1_1_1_8_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAssociationEnd.class);
			linkModule.setOutputMetaclass(IClassifier.class);
			linkModule.setParameter("sort",false );
			linkModule.setParameter("outputStereotype", "None" );
			// The Owner relation takes each opposite end to the classifier that owns it, and each
			// owner is then rendered as a reference.
			linkModule.setParameter("relation", "Owner" );
			linkModule.setParameter("sequenceMode", true );
			linkModule.setParameter("inputStereotype", "None" );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_1_8_1_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8_1_1_1 (ReferenceModule)
	 * Insert the Name as a reference to the element.
	 */
    private void m7_1_1_1_8_1_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance refProdModule = new NodeInstance(); 
			refProdModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			refProdModule.setContext(activationContext);
			// A reference node is used here rather than plain text, so each owner name is inserted
			// as a reference to that element.
			refProdModule.setParameter("text", "$Name" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)refProdModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(refProdModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(refProdModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2 (TableCellModule)
	 * Table cell holding the descriptions of the association, its qualifiers and the end.
	 */
    private void m7_1_1_2(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance tableCellModule = new NodeInstance(); 
			tableCellModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellModule.setContext(activationContext);
			// With insertionEnabled false and columnIndex 1, this cell targets column index 1 of
			// the current table row.
			tableCellModule.setParameter("insertionEnabled", false );
			tableCellModule.setParameter("alignment", "BOTH" );
			tableCellModule.setParameter("text", "" );
			tableCellModule.setParameter("paragraphStyle", "Normal" );
			tableCellModule.setParameter("characterStyle", "None" );
			tableCellModule.setParameter("columnIndex", 1 );
			IProductionBehavior nodeBehavior=(IProductionBehavior)tableCellModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(tableCellModule, targetElement, elementNb, totalElementNb, context);

            // The three children run in a fixed order, so the cell shows the association
            // description first, then the qualifier descriptions, then the description of the end
            // itself; reordering these calls changes the order of the paragraphs in the cell.
            this.m7_1_1_2_1(targetElement, elementNb, totalElementNb, (IterationContext) context);
            this.m7_1_1_2_2(targetElement, elementNb, totalElementNb, (IterationContext) context);
            this.m7_1_1_2_3(targetElement, elementNb, totalElementNb, (IterationContext) context);
			boolean continueLoops=nodeBehavior.endProduction(tableCellModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_1 (FilteredSmartNavigationModule)
	 * Navigate from IAssociationEnd to IAssociation using Related relation and
	 * filter out Nodocs from result list.
	 */
    private void m7_1_1_2_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAssociationEnd.class);
			linkModule.setOutputMetaclass(IAssociation.class);
			linkModule.setParameter("sort",false );
			linkModule.setParameter("outputStereotype", "None" );
			// The Related relation leads from the end to its association, so the association's
			// description is what gets rendered here.
			linkModule.setParameter("relation", "Related" );
			linkModule.setParameter("sequenceMode", true );
			linkModule.setParameter("inputStereotype", "None" );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_1_1 (FilteredNoteNavigationModule)
	 * Navigate from IModelElement to its "description" INote and filter out Nodocs.
	 */
    private void m7_1_1_2_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IModelElement.class);
			linkModule.setOutputMetaclass(INote.class);
			// Only notes named "description" are followed; notes with any other name never reach
			// the cell.
			linkModule.setParameter("noteName", "description" );
			linkModule.setParameter("sort", false );
			linkModule.setParameter("sequenceMode", true );
			AbstractList elementList=((INavigationBehavior)linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_1_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_1_1_1 (ParagraphModule)
	 * Insert the Content of the Note as a paragraph.
	 */
    private void m7_1_1_2_1_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance paragraphModule = new NodeInstance(); 
			paragraphModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphModule.setContext(activationContext);
			paragraphModule.setParameter("text", "$Content" );
			paragraphModule.setParameter("paragraphStyle", "Normal" );
			paragraphModule.setParameter("characterStyle", "None" );
			// With removeEmptyParagraph set to false, a note whose content is empty still produces
			// a paragraph.
			paragraphModule.setParameter("removeEmptyParagraph", false );
			IProductionBehavior nodeBehavior=(IProductionBehavior)paragraphModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(paragraphModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(paragraphModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_2 (FilteredSmartNavigationModule)
	 * Navigate from IAssociationEnd to IAttribute using Qualifier relation and
	 * filter out Nodocs from result list.
	 */
    private void m7_1_1_2_2(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAssociationEnd.class);
			linkModule.setOutputMetaclass(IAttribute.class);
			linkModule.setParameter("sort", false );
			linkModule.setParameter("outputStereotype", "None" );
			// Each qualifier attribute is visited in turn, and only its description note is
			// rendered, never its name.
			linkModule.setParameter("relation", "Qualifier" );
			linkModule.setParameter("sequenceMode",true );
			linkModule.setParameter("inputStereotype", "None" );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_2_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_2_1 (FilteredNoteNavigationModule)
	 * Navigate from a qualifier to its "description" INote and filter out Nodocs.
	 */
	private void m7_1_1_2_2_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IModelElement.class);
			linkModule.setOutputMetaclass(INote.class);
			linkModule.setParameter("noteName", "description" );
			linkModule.setParameter("sort",false );
			linkModule.setParameter("sequenceMode", true );
			AbstractList elementList=((INavigationBehavior)linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_2_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_2_1_1 (ParagraphModule)
	 * Insert the Content of the qualifier's Note as a paragraph.
	 */
	private void m7_1_1_2_2_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance paragraphModule = new NodeInstance(); 
			paragraphModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphModule.setContext(activationContext);
			paragraphModule.setParameter("text", "$Content" );
			paragraphModule.setParameter("paragraphStyle", "Normal" );
			paragraphModule.setParameter("characterStyle", "None" );
			paragraphModule.setParameter("removeEmptyParagraph", false );
			IProductionBehavior nodeBehavior=(IProductionBehavior)paragraphModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(paragraphModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(paragraphModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_3 (FilteredNoteNavigationModule)
	 * Navigate from the association end to its "description" INote and filter out Nodocs.
	 */
    private void m7_1_1_2_3(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IModelElement.class);
			linkModule.setOutputMetaclass(INote.class);
			linkModule.setParameter("noteName", "description" );
			linkModule.setParameter("sort", false );
			linkModule.setParameter("sequenceMode",true );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				// This calls m7_1_1_2_3_1, which is expected to render the content of the end's
				// own description note.
				this.m7_1_1_2_3_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

    

    /**
     * Emits one "Normal" paragraph whose text is the "$Content" placeholder, resolved against the
     * input element. With removeEmptyParagraph false, the paragraph is written even when that text
     * resolves to nothing.
     */
    private void m7_1_1_2_3_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // The production count goes up only when endProduction reports true, so nodes that
            // produce nothing are not counted.
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            // A TemplateNodeException from a deeper node is rethrown unchanged, so the reported
            // node id stays the innermost one that failed rather than this wrapper's.
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            // Any other failure is wrapped with this node's id "7_1_1_2_3_1" so the error points
            // to this place in the template tree.
            throw new TemplateNodeException("7_1_1_2_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Entry for template node 8. It only delegates to the table node and adds its own id to errors
     * not already tagged.
     */
    private void m8(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            m8_1(input, index, count, context);
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the operations table for the input class. Only headerTitle0 ("Name") and headerTitle1
     * ("Description") carry text; the other header slots, up to 49, are set empty.
     */
    private void m8_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node.setContext(activationContext);
            node.setParameter("headerTitle39", "");
            node.setParameter("headerTitle38", "");
            node.setParameter("headerTitle36", "");
            node.setParameter("headerTitle37", "");
            node.setParameter("headerTitle34", "");
            node.setParameter("headerTitle35", "");
            node.setParameter("headerTitle32", "");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle33", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerAlignment", "CENTER");
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("headerTitle28", "");
            node.setParameter("headerTitle27", "");
            node.setParameter("headerTitle29", "");
            node.setParameter("headerTitle23", "");
            node.setParameter("headerTitle24", "");
            node.setParameter("headerTitle25", "");
            node.setParameter("headerTitle26", "");
            node.setParameter("headerTitle20", "");
            node.setParameter("horizontal", true);
            node.setParameter("headerTitle21", "");
            node.setParameter("headerTitle22", "");
            node.setParameter("headerTitle19", "");
            node.setParameter("headerTitle18", "");
            node.setParameter("headerTitle17", "");
            node.setParameter("headerTitle16", "");
            node.setParameter("headerTitle10", "");
            node.setParameter("headerTitle11", "");
            node.setParameter("headerTitle14", "");
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle0", "Name");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Description");
            node.setParameter("headerTitle13", "");
            node.setParameter("headerTitle2", "");
            node.setParameter("headerTitle3", "");
            node.setParameter("headerTitle4", "");
            node.setParameter("headerTitle5", "");
            node.setParameter("headerTitle6", "");
            node.setParameter("headerTitle7", "");
            node.setParameter("headerTitle8", "");
            node.setParameter("headerTitle9", "");
            node.setParameter("headerTitle49", "");
            node.setParameter("nbLines", 2);
            // The caption mixes a literal with "$Class" and "$Name" placeholders, resolved against
            // the input element.
            node.setParameter("caption", "Op\u00e9rations de $Class \"$Name\"");
            node.setParameter("headerTitle40", "");
            node.setParameter("tableAlignment", "BOTH");
            node.setParameter("headerTitle42", "");
            node.setParameter("headerTitle41", "");
            node.setParameter("headerTitle44", "");
            node.setParameter("headerTitle43", "");
            node.setParameter("headerTitle46", "");
            node.setParameter("headerTitle45", "");
            node.setParameter("headerTitle48", "");
            node.setParameter("headerTitle47", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // The rows must be produced between beginProduction and endProduction so they land
            // inside this table. Moving this call after endProduction would put them outside it.
            m8_1_1(input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class (IGeneralClass) over the "Part" relation to its operations. It
     * emits one row's worth of content per operation.
     */
    private void m8_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IGeneralClass}
            node.setInputMetaclass(IGeneralClass.class);
            // output :{IOperation}
            node.setOutputMetaclass(IOperation.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Part");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            // Filtering happens before the loop, so i and result.size() describe the filtered
            // list. For example, if 5 operations come back and 2 are filtered out, the children
            // see indexes 0..2 with a count of 3.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                // Each operation is pushed as the current iteration context for its children and
                // popped after them, so placeholders in nested nodes resolve against that
                // operation.
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                // The first-column cell is produced before the next call for the same operation,
                // which fixes the order of the output.
                m8_1_1_1(select, i, result.size(), context);
                m8_1_1_2(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * The first cell of the row (columnIndex 0, left aligned). It holds the operation's signature
     * built by the child calls below.
     */
    private void m8_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // Call order is the text order in the cell: return type, operation name, a space, "(",
            // then the parameters. Reordering these calls reorders the printed signature.
            m8_1_1_1_1(input, index, count, context);
            m8_1_1_1_2(input, index, count, context);
            m8_1_1_1_3(input, index, count, context);
            m8_1_1_1_4(input, index, count, context);
            m8_1_1_1_5(input, index, count, context);
            m8_1_1_1_6(input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Return" relation from the operation to its return parameter. When the filtered
     * list is empty, nothing is written for the return type.
     */
    private void m8_1_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IOperation}
            node.setInputMetaclass(IOperation.class);
            // output :{IParameter}
            node.setOutputMetaclass(IParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Return");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                m8_1_1_1_1_1(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * From the return parameter, follows "Type" to its class and writes that class's name followed
     * by a space.
     */
    private void m8_1_1_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IParameter}
            node.setInputMetaclass(IParameter.class);
            // output :{IGeneralClass}
            node.setOutputMetaclass(IGeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                // The name is written before the separating space. Both calls run once per type
                // found.
                m8_1_1_1_1_1_1(select, i, result.size(), context);
                m8_1_1_1_1_1_2(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // "$Name" here resolves against the return type class, because that class is the
            // current context pushed by the caller.
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_1_1_2(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // The space keeps the return type name apart from the operation name written next.
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the operation's name as a bookmark, so other parts of the document can refer to this
     * operation.
     */
    private void m8_1_1_1_2(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setBookmark(true);
            // "$Name" resolves to the operation, since the operation is the current context at
            // this level.
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_3(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // This space sits between the operation name and the "(" written next.
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_4(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "(");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "IO" relation from the operation to its parameters. The caller writes "(" before
     * this node runs.
     */
    private void m8_1_1_1_5(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IOperation}
            node.setInputMetaclass(IOperation.class);
            // output :{IParameter}
            node.setOutputMetaclass(IParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "IO");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                // Each parameter is passed with its index and the filtered count. The
                // comma-separated list node can use these to know where to place separators.
                m8_1_1_1_5_1(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one parameter's text in a comma-separated list item that uses "," as the separator and
     * no start or end separator.
     */
    private void m8_1_1_1_5_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // The item's parts are produced inside the list node, in order: passing mode, then
            // name, then what follows.
            m8_1_1_1_5_1_1(input, index, count, context);
            m8_1_1_1_5_1_2(input, index, count, context);
            m8_1_1_1_5_1_3(input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_5_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_5_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // The trailing space in "$ParameterPassing " separates the passing mode from the
            // parameter name written next.
            node.setParameter("text", "$ParameterPassing ");
            node.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_5_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_5_1_2(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // The trailing space in "$Name " separates the parameter name from the text produced
            // after it.
            node.setParameter("text", "$Name ");
            node.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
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
            throw new TemplateNodeException("8_1_1_1_5_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

  /**
   * Navigates from a parameter to its type.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_1_5_1_3(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IParameter.class);
      nodeInstance.setOutputMetaclass(IGeneralClass.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("relation", "Type");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // filterNodoc runs before the loop, so the position i and the count handed to the child
      // describe the filtered list. For example, three types with one filtered out gives positions
      // 0 and 1 with a count of 2.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m8_1_1_1_5_1_3_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        // Each target is pushed as the innermost context before its child runs and popped right
        // after, so the child always sees the current type as the element on top.
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      // Only the localized message goes into the new exception, so the full exception is logged
      // here first or its stack trace is not kept.
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_1_5_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the type name.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_1_5_1_3_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "$Name");
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // Nothing is nested between begin and end, so this node only writes its own text for the
      // current element.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      // The production count grows only when endProduction reports output to check, not on every
      // call.
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_1_5_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * ClosingParenthesis section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_1_6(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", ")");
      nodeInstance.setParameter("characterStyle", "None");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_1_6", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * TableCell section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("insertionEnabled", true);
      nodeInstance.setParameter("alignment", "LEFT");
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "None");
      // The cell is placed in column 1 of the row opened by the enclosing node.
      nodeInstance.setParameter("columnIndex", 1);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // Production of the cell begins before the two child nodes run, so the description and the
      // diagram paragraphs land inside this cell; moving them after endProduction would put them
      // outside it.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The notes are written before the diagrams, which fixes their order inside the cell.
      m8_1_1_2_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m8_1_1_2_2(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // endProduction closes the cell only after both children have finished.
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Navigates to the description notes.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IModelElement.class);
      nodeInstance.setOutputMetaclass(INote.class);
      nodeInstance.setParameter("noteName", "description");
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("sequenceMode", true);
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // Only notes named "description" are kept; an element with none gives an empty list and the
      // loop writes nothing.
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // The list size is read on every pass, so the loop bound always matches the list the
      // children are given.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m8_1_1_2_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the note content.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "$Content");
      nodeInstance.setParameter("characterStyle", "None");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Finds the behavior diagrams of an operation.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IOperation.class);
      nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("parentFilterStereotype", "None");
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // Both paragraph nodes get the same diagram, position and count; their call order is the
      // order they appear in the output.
      for (int i = 0; i < targetElements.size(); i++) {
        // The context is pushed once for both children and popped only after the second has run.
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        IElement targetElement = targetElements.get(i);
        m8_1_1_2_2_1(targetElement, i, targetElements.size(), iterationContext);
        m8_1_1_2_2_2(targetElement, i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagram paragraph, removed when empty.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "None");
      // With true, this paragraph is dropped when the list inside it writes nothing, unlike the
      // paragraph of m8_1_1_2_2_2, which sets false and is always kept.
      nodeInstance.setParameter("removeEmptyParagraph", true);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The list is produced between begin and end so that it becomes the content of this
      // paragraph.
      m8_1_1_2_2_1_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * SeeAlsoList section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      // The start separator is written before the list items; the item separator and end separator
      // are empty, so nothing is added between or after the items.
      nodeInstance.setParameter("startSeparator", "Voir \u00e9galement:");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      nodeInstance.setParameter("separator", "");
      nodeInstance.setParameter("endSeparator", "");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // No child nodes run here, so the list holds only what the node itself produces from the
      // current element.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagram paragraph, kept when empty.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_2(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "None");
      // This paragraph is kept even when empty, so each diagram always gets a line holding its
      // reference.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The reference is produced inside the paragraph, between its begin and end.
      m8_1_1_2_2_2_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * DiagramReference section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_2_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
      nodeInstance.setContext(activationContext);
      // The reference text is taken from the current diagram, which is the context pushed by
      // m8_1_1_2_2.
      nodeInstance.setParameter("text", "$Name");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * ReferenceSection section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      // This node only delegates; it exists so that failures below get the id "9" when they are
      // not already TemplateNodeExceptions.
      m9_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Finds the behavior diagrams of an operation.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IOperation.class);
      nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("parentFilterStereotype", "None");
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // The search starts from the operation given as source, with no stereotype filtering on
      // input, output or parent.
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // Each diagram found gets its own section through m9_1_1.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m9_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagram section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
      nodeInstance.setContext(activationContext);
      // The section is bookmarked, which gives it an anchor in the document.
      nodeInstance.setBookmark(true);
      nodeInstance.setParameter("startOnNewPage", false);
      nodeInstance.setParameter("text", "$Name");
      // With removeEmptySection set, the section is dropped when its three children write nothing.
      nodeInstance.setParameter("removeEmptySection", true);
      nodeInstance.setParameter("sectionStyle", "Titre n+1");
      nodeInstance.setParameter("numbering", true);
      nodeInstance.setParameter("showIcon", false);
      nodeInstance.setParameter("alternativeText", "");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // The section is opened before its children run so that their output is nested under the
      // section title.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The three children run in a fixed order: first the origin paragraph, then the other two
      // parts; reordering these calls reorders the section content.
      m9_1_1_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_2(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_3(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // endProduction closes the section only after all three children are done.
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Navigates from a diagram to its origin behavior.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IBehaviorDiagram.class);
      nodeInstance.setOutputMetaclass(IBehavior.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      // This step goes from a diagram to its origin behavior; together with m9_1_1_1_1 it leads
      // back from the diagram to the operation that owns the behavior.
      nodeInstance.setParameter("relation", "Origin");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // A diagram with no origin of the expected metaclass gives an empty list, so no origin
      // paragraph is written.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m9_1_1_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Navigates from a behavior to its owner operation.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IBehavior.class);
      nodeInstance.setOutputMetaclass(IOperation.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      // This step goes from the behavior to its owner operation, and that operation is the element
      // the origin paragraph describes.
      nodeInstance.setParameter("relation", "OwnerOperation");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // Each owner operation found gets its own origin paragraph.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m9_1_1_1_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Origin paragraph.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1_1_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      // The fixed text opens the paragraph, and the four child nodes add their output after it.
      nodeInstance.setParameter("text", "provient de ");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      // The paragraph is kept even when the children write nothing, so the fixed text still
      // appears.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The four children run in this order, which is the order of their output in the paragraph.
      m9_1_1_1_1_1_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_1_1_1_2(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_1_1_1_3(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_1_1_1_4(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The paragraph closes only after all four children have written into it.
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				// "$Name" is the text of the reference; it is resolved by the reference node
    				// against the element it receives.
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					// The production count goes up only when endProduction reports that
    					// something was produced.
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        // A TemplateNodeException is rethrown as it is, so an error from a deeper node keeps that
        // node's id instead of being wrapped again at every level.
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        // The first argument is this node's id; it matches the suffix of the method name, so a
        // failure can be traced back to the node that raised it.
        throw new TemplateNodeException("9_1_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IOperation.class);
    				// Only owners of metaclass IClass are kept; when the owner is an interface or
    				// a data type this list is empty and nothing is written.
    				node.setOutputMetaclass(IClass.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				// The filter is applied before both the size and the elements are read, so the
    				// loop bounds and the max passed to the children always agree.
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					// The context is pushed before the children run so that their $Name
    					// references resolve against this owner rather than against the operation.
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					m9_1_1_1_1_1_2_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m9_1_1_1_1_1_2_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					// The removeContext call restores the context stack for the next owner; if
    					// a child throws, this call is skipped.
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_2_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "dans la classe ");
    				node.setParameter("characterStyle", "Emphaseple");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_2_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_3(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IOperation.class);
    				// Only owners of metaclass IInterface are kept, so an operation owned by a
    				// class yields nothing here and is handled in m9_1_1_1_1_1_2 instead.
    				node.setOutputMetaclass(IInterface.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					m9_1_1_1_1_1_3_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m9_1_1_1_1_1_3_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_3_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    				
    				node.setContext(activationContext);
    				// The apostrophe is escaped, but the node still receives a plain apostrophe,
    				// so the text reads "dans l'interface " with its trailing space.
    				node.setParameter("text", "dans l\'interface ");
    				node.setParameter("characterStyle", "Emphaseple");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_3_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_3_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  /**
   * This method matches m9_1_1_1_1_1_2 and m9_1_1_1_1_1_3 except for the output metaclass, here
   * IDataType; for each owner of the operation it writes a lead-in text followed by a reference to
   * that owner.
   */
  private void m9_1_1_1_1_1_4(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				// The input metaclass is IOperation, so each owner found here is the element
    				// that contains the operation.
    				node.setInputMetaclass(IOperation.class);
    				node.setOutputMetaclass(IDataType.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					// The lead-in text must be produced before the reference, because the
    					// order of these two calls is the order of the output.
    					m9_1_1_1_1_1_4_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m9_1_1_1_1_1_4_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_4_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    				
    				node.setContext(activationContext);
    				// The trailing space in this text keeps it apart from the $Name reference
    				// written right after it.
    				node.setParameter("text", "dans le type ");
    				node.setParameter("characterStyle", "Emphaseple");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_4_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_1_1_1_4_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_1_1_1_4_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_2(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				// The diagram is produced with the element's $Name as its caption, and it
    				// counts only when endProduction returns true.
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    				
    				node.setContext(activationContext);
    				node.setParameter("paragraphStyle", "Normal");
    				node.setParameter("caption", "$Name");
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_3(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IModelElement.class);
    				// Only notes named "description" are selected from the model element, and each
    				// one is passed to m9_1_1_3_1, which writes its $Content as a paragraph.
    				node.setOutputMetaclass(INote.class);
    				node.setParameter("noteName", "description");
    				node.setParameter("sort", false);
    				node.setParameter("sequenceMode", true);
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				// If no description note remains after filtering, the loop body never runs and
    				// nothing is written for this element.
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					m9_1_1_3_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m9_1_1_3_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "$Content");
    				node.setParameter("paragraphStyle", "Texte");
    				node.setParameter("characterStyle", "Policepardfaut");
    				// With removeEmptyParagraph set to false, a note whose content is empty still
    				// yields a paragraph.
    				node.setParameter("removeEmptyParagraph", false);
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("9_1_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    // Like every method here, m10 rethrows a TemplateNodeException unchanged and wraps any other
    // exception in a new one tagged with its own node id, so the id names the innermost node that
    // failed.
    try{{m10_1(element, index, max, iterationContext); }}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				// Input and output are both IModelTree with the "Owner" relation, so this step
    				// moves from the current element to its owner, and the same settings in
    				// m10_1_1_1 keep climbing from there.
    				node.setInputMetaclass(IModelTree.class);
    				node.setOutputMetaclass(IModelTree.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				// The filter runs before the loop, so the size passed to the children as max
    				// is the size after filtering; for example, if 3 owners come back and 1 is
    				// removed, the children see max 2 and indices 0 and 1.
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					// Every addContext is paired with a removeContext after the children run;
    					// an exception thrown in between leaves the pushed context in place and
    					// propagates out of this method.
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					// The child receives the position i and the list size, not the index and
    					// max of this method's own caller.
    					m10_1_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10_1_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    				
    				node.setContext(activationContext);
    				node.setParameter("text", "provient de $Class ");
    				node.setParameter("paragraphStyle", "Soustitre");
    				node.setParameter("characterStyle", "Emphaseple");
    				node.setParameter("removeEmptyParagraph", false);
    					
    				IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
    				behavior.beginProduction(node, element, index, max, iterationContext);
    					
    				// These three calls run between beginProduction and endProduction of the
    				// "provient de $Class " paragraph, so whatever they produce lands inside that
    				// paragraph rather than after it.
    				m10_1_1_1(element, index, max, iterationContext);
    						
    				m10_1_1_2(element, index, max, iterationContext);
    				m10_1_1_3(element, index, max, iterationContext);
    				// The paragraph counts toward the production count only when endProduction
    				// returns true; beginProduction alone never increments it.
    				if(behavior.endProduction(node, iterationContext)) {
    					activationContext.incrementProductionCount();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }
  
  private void m10_1_1_1(final IElement element, final int index, final int max, final IterationContext iterationContext) throws TemplateNodeException {
    try{{
    				NodeInstance node = new NodeInstance();
    				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    				
    				node.setContext(activationContext);
    				node.setInputMetaclass(IModelTree.class);
    				node.setOutputMetaclass(IModelTree.class);
    				node.setParameter("sort", false);
    				node.setParameter("outputStereotype", "None");
    				node.setParameter("relation", "Owner");
    				node.setParameter("sequenceMode", true);
    				node.setParameter("inputStereotype", "None");
    				
    				INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
    				AbstractList<IElement> selectedElements = behavior.navigate(node, element, index, max, iterationContext);
    				filterNodoc(selectedElements);
    				for(int i=0;i<selectedElements.size();i++) {
    					iterationContext.addContext(new IterationContext(selectedElements.get(i)));
    					IElement selectedElementsI = selectedElements.get(i);
    					// recurses up the owner chain before writing this owner
    					m10_1_1_1(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m10_1_1_1_2(selectedElementsI, i, selectedElements.size(), iterationContext);
    					m10_1_1_1_3(selectedElementsI, i, selectedElements.size(), iterationContext);
    					iterationContext.removeContext();
    				}
    			}}
    catch(TemplateNodeException e){
        throw e;
    }
    catch(Exception e){
        this.logger.debug(e);
        throw new TemplateNodeException("10_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

    /**
     * 
     * Corresponds to the rule 10_1_1_1_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_1_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Every exception other than TemplateNodeException is wrapped with this rule's id and the
        // template name, so a failure deep in the engine can be traced back to rule 10_1_1_1_2; a
        // TemplateNodeException raised by a child rule passes through unchanged and keeps the id
        // of the rule that actually failed.
        try {
            /* Get node for rule 10_1_1_1_2 */
            NodeInstance navRule10_1_1_1_2 = new NodeInstance();
            navRule10_1_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule10_1_1_1_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule10_1_1_1_2.setInputMetaclass(IModelTree.class);
            // Parameter outputMetaClass
                navRule10_1_1_1_2.setOutputMetaclass(IModelTree.class);
            
            // Parameter sort
            navRule10_1_1_1_2.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule10_1_1_1_2.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule10_1_1_1_2.setParameter("relation", "Owner");
            
            // Parameter sequenceMode
            navRule10_1_1_1_2.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule10_1_1_1_2.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule10_1_1_1_2.getNodeType().getNodeBehavior();
            // The navigation node is built from scratch on every call, so its parameters hold only
            // for this one navigation; "Owner" walks from an IModelTree to its owner, and
            // sequenceMode is true so results come back as an ordered list rather than a set.
            AbstractList<IElement> results = navBehavior.navigate(navRule10_1_1_1_2, parent, position, size, iterationContext);
            // filterNodoc works on the list in place, so it must run before the loop reads
            // results.size(); entries it drops are never given a context and never reach rule
            // 10_1_1_1_2_1.
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m10_1_1_1_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Rethrown as is so the innermost rule id is kept and not replaced by this rule's id.
            throw e;
        } catch (Exception e) {
            // The cause is logged only at debug level; the wrapped exception carries just the
            // localized message, so the stack trace is lost unless debug logging is on.
            logger.debug(e);
            // The second argument is the template's display name and must keep its accented
            // spelling, since it is what the error message shows rather than the class name.
            throw new TemplateNodeException(
                    "10_1_1_1_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_1_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_1_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // A production rule with no navigation: it writes once for the element it receives and
        // does not push any iteration context of its own.
        try {
            /* Get node for rule 10_1_1_1_2_1 */
            NodeInstance prodRule10_1_1_1_2_1 = new NodeInstance();
            // The node type is looked up by this fully qualified name at run time, so a rename of
            // CharacterType breaks this rule only when the template is run, not when it is
            // compiled.
            prodRule10_1_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_1_2_1.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_1_2_1.setParameter("text", ".");
            
            // Parameter characterStyle
            prodRule10_1_1_1_2_1.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_1_2_1.getNodeType().getNodeBehavior();
            // beginProduction and endProduction must stay paired on the same NodeInstance and the
            // same iterationContext; the text "." is written with character style "Emphaseple",
            // which must exist in the output document's styles.
            prodBehavior.beginProduction(prodRule10_1_1_1_2_1, parent, position, size, iterationContext);
            // The production count goes up only when endProduction reports that something was
            // really produced, so the count reflects written output and not the number of rule
            // visits.
            if (prodBehavior.endProduction(prodRule10_1_1_1_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_1_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_1_3.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_1_3(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes the current element's name; "$Name" is a placeholder filled from the element
        // passed in as parent, so the caller must pass the element whose name is wanted.
        try {
            /* Get node for rule 10_1_1_1_3 */
            NodeInstance prodRule10_1_1_1_3 = new NodeInstance();
            prodRule10_1_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_1_3.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_1_3.setParameter("text", "$Name");
            
            // Parameter characterStyle
            prodRule10_1_1_1_3.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_1_3.getNodeType().getNodeBehavior();
            // Same pairing rule as the other production nodes: begin and end on the same node
            // instance, end deciding whether the count is raised.
            prodBehavior.beginProduction(prodRule10_1_1_1_3, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule10_1_1_1_3, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_1_3",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Same navigation as rule 10_1_1_1_2 (IModelTree to its owner, unsorted, in sequence), but
        // its only child writes the separator "." for each owner found.
        try {
            /* Get node for rule 10_1_1_2 */
            NodeInstance navRule10_1_1_2 = new NodeInstance();
            navRule10_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule10_1_1_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule10_1_1_2.setInputMetaclass(IModelTree.class);
            // Parameter outputMetaClass
                navRule10_1_1_2.setOutputMetaclass(IModelTree.class);
            
            // Parameter sort
            navRule10_1_1_2.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule10_1_1_2.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule10_1_1_2.setParameter("relation", "Owner");
            
            // Parameter sequenceMode
            navRule10_1_1_2.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule10_1_1_2.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule10_1_1_2.getNodeType().getNodeBehavior();
            // position and size describe this rule's place among its caller's results and are
            // handed to the navigation node unchanged; the loop below passes its own index and the
            // filtered list size to the child instead.
            AbstractList<IElement> results = navBehavior.navigate(navRule10_1_1_2, parent, position, size, iterationContext);
            // Filtering happens before the loop, so the size handed to the child is the count
            // after filtering, e.g. 3 owners with 1 filtered out gives size 2 and positions 0 and
            // 1.
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m10_1_1_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes a single "." in the "Emphaseple" character style, used between the owner and name
        // parts of a reference.
        try {
            /* Get node for rule 10_1_1_2_1 */
            NodeInstance prodRule10_1_1_2_1 = new NodeInstance();
            prodRule10_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_2_1.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_2_1.setParameter("text", ".");
            
            // Parameter characterStyle
            prodRule10_1_1_2_1.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_2_1.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(prodRule10_1_1_2_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule10_1_1_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_3.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_3(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes "$Name" for the element received, in the same character style as the separator so
        // the whole reference reads as one emphasized run.
        try {
            /* Get node for rule 10_1_1_3 */
            NodeInstance prodRule10_1_1_3 = new NodeInstance();
            prodRule10_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_3.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_3.setParameter("text", "$Name");
            
            // Parameter characterStyle
            prodRule10_1_1_3.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_3.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(prodRule10_1_1_3, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule10_1_1_3, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_3",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        /* Rule 11 */

        /* Enter rule 11 children */
        try {
            // Rule 11 has no node of its own; it only forwards the same parent, position, size and
            // context to rule 11_1, and the catch below relabels non-template failures from that
            // call with id "11".
            m11_1(parent, position, size, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Lists the behaviors owned by a namespace through "OwnedBehavior"; parent must be an
        // INameSpace, and each behavior found is handled by rules 11_1_1 to 11_1_1_4 in that
        // order.
        try {
            /* Get node for rule 11_1 */
            NodeInstance navRule11_1 = new NodeInstance();
            navRule11_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1.setInputMetaclass(INameSpace.class);
            // Parameter outputMetaClass
                navRule11_1.setOutputMetaclass(IBehavior.class);
            
            // Parameter sort
            navRule11_1.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule11_1.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule11_1.setParameter("relation", "OwnedBehavior");
            
            // Parameter sequenceMode
            navRule11_1.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule11_1.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1.getNodeType().getNodeBehavior();
            // The output metaclass is IBehavior, so later rules that need an activity must filter
            // again; rule 11_1_1 does that.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Rule 11_1 */
                /* Enter rule 11_1 children */
                IElement parent_m11_1 = results.get(i);

                // The four children run in this fixed order for each behavior and each gets the
                // same position and size, so reordering these calls reorders the generated
                // sections.
                m11_1_1(parent_m11_1, i, results.size(), iterationContext);
                m11_1_2(parent_m11_1, i, results.size(), iterationContext);
                m11_1_3(parent_m11_1, i, results.size(), iterationContext);
                m11_1_4(parent_m11_1, i, results.size(), iterationContext);
                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // A filter node, not a relation walk: it keeps from its input only elements of type
        // IActivity; the empty nameFilter does not restrict by name.
        try {
            /* Get node for rule 11_1_1 */
            NodeInstance navRule11_1_1 = new NodeInstance();
            navRule11_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");

            /* Initialize the NodeInstance */
            navRule11_1_1.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1.setInputMetaclass(IActivity.class);
            // Parameter outputMetaClass
                navRule11_1_1.setOutputMetaclass(IActivity.class);
            
            // Parameter sort
            navRule11_1_1.setParameter("sort", false);
            
            // Parameter nameFilter
            navRule11_1_1.setParameter("nameFilter", "");
            
            // Parameter sequenceMode
            navRule11_1_1.setParameter("sequenceMode", true);
            
            // Parameter parentFilterStereotype
            navRule11_1_1.setParameter("parentFilterStereotype", "None");
            
            // Parameter inputStereotype
            navRule11_1_1.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1.getNodeType().getNodeBehavior();
            // For a behavior that is not an activity this list is empty after filtering, so none
            // of rules 11_1_1_1 to 11_1_1_4 run for it and nothing is written.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Rule 11_1_1 */
                /* Enter rule 11_1_1 children */
                IElement parent_m11_1_1 = results.get(i);

                // Per activity the output is a heading, its description notes, a paragraph with
                // empty text, then its diagrams, in exactly this order.
                m11_1_1_1(parent_m11_1_1, i, results.size(), iterationContext);
                m11_1_1_2(parent_m11_1_1, i, results.size(), iterationContext);
                m11_1_1_3(parent_m11_1_1, i, results.size(), iterationContext);
                m11_1_1_4(parent_m11_1_1, i, results.size(), iterationContext);
                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes a heading paragraph "Activité" followed by the activity name in quotes, using the
        // "Soustitre" paragraph style.
        try {
            /* Get node for rule 11_1_1_1 */
            NodeInstance prodRule11_1_1_1 = new NodeInstance();
            prodRule11_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_1.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_1.setParameter("text", "Activité \"$Name\"");
            
            // Parameter paragraphStyle
            prodRule11_1_1_1.setParameter("paragraphStyle", "Soustitre");
            
            // Parameter characterStyle
            prodRule11_1_1_1.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_1.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_1.getNodeType().getNodeBehavior();
            // The embedded quotes in the text are escaped Java quotes and appear literally in the
            // document around the name.
            prodBehavior.beginProduction(prodRule11_1_1_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            /* Get node for rule 11_1_1_2 */
            NodeInstance navRule11_1_1_2 = new NodeInstance();
            // Collects notes of type "description" attached to the element; an element with no
            // such note gives an empty list, so no description paragraph is written.
            navRule11_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1_1_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1_2.setInputMetaclass(IModelElement.class);
            // Parameter outputMetaClass
                navRule11_1_1_2.setOutputMetaclass(INote.class);
            
            // Parameter noteName
            navRule11_1_1_2.setParameter("noteName", "description");
            
            // Parameter sort
            navRule11_1_1_2.setParameter("sort", false);
            
            // Parameter sequenceMode
            navRule11_1_1_2.setParameter("sequenceMode", true);
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1_2.getNodeType().getNodeBehavior();
            // The note list is in sequence mode, so several description notes are written in model
            // order, one paragraph each.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1_2, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m11_1_1_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            /* Get node for rule 11_1_1_2_1 */
            NodeInstance prodRule11_1_1_2_1 = new NodeInstance();
            // One paragraph per note, filled from the note's "$Content".
            prodRule11_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_2_1.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_2_1.setParameter("text", "$Content");
            
            // Parameter paragraphStyle
            prodRule11_1_1_2_1.setParameter("paragraphStyle", "Normal");
            
            // Parameter characterStyle
            prodRule11_1_1_2_1.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_2_1.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_2_1.getNodeType().getNodeBehavior();
            // removeEmptyParagraph is false, so a note with empty content still yields an empty
            // "Normal" paragraph.
            prodBehavior.beginProduction(prodRule11_1_1_2_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_3.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_3(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Always writes a paragraph with empty text; since removeEmptyParagraph is false it is
        // kept, giving a blank line between the description and the diagrams.
        try {
            /* Get node for rule 11_1_1_3 */
            NodeInstance prodRule11_1_1_3 = new NodeInstance();
            prodRule11_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_3.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_3.setParameter("text", "");
            
            // Parameter paragraphStyle
            prodRule11_1_1_3.setParameter("paragraphStyle", "Normal");
            
            // Parameter characterStyle
            prodRule11_1_1_3.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_3.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_3.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(prodRule11_1_1_3, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_3, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_3",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            /* Get node for rule 11_1_1_4 */
            NodeInstance navRule11_1_1_4 = new NodeInstance();
            // Walks from an activity to the diagrams it holds via the "product" relation; the
            // input metaclass must match the IActivity elements handed over by rule 11_1_1.
            navRule11_1_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1_1_4.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1_4.setInputMetaclass(IActivity.class);
            // Parameter outputMetaClass
                navRule11_1_1_4.setOutputMetaclass(IAbstractDiagram.class);
            
            // Parameter sort
            navRule11_1_1_4.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule11_1_1_4.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule11_1_1_4.setParameter("relation", "product");
            
            // Parameter sequenceMode
            navRule11_1_1_4.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule11_1_1_4.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1_4.getNodeType().getNodeBehavior();
            // An activity with no diagrams yields an empty list, so neither the picture nor the
            // diagram description is written.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1_4, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Rule 11_1_1_4 */
                /* Enter rule 11_1_1_4 children */
                IElement parent_m11_1_1_4 = results.get(i);

                // The diagram image comes first and its description notes follow it, for each
                // diagram in turn.
                m11_1_1_4_1(parent_m11_1_1_4, i, results.size(), iterationContext);
                m11_1_1_4_2(parent_m11_1_1_4, i, results.size(), iterationContext);
                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Inserts the diagram as an image in a "Normal" paragraph with the diagram's name as
        // caption.
        try {
            /* Get node for rule 11_1_1_4_1 */
            NodeInstance prodRule11_1_1_4_1 = new NodeInstance();
            prodRule11_1_1_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_4_1.setContext(activationContext);

            // Parameter paragraphStyle
            prodRule11_1_1_4_1.setParameter("paragraphStyle", "Normal");
            
            // Parameter caption
                prodRule11_1_1_4_1.setParameter("caption", "$Name");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_4_1.getNodeType().getNodeBehavior();
            // The diagram passed as parent is what gets rendered; the caller must pass an
            // IAbstractDiagram here.
            prodBehavior.beginProduction(prodRule11_1_1_4_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_4_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Same note lookup as rule 11_1_1_2, applied to the diagram instead of the activity, so a
        // diagram's own "description" notes follow its picture.
        try {
            /* Get node for rule 11_1_1_4_2 */
            NodeInstance navRule11_1_1_4_2 = new NodeInstance();
            navRule11_1_1_4_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1_1_4_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1_4_2.setInputMetaclass(IModelElement.class);
            // Parameter outputMetaClass
                navRule11_1_1_4_2.setOutputMetaclass(INote.class);
            
            // Parameter noteName
            navRule11_1_1_4_2.setParameter("noteName", "description");
            
            // Parameter sort
            navRule11_1_1_4_2.setParameter("sort", false);
            
            // Parameter sequenceMode
            navRule11_1_1_4_2.setParameter("sequenceMode", true);
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1_4_2.getNodeType().getNodeBehavior();
            // Filtering before the loop keeps the size handed to the child equal to the number of
            // notes actually written.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1_4_2, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m11_1_1_4_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes each diagram description note's content as a "Normal" paragraph; an empty note
        // still produces an empty paragraph because removeEmptyParagraph is false.
        try {
            /* Get node for rule 11_1_1_4_2_1 */
            NodeInstance prodRule11_1_1_4_2_1 = new NodeInstance();
            prodRule11_1_1_4_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_4_2_1.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_4_2_1.setParameter("text", "$Content");
            
            // Parameter paragraphStyle
            prodRule11_1_1_4_2_1.setParameter("paragraphStyle", "Normal");
            
            // Parameter characterStyle
            prodRule11_1_1_4_2_1.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_4_2_1.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_4_2_1.getNodeType().getNodeBehavior();
            // The production count is raised only when endProduction returns true, matching the
            // other production rules.
            prodBehavior.beginProduction(prodRule11_1_1_4_2_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_4_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

  /**
   * Lists the communication interactions reachable from target and, for each one, writes a
   * heading, its description notes, a blank paragraph and its diagrams, in that order. The order
   * of the four child calls is the order in the document.
   */
  private void m11_1_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2 = new NodeInstance();
      // Filter node with the same input and output metaclass, so it keeps matching elements rather
      // than moving to another kind of element.
      n11_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
      n11_1_2.setContext(activationContext);
      n11_1_2.setInputMetaclass(ICommunicationInteraction.class);
      n11_1_2.setOutputMetaclass(ICommunicationInteraction.class);
      n11_1_2.setParameter("sort", false);
      // An empty name filter together with "None" stereotypes puts no extra restriction on the
      // selection here.
      n11_1_2.setParameter("nameFilter", "");
      n11_1_2.setParameter("sequenceMode", true);
      n11_1_2.setParameter("parentFilterStereotype", "None");
      n11_1_2.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_2_behavior = (INavigationBehavior) n11_1_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_result = n11_1_2_behavior.navigate(n11_1_2, target, inputCount, fromProperty, context);
      // The loop below runs over the list as it stands after filterNodoc, and size() is re-read on
      // every pass.
      filterNodoc(n11_1_2_result);
      // Each child receives the current index as inputCount and the list size as fromProperty. For
      // the third of five results, that is 2 and 5.
      for (int n11_1_2_i = 0; n11_1_2_i < n11_1_2_result.size(); n11_1_2_i++) {
        // Pushes the current element as the iteration context so that "$Name"-style fields in the
        // child nodes refer to it. This is paired with removeContext at the end of each pass, so
        // each iteration leaves the stack as it found it.
        context.addContext(new IterationContext((IElement) n11_1_2_result.get(n11_1_2_i)));
        IElement i;
        i = (IElement) n11_1_2_result.get(n11_1_2_i);
        m11_1_2_1(i, n11_1_2_i, n11_1_2_result.size(), context);
        m11_1_2_2(i, n11_1_2_i, n11_1_2_result.size(), context);
        m11_1_2_3(i, n11_1_2_i, n11_1_2_result.size(), context);
        m11_1_2_4(i, n11_1_2_i, n11_1_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Heading paragraph for one communication interaction, in the "Soustitre" style. "$Name" is
   * filled from the element in the current iteration context.
   */
  private void m11_1_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_1 = new NodeInstance();
      n11_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_1.setContext(activationContext);
      n11_1_2_1.setParameter("text", "Interaction de communication \"$Name\"");
      n11_1_2_1.setParameter("paragraphStyle", "Soustitre");
      n11_1_2_1.setParameter("characterStyle", "None");
      n11_1_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_1_behavior = (IProductionBehavior) n11_1_2_1.getNodeType().getNodeBehavior();
      n11_1_2_1_behavior.beginProduction(n11_1_2_1, target, inputCount, fromProperty, context);
      // endProduction reports whether the node produced output worth counting, and only then is
      // the shared production count raised.
      boolean doSkip = n11_1_2_1_behavior.endProduction(n11_1_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Description block. It follows the "description" notes of the current interaction and writes
   * each one through m11_1_2_2_1.
   */
  private void m11_1_2_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_2 = new NodeInstance();
      n11_1_2_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      n11_1_2_2.setContext(activationContext);
      // The input is any IModelElement, so this same node setup also serves diagrams (m11_1_2_4_2)
      // and plain interactions (m11_1_3_2).
      n11_1_2_2.setInputMetaclass(IModelElement.class);
      n11_1_2_2.setOutputMetaclass(INote.class);
      n11_1_2_2.setParameter("noteName", "description");
      n11_1_2_2.setParameter("sort", false);
      n11_1_2_2.setParameter("sequenceMode", true);
      INavigationBehavior n11_1_2_2_behavior = (INavigationBehavior) n11_1_2_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_2_result = n11_1_2_2_behavior.navigate(n11_1_2_2, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_2_2_result);
      // Runs zero times when the element has no description note, so nothing is written for it.
      for (int n11_1_2_2_i = 0; n11_1_2_2_i < n11_1_2_2_result.size(); n11_1_2_2_i++) {
        context.addContext(new IterationContext((IElement) n11_1_2_2_result.get(n11_1_2_2_i)));
        IElement i;
        i = (IElement) n11_1_2_2_result.get(n11_1_2_2_i);
        m11_1_2_2_1(i, n11_1_2_2_i, n11_1_2_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the content of one note as a Normal paragraph. "$Content" is taken from the note pushed
   * as the iteration context.
   */
  private void m11_1_2_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_2_1 = new NodeInstance();
      n11_1_2_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_2_1.setContext(activationContext);
      n11_1_2_2_1.setParameter("text", "$Content");
      n11_1_2_2_1.setParameter("paragraphStyle", "Normal");
      n11_1_2_2_1.setParameter("characterStyle", "None");
      // With removeEmptyParagraph false, a note with empty content still produces a paragraph.
      n11_1_2_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_2_1_behavior = (IProductionBehavior) n11_1_2_2_1.getNodeType().getNodeBehavior();
      n11_1_2_2_1_behavior.beginProduction(n11_1_2_2_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_2_1_behavior.endProduction(n11_1_2_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Empty Normal paragraph written between the description and the diagrams.
   */
  private void m11_1_2_3(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_3 = new NodeInstance();
      n11_1_2_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_3.setContext(activationContext);
      n11_1_2_3.setParameter("text", "");
      n11_1_2_3.setParameter("paragraphStyle", "Normal");
      n11_1_2_3.setParameter("characterStyle", "None");
      // Must stay false. With an empty text, allowing removal would drop the very paragraph this
      // node exists to write.
      n11_1_2_3.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_3_behavior = (IProductionBehavior) n11_1_2_3.getNodeType().getNodeBehavior();
      n11_1_2_3_behavior.beginProduction(n11_1_2_3, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_3_behavior.endProduction(n11_1_2_3, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Follows the "product" relation from the interaction to its diagrams. For each diagram, it
   * writes the diagram image and then the diagram's own description notes.
   */
  private void m11_1_2_4(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4 = new NodeInstance();
      n11_1_2_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      n11_1_2_4.setContext(activationContext);
      n11_1_2_4.setInputMetaclass(ICommunicationInteraction.class);
      // The output metaclass differs from the input, so the children of this node receive
      // diagrams, not interactions.
      n11_1_2_4.setOutputMetaclass(IAbstractDiagram.class);
      n11_1_2_4.setParameter("sort", false);
      n11_1_2_4.setParameter("outputStereotype", "None");
      n11_1_2_4.setParameter("relation", "product");
      n11_1_2_4.setParameter("sequenceMode", true);
      n11_1_2_4.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_2_4_behavior = (INavigationBehavior) n11_1_2_4.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_4_result = n11_1_2_4_behavior.navigate(n11_1_2_4, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_2_4_result);
      // Each diagram is pushed as the iteration context, so both m11_1_2_4_1 and m11_1_2_4_2 work
      // on the diagram rather than on the interaction.
      for (int n11_1_2_4_i = 0; n11_1_2_4_i < n11_1_2_4_result.size(); n11_1_2_4_i++) {
        context.addContext(new IterationContext((IElement) n11_1_2_4_result.get(n11_1_2_4_i)));
        IElement i;
        i = (IElement) n11_1_2_4_result.get(n11_1_2_4_i);
        m11_1_2_4_1(i, n11_1_2_4_i, n11_1_2_4_result.size(), context);
        m11_1_2_4_2(i, n11_1_2_4_i, n11_1_2_4_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Inserts the current diagram, captioned with its name, in the Normal paragraph style.
   */
  private void m11_1_2_4_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4_1 = new NodeInstance();
      n11_1_2_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
      n11_1_2_4_1.setContext(activationContext);
      n11_1_2_4_1.setParameter("paragraphStyle", "Normal");
      n11_1_2_4_1.setParameter("caption", "$Name");
      IProductionBehavior n11_1_2_4_1_behavior = (IProductionBehavior) n11_1_2_4_1.getNodeType().getNodeBehavior();
      n11_1_2_4_1_behavior.beginProduction(n11_1_2_4_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_4_1_behavior.endProduction(n11_1_2_4_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Description notes of the current diagram. The setup is the same as m11_1_2_2, but here the
   * target is a diagram.
   */
  private void m11_1_2_4_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4_2 = new NodeInstance();
      n11_1_2_4_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      n11_1_2_4_2.setContext(activationContext);
      n11_1_2_4_2.setInputMetaclass(IModelElement.class);
      n11_1_2_4_2.setOutputMetaclass(INote.class);
      n11_1_2_4_2.setParameter("noteName", "description");
      n11_1_2_4_2.setParameter("sort", false);
      n11_1_2_4_2.setParameter("sequenceMode", true);
      INavigationBehavior n11_1_2_4_2_behavior = (INavigationBehavior) n11_1_2_4_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_4_2_result = n11_1_2_4_2_behavior.navigate(n11_1_2_4_2, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_2_4_2_result);
      for (int n11_1_2_4_2_i = 0; n11_1_2_4_2_i < n11_1_2_4_2_result.size(); n11_1_2_4_2_i++) {
        context.addContext(new IterationContext((IElement) n11_1_2_4_2_result.get(n11_1_2_4_2_i)));
        IElement i;
        i = (IElement) n11_1_2_4_2_result.get(n11_1_2_4_2_i);
        m11_1_2_4_2_1(i, n11_1_2_4_2_i, n11_1_2_4_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the content of one diagram note as a Normal paragraph. Empty content is kept because
   * removeEmptyParagraph is false.
   */
  private void m11_1_2_4_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4_2_1 = new NodeInstance();
      n11_1_2_4_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_4_2_1.setContext(activationContext);
      n11_1_2_4_2_1.setParameter("text", "$Content");
      n11_1_2_4_2_1.setParameter("paragraphStyle", "Normal");
      n11_1_2_4_2_1.setParameter("characterStyle", "None");
      n11_1_2_4_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_4_2_1_behavior = (IProductionBehavior) n11_1_2_4_2_1.getNodeType().getNodeBehavior();
      n11_1_2_4_2_1_behavior.beginProduction(n11_1_2_4_2_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_4_2_1_behavior.endProduction(n11_1_2_4_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Same section layout as m11_1_2, but for IInteraction elements. It writes a heading,
   * description notes, a blank paragraph and diagrams for each interaction.
   */
  private void m11_1_3(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3 = new NodeInstance();
      n11_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
      n11_1_3.setContext(activationContext);
      // The input and output are both IInteraction, so this filter selects interactions among the
      // elements reached from target.
      n11_1_3.setInputMetaclass(IInteraction.class);
      n11_1_3.setOutputMetaclass(IInteraction.class);
      n11_1_3.setParameter("sort", false);
      n11_1_3.setParameter("nameFilter", "");
      n11_1_3.setParameter("sequenceMode", true);
      n11_1_3.setParameter("parentFilterStereotype", "None");
      n11_1_3.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_3_behavior = (INavigationBehavior) n11_1_3.getNodeType().getNodeBehavior();
      AbstractList n11_1_3_result = n11_1_3_behavior.navigate(n11_1_3, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_3_result);
      // Same loop contract as in m11_1_2: the children receive the index and the list size, and
      // the context is pushed before them and popped after them.
      for (int n11_1_3_i = 0; n11_1_3_i < n11_1_3_result.size(); n11_1_3_i++) {
        context.addContext(new IterationContext((IElement) n11_1_3_result.get(n11_1_3_i)));
        IElement i;
        i = (IElement) n11_1_3_result.get(n11_1_3_i);
        m11_1_3_1(i, n11_1_3_i, n11_1_3_result.size(), context);
        m11_1_3_2(i, n11_1_3_i, n11_1_3_result.size(), context);
        m11_1_3_3(i, n11_1_3_i, n11_1_3_result.size(), context);
        m11_1_3_4(i, n11_1_3_i, n11_1_3_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Heading for one interaction. It uses the "Soustitre" style, and its text begins "Interaction"
   * instead of "Interaction de communication".
   */
  private void m11_1_3_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_1 = new NodeInstance();
      n11_1_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_3_1.setContext(activationContext);
      n11_1_3_1.setParameter("text", "Interaction \"$Name\"");
      n11_1_3_1.setParameter("paragraphStyle", "Soustitre");
      n11_1_3_1.setParameter("characterStyle", "None");
      n11_1_3_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_3_1_behavior = (IProductionBehavior) n11_1_3_1.getNodeType().getNodeBehavior();
      n11_1_3_1_behavior.beginProduction(n11_1_3_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_1_behavior.endProduction(n11_1_3_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Description notes of the current interaction, each written by m11_1_3_2_1.
   */
  private void m11_1_3_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_2 = new NodeInstance();
      n11_1_3_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      n11_1_3_2.setContext(activationContext);
      n11_1_3_2.setInputMetaclass(IModelElement.class);
      n11_1_3_2.setOutputMetaclass(INote.class);
      n11_1_3_2.setParameter("noteName", "description");
      n11_1_3_2.setParameter("sort", false);
      n11_1_3_2.setParameter("sequenceMode", true);
      INavigationBehavior n11_1_3_2_behavior = (INavigationBehavior) n11_1_3_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_3_2_result = n11_1_3_2_behavior.navigate(n11_1_3_2, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_3_2_result);
      for (int n11_1_3_2_i = 0; n11_1_3_2_i < n11_1_3_2_result.size(); n11_1_3_2_i++) {
        context.addContext(new IterationContext((IElement) n11_1_3_2_result.get(n11_1_3_2_i)));
        IElement i;
        i = (IElement) n11_1_3_2_result.get(n11_1_3_2_i);
        m11_1_3_2_1(i, n11_1_3_2_i, n11_1_3_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the content of one interaction note as a Normal paragraph. Empty content is kept
   * because removeEmptyParagraph is false.
   */
  private void m11_1_3_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_2_1 = new NodeInstance();
      n11_1_3_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_3_2_1.setContext(activationContext);
      n11_1_3_2_1.setParameter("text", "$Content");
      n11_1_3_2_1.setParameter("paragraphStyle", "Normal");
      n11_1_3_2_1.setParameter("characterStyle", "None");
      n11_1_3_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_3_2_1_behavior = (IProductionBehavior) n11_1_3_2_1.getNodeType().getNodeBehavior();
      n11_1_3_2_1_behavior.beginProduction(n11_1_3_2_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_2_1_behavior.endProduction(n11_1_3_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Empty spacer paragraph between the interaction's description and its diagrams.
   */
  private void m11_1_3_3(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_3 = new NodeInstance();
      n11_1_3_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_3_3.setContext(activationContext);
      n11_1_3_3.setParameter("text", "");
      n11_1_3_3.setParameter("paragraphStyle", "Normal");
      n11_1_3_3.setParameter("characterStyle", "None");
      // Must stay false, or this empty paragraph could be removed.
      n11_1_3_3.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_3_3_behavior = (IProductionBehavior) n11_1_3_3.getNodeType().getNodeBehavior();
      n11_1_3_3_behavior.beginProduction(n11_1_3_3, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_3_behavior.endProduction(n11_1_3_3, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagrams produced by the current interaction, reached through the "product" relation. Unlike
   * m11_1_2_4, only the diagram image is written here, with no description block for each diagram.
   */
  private void m11_1_3_4(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_4 = new NodeInstance();
      n11_1_3_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      n11_1_3_4.setContext(activationContext);
      n11_1_3_4.setInputMetaclass(IInteraction.class);
      n11_1_3_4.setOutputMetaclass(IAbstractDiagram.class);
      n11_1_3_4.setParameter("sort", false);
      n11_1_3_4.setParameter("outputStereotype", "None");
      n11_1_3_4.setParameter("relation", "product");
      n11_1_3_4.setParameter("sequenceMode", true);
      n11_1_3_4.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_3_4_behavior = (INavigationBehavior) n11_1_3_4.getNodeType().getNodeBehavior();
      AbstractList n11_1_3_4_result = n11_1_3_4_behavior.navigate(n11_1_3_4, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_3_4_result);
      // A diagram-less interaction gives an empty list, so the loop writes nothing for it.
      for (int n11_1_3_4_i = 0; n11_1_3_4_i < n11_1_3_4_result.size(); n11_1_3_4_i++) {
        context.addContext(new IterationContext((IElement) n11_1_3_4_result.get(n11_1_3_4_i)));
        IElement i;
        i = (IElement) n11_1_3_4_result.get(n11_1_3_4_i);
        m11_1_3_4_1(i, n11_1_3_4_i, n11_1_3_4_result.size(), context);
        m11_1_3_4_2(i, n11_1_3_4_i, n11_1_3_4_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Inserts the current diagram, captioned with its name, in the Normal paragraph style.
   */
  private void m11_1_3_4_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_4_1 = new NodeInstance();
      n11_1_3_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
      n11_1_3_4_1.setContext(activationContext);
      n11_1_3_4_1.setParameter("paragraphStyle", "Normal");
      n11_1_3_4_1.setParameter("caption", "$Name");
      IProductionBehavior n11_1_3_4_1_behavior = (IProductionBehavior) n11_1_3_4_1.getNodeType().getNodeBehavior();
      n11_1_3_4_1_behavior.beginProduction(n11_1_3_4_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_4_1_behavior.endProduction(n11_1_3_4_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_4_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

	/**
	 * Edits paragraph section 11_1_3_4_2 in document.
	 *
	 */
	private void m11_1_3_4_2(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext) throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			// This node lists the notes named "description" on the selected element, in model
			// order because sort is false.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// The node type is resolved from the class name set above, and its behavior is cast to
			// INavigationBehavior. A production node type named here would fail the cast, which
			// ends up in the generic catch below.
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The navigation uses the caller's position and total, not its own, so the behavior
			// can see where the selected element sits in the enclosing sequence.
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			// filterNodoc runs on the navigated list before the loop, so the index and size passed
			// to children describe the filtered list. With 3 navigated notes of which 1 is
			// dropped, children see index 0 and 1 with a total of 2.
			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				// The loop pushes the current note onto the context stack before the child section
				// runs and pops it afterwards, so inside m11_1_3_4_2_1 the innermost context is
				// the element being rendered. Keep each addContext paired with exactly one
				// removeContext in the same iteration, or later siblings will see a stale element.
				m11_1_3_4_2_1(listContent.get(index),
						index, listContent.size(), parentContext);

				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested section is rethrown as is, so the report keeps
			// the id of the innermost failing section instead of this one.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged at debug level and wrapped with this section's id and
			// template name. Only its localized message is carried over, not the exception itself.
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_4_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_3_4_2_1 in document.
	 *
	 */
	private void m11_1_3_4_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// With removeEmptyParagraph false, the paragraph is still written when $Content
			// resolves to an empty value.
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction and endProduction must run in this order on the same nodeInstance
			// and parentContext. The production count is raised only when endProduction returns
			// true, so a call that produces nothing leaves the count unchanged.
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_4_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4 in document.
	 *
	 */
	private void m11_1_4(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|MachinesÉtats (Séquence) */
			nodeInstance = new NodeInstance();
			// A filter node whose input and output are both IStateMachine. The empty nameFilter
			// and "None" stereotypes are passed as given to the filter behavior.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IStateMachine.class);
			nodeInstance.setOutputMetaclass(IStateMachine.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				// For each state machine, the four subsections run in a fixed order: title,
				// description notes, an empty paragraph, then diagrams. Reordering these calls
				// reorders the generated document.
				m11_1_4_1(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_2(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_3(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_4(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_1 in document.
	 *
	 */
	private void m11_1_4_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : Machine à états "$Name" */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			// The escaped quotes put the state machine name between double quotes in the title,
			// for example Machine à états "Door" when $Name is Door.
			nodeInstance.setParameter("text", "Machine à états \"$Name\"");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_2 in document.
	 *
	 */
	private void m11_1_4_2(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m11_1_4_2_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_2_1 in document.
	 *
	 */
	private void m11_1_4_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_3 in document.
	 *
	 */
	private void m11_1_4_3(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : vide*/
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			// An empty text with removeEmptyParagraph false writes a blank Normal paragraph that
			// separates the description from the diagrams.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_3", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_4 in document.
	 *
	 */
	private void m11_1_4_4(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Diagrams[@outgoing="product"] (Séquence) */
			nodeInstance = new NodeInstance();
			// Smart navigation follows the "product" relation from the state machine to its
			// diagrams, typed as IAbstractDiagram.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IStateMachine.class);
			nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				// For each diagram, the picture with its caption comes before that diagram's own
				// description notes.
				m11_1_4_4_1(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_4_2(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_4_1 in document.
	 *
	 */
	private void m11_1_4_4_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */


			/* Production : $Name */
			nodeInstance = new NodeInstance();
			// The diagram node takes only a paragraph style and a caption. $Name becomes the
			// caption of the current diagram.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "$Name");

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_4_2 in document.
	 *
	 */
	private void m11_1_4_4_2(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m11_1_4_4_2_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_4_2_1 in document.
	 *
	 */
	private void m11_1_4_4_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 12 in document.
	 *
	 */
	private void m12(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		// Section 12 has no node of its own. It runs 12_1 then 12_2 on the same element and
		// position, so the description notes come before the external documents.
		try {
			/* Sous-paragraphes */

			/* Paragraphe */
			m12_1(selectedElement, currentIndex, totalElements, parentContext);

			/* Paragraphe */
			m12_2(selectedElement, currentIndex, totalElements, parentContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 12_1 in document.
	 *
	 */
	private void m12_1(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m12_1_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 12_1_1 in document.
	 *
	 */
	private void m12_1_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			// Unlike the other content paragraphs, this one uses the "Texte" paragraph style and
			// the "Policepardfaut" character style. These names must exist in the output
			// document's styles.
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 12_2 in document.
	 *
	 */
	private void m12_2(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|ExternesDocuments (Séquence) */
			nodeInstance = new NodeInstance();
			// External documents are selected by the name "description", the same name used for
			// the notes in 12_1.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "description");
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m12_2_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 12_2_1 in document.
	 *
	 */
	private void m12_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Document externe */
			nodeInstance = new NodeInstance();
			// The external document node is given no parameters. Its content comes only from the
			// element pushed on the context stack by m12_2.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");

			nodeInstance.setContext(activationContext);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}
}
