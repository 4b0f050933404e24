/*
 * Builds part of a document-publisher template as a tree of private eval methods. Each method
 * creates one template node with fixed parameters, runs that node's behavior in a sub-context of
 * its caller, and then passes control to its child nodes. Navigation nodes turn the current model
 * element into a list of related elements: an attribute's type, an association end's target,
 * association or qualifiers, or a named note. They evaluate their child once per element.
 * Production nodes emit a character run, a paragraph or a table cell between beginProduction and
 * endProduction, and all of them share the generation context held in genCtx and the logger.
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
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate with one evalN method per node; each method passes its node's id to
 * TemplateNode and reuses it in its own error message, which ties a failure back to a single node.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Receives each exception that is not already a TemplateNodeException, just before it is
     * wrapped; shared by every eval method.
     */
    private final ILogService logger;
    /**
     * Generation context passed to every behavior call and whose production count is raised after
     * a successful endProduction; it is not final and no eval method assigns it, so it must
     * already be set before any of them runs.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; a LinkedHashMap keeps them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Emits one character run with no character style; the text is not written here but looked up
     * through getI18nString with this node's id followed by ".text".
     */
    private void evalN238(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n2 = new TemplateNode("1ffa5ccb-1715-4a4c-b214-37db208df01a",
                    "Attribute name", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters p2 = n2.getParameters();
            p2.setStringValue("characterStyle", "None");
            p2.setStringValue("text",
                    getI18nString("1ffa5ccb-1715-4a4c-b214-37db208df01a.text"));
            // The sub-context is created on the caller's parent iteration context for this node,
            // so the node works on the caller's current input element; a parent that is not an
            // IterationContextImpl fails the cast, and the resulting ClassCastException is caught
            // and wrapped below.
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n2);
            // The node type's behavior is cast to IProductionBehavior; a type whose behavior is of
            // another kind fails here and is wrapped like any other error.
            IProductionBehavior n2i = (IProductionBehavior) n2.getType().getNodeBehavior(n2);
            // Production is bracketed: beginProduction opens the output and endProduction closes
            // it and reports whether anything was produced, so only a true result raises the
            // shared production count.
            n2i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n2i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception is logged first, then wrapped with this node's id and the
            // template name so the caller learns which node failed.
            logger.error(e);
            throw new TemplateNodeException("1ffa5ccb-1715-4a4c-b214-37db208df01a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same pattern as evalN238 for a second character node; its label is ":" but the emitted text
     * still comes from the i18n lookup keyed by its own id, not from the label.
     */
    private void evalN239(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n4 = new TemplateNode("394bf62e-48cb-48fb-b41d-fb07e9f8a9a1", ":",
                    NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            Parameters p4 = n4.getParameters();
            p4.setStringValue("characterStyle", "None");
            p4.setStringValue("text", getI18nString("394bf62e-48cb-48fb-b41d-fb07e9f8a9a1.text"));
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n4);
            IProductionBehavior n4i = (IProductionBehavior) n4.getType().getNodeBehavior(n4);
            n4i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n4i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("394bf62e-48cb-48fb-b41d-fb07e9f8a9a1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character node labelled Multiplicity; as with the other character nodes, the label only
     * names the node and the written text comes from getI18nString under this node's id.
     */
    private void evalN240(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n6 = new TemplateNode("dd8f2d16-1efc-463b-94a8-36abe393ab9e",
                    "Multiplicity", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters p6 = n6.getParameters();
            p6.setStringValue("characterStyle", "None");
            p6.setStringValue("text",
                    getI18nString("dd8f2d16-1efc-463b-94a8-36abe393ab9e.text"));
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n6);
            IProductionBehavior n6i = (IProductionBehavior) n6.getType().getNodeBehavior(n6);
            n6i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n6i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("dd8f2d16-1efc-463b-94a8-36abe393ab9e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character node labelled Space character; what it writes is again the i18n text for its own
     * id, so changing the label does not change the output.
     */
    private void evalN241(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n8 = new TemplateNode("9ec7ae60-2c74-4734-9c29-a0e095eaa78d",
                    "Space character", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters p8 = n8.getParameters();
            p8.setStringValue("characterStyle", "None");
            p8.setStringValue("text",
                    getI18nString("9ec7ae60-2c74-4734-9c29-a0e095eaa78d.text"));
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n8);
            IProductionBehavior n8i = (IProductionBehavior) n8.getType().getNodeBehavior(n8);
            n8i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n8i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9ec7ae60-2c74-4734-9c29-a0e095eaa78d", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the current Attribute along its Type relation to GeneralClass results and
     * evaluates evalN243 once per result; an empty result list produces no output and leaves the
     * production count untouched.
     */
    private void evalN242(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n10 = new TemplateNode("a9611390-19ea-44b7-ac78-3e473eba179c",
                    "Attribute type", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters p10 = n10.getParameters();
            // Results are requested unsorted and in sequence mode, with the stereotype filters on
            // both input and output set to "None".
            p10.setBooleanValue("sort", false);
            p10.setBooleanValue("sequenceMode", true);
            p10.setMetaclassValue("inputType", Attribute.class);
            p10.setMetaclassValue("outputType", GeneralClass.class);
            p10.setStringValue("inputStereotype", "None");
            p10.setStringValue("relation", "Type");
            p10.setStringValue("outputStereotype", "None");
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n10);
            // Cast to INavigationBehavior because this node only yields elements and produces no
            // output itself.
            INavigationBehavior n10i = (INavigationBehavior) n10.getType().getNodeBehavior(n10);
            // navigate returns the related elements for the sub-context's input; filterNoDoc is
            // then applied to that list, and since the loop reads input.size() on every pass, its
            // bound is taken after that call.
            List<? extends MObject> input = n10i.navigate(genCtx, subCtx);
            filterNoDoc(input);
            // Each element gets its own CallerContext with its 0-based index and the list size as
            // maximum; with three results the child sees indices 0, 1 and 2, each with max index
            // 3.
            for (int i=0 ; i<input.size() ; i++) {
                CallerContext childCtx = new CallerContext(genCtx, subCtx, input.get(i), i, input.size());
                this.evalN243(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a9611390-19ea-44b7-ac78-3e473eba179c", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character node emitted once per navigated type; its sub-context is built from the
     * per-element caller context, so it is produced against that type element and not the
     * attribute.
     */
    private void evalN243(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n12 = new TemplateNode("a8e04d48-4796-4486-b338-05b005d765b7",
                    "Attribute type name", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters p12 = n12.getParameters();
            p12.setStringValue("characterStyle", "None");
            p12.setStringValue("text",
                    getI18nString("a8e04d48-4796-4486-b338-05b005d765b7.text"));
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n12);
            IProductionBehavior n12i = (IProductionBehavior) n12.getType().getNodeBehavior(n12);
            n12i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n12i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a8e04d48-4796-4486-b338-05b005d765b7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from an AssociationEnd along Target to Classifier results and hands each to
     * evalN244; the node label is empty, so only its id identifies it in errors.
     */
    private void evalN235(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n24 = new TemplateNode("0599673f-61b2-4229-98be-2183b07ac413",
                    "", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters p24 = n24.getParameters();
            p24.setBooleanValue("sort", false);
            p24.setBooleanValue("sequenceMode", true);
            p24.setMetaclassValue("inputType", AssociationEnd.class);
            p24.setMetaclassValue("outputType", Classifier.class);
            p24.setStringValue("inputStereotype", "None");
            p24.setStringValue("relation", "Target");
            p24.setStringValue("outputStereotype", "None");
            // The sub-context starts from the end passed in by the caller, so targets are resolved
            // from that end only.
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n24);
            INavigationBehavior n24i = (INavigationBehavior) n24.getType().getNodeBehavior(n24);
            List<? extends MObject> input = n24i.navigate(genCtx, subCtx);
            filterNoDoc(input);
            for (int i=0 ; i<input.size() ; i++) {
                CallerContext childCtx = new CallerContext(genCtx, subCtx, input.get(i), i, input.size());
                this.evalN244(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0599673f-61b2-4229-98be-2183b07ac413", "AnalysisAndDesign", e);
        }
    }

    /**
     * Has no node of its own and no try/catch; it passes the caller context straight to evalN245,
     * so anything thrown there propagates unchanged.
     */
    private void evalN244(CallerContext context) throws TemplateNodeException {
        this.evalN245(context);
    }

    /**
     * Produces one table cell and fills it by evaluating three child branches while the cell is
     * still open; the cell's own paragraph style is Normal with no character style.
     */
    private void evalN227(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n57 = new TemplateNode("05db8184-2606-4345-b824-2ebd929ae714",
                    "Association description cell", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters p57 = n57.getParameters();
            p57.setStringValue("alignment", "BOTH");
            p57.setStringValue("characterStyle", "None");
            p57.setStringValue("paragraphStyle", "Normal");
            p57.setStringValue("text", "");
            p57.setBooleanValue("insertionEnabled", false);
            p57.setIntegerValue("columnIndex", 1);
            p57.setBooleanValue("bookmark", false);
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n57);
            IProductionBehavior n57i = (IProductionBehavior) n57.getType().getNodeBehavior(n57);
            n57i.beginProduction(genCtx, subCtx);
            // All three children share one child context carrying this cell's input, index and max
            // index, so each of them navigates from the same element.
            CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());
            // Order matters: the children run between beginProduction and endProduction, so their
            // output lands inside this cell in call order (association-derived content, then
            // qualifier-derived content, then whatever evalN248 adds).
            this.evalN246(childCtx);
            this.evalN247(childCtx);
            this.evalN248(childCtx);
            // The cell is closed only after all three children return; if any of them throws,
            // endProduction is skipped and the exception is rethrown or wrapped below.
            if (n57i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("05db8184-2606-4345-b824-2ebd929ae714", "AnalysisAndDesign", e);
        }
    }

    /**
     * From the AssociationEnd, navigates along Association to Association elements and evaluates
     * evalN249 for each, so the description note is read from the association rather than from the
     * end itself.
     */
    private void evalN246(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n59 = new TemplateNode("0dc088cb-cd59-492c-b8db-9c0e547740d6",
                    "Association description", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters p59 = n59.getParameters();
            p59.setBooleanValue("sort", false);
            p59.setBooleanValue("sequenceMode", true);
            p59.setMetaclassValue("inputType", AssociationEnd.class);
            p59.setMetaclassValue("outputType", Association.class);
            p59.setStringValue("inputStereotype", "None");
            p59.setStringValue("relation", "Association");
            p59.setStringValue("outputStereotype", "None");
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n59);
            INavigationBehavior n59i = (INavigationBehavior) n59.getType().getNodeBehavior(n59);
            List<? extends MObject> input = n59i.navigate(genCtx, subCtx);
            filterNoDoc(input);
            for (int i=0 ; i<input.size() ; i++) {
                CallerContext childCtx = new CallerContext(genCtx, subCtx, input.get(i), i, input.size());
                this.evalN249(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0dc088cb-cd59-492c-b8db-9c0e547740d6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Note navigation from any ModelElement to its Note elements named "description"; each
     * matching note is passed to evalN250, so an element with two such notes leads to two calls
     * and one with none leads to none.
     */
    private void evalN249(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n61 = new TemplateNode("1c1a93c8-8b63-4256-b73c-9fb03510caf6",
                    "\"description\" note", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            Parameters p61 = n61.getParameters();
            p61.setBooleanValue("sort", false);
            p61.setBooleanValue("sequenceMode", true);
            p61.setMetaclassValue("inputType", ModelElement.class);
            p61.setMetaclassValue("outputType", Note.class);
            p61.setStringValue("noteName", "description");
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n61);
            INavigationBehavior n61i = (INavigationBehavior) n61.getType().getNodeBehavior(n61);
            // Notes are fetched for the sub-context's input, which is the element handed over by
            // the enclosing navigation, and each one gets its own index within the list.
            List<? extends MObject> input = n61i.navigate(genCtx, subCtx);
            filterNoDoc(input);
            for (int i=0 ; i<input.size() ; i++) {
                CallerContext childCtx = new CallerContext(genCtx, subCtx, input.get(i), i, input.size());
                this.evalN250(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1c1a93c8-8b63-4256-b73c-9fb03510caf6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes a Normal-style paragraph for each note it is given; its text template comes from i18n
     * under the node id, ignore_missing is false, and missing_replacement is also set through
     * getI18nString.
     */
    private void evalN250(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n63 = new TemplateNode("d95351e6-ed73-45f8-8398-4c462a2aae9a",
                    "\"description\" note content", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters p63 = n63.getParameters();
            p63.setStringValue("characterStyle", "None");
            p63.setStringValue("paragraphStyle", "Normal");
            p63.setStringValue("text", getI18nString("d95351e6-ed73-45f8-8398-4c462a2aae9a.text"));
            p63.setBooleanValue("ignore_missing", false);
            p63.setBooleanValue("bookmark", false);
            p63.setStringValue("missing_replacement", getI18nString(""));
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n63);
            IProductionBehavior n63i = (IProductionBehavior) n63.getType().getNodeBehavior(n63);
            n63i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n63i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d95351e6-ed73-45f8-8398-4c462a2aae9a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the same AssociationEnd along Qualifier to Attribute results and evaluates
     * evalN251 for each, so every qualifier attribute contributes its own description notes to the
     * cell.
     */
    private void evalN247(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n66 = new TemplateNode("579178f4-1e73-4449-95ad-3166ad365ad2",
                    "Qualifier", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters p66 = n66.getParameters();
            p66.setBooleanValue("sort", false);
            p66.setBooleanValue("sequenceMode", true);
            p66.setMetaclassValue("inputType", AssociationEnd.class);
            p66.setMetaclassValue("outputType", Attribute.class);
            p66.setStringValue("inputStereotype", "None");
            p66.setStringValue("relation", "Qualifier");
            p66.setStringValue("outputStereotype", "None");
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n66);
            INavigationBehavior n66i = (INavigationBehavior) n66.getType().getNodeBehavior(n66);
            // Qualifiers are fetched from the end held by the cell's child context, not from the
            // association found by evalN246.
            List<? extends MObject> input = n66i.navigate(genCtx, subCtx);
            filterNoDoc(input);
            for (int i=0 ; i<input.size() ; i++) {
                CallerContext childCtx = new CallerContext(genCtx, subCtx, input.get(i), i, input.size());
                this.evalN251(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("579178f4-1e73-4449-95ad-3166ad365ad2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same note navigation as evalN249, applied to each qualifier attribute; as a separate node
     * with its own id, a failure here points at the qualifier branch.
     */
    private void evalN251(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n68 = new TemplateNode("72b42676-e8b8-48c8-9b3c-60f9cd310823",
                    "\"description\" note", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            Parameters p68 = n68.getParameters();
            p68.setBooleanValue("sort", false);
            p68.setBooleanValue("sequenceMode", true);
            p68.setMetaclassValue("inputType", ModelElement.class);
            p68.setMetaclassValue("outputType", Note.class);
            p68.setStringValue("noteName", "description");
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n68);
            INavigationBehavior n68i = (INavigationBehavior) n68.getType().getNodeBehavior(n68);
            List<? extends MObject> input = n68i.navigate(genCtx, subCtx);
            filterNoDoc(input);
            for (int i=0 ; i<input.size() ; i++) {
                CallerContext childCtx = new CallerContext(genCtx, subCtx, input.get(i), i, input.size());
                this.evalN252(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("72b42676-e8b8-48c8-9b3c-60f9cd310823", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for each qualifier's description note, configured like evalN250 but using its own
     * id for both the i18n text key and the error.
     */
    private void evalN252(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode n70 = new TemplateNode("0793572f-1f37-45f7-9384-36e30f7b5795",
                    "\"description\" note content", NodeManager.getInstance()
                    .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters p70 = n70.getParameters();
            p70.setStringValue("characterStyle", "None");
            p70.setStringValue("paragraphStyle", "Normal");
            p70.setStringValue("text", getI18nString("0793572f-1f37-45f7-9384-36e30f7b5795.text"));
            p70.setBooleanValue("ignore_missing", false);
            p70.setBooleanValue("bookmark", false);
            p70.setStringValue("missing_replacement", getI18nString(""));
            IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, n70);
            IProductionBehavior n70i = (IProductionBehavior) n70.getType().getNodeBehavior(n70);
            n70i.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if (n70i.endProduction(genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0793572f-1f37-45f7-9384-36e30f7b5795", "AnalysisAndDesign", e);
        }
    }

}
