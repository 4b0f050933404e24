/*
 * Builds a document from model elements by running a fixed tree of template nodes: navigation
 * nodes fetch related elements, and production nodes write sections, paragraphs, bullet lists,
 * list items, character runs and diagrams. activate runs the root node over each selected element
 * and calls produceEntries, which descends through the private produce methods. Each method builds
 * a fresh NodeInstance and binds it to the one shared activationContext. It then either navigates
 * and loops over the result with a pushed IterationContext, or brackets its child calls between
 * beginProduction and endProduction. Other exceptions are logged and rethrown as
 * TemplateNodeException tagged with the failing method's underscore-separated position code, while
 * a TemplateNodeException passes up unchanged.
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
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.INode;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Template whose output structure is fixed in code: the call tree of the private produce methods
 * below decides the heading, list and paragraph layout. The only inputs that vary are the selected
 * elements and the values passed to activate.
 */
public class LocationCatalog implements ITemplate {

    /**
     * Context shared by every node built during a run: the constructor fills its document
     * parameters, and activate sets its target format, mode, content and revisions. Every
     * NodeInstance receives it through setContext, and each successful endProduction bumps its
     * production count. It lives as long as this object, so a second activate call reuses it and
     * overwrites only the settings activate sets.
     */
    private ActivationContext activationContext;
    /**
     * Taken from the DocumentPublisherLogger singleton; info records the start and end of
     * activate, and debug records each exception before it is wrapped.
     */
    private Logger logger;
    
    /**
     * Registers sixteen node types with the NodeManager singleton, each wrapped in its own
     * NodeInstance. Every node class string used by the produce methods names one of these types.
     * Each new LocationCatalog registers the whole set again, and the manager's handling of
     * repeated registrations decides the effect of that.
     */
    private void loadAllNodes() {
	NodeManager manager = NodeManager.getInstance();
	
	AbstractList<INodeType> nodes = new ArrayList<INodeType>();
	nodes.add(new ListPropertiesType());
	nodes.add(new RootType());
	nodes.add(new SmartFinderType());
	nodes.add(new ListItemType());
	nodes.add(new DiagramType());
	nodes.add(new ParagraphType());
	nodes.add(new DummyNodeType());
	nodes.add(new ProcedureType());
	nodes.add(new SmartNavigationType());
	nodes.add(new TaggedValueNavigationType());
	nodes.add(new SectionType());
	nodes.add(new NoteNavigationType());
	nodes.add(new NodeCallType());
	nodes.add(new ListType());
	nodes.add(new FilterType());
	nodes.add(new CharacterType());
	
	for (INodeType element : nodes) {
	    manager.registerNode(new NodeInstance(element));
	}
    }
    /**
     * Removes from the given list, in place, each IModelElement stereotyped "nodoc"; elements that
     * are not IModelElement always stay. The loop walks a copy, so removing from the original does
     * not disturb iteration, and the passed list must support remove. Example: [A, B(nodoc), C]
     * becomes [A, C]. If B appears twice, each copy entry triggers one remove, so both occurrences
     * go. An empty list is left as is.
     */
    protected void filterNodoc(AbstractList<IElement> elements) {
        for (IElement element : new ArrayList<IElement>(elements)) {
	    if (element instanceof IModelElement) {
		if (((IModelElement) element).isStereotyped("nodoc")) {
		    elements.remove(element);
		}
	    }
	}
    }
   
    /**
     * Registers node types before anything else, then creates the logger and a fresh context. It
     * declares ten document parameters, each given as name, description and default value; for
     * example "TOC Depth" defaults to "3" and "Version" to "1.0". These are the entries
     * getParameter and getParameters serve.
     */
    public LocationCatalog() {
	loadAllNodes();
	logger = DocumentPublisherLogger.getInstance();
	activationContext = new ActivationContext();
	
	activationContext.addParameter(new TemplateParameter("Title",
		"Document title", "Document"));
	activationContext.addParameter(new TemplateParameter("Subject",
		"Document subject", "Subject"));
	activationContext.addParameter(new TemplateParameter("Category",
		"Document category", "Category"));
	activationContext.addParameter(new TemplateParameter("Status",
		"Document status", "Draft"));
	activationContext.addParameter(new TemplateParameter("Author",
		"Document author", "DocumentPublisher"));
	activationContext.addParameter(new TemplateParameter("Version",
		"Document version", "1.0"));
	activationContext.addParameter(new TemplateParameter("Company",
		"Document company", "Garvato"));
	activationContext.addParameter(new TemplateParameter("Address",
		"Document address", ""));
	activationContext.addParameter(new TemplateParameter("Copyright",
		"Document copyright", ""));
	activationContext.addParameter(new TemplateParameter("TOC Depth",
		"Maximum depth of the table of contents", "3"));
    }

    /**
     * Looks the name up in the shared context; the result for an unknown name is whatever
     * ActivationContext returns.
     */
    public TemplateParameter getParameter(String parameterName) {
	return activationContext.getParameter(parameterName);
    }

    /**
     * Delegates to the shared context, so the list includes the ten parameters declared in the
     * constructor.
     */
    public AbstractList<TemplateParameter> getParameters() {
	return activationContext.getParameters();
    }

    public String getTemplateDescription() {
	String description = "";
	return description + "";
    }

    /**
     * Fixed name, the same string used as the source tag in every TemplateNodeException this class
     * throws.
     */
    public String getTemplateName() {
	return "LocationCatalog";
    }

    /**
     * Runs one generation. It configures the shared context, builds the root node, and then for
     * each selected element opens root production and writes that element's entries. The root is
     * closed once after the loop. It returns true whenever no exception escapes, so failure is
     * reported only by throwing. The starting heading level reaches nodes through each element's
     * "titleLevel" iteration parameter.
     */
    public boolean activate(String baseFile, String targetFile,
	    AbstractList<IModelElement> selectedElements, GenerationMode mode,
	    Target target, int sfDocGenerationStartHeadingLevel,
	    AbstractList<DocumentContent> documentContent,
	    AbstractList<Revision> revisions) throws TemplateNodeException,
	    FormatNotImplementedException {

	// Logged before any work, so a run that throws still leaves its start time in the log.
	logger.info("LocationCatalog activated at "
		+ Calendar.getInstance().getTime());

	try {
	    // These four setters run before any node is built, so every node created below reads this
	    // run's target, mode, content and revisions rather than those of an earlier call.
	    activationContext.setTargetFormat(target);
	    activationContext.setMode(mode);
	    activationContext.setDocumentContent(documentContent);
	    activationContext.setRevisions(revisions);

	    // The root node is created by type class name and bound to the shared context; the fixed
	    // parameters that follow describe the template to the root node.
	    NodeInstance rootNode = new NodeInstance();
	    rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
	    rootNode.setContext(activationContext);
			rootNode.setParameter("releaseNotes",
					"");
			rootNode.setParameter("creationDate",
					"Fri Feb 29 11:03:18 CET 2008");
			rootNode.setParameter("description",
					"");
			rootNode.setParameter("templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			rootNode.setParameter("modificationDate",
					"Wed Jun 29 13:21:08 CEST 2011");
			// The path parameters first receive fixed empty values and are written again from
			// activate's arguments just after.
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("targetFile", "");
			rootNode.setParameter("version", "1.0.0");
			// End of generated data

	    rootNode.setParameter("targetFile", targetFile);
	    // Set after the fixed values, so the caller's base and target paths are the last values
	    // written to these keys.
	    rootNode.setParameter("baseFile", baseFile);
	    // The count is read once and passed as the total to every root beginProduction and
	    // produceEntries call, so each element is handled as element i of this many.
	    int selectedElementsNumber = selectedElements.size();

	    // The behaviour is fetched once and cast to RootBehavior; the same instance serves every
	    // element's beginProduction and the single endProduction after the loop.
	    RootBehavior rootBehavior = (RootBehavior) rootNode.getNodeType()
		    .getNodeBehavior();
	    for (int i = 0; i < selectedElementsNumber; i++) {
		// Each selected element gets its own IterationContext rooted at that element. Example:
		// with a start heading level of 2 and three elements, three contexts are built, each with
		// titleLevel 2, for indices 0, 1 and 2 of 3.
		IterationContext it = new IterationContext(selectedElements
			.get(i));
		IElement selectedElement = selectedElements.get(i);
		it.setParameter("titleLevel", sfDocGenerationStartHeadingLevel);
		// The root's production for this element begins before its entries are written, so the
		// entries follow the root output for that element.
		rootBehavior.beginProduction(rootNode, selectedElement, i,
			selectedElementsNumber, it);
		produceEntries(selectedElement, i, selectedElementsNumber, it);
	    }
	    // The root is closed once for the whole run, after every element, with no iteration
	    // context; the production count rises only when endProduction returns true.
	    if (rootBehavior.endProduction(rootNode, null))
		activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
	    // A TemplateNodeException is rethrown untouched, so the position code of the innermost
	    // failing method survives. Example: a runtime error in produceCategoryValue is wrapped
	    // there as "3_1_1_1_1_1", and every enclosing method, up to activate, passes that code on
	    // instead of replacing it.
	    throw e;
	} catch (Exception e) {
	    // Any other exception is logged at debug level and wrapped with code "1" and its localized
	    // message.
	    logger.debug(e);
	    throw new TemplateNodeException("1", "LocationCatalog", e
		    .getLocalizedMessage());
	}

	// Logged only on the normal path; a thrown exception skips this line.
	logger.info("LocationCatalog completed at"
		+ Calendar.getInstance().getTime());
	return true;
    }

    /**
     * Writes one selected element's entries from two package sources in a fixed order: the
     * filtered packages first, then the found packages. For each selected element, every section
     * from the first source comes before those from the second. A package returned by both
     * navigations gets two sections. Both calls receive the same element, index, total and
     * iteration context.
     */
    private void produceEntries(IElement selectedElement, int selectedElementIndex,
	    int selectedElementsNumber, IterationContext it)
	    throws TemplateNodeException {
	try {
		produceFilteredPackages(selectedElement, selectedElementIndex,
		selectedElementsNumber, it);
 produceFoundPackages(selectedElement, selectedElementIndex,
		selectedElementsNumber, it);
	} catch (TemplateNodeException e) {
	    throw e;
	} catch (Exception e) {
	    logger.debug(e);
	    throw new TemplateNodeException("1", "LocationCatalog", e
		    .getLocalizedMessage());
	}
    }
     /**
      * Runs a FilterNode from the selected element, with packages as both input and output, an
      * empty name filter, no sorting and a required input stereotype. The surviving packages are
      * each written as a location section. Example: three packages, one stereotyped "nodoc", give
      * two sections with indices 0 and 1 of 2.
      */
     private void produceFilteredPackages(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IPackage.class);
node.setOutputMetaclass(IPackage.class);
			// Generated data	
			node.setParameter("sort", false);
node.setParameter("nameFilter", "");
node.setParameter("sequenceMode", true);
node.setParameter("parentFilterStereotype", "None");
node.setParameter("inputStereotype", "BusinessArchitecture");
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 // The navigation result is the list that filterNodoc edits in place and the loop below
		 // walks.
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 // The result element is pushed as the innermost context before its child runs and
			 // popped right after, so one sibling's context never leaks into the next. The total
			 // passed is result.size() after filtering, so "nodoc" elements are excluded from the
			 // count.
			 it.addContext(new IterationContext(result.get(i)));
			 produceLocationSection(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 // Failures that are not already TemplateNodeException are tagged "1_1", the first child
		 // position under produceEntries.
		 throw new TemplateNodeException("1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Runs a SmartFinderNode from the selected element that keeps packages carrying the output
 * stereotype named below, with no input stereotype restriction and no sorting. After "nodoc"
 * removal, each package is written with the same produceLocationSection used for filtered
 * packages, under its own pushed context. Failures not already TemplateNodeException are tagged
 * "1_2".
 */
private void produceFoundPackages(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IPackage.class);
node.setOutputMetaclass(IPackage.class);
			// Generated data	
			node.setParameter("sort", false);
node.setParameter("outputStereotype", "BusinessArchitecture");
node.setParameter("sequenceMode", true);
node.setParameter("parentFilterStereotype", "None");
node.setParameter("inputStereotype", "None");
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceLocationSection(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("1_2","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Grouping step with position code "2" and no node of its own; it only forwards to
 * produceLocationSectionContent, so any output comes from there.
 */
private void produceLocationSection(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
		produceLocationSectionContent(selectedElement, selectedElementIndex,
		selectedElementsNumber, it);
	} catch (TemplateNodeException e) {
	    throw e;
	} catch (Exception e) {
	    logger.debug(e);
	    throw new TemplateNodeException("2","LocationCatalog",e
		    .getLocalizedMessage());
	}}
/**
 * Writes one package as a numbered heading from the "$Name" text in style "Titre n", starting on a
 * new page and dropped when empty. Between beginProduction and endProduction it writes the
 * description subsection and then the localization list section, so that order is the order in the
 * document. Closing after the children keeps their output inside this section.
 */
private void produceLocationSectionContent(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("startOnNewPage", true);
node.setParameter("text", "$Name");
node.setParameter("removeEmptySection", true);
node.setParameter("sectionStyle", "Titre n");
node.setParameter("numbering", true);
node.setParameter("showIcon", false);
node.setParameter("alternativeText", "");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceDescriptionSection(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceLocalizationListSection(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes a numbered "Description" subsection in style "Titre n+1" with "NA" as alternative text,
 * dropped when empty. Inside it comes the element's "$Text" paragraph, then its "description"
 * notes, then its diagrams through produceDetailsParagraphs. The same element, index, total and
 * context are passed to all three.
 */
private void produceDescriptionSection(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("startOnNewPage", false);
node.setParameter("text", "Description");
node.setParameter("removeEmptySection", true);
node.setParameter("sectionStyle", "Titre n+1");
node.setParameter("numbering", true);
node.setParameter("showIcon", false);
node.setParameter("alternativeText", "NA");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceTextParagraph(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceDescriptionNotes(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceDetailsParagraphs(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes one "$Text" paragraph in style "Normal" for the current element. removeEmptyParagraph is
 * false, so the paragraph is kept even when the text is empty. It has no children, so
 * endProduction follows beginProduction directly.
 */
private void produceTextParagraph(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "$Text");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("characterStyle", "Policepardfaut");
node.setParameter("removeEmptyParagraph", false);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Navigates from the current model element to its notes named "description", unsorted. After
 * "nodoc" removal, one content paragraph is written per note, each under its own pushed context,
 * with the note's index and the filtered total.
 */
private void produceDescriptionNotes(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IModelElement.class);
node.setOutputMetaclass(INote.class);
			// Generated data	
			node.setParameter("noteName", "description");
node.setParameter("sort", false);
node.setParameter("sequenceMode", true);
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceNoteContentParagraph(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_1_2","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the current note's "$Content" as a "Normal" paragraph, kept even when empty; the element
 * passed here is the note, not the package.
 */
private void produceNoteContentParagraph(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "$Content");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("characterStyle", "Policepardfaut");
node.setParameter("removeEmptyParagraph", false);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_1_2_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes a numbered heading with the text "Liste des Localizations" in style "Titre n", with "NA"
 * as alternative text, dropped when empty. Its only content is the list of location nodes owned by
 * the package, written between beginProduction and endProduction.
 */
private void produceLocalizationListSection(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("startOnNewPage", false);
node.setParameter("text", "Liste des Localizations");
node.setParameter("removeEmptySection", true);
node.setParameter("sectionStyle", "Titre n");
node.setParameter("numbering", true);
node.setParameter("showIcon", false);
node.setParameter("alternativeText", "NA");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceLocalizationPackages(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_2","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Follows the "OwnedElement" relation from the package to nodes carrying the location output
 * stereotype named below. This is the only navigation here with sort set to true. Each remaining
 * node, after "nodoc" removal, gets its own localization section under a pushed context.
 */
private void produceLocalizationPackages(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IPackage.class);
node.setOutputMetaclass(INode.class);
			// Generated data	
			node.setParameter("sort", true);
node.setParameter("outputStereotype", "TogafLocation");
node.setParameter("relation", "OwnedElement");
node.setParameter("sequenceMode", true);
node.setParameter("inputStereotype", "None");
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceLocalizationSection(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_2_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes one location node as a numbered subsection from "Localization $Name" in style "Titre
 * n+1", dropped when empty. Inside it come the node's description notes, its bullet list of
 * details, and then its diagrams. produceDetailsParagraphs is shared with
 * produceDescriptionSection, so changing it alters the diagram output in both places.
 */
private void produceLocalizationSection(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("startOnNewPage", false);
node.setParameter("text", "Localization $Name");
node.setParameter("removeEmptySection", true);
node.setParameter("sectionStyle", "Titre n+1");
node.setParameter("numbering", true);
node.setParameter("showIcon", false);
node.setParameter("alternativeText", "");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceLocalizationDescriptionNotes(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceLocalizationDetails(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceDetailsParagraphs(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_2_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Same navigation as produceDescriptionNotes, to notes named "description", but run on a location
 * node and tagged with its own position codes. Each note becomes one paragraph under a pushed
 * context.
 */
private void produceLocalizationDescriptionNotes(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IModelElement.class);
node.setOutputMetaclass(INote.class);
			// Generated data	
			node.setParameter("noteName", "description");
node.setParameter("sort", false);
node.setParameter("sequenceMode", true);
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceLocalizationNoteParagraph(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_2_1_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes one location note's "$Content" as a "Normal" paragraph, kept even when empty.
 */
private void produceLocalizationNoteParagraph(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "$Content");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("characterStyle", "Policepardfaut");
node.setParameter("removeEmptyParagraph", false);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("2_1_2_1_1_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Grouping step with position code "3" and no node of its own; it only forwards to
 * produceDetailList.
 */
private void produceLocalizationDetails(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
		produceDetailList(selectedElement, selectedElementIndex,
		selectedElementsNumber, it);
	} catch (TemplateNodeException e) {
	    throw e;
	} catch (Exception e) {
	    logger.debug(e);
	    throw new TemplateNodeException("3","LocationCatalog",e
		    .getLocalizedMessage());
	}}
/**
 * Opens a bullet list with "start" set to true and writes three level-1 items in a fixed order:
 * category, type, then localized elements. The list is closed only after all three, so they share
 * one list.
 */
private void produceDetailList(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("start", true);
node.setParameter("listStyle", "Bullet");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceCategoryItem(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceTypeItem(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
	produceLocalizedElementsItem(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the "Catégorie : " list item in character style "lev". The category tagged value
 * navigation runs before endProduction, so the value runs it writes land inside this item, after
 * the label text.
 */
private void produceCategoryItem(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "Catégorie : ");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("characterStyle", "lev");
node.setParameter("listLevel", 1);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceCategoryTaggedValues(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Navigates from the location node to its tagged values with the category name given below,
 * unsorted. After "nodoc" removal, each tagged value is pushed as context and its parameters are
 * written.
 */
private void produceCategoryTaggedValues(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(INode.class);
node.setOutputMetaclass(ITaggedValue.class);
			// Generated data	
			node.setParameter("taggedValueName", "TogafLocation_category");
node.setParameter("sort", false);
node.setParameter("sequenceMode", true);
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceCategoryParameters(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Follows the "Actual" relation from a tagged value to its tag parameters, with no stereotype
 * filter and no sorting. Each parameter is pushed as context and written as one character run.
 */
private void produceCategoryParameters(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(ITaggedValue.class);
node.setOutputMetaclass(ITagParameter.class);
			// Generated data	
			node.setParameter("sort", false);
node.setParameter("outputStereotype", "None");
node.setParameter("relation", "Actual");
node.setParameter("sequenceMode", true);
node.setParameter("inputStereotype", "None");
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceCategoryValue(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_1_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the current tag parameter's "$Value" as an inline run in style "Accentuation". Its output
 * goes into whichever list item is open higher up, here the category item.
 */
private void produceCategoryValue(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "$Value");
node.setParameter("characterStyle", "Accentuation");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_1_1_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the "Type : " list item in character style "lev". The node's stereotype labels are
 * written before endProduction, so they follow the label inside the same item.
 */
private void produceTypeItem(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "Type : ");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("characterStyle", "lev");
node.setParameter("listLevel", 1);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 produceTypeStereotypes(selectedElement, selectedElementIndex,
		 selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_2","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Follows the "Extension" relation from the location node to its stereotypes, with no stereotype
 * filter and no sorting. After "nodoc" removal, each stereotype is pushed as context and its label
 * is written.
 */
private void produceTypeStereotypes(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(INode.class);
node.setOutputMetaclass(IStereotype.class);
			// Generated data	
			node.setParameter("sort", false);
node.setParameter("outputStereotype", "None");
node.setParameter("relation", "Extension");
node.setParameter("sequenceMode", true);
node.setParameter("inputStereotype", "None");
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceTypeLabel(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_2_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the current stereotype's label as an "Accentuation" run. The text ends with a space, so
 * the labels of consecutive stereotypes in the same item stay separated; two stereotypes give two
 * runs, each followed by a space.
 */
private void produceTypeLabel(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "$Label ");
node.setParameter("characterStyle", "Accentuation");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_2_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the "Eléments localisés : " list item at level 1 through a ListPropertiesType node. The
 * node gets the localization stereotype name as "value", an empty target stereotype, and both
 * "depends" and "impacted" set to true. It has no child methods, so all of its content comes from
 * that node.
 */
private void produceLocalizedElementsItem(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "Eléments localisés : ");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("targetstereotype", "");
node.setParameter("value", "TogafLocalization");
node.setParameter("characterStyle", "None");
node.setParameter("listLevel", 1);
node.setParameter("depends", true);
node.setParameter("impacted", true);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, selectedElement, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("3_1_3","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Grouping step with position code "4", called from both the description section and the
 * localization section; it only forwards to produceDiagrams.
 */
private void produceDetailsParagraphs(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
		produceDiagrams(selectedElement, selectedElementIndex,
		selectedElementsNumber, it);
	} catch (TemplateNodeException e) {
	    throw e;
	} catch (Exception e) {
	    logger.debug(e);
	    throw new TemplateNodeException("4","LocationCatalog",e
		    .getLocalizedMessage());
	}}
/**
 * Follows the "product" relation from the current model element to static diagrams carrying the
 * location diagram stereotype, unsorted. After "nodoc" removal, each diagram is pushed as context
 * once and gets its caption and then its notes, so both calls see the diagram as the innermost
 * context.
 */
private void produceDiagrams(IElement selectedElement, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IModelElement.class);
node.setOutputMetaclass(IStaticDiagram.class);
			// Generated data	
			node.setParameter("sort", false);
node.setParameter("outputStereotype", "TogafLocationDiagram");
node.setParameter("relation", "product");
node.setParameter("sequenceMode", true);
node.setParameter("inputStereotype", "None");
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, selectedElement, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 // The diagram is fetched once and passed to both calls with the same index and
			 // filtered total, so the caption and the notes of one diagram always refer to the
			 // same element.
			 IElement param = result.get(i);
produceDiagramCaption(param, i, result.size(), it);
produceDiagramNotes(param, i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("4_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes the current diagram with "$Name" as its caption in paragraph style "Texte"; the element
 * passed is the diagram itself, not the package or node that produced it.
 */
private void produceDiagramCaption(IElement param, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("paragraphStyle", "Texte");
node.setParameter("caption", "$Name");
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, param, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("4_1_1","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Navigates from the diagram to its notes named "description", unsorted. After "nodoc" removal,
 * each note is written as one paragraph under its own pushed context. The diagram's context stays
 * pushed by produceDiagrams around this whole loop.
 */
private void produceDiagramNotes(IElement param, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		    node.setContext(activationContext);
			//Input/Output assignments
			node.setInputMetaclass(IModelElement.class);
node.setOutputMetaclass(INote.class);
			// Generated data	
			node.setParameter("noteName", "description");
node.setParameter("sort", false);
node.setParameter("sequenceMode", true);
// End of generated data
	

		 //Execute node
		 INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 AbstractList<IElement> result = nodeBehavior.navigate(node, param, 
		 selectedElementIndex, selectedElementsNumber, it);
// Filter out elements stereotyped "nodoc"
	
	filterNodoc(result);


		 // Run the different branches
		 for (int i = 0; i < result.size(); i++) {
			 it.addContext(new IterationContext(result.get(i)));
			 produceDiagramNoteParagraph(result.get(i), i, result.size(), it);
			 it.removeContext();
		 }

	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("4_1_2","LocationCatalog",e.getLocalizedMessage());
	 }}
/**
 * Writes one diagram note's "$Content" as a "Normal" paragraph, kept even when empty; failures not
 * already TemplateNodeException are tagged "4_1_2_1".
 */
private void produceDiagramNoteParagraph(IElement param, int selectedElementIndex,
 	    int selectedElementsNumber, IterationContext it)
 	    throws TemplateNodeException {
	    try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		    node.setContext(activationContext);
				// Generated data	
			node.setParameter("text", "$Content");
node.setParameter("paragraphStyle", "Normal");
node.setParameter("characterStyle", "Policepardfaut");
node.setParameter("removeEmptyParagraph", false);
// End of generated data
	

		 //Execute node
		 IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 nodeBehavior.beginProduction(node, param, selectedElementIndex, selectedElementsNumber, it);
		 if (nodeBehavior.endProduction(node, it))
 				activationContext.incrementProductionCount();


	 } catch (TemplateNodeException e) {
		 throw e;
	 } catch (Exception e) {
		 logger.debug(e);
		 throw new TemplateNodeException("4_1_2_1","LocationCatalog",e.getLocalizedMessage());
	 }}
}
