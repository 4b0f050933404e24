package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mN method builds one template node, configures it and runs it against the current element;
 * its suffix is the node path reported in any TemplateNodeException it raises.
 */
public class BusinessEntitiesCatalog implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Emits the element's content as one paragraph in the Texte style, keeping it even when the
     * content is empty.
     */
    private void m1_1_1_1_2_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphInstance = new NodeInstance();
            paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance.setContext(activationContext);
            paragraphInstance.setParameter("text", "$Content");
            paragraphInstance.setParameter("paragraphStyle", "Texte");
            paragraphInstance.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph false, an empty content still yields a paragraph.
            paragraphInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior production = (IProductionBehavior)paragraphInstance.getNodeType().getNodeBehavior();
            production.beginProduction(paragraphInstance, element, containerIndex, containerCount, iterationContext);
            // The production count is raised only when endProduction reports that output was
            // produced, so empty or removed nodes leave it unchanged.
            if (production.endProduction(paragraphInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_1_1_2_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Finds the classes stereotyped BusinessEntity under the given model tree and gives each one
     * its own section.
     */
    private void m1_1_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            navigationInstance.setOutputMetaclass(IClass.class);
            navigationInstance.setParameter("sort", true);
            navigationInstance.setParameter("outputStereotype", "BusinessEntity");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            // The raw result list is modified in place by filterNodoc before it is iterated.
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            // Filtering happens before the loop, so the index and count passed down describe only
            // the kept elements; with three results and one removed, the children see indexes 0
            // and 1 with a count of 2.
            filterNodoc(results);
            // One frame is pushed per result and popped after its subtree, so the iteration stack
            // returns to its entry depth whenever the body completes without throwing.
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m1_1_2_1((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Opens a bookmarked section titled with the element's name on a new page and fills it through
     * m2 before closing it.
     */
    private void m1_1_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            // The bookmark gives other nodes, such as references, a target in this section.
            sectionInstance.setBookmark(true);
            sectionInstance.setParameter("startOnNewPage", true);
            sectionInstance.setParameter("text", "$Name");
            // With removeEmptySection true, the section can be dropped when m2 produces nothing
            // for it; the count then stays unchanged.
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n+1");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            // m2 runs between begin and end so that its output is nested inside this section.
            m2(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_1_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Top-level catalog section: a summary table of general classes comes first, then one section
     * for each Entity class.
     */
    private void m1_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            sectionInstance.setParameter("startOnNewPage", true);
            sectionInstance.setParameter("text", "Catalog : Entitys");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            // The summary table must be generated before the detail sections so that it appears
            // ahead of them in the document.
            m1_2_1(element, containerIndex, containerCount, iterationContext);
            m1_2_2(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Two-column table, Name and Summary, with one row for each general class found under the
     * element.
     */
    private void m1_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableInstance = new NodeInstance();
            tableInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            tableInstance.setContext(activationContext);
            tableInstance.setParameter("headerTitle39", "");
            tableInstance.setParameter("headerTitle38", "");
            tableInstance.setParameter("headerTitle36", "");
            tableInstance.setParameter("headerTitle37", "");
            tableInstance.setParameter("headerTitle34", "");
            tableInstance.setParameter("headerTitle35", "");
            tableInstance.setParameter("headerTitle32", "");
            // With tableWithHeader false the header titles set around this line are configured but
            // given no header row here.
            tableInstance.setParameter("tableWithHeader", false);
            tableInstance.setParameter("headerTitle33", "");
            tableInstance.setParameter("headerTitle30", "");
            tableInstance.setParameter("headerTitle31", "");
            tableInstance.setParameter("headerAlignment", "CENTER");
            tableInstance.setParameter("tableStyle", "TableauNormal");
            tableInstance.setParameter("headerTitle28", "");
            tableInstance.setParameter("headerTitle27", "");
            tableInstance.setParameter("headerTitle29", "");
            tableInstance.setParameter("headerTitle23", "");
            tableInstance.setParameter("headerTitle24", "");
            tableInstance.setParameter("headerTitle25", "");
            tableInstance.setParameter("headerTitle26", "");
            tableInstance.setParameter("headerTitle20", "");
            tableInstance.setParameter("horizontal", true);
            tableInstance.setParameter("headerTitle21", "");
            tableInstance.setParameter("headerTitle22", "");
            tableInstance.setParameter("headerTitle19", "");
            tableInstance.setParameter("headerTitle18", "");
            tableInstance.setParameter("headerTitle17", "");
            tableInstance.setParameter("headerTitle16", "");
            tableInstance.setParameter("headerTitle10", "");
            tableInstance.setParameter("headerTitle11", "");
            tableInstance.setParameter("headerTitle14", "");
            tableInstance.setParameter("headerTitle15", "");
            tableInstance.setParameter("headerTitle0", "Name");
            tableInstance.setParameter("headerTitle12", "");
            tableInstance.setParameter("headerTitle1", "Summary");
            tableInstance.setParameter("headerTitle13", "");
            tableInstance.setParameter("headerTitle2", "");
            tableInstance.setParameter("headerTitle3", "");
            tableInstance.setParameter("headerTitle4", "");
            tableInstance.setParameter("headerTitle5", "");
            tableInstance.setParameter("headerTitle6", "");
            tableInstance.setParameter("headerTitle7", "");
            tableInstance.setParameter("headerTitle8", "");
            tableInstance.setParameter("headerTitle9", "");
            tableInstance.setParameter("headerTitle49", "");
            // The count of 2 matches the two cells filled per row, one at columnIndex 0 and one at
            // columnIndex 1; only headerTitle0 and headerTitle1 carry text.
            tableInstance.setParameter("nbLines", 2);
            tableInstance.setParameter("caption", "");
            tableInstance.setParameter("headerTitle40", "");
            tableInstance.setParameter("tableAlignment", "BOTH");
            tableInstance.setParameter("headerTitle42", "");
            tableInstance.setParameter("headerTitle41", "");
            tableInstance.setParameter("headerTitle44", "");
            tableInstance.setParameter("headerTitle43", "");
            tableInstance.setParameter("headerTitle46", "");
            tableInstance.setParameter("headerTitle45", "");
            tableInstance.setParameter("headerTitle48", "");
            tableInstance.setParameter("headerTitle47", "");
            IProductionBehavior production = (IProductionBehavior)tableInstance.getNodeType().getNodeBehavior();
            production.beginProduction(tableInstance, element, containerIndex, containerCount, iterationContext);
            // The row content is generated between beginProduction and endProduction so that the
            // rows land inside this table.
            m1_2_1_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(tableInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Lists every general class under the model tree with no stereotype filter, sorted, and
     * produces one table row for each.
     */
    private void m1_2_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            navigationInstance.setOutputMetaclass(IGeneralClass.class);
            navigationInstance.setParameter("sort", true);
            // None disables stereotype filtering, so this row source covers every IGeneralClass in
            // the tree, not only entities.
            navigationInstance.setParameter("outputStereotype", "None");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            // Both cells of a row receive the same element, index and count, so column 0 and
            // column 1 always describe the same general class.
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                // The result is read once here so that the two cell calls below share one
                // reference.
                IElement current = (IElement)results.get(index);
                // Column 0 must be produced before column 1 because cells are emitted in call
                // order within the row.
                m1_2_1_1_1(current, index, results.size(), iterationContext);
                m1_2_1_1_2(current, index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell, whose content is a reference to the row's element.
     */
    private void m1_2_1_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance cellInstance = new NodeInstance();
            cellInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            cellInstance.setContext(activationContext);
            cellInstance.setParameter("insertionEnabled", true);
            cellInstance.setParameter("alignment", "LEFT");
            // The text is left empty because the nested reference node supplies the cell content.
            cellInstance.setParameter("text", "");
            cellInstance.setParameter("paragraphStyle", "Normal");
            cellInstance.setParameter("characterStyle", "None");
            cellInstance.setParameter("columnIndex", 0);
            IProductionBehavior production = (IProductionBehavior)cellInstance.getNodeType().getNodeBehavior();
            production.beginProduction(cellInstance, element, containerIndex, containerCount, iterationContext);
            m1_2_1_1_1_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(cellInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference to the element; with an empty text parameter the displayed text comes
     * from the node type's own handling.
     */
    private void m1_2_1_1_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance referenceInstance = new NodeInstance();
            referenceInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            referenceInstance.setContext(activationContext);
            referenceInstance.setParameter("text", "");
            IProductionBehavior production = (IProductionBehavior)referenceInstance.getNodeType().getNodeBehavior();
            production.beginProduction(referenceInstance, element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(referenceInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell, filled from the element's description notes.
     */
    private void m1_2_1_1_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance cellInstance = new NodeInstance();
            cellInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            cellInstance.setContext(activationContext);
            cellInstance.setParameter("insertionEnabled", true);
            cellInstance.setParameter("alignment", "LEFT");
            cellInstance.setParameter("text", "");
            cellInstance.setParameter("paragraphStyle", "Normal");
            cellInstance.setParameter("characterStyle", "None");
            cellInstance.setParameter("columnIndex", 1);
            IProductionBehavior production = (IProductionBehavior)cellInstance.getNodeType().getNodeBehavior();
            production.beginProduction(cellInstance, element, containerIndex, containerCount, iterationContext);
            m1_2_1_1_2_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(cellInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Walks the notes named description on the element and writes one paragraph for each, in model
     * order because sort is off.
     */
    private void m1_2_1_1_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteInstance = new NodeInstance();
            noteInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteInstance.setContext(activationContext);
            noteInstance.setInputMetaclass(IModelElement.class);
            noteInstance.setOutputMetaclass(INote.class);
            noteInstance.setParameter("noteName", "description");
            noteInstance.setParameter("sort", false);
            noteInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigation = (INavigationBehavior)noteInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(noteInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            // When the element has no description note the loop does not run, and the cell stays
            // without a paragraph.
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m1_2_1_1_2_1_1((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the note content as a Texte paragraph; empty notes still produce a paragraph.
     */
    private void m1_2_1_1_2_1_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphInstance = new NodeInstance();
            paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            paragraphInstance.setContext(activationContext);
            paragraphInstance.setParameter("text", "$Content");
            paragraphInstance.setParameter("paragraphStyle", "Texte");
            paragraphInstance.setParameter("characterStyle", "Policepardfaut");
            paragraphInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior production = (IProductionBehavior)paragraphInstance.getNodeType().getNodeBehavior();
            production.beginProduction(paragraphInstance, element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(paragraphInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_1_1_2_1_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Finds the classes stereotyped Entity under the tree and gives each its own detail section.
     */
    private void m1_2_2(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            navigationInstance.setOutputMetaclass(IClass.class);
            navigationInstance.setParameter("sort", true);
            // The stereotype filter here is Entity, not BusinessEntity as in m1_1_2; both feed the
            // same section shape in m1_2_2_1 and m1_1_2_1.
            navigationInstance.setParameter("outputStereotype", "Entity");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m1_2_2_1((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_2", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Same layout as m1_1_2_1: a bookmarked section on a new page, titled with the class name and
     * filled by m2.
     */
    private void m1_2_2_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            sectionInstance.setBookmark(true);
            sectionInstance.setParameter("startOnNewPage", true);
            sectionInstance.setParameter("text", "$Name");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n+1");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            m2(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_2_2_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Annex section that gathers every operation in the tree; it starts on a new page and can be
     * dropped when it stays empty.
     */
    private void m1_3(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            sectionInstance.setParameter("startOnNewPage", true);
            sectionInstance.setParameter("text", "Annex - Operation behaviors");
            sectionInstance.setParameter("removeEmptySection", true);
            sectionInstance.setParameter("sectionStyle", "Titre n");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            IProductionBehavior production = (IProductionBehavior)sectionInstance.getNodeType().getNodeBehavior();
            production.beginProduction(sectionInstance, element, containerIndex, containerCount, iterationContext);
            m1_3_1(element, containerIndex, containerCount, iterationContext);
            if (production.endProduction(sectionInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_3", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Lists every operation under the model tree, sorted, and hands each one to m5 inside its own
     * iteration frame.
     */
    private void m1_3_1(IElement element, int containerIndex, int containerCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationInstance = new NodeInstance();
            navigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationInstance.setContext(activationContext);
            navigationInstance.setInputMetaclass(IModelTree.class);
            navigationInstance.setOutputMetaclass(IOperation.class);
            navigationInstance.setParameter("sort", true);
            navigationInstance.setParameter("outputStereotype", "None");
            navigationInstance.setParameter("sequenceMode", true);
            navigationInstance.setParameter("parentFilterStereotype", "None");
            navigationInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigation = (INavigationBehavior)navigationInstance.getNodeType().getNodeBehavior();
            AbstractList results = navigation.navigate(navigationInstance, element, containerIndex, containerCount, iterationContext);
            filterNodoc(results);
            for (int index = 0; index < results.size(); ++index) {
                // The pushed frame makes the current operation available to m5 and the nodes
                // beneath it.
                iterationContext.addContext(new IterationContext((IElement)results.get(index)));
                m5((IElement)results.get(index), index, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            logger.debug(exception);
            throw new TemplateNodeException("1_3_1", "BusinessEntitiesCatalog", exception.getLocalizedMessage());
        }
    }
}
