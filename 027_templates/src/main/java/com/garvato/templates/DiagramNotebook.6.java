/*
 * Builds a chapter about communication diagrams by creating document-publisher template nodes one
 * at a time and running their production or navigation behaviors. evalN7 opens a numbered section.
 * Inside it, a bullet list gets one item per communication diagram, each holding a reference to a
 * bookmarked section; evalN69 then builds one such section per diagram. Each diagram section holds
 * the evalN22 content, the diagram's "description" notes as paragraphs, one more paragraph and the
 * diagram image. Every method shares the activation context in genCtx and wraps any non-template
 * failure in a TemplateNodeException that names the failing node.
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
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every eval method passes this.genCtx to the node behaviors, so that field has to hold the
 * activation context before evaluation starts. Each method declares a local variable named
 * parameters that shadows the parameters field. Inside those methods the name means the node's own
 * Parameters object, not the ordered LinkedHashMap of template parameters.
 */
public class DiagramNotebook implements ITemplate {

    /**
     * Module logger.
     */
    private final ILogService logger;

    /**
     * Activation context of the production.
     */
    private IActivationContext genCtx;

    /**
     * Template parameters .
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Evaluates the node N66 - Sequence Diagram
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN66(CallerContext context) throws TemplateNodeException {

        // Configured the same way as evalN77 except for its node id and caption key. The node id
        // appears three times: in the constructor, as the prefix of the i18n key and in the
        // wrapped exception. All three must stay in step if the node is re-created.
        try {
            // The node type is looked up by its fully qualified class name through the NodeManager
            // singleton. The behavior later taken from that type decides whether the node produces
            // content or navigates the model.
            final ITemplateNode node = new TemplateNode("3c0555df-5034-44ae-8985-fae3d044fb3e", "Sequence Diagram",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            // Translated texts are fetched with a key made of the node id, a dot and the parameter
            // name, e.g. "3c0555df-5034-44ae-8985-fae3d044fb3e.caption". Every translated
            // parameter in this class follows that pattern.
            parameters.setStringValue("caption",
                    this.getI18nString("3c0555df-5034-44ae-8985-fae3d044fb3e.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The stored script defines getMapping, which returns its elt argument unchanged, so
            // each element maps to itself. isMapSpecified is set to false just above.
            parameters
                    .setStringValue(
                            "mapping",
                            "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");

            // The caller's parent context is cast to IterationContextImpl to create the
            // sub-context. If it is some other implementation, the ClassCastException falls into
            // the generic catch below and is wrapped with this node's id.
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            // The cast assumes the diagram type yields a production behavior. Any other kind of
            // behavior would raise ClassCastException, which is wrapped below like any
            // non-template failure.
            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction has to come before endProduction on the same subCtx. Nodes evaluated
            // between the two calls produce their content inside this node.
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // The production count in genCtx grows only when endProduction returns true; a false
            // result leaves it unchanged.
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown as is. Each failure is
            // therefore logged and wrapped once, at the node where it arose, instead of again at
            // every enclosing node.
            throw e;
        } catch (final Exception e) {
            // Any other exception is logged here before wrapping. The wrapper carries this node's
            // id and the template name, which show where in the tree evaluation stopped.
            this.logger.error(e);
            throw new TemplateNodeException("3c0555df-5034-44ae-8985-fae3d044fb3e", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N7 - SectionCommunicationDiagram
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN7(CallerContext context) throws TemplateNodeException {
        // The top of this chapter's tree: a section that starts on a new page, is numbered and
        // bookmarked, and contains the diagram list followed by the per-diagram sections.
        try {
            final ITemplateNode node = new TemplateNode("6e3dad45-1d16-4072-83af-597b96f26d2b",
                    "SectionCommunicationDiagram",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");

            final Parameters parameters = node.getParameters();
            // This section uses the "Titre n" style, while the per-diagram sections built in
            // evalN73 use "Titre n+1". The sections created inside this one therefore carry the
            // next style level.
            parameters.setStringValue("sectionStyle", "Titre n");
            // The heading text comes from the i18n key
            // "6e3dad45-1d16-4072-83af-597b96f26d2b.text". The missing_replacement value below
            // uses the same node-id prefix with its own parameter name.
            parameters.setStringValue("text",
                    this.getI18nString("6e3dad45-1d16-4072-83af-597b96f26d2b.text"));
            parameters
                    .setStringValue(
                            "missing_replacement",
                            this.getI18nString("6e3dad45-1d16-4072-83af-597b96f26d2b.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            // The child context keeps the same input element, index and max index as subCtx.
            // Children therefore see the element this section was entered with, but have this
            // section as their parent context.
            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // The list is evaluated before the per-diagram sections, so it comes first inside this
            // section. Its references target sections that follow it.
            this.evalN68(subContext);
            this.evalN69(subContext);
            // endProduction runs only after both children return. If either child throws, this
            // section is never ended and the exception propagates.
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6e3dad45-1d16-4072-83af-597b96f26d2b", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N68 - List of diagrams
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN68(CallerContext context) throws TemplateNodeException {
        // A bullet list whose entries are the items produced by evalN70's loop.
        try {
            final ITemplateNode node = new TemplateNode("0f5bf28e-3bf6-48d1-a84b-884823404774",
                    "List of diagrams",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"),
                    "");

            final Parameters parameters = node.getParameters();
            // The list is marked to start, and its items are given no bookmark.
            parameters.setBooleanValue("start", true);
            parameters.setStringValue("listStyle", "Bullet");
            parameters.setBooleanValue("bookmark", false);

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // evalN70 runs between beginProduction and endProduction, so every item it produces
            // belongs to this list.
            this.evalN70(subContext);
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0f5bf28e-3bf6-48d1-a84b-884823404774", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N70 - Get All Diagrams Name
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN70(CallerContext context) throws TemplateNodeException {
        // A navigation node. It produces nothing itself and never calls beginProduction or
        // endProduction, so it does not change the production count.
        try {
            final ITemplateNode node = new TemplateNode("883a389d-5803-48c3-ab7f-74815ea8784e", "Get All Diagrams Name",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");

            final Parameters parameters = node.getParameters();
            // The finder settings from here through parentFilterMetaclass match those in evalN69
            // value for value: sorted, starting from ModelTree and yielding CommunicationDiagram.
            // The list items and the diagram sections therefore come from the same query. A change
            // here needs the same change there, or items and sections stop matching.
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", CommunicationDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            // The cast assumes SmartFinderType yields a navigation behavior. A mismatch is caught
            // and wrapped like any other non-template exception.
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            List<? extends MObject> elts = behavior.navigate(this.genCtx, subCtx);
            // filterNoDoc is applied to the navigation result before the loop, so the loop and its
            // size bound see the list as that call leaves it.
            this.filterNoDoc(elts);

            // Each element becomes the input of one evalN71 call, with its 0-based index and the
            // list size as max index. For example, three diagrams give calls with indices 0, 1 and
            // 2, each with max index 3. An empty result makes no calls and leaves the list without
            // items.
            for (int iterationIndex = 0; iterationIndex < elts.size(); iterationIndex++) {
                final CallerContext subContext = new CallerContext(this.genCtx, subCtx, elts.get(iterationIndex),
                        iterationIndex, elts.size());
                this.evalN71(subContext);
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("883a389d-5803-48c3-ab7f-74815ea8784e", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N71 - Name of diagram
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN71(CallerContext context) throws TemplateNodeException {
        // A single list item, produced once for each diagram found by evalN70.
        try {
            final ITemplateNode node = new TemplateNode("67ec2a4e-1ead-4baf-830b-825428af0bb8", "Name of diagram",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
            parameters.setStringValue("text",
                    this.getI18nString("67ec2a4e-1ead-4baf-830b-825428af0bb8.text"));
            // Level 0 places the item at the first level of the list opened in evalN68.
            parameters.setIntegerValue("listLevel", 0);
            // Items carry no bookmark. The link target is the section built in evalN73, which has
            // bookmark set to true.
            parameters.setBooleanValue("bookmark", false);

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // The reference is evaluated inside the item, so its text becomes part of this list
            // entry.
            this.evalN72(subContext);
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("67ec2a4e-1ead-4baf-830b-825428af0bb8", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N72 - Reference
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN72(CallerContext context) throws TemplateNodeException {
        // A reference node with an empty display name. Its only content is the reference text and
        // the target set below.
        try {
            final ITemplateNode node = new TemplateNode("45b5359c-86aa-4e63-8f21-b56fdb8da63b", "",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("text",
                    this.getI18nString("45b5359c-86aa-4e63-8f21-b56fdb8da63b.text"));
            // The target string is exactly the node id used in evalN73 for the bookmarked
            // per-diagram section, so each list item refers to the section node built there. If
            // that id changes in evalN73, it must change here as well.
            parameters.setStringValue("reference", "101fcc69-1bb4-45e7-a3d0-8b5113e3b919");

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("45b5359c-86aa-4e63-8f21-b56fdb8da63b", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N69 - Find All Communication Diagrams
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN69(CallerContext context) throws TemplateNodeException {
        // A second run of the same finder as evalN70. Each diagram found drives one per-diagram
        // section through evalN73.
        try {
            final ITemplateNode node = new TemplateNode("997fe9f8-e316-4dfa-b341-cb331bb0e6b4",
                    "Find All Communication Diagrams",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", CommunicationDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            // As in evalN70, this is a navigation node: it produces no output of its own and does
            // not change the production count.
            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            List<? extends MObject> elts = behavior.navigate(this.genCtx, subCtx);
            this.filterNoDoc(elts);

            // Each diagram becomes the input of one evalN73 call, with its 0-based index and the
            // list size as max index. With no diagrams, no sections are produced.
            for (int iterationIndex = 0; iterationIndex < elts.size(); iterationIndex++) {
                final CallerContext subContext = new CallerContext(this.genCtx, subCtx, elts.get(iterationIndex),
                        iterationIndex, elts.size());
                this.evalN73(subContext);
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("997fe9f8-e316-4dfa-b341-cb331bb0e6b4", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N73 - NewPage
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN73(CallerContext context) throws TemplateNodeException {
        // Builds one section for the current diagram. Its node id is the reference target set in
        // evalN72.
        try {
            final ITemplateNode node = new TemplateNode("101fcc69-1bb4-45e7-a3d0-8b5113e3b919", "NewPage",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");

            final Parameters parameters = node.getParameters();
            // The "Titre n+1" style puts these sections one level below the "Titre n" section from
            // evalN7, which encloses them.
            parameters.setStringValue("sectionStyle", "Titre n+1");
            parameters.setStringValue("text",
                    this.getI18nString("101fcc69-1bb4-45e7-a3d0-8b5113e3b919.text"));
            parameters
                    .setStringValue(
                            "missing_replacement",
                            this.getI18nString("101fcc69-1bb4-45e7-a3d0-8b5113e3b919.missing_replacement"));
            // Each diagram section starts on a new page and is numbered.
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            // The bookmark is set to true here; this section node is the one the list references
            // in evalN72 point to.
            parameters.setBooleanValue("bookmark", true);

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // The four children run in this order inside the section: evalN22 content, description
            // notes, a paragraph, then the diagram image. They are produced in that sequence.
            this.evalN74(subContext);
            this.evalN75(subContext);
            this.evalN76(subContext);
            this.evalN77(subContext);
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("101fcc69-1bb4-45e7-a3d0-8b5113e3b919", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N74 by delegating to the node N22.
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN74(CallerContext context) throws TemplateNodeException {
        // The context is passed through unchanged, so evalN22 sees the current diagram as input
        // and this section as its parent context.
        this.evalN22(context);
    }

    /**
     * Evaluates the node N75 - Description Note of Diagram
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN75(CallerContext context) throws TemplateNodeException {
        // Navigates from the current diagram to its notes and produces one paragraph per note
        // found.
        try {
            final ITemplateNode node = new TemplateNode("1c3d399a-3d0d-44b3-818a-eaada141f1d2",
                    "Description Note of Diagram",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");

            final Parameters parameters = node.getParameters();
            // Sorting is off, so the notes keep the order in which navigation returns them.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // Input is taken as a ModelElement and output as Note, limited to notes named
            // "description".
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            List<? extends MObject> elts = behavior.navigate(this.genCtx, subCtx);
            // As in the finder nodes, filterNoDoc is applied before iteration, so the loop reads
            // the list as that call leaves it.
            this.filterNoDoc(elts);

            // Each note becomes the input of one evalN78 call, with its 0-based index and the note
            // count as max index. A diagram with no matching notes gets no paragraphs here.
            for (int iterationIndex = 0; iterationIndex < elts.size(); iterationIndex++) {
                final CallerContext subContext = new CallerContext(this.genCtx, subCtx, elts.get(iterationIndex),
                        iterationIndex, elts.size());
                this.evalN78(subContext);
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1c3d399a-3d0d-44b3-818a-eaada141f1d2", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N78 - Note Content
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN78(CallerContext context) throws TemplateNodeException {
        // One paragraph for the current note, produced in the "Texte" paragraph style.
        try {
            final ITemplateNode node = new TemplateNode("71a5eaa6-d24b-4c10-b96d-a6d638fa6fb1", "Note Content",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            // The text is read from the i18n key "71a5eaa6-d24b-4c10-b96d-a6d638fa6fb1.text". It
            // is evaluated with the note as the current input element.
            parameters.setStringValue("text",
                    this.getI18nString("71a5eaa6-d24b-4c10-b96d-a6d638fa6fb1.text"));
            // ignore_missing is false here, while the section nodes set it to true.
            // missing_replacement below is read from getI18nString with an empty key.
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("71a5eaa6-d24b-4c10-b96d-a6d638fa6fb1", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N76 - SautDeLigne
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN76(CallerContext context) throws TemplateNodeException {
        // A paragraph in "Normal" style, placed inside each diagram section after the description
        // notes and before the diagram.
        try {
            final ITemplateNode node = new TemplateNode("33c83d7c-786c-4ae5-9d3b-4311a35b0c56", "SautDeLigne",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            // The text comes from the i18n key "33c83d7c-786c-4ae5-9d3b-4311a35b0c56.text".
            parameters.setStringValue("text",
                    this.getI18nString("33c83d7c-786c-4ae5-9d3b-4311a35b0c56.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("33c83d7c-786c-4ae5-9d3b-4311a35b0c56", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node N77 - Sequence Diagram
     * 
     * @param context
     *            The current context.
     * 
     * @throws TemplateNodeException
     *             if an exception occurs.
     */
    private void evalN77(CallerContext context) throws TemplateNodeException {
        // The diagram image for the current section. Its input is the diagram chosen in evalN69's
        // loop, passed down through evalN73.
        try {
            final ITemplateNode node = new TemplateNode("f9d006bd-9811-475e-8df2-082894804273", "Sequence Diagram",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            // The caption uses this node's own key,
            // "f9d006bd-9811-475e-8df2-082894804273.caption", separate from evalN66's caption key.
            parameters.setStringValue("caption",
                    this.getI18nString("f9d006bd-9811-475e-8df2-082894804273.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // This is the same mapping script as in evalN66, returning each element unchanged.
            parameters
                    .setStringValue(
                            "mapping",
                            "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");

            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,
                    node);

            final IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(this.genCtx, subCtx);

            final CallerContext subContext = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // As with every production node here, the count increases only when endProduction
            // returns true.
            if (behavior.endProduction(this.genCtx, subCtx)) {
                this.genCtx.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f9d006bd-9811-475e-8df2-082894804273", "DiagramNotebook", e);
        }
    }

}
