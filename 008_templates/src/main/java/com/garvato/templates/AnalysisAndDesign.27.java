/*
 * Builds document-publisher template nodes at run time and evaluates them against the behaviours
 * owned by an operation. For each owned Behavior that evalN353 finds, it calls evalN355 for a "See
 * also:" paragraph, then one filter method each for Activity, Interaction,
 * CommunicationInteraction and StateMachine. The first three filters pass each match to a
 * paragraph method, which nests a reference node between beginProduction and endProduction. All
 * methods share genCtx and logger, and each places its node context under the caller's parent
 * context. Any exception that is not a TemplateNodeException is logged and wrapped with the
 * failing node's id.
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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template node builders for the analysis and design document. These nodes
 * emit the behaviour sections of an operation (activities, interactions,
 * communication interactions and state machines) with their paragraphs and
 * references.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Each eval method logs the original exception here before wrapping it, so the failure is
     * recorded at the node where it happened and not only where the wrapper is finally handled.
     */
    private final ILogService logger;

    /**
     * Activation context passed to every navigate, beginProduction and endProduction call, and
     * whose production count is raised after a production succeeds. It must be set before any eval
     * method runs, because each one dereferences it.
     */
    private IActivationContext genCtx;


    /**
     * Insertion-ordered map from parameter names to template parameters. The local variables named
     * parameters inside the eval methods shadow this field, so their set calls configure each
     * node's own Parameters object and never touch this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigates from the operation in ctx to its owned behaviours and drives the per-behaviour
     * sections. This method calls no production behaviour itself; output comes only from the
     * methods it calls.
     */
    private void evalN353(CallerContext ctx) throws TemplateNodeException {
        try {
            // The node is rebuilt on every call with a fixed id string, and the same string is
            // repeated in the TemplateNodeException below so a failure can be traced to this node.
            ITemplateNode node = new TemplateNode("7677067f-8825-4a4a-a650-e71501f5335f", "Find Behaviors", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // Navigation starts from an Operation input and follows the OwnedBehavior relation to
            // Behavior outputs.
            parameters.setMetaclassValue("inputType", Operation.class);
            parameters.setMetaclassValue("outputType", Behavior.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedBehavior");
            parameters.setStringValue("outputStereotype", "None");
            // The caller's parent context is cast to IterationContextImpl on each call. If it is
            // another implementation, the ClassCastException falls into the generic catch below
            // and is logged and wrapped with this node's id.
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List<? extends MObject> elements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, nodeCtx);
            // The list goes to filterNoDoc before the loop, and elements.size() is read
            // afterwards. Indexes and counts handed to the children therefore reflect the list as
            // it stands after that call.
            filterNoDoc(elements);
            // Each child gets its position and the list length; with three behaviours the calls
            // receive indexes 0, 1 and 2, each with a max index of 3. An empty list skips the
            // loop, and nothing is produced for this operation.
            for (int i = 0; i < elements.size(); i++) {
                // For each behaviour the five methods run in this fixed order, each with a fresh
                // CallerContext that carries the same element, index and count under the shared
                // nodeCtx. The order sets the order of the sections: the "See also:" paragraph,
                // then activities, interactions, communication interactions and state machines.
                evalN355(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
                evalN356(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
                evalN357(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
                evalN358(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
                evalN359(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException ex) {
            // Exceptions already raised by a nested node pass through unchanged, so they keep the
            // innermost failing node's id instead of being wrapped again with this one's.
            throw ex;
        } catch (Exception ex) {
            // Any other exception, including casts and navigation failures, is logged and then
            // wrapped with this node's id and the template name.
            logger.error(ex);
            throw new TemplateNodeException("7677067f-8825-4a4a-a650-e71501f5335f", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits a paragraph in "Normal" style for the current behaviour and nests the comma-separated
     * list built by evalN360 inside it.
     */
    private void evalN355(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("37468816-5079-4c14-ad78-a17cf8a690e8", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            // The text comes from getI18nString with this node's id plus ".text" as the key. The
            // other paragraph and reference methods use the same key scheme with their own ids.
            parameters.setStringValue("text", getI18nString("37468816-5079-4c14-ad78-a17cf8a690e8.text"));
            // ignore_missing is true only for this paragraph. The activity, interaction and
            // communication paragraphs set it to false.
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            // The sub-context hangs under the caller's parent context and carries ctx, so this
            // node sees the same input element the caller received.
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction has to run before the nested node and endProduction after it, so the
            // child is evaluated between the two calls on this paragraph's behaviour.
            behavior.beginProduction(genCtx, nodeCtx);
            // The child context copies this node's input, index and max index, so the nested list
            // works on the same behaviour and position.
            evalN360(new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex()));
            // The production count rises only when endProduction returns true. A paragraph whose
            // end call returns false leaves the count unchanged.
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("37468816-5079-4c14-ad78-a17cf8a690e8", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Builds a comma-separated list node whose start separator is "See also:", with empty text,
     * end separator and separator. No nested node is evaluated between its beginProduction and
     * endProduction.
     */
    private void evalN360(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6ecaa7e5-9380-421e-8d89-8049b274a171", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", "");
            parameters.setStringValue("startSeparator", "See also:");
            parameters.setStringValue("endSeparator", "");
            parameters.setStringValue("separator", "");
            parameters.setStringValue("characterStyle", "Emphaseple");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeCtx);
            new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("6ecaa7e5-9380-421e-8d89-8049b274a171", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Filters the current behaviour to Activity elements; input and output types are both
     * Activity, the parent filter is Element and the name patterns are empty. Each match gets one
     * paragraph through evalN361.
     */
    private void evalN356(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d83136e4-17cc-439e-bcef-41dd8175fae5", "ActivityDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Activity.class);
            parameters.setMetaclassValue("outputType", Activity.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("nameFilter", "");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setStringValue("parentNamePattern", "");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List<? extends MObject> elements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, nodeCtx);
            filterNoDoc(elements);
            // Index and count come from this filtered list, not from the behaviour list of
            // evalN353. For example, one matching activity yields index 0 with max index 1. If
            // nothing matches, the loop does not run and no activity paragraph is emitted.
            for (int i = 0; i < elements.size(); i++) {
                evalN361(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("d83136e4-17cc-439e-bcef-41dd8175fae5", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits one paragraph per activity, with ignore_missing false, and nests the reference node
     * from evalN362 inside it.
     */
    private void evalN361(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("048bc8fa-7f10-4ec0-ab6c-a91bfbf9fde4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("048bc8fa-7f10-4ec0-ab6c-a91bfbf9fde4.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeCtx);
            // The reference is evaluated between this paragraph's begin and end calls and receives
            // the same activity, index and count.
            evalN362(new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex()));
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("048bc8fa-7f10-4ec0-ab6c-a91bfbf9fde4", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Builds a reference node whose text comes from the id-based i18n key. The reference parameter
     * is a fixed identifier string, and each of the three reference methods uses a different one.
     */
    private void evalN362(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("90d4bf3b-cab2-47d0-91cf-87bcd1961b09", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("90d4bf3b-cab2-47d0-91cf-87bcd1961b09.text"));
            parameters.setStringValue("reference", "44f49ece-7dde-4a7d-a430-203388a1be4c");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // No nested node is evaluated between begin and end here, so this node is a leaf of
            // the tree.
            behavior.beginProduction(genCtx, nodeCtx);
            new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("90d4bf3b-cab2-47d0-91cf-87bcd1961b09", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Same scheme as evalN356, but with Interaction as the input and output type. Each match goes
     * to evalN363.
     */
    private void evalN357(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f91e67f9-9eec-4250-ae75-661130334287", "SequenceDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Interaction.class);
            parameters.setMetaclassValue("outputType", Interaction.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("nameFilter", "");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setStringValue("parentNamePattern", "");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List<? extends MObject> elements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, nodeCtx);
            filterNoDoc(elements);
            // Indexes and counts follow this filtered interaction list. An empty list produces
            // nothing for interactions.
            for (int i = 0; i < elements.size(); i++) {
                evalN363(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("f91e67f9-9eec-4250-ae75-661130334287", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits one paragraph per interaction, with ignore_missing false, and nests the reference node
     * from evalN364 between its begin and end calls.
     */
    private void evalN363(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a9b98ef5-5aa7-4b8d-8b5c-329534db8a48", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("a9b98ef5-5aa7-4b8d-8b5c-329534db8a48.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeCtx);
            // The nested reference receives the same interaction element, index and max index as
            // this paragraph.
            evalN364(new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex()));
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("a9b98ef5-5aa7-4b8d-8b5c-329534db8a48", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Reference leaf for interactions: the text is keyed by this node's id, and the reference
     * parameter holds its own fixed identifier string.
     */
    private void evalN364(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ee6fc0e5-1ca0-4734-807f-398b31aa8e21", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("ee6fc0e5-1ca0-4734-807f-398b31aa8e21.text"));
            parameters.setStringValue("reference", "b409fb6e-9d97-49ec-890c-69a55cb77112");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeCtx);
            new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("ee6fc0e5-1ca0-4734-807f-398b31aa8e21", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Same scheme as evalN356, but with CommunicationInteraction as the input and output type.
     * Each match goes to evalN365.
     */
    private void evalN358(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0a9497b4-5d15-4629-b6d8-09d377b5b7e8", "CommunicationDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", CommunicationInteraction.class);
            parameters.setMetaclassValue("outputType", CommunicationInteraction.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("nameFilter", "");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setStringValue("parentNamePattern", "");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List<? extends MObject> elements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, nodeCtx);
            filterNoDoc(elements);
            // Positions and counts come from this filtered list, so numbering restarts at 0 for
            // each behaviour's communication interactions.
            for (int i = 0; i < elements.size(); i++) {
                evalN365(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("0a9497b4-5d15-4629-b6d8-09d377b5b7e8", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits one paragraph per communication interaction, with ignore_missing false, and nests the
     * reference node from evalN366 inside it.
     */
    private void evalN365(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("fb8dc713-cc50-4b5e-b9a3-f3aad11ba8ee", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("fb8dc713-cc50-4b5e-b9a3-f3aad11ba8ee.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeCtx);
            // The nested reference is evaluated between begin and end and shares this paragraph's
            // element and position.
            evalN366(new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex()));
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("fb8dc713-cc50-4b5e-b9a3-f3aad11ba8ee", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Reference leaf for communication interactions, keyed and configured like those in evalN362
     * and evalN364 but with its own id and reference string.
     */
    private void evalN366(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("33027d91-4a7d-43d3-8654-0ea9cc2af2bc", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("33027d91-4a7d-43d3-8654-0ea9cc2af2bc.text"));
            parameters.setStringValue("reference", "f66e95b7-6b11-47ba-9b3e-f527901d5a2c");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeCtx);
            new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("33027d91-4a7d-43d3-8654-0ea9cc2af2bc", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Last of the four filters, with StateMachine as the input and output type. Unlike the other
     * three, it passes each match to evalN367 rather than to a paragraph method.
     */
    private void evalN359(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("179f1188-efbb-467e-a4f5-faa1ff524584", "StateMachine", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", StateMachine.class);
            parameters.setMetaclassValue("outputType", StateMachine.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("nameFilter", "");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setStringValue("parentNamePattern", "");
            IterationContext nodeCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List<? extends MObject> elements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, nodeCtx);
            filterNoDoc(elements);
            // As in the other filters, the index and count passed on follow the filtered state
            // machine list. An empty list skips the call entirely.
            for (int i = 0; i < elements.size(); i++) {
                evalN367(new CallerContext(genCtx, nodeCtx, elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            // The wrapper carries the id of the filter node built at the top of this method, so a
            // failure that is not a template error points to this StateMachine filter.
            throw new TemplateNodeException("179f1188-efbb-467e-a4f5-faa1ff524584", "AnalysisAndDesign", ex);
        }
    }

}
