/*
 * Builds a document part that lists a model's sequence diagrams and then gives each one a numbered
 * section of its own. It does this by creating publisher template nodes at run time and evaluating
 * them depth first. Most evalN methods create one node with a fixed id, set its parameters, and
 * open a sub-context under the caller's parent iteration context. A production node then runs
 * begin, its children and end. A navigation node instead fetches model objects and calls its child
 * once for each object. The methods share the activation context genCtx, which collects production
 * counts, and the logger used on unexpected failures.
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
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Holds the state shared by every node evaluation: the logger, the activation context and the
 * template parameter map. The tree itself is never stored; each evalN call builds its node again.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Every evalN catch block uses this logger to record a non-template exception before wrapping
     * it with that node's id.
     */
    private final ILogService logger;

    /**
     * The activation context.
     */
    private IActivationContext genCtx;

    /**
     * The template parameters.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Paragraph node with "Normal" style and no children. Its text comes from the i18n key formed
     * from the node id plus ".text". It only begins and ends production.
     */
    private void evalN54(final CallerContext context) throws TemplateNodeException {
        try {
            // The id string appears three times in this method: as the node id, in the i18n key
            // and in the wrapped exception. Changing one without the others would make
            // translations or error reports point at the wrong node.
            final ITemplateNode node = new TemplateNode("c0340154-71fb-4c7d-b6ff-8dc1d1dd12f2", "SautDeLigne",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            // This local variable hides the template-level parameters field, so these setters
            // configure only this node and leave the map on the class unchanged.
            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("c0340154-71fb-4c7d-b6ff-8dc1d1dd12f2.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));

            // The parent context must be an IterationContextImpl. Otherwise the cast throws
            // ClassCastException, which the generic catch below logs and wraps under this node's
            // id.
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // The shared production count only grows when endProduction reports true, so a node
            // that produced nothing is not counted.
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a deeper node is rethrown as is. This keeps the id of
            // the innermost failing node instead of replacing it with this one.
            throw e;
        } catch (final Exception e) {
            // Any other exception is logged first, then wrapped with this node's id and the
            // template name so the caller gets a single exception type.
            this.logger.error(e);
            throw new TemplateNodeException("c0340154-71fb-4c7d-b6ff-8dc1d1dd12f2", "DiagramNotebook", e);
        }
    }

    /**
     * Diagram production node with a caption taken from the i18n key formed from its id. Like
     * evalN54, it produces output but has no children.
     */
    private void evalN55(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("56d592e2-6e91-479d-a1ee-22b251abc901", "State Diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption", this.getI18nString("56d592e2-6e91-479d-a1ee-22b251abc901.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The mapping is a script whose getMapping function returns the element it is given.
            // Hyperlinks computed on the diagram therefore point at each shown element itself. Its
            // lines end in CRLF and the body is indented with a tab.
            parameters.setStringValue("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n" + "# It must return a valid element, or 'None'.\r\n"
                            + "# elt the element reprensented in the diagram.\r\n" + "# diagram the diagram the element is unmasked in.\r\n"
                            + "def getMapping(self, elt, diagram):\r\n" + "\treturn elt\r\n");
            // DOCUMENT is passed as the resizing policy. The diagram behaviour applies it; nothing
            // else in this method reads it.
            parameters.setStringValue("resizingPolicy", "DOCUMENT");

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("56d592e2-6e91-479d-a1ee-22b251abc901", "DiagramNotebook", e);
        }
    }

    /**
     * Top-level numbered, bookmarked section that starts on a new page and holds the whole diagram
     * notebook. ignore_missing is true, and a translated missing_replacement is also supplied.
     */
    private void evalN6(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("0013000c-871a-47c7-910d-0d2f2990b3ab", "SectionSequenceDiagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", this.getI18nString("0013000c-871a-47c7-910d-0d2f2990b3ab.text"));
            parameters.setStringValue("missing_replacement", this.getI18nString("0013000c-871a-47c7-910d-0d2f2990b3ab.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            final CallerContext childContext = new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // The list runs before the per-diagram sections, so the summary list appears in the
            // output ahead of the diagram pages.
            this.evalN57(childContext);
            this.evalN58(childContext);
            // End is called only after both children return, so the section encloses everything
            // they produced.
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0013000c-871a-47c7-910d-0d2f2990b3ab", "DiagramNotebook", e);
        }
    }

    /**
     * Bullet list container. Its only child navigation adds one list item for each sequence
     * diagram found.
     */
    private void evalN57(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("b2d35ef4-c2e8-4e03-a2bf-4034d448808a", "List of diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"), "");

            final Parameters parameters = node.getParameters();
            // start is set to true for this list; the list behaviour is what uses it.
            parameters.setBooleanValue("start", true);
            parameters.setStringValue("listStyle", "Bullet");
            parameters.setBooleanValue("bookmark", false);

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            final CallerContext childContext = new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // The list's own sub-context is passed down, so the list items are created as children
            // of this list.
            this.evalN59(childContext);
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b2d35ef4-c2e8-4e03-a2bf-4034d448808a", "DiagramNotebook", e);
        }
    }

    /**
     * Navigation node. It yields the sequence diagrams reachable from the current ModelTree input,
     * sorted, and creates one list item for each.
     */
    private void evalN59(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("e2239cec-8148-42bb-a5c5-9e002bb955a0", "Get All Diagrams Name",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            // These finder settings match evalN58 exactly. As long as both stay identical, both
            // passes visit the same diagrams in the same order, and list entries line up with the
            // diagram sections.
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", SequenceDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // Navigation nodes never call beginProduction or endProduction, so they add nothing to
            // the production count themselves.
            final List objects = nodeBehavior.navigate(this.genCtx, subContext);
            // filterNoDoc receives the list before the loop. The loop reads objects.size() on
            // every pass, so only what remains in the list after this call is iterated.
            this.filterNoDoc(objects);

            // Each object gets its own child context carrying its position and the total. For
            // example, three diagrams give indices 0, 1 and 2, each with a count of 3.
            for (int i = 0; i < objects.size(); i++) {
                // The raw List is cast element by element. A non-MObject entry would raise
                // ClassCastException, which is wrapped under this node's id.
                final MObject obj = (MObject) objects.get(i);
                final CallerContext childContext = new CallerContext(this.genCtx, subContext, obj, i, objects.size());
                this.evalN60(childContext);
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("e2239cec-8148-42bb-a5c5-9e002bb955a0", "DiagramNotebook", e);
        }
    }

    /**
     * List item at level 0 with the "Paragraphedeliste" style. Its text key is formed from its id,
     * and it holds a single reference child.
     */
    private void evalN60(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("4dc27cff-ca2e-48c4-af7e-1dc551c41a33", "Name of diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
            parameters.setStringValue("text", this.getI18nString("4dc27cff-ca2e-48c4-af7e-1dc551c41a33.text"));
            parameters.setIntegerValue("listLevel", 0);
            parameters.setBooleanValue("bookmark", false);

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            final CallerContext childContext = new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // The reference is created inside the list item, between begin and end, so the link
            // lands inside that item's text.
            this.evalN61(childContext);
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4dc27cff-ca2e-48c4-af7e-1dc551c41a33", "DiagramNotebook", e);
        }
    }

    /**
     * Reference node with an empty name and no children. Its text comes from the i18n key formed
     * from its id.
     */
    private void evalN61(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("0f13e335-697a-4dd6-a736-e3978cf6ef08", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("text", this.getI18nString("0f13e335-697a-4dd6-a736-e3978cf6ef08.text"));
            // This reference value is the same string as the id given to the per-diagram section
            // node in evalN62, which ties each list item to a diagram section. If either id
            // changes, the other must change too.
            parameters.setStringValue("reference", "b44f0caa-428a-42a0-89b3-b47e0cac74fd");

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0f13e335-697a-4dd6-a736-e3978cf6ef08", "DiagramNotebook", e);
        }
    }

    /**
     * Second pass over the same sorted sequence diagrams. It emits one section for each diagram,
     * where evalN59 produced one list item.
     */
    private void evalN58(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("cebaf4e9-194a-4301-b4d4-9bc9411c9db2", "Find All Sequence Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", SequenceDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);

            // A fresh sub-context is created here rather than reusing the list's, so this pass's
            // index and count start again from zero for the same diagrams.
            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List objects = nodeBehavior.navigate(this.genCtx, subContext);
            this.filterNoDoc(objects);

            for (int i = 0; i < objects.size(); i++) {
                final MObject obj = (MObject) objects.get(i);
                final CallerContext childContext = new CallerContext(this.genCtx, subContext, obj, i, objects.size());
                // The child receives the diagram as its input, so every node below evalN62 works
                // on that one diagram.
                this.evalN62(childContext);
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("cebaf4e9-194a-4301-b4d4-9bc9411c9db2", "DiagramNotebook", e);
        }
    }

    /**
     * Per-diagram section using the "Titre n+1" style, one level below the "Titre n" section from
     * evalN6. It starts on a new page, is numbered and bookmarked, and ignore_missing is true.
     */
    private void evalN62(final CallerContext context) throws TemplateNodeException {
        try {
            // This id is the target named by the reference in evalN61. Keep the two strings equal
            // when editing either one.
            final ITemplateNode node = new TemplateNode("b44f0caa-428a-42a0-89b3-b47e0cac74fd", "NewPage",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n+1");
            parameters.setStringValue("text", this.getI18nString("b44f0caa-428a-42a0-89b3-b47e0cac74fd.text"));
            parameters.setStringValue("missing_replacement", this.getI18nString("b44f0caa-428a-42a0-89b3-b47e0cac74fd.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            final CallerContext childContext = new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // Output order inside each diagram section is fixed by these calls: evalN63, then the
            // description notes, then the spacing paragraph from evalN65, then evalN66. Reordering
            // them reorders the page content.
            this.evalN63(childContext);
            this.evalN64(childContext);
            this.evalN65(childContext);
            this.evalN66(childContext);
            // End follows all four children so the section wraps the content they produced for
            // this diagram.
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b44f0caa-428a-42a0-89b3-b47e0cac74fd", "DiagramNotebook", e);
        }
    }

    /**
     * Passes the caller's context through unchanged, so evalN22 works with the same current
     * diagram, index and parent context as the section.
     */
    private void evalN63(final CallerContext context) throws TemplateNodeException {
        this.evalN22(context);
    }

    /**
     * Navigation from the current model element to its notes named "description". Each note found
     * becomes one paragraph.
     */
    private void evalN64(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("ae1f7308-55fa-4208-93b4-92e5a71b8685", "Description Note of Diagram",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");

            final Parameters parameters = node.getParameters();
            // sort is false here, unlike the diagram finders, so the notes keep the order navigate
            // returns them in.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
            final List objects = nodeBehavior.navigate(this.genCtx, subContext);
            // As in the other navigations, whatever filterNoDoc leaves in the list sets the loop's
            // bounds and the count passed to each child.
            this.filterNoDoc(objects);

            for (int i = 0; i < objects.size(); i++) {
                final MObject obj = (MObject) objects.get(i);
                final CallerContext childContext = new CallerContext(this.genCtx, subContext, obj, i, objects.size());
                // Each note becomes the input of its own context, so the paragraph in evalN67
                // reads that note rather than the diagram.
                this.evalN67(childContext);
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("ae1f7308-55fa-4208-93b4-92e5a71b8685", "DiagramNotebook", e);
        }
    }

    /**
     * Paragraph in the "Texte" style whose text key is formed from its id. It is evaluated once
     * for each description note with that note as input.
     */
    private void evalN67(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("cdb0e5e6-d94d-4a92-9677-f52048dbc28f", "Note Content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", this.getI18nString("cdb0e5e6-d94d-4a92-9677-f52048dbc28f.text"));
            // ignore_missing is false here, while the enclosing sections set it to true. A
            // translated missing_replacement is not supplied for this node.
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            // No child node is evaluated after begin, so this paragraph contains only its own
            // text.
            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("cdb0e5e6-d94d-4a92-9677-f52048dbc28f", "DiagramNotebook", e);
        }
    }

    /**
     * Paragraph with the same style settings as evalN54 but its own id and text key. It sits
     * between the description notes and evalN66 in each diagram section.
     */
    private void evalN65(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode("aad634d5-7122-43ac-ac84-3e423b805f4a", "SautDeLigne",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            final Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            // The text key comes from this node's id, not from evalN54's, so each of the two
            // paragraphs can be translated separately.
            parameters.setStringValue("text", this.getI18nString("aad634d5-7122-43ac-ac84-3e423b805f4a.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));

            final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subContext);

            new CallerContext(this.genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // As with the other production nodes, a true result from endProduction is the only
            // thing that adds to the shared count.
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("aad634d5-7122-43ac-ac84-3e423b805f4a", "DiagramNotebook", e);
        }
    }
}
