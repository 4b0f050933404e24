/*
 * Produces document content about DataType model elements by walking a fixed tree of template
 * nodes, one private evaluator method per node. Navigation evaluators ask a SmartNavigationType or
 * NoteNavigationType behavior for related elements: extension stereotypes, product diagrams,
 * "description" notes and owned operations. They then call their child evaluators once per result
 * with a fresh CallerContext holding that element, its index and the result count. Production
 * evaluators bracket their children between beginProduction and endProduction, and increment the
 * shared production count when endProduction returns true. Every evaluator derives its
 * IterationContext from the parent context passed in and shares the genCtx field with the others.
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
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose evaluators each build a TemplateNode by UUID and node type name, then set that
 * node's parameters before creating a sub-context. The parameters are set first because
 * createSubContext and getNodeBehavior receive the node after it has been configured.
 */
public class AnalysisAndDesign implements ITemplate{

    /**
     * Receives every unexpected exception before it is wrapped in a TemplateNodeException, so
     * failures deep in the node tree are still logged.
     */
    private final ILogService logger;
    /**
     * Activation context shared by every evaluator: it is passed to each navigate, beginProduction
     * and endProduction call, and it keeps the running production count.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; LinkedHashMap keeps them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters= new LinkedHashMap<>();


    /**
     * Navigates from the input DataType along the Extension relation to its stereotypes, then runs
     * evalN465 once per stereotype. With three results, evalN465 runs three times with indexes 0,
     * 1 and 2 and a maximum of 3.
     */
    private void evalN464 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            // Node id and an empty label; the type name string selects which behavior
            // getNodeBehavior returns for this node.
            final ITemplateNode node = new TemplateNode("16f29362-37f5-4e3c-98f3-4af2007e322f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", DataType.class);
            parameters.setMetaclassValue("outputType", Stereotype.class);
            // Neither the input nor the output is restricted by stereotype, and results stay in
            // navigation order because sort is false.
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Extension");
            parameters.setStringValue("outputStereotype", "None");
            // The sub-context hangs under the caller's parent iteration context, and that parent
            // is cast to IterationContextImpl because createSubContext is taken from that class. A
            // parent of another implementation would fail the cast and end up in the generic catch
            // below.
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            // The behavior is cast to INavigationBehavior because this node's type is a navigation
            // type; navigate returns the elements reached from the current input.
            final List<? extends MObject> output = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationContext);
            // The list goes through filterNoDoc before the loop, and the loop reads output.size()
            // on each pass, so both the bounds and the maximum index reflect the list as it stands
            // after that call.
            this.filterNoDoc(output);
            // Each child gets its own CallerContext carrying the element, its position and the
            // total, so the child can tell its first and last iteration apart.
            for (int ii=0; ii<output.size(); ii++) {
                this.evalN465(new CallerContext(this.genCtx, iterationContext, output.get(ii), ii, output.size()));
            }
        } catch (TemplateNodeException e) {
            // Template exceptions from child evaluators are rethrown unchanged, so they keep the
            // id of the node that actually failed instead of being wrapped again at every level.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged, then wrapped with this node's id and the template
            // name before it propagates to the caller.
            this.logger.error(e);
            throw new TemplateNodeException("16f29362-37f5-4e3c-98f3-4af2007e322f" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Writes the current stereotype as one item of a comma-separated list using the "lev"
     * character style. The text and all three separators are fetched as localized strings keyed by
     * this node's id.
     */
    private void evalN465 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("2df75256-15cb-46ca-b8cb-175284361a6d", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            final Parameters parameters = node.getParameters();
            // Each localized key is the node UUID followed by the parameter name, so renaming a
            // parameter here also requires changing the resource key.
            parameters.setStringValue("text", this.getI18nString("2df75256-15cb-46ca-b8cb-175284361a6d.text"));
            parameters.setStringValue("startSeparator", this.getI18nString("2df75256-15cb-46ca-b8cb-175284361a6d.startSeparator"));
            parameters.setStringValue("endSeparator", this.getI18nString("2df75256-15cb-46ca-b8cb-175284361a6d.endSeparator"));
            parameters.setStringValue("separator", this.getI18nString("2df75256-15cb-46ca-b8cb-175284361a6d.separator"));
            parameters.setStringValue("characterStyle", "lev");
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before evaluating the child, so the child's output lands
            // inside this list item; endProduction closes the item afterwards.
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            // The child reuses this node's input, index and maximum index unchanged, because a
            // production node does not iterate by itself.
            this.evalN466(new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex()));
            // The production count only increases when endProduction reports that something was
            // actually produced.
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2df75256-15cb-46ca-b8cb-175284361a6d" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Leaf production node that writes localized text with no character style; it has no child
     * evaluators to run between begin and end.
     */
    private void evalN466 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("5836b984-3354-4235-9082-e057bc803cb3", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", this.getI18nString("5836b984-3354-4235-9082-e057bc803cb3.text"));
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5836b984-3354-4235-9082-e057bc803cb3" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Delegates directly to evalN73 with the same caller context, without creating a node or
     * sub-context of its own.
     */
    private void evalN453 (final CallerContext parentTplContext) throws TemplateNodeException {
        this.evalN73(parentTplContext);
    }

    /**
     * Writes a paragraph in the "Normal" style; the node is labelled "CR" and its text comes from
     * the localized resource for this node.
     */
    private void evalN454 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("583c1a40-17ff-45cd-b703-7f67605f4925", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("583c1a40-17ff-45cd-b703-7f67605f4925.text"));
            // With ignore_missing false, missing text is not silently skipped; missing_replacement
            // supplies the substitute text.
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("583c1a40-17ff-45cd-b703-7f67605f4925" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Delegates directly to evalN74 with the unchanged caller context.
     */
    private void evalN455 (final CallerContext parentTplContext) throws TemplateNodeException {
        this.evalN74(parentTplContext);
    }

    /**
     * Navigates from the DataType along the Product relation to its diagrams. For each diagram it
     * renders the image with evalN467 and then its description notes with evalN468.
     */
    private void evalN456 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("8050f2f0-8211-4f87-b169-e1f30e4b2228", "DataType Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", DataType.class);
            parameters.setMetaclassValue("outputType", AbstractDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            // Product selects the diagrams this DataType owns; inputType limits the node to
            // DataType inputs.
            parameters.setStringValue("relation", "Product");
            parameters.setStringValue("outputStereotype", "None");
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final List<? extends MObject> output = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationContext);
            this.filterNoDoc(output);
            for (int ii=0; ii<output.size(); ii++) {
                this.evalN467(new CallerContext(this.genCtx, iterationContext, output.get(ii), ii, output.size()));
                // Both children receive the same diagram, index and count, but each gets its own
                // CallerContext, so the image always comes before the description for each
                // diagram.
                this.evalN468(new CallerContext(this.genCtx, iterationContext, output.get(ii), ii, output.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8050f2f0-8211-4f87-b169-e1f30e4b2228" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Inserts the current diagram as an image with a localized caption, using the "Normal"
     * paragraph style.
     */
    private void evalN467 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("fb53ca06-b5a5-4117-847f-36b04b6867c3", "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption", this.getI18nString("fb53ca06-b5a5-4117-847f-36b04b6867c3.caption"));
            // isMapSpecified is false, so the mapping script below is supplied but not marked as
            // specified for this node.
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // Hyperlink mapping script whose getMapping returns the diagram element unchanged, so
            // a link points at the element itself.
            parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or \'None\'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // DOCUMENT resizing policy: the diagram image is sized according to the document
            // rather than left at its natural size.
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("fb53ca06-b5a5-4117-847f-36b04b6867c3" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Collects the notes named "description" on the current element and writes each one through
     * evalN469, in navigation order.
     */
    private void evalN468 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("43ea6779-c756-4282-aec6-c775bf9810b9", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // Accepts any ModelElement as input, so this node works for the diagrams passed in by
            // evalN456 as well as for other elements.
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            // Only notes with exactly this name are returned; elements that have none produce an
            // empty list, and the loop then runs zero times.
            parameters.setStringValue("noteName", "description");
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final List<? extends MObject> output = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationContext);
            this.filterNoDoc(output);
            for (int ii=0; ii<output.size(); ii++) {
                this.evalN469(new CallerContext(this.genCtx, iterationContext, output.get(ii), ii, output.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("43ea6779-c756-4282-aec6-c775bf9810b9" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Writes the content of one "description" note as a Normal paragraph; the text comes from the
     * resource keyed by this node's id.
     */
    private void evalN469 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("0de97989-ecab-4470-8595-2d8af300543b", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("0de97989-ecab-4470-8595-2d8af300543b.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0de97989-ecab-4470-8595-2d8af300543b" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Delegates directly to evalN179 with the unchanged caller context.
     */
    private void evalN457 (final CallerContext parentTplContext) throws TemplateNodeException {
        this.evalN179(parentTplContext);
    }

    /**
     * Builds a two-line horizontal table with a header and a localized caption. Its content comes
     * from evalN470, which runs between beginProduction and endProduction so that the cells land
     * inside this table.
     */
    private void evalN458 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("dd240d9f-e27f-4699-9227-ee25193c1829", "Operation table", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            final Parameters parameters = node.getParameters();
            // nbLines 2 and horizontal true fix the table's layout; headerAlignment CENTER centers
            // the header text, and tableStyle names a table style used as it stands.
            parameters.setIntegerValue("nbLines", 2);
            parameters.setBooleanValue("horizontal", true);
            parameters.setStringValue("caption", this.getI18nString("dd240d9f-e27f-4699-9227-ee25193c1829.caption"));
            parameters.setBooleanValue("tableWithHeader", true);
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "BOTH");
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only the first two header titles are localized; the table holds two header labels.
            parameters.setStringValue("headerTitle0", this.getI18nString("dd240d9f-e27f-4699-9227-ee25193c1829.headerTitle0"));
            parameters.setStringValue("headerTitle1", this.getI18nString("dd240d9f-e27f-4699-9227-ee25193c1829.headerTitle1"));
            // headerTitle2 through headerTitle49 are all set to empty strings, so none of those 48
            // slots carries a label.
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
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // The table must be opened before evalN470 runs, because the cell nodes created under
            // it write into the open table.
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            this.evalN470(new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex()));
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("dd240d9f-e27f-4699-9227-ee25193c1829" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Navigates from the DataType along OwnedOperation to its operations. For each operation it
     * fills table content through evalN471 and then evalN472, in that order.
     */
    private void evalN470 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("94c646e1-ea1d-456d-9843-59c63812844d", "Get operations", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", DataType.class);
            parameters.setMetaclassValue("outputType", Operation.class);
            parameters.setStringValue("inputStereotype", "None");
            // OwnedOperation returns the operations owned by the DataType; with sort false they
            // stay in the model's order.
            parameters.setStringValue("relation", "OwnedOperation");
            parameters.setStringValue("outputStereotype", "None");
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final List<? extends MObject> output = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationContext);
            this.filterNoDoc(output);
            // Two children per operation, each with its own CallerContext for the same operation,
            // index and count; with no operations, the table gets no operation content from this
            // loop.
            for (int ii=0; ii<output.size(); ii++) {
                this.evalN471(new CallerContext(this.genCtx, iterationContext, output.get(ii), ii, output.size()));
                this.evalN472(new CallerContext(this.genCtx, iterationContext, output.get(ii), ii, output.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("94c646e1-ea1d-456d-9843-59c63812844d" ,"AnalysisAndDesign",e);
        }
    }

    /**
     * Produces a left-aligned table cell in column 0 for the current operation, inserting
     * localized text. Six child evaluators then contribute to the cell in a fixed order before it
     * is closed.
     */
    private void evalN471 (final CallerContext parentTplContext) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("4a02bb17-bad6-43c9-956c-65fdd0aea243", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("4a02bb17-bad6-43c9-956c-65fdd0aea243.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // Column index 0 puts this cell in the first column; insertionEnabled true allows the
            // children to insert into the cell.
            parameters.setIntegerValue("columnIndex", 0);
            parameters.setBooleanValue("bookmark", false);
            final IterationContext iterationContext = ((IterationContextImpl) parentTplContext.getParentCtx()).createSubContext(parentTplContext, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationContext);
            // A single child context is shared by all six calls below, so they all see the same
            // operation, index and maximum index.
            final CallerContext childContext = new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
            // The child evaluators run strictly in this order while the cell is open, so
            // reordering these calls reorders what appears in the cell.
            this.evalN473(childContext);
            this.evalN474(childContext);
            this.evalN475(childContext);
            this.evalN476(childContext);
            this.evalN477(childContext);
            this.evalN478(childContext);
            // The cell is closed only after all six children return; if any child throws,
            // endProduction is skipped and the exception propagates.
            if (productionBehavior.endProduction(this.genCtx, iterationContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4a02bb17-bad6-43c9-956c-65fdd0aea243" ,"AnalysisAndDesign",e);
        }
    }

}
