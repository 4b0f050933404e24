package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose generation routines navigate from model elements
 * to related elements and produce paragraphs, table cells and references
 * for each of them.
 */
public class AnalysisAndDesign implements ITemplate {
    private Logger logger;
    private ActivationContext activationContext;
    /**
     * This method navigates from a parameter to its type and emits the type's name for each
     * result. If nothing is found, it produces no output.
     */
    private void m6_1_9_1_1_5_1_3(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IParameter.class);
            node.setOutputMetaclass(IGeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigator = (INavigationBehavior)node.getNodeType()
                .getNodeBehavior();

            // This call navigates from an IParameter through its Type relation to an
            // IGeneralClass. The results are unsorted, and the navigation step yields one element
            // per result.
            AbstractList<IElement> iterationContent = navigator.navigate(node,
                    element, currentIndex, totalInFirstIteration,
                    iterationContext);

            // Filtering runs before the loop, so every count and index used below reflects the
            // list that is actually iterated.
            filterNodoc(iterationContent);

            for (int i = 0; i < iterationContent.size(); i++) {
                // Children receive the index and size of the list after filterNodoc has run. For
                // example, if navigation returns 3 types and one is filtered out, the children see
                // indexes 0 and 1 with a total of 2.
                iterationContext.addContext(new IterationContext(
                        iterationContent.get(i)));

                m6_1_9_1_1_5_1_3_1(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                // The context pushed before the child call is popped here, so each element's
                // nested productions see only their own element on top of the stack. If the child
                // throws, this pop is skipped and the pushed context stays on the stack, because
                // there is no finally block.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged. This keeps the id
            // of the innermost failing node instead of replacing it with this node's id.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged at debug level and wrapped with this node's id and
            // template name. Only the localized message is passed on, not the cause.
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits the current element's name as a character run in the given character
     * style.
     */
    private void m6_1_9_1_1_5_1_3_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            // The production count rises only when endProduction reports true. A node that
            // produces nothing leaves the count unchanged.
            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits a closing parenthesis with no character style. It has no navigation, so it
     * produces exactly one run per call.
     */
    private void m6_1_9_1_1_6(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", ")");
            node.setParameter("characterStyle", "None");

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method builds a left-aligned cell in column 1. It holds the element's description notes
     * followed by references to the behaviors it owns. Because insertion is disabled, the cell is
     * filled only by the children.
     */
    private void m6_1_9_1_2(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            // Both children run between beginProduction and endProduction of the table cell, so
            // their output is placed inside column 1 of this cell. Moving them outside this
            // bracket would put their output outside the cell.
            m6_1_9_1_2_1(element, currentIndex, totalInFirstIteration,
                iterationContext);

            // This child runs after the description notes, so references to owned behaviors follow
            // the description text in the cell.
            m6_1_9_1_2_2(element, currentIndex, totalInFirstIteration,
                iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits one paragraph for each "description" note found on the element.
     */
    private void m6_1_9_1_2_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior navigator = (INavigationBehavior)node.getNodeType()
                .getNodeBehavior();

            // This call collects the notes named "description" on the model element, in unsorted
            // sequence order. An element with no such note yields an empty list, and then nothing
            // is produced.
            AbstractList<IElement> iterationContent = navigator.navigate(node,
                    element, currentIndex, totalInFirstIteration,
                    iterationContext);

            filterNodoc(iterationContent);

            for (int i = 0; i < iterationContent.size(); i++) {
                iterationContext.addContext(new IterationContext(
                        iterationContent.get(i)));

                m6_1_9_1_2_1_1(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits the note's content as a paragraph in the Normal style.
     */
    private void m6_1_9_1_2_1_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // A false value keeps the paragraph even when the note content is empty. This
            // preserves one paragraph per description note.
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method iterates the owned behaviors of an operation and emits their cross-references.
     */
    private void m6_1_9_1_2_2(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IOperation.class);
            node.setOutputMetaclass(IBehavior.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedBehavior");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigator = (INavigationBehavior)node.getNodeType()
                .getNodeBehavior();

            // This call navigates from an IOperation to its owned behaviors. Each behavior is
            // handled by the five children below.
            AbstractList<IElement> iterationContent = navigator.navigate(node,
                    element, currentIndex, totalInFirstIteration,
                    iterationContext);

            filterNodoc(iterationContent);

            for (int i = 0; i < iterationContent.size(); i++) {
                iterationContext.addContext(new IterationContext(
                        iterationContent.get(i)));

                // The five children run in a fixed order for each owned behavior: the "See also:"
                // paragraph first, then activity, interaction and communication-interaction
                // references, then the final child. Reordering these calls changes the order of
                // the document output.
                m6_1_9_1_2_2_1(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                m6_1_9_1_2_2_2(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                m6_1_9_1_2_2_3(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                m6_1_9_1_2_2_4(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                m6_1_9_1_2_2_5(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method wraps the "See also:" list in a paragraph that can be removed when empty.
     */
    private void m6_1_9_1_2_2_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // This paragraph has no text of its own and only wraps its child list. Setting
            // removeEmptyParagraph to true lets it be dropped when empty, unlike the other
            // paragraphs here, which set it to false.
            node.setParameter("removeEmptyParagraph", true);

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            // The list is nested inside the paragraph's begin and end calls, so its output belongs
            // to this paragraph. The paragraph is created with removeEmptyParagraph set to true,
            // so it may be dropped when it ends up empty.
            m6_1_9_1_2_2_1_1(element, currentIndex, totalInFirstIteration,
                iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits a comma-separated list introduced by "See also:". The separator and end
     * separator are empty, so nothing is inserted between or after the items.
     */
    private void m6_1_9_1_2_2_1_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "See also:");
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("separator", "");
            node.setParameter("endSeparator", "");

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method selects the activities among the current behaviors and labels each one.
     */
    private void m6_1_9_1_2_2_2(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(IActivity.class);
            node.setOutputMetaclass(IActivity.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigator = (INavigationBehavior)node.getNodeType()
                .getNodeBehavior();

            // The filter takes the current owned behavior and keeps only IActivity elements. Input
            // and output metaclass are the same, so this filters without navigating to other
            // elements. Because the name filter is empty, no element is excluded by name.
            AbstractList<IElement> iterationContent = navigator.navigate(node,
                    element, currentIndex, totalInFirstIteration,
                    iterationContext);

            filterNodoc(iterationContent);

            for (int i = 0; i < iterationContent.size(); i++) {
                iterationContext.addContext(new IterationContext(
                        iterationContent.get(i)));

                m6_1_9_1_2_2_2_1(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method writes a paragraph labelled "Activity " that holds a reference to the activity.
     */
    private void m6_1_9_1_2_2_2_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "Activity ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            // The reference is produced inside the paragraph that starts with "Activity ". The
            // trailing space in that text separates the label from the referenced name.
            m6_1_9_1_2_2_2_1_1(element, currentIndex, totalInFirstIteration,
                iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits a reference whose text is the element's name.
     */
    private void m6_1_9_1_2_2_2_1_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method selects the interactions among the current behaviors and labels each one.
     */
    private void m6_1_9_1_2_2_3(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInteraction.class);
            node.setOutputMetaclass(IInteraction.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigator = (INavigationBehavior)node.getNodeType()
                .getNodeBehavior();

            // This call keeps only IInteraction elements among the behaviors. The parameters are
            // the same as the activity filter, with only the metaclass changed.
            AbstractList<IElement> iterationContent = navigator.navigate(node,
                    element, currentIndex, totalInFirstIteration,
                    iterationContext);

            filterNodoc(iterationContent);

            for (int i = 0; i < iterationContent.size(); i++) {
                iterationContext.addContext(new IterationContext(
                        iterationContent.get(i)));

                m6_1_9_1_2_2_3_1(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    private void m6_1_9_1_2_2_3_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "Interaction ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            // The reference is produced inside the paragraph that starts with "Interaction ", so
            // the name follows the label on the same line.
            m6_1_9_1_2_2_3_1_1(element, currentIndex, totalInFirstIteration,
                iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits a reference whose text is the interaction's name.
     */
    private void m6_1_9_1_2_2_3_1_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method selects the communication interactions among the current behaviors and labels
     * each one.
     */
    private void m6_1_9_1_2_2_4(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(ICommunicationInteraction.class);
            node.setOutputMetaclass(ICommunicationInteraction.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigator = (INavigationBehavior)node.getNodeType()
                .getNodeBehavior();

            // This call keeps only ICommunicationInteraction elements among the behaviors.
            AbstractList<IElement> iterationContent = navigator.navigate(node,
                    element, currentIndex, totalInFirstIteration,
                    iterationContext);

            filterNodoc(iterationContent);

            for (int i = 0; i < iterationContent.size(); i++) {
                iterationContext.addContext(new IterationContext(
                        iterationContent.get(i)));

                m6_1_9_1_2_2_4_1(iterationContent.get(i), i, iterationContent.size(),
                    iterationContext);

                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    private void m6_1_9_1_2_2_4_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "CommunicationInteraction ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            // The reference is produced inside the paragraph that starts with
            // "CommunicationInteraction ", so the name follows the label.
            m6_1_9_1_2_2_4_1_1(element, currentIndex, totalInFirstIteration,
                iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    /**
     * This method emits a reference whose text is the communication interaction's name.
     */
    private void m6_1_9_1_2_2_4_1_1(IElement element, int currentIndex,
        int totalInFirstIteration, IterationContext iterationContext)
        throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");

            IProductionBehavior producer = (IProductionBehavior)node.getNodeType()
                .getNodeBehavior();

            producer.beginProduction(node, element, currentIndex,
                totalInFirstIteration, iterationContext);

            if (producer.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
