/*
 * Produces a section of a generated document by walking model elements of four behaviour kinds and
 * emitting, for each element kept, a paragraph that wraps a reference. Four navigation methods
 * each build a filter node for one metaclass (Activity, Interaction, CommunicationInteraction,
 * StateMachine). Each one collects matching elements from the caller's iteration, passes the list
 * through filterNoDoc, and calls a paragraph method once per remaining element. Each paragraph
 * method opens production, runs its reference method in a sub-context of its own, closes
 * production, and raises the shared production count when the close reports true. Every method
 * builds its node afresh on each call, shares genCtx and logger, and turns unexpected failures
 * into a TemplateNodeException tagged with its own node id.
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
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Nesting depth is fixed at three levels: a navigation method calls a paragraph method, which
 * calls a reference method, and no method here calls back into a navigation method.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * The logger.
     */
    private final ILogService logger;

    /**
     * Activation context handed to every node behavior and to every CallerContext built here;
     * incrementProductionCount is also called on it, so it accumulates the produced-node count
     * across all eval methods.
     */
    private IActivationContext genCtx;

    /**
     * Name-keyed template parameters; LinkedHashMap keeps insertion order, so iterating the map
     * yields entries in the order they were put in.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Evaluates the Activity filter node against the element carried by ctx and feeds each kept
     * result to evalN206; an empty result list produces nothing.
     */
    private void evalN201(CallerContext ctx) throws TemplateNodeException {
        try {
            // The node is rebuilt on every call, so parameters set below never carry over between
            // calls; its id string is the same one used in the error wrapper at the end of the
            // method.
            ITemplateNode node = new TemplateNode("7b774a2c-269e-4190-9863-0aaed69614cd", "ActivityDiagram",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    "");
            Parameters params = node.getParameters();
            // The loop below emits paragraphs in the order of the returned list, so whatever order
            // the filter yields with sort off becomes the document order.
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            // Only the metaclass differs between the four filter methods; every other parameter
            // value is identical in each of them.
            params.setMetaclassValue("inputType", Activity.class);
            params.setMetaclassValue("outputType", Activity.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("nameFilter", "");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            params.setStringValue("parentFilterStereotype", "None");
            params.setStringValue("parentNamePattern", "");
            // The sub-context is derived from the caller's parent iteration context, which must be
            // an IterationContextImpl; any other implementation fails the cast and ends up logged
            // and wrapped as a TemplateNodeException.
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // The node type's behavior must be an INavigationBehavior here; navigate returns the
            // candidate elements for the current iteration as a raw List.
            List inputs = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx,
                    iterCtx);
            // filterNoDoc receives the list itself and nothing is taken back from the call, and
            // the loop bound is read afterwards, so any element it removes shrinks the iteration.
            filterNoDoc(inputs);
            // Example: if navigation returns three activities and two remain after filterNoDoc,
            // evalN206 is called with index 0 and then index 1, each time with size 2.
            for (int i = 0; i < inputs.size(); i++) {
                // Each child gets its own CallerContext whose parent is this node's iterCtx, and
                // evalN206 derives its sub-context from it; an item that is not an MObject throws
                // ClassCastException, which the generic catch handles.
                evalN206(new CallerContext(this.genCtx, iterCtx, (MObject) inputs.get(i), i, inputs.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7b774a2c-269e-4190-9863-0aaed69614cd", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits one paragraph for the current Activity: production is opened, the nested reference
     * node is evaluated while it is open, and then production is closed.
     */
    private void evalN206(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("47d63b48-3d55-47e8-8949-dcb9468d8011", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters params = node.getParameters();
            // Style names are passed to the paragraph production exactly as written, and the same
            // two style values appear in all four paragraph methods.
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Normal");
            // The paragraph text comes from getI18nString, using this node's id followed by .text
            // as the key.
            params.setStringValue("text", getI18nString("47d63b48-3d55-47e8-8949-dcb9468d8011.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            // ctx here comes from evalN201, so its parent context is that navigation node's
            // iterCtx, and the cast to IterationContextImpl relies on that.
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before the nested call and endProduction after it, so the
            // reference node is evaluated between this paragraph's two production calls.
            behavior.beginProduction(this.genCtx, iterCtx);
            // The child reuses this sub-context's input, index and max index, so the reference
            // node sees the input carried by the paragraph's own sub-context.
            evalN207(new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex()));
            // endProduction reports a boolean, and the shared production count is raised only when
            // it is true; a false result leaves the count unchanged.
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("47d63b48-3d55-47e8-8949-dcb9468d8011", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference node nested inside the Activity paragraph; it has no child node, so nothing else
     * is evaluated between its begin and end production.
     */
    private void evalN207(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("dfd6bd0b-4cd4-4a90-acf5-23ed917b6103", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("text", getI18nString("dfd6bd0b-4cd4-4a90-acf5-23ed917b6103.text"));
            // The reference target is a fixed id string, and each of the four reference methods
            // uses a different one.
            params.setStringValue("reference", "44f49ece-7dde-4a7d-a430-203388a1be4c");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            // As in the paragraph methods, a true result from endProduction is counted once in the
            // shared production count.
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("dfd6bd0b-4cd4-4a90-acf5-23ed917b6103", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same flow as evalN201, but it selects Interaction elements and hands each kept one to
     * evalN208.
     */
    private void evalN202(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d1481018-06a4-42e0-82bd-c255dc2a131a", "SequenceDiagram",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", Interaction.class);
            params.setMetaclassValue("outputType", Interaction.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("nameFilter", "");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            params.setStringValue("parentFilterStereotype", "None");
            params.setStringValue("parentNamePattern", "");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List inputs = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx,
                    iterCtx);
            // The same filterNoDoc step runs before iterating, so the index and size passed to
            // evalN208 count only the elements left in the list.
            filterNoDoc(inputs);
            for (int i = 0; i < inputs.size(); i++) {
                evalN208(new CallerContext(this.genCtx, iterCtx, (MObject) inputs.get(i), i, inputs.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d1481018-06a4-42e0-82bd-c255dc2a131a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for one Interaction, built exactly like evalN206 but calling evalN209 for its
     * reference.
     */
    private void evalN208(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f6a29e67-1fa6-4d07-ba64-9d047bd5c191", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("f6a29e67-1fa6-4d07-ba64-9d047bd5c191.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            // The nested reference is evaluated while the paragraph production is still open,
            // between beginProduction and endProduction.
            evalN209(new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f6a29e67-1fa6-4d07-ba64-9d047bd5c191", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference inside the Interaction paragraph; apart from its node id, text key and fixed
     * reference string, it matches evalN207.
     */
    private void evalN209(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("e9fd1aaf-57da-4c96-9f9d-303182c9f8cc", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("text", getI18nString("e9fd1aaf-57da-4c96-9f9d-303182c9f8cc.text"));
            params.setStringValue("reference", "b409fb6e-9d97-49ec-890c-69a55cb77112");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("e9fd1aaf-57da-4c96-9f9d-303182c9f8cc", "AnalysisAndDesign", e);
        }
    }

    /**
     * Third navigation pass, filtering CommunicationInteraction elements and producing one
     * evalN210 paragraph per kept element.
     */
    private void evalN203(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0a2032ef-a7f4-449f-8ca4-71830dab5d7d", "CommunicationDiagram",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", CommunicationInteraction.class);
            params.setMetaclassValue("outputType", CommunicationInteraction.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("nameFilter", "");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            params.setStringValue("parentFilterStereotype", "None");
            params.setStringValue("parentNamePattern", "");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List inputs = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx,
                    iterCtx);
            // Any removal by filterNoDoc happens before the loop reads inputs.size(), so a list
            // emptied here produces no paragraphs.
            filterNoDoc(inputs);
            for (int i = 0; i < inputs.size(); i++) {
                evalN210(new CallerContext(this.genCtx, iterCtx, (MObject) inputs.get(i), i, inputs.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0a2032ef-a7f4-449f-8ca4-71830dab5d7d", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for one CommunicationInteraction; it differs from the other paragraph methods only
     * in node id, text key and child call.
     */
    private void evalN210(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("2659b345-d3ee-4d53-94f5-6a44e6e4c3bf", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("2659b345-d3ee-4d53-94f5-6a44e6e4c3bf.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            evalN211(new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The wrapper carries this paragraph's id, so a failure in its own setup or production
            // is reported under that id, while one raised inside evalN211 keeps that node's id.
            throw new TemplateNodeException("2659b345-d3ee-4d53-94f5-6a44e6e4c3bf", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference inside the CommunicationInteraction paragraph, with its own fixed reference
     * string.
     */
    private void evalN211(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("b6e08279-339d-4b4c-b25e-d7a94c447339", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("text", getI18nString("b6e08279-339d-4b4c-b25e-d7a94c447339.text"));
            params.setStringValue("reference", "f66e95b7-6b11-47ba-9b3e-f527901d5a2c");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b6e08279-339d-4b4c-b25e-d7a94c447339", "AnalysisAndDesign", e);
        }
    }

    /**
     * Fourth navigation pass, filtering StateMachine elements and producing one evalN212 paragraph
     * per kept element.
     */
    private void evalN204(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("12b28fe4-4c21-4f82-821e-012fa290f0c4", "StateMachine",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", StateMachine.class);
            params.setMetaclassValue("outputType", StateMachine.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("nameFilter", "");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            params.setStringValue("parentFilterStereotype", "None");
            params.setStringValue("parentNamePattern", "");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List inputs = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx,
                    iterCtx);
            filterNoDoc(inputs);
            for (int i = 0; i < inputs.size(); i++) {
                // Example: if the list is empty after filterNoDoc, the loop is skipped, so neither
                // evalN212 nor the production count is touched.
                evalN212(new CallerContext(this.genCtx, iterCtx, (MObject) inputs.get(i), i, inputs.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12b28fe4-4c21-4f82-821e-012fa290f0c4", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for one StateMachine, with the same begin, nested reference, end sequence as the
     * other three paragraph methods.
     */
    private void evalN212(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0070f2e7-1f4b-4849-bf03-a3db63f467a7", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("0070f2e7-1f4b-4849-bf03-a3db63f467a7.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            // Child call made while the paragraph is still open, in the same way as the other
            // paragraph methods.
            evalN213(new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex()));
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0070f2e7-1f4b-4849-bf03-a3db63f467a7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Last reference node, nested in the StateMachine paragraph; like the other three reference
     * methods, it evaluates no child node.
     */
    private void evalN213(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("53a88d49-addc-4d37-a7fb-fba4c8c11e2f", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("text", getI18nString("53a88d49-addc-4d37-a7fb-fba4c8c11e2f.text"));
            params.setStringValue("reference", "284923e9-d662-425d-b127-73998f044fd7");
            IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, iterCtx);
            new CallerContext(this.genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, iterCtx)) {
                // A true endProduction raises the shared count, so one call of evalN204 adds at
                // most two counts per element it iterates: one for the paragraph and one for its
                // reference.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("53a88d49-addc-4d37-a7fb-fba4c8c11e2f", "AnalysisAndDesign", e);
        }
    }

}
