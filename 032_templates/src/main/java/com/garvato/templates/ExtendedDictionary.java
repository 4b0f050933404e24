/*
 * Produces a glossary document from model elements: activate stores the activation context, runs
 * optional Jython macros, loads a message bundle and passes the root elements to
 * evalDocumentDefinition. For each root, one dictionary section is written per Dictionary reached
 * by a filter and again per Dictionary reached by a smart finder. Each dictionary section holds
 * description, properties and terms subsections, and the root then gets an index section linking
 * every found Term to its name paragraph. Each eval method builds one template node and derives
 * its iteration context from the caller it receives. It then either produces content between
 * beginProduction and endProduction, or navigates and loops over results after dropping
 * nodoc-tagged elements.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.INodeType;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.DocumentFormat;
import com.modelio.module.documentpublisher.core.api.rt.IDocumentFormatterFactory;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.SkipNodeException;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.api.styles.Applicability;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.property.PropertyNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.jythonfunction.JythonFunctionType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMap;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMapEntry;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Glossary of a model's domain.
 */
public class ExtendedDictionary implements ITemplate {

	/**
	 * Log service taken from the module context in the constructor. activate logs its start and
	 * finish times here, and every node method logs a non-template exception here before wrapping
	 * it in a TemplateNodeException.
	 */
	private final ILogService logger;
	/**
	 * Activation context of the current run. activate assigns it before anything else and it is
	 * then read by every eval method, by initMacros, getI18nBundle and checkJythonGuard, so none
	 * of these may run before activate has stored it.
	 */
	private IActivationContext genCtx;
	/**
	 * Template parameters keyed by their own name. The LinkedHashMap keeps the insertion order of
	 * initParameters, so getParameters lists Title first and TOC Depth last.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
	/**
	 * Message bundle used by getI18nString. It is set at the start of activate's try block and
	 * reset to null in its finally block, so message lookups are only meant to happen while
	 * activate is running.
	 */
	private ResourceBundle resourceBundle;

	/**
	 * Default constructor.
	 */
	public ExtendedDictionary() {
		// Prototypes are registered first because every eval method later resolves its node type
		// through NodeManager.getType by class name. The logger is assigned last, after both init
		// methods, neither of which logs anything.
		initProtoypes();
		initParameters();
		
		this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
	}

	/**
	 * Fills the map with the ten document-level parameters, each built from a name, a description
	 * and a default value. The map key repeats the parameter name so getParameter can look it up
	 * directly. Putting an existing key again would replace the value but keep its original
	 * position in the LinkedHashMap.
	 */
	private void initParameters() {
		this.parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
		this.parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
		this.parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
		this.parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
		this.parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
		this.parameters.put("Company", new TemplateParameter("Company", "Document company", "Garvato"));
		this.parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
		this.parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
		// The default is the string "3", not a number, like every default in this map; the key
		// contains a space, so lookups must use "TOC Depth" exactly.
		this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Registers a TemplateNode prototype for each node type this template uses with the
	 * NodeManager singleton. The eval methods look up their types by fully qualified class name,
	 * for example the SectionType name for every section node, so each type named in an eval
	 * method has to appear in this list.
	 */
	private void initProtoypes() {
	final NodeManager tm = NodeManager.getInstance();
	final List<INodeType> prototypes = new ArrayList<>();
		prototypes.add(new FilterType());
		prototypes.add(new ReferenceType());
		prototypes.add(new SmartFinderType());
		prototypes.add(new ProcedureType());
		prototypes.add(new ParagraphType());
		prototypes.add(new NoteNavigationType());
		prototypes.add(new CommaSeparatedListType());
		prototypes.add(new SmartNavigationType());
		prototypes.add(new ExternDocumentType());
		prototypes.add(new DocumentType());
		prototypes.add(new AnalystPropertyTableType());
		prototypes.add(new CharacterType());
		prototypes.add(new JythonFunctionType());
		prototypes.add(new NodeCallType());
		prototypes.add(new ExternDocumentNavigationType());
		prototypes.add(new DiagramType());
		prototypes.add(new PropertyNavigationType());
		prototypes.add(new SectionType());
		prototypes.add(new RootType());
		prototypes.add(new NoteProductionType());
		// Each node type is wrapped in a fresh TemplateNode, which is the form registerPrototype
		// takes.
		for (final INodeType p : prototypes) {
			tm.registerPrototype(new TemplateNode(p));
		}
	}

	/**
	 * Entry point called with the activation context, the root elements and a base heading level.
	 * It stores the context, evaluates macros, loads the message bundle, configures the root node
	 * parameters and hands roots and level to evalDocumentDefinition. A TemplateNodeException from
	 * below is rethrown unchanged, and any other exception is logged and wrapped under the root
	 * node identifier. The finally block always clears the bundle cache and the bundle field, so
	 * the next run loads its messages again.
	 */
	@Override
	public boolean activate(final IActivationContext genCtx, final List<ModelElement> rootList, final int headersLevel)
			throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
		// Logged before any work, so a failing run still leaves its start time in the log.
		this.logger.info("ExtendedDictionary activated at " + Calendar.getInstance().getTime());
		// Store activation context
		this.genCtx = genCtx;
		// initMacros reads genCtx to reach the Jython engine, so it must come after the assignment
		// above and before any node is evaluated.
		initMacros();
		// Run nodes
		try {
			// The bundle is loaded inside the try so that a bundle missing for every locale is
			// wrapped like any other failure. It must be loaded before the first getI18nString
			// call below, which reads this field.
			resourceBundle = getI18nBundle();
			// The root node reuses the identifier that this method's catch block reports, and its
			// description and releaseNotes messages are looked up under that identifier followed
			// by the parameter name.
			final ITemplateNode genNode = new TemplateNode("0a2a3ef8-13c0-46a3-bfdf-4c7cbfc47bfc", "ExtendedDictionary", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
			final Parameters params = genNode.getParameters();
			params.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
			params.setStringValue("baseFile", "");
			params.setStringValue("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			// Message keys follow the pattern node identifier, a dot, then the parameter name;
			// getI18nString returns the key itself when the bundle lacks it.
			params.setStringValue("description", getI18nString("0a2a3ef8-13c0-46a3-bfdf-4c7cbfc47bfc.description"));
			params.setStringValue("modificationDate", "Tue Oct 02 14:01:24 CEST 2018");
			params.setStringValue("releaseNotes", getI18nString("0a2a3ef8-13c0-46a3-bfdf-4c7cbfc47bfc.releaseNotes"));
			params.setStringValue("version", "1.0.0");
			// Input and output types are both ModelElement, matching the List<ModelElement> of
			// roots this method receives.
			params.setMetaclassValue("outputType", ModelElement.class);
			params.setStringValue("targetFile", "");
			params.setMetaclassValue("inputType", ModelElement.class);
			// rootList must hold at least one element, because the document context is anchored on
			// its first entry; headersLevel travels on as the document's titleLevel variable.
			evalDocumentDefinition(rootList, headersLevel);
		} catch (final TemplateNodeException e) {
			// Rethrown as is, so the identifier chosen by the innermost failing node reaches the
			// caller instead of being replaced with the root identifier.
			throw e;
		} catch (final Exception e) {
			// Any other failure, such as a runtime error in a navigation or a missing bundle, is
			// logged once here and wrapped with the root node identifier.
			this.logger.error(e);
			throw new TemplateNodeException("0a2a3ef8-13c0-46a3-bfdf-4c7cbfc47bfc", "ExtendedDictionary", e);
		}
		finally {
			// ResourceBundle.clearCache drops the bundles cached for this class loader, so changed
			// message files are read again on the next activate.
			ResourceBundle.clearCache();
			// Resetting the field keeps one run's bundle out of the next; the next activate
			// assigns a fresh bundle before any lookup.
			resourceBundle = null;
		}

		// Reached only when no exception escaped, so a failed run logs its error but no finish
		// message.
		this.logger.info("ExtendedDictionary finished at " + Calendar.getInstance().getTime());
		// Every normal return yields true; failures are reported only by exception, never by
		// returning false.
		return true;
	}

	/**
	 * Produces the DocumentType node that wraps all content, flagged compatible with DOCX, ODT and
	 * HTML, whose iteration context spans the whole input list. Between beginProduction and
	 * endProduction it runs, for each root in order, the Filter branch, the Find All Dictionaries
	 * branch and the index-of-terms section, so two roots yield two index sections. A
	 * SkipNodeException raised while producing ends the document without counting it. An empty
	 * input list fails on inputs.get(0) and is wrapped with the document node identifier.
	 */
	private void evalDocumentDefinition(final List<ModelElement> inputs, final int level) throws TemplateNodeException {
		try {
			// The node type is resolved from the prototypes registered in initProtoypes; the same
			// lookup by class name is repeated in every node method below.
			final ITemplateNode documentNode = new TemplateNode("6256e0f7-0348-498a-8dd0-c48d32dfdc2e", "Document definition", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
			final Parameters documentParams = documentNode.getParameters();
			// These three flags correspond to the formats returned by getCompatibleFormats.
			documentParams.setBooleanValue("DocxCompatible", true);
			documentParams.setBooleanValue("OdtCompatible", true);
			documentParams.setBooleanValue("HtmlCompatible", true);
			// The document context takes the first root as its input, index 0 and the number of
			// roots as its maximum; for roots [r0, r1] that is (r0, 0, 2).
			final IterationContext documentIterCtx = new IterationContextImpl(genCtx, documentNode, inputs.get(0), 0, inputs.size());
			// headersLevel is stored as the iteration variable titleLevel on this context, the
			// context every sub-context created in this file descends from.
			documentIterCtx.putIterationVariable("titleLevel", level);
			// The behavior comes from the node's type and is used as an IProductionBehavior, which
			// drives the begin and end of the document.
			final IProductionBehavior documentProduction = (IProductionBehavior) documentNode.getType().getNodeBehavior(documentNode);

			// This inner try only catches SkipNodeException from producing the document; errors
			// while building the node or its context are handled by the outer catches.
			try  {
				// Produce document section
				documentProduction.beginProduction(genCtx, documentIterCtx);
			// Roots are processed strictly in list order, and each root's three branches finish
			// before the next root starts.
			for (int documentIndex = 0; documentIndex < inputs.size(); documentIndex++) {
				// Each root gets its own CallerContext whose parent is the document context,
				// carrying its index and the total; the branches call createSubContext on that
				// parent, nesting their contexts under the document.
				final CallerContext documentCaller = new CallerContext(genCtx, documentIterCtx, inputs.get(documentIndex), documentIndex, inputs.size());
				// Produce branch Filter
				evalFilter(documentCaller);
				// Produce branch Find All Dictionaries
				evalFindAllDictionaries(documentCaller);
				// Produce branch SectionIndexOfTerms
				evalSectionIndexOfTerms(documentCaller);
			}
			// The production count is raised only when endProduction reports true; every
			// production node in this file follows the same rule.
			if (documentProduction.endProduction(genCtx, documentIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final SkipNodeException skip) {
			// Don't continue production
		}
		} catch (final TemplateNodeException e) {
			// Node exceptions, including those already wrapped by a child branch, pass through
			// unchanged.
			throw e;
		} catch (final Exception e) {
			// Reached for errors outside the produce step or not of a template type, such as the
			// empty-list case; they are logged and wrapped with the document node identifier.
			this.logger.error(e);
			throw new TemplateNodeException("6256e0f7-0348-498a-8dd0-c48d32dfdc2e", "ExtendedDictionary", e);
		}
	}

	/**
	 * Navigation node that applies a FilterType to the current root with Dictionary as both input
	 * and output type. It uses no stereotype, an empty name filter and an empty parent name
	 * pattern. Its results, minus nodoc-tagged ones, are walked in order, and each becomes the
	 * input of a Filtered Dictionary branch that leads to one dictionary section. An empty result
	 * simply runs the loop zero times and produces nothing.
	 */
	private void evalFilter(final CallerContext filterParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode filterNode = new TemplateNode("43347b04-35dc-4285-887f-a8f8d8df79de", "Filter", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
			final Parameters filterParams = filterNode.getParameters();
			// sort false keeps the order returned by navigation; every navigation node in this
			// file uses sort false with sequenceMode true.
			filterParams.setBooleanValue("sort", false);
			filterParams.setBooleanValue("sequenceMode", true);
			// Dictionary is set as input and output type; "None" in the stereotype parameters
			// means no stereotype constraint is configured.
			filterParams.setMetaclassValue("inputType", Dictionary.class);
			filterParams.setMetaclassValue("outputType", Dictionary.class);
			filterParams.setStringValue("inputStereotype", "None");
			filterParams.setStringValue("nameFilter", "");
			filterParams.setMetaclassValue("parentFilterMetaclass", Element.class);
			filterParams.setStringValue("parentFilterStereotype", "None");
			filterParams.setStringValue("parentNamePattern", "");
			// The sub-context is created from the caller's parent context, here the document
			// context, and ties the filter node to the current root.
			final IterationContext filterIterCtx = ((IterationContextImpl) filterParentCaller.getParentCtx()).createSubContext(filterParentCaller, filterNode);
			final INavigationBehavior filterNavigation = (INavigationBehavior) filterNode.getType().getNodeBehavior(filterNode);
			// navigate returns the elements this node selects from the current input using the
			// parameters set above.
			final List<MObject> filterOutputs = filterNavigation.navigate(genCtx, filterIterCtx);
				// nodoc-tagged elements are removed before the loop, so the index and count given
				// to each child refer to the filtered list: four results with one tagged give
				// indices 0 to 2 and a count of 3.
				filterNoDoc(filterOutputs);
			for (int filterIndex = 0; filterIndex < filterOutputs.size(); filterIndex++) {
				// Each result gets a CallerContext with the filter context as parent, the element
				// itself, its position and the list size.
				final CallerContext filterCaller = new CallerContext(genCtx, filterIterCtx, filterOutputs.get(filterIndex), filterIndex, filterOutputs.size());
				// Produce branch Filtered Dictionary
				evalFilteredDictionary(filterCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			// The filter's identifier is reported for failures while navigating or looping, unless
			// a deeper node has already wrapped the error with its own.
			throw new TemplateNodeException("43347b04-35dc-4285-887f-a8f8d8df79de", "ExtendedDictionary", e);
		}
	}

	/**
	 * Pass-through for a dictionary reached by the filter. It adds no node and forwards the caller
	 * unchanged to evalDictionaryEntry, the same target used for dictionaries found by
	 * evalFindAllDictionaries.
	 */
	private void evalFilteredDictionary(final CallerContext filteredDictionaryParentCaller) throws TemplateNodeException {
			// Navigate to DictionaryEntry
		evalDictionaryEntry(filteredDictionaryParentCaller);
	}

	/**
	 * Navigation node using SmartFinderType to collect Dictionary elements starting from the
	 * current root, typed ModelElement in and Dictionary out, with no stereotype constraints and
	 * Element as the parent filter metaclass. Each result kept after nodoc removal is produced
	 * through evalFoundDictionary, which writes the same kind of dictionary section as the filter
	 * branch. A dictionary returned by both this finder and the filter is therefore written once
	 * per branch.
	 */
	private void evalFindAllDictionaries(final CallerContext findAllDictionariesParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode findAllDictionariesNode = new TemplateNode("d438b0e8-8d58-4122-bca2-aa3e37fe0757", "Find All Dictionaries", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
			final Parameters findAllDictionariesParams = findAllDictionariesNode.getParameters();
			findAllDictionariesParams.setBooleanValue("sort", false);
			findAllDictionariesParams.setBooleanValue("sequenceMode", true);
			// The input type is ModelElement rather than Dictionary, so the finder accepts any
			// root, while the output type restricts results to Dictionary.
			findAllDictionariesParams.setMetaclassValue("inputType", ModelElement.class);
			findAllDictionariesParams.setMetaclassValue("outputType", Dictionary.class);
			findAllDictionariesParams.setStringValue("inputStereotype", "None");
			findAllDictionariesParams.setStringValue("outputStereotype", "None");
			findAllDictionariesParams.setStringValue("parentFilterStereotype", "None");
			findAllDictionariesParams.setMetaclassValue("parentFilterMetaclass", Element.class);
			final IterationContext findAllDictionariesIterCtx = ((IterationContextImpl) findAllDictionariesParentCaller.getParentCtx()).createSubContext(findAllDictionariesParentCaller, findAllDictionariesNode);
			final INavigationBehavior findAllDictionariesNavigation = (INavigationBehavior) findAllDictionariesNode.getType().getNodeBehavior(findAllDictionariesNode);
			final List<MObject> findAllDictionariesOutputs = findAllDictionariesNavigation.navigate(genCtx, findAllDictionariesIterCtx);
				// Same nodoc removal as in every navigation here, applied before the loop counts
				// the results.
				filterNoDoc(findAllDictionariesOutputs);
			for (int findAllDictionariesIndex = 0; findAllDictionariesIndex < findAllDictionariesOutputs.size(); findAllDictionariesIndex++) {
				// Position and total are taken from the filtered list, so the last dictionary has
				// index size minus one.
				final CallerContext findAllDictionariesCaller = new CallerContext(genCtx, findAllDictionariesIterCtx, findAllDictionariesOutputs.get(findAllDictionariesIndex), findAllDictionariesIndex, findAllDictionariesOutputs.size());
				// Produce branch Found Dictionary
				evalFoundDictionary(findAllDictionariesCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("d438b0e8-8d58-4122-bca2-aa3e37fe0757", "ExtendedDictionary", e);
		}
	}

	/**
	 * Forwards a dictionary found by the smart finder to evalDictionaryEntry without creating a
	 * node or context of its own.
	 */
	private void evalFoundDictionary(final CallerContext foundDictionaryParentCaller) throws TemplateNodeException {
			// Navigate to DictionaryEntry
		evalDictionaryEntry(foundDictionaryParentCaller);
	}

	/**
	 * Section node for the index of terms, produced once per root after both dictionary branches,
	 * so it follows that root's dictionary sections in the output. It uses the "Titre n" section
	 * style, starts on a new page, is numbered and bookmarked, and has no icon. Inside it a
	 * description paragraph comes first, then one reference paragraph per Term found from the
	 * root.
	 */
	private void evalSectionIndexOfTerms(final CallerContext indexOfTermsParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode indexOfTermsNode = new TemplateNode("59c8ffbc-f34f-4d76-b6b4-740d2a73761d", "SectionIndexOfTerms", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			final Parameters indexOfTermsParams = indexOfTermsNode.getParameters();
			indexOfTermsParams.setStringValue("sectionStyle", "Titre n");
			// The key is the node identifier plus ".text"; if the bundle lacks it, getI18nString
			// returns the key itself, which then becomes the title text.
			indexOfTermsParams.setStringValue("text", getI18nString("59c8ffbc-f34f-4d76-b6b4-740d2a73761d.text"));
			indexOfTermsParams.setStringValue("missing_replacement", getI18nString("59c8ffbc-f34f-4d76-b6b4-740d2a73761d.missing_replacement"));
			// startOnNewPage is true here and for each dictionary section, but false for the
			// dictionary subsections.
			indexOfTermsParams.setBooleanValue("startOnNewPage", true);
			indexOfTermsParams.setBooleanValue("ignore_missing", true);
			indexOfTermsParams.setBooleanValue("numbering", true);
			indexOfTermsParams.setStringValue("iconMode", "NOICON");
			indexOfTermsParams.setStringValue("iconModule", "");
			indexOfTermsParams.setBooleanValue("bookmark", true);
			final IterationContext indexOfTermsIterCtx = ((IterationContextImpl) indexOfTermsParentCaller.getParentCtx()).createSubContext(indexOfTermsParentCaller, indexOfTermsNode);
			final IProductionBehavior indexOfTermsProduction = (IProductionBehavior) indexOfTermsNode.getType().getNodeBehavior(indexOfTermsNode);

			// Produce section content
			indexOfTermsProduction.beginProduction(genCtx, indexOfTermsIterCtx);
			// Children get a caller whose parent is this section's context and whose element,
			// index and count are copied from it, so they work on the same root while nesting
			// under the section.
			final CallerContext indexOfTermsSectionCaller = new CallerContext(genCtx, indexOfTermsIterCtx, indexOfTermsIterCtx.getInput(), indexOfTermsIterCtx.getIndex(), indexOfTermsIterCtx.getMaxIndex());
			// Produce branch Description
			evalIndexDescription(indexOfTermsSectionCaller);
			// Navigate to Find All Terms
			evalFindAllTerms(indexOfTermsSectionCaller);
			// endProduction runs after both children, so the description and all term references
			// are produced between the section's begin and end calls.
			if (indexOfTermsProduction.endProduction(genCtx, indexOfTermsIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("59c8ffbc-f34f-4d76-b6b4-740d2a73761d", "ExtendedDictionary", e);
		}
	}

	/**
	 * Leaf paragraph at the top of the index section, with character style Policepardfaut and
	 * paragraph style Texte, its text read from the bundle under its node identifier.
	 * ignore_missing is false, and the missing replacement is requested with an empty key, which
	 * skips the bundle lookup. It has no children: the paragraph is begun and ended directly.
	 */
	private void evalIndexDescription(final CallerContext descriptionParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode descriptionNode = new TemplateNode("320dac64-41ad-49ea-88c0-a1d1478b0204", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters descriptionParams = descriptionNode.getParameters();
			descriptionParams.setStringValue("characterStyle", "Policepardfaut");
			descriptionParams.setStringValue("paragraphStyle", "Texte");
			descriptionParams.setStringValue("text", getI18nString("320dac64-41ad-49ea-88c0-a1d1478b0204.text"));
			descriptionParams.setBooleanValue("ignore_missing", false);
			descriptionParams.setBooleanValue("bookmark", false);
			descriptionParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext descriptionIterCtx = ((IterationContextImpl) descriptionParentCaller.getParentCtx()).createSubContext(descriptionParentCaller, descriptionNode);
			final IProductionBehavior descriptionProduction = (IProductionBehavior) descriptionNode.getType().getNodeBehavior(descriptionNode);

			// Produce branch production
			descriptionProduction.beginProduction(genCtx, descriptionIterCtx);
			final CallerContext descriptionCaller = new CallerContext(genCtx, descriptionIterCtx, descriptionIterCtx.getInput(), descriptionIterCtx.getIndex(), descriptionIterCtx.getMaxIndex());
			if (descriptionProduction.endProduction(genCtx, descriptionIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("320dac64-41ad-49ea-88c0-a1d1478b0204", "ExtendedDictionary", e);
		}
	}

	/**
	 * Smart finder that collects Term elements from the section's input, the current root, typed
	 * ModelElement in and Term out. It uses Dictionary as the parent filter metaclass and no
	 * stereotypes. After nodoc-tagged terms are dropped, it produces one TermReference paragraph
	 * per term in navigation order, since sort is false.
	 */
	private void evalFindAllTerms(final CallerContext findAllTermsParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode findAllTermsNode = new TemplateNode("3c6a5e16-4951-4c71-8232-6215d9eb6f9c", "Find All Terms", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
			final Parameters findAllTermsParams = findAllTermsNode.getParameters();
			findAllTermsParams.setBooleanValue("sort", false);
			findAllTermsParams.setBooleanValue("sequenceMode", true);
			findAllTermsParams.setMetaclassValue("inputType", ModelElement.class);
			findAllTermsParams.setMetaclassValue("outputType", Term.class);
			findAllTermsParams.setStringValue("inputStereotype", "None");
			findAllTermsParams.setStringValue("outputStereotype", "None");
			findAllTermsParams.setStringValue("parentFilterStereotype", "None");
			// Unlike the dictionary finder, which uses Element here, this finder names Dictionary
			// as its parent filter metaclass.
			findAllTermsParams.setMetaclassValue("parentFilterMetaclass", Dictionary.class);
			final IterationContext findAllTermsIterCtx = ((IterationContextImpl) findAllTermsParentCaller.getParentCtx()).createSubContext(findAllTermsParentCaller, findAllTermsNode);
			final INavigationBehavior findAllTermsNavigation = (INavigationBehavior) findAllTermsNode.getType().getNodeBehavior(findAllTermsNode);
			final List<MObject> findAllTermsOutputs = findAllTermsNavigation.navigate(genCtx, findAllTermsIterCtx);
				filterNoDoc(findAllTermsOutputs);
			for (int findAllTermsIndex = 0; findAllTermsIndex < findAllTermsOutputs.size(); findAllTermsIndex++) {
				// Each term becomes the input of its own reference paragraph, with its position
				// among the kept terms and their count.
				final CallerContext findAllTermsCaller = new CallerContext(genCtx, findAllTermsIterCtx, findAllTermsOutputs.get(findAllTermsIndex), findAllTermsIndex, findAllTermsOutputs.size());
				// Produce branch TermReference
				evalTermReference(findAllTermsCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3c6a5e16-4951-4c71-8232-6215d9eb6f9c", "ExtendedDictionary", e);
		}
	}

	/**
	 * Paragraph per found term, in style Sansinterligne, whose content is a single reference link.
	 * The link is produced by evalTermReferenceLink between this paragraph's begin and end calls,
	 * which places the link inside the paragraph.
	 */
	private void evalTermReference(final CallerContext termReferenceParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode termReferenceNode = new TemplateNode("3618238b-1634-445d-ba29-e0cb7e616ebe", "TermReference", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters termReferenceParams = termReferenceNode.getParameters();
			termReferenceParams.setStringValue("characterStyle", "Policepardfaut");
			termReferenceParams.setStringValue("paragraphStyle", "Sansinterligne");
			termReferenceParams.setStringValue("text", getI18nString("3618238b-1634-445d-ba29-e0cb7e616ebe.text"));
			termReferenceParams.setBooleanValue("ignore_missing", false);
			termReferenceParams.setBooleanValue("bookmark", false);
			termReferenceParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext termReferenceIterCtx = ((IterationContextImpl) termReferenceParentCaller.getParentCtx()).createSubContext(termReferenceParentCaller, termReferenceNode);
			final IProductionBehavior termReferenceProduction = (IProductionBehavior) termReferenceNode.getType().getNodeBehavior(termReferenceNode);

			// Produce paragraph content
			termReferenceProduction.beginProduction(genCtx, termReferenceIterCtx);
			// The link's caller carries this paragraph's context as parent and the same term as
			// input, so the reference is built for the term of this paragraph.
			final CallerContext termReferenceParagraphCaller = new CallerContext(genCtx, termReferenceIterCtx, termReferenceIterCtx.getInput(), termReferenceIterCtx.getIndex(), termReferenceIterCtx.getMaxIndex());
			// Produce branch term reference link
			evalTermReferenceLink(termReferenceParagraphCaller);
			if (termReferenceProduction.endProduction(genCtx, termReferenceIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3618238b-1634-445d-ba29-e0cb7e616ebe", "ExtendedDictionary", e);
		}
	}

	/**
	 * ReferenceType node with an empty name and link text read from the bundle under its own
	 * identifier. Its reference parameter holds the same identifier as the NameOfTerm node created
	 * in evalTermName, the node that writes each term's name paragraph in the dictionary sections.
	 */
	private void evalTermReferenceLink(final CallerContext termRefLinkCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode termRefLinkNode = new TemplateNode("e8337caf-a2a2-45dc-835f-de2a4c6f29a5", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			final Parameters termRefLinkParams = termRefLinkNode.getParameters();
			termRefLinkParams.setStringValue("text", getI18nString("e8337caf-a2a2-45dc-835f-de2a4c6f29a5.text"));
			// Keep this string equal to the identifier in evalTermName when editing either one,
			// since that identifier is what this parameter names.
			termRefLinkParams.setStringValue("reference", "39c7f5c6-dda2-4ece-bcd2-7058f1cad219");
			final IterationContext termRefLinkIterCtx = ((IterationContextImpl) termRefLinkCaller.getParentCtx()).createSubContext(termRefLinkCaller, termRefLinkNode);
			final IProductionBehavior termRefLinkProduction = (IProductionBehavior) termRefLinkNode.getType().getNodeBehavior(termRefLinkNode);

			// Produce branch production
			termRefLinkProduction.beginProduction(genCtx, termRefLinkIterCtx);
			final CallerContext termRefLinkChildCaller = new CallerContext(genCtx, termRefLinkIterCtx, termRefLinkIterCtx.getInput(), termRefLinkIterCtx.getIndex(), termRefLinkIterCtx.getMaxIndex());
			if (termRefLinkProduction.endProduction(genCtx, termRefLinkIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("e8337caf-a2a2-45dc-835f-de2a4c6f29a5", "ExtendedDictionary", e);
		}
	}

	/**
	 * Shared entry for both dictionary branches. It only delegates to evalDictionarySection, but
	 * wraps any non-template exception with its own identifier, which is used for nothing but that
	 * wrapping.
	 */
	private void evalDictionaryEntry(final CallerContext dictionaryEntryParentCaller) throws TemplateNodeException {
			try  {
			// Navigate to DictionarySection
		evalDictionarySection(dictionaryEntryParentCaller);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b49f77b3-efc2-4e9f-8a85-ecb35f7765e2", "ExtendedDictionary", e);
		}
	}

	/**
	 * Top-level section for one dictionary, styled "Titre n", numbered, bookmarked, started on a
	 * new page and titled from the bundle under its node identifier. Inside it come, in this
	 * order, the description subsection, the properties subsection and the terms subsection.
	 * Reordering the three calls reorders the subsections in the output.
	 */
	private void evalDictionarySection(final CallerContext dictionarySectionParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode dictionarySectionNode = new TemplateNode("ebbe4534-fc3a-46b8-87f1-cb5b8063eb7b", "SectionNameOfDictionary", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			final Parameters dictionarySectionParams = dictionarySectionNode.getParameters();
			dictionarySectionParams.setStringValue("sectionStyle", "Titre n");
			dictionarySectionParams.setStringValue("text", getI18nString("ebbe4534-fc3a-46b8-87f1-cb5b8063eb7b.text"));
			dictionarySectionParams.setStringValue("missing_replacement", getI18nString("ebbe4534-fc3a-46b8-87f1-cb5b8063eb7b.missing_replacement"));
			dictionarySectionParams.setBooleanValue("startOnNewPage", true);
			// ignore_missing is true for every section node here, while the plain paragraphs set
			// it to false.
			dictionarySectionParams.setBooleanValue("ignore_missing", true);
			dictionarySectionParams.setBooleanValue("numbering", true);
			dictionarySectionParams.setStringValue("iconMode", "NOICON");
			dictionarySectionParams.setStringValue("iconModule", "");
			dictionarySectionParams.setBooleanValue("bookmark", true);
			final IterationContext dictionarySectionIterCtx = ((IterationContextImpl) dictionarySectionParentCaller.getParentCtx()).createSubContext(dictionarySectionParentCaller, dictionarySectionNode);
			final IProductionBehavior dictionarySectionProduction = (IProductionBehavior) dictionarySectionNode.getType().getNodeBehavior(dictionarySectionNode);

			// Produce section content
			dictionarySectionProduction.beginProduction(genCtx, dictionarySectionIterCtx);
			// One caller built from this section's context is shared by all three subsections, so
			// each reads the same dictionary and nests directly under this section.
			final CallerContext dictionarySectionCaller = new CallerContext(genCtx, dictionarySectionIterCtx, dictionarySectionIterCtx.getInput(), dictionarySectionIterCtx.getIndex(), dictionarySectionIterCtx.getMaxIndex());
			// Produce branch SectionDictionaryDescription
			evalDictionaryDescriptionSection(dictionarySectionCaller);
			// Produce branch SectionDictionaryProperties
			evalDictionaryPropertiesSection(dictionarySectionCaller);
			// Produce branch SectionDictionaryTerms
			evalDictionaryTermsSection(dictionarySectionCaller);
			if (dictionarySectionProduction.endProduction(genCtx, dictionarySectionIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("ebbe4534-fc3a-46b8-87f1-cb5b8063eb7b", "ExtendedDictionary", e);
		}
	}

	/**
	 * Subsection styled "Titre n+1" and not started on a new page. It holds a text paragraph, the
	 * dictionary's description note, and then its diagrams, each followed by its description
	 * notes.
	 */
	private void evalDictionaryDescriptionSection(final CallerContext dictDescSectionParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode dictDescSectionNode = new TemplateNode("d0b5e067-c849-4791-b181-fa86f591c12d", "SectionDictionaryDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			final Parameters dictDescSectionParams = dictDescSectionNode.getParameters();
			dictDescSectionParams.setStringValue("sectionStyle", "Titre n+1");
			dictDescSectionParams.setStringValue("text", getI18nString("d0b5e067-c849-4791-b181-fa86f591c12d.text"));
			dictDescSectionParams.setStringValue("missing_replacement", getI18nString("d0b5e067-c849-4791-b181-fa86f591c12d.missing_replacement"));
			dictDescSectionParams.setBooleanValue("startOnNewPage", false);
			dictDescSectionParams.setBooleanValue("ignore_missing", true);
			dictDescSectionParams.setBooleanValue("numbering", true);
			dictDescSectionParams.setStringValue("iconMode", "NOICON");
			dictDescSectionParams.setStringValue("iconModule", "");
			dictDescSectionParams.setBooleanValue("bookmark", true);
			final IterationContext dictDescSectionIterCtx = ((IterationContextImpl) dictDescSectionParentCaller.getParentCtx()).createSubContext(dictDescSectionParentCaller, dictDescSectionNode);
			final IProductionBehavior dictDescSectionProduction = (IProductionBehavior) dictDescSectionNode.getType().getNodeBehavior(dictDescSectionNode);

			// Produce section content
			dictDescSectionProduction.beginProduction(genCtx, dictDescSectionIterCtx);
			// The three children share this caller; each creates its own sub-context under this
			// subsection's context from it.
			final CallerContext dictDescSectionCaller = new CallerContext(genCtx, dictDescSectionIterCtx, dictDescSectionIterCtx.getInput(), dictDescSectionIterCtx.getIndex(), dictDescSectionIterCtx.getMaxIndex());
			// Produce branch Para Dict Description
			evalDictionaryDescriptionParagraph(dictDescSectionCaller);
			// Produce branch Dict Description container
			evalDictionaryDescriptionNote(dictDescSectionCaller);
			// Navigate to Get Diagrams
			evalDictionaryDiagrams(dictDescSectionCaller);
			if (dictDescSectionProduction.endProduction(genCtx, dictDescSectionIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("d0b5e067-c849-4791-b181-fa86f591c12d", "ExtendedDictionary", e);
		}
	}

	/**
	 * Leaf paragraph with styles Policepardfaut and Texte, whose text is read from the bundle
	 * under its node identifier; ignore_missing is false and the missing replacement key is empty.
	 */
	private void evalDictionaryDescriptionParagraph(final CallerContext paraDictDescParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode paraDictDescNode = new TemplateNode("a857f17b-e0f3-434f-853a-0a20f4ce0f63", "DictionaryDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters paraDictDescParams = paraDictDescNode.getParameters();
			paraDictDescParams.setStringValue("characterStyle", "Policepardfaut");
			paraDictDescParams.setStringValue("paragraphStyle", "Texte");
			paraDictDescParams.setStringValue("text", getI18nString("a857f17b-e0f3-434f-853a-0a20f4ce0f63.text"));
			paraDictDescParams.setBooleanValue("ignore_missing", false);
			paraDictDescParams.setBooleanValue("bookmark", false);
			paraDictDescParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext paraDictDescIterCtx = ((IterationContextImpl) paraDictDescParentCaller.getParentCtx()).createSubContext(paraDictDescParentCaller, paraDictDescNode);
			final IProductionBehavior paraDictDescProduction = (IProductionBehavior) paraDictDescNode.getType().getNodeBehavior(paraDictDescNode);

			// Produce branch production
			paraDictDescProduction.beginProduction(genCtx, paraDictDescIterCtx);
			final CallerContext paraDictDescCaller = new CallerContext(genCtx, paraDictDescIterCtx, paraDictDescIterCtx.getInput(), paraDictDescIterCtx.getIndex(), paraDictDescIterCtx.getMaxIndex());
			if (paraDictDescProduction.endProduction(genCtx, paraDictDescIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("a857f17b-e0f3-434f-853a-0a20f4ce0f63", "ExtendedDictionary", e);
		}
	}

	/**
	 * NoteProductionType node that writes the ModelerModule note type "description" of the current
	 * dictionary in paragraph style Normal with character style None. ignore_missing is true and
	 * the missing replacement key is empty. The alinea mode is WhenNamed, with character style lev
	 * and paragraph style Normal for the alinea.
	 */
	private void evalDictionaryDescriptionNote(final CallerContext dictDescNoteParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode dictDescNoteNode = new TemplateNode("4f645595-160d-405a-a4f4-2bbb59095627", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
			final Parameters dictDescNoteParams = dictDescNoteNode.getParameters();
			dictDescNoteParams.setStringValue("noteTypeModule", "ModelerModule");
			dictDescNoteParams.setStringValue("noteTypeName", "description");
			dictDescNoteParams.setStringValue("characterStyle", "None");
			dictDescNoteParams.setStringValue("paragraphStyle", "Normal");
			dictDescNoteParams.setStringValue("missing_replacement", getI18nString(""));
			dictDescNoteParams.setBooleanValue("ignore_missing", true);
			dictDescNoteParams.setStringValue("alineaMode", "WhenNamed");
			dictDescNoteParams.setStringValue("alineaCharacterStyle", "lev");
			dictDescNoteParams.setStringValue("alineParagraphStyle", "Normal");
			final IterationContext dictDescNoteIterCtx = ((IterationContextImpl) dictDescNoteParentCaller.getParentCtx()).createSubContext(dictDescNoteParentCaller, dictDescNoteNode);
			final IProductionBehavior dictDescNoteProduction = (IProductionBehavior) dictDescNoteNode.getType().getNodeBehavior(dictDescNoteNode);

			// Produce branch production
			dictDescNoteProduction.beginProduction(genCtx, dictDescNoteIterCtx);
			final CallerContext dictDescNoteCaller = new CallerContext(genCtx, dictDescNoteIterCtx, dictDescNoteIterCtx.getInput(), dictDescNoteIterCtx.getIndex(), dictDescNoteIterCtx.getMaxIndex());
			if (dictDescNoteProduction.endProduction(genCtx, dictDescNoteIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4f645595-160d-405a-a4f4-2bbb59095627", "ExtendedDictionary", e);
		}
	}

	/**
	 * Navigates from the dictionary through the Product relation to StaticDiagram elements
	 * stereotyped dictionary_diagram. For each diagram kept after nodoc removal, it first renders
	 * the diagram and then its description notes. Each branch gets its own CallerContext built
	 * from identical values, so the two sub-contexts created below share the navigation context as
	 * parent.
	 */
	private void evalDictionaryDiagrams(final CallerContext getDiagramsParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode getDiagramsNode = new TemplateNode("584203e4-bd93-44ff-aab3-34bd095d49ac", "Get Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			final Parameters getDiagramsParams = getDiagramsNode.getParameters();
			getDiagramsParams.setBooleanValue("sort", false);
			getDiagramsParams.setBooleanValue("sequenceMode", true);
			getDiagramsParams.setMetaclassValue("inputType", Dictionary.class);
			getDiagramsParams.setMetaclassValue("outputType", StaticDiagram.class);
			getDiagramsParams.setStringValue("inputStereotype", "None");
			// Product is the relation name followed from the dictionary; the stereotype on the
			// next line further restricts which diagrams are returned.
			getDiagramsParams.setStringValue("relation", "Product");
			getDiagramsParams.setStringValue("outputStereotype", "dictionary_diagram");
			final IterationContext getDiagramsIterCtx = ((IterationContextImpl) getDiagramsParentCaller.getParentCtx()).createSubContext(getDiagramsParentCaller, getDiagramsNode);
			final INavigationBehavior getDiagramsNavigation = (INavigationBehavior) getDiagramsNode.getType().getNodeBehavior(getDiagramsNode);
			final List<MObject> getDiagramsOutputs = getDiagramsNavigation.navigate(genCtx, getDiagramsIterCtx);
				filterNoDoc(getDiagramsOutputs);
			for (int getDiagramsIndex = 0; getDiagramsIndex < getDiagramsOutputs.size(); getDiagramsIndex++) {
				final CallerContext getDiagramsCaller = new CallerContext(genCtx, getDiagramsIterCtx, getDiagramsOutputs.get(getDiagramsIndex), getDiagramsIndex, getDiagramsOutputs.size());
				// Same diagram, index and count as the caller above, kept separate so the note
				// navigation does not share a caller object with the diagram node.
				final CallerContext getDiagramsCaller2 = new CallerContext(genCtx, getDiagramsIterCtx, getDiagramsOutputs.get(getDiagramsIndex), getDiagramsIndex, getDiagramsOutputs.size());
				// Produce branch Diagramme
				evalDictionaryDiagram(getDiagramsCaller);
				// Navigate to Note Navigation
				evalDictionaryDiagramNotes(getDiagramsCaller2);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("584203e4-bd93-44ff-aab3-34bd095d49ac", "ExtendedDictionary", e);
		}
	}

	/**
	 * DiagramType node that renders the current diagram in paragraph style Normal with the
	 * DOCUMENT resizing policy and a caption read from the bundle. isMapSpecified and hasProduced
	 * are both set to false.
	 */
	private void evalDictionaryDiagram(final CallerContext diagrammeParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode diagrammeNode = new TemplateNode("8db907ed-6b8e-4a2c-9ec5-727361f86119", "Diagramme", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
			final Parameters diagrammeParams = diagrammeNode.getParameters();
			diagrammeParams.setStringValue("paragraphStyle", "Normal");
			diagrammeParams.setStringValue("caption", getI18nString("8db907ed-6b8e-4a2c-9ec5-727361f86119.caption"));
			diagrammeParams.setBooleanValue("hasProduced", false);
			diagrammeParams.setBooleanValue("isMapSpecified", false);
			// The mapping parameter holds a Jython getMapping function that returns each element
			// unchanged; its own comments state it is called when computing hyperlinks and must
			// return an element or None.
			diagrammeParams.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			diagrammeParams.setStringValue("resizingPolicy", "DOCUMENT");
			final IterationContext diagrammeIterCtx = ((IterationContextImpl) diagrammeParentCaller.getParentCtx()).createSubContext(diagrammeParentCaller, diagrammeNode);
			final IProductionBehavior diagrammeProduction = (IProductionBehavior) diagrammeNode.getType().getNodeBehavior(diagrammeNode);

			// Produce diagram content
			diagrammeProduction.beginProduction(genCtx, diagrammeIterCtx);
			final CallerContext diagrammeDiagramCaller = new CallerContext(genCtx, diagrammeIterCtx, diagrammeIterCtx.getInput(), diagrammeIterCtx.getIndex(), diagrammeIterCtx.getMaxIndex());
			if (diagrammeProduction.endProduction(genCtx, diagrammeIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8db907ed-6b8e-4a2c-9ec5-727361f86119", "ExtendedDictionary", e);
		}
	}

	/**
	 * Note navigation from a StaticDiagram to its Note elements named "description"; each note
	 * kept after nodoc removal becomes the input of one Texte paragraph, in navigation order.
	 */
	private void evalDictionaryDiagramNotes(final CallerContext noteNavigationParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode noteNavigationNode = new TemplateNode("a7542868-08ca-4d39-825d-38d2a5dc5ab8", "Note Navigation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			final Parameters noteNavigationParams = noteNavigationNode.getParameters();
			noteNavigationParams.setBooleanValue("sort", false);
			noteNavigationParams.setBooleanValue("sequenceMode", true);
			noteNavigationParams.setMetaclassValue("inputType", StaticDiagram.class);
			noteNavigationParams.setMetaclassValue("outputType", Note.class);
			noteNavigationParams.setStringValue("noteName", "description");
			final IterationContext noteNavigationIterCtx = ((IterationContextImpl) noteNavigationParentCaller.getParentCtx()).createSubContext(noteNavigationParentCaller, noteNavigationNode);
			final INavigationBehavior noteNavigationNavigation = (INavigationBehavior) noteNavigationNode.getType().getNodeBehavior(noteNavigationNode);
			final List<MObject> noteNavigationOutputs = noteNavigationNavigation.navigate(genCtx, noteNavigationIterCtx);
				filterNoDoc(noteNavigationOutputs);
			for (int noteNavigationIndex = 0; noteNavigationIndex < noteNavigationOutputs.size(); noteNavigationIndex++) {
				final CallerContext noteNavigationCaller = new CallerContext(genCtx, noteNavigationIterCtx, noteNavigationOutputs.get(noteNavigationIndex), noteNavigationIndex, noteNavigationOutputs.size());
				// Produce branch Paragraph
				evalDictionaryDiagramNoteParagraph(noteNavigationCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("a7542868-08ca-4d39-825d-38d2a5dc5ab8", "ExtendedDictionary", e);
		}
	}

	/**
	 * Leaf paragraph for one diagram note, with paragraph style Texte and character style None,
	 * its text read from the bundle under its node identifier; its caller carries the note as
	 * input.
	 */
	private void evalDictionaryDiagramNoteParagraph(final CallerContext paragraphParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode paragraphNode = new TemplateNode("2c6f2244-edfe-42f1-b675-8228d55f9654", "Paragraph", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters paragraphParams = paragraphNode.getParameters();
			paragraphParams.setStringValue("characterStyle", "None");
			paragraphParams.setStringValue("paragraphStyle", "Texte");
			paragraphParams.setStringValue("text", getI18nString("2c6f2244-edfe-42f1-b675-8228d55f9654.text"));
			paragraphParams.setBooleanValue("ignore_missing", false);
			paragraphParams.setBooleanValue("bookmark", false);
			paragraphParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext paragraphIterCtx = ((IterationContextImpl) paragraphParentCaller.getParentCtx()).createSubContext(paragraphParentCaller, paragraphNode);
			final IProductionBehavior paragraphProduction = (IProductionBehavior) paragraphNode.getType().getNodeBehavior(paragraphNode);

			// Produce branch production
			paragraphProduction.beginProduction(genCtx, paragraphIterCtx);
			final CallerContext paragraphCaller = new CallerContext(genCtx, paragraphIterCtx, paragraphIterCtx.getInput(), paragraphIterCtx.getIndex(), paragraphIterCtx.getMaxIndex());
			if (paragraphProduction.endProduction(genCtx, paragraphIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2c6f2244-edfe-42f1-b675-8228d55f9654", "ExtendedDictionary", e);
		}
	}

	/**
	 * Second subsection of a dictionary, styled "Titre n+1", numbered, bookmarked and on the same
	 * page. It lists, in order, an introductory paragraph, one paragraph per description note of
	 * the dictionary, and the analyst property table.
	 */
	private void evalDictionaryPropertiesSection(final CallerContext dictPropertiesSectionParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode dictPropertiesSectionNode = new TemplateNode("9b025865-22c3-4d48-988f-f55f0a70059a", "SectionDictionaryProperties", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			final Parameters dictPropertiesSectionParams = dictPropertiesSectionNode.getParameters();
			dictPropertiesSectionParams.setStringValue("sectionStyle", "Titre n+1");
			dictPropertiesSectionParams.setStringValue("text", getI18nString("9b025865-22c3-4d48-988f-f55f0a70059a.text"));
			dictPropertiesSectionParams.setStringValue("missing_replacement", getI18nString("9b025865-22c3-4d48-988f-f55f0a70059a.missing_replacement"));
			dictPropertiesSectionParams.setBooleanValue("startOnNewPage", false);
			dictPropertiesSectionParams.setBooleanValue("ignore_missing", true);
			dictPropertiesSectionParams.setBooleanValue("numbering", true);
			dictPropertiesSectionParams.setStringValue("iconMode", "NOICON");
			dictPropertiesSectionParams.setStringValue("iconModule", "");
			dictPropertiesSectionParams.setBooleanValue("bookmark", true);
			final IterationContext dictPropertiesSectionIterCtx = ((IterationContextImpl) dictPropertiesSectionParentCaller.getParentCtx()).createSubContext(dictPropertiesSectionParentCaller, dictPropertiesSectionNode);
			final IProductionBehavior dictPropertiesSectionProduction = (IProductionBehavior) dictPropertiesSectionNode.getType().getNodeBehavior(dictPropertiesSectionNode);

			// Produce section content
			dictPropertiesSectionProduction.beginProduction(genCtx, dictPropertiesSectionIterCtx);
			// All three children receive this one caller, so the paragraph, the notes and the
			// table read the same dictionary.
			final CallerContext dictPropertiesSectionCaller = new CallerContext(genCtx, dictPropertiesSectionIterCtx, dictPropertiesSectionIterCtx.getInput(), dictPropertiesSectionIterCtx.getIndex(), dictPropertiesSectionIterCtx.getMaxIndex());
			// Produce branch Para PropertiesDescription
			evalPropertiesDescription(dictPropertiesSectionCaller);
			// Navigate to DescriptionNote
			evalDescriptionNotes(dictPropertiesSectionCaller);
			// Produce branch Table des Propriétés Analyste 
			evalAnalystPropertyTable(dictPropertiesSectionCaller);
			if (dictPropertiesSectionProduction.endProduction(genCtx, dictPropertiesSectionIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9b025865-22c3-4d48-988f-f55f0a70059a", "ExtendedDictionary", e);
		}
	}

	/**
	 * Introductory paragraph of the properties subsection, with styles Policepardfaut and Texte
	 * and text from the bundle; it has no children.
	 */
	private void evalPropertiesDescription(final CallerContext propertiesDescriptionParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode propertiesDescriptionNode = new TemplateNode("daa16416-6e9f-4495-9ff5-9473ca7104de", "PropertiesDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters propertiesDescriptionParams = propertiesDescriptionNode.getParameters();
			propertiesDescriptionParams.setStringValue("characterStyle", "Policepardfaut");
			propertiesDescriptionParams.setStringValue("paragraphStyle", "Texte");
			propertiesDescriptionParams.setStringValue("text", getI18nString("daa16416-6e9f-4495-9ff5-9473ca7104de.text"));
			propertiesDescriptionParams.setBooleanValue("ignore_missing", false);
			propertiesDescriptionParams.setBooleanValue("bookmark", false);
			propertiesDescriptionParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext propertiesDescriptionIterCtx = ((IterationContextImpl) propertiesDescriptionParentCaller.getParentCtx()).createSubContext(propertiesDescriptionParentCaller, propertiesDescriptionNode);
			final IProductionBehavior propertiesDescriptionProduction = (IProductionBehavior) propertiesDescriptionNode.getType().getNodeBehavior(propertiesDescriptionNode);

			// Produce branch production
			propertiesDescriptionProduction.beginProduction(genCtx, propertiesDescriptionIterCtx);
			final CallerContext propertiesDescriptionCaller = new CallerContext(genCtx, propertiesDescriptionIterCtx, propertiesDescriptionIterCtx.getInput(), propertiesDescriptionIterCtx.getIndex(), propertiesDescriptionIterCtx.getMaxIndex());
			if (propertiesDescriptionProduction.endProduction(genCtx, propertiesDescriptionIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("daa16416-6e9f-4495-9ff5-9473ca7104de", "ExtendedDictionary", e);
		}
	}

	/**
	 * Note navigation from the current element, typed ModelElement, to the Notes named
	 * "description"; every note kept after nodoc removal produces one DictionaryDescription
	 * paragraph.
	 */
	private void evalDescriptionNotes(final CallerContext descriptionNoteParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode descriptionNoteNode = new TemplateNode("f7b7f387-06ce-4103-8e22-5be168093c4b", "DescriptionNote", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			final Parameters descriptionNoteParams = descriptionNoteNode.getParameters();
			descriptionNoteParams.setBooleanValue("sort", false);
			descriptionNoteParams.setBooleanValue("sequenceMode", true);
			descriptionNoteParams.setMetaclassValue("inputType", ModelElement.class);
			descriptionNoteParams.setMetaclassValue("outputType", Note.class);
			descriptionNoteParams.setStringValue("noteName", "description");
			final IterationContext descriptionNoteIterCtx = ((IterationContextImpl) descriptionNoteParentCaller.getParentCtx()).createSubContext(descriptionNoteParentCaller, descriptionNoteNode);
			final INavigationBehavior descriptionNoteNavigation = (INavigationBehavior) descriptionNoteNode.getType().getNodeBehavior(descriptionNoteNode);
			final List<MObject> descriptionNoteOutputs = descriptionNoteNavigation.navigate(genCtx, descriptionNoteIterCtx);
				filterNoDoc(descriptionNoteOutputs);
			for (int descriptionNoteIndex = 0; descriptionNoteIndex < descriptionNoteOutputs.size(); descriptionNoteIndex++) {
				// Each note is passed as input, so the paragraph below is produced once per note
				// rather than once per dictionary.
				final CallerContext descriptionNoteCaller = new CallerContext(genCtx, descriptionNoteIterCtx, descriptionNoteOutputs.get(descriptionNoteIndex), descriptionNoteIndex, descriptionNoteOutputs.size());
				// Produce branch Para DictDescription
				evalDescriptionNoteParagraph(descriptionNoteCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("f7b7f387-06ce-4103-8e22-5be168093c4b", "ExtendedDictionary", e);
		}
	}

	/**
	 * Leaf paragraph for one description note with the same styles as
	 * evalDictionaryDescriptionParagraph, but with its own node identifier and therefore its own
	 * message key.
	 */
	private void evalDescriptionNoteParagraph(final CallerContext paraDictDescParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode paraDictDescNode = new TemplateNode("7e7edaee-6abe-4150-825d-282e117f442c", "DictionaryDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters paraDictDescParams = paraDictDescNode.getParameters();
			paraDictDescParams.setStringValue("characterStyle", "Policepardfaut");
			paraDictDescParams.setStringValue("paragraphStyle", "Texte");
			paraDictDescParams.setStringValue("text", getI18nString("7e7edaee-6abe-4150-825d-282e117f442c.text"));
			paraDictDescParams.setBooleanValue("ignore_missing", false);
			paraDictDescParams.setBooleanValue("bookmark", false);
			paraDictDescParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext paraDictDescIterCtx = ((IterationContextImpl) paraDictDescParentCaller.getParentCtx()).createSubContext(paraDictDescParentCaller, paraDictDescNode);
			final IProductionBehavior paraDictDescProduction = (IProductionBehavior) paraDictDescNode.getType().getNodeBehavior(paraDictDescNode);

			// Produce branch production
			paraDictDescProduction.beginProduction(genCtx, paraDictDescIterCtx);
			final CallerContext paraDictDescCaller = new CallerContext(genCtx, paraDictDescIterCtx, paraDictDescIterCtx.getInput(), paraDictDescIterCtx.getIndex(), paraDictDescIterCtx.getMaxIndex());
			if (paraDictDescProduction.endProduction(genCtx, paraDictDescIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7e7edaee-6abe-4150-825d-282e117f442c", "ExtendedDictionary", e);
		}
	}

	/**
	 * AnalystPropertyTableType node for the current dictionary, with content CURRENT, centred
	 * header and table, table style ListeclaireAccent1 and a caption read from the bundle.
	 * getStyleMap registers ListeclaireAccent1 for every format it handles and maps it to
	 * Listeclaire-Accent1 for OPENXML.
	 */
	private void evalAnalystPropertyTable(final CallerContext analystPropertyTableParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode analystPropertyTableNode = new TemplateNode("45fbfb78-53a9-4eae-8c80-0a90aa255bc0", "Table des Propri\u00e9t\u00e9s Analyste ", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType"), "");
			final Parameters analystPropertyTableParams = analystPropertyTableNode.getParameters();
			analystPropertyTableParams.setStringValue("caption", getI18nString("45fbfb78-53a9-4eae-8c80-0a90aa255bc0.caption"));
			analystPropertyTableParams.setStringValue("headerAlignment", "CENTER");
			analystPropertyTableParams.setStringValue("tableAlignment", "CENTER");
			analystPropertyTableParams.setStringValue("tableStyle", "ListeclaireAccent1");
			analystPropertyTableParams.setStringValue("content", "CURRENT");
			final IterationContext analystPropertyTableIterCtx = ((IterationContextImpl) analystPropertyTableParentCaller.getParentCtx()).createSubContext(analystPropertyTableParentCaller, analystPropertyTableNode);
			final IProductionBehavior analystPropertyTableProduction = (IProductionBehavior) analystPropertyTableNode.getType().getNodeBehavior(analystPropertyTableNode);

			// Produce AnalystPropertyTable content
			analystPropertyTableProduction.beginProduction(genCtx, analystPropertyTableIterCtx);
			final CallerContext analystPropertyTableContentCaller = new CallerContext(genCtx, analystPropertyTableIterCtx, analystPropertyTableIterCtx.getInput(), analystPropertyTableIterCtx.getIndex(), analystPropertyTableIterCtx.getMaxIndex());
			if (analystPropertyTableProduction.endProduction(genCtx, analystPropertyTableIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("45fbfb78-53a9-4eae-8c80-0a90aa255bc0", "ExtendedDictionary", e);
		}
	}

	/**
	 * Third subsection of a dictionary, styled "Titre n+1", numbered and bookmarked; its only
	 * content is the per-term output of evalTermsForEach.
	 */
	private void evalDictionaryTermsSection(final CallerContext dictTermsSectionParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode dictTermsSectionNode = new TemplateNode("08fb07da-187e-48e4-89aa-9a211af6c815", "SectionDictionaryTerms", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			final Parameters dictTermsSectionParams = dictTermsSectionNode.getParameters();
			dictTermsSectionParams.setStringValue("sectionStyle", "Titre n+1");
			dictTermsSectionParams.setStringValue("text", getI18nString("08fb07da-187e-48e4-89aa-9a211af6c815.text"));
			dictTermsSectionParams.setStringValue("missing_replacement", getI18nString("08fb07da-187e-48e4-89aa-9a211af6c815.missing_replacement"));
			dictTermsSectionParams.setBooleanValue("startOnNewPage", false);
			dictTermsSectionParams.setBooleanValue("ignore_missing", true);
			dictTermsSectionParams.setBooleanValue("numbering", true);
			dictTermsSectionParams.setStringValue("iconMode", "NOICON");
			dictTermsSectionParams.setStringValue("iconModule", "");
			dictTermsSectionParams.setBooleanValue("bookmark", true);
			final IterationContext dictTermsSectionIterCtx = ((IterationContextImpl) dictTermsSectionParentCaller.getParentCtx()).createSubContext(dictTermsSectionParentCaller, dictTermsSectionNode);
			final IProductionBehavior dictTermsSectionProduction = (IProductionBehavior) dictTermsSectionNode.getType().getNodeBehavior(dictTermsSectionNode);

			// Produce section content
			dictTermsSectionProduction.beginProduction(genCtx, dictTermsSectionIterCtx);
			final CallerContext dictTermsSectionCaller = new CallerContext(genCtx, dictTermsSectionIterCtx, dictTermsSectionIterCtx.getInput(), dictTermsSectionIterCtx.getIndex(), dictTermsSectionIterCtx.getMaxIndex());
			// Navigate to ForeachTerm
			evalTermsForEach(dictTermsSectionCaller);
			if (dictTermsSectionProduction.endProduction(genCtx, dictTermsSectionIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("08fb07da-187e-48e4-89aa-9a211af6c815", "ExtendedDictionary", e);
		}
	}

	/**
	 * Smart navigation from the dictionary through its OwnedTerm relation to Term elements, with
	 * no stereotypes and no sorting. Each term kept after nodoc filtering goes to evalTermEntry,
	 * so three untagged owned terms yield three term bodies with indices 0, 1, 2 and count 3.
	 */
	private void evalTermsForEach(final CallerContext foreachTermParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode foreachTermNode = new TemplateNode("de76af43-96f2-40eb-9a14-ef2ac684b4ec", "Foreach Term", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			final Parameters foreachTermParams = foreachTermNode.getParameters();
			foreachTermParams.setBooleanValue("sort", false);
			foreachTermParams.setBooleanValue("sequenceMode", true);
			foreachTermParams.setMetaclassValue("inputType", Dictionary.class);
			foreachTermParams.setMetaclassValue("outputType", Term.class);
			foreachTermParams.setStringValue("inputStereotype", "None");
			// OwnedTerm is the relation followed from the Dictionary input, so only terms reached
			// through that relation from this dictionary are listed.
			foreachTermParams.setStringValue("relation", "OwnedTerm");
			foreachTermParams.setStringValue("outputStereotype", "None");
			final IterationContext foreachTermIterCtx = ((IterationContextImpl) foreachTermParentCaller.getParentCtx()).createSubContext(foreachTermParentCaller, foreachTermNode);
			final INavigationBehavior foreachTermNavigation = (INavigationBehavior) foreachTermNode.getType().getNodeBehavior(foreachTermNode);
			final List<MObject> foreachTermOutputs = foreachTermNavigation.navigate(genCtx, foreachTermIterCtx);
				filterNoDoc(foreachTermOutputs);
			for (int foreachTermIndex = 0; foreachTermIndex < foreachTermOutputs.size(); foreachTermIndex++) {
				final CallerContext foreachTermCaller = new CallerContext(genCtx, foreachTermIterCtx, foreachTermOutputs.get(foreachTermIndex), foreachTermIndex, foreachTermOutputs.size());
				// Navigate to TermEntry
				evalTermEntry(foreachTermCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("de76af43-96f2-40eb-9a14-ef2ac684b4ec", "ExtendedDictionary", e);
		}
	}

	/**
	 * Forwards a term unchanged to evalTermBody without creating a node or context.
	 */
	private void evalTermEntry(final CallerContext termEntryParentCaller) throws TemplateNodeException {
			// Navigate to TermBody
		evalTermBody(termEntryParentCaller);
	}

	/**
	 * Runs the six parts of a term against the same caller in this order: name, definition,
	 * description note, rich notes, properties and diagrams. It creates no node itself, and each
	 * child builds its sub-context from the caller's parent, the Foreach Term navigation context.
	 * A TemplateNodeException in one part skips the remaining parts and propagates up through
	 * activate.
	 */
	private void evalTermBody(final CallerContext termBodyParentCaller) throws TemplateNodeException {
			try  {
			
			// Produce branch NameOfTerm
			evalTermName(termBodyParentCaller);
			// Produce branch DefinitionOfTerm
			evalTermDefinition(termBodyParentCaller);
			// Produce branch Term Note container
			evalTermNote(termBodyParentCaller);
			// Navigate to Term RichNote
			evalTermRichNoteNavigation(termBodyParentCaller);
			// Navigate to properties
			evalTermProperties(termBodyParentCaller);
			// Navigate to Get Diagrams
			evalTermDiagrams(termBodyParentCaller);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8fd94e61-ccd5-4c88-ac95-9e1c8338c515", "ExtendedDictionary", e);
		}
	}

	/**
	 * Paragraph in style Soustitre carrying the term's name text. Its node identifier is the one
	 * evalTermReferenceLink uses as its reference, so that string must not be changed on its own.
	 */
	private void evalTermName(final CallerContext nameOfTermParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode nameOfTermNode = new TemplateNode("39c7f5c6-dda2-4ece-bcd2-7058f1cad219", "NameOfTerm", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters nameOfTermParams = nameOfTermNode.getParameters();
			nameOfTermParams.setStringValue("characterStyle", "Policepardfaut");
			nameOfTermParams.setStringValue("paragraphStyle", "Soustitre");
			nameOfTermParams.setStringValue("text", getI18nString("39c7f5c6-dda2-4ece-bcd2-7058f1cad219.text"));
			nameOfTermParams.setBooleanValue("ignore_missing", false);
			nameOfTermParams.setBooleanValue("bookmark", false);
			nameOfTermParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext nameOfTermIterCtx = ((IterationContextImpl) nameOfTermParentCaller.getParentCtx()).createSubContext(nameOfTermParentCaller, nameOfTermNode);
			final IProductionBehavior nameOfTermProduction = (IProductionBehavior) nameOfTermNode.getType().getNodeBehavior(nameOfTermNode);

			// Produce branch production
			nameOfTermProduction.beginProduction(genCtx, nameOfTermIterCtx);
			final CallerContext nameOfTermDefinitionCaller = new CallerContext(genCtx, nameOfTermIterCtx, nameOfTermIterCtx.getInput(), nameOfTermIterCtx.getIndex(), nameOfTermIterCtx.getMaxIndex());
			if (nameOfTermProduction.endProduction(genCtx, nameOfTermIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("39c7f5c6-dda2-4ece-bcd2-7058f1cad219", "ExtendedDictionary", e);
		}
	}

	/**
	 * Definition paragraph in style Paragraphedeliste with text from the bundle; like the other
	 * paragraphs it is a leaf, begun and ended without children.
	 */
	private void evalTermDefinition(final CallerContext definitionOfTermParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode definitionOfTermNode = new TemplateNode("7fc01ff1-e67d-4756-9e0e-a7cca257f0a2", "DefinitionOfTerm", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters definitionOfTermParams = definitionOfTermNode.getParameters();
			definitionOfTermParams.setStringValue("characterStyle", "Policepardfaut");
			definitionOfTermParams.setStringValue("paragraphStyle", "Paragraphedeliste");
			definitionOfTermParams.setStringValue("text", getI18nString("7fc01ff1-e67d-4756-9e0e-a7cca257f0a2.text"));
			definitionOfTermParams.setBooleanValue("ignore_missing", false);
			definitionOfTermParams.setBooleanValue("bookmark", false);
			definitionOfTermParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext definitionOfTermIterCtx = ((IterationContextImpl) definitionOfTermParentCaller.getParentCtx()).createSubContext(definitionOfTermParentCaller, definitionOfTermNode);
			final IProductionBehavior definitionOfTermProduction = (IProductionBehavior) definitionOfTermNode.getType().getNodeBehavior(definitionOfTermNode);

			// Produce branch production
			definitionOfTermProduction.beginProduction(genCtx, definitionOfTermIterCtx);
			final CallerContext definitionOfTermParagraphCaller = new CallerContext(genCtx, definitionOfTermIterCtx, definitionOfTermIterCtx.getInput(), definitionOfTermIterCtx.getIndex(), definitionOfTermIterCtx.getMaxIndex());
			if (definitionOfTermProduction.endProduction(genCtx, definitionOfTermIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7fc01ff1-e67d-4756-9e0e-a7cca257f0a2", "ExtendedDictionary", e);
		}
	}

	/**
	 * Writes the term's ModelerModule "description" note with the same settings as
	 * evalDictionaryDescriptionNote, including ignore_missing true and the WhenNamed alinea mode.
	 */
	private void evalTermNote(final CallerContext termNoteParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode termNoteNode = new TemplateNode("58439605-ec07-43d6-a3f2-97e883a601f7", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
			final Parameters termNoteParams = termNoteNode.getParameters();
			termNoteParams.setStringValue("noteTypeModule", "ModelerModule");
			termNoteParams.setStringValue("noteTypeName", "description");
			termNoteParams.setStringValue("characterStyle", "None");
			termNoteParams.setStringValue("paragraphStyle", "Normal");
			termNoteParams.setStringValue("missing_replacement", getI18nString(""));
			termNoteParams.setBooleanValue("ignore_missing", true);
			termNoteParams.setStringValue("alineaMode", "WhenNamed");
			termNoteParams.setStringValue("alineaCharacterStyle", "lev");
			termNoteParams.setStringValue("alineParagraphStyle", "Normal");
			final IterationContext termNoteIterCtx = ((IterationContextImpl) termNoteParentCaller.getParentCtx()).createSubContext(termNoteParentCaller, termNoteNode);
			final IProductionBehavior termNoteProduction = (IProductionBehavior) termNoteNode.getType().getNodeBehavior(termNoteNode);

			// Produce branch production
			termNoteProduction.beginProduction(genCtx, termNoteIterCtx);
			final CallerContext termNoteCaller = new CallerContext(genCtx, termNoteIterCtx, termNoteIterCtx.getInput(), termNoteIterCtx.getIndex(), termNoteIterCtx.getMaxIndex());
			if (termNoteProduction.endProduction(genCtx, termNoteIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("58439605-ec07-43d6-a3f2-97e883a601f7", "ExtendedDictionary", e);
		}
	}

	/**
	 * ExternDocumentNavigationType node that goes from the Term to Element outputs of the extern
	 * document named "term"; each result kept after nodoc removal is produced by evalTermRichNote.
	 */
	private void evalTermRichNoteNavigation(final CallerContext termRichNoteParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode termRichNoteNode = new TemplateNode("bb000f00-3a93-48eb-86da-873f2154f3fe", "Term RichNote", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), "");
			final Parameters termRichNoteParams = termRichNoteNode.getParameters();
			termRichNoteParams.setBooleanValue("sort", false);
			termRichNoteParams.setBooleanValue("sequenceMode", true);
			termRichNoteParams.setMetaclassValue("inputType", Term.class);
			termRichNoteParams.setMetaclassValue("outputType", Element.class);
			termRichNoteParams.setStringValue("externDocName", "term");
			final IterationContext termRichNoteIterCtx = ((IterationContextImpl) termRichNoteParentCaller.getParentCtx()).createSubContext(termRichNoteParentCaller, termRichNoteNode);
			final INavigationBehavior termRichNoteNavigation = (INavigationBehavior) termRichNoteNode.getType().getNodeBehavior(termRichNoteNode);
			final List<MObject> termRichNoteOutputs = termRichNoteNavigation.navigate(genCtx, termRichNoteIterCtx);
				filterNoDoc(termRichNoteOutputs);
			// Each result becomes the input of one rich note node, in navigation order.
			for (int termRichNoteIndex = 0; termRichNoteIndex < termRichNoteOutputs.size(); termRichNoteIndex++) {
				final CallerContext termRichNoteCaller = new CallerContext(genCtx, termRichNoteIterCtx, termRichNoteOutputs.get(termRichNoteIndex), termRichNoteIndex, termRichNoteOutputs.size());
				// Produce branch RichNote
				evalTermRichNote(termRichNoteCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("bb000f00-3a93-48eb-86da-873f2154f3fe", "ExtendedDictionary", e);
		}
	}

	/**
	 * ExternDocumentType node that renders one result of the rich note navigation. It sets no
	 * parameters at all and has no children.
	 */
	private void evalTermRichNote(final CallerContext richNoteParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode richNoteNode = new TemplateNode("f05f0f05-9ebd-4620-8dd5-b635c5a718b7", "Note Riche", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), "");
			final IterationContext richNoteIterCtx = ((IterationContextImpl) richNoteParentCaller.getParentCtx()).createSubContext(richNoteParentCaller, richNoteNode);
			final IProductionBehavior richNoteProduction = (IProductionBehavior) richNoteNode.getType().getNodeBehavior(richNoteNode);

			// Produce rich note content
			richNoteProduction.beginProduction(genCtx, richNoteIterCtx);
			final CallerContext richNoteContentCaller = new CallerContext(genCtx, richNoteIterCtx, richNoteIterCtx.getInput(), richNoteIterCtx.getIndex(), richNoteIterCtx.getMaxIndex());
			if (richNoteProduction.endProduction(genCtx, richNoteIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("f05f0f05-9ebd-4620-8dd5-b635c5a718b7", "ExtendedDictionary", e);
		}
	}

	/**
	 * Forwards the term to evalTermPropertiesEntry; like evalTermEntry it adds no node and no
	 * error wrapping of its own.
	 */
	private void evalTermProperties(final CallerContext termPropertiesParentCaller) throws TemplateNodeException {
			// Navigate to TermPropertiesEntry
		evalTermPropertiesEntry(termPropertiesParentCaller);
	}

	/**
	 * Same navigation as evalDictionaryDiagrams, but with Term as input type and its own node
	 * identifiers: diagrams reached through Product and stereotyped dictionary_diagram, each
	 * rendered and then followed by its description notes.
	 */
	private void evalTermDiagrams(final CallerContext getDiagramsParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode getDiagramsNode = new TemplateNode("6ae272de-3c63-4299-8b8e-4a79eaa0d755", "Get Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			final Parameters getDiagramsParams = getDiagramsNode.getParameters();
			getDiagramsParams.setBooleanValue("sort", false);
			getDiagramsParams.setBooleanValue("sequenceMode", true);
			getDiagramsParams.setMetaclassValue("inputType", Term.class);
			getDiagramsParams.setMetaclassValue("outputType", StaticDiagram.class);
			getDiagramsParams.setStringValue("inputStereotype", "None");
			getDiagramsParams.setStringValue("relation", "Product");
			getDiagramsParams.setStringValue("outputStereotype", "dictionary_diagram");
			final IterationContext getDiagramsIterCtx = ((IterationContextImpl) getDiagramsParentCaller.getParentCtx()).createSubContext(getDiagramsParentCaller, getDiagramsNode);
			final INavigationBehavior getDiagramsNavigation = (INavigationBehavior) getDiagramsNode.getType().getNodeBehavior(getDiagramsNode);
			final List<MObject> getDiagramsOutputs = getDiagramsNavigation.navigate(genCtx, getDiagramsIterCtx);
				filterNoDoc(getDiagramsOutputs);
			for (int getDiagramsIndex = 0; getDiagramsIndex < getDiagramsOutputs.size(); getDiagramsIndex++) {
				final CallerContext getDiagramsCaller = new CallerContext(genCtx, getDiagramsIterCtx, getDiagramsOutputs.get(getDiagramsIndex), getDiagramsIndex, getDiagramsOutputs.size());
				// A second caller with the same diagram, index and count, used only by the note
				// navigation, mirroring the dictionary diagrams loop.
				final CallerContext getDiagramsCaller2 = new CallerContext(genCtx, getDiagramsIterCtx, getDiagramsOutputs.get(getDiagramsIndex), getDiagramsIndex, getDiagramsOutputs.size());
				// Produce branch Diagramme
				evalTermDiagram(getDiagramsCaller);
				// Navigate to Note Navigation
				evalTermDiagramNotes(getDiagramsCaller2);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6ae272de-3c63-4299-8b8e-4a79eaa0d755", "ExtendedDictionary", e);
		}
	}

	/**
	 * Renders one term diagram with the same parameters as evalDictionaryDiagram, including the
	 * getMapping script that returns each element unchanged; only its caption key differs, because
	 * it uses this node's identifier.
	 */
	private void evalTermDiagram(final CallerContext diagrammeParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode diagrammeNode = new TemplateNode("d9913fb6-9612-452f-a2cc-4090836c640a", "Diagramme", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
			final Parameters diagrammeParams = diagrammeNode.getParameters();
			diagrammeParams.setStringValue("paragraphStyle", "Normal");
			diagrammeParams.setStringValue("caption", getI18nString("d9913fb6-9612-452f-a2cc-4090836c640a.caption"));
			diagrammeParams.setBooleanValue("hasProduced", false);
			diagrammeParams.setBooleanValue("isMapSpecified", false);
			diagrammeParams.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			diagrammeParams.setStringValue("resizingPolicy", "DOCUMENT");
			final IterationContext diagrammeIterCtx = ((IterationContextImpl) diagrammeParentCaller.getParentCtx()).createSubContext(diagrammeParentCaller, diagrammeNode);
			final IProductionBehavior diagrammeProduction = (IProductionBehavior) diagrammeNode.getType().getNodeBehavior(diagrammeNode);

			// Produce diagram content
			diagrammeProduction.beginProduction(genCtx, diagrammeIterCtx);
			final CallerContext diagrammeDiagramCaller = new CallerContext(genCtx, diagrammeIterCtx, diagrammeIterCtx.getInput(), diagrammeIterCtx.getIndex(), diagrammeIterCtx.getMaxIndex());
			if (diagrammeProduction.endProduction(genCtx, diagrammeIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("d9913fb6-9612-452f-a2cc-4090836c640a", "ExtendedDictionary", e);
		}
	}

	/**
	 * Notes named "description" of a term diagram, each producing one paragraph through
	 * evalTermDiagramNoteParagraph.
	 */
	private void evalTermDiagramNotes(final CallerContext noteNavigationParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode noteNavigationNode = new TemplateNode("a3e3587d-a778-4348-a3df-917bc27e6b88", "Note Navigation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			final Parameters noteNavigationParams = noteNavigationNode.getParameters();
			noteNavigationParams.setBooleanValue("sort", false);
			noteNavigationParams.setBooleanValue("sequenceMode", true);
			noteNavigationParams.setMetaclassValue("inputType", StaticDiagram.class);
			noteNavigationParams.setMetaclassValue("outputType", Note.class);
			noteNavigationParams.setStringValue("noteName", "description");
			final IterationContext noteNavigationIterCtx = ((IterationContextImpl) noteNavigationParentCaller.getParentCtx()).createSubContext(noteNavigationParentCaller, noteNavigationNode);
			final INavigationBehavior noteNavigationNavigation = (INavigationBehavior) noteNavigationNode.getType().getNodeBehavior(noteNavigationNode);
			final List<MObject> noteNavigationOutputs = noteNavigationNavigation.navigate(genCtx, noteNavigationIterCtx);
				filterNoDoc(noteNavigationOutputs);
			for (int noteNavigationIndex = 0; noteNavigationIndex < noteNavigationOutputs.size(); noteNavigationIndex++) {
				final CallerContext noteNavigationCaller = new CallerContext(genCtx, noteNavigationIterCtx, noteNavigationOutputs.get(noteNavigationIndex), noteNavigationIndex, noteNavigationOutputs.size());
				// Produce branch Paragraph
				evalTermDiagramNoteParagraph(noteNavigationCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("a3e3587d-a778-4348-a3df-917bc27e6b88", "ExtendedDictionary", e);
		}
	}

	/**
	 * Leaf Texte paragraph for one term diagram note, with character style None and text from the
	 * bundle under its node identifier.
	 */
	private void evalTermDiagramNoteParagraph(final CallerContext paragraphParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode paragraphNode = new TemplateNode("8cea078a-130f-4ea2-b4ba-15b8ad66cb50", "Paragraph", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters paragraphParams = paragraphNode.getParameters();
			paragraphParams.setStringValue("characterStyle", "None");
			paragraphParams.setStringValue("paragraphStyle", "Texte");
			paragraphParams.setStringValue("text", getI18nString("8cea078a-130f-4ea2-b4ba-15b8ad66cb50.text"));
			paragraphParams.setBooleanValue("ignore_missing", false);
			paragraphParams.setBooleanValue("bookmark", false);
			paragraphParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext paragraphIterCtx = ((IterationContextImpl) paragraphParentCaller.getParentCtx()).createSubContext(paragraphParentCaller, paragraphNode);
			final IProductionBehavior paragraphProduction = (IProductionBehavior) paragraphNode.getType().getNodeBehavior(paragraphNode);

			// Produce branch production
			paragraphProduction.beginProduction(genCtx, paragraphIterCtx);
			final CallerContext paragraphCaller = new CallerContext(genCtx, paragraphIterCtx, paragraphIterCtx.getInput(), paragraphIterCtx.getIndex(), paragraphIterCtx.getMaxIndex());
			if (paragraphProduction.endProduction(genCtx, paragraphIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8cea078a-130f-4ea2-b4ba-15b8ad66cb50", "ExtendedDictionary", e);
		}
	}

	/**
	 * Delegates to evalTermPropertiesParagraph inside the same rethrow-or-wrap pattern used by the
	 * node methods, with an identifier of its own.
	 */
	private void evalTermPropertiesEntry(final CallerContext termPropertiesEntryParentCaller) throws TemplateNodeException {
			try  {
			// Produce branch Para Properties
			evalTermPropertiesParagraph(termPropertiesEntryParentCaller);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5574b020-5d71-483c-b07c-6228948a7b92", "ExtendedDictionary", e);
		}
	}

	/**
	 * Unnamed Texte paragraph that holds the term's property lists. It is begun before the
	 * property navigation runs and ended after it, so the lists are produced while the paragraph
	 * is open.
	 */
	private void evalTermPropertiesParagraph(final CallerContext paraPropertiesParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode paraPropertiesNode = new TemplateNode("b57c7da8-e325-4966-9ada-d1c5f156bddc", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			final Parameters paraPropertiesParams = paraPropertiesNode.getParameters();
			paraPropertiesParams.setStringValue("characterStyle", "Policepardfaut");
			paraPropertiesParams.setStringValue("paragraphStyle", "Texte");
			paraPropertiesParams.setStringValue("text", getI18nString("b57c7da8-e325-4966-9ada-d1c5f156bddc.text"));
			paraPropertiesParams.setBooleanValue("ignore_missing", false);
			paraPropertiesParams.setBooleanValue("bookmark", false);
			paraPropertiesParams.setStringValue("missing_replacement", getI18nString(""));
			final IterationContext paraPropertiesIterCtx = ((IterationContextImpl) paraPropertiesParentCaller.getParentCtx()).createSubContext(paraPropertiesParentCaller, paraPropertiesNode);
			final IProductionBehavior paraPropertiesProduction = (IProductionBehavior) paraPropertiesNode.getType().getNodeBehavior(paraPropertiesNode);

			// Produce branch production
			paraPropertiesProduction.beginProduction(genCtx, paraPropertiesIterCtx);
			// The navigation receives this paragraph's context as parent and the term as input,
			// which is how the property lists nest inside the paragraph.
			final CallerContext paraPropertiesCaller = new CallerContext(genCtx, paraPropertiesIterCtx, paraPropertiesIterCtx.getInput(), paraPropertiesIterCtx.getIndex(), paraPropertiesIterCtx.getMaxIndex());
			// Navigate to PropertyNavigation
			evalPropertyNavigation(paraPropertiesCaller);
			if (paraPropertiesProduction.endProduction(genCtx, paraPropertiesIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b57c7da8-e325-4966-9ada-d1c5f156bddc", "ExtendedDictionary", e);
		}
	}

	/**
	 * PropertyNavigationType node from a Term to AnalystItem outputs, unsorted; each result not
	 * tagged nodoc gets one comma-separated list.
	 */
	private void evalPropertyNavigation(final CallerContext propertyNavigationParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode propertyNavigationNode = new TemplateNode("d74728d6-551d-4dce-88ec-2a755766886c", "Get properties", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.property.PropertyNavigationType"), "");
			final Parameters propertyNavigationParams = propertyNavigationNode.getParameters();
			propertyNavigationParams.setBooleanValue("sort", false);
			propertyNavigationParams.setBooleanValue("sequenceMode", true);
			propertyNavigationParams.setMetaclassValue("inputType", Term.class);
			propertyNavigationParams.setMetaclassValue("outputType", AnalystItem.class);
			final IterationContext propertyNavigationIterCtx = ((IterationContextImpl) propertyNavigationParentCaller.getParentCtx()).createSubContext(propertyNavigationParentCaller, propertyNavigationNode);
			final INavigationBehavior propertyNavigationNavigation = (INavigationBehavior) propertyNavigationNode.getType().getNodeBehavior(propertyNavigationNode);
			final List<MObject> propertyNavigationOutputs = propertyNavigationNavigation.navigate(genCtx, propertyNavigationIterCtx);
				filterNoDoc(propertyNavigationOutputs);
			for (int propertyNavigationIndex = 0; propertyNavigationIndex < propertyNavigationOutputs.size(); propertyNavigationIndex++) {
				final CallerContext propertyNavigationCaller = new CallerContext(genCtx, propertyNavigationIterCtx, propertyNavigationOutputs.get(propertyNavigationIndex), propertyNavigationIndex, propertyNavigationOutputs.size());
				// Produce branch PropertyList
				evalPropertyList(propertyNavigationCaller);
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("d74728d6-551d-4dce-88ec-2a755766886c", "ExtendedDictionary", e);
		}
	}

	/**
	 * CommaSeparatedListType node whose text, start, end and separator strings are all read from
	 * the bundle under this node's identifier plus the parameter name, in character style
	 * Emphaseple. The property name and then the property value are produced as its two children,
	 * so the name precedes the value.
	 */
	private void evalPropertyList(final CallerContext propertyListParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode propertyListNode = new TemplateNode("dbd986a5-c74c-40d7-b911-187707e4fdd2", "Liste s\u00e9par\u00e9e par des virgules", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			final Parameters propertyListParams = propertyListNode.getParameters();
			propertyListParams.setStringValue("text", getI18nString("dbd986a5-c74c-40d7-b911-187707e4fdd2.text"));
			propertyListParams.setStringValue("startSeparator", getI18nString("dbd986a5-c74c-40d7-b911-187707e4fdd2.startSeparator"));
			propertyListParams.setStringValue("endSeparator", getI18nString("dbd986a5-c74c-40d7-b911-187707e4fdd2.endSeparator"));
			// If the bundle lacks the separator key, getI18nString returns the key string itself,
			// and that key becomes the separator text.
			propertyListParams.setStringValue("separator", getI18nString("dbd986a5-c74c-40d7-b911-187707e4fdd2.separator"));
			propertyListParams.setStringValue("characterStyle", "Emphaseple");
			final IterationContext propertyListIterCtx = ((IterationContextImpl) propertyListParentCaller.getParentCtx()).createSubContext(propertyListParentCaller, propertyListNode);
			final IProductionBehavior propertyListProduction = (IProductionBehavior) propertyListNode.getType().getNodeBehavior(propertyListNode);

			// Produce branch production
			propertyListProduction.beginProduction(genCtx, propertyListIterCtx);
			// Both children take this caller, so the name and value runs read the same AnalystItem
			// under the list's context.
			final CallerContext propertyListProductionCaller = new CallerContext(genCtx, propertyListIterCtx, propertyListIterCtx.getInput(), propertyListIterCtx.getIndex(), propertyListIterCtx.getMaxIndex());
			// Produce branch NameOfProperty
			evalPropertyName(propertyListProductionCaller);
			// Produce branch ValueOfProperty
			evalPropertyValue(propertyListProductionCaller);
			if (propertyListProduction.endProduction(genCtx, propertyListIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("dbd986a5-c74c-40d7-b911-187707e4fdd2", "ExtendedDictionary", e);
		}
	}

	/**
	 * CharacterType run in style Emphaseple for the property name, with text from the bundle; it
	 * sees the same AnalystItem as the value run that follows.
	 */
	private void evalPropertyName(final CallerContext nameOfPropertyParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode nameOfPropertyNode = new TemplateNode("421b4610-3fe8-415f-be8e-9b0e37414402", "NameOfProperty", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			final Parameters nameOfPropertyParams = nameOfPropertyNode.getParameters();
			nameOfPropertyParams.setStringValue("characterStyle", "Emphaseple");
			nameOfPropertyParams.setStringValue("text", getI18nString("421b4610-3fe8-415f-be8e-9b0e37414402.text"));
			final IterationContext nameOfPropertyIterCtx = ((IterationContextImpl) nameOfPropertyParentCaller.getParentCtx()).createSubContext(nameOfPropertyParentCaller, nameOfPropertyNode);
			final IProductionBehavior nameOfPropertyProduction = (IProductionBehavior) nameOfPropertyNode.getType().getNodeBehavior(nameOfPropertyNode);

			// Produce branch production
			nameOfPropertyProduction.beginProduction(genCtx, nameOfPropertyIterCtx);
			final CallerContext nameOfPropertyCaller = new CallerContext(genCtx, nameOfPropertyIterCtx, nameOfPropertyIterCtx.getInput(), nameOfPropertyIterCtx.getIndex(), nameOfPropertyIterCtx.getMaxIndex());
			if (nameOfPropertyProduction.endProduction(genCtx, nameOfPropertyIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("421b4610-3fe8-415f-be8e-9b0e37414402", "ExtendedDictionary", e);
		}
	}

	/**
	 * CharacterType run in style Accentuation for the property value; it is produced after the
	 * name within the same list.
	 */
	private void evalPropertyValue(final CallerContext valueOfPropertyParentCaller) throws TemplateNodeException {
			try  {
			final ITemplateNode valueOfPropertyNode = new TemplateNode("7df25012-4eb0-4b25-9cca-ba2866a2db7c", "ValueOfProperty", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			final Parameters valueOfPropertyParams = valueOfPropertyNode.getParameters();
			valueOfPropertyParams.setStringValue("characterStyle", "Accentuation");
			valueOfPropertyParams.setStringValue("text", getI18nString("7df25012-4eb0-4b25-9cca-ba2866a2db7c.text"));
			final IterationContext valueOfPropertyIterCtx = ((IterationContextImpl) valueOfPropertyParentCaller.getParentCtx()).createSubContext(valueOfPropertyParentCaller, valueOfPropertyNode);
			final IProductionBehavior valueOfPropertyProduction = (IProductionBehavior) valueOfPropertyNode.getType().getNodeBehavior(valueOfPropertyNode);

			// Produce branch production
			valueOfPropertyProduction.beginProduction(genCtx, valueOfPropertyIterCtx);
			final CallerContext valueOfPropertyCaller = new CallerContext(genCtx, valueOfPropertyIterCtx, valueOfPropertyIterCtx.getInput(), valueOfPropertyIterCtx.getIndex(), valueOfPropertyIterCtx.getMaxIndex());
			if (valueOfPropertyProduction.endProduction(genCtx, valueOfPropertyIterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7df25012-4eb0-4b25-9cca-ba2866a2db7c", "ExtendedDictionary", e);
		}
	}

	/**
	 * Name reported for this template; the same string is passed as the template name in every
	 * TemplateNodeException thrown here.
	 */
	@Override
	public String getTemplateName() {
		return "ExtendedDictionary";
	}

	/**
	 * HTML, OPENXML and ODT, the three formats flagged on the document node; getStyleMap also has
	 * cases for PPT and ODP, which are not listed here.
	 */
	@Override
	public DocumentFormat[] getCompatibleFormats() {
		return new DocumentFormat[] {DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT};
	}

	/**
	 * Builds a fixed five-part description joined with carriage returns; the fourth part is empty,
	 * which leaves a blank line before the closing sentence.
	 */
	@Override
	public String getTemplateDescription() {
	String desc = "";

		desc += "Purpose : Glossary of a model's domain." + "\r";
		desc += "Applies to: Dictionaries, Analyst project" + "\r";
		desc += "When: At the beginning of a project." + "\r";
		desc += "" + "\r";
		desc += "Can be used as an independent glossary or embedded in another document. More detailed than the Simple Dictionary.";

		return desc;
	}

	/**
	 * Returns a StyleMap that maps each logical style name used by the nodes, such as Texte,
	 * Soustitre, Policepardfaut or ListeclaireAccent1, to a name in the target format. The case is
	 * chosen from format.toString(): OPENXML, HTML, ODT, PPT and ODP each register the same set of
	 * logical names. Any other text falls to default and returns an empty map. Every entry is
	 * built the same way: logical name, applicability, the flag true, one putMapping for this
	 * format, then register.
	 */
	@Override
	public StyleMap getStyleMap(final DocumentFormat format) {
	StyleMap map = new StyleMap(format);

		switch (format.toString()) {
		// OPENXML keeps most names but uses hyphenated targets for some, such as Sous-titre for
		// Soustitre and Listeclaire-Accent1 for ListeclaireAccent1.
		case "OPENXML":
			// entry is declared in this first case and reused by the later cases, which share the
			// switch block's scope and assign it before use; moving or removing this case means
			// moving the declaration too.
			StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Textedebulles");
			map.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(format, "Policepardfaut");
			map.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(format, "Check");
			map.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(format, "Section7");
			map.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(format, "Section8");
			map.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(format, "Section5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(format, "Section6");
			map.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(format, "Lgende");
			map.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(format, "Section9");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(format, "Titre7");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(format, "Titre6");
			map.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(format, "Emphaseple");
			map.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(format, "Grilledutableau");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(format, "Titre9");
			map.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(format, "IMAGE");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(format, "Titre8");
			map.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(format, "Number");
			map.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(format, "Section3");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(format, "Titre3");
			map.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(format, "Section4");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(format, "Titre2");
			map.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "Listeclaire-Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(format, "Section1");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(format, "Titre5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(format, "Section2");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(format, "Titre4");
			map.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(format, "lev");
			map.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(format, "Tramemoyenne1-Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(format, "Bullet");
			map.register(entry);
			
			// A logical name used as a paragraph style by evalTermName; its target here differs
			// from the logical name by the hyphen.
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Sous-titre");
			map.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(format, "TableauNormal");
			map.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Paragraphedeliste");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(format, "Titre1");
			map.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Normal");
			map.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(format, "Accentuation");
			map.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Sansinterligne");
			map.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Texte");
			map.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "Trameclaire-Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(format, "None");
			map.register(entry);
			
			break;
		// HTML maps every logical name to itself, including the unhyphenated ListeclaireAccent1
		// and Soustitre.
		case "HTML":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Textedebulles");
			map.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(format, "Policepardfaut");
			map.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(format, "Check");
			map.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(format, "Section7");
			map.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(format, "Section8");
			map.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(format, "Section5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(format, "Section6");
			map.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(format, "Lgende");
			map.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(format, "Section9");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(format, "Titre7");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(format, "Titre6");
			map.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(format, "Emphaseple");
			map.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(format, "Grilledutableau");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(format, "Titre9");
			map.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(format, "IMAGE");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(format, "Titre8");
			map.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(format, "Number");
			map.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(format, "Section3");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(format, "Titre3");
			map.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(format, "Section4");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(format, "Titre2");
			map.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "ListeclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(format, "Section1");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(format, "Titre5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(format, "Section2");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(format, "Titre4");
			map.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(format, "lev");
			map.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(format, "Tramemoyenne1Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(format, "Bullet");
			map.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Soustitre");
			map.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(format, "TableauNormal");
			map.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Paragraphedeliste");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(format, "Titre1");
			map.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Normal");
			map.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(format, "Accentuation");
			map.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Sansinterligne");
			map.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Texte");
			map.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "TrameclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(format, "None");
			map.register(entry);
			
			break;
		// ODT renames the most: Titre1 to Titre9 become Heading_20_1 to Heading_20_9, lev becomes
		// Strong_20_Emphasis, Accentuation becomes Emphasis, and both Policepardfaut and None
		// become Standard.
		case "ODT":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			// Textedebulles is sent to Normal for ODT, whereas the other formats keep the name.
			entry.putMapping(format, "Normal");
			map.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(format, "Standard");
			map.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(format, "Check");
			map.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(format, "Section7");
			map.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(format, "Section8");
			map.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(format, "Section5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(format, "Section6");
			map.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(format, "Lgende");
			map.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(format, "Section9");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_7");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_6");
			map.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			// Emphaseple, used by the property list and name runs, maps to EmphasePale in ODT.
			entry.putMapping(format, "EmphasePale");
			map.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(format, "Grilledutableau");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_9");
			map.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(format, "IMAGE");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_8");
			map.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(format, "Number");
			map.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(format, "Section3");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_3");
			map.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(format, "Section4");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_2");
			map.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "ListeclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(format, "Section1");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(format, "Section2");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_4");
			map.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			// lev, the alinea character style of both description note nodes, maps to
			// Strong_20_Emphasis in ODT.
			entry.putMapping(format, "Strong_20_Emphasis");
			map.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(format, "Tramemoyenne1Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(format, "Bullet");
			map.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "SousTitre");
			map.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(format, "TableauNormal");
			map.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "ParagrapheDeListe");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(format, "Heading_20_1");
			map.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Normal");
			map.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(format, "Emphasis");
			map.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "SansInterligne");
			map.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Texte");
			map.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "TrameclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(format, "Standard");
			map.register(entry);
			
			break;
		// PPT and ODP use identity mappings like HTML, although getCompatibleFormats lists neither
		// format.
		case "PPT":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Textedebulles");
			map.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(format, "Policepardfaut");
			map.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(format, "Check");
			map.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(format, "Section7");
			map.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(format, "Section8");
			map.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(format, "Section5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(format, "Section6");
			map.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(format, "Lgende");
			map.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(format, "Section9");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(format, "Titre7");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(format, "Titre6");
			map.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(format, "Emphaseple");
			map.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(format, "Grilledutableau");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(format, "Titre9");
			map.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(format, "IMAGE");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(format, "Titre8");
			map.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(format, "Number");
			map.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(format, "Section3");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(format, "Titre3");
			map.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(format, "Section4");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(format, "Titre2");
			map.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "ListeclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(format, "Section1");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(format, "Titre5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(format, "Section2");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(format, "Titre4");
			map.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(format, "lev");
			map.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(format, "Tramemoyenne1Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(format, "Bullet");
			map.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Soustitre");
			map.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(format, "TableauNormal");
			map.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Paragraphedeliste");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(format, "Titre1");
			map.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Normal");
			map.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(format, "Accentuation");
			map.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Sansinterligne");
			map.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Texte");
			map.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "TrameclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(format, "None");
			map.register(entry);
			
			break;
		case "ODP":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Textedebulles");
			map.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(format, "Policepardfaut");
			map.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(format, "Check");
			map.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(format, "Section7");
			map.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(format, "Section8");
			map.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(format, "Section5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(format, "Section6");
			map.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(format, "Lgende");
			map.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(format, "Section9");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(format, "Titre7");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(format, "Titre6");
			map.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(format, "Emphaseple");
			map.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(format, "Grilledutableau");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(format, "Titre9");
			map.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(format, "IMAGE");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(format, "Titre8");
			map.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(format, "Number");
			map.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(format, "Section3");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(format, "Titre3");
			map.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(format, "Section4");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(format, "Titre2");
			map.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "ListeclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(format, "Section1");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(format, "Titre5");
			map.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(format, "Section2");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(format, "Titre4");
			map.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(format, "lev");
			map.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(format, "Tramemoyenne1Accent1");
			map.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(format, "Bullet");
			map.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Soustitre");
			map.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(format, "TableauNormal");
			map.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Paragraphedeliste");
			map.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(format, "Titre1");
			map.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Normal");
			map.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(format, "Accentuation");
			map.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Sansinterligne");
			map.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(format, "Texte");
			map.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(format, "TrameclaireAccent1");
			map.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(format, "None");
			map.register(entry);
			
			break;
		// Any other format text leaves the map with no entries.
		default:
			break;
		}

		// The map is built anew on each call, so entries registered for one format never leak into
		// another format's map.
		return map;
	}

	/**
	 * Looks up a parameter by its exact name, including spaces as in "TOC Depth"; an unknown name
	 * yields null from the map.
	 */
	public TemplateParameter getParameter(final String key) {
		return this.parameters.get(key);
	}

	/**
	 * Returns a new list in insertion order; adding or removing items in it does not change the
	 * map, though the TemplateParameter objects are the same instances the map holds.
	 */
	public List<TemplateParameter> getParameters() {
		return new ArrayList<TemplateParameter>(this.parameters.values());
	}

	/**
	 * The first entry, "en", is the locale getI18nBundle falls back to when no bundle matches the
	 * generation language; Arrays.asList returns a fixed-size list.
	 */
	@Override
	public List<String> getSupportedLanguages() {
		return Arrays.asList("en", "fr");
	}

	/**
	 * Methode permettant d'initialiser/remplir tous les macros declaré sous macros.py
	 * Pour un usage ulterieur sous Jython
	 */
	private void initMacros() {
		String allMacros;

		try {
			// loadMacros returns null when /macros.py is not on the classpath, and an IOException
			// while reading is swallowed by the catch below together with script errors.
			allMacros = loadMacros();

			if ((allMacros != null) && !allMacros.isEmpty()) {

				// The whole file is evaluated in one call in the Jython engine held by genCtx; a
				// missing or empty file skips evaluation.
				genCtx.getJythonEngine().eval(allMacros);

			}
		} catch (final Exception ex) {
			// Macros are optional: failures are ignored
		}

	}

	/**
	 * Reads the classpath resource /macros.py as UTF-8 text, or returns null when it does not
	 * exist. Lines are rejoined with "\n", so CRLF endings become LF and the result always ends
	 * with a newline: "a\r\nb" comes back as "a\nb\n". An empty file yields an empty string, which
	 * initMacros skips.
	 */
	private String loadMacros() throws IOException {
		InputStream in = this.getClass().getResourceAsStream("/macros.py");

		if (in == null) {
			return null;
		}

		final StringBuilder sb = new StringBuilder();

		// The try-with-resources closes the reader and with it the underlying stream, even when
		// readLine throws.
		try (var reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Evaluates a guard script body in the activation context's Jython engine and reports whether
	 * it returned True. The body is wrapped as the function isActive(genCtx, ctx), so it must be
	 * indented as a function body: guard "    return True" gives "def isActive(genCtx, ctx):\n
	 * return True\nresult = isActive(genCtx, ctx)". Only a Boolean TRUE counts as active, any
	 * other value gives false, and a ScriptException is logged and gives true.
	 */
	private boolean checkJythonGuard( final String guard, final IterationContext ctx) {
	Object res = null;
	final ScriptEngine engine = genCtx.getJythonEngine();

		try {
			// Binds the names the wrapper script uses; genCtx inside the script is taken from
			// ctx.getActivationContext() rather than from the field.
			engine.put("genCtx", ctx.getActivationContext());
			engine.put("ctx", ctx);
			engine.put("result", res);

		final StringBuilder script = new StringBuilder("def isActive(genCtx, ctx):\n");
		script.append(guard);
		script.append("\nresult = isActive(genCtx, ctx)");

			engine.eval(script.toString());
			// result is read back from the engine after the wrapper has assigned it, so it holds
			// the guard's return value.
			res = engine.get("result");

		} catch (final ScriptException e) {
			this.logger.error(e);
			return true;
		}

		return Boolean.TRUE.equals(res);

	}

	/**
	 * Fonction qui retire de la list donnée en argument les éléments taggés avec le Tag nodoc
	 * @param commands
	 */
	private void filterNoDoc(final List<? extends MObject> commands) {

		// Iterates over an array snapshot so that removing from the list inside the loop does not
		// disturb the iteration; removing while iterating a standard list directly would throw
		// ConcurrentModificationException.
		for ( final Object mo : commands.toArray() )
		{
			// Only ModelElement instances can carry the tag, so any other MObject is kept; the tag
			// is looked up by module ModelerModule, metaclass Infrastructure.ModelElement and name
			// nodoc.
			if ((mo instanceof ModelElement) && ((ModelElement)mo).isTagged("ModelerModule","Infrastructure.ModelElement","nodoc"))
			{
				// remove(Object) drops the first equal entry; a tagged element listed twice
				// appears twice in the snapshot and is removed both times, so [A, B, A] with A
				// tagged becomes [B].
				commands.remove(mo);
			}
		}

	}

	/**
	 * Return internationalized string.
	 * 
	 * @param key
	 *            the key to i18nalize
	 * @return the translated key
	 */
	private String getI18nString(final String key) {
		// A null or empty key, as passed for every paragraph and note missing_replacement, returns
		// early without touching the bundle.
		if ((key == null) || key.isEmpty()) {
			return "";
		}

		try {
			// recovers the string
			return resourceBundle.getString(key);

		} catch (final MissingResourceException e) {
			// A key absent from the bundle is returned as is, so the caller gets the node
			// identifier followed by the parameter name instead of an exception.
			return key;
		}
	}

	/**
	 * Loads the messages bundle of this template's package for the generation language. When
	 * getBundle throws MissingResourceException, it falls back to the first supported language. A
	 * failure of the fallback is not caught here; it reaches activate, which wraps it with the
	 * root node identifier.
	 */
	private ResourceBundle getI18nBundle() {
		try {
			return ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage());
		} catch (final MissingResourceException e) {
			// The fallback locale is built from getSupportedLanguages, so reordering that list
			// changes which language is used when the generation language has no bundle.
			return ResourceBundle.getBundle("com.garvato.templates.messages",
					new Locale(this.getSupportedLanguages().get(0)));
		}
	}
}
