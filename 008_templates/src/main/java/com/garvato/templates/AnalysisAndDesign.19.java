/*
 * Generates part of a document from a UML model. Each private evalN method builds one template
 * node with fixed parameters, derives a sub-context from its caller's parent iteration context,
 * and runs that node's navigation or production behavior. Navigation methods collect model
 * objects, such as notes named "description" or "summary" or interfaces reached through
 * OwnedElement, and call their child methods once per result with that element, its index and the
 * result count. Production methods open their output, evaluate any children, then close it and
 * bump the shared production count. Two tables drive the layout: "Owned Interfaces" fills
 * two-column rows with a reference cell and a cell holding each interface's summary notes, and
 * "Owned Classes" hands its content to evalN260. Every method shares genCtx and logger, and wraps
 * failures other than TemplateNodeException with its own node id.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template class that handles all the document generation work.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Activation context shared by every eval method. It is passed to each navigate,
     * beginProduction and endProduction call and to every CallerContext built here, and its
     * production count is incremented after each endProduction that reports true, so it must be
     * assigned before any eval method runs.
     */
    private IActivationContext genCtx;

    /**
     * Receives each exception that is not already a TemplateNodeException, just before it is
     * wrapped; being final, it stays bound for the template's lifetime.
     */
    private final ILogService logger;

    /**
     * Definition of the template parameters.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Emits the description notes of the current input element: it navigates from that element to
     * its notes named "description" and evaluates evalN253 once per note found, so an element with
     * no such note produces nothing here.
     */
    private void evalN248(final CallerContext callerCtx) throws TemplateNodeException {
        // The try covers node creation, context setup and all child evaluation, so a failure at
        // any of these steps is reported under this node's id unless a child already raised a
        // TemplateNodeException.
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("8de6cdf0-fc57-4ae6-921c-c82c6d3fe893", "\"description\" note",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            final Parameters params = node.getParameters();
            // Set parameter values
            params.setBooleanValue("sort", false);

            params.setBooleanValue("sequenceMode", true);

            // The input metaclass is ModelElement and the output metaclass Note, so the result
            // handed to the loop is declared to hold notes, each of which becomes the input of one
            // paragraph child.
            params.setMetaclassValue("inputType", ModelElement.class);

            params.setMetaclassValue("outputType", Note.class);

            // Only notes named "description" are selected; evalN258 uses the same navigation type
            // with "summary" instead.
            params.setStringValue("noteName", "description");

            // Create node context
            final IterationContextImpl parentNodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            // The sub-context is derived from the caller's parent context, and the cast requires
            // that parent to be an IterationContextImpl; otherwise the ClassCastException falls to
            // the generic catch below and is wrapped with this node's id.
            final IterationContext nodeCtx = parentNodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // The behavior comes from the node type that NodeManager resolved by class name; the
            // cast to INavigationBehavior assumes that type navigates, so pairing a production
            // type with this cast would fail here and be wrapped.
            final List<MObject> navigationResult = behavior.navigate(this.genCtx, nodeCtx);
            // The loop below iterates this same list object after filterNoDoc returns, so whatever
            // that call leaves in the list decides which notes get a paragraph and what size is
            // reported as the maximum index.
            this.filterNoDoc(navigationResult);

            // Iterate through child nodes
            for (int i = 0; i < navigationResult.size(); i++) {
                // Each child context carries the current note, its zero-based index and the list
                // size; for three notes the children see (first, 0, 3), (second, 1, 3) and (third,
                // 2, 3). A fresh context per element keeps one iteration's position from leaking
                // into the next.
                final CallerContext child0Ctx = new CallerContext(this.genCtx, nodeCtx,
                        navigationResult.get(i), i, navigationResult.size());
                // An empty navigation result skips this call entirely, so no paragraph is
                // produced.
                this.evalN253(child0Ctx);
            }

        } catch (final TemplateNodeException ex) {
            // TemplateNodeException is rethrown untouched so an error raised deep inside a child
            // keeps the id of the node where it occurred instead of being rewrapped by every
            // enclosing method on the way up.
            throw ex;
        } catch (final Exception ex) {
            // Any other exception is logged here, in the innermost method that catches it, and
            // then converted, so enclosing methods only ever see a TemplateNodeException and pass
            // it on without logging again.
            logger.error(ex);
            // The id given here matches the id of this method's TemplateNode, tying the error to
            // this node and to the template name.
            throw new TemplateNodeException("8de6cdf0-fc57-4ae6-921c-c82c6d3fe893", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes one paragraph for the note in its input context, in Normal paragraph style with no
     * character style and no bookmark.
     */
    private void evalN253(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("9bcf4d59-499a-418b-9358-94a5f1f922e9", "\"description\" note content",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            final Parameters node0Params = node.getParameters();
            // Set parameter values
            node0Params.setStringValue("characterStyle", "None");

            node0Params.setStringValue("paragraphStyle", "Normal");

            // The paragraph text is the localized string keyed by this node's id followed by
            // ".text".
            node0Params.setStringValue("text", this.getI18nString("9bcf4d59-499a-418b-9358-94a5f1f922e9.text"));

            node0Params.setBooleanValue("ignore_missing", false);

            node0Params.setBooleanValue("bookmark", false);

            node0Params.setStringValue("missing_replacement", this.getI18nString(""));

            // Create node context
            final IterationContextImpl parent0NodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext node0Ctx = parent0NodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction and endProduction bracket the node; no child method is evaluated
            // between them for this paragraph.
            behavior.beginProduction(this.genCtx, node0Ctx);
            final CallerContext child0Ctx = new CallerContext(this.genCtx, node0Ctx, node0Ctx.getInput(), node0Ctx.getIndex(), node0Ctx.getMaxIndex());

            // The production count grows only when endProduction returns true, so a node whose
            // behavior reports no output leaves the count unchanged.
            if (behavior.endProduction(this.genCtx, node0Ctx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("9bcf4d59-499a-418b-9358-94a5f1f922e9", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Builds the "Owned Interfaces" table: a header with two localized titles, followed by the
     * rows that evalN254 adds, one per interface it navigates to from the input element.
     */
    private void evalN159(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("f31aa276-69eb-4bde-8bc1-8304f44817ef", "Owned Interfaces",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");
            final Parameters params = node.getParameters();
            // Set parameter values
            params.setIntegerValue("nbLines", 2);
            params.setBooleanValue("horizontal", true);
            // The caption and the first two header titles are localized strings keyed by this
            // node's id followed by ".caption", ".headerTitle0" and ".headerTitle1".
            params.setStringValue("caption", this.getI18nString("f31aa276-69eb-4bde-8bc1-8304f44817ef.caption"));
            params.setBooleanValue("tableWithHeader", true);
            params.setStringValue("headerAlignment", "CENTER");
            params.setStringValue("tableAlignment", "BOTH");
            params.setStringValue("tableStyle", "ListeclaireAccent1");
            params.setStringValue("headerTitle0", this.getI18nString("f31aa276-69eb-4bde-8bc1-8304f44817ef.headerTitle0"));
            params.setStringValue("headerTitle1", this.getI18nString("f31aa276-69eb-4bde-8bc1-8304f44817ef.headerTitle1"));
            // Header slots 2 through 49 are set to empty strings, so only slots 0 and 1 carry
            // titles; these match the column indexes 0 and 1 of the two cells that evalN255 and
            // evalN256 create for each row.
            params.setStringValue("headerTitle2", "");
            params.setStringValue("headerTitle3", "");
            params.setStringValue("headerTitle4", "");
            params.setStringValue("headerTitle5", "");
            params.setStringValue("headerTitle6", "");
            params.setStringValue("headerTitle7", "");
            params.setStringValue("headerTitle8", "");
            params.setStringValue("headerTitle9", "");
            params.setStringValue("headerTitle10", "");
            params.setStringValue("headerTitle11", "");
            params.setStringValue("headerTitle12", "");
            params.setStringValue("headerTitle13", "");
            params.setStringValue("headerTitle14", "");
            params.setStringValue("headerTitle15", "");
            params.setStringValue("headerTitle16", "");
            params.setStringValue("headerTitle17", "");
            params.setStringValue("headerTitle18", "");
            params.setStringValue("headerTitle19", "");
            params.setStringValue("headerTitle20", "");
            params.setStringValue("headerTitle21", "");
            params.setStringValue("headerTitle22", "");
            params.setStringValue("headerTitle23", "");
            params.setStringValue("headerTitle24", "");
            params.setStringValue("headerTitle25", "");
            params.setStringValue("headerTitle26", "");
            params.setStringValue("headerTitle27", "");
            params.setStringValue("headerTitle28", "");
            params.setStringValue("headerTitle29", "");
            params.setStringValue("headerTitle30", "");
            params.setStringValue("headerTitle31", "");
            params.setStringValue("headerTitle32", "");
            params.setStringValue("headerTitle33", "");
            params.setStringValue("headerTitle34", "");
            params.setStringValue("headerTitle35", "");
            params.setStringValue("headerTitle36", "");
            params.setStringValue("headerTitle37", "");
            params.setStringValue("headerTitle38", "");
            params.setStringValue("headerTitle39", "");
            params.setStringValue("headerTitle40", "");
            params.setStringValue("headerTitle41", "");
            params.setStringValue("headerTitle42", "");
            params.setStringValue("headerTitle43", "");
            params.setStringValue("headerTitle44", "");
            params.setStringValue("headerTitle45", "");
            params.setStringValue("headerTitle46", "");
            params.setStringValue("headerTitle47", "");
            params.setStringValue("headerTitle48", "");
            params.setStringValue("headerTitle49", "");

            // Create node context
            final IterationContextImpl parentNodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            // The table node gets its own sub-context under the caller's parent, and evalN254
            // later derives its context from this one, which nests the rows under the table.
            final IterationContext nodeCtx = parentNodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // The table is opened before evalN254 runs and closed after it returns, so every cell
            // produced for the interfaces comes between the table's begin and end.
            behavior.beginProduction(this.genCtx, nodeCtx);
            // The child context reuses this node's own input, index and maximum index, so evalN254
            // navigates from the same element this table was given rather than from a new one.
            final CallerContext child0Ctx = new CallerContext(this.genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex());
            this.evalN254(child0Ctx);

            // endProduction runs only when evalN254 returned normally; if a child throws, the
            // exception propagates without this call.
            if (behavior.endProduction(this.genCtx, nodeCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("f31aa276-69eb-4bde-8bc1-8304f44817ef", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Lists the interfaces reached from the input: both metaclasses are Interface, the relation
     * followed is OwnedElement, and both stereotype parameters are set to None. For each result it
     * evaluates the two cells of one table row.
     */
    private void evalN254(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("7568d85f-7470-4903-ac48-6f16df4990fc", "Interfaces",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters params = node.getParameters();
            // Set parameter values
            params.setBooleanValue("sort", false);

            params.setBooleanValue("sequenceMode", true);

            params.setMetaclassValue("inputType", Interface.class);

            params.setMetaclassValue("outputType", Interface.class);

            params.setStringValue("inputStereotype", "None");

            params.setStringValue("relation", "OwnedElement");

            params.setStringValue("outputStereotype", "None");

            // Create node context
            final IterationContextImpl parentNodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext nodeCtx = parentNodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List<MObject> navigationResult = behavior.navigate(this.genCtx, nodeCtx);
            // Same rule as in evalN248: the loop walks this list as filterNoDoc leaves it, so that
            // call decides how many rows the table gets.
            this.filterNoDoc(navigationResult);

            // Iterate through child nodes
            for (int i = 0; i < navigationResult.size(); i++) {
                // Each interface gets two separate caller contexts with identical element, index
                // and count, one per cell.
                final CallerContext child0Ctx = new CallerContext(this.genCtx, nodeCtx,
                        navigationResult.get(i), i, navigationResult.size());
                // Column 0 is always produced before column 1 for the same interface, so with two
                // interfaces the order is cell 0 then cell 1 for the first, then cell 0 then cell
                // 1 for the second.
                this.evalN255(child0Ctx);
                final CallerContext child1Ctx = new CallerContext(this.genCtx, nodeCtx,
                        navigationResult.get(i), i, navigationResult.size());
                this.evalN256(child1Ctx);
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7568d85f-7470-4903-ac48-6f16df4990fc", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Produces the left cell of an interface row, left-aligned in Normal style, and fills it by
     * evaluating the reference node evalN257 between opening and closing the cell.
     */
    private void evalN255(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("c7f259a5-8682-4787-be90-6c60dadf2951", "",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            final Parameters node0Params = node.getParameters();
            // Set parameter values
            node0Params.setStringValue("alignment", "LEFT");

            node0Params.setStringValue("characterStyle", "None");

            node0Params.setStringValue("paragraphStyle", "Normal");

            // The cell text is the localized string keyed by this node's id followed by ".text".
            node0Params.setStringValue("text", this.getI18nString("c7f259a5-8682-4787-be90-6c60dadf2951.text"));

            node0Params.setBooleanValue("insertionEnabled", true);

            // Column index 0 places this cell under headerTitle0; evalN256 uses 1 for the second
            // column.
            node0Params.setIntegerValue("columnIndex", 0);

            node0Params.setBooleanValue("bookmark", false);

            // Create node context
            final IterationContextImpl parent0NodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext node0Ctx = parent0NodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, node0Ctx);
            final CallerContext child0Ctx = new CallerContext(this.genCtx, node0Ctx, node0Ctx.getInput(), node0Ctx.getIndex(), node0Ctx.getMaxIndex());
            // The reference inherits this cell's input, index and maximum index, so it is produced
            // for the row's interface and lands inside this cell.
            this.evalN257(child0Ctx);

            if (behavior.endProduction(this.genCtx, node0Ctx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("c7f259a5-8682-4787-be90-6c60dadf2951", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Produces a reference inside the enclosing cell, with its text taken from the localized
     * string keyed by this node's id followed by ".text".
     */
    private void evalN257(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("1ae27ed5-62c0-4313-9719-ad1ea91bc083", "",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            final Parameters node0Params = node.getParameters();
            // Set parameter values
            node0Params.setStringValue("text", this.getI18nString("1ae27ed5-62c0-4313-9719-ad1ea91bc083.text"));

            // The reference target is a constant, the same for every interface row; only the
            // surrounding context changes from row to row.
            node0Params.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");

            // Create node context
            final IterationContextImpl parent0NodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext node0Ctx = parent0NodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, node0Ctx);
            final CallerContext child0Ctx = new CallerContext(this.genCtx, node0Ctx, node0Ctx.getInput(), node0Ctx.getIndex(), node0Ctx.getMaxIndex());

            if (behavior.endProduction(this.genCtx, node0Ctx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1ae27ed5-62c0-4313-9719-ad1ea91bc083", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Produces the right cell of an interface row, left-aligned in Normal style, and fills it with
     * the interface's summary notes through evalN258.
     */
    private void evalN256(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("e5868cb8-cf86-405a-a738-d281b37fab2f", "",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            final Parameters node0Params = node.getParameters();
            // Set parameter values
            node0Params.setStringValue("alignment", "LEFT");

            node0Params.setStringValue("characterStyle", "None");

            node0Params.setStringValue("paragraphStyle", "Normal");

            node0Params.setStringValue("text", this.getI18nString("e5868cb8-cf86-405a-a738-d281b37fab2f.text"));

            node0Params.setBooleanValue("insertionEnabled", true);

            // Column index 1 places this cell under headerTitle1, next to the column 0 cell that
            // evalN255 produced for the same interface.
            node0Params.setIntegerValue("columnIndex", 1);

            node0Params.setBooleanValue("bookmark", false);

            // Create node context
            final IterationContextImpl parent0NodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext node0Ctx = parent0NodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, node0Ctx);
            final CallerContext child0Ctx = new CallerContext(this.genCtx, node0Ctx, node0Ctx.getInput(), node0Ctx.getIndex(), node0Ctx.getMaxIndex());
            // The summary navigation starts from this cell's input, which is the row's interface,
            // because the child context copies node0Ctx's input, index and maximum index.
            this.evalN258(child0Ctx);

            if (behavior.endProduction(this.genCtx, node0Ctx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("e5868cb8-cf86-405a-a738-d281b37fab2f", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Navigates from the current element to its notes named "summary" and evaluates evalN259 once
     * for each; an interface without such a note gets no note content in its cell.
     */
    private void evalN258(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("2825bb53-2ec1-471b-9cde-f811f483f61a", "\"summary\" note",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            final Parameters params = node.getParameters();
            // Set parameter values
            params.setBooleanValue("sort", false);

            params.setBooleanValue("sequenceMode", true);

            params.setMetaclassValue("inputType", ModelElement.class);

            params.setMetaclassValue("outputType", Note.class);

            params.setStringValue("noteName", "summary");

            // Create node context
            final IterationContextImpl parentNodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext nodeCtx = parentNodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // The navigation behavior is resolved from the note navigation type exactly as in
            // evalN248; only the note name differs.
            final List<MObject> navigationResult = behavior.navigate(this.genCtx, nodeCtx);
            // As elsewhere, the loop walks the list left by filterNoDoc, so it decides which
            // summary notes reach evalN259.
            this.filterNoDoc(navigationResult);

            // Iterate through child nodes
            for (int i = 0; i < navigationResult.size(); i++) {
                // Each summary note gets its own context with its index and the result size, e.g.
                // (first, 0, 2) and (second, 1, 2) for two notes.
                final CallerContext child0Ctx = new CallerContext(this.genCtx, nodeCtx,
                        navigationResult.get(i), i, navigationResult.size());
                this.evalN259(child0Ctx);
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("2825bb53-2ec1-471b-9cde-f811f483f61a", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes the content of one summary note using the character production type rather than the
     * paragraph type used by evalN253, with no character style.
     */
    private void evalN259(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("9073171e-f98f-4726-9a11-2ad428078ca9", "\"summary\" note content",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters node0Params = node.getParameters();
            // Set parameter values
            node0Params.setStringValue("characterStyle", "None");

            // The text is the localized string keyed by this node's id followed by ".text".
            node0Params.setStringValue("text", this.getI18nString("9073171e-f98f-4726-9a11-2ad428078ca9.text"));

            // Create node context
            final IterationContextImpl parent0NodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext node0Ctx = parent0NodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // Like the paragraph node, it opens and closes production with no child evaluated in
            // between.
            behavior.beginProduction(this.genCtx, node0Ctx);
            final CallerContext child0Ctx = new CallerContext(this.genCtx, node0Ctx, node0Ctx.getInput(), node0Ctx.getIndex(), node0Ctx.getMaxIndex());

            // A true result from endProduction is what adds this note's output to the shared
            // production count.
            if (behavior.endProduction(this.genCtx, node0Ctx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("9073171e-f98f-4726-9a11-2ad428078ca9", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Builds the "Owned Classes" table with the same layout as evalN159: a localized caption, two
     * localized header titles and empty slots 2 to 49. Its content comes from evalN260, which
     * receives the table's own input, index and maximum index.
     */
    private void evalN160(final CallerContext callerCtx) throws TemplateNodeException {
        try {
            // Create node and set parameter values
            final ITemplateNode node = new TemplateNode("1b8ee236-6f96-47d2-9d3b-11b9ab57ac1c", "Owned Classes",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");
            final Parameters params = node.getParameters();
            // Set parameter values
            params.setIntegerValue("nbLines", 2);
            params.setBooleanValue("horizontal", true);
            // The caption and the two header titles are keyed by this table's own id, so their
            // localized text is separate from the interface table's.
            params.setStringValue("caption", this.getI18nString("1b8ee236-6f96-47d2-9d3b-11b9ab57ac1c.caption"));
            params.setBooleanValue("tableWithHeader", true);
            params.setStringValue("headerAlignment", "CENTER");
            params.setStringValue("tableAlignment", "BOTH");
            params.setStringValue("tableStyle", "ListeclaireAccent1");
            params.setStringValue("headerTitle0", this.getI18nString("1b8ee236-6f96-47d2-9d3b-11b9ab57ac1c.headerTitle0"));
            params.setStringValue("headerTitle1", this.getI18nString("1b8ee236-6f96-47d2-9d3b-11b9ab57ac1c.headerTitle1"));
            params.setStringValue("headerTitle2", "");
            params.setStringValue("headerTitle3", "");
            params.setStringValue("headerTitle4", "");
            params.setStringValue("headerTitle5", "");
            params.setStringValue("headerTitle6", "");
            params.setStringValue("headerTitle7", "");
            params.setStringValue("headerTitle8", "");
            params.setStringValue("headerTitle9", "");
            params.setStringValue("headerTitle10", "");
            params.setStringValue("headerTitle11", "");
            params.setStringValue("headerTitle12", "");
            params.setStringValue("headerTitle13", "");
            params.setStringValue("headerTitle14", "");
            params.setStringValue("headerTitle15", "");
            params.setStringValue("headerTitle16", "");
            params.setStringValue("headerTitle17", "");
            params.setStringValue("headerTitle18", "");
            params.setStringValue("headerTitle19", "");
            params.setStringValue("headerTitle20", "");
            params.setStringValue("headerTitle21", "");
            params.setStringValue("headerTitle22", "");
            params.setStringValue("headerTitle23", "");
            params.setStringValue("headerTitle24", "");
            params.setStringValue("headerTitle25", "");
            params.setStringValue("headerTitle26", "");
            params.setStringValue("headerTitle27", "");
            params.setStringValue("headerTitle28", "");
            params.setStringValue("headerTitle29", "");
            params.setStringValue("headerTitle30", "");
            params.setStringValue("headerTitle31", "");
            params.setStringValue("headerTitle32", "");
            params.setStringValue("headerTitle33", "");
            params.setStringValue("headerTitle34", "");
            params.setStringValue("headerTitle35", "");
            params.setStringValue("headerTitle36", "");
            params.setStringValue("headerTitle37", "");
            params.setStringValue("headerTitle38", "");
            params.setStringValue("headerTitle39", "");
            params.setStringValue("headerTitle40", "");
            params.setStringValue("headerTitle41", "");
            params.setStringValue("headerTitle42", "");
            params.setStringValue("headerTitle43", "");
            params.setStringValue("headerTitle44", "");
            params.setStringValue("headerTitle45", "");
            params.setStringValue("headerTitle46", "");
            params.setStringValue("headerTitle47", "");
            params.setStringValue("headerTitle48", "");
            params.setStringValue("headerTitle49", "");

            // Create node context
            final IterationContextImpl parentNodeCtx = (IterationContextImpl) callerCtx.getParentCtx();
            final IterationContext nodeCtx = parentNodeCtx.createSubContext(callerCtx, node);

            // Execute node
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, nodeCtx);
            final CallerContext child0Ctx = new CallerContext(this.genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(), nodeCtx.getMaxIndex());
            // evalN260 runs between the table's beginProduction and endProduction, so its output
            // is produced inside this table.
            this.evalN260(child0Ctx);

            if (behavior.endProduction(this.genCtx, nodeCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            // Wrapping uses this table's id, so a failure while setting up, opening or closing the
            // table is reported against it, while a TemplateNodeException raised inside evalN260
            // keeps its own id.
            logger.error(ex);
            throw new TemplateNodeException("1b8ee236-6f96-47d2-9d3b-11b9ab57ac1c", "AnalysisAndDesign", ex);
        }
    }
}
