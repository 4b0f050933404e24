package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.Requirement;
import org.modelio.metamodel.analyst.RequirementContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Top node
 * 
 * 
 */
public class Requirements implements ITemplate {
	/** 
	 * Registers every node type used by this template
	 */
	private void loadAllNodes() {         
		// Each node type is wrapped in a NodeInstance and registered with the shared NodeManager.
		// The class names passed to setNodeTypeClass later must match one of these types to
		// resolve.
		final NodeManager nodeManager = NodeManager.getInstance();
		final List<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new ExternDocumentType());		
		nodes.add(new SectionType());
		nodes.add(new ReferenceType());
		nodes.add(new NoteNavigationType());
		nodes.add(new ParagraphType());
		nodes.add(new ProcedureType());
		nodes.add(new CharacterType());
		nodes.add(new AnalystPropertyTableType());
		nodes.add(new NodeCallType());
		nodes.add(new DiagramType());
		nodes.add(new ExternDocumentNavigationType());
		nodes.add(new SmartFinderType());
		nodes.add(new SmartNavigationType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new DummyNodeType());																					
		nodes.add(new RootType());																								

		// Registration happens on every construction of this template, so the same types are
		// registered again for each new instance.
		for (INodeType node : nodes) {
				
			nodeManager.registerNode(new NodeInstance(node));

		}		
	}
	
	/**
	 * Removes the elements tagged "nodoc" from a navigation result before it is iterated. Every
	 * navigation method in this template calls it right after navigate.
	 */
	protected void filterNodoc(List<? extends MObject> results) {
		// Iterates over a snapshot because removing from the list being iterated would throw a
		// concurrent modification error. The caller's list is changed in place, so every caller
		// must pass a list it is allowed to modify.
		List<MObject> toCopy = new ArrayList<MObject> (results);
		// Only ModelElement instances carrying the ModelerModule "nodoc" tag are dropped. Other
		// objects are kept, and an empty list stays empty.
		for (MObject o : toCopy) {
			if (o instanceof ModelElement && 
				((ModelElement)o).isTagged("ModelerModule", "nodoc"))
				results.remove(o);
		}

	}

	/** Logger module */
	private final DocumentPublisherLogService logger;

	/** The activation context */
	private final ActivationContext activationContext;

	
	/**
	 * Loads /macros.py and evaluates it in the activation context's Jython engine before any node
	 * is produced. Every exception is swallowed, so a missing, unreadable or failing script never
	 * stops generation.
	 */
	private void initJythonMacros(){
		String script= null;
		try{
			script = this.loadMacroFile();
			
			// A missing resource (null) or an empty file skips evaluation.
			if (script!= null && !script.isEmpty()){
				this.activationContext.getJythonEngine().eval(script);
			}
		}
		catch(Exception e){
			//can not eval script
		}
	}
	/*
	 * Macro file loading
	 */
	private  String loadMacroFile() throws IOException {
		// Looks the script up on this class's classpath. A null stream means there is no macro
		// file, and the method returns null instead of throwing.
		InputStream is = this.getClass().getResourceAsStream("/macros.py");
		if (is != null) {
			StringBuilder sb = new StringBuilder();

			// Uses the platform default charset, and the stream is closed by try-with-resources
			// even when reading fails.
			try (BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
				String str;
				while ((str = in.readLine()) != null) {
					// Every line, including the last, gets a trailing "\n", so the result ends
					// with a newline whenever the file has at least one line.
					sb.append(str).append("\n");
				}
			}
			return sb.toString();
		}
		else
			return null;
	}
	
	
	/**
	 * Node types are registered before the activation context exists. The parameters declared here
	 * form the user-editable defaults returned by getParameters.
	 */
	public Requirements() {
		super();
        this.loadAllNodes();
		// Use the module log service
		this.logger = DocumentPublisherModule.logService;

		// A fresh context per instance, so parameter values and production counts are not shared
		// between template objects.
		this.activationContext = new ActivationContext();
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));		
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));		
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));		
		// The TOC depth default is held as the string "3", not as a number.
		this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));		
	}

	// /////////////////////////////////////////////////////////////////////////
	// IMPLEMENTATION ITemplate

	@Override
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}

	@Override
	public TemplateParameter getParameter(final String parameterName) {
		return this.activationContext.getParameter(parameterName);
	}

	@Override
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	@Override																																																										
	public String getTemplateDescription() {
		String desc = "";
		desc += "Purpose: Requirement analysis.\r";
		desc += "Applies to: Requirement containers\r";
		desc += "When: At the beginning of a project.\r";
		desc += "\r";
		desc += "Documents requirements with their natures and properties.\r";
		desc += "Don't forget to produce a document when packaging a requirement RAMC.\r";
		desc += "Interesting combination with the \"Use Cases\" and \"Traceability Matrix\" templates.";
		return desc;
	}

	@Override																																																										
	public String getTemplateName () {
		return "Requirements";
	}

	/*
	 * (non-Javadoc)
	 * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#activate(java.lang.String, java.lang.String, java.util.List, com.modelio.module.documentpublisher.nodes.template.ITemplate.GenerationMode, com.modelio.module.documentpublisher.nodes.template.ITemplate.Target, int, java.util.List, java.util.List)
	 */
	@java.lang.SuppressWarnings("unchecked")
	@Override																																																										
	public boolean activate(String baseFileAbsPath,
							String targetFileAbsPath,
							final List<ModelElement> activeElements,
							final GenerationMode generationMode, 
							final Target targetFmt,
							final int tocMaxLevel,
							final List<DocumentContent> predefinedContent,
							final List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {

		// Display activity start log
		this.logger.info("Requirements activated at " + Calendar.getInstance().getTime());
		
		// Macros are evaluated on every activation, before the root node exists, so any functions
		// they define are available to all nodes produced below.
		this.initJythonMacros();

		// Code generation
        NodeInstance rootNode;
		
		try {
			// Target format, mode, content and revisions must be set on the context before any
			// node uses it, because every node created below shares this same context.
			this.activationContext.setTargetFormat(targetFmt);
			this.activationContext.setMode(generationMode);
			
			this.activationContext.setDocumentContent(predefinedContent);
			this.activationContext.setRevisions(revisions);

			// Set the root production node
			rootNode = new NodeInstance();
			// This class name must match the RootType registered in loadAllNodes, or getNodeType
			// cannot resolve the behavior cast below.
			rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(this.activationContext);
			rootNode.setParameter("releaseNotes", "");
			rootNode.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			rootNode.setParameter("description","Purpose: Requirement analysis.\r\nApplies to: Requirement containers\r\nWhen: At the beginning of a project.\r\n\r\nDocuments requirements with their natures and properties.\r\nDon't forget to produce a document when packaging a requirement RAMC.\r\nInteresting combination with the \"Use Cases\" and \"Traceability Matrix\" templates.");
			rootNode.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNode.setParameter("modificationDate", "Wed Sep 25 15:40:33 CEST 2013");			
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("targetFile", "");
			// baseFile and targetFile are first set to empty strings, then overwritten just below
			// with the caller's paths. Only the later values take effect.
			rootNode.setParameter("version", "1.0.0");

			// Set the target
			rootNode.setParameter("targetFile", targetFileAbsPath);
			// Records the caller's base path on the root node.
			rootNode.setParameter("baseFile", baseFileAbsPath);

			// An empty element list skips the loop entirely, but endProduction still runs below.
			final int totalElements = activeElements.size();
			// The cast assumes the root node type's behavior is a RootBehavior.
			final RootBehavior nodeBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
			// Each active element gets its own begin call on the same root node, followed by a
			// full container production. The index and total let the root know its position in the
			// run.
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext iterationContext = new IterationContext(activeElements.get(currentElementIndex));

				// Set specific parameters
				final MObject container = activeElements.get(currentElementIndex);
				// tocMaxLevel is stored per iteration as titleLevel. The "TOC Depth" template
				// parameter is not read here.
				iterationContext.setParameter("titleLevel", tocMaxLevel);

				// Begin the production
				nodeBehavior.beginProduction(rootNode, container, currentElementIndex, totalElements, iterationContext);
				// Produce the template content
				this.produceContainer(container, currentElementIndex, totalElements, iterationContext);

			}
			// End the production
			if (nodeBehavior.endProduction(rootNode, null)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			// Rethrown unchanged, so the node id of the deepest failing node is preserved.
			throw e;
		}
		catch (final Exception e) {
			// Any other failure is logged and wrapped with node id "1". Its localized message may
			// be null.
			this.logger.error(e);
			throw new TemplateNodeException("1", "Requirements", e.getLocalizedMessage());
		}

		// Display activity end log
		this.logger.info("Requirements completed at" + Calendar.getInstance().getTime());

		// Always returns true on normal completion, because failures leave by exception.
		return true;
	}

	/**
	 * Produce a container
	 * Node ID: 1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceContainer(MObject current,
								  int index,		// Previous node iteration index
								  final int previousNodeIterationSize, 
								  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Document order: the container's own requirement sections, then each nested container,
		// then the alphabetical index. The index comes last because its entries link to sections
		// produced earlier.
		try {
			// Begin the production
			// Produce the requirement itself	
			produceRequirement(current, index, previousNodeIterationSize, iterationContext);					
			produceSubContainers(current, index, previousNodeIterationSize, iterationContext);
			produceIndexSection(current, index, previousNodeIterationSize, iterationContext);
			// End the production
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce sub containers
	 * Node ID: 1_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceSubContainers(MObject current, int index,		// Previous node iteration index
									  final int previousNodeIterationSize, 
									  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			navigationNode.setContext(this.activationContext);
			// Finds the containers nested under the current container, in model order since sort
			// is false. It is the only source of sub-containers in this template.
			navigationNode.setInputMetaclass(RequirementContainer.class);
			navigationNode.setOutputMetaclass(RequirementContainer.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("parentFilterStereotype", "None");			
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			// Hidden containers are removed before the count is taken, so totalElements and every
			// index passed on reflect only visible items.
			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				// The child context is pushed before production and popped after it. The add and
				// remove calls must stay paired, or later siblings would see a stale top element.
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);

				// Produce the requirement itself	
				produceRequirement(container, currentElementIndex, totalElements, iterationContext);		
				
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce index section
	 * Node ID: 1_3
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceIndexSection(MObject current, int index,		// Previous node iteration index
									 final int previousNodeIterationSize, 
									 IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		// Produces the "Index of requirements" section. With removeEmptySection set, the section
		// is dropped when nothing is produced inside it.
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("startOnNewPage", true);
			production.setParameter("text", "Index of requirements");
			production.setParameter("removeEmptySection", true);
			production.setParameter("sectionStyle", "Titre n");
			production.setParameter("numbering", true);
			production.setParameter("showIcon", false);
			production.setParameter("alternativeText", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the index intro itself	
			produceIndexIntro(current, index, previousNodeIterationSize, iterationContext);					
			// The intro paragraph is written before the entries, inside the same section.
			produceIndexEntries(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce index intro
	 * Node ID: 1_3_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceIndexIntro(MObject current, int index,		// Previous node iteration index
								   final int previousNodeIterationSize, 
								   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;
		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "This section provides an alphabetical index of requirements described in the previous sections of this document. Each requirement is provided as a direct link to its detailed description.");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph false, the paragraph is kept even if its text resolves to
			// empty.
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce index entries
	 * Node ID: 1_3_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceIndexEntries(MObject current, int index,		// Previous node iteration index
									 final int previousNodeIterationSize, 
									 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(RequirementContainer.class);
			// Collects requirements under the container. Sort is true here, unlike every other
			// navigation in this template, which is what makes the index alphabetical in effect.
			navigationNode.setOutputMetaclass(Requirement.class);
			navigationNode.setParameter("sort", true);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("parentFilterStereotype", "None");			
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				// Each entry is a paragraph holding a reference to the requirement, named by the
				// $Name placeholder.
				produceIndexEntry(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce index entry
	 * Node ID: 1_3_2_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceIndexEntry(MObject current, int index,		// Previous node iteration index
								   final int previousNodeIterationSize, 
								   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;
		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Sansinterligne");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			
			// Produce the index entry itself	
			produceIndexEntryName(current, index, previousNodeIterationSize, iterationContext);				

			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce index entry name
	 * Node ID: 1_3_2_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceIndexEntryName(MObject current, int index,		// Previous node iteration index
									   final int previousNodeIterationSize, 
									   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;
		try
		{
			// Create the node call
			production = new NodeInstance();
			// The reference type links to the requirement's bookmark. This relies on
			// produceRequirementTitle setting a bookmark when the requirement was produced.
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_2_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement
	 * Node ID: 2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirement(MObject current, int index,		// Previous node iteration index
									final int previousNodeIterationSize, 
									IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Kept as a separate level over the section so it matches the generated node numbering.
		try {
			// Begin the production
			// Produce the requirement itself	
			produceRequirementSection(current, index, previousNodeIterationSize, iterationContext);
			// End the production
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement section
	 * Node ID: 2_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementSection(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			// Each container starts a numbered section on a new page, titled with its $Name. The
			// section is dropped when nothing inside it produces output.
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("startOnNewPage", true);
			production.setParameter("text", "$Name");
			production.setParameter("removeEmptySection", true);
			production.setParameter("sectionStyle", "Titre n");
			production.setParameter("numbering", true);
			production.setParameter("showIcon", false);
			production.setParameter("alternativeText", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the description section itself	
			produceDescriptionSection(current, index, previousNodeIterationSize, iterationContext);					
			// The description subsection comes before the list of owned requirements.
			produceListOfRequirements(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce description section
	 * Node ID: 2_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDescriptionSection(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("startOnNewPage", false);
			production.setParameter("text", "Description");
			production.setParameter("removeEmptySection", true);
			// "Titre n+1" makes the description a level below the container section, while the
			// list of requirements uses "Titre n".
			production.setParameter("sectionStyle", "Titre n+1");
			production.setParameter("numbering", true);
			production.setParameter("showIcon", false);
			production.setParameter("alternativeText", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the description itself	
			produceDefinition(current, index, previousNodeIterationSize, iterationContext);					
			// The order is definition, then description notes, then external documents, then
			// diagrams. Changing the calls changes the order in the document.
			produceDescriptionNotes(current, index, previousNodeIterationSize, iterationContext);
			produceDescriptionExternDocs(current, index, previousNodeIterationSize, iterationContext);
			produceDiagrams(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  definition
	 * Node ID: 2_1_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDefinition(MObject current, int index,		// Previous node iteration index
								   final int previousNodeIterationSize, 
								   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Definition");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce description notes
	 * Node ID: 2_1_1_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDescriptionNotes(MObject current, int index,		// Previous node iteration index
										 final int previousNodeIterationSize, 
										 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(ModelElement.class);
			navigationNode.setOutputMetaclass(Note.class);
			// Only notes named "description" are selected. Other notes on the element are not
			// printed.
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceDescriptionNoteContent(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  description note content
	 * Node ID: 2_1_1_2_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDescriptionNoteContent(MObject current, int index,		// Previous node iteration index
											   final int previousNodeIterationSize, 
											   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Content");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce description extern docs
	 * Node ID: 2_1_1_3
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDescriptionExternDocs(MObject current, int index,		// Previous node iteration index
											  final int previousNodeIterationSize, 
											  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			navigationNode.setContext(this.activationContext);
			// The input metaclass is RequirementContainer, so this expects the current element to
			// be a container. Only external documents named "description" are taken.
			navigationNode.setInputMetaclass(RequirementContainer.class);
			navigationNode.setOutputMetaclass(ExternDocument.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("externDocName", "description");
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceExternDocEntry(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce extern doc entry
	 * Node ID: 2_1_1_3_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceExternDocEntry(MObject current, int index,		// Previous node iteration index
									   final int previousNodeIterationSize, 
									   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			// No parameters are set, so the extern document node runs with its own defaults.
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			production.setContext(this.activationContext);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_3_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce diagrams
	 * Node ID: 2_1_1_4
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDiagrams(MObject current, int index,		// Previous node iteration index
								 final int previousNodeIterationSize, 
								 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(RequirementContainer.class);
			navigationNode.setOutputMetaclass(StaticDiagram.class);
			navigationNode.setParameter("sort", false);
			// Only static diagrams stereotyped "requirement_diagram" reached through the Product
			// relation are included.
			navigationNode.setParameter("outputStereotype", "requirement_diagram");
			navigationNode.setParameter("relation", "Product");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);

				// Produce the template content

				// Produce the diagram itself	
				produceDiagramCaption(container, currentElementIndex, totalElements, iterationContext);					
				produceDiagramNotes(container, currentElementIndex, totalElements, iterationContext);
				produceDiagramSpacer(container, currentElementIndex, totalElements, iterationContext);
	
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_4", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce diagram caption
	 * Node ID: 2_1_1_4_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDiagramCaption(MObject current, int index,		// Previous node iteration index
									   final int previousNodeIterationSize, 
									   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("paragraphStyle", "Texte");
			// hasProduced starts false on each fresh node instance.
			production.setParameter("hasProduced", false);
			production.setParameter("caption", "$Name");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_4_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce diagram notes
	 * Node ID: 2_1_1_4_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDiagramNotes(MObject current, int index,		// Previous node iteration index
									 final int previousNodeIterationSize, 
									 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(ModelElement.class);
			navigationNode.setOutputMetaclass(Note.class);
			// Reads the diagram's own notes, because the current element is the diagram pushed by
			// produceDiagrams.
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceDiagramNoteContent(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  diagram note content
	 * Node ID: 2_1_1_4_2_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDiagramNoteContent(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Content");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  diagram spacer
	 * Node ID: 2_1_1_4_3
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceDiagramSpacer(MObject current, int index,		// Previous node iteration index
									  final int previousNodeIterationSize, 
									  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Normal");
			production.setParameter("characterStyle", "None");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_4_3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce list of requirements
	 * Node ID: 2_1_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceListOfRequirements(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("startOnNewPage", false);
			production.setParameter("text", "List of requirements");
			// Dropped when the container has no owned requirements that produce output.
			production.setParameter("removeEmptySection", true);
			production.setParameter("sectionStyle", "Titre n");
			production.setParameter("numbering", true);
			production.setParameter("showIcon", false);
			production.setParameter("alternativeText", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the list of requirements itself	
			produceRequirementsList(current, index, previousNodeIterationSize, iterationContext);					
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirements list
	 * Node ID: 2_1_2_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementsList(MObject current, int index,		// Previous node iteration index
										 final int previousNodeIterationSize, 
										 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(RequirementContainer.class);
			navigationNode.setOutputMetaclass(Requirement.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			// OwnedRequirement yields only direct requirements in model order. Requirements of
			// nested containers are produced when produceSubContainers reaches those containers.
			navigationNode.setParameter("relation", "OwnedRequirement");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);

				// Produce the template content

				// Produce the requirements list itself	
				produceRequirementTitle(container, currentElementIndex, totalElements, iterationContext);					
				produceRequirementRelations(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementDefinition(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementNotes(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementExternDocs(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementExternDocRefs(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementDiagrams(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementTables(container, currentElementIndex, totalElements, iterationContext);
	
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement title
	 * Node ID: 2_1_2_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementTitle(MObject current, int index,		// Previous node iteration index
										 final int previousNodeIterationSize, 
										 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);
			// The bookmark on the title is the target of the index references, so removing it
			// breaks the index links.
			production.setBookmark(true);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");
			production.setParameter("paragraphStyle", "Soustitre");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement definition
	 * Node ID: 2_1_2_1_3
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementDefinition(MObject current, int index,		// Previous node iteration index
											  final int previousNodeIterationSize, 
											  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Definition");
			// Uses the list paragraph style, unlike the container's definition, which uses
			// "Texte".
			production.setParameter("paragraphStyle", "Paragraphedeliste");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement notes
	 * Node ID: 2_1_2_1_4
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementNotes(MObject current, int index,		// Previous node iteration index
										  final int previousNodeIterationSize, 
										  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(ModelElement.class);
			navigationNode.setOutputMetaclass(Note.class);
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceRequirementNoteContent(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_4", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement note content
	 * Node ID: 2_1_2_1_4_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementNoteContent(MObject current, int index,		// Previous node iteration index
											   final int previousNodeIterationSize, 
											   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Content");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_4_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement extern docs
	 * Node ID: 2_1_2_1_5
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementExternDocs(MObject current, int index,		// Previous node iteration index
											  final int previousNodeIterationSize, 
											  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(ExternDocument.class);
			navigationNode.setParameter("sort", false);
			// Takes "description" extern documents, while produceRequirementExternDocRefs takes
			// those named "requirement". Both lists are printed one after the other.
			navigationNode.setParameter("externDocName", "description");
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceRequirementExternDocEntry(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_5", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement extern doc entry
	 * Node ID: 2_1_2_1_5_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementExternDocEntry(MObject current, int index,		// Previous node iteration index
												  final int previousNodeIterationSize, 
												  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			production.setContext(this.activationContext);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_5_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement extern doc refs
	 * Node ID: 2_1_2_1_6
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementExternDocRefs(MObject current, int index,		// Previous node iteration index
												 final int previousNodeIterationSize, 
												 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(ExternDocument.class);
			navigationNode.setParameter("sort", false);
			// Same navigation as produceRequirementExternDocs, with a different document name.
			navigationNode.setParameter("externDocName", "requirement");
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceRequirementExternDocRefEntry(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement extern doc ref entry
	 * Node ID: 2_1_2_1_6_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementExternDocRefEntry(MObject current, int index,		// Previous node iteration index
													 final int previousNodeIterationSize, 
													 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			production.setContext(this.activationContext);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement diagrams
	 * Node ID: 2_1_2_1_7
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementDiagrams(MObject current, int index,		// Previous node iteration index
											final int previousNodeIterationSize, 
											IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(StaticDiagram.class);
			navigationNode.setParameter("sort", false);
			// Same filtering as produceDiagrams, applied to a single requirement.
			navigationNode.setParameter("outputStereotype", "requirement_diagram");
			navigationNode.setParameter("relation", "Product");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);

				// Produce the template content

				// Produce the requirement diagram itself	
				produceRequirementDiagramCaption(container, currentElementIndex, totalElements, iterationContext);					
				produceRequirementDiagramNotes(container, currentElementIndex, totalElements, iterationContext);
				produceRequirementDiagramSpacer(container, currentElementIndex, totalElements, iterationContext);
	
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement diagram caption
	 * Node ID: 2_1_2_1_7_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementDiagramCaption(MObject current, int index,		// Previous node iteration index
												  final int previousNodeIterationSize, 
												  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("hasProduced", false);
			production.setParameter("caption", "$Name");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement diagram notes
	 * Node ID: 2_1_2_1_7_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementDiagramNotes(MObject current, int index,		// Previous node iteration index
												final int previousNodeIterationSize, 
												IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(ModelElement.class);
			navigationNode.setOutputMetaclass(Note.class);
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceRequirementDiagramNoteContent(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement diagram note content
	 * Node ID: 2_1_2_1_7_2_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementDiagramNoteContent(MObject current, int index,		// Previous node iteration index
													  final int previousNodeIterationSize, 
													  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Content");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "Policepardfaut");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement diagram spacer
	 * Node ID: 2_1_2_1_7_3
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementDiagramSpacer(MObject current, int index,		// Previous node iteration index
												 final int previousNodeIterationSize, 
												 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Normal");
			production.setParameter("characterStyle", "None");
			production.setParameter("removeEmptyParagraph", false);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  requirement tables
	 * Node ID: 3
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementTables(MObject current, int index,		// Previous node iteration index
										  final int previousNodeIterationSize, 
										  IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Begin the production
			// Produce the requirement tables itself	
			produceAnalystPropertyTable(current, index, previousNodeIterationSize, iterationContext);
			// End the production
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce analyst property table
	 * Node ID: 3_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceAnalystPropertyTable(MObject current, int index,		// Previous node iteration index
											 final int previousNodeIterationSize, 
											 IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("content", "CURRENT");
			production.setParameter("tableAlignment", "LEFT");
			production.setParameter("tableStyle", "TrameclaireAccent1");
			production.setParameter("headerAlignment", "CENTER");
			// The table caption is the requirement's name.
			production.setParameter("caption", "$Name");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce requirement relations
	 * Node ID: 4
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRequirementRelations(MObject current, int index,		// Previous node iteration index
											 final int previousNodeIterationSize, 
											 IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		// The fixed output order is part of, derives from, satisfied by, verified by, refines.
		// Each is its own paragraph, dropped when empty.
		try {
			// Begin the production
			// Produce the requirement relations itself	
			producePartOfRelation(current, index, previousNodeIterationSize, iterationContext);
			deriveRelation(current, index, previousNodeIterationSize, iterationContext);
			produceSatisfiedByRelation(current, index, previousNodeIterationSize, iterationContext);
			produceVerifiedByRelation(current, index, previousNodeIterationSize, iterationContext);
			produceRefinesRelation(current, index, previousNodeIterationSize, iterationContext);
			// End the production
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce part of relation
	 * Node ID: 4_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void producePartOfRelation(MObject current, int index,		// Previous node iteration index
									   final int previousNodeIterationSize, 
									   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "None");
			// The paragraph has empty text and is removed when no dependency list is written
			// inside it, so requirements with no such relation leave no blank line.
			production.setParameter("removeEmptyParagraph", true);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the part of relation itself	
			producePartOfDependencies(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce part of dependencies
	 * Node ID: 4_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void producePartOfDependencies(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(Dependency.class);
			navigationNode.setParameter("sort", false);
			// Part of, derive and refine follow the requirement's outgoing dependencies
			// (DependsOnDependency), filtered by stereotype.
			navigationNode.setParameter("outputStereotype", "part");
			navigationNode.setParameter("relation", "DependsOnDependency");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				// A separate comma-list node is created for each matching dependency, so two
				// "part" dependencies yield two "Part of" lists, not one merged list.
				producePartOfList(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce part of list
	 * Node ID: 4_1_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void producePartOfList(MObject current, int index,		// Previous node iteration index
								   final int previousNodeIterationSize, 
								   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			// With this setup a requirement whose dependency targets A renders as "Part of A";
			// separators join several names in one list, but only when they come from the same
			// dependency.
			production.setParameter("startSeparator", "Part of ");
			production.setParameter("characterStyle", "Emphaseple");
			production.setParameter("separator", ", ");
			production.setParameter("endSeparator", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the part of list itself	
			producePartOfElements(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce part of elements
	 * Node ID: 4_1_1_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void producePartOfElements(MObject current, int index,		// Previous node iteration index
									   final int previousNodeIterationSize, 
									   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Dependency.class);
			navigationNode.setOutputMetaclass(ModelElement.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			// DependsOn goes from the dependency to its target element.
			navigationNode.setParameter("relation", "DependsOn");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				producePartOfElementName(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_1_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce  part of element name
	 * Node ID: 4_1_1_1_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void producePartOfElementName(MObject current, int index,		// Previous node iteration index
										  final int previousNodeIterationSize, 
										  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");
			production.setParameter("characterStyle", "Accentuation");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_1_1_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Derive relation
	 * Node ID: 4_2
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void deriveRelation(MObject current, int index,		// Previous node iteration index
								final int previousNodeIterationSize, 
								IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "None");
			production.setParameter("removeEmptyParagraph", true);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the derive relation itself	
			deriveDependencies(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_2", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Derive dependencies
	 * Node ID: 4_2_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void deriveDependencies(MObject current, int index,		// Previous node iteration index
									final int previousNodeIterationSize, 
									IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(Dependency.class);
			navigationNode.setParameter("sort", false);
			// Only outgoing dependencies stereotyped "derive" are listed.
			navigationNode.setParameter("outputStereotype", "derive");
			navigationNode.setParameter("relation", "DependsOnDependency");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				deriveList(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_2_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Derive list
	 * Node ID: 4_2_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void deriveList(MObject current, int index,		// Previous node iteration index
							final int previousNodeIterationSize, 
							IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			// Renders as "Derives from X" for each derive dependency.
			production.setParameter("startSeparator", "Derives from ");
			production.setParameter("characterStyle", "Emphaseple");
			production.setParameter("separator", ", ");
			production.setParameter("endSeparator", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the list itself	
			deriveElements(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_2_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Derive elements
	 * Node ID: 4_2_1_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void deriveElements(MObject current, int index,		// Previous node iteration index
								final int previousNodeIterationSize, 
								IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Dependency.class);
			navigationNode.setOutputMetaclass(ModelElement.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("relation", "DependsOn");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				deriveElementName(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_2_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Derive element name
	 * Node ID: 4_2_1_1_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void deriveElementName(MObject current, int index,		// Previous node iteration index
								   final int previousNodeIterationSize, 
								   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");
			production.setParameter("characterStyle", "Accentuation");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_2_1_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce satisfied by relation
	 * Node ID: 4_3
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceSatisfiedByRelation(MObject current, int index,		// Previous node iteration index
											final int previousNodeIterationSize, 
											IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "None");
			production.setParameter("removeEmptyParagraph", true);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the satisfied by relation itself	
			produceSatisfiedByDependencies(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_3", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce satisfied by dependencies
	 * Node ID: 4_3_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceSatisfiedByDependencies(MObject current, int index,		// Previous node iteration index
												final int previousNodeIterationSize, 
												IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(Dependency.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "satisfy");
			// Satisfy and verify use ImpactedDependency: the incoming dependencies that point at
			// this requirement, not outgoing ones.
			navigationNode.setParameter("relation", "ImpactedDependency");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceSatisfiedByList(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_3_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce satisfied by list
	 * Node ID: 4_3_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceSatisfiedByList(MObject current, int index,		// Previous node iteration index
										final int previousNodeIterationSize, 
										IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			// Renders as "Satisfied by X", where X is the source of the incoming satisfy
			// dependency.
			production.setParameter("startSeparator", "Satisfied by ");
			production.setParameter("characterStyle", "Emphaseple");
			production.setParameter("separator", ", ");
			production.setParameter("endSeparator", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the list itself	
			produceSatisfiedByElements(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_3_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce satisfied by elements
	 * Node ID: 4_3_1_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceSatisfiedByElements(MObject current, int index,		// Previous node iteration index
											final int previousNodeIterationSize, 
											IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Dependency.class);
			navigationNode.setOutputMetaclass(ModelElement.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			// Impacted goes from the dependency back to its source, the element that satisfies or
			// verifies the requirement.
			navigationNode.setParameter("relation", "Impacted");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceSatisfiedByElementName(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_3_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce satisfied by element name
	 * Node ID: 4_3_1_1_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceSatisfiedByElementName(MObject current, int index,		// Previous node iteration index
											   final int previousNodeIterationSize, 
											   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");
			production.setParameter("characterStyle", "Accentuation");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_3_1_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce verified by relation
	 * Node ID: 4_4
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceVerifiedByRelation(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "None");
			production.setParameter("removeEmptyParagraph", true);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the verified by relation itself	
			produceVerifiedByDependencies(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_4", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce verified by dependencies
	 * Node ID: 4_4_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceVerifiedByDependencies(MObject current, int index,		// Previous node iteration index
											   final int previousNodeIterationSize, 
											   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(Dependency.class);
			navigationNode.setParameter("sort", false);
			// Same incoming navigation as satisfied-by, filtered on the "verify" stereotype.
			navigationNode.setParameter("outputStereotype", "verify");
			navigationNode.setParameter("relation", "ImpactedDependency");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceVerifiedByList(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_4_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce verified by list
	 * Node ID: 4_4_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceVerifiedByList(MObject current, int index,		// Previous node iteration index
									   final int previousNodeIterationSize, 
									   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			// Renders as "Verified by X".
			production.setParameter("startSeparator", "Verified by ");
			production.setParameter("characterStyle", "Emphaseple");
			production.setParameter("separator", ", ");
			production.setParameter("endSeparator", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the list itself	
			produceVerifiedByElements(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_4_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce verified by elements
	 * Node ID: 4_4_1_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceVerifiedByElements(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Dependency.class);
			navigationNode.setOutputMetaclass(ModelElement.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("relation", "Impacted");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceVerifiedByElementName(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_4_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce verified by element name
	 * Node ID: 4_4_1_1_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceVerifiedByElementName(MObject current, int index,		// Previous node iteration index
											  final int previousNodeIterationSize, 
											  IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");
			production.setParameter("characterStyle", "Accentuation");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_4_1_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce refines relation
	 * Node ID: 4_5
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRefinesRelation(MObject current, int index,		// Previous node iteration index
										final int previousNodeIterationSize, 
										IterationContext iterationContext) throws TemplateNodeException { // The current model elements
		
		try {
			// Variables
			final NodeInstance production;
			final IProductionBehavior behavior;
			
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			production.setParameter("paragraphStyle", "Texte");
			production.setParameter("characterStyle", "None");
			production.setParameter("removeEmptyParagraph", true);

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the refines relation itself	
			produceRefinesDependencies(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_5", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce refines dependencies
	 * Node ID: 4_5_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRefinesDependencies(MObject current, int index,		// Previous node iteration index
											final int previousNodeIterationSize, 
											IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Requirement.class);
			navigationNode.setOutputMetaclass(Dependency.class);
			navigationNode.setParameter("sort", false);
			// Refine is outgoing (DependsOnDependency), so the requirement is the one refining its
			// target.
			navigationNode.setParameter("outputStereotype", "refine");
			navigationNode.setParameter("relation", "DependsOnDependency");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceRefinesList(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_5_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce refines list
	 * Node ID: 4_5_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRefinesList(MObject current, int index,		// Previous node iteration index
									final int previousNodeIterationSize, 
									IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "");
			// Renders as "Refines X", where X is the target of the refine dependency.
			production.setParameter("startSeparator", "Refines ");
			production.setParameter("characterStyle", "Emphaseple");
			production.setParameter("separator", ", ");
			production.setParameter("endSeparator", "");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			// Produce the template content

			// Produce the list itself	
			produceRefinesElements(current, index, previousNodeIterationSize, iterationContext);
	
			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_5_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce refines elements
	 * Node ID: 4_5_1_1_1
	 * Children: true
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRefinesElements(MObject current, int index,		// Previous node iteration index
										final int previousNodeIterationSize, 
										IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance navigationNode;
		final INavigationBehavior navigationBehavior;
		List<MObject> navigationResults;

		try
		{
			// First, create the iterator node
			navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(this.activationContext);
			navigationNode.setInputMetaclass(Dependency.class);
			navigationNode.setOutputMetaclass(ModelElement.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("relation", "DependsOn");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");
			// Second, call it to get the results
			navigationBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
			navigationResults = navigationBehavior.navigate(navigationNode, current, index, previousNodeIterationSize, iterationContext);

			filterNodoc(navigationResults);

			
			// Begin the navigation
			// For all daughter elements
			final int totalElements = navigationResults.size();
			for (int currentElementIndex = 0; currentElementIndex < totalElements; currentElementIndex++) {
				// Create the creation context for the iteration
				final IterationContext childIterationContext = new IterationContext(navigationResults.get(
					currentElementIndex));
				iterationContext.addContext(childIterationContext);

				final MObject container = navigationResults.get(currentElementIndex);


				produceRefinesElementName(container, currentElementIndex, totalElements, iterationContext);
					
				iterationContext.removeContext();

			}
			// End the production
			// End the navigation

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_5_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produce refines element name
	 * Node ID: 4_5_1_1_1_1
	 * Children: false
	 *
	 * @param current the current model element
	 * @param index the iteration index (first index = 0)
	 * @param size the current iteration size
	 *
	 * @throws TemplateNodeException Daughter node generation error
	 *
	 */
	
	private void produceRefinesElementName(MObject current, int index,		// Previous node iteration index
										   final int previousNodeIterationSize, 
										   IterationContext iterationContext) throws TemplateNodeException { // The current model elements

		// Variables
		final NodeInstance production;
		final IProductionBehavior behavior;

		try
		{
			// Create the node call
			production = new NodeInstance();
			production.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			production.setContext(this.activationContext);

			// Set static parameters if NodeInstance fields
			production.setParameter("text", "$Name");
			production.setParameter("characterStyle", "Accentuation");

			// Begin the sub node execution
			// Call the node
			// Execute it
			behavior = (IProductionBehavior) production.getNodeType().getNodeBehavior();
			
			// Begin the production
			behavior.beginProduction(production, current, index, previousNodeIterationSize, iterationContext);
			

			
			// End the production
			// Clean the context
			// End the sub node execution
			if (behavior.endProduction(production, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}

		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4_5_1_1_1_1", "Requirements", e.getLocalizedMessage());
		}
	}

}
