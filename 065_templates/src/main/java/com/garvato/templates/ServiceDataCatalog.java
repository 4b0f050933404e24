package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Template ServiceDataCatalog
 */
public class ServiceDataCatalog implements ITemplate
{

	// context
	private ActivationContext activationContext;

	// logger
	private Logger logger;

	/**
	 * Loads all known node
	 */
	private void loadAllNodes()
	{
		// NodeManager is a process-wide singleton, so registering here affects every template that
		// shares it, not just this instance.
		NodeManager nm = NodeManager.getInstance();
		// The list is only a staging area for the registration loop below; it is not kept after
		// this method returns.
		AbstractList<INodeType> nodeList = new ArrayList<INodeType>();

		// add every node in the list
		nodeList.add(new RootType());
		// Each type added here matches one of the fully qualified class names later passed to
		// setNodeTypeClass, such as SmartFinderType for processServiceData.
		nodeList.add(new SmartFinderType());
		nodeList.add(new SectionType());
		nodeList.add(new DiagramType());
		nodeList.add(new ParagraphType());
		nodeList.add(new NoteNavigationType());
		nodeList.add(new NodeCallType());
		nodeList.add(new DummyNodeType());
		nodeList.add(new SmartNavigationType());
		nodeList.add(new ProcedureType());

		// loads all nodes
		for (INodeType node : nodeList)
		{
			// Each node type is wrapped in its own NodeInstance before registration, so the
			// manager receives instances rather than bare types.
			nm.registerNode(new NodeInstance(node));
		}
	}
	
    /**
    * Suppress any element marked "nodoc"
    * @param result
    */
    protected void filterNodoc(AbstractList<IElement> result)
    {
        // Iterating over a copy lets result be shrunk inside the loop; removing from result while
        // iterating it directly would make its iterator fail on the next step.
        List<IElement> toRemove = new ArrayList<IElement>(result); //  create a copy to avoid concurrent modification of the list
        // Order is kept: elements that survive stay in their navigation order, which later becomes
        // their nodePosition.
        for (IElement currentElement : toRemove)
        {
            // Elements that are not IModelElement cannot carry a stereotype here and are always
            // kept. For example, with [A, B(nodoc), C] the result becomes [A, C].
            if ((currentElement instanceof IModelElement) && ((IModelElement) currentElement).isStereotyped("nodoc"))
            {        
                // remove(Object) drops the first equal entry; a duplicate marked nodoc appears in
                // the copy once per occurrence, so each occurrence is removed in turn.
                result.remove(currentElement);
            }
        }
    }


	/**
	 * Template constructor
	 */
	public ServiceDataCatalog()
	{
		// Registration happens before any NodeInstance is built, so the node type class names used
		// in activate and the process and write methods are already known to the manager.
		loadAllNodes();

		// Kept in a field so that activate and every nested step log through the same shared
		// logger.
		logger = DocumentPublisherLogger.getInstance();

		// creating activation context and setting parameters
		activationContext = new ActivationContext();

		// setup parameter
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The depth is stored as the text "3", not as a number; whatever reads it must parse it.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Looks the name up in the context filled by the constructor, so only the ten names registered
	 * there are expected to be found.
	 */
	public TemplateParameter getParameter(String pName)
	{
		return activationContext.getParameter(pName);
	}

	/**
	 * Exposes the context's own parameter list, in the order the constructor added it.
	 */
	public AbstractList<TemplateParameter> getParameters()
	{
		return activationContext.getParameters();
	}

	/**
	 * Both parts are empty constants, so concatenating them always returns an empty string.
	 */
	public String getTemplateDescription()
	{
		String description = "";
		final String templateReleaseNotes = "";
		final String templateDescription = "";
		description += templateDescription;
		description += templateReleaseNotes;
		return description;
	}

	/**
	 * The fixed name also appears as the source tag of every TemplateNodeException this class
	 * throws.
	 */
	public String getTemplateName()
	{
		return "ServiceDataCatalog";
	}

	/**
	 * Runs one whole generation: it configures the shared context, opens the root node, produces
	 * one top section per element of pDataList, and then closes the root. It returns true whenever
	 * no exception escapes; a null pDataList fails on size() and surfaces as a
	 * TemplateNodeException with id "1".
	 */
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> pDataList, ITemplate.GenerationMode generationMode, ITemplate.Target targetFormat, int titleLevel, AbstractList<ITemplate.DocumentContent> documentContent, AbstractList<Revision> revisions)
					throws TemplateNodeException, FormatNotImplementedException
	{
		// Start and end times go to the info level, so a run that throws logs only the start line.
		logger.info("ServiceDataCatalog activated at " + Calendar.getInstance().getTime());

		try
		{
			// The caller's format, mode, content choices and revisions are written into the same
			// context object the constructor filled, so every NodeInstance created below sees them
			// through setContext.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			// start production
			NodeInstance currentInstance = new NodeInstance();
			// The root instance carries document-level parameters; its stored parameter string is
			// passed through to the node unchanged and is not read by this class.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Release Notes
			currentInstance.setParameter("releaseNotes", "");
			// Creation date
			currentInstance.setParameter("creationDate", "Thu Feb 02 17:46:35 CET 2012");
			// Description
			currentInstance.setParameter("description", "");
			// templateParameters
			currentInstance.setParameter("templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			// Modification date
			currentInstance.setParameter("modificationDate", "Wed Jun 29 13:23:39 CEST 2011");
			// Parent file
			currentInstance.setParameter("baseFile", "");
			// Target file
			currentInstance.setParameter("targetFile", "");
			// Version
			currentInstance.setParameter("version", "");

			// adds standard parameters
			currentInstance.setParameter("targetFile", targetFile);
			// Together with the targetFile call just before it, this overwrites the empty baseFile
			// and targetFile placeholders set above with the caller's paths; the later calls must
			// stay after the placeholders.
			currentInstance.setParameter("baseFile", baseFile);

			int cpt = 0;
			// Size is read once, so the loop bound and the nodeSize passed to each element agree,
			// for example 3 elements give positions 0, 1 and 2 with size 3.
			int size = pDataList.size();
			// The cast assumes the root node type's behavior is a RootBehavior; any other behavior
			// raises ClassCastException, which the generic handler turns into a
			// TemplateNodeException with id "1".
			RootBehavior rootBehavior = (RootBehavior) currentInstance.getNodeType().getNodeBehavior();

			// Each element gets a fresh IterationContext carrying the caller's titleLevel, so
			// levels set while producing one element do not leak into the next.
			for (cpt = 0; cpt < size; ++cpt)
			{
				// adds a new IterationContext
				IterationContext iterationContext = new IterationContext(pDataList.get(cpt));

				// gets object from IterationContext
				IElement pRoot = pDataList.get(cpt);
				// initialize IterationContext
				iterationContext.setParameter("titleLevel", titleLevel);

				// The root is begun once per element before that element's sections are produced,
				// but it is ended only once, after the loop.
				rootBehavior.beginProduction(currentInstance, pRoot, cpt, size, iterationContext);

				processElement(pRoot, cpt, size, iterationContext);
			}

			// endProduction receives null for the iteration context because no element is current
			// once the loop is done; with an empty pDataList it is still called, without any begin
			// call.
			if (rootBehavior.endProduction(currentInstance, null))
			{
				// The production count rises only when the node reports that it produced
				// something, and it is shared by every step because they all write to the same
				// activationContext.
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			// Node exceptions are rethrown unchanged so the step id set deeper in the chain is
			// kept instead of being replaced by "1".
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// Only the localized message survives in the new exception; the original exception is
			// passed only to the debug log.
			throw new TemplateNodeException("1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
		// Reached only when no exception escaped the try block.
		logger.info("ServiceDataCatalog completed at" + Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Wraps processListSection with the same "1" error id as activate, keeping node exceptions
	 * unchanged.
	 */
	private void processElement(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			processListSection(pRoot, nodePosition, nodeSize, iterationContext);

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the top section for one root element, titled "Liste des Donnée de Service", and
	 * fills it with the ServiceData items found under that element.
	 */
	private void processListSection(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Section (1)
			final NodeInstance currentInstance = new NodeInstance();
			// This section uses removeEmptySection false, so the heading is produced even when
			// processServiceData finds no items.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Section
			currentInstance.setParameter("startOnNewPage", false);
			// Section
			currentInstance.setParameter("text", "Liste des Donnée de Service");
			// Empty Section
			currentInstance.setParameter("removeEmptySection", false);
			// Styles
			currentInstance.setParameter("sectionStyle", "Titre n+1");
			// Styles
			currentInstance.setParameter("numbering", true);
			// Styles
			currentInstance.setParameter("showIcon", false);
			// Alternative Text
			currentInstance.setParameter("alternativeText", "NA");

			// starts production
			final IProductionBehavior sectionNodeBehavior = (IProductionBehavior) currentInstance.getNodeType().getNodeBehavior();
			// Beginning the section before processServiceData and ending it after makes every item
			// section nest inside this heading.
			sectionNodeBehavior.beginProduction(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

			// Child sections are produced between begin and end, and they receive the root
			// element's own position and size unchanged.
			processServiceData(pRoot, nodePosition, nodeSize, iterationContext);

			// ends production
			if (sectionNodeBehavior.endProduction(currentInstance, iterationContext))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// The id "1_1" distinguishes a failure in this section from the root step's "1".
			throw new TemplateNodeException("1_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the classes under pRoot that carry the "ServiceData" output stereotype and produces
	 * one item section per class left after nodoc filtering.
	 */
	private void processServiceData(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Smart Finder (1)
			final NodeInstance currentInstance = new NodeInstance();
			// Input is any IElement and output is restricted to IClass, so only classes reach
			// processServiceDataItem.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			currentInstance.setContext(activationContext);

			// setup inputMetaClass
			currentInstance.setInputMetaclass(IElement.class);

			// setup outputMetaClass
			currentInstance.setOutputMetaclass(IClass.class);

			// setup parameterInstances
			// Sort results
			currentInstance.setParameter("sort", false);
			// Output Filters
			currentInstance.setParameter("outputStereotype", "ServiceData");
			// Movements
			currentInstance.setParameter("sequenceMode", true);
			// Input Filters
			currentInstance.setParameter("parentFilterStereotype", "None");
			// Input Filters
			currentInstance.setParameter("inputStereotype", "None");

			// navigation
			final INavigationBehavior listIProductBehavior = (INavigationBehavior) currentInstance.getNodeType().getNodeBehavior();
			// The navigation receives the root's position and size; the positions given to
			// children below are recomputed from the filtered result.
			final AbstractList<IElement> navigationResult = listIProductBehavior.navigate(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

            // Suppressing elements marked "nodoc"
            filterNodoc(navigationResult);
			
			// Positions and size come from the filtered list, so with four classes of which one is
			// nodoc, the three items get positions 0 to 2 and size 3.
			for (int selectorPassThroughCpt = 0; selectorPassThroughCpt < navigationResult.size(); ++selectorPassThroughCpt)
			{
				// Pushing the child before producing it and popping it after keeps the context
				// stack balanced, so the next child starts from the same stack depth.
				iterationContext.addContext(new IterationContext(navigationResult.get(selectorPassThroughCpt)));
				// navigationResult.get is called again with the same index, so the element passed
				// here is the one just pushed.
				processServiceDataItem(navigationResult.get(selectorPassThroughCpt), selectorPassThroughCpt, navigationResult.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_1_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one section per ServiceData class, titled "Donnée de Service $Name"; the $Name
	 * token is handed unsubstituted to the section node together with the class as pRoot.
	 */
	private void processServiceDataItem(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Section (1)
			final NodeInstance currentInstance = new NodeInstance();
			// Unlike the top section, removeEmptySection is true here, which asks the section node
			// to drop the heading when the body adds nothing.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Section
			currentInstance.setParameter("startOnNewPage", false);
			// Section
			currentInstance.setParameter("text", "Donnée de Service $Name");
			// Empty Section
			currentInstance.setParameter("removeEmptySection", true);
			// Styles
			currentInstance.setParameter("sectionStyle", "Titre n+1");
			// Styles
			currentInstance.setParameter("numbering", true);
			// Styles
			currentInstance.setParameter("showIcon", false);
			// Alternative Text
			currentInstance.setParameter("alternativeText", "");

			// starts production
			final IProductionBehavior sectionNodeBehavior = (IProductionBehavior) currentInstance.getNodeType().getNodeBehavior();
			// The body is produced between this begin and the end below, so descriptions, diagrams
			// and the heading paragraph all fall inside this class's section.
			sectionNodeBehavior.beginProduction(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

			// The class is passed on as pRoot, so the body navigates from the class rather than
			// from the top-level element.
			writeServiceDataBody(pRoot, nodePosition, nodeSize, iterationContext);

			// ends production
			if (sectionNodeBehavior.endProduction(currentInstance, iterationContext))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// The id "1_1_1_1" identifies a failure while producing the item section itself.
			throw new TemplateNodeException("1_1_1_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the three parts of a class section in a fixed order: description notes, then diagrams,
	 * then the heading paragraph.
	 */
	private void writeServiceDataBody(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Order here is the order of output; moving a call changes where its content appears
			// inside the section.
			writeDescriptionParagraphs(pRoot, nodePosition, nodeSize, iterationContext);

			writeDiagrams(pRoot, nodePosition, nodeSize, iterationContext);

			// This paragraph is produced for every class regardless of what the two earlier steps
			// found.
			writeFragmentsHeading(pRoot, nodePosition, nodeSize, iterationContext);

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// Node exceptions from the three parts keep their own ids; only other exceptions are
			// tagged "2".
			throw new TemplateNodeException("2", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the notes named "description" attached to the class and writes one paragraph per note
	 * that is not marked nodoc.
	 */
	private void writeDescriptionParagraphs(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Note Navigation (1)
			final NodeInstance currentInstance = new NodeInstance();
			// Input is restricted to IModelElement and output to INote, and the noteName parameter
			// selects which notes are returned.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			currentInstance.setContext(activationContext);

			// setup inputMetaClass
			currentInstance.setInputMetaclass(IModelElement.class);

			// setup outputMetaClass
			currentInstance.setOutputMetaclass(INote.class);

			// setup parameterInstances
			// Note
			currentInstance.setParameter("noteName", "description");
			// Options
			currentInstance.setParameter("sort", false);
			// Options
			currentInstance.setParameter("sequenceMode", true);

			// navigation
			final INavigationBehavior listIProductBehavior = (INavigationBehavior) currentInstance.getNodeType().getNodeBehavior();
			// A class with no matching notes yields an empty result, and the loop below then
			// writes nothing.
			final AbstractList<IElement> navigationResult = listIProductBehavior.navigate(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

            // Suppressing elements marked "nodoc"
            filterNodoc(navigationResult);
			
			for (int selectorPassThroughCpt = 0; selectorPassThroughCpt < navigationResult.size(); ++selectorPassThroughCpt)
			{
				// The note becomes the current context element while its paragraph is written, and
				// it is removed again before the next note.
				iterationContext.addContext(new IterationContext(navigationResult.get(selectorPassThroughCpt)));
				writeContentParagraph(navigationResult.get(selectorPassThroughCpt), selectorPassThroughCpt, navigationResult.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single paragraph for one note, with the text "$Content" and the "Texte" paragraph
	 * style.
	 */
	private void writeContentParagraph(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Paragraph (1)
			final NodeInstance currentInstance = new NodeInstance();
			// A paragraph has no nested steps, so begin and end are called back to back.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Text
			currentInstance.setParameter("text", "$Content");
			// Style
			currentInstance.setParameter("paragraphStyle", "Texte");
			// Style
			currentInstance.setParameter("characterStyle", "Policepardfaut");
			// Options
			currentInstance.setParameter("removeEmptyParagraph", false);

			// starts production
			final IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) currentInstance.getNodeType().getNodeBehavior();
			// The note is passed as pRoot, so the $Content token is given the note to resolve
			// against rather than the class.
			paragraphNodeBehavior.beginProduction(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

			// ends production
			if (paragraphNodeBehavior.endProduction(currentInstance, iterationContext))
			{
				// As with every node here, only a true result from endProduction raises the shared
				// production count.
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "product" relation from the class to static diagrams carrying the
	 * "ServiceDataDiagram" stereotype, and for each one writes the diagram with its caption
	 * followed by the diagram's own description notes.
	 */
	private void writeDiagrams(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Smart Navigation (1)
			final NodeInstance currentInstance = new NodeInstance();
			// Output is restricted to IStaticDiagram, so other kinds of diagram are not returned
			// here.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentInstance.setContext(activationContext);

			// setup inputMetaClass
			currentInstance.setInputMetaclass(IModelElement.class);

			// setup outputMetaClass
			currentInstance.setOutputMetaclass(IStaticDiagram.class);

			// setup parameterInstances
			// Sort results
			currentInstance.setParameter("sort", false);
			// Filters
			currentInstance.setParameter("outputStereotype", "ServiceDataDiagram");
			// Relation
			currentInstance.setParameter("relation", "product");
			// Movements
			currentInstance.setParameter("sequenceMode", true);
			// Filters
			currentInstance.setParameter("inputStereotype", "None");

			// navigation
			final INavigationBehavior listIProductBehavior = (INavigationBehavior) currentInstance.getNodeType().getNodeBehavior();
			// Filtering with filterNodoc happens before the loop, so a nodoc diagram is skipped
			// entirely, including its description notes.
			final AbstractList<IElement> navigationResult = listIProductBehavior.navigate(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

            // Suppressing elements marked "nodoc"
            filterNodoc(navigationResult);
			
			for (int selectorPassThroughCpt = 0; selectorPassThroughCpt < navigationResult.size(); ++selectorPassThroughCpt)
			{
				// The diagram stays on the context stack for both calls below and is popped only
				// after its descriptions are written.
				iterationContext.addContext(new IterationContext(navigationResult.get(selectorPassThroughCpt)));
				IElement pServiceDataDiagram = navigationResult.get(selectorPassThroughCpt);

				// The caption comes first, so each diagram appears before the notes that describe
				// it.
				writeDiagramCaption(pServiceDataDiagram, selectorPassThroughCpt, navigationResult.size(), iterationContext);

				// The same diagram element is passed to both steps with the same position and
				// size.
				writeDiagramDescriptions(pServiceDataDiagram, selectorPassThroughCpt, navigationResult.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_2", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the diagram itself in "Texte" style, with the caption token $Name handed to the
	 * diagram node together with the diagram element.
	 */
	private void writeDiagramCaption(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Diagram (1)
			final NodeInstance currentInstance = new NodeInstance();
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Style
			currentInstance.setParameter("paragraphStyle", "Texte");
			// Caption
			currentInstance.setParameter("caption", "$Name");

			// starts production
			final IProductionBehavior diagramNodeBehavior = (IProductionBehavior) currentInstance.getNodeType().getNodeBehavior();
			// No child steps run for a diagram, so begin and end are adjacent.
			diagramNodeBehavior.beginProduction(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

			// ends production
			if (diagramNodeBehavior.endProduction(currentInstance, iterationContext))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// The id "2_2_1" distinguishes a diagram failure from a failure in its description
			// notes, "2_2_2".
			throw new TemplateNodeException("2_2_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Same note navigation as writeDescriptionParagraphs, but started from a diagram, so it
	 * collects the diagram's "description" notes instead of the class's.
	 */
	private void writeDiagramDescriptions(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Note Navigation (1)
			final NodeInstance currentInstance = new NodeInstance();
			// Uses the same note node type and the same parameters as the class-level step; only
			// the input element differs.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			currentInstance.setContext(activationContext);

			// setup inputMetaClass
			currentInstance.setInputMetaclass(IModelElement.class);

			// setup outputMetaClass
			currentInstance.setOutputMetaclass(INote.class);

			// setup parameterInstances
			// Note
			currentInstance.setParameter("noteName", "description");
			// Options
			currentInstance.setParameter("sort", false);
			// Options
			currentInstance.setParameter("sequenceMode", true);

			// navigation
			final INavigationBehavior listIProductBehavior = (INavigationBehavior) currentInstance.getNodeType().getNodeBehavior();
			// A diagram with no description notes gives an empty result and no paragraphs.
			final AbstractList<IElement> navigationResult = listIProductBehavior.navigate(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

            // Suppressing elements marked "nodoc"
            filterNodoc(navigationResult);
			
			for (int selectorPassThroughCpt = 0; selectorPassThroughCpt < navigationResult.size(); ++selectorPassThroughCpt)
			{
				// The note is pushed on top of the diagram already on the stack, so two levels are
				// active during the paragraph.
				iterationContext.addContext(new IterationContext(navigationResult.get(selectorPassThroughCpt)));
				writeDiagramContentParagraph(navigationResult.get(selectorPassThroughCpt), selectorPassThroughCpt, navigationResult.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_2_2", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note of a diagram as a "$Content" paragraph in "Texte" style, with settings
	 * identical to writeContentParagraph.
	 */
	private void writeDiagramContentParagraph(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Paragraph (1)
			final NodeInstance currentInstance = new NodeInstance();
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Text
			currentInstance.setParameter("text", "$Content");
			// Style
			currentInstance.setParameter("paragraphStyle", "Texte");
			// Style
			currentInstance.setParameter("characterStyle", "Policepardfaut");
			// Options
			currentInstance.setParameter("removeEmptyParagraph", false);

			// starts production
			final IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) currentInstance.getNodeType().getNodeBehavior();
			// The note is the production element, so $Content is given the note to resolve
			// against, not the diagram.
			paragraphNodeBehavior.beginProduction(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

			// ends production
			if (paragraphNodeBehavior.endProduction(currentInstance, iterationContext))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// The id "2_2_2_1" sets a failure here apart from the identically configured
			// class-level paragraph, "2_1_1".
			throw new TemplateNodeException("2_2_2_1", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a fixed-text paragraph, "Fragements", in the "Soustitre" style with characterStyle
	 * "None", once per class section.
	 */
	private void writeFragmentsHeading(IElement pRoot, int nodePosition, int nodeSize, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// Paragraph (1)
			final NodeInstance currentInstance = new NodeInstance();
			// It is produced from the class element itself, with no navigation, so it does not
			// depend on what the class contains.
			currentInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			currentInstance.setContext(activationContext);

			// setup parameterInstances
			// Text
			currentInstance.setParameter("text", "Fragements");
			// Style
			currentInstance.setParameter("paragraphStyle", "Soustitre");
			// Style
			currentInstance.setParameter("characterStyle", "None");
			// Options
			currentInstance.setParameter("removeEmptyParagraph", false);

			// starts production
			final IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) currentInstance.getNodeType().getNodeBehavior();
			// removeEmptyParagraph is false and the text is fixed, so this paragraph has content
			// to produce for every class.
			paragraphNodeBehavior.beginProduction(currentInstance, pRoot, nodePosition, nodeSize, iterationContext);

			// ends production
			if (paragraphNodeBehavior.endProduction(currentInstance, iterationContext))
			{
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// The id "2_3" marks the third part of the class body, after "2_1" for descriptions
			// and "2_2" for diagrams.
			throw new TemplateNodeException("2_3", "ServiceDataCatalog", e.getLocalizedMessage());
		}
	}

}
