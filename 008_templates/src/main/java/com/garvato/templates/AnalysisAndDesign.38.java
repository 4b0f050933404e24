/*
 * Produces part of a generated document about model operations by building and running a tree of
 * document-publisher nodes, one node per method. Each method creates its node, sets its parameters
 * and derives an iteration context from the caller's parent context. A navigation or filter node
 * then collects model elements and calls its child methods once per element. A production node
 * instead opens a production, runs any child methods, closes it, and bumps the shared production
 * count when closing reports true. Two chains are built: description notes become paragraphs, and
 * an operation's owned behaviors fan out to a See also list and to activity, interaction and
 * communication filters that each emit a paragraph holding a fixed reference. Every method shares
 * the activation context and logger, and each either rethrows a node failure or logs and wraps any
 * other exception with its own node id.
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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Keeps no per-element state between calls: every eval method builds fresh node and context
 * objects, and only the activation context, the logger and the parameter map live on the instance.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Receives each unexpected exception before it is wrapped, so the underlying stack trace is
     * logged even though callers only ever see a TemplateNodeException.
     */
    private final ILogService logger;

    /**
     * Passed to every navigate, beginProduction and endProduction call and holding the production
     * count; it must be set before any eval method runs, since none of them check it.
     */
    private IActivationContext genCtx;

    /**
     * Keyed by parameter name; LinkedHashMap returns entries in insertion order when iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigates from the element in the caller's context to its notes with the description name
     * and runs the paragraph node once per note found, so an element with no such note produces
     * nothing here.
     */
    private void evalN487(CallerContext context) throws TemplateNodeException {
        try {
            // Get Description Note
            ITemplateNode node14 = new TemplateNode("7756899f-8b33-4eb5-9bb1-014fec41caa2", "Get Description Note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            // Parameters are set before the node is handed to createSubContext and
            // getNodeBehavior, so both see the finished configuration.
            Parameters params14 = node14.getParameters();
            params14.setBooleanValue("sort", false);
            params14.setBooleanValue("sequenceMode", true);
            // inputType and outputType declare model elements in and notes out, and noteName
            // narrows the result to notes carrying the description name.
            params14.setMetaclassValue("inputType", ModelElement.class);
            params14.setMetaclassValue("outputType", Note.class);
            params14.setStringValue("noteName", "description");
            // The sub-context hangs off the caller's parent context rather than the caller itself;
            // if that parent is not an IterationContextImpl the cast throws ClassCastException,
            // which the generic catch below logs and wraps.
            IterationContext ctx14 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node14);
            List<? extends MObject> nextElements14 = ((INavigationBehavior)node14.getType().getNodeBehavior(node14)).navigate(genCtx, ctx14);
            // Runs before the loop, so the loop bound and the size handed to each CallerContext
            // come from the list as it stands after this call.
            filterNoDoc(nextElements14);
            for (int loopItem14=0; loopItem14 < nextElements14.size(); loopItem14++) {
                // Each iteration gets its own context with the note, its zero-based index and the
                // list size; for three notes the child sees indexes 0, 1 and 2, each with a size
                // of 3.
                CallerContext loopContext14 = new CallerContext(genCtx, ctx14, nextElements14.get(loopItem14), loopItem14, nextElements14.size());
                evalN489(loopContext14);
            }
        } catch (TemplateNodeException e) {
            // Failures from deeper nodes pass through untouched, so the id of the node that
            // actually failed is the one reported.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged, then wrapped with this node's id and the template
            // name so callers only handle one exception type.
            logger.error(e);
            throw new TemplateNodeException("7756899f-8b33-4eb5-9bb1-014fec41caa2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits one Normal-style paragraph for the current note, its text taken from the localized
     * strings; no child node runs inside it.
     */
    private void evalN489(CallerContext context) throws TemplateNodeException {
        try {
            // Description of operation
            ITemplateNode node12 = new TemplateNode("c75c115b-91b0-43f7-ba34-1748d1344461", "Description of operation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params12 = node12.getParameters();
            params12.setStringValue("characterStyle", "None");
            params12.setStringValue("paragraphStyle", "Normal");
            // The localized key is this node's id followed by .text, the pattern every paragraph
            // and reference node in the class uses.
            params12.setStringValue("text", getI18nString("c75c115b-91b0-43f7-ba34-1748d1344461.text"));
            params12.setBooleanValue("ignore_missing", false);
            params12.setBooleanValue("bookmark", false);
            params12.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx12 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node12);
            IProductionBehavior behavior12 = (IProductionBehavior)node12.getType().getNodeBehavior(node12);
            // beginProduction and endProduction bracket the same sub-context; nothing runs between
            // them here, so this paragraph carries no nested output.
            behavior12.beginProduction(genCtx, ctx12);
            CallerContext newContext12 = new CallerContext(genCtx, ctx12, ctx12.getInput(), ctx12.getIndex(), ctx12.getMaxIndex());

            // The count rises only when endProduction returns true, so a node whose end reports
            // false leaves the count unchanged.
            if (behavior12.endProduction(genCtx, ctx12)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c75c115b-91b0-43f7-ba34-1748d1344461", "AnalysisAndDesign", e);
        }
    }

    /**
     * Follows the OwnedBehavior relation from an operation to its behaviors and, for each
     * behavior, runs five child methods in a fixed order: the See also paragraph, the activity,
     * interaction and communication filters, then evalN494.
     */
    private void evalN488(CallerContext context) throws TemplateNodeException {
        try {
            // Find Behaviors
            ITemplateNode node10 = new TemplateNode("58ac1c49-b616-4241-ae84-fb56620f7da8", "Find Behaviors", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params10 = node10.getParameters();
            params10.setBooleanValue("sort", false);
            params10.setBooleanValue("sequenceMode", true);
            // The input metaclass is Operation and the output Behavior, with relation naming which
            // link of the operation is followed.
            params10.setMetaclassValue("inputType", Operation.class);
            params10.setMetaclassValue("outputType", Behavior.class);
            params10.setStringValue("inputStereotype", "None");
            params10.setStringValue("relation", "OwnedBehavior");
            params10.setStringValue("outputStereotype", "None");
            IterationContext ctx10 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node10);
            List<? extends MObject> nextElements10 = ((INavigationBehavior)node10.getType().getNodeBehavior(node10)).navigate(genCtx, ctx10);
            // Applied before the loop, so the five children run only for the elements left in the
            // list after this call.
            filterNoDoc(nextElements10);
            for (int loopItem10=0; loopItem10 < nextElements10.size(); loopItem10++) {
                // A fresh CallerContext is built before each child, so no child receives a context
                // object another child already used; all five share the same behavior, index and
                // size.
                CallerContext loopContext10 = new CallerContext(genCtx, ctx10, nextElements10.get(loopItem10), loopItem10, nextElements10.size());
                evalN490(loopContext10);
                loopContext10 = new CallerContext(genCtx, ctx10, nextElements10.get(loopItem10), loopItem10, nextElements10.size());
                evalN491(loopContext10);
                loopContext10 = new CallerContext(genCtx, ctx10, nextElements10.get(loopItem10), loopItem10, nextElements10.size());
                evalN492(loopContext10);
                loopContext10 = new CallerContext(genCtx, ctx10, nextElements10.get(loopItem10), loopItem10, nextElements10.size());
                evalN493(loopContext10);
                loopContext10 = new CallerContext(genCtx, ctx10, nextElements10.get(loopItem10), loopItem10, nextElements10.size());
                evalN494(loopContext10);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("58ac1c49-b616-4241-ae84-fb56620f7da8", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a Normal paragraph for the behavior and runs the comma-separated list node between its
     * begin and end, so the See also list is produced within this paragraph's production.
     */
    private void evalN490(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node38 = new TemplateNode("68a05a26-9f53-4448-a3f1-671375412658", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params38 = node38.getParameters();
            params38.setStringValue("characterStyle", "None");
            params38.setStringValue("paragraphStyle", "Normal");
            params38.setStringValue("text", getI18nString("68a05a26-9f53-4448-a3f1-671375412658.text"));
            // ignore_missing is true here, while every other paragraph in the class sets it false.
            params38.setBooleanValue("ignore_missing", true);
            params38.setBooleanValue("bookmark", false);
            params38.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx38 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node38);
            IProductionBehavior behavior38 = (IProductionBehavior)node38.getType().getNodeBehavior(node38);
            behavior38.beginProduction(genCtx, ctx38);
            // The child context reuses the sub-context's input, index and size, so the nested list
            // node works on the same behavior as this paragraph.
            CallerContext newContext38 = new CallerContext(genCtx, ctx38, ctx38.getInput(), ctx38.getIndex(), ctx38.getMaxIndex());
            // Must stay after beginProduction and before endProduction; moved outside that window
            // it would run outside this paragraph's production.
            evalN495(newContext38);

            if (behavior38.endProduction(genCtx, ctx38)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("68a05a26-9f53-4448-a3f1-671375412658", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces a comma-separated list whose literal prefix is See also: with empty end and item
     * separators; it has no children, and its text is set to a constant rather than taken from the
     * localized strings.
     */
    private void evalN495(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node21 = new TemplateNode("e365c86b-5cb6-4792-bb2e-5f69f9781ce4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters params21 = node21.getParameters();
            params21.setStringValue("text", "");
            params21.setStringValue("startSeparator", "See also:");
            params21.setStringValue("endSeparator", "");
            params21.setStringValue("separator", "");
            params21.setStringValue("characterStyle", "Emphaseple");
            IterationContext ctx21 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node21);
            IProductionBehavior behavior21 = (IProductionBehavior)node21.getType().getNodeBehavior(node21);
            // Begin and end are called back to back with no child in between, so the list's output
            // comes from its own parameters alone.
            behavior21.beginProduction(genCtx, ctx21);
            CallerContext newContext21 = new CallerContext(genCtx, ctx21, ctx21.getInput(), ctx21.getIndex(), ctx21.getMaxIndex());

            if (behavior21.endProduction(genCtx, ctx21)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e365c86b-5cb6-4792-bb2e-5f69f9781ce4", "AnalysisAndDesign", e);
        }
    }

    /**
     * Filters the current behavior to activities, with Element as the parent metaclass, and runs
     * the paragraph-with-reference node for each element the filter keeps.
     */
    private void evalN491(CallerContext context) throws TemplateNodeException {
        try {
            // ActivityDiagram
            ITemplateNode node1 = new TemplateNode("f6c351a5-a6b6-4c91-b473-50faf9686fbf", "ActivityDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters params1 = node1.getParameters();
            params1.setBooleanValue("sort", false);
            params1.setBooleanValue("sequenceMode", true);
            // Input and output metaclass are both Activity, so this node narrows the elements it
            // receives rather than moving to related ones.
            params1.setMetaclassValue("inputType", Activity.class);
            params1.setMetaclassValue("outputType", Activity.class);
            params1.setStringValue("inputStereotype", "None");
            params1.setStringValue("nameFilter", "");
            params1.setMetaclassValue("parentFilterMetaclass", Element.class);
            params1.setStringValue("parentFilterStereotype", "None");
            params1.setStringValue("parentNamePattern", "");
            IterationContext ctx1 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node1);
            List<? extends MObject> nextElements1 = ((INavigationBehavior)node1.getType().getNodeBehavior(node1)).navigate(genCtx, ctx1);
            filterNoDoc(nextElements1);
            // With an empty list the loop body never runs and no activity paragraph is emitted for
            // this behavior.
            for (int loopItem1=0; loopItem1 < nextElements1.size(); loopItem1++) {
                CallerContext loopContext1 = new CallerContext(genCtx, ctx1, nextElements1.get(loopItem1), loopItem1, nextElements1.size());
                evalN496(loopContext1);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f6c351a5-a6b6-4c91-b473-50faf9686fbf", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a paragraph for the activity in the Policepardfaut character style and runs the
     * reference node between its begin and end.
     */
    private void evalN496(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node6 = new TemplateNode("f4aad627-c24d-4d71-ba9a-be81bb5e101a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params6 = node6.getParameters();
            params6.setStringValue("characterStyle", "Policepardfaut");
            params6.setStringValue("paragraphStyle", "Normal");
            params6.setStringValue("text", getI18nString("f4aad627-c24d-4d71-ba9a-be81bb5e101a.text"));
            params6.setBooleanValue("ignore_missing", false);
            params6.setBooleanValue("bookmark", false);
            params6.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx6 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node6);
            IProductionBehavior behavior6 = (IProductionBehavior)node6.getType().getNodeBehavior(node6);
            behavior6.beginProduction(genCtx, ctx6);
            CallerContext newContext6 = new CallerContext(genCtx, ctx6, ctx6.getInput(), ctx6.getIndex(), ctx6.getMaxIndex());
            // Called while the paragraph's production is open, so the reference is produced as
            // part of this paragraph.
            evalN497(newContext6);

            if (behavior6.endProduction(genCtx, ctx6)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f4aad627-c24d-4d71-ba9a-be81bb5e101a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits a reference whose text comes from the localized strings and whose target is a constant
     * id; its caller runs it inside an open paragraph.
     */
    private void evalN497(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node7 = new TemplateNode("084f291b-78b7-4b79-8c4f-9d7edd9aebc2", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters params7 = node7.getParameters();
            params7.setStringValue("text", getI18nString("084f291b-78b7-4b79-8c4f-9d7edd9aebc2.text"));
            // The reference value is the same constant for every activity processed, not derived
            // from the current element.
            params7.setStringValue("reference", "44f49ece-7dde-4a7d-a430-203388a1be4c");
            IterationContext ctx7 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node7);
            IProductionBehavior behavior7 = (IProductionBehavior)node7.getType().getNodeBehavior(node7);
            behavior7.beginProduction(genCtx, ctx7);
            CallerContext newContext7 = new CallerContext(genCtx, ctx7, ctx7.getInput(), ctx7.getIndex(), ctx7.getMaxIndex());

            if (behavior7.endProduction(genCtx, ctx7)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("084f291b-78b7-4b79-8c4f-9d7edd9aebc2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same filtering pattern as the activity branch, narrowed to Interaction elements, running the
     * interaction paragraph once per kept element.
     */
    private void evalN492(CallerContext context) throws TemplateNodeException {
        try {
            // SequenceDiagram
            ITemplateNode node2 = new TemplateNode("8cab7cc4-989e-4fc8-84bd-bda1aa6ec53e", "SequenceDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters params2 = node2.getParameters();
            params2.setBooleanValue("sort", false);
            params2.setBooleanValue("sequenceMode", true);
            // Input and output metaclass are both Interaction, so only the element's own type is
            // checked, not a related element.
            params2.setMetaclassValue("inputType", Interaction.class);
            params2.setMetaclassValue("outputType", Interaction.class);
            params2.setStringValue("inputStereotype", "None");
            params2.setStringValue("nameFilter", "");
            params2.setMetaclassValue("parentFilterMetaclass", Element.class);
            params2.setStringValue("parentFilterStereotype", "None");
            params2.setStringValue("parentNamePattern", "");
            IterationContext ctx2 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node2);
            List<? extends MObject> nextElements2 = ((INavigationBehavior)node2.getType().getNodeBehavior(node2)).navigate(genCtx, ctx2);
            filterNoDoc(nextElements2);
            // Index and size given to each child follow the filtered list; for two interactions
            // the child contexts carry indexes 0 and 1 with a size of 2.
            for (int loopItem2=0; loopItem2 < nextElements2.size(); loopItem2++) {
                CallerContext loopContext2 = new CallerContext(genCtx, ctx2, nextElements2.get(loopItem2), loopItem2, nextElements2.size());
                evalN498(loopContext2);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8cab7cc4-989e-4fc8-84bd-bda1aa6ec53e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a Policepardfaut paragraph for the interaction and runs the interaction reference node
     * while it is open.
     */
    private void evalN498(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node3 = new TemplateNode("5ba8c6a0-bb57-4bd7-af82-5e644dd9a037", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params3 = node3.getParameters();
            params3.setStringValue("characterStyle", "Policepardfaut");
            params3.setStringValue("paragraphStyle", "Normal");
            params3.setStringValue("text", getI18nString("5ba8c6a0-bb57-4bd7-af82-5e644dd9a037.text"));
            params3.setBooleanValue("ignore_missing", false);
            params3.setBooleanValue("bookmark", false);
            params3.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx3 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node3);
            IProductionBehavior behavior3 = (IProductionBehavior)node3.getType().getNodeBehavior(node3);
            behavior3.beginProduction(genCtx, ctx3);
            CallerContext newContext3 = new CallerContext(genCtx, ctx3, ctx3.getInput(), ctx3.getIndex(), ctx3.getMaxIndex());
            // Nested between begin and end, as in the activity branch, so the reference belongs to
            // this paragraph.
            evalN499(newContext3);

            if (behavior3.endProduction(genCtx, ctx3)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5ba8c6a0-bb57-4bd7-af82-5e644dd9a037", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits the reference used for interactions, built the same way as the activity reference.
     */
    private void evalN499(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node4 = new TemplateNode("bb47aeb7-3c7f-4c75-8a3f-e4fe20de41c6", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters params4 = node4.getParameters();
            params4.setStringValue("text", getI18nString("bb47aeb7-3c7f-4c75-8a3f-e4fe20de41c6.text"));
            // The two reference nodes differ only in this constant target and in their localized
            // text key, so each branch always points at its own fixed target.
            params4.setStringValue("reference", "b409fb6e-9d97-49ec-890c-69a55cb77112");
            IterationContext ctx4 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node4);
            IProductionBehavior behavior4 = (IProductionBehavior)node4.getType().getNodeBehavior(node4);
            behavior4.beginProduction(genCtx, ctx4);
            CallerContext newContext4 = new CallerContext(genCtx, ctx4, ctx4.getInput(), ctx4.getIndex(), ctx4.getMaxIndex());

            if (behavior4.endProduction(genCtx, ctx4)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("bb47aeb7-3c7f-4c75-8a3f-e4fe20de41c6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same filtering pattern again, narrowed to CommunicationInteraction elements, running the
     * communication paragraph once per kept element.
     */
    private void evalN493(CallerContext context) throws TemplateNodeException {
        try {
            // CommunicationDiagram
            ITemplateNode node8 = new TemplateNode("6bd4488a-024e-4f37-bad6-25a873eaeb0f", "CommunicationDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters params8 = node8.getParameters();
            params8.setBooleanValue("sort", false);
            params8.setBooleanValue("sequenceMode", true);
            // Input and output metaclass are both CommunicationInteraction; the other filter
            // settings match the activity and interaction filters.
            params8.setMetaclassValue("inputType", CommunicationInteraction.class);
            params8.setMetaclassValue("outputType", CommunicationInteraction.class);
            params8.setStringValue("inputStereotype", "None");
            params8.setStringValue("nameFilter", "");
            params8.setMetaclassValue("parentFilterMetaclass", Element.class);
            params8.setStringValue("parentFilterStereotype", "None");
            params8.setStringValue("parentNamePattern", "");
            IterationContext ctx8 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node8);
            List<? extends MObject> nextElements8 = ((INavigationBehavior)node8.getType().getNodeBehavior(node8)).navigate(genCtx, ctx8);
            filterNoDoc(nextElements8);
            // A behavior the filter keeps nothing of produces no communication paragraph, since
            // the loop never enters.
            for (int loopItem8=0; loopItem8 < nextElements8.size(); loopItem8++) {
                CallerContext loopContext8 = new CallerContext(genCtx, ctx8, nextElements8.get(loopItem8), loopItem8, nextElements8.size());
                evalN500(loopContext8);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6bd4488a-024e-4f37-bad6-25a873eaeb0f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a Policepardfaut paragraph for the communication interaction and runs evalN501 between
     * its begin and end.
     */
    private void evalN500(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node9 = new TemplateNode("ed60a153-e77c-4e4a-8c7b-f97061d816df", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params9 = node9.getParameters();
            params9.setStringValue("characterStyle", "Policepardfaut");
            params9.setStringValue("paragraphStyle", "Normal");
            params9.setStringValue("text", getI18nString("ed60a153-e77c-4e4a-8c7b-f97061d816df.text"));
            params9.setBooleanValue("ignore_missing", false);
            params9.setBooleanValue("bookmark", false);
            params9.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx9 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node9);
            IProductionBehavior behavior9 = (IProductionBehavior)node9.getType().getNodeBehavior(node9);
            behavior9.beginProduction(genCtx, ctx9);
            CallerContext newContext9 = new CallerContext(genCtx, ctx9, ctx9.getInput(), ctx9.getIndex(), ctx9.getMaxIndex());
            // Runs while this paragraph's production is open, matching the nesting used by the
            // activity and interaction branches.
            evalN501(newContext9);

            // As in every production node here, the shared count rises only when endProduction
            // returns true.
            if (behavior9.endProduction(genCtx, ctx9)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Logged before wrapping, so the underlying cause is recorded even though callers see
            // only this node's id and the template name.
            logger.error(e);
            throw new TemplateNodeException("ed60a153-e77c-4e4a-8c7b-f97061d816df", "AnalysisAndDesign", e);
        }
    }

}
