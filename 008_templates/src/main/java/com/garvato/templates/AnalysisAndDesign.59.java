/*
 * Builds part of a generated document by evaluating a tree of publisher template nodes over model
 * elements, with each private evalN method standing for one node. Every method creates its node
 * from a fixed id, a label and a node type looked up by class name through NodeManager. It then
 * fills in that node's parameters and opens a sub-context under the caller's parent iteration
 * context. Navigation nodes ask their behavior for target elements and call their child methods
 * once per target, passing that target, its index and the list size. Production nodes run their
 * children between beginProduction and endProduction, and increment the shared production count
 * when the end call returns true. All methods share the genCtx activation context and the logger,
 * and turn unexpected exceptions into a TemplateNodeException tagged with their own node id.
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
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Port;
import org.modelio.metamodel.uml.statik.ProvidedInterface;
import org.modelio.metamodel.uml.statik.RequiredInterface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The evaluators call each other in fixed chains, such as evalN759 to evalN766 to evalN767, which
 * then calls evalN768 and evalN769. Changing one node's parameters therefore changes output
 * everywhere a caller reaches that node.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Receives each unexpected exception before it is wrapped, so the underlying failure is
     * recorded even though callers see the TemplateNodeException wrapper.
     */
    private final ILogService logger;
    /**
     * Activation context shared by every evaluator. It is passed to navigate, beginProduction,
     * endProduction and each CallerContext, and it holds the production counter. It must be
     * assigned before any evalN method runs, and it is not final.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name, kept in insertion order by the LinkedHashMap. Each
     * evaluator declares a local Parameters variable with the same name, which shadows this field,
     * so the setter calls in those methods configure the node and never touch this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigation node that starts from a ProvidedInterface and follows the ProvidedElement
     * relation to Interface elements. For each target it produces a character run through
     * evalN764, then a reference through evalN765.
     */
    private void evalN762(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ac69b891-e4f2-4cfc-aba4-c4f4e7ea0f0b", "Get ProvidedElement",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            // With sort set to false the targets stay in the order navigate returns them, and the
            // loop below emits output in exactly that order.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ProvidedInterface.class);
            parameters.setMetaclassValue("outputType", Interface.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "ProvidedElement");
            parameters.setStringValue("outputStereotype", "None");
            // The cast requires the caller's parent context to be an IterationContextImpl. If it
            // is not, the ClassCastException falls into the generic catch and is reported under
            // this node's id.
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> targets = behavior.navigate(genCtx, context2);
            // Runs on the navigated list before the loop, so the loop bound, and the index and
            // size handed to each child, are read only after filterNoDoc has returned.
            filterNoDoc(targets);
            // For three targets, evalN764 and then evalN765 run for target 0, then both run for
            // target 1, then for target 2, each with index i and size 3. An empty list produces no
            // output at all.
            for (int i = 0; i < targets.size(); i++) {
                CallerContext context3 = new CallerContext(genCtx, context2, targets.get(i), i, targets.size());
                evalN764(context3);
                // A separate CallerContext with the same target, index and size is built for the
                // second child, so evalN765 does not share a caller context object with evalN764.
                CallerContext context4 = new CallerContext(genCtx, context2, targets.get(i), i, targets.size());
                evalN765(context4);
            }
        } catch (TemplateNodeException e) {
            // Errors already raised by a node as TemplateNodeException pass through unchanged, so
            // the reported id stays that of the node that first wrapped the failure.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged here and then wrapped with this node's id and the
            // template name.
            logger.error(e);
            throw new TemplateNodeException("ac69b891-e4f2-4cfc-aba4-c4f4e7ea0f0b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character production node with no children, so beginProduction and endProduction are called
     * back to back. Its text comes from getI18nString, keyed by the node id followed by ".text".
     */
    private void evalN764(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("39b9cb8f-da97-413a-8217-312c70da990c", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("39b9cb8f-da97-413a-8217-312c70da990c.text"));
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            // The boolean returned by endProduction decides whether this node counts toward
            // genCtx's production count. When it returns false, the node still ran but is not
            // counted.
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("39b9cb8f-da97-413a-8217-312c70da990c", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference production node whose text is looked up through getI18nString and whose reference
     * parameter is a fixed id. evalN771 sets the same reference value, so both nodes point at the
     * same reference target.
     */
    private void evalN765(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("7690505e-fe93-4383-bb53-052b09364989", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("7690505e-fe93-4383-bb53-052b09364989.text"));
            parameters.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7690505e-fe93-4383-bb53-052b09364989", "AnalysisAndDesign", e);
        }
    }

    /**
     * Comma-separated list production node with empty text and empty start and end separators, so
     * the only separator placed between entries is ",". It evaluates no children.
     */
    private void evalN763(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("511ea06c-6768-48a1-9208-0c637a397b04", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", "");
            parameters.setStringValue("startSeparator", "");
            parameters.setStringValue("endSeparator", "");
            parameters.setStringValue("separator", ",");
            parameters.setStringValue("characterStyle", "None");
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("511ea06c-6768-48a1-9208-0c637a397b04", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table cell production for column index 2, left aligned in the Normal paragraph style, with
     * insertion and bookmarking off. Its content comes entirely from evalN766, which runs between
     * this cell's beginProduction and endProduction.
     */
    private void evalN759(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("4ff936bd-361b-4533-a267-ae98d958de6a", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", "");
            parameters.setBooleanValue("insertionEnabled", false);
            parameters.setIntegerValue("columnIndex", 2);
            parameters.setBooleanValue("bookmark", false);
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            // context3 carries the input, index and max index of context2, so evalN766 navigates
            // from the same element this cell was given.
            evalN766(context3);
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4ff936bd-361b-4533-a267-ae98d958de6a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation from a Port through the Required relation to RequiredInterface elements, without
     * sorting. Each target goes to evalN767 with its position and the list size, so there is one
     * paragraph per required interface.
     */
    private void evalN766(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("7fe6d399-e0fa-449f-a0ff-774e68b89fae", "Get Required",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Port.class);
            parameters.setMetaclassValue("outputType", RequiredInterface.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Required");
            parameters.setStringValue("outputStereotype", "None");
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> targets = behavior.navigate(genCtx, context2);
            // Same filtering step as in the other navigation nodes, applied before the loop bound
            // is read.
            filterNoDoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                CallerContext context3 = new CallerContext(genCtx, context2, targets.get(i), i, targets.size());
                evalN767(context3);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7fe6d399-e0fa-449f-a0ff-774e68b89fae", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph production in the Normal style for one RequiredInterface. Inside it, evalN768 runs
     * before evalN769, so the per-Interface character and reference pairs come before the
     * comma-separated list within this paragraph.
     */
    private void evalN767(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6ed33018-7624-4bee-b393-b1a035c3aeec", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("6ed33018-7624-4bee-b393-b1a035c3aeec.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            // Both children receive the same context3, built from the input, index and max index
            // of context2. They therefore see this paragraph's RequiredInterface and its position
            // in the list from evalN766.
            evalN768(context3);
            evalN769(context3);
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6ed33018-7624-4bee-b393-b1a035c3aeec", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation from a RequiredInterface through the RequiredElement relation to Interface
     * elements, without sorting. For each target it produces a character run through evalN770 and
     * then a reference through evalN771, the same pattern evalN762 uses for ProvidedInterface.
     */
    private void evalN768(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1544aab0-bf2b-4a7e-bef7-ef6b02439fcb", "Get RequiredElement",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", RequiredInterface.class);
            parameters.setMetaclassValue("outputType", Interface.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "RequiredElement");
            parameters.setStringValue("outputStereotype", "None");
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> targets = behavior.navigate(genCtx, context2);
            filterNoDoc(targets);
            // For two targets the output order is evalN770 then evalN771 for target 0, followed by
            // the same pair for target 1, each call getting index i and size 2.
            for (int i = 0; i < targets.size(); i++) {
                CallerContext context3 = new CallerContext(genCtx, context2, targets.get(i), i, targets.size());
                evalN770(context3);
                // A separate caller context is built for evalN771 with the same target, index and
                // size as the one given to evalN770.
                CallerContext context4 = new CallerContext(genCtx, context2, targets.get(i), i, targets.size());
                evalN771(context4);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1544aab0-bf2b-4a7e-bef7-ef6b02439fcb", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character production node configured like evalN764 but with its own i18n text key. It runs
     * once for each Interface reached by evalN768.
     */
    private void evalN770(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("7b01c3c0-9297-48a2-bb39-7f0b9492dc81", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("7b01c3c0-9297-48a2-bb39-7f0b9492dc81.text"));
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7b01c3c0-9297-48a2-bb39-7f0b9492dc81", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference production node paired with evalN770. It uses the same fixed reference id as
     * evalN765, with its own i18n text key.
     */
    private void evalN771(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ca0d3393-b74c-48da-8f00-c2b911c20073", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("ca0d3393-b74c-48da-8f00-c2b911c20073.text"));
            parameters.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ca0d3393-b74c-48da-8f00-c2b911c20073", "AnalysisAndDesign", e);
        }
    }

    /**
     * Comma-separated list production node configured like evalN763, with "," as the separator and
     * no start or end separator. It runs after evalN768 inside the paragraph of evalN767, once per
     * RequiredInterface.
     */
    private void evalN769(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c07d15f4-6a12-425a-84d4-192f2467b268", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", "");
            parameters.setStringValue("startSeparator", "");
            parameters.setStringValue("endSeparator", "");
            parameters.setStringValue("separator", ",");
            parameters.setStringValue("characterStyle", "None");
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c07d15f4-6a12-425a-84d4-192f2467b268", "AnalysisAndDesign", e);
        }
    }

    /**
     * Grouping node with no node object of its own. It passes its caller context unchanged to
     * evalN772, and its catch tags only non-template failures, using its own id rather than
     * evalN772's.
     */
    private void evalN137(CallerContext context) throws TemplateNodeException {
        try {
            evalN772(context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d493c569-c1a6-4aea-928f-b25b17e0b5e9", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table production node: a horizontal table with a header row, centred header text, "BOTH"
     * table alignment and a named table style, with a caption from getI18nString. Its body comes
     * from evalN773, which runs between beginProduction and endProduction.
     */
    private void evalN772(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c9784e14-e8bf-4d99-a42e-7fcea8c3ac1e", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters parameters = node.getParameters();
            parameters.setIntegerValue("nbLines", 2);
            parameters.setBooleanValue("horizontal", true);
            parameters.setStringValue("caption", getI18nString("c9784e14-e8bf-4d99-a42e-7fcea8c3ac1e.caption"));
            parameters.setBooleanValue("tableWithHeader", true);
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "BOTH");
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only headerTitle0 and headerTitle1 receive text from getI18nString. headerTitle2
            // through headerTitle49 are set to empty strings, so every one of the 50 header slots
            // holds a value.
            parameters.setStringValue("headerTitle0", getI18nString("c9784e14-e8bf-4d99-a42e-7fcea8c3ac1e.headerTitle0"));
            parameters.setStringValue("headerTitle1", getI18nString("c9784e14-e8bf-4d99-a42e-7fcea8c3ac1e.headerTitle1"));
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
            // Same parent-context cast as in every other node. A parent that is not an
            // IterationContextImpl fails here and is reported under the table's id.
            IterationContext context2 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, context2);
            // context3 wraps context2 with the same input, index and max index, and it is the only
            // context evalN773 receives.
            CallerContext context3 = new CallerContext(genCtx, context2, context2.getInput(), context2.getIndex(), context2.getMaxIndex());
            evalN773(context3);
            // As in every production node, the count on genCtx rises only when endProduction
            // returns true.
            if (behavior.endProduction(genCtx, context2))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c9784e14-e8bf-4d99-a42e-7fcea8c3ac1e", "AnalysisAndDesign", e);
        }
    }

}
