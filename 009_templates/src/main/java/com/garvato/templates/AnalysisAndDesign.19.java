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
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template for a class: a stereotype line, a blank spacer paragraph, the class diagrams with their
 * descriptions, and a table of operations. Each method builds one node and nests its children
 * between the node's begin and end production calls.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Shared by every node this template builds. Each node is bound to it, and it counts the
     * productions that actually emitted output.
     */
    private ActivationContext activationContext;

    /**
     * Used only to log, at debug level, a failure before it is wrapped in a TemplateNodeException.
     */
    private Logger logger;

    /**
     * Produces the paragraph that holds the stereotype list of the class.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_4(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        // The same shape repeats in every production method: configure the node, begin it, run the
        // child nodes, end it. The child calls must stay between beginProduction and endProduction
        // so that their output lands inside this paragraph.
        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph set to true, the paragraph is asked to drop itself when
            // nothing was written into it. A class with no stereotypes then leaves no empty line.
            nodeInstance.setParameter("removeEmptyParagraph", true);

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
                m7_1_4_1(content, iteration, total, iterationContext);
            // The count is incremented only when endProduction returns true. A node that produced
            // nothing therefore does not count.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged. It keeps the id of
            // the innermost failing node instead of being rewrapped at each level.
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            // Any other failure is wrapped with this node's id "7_1_4" and the template name. Only
            // the message is passed on; the stack trace goes only to the debug log.
            throw new TemplateNodeException("7_1_4", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the class to its stereotypes.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_4_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        // Navigation methods share a shape: configure the relation, navigate from content, filter,
        // then run the child nodes once per result.
        try {
            NodeInstance nodeInstance;
            INavigationBehavior behavior;
            AbstractList<IElement> childs;
            IterationContext childContext;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IClass.class);
            nodeInstance.setOutputMetaclass(IStereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The relation is passed by name, with no stereotype restriction on either end. Its
            // exact meaning lies in the navigation node type.
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            behavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Do the real navigation
            childs = behavior.navigate(nodeInstance, content, iteration, total, iterationContext);

            // Filter out the elements flagged nodoc
            filterNodoc(childs);

            // The loop runs on the filtered list. The iteration and total handed to each child are
            // positions within what remains. For example, 3 stereotypes with 1 filtered out give
            // children with (0, 2) and (1, 2). The comma list relies on these values when it
            // places separators.
            for (int i = 0; i < childs.size(); i++) {
                childContext = new IterationContext(childs.get(i));
                // Each child context is pushed before the child runs and popped right after, so
                // the stack depth is the same before and after every pass. A new path through this
                // loop must keep every push paired with a pop.
                iterationContext.addContext(childContext);
                this.m7_1_4_1_1(childs.get(i), i, childs.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            // Wrapped with this node's id, as in the production methods.
            throw new TemplateNodeException("7_1_4_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Produces the comma-separated list of stereotype names.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_4_1_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        // Runs once per stereotype. Iteration and total come from the navigation loop, which lets
        // the list node write the start text once and a separator between items.
        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            // The items become "Stereotypes: " followed by the names joined by ",", with no text
            // after them. For example, two stereotypes A and B give "Stereotypes: A,B". No space
            // follows the comma.
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
                // The name node must run inside the list item's begin/end bracket, or the name
                // would fall outside the list.
                m7_1_4_1_1_1(content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_4_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Writes the name of the stereotype.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_4_1_1_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        // This is a leaf node with no children, so begin is followed directly by end.
        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // "$Name" is replaced by the name of the current element. Here that is the stereotype
            // passed in as content.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_4_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Produces an empty paragraph in the Normal style.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_6(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        // This node does no navigation and has no children. It writes the same spacer for every
        // class.
        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // With removeEmptyParagraph set to false, the empty paragraph is kept. Setting it to
            // true would likely remove the spacer, since its text is always empty.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_6", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the class to its diagrams.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_8(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            INavigationBehavior behavior;
            AbstractList<IElement> childs;
            IterationContext childContext;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IClass.class);
            nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The diagrams are reached through the "product" relation. The loop below then handles
            // each diagram in turn.
            nodeInstance.setParameter("relation", "product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            behavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Do the real navigation
            childs = behavior.navigate(nodeInstance, content, iteration, total, iterationContext);

            // Filter out the elements flagged nodoc
            filterNodoc(childs);

            // For each diagram, the picture is produced first and its description notes second.
            // The order of the two calls is the order on the page.
            for (int i = 0; i < childs.size(); i++) {
                childContext = new IterationContext(childs.get(i));
                iterationContext.addContext(childContext);
                // Both calls get the same element, index and total, and share one pushed context.
                IElement currentContent = childs.get(i);
                this.m7_1_8_1(currentContent, i, childs.size(), iterationContext);
                this.m7_1_8_2(currentContent, i, childs.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_8", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Inserts the diagram, captioned with its name.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_8_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // The caption is the diagram's name, resolved through "$Name" against the diagram
            // passed in.
            nodeInstance.setParameter("caption", "$Name");

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_8_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Navigates to the "description" notes of the element.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_8_2(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            INavigationBehavior behavior;
            AbstractList<IElement> childs;
            IterationContext childContext;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // The input is declared as IModelElement, not IClass, because the content here is a
            // diagram reached from 7_1_8.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // Only notes named "description" are selected. Notes of other names produce nothing.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            behavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Do the real navigation
            childs = behavior.navigate(nodeInstance, content, iteration, total, iterationContext);

            // Filter out the elements flagged nodoc
            filterNodoc(childs);

            // A diagram with several description notes gives one paragraph per note, in navigation
            // order, because sort is false.
            for (int i = 0; i < childs.size(); i++) {
                childContext = new IterationContext(childs.get(i));
                iterationContext.addContext(childContext);
                this.m7_1_8_2_1(childs.get(i), i, childs.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_8_2", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Writes the content of the note as a paragraph.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_8_2_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            // "$Content" is replaced by the body of the note passed in as content.
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // The paragraph is kept even when the note is empty, so each note always takes up a
            // line.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_8_2_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Produces the table of the operations of a Class.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            // The header titles are set by name. Only headerTitle0 ("Name") and headerTitle1
            // ("Description") carry text; the rest stay empty.
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            // With tableWithHeader set, a header row is emitted before the rows that the
            // navigation produces.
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
            // nbLines is 2. This agrees with the two non-empty header titles and with the two cell
            // producers called for each operation.
            nodeInstance.setParameter("nbLines", 2);
            // The caption resolves "$Name" against the class given to this node. For example, a
            // class Order gives: Operations of Class "Order".
            nodeInstance.setParameter("caption", "Operations of Class \"$Name\"");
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

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
                // Rows are produced by the navigation node, which must run inside the table's
                // begin/end bracket.
                m7_1_10_1(content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the class to its operations, producing the cells of each row.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            INavigationBehavior behavior;
            AbstractList<IElement> childs;
            IterationContext childContext;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IClass.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // Operations are reached through the "Part" relation. Sort is false, so rows follow
            // navigation order.
            nodeInstance.setParameter("relation", "Part");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            behavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Do the real navigation
            childs = behavior.navigate(nodeInstance, content, iteration, total, iterationContext);

            // Filter out the elements flagged nodoc
            filterNodoc(childs);

            for (int i = 0; i < childs.size(); i++) {
                childContext = new IterationContext(childs.get(i));
                iterationContext.addContext(childContext);
                IElement currentContent = childs.get(i);
                // The first call fills cell 0. The second handles the rest of the row. Swapping
                // the two calls would change the order in which the row's content is produced.
                this.m7_1_10_1_1(currentContent, i, childs.size(), iterationContext);
                this.m7_1_10_1_2(currentContent, i, childs.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Produces the first cell of an operation row.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            // With insertionEnabled set, nested nodes can write into this cell. The six calls
            // below depend on it.
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 matches headerTitle0 ("Name").
            nodeInstance.setParameter("columnIndex", 0);

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
                // The six children run in a fixed order, and their output appears in the cell in
                // that order. The return type comes first, from the first call.
                m7_1_10_1_1_1(content, iteration, total, iterationContext);
                m7_1_10_1_1_2(content, iteration, total, iterationContext);
                m7_1_10_1_1_3(content, iteration, total, iterationContext);
                m7_1_10_1_1_4(content, iteration, total, iterationContext);
                m7_1_10_1_1_5(content, iteration, total, iterationContext);
                m7_1_10_1_1_6(content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the operation to its return parameter.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            INavigationBehavior behavior;
            AbstractList<IElement> childs;
            IterationContext childContext;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The "Return" relation yields the operation's return parameter. An operation with
            // none yields an empty list, and nothing is written for it.
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            behavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Do the real navigation
            childs = behavior.navigate(nodeInstance, content, iteration, total, iterationContext);

            // Filter out the elements flagged nodoc
            filterNodoc(childs);

            for (int i = 0; i < childs.size(); i++) {
                childContext = new IterationContext(childs.get(i));
                iterationContext.addContext(childContext);
                this.m7_1_10_1_1_1_1(childs.get(i), i, childs.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the return parameter to its type.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_1_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            INavigationBehavior behavior;
            AbstractList<IElement> childs;
            IterationContext childContext;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IParameter.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The "Type" relation leads from the parameter to its type. An untyped parameter
            // yields no result, and no name or space is written.
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            behavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Do the real navigation
            childs = behavior.navigate(nodeInstance, content, iteration, total, iterationContext);

            // Filter out the elements flagged nodoc
            filterNodoc(childs);

            for (int i = 0; i < childs.size(); i++) {
                childContext = new IterationContext(childs.get(i));
                iterationContext.addContext(childContext);
                // The type name and the trailing space are written as a pair for each type found.
                // The space is written only when a name is, so an operation without a return type
                // gets no leading blank.
                IElement currentContent = childs.get(i);
                this.m7_1_10_1_1_1_1_1(currentContent, i, childs.size(), iterationContext);
                this.m7_1_10_1_1_1_1_2(currentContent, i, childs.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10_1_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Writes the name of the return type.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_1_1_1(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // The name uses the "Policepardfaut" character style, unlike the unstyled space that
            // follows it.
            nodeInstance.setParameter("characterStyle", "Policepardfaut");

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10_1_1_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

    /**
     * Writes a space after the return type.
     *
     * @param content the current element.
     * @param iteration index of the element among its siblings.
     * @param total number of siblings.
     * @throws TemplateNodeException
     */
    private void m7_1_10_1_1_1_1_2(IElement content, int iteration, int total, IterationContext iterationContext) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance;
            IProductionBehavior behavior;

            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // A single space separates the return type name from whatever the following calls in
            // the cell write next.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");

            behavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            behavior.beginProduction(nodeInstance, content, iteration, total, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e2) {
            logger.debug(e2);
            throw new TemplateNodeException("7_1_10_1_1_1_1_2", "AnalysisAndDesign", e2.getLocalizedMessage());
        }

    }

}
