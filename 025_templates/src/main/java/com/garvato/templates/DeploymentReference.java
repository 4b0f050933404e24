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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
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
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Artifact;
import org.modelio.metamodel.uml.statik.Manifestation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * "DeploymentReference" java template class.
 */
public class DeploymentReference implements ITemplate {
    /**
     * Name returned by getTemplateName. The exception wrappers in the eval methods pass the same
     * text as a literal of their own rather than reading this constant.
     */
    private static final String TEMPLATE_NAME = "DeploymentReference";
    /**
     * User-facing template parameters, keyed by the same name each TemplateParameter carries. A
     * LinkedHashMap keeps the insertion order of initParameters, so getParameters lists Title
     * first and TOC Depth last.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    // I18n properties
    private ResourceBundle resourceBundle;

    // Document generation fields
    private IActivationContext genCtx;
    /** {@link ILogService} instance to log main tasks */
    private final ILogService logger;

    /**
     * Instantiates a new Deployment Reference.
     */
    public DeploymentReference() {
        // Prototypes are registered first, so every type that the eval methods later look up by
        // class name through getType is already in the node manager before activate can run on
        // this instance.
        initProtoypes();
        // The logger is assigned only after both init steps, so neither initProtoypes nor
        // initParameters may use it.
        initParameters();
        // Access loggers
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    /**
     * Initializes parameters.
     */
    private void initParameters() {
        // Each entry is built from a name, a description and a default value, and the map key
        // repeats the name so getParameter finds the entry by that exact text. Defaults are plain
        // strings even where the value is a number.
        parameters.put(
                "Title",
                new TemplateParameter("Title", "Document title", "Document")); 
        parameters.put(
                "Subject",
                new TemplateParameter("Subject", "Document subject", "Subject")); 
        parameters.put(
                "Category",
                new TemplateParameter("Category", "Document category", "Category")); 
        parameters.put(
                "Status",
                new TemplateParameter("Status", "Document status", "Draft")); 
        parameters.put(
                "Author",
                new TemplateParameter("Author", "Document author", "DocumentPublisher")); 
        parameters.put(
                "Version",
                new TemplateParameter("Version", "Document version", "1.0")); 
        parameters.put(
                "Company",
                new TemplateParameter("Company", "Document company", "Garvato")); 
        parameters.put(
                "Address",
                new TemplateParameter("Address", "Document address", "")); 
        parameters.put(
                "Copyright",
                new TemplateParameter("Copyright", "Document copyright", "")); 
        // TOC Depth is the only key containing a space, so callers of getParameter must pass it
        // exactly as written. Its default is the string "3", not an integer.
        parameters.put(
                "TOC Depth",
                new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3")); 
    }

    /**
     * Instantiates prototypes for this template.
     */
    private void initProtoypes() {
        // NodeManager is obtained through getInstance, so every new instance of this template
        // registers its prototypes into that same shared manager rather than into a registry of
        // its own.
        NodeManager nodeMgr = NodeManager.getInstance();
        // Collects one instance of each node kind registered by this template. Every getType call
        // in the eval methods names the class of one of these types, for example SectionType in
        // evalN1 and evalN12, or SmartFinderType in evalN3 and evalN4.
        List<INodeType> nodeTypes = new ArrayList<>();
        nodeTypes.add(new TableType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new ExternDocumentType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new DocumentType());
        nodeTypes.add(new CharacterType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new ExternDocumentNavigationType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new RootType());
        // Each type is wrapped in a fresh TemplateNode that serves as its prototype. Nothing in
        // this class depends on the order of the list.
        for (INodeType type : nodeTypes) {
            nodeMgr.registerPrototype(new TemplateNode(type));
        }

    }

    /**
     * Entry point of one generation run, given the elements to document and the heading level to
     * start from. It stores the context, loads macros, opens the message bundle, configures the
     * root node, and then evaluates the document subtree through evalN0. Failures other than
     * TemplateNodeException are logged and wrapped with the root node's identifier. In every case
     * the finally block drops the bundle, so getI18nString only works between the bundle load and
     * the end of this method.
     */
    @Override
    public boolean activate(IActivationContext genContext, List<ModelElement> input, int titleStyleLevel) throws TemplateNodeException,
            IDocumentFormatterFactory.FormatNotImplementedException {
        // The start and finish are both logged with the current time, so the gap between the two
        // messages gives the duration of one run.
        logger.info("DeploymentReference activated at " + Calendar.getInstance().getTime()); // $NON-NLS-1$
        // genCtx must be set before initMacros and getI18nBundle, because both read it. Every eval
        // method also uses this field as the shared activation context for production and
        // navigation.
        this.genCtx = genContext;
        // This call sits outside the try block. initMacros swallows its own exceptions, so a
        // missing or broken macros script never stops generation.
        initMacros();
        try {
    		// The bundle is loaded inside the try so that the finally block always clears it.
    		// Every getI18nString call made below depends on this field being non-null.
    		resourceBundle = getI18nBundle();
            // The root node is built here only to carry document metadata. It is not passed to
            // evalN0, whose Document node gets its own context built from genCtx.
            ITemplateNode n0 = new TemplateNode("89153c90-d7c4-49e6-96b9-7bd766b9a865", "DeploymentReference", NodeManager.getInstance()
                .getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
            Parameters n0_params = n0.getParameters();
            
            // Opaque encoded text stored under templateparameters. It is set as is and is not read
            // or parsed anywhere in this class.
            n0_params.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            n0_params.setStringValue("baseFile", "");
            // Creation and modification stamps are fixed literals, not values computed from the
            // clock like the log messages above.
            n0_params.setStringValue("creationDate", "Wed Aug 27 16:12:05 CEST 2008");
            // Description and release notes are looked up under keys made of the root node
            // identifier plus a suffix. If a key is absent from the bundle, getI18nString returns
            // the key text itself.
            n0_params.setStringValue("description", getI18nString("89153c90-d7c4-49e6-96b9-7bd766b9a865.description"));
            n0_params.setStringValue("modificationDate", "Thu Feb 01 16:45:07 CET 2018");
            n0_params.setStringValue("releaseNotes", getI18nString("89153c90-d7c4-49e6-96b9-7bd766b9a865.releaseNotes"));
            n0_params.setStringValue("version", "");
            // Input and output metaclass are both Element, and the target and base file names are
            // left empty.
            n0_params.setMetaclassValue("outputType", Element.class);
            n0_params.setStringValue("targetFile", "");
            n0_params.setMetaclassValue("inputType", Element.class);
            
            // Runs the whole document subtree. Any exception thrown inside it arrives at the catch
            // clauses below already converted to TemplateNodeException by the eval method where it
            // occurred.
            evalN0(input, titleStyleLevel);
        } catch (TemplateNodeException e) {
            // Node exceptions already carry the identifier of the node that failed, so they are
            // passed up unchanged instead of being rewrapped with the root identifier.
            throw e;
        } catch (Exception e) {
            // Only exceptions raised by this method's own steps reach this catch, because every
            // eval method wraps its own failures. An example is a MissingResourceException when
            // even the fallback bundle in getI18nBundle is absent.
            this.logger.error(e);
            throw new TemplateNodeException("89153c90-d7c4-49e6-96b9-7bd766b9a865", "DeploymentReference", e);
        } finally {
        	// Clear resources bundle cache
            ResourceBundle.clearCache();
            resourceBundle = null;
        }
        logger.info("DeploymentReference finished at " + Calendar.getInstance().getTime()); // $NON-NLS-1$
        // Reached only when no exception escapes. Failures are reported by throwing, never by
        // returning false.
        return true;
    }

    /**
     * Visit of 6e5fffc9-6868-4370-99ba-84d82ec429b1 node.
     * 
     * @param input the elements the document is generated for.
     * @param titleStyleLevel the title level to start from.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN0(List<ModelElement> input, int titleStyleLevel) throws TemplateNodeException  {
        // Builds the Document node that wraps the whole output and calls evalN1 once per input
        // element. The iteration context is anchored on input.get(0), so an empty input list fails
        // with IndexOutOfBoundsException; the generic catch logs that and wraps it with this
        // node's identifier.
        try {
            ITemplateNode n0 = new TemplateNode("6e5fffc9-6868-4370-99ba-84d82ec429b1", "Document definition", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
            Parameters n0_params = n0.getParameters();

            // The three compatibility flags correspond to the three formats listed by
            // getCompatibleFormats.
            n0_params.setBooleanValue("DocxCompatible", true);
            n0_params.setBooleanValue("OdtCompatible", true);
            n0_params.setBooleanValue("HtmlCompatible", true);
            
            // Unlike every deeper node, this context is created directly from genCtx rather than
            // as a sub-context, because no parent iteration context exists yet. For example, three
            // packages give a context on the first package with a maximum of 3.
            IterationContext ctx = new IterationContextImpl(genCtx, n0, input.get(0), 0, input.size());
            // The caller's starting heading level is stored under titleLevel on this top context,
            // from which every sub-context below descends.
            ctx.putIterationVariable("titleLevel", titleStyleLevel);
                    
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            try {
                // beginProduction runs before any child and endProduction after the last one, so
                // all output produced by the loop lies inside the document node.
                production.beginProduction(genCtx, ctx);
                for (int i = 0; i < input.size(); i++) {
                    // Each element gets its own CallerContext holding the element, its index and
                    // the list size. For packages A, B and C, evalN1 is called with (A,0,3),
                    // (B,1,3) and (C,2,3).
                    CallerContext callerCtx = new CallerContext(genCtx, ctx, input.get(i), i, input.size()); // $NON-NLS-1$
                    evalN1(callerCtx);
                }
                // endProduction reports whether the node produced anything, and only then is the
                // activation's production count raised. Every production method below ends with
                // the same check.
                if ( production.endProduction(genCtx, ctx) )  {
                    genCtx.incrementProductionCount();
                }   
            } catch (SkipNodeException e) {
                // Nothing to do
            }
        } catch (TemplateNodeException e) {
            // Node exceptions from deeper nodes pass through unchanged, keeping the identifier of
            // the innermost failing node. The same rethrow-or-wrap pair closes every eval method
            // in this class.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Any other exception is logged here once and wrapped with this node's identifier, so
            // callers above only ever see TemplateNodeException from this method.
            throw new TemplateNodeException("6e5fffc9-6868-4370-99ba-84d82ec429b1", "DeploymentReference", e);
        }
    }

    /**
     * Visit of d8e78fd2-30f4-4964-8a3e-71a5d0004686 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN1(CallerContext caller) throws TemplateNodeException  {
        // Produces the catalog section for one input element: a numbered heading on a new page,
        // then the artifact table from evalN2 and the detailed artifact sections from evalN3. Both
        // children run between this section's begin and end calls, so their output nests inside
        // it.
        try {
            ITemplateNode n0 = new TemplateNode("d8e78fd2-30f4-4964-8a3e-71a5d0004686", "Section Artifact Catalog", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters n0_params = n0.getParameters();

            // The section is given its style, its heading text and its missing-value replacement
            // text by name. The per-artifact sections in evalN12 use the same parameter set with
            // style Titre n+1 instead of Titre n.
            n0_params.setStringValue("sectionStyle", "Titre n");
            n0_params.setStringValue("text", getI18nString("d8e78fd2-30f4-4964-8a3e-71a5d0004686.text"));
            n0_params.setStringValue("missing_replacement", getI18nString("d8e78fd2-30f4-4964-8a3e-71a5d0004686.missing_replacement"));
            n0_params.setBooleanValue("startOnNewPage", true);
            n0_params.setBooleanValue("ignore_missing", true);
            n0_params.setBooleanValue("numbering", true);
            n0_params.setStringValue("iconMode", "NOICON");
            n0_params.setStringValue("iconModule", "");
            n0_params.setBooleanValue("bookmark", true);

            // The caller's parent context is the IterationContextImpl built by the calling method.
            // createSubContext ties a new context to this node and to the caller's current
            // element, and every nested eval method repeats this cast-and-derive step.
            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            // The behavior comes from the node's type. SectionType is used as a production node
            // here, so the behavior is cast to IProductionBehavior.
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            // Children receive a CallerContext over this section's own context that carries the
            // same element, index and maximum. As a result, both the catalog table and the
            // artifact sections navigate from the input element.
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // Order matters: the table from evalN2 comes before the per-artifact sections from
            // evalN3. The references written in the table therefore point forward into sections
            // that follow it.
            evalN2(callerCtx);
            evalN3(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d8e78fd2-30f4-4964-8a3e-71a5d0004686", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 13c08e27-b237-465a-9b40-d41dc8b8a0b4 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN2(CallerContext caller) throws TemplateNodeException  {
        try {
            // Builds the two-column catalog table. Its content comes from the evalN4 finder, which
            // fills column 0 through evalN5 and column 1 through evalN6 for each artifact.
            ITemplateNode n0 = new TemplateNode("13c08e27-b237-465a-9b40-d41dc8b8a0b4", "List of all Artifacts", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters n0_params = n0.getParameters();

            // nbLines 2 and horizontal true set the table's shape. Only headerTitle0 and
            // headerTitle1 get bundle texts, matching the two column indexes 0 and 1 that the
            // cells use.
            n0_params.setIntegerValue("nbLines", 2);
            n0_params.setBooleanValue("horizontal", true);
            n0_params.setStringValue("caption", getI18nString("13c08e27-b237-465a-9b40-d41dc8b8a0b4.caption"));
            // tableWithHeader is false for this catalog table, whereas the manifestation table in
            // evalN19 sets it to true.
            n0_params.setBooleanValue("tableWithHeader", false);
            n0_params.setStringValue("headerAlignment", "CENTER");
            n0_params.setStringValue("tableAlignment", "BOTH");
            // TableauNormal is a logical style name. getStyleMap maps it to the identical name in
            // each of its five format cases.
            n0_params.setStringValue("tableStyle", "TableauNormal");
            n0_params.setStringValue("headerTitle0", getI18nString("13c08e27-b237-465a-9b40-d41dc8b8a0b4.headerTitle0"));
            n0_params.setStringValue("headerTitle1", getI18nString("13c08e27-b237-465a-9b40-d41dc8b8a0b4.headerTitle1"));
            // Header slots 2 to 49 are all set to empty text, since no cell in this table uses a
            // column index above 1.
            n0_params.setStringValue("headerTitle2", "");
            n0_params.setStringValue("headerTitle3", "");
            n0_params.setStringValue("headerTitle4", "");
            n0_params.setStringValue("headerTitle5", "");
            n0_params.setStringValue("headerTitle6", "");
            n0_params.setStringValue("headerTitle7", "");
            n0_params.setStringValue("headerTitle8", "");
            n0_params.setStringValue("headerTitle9", "");
            n0_params.setStringValue("headerTitle10", "");
            n0_params.setStringValue("headerTitle11", "");
            n0_params.setStringValue("headerTitle12", "");
            n0_params.setStringValue("headerTitle13", "");
            n0_params.setStringValue("headerTitle14", "");
            n0_params.setStringValue("headerTitle15", "");
            n0_params.setStringValue("headerTitle16", "");
            n0_params.setStringValue("headerTitle17", "");
            n0_params.setStringValue("headerTitle18", "");
            n0_params.setStringValue("headerTitle19", "");
            n0_params.setStringValue("headerTitle20", "");
            n0_params.setStringValue("headerTitle21", "");
            n0_params.setStringValue("headerTitle22", "");
            n0_params.setStringValue("headerTitle23", "");
            n0_params.setStringValue("headerTitle24", "");
            n0_params.setStringValue("headerTitle25", "");
            n0_params.setStringValue("headerTitle26", "");
            n0_params.setStringValue("headerTitle27", "");
            n0_params.setStringValue("headerTitle28", "");
            n0_params.setStringValue("headerTitle29", "");
            n0_params.setStringValue("headerTitle30", "");
            n0_params.setStringValue("headerTitle31", "");
            n0_params.setStringValue("headerTitle32", "");
            n0_params.setStringValue("headerTitle33", "");
            n0_params.setStringValue("headerTitle34", "");
            n0_params.setStringValue("headerTitle35", "");
            n0_params.setStringValue("headerTitle36", "");
            n0_params.setStringValue("headerTitle37", "");
            n0_params.setStringValue("headerTitle38", "");
            n0_params.setStringValue("headerTitle39", "");
            n0_params.setStringValue("headerTitle40", "");
            n0_params.setStringValue("headerTitle41", "");
            n0_params.setStringValue("headerTitle42", "");
            n0_params.setStringValue("headerTitle43", "");
            n0_params.setStringValue("headerTitle44", "");
            n0_params.setStringValue("headerTitle45", "");
            n0_params.setStringValue("headerTitle46", "");
            n0_params.setStringValue("headerTitle47", "");
            n0_params.setStringValue("headerTitle48", "");
            n0_params.setStringValue("headerTitle49", "");

            // This sub-context is derived from the catalog section's context, so the table sits
            // inside that section.
            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // Content is produced only through the finder, which runs inside the table's begin and
            // end calls. Each artifact kept after nodoc filtering fills one pair of cells; for
            // example, three artifacts with one tagged nodoc fill two pairs.
            evalN4(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13c08e27-b237-465a-9b40-d41dc8b8a0b4", "DeploymentReference", e);
        }
    }

    /**
     * Visit of dfee945e-79aa-411e-93ce-a34b5018770b node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN4(CallerContext caller) throws TemplateNodeException  {
        try {
            // Finds the artifacts reachable from the current model tree element and calls the two
            // cell producers for each one. evalN3 configures an identical finder, so the table and
            // the detailed sections list the same artifacts in the same sorted order.
            ITemplateNode n0 = new TemplateNode("dfee945e-79aa-411e-93ce-a34b5018770b", "Find All Artifacts", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters n0_params = n0.getParameters();

            // sort true orders the results, and sequenceMode true is set on every navigation in
            // this template. inputType ModelTree and outputType Artifact select the artifacts
            // under the element, and every stereotype filter is None.
            n0_params.setBooleanValue("sort", true);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelTree.class);
            n0_params.setMetaclassValue("outputType", Artifact.class);
            n0_params.setStringValue("inputStereotype", "None");
            n0_params.setStringValue("outputStereotype", "None");
            n0_params.setStringValue("parentFilterStereotype", "None");
            n0_params.setMetaclassValue("parentFilterMetaclass", Element.class);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            // navigate returns the found elements, and filterNoDoc then removes the nodoc-tagged
            // ones in place. The loop bound and the index passed to the children therefore count
            // only the kept artifacts.
            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                // Both cells receive a fresh CallerContext with the same artifact and index, so
                // column 0 and column 1 of one artifact share the position i.
                evalN5(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
                evalN6(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("dfee945e-79aa-411e-93ce-a34b5018770b", "DeploymentReference", e);
        }
    }

    /**
     * Visit of b773d8cc-c385-493a-abbf-3ea60fc9f0bf node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN5(CallerContext caller) throws TemplateNodeException  {
        try {
            // Fills column 0 for one artifact: a left-aligned cell in Normal paragraph style whose
            // content is the reference produced by evalN7.
            ITemplateNode n0 = new TemplateNode("b773d8cc-c385-493a-abbf-3ea60fc9f0bf", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("alignment", "LEFT");
            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("text", getI18nString("b773d8cc-c385-493a-abbf-3ea60fc9f0bf.text"));
            n0_params.setBooleanValue("insertionEnabled", true);
            // columnIndex 0 places this cell in the first column. evalN6 uses 1, and the table in
            // evalN2 declares header texts for exactly these two indexes.
            n0_params.setIntegerValue("columnIndex", 0);
            n0_params.setBooleanValue("bookmark", false);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // The reference is produced between this cell's begin and end calls, which places it
            // inside the cell.
            evalN7(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b773d8cc-c385-493a-abbf-3ea60fc9f0bf", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 776f85e8-5a9e-4237-aba2-cf01c1c5af36 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN7(CallerContext caller) throws TemplateNodeException  {
        try {
            // Emits a reference whose target is the node identifier of the Section Artifact node
            // built in evalN12. Each catalog entry therefore points to the detailed section
            // generated later for the same artifact.
            ITemplateNode n0 = new TemplateNode("776f85e8-5a9e-4237-aba2-cf01c1c5af36", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("text", getI18nString("776f85e8-5a9e-4237-aba2-cf01c1c5af36.text"));
            // This literal must equal the identifier given to the TemplateNode in evalN12; the
            // link between the catalog and the sections rests on this text alone.
            n0_params.setStringValue("reference", "0da38ee7-6314-4b86-8b39-c0e7f2f52ec5");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("776f85e8-5a9e-4237-aba2-cf01c1c5af36", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 7141969d-06bf-4a1f-94fa-3ecc81d87588 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN6(CallerContext caller) throws TemplateNodeException  {
        try {
            // Fills column 1 for one artifact with its summary notes through evalN8. If the
            // artifact has no such note, the navigation loop does not run and nothing is written
            // inside the cell.
            ITemplateNode n0 = new TemplateNode("7141969d-06bf-4a1f-94fa-3ecc81d87588", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("alignment", "LEFT");
            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("text", getI18nString("7141969d-06bf-4a1f-94fa-3ecc81d87588.text"));
            n0_params.setBooleanValue("insertionEnabled", true);
            n0_params.setIntegerValue("columnIndex", 1);
            n0_params.setBooleanValue("bookmark", false);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // The note navigation runs inside the cell, so the note text lands in column 1.
            evalN8(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7141969d-06bf-4a1f-94fa-3ecc81d87588", "DeploymentReference", e);
        }
    }

    /**
     * Visit of db66a835-18e6-4442-995c-91e14fc9832e node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN8(CallerContext caller) throws TemplateNodeException  {
        try {
            // Follows notes named summary on the current element and calls evalN9 for each one.
            // sort false keeps the order that navigate returns, and an element with two summary
            // notes writes both texts into the same cell.
            ITemplateNode n0 = new TemplateNode("db66a835-18e6-4442-995c-91e14fc9832e", "Get summary note", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelElement.class);
            n0_params.setMetaclassValue("outputType", Note.class);
            // noteName selects which notes are followed. evalN14, evalN28 and evalN33 use the same
            // navigation with description instead.
            n0_params.setStringValue("noteName", "summary");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            // The element navigated from is the artifact carried by the cell's context, since the
            // sub-context was derived from the cell created in evalN6.
            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN9(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("db66a835-18e6-4442-995c-91e14fc9832e", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 15948753-3304-48bc-a1c5-4657be2fc944 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN9(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the text of one note, read from this node's bundle key, as a character run.
            ITemplateNode n0 = new TemplateNode("15948753-3304-48bc-a1c5-4657be2fc944", "Note content", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            // Character style None maps to None for OPENXML, HTML, PPT and ODP, and to Standard
            // for ODT in getStyleMap.
            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("text", getI18nString("15948753-3304-48bc-a1c5-4657be2fc944.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("15948753-3304-48bc-a1c5-4657be2fc944", "DeploymentReference", e);
        }
    }

    /**
     * Visit of fbbaec60-e939-42cf-a4a3-9e0fbce11df7 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN3(CallerContext caller) throws TemplateNodeException  {
        try {
            // Second pass over the same artifacts as evalN4, this time to generate one detailed
            // section per artifact. Each artifact found goes through evalN10 and evalN11 to
            // evalN12.
            ITemplateNode n0 = new TemplateNode("fbbaec60-e939-42cf-a4a3-9e0fbce11df7", "Find All Artifacts", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", true);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelTree.class);
            n0_params.setMetaclassValue("outputType", Artifact.class);
            n0_params.setStringValue("inputStereotype", "None");
            n0_params.setStringValue("outputStereotype", "None");
            n0_params.setStringValue("parentFilterStereotype", "None");
            n0_params.setMetaclassValue("parentFilterMetaclass", Element.class);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            // Filtering here must stay in step with evalN4. An artifact kept in one list but
            // removed from the other would leave a table reference without a matching section, or
            // a section without a table entry.
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN10(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("fbbaec60-e939-42cf-a4a3-9e0fbce11df7", "DeploymentReference", e);
        }
    }

    /**
     * Pass-through node forwarding to evalN11.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN10(CallerContext caller) throws TemplateNodeException  {
        // Skip this pass-through node     
        {
            // Forwards the same caller unchanged, so the artifact, index and maximum seen by
            // evalN11 are exactly those set by the loop in evalN3.
            evalN11(caller); 
        }
    }

    /**
     * Visit of dab23ec6-50d1-485a-87c1-08e8eb57c852 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN11(CallerContext caller) throws TemplateNodeException  {
        // Runs the section node with identifier 0da38ee7 as a direct method call, passing the
        // caller as is. Failures other than node exceptions are wrapped with this node's own
        // identifier.
        try {
            /* {@ExecuteNode => 0da38ee7-6314-4b86-8b39-c0e7f2f52ec5 } */
            evalN12(caller);
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("dab23ec6-50d1-485a-87c1-08e8eb57c852", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 0da38ee7-6314-4b86-8b39-c0e7f2f52ec5 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN12(CallerContext caller) throws TemplateNodeException  {
        try {
            // Produces the detailed section for one artifact, on a new page. Its seven children
            // run in a fixed order inside it: owner path, description note, rich description,
            // stereotypes, file name, diagrams, and finally the manifestation table.
            ITemplateNode n0 = new TemplateNode("0da38ee7-6314-4b86-8b39-c0e7f2f52ec5", "Section Artifact", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters n0_params = n0.getParameters();

            // Uses style Titre n+1 where the catalog section in evalN1 uses Titre n. All other
            // section parameters match that node.
            n0_params.setStringValue("sectionStyle", "Titre n+1");
            n0_params.setStringValue("text", getI18nString("0da38ee7-6314-4b86-8b39-c0e7f2f52ec5.text"));
            n0_params.setStringValue("missing_replacement", getI18nString("0da38ee7-6314-4b86-8b39-c0e7f2f52ec5.missing_replacement"));
            n0_params.setBooleanValue("startOnNewPage", true);
            n0_params.setBooleanValue("ignore_missing", true);
            n0_params.setBooleanValue("numbering", true);
            n0_params.setStringValue("iconMode", "NOICON");
            n0_params.setStringValue("iconModule", "");
            // bookmark is true for both section nodes and false for every paragraph and cell in
            // this template.
            n0_params.setBooleanValue("bookmark", true);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            // All seven children share this one CallerContext, so each starts from the artifact
            // itself rather than from wherever an earlier sibling navigated.
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            evalN13(callerCtx);
            evalN14(callerCtx);
            evalN15(callerCtx);
            evalN16(callerCtx);
            evalN17(callerCtx);
            evalN18(callerCtx);
            evalN19(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0da38ee7-6314-4b86-8b39-c0e7f2f52ec5", "DeploymentReference", e);
        }
    }

    /**
     * Pass-through node forwarding to evalN20.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN13(CallerContext caller) throws TemplateNodeException  {
        // Skip this pass-through node     
        {
            // Forwards to evalN20, which writes the chain of the artifact's owners ahead of its
            // other details.
            evalN20(caller); 
        }
    }

    /**
     * Visit of 594a1bef-5b43-467a-8a9d-19c66aef095d node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN14(CallerContext caller) throws TemplateNodeException  {
        try {
            // Follows notes named description on the artifact and writes each one through evalN21
            // as a paragraph. An artifact without such a note produces nothing here.
            ITemplateNode n0 = new TemplateNode("594a1bef-5b43-467a-8a9d-19c66aef095d", "Get Description Note", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelElement.class);
            n0_params.setMetaclassValue("outputType", Note.class);
            n0_params.setStringValue("noteName", "description");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN21(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("594a1bef-5b43-467a-8a9d-19c66aef095d", "DeploymentReference", e);
        }
    }

    /**
     * Visit of cc6fa73c-26db-4ef1-be85-490ae24aa0eb node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN21(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes one description note as a Texte paragraph with character style
            // Policepardfaut. ignore_missing is false here, unlike the Stereotypes paragraph in
            // evalN16.
            ITemplateNode n0 = new TemplateNode("cc6fa73c-26db-4ef1-be85-490ae24aa0eb", "Interface Description", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Policepardfaut");
            n0_params.setStringValue("paragraphStyle", "Texte");
            n0_params.setStringValue("text", getI18nString("cc6fa73c-26db-4ef1-be85-490ae24aa0eb.text"));
            n0_params.setBooleanValue("ignore_missing", false);
            n0_params.setBooleanValue("bookmark", false);
            // getI18nString returns at once for an empty key without reading the bundle. The same
            // empty-key call supplies missing_replacement in every paragraph node of this
            // template.
            n0_params.setStringValue("missing_replacement", getI18nString(""));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("cc6fa73c-26db-4ef1-be85-490ae24aa0eb", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 3992a62c-c0b5-4d79-b9fd-c643723538ca node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN15(CallerContext caller) throws TemplateNodeException  {
        try {
            // Follows the artifact's external documents named description and produces each one
            // through evalN22. The navigation takes an Artifact and yields elements typed only as
            // Element.
            ITemplateNode n0 = new TemplateNode("3992a62c-c0b5-4d79-b9fd-c643723538ca", "Get Description Rich Note", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", Artifact.class);
            n0_params.setMetaclassValue("outputType", Element.class);
            // externDocName plays the part for external documents that noteName plays for notes in
            // evalN14, and both select description.
            n0_params.setStringValue("externDocName", "description");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN22(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3992a62c-c0b5-4d79-b9fd-c643723538ca", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 799e5f18-382e-4bc2-a54e-bbffef05fb07 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN22(CallerContext caller) throws TemplateNodeException  {
        try {
            // Inserts one external document found by evalN15. No parameters are set on this node,
            // unlike every other production node in this class.
            ITemplateNode n0 = new TemplateNode("799e5f18-382e-4bc2-a54e-bbffef05fb07", "Note Riche", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), "");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("799e5f18-382e-4bc2-a54e-bbffef05fb07", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 90af2a6b-7ebc-4e01-971d-7528ab5649ef node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN18(CallerContext caller) throws TemplateNodeException  {
        try {
            // Follows the Product relation from the artifact to its diagrams. For each diagram it
            // generates the image through evalN27 and then the diagram's description notes through
            // evalN28, so each picture is directly followed by its text.
            ITemplateNode n0 = new TemplateNode("90af2a6b-7ebc-4e01-971d-7528ab5649ef", "Get Diagrams", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", Artifact.class);
            n0_params.setMetaclassValue("outputType", AbstractDiagram.class);
            n0_params.setStringValue("inputStereotype", "None");
            // The relation name is the only setting that distinguishes this smart navigation from
            // evalN23, evalN30 and the owner navigations, apart from the metaclasses.
            n0_params.setStringValue("relation", "Product");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                // Both calls use a fresh CallerContext with the same diagram and index, so the
                // image and its notes refer to the same position in the diagram list.
                evalN27(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
                evalN28(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("90af2a6b-7ebc-4e01-971d-7528ab5649ef", "DeploymentReference", e);
        }
    }

    /**
     * Visit of f9703314-397b-4fc7-92b3-0b20295e6135 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN16(CallerContext caller) throws TemplateNodeException  {
        try {
            // Produces the Stereotypes paragraph with character style lev. Its nested content
            // comes from evalN23, which lists the artifact's stereotypes inside this paragraph.
            ITemplateNode n0 = new TemplateNode("f9703314-397b-4fc7-92b3-0b20295e6135", "Stereotypes", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "lev");
            n0_params.setStringValue("paragraphStyle", "Texte");
            n0_params.setStringValue("text", getI18nString("f9703314-397b-4fc7-92b3-0b20295e6135.text"));
            // ignore_missing is true only for this paragraph; the other paragraphs in the section
            // set it to false.
            n0_params.setBooleanValue("ignore_missing", true);
            n0_params.setBooleanValue("bookmark", false);
            n0_params.setStringValue("missing_replacement", getI18nString(""));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            evalN23(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f9703314-397b-4fc7-92b3-0b20295e6135", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 2372cd1c-6d2d-414b-930a-8ea3ee02c549 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN23(CallerContext caller) throws TemplateNodeException  {
        try {
            // Follows the Extension relation from the artifact to its Stereotype elements and
            // calls evalN24 for each one. sort is false, so the order is the one navigate returns.
            ITemplateNode n0 = new TemplateNode("2372cd1c-6d2d-414b-930a-8ea3ee02c549", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", Artifact.class);
            n0_params.setMetaclassValue("outputType", Stereotype.class);
            n0_params.setStringValue("inputStereotype", "None");
            // Extension leads from the artifact to the stereotypes applied to it, as the
            // Stereotype output metaclass requires.
            n0_params.setStringValue("relation", "Extension");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN24(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2372cd1c-6d2d-414b-930a-8ea3ee02c549", "DeploymentReference", e);
        }
    }

    /**
     * Visit of fa825403-24a9-4ac1-9e9d-fbae5e18c65a node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN24(CallerContext caller) throws TemplateNodeException  {
        try {
            // Builds a comma-separated list node for each stereotype, with the start, end and item
            // separators all read from the bundle. The stereotype's text is written by evalN25
            // inside it. The index and count from evalN23's loop reach this node through its
            // caller context; the second of three stereotypes, for example, arrives with index 1
            // and maximum 3.
            ITemplateNode n0 = new TemplateNode("fa825403-24a9-4ac1-9e9d-fbae5e18c65a", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("text", getI18nString("fa825403-24a9-4ac1-9e9d-fbae5e18c65a.text"));
            // The three separator texts come from keys built from this node's identifier. A
            // missing key would make the key text itself appear as the separator.
            n0_params.setStringValue("startSeparator", getI18nString("fa825403-24a9-4ac1-9e9d-fbae5e18c65a.startSeparator"));
            n0_params.setStringValue("endSeparator", getI18nString("fa825403-24a9-4ac1-9e9d-fbae5e18c65a.endSeparator"));
            n0_params.setStringValue("separator", getI18nString("fa825403-24a9-4ac1-9e9d-fbae5e18c65a.separator"));
            n0_params.setStringValue("characterStyle", "lev");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            evalN25(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("fa825403-24a9-4ac1-9e9d-fbae5e18c65a", "DeploymentReference", e);
        }
    }

    /**
     * Visit of b772c598-f292-4592-b019-ac45f20cefe6 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN25(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the text of one stereotype as a character run styled Policepardfaut.
            // getStyleMap maps that style to Standard for ODT.
            ITemplateNode n0 = new TemplateNode("b772c598-f292-4592-b019-ac45f20cefe6", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Policepardfaut");
            n0_params.setStringValue("text", getI18nString("b772c598-f292-4592-b019-ac45f20cefe6.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b772c598-f292-4592-b019-ac45f20cefe6", "DeploymentReference", e);
        }
    }

    /**
     * Visit of f4f7c6d9-d230-4f15-8d3a-97440e002037 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN17(CallerContext caller) throws TemplateNodeException  {
        try {
            // Paragraph in style Texte with character style lev, whose own text comes from the
            // bundle and whose nested content is written by evalN26.
            ITemplateNode n0 = new TemplateNode("f4f7c6d9-d230-4f15-8d3a-97440e002037", "FileName:", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "lev");
            n0_params.setStringValue("paragraphStyle", "Texte");
            n0_params.setStringValue("text", getI18nString("f4f7c6d9-d230-4f15-8d3a-97440e002037.text"));
            n0_params.setBooleanValue("ignore_missing", false);
            n0_params.setBooleanValue("bookmark", false);
            n0_params.setStringValue("missing_replacement", getI18nString(""));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // The character run is produced between the paragraph's begin and end calls, so it
            // stays inside the same paragraph.
            evalN26(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f4f7c6d9-d230-4f15-8d3a-97440e002037", "DeploymentReference", e);
        }
    }

    /**
     * Visit of b4494d89-0881-444e-ba23-7ac203f1e914 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN26(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the text under this node's bundle key as a character run in the
            // Policepardfaut style, nested in the evalN17 paragraph.
            ITemplateNode n0 = new TemplateNode("b4494d89-0881-444e-ba23-7ac203f1e914", "FileName", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Policepardfaut");
            n0_params.setStringValue("text", getI18nString("b4494d89-0881-444e-ba23-7ac203f1e914.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b4494d89-0881-444e-ba23-7ac203f1e914", "DeploymentReference", e);
        }
    }

    /**
     * Visit of f995eb98-884a-4b13-acce-4553aea1c993 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN19(CallerContext caller) throws TemplateNodeException  {
        try {
            // Builds the two-column manifestation table with a header row. Its content comes from
            // evalN30 and evalN31, which fill column 0 through evalN32 and column 1 through
            // evalN34.
            ITemplateNode n0 = new TemplateNode("f995eb98-884a-4b13-acce-4553aea1c993", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setIntegerValue("nbLines", 2);
            n0_params.setBooleanValue("horizontal", true);
            n0_params.setStringValue("caption", getI18nString("f995eb98-884a-4b13-acce-4553aea1c993.caption"));
            // Unlike the catalog table, this table is built with a header; headerTitle0 and
            // headerTitle1 hold the bundle texts for the two columns.
            n0_params.setBooleanValue("tableWithHeader", true);
            n0_params.setStringValue("headerAlignment", "CENTER");
            n0_params.setStringValue("tableAlignment", "BOTH");
            // TrameclaireAccent1 maps to Trameclaire-Accent1 for OPENXML and keeps its name for
            // HTML, ODT, PPT and ODP in getStyleMap.
            n0_params.setStringValue("tableStyle", "TrameclaireAccent1");
            n0_params.setStringValue("headerTitle0", getI18nString("f995eb98-884a-4b13-acce-4553aea1c993.headerTitle0"));
            n0_params.setStringValue("headerTitle1", getI18nString("f995eb98-884a-4b13-acce-4553aea1c993.headerTitle1"));
            n0_params.setStringValue("headerTitle2", "");
            n0_params.setStringValue("headerTitle3", "");
            n0_params.setStringValue("headerTitle4", "");
            n0_params.setStringValue("headerTitle5", "");
            n0_params.setStringValue("headerTitle6", "");
            n0_params.setStringValue("headerTitle7", "");
            n0_params.setStringValue("headerTitle8", "");
            n0_params.setStringValue("headerTitle9", "");
            n0_params.setStringValue("headerTitle10", "");
            n0_params.setStringValue("headerTitle11", "");
            n0_params.setStringValue("headerTitle12", "");
            n0_params.setStringValue("headerTitle13", "");
            n0_params.setStringValue("headerTitle14", "");
            n0_params.setStringValue("headerTitle15", "");
            n0_params.setStringValue("headerTitle16", "");
            n0_params.setStringValue("headerTitle17", "");
            n0_params.setStringValue("headerTitle18", "");
            n0_params.setStringValue("headerTitle19", "");
            n0_params.setStringValue("headerTitle20", "");
            n0_params.setStringValue("headerTitle21", "");
            n0_params.setStringValue("headerTitle22", "");
            n0_params.setStringValue("headerTitle23", "");
            n0_params.setStringValue("headerTitle24", "");
            n0_params.setStringValue("headerTitle25", "");
            n0_params.setStringValue("headerTitle26", "");
            n0_params.setStringValue("headerTitle27", "");
            n0_params.setStringValue("headerTitle28", "");
            n0_params.setStringValue("headerTitle29", "");
            n0_params.setStringValue("headerTitle30", "");
            n0_params.setStringValue("headerTitle31", "");
            n0_params.setStringValue("headerTitle32", "");
            n0_params.setStringValue("headerTitle33", "");
            n0_params.setStringValue("headerTitle34", "");
            n0_params.setStringValue("headerTitle35", "");
            n0_params.setStringValue("headerTitle36", "");
            n0_params.setStringValue("headerTitle37", "");
            n0_params.setStringValue("headerTitle38", "");
            n0_params.setStringValue("headerTitle39", "");
            n0_params.setStringValue("headerTitle40", "");
            n0_params.setStringValue("headerTitle41", "");
            n0_params.setStringValue("headerTitle42", "");
            n0_params.setStringValue("headerTitle43", "");
            n0_params.setStringValue("headerTitle44", "");
            n0_params.setStringValue("headerTitle45", "");
            n0_params.setStringValue("headerTitle46", "");
            n0_params.setStringValue("headerTitle47", "");
            n0_params.setStringValue("headerTitle48", "");
            n0_params.setStringValue("headerTitle49", "");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // The whole two-step navigation runs inside the table, so every cell it produces
            // belongs to this table.
            evalN30(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f995eb98-884a-4b13-acce-4553aea1c993", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 8feff9de-d7d4-45d5-a34d-82def370d82c node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN30(CallerContext caller) throws TemplateNodeException  {
        try {
            // First step of a two-step navigation: the Utilized relation leads from the artifact
            // to its Manifestation links. Each link is handed to evalN31, which follows it on to
            // the manifested element.
            ITemplateNode n0 = new TemplateNode("8feff9de-d7d4-45d5-a34d-82def370d82c", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", Artifact.class);
            n0_params.setMetaclassValue("outputType", Manifestation.class);
            n0_params.setStringValue("inputStereotype", "None");
            // Utilized here and UtilizedElement in evalN31 must be traversed in this order, since
            // the second step takes Manifestation as its input type.
            n0_params.setStringValue("relation", "Utilized");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN31(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8feff9de-d7d4-45d5-a34d-82def370d82c", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 59fcf681-5044-4158-a942-5114df9a1e31 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN31(CallerContext caller) throws TemplateNodeException  {
        try {
            // Second step: UtilizedElement leads from each Manifestation to the ModelElement it
            // points at. Every element reached gets a name cell and a description cell; an
            // artifact with two manifestations of one element each fills two pairs.
            ITemplateNode n0 = new TemplateNode("59fcf681-5044-4158-a942-5114df9a1e31", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", Manifestation.class);
            n0_params.setMetaclassValue("outputType", ModelElement.class);
            n0_params.setStringValue("inputStereotype", "None");
            // outputType ModelElement matches the input type of the note navigation in evalN33,
            // which reads the description of the same element.
            n0_params.setStringValue("relation", "UtilizedElement");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                // Both cells receive a fresh CallerContext for the same element, so column 0 and
                // column 1 stay paired for each manifested element.
                evalN32(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
                evalN33(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("59fcf681-5044-4158-a942-5114df9a1e31", "DeploymentReference", e);
        }
    }

    /**
     * Visit of b69fb127-8e1c-49e5-9a8c-66dc355a0139 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN20(CallerContext caller) throws TemplateNodeException  {
        // Starts the owner path of an artifact by delegating to evalN35. It builds no node of its
        // own and only wraps failures with its identifier.
        try {
            evalN35(caller);
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b69fb127-8e1c-49e5-9a8c-66dc355a0139", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 2269ad9e-db37-40b2-952e-3f4c1e8a2da5 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN35(CallerContext caller) throws TemplateNodeException  {
        try {
            // Follows Owner from the artifact to its owner and writes the from paragraph through
            // evalN36, then the CR paragraph through evalN37, for each owner found.
            ITemplateNode n0 = new TemplateNode("2269ad9e-db37-40b2-952e-3f4c1e8a2da5", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelTree.class);
            n0_params.setMetaclassValue("outputType", ModelTree.class);
            n0_params.setStringValue("inputStereotype", "None");
            // Owner is the relation reused at every level of the path: evalN38, evalN39 and
            // evalN42 navigate it again from the element they are given.
            n0_params.setStringValue("relation", "Owner");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                // The path paragraph and the following CR paragraph share one CallerContext per
                // owner, so both refer to the same element.
                evalN36(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
                evalN37(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2269ad9e-db37-40b2-952e-3f4c1e8a2da5", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 5eccfe73-758d-4b3e-bb8b-8557f45ab516 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN36(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the owner path paragraph in style Soustitre with character style Emphaseple.
            // Inside it, evalN38 writes the owners above this element, evalN39 adds a separator
            // when this element has an owner, and evalN40 writes this element. For a chain in
            // which R owns G and G owns P, the content order is R, separator, G, separator, P.
            ITemplateNode n0 = new TemplateNode("5eccfe73-758d-4b3e-bb8b-8557f45ab516", "from", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Emphaseple");
            n0_params.setStringValue("paragraphStyle", "Soustitre");
            n0_params.setStringValue("text", getI18nString("5eccfe73-758d-4b3e-bb8b-8557f45ab516.text"));
            n0_params.setBooleanValue("ignore_missing", false);
            n0_params.setBooleanValue("bookmark", false);
            n0_params.setStringValue("missing_replacement", getI18nString(""));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            // The order of these three calls fixes the reading order: first the higher levels,
            // then the separator, then the current level.
            evalN38(callerCtx);
            evalN39(callerCtx);
            evalN40(callerCtx);
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5eccfe73-758d-4b3e-bb8b-8557f45ab516", "DeploymentReference", e);
        }
    }

    /**
     * Visit of c0f986d5-f13c-41c5-808c-a50a2f39a0da node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN37(CallerContext caller) throws TemplateNodeException  {
        try {
            // Produces a separate Normal paragraph after the owner path, once per owner found by
            // evalN35. Its text comes from this node's bundle key.
            ITemplateNode n0 = new TemplateNode("c0f986d5-f13c-41c5-808c-a50a2f39a0da", "CR", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("text", getI18nString("c0f986d5-f13c-41c5-808c-a50a2f39a0da.text"));
            n0_params.setBooleanValue("ignore_missing", false);
            n0_params.setBooleanValue("bookmark", false);
            n0_params.setStringValue("missing_replacement", getI18nString(""));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("c0f986d5-f13c-41c5-808c-a50a2f39a0da", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 8d5fe8eb-5da3-4c26-be36-dd6d48aef2dc node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN38(CallerContext caller) throws TemplateNodeException  {
        try {
            // Recursive step of the owner path. For each owner O of the current element, evalN41
            // first recurses into O's own owners, then evalN42 writes a separator if O has an
            // owner, and evalN43 writes O. When navigation finds no owner, the loop does not run
            // and the recursion stops.
            ITemplateNode n0 = new TemplateNode("8d5fe8eb-5da3-4c26-be36-dd6d48aef2dc", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelTree.class);
            n0_params.setMetaclassValue("outputType", ModelTree.class);
            n0_params.setStringValue("inputStereotype", "None");
            n0_params.setStringValue("relation", "Owner");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            // An owner tagged nodoc is removed here, and because the recursion only continues from
            // kept owners, everything above that owner is left out of the path too.
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN41(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
                evalN42(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
                evalN43(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8d5fe8eb-5da3-4c26-be36-dd6d48aef2dc", "DeploymentReference", e);
        }
    }

    /**
     * Pass-through node recursing into evalN38 to walk up the owners.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN41(CallerContext caller) throws TemplateNodeException  {
        // Skip this pass-through node     
        {
            // Calls evalN38 with the caller unchanged, so the next level navigates from the owner
            // this caller carries. The depth of the recursion equals the number of ownership
            // levels above the path's starting element.
            evalN38(caller); 
        }
    }

    /**
     * Visit of d91130a3-4da5-417b-a7df-a398a1e09863 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN39(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the separator before the current element only if that element has an owner.
            // Since the loop runs once per owner found, the topmost element in the chain gets no
            // leading separator.
            ITemplateNode n0 = new TemplateNode("d91130a3-4da5-417b-a7df-a398a1e09863", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelTree.class);
            n0_params.setMetaclassValue("outputType", ModelTree.class);
            n0_params.setStringValue("inputStereotype", "None");
            n0_params.setStringValue("relation", "Owner");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            // Each owner found triggers one separator through evalN45. The separator's text is its
            // own bundle entry, independent of the owner's name.
            for (int i = 0; i < input.size(); i++) {
                evalN45(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d91130a3-4da5-417b-a7df-a398a1e09863", "DeploymentReference", e);
        }
    }

    /**
     * Visit of a836fc95-a4f3-4f08-932d-0a06f9760a4e node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN45(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the separator text under this node's key in Emphaseple style; evalN44 writes
            // the equivalent separator inside the recursion.
            ITemplateNode n0 = new TemplateNode("a836fc95-a4f3-4f08-932d-0a06f9760a4e", ".", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Emphaseple");
            n0_params.setStringValue("text", getI18nString("a836fc95-a4f3-4f08-932d-0a06f9760a4e.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("a836fc95-a4f3-4f08-932d-0a06f9760a4e", "DeploymentReference", e);
        }
    }

    /**
     * Visit of eded5c89-093e-404f-9b28-c29570aa86ef node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN42(CallerContext caller) throws TemplateNodeException  {
        try {
            // Inside the recursion, emits the separator before owner O only when O has an owner of
            // its own, by navigating Owner again from O and calling evalN44 for each result.
            ITemplateNode n0 = new TemplateNode("eded5c89-093e-404f-9b28-c29570aa86ef", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelTree.class);
            n0_params.setMetaclassValue("outputType", ModelTree.class);
            n0_params.setStringValue("inputStereotype", "None");
            n0_params.setStringValue("relation", "Owner");
            n0_params.setStringValue("outputStereotype", "None");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN44(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("eded5c89-093e-404f-9b28-c29570aa86ef", "DeploymentReference", e);
        }
    }

    /**
     * Visit of c525fcae-e80b-438a-9621-24355dd5a982 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN44(CallerContext caller) throws TemplateNodeException  {
        try {
            // Separator character run for the levels reached through evalN42. Emphaseple maps to
            // EmphasePale for ODT.
            ITemplateNode n0 = new TemplateNode("c525fcae-e80b-438a-9621-24355dd5a982", ".", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Emphaseple");
            n0_params.setStringValue("text", getI18nString("c525fcae-e80b-438a-9621-24355dd5a982.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("c525fcae-e80b-438a-9621-24355dd5a982", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 07b07ae1-3632-4fed-ae0a-e98858ac6f90 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN43(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the text of the current owner, read from this node's bundle key, after any
            // separator from evalN42. This completes one level of the path.
            ITemplateNode n0 = new TemplateNode("07b07ae1-3632-4fed-ae0a-e98858ac6f90", "Name", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Emphaseple");
            n0_params.setStringValue("text", getI18nString("07b07ae1-3632-4fed-ae0a-e98858ac6f90.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("07b07ae1-3632-4fed-ae0a-e98858ac6f90", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 0b20ab7a-a715-4e75-9965-de0ab399140c node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN40(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes the text for the element evalN36 was called for, closing the path after the
            // separator from evalN39.
            ITemplateNode n0 = new TemplateNode("0b20ab7a-a715-4e75-9965-de0ab399140c", "Name", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "Emphaseple");
            n0_params.setStringValue("text", getI18nString("0b20ab7a-a715-4e75-9965-de0ab399140c.text"));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0b20ab7a-a715-4e75-9965-de0ab399140c", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 1d626af6-1219-40ee-a02c-29281d9675b9 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN27(CallerContext caller) throws TemplateNodeException  {
        try {
            // Inserts the image of one diagram in a Normal paragraph with a caption from the
            // bundle. resizingPolicy is DOCUMENT, and the hyperlink mapping is supplied as script
            // text.
            ITemplateNode n0 = new TemplateNode("1d626af6-1219-40ee-a02c-29281d9675b9", "Diagram generation", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("caption", getI18nString("1d626af6-1219-40ee-a02c-29281d9675b9.caption"));
            // hasProduced and isMapSpecified are both set to false, while the mapping script is
            // still provided below.
            n0_params.setBooleanValue("hasProduced", false);
            n0_params.setBooleanValue("isMapSpecified", false);
            // The script defines getMapping(self, elt, diagram) returning elt, so each element
            // shown in the diagram maps to itself. Its lines end with CR LF and the function body
            // is indented with a tab.
            n0_params.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            n0_params.setStringValue("resizingPolicy", "DOCUMENT");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1d626af6-1219-40ee-a02c-29281d9675b9", "DeploymentReference", e);
        }
    }

    /**
     * Visit of bdb60bb4-c0f1-4bea-b264-945f4fe89919 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN28(CallerContext caller) throws TemplateNodeException  {
        try {
            // Reads the description notes of each diagram and writes them through evalN29,
            // directly after that diagram's image.
            ITemplateNode n0 = new TemplateNode("bdb60bb4-c0f1-4bea-b264-945f4fe89919", "\"description\" note", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelElement.class);
            n0_params.setMetaclassValue("outputType", Note.class);
            n0_params.setStringValue("noteName", "description");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                evalN29(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("bdb60bb4-c0f1-4bea-b264-945f4fe89919", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 311ae709-6824-4434-b5d6-776f17affccd node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN29(CallerContext caller) throws TemplateNodeException  {
        try {
            // Paragraph in style Normal, with character style None, holding the text of one
            // diagram description note.
            ITemplateNode n0 = new TemplateNode("311ae709-6824-4434-b5d6-776f17affccd", "\"description\" note content", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("text", getI18nString("311ae709-6824-4434-b5d6-776f17affccd.text"));
            n0_params.setBooleanValue("ignore_missing", false);
            n0_params.setBooleanValue("bookmark", false);
            n0_params.setStringValue("missing_replacement", getI18nString(""));

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("311ae709-6824-4434-b5d6-776f17affccd", "DeploymentReference", e);
        }
    }

    /**
     * Visit of 21be1b84-29cd-43b3-9e2a-cecc67886eb5 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN32(CallerContext caller) throws TemplateNodeException  {
        try {
            // Column 0 of the manifestation table for one manifested element: a left-aligned cell
            // whose text comes from this node's bundle key.
            ITemplateNode n0 = new TemplateNode("21be1b84-29cd-43b3-9e2a-cecc67886eb5", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("alignment", "LEFT");
            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("text", getI18nString("21be1b84-29cd-43b3-9e2a-cecc67886eb5.text"));
            n0_params.setBooleanValue("insertionEnabled", true);
            n0_params.setIntegerValue("columnIndex", 0);
            n0_params.setBooleanValue("bookmark", false);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("21be1b84-29cd-43b3-9e2a-cecc67886eb5", "DeploymentReference", e);
        }
    }

    /**
     * Visit of d9658db6-a262-4f66-a34c-e864f61516e7 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN33(CallerContext caller) throws TemplateNodeException  {
        try {
            // Column 1 for the same element: its description notes, each written into a cell by
            // evalN34. An element with no description note never reaches evalN34, so no cell is
            // added at column 1.
            ITemplateNode n0 = new TemplateNode("d9658db6-a262-4f66-a34c-e864f61516e7", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setBooleanValue("sort", false);
            n0_params.setBooleanValue("sequenceMode", true);
            n0_params.setMetaclassValue("inputType", ModelElement.class);
            n0_params.setMetaclassValue("outputType", Note.class);
            n0_params.setStringValue("noteName", "description");

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            INavigationBehavior navigation = (INavigationBehavior) n0.getType().getNodeBehavior(n0);

            List<? extends MObject> input = navigation.navigate(genCtx, ctx);
            filterNoDoc(input);
            // Each note gets a fresh CallerContext, so a second description note on one element
            // produces a second call to evalN34.
            for (int i = 0; i < input.size(); i++) {
                evalN34(new CallerContext(genCtx, ctx, input.get(i), i, input.size()));
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d9658db6-a262-4f66-a34c-e864f61516e7", "DeploymentReference", e);
        }
    }

    /**
     * Visit of d33f3c51-3656-4c1b-b338-1248029fdaa1 node.
     * 
     * @param caller The caller context of this node.
     * @throws TemplateNodeException the template node exception
     */ 
    private void evalN34(CallerContext caller) throws TemplateNodeException  {
        try {
            // Writes one description note into column 1. Several description notes on one element
            // each call this method with the same columnIndex of 1.
            ITemplateNode n0 = new TemplateNode("d33f3c51-3656-4c1b-b338-1248029fdaa1", "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters n0_params = n0.getParameters();

            n0_params.setStringValue("alignment", "LEFT");
            n0_params.setStringValue("characterStyle", "None");
            n0_params.setStringValue("paragraphStyle", "Normal");
            n0_params.setStringValue("text", getI18nString("d33f3c51-3656-4c1b-b338-1248029fdaa1.text"));
            n0_params.setBooleanValue("insertionEnabled", true);
            n0_params.setIntegerValue("columnIndex", 1);
            n0_params.setBooleanValue("bookmark", false);

            IterationContextImpl ctx = (IterationContextImpl) caller.getParentCtx();
            ctx = ctx.createSubContext(caller, n0);
            
            IProductionBehavior production = (IProductionBehavior) n0.getType().getNodeBehavior(n0);
            production.beginProduction(genCtx, ctx);
            CallerContext callerCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
            if ( production.endProduction(genCtx, ctx) )  {
                genCtx.incrementProductionCount();
            }   
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d33f3c51-3656-4c1b-b338-1248029fdaa1", "DeploymentReference", e);
        }
    }

	@Override
    public String getTemplateName() {
    	return TEMPLATE_NAME;
    }

    /**
     * Declares three formats, matching the three compatibility flags set on the Document node in
     * evalN0. getStyleMap also holds cases for PPT and ODP.
     */
    @Override
	public DocumentFormat[] getCompatibleFormats() {
		return new DocumentFormat[]{DocumentFormat.ODT, DocumentFormat.HTML, DocumentFormat.OPENXML};
	}
	
	/**
	 * Builds the description with a CR character ending each line. The lone CR appended in the
	 * middle produces an empty line between the header lines and the catalog sentence.
	 */
	@Override
	public String getTemplateDescription() {
        String desc = ""; 
        desc = desc + "Purpose: Reference list of all productions and external elements.\r";
        desc = desc + "Applies to: Packages\r";
        desc = desc + "When: Project management, integration and deployment.\r";
        desc = desc + "\r";
        desc = desc + "A catalog of all Artifacts. Detailed description of each Artifact, including its kind (i.e. stereotypes) and manifested elements.";
        return desc;
	}

	/**
	 * Maps each logical style name used by the nodes to a style name of the target format. The
	 * switch compares the format's toString text against OPENXML, HTML, ODT, PPT and ODP.
	 */
	@Override
	public StyleMap getStyleMap(DocumentFormat targetFormat) {
		final StyleMap styleMap = new StyleMap(targetFormat);

		switch(targetFormat.toString())	{
		case "OPENXML": {
			// OPENXML keeps the logical names except for four whose target names contain a hyphen.
			// For example, ListeclaireAccent1 becomes Listeclaire-Accent1, and Soustitre becomes
			// Sous-titre.
			StyleMapEntry mapping = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Textedebulles");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Policepardfaut");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Check", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Check");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			mapping.putMapping(targetFormat, "Lgende");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Emphaseple");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Grilledutableau");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			mapping.putMapping(targetFormat, "IMAGE");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Number", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Number");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Listeclaire-Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "lev");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Tramemoyenne1-Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Bullet", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Bullet");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Sous-titre");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TableauNormal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Paragraphedeliste");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Normal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Accentuation");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Sansinterligne");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Texte");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Trameclaire-Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("None", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "None");
			styleMap.register(mapping);
			break; }
		case "HTML": {
			// HTML maps every logical name to the identical name.
			StyleMapEntry mapping = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Textedebulles");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Policepardfaut");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Check", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Check");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			mapping.putMapping(targetFormat, "Lgende");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Emphaseple");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Grilledutableau");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			mapping.putMapping(targetFormat, "IMAGE");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Number", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Number");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "ListeclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "lev");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Tramemoyenne1Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Bullet", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Bullet");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Soustitre");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TableauNormal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Paragraphedeliste");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Normal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Accentuation");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Sansinterligne");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Texte");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TrameclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("None", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "None");
			styleMap.register(mapping);
			break; }
		case "ODT": {
			// ODT renames most entries: Titre1 to Titre9 become Heading_20_1 to Heading_20_9, lev
			// becomes Strong_20_Emphasis, and Accentuation becomes Emphasis. Both Policepardfaut
			// and None become Standard, and Textedebulles becomes Normal.
			StyleMapEntry mapping = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Normal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Standard");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Check", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Check");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			mapping.putMapping(targetFormat, "Lgende");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "EmphasePale");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Grilledutableau");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			mapping.putMapping(targetFormat, "IMAGE");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Number", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Number");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "ListeclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Strong_20_Emphasis");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Tramemoyenne1Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Bullet", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Bullet");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "SousTitre");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TableauNormal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "ParagrapheDeListe");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Heading_20_1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Normal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Emphasis");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "SansInterligne");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Texte");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TrameclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("None", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Standard");
			styleMap.register(mapping);
			break; }
		case "PPT": {
			// PPT maps every logical name to the identical name, as HTML does.
			StyleMapEntry mapping = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Textedebulles");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Policepardfaut");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Check", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Check");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			mapping.putMapping(targetFormat, "Lgende");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Emphaseple");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Grilledutableau");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			mapping.putMapping(targetFormat, "IMAGE");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Number", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Number");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "ListeclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "lev");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Tramemoyenne1Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Bullet", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Bullet");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Soustitre");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TableauNormal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Paragraphedeliste");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Normal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Accentuation");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Sansinterligne");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Texte");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TrameclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("None", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "None");
			styleMap.register(mapping);
			break; }
		case "ODP": {
			// ODP also maps every logical name to itself.
			StyleMapEntry mapping = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Textedebulles");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Policepardfaut");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Check", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Check");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			mapping.putMapping(targetFormat, "Lgende");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre7");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre6");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Emphaseple");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Grilledutableau");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre9");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			mapping.putMapping(targetFormat, "IMAGE");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre8");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Number", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Number");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre3");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "ListeclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre5");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Section2", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Section2");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre4");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "lev");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "Tramemoyenne1Accent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Bullet", Applicability.LIST, true);
			mapping.putMapping(targetFormat, "Bullet");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Soustitre");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TableauNormal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Paragraphedeliste");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			mapping.putMapping(targetFormat, "Titre1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Normal");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "Accentuation");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Sansinterligne");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			mapping.putMapping(targetFormat, "Texte");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			mapping.putMapping(targetFormat, "TrameclaireAccent1");
			styleMap.register(mapping);
			mapping = new StyleMapEntry("None", Applicability.CHARACTER, true);
			mapping.putMapping(targetFormat, "None");
			styleMap.register(mapping);
			break; }
		// Any other format returns the empty StyleMap created above rather than null.
		default:
			break;
		}
		return styleMap;
	}

	@Override
	public TemplateParameter getParameter(String parameterName) {
		// Returns null for a name that is not in the map. The lookup is exact, including case and
		// spaces.
		return parameters.get(parameterName);
	}

	@Override
	public List<TemplateParameter> getParameters() {
	    // Returns a new list of the parameter objects in insertion order, so a caller that adds or
	    // removes entries leaves the template's map untouched.
	    return new ArrayList<>(parameters.values());
	}

	@Override	
	public List<String> getSupportedLanguages() {
		// The first entry, en, is the fallback locale that getI18nBundle uses when no bundle
		// exists for the generation language.
		return Arrays.asList("en", "fr");
	}
	
    /**
     * Evaluates the optional classpath script macros.py in the activation's Jython engine, so its
     * definitions exist before any node is produced. It must run after genCtx is set; any
     * exception, including a script error, is swallowed.
     */
    private void initMacros() {
        try {
            String macros = loadMacros();
            // null means the resource is absent, and an empty string means the file is empty;
            // evaluation is skipped in both cases.
            if (macros != null && !macros.isEmpty()) {
                this.genCtx.getJythonEngine().eval(macros);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
    
    /**
     * Returns the whole script as text, or null when the resource cannot be found.
     */
    private String loadMacros() throws IOException   {
        // The leading slash makes the lookup absolute, from the root of the classpath rather than
        // relative to this class's package.
        final InputStream macroIS = getClass().getResourceAsStream("/macros.py");
        if (macroIS != null) {
            final StringBuilder buf = new StringBuilder();
            // Reads UTF-8 text line by line and appends a newline after each line, so CR LF
            // endings become LF and the result always ends with a newline. For example, a file
            // holding a, CR LF, b yields "a\nb\n". try-with-resources closes the reader and, with
            // it, the stream.
            try (final BufferedReader reader = new BufferedReader(new InputStreamReader(
                    macroIS, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                    buf.append("\n");
                }
            }
            // An existing but empty file yields an empty string, which initMacros treats like an
            // absent file.
            return buf.toString();
        } else {
            return null;
        }
    }
    
    /**
     * Interprets a guard script as Jython.
     * This method creates a function (isActive) with the content of the script as its body.
     * The script can use 2 parameters (genCtx and ctx) to get context informations.
     * Then, a call of this function is done and the result is returned.
     * @param script The script to interpret.
     * @param ctx The IterationContext to give to the script.
     * @return The result of the script as a boolean, true if the script fails.
     */
    private boolean checkJythonGuard(String script, IterationContext ctx)  {
        // Uses the activation's own engine, so definitions loaded from macros.py by initMacros are
        // visible to the guard script.
        ScriptEngine engine = genCtx.getJythonEngine();
        try {
            // genCtx is bound to the iteration context's activation context, ctx to the iteration
            // context itself, and result is cleared before evaluation.
            engine.put("genCtx", ctx.getActivationContext());
            engine.put("ctx", ctx);
            engine.put("result", null);
        
            StringBuilder jythonScript = new StringBuilder();
            // The script becomes the function body, so each of its lines must carry its own
            // indentation. A script of four spaces followed by return True yields a function that
            // returns True, and the final line stores that value in result.
            jythonScript.append("def isActive(genCtx, ctx):\n");
            jythonScript.append(script);
            jythonScript.append("\nresult = isActive(genCtx, ctx)");
            // The call line starts on a new line after the script, so a script that does not end
            // with a newline still compiles as a complete body.
            engine.eval(jythonScript.toString());
        
            Object res = engine.get("result");
            // Returns true only for an object equal to Boolean.TRUE. Any other value, including
            // null, returns false.
            return Boolean.TRUE.equals (res);
        } catch (ScriptException e) {
            logger.error(e);
        }
        // Reached only after a ScriptException has been logged.
        return true;
    }

    /**
     * Filter the input list so that no "nodoc" element remains
     */
    private void filterNoDoc(List<? extends MObject> input)  {
        // removing all model elements tagged as nodoc
        for (Object o : input.toArray()) {
            // Iterates over an array copy so that removing from input does not disturb the loop.
            // remove(o) drops the first equal element, and since a duplicate appears twice in the
            // copy, every occurrence is removed. Only ModelElement instances are checked for the
            // nodoc tag, and the list from navigate is changed in place, so it must support
            // remove.
            if (o instanceof ModelElement
                    && ((ModelElement) o).isTagged("ModelerModule",
                            "Infrastructure.ModelElement", "nodoc")) {
                input.remove(o);
            }
        }
    }
    
	private String getI18nString(String key) {
		// A null or empty key returns empty text without touching the bundle.
		if (key == null || key.isEmpty()) {
			return "";
		}

		try {
			// A key missing from the bundle falls back to the key itself, so a missing caption
			// prints its key text into the document instead of failing. resourceBundle is only set
			// during activate, so this call is valid only there.
			return this.resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

    private ResourceBundle getI18nBundle() {
        try {
            // Loads this package's messages bundle for the generation language. ResourceBundle's
            // own lookup may still fall back to the default locale or to the base bundle before
            // throwing.
            return ResourceBundle.getBundle("com.garvato.templates.messages", this.genCtx.getGenerationLanguage());
        } catch (MissingResourceException e) {
            // Reached only when no bundle matched at all. It retries with en, the first supported
            // language; a second failure propagates to activate, which wraps it with the root
            // node's identifier.
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
        }
    }
	
}
