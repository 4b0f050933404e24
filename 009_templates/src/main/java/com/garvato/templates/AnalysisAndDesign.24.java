package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * The template's nodes are built as a fixed tree of private methods. Each method configures one
 * NodeInstance from the shared activationContext and calls its children between beginProduction
 * and endProduction.
 */
public class AnalysisAndDesign implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * This method walks the "description" notes of newElem and produces a paragraph for each one
     * that is left after filtering.
     */
    private void m7_1_12_1_2_3_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // NavigationNode for note
            NodeInstance m7_1_12_1_2_3_1 = new NodeInstance();
            m7_1_12_1_2_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            m7_1_12_1_2_3_1.setContext(activationContext);
            m7_1_12_1_2_3_1.setInputMetaclass(IModelElement.class);
            m7_1_12_1_2_3_1.setOutputMetaclass(INote.class);
            // Only notes named "description" are collected here, as opposed to "summary" in
            // m7_1_13_1_2_1.
            m7_1_12_1_2_3_1.setParameter("noteName", "description");
            m7_1_12_1_2_3_1.setParameter("sort", false);
            m7_1_12_1_2_3_1.setParameter("sequenceMode", true);
            INavigationBehavior m7_1_12_1_2_3_1Behavior = ((INavigationBehavior) m7_1_12_1_2_3_1.getNodeType().getNodeBehavior());
            AbstractList<IElement> m7_1_12_1_2_3_1List = m7_1_12_1_2_3_1Behavior.navigate(m7_1_12_1_2_3_1, newElem, i, size,
                    iterationContext);
            // Notes are filtered the same way before the loop, so only notes left in the list
            // produce paragraphs, and each paragraph's index and size come from the filtered list.
            this.filterNodoc(m7_1_12_1_2_3_1List);
            for (int m7_1_12_1_2_3_1Cpt = 0; m7_1_12_1_2_3_1Cpt < m7_1_12_1_2_3_1List.size(); m7_1_12_1_2_3_1Cpt++) {
                // Each note becomes the current context while its paragraph is produced, so
                // "$Content" in the paragraph is taken from the note, not from the element that
                // owns it.
                iterationContext.addContext((new IterationContext(m7_1_12_1_2_3_1List.get(m7_1_12_1_2_3_1Cpt))));
                m7_1_12_1_2_3_1_1(m7_1_12_1_2_3_1List.get(m7_1_12_1_2_3_1Cpt), m7_1_12_1_2_3_1Cpt, m7_1_12_1_2_3_1List.size(),
                        iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * This method produces one paragraph per description note. It is called once per note, with
     * that note's index and the filtered note count.
     */
    private void m7_1_12_1_2_3_1_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Paragraph
            NodeInstance m7_1_12_1_2_3_1_1 = new NodeInstance();
            m7_1_12_1_2_3_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            m7_1_12_1_2_3_1_1.setContext(activationContext);
            m7_1_12_1_2_3_1_1.setParameter("text", "$Content");
            m7_1_12_1_2_3_1_1.setParameter("paragraphStyle", "Normal");
            m7_1_12_1_2_3_1_1.setParameter("characterStyle", "None");
            m7_1_12_1_2_3_1_1.setParameter("removeEmptyParagraph", false);
            IProductionBehavior m7_1_12_1_2_3_1_1Behavior = ((IProductionBehavior) m7_1_12_1_2_3_1_1.getNodeType().getNodeBehavior());
            // Begin and end are called back to back with no child nodes, so the paragraph holds
            // only its own text. Because "removeEmptyParagraph" is false, a note with empty
            // content can still give a paragraph.
            m7_1_12_1_2_3_1_1Behavior.beginProduction(m7_1_12_1_2_3_1_1, newElem, i, size, iterationContext);
            if (m7_1_12_1_2_3_1_1Behavior.endProduction(m7_1_12_1_2_3_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * This method produces the "Owned Interfaces" table for a class. The header has two titled
     * columns, Name and Summary, and there is one row per owned interface.
     */
    private void m7_1_13(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Table
            NodeInstance m7_1_13 = new NodeInstance();
            m7_1_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            m7_1_13.setContext(activationContext);
            // Parameters declaration for : Table
            m7_1_13.setParameter("headerTitle39", "");
            m7_1_13.setParameter("headerTitle38", "");
            m7_1_13.setParameter("headerTitle36", "");
            m7_1_13.setParameter("headerTitle37", "");
            m7_1_13.setParameter("headerTitle34", "");
            m7_1_13.setParameter("headerTitle35", "");
            m7_1_13.setParameter("headerTitle32", "");
            m7_1_13.setParameter("tableWithHeader", true);
            m7_1_13.setParameter("headerTitle33", "");
            m7_1_13.setParameter("headerTitle30", "");
            m7_1_13.setParameter("headerTitle31", "");
            m7_1_13.setParameter("headerAlignment", "CENTER");
            m7_1_13.setParameter("tableStyle", "ListeclaireAccent1");
            m7_1_13.setParameter("headerTitle28", "");
            m7_1_13.setParameter("headerTitle27", "");
            m7_1_13.setParameter("headerTitle29", "");
            m7_1_13.setParameter("headerTitle23", "");
            m7_1_13.setParameter("headerTitle24", "");
            m7_1_13.setParameter("headerTitle25", "");
            m7_1_13.setParameter("headerTitle26", "");
            m7_1_13.setParameter("headerTitle20", "");
            m7_1_13.setParameter("horizontal", true);
            m7_1_13.setParameter("headerTitle21", "");
            m7_1_13.setParameter("headerTitle22", "");
            m7_1_13.setParameter("headerTitle19", "");
            m7_1_13.setParameter("headerTitle18", "");
            m7_1_13.setParameter("headerTitle17", "");
            m7_1_13.setParameter("headerTitle16", "");
            m7_1_13.setParameter("headerTitle10", "");
            m7_1_13.setParameter("headerTitle11", "");
            m7_1_13.setParameter("headerTitle14", "");
            m7_1_13.setParameter("headerTitle15", "");
            m7_1_13.setParameter("headerTitle0", "Name");
            m7_1_13.setParameter("headerTitle12", "");
            m7_1_13.setParameter("headerTitle1", "Summary");
            m7_1_13.setParameter("headerTitle13", "");
            m7_1_13.setParameter("headerTitle2", "");
            m7_1_13.setParameter("headerTitle3", "");
            m7_1_13.setParameter("headerTitle4", "");
            m7_1_13.setParameter("headerTitle5", "");
            m7_1_13.setParameter("headerTitle6", "");
            m7_1_13.setParameter("headerTitle7", "");
            m7_1_13.setParameter("headerTitle8", "");
            m7_1_13.setParameter("headerTitle9", "");
            m7_1_13.setParameter("headerTitle49", "");
            // Only headerTitle0 and headerTitle1 carry text. The other titles, up to
            // headerTitle49, are set to empty strings, and the cells use columnIndex 0 and 1 only.
            m7_1_13.setParameter("nbLines", 2);
            // "$Name" in the caption is given to beginProduction with newElem, the class the table
            // is about, before any owned interface is pushed as context.
            m7_1_13.setParameter("caption", "Owned Interfaces of Class \"$Name\"");
            m7_1_13.setParameter("headerTitle40", "");
            m7_1_13.setParameter("tableAlignment", "BOTH");
            m7_1_13.setParameter("headerTitle42", "");
            m7_1_13.setParameter("headerTitle41", "");
            m7_1_13.setParameter("headerTitle44", "");
            m7_1_13.setParameter("headerTitle43", "");
            m7_1_13.setParameter("headerTitle46", "");
            m7_1_13.setParameter("headerTitle45", "");
            m7_1_13.setParameter("headerTitle48", "");
            m7_1_13.setParameter("headerTitle47", "");
            IProductionBehavior m7_1_13Behavior = ((IProductionBehavior) m7_1_13.getNodeType().getNodeBehavior());
            // The table is begun before navigation runs and ended after it, so every row produced
            // by m7_1_13_1 lands inside this table. Moving the navigation call outside the
            // begin/end pair would emit the rows outside it.
            m7_1_13Behavior.beginProduction(m7_1_13, newElem, i, size, iterationContext);
            m7_1_13_1(newElem, i, size, iterationContext);
            // The production count only rises when endProduction reports true. A table whose end
            // call returns false leaves the count unchanged, even though its children may already
            // have added to it.
            if (m7_1_13Behavior.endProduction(m7_1_13, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The cause is logged at debug level only; the wrapping exception keeps just its
            // localized message.
            logger.debug(e);
            throw new TemplateNodeException("7_1_13", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_13_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // NavigationNode
            NodeInstance m7_1_13_1 = new NodeInstance();
            m7_1_13_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            m7_1_13_1.setContext(activationContext);
            // The input metaclass is IClass and the output is IInterface, with relation
            // "OwnedElement". The rows are therefore the interfaces owned by the class.
            m7_1_13_1.setInputMetaclass(IClass.class);
            m7_1_13_1.setOutputMetaclass(IInterface.class);
            m7_1_13_1.setParameter("sort", false);
            m7_1_13_1.setParameter("outputStereotype", "None");
            m7_1_13_1.setParameter("relation", "OwnedElement");
            m7_1_13_1.setParameter("sequenceMode", true);
            m7_1_13_1.setParameter("inputStereotype", "None");
            INavigationBehavior m7_1_13_1Behavior = ((INavigationBehavior) m7_1_13_1.getNodeType().getNodeBehavior());
            AbstractList<IElement> m7_1_13_1List = m7_1_13_1Behavior.navigate(m7_1_13_1, newElem, i, size, iterationContext);
            // The list is passed to filterNodoc before the loop, so the loop bound and the size
            // handed to each cell are read from the list as it stands after that call, not as
            // navigate returned it.
            this.filterNodoc(m7_1_13_1List);
            // An empty list runs no passes. beginProduction and endProduction of the enclosing
            // table still run around this call, so whatever the table node emits with no rows is
            // still produced.
            for (int m7_1_13_1Cpt = 0; m7_1_13_1Cpt < m7_1_13_1List.size(); m7_1_13_1Cpt++) {
                // Every pass pushes one context for the current interface and pops it at the end,
                // so the two cells below resolve their text against that interface, and the stack
                // depth is the same when the next element starts.
                iterationContext.addContext((new IterationContext(m7_1_13_1List.get(m7_1_13_1Cpt))));
                IElement newElemm7_1_13_1 = m7_1_13_1List.get(m7_1_13_1Cpt);
                // Both cells get the loop index and the list size, not the table's own i and size.
                // For three owned interfaces the calls see (0,3), (1,3) and (2,3).
                m7_1_13_1_1(newElemm7_1_13_1, m7_1_13_1Cpt, m7_1_13_1List.size(), iterationContext);
                // The Name cell is produced before the Summary cell for the same element. Each
                // cell also sets its own columnIndex (0 and 1), which matches headerTitle0 "Name"
                // and headerTitle1 "Summary".
                m7_1_13_1_2(newElemm7_1_13_1, m7_1_13_1Cpt, m7_1_13_1List.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_13_1_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // TableCell
            NodeInstance m7_1_13_1_1 = new NodeInstance();
            m7_1_13_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            m7_1_13_1_1.setContext(activationContext);
            // Parameters declaration for : TableCell
            m7_1_13_1_1.setParameter("insertionEnabled", true);
            m7_1_13_1_1.setParameter("alignment", "LEFT");
            m7_1_13_1_1.setParameter("text", "");
            m7_1_13_1_1.setParameter("paragraphStyle", "Normal");
            m7_1_13_1_1.setParameter("characterStyle", "None");
            // columnIndex 0 places this cell under headerTitle0 "Name".
            m7_1_13_1_1.setParameter("columnIndex", 0);
            IProductionBehavior m7_1_13_1_1Behavior = ((IProductionBehavior) m7_1_13_1_1.getNodeType().getNodeBehavior());
            // The cell is begun before its Reference child and ended after it, so the reference is
            // written inside column 0.
            m7_1_13_1_1Behavior.beginProduction(m7_1_13_1_1, newElem, i, size, iterationContext);
            m7_1_13_1_1_1(newElem, i, size, iterationContext);
            // The cell counts as produced only when endProduction returns true. The Reference
            // child counts itself separately.
            if (m7_1_13_1_1Behavior.endProduction(m7_1_13_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_13_1_1_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Reference
            NodeInstance m7_1_13_1_1_1 = new NodeInstance();
            m7_1_13_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            m7_1_13_1_1_1.setContext(activationContext);
            // "$Name" is resolved against newElem, which here is the owned interface for the
            // current row.
            m7_1_13_1_1_1.setParameter("text", "$Name");
            IProductionBehavior m7_1_13_1_1_1Behavior = ((IProductionBehavior) m7_1_13_1_1_1.getNodeType().getNodeBehavior());
            m7_1_13_1_1_1Behavior.beginProduction(m7_1_13_1_1_1, newElem, i, size, iterationContext);
            if (m7_1_13_1_1_1Behavior.endProduction(m7_1_13_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_13_1_2(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // TableCell
            NodeInstance m7_1_13_1_2 = new NodeInstance();
            m7_1_13_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            m7_1_13_1_2.setContext(activationContext);
            // Parameters declaration for : TableCell
            m7_1_13_1_2.setParameter("insertionEnabled", true);
            m7_1_13_1_2.setParameter("alignment", "LEFT");
            m7_1_13_1_2.setParameter("text", "");
            m7_1_13_1_2.setParameter("paragraphStyle", "Normal");
            m7_1_13_1_2.setParameter("characterStyle", "None");
            m7_1_13_1_2.setParameter("columnIndex", 1);
            IProductionBehavior m7_1_13_1_2Behavior = ((IProductionBehavior) m7_1_13_1_2.getNodeType().getNodeBehavior());
            // The Summary cell wraps the note navigation, so all characters from matching notes go
            // into the same cell, in the order navigate returned them, since "sort" is false.
            m7_1_13_1_2Behavior.beginProduction(m7_1_13_1_2, newElem, i, size, iterationContext);
            m7_1_13_1_2_1(newElem, i, size, iterationContext);
            if (m7_1_13_1_2Behavior.endProduction(m7_1_13_1_2, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_13_1_2_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // NavigationNode for note
            NodeInstance m7_1_13_1_2_1 = new NodeInstance();
            m7_1_13_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            m7_1_13_1_2_1.setContext(activationContext);
            m7_1_13_1_2_1.setInputMetaclass(IModelElement.class);
            m7_1_13_1_2_1.setOutputMetaclass(INote.class);
            m7_1_13_1_2_1.setParameter("noteName", "summary");
            m7_1_13_1_2_1.setParameter("sort", false);
            m7_1_13_1_2_1.setParameter("sequenceMode", true);
            INavigationBehavior m7_1_13_1_2_1Behavior = ((INavigationBehavior) m7_1_13_1_2_1.getNodeType().getNodeBehavior());
            AbstractList<IElement> m7_1_13_1_2_1List = m7_1_13_1_2_1Behavior.navigate(m7_1_13_1_2_1, newElem, i, size,
                    iterationContext);
            // Only notes named "summary" are collected here. With no such note the loop does not
            // run, and the Summary cell gets no character run.
            this.filterNodoc(m7_1_13_1_2_1List);
            for (int m7_1_13_1_2_1Cpt = 0; m7_1_13_1_2_1Cpt < m7_1_13_1_2_1List.size(); m7_1_13_1_2_1Cpt++) {
                // This push and pop keep each note as the context for its character node only. The
                // interface the cell belongs to is the current context again once the pass ends.
                iterationContext.addContext((new IterationContext(m7_1_13_1_2_1List.get(m7_1_13_1_2_1Cpt))));
                m7_1_13_1_2_1_1(m7_1_13_1_2_1List.get(m7_1_13_1_2_1Cpt), m7_1_13_1_2_1Cpt, m7_1_13_1_2_1List.size(),
                        iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * This method writes one character run holding the content of a single summary note into the
     * enclosing Summary cell.
     */
    private void m7_1_13_1_2_1_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Character
            NodeInstance m7_1_13_1_2_1_1 = new NodeInstance();
            m7_1_13_1_2_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            m7_1_13_1_2_1_1.setContext(activationContext);
            // "$Content" is taken from the current note. One character node is produced per note
            // that is left after filtering.
            m7_1_13_1_2_1_1.setParameter("text", "$Content");
            m7_1_13_1_2_1_1.setParameter("characterStyle", "None");
            IProductionBehavior m7_1_13_1_2_1_1Behavior = ((IProductionBehavior) m7_1_13_1_2_1_1.getNodeType()
                    .getNodeBehavior());
            m7_1_13_1_2_1_1Behavior.beginProduction(m7_1_13_1_2_1_1, newElem, i, size, iterationContext);
            if (m7_1_13_1_2_1_1Behavior.endProduction(m7_1_13_1_2_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * This method produces the "Owned Classes" table for a class. It has the same layout and
     * styles as m7_1_13, and there is one row per owned class.
     */
    private void m7_1_14(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Table
            NodeInstance m7_1_14 = new NodeInstance();
            m7_1_14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            m7_1_14.setContext(activationContext);
            // Parameters declaration for : Table
            m7_1_14.setParameter("headerTitle39", "");
            m7_1_14.setParameter("headerTitle38", "");
            m7_1_14.setParameter("headerTitle36", "");
            m7_1_14.setParameter("headerTitle37", "");
            m7_1_14.setParameter("headerTitle34", "");
            m7_1_14.setParameter("headerTitle35", "");
            m7_1_14.setParameter("headerTitle32", "");
            m7_1_14.setParameter("tableWithHeader", true);
            m7_1_14.setParameter("headerTitle33", "");
            m7_1_14.setParameter("headerTitle30", "");
            m7_1_14.setParameter("headerTitle31", "");
            m7_1_14.setParameter("headerAlignment", "CENTER");
            m7_1_14.setParameter("tableStyle", "ListeclaireAccent1");
            m7_1_14.setParameter("headerTitle28", "");
            m7_1_14.setParameter("headerTitle27", "");
            m7_1_14.setParameter("headerTitle29", "");
            m7_1_14.setParameter("headerTitle23", "");
            m7_1_14.setParameter("headerTitle24", "");
            m7_1_14.setParameter("headerTitle25", "");
            m7_1_14.setParameter("headerTitle26", "");
            m7_1_14.setParameter("headerTitle20", "");
            m7_1_14.setParameter("horizontal", true);
            m7_1_14.setParameter("headerTitle21", "");
            m7_1_14.setParameter("headerTitle22", "");
            m7_1_14.setParameter("headerTitle19", "");
            m7_1_14.setParameter("headerTitle18", "");
            m7_1_14.setParameter("headerTitle17", "");
            m7_1_14.setParameter("headerTitle16", "");
            m7_1_14.setParameter("headerTitle10", "");
            m7_1_14.setParameter("headerTitle11", "");
            m7_1_14.setParameter("headerTitle14", "");
            m7_1_14.setParameter("headerTitle15", "");
            m7_1_14.setParameter("headerTitle0", "Name");
            m7_1_14.setParameter("headerTitle12", "");
            m7_1_14.setParameter("headerTitle1", "Summary");
            m7_1_14.setParameter("headerTitle13", "");
            m7_1_14.setParameter("headerTitle2", "");
            m7_1_14.setParameter("headerTitle3", "");
            m7_1_14.setParameter("headerTitle4", "");
            m7_1_14.setParameter("headerTitle5", "");
            m7_1_14.setParameter("headerTitle6", "");
            m7_1_14.setParameter("headerTitle7", "");
            m7_1_14.setParameter("headerTitle8", "");
            m7_1_14.setParameter("headerTitle9", "");
            m7_1_14.setParameter("headerTitle49", "");
            m7_1_14.setParameter("nbLines", 2);
            // The caption's "$Name" names the outer class, because newElem has not yet been
            // replaced by an owned class when the table begins.
            m7_1_14.setParameter("caption", "Owned Classes of Class \"$Name\"");
            m7_1_14.setParameter("headerTitle40", "");
            m7_1_14.setParameter("tableAlignment", "BOTH");
            m7_1_14.setParameter("headerTitle42", "");
            m7_1_14.setParameter("headerTitle41", "");
            m7_1_14.setParameter("headerTitle44", "");
            m7_1_14.setParameter("headerTitle43", "");
            m7_1_14.setParameter("headerTitle46", "");
            m7_1_14.setParameter("headerTitle45", "");
            m7_1_14.setParameter("headerTitle48", "");
            m7_1_14.setParameter("headerTitle47", "");
            IProductionBehavior m7_1_14Behavior = ((IProductionBehavior) m7_1_14.getNodeType().getNodeBehavior());
            m7_1_14Behavior.beginProduction(m7_1_14, newElem, i, size, iterationContext);
            // Rows are produced between beginProduction and endProduction of the table, as in
            // m7_1_13.
            m7_1_14_1(newElem, i, size, iterationContext);
            if (m7_1_14Behavior.endProduction(m7_1_14, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Nested failures keep their own node id. Anything else is reported as "7_1_14".
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_14_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // NavigationNode
            NodeInstance m7_1_14_1 = new NodeInstance();
            m7_1_14_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            m7_1_14_1.setContext(activationContext);
            // Same navigation as the interface table, but the output metaclass is IClass, so the
            // rows are the classes owned by the class.
            m7_1_14_1.setInputMetaclass(IClass.class);
            m7_1_14_1.setOutputMetaclass(IClass.class);
            m7_1_14_1.setParameter("sort", false);
            m7_1_14_1.setParameter("outputStereotype", "None");
            m7_1_14_1.setParameter("relation", "OwnedElement");
            m7_1_14_1.setParameter("sequenceMode", true);
            m7_1_14_1.setParameter("inputStereotype", "None");
            INavigationBehavior m7_1_14_1Behavior = ((INavigationBehavior) m7_1_14_1.getNodeType().getNodeBehavior());
            AbstractList<IElement> m7_1_14_1List = m7_1_14_1Behavior.navigate(m7_1_14_1, newElem, i, size, iterationContext);
            // The same rule applies here as in m7_1_13_1: the filtered list decides the row count
            // and the size handed to each cell.
            this.filterNodoc(m7_1_14_1List);
            for (int m7_1_14_1Cpt = 0; m7_1_14_1Cpt < m7_1_14_1List.size(); m7_1_14_1Cpt++) {
                // This push is paired with the removeContext at the end of the pass, so each owned
                // class is the current context for its own two cells only.
                iterationContext.addContext((new IterationContext(m7_1_14_1List.get(m7_1_14_1Cpt))));
                IElement newElemm7_1_14_1 = m7_1_14_1List.get(m7_1_14_1Cpt);
                // Column 0 is filled before column 1 for each owned class. This is the same layout
                // as the interface table.
                m7_1_14_1_1(newElemm7_1_14_1, m7_1_14_1Cpt, m7_1_14_1List.size(), iterationContext);
                m7_1_14_1_2(newElemm7_1_14_1, m7_1_14_1Cpt, m7_1_14_1List.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_14_1_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // TableCell
            NodeInstance m7_1_14_1_1 = new NodeInstance();
            m7_1_14_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            m7_1_14_1_1.setContext(activationContext);
            // Parameters declaration for : TableCell
            m7_1_14_1_1.setParameter("insertionEnabled", true);
            m7_1_14_1_1.setParameter("alignment", "LEFT");
            m7_1_14_1_1.setParameter("text", "");
            m7_1_14_1_1.setParameter("paragraphStyle", "Normal");
            m7_1_14_1_1.setParameter("characterStyle", "None");
            m7_1_14_1_1.setParameter("columnIndex", 0);
            IProductionBehavior m7_1_14_1_1Behavior = ((IProductionBehavior) m7_1_14_1_1.getNodeType().getNodeBehavior());
            m7_1_14_1_1Behavior.beginProduction(m7_1_14_1_1, newElem, i, size, iterationContext);
            // The Reference child must run between begin and end so that the owned class name is
            // written inside column 0.
            m7_1_14_1_1_1(newElem, i, size, iterationContext);
            if (m7_1_14_1_1Behavior.endProduction(m7_1_14_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_14_1_1_1(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Reference
            NodeInstance m7_1_14_1_1_1 = new NodeInstance();
            m7_1_14_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            m7_1_14_1_1_1.setContext(activationContext);
            // "$Name" here is the name of the owned class for the current row.
            m7_1_14_1_1_1.setParameter("text", "$Name");
            IProductionBehavior m7_1_14_1_1_1Behavior = ((IProductionBehavior) m7_1_14_1_1_1.getNodeType().getNodeBehavior());
            m7_1_14_1_1_1Behavior.beginProduction(m7_1_14_1_1_1, newElem, i, size, iterationContext);
            if (m7_1_14_1_1_1Behavior.endProduction(m7_1_14_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m7_1_14_1_2(IElement newElem, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // TableCell
            NodeInstance m7_1_14_1_2 = new NodeInstance();
            m7_1_14_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            m7_1_14_1_2.setContext(activationContext);
            // Parameters declaration for : TableCell
            m7_1_14_1_2.setParameter("insertionEnabled", true);
            m7_1_14_1_2.setParameter("alignment", "LEFT");
            m7_1_14_1_2.setParameter("text", "");
            m7_1_14_1_2.setParameter("paragraphStyle", "Normal");
            m7_1_14_1_2.setParameter("characterStyle", "None");
            // columnIndex 1 places this cell under headerTitle1 "Summary".
            m7_1_14_1_2.setParameter("columnIndex", 1);
            IProductionBehavior m7_1_14_1_2Behavior = ((IProductionBehavior) m7_1_14_1_2.getNodeType().getNodeBehavior());
            m7_1_14_1_2Behavior.beginProduction(m7_1_14_1_2, newElem, i, size, iterationContext);
            // The Summary cell for owned classes calls m7_1_14_1_2_1 between begin and end. Its
            // notes are written inside column 1.
            m7_1_14_1_2_1(newElem, i, size, iterationContext);
            if (m7_1_14_1_2Behavior.endProduction(m7_1_14_1_2, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
