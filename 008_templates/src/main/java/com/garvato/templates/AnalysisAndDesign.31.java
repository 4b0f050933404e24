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

/**
 * Document template named AnalysisAndDesign. Each evalN method builds one template node, sets its
 * parameters, and then either navigates to model elements and evaluates its child once per
 * element, or opens a production, evaluates its children and closes it. Nesting: N311 (table) >
 * N408 (interfaces) > N409/N411 (reference cell) and N410/N412/N413 (summary cell). N402 > N407
 * and N405 > N406 are separate "description" chains.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Every evalN method logs a non-template failure here before wrapping it, so each failure is
     * logged once, at the deepest node that hit it.
     */
    private final ILogService logger;

    /**
     * Shared generation context passed to every navigate, begin/endProduction and CallerContext
     * call, and bumped on each counted production. It must be set before any evalN method runs.
     */
    private IActivationContext genCtx;

    /**
     * LinkedHashMap keeps template parameters in insertion order. Each evalN method declares a
     * local named parameters that shadows this field, so those methods only touch the node's own
     * Parameters.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Evaluate the "description" note navigation node:
     * <pre>
     * Navigates from a model element to its "description" notes.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN405(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // The node id given here also names the TemplateNodeException thrown below. The
                // i18n keys in the production nodes follow the pattern "<id>.text", so changing an
                // id means changing the matching keys and the exception id too.
                final ITemplateNode node = new TemplateNode("cb04ee3a-f678-4f57-9e92-8ae3f99f0162", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
                parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
                parameters.setStringValue("noteName", "description");

                // Preparing for node evaluation:
                // - Calling the navigation behavior to get the elements.
                IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                // The cast requires the "NoteNavigationType" behavior to implement
                // INavigationBehavior. The cast of getParentCtx() to IterationContextImpl requires
                // that implementation. Either failing gives a ClassCastException, which the catch
                // below wraps with this node's id.
                final List<? extends MObject> objects = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(
                        this.genCtx,
                        subContext);
                // objects.size() is read only after filterNoDoc returns, so the count and index
                // handed to each child reflect the list as it stands then. An empty list means no
                // child runs and nothing is produced.
                this.filterNoDoc(objects);

                // - Evaluate node with the found elements as its input.
                for (int index = 0; index < objects.size(); ++index) {
                    // Each found note gets its own CallerContext, built on the same subContext
                    // with its position and the total. For three notes, the children see (0,3),
                    // (1,3) and (2,3).
                    this.evalN406(new CallerContext(
                            this.genCtx,
                            subContext,
                            objects.get(index),
                            index,
                            objects.size()));
                }
            }
        } catch (TemplateNodeException e) {
            // This catch must stay ahead of catch(Exception). A child's TemplateNodeException then
            // passes up unchanged, instead of being logged and wrapped again at every ancestor
            // level.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Wraps any other failure with this node's id and the template name, so the report
            // points at the innermost node that failed.
            throw new TemplateNodeException("cb04ee3a-f678-4f57-9e92-8ae3f99f0162", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "description" note content node:
     * <pre>
     * Writes the note content as a paragraph.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN406(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // Paragraph leaf producing one paragraph per note received from N405. Its index
                // and count come through the CallerContext built there.
                final ITemplateNode node = new TemplateNode("5699039a-166e-4cb1-bde4-a4c8ce081621", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                // The text is looked up by a key built from this node's id, not typed inline.
                // Renaming the id without updating the resources breaks the lookup.
                parameters.setStringValue("text", getI18nString("5699039a-166e-4cb1-bde4-a4c8ce081621.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                // beginProduction must come before anything is built under subContext, and
                // endProduction after. No finally block is used, so if anything in between throws,
                // endProduction is not called and the exception propagates.
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Build the caller context; this node has no child node.
                new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    // The count goes up only when endProduction returns true, so it tracks
                    // produced output, not visited nodes.
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5699039a-166e-4cb1-bde4-a4c8ce081621", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "description" note navigation node:
     * <pre>
     * Navigates from a model element to its "description" notes.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN402(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // Same "description" note navigation as N405, under its own node id. It differs
                // only in evaluating N407 for each note, so changes to one chain do not carry over
                // to the other.
                final ITemplateNode node = new TemplateNode("615e7a40-e976-48e8-a941-32f67d35cc2f", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
                parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
                parameters.setStringValue("noteName", "description");

                // Preparing for node evaluation:
                // - Calling the navigation behavior to get the elements.
                IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final List<? extends MObject> objects = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(
                        this.genCtx,
                        subContext);
                this.filterNoDoc(objects);

                // - Evaluate node with the found elements as its input.
                for (int index = 0; index < objects.size(); ++index) {
                    // Each note is passed with its index and the list size read after filterNoDoc.
                    this.evalN407(new CallerContext(
                            this.genCtx,
                            subContext,
                            objects.get(index),
                            index,
                            objects.size()));
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("615e7a40-e976-48e8-a941-32f67d35cc2f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "description" note content node:
     * <pre>
     * Writes the note content as a paragraph.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN407(final CallerContext context) throws TemplateNodeException {
        try {
            {
                final ITemplateNode node = new TemplateNode("66550953-ee26-4f0c-9910-6863635aaa5e", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("text", getI18nString("66550953-ee26-4f0c-9910-6863635aaa5e.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Build the caller context; this node has no child node.
                new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("66550953-ee26-4f0c-9910-6863635aaa5e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "Owned Interfaces" node:
     * <pre>
     * Produces a two-column table of the owned interfaces.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN311(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // Table over the interfaces owned by the input Class. Row content comes from N408,
                // which fills one row per interface.
                final ITemplateNode node = new TemplateNode("69097578-077d-4ff6-91fd-caf777af037e", "Owned Interfaces", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                // nbLines is 2, and the row node fills cells with columnIndex 0 (N409) and 1
                // (N410). Adding a column means changing this value, adding a cell node and
                // setting the next header title from its key.
                parameters.setIntegerValue("nbLines", 2);
                parameters.setBooleanValue("horizontal", true);
                parameters.setStringValue("caption", getI18nString("69097578-077d-4ff6-91fd-caf777af037e.caption"));
                parameters.setBooleanValue("tableWithHeader", true);
                parameters.setStringValue("headerAlignment", "CENTER");
                parameters.setStringValue("tableAlignment", "BOTH");
                parameters.setStringValue("tableStyle", "ListeclaireAccent1");
                // Only headerTitle0 and headerTitle1 are read from i18n keys. Titles 2 to 49 are
                // each set explicitly below.
                parameters.setStringValue("headerTitle0", getI18nString("69097578-077d-4ff6-91fd-caf777af037e.headerTitle0"));
                parameters.setStringValue("headerTitle1", getI18nString("69097578-077d-4ff6-91fd-caf777af037e.headerTitle1"));
                parameters.setStringValue("headerTitle2", "");
                parameters.setStringValue("headerTitle3", "");
                parameters.setStringValue("headerTitle4", "");
                parameters.setStringValue("headerTitle5", "");
                parameters.setStringValue("headerTitle6", "");
                parameters.setStringValue("headerTitle7", "");
                parameters.setStringValue("headerTitle8", "");
                parameters.setStringValue("headerTitle9", "");
                parameters.setStringValue("headerTitle10", "");
                parameters.setStringValue("headerTitle11", "");
                parameters.setStringValue("headerTitle12", "");
                parameters.setStringValue("headerTitle13", "");
                parameters.setStringValue("headerTitle14", "");
                parameters.setStringValue("headerTitle15", "");
                parameters.setStringValue("headerTitle16", "");
                parameters.setStringValue("headerTitle17", "");
                parameters.setStringValue("headerTitle18", "");
                parameters.setStringValue("headerTitle19", "");
                parameters.setStringValue("headerTitle20", "");
                parameters.setStringValue("headerTitle21", "");
                parameters.setStringValue("headerTitle22", "");
                parameters.setStringValue("headerTitle23", "");
                parameters.setStringValue("headerTitle24", "");
                parameters.setStringValue("headerTitle25", "");
                parameters.setStringValue("headerTitle26", "");
                parameters.setStringValue("headerTitle27", "");
                parameters.setStringValue("headerTitle28", "");
                parameters.setStringValue("headerTitle29", "");
                parameters.setStringValue("headerTitle30", "");
                parameters.setStringValue("headerTitle31", "");
                parameters.setStringValue("headerTitle32", "");
                parameters.setStringValue("headerTitle33", "");
                parameters.setStringValue("headerTitle34", "");
                parameters.setStringValue("headerTitle35", "");
                parameters.setStringValue("headerTitle36", "");
                parameters.setStringValue("headerTitle37", "");
                parameters.setStringValue("headerTitle38", "");
                parameters.setStringValue("headerTitle39", "");
                parameters.setStringValue("headerTitle40", "");
                parameters.setStringValue("headerTitle41", "");
                parameters.setStringValue("headerTitle42", "");
                parameters.setStringValue("headerTitle43", "");
                parameters.setStringValue("headerTitle44", "");
                parameters.setStringValue("headerTitle45", "");
                parameters.setStringValue("headerTitle46", "");
                parameters.setStringValue("headerTitle47", "");
                parameters.setStringValue("headerTitle48", "");
                parameters.setStringValue("headerTitle49", "");

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                // The table production is open while N408 runs, so every cell produced for the
                // interfaces lands inside it. With no interfaces, the table is still begun and
                // ended.
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Evaluating child node: rows.
                this.evalN408(new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    // Counted only when endProduction reports output, as for the other production
                    // nodes.
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("69097578-077d-4ff6-91fd-caf777af037e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "Interfaces" node:
     * <pre>
     * Navigates from the Class via OwnedElement to its Interfaces;
     * each interface fills one row of two cells.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN408(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // SmartNavigationType is driven by the metaclass, stereotype and relation
                // parameters below. Changing any of them changes which elements become table rows.
                final ITemplateNode node = new TemplateNode("10efe5f0-90ad-45d7-9281-25b4516e7333", "Interfaces", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                // Input must be a Class and output an Interface, reached through the OwnedElement
                // relation, so only interfaces owned by the Class yield rows.
                parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
                parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Interface.class);
                parameters.setStringValue("inputStereotype", "None");
                parameters.setStringValue("relation", "OwnedElement");
                parameters.setStringValue("outputStereotype", "None");

                // Preparing for node evaluation:
                // - Calling the navigation behavior to get the elements.
                IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                // The behavior is cast to INavigationBehavior. A type whose behavior does not
                // implement it fails with ClassCastException, which is wrapped below.
                final List<? extends MObject> objects = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(
                        this.genCtx,
                        subContext);
                this.filterNoDoc(objects);

                // - Evaluate node with the found elements as its input.
                for (int index = 0; index < objects.size(); ++index) {
                    // Both cells for one interface share the same object, index and count. N409
                    // runs before N410, so the reference cell is produced before the summary cell
                    // for each row.
                    this.evalN409(new CallerContext(
                            this.genCtx,
                            subContext,
                            objects.get(index),
                            index,
                            objects.size()));
                    // A separate CallerContext is built for the second cell rather than reusing
                    // the first one's.
                    this.evalN410(new CallerContext(
                            this.genCtx,
                            subContext,
                            objects.get(index),
                            index,
                            objects.size()));
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10efe5f0-90ad-45d7-9281-25b4516e7333", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the first column cell node:
     * <pre>
     * Generates the cell holding the interface reference.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN409(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // First-column cell. Its child N411 writes the interface reference, so it must
                // open before N411 runs and close after.
                final ITemplateNode node = new TemplateNode("4e3c3be1-e870-4fac-a79e-9ae7cbc60f9d", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setStringValue("alignment", "LEFT");
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("text", getI18nString("4e3c3be1-e870-4fac-a79e-9ae7cbc60f9d.text"));
                parameters.setBooleanValue("insertionEnabled", true);
                // columnIndex 0 has to stay within the nbLines of 2 set on the table node N311.
                parameters.setIntegerValue("columnIndex", 0);
                parameters.setBooleanValue("bookmark", false);

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                // The cell production wraps the reference. N411 is evaluated between
                // beginProduction and endProduction with this cell's subContext as parent.
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Evaluating child node: Interface Reference.
                this.evalN411(new CallerContext(
                        this.genCtx,
                        subContext,
                        subContext.getInput(),
                        subContext.getIndex(),
                        subContext.getMaxIndex()));

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4e3c3be1-e870-4fac-a79e-9ae7cbc60f9d", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the reference node:
     * <pre>
     * Writes a reference to the interface.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN411(final CallerContext context) throws TemplateNodeException {
        try {
            {
                final ITemplateNode node = new TemplateNode("feeb2252-4c60-49fd-8594-488e816e8e0d", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setStringValue("text", getI18nString("feeb2252-4c60-49fd-8594-488e816e8e0d.text"));
                // The reference target is a fixed id string, separate from this node's own id. It
                // does not change with the element being documented.
                parameters.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Build the caller context; this node has no child node.
                new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("feeb2252-4c60-49fd-8594-488e816e8e0d", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the second column cell node:
     * <pre>
     * Generates the cell holding the interface "summary" notes.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN410(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // Second-column cell. Its content comes from the "summary" note chain N412 to
                // N413.
                final ITemplateNode node = new TemplateNode("b5510056-ae23-4217-b0bf-026cbac587c1", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setStringValue("alignment", "LEFT");
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("text", getI18nString("b5510056-ae23-4217-b0bf-026cbac587c1.text"));
                parameters.setBooleanValue("insertionEnabled", true);
                // columnIndex 1 is the last column allowed by nbLines 2 on N311.
                parameters.setIntegerValue("columnIndex", 1);
                parameters.setBooleanValue("bookmark", false);

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                // N412 runs inside this cell production, so every summary note of the interface is
                // written into this one cell.
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Evaluating child node: "summary" Notes.
                this.evalN412(new CallerContext(
                        this.genCtx,
                        subContext,
                        subContext.getInput(),
                        subContext.getIndex(),
                        subContext.getMaxIndex()));

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b5510056-ae23-4217-b0bf-026cbac587c1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "summary" note navigation node:
     * <pre>
     * Navigates from a model element to its "summary" notes.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN412(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // Same shape as the "description" navigations, but noteName selects "summary"
                // notes. Its output feeds character text (N413), not paragraphs.
                final ITemplateNode node = new TemplateNode("61a567d7-1601-4854-95b9-1fd8d9fc9a60", "\"summary\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
                parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
                // Only notes named "summary" are navigated. An interface without one leaves its
                // second cell with no note content.
                parameters.setStringValue("noteName", "summary");

                // Preparing for node evaluation:
                // - Calling the navigation behavior to get the elements.
                IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final List<? extends MObject> objects = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(
                        this.genCtx,
                        subContext);
                this.filterNoDoc(objects);

                // - Evaluate node with the found elements as its input.
                for (int index = 0; index < objects.size(); ++index) {
                    // Each summary note is passed with its position and the count read after
                    // filterNoDoc. Several notes all go into the same cell.
                    this.evalN413(new CallerContext(
                            this.genCtx,
                            subContext,
                            objects.get(index),
                            index,
                            objects.size()));
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("61a567d7-1601-4854-95b9-1fd8d9fc9a60", "AnalysisAndDesign", e);
        }
    }

    /**
     * Evaluate the "summary" note content node:
     * <pre>
     * Writes the note content as character text.
     * </pre>.
     * 
     * @param context the caller context
     * @throws TemplateNodeException in case of evaluation failure.
     */
    private void evalN413(final CallerContext context) throws TemplateNodeException {
        try {
            {
                // Uses CharacterType rather than ParagraphType, so note text is written as
                // character runs inside the table cell's paragraph, not as new paragraphs.
                final ITemplateNode node = new TemplateNode("11cbde36-f121-4d98-90a4-1f068ec0f331", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

                // Get node parameters
                final Parameters parameters = node.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("text", getI18nString("11cbde36-f121-4d98-90a4-1f068ec0f331.text"));

                // Preparing for node evaluation:
                // - Calling the production behavior to set up the context.
                final IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
                final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
                nodeBehavior.beginProduction(this.genCtx, subContext);

                // - Build the caller context; this node has no child node.
                new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

                // - Call the production behavior to remove the context.
                if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                    this.genCtx.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11cbde36-f121-4d98-90a4-1f068ec0f331", "AnalysisAndDesign", e);
        }
    }

}
