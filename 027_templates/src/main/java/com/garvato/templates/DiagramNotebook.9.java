/*
 * Publishes part of a document by walking a tree of template nodes, where each eval method builds
 * one node, sets its parameters and runs its navigation or production behavior. Navigation methods
 * (evalN103, evalN102, evalN108, evalN118) ask a finder for model elements, pass the list to
 * filterNoDoc, then call one child per element with a CallerContext holding that element, its
 * index and the list size. Production methods place their child calls between beginProduction and
 * endProduction, so nested output lands inside the section, list or item they open, and each
 * endProduction returning true raises the production count on the shared genCtx. evalN103 lists
 * composite structure diagrams as items that reference the NewPage section, evalN102 gives each
 * such diagram its own section, and evalN11 opens a section whose bullet list is filled with BPMN
 * collaboration diagrams.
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
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnCollaborationDiagram;
import org.modelio.metamodel.diagrams.CompositeStructureDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The eval methods are private and take only a CallerContext, reading the activation context and
 * logger from the instance fields, so they must run on an instance whose genCtx is already set.
 */
public class DiagramNotebook implements ITemplate {

    /**
     * Receives the cause of any failure in an eval method that is not already a
     * TemplateNodeException, just before that failure is wrapped and rethrown.
     */
    private final ILogService logger;

    /**
     * Activation context shared by every node: passed to each navigate, beginProduction and
     * endProduction call and to each new CallerContext, and its production count is raised after
     * productions. It is not assigned in these methods, so it must hold the current context before
     * any eval method runs.
     */
    private IActivationContext genCtx;

    /**
     * Insertion-ordered map of template parameters by name; inside the eval methods a local
     * variable of the same name shadows it, so their setter calls go to the node's own Parameters,
     * never to this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Finds composite structure diagrams under the model tree input, sorted, and emits one list
     * item per diagram through evalN104. The metaclass searched for is set only by the outputType
     * parameter, not by the node name.
     */
    private void evalN103(CallerContext context) throws TemplateNodeException {
        try {
            // A fresh TemplateNode is built on every call, keyed by a fixed id that is also the id
            // reported in the wrapped exception below; its type is looked up from the NodeManager
            // registry by class name.
            ITemplateNode here = new TemplateNode(
                    "a39c4317-77bd-4502-abe4-2d682e392dbf",
                    "Get All Diagrams Name",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            // This Parameters object belongs to the new node, so the setters below configure only
            // this node.
            Parameters parameters = here.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            // The finder starts from a ModelTree input and returns CompositeStructureDiagram
            // elements; the three stereotype settings get the string None and the parent filter
            // metaclass is Element.
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", CompositeStructureDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            // The parent context is cast to IterationContextImpl to create this node's
            // sub-context; if it is another implementation, the ClassCastException is caught
            // below, logged and wrapped.
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            // navigate returns a raw List, so each element is cast to MObject only when the loop
            // reaches it.
            List result = ((INavigationBehavior) here.getType().getNodeBehavior(here)).navigate(genCtx, hereCtx);
            // filterNoDoc receives the list before the loop and result.size() is read on every
            // pass afterwards, so the index and count handed to children reflect the list as it
            // stands after that call.
            filterNoDoc(result);
            for (int index = 0; index < result.size(); index++) {
                // Each child gets the matched element as input with its position and the total,
                // e.g. three diagrams give calls with (0, 3), (1, 3) and (2, 3); an empty list
                // makes no child call at all.
                evalN104(new CallerContext(genCtx, hereCtx, (MObject) result.get(index), index, result.size()));
            }
        } catch (TemplateNodeException e) {
            // Already a node failure from a deeper call, so it passes through unchanged instead of
            // being wrapped again under this node's id.
            throw e;
        } catch (Exception e) {
            // Any other failure, including the casts above, is logged first and then wrapped with
            // this node's id and the template name DiagramNotebook.
            logger.error(e);
            throw new TemplateNodeException("a39c4317-77bd-4502-abe4-2d682e392dbf", "DiagramNotebook", e);
        }
    }

    /**
     * Emits one list item for the element in context, with text from the i18n key built from the
     * node id, and nests the reference written by evalN105 inside that item.
     */
    private void evalN104(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "d8cfdb34-7469-4ac4-8ff7-360e6f1a1da7",
                    "Name of diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");
            Parameters parameters = here.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
            parameters.setStringValue("text", getI18nString("d8cfdb34-7469-4ac4-8ff7-360e6f1a1da7.text"));
            parameters.setIntegerValue("listLevel", 0);
            parameters.setBooleanValue("bookmark", false);
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            // beginProduction opens the item before the child runs and endProduction closes it
            // after, which is what places the reference inside the item; moving the child call
            // outside this pair would write it outside.
            hereBehavior.beginProduction(genCtx, hereCtx);

            // The child context reuses this node's input, index and max index, so evalN105 sees
            // the same diagram and position as this item.
            evalN105(new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex()));

            // Only an endProduction that returns true counts as a production on genCtx.
            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d8cfdb34-7469-4ac4-8ff7-360e6f1a1da7", "DiagramNotebook", e);
        }
    }

    /**
     * Writes a reference whose target is given by node id rather than by object, with its own i18n
     * text; it has no children of its own.
     */
    private void evalN105(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "285e311b-6510-4961-bff3-e013809e0053",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = here.getParameters();
            // The text key follows the same pattern as every node here: the node id followed by
            // the parameter name.
            parameters.setStringValue("text", getI18nString("285e311b-6510-4961-bff3-e013809e0053.text"));
            // points at the "NewPage" section node
            parameters.setStringValue("reference", "b772a3bb-07c3-4b13-ac24-942fa4172d89");
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex());

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("285e311b-6510-4961-bff3-e013809e0053", "DiagramNotebook", e);
        }
    }

    /**
     * Runs a finder with the same parameters as evalN103, one for one, but hands each diagram to
     * evalN106, which writes a full section instead of a list item. Changing the search in one
     * method without the other lets the list and the sections cover different diagrams.
     */
    private void evalN102(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "fd287b40-8918-4723-877a-ccd9780f48aa",
                    "Find All Collaboration Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters parameters = here.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", CompositeStructureDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            List result = ((INavigationBehavior) here.getType().getNodeBehavior(here)).navigate(genCtx, hereCtx);
            filterNoDoc(result);
            for (int index = 0; index < result.size(); index++) {
                // Each diagram found becomes one NewPage section via evalN106, with its index and
                // the list size as in evalN103.
                evalN106(new CallerContext(genCtx, hereCtx, (MObject) result.get(index), index, result.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fd287b40-8918-4723-877a-ccd9780f48aa", "DiagramNotebook", e);
        }
    }

    /**
     * Opens a numbered, bookmarked section for one diagram that starts on a new page in the Titre
     * n+1 style, then fills it in a fixed order: evalN107, the description notes, a paragraph, and
     * the diagram itself.
     */
    private void evalN106(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "b772a3bb-07c3-4b13-ac24-942fa4172d89",
                    "NewPage",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = here.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n+1");
            parameters.setStringValue("text", getI18nString("b772a3bb-07c3-4b13-ac24-942fa4172d89.text"));
            parameters.setStringValue("missing_replacement", getI18nString("b772a3bb-07c3-4b13-ac24-942fa4172d89.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            // ignore_missing is true for this section, unlike the two paragraph nodes, and its
            // missing_replacement comes from its own i18n key.
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            // One child context is built and shared by all four children, so each sees the same
            // diagram, index and max index; the call order below is the order of their output
            // inside the section.
            CallerContext childContext = new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex());
            evalN107(childContext);
            evalN108(childContext);
            evalN109(childContext);
            evalN110(childContext);

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b772a3bb-07c3-4b13-ac24-942fa4172d89", "DiagramNotebook", e);
        }
    }

    /**
     * Creates no node of its own and has no try/catch, so anything thrown by evalN22 reaches
     * evalN106, which rethrows a TemplateNodeException as is and wraps anything else under the
     * NewPage id.
     */
    private void evalN107(CallerContext context) throws TemplateNodeException {
        evalN22(context);
    }

    /**
     * Navigates from the diagram, taken as a ModelElement, to its Note elements named description
     * and writes each through evalN111; a diagram with no such note yields an empty list and no
     * paragraph.
     */
    private void evalN108(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "8330eb51-02b5-4c60-a34a-5d8b598951d8",
                    "Description Note of Diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = here.getParameters();
            // With sort false the notes keep the order in which navigate returns them.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            List result = ((INavigationBehavior) here.getType().getNodeBehavior(here)).navigate(genCtx, hereCtx);
            filterNoDoc(result);
            for (int index = 0; index < result.size(); index++) {
                // Each note, not the diagram, becomes the input of its paragraph, with its own
                // index and the count of notes.
                evalN111(new CallerContext(genCtx, hereCtx, (MObject) result.get(index), index, result.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8330eb51-02b5-4c60-a34a-5d8b598951d8", "DiagramNotebook", e);
        }
    }

    /**
     * Writes one paragraph in the Texte style for the note in context, with text from the node's
     * i18n key; ignore_missing is false and bookmark is off.
     */
    private void evalN111(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "baacbc15-4812-4e6d-a30a-f3e8156f7eb5",
                    "Note Content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = here.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("baacbc15-4812-4e6d-a30a-f3e8156f7eb5.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex());

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("baacbc15-4812-4e6d-a30a-f3e8156f7eb5", "DiagramNotebook", e);
        }
    }

    /**
     * Writes a paragraph in the Normal style between the notes and the diagram; it navigates
     * nothing, so it runs exactly once per section however many notes were found.
     */
    private void evalN109(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "6599b492-d004-46b3-ac74-46fc51c99973",
                    "SautDeLigne",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = here.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("6599b492-d004-46b3-ac74-46fc51c99973.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex());

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6599b492-d004-46b3-ac74-46fc51c99973", "DiagramNotebook", e);
        }
    }

    /**
     * Produces the diagram in context inside the section, with a caption from its i18n key, the
     * Normal paragraph style and the DOCUMENT resizing policy.
     */
    private void evalN110(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "11f5b43a-72ac-4c76-945e-d0f0d641e2a1",
                    "Object Diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters = here.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption", getI18nString("11f5b43a-72ac-4c76-945e-d0f0d641e2a1.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The mapping text defines a getMapping function that returns its elt argument
            // unchanged; isMapSpecified is false alongside it.
            parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex());

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11f5b43a-72ac-4c76-945e-d0f0d641e2a1", "DiagramNotebook", e);
        }
    }

    /**
     * Opens a numbered, bookmarked section in the Titre n style on a new page, then runs evalN112
     * through evalN117 with one shared child context holding this section's input.
     */
    private void evalN11(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "da9bf1cd-df28-4acc-9ef9-4927bd791ed4",
                    "SectionBpmnDiagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = here.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", getI18nString("da9bf1cd-df28-4acc-9ef9-4927bd791ed4.text"));
            parameters.setStringValue("missing_replacement", getI18nString("da9bf1cd-df28-4acc-9ef9-4927bd791ed4.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            CallerContext childContext = new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex());
            // These six calls run in sequence and their output follows the same order inside the
            // section, so the bullet list of BPMN diagrams from evalN112 comes first.
            evalN112(childContext);
            evalN113(childContext);
            evalN114(childContext);
            evalN115(childContext);
            evalN116(childContext);
            evalN117(childContext);

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("da9bf1cd-df28-4acc-9ef9-4927bd791ed4", "DiagramNotebook", e);
        }
    }

    /**
     * Opens a bullet list and fills it from evalN118; the per-diagram output lands inside the list
     * because it runs between this node's beginProduction and endProduction.
     */
    private void evalN112(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "ac519a44-9336-42d8-8e08-f13873f6a653",
                    "List of diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"), "");
            Parameters parameters = here.getParameters();
            parameters.setBooleanValue("start", true);
            parameters.setStringValue("listStyle", "Bullet");
            parameters.setBooleanValue("bookmark", false);
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            IProductionBehavior hereBehavior = (IProductionBehavior) here.getType().getNodeBehavior(here);
            hereBehavior.beginProduction(genCtx, hereCtx);

            evalN118(new CallerContext(genCtx, hereCtx, hereCtx.getInput(), hereCtx.getIndex(), hereCtx.getMaxIndex()));

            if (hereBehavior.endProduction(genCtx, hereCtx))
               genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ac519a44-9336-42d8-8e08-f13873f6a653", "DiagramNotebook", e);
        }
    }

    /**
     * Finds BPMN collaboration diagrams under the model tree input, sorted, and passes each to
     * evalN119 with its index and the list size. It never calls incrementProductionCount itself;
     * only the productions beneath it count.
     */
    private void evalN118(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode here = new TemplateNode(
                    "cc320406-c277-4a86-baa5-af24155bc0cf",
                    "Find All BPMN Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters parameters = here.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            // This outputType is the only finder setting that differs from evalN103 and evalN102;
            // sort, sequenceMode, inputType and all three filters match theirs.
            parameters.setMetaclassValue("outputType", BpmnCollaborationDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext hereCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, here);
            List result = ((INavigationBehavior) here.getType().getNodeBehavior(here)).navigate(genCtx, hereCtx);
            filterNoDoc(result);
            for (int index = 0; index < result.size(); index++) {
                // Each BPMN diagram is handed on with its position, e.g. (0, 2) and (1, 2) for two
                // diagrams; an empty result makes no evalN119 call, leaving the list opened by
                // evalN112 with no entries from here.
                evalN119(new CallerContext(genCtx, hereCtx, (MObject) result.get(index), index, result.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cc320406-c277-4a86-baa5-af24155bc0cf", "DiagramNotebook", e);
        }
    }
}
