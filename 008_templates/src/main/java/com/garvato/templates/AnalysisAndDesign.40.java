/*
 * Builds part of a document-publisher template at run time and runs it against model elements.
 * Each evalN method creates one template node, sets its parameters and opens an iteration
 * sub-context under the caller's parent. A production node wraps its children between
 * beginProduction and endProduction; a navigation node instead fetches model elements and calls
 * its child once per element. Control runs from the association table (evalN460) through owned-end
 * navigation (evalN515) into per-end cells, whose signature is assembled from character nodes in a
 * fixed call order. All methods share genCtx and logger, and each either rethrows a
 * TemplateNodeException or logs and wraps any other failure with its own node id.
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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Holds the evalN node methods, all private, which reach the shared run state only through the
 * fields below, so they must be driven from inside this class once genCtx is assigned.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * A LinkedHashMap keeps the template parameters in the order they are put, keyed by parameter
     * name.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Used only in the catch blocks, to record an unexpected exception before it is wrapped in a
     * TemplateNodeException.
     */
    private final ILogService logger;

    /**
     * The activation context handed to every navigate, beginProduction and endProduction call, and
     * whose production count is bumped; it is not final, and if it is still null when an evalN
     * method runs, the resulting NullPointerException is caught by that method's generic catch and
     * rethrown as a TemplateNodeException carrying the node id.
     */
    private IActivationContext genCtx;

    /**
     * Emits the attribute type name as a character run inside whatever paragraph or cell the
     * caller has opened; it has no child nodes, so nothing runs between the begin and end of
     * production.
     */
    private void evalN512(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Character node: Attribute type name
            final ITemplateNode node1 = new TemplateNode(
                "38cf14a0-01db-4fb5-b58f-f07ddcbabe4b",
                "Attribute type name",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("characterStyle", "None");
            // The displayed text is looked up through getI18nString with a key made of this node's
            // id plus ".text", so wording changes go in the resource bundle rather than here.
            params1.setStringValue("text", getI18nString("38cf14a0-01db-4fb5-b58f-f07ddcbabe4b.text"));

            // The sub-context is created on the caller's parent context, with the caller and this
            // node passed in; the cast requires that parent to be an IterationContextImpl, and a
            // ClassCastException here is wrapped by the generic catch.
            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            // The behavior comes from the node type set above, so the cast to IProductionBehavior
            // holds only while the type stays a production type such as CharacterType.
            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // The production count grows only when endProduction returns true, so a node that
            // produces nothing leaves the count unchanged.
            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            // A TemplateNodeException from a deeper node is passed on untouched, so the id of the
            // innermost failing node survives instead of being rewrapped by every ancestor.
            throw ex;
        }
        catch (final Exception ex) {
            // Any other exception is logged once here and then wrapped with this node's id and the
            // template name, which is what callers up the chain will see.
            this.logger.error(ex);
            throw new TemplateNodeException("38cf14a0-01db-4fb5-b58f-f07ddcbabe4b", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Produces the description cell of an attribute row; its own text is empty, so all visible
     * content comes from the description notes written by evalN513 between the begin and end of
     * production.
     */
    private void evalN506(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Table cell node: Attribute description cell
            final ITemplateNode node1 = new TemplateNode(
                "52635c59-5b42-408e-9858-54edbd3c506e",
                "Attribute description cell",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("alignment", "BOTH");
            params1.setStringValue("characterStyle", "None");
            params1.setStringValue("paragraphStyle", "Normal");
            params1.setStringValue("text", "");
            params1.setBooleanValue("insertionEnabled", false);
            // Column 1 places this cell beside the column-0 cell that evalN516 fills; both indexes
            // must stay within the columns the enclosing table defines.
            params1.setIntegerValue("columnIndex", 1);
            params1.setBooleanValue("bookmark", false);

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            // The child context reuses this node's input, index and max index, so evalN513
            // navigates from the same element this cell was created for.
            CallerContext sub = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            // Called after beginProduction and before endProduction so the note paragraphs are
            // written inside this cell rather than after it.
            evalN513(sub);

            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("52635c59-5b42-408e-9858-54edbd3c506e", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Navigates from a model element to its notes named "description" and writes one paragraph per
     * remaining note through evalN514; navigation itself produces nothing, so this method never
     * bumps the production count, and an empty list writes nothing at all.
     */
    private void evalN513(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Note navigation: "description" note
            final ITemplateNode node1 = new TemplateNode(
                "080870ac-6085-4b5e-864c-2a90f780f29e",
                "\"description\" note",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setBooleanValue("sort", false);
            params1.setBooleanValue("sequenceMode", true);
            // The input and output metaclasses tell the note navigation to go from a ModelElement
            // to Note objects; the note name below narrows the result to one note type.
            params1.setMetaclassValue("inputType", ModelElement.class);
            params1.setMetaclassValue("outputType", Note.class);
            params1.setStringValue("noteName", "description");

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            INavigationBehavior navigator = (INavigationBehavior) node1.getType().getNodeBehavior(node1);
            List input = navigator.navigate(
                    this.genCtx,
                    iterationCtx);
            // The loop reads the list only after this call, so the index and size handed to each
            // child reflect whatever filterNoDoc leaves in it.
            this.filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                // Each child gets one element with its position and the list size; for three notes
                // the children receive (note0, 0, 3), (note1, 1, 3) and (note2, 2, 3), and the
                // MObject cast requires every element to be one.
                CallerContext sub = new CallerContext(this.genCtx, iterationCtx, (MObject) input.get(i), i, input.size());
                evalN514(sub);
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("080870ac-6085-4b5e-864c-2a90f780f29e", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes the content of one "description" note as a Normal paragraph; it is a leaf, so only
     * its own begin and end of production run.
     */
    private void evalN514(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Paragraph node: "description" note content
            final ITemplateNode node1 = new TemplateNode(
                "f4a35834-7186-4f6e-bc49-db05ca32cf8d",
                "\"description\" note content",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("characterStyle", "None");
            params1.setStringValue("paragraphStyle", "Normal");
            // As with the other text nodes, the paragraph text is fetched by node id plus ".text"
            // from the localized strings.
            params1.setStringValue("text", getI18nString("f4a35834-7186-4f6e-bc49-db05ca32cf8d.text"));
            params1.setBooleanValue("ignore_missing", false);
            params1.setBooleanValue("bookmark", false);
            params1.setStringValue("missing_replacement", getI18nString(""));

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("f4a35834-7186-4f6e-bc49-db05ca32cf8d", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Builds the association table for a data type with a header row, then fills its body by
     * calling evalN515 between the begin and end of production, so every row lands inside this
     * table.
     */
    private void evalN460(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Table node: Association table for DataType
            final ITemplateNode node1 = new TemplateNode(
                "3e736590-ee61-4f9d-81a9-6b154222b4fe",
                "Association table for DataType",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setIntegerValue("nbLines", 2);
            params1.setBooleanValue("horizontal", true);
            // The caption and the two header titles below are localized by node id plus the
            // parameter name, so each key must exist in the string resources.
            params1.setStringValue("caption", getI18nString("3e736590-ee61-4f9d-81a9-6b154222b4fe.caption"));
            params1.setBooleanValue("tableWithHeader", true);
            params1.setStringValue("headerAlignment", "CENTER");
            params1.setStringValue("tableAlignment", "BOTH");
            params1.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only header titles 0 and 1 get text, giving two titled columns that line up with the
            // column indexes used by the cells written inside this table.
            params1.setStringValue("headerTitle0", getI18nString("3e736590-ee61-4f9d-81a9-6b154222b4fe.headerTitle0"));
            params1.setStringValue("headerTitle1", getI18nString("3e736590-ee61-4f9d-81a9-6b154222b4fe.headerTitle1"));
            // Titles 2 through 49, 48 in all, are set to the empty string, so they carry no header
            // text.
            params1.setStringValue("headerTitle2", "");
            params1.setStringValue("headerTitle3", "");
            params1.setStringValue("headerTitle4", "");
            params1.setStringValue("headerTitle5", "");
            params1.setStringValue("headerTitle6", "");
            params1.setStringValue("headerTitle7", "");
            params1.setStringValue("headerTitle8", "");
            params1.setStringValue("headerTitle9", "");
            params1.setStringValue("headerTitle10", "");
            params1.setStringValue("headerTitle11", "");
            params1.setStringValue("headerTitle12", "");
            params1.setStringValue("headerTitle13", "");
            params1.setStringValue("headerTitle14", "");
            params1.setStringValue("headerTitle15", "");
            params1.setStringValue("headerTitle16", "");
            params1.setStringValue("headerTitle17", "");
            params1.setStringValue("headerTitle18", "");
            params1.setStringValue("headerTitle19", "");
            params1.setStringValue("headerTitle20", "");
            params1.setStringValue("headerTitle21", "");
            params1.setStringValue("headerTitle22", "");
            params1.setStringValue("headerTitle23", "");
            params1.setStringValue("headerTitle24", "");
            params1.setStringValue("headerTitle25", "");
            params1.setStringValue("headerTitle26", "");
            params1.setStringValue("headerTitle27", "");
            params1.setStringValue("headerTitle28", "");
            params1.setStringValue("headerTitle29", "");
            params1.setStringValue("headerTitle30", "");
            params1.setStringValue("headerTitle31", "");
            params1.setStringValue("headerTitle32", "");
            params1.setStringValue("headerTitle33", "");
            params1.setStringValue("headerTitle34", "");
            params1.setStringValue("headerTitle35", "");
            params1.setStringValue("headerTitle36", "");
            params1.setStringValue("headerTitle37", "");
            params1.setStringValue("headerTitle38", "");
            params1.setStringValue("headerTitle39", "");
            params1.setStringValue("headerTitle40", "");
            params1.setStringValue("headerTitle41", "");
            params1.setStringValue("headerTitle42", "");
            params1.setStringValue("headerTitle43", "");
            params1.setStringValue("headerTitle44", "");
            params1.setStringValue("headerTitle45", "");
            params1.setStringValue("headerTitle46", "");
            params1.setStringValue("headerTitle47", "");
            params1.setStringValue("headerTitle48", "");
            params1.setStringValue("headerTitle49", "");

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            // The child context carries the same input element as the table, which evalN515 uses
            // as the Classifier to navigate from.
            CallerContext sub = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            // Rows are generated here, between beginProduction and endProduction; moving this call
            // after endProduction would write the rows outside the table.
            evalN515(sub);

            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("3e736590-ee61-4f9d-81a9-6b154222b4fe", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Navigates from a Classifier to the association ends it owns and, for each end, writes the
     * signature cell and then the cell from evalN517, one row's worth per end, in list order.
     */
    private void evalN515(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Smart navigation: Association end
            final ITemplateNode node1 = new TemplateNode(
                "88500f93-358e-495b-aea0-dd7568bd7d01",
                "Association end",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setBooleanValue("sort", false);
            params1.setBooleanValue("sequenceMode", true);
            params1.setMetaclassValue("inputType", Classifier.class);
            params1.setMetaclassValue("outputType", AssociationEnd.class);
            params1.setStringValue("inputStereotype", "None");
            // The "OwnedEnd" relation together with the Classifier input type and AssociationEnd
            // output type picks the ends owned by the classifier; changing any of the three
            // changes which ends are listed.
            params1.setStringValue("relation", "OwnedEnd");
            params1.setStringValue("outputStereotype", "None");

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            INavigationBehavior navigator = (INavigationBehavior) node1.getType().getNodeBehavior(node1);
            List input = navigator.navigate(
                    this.genCtx,
                    iterationCtx);
            this.filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                // Each call gets its own CallerContext built from the same element, index and
                // size; for two ends the order is evalN516(end0, 0, 2), evalN517(end0, 0, 2),
                // evalN516(end1, 1, 2), evalN517(end1, 1, 2).
                evalN516(new CallerContext(this.genCtx, iterationCtx, (MObject) input.get(i), i, input.size()));
                // This call must stay after evalN516 because the cells are written in call order.
                evalN517(new CallerContext(this.genCtx, iterationCtx, (MObject) input.get(i), i, input.size()));
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("88500f93-358e-495b-aea0-dd7568bd7d01", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes column 0 of an association row, left-aligned, with insertion enabled, and builds its
     * content from the character nodes called between the begin and end of production.
     */
    private void evalN516(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Table cell node: Association signature
            final ITemplateNode node1 = new TemplateNode(
                "01569eb4-ceca-44c7-84f4-86b0959701ad",
                "Association signature",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("alignment", "LEFT");
            params1.setStringValue("characterStyle", "None");
            params1.setStringValue("paragraphStyle", "Normal");
            params1.setStringValue("text", getI18nString("01569eb4-ceca-44c7-84f4-86b0959701ad.text"));
            params1.setBooleanValue("insertionEnabled", true);
            params1.setIntegerValue("columnIndex", 0);
            params1.setBooleanValue("bookmark", false);

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            // A single child context is shared by all eight calls, so each one starts from the
            // same association end, index and max index.
            CallerContext sub = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            // The call order fixes the order of the pieces in the cell: association name from
            // evalN518, then the arrow, the role name and the colon, then the parts written by
            // evalN522 through evalN525; reordering these lines reorders the signature text.
            evalN518(sub);
            evalN519(sub);
            evalN520(sub);
            evalN521(sub);
            evalN522(sub);
            evalN523(sub);
            evalN524(sub);
            evalN525(sub);

            // The cell counts as produced only if endProduction confirms it, after all eight
            // children have run.
            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            // Child failures arrive here already wrapped with the child's node id and are passed
            // on as they are.
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("01569eb4-ceca-44c7-84f4-86b0959701ad", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Follows the "Association" relation from an association end to its association and writes the
     * association name once per result through evalN526; if the filtered list is empty, no name is
     * written but the sibling nodes in evalN516 still add their pieces.
     */
    private void evalN518(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Smart navigation: from the association end to its association
            final ITemplateNode node1 = new TemplateNode(
                "6845996f-b6d7-4a46-b833-1e01cf9296a3",
                "Association name",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setBooleanValue("sort", false);
            params1.setBooleanValue("sequenceMode", true);
            // The input type must match the AssociationEnd element that evalN516 passes down, and
            // the output type is the Association whose name is written.
            params1.setMetaclassValue("inputType", AssociationEnd.class);
            params1.setMetaclassValue("outputType", Association.class);
            params1.setStringValue("inputStereotype", "None");
            params1.setStringValue("relation", "Association");
            params1.setStringValue("outputStereotype", "None");

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            INavigationBehavior navigator = (INavigationBehavior) node1.getType().getNodeBehavior(node1);
            List input = navigator.navigate(
                    this.genCtx,
                    iterationCtx);
            // The filtering runs before the loop so the size passed to evalN526 is the count after
            // filtering.
            this.filterNoDoc(input);
            for (int i = 0; i < input.size(); i++) {
                CallerContext sub = new CallerContext(this.genCtx, iterationCtx, (MObject) input.get(i), i, input.size());
                // Each association found gets its own context, with its index and the list size,
                // so the name node reads that association.
                evalN526(sub);
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("6845996f-b6d7-4a46-b833-1e01cf9296a3", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes the association name as a character run inside the cell opened by evalN516; it has no
     * children.
     */
    private void evalN526(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Character node: Association name
            final ITemplateNode node1 = new TemplateNode(
                "2624c086-0130-4e17-b0d5-9345abc25e70",
                "Association name",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("characterStyle", "None");
            // The text comes from the localized string for this node id plus ".text", evaluated
            // against the association the sub-context carries.
            params1.setStringValue("text", getI18nString("2624c086-0130-4e17-b0d5-9345abc25e70.text"));

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // Counted only when endProduction reports that something was produced.
            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            // The wrapped exception carries this node's id, so a failure in the name text can be
            // told apart from one in the navigation of evalN518.
            throw new TemplateNodeException("2624c086-0130-4e17-b0d5-9345abc25e70", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes the character run of the node labelled "->" between the association name and the role
     * name; it works on the association end passed down by evalN516.
     */
    private void evalN519(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Character node: "->"
            final ITemplateNode node1 = new TemplateNode(
                "7ad23372-3425-4323-aab8-ceed38a7d565",
                "->",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("characterStyle", "None");
            // Its text is localized like the others, by node id plus ".text".
            params1.setStringValue("text", getI18nString("7ad23372-3425-4323-aab8-ceed38a7d565.text"));

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // Counted only when endProduction reports that something was produced.
            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            // Wrapped with this node's id so a failure points to the separator node.
            throw new TemplateNodeException("7ad23372-3425-4323-aab8-ceed38a7d565", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes the role name character run for the current association end, directly after the
     * separator from evalN519.
     */
    private void evalN520(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Character node: Role name
            final ITemplateNode node1 = new TemplateNode(
                "7bdc62a9-e09b-4d9e-8c0f-9b544501e9d4",
                "Role name",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("characterStyle", "None");
            // The text is looked up by node id plus ".text" and evaluated against the association
            // end in the sub-context.
            params1.setStringValue("text", getI18nString("7bdc62a9-e09b-4d9e-8c0f-9b544501e9d4.text"));

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // Counted only when endProduction reports that something was produced.
            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            throw ex;
        }
        catch (final Exception ex) {
            this.logger.error(ex);
            // Wrapped with this node's id so a failure points to the role name node.
            throw new TemplateNodeException("7bdc62a9-e09b-4d9e-8c0f-9b544501e9d4", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Writes the character run of the node labelled ":" after the role name, as the fourth piece
     * of the signature built by evalN516.
     */
    private void evalN521(final CallerContext callerContext) throws TemplateNodeException {
        try {
            // Character node: ":"
            final ITemplateNode node1 = new TemplateNode(
                "c2907cb6-4484-4598-83d2-dbf89e1f117c",
                ":",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                ""
                );

            Parameters params1 = node1.getParameters();
            params1.setStringValue("characterStyle", "None");
            // The text is the localized string for this node id plus ".text".
            params1.setStringValue("text", getI18nString("c2907cb6-4484-4598-83d2-dbf89e1f117c.text"));

            final IterationContext iterationCtx = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(
                    callerContext,
                    node1);

            IProductionBehavior createNodeBehavior = (IProductionBehavior) node1.getType().getNodeBehavior(node1);
            createNodeBehavior.beginProduction(this.genCtx, iterationCtx);

            new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // Counted only when endProduction reports that something was produced.
            if (createNodeBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException ex) {
            // An already wrapped exception passes through so its original node id is kept.
            throw ex;
        }
        catch (final Exception ex) {
            // Any other failure is logged, then wrapped with this node's id and the template name.
            this.logger.error(ex);
            throw new TemplateNodeException("c2907cb6-4484-4598-83d2-dbf89e1f117c", "AnalysisAndDesign", ex);
        }
    }

}
