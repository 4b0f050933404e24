/*
 * Builds a report on the property sets that can be attached to requirements, as a Modelio Document
 * Publisher template. The constructor registers node prototypes with the shared NodeManager and
 * fills the ordered parameter map. activate then evaluates a fixed tree of template nodes: for
 * each input element it opens a section, writes a description paragraph, and navigates to property
 * sets. Each set is filtered by stereotype and rendered as a section holding a two-column table of
 * property names and their "description" notes. The generation context, the resource bundle and
 * the Jython engine are shared by every eval method, and they are only usable between the start
 * and end of activate. getStyleMap supplies the format-specific style names that the nodes'
 * logical style names resolve to.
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
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Definition of properties attached to requirements.
 */
public class RequirementsProperties implements ITemplate {
    /** The log service can be used to print logs in the facility console.*/
    private final ILogService logger;
    /**
     * Template parameters keyed by name. LinkedHashMap keeps insertion order, so getParameters
     * lists them in the order initParameters adds them (Title first, TOC Depth last). A repeated
     * key would replace the earlier entry in place rather than add a second one.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Activation context of the current run. activate sets it before anything else that uses it:
     * initMacros, every eval method and checkJythonGuard read it. It keeps its last value after
     * activate returns.
     */
    private IActivationContext genCtx;
    /**
     * Translation bundle used by getI18nString. It is only non-null inside activate: set at the
     * start of the try and reset to null in the finally block. A getI18nString call with a
     * non-empty key outside that window would dereference null.
     */
    private ResourceBundle resourceBundle;
    
    /**
     * Constructor used by facility. DO NOT MODIFY the signature.
     */
    public RequirementsProperties() {
        // Prototypes are registered first because every eval method later looks node types up by
        // class name via NodeManager.getType, and that lookup depends on these registrations.
        initProtoypes();
        // Fills the parameter map that the parameter dialog reads through getParameter and
        // getParameters.
        initParameters();
    	// The logger is taken from the DocumentPublisher module's context. It is assigned last,
    	// which is valid only because neither init method logs anything.
    	this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }
    
    /*
     * Generate the parameters from the parameter list.
     */
    private void initParameters() {
        parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
        parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
        parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
        parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
        parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
        parameters.put("Company", new TemplateParameter("Company", "Document company", "Garvato"));
        parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
        parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
        // The TOC depth is held as the string "3", like every other value in this map; no numeric
        // parsing happens in this class.
        parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    
    /*
     * Initialize the required node types from the node prototypes.
     */
    private void initProtoypes() {
        // NodeManager is a process-wide singleton, so these prototypes are shared with anything
        // else that uses it, not owned by this template instance.
        NodeManager mgr = NodeManager.getInstance();
        
        // These are the eleven node types the eval methods need: filter, table, node call, root
        // navigation, table cell, paragraph, note navigation, smart navigation, document, section
        // and the root type. A type used by a new eval method must be added here, or getType will
        // not find it.
        List<INodeType> types = new ArrayList<>();
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.navigation.root.RootNavigationType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType());
        types.add(new com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType());
        // Each type is wrapped in a fresh TemplateNode and handed to the manager as its prototype;
        // the loop runs on every construction of this template.
        for (INodeType t : types) {
            ITemplateNode n = new TemplateNode(t);
            mgr.registerPrototype(n);
        }      
    }
    
    /**
     * Entry point of the template.
     * 
     * @param genCtx The generation context, which is available from this activation path.
     * @param input The initial input elements.
     * @param titleLevel The initial title level, stored as the "titleLevel" iteration variable.
     * @return True once the generation has completed.
     * @throws FormatNotImplementedException In case the export is asked for output formats not supported by the generation context.
     * @throws TemplateNodeException in case of any other error.
     */
    public boolean activate (final IActivationContext genCtx, 
            final List<ModelElement> input, 
            int titleLevel) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
        // Logs the start time; a matching "finished" line is logged only when generation returns
        // normally, so a start line with no finish line marks a failed run.
        this.logger.info("RequirementsProperties activated at "+Calendar.getInstance().getTime());
        // Stored before initMacros, because initMacros reaches the Jython engine through this
        // field.
        this.genCtx = genCtx;
        // Runs outside the try block, but initMacros catches every exception itself, so a missing
        // or broken macro script never stops generation.
        initMacros();
        try {
            // init resource bundle
            resourceBundle = getI18nBundle();
            
            // root node of the template
            ITemplateNode tn0 = new TemplateNode("09174d7a-91d1-4551-8718-49155059ca2f",
                "RequirementsProperties",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"),
                "");
            Parameters p = tn0.getParameters();
            // A fixed encoded string stored under the templateparameters key. Nothing in this
            // class derives it from the parameters map or updates it when that map changes.
            p.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\nZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\nYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\nYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\nBVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\nAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\ndHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\naGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\nbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\nIGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\nAAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\ncmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\ncQB+AAd0AAlUT0MgRGVwdGh4");
            p.setStringValue("baseFile", "");
            p.setStringValue("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            // Looked up by node id plus suffix; if the bundle has no such key, the key text itself
            // becomes the description.
            p.setStringValue("description", getI18nString("09174d7a-91d1-4551-8718-49155059ca2f.description"));
            p.setStringValue("modificationDate", "Thu Feb 01 16:46:29 CET 2018");
            p.setStringValue("releaseNotes", getI18nString("09174d7a-91d1-4551-8718-49155059ca2f.releaseNotes"));
            p.setStringValue("version", "1.0.0");
            // Declares the metaclasses for the root node: input is RequirementContainer (set just
            // below) and output is the general Element.
            p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Element.class);
            p.setStringValue("targetFile", "");
            p.setMetaclassValue("inputType", org.modelio.metamodel.analyst.RequirementContainer.class);
            
            // All real output comes from here; titleLevel travels through to the document's
            // iteration context.
            evalDocument(input, titleLevel);
        } catch (TemplateNodeException e) {
            // A TemplateNodeException raised deeper already names the node that failed, so it is
            // rethrown unchanged instead of being wrapped a second time with the root id.
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            // Any other failure, including a missing resource bundle or an empty input list, is
            // logged and wrapped with the root node's id so the caller receives only
            // TemplateNodeException.
            throw new TemplateNodeException("09174d7a-91d1-4551-8718-49155059ca2f", "RequirementsProperties", e);
        } finally {
            // cleanup resource bundle
            ResourceBundle.clearCache();
            // ResourceBundle.clearCache drops the JDK's cached bundles for this class loader, so
            // the next activation reloads the translations. Nulling the field ends the window in
            // which getI18nString can be used.
            resourceBundle = null;
        }
        this.logger.info("RequirementsProperties finished at "+Calendar.getInstance().getTime());
        // Always true on normal completion; failures surface only as exceptions.
        return true;
    }

    /* Evaluate: Document definition. */
    private void evalDocument(final List<ModelElement> input, int titleLevel) throws TemplateNodeException {
        try {
            // Document node, the outermost production node. It is built anew on every call, as are
            // all the nodes in the eval methods below.
            ITemplateNode tn0 = new TemplateNode("4498f413-e69b-48eb-9fcc-e24e4bae7ec8",
                "Document definition",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"),
                "");
            Parameters p = tn0.getParameters();
            // The node is marked compatible with the three formats returned by
            // getCompatibleFormats: DOCX (OpenXML), ODT and HTML.
            p.setBooleanValue("DocxCompatible", true);
            p.setBooleanValue("OdtCompatible", true);
            p.setBooleanValue("HtmlCompatible", true);
            
            // The document's context is seeded with the first input element at index 0 and with
            // the list size as its maximum. For input [A, B, C] that is A, 0 and 3. An empty list
            // throws here, and the generic catch below wraps the exception.
            IterationContext ctx = new IterationContextImpl(this.genCtx, tn0, input.get(0), 0, input.size());
            // Published as an iteration variable, so nodes under this context can read the title
            // level the caller passed in.
            ctx.putIterationVariable("titleLevel", titleLevel);
            
            // The node's behaviour comes from its registered type; for DocumentType it is cast to
            // IProductionBehavior, which brackets child output between begin and end.
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            try {
                // beginProduction must come before any child output and endProduction after the
                // last child, so that the children's sections fall inside the document.
                pb.beginProduction(this.genCtx, ctx);
                for (int i=0 ; i < input.size() ; i++) {
                    // Each input element gets its own CallerContext carrying its position. For [A,
                    // B, C], B is evaluated with index 1 and maximum 3, all under the same
                    // document context.
                    evalSectionRequirementProperties(new CallerContext(this.genCtx, ctx, input.get(i), i, input.size()));
                }
            
                // endProduction reports whether output was actually produced, and only then is the
                // run's production count increased. Every production node below follows the same
                // rule.
                if (pb.endProduction(this.genCtx, ctx)) {
                    this.genCtx.incrementProductionCount();
                }
            } catch (SkipNodeException e) {
                // the document node is skipped
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            // Non-template failures in the document node are logged and rewrapped with this node's
            // id, the same pattern every eval method uses with its own id.
            throw new TemplateNodeException("4498f413-e69b-48eb-9fcc-e24e4bae7ec8", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: Section Requirement Properties. */
    private void evalSectionRequirementProperties(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("bc581fe7-96e2-4014-8922-d89a16a47554",
                "Section Requirement Properties",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                "");
            Parameters p = tn0.getParameters();
            // "Titre n" is a relative style name; the nested container section uses "Titre n+1".
            p.setStringValue("sectionStyle", "Titre n");
            p.setStringValue("text", getI18nString("bc581fe7-96e2-4014-8922-d89a16a47554.text"));
            // ignore_missing is set to true just below, so the section is not blocked when its
            // text has missing values; the replacement text comes from the bundle.
            p.setStringValue("missing_replacement", getI18nString("bc581fe7-96e2-4014-8922-d89a16a47554.missing_replacement"));
            p.setBooleanValue("startOnNewPage", true);
            p.setBooleanValue("ignore_missing", true);
            p.setBooleanValue("numbering", true);
            p.setStringValue("iconMode", "NOICON");
            p.setStringValue("iconModule", "");
            p.setBooleanValue("bookmark", true);
            
            // The sub-context is derived from the caller's parent, which must be an
            // IterationContextImpl. Any other implementation fails this cast, and the failure is
            // wrapped by the catch below.
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            // Opens the section before its children run, so their output is nested inside it.
            pb.beginProduction(this.genCtx, iCtx);
            // Children receive a CallerContext that copies this context's input, index and
            // maximum, so they see the same element the section was opened for.
            CallerContext subCtx = new CallerContext(this.genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex()); 
            // The order here sets the document order: the description paragraph is written before
            // the property-set tables.
            evalPropertiesDescription(subCtx);
            evalPropertySets(subCtx);
            
            // Closing happens only if both children returned normally; an exception skips
            // endProduction and propagates.
            if (pb.endProduction(this.genCtx, iCtx)) {
                this.genCtx.incrementProductionCount();
            }
            
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("bc581fe7-96e2-4014-8922-d89a16a47554", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: PropertiesDescription. */
    private void evalPropertiesDescription(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("58852c8a-a1ac-4956-9349-04d2c145a2b3",
                "PropertiesDescription",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                "");
            Parameters p = tn0.getParameters();
            p.setStringValue("characterStyle", "Policepardfaut");
            p.setStringValue("paragraphStyle", "Texte");
            p.setStringValue("text", getI18nString("58852c8a-a1ac-4956-9349-04d2c145a2b3.text"));
            p.setBooleanValue("ignore_missing", false);
            p.setBooleanValue("bookmark", false);
            // getI18nString returns "" for an empty key without touching the bundle.
            p.setStringValue("missing_replacement", getI18nString(""));
            
            // A paragraph has no children, so the sub-context is only used to bracket begin and
            // end production.
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            pb.beginProduction(this.genCtx, iCtx);
            CallerContext subCtx = new CallerContext(this.genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex()); 
            
            if (pb.endProduction(this.genCtx, iCtx)) {
                this.genCtx.incrementProductionCount();
            }
            
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("58852c8a-a1ac-4956-9349-04d2c145a2b3", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: navigation to the property sets. */
    private void evalPropertySets(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("cd9d50c4-a89a-4585-ac92-4144fc6aa530",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.root.RootNavigationType"),
                "");
            Parameters p = tn0.getParameters();
            p.setBooleanValue("sort", false);
            // The same sort and sequence flags are used by the other navigation nodes; sorting is
            // off here, and only the requirement_propertyset filter turns it on.
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition.class);
            // RootKind PROPERTY_SET makes root navigation return PropertyTableDefinition elements,
            // matching the outputType set above.
            p.setStringValue("RootKind", "PROPERTY_SET");
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            INavigationBehavior nb = (INavigationBehavior) tn0.getType().getNodeBehavior(tn0);
            // navigate returns the list of elements that the loop below iterates over.
            List<? extends MObject> output = nb.navigate(this.genCtx, iCtx);
            
            // filter no doc
            filterNoDoc(output);
            
            
            // Every property set is offered to both filters, in the same order: first the
            // requirement_propertyset filter, then the no-stereotype filter. Each child call gets
            // the set's own index and the list size.
            for (int i=0 ; i < output.size() ; i++) {
                evalPropertySetFilter(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));
                evalNoStereotypeFilter(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("cd9d50c4-a89a-4585-ac92-4144fc6aa530", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: filter keeping the "requirement_propertyset" property sets. */
    private void evalPropertySetFilter(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("8ad743c6-1535-4a0e-a54b-6dfd579729eb",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                "");
            Parameters p = tn0.getParameters();
            // Only this filter sorts; the no-stereotype filter keeps the navigation order.
            p.setBooleanValue("sort", true);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition.class);
            p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition.class);
            // The stereotype name is matched by the filter node; nameFilter and parentNamePattern
            // are empty, and the parent stereotype is "None", so no other criterion is set.
            p.setStringValue("inputStereotype", "requirement_propertyset");
            p.setStringValue("nameFilter", "");
            p.setMetaclassValue("parentFilterMetaclass", org.modelio.metamodel.uml.infrastructure.Element.class);
            p.setStringValue("parentFilterStereotype", "None");
            p.setStringValue("parentNamePattern", "");
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            INavigationBehavior nb = (INavigationBehavior) tn0.getType().getNodeBehavior(tn0);
            // Filtering happens inside navigate; the result holds only the sets that passed.
            List<? extends MObject> output = nb.navigate(this.genCtx, iCtx);
            
            // filter no doc
            filterNoDoc(output);
            
            
            // Each surviving set becomes one section; its index counts only the survivors, not the
            // full navigation result.
            for (int i=0 ; i < output.size() ; i++) {
                evalContainerProperties(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("8ad743c6-1535-4a0e-a54b-6dfd579729eb", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: Container properties. */
    private void evalContainerProperties(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("5cc57cd7-9555-4b19-9ee1-9a14ac3b58c9",
                "Container properties",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                "");
            Parameters p = tn0.getParameters();
            // One style name below the outer section's "Titre n".
            p.setStringValue("sectionStyle", "Titre n+1");
            p.setStringValue("text", getI18nString("5cc57cd7-9555-4b19-9ee1-9a14ac3b58c9.text"));
            p.setStringValue("missing_replacement", getI18nString("5cc57cd7-9555-4b19-9ee1-9a14ac3b58c9.missing_replacement"));
            // Unlike the outer section, this one continues on the current page.
            p.setBooleanValue("startOnNewPage", false);
            p.setBooleanValue("ignore_missing", true);
            p.setBooleanValue("numbering", true);
            p.setStringValue("iconMode", "NOICON");
            p.setStringValue("iconModule", "");
            p.setBooleanValue("bookmark", true);
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            pb.beginProduction(this.genCtx, iCtx);
            CallerContext subCtx = new CallerContext(this.genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex()); 
            // The table is the only child, so it sits directly under the subsection heading.
            evalDictionaryTable(subCtx);
            
            if (pb.endProduction(this.genCtx, iCtx)) {
                this.genCtx.incrementProductionCount();
            }
            
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("5cc57cd7-9555-4b19-9ee1-9a14ac3b58c9", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: Properties of dictionary. */
    private void evalDictionaryTable(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("85a9f6fa-7f22-473a-b040-198a638e858c",
                "Properties of dictionary",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                "");
            Parameters p = tn0.getParameters();
            // Fixed integer parameter of the table node, set alongside horizontal mode.
            p.setIntegerValue("nbLines", 2);
            p.setBooleanValue("horizontal", true);
            p.setStringValue("caption", getI18nString("85a9f6fa-7f22-473a-b040-198a638e858c.caption"));
            // The header row is on; only headerTitle0 and headerTitle1 get text, which lines up
            // with the cells using columnIndex 0 and 1.
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "CENTER");
            // A logical style name; getStyleMap resolves it per format, for example to
            // "Listeclaire-Accent1" for OpenXML.
            p.setStringValue("tableStyle", "ListeclaireAccent1");
            p.setStringValue("headerTitle0", getI18nString("85a9f6fa-7f22-473a-b040-198a638e858c.headerTitle0"));
            p.setStringValue("headerTitle1", getI18nString("85a9f6fa-7f22-473a-b040-198a638e858c.headerTitle1"));
            // Header titles 2 to 49 are set to empty strings, so no header slot beyond the two
            // translated ones carries text.
            p.setStringValue("headerTitle2", "");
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
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            // The table is opened before the property loop so the cells written by the children
            // land inside it.
            pb.beginProduction(this.genCtx, iCtx);
            CallerContext subCtx = new CallerContext(this.genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex()); 
            evalForeachProperty(subCtx);
            
            if (pb.endProduction(this.genCtx, iCtx)) {
                this.genCtx.incrementProductionCount();
            }
            
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("85a9f6fa-7f22-473a-b040-198a638e858c", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: Foreach property. */
    private void evalForeachProperty(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("68691383-0c8e-4db5-9852-55385c7fa90c",
                "Foreach property",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
            Parameters p = tn0.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // Input is a PropertyTableDefinition and output is a PropertyDefinition; the relation
            // "Owned" selects the definitions the set owns.
            p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition.class);
            p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition.class);
            // Stereotype "None" on both ends means no stereotype condition is applied to input or
            // output.
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "Owned");
            p.setStringValue("outputStereotype", "None");
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            INavigationBehavior nb = (INavigationBehavior) tn0.getType().getNodeBehavior(tn0);
            // Sorting is off, so the cells follow navigation order.
            List<? extends MObject> output = nb.navigate(this.genCtx, iCtx);
            
            // filter no doc
            filterNoDoc(output);
            
            
            // The name cell is written before the description, matching columns 0 then 1 of the
            // table's header.
            for (int i=0 ; i < output.size() ; i++) {
                evalNameOfProperty(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));
                evalDescriptionNote(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("68691383-0c8e-4db5-9852-55385c7fa90c", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: NameOfProperty. */
    private void evalNameOfProperty(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("d39e6745-839b-4fa5-9a9f-43cbab9e7206",
                "NameOfProperty",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
            Parameters p = tn0.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "Policepardfaut");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", getI18nString("d39e6745-839b-4fa5-9a9f-43cbab9e7206.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 0 pairs with headerTitle0 of the enclosing table.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            pb.beginProduction(this.genCtx, iCtx);
            CallerContext subCtx = new CallerContext(this.genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex()); 
            
            if (pb.endProduction(this.genCtx, iCtx)) {
                this.genCtx.incrementProductionCount();
            }
            
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("d39e6745-839b-4fa5-9a9f-43cbab9e7206", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: DescriptionNote. */
    private void evalDescriptionNote(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("99cc5e12-e63c-410b-b42e-ebb17fdd8f33",
                "DescriptionNote",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                "");
            Parameters p = tn0.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
            // Only notes with this name are returned; a property without one yields an empty list
            // and no description cell.
            p.setStringValue("noteName", "description");
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            INavigationBehavior nb = (INavigationBehavior) tn0.getType().getNodeBehavior(tn0);
            List<? extends MObject> output = nb.navigate(this.genCtx, iCtx);
            
            // filter no doc
            filterNoDoc(output);
            
            
            // Each remaining note produces one content cell in column 1.
            for (int i=0 ; i < output.size() ; i++) {
                evalNoteContent(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("99cc5e12-e63c-410b-b42e-ebb17fdd8f33", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: ContentOfNote. */
    private void evalNoteContent(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("ac982bd4-320c-47e8-91a4-c0069d507592",
                "ContentOfNote",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
            Parameters p = tn0.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "Policepardfaut");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", getI18nString("ac982bd4-320c-47e8-91a4-c0069d507592.text"));
            p.setBooleanValue("insertionEnabled", true);
            // Column 1 pairs with headerTitle1 of the enclosing table.
            p.setIntegerValue("columnIndex", 1);
            p.setBooleanValue("bookmark", false);
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            IProductionBehavior pb = (IProductionBehavior) tn0.getType().getNodeBehavior(tn0);
            pb.beginProduction(this.genCtx, iCtx);
            CallerContext subCtx = new CallerContext(this.genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex()); 
            
            if (pb.endProduction(this.genCtx, iCtx)) {
                this.genCtx.incrementProductionCount();
            }
            
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("ac982bd4-320c-47e8-91a4-c0069d507592", "RequirementsProperties", e);
        }
    }
    
    /* Evaluate: filter keeping the property sets without stereotype. */
    private void evalNoStereotypeFilter(final CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode tn0 = new TemplateNode("0861dad5-7350-4aa1-ada0-d6fd51e81ce5",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                "");
            Parameters p = tn0.getParameters();
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition.class);
            p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition.class);
            // "No Stereotype" is passed to the filter node as the stereotype condition; nothing
            // else differs from the first filter except sorting.
            p.setStringValue("inputStereotype", "No Stereotype");
            p.setStringValue("nameFilter", "");
            p.setMetaclassValue("parentFilterMetaclass", org.modelio.metamodel.uml.infrastructure.Element.class);
            p.setStringValue("parentFilterStereotype", "None");
            p.setStringValue("parentNamePattern", "");
            
            IterationContext iCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, tn0);
            INavigationBehavior nb = (INavigationBehavior) tn0.getType().getNodeBehavior(tn0);
            List<? extends MObject> output = nb.navigate(this.genCtx, iCtx);
            
            // filter no doc
            filterNoDoc(output);
            
            
            for (int i=0 ; i < output.size() ; i++) {
                // Each kept set goes through the delegate, which adds nothing of its own.
                evalContainerPropertiesDelegate(new CallerContext(this.genCtx, iCtx, output.get(i), i, output.size()));   
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
        	// log the root cause and rethrow a TemplateNodeException
            this.logger.error(e);
            throw new TemplateNodeException("0861dad5-7350-4aa1-ada0-d6fd51e81ce5", "RequirementsProperties", e);
        }
    }
    
    /* Node call: reuses the "Container properties" section. */
    private void evalContainerPropertiesDelegate(final CallerContext ctx) throws TemplateNodeException {
    	evalContainerProperties(ctx);
    }

    /**
     * Same name used in the log lines and as the context of every wrapped TemplateNodeException.
     */
    public String getTemplateName() {
        return "RequirementsProperties";
    }
    /**
     * Lists HTML, OpenXML and ODT, the three formats the document node marks as compatible.
     */
    public DocumentFormat[] getCompatibleFormats() {
        return new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT };
    }
    /**
     * Builds the description by concatenating three lines separated by carriage returns only, so
     * it has three lines when displayed.
     */
    public String getTemplateDescription() {
        String result = "";
        result += "Purpose: Definition of properties attached to requirements.\r";
        result += "Applies to: Requirement containers\r";
        result += "When: At the beginning of a project.";
        return result;
    }
    
    /**
     * Builds a style map for one format, keyed by the logical style names the nodes use. The
     * format is chosen by comparing outputFormat.toString() with each case name; a format with no
     * matching case returns an empty map.
     */
    public StyleMap getStyleMap(DocumentFormat outputFormat) {
        StyleMap styleMap  = new StyleMap(outputFormat );
        StyleMapEntry entry;
        // A null format would throw on toString before reaching any case.
        switch (outputFormat.toString()){
            case "HTML":
                // In the HTML case every logical name maps to itself, so "Texte" stays "Texte" in
                // the output.
                entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Textedebulles");
                styleMap.register(entry);
                entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Policepardfaut");
                styleMap.register(entry);
                entry = new StyleMapEntry("Check", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Check");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                entry.putMapping(outputFormat, "Lgende");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section9");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Emphaseple");
                styleMap.register(entry);
                entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Grilledutableau");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre9");
                styleMap.register(entry);
                entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                entry.putMapping(outputFormat, "IMAGE");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Number", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Number");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section4");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre2");
                styleMap.register(entry);
                entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "ListeclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section2");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre4");
                styleMap.register(entry);
                entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "lev");
                styleMap.register(entry);
                entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Tramemoyenne1Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Bullet");
                styleMap.register(entry);
                entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Soustitre");
                styleMap.register(entry);
                entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TableauNormal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Paragraphedeliste");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Normal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Accentuation");
                styleMap.register(entry);
                entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Sansinterligne");
                styleMap.register(entry);
                entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Texte");
                styleMap.register(entry);
                entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TrameclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "None");
                styleMap.register(entry);
                break;
            // OpenXML mostly keeps the same names, but a few logical names map to other forms:
            // ListeclaireAccent1 becomes "Listeclaire-Accent1", Soustitre becomes "Sous-titre",
            // and the Trame table styles gain a hyphen.
            case "OPENXML":
                entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Textedebulles");
                styleMap.register(entry);
                entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Policepardfaut");
                styleMap.register(entry);
                entry = new StyleMapEntry("Check", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Check");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                entry.putMapping(outputFormat, "Lgende");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section9");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Emphaseple");
                styleMap.register(entry);
                entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Grilledutableau");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre9");
                styleMap.register(entry);
                entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                entry.putMapping(outputFormat, "IMAGE");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Number", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Number");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section4");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre2");
                styleMap.register(entry);
                entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                // The table style used by evalDictionaryTable resolves to this hyphenated name in
                // OpenXML output.
                entry.putMapping(outputFormat, "Listeclaire-Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section2");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre4");
                styleMap.register(entry);
                entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "lev");
                styleMap.register(entry);
                entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Tramemoyenne1-Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Bullet");
                styleMap.register(entry);
                entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Sous-titre");
                styleMap.register(entry);
                entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TableauNormal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Paragraphedeliste");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Normal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Accentuation");
                styleMap.register(entry);
                entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Sansinterligne");
                styleMap.register(entry);
                entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Texte");
                styleMap.register(entry);
                entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Trameclaire-Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "None");
                styleMap.register(entry);
                break;
            // ODT renames more entries than the other cases: Titre1 to Titre9 become
            // "Heading_20_1" to "Heading_20_9", both Policepardfaut and None become "Standard",
            // and lev becomes "Strong_20_Emphasis".
            case "ODT":
                entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                // Textedebulles maps to "Normal" in ODT rather than to a style of its own name.
                entry.putMapping(outputFormat, "Normal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                // The character style used by the paragraph and the table cells resolves to
                // "Standard" in ODT.
                entry.putMapping(outputFormat, "Standard");
                styleMap.register(entry);
                entry = new StyleMapEntry("Check", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Check");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                entry.putMapping(outputFormat, "Lgende");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section9");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "EmphasePale");
                styleMap.register(entry);
                entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Grilledutableau");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_9");
                styleMap.register(entry);
                entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                entry.putMapping(outputFormat, "IMAGE");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Number", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Number");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section4");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_2");
                styleMap.register(entry);
                entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "ListeclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section2");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_4");
                styleMap.register(entry);
                entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Strong_20_Emphasis");
                styleMap.register(entry);
                entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Tramemoyenne1Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Bullet");
                styleMap.register(entry);
                entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "SousTitre");
                styleMap.register(entry);
                entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TableauNormal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "ParagrapheDeListe");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Heading_20_1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Normal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Emphasis");
                styleMap.register(entry);
                entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "SansInterligne");
                styleMap.register(entry);
                entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Texte");
                styleMap.register(entry);
                entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TrameclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Standard");
                styleMap.register(entry);
                break;
            // The PPT case maps every logical name to itself, like HTML.
            case "PPT":
                entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Textedebulles");
                styleMap.register(entry);
                entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Policepardfaut");
                styleMap.register(entry);
                entry = new StyleMapEntry("Check", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Check");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                entry.putMapping(outputFormat, "Lgende");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section9");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Emphaseple");
                styleMap.register(entry);
                entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Grilledutableau");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre9");
                styleMap.register(entry);
                entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                entry.putMapping(outputFormat, "IMAGE");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Number", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Number");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section4");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre2");
                styleMap.register(entry);
                entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "ListeclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section2");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre4");
                styleMap.register(entry);
                entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "lev");
                styleMap.register(entry);
                entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Tramemoyenne1Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Bullet");
                styleMap.register(entry);
                entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Soustitre");
                styleMap.register(entry);
                entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TableauNormal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Paragraphedeliste");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Normal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Accentuation");
                styleMap.register(entry);
                entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Sansinterligne");
                styleMap.register(entry);
                entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Texte");
                styleMap.register(entry);
                entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TrameclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "None");
                styleMap.register(entry);
                break;
            // The ODP case also maps every logical name to itself; together with PPT, this gives
            // the map more cases than getCompatibleFormats lists.
            case "ODP":
                entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Textedebulles");
                styleMap.register(entry);
                entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Policepardfaut");
                styleMap.register(entry);
                entry = new StyleMapEntry("Check", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Check");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
                entry.putMapping(outputFormat, "Lgende");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section9");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre7");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre6");
                styleMap.register(entry);
                entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Emphaseple");
                styleMap.register(entry);
                entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Grilledutableau");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre9");
                styleMap.register(entry);
                entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
                entry.putMapping(outputFormat, "IMAGE");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre8");
                styleMap.register(entry);
                entry = new StyleMapEntry("Number", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Number");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre3");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section4");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre2");
                styleMap.register(entry);
                entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "ListeclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre5");
                styleMap.register(entry);
                entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Section2");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre4");
                styleMap.register(entry);
                entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "lev");
                styleMap.register(entry);
                entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "Tramemoyenne1Accent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
                entry.putMapping(outputFormat, "Bullet");
                styleMap.register(entry);
                entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Soustitre");
                styleMap.register(entry);
                entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TableauNormal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Paragraphedeliste");
                styleMap.register(entry);
                entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
                entry.putMapping(outputFormat, "Titre1");
                styleMap.register(entry);
                entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Normal");
                styleMap.register(entry);
                entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "Accentuation");
                styleMap.register(entry);
                entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Sansinterligne");
                styleMap.register(entry);
                entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
                entry.putMapping(outputFormat, "Texte");
                styleMap.register(entry);
                entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
                entry.putMapping(outputFormat, "TrameclaireAccent1");
                styleMap.register(entry);
                entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
                entry.putMapping(outputFormat, "None");
                styleMap.register(entry);
                break;
        }
        // Returned as built; entries are registered in the order they appear in each case.
        return styleMap ;
    }
    
    /**
     * For the parameter dialog mechanism. DO NOT MODIFY.
     * @param key the parameter name
     * @return The parameter informations if it exists, or null.
     */
    public TemplateParameter getParameter(String key) {
        // Plain map lookup: an unknown key, or a name that differs only in case, returns null.
        return this.parameters.get(key);
    }
    
    /**
     * For the parameter dialog mechanism. DO NOT MODIFY.
     * @return The template declared parameters.
     */
    public List<TemplateParameter> getParameters() {
        // Returns a new ArrayList filled from the map's values, so adding to or removing from it
        // leaves the template's own map unchanged; the order follows initParameters.
        return new ArrayList<TemplateParameter>(this.parameters.values());
    }
    
    /**
     * For the automatic internationalization mechanism.
     * DO NOT MODIFY.
     */
    public List<String> getSupportedLanguages() {
        // The order matters: the first entry, "en", is the locale getI18nBundle falls back to.
        return Arrays.asList( "en" , "fr" );
    }
    
    /*
     * Add macros to execute into template. They will be available into the activation context.
     */
    private void initMacros() {
        try {
            String macroScript = loadMacros();
            // null means the resource is absent and an empty string means it has no lines; either
            // way nothing is evaluated.
            if(macroScript != null && !macroScript.isEmpty()) {
                // genCtx must already be set, which activate does just before calling this method.
                genCtx.getJythonEngine().eval(macroScript);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Reads /macros.py from the classpath root, relative to this class's loader, as UTF-8 text.
     * Returns null when the resource does not exist.
     */
    private String loadMacros() throws IOException {
        InputStream stream = this.getClass().getResourceAsStream("/macros.py");
        if (stream != null) {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(stream,StandardCharsets.UTF_8));
            try {
                String l;
                while ((l = r.readLine()) != null) {
                    // readLine strips each line ending and the append adds "\n" back, so CRLF
                    // input comes out with LF endings and always ends with a newline.
                    sb.append(l).append("\n");
                }
                r.close();
            } finally {
                if(r!=null) r.close();
            }
            return sb.toString();
        } else {
            return null;
        }        
    }    
    
    /*
     * Execute Jython macro and return the result.
     */
    private boolean checkJythonGuard(String macroScript, IterationContext ctx) {
        boolean result = true;
        ScriptEngine engine = genCtx.getJythonEngine();
        try {
            // Binds the iteration context and its activation context as engine globals before the
            // script runs; result is reset to null so a value left over from an earlier run cannot
            // be read back.
            engine.put("genCtx", ctx.getActivationContext());
            engine.put("ctx", ctx);
            engine.put("result", null);
            StringBuilder sb = new StringBuilder();
            sb.append("def isActive(genCtx, ctx):\n");
            sb.append(macroScript).append("\n");
            // For the snippet "    return ctx.getIndex() == 0" this becomes a three-line script
            // that stores the function's return value in result.
            sb.append("result = isActive(genCtx, ctx)");
            engine.eval(sb.toString());
            // Only Boolean.TRUE yields true; a None, a false or a non-boolean return value yields
            // false.
            return Boolean.TRUE.equals(engine.get("result"));
        } catch (ScriptException e) {
            // On a script error the failure is logged and the method falls through to return the
            // initial value, true.
            logger.error(e);
        }
        return result;
    }
    
    /*
     * Removes the elements tagged "nodoc" from the result list.
     */
    private void filterNoDoc(List<? extends MObject> output) {
        // The loop iterates over a toArray snapshot, so removing from the live list does not
        // disturb the iteration. An element present twice appears twice in the snapshot and is
        // removed twice.
        for (Object element : output.toArray()) {
            // Elements that are not ModelElements are kept as they are; the tag is looked up under
            // the ModelerModule module and the Infrastructure.ModelElement metaclass.
            if (element instanceof ModelElement && ((ModelElement) element).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
              output.remove(element);
            }
        }
    }
    
    /**
     * Try to get a translation of the key value.
     * Return the key in case of failure.
     *  
     * @param key the i18n key
     * @return the associated string, the key itself if it is missing, or an empty string if the key is null or empty.
     */
    private String getI18nString(String key) {
        // A null or empty key returns "" without reading the bundle, which is why
        // getI18nString("") is valid even though no such key exists.
        if (key == null || key.isEmpty()) {
            return "";
        }
        try {
            // Valid only inside activate, where resourceBundle has been loaded.
            return resourceBundle.getString(key);
        } catch (MissingResourceException e) {
            // A missing translation returns the key itself, so the generated text shows the raw
            // key, such as "<node id>.text", instead of failing.
            return key;
        }
    }
    
    /**
     * Loads the messages bundle from this package for the generation language. If no bundle
     * matches it, the loader falls back to the first supported language.
     */
    private ResourceBundle getI18nBundle() {
        try {
            // ResourceBundle.getBundle already searches candidate locales and the default locale
            // before it throws, so the catch below is reached only when none of those are found.
            return ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage());
        } catch (MissingResourceException e) {
            // A failure here too propagates out as MissingResourceException, and activate wraps it
            // in a TemplateNodeException with the root id.
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
        }
    }
}
