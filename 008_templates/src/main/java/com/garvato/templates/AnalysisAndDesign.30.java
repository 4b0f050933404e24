/*
 * Renders UML association ends into a generated document. Starting from an end, it prints the
 * end's qualifier attributes as a bracketed, comma-separated list, reaches the end's target
 * classifier, and fills a table cell with "description" notes taken from the end's association.
 * Each evalN method builds one template node with a fixed id, label, node type and parameters, and
 * opens a sub-context under the caller's parent iteration context. The method then either
 * navigates from the current element and calls one child method per result, or runs its children
 * between beginProduction and endProduction. All methods share genCtx; a TemplateNodeException
 * passes through unchanged, and any other failure is logged and wrapped with the failing node's
 * id.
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
import org.modelio.vcore.smkernel.mapi.MObject;

@SuppressWarnings("all")
public class AnalysisAndDesign implements ITemplate {
    /**
     * Receives every exception that is not already a TemplateNodeException before that exception
     * is wrapped, so the root cause reaches the log even though callers only see the wrapper.
     */
    private final ILogService logger;

    /**
     * Maps names to TemplateParameter values; the LinkedHashMap keeps entries in the order they
     * were put.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Generation state shared by every node method. It is passed to each navigate, beginProduction
     * and endProduction call, placed in each CallerContext, and holds the production count. It
     * must be set before any evalN method runs, because none of them checks it for null.
     */
    private IActivationContext genCtx;

    /**
     * Navigates from the AssociationEnd in ctx along its Qualifier relation to Attribute results.
     * Each qualifier is then rendered by evalN392.
     */
    private void evalN389(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ee1e193e-4f4e-42b4-bad5-7bfa07ef3df1", "Qualifier", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            // With sort set to false no sorting is requested, so qualifiers keep the order the
            // navigation behavior returns.
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.AssociationEnd.class);
            params.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Attribute.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "Qualifier");
            params.setStringValue("outputStereotype", "None");
            // The cast requires the parent context to be an IterationContextImpl; any other type
            // raises a ClassCastException, which the generic catch below logs and wraps with this
            // node's id.
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // The behavior is looked up from the node's own type, so it applies the relation,
            // input type and output type set just above.
            List<MObject> results = behavior.navigate(this.genCtx, subCtx);
            // The loop reads results.size() only after filterNoDoc has run, so the list as it
            // stands at that point decides how many child calls happen and which index and total
            // each one sees.
            filterNoDoc(results);
            // Browse the result elements
            for (int index = 0; index < results.size(); index++) {
                // Each result gets a fresh CallerContext holding the element, its zero-based index
                // and the total. With two qualifiers, evalN392 runs with (0, 2) and then (1, 2);
                // with an empty list it never runs.
                evalN392(new CallerContext(this.genCtx, subCtx, results.get(index), index, results.size()));
            }
        } catch (final TemplateNodeException e) {
            // A child's TemplateNodeException is rethrown as it is, so the reported id stays that
            // of the deepest failing node rather than this one.
            throw e;
        } catch (final Exception e) {
            // Logging comes before wrapping, so the original stack trace is recorded even though
            // only the wrapped exception travels up.
            logger.error(e);
            throw new TemplateNodeException("ee1e193e-4f4e-42b4-bad5-7bfa07ef3df1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces one comma-separated list for the qualifier in ctx. beginProduction must come before
     * the five child calls and endProduction after them, so that the children are evaluated inside
     * this list's production. The order of the child calls sets the order of the pieces: name,
     * ':', multiplicity, space, then type.
     */
    private void evalN392(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("33b1f783-ec1f-46f4-8872-b1058559f15d", "List", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("text", "");
            // Start and end separators are "(" and ")", and "," is the item separator.
            params.setStringValue("startSeparator", "(");
            params.setStringValue("endSeparator", ")");
            params.setStringValue("separator", ",");
            params.setStringValue("characterStyle", "None");
            // Sub-context for the list; the children receive it through callerCtx, so each child's
            // parent context is this list rather than the qualifier navigation.
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // Process child nodes
            evalN393(callerCtx);
            // The remaining children reuse the same callerCtx, so all five see the same input
            // element, index and total.
            evalN394(callerCtx);
            evalN395(callerCtx);
            evalN396(callerCtx);
            evalN397(callerCtx);
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            // endProduction reports whether a bookmark should be created. Only then is the shared
            // count in genCtx raised, so a production that creates no bookmark leaves the count
            // unchanged.
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("33b1f783-ec1f-46f4-8872-b1058559f15d", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node with no children, so it only brackets begin and end production. Its text
     * comes from getI18nString with a key made of the node id followed by ".text".
     */
    private void evalN393(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1af953b9-50b5-4df5-a662-9a291663587f", "Attribute name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("1af953b9-50b5-4df5-a662-9a291663587f.text"));
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1af953b9-50b5-4df5-a662-9a291663587f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node labelled ":", evaluated between the name and multiplicity nodes in
     * evalN392. Its text key is again the node id plus ".text".
     */
    private void evalN394(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("2ef91fb5-c76a-4380-8f56-8f2f0731b47f", ":", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("2ef91fb5-c76a-4380-8f56-8f2f0731b47f.text"));
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2ef91fb5-c76a-4380-8f56-8f2f0731b47f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node labelled Multiplicity. It reads the qualifier passed down from evalN392
     * as its input and is evaluated third in the list.
     */
    private void evalN395(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d2e787f4-1856-4b88-9f5d-349d8b1c73c1", "Multiplicity", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("d2e787f4-1856-4b88-9f5d-349d8b1c73c1.text"));
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d2e787f4-1856-4b88-9f5d-349d8b1c73c1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node labelled Space character, evaluated just before the type navigation in
     * evalN397, so it sits between the multiplicity and the type text.
     */
    private void evalN396(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("4714d625-1c6f-43e4-8eb7-99efbdeec9e2", "Space character", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("4714d625-1c6f-43e4-8eb7-99efbdeec9e2.text"));
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4714d625-1c6f-43e4-8eb7-99efbdeec9e2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the qualifier Attribute along its Type relation to GeneralClass results, and
     * runs evalN398 once per type found. If the attribute yields no type, nothing is produced at
     * this last position of the list.
     */
    private void evalN397(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("89934396-5284-4077-92f4-d8ec60b8cadd", "Attribute type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Attribute.class);
            params.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.GeneralClass.class);
            params.setStringValue("inputStereotype", "None");
            // The Type relation is what links this node to the attribute's type; the input and
            // output metaclasses must match that relation for the navigation to apply.
            params.setStringValue("relation", "Type");
            params.setStringValue("outputStereotype", "None");
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> results = behavior.navigate(this.genCtx, subCtx);
            filterNoDoc(results);
            // Browse the result elements
            for (int index = 0; index < results.size(); index++) {
                // The type element, not the qualifier, becomes the input of evalN398, with its
                // index among the types found.
                evalN398(new CallerContext(this.genCtx, subCtx, results.get(index), index, results.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("89934396-5284-4077-92f4-d8ec60b8cadd", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node whose input is a type element reached through evalN397. Its text comes
     * from the key formed by its node id plus ".text".
     */
    private void evalN398(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("4e22c677-1e7a-47ac-a1b7-dd689eb72dcf", "Attribute type name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("4e22c677-1e7a-47ac-a1b7-dd689eb72dcf.text"));
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4e22c677-1e7a-47ac-a1b7-dd689eb72dcf", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from an AssociationEnd along its Target relation to Classifier results, and hands
     * each one to evalN399. The node label is empty, but wrapped errors carry the node id and
     * template name, so error reports are unaffected.
     */
    private void evalN390(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("533b7c85-4416-419e-a67a-501be8596d49", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.AssociationEnd.class);
            params.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Classifier.class);
            params.setStringValue("inputStereotype", "None");
            // Target is the relation followed here, as opposed to Qualifier in evalN389 and
            // evalN401.
            params.setStringValue("relation", "Target");
            params.setStringValue("outputStereotype", "None");
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> results = behavior.navigate(this.genCtx, subCtx);
            filterNoDoc(results);
            // Browse the result elements
            for (int index = 0; index < results.size(); index++) {
                evalN399(new CallerContext(this.genCtx, subCtx, results.get(index), index, results.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("533b7c85-4416-419e-a67a-501be8596d49", "AnalysisAndDesign", e);
        }
    }

    /**
     * Creates no node of its own. It forwards the same CallerContext to evalN245, so that method
     * receives the target classifier as its input, together with the index and total set by
     * evalN390.
     */
    private void evalN399(CallerContext ctx) throws TemplateNodeException {
        // Target
        evalN245(ctx);
    }

    /**
     * Fills a table cell with columnIndex 1, paragraph style Normal and alignment BOTH. Its three
     * children run between begin and end production in the order association description,
     * qualifier, then evalN402, and the cell content follows that order.
     */
    private void evalN382(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("973b70af-9588-42c3-b854-1a0d4655b1c6", "Association description cell", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "BOTH");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", "");
            params.setBooleanValue("insertionEnabled", false);
            params.setIntegerValue("columnIndex", 1);
            params.setBooleanValue("bookmark", false);
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // Process child nodes
            evalN400(callerCtx);
            // evalN401 gets the same callerCtx as evalN400, so both navigate from the same
            // association end held as the cell's input.
            evalN401(callerCtx);
            evalN402(callerCtx);
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("973b70af-9588-42c3-b854-1a0d4655b1c6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Goes from the AssociationEnd in ctx to its Association and runs evalN403 on each result. The
     * description placed in the cell is therefore taken from the association, not from the end
     * itself.
     */
    private void evalN400(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6802e829-11d1-4451-8aeb-a75c1ce14abd", "Association description", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.AssociationEnd.class);
            params.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Association.class);
            params.setStringValue("inputStereotype", "None");
            // The output type is Association, so only association elements reached along this
            // relation are passed on.
            params.setStringValue("relation", "Association");
            params.setStringValue("outputStereotype", "None");
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> results = behavior.navigate(this.genCtx, subCtx);
            filterNoDoc(results);
            // Browse the result elements
            for (int index = 0; index < results.size(); index++) {
                evalN403(new CallerContext(this.genCtx, subCtx, results.get(index), index, results.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6802e829-11d1-4451-8aeb-a75c1ce14abd", "AnalysisAndDesign", e);
        }
    }

    /**
     * Note navigation from any ModelElement, configured with noteName "description". evalN404 runs
     * once per note returned; when there is none, the loop does not run and this branch adds
     * nothing to the cell.
     */
    private void evalN403(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("cae633c6-dd6d-42dc-b220-c82f49fc1956", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            params.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
            params.setStringValue("noteName", "description");
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> results = behavior.navigate(this.genCtx, subCtx);
            // As in the other navigations, the list after filterNoDoc decides the number of
            // paragraphs written.
            filterNoDoc(results);
            // Browse the result elements
            for (int index = 0; index < results.size(); index++) {
                evalN404(new CallerContext(this.genCtx, subCtx, results.get(index), index, results.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cae633c6-dd6d-42dc-b220-c82f49fc1956", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes one paragraph in style Normal for the note in ctx. Its text comes from the key formed
     * by the node id plus ".text", and begin and end production bracket it with no children.
     */
    private void evalN404(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("9a158aa9-c057-4b6d-924f-d420542507d9", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("9a158aa9-c057-4b6d-924f-d420542507d9.text"));
            // ignore_missing is false and missing_replacement is set just below; these two
            // parameters belong to the paragraph behavior.
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Start of the production
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);
            final CallerContext callerCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // End of the production
            final boolean bookmarkToCreate = behavior.endProduction(this.genCtx, subCtx);
            if (bookmarkToCreate == true) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9a158aa9-c057-4b6d-924f-d420542507d9", "AnalysisAndDesign", e);
        }
    }

    /**
     * Performs the same navigation as evalN389 (AssociationEnd to Attribute along Qualifier, no
     * sort), but under its own node id, and sends each qualifier to evalN405 instead of evalN392.
     * Errors here are therefore reported under a different id.
     */
    private void evalN401(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("e283c8a3-98ef-4788-bab0-85358d7491aa", "Qualifier", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.AssociationEnd.class);
            params.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Attribute.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "Qualifier");
            params.setStringValue("outputStereotype", "None");
            final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> results = behavior.navigate(this.genCtx, subCtx);
            filterNoDoc(results);
            // Browse the result elements
            for (int index = 0; index < results.size(); index++) {
                // Each qualifier reaches evalN405 with its zero-based index and the total count
                // after filterNoDoc, e.g. (0, 1) for a single qualifier.
                evalN405(new CallerContext(this.genCtx, subCtx, results.get(index), index, results.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e283c8a3-98ef-4788-bab0-85358d7491aa", "AnalysisAndDesign", e);
        }
    }
}
