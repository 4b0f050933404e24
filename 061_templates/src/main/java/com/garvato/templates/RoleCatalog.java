/*
 * Generates a document from UML model elements. For each entry point it finds packages stereotyped
 * "BusinessArchitecture" and writes a section for each one. Each section holds the package text
 * and "description" notes, a sorted list of its "TogafRole" actors and a sorted list of its
 * "TogafActor" actors, each with a bulleted list of related elements, and the linked diagrams with
 * their notes. Every step builds a NodeInstance from a node-type class name, binds it to one
 * shared ActivationContext and sets fixed parameters. It then either navigates to child elements
 * or writes output between beginProduction and endProduction. Navigation steps drop "nodoc"
 * elements and push an IterationContext per child around each recursive call, so the nesting of
 * private methods matches the nesting of the document. Non-template failures are wrapped in
 * TemplateNodeException with a position code such as "2_1_2".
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
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Implements ITemplate. Two pieces of state are shared by every call: the ActivationContext, which
 * every node instance is bound to and which counts produced nodes, and the logger. activate is the
 * only public method that generates output. Everything it calls is private and runs depth-first,
 * in the order the calls are written, so reordering calls inside a method reorders the generated
 * document.
 */
public class RoleCatalog implements ITemplate {
	// Template parameters management
	private ActivationContext activationContext;

	// Logging
	private Logger logger;

	/**
	 * Load all nodes
	 */
	private void loadAllNodes() {
		// NodeManager is a singleton, so these registrations are visible to every later lookup.
		// They are repeated each time a RoleCatalog is constructed.
		NodeManager manager = NodeManager.getInstance();

		// Thirteen node types are collected here, and the list includes every type that the
		// methods below name through setNodeTypeClass. A type added to the generation methods but
		// missing here has no registered NodeInstance.
		AbstractList<INodeType> list = new ArrayList<INodeType>();

		list.add(new RootType());
		list.add(new ListPropertiesType());
		list.add(new SmartFinderType());
		list.add(new ParagraphType());
		list.add(new DiagramType());
		list.add(new DummyNodeType());
		list.add(new ProcedureType());
		list.add(new SmartNavigationType());
		list.add(new SectionType());
		list.add(new NoteNavigationType());
		list.add(new NodeCallType());
		list.add(new ListType());
		list.add(new FilterType());

		// Each type is wrapped in its own fresh NodeInstance before registration; the registered
		// instances are separate from the per-step instances built during activation.
		for (INodeType nodeType : list)
			manager.registerNode(new NodeInstance(nodeType));

	}

	/**
	 * Removes nodoc stereotyped elements from a list
	 */
	protected void filterNodoc(AbstractList<IElement> target) {
		// The loop walks a snapshot while removing from the original list. Removing from an
		// ArrayList inside its own for-each loop would throw ConcurrentModificationException, and
		// the caller needs the same list object trimmed in place, so target must be mutable.
		AbstractList<IElement> tocpy = new ArrayList<IElement>(target);

		// remove(Object) drops only the first equal entry per call, but the snapshot holds every
		// occurrence, so duplicates all go. Example: [A(nodoc), B, A(nodoc)] yields two removals
		// of A and leaves [B]. An empty list returns unchanged.
		for (IElement e : tocpy) {
			// Entries that are not IModelElement can carry no stereotype check here and are always
			// kept. Only the "nodoc" stereotype is tested.
			if (e instanceof IModelElement
					&& ((IModelElement) e).isStereotyped("nodoc")) {
				target.remove(e);
			}
		}
	}

	/**
	 * Constructor: initialization of the template parameters
	 */
	public RoleCatalog() {
		// Load all nodes
		this.loadAllNodes();

		// Logging
		this.logger = DocumentPublisherLogger.getInstance();

		// Initializing the activation context
		activationContext = new ActivationContext();

		// Ten parameters are declared in this order, each with a name, a description and a default
		// value, into the context created just above. getParameter and getParameters read them
		// back from this same context object. The context lives as long as this instance, so
		// values changed between activations persist. The "TOC Depth" default is the text "3",
		// while activate receives the depth separately as an int.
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
				"Document company", "Example Company"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));

	}

	/**
	 * Get template model element parameter
	 * 
	 * @param parameterName
	 *            the parameter name
	 * @return the requested parameter
	 */
	public TemplateParameter getParameter(String parameterName) {
		// Looks the name up in the shared activation context, so any of the ten names declared in
		// the constructor is found. What comes back for an unknown name is decided by
		// ActivationContext.
		return activationContext.getParameter(parameterName);

	}

	/**
	 * Get all template model element parameters
	 * 
	 * @return the list of parameters
	 */
	public AbstractList<TemplateParameter> getParameters() {
		// Hands back the parameter list held by the shared context, the same list the constructor
		// filled. It is read at call time, so it reflects any change made since construction.
		return activationContext.getParameters();

	}

	/**
	 * Get template description
	 * 
	 * @return a String containing the template description
	 */
	public String getTemplateDescription() {
		// Builds the description by concatenation and returns it empty, since both pieces are
		// empty strings.
		String description = "";
		description += "";
		return description;
	}

	/**
	 * Get template name
	 * 
	 * @return a String containing the template name
	 */
	public String getTemplateName() {
		// The same name is passed as the component name in every TemplateNodeException this class
		// raises, so logs and errors can be matched to this template.
		return "RoleCatalog";
	}

	/**
	 * Entry point for generation. It copies target, mode, document contents and revisions into the
	 * shared context and builds a root node carrying the caller's base and target file paths. Each
	 * model element in modelElements is then treated as one entry point, with tocDepth stored as
	 * its "titleLevel". The method returns true whenever it finishes; failure is reported only by
	 * throwing TemplateNodeException, never by returning false.
	 */
	public boolean activate(String baseFile, String targetFile,
			AbstractList<IModelElement> modelElements,
			GenerationMode generationMode, Target target, int tocDepth,
			AbstractList<DocumentContent> documentContents,
			AbstractList<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {

		// The start time is taken from Calendar at the moment of the call; the matching completion
		// line is logged only if generation does not throw.
		logger.info("RoleCatalog activated at "
				+ Calendar.getInstance().getTime());

		// This try spans the whole generation, so an exception from any nested step reaches the
		// handlers at the end of the method.
		try {
			// Activation context for this activation
			activationContext.setTargetFormat(target);
			// These setters overwrite whatever an earlier activation left in the context, because
			// the context object is the one created in the constructor and is never replaced.
			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(documentContents);
			activationContext.setRevisions(revisions);

			// Root branch
			IterationContext iterationContext = null;
			IElement currentElement = null;

			// The root node is built directly rather than taken from the NodeManager registry. Its
			// parameters describe the template itself. The "templateparameters" value is an opaque
			// encoded string passed through unchanged.
			NodeInstance rootNodeInstance = new NodeInstance();
			rootNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			rootNodeInstance.setContext(activationContext);
			rootNodeInstance.setParameter("releaseNotes", "");
			rootNodeInstance.setParameter("creationDate",
					"Fri Feb 29 11:03:18 CET 2008");
			rootNodeInstance.setParameter("description", "");
			rootNodeInstance
					.setParameter(
							"templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			rootNodeInstance.setParameter("modificationDate",
					"Wed Jun 29 13:20:40 CEST 2011");
			rootNodeInstance.setParameter("baseFile", "");
			rootNodeInstance.setParameter("targetFile", "");
			rootNodeInstance.setParameter("version", "1.0.0");
			// "targetFile" and "baseFile" were first set to empty strings just above; these two
			// later calls replace them with the caller's paths. Keep this order, or the empty
			// values would win.
			rootNodeInstance.setParameter("targetFile", targetFile);
			rootNodeInstance.setParameter("baseFile", baseFile);

			// The caller's list is used directly. Its size is read once, and that count goes to
			// every beginProduction call as count. An empty list skips the loop but still reaches
			// the single endProduction call below.
			AbstractList<IModelElement> entryPoints = modelElements;
			int entryPointsCount = entryPoints.size();

			// The root behavior is fetched once and reused for every entry point, so the same root
			// node instance sees one beginProduction per element and a single endProduction at the
			// end.
			RootBehavior rootNodeBehavior = (RootBehavior) (Object) rootNodeInstance
					.getNodeType().getNodeBehavior();

			// Per entry point: a new IterationContext rooted at the element, with "titleLevel" set
			// to tocDepth. Then root beginProduction runs, then produceElement, both with the same
			// index and count. Example with two elements: beginProduction(i=0, count=2),
			// produceElement(0, 2), then the same for i=1.
			for (int i = 0; i < entryPointsCount; i++) {
				iterationContext = new IterationContext(entryPoints.get(i));

				// Elements initialization
				currentElement = entryPoints.get(i);

				// Custom parameters initialization

				iterationContext.setParameter("titleLevel", tocDepth);

				// Node call(s)
				rootNodeBehavior.beginProduction(rootNodeInstance,
						currentElement, i, entryPointsCount, iterationContext);
				this.produceElement(currentElement, i, entryPointsCount,
						iterationContext);

			}
			// endProduction runs once after all entry points and receives null instead of an
			// iteration context. The shared production count rises only when it reports true.
			if (rootNodeBehavior.endProduction(rootNodeInstance, null))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a deeper step is rethrown untouched, so the position
			// code of the step that actually failed survives. Any other exception is logged at
			// debug level and wrapped with code "1".
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("1", "RoleCatalog",
					e.getLocalizedMessage());
		}

		// Activation context completion
		logger.info("RoleCatalog completed at"
				+ Calendar.getInstance().getTime());

		// Reached only when no exception escaped.
		return true;

	}

	/**
	 * Finds architecture packages for one entry point in two passes. Filter-node results are
	 * produced first, then smart-finder results, and both passes receive the same element, index,
	 * count and iteration context. Non-template failures here are wrapped with code "1".
	 */
	private void produceElement(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			this.produceArchitecturesFromFilter(element, index, count,
					iterationContext);
			// This pass runs only after the filter pass has finished and popped all of its child
			// contexts, so both passes start from the same iteration context state.
			this.produceArchitecturesFromSmartFinder(element, index, count,
					iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Passes the entry element through a filter node limited to IPackage on input and output, with
	 * "inputStereotype" "BusinessArchitecture". It then writes an architecture section for each
	 * result that is not "nodoc". Results keep the navigator's order because "sort" is false.
	 * Non-template failures are wrapped with code "1_1".
	 */
	private void produceArchitecturesFromFilter(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IPackage.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "BusinessArchitecture");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			// The navigator receives the caller's index, count and context so it can use the
			// current position; the list it returns is trimmed in place by filterNodoc next.
			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			// callCount is taken after filtering, so children get indexes within the filtered
			// list. Example: the navigator returns 3 packages and 1 is "nodoc", so the remaining
			// two get index 0 and 1 with count 2.
			callCount = children.size();
			for (int i = 0; i < callCount; i++) {
				// A context for the child is pushed before the child is produced and popped after,
				// so nodes created inside produceArchitecture see this child as the innermost
				// element. Each push must be matched by the removeContext below.
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceArchitecture(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a smart-finder node to locate IPackage elements stereotyped "BusinessArchitecture"
	 * starting from the entry element, with no input stereotype restriction. Each result that is
	 * not "nodoc" gets the same architecture section as in the filter pass. Non-template failures
	 * are wrapped with code "1_2".
	 */
	private void produceArchitecturesFromSmartFinder(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IPackage.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype",
					"BusinessArchitecture");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			// Unlike the filter pass, the stereotype is given as "outputStereotype", so it
			// constrains what is found rather than the element passed in.
			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Same push, produce, pop pattern as the filter pass; index and count passed down
			// refer to the filtered smart-finder result list only.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceArchitecture(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("1_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Single-step wrapper that delegates to the architecture section builder. Non-template
	 * failures here are wrapped with code "2", the parent of every "2_…" code below.
	 */
	private void produceArchitecture(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			this.produceArchitectureSection(element, index, count,
					iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one architecture package as a section that starts on a new page and whose heading
	 * text "$Name" is handed to the section node unchanged. Inside it, in order: a Description
	 * subsection, the roles list, then the actors list. beginProduction runs before the children
	 * and endProduction after them, so the children fall inside this section. Non-template
	 * failures are wrapped with code "2_1".
	 */
	private void produceArchitectureSection(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			// Must run before the three child methods; calling endProduction first would close the
			// section before any child content is written.
			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			this.produceDescriptionSection(element, index, count,
					iterationContext);
			this.produceRolesListSection(element, index, count,
					iterationContext);
			this.produceActorsListSection(element, index, count,
					iterationContext);

			// The shared production count rises only when the section node reports true from
			// endProduction.
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the "Description" subsection for an architecture package: its own text paragraph,
	 * then its "description" notes, then its linked diagrams, in that order. It does not start a
	 * new page, and its "alternativeText" is "NA", unlike the named sections, which pass an empty
	 * string. Non-template failures are wrapped with code "2_1_1".
	 */
	private void produceDescriptionSection(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Description");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "NA");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			// The three children below run between begin and end, so the text, notes and diagrams
			// all fall within this subsection.
			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			this.produceDescriptionText(element, index, count,
					iterationContext);
			this.produceDescriptionNotes(element, index, count,
					iterationContext);
			this.produceDiagrams(element, index, count, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one paragraph from the package's "$Text" value in the "Texte" paragraph style. It has
	 * no children, so beginProduction is followed directly by endProduction. Non-template failures
	 * are wrapped with code "2_1_1_1".
	 */
	private void produceDescriptionText(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Text");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			// The inner handler covers only endProduction and uses the same code as the outer one.
			// An exception it wraps reaches the outer handler as a TemplateNodeException and is
			// rethrown unchanged, so the code is "2_1_1_1" whichever call failed.
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("2_1_1_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the package's notes named "description" as INote children of an IModelElement, in
	 * navigator order since "sort" is false, and drops "nodoc" ones. It writes each note as one
	 * paragraph under a pushed context for that note. Non-template failures are wrapped with code
	 * "2_1_1_2".
	 */
	private void produceDescriptionNotes(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Each note is the element of its paragraph, so "$Content" in the child refers to the
			// note, not to the package. Index and count refer to the filtered note list.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceNoteContentParagraph(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note as a "Texte" paragraph from "$Content", with begin and end back to back. Its
	 * element is the note pushed by produceDescriptionNotes. Non-template failures are wrapped
	 * with code "2_1_1_2_1".
	 */
	private void produceNoteContentParagraph(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			// As in the other paragraph steps, this inner handler uses the same code as the outer
			// one, so the nesting does not change which code reaches the caller.
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("2_1_1_2_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Liste des Roles" section for an architecture package. Its style is "Titre n", the
	 * same style as the architecture section that contains it, and its "alternativeText" is "NA".
	 * produceRoles fills it between begin and end. Non-template failures are wrapped with code
	 * "2_1_2".
	 */
	private void produceRolesListSection(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Liste des Roles");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "NA");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			// Called with the architecture package itself as element; the per-role contexts are
			// pushed inside produceRoles, not here.
			this.produceRoles(element, index, count, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the "OwnedElement" relation from the package to IActor elements stereotyped
	 * "TogafRole", with "sort" true so roles come out ordered by the navigator. It drops "nodoc"
	 * ones and writes a section per role under its own pushed context. Non-template failures are
	 * wrapped with code "2_1_2_1".
	 */
	private void produceRoles(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IActor.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "TogafRole");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Each role gets index i and the filtered count. Example: five owned actors, of which
			// three are "TogafRole" and none "nodoc", give roles indexed 0 to 2 with count 3.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceRoleSection(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one role as a section with heading text "Role $Name" in style "Titre n+1". Inside it,
	 * in order: the role's description notes, its bulleted property list, then its linked
	 * diagrams. Non-template failures are wrapped with code "2_1_2_1_1".
	 */
	private void produceRoleSection(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Role $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			this.produceRoleDescriptionNotes(element, index, count,
					iterationContext);
			this.produceRoleProperties(element, index, count,
					iterationContext);
			// The same diagram step is used for architecture descriptions and actor sections, so a
			// failure code starting with "5" does not show which of these callers was running.
			this.produceDiagrams(element, index, count, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Gathers the role's notes named "description", drops "nodoc" ones and writes each as a
	 * paragraph under a context pushed for that note. The configuration matches the architecture
	 * description notes; only the paragraph step it calls differs. Non-template failures are
	 * wrapped with code "2_1_2_1_1_1".
	 */
	private void produceRoleDescriptionNotes(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// The note, not the role, is passed as element, so the role's own context stays one
			// level below the note's while the paragraph is written.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceRoleNoteParagraph(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one role note from "$Content" in the "Normal" paragraph style. The architecture and
	 * diagram note paragraphs use "Texte" instead, so changing one style does not change the
	 * others. Non-template failures are wrapped with code "2_1_2_1_1_1_1".
	 */
	private void produceRoleNoteParagraph(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			// Wraps endProduction with the same code as the outer handler, so the reported
			// position is identical whether beginProduction or endProduction failed.
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("2_1_2_1_1_1_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_2_1_1_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Liste des Acteurs" section for an architecture package, configured like the roles
	 * list section apart from its text. produceActors fills it. It runs after the roles list, so
	 * actors always follow roles in the output. Non-template failures are wrapped with code
	 * "2_1_3".
	 */
	private void produceActorsListSection(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Liste des Acteurs");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "NA");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			// Receives the architecture package as element, like produceRoles; per-actor contexts
			// are pushed inside the callee.
			this.produceActors(element, index, count, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_3", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Same navigation as produceRoles, over "OwnedElement" from IPackage to IActor with "sort"
	 * true, but it keeps "TogafActor" elements instead. An actor carrying both stereotypes could
	 * therefore appear in both lists, depending on how the navigator matches. Non-template
	 * failures are wrapped with code "2_1_3_1".
	 */
	private void produceActors(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IActor.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "TogafActor");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Each actor is produced under its own pushed context with index and count taken from
			// the filtered list, then popped before the next actor.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceActorSection(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one actor as a section with heading text "Acteur $Name" in style "Titre n+1". Inside
	 * it, in order: the actor's description notes, its bulleted property list, then its linked
	 * diagrams. It mirrors produceRoleSection apart from the heading and the property list used.
	 * Non-template failures are wrapped with code "2_1_3_1_1".
	 */
	private void produceActorSection(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Acteur $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			this.produceActorDescriptionNotes(element, index, count,
					iterationContext);
			this.produceActorProperties(element, index, count,
					iterationContext);
			// The diagram step reads diagrams linked to the actor, since the actor is the element
			// passed here.
			this.produceDiagrams(element, index, count, iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Gathers the actor's notes named "description", drops "nodoc" ones and writes each as a
	 * "Normal" paragraph under a context pushed for that note. Non-template failures are wrapped
	 * with code "2_1_3_1_1_1".
	 */
	private void produceActorDescriptionNotes(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Same push, produce, pop pattern as the other note steps; the note becomes the
			// element for the paragraph written inside.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				produceActorNoteParagraph(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one actor note from "$Content" in the "Normal" style, with begin and end back to
	 * back. Non-template failures are wrapped with code "2_1_3_1_1_1_1".
	 */
	private void produceActorNoteParagraph(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			// The inner handler's code matches the outer one, so callers see "2_1_3_1_1_1_1" for
			// any non-template failure in this step.
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("2_1_3_1_1_1_1",
						"RoleCatalog", e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("2_1_3_1_1_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Single-step wrapper for the role property list. Its code "3" starts a new top-level number
	 * instead of extending the role section's "2_1_2_1_1", so any code beginning with "3" points
	 * to the role property list whichever role was being written.
	 */
	private void produceRoleProperties(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			this.produceRolePropertyList(element, index, count,
					iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bulleted list with "start" true and adds twelve property items for the current role
	 * in the order written. It closes the list only after the last item, so all items fall inside
	 * it. Non-template failures are wrapped with code "3_1", and the items use "3_1_1" to "3_1_12"
	 * in call order.
	 */
	private void produceRolePropertyList(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			// beginProduction opens the list before any item is produced; each item below adds its
			// own begin and end inside it.
			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			this.produceRoleCompetencesItem(element, index, count,
					iterationContext);
			this.produceRoleResponsibleItem(element, index, count,
					iterationContext);
			this.produceRoleDependsOnItem(element, index, count,
					iterationContext);
			this.produceRoleHierarchyUnderItem(element, index, count,
					iterationContext);
			this.produceRoleHierarchicalResponsibleItem(element, index, count,
					iterationContext);
			this.produceRoleCommunicatesItem(element, index, count,
					iterationContext);
			this.produceRoleAssignedGoalsItem(element, index, count,
					iterationContext);
			this.produceRoleOwnedProcessesItem(element, index, count,
					iterationContext);
			this.produceRoleParticipatedProcessesItem(element, index, count,
					iterationContext);
			this.produceRoleInitiatedProcessesItem(element, index, count,
					iterationContext);
			this.produceRoleExchangedInformationItem(element, index, count,
					iterationContext);
			this.produceRoleUsedItItemsItem(element, index, count,
					iterationContext);

			// endProduction closes the list after all twelve items; the production count rises
			// only if the list node reports true.
			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the "Compétences" item, whose content comes from the list-properties node using "value"
	 * "verify". No target stereotype is set, and both "depends" and "impacted" are true. The item
	 * has no children, so end follows begin directly. Non-template failures are wrapped with code
	 * "3_1_1".
	 */
	private void produceRoleCompetencesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Comp\u00e9tences  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "verify");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the first of four items that share "value" "Responsible". This one has no target
	 * stereotype, "depends" true and "impacted" false. The other three differ only in
	 * "targetstereotype" and which of the two flags is set. Non-template failures are wrapped with
	 * code "3_1_2".
	 */
	private void produceRoleResponsibleItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Responsable des unites d\u2019organisation : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Shares "value" "Responsible" with the previous item but flips the flags to "depends" false
	 * and "impacted" true. It also restricts the target to "TogafOrganizationUnit". Non-template
	 * failures are wrapped with code "3_1_3".
	 */
	private void produceRoleDependsOnItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"D\u00e9pend des unites d\u2019organisation : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype",
					"TogafOrganizationUnit");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", false);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_3", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Uses "value" "Responsible" with target "OrganizationParticipant", "depends" false and
	 * "impacted" true. This is the same flag pair as the item above, with a different target
	 * stereotype. Non-template failures are wrapped with code "3_1_4".
	 */
	private void produceRoleHierarchyUnderItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Sous la responsabilit\u00e9 hi\u00e9rarchique de  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype",
					"OrganizationParticipant");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", false);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_4", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Pairs with the "Sous la responsabilité hiérarchique" item, using the same value and target
	 * stereotype with the flags swapped: "depends" true, "impacted" false. Non-template failures
	 * are wrapped with code "3_1_5".
	 */
	private void produceRoleHierarchicalResponsibleItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Responsable hi\u00e9rarchique de : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype",
					"OrganizationParticipant");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_5", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the "Communique avec" item from "value" "Communicates", with no target stereotype and
	 * both flags true. Non-template failures are wrapped with code "3_1_6".
	 */
	private void produceRoleCommunicatesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Communique avec  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Communicates");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_6", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the "Objectifs alloués" item from "value" "assigned", with no target stereotype and
	 * both flags true. Non-template failures are wrapped with code "3_1_7".
	 */
	private void produceRoleAssignedGoalsItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Objectifs allou\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "assigned");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_7", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the owned-processes item from "value" "Owner", with no target stereotype and both flags
	 * true. Non-template failures are wrapped with code "3_1_8".
	 */
	private void produceRoleOwnedProcessesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance
					.setParameter(
							"text",
							"Processus dont le r\u00f4le est propri\u00e9taire : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Owner");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_8", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the participated-processes item from "value" "Participates", with no target stereotype
	 * and both flags true. Non-template failures are wrapped with code "3_1_9".
	 */
	private void produceRoleParticipatedProcessesItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance
					.setParameter(
							"text",
							"Processus dans lesquels le r\u00f4le participe  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Participates");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_9", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the "Processus initiés" item from "value" "Initiator", with no target stereotype and
	 * both flags true. Non-template failures are wrapped with code "3_1_10".
	 */
	private void produceRoleInitiatedProcessesItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Processus initi\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Initiator");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_10", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the "Informations traitées" item from "value" "IOFlow", with no target stereotype and
	 * both flags true. Non-template failures are wrapped with code "3_1_11".
	 */
	private void produceRoleExchangedInformationItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Informations trait\u00e9es  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "IOFlow");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_11", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the last role item, for IT elements used, from "value" "TogafConsume" with both flags
	 * true. Non-template failures are wrapped with code "3_1_12", the highest role item code.
	 */
	private void produceRoleUsedItItemsItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"El\u00e9ments informatiques utilis\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "TogafConsume");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("3_1_12", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Single-step wrapper for the actor property list. Its code "4" starts a new top-level number,
	 * so any code beginning with "4" points to an actor's property list whichever actor was being
	 * written.
	 */
	private void produceActorProperties(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			this.produceActorPropertyList(element, index, count,
					iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bulleted list and adds thirteen items for the current actor. The first is the
	 * assumed-roles item, and the rest follow the same order and settings as the twelve role
	 * items. Each actor code is therefore one higher than its role counterpart: role "3_1_2"
	 * corresponds to actor "4_1_3". Non-template failures are wrapped with code "4_1".
	 */
	private void produceActorPropertyList(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			// Begin before the items and end after them, as in the role list, so every item falls
			// inside one bulleted list.
			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);

			this.produceAssumedRolesItem(element, index, count,
					iterationContext);
			this.produceActorCompetencesItem(element, index, count,
					iterationContext);
			this.produceActorResponsibleItem(element, index, count,
					iterationContext);
			this.produceActorDependsOnItem(element, index, count,
					iterationContext);
			this.produceActorHierarchyUnderItem(element, index, count,
					iterationContext);
			this.produceActorHierarchicalResponsibleItem(element, index, count,
					iterationContext);
			this.produceActorCommunicatesItem(element, index, count,
					iterationContext);
			this.produceActorAssignedGoalsItem(element, index, count,
					iterationContext);
			this.produceActorOwnedProcessesItem(element, index, count,
					iterationContext);
			this.produceActorParticipatedProcessesItem(element, index, count,
					iterationContext);
			this.produceActorInitiatedProcessesItem(element, index, count,
					iterationContext);
			this.produceActorExchangedInformationItem(element, index, count,
					iterationContext);
			this.produceActorUsedItItemsItem(element, index, count,
					iterationContext);

			if (nodeBehavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the "Rôles assumés" item from "value" "Assumes", with no target stereotype and both
	 * flags true. The role list has no such item. Non-template failures are wrapped with code
	 * "4_1_1".
	 */
	private void produceAssumedRolesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "R\u00f4les assum\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Assumes");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			// Inner and outer handlers both use "4_1_1"; an exception wrapped by the inner one
			// passes through the outer one unchanged.
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor counterpart of the role competences item, with "value" "verify" and both flags true.
	 * Non-template failures are wrapped with code "4_1_2".
	 */
	private void produceActorCompetencesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Comp\u00e9tences  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "verify");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_2", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor counterpart of the first "Responsible" item, with no target stereotype, "depends" true
	 * and "impacted" false. Non-template failures are wrapped with code "4_1_3".
	 */
	private void produceActorResponsibleItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Responsable des unites d\u2019organisation : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_3", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_3", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * "Responsible" read with "depends" false and "impacted" true, limited to
	 * "TogafOrganizationUnit" targets. Non-template failures are wrapped with code "4_1_4".
	 */
	private void produceActorDependsOnItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"D\u00e9pend des unites d\u2019organisation : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype",
					"TogafOrganizationUnit");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", false);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_4", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_4", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * "Responsible" limited to "OrganizationParticipant" targets, with "depends" false and
	 * "impacted" true. Non-template failures are wrapped with code "4_1_5".
	 */
	private void produceActorHierarchyUnderItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Sous la responsabilit\u00e9 hi\u00e9rarchique de  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype",
					"OrganizationParticipant");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", false);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_5", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_5", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Same value and target as the previous item with the flags swapped: "depends" true,
	 * "impacted" false. Non-template failures are wrapped with code "4_1_6".
	 */
	private void produceActorHierarchicalResponsibleItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Responsable hi\u00e9rarchique de : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype",
					"OrganizationParticipant");
			nodeInstance.setParameter("value", "Responsible");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_6", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_6", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor "Communique avec" item from "value" "Communicates", with both flags true. Non-template
	 * failures are wrapped with code "4_1_7".
	 */
	private void produceActorCommunicatesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Communique avec  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Communicates");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_7", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_7", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor "Objectifs alloués" item from "value" "assigned", with both flags true. Non-template
	 * failures are wrapped with code "4_1_8".
	 */
	private void produceActorAssignedGoalsItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Objectifs allou\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "assigned");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_8", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_8", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor owned-processes item from "value" "Owner"; the label text is identical to the role
	 * version. Non-template failures are wrapped with code "4_1_9".
	 */
	private void produceActorOwnedProcessesItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance
					.setParameter(
							"text",
							"Processus dont le r\u00f4le est propri\u00e9taire : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Owner");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_9", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_9", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor participated-processes item from "value" "Participates", with the same label as the
	 * role version. Non-template failures are wrapped with code "4_1_10".
	 */
	private void produceActorParticipatedProcessesItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance
					.setParameter(
							"text",
							"Processus dans lesquels le r\u00f4le participe  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Participates");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_10", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_10", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor "Processus initiés" item from "value" "Initiator", with both flags true. Non-template
	 * failures are wrapped with code "4_1_11".
	 */
	private void produceActorInitiatedProcessesItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Processus initi\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "Initiator");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_11", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_11", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Actor "Informations traitées" item from "value" "IOFlow", with both flags true. Non-template
	 * failures are wrapped with code "4_1_12".
	 */
	private void produceActorExchangedInformationItem(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"Informations trait\u00e9es  : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "IOFlow");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_12", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_12", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Last actor item, for IT elements used, from "value" "TogafConsume". Non-template failures
	 * are wrapped with code "4_1_13", the highest actor item code.
	 */
	private void produceActorUsedItItemsItem(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text",
					"El\u00e9ments informatiques utilis\u00e9s : ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("targetstereotype", "");
			nodeInstance.setParameter("value", "TogafConsume");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("listLevel", 1);
			nodeInstance.setParameter("depends", true);
			nodeInstance.setParameter("impacted", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("4_1_13", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("4_1_13", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagrams linked to the current element: data-security diagrams first, then
	 * organization-decomposition diagrams. It is called from the architecture Description
	 * subsection, from each role section and from each actor section, with whatever element those
	 * pass. Non-template failures are wrapped with code "5", whichever caller was running.
	 */
	private void produceDiagrams(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			this.produceDataSecurityDiagrams(element, index, count,
					iterationContext);
			this.produceOrganizationDiagrams(element, index, count,
					iterationContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the "product" relation from any IModelElement to IStaticDiagram elements
	 * stereotyped "TogafDataSecurityDiagram", unsorted, and drops "nodoc" ones. For each diagram
	 * it writes the diagram with its caption, then the diagram's description notes. Non-template
	 * failures are wrapped with code "5_1".
	 */
	private void produceDataSecurityDiagrams(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IStaticDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype",
					"TogafDataSecurityDiagram");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// The caption and the notes both run while the same diagram context is pushed, so both
			// see the diagram as the current element; it is popped only after the notes.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				this.produceDiagramCaption(currentElement, i, callCount,
						iterationContext);
				this.produceDiagramNotes(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current diagram through a diagram node with caption text "$Name" in paragraph
	 * style "Texte". It has no children. It is also called for each organization-decomposition
	 * diagram? No: that pass has its own caption step. Non-template failures are wrapped with code
	 * "5_1_1".
	 */
	private void produceDiagramCaption(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("caption", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			// Same double handler as the paragraph steps; both levels report "5_1_1".
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("5_1_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_1_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Gathers the diagram's notes named "description", drops "nodoc" ones and writes each as a
	 * "Texte" paragraph under a pushed note context. Non-template failures are wrapped with code
	 * "5_1_2".
	 */
	private void produceDiagramNotes(IElement element, int index, int count,
			IterationContext iterationContext) throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Each note is pushed above the diagram's context, which is still on the stack from
			// the caller, and popped before the next note.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				this.produceDiagramNoteParagraph(currentElement, i, callCount,
						iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_1_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one diagram note from "$Content" in the "Texte" style, matching the architecture
	 * description notes rather than the "Normal" role and actor notes. Non-template failures are
	 * wrapped with code "5_1_2_1".
	 */
	private void produceDiagramNoteParagraph(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("5_1_2_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_1_2_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Same steps as the data-security pass but keeps "TogafOrganizationDecompositionDiagram"
	 * diagrams, again over the "product" relation and unsorted. Its own caption and note steps
	 * report "5_2…" codes. Non-template failures here are wrapped with code "5_2".
	 */
	private void produceOrganizationDiagrams(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IStaticDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype",
					"TogafOrganizationDecompositionDiagram");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			// Caption then notes for each diagram under one pushed context, as in the
			// data-security pass; index and count refer only to the filtered organization
			// diagrams.
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				this.produceOrganizationDiagramCaption(currentElement, i,
						callCount, iterationContext);
				this.produceOrganizationDiagramNotes(currentElement, i,
						callCount, iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current organization-decomposition diagram with caption text "$Name" in the
	 * "Texte" style. Its configuration is identical to the data-security caption step; only the
	 * failure code differs. Non-template failures are wrapped with code "5_2_1".
	 */
	private void produceOrganizationDiagramCaption(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("caption", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("5_2_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_2_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Gathers the organization diagram's "description" notes, drops "nodoc" ones and writes each
	 * as a paragraph under a pushed note context. Non-template failures are wrapped with code
	 * "5_2_2".
	 */
	private void produceOrganizationDiagramNotes(IElement element, int index,
			int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			IElement currentElement = null;
			// Node recursive call(s)
			int callCount = 0;

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			AbstractList<IElement> children = nodeBehavior.navigate(
					nodeInstance, element, index, count, iterationContext);

			this.filterNodoc(children);

			callCount = children.size();
			for (int i = 0; i < callCount; i++) {
				IterationContext iterationContextTmp = new IterationContext(
						children.get(i));
				iterationContext.addContext(iterationContextTmp);

				currentElement = children.get(i);

				this.produceOrganizationDiagramNoteParagraph(currentElement, i,
						callCount, iterationContext);

				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_2_2", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one organization-diagram note from "$Content" in the "Texte" style, begin then end
	 * with no children. This is the last step in its branch of the call tree. Non-template
	 * failures are wrapped with code "5_2_2_1".
	 */
	private void produceOrganizationDiagramNoteParagraph(IElement element,
			int index, int count, IterationContext iterationContext)
			throws TemplateNodeException {

		try {

			// Node execution
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
					.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, element, index, count,
					iterationContext);
			try {
				if (nodeBehavior.endProduction(nodeInstance, iterationContext))
					activationContext.incrementProductionCount();

			} catch (TemplateNodeException e) {
				throw e;
			} catch (Exception e) {
				// Track properly
				logger.debug(e);
				throw new TemplateNodeException("5_2_2_1", "RoleCatalog",
						e.getLocalizedMessage());
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Track properly
			logger.debug(e);
			throw new TemplateNodeException("5_2_2_1", "RoleCatalog",
					e.getLocalizedMessage());
		}
	}

}
