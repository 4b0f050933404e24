/*
 * Builds part of a published document from the model: each method creates one NodeInstance, picks
 * its node type by class-name string, sets its parameters, and then either navigates or produces.
 * Navigation methods ask their node's behavior for a list of model objects and pass it to
 * filterNodoc. They then call one child method per element, each time inside a freshly pushed
 * IterationContext. Production methods open output with beginProduction, call their children in a
 * fixed order so nested content lands inside, and close with endProduction, raising the shared
 * production count when it reports output. All methods share activationContext and logger, and
 * wrap unexpected failures in a TemplateNodeException tagged with their own node id.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.diagrams.CompositeStructureDiagram;
import org.modelio.metamodel.diagrams.ObjectDiagram;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/*
 * Template steps that build the diagram-notebook sections, navigating from a
 * model tree to its diagrams and producing their entries and notes.
 */
public class CarnetDeDiagrammes implements ITemplate {
    /**
     * Shared by every node built here: each NodeInstance receives it through setContext, and it
     * holds the production count that is raised whenever endProduction returns true.
     */
    private final ActivationContext activationContext;
    /**
     * Gets each unexpected exception before it is wrapped; the TemplateNodeException thrown
     * afterwards carries only the localized message, so the logged exception is where the full
     * stack trace is kept.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Finds ObjectDiagram elements reachable from a ModelTree and emits one list item per diagram
     * through m9_1_1_1. The node type is selected by its fully qualified name string, so the
     * string must match the publisher's node type exactly; a mismatch surfaces at run time and is
     * wrapped below with id 9_1_1.
     */
    private void m9_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(ObjectDiagram.class);
            // These parameters are read by the navigation behavior, not by this class; m10_1_2
            // differs from this set only in giving outputStereotype a real stereotype name.
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            // The cast holds only because the type set above is a navigation node; pointing
            // setNodeTypeClass at a production type would throw ClassCastException here, which the
            // generic catch wraps.
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // The list is raw, so each element is cast to MObject inside the loop; a non-MObject
            // element would fail there rather than here.
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            // filterNodoc receives the list before the loop reads its size, so whatever it does to
            // the list decides how many children run and which count they see.
            filterNodoc(List_obj);

            for (int i=0; i<List_obj.size(); i++) {
                // Pushing the element before the child call and removing it right after keeps the
                // context stack at the same depth for every sibling. The child gets i and the
                // size, e.g. 0 of 3, 1 of 3, 2 of 3. On an empty list no child runs and nothing is
                // produced.
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                this.m9_1_1_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            // Rethrowing unchanged keeps the id of the node that actually failed instead of
            // rewrapping it at each level above.
            throw e;
        }
        catch (Exception e) {
            // Any other failure is logged first, then reported with this node's id and the
            // template name so the failing step can be found.
            logger.error(e);
            throw new TemplateNodeException("9_1_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one diagram in a list item whose own text is empty; its visible content is the
     * reference produced by m9_1_1_1_1 between beginProduction and endProduction.
     */
    private void m9_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // The child call sits between begin and end so the reference is written inside this
            // item; moving it after endProduction would place it outside.
            this.m9_1_1_1_1(object, index, count, context);

            // endProduction reports whether the node produced output; the shared count is raised
            // only then, so an item that produced nothing leaves the count unchanged.
            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_1_1_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a reference whose text is "$Name", resolved against the object handed to
     * beginProduction, which is the diagram pushed by m9_1_1.
     */
    private void m9_1_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the same ObjectDiagram search as m9_1_1, but gives each diagram found a full section
     * through m9_2_1 instead of a list item.
     */
    private void m9_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(ObjectDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // The navigation receives this method's own index and count, not those of the elements
            // it returns; the loop below supplies fresh ones to each child.
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            filterNodoc(List_obj);

            for (int i=0; i<List_obj.size(); i++) {
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                // Each section is built with the diagram as both its object and its innermost
                // iteration context, so "$Name" in the title refers to that diagram.
                this.m9_2_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_2",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered, bookmarked section that starts on a new page and is titled with the
     * object's name. It then fills the section in order: m13, the description notes, an empty
     * paragraph and the diagram node.
     */
    private void m9_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[Objet]: $Name");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // These four calls run inside the open section in this exact order; reordering them
            // reorders the section's content.
            this.m13(object, index, count, context);

            this.m9_2_1_2(object, index, count, context);

            this.m9_2_1_3(object, index, count, context);

            this.m9_2_1_4(object, index, count, context);

            // Closing comes after all children, so the section's production result reflects
            // everything they wrote.
            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_2_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Looks up notes named "description" on the element; sort false keeps the order the navigation
     * returns, and each note becomes a paragraph through m9_2_1_2_1.
     */
    private void m9_2_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            // Here the input is the section's diagram treated as a ModelElement; a diagram with no
            // such note yields an empty list and adds nothing to the section.
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            filterNodoc(List_obj);

            for (int i=0; i<List_obj.size(); i++) {
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                // The note, not the diagram, becomes the current object for the paragraph, so
                // "$Content" in m9_2_1_2_1 is read from the note.
                this.m9_2_1_2_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_2_1_2",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note's content as a Texte paragraph; removeEmptyParagraph false keeps the
     * paragraph even when the note has no content.
     */
    private void m9_2_1_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // There are no children, so begin and end run back to back and the paragraph text
            // comes entirely from the "$Content" parameter.
            prodBehavior.beginProduction(node, object, index, count, context);

            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_2_1_2_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a Normal paragraph with empty text; removeEmptyParagraph false is what keeps it, so it
     * separates the notes from the diagram that follows.
     */
    private void m9_2_1_3(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // Whether this blank paragraph raises the shared count depends only on what
            // endProduction reports for it.
            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_2_1_3",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the current diagram in a Normal paragraph with an empty caption; hasProduced is passed
     * in as a parameter starting at false.
     */
    private void m9_2_1_4(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "");
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // Same counting rule as every production node: the count rises only when endProduction
            // returns true.
            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9_2_1_4",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Runs three sibling steps on the same object in fixed order without a node of its own, so it
     * writes nothing itself and never touches the production count; it only adds wrapping with id
     * 10.
     */
    private void m10(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            this.m10_1(object, index, count, context);

            this.m10_2(object, index, count, context);

            this.m10_3(object, index, count, context);

        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a bulleted list and fills it with two runs of items, composite structure diagrams
     * first and then collaboration-stereotyped static diagrams, both built by m10_1_1_1 inside
     * this one list.
     */
    private void m10_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            node.setContext(activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // The list must be open before its items are produced, because the items are written
            // between this call and endProduction.
            prodBehavior.beginProduction(node, object, index, count, context);

            // Both finders run on the same input object, and their items follow each other in the
            // same list in this order.
            this.m10_1_1(object, index, count, context);

            this.m10_1_2(object, index, count, context);

            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Finds CompositeStructureDiagram elements under a ModelTree and adds one list item per
     * diagram through m10_1_1_1.
     */
    private void m10_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(CompositeStructureDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            filterNodoc(List_obj);

            for (int i=0; i<List_obj.size(); i++) {
                // Each diagram is pushed as the current context so that the list item and its
                // "$Name" reference resolve against it.
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                this.m10_1_1_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_1_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Unlike m9_1_1_1, this list item is bookmarked. It is shared by m10_1_1 and m10_1_2, so any
     * change here affects both kinds of diagram.
     */
    private void m10_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // The reference is written inside the item, between its begin and end, just as in
            // m9_1_1_1.
            this.m10_1_1_1_1(object, index, count, context);

            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_1_1_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Same reference as m9_1_1_1_1; the name comes from whichever diagram the caller pushed.
     */
    private void m10_1_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_1_1_1_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Only this finder narrows by outputStereotype, keeping static diagrams that carry
     * "collaboration". Index and count restart for this list: if m10_1_1 found 2 and this finds 3,
     * these items see 0, 1 and 2 of 3, not 2 to 4 of 5.
     */
    private void m10_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(StaticDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "collaboration");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            filterNodoc(List_obj);

            // Reuses the same item builder as m10_1_1, so items from both finders look alike in
            // the list.
            for (int i=0; i<List_obj.size(); i++) {
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                this.m10_1_1_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_1_2",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Repeats the composite structure search of m10_1_1 with identical parameters, this time
     * giving each diagram found a full section through m10_2_1.
     */
    private void m10_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(CompositeStructureDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            filterNodoc(List_obj);

            for (int i=0; i<List_obj.size(); i++) {
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                // As in m9_2, the section is built with the diagram as both its object and its
                // innermost context.
                this.m10_2_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Same layout as m9_2_1 but with a "[Collaboration]" title prefix. It fills the section with
     * m13, the description notes, then m10_2_1_3 and m10_2_1_4, in that order inside the open
     * section.
     */
    private void m10_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[Collaboration]: $Name");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // Child order here fixes the content order of the section, as in m9_2_1.
            this.m13(object, index, count, context);

            this.m10_2_1_2(object, index, count, context);

            this.m10_2_1_3(object, index, count, context);

            this.m10_2_1_4(object, index, count, context);

            // The section counts as produced only if endProduction reports output after all four
            // children have run.
            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Same description-note lookup as m9_2_1_2, applied to the composite structure diagram
     * currently in context.
     */
    private void m10_2_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior navBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            List List_obj = navBehavior.navigate(node, object, index, count, context);
            filterNodoc(List_obj);

            for (int i=0; i<List_obj.size(); i++) {
                context.addContext(new IterationContext((MObject) List_obj.get(i)));
                // Each note is pushed before its paragraph is written and removed after, keeping
                // the stack balanced between notes.
                this.m10_2_1_2_1((MObject) List_obj.get(i), i, List_obj.size(), context);
                context.removeContext();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1_2",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note's content as a Texte paragraph, kept even when the note is empty.
     */
    private void m10_2_1_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior prodBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(node, object, index, count, context);

            // The count rises once per paragraph that endProduction reports as produced.
            if (prodBehavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1_2_1",
                "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

}
