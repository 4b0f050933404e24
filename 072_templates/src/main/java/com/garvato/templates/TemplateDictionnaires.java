/*
 * Builds a glossary document for model dictionaries by assembling document-publisher nodes in
 * code. The constructor registers the node types and declares the template parameters. activate
 * then sets up the shared ActivationContext and a root node, and for each input dictionary walks a
 * fixed tree of private methods; their numbered comments give each method's place in that tree.
 * Navigation methods fetch related elements, drop those tagged nodoc through filterNodoc and loop
 * over the rest. Production methods open a node with beginProduction, call their children, then
 * close it with endProduction. Every step counts its successful productions in activationContext
 * and reports failures under its own step code.
 */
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
import com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType;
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

import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document publisher template producing a glossary of dictionaries.
 */
public class TemplateDictionnaires implements ITemplate {
	/**
	 * Every node this template builds is bound to this one context through setContext. It holds
	 * the declared parameters and receives each incrementProductionCount call. activate loads the
	 * target format, mode, contents and revisions into it before any node is built.
	 */
	final private ActivationContext activationContext;

	/**
	 * Read from the module's static log service during construction. It is used for the start and
	 * end messages, and to log any exception that is not a TemplateNodeException before that
	 * exception is wrapped.
	 */
	final private DocumentPublisherLogService logger;

	/**
	 * register all NodeType.
	 */
	private void loadAllNodes() {
		// Every type name later passed to setNodeTypeClass in this class is one of the sixteen
		// types registered here with the NodeManager singleton. The constructor calls this method
		// before doing anything else.
		NodeManager registry = NodeManager.getInstance();
		ArrayList<INodeType> alninodetype = new ArrayList<>();
		alninodetype.add(new ExternDocumentType());
		alninodetype.add(new SectionType());
		alninodetype.add(new ReferenceType());
		alninodetype.add(new NoteNavigationType());
		alninodetype.add(new ParagraphType());
		alninodetype.add(new ProcedureType());
		alninodetype.add(new CharacterType());
		alninodetype.add(new NodeCallType());
		alninodetype.add(new PropertyNavigationType());
		alninodetype.add(new DiagramType());
		alninodetype.add(new ExternDocumentNavigationType());
		alninodetype.add(new SmartFinderType());
		alninodetype.add(new SmartNavigationType());
		alninodetype.add(new CommaSeparatedListType());
		alninodetype.add(new DummyNodeType());
		alninodetype.add(new RootType());
		// Each type is wrapped in a NodeInstance of its own before registration, so the registry
		// receives one instance per type listed above, sixteen in all.
		for (INodeType elem : alninodetype) {
			registry.registerNode(new NodeInstance(elem));
		}
	}

	/**
	 * filter non document (filter element tagged nodoc).
	 * 
	 * @param elements
	 *                  the list parameter containing the list with nodoc elements.
	 */
	protected void filterNodoc(final List<? extends MObject> elements) {
		// The loop walks a copy so it can remove entries from the caller's list without a
		// ConcurrentModificationException. The removal happens in place, so the list passed in
		// must support remove, and callers read its size only after this method returns.
		List<MObject> copy = new ArrayList<>(elements);
		for (MObject elem : copy) {
			// Only ModelElement instances are checked for the ModelerModule nodoc tag. Any other
			// MObject stays in the list whatever it carries.
			if ((elem instanceof ModelElement) && (((ModelElement) elem).isTagged("ModelerModule", "nodoc"))) { //$NON-NLS-1$ //$NON-NLS-2$
				// List.remove(Object) drops the first equal entry. Because the copy holds every
				// duplicate, an element listed twice is removed twice. Example: [A, B tagged
				// nodoc, C] becomes [A, C], and [A, B, B] with B tagged becomes [A].
				elements.remove(elem);
			}
		}
	}

	/**
	 * Load and execute Jython macros defined in the macros.py file.
	 */
	private void initJythonMacros() {
		// Reading and evaluating the macros both sit inside one catch-all. A missing resource, an
		// unreadable file or a script error therefore never stops the production that activate
		// starts afterwards.
		try {
			String content = loadMacroFile();
			// A null result means no macros.py resource was found, and an empty string means the
			// file had no lines. In both cases the Jython engine is not called.
			if ((content != null) && ! content.isEmpty()) {
				// The whole file is evaluated in one call on the context's Jython engine. This
				// happens on every activate call, before any node of that run is produced.
				this.activationContext.getJythonEngine().eval(content);
			}
		} catch (Exception e) {
			// Errors in the macro file are ignored
		}
	}

	/**
	 * Load the macro file.
	 * 
	 * @return the file content as a String.
	 * @throws IOException
	 *                         If the file cannot be read.
	 */
	private String loadMacroFile() throws IOException {
		// The leading slash makes the lookup start at the root of the classpath seen by this
		// class's loader, not at this class's package. The file must therefore sit at the top
		// level of the resources.
		InputStream inputStream = this.getClass().getResourceAsStream("/macros.py"); //$NON-NLS-1$
		if (inputStream != null) {
			StringBuilder content = new StringBuilder();
			// An InputStreamReader without an explicit charset decodes with the platform default.
			// The try-with-resources closes the reader, and with it the stream, even when readLine
			// throws; the IOException then goes up to initJythonMacros, which ignores it.
			try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));) {
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					content.append(line);
					// readLine strips each line terminator, so every line is rejoined with a
					// single newline. CRLF endings become LF and the text always ends with a
					// newline. For example, the bytes a, CR, LF, b come back as "a\nb\n".
					content.append("\n"); //$NON-NLS-1$
				}
			}
			return content.toString();
		}
		// Returned only when the resource is absent. initJythonMacros treats this the same as an
		// empty file.
		return null;
	}

	/**
	 * Constructor: registers the node types and declares the template parameters.
	 */
	public TemplateDictionnaires() {
		// Registration runs first, so the node types already exist when activate later creates
		// NodeInstances by class name. The logger is copied from the module's static field at this
		// point, so later changes to that field are not seen here.
		this.loadAllNodes();
		this.logger = DocumentPublisherModule.logService;
		this.activationContext = new ActivationContext();
		// The three strings appear to be a key, a description and a default value. getParameter
		// searches by the first, so any lookup must use the exact key, including the space in "TOC
		// Depth". Ten parameters are declared here, in this order.
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		this.activationContext.addParameter(
				new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	@Override
	public ActivationContext getActivationContext() {
		// Returns the field itself, not a copy. Callers therefore see, and can change, the same
		// parameters and production count that the nodes use.
		return this.activationContext;
	}

	@Override
	public TemplateParameter getParameter(final String key) {
		return activationContext.getParameter(key);
	}

	@Override
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * The description is built from fixed lines separated by carriage returns only. The same text,
	 * with CRLF separators instead, is stored on the root node as its description parameter in
	 * activate.
	 */
	public String getTemplateDescription() {
		String templateDescrition = ""; //$NON-NLS-1$
		templateDescrition += "Basé sur le template DictionnaireEtendu fourni par Modelio. Ce template sera modifié pour les besoins de l'UFR IMAG.\r"; //$NON-NLS-1$
		templateDescrition += "------\r"; //$NON-NLS-1$
		templateDescrition += "\r"; //$NON-NLS-1$
		templateDescrition += "Objectif: Glossaire d'un domaine de modèle.\r"; //$NON-NLS-1$
		templateDescrition += "Applicable sur: Dictionnaires.\r"; //$NON-NLS-1$
		templateDescrition += "Quand: Au début d'un projet.\r"; //$NON-NLS-1$
		templateDescrition += "\r"; //$NON-NLS-1$
		templateDescrition += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r"; //$NON-NLS-1$
		templateDescrition += "Plus détaillé que le Dictionnaire Simple."; //$NON-NLS-1$
		return templateDescrition;
	}

	/**
	 * The returned name matches the component name passed to every TemplateNodeException this
	 * class throws.
	 */
	public String getTemplateName() {
		return "TemplateDictionnaires"; //$NON-NLS-1$
	}

	/**
	 * Publishes each element of anInputs, which the nodes below expect to be dictionaries;
	 * anContents and anRevisions go into the context unchanged. It returns true whenever it
	 * finishes. Otherwise a TemplateNodeException leaves: a node's own one unchanged, and any
	 * other exception logged first and wrapped with step code "1".
	 */
	public boolean activate(final String anBaseFileName, final String anTargetFileName,
			final List<ModelElement> anInputs, GenerationMode anGenerationModetype, Target anTargetType, int anTOCDepth,
			List<DocumentContent> anContents, List<Revision> anRevisions)
			throws TemplateNodeException, FormatNotImplementedException {
		// Logs the start time of the run. A matching message with the end time is logged only if
		// production finishes without an exception.
		logger.info("TemplateDictionnaires activated at " + Calendar.getInstance().getTime()); //$NON-NLS-1$

		// Macros are loaded on every activation, before the context is configured. Failures there
		// are swallowed, so production starts regardless.
		this.initJythonMacros();

		try {
			// Activation context initialization
			this.activationContext.setTargetFormat(anTargetType);
			// The target format, mode, contents and revisions are set on the shared context before
			// the root node is built. Every node created below is bound to that same context.
			this.activationContext.setMode(anGenerationModetype);
			this.activationContext.setDocumentContent(anContents);
			this.activationContext.setRevisions(anRevisions);

			// The root node frames the whole output. It is created once, begun once per input
			// element, and ended once after the loop.
			NodeInstance rootNodeInstance = new NodeInstance();
			rootNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType"); //$NON-NLS-1$
			rootNodeInstance.setContext(this.activationContext);
			rootNodeInstance.setParameter("releaseNotes", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The creation and modification dates are fixed text, like the release notes and
			// version strings. They do not change with the date the document is generated.
			rootNodeInstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008"); //$NON-NLS-1$ //$NON-NLS-2$
			rootNodeInstance.setParameter("description", //$NON-NLS-1$
					"Basé sur le template DictionnaireEtendu fourni par Modelio. Ce template sera modifié pour les besoins de l'UFR IMAG.\r\n------\r\n\r\nObjectif: Glossaire d'un domaine de modèle.\r\nApplicable sur: Dictionnaires.\r\nQuand: Au début d'un projet.\r\n\r\nPeut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r\nPlus détaillé que le Dictionnaire Simple."); //$NON-NLS-1$
			// A fixed encoded value is stored as the root's templateparameters parameter exactly
			// as written. It is kept separately from the parameters declared in the constructor,
			// which are the ones getParameters returns.
			rootNodeInstance.setParameter("templateparameters", //$NON-NLS-1$
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4"); //$NON-NLS-1$
			rootNodeInstance.setParameter("modificationDate", "Sat Jan 25 00:11:25 CET 2014"); //$NON-NLS-1$ //$NON-NLS-2$
			// baseFile and targetFile are first given empty strings here. They are set again
			// further down with anTargetFileName and anBaseFileName, the names the caller actually
			// passed.
			rootNodeInstance.setParameter("baseFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
			rootNodeInstance.setParameter("targetFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
			rootNodeInstance.setParameter("version", "1.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
			rootNodeInstance.setParameter("targetFile", anTargetFileName); //$NON-NLS-1$
			rootNodeInstance.setParameter("baseFile", anBaseFileName); //$NON-NLS-1$

			// Iterates on contexts
			int maxordinal = anInputs.size();
			// The cast to RootBehavior relies on the type named above being RootType. Any other
			// type there would raise a ClassCastException, which the outer catch turns into step
			// code "1".
			RootBehavior rootNodeBehavior = (RootBehavior) rootNodeInstance.getNodeType()
					.getNodeBehavior();
			// maxordinal is the number of inputs, so each element gets its zero-based position and
			// the total; three dictionaries give ordinals 0, 1, 2 with count 3. Unlike the
			// navigation results below, the inputs do not go through filterNodoc, so an input
			// tagged nodoc is still published.
			for (int i = 0; (i < maxordinal); i++) {
				// A new IterationContext holds each input element. The same object is then passed
				// to every child method for that element, and those methods add and remove nested
				// contexts on it.
				IterationContext iterationContext = new IterationContext(anInputs.get(i));
				MObject currentElement = anInputs.get(i);
				// anTOCDepth is stored as the titleLevel of every input's iteration, so each input
				// dictionary's node tree starts from the same value; passing 3 gives titleLevel 3
				// for each input.
				iterationContext.setParameter("titleLevel", anTOCDepth); //$NON-NLS-1$
				// beginProduction is called for every input, but the root is not ended inside the
				// loop. Each input's content is produced right after its own beginProduction call.
				rootNodeBehavior.beginProduction(rootNodeInstance, currentElement, i, maxordinal, iterationContext);
				// Content
				this.produceDictionary(currentElement, i, maxordinal, iterationContext);
			}
			// The root is ended once, after all inputs, with a null context. The production count
			// grows only when endProduction returns true, the same rule every node in this class
			// follows.
			if (rootNodeBehavior.endProduction(rootNodeInstance, null)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			// A node's own exception passes through untouched. This keeps the step code of the
			// innermost failing method all the way up to the caller, since every method below
			// rethrows in the same way.
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			// Any other exception is logged, then replaced by a TemplateNodeException for step "1"
			// that carries only the localized message. The original exception type shows up only
			// in the log.
			throw new TemplateNodeException("1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		logger.info("TemplateDictionnaires completed at" + Calendar.getInstance().getTime()); //$NON-NLS-1$

		return true;
	}

	/* 1 */
	private void produceDictionary(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		// Each input dictionary produces three parts in this order: its own chapter, one chapter
		// for each dictionary the finder returns for it, and then a single Index section.
		// Reordering these calls changes the layout of the document.
		try {
			this.produceDictionaryChapter(anInput, anOrdinal, anCount, anContext);
			this.produceSubDictionaries(anInput, anOrdinal, anCount, anContext);
			this.produceIndex(anInput, anOrdinal, anCount, anContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			// Uses the same step code "1" as activate, so the code alone cannot tell a failure
			// wrapped here from one wrapped in activate.
			throw new TemplateNodeException("1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 1.2 */
	private void produceSubDictionaries(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A SmartFinder navigation from the input dictionary to Dictionary elements collects
			// the sub-dictionaries to publish. sort is false, so they appear in the order the
			// finder returns them.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Dictionary.class);
			navigationNodeInstance.setOutputMetaclass(Dictionary.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			// The stereotype parameters are all set to "None" here. produceTermDiagrams is the
			// only navigation in this class that names a stereotype instead.
			navigationNodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			navigationNodeInstance.setParameter("parentFilterStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			// navigate receives the parent's ordinal and count, not those of its outputs. The
			// returned list is then pruned in place by filterNodoc, so it must be a list that
			// supports removal.
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			// The count is taken after filtering, so ordinals and totals cover only the elements
			// that are published. If the finder returns four sub-dictionaries and one is tagged
			// nodoc, the other three get ordinals 0 to 2 with count 3.
			for (int i = 0; i < maxordinal; ++i) {
				// Each output gets its own IterationContext, added before its children run and
				// removed right after them. Keep that pair around any call added inside the loop,
				// so the next sibling does not start with the previous sibling's context still
				// present.
				anContext.addContext(new IterationContext(outputs.get(i)));
				// Each sub-dictionary gets a full chapter, but produceSubDictionaries is not
				// called again for it. Deeper nesting appears only as far as this single finder
				// call returns it, and sub-dictionaries get no Index section of their own.
				this.produceDictionaryChapter(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			// Step code "1_2" follows this method's numbered comment, with dots replaced by
			// underscores; every method below builds its code the same way.
			throw new TemplateNodeException("1_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 1.3 */
	private void produceIndex(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// The Index section uses the input dictionary as its element and has the fixed title
			// "Index". Like the dictionary chapters, it is numbered, in the "Titre n" style, shows
			// no icon and does not start a new page.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("startOnNewPage", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("text", "Index"); //$NON-NLS-1$ //$NON-NLS-2$
			// With removeEmptySection set, whether an Index section with nothing inside survives
			// is left to the section node.
			productionNodeInstance.setParameter("removeEmptySection", true); //$NON-NLS-1$
			productionNodeInstance.setParameter("sectionStyle", "Titre n"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("numbering", true); //$NON-NLS-1$
			productionNodeInstance.setParameter("showIcon", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("alternativeText", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			// The children must run between beginProduction and endProduction so that the
			// introduction and term entries are written inside this section. Every production
			// method in this class follows the same order: begin, children, end.
			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			// The introduction comes before the term entries, so it heads the index list.
			this.produceIndexIntro(anInput, anOrdinal, anCount, anContext);
			this.produceIndexTerms(anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 1.3.1 */
	private void produceIndexIntro(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A single introduction paragraph in the "Texte" style. Its text is a literal with no
			// $ expression, so it reads the same for every dictionary.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", "Chaque élément est présenté par un lien vers sa définition."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			productionNodeInstance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			// removeEmptyParagraph is false on every paragraph in this class. This matters most
			// for the container paragraphs whose own text is empty.
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 1.3.2 */
	private void produceIndexTerms(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// Collects the Term elements reached from the dictionary through a SmartFinder, to
			// build the index entries.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Dictionary.class);
			navigationNodeInstance.setOutputMetaclass(Term.class);
			// This is the only navigation here with sort set to true. Index entries are sorted,
			// while the chapters list terms in the order the OwnedTerm navigation returns them.
			navigationNodeInstance.setParameter("sort", true); //$NON-NLS-1$
			navigationNodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			navigationNodeInstance.setParameter("parentFilterStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				// Each term found gets one index entry, with its position among the filtered terms
				// as ordinal and their number as count.
				this.produceIndexTermEntry(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 1.3.2.1 */
	private void produceIndexTermEntry(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// The entry paragraph's own text is empty. Its content is the reference produced
			// between its begin and end, so each index line holds exactly one term reference, in
			// the "Sansinterligne" style.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Sansinterligne"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			// The reference must be produced while the entry paragraph is still open, that is,
			// between its beginProduction and endProduction calls.
			this.produceIndexTermReference(anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_2_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 1.3.2.1.1 */
	private void produceIndexTermReference(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A ReferenceType node for the term, labelled with the "$Name" expression. The only
			// bookmark this class asks for is on the same term's name paragraph in its chapter,
			// set in produceTermName.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_2_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2 */
	private void produceDictionaryChapter(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// Only delegates to produceDictionaryContent. It wraps any exception that is not a
			// TemplateNodeException with step code "2", and lets the node's own exceptions
			// through.
			this.produceDictionaryContent(anInput, anOrdinal, anCount, anContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1 */
	private void produceDictionaryContent(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// Every dictionary, whether an input or a sub-dictionary, opens a numbered section
			// titled by "$Name" in the "Titre n" style. The section shows no icon and does not
			// start a new page.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("startOnNewPage", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptySection", true); //$NON-NLS-1$
			productionNodeInstance.setParameter("sectionStyle", "Titre n"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("numbering", true); //$NON-NLS-1$
			productionNodeInstance.setParameter("showIcon", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("alternativeText", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			// The section is begun with the dictionary's own ordinal and count, so a
			// sub-dictionary's section sees its position among its filtered siblings.
			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			// Inside the dictionary section the content comes in a fixed order: description notes
			// first, then diagrams with their notes, then the Elements subsection with the terms.
			this.produceDescriptionNotes(anInput, anOrdinal, anCount, anContext);
			this.produceDictionaryDiagrams(anInput, anOrdinal, anCount, anContext);
			this.produceElementsSection(anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.1 */
	private void produceDescriptionNotes(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A NoteNavigation from the dictionary, declared with the general ModelElement as
			// input. Only notes named "description" are returned, unsorted, and each becomes one
			// paragraph.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(ModelElement.class);
			navigationNodeInstance.setOutputMetaclass(Note.class);
			navigationNodeInstance.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				// Each note is passed with its filtered position and count, inside its own
				// iteration context.
				this.produceDescriptionNoteContent(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.1.1 */
	private void produceDescriptionNoteContent(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			// The paragraph text is the "$Content" expression, in the "Texte" style. This method
			// builds exactly the same node as produceTermNoteContent; only the step code differs.
			productionNodeInstance.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.2 */
	private void produceDictionaryDiagrams(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A SmartNavigation over the "Product" relation collects the StaticDiagram elements of
			// the dictionary. No stereotype is required here, unlike in produceTermDiagrams.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Dictionary.class);
			navigationNodeInstance.setOutputMetaclass(StaticDiagram.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("relation", "Product"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			navigationNodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				MObject currentElement = outputs.get(i);
				// For each diagram the picture is produced first and its description notes after
				// it, both under that diagram's iteration context.
				this.produceDiagram(currentElement, i, maxordinal, anContext);
				this.produceDiagramNotes(currentElement, i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.2.1 */
	private void produceDiagram(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// Produces the diagram image with "$Name" as caption and the "AUTO" resizing policy.
			// produceTermDiagram builds the same node, except that it uses the "DOCUMENT" policy
			// and its own step code.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("isMapSpecified", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("resizingPolicy", "AUTO"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("hasProduced", false); //$NON-NLS-1$
			// The mapping parameter holds a small Python function that is called when hyperlinks
			// are computed on the diagram. It returns the element it receives, so each element
			// shown links to itself.
			productionNodeInstance.setParameter("mapping", //$NON-NLS-1$
					"# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n"); //$NON-NLS-1$
			productionNodeInstance.setParameter("caption", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.2.2 */
	private void produceDiagramNotes(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// The same note navigation as produceDescriptionNotes, but starting from a
			// StaticDiagram. The diagram's own description notes therefore follow its picture.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(StaticDiagram.class);
			navigationNodeInstance.setOutputMetaclass(Note.class);
			navigationNodeInstance.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				this.produceDiagramNoteContent(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.2.2.1 */
	private void produceDiagramNoteContent(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
			// Unlike the paragraphs for dictionary and term description notes, this paragraph uses
			// the character style "None" rather than "Policepardfaut".
			productionNodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_2_2_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3 */
	private void produceElementsSection(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A numbered subsection titled "Elements" in the "Titre n+1" style, while the
			// dictionary title above uses "Titre n". All of the dictionary's terms are produced
			// inside it.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("startOnNewPage", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("text", "Elements"); //$NON-NLS-1$ //$NON-NLS-2$
			// With removeEmptySection set, what happens to this subsection when the dictionary has
			// no published terms is decided by the section node.
			productionNodeInstance.setParameter("removeEmptySection", true); //$NON-NLS-1$
			productionNodeInstance.setParameter("sectionStyle", "Titre n+1"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("numbering", true); //$NON-NLS-1$
			productionNodeInstance.setParameter("showIcon", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("alternativeText", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			this.produceTerms(anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1 */
	private void produceTerms(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A SmartNavigation over the "OwnedTerm" relation from the dictionary to its Term
			// elements. It does not sort, so chapter terms keep the relation's order, unlike the
			// sorted index.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Dictionary.class);
			navigationNodeInstance.setOutputMetaclass(Term.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("relation", "OwnedTerm"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			navigationNodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				MObject currentElement = outputs.get(i);
				// Each term is written in this order: its bookmarked name, its definition, its
				// description notes, the extern documents named "description", those named "term",
				// its properties, then its stereotyped diagrams with their notes. All of these run
				// under the term's iteration context.
				this.produceTermName(currentElement, i, maxordinal, anContext);
				this.produceTermDefinition(currentElement, i, maxordinal, anContext);
				this.produceTermNotes(currentElement, i, maxordinal, anContext);
				this.produceTermExternDocumentsByDescription(currentElement, i, maxordinal, anContext);
				this.produceTermExternDocumentsByTerm(currentElement, i, maxordinal, anContext);
				this.produceTermProperties(currentElement, i, maxordinal, anContext);
				this.produceTermDiagrams(currentElement, i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.1 */
	private void produceTermName(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			// The term's name paragraph is the only node in this class marked for a bookmark. The
			// Index section builds its references to these same Term elements.
			productionNodeInstance.setBookmark(true); // instruct the engine to put a bookmark
			productionNodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			// The name uses the "Soustitre" paragraph style, which sets it apart from the
			// "Paragraphedeliste" definition and the "Texte" notes that follow.
			productionNodeInstance.setParameter("paragraphStyle", "Soustitre"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.2 */
	private void produceTermDefinition(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			// The paragraph text is the "$Definition" expression, in the "Paragraphedeliste"
			// style.
			productionNodeInstance.setParameter("text", "$Definition"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Paragraphedeliste"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.3 */
	private void produceTermNotes(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// Description notes of the term, found with the same settings used for a dictionary.
			// Each note is written by produceTermNoteContent.
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(ModelElement.class);
			navigationNodeInstance.setOutputMetaclass(Note.class);
			navigationNodeInstance.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				this.produceTermNoteContent(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_3", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.3.1 */
	private void produceTermNoteContent(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_3_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.4 */
	private void produceTermExternDocumentsByDescription(final MObject anInput, final int anOrdinal,
			final int anCount, final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance navigationNodeInstance = new NodeInstance();
			// An ExternDocumentNavigation from the term to its extern documents named
			// "description". produceTermExternDocumentsByTerm repeats this navigation for the name
			// "term", so each name forms its own group, with the description documents first.
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Term.class);
			navigationNodeInstance.setOutputMetaclass(ExternDocument.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("externDocName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				this.produceExternDocument(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_4", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.4.1 */
	private void produceExternDocument(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			// No parameters are set on this ExternDocumentType node; it works only from the extern
			// document it receives. produceExternDocumentByTerm builds the identical node under
			// another step code.
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_4_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.5 */
	private void produceTermExternDocumentsByTerm(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Term.class);
			navigationNodeInstance.setOutputMetaclass(ExternDocument.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			// The only difference from produceTermExternDocumentsByDescription is this name,
			// "term".
			navigationNodeInstance.setParameter("externDocName", "term"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				this.produceExternDocumentByTerm(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_5", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.5.1 */
	private void produceExternDocumentByTerm(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_5_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.7 */
	private void produceTermDiagrams(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance navigationNodeInstance = new NodeInstance();
			// Starts from the term and follows the "Product" relation, like the dictionary-level
			// navigation. Here, however, only diagrams with the "dictionary_diagram" output
			// stereotype are kept.
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Term.class);
			navigationNodeInstance.setOutputMetaclass(StaticDiagram.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("outputStereotype", "dictionary_diagram"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("relation", "Product"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			navigationNodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				MObject currentElement = outputs.get(i);
				// As for dictionary diagrams, each picture comes first and its description notes
				// follow it.
				this.produceTermDiagram(currentElement, i, maxordinal, anContext);
				this.produceTermDiagramNotes(currentElement, i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.7.1 */
	private void produceTermDiagram(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("isMapSpecified", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("resizingPolicy", "DOCUMENT"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("hasProduced", false); //$NON-NLS-1$
			productionNodeInstance.setParameter("mapping", //$NON-NLS-1$
					"# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n"); //$NON-NLS-1$
			productionNodeInstance.setParameter("caption", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.7.2 */
	private void produceTermDiagramNotes(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance navigationNodeInstance = new NodeInstance();
			// Description notes of the term's diagram, produced right after that diagram, as
			// produceDiagramNotes does for dictionary diagrams.
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(StaticDiagram.class);
			navigationNodeInstance.setOutputMetaclass(Note.class);
			navigationNodeInstance.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				this.produceTermDiagramNoteContent(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 2.1.3.1.7.2.1 */
	private void produceTermDiagramNoteContent(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_2_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 3 + 2.1.3.1.6 */
	private void produceTermProperties(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// A thin wrapper: the node's own exceptions pass through, and any other failure in the
			// property block is wrapped with step code "3".
			this.produceTermPropertiesSection(anInput, anOrdinal, anCount, anContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 3.1 */
	private void produceTermPropertiesSection(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			// An empty "Sansinterligne" paragraph that holds all of a term's properties. Every
			// property item produced by produceProperties is written between its begin and end.
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("paragraphStyle", "Sansinterligne"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			this.produceProperties(anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 3.1.1 */
	private void produceProperties(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance navigationNodeInstance = new NodeInstance();
			// A PropertyNavigation from the term, with outputs declared as AnalystItem and no
			// sorting. Each output is printed by produceProperty through the "$PropertyName()" and
			// "$PropertyValue()" expressions.
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType"); //$NON-NLS-1$
			navigationNodeInstance.setContext(this.activationContext);
			navigationNodeInstance.setInputMetaclass(Term.class);
			navigationNodeInstance.setOutputMetaclass(AnalystItem.class);
			navigationNodeInstance.setParameter("sort", false); //$NON-NLS-1$
			navigationNodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = navigationNodeBehavior.navigate(navigationNodeInstance, anInput, anOrdinal,
					anCount, anContext);

			// Filter nodoc
			this.filterNodoc(outputs);

			// Iterates on contexts
			int maxordinal = outputs.size();
			// As in the other loops, ordinals and count refer to the property list after
			// filterNodoc.
			for (int i = 0; i < maxordinal; ++i) {
				anContext.addContext(new IterationContext(outputs.get(i)));
				this.produceProperty(outputs.get(i), i, maxordinal, anContext);
				// Remove iteration context
				anContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 3.1.1.1 */
	private void produceProperty(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			// A CommaSeparatedListType node with an empty start and end separator and " - " as
			// separator. It wraps the name and value character runs produced by its two children,
			// in the "Emphaseple" character style.
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("startSeparator", ""); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Emphaseple"); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("separator", " - "); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("endSeparator", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			// The name comes before the value, and its text already ends with ": ". An item
			// therefore reads as name, colon, space, then value.
			this.producePropertyName(anInput, anOrdinal, anCount, anContext);
			this.producePropertyValue(anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 3.1.1.1.1 */
	private void producePropertyName(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			// The "$PropertyName()" expression followed by a literal ": ", in the "Emphaseple"
			// character style.
			productionNodeInstance.setParameter("text", "$PropertyName(): "); //$NON-NLS-1$ //$NON-NLS-2$
			productionNodeInstance.setParameter("characterStyle", "Emphaseple"); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1_1_1", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/* 3.1.1.1.2 */
	private void producePropertyValue(final MObject anInput, final int anOrdinal, final int anCount,
			final IterationContext anContext) throws TemplateNodeException {
		try {
			NodeInstance productionNodeInstance = new NodeInstance();
			productionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			productionNodeInstance.setContext(this.activationContext);
			productionNodeInstance.setParameter("text", "$PropertyValue()"); //$NON-NLS-1$ //$NON-NLS-2$
			// The value uses the "Accentuation" style, while the name uses "Emphaseple", so the
			// two halves of an item are styled differently.
			productionNodeInstance.setParameter("characterStyle", "Accentuation"); //$NON-NLS-1$ //$NON-NLS-2$
			IProductionBehavior productionNodeBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

			productionNodeBehavior.beginProduction(productionNodeInstance, anInput, anOrdinal, anCount, anContext);

			if (productionNodeBehavior.endProduction(productionNodeInstance, anContext)) {this.activationContext.incrementProductionCount();}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1_1_2", "TemplateDictionnaires", e.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
