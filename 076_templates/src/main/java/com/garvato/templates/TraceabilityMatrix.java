/*
 * Builds a traceability-matrix document from the model elements passed to activate. It does this
 * by evaluating a fixed tree of publisher nodes, each built in code by one evalN method. activate
 * stores the activation context, runs an optional macro script and loads the message bundle.
 * evalN0 then opens the document and writes four sections for each context element: dependencies
 * of namespaces found under packages, and dependencies reached from requirements, goals and
 * business rules. Each section nests a table, a finder for its row elements, dependency
 * navigations, and cells in columns 0 to 2; most cells end in a stereotype list from evalN10.
 * genCtx and the bundle, set inside activate, are shared by every evalN call.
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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType;
import com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType;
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
import org.modelio.metamodel.analyst.BusinessRule;
import org.modelio.metamodel.analyst.BusinessRuleContainer;
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.analyst.GoalContainer;
import org.modelio.metamodel.analyst.Requirement;
import org.modelio.metamodel.analyst.RequirementContainer;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template entry point seen by the publisher. Besides the fixed parameter map, it keeps two pieces
 * of per-run state, genCtx and resourceBundle. Both are overwritten by every activate call and
 * read by every evalN method, so one instance runs one generation at a time.
 */
public class TraceabilityMatrix implements ITemplate {
    /**
     * Taken from the module's log service in the constructor. activate and every evalN method use
     * it to log an exception before wrapping it in a TemplateNodeException.
     */
    private final ILogService logger;
    /**
     * Activation context of the run in progress, assigned at the start of activate. Every evalN
     * method passes it to the node behaviours and to each new CallerContext. initMacros and
     * checkJythonGuard also take their script engine from it, so none of them may run before
     * activate has set it.
     */
    private IActivationContext genCtx;
    /**
     * Parameters keyed by their own names. A LinkedHashMap keeps insertion order, so getParameters
     * lists them in the order initParameters adds them, from Title to TOC Depth.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap();
    /**
     * Localised strings for node texts, captions and headers. activate sets it before any evalN
     * method runs and clears it in its finally block, so getI18nString works only while activate
     * is running.
     */
    private ResourceBundle resourceBundle;

    /**
     * The order matters. Prototypes are registered with the shared NodeManager before any evalN
     * method looks node types up by class name, and parameters are filled before anyone reads
     * them. The logger field is assigned last, so neither init method may log.
     */
    public TraceabilityMatrix() {
        // Registers the node types whose fully qualified names the evalN methods later pass to
        // NodeManager.getType.
        initProtoypes();
        this.initParameters();
        // Reaches the log service through the module singleton, so the module must be started
        // before this template is constructed.
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    /**
     * Declares the user-visible template parameters, each as name, description and default value.
     * The map key repeats the parameter name, so getParameter must be called with exactly these
     * strings, including the space in "TOC Depth".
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
        // The default is the string "3", not a number; whoever reads this parameter has to parse
        // it.
        this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Puts one prototype node of each listed type into the NodeManager singleton. Every type name
     * that the evalN methods request through getType in this class is among these ten, so each
     * lookup finds a registered type.
     */
    private void initProtoypes() {
        // NodeManager is a process-wide singleton, so these registrations are shared with anything
        // else that uses it, not just with this template.
        NodeManager api = NodeManager.getInstance();
        List<INodeType> types = new ArrayList();
        types.add(new TableType());
        types.add(new SmartFinderType());
        types.add(new NodeCallType());
        types.add(new ProcedureType());
        types.add(new TableCellType());
        types.add(new CommaSeparatedListType());
        types.add(new SmartNavigationType());
        types.add(new DocumentType());
        types.add(new SectionType());
        types.add(new RootType());

        // Each INodeType is wrapped in a fresh TemplateNode before registration, because the
        // registry takes template nodes rather than bare types.
        for (INodeType type : types) {
            ITemplateNode node = new TemplateNode(type);
            api.registerPrototype(node);
        }
    }

    /**
     * Runs one generation over contextElements. nRootTitleLevel is handed to evalN0, which stores
     * it as the titleLevel iteration variable for the whole tree. Any failure, including one from
     * deep in the tree, leaves as a TemplateNodeException. When no exception is thrown, the method
     * returns true.
     */
    public boolean activate(IActivationContext context, List<ModelElement> contextElements, int nRootTitleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
        this.logger.info("TraceabilityMatrix activated at " + Calendar.getInstance().getTime());
        // Must come before initMacros, which takes its script engine from genCtx, and before
        // getI18nBundle, which reads the generation language from it.
        this.genCtx = context;
        // Macro definitions are loaded into the Jython engine before any node is produced, so code
        // evaluated later on that engine can call them.
        this.initMacros();

        try {
            // The bundle must be in place before the first getI18nString call. Without it,
            // resourceBundle.getString would be called on null for the root description below.
            this.resourceBundle = this.getI18nBundle();
            // Builds the root node under its fixed identifier. The same identifier is the prefix
            // of the description and releaseNotes bundle keys, and it is used again when this
            // method wraps an exception.
            ITemplateNode node = new TemplateNode("42ebe68f-c178-494f-a4dd-7c236493cecd", "TraceabilityMatrix", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
            Parameters p = node.getParameters();
            // The encoded value is stored as given; nothing in this class reads it back.
            p.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            p.setStringValue("baseFile", "");
            p.setStringValue("creationDate", "Fri Sep 05 16:43:25 CEST 2008");
            // Keys are the node identifier plus a suffix. A missing key yields the key text
            // itself, as getI18nString shows.
            p.setStringValue("description", this.getI18nString("42ebe68f-c178-494f-a4dd-7c236493cecd.description"));
            p.setStringValue("modificationDate", "Thu Feb 01 16:46:52 CET 2018");
            p.setStringValue("releaseNotes", this.getI18nString("42ebe68f-c178-494f-a4dd-7c236493cecd.releaseNotes"));
            p.setStringValue("version", "");
            // inputType and outputType are both Element, the most general metaclass used here, so
            // the root accepts any model element as input.
            p.setMetaclassValue("outputType", Element.class);
            p.setStringValue("targetFile", "");
            p.setMetaclassValue("inputType", Element.class);
            // All document content comes from this call and its descendants.
            this.evalN0(contextElements, nRootTitleLevel);
        } catch (TemplateNodeException e) {
            // Exceptions already wrapped deeper in the tree pass through unchanged, so the node
            // identifier they carry still points at the node that failed, not at the root.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged and then wrapped with the root node's identifier and
            // the template name.
            this.logger.error(e);
            throw new TemplateNodeException("42ebe68f-c178-494f-a4dd-7c236493cecd", "TraceabilityMatrix", e);
        } finally {
            // Runs on success and on failure alike. It drops cached bundles loaded by this class
            // loader, so the next activation loads the message files again.
            ResourceBundle.clearCache();
            // Clears the bundle, so any getI18nString call made after activate ends would fail.
            this.resourceBundle = null;
        }

        this.logger.info("TraceabilityMatrix finished at " + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Produces the document node around the whole content. list must not be empty: list.get(0) is
     * read to seed the iteration context, and on an empty list the resulting
     * IndexOutOfBoundsException is logged and wrapped by the outer catch. For a list of two
     * packages, the loop runs twice and writes eight sections in total.
     */
    private void evalN0(List<ModelElement> list, int titleLevel) throws TemplateNodeException {
        try {
            // The document node is the top production node. Every section below is created through
            // a sub-context of the iteration context built from it.
            ITemplateNode node = new TemplateNode("6b996462-75fa-4cdd-b876-f8c3fd5067bf", "Document definition", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
            Parameters p = node.getParameters();
            // Declares the document producible in DOCX, ODT and HTML, which matches the three
            // formats returned by getCompatibleFormats.
            p.setBooleanValue("DocxCompatible", true);
            p.setBooleanValue("OdtCompatible", true);
            p.setBooleanValue("HtmlCompatible", true);
            // The context starts at the first element with index 0 and maximum index list.size().
            // For three elements the values are the first element, 0 and 3.
            IterationContext iterationCtx = new IterationContextImpl(this.genCtx, node, list.get(0), 0, list.size());
            // Stores the caller's title level under the name titleLevel, where descendants reading
            // the iteration context can find it.
            iterationCtx.putIterationVariable("titleLevel", titleLevel);
            // The cast holds because DocumentType is a production type. A navigation type here
            // would raise ClassCastException, which the outer catch wraps.
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);

            try {
                // If beginProduction or any section below lets a SkipNodeException reach this
                // block, the inner catch stops the document node quietly. endProduction is then
                // not called and the production count is not incremented.
                behavior.beginProduction(this.genCtx, iterationCtx);

                // Each context element gets its own CallerContext, carrying its index and the list
                // size. For a list of two, the indices are 0 and 1 and both carry 2.
                for(int contextIndex = 0; contextIndex < list.size(); ++contextIndex) {
                    CallerContext callerCtx = new CallerContext(this.genCtx, iterationCtx, list.get(contextIndex), contextIndex, list.size());
                    // The four sections are written in this fixed order for every element: model
                    // traces, then requirements, goals and business rules. Reordering these calls
                    // reorders the document.
                    this.evalN1(callerCtx);
                    this.evalN2(callerCtx);
                    this.evalN3(callerCtx);
                    this.evalN4(callerCtx);
                }

                // Counting happens only when endProduction reports true, so genCtx's production
                // count reflects what the document node actually produced.
                if (behavior.endProduction(this.genCtx, iterationCtx)) {
                    this.genCtx.incrementProductionCount();
                }
            } catch (SkipNodeException e) {
            }

        } catch (TemplateNodeException e) {
            // Lets TemplateNodeExceptions from the sections keep their own node identifier instead
            // of being rewrapped with the document node's identifier.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6b996462-75fa-4cdd-b876-f8c3fd5067bf", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the section for traces from model namespaces. The pattern here repeats in every
     * production node of this class: build the node, fill its parameters, create a sub-context
     * under the caller's parent, call beginProduction, evaluate the children, then call
     * endProduction and count it if it reports true. Failures follow the same rethrow-or-wrap rule
     * used in activate.
     */
    private void evalN1(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1acc141d-2def-4c1f-9155-f3b34a11010b", "Traces from the model", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters p = node.getParameters();
            // Only this section uses the fixed style Titre1; the other three sections use the
            // style name "Titre n".
            p.setStringValue("sectionStyle", "Titre1");
            // The heading text and its missing-value replacement both come from the bundle under
            // this node's identifier.
            p.setStringValue("text", this.getI18nString("1acc141d-2def-4c1f-9155-f3b34a11010b.text"));
            p.setStringValue("missing_replacement", this.getI18nString("1acc141d-2def-4c1f-9155-f3b34a11010b.missing_replacement"));
            p.setBooleanValue("startOnNewPage", false);
            p.setBooleanValue("ignore_missing", true);
            p.setBooleanValue("numbering", true);
            p.setStringValue("iconMode", "NOICON");
            p.setStringValue("iconModule", "");
            p.setBooleanValue("bookmark", true);
            // The cast needs the caller's parent to be an IterationContextImpl. evalN0 creates its
            // context as one, so this holds for sections reached from there.
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // The child CallerContext copies the input element, index and maximum index from the
            // section's own iteration context. The table below therefore works on the same element
            // the section was opened for.
            this.evalN5(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            // The same counting rule as in evalN0 applies to every production node: the count goes
            // up only when endProduction returns true.
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1acc141d-2def-4c1f-9155-f3b34a11010b", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the table that holds the model trace rows; its content comes from the finder in
     * evalN6. The three tables built by evalN16, evalN25 and evalN34 set the same parameters; only
     * their identifiers and bundle keys differ.
     */
    private void evalN5(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("46ef5dfb-e02d-46ba-81f5-c61ce327e7c5", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters p = node.getParameters();
            // nbLines is 3. The three bundle-backed header titles below and the column indices 0
            // to 2 used by the cells under this table all line up with that count.
            p.setIntegerValue("nbLines", 3);
            p.setBooleanValue("horizontal", true);
            // The caption comes from the bundle key made of the node identifier plus ".caption".
            p.setStringValue("caption", this.getI18nString("46ef5dfb-e02d-46ba-81f5-c61ce327e7c5.caption"));
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "BOTH");
            // Tramemoyenne1Accent1 is a registered table style key in every branch of getStyleMap.
            // In DOCX output, for example, it resolves to Tramemoyenne1-Accent1.
            p.setStringValue("tableStyle", "Tramemoyenne1Accent1");
            // Only header titles 0 to 2 come from the bundle, one per filled column.
            p.setStringValue("headerTitle0", this.getI18nString("46ef5dfb-e02d-46ba-81f5-c61ce327e7c5.headerTitle0"));
            p.setStringValue("headerTitle1", this.getI18nString("46ef5dfb-e02d-46ba-81f5-c61ce327e7c5.headerTitle1"));
            p.setStringValue("headerTitle2", this.getI18nString("46ef5dfb-e02d-46ba-81f5-c61ce327e7c5.headerTitle2"));
            // Titles 3 to 49 are set to the empty string, so every header slot the table type
            // reads has a value.
            p.setStringValue("headerTitle3", "");
            p.setStringValue("headerTitle4", "");
            p.setStringValue("headerTitle5", "");
            p.setStringValue("headerTitle6", "");
            p.setStringValue("headerTitle7", "");
            p.setStringValue("headerTitle8", "");
            p.setStringValue("headerTitle9", "");
            p.setStringValue("headerTitle10", "");
            p.setStringValue("headerTitle11", "");
            p.setStringValue("headerTitle12", "");
            p.setStringValue("headerTitle13", "");
            p.setStringValue("headerTitle14", "");
            p.setStringValue("headerTitle15", "");
            p.setStringValue("headerTitle16", "");
            p.setStringValue("headerTitle17", "");
            p.setStringValue("headerTitle18", "");
            p.setStringValue("headerTitle19", "");
            p.setStringValue("headerTitle20", "");
            p.setStringValue("headerTitle21", "");
            p.setStringValue("headerTitle22", "");
            p.setStringValue("headerTitle23", "");
            p.setStringValue("headerTitle24", "");
            p.setStringValue("headerTitle25", "");
            p.setStringValue("headerTitle26", "");
            p.setStringValue("headerTitle27", "");
            p.setStringValue("headerTitle28", "");
            p.setStringValue("headerTitle29", "");
            p.setStringValue("headerTitle30", "");
            p.setStringValue("headerTitle31", "");
            p.setStringValue("headerTitle32", "");
            p.setStringValue("headerTitle33", "");
            p.setStringValue("headerTitle34", "");
            p.setStringValue("headerTitle35", "");
            p.setStringValue("headerTitle36", "");
            p.setStringValue("headerTitle37", "");
            p.setStringValue("headerTitle38", "");
            p.setStringValue("headerTitle39", "");
            p.setStringValue("headerTitle40", "");
            p.setStringValue("headerTitle41", "");
            p.setStringValue("headerTitle42", "");
            p.setStringValue("headerTitle43", "");
            p.setStringValue("headerTitle44", "");
            p.setStringValue("headerTitle45", "");
            p.setStringValue("headerTitle46", "");
            p.setStringValue("headerTitle47", "");
            p.setStringValue("headerTitle48", "");
            p.setStringValue("headerTitle49", "");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // The finder child is evaluated between beginProduction and endProduction, so the
            // cells it writes land inside this table.
            this.evalN6(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("46ef5dfb-e02d-46ba-81f5-c61ce327e7c5", "TraceabilityMatrix", e);
        }
    }

    /**
     * Finds the row elements for the model trace table and evaluates two children for each element
     * found: the column-0 cell, then the dependency navigation that fills columns 1 and 2. The
     * order of the two calls decides the order of cells in the output.
     */
    private void evalN6(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ac6f4e2f-48cb-4d3a-9cf2-0b0fd70ae1db", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters p = node.getParameters();
            // The finder's result is sorted. The dependency navigations below leave sort false and
            // keep the order in which navigation returns elements.
            p.setBooleanValue("sort", true);
            p.setBooleanValue("sequenceMode", true);
            // The search starts from a Package input and collects NameSpace elements.
            p.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            p.setMetaclassValue("outputType", NameSpace.class);
            // The value "None" is set for the stereotype and parent filter fields here and in
            // every other navigation node of this class.
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("outputStereotype", "None");
            p.setStringValue("parentFilterStereotype", "None");
            // With Element as the parent filter metaclass, any parent is accepted.
            p.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // navigate returns a list that filterNoDoc then shrinks in place, so the behaviour has
            // to return a modifiable list.
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            // Filtering comes before the loop, so indices and the size given to children count
            // only the kept elements. For a result of A, B and C where B is tagged nodoc, the
            // children get A at index 0 and C at index 1, each with size 2.
            this.filterNoDoc(outputElements);

            // Each element gets two separate CallerContexts with the same values, one for each
            // child call.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                // The column-0 cell is written before the navigation that writes columns 1 and 2.
                this.evalN7(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN8(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("ac6f4e2f-48cb-4d3a-9cf2-0b0fd70ae1db", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-0 cell of a model trace row: its bundle text, followed by the element's
     * stereotype list through evalN9.
     */
    private void evalN7(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d5d2c394-d5ec-4cdd-a34a-da390376ad23", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            // Cell texts are looked up by node identifier plus ".text". When the key is absent
            // from the bundle, the key itself becomes the text.
            p.setStringValue("text", this.getI18nString("d5d2c394-d5ec-4cdd-a34a-da390376ad23.text"));
            p.setBooleanValue("insertionEnabled", true);
            // columnIndex picks the table column. The cells under this table use 0, 1 and 2,
            // matching the three header titles.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // Called between beginProduction and endProduction, so the stereotype list ends up
            // inside this cell.
            this.evalN9(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d5d2c394-d5ec-4cdd-a34a-da390376ad23", "TraceabilityMatrix", e);
        }
    }

    /**
     * Forwards unchanged to evalN10; the other one-line forwarders in this class do the same for
     * their own cells.
     */
    private void evalN9(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * From the namespace in the current row, navigates to its dependencies. For each dependency it
     * writes the column-1 cell and then the target elements in column 2. A namespace with two
     * dependencies therefore yields two pairs of column-1 and column-2 output, in navigation
     * order.
     */
    private void evalN8(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("8afde80c-acab-4959-9cd1-61ed7120741b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            // sort is false, so dependencies stay in the order the navigation returns them.
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", NameSpace.class);
            p.setMetaclassValue("outputType", Dependency.class);
            p.setStringValue("inputStereotype", "None");
            // The relation name DependsOnDependency is looked up by the navigation type; input
            // must be a NameSpace and output a Dependency.
            p.setStringValue("relation", "DependsOnDependency");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // Each kept dependency gets its own index and the kept count. For three dependencies
            // with none tagged nodoc, the indices are 0 to 2 with size 3.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN11(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN12(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8afde80c-acab-4959-9cd1-61ed7120741b", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-1 cell for one dependency of a model trace row, then appends that
     * dependency's stereotype list through evalN13.
     */
    private void evalN11(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1af9d429-2d6c-4895-9f56-a40edf2d0776", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("1af9d429-2d6c-4895-9f56-a40edf2d0776.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 1 holds the dependency itself.
            p.setIntegerValue("columnIndex", 1);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN13(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1af9d429-2d6c-4895-9f56-a40edf2d0776", "TraceabilityMatrix", e);
        }
    }

    /**
     * Stereotype list for the dependency cell, built by the shared evalN10 path.
     */
    private void evalN13(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * Follows the relation named DependsOn from a dependency to model elements. Each element found
     * gets a column-2 cell.
     */
    private void evalN12(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("9b0b63b0-a38c-4b2d-9e04-24c194c6834f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", Dependency.class);
            p.setMetaclassValue("outputType", ModelElement.class);
            p.setStringValue("inputStereotype", "None");
            // Input is the Dependency from evalN8 and output is any ModelElement, so the targets
            // are not limited to namespaces.
            p.setStringValue("relation", "DependsOn");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // A dependency that leads to several elements yields one column-2 cell per element.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN14(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9b0b63b0-a38c-4b2d-9e04-24c194c6834f", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-2 cell for one element reached from a dependency, then appends that
     * element's stereotype list through evalN15.
     */
    private void evalN14(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("03e2e533-069d-4e4a-932b-fe27cd6c0f46", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("03e2e533-069d-4e4a-932b-fe27cd6c0f46.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 2 holds the element reached through the dependency.
            p.setIntegerValue("columnIndex", 2);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN15(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("03e2e533-069d-4e4a-932b-fe27cd6c0f46", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shares evalN10 with every other cell that lists stereotypes.
     */
    private void evalN15(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * Writes the section that lists the traces leaving requirements found under a requirement
     * container. The build, begin, children and end steps are the same as in evalN1.
     */
    private void evalN2(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("9e46e800-e1b0-404c-b4da-6e3fe5022c28", "Traces towards Requirement Container", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters p = node.getParameters();
            // This section and the goal and business rule sections use the style name "Titre n",
            // not the fixed Titre1.
            p.setStringValue("sectionStyle", "Titre n");
            p.setStringValue("text", this.getI18nString("9e46e800-e1b0-404c-b4da-6e3fe5022c28.text"));
            p.setStringValue("missing_replacement", this.getI18nString("9e46e800-e1b0-404c-b4da-6e3fe5022c28.missing_replacement"));
            p.setBooleanValue("startOnNewPage", false);
            p.setBooleanValue("ignore_missing", true);
            p.setBooleanValue("numbering", true);
            p.setStringValue("iconMode", "NOICON");
            p.setStringValue("iconModule", "");
            p.setBooleanValue("bookmark", true);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // The table child gets the section's own input element, index and maximum index.
            this.evalN16(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9e46e800-e1b0-404c-b4da-6e3fe5022c28", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the table for requirement traces. Its parameters match the other three tables; only
     * its identifier and bundle keys differ.
     */
    private void evalN16(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("31ee1fd5-8d8f-4841-8bc7-e2eddb13d2a6", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters p = node.getParameters();
            // nbLines 3 lines up with the three header titles and the cell column indices 0 to 2
            // used below.
            p.setIntegerValue("nbLines", 3);
            p.setBooleanValue("horizontal", true);
            p.setStringValue("caption", this.getI18nString("31ee1fd5-8d8f-4841-8bc7-e2eddb13d2a6.caption"));
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "BOTH");
            p.setStringValue("tableStyle", "Tramemoyenne1Accent1");
            // Header titles 0 to 2 are localised through this table's own keys, so each table can
            // carry different column headings.
            p.setStringValue("headerTitle0", this.getI18nString("31ee1fd5-8d8f-4841-8bc7-e2eddb13d2a6.headerTitle0"));
            p.setStringValue("headerTitle1", this.getI18nString("31ee1fd5-8d8f-4841-8bc7-e2eddb13d2a6.headerTitle1"));
            p.setStringValue("headerTitle2", this.getI18nString("31ee1fd5-8d8f-4841-8bc7-e2eddb13d2a6.headerTitle2"));
            // Titles 3 to 49 stay empty, as in every table of this template.
            p.setStringValue("headerTitle3", "");
            p.setStringValue("headerTitle4", "");
            p.setStringValue("headerTitle5", "");
            p.setStringValue("headerTitle6", "");
            p.setStringValue("headerTitle7", "");
            p.setStringValue("headerTitle8", "");
            p.setStringValue("headerTitle9", "");
            p.setStringValue("headerTitle10", "");
            p.setStringValue("headerTitle11", "");
            p.setStringValue("headerTitle12", "");
            p.setStringValue("headerTitle13", "");
            p.setStringValue("headerTitle14", "");
            p.setStringValue("headerTitle15", "");
            p.setStringValue("headerTitle16", "");
            p.setStringValue("headerTitle17", "");
            p.setStringValue("headerTitle18", "");
            p.setStringValue("headerTitle19", "");
            p.setStringValue("headerTitle20", "");
            p.setStringValue("headerTitle21", "");
            p.setStringValue("headerTitle22", "");
            p.setStringValue("headerTitle23", "");
            p.setStringValue("headerTitle24", "");
            p.setStringValue("headerTitle25", "");
            p.setStringValue("headerTitle26", "");
            p.setStringValue("headerTitle27", "");
            p.setStringValue("headerTitle28", "");
            p.setStringValue("headerTitle29", "");
            p.setStringValue("headerTitle30", "");
            p.setStringValue("headerTitle31", "");
            p.setStringValue("headerTitle32", "");
            p.setStringValue("headerTitle33", "");
            p.setStringValue("headerTitle34", "");
            p.setStringValue("headerTitle35", "");
            p.setStringValue("headerTitle36", "");
            p.setStringValue("headerTitle37", "");
            p.setStringValue("headerTitle38", "");
            p.setStringValue("headerTitle39", "");
            p.setStringValue("headerTitle40", "");
            p.setStringValue("headerTitle41", "");
            p.setStringValue("headerTitle42", "");
            p.setStringValue("headerTitle43", "");
            p.setStringValue("headerTitle44", "");
            p.setStringValue("headerTitle45", "");
            p.setStringValue("headerTitle46", "");
            p.setStringValue("headerTitle47", "");
            p.setStringValue("headerTitle48", "");
            p.setStringValue("headerTitle49", "");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // Requirement rows come from the finder in evalN17.
            this.evalN17(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("31ee1fd5-8d8f-4841-8bc7-e2eddb13d2a6", "TraceabilityMatrix", e);
        }
    }

    /**
     * Collects the requirements under a requirement container, sorted. For each one it writes the
     * column-0 cell and then navigates to its dependencies for columns 1 and 2.
     */
    private void evalN17(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f832101c-6ad3-462d-bde1-37c1f83dcd02", "Get Requirements", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", true);
            p.setBooleanValue("sequenceMode", true);
            // Input must be a RequirementContainer and output a Requirement. This node's
            // finder-type parameters match those of evalN6 apart from these two metaclasses.
            p.setMetaclassValue("inputType", RequirementContainer.class);
            p.setMetaclassValue("outputType", Requirement.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("outputStereotype", "None");
            p.setStringValue("parentFilterStereotype", "None");
            p.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            // Requirements tagged nodoc are removed before the loop, so they produce no row at
            // all.
            this.filterNoDoc(outputElements);

            // For each requirement, the column-0 cell comes before its dependency output.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN18(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN19(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f832101c-6ad3-462d-bde1-37c1f83dcd02", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-0 cell for a requirement. Unlike the column-1 and column-2 cells, this one
     * evaluates no child node, so it holds only its bundle text with no stereotype list. The goal
     * and business rule column-0 cells in evalN27 and evalN36 behave the same way.
     */
    private void evalN18(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ff38a47f-cf72-4797-a576-db174feaa7d8", "Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("ff38a47f-cf72-4797-a576-db174feaa7d8.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 0 holds the requirement.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("ff38a47f-cf72-4797-a576-db174feaa7d8", "TraceabilityMatrix", e);
        }
    }

    /**
     * From a requirement, follows the relation named ImpactedDependency to dependencies. For each
     * dependency it writes the column-1 cell and then the elements reached through it in column 2.
     */
    private void evalN19(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("97a231dc-dd5c-4d25-a94e-342232437065", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", Requirement.class);
            p.setMetaclassValue("outputType", Dependency.class);
            p.setStringValue("inputStereotype", "None");
            // The goal and business rule tables use this same relation name in evalN28 and
            // evalN37; the model trace table uses DependsOnDependency instead.
            p.setStringValue("relation", "ImpactedDependency");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // For a requirement with two such dependencies, the output order is: column 1 for the
            // first, its column-2 cells, column 1 for the second, its column-2 cells.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN20(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN21(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("97a231dc-dd5c-4d25-a94e-342232437065", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-1 cell for a dependency of a requirement, then appends its stereotype list
     * through evalN22.
     */
    private void evalN20(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("599e9e89-67ad-42fb-8377-ade67f66b442", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("599e9e89-67ad-42fb-8377-ade67f66b442.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 1 holds the dependency.
            p.setIntegerValue("columnIndex", 1);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN22(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("599e9e89-67ad-42fb-8377-ade67f66b442", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shared stereotype list path; see evalN10.
     */
    private void evalN22(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * From a dependency, follows the relation named Impacted to model elements. Each element
     * reached gets a column-2 cell through evalN23.
     */
    private void evalN21(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("fc26e7db-b04d-4282-83c3-63c92c11fab3", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", Dependency.class);
            p.setMetaclassValue("outputType", ModelElement.class);
            p.setStringValue("inputStereotype", "None");
            // This relation name pairs with ImpactedDependency in evalN19, just as DependsOn pairs
            // with DependsOnDependency in the model trace table.
            p.setStringValue("relation", "Impacted");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // Elements tagged nodoc were already removed, so a dependency whose only element is
            // tagged yields no column-2 cell.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN23(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("fc26e7db-b04d-4282-83c3-63c92c11fab3", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-2 cell for an element reached from a requirement's dependency, then
     * appends its stereotype list.
     */
    private void evalN23(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("495535dc-c458-4dc6-a0be-b232284970d8", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("495535dc-c458-4dc6-a0be-b232284970d8.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 2 holds the element reached through the dependency.
            p.setIntegerValue("columnIndex", 2);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN24(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("495535dc-c458-4dc6-a0be-b232284970d8", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shared stereotype list path; see evalN10.
     */
    private void evalN24(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * Writes the section that lists traces leaving goals under a goal container. Its structure
     * matches evalN2 and evalN4; only the metaclasses searched and the bundle keys differ.
     */
    private void evalN3(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("85bfbd53-c0d2-4a1f-8b41-e65722553136", "Traces from Goal Container", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters p = node.getParameters();
            // Same style name as the requirement and business rule sections.
            p.setStringValue("sectionStyle", "Titre n");
            p.setStringValue("text", this.getI18nString("85bfbd53-c0d2-4a1f-8b41-e65722553136.text"));
            p.setStringValue("missing_replacement", this.getI18nString("85bfbd53-c0d2-4a1f-8b41-e65722553136.missing_replacement"));
            p.setBooleanValue("startOnNewPage", false);
            p.setBooleanValue("ignore_missing", true);
            p.setBooleanValue("numbering", true);
            p.setStringValue("iconMode", "NOICON");
            p.setStringValue("iconModule", "");
            p.setBooleanValue("bookmark", true);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // The goal table gets the section's own input element and position.
            this.evalN25(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("85bfbd53-c0d2-4a1f-8b41-e65722553136", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the goal trace table. Its parameters match the other tables apart from its identifier
     * and bundle keys.
     */
    private void evalN25(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("98fd498e-b4fa-49d4-a98c-e2965d4501d7", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters p = node.getParameters();
            // Three lines and three localised header titles, matching cell columns 0 to 2.
            p.setIntegerValue("nbLines", 3);
            p.setBooleanValue("horizontal", true);
            p.setStringValue("caption", this.getI18nString("98fd498e-b4fa-49d4-a98c-e2965d4501d7.caption"));
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "BOTH");
            p.setStringValue("tableStyle", "Tramemoyenne1Accent1");
            // Header titles 0 to 2 come from this table's own bundle keys.
            p.setStringValue("headerTitle0", this.getI18nString("98fd498e-b4fa-49d4-a98c-e2965d4501d7.headerTitle0"));
            p.setStringValue("headerTitle1", this.getI18nString("98fd498e-b4fa-49d4-a98c-e2965d4501d7.headerTitle1"));
            p.setStringValue("headerTitle2", this.getI18nString("98fd498e-b4fa-49d4-a98c-e2965d4501d7.headerTitle2"));
            // Titles 3 to 49 are set empty.
            p.setStringValue("headerTitle3", "");
            p.setStringValue("headerTitle4", "");
            p.setStringValue("headerTitle5", "");
            p.setStringValue("headerTitle6", "");
            p.setStringValue("headerTitle7", "");
            p.setStringValue("headerTitle8", "");
            p.setStringValue("headerTitle9", "");
            p.setStringValue("headerTitle10", "");
            p.setStringValue("headerTitle11", "");
            p.setStringValue("headerTitle12", "");
            p.setStringValue("headerTitle13", "");
            p.setStringValue("headerTitle14", "");
            p.setStringValue("headerTitle15", "");
            p.setStringValue("headerTitle16", "");
            p.setStringValue("headerTitle17", "");
            p.setStringValue("headerTitle18", "");
            p.setStringValue("headerTitle19", "");
            p.setStringValue("headerTitle20", "");
            p.setStringValue("headerTitle21", "");
            p.setStringValue("headerTitle22", "");
            p.setStringValue("headerTitle23", "");
            p.setStringValue("headerTitle24", "");
            p.setStringValue("headerTitle25", "");
            p.setStringValue("headerTitle26", "");
            p.setStringValue("headerTitle27", "");
            p.setStringValue("headerTitle28", "");
            p.setStringValue("headerTitle29", "");
            p.setStringValue("headerTitle30", "");
            p.setStringValue("headerTitle31", "");
            p.setStringValue("headerTitle32", "");
            p.setStringValue("headerTitle33", "");
            p.setStringValue("headerTitle34", "");
            p.setStringValue("headerTitle35", "");
            p.setStringValue("headerTitle36", "");
            p.setStringValue("headerTitle37", "");
            p.setStringValue("headerTitle38", "");
            p.setStringValue("headerTitle39", "");
            p.setStringValue("headerTitle40", "");
            p.setStringValue("headerTitle41", "");
            p.setStringValue("headerTitle42", "");
            p.setStringValue("headerTitle43", "");
            p.setStringValue("headerTitle44", "");
            p.setStringValue("headerTitle45", "");
            p.setStringValue("headerTitle46", "");
            p.setStringValue("headerTitle47", "");
            p.setStringValue("headerTitle48", "");
            p.setStringValue("headerTitle49", "");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // Goal rows are produced by the finder in evalN26.
            this.evalN26(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("98fd498e-b4fa-49d4-a98c-e2965d4501d7", "TraceabilityMatrix", e);
        }
    }

    /**
     * Collects the goals under a goal container, sorted. For each goal it writes the column-0 cell
     * and then that goal's dependency output.
     */
    private void evalN26(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("214f73a8-6fe8-4612-9bcd-fa89f03aa206", "Get Goals", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", true);
            p.setBooleanValue("sequenceMode", true);
            // Input must be a GoalContainer and output a Goal.
            p.setMetaclassValue("inputType", GoalContainer.class);
            p.setMetaclassValue("outputType", Goal.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("outputStereotype", "None");
            p.setStringValue("parentFilterStereotype", "None");
            p.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            // Goals tagged nodoc are removed before rows are written.
            this.filterNoDoc(outputElements);

            // Each goal: first the column-0 cell, then its dependency navigation.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN27(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN28(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("214f73a8-6fe8-4612-9bcd-fa89f03aa206", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-0 cell for a goal. As in evalN18, no child node is evaluated, so the cell
     * holds only its bundle text.
     */
    private void evalN27(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("e46fc227-9633-4893-8798-77363eed262d", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("e46fc227-9633-4893-8798-77363eed262d.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 0 holds the goal.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("e46fc227-9633-4893-8798-77363eed262d", "TraceabilityMatrix", e);
        }
    }

    /**
     * From a goal, follows ImpactedDependency to dependencies. For each dependency it writes the
     * column-1 cell and then its reached elements in column 2.
     */
    private void evalN28(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("740def71-83ff-4ee5-93b7-547df037b559", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // Only the input metaclass, Goal, differs from evalN19.
            p.setMetaclassValue("inputType", Goal.class);
            p.setMetaclassValue("outputType", Dependency.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "ImpactedDependency");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // Each dependency gets two CallerContexts with the same index and size, one for the
            // cell and one for the following navigation.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN29(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN30(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("740def71-83ff-4ee5-93b7-547df037b559", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-1 cell for a dependency of a goal, then appends its stereotype list.
     */
    private void evalN29(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("43fb1180-9b98-4d8d-b6fc-09f9bf002549", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("43fb1180-9b98-4d8d-b6fc-09f9bf002549.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 1 holds the dependency.
            p.setIntegerValue("columnIndex", 1);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN31(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("43fb1180-9b98-4d8d-b6fc-09f9bf002549", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shared stereotype list path; see evalN10.
     */
    private void evalN31(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * From a dependency of a goal, follows Impacted to model elements. Each element reached gets a
     * column-2 cell.
     */
    private void evalN30(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a9de17da-2651-458d-aff1-877c57f912b4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", Dependency.class);
            p.setMetaclassValue("outputType", ModelElement.class);
            p.setStringValue("inputStereotype", "None");
            // Same relation and metaclasses as evalN21, so the column-2 cells of the requirement
            // and goal tables are found the same way.
            p.setStringValue("relation", "Impacted");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // One column-2 cell per element left after nodoc filtering.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN32(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("a9de17da-2651-458d-aff1-877c57f912b4", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-2 cell for an element reached from a goal's dependency, then appends its
     * stereotype list.
     */
    private void evalN32(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("72b200ea-aaf8-47ab-a691-6c5553ce690e", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("72b200ea-aaf8-47ab-a691-6c5553ce690e.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 2 holds the element reached through the dependency.
            p.setIntegerValue("columnIndex", 2);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN33(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("72b200ea-aaf8-47ab-a691-6c5553ce690e", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shared stereotype list path; see evalN10.
     */
    private void evalN33(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * Writes the section that lists traces leaving business rules under a business rule container.
     * It is the last of the four sections written for each context element.
     */
    private void evalN4(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("286d7824-3dd3-4312-870f-4326bdaaa9c2", "Traces from Business Rules Container", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters p = node.getParameters();
            // Same style name as the requirement and goal sections.
            p.setStringValue("sectionStyle", "Titre n");
            p.setStringValue("text", this.getI18nString("286d7824-3dd3-4312-870f-4326bdaaa9c2.text"));
            p.setStringValue("missing_replacement", this.getI18nString("286d7824-3dd3-4312-870f-4326bdaaa9c2.missing_replacement"));
            p.setBooleanValue("startOnNewPage", false);
            p.setBooleanValue("ignore_missing", true);
            p.setBooleanValue("numbering", true);
            p.setStringValue("iconMode", "NOICON");
            p.setStringValue("iconModule", "");
            p.setBooleanValue("bookmark", true);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // The business rule table gets the section's own input element and position.
            this.evalN34(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("286d7824-3dd3-4312-870f-4326bdaaa9c2", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the business rule trace table. Its parameters match the other tables apart from its
     * identifier and bundle keys.
     */
    private void evalN34(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("be7c7eb9-0aa3-4c0d-ad45-9ebd38647054", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters p = node.getParameters();
            // Three lines and three localised header titles, matching cell columns 0 to 2.
            p.setIntegerValue("nbLines", 3);
            p.setBooleanValue("horizontal", true);
            p.setStringValue("caption", this.getI18nString("be7c7eb9-0aa3-4c0d-ad45-9ebd38647054.caption"));
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "BOTH");
            p.setStringValue("tableStyle", "Tramemoyenne1Accent1");
            // Header titles 0 to 2 come from this table's own bundle keys.
            p.setStringValue("headerTitle0", this.getI18nString("be7c7eb9-0aa3-4c0d-ad45-9ebd38647054.headerTitle0"));
            p.setStringValue("headerTitle1", this.getI18nString("be7c7eb9-0aa3-4c0d-ad45-9ebd38647054.headerTitle1"));
            p.setStringValue("headerTitle2", this.getI18nString("be7c7eb9-0aa3-4c0d-ad45-9ebd38647054.headerTitle2"));
            // Titles 3 to 49 are set empty.
            p.setStringValue("headerTitle3", "");
            p.setStringValue("headerTitle4", "");
            p.setStringValue("headerTitle5", "");
            p.setStringValue("headerTitle6", "");
            p.setStringValue("headerTitle7", "");
            p.setStringValue("headerTitle8", "");
            p.setStringValue("headerTitle9", "");
            p.setStringValue("headerTitle10", "");
            p.setStringValue("headerTitle11", "");
            p.setStringValue("headerTitle12", "");
            p.setStringValue("headerTitle13", "");
            p.setStringValue("headerTitle14", "");
            p.setStringValue("headerTitle15", "");
            p.setStringValue("headerTitle16", "");
            p.setStringValue("headerTitle17", "");
            p.setStringValue("headerTitle18", "");
            p.setStringValue("headerTitle19", "");
            p.setStringValue("headerTitle20", "");
            p.setStringValue("headerTitle21", "");
            p.setStringValue("headerTitle22", "");
            p.setStringValue("headerTitle23", "");
            p.setStringValue("headerTitle24", "");
            p.setStringValue("headerTitle25", "");
            p.setStringValue("headerTitle26", "");
            p.setStringValue("headerTitle27", "");
            p.setStringValue("headerTitle28", "");
            p.setStringValue("headerTitle29", "");
            p.setStringValue("headerTitle30", "");
            p.setStringValue("headerTitle31", "");
            p.setStringValue("headerTitle32", "");
            p.setStringValue("headerTitle33", "");
            p.setStringValue("headerTitle34", "");
            p.setStringValue("headerTitle35", "");
            p.setStringValue("headerTitle36", "");
            p.setStringValue("headerTitle37", "");
            p.setStringValue("headerTitle38", "");
            p.setStringValue("headerTitle39", "");
            p.setStringValue("headerTitle40", "");
            p.setStringValue("headerTitle41", "");
            p.setStringValue("headerTitle42", "");
            p.setStringValue("headerTitle43", "");
            p.setStringValue("headerTitle44", "");
            p.setStringValue("headerTitle45", "");
            p.setStringValue("headerTitle46", "");
            p.setStringValue("headerTitle47", "");
            p.setStringValue("headerTitle48", "");
            p.setStringValue("headerTitle49", "");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            // Business rule rows are produced by the finder in evalN35.
            this.evalN35(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("be7c7eb9-0aa3-4c0d-ad45-9ebd38647054", "TraceabilityMatrix", e);
        }
    }

    /**
     * Collects the business rules under a business rule container, sorted. For each rule it writes
     * the column-0 cell and then its dependency output.
     */
    private void evalN35(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f68f3850-b297-4d05-a0cf-52014a9006db", "Get Business Rules", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", true);
            p.setBooleanValue("sequenceMode", true);
            // Input must be a BusinessRuleContainer and output a BusinessRule.
            p.setMetaclassValue("inputType", BusinessRuleContainer.class);
            p.setMetaclassValue("outputType", BusinessRule.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("outputStereotype", "None");
            p.setStringValue("parentFilterStereotype", "None");
            p.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            // Rules tagged nodoc are removed before any row is written.
            this.filterNoDoc(outputElements);

            // Each rule: first the column-0 cell, then its dependency navigation.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN36(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN37(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f68f3850-b297-4d05-a0cf-52014a9006db", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-0 cell for a business rule. As in evalN18, no child node is evaluated, so
     * the cell holds only its bundle text.
     */
    private void evalN36(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("b7155ff7-63a3-4b2e-9704-6eaccc821bba", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("b7155ff7-63a3-4b2e-9704-6eaccc821bba.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 0 holds the business rule.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b7155ff7-63a3-4b2e-9704-6eaccc821bba", "TraceabilityMatrix", e);
        }
    }

    /**
     * From a business rule, follows ImpactedDependency to dependencies. For each dependency it
     * writes the column-1 cell and then its reached elements in column 2.
     */
    private void evalN37(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("8e167ee7-19bf-4cf2-8291-0f8805591a00", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // Only the input metaclass, BusinessRule, differs from evalN19 and evalN28.
            p.setMetaclassValue("inputType", BusinessRule.class);
            p.setMetaclassValue("outputType", Dependency.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "ImpactedDependency");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // Cell first, then navigation, for each dependency.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN38(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
                this.evalN39(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8e167ee7-19bf-4cf2-8291-0f8805591a00", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-1 cell for a dependency of a business rule, then appends its stereotype
     * list.
     */
    private void evalN38(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("93ba6338-9ebe-40cf-8da9-ae3c7fb47457", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("93ba6338-9ebe-40cf-8da9-ae3c7fb47457.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 1 holds the dependency.
            p.setIntegerValue("columnIndex", 1);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN40(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("93ba6338-9ebe-40cf-8da9-ae3c7fb47457", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shared stereotype list path; see evalN10.
     */
    private void evalN40(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * From a dependency of a business rule, follows Impacted to model elements. Each element
     * reached gets a column-2 cell.
     */
    private void evalN39(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d86c9985-90fc-4045-9895-458eee5842fb", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", Dependency.class);
            p.setMetaclassValue("outputType", ModelElement.class);
            p.setStringValue("inputStereotype", "None");
            // Same relation and metaclasses as evalN21 and evalN30.
            p.setStringValue("relation", "Impacted");
            p.setStringValue("outputStereotype", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            this.filterNoDoc(outputElements);

            // One column-2 cell per element left after nodoc filtering.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN41(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d86c9985-90fc-4045-9895-458eee5842fb", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes the column-2 cell for an element reached from a business rule's dependency, then
     * appends its stereotype list.
     */
    private void evalN41(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("45309128-2382-4f0d-b1ef-065c3ff9c66a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", this.getI18nString("45309128-2382-4f0d-b1ef-065c3ff9c66a.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 2 holds the element reached through the dependency.
            p.setIntegerValue("columnIndex", 2);
            p.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            this.evalN42(new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("45309128-2382-4f0d-b1ef-065c3ff9c66a", "TraceabilityMatrix", e);
        }
    }

    /**
     * Shared stereotype list path; see evalN10.
     */
    private void evalN42(CallerContext callerCtx) throws TemplateNodeException {
        this.evalN10(callerCtx);
    }

    /**
     * Shared entry point for every stereotype list. All nine forwarders from the column cells end
     * here, and it passes the caller's context straight to evalN43. The list therefore lands
     * inside whichever cell made the call.
     */
    private void evalN10(CallerContext callerCtx) throws TemplateNodeException {
        try {
            this.evalN43(callerCtx);
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from evalN43 or evalN44 keeps its own node identifier.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Other exceptions are wrapped with this method's own identifier, which belongs to no
            // node built in this class.
            throw new TemplateNodeException("78c6398a-39c8-433d-b638-e1a723d36b97", "TraceabilityMatrix", e);
        }
    }

    /**
     * Navigates from the cell's element to its stereotypes through the relation named Extension.
     * Each stereotype found becomes one item of the comma-separated list in evalN44. An element
     * with no stereotypes, or only ones tagged nodoc, produces no list item.
     */
    private void evalN43(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("93744e57-6b52-4f06-8b97-35228342573a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p = node.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // Input is any ModelElement. Requirements, goals, business rules, dependencies and
            // namespaces all reach this navigation from their cells.
            p.setMetaclassValue("inputType", ModelElement.class);
            p.setMetaclassValue("outputType", Stereotype.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "Extension");
            p.setStringValue("outputStereotype", "None");
            // The sub-context is created under the cell's iteration context, the parent of
            // callerCtx, so the list items belong to that cell.
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List<MObject> outputElements = behavior.navigate(this.genCtx, iterationCtx);
            // Stereotypes are filtered too. A stereotype that is a ModelElement tagged nodoc is
            // dropped from the list.
            this.filterNoDoc(outputElements);

            // Each stereotype's index and the kept count are passed on. For two stereotypes the
            // items get indices 0 and 1, each with size 2.
            for(int contextIndex = 0; contextIndex < outputElements.size(); ++contextIndex) {
                this.evalN44(new CallerContext(this.genCtx, iterationCtx, outputElements.get(contextIndex), contextIndex, outputElements.size()));
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("93744e57-6b52-4f06-8b97-35228342573a", "TraceabilityMatrix", e);
        }
    }

    /**
     * Writes one item of a comma-separated list for one stereotype. Item text, start separator,
     * end separator and separator all come from the bundle under this node's identifier. The index
     * and size carried by the iteration context locate the item within its list.
     */
    private void evalN44(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("33ca8715-1c74-4569-b562-54871e6096b9", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters p = node.getParameters();
            p.setStringValue("text", this.getI18nString("33ca8715-1c74-4569-b562-54871e6096b9.text"));
            // Separators are localised strings rather than literals, so each language bundle can
            // set its own punctuation.
            p.setStringValue("startSeparator", this.getI18nString("33ca8715-1c74-4569-b562-54871e6096b9.startSeparator"));
            p.setStringValue("endSeparator", this.getI18nString("33ca8715-1c74-4569-b562-54871e6096b9.endSeparator"));
            p.setStringValue("separator", this.getI18nString("33ca8715-1c74-4569-b562-54871e6096b9.separator"));
            // Character style None is a registered key in every branch of getStyleMap; in ODT
            // output it resolves to Standard.
            p.setStringValue("characterStyle", "None");
            IterationContext iterationCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterationCtx);
            new CallerContext(this.genCtx, iterationCtx, (MObject)iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("33ca8715-1c74-4569-b562-54871e6096b9", "TraceabilityMatrix", e);
        }
    }

    /**
     * The same name is passed to every TemplateNodeException built in this class.
     */
    public String getTemplateName() {
        return "TraceabilityMatrix";
    }

    /**
     * Lists three formats. getStyleMap also has branches for ODP and PPT, which this method does
     * not list.
     */
    public DocumentFormat[] getCompatibleFormats() {
        return new DocumentFormat[]{DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT};
    }

    /**
     * Builds a three-line description by concatenation.
     */
    public String getTemplateDescription() {
        String testDescription = "";
        // Lines are separated by a bare carriage return, not CR LF, and the last line has no
        // terminator.
        testDescription = testDescription + "Purpose: Analysis of the traceability links between model and analyst containers.\r";
        testDescription = testDescription + "Applies to: Packages, goal containers, business rules, requirement containers\r";
        testDescription = testDescription + "When: Design, development, maintenance and implementation stages";
        return testDescription;
    }

    /**
     * Returns the style map for one output format, mapping the logical style keys used by the
     * nodes to names in that format. The format's string form picks a branch. An unknown format
     * leaves styleIndex at -1, matches no case, and yields an empty map.
     */
    public StyleMap getStyleMap(DocumentFormat formatName) {
        StyleMap styleMap = new StyleMap(formatName);
        // Matching relies on DocumentFormat's string form being exactly "ODP", "ODT", "PPT",
        // "HTML" or "OPENXML"; any other string leaves the index unchanged.
        String formatKey = formatName.toString();
        // -1 is the value for formats not named in the first switch.
        byte styleIndex = -1;
        // Translates the format name into a branch number for the second switch. OPENXML is 0,
        // HTML is 1, ODT is 2, ODP is 3 and PPT is 4.
        switch(formatKey) {
            case "ODP":
                styleIndex = 3;
                break;
            case "ODT":
                styleIndex = 2;
                break;
            case "PPT":
                styleIndex = 4;
                break;
            case "HTML":
                styleIndex = 1;
                break;
            case "OPENXML":
                styleIndex = 0;
                break;
        }

        StyleMapEntry styleMapEntry;
        // There is no default branch, so an index of -1 falls through and the map is returned with
        // no entries.
        switch(styleIndex) {
            // OPENXML: almost every key maps to itself. Four table and paragraph styles instead
            // map to hyphenated names, such as Tramemoyenne1Accent1 to Tramemoyenne1-Accent1 and
            // Soustitre to Sous-titre.
            case 0:
                // Each entry is built with its logical key, the kind of element it applies to and
                // a boolean flag. It is then given the format-specific name and registered.
                styleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Textedebulles");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Policepardfaut");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Check");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                styleMapEntry.putMapping(formatName, "Lgende");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Emphaseple");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Grilledutableau");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                styleMapEntry.putMapping(formatName, "IMAGE");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Number");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                // The logical key has no hyphen but the OPENXML name does. Keys used elsewhere
                // must keep the unhyphenated spelling.
                styleMapEntry.putMapping(formatName, "Listeclaire-Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "lev");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                // This is the style the four tables in this template ask for, so DOCX tables use
                // Tramemoyenne1-Accent1.
                styleMapEntry.putMapping(formatName, "Tramemoyenne1-Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Bullet");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Sous-titre");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TableauNormal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Paragraphedeliste");
                styleMap.register(styleMapEntry);
                // Section Titre1, used by evalN1, maps to Titre1 in OPENXML.
                styleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Normal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Accentuation");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Sansinterligne");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Texte");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Trameclaire-Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "None");
                styleMap.register(styleMapEntry);
                break;
            // HTML: every key maps to a name identical to itself, including the keys that OPENXML
            // hyphenates.
            case 1:
                styleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Textedebulles");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Policepardfaut");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Check");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                styleMapEntry.putMapping(formatName, "Lgende");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Emphaseple");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Grilledutableau");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                styleMapEntry.putMapping(formatName, "IMAGE");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Number");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                // Unlike OPENXML, the HTML name keeps the key's spelling without a hyphen.
                styleMapEntry.putMapping(formatName, "ListeclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "lev");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Tramemoyenne1Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Bullet");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Soustitre");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TableauNormal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Paragraphedeliste");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Normal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Accentuation");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Sansinterligne");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Texte");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TrameclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "None");
                styleMap.register(styleMapEntry);
                break;
            // ODT: keys are translated to ODT style names. Titre1 to Titre9 become Heading_20_1 to
            // Heading_20_9, character style None becomes Standard, and several paragraph styles
            // change case, such as Sansinterligne to SansInterligne. Keys not translated keep
            // their own spelling.
            case 2:
                styleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                // Textedebulles maps to the plain Normal paragraph style in ODT.
                styleMapEntry.putMapping(formatName, "Normal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Standard");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Check");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                styleMapEntry.putMapping(formatName, "Lgende");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                // The heading number carries over: Titre7 becomes Heading_20_7, and the other
                // Titre keys follow the same pattern.
                styleMapEntry.putMapping(formatName, "Heading_20_7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "EmphasePale");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Grilledutableau");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                styleMapEntry.putMapping(formatName, "IMAGE");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Number");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "ListeclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Heading_20_4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                // Character key lev maps to Strong_20_Emphasis in ODT.
                styleMapEntry.putMapping(formatName, "Strong_20_Emphasis");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Tramemoyenne1Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Bullet");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "SousTitre");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TableauNormal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "ParagrapheDeListe");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                // Section Titre1 from evalN1 comes out as Heading_20_1 in ODT documents.
                styleMapEntry.putMapping(formatName, "Heading_20_1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Normal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                // Character key Accentuation maps to Emphasis in ODT.
                styleMapEntry.putMapping(formatName, "Emphasis");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "SansInterligne");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Texte");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TrameclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                // Cells and list items in this template use character style None, so in ODT their
                // text is given the Standard style.
                styleMapEntry.putMapping(formatName, "Standard");
                styleMap.register(styleMapEntry);
                break;
            // ODP: every key maps to itself, the same as in the HTML branch.
            case 3:
                styleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Textedebulles");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Policepardfaut");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Check");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                styleMapEntry.putMapping(formatName, "Lgende");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Emphaseple");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Grilledutableau");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                styleMapEntry.putMapping(formatName, "IMAGE");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Number");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "ListeclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "lev");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Tramemoyenne1Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Bullet");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Soustitre");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TableauNormal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Paragraphedeliste");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Normal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Accentuation");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Sansinterligne");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Texte");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TrameclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "None");
                styleMap.register(styleMapEntry);
                break;
            // PPT: every key maps to itself, the same as in the HTML and ODP branches.
            case 4:
                styleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Textedebulles");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Policepardfaut");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Check");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                styleMapEntry.putMapping(formatName, "Lgende");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre7");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre6");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Emphaseple");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Grilledutableau");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre9");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                styleMapEntry.putMapping(formatName, "IMAGE");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre8");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Number");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre3");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "ListeclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre5");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Section2");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre4");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "lev");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "Tramemoyenne1Accent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                styleMapEntry.putMapping(formatName, "Bullet");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Soustitre");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TableauNormal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Paragraphedeliste");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                styleMapEntry.putMapping(formatName, "Titre1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Normal");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "Accentuation");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Sansinterligne");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                styleMapEntry.putMapping(formatName, "Texte");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                styleMapEntry.putMapping(formatName, "TrameclaireAccent1");
                styleMap.register(styleMapEntry);
                styleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                styleMapEntry.putMapping(formatName, "None");
                styleMap.register(styleMapEntry);
        }

        // Returned empty when the format matched no case.
        return styleMap;
    }

    /**
     * Looks the name up exactly as given. An unknown or differently cased name returns null.
     */
    public TemplateParameter getParameter(String name) {
        return (TemplateParameter)this.parameters.get(name);
    }

    /**
     * Returns a new list, in the order initParameters added the entries. Adding to or removing
     * from it leaves the template's map untouched, but the TemplateParameter objects inside are
     * the same instances the map holds.
     */
    public List<TemplateParameter> getParameters() {
        return new ArrayList<>(this.parameters.values());
    }

    /**
     * The first entry, "en", is the fallback locale in getI18nBundle. The list from Arrays.asList
     * is fixed-size, so callers cannot add or remove languages.
     */
    public List<String> getSupportedLanguages() {
        return Arrays.asList("en", "fr");
    }

    /**
     * Evaluates the classpath macro script in the activation's Jython engine, so its definitions
     * can be used by later evaluations on that engine. A missing or empty script is skipped.
     * activate continues whether or not the script loads.
     */
    private void initMacros() {
        try {
            String script = this.loadMacros();
            // loadMacros returns null when the resource is absent. An empty string is treated the
            // same way.
            if (script != null && !script.isEmpty()) {
                ScriptEngine engine = this.genCtx.getJythonEngine();
                // Evaluated once per activation, on the engine genCtx supplies for this run.
                engine.eval(script);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads /macros.py from the classpath as UTF-8 text and returns it with every line ending
     * replaced by "\n". It returns null when the resource does not exist. For a file holding
     * "a\r\nb" the result is "a\nb\n", since readLine strips each terminator and a "\n" is added
     * after every line, including the last.
     */
    private String loadMacros() throws IOException {
        // The leading slash makes the path absolute on the classpath, so the script is looked up
        // from the classpath root, not from this class's package.
        InputStream stream = this.getClass().getResourceAsStream("/macros.py");
        if (stream != null) {
            StringBuilder sb = new StringBuilder();
            // The charset is given explicitly, so the result does not depend on the platform
            // default encoding.
            BufferedReader r = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            // Holds the exception from the read loop, so the finally block can attach any close
            // failure to it as a suppressed exception instead of hiding it.
            Throwable primaryError = null;

            try {
                String line;
                try {
                    // readLine returns null at end of stream, which ends the loop. Each line is
                    // followed by a newline so the script keeps its line structure.
                    while((line = r.readLine()) != null) {
                        sb.append(line);
                        sb.append("\n");
                    }

                    // On normal completion the reader is closed here and closed again in the
                    // finally block. Closing an already closed BufferedReader has no effect.
                    r.close();
                } catch (Throwable e) {
                    // The failure is remembered, then rethrown unchanged to the caller.
                    primaryError = e;
                    throw e;
                }
            } finally {
                if (r != null) {
                    // After a failed read, a failure in close is added to the original exception
                    // as suppressed. The read error stays the one that propagates.
                    if (primaryError != null) {
                        try {
                            r.close();
                        } catch (Throwable closeError) {
                            primaryError.addSuppressed(closeError);
                        }
                    } else {
                        r.close();
                    }
                }

            }

            // On success the text read so far is returned, possibly empty for an empty resource.
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Runs a guard snippet as the body of a Python function isActive(genCtx, ctx) and reports
     * whether it returned True. guard must be indented as a function body. For "    return True"
     * the script evaluated is the def line, that body, and "result = isActive(genCtx, ctx)", so
     * result is True and the method returns true. A ScriptException is logged and the method
     * returns true.
     */
    private boolean checkJythonGuard(String guard, IterationContext iCtx) {
        ScriptEngine engine = this.genCtx.getJythonEngine();

        try {
            // The bindings are placed in the shared engine under the same names the generated
            // function takes as parameters.
            engine.put("genCtx", iCtx.getActivationContext());
            engine.put("ctx", iCtx);
            // result is reset first, so a value left by an earlier evaluation cannot be read as
            // this guard's answer.
            engine.put("result", null);
            StringBuilder script = new StringBuilder("def isActive(genCtx, ctx):\n");
            script.append(guard);
            script.append("\nresult = isActive(genCtx, ctx)");
            engine.eval(script.toString());
            // The value is read back from the engine's variable named result, which the last line
            // of the generated script sets.
            Object res = engine.get("result");
            // Only a value equal to Boolean.TRUE counts. A truthy non-Boolean such as 1, or a None
            // result, gives false.
            return Boolean.TRUE.equals(res);
        } catch (ScriptException e) {
            // A guard that fails to evaluate counts as active after being logged.
            this.logger.error(e);
            return true;
        }
    }

    /**
     * Removes from the list, in place, every element that is a ModelElement carrying the nodoc tag
     * from ModelerModule. Every navigation node in this class calls it before handing elements to
     * its children. The list must support removal, and objects that are not ModelElements are
     * kept.
     */
    private void filterNoDoc(List<? extends MObject> outputElements) {
        // A snapshot array is iterated instead of the list, because removing from a list while
        // iterating it directly would skip elements or raise a concurrent modification error.
        Object[] elts = outputElements.toArray();

        for(int i = 0; i < elts.length; ++i) {
            // Both the type check and the tag check must pass. Untagged ModelElements and objects
            // of other types are left in the list.
            if (elts[i] instanceof ModelElement && ((ModelElement)elts[i]).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
                // remove(Object) drops the first matching occurrence. If a tagged element appears
                // twice, it also appears twice in the snapshot, so both copies are removed. For A,
                // B, B with B tagged, the list ends as just A.
                outputElements.remove(elts[i]);
            }
        }

    }

    /**
     * Returns the localised text for a bundle key. A null or empty key yields the empty string. A
     * key missing from the bundle yields the key itself, so a missing entry shows up in the
     * document as text such as "d5d2c394-d5ec-4cdd-a34a-da390376ad23.text".
     */
    private String getI18nString(String paramName) {
        if (paramName != null && !paramName.isEmpty()) {
            try {
                return this.resourceBundle.getString(paramName);
            } catch (MissingResourceException e) {
                // Falling back to the key keeps generation going while still showing which entry
                // is missing.
                return paramName;
            }
        } else {
            // Null and empty keys return the empty string without touching the bundle.
            return "";
        }
    }

    /**
     * Loads the messages bundle for the generation language requested through genCtx. If no bundle
     * can be found, it retries with the first supported language. genCtx must already be set,
     * which activate does before calling this.
     */
    private ResourceBundle getI18nBundle() {
        try {
            // getBundle already tries less specific locales, the default locale and the base
            // bundle before giving up. The catch below therefore only runs when none of those
            // exists.
            return ResourceBundle.getBundle("com.garvato.templates.messages", this.genCtx.getGenerationLanguage());
        } catch (MissingResourceException e) {
            // The retry uses the "en" locale from getSupportedLanguages. If that lookup also finds
            // nothing, the MissingResourceException reaches activate and is wrapped there.
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale((String)this.getSupportedLanguages().get(0)));
        }
    }
}
