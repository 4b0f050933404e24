/*
 * Defines a document-publisher template that builds its node tree in code and writes package
 * documentation drawn from external documents named "specification", "analysis" and "design". Each
 * evalN method creates one template node with a fixed id, label, node type and parameters, and
 * opens a sub-context under the caller's parent iteration context. It then either navigates to a
 * list of elements and calls a child method once per element, or runs a production behaviour
 * between beginProduction and endProduction. Production methods add to the shared activation
 * context's production count when endProduction returns true. The genCtx field is read by every
 * eval method, and any exception they catch leaves them as a TemplateNodeException.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.DocumentFormat;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.vcore.smkernel.mapi.MObject;

public class AnalysisAndDesign implements ITemplate {
    /**
     * Receives every exception that is not already a TemplateNodeException before it is wrapped,
     * so the original cause is logged even though callers only see the wrapper.
     */
    private final ILogService logger;
    /**
     * Activation context passed to every navigate, beginProduction and endProduction call and to
     * each CallerContext built here, and it carries the production count. It is not final and
     * every eval method reads it, so it has to hold a context before any of them runs.
     */
    private IActivationContext genCtx;


    /**
     * Template parameters keyed by name; a LinkedHashMap returns them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigates to the "specification" external documents reachable from the current input and
     * hands each one to evalN791. Sort is false, so elements keep the order navigate returns them
     * in.
     */
    private void evalN784(CallerContext context) throws TemplateNodeException {
        try {
            // A new TemplateNode is built on each call, with its type resolved by class name
            // through the NodeManager singleton; the same id string is used again when wrapping
            // errors below.
            final ITemplateNode nmrt3 = new TemplateNode("3c73a0ea-b2ef-495f-9764-66c4df720b1f", "\"specification\" rich note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), ""); 
            final Parameters nmrt3Param = nmrt3.getParameters();
            nmrt3Param.setBooleanValue("sort", false);
            nmrt3Param.setBooleanValue("sequenceMode", true);
            // Package is declared as the input metaclass and Element as the output metaclass;
            // evalN792, evalN786, evalN795 and evalN788 use the same settings and differ only in
            // externDocName.
            nmrt3Param.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            nmrt3Param.setMetaclassValue("outputType", Element.class);
            nmrt3Param.setStringValue("externDocName", "specification");
            // The parent context is cast to IterationContextImpl. Any other implementation raises
            // ClassCastException, which the generic catch below logs and wraps with this node's
            // id.
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt3);
            // The cast to INavigationBehavior relies on the resolved node type supplying that
            // behaviour; if it does not, the ClassCastException is logged and wrapped like any
            // other failure.
            final List<? extends MObject> elements = ((INavigationBehavior)nmrt3.getType().getNodeBehavior(nmrt3)).navigate(genCtx, iterationContext);
            // Runs before the loop, so both the loop bound and the size given to each child come
            // from the list as filterNoDoc leaves it.
            this.filterNoDoc(elements);
            // Each element gets its own CallerContext with index i and the list size as max index.
            // For three elements the children see indices 0, 1 and 2, each with a max of 3. With
            // an empty list the body never runs and nothing is produced.
            for(int i = 0 ; i < elements.size() ; i++) {
                evalN791(new CallerContext(this.genCtx, iterationContext, elements.get(i), i, elements.size()));
            }
        } catch(TemplateNodeException ex) {
            // A TemplateNodeException from a child is rethrown unchanged, so it keeps the id of
            // the innermost failing node instead of being rewrapped with this node's id.
            throw ex;
        } catch (Exception ex) {
            // Any other exception is logged first, then wrapped with this node's id and the
            // template name, since TemplateNodeException is the only checked type the method
            // declares.
            logger.error(ex);
            throw new TemplateNodeException("3c73a0ea-b2ef-495f-9764-66c4df720b1f", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Produces one external-document node for the element carried by context. It does not loop;
     * the element reaches the behaviour through the sub-context created from context.
     */
    private void evalN791(CallerContext context) throws TemplateNodeException {
        try {
            // Each call builds its own node, so a loop over n elements in evalN784 creates n of
            // these nodes, all with the same id.
            final ITemplateNode nmrt2 = new TemplateNode("408b16b9-22d7-4c94-8e56-b3245902857c", "Note Riche", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), ""); 
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt2);
            // The cast to IProductionBehavior relies on the resolved node type supplying a
            // production behaviour; otherwise the ClassCastException is logged and wrapped.
            final IProductionBehavior behavior = (IProductionBehavior)nmrt2.getType().getNodeBehavior(nmrt2);
            // beginProduction and endProduction bracket this node's output. If anything throws in
            // between, endProduction is skipped and no production is counted.
            behavior.beginProduction(genCtx, iterationContext);
            
            CallerContext childCallerContext = new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex());
            // The count in genCtx grows only when endProduction returns true; on false it stays as
            // it was.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("408b16b9-22d7-4c94-8e56-b3245902857c", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Writes the Analysis sub-heading paragraph and evaluates evalN792 between its begin and end.
     * As a result, the comma-list entries for analysis documents are produced while this paragraph
     * is open.
     */
    private void evalN785(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt4 = new TemplateNode("90e71fe4-b4c7-4022-a226-ad91c78ac7a6", "Analysis", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), ""); 
            final Parameters nmrt4Param = nmrt4.getParameters();
            nmrt4Param.setStringValue("characterStyle", "None");
            // Uses the paragraph style "Soustitre"; evalN787 uses the same style and character
            // style for its heading.
            nmrt4Param.setStringValue("paragraphStyle", "Soustitre");
            // The text key is this node's id followed by ".text", the same key pattern used for
            // every localised parameter in this class.
            nmrt4Param.setStringValue("text", getI18nString("90e71fe4-b4c7-4022-a226-ad91c78ac7a6.text"));
            nmrt4Param.setBooleanValue("ignore_missing", true);
            nmrt4Param.setBooleanValue("bookmark", false);
            // ignore_missing is true and bookmark false; missing_replacement is fetched with an
            // empty key.
            nmrt4Param.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt4);
            final IProductionBehavior behavior = (IProductionBehavior)nmrt4.getType().getNodeBehavior(nmrt4);
            behavior.beginProduction(genCtx, iterationContext);
            // The child context takes its input, index and max index from the sub-context rather
            // than from context, so evalN792 navigates from whatever the sub-context holds.
            evalN792(new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex()));
            // Reached only if evalN792 returns normally; an exception from it skips endProduction
            // and the count.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("90e71fe4-b4c7-4022-a226-ad91c78ac7a6", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Navigates to the "analysis" external documents and hands each to evalN793. It runs only
     * inside the Analysis paragraph opened by evalN785, so its list entries land within that
     * paragraph.
     */
    private void evalN792(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt5 = new TemplateNode("89f0fc4e-67f4-4067-b91c-e63e4d094e0f", "\"analysis\" rich note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), ""); 
            final Parameters nmrt5Param = nmrt5.getParameters();
            nmrt5Param.setBooleanValue("sort", false);
            nmrt5Param.setBooleanValue("sequenceMode", true);
            nmrt5Param.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            nmrt5Param.setMetaclassValue("outputType", Element.class);
            nmrt5Param.setStringValue("externDocName", "analysis");
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt5);
            final List<? extends MObject> elements = ((INavigationBehavior)nmrt5.getType().getNodeBehavior(nmrt5)).navigate(genCtx, iterationContext);
            // Filtering happens before the loop, so the max index each evalN793 call receives
            // matches the number of entries actually produced.
            this.filterNoDoc(elements);
            for(int i = 0 ; i < elements.size() ; i++) {
                evalN793(new CallerContext(this.genCtx, iterationContext, elements.get(i), i, elements.size()));
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("89f0fc4e-67f4-4067-b91c-e63e4d094e0f", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Produces a comma-separated list entry for the element in context. The text and the start,
     * end and between-item separators all come from getI18nString, keyed by this node's id plus
     * the parameter name.
     */
    private void evalN793(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt6 = new TemplateNode("e230bd8d-d200-46cb-8f04-52692fd7fa42", "Liste séparée par des virgules", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), ""); 
            final Parameters nmrt6Param = nmrt6.getParameters();
            nmrt6Param.setStringValue("text", getI18nString("e230bd8d-d200-46cb-8f04-52692fd7fa42.text"));
            nmrt6Param.setStringValue("startSeparator", getI18nString("e230bd8d-d200-46cb-8f04-52692fd7fa42.startSeparator"));
            nmrt6Param.setStringValue("endSeparator", getI18nString("e230bd8d-d200-46cb-8f04-52692fd7fa42.endSeparator"));
            nmrt6Param.setStringValue("separator", getI18nString("e230bd8d-d200-46cb-8f04-52692fd7fa42.separator"));
            nmrt6Param.setStringValue("characterStyle", "None");
            // Uses the same parent-context cast as the other methods; a parent of another type is
            // logged and wrapped with this node's id.
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt6);
            final IProductionBehavior behavior = (IProductionBehavior)nmrt6.getType().getNodeBehavior(nmrt6);
            // The list behaviour is opened and closed with nothing evaluated in between, so all of
            // this entry's output comes from the node's own parameters and input.
            behavior.beginProduction(genCtx, iterationContext);
            
            CallerContext childCallerContext = new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex());
            // Counted only on a true result from endProduction, as in the other production
            // methods.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("e230bd8d-d200-46cb-8f04-52692fd7fa42", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Uses the same "analysis" navigation and parameters as evalN792, but sends each element to
     * evalN794 for full external-document output instead of a list entry. It runs without an
     * enclosing paragraph.
     */
    private void evalN786(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt7 = new TemplateNode("875f4a0c-e20a-43cf-b525-fed71ce83674", "\"analysis\" rich note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), ""); 
            final Parameters nmrt7Param = nmrt7.getParameters();
            nmrt7Param.setBooleanValue("sort", false);
            nmrt7Param.setBooleanValue("sequenceMode", true);
            nmrt7Param.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            nmrt7Param.setMetaclassValue("outputType", Element.class);
            nmrt7Param.setStringValue("externDocName", "analysis");
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt7);
            final List<? extends MObject> elements = ((INavigationBehavior)nmrt7.getType().getNodeBehavior(nmrt7)).navigate(genCtx, iterationContext);
            // The list as filterNoDoc leaves it fixes both the loop bound and the max index each
            // evalN794 call sees.
            this.filterNoDoc(elements);
            for(int i = 0 ; i < elements.size() ; i++) {
                evalN794(new CallerContext(this.genCtx, iterationContext, elements.get(i), i, elements.size()));
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("875f4a0c-e20a-43cf-b525-fed71ce83674", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Emits one external-document node for the element in context, following the same steps as
     * evalN791 under its own node id, which appears in any wrapped error.
     */
    private void evalN794(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt8 = new TemplateNode("7193bc94-37f1-4996-b19f-ca2f617a078f", "Note Riche", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), ""); 
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt8);
            final IProductionBehavior behavior = (IProductionBehavior)nmrt8.getType().getNodeBehavior(nmrt8);
            // An exception after beginProduction leaves endProduction uncalled and the count
            // unchanged.
            behavior.beginProduction(genCtx, iterationContext);
            
            CallerContext childCallerContext = new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex());
            // The count grows only if endProduction returns true.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7193bc94-37f1-4996-b19f-ca2f617a078f", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Writes the Design sub-heading with the same structure as evalN785 and evaluates evalN795
     * between begin and end. As a result, the list of design documents is produced while this
     * paragraph is open.
     */
    private void evalN787(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt9 = new TemplateNode("1587c29f-3a01-4ed8-bce6-2e57833bd81d", "Design", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), ""); 
            final Parameters nmrt9Param = nmrt9.getParameters();
            nmrt9Param.setStringValue("characterStyle", "None");
            nmrt9Param.setStringValue("paragraphStyle", "Soustitre");
            // Localised text keyed by this node's id plus ".text"; missing_replacement below uses
            // an empty key, as in evalN785.
            nmrt9Param.setStringValue("text", getI18nString("1587c29f-3a01-4ed8-bce6-2e57833bd81d.text"));
            nmrt9Param.setBooleanValue("ignore_missing", true);
            nmrt9Param.setBooleanValue("bookmark", false);
            nmrt9Param.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt9);
            final IProductionBehavior behavior = (IProductionBehavior)nmrt9.getType().getNodeBehavior(nmrt9);
            behavior.beginProduction(genCtx, iterationContext);
            // The child gets the sub-context's input, index and max index, not those of context.
            evalN795(new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex()));
            // Skipped along with the count if evalN795 throws.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1587c29f-3a01-4ed8-bce6-2e57833bd81d", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Navigates to the "design" external documents and sends each to evalN796, the list-entry
     * producer. It runs inside the Design paragraph.
     */
    private void evalN795(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt10 = new TemplateNode("1d689b53-f705-407b-9426-1cf5eaa65939", "\"design\" rich note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), ""); 
            final Parameters nmrt10Param = nmrt10.getParameters();
            nmrt10Param.setBooleanValue("sort", false);
            nmrt10Param.setBooleanValue("sequenceMode", true);
            nmrt10Param.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            nmrt10Param.setMetaclassValue("outputType", Element.class);
            nmrt10Param.setStringValue("externDocName", "design");
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt10);
            final List<? extends MObject> elements = ((INavigationBehavior)nmrt10.getType().getNodeBehavior(nmrt10)).navigate(genCtx, iterationContext);
            this.filterNoDoc(elements);
            // With n filtered elements, evalN796 runs n times with indices 0 to n-1 and max index
            // n.
            for(int i = 0 ; i < elements.size() ; i++) {
                evalN796(new CallerContext(this.genCtx, iterationContext, elements.get(i), i, elements.size()));
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1d689b53-f705-407b-9426-1cf5eaa65939", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Comma-list entry for one design document, configured like evalN793 but with localised
     * strings keyed by its own node id.
     */
    private void evalN796(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt11 = new TemplateNode("976ade3d-674e-4156-98f2-2bb93b1d8bbd", "Liste séparée par des virgules", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), ""); 
            final Parameters nmrt11Param = nmrt11.getParameters();
            nmrt11Param.setStringValue("text", getI18nString("976ade3d-674e-4156-98f2-2bb93b1d8bbd.text"));
            nmrt11Param.setStringValue("startSeparator", getI18nString("976ade3d-674e-4156-98f2-2bb93b1d8bbd.startSeparator"));
            nmrt11Param.setStringValue("endSeparator", getI18nString("976ade3d-674e-4156-98f2-2bb93b1d8bbd.endSeparator"));
            nmrt11Param.setStringValue("separator", getI18nString("976ade3d-674e-4156-98f2-2bb93b1d8bbd.separator"));
            nmrt11Param.setStringValue("characterStyle", "None");
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt11);
            final IProductionBehavior behavior = (IProductionBehavior)nmrt11.getType().getNodeBehavior(nmrt11);
            // Begin and end run back to back with nothing in between; the entry's output comes
            // only from the parameters set above.
            behavior.beginProduction(genCtx, iterationContext);
            
            CallerContext childCallerContext = new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex());
            // Counted only when endProduction returns true.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("976ade3d-674e-4156-98f2-2bb93b1d8bbd", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Uses the same "design" navigation as evalN795, but each element goes to evalN797 for full
     * external-document output, with no enclosing paragraph.
     */
    private void evalN788(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt12 = new TemplateNode("598f441e-f63c-47ab-b047-0b3ffba8b992", "\"design\" rich note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), ""); 
            final Parameters nmrt12Param = nmrt12.getParameters();
            nmrt12Param.setBooleanValue("sort", false);
            nmrt12Param.setBooleanValue("sequenceMode", true);
            nmrt12Param.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            nmrt12Param.setMetaclassValue("outputType", Element.class);
            nmrt12Param.setStringValue("externDocName", "design");
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt12);
            final List<? extends MObject> elements = ((INavigationBehavior)nmrt12.getType().getNodeBehavior(nmrt12)).navigate(genCtx, iterationContext);
            // Filtering comes before the loop, so an empty result produces no output from
            // evalN797.
            this.filterNoDoc(elements);
            for(int i = 0 ; i < elements.size() ; i++) {
                evalN797(new CallerContext(this.genCtx, iterationContext, elements.get(i), i, elements.size()));
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("598f441e-f63c-47ab-b047-0b3ffba8b992", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Emits one external-document node for a design document, following the same steps as evalN791
     * and evalN794 under its own node id.
     */
    private void evalN797(CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode nmrt13 = new TemplateNode("0fba878c-e1ff-4f76-b227-1c4e39a71c13", "Note Riche", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), ""); 
            final IterationContext iterationContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, nmrt13);
            final IProductionBehavior behavior = (IProductionBehavior)nmrt13.getType().getNodeBehavior(nmrt13);
            // If this throws, nothing is counted, since endProduction below is never reached.
            behavior.beginProduction(genCtx, iterationContext);
            
            CallerContext childCallerContext = new CallerContext(this.genCtx, 
                                                       iterationContext, 
                                                       iterationContext.getInput(),
                                                       iterationContext.getIndex(), 
                                                       iterationContext.getMaxIndex());
            // The count grows only on a true result.
            if(behavior.endProduction(genCtx, iterationContext)) {
                genCtx.incrementProductionCount();
            }
        } catch(TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("0fba878c-e1ff-4f76-b227-1c4e39a71c13", "AnalysisAndDesign", ex);
        }
    }


    /**
     * Returns a fixed name, the same string passed as the template name to every
     * TemplateNodeException raised in this class.
     */
    @Override
    public String getTemplateName() {
        return "AnalysisAndDesign"; 
    }

    /**
     * Lists HTML, OpenXML and ODT as the supported output formats. A new array is allocated on
     * each call, so a caller changing it does not affect later calls.
     */
    @Override
    public DocumentFormat[] getCompatibleFormats() {
        return new DocumentFormat[] {DocumentFormat.HTML, DocumentFormat.OPENXML, DocumentFormat.ODT};
    }

    /**
     * Builds fixed text whose lines are separated by carriage returns only, with an empty line
     * before the closing sentence.
     */
    @Override
    public String getTemplateDescription() {
        String desc = "";
        desc += "Purpose: Overview of the project’s model.\r";
        desc += "Applies to: Packages\r";
        desc += "When: Analysis and design stages.\r";
        desc += "\r";
        desc += "Deep exploration into the static and dynamic structures of the model, based on packages.";
        return desc;
    }
}
