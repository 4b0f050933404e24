/*
 * Renders part of a generated document for a UML class, covering three topics: the interfaces it
 * realizes, the classes it specializes and the stereotypes applied to it. Each evalN method builds
 * one template node with fixed parameters, derives a sub-context from its caller's parent context,
 * and runs the node's behavior. Navigation nodes fetch related model elements and call their child
 * once per element. Production nodes wrap their child between beginProduction and endProduction.
 * Errors are logged and rethrown as TemplateNodeException tagged with the failing node's
 * identifier.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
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
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template that generates analysis and design content.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Used only in the generic catch branches, so each unexpected exception is logged once, at the
     * node where it first occurs, before being wrapped.
     */
    private final ILogService logger;
    /**
     * Shared by every evalN method: it goes to each navigate, beginProduction and endProduction
     * call, into each CallerContext, and it holds the production counter. It is read but never
     * assigned in these methods, so it must be set before any evaluation starts.
     */
    private IActivationContext genCtx;
    /**
     * A LinkedHashMap, so entries keep their insertion order. The evalN methods declare a local
     * variable with the same name, which hides this field inside them; writes there go to the
     * node's Parameters, not to this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    
    /**
     * Evaluate the "Realization" node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN321(final CallerContext context) throws TemplateNodeException {
        try {
            // A new node object is built on every call, so each navigated element gets its own
            // node and parameter set. The same identifier string is reused in the catch block
            // below to tag errors from this node.
            final ITemplateNode node = new TemplateNode("bc5683c0-2d2a-437a-a759-12d05f19d00a", "Realization", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            // Hides the map field of the same name; everything set here configures only this node.
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // Starts the realization chain at a UML Class. The output type, InterfaceRealization,
            // is exactly the input type that evalN322 declares, which is what lets the two
            // navigations chain.
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
            parameters.setMetaclassValue("outputType", InterfaceRealization.class);
            parameters.setStringValue("inputStereotype", "None");
            // The relation string chooses which association the smart navigation follows from the
            // input element, here from the class to its interface realizations.
            parameters.setStringValue("relation", "Realized");
            parameters.setStringValue("outputStereotype", "None");
            
            // The parent context must be an IterationContextImpl; otherwise the cast throws
            // ClassCastException, which the generic catch logs and wraps with this node's
            // identifier.
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // The node was built with the smart navigation type, so its behavior is expected to
            // implement INavigationBehavior; a production type here would fail the cast.
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // Returns the elements reached from the current input element; an empty list means the
            // loop below never runs and nothing is produced for this branch.
            final List<? extends MObject> result = behavior.navigate(this.genCtx, subContext);
            
            // Runs before the loop, and the loop reads result.size() afterwards, so whatever list
            // filterNoDoc leaves is the one iterated and the count passed to children.
            filterNoDoc(result);
            
            // Each child gets the element, its zero-based position and the total. For example, a
            // class with two realizations gives calls with (r0, 0, 2) and (r1, 1, 2), in the order
            // navigate returned them.
            for (int i = 0; i < result.size(); i++) {
                this.evalN322(new CallerContext(this.genCtx, subContext, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException e) {
            // Rethrown unchanged so an error from a nested node keeps the identifier of the node
            // where it happened, instead of being rewrapped at each level on the way up.
            throw e;
        } catch (final Exception e) {
            // Any other exception, including cast failures and runtime errors from the behaviors,
            // is logged here and then wrapped with this node's identifier and the template name.
            this.logger.error(e);
            throw new TemplateNodeException("bc5683c0-2d2a-437a-a759-12d05f19d00a", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate the "SuperInterface" node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN322(final CallerContext context) throws TemplateNodeException {
        try {
            // Second step of the realization chain: it takes each InterfaceRealization passed in
            // by evalN321 as its input.
            final ITemplateNode node = new TemplateNode("0ddb9537-6131-4fd8-a469-7d853801d74c", "SuperInterface", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", InterfaceRealization.class);
            parameters.setMetaclassValue("outputType", Interface.class);
            parameters.setStringValue("inputStereotype", "None");
            // Follows the realization to the interface it implements; the output type Interface
            // limits the results to that metaclass.
            parameters.setStringValue("relation", "Implemented");
            parameters.setStringValue("outputStereotype", "None");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List<? extends MObject> result = behavior.navigate(this.genCtx, subContext);
            
            filterNoDoc(result);
            
            // Each interface found becomes the input of its own comma-list node, which receives
            // its position and the total count, so the list node can place separators between
            // items.
            for (int i = 0; i < result.size(); i++) {
                this.evalN323(new CallerContext(this.genCtx, subContext, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0ddb9537-6131-4fd8-a469-7d853801d74c", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed comma separated list node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN323(final CallerContext context) throws TemplateNodeException {
        try {
            // A production node. Its output brackets whatever the child reference node writes, so
            // the separators surround or follow the interface reference.
            final ITemplateNode node = new TemplateNode("a08fae1f-9611-432c-b232-a59a7b02ec29", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            
            final Parameters parameters = node.getParameters();
            // Each text parameter is looked up by the node identifier followed by the parameter
            // name, so all four strings can be localized without changing this code.
            parameters.setStringValue("text", this.getI18nString("a08fae1f-9611-432c-b232-a59a7b02ec29.text"));
            parameters.setStringValue("startSeparator", this.getI18nString("a08fae1f-9611-432c-b232-a59a7b02ec29.startSeparator"));
            parameters.setStringValue("endSeparator", this.getI18nString("a08fae1f-9611-432c-b232-a59a7b02ec29.endSeparator"));
            parameters.setStringValue("separator", this.getI18nString("a08fae1f-9611-432c-b232-a59a7b02ec29.separator"));
            parameters.setStringValue("characterStyle", "Policepardfaut");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // The order matters: beginProduction must come before the child runs, and
            // endProduction after it, so the child's output is nested inside this node's output.
            behavior.beginProduction(this.genCtx, subContext);
            // Passes on the same input, index and count the sub-context received, so the reference
            // node sees the interface being listed and its position in the list.
            this.evalN324(new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            // The production counter goes up only when endProduction reports true. If the child
            // throws, endProduction is skipped and the exception propagates.
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("a08fae1f-9611-432c-b232-a59a7b02ec29", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed reference node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN324(final CallerContext context) throws TemplateNodeException {
        try {
            // Leaf production node that emits a reference for the current element; it has no child
            // evaluation.
            final ITemplateNode node = new TemplateNode("62f87999-c45b-4698-ab35-304df75e6619", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("text", this.getI18nString("62f87999-c45b-4698-ab35-304df75e6619.text"));
            // The reference target is a fixed identifier string passed to the behavior unchanged.
            parameters.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("62f87999-c45b-4698-ab35-304df75e6619", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate the "Extends" node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN301(final CallerContext context) throws TemplateNodeException {
        try {
            // Paragraph production that wraps the superclass output produced through evalN325 and
            // its descendants.
            final ITemplateNode node = new TemplateNode("a7f42d40-13b7-4558-b89e-360d865bbcb7", "Extends", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", this.getI18nString("a7f42d40-13b7-4558-b89e-360d865bbcb7.text"));
            // Together with missing_replacement, this controls how the paragraph behaves when its
            // text cannot be resolved for the current element.
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            // The generalization navigation runs between begin and end, so every superclass
            // reference it produces lands inside this paragraph.
            this.evalN325(new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("a7f42d40-13b7-4558-b89e-360d865bbcb7", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate the "Generalization" node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN325(final CallerContext context) throws TemplateNodeException {
        try {
            // First step of the superclass chain: from the class to its Generalization links;
            // evalN326 takes these links as input.
            final ITemplateNode node = new TemplateNode("d5e043a5-1423-4f6c-a9b5-85247c945633", "Generalization", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
            parameters.setMetaclassValue("outputType", Generalization.class);
            parameters.setStringValue("inputStereotype", "None");
            // Follows the links in which the current class is the specialized side, yielding one
            // Generalization per parent.
            parameters.setStringValue("relation", "Parent");
            parameters.setStringValue("outputStereotype", "None");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List<? extends MObject> result = behavior.navigate(this.genCtx, subContext);
            
            filterNoDoc(result);
            
            for (int i = 0; i < result.size(); i++) {
                // Each Generalization is evaluated on its own; with two parents, evalN326 runs
                // twice, with indices 0 and 1 and a count of 2.
                this.evalN326(new CallerContext(this.genCtx, subContext, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d5e043a5-1423-4f6c-a9b5-85247c945633", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate the "SuperClass" node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN326(final CallerContext context) throws TemplateNodeException {
        try {
            // Resolves each Generalization to the general class it points to. Because the input
            // type matches evalN325's output type, the two steps go from a class to its
            // superclasses.
            final ITemplateNode node = new TemplateNode("be24da3d-0a0e-4d32-9051-a146a252f1c8", "SuperClass", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Generalization.class);
            parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Class.class);
            parameters.setStringValue("inputStereotype", "None");
            // Takes the general end of the Generalization link as the output element.
            parameters.setStringValue("relation", "SuperType");
            parameters.setStringValue("outputStereotype", "None");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List<? extends MObject> result = behavior.navigate(this.genCtx, subContext);
            
            filterNoDoc(result);
            
            for (int i = 0; i < result.size(); i++) {
                // Normally one superclass per Generalization. The index and count here come from
                // this navigation's result, not from the outer list of generalizations.
                this.evalN327(new CallerContext(this.genCtx, subContext, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("be24da3d-0a0e-4d32-9051-a146a252f1c8", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed comma separated list node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN327(final CallerContext context) throws TemplateNodeException {
        try {
            // Comma-list production for superclasses. It has the same structure as evalN323 and
            // its own localized strings keyed by this node's identifier.
            final ITemplateNode node = new TemplateNode("c31e859e-319d-41a8-bf21-9babb863c8f8", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("text", this.getI18nString("c31e859e-319d-41a8-bf21-9babb863c8f8.text"));
            parameters.setStringValue("startSeparator", this.getI18nString("c31e859e-319d-41a8-bf21-9babb863c8f8.startSeparator"));
            parameters.setStringValue("endSeparator", this.getI18nString("c31e859e-319d-41a8-bf21-9babb863c8f8.endSeparator"));
            parameters.setStringValue("separator", this.getI18nString("c31e859e-319d-41a8-bf21-9babb863c8f8.separator"));
            parameters.setStringValue("characterStyle", "Policepardfaut");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            // Hands the superclass and its position to the reference node so the reference is
            // written between this node's begin and end.
            this.evalN328(new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("c31e859e-319d-41a8-bf21-9babb863c8f8", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed reference node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN328(final CallerContext context) throws TemplateNodeException {
        try {
            // Leaf reference node for a superclass. It has a different fixed target than the
            // interface reference in evalN324.
            final ITemplateNode node = new TemplateNode("9f4530b9-9486-4267-b987-3feeca6bb801", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("text", this.getI18nString("9f4530b9-9486-4267-b987-3feeca6bb801.text"));
            parameters.setStringValue("reference", "250a58b3-a1c4-4a63-9a9c-65eb989a5f23");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9f4530b9-9486-4267-b987-3feeca6bb801", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate the "Stereotypes" node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN302(final CallerContext context) throws TemplateNodeException {
        try {
            // Paragraph for the stereotypes part; it has the same parameter set as the Extends
            // paragraph in evalN301 but its own text key.
            final ITemplateNode node = new TemplateNode("755652dd-00d0-42ec-b3cb-40b389362266", "Stereotypes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", this.getI18nString("755652dd-00d0-42ec-b3cb-40b389362266.text"));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            // The stereotype navigation runs inside this paragraph, so all stereotype names are
            // written within it.
            this.evalN329(new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("755652dd-00d0-42ec-b3cb-40b389362266", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed navigation node (stereotype extensions).
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN329(final CallerContext context) throws TemplateNodeException {
        try {
            // Unnamed navigation node; its identifier is the only tag used when its errors are
            // wrapped.
            final ITemplateNode node = new TemplateNode("5eb492cb-1678-4c1e-a65c-3303302e5d6f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
            parameters.setMetaclassValue("outputType", Stereotype.class);
            parameters.setStringValue("inputStereotype", "None");
            // Follows the extension relation from the class to the stereotypes applied to it; with
            // none, the loop is skipped and only the enclosing paragraph is produced.
            parameters.setStringValue("relation", "Extension");
            parameters.setStringValue("outputStereotype", "None");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List<? extends MObject> result = behavior.navigate(this.genCtx, subContext);
            
            filterNoDoc(result);
            
            for (int i = 0; i < result.size(); i++) {
                // One comma-list node per stereotype, with its position and the total count so
                // separators can be placed.
                this.evalN330(new CallerContext(this.genCtx, subContext, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5eb492cb-1678-4c1e-a65c-3303302e5d6f", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed comma separated list node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN330(final CallerContext context) throws TemplateNodeException {
        try {
            // Comma-list node for stereotypes. Its child is a character node instead of a
            // reference node.
            final ITemplateNode node = new TemplateNode("92d978b2-b4a2-4887-9c10-9595b2bcc103", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("text", this.getI18nString("92d978b2-b4a2-4887-9c10-9595b2bcc103.text"));
            parameters.setStringValue("startSeparator", this.getI18nString("92d978b2-b4a2-4887-9c10-9595b2bcc103.startSeparator"));
            parameters.setStringValue("endSeparator", this.getI18nString("92d978b2-b4a2-4887-9c10-9595b2bcc103.endSeparator"));
            parameters.setStringValue("separator", this.getI18nString("92d978b2-b4a2-4887-9c10-9595b2bcc103.separator"));
            parameters.setStringValue("characterStyle", "Policepardfaut");
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            // Passes the stereotype and its position on unchanged to the character node.
            this.evalN331(new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("92d978b2-b4a2-4887-9c10-9595b2bcc103", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate an unnamed character node.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN331(final CallerContext context) throws TemplateNodeException {
        try {
            // Leaf character production that writes localized text for the current stereotype; its
            // character style parameter is set to None instead of the style used by the other
            // nodes.
            final ITemplateNode node = new TemplateNode("c501adaa-7a91-428a-abd3-9f3f932f621f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", this.getI18nString("c501adaa-7a91-428a-abd3-9f3f932f621f.text"));
            
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if(behavior.endProduction(this.genCtx, subContext)){
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("c501adaa-7a91-428a-abd3-9f3f932f621f", "AnalysisAndDesign", e);
        }
    }


    /**
     * Evaluate this node by delegating to node 73.
     * 
     * @param context - the current call context.
     * @throws TemplateNodeException
     */
    private void evalN303(final CallerContext context) throws TemplateNodeException {
        // Reuses evalN73 as this node's content: the caller's context is passed on as is, with no
        // new node or sub-context created at this level.
        this.evalN73(context);
    }

}
