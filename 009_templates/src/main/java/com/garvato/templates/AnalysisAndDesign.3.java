package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template for the Analysis and Design Document
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Every node instance built here is bound to this one activation context, and its production
     * count is incremented by all nodes. It must be set before any node method runs, because every
     * method dereferences it.
     */
    private ActivationContext activationContext;

    /**
     * Non-template exceptions are logged at debug level only, just before they are wrapped and
     * rethrown.
     */
    private Logger logger;

    /**
     * Builds a left-aligned table cell in column 1 holding the current element's $Content. Its
     * body is the same as m3_1_1_2_1 and differs only in the id reported on failure.
     */
    private void m2_1_1_2_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("insertionEnabled", true);

            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Entry for node "3"; it only delegates to the table node and wraps any unexpected failure
     * with id "3".
     */
    private void m3(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {
            m3_1(element, i, i1, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the "Table of Use Cases" table, with a header row, and fills it with one row per
     * use case found by m3_1_1.
     */
    private void m3_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.TableNode.TableType");

            nodeInstance.setContext(activationContext);

            // All fifty header titles, 0 to 49, are set even though only headerTitle0 and
            // headerTitle1 carry text; the rest are passed as empty strings.
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle15", "");
            // This header and headerTitle1 label the two columns filled by m3_1_1_1 (columnIndex
            // 0) and m3_1_1_2_1 (columnIndex 1).
            nodeInstance.setParameter("headerTitle0", "Use-Cases");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("caption", "Table of Use Cases");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The finder in m3_1_1 runs between beginProduction and endProduction, so every cell
            // it produces lands inside this table. Moving the call after endProduction would put
            // the cells outside the table.
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            m3_1_1(element, i, i1, context);
            // The production count only goes up when endProduction returns true, so a table that
            // produced nothing does not count.
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // The id string matches the method suffix and is what the error reports; keep the two
            // in step when nodes are renamed or moved.
            throw new TemplateNodeException("3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds IUseCase elements starting from a package and, for each one, writes a name cell and
     * then the description cells.
     */
    private void m3_1_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

            nodeInstance.setContext(activationContext);

            // The input and output metaclasses tell the finder to search from a package and
            // collect use cases. The stereotype filters are set to "None".
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IUseCase.class);

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Navigation nodes return a list that drives a loop, while production nodes write
            // output; this node type must stay a navigation type, or the cast fails with a
            // ClassCastException that the handler below wraps as a TemplateNodeException with id
            // "3_1_1".
            AbstractList list =
                    behavior.navigate(nodeInstance, element, i, i1, context);

            filterNodoc(list);
            // The size is read after filterNodoc, so the index and count handed to each child
            // describe the filtered list. For three remaining use cases the second one is produced
            // with i = 1 and i1 = 3.
            for (int j = 0; j < list.size(); j++) {
                IterationContext newContext = new IterationContext((IElement) list.get(j));
                // The current element is pushed before the child nodes run and popped after them,
                // so each iteration starts at the same context depth as the one before it. The two
                // calls must stay paired around the child calls.
                context.addContext(newContext);

                IElement currentObj_IElement = (IElement) list.get(j);

                // The order of these calls fixes the cell order in each row. The name cell uses
                // columnIndex 0 and the description cell uses columnIndex 1, matching headerTitle0
                // and headerTitle1 of the table in m3_1.
                m3_1_1_1(currentObj_IElement, j, list.size(), context);
                m3_1_1_2(currentObj_IElement, j, list.size(),
                        context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the current use case's $Name into column 0 of the row.
     */
    private void m3_1_1_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("insertionEnabled", true);

            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the current element to its notes named "description", then writes each note
     * into column 1. With no such note, the loop body never runs and no description cell is
     * produced.
     */
    private void m3_1_1_2(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList list =
                    behavior.navigate(nodeInstance, element, i, i1, context);

            filterNodoc(list);
            // Each note gets its own index and count, taken from the note list and not from the
            // use case list of the caller.
            for (int j = 0; j < list.size(); j++) {
                IterationContext newContext = new IterationContext((IElement) list.get(j));
                context.addContext(newContext);

                IElement currentObj_INote = (IElement) list.get(j);

                m3_1_1_2_1(currentObj_INote, j, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Writes a note's $Content into column 1; the element passed in is the note pushed by
     * m3_1_1_2.
     */
    private void m3_1_1_2_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("insertionEnabled", true);

            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_2_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Entry for node "4"; delegates to the diagram finder and wraps unexpected failures with id
     * "4".
     */
    private void m4(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {
            m4_1(element, i, i1, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds use case diagrams from a package and produces one section for each.
     */
    private void m4_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IUseCaseDiagram.class);

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList list =
                    behavior.navigate(nodeInstance, element, i, i1, context);

            filterNodoc(list);
            for (int j = 0; j < list.size(); j++) {
                IterationContext newContext = new IterationContext((IElement) list.get(j));
                context.addContext(newContext);

                IElement currentObj_IUseCaseDiagram = (IElement) list.get(j);

                m4_1_1(currentObj_IUseCaseDiagram, j, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One numbered section per diagram, titled from $Name. The description notes are written
     * before the diagram image, as the call order below fixes. removeEmptySection is true, so a
     * section whose content comes out empty is meant to be dropped.
     */
    private void m4_1_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Use Case \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            // These two calls must stay between beginProduction and endProduction so that their
            // output belongs to this section.
            m4_1_1_1(element, i, i1, context);
            m4_1_1_2(element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * For each "description" note of the diagram, writes the note text followed by an empty
     * paragraph.
     */
    private void m4_1_1_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList list =
                    behavior.navigate(nodeInstance, element, i, i1, context);

            filterNodoc(list);
            for (int j = 0; j < list.size(); j++) {
                IterationContext newContext = new IterationContext((IElement) list.get(j));
                context.addContext(newContext);

                IElement currentObj_INote = (IElement) list.get(j);

                m4_1_1_1_1(currentObj_INote, j, list.size(), context);
                // The spacer paragraph follows each note, so two notes give text, blank, text,
                // blank.
                m4_1_1_1_2(currentObj_INote, j, list.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's $Content with the "Sansinterligne" paragraph style. removeEmptyParagraph
     * is false, so an empty note still yields a paragraph.
     */
    private void m4_1_1_1_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Sansinterligne");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * An intentionally empty paragraph. removeEmptyParagraph is false here, which is what keeps it
     * in the output as a spacer.
     */
    private void m4_1_1_1_2(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Inserts the current diagram with a caption built from ": $Name".
     */
    private void m4_1_1_2(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", ": $Name");

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Entry for node "5"; delegates to the package section and wraps unexpected failures with id
     * "5".
     */
    private void m5(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {
            m5_1(element, i, i1, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Top-level package section. It is bookmarked, starts on a new page and is titled "Package
     * \"$Name\"" with the "Titre n" style, one level above the "Titre n+1" sections of m4_1_1.
     */
    private void m5_1(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Package \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            // The sequence of these calls is the order of content in the package section, and
            // every one of them runs on the same package element and context. Reordering them
            // reorders the document.
            m11(element, i, i1, context);
            m5_1_2(element, i, i1, context);
            m19(element, i, i1, context);
            m5_1_4(element, i, i1, context);
            m20(element, i, i1, context);
            m5_1_6(element, i, i1, context);
            m5_1_7(element, i, i1, context);
            m5_1_8(element, i, i1, context);
            m5_1_9(element, i, i1, context);
            m5_1_10(element, i, i1, context);
            m5_1_11(element, i, i1, context);
            m5_1_12(element, i, i1, context);
            m5_1_13(element, i, i1, context);
            m5_1_14(element, i, i1, context);
            m18(element, i, i1, context);
            m15(element, i, i1, context);
            m5_1_17(element, i, i1, context);
            m5_1_18(element, i, i1, context);
            m5_1_19(element, i, i1, context);
            m5_1_20(element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a paragraph styled "Texte" whose content comes from m5_1_2_1. Its own text is empty
     * and removeEmptyParagraph is true, so unlike m4_1_1_1_2 an empty paragraph is meant to be
     * removed.
     */
    private void m5_1_2(IElement element, int i, int i1,
            com.garvato.documentpublisher.engine.generation.IterationContext context)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior behavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, i, i1, context);
            // The child runs between beginProduction and endProduction so that what it writes
            // becomes part of this paragraph.
            m5_1_2_1(element, i, i1, context);
            if (behavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }
}
