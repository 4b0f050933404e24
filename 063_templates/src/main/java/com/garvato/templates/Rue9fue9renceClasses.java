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
}
