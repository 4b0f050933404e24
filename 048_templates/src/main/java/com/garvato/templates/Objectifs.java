/*
 * Generates a goals document from Analyst model elements by building node instances and running
 * each one through begin and end production calls. activate is the entry point: it stores the run
 * settings in the shared ActivationContext, opens a root node and, for each selected element,
 * calls produceObjectifs. That method writes goal sections for elements found by a filter and by a
 * smart finder, then a sorted index of goals. Navigation methods fetch related elements, drop
 * those tagged nodoc and push each result onto the IterationContext while their child method runs;
 * production methods wrap their children between beginProduction and endProduction and raise the
 * shared production count when endProduction returns true. Each method rethrows
 * TemplateNodeException unchanged and wraps any other exception, after logging it, in a new
 * TemplateNodeException carrying a code string; the constructor must run before activate because
 * it registers the node types and fills the parameters.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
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

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.analyst.GoalContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that implements ITemplate around one ActivationContext. Every node created by the
 * generation methods receives that same context object, so the settings stored in activate and the
 * production count are shared by the whole run, and the same object is reused by each later call
 * to activate on this instance.
 */
public class Objectifs implements ITemplate {
    /**
     * Created once in the constructor with ten default parameters. Every node built below is given
     * this object through setContext, and its production count is the only counter the production
     * methods raise.
     */
    private final ActivationContext activationContext;
    /**
     * Log service of the Document Publisher module, fetched in the constructor. It records the
     * start and end messages in activate and each non-template exception before that exception is
     * wrapped and rethrown.
     */
    private final ILogService logger;

    /**
     * Registers seventeen node types with the NodeManager singleton, each wrapped in a new
     * NodeInstance. The generation methods below identify node types only by fully qualified class
     * name strings, and the constructor calls this method before it does anything else.
     * Registration happens again each time an Objectifs object is constructed; how NodeManager
     * handles a type that is already registered is decided by NodeManager.
     */
    private void loadAllNodes() {
        NodeManager nodeManager = NodeManager.getInstance();
        // The types are collected in a list first so a single loop can wrap and register them. The
        // list order is the registration order.
        List<INodeType> nodes = new ArrayList<INodeType>();

        nodes.add(new ReferenceType());
        nodes.add(new CharacterType());
        nodes.add(new FilterType());
        nodes.add(new AnalystPropertyTableType());
        nodes.add(new ProcedureType());
        nodes.add(new SectionType());
        nodes.add(new CommaSeparatedListType());
        nodes.add(new NodeCallType());
        nodes.add(new DiagramType());
        nodes.add(new SmartFinderType());
        nodes.add(new ExternDocumentNavigationType());
        nodes.add(new DummyNodeType());
        nodes.add(new ExternDocumentType());
        nodes.add(new NoteNavigationType());
        nodes.add(new ParagraphType());
        nodes.add(new SmartNavigationType());
        nodes.add(new RootType());
        // Each type object gets its own NodeInstance wrapper, so no wrapper is shared between
        // registrations.
        for (INodeType nt : nodes) {
            nodeManager.registerNode(new NodeInstance(nt));
        }

    }

    /**
     * Removes from the list the model elements tagged "nodoc".
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // The loop runs over a copy because removing elements from the list that is being iterated
        // would make its iterator throw ConcurrentModificationException. The copy keeps the
        // original order and any duplicates, and the removals go to the caller's list.
        List<MObject> trash = new ArrayList<MObject>(elements);
        for (MObject obj : trash) {
            // Only ModelElement instances can carry the tag, which is checked under the module
            // name ModelerModule; other MObjects always stay in the list. remove drops one
            // matching occurrence per call, and an element that appears twice also appears twice
            // in the copy, so both occurrences are removed. For example, [A, B tagged nodoc, C]
            // becomes [A, C]. Every navigation method reads its loop bound after this call.
            if ((obj instanceof ModelElement) && (((ModelElement) obj).isTagged("ModelerModule", "nodoc"))) {
                elements.remove(obj);
            }
        }
    }

    /**
     * Evaluates the text of the macros.py resource in the activation context's Jython engine.
     * activate calls this method at its start, so the script is evaluated once per activation and
     * is not cached between runs.
     */
    private void initJythonMacros() {
        // Every exception is caught and dropped without being logged. This includes an IOException
        // while the file is read and any error raised by eval, so activate continues without the
        // macros.
        try {
            String macros = loadMacroFile();
            // loadMacroFile returns null when the resource is absent. An empty string, such as
            // from a zero-length file, is also skipped, so eval only receives text with at least
            // one character.
            if ((macros != null) && (!macros.isEmpty())) {
                activationContext.getJythonEngine().eval(macros);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Reads /macros.py from the class path of this class and returns its whole text, or null when
     * no such resource exists. An IOException thrown while reading propagates to initJythonMacros,
     * which discards it.
     */
    private String loadMacroFile() throws IOException {
        // The leading slash makes the resource name absolute, so getResourceAsStream looks it up
        // at the class-path root and not in this class's package directory.
        InputStream io = getClass().getResourceAsStream("/macros.py");
        if (io != null) {
            StringBuilder sb = new StringBuilder();
            BufferedReader br;
            // try-with-resources closes the reader, and with it the wrapped resource stream, even
            // when readLine throws. br only aliases br2 so the loop can use it.
            try (BufferedReader br2 = new BufferedReader(new InputStreamReader(io))) {
                br = br2;
                String s;
                // readLine removes each line terminator (\n, \r or \r\n), and the loop appends \n
                // in its place. For example, the text "a\r\nb" becomes "a\nb\n": every line end
                // becomes \n, and non-empty text always ends with a newline.
                while ((s = br.readLine()) != null) {
                    sb.append(s);
                    sb.append("\n");
                }
            }
            return sb.toString();
        }
        return null;
    }

    public Objectifs() {
        // Runs first because the nodes that activate builds identify their types only by class
        // name.
        loadAllNodes();
        logger = DocumentPublisherModule.getInstance().getModuleContext()
                .getLogService();
        // The context must exist before the parameters can be added to it. The names given here,
        // including "TOC Depth" with its inner space, are the keys that callers pass to
        // getParameter.
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Returns the shared context object itself. A caller that changes it changes what every node
     * receives in the next generation.
     */
    public ActivationContext getActivationContext() {
        return this.activationContext;
    }

    /**
     * Delegates the lookup by name to the activation context, where the constructor's ten
     * parameters are stored.
     */
    public TemplateParameter getParameter(String name) {
        return this.activationContext.getParameter(name);
    }

    /**
     * Delegates to the activation context, which holds the parameters added in the constructor.
     */
    public List<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }

    /**
     * Builds the French description from five pieces joined only by carriage returns. The lone
     * "\r" piece produces an empty line before the last sentence. activate passes the same wording
     * with \r\n line breaks to the root node as its description parameter, so changing this text
     * does not change that parameter.
     */
    public String getTemplateDescription() {
        String description = "";

        description = description + "Objectif: Analyse des objectifs.\r";

        description = description + "Applicable sur: Dossier d'objectifs, projet Analyst.\r";

        description = description + "Quand: Au début d'un projet.\r";

        description = description + "\r";

        description = description + "Documente les objectifs.";

        return description;
    }

    /**
     * Name this template reports for itself. The same literal is passed as the template name in
     * every TemplateNodeException thrown by this class.
     */
    public String getTemplateName() {
        return "Objectifs";
    }

    /**
     * Runs one generation. It stores the caller's settings in the shared context, opens a root
     * node, calls produceObjectifs for each selected element, and closes the root once after the
     * loop. It returns true whenever it completes, and any failure leaves by exception.
     * titleIndexLevel reaches the nodes only as the titleLevel parameter of each element's
     * IterationContext, and baseFile and targetFile become root node parameters.
     */
    public boolean activate(String baseFile, String targetFile, List<ModelElement> elements, ITemplate.GenerationMode mode,
            ITemplate.Target targetFormat, int titleIndexLevel, List<ITemplate.DocumentContent> documentContent,
            List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        // Logged before the macros load and before the try block, so this message is written even
        // when generation fails later.
        logger.info("Objectifs activated at " + Calendar.getInstance().getTime());
        // Called outside the try block, but it catches all of its own exceptions, so it never
        // stops the run.
        initJythonMacros();

        try {
            // The four setters store the caller's format, mode, content selection and revisions on
            // the context that every node created below shares, so they must run before the first
            // node is created.
            this.activationContext.setTargetFormat(targetFormat);

            this.activationContext.setMode(mode);

            this.activationContext.setDocumentContent(documentContent);

            this.activationContext.setRevisions(revisions);

            // The root node is identified by its type class name, then given fixed metadata
            // parameters. The templateparameters value is a fixed encoded text that is passed on
            // unchanged.
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");

            node.setContext(this.activationContext);

            node.setParameter("baseFile", "");

            node.setParameter("modificationDate", "Mon Apr 11 12:52:59 CEST 2016");

            node.setParameter("releaseNotes", "");

            node.setParameter(
                    "templateparameters",
                    "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");

            node.setParameter("targetFile", "");

            node.setParameter(
                    "description",
                    "Objectif: Analyse des objectifs.\r\nApplicable sur: Dossier d'objectifs, projet Analyst.\r\nQuand: Au début d'un projet.\r\n\r\nDocumente les objectifs.");

            node.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");

            node.setParameter("version", "1.0.0");

            // baseFile and targetFile were set to empty strings above. These calls set the same
            // parameter names again, this time to the caller's paths.
            node.setParameter("targetFile", targetFile);

            node.setParameter("baseFile", baseFile);

            // A null list makes size throw a NullPointerException, which the generic catch below
            // logs and wraps with code 1. An empty list skips the loop, but the root production is
            // still ended.
            int max = elements.size();

            // The behaviour is cast to RootBehavior so that its beginProduction and endProduction
            // can be called directly. The same behaviour object serves every element in the loop.
            RootBehavior rootType = (RootBehavior) node.getNodeType().getNodeBehavior();
            for (int i = 0; i < max; i++) {
                // Each element gets a new IterationContext instead of a child pushed onto a shared
                // stack, so nothing set for one element carries over to the next. The element is
                // cast from ModelElement to MObject to fit the node API.
                IterationContext ctx = new IterationContext((MObject) elements.get(i));

                MObject elt = (MObject) elements.get(i);

                // The value is boxed and stored under titleLevel. For example, a titleIndexLevel
                // of 2 is stored as Integer 2 in each element's context, and the nodes below see
                // it through ctx.
                ctx.setParameter("titleLevel", Integer.valueOf(titleIndexLevel));

                // For each element, the root begins before produceObjectifs writes that element's
                // content. i and max give its position: with three elements the root sees 0, 1 and
                // 2 out of 3.
                rootType.beginProduction(node, elt, i, max, ctx);

                produceObjectifs(elt, i, max, ctx);
            }
            // Ended once for the whole run with a null iteration context, since no element is
            // current at this point. The production count grows only when endProduction returns
            // true.
            if (rootType.endProduction(node, null)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Rethrown unchanged so that the code set by the inner method that failed reaches the
            // caller without being replaced by code 1.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged and replaced with a TemplateNodeException using code
            // 1, which keeps only the exception's localized message.
            logger.error(e);
            throw new TemplateNodeException("1", "Objectifs", e.getLocalizedMessage());
        }
        // Reached only when the run finished without an exception.
        logger.info("Objectifs completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Writes all content for one selected element in three steps: goal sections for elements found
     * by the filter, goal sections for elements found by the smart finder, and then the goal index
     * section. All three steps share the element's IterationContext. Each inner step pushes and
     * pops its own entries, so the context returns to its starting depth between steps when
     * nothing throws.
     */
    private void produceObjectifs(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            produceFilteredGoals(input, currentPos, maxPos, ctx);

            // The smart finder starts from any ModelElement input, while the filter above declares
            // GoalContainer as its input metaclass.
            produceSmartFinderGoals(input, currentPos, maxPos, ctx);

            // The index comes last for each element, after both sets of goal sections.
            produceGoalIndex(input, currentPos, maxPos, ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Runs a filter node on the input, with GoalContainer as both input and output metaclass, no
     * stereotype constraints ("None"), no sorting and an empty name filter. It then writes a goal
     * section through produceGoal for each result that is not tagged nodoc.
     */
    private void produceFilteredGoals(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(GoalContainer.class);

            node.setOutputMetaclass(GoalContainer.class);

            // sequenceMode is set to true on every navigation node this class builds.
            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("parentFilterStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("nameFilter", "");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // navigate returns a raw List, and its items are cast to MObject one by one below.
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            // nodoc elements are removed before the loop bound is read, so a skipped goal gets no
            // section and does not count in the position passed to produceGoal.
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // The item is pushed as the current iteration entry while produceGoal runs and is
                // popped right after, so the next item starts at the same stack depth. For
                // example, with results [G1, G2], G1 runs as position 0 of 2 and then G2 as
                // position 1 of 2.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoal((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from deeper in the goal section passes through with its
            // original code.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Other failures are logged and wrapped with code 1_1 and the localized message.
            throw new TemplateNodeException("1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Same pattern as the filtered case, but driven by a smart finder node from any ModelElement
     * to GoalContainer results, with an extra outputStereotype of "None". Each result that is not
     * tagged nodoc gets a goal section through produceGoal.
     */
    private void produceSmartFinderGoals(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);

            node.setOutputMetaclass(GoalContainer.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("parentFilterStereotype", "None");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The list is not changed inside the loop, so the items.size() passed to produceGoal
            // equals max.
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            // Runs on the navigation result before max is read, as in every navigation method
            // here.
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // Pushing before the call and popping after it keeps the context stack balanced
                // across iterations.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoal((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a section headed "Index des objectifs" that starts on a new page and is numbered. The
     * section holds a fixed introductory paragraph followed by one paragraph per goal found. The
     * removeEmptySection flag is true, as it is for every section node built here.
     */
    private void produceGoalIndex(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

            node.setContext(this.activationContext);

            node.setParameter("sectionStyle", "Titre n");

            node.setParameter("numbering", true);

            node.setParameter("text", "Index des objectifs");

            node.setParameter("alternativeText", "");

            node.setParameter("startOnNewPage", true);

            node.setParameter("removeEmptySection", true);

            node.setParameter("showIcon", false);

            IProductionBehavior sectionType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The section begins before its children and ends after them, so the children's
            // production happens inside it. endProduction receives the same context that the
            // children used.
            sectionType.beginProduction(node, input, currentPos, maxPos, ctx);

            // The introduction runs unconditionally, even when no goals follow it.
            produceGoalIndexIntro(input, currentPos, maxPos, ctx);

            produceGoalIndexEntries(input, currentPos, maxPos, ctx);
            // The count grows only when the section's endProduction returns true.
            if (sectionType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a fixed French paragraph in style Texte that introduces the index. Its text contains
     * no $ placeholder, unlike the $Name and $Definition texts used elsewhere, so the wording does
     * not vary with the input element.
     */
    private void produceGoalIndexIntro(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter(
                    "text",
                    "Cette section fourni un index alphabétique des objectifs décrits dans les sections précédentes. Pour chaque objectif, un lien direct vers sa description détaillée est donné.");

            // removeEmptyParagraph is false on this paragraph and on every other paragraph that
            // carries fixed or per-element text. Only the eight dependency group wrappers pass
            // true.
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Smart finder from the element to Goal elements with sort set to true. This is the only
     * navigation in this class that asks for sorting. Each goal left after nodoc filtering gets
     * one index entry.
     */
    private void produceGoalIndexEntries(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);

            node.setOutputMetaclass(Goal.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("parentFilterStereotype", "None");

            node.setParameter("sort", true);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            // Goals tagged nodoc are removed from the index just as they are removed from the goal
            // lists.
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // The goal is pushed so that the entry paragraph and its reference run with that
                // goal as the current context entry.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalIndexEntry((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph in style Sansinterligne with empty text, wrapping a reference node so
     * that the paragraph's content comes from that reference.
     */
    private void produceGoalIndexEntry(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Sansinterligne");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            // Called between begin and end so the reference is produced inside this paragraph.
            produceGoalIndexEntryName(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reference node whose text is the $Name of the goal being listed. It is the only
     * ReferenceType node this class builds, and it is reached only through the index entries.
     */
    private void produceGoalIndexEntryName(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");

            node.setContext(this.activationContext);

            node.setParameter("text", "$Name");

            IProductionBehavior referenceType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            referenceType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (referenceType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_2_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Wrapper that calls produceGoalSection and uses code 2 for any non-template failure. Both
     * top-level goal navigations call it for each result.
     */
    private void produceGoal(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            produceGoalSection(input, currentPos, maxPos, ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a numbered section titled with the element's $Name in style "Titre n", starting on a
     * new page. It holds a Description subsection and then a "Liste des objectifs" section for the
     * goals reached through OwnedGoal.
     */
    private void produceGoalSection(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

            node.setContext(this.activationContext);

            node.setParameter("sectionStyle", "Titre n");

            node.setParameter("numbering", true);

            node.setParameter("text", "$Name");

            node.setParameter("alternativeText", "");

            node.setParameter("startOnNewPage", true);

            node.setParameter("removeEmptySection", true);

            node.setParameter("showIcon", false);

            IProductionBehavior sectionType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begun before both subsections, which are produced inside it.
            sectionType.beginProduction(node, input, currentPos, maxPos, ctx);

            // The description is produced before the goal list, so the two subsections appear in
            // that order.
            produceGoalDescription(input, currentPos, maxPos, ctx);

            produceGoalList(input, currentPos, maxPos, ctx);
            if (sectionType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a subsection titled "Description" in style "Titre n+1", numbered and not forced onto
     * a new page. In order, it holds the element's definition paragraph, its description notes,
     * its description extern documents and its goal diagrams.
     */
    private void produceGoalDescription(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

            node.setContext(this.activationContext);

            node.setParameter("sectionStyle", "Titre n+1");

            node.setParameter("numbering", true);

            node.setParameter("text", "Description");

            node.setParameter("alternativeText", "");

            node.setParameter("startOnNewPage", false);

            node.setParameter("removeEmptySection", true);

            node.setParameter("showIcon", false);

            IProductionBehavior sectionType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            sectionType.beginProduction(node, input, currentPos, maxPos, ctx);

            // The definition is written first and the diagrams last. Reordering these four calls
            // reorders the subsection.
            produceGoalDefinition(input, currentPos, maxPos, ctx);

            produceGoalDescriptionNotes(input, currentPos, maxPos, ctx);

            produceGoalDescriptionExternDocs(input, currentPos, maxPos, ctx);

            produceGoalDescriptionDiagrams(input, currentPos, maxPos, ctx);
            if (sectionType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph in style Texte whose text is the $Definition of the current element.
     * removeEmptyParagraph is passed as false here, unlike on the dependency group paragraphs.
     */
    private void produceGoalDefinition(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Definition");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation from the element to its notes named "description", unsorted. Each note that
     * is not tagged nodoc becomes one content paragraph.
     */
    private void produceGoalDescriptionNotes(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);

            node.setOutputMetaclass(Note.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("noteName", "description");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // The note is pushed so that its paragraph runs with the note, not the goal, as
                // the current entry, and $Content then refers to the note.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalDescriptionNoteContent((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph in style Texte with the $Content of the current note. The note paragraphs under
     * diagrams and under goal list entries use the same three settings.
     */
    private void produceGoalDescriptionNoteContent(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Content");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Extern document navigation that selects documents named "description", with GoalContainer
     * declared as the input metaclass. Each result is written by an ExternDocument node.
     */
    private void produceGoalDescriptionExternDocs(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(GoalContainer.class);

            node.setOutputMetaclass(ExternDocument.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("externDocName", "description");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            // Extern documents tagged nodoc are dropped before any of them is written.
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalDescriptionExternDoc((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * ExternDocumentType node that receives only the context and no other parameters, so its
     * output depends only on the extern document passed in as input.
     */
    private void produceGoalDescriptionExternDoc(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");

            node.setContext(this.activationContext);

            IProductionBehavior externDocumentType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            externDocumentType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (externDocumentType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_3_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation over the relation "Product" to StaticDiagram elements with stereotype
     * goal_diagram. For each diagram, it writes the picture, then the diagram's own description
     * notes, then an empty spacer paragraph, all with the diagram pushed as the current entry.
     */
    private void produceGoalDescriptionDiagrams(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(GoalContainer.class);

            node.setOutputMetaclass(StaticDiagram.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "goal_diagram");

            node.setParameter("sort", false);

            node.setParameter("relation", "Product");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                MObject elt = (MObject) items.get(i);

                // The three calls share the same position i and count, so all three see position 0
                // of 2 for the first of two diagrams.
                produceGoalDescriptionDiagram(elt, i, items.size(), ctx);

                produceGoalDescriptionDiagramNotes(elt, i, items.size(), ctx);

                produceGoalDescriptionDiagramSpacer(elt, i, items.size(), ctx);

                // Popped only after the spacer, so the notes navigation above starts from the
                // diagram.
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_4", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram node in paragraph style Texte, captioned with the diagram's $Name and resized with
     * policy DOCUMENT.
     */
    private void produceGoalDescriptionDiagram(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            // The mapping text is a script that defines getMapping(self, elt, diagram) and returns
            // elt unchanged. isMapSpecified is passed as false alongside it.
            node.setParameter(
                    "mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");

            node.setParameter("resizingPolicy", "DOCUMENT");

            node.setParameter("isMapSpecified", false);

            node.setParameter("caption", "$Name");

            // hasProduced is passed as false on each diagram node built here, before
            // beginProduction runs.
            node.setParameter("hasProduced", false);

            IProductionBehavior diagramType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            diagramType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (diagramType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_4_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reads notes named "description" from the diagram pushed by the caller, not from the goal,
     * and writes one Texte paragraph per note that is not tagged nodoc.
     */
    private void produceGoalDescriptionDiagramNotes(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);

            node.setOutputMetaclass(Note.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("noteName", "description");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // Nested one level deeper than the diagram: while this note is current, the
                // diagram is still on the stack beneath it.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalDescriptionDiagramNoteContent((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_4_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Same paragraph settings as the goal's description notes: style Texte, character style
     * Policepardfaut and $Content.
     */
    private void produceGoalDescriptionDiagramNoteContent(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Content");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_4_2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Empty paragraph in style Normal with character style None and removeEmptyParagraph false, so
     * the node is told to keep it even though its text is empty. It follows each diagram and that
     * diagram's notes.
     */
    private void produceGoalDescriptionDiagramSpacer(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Normal");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_4_3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a section headed "Liste des objectifs" in style "Titre n", numbered and not starting
     * a new page, wrapping one block per owned goal.
     */
    private void produceGoalList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

            node.setContext(this.activationContext);

            node.setParameter("sectionStyle", "Titre n");

            node.setParameter("numbering", true);

            node.setParameter("text", "Liste des objectifs");

            node.setParameter("alternativeText", "");

            node.setParameter("startOnNewPage", false);

            node.setParameter("removeEmptySection", true);

            node.setParameter("showIcon", false);

            IProductionBehavior sectionType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            sectionType.beginProduction(node, input, currentPos, maxPos, ctx);

            // Entries are produced inside the section, between its begin and end.
            produceGoalListEntries(input, currentPos, maxPos, ctx);
            if (sectionType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation over the relation "OwnedGoal" from the container to its Goal elements,
     * unsorted. For each goal it writes, in this order: the name, the dependency groups, the
     * definition, the description notes, the description extern documents, the "goal" extern
     * documents, the diagrams and a property table.
     */
    private void produceGoalListEntries(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(GoalContainer.class);

            node.setOutputMetaclass(Goal.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "OwnedGoal");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            // Owned goals tagged nodoc are removed here and get no block at all.
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // The goal stays on the context stack until the last of the eight calls below
                // returns, and all eight receive the same goal, position and count.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                MObject elt = (MObject) items.get(i);

                produceGoalListEntryName(elt, i, items.size(), ctx);

                // The dependency groups come right after the name and before the definition.
                produceGoalDependencies(elt, i, items.size(), ctx);

                produceGoalListEntryDefinition(elt, i, items.size(), ctx);

                produceGoalListEntryNotes(elt, i, items.size(), ctx);

                produceGoalListEntryExternDocs(elt, i, items.size(), ctx);

                produceGoalListEntryReferencedDocs(elt, i, items.size(), ctx);

                produceGoalListEntryDiagrams(elt, i, items.size(), ctx);

                // The property table is the last item of each goal's block.
                produceGoalPropertyTables(elt, i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph in style Soustitre holding the goal's $Name. setBookmark(true) appears only here,
     * on the node that writes the name of each owned goal.
     */
    private void produceGoalListEntryName(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            // Set before production begins, along with the other settings.
            node.setBookmark(true);

            node.setParameter("paragraphStyle", "Soustitre");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Name");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the goal's $Definition in paragraph style Paragraphedeliste. In a goal list entry it
     * follows the dependency groups, whereas in the Description subsection the definition comes
     * first.
     */
    private void produceGoalListEntryDefinition(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Paragraphedeliste");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Definition");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Notes named "description" on the goal, one Texte paragraph for each note that is not tagged
     * nodoc.
     */
    private void produceGoalListEntryNotes(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);

            node.setOutputMetaclass(Note.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("noteName", "description");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // The note is pushed so the paragraph's $Content refers to it.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalListEntryNoteContent((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_4", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note's $Content in style Texte, with the same settings as the other note
     * paragraphs.
     */
    private void produceGoalListEntryNoteContent(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Content");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_4_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Extern documents named "description" on the goal, with Goal as the input metaclass. Each one
     * is written by an ExternDocument node.
     */
    private void produceGoalListEntryExternDocs(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(ExternDocument.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("externDocName", "description");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalListEntryExternDoc((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_5", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * ExternDocument node for one description document of a goal list entry. It receives only the
     * context.
     */
    private void produceGoalListEntryExternDoc(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");

            node.setContext(this.activationContext);

            IProductionBehavior externDocumentType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            externDocumentType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (externDocumentType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_5_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Same navigation as the previous one but with the extern document name "goal", so it selects
     * a separate set of documents and writes them after the description ones.
     */
    private void produceGoalListEntryReferencedDocs(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(ExternDocument.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("externDocName", "goal");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalListEntryReferencedDoc((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_6", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * ExternDocument node for one "goal" document. It receives only the context, like the other
     * extern document nodes here.
     */
    private void produceGoalListEntryReferencedDoc(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");

            node.setContext(this.activationContext);

            IProductionBehavior externDocumentType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            externDocumentType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (externDocumentType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_6_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Goal diagrams over the relation "Product" with stereotype goal_diagram, as in the
     * Description subsection but with Goal as the input metaclass. Each diagram gets its picture,
     * its notes and a spacer, in that order.
     */
    private void produceGoalListEntryDiagrams(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(StaticDiagram.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "goal_diagram");

            node.setParameter("sort", false);

            node.setParameter("relation", "Product");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                // The diagram is pushed first, so all three calls below and their own navigations
                // start from it.
                MObject elt = (MObject) items.get(i);

                produceGoalListEntryDiagram(elt, i, items.size(), ctx);

                produceGoalListEntryDiagramNotes(elt, i, items.size(), ctx);

                produceGoalListEntryDiagramSpacer(elt, i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Diagram node with the same settings as the one in the Description subsection: style Texte,
     * the identity mapping script, policy DOCUMENT and the $Name caption.
     */
    private void produceGoalListEntryDiagram(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter(
                    "mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");

            node.setParameter("resizingPolicy", "DOCUMENT");

            node.setParameter("isMapSpecified", false);

            node.setParameter("caption", "$Name");

            node.setParameter("hasProduced", false);

            IProductionBehavior diagramType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            diagramType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (diagramType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reads the description notes of the diagram pushed by the caller and writes one Texte
     * paragraph per note that is not tagged nodoc.
     */
    private void produceGoalListEntryDiagramNotes(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);

            node.setOutputMetaclass(Note.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("noteName", "description");

            node.setParameter("sort", false);

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGoalListEntryDiagramNoteContent((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Content of one diagram note in style Texte.
     */
    private void produceGoalListEntryDiagramNoteContent(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "Policepardfaut");

            node.setParameter("text", "$Content");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Empty Normal paragraph that follows each diagram in a goal list entry. removeEmptyParagraph
     * is false, so it is requested even though it has no text.
     */
    private void produceGoalListEntryDiagramSpacer(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Normal");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Wrapper that uses code 3 and calls the single property table method.
     */
    private void produceGoalPropertyTables(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            produceGoalPropertyTable(input, currentPos, maxPos, ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Analyst property table for the goal, with content set to CURRENT, captioned by $Name, a
     * centred header, left table alignment and table style TrameclaireAccent1.
     */
    private void produceGoalPropertyTable(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");

            node.setContext(this.activationContext);

            node.setParameter("headerAlignment", "CENTER");

            node.setParameter("tableStyle", "TrameclaireAccent1");

            node.setParameter("caption", "$Name");

            node.setParameter("tableAlignment", "LEFT");

            node.setParameter("content", "CURRENT");

            IProductionBehavior analystPropertyTableType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The table node has no children, so it is begun and ended straight away.
            analystPropertyTableType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (analystPropertyTableType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Writes eight paragraph groups for the goal in a fixed order: part, guarantee, measure,
     * assigned, two positive influence groups and two negative influence groups. Each group
     * navigates the goal's dependencies with a given stereotype and relation. For each dependency
     * it writes a labelled list of the names of the elements at the other end.
     */
    private void produceGoalDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            // The order of these eight calls is the order of the groups in each goal's block.
            producePartGroup(input, currentPos, maxPos, ctx);

            produceGuaranteedGroup(input, currentPos, maxPos, ctx);

            produceMeasuredGroup(input, currentPos, maxPos, ctx);

            produceAssignedGroup(input, currentPos, maxPos, ctx);

            producePositiveInfluenceGroup(input, currentPos, maxPos, ctx);

            producePositiveInfluenceOfGroup(input, currentPos, maxPos, ctx);

            produceNegativeInfluenceGroup(input, currentPos, maxPos, ctx);

            produceNegativeInfluenceOfGroup(input, currentPos, maxPos, ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Texte paragraph with empty text and removeEmptyParagraph set to true, wrapping all part
     * dependency lists so they share one paragraph. All eight group paragraphs use these settings.
     */
    private void producePartGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            // The lists are produced inside this paragraph, between its begin and end.
            producePartDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "DependsOnDependency" from the goal to Dependency elements with
     * stereotype part. Each dependency left after nodoc filtering gets its own list, so two part
     * dependencies produce two lists in the same paragraph.
     */
    private void producePartDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "part");

            node.setParameter("sort", false);

            node.setParameter("relation", "DependsOnDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                // The dependency is pushed so that the list and the target navigation below start
                // from it.
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                producePartDependencyList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list node with start separator "Part de ", separator ", ", an empty end
     * separator and character style Emphaseple. The target names are produced between its begin
     * and end.
     */
    private void producePartDependencyList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Part de ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            // Targets are produced inside the list, so each name becomes one list item.
            producePartTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * From the dependency pushed by the caller, navigates the relation "DependsOn" to ModelElement
     * targets. Each target that is not tagged nodoc gets a name fragment.
     */
    private void producePartTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "DependsOn");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            // A target tagged nodoc is removed here, so its name is left out of the list.
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                producePartTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Character run in style Accentuation holding the target's $Name. This is the innermost node
     * of each dependency group.
     */
    private void producePartTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph wrapper for the guarantee dependencies, with the same empty-text and
     * removeEmptyParagraph settings as the part group.
     */
    private void produceGuaranteedGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceGuaranteedDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "ImpactedDependency" from the goal to Dependency elements with
     * stereotype guarantee, creating one labelled list per dependency.
     */
    private void produceGuaranteedDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "guarantee");

            node.setParameter("sort", false);

            // This group uses ImpactedDependency instead of the part group's DependsOnDependency,
            // and its targets are then reached through Impacted.
            node.setParameter("relation", "ImpactedDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGuaranteedList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Garanti par " with separator ", " and an empty end separator.
     * The guarantee targets are produced between its begin and end.
     */
    private void produceGuaranteedList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Garanti par ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceGuaranteedTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * From the pushed dependency, navigates the relation "Impacted" to ModelElement targets, which
     * pairs with the ImpactedDependency step above.
     */
    private void produceGuaranteedTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "Impacted");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceGuaranteedTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one guarantee target.
     */
    private void produceGuaranteedTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph wrapper for the measure dependencies, with empty text and removeEmptyParagraph set
     * to true.
     */
    private void produceMeasuredGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceMeasuredDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_3", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "ImpactedDependency" to dependencies with stereotype measure. Each
     * dependency that is not tagged nodoc gets its own list.
     */
    private void produceMeasuredDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "measure");

            node.setParameter("sort", false);

            node.setParameter("relation", "ImpactedDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceMeasuredList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_3_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Mesuré par ", with the same separators and character style as
     * the other groups.
     */
    private void produceMeasuredList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Mesuré par ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceMeasuredTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_3_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the measure targets from the pushed dependency through the relation "Impacted".
     */
    private void produceMeasuredTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "Impacted");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceMeasuredTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_3_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one measure target.
     */
    private void produceMeasuredTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_3_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph wrapper for the assigned dependencies, with the same settings as the other group
     * paragraphs.
     */
    private void produceAssignedGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceAssignedDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_4", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "ImpactedDependency" to dependencies with stereotype assigned,
     * writing one list per dependency.
     */
    private void produceAssignedDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "assigned");

            node.setParameter("sort", false);

            node.setParameter("relation", "ImpactedDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceAssignedList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_4_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Assigné à ", with separator ", " and an empty end separator.
     */
    private void produceAssignedList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Assigné à ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceAssignedTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_4_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the assigned targets from the pushed dependency through the relation "Impacted".
     */
    private void produceAssignedTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "Impacted");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceAssignedTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_4_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one assigned target.
     */
    private void produceAssignedTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_4_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * First of the two positive influence paragraphs. It wraps dependencies with stereotype
     * +influence that are found through DependsOnDependency.
     */
    private void producePositiveInfluenceGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            producePositiveInfluenceDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_5", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "DependsOnDependency" to +influence dependencies. For example, a goal
     * with two such dependencies, the first leading to A and B and the second to C, gets two lists
     * here: one with A and B, and one with C.
     */
    private void producePositiveInfluenceDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "+influence");

            node.setParameter("sort", false);

            node.setParameter("relation", "DependsOnDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                producePositiveInfluenceList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_5_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Influence positive sur " that holds the targets of one
     * +influence dependency.
     */
    private void producePositiveInfluenceList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Influence positive sur ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            producePositiveInfluenceTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_5_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the targets through the relation "DependsOn", which pairs with the
     * DependsOnDependency step.
     */
    private void producePositiveInfluenceTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "DependsOn");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                producePositiveInfluenceTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_5_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one positive influence target.
     */
    private void producePositiveInfluenceTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_5_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Second positive influence paragraph. It uses the same stereotype +influence but the
     * ImpactedDependency and Impacted relations.
     */
    private void producePositiveInfluenceOfGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            producePositiveInfluenceOfDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_6", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "ImpactedDependency" to +influence dependencies. Only the relation
     * separates this group from the first positive influence group.
     */
    private void producePositiveInfluenceOfDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "+influence");

            node.setParameter("sort", false);

            node.setParameter("relation", "ImpactedDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                producePositiveInfluenceOfList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_6_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Influence positive de " for one dependency found through
     * ImpactedDependency.
     */
    private void producePositiveInfluenceOfList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Influence positive de ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            producePositiveInfluenceOfTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_6_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the targets through the relation "Impacted" from the pushed dependency.
     */
    private void producePositiveInfluenceOfTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "Impacted");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                producePositiveInfluenceOfTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_6_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one element in this second positive
     * influence list.
     */
    private void producePositiveInfluenceOfTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_6_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * First negative influence paragraph, for dependencies with stereotype -influence found
     * through DependsOnDependency.
     */
    private void produceNegativeInfluenceGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceNegativeInfluenceDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_7", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "DependsOnDependency" to -influence dependencies, one list per
     * dependency that is not tagged nodoc.
     */
    private void produceNegativeInfluenceDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "-influence");

            node.setParameter("sort", false);

            node.setParameter("relation", "DependsOnDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceNegativeInfluenceList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_7_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Influence négative sur ", with separator ", " and character
     * style Emphaseple.
     */
    private void produceNegativeInfluenceList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Influence négative sur ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceNegativeInfluenceTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_7_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the targets through the relation "DependsOn", which pairs with the
     * DependsOnDependency step.
     */
    private void produceNegativeInfluenceTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "DependsOn");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceNegativeInfluenceTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_7_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one negative influence target.
     */
    private void produceNegativeInfluenceTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_7_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Last of the eight group paragraphs. It wraps -influence dependencies found through
     * ImpactedDependency.
     */
    private void produceNegativeInfluenceOfGroup(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node.setContext(this.activationContext);

            node.setParameter("paragraphStyle", "Texte");

            node.setParameter("characterStyle", "None");

            node.setParameter("text", "");

            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior paragraphType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            paragraphType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceNegativeInfluenceOfDependencies(input, currentPos, maxPos, ctx);
            if (paragraphType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_8", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the relation "ImpactedDependency" to -influence dependencies. It mirrors the
     * second positive influence group with the opposite stereotype.
     */
    private void produceNegativeInfluenceOfDependencies(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Goal.class);

            node.setOutputMetaclass(Dependency.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "-influence");

            node.setParameter("sort", false);

            node.setParameter("relation", "ImpactedDependency");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceNegativeInfluenceOfList((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_8_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list labelled "Influence négative de " for one dependency found through
     * ImpactedDependency.
     */
    private void produceNegativeInfluenceOfList(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Emphaseple");

            node.setParameter("startSeparator", "Influence négative de ");

            node.setParameter("text", "");

            node.setParameter("endSeparator", "");

            node.setParameter("separator", ", ");

            IProductionBehavior commaSeparatedListType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            commaSeparatedListType.beginProduction(node, input, currentPos, maxPos, ctx);

            produceNegativeInfluenceOfTargets(input, currentPos, maxPos, ctx);
            if (commaSeparatedListType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_8_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the targets through the relation "Impacted" from the pushed dependency.
     */
    private void produceNegativeInfluenceOfTargets(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node.setContext(this.activationContext);

            node.setInputMetaclass(Dependency.class);

            node.setOutputMetaclass(ModelElement.class);

            node.setParameter("sequenceMode", true);

            node.setParameter("inputStereotype", "None");

            node.setParameter("outputStereotype", "None");

            node.setParameter("sort", false);

            node.setParameter("relation", "Impacted");

            INavigationBehavior navigationType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List items = navigationType.navigate(node, input, currentPos, maxPos, ctx);
            filterNodoc(items);
            int max = items.size();
            for (int i = 0; i < max; i++) {
                ctx.addContext(new IterationContext((MObject) items.get(i)));
                produceNegativeInfluenceOfTarget((MObject) items.get(i), i, items.size(), ctx);

                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_8_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }

    /**
     * Accentuation character run holding the $Name of one element in this last negative influence
     * list. This is the deepest point of the goal list entry.
     */
    private void produceNegativeInfluenceOfTarget(MObject input, int currentPos, int maxPos, IterationContext ctx)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node.setContext(this.activationContext);

            node.setParameter("characterStyle", "Accentuation");

            node.setParameter("text", "$Name");

            IProductionBehavior characterType = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            characterType.beginProduction(node, input, currentPos, maxPos, ctx);
            if (characterType.endProduction(node, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_8_1_1_1_1", "Objectifs", e.getLocalizedMessage());
        }
    }
}
