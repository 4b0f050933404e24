/*
 * Builds part of an "Analysis and Design" document for the document publisher. Each eval method
 * creates one template node, sets its parameters, and runs that node type's behavior against the
 * model element in the caller's context. Navigation methods ask their behavior for a list of model
 * objects, hand it to filterNoDoc, then call one child method per object with a CallerContext that
 * carries the object, its index and the list size. Production methods call beginProduction, run
 * their children, then call endProduction, all on the shared genCtx, and raise its production
 * count when endProduction returns true. Failures become TemplateNodeExceptions tagged with the id
 * of the node where they arose.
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
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each eval method builds one node and uses one fixed id string in two places: when creating the
 * TemplateNode and when wrapping errors in TemplateNodeException. The methods call each other in
 * the same nesting as the document's node tree.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Every non-template exception passes through here before it is wrapped, so a failure is
     * logged once, at the node where it first surfaced.
     */
    private final ILogService logger;

    /**
     * Shared by every eval method: it goes to each behavior call and each CallerContext, and it
     * holds the production count. It must contain the activation context before any eval method
     * runs.
     */
    private IActivationContext genCtx;

    /**
     * Keyed by parameter name; LinkedHashMap returns the entries in the order they were inserted.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Writes one Normal-style paragraph for the element in the caller's context. Its text comes
     * from the i18n entry whose key is this node's id plus ".text".
     */
    private void evalN539(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("4201928c-6e9b-4050-ac9f-18645bcc257d", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle","None");
            params.setStringValue("paragraphStyle","Normal");
            params.setStringValue("text", getI18nString("4201928c-6e9b-4050-ac9f-18645bcc257d.text"));
            params.setBooleanValue("ignore_missing",false);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
            // The cast assumes the caller runs inside an IterationContextImpl. Any other parent
            // type throws ClassCastException, which the generic catch below logs and wraps under
            // this node's id.
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // The behavior comes from the node type given to the constructor. The cast to
            // IProductionBehavior matches that paragraph production type.
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            // endProduction reports whether output was produced. The count rises only when it
            // returns true, so a node that emits nothing leaves genCtx unchanged.
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from this node or a nested one is rethrown as is, so it
            // keeps the id of the node that first failed.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged here and then wrapped with this node's id. The wrapper
            // is itself a TemplateNodeException, so every enclosing eval method rethrows it
            // without logging it a second time.
            logger.error(e);
            throw new TemplateNodeException("4201928c-6e9b-4050-ac9f-18645bcc257d", "AnalysisAndDesign", e);
        }
    }

    /**
     * Starts from an AssociationEnd input and navigates the Qualifier relation to Attribute
     * objects. For each qualifier found, it runs the description-note navigation in evalN540.
     */
    private void evalN536(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("281f47ec-8e0e-4c8f-a853-d650d8c1ccd3", "Qualifier", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            // With sort off, the children receive the qualifiers in the order the navigation
            // returns them.
            params.setBooleanValue("sort",false);
            params.setBooleanValue("sequenceMode",true);
            params.setMetaclassValue("inputType",AssociationEnd.class);
            params.setMetaclassValue("outputType",Attribute.class);
            params.setStringValue("inputStereotype","None");
            params.setStringValue("relation","Qualifier");
            params.setStringValue("outputStereotype","None");
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // navigate returns the objects reached from the context's input over the relation set
            // above, limited to the configured input and output metaclasses.
            List<? extends MObject> selection = behavior.navigate(genCtx, nodeContext);
            // The loop reads selection.size() after filterNoDoc returns. The index and count
            // passed to each child therefore describe the list as that call leaves it.
            filterNoDoc(selection);
            for (int index = 0; index < selection.size(); ++index) {
                // Each child gets its object, its position and the total. For three qualifiers,
                // the calls receive index 0, 1 and 2, each with count 3. An empty list means no
                // child runs and nothing is produced.
                evalN540(new CallerContext(genCtx, nodeContext, selection.get(index),index, selection.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("281f47ec-8e0e-4c8f-a853-d650d8c1ccd3", "AnalysisAndDesign", e);
        }
    }

    /**
     * Takes the element in the caller's context, here a qualifier from evalN536, and selects its
     * notes named "description". Each note is rendered by evalN541. An element with no such note
     * gives an empty selection and no output.
     */
    private void evalN540(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("3a81f17e-3e79-4e9f-b888-c60a4aa28d62", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort",false);
            params.setBooleanValue("sequenceMode",true);
            // ModelElement as the input type lets this navigation accept any model element,
            // including the Attribute handed down from the qualifier navigation.
            params.setMetaclassValue("inputType",ModelElement.class);
            params.setMetaclassValue("outputType",Note.class);
            params.setStringValue("noteName","description");
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> selection = behavior.navigate(genCtx, nodeContext);
            filterNoDoc(selection);
            for (int index = 0; index < selection.size(); ++index) {
                // Each note becomes the input of its own paragraph, with its position among the
                // description notes of the same element.
                evalN541(new CallerContext(genCtx, nodeContext, selection.get(index),index, selection.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3a81f17e-3e79-4e9f-b888-c60a4aa28d62", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for one description note. It has the same shape as evalN539 but its own node id
     * and i18n text key.
     */
    private void evalN541(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a685c335-d56d-4fd5-ae75-61f79856279b", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle","None");
            params.setStringValue("paragraphStyle","Normal");
            params.setStringValue("text", getI18nString("a685c335-d56d-4fd5-ae75-61f79856279b.text"));
            params.setBooleanValue("ignore_missing",false);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // If anything between this call and endProduction throws, endProduction is skipped and
            // the production count is not raised for this node.
            behavior.beginProduction(genCtx, nodeContext);
            new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a685c335-d56d-4fd5-ae75-61f79856279b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Runs the same description-note navigation as evalN540, but on the caller's own input element
     * rather than on a qualifier. Each note found is rendered through evalN542.
     */
    private void evalN537(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("53b5a2bf-79a9-4960-ac8a-3b6a6bc059e5", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort",false);
            params.setBooleanValue("sequenceMode",true);
            params.setMetaclassValue("inputType",ModelElement.class);
            params.setMetaclassValue("outputType",Note.class);
            params.setStringValue("noteName","description");
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> selection = behavior.navigate(genCtx, nodeContext);
            filterNoDoc(selection);
            for (int index = 0; index < selection.size(); ++index) {
                // Called once per description note; with two notes, evalN542 runs twice, with
                // index 0 and then 1, and count 2.
                evalN542(new CallerContext(genCtx, nodeContext, selection.get(index),index, selection.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("53b5a2bf-79a9-4960-ac8a-3b6a6bc059e5", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for each description note found by evalN537. It is set up like evalN541 but with a
     * different id and i18n key.
     */
    private void evalN542(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a54c7277-ff9d-401c-a409-8860f68ecece", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle","None");
            params.setStringValue("paragraphStyle","Normal");
            params.setStringValue("text", getI18nString("a54c7277-ff9d-401c-a409-8860f68ecece.text"));
            params.setBooleanValue("ignore_missing",false);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a54c7277-ff9d-401c-a409-8860f68ecece", "AnalysisAndDesign", e);
        }
    }

    /**
     * Forwards the caller's context unchanged to evalN137. It adds no node, no sub-context and no
     * error wrapping. evalN462 and evalN463 below do the same with evalN295 and evalN296.
     */
    private void evalN461(final CallerContext context) throws TemplateNodeException {
        evalN137(context);
    }

    private void evalN462(final CallerContext context) throws TemplateNodeException {
        evalN295(context);
    }

    private void evalN463(final CallerContext context) throws TemplateNodeException {
        evalN296(context);
    }

    /**
     * Adds no node of its own. It delegates to evalN543 inside the same rethrow-or-wrap pattern,
     * using its own id for wrapping.
     */
    private void evalN146(final CallerContext context) throws TemplateNodeException {
        try {
            evalN543(context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("138db228-1c04-4d80-8949-e39ffa0587ad", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a numbered, bookmarked section for the element in the caller's context, whose children
     * navigate from a Collaboration. The child nodes run inside this section, so all their output
     * falls under its heading.
     */
    private void evalN543(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("25c7ed25-74d0-423c-9a90-05309be723bc", "Collaboration chapter", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("sectionStyle","Titre n+1");
            // The section title and the replacement text both come from i18n entries keyed by this
            // node's id.
            params.setStringValue("text", getI18nString("25c7ed25-74d0-423c-9a90-05309be723bc.text"));
            params.setStringValue("missing_replacement", getI18nString("25c7ed25-74d0-423c-9a90-05309be723bc.missing_replacement"));
            params.setBooleanValue("startOnNewPage",false);
            // Unlike the Normal paragraphs in this class, ignore_missing is true here, while a
            // missing_replacement text is still supplied. The section behavior decides how the two
            // interact.
            params.setBooleanValue("ignore_missing",true);
            params.setBooleanValue("numbering",true);
            params.setStringValue("iconMode","NOICON");
            params.setStringValue("iconModule","");
            params.setBooleanValue("bookmark",true);
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            // All nine children share this CallerContext. Each therefore sees the same input
            // element, index and count as the section itself.
            CallerContext nodeCallerCtx = new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            // The children run in this fixed order between beginProduction and endProduction, and
            // their output appears inside the section in the same order. Reordering these calls
            // reorders the document.
            evalN544(nodeCallerCtx);
            evalN545(nodeCallerCtx);
            evalN546(nodeCallerCtx);
            evalN547(nodeCallerCtx);
            evalN548(nodeCallerCtx);
            evalN549(nodeCallerCtx);
            evalN550(nodeCallerCtx);
            evalN551(nodeCallerCtx);
            evalN552(nodeCallerCtx);
            // The section counts as one production only if endProduction returns true, whatever
            // its children produced.
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("25c7ed25-74d0-423c-9a90-05309be723bc", "AnalysisAndDesign", e);
        }
    }

    /**
     * Forwards the section's context unchanged to evalN69.
     */
    private void evalN544(final CallerContext context) throws TemplateNodeException {
        evalN69(context);
    }

    /**
     * Paragraph in the "Texte" style whose content comes from evalN553, which runs while the
     * paragraph is open, so the stereotype list lands inside it. ignore_missing is true for this
     * paragraph.
     */
    private void evalN545(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d3d3d83f-e06e-491d-8433-f4f0166c9f91", "Stereotypes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle","Policepardfaut");
            params.setStringValue("paragraphStyle","Texte");
            params.setStringValue("text", getI18nString("d3d3d83f-e06e-491d-8433-f4f0166c9f91.text"));
            params.setBooleanValue("ignore_missing",true);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            // This context keeps the paragraph's input element, so the nested navigation starts
            // from the same element.
            CallerContext nodeCallerCtx = new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            evalN553(nodeCallerCtx);
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d3d3d83f-e06e-491d-8433-f4f0166c9f91", "AnalysisAndDesign", e);
        }
    }

    /**
     * From a Collaboration input, follows the Extension relation to its Stereotypes. evalN554 runs
     * once for each stereotype that remains after filterNoDoc.
     */
    private void evalN553(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("86b939d6-3254-40c6-a5e3-54946f252412", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort",false);
            params.setBooleanValue("sequenceMode",true);
            params.setMetaclassValue("inputType",Collaboration.class);
            params.setMetaclassValue("outputType",Stereotype.class);
            params.setStringValue("inputStereotype","None");
            params.setStringValue("relation","Extension");
            params.setStringValue("outputStereotype","None");
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> selection = behavior.navigate(genCtx, nodeContext);
            filterNoDoc(selection);
            for (int index = 0; index < selection.size(); ++index) {
                // With two stereotypes, evalN554 receives index 0 and then 1, each with count 2.
                // These values sit in that node's context, where the comma-separated list behavior
                // can read them.
                evalN554(new CallerContext(genCtx, nodeContext, selection.get(index),index, selection.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("86b939d6-3254-40c6-a5e3-54946f252412", "AnalysisAndDesign", e);
        }
    }

    /**
     * Comma-separated list node for one stereotype. Its text and its start, end and in-between
     * separators all come from i18n entries keyed by this node's id. evalN555 writes the item
     * while the node is open.
     */
    private void evalN554(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("cb4f7891-087d-405f-a804-05aac7f508bc", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("text", getI18nString("cb4f7891-087d-405f-a804-05aac7f508bc.text"));
            params.setStringValue("startSeparator", getI18nString("cb4f7891-087d-405f-a804-05aac7f508bc.startSeparator"));
            params.setStringValue("endSeparator", getI18nString("cb4f7891-087d-405f-a804-05aac7f508bc.endSeparator"));
            params.setStringValue("separator", getI18nString("cb4f7891-087d-405f-a804-05aac7f508bc.separator"));
            params.setStringValue("characterStyle","Policepardfaut");
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            // The character node below runs against this context, so it sees the same stereotype,
            // index and count.
            CallerContext nodeCallerCtx = new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            evalN555(nodeCallerCtx);
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cb4f7891-087d-405f-a804-05aac7f508bc", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character-level text node with no style override and no children. It writes its i18n text
     * for the stereotype in the caller's context.
     */
    private void evalN555(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f777bce0-969b-492e-8756-d9c0836dac6c", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle","None");
            params.setStringValue("text", getI18nString("f777bce0-969b-492e-8756-d9c0836dac6c.text"));
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            // This node has no children to run; the produced text comes only from beginProduction
            // and endProduction.
            new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f777bce0-969b-492e-8756-d9c0836dac6c", "AnalysisAndDesign", e);
        }
    }

    /**
     * Forwards the section's context unchanged to evalN73. That output comes just before the CR
     * paragraph in the collaboration section.
     */
    private void evalN546(final CallerContext context) throws TemplateNodeException {
        evalN73(context);
    }

    /**
     * Paragraph node labelled "CR", in Normal style with its own i18n text. It is emitted between
     * the output of evalN546 and evalN548 inside the collaboration section.
     */
    private void evalN547(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6459d1a9-18f4-40f8-b4f9-51f9802ce312", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle","None");
            params.setStringValue("paragraphStyle","Normal");
            params.setStringValue("text", getI18nString("6459d1a9-18f4-40f8-b4f9-51f9802ce312.text"));
            // ignore_missing is false, as in the other Normal paragraphs, and the replacement text
            // is set through getI18nString.
            params.setBooleanValue("ignore_missing",false);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
            IterationContext nodeContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, nodeContext);
            new CallerContext(genCtx, nodeContext, nodeContext.getInput(), nodeContext.getIndex(), nodeContext.getMaxIndex());
            if (behavior.endProduction(genCtx, nodeContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6459d1a9-18f4-40f8-b4f9-51f9802ce312", "AnalysisAndDesign", e);
        }
    }

    /**
     * Forwards the section's context unchanged to evalN74. That output comes right after the CR
     * paragraph.
     */
    private void evalN548(final CallerContext context) throws TemplateNodeException {
        evalN74(context);
    }

}
