/*
 * Publishes a glossary document from Modelio dictionaries and terms by building a fixed tree of
 * document-publisher template nodes in code and running each node's behaviour in call order.
 * activate stores the activation context in genCtx, evaluates optional Jython macros, loads the
 * message bundle and calls produceDocument. produceDocument opens the document node and, for each
 * selected element, runs the dictionary filter, the dictionary finder and the index of terms.
 * Every node method creates its TemplateNode, sets its parameters and derives a sub-context from
 * its caller's iteration context. Navigation methods then drop nodoc elements and call a child per
 * result, while production methods bracket their children between beginProduction and
 * endProduction. Node texts come from getI18nString, which needs the bundle that activate sets and
 * clears, and node types come from the NodeManager prototypes the constructor registers.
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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType;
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
import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The publisher asks this ITemplate for its name, description, formats, style maps, parameters and
 * languages, and calls activate to write the document. Per-run state lives in the fields genCtx
 * and resourceBundle, which every node method reads instead of taking them as arguments. Two
 * activate calls running at once on one instance would share and overwrite these fields.
 */
@SuppressWarnings("all")
public class SimpleDictionary implements ITemplate {
    /**
     * Log service of the document publisher module, fetched once in the constructor. activate
     * writes its start and finish times here, and every node method logs an unexpected exception
     * here before wrapping it in a TemplateNodeException.
     */
    private final ILogService logger;

    /**
     * Activation context of the run in progress, assigned at the start of activate. Every node
     * method reads it to create sub-contexts, call behaviours and raise the production count, and
     * initMacros reads it to reach the Jython engine. It keeps the last run's value after activate
     * returns.
     */
    private IActivationContext genCtx;

    /**
     * User-visible template parameters keyed by their own names. A LinkedHashMap keeps insertion
     * order, so getParameters lists them in the order initParameters adds them.
     */
    private final Map<String, TemplateParameter> parameters;
    /**
     * Message bundle for the current generation language. activate sets it before any node text is
     * looked up and resets it to null in its finally block, so getI18nString can only resolve keys
     * while activate is running.
     */
    private ResourceBundle resourceBundle;

    /**
     * Default Constructor.
     */
    public SimpleDictionary() {
        // The map has to exist before initParameters fills it, which is why it is created before
        // the two init calls.
        this.parameters = new LinkedHashMap<>();

        // Registers the node type prototypes in the shared NodeManager. Each node method later
        // resolves its type by the fully qualified class name of one of these type classes, so
        // registration comes before any activate call on this instance.
        this.initProtoypes();
        this.initParameters();
        // The logger is taken last, from the module singleton, so construction depends on
        // DocumentPublisherModule.getInstance() returning a module whose context provides a log
        // service.
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    private void initParameters() {
    	
        // Document template metadata
        parameters.put("Title",  new TemplateParameter("Title", "Document title", "Document"));
        parameters.put("Subject",  new TemplateParameter("Subject", "Document subject", "Subject"));
        parameters.put("Category",  new TemplateParameter("Category", "Document category", "Category"));
        parameters.put("Status",  new TemplateParameter("Status", "Document status", "Draft"));
        parameters.put("Author",  new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        parameters.put("Version",  new TemplateParameter("Version", "Document version", "1.0"));
        parameters.put("Company",  new TemplateParameter("Company", "Document company", "Garvato"));
        parameters.put("Address",  new TemplateParameter("Address", "Document address", ""));
        parameters.put("Copyright",  new TemplateParameter("Copyright", "Document copyright", ""));
        parameters.put("TOC Depth",  new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Wraps each node type in a new TemplateNode and registers it as a prototype with the
     * NodeManager singleton. The registry is shared, so every new SimpleDictionary registers the
     * same set again. What a repeated registration does is up to NodeManager.
     */
    private void initProtoypes() {
        NodeManager mgr = NodeManager.getInstance();
        // The list covers every type the node methods request: root, document, filter, smart
        // finder, smart and note navigation, extern document navigation, section, paragraph,
        // reference, diagram and extern document. It also includes procedure and node call.
        List<INodeType> prototypes = new ArrayList<>();

        prototypes.add(new FilterType());
        prototypes.add(new ReferenceType());
        prototypes.add(new SmartFinderType());
        prototypes.add(new ProcedureType());
        prototypes.add(new ParagraphType());
        prototypes.add(new NoteNavigationType());
        prototypes.add(new SmartNavigationType());
        prototypes.add(new ExternDocumentType());
        prototypes.add(new DocumentType());
        prototypes.add(new NodeCallType());
        prototypes.add(new ExternDocumentNavigationType());
        prototypes.add(new DiagramType());
        prototypes.add(new SectionType());
        prototypes.add(new RootType());

        for (final INodeType p : prototypes) {
              mgr.registerPrototype(new TemplateNode(p));
        }
        

    }

    /**
     * Entry point of a publication, and the order of its steps matters. genCtx must be set before
     * initMacros and the node methods use it. resourceBundle must be set before the root node asks
     * for its description and release notes. TemplateNodeException from any node passes through
     * unchanged; any other exception is logged and wrapped with the root node id. On success and
     * on failure alike, the bundle cache is cleared and the field reset. titleLevel reaches the
     * nodes only through produceDocument.
     */
    @Override
    public boolean activate(IActivationContext actCtx, List<ModelElement> selection,
    							   int titleLevel) 
    									throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {

    	// Logs the start time. The matching finish log at the end is reached only when no
    	// exception escapes the try block.
    	logger.info("SimpleDictionary activated at " + Calendar.getInstance().getTime());

        genCtx = actCtx;

        // Evaluates /macros.py, when present, in the activation's Jython engine before any node
        // runs, so whatever the script defines exists in that engine for the rest of the run.
        initMacros();

        try {
        	// Resolved on every activation, because the generation language comes from genCtx and
        	// can differ from one run to the next.
        	ResourceBundle rb = getI18nBundle();
        	resourceBundle = rb;
        	{
        		// Root node of the template, created with the same id that the outer catch passes
        		// to TemplateNodeException. Its type is looked up by class name among the
        		// prototypes registered in the constructor.
        		ITemplateNode root = new TemplateNode("3f342eaf-c1b2-4127-b09a-7434e5710eae", "SimpleDictionary", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
        		Parameters params = root.getParameters();

        		// Parameters
        		// Initial values are set at creation
            	params.setStringValue("templateparameters",			"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            	params.setStringValue("baseFile",			"");
            	params.setStringValue("creationDate",			"Fri Feb 29 11:03:18 CET 2008");
            	// The description and release notes come from keys made of the root id plus a
            	// suffix. A key absent from the bundle makes getI18nString return the key text
            	// itself, which is then stored as the parameter value.
            	params.setStringValue("description",			getI18nString("3f342eaf-c1b2-4127-b09a-7434e5710eae.description"));
            	params.setStringValue("modificationDate",			"Tue Sep 25 16:10:33 CEST 2018");
            	params.setStringValue("releaseNotes",			getI18nString("3f342eaf-c1b2-4127-b09a-7434e5710eae.releaseNotes"));
            	params.setStringValue("version",			"1.0.0");
            	// Input and output metaclasses are both ModelElement, matching the
            	// List<ModelElement> selection that activate receives.
            	params.setMetaclassValue("outputType",			ModelElement.class);
            	params.setStringValue("targetFile",			"");
            	params.setMetaclassValue("inputType",			ModelElement.class);
        	}
        	{
            	// Produce Document
            	produceDocument(selection, titleLevel);

        	}
        } catch (TemplateNodeException e) {
        	// Node failures already carry their own node id, so they are rethrown as they are
        	// rather than wrapped a second time with the root id.
        	throw e;
        } catch (Exception e) {
            // Anything else is logged and wrapped with the root node id, so callers see a single
            // exception type. This covers a MissingResourceException from the fallback bundle
            // lookup and a runtime failure in produceDocument's setup.
            logger.error(e);
            throw new TemplateNodeException("3f342eaf-c1b2-4127-b09a-7434e5710eae", "SimpleDictionary", e);
        } finally {
           // Drops cached bundles so the next activation reads the message files again, for
           // example in another generation language. Being in finally, it runs on success and on
           // failure.
           ResourceBundle.clearCache();
           // Nulling the field closes the window in which getI18nString can resolve keys.
           resourceBundle = null;
        }
        logger.info("SimpleDictionary finished at " + Calendar.getInstance().getTime());        
        
        // Reached only when no exception escaped. Failures are reported by exception, and this
        // method never returns false.
        return true;
    }

    /**
     * Document production loop.
     */
    private void produceDocument(List<ModelElement> selection,
    							   int titleLevel) throws TemplateNodeException {
        // Creates the document node, opens it, and runs three children in a fixed order for every
        // selected element: the dictionary filter, the dictionary finder and the index of terms.
        // Each child gets a CallerContext whose parent is the document's iteration context, and
        // each builds its own sub-context from that parent. The document is closed, and the
        // production count raised, only when every child returns normally and endProduction
        // reports true.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Every failure in this try ends up as a TemplateNodeException: node exceptions as they
        // are, others wrapped with the document node id. An empty selection is one such case,
        // since selection.get(0) then throws IndexOutOfBoundsException before any production
        // starts.
        try {
            node = new TemplateNode("29d82fdc-d3e4-4be9-9409-56a77a372801", "Document definition",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
        	Parameters params = node.getParameters();

            // Parameters
        	params.setBooleanValue("DocxCompatible", true);
        	// The document node is marked compatible with DOCX, ODT and HTML output, the same
        	// three formats that getCompatibleFormats returns.
        	params.setBooleanValue("OdtCompatible", true);
        	params.setBooleanValue("HtmlCompatible", true);

            // The document's iteration context takes the first selected element as input, index 0
            // and the selection size as maximum index. For a two-element selection that gives
            // input selection[0], index 0 and max 2.
            iterationContext = new IterationContextImpl(genCtx, node, selection.get(0), 0, selection.size());

            // Stores activate's titleLevel under the name "titleLevel" in the document's iteration
            // context. This is the only place the class uses that argument.
            iterationContext.putIterationVariable("titleLevel", titleLevel);

            // Begin production of the document
            // getting behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // A SkipNodeException from beginProduction, from any child or from endProduction ends
            // the document step quietly. The remaining elements are not processed, and the
            // production count is not raised.
            try {
                behaviorInstance.beginProduction(genCtx, iterationContext);

                // Each selected element becomes the target of its own CallerContext with index i
                // and the selection size, so the children work on element i of n.
                for (int i = 0; i < selection.size(); i++) {
                    target = selection.get(i);

                    CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, selection.size());

                    processFilter(ctx);
                    processFindAllDictionaries(ctx);
                    produceSectionIndexOfTerms(ctx);
                }

                // endProduction's boolean decides whether this node counts as produced; only a
                // true result raises the activation's production count. Every production node in
                // this class follows the same rule.
                if (behaviorInstance.endProduction(genCtx, iterationContext)) {
                   genCtx.incrementProductionCount();
                }
            } catch (SkipNodeException skip) {
               // Do nothing
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("29d82fdc-d3e4-4be9-9409-56a77a372801", "SimpleDictionary", e);
        }
    }

    /**
     * filter loop navigation loop
     * 
     */
    private void processFilter(CallerContext callerCtx) throws TemplateNodeException {
        // Runs a FilterType navigation on the caller's element with Dictionary as both input and
        // output metaclass. It removes nodoc elements and sends each remaining dictionary through
        // forwardToDictionary to get its own section. sort is false, so the order is whatever the
        // navigation returns. sequenceMode is true here and in every other navigation node of this
        // class.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("b7efaca7-70b9-4c2b-ac1c-ff86fd13a3d6", "Filter",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			Dictionary.class);
            params.setMetaclassValue("outputType",			Dictionary.class);
            params.setStringValue("inputStereotype",			"None");
            params.setStringValue("nameFilter",			"");
            params.setMetaclassValue("parentFilterMetaclass",			Element.class);
            params.setStringValue("parentFilterStereotype",			"None");
            params.setStringValue("parentNamePattern",			"");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            // filterNoDoc edits navigatedObjects in place, so the loop below sees only elements
            // without the nodoc tag, and size() counts only those.
            filterNoDoc(navigatedObjects);

            // Indices are positions among the kept results, not among the raw navigation results.
            // With three results of which the second is nodoc, the other two get indices 0 and 1,
            // each with size 2.
            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                forwardToDictionary(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b7efaca7-70b9-4c2b-ac1c-ff86fd13a3d6", "SimpleDictionary", e);
        }
    }

    /**
     * This method and processFoundDictionary both pass their context straight to
     * processDictionary, so dictionaries reached by the filter and dictionaries reached by the
     * finder get identical sections.
     */
    private void forwardToDictionary(CallerContext callerCtx) throws TemplateNodeException {
        // Pass the execution to the next child
        processDictionary(callerCtx);
    }

    /**
     * Find All Dictionaries navigation loop
     * 
     */
    private void processFindAllDictionaries(CallerContext callerCtx) throws TemplateNodeException {
        // Searches from the caller's element for Dictionary elements with a SmartFinderType node.
        // The input is any ModelElement, the stereotype parameters are "None" and results are
        // unsorted. It removes nodoc results and gives each found dictionary a full section
        // through processFoundDictionary. processFilter runs first for the same element, so a
        // dictionary returned by both navigations would get one section from each path.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("2b63f81c-fd49-4d9c-bb4b-f7e76acce904", "Find All Dictionaries",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			ModelElement.class);
            params.setMetaclassValue("outputType",			Dictionary.class);
            params.setStringValue("inputStereotype",			"None");
            params.setStringValue("outputStereotype",			"None");
            params.setStringValue("parentFilterStereotype",			"None");
            params.setMetaclassValue("parentFilterMetaclass",			Element.class);

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            // Same nodoc pruning as in the filter path, applied before the loop so the indices and
            // the count reflect only the kept dictionaries.
            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                processFoundDictionary(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2b63f81c-fd49-4d9c-bb4b-f7e76acce904", "SimpleDictionary", e);
        }
    }

    /**
     * Second route into processDictionary, used for dictionaries found by search. The
     * CallerContext carries the found dictionary as its target.
     */
    private void processFoundDictionary(CallerContext callerCtx) throws TemplateNodeException {
        // Pass the execution to the next child
        processDictionary(callerCtx);
    }

    /**
     * SectionIndexOfTerms node instance
     * 
     */
    private void produceSectionIndexOfTerms(CallerContext callerCtx) throws TemplateNodeException {
        // Produces the index section that follows the dictionary sections for each selected
        // element. It is a numbered, bookmarked section in style "Titre n" that starts on a new
        // page. Inside it come a description paragraph and then one reference line for each term
        // found under the element.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("ac9bc2b6-7a97-4960-b8aa-e9f90547e7f5", "SectionIndexOfTerms",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("sectionStyle",			"Titre n");
            // The heading text and its missing-value replacement are looked up under this node's
            // id with the suffixes ".text" and ".missing_replacement". Every section node here
            // sets ignore_missing to true, while every paragraph node sets it to false.
            params.setStringValue("text",			getI18nString("ac9bc2b6-7a97-4960-b8aa-e9f90547e7f5.text"));
            params.setStringValue("missing_replacement",			getI18nString("ac9bc2b6-7a97-4960-b8aa-e9f90547e7f5.missing_replacement"));
            params.setBooleanValue("startOnNewPage", true);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode",			"NOICON");
            params.setStringValue("iconModule",			"");
            params.setBooleanValue("bookmark", true);

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            // The sub-context is created from the caller's CallerContext, so the section's input
            // is the selected element that the document loop handed in.
            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            // Process its child nodes
            CallerContext sectionCtx = new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // -----------------------
            // Descendant node calls
            // -----------------------
            produceDescription(sectionCtx);
            // Both children share sectionCtx, whose parent is this section's iteration context and
            // whose target, index and max index copy that context's input, index and max index.
            // The description paragraph is therefore written before the term list, inside the
            // section.
            processFindAllTerms(sectionCtx);

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("ac9bc2b6-7a97-4960-b8aa-e9f90547e7f5", "SimpleDictionary", e);
        }
    }

    /**
     * Description node instance
     * 
     */
    private void produceDescription(CallerContext callerCtx) throws TemplateNodeException {
        // Writes one paragraph in style "Texte" with character style "Policepardfaut", using the
        // text stored under this node's id. It has no children, so only beginProduction and
        // endProduction run.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("a94858c8-6ccd-454c-b75e-f7f842424c52", "Description",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Texte");
            params.setStringValue("text",			getI18nString("a94858c8-6ccd-454c-b75e-f7f842424c52.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            // The missing-value replacement is requested with an empty key, which getI18nString
            // answers with an empty string without consulting the bundle. The other paragraph
            // nodes do the same.
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("a94858c8-6ccd-454c-b75e-f7f842424c52", "SimpleDictionary", e);
        }
    }

    /**
     * Find All Terms navigation loop
     * 
     */
    private void processFindAllTerms(CallerContext callerCtx) throws TemplateNodeException {
        // Finds Term elements under the caller's element whose parent filter metaclass is
        // Dictionary, and writes one reference paragraph for each term not tagged nodoc. This is
        // the only navigation in the class with sort set to true.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("3d96099e-ffc0-4d53-b84e-1c4adff59558", "Find All Terms",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", true);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			ModelElement.class);
            params.setMetaclassValue("outputType",			Term.class);
            params.setStringValue("inputStereotype",			"None");
            params.setStringValue("outputStereotype",			"None");
            params.setStringValue("parentFilterStereotype",			"None");
            params.setMetaclassValue("parentFilterMetaclass",			Dictionary.class);

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                // Each term's CallerContext carries the term as target, and the reference inside
                // produceTermReference inherits it through the paragraph's context.
                produceTermReference(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3d96099e-ffc0-4d53-b84e-1c4adff59558", "SimpleDictionary", e);
        }
    }

    /**
     * TermReference node instance
     * 
     */
    private void produceTermReference(CallerContext callerCtx) throws TemplateNodeException {
        // Writes one paragraph in style "Sansinterligne" for a term and places the reference from
        // produceReference inside it, between the paragraph's beginProduction and endProduction.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("6c111f4d-9f8f-4da3-917f-0450a6d72749", "TermReference",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Sansinterligne");
            params.setStringValue("text",			getI18nString("6c111f4d-9f8f-4da3-917f-0450a6d72749.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            // Process its child nodes
            CallerContext paragraphCtx = new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // -----------------------
            // Descendant node calls
            // -----------------------
            produceReference(paragraphCtx);

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("6c111f4d-9f8f-4da3-917f-0450a6d72749", "SimpleDictionary", e);
        }
    }

    /**
     * Reference node instance
     * 
     */
    private void produceReference(CallerContext callerCtx) throws TemplateNodeException {
        // Emits a ReferenceType node whose "reference" parameter is the id of the NameOfTerm node
        // built in produceNameOfTerm. That node is the only paragraph here with bookmark set to
        // true. The two ids have to change together to keep this link.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("dbe299b6-d74c-47e8-8abf-81816da1e958", "",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("text",			getI18nString("dbe299b6-d74c-47e8-8abf-81816da1e958.text"));
            // The string must match, character for character, the id passed to TemplateNode in
            // produceNameOfTerm.
            params.setStringValue("reference",			"41505a69-4768-4a93-8e6e-a2e6ca799b85");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("dbe299b6-d74c-47e8-8abf-81816da1e958", "SimpleDictionary", e);
        }
    }

    /**
     * Dictionary alias
     * 
     */
    private void processDictionary(CallerContext callerCtx) throws TemplateNodeException {
        // The single path from both dictionary navigations to produceDictionarySection. Node
        // exceptions pass through. Anything else is logged and wrapped with an id that no
        // TemplateNode in this class uses, so such an error names this step rather than a node.
        try {
            produceDictionarySection(callerCtx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ec7a24ef-017a-48c7-a3a2-d3bc487cc5fc", "SimpleDictionary", e);
        }
    }

    /**
     * SectionNameOfDictionary node instance
     * 
     */
    private void produceDictionarySection(CallerContext callerCtx) throws TemplateNodeException {
        // Opens one section per dictionary, in style "Titre n", numbered, bookmarked and on a new
        // page. It fills the section with two subsections in style "Titre n+1": the dictionary
        // description first and then its terms. The heading text comes from this node's ".text"
        // key, with the dictionary as the sub-context's input.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("c5b17f91-2e99-4c71-a035-b7d42a4ac95b", "SectionNameOfDictionary",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("sectionStyle",			"Titre n");
            params.setStringValue("text",			getI18nString("c5b17f91-2e99-4c71-a035-b7d42a4ac95b.text"));
            params.setStringValue("missing_replacement",			getI18nString("c5b17f91-2e99-4c71-a035-b7d42a4ac95b.missing_replacement"));
            params.setBooleanValue("startOnNewPage", true);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode",			"NOICON");
            params.setStringValue("iconModule",			"");
            params.setBooleanValue("bookmark", true);

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            // Process its child nodes
            CallerContext sectionCtx = new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // -----------------------
            // Descendant node calls
            // -----------------------
            produceDictionaryDescriptionSection(sectionCtx);
            // Both subsections receive the same sectionCtx, derived from this section's iteration
            // context, and run in this order.
            produceDictionaryTermsSection(sectionCtx);

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("c5b17f91-2e99-4c71-a035-b7d42a4ac95b", "SimpleDictionary", e);
        }
    }

    /**
     * SectionDictionaryDescription node instance
     * 
     */
    private void produceDictionaryDescriptionSection(CallerContext callerCtx) throws TemplateNodeException {
        // Subsection holding the dictionary's own description paragraph, then each of its
        // "description" notes, then each of its dictionary_diagram diagrams with that diagram's
        // notes. Unlike the parent section it does not start a new page.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("b49b3c94-3a16-4754-bbcc-081f9b9accc1", "SectionDictionaryDescription",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("sectionStyle",			"Titre n+1");
            params.setStringValue("text",			getI18nString("b49b3c94-3a16-4754-bbcc-081f9b9accc1.text"));
            params.setStringValue("missing_replacement",			getI18nString("b49b3c94-3a16-4754-bbcc-081f9b9accc1.missing_replacement"));
            params.setBooleanValue("startOnNewPage", false);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode",			"NOICON");
            params.setStringValue("iconModule",			"");
            params.setBooleanValue("bookmark", true);

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            // Process its child nodes
            CallerContext sectionCtx = new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // -----------------------
            // Descendant node calls
            // -----------------------
            produceDictionaryDescriptionParagraph(sectionCtx);
            // The children run in this order against the same sectionCtx, so in the output the
            // description text comes before the notes and the notes before the diagrams.
            processDescriptionNote(sectionCtx);
            processGetDiagrams(sectionCtx);

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("b49b3c94-3a16-4754-bbcc-081f9b9accc1", "SimpleDictionary", e);
        }
    }

    /**
     * DictionaryDescription node instance
     * 
     */
    private void produceDictionaryDescriptionParagraph(CallerContext callerCtx) throws TemplateNodeException {
        // Paragraph in style "Texte" whose text comes from this node's id plus ".text", with the
        // dictionary as input. It has no bookmark and no children.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("cf458205-afcf-44c1-819a-609386a0ddd3", "DictionaryDescription",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Texte");
            params.setStringValue("text",			getI18nString("cf458205-afcf-44c1-819a-609386a0ddd3.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("cf458205-afcf-44c1-819a-609386a0ddd3", "SimpleDictionary", e);
        }
    }

    /**
     * DescriptionNote navigation loop
     * 
     */
    private void processDescriptionNote(CallerContext callerCtx) throws TemplateNodeException {
        // A NoteNavigationType node that collects the notes named "description" on the current
        // model element. It writes each note not tagged nodoc through produceDescriptionParagraph,
        // in navigation order.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("5b13e8d1-d51d-4c71-878d-8e13ad65fc06", "DescriptionNote",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			ModelElement.class);
            params.setMetaclassValue("outputType",			Note.class);
            params.setStringValue("noteName",			"description");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceDescriptionParagraph(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5b13e8d1-d51d-4c71-878d-8e13ad65fc06", "SimpleDictionary", e);
        }
    }

    /**
     * DescriptionParagraph node instance
     * 
     */
    private void produceDescriptionParagraph(CallerContext callerCtx) throws TemplateNodeException {
        // One paragraph per note; the note found by processDescriptionNote is this node's input
        // through the CallerContext target. The node has the same name as
        // produceDictionaryDescriptionParagraph's node but its own id, so the two use different
        // text keys and different error ids.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("b28e128d-2c28-4207-ba0a-39ea95c4dff2", "DictionaryDescription",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Texte");
            params.setStringValue("text",			getI18nString("b28e128d-2c28-4207-ba0a-39ea95c4dff2.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("b28e128d-2c28-4207-ba0a-39ea95c4dff2", "SimpleDictionary", e);
        }
    }

    /**
     * Get Diagrams navigation loop
     * 
     */
    private void processGetDiagrams(CallerContext callerCtx) throws TemplateNodeException {
        // Follows the "Product" relation from the dictionary to StaticDiagram elements stereotyped
        // dictionary_diagram and removes nodoc diagrams. For each remaining diagram it writes the
        // image and then the diagram's description notes.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("c35ed294-8db0-4f6c-bddb-e32970ccea8a", "Get Diagrams",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			Dictionary.class);
            params.setMetaclassValue("outputType",			StaticDiagram.class);
            params.setStringValue("inputStereotype",			"None");
            params.setStringValue("relation",			"Product");
            params.setStringValue("outputStereotype",			"dictionary_diagram");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceDiagram(ctx);
                // The note navigation gets a second CallerContext with the same diagram, index and
                // size, so both calls start from identical caller data. The output order is image,
                // its notes, the next image, its notes, and so on.
                processNoteNavigation(new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c35ed294-8db0-4f6c-bddb-e32970ccea8a", "SimpleDictionary", e);
        }
    }

    /**
     * Diagramme node instance
     * 
     */
    private void produceDiagram(CallerContext callerCtx) throws TemplateNodeException {
        // Renders one diagram through a DiagramType node with paragraph style "Normal", a caption
        // from this node's ".caption" key and the resizing policy DOCUMENT.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("7d6cd403-d56f-475b-ac1d-ef31fd8e9160", "Diagramme",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("paragraphStyle",			"Normal");
            params.setStringValue("caption",			getI18nString("7d6cd403-d56f-475b-ac1d-ef31fd8e9160.caption"));
            params.setBooleanValue("hasProduced", false);
            params.setBooleanValue("isMapSpecified", false);
            // The mapping parameter holds a Jython function getMapping(self, elt, diagram). Its
            // own comments say it is used when hyperlinks on the diagram are computed and must
            // return an element or None. This version returns elt unchanged.
            params.setStringValue("mapping",			"# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            params.setStringValue("resizingPolicy",			"DOCUMENT");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("7d6cd403-d56f-475b-ac1d-ef31fd8e9160", "SimpleDictionary", e);
        }
    }

    /**
     * Note Navigation navigation loop
     * 
     */
    private void processNoteNavigation(CallerContext callerCtx) throws TemplateNodeException {
        // Collects the notes named "description" on a diagram, with StaticDiagram as input type,
        // and writes each note not tagged nodoc as a paragraph through produceParagraph.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("6af761ea-5e40-49a8-87fe-c017a2d5b3d9", "Note Navigation",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			StaticDiagram.class);
            params.setMetaclassValue("outputType",			Note.class);
            params.setStringValue("noteName",			"description");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceParagraph(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6af761ea-5e40-49a8-87fe-c017a2d5b3d9", "SimpleDictionary", e);
        }
    }

    /**
     * Paragraph node instance
     * 
     */
    private void produceParagraph(CallerContext callerCtx) throws TemplateNodeException {
        // Paragraph in style "Texte" for one diagram note. Its character style is "None", which
        // every format case in getStyleMap registers as a character style.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("7a7d5b39-bd00-4e44-8e41-827506bc80f9", "Paragraph",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"None");
            params.setStringValue("paragraphStyle",			"Texte");
            params.setStringValue("text",			getI18nString("7a7d5b39-bd00-4e44-8e41-827506bc80f9.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("7a7d5b39-bd00-4e44-8e41-827506bc80f9", "SimpleDictionary", e);
        }
    }

    /**
     * SectionDictionaryTerms node instance
     * 
     */
    private void produceDictionaryTermsSection(CallerContext callerCtx) throws TemplateNodeException {
        // Second subsection of a dictionary, in style "Titre n+1" and without a page break. Its
        // only child lists the dictionary's own terms through processForeachTerm.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("7079d58f-4a7a-4340-80f7-3a5bf98229d7", "SectionDictionaryTerms",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("sectionStyle",			"Titre n+1");
            params.setStringValue("text",			getI18nString("7079d58f-4a7a-4340-80f7-3a5bf98229d7.text"));
            params.setStringValue("missing_replacement",			getI18nString("7079d58f-4a7a-4340-80f7-3a5bf98229d7.missing_replacement"));
            params.setBooleanValue("startOnNewPage", false);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode",			"NOICON");
            params.setStringValue("iconModule",			"");
            params.setBooleanValue("bookmark", true);

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            // Process its child nodes
            CallerContext sectionCtx = new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // -----------------------
            // Descendant node calls
            // -----------------------
            processForeachTerm(sectionCtx);

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("7079d58f-4a7a-4340-80f7-3a5bf98229d7", "SimpleDictionary", e);
        }
    }

    /**
     * Foreach Term navigation loop
     * 
     */
    private void processForeachTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Follows the "OwnedTerm" relation from the dictionary to its Term elements, unsorted. It
        // drops nodoc terms and produces the full entry of each remaining term through
        // processTerm.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("fe8922e2-fa36-4a33-8776-81e88cc7e692", "Foreach Term",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			Dictionary.class);
            params.setMetaclassValue("outputType",			Term.class);
            params.setStringValue("inputStereotype",			"None");
            params.setStringValue("relation",			"OwnedTerm");
            params.setStringValue("outputStereotype",			"None");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                // The index i and the kept-term count go into each term's CallerContext. With five
                // owned terms of which one is tagged nodoc, the four entries get indices 0 to 3
                // and max index 4.
                processTerm(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fe8922e2-fa36-4a33-8776-81e88cc7e692", "SimpleDictionary", e);
        }
    }

    /**
     * Term alias
     * 
     */
    private void processTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Pass the execution to the next child
        processTermContent(callerCtx);
    }

    /**
     * TermContent alias
     * 
     */
    private void processTermContent(CallerContext callerCtx) throws TemplateNodeException {
        // Builds one term entry in a fixed order: name paragraph, definition paragraph,
        // description notes, "term" extern documents, and then term diagrams with their notes. All
        // five steps receive the same callerCtx, so each starts from the term as target. Non-node
        // exceptions are wrapped with an id that belongs to no TemplateNode.
        try {
            produceNameOfTerm(callerCtx);
            produceDefinitionOfTerm(callerCtx);
            processDescriptionNoteOfTerm(callerCtx);
            processTermRichNote(callerCtx);
            processGetTermDiagrams(callerCtx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8a895265-cdba-487e-9640-ea637263d941", "SimpleDictionary", e);
        }
    }

    /**
     * NameOfTerm node instance
     * 
     */
    private void produceNameOfTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Term heading paragraph in style "Soustitre". bookmark is true here and false in every
        // other paragraph node, and produceReference's "reference" parameter names this node's id.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            // The id must stay identical to the string in produceReference, and it is also the
            // prefix of this node's ".text" key.
            node = new TemplateNode("41505a69-4768-4a93-8e6e-a2e6ca799b85", "NameOfTerm",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Soustitre");
            params.setStringValue("text",			getI18nString("41505a69-4768-4a93-8e6e-a2e6ca799b85.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", true);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("41505a69-4768-4a93-8e6e-a2e6ca799b85", "SimpleDictionary", e);
        }
    }

    /**
     * DefinitionOfTerm node instance
     * 
     */
    private void produceDefinitionOfTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Paragraph in style "Paragraphedeliste", written directly after the term's name. Its
        // content is what the ".text" message under this node's id yields for the term.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("90d68a26-3490-40cd-97d4-4a376fbbd206", "DefinitionOfTerm",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Paragraphedeliste");
            params.setStringValue("text",			getI18nString("90d68a26-3490-40cd-97d4-4a376fbbd206.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("90d68a26-3490-40cd-97d4-4a376fbbd206", "SimpleDictionary", e);
        }
    }

    /**
     * DescriptionNoteOfTerm navigation loop
     * 
     */
    private void processDescriptionNoteOfTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Same navigation as processDescriptionNote, collecting notes named "description" from a
        // ModelElement, but applied to the term. It has its own node id and its own paragraph
        // child, produceTermDescription.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("d5895abe-37e3-44c5-bbc8-e2e1fbb56935", "DescriptionNote",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			ModelElement.class);
            params.setMetaclassValue("outputType",			Note.class);
            params.setStringValue("noteName",			"description");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceTermDescription(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d5895abe-37e3-44c5-bbc8-e2e1fbb56935", "SimpleDictionary", e);
        }
    }

    /**
     * TermDescription node instance
     * 
     */
    private void produceTermDescription(CallerContext callerCtx) throws TemplateNodeException {
        // Paragraph in style "Texte" for each description note of a term. The note is the input
        // through the CallerContext built by processDescriptionNoteOfTerm.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("3554734f-e924-4877-b688-61e90b7ce54e", "TermDescription",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"Policepardfaut");
            params.setStringValue("paragraphStyle",			"Texte");
            params.setStringValue("text",			getI18nString("3554734f-e924-4877-b688-61e90b7ce54e.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("3554734f-e924-4877-b688-61e90b7ce54e", "SimpleDictionary", e);
        }
    }

    /**
     * Term RichNote navigation loop
     * 
     */
    private void processTermRichNote(CallerContext callerCtx) throws TemplateNodeException {
        // An ExternDocumentNavigationType node that takes the term as input and returns its extern
        // documents named "term" as Element results. Each result not tagged nodoc is written by
        // produceNoteRiche.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("98e8ecf6-658c-4f44-ba69-efce29605dcf", "Term RichNote",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			Term.class);
            params.setMetaclassValue("outputType",			Element.class);
            params.setStringValue("externDocName",			"term");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceNoteRiche(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("98e8ecf6-658c-4f44-ba69-efce29605dcf", "SimpleDictionary", e);
        }
    }

    /**
     * Note Riche node instance
     * 
     */
    private void produceNoteRiche(CallerContext callerCtx) throws TemplateNodeException {
        // ExternDocumentType production node that produces one extern document of a term. Unlike
        // the other nodes it sets no parameters, so it runs with the parameters the new
        // TemplateNode starts with.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("a7628005-18d0-4967-8601-19029fd7563d", "Note Riche",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), "");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("a7628005-18d0-4967-8601-19029fd7563d", "SimpleDictionary", e);
        }
    }

    /**
     * Get Diagrams navigation loop
     * 
     */
    private void processGetTermDiagrams(CallerContext callerCtx) throws TemplateNodeException {
        // Term-level counterpart of processGetDiagrams. It follows "Product" from the Term to
        // StaticDiagram elements stereotyped dictionary_diagram and, for each diagram, writes the
        // image and then its description notes.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("e83e1cd8-21b4-41ac-8a01-c87b1270ffd1", "Get Diagrams",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			Term.class);
            params.setMetaclassValue("outputType",			StaticDiagram.class);
            params.setStringValue("inputStereotype",			"None");
            params.setStringValue("relation",			"Product");
            params.setStringValue("outputStereotype",			"dictionary_diagram");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceDiagramOfTerm(ctx);
                // As in processGetDiagrams, the note navigation gets its own CallerContext with
                // the same diagram, index and size, and it runs after the image.
                processNoteNavigationOfTerm(new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e83e1cd8-21b4-41ac-8a01-c87b1270ffd1", "SimpleDictionary", e);
        }
    }

    /**
     * Diagramme node instance
     * 
     */
    private void produceDiagramOfTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Diagram image for one of a term's diagrams. It has the same settings as produceDiagram
        // (style "Normal", DOCUMENT resizing and the identity mapping script) but its own id and
        // caption key.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("4963706f-84ba-4e88-b49e-4d701b920b05", "Diagramme",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("paragraphStyle",			"Normal");
            params.setStringValue("caption",			getI18nString("4963706f-84ba-4e88-b49e-4d701b920b05.caption"));
            params.setBooleanValue("hasProduced", false);
            params.setBooleanValue("isMapSpecified", false);
            params.setStringValue("mapping",			"# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            params.setStringValue("resizingPolicy",			"DOCUMENT");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("4963706f-84ba-4e88-b49e-4d701b920b05", "SimpleDictionary", e);
        }
    }

    /**
     * Note Navigation navigation loop
     * 
     */
    private void processNoteNavigationOfTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Writes each description note of a term's diagram through produceParagraphOfTerm. It
        // differs from processNoteNavigation only in its ids and its child.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        // Iteration target
        MObject target = null;

        // Navigation
        List<? extends MObject> navigatedObjects = null;

        try {
            node = new TemplateNode("3348b4c9-883f-4ffe-8e14-1116ad3e177d", "Note Navigation",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType",			StaticDiagram.class);
            params.setMetaclassValue("outputType",			Note.class);
            params.setStringValue("noteName",			"description");

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting navigation behavior
            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // Navigate
            navigatedObjects = navigationBehavior.navigate(genCtx, iterationContext);

            filterNoDoc(navigatedObjects);

            for (int i = 0; i < navigatedObjects.size(); i++) {
                target = navigatedObjects.get(i);

                CallerContext ctx = new CallerContext(genCtx, iterationContext, target, i, navigatedObjects.size());

                produceParagraphOfTerm(ctx);
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3348b4c9-883f-4ffe-8e14-1116ad3e177d", "SimpleDictionary", e);
        }
    }

    /**
     * Paragraph node instance
     * 
     */
    private void produceParagraphOfTerm(CallerContext callerCtx) throws TemplateNodeException {
        // Paragraph in style "Texte" with character style "None" for one note of a term diagram.
        // Its text comes from this node's ".text" key.
        ITemplateNode node = null;

        // Iteration context
        IterationContext iterationContext = null;

        try {
            node = new TemplateNode("5855c90a-df7c-4a58-be24-9c6cae926f49", "Paragraph",
            	 NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
        	Parameters params = node.getParameters();

            // Parameters
            params.setStringValue("characterStyle",			"None");
            params.setStringValue("paragraphStyle",			"Texte");
            params.setStringValue("text",			getI18nString("5855c90a-df7c-4a58-be24-9c6cae926f49.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement",			getI18nString(""));

            // Get iteration context
            IterationContextImpl parentIterationContext = (IterationContextImpl) callerCtx.getParentCtx();

            iterationContext = parentIterationContext.createSubContext(callerCtx, node);

            // Getting production behavior
            IProductionBehavior behaviorInstance = (IProductionBehavior) node.getType().getNodeBehavior(node);

            // Begin production
            behaviorInstance.beginProduction(genCtx, iterationContext);

            new CallerContext(genCtx, iterationContext,
                                                                         iterationContext.getInput(), iterationContext.getIndex(),
                                                                         iterationContext.getMaxIndex());

            // End production
            if (behaviorInstance.endProduction(genCtx, iterationContext)) {
               genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e );
            throw new TemplateNodeException("5855c90a-df7c-4a58-be24-9c6cae926f49", "SimpleDictionary", e);
        }
    }

    /**
     * Returns the same name that every TemplateNodeException in this class carries as its second
     * argument.
     */
    @Override
    public String getTemplateName() {
        return "SimpleDictionary";
    }

    /**
     * Lists HTML, OPENXML and ODT, the same formats the document node declares compatible.
     * getStyleMap also has cases for PPT and ODP, which this list does not include.
     */
    @Override
    public DocumentFormat[] getCompatibleFormats() {
        return new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.OPENXML,
        							  DocumentFormat.ODT};
    }

    /**
     * Builds the template description from fixed English lines ended with carriage returns. It
     * does not use the message bundle, so the text is the same for every generation language.
     */
    @Override
    public String getTemplateDescription() {
    	String singlePublication="";
		singlePublication+="Purpose: Glossary of a model's domain.\r";
		singlePublication+="Applies to: Dictionaries, Analyst project\r";
		singlePublication+="When: At the beginning of a project.\r";
		// A line holding only "\r" separates the usage notes from the final sentence.
		singlePublication+="\r";
		singlePublication+="Can be used as an independent glossary or embedded in another document.";

		
		return singlePublication;
    }

    /**
     * Maps each template style name, such as "Texte", "Titre1" or "Policepardfaut", to a style
     * name of the chosen output format. Each entry also records what the style applies to:
     * paragraph, character, section, list, table, caption or image. The switch compares the string
     * form of docFmt against HTML, OPENXML, ODT, PPT and ODP, and any other value yields a map
     * with no entries. The five cases register the same template names; only the target names
     * differ.
     */
    @Override
    public StyleMap getStyleMap(DocumentFormat docFmt) {
    	StyleMap result = new StyleMap(docFmt);
        switch (docFmt.toString()) {
        // HTML maps every name to the identically spelled style, for example "Soustitre" to
        // "Soustitre".
        case "HTML":
            {
                StyleMapEntry myMapEntry = null;
            	myMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            	myMapEntry.putMapping(docFmt, "Textedebulles");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            	myMapEntry.putMapping(docFmt, "Policepardfaut");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
            	myMapEntry.putMapping(docFmt, "Check");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section7");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section8");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section5");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section6");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            	myMapEntry.putMapping(docFmt, "Lgende");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section9");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre7");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre6");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            	myMapEntry.putMapping(docFmt, "Emphaseple");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            	myMapEntry.putMapping(docFmt, "Grilledutableau");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre9");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            	myMapEntry.putMapping(docFmt, "IMAGE");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre8");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
            	myMapEntry.putMapping(docFmt, "Number");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section3");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre3");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section4");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre2");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            	myMapEntry.putMapping(docFmt, "ListeclaireAccent1");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section1");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre5");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Section2");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre4");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            	myMapEntry.putMapping(docFmt, "lev");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            	myMapEntry.putMapping(docFmt, "Tramemoyenne1Accent1");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            	myMapEntry.putMapping(docFmt, "Bullet");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            	myMapEntry.putMapping(docFmt, "Soustitre");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            	myMapEntry.putMapping(docFmt, "TableauNormal");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            	myMapEntry.putMapping(docFmt, "Paragraphedeliste");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            	myMapEntry.putMapping(docFmt, "Titre1");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            	myMapEntry.putMapping(docFmt, "Normal");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            	myMapEntry.putMapping(docFmt, "Accentuation");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            	myMapEntry.putMapping(docFmt, "Sansinterligne");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            	myMapEntry.putMapping(docFmt, "Texte");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            	myMapEntry.putMapping(docFmt, "TrameclaireAccent1");
            	result.register(myMapEntry);
            	myMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            	myMapEntry.putMapping(docFmt, "None");
            	result.register(myMapEntry);
            }
            break;
        // OPENXML keeps most names unchanged but maps four to hyphenated targets:
        // "ListeclaireAccent1" to "Listeclaire-Accent1", "Tramemoyenne1Accent1" to
        // "Tramemoyenne1-Accent1", "Soustitre" to "Sous-titre" and "TrameclaireAccent1" to
        // "Trameclaire-Accent1".
        case "OPENXML":
        	{
        		StyleMapEntry myMapEntry = null;
        		myMapEntry = new StyleMapEntry("Textedebulles",  Applicability.PARAGRAPH, true);
        		myMapEntry.putMapping(docFmt, "Textedebulles");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Policepardfaut",  Applicability.CHARACTER, true);
        		myMapEntry.putMapping(docFmt, "Policepardfaut");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Check",  Applicability.LIST, true);
        		myMapEntry.putMapping(docFmt, "Check");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section7",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section7");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section8",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section8");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section5",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section5");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section6",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section6");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Lgende",  Applicability.CAPTION, true);
        		myMapEntry.putMapping(docFmt, "Lgende");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section9",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section9");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre7",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre7");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre6",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre6");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Emphaseple",  Applicability.CHARACTER, true);
        		myMapEntry.putMapping(docFmt, "Emphaseple");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Grilledutableau",  Applicability.TABLE, true);
        		myMapEntry.putMapping(docFmt, "Grilledutableau");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre9",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre9");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("IMAGE",  Applicability.IMAGE, true);
        		myMapEntry.putMapping(docFmt, "IMAGE");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre8",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre8");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Number",  Applicability.LIST, true);
        		myMapEntry.putMapping(docFmt, "Number");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section3",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section3");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre3",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre3");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section4",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section4");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre2",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre2");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("ListeclaireAccent1",  Applicability.TABLE, true);
        		// The registered key stays the unhyphenated name used in the other formats; only
        		// the OPENXML target changes.
        		myMapEntry.putMapping(docFmt, "Listeclaire-Accent1");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section1",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section1");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre5",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre5");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Section2",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Section2");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre4",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre4");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("lev",  Applicability.CHARACTER, true);
        		myMapEntry.putMapping(docFmt, "lev");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Tramemoyenne1Accent1",  Applicability.TABLE, true);
        		myMapEntry.putMapping(docFmt, "Tramemoyenne1-Accent1");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Bullet",  Applicability.LIST, true);
        		myMapEntry.putMapping(docFmt, "Bullet");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Soustitre",  Applicability.PARAGRAPH, true);
        		// "Soustitre" is the paragraph style of produceNameOfTerm, so term headings in
        		// OPENXML output use the target "Sous-titre".
        		myMapEntry.putMapping(docFmt, "Sous-titre");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("TableauNormal",  Applicability.TABLE, true);
        		myMapEntry.putMapping(docFmt, "TableauNormal");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Paragraphedeliste",  Applicability.PARAGRAPH, true);
        		myMapEntry.putMapping(docFmt, "Paragraphedeliste");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Titre1",  Applicability.SECTION, true);
        		myMapEntry.putMapping(docFmt, "Titre1");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Normal",  Applicability.PARAGRAPH, true);
        		myMapEntry.putMapping(docFmt, "Normal");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Accentuation",  Applicability.CHARACTER, true);
        		myMapEntry.putMapping(docFmt, "Accentuation");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Sansinterligne",  Applicability.PARAGRAPH, true);
        		myMapEntry.putMapping(docFmt, "Sansinterligne");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("Texte",  Applicability.PARAGRAPH, true);
        		myMapEntry.putMapping(docFmt, "Texte");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("TrameclaireAccent1",  Applicability.TABLE, true);
        		myMapEntry.putMapping(docFmt, "Trameclaire-Accent1");
        		result.register(myMapEntry);
        		myMapEntry = new StyleMapEntry("None",  Applicability.CHARACTER, true);
        		myMapEntry.putMapping(docFmt, "None");
        		result.register(myMapEntry);
        	}
        	break;
        // ODT renames the most entries. Titre1 to Titre9 map to Heading_20_1 to Heading_20_9, and
        // several character and paragraph styles take other target names. The Section1 to
        // Section9, list, table, caption and image entries keep their names.
        case "ODT":
            {
            	StyleMapEntry myMapEntry = null;
	            myMapEntry = new StyleMapEntry("Textedebulles",  Applicability.PARAGRAPH, true);
	            // "Textedebulles" maps to the "Normal" target instead of a style of its own name.
	            myMapEntry.putMapping(docFmt, "Normal");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Policepardfaut",  Applicability.CHARACTER, true);
	            // "Policepardfaut" and "None" both map to "Standard" in ODT. Every paragraph node
	            // in this class uses one of these two as its character style.
	            myMapEntry.putMapping(docFmt, "Standard");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Check",  Applicability.LIST, true);
	            myMapEntry.putMapping(docFmt, "Check");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section7",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section7");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section8",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section8");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section5",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section5");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section6",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section6");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Lgende",  Applicability.CAPTION, true);
	            myMapEntry.putMapping(docFmt, "Lgende");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section9",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section9");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre7",  Applicability.SECTION, true);
	            // Each Titre level keeps its digit in the ODT name; for example, Titre7 becomes
	            // Heading_20_7.
	            myMapEntry.putMapping(docFmt, "Heading_20_7");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre6",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_6");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Emphaseple",  Applicability.CHARACTER, true);
	            // The ODT targets "EmphasePale", "SousTitre", "ParagrapheDeListe" and
	            // "SansInterligne" differ from their template keys in case or spelling.
	            myMapEntry.putMapping(docFmt, "EmphasePale");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Grilledutableau",  Applicability.TABLE, true);
	            myMapEntry.putMapping(docFmt, "Grilledutableau");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre9",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_9");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("IMAGE",  Applicability.IMAGE, true);
	            myMapEntry.putMapping(docFmt, "IMAGE");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre8",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_8");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Number",  Applicability.LIST, true);
	            myMapEntry.putMapping(docFmt, "Number");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section3",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section3");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre3",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_3");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section4",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section4");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre2",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_2");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("ListeclaireAccent1",  Applicability.TABLE, true);
	            myMapEntry.putMapping(docFmt, "ListeclaireAccent1");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section1",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section1");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre5",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_5");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Section2",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Section2");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre4",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_4");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("lev",  Applicability.CHARACTER, true);
	            // "lev" maps to "Strong_20_Emphasis" and "Accentuation" to "Emphasis"; the other
	            // character entries keep their names or map to "Standard".
	            myMapEntry.putMapping(docFmt, "Strong_20_Emphasis");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Tramemoyenne1Accent1",  Applicability.TABLE, true);
	            myMapEntry.putMapping(docFmt, "Tramemoyenne1Accent1");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Bullet",  Applicability.LIST, true);
	            myMapEntry.putMapping(docFmt, "Bullet");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Soustitre",  Applicability.PARAGRAPH, true);
	            myMapEntry.putMapping(docFmt, "SousTitre");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("TableauNormal",  Applicability.TABLE, true);
	            myMapEntry.putMapping(docFmt, "TableauNormal");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Paragraphedeliste",  Applicability.PARAGRAPH, true);
	            myMapEntry.putMapping(docFmt, "ParagrapheDeListe");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Titre1",  Applicability.SECTION, true);
	            myMapEntry.putMapping(docFmt, "Heading_20_1");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Normal",  Applicability.PARAGRAPH, true);
	            myMapEntry.putMapping(docFmt, "Normal");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Accentuation",  Applicability.CHARACTER, true);
	            myMapEntry.putMapping(docFmt, "Emphasis");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Sansinterligne",  Applicability.PARAGRAPH, true);
	            myMapEntry.putMapping(docFmt, "SansInterligne");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("Texte",  Applicability.PARAGRAPH, true);
	            myMapEntry.putMapping(docFmt, "Texte");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("TrameclaireAccent1",  Applicability.TABLE, true);
	            myMapEntry.putMapping(docFmt, "TrameclaireAccent1");
	            result.register(myMapEntry);
	            myMapEntry = new StyleMapEntry("None",  Applicability.CHARACTER, true);
	            myMapEntry.putMapping(docFmt, "Standard");
	            result.register(myMapEntry);
            }
            break;
        // PPT and ODP have cases of their own even though getCompatibleFormats does not list them.
        // Both map every name to itself, as HTML does.
        case "PPT":
        	{
		    	StyleMapEntry myMapEntry = null;
		    	myMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Textedebulles");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "Policepardfaut");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
		    	myMapEntry.putMapping(docFmt, "Check");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section7");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section8");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section5");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section6");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
		    	myMapEntry.putMapping(docFmt, "Lgende");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section9");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre7");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre6");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "Emphaseple");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "Grilledutableau");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre9");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
		    	myMapEntry.putMapping(docFmt, "IMAGE");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre8");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
		    	myMapEntry.putMapping(docFmt, "Number");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section3");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre3");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section4");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre2");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "ListeclaireAccent1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre5");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section2");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre4");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "lev");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "Tramemoyenne1Accent1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
		    	myMapEntry.putMapping(docFmt, "Bullet");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Soustitre");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "TableauNormal");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Paragraphedeliste");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Normal");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "Accentuation");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Sansinterligne");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Texte");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "TrameclaireAccent1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "None");
		    	result.register(myMapEntry);
			}
			break;
        // ODP repeats the PPT identity mapping entry for entry.
        case "ODP":
        	{
		    	StyleMapEntry myMapEntry = null;
		    	myMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Textedebulles");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "Policepardfaut");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
		    	myMapEntry.putMapping(docFmt, "Check");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section7");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section8");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section5");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section6");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
		    	myMapEntry.putMapping(docFmt, "Lgende");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section9");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre7");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre6");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "Emphaseple");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "Grilledutableau");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre9");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
		    	myMapEntry.putMapping(docFmt, "IMAGE");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre8");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
		    	myMapEntry.putMapping(docFmt, "Number");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section3");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre3");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section4");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre2");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "ListeclaireAccent1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre5");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Section2");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre4");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "lev");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "Tramemoyenne1Accent1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
		    	myMapEntry.putMapping(docFmt, "Bullet");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Soustitre");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "TableauNormal");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Paragraphedeliste");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
		    	myMapEntry.putMapping(docFmt, "Titre1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Normal");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "Accentuation");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Sansinterligne");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
		    	myMapEntry.putMapping(docFmt, "Texte");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
		    	myMapEntry.putMapping(docFmt, "TrameclaireAccent1");
		    	result.register(myMapEntry);
		    	myMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
		    	myMapEntry.putMapping(docFmt, "None");
		    	result.register(myMapEntry);
			}
			break;
        // Any other format leaves the map empty apart from the format it was created with.
        default:
        	break;
        }
        // A new StyleMap is built on every call; nothing is kept between calls.
        return result;
    }

    /**
     * Looks up a declared parameter by exact name. An unknown name returns null, and so does
     * "title" in lower case, because keys are case-sensitive.
     */
    @Override
    public TemplateParameter getParameter(String name) {
        return this.parameters.get(name);
    }

    /**
     * Returns a new list of the declared parameters in declaration order, Title first and TOC
     * Depth last. Changing the list leaves the map untouched, but its TemplateParameter objects
     * are the same instances the map holds.
     */
    @Override
    public List<TemplateParameter> getParameters() {
        return new ArrayList<>(this.parameters.values());
    }

    /**
     * English comes first, and getI18nBundle falls back to the element at index 0, so reordering
     * this list changes the fallback locale. Arrays.asList returns a fixed-size list, so callers
     * cannot add or remove entries.
     */
    @Override
    public List<String> getSupportedLanguages() {
        return Arrays.asList("en", "fr");
    }

    /**
     * Runs the optional /macros.py script in the activation's Jython engine. Nothing is evaluated
     * when the resource is absent or empty. A failure while reading or evaluating it is caught
     * here, so activation continues without the macros. The call to genCtx.getJythonEngine() is
     * why activate sets genCtx first.
     */
    private void initMacros() {
   
		try {
			String code = loadMacros();
			if (code != null && !code.isEmpty()) {
				ScriptEngine engine = genCtx.getJythonEngine();
				engine.eval(code);
			}
		} catch (Exception e) {
		}
		
	}

	/**
	 * Reads /macros.py from the root of the class path as UTF-8, one line at a time, and appends
	 * "\n" after each line. Carriage-return line ends therefore become "\n", and non-empty content
	 * always ends with a newline; a file with lines "a" and "b" yields "a\nb\n". It returns null
	 * when the resource does not exist.
	 */
	private String loadMacros() throws IOException {
		InputStream is = getClass().getResourceAsStream("/macros.py");
		if (is != null) {
			StringBuilder sc = new StringBuilder(); 
			
			// try-with-resources closes the reader, and with it the resource stream, whether the
			// loop ends normally or throws.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
			     String line;
			     while ((line = br.readLine()) != null) {
			    	 sc.append(line);
			    	 sc.append('\n');
			     }
			 }
			 // An empty resource gives an empty string here, which initMacros treats like a
			 // missing one.
			 return sc.toString();
		}
		return null;
	}

	/**
	 * Evaluates a guard body as the Jython function isActive(genCtx, ctx) and reports whether it
	 * returned Boolean.TRUE. For the body "    return ctx is not None" the engine evaluates "def
	 * isActive(genCtx, ctx):\n    return ctx is not None\nresult = isActive(genCtx, ctx)", so the
	 * body must be indented as a function body. A result that the engine does not hand back as
	 * Boolean.TRUE gives false. A ScriptException is logged and counts as true.
	 */
	@SuppressWarnings("unused")
	private boolean checkJythonGuard(String jythonCode, IterationContext ctx) {
		ScriptEngine jythonEngine = genCtx.getJythonEngine();
		try {
			// genCtx and ctx are bound as engine variables, and the generated call passes them
			// under the same names. result is reset to null first, so a value left by an earlier
			// evaluation cannot be read as this guard's result.
			jythonEngine.put("genCtx", ctx.getActivationContext());
			jythonEngine.put("ctx", ctx);
			jythonEngine.put("result", null);
			StringBuilder buf = new StringBuilder("def isActive(genCtx, ctx):\n");
			buf.append(jythonCode);
			buf.append("\nresult = isActive(genCtx, ctx)");

			jythonEngine.eval(buf.toString());

			// Boolean.TRUE.equals is false for null as well as for any non-Boolean value.
			return Boolean.TRUE.equals(jythonEngine.get("result"));
		} catch (ScriptException e) {
			logger.error(e);
			return true;
		}

	}

	
	/**
	 * Removes, in place, every ModelElement for which isTagged("ModelerModule",
	 * "Infrastructure.ModelElement", "nodoc") is true; other objects stay. Iterating over a
	 * toArray snapshot lets remove run during the loop without a ConcurrentModificationException.
	 * remove(Object) drops the first equal element, and a duplicate appears twice in the snapshot,
	 * so both copies are removed. Every navigation result passes through here, so each
	 * navigation's result list has to support remove.
	 */
	private void filterNoDoc(List<? extends MObject> objects) {
		for (Object target: objects.toArray()) {
			if ((target instanceof ModelElement)
				&& (((ModelElement)target).isTagged("ModelerModule","Infrastructure.ModelElement","nodoc"))) {
				objects.remove(target);
			}
				
		}		
	}
	
	/**
	 * Looks up node texts in the current bundle. A null or empty key returns an empty string
	 * without touching the bundle. A key absent from the bundle returns the key itself, so a
	 * missing "x.text" entry becomes the literal text "x.text" in the node parameter. It reads
	 * resourceBundle, which is set only while activate runs.
	 */
	private String getI18nString(String key) {
		if (key == null || key.isEmpty())
			return "";
		try {
			return resourceBundle.getString(key);
		}catch(MissingResourceException e) {
			return key;	
		}
	}
	
	private ResourceBundle getI18nBundle() {
		ResourceBundle rb = null;

		try {
			// Loads the "messages" bundle of this class's package for the generation language that
			// genCtx reports.
			rb = ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage());
		} catch (MissingResourceException e) {
			// When the first lookup throws MissingResourceException, the lookup is retried with
			// the first supported language, "en". A failure of this retry is not caught here and
			// reaches activate's generic catch, which wraps it with the root node id.
			rb = ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
		}

		return rb;

	}
	  
    
}
