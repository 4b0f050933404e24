package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * @see ITemplate
 */
public class AnalyseEtConception implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Navigation node: reads the notes named "description" attached to a model element, in model
     * order because sort is false. It then emits one paragraph per note through m7_1_12_1_2_2_1_1.
     */
    private void m7_1_12_1_2_2_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            // The node type is given by class name and resolved at run time. A wrong name fails
            // only when this node runs, and it surfaces as a TemplateNodeException.
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);

            // The input must be an IModelElement and the output elements are INote instances. The
            // child paragraph reads $Content from those notes.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("noteName", "description");
            // sort is false so the notes keep the order the model gives. sequenceMode is set for
            // the navigation behavior to interpret.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            AbstractList<IElement> tmp_sourceElementList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, sourceElement, iterationId,
                    iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            filterNodoc(tmp_sourceElementList);

            // The size is read again on every pass and after filterNodoc. The loop therefore
            // covers whatever the list holds once filtering is done, and an empty list runs no
            // child at all.
            for (int i = 0; i < tmp_sourceElementList.size(); i++) {
                // Each child runs with its own element pushed onto the shared iteration context,
                // so the pushes and pops must stay paired. Any statement added between the call
                // and removeContext runs while the child's element is still on top.
                iterationContext.addContext(new IterationContext(tmp_sourceElementList.get(i)));
                // The child receives the index inside the navigated list and that list's size, not
                // this method's own iterationId and iterationLength. With three notes, the
                // children see (0,3), (1,3) and (2,3).
                m7_1_12_1_2_2_1_1(tmp_sourceElementList.get(i), i, tmp_sourceElementList.size(), iterationContext);

                // The pop happens only when the child returns normally. If the child throws, the
                // exception leaves this method with the context still pushed.
                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child is rethrown unchanged, so it keeps the id of
            // the node where it first failed. Without this clause the next catch would wrap it
            // again under this node's id.
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            // Any other failure is logged at debug level and reported under this node's id and
            // this template's name. Only the localized message of the cause is passed on.
            throw new TemplateNodeException("7_1_12_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node: writes one paragraph holding the $Content of the current note in the Normal
     * style, with no character style.
     */
    private void m7_1_12_1_2_2_1_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Empty paragraphs are kept, so a note with no text still produces a paragraph.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            // The count is incremented only when endProduction reports that something was
            // produced.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node: goes from an association end to its opposite end, without filtering on
     * navigability. For each opposite end it emits that end's description notes.
     */
    private void m7_1_12_1_2_3(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
            nodeInstance.setContext(activationContext);

            // Both the input and the output are IAssociationEnd, so the child note navigation
            // receives an association end as its model element.
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociationEnd.class);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("sort", false);
            // isNavigable is false, so this node sets no navigability condition.
            nodeInstance.setParameter("isNavigable", false);
            nodeInstance.setParameter("sequenceMode", true);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            AbstractList<IElement> tmp_sourceElementList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, sourceElement, iterationId,
                    iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            filterNodoc(tmp_sourceElementList);

            for (int i = 0; i < tmp_sourceElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(tmp_sourceElementList.get(i)));
                m7_1_12_1_2_3_1(tmp_sourceElementList.get(i), i, tmp_sourceElementList.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node: same as m7_1_12_1_2_2_1 but applied to an opposite association end. It
     * emits the "description" notes of that end.
     */
    private void m7_1_12_1_2_3_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            AbstractList<IElement> tmp_sourceElementList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, sourceElement, iterationId,
                    iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            filterNodoc(tmp_sourceElementList);

            for (int i = 0; i < tmp_sourceElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(tmp_sourceElementList.get(i)));
                m7_1_12_1_2_3_1_1(tmp_sourceElementList.get(i), i, tmp_sourceElementList.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node: one Normal paragraph per description note of the opposite association end,
     * with empty paragraphs kept.
     */
    private void m7_1_12_1_2_3_1_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table node listing the interfaces owned by a class. It has a header row, two columns "Nom"
     * and "Résumé", and a caption that takes the class $Name.
     */
    private void m7_1_13(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            // With tableWithHeader true, the header titles are emitted as a first row, centred by
            // headerAlignment.
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            // The table style is given by name and must exist in the target document's styles.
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
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Résumé");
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
            // nbLines is 2, matching the two cells (columnIndex 0 and 1) produced for each row.
            nodeInstance.setParameter("nbLines", 2);
            // In the caption, $Name is resolved against the source element. That element is the
            // class, because this node receives the class itself.
            nodeInstance.setParameter("caption", "Sous interfaces de la classe \"$Name\"");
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

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // The table is opened before its rows are produced and closed after them. The row
            // navigation must stay between beginProduction and endProduction so that its cells are
            // written inside this table.
            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            m7_1_13_1(sourceElement, iterationId, iterationLength, iterationContext);

            // The production count goes up only when endProduction reports true. A table, cell or
            // paragraph that produced nothing therefore does not count.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node: lists the IInterface elements owned by a class through the OwnedElement
     * relation, with no stereotype filter on either side. Each interface yields one table row.
     */
    private void m7_1_13_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IClass.class);
            nodeInstance.setOutputMetaclass(IInterface.class);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("sort", false);
            // The value "None" for both stereotype parameters means no stereotype is required on
            // the input or the output.
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            AbstractList<IElement> tmp_sourceElementList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, sourceElement, iterationId,
                    iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            filterNodoc(tmp_sourceElementList);

            // Each navigated interface becomes one row. Its two cells are produced in column
            // order, 0 then 1, while the interface is on top of the iteration context.
            for (int i = 0; i < tmp_sourceElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(tmp_sourceElementList.get(i)));
                IElement smartNavigationNode_NavElt = tmp_sourceElementList.get(i);

                // Cell 1,1:Nom
                m7_1_13_1_1(smartNavigationNode_NavElt, i, tmp_sourceElementList.size(), iterationContext);

                // Cell 2,1:Résumé
                m7_1_13_1_2(smartNavigationNode_NavElt, i, tmp_sourceElementList.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table cell for column 0. It is left-aligned, its text is empty, and insertion is enabled so
     * that the child reference node fills it.
     */
    private void m7_1_13_1_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // columnIndex must match the position of the "Nom" header, index 0.
            nodeInstance.setParameter("columnIndex", 0);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // The cell must be open before its child runs, so that the reference is written inside
            // this cell.
            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            m7_1_13_1_1_1(sourceElement, iterationId, iterationLength, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node: inserts a reference that shows the $Name of the current element.
     */
    private void m7_1_13_1_1_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("text", "$Name");

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table cell for column 1. It is filled by the summary notes of the current interface.
     */
    private void m7_1_13_1_2(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // columnIndex 1 matches the "Résumé" header.
            nodeInstance.setParameter("columnIndex", 1);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            m7_1_13_1_2_1(sourceElement, iterationId, iterationLength, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node: reads the notes named "summary" of the current element, in model order.
     * Each note becomes a run of characters in the enclosing cell.
     */
    private void m7_1_13_1_2_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            AbstractList<IElement> tmp_sourceElementList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, sourceElement, iterationId,
                    iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            filterNodoc(tmp_sourceElementList);

            for (int i = 0; i < tmp_sourceElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(tmp_sourceElementList.get(i)));
                m7_1_13_1_2_1_1(tmp_sourceElementList.get(i), i, tmp_sourceElementList.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Character node: writes the $Content of a summary note as a run inside the current cell's
     * paragraph, not as a new paragraph. Several notes therefore end up one after another in the
     * same cell.
     */
    private void m7_1_13_1_2_1_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_13_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table node listing the classes owned by a class. It has the same two columns as m7_1_13,
     * with its caption set for sub-classes.
     */
    private void m7_1_14(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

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
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Résumé");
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
            // nbLines is 2, matching the two cells produced for each row by m7_1_14_1_1 and
            // m7_1_14_1_2.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("caption", "Sous classes de la classe \"$Name\"");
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

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // The row navigation must run between this call and endProduction so that its rows
            // fall inside this table.
            behavior.beginProduction(nodeInstance, sourceElement, iterationId, iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            m7_1_14_1(sourceElement, iterationId, iterationLength, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node: lists the IClass elements owned by the input class through OwnedElement, in
     * model order and with no stereotype filter. Each owned class becomes one row.
     */
    private void m7_1_14_1(IElement sourceElement, int iterationId, int iterationLength, IterationContext iterationContext) throws TemplateNodeException {
        try {
            //*****************************//
            //** Creates the node and initializes its inputs/outputs
            //*****************************//

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IClass.class);
            // The output is IClass, so nested classes are listed here, while the interfaces owned
            // by the class appear in the table built by m7_1_13.
            nodeInstance.setOutputMetaclass(IClass.class);

            //*****************************//
            //** Sets node's parameters
            //*****************************//

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            //*****************************//
            //** Runs node's core method and handles errors
            //*****************************//

            AbstractList<IElement> tmp_sourceElementList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, sourceElement, iterationId,
                    iterationLength, iterationContext);

            //*****************************//
            //** Launches children nodes recursively
            //*****************************//

            filterNodoc(tmp_sourceElementList);

            // One row is produced per owned class. The same iteration context is pushed and popped
            // around its two cells as in m7_1_13_1.
            for (int i = 0; i < tmp_sourceElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(tmp_sourceElementList.get(i)));
                IElement smartNavigationNode_NavElt = tmp_sourceElementList.get(i);

                // Cell 1,1:Nom
                m7_1_14_1_1(smartNavigationNode_NavElt, i, tmp_sourceElementList.size(), iterationContext);

                // Cell 2,1:Résumé
                m7_1_14_1_2(smartNavigationNode_NavElt, i, tmp_sourceElementList.size(), iterationContext);

                // The pop runs only on normal return of both cells.
                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_14_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
