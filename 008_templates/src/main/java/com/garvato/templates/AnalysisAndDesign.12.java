/*
 * Builds the interface chapter of a generated document by walking a tree of template nodes, where
 * each method creates one node, sets its parameters and runs it against the current model element.
 * Production nodes (sections, paragraphs, comma lists, references, character runs) open a
 * sub-context, call beginProduction, run their children with a CallerContext built from that
 * sub-context, then call endProduction and raise the shared production count when it returns true.
 * Navigation nodes instead ask their behavior for a list of related model elements, pass it
 * through filterNoDoc, and call their child methods once per element with its index and the list
 * size. The node-building methods share the logger and the activation context genCtx, and each
 * turns any exception other than TemplateNodeException into a TemplateNodeException carrying that
 * node's id.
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
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Node methods read genCtx and logger; evalN147 is the root of the node tree shown here, and it
 * drives its children in a fixed order.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Used only inside catch blocks, to record an unexpected exception before it is wrapped in a
     * TemplateNodeException.
     */
    private final ILogService logger;
    
    /**
     * Activation context shared by the node methods: it is handed to each beginProduction,
     * endProduction and navigate call, and its production count is raised whenever a production
     * node's endProduction returns true.
     */
    private IActivationContext genCtx;

    /**
     * Template parameters keyed by name; LinkedHashMap keeps the entries in the order they were
     * put, so iteration follows insertion order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();


    /**
     * Root of this tree: a numbered, bookmarked section whose children are the twenty-one methods
     * evalN148 to evalN168, run in sequence against one shared context.
     */
    private void evalN147(final CallerContext context) throws TemplateNodeException {
        try {
            // A fresh TemplateNode is built on every call, with a fixed id and a type looked up by
            // class name in the NodeManager singleton; all its parameters are set before the
            // sub-context is created.
            final ITemplateNode lNode = new TemplateNode(
                    "42d247e8-62ae-44f1-88e3-1a38e31359f9",
                    "Interface chapter",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("sectionStyle", "Titre n+1");
            // Both text and missing_replacement come from getI18nString, keyed by this node's id
            // plus a suffix, so each node has its own localised strings.
            lParams.setStringValue("text", getI18nString("42d247e8-62ae-44f1-88e3-1a38e31359f9.text"));
            lParams.setStringValue("missing_replacement", getI18nString("42d247e8-62ae-44f1-88e3-1a38e31359f9.missing_replacement"));
            lParams.setBooleanValue("startOnNewPage", false);
            lParams.setBooleanValue("ignore_missing", true);
            lParams.setBooleanValue("numbering", true);
            lParams.setStringValue("iconMode", "NOICON");
            lParams.setStringValue("iconModule", "");
            lParams.setBooleanValue("bookmark", true);
            // The parent context must be an IterationContextImpl; any other type throws
            // ClassCastException, which the generic catch below logs and wraps with this node's
            // id.
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            // beginProduction is called before any child runs and endProduction after the last
            // one; every production node below keeps this same bracket around its children.
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            // Children get a CallerContext whose parent is this section's sub-context, with input,
            // index and max index copied from it, so they work on the same interface element as
            // the section.
            final CallerContext myContext = new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex());
            // The order of these calls sets the order in which the section's children are
            // evaluated.
            evalN148(myContext);
            evalN149(myContext);
            evalN150(myContext);
            evalN151(myContext);
            evalN152(myContext);
            evalN153(myContext);
            evalN154(myContext);
            evalN155(myContext);
            evalN156(myContext);
            evalN157(myContext);
            evalN158(myContext);
            evalN159(myContext);
            evalN160(myContext);
            evalN161(myContext);
            evalN162(myContext);
            evalN163(myContext);
            evalN164(myContext);
            evalN165(myContext);
            evalN166(myContext);
            evalN167(myContext);
            evalN168(myContext);
            // The count in genCtx is raised by one only when endProduction returns true.
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            // Any other exception is logged once, then wrapped with this node's id and the string
            // "AnalysisAndDesign".
            logger.error(e);
            throw new TemplateNodeException("42d247e8-62ae-44f1-88e3-1a38e31359f9", "AnalysisAndDesign", e);
        }
    }

    // Reuses a node defined elsewhere in the template
    private void evalN148(final CallerContext context) throws TemplateNodeException {
        // The caller context is passed through unchanged, so evalN69 sees the same parent, input
        // element, index and max index as the section's other children.
        evalN69(context);
    }

    /**
     * Paragraph in style Texte that wraps the generalization listing; its only child is the
     * navigation in evalN169.
     */
    private void evalN149(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "6cffe8c2-ea98-4608-949f-87df33ab802e",
                    "Extends",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("characterStyle", "Policepardfaut");
            lParams.setStringValue("paragraphStyle", "Texte");
            lParams.setStringValue("text", getI18nString("6cffe8c2-ea98-4608-949f-87df33ab802e.text"));
            lParams.setBooleanValue("ignore_missing", true);
            lParams.setBooleanValue("bookmark", false);
            lParams.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            // The child context is built inline from the paragraph's sub-context, giving evalN169
            // the same interface element as input.
            evalN169(new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex()));
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6cffe8c2-ea98-4608-949f-87df33ab802e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the current Interface to its Generalization elements over the Parent
     * relation, in sequence mode and unsorted, then runs evalN170 once per element found.
     */
    private void evalN169(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "796a072b-1d1d-4cdd-9195-1ba1869a929e",
                    "Generalization",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setBooleanValue("sort", false);
            lParams.setBooleanValue("sequenceMode", true);
            lParams.setMetaclassValue("inputType", Interface.class);
            lParams.setMetaclassValue("outputType", Generalization.class);
            lParams.setStringValue("inputStereotype", "None");
            lParams.setStringValue("relation", "Parent");
            lParams.setStringValue("outputStereotype", "None");
            // Unlike the production nodes, this node never calls beginProduction or endProduction,
            // so it does not raise the production count itself; only its production descendants
            // do.
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            // navigate returns a raw List, and each entry is cast to MObject in the loop; an entry
            // of another type throws ClassCastException, which ends up wrapped with this node's
            // id.
            final List lList = ((INavigationBehavior) lNode.getType().getNodeBehavior(lNode)).navigate(genCtx, lMyCtx);
            // filterNoDoc runs before size is read, so the loop bound and the max index both come
            // from the list as it stands after that call.
            filterNoDoc(lList);
            // Each element gets its own CallerContext carrying its position: with three elements
            // the calls see indices 0, 1 and 2, each with max index 3. An empty list runs no child
            // and produces nothing.
            for (int i = 0; i < lList.size(); i++) {
                evalN170(new CallerContext(genCtx, lMyCtx, (MObject) lList.get(i), i, lList.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("796a072b-1d1d-4cdd-9195-1ba1869a929e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Second hop of the chain: from each Generalization to the Interface it points to over the
     * SuperType relation, so evalN169 and this method together reach the parent interfaces of the
     * current one.
     */
    private void evalN170(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "83f54a04-0826-4432-a5c2-a7feb6024026",
                    "SuperInterface",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setBooleanValue("sort", false);
            lParams.setBooleanValue("sequenceMode", true);
            lParams.setMetaclassValue("inputType", Generalization.class);
            lParams.setMetaclassValue("outputType", Interface.class);
            lParams.setStringValue("inputStereotype", "None");
            lParams.setStringValue("relation", "SuperType");
            lParams.setStringValue("outputStereotype", "None");
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final List lList = ((INavigationBehavior) lNode.getType().getNodeBehavior(lNode)).navigate(genCtx, lMyCtx);
            filterNoDoc(lList);
            for (int i = 0; i < lList.size(); i++) {
                // Each super-interface found becomes the input of one comma-list entry in
                // evalN171, with the same index and size handling as in evalN169.
                evalN171(new CallerContext(genCtx, lMyCtx, (MObject) lList.get(i), i, lList.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("83f54a04-0826-4432-a5c2-a7feb6024026", "AnalysisAndDesign", e);
        }
    }

    /**
     * Comma-separated list node whose start, end and item separators are all read from localised
     * strings keyed by this node's id; it wraps a single reference produced by evalN172.
     */
    private void evalN171(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "49100140-9029-4bfc-a5a4-ecff891067c8",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("text", getI18nString("49100140-9029-4bfc-a5a4-ecff891067c8.text"));
            lParams.setStringValue("startSeparator", getI18nString("49100140-9029-4bfc-a5a4-ecff891067c8.startSeparator"));
            lParams.setStringValue("endSeparator", getI18nString("49100140-9029-4bfc-a5a4-ecff891067c8.endSeparator"));
            lParams.setStringValue("separator", getI18nString("49100140-9029-4bfc-a5a4-ecff891067c8.separator"));
            lParams.setStringValue("characterStyle", "Policepardfaut");
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            // The reference child reuses the list node's input, index and max index, so it works
            // on the super-interface currently being listed.
            evalN172(new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex()));
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("49100140-9029-4bfc-a5a4-ecff891067c8", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference node with no child methods; its text is a localised string and its target is given
     * by a node id.
     */
    private void evalN172(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "25e7c894-172d-4f75-97e5-438b96de4722",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("text", getI18nString("25e7c894-172d-4f75-97e5-438b96de4722.text"));
            // Points to the interface chapter node
            lParams.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex());
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("25e7c894-172d-4f75-97e5-438b96de4722", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph that holds the stereotype listing for the current interface; it mirrors evalN149,
     * with evalN173 as its only child.
     */
    private void evalN150(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "4b904a5b-4652-4880-ae09-65f2016137be",
                    "Stereotypes",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("characterStyle", "Policepardfaut");
            lParams.setStringValue("paragraphStyle", "Texte");
            lParams.setStringValue("text", getI18nString("4b904a5b-4652-4880-ae09-65f2016137be.text"));
            lParams.setBooleanValue("ignore_missing", true);
            lParams.setBooleanValue("bookmark", false);
            lParams.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            evalN173(new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex()));
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4b904a5b-4652-4880-ae09-65f2016137be", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the current Interface to its Stereotype elements over the Extension relation
     * and runs evalN174 once per result.
     */
    private void evalN173(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "7b7ff6a8-85ea-47a9-94a8-3eac68d115c7",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setBooleanValue("sort", false);
            lParams.setBooleanValue("sequenceMode", true);
            lParams.setMetaclassValue("inputType", Interface.class);
            lParams.setMetaclassValue("outputType", Stereotype.class);
            lParams.setStringValue("inputStereotype", "None");
            lParams.setStringValue("relation", "Extension");
            lParams.setStringValue("outputStereotype", "None");
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final List lList = ((INavigationBehavior) lNode.getType().getNodeBehavior(lNode)).navigate(genCtx, lMyCtx);
            // As in evalN169, filtering comes before size is read, so an interface whose list ends
            // up empty yields no list entries.
            filterNoDoc(lList);
            for (int i = 0; i < lList.size(); i++) {
                evalN174(new CallerContext(genCtx, lMyCtx, (MObject) lList.get(i), i, lList.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7b7ff6a8-85ea-47a9-94a8-3eac68d115c7", "AnalysisAndDesign", e);
        }
    }

    /**
     * One comma-list entry per stereotype, with separators taken from localised strings keyed by
     * this node's id; its content is the character run from evalN175.
     */
    private void evalN174(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "4e238d51-4b79-4612-ad71-39145db6b8ed",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("text", getI18nString("4e238d51-4b79-4612-ad71-39145db6b8ed.text"));
            lParams.setStringValue("startSeparator", getI18nString("4e238d51-4b79-4612-ad71-39145db6b8ed.startSeparator"));
            lParams.setStringValue("endSeparator", getI18nString("4e238d51-4b79-4612-ad71-39145db6b8ed.endSeparator"));
            lParams.setStringValue("separator", getI18nString("4e238d51-4b79-4612-ad71-39145db6b8ed.separator"));
            lParams.setStringValue("characterStyle", "Policepardfaut");
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            evalN175(new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex()));
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4e238d51-4b79-4612-ad71-39145db6b8ed", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node with style None and a localised text; it calls no further node method.
     */
    private void evalN175(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "db145252-2a2b-41cf-a5da-420975bc0c70",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("characterStyle", "None");
            lParams.setStringValue("text", getI18nString("db145252-2a2b-41cf-a5da-420975bc0c70.text"));
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex());
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("db145252-2a2b-41cf-a5da-420975bc0c70", "AnalysisAndDesign", e);
        }
    }

    // Reuses a node defined elsewhere in the template
    private void evalN151(final CallerContext context) throws TemplateNodeException {
        // Same pass-through as evalN148: evalN73 runs against this method's caller context
        // unchanged.
        evalN73(context);
    }

    /**
     * Paragraph in style Normal with no child methods; unlike the Texte paragraphs above,
     * ignore_missing is false here.
     */
    private void evalN152(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "eeee7b12-f301-481c-9671-a24ade79c5a3",
                    "CR",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setStringValue("characterStyle", "None");
            lParams.setStringValue("paragraphStyle", "Normal");
            lParams.setStringValue("text", getI18nString("eeee7b12-f301-481c-9671-a24ade79c5a3.text"));
            lParams.setBooleanValue("ignore_missing", false);
            lParams.setBooleanValue("bookmark", false);
            lParams.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final IProductionBehavior lNodeBehavior = (IProductionBehavior) lNode.getType().getNodeBehavior(lNode);
            lNodeBehavior.beginProduction(genCtx, lMyCtx);
            new CallerContext(genCtx, lMyCtx, lMyCtx.getInput(), lMyCtx.getIndex(), lMyCtx.getMaxIndex());
            if (lNodeBehavior.endProduction(genCtx, lMyCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("eeee7b12-f301-481c-9671-a24ade79c5a3", "AnalysisAndDesign", e);
        }
    }

    // Reuses a node defined elsewhere in the template
    private void evalN153(final CallerContext context) throws TemplateNodeException {
        // evalN74 receives the caller context unchanged, and runs between the paragraph of
        // evalN152 and the diagram listing of evalN154.
        evalN74(context);
    }

    /**
     * Navigates from the current Interface over the Product relation to elements typed as
     * AbstractDiagram, and runs two child methods per diagram.
     */
    private void evalN154(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode lNode = new TemplateNode(
                    "1314d578-3a1a-4a6f-aa45-f5fbce16afea",
                    "Interface Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters lParams = lNode.getParameters();
            lParams.setBooleanValue("sort", false);
            lParams.setBooleanValue("sequenceMode", true);
            lParams.setMetaclassValue("inputType", Interface.class);
            lParams.setMetaclassValue("outputType", AbstractDiagram.class);
            lParams.setStringValue("inputStereotype", "None");
            lParams.setStringValue("relation", "Product");
            lParams.setStringValue("outputStereotype", "None");
            final IterationContext lMyCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, lNode);
            final List lList = ((INavigationBehavior) lNode.getType().getNodeBehavior(lNode)).navigate(genCtx, lMyCtx);
            filterNoDoc(lList);
            for (int i = 0; i < lList.size(); i++) {
                // For each diagram, evalN176 runs before evalN177, each with its own CallerContext
                // for the same element, index and size, so the calls alternate: for two diagrams
                // the order is 176, 177, 176, 177.
                evalN176(new CallerContext(genCtx, lMyCtx, (MObject) lList.get(i), i, lList.size()));
                evalN177(new CallerContext(genCtx, lMyCtx, (MObject) lList.get(i), i, lList.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1314d578-3a1a-4a6f-aa45-f5fbce16afea", "AnalysisAndDesign", e);
        }
    }

}
