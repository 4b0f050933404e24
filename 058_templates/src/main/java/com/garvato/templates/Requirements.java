/*
 * Produces a requirements document through the Document Publisher runtime by walking a fixed tree
 * of template nodes over the model elements given to activate. activate sets genCtx, runs optional
 * classpath macros, loads the message bundle and calls evalN0. evalN0 opens the document and, for
 * each input element, writes one chapter per requirement container found, then a section listing
 * every requirement reached. Each evalN method builds one node with fixed parameters in a
 * sub-context of its parent's, then either produces output between beginProduction and
 * endProduction, or navigates the model, drops elements tagged nodoc and calls its children once
 * per result. Texts come from getI18nString, which works only while activate runs.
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
import org.modelio.metamodel.analyst.Requirement;
import org.modelio.metamodel.analyst.RequirementContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.Document;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Per-run state lives in genCtx and resourceBundle. Both are set at the start of activate, and
 * resourceBundle is cleared again in its finally block, so the evalN methods and getI18nString
 * work only while an activate call is in progress. The node tree is not stored anywhere. Every
 * activation rebuilds each TemplateNode from the literal ids, names, type names and parameter
 * values written inside the evalN methods.
 */
public class Requirements implements ITemplate {

        /**
         * Taken once from the module context in the constructor. activate and each evalN method
         * log here any exception that is not a TemplateNodeException before wrapping it. The
         * wrapped exception is then passed up unchanged, so a failure is logged by the innermost
         * method that caught it and not again on the way up.
         */
        private final ILogService logger;
        /**
         * Activation context of the current run, assigned first in activate. It is handed to every
         * navigate, beginProduction and endProduction call and to each IterationContextImpl and
         * CallerContext, and it supplies the Jython engine and the generation language. Nothing
         * resets it when the run ends.
         */
        private IActivationContext genCtx;
        /**
         * Keys equal the parameter names. The LinkedHashMap keeps insertion order, so
         * getParameters returns the parameters in the order initParameters adds them, from Title
         * to TOC Depth.
         */
        private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
        /**
         * Bundle of the messages family for the current generation language. It is non-null only
         * between the load in activate and that method's finally block, and getI18nString reads
         * from it for every non-empty key.
         */
        private ResourceBundle resourceBundle;
    
    /**
     * Prototype registration comes first because every evalN method creates its node from a type
     * fetched through NodeManager.getType by class name. The logger is fetched through
     * DocumentPublisherModule.getInstance(), so construction relies on that module and its module
     * context already being available.
     */
    public Requirements() {
        this.initProtoypes();
        initParameters();
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    /**
     * Declares the ten user-facing document parameters. Each call passes the map key again as the
     * first TemplateParameter argument, so the key and the parameter's own name string match.
     * Putting an existing key a second time would replace the earlier value but keep its original
     * position, because LinkedHashMap does not reorder on re-insertion.
     */
    private void initParameters() {
        this.parameters.put("Title", new TemplateParameter(
                "Title", 
                "Document title", 
                "Document"));
        
        this.parameters.put("Subject", new TemplateParameter(
                "Subject",
                "Document subject", 
                "Subject"));
        
        this.parameters.put("Category", new TemplateParameter(
                "Category", 
                "Document category", 
                "Category"));
         
        this.parameters.put("Status", new TemplateParameter(
                "Status",
                "Document status", 
                "Draft"));
        
        this.parameters.put("Author", new TemplateParameter(
                "Author", 
                "Document author", 
                "DocumentPublisher"));
        
        this.parameters.put("Version", new TemplateParameter(
                "Version", 
                "Document version", 
                "1.0"));
        
        this.parameters.put("Company", new TemplateParameter(
                "Company", 
                "Document company",
                "ExampleCompany"));
        
        this.parameters.put("Address", new TemplateParameter(
                "Address", 
                "Document address", 
                ""));
        
        this.parameters.put("Copyright", new TemplateParameter(
                "Copyright", 
                "Document copyright", 
                ""));
        
        // The depth is kept as the text "3", like every other value here; nothing in this class
        // parses it into a number.
        this.parameters.put("TOC Depth", new TemplateParameter(
                "TOC Depth", 
                "Maximum depth of the table of contents", 
                "3"));
    }

    /**
     * Registers a TemplateNode prototype with the NodeManager singleton for eighteen node types.
     * The set covers every type whose class name activate and the evalN methods pass to
     * NodeManager.getType, including RootType for the root node and DocumentType for evalN0. Keep
     * this list in step with the types those methods look up whenever the tree gains a new kind of
     * node.
     */
    private void initProtoypes() {
        NodeManager manager = NodeManager.getInstance();
        List <INodeType> prototypes = new ArrayList<>();
        prototypes.add(new FilterType());
        prototypes.add(new ReferenceType());
        prototypes.add(new SmartFinderType());
        prototypes.add(new ProcedureType());
        prototypes.add(new ParagraphType());
        prototypes.add(new NoteNavigationType());
        prototypes.add(new CommaSeparatedListType());
        prototypes.add(new ExternDocumentType());
        prototypes.add(new SmartNavigationType());
        prototypes.add(new DocumentType());
        prototypes.add(new AnalystPropertyTableType());
        prototypes.add(new CharacterType());
        prototypes.add(new NodeCallType());
        prototypes.add(new ExternDocumentNavigationType());
        prototypes.add(new DiagramType());
        prototypes.add(new SectionType());
        prototypes.add(new RootType());
        prototypes.add(new NoteProductionType());
        // The list order only decides the order of registration. Each type is wrapped in a fresh
        // TemplateNode, and every construction of this class registers a new set.
        for (INodeType proto : prototypes) {
            manager.registerPrototype(new TemplateNode(proto));
        }
    }
    /**
     * Runs one generation and returns true once evalN0 has finished without an exception. The
     * order of the first steps matters: initMacros reaches the Jython engine through genCtx, and
     * evalN0 needs resourceBundle for every text lookup. Failures leave as a
     * TemplateNodeException, either unchanged from the node that raised it or wrapping any other
     * exception under this template's root id. titleLevel is only passed on to evalN0.
     */
    public boolean activate(IActivationContext activationContext, List<ModelElement> modelElts, int titleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
                        // The start and end log lines bracket the run. The end line is written
                        // only when no exception leaves the try block.
                        logger.info("Requirements activated at " + Calendar.getInstance().getTime());
                        // Must be assigned before initMacros, getI18nBundle and evalN0, all of
                        // which read genCtx.
                        genCtx = activationContext;
                        // Evaluated into genCtx's Jython engine before any node runs. Functions
                        // defined by the macros file therefore already exist in that engine when
                        // scripts are evaluated in it later in the run.
                        initMacros();
                        try{
                                // Loaded for the current generation language on every activation,
                                // and discarded again by the finally block below, so every text
                                // lookup must happen inside this try. If even the fallback lookup
                                // in getI18nBundle finds no bundle, its MissingResourceException
                                // reaches the generic catch below and is wrapped under the root
                                // id.
                                resourceBundle = getI18nBundle();
                        Parameters parameters = new TemplateNode("f7a22615-316b-4073-b9e2-902127e7c76d","Requirements",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"),"").getParameters();
                        parameters.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
                        parameters.setStringValue("baseFile", "");
                        parameters.setStringValue("creationDate", "Fri Feb 29 11:03:18 CET 2008");
                        parameters.setStringValue("description", getI18nString("f7a22615-316b-4073-b9e2-902127e7c76d.description"));
                        parameters.setStringValue("modificationDate", "Tue Oct 02 13:59:10 CEST 2018");
                        parameters.setStringValue("releaseNotes", getI18nString("f7a22615-316b-4073-b9e2-902127e7c76d.releaseNotes"));
                        parameters.setStringValue("version", "1.0.0");
                        parameters.setMetaclassValue("outputType", ModelElement.class);
                        parameters.setStringValue("targetFile", "");
                        parameters.setMetaclassValue("inputType", ModelElement.class);
                            // Produces the whole document body. Every text lookup and node
                            // evaluation happens inside this call, which is why the bundle load
                            // precedes it and the bundle reset follows it.
                            evalN0(modelElts, titleLevel);
                        }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){                                   
                                        // Anything else, for example a MissingResourceException
                                        // from the bundle load, is logged once and wrapped with
                                        // the root node id and the template name.
                                        logger.error(ex);
                                        throw new TemplateNodeException("f7a22615-316b-4073-b9e2-902127e7c76d", "Requirements", ex);                           
                                }
                                finally{
                                // Runs after success and failure alike. clearCache drops the
                                // bundles cached for this caller's class loader, so the messages
                                // files are looked up again on the next activation. Nulling the
                                // field means that getI18nString, called outside an activation,
                                // cannot return the texts of the previous run's language.
                                ResourceBundle.clearCache();
                                resourceBundle = null;
                                }
                        logger.info("Requirements finished at " + Calendar.getInstance().getTime());
                        // true is the only value returned; failure is reported solely by
                        // exception.
                        return true;
                        }private void evalN0(List<ModelElement> modelElts, int titleLevel) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        // The node is built again on every call. Its parameters
                                        // are all set before getNodeBehavior(currentNode) is
                                        // called, so the behaviour is obtained for a fully
                                        // configured node. Every evalN method below follows this
                                        // order.
                                        ITemplateNode currentNode = new TemplateNode("a871be5a-d51d-4f8e-beae-23b5af225217","Document definition",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // Marks the document node as usable for DOCX, ODT and HTML output,
                        // alongside the ODT, HTML and OPENXML formats listed by
                        // getCompatibleFormats.
                        parameters.setBooleanValue("DocxCompatible", true);
                        parameters.setBooleanValue("OdtCompatible", true);
                        parameters.setBooleanValue("HtmlCompatible", true);
                                        // modelElts must not be empty: get(0) throws
                                        // IndexOutOfBoundsException on an empty list, which the
                                        // outer catch logs and wraps with this node's id. The
                                        // context's input is the first element, its index is 0 and
                                        // its max index is the list size. For example, three
                                        // inputs give input modelElts[0], index 0 and max 3.
                                        currentIterationContext = new IterationContextImpl(genCtx, currentNode, modelElts.get(0), 0, modelElts.size());
                                        // This is the only iteration variable this class sets. It
                                        // carries the caller's title level on the document-level
                                        // context, from which every other context in the run is
                                        // derived.
                                        currentIterationContext.putIterationVariable("titleLevel", titleLevel);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        // This inner try exists only to catch SkipNodeException.
                                        // If one reaches it from beginProduction, a child or
                                        // endProduction, the steps after that point are skipped,
                                        // the production count is not raised, and evalN0 still
                                        // returns normally.
                                        try {
                                                // Children run strictly between beginProduction and
                                                // endProduction, so everything they produce is
                                                // nested inside this document node. genCtx's
                                                // production count rises only when endProduction
                                                // returns true.
                                                production.beginProduction(genCtx, currentIterationContext);
                                                // Each element gets its own CallerContext with its
                                                // position, and the three children always run in
                                                // this order for each element. Example: for inputs P
                                                // and Q the sequence is evalN1, evalN2 and evalN3 on
                                                // P, then the same three on Q. Each input therefore
                                                // gets its own section from evalN3, placed after its
                                                // container chapters.
                                                for (int i = 0; i < modelElts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, modelElts.get(i), i, modelElts.size());
                                                        evalN1(currentCallerContext);
                                                        evalN2(currentCallerContext);
                                                        evalN3(currentCallerContext);
                                                }
                                                if(production.endProduction(genCtx, currentIterationContext)){
                                                        genCtx.incrementProductionCount();
                                                }
                                        }
                                        catch(SkipNodeException e){
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("a871be5a-d51d-4f8e-beae-23b5af225217", "Requirements", ex);                           
                                }
                         }private void evalN1(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("dea6f700-a3e7-4d62-8ae6-1177062433c9","Filter",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // sort is false here, so no sorting is requested. sequenceMode is set true
                        // on every navigation node in this class.
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        // Both metaclasses are RequirementContainer, unlike evalN2, which starts
                        // from any ModelElement.
                        parameters.setMetaclassValue("inputType", RequirementContainer.class);
                        parameters.setMetaclassValue("outputType", RequirementContainer.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("nameFilter", "");
                        parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
                        parameters.setStringValue("parentFilterStereotype", "None");
                        parameters.setStringValue("parentNamePattern", "");
                                        // Derives this node's iteration context from the enclosing
                                        // node's context, which parentContext.getParentCtx()
                                        // returns, together with the caller context that carries
                                        // the element to work on. The cast requires that enclosing
                                        // context to be an IterationContextImpl, as the one built
                                        // in evalN0 is.
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        // The behaviour is requested for this configured node and
                                        // cast to INavigationBehavior. navigate then returns the
                                        // elements reached from the caller's element under the
                                        // parameters set above.
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        // Must run before the loop, so that the index and size
                                        // given to each CallerContext count only the kept
                                        // elements. Example: navigation returns A, B and C, with B
                                        // tagged nodoc; the loop then sees A at index 0 of 2 and C
                                        // at index 1 of 2.
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                // A new CallerContext per result gives the child
                                                // that element together with its position and the
                                                // total count of kept elements.
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN4(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("dea6f700-a3e7-4d62-8ae6-1177062433c9", "Requirements", ex);                           
                                }
                         }private void evalN4(CallerContext parentContext) throws TemplateNodeException{
                                evalN5(parentContext);
                         }private void evalN2(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("2e83e251-b841-4eb5-bc78-8936e29c8c8b","Find All Requirement Containers",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        // The input may be any ModelElement, so this finder also runs for inputs
                        // that are not containers themselves, unlike evalN1's filter.
                        parameters.setMetaclassValue("inputType", ModelElement.class);
                        parameters.setMetaclassValue("outputType", RequirementContainer.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("outputStereotype", "None");
                        parameters.setStringValue("parentFilterStereotype", "None");
                        parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN6(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("2e83e251-b841-4eb5-bc78-8936e29c8c8b", "Requirements", ex);                           
                                }
                         }private void evalN6(CallerContext parentContext) throws TemplateNodeException{
                                evalN5(parentContext);
                         }private void evalN3(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("94676311-9d6d-4619-9033-2de9e8caacbb","SectionIndexOfTerms",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // Titre n is the section style shared with the container chapters of
                        // evalN11. The subsections inside a chapter use Titre n+1.
                        parameters.setStringValue("sectionStyle", "Titre n");
                        // Bundle keys here and below are a node id followed by a suffix such as
                        // .text or .missing_replacement. When the bundle lacks the key,
                        // getI18nString returns the key itself, so this heading would read
                        // 94676311-9d6d-4619-9033-2de9e8caacbb.text.
                        parameters.setStringValue("text", getI18nString("94676311-9d6d-4619-9033-2de9e8caacbb.text"));
                        parameters.setStringValue("missing_replacement", getI18nString("94676311-9d6d-4619-9033-2de9e8caacbb.missing_replacement"));
                        parameters.setBooleanValue("startOnNewPage", true);
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("numbering", true);
                        parameters.setStringValue("iconMode", "NOICON");
                        parameters.setStringValue("iconModule", "");
                        parameters.setBooleanValue("bookmark", true);
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                // A section has no loop. It runs beginProduction,
                                                // then its two children in order, then
                                                // endProduction, all on this node's single input.
                                                production.beginProduction(genCtx, currentIterationContext);
                                                // The child context copies this node's own input,
                                                // index and max index, so evalN7 and evalN8 work on
                                                // the same element as the section rather than on a
                                                // new one. Every production node in this class
                                                // builds its child context this way.
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN7(currentCallerContext);
                                                        evalN8(currentCallerContext);
                                            // The count belongs to genCtx, so every production
                                            // node that reports true adds to the same total for
                                            // the run.
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("94676311-9d6d-4619-9033-2de9e8caacbb", "Requirements", ex);                           
                                }
                         }private void evalN7(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("dc90b809-da68-4111-80a3-837d4c8a6c0a","Description",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("dc90b809-da68-4111-80a3-837d4c8a6c0a.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        // getI18nString returns "" for an empty key without touching the bundle,
                        // so this sets an empty replacement on every call. The same call appears
                        // on the paragraph and note nodes below.
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("dc90b809-da68-4111-80a3-837d4c8a6c0a", "Requirements", ex);                           
                                }
                         }private void evalN8(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("61bc4d2e-6d5a-4176-b35b-df878f29e8a4","Find All Requirements",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // Turning sorting off would list the requirements in whatever order the
                        // finder yields them. Every other navigation node keeps that order.
                        parameters.setBooleanValue("sort", true);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", ModelElement.class);
                        parameters.setMetaclassValue("outputType", Requirement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("outputStereotype", "None");
                        parameters.setStringValue("parentFilterStereotype", "None");
                        parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        // Requirements tagged nodoc get no entry here, just as
                                        // evalN23 and evalN25 leave them out of the chapters.
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN9(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("61bc4d2e-6d5a-4176-b35b-df878f29e8a4", "Requirements", ex);                           
                                }
                         }private void evalN9(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("fcfd77c6-0141-4b56-9082-4c4c62d5a344","RequirementReference",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        // Sansinterligne is registered as a paragraph style in getStyleMap; in ODT
                        // it maps to SansInterligne, and in the other formats it keeps its name.
                        parameters.setStringValue("paragraphStyle", "Sansinterligne");
                        parameters.setStringValue("text", getI18nString("fcfd77c6-0141-4b56-9082-4c4c62d5a344.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN10(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("fcfd77c6-0141-4b56-9082-4c4c62d5a344", "Requirements", ex);                           
                                }
                         }private void evalN10(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("9b472bfe-8546-4abb-bdc9-e4a15d3ea562","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("text", getI18nString("9b472bfe-8546-4abb-bdc9-e4a15d3ea562.text"));
                        // Same value as the id of the NameOfRequirement paragraph in evalN29,
                        // which is the only paragraph in this class created with bookmark set to
                        // true. Changing either literal alone separates this reference from that
                        // node.
                        parameters.setStringValue("reference", "c1a262e5-7669-4013-bc0f-64ece7a00193");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("9b472bfe-8546-4abb-bdc9-e4a15d3ea562", "Requirements", ex);                           
                                }
                         }private void evalN5(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        evalN11(parentContext);
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("489bc4f6-a656-4bf7-9166-7daa6a5d81e2", "Requirements", ex);                           
                                }
                         }private void evalN11(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("396393c6-ef6a-4d60-92db-ec11dfd1dc43","SectionNameOfContainer",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("sectionStyle", "Titre n");
                        parameters.setStringValue("text", getI18nString("396393c6-ef6a-4d60-92db-ec11dfd1dc43.text"));
                        parameters.setStringValue("missing_replacement", getI18nString("396393c6-ef6a-4d60-92db-ec11dfd1dc43.missing_replacement"));
                        // Each container chapter begins on a fresh page, as does the section built
                        // by evalN3. The two subsections inside the chapter set this flag to
                        // false.
                        parameters.setBooleanValue("startOnNewPage", true);
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("numbering", true);
                        parameters.setStringValue("iconMode", "NOICON");
                        parameters.setStringValue("iconModule", "");
                        parameters.setBooleanValue("bookmark", true);
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        // The description subsection comes before the
                                                        // requirement list. Swapping these two calls
                                                        // reorders every chapter.
                                                        evalN12(currentCallerContext);
                                                        evalN13(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("396393c6-ef6a-4d60-92db-ec11dfd1dc43", "Requirements", ex);                           
                                }
                         }private void evalN12(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("2858aa53-7696-412d-8778-360a0ae24600","SectionContainerDescription",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // Titre n+1 places this subsection one level below the Titre n chapter
                        // heading of evalN11.
                        parameters.setStringValue("sectionStyle", "Titre n+1");
                        parameters.setStringValue("text", getI18nString("2858aa53-7696-412d-8778-360a0ae24600.text"));
                        parameters.setStringValue("missing_replacement", getI18nString("2858aa53-7696-412d-8778-360a0ae24600.missing_replacement"));
                        parameters.setBooleanValue("startOnNewPage", false);
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("numbering", true);
                        parameters.setStringValue("iconMode", "NOICON");
                        parameters.setStringValue("iconModule", "");
                        parameters.setBooleanValue("bookmark", true);
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        // All four children receive the same caller context,
                                                        // so they all work on this chapter's container.
                                                        evalN14(currentCallerContext);
                                                        evalN15(currentCallerContext);
                                                        evalN16(currentCallerContext);
                                                        evalN17(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("2858aa53-7696-412d-8778-360a0ae24600", "Requirements", ex);                           
                                }
                         }private void evalN14(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("6715b2ca-01fd-4c07-bb7d-59225b132af0","ContainerDescription",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("6715b2ca-01fd-4c07-bb7d-59225b132af0.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("6715b2ca-01fd-4c07-bb7d-59225b132af0", "Requirements", ex);                           
                                }
                         }private void evalN15(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("bad5ea2f-e9fa-4299-8b61-880e351396f7","Description",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // Module and note type name together select which notes are written.
                        // Changing either one selects a different note type.
                        parameters.setStringValue("noteTypeModule", "ModelerModule");
                        parameters.setStringValue("noteTypeName", "description");
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Normal");
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setStringValue("alineaMode", "WhenNamed");
                        parameters.setStringValue("alineaCharacterStyle", "lev");
                        parameters.setStringValue("alineParagraphStyle", "Normal");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("bad5ea2f-e9fa-4299-8b61-880e351396f7", "Requirements", ex);                           
                                }
                         }private void evalN16(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("b0230c20-c624-4c02-bee3-3ab3ec545f53","Rich Note Navigation",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", ModelElement.class);
                        parameters.setMetaclassValue("outputType", Document.class);
                        // Only documents under this name are followed. The requirement block in
                        // evalN33 uses the name requirement instead.
                        parameters.setStringValue("externDocName", "other");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN18(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("b0230c20-c624-4c02-bee3-3ab3ec545f53", "Requirements", ex);                           
                                }
                         }private void evalN18(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("7d485255-a631-4736-b9c6-e07c190ffc21","Rich Note",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"),"");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("7d485255-a631-4736-b9c6-e07c190ffc21", "Requirements", ex);                           
                                }
                         }private void evalN17(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("e1a806ff-81fb-4f64-b62c-ce9aaaa30843","Get requirement diagrams",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", RequirementContainer.class);
                        parameters.setMetaclassValue("outputType", StaticDiagram.class);
                        parameters.setStringValue("inputStereotype", "None");
                        // Diagrams reached through Product that lack the requirement_diagram
                        // stereotype are not selected by this node.
                        parameters.setStringValue("relation", "Product");
                        parameters.setStringValue("outputStereotype", "requirement_diagram");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                // Each of the three children gets its own
                                                // CallerContext, though all three are built from the
                                                // same diagram, index and count.
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN19(currentCallerContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN20(currentCallerContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN21(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("e1a806ff-81fb-4f64-b62c-ce9aaaa30843", "Requirements", ex);                           
                                }
                         }private void evalN19(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("b623fca0-8085-4937-b2c9-99129198295f","Requirement diagram",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("caption", getI18nString("c0763e29-06bc-46b0-a372-9a225dac778a.caption"));
                        parameters.setBooleanValue("hasProduced", false);
                        parameters.setBooleanValue("isMapSpecified", false);
                        // The mapping is Jython source defining getMapping(self, elt, diagram).
                        // According to the script's own text it computes hyperlinks for elements
                        // shown in the diagram, and it returns elt unchanged, so each element maps
                        // to itself.
                        parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
                        // DOCUMENT is the resizing policy of both diagram nodes, this one and
                        // evalN38.
                        parameters.setStringValue("resizingPolicy", "DOCUMENT");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("b623fca0-8085-4937-b2c9-99129198295f", "Requirements", ex);                           
                                }
                         }private void evalN20(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("700052bd-6147-4403-90e3-4c4593ae70f2","Get Description Note",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", ModelElement.class);
                        parameters.setMetaclassValue("outputType", Note.class);
                        // The note name is matched as given here. Notes under any other name are
                        // not followed.
                        parameters.setStringValue("noteName", "description");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN22(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("700052bd-6147-4403-90e3-4c4593ae70f2", "Requirements", ex);                           
                                }
                         }private void evalN22(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("08da9426-dc2c-4743-8a6a-0bcbafc167c9","Diagram Note Description",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("0bcdcc76-4e4f-4729-81cb-e2b9b07d5302.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("08da9426-dc2c-4743-8a6a-0bcbafc167c9", "Requirements", ex);                           
                                }
                         }private void evalN21(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("c486f003-04ea-4bda-8641-6b7edf12f8d6","CR",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Normal");
                        parameters.setStringValue("text", getI18nString("e3006299-bb52-4b0f-939f-e62d751d687d.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("c486f003-04ea-4bda-8641-6b7edf12f8d6", "Requirements", ex);                           
                                }
                         }private void evalN13(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("d356c6e9-f385-44c0-93e5-d51a11c9941d","SectionRequirements",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("sectionStyle", "Titre n+1");
                        parameters.setStringValue("text", getI18nString("d356c6e9-f385-44c0-93e5-d51a11c9941d.text"));
                        parameters.setStringValue("missing_replacement", getI18nString("d356c6e9-f385-44c0-93e5-d51a11c9941d.missing_replacement"));
                        parameters.setBooleanValue("startOnNewPage", false);
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("numbering", true);
                        parameters.setStringValue("iconMode", "NOICON");
                        parameters.setStringValue("iconModule", "");
                        parameters.setBooleanValue("bookmark", true);
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN23(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("d356c6e9-f385-44c0-93e5-d51a11c9941d", "Requirements", ex);                           
                                }
                         }private void evalN23(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("5cc28cca-d3cd-4612-9961-2877958f4731","Foreach BusinessRule",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", RequirementContainer.class);
                        parameters.setMetaclassValue("outputType", Requirement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        // Only requirements reached through OwnedRequirement get a block here.
                        // Deeper levels come through the SubRequirement navigation of evalN25.
                        parameters.setStringValue("relation", "OwnedRequirement");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                // The block comes before the subs: each
                                                // requirement's own details are written before
                                                // anything nested under it.
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN24(currentCallerContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN25(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("5cc28cca-d3cd-4612-9961-2877958f4731", "Requirements", ex);                           
                                }
                         }private void evalN24(CallerContext parentContext) throws TemplateNodeException{
                                evalN26(parentContext);
                         }private void evalN25(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("ff5bdc2e-5a2e-4ddb-8b19-11aa8afa9611","Foreach Sub Requirement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Requirement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        // SubRequirement yields Requirement elements again, which is why evalN28
                        // can feed each result straight back into this method.
                        parameters.setStringValue("relation", "SubRequirement");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                // As in evalN23, the block comes before the
                                                // recursion, so a sub requirement's details precede
                                                // its own subs.
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN27(currentCallerContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN28(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("ff5bdc2e-5a2e-4ddb-8b19-11aa8afa9611", "Requirements", ex);                           
                                }
                         }private void evalN27(CallerContext parentContext) throws TemplateNodeException{
                                evalN26(parentContext);
                         }private void evalN28(CallerContext parentContext) throws TemplateNodeException{
                                evalN25(parentContext);
                         }private void evalN26(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        evalN29(parentContext);
                                        evalN30(parentContext);
                                        evalN31(parentContext);
                                        evalN32(parentContext);
                                        evalN33(parentContext);
                                        evalN34(parentContext);
                                        evalN35(parentContext);
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("9d98d058-f524-454f-a715-8b291da5aa63", "Requirements", ex);                           
                                }
                         }private void evalN29(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("c1a262e5-7669-4013-bc0f-64ece7a00193","NameOfRequirement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        // Soustitre maps to Sous-titre in OPENXML and to SousTitre in ODT, and
                        // keeps its name in HTML, PPT and ODP.
                        parameters.setStringValue("paragraphStyle", "Soustitre");
                        parameters.setStringValue("text", getI18nString("c1a262e5-7669-4013-bc0f-64ece7a00193.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        // The bookmark is what gives the reference from evalN10 a target. Every
                        // other paragraph node here sets this flag to false.
                        parameters.setBooleanValue("bookmark", true);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("c1a262e5-7669-4013-bc0f-64ece7a00193", "Requirements", ex);                           
                                }
                         }private void evalN30(CallerContext parentContext) throws TemplateNodeException{
                                evalN36(parentContext);
                         }private void evalN31(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("ef947b0a-6f71-4825-b156-5bf9421d98e1","DefinitionOfRequirement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        // ODT maps this style to ParagrapheDeListe; the other formats keep the
                        // name unchanged.
                        parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
                        parameters.setStringValue("text", getI18nString("ef947b0a-6f71-4825-b156-5bf9421d98e1.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("ef947b0a-6f71-4825-b156-5bf9421d98e1", "Requirements", ex);                           
                                }
                         }private void evalN32(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("a7b0d599-6a3f-488b-b15f-581fbbd1e672","Description",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("noteTypeModule", "ModelerModule");
                        parameters.setStringValue("noteTypeName", "description");
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Normal");
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setStringValue("alineaMode", "WhenNamed");
                        parameters.setStringValue("alineaCharacterStyle", "lev");
                        parameters.setStringValue("alineParagraphStyle", "Normal");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("a7b0d599-6a3f-488b-b15f-581fbbd1e672", "Requirements", ex);                           
                                }
                         }private void evalN33(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("5ebd3a5d-ba80-4ece-b804-c7e55adc50b9","Get Requirement RichNote",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Element.class);
                        // Documents under the name other, which evalN16 follows for containers,
                        // are not picked up for requirements.
                        parameters.setStringValue("externDocName", "requirement");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN37(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("5ebd3a5d-ba80-4ece-b804-c7e55adc50b9", "Requirements", ex);                           
                                }
                         }private void evalN37(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("18a1f87f-81ea-4d54-b2ef-4a51ac290ba9","Note Riche",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"),"");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("18a1f87f-81ea-4d54-b2ef-4a51ac290ba9", "Requirements", ex);                           
                                }
                         }private void evalN34(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("671c7561-f39a-49e3-96a8-99b50b4550dc","Get requirement diagrams",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", StaticDiagram.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "Product");
                        parameters.setStringValue("outputStereotype", "requirement_diagram");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN38(currentCallerContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN39(currentCallerContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN40(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("671c7561-f39a-49e3-96a8-99b50b4550dc", "Requirements", ex);                           
                                }
                         }private void evalN38(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("55ac1de1-433e-4041-a3a9-6e8bb1091f5f","Requirement diagram",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("caption", getI18nString("55ac1de1-433e-4041-a3a9-6e8bb1091f5f.caption"));
                        parameters.setBooleanValue("hasProduced", false);
                        parameters.setBooleanValue("isMapSpecified", false);
                        // Identical Jython mapping to evalN19: getMapping returns the element it
                        // receives.
                        parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
                        parameters.setStringValue("resizingPolicy", "DOCUMENT");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("55ac1de1-433e-4041-a3a9-6e8bb1091f5f", "Requirements", ex);                           
                                }
                         }private void evalN39(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("98b5ad8a-9cb7-4a4c-91d9-832fc461e0a1","Get Description Note",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", ModelElement.class);
                        parameters.setMetaclassValue("outputType", Note.class);
                        parameters.setStringValue("noteName", "description");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN41(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("98b5ad8a-9cb7-4a4c-91d9-832fc461e0a1", "Requirements", ex);                           
                                }
                         }private void evalN41(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("b6d6e527-6f4b-4f41-baa2-404957a737d0","Diagram Note Description",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Policepardfaut");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("b6d6e527-6f4b-4f41-baa2-404957a737d0.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("b6d6e527-6f4b-4f41-baa2-404957a737d0", "Requirements", ex);                           
                                }
                         }private void evalN40(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("b3579c6f-9ed6-4a34-9b66-65374782a5b3","CR",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Normal");
                        parameters.setStringValue("text", getI18nString("b3579c6f-9ed6-4a34-9b66-65374782a5b3.text"));
                        parameters.setBooleanValue("ignore_missing", false);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("b3579c6f-9ed6-4a34-9b66-65374782a5b3", "Requirements", ex);                           
                                }
                         }private void evalN35(CallerContext parentContext) throws TemplateNodeException{
                                evalN42(parentContext);
                         }private void evalN42(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        evalN43(parentContext);
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("cef5fa16-a77f-4c73-ab10-f3ba0f2d10fb", "Requirements", ex);                           
                                }
                         }private void evalN43(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("9cfbaad4-a8d9-43b3-b5c3-5f0f812154f5","Analyst Property Table",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("caption", getI18nString("9cfbaad4-a8d9-43b3-b5c3-5f0f812154f5.caption"));
                        parameters.setStringValue("headerAlignment", "CENTER");
                        parameters.setStringValue("tableAlignment", "LEFT");
                        // TrameclaireAccent1 is registered as a TABLE style in getStyleMap.
                        // OPENXML maps it to Trameclaire-Accent1, and the other formats keep the
                        // name.
                        parameters.setStringValue("tableStyle", "TrameclaireAccent1");
                        // CURRENT is the only content setting this class uses for the table.
                        parameters.setStringValue("content", "CURRENT");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("9cfbaad4-a8d9-43b3-b5c3-5f0f812154f5", "Requirements", ex);                           
                                }
                         }private void evalN36(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        evalN44(parentContext);
                                        evalN45(parentContext);
                                        evalN46(parentContext);
                                        evalN47(parentContext);
                                        evalN48(parentContext);
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("916ce837-290b-43f5-9459-ed113f5068c7", "Requirements", ex);                           
                                }
                         }private void evalN44(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("150b3371-bb97-4b1e-9840-978bb8bcec23","part of",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("150b3371-bb97-4b1e-9840-978bb8bcec23.text"));
                        // All five relation paragraphs set this flag to true, whereas the name and
                        // definition paragraphs set it to false.
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN49(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("150b3371-bb97-4b1e-9840-978bb8bcec23", "Requirements", ex);                           
                                }
                         }private void evalN49(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("84660b69-bdae-4ef0-8226-8eae334574aa","DependsOnDependency - part",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Dependency.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "DependsOnDependency");
                        // The stereotype is the only setting that tells this navigation apart from
                        // evalN53 (derive) and evalN65 (refine).
                        parameters.setStringValue("outputStereotype", "part");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN50(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("84660b69-bdae-4ef0-8226-8eae334574aa", "Requirements", ex);                           
                                }
                         }private void evalN50(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("94e3d55a-b723-4246-b838-1327551a9543","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("text", getI18nString("94e3d55a-b723-4246-b838-1327551a9543.text"));
                        parameters.setStringValue("startSeparator", getI18nString("94e3d55a-b723-4246-b838-1327551a9543.startSeparator"));
                        parameters.setStringValue("endSeparator", getI18nString("94e3d55a-b723-4246-b838-1327551a9543.endSeparator"));
                        parameters.setStringValue("separator", getI18nString("94e3d55a-b723-4246-b838-1327551a9543.separator"));
                        // Emphaseple is the character style of all four comma list nodes; in ODT
                        // it maps to EmphasePale.
                        parameters.setStringValue("characterStyle", "Emphaseple");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN51(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("94e3d55a-b723-4246-b838-1327551a9543", "Requirements", ex);                           
                                }
                         }private void evalN51(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("eb36c781-f0a5-4f56-b2b8-eadf262640c5","DependsOn - ModelElement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Dependency.class);
                        parameters.setMetaclassValue("outputType", ModelElement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "DependsOn");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN52(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("eb36c781-f0a5-4f56-b2b8-eadf262640c5", "Requirements", ex);                           
                                }
                         }private void evalN52(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("4cc6174a-c811-4a31-b4e9-4988ca19b32c","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),"");
                        Parameters parameters = currentNode.getParameters();
                        // Accentuation maps to Emphasis in ODT and keeps its name in the other
                        // formats.
                        parameters.setStringValue("characterStyle", "Accentuation");
                        parameters.setStringValue("text", getI18nString("4cc6174a-c811-4a31-b4e9-4988ca19b32c.text"));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("4cc6174a-c811-4a31-b4e9-4988ca19b32c", "Requirements", ex);                           
                                }
                         }private void evalN45(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("bff40aa9-502a-4787-8e64-a02ad5eead49","derives from",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("bff40aa9-502a-4787-8e64-a02ad5eead49.text"));
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN53(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("bff40aa9-502a-4787-8e64-a02ad5eead49", "Requirements", ex);                           
                                }
                         }private void evalN53(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("7e672432-def3-4fa2-9314-dfa33985424c","DependsOnDependency - derive",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Dependency.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "DependsOnDependency");
                        parameters.setStringValue("outputStereotype", "derive");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN54(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("7e672432-def3-4fa2-9314-dfa33985424c", "Requirements", ex);                           
                                }
                         }private void evalN54(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("25e0b4c3-93ff-485b-904d-34328a606ef7","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("text", getI18nString("25e0b4c3-93ff-485b-904d-34328a606ef7.text"));
                        parameters.setStringValue("startSeparator", getI18nString("25e0b4c3-93ff-485b-904d-34328a606ef7.startSeparator"));
                        parameters.setStringValue("endSeparator", getI18nString("25e0b4c3-93ff-485b-904d-34328a606ef7.endSeparator"));
                        parameters.setStringValue("separator", getI18nString("25e0b4c3-93ff-485b-904d-34328a606ef7.separator"));
                        parameters.setStringValue("characterStyle", "Emphaseple");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN55(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("25e0b4c3-93ff-485b-904d-34328a606ef7", "Requirements", ex);                           
                                }
                         }private void evalN55(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("6113c6b1-cc42-4bf9-b876-70c35f67925c","DependsOn - ModelElement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Dependency.class);
                        parameters.setMetaclassValue("outputType", ModelElement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "DependsOn");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN56(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("6113c6b1-cc42-4bf9-b876-70c35f67925c", "Requirements", ex);                           
                                }
                         }private void evalN56(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("40b6057e-db01-4c05-bf33-09c8e5d231ee","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Accentuation");
                        parameters.setStringValue("text", getI18nString("40b6057e-db01-4c05-bf33-09c8e5d231ee.text"));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("40b6057e-db01-4c05-bf33-09c8e5d231ee", "Requirements", ex);                           
                                }
                         }private void evalN46(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("92e31644-f5e0-49c0-b454-8f5ef4d5a824","satisfied by",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("92e31644-f5e0-49c0-b454-8f5ef4d5a824.text"));
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN57(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("92e31644-f5e0-49c0-b454-8f5ef4d5a824", "Requirements", ex);                           
                                }
                         }private void evalN57(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("30db7fbd-bbdb-4aca-bce9-73d86bbf0c39","ImpactedDependency - satisfy",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Dependency.class);
                        parameters.setStringValue("inputStereotype", "None");
                        // ImpactedDependency pairs with Impacted in evalN59, just as
                        // DependsOnDependency pairs with DependsOn in the part, derive and refine
                        // chains.
                        parameters.setStringValue("relation", "ImpactedDependency");
                        parameters.setStringValue("outputStereotype", "satisfy");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN58(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("30db7fbd-bbdb-4aca-bce9-73d86bbf0c39", "Requirements", ex);                           
                                }
                         }private void evalN58(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("d6576d00-10c4-470f-9bc4-baf0f7039fd5","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("text", getI18nString("d6576d00-10c4-470f-9bc4-baf0f7039fd5.text"));
                        parameters.setStringValue("startSeparator", getI18nString("d6576d00-10c4-470f-9bc4-baf0f7039fd5.startSeparator"));
                        parameters.setStringValue("endSeparator", getI18nString("d6576d00-10c4-470f-9bc4-baf0f7039fd5.endSeparator"));
                        parameters.setStringValue("separator", getI18nString("d6576d00-10c4-470f-9bc4-baf0f7039fd5.separator"));
                        parameters.setStringValue("characterStyle", "Emphaseple");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN59(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("d6576d00-10c4-470f-9bc4-baf0f7039fd5", "Requirements", ex);                           
                                }
                         }private void evalN59(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("bd484b08-873b-467a-b87f-8cb8c67729d4","Impacted - ModelElement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Dependency.class);
                        parameters.setMetaclassValue("outputType", ModelElement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "Impacted");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN60(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("bd484b08-873b-467a-b87f-8cb8c67729d4", "Requirements", ex);                           
                                }
                         }private void evalN60(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("16a2e9ef-684d-4b52-be0a-478ec629a011","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Accentuation");
                        parameters.setStringValue("text", getI18nString("16a2e9ef-684d-4b52-be0a-478ec629a011.text"));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("16a2e9ef-684d-4b52-be0a-478ec629a011", "Requirements", ex);                           
                                }
                         }private void evalN47(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("00abe14f-0300-4c85-bbfd-f998b1d474aa","verified by",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("00abe14f-0300-4c85-bbfd-f998b1d474aa.text"));
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN61(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("00abe14f-0300-4c85-bbfd-f998b1d474aa", "Requirements", ex);                           
                                }
                         }private void evalN61(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("3620c89a-9258-4591-818b-54de9775b960","ImpactedDependency - verify",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Dependency.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "ImpactedDependency");
                        parameters.setStringValue("outputStereotype", "verify");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN62(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("3620c89a-9258-4591-818b-54de9775b960", "Requirements", ex);                           
                                }
                         }private void evalN62(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("1da53872-652f-4c31-800c-8a40f745a3dd","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("text", getI18nString("1da53872-652f-4c31-800c-8a40f745a3dd.text"));
                        parameters.setStringValue("startSeparator", getI18nString("1da53872-652f-4c31-800c-8a40f745a3dd.startSeparator"));
                        parameters.setStringValue("endSeparator", getI18nString("1da53872-652f-4c31-800c-8a40f745a3dd.endSeparator"));
                        parameters.setStringValue("separator", getI18nString("1da53872-652f-4c31-800c-8a40f745a3dd.separator"));
                        parameters.setStringValue("characterStyle", "Emphaseple");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN63(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("1da53872-652f-4c31-800c-8a40f745a3dd", "Requirements", ex);                           
                                }
                         }private void evalN63(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("bc80cfed-ea43-4069-b321-2ae4babbc10d","Impacted - ModelElement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Dependency.class);
                        parameters.setMetaclassValue("outputType", ModelElement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "Impacted");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN64(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("bc80cfed-ea43-4069-b321-2ae4babbc10d", "Requirements", ex);                           
                                }
                         }private void evalN64(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("e1e4763a-d895-4d09-a345-28600a28b68d","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Accentuation");
                        parameters.setStringValue("text", getI18nString("e1e4763a-d895-4d09-a345-28600a28b68d.text"));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("e1e4763a-d895-4d09-a345-28600a28b68d", "Requirements", ex);                           
                                }
                         }private void evalN48(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("52ead621-33a2-4bdc-a715-3a4ccf75f4d4","refines",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "None");
                        parameters.setStringValue("paragraphStyle", "Texte");
                        parameters.setStringValue("text", getI18nString("52ead621-33a2-4bdc-a715-3a4ccf75f4d4.text"));
                        parameters.setBooleanValue("ignore_missing", true);
                        parameters.setBooleanValue("bookmark", false);
                        parameters.setStringValue("missing_replacement", getI18nString(""));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN65(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("52ead621-33a2-4bdc-a715-3a4ccf75f4d4", "Requirements", ex);                           
                                }
                         }private void evalN65(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("9d4c743f-efd1-4038-b77c-0fe0b36b7ef8","DependsOnDependency - refine",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Requirement.class);
                        parameters.setMetaclassValue("outputType", Dependency.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "DependsOnDependency");
                        parameters.setStringValue("outputStereotype", "refine");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN66(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("9d4c743f-efd1-4038-b77c-0fe0b36b7ef8", "Requirements", ex);                           
                                }
                         }private void evalN66(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("e7e830f7-4751-4091-bdf6-6c3b57a3f1d5","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("text", getI18nString("e7e830f7-4751-4091-bdf6-6c3b57a3f1d5.text"));
                        parameters.setStringValue("startSeparator", getI18nString("e7e830f7-4751-4091-bdf6-6c3b57a3f1d5.startSeparator"));
                        parameters.setStringValue("endSeparator", getI18nString("e7e830f7-4751-4091-bdf6-6c3b57a3f1d5.endSeparator"));
                        parameters.setStringValue("separator", getI18nString("e7e830f7-4751-4091-bdf6-6c3b57a3f1d5.separator"));
                        parameters.setStringValue("characterStyle", "Emphaseple");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                                        evalN67(currentCallerContext);
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("e7e830f7-4751-4091-bdf6-6c3b57a3f1d5", "Requirements", ex);                           
                                }
                         }private void evalN67(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("8e96b9d8-ff7b-437a-8987-852b435fd5e9","DependsOn - ModelElement",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setBooleanValue("sort", false);
                        parameters.setBooleanValue("sequenceMode", true);
                        parameters.setMetaclassValue("inputType", Dependency.class);
                        parameters.setMetaclassValue("outputType", ModelElement.class);
                        parameters.setStringValue("inputStereotype", "None");
                        parameters.setStringValue("relation", "DependsOn");
                        parameters.setStringValue("outputStereotype", "None");
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        INavigationBehavior navigation = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                        List<? extends MObject> elts = navigation.navigate(genCtx, currentIterationContext);
                                        filterNoDoc(elts);
                                        for (int i = 0; i < elts.size(); i++) {
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, elts.get(i), i, elts.size());
                                                        evalN68(currentCallerContext);
                                        }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("8e96b9d8-ff7b-437a-8987-852b435fd5e9", "Requirements", ex);                           
                                }
                         }private void evalN68(CallerContext parentContext) throws TemplateNodeException{
                                 try {
                                        IterationContext currentIterationContext;
                                        CallerContext currentCallerContext;
                                        ITemplateNode currentNode = new TemplateNode("940e2509-8925-41b8-887e-3cd52a98a7ed","",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),"");
                        Parameters parameters = currentNode.getParameters();
                        parameters.setStringValue("characterStyle", "Accentuation");
                        parameters.setStringValue("text", getI18nString("940e2509-8925-41b8-887e-3cd52a98a7ed.text"));
                                        currentIterationContext = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, currentNode);
                                        IProductionBehavior production = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
                                                production.beginProduction(genCtx, currentIterationContext);
                                                currentCallerContext = new CallerContext(genCtx, currentIterationContext, currentIterationContext.getInput(), currentIterationContext.getIndex(), currentIterationContext.getMaxIndex());
                                            if(production.endProduction(genCtx, currentIterationContext)){
                                                genCtx.incrementProductionCount();
                                            }
                                }
                                catch (TemplateNodeException ex){
                                        throw ex;
                                }
                                catch (Exception ex){
                                        logger.error(ex);
                                        throw new TemplateNodeException("940e2509-8925-41b8-887e-3cd52a98a7ed", "Requirements", ex);                           
                                }
                         }
          /**
           * The same literal is passed as the template name to every TemplateNodeException built
           * in this class.
           */
          public String getTemplateName() {
                return "Requirements";
          }

          /**
           * A new array is built on each call. getStyleMap also has cases for PPT and ODP, which
           * this list does not include.
           */
          public DocumentFormat [] getCompatibleFormats() {
              return new DocumentFormat [] {
			DocumentFormat.ODT,
			DocumentFormat.HTML,
			DocumentFormat.OPENXML
              };
          }

          /**
           * Lines are joined with carriage returns only, and the last line has none after it.
           */
          public String getTemplateDescription() {
                String s ="";
                s += "Purpose: Requirement analysis.\r";
                s += "Applies to: Requirement containers, Analyst project\r";
                s += "When: At the beginning of a project.\r";
                s += "\r";
                s += "Documents requirements with their natures and properties.\r";
                s += "Don't forget to produce a document when packaging a requirement RAMC.\r";
                s += "Interesting combination with the \"Use Cases\" and \"Traceability Matrix\" templates.";
                return s;
          }

          /**
           * Builds a new StyleMap on each call, mapping each logical style name used by the nodes
           * to a name in the target format's own stylesheet. Every case registers the same 39
           * logical names with the same applicability, so the cases differ only in the names
           * passed to putMapping. A format with no case gets an empty map.
           */
          public StyleMap getStyleMap(DocumentFormat documentFormat) {
                StyleMapEntry entry;
                StyleMap result = new StyleMap(documentFormat);
                // Switches on the format's string form, so the case labels must match what
                // DocumentFormat.toString returns for ODT, HTML, OPENXML, PPT and ODP.
                switch (documentFormat.toString()) {
                	// OPENXML mostly keeps the logical names. The exceptions are the hyphenated
                	// table and subtitle names, such as Listeclaire-Accent1 and Sous-titre.
                	case "OPENXML":
				entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Textedebulles");
				result.register(entry);
				
				entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Policepardfaut");
				result.register(entry);
				
				entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Check");
				result.register(entry);
				
				entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section7");
				result.register(entry);
				
				entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section8");
				result.register(entry);
				
				entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section5");
				result.register(entry);
				
				entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section6");
				result.register(entry);
				
				entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(documentFormat, "Lgende");
				result.register(entry);
				
				entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section9");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre7");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre6");
				result.register(entry);
				
				entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Emphaseple");
				result.register(entry);
				
				entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Grilledutableau");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre9");
				result.register(entry);
				
				entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(documentFormat, "IMAGE");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre8");
				result.register(entry);
				
				entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Number");
				result.register(entry);
				
				entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section3");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre3");
				result.register(entry);
				
				entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section4");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre2");
				result.register(entry);
				
				// The logical and target names differ here: ListeclaireAccent1 becomes
				// Listeclaire-Accent1 in OPENXML. Tramemoyenne1Accent1 and TrameclaireAccent1
				// below follow the same pattern.
				entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Listeclaire-Accent1");
				result.register(entry);
				
				entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section1");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre5");
				result.register(entry);
				
				entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section2");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre4");
				result.register(entry);
				
				entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "lev");
				result.register(entry);
				
				entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Tramemoyenne1-Accent1");
				result.register(entry);
				
				entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Bullet");
				result.register(entry);
				
				// Paragraph style of the requirement names written by evalN29. OPENXML calls it
				// Sous-titre, while HTML keeps Soustitre and ODT uses SousTitre.
				entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Sous-titre");
				result.register(entry);
				
				entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TableauNormal");
				result.register(entry);
				
				entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Paragraphedeliste");
				result.register(entry);
				
				entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre1");
				result.register(entry);
				
				entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Normal");
				result.register(entry);
				
				entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Accentuation");
				result.register(entry);
				
				entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Sansinterligne");
				result.register(entry);
				
				entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Texte");
				result.register(entry);
				
				// Table style of the property table built in evalN43.
				entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Trameclaire-Accent1");
				result.register(entry);
				
				// None is registered as a character style because several paragraph and note nodes
				// pass None as their characterStyle.
				entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "None");
				result.register(entry);
				
				break;
            	// HTML maps every logical name to itself, including the table and subtitle styles
            	// that OPENXML hyphenates.
            	case "HTML":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Textedebulles");
			result.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Policepardfaut");
			result.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Check");
			result.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section7");
			result.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section8");
			result.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section6");
			result.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(documentFormat, "Lgende");
			result.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section9");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre7");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre6");
			result.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Emphaseple");
			result.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Grilledutableau");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre9");
			result.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(documentFormat, "IMAGE");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre8");
			result.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Number");
			result.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section3");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre3");
			result.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section4");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre2");
			result.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "ListeclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section1");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section2");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre4");
			result.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "lev");
			result.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Bullet");
			result.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Soustitre");
			result.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TableauNormal");
			result.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Paragraphedeliste");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre1");
			result.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Normal");
			result.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Accentuation");
			result.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Sansinterligne");
			result.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Texte");
			result.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TrameclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "None");
			result.register(entry);
			
			break;
            	// ODT renames many entries: Titre1 to Titre9 become Heading_20_1 to Heading_20_9,
            	// lev becomes Strong_20_Emphasis, Accentuation becomes Emphasis, and both
            	// Policepardfaut and None become Standard.
            	case "ODT":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			// In ODT, Textedebulles is sent to Normal rather than keeping its own name.
			entry.putMapping(documentFormat, "Normal");
			result.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Standard");
			result.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Check");
			result.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section7");
			result.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section8");
			result.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section6");
			result.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(documentFormat, "Lgende");
			result.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section9");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_7");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_6");
			result.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			// Emphaseple, used by every comma list, becomes EmphasePale in ODT.
			entry.putMapping(documentFormat, "EmphasePale");
			result.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Grilledutableau");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_9");
			result.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(documentFormat, "IMAGE");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_8");
			result.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Number");
			result.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section3");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_3");
			result.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section4");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_2");
			result.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "ListeclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section1");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section2");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_4");
			result.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Strong_20_Emphasis");
			result.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Bullet");
			result.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			// ODT changes only the capitalisation of three paragraph styles: SousTitre here, then
			// ParagrapheDeListe and SansInterligne below.
			entry.putMapping(documentFormat, "SousTitre");
			result.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TableauNormal");
			result.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "ParagrapheDeListe");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Heading_20_1");
			result.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Normal");
			result.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Emphasis");
			result.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "SansInterligne");
			result.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Texte");
			result.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TrameclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Standard");
			result.register(entry);
			
			break;
            	// PPT and ODP map every name to itself, as HTML does. Neither format appears in
            	// getCompatibleFormats.
            	case "PPT":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Textedebulles");
			result.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Policepardfaut");
			result.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Check");
			result.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section7");
			result.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section8");
			result.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section6");
			result.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(documentFormat, "Lgende");
			result.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section9");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre7");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre6");
			result.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Emphaseple");
			result.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Grilledutableau");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre9");
			result.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(documentFormat, "IMAGE");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre8");
			result.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Number");
			result.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section3");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre3");
			result.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section4");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre2");
			result.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "ListeclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section1");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section2");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre4");
			result.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "lev");
			result.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Bullet");
			result.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Soustitre");
			result.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TableauNormal");
			result.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Paragraphedeliste");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre1");
			result.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Normal");
			result.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Accentuation");
			result.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Sansinterligne");
			result.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Texte");
			result.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TrameclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "None");
			result.register(entry);
			
			break;
            	// Same identity mapping as the PPT case.
            	case "ODP":
			entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Textedebulles");
			result.register(entry);
			
			entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Policepardfaut");
			result.register(entry);
			
			entry = new StyleMapEntry("Check", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Check");
			result.register(entry);
			
			entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section7");
			result.register(entry);
			
			entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section8");
			result.register(entry);
			
			entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section6");
			result.register(entry);
			
			entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			entry.putMapping(documentFormat, "Lgende");
			result.register(entry);
			
			entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section9");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre7");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre6");
			result.register(entry);
			
			entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Emphaseple");
			result.register(entry);
			
			entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Grilledutableau");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre9");
			result.register(entry);
			
			entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			entry.putMapping(documentFormat, "IMAGE");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre8");
			result.register(entry);
			
			entry = new StyleMapEntry("Number", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Number");
			result.register(entry);
			
			entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section3");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre3");
			result.register(entry);
			
			entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section4");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre2");
			result.register(entry);
			
			entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "ListeclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section1");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre5");
			result.register(entry);
			
			entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Section2");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre4");
			result.register(entry);
			
			entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "lev");
			result.register(entry);
			
			entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
			result.register(entry);
			
			entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
			entry.putMapping(documentFormat, "Bullet");
			result.register(entry);
			
			entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Soustitre");
			result.register(entry);
			
			entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TableauNormal");
			result.register(entry);
			
			entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Paragraphedeliste");
			result.register(entry);
			
			entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			entry.putMapping(documentFormat, "Titre1");
			result.register(entry);
			
			entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Normal");
			result.register(entry);
			
			entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "Accentuation");
			result.register(entry);
			
			entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Sansinterligne");
			result.register(entry);
			
			entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			entry.putMapping(documentFormat, "Texte");
			result.register(entry);
			
			entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			entry.putMapping(documentFormat, "TrameclaireAccent1");
			result.register(entry);
			
			entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
			entry.putMapping(documentFormat, "None");
			result.register(entry);
			
			break;
                }
                // Formats without a case fall through the switch and get the empty map created
                // above.
                return result;
          }

          /**
           * Returns the TemplateParameter registered under that exact name, or null when there is
           * no such key. Lookup is case-sensitive: "TOC Depth" is found, but "TOC depth" is not.
           */
          public TemplateParameter getParameter(String name) {
                return this.parameters.get(name);
          }

          /**
           * Copies the values into a new list in declaration order. Adding to or removing from the
           * returned list leaves the template's map unchanged, although the TemplateParameter
           * objects themselves are shared.
           */
          public List<TemplateParameter> getParameters() {
                return new ArrayList<>(this.parameters.values());
          }

          /**
           * The first entry, en, is also the locale of the fallback lookup in getI18nBundle, so
           * reordering this list changes which bundle that fallback loads.
           */
          public List<String> getSupportedLanguages() {
                return Arrays.asList(new String []{
				"en", "fr"
              });
          }

        /**
         * Evaluates the classpath macros in genCtx's Jython engine, so it needs genCtx to be set
         * first. Nothing is evaluated when loadMacros returns null because the resource is absent,
         * or when the file has no content.
         */
        private void initMacros() {
                try {
                        String macros = loadMacros();
                        // The check covers both results that carry no script text, the null for a
                        // missing resource and the empty string for an empty file.
                        if (macros!= null && !macros.isEmpty()){
                        genCtx.getJythonEngine().eval(macros);
                        }
                } catch (Exception ex) {
                }
        }

        /**
         * Reads the resource /macros.py; the leading slash makes the path absolute on the
         * classpath rather than relative to this class's package. Returns null when the resource
         * is absent, and otherwise the whole text decoded as UTF-8.
         */
        private String loadMacros() throws IOException {
            StringBuilder buf;
            // try-with-resources closes the stream even when reading fails. An IOException from
            // reading propagates to initMacros.
            try (InputStream is = this.getClass().getResourceAsStream("/macros.py")) {
                if (is == null)
                    return null;

                buf = new StringBuilder();
                // The reader is closed before the outer stream. Decoding as UTF-8 is fixed here
                // and does not depend on the platform default charset.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) { //$NON-NLS-1$
                    String line;
                    while ((line = br.readLine()) != null) {
                        // readLine strips \n, \r\n or \r, and a \n is appended after every line,
                        // so the text always uses \n and ends with one. Example: a file holding
                        // "a" and "b" separated by \r\n yields "a\nb\n".
                        buf.append(line).append("\n"); //$NON-NLS-1$
                    }
                }
            }
            // Reached only after the resource was found, so buf is always assigned here.
            return buf.toString();
        }

        private boolean checkJythonGuard(String jythonGuard, IterationContext ctx) {
                ScriptEngine ngn = genCtx.getJythonEngine();
                try {
                        ngn.put("genCtx", ctx.getActivationContext());
                        ngn.put("ctx", ctx);
                        ngn.put("result", null);
                        StringBuilder buf = new StringBuilder();
                        buf.append("def isActive(genCtx, ctx):\n");
                        buf.append(jythonGuard);
                        buf.append("\nresult = isActive(genCtx, ctx)");
                        ngn.eval(buf.toString());
                        return Boolean.TRUE.equals(ngn.get("result"));
                } catch (ScriptException ex) {
                        logger.error(ex);
                        return true;
                }
        }
        
        /**
         * Removes in place every ModelElement for which isTagged with ModelerModule,
         * Infrastructure.ModelElement and nodoc returns true; objects of other types stay in the
         * list. The list passed in must support remove, since the caller's own list is changed.
         */
        private void filterNoDoc(List<? extends MObject> elts) {
            // Iterates over an array snapshot, so removing from elts inside the loop cannot
            // disturb the iteration. If the same element occurs twice, the snapshot holds it twice
            // and each pass removes one occurrence, so both occurrences go.
            for (Object elt : elts.toArray()) {
                if (elt instanceof ModelElement && ((ModelElement) elt).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
                    // remove(Object) drops the first element equal to elt. The wildcard list type
                    // still permits this call because its argument is typed Object.
                    elts.remove(elt);
                }
            }
        }
                    /**
                     * Looks up a text in resourceBundle. A null or empty key returns "" without
                     * touching the bundle. A key absent from the bundle returns the key itself, so
                     * an untranslated text shows up as its key. Any other key requires
                     * resourceBundle to be set, which holds only inside activate.
                     */
                    private String getI18nString(String key) {
                                // This check is what lets the many getI18nString("") calls run
                                // without a bundle lookup.
                                if (key != null && !key.isEmpty()) {
                                        try {
                                                return resourceBundle.getString(key);
                                        } catch (MissingResourceException e) {
                                                // Example: if a bundle lacks
                                                // "9cfbaad4-a8d9-43b3-b5c3-5f0f812154f5.caption",
                                                // the table caption becomes that key string instead
                                                // of failing the run.
                                                return key;
                                        }
                                }
                                return "";
                    }

                    /**
                     * Loads the messages bundle of this package for genCtx's generation language;
                     * the standard ResourceBundle lookup already falls back through parent
                     * locales, the default locale and the base bundle. Only when that lookup
                     * throws MissingResourceException is a second lookup made with the first
                     * supported language. A failure of the second lookup propagates to activate.
                     */
                    private ResourceBundle getI18nBundle() {
                                try {
                                        return ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage());
                                } catch (MissingResourceException e) {
                                        // The locale is built from getSupportedLanguages().get(0),
                                        // which is "en" as the list is written.
                                        return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
                                }
                    }
}
