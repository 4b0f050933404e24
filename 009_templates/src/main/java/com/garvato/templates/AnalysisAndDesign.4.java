package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * The template is written as a tree of private methods, one per node. A parent either loops over
 * navigation results or wraps its children between beginProduction and endProduction. The numeric
 * suffix of each method matches the id it reports in TemplateNodeException.
 */
public class AnalysisAndDesign implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * This method navigates from a package to stereotypes over the "Extension" relation. It then
     * emits one comma-separated list per stereotype found. An empty result produces nothing at
     * all, not even the "Stereotypes: " prefix.
     */
    private void m5_1_2_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IStereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList<IElement> elementsOut = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, elementIn, index, total, iterationContext);

            // filterNodoc runs before size() is read, so both the loop bound and the total passed
            // to children reflect the list after filtering. Reading size() first would give
            // children a total that counts dropped elements.
            filterNodoc(elementsOut);
            for (int i = 0; i < elementsOut.size(); i++) {
                // Each pushed context must be popped before the next element is pushed, so the
                // nested node always resolves "$Name" and similar against the element being
                // visited. If a child throws, the catch below leaves this context pushed on the
                // shared iterationContext.
                iterationContext.addContext(new IterationContext(elementsOut.get(i)));

                m5_1_2_1_1(elementsOut.get(i), i, elementsOut.size(), iterationContext);

                iterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_2_1_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The nested node runs between beginProduction and endProduction, so the stereotype
            // names it writes fall inside this list production. Calling it after endProduction
            // would place them outside the "Stereotypes: " prefix and the comma separators.
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            // This is called once with the incoming element, not once per stereotype. Each
            // stereotype in the m5_1_2_1 loop gets its own list production.
            m5_1_2_1_1_1(elementIn, index, total, iterationContext);

            // The production count is raised only when endProduction reports true. A production
            // that ends with false adds nothing to the count.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_2_1_1_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            // As in the other production nodes, the count rises only when endProduction returns
            // true.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method emits a single paragraph in "Normal" style with empty text. Because
     * removeEmptyParagraph is false, the paragraph is kept as a blank line.
     */
    private void m5_1_4(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            // The count rises only on a true result from endProduction. With removeEmptyParagraph
            // false, the empty text is not a reason for this paragraph to be dropped.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method visits each diagram reached from the package over the "product" relation. For
     * each one it writes the diagram, then its "description" notes.
     */
    private void m5_1_6(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList<IElement> elementsOut = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, elementIn, index, total, iterationContext);

            // As in m5_1_2_1, the list is filtered before the loop reads its size, so i and total
            // always refer to the filtered list.
            filterNodoc(elementsOut);
            for (int i = 0; i < elementsOut.size(); i++) {
                // The push here and the pop below bracket both child calls. Moving either child
                // outside the pair would make it resolve its fields against the enclosing package
                // rather than the diagram.
                iterationContext.addContext(new IterationContext(elementsOut.get(i)));

                IElement element = elementsOut.get(i);
                m5_1_6_1(element, i, elementsOut.size(), iterationContext);

                m5_1_6_2(element, i, elementsOut.size(), iterationContext);

                iterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_6_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // The caption "$Name" is resolved against the diagram in the current context.
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_6_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method iterates the notes named "description" of the given element, in navigation order
     * because sort is false.
     */
    private void m5_1_6_2(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            AbstractList<IElement> elementsOut = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, elementIn, index, total, iterationContext);

            // Filtering happens before the loop reads its size, so the total passed down counts
            // only the notes that remain.
            filterNodoc(elementsOut);
            for (int i = 0; i < elementsOut.size(); i++) {
                // Both paragraph children run inside the same pushed note context. m5_1_6_2_2
                // writes its empty paragraph once per note, after that note's content paragraph.
                iterationContext.addContext(new IterationContext(elementsOut.get(i)));

                IElement element = elementsOut.get(i);
                m5_1_6_2_1(element, i, elementsOut.size(), iterationContext);

                m5_1_6_2_2(element, i, elementsOut.size(), iterationContext);

                iterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_6_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_6_2_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            // "$Content" is resolved against the note pushed by m5_1_6_2.
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_6_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method emits an empty "Normal" paragraph after each description note. Because
     * removeEmptyParagraph is false, it is not dropped.
     */
    private void m5_1_6_2_2(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_6_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method builds a two-column table of owned packages. Only headerTitle0 and headerTitle1
     * carry text, which matches nbLines 2 and the column indexes 0 and 1 used by the cells. The
     * caption's "$Name" refers to the enclosing package.
     */
    private void m5_1_7(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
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
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Summary");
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
            // Only two columns are filled. Header titles 2 to 49 are set to empty strings and are
            // not filled by any cell here.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("caption", "Owned Packages of Package \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Rows produced by m5_1_7_1 are written while the table production is open. This call
            // must stay between beginProduction and endProduction.
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            // The table is begun even when the package owns no sub-packages. In that case
            // endProduction is reached with zero rows added.
            m5_1_7_1(elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method navigates the package's "OwnedElement" relation, keeping IPackage results only.
     * It yields one row per sub-package.
     */
    private void m5_1_7_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IPackage.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            AbstractList<IElement> elementsOut = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, elementIn, index, total, iterationContext);

            // Filtering happens before the loop, so row count and totals match the packages
            // actually emitted.
            filterNodoc(elementsOut);
            for (int i = 0; i < elementsOut.size(); i++) {
                // One pass of this loop yields one table row: column 0 from m5_1_7_1_1, then
                // column 1 from m5_1_7_1_2. The two cells must stay in this order and both stay
                // inside the push/pop pair.
                iterationContext.addContext(new IterationContext(elementsOut.get(i)));

                IElement element = elementsOut.get(i);
                m5_1_7_1_1(element, i, elementsOut.size(), iterationContext);

                m5_1_7_1_2(element, i, elementsOut.size(), iterationContext);

                iterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_7_1_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // The column index must be unique and stay within nbLines in m5_1_7. Index 0 lines up
            // with the "Name" header.
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            // The reference is produced inside the open cell, so it lands in column 0 of the
            // current row.
            m5_1_7_1_1_1(elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_7_1_1_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_7_1_2(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Index 1 lines up with the "Summary" header.
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            // The summary text is produced inside the open cell, so it lands in column 1. A
            // package with no "summary" note still gets this cell, with nothing inside it.
            m5_1_7_1_2_1(elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    /**
     * This method iterates the "summary" notes of the sub-package. Several notes run one after
     * another in the same cell.
     */
    private void m5_1_7_1_2_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            AbstractList<IElement> elementsOut = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, elementIn, index, total, iterationContext);

            // Filtering happens before the loop, so the summary notes iterated are only those left
            // after filterNodoc.
            filterNodoc(elementsOut);
            for (int i = 0; i < elementsOut.size(); i++) {
                // Children receive the loop position i and the list size as index and total, not
                // the values this method was given. A nested node therefore sees its place within
                // this note list.
                iterationContext.addContext(new IterationContext(elementsOut.get(i)));

                m5_1_7_1_2_1_1(elementsOut.get(i), i, elementsOut.size(), iterationContext);

                iterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

    private void m5_1_7_1_2_1_1(IElement elementIn, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // "$Content" is the text of the note pushed in m5_1_7_1_2_1, written with no character
            // style.
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, elementIn, index, total, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        
    }

}
