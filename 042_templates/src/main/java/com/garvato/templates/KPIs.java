/*
 * Generates a KPI report by building document-publisher template nodes in code and driving each
 * node's production behavior by hand. activate binds the activation context, evaluates optional
 * Jython macros and loads a localized message bundle. It then walks each input element: KPI
 * containers reached by a filter and by a finder each get a section holding descriptions, notes,
 * diagrams and a nested section per owned KPI, recursing into sub-KPIs. An index section with a
 * reference to every KPI found follows. Every node follows one sequence: create it, set its
 * parameters, derive an iteration context from the caller's parent, begin production, run its
 * children, end production. The remaining methods answer framework queries for the name, formats,
 * per-format style map, parameters and languages.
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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType;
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
import com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
import com.modelio.module.documentpublisher.core.impl.standard.production.richnote.RichNoteProductionType;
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
import org.modelio.metamodel.analyst.KPI;
import org.modelio.metamodel.analyst.KPIContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.MethodologicalLink;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate so the publisher can list the template, ask for its styles, parameters and
 * languages, and call activate to write a document. Per-run state lives in two instance fields,
 * genCtx and resourceBundle, both set at the start of activate and read by every eval method. They
 * are meaningful only while activate runs, so one instance serves one activation at a time.
 */
public class KPIs implements ITemplate {
    /**
     * Module log service. It records the start and end time of each run and every non-template
     * exception before that exception is wrapped and rethrown.
     */
    private final ILogService logger;

    /**
     * Activation context of the current run. It is set first thing in activate and then passed to
     * every beginProduction, endProduction, navigate and CallerContext, and it carries the
     * production counter that endProduction results feed.
     */
    private IActivationContext genCtx;

    /**
     * Template parameters keyed by their own name. A LinkedHashMap keeps the insertion order of
     * initParameters, so getParameters lists Title first and TOC Depth last.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Messages for the generation language. activate loads it before any getI18nString call and
     * resets it to null in its finally block, so lookups outside a run have no bundle to read.
     */
    private ResourceBundle resourceBundle;

    /**
     * Default constructor
     */
    public KPIs() {
        // Prototypes are registered on the shared NodeManager before any node is built, and the
        // parameter map is filled before the framework can query it. The final logger field is
        // bound last; neither init step logs, so the order between them and the logger does not
        // matter.
        this.initProtoypes();
        this.initParameters();
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }
    
    /**
     * Declares the user-editable document parameters, each built from a name, a description and a
     * default value, all given as strings. The same name is used as the map key, so getParameter
     * finds each entry by the name it was built with, and putting a second entry under an existing
     * name would replace the first.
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
        // Even this numeric setting is declared with a string default, like every other parameter
        // here.
        this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    
    /**
     * Registers one TemplateNode prototype per node type with the NodeManager singleton. Each
     * later NodeManager.getType lookup in the eval methods names, by fully qualified class name,
     * one of the classes created in this list. A new kind of node used below should therefore also
     * be added here.
     */
    private void initProtoypes() {
        final NodeManager mgr = NodeManager.getInstance();
        
        List<INodeType> itypes = new ArrayList<>();
        itypes.add(new FilterType());
        itypes.add(new ReferenceType());
        itypes.add(new SmartFinderType());
        itypes.add(new ProcedureType());
        itypes.add(new ParagraphType());
        itypes.add(new CommaSeparatedListType());
        itypes.add(new SmartNavigationType());
        itypes.add(new DocumentType());
        itypes.add(new AnalystPropertyTableType());
        itypes.add(new CharacterType());
        itypes.add(new NodeCallType());
        itypes.add(new DiagramType());
        itypes.add(new SectionType());
        itypes.add(new RootType());
        itypes.add(new RichNoteProductionType());
        itypes.add(new NoteProductionType());
        
        // Each type is wrapped in its own TemplateNode before registration. Constructing another
        // KPIs instance registers a fresh set of prototypes with the same singleton.
        for (INodeType btype : itypes) {
            mgr.registerPrototype(new TemplateNode(btype));
        }
    }
    
    /**
     * Entry point for one generation run. It binds the context, evaluates macros, loads the
     * bundle, builds the root node with template metadata, then produces the document body. A
     * TemplateNodeException passes through untouched. Any other exception is logged and rethrown
     * as a TemplateNodeException tagged with the root node id and the template name. The bundle is
     * released in finally on every path, and true is returned only when no exception escapes.
     */
    @Override
    public boolean activate(IActivationContext context, List<ModelElement> input, int titleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {

        // Start and end are both logged with the wall-clock time, so the log shows how long a run
        // took; a failed run logs no end line because the exception leaves before it.
        logger.info("KPIs activated at " + Calendar.getInstance().getTime());

        // This assignment must come before initMacros and getI18nBundle, because both read genCtx:
        // one for the Jython engine, the other for the generation language.
        this.genCtx = context;

        // The call sits outside the try block, but initMacros catches its own exceptions, so a
        // missing or broken macros resource never stops the run.
        initMacros();
        
        try {
            // The bundle is loaded before any getI18nString call below; the root node's
            // description parameter already needs it.
            this.resourceBundle = getI18nBundle();

            ITemplateNode node;

            // The root node uses the RootType registered in initProtoypes. Its id string prefixes
            // the bundle keys for the description and release notes and is the id placed in the
            // wrapping TemplateNodeException.
            node = new TemplateNode("81bf3699-83b6-48d0-ba5a-c7b12fa329b3", "KPIs", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
            Parameters parameters = node.getParameters();
            // The encoded value is passed through verbatim. Nothing in this class derives it from
            // the map built in initParameters or checks it against that map, so a change to one is
            // not reflected in the other.
            parameters.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            parameters.setStringValue("baseFile", "");
            parameters.setStringValue("creationDate", "Mon Apr 11 12:42:56 CEST 2016");
            // The key is the node id plus a suffix. When the bundle lacks that key, getI18nString
            // returns the key itself, and the raw key becomes the description text.
            parameters.setStringValue("description", getI18nString("81bf3699-83b6-48d0-ba5a-c7b12fa329b3.description"));
            parameters.setStringValue("modificationDate", "Tue Oct 02 14:03:07 CEST 2018");
            parameters.setStringValue("releaseNotes", getI18nString("81bf3699-83b6-48d0-ba5a-c7b12fa329b3.releaseNotes"));
            parameters.setStringValue("version", "1.0.0");
            // Input and output metaclasses are both ModelElement, so the root node accepts any
            // model element as input.
            parameters.setMetaclassValue("outputType", ModelElement.class);
            parameters.setStringValue("targetFile", "");
            parameters.setMetaclassValue("inputType", ModelElement.class);
            // The body is produced from the caller's input list and title level. The root node
            // configured above is not begun or ended in this method.
            evalDocumentDefinition(input, titleLevel);

        } catch (TemplateNodeException e) {
            // TemplateNodeException is rethrown unchanged, so the id of the innermost failing node
            // survives instead of being replaced by the root id.
            throw e;
        } catch (Exception e) {
            // Anything else, such as a bundle failure from getI18nBundle, is logged and then
            // wrapped with the root node id.
            logger.error(e);
            throw new TemplateNodeException("81bf3699-83b6-48d0-ba5a-c7b12fa329b3", "KPIs", e);
        } finally {
            // This clears the JVM-wide ResourceBundle cache, so the next run reloads message files
            // instead of reusing cached copies. It also drops the bundle reference so the bundle
            // does not outlive this run.
            ResourceBundle.clearCache();
            this.resourceBundle = null;
        }

        logger.info("KPIs finished at " + Calendar.getInstance().getTime());

        // This line is reached only when nothing escaped the try block.
        return true;
    }

    /**
     * Produces the Document node around the whole body. One iteration context spans the input
     * list, and each element gets three top-level passes in a fixed order. All container sections
     * for an element therefore come before that element's KPI index section. Non-template failures
     * are wrapped with this node's id.
     */
    private void evalDocumentDefinition(List<ModelElement> input, int titleLevel) throws TemplateNodeException {
        try {
            ITemplateNode node;

            node = new TemplateNode("17bdac4b-0a06-49b8-9a42-357e851050fd", "Document definition", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
            Parameters parameters = node.getParameters();
            // The three compatibility flags are all true, matching the HTML, OpenXML and ODT
            // formats reported by getCompatibleFormats.
            parameters.setBooleanValue("DocxCompatible", true);
            parameters.setBooleanValue("OdtCompatible", true);
            parameters.setBooleanValue("HtmlCompatible", true);

            // The context is seeded with the first input element and the list size, so input must
            // hold at least one element. An empty list throws IndexOutOfBoundsException here, and
            // the generic catch logs it and wraps it with this node's id.
            IterationContext ctx = new IterationContextImpl(genCtx, node, input.get(0), 0, input.size());
            // Puts the caller's title level on the document context under the name titleLevel;
            // nothing in this class reads it back.
            ctx.putIterationVariable("titleLevel", titleLevel);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            try {
                // beginProduction is called before any child and endProduction after the last one,
                // so all output from the loop falls between the two calls.
                behavior.beginProduction(genCtx, ctx);
                // Worked example: with input [P, Q], P gets a CallerContext at index 0 of 2 and
                // runs the filter, finder and index passes. Q then does the same at index 1 of 2.
                // The document node is begun once and ended once around both.
                for (int index = 0; index < input.size(); index++) {
                    CallerContext callerContext = new CallerContext(genCtx, ctx, input.get(index), index, input.size());
                    evalFilter(callerContext);
                    evalFindAllKPIContainers(callerContext);
                    evalSectionIndexOfKPIs(callerContext);
                }

                // endProduction reports whether the node produced anything, and only then does the
                // run's production count go up. A SkipNodeException raised inside this block
                // bypasses both the end call and the count and leaves the method quietly.
                if (behavior.endProduction(genCtx, ctx)) {
                    genCtx.incrementProductionCount();
                }
            } catch (SkipNodeException skipE) {
                // nothing to do
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("17bdac4b-0a06-49b8-9a42-357e851050fd", "KPIs", e);
        }
    }

    /**
     * First container pass: a Filter navigation typed KPIContainer to KPIContainer, unsorted, with
     * no name or parent constraints, runs on the current input. Each item left after nodoc removal
     * gets a container section through evalFilterItem. Failures not already TemplateNodeExceptions
     * are wrapped with the filter's id.
     */
    private void evalFilter(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("c9817f66-68c6-4b15-abc6-176ed7039cfa", "Filter", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters parameters = node.getParameters();
            // sort false keeps navigation order, so container sections appear in the order the
            // model yields them; among the navigations here only the KPI index sorts.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", KPIContainer.class);
            parameters.setMetaclassValue("outputType", KPIContainer.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("nameFilter", "");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setStringValue("parentNamePattern", "");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // navigate returns this node's items, and the next line filters that list in place, so
            // the returned list must accept removals.
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            // Removal happens before the loop, so the index and size given to each CallerContext
            // count only the items that will be written.
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                // Each item gets its own CallerContext holding its position and the filtered
                // count. For example, [A, B tagged nodoc, C] becomes [A, C], so A is index 0 of 2
                // and C is index 1 of 2.
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalFilterItem(ctx);

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c9817f66-68c6-4b15-abc6-176ed7039cfa", "KPIs", e);
        }
    }

    /**
     * Connects the filter loop to the shared container output without adding a node of its own.
     */
    private void evalFilterItem(CallerContext callerContext) throws TemplateNodeException {

        this.evalContainerEntry(callerContext);
    }

    /**
     * Second container pass: a SmartFinder from the current ModelElement to KPIContainer collects
     * containers, each handed to evalContainerItem. It runs after evalFilter on the same input,
     * and both passes end in evalContainerEntry. A container returned by both passes therefore
     * gets a section from each.
     */
    private void evalFindAllKPIContainers(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("7b0b36e2-9847-41f0-81e4-18699c1d3294", "Find All KPI Containers", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            // The output metaclass KPIContainer limits what the finder returns. The three
            // stereotype parameters all carry the literal "None" and the parent filter is the
            // broad Element metaclass.
            parameters.setMetaclassValue("outputType", KPIContainer.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalContainerItem(ctx);

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7b0b36e2-9847-41f0-81e4-18699c1d3294", "KPIs", e);
        }
    }

    /**
     * Connects the finder loop to the shared container output, mirroring evalFilterItem.
     */
    private void evalContainerItem(CallerContext callerContext) throws TemplateNodeException {

        this.evalContainerEntry(callerContext);
    }

    /**
     * Produces the closing index section for the current input: a numbered, bookmarked heading on
     * a new page, an introductory paragraph, and one reference paragraph per KPI found beneath the
     * input. Both children run between this section's begin and end calls, so they sit under its
     * heading.
     */
    private void evalSectionIndexOfKPIs(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("f70888ac-061c-47ec-a475-4b88d06ebf62", "SectionIndexOfKPIs", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = node.getParameters();
            // Section style names pass through as given. "Titre n" is used for the top-level
            // sections and "Titre n+1" for the subsections inside each container section.
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", getI18nString("f70888ac-061c-47ec-a475-4b88d06ebf62.text"));
            parameters.setStringValue("missing_replacement", getI18nString("f70888ac-061c-47ec-a475-4b88d06ebf62.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			
            // The section is begun on a sub-context that createSubContext builds from the caller's
            // parent context, seeded with the caller.
            behavior.beginProduction(genCtx, iterationContext);

            // The child CallerContext reuses the sub-context's input, index and max index, so the
            // children work on the same element as this section rather than stepping to a new one.
            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            // The order sets the output order: the introductory paragraph is written before the
            // list of KPI references.
            this.evalIndexDescription(ctx);

            this.evalIndexKPIsEntry(ctx);

            // The section ends only after both children have run, and it is counted only if
            // endProduction reports output.
            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f70888ac-061c-47ec-a475-4b88d06ebf62", "KPIs", e);
        }
    }

	/**
	 * Writes one leaf paragraph in the Texte style with the Policepardfaut character style. Its
	 * text comes from the bundle under this node's id plus ".text". With no children, begin is
	 * followed directly by end.
	 */
	private void evalIndexDescription(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("d46590d8-2e0b-4469-b514-6cc645b4b316", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("d46590d8-2e0b-4469-b514-6cc645b4b316.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            // An empty key returns immediately from getI18nString, so no bundle lookup happens for
            // this parameter.
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d46590d8-2e0b-4469-b514-6cc645b4b316", "KPIs", e);
        }
    }

	/**
	 * Finds every KPI beneath the current element with a SmartFinder and writes one reference
	 * paragraph per KPI. Unlike the container and KPI navigations, it sets sort to true, so the
	 * index follows the finder's sorted order rather than model order.
	 */
	private void evalIndexKPIsEntry(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("6cc2b936-dbb1-444a-a8ae-6419451a001f", "Find All KPIs", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", KPI.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            // nodoc-tagged KPIs are removed here as well as in the KPI sections, so a KPI hidden
            // from its section gets no index entry either.
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                // Each KPI becomes one index entry at its position in the sorted, filtered list.
                this.evalIndexKPI(ctx);

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6cc2b936-dbb1-444a-a8ae-6419451a001f", "KPIs", e);
        }
    }

	/**
	 * Wraps each index entry in a paragraph with the Sansinterligne style and produces the
	 * reference inside it, between begin and end. Bundle text under this node's id plus ".text"
	 * supplies the paragraph's own text.
	 */
	private void evalIndexKPI(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("f93abee7-649e-4838-8f47-07c6e5ed15bc", "KPIReference", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Sansinterligne");
            parameters.setStringValue("text", getI18nString("f93abee7-649e-4838-8f47-07c6e5ed15bc.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            // The reference is produced while the paragraph is open, so it becomes part of that
            // paragraph's content.
            this.evalKPIReferenceItem(ctx);

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f93abee7-649e-4838-8f47-07c6e5ed15bc", "KPIs", e);
        }
    }

	/**
	 * Writes a cross-reference whose text comes from the bundle. Its target names the id of the
	 * NameOfKPI paragraph node built in evalNameOfKPI, which is produced with bookmark set. Keep
	 * the two ids equal if either is edited.
	 */
	private void evalKPIReferenceItem(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("4407bea8-fbf4-479d-9a44-757e9c923ba2", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("4407bea8-fbf4-479d-9a44-757e9c923ba2.text"));
            // This value is the node id used in evalNameOfKPI.
            parameters.setStringValue("reference", "1ad9979d-b503-401f-b1b7-08df281f1d09");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4407bea8-fbf4-479d-9a44-757e9c923ba2", "KPIs", e);
        }
    }

	/**
	 * Shared entry for container output from both container passes. It adds no node; its own id
	 * only labels failures inside the container section that are not already
	 * TemplateNodeExceptions.
	 */
	private void evalContainerEntry(CallerContext callerContext) throws TemplateNodeException {

        try {
			this.evalSectionNameOfContainer(callerContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("03d26bbc-0068-4912-89d0-b0c188bc1a5e", "KPIs", e);
        }
    }

	/**
	 * Produces one section per container: a numbered, bookmarked "Titre n" heading on a new page,
	 * with text and missing replacement from the bundle. The section encloses a description
	 * subsection and then a KPI subsection. Both children receive the same container through one
	 * CallerContext copied from this section's context.
	 */
	private void evalSectionNameOfContainer(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("187395ab-6f3b-4948-8107-0381a1474132", "SectionNameOfContainer", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", getI18nString("187395ab-6f3b-4948-8107-0381a1474132.text"));
            parameters.setStringValue("missing_replacement", getI18nString("187395ab-6f3b-4948-8107-0381a1474132.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            // The description subsection comes first and the KPI subsection second; swapping the
            // calls swaps their order under the heading.
            this.evalSectionContainerDescription(ctx);

            this.evalSectionKPI(ctx);

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("187395ab-6f3b-4948-8107-0381a1474132", "KPIs", e);
        }
    }

	/**
	 * A "Titre n+1" subsection on the same page that gathers the material describing the
	 * container. It holds a text paragraph, the description note, the "other" rich note, then each
	 * kpi_diagram diagram linked to the container. The four calls run in this order and share one
	 * CallerContext.
	 */
	private void evalSectionContainerDescription(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("5d196e69-faff-4cf8-bbaf-f3cba0e65f05", "SectionContainerDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n+1");
            parameters.setStringValue("text", getI18nString("5d196e69-faff-4cf8-bbaf-f3cba0e65f05.text"));
            parameters.setStringValue("missing_replacement", getI18nString("5d196e69-faff-4cf8-bbaf-f3cba0e65f05.missing_replacement"));
            // startOnNewPage is false here, unlike the top-level container and index sections, so
            // the subsection follows its heading without a page break.
            parameters.setBooleanValue("startOnNewPage", false);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            this.evalContainerDescription(ctx);

            this.evalContainerDescriptionNote(ctx);

            this.evalContainerProductionNote(ctx);

            this.evalGetKPIDiagramsForContainers(ctx);

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5d196e69-faff-4cf8-bbaf-f3cba0e65f05", "KPIs", e);
        }
    }

	/**
	 * Leaf paragraph for the container in the Texte style. Its text comes from the bundle key
	 * formed from this node's id, and it has no children.
	 */
	private void evalContainerDescription(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("649f7640-8370-4ae7-9262-c66f4f1ef64c", "ContainerDescription", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("649f7640-8370-4ae7-9262-c66f4f1ef64c.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("649f7640-8370-4ae7-9262-c66f4f1ef64c", "KPIs", e);
        }
    }

	/**
	 * Writes the container's note of type "description" from the ModelerModule note types, in the
	 * Texte style. ignore_missing is true here, whereas the plain text paragraphs in this template
	 * set it to false.
	 */
	private void evalContainerDescriptionNote(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("4895943d-6885-401b-bf72-17a6b0832485", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "description");
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("missing_replacement", getI18nString(""));
            parameters.setBooleanValue("ignore_missing", true);
            // alineaMode is WhenNamed here and for the KPI description note, while both diagram
            // notes use None. The alinea character style is lev and the alinea paragraph style is
            // Normal.
            parameters.setStringValue("alineaMode", "WhenNamed");
            parameters.setStringValue("alineaCharacterStyle", "lev");
            parameters.setStringValue("alineParagraphStyle", "Normal");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4895943d-6885-401b-bf72-17a6b0832485", "KPIs", e);
        }
    }

	/**
	 * Writes the container's rich note of type "other" from ModelerModule. As a
	 * RichNoteProductionType node it is configured only by note module and note type, with no
	 * style parameters.
	 */
	private void evalContainerProductionNote(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("9329503f-731d-4929-8ed2-51e09fbca6a9", "Production de document", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.richnote.RichNoteProductionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "other");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9329503f-731d-4929-8ed2-51e09fbca6a9", "KPIs", e);
        }
    }

	/**
	 * Follows the container's "Product" relation to static diagrams stereotyped kpi_diagram. For
	 * each diagram kept after nodoc filtering, it writes the diagram, its description note and a
	 * CR paragraph, in that order. A container with no such diagrams writes nothing here.
	 */
	private void evalGetKPIDiagramsForContainers(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("75d62fda-261f-454e-b2e4-41a15f94db3e", "Get KPI diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", KPIContainer.class);
            parameters.setMetaclassValue("outputType", StaticDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            // The relation name and output stereotype together choose which diagrams appear; a
            // diagram linked by "Product" but lacking the kpi_diagram stereotype is not navigated
            // to.
            parameters.setStringValue("relation", "Product");
            parameters.setStringValue("outputStereotype", "kpi_diagram");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalContainerKPIDiagram(ctx);
				// Each of the three calls gets its own CallerContext built from the same diagram,
				// index and count, so no context object is shared between the diagram, its note
				// and its CR paragraph.
				this.evalContainerDiagramNote(new CallerContext(genCtx, iterationContext, items.get(index), index, items.size()));
				this.evalContainerDiagramCR(new CallerContext(genCtx, iterationContext, items.get(index), index, items.size()));

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("75d62fda-261f-454e-b2e4-41a15f94db3e", "KPIs", e);
        }
    }

	/**
	 * Produces the diagram image with a bundle caption in the Texte paragraph style and the
	 * DOCUMENT resizing policy.
	 */
	private void evalContainerKPIDiagram(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("b02bb035-8022-4269-bb56-9d8895453cbf", "KPI diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("caption", getI18nString("b02bb035-8022-4269-bb56-9d8895453cbf.caption"));
            // hasProduced and isMapSpecified start false on each new node. The node is rebuilt for
            // every diagram, so no value carries over from one diagram to the next.
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // Python source given to the diagram node as its hyperlink mapping. getMapping(self,
            // elt, diagram) returns elt unchanged, so each element shown maps to itself. Lines end
            // with CR LF and the function body is tab-indented.
            parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b02bb035-8022-4269-bb56-9d8895453cbf", "KPIs", e);
        }
    }

	/**
	 * Description note under a container diagram. alineaMode is None here, unlike the WhenNamed
	 * used for the container and KPI description notes.
	 */
	private void evalContainerDiagramNote(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("d0bb855a-0917-419f-92a3-c4518ce4a622", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "description");
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("missing_replacement", getI18nString(""));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setStringValue("alineaMode", "None");
            parameters.setStringValue("alineaCharacterStyle", "lev");
            parameters.setStringValue("alineParagraphStyle", "Normal");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d0bb855a-0917-419f-92a3-c4518ce4a622", "KPIs", e);
        }
    }

	/**
	 * Paragraph written after each container diagram and its note. It uses the Normal paragraph
	 * style, the None character style and bundle text.
	 */
	private void evalContainerDiagramCR(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("f39d668b-eabc-4343-aa51-ae8183aa4ca5", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("f39d668b-eabc-4343-aa51-ae8183aa4ca5.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f39d668b-eabc-4343-aa51-ae8183aa4ca5", "KPIs", e);
        }
    }

	/**
	 * A "Titre n+1" subsection for the container's KPIs, on the same page. Its only child walks
	 * the KPIs the container owns.
	 */
	private void evalSectionKPI(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("d91098b7-884c-4e0d-aa5f-5c44c5f98ed6", "SectionKPI", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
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

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            // The KPI walk runs inside this subsection, so every KPI and sub-KPI of the container
            // falls under this one heading.
            this.evalForeachKPI(ctx);

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d91098b7-884c-4e0d-aa5f-5c44c5f98ed6", "KPIs", e);
        }
    }

	/**
	 * Follows the container's OwnedKPI relation in model order. For each documented KPI it writes
	 * the KPI's details and then its sub-KPI tree, depth first. Worked example: a container owning
	 * K1 and K2, where K1 has sub-KPI S1 and S1 has S2, writes K1, S1, S2, K2.
	 */
	private void evalForeachKPI(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("1586ad22-d751-488e-9987-075bb52c7413", "Foreach KPI", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", KPIContainer.class);
            parameters.setMetaclassValue("outputType", KPI.class);
            parameters.setStringValue("inputStereotype", "None");
            // The OwnedKPI relation from a KPIContainer yields the top-level KPIs; sub-KPIs are
            // reached only through the separate SubKPI walk.
            parameters.setStringValue("relation", "OwnedKPI");
            parameters.setStringValue("outputStereotype", "None");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalKPIItem(ctx);
				// The sub-KPI walk receives a fresh CallerContext for the same KPI, so it starts
				// from that KPI rather than from anything evalKPIItem produced.
				this.evalForeachSubKPI(new CallerContext(genCtx, iterationContext, items.get(index), index, items.size()));

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1586ad22-d751-488e-9987-075bb52c7413", "KPIs", e);
        }
    }

	/**
	 * Top-level KPIs and sub-KPIs both go through evalKPIDetails, so both get identical content
	 * and layout.
	 */
	private void evalKPIItem(CallerContext callerContext) throws TemplateNodeException {

        this.evalKPIDetails(callerContext);
    }

	/**
	 * Walks the SubKPI relation from the current KPI, writing each sub-KPI's details and then
	 * recursing into that sub-KPI's own sub-KPIs. No extra section is added per level, so sub-KPIs
	 * appear flat under the container's KPI subsection. Recursion ends only where a KPI yields no
	 * sub-KPIs after nodoc filtering, because no set of visited KPIs is kept.
	 */
	private void evalForeachSubKPI(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("a6a0036b-8518-453f-890c-d7692bf96e8d", "Foreach Sub KPI", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", KPI.class);
            parameters.setMetaclassValue("outputType", KPI.class);
            parameters.setStringValue("inputStereotype", "None");
            // Input and output are both KPI, which is what lets this navigation be applied again
            // to its own results.
            parameters.setStringValue("relation", "SubKPI");
            parameters.setStringValue("outputStereotype", "None");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            // A nodoc-tagged sub-KPI is removed before the loop, so its own sub-KPIs are never
            // visited either.
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalSubKPIItem(ctx);
				// Recursion step: this sub-KPI becomes the caller of the next evalForeachSubKPI
				// call, adding Java stack frames for each level of the sub-KPI chain.
				this.evalSubKPIRecurse(new CallerContext(genCtx, iterationContext, items.get(index), index, items.size()));

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a6a0036b-8518-453f-890c-d7692bf96e8d", "KPIs", e);
        }
    }

	/**
	 * Applies the same details as a top-level KPI; depth in the tree does not change the output.
	 */
	private void evalSubKPIItem(CallerContext callerContext) throws TemplateNodeException {

        this.evalKPIDetails(callerContext);
    }

	/**
	 * Re-enters evalForeachSubKPI with the sub-KPI as caller, which closes the recursion loop.
	 */
	private void evalSubKPIRecurse(CallerContext callerContext) throws TemplateNodeException {

        this.evalForeachSubKPI(callerContext);
    }

	/**
	 * Fixed output sequence for one KPI: name paragraph, allocation line, definition paragraph,
	 * description note, specification note, linked diagrams, then the analyst property table.
	 * Every step receives the same CallerContext. Non-template failures are wrapped with an id
	 * that no node built here uses, which marks them as coming from this group.
	 */
	private void evalKPIDetails(CallerContext callerContext) throws TemplateNodeException {

        try {
			this.evalNameOfKPI(callerContext);
			
			this.evalKPIDescriptionSection(callerContext);
			
			this.evalDefinitionOfKPI(callerContext);
			
			this.evalKPIDescriptionNote(callerContext);
			
			this.evalKPISpecificationNote(callerContext);
			
			this.evalGetKPIDiagramsForKPIs(callerContext);
			
			this.evalKPIAnalysisEntry(callerContext);
			
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f26899e6-7a40-484f-83e2-f591a6a977d3", "KPIs", e);
        }
    }

	/**
	 * Writes the KPI name paragraph in the Soustitre style with bookmark set to true. Its node id
	 * is the target named by evalKPIReferenceItem, so index entries point to it.
	 */
	private void evalNameOfKPI(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("1ad9979d-b503-401f-b1b7-08df281f1d09", "NameOfKPI", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Soustitre");
            parameters.setStringValue("text", getI18nString("1ad9979d-b503-401f-b1b7-08df281f1d09.text"));
            parameters.setBooleanValue("ignore_missing", false);
            // bookmark is true here and false on the other plain paragraphs, making this the only
            // bookmarked paragraph per KPI.
            parameters.setBooleanValue("bookmark", true);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1ad9979d-b503-401f-b1b7-08df281f1d09", "KPIs", e);
        }
    }

	/**
	 * Produces the allocation line through evalAllocatedEntry; no description output is written
	 * from here.
	 */
	private void evalKPIDescriptionSection(CallerContext callerContext) throws TemplateNodeException {

        this.evalAllocatedEntry(callerContext);
    }

	/**
	 * Paragraph in the Paragraphedeliste style with bundle text, written after the allocation line
	 * and before the description note.
	 */
	private void evalDefinitionOfKPI(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("e7ac1624-d2b7-42ed-ab9c-6d0b57736e8b", "DefinitionOfKPI", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
            parameters.setStringValue("text", getI18nString("e7ac1624-d2b7-42ed-ab9c-6d0b57736e8b.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e7ac1624-d2b7-42ed-ab9c-6d0b57736e8b", "KPIs", e);
        }
    }

	/**
	 * KPI description note with the same settings as the container description note, including
	 * alineaMode WhenNamed and ignore_missing true.
	 */
	private void evalKPIDescriptionNote(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("87b4cbe0-fa3b-4fe2-b207-37356cbce218", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "description");
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("missing_replacement", getI18nString(""));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setStringValue("alineaMode", "WhenNamed");
            parameters.setStringValue("alineaCharacterStyle", "lev");
            parameters.setStringValue("alineParagraphStyle", "Normal");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("87b4cbe0-fa3b-4fe2-b207-37356cbce218", "KPIs", e);
        }
    }

	/**
	 * Rich note of type "specification" from ModelerModule, written after the description note and
	 * before the diagrams.
	 */
	private void evalKPISpecificationNote(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("41c4534d-ddff-424e-a507-e0b7ac2a881f", "Production de document", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.richnote.RichNoteProductionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "specification");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("41c4534d-ddff-424e-a507-e0b7ac2a881f", "KPIs", e);
        }
    }

	/**
	 * Runs the same diagram walk as for containers but starts from a KPI: it follows the "Product"
	 * relation to kpi_diagram static diagrams, each followed by its note and a CR paragraph.
	 * Separate node ids let errors be traced to the KPI branch.
	 */
	private void evalGetKPIDiagramsForKPIs(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("995630e5-2dc4-4197-a5be-846dac41e0d4", "Get KPI diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", KPI.class);
            parameters.setMetaclassValue("outputType", StaticDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Product");
            parameters.setStringValue("outputStereotype", "kpi_diagram");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalKPIDiagram(ctx);
				this.evalKPIDiagramNote(new CallerContext(genCtx, iterationContext, items.get(index), index, items.size()));
				this.evalKPIDiagramCR(new CallerContext(genCtx, iterationContext, items.get(index), index, items.size()));

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("995630e5-2dc4-4197-a5be-846dac41e0d4", "KPIs", e);
        }
    }

	/**
	 * Diagram node for KPI diagrams, configured like the container diagram node and using the same
	 * mapping script; only the node id and the caption key differ.
	 */
	private void evalKPIDiagram(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("7bd2f511-6c67-4850-bc5e-86da37805d26", "KPI diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("caption", getI18nString("7bd2f511-6c67-4850-bc5e-86da37805d26.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7bd2f511-6c67-4850-bc5e-86da37805d26", "KPIs", e);
        }
    }

	/**
	 * Description note under a KPI diagram, with alineaMode None as for container diagrams.
	 */
	private void evalKPIDiagramNote(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("469e6614-3cc0-4ad7-a6d6-b29fdc6a54f3", "Description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "description");
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("missing_replacement", getI18nString(""));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setStringValue("alineaMode", "None");
            parameters.setStringValue("alineaCharacterStyle", "lev");
            parameters.setStringValue("alineParagraphStyle", "Normal");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("469e6614-3cc0-4ad7-a6d6-b29fdc6a54f3", "KPIs", e);
        }
    }

	/**
	 * Paragraph after each KPI diagram and its note, with the same settings as the container CR
	 * paragraph.
	 */
	private void evalKPIDiagramCR(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("b95e38cb-2439-402b-a031-57fa6d73664d", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("b95e38cb-2439-402b-a031-57fa6d73664d.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b95e38cb-2439-402b-a031-57fa6d73664d", "KPIs", e);
        }
    }

	/**
	 * Last step of the KPI details; forwards to the analyst table entry without adding a node.
	 */
	private void evalKPIAnalysisEntry(CallerContext callerContext) throws TemplateNodeException {

        this.evalAnalystTableEntry(callerContext);
    }

	/**
	 * Error boundary around the analyst property table that tags non-template exceptions with its
	 * own id.
	 */
	private void evalAnalystTableEntry(CallerContext callerContext) throws TemplateNodeException {

        try {
			this.evalAnalystPropertyTable(callerContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8d86eef0-827c-465d-818e-0d184a90a788", "KPIs", e);
        }
    }

	/**
	 * Writes a property table for the current KPI with a bundle caption, a centred header, left
	 * table alignment and content CURRENT. Its table style, TrameclaireAccent1, has an entry in
	 * every case of getStyleMap.
	 */
	private void evalAnalystPropertyTable(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("63f25359-94e7-4533-9ccd-7216fea73239", "Analyst Property Table", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("caption", getI18nString("63f25359-94e7-4533-9ccd-7216fea73239.caption"));
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "LEFT");
            parameters.setStringValue("tableStyle", "TrameclaireAccent1");
            parameters.setStringValue("content", "CURRENT");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("63f25359-94e7-4533-9ccd-7216fea73239", "KPIs", e);
        }
    }

	/**
	 * Error boundary around the allocation paragraph, with its own id for wrapped exceptions.
	 */
	private void evalAllocatedEntry(CallerContext callerContext) throws TemplateNodeException {

        try {
			this.evalAllocated(callerContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e30c9a40-f453-4cbd-b498-1814b4ba4884", "KPIs", e);
        }
    }

	/**
	 * Paragraph in the Texte style with bundle text whose content is the list of allocation
	 * targets, produced between begin and end by evalImpactedDependencyAllocated. ignore_missing
	 * is true here, unlike the other plain paragraphs.
	 */
	private void evalAllocated(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("d14afc31-24a2-4379-9ae0-a495d5427bd0", "allocated", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("d14afc31-24a2-4379-9ae0-a495d5427bd0.text"));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            this.evalImpactedDependencyAllocated(ctx);

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d14afc31-24a2-4379-9ae0-a495d5427bd0", "KPIs", e);
        }
    }

	/**
	 * From the KPI, follows ImpactedDependency to MethodologicalLink elements stereotyped
	 * Allocated. Each link kept after nodoc filtering yields one comma-separated list of its
	 * targets. Worked example: a KPI with two Allocated links gets two lists inside the same
	 * allocation paragraph, and a KPI with none gets an empty paragraph body.
	 */
	private void evalImpactedDependencyAllocated(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("4c0253a3-2509-4b63-b119-a99a8137c6e6", "ImpactedDependency - Allocated", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", KPI.class);
            parameters.setMetaclassValue("outputType", MethodologicalLink.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "ImpactedDependency");
            // The output stereotype restricts the walk to Allocated links; other links reached
            // through ImpactedDependency are not listed.
            parameters.setStringValue("outputStereotype", "Allocated");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalAllocatedTo(ctx);

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4c0253a3-2509-4b63-b119-a99a8137c6e6", "KPIs", e);
        }
    }

	/**
	 * Comma-separated list node in the Emphaseple character style. Its text, start separator, end
	 * separator and item separator all come from bundle keys built on this node's id. The impacted
	 * elements are produced between begin and end, so they become the list items.
	 */
	private void evalAllocatedTo(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f", "Allocated to", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.text"));
            // Separators are localized like any text; a missing key would put the key itself into
            // the output through getI18nString.
            parameters.setStringValue("startSeparator", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.startSeparator"));
            parameters.setStringValue("endSeparator", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.endSeparator"));
            parameters.setStringValue("separator", getI18nString("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f.separator"));
            parameters.setStringValue("characterStyle", "Emphaseple");

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            this.evalImpacted(ctx);

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fd4edfa2-0303-43ea-b314-07cc4ebd1d9f", "KPIs", e);
        }
    }

	/**
	 * From one MethodologicalLink, follows the Impacted relation to the model elements it targets,
	 * keeping navigation order and dropping nodoc elements. Each remaining element adds one name
	 * to the enclosing list.
	 */
	private void evalImpacted(CallerContext callerContext) throws TemplateNodeException {

        try {
            // Navigation node
            ITemplateNode node = new TemplateNode("b5faf22a-e285-4fa1-a239-4a3855dd9c38", "Impacted", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", MethodologicalLink.class);
            parameters.setMetaclassValue("outputType", ModelElement.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Impacted");
            parameters.setStringValue("outputStereotype", "None");
            // Create iteration context
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Apply navigation node
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> items = behavior.navigate(genCtx, iterationContext);
            filterNoDoc(items);

            // explore down the tree :
            for (int index = 0; index < items.size(); index++) {
                CallerContext ctx = new CallerContext(genCtx, iterationContext, items.get(index), index, items.size());
                this.evalImpactedName(ctx);

            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b5faf22a-e285-4fa1-a239-4a3855dd9c38", "KPIs", e);
        }
    }

	/**
	 * Character-level output in the Accentuation style with text from the bundle, written once per
	 * impacted element so that each becomes an item of the enclosing comma-separated list.
	 */
	private void evalImpactedName(CallerContext callerContext) throws TemplateNodeException {

        try {
            ITemplateNode node;

            node = new TemplateNode("66f8fc31-9f78-45f3-b997-7a4856308e57", "Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Accentuation");
            parameters.setStringValue("text", getI18nString("66f8fc31-9f78-45f3-b997-7a4856308e57.text"));

            // Créer le contexte d'exécution de la sous-arborescence hérité du contexte appelant.
            IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            behavior.beginProduction(genCtx, iterationContext);

            CallerContext ctx = new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

            if (behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("66f8fc31-9f78-45f3-b997-7a4856308e57", "KPIs", e);
        }
    }


    /**
     * Name reported to the framework; it matches the template name given to every
     * TemplateNodeException raised in this class.
     */
    @Override
    public String getTemplateName() {
        return "KPIs";
    }

    /**
     * Formats offered for this template. getStyleMap also has cases for PPT and ODP, which are not
     * in this array.
     */
    @Override
    public DocumentFormat[] getCompatibleFormats() {
        return new DocumentFormat[] {DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT};
    }

    /**
     * Fixed English description whose lines are separated by a bare carriage return. It is not
     * read from the message bundle, so it does not change with the generation language.
     */
    @Override
    public String getTemplateDescription() {
        String text = "";
        text += "Purpose: KPI analysis.\r";
        text += "Applies to: KPI containers, Analyst project\r";
        text += "When: At the beginning of a project.\r";
        text += "\r";
        text += "Documents KPIs with their natures and properties.";

        return text;
    }

    /**
     * Builds a fresh map from the style names the nodes use to names defined in the target format.
     * Every style a node references here is registered in each case: Texte, Normal, Soustitre,
     * Sansinterligne, Paragraphedeliste, Policepardfaut, None, lev, Emphaseple, Accentuation and
     * TrameclaireAccent1. A new style used by a node needs an entry in every case.
     */
    @Override
    public StyleMap getStyleMap(DocumentFormat format) {
        StyleMap styleMap = new StyleMap(format);

        StyleMapEntry entry;
        // The switch runs on the format's string form, so each case label must match that string
        // exactly. Any other format falls to default and gets an empty map.
        switch (format.toString()) {
        // ODT is the case that renames most. Titre1 to Titre9 become Heading_20_1 to Heading_20_9,
        // lev becomes Strong_20_Emphasis, Accentuation becomes Emphasis, and Textedebulles becomes
        // Normal. Several names change case, for example Soustitre to SousTitre and Sansinterligne
        // to SansInterligne.
        case "ODT":
            entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Normal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(format, "Standard");
            styleMap.register(entry);
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(format, "Check");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(format, "Section7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(format, "Section8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(format, "Section5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(format, "Section6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(format, "Lgende");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(format, "Section9");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(format, "EmphasePale");
            styleMap.register(entry);
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(format, "Grilledutableau");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_9");
            styleMap.register(entry);
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(format, "IMAGE");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(format, "Number");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(format, "Section3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(format, "Section4");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_2");
            styleMap.register(entry);
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "ListeclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(format, "Section1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(format, "Section2");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_4");
            styleMap.register(entry);
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(format, "Strong_20_Emphasis");
            styleMap.register(entry);
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(format, "Tramemoyenne1Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(format, "Bullet");
            styleMap.register(entry);
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "SousTitre");
            styleMap.register(entry);
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(format, "TableauNormal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "ParagrapheDeListe");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(format, "Heading_20_1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Normal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(format, "Emphasis");
            styleMap.register(entry);
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "SansInterligne");
            styleMap.register(entry);
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Texte");
            styleMap.register(entry);
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "TrameclaireAccent1");
            styleMap.register(entry);
            // In ODT, None maps to Standard, the same target as Policepardfaut, so text using
            // either character style is rendered with one style.
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(format, "Standard");
            styleMap.register(entry);

            break;
        // PPT maps every style name to itself.
        case "PPT":
            entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Textedebulles");
            styleMap.register(entry);
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(format, "Policepardfaut");
            styleMap.register(entry);
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(format, "Check");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(format, "Section7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(format, "Section8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(format, "Section5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(format, "Section6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(format, "Lgende");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(format, "Section9");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(format, "Titre7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(format, "Titre6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(format, "Emphaseple");
            styleMap.register(entry);
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(format, "Grilledutableau");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(format, "Titre9");
            styleMap.register(entry);
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(format, "IMAGE");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(format, "Titre8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(format, "Number");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(format, "Section3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(format, "Titre3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(format, "Section4");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(format, "Titre2");
            styleMap.register(entry);
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "ListeclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(format, "Section1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(format, "Titre5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(format, "Section2");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(format, "Titre4");
            styleMap.register(entry);
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(format, "lev");
            styleMap.register(entry);
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(format, "Tramemoyenne1Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(format, "Bullet");
            styleMap.register(entry);
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Soustitre");
            styleMap.register(entry);
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(format, "TableauNormal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Paragraphedeliste");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(format, "Titre1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Normal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(format, "Accentuation");
            styleMap.register(entry);
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Sansinterligne");
            styleMap.register(entry);
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Texte");
            styleMap.register(entry);
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "TrameclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(format, "None");
            styleMap.register(entry);

            break;
        // ODP maps every style name to itself, just as PPT does.
        case "ODP":
            entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Textedebulles");
            styleMap.register(entry);
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(format, "Policepardfaut");
            styleMap.register(entry);
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(format, "Check");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(format, "Section7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(format, "Section8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(format, "Section5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(format, "Section6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(format, "Lgende");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(format, "Section9");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(format, "Titre7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(format, "Titre6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(format, "Emphaseple");
            styleMap.register(entry);
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(format, "Grilledutableau");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(format, "Titre9");
            styleMap.register(entry);
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(format, "IMAGE");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(format, "Titre8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(format, "Number");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(format, "Section3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(format, "Titre3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(format, "Section4");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(format, "Titre2");
            styleMap.register(entry);
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "ListeclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(format, "Section1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(format, "Titre5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(format, "Section2");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(format, "Titre4");
            styleMap.register(entry);
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(format, "lev");
            styleMap.register(entry);
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(format, "Tramemoyenne1Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(format, "Bullet");
            styleMap.register(entry);
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Soustitre");
            styleMap.register(entry);
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(format, "TableauNormal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Paragraphedeliste");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(format, "Titre1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Normal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(format, "Accentuation");
            styleMap.register(entry);
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Sansinterligne");
            styleMap.register(entry);
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Texte");
            styleMap.register(entry);
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "TrameclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(format, "None");
            styleMap.register(entry);

            break;
        // OPENXML keeps every name except four, which gain a hyphen: ListeclaireAccent1,
        // Tramemoyenne1Accent1, TrameclaireAccent1, and Soustitre, which becomes Sous-titre.
        case "OPENXML":
            entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Textedebulles");
            styleMap.register(entry);
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(format, "Policepardfaut");
            styleMap.register(entry);
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(format, "Check");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(format, "Section7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(format, "Section8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(format, "Section5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(format, "Section6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(format, "Lgende");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(format, "Section9");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(format, "Titre7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(format, "Titre6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(format, "Emphaseple");
            styleMap.register(entry);
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(format, "Grilledutableau");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(format, "Titre9");
            styleMap.register(entry);
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(format, "IMAGE");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(format, "Titre8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(format, "Number");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(format, "Section3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(format, "Titre3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(format, "Section4");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(format, "Titre2");
            styleMap.register(entry);
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "Listeclaire-Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(format, "Section1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(format, "Titre5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(format, "Section2");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(format, "Titre4");
            styleMap.register(entry);
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(format, "lev");
            styleMap.register(entry);
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(format, "Tramemoyenne1-Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(format, "Bullet");
            styleMap.register(entry);
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Sous-titre");
            styleMap.register(entry);
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(format, "TableauNormal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Paragraphedeliste");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(format, "Titre1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Normal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(format, "Accentuation");
            styleMap.register(entry);
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Sansinterligne");
            styleMap.register(entry);
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Texte");
            styleMap.register(entry);
            // The analyst property table's style is one of the hyphenated targets in this format.
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "Trameclaire-Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(format, "None");
            styleMap.register(entry);

            break;
        // HTML maps every style name to itself.
        case "HTML":
            entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Textedebulles");
            styleMap.register(entry);
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(format, "Policepardfaut");
            styleMap.register(entry);
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(format, "Check");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(format, "Section7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(format, "Section8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(format, "Section5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(format, "Section6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(format, "Lgende");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(format, "Section9");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(format, "Titre7");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(format, "Titre6");
            styleMap.register(entry);
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(format, "Emphaseple");
            styleMap.register(entry);
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(format, "Grilledutableau");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(format, "Titre9");
            styleMap.register(entry);
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(format, "IMAGE");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(format, "Titre8");
            styleMap.register(entry);
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(format, "Number");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(format, "Section3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(format, "Titre3");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(format, "Section4");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(format, "Titre2");
            styleMap.register(entry);
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "ListeclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(format, "Section1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(format, "Titre5");
            styleMap.register(entry);
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(format, "Section2");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(format, "Titre4");
            styleMap.register(entry);
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(format, "lev");
            styleMap.register(entry);
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(format, "Tramemoyenne1Accent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(format, "Bullet");
            styleMap.register(entry);
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Soustitre");
            styleMap.register(entry);
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(format, "TableauNormal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Paragraphedeliste");
            styleMap.register(entry);
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(format, "Titre1");
            styleMap.register(entry);
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Normal");
            styleMap.register(entry);
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(format, "Accentuation");
            styleMap.register(entry);
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Sansinterligne");
            styleMap.register(entry);
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(format, "Texte");
            styleMap.register(entry);
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(format, "TrameclaireAccent1");
            styleMap.register(entry);
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(format, "None");
            styleMap.register(entry);

            break;
        // An unknown format returns the empty map built above rather than null.
        default:
            break;
        }

        return styleMap;
    }

    /**
     * Looks up a parameter by exact name; an unknown name yields null from the map.
     */
    @Override
    public TemplateParameter getParameter(String name) {
        return parameters.get(name);
    }

    /**
     * Returns a new list in insertion order on each call. Callers may change the list without
     * touching the map, but the TemplateParameter objects inside it are the same instances.
     */
    @Override
    public List<TemplateParameter> getParameters() {
        return new ArrayList<>(parameters.values());
    }

    /**
     * Languages offered for generation. The first entry, "en", is also the fallback locale used by
     * getI18nBundle.
     */
    @Override
    public List<String> getSupportedLanguages() {
        return Arrays.asList("en", "fr");
    }

    /**
     * Evaluates the classpath resource /macros.py in the run's Jython engine, so its definitions
     * exist in that engine before any node is built. A null or empty result is skipped. Any
     * exception from reading or evaluating is ignored, and the run continues without macros.
     */
    private void initMacros() {
        try {
            String macros = loadMacros();
            if (macros != null && !macros.isEmpty()) {
                genCtx.getJythonEngine().eval(macros);
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    /**
     * Reads /macros.py from the classpath as UTF-8 and returns null when the resource is absent.
     * Lines are rejoined with \n, so CR LF or CR endings become LF and a final newline is always
     * added; for example, "a\r\nb" comes back as "a\nb\n". try-with-resources closes the reader,
     * which also closes the underlying stream.
     */
    private String loadMacros() throws IOException {
        InputStream in = getClass().getResourceAsStream("/macros.py");

        if (in != null) {
            StringBuilder content = new StringBuilder();

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;

                while ((line = reader.readLine()) != null) {
                    content.append(line);
                    content.append("\n");
                }
            }

            return content.toString();
        } else {
            return null;
        }
    }

    /**
     * Runs user guard code as the body of a function isActive(genCtx, ctx) in the run's Jython
     * engine. The code is appended straight after the def line, so every guard line must already
     * be indented as a function body. The genCtx binding is the context's activation context, and
     * result is reset to null first, so a value left by an earlier guard cannot be read back.
     */
    private boolean checkJythonGuard(String guardUserCode, IterationContext ctx) {
        ScriptEngine engine = genCtx.getJythonEngine();

        try {
            engine.put("genCtx", ctx.getActivationContext());
            engine.put("ctx", ctx);
            engine.put("result", null);

            StringBuilder script = new StringBuilder();
            script.append("def isActive(genCtx, ctx):\n");
            script.append(guardUserCode);
            script.append("\nresult = isActive(genCtx, ctx)");

            engine.eval(script.toString());
            Object result = engine.get("result");
            // Only a result equal to Boolean.TRUE gives true; null or any other value gives false.
            return Boolean.TRUE.equals(result);
        } catch (ScriptException e) {
            // A ScriptException, for example from a guard that is not indented, is logged and the
            // method falls through to its default of true, leaving the node active.
            logger.error(e);
        }

        // Default value is true
        return true;
    }

    /**
     * Removes in place every ModelElement tagged nodoc under the ModelerModule tag type
     * Infrastructure.ModelElement; items that are not ModelElements stay. Iterating over a toArray
     * snapshot lets remove run on the list without a ConcurrentModificationException.
     * remove(Object) drops the first equal item, so a tagged element listed twice is removed once
     * for each time it appears in the snapshot.
     */
    private void filterNoDoc(List<? extends MObject> modelElements) {
        for (Object elt : modelElements.toArray()) {
            if (elt instanceof ModelElement && ((ModelElement) elt).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
                modelElements.remove(elt);
            }
        }
    }

    /**
     * Looks up a message in the current run's bundle. Null or empty keys return an empty string
     * without a lookup. A key missing from the bundle is returned unchanged, so the output shows
     * the raw key instead of failing. A lookup needs the bundle that activate loads, which exists
     * only during a run.
     */
    private String getI18nString(String key) {
        if (key == null || key.isEmpty()) {
            return "";
        } else {
            try {
                return this.resourceBundle.getString(key);
            } catch (MissingResourceException e) {
                return key;
            }
        }
    }
    
    /**
     * Loads this package's messages bundle for the generation language. If none is found, it
     * retries with the first supported language. For example, with language de, no messages_de
     * file, no base bundle and a default locale that has no bundle, the retry loads the en bundle
     * if one exists. A failed retry propagates, and activate wraps it.
     */
    private ResourceBundle getI18nBundle() {
        try {
            return ResourceBundle.getBundle("com.garvato.templates.messages", this.genCtx.getGenerationLanguage());
        } catch (MissingResourceException e) {
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
        }
    }

}
