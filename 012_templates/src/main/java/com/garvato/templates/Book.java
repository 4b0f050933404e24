/*
 * Implements a document-publisher template that assembles one document from a list of model
 * elements. activate loads the translation bundle and an optional macro script, then fills a root
 * node's parameters. It then calls evalN0, which opens a document production node and runs evalN1
 * once per input element to produce one file insertion node each. The constructor registers the
 * three node-type prototypes that these steps look up by class name, and builds the ten
 * user-facing parameters. The activation context and translation bundle live in fields set by
 * activate, so the private helpers depend on being called inside an activation.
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
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.fileinsertion.FileInsertionType;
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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.statik.Artifact;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Holds per-activation state in its fields: genCtx is replaced on every activate call, and
 * resourceBundle is loaded at the start of activate and set back to null when it ends. Helpers
 * that read either field therefore work only while activate is running, or for genCtx after it has
 * run once.
 */
public class Book implements ITemplate {
    /** logger */
    private final ILogService   logger;

    /** Template activation context */
    private IActivationContext genCtx;

    /** Parameters */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    
    /** National language support resources */
    private ResourceBundle resourceBundle;

    /**
     * Construction order matters. Prototypes are registered first so that the type lookups by
     * class name in activate, evalN0 and evalN1 can find them. The parameter map is filled next.
     * The logger comes last from the module singleton, so the module instance must already exist
     * when a Book is built.
     */
    public Book() {
        // The registrations go into the process-wide NodeManager, so they also serve any other
        // code that uses that manager after this constructor has run.
        initProtoypes();
        initParameters();
        // The logger field is final and assigned only here. Every error path in this class logs
        // through it before wrapping the exception.
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    /**
     * Builds the ten parameters users can set for this template. The map is a LinkedHashMap, so
     * getParameters returns them in the order they are put here: Title first, TOC Depth last.
     */
    private void initParameters() {
        // Each map key repeats the parameter's own name. This keeps getParameter(name) in step
        // with the name stored inside the TemplateParameter. The third argument is the default
        // value, here "Document".
        parameters.put("Title", new TemplateParameter("Title","Document title", "Document"));
        parameters.put("Subject", new TemplateParameter("Subject","Document subject", "Subject"));
        parameters.put("Category", new TemplateParameter("Category","Document category", "Category"));
        parameters.put("Status", new TemplateParameter("Status","Document status", "Draft"));
        parameters.put("Author", new TemplateParameter("Author","Document author", "DocumentPublisher"));
        parameters.put("Version", new TemplateParameter("Version","Document version", "1.0"));
        parameters.put("Company", new TemplateParameter("Company","Document company", "Example Company"));
        parameters.put("Address", new TemplateParameter("Address","Document address", ""));
        parameters.put("Copyright", new TemplateParameter("Copyright","Document copyright", ""));
        // The key contains a space and is case-sensitive, so lookups must use exactly "TOC Depth".
        // The default depth is kept as the string "3", not as a number.
        parameters.put("TOC Depth", new TemplateParameter("TOC Depth","Maximum depth of the table of contents", "3"));
    }

    /**
     * Wraps each node type used by this template in a TemplateNode and registers it as a prototype
     * with the shared NodeManager. Later calls to NodeManager.getType with these classes' fully
     * qualified names rely on this step.
     */
    private void initProtoypes() {
        final NodeManager dic = NodeManager.getInstance();
        final List<INodeType> types = new ArrayList<>();

        // The three types registered here match the three type names looked up later: file
        // insertion in evalN1, document in evalN0, and root in activate.
        types.add(new FileInsertionType());
        types.add(new DocumentType());
        types.add(new RootType());

        // Each type gets its own fresh TemplateNode wrapper. The same loop runs again each time a
        // Book is constructed.
        for (final INodeType type : types) {
            dic.registerPrototype(new TemplateNode(type));
        }
    }

    /**
     * Runs one generation. It loads translations, evaluates macros, fills the root node's
     * parameters and delegates production to evalN0. It returns true only when no exception
     * escapes. A TemplateNodeException passes through unchanged, any other exception is logged and
     * wrapped, and either way the translation bundle is released.
     */
    @Override
    public boolean activate(final IActivationContext generationCtx, final List<ModelElement> input,
            final int startingTitleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
        // Logs the wall-clock start time. Together with the finish message below, this gives the
        // duration of a successful run.
        this.logger.info("Book activated at " + Calendar.getInstance().getTime());
        // Must be assigned before initMacros, getI18nBundle, evalN0 and evalN1, because all of
        // them read genCtx from this field rather than taking it as a parameter.
        genCtx = generationCtx;

        // Execute module macros
        initMacros();

        // getI18nBundle runs inside this try, so a MissingResourceException from the fallback
        // lookup is caught by the generic handler below and reported as a root-node failure.
        try {
            // Load national language support resources
            resourceBundle = getI18nBundle();

            // ROOT TemplateRunnable
            final ITemplateNode node = new TemplateNode("f83ad295-a170-41a8-8885-668329c4ef81", "Book",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
            // Fills the root node's parameters. The identifier string passed to the node above is
            // also the prefix of the translation keys used for description and releaseNotes.
            Parameters parameters = ((ITemplateNode) node).getParameters();
            // The template-parameter definition is stored verbatim as one encoded string. It is
            // independent of the map built in initParameters, so editing one does not change the
            // other.
            parameters.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            // baseFile, version and targetFile are all set to the empty string.
            parameters.setStringValue("baseFile", "");
            // creationDate and modificationDate are fixed literals, not the current time, so every
            // activation writes the same values.
            parameters.setStringValue("creationDate", "Thu Jul 10 15:14:45 CEST 2008");
            // Needs resourceBundle to have been loaded above. If a key is missing from the bundle,
            // getI18nString returns the key itself, so the description becomes the raw key text.
            parameters.setStringValue("description", getI18nString("f83ad295-a170-41a8-8885-668329c4ef81.description"));
            parameters.setStringValue("modificationDate", "Thu Feb 01 16:44:40 CET 2018");
            // Same lookup rule as the description: a missing translation leaves the key string
            // itself as the value.
            parameters.setStringValue("releaseNotes", getI18nString("f83ad295-a170-41a8-8885-668329c4ef81.releaseNotes"));
            parameters.setStringValue("version", "");
            // outputType and inputType are given as metamodel classes rather than strings. Input
            // is declared as Artifact and output as the general Element.
            parameters.setMetaclassValue("outputType", Element.class);
            parameters.setStringValue("targetFile", "");
            parameters.setMetaclassValue("inputType", Artifact.class);


            // All content is produced here. The root node above is only configured and is not
            // passed down to evalN0.
            evalN0(input, startingTitleLevel);
        }
        catch (final TemplateNodeException e) {
            // Rethrown as is, so a failure in evalN0 or evalN1 keeps the identifier and name of
            // the node that actually failed.
            throw e;
        }
        catch (final Exception e) {
            // Any other exception, including runtime ones, is logged and then wrapped with the
            // root node's identifier and the template name "Book".
            this.logger.error(e);
            throw new TemplateNodeException("f83ad295-a170-41a8-8885-668329c4ef81", "Book", e);
        }
        finally {
            // Runs on success and on failure. It clears the JVM-wide ResourceBundle cache, which
            // affects every bundle in the process, not just this one. The next activation
            // therefore reloads the translations from their sources.
            ResourceBundle.clearCache();
            // Nulling the field means getI18nString called outside activate would fail with a
            // NullPointerException when it calls resourceBundle.getString.
            resourceBundle = null;
        }

        // Reached only when nothing was thrown, because every catch above rethrows.
        this.logger.info("Book finished at " + Calendar.getInstance().getTime());
        // The result is always true when control gets here; failures are reported only by
        // exceptions.
        return true;
    }

    /**
     * Creates the document production node and wraps the per-element file insertion nodes between
     * its beginProduction and endProduction calls. It counts a production on genCtx only when
     * endProduction returns true. A SkipNodeException skips the rest of this node quietly; other
     * failures are logged and wrapped with this node's identifier.
     */
    private void evalN0(final List<ModelElement> input, final int startingTitleLevel)
            throws TemplateNodeException {
        try {
            // Document definition node
            final ITemplateNode node = new TemplateNode("f57c5857-cd63-4ef4-8968-2aaa1f3acfe8", "Document definition",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");

            Parameters parameters = ((ITemplateNode) node).getParameters();
            // Marks the document node as usable for the same three formats that
            // getCompatibleFormats reports.
            parameters.setBooleanValue("DocxCompatible", true);
            parameters.setBooleanValue("OdtCompatible", true);
            parameters.setBooleanValue("HtmlCompatible", true);
            
            // The document-level context takes the first element as its input, index 0 and the
            // list size as the maximum. An empty input list throws IndexOutOfBoundsException here,
            // which the generic catch below logs and wraps with the document node's identifier.
            IterationContext iterationContext = new IterationContextImpl(genCtx, node, input.get(0), 0, input.size());
            // Publishes the caller's starting title level as the iteration variable titleLevel, so
            // nested production can read the heading depth to start from.
            iterationContext.putIterationVariable("titleLevel", startingTitleLevel);
            // The cast assumes the document type's behavior implements IProductionBehavior. A
            // ClassCastException would be wrapped by the generic catch.
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // This inner try only catches SkipNodeException. When one is thrown, the remaining
            // children and the endProduction call are skipped, and no production is counted.
            try {
                // beginProduction must come before the child loop so that the file insertions are
                // produced inside the open document.
                behavior.beginProduction(genCtx, iterationContext);

                // Each element gets its own CallerContext whose parent is the document context.
                // With three artifacts, evalN1 sees indices 0, 1 and 2, each with a maximum of 3.
                for (int i = 0; i < input.size(); i++) {
                    evalN1(new CallerContext(genCtx, iterationContext, input.get(i), i, input.size()));
               }

                // endProduction reports whether something was produced. The counter on the shared
                // activation context grows only in that case.
                if (behavior.endProduction(genCtx, iterationContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
            catch (final SkipNodeException e) {
            }

        }
        catch (final TemplateNodeException e) {
            // A TemplateNodeException from evalN1 passes through untouched, keeping the file
            // insertion node's identifier.
            throw e;
        }
        catch (final Exception e) {
            // Any other exception is logged once here and re-raised as a document-node failure for
            // the template named "Book".
            this.logger.error(e);
            throw new TemplateNodeException("f57c5857-cd63-4ef4-8968-2aaa1f3acfe8", "Book", e);
        }
    }

    /**
     * Produces one file insertion node for the element carried by activationContext. A fresh node
     * is built for every call, so there is no per-element state shared between calls. Errors
     * follow the same pattern as evalN0: a skip ends this node quietly, and other failures are
     * logged and wrapped with this node's identifier.
     */
    private void evalN1(final CallerContext activationContext) throws TemplateNodeException {
        try {
            // The node's display name is the empty string. Only its identifier tells it apart in
            // exceptions.
            final ITemplateNode node = new TemplateNode("972b8bf7-6b2a-4546-9d04-df274eddd9a2",
                    "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.fileinsertion.FileInsertionType"), "");
            Parameters parameters = ((ITemplateNode) node).getParameters();
            // external is false, so the inserted content is not marked as an external file.
            parameters.setBooleanValue("external", false);


            // Assumes the parent context is an IterationContextImpl, which holds because evalN0
            // passes the one it built. The sub-context takes its input, index and maximum from
            // activationContext, so it refers to the current element.
            IterationContext iterationContext = ((IterationContextImpl)activationContext.getParentCtx()).createSubContext(activationContext, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            try {
                // Nothing is produced between these two calls, so the insertion node's output
                // comes only from its own behavior's begin and end steps.
                behavior.beginProduction(genCtx, iterationContext);
       
                final CallerContext globalCallerContext = new CallerContext(genCtx, iterationContext, iterationContext.getInput(),
                iterationContext.getIndex(), iterationContext.getMaxIndex());
                // As in evalN0, one production is counted only when endProduction reports success.
                if (behavior.endProduction(genCtx, iterationContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
            catch (final SkipNodeException e) {
            }

        }
        catch (final TemplateNodeException e) {
            // Rethrown unchanged, so callers see the node identifier already stored in the
            // exception.
            throw e;
        }
        catch (final Exception e) {
            // Other exceptions, such as a ClassCastException from the context cast above, are
            // logged and wrapped with this node's identifier.
            this.logger.error(e);
            throw new TemplateNodeException("972b8bf7-6b2a-4546-9d04-df274eddd9a2", "Book", e);
        }
    }

    @Override
    public String getTemplateName() {
        // The same literal "Book" is used as the template name in every TemplateNodeException
        // thrown by this class.
        return "Book";
    }

    @Override
    public DocumentFormat[] getCompatibleFormats() {
        // These three formats match the compatibility flags set on the document node in evalN0.
        return new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT };
    }

    /**
     * Builds the description from fixed literals instead of getI18nString. It therefore does not
     * need the translation bundle and can be called outside activate. Lines are separated by
     * carriage returns alone.
     */
    @Override
    public String getTemplateDescription() {
        String description = "";

                description += "Purpose: Assembly of documents or external files.\r";

        description += "Applies to: Documents, Artifacts\r";

        // A carriage return on its own adds an empty line between the header lines and the body
        // text.
        description += "\r";

        description += "Enables the assembly of different documents in order to build a more complex document. Ex.: combine \"Requirements\" with \"Dictionary\".";

        return description;
    }

    /**
     * Maps each logical style name used by this template to the style name of the requested
     * format. It does so by matching the format's string form against five case labels. A format
     * whose string matches none of them returns an empty map, because the map is created before
     * the switch.
     */
    @Override
    public StyleMap getStyleMap(DocumentFormat docXFormat) {
        // The map is tied to the requested format, and every mapping added below uses that same
        // format.
        StyleMap map = new StyleMap(docXFormat);

        // Matching is on exact strings, so the labels must equal what toString returns for each
        // DocumentFormat.
        switch (docXFormat.toString()) {
        // For OPENXML most entries map a logical name to itself. The exceptions are four names
        // given hyphens or spaces: ListeclaireAccent1, Tramemoyenne1Accent1, Soustitre and
        // TrameclaireAccent1.
        case "OPENXML": {
            // Each entry is built from a logical name, the kind of element it styles and a flag
            // set to true for every entry. putMapping then links the entry to the format-specific
            // name before it is registered.
            StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Textedebulles");
            map.register(entry);
            
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Policepardfaut");
            map.register(entry);
            
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Check");
            map.register(entry);
            
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section7");
            map.register(entry);
            
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section8");
            map.register(entry);
            
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section6");
            map.register(entry);
            
            // The only CAPTION entry. The logical name Lgende is used as it stands in every
            // format.
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(docXFormat, "Lgende");
            map.register(entry);
            
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section9");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre7");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre6");
            map.register(entry);
            
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Emphaseple");
            map.register(entry);
            
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Grilledutableau");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre9");
            map.register(entry);
            
            // The only IMAGE entry, mapped to IMAGE in every format.
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(docXFormat, "IMAGE");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre8");
            map.register(entry);
            
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Number");
            map.register(entry);
            
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section3");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre3");
            map.register(entry);
            
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section4");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre2");
            map.register(entry);
            
            // Only the OPENXML branch adds a hyphen here, giving Listeclaire-Accent1. HTML, ODT,
            // PPT and ODP keep ListeclaireAccent1.
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Listeclaire-Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section1");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section2");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre4");
            map.register(entry);
            
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "lev");
            map.register(entry);
            
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            // OPENXML uses the hyphenated Tramemoyenne1-Accent1, while the other formats use the
            // unhyphenated logical name.
            entry.putMapping(docXFormat, "Tramemoyenne1-Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Bullet");
            map.register(entry);
            
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            // In OPENXML the subtitle style is Sous-titre with a hyphen. ODT uses SousTitre, and
            // the remaining formats keep Soustitre.
            entry.putMapping(docXFormat, "Sous-titre");
            map.register(entry);
            
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TableauNormal");
            map.register(entry);
            
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Paragraphedeliste");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre1");
            map.register(entry);
            
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Normal");
            map.register(entry);
            
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Accentuation");
            map.register(entry);
            
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Sansinterligne");
            map.register(entry);
            
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Texte");
            map.register(entry);
            
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            // The last hyphenated OPENXML mapping: TrameclaireAccent1 becomes Trameclaire-Accent1.
            entry.putMapping(docXFormat, "Trameclaire-Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "None");
            map.register(entry);
        }
            // Each case has its own block, so the name entry can be declared again in the next
            // case.
            break;
            
        // In the HTML branch every logical name maps to itself, including the four names that
        // OPENXML hyphenates.
        case "HTML": {
            StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Textedebulles");
            map.register(entry);
            
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Policepardfaut");
            map.register(entry);
            
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Check");
            map.register(entry);
            
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section7");
            map.register(entry);
            
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section8");
            map.register(entry);
            
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section6");
            map.register(entry);
            
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(docXFormat, "Lgende");
            map.register(entry);
            
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section9");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre7");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre6");
            map.register(entry);
            
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Emphaseple");
            map.register(entry);
            
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Grilledutableau");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre9");
            map.register(entry);
            
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(docXFormat, "IMAGE");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre8");
            map.register(entry);
            
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Number");
            map.register(entry);
            
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section3");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre3");
            map.register(entry);
            
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section4");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre2");
            map.register(entry);
            
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            // HTML keeps the unhyphenated ListeclaireAccent1, unlike OPENXML.
            entry.putMapping(docXFormat, "ListeclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section1");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section2");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre4");
            map.register(entry);
            
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "lev");
            map.register(entry);
            
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Tramemoyenne1Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Bullet");
            map.register(entry);
            
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Soustitre");
            map.register(entry);
            
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TableauNormal");
            map.register(entry);
            
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Paragraphedeliste");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre1");
            map.register(entry);
            
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Normal");
            map.register(entry);
            
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Accentuation");
            map.register(entry);
            
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Sansinterligne");
            map.register(entry);
            
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Texte");
            map.register(entry);
            
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TrameclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "None");
            map.register(entry);
        }
        break;
            
        // ODT renames the most entries. TitreN becomes Heading_20_N for N from 1 to 9, and several
        // character and paragraph names map to built-in style names. The SectionN, list, table and
        // IMAGE names stay unchanged.
        case "ODT": {
            StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            // Textedebulles and Normal both map to Normal in ODT, so the two logical styles look
            // the same there.
            entry.putMapping(docXFormat, "Normal");
            map.register(entry);
            
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            // Policepardfaut and None both map to Standard in ODT.
            entry.putMapping(docXFormat, "Standard");
            map.register(entry);
            
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Check");
            map.register(entry);
            
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section7");
            map.register(entry);
            
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section8");
            map.register(entry);
            
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section6");
            map.register(entry);
            
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(docXFormat, "Lgende");
            map.register(entry);
            
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section9");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            // The heading pattern in this branch: Titre7 becomes Heading_20_7, just as Titre1
            // becomes Heading_20_1 further down.
            entry.putMapping(docXFormat, "Heading_20_7");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_6");
            map.register(entry);
            
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            // Only the capitalisation changes here: EmphasePale instead of Emphaseple.
            entry.putMapping(docXFormat, "EmphasePale");
            map.register(entry);
            
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Grilledutableau");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_9");
            map.register(entry);
            
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(docXFormat, "IMAGE");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_8");
            map.register(entry);
            
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Number");
            map.register(entry);
            
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section3");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_3");
            map.register(entry);
            
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section4");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_2");
            map.register(entry);
            
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "ListeclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section1");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section2");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_4");
            map.register(entry);
            
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            // The logical name lev maps to Strong_20_Emphasis in ODT and to lev in every other
            // format.
            entry.putMapping(docXFormat, "Strong_20_Emphasis");
            map.register(entry);
            
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Tramemoyenne1Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Bullet");
            map.register(entry);
            
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "SousTitre");
            map.register(entry);
            
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TableauNormal");
            map.register(entry);
            
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            // ODT uses the mixed-case ParagrapheDeListe, and Sansinterligne below likewise becomes
            // SansInterligne.
            entry.putMapping(docXFormat, "ParagrapheDeListe");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Heading_20_1");
            map.register(entry);
            
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Normal");
            map.register(entry);
            
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            // Accentuation maps to Emphasis in ODT and keeps its own name elsewhere.
            entry.putMapping(docXFormat, "Emphasis");
            map.register(entry);
            
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "SansInterligne");
            map.register(entry);
            
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Texte");
            map.register(entry);
            
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TrameclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Standard");
            map.register(entry);
        }
        break;
            
        // PPT maps every logical name to itself, giving the same table as the HTML branch.
        case "PPT": {
            StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Textedebulles");
            map.register(entry);
            
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Policepardfaut");
            map.register(entry);
            
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Check");
            map.register(entry);
            
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section7");
            map.register(entry);
            
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section8");
            map.register(entry);
            
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section6");
            map.register(entry);
            
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(docXFormat, "Lgende");
            map.register(entry);
            
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section9");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre7");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre6");
            map.register(entry);
            
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Emphaseple");
            map.register(entry);
            
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Grilledutableau");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre9");
            map.register(entry);
            
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(docXFormat, "IMAGE");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre8");
            map.register(entry);
            
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Number");
            map.register(entry);
            
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section3");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre3");
            map.register(entry);
            
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section4");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre2");
            map.register(entry);
            
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "ListeclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section1");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section2");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre4");
            map.register(entry);
            
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "lev");
            map.register(entry);
            
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Tramemoyenne1Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Bullet");
            map.register(entry);
            
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Soustitre");
            map.register(entry);
            
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TableauNormal");
            map.register(entry);
            
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Paragraphedeliste");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre1");
            map.register(entry);
            
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Normal");
            map.register(entry);
            
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Accentuation");
            map.register(entry);
            
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Sansinterligne");
            map.register(entry);
            
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Texte");
            map.register(entry);
            
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TrameclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "None");
            map.register(entry);
        }
        break;
            
        // ODP also maps every logical name to itself, matching the HTML and PPT branches entry for
        // entry.
        case "ODP": {
            StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Textedebulles");
            map.register(entry);
            
            entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Policepardfaut");
            map.register(entry);
            
            entry = new StyleMapEntry("Check", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Check");
            map.register(entry);
            
            entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section7");
            map.register(entry);
            
            entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section8");
            map.register(entry);
            
            entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section6");
            map.register(entry);
            
            entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
            entry.putMapping(docXFormat, "Lgende");
            map.register(entry);
            
            entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section9");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre7");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre6");
            map.register(entry);
            
            entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Emphaseple");
            map.register(entry);
            
            entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Grilledutableau");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre9");
            map.register(entry);
            
            entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
            entry.putMapping(docXFormat, "IMAGE");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre8");
            map.register(entry);
            
            entry = new StyleMapEntry("Number", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Number");
            map.register(entry);
            
            entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section3");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre3");
            map.register(entry);
            
            entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section4");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre2");
            map.register(entry);
            
            entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "ListeclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section1");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre5");
            map.register(entry);
            
            entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Section2");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre4");
            map.register(entry);
            
            entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "lev");
            map.register(entry);
            
            entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "Tramemoyenne1Accent1");
            map.register(entry);
            
            entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
            entry.putMapping(docXFormat, "Bullet");
            map.register(entry);
            
            entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Soustitre");
            map.register(entry);
            
            entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TableauNormal");
            map.register(entry);
            
            entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Paragraphedeliste");
            map.register(entry);
            
            entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
            entry.putMapping(docXFormat, "Titre1");
            map.register(entry);
            
            entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Normal");
            map.register(entry);
            
            entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "Accentuation");
            map.register(entry);
            
            entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Sansinterligne");
            map.register(entry);
            
            entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
            entry.putMapping(docXFormat, "Texte");
            map.register(entry);
            
            entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
            entry.putMapping(docXFormat, "TrameclaireAccent1");
            map.register(entry);
            
            entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
            entry.putMapping(docXFormat, "None");
            map.register(entry);
        }
            break;
        }
        // For the three formats from getCompatibleFormats, this holds all 35 entries. For other
        // formats it holds whatever the matching case added, or nothing.
        return map;
    }

    @Override
    public TemplateParameter getParameter(String name) {
        // Returns null for any name not put in initParameters. Matching is exact, case included.
        return parameters.get(name);
    }

    @Override
    public List<TemplateParameter> getParameters() {
        // Returns a new list in insertion order, so adding or removing items does not change the
        // template. The TemplateParameter objects themselves are the ones held in the map.
        return new ArrayList<>(parameters.values());
    }

    @Override
    public List<String> getSupportedLanguages() {
        // The first entry, "en", is the fallback language used by getI18nBundle when the
        // generation language has no bundle.
        return Arrays.asList("en", "fr");
    }

    /**
     * Execute {@code macros.py}
     */
    private void initMacros() {
        // Every Exception is swallowed without logging, including a failure to read the resource
        // or to get the engine. A broken macro file therefore has no visible effect on the run.
        try {
            String macros = loadMacros();
            // A null result means no macros.py was found on the classpath. An empty file is also
            // skipped.
            if (macros != null && !macros.isEmpty()) {
                // The script runs in the engine supplied by the activation context. Its
                // definitions are visible only to later scripts evaluated in that same engine.
                genCtx.getJythonEngine().eval(macros);
            }
        } catch (Exception e) {
            // macros are optional, failures are ignored
        }
    }

    /**
     * Reads {@code macros.py}
     * 
     * @throws IOException
     */
    private String loadMacros() throws IOException {
        // The leading slash makes the lookup absolute from the classpath root, not relative to
        // this class's package.
        InputStream input = this.getClass().getResourceAsStream("/macros.py");
        if (input != null) {
            StringBuilder guard = new StringBuilder();
            // The try-with-resources closes the reader and the stream it wraps, even if reading
            // fails. The bytes are decoded as UTF-8 whatever the platform default is.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                String line;
                // readLine removes line terminators, and the loop adds back a single newline after
                // each line. For example, "a\r\nb" becomes "a\nb\n", so the script always uses
                // Unix line endings and ends with a newline.
                while ((line = br.readLine()) != null) {
                    guard.append(line);
                    guard.append("\n");
                }
            }
            return guard.toString();
        }
        // Returning null rather than an empty string lets the caller tell a missing file from an
        // empty one, although initMacros skips both.
        return null;
    }

    /**
     * Evaluates the guard script
     * 
     * @param script The guard script
     * @param ctx Iteration context
     * @return result of evaluation
     */
    private boolean checkJythonGuard(String script, IterationContext ctx) {
        // Evaluates a guard script body and returns its boolean result. The script is run as the
        // body of a generated isActive function in the activation's Jython engine. A
        // ScriptException is logged and the guard counts as active; other runtime exceptions
        // propagate.
        ScriptEngine engine = genCtx.getJythonEngine();
        try {
            // The activation context is taken from the iteration context passed in, not from the
            // genCtx field, so the script sees the activation that owns ctx.
            engine.put("genCtx", ctx.getActivationContext());
            engine.put("ctx", ctx);
            // Resetting result first means a previous guard's value cannot be read back if this
            // evaluation never assigns it.
            engine.put("result", null);

            // The script text is appended right after the def line, so each of its lines must
            // already be indented as a function body. For example, "    return True" gives a
            // function that returns True, and result is set to True.
            StringBuilder guard = new StringBuilder("def isActive(genCtx, ctx):\n");
            guard.append(script);
            guard.append("\nresult = isActive(genCtx, ctx)");

            engine.eval(guard.toString());
            // Only a value equal to Boolean.TRUE counts as active. None, 1 or a non-empty string
            // all give false.
            return Boolean.TRUE.equals(engine.get("result"));
        } catch (ScriptException e) {
            logger.error(e);
        }
        // Reached only after a ScriptException, so a guard that fails to evaluate lets the node
        // run.
        return true;
    }

    /**
     * Removes all {@link ModelElement}s tagged as 'nodoc'
     * 
     * @param input
     */
    private void filterNoDoc(List<? extends MObject> input) {
        // Removes, in place, every ModelElement in input that carries the nodoc tag. Other objects
        // are left as they are. The list must be modifiable, or remove throws
        // UnsupportedOperationException.
        ModelElement me;
        // Iterating over an array copy allows removals from input during the loop without a
        // ConcurrentModificationException.
        for (Object o : input.toArray()) {
            if (o instanceof ModelElement) {
                me = (ModelElement) o;
                // The tag is looked up by module name, metaclass name and tag name together.
                if (me.isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
                    // remove(Object) drops the first equal element on each call. Because the array
                    // holds every occurrence, an element listed twice is removed twice, so no
                    // copies remain.
                    input.remove(o);
                }
            }
        }
    }
    
    
    
    /**
     * Translates the specified {@code key} in the generation language.<br>
     * Falls back to {@code key} if the translation is not available.
     * 
     * @param key i18n key
     * @return translated message
     */
    private String getI18nString(String key) {
        // A null or empty key gives an empty string without touching resourceBundle.
        if (key == null || key.isEmpty()) {
            return "";
        }
        try {
            // Depends on resourceBundle having been loaded by activate. Outside an activation the
            // field is null and this line throws a NullPointerException, which the catch below
            // does not handle.
            return resourceBundle.getString(key);
        } catch (MissingResourceException e) {
            // A missing translation returns the key unchanged. The description parameter then
            // contains its key text instead of the translated text.
            return key;
        }
    }
    
    
    /**
     * Creates the resource bundle, referencing the language indicated in this generation options
     * 
     * @return resource bundle
     */
    private ResourceBundle getI18nBundle() {
        // Looks up the messages bundle for the generation language first. The standard
        // ResourceBundle lookup can already fall back to the default locale or the base bundle
        // before throwing.
        try {
            Locale locale = genCtx.getGenerationLanguage();
            // The base name is a classpath path in this template's package, so the properties
            // files must sit next to this class.
            return ResourceBundle.getBundle("com.garvato.templates.messages", locale);
        } catch (MissingResourceException e) {
            // Falls back to the first supported language, "en". If that lookup also fails, the
            // MissingResourceException escapes to activate, where it is logged and wrapped as a
            // root-node failure.
            Locale locale = new Locale(getSupportedLanguages().get(0));
            return ResourceBundle.getBundle("com.garvato.templates.messages", locale);
        }
    }
}
