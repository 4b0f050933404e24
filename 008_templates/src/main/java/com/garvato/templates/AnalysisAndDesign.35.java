/*
 * Builds part of a generated document for a model through the document publisher's template
 * runtime, using one private method per template node. Each method creates a node of a named
 * production or navigation type, fills in its parameters and opens a child iteration context under
 * the caller's parent context. A production node then runs its nested calls between
 * beginProduction and endProduction. A navigation node instead walks the model and calls the next
 * node once per element it finds. The main chain renders a three-column constraint table for a UML
 * Class, with the constraint's description notes inside the third cell, while other methods list
 * the Class's owned Collaborations and open a DataType section whose children run in a fixed
 * order; the methods share the genCtx activation context and the logger.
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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the runtime template interface; the eval methods below form a tree in which each
 * call's CallerContext carries the current model element, its position in its list and that list's
 * size.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Used to record unexpected exceptions before they are wrapped into a TemplateNodeException.
     */
    private final ILogService logger;
    /**
     * Activation context passed to every behavior call and incremented once for each production
     * whose endProduction reports true, so it must be set before any eval method runs.
     */
    private IActivationContext genCtx;
    /**
     * LinkedHashMap keeps template parameters in the order they are put.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Table production node; its rows are built by evalN443, which runs between beginProduction
     * and endProduction so every row lands inside this table.
     */
    private void evalN316(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("08e28d60-fe4a-452b-9ecc-5cf9ff37ae91", "Constraint table for Class",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");

            Parameters params = node.getParameters();
            // Three matches the three cells added per constraint, at column indices 0, 1 and 2 in
            // evalN444, evalN445 and evalN446.
            params.setIntegerValue("nbLines", 3);
            params.setBooleanValue("horizontal", true);
            params.setStringValue("caption",
                    getI18nString("08e28d60-fe4a-452b-9ecc-5cf9ff37ae91.caption"));
            // The header row takes its titles from headerTitle0 to headerTitle2, each resolved
            // through getI18nString with a key built from this node's id plus the parameter name.
            params.setBooleanValue("tableWithHeader", true);
            params.setStringValue("headerAlignment", "CENTER");
            params.setStringValue("tableAlignment", "BOTH");
            params.setStringValue("tableStyle", "ListeclaireAccent1");
            params.setStringValue("headerTitle0",
                    getI18nString("08e28d60-fe4a-452b-9ecc-5cf9ff37ae91.headerTitle0"));
            params.setStringValue("headerTitle1",
                    getI18nString("08e28d60-fe4a-452b-9ecc-5cf9ff37ae91.headerTitle1"));
            params.setStringValue("headerTitle2",
                    getI18nString("08e28d60-fe4a-452b-9ecc-5cf9ff37ae91.headerTitle2"));
            // Titles 3 to 49 are set as empty strings, so the node carries a value for each of the
            // fifty header slots.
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

            // The sub-context is created from the caller's parent context, not from ctx itself;
            // the cast throws ClassCastException if that parent is another IterationContext
            // implementation, and the generic catch below logs and wraps it.
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // Production must begin before the nested node runs and end after it, so the nested
            // output is enclosed in this node's element.
            behavior.beginProduction(genCtx, subCtx);

            // The child receives the same input element, index and max index as this node's
            // sub-context, so the navigation starts from the Class this table describes.
            evalN443(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));

            // The production count rises only when endProduction returns true.
            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is passed on untouched, so it keeps the
            // id of the node where it started.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged, then wrapped with this node's id and the template name,
            // so the caller sees a single exception type.
            logger.error(e);
            throw new TemplateNodeException("08e28d60-fe4a-452b-9ecc-5cf9ff37ae91", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the input Class to its Constraint elements through the ConstraintDefinition
     * relation, in model order since sort is off, and emits one table row per constraint.
     */
    private void evalN443(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c93b6fc9-d084-4070-8ac9-772b194ffdb3", "Constraint table",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
            params.setMetaclassValue("outputType", Constraint.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "ConstraintDefinition");
            params.setStringValue("outputStereotype", "None");

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // An empty result produces no rows, but evalN316 still begins and ends the surrounding
            // table.
            List<MObject> out = behavior.navigate(genCtx, subCtx);
            // Called before the loop, so the indices and sizes below count the list as it stands
            // after this call.
            filterNoDoc(out);
            for (int i = 0; i < out.size(); ++i) {
                // For each constraint the three cells run in column order; with two constraints
                // the calls are name, body and description for element 0 of 2, then the same three
                // for element 1 of 2.
                evalN444(new CallerContext(genCtx, subCtx, (MObject) out.get(i), i, out.size()));
                evalN445(new CallerContext(genCtx, subCtx, (MObject) out.get(i), i, out.size()));
                evalN446(new CallerContext(genCtx, subCtx, (MObject) out.get(i), i, out.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c93b6fc9-d084-4070-8ac9-772b194ffdb3", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column 0 cell of a constraint row; its text is the localized string for this node id,
     * evaluated against the constraint passed in ctx.
     */
    private void evalN444(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("42275178-4780-4885-8d71-739eac9ce319", "Constraint name",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");

            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("42275178-4780-4885-8d71-739eac9ce319.text"));
            params.setBooleanValue("insertionEnabled", true);
            // Must match the table's column for this cell; evalN445 and evalN446 use 1 and 2.
            params.setIntegerValue("columnIndex", 0);
            params.setBooleanValue("bookmark", false);

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);

            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());

            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("42275178-4780-4885-8d71-739eac9ce319", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column 1 cell of a constraint row; it uses alignment BOTH, where the other two cells use
     * LEFT.
     */
    private void evalN445(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("9bad1b9b-0197-4636-ba73-177119711029", "Constraint body",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");

            Parameters params = node.getParameters();
            params.setStringValue("alignment", "BOTH");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("9bad1b9b-0197-4636-ba73-177119711029.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 1);
            params.setBooleanValue("bookmark", false);

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);

            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());

            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9bad1b9b-0197-4636-ba73-177119711029", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column 2 cell; unlike the other two cells it has nested content, the description notes read
     * by evalN447, produced between this cell's begin and end.
     */
    private void evalN446(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a020b7f5-6357-497d-9fb5-7e3a37489541", "Constraint description cell",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");

            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("a020b7f5-6357-497d-9fb5-7e3a37489541.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 2);
            params.setBooleanValue("bookmark", false);

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);

            evalN447(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));

            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a020b7f5-6357-497d-9fb5-7e3a37489541", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the constraint to its notes named "description" and hands each one to
     * evalN448; for a constraint with no such note, evalN448 is not called.
     */
    private void evalN447(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ddb4c075-728e-4fa2-ae09-61ae1e504961", "\"description\" note",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");

            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelElement.class);
            params.setMetaclassValue("outputType", Note.class);
            // The navigation selects notes by this name, so changing it changes which notes are
            // shown.
            params.setStringValue("noteName", "description");

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> out = behavior.navigate(genCtx, subCtx);
            filterNoDoc(out);
            // Index and size follow the list after filterNoDoc; two description notes give calls
            // at index 0 and 1, each with max 2.
            for (int i = 0; i < out.size(); ++i) {
                evalN448(new CallerContext(genCtx, subCtx, (MObject) out.get(i), i, out.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ddb4c075-728e-4fa2-ae09-61ae1e504961", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character production node for one description note; it runs once per note found by evalN447
     * and produces inside the enclosing cell's context.
     */
    private void evalN448(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("320d8537-dbbb-49e4-b9db-648865f1a7a2",
                    "\"description\" note content",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("320d8537-dbbb-49e4-b9db-648865f1a7a2.text"));

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);

            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());

            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("320d8537-dbbb-49e4-b9db-648865f1a7a2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Delegates with the caller's context unchanged, so the target node sees the same element,
     * index and parent as this one.
     */
    private void evalN317(CallerContext ctx) throws TemplateNodeException {
        this.evalN137(ctx);
    }

    /**
     * Same pass-through delegation as evalN317, to evalN295.
     */
    private void evalN318(CallerContext ctx) throws TemplateNodeException {
        this.evalN295(ctx);
    }

    /**
     * Same pass-through delegation as evalN317, to evalN296.
     */
    private void evalN319(CallerContext ctx) throws TemplateNodeException {
        this.evalN296(ctx);
    }

    /**
     * Lists the Collaborations owned by the input Class through the OwnedElement relation and
     * passes each one to evalN449 with its index and the list size.
     */
    private void evalN320(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f5abb424-7256-42a5-bcc5-909ca9bd7ecd",
                    "Collaborations of the package",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            // Only Class inputs are taken and only Collaboration outputs are kept, so other owned
            // elements are not visited here.
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
            params.setMetaclassValue("outputType", Collaboration.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "OwnedElement");
            params.setStringValue("outputStereotype", "None");

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<MObject> out = behavior.navigate(genCtx, subCtx);
            filterNoDoc(out);
            for (int i = 0; i < out.size(); ++i) {
                evalN449(new CallerContext(genCtx, subCtx, (MObject) out.get(i), i, out.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f5abb424-7256-42a5-bcc5-909ca9bd7ecd", "AnalysisAndDesign", e);
        }
    }

    /**
     * Each Collaboration is rendered by evalN146 with the element, index and size set by the loop
     * in evalN320.
     */
    private void evalN449(CallerContext ctx) throws TemplateNodeException {
        this.evalN146(ctx);
    }

    /**
     * Wraps the DataType section under its own node id, so exceptions other than
     * TemplateNodeException raised below are reported with this id.
     */
    private void evalN144(CallerContext ctx) throws TemplateNodeException {
        try {
            // ****** {production} ****** Prod Section : DataType
            this.evalN450(ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0caea5cf-0681-484b-8d2f-bac2364eded6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Section node for a DataType; every child node runs inside this section, between
     * beginProduction and endProduction.
     */
    private void evalN450(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1857b1ae-ce40-43d8-8e32-c2823cef3f50", "DataType",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");

            Parameters params = node.getParameters();
            params.setStringValue("sectionStyle", "Titre n+1");
            // The section title is the localized string keyed by this node id.
            params.setStringValue("text", getI18nString("1857b1ae-ce40-43d8-8e32-c2823cef3f50.text"));
            params.setStringValue("missing_replacement",
                    getI18nString("1857b1ae-ce40-43d8-8e32-c2823cef3f50.missing_replacement"));
            params.setBooleanValue("startOnNewPage", false);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode", "NOICON");
            params.setStringValue("iconModule", "");
            params.setBooleanValue("bookmark", true);

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);

            // ctx is replaced by one built on the section's sub-context, so the thirteen children
            // below all take this section as their parent context rather than the caller's.
            ctx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // The children are called in a fixed order from evalN451 to evalN463 and share one
            // context, so the order of these calls sets the order of their output within the
            // section.
            evalN451(ctx);
            evalN452(ctx);
            evalN453(ctx);
            evalN454(ctx);
            evalN455(ctx);
            evalN456(ctx);
            evalN457(ctx);
            evalN458(ctx);
            evalN459(ctx);
            evalN460(ctx);
            evalN461(ctx);
            evalN462(ctx);
            evalN463(ctx);

            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1857b1ae-ce40-43d8-8e32-c2823cef3f50", "AnalysisAndDesign", e);
        }
    }

    /**
     * Pass-through to evalN69 with the section context unchanged.
     */
    private void evalN451(CallerContext ctx) throws TemplateNodeException {
        this.evalN69(ctx);
    }

    /**
     * Paragraph production node named for stereotypes; its nested node evalN464 runs inside the
     * paragraph, between begin and end.
     */
    private void evalN452(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("70af00d5-195a-4c5e-9cf5-7ecfbbcfa556", "Stereotypes",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters params = node.getParameters();
            // Character and paragraph style names are passed as they stand to the production
            // behavior.
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Texte");
            params.setStringValue("text", getI18nString("70af00d5-195a-4c5e-9cf5-7ecfbbcfa556.text"));
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);

            // The nested node gets this paragraph's sub-context with the same input, index and max
            // index.
            evalN464(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));

            if (behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("70af00d5-195a-4c5e-9cf5-7ecfbbcfa556", "AnalysisAndDesign", e);
        }
    }

}
