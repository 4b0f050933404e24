/*
 * Builds a slide presentation by evaluating a tree of template nodes, with one private method per
 * node. Each method creates a TemplateNode whose type is looked up by class name in NodeManager,
 * sets its parameters, and opens a sub-context under the caller's parent iteration context.
 * Navigation nodes call navigate and then run their child method once for each element returned.
 * Production nodes call beginProduction, evaluate their children, then call endProduction. evalN1
 * is the root: it builds the first IterationContextImpl from a list of root elements and runs a
 * fixed sequence of slide methods for each element. Every method shares genCtx, which accumulates
 * the production count, and each one rethrows TemplateNodeException unchanged but logs any other
 * exception and wraps it with its own node id.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.SkipNodeException;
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
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * ITemplate implementation whose node methods all read the same activation context and logger
 * fields. Calls go strictly from parent to child, so the contexts nest in the same shape as the
 * node tree.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Receives every non-template exception before it is wrapped and rethrown, so a failure is
     * both logged and passed up to the caller.
     */
    private final ILogService logger;

    /**
     * Passed as the first argument to every navigate, beginProduction, endProduction and
     * CallerContext call, and counts the nodes that produced output. It must be assigned before
     * evalN1 runs, because every eval method dereferences it.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; a LinkedHashMap keeps iteration in the order the entries
     * were inserted.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigation node: from the element in cc it finds the Note elements, then produces one
     * paragraph per note through evalN144. If the navigation returns nothing, the loop body never
     * runs and no paragraph is produced.
     */
    private void evalN141(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "7ec2582e-9fc6-4673-b353-f4ab4f4d8bc9";
            // The node type comes from NodeManager by fully qualified class name, and the behavior
            // cast below depends on it being a navigation type.
            ITemplateNode node = new TemplateNode(nodeId,
                    "Description Note of Diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            // With sort off, the notes keep the order in which the navigation returns them. The
            // "sequenceMode", "inputType" and "outputType" values restrict the walk from a
            // ModelElement to Note results, and "noteName" selects notes named "description".
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelElement.class);
            params.setMetaclassValue("outputType", Note.class);
            params.setStringValue("noteName", "description");


            // Create its context
            IterationContextImpl nodeCtx = (IterationContextImpl) cc.getParentCtx();
            // The cast assumes the caller's parent context is an IterationContextImpl. Any other
            // class raises ClassCastException, which the generic catch below logs and wraps with
            // this node's id.
            IterationContext localCtx = nodeCtx.createSubContext(cc, node);

            // getNodeBehavior returns the behavior object for this node, and it is cast to
            // INavigationBehavior because this node navigates rather than produces.
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            List<? extends MObject> result;
			// navigate gets both genCtx and the local sub-context, so it can read the current
			// input element from localCtx.
			result = behavior.navigate(genCtx, localCtx);
			// The list goes through filterNoDoc before the loop. The loop bound and the count
			// given to each CallerContext are read afterwards, so they reflect the list as it
			// stands once the filter has run.
			filterNoDoc(result);
			
            // result.size() is read on every pass. For three notes, the loop makes callee contexts
            // with indices 0, 1 and 2, each with a maximum of 3.
            for (int i=0; i < result.size(); i++) {
                // Each callee context holds localCtx as its parent. The child method then opens
                // its own sub-context under this navigation node, not under cc's parent.
                CallerContext calleeCtx = new CallerContext(genCtx, localCtx, result.get(i), i, result.size());

                evalN144(calleeCtx);
            }
        }
        catch (TemplateNodeException evalError) {
            // Template errors, including those already wrapped by a child method, pass up
            // unchanged, so the node id they carry points at the node that actually failed.
            throw evalError;
        }
        catch (Exception error) {
            // Any other exception is logged first and then wrapped, with the same id as nodeId and
            // the template name, into the checked exception this method declares.
            logger.error(error);
            throw new TemplateNodeException("7ec2582e-9fc6-4673-b353-f4ab4f4d8bc9", "DiagramNotebook",error);
        }
    }

    /**
     * Leaf paragraph node evaluated once per note found by evalN141. beginProduction and
     * endProduction run back to back because the node has no children.
     */
    private void evalN144(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "015c1707-3b3b-4c83-a65c-14911219475c";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Note Content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Texte");
            // The paragraph text is localized under a key made by appending ".text" to this node's
            // id. The same scheme is used by every paragraph in this class.
            params.setStringValue("text", getI18nString(nodeId+".text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            // Create its context
            IterationContextImpl parentCtx = (IterationContextImpl) cc.getParentCtx();
            // The sub-context sits under the navigation node's local context, which evalN141
            // placed as the caller's parent, so the current note is the input here.
            IterationContext localCtx = parentCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before endProduction for the same localCtx. Any children
            // would have to be evaluated between the two calls.
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());


            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            // The shared counter goes up only when endProduction reports that output was written,
            // so a paragraph that produced nothing leaves the count unchanged.
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }

        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("015c1707-3b3b-4c83-a65c-14911219475c", "DiagramNotebook",error);
        }
    }

    /**
     * Paragraph node that differs from evalN144 only in its id, its name and the "Normal"
     * paragraph style. Its text comes from its own ".text" key.
     */
    private void evalN142(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "96884319-3f22-426e-afba-b0f000d267c2";
            ITemplateNode node = new TemplateNode(nodeId,
                    "SautDeLigne",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Normal");
            // Because the id differs, this node reads a different localized text key than
            // evalN144, even though the rest of its setup is the same.
            params.setStringValue("text", getI18nString(nodeId+".text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            // Create its context
            IterationContextImpl parentCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = parentCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());


            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }

        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("96884319-3f22-426e-afba-b0f000d267c2", "DiagramNotebook",error);
        }
    }

    /**
     * Diagram production node: it uses the DiagramType behavior for the current input element and
     * has no child nodes.
     */
    private void evalN143(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "ffd80d2b-4af9-414e-b1f6-5ea7d020d2f1";
            ITemplateNode node = new TemplateNode(nodeId,
                    "BPMN Diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setStringValue("paragraphStyle", "Normal");
            // The caption is localized under this node's id with ".caption" appended, following
            // the same pattern as the paragraph ".text" keys.
            params.setStringValue("caption", getI18nString(nodeId+".caption"));
            params.setBooleanValue("hasProduced", false);
            params.setBooleanValue("isMapSpecified", false);
            // The mapping is script text defining getMapping(self, elt, diagram), which returns
            // elt unchanged, so each hyperlink computed for a diagram element points at that same
            // element. "isMapSpecified" is set to false just above.
            params.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" +
                "# It must return a valid element, or 'None'.\r\n" +
                "# elt the element reprensented in the diagram.\r\n" +
                "# diagram the diagram the element is unmasked in.\r\n" +
                "def getMapping(self, elt, diagram):\r\n" +
                "\treturn elt\r\n");
            // "resizingPolicy" is the string "DOCUMENT", passed to the diagram behavior as is.
            params.setStringValue("resizingPolicy", "DOCUMENT");

            // Create its context
            IterationContextImpl parentCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = parentCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());


            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }

        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("ffd80d2b-4af9-414e-b1f6-5ea7d020d2f1", "DiagramNotebook",error);
        }
    }

    /**
     * Root of the tree; rootSceVal must not be empty, because the first context reads
     * rootSceVal.get(0). An empty list throws IndexOutOfBoundsException, which the outer generic
     * catch logs and wraps.
     */
    private void evalN1(final List<ModelElement> rootSceVal, final int titleLevel) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "376a376b-fc8c-40ef-86a9-5c4c38ca5e59";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Présentation",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.presentation.PresentationType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setBooleanValue("PptxCompatible", true);
            params.setBooleanValue("OdpCompatible", true);

            // Create its context
            IterationContext parentCtx = new IterationContextImpl(genCtx, node, rootSceVal.get(0), 0, rootSceVal.size());
            // titleLevel is stored as an iteration variable on the root context. Sub-contexts
            // created under it can therefore look it up.
            parentCtx.putIterationVariable("titleLevel", titleLevel);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // This inner try covers beginProduction, the whole loop and endProduction. A
            // SkipNodeException thrown anywhere inside it skips the remaining root elements,
            // endProduction and the count increment, and the method then returns normally instead
            // of failing.
            try {
                behavior.beginProduction(genCtx, parentCtx);
                // Loop on the inner nodes
                for (int i=0; i < rootSceVal.size(); i++) {
                    // With two root elements, this runs twice, with indices 0 and 1 and a maximum
                    // of 2. Each pass makes 13 slide calls, 26 in total, before the single
                    // endProduction.
                    CallerContext cc = new CallerContext(genCtx, parentCtx, rootSceVal.get(i), i, rootSceVal.size());

                    // The slide methods run in this fixed order for each root element. Each one
                    // gets the same cc, so they all open sub-contexts under the root context.
                    evalN145(cc);
                    evalN146(cc);
                    evalN147(cc);
                    evalN148(cc);
                    evalN149(cc);
                    evalN150(cc);
                    evalN151(cc);
                    evalN152(cc);
                    evalN153(cc);
                    evalN154(cc);
                    evalN155(cc);
                    evalN156(cc);
                    evalN157(cc);
                }
                // Produce and increment productionCount
                boolean hasProduced = behavior.endProduction(genCtx, parentCtx);
                // The presentation is counted once, after every slide for every root element has
                // been evaluated.
                if (hasProduced) {
                    genCtx.incrementProductionCount();
                }
            }
            // Ignore SkipNodeException
            catch (SkipNodeException abortError) {
            }
        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("376a376b-fc8c-40ef-86a9-5c4c38ca5e59", "DiagramNotebook",error);
        }
    }

    /**
     * Title slide node whose three zones (title, subtitle, comments) are evaluated between its
     * beginProduction and endProduction.
     */
    private void evalN145(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "9341b311-682d-44a5-86df-106b531fd877";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Introduction",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.slide.SlideType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            // "TitleSubtitle" selects the slide disposition passed to the slide behavior. The zone
            // ids set in the child nodes are "Title", "Subtitle" and "Comments".
            params.setStringValue("disposition", "TitleSubtitle");

            // Create its context
            IterationContextImpl nodeCtx = (IterationContextImpl) cc.getParentCtx();
            // The slide's sub-context is created under the root context taken from cc, with cc's
            // element as the input.
            IterationContext localCtx = nodeCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());

            // The zone children get produceCtx, whose parent is this slide's localCtx. Each zone
            // therefore opens its sub-context under the slide rather than under the root.
            evalN158(produceCtx);
            evalN159(produceCtx);
            evalN160(produceCtx);

            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }
        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("9341b311-682d-44a5-86df-106b531fd877", "DiagramNotebook",error);
        }
    }

    /**
     * Zone node for the slide title: it holds a single paragraph, evaluated inside its production
     * bracket.
     */
    private void evalN158(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "7434889c-3ce1-4795-8244-8644a818426e";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Title",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            // All three zones in this class are given the same box, with corners at positions 0,0
            // and 100,100 and offsets of 5,5 and -5,-5. They differ only in zoneid.
            params.setStringValue("zoneid", "Title");
            params.setIntegerValue("X1Position", 0);
            params.setIntegerValue("Y1Position", 0);
            params.setIntegerValue("X2Position", 100);
            params.setIntegerValue("Y2Position", 100);
            params.setIntegerValue("X1Offset", 5);
            params.setIntegerValue("Y1Offset", 5);
            params.setIntegerValue("X2Offset", -5);
            params.setIntegerValue("Y2Offset", -5);

            // Create its context
            IterationContextImpl nodeCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = nodeCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());

            // The paragraph runs after this zone's beginProduction and before its endProduction,
            // so its output falls inside the title zone.
            evalN161(produceCtx);

            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }
        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("7434889c-3ce1-4795-8244-8644a818426e", "DiagramNotebook",error);
        }
    }

    /**
     * Paragraph inside the title zone. It uses characterStyle "None" and the "Normal" paragraph
     * style, and reads its text from this node's ".text" key.
     */
    private void evalN161(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "9ff8fe7e-0e2c-4065-b809-072132287d7b";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Paragraph",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString(nodeId+".text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            // Create its context
            IterationContextImpl parentCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = parentCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());


            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }

        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("9ff8fe7e-0e2c-4065-b809-072132287d7b", "DiagramNotebook",error);
        }
    }

    /**
     * Zone node for the subtitle, built the same way as the title zone but with zoneid "Subtitle"
     * and its own single paragraph child.
     */
    private void evalN159(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "6a1591ae-876d-4f5f-83eb-7e89c3f8e82a";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Subtitle",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setStringValue("zoneid", "Subtitle");
            params.setIntegerValue("X1Position", 0);
            params.setIntegerValue("Y1Position", 0);
            params.setIntegerValue("X2Position", 100);
            params.setIntegerValue("Y2Position", 100);
            params.setIntegerValue("X1Offset", 5);
            params.setIntegerValue("Y1Offset", 5);
            params.setIntegerValue("X2Offset", -5);
            params.setIntegerValue("Y2Offset", -5);

            // Create its context
            IterationContextImpl nodeCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = nodeCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());

            // Evaluated inside the subtitle zone's production bracket, so the paragraph belongs to
            // this zone.
            evalN162(produceCtx);

            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }
        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("6a1591ae-876d-4f5f-83eb-7e89c3f8e82a", "DiagramNotebook",error);
        }
    }

    /**
     * Paragraph inside the subtitle zone. It is set up like evalN161, but its ".text" key comes
     * from a different node id.
     */
    private void evalN162(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "aa566b1b-36af-4036-832e-10a37c0de814";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Paragraph",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString(nodeId+".text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            // Create its context
            IterationContextImpl parentCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = parentCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());


            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }

        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("aa566b1b-36af-4036-832e-10a37c0de814", "DiagramNotebook",error);
        }
    }

    /**
     * Comments zone: it calls beginProduction and endProduction with no child nodes between them,
     * so endProduction decides whether anything was produced and counted.
     */
    private void evalN160(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "01692927-e283-41a9-bed4-68ba1d90ce35";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Comments",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            // Same geometry as the title and subtitle zones; only the "Comments" zoneid tells this
            // zone apart.
            params.setStringValue("zoneid", "Comments");
            params.setIntegerValue("X1Position", 0);
            params.setIntegerValue("Y1Position", 0);
            params.setIntegerValue("X2Position", 100);
            params.setIntegerValue("Y2Position", 100);
            params.setIntegerValue("X1Offset", 5);
            params.setIntegerValue("Y1Offset", 5);
            params.setIntegerValue("X2Offset", -5);
            params.setIntegerValue("Y2Offset", -5);

            // Create its context
            IterationContextImpl nodeCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = nodeCtx.createSubContext(cc, node);

            // Notify the pre-production call
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, localCtx);

            // Create the context for the inner nodes
            CallerContext produceCtx = new CallerContext(genCtx, localCtx, localCtx.getInput(), localCtx.getIndex(), localCtx.getMaxIndex());


            // Produce and increment productionCount
            boolean hasProduced = behavior.endProduction(genCtx, localCtx);
            if (hasProduced) {
                genCtx.incrementProductionCount();
            }
        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("01692927-e283-41a9-bed4-68ba1d90ce35", "DiagramNotebook",error);
        }
    }

    /**
     * Navigation node that finds use case diagrams from the current root element and runs evalN163
     * for each one it finds.
     */
    private void evalN146(final CallerContext cc) throws TemplateNodeException {
        try {
            // Create the node
            String nodeId = "9c20aeb2-01f2-4c58-9b75-dd9a55df40c6";
            ITemplateNode node = new TemplateNode(nodeId,
                    "Find All UseCase Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");

            // Setup the parameters
            Parameters params = node.getParameters();
            // Sorting is on here, unlike in evalN141, so the order in which diagrams are visited
            // depends on the navigation's sort rather than on the model's own order.
            params.setBooleanValue("sort", true);
            params.setBooleanValue("sequenceMode", true);
            // The search starts from a ModelTree input and returns UseCaseDiagram outputs. The
            // stereotype filters are all set to the string "None".
            params.setMetaclassValue("inputType", ModelTree.class);
            params.setMetaclassValue("outputType", UseCaseDiagram.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("outputStereotype", "None");
            params.setStringValue("parentFilterStereotype", "None");
            // The parent filter metaclass is set to Element.
            params.setMetaclassValue("parentFilterMetaclass", Element.class);

            // Create its context
            IterationContextImpl nodeCtx = (IterationContextImpl) cc.getParentCtx();
            IterationContext localCtx = nodeCtx.createSubContext(cc, node);

            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			// navigate receives genCtx and this node's sub-context, whose input is the root
			// element given to the slide sequence.
			List<? extends MObject> result =
				behavior.navigate(genCtx, localCtx);
			// The loop below and the size passed to each callee context are read after filterNoDoc
			// has run on the list.
			filterNoDoc(result);
			
            // When no diagram is found, evalN163 is never called and this node adds nothing to the
            // production count.
            for (int i=0; i < result.size(); i++){
                CallerContext calleeCtx = new CallerContext(genCtx, localCtx, result.get(i), i, result.size());

                // Each diagram context has localCtx as its parent, so evalN163's descendants open
                // their sub-contexts under this navigation node.
                evalN163(calleeCtx);

            }
        }
        catch (TemplateNodeException evalError) {
            throw evalError;
        }
        catch (Exception error) {
            logger.error(error);
            throw new TemplateNodeException("9c20aeb2-01f2-4c58-9b75-dd9a55df40c6", "DiagramNotebook",error);
        }
    }

    /**
     * Pass-through node: it adds no node, context or parameters of its own and passes the diagram
     * context straight on.
     */
    private void evalN163(final CallerContext cc) throws TemplateNodeException {
        // cc is forwarded unchanged, so evalN164 sees the same parent, input, index and maximum
        // that evalN146 built.
        evalN164(cc);
    }
}
