/*
 * Builds a BPMN process catalogue with the Document Publisher node framework. For each selected
 * element it writes an overview section listing every BpmnProcess found beneath it, then one
 * bookmarked section per process with its description, workflow diagrams, pool and lane tables,
 * task, event, data-object and message tables, and sub-processes. Every producer method creates a
 * fresh NodeInstance, sets its parameters, calls beginProduction, runs its child producers, then
 * calls endProduction and increments the shared activationContext production count when that
 * returns true. The constructor must run before activate, because it registers the node types and
 * declares the document parameters.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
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
import com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType;
import com.modelio.module.documentpublisher.nodes.production.ListNode.ListType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType;
import com.modelio.module.documentpublisher.nodes.production.TableNode.TableType;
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

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.bpmn.activities.BpmnSubProcess;
import org.modelio.metamodel.bpmn.activities.BpmnTask;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessCollaborationDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnSubProcessDiagram;
import org.modelio.metamodel.bpmn.events.BpmnEvent;
import org.modelio.metamodel.bpmn.flows.BpmnMessage;
import org.modelio.metamodel.bpmn.objects.BpmnItemAwareElement;
import org.modelio.metamodel.bpmn.processCollaboration.BpmnLane;
import org.modelio.metamodel.bpmn.processCollaboration.BpmnParticipant;
import org.modelio.metamodel.bpmn.processCollaboration.BpmnProcess;
import org.modelio.metamodel.bpmn.rootElements.BpmnBehavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template BPMN
 */
public class BPMN implements ITemplate {

    /**
     * Activation context
     */
    private final ActivationContext activationContext;

    /**
     * Logger
     */
    private final ILogService logger;

    /**
     * Load all nodes
     */
    private void loadAllNodes() {
        // Registers the node types this template relies on with the NodeManager singleton. Every
        // producer method below names its node type by fully qualified class name through
        // setNodeTypeClass, and each of those names (Root, Section, Paragraph, List, ListItem,
        // Reference, Character, CommaSeparatedList, Table, TableCell, Diagram, SmartFinder,
        // SmartNavigation, NoteNavigation) has a matching type in this list. A type added to a
        // producer without also being added here would not be among the registered ones.
        NodeManager nodeManager = NodeManager.getInstance();

        // Register basic node types
        List<INodeType> nodeTypes = new ArrayList<INodeType>();

        // Each entry is a fresh type object. The list only gathers them so that one loop can wrap
        // and register them all; their order here carries no meaning for the producers.
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new CharacterType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new ListType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new ListItemType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new RootType());

        // Wraps each type in its own NodeInstance and hands it to the NodeManager. The constructor
        // calls this method, so each new BPMN object registers the whole set again with new
        // wrapper instances.
        for (INodeType nodeType : nodeTypes) {
            nodeManager.registerNode(new NodeInstance(nodeType));
        }
    }

    /**
     * Remove nodoc model elements from @param list.
     * 
     * @param list The list of element to process.
     */
    protected void filterNodoc(List<? extends MObject> list) {
        // Iterates over a copy so that the removals below do not change the list being walked,
        // which would otherwise fail with a ConcurrentModificationException. Because the copy
        // keeps every entry, an element that appears twice is visited twice and both occurrences
        // are removed. The list passed in must accept remove calls whenever it holds a tagged
        // element. An empty list passes through unchanged.
        for (MObject mo : new ArrayList<MObject>(list)) {
            // Only ModelElement instances can carry the tag, so any other MObject stays in the
            // list. The check uses the ModelerModule module name together with the nodoc tag name,
            // which means a tag of the same name from another module does not exclude the element.
            if (mo instanceof ModelElement && ((ModelElement) mo).isTagged("ModelerModule", "nodoc")) {
                // List.remove(Object) drops the first equal entry. For a list [A, B(nodoc), C] the
                // result is [A, C], and later loops then see size 2 with indexes 0 and 1.
                list.remove(mo);
            }
        }
    }

    /**
     * Initializes the jython environment for all macros.
     */
    private void initJythonMacros() {
        // Macro setup is best effort. An exception raised while reading the resource or evaluating
        // its code is caught and ignored, so activation continues without macros rather than
        // failing. activate calls this on every run, so the script is evaluated again on each
        // activation against the same engine.
        try {
            String code = loadMacroFile();
            // A missing resource yields null and an empty resource yields "". Both cases skip
            // evaluation, so the engine is only called with non-empty script text.
            if (code != null && !code.isEmpty()) {
                // The script runs in the Jython engine held by the shared activationContext.
                // activate calls this before it produces any node, so definitions made here
                // already exist when production starts.
                activationContext.getJythonEngine().eval(code);
            }
        } catch (Exception e) {
            // Could not load the macro file.
        }
    }

    /**
     * Loads the text of the /macros.py resource.
     * 
     * @return The file content as a string, or null if the resource could not be found.
     * @throws IOException if the resource could not be read.
     */
    private String loadMacroFile() throws IOException {
        // The leading slash makes the lookup absolute from the classpath root rather than relative
        // to this class's package. getResourceAsStream returns null when no such resource exists,
        // which the check below turns into a null result.
        final InputStream input = getClass().getResourceAsStream("/macros.py");
        if (input != null) {
            StringBuilder result = new StringBuilder();

            // try-with-resources closes the reader, and with it the underlying stream, even when
            // readLine throws. The IOException still propagates to the caller. InputStreamReader
            // is built without a charset, so bytes are decoded with the platform default charset.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
                String line;
                // readLine strips the line terminator. Appending "\n" after every line normalises
                // line endings and always adds a trailing newline. For example, the bytes "a\r\nb"
                // become "a\nb\n".
                while ((line = reader.readLine()) != null) {
                    result.append(line).append("\n");
                }
            }

            // Returns the whole script as one string. A resource that exists but holds no lines
            // comes back as "", not null.
            return result.toString();
        }
        return null;
    }

    /**
     * Default constructor
     */
    public BPMN() {
        // Load all nodes
        loadAllNodes();

        // The logger comes from the DocumentPublisherModule singleton's module context, so the
        // module must already be initialised when the template is constructed. loadAllNodes runs
        // first, which means node registration does not depend on the logger.
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();

        // Document parameters
        activationContext = new ActivationContext();
        // Each TemplateParameter takes a name, a description and a default value. The names are
        // the keys that getParameter looks up, so renaming one changes the key that callers must
        // use. All defaults are plain strings.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));

        // The table-of-contents depth is stored as the string "3", not as a number. Any consumer
        // of this parameter has to parse it.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    @Override
    public ActivationContext getActivationContext() {
        // Returns the same ActivationContext object that activate mutates (target format, mode,
        // content, revisions, production count). A caller holding it sees the state of the latest
        // activation.
        return this.activationContext;
    }

    @Override
    public TemplateParameter getParameter(String name) {
        // Delegates to the context's lookup by parameter name, for example "TOC Depth" or "Title"
        // as declared in the constructor.
        return activationContext.getParameter(name);
    }

    @Override
    public List<TemplateParameter> getParameters() {
        // Returns whatever list the context keeps. The ten parameters added in the constructor
        // appear in the order they were added only if the context preserves insertion order.
        return activationContext.getParameters();
    }

    @Override
    public String getTemplateDescription() {
        // Builds three text lines separated by bare carriage returns, with an empty line between
        // the second and the third. The root node's description parameter in activate holds the
        // same text but uses "\r\n" separators, so the two copies must be edited together.
        String desc = "";
        desc += "S'applique sur: Packages" + "\r";
        desc += "Quand: étape d'analyse." + "\r";
        desc += "" + "\r";
        desc += "Catalogue des processus BPMN  présentant leur contenu détaillé.";

        return desc;
    }

    @Override
    public String getTemplateName() {
        // The fixed template name, also used as the second argument of every TemplateNodeException
        // thrown below.
        return "BPMN";
    }

    @Override
    public boolean activate(String baseFile, String targetFile, List<ModelElement> selectedElements, GenerationMode generationMode,
            Target targetFormat, int productionLevel, List<DocumentContent> content, List<Revision> revisionHistory)
            throws TemplateNodeException, FormatNotImplementedException {
        // Logs the start time from Calendar in the JVM's default time zone. A matching completion
        // line is logged only when activation finishes without an exception.
        logger.info("BPMN activated at " + Calendar.getInstance().getTime());
        // Initialize Jython macros
        initJythonMacros();

        // These setters overwrite state on the single shared activationContext. A second
        // activation of the same template object replaces the values from the previous one rather
        // than starting from a fresh context.
        try {
            activationContext.setTargetFormat(targetFormat);
            activationContext.setMode(generationMode);
            activationContext.setDocumentContent(content);
            activationContext.setRevisions(revisionHistory);

            NodeInstance currentNode;

            // The root node frames the whole document. It is created with the RootType class name
            // and cast below to RootBehavior, whose beginProduction and endProduction bracket all
            // content produced for the selected elements.
            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            currentNode.setContext(activationContext);
            // baseFile and targetFile are first set to empty strings here. Later in this method
            // they are set again from the method arguments, and those later calls hold the values
            // the node finally keeps.
            currentNode.setParameter("baseFile", "");
            // A fixed metadata string stored on the root node along with the other template
            // attributes. No code in this class reads it back.
            currentNode.setParameter("modificationDate", "Mon Apr 11 12:47:47 CEST 2016");
            currentNode.setParameter("releaseNotes", "");
            // An encoded value passed to the root node verbatim. This class neither builds nor
            // parses it; the live parameter list comes from the constructor.
            currentNode.setParameter("templateparameters",
                    "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            currentNode.setParameter("targetFile", "");
            // The same description text that getTemplateDescription returns, written here with
            // "\r\n" line breaks.
            currentNode.setParameter("description",
                    "S'applique sur: Packages\r\nQuand: étape d'analyse.\r\n\r\nCatalogue des processus BPMN  présentant leur contenu détaillé.");
            currentNode.setParameter("creationDate", "Thu May 15 15:30:22 CEST 2008");
            currentNode.setParameter("version", "");
            // Replaces the empty targetFile and baseFile values set above with the caller's paths.
            currentNode.setParameter("targetFile", targetFile);
            currentNode.setParameter("baseFile", baseFile);

            // The size is read once, before the loop. A null selectedElements list throws a
            // NullPointerException here, which the generic catch below turns into a
            // TemplateNodeException with code "1".
            int size = selectedElements.size();

            // Fetches the behaviour through the node's type and casts it. This cast depends on the
            // node type class set above being RootType.
            RootBehavior nodeBehavior = (RootBehavior) currentNode.getNodeType().getNodeBehavior();

            // Produces the document content once per selected element, in list order. Each pass
            // passes its index and the total count on to the producers, for example i = 1 and size
            // = 3 for the second of three packages.
            for (int i = 0; i < size; i++) {
                // Update the selected element
                IterationContext ctx = new IterationContext(selectedElements.get(i));

                // The same object the IterationContext was built for. It becomes the elt argument
                // of every producer in this pass, and the first navigations treat it as a
                // ModelTree.
                MObject selectedElement = selectedElements.get(i);

                // Explicit parameter setting
                ctx.setParameter("titleLevel", productionLevel);

                // titleLevel was just set to the caller's productionLevel on this element's own
                // context, so section titles produced beneath it are computed from that level. The
                // root's beginProduction runs before produceElement so that everything produced
                // for the element falls under the root.
                nodeBehavior.beginProduction(currentNode, selectedElement, i, size, ctx);

                // Call template
                produceElement(selectedElement, i, size, ctx);
            }

            // Called once after all elements, with a null context because no element is current
            // any more. With an empty selection the loop body never runs, but this call still
            // happens, so the root can still close the document.
            if (nodeBehavior.endProduction(currentNode, null)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // TemplateNodeExceptions thrown by nested producers already carry the code of the node
            // that failed, so they are rethrown unchanged rather than re-wrapped with code "1".
            throw e;
        } catch (Exception exc) {
            // Any other exception is logged and then wrapped. The code "1" marks the root level,
            // and the wrapped message is the cause's localized message, which may be null, for
            // example for a NullPointerException.
            logger.error(exc);
            throw new TemplateNodeException("1", "BPMN", exc.getLocalizedMessage());
        }

        logger.info("BPMN completed at" + Calendar.getInstance().getTime());

        // Returns true whenever no exception escaped. Failures are reported only by throwing,
        // never by returning false.
        return true;
    }

    /**
     * Produce element
     *
     * @param context usual node parameterisation.
     */
    private void produceElement(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Runs the two top-level parts for one selected element in a fixed order: first the
        // overview that lists the processes, then one full section per process. Both parts look
        // the processes up with identical SmartFinder settings. The error code "1" is the same
        // code activate uses for the root.
        try {
            produceOverviewSection(elt, index, size, context);
            produceProcesses(elt, index, size, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce overview section
     *
     * @param context usual node parameterisation.
     */
    private void produceOverviewSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Opens the overview section. startOnNewPage is true only here, so the catalogue starts on
        // a fresh page while the per-process sections do not. The intro paragraph and the bulleted
        // process list are produced between beginProduction and endProduction so that they land
        // inside this section. Failures here are reported with code "1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Vue d\'ensemble des processus BPMN");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", true);
            // removeEmptySection is set to true on this section, as on every section node in this
            // template.
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            // beginProduction must come before the child calls and endProduction after them.
            // Swapping that order would place the paragraph and the list outside the section.
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceOverviewParagraph(elt, index, size, context);
            produceProcessList(elt, index, size, context);

            // endProduction reports whether the node produced output, and only then is the shared
            // count incremented. Every producer in this class follows the same rule, so the count
            // sums the productions across the whole document.
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce overview paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceOverviewParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Writes one fixed, literal sentence in the "Texte" paragraph style with no placeholders.
        // removeEmptyParagraph is false here, whereas the intro paragraphs whose text comes only
        // from child nodes set it to true. Its error code is "1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "Cette section résume les processus BPMN définis dans le modèle.");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process list
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessList(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Opens a bullet list. Its items are produced between begin and end, one per process, by
        // produceProcessListItems. The start parameter is set to true. A failure here is reported
        // with code "1_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("listStyle", "Bullet");
            currentNode.setParameter("start", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceProcessListItems(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process list items
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessListItems(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Finds the processes beneath the selected element: a SmartFinder whose input metaclass is
        // ModelTree and whose output metaclass is BpmnProcess, with no stereotype filters and sort
        // set to false. The results are then stripped of nodoc elements, and each remaining
        // process becomes a list item. Failures are reported with code "1_1_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelTree.class);
            currentNode.setOutputMetaclass(BpmnProcess.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            // Filtering happens before the loop, so the indexes and the size that the items
            // receive count only the kept processes. For example, 4 found with 1 tagged gives
            // items with indexes 0 to 2 and size 3.
            filterNodoc(list);

            // list.size() is re-read on each pass but does not change inside the loop. Each
            // process gets its own IterationContext pushed before its item is produced and popped
            // right after, so the nesting depth is the same for every item.
            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceProcessListItem((MObject) list.get(i1), i1, list.size(), context);

                // Pops the context pushed above. Without this pop, each later process would be
                // produced on top of the previous process's context.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process list item
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessListItem(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Creates one bullet item at list level 0 with empty text. The item's visible content
        // comes from its two children: the process name reference, then the description text.
        // Failures are reported with code "1_1_2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("listLevel", 0);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            // Order matters: the name goes first and the description characters are appended after
            // it. With a process named Order and one description note reading Handles orders, the
            // item reads "Order : Handles orders".
            produceProcessNameReference(elt, index, size, context);
            produceProcessDescriptionNotes(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process name reference
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessNameReference(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Emits a ReferenceType node whose text is the "$Name" placeholder. The element handed to
        // beginProduction is the process of the current list item. Failures are reported with code
        // "1_1_2_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_2_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Collects the process's notes whose note name is "description", with BpmnProcess as the
        // input metaclass and Note as the output. Each kept note adds one character run to the
        // current list item. A process with no such note gets a bare name, and one with two notes
        // gets two runs. Failures are reported with code "1_1_2_1_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            // Notes can carry the nodoc tag too, since Note is checked as a ModelElement, and
            // tagged notes are left out of the item.
            filterNodoc(list);

            for (int i2 = 0; i2 < list.size(); i2++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i2)));

                // Call elements production
                produceProcessDescriptionCharacters((MObject) list.get(i2), i2, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_2_1_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process description characters
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessDescriptionCharacters(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Writes an inline run with characterStyle "None". Its text begins with " : " so that it
        // joins the preceding name inside the same list item instead of starting a new paragraph.
        // Failures are reported with code "1_1_2_1_1_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("text", " : $Content");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_1_2_1_1_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce processes
     *
     * @param context usual node parameterisation.
     */
    private void produceProcesses(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Repeats the overview's process search with identical SmartFinder settings, but produces
        // a full section per process instead of a list item. Each process gets its own
        // IterationContext for the duration of its section. Failures are reported with code "1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelTree.class);
            currentNode.setOutputMetaclass(BpmnProcess.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            // The same nodoc filtering as in the overview. A tagged process is therefore missing
            // from both the list and the detailed sections.
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceProcess((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process
     *
     * @param context usual node parameterisation.
     */
    private void produceProcess(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A thin wrapper that adds its own error level. Failures raised inside the process section
        // that are not TemplateNodeExceptions are reported here with code "2". Everything below
        // this method uses codes starting with "2_1".
        try {
            produceProcessSection(elt, index, size, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process section
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Opens the per-process section titled "[Process] : $Name" in style "Titre n". It then
        // produces seven subsections in a fixed order: description, workflow, responsibility,
        // tasks, events, data and messages, and sub-processes. The document order equals the call
        // order below. Failures are reported with code "2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);

            // setBookmark(true) is called on this section node only; no other node in this
            // template sets it.
            currentNode.setBookmark(true);

            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "[Process] : $Name");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            // Each of these calls receives the same process element, index and size. A failure in
            // one of them propagates and stops the remaining subsections of this process, as well
            // as the processes after it.
            produceProcessDescriptionNotes2(elt, index, size, context);
            produceWorkflowSection(elt, index, size, context);
            produceResponsibilitySection(elt, index, size, context);
            produceTasksSection(elt, index, size, context);
            produceEventsSection(elt, index, size, context);
            produceDataSection(elt, index, size, context);
            produceSubProcessSection(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessDescriptionNotes2(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Reads the process's "description" notes like the overview does, but with ModelElement as
        // the input metaclass. It renders each note as its own paragraph rather than as inline
        // characters. The name ends in 2 to tell it apart from the overview variant. Failures are
        // reported with code "2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceProcessDescriptionParagraph((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce process description paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceProcessDescriptionParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Emits one "Texte" paragraph whose text is "$Content". The element passed to
        // beginProduction is the current description note. Failures are reported with code
        // "2_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce workflow section
     *
     * @param context usual node parameterisation.
     */
    private void produceWorkflowSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The workflow subsection uses style "Titre n+1". Its sibling subsections (responsibility,
        // tasks, events, data, sub-process) use "Titre n", the same style as the enclosing process
        // section. Only the diagrams are produced inside it. Failures are reported with code
        // "2_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n+1");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Workflow du processus");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceWorkflowDiagrams(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce workflow diagrams
     *
     * @param context usual node parameterisation.
     */
    private void produceWorkflowDiagrams(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Follows the process's "Product" relation to BpmnProcessCollaborationDiagram elements
        // through SmartNavigation rather than a tree search. For each diagram it writes the
        // diagram's description notes first and then the image, so the text reads above the
        // picture. Failures are reported with code "2_1_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("relation", "Product");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // Both calls receive the same diagram element and the filtered index and size.
                // Swapping them would move the description below the image.
                produceWorkflowDiagramNotes(elt1, i1, list.size(), context);
                produceWorkflowDiagram(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce workflow diagram notes
     *
     * @param context usual node parameterisation.
     */
    private void produceWorkflowDiagramNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the "description" notes of the current collaboration diagram, with ModelElement
        // as the input metaclass, and renders each as a paragraph. A diagram without notes
        // produces no paragraph, only its image. Failures are reported with code "2_1_2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i2 = 0; i2 < list.size(); i2++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i2)));

                // Call elements production
                produceWorkflowDiagramNoteParagraph((MObject) list.get(i2), i2, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce workflow diagram note paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceWorkflowDiagramNoteParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A "Texte" paragraph holding "$Content" for one diagram note. It has the same settings as
        // the process description paragraph but its own error code, "2_1_2_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_2_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce workflow diagram
     *
     * @param context usual node parameterisation.
     */
    private void produceWorkflowDiagram(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Inserts the collaboration diagram in the "Texte" style. resizingPolicy is "DOCUMENT",
        // and isMapSpecified is false. The caption ": $Name" starts with a colon and a space.
        // hasProduced is set to false before production begins. Failures are reported with code
        // "2_1_2_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            // The mapping is a Python function, getMapping(self, elt, diagram), that returns elt
            // unchanged. Each element shown in the diagram therefore maps to itself when
            // hyperlinks are computed.
            currentNode.setParameter("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            currentNode.setParameter("resizingPolicy", "DOCUMENT");
            currentNode.setParameter("isMapSpecified", false);
            currentNode.setParameter("caption", ": $Name");
            currentNode.setParameter("hasProduced", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_2_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce responsibility section
     *
     * @param context usual node parameterisation.
     */
    private void produceResponsibilitySection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The responsibility subsection groups three parts in order: an intro paragraph built from
        // the participants, the pool table, and the lane table. Each part navigates from the same
        // process element independently. Failures are reported with code "2_1_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Responsabilité");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceResponsibilityIntroParagraph(elt, index, size, context);
            produceParticipantsTable(elt, index, size, context);
            produceLanesTable(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce responsibility intro paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceResponsibilityIntroParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A paragraph with empty text and removeEmptyParagraph set to true. Its only content comes
        // from produceParticipants, which it calls between begin and end. Failures are reported
        // with code "2_1_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "");
            currentNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceParticipants(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participants
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipants(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Follows the process's "Participant" relation to BpmnParticipant elements and produces
        // one intro node per participant kept after nodoc filtering. A process with three
        // participants yields three intro nodes inside the intro paragraph, and one with none
        // yields none. Failures are reported with code "2_1_3_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnParticipant.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("relation", "Participant");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceParticipantsIntro((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participants intro
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipantsIntro(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A CommaSeparatedList node with empty text, separator and end separator. It carries one
        // fixed sentence as its start separator, and the current participant is the element passed
        // to beginProduction. Failures are reported with code "2_1_3_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("startSeparator",
                    "Cette section énumère les responsabilité impliquées dans le processus (voir la table ci-dessous).");
            currentNode.setParameter("text", "");
            currentNode.setParameter("endSeparator", "");
            currentNode.setParameter("separator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participants table
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipantsTable(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Builds the pool table, captioned "Pool", with a header row and two columns. headerTitle0
        // and headerTitle1 name the columns, and headerTitle2 through headerTitle49 are all set to
        // empty strings. The rows are produced between begin and end by produceParticipantRows.
        // Failures are reported with code "2_1_3_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("caption", "Pool");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("tableWithHeader", true);
            // nbLines is 2, matching the two column indexes the row cells use: 0 for the name and
            // 1 for the description.
            currentNode.setParameter("nbLines", 2);
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle49", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle47", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerTitle32", "");
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("tableAlignment", "BOTH");
            currentNode.setParameter("headerTitle2", "");
            // Header 1 sits above the description cells (columnIndex 1), and header 0 sits above
            // the name cells (columnIndex 0).
            currentNode.setParameter("headerTitle1", "Description");
            currentNode.setParameter("headerTitle0", "Responsabilité");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            // Rows have to be produced inside the table's begin and end calls. Produced outside
            // them, the cells would have no table to fall into.
            produceParticipantRows(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participant rows
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipantRows(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Repeats the "Participant" navigation used for the intro and, per participant, fills
        // column 0 with the name and column 1 with the description. Each participant's cells are
        // produced under its own pushed IterationContext. Failures are reported with code
        // "2_1_3_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnParticipant.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("relation", "Participant");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // The name cell comes before the description notes, so within a row column 0 is
                // produced before column 1.
                produceParticipantNameCell(elt1, i1, list.size(), context);
                produceParticipantDescriptionNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participant name cell
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipantNameCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "Normal" table cell at columnIndex 0 holding "$Name". insertionEnabled is
        // true. The element passed in is the current participant. Failures are reported with code
        // "2_1_3_2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 0);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participant description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipantDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Collects the participant's "description" notes and emits one column-1 cell per note. A
        // participant without a description note gets no column-1 cell from this method. Failures
        // are reported with code "2_1_3_2_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i2 = 0; i2 < list.size(); i2++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i2)));

                // Call elements production
                produceParticipantDescriptionCell((MObject) list.get(i2), i2, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_2_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce participant description cell
     *
     * @param context usual node parameterisation.
     */
    private void produceParticipantDescriptionCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned cell at columnIndex 1 holding "$Content". It is produced once per
        // description note of the current participant. Failures are reported with code
        // "2_1_3_2_1_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 1);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_2_1_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce lanes table
     *
     * @param context usual node parameterisation.
     */
    private void produceLanesTable(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Builds the lane table, captioned "Lane", with the same two-column layout and the same
        // header titles as the pool table. Only the caption and the row source differ. Failures
        // are reported with code "2_1_3_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("caption", "Lane");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("tableWithHeader", true);
            // Two columns again, matching the column indexes 0 and 1 that the lane name and
            // description cells use.
            currentNode.setParameter("nbLines", 2);
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle49", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle47", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerTitle32", "");
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("tableAlignment", "BOTH");
            currentNode.setParameter("headerTitle2", "");
            currentNode.setParameter("headerTitle1", "Description");
            currentNode.setParameter("headerTitle0", "Responsabilité");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceLaneRows(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce lane rows
     *
     * @param context usual node parameterisation.
     */
    private void produceLaneRows(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Unlike the participants, lanes are found with a SmartFinder that searches from the
        // BpmnProcess for BpmnLane elements, not through a named relation. Each kept lane gets a
        // name cell and its description cells. Failures are reported with code "2_1_3_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnLane.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // Name first, then description, giving column 0 before column 1 for each lane row.
                produceLaneNameCell(elt1, i1, list.size(), context);
                produceLaneDescriptionNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce lane name cell
     *
     * @param context usual node parameterisation.
     */
    private void produceLaneNameCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned cell at columnIndex 0 holding "$Name" for the current lane. Failures are
        // reported with code "2_1_3_3_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 0);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_3_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce lane description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceLaneDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the lane's "description" notes, with ModelElement as the input metaclass, and
        // emits one column-1 cell per kept note. Failures are reported with code "2_1_3_3_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i2 = 0; i2 < list.size(); i2++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i2)));

                // Call elements production
                produceLaneDescriptionCell((MObject) list.get(i2), i2, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_3_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce lane description cell
     *
     * @param context usual node parameterisation.
     */
    private void produceLaneDescriptionCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Content" cell at columnIndex 1 for one lane description note. Failures
        // are reported with code "2_1_3_3_1_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 1);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_3_3_1_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce tasks section
     *
     * @param context usual node parameterisation.
     */
    private void produceTasksSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The tasks subsection holds an intro paragraph built per task, then a three-column table
        // of the same tasks. Both parts run the same SmartFinder search from the process. Failures
        // are reported with code "2_1_4".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Tâches");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceTasksIntroParagraph(elt, index, size, context);
            produceTasksTable(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce tasks intro paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceTasksIntroParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A paragraph with empty text and removeEmptyParagraph set to true. Its content comes only
        // from the per-task intro nodes produced inside it. Failures are reported with code
        // "2_1_4_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "");
            currentNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceTasks(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce tasks
     *
     * @param context usual node parameterisation.
     */
    private void produceTasks(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Searches the process for BpmnTask elements with a SmartFinder and produces one intro
        // node per kept task. With five tasks, one of them tagged nodoc, four intro nodes are
        // produced with indexes 0 to 3 and size 4. Failures are reported with code "2_1_4_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnTask.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceTasksIntro((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce tasks intro
     *
     * @param context usual node parameterisation.
     */
    private void produceTasksIntro(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A CommaSeparatedList node with empty text and separators. Its start separator is the
        // fixed sentence introducing the task table, and it is created once for each task passed
        // in. Failures are reported with code "2_1_4_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("startSeparator",
                    "Cette section énumère les tâches impliquées dans le processus (voir la table ci-dessous).");
            currentNode.setParameter("text", "");
            currentNode.setParameter("endSeparator", "");
            currentNode.setParameter("separator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce tasks table
     *
     * @param context usual node parameterisation.
     */
    private void produceTasksTable(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The task table has an empty caption, a header row and three columns, whose headers are
        // headerTitle0 to headerTitle2. headerTitle3 to headerTitle49 are empty. The rows come
        // from produceTaskRows. Failures are reported with code "2_1_4_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("caption", "");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("tableWithHeader", true);
            // nbLines is 3, one per column index used by the task cells: 0 for the name, 1 for the
            // metaclass name, 2 for the description.
            currentNode.setParameter("nbLines", 3);
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle49", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle47", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerTitle32", "");
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("tableAlignment", "BOTH");
            currentNode.setParameter("headerTitle2", "Description");
            currentNode.setParameter("headerTitle1", "Type");
            currentNode.setParameter("headerTitle0", "Tâche");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceTaskRows(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce task rows
     *
     * @param context usual node parameterisation.
     */
    private void produceTaskRows(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Runs the same task search as produceTasks and, per kept task, produces three cells in
        // column order 0, 1, 2. Each task's cells share that task's pushed IterationContext.
        // Failures are reported with code "2_1_4_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnTask.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // The call order gives column order. The description notes come last because they
                // may produce zero or several cells.
                produceTaskNameCell(elt1, i1, list.size(), context);
                produceTaskMetaclassCell(elt1, i1, list.size(), context);
                produceTaskDescriptionNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce task name cell
     *
     * @param context usual node parameterisation.
     */
    private void produceTaskNameCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Name" cell at columnIndex 0 for the current task. Failures are reported
        // with code "2_1_4_2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 0);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce task metaclass cell
     *
     * @param context usual node parameterisation.
     */
    private void produceTaskMetaclassCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Column 1 holds "$MetaclassName" with characterStyle "None", while the name and
        // description cells use "Policepardfaut". Failures are reported with code "2_1_4_2_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("columnIndex", 1);
            currentNode.setParameter("text", "$MetaclassName");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_2_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce task description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceTaskDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the task's "description" notes, with ModelElement as the input metaclass, and
        // emits one column-2 cell per kept note. The loop variable is named i3 here, but it works
        // like the other loop counters. Failures are reported with code "2_1_4_2_1_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i3 = 0; i3 < list.size(); i3++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i3)));

                // Call elements production
                produceTaskDescriptionCell((MObject) list.get(i3), i3, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_2_1_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce task description cell
     *
     * @param context usual node parameterisation.
     */
    private void produceTaskDescriptionCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Content" cell at columnIndex 2 for one task description note. Failures
        // are reported with code "2_1_4_2_1_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 2);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_4_2_1_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce events section
     *
     * @param context usual node parameterisation.
     */
    private void produceEventsSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The events subsection mirrors the tasks subsection, with BpmnEvent elements in place of
        // BpmnTask: an intro paragraph built per event, then a three-column table. Its title
        // string "Evénements " ends with a space. Failures are reported with code "2_1_5".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Evénements ");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceEventsIntroParagraph(elt, index, size, context);
            produceEventsTable(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce events intro paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceEventsIntroParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A paragraph with empty text whose content comes only from the per-event intro nodes.
        // removeEmptyParagraph is true. Failures are reported with code "2_1_5_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "");
            currentNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceEvents(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce events
     *
     * @param context usual node parameterisation.
     */
    private void produceEvents(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Searches the process for BpmnEvent elements with a SmartFinder, drops nodoc ones, and
        // produces one intro node per event under its own IterationContext. Failures are reported
        // with code "2_1_5_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnEvent.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceEventsIntro((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce events intro
     *
     * @param context usual node parameterisation.
     */
    private void produceEventsIntro(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A CommaSeparatedList node carrying the fixed event intro sentence as its start
        // separator. Its text and separators are empty. Failures are reported with code
        // "2_1_5_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("startSeparator",
                    "Cette section énumère les événements impliqués dans le processus (voir la table ci-dessous).");
            currentNode.setParameter("text", "");
            currentNode.setParameter("endSeparator", "");
            currentNode.setParameter("separator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce events table
     *
     * @param context usual node parameterisation.
     */
    private void produceEventsTable(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The event table has an empty caption, a header row and three columns headed by
        // headerTitle0 to headerTitle2. The header string "Evénement " ends with a space. Failures
        // are reported with code "2_1_5_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("caption", "");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("tableWithHeader", true);
            // nbLines is 3, matching the column indexes 0, 1 and 2 used by the event cells.
            currentNode.setParameter("nbLines", 3);
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle49", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle47", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerTitle32", "");
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("tableAlignment", "BOTH");
            currentNode.setParameter("headerTitle2", "Description");
            currentNode.setParameter("headerTitle1", "Type");
            currentNode.setParameter("headerTitle0", "Evénement ");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceEventRows(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce event rows
     *
     * @param context usual node parameterisation.
     */
    private void produceEventRows(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Repeats the event search and, for each kept event, fills column 0 with the name, column
        // 1 with the metaclass name and column 2 with its description notes. Failures are reported
        // with code "2_1_5_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnEvent.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // Same column order as the task rows: name, then metaclass, then descriptions.
                produceEventNameCell(elt1, i1, list.size(), context);
                produceEventMetaclassCell(elt1, i1, list.size(), context);
                produceEventDescriptionNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce event name cell
     *
     * @param context usual node parameterisation.
     */
    private void produceEventNameCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Name" cell at columnIndex 0 for the current event. Failures are
        // reported with code "2_1_5_2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 0);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce event metaclass cell
     *
     * @param context usual node parameterisation.
     */
    private void produceEventMetaclassCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A "$MetaclassName" cell at columnIndex 1 with characterStyle "None", showing the event's
        // metaclass name. Failures are reported with code "2_1_5_2_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("columnIndex", 1);
            currentNode.setParameter("text", "$MetaclassName");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_2_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce event description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceEventDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the event's "description" notes and emits one column-2 cell per kept note. An
        // event without notes leaves that column without a cell from this method. Failures are
        // reported with code "2_1_5_2_1_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i3 = 0; i3 < list.size(); i3++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i3)));

                // Call elements production
                produceEventDescriptionCell((MObject) list.get(i3), i3, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_2_1_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce event description cell
     *
     * @param context usual node parameterisation.
     */
    private void produceEventDescriptionCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Content" cell at columnIndex 2 for one event description note. Failures
        // are reported with code "2_1_5_2_1_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 2);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_5_2_1_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data section
     *
     * @param context usual node parameterisation.
     */
    private void produceDataSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Groups three parts in order: an intro paragraph built from the data objects, the
        // data-object table, and the message table. The two tables use different sources: a tree
        // search for the data objects, and an owner navigation followed by a search for the
        // messages. Failures are reported with code "2_1_6".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Objets de Données et Messages");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceDataIntroParagraph(elt, index, size, context);
            produceDataObjectsTable(elt, index, size, context);
            produceMessagesTable(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data intro paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceDataIntroParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A paragraph with empty text that holds the per-data-object intro nodes.
        // removeEmptyParagraph is true. Failures are reported with code "2_1_6_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "");
            currentNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceDataObjects(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data objects
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjects(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Searches the process for BpmnItemAwareElement elements with a SmartFinder. Any element
        // of that metaclass found beneath the process is included, and nodoc-tagged ones are
        // dropped before the intro nodes are produced. Failures are reported with code
        // "2_1_6_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnItemAwareElement.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceDataObjectsIntro((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data objects intro
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectsIntro(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A CommaSeparatedList node carrying the fixed data-object intro sentence as its start
        // separator. Its text and separators are empty. Failures are reported with code
        // "2_1_6_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("startSeparator",
                    "Cette section énumère les Data Objects impliqués dans le processus (voir la table ci-dessous).");
            currentNode.setParameter("text", "");
            currentNode.setParameter("endSeparator", "");
            currentNode.setParameter("separator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data objects table
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectsTable(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The data-object table, captioned "Data Objects", has three columns headed by
        // headerTitle0 to headerTitle2. All the other header slots are empty. The rows come from
        // produceDataObjectRows. Failures are reported with code "2_1_6_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("caption", "Data Objects");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("tableWithHeader", true);
            // nbLines is 3, matching the column indexes 0, 1 and 2 used by the data-object cells.
            currentNode.setParameter("nbLines", 3);
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle49", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle47", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerTitle32", "");
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("tableAlignment", "BOTH");
            currentNode.setParameter("headerTitle2", "Description");
            currentNode.setParameter("headerTitle1", "Type");
            currentNode.setParameter("headerTitle0", "Objet");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceDataObjectRows(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data object rows
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectRows(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Repeats the BpmnItemAwareElement search and writes name, metaclass name and description
        // cells per kept element, each under that element's IterationContext. Failures are
        // reported with code "2_1_6_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnItemAwareElement.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // Column order is fixed by the call order: 0, then 1, then 2.
                produceDataObjectNameCell(elt1, i1, list.size(), context);
                produceDataObjectMetaclassCell(elt1, i1, list.size(), context);
                produceDataObjectDescriptionNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data object name cell
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectNameCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Name" cell at columnIndex 0 for the current data element. Failures are
        // reported with code "2_1_6_2_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 0);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_2_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data object metaclass cell
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectMetaclassCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A "$MetaclassName" cell at columnIndex 1 with characterStyle "None". Because the search
        // returns any BpmnItemAwareElement, this column tells apart the concrete kinds found.
        // Failures are reported with code "2_1_6_2_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("columnIndex", 1);
            currentNode.setParameter("text", "$MetaclassName");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_2_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data object description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the data element's "description" notes and emits one column-2 cell per kept
        // note. Failures are reported with code "2_1_6_2_1_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i3 = 0; i3 < list.size(); i3++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i3)));

                // Call elements production
                produceDataObjectDescriptionCell((MObject) list.get(i3), i3, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_2_1_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce data object description cell
     *
     * @param context usual node parameterisation.
     */
    private void produceDataObjectDescriptionCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Content" cell at columnIndex 2 for one data-element description note.
        // Failures are reported with code "2_1_6_2_1_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 2);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_2_1_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce messages table
     *
     * @param context usual node parameterisation.
     */
    private void produceMessagesTable(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The message table, captioned "Messages", is filled through two levels of navigation:
        // from the process to its owner, then from that owner to its messages. The message cells
        // use columnIndex 0 and 1. Failures are reported with code "2_1_6_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("caption", "Messages");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("tableWithHeader", true);
            // nbLines is 2, matching the two column indexes the message cells use: 0 for the name
            // and 1 for the description.
            currentNode.setParameter("nbLines", 2);
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle49", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle47", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerTitle32", "");
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("tableAlignment", "BOTH");
            currentNode.setParameter("headerTitle2", "Description");
            currentNode.setParameter("headerTitle1", "Description");
            currentNode.setParameter("headerTitle0", "Message");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            // The rows are produced inside this table even though they are reached through an
            // extra owner level. That level adds an IterationContext but no document node of its
            // own.
            produceMessageOwners(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce message owners
     *
     * @param context usual node parameterisation.
     */
    private void produceMessageOwners(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Follows the process's "Owner" relation to BpmnBehavior elements and, for each kept
        // owner, searches it for messages. While a message's description cell is produced, four
        // IterationContexts are stacked beneath the process's: owner, message, note. Failures are
        // reported with code "2_1_6_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnBehavior.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("relation", "Owner");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceMessageRows((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce message rows
     *
     * @param context usual node parameterisation.
     */
    private void produceMessageRows(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Searches the given BpmnBehavior for BpmnMessage elements with a SmartFinder and writes
        // one row per kept message: the name in column 0, then its description cells in column 1.
        // Failures are reported with code "2_1_6_3_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnBehavior.class);
            currentNode.setOutputMetaclass(BpmnMessage.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // The name cell first, then zero or more description cells. A message with two
                // description notes produces two column-1 cells after its name.
                produceMessageNameCell(elt1, i1, list.size(), context);
                produceMessageDescriptionNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_3_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce message name cell
     *
     * @param context usual node parameterisation.
     */
    private void produceMessageNameCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Name" cell at columnIndex 0 for the current message. Failures are
        // reported with code "2_1_6_3_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 0);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_3_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce message description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceMessageDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the message's "description" notes, with ModelElement as the input metaclass, and
        // emits one column-1 cell per kept note. Failures are reported with code "2_1_6_3_1_1_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ModelElement.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i2 = 0; i2 < list.size(); i2++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i2)));

                // Call elements production
                produceMessageDescriptionCell((MObject) list.get(i2), i2, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_3_1_1_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce message description cell
     *
     * @param context usual node parameterisation.
     */
    private void produceMessageDescriptionCell(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A left-aligned "$Content" cell at columnIndex 1 for one message description note. Its
        // error code, "2_1_6_3_1_1_2_1", traces the full path: process section, data section,
        // message table, owners, rows, notes, cell.
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("columnIndex", 1);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("alignment", "LEFT");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_6_3_1_1_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process section
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessSection(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // The last subsection of a process: an intro paragraph built per sub-process, then
        // detailed content for each sub-process. Both parts search the process for BpmnSubProcess
        // elements with the same SmartFinder settings. Failures are reported with code "2_1_7".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("text", "Sub Process");
            currentNode.setParameter("alternativeText", "");
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("showIcon", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceSubProcessIntroParagraph(elt, index, size, context);
            produceSubProcessContent(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process intro paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessIntroParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A paragraph with empty text that holds one intro node per sub-process.
        // removeEmptyParagraph is true. Failures are reported with code "2_1_7_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("text", "");
            currentNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            produceSubProcesses(elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub processes
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcesses(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Searches the process for BpmnSubProcess elements, drops nodoc ones, and produces one
        // intro node per remaining sub-process under its own IterationContext. Failures are
        // reported with code "2_1_7_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnSubProcess.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceSubProcessesIntro((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub processes intro
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessesIntro(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A CommaSeparatedList node whose start separator is the fixed sentence introducing the
        // sub-process details. Its text and separators are empty. Failures are reported with code
        // "2_1_7_1_1_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("startSeparator",
                    "Cette section détaille les noeuds structurés intervenant dans le workflow.");
            currentNode.setParameter("text", "");
            currentNode.setParameter("endSeparator", "");
            currentNode.setParameter("separator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_1_1_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process content
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessContent(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Repeats the sub-process search. For each kept sub-process it writes a subtitle with its
        // name, its description paragraphs, and then its diagrams with their notes. No table is
        // involved, so each sub-process appears as a block of paragraphs and images. Failures are
        // reported with code "2_1_7_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnProcess.class);
            currentNode.setOutputMetaclass(BpmnSubProcess.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // The name, description and diagrams follow in this order for each sub-process, so
                // a sub-process's description sits between its title and its diagrams.
                produceSubProcessNameParagraph(elt1, i1, list.size(), context);
                produceSubProcessDescriptionNotes(elt1, i1, list.size(), context);
                produceSubProcessDiagrams(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process name paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessNameParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Writes the sub-process name as a paragraph in style "Soustitre" with characterStyle
        // "None". removeEmptyParagraph is false. Failures are reported with code "2_1_7_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Soustitre");
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process description notes
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessDescriptionNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Reads the sub-process's "description" notes with BpmnSubProcess as the input metaclass
        // and renders each kept note as a paragraph. Failures are reported with code "2_1_7_2_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnSubProcess.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                produceSubProcessDescriptionParagraph((MObject) list.get(i1), i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process description paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessDescriptionParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A paragraph in style "Normal", not "Texte", holding "$Content" for one sub-process
        // description note. characterStyle is "None". Failures are reported with code
        // "2_1_7_2_2_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process diagrams
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessDiagrams(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Searches the sub-process for BpmnSubProcessDiagram elements with a SmartFinder. For each
        // kept diagram it inserts the image first and its description notes after it, the reverse
        // of the workflow diagrams, where notes come before the image. Failures are reported with
        // code "2_1_7_2_3".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnSubProcess.class);
            currentNode.setOutputMetaclass(BpmnSubProcessDiagram.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i1 = 0; i1 < list.size(); i1++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i1)));

                // Call elements production
                MObject elt1 = (MObject) list.get(i1);
                // The image comes before the notes. Swapping these two calls would put the text
                // above the diagram, as the workflow section does.
                produceSubProcessDiagram(elt1, i1, list.size(), context);
                produceSubProcessDiagramNotes(elt1, i1, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_3", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process diagram
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessDiagram(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Inserts the sub-process diagram in the "Normal" style, with resizingPolicy "DOCUMENT".
        // The caption is plain "$Name", without the leading colon the workflow caption has. It
        // uses the same identity mapping script as the workflow diagrams. Failures are reported
        // with code "2_1_7_2_3_1".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            currentNode.setParameter("resizingPolicy", "DOCUMENT");
            currentNode.setParameter("isMapSpecified", false);
            currentNode.setParameter("caption", "$Name");
            currentNode.setParameter("hasProduced", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_3_1", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process diagram notes
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessDiagramNotes(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // Fetches the "description" notes of the current sub-process diagram, with
        // BpmnSubProcessDiagram as the input metaclass, and renders each kept note as a paragraph
        // below the image. Failures are reported with code "2_1_7_2_3_2".
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(BpmnSubProcessDiagram.class);
            currentNode.setOutputMetaclass(Note.class);
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode.getNodeType().getNodeBehavior();

            // Call behavior
            List list = nodeBehavior.navigate(currentNode, elt, index, size, context);
            filterNodoc(list);

            for (int i2 = 0; i2 < list.size(); i2++) {
                // Update the context
                context.addContext(new IterationContext((MObject) list.get(i2)));

                // Call elements production
                produceSubProcessDiagramNoteParagraph((MObject) list.get(i2), i2, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_3_2", "BPMN", exc.getLocalizedMessage());
        }

    }

    /**
     * Produce sub process diagram note paragraph
     *
     * @param context usual node parameterisation.
     */
    private void produceSubProcessDiagramNoteParagraph(MObject elt, int index, int size, IterationContext context) throws TemplateNodeException {
        // A "Normal" paragraph with characterStyle "None" holding "$Content" for one diagram note.
        // This is the deepest producer in the template, as its error code "2_1_7_2_3_2_1" shows.
        try {
            NodeInstance currentNode;

            currentNode = new NodeInstance();
            currentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, elt, index, size, context);

            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("2_1_7_2_3_2_1", "BPMN", exc.getLocalizedMessage());
        }

    }

}
