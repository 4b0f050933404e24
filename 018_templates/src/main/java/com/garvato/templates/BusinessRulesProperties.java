/*
 * Renders a document for a list of input model elements: one section for each input, then, for
 * each property table stereotyped business_rule_propertyset under that input, a subsection holding
 * a two-column table of property names and descriptions. activate sets up the shared state
 * (genCtx, the message bundle and optional Jython macros) and then calls evalN0. From there each
 * evalN method builds one template node, makes a sub-context from its caller's context and calls
 * the next level, in the order N0, N1, N2/N3, N4, N5, N6, N7, then N8/N9, with N9 calling N10.
 * Production nodes wrap their children between beginProduction and endProduction. Navigation nodes
 * instead produce a list, drop nodoc-tagged elements and loop over what remains. The remaining
 * members report the name, formats, description, parameters, languages and per-format style
 * mappings.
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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.root.RootNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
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
import org.modelio.metamodel.analyst.RequirementContainer;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template definition for BusinessRulesProperties.
 */
public class BusinessRulesProperties implements ITemplate {
    /**
     * Keyed by each parameter's own name, so getParameter finds an entry by the exact name given
     * here, such as "TOC Depth" with its space. The LinkedHashMap keeps insertion order, so
     * getParameters lists them as initParameters added them, Title first and TOC Depth last.
     * Putting a second parameter under an existing key would replace the first one and keep its
     * original position.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();
    /**
     * Set at the start of every activate call and read by all the evalN methods and by initMacros.
     * It is not cleared when activation ends, so it still holds the most recent context
     * afterwards. It is null until the first activate, which is the only path that reaches the
     * private methods that use it.
     */
    private IActivationContext genCtx;
    /**
     * Fetched once in the constructor and used both for the start and finish info lines and to log
     * every unexpected exception before it is wrapped in a TemplateNodeException.
     */
    private final ILogService logger;
    /**
     * Non-null only between the getI18nBundle call in activate and its finally block.
     * getI18nString dereferences it for any non-empty key, so translated texts can only be looked
     * up while an activation is running.
     */
    private ResourceBundle resourceBundle;

    /**
     * Prototypes are registered before parameters are built, and the logger is looked up last.
     * Because the constructor dereferences the module instance and its context, it needs the
     * document publisher module to be initialised before this template is created.
     */
    public BusinessRulesProperties() {
        // Registers the node types that activate and the evalN methods later fetch by fully
        // qualified class name through NodeManager.getInstance().getType.
        this.initProtoypes();
        this.initParameters();
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    /**
     * Initialize parameters.
     */
    private void initParameters() {
        // Each TemplateParameter takes a name, a description and a default value, and the map key
        // repeats the name. For example, "Status" has the description "Document status" and the
        // default "Draft".
        this.parameters.put("Title",           new TemplateParameter("Title","Document title","Document"));
        this.parameters.put("Subject",         new TemplateParameter("Subject","Document subject","Subject"));
        this.parameters.put("Category",        new TemplateParameter("Category","Document category","Category"));
        this.parameters.put("Status",          new TemplateParameter("Status","Document status","Draft"));
        this.parameters.put("Author",          new TemplateParameter("Author","Document author","DocumentPublisher"));
        this.parameters.put("Version",         new TemplateParameter("Version","Document version","1.0"));
        this.parameters.put("Company",         new TemplateParameter("Company","Document company","Example Company"));
        this.parameters.put("Address",         new TemplateParameter("Address","Document address",""));
        this.parameters.put("Copyright",       new TemplateParameter("Copyright","Document copyright",""));
        // The default depth is held as the text "3", like every other value here; any code that
        // reads it as a depth has to turn that text into a number.
        this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Register node prototypes.
     */
    private void initProtoypes() {
        // NodeManager is a process-wide singleton, so prototypes registered here are shared with
        // anything else that uses the same manager, not kept private to this template.
        NodeManager nodeMgr = NodeManager.getInstance();
        // Ten node types are collected. They are exactly the types named in the getType calls of
        // activate and the evalN methods: Root, Document, Section, Paragraph, RootNavigation,
        // Filter, Table, SmartNavigation, TableCell and NoteNavigation. Adding a node of a new
        // kind to the tree means adding its type to this list as well.
        List<INodeType> nodeTypeList = new ArrayList<INodeType>();
        nodeTypeList.add(new FilterType());
        nodeTypeList.add(new TableType());
        nodeTypeList.add(new RootNavigationType());
        nodeTypeList.add(new TableCellType());
        nodeTypeList.add(new ParagraphType());
        nodeTypeList.add(new NoteNavigationType());
        nodeTypeList.add(new SmartNavigationType());
        nodeTypeList.add(new DocumentType());
        nodeTypeList.add(new SectionType());
        nodeTypeList.add(new RootType());
        // Each type is wrapped in a fresh TemplateNode and handed to the manager as a prototype.
        // This runs on every construction, so creating a second instance registers another
        // prototype for each of the ten types.
        for (INodeType nodeType : nodeTypeList) {
            ITemplateNode node = new TemplateNode(nodeType);
            nodeMgr.registerPrototype(node);
        }
    }

    /**
     * Activate the template with the provided parameters.
     * @param activationContext The activation context.
     * @param inputList Input elements.
     * @param titleLevelOffset Offset applied to title levels.
     * @return true once the activation has completed.
     * @throws TemplateNodeException If an execution error occurs.
     * @throws IDocumentFormatterFactory.FormatNotImplementedException If one format is not implemented.
     */
    public boolean activate(final IActivationContext activationContext, final List<ModelElement> inputList, final int titleLevelOffset) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
    // The timestamp comes from Calendar.getInstance().getTime(), which gives the current time in
    // the default time zone. Its Date form is what appears in the log line.
    this.logger.info("BusinessRulesProperties activated at " + Calendar.getInstance().getTime());
        // genCtx must be stored before initMacros, which reads the Jython engine from it, and
        // before evalN0, whose nodes all build their contexts from it.
        this.genCtx = activationContext;
        // Called outside the try block, so nothing it does can reach the catch clauses below.
        // initMacros catches every exception itself, and a failed macro load leaves activation
        // running without macros.
        this.initMacros();
        try {
            // The bundle has to be loaded first inside the try, because the description and
            // releaseNotes lookups just below, and every text lookup in the evalN methods, call
            // getI18nString, which dereferences this field. If neither the generation language nor
            // the fallback bundle exists, the MissingResourceException is logged and wrapped by
            // the generic catch below.
            this.resourceBundle = this.getI18nBundle();
            ITemplateNode rootNode = new TemplateNode("702eaddd-efab-48c4-a347-8785cba0e304","BusinessRulesProperties",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"),"");
            Parameters rootParameters = rootNode.getParameters();
            rootParameters.setStringValue("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            rootParameters.setStringValue("baseFile","");
            rootParameters.setStringValue("creationDate","Fri Feb 29 11:03:18 CET 2008");
            // The key is the root node id plus ".description". If the bundle has no such key,
            // getI18nString returns the key string itself, so the parameter holds the raw key
            // rather than failing.
            rootParameters.setStringValue("description",this.getI18nString("702eaddd-efab-48c4-a347-8785cba0e304.description"));
            rootParameters.setStringValue("modificationDate","Thu Feb 01 16:44:54 CET 2018");
            rootParameters.setStringValue("releaseNotes",this.getI18nString("702eaddd-efab-48c4-a347-8785cba0e304.releaseNotes"));
            rootParameters.setStringValue("version","1.0.0");
            rootParameters.setMetaclassValue("outputType",Element.class);
            rootParameters.setStringValue("targetFile","");
            rootParameters.setMetaclassValue("inputType",RequirementContainer.class);
            // All output is produced under evalN0, which is given only the input list and the
            // title offset. The root node built above is not passed to it.
            this.evalN0(inputList,titleLevelOffset);
        } catch (final TemplateNodeException tnx) {
            throw tnx;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("702eaddd-efab-48c4-a347-8785cba0e304","BusinessRulesProperties",ex);
        } finally {
            ResourceBundle.clearCache();
            this.resourceBundle = null;
        }
        // Reached only when no exception escaped, so the finish line is logged only for completed
        // runs. The method returns true whenever it returns normally; failures surface only as
        // exceptions.
        this.logger.info("BusinessRulesProperties finished at " + Calendar.getInstance().getTime());
        return true;
    }

/**
 * Template execution.
 * @param inputList input elements.
 * @param titleLevelOffset offset  for title levels.
 * @throws TemplateNodeException in case of error.
 */
private void evalN0(final List<ModelElement> inputList, final int titleLevelOffset) throws TemplateNodeException {
    try {
        // The document node is the top production node. Every section, paragraph and table
        // produced below is emitted between its beginProduction and endProduction calls.
        ITemplateNode currentNode = new TemplateNode("4f0f16c1-d3b7-4488-a566-08f86217bd59","Document definition",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        // The three compatibility flags line up with getCompatibleFormats, which also lists
        // OpenXML, ODT and HTML.
        currentNodeParameters.setBooleanValue("DocxCompatible",true);
        currentNodeParameters.setBooleanValue("OdtCompatible",true);
        currentNodeParameters.setBooleanValue("HtmlCompatible",true);
        // The document context is anchored on the first input, at index 0 of inputList.size().
        // inputList must therefore hold at least one element: on an empty list get(0) throws, and
        // the outer catch logs that and wraps it under this node's id.
        final IterationContext iterationCtx = new IterationContextImpl(this.genCtx,currentNode,inputList.get(0),0,inputList.size());
        // The caller's offset is stored under the name titleLevel in the document's iteration
        // context. For example, an offset of 1 puts the integer 1 there. The sections below name
        // their styles relative to a level, as "Titre n" and "Titre n+1".
        iterationCtx.putIterationVariable("titleLevel",titleLevelOffset);
        // The behavior is cast to IProductionBehavior because a document node produces output
        // instead of navigating. If the type returned a different behavior, the ClassCastException
        // would be logged and wrapped by the outer catch.
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        try {
            // beginProduction has to run before any child so the children's output lands inside
            // the document. endProduction runs only after the loop has finished.
            productionBehavior.beginProduction(this.genCtx,iterationCtx);
            // Each input gets its own CallerContext carrying its index and the list size, all with
            // the document context as parent. With three inputs, evalN1 is called with index 0, 1
            // and 2, each of 3, in list order, and produces three sections.
            for (int i = 0; i < inputList.size();i++) {
                this.evalN1(new CallerContext(this.genCtx,iterationCtx,inputList.get(i),i,inputList.size()));
            }
            // The production counter in genCtx goes up only when endProduction reports true, so a
            // node that ends without producing anything does not count.
            if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final SkipNodeException skpx) {
            return;
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("4f0f16c1-d3b7-4488-a566-08f86217bd59","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN1(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // One section is built for each input element. startOnNewPage is true just below, so each
        // input's section begins a new page.
        ITemplateNode currentNode = new TemplateNode("9ba0943d-2639-4b68-a6de-567897f6a469","Section Business Rules Properties",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        // "Titre n" is the section style, while the subsections made in evalN5 use "Titre n+1", so
        // each property table's heading sits one level below its input's heading.
        currentNodeParameters.setStringValue("sectionStyle","Titre n");
        // The heading text and the replacement text are looked up under the node id plus the
        // parameter name. A missing key puts the key string itself into the parameter.
        currentNodeParameters.setStringValue("text",this.getI18nString("9ba0943d-2639-4b68-a6de-567897f6a469.text"));
        currentNodeParameters.setStringValue("missing_replacement",this.getI18nString("9ba0943d-2639-4b68-a6de-567897f6a469.missing_replacement"));
        currentNodeParameters.setBooleanValue("startOnNewPage",true);
        currentNodeParameters.setBooleanValue("ignore_missing",true);
        currentNodeParameters.setBooleanValue("numbering",true);
        currentNodeParameters.setStringValue("iconMode","NOICON");
        currentNodeParameters.setStringValue("iconModule","");
        currentNodeParameters.setBooleanValue("bookmark",true);
        // The sub-context is built from the parent context that the caller passed in, cast to
        // IterationContextImpl because createSubContext is called on that class. It takes the
        // caller's input, index and size for this node.
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The section is opened before its children run so that the description paragraph and the
        // property tables both land inside it.
        productionBehavior.beginProduction(this.genCtx,iterationCtx);
        // This one caller context, carrying this section's input, index and size, is passed to
        // both children. The paragraph and the property-set navigation therefore see the same
        // input element.
        CallerContext childCallerContext = new CallerContext(this.genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
        // evalN2 runs before evalN3, so the introductory paragraph comes ahead of every property
        // table in the section. Swapping the two calls would move the paragraph below the tables.
        this.evalN2(childCallerContext);
        this.evalN3(childCallerContext);
        // The section is closed only after both children have returned, and the counter goes up
        // only when endProduction reports true.
        if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
            this.genCtx.incrementProductionCount();
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("9ba0943d-2639-4b68-a6de-567897f6a469","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN2(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // A single paragraph of fixed text with no children of its own. It uses the "Texte"
        // paragraph style and the "Policepardfaut" character style, both of which getStyleMap
        // registers for every format it handles.
        ITemplateNode currentNode = new TemplateNode("d7b9db52-52f7-4a48-b1b4-0ec54383a430","PropertiesDescription",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        currentNodeParameters.setStringValue("characterStyle","Policepardfaut");
        currentNodeParameters.setStringValue("paragraphStyle","Texte");
        currentNodeParameters.setStringValue("text",this.getI18nString("d7b9db52-52f7-4a48-b1b4-0ec54383a430.text"));
        // Unlike the sections, this paragraph sets ignore_missing to false.
        currentNodeParameters.setBooleanValue("ignore_missing",false);
        currentNodeParameters.setBooleanValue("bookmark",false);
        // getI18nString returns "" for an empty key without touching the bundle, so the
        // replacement text is the empty string.
        currentNodeParameters.setStringValue("missing_replacement",this.getI18nString(""));
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // With no children, the paragraph's beginProduction is followed directly by its
        // endProduction.
        productionBehavior.beginProduction(this.genCtx,iterationCtx);
        CallerContext childCallerContext = new CallerContext(this.genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
        if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
            this.genCtx.incrementProductionCount();
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("d7b9db52-52f7-4a48-b1b4-0ec54383a430","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN3(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // A navigation node, not a production node: it emits nothing itself, so it has no begin or
        // end calls and never raises the production count. It goes from the ModelElement in the
        // context to PropertyTableDefinition results, using the PROPERTY_SET root kind.
        ITemplateNode currentNode = new TemplateNode("21358b96-c240-4872-aaa0-fef92354afd6","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.root.RootNavigationType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        // sort is false, so the property tables are handled in the order the navigation returns
        // them.
        currentNodeParameters.setBooleanValue("sort",false);
        currentNodeParameters.setBooleanValue("sequenceMode",true);
        currentNodeParameters.setMetaclassValue("inputType",ModelElement.class);
        currentNodeParameters.setMetaclassValue("outputType",PropertyTableDefinition.class);
        currentNodeParameters.setStringValue("RootKind","PROPERTY_SET");
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // navigate is called on the sub-context anchored on this section's input element, so only
        // that element's property sets are returned.
        final List<MObject> outputList = navigationBehavior.navigate(this.genCtx,iterationCtx);
        // The list is trimmed in place before the loop, so the index and size handed to each child
        // count only the elements that were kept. If four tables are found and one is tagged
        // nodoc, evalN4 is called with index 0, 1 and 2, each of 3.
        this.filterNoDoc(outputList);
        // Each remaining property table gets its own CallerContext whose parent is this
        // navigation's context, and then goes through the stereotype filter in evalN4.
        for (int i = 0; i < outputList.size();i++) {
            this.evalN4(new CallerContext(this.genCtx,iterationCtx,outputList.get(i),i,outputList.size()));
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("21358b96-c240-4872-aaa0-fef92354afd6","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN4(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // A filter node that receives one PropertyTableDefinition and passes it on only if it
        // carries the business_rule_propertyset stereotype. Its input and output types are both
        // PropertyTableDefinition, so it narrows the set without changing the kind of element.
        ITemplateNode currentNode = new TemplateNode("a522c287-4945-4160-85ef-291f8ba6318f","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        // sort is true here, unlike the surrounding navigations, so whatever passes the filter is
        // sorted before it is iterated.
        currentNodeParameters.setBooleanValue("sort",true);
        currentNodeParameters.setBooleanValue("sequenceMode",true);
        currentNodeParameters.setMetaclassValue("inputType",PropertyTableDefinition.class);
        currentNodeParameters.setMetaclassValue("outputType",PropertyTableDefinition.class);
        currentNodeParameters.setStringValue("inputStereotype","business_rule_propertyset");
        // The name pattern and the parent name pattern are empty and the parent stereotype is
        // "None", so the stereotype is the only criterion configured beyond the metaclasses.
        currentNodeParameters.setStringValue("nameFilter","");
        currentNodeParameters.setMetaclassValue("parentFilterMetaclass",Element.class);
        currentNodeParameters.setStringValue("parentFilterStereotype","None");
        currentNodeParameters.setStringValue("parentNamePattern","");
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The filter's output list can be empty when the table lacks the stereotype, and then
        // evalN5 is never called, so no subsection is produced for that table.
        final List<MObject> outputList = navigationBehavior.navigate(this.genCtx,iterationCtx);
        // nodoc-tagged elements are removed again here, so an element dropped at any level never
        // reaches the levels below it.
        this.filterNoDoc(outputList);
        for (int i = 0; i < outputList.size();i++) {
            // For each table that passes, evalN5 opens one subsection, whose index and size count
            // only the tables the filter kept.
            this.evalN5(new CallerContext(this.genCtx,iterationCtx,outputList.get(i),i,outputList.size()));
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("a522c287-4945-4160-85ef-291f8ba6318f","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN5(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // One subsection is built for each property table that passes the filter. Its heading text
        // comes from the bundle key for this node id plus ".text".
        ITemplateNode currentNode = new TemplateNode("f42cf3a9-98f4-44d7-8181-48fd97f16d90","Container properties",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        currentNodeParameters.setStringValue("sectionStyle","Titre n+1");
        currentNodeParameters.setStringValue("text",this.getI18nString("f42cf3a9-98f4-44d7-8181-48fd97f16d90.text"));
        currentNodeParameters.setStringValue("missing_replacement",this.getI18nString("f42cf3a9-98f4-44d7-8181-48fd97f16d90.missing_replacement"));
        // startOnNewPage is false, so the subsections follow one another on the page their parent
        // section began.
        currentNodeParameters.setBooleanValue("startOnNewPage",false);
        currentNodeParameters.setBooleanValue("ignore_missing",true);
        currentNodeParameters.setBooleanValue("numbering",true);
        currentNodeParameters.setStringValue("iconMode","NOICON");
        currentNodeParameters.setStringValue("iconModule","");
        currentNodeParameters.setBooleanValue("bookmark",true);
        // The sub-context takes the filtered property table as its input, which is the element the
        // table node and the property navigation below work on.
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The subsection is opened before the table is built, so the table is nested inside it,
        // and it is closed only after evalN6 returns.
        productionBehavior.beginProduction(this.genCtx,iterationCtx);
        // The child caller context repeats this context's own input, index and size, so the table
        // sees the same property table and position as its subsection.
        this.evalN6(new CallerContext(this.genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()));
        if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
            this.genCtx.incrementProductionCount();
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("f42cf3a9-98f4-44d7-8181-48fd97f16d90","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN6(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // One table is built for each property table definition, with one row per property filled
        // in by the cells from evalN8 and evalN10.
        ITemplateNode currentNode = new TemplateNode("0474d3f4-b674-4c72-a8e1-41c72b309877","Properties of dictionary",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        // nbLines is 2 and horizontal is true.
        currentNodeParameters.setIntegerValue("nbLines",2);
        currentNodeParameters.setBooleanValue("horizontal",true);
        currentNodeParameters.setStringValue("caption",this.getI18nString("0474d3f4-b674-4c72-a8e1-41c72b309877.caption"));
        // tableWithHeader is true and the first two header titles come from the bundle. These
        // match the two cell columns, columnIndex 0 for the property name and 1 for its
        // description.
        currentNodeParameters.setBooleanValue("tableWithHeader",true);
        currentNodeParameters.setStringValue("headerAlignment","CENTER");
        currentNodeParameters.setStringValue("tableAlignment","CENTER");
        // "ListeclaireAccent1" must be a key that getStyleMap registers; it maps to
        // "Listeclaire-Accent1" for OpenXML and to "ListeclaireAccent1" for HTML and ODT.
        currentNodeParameters.setStringValue("tableStyle","ListeclaireAccent1");
        currentNodeParameters.setStringValue("headerTitle0",this.getI18nString("0474d3f4-b674-4c72-a8e1-41c72b309877.headerTitle0"));
        currentNodeParameters.setStringValue("headerTitle1",this.getI18nString("0474d3f4-b674-4c72-a8e1-41c72b309877.headerTitle1"));
        // Header slots 2 through 49 are all set to the empty string, leaving only the first two
        // headers with text.
        currentNodeParameters.setStringValue("headerTitle2","");
        currentNodeParameters.setStringValue("headerTitle3","");
        currentNodeParameters.setStringValue("headerTitle4","");
        currentNodeParameters.setStringValue("headerTitle5","");
        currentNodeParameters.setStringValue("headerTitle6","");
        currentNodeParameters.setStringValue("headerTitle7","");
        currentNodeParameters.setStringValue("headerTitle8","");
        currentNodeParameters.setStringValue("headerTitle9","");
        currentNodeParameters.setStringValue("headerTitle10","");
        currentNodeParameters.setStringValue("headerTitle11","");
        currentNodeParameters.setStringValue("headerTitle12","");
        currentNodeParameters.setStringValue("headerTitle13","");
        currentNodeParameters.setStringValue("headerTitle14","");
        currentNodeParameters.setStringValue("headerTitle15","");
        currentNodeParameters.setStringValue("headerTitle16","");
        currentNodeParameters.setStringValue("headerTitle17","");
        currentNodeParameters.setStringValue("headerTitle18","");
        currentNodeParameters.setStringValue("headerTitle19","");
        currentNodeParameters.setStringValue("headerTitle20","");
        currentNodeParameters.setStringValue("headerTitle21","");
        currentNodeParameters.setStringValue("headerTitle22","");
        currentNodeParameters.setStringValue("headerTitle23","");
        currentNodeParameters.setStringValue("headerTitle24","");
        currentNodeParameters.setStringValue("headerTitle25","");
        currentNodeParameters.setStringValue("headerTitle26","");
        currentNodeParameters.setStringValue("headerTitle27","");
        currentNodeParameters.setStringValue("headerTitle28","");
        currentNodeParameters.setStringValue("headerTitle29","");
        currentNodeParameters.setStringValue("headerTitle30","");
        currentNodeParameters.setStringValue("headerTitle31","");
        currentNodeParameters.setStringValue("headerTitle32","");
        currentNodeParameters.setStringValue("headerTitle33","");
        currentNodeParameters.setStringValue("headerTitle34","");
        currentNodeParameters.setStringValue("headerTitle35","");
        currentNodeParameters.setStringValue("headerTitle36","");
        currentNodeParameters.setStringValue("headerTitle37","");
        currentNodeParameters.setStringValue("headerTitle38","");
        currentNodeParameters.setStringValue("headerTitle39","");
        currentNodeParameters.setStringValue("headerTitle40","");
        currentNodeParameters.setStringValue("headerTitle41","");
        currentNodeParameters.setStringValue("headerTitle42","");
        currentNodeParameters.setStringValue("headerTitle43","");
        currentNodeParameters.setStringValue("headerTitle44","");
        currentNodeParameters.setStringValue("headerTitle45","");
        currentNodeParameters.setStringValue("headerTitle46","");
        currentNodeParameters.setStringValue("headerTitle47","");
        currentNodeParameters.setStringValue("headerTitle48","");
        currentNodeParameters.setStringValue("headerTitle49","");
        // The table's sub-context takes the same property table as its input, and it is the parent
        // context that evalN7 derives its navigation from.
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The table is opened before the property iteration and closed after it, so every cell
        // produced for every property falls inside it.
        productionBehavior.beginProduction(this.genCtx,iterationCtx);
        // The table's only child is the iteration over owned properties. The cells are produced
        // inside that iteration, not directly by the table.
        this.evalN7(new CallerContext(this.genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()));
        if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
            this.genCtx.incrementProductionCount();
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("0474d3f4-b674-4c72-a8e1-41c72b309877","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN7(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // Goes from the property table definition to the PropertyDefinitions it owns, using the
        // "Owned" relation. The input and output stereotypes are "None", so only the relation and
        // the metaclasses decide what is returned.
        ITemplateNode currentNode = new TemplateNode("4fbb2444-c04f-4e34-9688-eaea545406a4","Foreach property",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        // sort is false, so properties keep the order the navigation returns them in.
        currentNodeParameters.setBooleanValue("sort",false);
        currentNodeParameters.setBooleanValue("sequenceMode",true);
        currentNodeParameters.setMetaclassValue("inputType",PropertyTableDefinition.class);
        currentNodeParameters.setMetaclassValue("outputType",PropertyDefinition.class);
        currentNodeParameters.setStringValue("inputStereotype","None");
        currentNodeParameters.setStringValue("relation","Owned");
        currentNodeParameters.setStringValue("outputStereotype","None");
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The list holds the owned property definitions of the current table; it is empty for a
        // table with no properties, and then no cells are produced.
        final List<MObject> outputList = navigationBehavior.navigate(this.genCtx,iterationCtx);
        // Properties tagged nodoc are removed, so the indices and sizes given to the cell builders
        // count only the properties that are documented.
        this.filterNoDoc(outputList);
        // For each property the name cell comes before the description. With two properties the
        // calls run evalN8 and evalN9 for index 0, then evalN8 and evalN9 for index 1, each with
        // size 2.
        for (int i = 0; i < outputList.size();i++) {
            this.evalN8(new CallerContext(this.genCtx,iterationCtx,outputList.get(i),i,outputList.size()));
            // evalN9 gets its own CallerContext holding the same property, index and size as the
            // name cell, so both columns describe the same property.
            this.evalN9(new CallerContext(this.genCtx,iterationCtx,outputList.get(i),i,outputList.size()));
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("4fbb2444-c04f-4e34-9688-eaea545406a4","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN8(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // A table cell in column 0, whose text comes from the bundle key for this node id. It uses
        // the "Normal" paragraph style and the "Policepardfaut" character style.
        ITemplateNode currentNode = new TemplateNode("ad43eff0-bd9a-4a48-8f33-3f2e14f56a15","NameOfProperty",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        currentNodeParameters.setStringValue("alignment","LEFT");
        currentNodeParameters.setStringValue("characterStyle","Policepardfaut");
        currentNodeParameters.setStringValue("paragraphStyle","Normal");
        currentNodeParameters.setStringValue("text",this.getI18nString("ad43eff0-bd9a-4a48-8f33-3f2e14f56a15.text"));
        currentNodeParameters.setBooleanValue("insertionEnabled",true);
        // columnIndex 0 puts this cell under the first header title. The description cell in
        // evalN10 uses columnIndex 1.
        currentNodeParameters.setIntegerValue("columnIndex",0);
        currentNodeParameters.setBooleanValue("bookmark",false);
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // beginProduction and endProduction run with nothing between them, so the cell's content
        // comes entirely from its own parameters and its context's input.
        productionBehavior.beginProduction(this.genCtx,iterationCtx);
        CallerContext childCallerContext = new CallerContext(this.genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
        if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
            this.genCtx.incrementProductionCount();
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("ad43eff0-bd9a-4a48-8f33-3f2e14f56a15","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN9(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // A note navigation that goes from the property to its Notes named "description". It
        // produces nothing itself, only the list of notes passed on to evalN10.
        ITemplateNode currentNode = new TemplateNode("23f862f7-1ce8-4e8a-9e84-6f7a0da04862","DescriptionNote",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        currentNodeParameters.setBooleanValue("sort",false);
        currentNodeParameters.setBooleanValue("sequenceMode",true);
        currentNodeParameters.setMetaclassValue("inputType",ModelElement.class);
        currentNodeParameters.setMetaclassValue("outputType",Note.class);
        // The note name must match "description"; notes with any other name are not returned.
        currentNodeParameters.setStringValue("noteName","description");
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        INavigationBehavior navigationBehavior = (INavigationBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The navigation runs on the property held in this node's context and may find no notes,
        // one note or several.
        final List<MObject> outputList = navigationBehavior.navigate(this.genCtx,iterationCtx);
        this.filterNoDoc(outputList);
        // One description cell is built for each note that remains. A property without a
        // description note gets only its name cell, and a property with two such notes gets two
        // cells in column 1.
        for (int i = 0; i < outputList.size();i++) {
            this.evalN10(new CallerContext(this.genCtx,iterationCtx,outputList.get(i),i,outputList.size()));
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("23f862f7-1ce8-4e8a-9e84-6f7a0da04862","BusinessRulesProperties",ex);
    }

}

/**
 * Template execution.
 * @param callerContext caller context.
 * @throws TemplateNodeException in case of error.
 */
private void evalN10(final CallerContext callerContext) throws TemplateNodeException {
    try {
        // The cell for column 1. Its input is a Note found by evalN9, not the property itself, and
        // its text comes from the bundle key for this node id.
        ITemplateNode currentNode = new TemplateNode("618334d3-b159-442c-b85d-0d9c8bc6959c","ContentOfNote",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),"");
        Parameters currentNodeParameters = currentNode.getParameters();
        currentNodeParameters.setStringValue("alignment","LEFT");
        currentNodeParameters.setStringValue("characterStyle","Policepardfaut");
        currentNodeParameters.setStringValue("paragraphStyle","Normal");
        currentNodeParameters.setStringValue("text",this.getI18nString("618334d3-b159-442c-b85d-0d9c8bc6959c.text"));
        currentNodeParameters.setBooleanValue("insertionEnabled",true);
        // columnIndex 1 puts the note content under the second header title, next to the name cell
        // that evalN8 produced for the same property.
        currentNodeParameters.setIntegerValue("columnIndex",1);
        currentNodeParameters.setBooleanValue("bookmark",false);
        final IterationContext iterationCtx = ((IterationContextImpl)callerContext.getParentCtx()).createSubContext(callerContext,currentNode);
        IProductionBehavior productionBehavior = (IProductionBehavior)currentNode.getType().getNodeBehavior(currentNode);
        // The cell is opened and closed with nothing produced in between, and it counts only when
        // endProduction reports true.
        productionBehavior.beginProduction(this.genCtx,iterationCtx);
        CallerContext childCallerContext = new CallerContext(this.genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
        if (productionBehavior.endProduction(this.genCtx,iterationCtx)) {
            this.genCtx.incrementProductionCount();
        }
    } catch (final TemplateNodeException tnx) {
        throw tnx;
    } catch (final Exception ex) {
        this.logger.error(ex);
        throw new TemplateNodeException("618334d3-b159-442c-b85d-0d9c8bc6959c","BusinessRulesProperties",ex);
    }

}
    /**
     * The name returned here is the same string passed as the template name in every
     * TemplateNodeException this class throws.
     */
    @Override
    public String getTemplateName() {
        return "BusinessRulesProperties";
    }

    /**
     * Lists exactly three formats, the same three that evalN0 marks as compatible on the document
     * node.
     */
    @Override
    public DocumentFormat[] getCompatibleFormats() {
        return new DocumentFormat[] {
                DocumentFormat.HTML,
                DocumentFormat.OPENXML,
                DocumentFormat.ODT,
        };
    }

    /**
     * The three lines are joined with "\r" carriage returns only, and the last line has no
     * separator after it.
     */
    @Override
    public String getTemplateDescription() {
        String tpl_desc = "";
        tpl_desc += "Purpose: Definition of properties attached to business rules.\r";
        tpl_desc += "Applies to: Business rule containers\r";
        tpl_desc += "When: At the beginning of a project.";
        return tpl_desc;
    }

    /**
     * Builds a new map on each call. Every case registers the same logical style names, each
     * against the format's own style name, so the names used in the node parameters (such as
     * "Texte", "Normal", "Policepardfaut" and "ListeclaireAccent1") resolve in each handled
     * format.
     */
    @Override
    public StyleMap getStyleMap(final DocumentFormat documentFormat) {
        StyleMap styleMap = new StyleMap(documentFormat);

        // One variable is reused for every entry. Each entry is created, given its mapping for
        // this format and registered before the variable is assigned the next one.
        StyleMapEntry defaultStyleMapEntry;
        // The case is chosen by the format's string form. Values that match none of the five
        // labels fall through to the default branch.
        switch (documentFormat.toString()) {
        case "OPENXML":
            // In the OpenXML case most logical names map to themselves; only the four table and
            // subtitle names below are given hyphenated forms.
            defaultStyleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Textedebulles");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Policepardfaut");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Check");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Lgende");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Emphaseple");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Grilledutableau");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "IMAGE");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Number");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre2");
            styleMap.register(defaultStyleMapEntry);
            // The OpenXML style name for this table style has a hyphen: "ListeclaireAccent1" maps
            // to "Listeclaire-Accent1". The same pattern gives "Tramemoyenne1-Accent1",
            // "Trameclaire-Accent1" and "Sous-titre" below.
            defaultStyleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Listeclaire-Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "lev");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Tramemoyenne1-Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Bullet");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Sous-titre");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TableauNormal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Paragraphedeliste");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Normal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Accentuation");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Sansinterligne");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Texte");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Trameclaire-Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "None");
            styleMap.register(defaultStyleMapEntry);
            break;
        // In the HTML case every logical name maps to an identical style name, including the four
        // that OpenXML hyphenates.
        case "HTML":
            defaultStyleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Textedebulles");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Policepardfaut");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Check");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Lgende");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Emphaseple");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Grilledutableau");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "IMAGE");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Number");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "ListeclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "lev");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Tramemoyenne1Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Bullet");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Soustitre");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TableauNormal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Paragraphedeliste");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Normal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Accentuation");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Sansinterligne");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Texte");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TrameclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "None");
            styleMap.register(defaultStyleMapEntry);
            break;
        // In the ODT case many names are mapped. Titre1 to Titre9 become Heading_20_1 to
        // Heading_20_9, "Policepardfaut" and "None" both become "Standard", and "Textedebulles"
        // becomes "Normal". Other mapped names include "lev" to "Strong_20_Emphasis",
        // "Accentuation" to "Emphasis" and "Emphaseple" to "EmphasePale", while the Section names
        // stay the same.
        case "ODT":
            defaultStyleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            // "Textedebulles" and "Normal" both map to the ODT style "Normal", so two logical
            // paragraph styles end up looking the same in this format.
            defaultStyleMapEntry.putMapping(documentFormat, "Normal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Standard");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Check");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Lgende");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "EmphasePale");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Grilledutableau");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "IMAGE");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Number");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "ListeclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Strong_20_Emphasis");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Tramemoyenne1Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Bullet");
            styleMap.register(defaultStyleMapEntry);
            // Only the letter case changes in these ODT mappings: "Soustitre" becomes "SousTitre",
            // and the same pattern gives "ParagrapheDeListe" and "SansInterligne".
            defaultStyleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "SousTitre");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TableauNormal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "ParagrapheDeListe");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Heading_20_1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Normal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Emphasis");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "SansInterligne");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Texte");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TrameclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Standard");
            styleMap.register(defaultStyleMapEntry);
            break;
        // The PPT case maps every logical name to an identical style name, like the HTML case.
        case "PPT":
            defaultStyleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Textedebulles");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Policepardfaut");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Check");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Lgende");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Emphaseple");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Grilledutableau");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "IMAGE");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Number");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "ListeclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "lev");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Tramemoyenne1Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Bullet");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Soustitre");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TableauNormal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Paragraphedeliste");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Normal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Accentuation");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Sansinterligne");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Texte");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TrameclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "None");
            styleMap.register(defaultStyleMapEntry);
            break;
        // The ODP case also maps every logical name to an identical style name.
        case "ODP":
            defaultStyleMapEntry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Textedebulles");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Policepardfaut");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Check", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Check");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Lgende");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre7");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre6");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Emphaseple");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Grilledutableau");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre9");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "IMAGE");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre8");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Number", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Number");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre3");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "ListeclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre5");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Section2");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre4");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "lev");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Tramemoyenne1Accent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Bullet");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Soustitre");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TableauNormal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Paragraphedeliste");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Titre1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Normal");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Accentuation");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Sansinterligne");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            defaultStyleMapEntry.putMapping(documentFormat, "Texte");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            defaultStyleMapEntry.putMapping(documentFormat, "TrameclaireAccent1");
            styleMap.register(defaultStyleMapEntry);
            defaultStyleMapEntry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            defaultStyleMapEntry.putMapping(documentFormat, "None");
            styleMap.register(defaultStyleMapEntry);
            break;
        // Any other format gets no entries, so the map returned for it is empty.
        default:
            break;
        }
        return styleMap;
    }

    @Override
    public TemplateParameter getParameter(final String paramName) {
        // Returns null when no parameter has exactly this name. The match is case-sensitive, so
        // "toc depth" does not find "TOC Depth".
        return this.parameters.get(paramName);
    }

    @Override
    public List<TemplateParameter> getParameters() {
        // A new ArrayList is built on each call, in the map's insertion order. Changes to the
        // returned list do not affect the map, but the TemplateParameter objects in it are the
        // same ones the map holds.
        return new ArrayList<TemplateParameter>(this.parameters.values());
    }

    @Override
    public List<String> getSupportedLanguages() {
        // The order matters: getI18nBundle uses the first entry, "en", as its fallback locale. The
        // list returned by Arrays.asList has a fixed size.
        return Arrays.asList("en", "fr");
    }

    /**
     * Runs the contents of macros.py in the activation's Jython engine, so anything it defines is
     * available in that engine for the rest of the run.
     */
    private void initMacros() {
        try {
            final String macros = this.loadMacros();
            // Evaluation is skipped when no macros.py resource is found (null) or when it is
            // empty.
            if ((macros != null) && !macros.isEmpty()) {
                this.genCtx.getJythonEngine().eval(macros);
            }
        } catch (final Exception ex) {
            // NOP
        }
    }

    private String loadMacros() throws IOException {
        // The leading slash makes the lookup absolute: macros.py is looked for at the root of the
        // classpath seen by this class's loader, not in this class's package.
        final InputStream is = this.getClass().getResourceAsStream("/macros.py");
        if (is != null) {
            final StringBuilder result = new StringBuilder();

            // The text is decoded as UTF-8, and try-with-resources closes the reader, and through
            // it the stream, even if a read fails; the IOException then propagates to initMacros.
            try (final BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line, including the last, gets a "\n" after it whatever its original
                    // ending was, so \r\n files reach the script engine with uniform newlines.
                    result.append(line).append("\n");
                }
            }
            return result.toString();
        }
        // A null return means the resource was not found; an empty string means it was found but
        // had no lines.
        return null;
    }

    /**
     * Check the jython guard.
     * @param jythonFunctionContent body of the jython guard function.
     * @param iterationContext iteration context.
     * @return true if the guard evaluates to true or cannot be evaluated.
     */
    private boolean checkJythonGuard(final String jythonFunctionContent, final IterationContext iterationContext) {
        final ScriptEngine engine = this.genCtx.getJythonEngine();
        try {
            engine.put("genCtx",iterationContext.getActivationContext());
            engine.put("ctx",iterationContext);
            engine.put("result",null);
            final StringBuilder sb = new StringBuilder("def isActive(genCtx, ctx):\n");
            sb.append(jythonFunctionContent);
            sb.append("\nresult = isActive(genCtx, ctx)");
            engine.eval(sb.toString());
            return Boolean.TRUE.equals(engine.get("result"));
        } catch (final ScriptException e) {
            logger.error(e);
            return true;
        }
    }

    private void filterNoDoc(final List<? extends MObject> outputList) {
        // Loops over an array copy of the list so that elements can be removed from the list
        // itself during the loop without disturbing the iteration.
        for (final Object ob : outputList.toArray()) {
            // Only ModelElements can carry the nodoc tag, so any other MObject is left in the
            // list.
            if (ob instanceof ModelElement) {
                final ModelElement me = (ModelElement) ob;
                // The tag checked is "nodoc", defined by "ModelerModule" on
                // "Infrastructure.ModelElement". Tagged elements are dropped along with everything
                // that would have been produced below them.
                if (me.isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
                    // remove(Object) takes out the first element equal to ob. Since the copy is
                    // walked element by element, each tagged entry is removed once.
                    outputList.remove(ob);
                }
            }
        }
    }

    private String getI18nString(final String key) {
        String result;
        // Null and empty keys give "" without touching the bundle, which is why the empty
        // missing_replacement keys in evalN2 work even though nothing is stored under them.
        if ((key == null) || key.isEmpty()) {
            result = "";
        } else {
            try {
                // For a non-empty key the bundle field must be set, which holds only while
                // activate is running.
                result = this.resourceBundle.getString(key);
            } catch (final MissingResourceException mrex) {
                // A missing key returns the key itself, so an untranslated entry shows up in the
                // output as its node-id key instead of stopping generation.
                result = key;
            }
        }
        return result;
    }

    private ResourceBundle getI18nBundle() {
        try {
            // Tries the bundle for the activation's generation language, using the usual
            // ResourceBundle locale fallback from the package's messages base name.
            return ResourceBundle.getBundle("com.garvato.templates.messages", this.genCtx.getGenerationLanguage());
        } catch (final MissingResourceException mrex) {
            // Only when no bundle is found for the generation language is the first supported
            // language, "en", tried. If that also fails, its MissingResourceException propagates
            // to activate, which logs it and wraps it under the root node id.
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(this.getSupportedLanguages().get(0)));
        }
    }
}
