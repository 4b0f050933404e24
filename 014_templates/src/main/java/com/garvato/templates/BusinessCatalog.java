/*
 * Generates a document from selected model elements by driving a tree of node instances that all
 * share one ActivationContext. The constructor registers the node types and ten template
 * parameters. activate stores the run settings, then for each selected element begins the root
 * node and descends from m1. Navigation steps fetch element lists, drop "nodoc" elements and visit
 * each kept one under an added IterationContext. Production steps call beginProduction, their
 * children, then endProduction, counting each true result. Packages yield description, service and
 * function sections with property lists (m3, m4) and diagrams (m5), and other exceptions are
 * rewrapped as TemplateNodeException.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;

/**
 * Template BusinessCatalog.
 */
public class BusinessCatalog implements com.garvato.documentpublisher.api.template.ITemplate {

    /**
     * Activation context.
     */
	private com.garvato.documentpublisher.engine.generation.ActivationContext activationContext;

    /**
     * Template logger.
     */
	private Logger logger;

    /**
     * Registers every node type used by this template.
     */
	private void loadAllNodes() {
			// The registry is reached through getInstance, so the registrations below go to one
			// shared NodeManager and not to this template. Building a second BusinessCatalog calls
			// registerNode again for the same sixteen types.
			com.garvato.templateeditor.newNodes.NodeManager nodes = com.garvato.templateeditor.newNodes.NodeManager
					.getInstance();

			// Sixteen node types are listed here. Every class name that a later setNodeTypeClass
			// call in this class passes is one of them.
			AbstractList<com.garvato.templateeditor.newNodes.model.INodeType> nodeTypes = new ArrayList<com.garvato.templateeditor.newNodes.model.INodeType>();

			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.RootNode.RootType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.SectionNode.SectionType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ListNode.ListType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType());

		// Each type object is wrapped in a fresh NodeInstance built from it and handed to the
		// registry. The registration order is the order of the list above.
		for (com.garvato.templateeditor.newNodes.model.INodeType curType : nodeTypes) {
			nodes.registerNode(new com.garvato.templateeditor.newNodes.model.NodeInstance(curType));
		}
	}

	/**
	 * Removes the elements stereotyped "nodoc" from the list.
	 * 
	 * @param list the elements to filter.
	 */
	protected void filterNodoc(AbstractList<IElement> list) {
		// Iterates over a copy so that list.remove can run during the walk; removing from the list
		// that is itself being iterated would disturb its iterator. Example: [A, B, C] with B
		// stereotyped "nodoc" becomes [A, C], and callers then give their children the indexes 0
		// and 1 with a size of 2.
		for (IElement element : new ArrayList<IElement>(list)) {
			// Only IModelElement instances can carry a stereotype test here, so any other IElement
			// is always kept. The stereotype is matched by the literal name "nodoc".
			if (element instanceof IModelElement && ((IModelElement) element).isStereotyped("nodoc")) {
				// remove(Object) drops the first equal entry, and the snapshot has one entry per
				// occurrence, so an element listed twice is removed twice and disappears
				// completely. The caller's list is changed in place and nothing is returned, so
				// callers must pass a list that allows removal.
				list.remove(element);
			}
		}
	}

	/**
	 * Constructor of the class.
	 */
	public BusinessCatalog() {
		// Node types are registered first, before the logger and the parameters exist, so the
		// registry is filled before activate builds any NodeInstance.
		loadAllNodes();
		// Every method below uses this logger at debug level to record an exception before
		// rewrapping it. activate also writes an info line at its start and another at its end.
		logger = DocumentPublisherLogger.getInstance();
		// There is one context per template instance, and every NodeInstance built later receives
		// this same object through setContext. The parameters added here, the settings stored by
		// activate and the production count are therefore shared by the whole node tree. Nothing
		// in this class resets the context between activate calls.
		activationContext = new com.garvato.documentpublisher.engine.generation.ActivationContext();
		// Each TemplateParameter gets a name, a description and a default value string.
		// getParameter takes a name string, and the first arguments here ("Title", "Subject" and
		// the rest) are the names added.
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
// Like every other default here, this one is the string "3" and not a number. The name contains a
// space, so the exact string "TOC Depth" is what getParameter must receive.
activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getParameter(java.lang.String)
	 */
	public TemplateParameter getParameter(String paramName) {
		// Pure delegation. The result comes from the shared context, so it reflects the
		// constructor's parameters plus any change made to that context since then.
		return activationContext.getParameter(paramName);
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getParameters()
	 */
	public AbstractList<TemplateParameter> getParameters() {
		// Returns whatever the shared context returns. This method adds no copy of its own.
		return activationContext.getParameters();
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateDescription()
	 */
	public String getTemplateDescription() {
		StringBuilder description = new StringBuilder();
description.append("");
description.append("");
		return description.toString();
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateName()
	 */
	public String getTemplateName() {
		// The same literal is passed as the second argument of every TemplateNodeException thrown
		// in this class, and it appears in both log lines of activate.
		return "BusinessCatalog";
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#activate(java.lang.String,
	 *      java.lang.String, java.util.AbstractList,
	 *      com.garvato.documentpublisher.api.template.ITemplate.GenerationMode,
	 *      com.garvato.documentpublisher.api.template.ITemplate.Target, int,
	 *      java.util.AbstractList, java.util.AbstractList)
	 */
	public boolean activate(String filePath, String outputFile,
			AbstractList<IModelElement> elements, GenerationMode generationMode,
			Target targetFormat, int nodeLevel,
			AbstractList<DocumentContent> documentContent,
			AbstractList<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {
		
				// Logs the start together with the current time from Calendar. The matching
				// completion line is written only if the method gets to its end without throwing.
				logger.info("BusinessCatalog activated at "
				+ Calendar.getInstance().getTime());
		try {
			// The target format, mode, document content and revisions are stored on the shared
			// context before any node is built. Every NodeInstance that receives this context
			// during the run therefore sees them already set.
			activationContext.setTargetFormat(targetFormat);

			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			// The root node is created here from its class name rather than taken from the
			// registry entries. Apart from the two file paths, all of its parameters are fixed
			// strings.
			NodeInstance nodeinst413 = new NodeInstance();
			nodeinst413.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			nodeinst413.setContext(activationContext);
			// The releaseNotes, creationDate, description, templateparameters, modificationDate
			// and version entries are constants handed to the root node verbatim. The long
			// templateparameters string is stored as given and is never read by this class.
			nodeinst413.setParameter("releaseNotes", "");
			nodeinst413.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			nodeinst413.setParameter("description", "");
			nodeinst413.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			nodeinst413.setParameter("modificationDate", "Wed Jun 29 13:24:53 CEST 2011");
			nodeinst413.setParameter("baseFile", "");
			nodeinst413.setParameter("targetFile", "");
			nodeinst413.setParameter("version", "1.0.0");
			// The caller's outputFile and filePath are set after the empty targetFile and baseFile
			// entries above. They are therefore the last values given for those two keys.
			nodeinst413.setParameter("targetFile",outputFile);
			nodeinst413.setParameter("baseFile", filePath);

			// The size is read once, before the loop. The loop relies on elements not changing
			// while the nodes run.
			int selectedElementsCount = elements.size();


			// The behaviour is cast straight to RootBehavior. The same object serves every
			// beginProduction call in the loop and the single endProduction after it.
			RootBehavior nodetypebeh414 = (RootBehavior) nodeinst413.getNodeType().getNodeBehavior();
			
			for (int curselected414 = 0; curselected414 < selectedElementsCount; curselected414++) {
				// Each selected element gets its own fresh IterationContext, seeded with that
				// element. Nested methods call addContext and removeContext on it as they walk
				// deeper.
				IterationContext ctxt414 = new IterationContext(elements.get(curselected414));
				IElement currentElement = elements.get(curselected414);
				int currentIndex = curselected414;
				// titleLevel on this element's context is set to the caller's nodeLevel, and only
				// on the top-level context created for that element.
				ctxt414.setParameter("titleLevel", nodeLevel);
				// Root beginProduction runs for every element, and then m1 renders that element's
				// content. Example: three selected elements give three beginProduction calls and
				// three m1 passes with index 0, 1 and 2 and size 3, followed by one endProduction.
				nodetypebeh414.beginProduction(nodeinst413, currentElement, currentIndex, selectedElementsCount, ctxt414);
				m1(currentElement, currentIndex, selectedElementsCount, ctxt414);
			}
			// endProduction runs once for the whole run, with a null iteration context. It also
			// runs when elements is empty, and in that case no beginProduction came before it.
			if (nodetypebeh414.endProduction(nodeinst413, null)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) { 
			// Engine exceptions pass through untouched, so they keep the code of the inner method
			// that created them.
			throw e; 
		} catch (Exception e) {
			// Any other exception is logged at debug level and wrapped with code "1", the same
			// code that m1 uses, together with its localized message.
			logger.debug(e);
			throw new 
			TemplateNodeException("1", "BusinessCatalog", e.getLocalizedMessage()); 
		}

		// Reached only when no exception escaped, so the method always returns true. Failures are
		// reported by exceptions, never by the return value.
		logger.info("BusinessCatalog completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}

	/* ----------------------------------------------------------------- */
	/* -- Top-level Method -------------------------------------------- */
	/* ---------------------------------------------------------------- */

	/**
	 * Top-level Method. 
	 * 
	 * @param fatherElement current root element. 
	 * @param fatherIndex index of the top-level element. 
	 * @param fatherSize size of the top-level elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Runs the two package searches in a fixed order from the same element: m1_1 first, then
		// m1_2. Each builds its own list and renders it through m2. Nothing here compares the two
		// lists, so a package present in both is rendered once for each list.
		try {
		
		//process FilterNode 
		m1_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		//process SmartFinderNode 
		m1_2(fatherElement, fatherIndex, fatherSize, ctxt);
		
		} catch (TemplateNodeException e) { 
			// Engine exceptions are rethrown as they are. Only other exceptions get this method's
			// code.
			throw e; 
		} catch (Exception e) {
			// Wrapped with code "1". getLocalizedMessage may return null, and that value is passed
			// on as it is.
			logger.debug(e);
			throw new 
			TemplateNodeException("1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}

	/* ----------------------------------------------------------------- */
	/* -- Children Methods -------------------------------------------- */
	/* ---------------------------------------------------------------- */

		/**
	 * Children Method: packages stereotyped "BusinessArchitecture". 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m1_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Builds a FilterType navigation node whose input and output metaclass are both IPackage.
		// Its settings are inputStereotype "BusinessArchitecture", parentFilterStereotype "None",
		// an empty nameFilter, sort off and sequenceMode on. The node is rebuilt on every call,
		// and nothing is cached between elements.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		nndst.setContext(activationContext);
		nndst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setParameter("sort", false);
		nndst.setParameter("nameFilter", "");
		nndst.setParameter("sequenceMode", true);
		nndst.setParameter("parentFilterStereotype", "None");
		nndst.setParameter("inputStereotype", "BusinessArchitecture");		

		AbstractList<IElement> elts421 = null;

		INavigationBehavior navigationBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior) nndst.getNodeType().getNodeBehavior();
		// The navigation behaviour receives the father element with its index and sibling count,
		// and returns the packages to visit.
		elts421 = navigationBehavior.navigate(nndst, fatherElement, fatherIndex, fatherSize, ctxt);
		
		// Nodoc packages are removed before the loop. The index and size passed to m2 therefore
		// count only the packages that are rendered.
		filterNodoc(elts421);

		// Example: the packages [P1, P2] give m2(P1, 0, 2) and then m2(P2, 1, 2). An empty list
		// renders nothing, and no error is raised.
		for (int i = 0; i < elts421.size(); i++) {

			// The package is added as an iteration context before m2 runs and removed right after
			// it. Each sibling therefore starts from the context state its predecessor started
			// from.
			ctxt.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(elts421.get(i)));
		
		m2(
			elts421.get(i)
			, i, elts421.size(), ctxt);
		ctxt.removeContext();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			// Failures here are wrapped with code "1_1", which tells them apart from failures in
			// the m1_2 search.
			logger.debug(e);
			throw new 
			TemplateNodeException("1_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: packages found below the current element with the "BusinessArchitecture" stereotype. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m1_2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Builds a SmartFinderType node from IPackage to IPackage with outputStereotype
		// "BusinessArchitecture", inputStereotype "None", parentFilterStereotype "None", sort off
		// and sequenceMode on. m1_1 sets the stereotype on the input side and uses FilterType
		// instead; those are the differences between the two searches.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		nndst.setContext(activationContext);
		nndst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setParameter("sort", false);
		nndst.setParameter("outputStereotype", "BusinessArchitecture");
		nndst.setParameter("sequenceMode", true);
		nndst.setParameter("parentFilterStereotype", "None");
		nndst.setParameter("inputStereotype", "None");		

		AbstractList<IElement> elts421 = null;

		INavigationBehavior navigationBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior) nndst.getNodeType().getNodeBehavior();
		// Navigation starts from the same father element, index and count that m1_1 was given.
		elts421 = navigationBehavior.navigate(nndst, fatherElement, fatherIndex, fatherSize, ctxt);
		
		// As in m1_1, nodoc packages are dropped before any index is assigned.
		filterNodoc(elts421);

		// The walk is the same as in m1_1: each kept package goes to m2 with its position among
		// the kept packages and their count.
		for (int i = 0; i < elts421.size(); i++) {

			// The context is added and removed around each m2 call, so siblings do not see each
			// other's iteration context.
			ctxt.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(elts421.get(i)));
		
		m2(
			elts421.get(i)
			, i, elts421.size(), ctxt);
		ctxt.removeContext();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			// Failures are wrapped with code "1_2".
			logger.debug(e);
			throw new 
			TemplateNodeException("1_2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: one business architecture package. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Calls m2_1 with its arguments unchanged. The try/catch follows the same rethrow-or-wrap
		// pattern used everywhere in this class, with code "2".
		try {

		m2_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: section titled with the package name. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Builds the package-level SectionType node with text "$Name", style "Titre n", numbering
		// on, no icon, removeEmptySection true and an empty alternativeText. It is the only
		// section in this class built with startOnNewPage true.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nndst.setContext(activationContext);
		nndst.setParameter("startOnNewPage", true);
		nndst.setParameter("text", "$Name");
		nndst.setParameter("removeEmptySection", true);
		nndst.setParameter("sectionStyle", "Titre n");
		nndst.setParameter("numbering", true);
		nndst.setParameter("showIcon", false);
		nndst.setParameter("alternativeText", "");		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		// beginProduction runs before the three subsections, so all of their node calls happen
		// between this section's begin and end.
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		//process SectionNode 
		m2_1_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		//process SectionNode 
		m2_1_2(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// The subsections run in a fixed order: description (m2_1_1), then services (m2_1_2), then
		// functions (m2_1_3). Reordering these calls changes the order in which their nodes are
		// produced.
		m2_1_3(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// The section's endProduction runs after all three subsections. Only a true result adds
		// one to the shared production count, whatever the children counted themselves.
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			// Failures are wrapped with code "2_1".
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: "Description" section. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Description subsection with text "Description", style "Titre n+1", numbering on, no
		// icon, same page, removeEmptySection true and alternativeText "NA". Its contents are the
		// element's own text, its "description" notes and its diagrams.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nndst.setContext(activationContext);
		nndst.setParameter("startOnNewPage", false);
		nndst.setParameter("text", "Description");
		nndst.setParameter("removeEmptySection", true);
		nndst.setParameter("sectionStyle", "Titre n+1");
		nndst.setParameter("numbering", true);
		nndst.setParameter("showIcon", false);
		nndst.setParameter("alternativeText", "NA");		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		// The children run between this begin and the end below. They receive the same element,
		// index and count as this section.
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		//process ParagraphNode 
		m2_1_1_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		//process NoteNavigationNode 
		m2_1_1_2(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// The package's diagrams (m5) come after its text paragraph and its notes, inside the same
		// Description section.
		m5(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// The section itself adds at most one to the count, and only when its endProduction
		// returns true.
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: paragraph with the element text. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Paragraph node with text "$Text", paragraph style "Normal", character style
		// "Policepardfaut" and removeEmptyParagraph false. It has no children.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nndst.setContext(activationContext);
		nndst.setParameter("text", "$Text");
		nndst.setParameter("paragraphStyle", "Normal");
		nndst.setParameter("characterStyle", "Policepardfaut");
		nndst.setParameter("removeEmptyParagraph", false);		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		// beginProduction is followed directly by endProduction, with nothing in between.
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		// A true result from endProduction adds one to the production count. A false result leaves
		// the count unchanged.
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: "description" notes of the element. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1_2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// NoteNavigationType node that takes an IModelElement and returns INote elements. It
		// selects notes named "description", with sort off and sequenceMode on.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		nndst.setContext(activationContext);
		nndst.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
		nndst.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
		nndst.setParameter("noteName", "description");
		nndst.setParameter("sort", false);
		nndst.setParameter("sequenceMode", true);		

		AbstractList<IElement> elts421 = null;

		INavigationBehavior navigationBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior) nndst.getNodeType().getNodeBehavior();
		// Navigation starts from the father element, which is the package being described.
		elts421 = navigationBehavior.navigate(nndst, fatherElement, fatherIndex, fatherSize, ctxt);
		
		// Notes on a model element are IModelElement instances as far as filterNodoc is concerned.
		// A note with the "nodoc" stereotype is therefore skipped.
		filterNodoc(elts421);

		// Each kept note becomes the element passed to m2_1_1_2_1, with its index among the kept
		// notes and their count. No notes means no paragraphs.
		for (int i = 0; i < elts421.size(); i++) {

			// The note is added as an iteration context only for the time of its own paragraph.
			ctxt.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(elts421.get(i)));
		
		m2_1_1_2_1(
			elts421.get(i)
			, i, elts421.size(), ctxt);
		ctxt.removeContext();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_1_2".
			throw new 
			TemplateNodeException("2_1_1_2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: paragraph with the note content. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1_2_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		// Same paragraph settings as m2_1_1_1, but with text "$Content". Here fatherElement is a
		// note and not the package.
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nndst.setContext(activationContext);
		nndst.setParameter("text", "$Content");
		nndst.setParameter("paragraphStyle", "Normal");
		nndst.setParameter("characterStyle", "Policepardfaut");
		nndst.setParameter("removeEmptyParagraph", false);		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		// Begin and end for one note paragraph, with the note's index and sibling count.
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		// One count increment for each paragraph whose endProduction returns true.
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1_2_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: business services section. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nndst.setContext(activationContext);
		nndst.setParameter("startOnNewPage", false);
		nndst.setParameter("text", "Liste des Services m\u00e9tiers");
		nndst.setParameter("removeEmptySection", true);
		nndst.setParameter("sectionStyle", "Titre n");
		nndst.setParameter("numbering", true);
		nndst.setParameter("showIcon", false);
		nndst.setParameter("alternativeText", "NA");		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		// Begin with the package as element, before any service section is built.
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		// Each service found below the package is rendered between this section's begin and end.
		m2_1_2_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// The count rises by one here only if the services section's endProduction returns true.
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	


	// Business services

	private void m2_1_2_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Finds the package's services with a SmartNavigationType node from IPackage to IInterface
		// over the "OwnedElement" relation. It keeps outputs stereotyped "TogafBusinessService",
		// with inputStereotype "None", sort on and sequenceMode on. The parameters named counter
		// and depth carry the element's index and its sibling count from the caller.
		try {
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			navigationNodeInstance.setParameter("sort", true);
			navigationNodeInstance.setParameter("outputStereotype", "TogafBusinessService");
			navigationNodeInstance.setParameter("relation", "OwnedElement");
			navigationNodeInstance.setParameter("sequenceMode", true);
			navigationNodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			// The navigate result is cast to AbstractList<IElement>, and the cast is unchecked.
			final AbstractList<IElement> elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);


			// Nodoc services are removed from the list the node returned, keeping its order and
			// closing the gaps. Example: [S1, S2, S3] with S2 nodoc gives m2_1_2_1_1(S1, 0, 2) and
			// then (S3, 1, 2).
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i++) {
				// Each service is added to the iteration context for the duration of its own
				// section and removed before the next one.
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_2_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_2_1".
			throw new TemplateNodeException("2_1_2_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m2_1_2_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Section start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("startOnNewPage", false);
			branchNodeInstance.setParameter("text", "Service M\u00e9tier $Name");
			branchNodeInstance.setParameter("removeEmptySection", true);
			branchNodeInstance.setParameter("sectionStyle", "Titre n+1");
			branchNodeInstance.setParameter("numbering", true);
			branchNodeInstance.setParameter("showIcon", false);
			branchNodeInstance.setParameter("alternativeText", "");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// Begin receives the service together with its index and count from m2_1_2_1.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Notes come first: m2_1_2_1_1_1 writes one paragraph per "description" note of the
			// service.
			m2_1_2_1_1_1(element, counter, depth, iterationContext);
			// Next, m3 builds the bullet list of contract, relations and tagged values for the
			// service.
			this.m3(element, counter, depth, iterationContext);
			// Last, m5 adds the three diagram groups and their notes. The same m5 is used for
			// packages and for functions.
			this.m5(element, counter, depth, iterationContext);
			// Section end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				// Counted only when the service section's endProduction reports true.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_2_1_1".
			throw new TemplateNodeException("2_1_2_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/** notes du service */

	private void m2_1_2_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Reads the service's notes named "description" through a NoteNavigationType node declared
		// with IModelElement input and INote output, sort off and sequenceMode on.
		try {
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			navigationNodeInstance.setParameter("noteName", "description");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();			
			// Unchecked cast of the navigation result to a list of IElement.
			final AbstractList<IElement> elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);


			// Nodoc notes are dropped before any paragraph is built.
			filterNodoc(elementList);
			// Each kept note goes to m2_1_2_1_1_1_1 with its index and the number of kept notes.
			for (int i = 0; i < elementList.size(); i++) {
				// The note is added as an iteration context before its paragraph and removed after
				// it.
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_2_1_1_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_2_1_1_1".
			throw new TemplateNodeException("2_1_2_1_1_1",
					"BusinessCatalog", e.getLocalizedMessage());
		}
	}
/**
 * Writes one service note as a paragraph with text "$Content", style "Normal", character style
 * "Policepardfaut" and removeEmptyParagraph false. Begin is followed directly by end, with the
 * same settings as m2_1_1_2_1 and m2_1_3_1_1_1_1.
 */
private void m2_1_2_1_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Paragraph start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "$Content");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("characterStyle", "Policepardfaut");
			branchNodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Paragraph end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Fonctions
	 */

	private void m2_1_3(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Functions subsection "Liste des Fonctions", with the same style "Titre n", numbering,
		// alternativeText "NA" and empty-section removal as the services subsection. Its only
		// child lists the functions.
		try {
			// Section start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("startOnNewPage", false);
			branchNodeInstance.setParameter("text", "Liste des Fonctions");
			branchNodeInstance.setParameter("removeEmptySection", true);
			branchNodeInstance.setParameter("sectionStyle", "Titre n");
			branchNodeInstance.setParameter("numbering", true);
			branchNodeInstance.setParameter("showIcon", false);
			branchNodeInstance.setParameter("alternativeText", "NA");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// Begin runs with the package as element, before the functions are searched.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Function sections are produced between this section's begin and end.
			this.m2_1_3_1(element, counter, depth, iterationContext);
			// Section end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				// The functions section counts once, and only if its endProduction returns true.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_3".
			throw new TemplateNodeException("2_1_3", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the package's functions exactly as m2_1_2_1 finds services, except that
	 * outputStereotype is "TogafFunction". The output metaclass is still IInterface, so functions
	 * are looked up among interfaces that carry this stereotype.
	 */
	private void m2_1_3_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Declared final and assigned exactly once, from the navigation result below.
			final AbstractList<IElement> elementList;
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			navigationNodeInstance.setParameter("sort", true);
			navigationNodeInstance.setParameter("outputStereotype", "TogafFunction");
			navigationNodeInstance.setParameter("relation", "OwnedElement");
			navigationNodeInstance.setParameter("sequenceMode", true);
			navigationNodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			// Unchecked cast of the navigation result.
			elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);

			// Nodoc functions are removed before indexing. Example: [F1, F2] with no nodoc
			// stereotype gives m2_1_3_1_1(F1, 0, 2) and then (F2, 1, 2).
			filterNodoc(elementList);

			for (int i = 0; i < elementList.size(); i++) {
				// The function is added as an iteration context around its own section only.
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_3_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_3_1".
			throw new TemplateNodeException("2_1_3_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Renders one function as a section titled "Fonction $Name" in style "Titre n+1", numbering
	 * on, same page and an empty alternativeText. It holds the function's description notes, the
	 * function property list from m4 and the diagrams from m5.
	 */
	private void m2_1_3_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Section start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("startOnNewPage", false);
			branchNodeInstance.setParameter("text", "Fonction $Name");
			branchNodeInstance.setParameter("removeEmptySection", true);
			branchNodeInstance.setParameter("sectionStyle", "Titre n+1");
			branchNodeInstance.setParameter("numbering", true);
			branchNodeInstance.setParameter("showIcon", false);
			branchNodeInstance.setParameter("alternativeText", "");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// Begin receives the function together with its index and count among the kept
			// functions.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Description notes of the function come first.
			m2_1_3_1_1_1(element, counter, depth, iterationContext);
			// Functions get m4 rather than m3, which is the longer list that starts with value
			// factors and needed changes.
			m4(element, counter, depth, iterationContext);
			// The diagrams come last, through the same m5 used for services.
			this.m5(element, counter, depth, iterationContext);
			// Section end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				// The function section counts once, and only if its endProduction returns true.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_3_1_1".
			throw new TemplateNodeException("2_1_3_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/** notes Fonction */
	
	private void m2_1_3_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		// Reads the function's notes named "description", with the same node settings used for
		// service notes.
		try {
			final AbstractList<IElement> elementList;
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			navigationNodeInstance.setParameter("noteName", "description");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			// Unchecked cast of the navigation result.
			elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);
			// Nodoc notes are removed before the loop assigns indexes.
			filterNodoc(elementList);

			// Each kept note is written by m2_1_3_1_1_1_1 with its index and the kept count.
			for (int i = 0; i < elementList.size(); i++) {
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m2_1_3_1_1_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "2_1_3_1_1_1".
			throw new TemplateNodeException("2_1_3_1_1_1",
					"BusinessCatalog", e.getLocalizedMessage());
		}
	}
/**
 * Writes one function note as a "Normal" paragraph with text "$Content" and character style
 * "Policepardfaut". Begin is followed directly by end.
 */
private void m2_1_3_1_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {		
		try {
			// Paragraph start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "$Content");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("characterStyle", "Policepardfaut");
			branchNodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Paragraph end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Wrapper for the service property list. It only calls m3_1 and tags failures that m3_1 did
	 * not already wrap with code "3".
	 */
	private void m3(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.m3_1(element, counter, depth, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a ListType node with listStyle "Bullet" and start true. It then calls seventeen item
	 * producers between the list's begin and end, so every item below is produced inside this one
	 * list.
	 */
	private void m3_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// List start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("start", true);
			branchNodeInstance.setParameter("listStyle", "Bullet");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// The list begins with the service as element, before any item is produced.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Item order: contract (m3_1_1), allocated objectives (m3_1_2), participants (m3_1_3)
			// and owner (m3_1_4).
			this.m3_1_1(element, counter, depth, iterationContext);
			this.m3_1_2(element, counter, depth, iterationContext);
			this.m3_1_3(element, counter, depth, iterationContext);
			this.m3_1_4(element, counter, depth, iterationContext);
			// m3_1_5 and m3_1_6 use the same "ServiceProcessSupport" value but swap the depends
			// and impacted flags.
			this.m3_1_5(element, counter, depth, iterationContext);
			this.m3_1_6(element, counter, depth, iterationContext);
			// From m3_1_7 on, each item comes from a tagged value chain. When the service lacks
			// that tag, the navigation list is empty and no list item node is built for it.
			this.m3_1_7(element, counter, depth, iterationContext);
			this.m3_1_8(element, counter, depth, iterationContext);
			this.m3_1_9(element, counter, depth, iterationContext);
			this.m3_1_10(element, counter, depth, iterationContext);
			this.m3_1_11(element, counter, depth, iterationContext);
			this.m3_1_12(element, counter, depth, iterationContext);
			this.m3_1_13(element, counter, depth, iterationContext);
			this.m3_1_14(element, counter, depth, iterationContext);
			this.m3_1_15(element, counter, depth, iterationContext);
			this.m3_1_16(element, counter, depth, iterationContext);
			// The last item is the "TogafService_RACI" chain.
			this.m3_1_17(element, counter, depth, iterationContext);
			// List end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				// The list's endProduction runs once, after all seventeen producers.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "3_1".
			throw new TemplateNodeException("3_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * CONTRACT
	 */

	private void m3_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		// Contract item: a ListPropertiesType node with text "Contrat : ", value "ContractOf", an
		// empty targetstereotype, paragraph style "Normal", characterStyle "None", listLevel 1,
		// and both depends and impacted true. Unlike the other property items of m3_1, it calls a
		// child between begin and end to add the contract note text.
		try {
			// ListPropertiesType
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "Contrat : ");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("targetstereotype", "");
			branchNodeInstance.setParameter("value", "ContractOf");
			branchNodeInstance.setParameter("characterStyle", "None");
			branchNodeInstance.setParameter("listLevel", 1);
			branchNodeInstance.setParameter("depends", true);
			branchNodeInstance.setParameter("impacted", true);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// Begin receives the service, its index and its sibling count.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Contract notes are produced after this node's begin and before its end.
			this.m3_1_1_1(element, counter, depth, iterationContext);
			// ListPropertiesType end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				// Counted when the item's endProduction returns true.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the service's notes named "TogafService_contract", with IInterface declared as input
	 * and INote as output, sort off and sequenceMode on. Each kept note is passed to m3_1_1_1_1.
	 */
	private void m3_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			final AbstractList<IElement> elementList;
			// Navigate nodes
			final NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			navigationNodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			navigationNodeInstance.setParameter("noteName", "TogafService_contract");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance
					.getNodeType().getNodeBehavior();
			elementList= (AbstractList<IElement>) navigationNodeBehavior
					.navigate(navigationNodeInstance, element, counter, depth,
							iterationContext);
			// Nodoc notes are removed before the loop.
			filterNodoc(elementList);

			// Example: two contract notes give m3_1_1_1_1(n1, 0, 2) and then (n2, 1, 2), both
			// inside the contract item.
			for (int i = 0; i < elementList.size(); i++) {
				iterationContext.addContext(new IterationContext(elementList.get(i)));
				m3_1_1_1_1(elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Failures are wrapped with code "3_1_1_1".
			throw new TemplateNodeException("3_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one contract note as a CharacterType node with text " $Content" and style
	 * "Accentuation". The text starts with a space, unlike the "$Value" character nodes used for
	 * tagged values.
	 */
	private void m3_1_1_1_1(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Character start
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", " $Content");
			branchNodeInstance.setParameter("characterStyle", "Accentuation");
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// Begin is followed directly by end, with no children.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// Character end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1_1", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	private void m3_1_2(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// ListPropertiesType
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "Objectifs allou\u00e9s : ");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("targetstereotype", "");
			branchNodeInstance.setParameter("value", "assigned");
			branchNodeInstance.setParameter("characterStyle", "None");
			branchNodeInstance.setParameter("listLevel", 1);
			branchNodeInstance.setParameter("depends", true);
			branchNodeInstance.setParameter("impacted", true);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// A begin/end pair with nothing in between.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// ListPropertiesType end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_2", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Participants item with value "Participates", using the same flags and styles as the other
	 * property items.
	 */
	private void m3_1_3(final IElement element, final int counter, final int depth,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// ListPropertiesType
			final NodeInstance branchNodeInstance = new NodeInstance();
			branchNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			branchNodeInstance.setContext(this.activationContext);
			branchNodeInstance.setParameter("text", "Participants : ");
			branchNodeInstance.setParameter("paragraphStyle", "Normal");
			branchNodeInstance.setParameter("targetstereotype", "");
			branchNodeInstance.setParameter("value", "Participates");
			branchNodeInstance.setParameter("characterStyle", "None");
			branchNodeInstance.setParameter("listLevel", 1);
			branchNodeInstance.setParameter("depends", true);
			branchNodeInstance.setParameter("impacted", true);
			final IProductionBehavior branchNodeBehavior = (IProductionBehavior) branchNodeInstance
					.getNodeType().getNodeBehavior();
			// A begin/end pair with nothing in between, counted on a true endProduction.
			branchNodeBehavior.beginProduction(branchNodeInstance, element, counter, depth,
					iterationContext);
			// ListPropertiesType end
			if (branchNodeBehavior.endProduction(branchNodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_3", "BusinessCatalog",
					e.getLocalizedMessage());
		}
	}
	
	/**
	 * Owner item with the text "Propriétaire : " written with the accented letter directly, value
	 * "Owner", depends and impacted true, listLevel 1.
	 */
	@SuppressWarnings("unused")
	private void m3_1_4(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Propriétaire : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("targetstereotype","");
			currentNode.setParameter("value","Owner");
			currentNode.setParameter("characterStyle","None");
			currentNode.setParameter("listLevel",1);
			currentNode.setParameter("depends",true);
			currentNode.setParameter("impacted",true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			// Begin is followed directly by end, and the count rises only if end returns true.
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_4", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Supported-by item with text "Est supporté par les Services / Processus : ", value
	 * "ServiceProcessSupport", depends false and impacted true.
	 */
	@SuppressWarnings("unused")
	private void m3_1_5(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Est supporté par les Services / Processus : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("targetstereotype","");
			currentNode.setParameter("value","ServiceProcessSupport");
			currentNode.setParameter("characterStyle","None");
			currentNode.setParameter("listLevel",1);
			// These two flags are the only settings that differ from m3_1_6, which uses the same
			// value with depends true and impacted false.
			currentNode.setParameter("depends",false);
			currentNode.setParameter("impacted",true);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_5", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * The other direction of the same "ServiceProcessSupport" value, with text "Supporte les
	 * Services/Processus : ", depends true and impacted false.
	 */
	@SuppressWarnings("unused")
	private void m3_1_6(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Supporte les Services/Processus : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("targetstereotype","");
			currentNode.setParameter("value","ServiceProcessSupport");
			currentNode.setParameter("characterStyle","None");
			currentNode.setParameter("listLevel",1);
			// The flags are swapped compared with m3_1_5. All other parameters are identical.
			currentNode.setParameter("depends",true);
			currentNode.setParameter("impacted",false);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_6", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Type item, first stage of a three-level chain. A TaggedValueNavigationType node reads the
	 * service's tagged values named "TogafService_type" (IInterface in, ITaggedValue out, sort
	 * off), and each kept tagged value goes to m3_1_7_1. With no such tag, nothing below is built,
	 * so no "Type : " item appears.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_type");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			// Navigation starts from the service with its index and sibling count.
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// Each tagged value is added as an iteration context while its parameters are walked.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_7_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Second stage. A SmartNavigationType node over the relation "Actual" turns one tagged value
	 * into its tag parameters (ITaggedValue in, ITagParameter out), with both stereotype filters
	 * "None" and sort off. Each parameter gets its own list item from m3_1_7_1_1. Example: a tag
	 * with two parameters yields two "Type : " items.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			// The tagged value passed in is the navigation's input element.
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// The index and size passed on are the parameter's position among the kept parameters,
			// not the service's position.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_7_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Third stage: a ListItemType node with text "Type : ", paragraph style "Normal", character
	 * style "lev" and listLevel 1. The parameter's value is added by m3_1_7_1_1_1 between this
	 * node's begin and end.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Type : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("characterStyle","lev");
			currentNode.setParameter("listLevel",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			// The value character node runs inside the list item.
			m3_1_7_1_1_1(element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the tag parameter with a CharacterType node whose text is "$Value" and whose style is
	 * "Accentuation". Here element is the ITagParameter reached through the chain.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_7_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","$Value");
			currentNode.setParameter("characterStyle","Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_7_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Business importance chain, same three stages as m3_1_7. It reads tagged values named
	 * "TogafService_businessImportance" from the service. m4_1_10 uses the identical string for
	 * functions, so renaming the tag means changing both.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_businessImportance");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// Each tagged value found is walked through m3_1_8_1 under its own added context.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_8_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Turns a business-importance tagged value into its tag parameters over "Actual", with no
	 * stereotype filtering and no sorting.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// One list item for each kept parameter.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_8_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * List item labelled "Importance dans le métier : " with character style "lev" and listLevel
	 * 1. Its value follows from m3_1_8_1_1_1 between begin and end.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Importance dans le métier : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("characterStyle","lev");
			currentNode.setParameter("listLevel",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			// The value is written inside the item.
			m3_1_8_1_1_1(element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the business importance parameter as "$Value" in style "Accentuation".
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_8_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","$Value");
			currentNode.setParameter("characterStyle","Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_8_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Quality-of-service chain reading tagged values named "TogafService_QOS" from the service.
	 * Example: a service whose QOS tag has parameters [p1, p2] reaches m3_1_9_1 once with (tag, 0,
	 * 1), and then gets two items, (p1, 0, 2) and (p2, 1, 2).
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_QOS");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// Each QOS tagged value is walked under its own added context.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_9_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Tag parameters of one QOS tagged value, reached over the "Actual" relation.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// Each kept parameter gets a "Qualité de service : " item.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_9_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * List item labelled "Qualité de service : " in style "lev", listLevel 1. The value follows
	 * from m3_1_9_1_1_1.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","Qualité de service : ");
			currentNode.setParameter("paragraphStyle","Normal");
			currentNode.setParameter("characterStyle","lev");
			currentNode.setParameter("listLevel",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			// The value character node runs between the item's begin and end.
			m3_1_9_1_1_1(element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Writes the QOS parameter as "$Value" in style "Accentuation".
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_9_1_1_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			currentNode.setContext(activationContext);
			currentNode.setParameter("text","$Value");
			currentNode.setParameter("characterStyle","Accentuation");
			IProductionBehavior nodeBehavior = (IProductionBehavior)currentNode.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(currentNode, element, index, size, iterationContext);
			if (nodeBehavior.endProduction(currentNode, iterationContext))
			{
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_9_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Throughput chain reading tagged values named "TogafService_troughput", spelled as written
	 * here. m4_1_12 passes the same string, so the two lookups stay aligned only if both are
	 * edited together.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_10(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(IInterface.class);
			currentNode.setOutputMetaclass(ITaggedValue.class);
			currentNode.setParameter("taggedValueName","TogafService_troughput");
			currentNode.setParameter("sort",false);
			currentNode.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// Each throughput tagged value is walked under its own added context.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_10_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_10", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	/**
	 * Tag parameters of one throughput tagged value, reached over the "Actual" relation.
	 */
	@SuppressWarnings({ "unchecked"})
	private void m3_1_10_1(IElement element, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance currentNode = new NodeInstance();
			currentNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			currentNode.setContext(activationContext);
			currentNode.setInputMetaclass(ITaggedValue.class);
			currentNode.setOutputMetaclass(ITagParameter.class);
			currentNode.setParameter("sort",false);
			currentNode.setParameter("outputStereotype","None");
			currentNode.setParameter("relation","Actual");
			currentNode.setParameter("sequenceMode",true);
			currentNode.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)currentNode.getNodeType().getNodeBehavior();
			AbstractList<IElement> result = nodeBehavior.navigate(currentNode, element, index, size, iterationContext);
			filterNodoc(result);
			// Each kept parameter goes to m3_1_10_1_1 with its own index and count.
			for (int i=0; i<result.size(); i++){
				iterationContext.addContext(new IterationContext(result.get(i)));
				m3_1_10_1_1(result.get(i), i, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne){
			throw tne;
			} catch (Exception e) {
				logger.debug(e);
				throw new TemplateNodeException("3_1_10_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_10_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item labelled "Throughput : " in style "lev", listLevel 1. Between begin and end,
		// m3_1_10_1_1_1 writes the parameter value.
		try {
			NodeInstance $instance_$StyleNode_1412667620732 = new NodeInstance();
			$instance_$StyleNode_1412667620732
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667620732.setContext(activationContext);
			$instance_$StyleNode_1412667620732.setParameter("text", "Throughput : ");
			$instance_$StyleNode_1412667620732.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667620732.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667620732.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667620732 = (IProductionBehavior) $instance_$StyleNode_1412667620732.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667620732.beginProduction(
					$instance_$StyleNode_1412667620732, rootElement, position, count, context);

			// The value is produced inside the throughput item.
			this.m3_1_10_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667620732.endProduction($instance_$StyleNode_1412667620732, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_10_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_10_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Writes the throughput parameter as "$Value" in style "Accentuation", with no children.
		try {
			NodeInstance $instance_$StyleNode_1413285722950 = new NodeInstance();
			$instance_$StyleNode_1413285722950
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285722950.setContext(activationContext);
			$instance_$StyleNode_1413285722950.setParameter("text", "$Value");
			$instance_$StyleNode_1413285722950.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285722950 = (IProductionBehavior) $instance_$StyleNode_1413285722950.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285722950.beginProduction(
					$instance_$StyleNode_1413285722950, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285722950.endProduction($instance_$StyleNode_1413285722950, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_10_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Throughput-period chain reading tagged values named "TogafService_troughputPeriod". Like
		// the other tag chains, a service without the tag gets no item, because the loop below
		// never runs.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412588649643 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412588649643
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412588649643.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412588649643
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412588649643
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_TaggedValueNavigationNode_1412588649643.setParameter("taggedValueName","TogafService_troughputPeriod");
			$instance_TaggedValueNavigationNode_1412588649643.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412588649643.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412588649643 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412588649643
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412588649643 = $nodeBehavior_TaggedValueNavigationNode_1412588649643
					.navigate($instance_TaggedValueNavigationNode_1412588649643, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412588649643);
			
			// Each tagged value is added as an iteration context around its parameter walk.
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412588649643.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412588649643.get(i)));
				this.m3_1_11_1($result_TaggedValueNavigationNode_1412588649643.get(i), i, $result_TaggedValueNavigationNode_1412588649643.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tag parameters of one throughput-period tagged value, over the "Actual" relation with no
		// stereotype filter.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281130971 = new NodeInstance();
			$instance_SmartNavigationNode_1413281130971
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281130971.setContext(activationContext);
			$instance_SmartNavigationNode_1413281130971
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281130971
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281130971.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281130971.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281130971.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281130971.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281130971.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281130971 = (INavigationBehavior) $instance_SmartNavigationNode_1413281130971
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281130971 = $nodeBehavior_SmartNavigationNode_1413281130971
					.navigate($instance_SmartNavigationNode_1413281130971, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281130971);
			
			// Each kept parameter gets its own list item from m3_1_11_1_1.
			for (int i = 0; i < $result_SmartNavigationNode_1413281130971.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281130971.get(i)));
				this.m3_1_11_1_1($result_SmartNavigationNode_1413281130971.get(i), i, $result_SmartNavigationNode_1413281130971.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item labelled "Throughput period : " in style "lev", listLevel 1. The value follows
		// from m3_1_11_1_1_1.
		try {
			NodeInstance $instance_$StyleNode_1412667685470 = new NodeInstance();
			$instance_$StyleNode_1412667685470
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667685470.setContext(activationContext);
			$instance_$StyleNode_1412667685470.setParameter("text", "Throughput period : ");
			$instance_$StyleNode_1412667685470.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667685470.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667685470.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667685470 = (IProductionBehavior) $instance_$StyleNode_1412667685470.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667685470.beginProduction(
					$instance_$StyleNode_1412667685470, rootElement, position, count, context);

			// The value character node runs inside the item.
			this.m3_1_11_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667685470.endProduction($instance_$StyleNode_1412667685470, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Writes the throughput-period parameter as "$Value" in style "Accentuation".
		try {
			NodeInstance $instance_$StyleNode_1413285725011 = new NodeInstance();
			$instance_$StyleNode_1413285725011
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285725011.setContext(activationContext);
			$instance_$StyleNode_1413285725011.setParameter("text", "$Value");
			$instance_$StyleNode_1413285725011.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285725011 = (IProductionBehavior) $instance_$StyleNode_1413285725011.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285725011.beginProduction(
					$instance_$StyleNode_1413285725011, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285725011.endProduction($instance_$StyleNode_1413285725011, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Growth chain reading tagged values named "TogafService_growth" from the service, with
		// sort off.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412581843464 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412581843464
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412581843464.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412581843464
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412581843464
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_TaggedValueNavigationNode_1412581843464.setParameter("taggedValueName", "TogafService_growth");			
			$instance_TaggedValueNavigationNode_1412581843464.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412581843464.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412581843464 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412581843464
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412581843464 = $nodeBehavior_TaggedValueNavigationNode_1412581843464
					.navigate($instance_TaggedValueNavigationNode_1412581843464, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412581843464);
			
			// Each growth tagged value is walked under its own added context.
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412581843464.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412581843464.get(i)));
				this.m3_1_12_1($result_TaggedValueNavigationNode_1412581843464.get(i), i, $result_TaggedValueNavigationNode_1412581843464.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tag parameters of one growth tagged value, reached over the "Actual" relation.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281139957 = new NodeInstance();
			$instance_SmartNavigationNode_1413281139957
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281139957.setContext(activationContext);
			$instance_SmartNavigationNode_1413281139957
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281139957
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281139957.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281139957.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281139957.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281139957.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281139957.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281139957 = (INavigationBehavior) $instance_SmartNavigationNode_1413281139957
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281139957 = $nodeBehavior_SmartNavigationNode_1413281139957
					.navigate($instance_SmartNavigationNode_1413281139957, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281139957);
			
			// One "Croissance : " item for each kept parameter.
			for (int i = 0; i < $result_SmartNavigationNode_1413281139957.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281139957.get(i)));
				this.m3_1_12_1_1($result_SmartNavigationNode_1413281139957.get(i), i, $result_SmartNavigationNode_1413281139957.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item labelled "Croissance : " in style "lev", listLevel 1. Its value follows from
		// m3_1_12_1_1_1.
		try {
			NodeInstance $instance_$StyleNode_1412667688341 = new NodeInstance();
			$instance_$StyleNode_1412667688341
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667688341.setContext(activationContext);
			$instance_$StyleNode_1412667688341.setParameter("text", "Croissance : ");
			$instance_$StyleNode_1412667688341.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667688341.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667688341.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667688341 = (IProductionBehavior) $instance_$StyleNode_1412667688341.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667688341.beginProduction(
					$instance_$StyleNode_1412667688341, rootElement, position, count, context);

			// The value is written between the item's begin and end.
			this.m3_1_12_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667688341.endProduction($instance_$StyleNode_1412667688341, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Writes the growth parameter as "$Value" in style "Accentuation".
		try {
			NodeInstance $instance_$StyleNode_1413285734404 = new NodeInstance();
			$instance_$StyleNode_1413285734404
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285734404.setContext(activationContext);
			$instance_$StyleNode_1413285734404.setParameter("text", "$Value");
			$instance_$StyleNode_1413285734404.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285734404 = (IProductionBehavior) $instance_$StyleNode_1413285734404.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285734404.beginProduction(
					$instance_$StyleNode_1413285734404, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285734404.endProduction($instance_$StyleNode_1413285734404, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Growth-period chain reading tagged values named "TogafService_growthPeriod".
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412590720713 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412590720713
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412590720713.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412590720713
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412590720713
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_TaggedValueNavigationNode_1412590720713.setParameter("taggedValueName", "TogafService_growthPeriod");
			$instance_TaggedValueNavigationNode_1412590720713.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412590720713.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412590720713 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412590720713
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412590720713 = $nodeBehavior_TaggedValueNavigationNode_1412590720713
					.navigate($instance_TaggedValueNavigationNode_1412590720713, rootElement, position, count, context);



			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412590720713);
			
			// Each tagged value found is walked through m3_1_13_1.
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412590720713.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412590720713.get(i)));
				this.m3_1_13_1($result_TaggedValueNavigationNode_1412590720713.get(i), i, $result_TaggedValueNavigationNode_1412590720713.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tag parameters of one growth-period tagged value, reached over "Actual".
		try {
			NodeInstance $instance_SmartNavigationNode_1413281150245 = new NodeInstance();
			$instance_SmartNavigationNode_1413281150245
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281150245.setContext(activationContext);
			$instance_SmartNavigationNode_1413281150245
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281150245
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281150245.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281150245.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281150245.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281150245.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281150245.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281150245 = (INavigationBehavior) $instance_SmartNavigationNode_1413281150245
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281150245 = $nodeBehavior_SmartNavigationNode_1413281150245
					.navigate($instance_SmartNavigationNode_1413281150245, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281150245);
			
			// Each kept parameter is passed on with its index among the kept parameters and their
			// count.
			for (int i = 0; i < $result_SmartNavigationNode_1413281150245.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281150245.get(i)));
				this.m3_1_13_1_1($result_SmartNavigationNode_1413281150245.get(i), i, $result_SmartNavigationNode_1413281150245.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance $instance_$StyleNode_1412667692814 = new NodeInstance();
			$instance_$StyleNode_1412667692814
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667692814.setContext(activationContext);
			$instance_$StyleNode_1412667692814.setParameter("text", "Croissance sur p\u00e9riode : ");
			$instance_$StyleNode_1412667692814.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667692814.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667692814.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667692814 = (IProductionBehavior) $instance_$StyleNode_1412667692814.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667692814.beginProduction(
					$instance_$StyleNode_1412667692814, rootElement, position, count, context);

			// The value character node runs inside the item.
			this.m3_1_13_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667692814.endProduction($instance_$StyleNode_1412667692814, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Writes the growth-period parameter as "$Value" in style "Accentuation".
		try {
			NodeInstance $instance_$StyleNode_1413285735909 = new NodeInstance();
			$instance_$StyleNode_1413285735909
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285735909.setContext(activationContext);
			$instance_$StyleNode_1413285735909.setParameter("text", "$Value");
			$instance_$StyleNode_1413285735909.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285735909 = (IProductionBehavior) $instance_$StyleNode_1413285735909.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285735909.beginProduction(
					$instance_$StyleNode_1413285735909, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285735909.endProduction($instance_$StyleNode_1413285735909, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_14(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Service-times chain reading tagged values named "TogafService_serviceTimes" from the
		// service.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412581896819 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412581896819
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412581896819.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412581896819
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412581896819
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_TaggedValueNavigationNode_1412581896819.setParameter("taggedValueName", "TogafService_serviceTimes");			
			$instance_TaggedValueNavigationNode_1412581896819.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412581896819.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412581896819 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412581896819
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412581896819 = $nodeBehavior_TaggedValueNavigationNode_1412581896819
					.navigate($instance_TaggedValueNavigationNode_1412581896819, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412581896819);
			
			// Each tagged value is walked under its own added context.
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412581896819.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412581896819.get(i)));
				this.m3_1_14_1($result_TaggedValueNavigationNode_1412581896819.get(i), i, $result_TaggedValueNavigationNode_1412581896819.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_14", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_14_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tag parameters of one service-times tagged value, reached over the "Actual" relation.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281159717 = new NodeInstance();
			$instance_SmartNavigationNode_1413281159717
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281159717.setContext(activationContext);
			$instance_SmartNavigationNode_1413281159717
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281159717
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281159717.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281159717.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281159717.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281159717.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281159717.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281159717 = (INavigationBehavior) $instance_SmartNavigationNode_1413281159717
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281159717 = $nodeBehavior_SmartNavigationNode_1413281159717
					.navigate($instance_SmartNavigationNode_1413281159717, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281159717);
			
			// One "Horaires de service : " item for each kept parameter.
			for (int i = 0; i < $result_SmartNavigationNode_1413281159717.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281159717.get(i)));
				this.m3_1_14_1_1($result_SmartNavigationNode_1413281159717.get(i), i, $result_SmartNavigationNode_1413281159717.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_14_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_14_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item labelled "Horaires de service : " in style "lev", listLevel 1. The value
		// follows from m3_1_14_1_1_1.
		try {
			NodeInstance $instance_$StyleNode_1412667695055 = new NodeInstance();
			$instance_$StyleNode_1412667695055
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667695055.setContext(activationContext);
			$instance_$StyleNode_1412667695055.setParameter("text", "Horaires de service : ");
			$instance_$StyleNode_1412667695055.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667695055.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667695055.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667695055 = (IProductionBehavior) $instance_$StyleNode_1412667695055.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667695055.beginProduction(
					$instance_$StyleNode_1412667695055, rootElement, position, count, context);

			// The value is written inside the item.
			this.m3_1_14_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667695055.endProduction($instance_$StyleNode_1412667695055, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_14_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : value of the short term peak profile
	private void m3_1_14_1_1_1(IElement contextElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Writes the value of a tag parameter reached from the "TogafService_serviceTimes" tag, as
		// "$Value" in style "Accentuation". This method is called only from m3_1_14_1_1.
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_14_1_1_1_nodeInstance = new NodeInstance();
			m3_1_14_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_14_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_14_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_14_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			// The behaviour is fetched only after every parameter has been set on the node.
			productionBehavior = (IProductionBehavior) m3_1_14_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_14_1_1_1_nodeInstance, contextElement, current, count, iterationContext);
			
			
			// Without braces, only the increment depends on the endProduction result.
			if (productionBehavior.endProduction(m3_1_14_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_14_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafService_peakProfileShortTerm]
	private void m3_1_15(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Short-term peak chain reading tagged values named "TogafService_peakProfileShortTerm".
		// The list is a raw AbstractList, so each entry is cast to IElement when used.
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_15_iterationList = null;
			
			//Navigation Node [TogafService_peakProfileShortTerm]
			NodeInstance m3_1_15_1_nodeInstance = new NodeInstance();
			m3_1_15_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			m3_1_15_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_nodeInstance.setInputMetaclass(IInterface.class);
			m3_1_15_1_nodeInstance.setOutputMetaclass(ITaggedValue.class);
			m3_1_15_1_nodeInstance.setParameter("taggedValueName", "TogafService_peakProfileShortTerm");
			// Boolean.valueOf gives the same boxed values that the autoboxed literals produce in
			// the other chains.
			m3_1_15_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_15_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m3_1_15_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_15_iterationList = navigationBehavior.navigate(m3_1_15_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_15_iterationList);
			
			// Each tagged value is walked through m3_1_15_1 under its own added context.
			for(int ij=0; ij<m3_1_15_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_15_iterationList.get(ij)));
				m3_1_15_1((IElement)m3_1_15_iterationList.get(ij), ij, m3_1_15_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [ItemListe]
	private void m3_1_15_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Tag parameters of one short-term peak tagged value, over "Actual", kept in a raw list
		// with the entries cast on use.
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_15_1_iterationList = null;
			
			//Navigation Node [tagvalue]
			NodeInstance m3_1_15_1_1_nodeInstance = new NodeInstance();
			m3_1_15_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			m3_1_15_1_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_1_nodeInstance.setInputMetaclass(ITaggedValue.class);
			m3_1_15_1_1_nodeInstance.setOutputMetaclass(ITagParameter.class);
			m3_1_15_1_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_15_1_1_nodeInstance.setParameter("outputStereotype", "None");
			m3_1_15_1_1_nodeInstance.setParameter("relation", "Actual");
			m3_1_15_1_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			m3_1_15_1_1_nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) m3_1_15_1_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_15_1_iterationList = navigationBehavior.navigate(m3_1_15_1_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_15_1_iterationList);
			
			// One list item for each kept parameter, with its own index and count.
			for(int ij=0; ij<m3_1_15_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_15_1_iterationList.get(ij)));
				m3_1_15_1_1((IElement)m3_1_15_1_iterationList.get(ij), ij, m3_1_15_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem)
	private void m3_1_15_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_15_1_1_1_nodeInstance = new NodeInstance();
			m3_1_15_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m3_1_15_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_1_1_nodeInstance.setParameter("text", "Profile de cr\u00eate sur court terme : ");
			m3_1_15_1_1_1_nodeInstance.setParameter("paragraphStyle", "Normal");
			m3_1_15_1_1_1_nodeInstance.setParameter("characterStyle", "lev");
			m3_1_15_1_1_1_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m3_1_15_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_15_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The value is produced between the item's begin and end.
			m3_1_15_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_15_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : tag parameter value
	private void m3_1_15_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Writes the short-term peak parameter as "$Value" in style "Accentuation".
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_15_1_1_1_1_nodeInstance = new NodeInstance();
			m3_1_15_1_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_15_1_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_15_1_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_15_1_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_15_1_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_15_1_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_15_1_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_15_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafService_peakProfileLongTerm]
	private void m3_1_16(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Long-term peak chain reading tagged values named "TogafService_peakProfileLongTerm",
		// with a raw list and per-entry casts as in m3_1_15.
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_16_iterationList = null;
			
			//Navigation Node [TogafService_peakProfileLongTerm]
			NodeInstance m3_1_16_1_nodeInstance = new NodeInstance();
			m3_1_16_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			m3_1_16_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_nodeInstance.setInputMetaclass(IInterface.class);
			m3_1_16_1_nodeInstance.setOutputMetaclass(ITaggedValue.class);
			m3_1_16_1_nodeInstance.setParameter("taggedValueName", "TogafService_peakProfileLongTerm");
			m3_1_16_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_16_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m3_1_16_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_16_iterationList = navigationBehavior.navigate(m3_1_16_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_16_iterationList);
			
			// Each tagged value is walked through m3_1_16_1.
			for(int ij=0; ij<m3_1_16_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_16_iterationList.get(ij)));
				m3_1_16_1((IElement)m3_1_16_iterationList.get(ij), ij, m3_1_16_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [ItemListe]
	private void m3_1_16_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Tag parameters of one long-term peak tagged value, reached over "Actual".
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_16_1_iterationList = null;
			
			//Navigation Node [tagvalue]
			NodeInstance m3_1_16_1_1_nodeInstance = new NodeInstance();
			m3_1_16_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			m3_1_16_1_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_1_nodeInstance.setInputMetaclass(ITaggedValue.class);
			m3_1_16_1_1_nodeInstance.setOutputMetaclass(ITagParameter.class);
			m3_1_16_1_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_16_1_1_nodeInstance.setParameter("outputStereotype", "None");
			m3_1_16_1_1_nodeInstance.setParameter("relation", "Actual");
			m3_1_16_1_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			m3_1_16_1_1_nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) m3_1_16_1_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_16_1_iterationList = navigationBehavior.navigate(m3_1_16_1_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_16_1_iterationList);
			
			// One list item for each kept parameter.
			for(int ij=0; ij<m3_1_16_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_16_1_iterationList.get(ij)));
				m3_1_16_1_1((IElement)m3_1_16_1_iterationList.get(ij), ij, m3_1_16_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem)
	private void m3_1_16_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_16_1_1_1_nodeInstance = new NodeInstance();
			m3_1_16_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m3_1_16_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_1_1_nodeInstance.setParameter("text", "Profil de cr\u00eate sur long terme  : ");
			m3_1_16_1_1_1_nodeInstance.setParameter("paragraphStyle", "Normal");
			m3_1_16_1_1_1_nodeInstance.setParameter("characterStyle", "lev");
			m3_1_16_1_1_1_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m3_1_16_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_16_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The value is written inside the item.
			m3_1_16_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_16_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : tag parameter value
	private void m3_1_16_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Writes the long-term peak parameter as "$Value" in style "Accentuation".
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_16_1_1_1_1_nodeInstance = new NodeInstance();
			m3_1_16_1_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_16_1_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_16_1_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_16_1_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_16_1_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_16_1_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_16_1_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_16_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafService_RACI]
	private void m3_1_17(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Last item of the service list: the chain for tagged values named "TogafService_RACI".
		// m4_1_19 reads the same tag for functions.
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_17_iterationList = null;
			
			//Navigation Node [TogafService_RACI]
			NodeInstance m3_1_17_1_nodeInstance = new NodeInstance();
			m3_1_17_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			m3_1_17_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_nodeInstance.setInputMetaclass(IInterface.class);
			m3_1_17_1_nodeInstance.setOutputMetaclass(ITaggedValue.class);
			m3_1_17_1_nodeInstance.setParameter("taggedValueName", "TogafService_RACI");
			m3_1_17_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_17_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m3_1_17_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_17_iterationList = navigationBehavior.navigate(m3_1_17_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_17_iterationList);
			
			// Each tagged value is walked through m3_1_17_1 under its own added context.
			for(int ij=0; ij<m3_1_17_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_17_iterationList.get(ij)));
				m3_1_17_1((IElement)m3_1_17_iterationList.get(ij), ij, m3_1_17_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [ItemListe]
	private void m3_1_17_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Tag parameters of one RACI tagged value, reached over "Actual".
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m3_1_17_1_iterationList = null;
			
			//Navigation Node [tagvalue]
			NodeInstance m3_1_17_1_1_nodeInstance = new NodeInstance();
			m3_1_17_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			m3_1_17_1_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_1_nodeInstance.setInputMetaclass(ITaggedValue.class);
			m3_1_17_1_1_nodeInstance.setOutputMetaclass(ITagParameter.class);
			m3_1_17_1_1_nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m3_1_17_1_1_nodeInstance.setParameter("outputStereotype", "None");
			m3_1_17_1_1_nodeInstance.setParameter("relation", "Actual");
			m3_1_17_1_1_nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			m3_1_17_1_1_nodeInstance.setParameter("inputStereotype", "None");
			navigationBehavior = (INavigationBehavior) m3_1_17_1_1_nodeInstance.getNodeType().getNodeBehavior();
			m3_1_17_1_iterationList = navigationBehavior.navigate(m3_1_17_1_1_nodeInstance, currentElement, current, count, iterationContext);
			filterNodoc(m3_1_17_1_iterationList);
			
			// One list item for each kept parameter.
			for(int ij=0; ij<m3_1_17_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m3_1_17_1_iterationList.get(ij)));
				m3_1_17_1_1((IElement)m3_1_17_1_iterationList.get(ij), ij, m3_1_17_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem)
	private void m3_1_17_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_17_1_1_1_nodeInstance = new NodeInstance();
			m3_1_17_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m3_1_17_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_1_1_nodeInstance.setParameter("text", "Responsable/Comptable/Consult\u00e9/Inform\u00e9 : ");
			m3_1_17_1_1_1_nodeInstance.setParameter("paragraphStyle", "Normal");
			m3_1_17_1_1_1_nodeInstance.setParameter("characterStyle", "lev");
			m3_1_17_1_1_1_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m3_1_17_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_17_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The value character node runs inside the item.
			m3_1_17_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_17_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (Character) : tag parameter value
	private void m3_1_17_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Writes the RACI parameter as "$Value" in style "Accentuation".
		try
		{
			IProductionBehavior productionBehavior = null;
			
			NodeInstance m3_1_17_1_1_1_1_nodeInstance = new NodeInstance();
			m3_1_17_1_1_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			m3_1_17_1_1_1_1_nodeInstance.setContext(activationContext);
			m3_1_17_1_1_1_1_nodeInstance.setParameter("text", "$Value");
			m3_1_17_1_1_1_1_nodeInstance.setParameter("characterStyle", "Accentuation");
			productionBehavior = (IProductionBehavior) m3_1_17_1_1_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			productionBehavior.beginProduction(m3_1_17_1_1_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m3_1_17_1_1_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("3_1_17_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Section 4 : delegates to the list node
	private void m4(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Wrapper for the function property list. It calls m4_1 and tags failures that m4_1 did
		// not already wrap with code "4".
		try
		{
			m4_1(currentElement, current, count, iterationContext);
			return;
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (List)
	private void m4_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Bullet ListType node with start true, like m3_1, holding the nineteen items of one
		// function.
		try
		{
			IProductionBehavior productionBehavior = null;
			
			//Production Node (List)
			NodeInstance m4_1_1_nodeInstance = new NodeInstance();
			m4_1_1_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			m4_1_1_nodeInstance.setContext(activationContext);
			m4_1_1_nodeInstance.setParameter("start", Boolean.valueOf(true));
			m4_1_1_nodeInstance.setParameter("listStyle", "Bullet");
			productionBehavior = (IProductionBehavior) m4_1_1_nodeInstance.getNodeType().getNodeBehavior();
			
			
			
			// The list begins with the function as element.
			productionBehavior.beginProduction(m4_1_1_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// Items 1 and 2 come from notes specific to functions (value factors and needed
			// changes). Items 3 to 8 repeat the six property items of m3_1_1 to m3_1_6. Items 9 to
			// 19 repeat the eleven tagged value chains of m3_1_7 to m3_1_17, with the same tag
			// names and labels.
			m4_1_1(currentElement, current, count, iterationContext);
			
			m4_1_2(currentElement, current, count, iterationContext);
			
			m4_1_3(currentElement, current, count, iterationContext);
			
			// m4_1_4 to m4_1_8 have no children, so each is only a begin/end pair on a property
			// node.
			m4_1_4(currentElement, current, count, iterationContext);
			
			m4_1_5(currentElement, current, count, iterationContext);
			
			m4_1_6(currentElement, current, count, iterationContext);
			
			m4_1_7(currentElement, current, count, iterationContext);
			
			m4_1_8(currentElement, current, count, iterationContext);
			
			// From here on, every item depends on a tagged value, so missing tags produce no item.
			m4_1_9(currentElement, current, count, iterationContext);
			
			m4_1_10(currentElement, current, count, iterationContext);
			
			m4_1_11(currentElement, current, count, iterationContext);
			
			m4_1_12(currentElement, current, count, iterationContext);
			
			m4_1_13(currentElement, current, count, iterationContext);
			
			m4_1_14(currentElement, current, count, iterationContext);
			
			m4_1_15(currentElement, current, count, iterationContext);
			
			m4_1_16(currentElement, current, count, iterationContext);
			
			m4_1_17(currentElement, current, count, iterationContext);
			
			m4_1_18(currentElement, current, count, iterationContext);
			
			m4_1_19(currentElement, current, count, iterationContext);
			

			
			
			// The list closes once, after all nineteen producers, and counts only on a true
			// result.
			if (productionBehavior.endProduction(m4_1_1_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Production Node (ListItem) : value factors
	private void m4_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Value factors item: a ListItemType node "Facteurs de valeur  : " in style "lev", whose
		// content comes from the notes found by m4_1_1_1 between begin and end. Unlike the tag
		// chains, this item is built even when the function has no such notes.
		try
		{
			IProductionBehavior productionBehavior = null;
			

			NodeInstance m4_1_2_nodeInstance = new NodeInstance();
			m4_1_2_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			m4_1_2_nodeInstance.setContext(activationContext);
			m4_1_2_nodeInstance.setParameter("text", "Facteurs de valeur  : ");
			m4_1_2_nodeInstance.setParameter("paragraphStyle", "Normal");
			m4_1_2_nodeInstance.setParameter("characterStyle", "lev");
			m4_1_2_nodeInstance.setParameter("listLevel", Integer.valueOf(1));
			productionBehavior = (IProductionBehavior) m4_1_2_nodeInstance.getNodeType().getNodeBehavior();

			
			// Begin receives the function, its index and its count.
			productionBehavior.beginProduction(m4_1_2_nodeInstance, currentElement, current, count, iterationContext);
			
			
			// The value factor notes are written inside this item.
			m4_1_1_1(currentElement, current, count, iterationContext);
			
			
			if (productionBehavior.endProduction(m4_1_2_nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}
	
	//Iteration Node [TogafFunction_valueFactor] : note navigation inside the list item
	private void m4_1_1_1(IElement currentElement, int current, int count, IterationContext iterationContext) throws TemplateNodeException
	{
		// Notes named "TogafFunction_valueFactor" on the function (IInterface in, INote out, sort
		// off). The raw list entries are cast to IElement on use.
		try
		{
			INavigationBehavior navigationBehavior = null;
			AbstractList m4_1_1_1_iterationList = null;
			
			NodeInstance m4_1_1_1_1__nodeInstance = new NodeInstance();
			m4_1_1_1_1__nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			m4_1_1_1_1__nodeInstance.setContext(activationContext);
			m4_1_1_1_1__nodeInstance.setInputMetaclass(IInterface.class);
			m4_1_1_1_1__nodeInstance.setOutputMetaclass(INote.class);
			m4_1_1_1_1__nodeInstance.setParameter("noteName", "TogafFunction_valueFactor");
			m4_1_1_1_1__nodeInstance.setParameter("sort", Boolean.valueOf(false));
			m4_1_1_1_1__nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			navigationBehavior = (INavigationBehavior) m4_1_1_1_1__nodeInstance.getNodeType().getNodeBehavior();
			m4_1_1_1_iterationList = navigationBehavior.navigate(m4_1_1_1_1__nodeInstance, currentElement, current, count, iterationContext);
			// Nodoc notes are removed before indexes are assigned.
			filterNodoc(m4_1_1_1_iterationList);
			
			// Each kept note is written by m4_1_1_1_1 with its index and the kept count.
			for(int ij=0; ij<m4_1_1_1_iterationList.size(); ij++)
			{
				iterationContext.addContext(new IterationContext((IElement)m4_1_1_1_iterationList.get(ij)));
				m4_1_1_1_1((IElement)m4_1_1_1_iterationList.get(ij), ij, m4_1_1_1_iterationList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
		}
	}

    /**
     * Character node with text "$Content" in style "Accentuation" for one value-factor note.
     * Unlike the contract note nodes, the text has no leading space.
     */
    private void m4_1_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", "$Content");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Needed-changes item "Changements nécessaires : ", built like the value factors item. Its
     * notes come from m4_1_2_1.
     */
    private void m4_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Changements nécessaires : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("characterStyle", "lev");
            pn.setParameter("listLevel", 1);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // The notes are written between the item's begin and end.
            m4_1_2_1(element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_2", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Notes named "TogafFunction_changesNeeded" on the function. The local list named
     * performerList holds these notes.
     */
    private void m4_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(INote.class);
            pn.setParameter("noteName", "TogafFunction_changesNeeded");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            // Each kept note gets its own character node, under an added iteration context.
            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_2_1_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_2_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes one needed-changes note as "$Content" in style "Accentuation".
     */
    private void m4_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", "$Content");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_2_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Contract item with the same settings as m3_1_1: text "Contrat : ", value "ContractOf",
     * depends and impacted true. Its note child is m4_1_3_1.
     */
    private void m4_1_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Contrat : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "ContractOf");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // Contract notes are produced inside the item.
            m4_1_3_1(element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_3", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * The same "TogafService_contract" note lookup as m3_1_1_1, applied here to a function.
     */
    private void m4_1_3_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(INote.class);
            pn.setParameter("noteName", "TogafService_contract");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            // Each kept contract note is written by m4_1_3_1_1.
            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_3_1_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_3_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes one contract note as " $Content", leading space included, in style "Accentuation",
     * matching m3_1_1_1_1.
     */
    private void m4_1_3_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", " $Content");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_3_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Allocated objectives item, with the same settings as m3_1_2 and value "assigned".
     */
    private void m4_1_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Objectifs alloués : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "assigned");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            // A begin/end pair with no child.
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_4", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Participants item with value "Participates", as in m3_1_3.
     */
    private void m4_1_5(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Participants : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "Participates");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_5", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Owner item with value "Owner", as in m3_1_4.
     */
    private void m4_1_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Propriétaire : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "Owner");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_6", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Supported-by item, value "ServiceProcessSupport", depends false and impacted true, as in
     * m3_1_5.
     */
    private void m4_1_7(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Est supporté par les Services / Processus : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "ServiceProcessSupport");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", false);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_7", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Supports item, the same value with depends true and impacted false, as in m3_1_6.
     */
    private void m4_1_8(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Supporte les Services/Processus : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "ServiceProcessSupport");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", false);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_8", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Type chain for functions. It reads tagged values named "TogafService_type" from the function
     * and walks them through m4_1_9_1. No tag means no item.
     */
    private void m4_1_9(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(ITaggedValue.class);
            pn.setParameter("taggedValueName", "TogafService_type");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            // Each tagged value is added as an iteration context around its parameter walk.
            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_9_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Tag parameters of one type tagged value, over "Actual", with no stereotype filter and no
     * sorting.
     */
    private void m4_1_9_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(ITaggedValue.class);
            pn.setOutputMetaclass(ITagParameter.class);
            pn.setParameter("sort", false);
            pn.setParameter("outputStereotype", "None");
            pn.setParameter("relation", "Actual");
            pn.setParameter("sequenceMode", true);
            pn.setParameter("inputStereotype", "None");

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            // Each kept parameter gets its own "Type : " item.
            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_9_1_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * List item labelled "Type : " in style "lev", listLevel 1. The value follows from
     * m4_1_9_1_1_1.
     */
    private void m4_1_9_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Type : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("characterStyle", "lev");
            pn.setParameter("listLevel", 1);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // The value is written between begin and end.
            m4_1_9_1_1_1(element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the type parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_9_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", "$Value");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Business importance chain for functions, reading tagged values named
     * "TogafService_businessImportance".
     */
    private void m4_1_10(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(ITaggedValue.class);
            pn.setParameter("taggedValueName", "TogafService_businessImportance");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            // Each tagged value is walked through m4_1_10_1.
            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_10_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_10", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * QOS chain for functions, reading tagged values named "TogafService_QOS". Here the parameter
     * called context is the function element, i and j are its index and sibling count, and cont is
     * the iteration context.
     */
    private void m4_1_11(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_QOS");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each kept tagged value is added to cont around its parameter walk in m4_1_11_1.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_11_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Tag parameters of one business-importance tagged value, over "Actual". The element arrives
     * in the parameter named context.
     */
    private void m4_1_10_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each kept parameter gets an "Importance dans le métier : " item.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_10_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_10_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Importance dans le métier : " in style "lev", listLevel 1. The value
     * follows from m4_1_10_1_1_1.
     */
    private void m4_1_10_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Importance dans le métier : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            // The value is written inside the item.
            m4_1_10_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_10_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the business importance parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_10_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_10_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Tag parameters of one growth tagged value, reached from m4_1_14 over the "Actual" relation.
     */
    private void m4_1_14_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each kept parameter gets a "Croissance : " item from m4_1_14_1_1.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_14_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_14_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Tag parameters of one QOS tagged value, reached over "Actual".
     */
    private void m4_1_11_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each kept parameter is passed on with its index k and the kept count.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_11_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Qualité de service : " in style "lev", listLevel 1. The value follows
     * from m4_1_11_1_1_1.
     */
    private void m4_1_11_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Qualité de service : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            // The value character node runs inside the item.
            m4_1_11_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the QOS parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_11_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Throughput chain for functions, reading tagged values named "TogafService_troughput", the
     * same string used by m3_1_10.
     */
    private void m4_1_12(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_troughput");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each tagged value is walked through m4_1_12_1.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_12_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Tag parameters of one throughput tagged value, over "Actual".
     */
    private void m4_1_12_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // One "Throughput : " item for each kept parameter.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_12_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Throughput : " in style "lev", listLevel 1. The value follows from
     * m4_1_12_1_1_1.
     */
    private void m4_1_12_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Throughput : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            // The value is written between the item's begin and end.
            m4_1_12_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the throughput parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_12_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Throughput-period chain for functions, reading tagged values named
     * "TogafService_troughputPeriod".
     */
    private void m4_1_13(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_troughputPeriod");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each tagged value is walked through m4_1_13_1.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_13_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Tag parameters of one throughput-period tagged value, over "Actual".
     */
    private void m4_1_13_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // One "Throughput period : " item for each kept parameter.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_13_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Throughput period : " in style "lev", listLevel 1. The value follows
     * from m4_1_13_1_1_1.
     */
    private void m4_1_13_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Throughput period : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            // The value is written inside the item.
            m4_1_13_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the throughput-period parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_13_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Growth chain for functions, reading tagged values named "TogafService_growth". Its second
     * stage, m4_1_14_1, is defined earlier in the class.
     */
    private void m4_1_14(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_growth");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Each tagged value is walked through m4_1_14_1 under its own added context.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_14_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_14", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Croissance : " in style "lev", listLevel 1. The parameter named
     * lastIterationCount holds the sibling count, and the value follows from m4_1_14_1_1_1.
     */
    private void m4_1_14_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Croissance : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            // The value is written between begin and end.
            m4_1_14_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_14_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Writes the growth parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_14_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_14_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Growth-period chain for functions, reading tagged values named "TogafService_growthPeriod"
     * from the function.
     */
    private void m4_1_15(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_growthPeriod");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // Each tagged value is walked through m4_1_15_1.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_15_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Tag parameters of one growth-period tagged value, over "Actual", with stereotype filters
     * "None".
     */
    private void m4_1_15_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // One list item for each kept parameter, with its own index and count.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_15_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled "Croissance sur période : " in style "lev", listLevel 1. The value
     * follows from m4_1_15_1_1_1.
     */
    private void m4_1_15_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Croissance sur période : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            // The value is written inside the item.
            m4_1_15_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Writes the growth-period parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_15_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Service-times chain for functions, reading tagged values named "TogafService_serviceTimes".
     */
    private void m4_1_16(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_serviceTimes");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // Each tagged value is walked through m4_1_16_1.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_16_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Tag parameters of one service-times tagged value, over "Actual".
     */
    private void m4_1_16_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // One "Horaires de service : " item for each kept parameter.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_16_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled "Horaires de service : " in style "lev", listLevel 1. The value follows
     * from m4_1_16_1_1_1.
     */
    private void m4_1_16_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Horaires de service : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            // The value is written between begin and end.
            m4_1_16_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Writes the service-times parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_16_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Short-term peak chain for functions, reading tagged values named
     * "TogafService_peakProfileShortTerm".
     */
    private void m4_1_17(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_peakProfileShortTerm");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // Each tagged value is walked through m4_1_17_1.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_17_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Tag parameters of one short-term peak tagged value, over "Actual".
     */
    private void m4_1_17_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // One list item for each kept parameter.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_17_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled "Profile de crête sur court terme : " in style "lev", listLevel 1, the
     * same label as m3_1_15_1_1. The value follows from m4_1_17_1_1_1.
     */
    private void m4_1_17_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Profile de crête sur court terme : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            // The value is written inside the item.
            m4_1_17_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Writes the short-term peak parameter as "$Value" in style "Accentuation".
     */
    private void m4_1_17_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Long-term peak chain for functions, reading tagged values named
     * "TogafService_peakProfileLongTerm".
     */
    private void m4_1_18(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_peakProfileLongTerm");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // Each tagged value is walked through m4_1_18_1.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_18_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_18", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Tag parameters of one long-term peak tagged value, over "Actual".
     */
    private void m4_1_18_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // One list item for each kept parameter.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_18_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_18_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled "Profil de crête sur long terme  : " in style "lev", listLevel 1. The
     * value follows from m4_1_18_1_1_1.
     */
    private void m4_1_18_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Profil de crête sur long terme  : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            // The value is written between begin and end.
            m4_1_18_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_18_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

	// NODE : 4.1.18.1.1.1 CharacterType 
	private void m4_1_18_1_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Writes the long-term peak parameter as "$Value" in style "Accentuation". The explicit
		// comparison with true behaves the same as testing the result directly.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Value");
			node.setParameter("characterStyle", "Accentuation");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_18_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19 TaggedValueNavigationType 
	private void m4_1_19(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// RACI chain for functions and the last item of the m4_1 list. It reads tagged values
		// named "TogafService_RACI".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IInterface.class);
			node.setOutputMetaclass(ITaggedValue.class);
			node.setParameter("taggedValueName", "TogafService_RACI");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// Each tagged value gets its own IterationContext, which is added before m4_1_19_1 and
 			// removed after it.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m4_1_19_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19.1 SmartNavigationType 
	private void m4_1_19_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Tag parameters of one RACI tagged value, over "Actual".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ITaggedValue.class);
			node.setOutputMetaclass(ITagParameter.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Actual");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// One list item for each kept parameter.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m4_1_19_1_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19.1.1 ListItemType 
	private void m4_1_19_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// List item labelled "Responsable/Comptable/Consulté/Informé : " in style "lev", listLevel
		// 1. The value follows from m4_1_19_1_1_1.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			node.setContext(this.activationContext);
			node.setParameter("text", "Responsable/Comptable/Consulté/Informé : ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "lev");
			node.setParameter("listLevel", 1);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			  // The value is written inside the item.
			  this.m4_1_19_1_1_1( nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19.1.1.1 CharacterType 
	private void m4_1_19_1_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Writes the RACI parameter as "$Value" in style "Accentuation".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Value");
			node.setParameter("characterStyle", "Accentuation");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5 
	private void m5(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Adds the current element's diagrams in three groups, in a fixed order:
		// "TogafBusinessServiceInformationDiagram" (m5_1), "TogafFunctionalDecompositionDiagram"
		// (m5_2) and "TogafGoalObjectiveServiceDiagram" (m5_3). The same method serves packages,
		// services and functions.
		try {
		
			  this.m5_1( nodeInput, i, total, context);
			  this.m5_2(nodeInput, i, total, context );
			  this.m5_3( nodeInput, i, total, context);
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1 SmartNavigationType 
	private void m5_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// SmartNavigationType node from IModelElement to IStaticDiagram over the "product"
		// relation. It keeps diagrams stereotyped "TogafBusinessServiceInformationDiagram", with
		// inputStereotype "None", sort off and sequenceMode on.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "TogafBusinessServiceInformationDiagram");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			// Nodoc diagrams are removed before indexing.
			this.filterNodoc( outputList);
 			
 			// Each kept diagram is added once as an iteration context, and both children run under
 			// that single context.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				   // The diagram node comes first and its description notes follow. Example: two
				   // diagrams give the calls diagram 1, notes 1, diagram 2, notes 2.
				   this.m5_1_1(outputList.get(n), n, outputList.size(), context );
				   this.m5_1_2(outputList.get(n), n, outputList.size(), context );
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1.1 DiagramType 
	private void m5_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// DiagramType node with paragraph style "Texte" and caption "$Name". Here nodeInput is the
		// diagram and not the owning element.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			// Begin is followed directly by end, with no children.
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1.2 NoteNavigationType 
	private void m5_1_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Notes named "description" on the diagram, each written by m5_1_2_1.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// Each note is added as an iteration context around its paragraph.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m5_1_2_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1.2.1 ParagraphType 
	private void m5_1_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Diagram-note paragraph with text "$Content", paragraph style "Texte" and character style
		// "Policepardfaut". The element description notes use "Normal" instead.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2 SmartNavigationType 
	private void m5_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Same navigation as m5_1, but keeping diagrams stereotyped
		// "TogafFunctionalDecompositionDiagram".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "TogafFunctionalDecompositionDiagram");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// For each kept diagram, m5_2_1 and m5_2_2 run under one added context.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				   this.m5_2_1( outputList.get(n), n, outputList.size(), context);
				   this.m5_2_2(outputList.get(n), n, outputList.size(), context );
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2.1 DiagramType 
	private void m5_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Diagram node for a functional decomposition diagram, with style "Texte" and caption
		// "$Name".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2.2 NoteNavigationType 
	private void m5_2_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Description notes of the functional decomposition diagram.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// One paragraph for each kept note, through m5_2_2_1.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m5_2_2_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2.2.1 ParagraphType 
	private void m5_2_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Diagram-note paragraph in style "Texte" with text "$Content".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3 SmartNavigationType 
	private void m5_3(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Same navigation as m5_1, but keeping diagrams stereotyped
		// "TogafGoalObjectiveServiceDiagram". This is the last group that m5 produces.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "TogafGoalObjectiveServiceDiagram");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// For each kept diagram, m5_3_1 and m5_3_2 run under one added context.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				  this.m5_3_1( outputList.get(n), n, outputList.size(), context);
				  this.m5_3_2(outputList.get(n), n, outputList.size(), context );
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3.1 DiagramType 
	private void m5_3_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Diagram node for this last group, with style "Texte" and caption "$Name".
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3.2 NoteNavigationType 
	private void m5_3_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Description notes of the diagram, each written by m5_3_2_1.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			// One paragraph for each kept note, each under its own added context.
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m5_3_2_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3.2.1 ParagraphType 
	private void m5_3_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		// Diagram-note paragraph in style "Texte" with text "$Content", and the last production
		// node reached in this class.
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
}
