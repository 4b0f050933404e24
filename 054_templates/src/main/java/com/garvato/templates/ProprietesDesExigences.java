/*
 * Generates a document annex describing property sets and their properties for each model element
 * passed to activate. It does this by building a fixed tree of document-publisher nodes. activate
 * prepares the shared ActivationContext and opens a root node per element. From there, control
 * runs through produceFolder into an annex section that holds an intro paragraph and a
 * property-set navigation. Each property set found there is passed through a stereotype filter for
 * requirement sets and then a second filter. Every set that passes either filter gets its own
 * section with a two-column table. That table is filled from the set's owned properties and their
 * description notes. All nodes share one ActivationContext, which counts successful productions.
 * Each navigation result is stripped of nodoc-tagged elements before it is looped over.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template object that keeps one ActivationContext and one logger for its whole life. activate can
 * run more than once on the same instance; each run overwrites the format, mode, content and
 * revision settings, but keeps the parameters built in the constructor.
 */
public class ProprietesDesExigences implements ITemplate {
    // Template context
    private final ActivationContext      activationContext;

    // Module Logger
    private final ILogService            logger;

    /**
     * Registers with the NodeManager singleton every node type class that the producer methods
     * below name through setNodeTypeClass. There are eleven types here. A new kind of node added
     * to the tree also needs its type added to this list.
     */
    private void loadAllNodes() {
        // Singleton shared across the module, so the registrations made here go into global state
        // and are not limited to this template.
        NodeManager nodeManager = NodeManager.getInstance();

        // Each type is wrapped in a fresh NodeInstance when it is registered. The order of this
        // list is the order in which registerNode is called.
        List<INodeType> nodeTypes = new ArrayList<>();
        nodeTypes.add(new FilterType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new RootNavigationType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new RootType());

        // Called once for each of the eleven types, from the constructor, before the activation
        // context exists.
        for (INodeType nodeType : nodeTypes)
            nodeManager.registerNode(new NodeInstance(nodeType));
    }

    /**
     * Remove all elements tagged nodoc
     */
    protected void filterNodoc(List<? extends MObject> elementList) {
        // Iterates over a copy so that removing from the caller's list does not disturb the
        // iteration. The list passed in must therefore be modifiable. If a tagged element appears
        // twice, the copy visits it twice and each visit removes one occurrence, so both are
        // dropped. For example, [A, B(nodoc), B(nodoc)] ends as [A]. Elements that are not
        // ModelElement instances are always kept.
        for (MObject mel : new ArrayList<MObject>(elementList))
            if (mel instanceof ModelElement && ((ModelElement) mel).isTagged("ModelerModule", "nodoc")) {
                // Removes by object, not by index, so the shrinking list never causes an index
                // shift.
                elementList.remove(mel);
            }

    }

    /**
     * Loads the bundled macro script and evaluates it in the context's Jython engine before any
     * node runs. It is called at the start of every activate, so the resource is reread and
     * re-evaluated on each run.
     */
    private void initJythonMacros() {
        try {
            // A null result means the resource was not found, and an empty string means the
            // resource has no lines. Neither case reaches the engine.
            String macroCode = loadMacroFile();

            if (macroCode != null && !macroCode.isEmpty()) {
                // Any exception from loading or evaluating the script is caught below and
                // discarded. Activation then carries on as if no macros were defined.
                activationContext.getJythonEngine().eval(macroCode);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Reads the macros.py resource from the class path next to this class and returns its text, or
     * returns null when the resource is absent. Only IOException from reading escapes, and
     * initJythonMacros catches that.
     */
    private String loadMacroFile() throws IOException {
        // The leading slash makes the lookup absolute from the class-path root rather than
        // relative to this class's package.
        InputStream macroIS = this.getClass().getResourceAsStream("/macros.py");
        if (macroIS != null) {
            StringBuilder textBuilder = new StringBuilder();
            // No charset is given, so the platform default charset decodes the bytes.
            // try-with-resources closes the reader, and with it the underlying stream, even if
            // reading fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(macroIS))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine drops every line terminator, so each line is rejoined with a single
                    // newline. A resource holding "a\r\nb" becomes "a\nb\n": line endings become
                    // plain newlines and a trailing newline is always added after the last line.
                    textBuilder.append(line);
                    textBuilder.append("\n");
                }
            }
            // A resource that exists but has no lines yields an empty string, which
            // initJythonMacros treats the same as a missing file.
            return textBuilder.toString();
        } else {
            // Missing resource; the caller checks for null before evaluating.
            return null;
        }
    }

    /**
     * Node types must be registered before activate builds nodes, so registration happens first.
     * The logger and context are then created once, and the context receives the user-facing
     * parameters with their defaults.
     */
    public ProprietesDesExigences() {
        // Runs before the final fields are assigned. It uses neither the logger nor
        // activationContext, so the order is safe to keep.
        loadAllNodes();
        // Initialize module Loger
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
        // Provide the template context
        activationContext = new ActivationContext();
        // Each TemplateParameter takes a name, a description and a default value. getParameter
        // looks parameters up by the first argument, so renaming one breaks any lookup by its old
        // name.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author",
                                                             "Document author",
                                                             "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The depth is stored as the string "3", not an int. Whatever reads it has to parse the
        // text.
        activationContext.addParameter(new TemplateParameter("TOC Depth",
                                                             "Maximum depth of the table of contents",
                                                             "3"));
    }

    /**
     * Exposes the shared context that every node in the tree is bound to. Changes made by a caller
     * affect later activations.
     */
    public ActivationContext getActivationContext() {
        return activationContext;
    }

    /**
     * Delegates lookup by name to the context and returns whatever the context returns, including
     * when the name was never added in the constructor.
     */
    public TemplateParameter getParameter(String paramName) {
        return activationContext.getParameter(paramName);
    }

    /**
     * Returns the context's parameter list as the context provides it, holding the ten parameters
     * added in the constructor.
     */
    public List<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Builds the description by concatenating three fixed lines. The first two end with a lone
     * carriage return, and the last line has no terminator.
     */
    public String getTemplateDescription() {
        String description = "";
        // Objective
        description += "Objectif: D?finition des propri?t?s attach?es aux exigences.\r";
        // Optional scope
        description += "Applicable sur: Dossier d'exigences.\r";
        // Optional target use cases
        description += "Quand: Au d?but d'un projet.";

        // This text is separate from the root node's "description" parameter set in activate,
        // which uses CRLF separators. Editing one does not update the other.
        return description;
    }

    /**
     * The same literal appears as the template id in every TemplateNodeException thrown below.
     */
    public String getTemplateName() {
        return "ProprietesDesExigences";
    }

    /**
     * Entry point for one generation run, and it always returns true when it finishes. It logs,
     * loads macros, copies the format, mode, summary and revision info into the shared context,
     * and configures the root node. For each input element it then begins root production and runs
     * the annex tree, and it ends root production once after the loop. titleNumbering reaches the
     * nodes only as the "titleLevel" value set on each element's iteration context.
     * TemplateNodeException from any depth passes through unchanged, and every other exception is
     * wrapped with rule id "1".
     */
    public boolean activate(String baseFileUri,
                            String targetFileUri,
                            List<ModelElement> elements,
                            GenerationMode mode,
                            Target targetFormat,
                            int titleNumbering,
                            List<DocumentContent> summaryInfo,
                            List<Revision> releaseInfo) throws TemplateNodeException, FormatNotImplementedException {
        // Calendar.getInstance().getTime() stamps the log with the current local time. It has no
        // effect on the generated document.
        logger.info("ProprietesDesExigences activated at " + Calendar.getInstance().getTime());
        // Runs before the try block, but initJythonMacros swallows its own exceptions, so nothing
        // from it can escape activate.
        this.initJythonMacros();

        try {
            // Setup the renderer context
            activationContext.setTargetFormat(targetFormat);
            // These settings overwrite whatever a previous activate left in the shared context, so
            // each run starts from the caller's arguments.
            activationContext.setMode(mode);

            activationContext.setDocumentContent(summaryInfo);
            activationContext.setRevisions(releaseInfo);

            // Root node [1]
            NodeInstance node_1 = new NodeInstance();
            // The node type is named by its fully qualified string. The matching RootType was
            // registered by loadAllNodes in the constructor.
            node_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            node_1.setContext(activationContext);
            // baseFile and targetFile are first given empty placeholders here. They are set again
            // to the caller's URIs after the other fixed parameters.
            node_1.setParameter("baseFile", "");
            node_1.setParameter("modificationDate", "Mon Apr 11 12:58:36 CEST 2016");
            node_1.setParameter("releaseNotes", "");
            // An opaque fixed value passed straight through as the root's "templateparameters"
            // setting. Nothing in this class reads or builds it, and the constructor's parameters
            // are built separately.
            node_1.setParameter("templateparameters",
                                "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            node_1.setParameter("targetFile", "");
            node_1.setParameter("description",
                                "Objectif: D?finition des propri?t?s attach?es aux exigences.\r\nApplicable sur: Dossier d'exigences.\r\nQuand: Au d?but d'un projet.");
            node_1.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            node_1.setParameter("version", "1.0.0");

            // Called after the placeholder calls for the same keys, so the caller's URIs are the
            // last values given to the root node.
            node_1.setParameter("targetFile", targetFileUri);
            node_1.setParameter("baseFile", baseFileUri);

            // Begin iteration on [1]
            int nb = elements.size();
            // The cast requires that RootType's behavior is a RootBehavior. A different registered
            // type would fail here with ClassCastException, which would be wrapped with rule id
            // "1".
            RootBehavior currentBehavior_1 = (RootBehavior) node_1.getNodeType().getNodeBehavior();
            // nb counts the caller's elements without any nodoc filtering, so the root sees every
            // element. If elements is null, the size call above throws inside the try and surfaces
            // as a TemplateNodeException with id "1". An empty list skips the loop but still
            // reaches endProduction.
            for (int i_1 = 0; i_1 < nb; i_1++) {
                // Each element gets its own fresh IterationContext. State pushed by one element's
                // subtree does not carry over to the next element.
                IterationContext iterationContext_1 = new IterationContext(elements.get(i_1));

                // Push node input
                MObject node_input = elements.get(i_1);

                // Declare parameters visibility for [1]
                iterationContext_1.setParameter("titleLevel", titleNumbering);
                // Apply
                currentBehavior_1.beginProduction(node_1, node_input, i_1, nb, iterationContext_1);
                // Runs once per element, always after that element's beginProduction and before
                // the next element starts. With three elements, beginProduction and produceFolder
                // alternate three times, using indices 0, 1 and 2 with count 3.
                produceFolder(node_input, i_1, nb, iterationContext_1);
            }

            // Ended once for the whole run, with a null context instead of any element's context.
            // The shared production count rises only when endProduction reports true.
            if (currentBehavior_1.endProduction(node_1, null))
                activationContext.incrementProductionCount();
            // End of iteration of [1]

        } catch (TemplateNodeException e) {
            // Rethrown untouched, so the rule id recorded by the deepest producer that failed is
            // kept.
            throw e;
        } catch (Exception e) {
            // Other failures are logged with their stack trace before being wrapped. The wrapper
            // keeps only the localized message, not the cause.
            logger.error(e);
            // A TemplateNodeException is built from the rule id "1", the template name and the
            // message. A failure whose message is null gets a null message here.
            throw new TemplateNodeException("1", "ProprietesDesExigences", e.getLocalizedMessage());
        }

        // Reached only when no exception was thrown, so a failed run logs no completion line.
        logger.info("ProprietesDesExigences completed at" + Calendar.getInstance().getTime());
        // There is no false path; failures are reported only through exceptions.
        return true;
    }

    /*****************************************************************************************************
     * Navigation Rule [1] : Root iteration
     *****************************************************************************************************/
    private void produceFolder(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_1) throws TemplateNodeException {
        // Single step between the root iteration and the annex section. It hands over the element,
        // index, count and context exactly as received.
        try {
            // The annex section's failures arrive here already wrapped with their own rule ids.
            this.produceAnnexSection(d, observer_Counter, observer_Count, iterationContext_1);
        } catch (TemplateNodeException e) {
            // Preserves the inner rule id; for example, a failure in producePropertyTable keeps
            // "1_1_2_1_1_1" instead of being relabeled "1".
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Only non-template exceptions are wrapped, and they are tagged with this rule's id
            // "1".
            throw new TemplateNodeException("1", "ProprietesDesExigences", e.getLocalizedMessage());
        }
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1] : Section node
     *****************************************************************************************************/
    private void produceAnnexSection(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1) throws TemplateNodeException {
        // Opens one numbered top-level section per input element. The intro paragraph and
        // property-set listing are produced inside it, in that order, and then the section is
        // closed. Begin and end are bracketed around the two children, so their output lands
        // inside this section.
        try {
            NodeInstance node_2_1 = new NodeInstance();
            // Section nodes are built fresh on every call and bound to the shared activation
            // context before production.
            node_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node_2_1.setContext(activationContext);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1.setParameter("sectionStyle", "Titre n");
            // Numbering on and a forced page break put each element's annex on a new numbered
            // page.
            node_2_1.setParameter("numbering", true);
            node_2_1.setParameter("text", "Annexe : Propriétés des exigences");
            node_2_1.setParameter("alternativeText", "");
            node_2_1.setParameter("startOnNewPage", true);
            // The section is flagged for removal when empty, yet it always contains the intro
            // paragraph, which has removeEmptyParagraph set to false.
            node_2_1.setParameter("removeEmptySection", true);
            node_2_1.setParameter("showIcon", false);
            /* -------------------------------- Node properties ---------------------------------- */
            IProductionBehavior currentBehavior_2_1 = (IProductionBehavior) node_2_1.getNodeType().getNodeBehavior();

            // Apply
            currentBehavior_2_1.beginProduction(node_2_1, d, observer_Counter, observer_Count, iterationContext_2_1);

            // Must run before producePropertySets so the intro text comes before the property-set
            // subsections.
            this.produceIntroduction(d, observer_Counter, observer_Count, iterationContext_2_1);

            // Receives the same iteration context the section used; the navigation pushes its own
            // entries onto it.
            this.producePropertySets(d, observer_Counter, observer_Count, iterationContext_2_1);

            // Ends with this section's iteration context, unlike the root's null. A true result
            // adds one to the shared production count.
            if (currentBehavior_2_1.endProduction(node_2_1, iterationContext_2_1))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps any non-template failure from this section or its children with id "1_1".
            throw new TemplateNodeException("1_1", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_1] : Paragraph node
     *****************************************************************************************************/
    private void produceIntroduction(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_1) throws TemplateNodeException {
        // Emits one fixed-text paragraph for the current element. It performs no navigation, so
        // its output does not depend on the element's content.
        try {
            NodeInstance node_2_1_1 = new NodeInstance();
            node_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node_2_1_1.setContext(activationContext);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_1.setParameter("paragraphStyle", "Texte");
            // The style names are passed as literal strings. They must match the style names known
            // to the document being produced.
            node_2_1_1.setParameter("characterStyle", "Policepardfaut");
            node_2_1_1.setParameter("text",
                                    "Cette section présente la définition des propriétés attachées aux dossiers d'exigences.");
            // With this set to false the paragraph is kept.
            node_2_1_1.setParameter("removeEmptyParagraph", false);
            /* -------------------------------- Node properties ---------------------------------- */
            IProductionBehavior currentBehavior_2_1_1 = (IProductionBehavior) node_2_1_1.getNodeType().getNodeBehavior();

            // Apply
            currentBehavior_2_1_1.beginProduction(node_2_1_1, d, observer_Counter, observer_Count, iterationContext_2_1_1);

            // Same counting rule as the other producers: the shared total rises only when
            // endProduction returns true.
            if (currentBehavior_2_1_1.endProduction(node_2_1_1, iterationContext_2_1_1))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_1", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2] : Root Navigation node
     *****************************************************************************************************/
    private void producePropertySets(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2) throws TemplateNodeException {
        // Navigates from the element to its property sets, drops nodoc-tagged ones, and then
        // offers each remaining set to both filters. The requirement-stereotype filter runs first
        // and the second filter runs after it. A set can appear twice in the output if it passes
        // both filters, or not at all if it passes neither.
        try {
            NodeInstance node_2_1_2 = new NodeInstance();
            node_2_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
            node_2_1_2.setContext(activationContext);
            // Declares the node's input and output types: it takes a ModelElement and yields
            // PropertyTableDefinition targets.
            node_2_1_2.setInputMetaclass(ModelElement.class);
            node_2_1_2.setOutputMetaclass(PropertyTableDefinition.class);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2.setParameter("RootKind", "PROPERTY_SET");
            // Results are not sorted at this level; only the requirement filter below sorts its
            // output.
            node_2_1_2.setParameter("sequenceMode", true);
            node_2_1_2.setParameter("sort", false);
            /* -------------------------------- Node properties ---------------------------------- */

            List<? extends MObject> targets_2_1_2 = ((INavigationBehavior) node_2_1_2.getNodeType().getNodeBehavior()).navigate(node_2_1_2,
                                                                                                                               d,
                                                                                                                               observer_Counter,
                                                                                                                               observer_Count,
                                                                                                                               iterationContext_2_1_2);
            // Filtering happens before nb is taken, so a nodoc-tagged set counts in neither the
            // index nor the count. For example, four sets with one tagged nodoc give indices 0 to
            // 2 with count 3.
            filterNodoc(targets_2_1_2);

            int nb = targets_2_1_2.size();
            // For each set, a new context holding that set is pushed before the children run and
            // popped after. The children therefore see the set on top of the stack.
            for (int i_2_1_2 = 0; i_2_1_2 < nb; i_2_1_2++) {
                // Push context for [1_1_2_1] and [1_1_2_2]
                iterationContext_2_1_2.addContext(new IterationContext(targets_2_1_2.get(i_2_1_2)));

                // Push node input
                MObject node_input = targets_2_1_2.get(i_2_1_2);
                // Runs before produceOtherPropertySets. For any given set, its requirement section
                // therefore comes first in the document.
                this.produceRequirementPropertySets(node_input, i_2_1_2, nb, iterationContext_2_1_2);
                // Uses the same set, index and count as the requirement filter, not its own
                // numbering.
                this.produceOtherPropertySets(node_input, i_2_1_2, nb, iterationContext_2_1_2);

                // Pops the set pushed at the top of this iteration, keeping the stack balanced
                // across loop passes on success.
                iterationContext_2_1_2.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1_2] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1] : Filter node
     *****************************************************************************************************/
    private void produceRequirementPropertySets(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1) throws TemplateNodeException {
        // Keeps the current property set only if it carries the "requirement_propertyset"
        // stereotype, and then produces a section for each survivor. The loop accepts a list of
        // any length.
        try {
            NodeInstance node_2_1_2_1 = new NodeInstance();
            node_2_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node_2_1_2_1.setContext(activationContext);
            // Both the input and output types are PropertyTableDefinition: the filter narrows the
            // set without navigating anywhere else.
            node_2_1_2_1.setInputMetaclass(PropertyTableDefinition.class);
            node_2_1_2_1.setOutputMetaclass(PropertyTableDefinition.class);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1.setParameter("sequenceMode", true);
            node_2_1_2_1.setParameter("inputStereotype", "requirement_propertyset");
            node_2_1_2_1.setParameter("parentFilterStereotype", "None");
            // Sorting is on here and off in produceOtherPropertySets, so the two filters can order
            // their output differently.
            node_2_1_2_1.setParameter("sort", true);
            node_2_1_2_1.setParameter("nameFilter", "");
            /* -------------------------------- Node properties ---------------------------------- */

            List<? extends MObject> targets_2_1_2_1 = ((INavigationBehavior) node_2_1_2_1.getNodeType().getNodeBehavior()).navigate(node_2_1_2_1,
                                                                                                                                   d,
                                                                                                                                   observer_Counter,
                                                                                                                                   observer_Count,
                                                                                                                                   iterationContext_2_1_2_1);
            // nodoc elements are pruned again after filtering, so the count reflects only sets
            // that will actually get a section.
            filterNodoc(targets_2_1_2_1);

            int nb = targets_2_1_2_1.size();
            for (int i_2_1_2_1 = 0; i_2_1_2_1 < nb; i_2_1_2_1++) {
                // Push context for [1_1_2_1_1]
                iterationContext_2_1_2_1.addContext(new IterationContext(targets_2_1_2_1.get(i_2_1_2_1)));

                // Push node input
                MObject node_input = targets_2_1_2_1.get(i_2_1_2_1);
                // The index and count passed on come from this filter's own list, not from the
                // parent navigation's loop.
                this.producePropertySetSection(node_input, i_2_1_2_1, nb, iterationContext_2_1_2_1);

                // Pops the context pushed just above. Each addContext in these loops is paired
                // with one removeContext after the child call.
                iterationContext_2_1_2_1.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1_1] : Section node
     *****************************************************************************************************/
    private void producePropertySetSection(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1_1) throws TemplateNodeException {
        // Produces a bookmarked subsection for one property set and places its table inside. Both
        // filters call this method, so every section has the same layout whichever filter admitted
        // the set.
        try {
            NodeInstance node_2_1_2_1_1 = new NodeInstance();
            node_2_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node_2_1_2_1_1.setContext(activationContext);
            // Bookmarking is turned on only for these per-set sections; the annex section does not
            // set it.
            node_2_1_2_1_1.setBookmark(true);
            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1_1.setParameter("sectionStyle", "Titre n+1");
            node_2_1_2_1_1.setParameter("numbering", true);
            // The text carries a $Name placeholder, not a computed name. This code substitutes
            // nothing itself and passes the literal unchanged to the section node.
            node_2_1_2_1_1.setParameter("text", "Propri?t?s pour $Name"); // $Name
            node_2_1_2_1_1.setParameter("alternativeText", "");
            node_2_1_2_1_1.setParameter("startOnNewPage", false);
            node_2_1_2_1_1.setParameter("removeEmptySection", true);
            node_2_1_2_1_1.setParameter("showIcon", false);
            /* -------------------------------- Node properties ---------------------------------- */
            IProductionBehavior currentBehavior_2_1_2_1_1 = (IProductionBehavior) node_2_1_2_1_1.getNodeType().getNodeBehavior();

            // Apply
            currentBehavior_2_1_2_1_1.beginProduction(node_2_1_2_1_1,
                                                      d,
                                                      observer_Counter,
                                                      observer_Count,
                                                      iterationContext_2_1_2_1_1);

            // The table is produced between this section's begin and end, so it is placed inside
            // the subsection.
            this.producePropertyTable(d, observer_Counter, observer_Count, iterationContext_2_1_2_1_1);

            // Closing this section after the table finishes is what nests the table inside it.
            if (currentBehavior_2_1_2_1_1.endProduction(node_2_1_2_1_1, iterationContext_2_1_2_1_1))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1_1_1] : Table node
     *****************************************************************************************************/
    private void producePropertyTable(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1_1_1) throws TemplateNodeException {
        // Opens a table for one property set, fills it with that set's properties, and then closes
        // it. Only the first two header titles are non-empty, which matches the two cell producers
        // that write to columns 0 and 1.
        try {
            NodeInstance node_2_1_2_1_1_1 = new NodeInstance();
            node_2_1_2_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node_2_1_2_1_1_1.setContext(activationContext);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1_1_1.setParameter("caption", "");
            node_2_1_2_1_1_1.setParameter("headerTitle16", "");
            node_2_1_2_1_1_1.setParameter("headerTitle17", "");
            node_2_1_2_1_1_1.setParameter("headerTitle18", "");
            node_2_1_2_1_1_1.setParameter("headerTitle19", "");
            node_2_1_2_1_1_1.setParameter("headerTitle12", "");
            // Fifty header title keys, headerTitle0 to headerTitle49, are all set in an arbitrary
            // order. Forty-eight of them are empty strings.
            node_2_1_2_1_1_1.setParameter("horizontal", true);
            node_2_1_2_1_1_1.setParameter("headerTitle13", "");
            node_2_1_2_1_1_1.setParameter("headerTitle14", "");
            node_2_1_2_1_1_1.setParameter("headerTitle15", "");
            node_2_1_2_1_1_1.setParameter("headerTitle10", "");
            node_2_1_2_1_1_1.setParameter("headerTitle11", "");
            // A header row is requested, and the two non-empty titles below supply its text.
            node_2_1_2_1_1_1.setParameter("tableWithHeader", true);
            // Passed as an int literal, as are the cells' column indexes.
            node_2_1_2_1_1_1.setParameter("nbLines", 2);
            node_2_1_2_1_1_1.setParameter("tableStyle", "ListeclaireAccent1");
            node_2_1_2_1_1_1.setParameter("headerTitle49", "");
            node_2_1_2_1_1_1.setParameter("headerTitle45", "");
            node_2_1_2_1_1_1.setParameter("headerTitle46", "");
            node_2_1_2_1_1_1.setParameter("headerTitle47", "");
            node_2_1_2_1_1_1.setParameter("headerTitle48", "");
            node_2_1_2_1_1_1.setParameter("headerTitle41", "");
            node_2_1_2_1_1_1.setParameter("headerTitle42", "");
            node_2_1_2_1_1_1.setParameter("headerTitle43", "");
            node_2_1_2_1_1_1.setParameter("headerTitle44", "");
            // Header alignment and table alignment are both centered, while the cells themselves
            // use LEFT alignment.
            node_2_1_2_1_1_1.setParameter("headerAlignment", "CENTER");
            node_2_1_2_1_1_1.setParameter("headerTitle40", "");
            node_2_1_2_1_1_1.setParameter("headerTitle38", "");
            node_2_1_2_1_1_1.setParameter("headerTitle39", "");
            node_2_1_2_1_1_1.setParameter("headerTitle34", "");
            node_2_1_2_1_1_1.setParameter("headerTitle35", "");
            node_2_1_2_1_1_1.setParameter("headerTitle36", "");
            node_2_1_2_1_1_1.setParameter("headerTitle37", "");
            node_2_1_2_1_1_1.setParameter("headerTitle30", "");
            node_2_1_2_1_1_1.setParameter("headerTitle31", "");
            node_2_1_2_1_1_1.setParameter("headerTitle32", "");
            node_2_1_2_1_1_1.setParameter("headerTitle33", "");
            node_2_1_2_1_1_1.setParameter("tableAlignment", "CENTER");
            node_2_1_2_1_1_1.setParameter("headerTitle2", "");
            // Column 1 header, matching producePropertyDescriptionCell's columnIndex of 1.
            node_2_1_2_1_1_1.setParameter("headerTitle1", "Description");
            // Column 0 header, matching producePropertyNameCell's columnIndex of 0.
            node_2_1_2_1_1_1.setParameter("headerTitle0", "Propriété");
            node_2_1_2_1_1_1.setParameter("headerTitle9", "");
            node_2_1_2_1_1_1.setParameter("headerTitle8", "");
            node_2_1_2_1_1_1.setParameter("headerTitle7", "");
            node_2_1_2_1_1_1.setParameter("headerTitle6", "");
            node_2_1_2_1_1_1.setParameter("headerTitle27", "");
            node_2_1_2_1_1_1.setParameter("headerTitle5", "");
            node_2_1_2_1_1_1.setParameter("headerTitle28", "");
            node_2_1_2_1_1_1.setParameter("headerTitle4", "");
            node_2_1_2_1_1_1.setParameter("headerTitle29", "");
            node_2_1_2_1_1_1.setParameter("headerTitle3", "");
            node_2_1_2_1_1_1.setParameter("headerTitle23", "");
            node_2_1_2_1_1_1.setParameter("headerTitle24", "");
            node_2_1_2_1_1_1.setParameter("headerTitle25", "");
            node_2_1_2_1_1_1.setParameter("headerTitle26", "");
            node_2_1_2_1_1_1.setParameter("headerTitle20", "");
            node_2_1_2_1_1_1.setParameter("headerTitle21", "");
            node_2_1_2_1_1_1.setParameter("headerTitle22", "");
            /* -------------------------------- Node properties ---------------------------------- */
            IProductionBehavior currentBehavior_2_1_2_1_1_1 = (IProductionBehavior) node_2_1_2_1_1_1.getNodeType()
                                                                                                    .getNodeBehavior();

            // Apply
            currentBehavior_2_1_2_1_1_1.beginProduction(node_2_1_2_1_1_1,
                                                        d,
                                                        observer_Counter,
                                                        observer_Count,
                                                        iterationContext_2_1_2_1_1_1);

            // Properties are produced while the table is open, so their cells go into this table.
            this.produceProperties(d, observer_Counter, observer_Count, iterationContext_2_1_2_1_1_1);

            // Ends the table only after every property's cells have been produced.
            if (currentBehavior_2_1_2_1_1_1.endProduction(node_2_1_2_1_1_1, iterationContext_2_1_2_1_1_1))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1_1_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1_1_1_1] : Smart Navigation node
     *****************************************************************************************************/
    private void produceProperties(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1_1_1_1) throws TemplateNodeException {
        // Navigates the "Owned" relation from a property set to its PropertyDefinition elements
        // and keeps them in navigation order. For each property it produces a name cell and then
        // the description cells. An empty navigation result, or one where every element is tagged
        // nodoc, produces no cells, leaving the table with only its header.
        try {
            NodeInstance node_2_1_2_1_1_1_1 = new NodeInstance();
            node_2_1_2_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node_2_1_2_1_1_1_1.setContext(activationContext);
            // This navigation node takes a PropertyTableDefinition as input and returns
            // PropertyDefinition elements.
            node_2_1_2_1_1_1_1.setInputMetaclass(PropertyTableDefinition.class);
            node_2_1_2_1_1_1_1.setOutputMetaclass(PropertyDefinition.class);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1_1_1_1.setParameter("sequenceMode", true);
            node_2_1_2_1_1_1_1.setParameter("inputStereotype", "None");
            node_2_1_2_1_1_1_1.setParameter("outputStereotype", "None");
            node_2_1_2_1_1_1_1.setParameter("sort", false);
            // With both stereotype settings at "None", the relation alone decides which elements
            // are returned.
            node_2_1_2_1_1_1_1.setParameter("relation", "Owned");
            /* -------------------------------- Node properties ---------------------------------- */

            List<? extends MObject> targets_2_1_2_1_1_1_1 = ((INavigationBehavior) node_2_1_2_1_1_1_1.getNodeType()
                                                                                                      .getNodeBehavior()).navigate(node_2_1_2_1_1_1_1,
                                                                                                                                   d,
                                                                                                                                   observer_Counter,
                                                                                                                                   observer_Count,
                                                                                                                                   iterationContext_2_1_2_1_1_1_1);
            // Pruned before counting, so the index and count reaching the cells cover only the
            // properties that are shown.
            filterNodoc(targets_2_1_2_1_1_1_1);

            int nb = targets_2_1_2_1_1_1_1.size();
            for (int i_2_1_2_1_1_1_1 = 0; i_2_1_2_1_1_1_1 < nb; i_2_1_2_1_1_1_1++) {
                // Push context for [1_1_2_1_1_1_1_1] and [1_1_2_1_1_1_1_2]
                iterationContext_2_1_2_1_1_1_1.addContext(new IterationContext(targets_2_1_2_1_1_1_1.get(i_2_1_2_1_1_1_1)));

                // Push node input
                MObject node_input = targets_2_1_2_1_1_1_1.get(i_2_1_2_1_1_1_1);
                // The name cell is produced first, then the description. This order follows the
                // column order 0 then 1.
                this.producePropertyNameCell(node_input,
                                             i_2_1_2_1_1_1_1,
                                             nb,
                                             iterationContext_2_1_2_1_1_1_1);
                // Gets the same property and index as the name cell; the note navigation inside
                // finds that property's description notes.
                this.producePropertyDescription(node_input,
                                                i_2_1_2_1_1_1_1,
                                                nb,
                                                iterationContext_2_1_2_1_1_1_1);

                // Pops the property context after both cells are done, so the next property starts
                // from the set's context.
                iterationContext_2_1_2_1_1_1_1.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1",
                                            "ProprietesDesExigences",
                                            e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1_1_1_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1_1_1_1_1] : Cell node
     *****************************************************************************************************/
    private void producePropertyNameCell(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1_1_1_1_1) throws TemplateNodeException {
        // Writes one cell in column 0 for the current property, then closes it. It performs no
        // navigation and receives the property directly.
        try {
            NodeInstance node_2_1_2_1_1_1_1_1 = new NodeInstance();
            node_2_1_2_1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node_2_1_2_1_1_1_1_1.setContext(activationContext);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1_1_1_1_1.setParameter("paragraphStyle", "Normal");
            node_2_1_2_1_1_1_1_1.setParameter("insertionEnabled", true);
            node_2_1_2_1_1_1_1_1.setParameter("characterStyle", "Policepardfaut");
            // Column index 0 pairs this cell with the "Propriété" header.
            node_2_1_2_1_1_1_1_1.setParameter("columnIndex", 0);
            // A literal $Name placeholder, passed unchanged. This code does not substitute it with
            // the property's name.
            node_2_1_2_1_1_1_1_1.setParameter("text", "$Name"); // $Name
            node_2_1_2_1_1_1_1_1.setParameter("alignment", "LEFT");
            /* -------------------------------- Node properties ---------------------------------- */
            IProductionBehavior currentBehavior_2_1_2_1_1_1_1_1 = (IProductionBehavior) node_2_1_2_1_1_1_1_1.getNodeType()
                                                                                                            .getNodeBehavior();

            // Apply
            currentBehavior_2_1_2_1_1_1_1_1.beginProduction(node_2_1_2_1_1_1_1_1,
                                                            d,
                                                            observer_Counter,
                                                            observer_Count,
                                                            iterationContext_2_1_2_1_1_1_1_1);

            // Each cell counts as one production when its end succeeds, so a table of n properties
            // with one description each can add up to 2n to the total.
            if (currentBehavior_2_1_2_1_1_1_1_1.endProduction(node_2_1_2_1_1_1_1_1,
                                                              iterationContext_2_1_2_1_1_1_1_1))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1_1",
                                            "ProprietesDesExigences",
                                            e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1_1_1_1_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1_1_1_1_2] : Note Navigation node
     *****************************************************************************************************/
    private void producePropertyDescription(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1_1_1_1_2) throws TemplateNodeException {
        // Finds the current property's notes named "description" and writes one column-1 cell per
        // note. A property with no such note gets no description cell, and one with two notes gets
        // two cells.
        try {
            NodeInstance node_2_1_2_1_1_1_1_2 = new NodeInstance();
            node_2_1_2_1_1_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node_2_1_2_1_1_1_1_2.setContext(activationContext);
            // Input is declared as ModelElement, which is broader than the PropertyDefinition
            // actually passed in. The output type is Note.
            node_2_1_2_1_1_1_1_2.setInputMetaclass(ModelElement.class);
            node_2_1_2_1_1_1_1_2.setOutputMetaclass(Note.class);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1_1_1_1_2.setParameter("sequenceMode", true);
            // Only notes matching this name are requested, and the name is passed as this literal.
            node_2_1_2_1_1_1_1_2.setParameter("noteName", "description");
            node_2_1_2_1_1_1_1_2.setParameter("sort", false);
            /* -------------------------------- Node properties ---------------------------------- */

            List<? extends MObject> targets_2_1_2_1_1_1_1_2 = ((INavigationBehavior) node_2_1_2_1_1_1_1_2.getNodeType()
                                                                                                          .getNodeBehavior()).navigate(node_2_1_2_1_1_1_1_2,
                                                                                                                                       d,
                                                                                                                                       observer_Counter,
                                                                                                                                       observer_Count,
                                                                                                                                       iterationContext_2_1_2_1_1_1_1_2);
            // Notes tagged nodoc are removed, and their cells are never produced.
            filterNodoc(targets_2_1_2_1_1_1_1_2);

            int nb = targets_2_1_2_1_1_1_1_2.size();
            for (int i_2_1_2_1_1_1_1_2 = 0; i_2_1_2_1_1_1_1_2 < nb; i_2_1_2_1_1_1_1_2++) {
                // Push context for [1_1_2_1_1_1_1_2_1]
                iterationContext_2_1_2_1_1_1_1_2.addContext(new IterationContext(targets_2_1_2_1_1_1_1_2.get(i_2_1_2_1_1_1_1_2)));

                // Push node input
                MObject node_input = targets_2_1_2_1_1_1_1_2.get(i_2_1_2_1_1_1_1_2);
                // Index and count here run over the notes of one property, not over the properties
                // of the table.
                this.producePropertyDescriptionCell(node_input,
                                                    i_2_1_2_1_1_1_1_2,
                                                    nb,
                                                    iterationContext_2_1_2_1_1_1_1_2);

                // Pops the note context pushed for this pass.
                iterationContext_2_1_2_1_1_1_1_2.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1_2",
                                            "ProprietesDesExigences",
                                            e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1_1_1_1_2] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_1_1_1_1_2_1] : Cell node
     *****************************************************************************************************/
    private void producePropertyDescriptionCell(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_1_1_1_1_2_1) throws TemplateNodeException {
        // Writes one column-1 cell for a description note. It receives the note, not the property,
        // as its input.
        try {
            NodeInstance node_2_1_2_1_1_1_1_2_1 = new NodeInstance();
            node_2_1_2_1_1_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node_2_1_2_1_1_1_1_2_1.setContext(activationContext);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_1_1_1_1_2_1.setParameter("paragraphStyle", "Normal");
            node_2_1_2_1_1_1_1_2_1.setParameter("insertionEnabled", true);
            node_2_1_2_1_1_1_1_2_1.setParameter("characterStyle", "Policepardfaut");
            // Column index 1 pairs this cell with the "Description" header.
            node_2_1_2_1_1_1_1_2_1.setParameter("columnIndex", 1);
            // The literal $Content placeholder is passed unchanged. Its input here is the Note,
            // not the property.
            node_2_1_2_1_1_1_1_2_1.setParameter("text", "$Content"); // $Content
            node_2_1_2_1_1_1_1_2_1.setParameter("alignment", "LEFT");
            /* -------------------------------- Node properties ---------------------------------- */
            IProductionBehavior currentBehavior_2_1_2_1_1_1_1_2_1 = (IProductionBehavior) node_2_1_2_1_1_1_1_2_1.getNodeType()
                                                                                                                .getNodeBehavior();

            // Apply
            currentBehavior_2_1_2_1_1_1_1_2_1.beginProduction(node_2_1_2_1_1_1_1_2_1,
                                                              d,
                                                              observer_Counter,
                                                              observer_Count,
                                                              iterationContext_2_1_2_1_1_1_1_2_1);

            // Counted like the name cell, once per description note whose production ends with
            // true.
            if (currentBehavior_2_1_2_1_1_1_1_2_1.endProduction(node_2_1_2_1_1_1_1_2_1,
                                                                iterationContext_2_1_2_1_1_1_1_2_1))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1_2_1",
                                            "ProprietesDesExigences",
                                            e.getLocalizedMessage());
        }
        /** Leave [1_1_2_1_1_1_1_2_1] node. **/
    }

    /*****************************************************************************************************
     * Navigation Rule [1_1_2_2] : Filter node
     *****************************************************************************************************/
    private void produceOtherPropertySets(MObject d, int observer_Counter, int observer_Count, IterationContext iterationContext_2_1_2_2) throws TemplateNodeException {
        // Second filter over the same property set, using the "No Stereotype" input value and
        // leaving the output unsorted. Each surviving set goes to the same
        // producePropertySetSection that the requirement filter uses. It runs after
        // produceRequirementPropertySets for each set.
        try {
            NodeInstance node_2_1_2_2 = new NodeInstance();
            node_2_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node_2_1_2_2.setContext(activationContext);
            node_2_1_2_2.setInputMetaclass(PropertyTableDefinition.class);
            node_2_1_2_2.setOutputMetaclass(PropertyTableDefinition.class);

            /* -------------------------------- Node properties ---------------------------------- */
            node_2_1_2_2.setParameter("sequenceMode", true);
            // The value is the literal "No Stereotype", not the "None" used elsewhere. The two
            // values are different strings and are passed through exactly as given.
            node_2_1_2_2.setParameter("inputStereotype", "No Stereotype");
            node_2_1_2_2.setParameter("parentFilterStereotype", "None");
            // Unsorted, unlike produceRequirementPropertySets, so its output stays in navigation
            // order.
            node_2_1_2_2.setParameter("sort", false);
            node_2_1_2_2.setParameter("nameFilter", "");
            /* -------------------------------- Node properties ---------------------------------- */

            List<? extends MObject> targets_2_1_2_2 = ((INavigationBehavior) node_2_1_2_2.getNodeType().getNodeBehavior()).navigate(node_2_1_2_2,
                                                                                                                                   d,
                                                                                                                                   observer_Counter,
                                                                                                                                   observer_Count,
                                                                                                                                   iterationContext_2_1_2_2);
            // Removes nodoc-tagged results before counting, as the requirement filter does.
            filterNodoc(targets_2_1_2_2);

            int nb = targets_2_1_2_2.size();
            for (int i_2_1_2_2 = 0; i_2_1_2_2 < nb; i_2_1_2_2++) {
                // Push context for [1_1_2_1_1]
                iterationContext_2_1_2_2.addContext(new IterationContext(targets_2_1_2_2.get(i_2_1_2_2)));

                // Push node input
                MObject node_input = targets_2_1_2_2.get(i_2_1_2_2);
                // Shares the section, table and cell layout with the requirement path. A change to
                // producePropertySetSection affects the output of both filters.
                this.producePropertySetSection(node_input, i_2_1_2_2, nb, iterationContext_2_1_2_2);

                // Pops the context pushed for this set and keeps additions and removals balanced
                // on success.
                iterationContext_2_1_2_2.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Non-template failures in this branch carry id "1_1_2_2", which is distinct from the
            // requirement filter's "1_1_2_1".
            throw new TemplateNodeException("1_1_2_2", "ProprietesDesExigences", e.getLocalizedMessage());
        }
        /** Leave [1_1_2_2] node. **/
    }

}
