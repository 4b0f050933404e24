/*
 * Builds a test-analysis document with the Modelio Document Publisher. activate configures a root
 * node and then walks a fixed tree of private node methods; each one creates a TemplateNode, sets
 * its parameters, and then either navigates the model to a list of targets or produces output
 * through beginProduction and endProduction. Navigation methods call their children once per
 * remaining target, each time with a fresh CallerContext. Production methods call their children
 * between their own begin and end calls, with a context that points at the same element. For each
 * input element the tree writes one chapter per test container (description, external documents,
 * diagrams, then its tests, with sub-tests reached recursively) and then an index of the tests
 * found, where each entry links to the bookmarked test name. The genCtx and resourceBundle fields
 * are set by activate and read by the node methods, and the constructor must already have
 * registered the node types those methods look up by class name.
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
import org.modelio.metamodel.analyst.Test;
import org.modelio.metamodel.analyst.TestContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The publisher reads the name, description, compatible formats, style maps, parameters and
 * supported languages through the getters below, and starts a run by calling activate. The node
 * types used during a run are registered when the instance is constructed, so a run depends on
 * construction having completed.
 */
public class Tests implements ITemplate {
    /**
     * Activation context of the run in progress, assigned at the start of activate. Node methods
     * pass it to navigate, beginProduction and endProduction and use it to raise the production
     * count. initMacros reads the Jython engine from it and getI18nBundle reads the generation
     * language from it, so both must run after the assignment.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters, keyed by the same string each TemplateParameter is constructed with.
     * LinkedHashMap keeps insertion order, so getParameters lists Title first and TOC Depth last,
     * in the order initParameters adds them. The map is filled once in the constructor and is only
     * read afterwards.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Obtained from the module context in the constructor. activate logs its start and finish
     * times through it, and every catch block that wraps a non-template exception logs that
     * exception here before rethrowing.
     */
    private final ILogService logger;
    /**
     * Message bundle of the current run. activate loads it before the root node is configured and
     * sets it back to null in its finally block. getI18nString dereferences it for every non-empty
     * key, so text lookups only work while activate is running.
     */
    private ResourceBundle resourceBundle;

    
    /**
     * The three steps run in a fixed order: node prototypes are registered first, then the
     * parameter map is filled, and the final logger field is assigned last. The logger step
     * requires DocumentPublisherModule.getInstance() to return a module whose context exposes a
     * log service. Each new instance registers its own set of prototypes in the shared
     * NodeManager.
     */
    public Tests() {
        // This must happen before any activation, because every node method resolves its type
        // through NodeManager.getType by a fully qualified class name, which only finds types
        // registered here.
        initProtoypes();
        initParameters();
        // A final field can only be assigned once, so the log service is fixed for the life of the
        // instance even when activate is called several times.
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }
    
    /**
     * Declares the ten parameters the publisher shows for this template, each built from a name, a
     * description and a default value. Because the map key repeats the name,
     * getParameter("Version") returns the entry whose default is "1.0". Every default is held as a
     * string, including the numeric table-of-contents depth.
     */
    private void initParameters() {
        parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
        parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
        parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
        parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
        parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
        parameters.put("Company", new TemplateParameter("Company", "Document company", "Example Company"));
        parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
        parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
        // The key contains a space, so callers must pass exactly "TOC Depth" to getParameter. Its
        // default "3" is text; any numeric use must parse it.
        parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    
    /**
     * Wraps each node type in a TemplateNode prototype and registers it with the NodeManager
     * singleton. Each class name passed to NodeManager.getType in the node methods below names one
     * of the types in this list. Removing a type from the list would leave the matching lookups
     * without a registered prototype.
     */
    private void initProtoypes() {
        // Shared singleton: prototypes registered here are visible to every later getType call in
        // this class, whichever method makes it.
        NodeManager nm = NodeManager.getInstance();
        List<INodeType> nodeTypes = new ArrayList<>();
        nodeTypes.add(new FilterType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new ExternDocumentType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new DocumentType());
        nodeTypes.add(new AnalystPropertyTableType());
        nodeTypes.add(new CharacterType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new ExternDocumentNavigationType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new RootType());
        nodeTypes.add(new NoteProductionType());
        // Exactly one prototype is registered per listed type. The list order only decides the
        // order of registration and has no effect on which type a lookup returns.
        for (INodeType nt : nodeTypes) {
            // The prototype is built from the type object alone, with no id or name. The concrete
            // nodes in the node methods are created separately, with their own ids and names, and
            // refer to the type fetched back by class name.
            TemplateNode prototype = new TemplateNode(nt);
            nm.registerPrototype(prototype);
        }
    }
    
    /**
     * Runs one generation. It stores the context, evaluates the optional macros, loads the bundle,
     * configures the root node and hands the whole element list to the document node. It returns
     * true when every step completes and throws otherwise, so it never returns false. titleLevel
     * is passed down unchanged and stored as an iteration variable on the document node's context.
     */
    @Override
    public boolean activate(IActivationContext ctx, List<ModelElement> elementsToDocument, int titleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
        // The start time is logged before anything can fail, so a failed run leaves this entry
        // without the matching finish entry.
        logger.info("Tests activated at " + Calendar.getInstance().getTime());
        // Must come first. initMacros asks genCtx for the Jython engine and getI18nBundle asks it
        // for the generation language; both would dereference a null or stale context if the
        // assignment moved below them.
        genCtx = ctx;
        // Placed outside the try block because it catches every Exception itself. A missing,
        // unreadable or failing macros script therefore never stops the activation or reaches the
        // catch branches below.
        initMacros();
        try {
            // Loaded before the root node is configured, because the description and releaseNotes
            // values below come from getI18nString, and that method reads this field.
            resourceBundle = getI18nBundle();
            // initialises the root node and its parameters
            ITemplateNode root = new TemplateNode("81bf3699-83b6-48d0-ba5a-c7b12fa329b3", "Tests", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
            // This local variable shadows the parameters field. The setters below write to the
            // root node's own Parameters object; the template parameter map built by
            // initParameters is left untouched.
            Parameters parameters = root.getParameters();
            // Stored as a fixed, opaque serialized literal. It is not rebuilt from the parameters
            // map at run time, so editing initParameters does not change the value written here.
            parameters.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            // baseFile and targetFile are both set to empty strings on the root node.
            parameters.setStringValue("baseFile", "");
            // The creation and modification dates are fixed literal strings. They do not reflect
            // the time of the run, which is logged separately.
            parameters.setStringValue("creationDate", "Mon Apr 11 12:42:56 CEST 2016");
            // The key is the root node id followed by ".description". If the bundle has no such
            // key, getI18nString returns the key string itself, and that string becomes the
            // description.
            parameters.setStringValue("description", getI18nString("81bf3699-83b6-48d0-ba5a-c7b12fa329b3.description"));
            parameters.setStringValue("modificationDate", "Tue Oct 02 14:04:28 CEST 2018");
            // Same lookup rule as the description, using the ".releaseNotes" suffix.
            parameters.setStringValue("releaseNotes", getI18nString("81bf3699-83b6-48d0-ba5a-c7b12fa329b3.releaseNotes"));
            parameters.setStringValue("version", "1.0.0");
            // The root's input and output types are both ModelElement, matching the
            // List<ModelElement> that activate receives.
            parameters.setMetaclassValue("outputType", ModelElement.class);
            parameters.setStringValue("targetFile", "");
            parameters.setMetaclassValue("inputType", ModelElement.class);

            // navigate to the first node
            evalN0(elementsToDocument, titleLevel);
        } catch (TemplateNodeException e) {
            // A TemplateNodeException already carries the id of the node that failed. Passing it
            // through unchanged keeps that id instead of replacing it with the root id.
            throw e;
        } catch (Exception e) {
            // evalN0 turns each Exception it catches into a TemplateNodeException. So this branch
            // only sees failures raised before it, such as a MissingResourceException when even
            // the fallback bundle is absent. The failure is logged and then reported against the
            // root node.
            logger.error(e);
            // The wrapped exception carries the root node id and the template name "Tests", the
            // same name getTemplateName returns.
            throw new TemplateNodeException("81bf3699-83b6-48d0-ba5a-c7b12fa329b3", "Tests", e);
        } finally {
            // Runs after success and after failure alike. Clearing the ResourceBundle cache makes
            // the next activation load the messages again instead of reusing cached bundles.
            // Nulling the field stops a later call from reading the old bundle outside a run.
            ResourceBundle.clearCache();
            resourceBundle = null;
        }
        // Reached only when nothing was thrown, so this entry marks a completed run.
        logger.info("Tests finished at " + Calendar.getInstance().getTime());
		// Every path that reaches this point returns true; a failed run leaves through an
		// exception instead.
		return true;
    }

    /**
     * Produces the document node and drives everything below it. A single iteration context covers
     * the whole list: its input is the first element, its index is 0 and its maximum is the list
     * size. beginProduction runs once; then, for each element, a CallerContext carrying that
     * element, its index and the size is passed to the three children; endProduction runs once at
     * the end. With two input elements, the children run for index 0 and then for index 1, between
     * one begin call and one end call. The list must not be empty: get(0) would throw
     * IndexOutOfBoundsException, which the catch below reports as a TemplateNodeException with
     * this node's id.
     */
    private void evalN0(List<ModelElement> elementsToDocument, int titleLevel) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("17bdac4b-0a06-49b8-9a42-357e851050fd", "Document definition", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
    // The document node is flagged as compatible with DOCX, ODT and HTML output. These flags are
    // set on the node and are separate from the array returned by getCompatibleFormats.
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("DocxCompatible", true);
    parameters.setBooleanValue("OdtCompatible", true);
    parameters.setBooleanValue("HtmlCompatible", true);

    // create an iteration context
    IterationContext iteration = new IterationContextImpl(genCtx, node, elementsToDocument.get(0), 0, elementsToDocument.size());
    // Stored on the document's iteration context, from which every sub-context below is derived
    // through createSubContext.
    iteration.putIterationVariable("titleLevel", titleLevel);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // This inner try exists only to catch SkipNodeException. It covers beginProduction, the whole
    // element loop and endProduction.
    try {
        // beginProduction is called before any child runs, so all child output is produced after
        // the document node has started.
        behavior.beginProduction(genCtx, iteration);
    
    // iterate over the input elements
    for (int index = 0 ; index < elementsToDocument.size() ; index++) {
        // Each element gets its own CallerContext with its position, so for three elements the
        // children see indexes 0, 1 and 2 with a maximum of 3. The parent context of every caller
        // is the single document iteration.
        CallerContext caller = new CallerContext(genCtx, iteration, elementsToDocument.get(index), index, elementsToDocument.size());

        // evaluate the child nodes for the current element
        evalN1(caller);
        // The order is fixed: chapters for elements accepted by the filter come first, then
        // chapters for containers found under the element, then the index section. Reordering
        // these calls reorders the document.
        evalN2(caller);
        // The index section runs once per input element, after both chapter passes for that
        // element.
        evalN3(caller);
        
    }
    // The production count rises only when endProduction reports true; otherwise the node leaves
    // the count unchanged.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();
    } catch (SkipNodeException e) {
        // do nothing.
    }

        } catch (TemplateNodeException e) {
            // Rethrown untouched so that the exception still names the innermost node that failed.
            // Only the first non-template exception gets wrapped, and it takes the id of the
            // method that caught it.
            throw e;
        } catch (Exception e) {
            // The error is logged here, once, before it is wrapped. Enclosing methods see a
            // TemplateNodeException, pass it through, and do not log it again.
            logger.error(e);
            // A SkipNodeException is caught earlier and never gets here. Any other Exception from
            // this node, including a ClassCastException from the behavior cast, is reported with
            // the document node's id.
            throw new TemplateNodeException("17bdac4b-0a06-49b8-9a42-357e851050fd", "Tests", e);
        }
    }

    /**
     * Filter node over the caller's element. Its input and output types are both TestContainer, it
     * keeps navigation order (sort false), and it uses sequence mode. Each target that survives
     * filterNoDoc is passed through evalN4 to the container chapter in evalN5. The cast of the
     * caller's parent context assumes an IterationContextImpl; any other implementation would
     * raise a ClassCastException, reported with this node's id. When navigation yields no targets,
     * or only nodoc-tagged ones, the method produces nothing.
     */
    private void evalN1(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("c9817f66-68c6-4b15-abc6-176ed7039cfa", "Filter", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    // Input and output metaclass are both TestContainer, so any element the filter passes on is
    // handled by the container chapter evalN5.
    parameters.setMetaclassValue("inputType", TestContainer.class);
    parameters.setMetaclassValue("outputType", TestContainer.class);
    // "None" is given as a literal stereotype value, here and in the parent filter parameters
    // below. nameFilter and parentNamePattern are empty strings.
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("nameFilter", "");
    parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
    parameters.setStringValue("parentFilterStereotype", "None");
    parameters.setStringValue("parentNamePattern", "");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    // The sub-context is built from the caller and this node, so navigation starts from the
    // element the caller carries.
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    // Targets are removed in place before the loop. The loop bound, and the maximum index each
    // child sees, therefore count only the kept targets. Example: three targets with one tagged
    // nodoc give indexes 0 and 1 with a maximum of 2.
    filterNoDoc(targets);

    // The loop re-reads targets.size() on each pass, but nothing inside the loop changes the list,
    // so the bound stays fixed once filterNoDoc has run.
    for (int index = 0 ; index < targets.size() ; index++) {
        // Each target gets its own CallerContext whose parent is this filter's iteration, with the
        // target's position and the kept-target count.
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN4(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c9817f66-68c6-4b15-abc6-176ed7039cfa", "Tests", e);
        }
    }

    /**
     * Node-call step. It forwards the same caller unchanged, so the container chapter works on the
     * target the filter produced.
     */
    private void evalN4(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN5(fatherCaller);
    }

    /**
     * Smart finder over the caller's element. Input type is ModelElement, output type is
     * TestContainer, and results are unsorted. Every kept container is passed through evalN6 to
     * the same container chapter that the filter path uses. Elements tagged nodoc are dropped from
     * the results before the loop, so they get no chapter.
     */
    private void evalN2(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("7b0b36e2-9847-41f0-81e4-18699c1d3294", "Find All Test Containers", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", ModelElement.class);
    // The output type restricts what the finder returns to TestContainer, which evalN5's chain
    // expects as its input type (evalN16, evalN17 and evalN23 all declare TestContainer input).
    parameters.setMetaclassValue("outputType", TestContainer.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("outputStereotype", "None");
    parameters.setStringValue("parentFilterStereotype", "None");
    parameters.setMetaclassValue("parentFilterMetaclass", Element.class);

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    // The sub-context is again derived from the caller's parent context, here the document
    // iteration, and from this node.
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    // Same in-place removal of nodoc-tagged targets as in the filter path, done before the loop
    // bound is read.
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN6(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7b0b36e2-9847-41f0-81e4-18699c1d3294", "Tests", e);
        }
    }

    /**
     * Node-call step on the finder path. It forwards the caller unchanged into evalN5, which both
     * the filter path and the finder path reach.
     */
    private void evalN6(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN5(fatherCaller);
    }

    /**
     * Index section, produced once per input element after the container chapters. It is a
     * numbered, bookmarked section that starts on a new page. Inside it come a description
     * paragraph and then the sorted list of tests found from the element. Both children run
     * between this section's begin and end calls and receive a caller pointing at the same
     * element.
     */
    private void evalN3(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("f70888ac-061c-47ec-a475-4b88d06ebf62", "SectionIndexOfTests", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
    Parameters parameters = node.getParameters();
    // Section text and its missing replacement are read from the bundle with keys derived from
    // this node's id. An absent key yields the key string itself.
    parameters.setStringValue("sectionStyle", "Titre n");
    parameters.setStringValue("text", getI18nString("f70888ac-061c-47ec-a475-4b88d06ebf62.text"));
    parameters.setStringValue("missing_replacement", getI18nString("f70888ac-061c-47ec-a475-4b88d06ebf62.missing_replacement"));
    // This section starts on a new page, so the index never shares a page with the preceding
    // chapter.
    parameters.setBooleanValue("startOnNewPage", true);
    // ignore_missing is true here, while the paragraph nodes below mostly set it to false.
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("numbering", true);
    parameters.setStringValue("iconMode", "NOICON");
    parameters.setStringValue("iconModule", "");
    // Sections in this class set bookmark to true. Among paragraph nodes, only the test name in
    // evalN29 does.
    parameters.setBooleanValue("bookmark", true);

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // beginProduction must come before the children so that their output follows the section's
    // start; endProduction comes after them.
    behavior.beginProduction(genCtx, iteration);
    // The caller copies this context's input, index and maximum, so the children work on the
    // element this section was given, with this section's iteration as their parent.
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN7(caller);
    // The test list follows the description paragraph. Swapping the two calls would put the list
    // before its description.
    evalN8(caller);
    
    // endProduction runs after both children have finished; the production count rises only when
    // it reports true.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f70888ac-061c-47ec-a475-4b88d06ebf62", "Tests", e);
        }
    }

    /**
     * Description paragraph of the index section. It uses the "Texte" paragraph style and
     * "Policepardfaut" character style, and takes its text from the bundle. It has no children:
     * production begins and ends straight away.
     */
    private void evalN7(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("d46590d8-2e0b-4469-b514-6cc645b4b316", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("d46590d8-2e0b-4469-b514-6cc645b4b316.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    // getI18nString returns an empty string for an empty key without consulting the bundle, so the
    // missing replacement is always "" here.
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // A leaf node: nothing runs between beginProduction and endProduction.
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // As with every production node here, the count only rises when endProduction reports true.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d46590d8-2e0b-4469-b514-6cc645b4b316", "Tests", e);
        }
    }

    /**
     * Smart finder that collects Test elements from the caller's element for the index. It is the
     * only navigation node in this class with sort set to true, so index entries are sorted, while
     * the chapters follow navigation order. Each kept test becomes one reference paragraph through
     * evalN9.
     */
    private void evalN8(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("6cc2b936-dbb1-444a-a8ae-6419451a001f", "Find All Tests", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
    Parameters parameters = node.getParameters();
    // sort true is specific to this finder; every other navigation node here passes false.
    parameters.setBooleanValue("sort", true);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", ModelElement.class);
    // Output is restricted to Test; containers and other elements do not appear in the index.
    parameters.setMetaclassValue("outputType", Test.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("outputStereotype", "None");
    parameters.setStringValue("parentFilterStereotype", "None");
    parameters.setMetaclassValue("parentFilterMetaclass", Element.class);

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    // nodoc-tagged tests are removed, so they get neither an index entry nor, through the
    // OwnedTest and SubTest paths, a chapter entry.
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN9(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6cc2b936-dbb1-444a-a8ae-6419451a001f", "Tests", e);
        }
    }

    /**
     * One index entry: a paragraph in the "Sansinterligne" style whose content includes a
     * reference node. The reference is produced between this paragraph's begin and end calls, with
     * a caller pointing at the same test.
     */
    private void evalN9(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("f93abee7-649e-4838-8f47-07c6e5ed15bc", "TestReference", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    // "Sansinterligne" is one of the paragraph entries registered in getStyleMap for each format
    // it handles.
    parameters.setStringValue("paragraphStyle", "Sansinterligne");
    parameters.setStringValue("text", getI18nString("f93abee7-649e-4838-8f47-07c6e5ed15bc.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // The paragraph starts before its reference child runs and ends after it, so the reference is
    // produced while this paragraph is open.
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN10(caller);
    
    // Closing the paragraph after the reference child; the count rises only when endProduction
    // reports true.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f93abee7-649e-4838-8f47-07c6e5ed15bc", "Tests", e);
        }
    }

    /**
     * Reference node inside an index entry. Its reference parameter holds the id given to the
     * NameOfTest paragraph in evalN29, the only paragraph node here created with bookmark true.
     * Changing that id on either side breaks the link between an index entry and the test's name.
     * The node's own name is empty.
     */
    private void evalN10(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("4407bea8-fbf4-479d-9a44-757e9c923ba2", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("text", getI18nString("4407bea8-fbf4-479d-9a44-757e9c923ba2.text"));
    // Must equal the id used when the NameOfTest node is created in evalN29.
    parameters.setStringValue("reference", "1ad9979d-b503-401f-b1b7-08df281f1d09");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4407bea8-fbf4-479d-9a44-757e9c923ba2", "Tests", e);
        }
    }

    /**
     * Node-call group shared by the filter path (evalN4) and the finder path (evalN6). It only
     * forwards to the container chapter. Its id appears nowhere except in the exception built when
     * a non-template failure escapes evalN11.
     */
    private void evalN5(CallerContext fatherCaller) throws TemplateNodeException {
        try {
        // next node is a node call
        evalN11(fatherCaller);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // This id names the node-call group, not evalN11's section, so a non-template failure
            // that escaped evalN11 would be reported against the call site.
            throw new TemplateNodeException("03d26bbc-0068-4912-89d0-b0c188bc1a5e", "Tests", e);
        }
    }

    /**
     * Chapter for one test container: a numbered, bookmarked section in the "Titre n" style that
     * starts on a new page. Between its begin and end calls it runs the description subsection
     * (evalN12) and then the tests subsection (evalN13), both with a caller pointing at the
     * container.
     */
    private void evalN11(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("187395ab-6f3b-4948-8107-0381a1474132", "SectionNameOfContainer", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("sectionStyle", "Titre n");
    parameters.setStringValue("text", getI18nString("187395ab-6f3b-4948-8107-0381a1474132.text"));
    parameters.setStringValue("missing_replacement", getI18nString("187395ab-6f3b-4948-8107-0381a1474132.missing_replacement"));
    // The chapter starts on a new page, while its two subsections set startOnNewPage to false and
    // continue on the same page.
    parameters.setBooleanValue("startOnNewPage", true);
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("numbering", true);
    parameters.setStringValue("iconMode", "NOICON");
    parameters.setStringValue("iconModule", "");
    parameters.setBooleanValue("bookmark", true);

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // beginProduction opens the chapter before either subsection is produced.
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN12(caller);
    // The tests subsection follows the description subsection. Each owned test, with its
    // sub-tests, is written inside it.
    evalN13(caller);
    
    // The chapter is closed only after both subsections have returned.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("187395ab-6f3b-4948-8107-0381a1474132", "Tests", e);
        }
    }

    /**
     * Description subsection of a container. It uses the "Titre n+1" style against the chapter's
     * "Titre n", and does not start a new page. Its four children run in order on the container:
     * an introductory paragraph, the container's description note, its external documents named
     * "other", and its test diagrams.
     */
    private void evalN12(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("5d196e69-faff-4cf8-bbaf-f3cba0e65f05", "SectionContainerDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
    Parameters parameters = node.getParameters();
    // Neither "Titre n" nor "Titre n+1" is one of the Titre1 to Titre9 entries registered in
    // getStyleMap; these literal values are what the section node receives.
    parameters.setStringValue("sectionStyle", "Titre n+1");
    parameters.setStringValue("text", getI18nString("5d196e69-faff-4cf8-bbaf-f3cba0e65f05.text"));
    parameters.setStringValue("missing_replacement", getI18nString("5d196e69-faff-4cf8-bbaf-f3cba0e65f05.missing_replacement"));
    // No page break, so the subsection follows the chapter heading directly.
    parameters.setBooleanValue("startOnNewPage", false);
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("numbering", true);
    parameters.setStringValue("iconMode", "NOICON");
    parameters.setStringValue("iconModule", "");
    parameters.setBooleanValue("bookmark", true);

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN14(caller);
    // The description note comes right after the introductory paragraph.
    evalN15(caller);
    // External documents follow the description note.
    evalN16(caller);
    // Diagrams come last in the description subsection.
    evalN17(caller);
    
    // The subsection closes after its four children have run.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5d196e69-faff-4cf8-bbaf-f3cba0e65f05", "Tests", e);
        }
    }

    /**
     * Introductory paragraph of the description subsection. It uses the "Texte" style with text
     * from the bundle and has no children.
     */
    private void evalN14(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("649f7640-8370-4ae7-9262-c66f4f1ef64c", "ContainerDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("649f7640-8370-4ae7-9262-c66f4f1ef64c.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("649f7640-8370-4ae7-9262-c66f4f1ef64c", "Tests", e);
        }
    }

    /**
     * Writes the container's note of type "description" from "ModelerModule", with "Normal"
     * paragraph style and no character style. ignore_missing is true and the missing replacement
     * is empty.
     */
    private void evalN15(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("4066c555-c8ae-427e-84f5-5d538cd1fc5f", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("noteTypeModule", "ModelerModule");
    // Only notes of this type are written; notes with any other type name are not selected by this
    // node.
    parameters.setStringValue("noteTypeName", "description");
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Normal");
    parameters.setStringValue("missing_replacement", getI18nString(""));
    // Unlike the plain paragraphs, this node sets ignore_missing to true.
    parameters.setBooleanValue("ignore_missing", true);
    // alineaMode is "WhenNamed"; the alinea character style "lev" is registered in getStyleMap as
    // a character entry, mapped to "Strong_20_Emphasis" for ODT.
    parameters.setStringValue("alineaMode", "WhenNamed");
    // "lev" must stay registered as a CHARACTER entry in getStyleMap for each output format that
    // is produced.
    parameters.setStringValue("alineaCharacterStyle", "lev");
    parameters.setStringValue("alineParagraphStyle", "Normal");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4066c555-c8ae-427e-84f5-5d538cd1fc5f", "Tests", e);
        }
    }

    /**
     * Navigates from the container to its external documents named "other". Input type is
     * TestContainer, output type is Element, and results are unsorted. Each kept document is
     * produced by evalN18, with a caller carrying that document.
     */
    private void evalN16(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("e9c61273-3900-4fd2-b1e2-cbefdc9c2986", "Get Description RichNote", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", TestContainer.class);
    parameters.setMetaclassValue("outputType", Element.class);
    // Only external documents registered under the name "other" are returned.
    parameters.setStringValue("externDocName", "other");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN18(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e9c61273-3900-4fd2-b1e2-cbefdc9c2986", "Tests", e);
        }
    }

    /**
     * Produces one external document. No parameters are set on this node, so its type's defaults
     * apply. It has no children and begins and ends production at once.
     */
    private void evalN18(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("eb0d0f94-c5ce-4bbe-af3e-a9e84249a39f", "Note Riche", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), "");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    // The sub-context comes from this method's caller, whose element is the external document that
    // evalN16 navigated to.
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // A leaf: the begin call is followed directly by the end call and the conditional count
    // increment.
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("eb0d0f94-c5ce-4bbe-af3e-a9e84249a39f", "Tests", e);
        }
    }

    /**
     * Navigates from the container along the "Product" relation to StaticDiagram elements with the
     * "test_diagram" stereotype. For each kept diagram it runs three children in order: the
     * diagram image, the diagram's description notes, and a closing "CR" paragraph.
     */
    private void evalN17(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("75d62fda-261f-454e-b2e4-41a15f94db3e", "Get test diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", TestContainer.class);
    parameters.setMetaclassValue("outputType", StaticDiagram.class);
    parameters.setStringValue("inputStereotype", "None");
    // "Product" is the relation name passed to the smart navigation; the same value is used for
    // test diagrams in evalN33.
    parameters.setStringValue("relation", "Product");
    // Only diagrams carrying the "test_diagram" stereotype are returned.
    parameters.setStringValue("outputStereotype", "test_diagram");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    // One iteration per kept diagram, with the index and count taken after nodoc filtering.
    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN19(caller);
        // The description notes of the diagram follow its image.
        evalN20(caller);
        // A "CR" paragraph closes each diagram block, after its image and notes.
        evalN21(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("75d62fda-261f-454e-b2e4-41a15f94db3e", "Tests", e);
        }
    }

    /**
     * Draws one diagram, with a caption from the bundle in the "Texte" paragraph style. The
     * mapping script is set but isMapSpecified is false, and hasProduced starts as false.
     * resizingPolicy "DOCUMENT" is passed as a literal. The node has no children.
     */
    private void evalN19(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("b02bb035-8022-4269-bb56-9d8895453cbf", "Test diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("caption", getI18nString("b02bb035-8022-4269-bb56-9d8895453cbf.caption"));
    parameters.setBooleanValue("hasProduced", false);
    // isMapSpecified is false although a mapping script is provided below.
    parameters.setBooleanValue("isMapSpecified", false);
    // The script defines getMapping(self, elt, diagram) and returns elt unchanged, so each diagram
    // element maps to itself. Its lines end with \r\n and the body is indented with a tab.
    parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
    // Passed as the literal "DOCUMENT"; evalN36 uses the same value.
    parameters.setStringValue("resizingPolicy", "DOCUMENT");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b02bb035-8022-4269-bb56-9d8895453cbf", "Tests", e);
        }
    }

    /**
     * Navigates from the diagram to its notes named "description". Input type is ModelElement and
     * output type is Note. Each kept note is written by the paragraph in evalN22.
     */
    private void evalN20(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("3ac563b7-3cab-440e-a20d-23b085359e81", "Get Description Note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", ModelElement.class);
    parameters.setMetaclassValue("outputType", Note.class);
    // Only notes with this name are returned.
    parameters.setStringValue("noteName", "description");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN22(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3ac563b7-3cab-440e-a20d-23b085359e81", "Tests", e);
        }
    }

    /**
     * Paragraph for one diagram note, in the "Texte" style with text from the bundle. The caller
     * points at the note, so the paragraph is produced once per note.
     */
    private void evalN22(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("d5ea3c6e-1cd2-44b3-9d26-ac7eafcc2e46", "Diagram Note Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("d5ea3c6e-1cd2-44b3-9d26-ac7eafcc2e46.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d5ea3c6e-1cd2-44b3-9d26-ac7eafcc2e46", "Tests", e);
        }
    }

    /**
     * Closing paragraph of a diagram block, in the "Normal" paragraph style with character style
     * "None" and text from the bundle. It runs once per diagram, after the image and notes.
     */
    private void evalN21(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("f39d668b-eabc-4343-aa51-ae8183aa4ca5", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Normal");
    // The text is read from the bundle like the other paragraphs; if the key is absent, the key
    // string itself is written.
    parameters.setStringValue("text", getI18nString("f39d668b-eabc-4343-aa51-ae8183aa4ca5.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f39d668b-eabc-4343-aa51-ae8183aa4ca5", "Tests", e);
        }
    }

    /**
     * Tests subsection of a container. It uses the "Titre n+1" style, does not start a new page,
     * and wraps one child that iterates over the container's owned tests.
     */
    private void evalN13(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("d91098b7-884c-4e0d-aa5f-5c44c5f98ed6", "SectionTest", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("sectionStyle", "Titre n+1");
    parameters.setStringValue("text", getI18nString("d91098b7-884c-4e0d-aa5f-5c44c5f98ed6.text"));
    parameters.setStringValue("missing_replacement", getI18nString("d91098b7-884c-4e0d-aa5f-5c44c5f98ed6.missing_replacement"));
    parameters.setBooleanValue("startOnNewPage", false);
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("numbering", true);
    parameters.setStringValue("iconMode", "NOICON");
    parameters.setStringValue("iconModule", "");
    parameters.setBooleanValue("bookmark", true);

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    // The subsection opens before any test is written and closes after the last one.
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN23(caller);
    
    // The count rises only when endProduction reports true, after all owned tests and their
    // sub-tests have been produced.
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d91098b7-884c-4e0d-aa5f-5c44c5f98ed6", "Tests", e);
        }
    }

    /**
     * Navigates from the container along "OwnedTest" to Test elements, unsorted. For each kept
     * test it first writes the test's content (evalN24) and then descends into its sub-tests
     * (evalN25). So a test's own content always comes before the content of its sub-tests.
     */
    private void evalN23(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("1586ad22-d751-488e-9987-075bb52c7413", "Foreach Test", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", TestContainer.class);
    parameters.setMetaclassValue("outputType", Test.class);
    parameters.setStringValue("inputStereotype", "None");
    // "OwnedTest" gives the tests directly held by the container; deeper tests are reached through
    // the SubTest recursion in evalN25.
    parameters.setStringValue("relation", "OwnedTest");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    // Tests are visited in navigation order because sort is false.
    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN24(caller);
        // Sub-tests are processed after the parent test's content, and with the same caller, so
        // the SubTest navigation starts from this test.
        evalN25(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1586ad22-d751-488e-9987-075bb52c7413", "Tests", e);
        }
    }

    /**
     * Node-call step that forwards an owned test to the shared test-content group in evalN26.
     */
    private void evalN24(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN26(fatherCaller);
    }

    /**
     * Navigates along "SubTest" from a test to its sub-tests. For each kept sub-test it writes the
     * sub-test's content (evalN27) and then recurses into that sub-test's own sub-tests (evalN28).
     * Tracing a test A with sub-test B, where B has sub-test C: content of A, then B, then C, then
     * an empty navigation from C ends the recursion. The call depth grows with the nesting depth
     * of sub-tests.
     */
    private void evalN25(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("a6a0036b-8518-453f-890c-d7692bf96e8d", "Foreach Sub Test", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", Test.class);
    parameters.setStringValue("inputStereotype", "None");
    // The relation is "SubTest", with input and output both Test, which is what lets evalN28 feed
    // a sub-test back into this method.
    parameters.setStringValue("relation", "SubTest");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    // Each kept sub-test gets its own CallerContext; the nodoc filter runs first, so a tagged
    // sub-test and everything below it is skipped.
    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN27(caller);
        // The recursion runs after the sub-test's content, which gives the depth-first order shown
        // above.
        evalN28(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a6a0036b-8518-453f-890c-d7692bf96e8d", "Tests", e);
        }
    }

    /**
     * Node-call step that sends a sub-test to the same content group that owned tests use, so both
     * get identical layout.
     */
    private void evalN27(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN26(fatherCaller);
    }

    /**
     * Recursion point. The caller now carries the sub-test, so the next evalN25 call navigates
     * SubTest from that sub-test, one level deeper.
     */
    private void evalN28(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN25(fatherCaller);
    }

    /**
     * Content group for one test, shared by owned tests and sub-tests. It runs six steps in order
     * on the same caller: the bookmarked name, the traceability paragraphs, the definition
     * paragraph, the description note, the test diagrams, and the analyst property table. Its id
     * only appears in the exception built when a non-template failure escapes these steps.
     */
    private void evalN26(CallerContext fatherCaller) throws TemplateNodeException {
        try {
        // next node is a node call
        evalN29(fatherCaller);
        // Traceability paragraphs come directly after the test name and before the definition.
        evalN30(fatherCaller);
        evalN31(fatherCaller);
        evalN32(fatherCaller);
        evalN33(fatherCaller);
        // The analyst property table is the last item of each test's content.
        evalN34(fatherCaller);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // This id belongs to the group, not to any of the six nodes it calls.
            throw new TemplateNodeException("f26899e6-7a40-484f-83e2-f591a6a977d3", "Tests", e);
        }
    }

    /**
     * Name paragraph of a test, in the "Soustitre" style with text from the bundle. It is the only
     * paragraph node in this class created with bookmark true, and its id is the target of the
     * reference nodes in the index (evalN10).
     */
    private void evalN29(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("1ad9979d-b503-401f-b1b7-08df281f1d09", "NameOfTest", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    parameters.setStringValue("paragraphStyle", "Soustitre");
    parameters.setStringValue("text", getI18nString("1ad9979d-b503-401f-b1b7-08df281f1d09.text"));
    parameters.setBooleanValue("ignore_missing", false);
    // The bookmark is what the index references point to; turning it off would leave those
    // references without their target.
    parameters.setBooleanValue("bookmark", true);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1ad9979d-b503-401f-b1b7-08df281f1d09", "Tests", e);
        }
    }

    /**
     * Node-call step into the traceability group in evalN35, with the caller unchanged.
     */
    private void evalN30(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN35(fatherCaller);
    }

    /**
     * Definition paragraph of a test, in the "Paragraphedeliste" style with text from the bundle
     * and no children.
     */
    private void evalN31(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("e7ac1624-d2b7-42ed-ab9c-6d0b57736e8b", "DefinitionOfTest", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    // "Paragraphedeliste" is mapped to "ParagrapheDeListe" for ODT and kept as is for OPENXML and
    // HTML.
    parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
    parameters.setStringValue("text", getI18nString("e7ac1624-d2b7-42ed-ab9c-6d0b57736e8b.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e7ac1624-d2b7-42ed-ab9c-6d0b57736e8b", "Tests", e);
        }
    }

    /**
     * Writes the test's "description" note from "ModelerModule". It uses the same settings as the
     * container's note in evalN15: "Normal" paragraph style, no character style, ignore_missing
     * true and an empty missing replacement.
     */
    private void evalN32(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("dc6ff405-52a1-40ce-99aa-e5613f2a96de", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("noteTypeModule", "ModelerModule");
    parameters.setStringValue("noteTypeName", "description");
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Normal");
    parameters.setStringValue("missing_replacement", getI18nString(""));
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setStringValue("alineaMode", "WhenNamed");
    parameters.setStringValue("alineaCharacterStyle", "lev");
    parameters.setStringValue("alineParagraphStyle", "Normal");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("dc6ff405-52a1-40ce-99aa-e5613f2a96de", "Tests", e);
        }
    }

    /**
     * Diagrams of a test. This is the same "Product" navigation to "test_diagram" StaticDiagrams
     * as evalN17, but its input type is Test. Each kept diagram gets an image, its description
     * notes and a closing "CR" paragraph, through evalN36, evalN37 and evalN38.
     */
    private void evalN33(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("995630e5-2dc4-4197-a5be-846dac41e0d4", "Get test diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    // Input type Test is the only parameter that differs from the container's diagram navigation
    // in evalN17.
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", StaticDiagram.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "Product");
    parameters.setStringValue("outputStereotype", "test_diagram");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    // One diagram block per kept diagram, in navigation order.
    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN36(caller);
        evalN37(caller);
        evalN38(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("995630e5-2dc4-4197-a5be-846dac41e0d4", "Tests", e);
        }
    }

    /**
     * Draws a test diagram, with settings identical to evalN19: "Texte" style, caption from the
     * bundle, a mapping script that returns each element unchanged, and isMapSpecified false.
     */
    private void evalN36(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("7bd2f511-6c67-4850-bc5e-86da37805d26", "Test diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("caption", getI18nString("7bd2f511-6c67-4850-bc5e-86da37805d26.caption"));
    parameters.setBooleanValue("hasProduced", false);
    parameters.setBooleanValue("isMapSpecified", false);
    parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
    parameters.setStringValue("resizingPolicy", "DOCUMENT");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7bd2f511-6c67-4850-bc5e-86da37805d26", "Tests", e);
        }
    }

    /**
     * Navigates from a test diagram to its notes named "description". Each kept note is written by
     * the paragraph in evalN39.
     */
    private void evalN37(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("cd4e48d9-0017-46f7-a14f-fd5d3946f0ab", "Get Description Note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", ModelElement.class);
    parameters.setMetaclassValue("outputType", Note.class);
    parameters.setStringValue("noteName", "description");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN39(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cd4e48d9-0017-46f7-a14f-fd5d3946f0ab", "Tests", e);
        }
    }

    /**
     * Paragraph for one note of a test diagram, in the "Texte" style with text from the bundle.
     */
    private void evalN39(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("89a49b31-1714-45a8-87f4-27f0588cea83", "Diagram Note Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Policepardfaut");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("89a49b31-1714-45a8-87f4-27f0588cea83.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("89a49b31-1714-45a8-87f4-27f0588cea83", "Tests", e);
        }
    }

    /**
     * Closing "CR" paragraph of a test diagram block, in the "Normal" style with text from the
     * bundle.
     */
    private void evalN38(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("b95e38cb-2439-402b-a031-57fa6d73664d", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Normal");
    parameters.setStringValue("text", getI18nString("b95e38cb-2439-402b-a031-57fa6d73664d.text"));
    parameters.setBooleanValue("ignore_missing", false);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b95e38cb-2439-402b-a031-57fa6d73664d", "Tests", e);
        }
    }

    /**
     * Node-call step into the property-table group in evalN40, with the caller unchanged.
     */
    private void evalN34(CallerContext fatherCaller) throws TemplateNodeException {
        // next node is a node call
        evalN40(fatherCaller);
    }

    /**
     * Node-call group around the analyst property table. Its id only appears in the exception
     * built when a non-template failure escapes evalN41.
     */
    private void evalN40(CallerContext fatherCaller) throws TemplateNodeException {
        try {
        // next node is a node call
        evalN41(fatherCaller);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Reported against the group's id, not against the table node's id.
            throw new TemplateNodeException("8d86eef0-827c-465d-818e-0d184a90a788", "Tests", e);
        }
    }

    /**
     * Analyst property table for the current test. It has a caption from the bundle, a centered
     * header, left table alignment and the "TrameclaireAccent1" table style. content is set to
     * "CURRENT". The node has no children.
     */
    private void evalN41(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("63f25359-94e7-4533-9ccd-7216fea73239", "Analyst Property Table", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("caption", getI18nString("63f25359-94e7-4533-9ccd-7216fea73239.caption"));
    parameters.setStringValue("headerAlignment", "CENTER");
    parameters.setStringValue("tableAlignment", "LEFT");
    // "TrameclaireAccent1" is registered in getStyleMap as a TABLE entry; for OPENXML it maps to
    // "Trameclaire-Accent1".
    parameters.setStringValue("tableStyle", "TrameclaireAccent1");
    // content is the literal "CURRENT"; the node's caller carries the test whose content is being
    // written.
    parameters.setStringValue("content", "CURRENT");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("63f25359-94e7-4533-9ccd-7216fea73239", "Tests", e);
        }
    }

    /**
     * Traceability group of a test. It runs five labelled paragraphs in a fixed order: part of,
     * derives from, satisfied by, verified by, refines. Each paragraph contains a navigation to
     * dependencies of one stereotype, which lists the elements at the far end. Its id only appears
     * in the exception built when a non-template failure escapes these five calls.
     */
    private void evalN35(CallerContext fatherCaller) throws TemplateNodeException {
        try {
        // next node is a node call
        evalN42(fatherCaller);
        // "derives from" follows "part of"; the order of these calls is the order the labels
        // appear in.
        evalN43(fatherCaller);
        evalN44(fatherCaller);
        evalN45(fatherCaller);
        // "refines" is the last traceability paragraph.
        evalN46(fatherCaller);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e30c9a40-f453-4cbd-b498-1814b4ba4884", "Tests", e);
        }
    }

    /**
     * "part of" paragraph, in the "Texte" style with text from the bundle and ignore_missing true.
     * Between its begin and end calls it runs the navigation to "part" dependencies, so the listed
     * elements are produced while this paragraph is open.
     */
    private void evalN42(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("d14afc31-24a2-4379-9ae0-a495d5427bd0", "part of", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("d14afc31-24a2-4379-9ae0-a495d5427bd0.text"));
    // Each of the five traceability paragraphs sets ignore_missing to true, unlike the other
    // paragraphs in the test content.
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN47(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d14afc31-24a2-4379-9ae0-a495d5427bd0", "Tests", e);
        }
    }

    /**
     * Navigates from the test along "DependsOnDependency" to Dependency elements with the "part"
     * stereotype. For each kept dependency it creates a comma-separated list node (evalN48), so
     * each dependency gets its own list.
     */
    private void evalN47(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("4c0253a3-2509-4b63-b119-a99a8137c6e6", "DependsOnDependency - part", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", Dependency.class);
    parameters.setStringValue("inputStereotype", "None");
    // The "part", "derive" and "refine" paragraphs use DependsOnDependency here; "satisfy" and
    // "verify" use ImpactedDependency instead.
    parameters.setStringValue("relation", "DependsOnDependency");
    // Only dependencies with the "part" stereotype are kept; the sibling paragraphs differ only in
    // this value and the relation.
    parameters.setStringValue("outputStereotype", "part");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN48(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4c0253a3-2509-4b63-b119-a99a8137c6e6", "Tests", e);
        }
    }

    /**
     * Comma-separated list for one dependency. Its text and its start, end and middle separators
     * come from the bundle, and it uses the "Emphaseple" character style. The list items come from
     * the child navigation in evalN49, which runs between the list's begin and end calls.
     */
    private void evalN48(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("text", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.text"));
    // The separators come from the bundle, so the separator characters are set by the messages
    // file for each language.
    parameters.setStringValue("startSeparator", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.startSeparator"));
    parameters.setStringValue("endSeparator", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.endSeparator"));
    parameters.setStringValue("separator", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.separator"));
    // "Emphaseple" is mapped to "EmphasePale" for ODT and kept unchanged for OPENXML and HTML.
    parameters.setStringValue("characterStyle", "Emphaseple");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN49(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f", "Tests", e);
        }
    }

    /**
     * Navigates from one dependency along "DependsOn" to ModelElement targets. Each kept target
     * becomes one list item through the character node in evalN50.
     */
    private void evalN49(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("b5faf22a-e285-4fa1-a239-4a3855dd9c38", "DependsOn - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Dependency.class);
    parameters.setMetaclassValue("outputType", ModelElement.class);
    parameters.setStringValue("inputStereotype", "None");
    // "DependsOn" goes from the Dependency to the element it points at; the items produced are
    // those elements.
    parameters.setStringValue("relation", "DependsOn");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN50(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b5faf22a-e285-4fa1-a239-4a3855dd9c38", "Tests", e);
        }
    }

    /**
     * One list item, in the "Accentuation" character style, with text from the bundle. The caller
     * points at the target element.
     */
    private void evalN50(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("66f8fc31-9f78-45f3-b997-7a4856308e57", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
    Parameters parameters = node.getParameters();
    // "Accentuation" is mapped to "Emphasis" for ODT.
    parameters.setStringValue("characterStyle", "Accentuation");
    parameters.setStringValue("text", getI18nString("66f8fc31-9f78-45f3-b997-7a4856308e57.text"));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("66f8fc31-9f78-45f3-b997-7a4856308e57", "Tests", e);
        }
    }

    /**
     * "derives from" paragraph. It has the same settings as "part of", and runs the navigation to
     * "derive" dependencies between its begin and end calls.
     */
    private void evalN43(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("8a93f546-d16b-47da-aad5-e93d6f3d45c9", "derives from", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("8a93f546-d16b-47da-aad5-e93d6f3d45c9.text"));
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN51(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8a93f546-d16b-47da-aad5-e93d6f3d45c9", "Tests", e);
        }
    }

    /**
     * DependsOnDependency navigation restricted to the "derive" stereotype. Each kept dependency
     * gets its own list through evalN52.
     */
    private void evalN51(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("4bb4620c-ca58-4bcb-bac7-d72ad0b16d50", "DependsOnDependency - derive", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", Dependency.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "DependsOnDependency");
    // The stereotype is the only setting that differs from the "part" navigation in evalN47.
    parameters.setStringValue("outputStereotype", "derive");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN52(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4bb4620c-ca58-4bcb-bac7-d72ad0b16d50", "Tests", e);
        }
    }

    /**
     * Comma-separated list for one "derive" dependency. It has the same settings as evalN48, with
     * its own bundle keys derived from this node's id.
     */
    private void evalN52(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("84e02b89-af3a-4976-b51f-1b391f279a69", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("text", getI18nString("84e02b89-af3a-4976-b51f-1b391f279a69.text"));
    parameters.setStringValue("startSeparator", getI18nString("84e02b89-af3a-4976-b51f-1b391f279a69.startSeparator"));
    parameters.setStringValue("endSeparator", getI18nString("84e02b89-af3a-4976-b51f-1b391f279a69.endSeparator"));
    parameters.setStringValue("separator", getI18nString("84e02b89-af3a-4976-b51f-1b391f279a69.separator"));
    parameters.setStringValue("characterStyle", "Emphaseple");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN53(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("84e02b89-af3a-4976-b51f-1b391f279a69", "Tests", e);
        }
    }

    /**
     * DependsOn navigation from a "derive" dependency to its target elements; each kept target is
     * written by evalN54.
     */
    private void evalN53(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("2d782939-a9db-4fc2-b6b7-6c2b60ccfc25", "DependsOn - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Dependency.class);
    parameters.setMetaclassValue("outputType", ModelElement.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "DependsOn");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN54(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2d782939-a9db-4fc2-b6b7-6c2b60ccfc25", "Tests", e);
        }
    }

    /**
     * One list item for a "derive" target, in the "Accentuation" character style.
     */
    private void evalN54(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("cbe7e8e5-d146-4e4c-b52d-bbd48b2d9334", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Accentuation");
    parameters.setStringValue("text", getI18nString("cbe7e8e5-d146-4e4c-b52d-bbd48b2d9334.text"));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cbe7e8e5-d146-4e4c-b52d-bbd48b2d9334", "Tests", e);
        }
    }

    /**
     * "satisfied by" paragraph. It runs the navigation to "satisfy" dependencies between its begin
     * and end calls.
     */
    private void evalN44(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("59e45042-7dc5-469e-95d1-daa3b7cc0869", "satisfied by", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("59e45042-7dc5-469e-95d1-daa3b7cc0869.text"));
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN55(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("59e45042-7dc5-469e-95d1-daa3b7cc0869", "Tests", e);
        }
    }

    /**
     * Navigates from the test along "ImpactedDependency" to Dependency elements with the "satisfy"
     * stereotype. Each kept dependency gets a list through evalN56.
     */
    private void evalN55(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("03701e30-f3cd-4505-9d5c-e0bbaea9fbe9", "ImpactedDependency - satisfy", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", Dependency.class);
    parameters.setStringValue("inputStereotype", "None");
    // ImpactedDependency is used here and for "verify", paired with the Impacted relation further
    // down, instead of the DependsOnDependency and DependsOn pair.
    parameters.setStringValue("relation", "ImpactedDependency");
    parameters.setStringValue("outputStereotype", "satisfy");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN56(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("03701e30-f3cd-4505-9d5c-e0bbaea9fbe9", "Tests", e);
        }
    }

    /**
     * Comma-separated list for one "satisfy" dependency, with separators from the bundle and the
     * "Emphaseple" style.
     */
    private void evalN56(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("dc9d60f2-588a-43da-9d79-7fe32adcc718", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("text", getI18nString("dc9d60f2-588a-43da-9d79-7fe32adcc718.text"));
    parameters.setStringValue("startSeparator", getI18nString("dc9d60f2-588a-43da-9d79-7fe32adcc718.startSeparator"));
    parameters.setStringValue("endSeparator", getI18nString("dc9d60f2-588a-43da-9d79-7fe32adcc718.endSeparator"));
    parameters.setStringValue("separator", getI18nString("dc9d60f2-588a-43da-9d79-7fe32adcc718.separator"));
    parameters.setStringValue("characterStyle", "Emphaseple");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN57(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("dc9d60f2-588a-43da-9d79-7fe32adcc718", "Tests", e);
        }
    }

    /**
     * Navigates from a "satisfy" dependency along "Impacted" to ModelElement targets. Each kept
     * target becomes one list item through evalN58.
     */
    private void evalN57(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("edef05a3-22e3-453f-a2ce-69d5600f6c1f", "Impacted - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Dependency.class);
    parameters.setMetaclassValue("outputType", ModelElement.class);
    parameters.setStringValue("inputStereotype", "None");
    // "Impacted" pairs with the ImpactedDependency navigation in evalN55, just as DependsOn pairs
    // with DependsOnDependency.
    parameters.setStringValue("relation", "Impacted");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN58(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("edef05a3-22e3-453f-a2ce-69d5600f6c1f", "Tests", e);
        }
    }

    /**
     * One list item for a "satisfy" target, in the "Accentuation" character style.
     */
    private void evalN58(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("42cd757d-56df-4b00-98ec-4cb3cb9e6934", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Accentuation");
    parameters.setStringValue("text", getI18nString("42cd757d-56df-4b00-98ec-4cb3cb9e6934.text"));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("42cd757d-56df-4b00-98ec-4cb3cb9e6934", "Tests", e);
        }
    }

    /**
     * "verified by" paragraph. It runs the navigation to "verify" dependencies between its begin
     * and end calls.
     */
    private void evalN45(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("fcfbca07-fe4e-4962-909e-4bd49005e0af", "verified by", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("fcfbca07-fe4e-4962-909e-4bd49005e0af.text"));
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN59(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fcfbca07-fe4e-4962-909e-4bd49005e0af", "Tests", e);
        }
    }

    /**
     * ImpactedDependency navigation restricted to the "verify" stereotype. Each kept dependency
     * gets a list through evalN60.
     */
    private void evalN59(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("11dad891-4cbe-4f91-af62-7bccabdcafef", "ImpactedDependency - verify", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", Dependency.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "ImpactedDependency");
    // The stereotype is the only setting that differs from the "satisfy" navigation in evalN55.
    parameters.setStringValue("outputStereotype", "verify");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN60(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11dad891-4cbe-4f91-af62-7bccabdcafef", "Tests", e);
        }
    }

    /**
     * Comma-separated list for one "verify" dependency, configured like the other lists.
     */
    private void evalN60(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("dbc731d6-7a44-4004-b586-d95738146f83", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("text", getI18nString("dbc731d6-7a44-4004-b586-d95738146f83.text"));
    parameters.setStringValue("startSeparator", getI18nString("dbc731d6-7a44-4004-b586-d95738146f83.startSeparator"));
    parameters.setStringValue("endSeparator", getI18nString("dbc731d6-7a44-4004-b586-d95738146f83.endSeparator"));
    parameters.setStringValue("separator", getI18nString("dbc731d6-7a44-4004-b586-d95738146f83.separator"));
    parameters.setStringValue("characterStyle", "Emphaseple");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN61(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("dbc731d6-7a44-4004-b586-d95738146f83", "Tests", e);
        }
    }

    /**
     * Impacted navigation from a "verify" dependency to its elements; each kept element is written
     * by evalN62.
     */
    private void evalN61(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("8c31f566-683d-4598-9b29-1ea4db5bf2dc", "Impacted - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Dependency.class);
    parameters.setMetaclassValue("outputType", ModelElement.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "Impacted");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN62(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8c31f566-683d-4598-9b29-1ea4db5bf2dc", "Tests", e);
        }
    }

    /**
     * One list item for a "verify" target, in the "Accentuation" character style.
     */
    private void evalN62(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("58e30ac9-367c-46fc-8a8e-36204e35c7e6", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Accentuation");
    parameters.setStringValue("text", getI18nString("58e30ac9-367c-46fc-8a8e-36204e35c7e6.text"));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("58e30ac9-367c-46fc-8a8e-36204e35c7e6", "Tests", e);
        }
    }

    /**
     * "refines" paragraph, the last of the traceability group. It runs the navigation to "refine"
     * dependencies between its begin and end calls.
     */
    private void evalN46(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("401c6499-aa71-4416-842f-cc49a047f7a8", "refines", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "None");
    parameters.setStringValue("paragraphStyle", "Texte");
    parameters.setStringValue("text", getI18nString("401c6499-aa71-4416-842f-cc49a047f7a8.text"));
    parameters.setBooleanValue("ignore_missing", true);
    parameters.setBooleanValue("bookmark", false);
    parameters.setStringValue("missing_replacement", getI18nString(""));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN63(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("401c6499-aa71-4416-842f-cc49a047f7a8", "Tests", e);
        }
    }

    /**
     * DependsOnDependency navigation restricted to the "refine" stereotype. Each kept dependency
     * gets a list through evalN64.
     */
    private void evalN63(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("f0362153-fc1a-41b1-9fa9-4fec209a2766", "DependsOnDependency - refine", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Test.class);
    parameters.setMetaclassValue("outputType", Dependency.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "DependsOnDependency");
    // Apart from this stereotype, the settings match the "part" and "derive" navigations.
    parameters.setStringValue("outputStereotype", "refine");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN64(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f0362153-fc1a-41b1-9fa9-4fec209a2766", "Tests", e);
        }
    }

    /**
     * Comma-separated list for one "refine" dependency, with separators from the bundle.
     */
    private void evalN64(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("b9d38eb8-7784-4674-a600-2c542c5e6dab", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("text", getI18nString("b9d38eb8-7784-4674-a600-2c542c5e6dab.text"));
    parameters.setStringValue("startSeparator", getI18nString("b9d38eb8-7784-4674-a600-2c542c5e6dab.startSeparator"));
    parameters.setStringValue("endSeparator", getI18nString("b9d38eb8-7784-4674-a600-2c542c5e6dab.endSeparator"));
    parameters.setStringValue("separator", getI18nString("b9d38eb8-7784-4674-a600-2c542c5e6dab.separator"));
    parameters.setStringValue("characterStyle", "Emphaseple");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    // call the next node in the current caller context (navigation continues)
    evalN65(caller);
    
    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b9d38eb8-7784-4674-a600-2c542c5e6dab", "Tests", e);
        }
    }

    /**
     * DependsOn navigation from a "refine" dependency to its target elements; each kept target is
     * written by evalN66.
     */
    private void evalN65(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("2d008b20-5802-4e19-9df2-83a2d1c05ff7", "DependsOn - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    Parameters parameters = node.getParameters();
    parameters.setBooleanValue("sort", false);
    parameters.setBooleanValue("sequenceMode", true);
    parameters.setMetaclassValue("inputType", Dependency.class);
    parameters.setMetaclassValue("outputType", ModelElement.class);
    parameters.setStringValue("inputStereotype", "None");
    parameters.setStringValue("relation", "DependsOn");
    parameters.setStringValue("outputStereotype", "None");

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

    // compute the navigation and iterate on it
    List<? extends MObject> targets = behavior.navigate(genCtx, iteration);
    filterNoDoc(targets);

    for (int index = 0 ; index < targets.size() ; index++) {
        CallerContext caller = new CallerContext(genCtx, iteration, targets.get(index), index, targets.size());

        // call the next node in the current caller context (navigation continues)
        evalN66(caller);
        
    }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2d008b20-5802-4e19-9df2-83a2d1c05ff7", "Tests", e);
        }
    }

    /**
     * One list item for a "refine" target, in the "Accentuation" character style, with text from
     * the bundle.
     */
    private void evalN66(CallerContext fatherCaller) throws TemplateNodeException {
        try {
                // initialises the node
    ITemplateNode node = new TemplateNode("d23b8a91-ba65-4c56-b009-7c346dbcb58e", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
    Parameters parameters = node.getParameters();
    parameters.setStringValue("characterStyle", "Accentuation");
    parameters.setStringValue("text", getI18nString("d23b8a91-ba65-4c56-b009-7c346dbcb58e.text"));

    // get the previous iteration context and create a new one
    IterationContextImpl parentIteration = (IterationContextImpl) fatherCaller.getParentCtx();
    IterationContext iteration = parentIteration.createSubContext(fatherCaller, node);

    // initialises the node behavior
    IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    behavior.beginProduction(genCtx, iteration);
    CallerContext caller = new CallerContext(genCtx, iteration, iteration.getInput(), iteration.getIndex(), iteration.getMaxIndex());

    if (behavior.endProduction(genCtx, iteration))
        genCtx.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d23b8a91-ba65-4c56-b009-7c346dbcb58e", "Tests", e);
        }
    }

    
    /**
     * The name reported to the publisher; the same string appears as the template name in each
     * TemplateNodeException thrown by this class.
     */
    @Override
    public String getTemplateName() {
        // Kept equal to the literal used in the exceptions and the log messages.
        return "Tests";
    }
    
    /**
     * Lists the output formats this template declares.
     */
    @Override
    public DocumentFormat[] getCompatibleFormats() {
		// Each call returns a new array, so a caller that modifies it does not change what later
		// calls return.
		return new DocumentFormat[] {DocumentFormat.ODT, DocumentFormat.HTML, DocumentFormat.OPENXML};
    }

    /**
     * Builds the description shown for the template, as several lines joined with carriage
     * returns.
     */
    @Override
    public String getTemplateDescription() {
        // Lines are ended with "\r" alone, not "\r\n"; the lone "\r" appended below produces an
        // empty line before the last sentence.
        String description = "Purpose: Test analysis.\r";
        description += "Applies to: Test containers, Analyst project\r";
        description += "When: At the beginning of a project.\r";
        // This bare carriage return is the blank line between the summary lines and the final
        // sentence.
        description += "\r";
        description += "Documents tests with their natures and properties.";
        return description;
    }

    /**
     * Gets the style map for the template for the specified format.
     *
     * @param format the target format
     * @return a style map for this template and the given format
     */
	@Override
	public StyleMap getStyleMap(DocumentFormat format) {
		// The map is created for the requested format, and the entries below are registered into
		// it.
		StyleMap result = new StyleMap(format);
		// Switches on the format's string form. A format whose string matches no case falls
		// through to the return and yields a map with no entries. Each entry links a logical style
		// name, the name the nodes use such as "Texte", to a style name in the target format, with
		// an applicability such as PARAGRAPH, CHARACTER, TABLE, LIST, SECTION, CAPTION or IMAGE.
		switch (format.toString()) {
		// For OPENXML most logical names map to themselves. The exceptions are hyphenated names
		// such as "Listeclaire-Accent1", "Tramemoyenne1-Accent1", "Trameclaire-Accent1" and
		// "Sous-titre".
		case "OPENXML":
			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Textedebulles");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(format, "Policepardfaut");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(format, "Check");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(format, "Section7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(format, "Section8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(format, "Section5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(format, "Section6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(format, "Lgende");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(format, "Section9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(format, "Titre7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(format, "Titre6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(format, "Emphaseple");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(format, "Grilledutableau");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(format, "Titre9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(format, "IMAGE");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(format, "Titre8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(format, "Number");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(format, "Section3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(format, "Titre3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(format, "Section4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(format, "Titre2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				// The logical name has no hyphen, but the OPENXML style it maps to does.
				entry.putMapping(format, "Listeclaire-Accent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(format, "Section1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(format, "Titre5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(format, "Section2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(format, "Titre4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(format, "lev");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(format, "Tramemoyenne1-Accent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(format, "Bullet");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				// The "Soustitre" style used by the test-name paragraph maps to "Sous-titre" in
				// OPENXML output.
				entry.putMapping(format, "Sous-titre");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(format, "TableauNormal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Paragraphedeliste");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(format, "Titre1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Normal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(format, "Accentuation");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Sansinterligne");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Texte");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "Trameclaire-Accent1");
				// The analyst property table asks for "TrameclaireAccent1", which resolves here to
				// "Trameclaire-Accent1".
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(format, "None");
				result.register(entry);
			}
			break;
		// For HTML, every logical name maps to the identical name, including the table styles that
		// OPENXML hyphenates.
		case "HTML":
			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Textedebulles");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(format, "Policepardfaut");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(format, "Check");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(format, "Section7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(format, "Section8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(format, "Section5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(format, "Section6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(format, "Lgende");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(format, "Section9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(format, "Titre7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(format, "Titre6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(format, "Emphaseple");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(format, "Grilledutableau");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(format, "Titre9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(format, "IMAGE");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(format, "Titre8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(format, "Number");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(format, "Section3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(format, "Titre3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(format, "Section4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(format, "Titre2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "ListeclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(format, "Section1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(format, "Titre5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(format, "Section2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(format, "Titre4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(format, "lev");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(format, "Tramemoyenne1Accent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(format, "Bullet");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Soustitre");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(format, "TableauNormal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Paragraphedeliste");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(format, "Titre1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Normal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(format, "Accentuation");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Sansinterligne");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Texte");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "TrameclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(format, "None");
				result.register(entry);
			}
			break;
		// For ODT, several names are translated: Titre1 to Titre9 become "Heading_20_1" to
		// "Heading_20_9", "lev" becomes "Strong_20_Emphasis", "Accentuation" becomes "Emphasis",
		// and both "Policepardfaut" and "None" become "Standard".
		case "ODT":
			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				// "Textedebulles" maps to the plain "Normal" paragraph style in ODT.
				entry.putMapping(format, "Normal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				// The default character style maps to "Standard"; the "None" entry below maps to
				// the same ODT style.
				entry.putMapping(format, "Standard");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(format, "Check");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(format, "Section7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(format, "Section8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(format, "Section5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(format, "Section6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(format, "Lgende");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(format, "Section9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				// ODT heading names replace the "Titre" names, with "_20_" standing in the space,
				// so level 7 is "Heading_20_7".
				entry.putMapping(format, "Heading_20_7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				// Used by the comma-separated lists through their "Emphaseple" character style.
				entry.putMapping(format, "EmphasePale");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(format, "Grilledutableau");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(format, "IMAGE");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(format, "Number");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(format, "Section3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(format, "Section4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "ListeclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(format, "Section1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(format, "Section2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				// The alinea character style of the note nodes resolves here for ODT.
				entry.putMapping(format, "Strong_20_Emphasis");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(format, "Tramemoyenne1Accent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(format, "Bullet");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "SousTitre");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(format, "TableauNormal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "ParagrapheDeListe");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(format, "Heading_20_1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Normal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				// The list items written by the character nodes use this entry.
				entry.putMapping(format, "Emphasis");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "SansInterligne");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Texte");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "TrameclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				// Maps "None" to the same ODT style as "Policepardfaut", so a node asking for no
				// character style gets the default one.
				entry.putMapping(format, "Standard");
				result.register(entry);
			}
			break;
		// The PPT case registers the logical names mapped to themselves, like the HTML case.
		case "PPT":
			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Textedebulles");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(format, "Policepardfaut");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(format, "Check");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(format, "Section7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(format, "Section8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(format, "Section5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(format, "Section6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(format, "Lgende");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(format, "Section9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(format, "Titre7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(format, "Titre6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(format, "Emphaseple");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(format, "Grilledutableau");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(format, "Titre9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(format, "IMAGE");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(format, "Titre8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(format, "Number");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(format, "Section3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(format, "Titre3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(format, "Section4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(format, "Titre2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "ListeclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(format, "Section1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(format, "Titre5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(format, "Section2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(format, "Titre4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(format, "lev");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(format, "Tramemoyenne1Accent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(format, "Bullet");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Soustitre");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(format, "TableauNormal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Paragraphedeliste");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(format, "Titre1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Normal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(format, "Accentuation");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Sansinterligne");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Texte");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "TrameclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(format, "None");
				result.register(entry);
			}
			break;
		// The ODP case also maps each logical name to itself.
		case "ODP":
			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Textedebulles");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(format, "Policepardfaut");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(format, "Check");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(format, "Section7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(format, "Section8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(format, "Section5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(format, "Section6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(format, "Lgende");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(format, "Section9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(format, "Titre7");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(format, "Titre6");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(format, "Emphaseple");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(format, "Grilledutableau");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(format, "Titre9");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(format, "IMAGE");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(format, "Titre8");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(format, "Number");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(format, "Section3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(format, "Titre3");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(format, "Section4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(format, "Titre2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "ListeclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(format, "Section1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(format, "Titre5");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(format, "Section2");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(format, "Titre4");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(format, "lev");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(format, "Tramemoyenne1Accent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(format, "Bullet");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Soustitre");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(format, "TableauNormal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Paragraphedeliste");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(format, "Titre1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Normal");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(format, "Accentuation");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Sansinterligne");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(format, "Texte");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(format, "TrameclaireAccent1");
				result.register(entry);
			}
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(format, "None");
				result.register(entry);
			}
			break;
		}
		// Returns the map filled by the matching case, or an empty map when no case matched.
		return result;
	}

    @Override
    public TemplateParameter getParameter(String name) {
        // Plain map lookup: an unknown name, or a name differing only in case or spacing such as
        // "TOC depth", returns null.
        return parameters.get(name);
    }

    @Override
    public List<TemplateParameter> getParameters() {
        // Returns a new list on each call; adding or removing items in it does not change the
        // template's map, but the TemplateParameter objects are the same instances the map holds.
        return new ArrayList<>(parameters.values());
    }

    /**
     * Gets a list of language codes supported by this template.
     *
     * @return the list of language codes supported by this template.
     */
    @Override
    public List<String> getSupportedLanguages() {
        // Order matters: getI18nBundle falls back to the first entry, "en", when no bundle matches
        // the generation language.
        return Arrays.asList("en", "fr");
    }

    /**
     * Loads a string translated into the specified language.
     *
     * @param key the key of the string
     * @return the translated string
     */
    private String getI18nString(String key) {
        // A null or empty key returns "" before the bundle is touched. This is how the
        // missing_replacement values built from getI18nString("") become empty strings.
        if (key == null || key.isEmpty()) {
            return "";
        }
        try {
            return resourceBundle.getString(key);
        } catch(MissingResourceException e) {
            // A key absent from the bundle is returned as the text itself, so a missing message
            // shows its key in the document instead of failing the node.
            return key;
        }
    }

    /**
     * Loads the internationalisation resource bundle
     *
     * @return the resource bundle
     */
    private ResourceBundle getI18nBundle() {
        try {
            // Loads the messages bundle for the generation language of the current context; genCtx
            // must already be set.
            return ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage());
        } catch(MissingResourceException e) {
            // Fallback to the first supported language. If this lookup fails as well, the
            // MissingResourceException propagates to activate, which logs it and reports it
            // against the root node.
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
        }
    }

    /**
     * Evaluates the optional macros script in the activation's Jython engine before the nodes are
     * produced. Any exception is swallowed, so a missing or failing script only means the macros
     * are not defined.
     */
    private void initMacros() {
        try {
            String macrosCode = loadMacros();
            // loadMacros returns null when the resource is absent; both null and an empty script
            // skip the evaluation.
            if (macrosCode != null && !macrosCode.isEmpty()) {
                // The script runs in the engine obtained from the current activation context.
                genCtx.getJythonEngine().eval(macrosCode);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Reads "/macros.py" from the classpath root as UTF-8 and returns its text, or null when the
     * resource cannot be found.
     */
    private String loadMacros() throws IOException {
        // The leading slash makes the path absolute, so the resource is looked up at the classpath
        // root and not relative to this class's package.
        InputStream is = getClass().getResourceAsStream("/macros.py");
        if (is != null) {
            StringBuilder code = new StringBuilder();

            // try-with-resources closes the reader, and with it the underlying stream, even when
            // reading fails; the IOException still reaches the caller, which ignores it.
            try (BufferedReader b = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                // Each line is appended followed by "\n", which turns any line ending into "\n"
                // and adds a final newline. Example: a file holding "a\r\nb" yields "a\nb\n".
                for (String l = b.readLine() ; l != null ; l = b.readLine()) {
                    code.append(l);
                    code.append("\n");
                }
            }
            // A file that exists but is empty yields "", which initMacros treats like an absent
            // file.
            return code.toString();
        }
        // Reached only when the resource is absent.
        return null;
    }
    
    private boolean checkJythonGuard(String guardScript, IterationContext ctx) {
    	ScriptEngine jythonEngine = genCtx.getJythonEngine();
    	try {
            jythonEngine.put("genCtx", ctx.getActivationContext());
            jythonEngine.put("ctx", ctx);
            jythonEngine.put("result", null);
            StringBuilder cmd = new StringBuilder("def isActive(genCtx, ctx):\n");
            cmd.append(guardScript);
            cmd.append("\nresult = isActive(genCtx, ctx)");
            jythonEngine.eval(cmd.toString());
            
            final Object result = jythonEngine.get("result");
            return Boolean.TRUE.equals(result);
        } catch (ScriptException e) {
        	logger.error(e);
            return true;
        }
    }
    
    /**
     * Removes, in place, each ModelElement in the list that carries the "nodoc" tag of the
     * ModelerModule infrastructure. Every navigation node calls it before iterating, so tagged
     * elements, and all the nodes that would have run below them, are skipped. Targets that are
     * not ModelElements stay in the list.
     */
    private void filterNoDoc(List<? extends MObject> elements) {
    	// The loop walks a snapshot array, so removing from the list while iterating does not
    	// disturb the traversal. Removing through a for-each over the list itself would raise a
    	// ConcurrentModificationException on the common list types.
    	Object[] array = elements.toArray();
        for (Object o : array) {
            // Only ModelElement instances can carry the tag; any other MObject is kept without
            // being checked.
            if ((o instanceof ModelElement) && ((ModelElement)o).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
                // remove(Object) drops the first equal entry. Because each array slot triggers its
                // own removal, an element listed twice is removed twice. When any element is
                // tagged, the list returned by navigate must support remove.
                elements.remove(o);
            }
        }
    }
}
