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
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template for the interface and class tables of a package. Each private method builds one
 * template node; method nesting mirrors node nesting, so a child method is always called from
 * inside its parent's production.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Shared by every node this class creates, and the counter that records produced output. It
     * must be set before any node method runs.
     */
    private ActivationContext activationContext;

    /**
     * Used only to record the underlying exception before it is wrapped into a
     * TemplateNodeException.
     */
    private Logger logger;

    // Table of the interfaces owned by a package
    private void m5_1_8(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        // Builds a two-column table (Name, Summary) with one row per interface owned by the
        // package in element.
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            // Header row on, with titles taken from headerTitle0..headerTitle49. Only the first
            // two are filled, and they match the columnIndex 0 and 1 used by the cells below.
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
            // Two columns, matching the two non-empty header titles and the two cell methods
            // called per row.
            nodeInstance.setParameter("nbLines", 2);
            // $Name is written as a template field, not as a Java value; at this point element is
            // still the package passed to this method.
            nodeInstance.setParameter("caption", "Owned Interfaces of Package \"$Name\"");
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

            // The node type set above decides the behaviour, so a type string that does not name a
            // production node fails on this cast. That failure is caught below and reported with
            // this node's id.
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);
            // Rows are produced between begin and end so that they land inside this table. Moving
            // this call outside the pair would put the rows after the table.
            m5_1_8_1(element, nodeIndex, nodeCount, instanceContext);
            // The count is raised only when the behaviour reports that something was produced, so
            // an empty or suppressed table is not counted.
            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // Rethrown as is, so the id of the innermost failing node survives instead of being
            // replaced by each enclosing node's id.
            throw e;
        } catch (Exception e) {
            // Any other failure becomes a TemplateNodeException tagged with this node's id and the
            // class name, keeping only the localized message.
            logger.debug(e);
            throw new TemplateNodeException("5_1_8", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // One row per owned interface
    private void m5_1_8_1(IElement element, int nodeIndex, int nodeCount, IterationContext instanceContext)
            throws TemplateNodeException {
        // Navigates from the package along OwnedElement, keeping IInterface results, and emits
        // both cells of a row for each one in navigation order, since sort is off.
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IInterface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The navigation result is cast to AbstractList; a result of any other type fails here
            // and is wrapped with this node's id.
            AbstractList<IElement> resultList = (AbstractList<IElement>) (navigationBehavior.navigate(nodeInstance,
                    element, nodeIndex, nodeCount, instanceContext));
            // Filtering happens before the loop, so the size read in the loop condition and passed
            // as nodeCount is the count after filtering. With no results left, no rows are
            // produced.
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                // Each item is pushed as the current iteration context before its cells run and
                // popped after, so the cells resolve fields against the interface rather than the
                // package.
                IterationContext subInstanceContext = new IterationContext((IElement) resultList.get(i));
                instanceContext.addContext(subInstanceContext);
                // From here on element is the current interface. The child cells get the row
                // position i and the row total in place of this method's own nodeIndex and
                // nodeCount; for example, with 3 results, the second row gets 1 and 3.
                element = (IElement) resultList.get(i);
                // Cell 0 must be produced before cell 1 within the same context push, so both
                // cells of a row share one context.
                m5_1_8_1_1(element, i, resultList.size(), instanceContext);
                m5_1_8_1_2(element, i, resultList.size(), instanceContext);

                // Balances the addContext above, so the context depth after the loop equals its
                // depth before.
                instanceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * First cell of an interface row (columnIndex 0); its content comes only from the nested
     * reference node, since text is empty.
     */
    private void m5_1_8_1_1(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);
            // The reference is produced between begin and end so that it lands inside this cell.
            m5_1_8_1_1_1(element, nodeIndex, nodeCount, instanceContext);
            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a reference whose text is the $Name of the current row's element.
     */
    private void m5_1_8_1_1_1(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // This node has no children, so nothing runs between begin and end.
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);

            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Second cell of an interface row (columnIndex 1), filled by the summary notes of the row's
     * element.
     */
    private void m5_1_8_1_2(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);
            // Notes are produced inside the cell, so every matching note ends up in the same cell.
            m5_1_8_1_2_1(element, nodeIndex, nodeCount, instanceContext);
            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the row element to its notes named summary, kept in model order because sort
     * is off. Several matching notes each produce their content in turn; none leaves the cell
     * empty.
     */
    private void m5_1_8_1_2_1(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Same AbstractList cast rule as the row navigation; a mismatch is wrapped with this
            // node's id.
            AbstractList<IElement> resultList = (AbstractList<IElement>) (navigationBehavior.navigate(nodeInstance,
                    element, nodeIndex, nodeCount, instanceContext));
            // Filtering runs before the loop, so the note count passed as nodeCount excludes the
            // filtered notes.
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                IterationContext subInstanceContext = new IterationContext((IElement) resultList.get(i));
                // The note becomes the current context, so $Content in the child refers to the
                // note, not to the interface.
                instanceContext.addContext(subInstanceContext);
                element = (IElement) resultList.get(i);
                m5_1_8_1_2_1_1(element, i, resultList.size(), instanceContext);

                // Keeps the context pushes and pops paired inside each cell.
                instanceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Content of the current note as character text, with no character style.
     */
    private void m5_1_8_1_2_1_1(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);

            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // Table of the classes owned by a package
    private void m5_1_9(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        // Same table as the interface table, but listing the classes owned by the package in
        // element; headers, styles and column count are identical.
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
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
            // Two columns, matching the Name and Summary titles and the columnIndex 0 and 1 cells.
            nodeInstance.setParameter("nbLines", 2);
            // $Name here refers to the package, since no row context has been pushed yet.
            nodeInstance.setParameter("caption", "Owned Classes of Package \"$Name\"");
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
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);
            // Rows are produced inside the table's begin and end pair.
            m5_1_9_1(element, nodeIndex, nodeCount, instanceContext);
            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // Rethrown unchanged to keep the innermost node id.
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // One row per owned class
    private void m5_1_9_1(IElement element, int nodeIndex, int nodeCount, IterationContext instanceContext)
            throws TemplateNodeException {
        // Like the interface rows, but the OwnedElement navigation keeps IClass results.
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The navigation result must be an AbstractList or the cast fails and is wrapped.
            AbstractList<IElement> resultList = (AbstractList<IElement>) (navigationBehavior.navigate(nodeInstance,
                    element, nodeIndex, nodeCount, instanceContext));
            // Filtered before the loop, so row indices and the total count skip filtered classes.
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                IterationContext subInstanceContext = new IterationContext((IElement) resultList.get(i));
                instanceContext.addContext(subInstanceContext);
                // element now refers to the current class. The cells receive the row index and the
                // filtered total as their position.
                element = (IElement) resultList.get(i);
                m5_1_9_1_1(element, i, resultList.size(), instanceContext);
                m5_1_9_1_2(element, i, resultList.size(), instanceContext);

                // Pops the context pushed for this class.
                instanceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Name cell of a class row, columnIndex 0.
     */
    private void m5_1_9_1_1(IElement element, int nodeIndex, int nodeCount, IterationContext instanceContext)
            throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);
            m5_1_9_1_1_1(element, nodeIndex, nodeCount, instanceContext);
            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Reference to the current class via $Name; it has no children.
     */
    private void m5_1_9_1_1_1(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);

            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Summary cell of a class row, columnIndex 1.
     */
    private void m5_1_9_1_2(IElement element, int nodeIndex, int nodeCount, IterationContext instanceContext)
            throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);
            m5_1_9_1_2_1(element, nodeIndex, nodeCount, instanceContext);
            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes named summary on the current class; each one found adds its content to
     * the same cell.
     */
    private void m5_1_9_1_2_1(IElement element, int nodeIndex, int nodeCount,
            IterationContext instanceContext) throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> resultList = (AbstractList<IElement>) (navigationBehavior.navigate(nodeInstance,
                    element, nodeIndex, nodeCount, instanceContext));
            // Filtering before the loop fixes the count passed to each note's node.
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                IterationContext subInstanceContext = new IterationContext((IElement) resultList.get(i));
                // The note becomes the current context, so $Content refers to the note.
                instanceContext.addContext(subInstanceContext);
                element = (IElement) resultList.get(i);
                m5_1_9_1_2_1_1(element, i, resultList.size(), instanceContext);

                instanceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the current note's $Content as plain character text.
     */
    private void m5_1_9_1_2_1_1(IElement element, int nodeIndex, int nodeCount, IterationContext instanceContext)
            throws TemplateNodeException {
        try {
            // 0: Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // 1: Node type setting
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            // 2: Activation context setting
            nodeInstance.setContext(activationContext);
            // 3: Other setting
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, nodeIndex, nodeCount, instanceContext);

            if (behavior.endProduction(nodeInstance, instanceContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
