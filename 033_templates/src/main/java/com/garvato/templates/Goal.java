/*
 * Produces a goal-analysis document by building a fixed tree of publishing nodes and running it
 * over the model elements the caller selected. activate stores the output settings on one shared
 * ActivationContext, begins a root node for each selected element and passes the element down a
 * chain of private write methods. Each write method does one of two things. It either navigates
 * from its input element to a list of related elements, removes the ones stereotyped nodoc and
 * loops over the rest, or it builds one document node and nests its children between that node's
 * beginProduction and endProduction calls. Loops push an IterationContext for the current element
 * before descending and pop it afterwards, every endProduction that returns true raises the shared
 * production count, and any failure that is not already a TemplateNodeException is rewrapped with
 * a path-like code naming the method it came from.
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
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class Goal implements ITemplate
{

	/**
	 * Shared by every node this template builds. The constructor fills it with the ten document
	 * parameters, and activate sets the target format, mode, content and revisions on it. Each
	 * write method passes it to setContext and increments its production count when a node's
	 * endProduction returns true. No code in this class creates a new one or clears it between
	 * runs, so repeated activate calls on one instance keep working on the same object.
	 */
	private ActivationContext activationContext;
	/**
	 * Fetched once in the constructor from the publisher's logger singleton. activate uses it for
	 * its start and completion info lines, and every catch block uses it to log the original
	 * exception at debug level before rewrapping it.
	 */
	private Logger logger;

	//--------------------------------------------------------
	// Registers all node types used by this template
	//--------------------------------------------------------

	private void loadAllNodes()
	{
		// Registers eighteen node types with the process-wide NodeManager singleton, each wrapped
		// in its own NodeInstance. Every write method below names its node type only through
		// setNodeTypeClass with a canonical class name, and then asks that instance for its type
		// and behavior. The constructor therefore calls this before it builds anything else.
		NodeManager nodeManager = NodeManager.getInstance();
		// The types are gathered into a list first and registered in one loop, so registration
		// follows the order of the add calls.
		AbstractList<INodeType> nodes = new ArrayList<INodeType>();

		nodes.add(new RootType());
		nodes.add(new ReferenceType());
		nodes.add(new TableCellType());
		nodes.add(new SmartFinderType());
		nodes.add(new TableType());
		nodes.add(new DiagramType());
		nodes.add(new ParagraphType());
		nodes.add(new DummyNodeType());
		nodes.add(new ProcedureType());
		nodes.add(new SmartNavigationType());
		nodes.add(new ExternDocumentNavigationType());
		nodes.add(new ExternDocumentType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new SectionType());
		nodes.add(new NoteNavigationType());
		nodes.add(new NodeCallType());
		nodes.add(new FilterType());
		nodes.add(new CharacterType());

		// Each registration gets a fresh NodeInstance built around the type object created just
		// above.
		for (INodeType nodeType : nodes)
			nodeManager.registerNode(new NodeInstance(nodeType));
	}

	//----------------------------------------------------------------------------
	// Removes the elements stereotyped "nodoc" from the list
	//----------------------------------------------------------------------------

	protected void filterNodoc(AbstractList<IElement> elements)
	{
		// Removes, in place, every element stereotyped nodoc from a navigation result, before the
		// caller's loop reads the list size. The loop walks a snapshot copy, so removing entries
		// from the original list cannot disturb the iteration. Example: for [A(nodoc), B,
		// A(nodoc)], the first A removes the first equal entry, leaving [B, A]; B stays; the
		// second A then removes the remaining one, leaving [B]. Because callers filter before they
		// loop, the indices and counts they pass down already skip the removed entries.
		for (IElement elt: new ArrayList<IElement>(elements))
		{
			// Only an IModelElement can be checked for the stereotype, so any other kind of
			// IElement is always kept. remove(Object) drops only the first equal entry, which is
			// why each duplicate in the copy triggers its own removal.
			if (elt instanceof IModelElement && ((IModelElement)elt).isStereotyped("nodoc"))
				elements.remove(elt);
		}
	}

	//--------------
	// Template body
	//--------------

	public Goal()
	{
		// The constructor registers the node types first, then takes the logger, then creates the
		// shared activation context and declares the ten document parameters that getParameter and
		// getParameters expose.
		super();
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();

		activationContext = new ActivationContext();
		// Each TemplateParameter is given a name, a description and a default value, in that
		// order. The first argument is the key that getParameter looks up, so renaming it changes
		// what callers must ask for.
		activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
		activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
		activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
		activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
		activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
		activationContext.addParameter(new TemplateParameter("Company","Document company","Garvato"));
		activationContext.addParameter(new TemplateParameter("Address","Document address",""));
		activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
		// The table-of-contents depth default is stored as the string "3", not a number, like
		// every other parameter value here.
		activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));
	}

	/**
	 * Lookup is delegated to the activation context, so it finds the parameters declared in the
	 * constructor. What comes back for a name never declared is decided by ActivationContext, not
	 * here.
	 */
	@Override
	public TemplateParameter getParameter(String paramName)
	{
		return activationContext.getParameter(paramName);
	}

	/**
	 * Returns whatever list the activation context gives back, which holds the ten declared
	 * parameters in declaration order unless the context adds others.
	 */
	@Override
	public AbstractList<TemplateParameter> getParameters()
	{
		return activationContext.getParameters();
	}

	/**
	 * Builds a five-line text by concatenation, using bare \r as the line break and an empty line
	 * before the last sentence. The same wording is passed to the root node's description
	 * parameter in activate, but there with \r\n breaks, so the two copies must be edited together
	 * to stay alike.
	 */
	@Override
	public String getTemplateDescription()
	{
		String description = "";
		description += "Purpose: Goal analysis.\r";
		description += "Applies to: Goal containers\r";
		description += "When: At the beginning of a project.\r";
		description += "\r";
		description += "Documents goals.";

		return description;
	}

	@Override
	public String getTemplateName()
	{
		// A fixed name. Every TemplateNodeException thrown in this class passes the same literal
		// text as its second argument rather than calling this method.
		return "Goal";
	}

	/**
	 * Entry point of a generation run. It copies the target format, mode, document content and
	 * revisions onto the shared context, configures a root node with its metadata and the caller's
	 * file names, then begins the root once per selected element and writes that element's goal
	 * containers. The root is ended once, after the loop. The method returns true whenever nothing
	 * was thrown; every failure leaves as a TemplateNodeException, either passed through from a
	 * deeper method or wrapped here with code 1.
	 */
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> elements, GenerationMode mode,
			Target target, int headerStringIndex, AbstractList<DocumentContent> parameters, AbstractList<Revision> revisions)
					throws TemplateNodeException, FormatNotImplementedException
	{
		// The start time comes from Calendar at info level. The matching completion line is logged
		// only when no exception escapes the try block.
		logger.info("Goal activated at " + Calendar.getInstance().getTime());
		try
		{
			// These settings must be on the shared context before any node is built, because every
			// node below receives this same context through setContext.
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(parameters);
			activationContext.setRevisions(revisions);

			// Root node definition
			NodeInstance nodeRoot = new NodeInstance();
			// The root's type is named by canonical class name, so RootType has to be among the
			// types registered in loadAllNodes.
			nodeRoot.setNodeTypeClass(RootType.class.getCanonicalName());
			nodeRoot.setContext(activationContext);
			nodeRoot.setParameter("releaseNotes", "");
			// The creation and modification stamps are fixed text handed to the root as
			// parameters, not read from the clock.
			nodeRoot.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			nodeRoot.setParameter("description", "Purpose: Goal analysis.\r\nApplies to: Goal containers\r\nWhen: At the beginning of a project.\r\n\r\nDocuments goals.");
			// This long text goes to the root as an opaque string under the templateparameters
			// key. Nothing in this class reads or parses it.
			nodeRoot.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			nodeRoot.setParameter("modificationDate", "Wed May 18 10:47:10 CEST 2011");
			nodeRoot.setParameter("baseFile", "");
			nodeRoot.setParameter("targetFile", "");
			nodeRoot.setParameter("version", "1.0.0");
			// The caller's target and base file names are assigned after the empty entries for the
			// same two keys, so these are the last values set for them.
			nodeRoot.setParameter("targetFile", targetFile);
			nodeRoot.setParameter("baseFile", baseFile);

			// The size is read once and passed as the count to every root beginProduction; three
			// selected elements, for example, give indices 0, 1 and 2, each with count 3.
			int selectionSize = elements.size();
			// The behavior is cast to RootBehavior because this method drives the root directly.
			// The cast relies on RootType supplying that behavior class.
			RootBehavior nodeRootBehavior = (RootBehavior) nodeRoot.getNodeType().getNodeBehavior();	
			for (int i=0;i<selectionSize;++i)
			{
				// This context is not pushed onto any parent with addContext. It is the bottom of
				// the stack that every nested loop below pushes onto and pops from while writing
				// this element.
				IterationContext iContext = new IterationContext(elements.get(i));

				// Writing for current selection
				IElement currentElement = elements.get(i);
				// The caller's headerStringIndex becomes the titleLevel parameter. It is set
				// before the root begins, so the context is ready when every descendant receives
				// it.
				iContext.setParameter("titleLevel", headerStringIndex);
				// Begun once for each selected element, with that element's position and the
				// selection size, before the element's containers are written.
				nodeRootBehavior.beginProduction(nodeRoot, currentElement, i, selectionSize, iContext);

				// Container
				writeContainer(currentElement, i, selectionSize, iContext);
			}

			// Runs once after the loop, even when the selection is empty, and gets null instead of
			// an iteration context because no element is current any more. A true result counts as
			// one more production on the shared context.
			if (nodeRootBehavior.endProduction(nodeRoot, null))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			// The exception already carries the code of the deeper method that failed, so it is
			// rethrown unchanged rather than being rewrapped with code 1.
			throw e;
		}
		catch (Exception ex)
		{
			// Any other failure is logged at debug level and replaced by a TemplateNodeException
			// with code 1, the template name and the original localized message; only that message
			// travels with the new exception.
			logger.debug(ex);
			throw new TemplateNodeException("1","Goal",ex.getLocalizedMessage());
		}

		logger.info("Goal completed at" + Calendar.getInstance().getTime());
		// Success is signalled only by returning; the method has no path that returns false.
		return true;
	}

	/**
	 * A wrapper that only delegates to writeContainerChildren. It shares code 1 with activate,
	 * while its child uses 1_1, so a wrapped failure coded 1 was raised either here or directly in
	 * activate.
	 */
	private void writeContainer(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			writeContainerChildren(input, index, count, context);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Runs a filter node over the selected element so that only goal containers pass, drops nodoc
	 * results, and then, for each container in turn, writes the container's own section, one
	 * section per sub container and finally the goal index. That order fixes the layout of the
	 * document: a container's goals come first, then its sub containers, and the index closes the
	 * block for that container.
	 */
	private void writeContainerChildren(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeFilter = new NodeInstance();
			nodeFilter.setNodeTypeClass(FilterType.class.getCanonicalName());
			nodeFilter.setContext(activationContext);
			// The filter takes requirement containers in and out, requires the goal_container
			// stereotype on its input, applies no parent stereotype condition, does not sort and
			// runs in sequence mode.
			nodeFilter.setInputMetaclass(IRequirementContainer.class);
			nodeFilter.setOutputMetaclass(IRequirementContainer.class);
			nodeFilter.setParameter("sort", false);
			nodeFilter.setParameter("nameFilter", "");
			nodeFilter.setParameter("sequenceMode", true);
			nodeFilter.setParameter("parentFilterStereotype", "None");
			nodeFilter.setParameter("inputStereotype", "goal_container");

			// The filter is run through INavigationBehavior.navigate, the same way the finders and
			// navigations are. An empty result skips the loop below, so nothing at all is written
			// for that selection.
			AbstractList<IElement> elementsfilter = ((INavigationBehavior)nodeFilter.getNodeType().getNodeBehavior()).navigate(nodeFilter, input, index, count, context);

			// Filtering before the loop keeps the index and count honest. A result of [A,
			// B(nodoc), C] becomes [A, C], so C is written with index 1 and count 2.
			filterNodoc(elementsfilter);
			
			for (int i=0;i<elementsfilter.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsfilter.get(i));
				// Pushes the current container onto the caller's context. The three writers below
				// all receive that outer context, which now holds this entry, and removeContext
				// pops it after the last of them, so each push has one matching pop per iteration.
				context.addContext(iContext);

				// Container section
				IElement inputcontainersection = elementsfilter.get(i);
				// Each writer gets this loop's index and the filtered list size, not the index and
				// count of the selected element.
				writeContainerSection(inputcontainersection, i, elementsfilter.size(), context);

				// Sub containers
				IElement inputsubcontainers = elementsfilter.get(i);
				// Sub containers are written after the container's own section and before its
				// index, so their sections appear between the two.
				writeSubContainers(inputsubcontainers, i, elementsfilter.size(), context);

				// Container index section
				IElement inputcontainerindexsection = elementsfilter.get(i);
				// The index comes last, so it follows the sections of both the container and all
				// its sub containers.
				writeContainerIndexSection(inputcontainerindexsection, i, elementsfilter.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			// Code 1_1 extends its caller's code 1. Every method below follows the same rule,
			// adding one segment per level of nesting, so a code can be traced back through the
			// call chain.
			throw new TemplateNodeException("1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds requirement containers stereotyped goal_container, starting from the given container,
	 * and writes only a container section for each one found. This method does not call itself and
	 * writes no index, so how deep the nesting goes depends only on what the finder returns, and
	 * the found containers' goals appear only in the index of the top container.
	 */
	private void writeSubContainers(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartFinder = new NodeInstance();
			nodeSmartFinder.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
			nodeSmartFinder.setContext(activationContext);
			nodeSmartFinder.setInputMetaclass(IRequirementContainer.class);
			// Input and output are both requirement containers. The output must carry
			// goal_container, no input or parent stereotype is required, and results stay in
			// navigation order.
			nodeSmartFinder.setOutputMetaclass(IRequirementContainer.class);
			nodeSmartFinder.setParameter("sort", false);
			nodeSmartFinder.setParameter("outputStereotype", "goal_container");
			nodeSmartFinder.setParameter("sequenceMode", true);
			nodeSmartFinder.setParameter("parentFilterStereotype", "None");
			nodeSmartFinder.setParameter("inputStereotype", "None");

			// The finder behavior is reached through the INavigationBehavior cast; the list it
			// returns is what filterNodoc then trims in place.
			AbstractList<IElement> elementssmartfinder = ((INavigationBehavior)nodeSmartFinder.getNodeType().getNodeBehavior()).navigate(nodeSmartFinder, input, index, count, context);

			filterNodoc(elementssmartfinder);
			
			for (int i=0;i<elementssmartfinder.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartfinder.get(i));
				context.addContext(iContext);

				// Container section
				IElement inputcontainersection = elementssmartfinder.get(i);
				// Each found container gets exactly the same section layout, a Description part
				// and a List of goals part, as the top container.
				writeContainerSection(inputcontainersection, i, elementssmartfinder.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			// Code 1_1_2 places this method under writeContainerChildren (1_1).
			throw new TemplateNodeException("1_1_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens an "Index of goals" section on a new page at the Titre n level, with numbering and no
	 * icon. Inside it, the method writes a fixed introduction paragraph and then one entry per
	 * goal. removeEmptySection is true for this section, as it is for every section in this class.
	 */
	private void writeContainerIndexSection(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSection = new NodeInstance();
			nodeSection.setNodeTypeClass(SectionType.class.getCanonicalName());
			nodeSection.setContext(activationContext);
			nodeSection.setParameter("startOnNewPage", true);
			nodeSection.setParameter("text", "Index of goals");
			nodeSection.setParameter("removeEmptySection", true);
			nodeSection.setParameter("sectionStyle", "Titre n");
			nodeSection.setParameter("numbering", true);
			nodeSection.setParameter("showIcon", false);
			nodeSection.setParameter("alternativeText", "");

			// Each production method follows the same pattern: begin the node, write the children
			// while it is open, then end it. Children written after endProduction would land
			// outside the section.
			IProductionBehavior nodeSectionBehavior = ((IProductionBehavior)nodeSection.getNodeType().getNodeBehavior());	
			nodeSectionBehavior.beginProduction(nodeSection, input, index, count, context);

			// Container index intro
			IElement inputcontainerindexintro = input ;
			// The introduction and the goal entries receive the same element, index and count as
			// the section that encloses them.
			writeContainerIndexIntro(inputcontainerindexintro, index, count, context);

			// Container index goals
			IElement inputcontainerindexgoals = input ;
			writeContainerIndexGoals(inputcontainerindexgoals, index, count, context);

			// The section is counted only when its endProduction returns true; children that
			// produced output have already been counted separately.
			if (nodeSectionBehavior.endProduction(nodeSection, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single paragraph of fixed English text in the Texte style with the Policepardfaut
	 * character style. It has no children, and removeEmptyParagraph is false.
	 */
	private void writeContainerIndexIntro(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			// The text promises an alphabetical index with a link per goal. The sort flag in
			// writeContainerIndexGoals and the bookmarked goal titles plus Reference entries below
			// are what that promise relies on.
			nodeParagraph.setParameter("text", "This section provides an alphabetical index of goals described in the previous sections of this document. Each goal is provided as a direct link to its detailed description.");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds every requirement stereotyped goal under the container and writes one index entry for
	 * each one that survives nodoc filtering.
	 */
	private void writeContainerIndexGoals(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartFinder = new NodeInstance();
			nodeSmartFinder.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
			nodeSmartFinder.setContext(activationContext);
			nodeSmartFinder.setInputMetaclass(IRequirementContainer.class);
			nodeSmartFinder.setOutputMetaclass(IRequirement.class);
			// This is the only navigation in the class with sort set to true; every other list is
			// left in navigation order, including the goal list in the container sections.
			nodeSmartFinder.setParameter("sort", true);
			nodeSmartFinder.setParameter("outputStereotype", "goal");
			nodeSmartFinder.setParameter("sequenceMode", true);
			nodeSmartFinder.setParameter("parentFilterStereotype", "None");
			nodeSmartFinder.setParameter("inputStereotype", "None");

			// Requirement containers go in and requirements come out, so the entries are goals,
			// not sub containers.
			AbstractList<IElement> elementssmartfinder = ((INavigationBehavior)nodeSmartFinder.getNodeType().getNodeBehavior()).navigate(nodeSmartFinder, input, index, count, context);

			filterNodoc(elementssmartfinder);
			
			for (int i=0;i<elementssmartfinder.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartfinder.get(i));
				context.addContext(iContext);

				// Container index entry
				IElement inputcontainerindexentry = elementssmartfinder.get(i);
				// Each entry receives its position among the filtered goals, for example index 4
				// of count 5 for the last of five.
				writeContainerIndexEntry(inputcontainerindexentry, i, elementssmartfinder.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens one paragraph per goal in the Sansinterligne style, with empty text of its own, and
	 * puts the goal's reference inside it.
	 */
	private void writeContainerIndexEntry(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			// The paragraph's own text is empty; the visible content comes from the reference node
			// written inside it.
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Sansinterligne");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Container index entry name
			IElement inputcontainerindexentryname = input ;
			writeContainerIndexEntryName(inputcontainerindexentryname, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a Reference node whose text is the $Name token for the current goal. The goal title
	 * paragraphs are the only nodes in this class built with setBookmark(true), which ties these
	 * references to the goal titles in the list sections.
	 */
	private void writeContainerIndexEntryName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeReference = new NodeInstance();
			nodeReference.setNodeTypeClass(ReferenceType.class.getCanonicalName());
			nodeReference.setContext(activationContext);
			nodeReference.setParameter("text", "$Name");

			IProductionBehavior nodeReferenceBehavior = ((IProductionBehavior)nodeReference.getNodeType().getNodeBehavior());	
			nodeReferenceBehavior.beginProduction(nodeReference, input, index, count, context);

			if (nodeReferenceBehavior.endProduction(nodeReference, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_2_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A wrapper that only delegates to writeContainerSectionBody. It starts the code family 2,
	 * which every description and goal-list method below extends.
	 */
	private void writeContainerSection(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			writeContainerSectionBody(input, index, count, context);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered section on a new page whose heading text is the $Name token of the
	 * container, at the Titre n level. Inside it, the method writes the Description subsection and
	 * then the List of goals subsection, in that order.
	 */
	private void writeContainerSectionBody(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSection = new NodeInstance();
			nodeSection.setNodeTypeClass(SectionType.class.getCanonicalName());
			nodeSection.setContext(activationContext);
			nodeSection.setParameter("startOnNewPage", true);
			nodeSection.setParameter("text", "$Name");
			nodeSection.setParameter("removeEmptySection", true);
			nodeSection.setParameter("sectionStyle", "Titre n");
			nodeSection.setParameter("numbering", true);
			nodeSection.setParameter("showIcon", false);
			nodeSection.setParameter("alternativeText", "");

			IProductionBehavior nodeSectionBehavior = ((IProductionBehavior)nodeSection.getNodeType().getNodeBehavior());	
			// Both subsections are written while this section is open, so they nest under the
			// container heading.
			nodeSectionBehavior.beginProduction(nodeSection, input, index, count, context);

			// Description section
			IElement inputdescriptionsection = input ;
			writeDescriptionSection(inputdescriptionsection, index, count, context);

			// Goal list section
			IElement inputgoallistsection = input ;
			writeGoalListSection(inputgoallistsection, index, count, context);

			if (nodeSectionBehavior.endProduction(nodeSection, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a "Description" subsection at the Titre n+1 level without a page break. Inside it, the
	 * method writes the container's text, its description notes, its extern documents and its
	 * diagrams, in that fixed order. removeEmptySection is true here as well.
	 */
	private void writeDescriptionSection(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSection = new NodeInstance();
			nodeSection.setNodeTypeClass(SectionType.class.getCanonicalName());
			nodeSection.setContext(activationContext);
			nodeSection.setParameter("startOnNewPage", false);
			nodeSection.setParameter("text", "Description");
			nodeSection.setParameter("removeEmptySection", true);
			nodeSection.setParameter("sectionStyle", "Titre n+1");
			nodeSection.setParameter("numbering", true);
			nodeSection.setParameter("showIcon", false);
			nodeSection.setParameter("alternativeText", "");

			IProductionBehavior nodeSectionBehavior = ((IProductionBehavior)nodeSection.getNodeType().getNodeBehavior());	
			nodeSectionBehavior.beginProduction(nodeSection, input, index, count, context);

			// Description text
			IElement inputdescriptiontext = input ;
			// Text comes first, then notes, extern documents and diagrams. Reordering these calls
			// reorders the subsection's content.
			writeDescriptionText(inputdescriptiontext, index, count, context);

			// Description notes
			IElement inputdescriptionnotes = input ;
			writeDescriptionNotes(inputdescriptionnotes, index, count, context);

			// Description extern documents
			IElement inputdescriptionexterndocuments = input ;
			writeDescriptionExternDocuments(inputdescriptionexterndocuments, index, count, context);

			// Description diagrams
			IElement inputdescriptiondiagrams = input ;
			writeDescriptionDiagrams(inputdescriptiondiagrams, index, count, context);

			if (nodeSectionBehavior.endProduction(nodeSection, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes one paragraph whose text is the $Text token of the container, in the Texte style.
	 * removeEmptyParagraph is false, unlike the relation paragraphs further down.
	 */
	private void writeDescriptionText(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Text");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the element to its notes named description, with IModelElement as the input
	 * type and INote as the output. Each surviving note then gets one content paragraph, while the
	 * note's iteration context is pushed.
	 */
	private void writeDescriptionNotes(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeNoteNavigation = new NodeInstance();
			nodeNoteNavigation.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
			nodeNoteNavigation.setContext(activationContext);
			nodeNoteNavigation.setInputMetaclass(IModelElement.class);
			nodeNoteNavigation.setOutputMetaclass(INote.class);
			// The note name description selects which notes are returned. The same name is used
			// for the goal and diagram notes below.
			nodeNoteNavigation.setParameter("noteName", "description");
			nodeNoteNavigation.setParameter("sort", false);
			nodeNoteNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsnotenavigation = ((INavigationBehavior)nodeNoteNavigation.getNodeType().getNodeBehavior()).navigate(nodeNoteNavigation, input, index, count, context);

			filterNodoc(elementsnotenavigation);
			
			for (int i=0;i<elementsnotenavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsnotenavigation.get(i));
				context.addContext(iContext);

				// Description note content
				IElement inputdescriptionnotecontent = elementsnotenavigation.get(i);
				// The note itself is passed as the input, so the $Content token in the paragraph
				// below is written for the note, not for the container.
				writeDescriptionNoteContent(inputdescriptionnotecontent, i, elementsnotenavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's $Content token as a Texte paragraph. It has no children and
	 * removeEmptyParagraph is false.
	 */
	private void writeDescriptionNoteContent(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Content");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the requirement container to its extern documents named description and
	 * writes an extern document node for each one that is not stereotyped nodoc.
	 */
	private void writeDescriptionExternDocuments(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeExternDocumentNavigation = new NodeInstance();
			nodeExternDocumentNavigation.setNodeTypeClass(ExternDocumentNavigationType.class.getCanonicalName());
			nodeExternDocumentNavigation.setContext(activationContext);
			// The input type here is the requirement container, whereas the goal-level variants
			// below use IRequirement as input.
			nodeExternDocumentNavigation.setInputMetaclass(IRequirementContainer.class);
			nodeExternDocumentNavigation.setOutputMetaclass(IExternDocument.class);
			nodeExternDocumentNavigation.setParameter("sort", false);
			nodeExternDocumentNavigation.setParameter("externDocName", "description");
			nodeExternDocumentNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsexterndocumentnavigation = ((INavigationBehavior)nodeExternDocumentNavigation.getNodeType().getNodeBehavior()).navigate(nodeExternDocumentNavigation, input, index, count, context);

			filterNodoc(elementsexterndocumentnavigation);
			
			for (int i=0;i<elementsexterndocumentnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsexterndocumentnavigation.get(i));
				context.addContext(iContext);

				// Description extern document
				IElement inputdescriptionexterndocument = elementsexterndocumentnavigation.get(i);
				writeDescriptionExternDocument(inputdescriptionexterndocument, i, elementsexterndocumentnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Builds an extern document node with no parameters besides the shared context. What it writes
	 * is left entirely to ExternDocumentType's behavior, with the document as its input element.
	 */
	private void writeDescriptionExternDocument(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeExternDocument = new NodeInstance();
			nodeExternDocument.setNodeTypeClass(ExternDocumentType.class.getCanonicalName());
			nodeExternDocument.setContext(activationContext);

			IProductionBehavior nodeExternDocumentBehavior = ((IProductionBehavior)nodeExternDocument.getNodeType().getNodeBehavior());	
			nodeExternDocumentBehavior.beginProduction(nodeExternDocument, input, index, count, context);

			if (nodeExternDocumentBehavior.endProduction(nodeExternDocument, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_3_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the product relation from the container to static diagrams stereotyped goal_diagram.
	 * For each diagram it writes the diagram itself, its description notes and an empty spacer
	 * paragraph, in that order.
	 */
	private void writeDescriptionDiagrams(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirementContainer.class);
			nodeSmartNavigation.setOutputMetaclass(IStaticDiagram.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "goal_diagram");
			// The relation product and the goal_diagram output stereotype are what pick out the
			// diagrams; input stereotype None puts no condition on the container.
			nodeSmartNavigation.setParameter("relation", "product");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Description diagram
				IElement inputdescriptiondiagram = elementssmartnavigation.get(i);
				// The diagram comes first, its notes follow, and the spacer closes the group, so
				// the notes sit under the diagram they belong to.
				writeDescriptionDiagram(inputdescriptiondiagram, i, elementssmartnavigation.size(), context);

				// Description diagram notes
				IElement inputdescriptiondiagramnotes = elementssmartnavigation.get(i);
				writeDescriptionDiagramNotes(inputdescriptiondiagramnotes, i, elementssmartnavigation.size(), context);

				// Description diagram spacer
				IElement inputdescriptiondiagramspacer = elementssmartnavigation.get(i);
				writeDescriptionDiagramSpacer(inputdescriptiondiagramspacer, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a diagram node in the Texte paragraph style, with the $Name token of the diagram as
	 * its caption.
	 */
	private void writeDescriptionDiagram(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeDiagram = new NodeInstance();
			nodeDiagram.setNodeTypeClass(DiagramType.class.getCanonicalName());
			nodeDiagram.setContext(activationContext);
			nodeDiagram.setParameter("paragraphStyle", "Texte");
			nodeDiagram.setParameter("caption", "$Name");

			IProductionBehavior nodeDiagramBehavior = ((IProductionBehavior)nodeDiagram.getNodeType().getNodeBehavior());	
			nodeDiagramBehavior.beginProduction(nodeDiagram, input, index, count, context);

			if (nodeDiagramBehavior.endProduction(nodeDiagram, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * The same note navigation as for the container, but with the diagram as input, so only the
	 * diagram's own description notes are written here.
	 */
	private void writeDescriptionDiagramNotes(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeNoteNavigation = new NodeInstance();
			nodeNoteNavigation.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
			nodeNoteNavigation.setContext(activationContext);
			nodeNoteNavigation.setInputMetaclass(IModelElement.class);
			nodeNoteNavigation.setOutputMetaclass(INote.class);
			nodeNoteNavigation.setParameter("noteName", "description");
			nodeNoteNavigation.setParameter("sort", false);
			nodeNoteNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsnotenavigation = ((INavigationBehavior)nodeNoteNavigation.getNodeType().getNodeBehavior()).navigate(nodeNoteNavigation, input, index, count, context);

			filterNodoc(elementsnotenavigation);
			
			for (int i=0;i<elementsnotenavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsnotenavigation.get(i));
				context.addContext(iContext);

				// Description diagram note content
				IElement inputdescriptiondiagramnotecontent = elementsnotenavigation.get(i);
				// Each diagram note is written with its own index and the filtered note count.
				writeDescriptionDiagramNoteContent(inputdescriptiondiagramnotecontent, i, elementsnotenavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram note's $Content token as a Texte paragraph. This is the same setup as the
	 * container note content, under a different error code.
	 */
	private void writeDescriptionDiagramNoteContent(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Content");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * An empty Normal paragraph with character style None and removeEmptyParagraph false, which
	 * keeps a blank paragraph after each diagram group.
	 */
	private void writeDescriptionDiagramSpacer(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Normal");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a "List of goals" subsection without a page break at the Titre n level, unlike the
	 * Description subsection at Titre n+1, and writes the container's goals inside it.
	 */
	private void writeGoalListSection(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSection = new NodeInstance();
			nodeSection.setNodeTypeClass(SectionType.class.getCanonicalName());
			nodeSection.setContext(activationContext);
			nodeSection.setParameter("startOnNewPage", false);
			nodeSection.setParameter("text", "List of goals");
			nodeSection.setParameter("removeEmptySection", true);
			nodeSection.setParameter("sectionStyle", "Titre n");
			nodeSection.setParameter("numbering", true);
			nodeSection.setParameter("showIcon", false);
			nodeSection.setParameter("alternativeText", "");

			IProductionBehavior nodeSectionBehavior = ((IProductionBehavior)nodeSection.getNodeType().getNodeBehavior());	
			nodeSectionBehavior.beginProduction(nodeSection, input, index, count, context);

			// Goal list goals
			IElement inputgoallistgoals = input ;
			// The goals are written inside this section, so removeEmptySection is applied to the
			// section once its content is known.
			writeGoalListGoals(inputgoallistgoals, index, count, context);

			if (nodeSectionBehavior.endProduction(nodeSection, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Owned relation from the container to requirements stereotyped goal, unsorted, so
	 * goals appear in navigation order here while the index lists them sorted. For each goal,
	 * eight writers run in a fixed order: title, relations, text, notes, extern documents by
	 * description, extern documents by goal name, diagrams and properties.
	 */
	private void writeGoalListGoals(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirementContainer.class);
			nodeSmartNavigation.setOutputMetaclass(IRequirement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "goal");
			// This relation is Owned, with a capital letter; the diagram navigations use product,
			// and the relation values are passed exactly as written.
			nodeSmartNavigation.setParameter("relation", "Owned");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				// The goal's context stays pushed while all eight writers run, and is popped once
				// after the properties table.
				context.addContext(iContext);

				// Goal title
				IElement inputgoaltitle = elementssmartnavigation.get(i);
				writeGoalTitle(inputgoaltitle, i, elementssmartnavigation.size(), context);

				// Goal relations
				IElement inputgoalrelations = elementssmartnavigation.get(i);
				// Relations are written directly after the title and before the goal's text, so
				// the goal's links appear above its description.
				writeGoalRelations(inputgoalrelations, i, elementssmartnavigation.size(), context);

				// Goal text
				IElement inputgoaltext = elementssmartnavigation.get(i);
				writeGoalText(inputgoaltext, i, elementssmartnavigation.size(), context);

				// Goal notes
				IElement inputgoalnotes = elementssmartnavigation.get(i);
				writeGoalNotes(inputgoalnotes, i, elementssmartnavigation.size(), context);

				// Goal extern documents
				IElement inputgoalexterndocuments = elementssmartnavigation.get(i);
				writeGoalExternDocuments(inputgoalexterndocuments, i, elementssmartnavigation.size(), context);

				// Goal extern documents by name
				IElement inputgoalexterndocumentsbyname = elementssmartnavigation.get(i);
				writeGoalExternDocumentsByName(inputgoalexterndocumentsbyname, i, elementssmartnavigation.size(), context);

				// Goal diagrams
				IElement inputgoaldiagrams = elementssmartnavigation.get(i);
				writeGoalDiagrams(inputgoaldiagrams, i, elementssmartnavigation.size(), context);

				// Goal properties
				IElement inputgoalproperties = elementssmartnavigation.get(i);
				// Properties come last, so the property table closes each goal's entry.
				writeGoalProperties(inputgoalproperties, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the goal's $Name token as a bookmarked paragraph in the Soustitre style. It is the
	 * only node here with a bookmark, which is what the Reference entries of the index point at.
	 */
	private void writeGoalTitle(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			// The bookmark is set before production begins, together with the other settings.
			nodeParagraph.setBookmark(true);
			nodeParagraph.setParameter("text", "$Name");
			nodeParagraph.setParameter("paragraphStyle", "Soustitre");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the goal's $Text token in the Paragraphedeliste style rather than Texte, which the
	 * container text uses.
	 */
	private void writeGoalText(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Text");
			nodeParagraph.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			// Code 2_1_2_1_3 extends the goal list code 2_1_2_1.
			throw new TemplateNodeException("2_1_2_1_3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Collects the goal's notes named description and writes the content of each note that is not
	 * stereotyped nodoc as its own paragraph.
	 */
	private void writeGoalNotes(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeNoteNavigation = new NodeInstance();
			nodeNoteNavigation.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
			nodeNoteNavigation.setContext(activationContext);
			nodeNoteNavigation.setInputMetaclass(IModelElement.class);
			nodeNoteNavigation.setOutputMetaclass(INote.class);
			nodeNoteNavigation.setParameter("noteName", "description");
			nodeNoteNavigation.setParameter("sort", false);
			nodeNoteNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsnotenavigation = ((INavigationBehavior)nodeNoteNavigation.getNodeType().getNodeBehavior()).navigate(nodeNoteNavigation, input, index, count, context);

			filterNodoc(elementsnotenavigation);
			
			for (int i=0;i<elementsnotenavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsnotenavigation.get(i));
				context.addContext(iContext);

				// Goal note content
				IElement inputgoalnotecontent = elementsnotenavigation.get(i);
				// The note's index and the filtered note count are passed on, while the goal's
				// index is left behind.
				writeGoalNoteContent(inputgoalnotecontent, i, elementsnotenavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_4","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's $Content token in the Texte style without removing empty paragraphs, the
	 * same setup as the other note-content writers.
	 */
	private void writeGoalNoteContent(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Content");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_4_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the goal, as an IRequirement, to extern documents named description and
	 * writes an extern document node for each one.
	 */
	private void writeGoalExternDocuments(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeExternDocumentNavigation = new NodeInstance();
			nodeExternDocumentNavigation.setNodeTypeClass(ExternDocumentNavigationType.class.getCanonicalName());
			nodeExternDocumentNavigation.setContext(activationContext);
			nodeExternDocumentNavigation.setInputMetaclass(IRequirement.class);
			nodeExternDocumentNavigation.setOutputMetaclass(IExternDocument.class);
			nodeExternDocumentNavigation.setParameter("sort", false);
			// Only documents named description are picked up here; writeGoalExternDocumentsByName
			// repeats the same navigation for the name goal.
			nodeExternDocumentNavigation.setParameter("externDocName", "description");
			nodeExternDocumentNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsexterndocumentnavigation = ((INavigationBehavior)nodeExternDocumentNavigation.getNodeType().getNodeBehavior()).navigate(nodeExternDocumentNavigation, input, index, count, context);

			filterNodoc(elementsexterndocumentnavigation);
			
			for (int i=0;i<elementsexterndocumentnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsexterndocumentnavigation.get(i));
				context.addContext(iContext);

				// Goal extern document
				IElement inputgoalexterndocument = elementsexterndocumentnavigation.get(i);
				writeGoalExternDocument(inputgoalexterndocument, i, elementsexterndocumentnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_5","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * An extern document node with no parameters besides the shared context, given the current
	 * document as its input.
	 */
	private void writeGoalExternDocument(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeExternDocument = new NodeInstance();
			nodeExternDocument.setNodeTypeClass(ExternDocumentType.class.getCanonicalName());
			nodeExternDocument.setContext(activationContext);

			IProductionBehavior nodeExternDocumentBehavior = ((IProductionBehavior)nodeExternDocument.getNodeType().getNodeBehavior());	
			nodeExternDocumentBehavior.beginProduction(nodeExternDocument, input, index, count, context);

			if (nodeExternDocumentBehavior.endProduction(nodeExternDocument, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_5_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Identical to writeGoalExternDocuments except that the extern document name is goal, so a
	 * goal's documents are written in two passes: description first, then goal.
	 */
	private void writeGoalExternDocumentsByName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeExternDocumentNavigation = new NodeInstance();
			nodeExternDocumentNavigation.setNodeTypeClass(ExternDocumentNavigationType.class.getCanonicalName());
			nodeExternDocumentNavigation.setContext(activationContext);
			nodeExternDocumentNavigation.setInputMetaclass(IRequirement.class);
			nodeExternDocumentNavigation.setOutputMetaclass(IExternDocument.class);
			nodeExternDocumentNavigation.setParameter("sort", false);
			// This name value is the only difference from the description pass above.
			nodeExternDocumentNavigation.setParameter("externDocName", "goal");
			nodeExternDocumentNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsexterndocumentnavigation = ((INavigationBehavior)nodeExternDocumentNavigation.getNodeType().getNodeBehavior()).navigate(nodeExternDocumentNavigation, input, index, count, context);

			filterNodoc(elementsexterndocumentnavigation);
			
			for (int i=0;i<elementsexterndocumentnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsexterndocumentnavigation.get(i));
				context.addContext(iContext);

				// Goal extern document by name
				IElement inputgoalexterndocumentbyname = elementsexterndocumentnavigation.get(i);
				writeGoalExternDocumentByName(inputgoalexterndocumentbyname, i, elementsexterndocumentnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_6","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Produces the extern document found by name, with the same bare configuration as the
	 * description pass.
	 */
	private void writeGoalExternDocumentByName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeExternDocument = new NodeInstance();
			nodeExternDocument.setNodeTypeClass(ExternDocumentType.class.getCanonicalName());
			nodeExternDocument.setContext(activationContext);

			IProductionBehavior nodeExternDocumentBehavior = ((IProductionBehavior)nodeExternDocument.getNodeType().getNodeBehavior());	
			nodeExternDocumentBehavior.beginProduction(nodeExternDocument, input, index, count, context);

			if (nodeExternDocumentBehavior.endProduction(nodeExternDocument, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_6_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the product relation from the goal to static diagrams stereotyped goal_diagram. For
	 * each diagram it writes the diagram, the diagram's notes and a spacer, mirroring the
	 * container-level diagram block.
	 */
	private void writeGoalDiagrams(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			// The input is IRequirement here, where the container-level version uses
			// IRequirementContainer; everything else matches.
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IStaticDiagram.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "goal_diagram");
			nodeSmartNavigation.setParameter("relation", "product");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Goal diagram
				IElement inputgoaldiagram = elementssmartnavigation.get(i);
				// The three writers share this diagram's pushed context and receive its index
				// within the filtered diagram list.
				writeGoalDiagram(inputgoaldiagram, i, elementssmartnavigation.size(), context);

				// Goal diagram notes
				IElement inputgoaldiagramnotes = elementssmartnavigation.get(i);
				writeGoalDiagramNotes(inputgoaldiagramnotes, i, elementssmartnavigation.size(), context);

				// Goal diagram spacer
				IElement inputgoaldiagramspacer = elementssmartnavigation.get(i);
				writeGoalDiagramSpacer(inputgoaldiagramspacer, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the goal diagram with the $Name token as its caption in the Texte paragraph style.
	 */
	private void writeGoalDiagram(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeDiagram = new NodeInstance();
			nodeDiagram.setNodeTypeClass(DiagramType.class.getCanonicalName());
			nodeDiagram.setContext(activationContext);
			nodeDiagram.setParameter("paragraphStyle", "Texte");
			nodeDiagram.setParameter("caption", "$Name");

			IProductionBehavior nodeDiagramBehavior = ((IProductionBehavior)nodeDiagram.getNodeType().getNodeBehavior());	
			nodeDiagramBehavior.beginProduction(nodeDiagram, input, index, count, context);

			if (nodeDiagramBehavior.endProduction(nodeDiagram, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the goal diagram, with the diagram as input, each written as a content
	 * paragraph.
	 */
	private void writeGoalDiagramNotes(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeNoteNavigation = new NodeInstance();
			nodeNoteNavigation.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
			nodeNoteNavigation.setContext(activationContext);
			nodeNoteNavigation.setInputMetaclass(IModelElement.class);
			nodeNoteNavigation.setOutputMetaclass(INote.class);
			nodeNoteNavigation.setParameter("noteName", "description");
			nodeNoteNavigation.setParameter("sort", false);
			nodeNoteNavigation.setParameter("sequenceMode", true);

			AbstractList<IElement> elementsnotenavigation = ((INavigationBehavior)nodeNoteNavigation.getNodeType().getNodeBehavior()).navigate(nodeNoteNavigation, input, index, count, context);

			filterNodoc(elementsnotenavigation);
			
			for (int i=0;i<elementsnotenavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementsnotenavigation.get(i));
				context.addContext(iContext);

				// Goal diagram note content
				IElement inputgoaldiagramnotecontent = elementsnotenavigation.get(i);
				writeGoalDiagramNoteContent(inputgoaldiagramnotecontent, i, elementsnotenavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Content token of the diagram note as a Texte paragraph.
	 */
	private void writeGoalDiagramNoteContent(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Content");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "Policepardfaut");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * An empty Normal paragraph after each goal diagram group, kept because removeEmptyParagraph
	 * is false.
	 */
	private void writeGoalDiagramSpacer(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Normal");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A wrapper that only delegates to writeGoalPropertiesTable. It starts the code family 3,
	 * which all the property-table methods extend.
	 */
	private void writeGoalProperties(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			writeGoalPropertiesTable(input, index, count, context);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a centered horizontal table with a header row in the TrameclaireAccent1 style and
	 * writes the goal's property values as its rows. All fifty header keys, headerTitle0 to
	 * headerTitle49, are set; only the first two carry text, Property and Value, and they match
	 * the two cells written per value with columnIndex 0 and 1.
	 */
	private void writeGoalPropertiesTable(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeTable = new NodeInstance();
			nodeTable.setNodeTypeClass(TableType.class.getCanonicalName());
			nodeTable.setContext(activationContext);
			nodeTable.setParameter("headerTitle39", "");
			nodeTable.setParameter("headerTitle38", "");
			nodeTable.setParameter("headerTitle36", "");
			nodeTable.setParameter("headerTitle37", "");
			nodeTable.setParameter("headerTitle34", "");
			nodeTable.setParameter("headerTitle35", "");
			nodeTable.setParameter("headerTitle32", "");
			nodeTable.setParameter("tableWithHeader", true);
			nodeTable.setParameter("headerTitle33", "");
			nodeTable.setParameter("headerTitle30", "");
			nodeTable.setParameter("headerTitle31", "");
			nodeTable.setParameter("headerAlignment", "CENTER");
			nodeTable.setParameter("tableStyle", "TrameclaireAccent1");
			nodeTable.setParameter("headerTitle28", "");
			nodeTable.setParameter("headerTitle27", "");
			nodeTable.setParameter("headerTitle29", "");
			nodeTable.setParameter("headerTitle23", "");
			nodeTable.setParameter("headerTitle24", "");
			nodeTable.setParameter("headerTitle25", "");
			nodeTable.setParameter("headerTitle26", "");
			nodeTable.setParameter("headerTitle20", "");
			nodeTable.setParameter("horizontal", true);
			nodeTable.setParameter("headerTitle21", "");
			nodeTable.setParameter("headerTitle22", "");
			nodeTable.setParameter("headerTitle19", "");
			nodeTable.setParameter("headerTitle18", "");
			nodeTable.setParameter("headerTitle17", "");
			nodeTable.setParameter("headerTitle16", "");
			nodeTable.setParameter("headerTitle10", "");
			nodeTable.setParameter("headerTitle11", "");
			nodeTable.setParameter("headerTitle14", "");
			nodeTable.setParameter("headerTitle15", "");
			nodeTable.setParameter("headerTitle0", "Property");
			nodeTable.setParameter("headerTitle12", "");
			nodeTable.setParameter("headerTitle1", "Value");
			nodeTable.setParameter("headerTitle13", "");
			nodeTable.setParameter("headerTitle2", "");
			nodeTable.setParameter("headerTitle3", "");
			nodeTable.setParameter("headerTitle4", "");
			nodeTable.setParameter("headerTitle5", "");
			nodeTable.setParameter("headerTitle6", "");
			nodeTable.setParameter("headerTitle7", "");
			nodeTable.setParameter("headerTitle8", "");
			nodeTable.setParameter("headerTitle9", "");
			nodeTable.setParameter("headerTitle49", "");
			// nbLines is 2, the same as the number of cells each property value adds. Adding a
			// third cell per value would call for changing this and the header titles as well.
			nodeTable.setParameter("nbLines", 2);
			nodeTable.setParameter("caption", "");
			nodeTable.setParameter("headerTitle40", "");
			nodeTable.setParameter("tableAlignment", "CENTER");
			nodeTable.setParameter("headerTitle42", "");
			nodeTable.setParameter("headerTitle41", "");
			nodeTable.setParameter("headerTitle44", "");
			nodeTable.setParameter("headerTitle43", "");
			nodeTable.setParameter("headerTitle46", "");
			nodeTable.setParameter("headerTitle45", "");
			nodeTable.setParameter("headerTitle48", "");
			nodeTable.setParameter("headerTitle47", "");

			IProductionBehavior nodeTableBehavior = ((IProductionBehavior)nodeTable.getNodeType().getNodeBehavior());	
			nodeTableBehavior.beginProduction(nodeTable, input, index, count, context);

			// Property value sets
			IElement inputpropertyvaluesets = input ;
			// Rows come from the goal's property value sets, written while the table is open.
			writePropertyValueSets(inputpropertyvaluesets, index, count, context);

			if (nodeTableBehavior.endProduction(nodeTable, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Properties relation from the goal to its property value sets, with no stereotype
	 * conditions, and writes the values of each set into the same enclosing table.
	 */
	private void writePropertyValueSets(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IPropertyValueSet.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Properties");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Property values
				IElement inputpropertyvalues = elementssmartnavigation.get(i);
				// Every set adds its values to the one table opened by the caller; there is no
				// separate table per set.
				writePropertyValues(inputpropertyvalues, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Value relation from a property value set to its individual values. For each one
	 * it writes two cells: the key names in column 0, then the value text in column 1.
	 */
	private void writePropertyValues(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IPropertyValueSet.class);
			nodeSmartNavigation.setOutputMetaclass(IPropertyValue.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Value");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Property value cell
				IElement inputpropertyvaluecell = elementssmartnavigation.get(i);
				// The key cell is written before the value cell, in the same order as columnIndex
				// 0 and 1.
				writePropertyValueCell(inputpropertyvaluecell, i, elementssmartnavigation.size(), context);

				// Property value cell value
				IElement inputpropertyvaluecellvalue = elementssmartnavigation.get(i);
				writePropertyValueCellValue(inputpropertyvaluecellvalue, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A left-aligned table cell at column 0 with insertionEnabled true and empty text of its own.
	 * Its visible content comes from the key names written inside it.
	 */
	private void writePropertyValueCell(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeTableCell = new NodeInstance();
			nodeTableCell.setNodeTypeClass(TableCellType.class.getCanonicalName());
			nodeTableCell.setContext(activationContext);
			nodeTableCell.setParameter("insertionEnabled", true);
			nodeTableCell.setParameter("alignment", "LEFT");
			nodeTableCell.setParameter("text", "");
			nodeTableCell.setParameter("paragraphStyle", "Normal");
			nodeTableCell.setParameter("characterStyle", "None");
			nodeTableCell.setParameter("columnIndex", 0);

			IProductionBehavior nodeTableCellBehavior = ((IProductionBehavior)nodeTableCell.getNodeType().getNodeBehavior());	
			nodeTableCellBehavior.beginProduction(nodeTableCell, input, index, count, context);

			// Property keys
			IElement inputpropertykeys = input ;
			// The keys are navigated from the property value itself, so each cell lists the keys
			// of exactly one value.
			writePropertyKeys(inputpropertykeys, index, count, context);

			if (nodeTableCellBehavior.endProduction(nodeTableCell, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Key relation from a property value to IProperty elements and writes the name of
	 * each one that survives nodoc filtering.
	 */
	private void writePropertyKeys(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IPropertyValue.class);
			nodeSmartNavigation.setOutputMetaclass(IProperty.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Key");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Property key name
				IElement inputpropertykeyname = elementssmartnavigation.get(i);
				// All key names for one value go into the same cell, each written with its own
				// index among the keys.
				writePropertyKeyName(inputpropertykeyname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the key's $Name token followed by a literal " : " in the Emphaseple character style,
	 * so a key and its value read as a pair across the two cells.
	 */
	private void writePropertyKeyName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name : ");
			nodeCharacter.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A left-aligned table cell at column 1, otherwise configured like the key cell; it holds the
	 * value text.
	 */
	private void writePropertyValueCellValue(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeTableCell = new NodeInstance();
			nodeTableCell.setNodeTypeClass(TableCellType.class.getCanonicalName());
			nodeTableCell.setContext(activationContext);
			nodeTableCell.setParameter("insertionEnabled", true);
			nodeTableCell.setParameter("alignment", "LEFT");
			nodeTableCell.setParameter("text", "");
			nodeTableCell.setParameter("paragraphStyle", "Normal");
			nodeTableCell.setParameter("characterStyle", "None");
			nodeTableCell.setParameter("columnIndex", 1);

			IProductionBehavior nodeTableCellBehavior = ((IProductionBehavior)nodeTableCell.getNodeType().getNodeBehavior());	
			nodeTableCellBehavior.beginProduction(nodeTableCell, input, index, count, context);

			// Property value text
			IElement inputpropertyvaluetext = input ;
			// The value's own element is passed down, so the $Value token below refers to this
			// property value.
			writePropertyValueText(inputpropertyvaluetext, index, count, context);

			if (nodeTableCellBehavior.endProduction(nodeTableCell, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Value token of the property value in the Accentuation character style.
	 */
	private void writePropertyValueText(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Value");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes up to eight relation paragraphs for one goal, in this order: parts, guarantees,
	 * measures, assignments, positive influence to and from, and negative influence to and from.
	 * This method builds no node of its own and never touches the production count. It starts the
	 * code family 4.
	 */
	private void writeGoalRelations(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			// Goal parts paragraph
			IElement inputgoalpartsparagraph = input ;
			// Every relation paragraph receives the goal itself, with the goal's index and count.
			writeGoalPartsParagraph(inputgoalpartsparagraph, index, count, context);

			// Guarantees paragraph
			IElement inputguaranteesparagraph = input ;
			writeGuaranteesParagraph(inputguaranteesparagraph, index, count, context);

			// Measures paragraph
			IElement inputmeasuresparagraph = input ;
			writeMeasuresParagraph(inputmeasuresparagraph, index, count, context);

			// Assigned paragraph
			IElement inputassignedparagraph = input ;
			writeAssignedParagraph(inputassignedparagraph, index, count, context);

			// Positive influence to paragraph
			IElement inputpositiveinfluencetoparagraph = input ;
			writePositiveInfluenceToParagraph(inputpositiveinfluencetoparagraph, index, count, context);

			// Positive influence from paragraph
			IElement inputpositiveinfluencefromparagraph = input ;
			writePositiveInfluenceFromParagraph(inputpositiveinfluencefromparagraph, index, count, context);

			// Negative influence to paragraph
			IElement inputnegativeinfluencetoparagraph = input ;
			writeNegativeInfluenceToParagraph(inputnegativeinfluencetoparagraph, index, count, context);

			// Negative influence from paragraph
			IElement inputnegativeinfluencefromparagraph = input ;
			writeNegativeInfluenceFromParagraph(inputnegativeinfluencefromparagraph, index, count, context);

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a Texte paragraph with empty text and removeEmptyParagraph set to true, unlike the
	 * content paragraphs, and fills it with the goal's part lists.
	 */
	private void writeGoalPartsParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			// removeEmptyParagraph is true in every relation paragraph of this class and false in
			// every other paragraph.
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Goal parts
			IElement inputgoalparts = input ;
			writeGoalParts(inputgoalparts, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds the goal's outgoing dependencies stereotyped part, using the DependsOnDependency
	 * relation with the input stereotyped goal. Each matching dependency gets its own
	 * comma-separated list, so a goal with two part dependencies gets two lists in the same
	 * paragraph.
	 */
	private void writeGoalParts(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "part");
			// Outgoing relations are reached in two steps: DependsOnDependency here yields the
			// dependency objects, and DependsOn in the names method then yields their targets.
			nodeSmartNavigation.setParameter("relation", "DependsOnDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			// The input stereotype is goal, whereas the content navigations above use None.
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Goal parts list
				IElement inputgoalpartslist = elementssmartnavigation.get(i);
				writeGoalPartsList(inputgoalpartslist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Opens a comma-separated list with the start text "Part of ", the separator ", " and an empty
	 * end text, in the Emphaseple character style, and writes the dependency's target names inside
	 * it.
	 */
	private void writeGoalPartsList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Part of ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Goal parts names
			IElement inputgoalpartsnames = input ;
			// The dependency, not the goal, goes down as input, so the names below are those
			// reached through this one dependency.
			writeGoalPartsNames(inputgoalpartsnames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows DependsOn from the dependency to its model elements and writes each name as one item
	 * of the enclosing list.
	 */
	private void writeGoalPartsNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "DependsOn");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Goal part name
				IElement inputgoalpartname = elementssmartnavigation.get(i);
				// The item's index and the filtered count go down with it, so the list node can
				// place its separators between items.
				writeGoalPartName(inputgoalpartname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the target's $Name token in the Accentuation style, which sets the name apart from
	 * the Emphaseple start text of the list.
	 */
	private void writeGoalPartName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * The same removable Texte paragraph as for parts, this time holding the guarantee lists.
	 */
	private void writeGuaranteesParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Guarantees
			IElement inputguarantees = input ;
			writeGuarantees(inputguarantees, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_2","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds dependencies stereotyped guarantee through the ImpactedDependency relation of a goal.
	 * Incoming relations like this one pair ImpactedDependency here with Impacted in the names
	 * step, while outgoing ones use DependsOnDependency and DependsOn.
	 */
	private void writeGuarantees(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "guarantee");
			// ImpactedDependency is used for guarantees, measures, assignments and both "from"
			// influence lists; DependsOnDependency is used only for parts and the two "to"
			// influence lists.
			nodeSmartNavigation.setParameter("relation", "ImpactedDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Guarantees list
				IElement inputguaranteeslist = elementssmartnavigation.get(i);
				writeGuaranteesList(inputguaranteeslist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Guaranteed by ", with the same separator and styles
	 * as the other relation lists.
	 */
	private void writeGuaranteesList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Guaranteed by ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Guarantees names
			IElement inputguaranteesnames = input ;
			writeGuaranteesNames(inputguaranteesnames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows Impacted from each guarantee dependency to its model elements and writes their names
	 * as list items.
	 */
	private void writeGuaranteesNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Impacted");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Guarantee name
				IElement inputguaranteename = elementssmartnavigation.get(i);
				writeGuaranteeName(inputguaranteename, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name token in the Accentuation style. All the relation name writers use the same
	 * two settings and differ only in error code.
	 */
	private void writeGuaranteeName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A removable Texte paragraph that holds the measure lists for the goal.
	 */
	private void writeMeasuresParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Measures
			IElement inputmeasures = input ;
			writeMeasures(inputmeasures, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_3","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds dependencies stereotyped measure through ImpactedDependency on a goal-stereotyped
	 * input, one list per dependency found.
	 */
	private void writeMeasures(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "measure");
			nodeSmartNavigation.setParameter("relation", "ImpactedDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Measures list
				IElement inputmeasureslist = elementssmartnavigation.get(i);
				writeMeasuresList(inputmeasureslist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Measured by ".
	 */
	private void writeMeasuresList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Measured by ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Measures names
			IElement inputmeasuresnames = input ;
			writeMeasuresNames(inputmeasuresnames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Impacted from the measure dependency leads to the elements whose names fill the list.
	 */
	private void writeMeasuresNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Impacted");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Measure name
				IElement inputmeasurename = elementssmartnavigation.get(i);
				writeMeasureName(inputmeasurename, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the measure's $Name token in the Accentuation style.
	 */
	private void writeMeasureName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A removable Texte paragraph that holds the assignment lists.
	 */
	private void writeAssignedParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Assignments
			IElement inputassignments = input ;
			writeAssignments(inputassignments, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_4","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds dependencies stereotyped assigned through ImpactedDependency on a goal-stereotyped
	 * input.
	 */
	private void writeAssignments(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "assigned");
			nodeSmartNavigation.setParameter("relation", "ImpactedDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Assignments list
				IElement inputassignmentslist = elementssmartnavigation.get(i);
				writeAssignmentsList(inputassignmentslist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Assigned to ".
	 */
	private void writeAssignmentsList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Assigned to ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Assignments names
			IElement inputassignmentsnames = input ;
			writeAssignmentsNames(inputassignmentsnames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Impacted from the assignment dependency leads to the elements whose names are listed.
	 */
	private void writeAssignmentsNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Impacted");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Assignment name
				IElement inputassignmentname = elementssmartnavigation.get(i);
				writeAssignmentName(inputassignmentname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the assignment's $Name token in the Accentuation style.
	 */
	private void writeAssignmentName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A removable Texte paragraph that holds the outgoing positive-influence lists.
	 */
	private void writePositiveInfluenceToParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Positive influence to
			IElement inputpositiveinfluenceto = input ;
			writePositiveInfluenceTo(inputpositiveinfluenceto, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_5","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds dependencies stereotyped +influence through DependsOnDependency, the outgoing side.
	 * The "from" variant below uses the same stereotype with ImpactedDependency, so the relation
	 * value is the only thing that tells the two directions apart.
	 */
	private void writePositiveInfluenceTo(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			// The stereotype value includes the plus sign exactly as written; the negative lists
			// use -influence.
			nodeSmartNavigation.setParameter("outputStereotype", "+influence");
			nodeSmartNavigation.setParameter("relation", "DependsOnDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Positive influence to list
				IElement inputpositiveinfluencetolist = elementssmartnavigation.get(i);
				writePositiveInfluenceToList(inputpositiveinfluencetolist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_5_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Positive influence to ".
	 */
	private void writePositiveInfluenceToList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Positive influence to ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Positive influence to names
			IElement inputpositiveinfluencetonames = input ;
			writePositiveInfluenceToNames(inputpositiveinfluencetonames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_5_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows DependsOn from the influence dependency, pairing with the DependsOnDependency step
	 * that found it.
	 */
	private void writePositiveInfluenceToNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "DependsOn");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Positive influence to name
				IElement inputpositiveinfluencetoname = elementssmartnavigation.get(i);
				writePositiveInfluenceToName(inputpositiveinfluencetoname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_5_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name token of the influenced element in the Accentuation style.
	 */
	private void writePositiveInfluenceToName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_5_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A removable Texte paragraph that holds the incoming positive-influence lists.
	 */
	private void writePositiveInfluenceFromParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Positive influence from
			IElement inputpositiveinfluencefrom = input ;
			writePositiveInfluenceFrom(inputpositiveinfluencefrom, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_6","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds +influence dependencies through ImpactedDependency, the incoming counterpart of
	 * writePositiveInfluenceTo.
	 */
	private void writePositiveInfluenceFrom(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "+influence");
			nodeSmartNavigation.setParameter("relation", "ImpactedDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Positive influence from list
				IElement inputpositiveinfluencefromlist = elementssmartnavigation.get(i);
				writePositiveInfluenceFromList(inputpositiveinfluencefromlist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_6_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Positive influence from ".
	 */
	private void writePositiveInfluenceFromList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Positive influence from ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Positive influence from names
			IElement inputpositiveinfluencefromnames = input ;
			writePositiveInfluenceFromNames(inputpositiveinfluencefromnames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_6_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows Impacted from the dependency, pairing with the ImpactedDependency step that found
	 * it.
	 */
	private void writePositiveInfluenceFromNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Impacted");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Positive influence from name
				IElement inputpositiveinfluencefromname = elementssmartnavigation.get(i);
				writePositiveInfluenceFromName(inputpositiveinfluencefromname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_6_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name token of the influencing element in the Accentuation style.
	 */
	private void writePositiveInfluenceFromName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_6_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A removable Texte paragraph that holds the outgoing negative-influence lists.
	 */
	private void writeNegativeInfluenceToParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Negative influence to
			IElement inputnegativeinfluenceto = input ;
			writeNegativeInfluenceTo(inputnegativeinfluenceto, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_7","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds dependencies stereotyped -influence through DependsOnDependency. This is the same
	 * shape as the positive "to" lookup, with only the output stereotype changed.
	 */
	private void writeNegativeInfluenceTo(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "-influence");
			nodeSmartNavigation.setParameter("relation", "DependsOnDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Negative influence to list
				IElement inputnegativeinfluencetolist = elementssmartnavigation.get(i);
				writeNegativeInfluenceToList(inputnegativeinfluencetolist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_7_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Negative influence to ".
	 */
	private void writeNegativeInfluenceToList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Negative influence to ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Negative influence to names
			IElement inputnegativeinfluencetonames = input ;
			writeNegativeInfluenceToNames(inputnegativeinfluencetonames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_7_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows DependsOn from each negative-influence dependency to the elements it points at.
	 */
	private void writeNegativeInfluenceToNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "DependsOn");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Negative influence to name
				IElement inputnegativeinfluencetoname = elementssmartnavigation.get(i);
				writeNegativeInfluenceToName(inputnegativeinfluencetoname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_7_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name token of the negatively influenced element in the Accentuation style.
	 */
	private void writeNegativeInfluenceToName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_7_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * The last relation paragraph of a goal, removable when empty, holding the incoming
	 * negative-influence lists.
	 */
	private void writeNegativeInfluenceFromParagraph(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass(ParagraphType.class.getCanonicalName());
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "");
			nodeParagraph.setParameter("paragraphStyle", "Texte");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeParagraphBehavior = ((IProductionBehavior)nodeParagraph.getNodeType().getNodeBehavior());	
			nodeParagraphBehavior.beginProduction(nodeParagraph, input, index, count, context);

			// Negative influence from
			IElement inputnegativeinfluencefrom = input ;
			writeNegativeInfluenceFrom(inputnegativeinfluencefrom, index, count, context);

			if (nodeParagraphBehavior.endProduction(nodeParagraph, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_8","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Finds -influence dependencies through ImpactedDependency on a goal-stereotyped input, the
	 * incoming side of negative influence.
	 */
	private void writeNegativeInfluenceFrom(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IRequirement.class);
			nodeSmartNavigation.setOutputMetaclass(IDependency.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "-influence");
			nodeSmartNavigation.setParameter("relation", "ImpactedDependency");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "goal");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Negative influence from list
				IElement inputnegativeinfluencefromlist = elementssmartnavigation.get(i);
				writeNegativeInfluenceFromList(inputnegativeinfluencefromlist, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_8_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * A comma-separated list that starts with "Negative influence from ".
	 */
	private void writeNegativeInfluenceFromList(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCommaSeparatedList = new NodeInstance();
			nodeCommaSeparatedList.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
			nodeCommaSeparatedList.setContext(activationContext);
			nodeCommaSeparatedList.setParameter("text", "");
			nodeCommaSeparatedList.setParameter("startSeparator", "Negative influence from ");
			nodeCommaSeparatedList.setParameter("characterStyle", "Emphaseple");
			nodeCommaSeparatedList.setParameter("separator", ", ");
			nodeCommaSeparatedList.setParameter("endSeparator", "");

			IProductionBehavior nodeCommaSeparatedListBehavior = ((IProductionBehavior)nodeCommaSeparatedList.getNodeType().getNodeBehavior());	
			nodeCommaSeparatedListBehavior.beginProduction(nodeCommaSeparatedList, input, index, count, context);

			// Negative influence from names
			IElement inputnegativeinfluencefromnames = input ;
			writeNegativeInfluenceFromNames(inputnegativeinfluencefromnames, index, count, context);

			if (nodeCommaSeparatedListBehavior.endProduction(nodeCommaSeparatedList, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_8_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Follows Impacted from each dependency to the elements that exert the negative influence.
	 */
	private void writeNegativeInfluenceFromNames(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeSmartNavigation = new NodeInstance();
			nodeSmartNavigation.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
			nodeSmartNavigation.setContext(activationContext);
			nodeSmartNavigation.setInputMetaclass(IDependency.class);
			nodeSmartNavigation.setOutputMetaclass(IModelElement.class);
			nodeSmartNavigation.setParameter("sort", false);
			nodeSmartNavigation.setParameter("outputStereotype", "None");
			nodeSmartNavigation.setParameter("relation", "Impacted");
			nodeSmartNavigation.setParameter("sequenceMode", true);
			nodeSmartNavigation.setParameter("inputStereotype", "None");

			AbstractList<IElement> elementssmartnavigation = ((INavigationBehavior)nodeSmartNavigation.getNodeType().getNodeBehavior()).navigate(nodeSmartNavigation, input, index, count, context);

			filterNodoc(elementssmartnavigation);
			
			for (int i=0;i<elementssmartnavigation.size();++i)
			{
				IterationContext iContext = new IterationContext(elementssmartnavigation.get(i));
				context.addContext(iContext);

				// Negative influence from name
				IElement inputnegativeinfluencefromname = elementssmartnavigation.get(i);
				writeNegativeInfluenceFromName(inputnegativeinfluencefromname, i, elementssmartnavigation.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_8_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the $Name token of the influencing element in the Accentuation style; its code
	 * 4_8_1_1_1_1 is the deepest in the relation family.
	 */
	private void writeNegativeInfluenceFromName(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeCharacter = new NodeInstance();
			nodeCharacter.setNodeTypeClass(CharacterType.class.getCanonicalName());
			nodeCharacter.setContext(activationContext);
			nodeCharacter.setParameter("text", "$Name");
			nodeCharacter.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodeCharacterBehavior = ((IProductionBehavior)nodeCharacter.getNodeType().getNodeBehavior());	
			nodeCharacterBehavior.beginProduction(nodeCharacter, input, index, count, context);

			if (nodeCharacterBehavior.endProduction(nodeCharacter, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			// A wrapped failure here has code 4_8_1_1_1_1, which reads back as
			// writeNegativeInfluenceFromNames (4_8_1_1_1), writeNegativeInfluenceFromList
			// (4_8_1_1), writeNegativeInfluenceFrom (4_8_1), writeNegativeInfluenceFromParagraph
			// (4_8) and writeGoalRelations (4).
			throw new TemplateNodeException("4_8_1_1_1_1","Goal",ex.getLocalizedMessage());
		}
	}
}
