/*
 * Builds one part of a diagram binder with Modelio Document Publisher: each method configures a
 * single NodeInstance and either produces output or navigates to model objects and calls a child
 * method for each one. Production methods call their child methods between beginProduction and
 * endProduction, so the call tree matches the nesting of the output (section, then notes, blank
 * paragraph and diagram; list, then items, then references). Navigation methods push each found
 * object onto the shared IterationContext, pass down its position and the list size, and pop it
 * afterwards. Every node is bound to the same activationContext, whose production count rises only
 * when endProduction reports true. Every method rethrows TemplateNodeException as is, and logs and
 * wraps any other exception with its own node id.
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
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * This template generates a diagram binder.
 */
public class CarnetDeDiagrammes implements ITemplate {
    /**
     * Shared by every node built in this class: each NodeInstance is bound to it through
     * setContext, and its production count goes up by one for each node whose endProduction
     * returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Receives only exceptions that are not already TemplateNodeException; those pass up through
     * each catch block without being logged again at every level.
     */
    private final DocumentPublisherLogService logger;

	/**
	 * Section titled "[Etat]: name", holding the element's description notes, an empty paragraph and its diagram.
	 */
    private void m5_2_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        // The four child calls sit between beginProduction and endProduction of the section, so
        // their output is nested under it, and their order here is their order in the document.
        try {
            // 5.2.1 - Section
            {
                NodeInstance node5_2_1 = new NodeInstance();
                // The node type is chosen by a fully qualified class name given as a string, so
                // the compiler does not check it; it is resolved only when getNodeType is called
                // below.
                node5_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                node5_2_1.setContext(activationContext);
                node5_2_1.setBookmark(true);
                // Options
                node5_2_1.setParameter("startOnNewPage", true);
                node5_2_1.setParameter("text", "[Etat]: $Name");
                node5_2_1.setParameter("removeEmptySection", true);
                node5_2_1.setParameter("sectionStyle", "Titre n+1");
                node5_2_1.setParameter("numbering", true);
                node5_2_1.setParameter("showIcon", false);
                node5_2_1.setParameter("alternativeText", "");
                // The cast holds only for a production node type; if the type string named a
                // navigation type the cast would fail, and that ClassCastException would be logged
                // and wrapped by the generic catch below.
                IProductionBehavior productionBehavior = (IProductionBehavior)node5_2_1.getNodeType().getNodeBehavior();
                // index and total are passed on exactly as received, e.g. the second of four
                // objects in the caller's loop arrives as index 1, total 4, and every child call
                // below gets the same pair.
                productionBehavior.beginProduction(node5_2_1, object, index, total, context);
                m13(object, index, total, context);
                m5_2_1_2(object, index, total, context);
                m5_2_1_3(object, index, total, context);
               	m5_2_1_4(object, index, total, context);
                // The count rises only on a true result; a false result leaves the count unchanged
                // and nothing else happens.
                if (productionBehavior.endProduction(node5_2_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            // Rethrowing unchanged keeps the id of the innermost failing node, e.g. a failure in a
            // note paragraph still reports "5_2_1_2_1" rather than "5_2_1".
            throw e;
        }
        catch(Exception e) {
            // Only the localized message travels with the new exception, together with this node's
            // id and the template name; the full exception, with its stack trace, is only in the
            // log.
            logger.error(e);
            throw new TemplateNodeException("5_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Iterates over the element's "description" notes.
	 */
    private void m5_2_1_2(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 5.2.1.2 - Note Navigation
            {
                NodeInstance node5_2_1_2 = new NodeInstance();
                // A navigation node: no beginProduction or endProduction is called here, it only
                // supplies the objects to loop over, so this level never touches the production
                // count.
                node5_2_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                node5_2_1_2.setContext(activationContext);
                // Input
                node5_2_1_2.setInputMetaclass(ModelElement.class);
                // Output
                node5_2_1_2.setOutputMetaclass(Note.class);
                // Options
                node5_2_1_2.setParameter("noteName", "description");
                node5_2_1_2.setParameter("sort", false);
                node5_2_1_2.setParameter("sequenceMode", true);
                INavigationBehavior navigationBehavior = (INavigationBehavior)node5_2_1_2.getNodeType().getNodeBehavior();
                // The result depends only on the behavior and this element; an empty list means
                // the loop never runs and no note paragraphs are produced, while the section's
                // other children still run.
                List<MObject> N5_2_1_2List = navigationBehavior.navigate(node5_2_1_2, object, index, total, context);
                // Its return value is ignored, so any effect it has must act on this same list;
                // the loop reads size() on every pass, after the call has run.
                filterNodoc(N5_2_1_2List);
                for (int i2 = 0; i2 < N5_2_1_2List.size(); i2++) {
                	// Navigates through 5_2_1_2
                    MObject v5_2_1_2 = N5_2_1_2List.get(i2);
                    // Each note is pushed before its paragraph and popped right after, so nested
                    // nodes see the note as the innermost context; push and pop must stay paired
                    // or later notes and siblings would run under a stale entry.
                    context.addContext(new IterationContext(v5_2_1_2));
                    // The child gets the loop position and the size of the list after filtering,
                    // e.g. the third of three notes arrives as index 2, total 3.
                    m5_2_1_2_1(v5_2_1_2, i2, N5_2_1_2List.size(), context);
                    context.removeContext();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            // This id names the navigation node itself; a failure inside a single note's paragraph
            // keeps its own id because TemplateNodeException is passed through above.
            throw new TemplateNodeException("5_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Paragraph with the note's content.
	 */
    private void m5_2_1_2_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 5.2.1.2.1 - Paragraph
            {
                NodeInstance node5_2_1_2_1 = new NodeInstance();
                node5_2_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                node5_2_1_2_1.setContext(activationContext);
                // Options
                node5_2_1_2_1.setParameter("text", "$Content");
                node5_2_1_2_1.setParameter("paragraphStyle", "Texte");
                node5_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
                node5_2_1_2_1.setParameter("removeEmptyParagraph", false);
                IProductionBehavior productionBehavior = (IProductionBehavior)node5_2_1_2_1.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(node5_2_1_2_1, object, index, total, context);
                // One paragraph is counted per note that the navigation returned and filterNodoc
                // left in the list.
                if (productionBehavior.endProduction(node5_2_1_2_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Empty paragraph.
	 */
    private void m5_2_1_3(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 5.2.1.3 - Paragraph
            {
                NodeInstance node5_2_1_3 = new NodeInstance();
                node5_2_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                node5_2_1_3.setContext(activationContext);
                // Options
                node5_2_1_3.setParameter("text", "");
                node5_2_1_3.setParameter("paragraphStyle", "Normal");
                node5_2_1_3.setParameter("characterStyle", "Policepardfaut");
                node5_2_1_3.setParameter("removeEmptyParagraph", false);
                IProductionBehavior productionBehavior = (IProductionBehavior)node5_2_1_3.getNodeType().getNodeBehavior();
                // Receives the section's own object and position, not a note, since m5_2_1 calls
                // it outside the note loop.
                productionBehavior.beginProduction(node5_2_1_3, object, index, total, context);
                if (productionBehavior.endProduction(node5_2_1_3, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Diagram image.
	 */
    private void m5_2_1_4(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 5.2.1.4 - Diagram
            {
                NodeInstance node5_2_1_4 = new NodeInstance();
                node5_2_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                node5_2_1_4.setContext(activationContext);
                // Options
                node5_2_1_4.setParameter("paragraphStyle", "Normal");
                node5_2_1_4.setParameter("hasProduced", false);
                node5_2_1_4.setParameter("caption", "");
                IProductionBehavior productionBehavior = (IProductionBehavior)node5_2_1_4.getNodeType().getNodeBehavior();
                // The diagram node is handed the same object as the enclosing section, so the
                // section and its diagram always refer to one model object.
                productionBehavior.beginProduction(node5_2_1_4, object, index, total, context);
                if (productionBehavior.endProduction(node5_2_1_4, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Sequence diagrams: a list of references, then one section per diagram.
	 */
    private void m6(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // - Bloc
            {
                // The bullet list of references is produced before the per-diagram sections, and
                // both start from the same object and iteration context.
                m6_1(object, index, total, context);
                m6_2(object, index, total, context);
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            // A failure thrown directly by one of the two calls is already a TemplateNodeException
            // and keeps its deeper id; "6" only appears for other exceptions raised at this level.
            throw new TemplateNodeException("6", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Bulleted list of the sequence diagrams.
	 */
    private void m6_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.1 - List
            {
                NodeInstance node6_1 = new NodeInstance();
                node6_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
                node6_1.setContext(activationContext);
                // Options
                node6_1.setParameter("start", true);
                node6_1.setParameter("listStyle", "Bullet");
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_1.getNodeType().getNodeBehavior();
                // The list is begun even when the finder below returns nothing, so a list node
                // with no items is still begun and ended.
                productionBehavior.beginProduction(node6_1, object, index, total, context);
                // Items are produced between begin and end of the list node so that they belong to
                // this list.
                m6_1_1(object, index, total, context);
                if (productionBehavior.endProduction(node6_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Finds the sequence diagrams and produces a list item for each.
	 */
    private void m6_1_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.1.1 - Smart Finder
            {
                NodeInstance node6_1_1 = new NodeInstance();
                node6_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                node6_1_1.setContext(activationContext);
                // Input
                node6_1_1.setInputMetaclass(ModelTree.class);
                // Output
                node6_1_1.setOutputMetaclass(SequenceDiagram.class);
                // Options
                node6_1_1.setParameter("sort", true);
                // Every stereotype option is "None" and sort is true; these settings, with the
                // input and output metaclasses, are the same as in m6_2, so the list and the
                // sections come from two separate but identically configured navigations.
                node6_1_1.setParameter("outputStereotype", "None");
                node6_1_1.setParameter("sequenceMode", true);
                node6_1_1.setParameter("parentFilterStereotype", "None");
                node6_1_1.setParameter("inputStereotype", "None");
                INavigationBehavior navigationBehavior = (INavigationBehavior)node6_1_1.getNodeType().getNodeBehavior();
                // Navigation starts from the object this method received, declared as ModelTree
                // input, and is declared to return SequenceDiagram objects.
                List<MObject> N6_1_1List = navigationBehavior.navigate(node6_1_1, object, index, total, context);
                // As in the note loops, the size is read after this call, so the items and their
                // total reflect the list as filterNodoc leaves it.
                filterNodoc(N6_1_1List);
                for (int i2 = 0; i2 < N6_1_1List.size(); i2++) {
                	// Navigates through 6_1_1
                    MObject v6_1_1 = N6_1_1List.get(i2);
                    // The diagram becomes the innermost context only while its list item is
                    // produced; removeContext restores the caller's context before the next
                    // diagram.
                    context.addContext(new IterationContext(v6_1_1));
                    // Each list item sees its own position, e.g. the first of five diagrams
                    // arrives as index 0, total 5.
                    m6_1_1_1(v6_1_1, i2, N6_1_1List.size(), context);
                    context.removeContext();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * List item holding a reference to the diagram.
	 */
    private void m6_1_1_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.1.1.1 - List Item
            {
                NodeInstance node6_1_1_1 = new NodeInstance();
                node6_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                node6_1_1_1.setContext(activationContext);
                // Options
                node6_1_1_1.setParameter("text", "");
                node6_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
                node6_1_1_1.setParameter("characterStyle", "Policepardfaut");
                // Every item uses level 0, so all found diagrams share one level of the list.
                node6_1_1_1.setParameter("listLevel", 0);
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_1_1_1.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(node6_1_1_1, object, index, total, context);
                // Called between begin and end of the item so that the reference is nested in it.
                m6_1_1_1_1(object, index, total, context);
                if (productionBehavior.endProduction(node6_1_1_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Reference to the element, showing its name.
	 */
    private void m6_1_1_1_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.1.1.1.1 - Reference
            {
                NodeInstance node6_1_1_1_1 = new NodeInstance();
                node6_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                node6_1_1_1_1.setContext(activationContext);
                // Options
                node6_1_1_1_1.setParameter("text", "$Name");
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_1_1_1_1.getNodeType().getNodeBehavior();
                // object is the sequence diagram passed down from the finder loop in m6_1_1, so
                // the reference and its $Name text refer to that diagram.
                productionBehavior.beginProduction(node6_1_1_1_1, object, index, total, context);
                // Counted separately from its enclosing list item, so one diagram can add up to
                // three to the count: reference, item and, once for the whole list, the list node.
                if (productionBehavior.endProduction(node6_1_1_1_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Finds the sequence diagrams and produces a section for each.
	 */
    private void m6_2(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.2 - Smart Finder
            {
                NodeInstance node6_2 = new NodeInstance();
                node6_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                node6_2.setContext(activationContext);
                // Input
                node6_2.setInputMetaclass(ModelTree.class);
                // Output
                node6_2.setOutputMetaclass(SequenceDiagram.class);
                // Options
                node6_2.setParameter("sort", true);
                node6_2.setParameter("outputStereotype", "None");
                node6_2.setParameter("sequenceMode", true);
                node6_2.setParameter("parentFilterStereotype", "None");
                node6_2.setParameter("inputStereotype", "None");
                INavigationBehavior navigationBehavior = (INavigationBehavior)node6_2.getNodeType().getNodeBehavior();
                // Same input object and settings as m6_1_1, so, as long as navigation returns the
                // same diagrams both times, each reference in the list has a section here in the
                // same sorted order.
                List<MObject> N6_2List = navigationBehavior.navigate(node6_2, object, index, total, context);
                filterNodoc(N6_2List);
                for (int i2 = 0; i2 < N6_2List.size(); i2++) {
                	// Navigates through 6_2
                    MObject v6_2 = N6_2List.get(i2);
                    // Each sequence diagram is pushed as the innermost context for the whole
                    // section, including its note navigation, and popped once the section has
                    // ended.
                    context.addContext(new IterationContext(v6_2));
                    // The position is forwarded unchanged by m6_2_1 to every child, e.g. the
                    // second of three diagrams is index 1, total 3 for the notes, paragraph and
                    // diagram nodes alike.
                    m6_2_1(v6_2, i2, N6_2List.size(), context);
                    context.removeContext();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Section titled "[Séquence]: name", holding the diagram's description notes, an empty paragraph and the diagram.
	 */
    private void m6_2_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.2.1 - Section
            {
                NodeInstance node6_2_1 = new NodeInstance();
                node6_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                node6_2_1.setContext(activationContext);
                node6_2_1.setBookmark(true);
                // Options
                node6_2_1.setParameter("startOnNewPage", true);
                // Apart from this title prefix, the node ids and the m6_2_1_* children it calls,
                // this section is configured exactly like the one in m5_2_1.
                node6_2_1.setParameter("text", "[Séquence]: $Name");
                node6_2_1.setParameter("removeEmptySection", true);
                node6_2_1.setParameter("sectionStyle", "Titre n+1");
                node6_2_1.setParameter("numbering", true);
                node6_2_1.setParameter("showIcon", false);
                node6_2_1.setParameter("alternativeText", "");
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_2_1.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(node6_2_1, object, index, total, context);
                // The children run in the same order as in m5_2_1: m13, then the note paragraphs,
                // the blank paragraph and the diagram.
                m13(object, index, total, context);
                m6_2_1_2(object, index, total, context);
                m6_2_1_3(object, index, total, context);
               	m6_2_1_4(object, index, total, context);
                // The section is counted after all its children have ended, so its count comes
                // after those of its nested nodes.
                if (productionBehavior.endProduction(node6_2_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Iterates over the diagram's "description" notes.
	 */
    private void m6_2_1_2(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.2.1.2 - Note Navigation
            {
                NodeInstance node6_2_1_2 = new NodeInstance();
                node6_2_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                node6_2_1_2.setContext(activationContext);
                // Input
                node6_2_1_2.setInputMetaclass(ModelElement.class);
                // Output
                node6_2_1_2.setOutputMetaclass(Note.class);
                // Options
                node6_2_1_2.setParameter("noteName", "description");
                node6_2_1_2.setParameter("sort", false);
                node6_2_1_2.setParameter("sequenceMode", true);
                INavigationBehavior navigationBehavior = (INavigationBehavior)node6_2_1_2.getNodeType().getNodeBehavior();
                // The sequence diagram is the input here, read through the ModelElement input
                // metaclass; notes are looked up on the diagram itself, not on its owner.
                List<MObject> N6_2_1_2List = navigationBehavior.navigate(node6_2_1_2, object, index, total, context);
                filterNodoc(N6_2_1_2List);
                for (int i2 = 0; i2 < N6_2_1_2List.size(); i2++) {
                	// Navigates through 6_2_1_2
                    MObject v6_2_1_2 = N6_2_1_2List.get(i2);
                    // While a note is pushed, the context stack holds the note above the sequence
                    // diagram pushed by m6_2.
                    context.addContext(new IterationContext(v6_2_1_2));
                    m6_2_1_2_1(v6_2_1_2, i2, N6_2_1_2List.size(), context);
                    context.removeContext();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            // Errors from the navigation call itself or from filterNodoc are reported under this
            // id; errors from a note's paragraph keep "6_2_1_2_1".
            throw new TemplateNodeException("6_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Paragraph with the note's content.
	 */
    private void m6_2_1_2_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.2.1.2.1 - Paragraph
            {
                NodeInstance node6_2_1_2_1 = new NodeInstance();
                node6_2_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                node6_2_1_2_1.setContext(activationContext);
                // Options
                node6_2_1_2_1.setParameter("text", "$Content");
                node6_2_1_2_1.setParameter("paragraphStyle", "Texte");
                node6_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
                node6_2_1_2_1.setParameter("removeEmptyParagraph", false);
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_2_1_2_1.getNodeType().getNodeBehavior();
                // Resolved against the note from m6_2_1_2's loop, with the note's index and the
                // note count, not the diagram's.
                productionBehavior.beginProduction(node6_2_1_2_1, object, index, total, context);
                if (productionBehavior.endProduction(node6_2_1_2_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Empty paragraph.
	 */
    private void m6_2_1_3(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.2.1.3 - Paragraph
            {
                NodeInstance node6_2_1_3 = new NodeInstance();
                node6_2_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                node6_2_1_3.setContext(activationContext);
                // Options
                node6_2_1_3.setParameter("text", "");
                node6_2_1_3.setParameter("paragraphStyle", "Normal");
                node6_2_1_3.setParameter("characterStyle", "Policepardfaut");
                node6_2_1_3.setParameter("removeEmptyParagraph", false);
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_2_1_3.getNodeType().getNodeBehavior();
                // Gets the diagram's own object and position, since m6_2_1 calls it outside the
                // note loop.
                productionBehavior.beginProduction(node6_2_1_3, object, index, total, context);
                if (productionBehavior.endProduction(node6_2_1_3, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Diagram image.
	 */
    private void m6_2_1_4(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 6.2.1.4 - Diagram
            {
                NodeInstance node6_2_1_4 = new NodeInstance();
                node6_2_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                node6_2_1_4.setContext(activationContext);
                // Options
                node6_2_1_4.setParameter("paragraphStyle", "Normal");
                node6_2_1_4.setParameter("hasProduced", false);
                node6_2_1_4.setParameter("caption", "");
                IProductionBehavior productionBehavior = (IProductionBehavior)node6_2_1_4.getNodeType().getNodeBehavior();
                // object is the sequence diagram chosen by m6_2's loop, so this node is handed
                // exactly the diagram the section is titled after.
                productionBehavior.beginProduction(node6_2_1_4, object, index, total, context);
                if (productionBehavior.endProduction(node6_2_1_4, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Communication diagrams: a list of references, then the part produced by m7_2.
	 */
    private void m7(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // - Bloc
            {
                // As in m6, the bullet list runs first, and m7_2 runs after it with the same
                // object, position and context.
                m7_1(object, index, total, context);
                m7_2(object, index, total, context);
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Bulleted list of the communication diagrams.
	 */
    private void m7_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 7.1 - List
            {
                NodeInstance node7_1 = new NodeInstance();
                node7_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
                node7_1.setContext(activationContext);
                // Options
                node7_1.setParameter("start", true);
                node7_1.setParameter("listStyle", "Bullet");
                IProductionBehavior productionBehavior = (IProductionBehavior)node7_1.getNodeType().getNodeBehavior();
                // The list node is begun before its items and ended after them, even when no
                // communication diagram is found.
                productionBehavior.beginProduction(node7_1, object, index, total, context);
                m7_1_1(object, index, total, context);
                if (productionBehavior.endProduction(node7_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * Finds the communication diagrams and produces a list item for each.
	 */
    private void m7_1_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 7.1.1 - Smart Finder
            {
                NodeInstance node7_1_1 = new NodeInstance();
                node7_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                node7_1_1.setContext(activationContext);
                // Input
                node7_1_1.setInputMetaclass(ModelTree.class);
                // Output
                node7_1_1.setOutputMetaclass(CommunicationDiagram.class);
                // Options
                node7_1_1.setParameter("sort", true);
                node7_1_1.setParameter("outputStereotype", "None");
                node7_1_1.setParameter("sequenceMode", true);
                node7_1_1.setParameter("parentFilterStereotype", "None");
                node7_1_1.setParameter("inputStereotype", "None");
                INavigationBehavior navigationBehavior = (INavigationBehavior)node7_1_1.getNodeType().getNodeBehavior();
                // Same finder settings as m6_1_1, except that the output metaclass is
                // CommunicationDiagram instead of SequenceDiagram.
                List<MObject> N7_1_1List = navigationBehavior.navigate(node7_1_1, object, index, total, context);
                filterNodoc(N7_1_1List);
                for (int i2 = 0; i2 < N7_1_1List.size(); i2++) {
                	// Navigates through 7_1_1
                    MObject v7_1_1 = N7_1_1List.get(i2);
                    // Each communication diagram is the innermost context only while its own list
                    // item is produced.
                    context.addContext(new IterationContext(v7_1_1));
                    // Each item gets its loop position and the filtered count, e.g. the only
                    // diagram found arrives as index 0, total 1.
                    m7_1_1_1(v7_1_1, i2, N7_1_1List.size(), context);
                    context.removeContext();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

	/**
	 * List item for one communication diagram.
	 */
    private void m7_1_1_1(MObject object, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            // 7.1.1.1 - List Item
            {
                NodeInstance node7_1_1_1 = new NodeInstance();
                node7_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                node7_1_1_1.setContext(activationContext);
                // Options
                node7_1_1_1.setParameter("text", "");
                node7_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
                node7_1_1_1.setParameter("characterStyle", "Policepardfaut");
                node7_1_1_1.setParameter("listLevel", 0);
                IProductionBehavior productionBehavior = (IProductionBehavior)node7_1_1_1.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(node7_1_1_1, object, index, total, context);
                // Called between begin and end of the item so that its output is nested in this
                // list item.
                m7_1_1_1_1(object, index, total, context);
                if (productionBehavior.endProduction(node7_1_1_1, context)) {
                    activationContext.incrementProductionCount();
                }
            }
        }
        catch(TemplateNodeException e) {
            throw e;
        }
        catch(Exception e) {
            logger.error(e);
            // A TemplateNodeException from the nested call keeps its own id; this id is used only
            // for other exceptions raised while this item is configured or produced.
            throw new TemplateNodeException("7_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

}
