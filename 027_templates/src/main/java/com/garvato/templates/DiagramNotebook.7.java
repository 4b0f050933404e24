/*
 * Builds a tree of document-publisher nodes in code and evaluates it to write document content
 * about the deployment diagrams of a model. Each evalN method creates one template node, sets its
 * parameters and opens a sub-context under its caller's iteration context. Production nodes then
 * run begin, children, end; navigation nodes instead fetch a list of model objects and run their
 * single child once per object. Under evalN8 the output is a heading, then a bulleted list of
 * references with one item per diagram, then one section per diagram holding its description
 * notes, a paragraph and the diagram itself. All methods share genCtx and logger, and the order of
 * the calls fixes the order of the content.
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
import org.modelio.metamodel.diagrams.DeploymentDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Evaluation runs top-down through private methods. evalN8 and evalN9 are the roots of the two
 * trees built here, and each method gets a CallerContext built by its parent. Every method casts
 * that context's getParentCtx() to IterationContextImpl, so the context first passed in must have
 * a parent of that type.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Gets each exception that is not a TemplateNodeException, once, in the method where it first
     * surfaces, just before it is wrapped. Exceptions already wrapped deeper down are rethrown
     * without logging, so one failure is logged only once however deep it occurs.
     */
    private final ILogService logger;
    /**
     * Passed to every beginProduction, endProduction and navigate call and to each new
     * CallerContext. It also keeps the production count, which is why it must hold the activation
     * context before any evalN method runs.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; LinkedHashMap returns them in the order they were put in
     * when iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Produces the top-level deployment section: a numbered, bookmarked heading that starts on a
     * new page. Its body is the list of diagram references from evalN79, followed by one
     * subsection per diagram from evalN80. Both children get the same child context, so both start
     * from the same input element.
     */
    private void evalN8(CallerContext context) throws TemplateNodeException {
        // Every evalN method uses this try shape. A TemplateNodeException passes through
        // unchanged, so the identifier of the node that failed first survives up the chain. Any
        // other exception is logged and wrapped with this node's identifier. For example, a
        // runtime failure inside evalN81 reaches this method already wrapped with evalN81's
        // identifier, not with evalN8's.
        try {
            // Create node
            ITemplateNode node = new TemplateNode("df04def1-8e4e-4e36-bbc4-a2f8237c5584", "SectionDeploymentDiagram",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");
            // Setting parameters
            Parameters params_df04def18e4e4e36bbc4a2f8237c5584 = node.getParameters();
            // evalN84 uses a different section style for the per-diagram sections, and in the call
            // tree those sections sit beneath this node.
            params_df04def18e4e4e36bbc4a2f8237c5584.setStringValue("sectionStyle", "Titre n");
            // The localized text is looked up by this node's identifier plus the parameter name.
            // Most localized values in this class use that identifier-dot-parameter key pattern.
            params_df04def18e4e4e36bbc4a2f8237c5584.setStringValue("text",
                    getI18nString("df04def1-8e4e-4e36-bbc4-a2f8237c5584.text"));
            params_df04def18e4e4e36bbc4a2f8237c5584.setStringValue("missing_replacement",
                    getI18nString("df04def1-8e4e-4e36-bbc4-a2f8237c5584.missing_replacement"));
            // Set together with numbering and bookmark; evalN84 and evalN9 give their sections the
            // same three values.
            params_df04def18e4e4e36bbc4a2f8237c5584.setBooleanValue("startOnNewPage", true);
            params_df04def18e4e4e36bbc4a2f8237c5584.setBooleanValue("ignore_missing", true);
            params_df04def18e4e4e36bbc4a2f8237c5584.setBooleanValue("numbering", true);
            params_df04def18e4e4e36bbc4a2f8237c5584.setStringValue("iconMode", "NOICON");
            params_df04def18e4e4e36bbc4a2f8237c5584.setStringValue("iconModule", "");
            params_df04def18e4e4e36bbc4a2f8237c5584.setBooleanValue("bookmark", true);
            // Creates this node's sub-context from the caller's parent. If that parent is not an
            // IterationContextImpl, the cast throws ClassCastException, which the generic catch
            // below logs and wraps.
            final IterationContext ctx_df04def18e4e4e36bbc4a2f8237c5584 = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_df04def18e4e4e36bbc4a2f8237c5584 = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // The children are evaluated between beginProduction and endProduction. Moving a child
            // call after endProduction would put it outside this node's production.
            production_df04def18e4e4e36bbc4a2f8237c5584.beginProduction(genCtx, ctx_df04def18e4e4e36bbc4a2f8237c5584);
            // The child context reuses this sub-context's input, index and max index unchanged, so
            // the current element flows down to the children. Only navigation nodes replace the
            // input, with the objects they find.
            CallerContext childCtx_df04def18e4e4e36bbc4a2f8237c5584 = new CallerContext(genCtx,
                    ctx_df04def18e4e4e36bbc4a2f8237c5584, ctx_df04def18e4e4e36bbc4a2f8237c5584.getInput(),
                    ctx_df04def18e4e4e36bbc4a2f8237c5584.getIndex(),
                    ctx_df04def18e4e4e36bbc4a2f8237c5584.getMaxIndex());
            // The list of references comes first and the per-diagram subsections second; swapping
            // these two calls swaps their order in the output.
            evalN79(childCtx_df04def18e4e4e36bbc4a2f8237c5584);
            evalN80(childCtx_df04def18e4e4e36bbc4a2f8237c5584);
            // The count in genCtx rises only when endProduction returns true; when it returns
            // false the count stays as it was.
            if (production_df04def18e4e4e36bbc4a2f8237c5584.endProduction(genCtx, ctx_df04def18e4e4e36bbc4a2f8237c5584))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            // The wrapper carries this node's identifier and the template name "DiagramNotebook",
            // with the original exception as its cause.
            throw new TemplateNodeException("df04def1-8e4e-4e36-bbc4-a2f8237c5584", "DiagramNotebook", e);
        }
    }

    /**
     * Opens a bulleted list with start set to true. Its only child is the finder in evalN81, which
     * adds one item per deployment diagram found. The list itself is not bookmarked.
     */
    private void evalN79(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("bf1c82e0-9a86-4935-ba24-6a106ea4df0d", "List of diagrams",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"),
                    "");
            // Setting parameters
            Parameters params_bf1c82e09a864935ba246a106ea4df0d = node.getParameters();
            params_bf1c82e09a864935ba246a106ea4df0d.setBooleanValue("start", true);
            params_bf1c82e09a864935ba246a106ea4df0d.setStringValue("listStyle", "Bullet");
            params_bf1c82e09a864935ba246a106ea4df0d.setBooleanValue("bookmark", false);
            final IterationContext ctx_bf1c82e09a864935ba246a106ea4df0d = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_bf1c82e09a864935ba246a106ea4df0d = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // Begins the list before evalN81 runs, so every item evalN82 produces is evaluated
            // while the list is open.
            production_bf1c82e09a864935ba246a106ea4df0d.beginProduction(genCtx, ctx_bf1c82e09a864935ba246a106ea4df0d);
            CallerContext childCtx_4fc310a237ee42b3850828279a663b89 = new CallerContext(genCtx,
                    ctx_bf1c82e09a864935ba246a106ea4df0d, ctx_bf1c82e09a864935ba246a106ea4df0d.getInput(),
                    ctx_bf1c82e09a864935ba246a106ea4df0d.getIndex(), ctx_bf1c82e09a864935ba246a106ea4df0d.getMaxIndex());
            // The finder gets this list's context as its parent, so the items it starts are nested
            // inside this list node.
            evalN81(childCtx_4fc310a237ee42b3850828279a663b89);
            if (production_bf1c82e09a864935ba246a106ea4df0d.endProduction(genCtx, ctx_bf1c82e09a864935ba246a106ea4df0d))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("bf1c82e0-9a86-4935-ba24-6a106ea4df0d", "DiagramNotebook", e);
        }
    }

    /**
     * A navigation node, so it writes nothing itself and never touches the production count. It
     * looks for DeploymentDiagram objects, starting from a ModelTree input with sorting on, and
     * runs evalN82 once for each one.
     */
    private void evalN81(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("d840a764-22ca-46c3-a37e-0eb46af12328", "Get All Diagrams Name",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            // Setting parameters
            Parameters params_d840a76422ca46c3a37e0eb46af12328 = node.getParameters();
            params_d840a76422ca46c3a37e0eb46af12328.setBooleanValue("sort", true);
            params_d840a76422ca46c3a37e0eb46af12328.setBooleanValue("sequenceMode", true);
            // Input and output metaclasses bound the search: it starts from a ModelTree and
            // returns only DeploymentDiagram instances.
            params_d840a76422ca46c3a37e0eb46af12328.setMetaclassValue("inputType", ModelTree.class);
            params_d840a76422ca46c3a37e0eb46af12328.setMetaclassValue("outputType", DeploymentDiagram.class);
            params_d840a76422ca46c3a37e0eb46af12328.setStringValue("inputStereotype", "None");
            params_d840a76422ca46c3a37e0eb46af12328.setStringValue("outputStereotype", "None");
            params_d840a76422ca46c3a37e0eb46af12328.setStringValue("parentFilterStereotype", "None");
            params_d840a76422ca46c3a37e0eb46af12328.setMetaclassValue("parentFilterMetaclass", Element.class);
            // This sub-context becomes the parent of each per-item CallerContext built in the loop
            // below.
            final IterationContext ctx_d840a76422ca46c3a37e0eb46af12328 = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            INavigationBehavior navigation_d840a76422ca46c3a37e0eb46af12328 = (INavigationBehavior) node.getType()
                    .getNodeBehavior(node);
            // navigate returns the objects found for the current input; a wildcard list of
            // MObject, read but not added to here.
            List<? extends MObject> selection_d840a76422ca46c3a37e0eb46af12328 = navigation_d840a76422ca46c3a37e0eb46af12328
                    .navigate(genCtx, ctx_d840a76422ca46c3a37e0eb46af12328);
            // filterNoDoc is applied to the selection before the loop. The loop reads size() and
            // get() afterwards, so it sees whatever the call leaves in the list.
            filterNoDoc(selection_d840a76422ca46c3a37e0eb46af12328);
            // For three diagrams d0, d1 and d2, the loop builds the contexts (d0,0,3), (d1,1,3)
            // and (d2,2,3), pairing each element with its index and using the list size as max
            // index. An empty selection runs no child, so the list gets no items.
            for (int i_d840a76422ca46c3a37e0eb46af12328 = 0; i_d840a76422ca46c3a37e0eb46af12328 < selection_d840a76422ca46c3a37e0eb46af12328
                    .size(); i_d840a76422ca46c3a37e0eb46af12328++) {
                // A new CallerContext is built for each element with this navigation's sub-context
                // as parent, so each evalN82 call works on one diagram.
                evalN82(new CallerContext(genCtx, ctx_d840a76422ca46c3a37e0eb46af12328,
                        selection_d840a76422ca46c3a37e0eb46af12328.get(i_d840a76422ca46c3a37e0eb46af12328),
                        i_d840a76422ca46c3a37e0eb46af12328, selection_d840a76422ca46c3a37e0eb46af12328.size()));
            }
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("d840a764-22ca-46c3-a37e-0eb46af12328", "DiagramNotebook", e);
        }
    }

    /**
     * Produces one list item for the current diagram at list level 0, unbookmarked. Its content
     * comes from the reference node in evalN83.
     */
    private void evalN82(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("cae8f640-00e8-43f5-9835-fe88595741a2", "Name of diagram",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"),
                    "");
            // Setting parameters
            Parameters params_cae8f64000e843f59835fe88595741a2 = node.getParameters();
            // The character and paragraph styles are passed by name as they stand; the same
            // character style name is used again in evalN89 and evalN87.
            params_cae8f64000e843f59835fe88595741a2.setStringValue("characterStyle", "Policepardfaut");
            params_cae8f64000e843f59835fe88595741a2.setStringValue("paragraphStyle", "Paragraphedeliste");
            params_cae8f64000e843f59835fe88595741a2.setStringValue("text",
                    getI18nString("cae8f640-00e8-43f5-9835-fe88595741a2.text"));
            // Level 0 keeps every item at the top level of the list opened in evalN79.
            params_cae8f64000e843f59835fe88595741a2.setIntegerValue("listLevel", 0);
            params_cae8f64000e843f59835fe88595741a2.setBooleanValue("bookmark", false);
            final IterationContext ctx_cae8f64000e843f59835fe88595741a2 = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_cae8f64000e843f59835fe88595741a2 = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            production_cae8f64000e843f59835fe88595741a2.beginProduction(genCtx, ctx_cae8f64000e843f59835fe88595741a2);
            CallerContext childCtx_e7693e608c204d579e4b7ad5b73a6ed3 = new CallerContext(genCtx,
                    ctx_cae8f64000e843f59835fe88595741a2, ctx_cae8f64000e843f59835fe88595741a2.getInput(),
                    ctx_cae8f64000e843f59835fe88595741a2.getIndex(), ctx_cae8f64000e843f59835fe88595741a2.getMaxIndex());
            // The reference is evaluated inside the item's production, so it becomes the item's
            // content.
            evalN83(childCtx_e7693e608c204d579e4b7ad5b73a6ed3);
            if (production_cae8f64000e843f59835fe88595741a2.endProduction(genCtx,
                    ctx_cae8f64000e843f59835fe88595741a2))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("cae8f640-00e8-43f5-9835-fe88595741a2", "DiagramNotebook", e);
        }
    }

    /**
     * A reference node with an empty name. Its "reference" parameter holds the same identifier
     * that evalN84 gives its per-diagram section node, which ties each list item to that kind of
     * section. It has no children, so endProduction follows beginProduction directly.
     */
    private void evalN83(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("279992d6-29d4-4284-8a57-6bf6efcacb33", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            // Setting parameters
            Parameters params_279992d629d442848a576bf6efcacb33 = node.getParameters();
            params_279992d629d442848a576bf6efcacb33.setStringValue("text",
                    getI18nString("279992d6-29d4-4284-8a57-6bf6efcacb33.text"));
            // This value must match the identifier used in evalN84's TemplateNode; changing one
            // without the other breaks the tie between the two nodes.
            params_279992d629d442848a576bf6efcacb33.setStringValue("reference",
                    "f12e11f5-8b16-44cf-958c-55981295ef62");
            final IterationContext ctx_279992d629d442848a576bf6efcacb33 = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_279992d629d442848a576bf6efcacb33 = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // Begins the reference for the current diagram, which reaches this node through the
            // item's context.
            production_279992d629d442848a576bf6efcacb33.beginProduction(genCtx, ctx_279992d629d442848a576bf6efcacb33);
            CallerContext childCtx_366fd965cfae47f1b206a99702288efc = new CallerContext(genCtx,
                    ctx_279992d629d442848a576bf6efcacb33, ctx_279992d629d442848a576bf6efcacb33.getInput(),
                    ctx_279992d629d442848a576bf6efcacb33.getIndex(), ctx_279992d629d442848a576bf6efcacb33.getMaxIndex());
            if (production_279992d629d442848a576bf6efcacb33.endProduction(genCtx,
                    ctx_279992d629d442848a576bf6efcacb33))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("279992d6-29d4-4284-8a57-6bf6efcacb33", "DiagramNotebook", e);
        }
    }

    /**
     * A navigation node with the same finder parameters as evalN81: a ModelTree input,
     * DeploymentDiagram output, sorting on and the same filters. For each diagram found it runs
     * evalN84 to write that diagram's section. It writes nothing itself.
     */
    private void evalN80(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("1117f87f-905a-4fc5-aa4e-201148dab249",
                    "Find All Deployment Diagrams",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            // Setting parameters
            Parameters params_1117f87f905a4fc5aa4e201148dab249 = node.getParameters();
            // Sorting is on here as in evalN81, so this pass walks the diagrams under the same
            // settings as the list of references.
            params_1117f87f905a4fc5aa4e201148dab249.setBooleanValue("sort", true);
            params_1117f87f905a4fc5aa4e201148dab249.setBooleanValue("sequenceMode", true);
            params_1117f87f905a4fc5aa4e201148dab249.setMetaclassValue("inputType", ModelTree.class);
            params_1117f87f905a4fc5aa4e201148dab249.setMetaclassValue("outputType", DeploymentDiagram.class);
            params_1117f87f905a4fc5aa4e201148dab249.setStringValue("inputStereotype", "None");
            params_1117f87f905a4fc5aa4e201148dab249.setStringValue("outputStereotype", "None");
            params_1117f87f905a4fc5aa4e201148dab249.setStringValue("parentFilterStereotype", "None");
            params_1117f87f905a4fc5aa4e201148dab249.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext ctx_1117f87f905a4fc5aa4e201148dab249 = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            INavigationBehavior navigation_1117f87f905a4fc5aa4e201148dab249 = (INavigationBehavior) node.getType()
                    .getNodeBehavior(node);
            List<? extends MObject> selection_1117f87f905a4fc5aa4e201148dab249 = navigation_1117f87f905a4fc5aa4e201148dab249
                    .navigate(genCtx, ctx_1117f87f905a4fc5aa4e201148dab249);
            // Applied to the list before the loop, exactly as in evalN81, so the loop bound
            // reflects whatever the call leaves in the list.
            filterNoDoc(selection_1117f87f905a4fc5aa4e201148dab249);
            // Builds one context per diagram, with its index and the list size as max index; an
            // empty result writes no sections at all.
            for (int i_1117f87f905a4fc5aa4e201148dab249 = 0; i_1117f87f905a4fc5aa4e201148dab249 < selection_1117f87f905a4fc5aa4e201148dab249
                    .size(); i_1117f87f905a4fc5aa4e201148dab249++) {
                evalN84(new CallerContext(genCtx, ctx_1117f87f905a4fc5aa4e201148dab249,
                        selection_1117f87f905a4fc5aa4e201148dab249.get(i_1117f87f905a4fc5aa4e201148dab249),
                        i_1117f87f905a4fc5aa4e201148dab249, selection_1117f87f905a4fc5aa4e201148dab249.size()));
            }
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("1117f87f-905a-4fc5-aa4e-201148dab249", "DiagramNotebook", e);
        }
    }

    /**
     * Writes one section per diagram, with a numbered, bookmarked heading that starts on a new
     * page. Its identifier is the value evalN83 uses as its reference. The body runs four children
     * in order: evalN85, the description notes from evalN86, the paragraph from evalN87, and the
     * diagram from evalN88.
     */
    private void evalN84(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("f12e11f5-8b16-44cf-958c-55981295ef62", "NewPage",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");
            // Setting parameters
            Parameters params_f12e11f58b1644cf958c55981295ef62 = node.getParameters();
            // The section style here differs from the one used by evalN8, whose section contains
            // this node in the call tree.
            params_f12e11f58b1644cf958c55981295ef62.setStringValue("sectionStyle", "Titre n+1");
            params_f12e11f58b1644cf958c55981295ef62.setStringValue("text",
                    getI18nString("f12e11f5-8b16-44cf-958c-55981295ef62.text"));
            params_f12e11f58b1644cf958c55981295ef62.setStringValue("missing_replacement",
                    getI18nString("f12e11f5-8b16-44cf-958c-55981295ef62.missing_replacement"));
            params_f12e11f58b1644cf958c55981295ef62.setBooleanValue("startOnNewPage", true);
            params_f12e11f58b1644cf958c55981295ef62.setBooleanValue("ignore_missing", true);
            params_f12e11f58b1644cf958c55981295ef62.setBooleanValue("numbering", true);
            params_f12e11f58b1644cf958c55981295ef62.setStringValue("iconMode", "NOICON");
            params_f12e11f58b1644cf958c55981295ef62.setStringValue("iconModule", "");
            params_f12e11f58b1644cf958c55981295ef62.setBooleanValue("bookmark", true);
            final IterationContext ctx_f12e11f58b1644cf958c55981295ef62 = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_f12e11f58b1644cf958c55981295ef62 = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // Begins the section before its four children, so their output is evaluated inside
            // this section.
            production_f12e11f58b1644cf958c55981295ef62.beginProduction(genCtx, ctx_f12e11f58b1644cf958c55981295ef62);
            // All four children share this one child context, so each sees the current diagram as
            // its input.
            CallerContext childCtx_f12e11f58b1644cf958c55981295ef62 = new CallerContext(genCtx,
                    ctx_f12e11f58b1644cf958c55981295ef62, ctx_f12e11f58b1644cf958c55981295ef62.getInput(),
                    ctx_f12e11f58b1644cf958c55981295ef62.getIndex(), ctx_f12e11f58b1644cf958c55981295ef62.getMaxIndex());
            // The order of these four calls is the order of the section's contents.
            evalN85(childCtx_f12e11f58b1644cf958c55981295ef62);
            evalN86(childCtx_f12e11f58b1644cf958c55981295ef62);
            evalN87(childCtx_f12e11f58b1644cf958c55981295ef62);
            evalN88(childCtx_f12e11f58b1644cf958c55981295ef62);
            if (production_f12e11f58b1644cf958c55981295ef62.endProduction(genCtx,
                    ctx_f12e11f58b1644cf958c55981295ef62))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("f12e11f5-8b16-44cf-958c-55981295ef62", "DiagramNotebook", e);
        }
    }

    /**
     * Delegates to evalN22 with the caller's context unchanged. It creates no node and no
     * sub-context of its own and does no wrapping, so whatever evalN22 throws passes straight
     * through.
     */
    private void evalN85(CallerContext context) throws TemplateNodeException {
        evalN22(context);
    }

    /**
     * Navigates from the current diagram, typed as a ModelElement, to Note objects, with noteName
     * set to "description". Each note found becomes a paragraph through evalN89. An element with
     * no matching notes yields an empty selection and no paragraphs.
     */
    private void evalN86(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("3623329a-56f6-40f8-8de8-f5ea8cb7baff", "Description Note of Diagram",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            // Setting parameters
            Parameters params_3623329a56f640f88de8f5ea8cb7baff = node.getParameters();
            // Sorting is off here, unlike the two diagram finders, so the notes keep the order
            // navigate returns.
            params_3623329a56f640f88de8f5ea8cb7baff.setBooleanValue("sort", false);
            params_3623329a56f640f88de8f5ea8cb7baff.setBooleanValue("sequenceMode", true);
            params_3623329a56f640f88de8f5ea8cb7baff.setMetaclassValue("inputType", ModelElement.class);
            params_3623329a56f640f88de8f5ea8cb7baff.setMetaclassValue("outputType", Note.class);
            params_3623329a56f640f88de8f5ea8cb7baff.setStringValue("noteName", "description");
            final IterationContext ctx_3623329a56f640f88de8f5ea8cb7baff = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            INavigationBehavior navigation_3623329a56f640f88de8f5ea8cb7baff = (INavigationBehavior) node.getType()
                    .getNodeBehavior(node);
            List<? extends MObject> selection_3623329a56f640f88de8f5ea8cb7baff = navigation_3623329a56f640f88de8f5ea8cb7baff
                    .navigate(genCtx, ctx_3623329a56f640f88de8f5ea8cb7baff);
            // Applied before the loop, as in the other navigation nodes.
            filterNoDoc(selection_3623329a56f640f88de8f5ea8cb7baff);
            // Each note becomes the input of its own context, with its index and the selection
            // size, so evalN89 writes one paragraph per note.
            for (int i_3623329a56f640f88de8f5ea8cb7baff = 0; i_3623329a56f640f88de8f5ea8cb7baff < selection_3623329a56f640f88de8f5ea8cb7baff
                    .size(); i_3623329a56f640f88de8f5ea8cb7baff++) {
                evalN89(new CallerContext(genCtx, ctx_3623329a56f640f88de8f5ea8cb7baff,
                        selection_3623329a56f640f88de8f5ea8cb7baff.get(i_3623329a56f640f88de8f5ea8cb7baff),
                        i_3623329a56f640f88de8f5ea8cb7baff, selection_3623329a56f640f88de8f5ea8cb7baff.size()));
            }
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("3623329a-56f6-40f8-8de8-f5ea8cb7baff", "DiagramNotebook", e);
        }
    }

    /**
     * Writes one paragraph for the current note in the "Texte" paragraph style, unbookmarked. Its
     * input is the Note that evalN86 selected.
     */
    private void evalN89(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("d34e2454-0ea6-4ee9-b192-311c02ccc718", "Note Content",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            // Setting parameters
            Parameters params_d34e24540ea64ee9b192311c02ccc718 = node.getParameters();
            params_d34e24540ea64ee9b192311c02ccc718.setStringValue("characterStyle", "Policepardfaut");
            params_d34e24540ea64ee9b192311c02ccc718.setStringValue("paragraphStyle", "Texte");
            params_d34e24540ea64ee9b192311c02ccc718.setStringValue("text",
                    getI18nString("d34e2454-0ea6-4ee9-b192-311c02ccc718.text"));
            // Unlike the section nodes, this paragraph sets ignore_missing to false, and its
            // missing_replacement comes from getI18nString with an empty key rather than an
            // identifier-based one.
            params_d34e24540ea64ee9b192311c02ccc718.setBooleanValue("ignore_missing", false);
            params_d34e24540ea64ee9b192311c02ccc718.setBooleanValue("bookmark", false);
            params_d34e24540ea64ee9b192311c02ccc718.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext ctx_d34e24540ea64ee9b192311c02ccc718 = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_d34e24540ea64ee9b192311c02ccc718 = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // The paragraph has no children, so begin and end production bracket nothing else.
            production_d34e24540ea64ee9b192311c02ccc718.beginProduction(genCtx, ctx_d34e24540ea64ee9b192311c02ccc718);
            CallerContext childCtx_324b9d6410504732a4166603d2cffb4f = new CallerContext(genCtx,
                    ctx_d34e24540ea64ee9b192311c02ccc718, ctx_d34e24540ea64ee9b192311c02ccc718.getInput(),
                    ctx_d34e24540ea64ee9b192311c02ccc718.getIndex(), ctx_d34e24540ea64ee9b192311c02ccc718.getMaxIndex());
            if (production_d34e24540ea64ee9b192311c02ccc718.endProduction(genCtx, ctx_d34e24540ea64ee9b192311c02ccc718))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("d34e2454-0ea6-4ee9-b192-311c02ccc718", "DiagramNotebook", e);
        }
    }

    /**
     * Writes a paragraph in the "Normal" style with localized text. It runs after the notes and
     * before the diagram, so it sits between them in each section.
     */
    private void evalN87(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("2cfbc786-c0f1-48c2-9697-b5d85213e00d", "SautDeLigne",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            // Setting parameters
            Parameters params_2cfbc786c0f148c29697b5d85213e00d = node.getParameters();
            params_2cfbc786c0f148c29697b5d85213e00d.setStringValue("characterStyle", "Policepardfaut");
            params_2cfbc786c0f148c29697b5d85213e00d.setStringValue("paragraphStyle", "Normal");
            params_2cfbc786c0f148c29697b5d85213e00d.setStringValue("text",
                    getI18nString("2cfbc786-c0f1-48c2-9697-b5d85213e00d.text"));
            // Uses the same ignore_missing and missing_replacement setup as evalN89, including the
            // empty-key lookup.
            params_2cfbc786c0f148c29697b5d85213e00d.setBooleanValue("ignore_missing", false);
            params_2cfbc786c0f148c29697b5d85213e00d.setBooleanValue("bookmark", false);
            params_2cfbc786c0f148c29697b5d85213e00d.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext ctx_2cfbc786c0f148c29697b5d85213e00d = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_2cfbc786c0f148c29697b5d85213e00d = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // No child nodes are evaluated between this begin and the matching end.
            production_2cfbc786c0f148c29697b5d85213e00d.beginProduction(genCtx, ctx_2cfbc786c0f148c29697b5d85213e00d);
            CallerContext childCtx_b2428e38996c487a9c9c94bedda18f67 = new CallerContext(genCtx,
                    ctx_2cfbc786c0f148c29697b5d85213e00d, ctx_2cfbc786c0f148c29697b5d85213e00d.getInput(),
                    ctx_2cfbc786c0f148c29697b5d85213e00d.getIndex(), ctx_2cfbc786c0f148c29697b5d85213e00d.getMaxIndex());
            if (production_2cfbc786c0f148c29697b5d85213e00d.endProduction(genCtx,
                    ctx_2cfbc786c0f148c29697b5d85213e00d))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("2cfbc786-c0f1-48c2-9697-b5d85213e00d", "DiagramNotebook", e);
        }
    }

    /**
     * Writes the current deployment diagram, with a localized caption, in the "Normal" paragraph
     * style. It is the last child of each per-diagram section.
     */
    private void evalN88(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("dba91b1d-68ac-4566-8499-af94d7a0a85c", "Deployment Diagram",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    "");
            // Setting parameters
            Parameters params_dba91b1d68ac45668499af94d7a0a85c = node.getParameters();
            params_dba91b1d68ac45668499af94d7a0a85c.setStringValue("paragraphStyle", "Normal");
            params_dba91b1d68ac45668499af94d7a0a85c.setStringValue("caption",
                    getI18nString("dba91b1d-68ac-4566-8499-af94d7a0a85c.caption"));
            // Both flags start false; isMapSpecified is set alongside the mapping script below.
            params_dba91b1d68ac45668499af94d7a0a85c.setBooleanValue("hasProduced", false);
            params_dba91b1d68ac45668499af94d7a0a85c.setBooleanValue("isMapSpecified", false);
            // The mapping script's getMapping returns the element it is given unchanged, as its
            // own comments describe for hyperlink computation.
            params_dba91b1d68ac45668499af94d7a0a85c.setStringValue("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // The resizing policy is passed by name as it stands.
            params_dba91b1d68ac45668499af94d7a0a85c.setStringValue("resizingPolicy", "DOCUMENT");
            final IterationContext ctx_dba91b1d68ac45668499af94d7a0a85c = ((IterationContextImpl) context.getParentCtx())
                    .createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_dba91b1d68ac45668499af94d7a0a85c = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // Begins diagram production for the current diagram, which reaches this node through
            // the section's child context.
            production_dba91b1d68ac45668499af94d7a0a85c.beginProduction(genCtx, ctx_dba91b1d68ac45668499af94d7a0a85c);
            CallerContext childCtx_a55ae662532147d0b18151bc2646e369 = new CallerContext(genCtx,
                    ctx_dba91b1d68ac45668499af94d7a0a85c, ctx_dba91b1d68ac45668499af94d7a0a85c.getInput(),
                    ctx_dba91b1d68ac45668499af94d7a0a85c.getIndex(), ctx_dba91b1d68ac45668499af94d7a0a85c.getMaxIndex());
            if (production_dba91b1d68ac45668499af94d7a0a85c.endProduction(genCtx, ctx_dba91b1d68ac45668499af94d7a0a85c))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            throw new TemplateNodeException("dba91b1d-68ac-4566-8499-af94d7a0a85c", "DiagramNotebook", e);
        }
    }

    /**
     * A second top-level section with the same heading settings as evalN8 but its own identifier
     * and localized text. Its body is evalN90 followed by evalN91, both given the same child
     * context.
     */
    private void evalN9(CallerContext context) throws TemplateNodeException {
        try {
            // Create node
            ITemplateNode node = new TemplateNode("eda593b6-ec9b-4497-9bf9-0394cb6435d4", "SectionObjectDiagram",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");
            // Setting parameters
            Parameters params_eda593b6ec9b44979bf90394cb6435d4 = node.getParameters();
            params_eda593b6ec9b44979bf90394cb6435d4.setStringValue("sectionStyle", "Titre n");
            params_eda593b6ec9b44979bf90394cb6435d4.setStringValue("text",
                    getI18nString("eda593b6-ec9b-4497-9bf9-0394cb6435d4.text"));
            params_eda593b6ec9b44979bf90394cb6435d4.setStringValue("missing_replacement",
                    getI18nString("eda593b6-ec9b-4497-9bf9-0394cb6435d4.missing_replacement"));
            params_eda593b6ec9b44979bf90394cb6435d4.setBooleanValue("startOnNewPage", true);
            params_eda593b6ec9b44979bf90394cb6435d4.setBooleanValue("ignore_missing", true);
            params_eda593b6ec9b44979bf90394cb6435d4.setBooleanValue("numbering", true);
            params_eda593b6ec9b44979bf90394cb6435d4.setStringValue("iconMode", "NOICON");
            params_eda593b6ec9b44979bf90394cb6435d4.setStringValue("iconModule", "");
            params_eda593b6ec9b44979bf90394cb6435d4.setBooleanValue("bookmark", true);
            final IterationContext ctx_eda593b6ec9b44979bf90394cb6435d4 = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            // Evaluate node
            IProductionBehavior production_eda593b6ec9b44979bf90394cb6435d4 = (IProductionBehavior) node.getType()
                    .getNodeBehavior(node);
            // Begins the section so that evalN90 and evalN91 are evaluated inside it.
            production_eda593b6ec9b44979bf90394cb6435d4.beginProduction(genCtx, ctx_eda593b6ec9b44979bf90394cb6435d4);
            CallerContext childCtx_eda593b6ec9b44979bf90394cb6435d4 = new CallerContext(genCtx,
                    ctx_eda593b6ec9b44979bf90394cb6435d4, ctx_eda593b6ec9b44979bf90394cb6435d4.getInput(),
                    ctx_eda593b6ec9b44979bf90394cb6435d4.getIndex(), ctx_eda593b6ec9b44979bf90394cb6435d4.getMaxIndex());
            // evalN90 runs before evalN91, and this order is the order of the section body.
            evalN90(childCtx_eda593b6ec9b44979bf90394cb6435d4);
            evalN91(childCtx_eda593b6ec9b44979bf90394cb6435d4);
            // As in the other production nodes, the count in genCtx rises only when endProduction
            // returns true.
            if (production_eda593b6ec9b44979bf90394cb6435d4.endProduction(genCtx,
                    ctx_eda593b6ec9b44979bf90394cb6435d4))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException e) {
            // Propagate
            throw e;
        } catch (Exception e) {
            // Replace by TemplateNodeException
            logger.error(e);
            // Wraps any exception that is not already a TemplateNodeException with this section's
            // identifier, after logging it once.
            throw new TemplateNodeException("eda593b6-ec9b-4497-9bf9-0394cb6435d4", "DiagramNotebook", e);
        }
    }

}
