/*
 * Renders goals into a publisher document by building template nodes as the code runs and driving
 * them one by one. evalN23 walks from a goal container to its owned goals. For each goal, evalN26
 * writes a fixed sequence of sections, and evalN25 then recurses over the sub-goals, so the goal
 * tree is produced depth first. Navigation nodes return model objects, and the code loops over
 * them, giving each a CallerContext with its index and the list size. Production nodes run
 * beginProduction then endProduction and bump the shared production count on success, while
 * unexpected exceptions are wrapped in a TemplateNodeException tagged with the failing node's id.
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
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.analyst.GoalContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each evalN method creates a new TemplateNode on every call and sets its parameters before asking
 * the node type for its behavior, so no node object or parameter setting carries over from one
 * goal or diagram to the next.
 */
public class Goals implements ITemplate {
    /**
     * Receives every exception other than TemplateNodeException in each catch block, just before
     * that exception is wrapped and rethrown.
     */
    private final ILogService logger;
    /**
     * Activation context passed to every navigate, beginProduction and endProduction call, and the
     * holder of the production count that successful productions increment; every node built here
     * reads it.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters by name, kept in insertion order by LinkedHashMap; inside the evalN
     * methods a local variable also named parameters hides this field, so the setter calls there
     * configure the node being built, not this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Starts the goal walk: it navigates from the GoalContainer in ctx along OwnedGoal to Goal
     * objects, then for each goal writes its sections through evalN24 and its sub-goal tree
     * through evalN25, in that order. The sub-context is built from ctx's parent context cast to
     * IterationContextImpl; a parent of any other type raises ClassCastException, which the
     * generic catch logs and wraps under this node's id.
     */
    @SuppressWarnings("restriction")
    private void evalN23(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("442fea06-39b3-487e-933f-9f37f7f75534", "Foreach Goal",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", GoalContainer.class);
            parameters.setMetaclassValue("outputType", Goal.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedGoal");
            parameters.setStringValue("outputStereotype", "None");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List navigationResult = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx,
                    subCtx);
            // The list goes through filterNoDoc before the loop, so both the loop bound and the
            // count given to each CallerContext come from the list as it stands after that call.
            filterNoDoc(navigationResult);
            // For a result of three goals, i runs 0, 1, 2, and each CallerContext gets its own
            // index plus the size 3, so nested nodes know the goal's position among its siblings.
            for (int i = 0; i < navigationResult.size(); ++i) {
                CallerContext subCaller = new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i,
                        navigationResult.size());
                evalN24(subCaller);
                // A second CallerContext with the same goal, index and size starts the sub-goal
                // walk only after this goal's own sections have been written.
                evalN25(new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i, navigationResult.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("442fea06-39b3-487e-933f-9f37f7f75534", "Goals", e);
        }
    }

    /**
     * Gives a top-level goal exactly the same section block as a sub-goal, by delegating to
     * evalN26 with the unchanged context.
     */
    private void evalN24(CallerContext ctx) throws TemplateNodeException {
        evalN26(ctx);
    }

    /**
     * Navigates from the goal in ctx along SubGoal to its child goals. For each child it writes
     * the section block (evalN27), then recurses through evalN28 back into this method. Recursion
     * stops at a goal whose navigation returns an empty list. For a chain A to B to C, this method
     * runs three times on that path: for A it loops over B, for B it loops over C, and for C the
     * loop runs zero times.
     */
    @SuppressWarnings("restriction")
    private void evalN25(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("5a9f979a-e896-4f38-b465-ec127349173c", "Foreach Sub Goal",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Goal.class);
            parameters.setMetaclassValue("outputType", Goal.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "SubGoal");
            parameters.setStringValue("outputStereotype", "None");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List navigationResult = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx,
                    subCtx);
            // The same filterNoDoc step as at the top level, so children are filtered the same way
            // as owned goals before the index and size are taken.
            filterNoDoc(navigationResult);
            for (int i = 0; i < navigationResult.size(); ++i) {
                CallerContext subCaller = new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i,
                        navigationResult.size());
                evalN27(subCaller);
                // Recursing only after evalN27 means a child's own sections always come before its
                // descendants' sections, which gives depth-first, pre-order output.
                evalN28(new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i, navigationResult.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5a9f979a-e896-4f38-b465-ec127349173c", "Goals", e);
        }
    }

    /**
     * Section block for each sub-goal, the same one top-level goals get through evalN24.
     */
    private void evalN27(CallerContext ctx) throws TemplateNodeException {
        evalN26(ctx);
    }

    /**
     * The recursion step: it re-enters evalN25 with the current sub-goal as input, so that goal's
     * own SubGoal children are walked next.
     */
    private void evalN28(CallerContext ctx) throws TemplateNodeException {
        evalN25(ctx);
    }

    /**
     * Writes one goal's sections in a fixed call order: name heading, evalN36's output,
     * definition, description note, rich notes, diagrams, then the analyst property table. Every
     * call gets the same ctx, so all sections read the same goal. An exception in an earlier step
     * skips the later ones and propagates out of the enclosing goal loop, which stops the
     * remaining goals as well.
     */
    private void evalN26(CallerContext ctx) throws TemplateNodeException {
        try {
            evalN29(ctx);
            evalN30(ctx);
            evalN31(ctx);
            evalN32(ctx);
            evalN33(ctx);
            evalN34(ctx);
            evalN35(ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Only non-template exceptions reach this point; they are logged and reported under
            // this block's own id, because the called methods handle their own ids.
            this.logger.error(e);
            throw new TemplateNodeException("6c3bef8e-e085-4912-a7dd-ed77e4d6ed7f", "Goals", e);
        }
    }

    /**
     * Writes the goal's name as a bookmarked paragraph in the Soustitre paragraph style, with text
     * taken from the i18n entry keyed by this node's id; ignore_missing is false here.
     */
    @SuppressWarnings("restriction")
    private void evalN29(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("711a748a-579b-4598-a831-ef3ee25af3da", "NameOfGoal",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Soustitre");
            parameters.setStringValue("text",
                    getI18nString("711a748a-579b-4598-a831-ef3ee25af3da.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", true);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            // The sub-context ties this node to the goal in ctx; the behavior then reads its input
            // through subCtx during production.
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction and endProduction are called as a pair on the same behavior and the
            // same sub-context.
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            // The boolean returned by endProduction decides whether genCtx's production count
            // grows, so a node that reports no output is not counted.
            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("711a748a-579b-4598-a831-ef3ee25af3da", "Goals", e);
        }
    }

    /**
     * Passes the goal context unchanged to evalN36; its output is placed between the name heading
     * and the definition.
     */
    private void evalN30(CallerContext ctx) throws TemplateNodeException {
        evalN36(ctx);
    }

    /**
     * Writes the definition paragraph. It has the same shape as evalN29, but uses the
     * Paragraphedeliste style, sets bookmark to false and takes its text from its own i18n key.
     */
    @SuppressWarnings("restriction")
    private void evalN31(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("af67bf6a-90c3-48a0-8ec5-9234f8121d0b", "DefinitionOfGoal",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
            parameters.setStringValue("text",
                    getI18nString("af67bf6a-90c3-48a0-8ec5-9234f8121d0b.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            // The count grows only on a true result, exactly as for the name paragraph.
            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("af67bf6a-90c3-48a0-8ec5-9234f8121d0b", "Goals", e);
        }
    }

    /**
     * Produces the goal's description note of the ModelerModule note type in the Normal style.
     * Unlike the paragraph nodes, ignore_missing is true here. alineaMode is WhenNamed, with its
     * own character and paragraph styles set by the keys that follow.
     */
    @SuppressWarnings("restriction")
    private void evalN32(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("5615dd89-2177-4cd2-93a9-8a9c7229a1e4", "Description",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("noteTypeModule", "ModelerModule");
            parameters.setStringValue("noteTypeName", "description");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("missing_replacement", getI18nString(""));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setStringValue("alineaMode", "WhenNamed");
            parameters.setStringValue("alineaCharacterStyle", "lev");
            parameters.setStringValue("alineParagraphStyle", "Normal");
            // The parent context is cast the same way as in every other node, so the same
            // ClassCastException case applies, logged and wrapped under this node's id.
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5615dd89-2177-4cd2-93a9-8a9c7229a1e4", "Goals", e);
        }
    }

    /**
     * Navigates from the goal to Element objects through extern documents named goal, and hands
     * each one to evalN37 with its index and the list size; a goal with none gives an empty loop
     * and no rich-note output.
     */
    @SuppressWarnings("restriction")
    private void evalN33(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("38433575-216e-4595-94e1-e11b9e0019c0", "Get Goal RichNote",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Goal.class);
            parameters.setMetaclassValue("outputType", Element.class);
            parameters.setStringValue("externDocName", "goal");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List navigationResult = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx,
                    subCtx);
            // The result is filtered with filterNoDoc, like the other navigation results, before
            // it is indexed.
            filterNoDoc(navigationResult);
            for (int i = 0; i < navigationResult.size(); ++i) {
                CallerContext subCaller = new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i,
                        navigationResult.size());
                evalN37(subCaller);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("38433575-216e-4595-94e1-e11b9e0019c0", "Goals", e);
        }
    }

    /**
     * Produces the extern document held in ctx. The node is built without setting any parameters,
     * unlike every other node here.
     */
    @SuppressWarnings("restriction")
    private void evalN37(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("9037d158-e0b3-4027-86ff-51888f6ab3d7", "Note Riche",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"),
                    "");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            // The count is incremented only when endProduction reports true.
            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9037d158-e0b3-4027-86ff-51888f6ab3d7", "Goals", e);
        }
    }

    /**
     * Navigates from the goal along Product to StaticDiagram objects stereotyped goal_diagram. For
     * each diagram it runs three steps in order: the picture (evalN38), its description notes
     * (evalN39) and then a CR paragraph (evalN40). Each step gets its own CallerContext carrying
     * the same diagram, index and size.
     */
    @SuppressWarnings("restriction")
    private void evalN34(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("556e0698-6793-49a9-8907-5b3a17f03bac", "Get goal diagrams",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Goal.class);
            parameters.setMetaclassValue("outputType", StaticDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Product");
            // Diagrams without the goal_diagram stereotype are not requested by this navigation,
            // so they are left out of the loop.
            parameters.setStringValue("outputStereotype", "goal_diagram");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List navigationResult = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx,
                    subCtx);
            filterNoDoc(navigationResult);
            for (int i = 0; i < navigationResult.size(); ++i) {
                CallerContext subCaller = new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i,
                        navigationResult.size());
                evalN38(subCaller);
                evalN39(new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i, navigationResult.size()));
                evalN40(new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i, navigationResult.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("556e0698-6793-49a9-8907-5b3a17f03bac", "Goals", e);
        }
    }

    /**
     * Inserts the diagram in ctx in the Texte style, with an i18n caption and the DOCUMENT
     * resizing policy; hasProduced and isMapSpecified are both set to false.
     */
    @SuppressWarnings("restriction")
    private void evalN38(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1d883545-e869-4d4c-9bba-75e712d22da7", "Goal diagram",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("caption",
                    getI18nString("1d883545-e869-4d4c-9bba-75e712d22da7.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The mapping script, which its own text says is used when computing hyperlinks,
            // returns each element unchanged, so each link points at the element shown in the
            // diagram.
            parameters.setStringValue("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or \'None\'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1d883545-e869-4d4c-9bba-75e712d22da7", "Goals", e);
        }
    }

    /**
     * Navigates from the diagram, typed here as ModelElement, to its Note objects named
     * description, and writes each one through evalN41; a diagram without such a note adds nothing
     * at this step.
     */
    @SuppressWarnings("restriction")
    private void evalN39(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("71eb92d7-f0a4-40e1-b1a0-fd08af632f0d", "Get Description Note",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            List navigationResult = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx,
                    subCtx);
            // Filtered with filterNoDoc, like every other navigation result, before the index and
            // size are handed on.
            filterNoDoc(navigationResult);
            for (int i = 0; i < navigationResult.size(); ++i) {
                CallerContext subCaller = new CallerContext(genCtx, subCtx, (MObject) navigationResult.get(i), i,
                        navigationResult.size());
                evalN41(subCaller);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("71eb92d7-f0a4-40e1-b1a0-fd08af632f0d", "Goals", e);
        }
    }

    /**
     * Writes one Texte-style paragraph per description note, with text taken from the i18n entry
     * keyed by this node's id and bookmark set to false.
     */
    @SuppressWarnings("restriction")
    private void evalN41(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d2f47b09-1a38-4d11-a736-367a7e6c1c47", "Diagram Note Description",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text",
                    getI18nString("d2f47b09-1a38-4d11-a736-367a7e6c1c47.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d2f47b09-1a38-4d11-a736-367a7e6c1c47", "Goals", e);
        }
    }

    /**
     * Writes the CR paragraph in the Normal style after each diagram's notes, so it closes that
     * diagram's group before the next diagram begins.
     */
    @SuppressWarnings("restriction")
    private void evalN40(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("28242d5f-02bb-41f5-bf9c-817324d737c2", "CR",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text",
                    getI18nString("28242d5f-02bb-41f5-bf9c-817324d737c2.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("28242d5f-02bb-41f5-bf9c-817324d737c2", "Goals", e);
        }
    }

    /**
     * Delegates to evalN42, which produces the last section of each goal.
     */
    private void evalN35(CallerContext ctx) throws TemplateNodeException {
        evalN42(ctx);
    }

    /**
     * Runs evalN43 and rethrows its TemplateNodeException unchanged, so the table node's own id is
     * kept.
     */
    private void evalN42(CallerContext ctx) throws TemplateNodeException {
        try {
            evalN43(ctx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8f489bcc-f975-4aa7-86ea-b8d2730a307b", "Goals", e);
        }
    }

    /**
     * Produces the analyst property table for the element in ctx, with content set to CURRENT. The
     * caption comes from this node's i18n key, the header is centred, the table is left-aligned
     * and the TrameclaireAccent1 style is applied.
     */
    @SuppressWarnings("restriction")
    private void evalN43(CallerContext ctx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("2b62ace1-72c0-41d8-93bc-52b686190f6b", "Analyst Property Table",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType"),
                    "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("caption",
                    getI18nString("2b62ace1-72c0-41d8-93bc-52b686190f6b.caption"));
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "LEFT");
            parameters.setStringValue("tableStyle", "TrameclaireAccent1");
            parameters.setStringValue("content", "CURRENT");
            IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, subCtx);
            new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
                    subCtx.getMaxIndex());

            // The table counts toward the production total only when endProduction returns true.
            if (pb.endProduction(this.genCtx, subCtx)) {
                genCtx.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Logged and wrapped with the table node's id, so a failure here is reported under
            // this node rather than under evalN42 or evalN26.
            this.logger.error(e);
            throw new TemplateNodeException("2b62ace1-72c0-41d8-93bc-52b686190f6b", "Goals", e);
        }
    }
}
