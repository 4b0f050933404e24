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
 * Document template whose private methods each build one template node (a production or navigation
 * node), run it on the given element and nest the next nodes inside it. Method names follow the
 * node path in the template tree, and that same path is passed as the first argument of every
 * TemplateNodeException so an error can be traced back to its node.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Only used to log, at debug level, any unexpected exception before it is wrapped in a
     * TemplateNodeException.
     */
    private Logger logger;

    /**
     * Shared by every node built here. It is given to each NodeInstance and its production count
     * is raised each time a node's endProduction returns true.
     */
    private ActivationContext activationContext;

    /**
     * Writes the element name followed by a space.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_1_5_1_2(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode.setContext(activationContext);

            // The trailing space keeps this name apart from the parameter type name that follows
            // it in the same line.
            productionNode.setParameter("text", "$Name ");
            productionNode.setParameter("characterStyle", "Policepardfaut");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            // beginProduction must come before endProduction. A node that has children only runs
            // them between these two calls, so that their output lands inside this node.
            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            // The production count only goes up when endProduction returns true, so nodes that
            // produce nothing are not counted.
            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException is rethrown as it is, so the node path of the node that
            // failed first is kept and not replaced by this node's path.
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            // Any other exception is turned into a TemplateNodeException that carries this node's
            // path, and only its localized message is kept as the reason.
            throw new TemplateNodeException("8_1_8_1_1_5_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Browses the parameter types.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_1_5_1_3(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(activationContext);

            // The navigation goes from a parameter to its "Type" relation, so only IGeneralClass
            // targets are expected, one per parameter type found.
            navigationNode.setInputMetaclass(IParameter.class);
            navigationNode.setOutputMetaclass(IGeneralClass.class);

            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("relation", "Type");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
            final AbstractList<IElement> elementsList = nodeBehavior.navigate(navigationNode, element, position, size,
                    iterationContext);
            // filterNodoc is called on the navigated list before the loop, and the loop reads the
            // list size again on each turn. Any element it takes out is therefore neither written
            // nor counted in the size given to the child.
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                // A context for the current item is pushed before the child runs and popped right
                // after it, so children that look up the context see the item being browsed. When
                // the child throws, the pop is skipped and the exception goes up with the context
                // still pushed.
                final IterationContext elementContext = new IterationContext(elementsList.get(i));
                iterationContext.addContext(elementContext);

                // The position passed on is the index in the filtered list, not the position of
                // the parent. With two types left, the child gets positions 0 and 1 and size 2.
                m8_1_8_1_1_5_1_3_1(elementsList.get(i), i, elementsList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the name of the parameter type.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_1_5_1_3_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode.setContext(activationContext);

            // Unlike the element name, this has no trailing space, because the closing parenthesis
            // comes straight after it.
            productionNode.setParameter("text", "$Name");
            productionNode.setParameter("characterStyle", "Policepardfaut");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the closing parenthesis.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_1_6(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("text", ")");
            // Style "None" is used here, while the names before it use "Policepardfaut".
            productionNode.setParameter("characterStyle", "None");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the description table cell, holding the description notes and
     * the operation behaviors.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            // This cell fills column index 1 (the second column when counting from 0).
            // insertionEnabled is false and the text is empty, so all of the cell's content comes
            // from the child nodes run between begin and end.
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("insertionEnabled", false);
            productionNode.setParameter("alignment", "LEFT");
            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("columnIndex", 1);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            // The notes are written before the behaviors, so inside the cell the description text
            // always comes before the activity, interaction and communication lists.
            m8_1_8_1_2_1(element, position, size, iterationContext);

            m8_1_8_1_2_2(element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Browses the "description" notes of the element.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance navigationNode = new NodeInstance();
            // Only notes whose type name is "description" are browsed. Each one becomes its own
            // paragraph, in the order navigate returns them, since sort is false.
            navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode.setContext(activationContext);

            navigationNode.setInputMetaclass(IModelElement.class);
            navigationNode.setOutputMetaclass(INote.class);

            navigationNode.setParameter("noteName", "description");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);

            final INavigationBehavior nodeBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
            final AbstractList<IElement> elementsList = nodeBehavior.navigate(navigationNode, element, position, size,
                    iterationContext);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                final IterationContext elementContext = new IterationContext(elementsList.get(i));
                iterationContext.addContext(elementContext);

                m8_1_8_1_2_1_1(elementsList.get(i), i, elementsList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the note content as a paragraph.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_1_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("text", "$Content");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so an empty description note still leaves an empty
            // paragraph in the cell.
            productionNode.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Browses the operation owned behaviors.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(activationContext);

            navigationNode.setInputMetaclass(IOperation.class);
            // This follows the OwnedBehavior relation of an operation. The five children below
            // then split the behaviors by kind.
            navigationNode.setOutputMetaclass(IBehavior.class);

            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("relation", "OwnedBehavior");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior = (INavigationBehavior) navigationNode.getNodeType().getNodeBehavior();
            final AbstractList<IElement> elementsList = nodeBehavior.navigate(navigationNode, element, position, size,
                    iterationContext);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                final IterationContext elementContext = new IterationContext(elementsList.get(i));
                iterationContext.addContext(elementContext);

                // The item is read once and handed to all five children, so they all work on the
                // same behavior at the same index and size.
                final IElement currentItem = elementsList.get(i);

                // The children run in a fixed order: "See also" first, then activity, interaction,
                // communication interaction and the last one. Changing this order changes the
                // order of the paragraphs under each behavior.
                m8_1_8_1_2_2_1(currentItem, i, elementsList.size(), iterationContext);

                m8_1_8_1_2_2_2(currentItem, i, elementsList.size(), iterationContext);

                m8_1_8_1_2_2_3(currentItem, i, elementsList.size(), iterationContext);

                m8_1_8_1_2_2_4(currentItem, i, elementsList.size(), iterationContext);

                m8_1_8_1_2_2_5(currentItem, i, elementsList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes a paragraph, removed when empty, holding the "See also" list.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            // removeEmptyParagraph is true, so this paragraph is removed when the "See also" list
            // gives no text. A behavior with nothing to list leaves no blank line.
            productionNode.setParameter("removeEmptyParagraph", true);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            m8_1_8_1_2_2_1_1(element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the "See also" list.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_1_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("text", "");
            // The list starts with "See also:", and both the separator and the end separator are
            // empty strings.
            productionNode.setParameter("startSeparator", "See also:");
            productionNode.setParameter("characterStyle", "Emphaseple");
            productionNode.setParameter("separator", "");
            productionNode.setParameter("endSeparator", "");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Lists the activities among the behaviors.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_2(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance receptNode = new NodeInstance();
            // This is a filter, not a navigation. Input and output are both IActivity, so among
            // the behaviors only the activities are kept, with no name filter and no stereotype
            // filter.
            receptNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            receptNode.setContext(activationContext);

            receptNode.setInputMetaclass(IActivity.class);
            receptNode.setOutputMetaclass(IActivity.class);

            receptNode.setParameter("sort", false);
            receptNode.setParameter("nameFilter", "");
            receptNode.setParameter("sequenceMode", true);
            receptNode.setParameter("parentFilterStereotype", "None");
            receptNode.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior = (INavigationBehavior) receptNode.getNodeType().getNodeBehavior();
            final AbstractList<IElement> elementsList = nodeBehavior.navigate(receptNode, element, position, size,
                    iterationContext);
            // Filtering runs after the type filter, so the index and size given to the child count
            // only the activities that are kept.
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                final IterationContext elementContext = new IterationContext(elementsList.get(i));
                iterationContext.addContext(elementContext);

                m8_1_8_1_2_2_2_1(elementsList.get(i), i, elementsList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the "Activity" paragraph followed by a reference to the activity.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_2_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);

            // The trailing space keeps the word "Activity" apart from the reference written inside
            // the same paragraph.
            productionNode.setParameter("text", "Activity ");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "Policepardfaut");
            productionNode.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            // The reference is produced while the paragraph is still open, so it ends up inside
            // that paragraph.
            m8_1_8_1_2_2_2_1_1(element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the activity.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_2_1_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            // A reference node is used here instead of plain characters, so the activity name is
            // written as a link to the element rather than as text.
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("text", "$Name");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the interactions among the behaviors.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_3(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // This works like the activity filter, but keeps only the IInteraction behaviors.
            final NodeInstance receptNode = new NodeInstance();
            receptNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            receptNode.setContext(activationContext);

            receptNode.setInputMetaclass(IInteraction.class);
            receptNode.setOutputMetaclass(IInteraction.class);

            receptNode.setParameter("sort", false);
            receptNode.setParameter("nameFilter", "");
            receptNode.setParameter("sequenceMode", true);
            receptNode.setParameter("parentFilterStereotype", "None");
            receptNode.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior = (INavigationBehavior) receptNode.getNodeType().getNodeBehavior();
            final AbstractList<IElement> elementsList = nodeBehavior.navigate(receptNode, element, position, size,
                    iterationContext);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                final IterationContext elementContext = new IterationContext(elementsList.get(i));
                iterationContext.addContext(elementContext);

                m8_1_8_1_2_2_3_1(elementsList.get(i), i, elementsList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the "Interaction" paragraph followed by a reference to the
     * interaction.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_3_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);

            // The trailing space keeps the word "Interaction" apart from the reference that
            // follows it.
            productionNode.setParameter("text", "Interaction ");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "Policepardfaut");
            productionNode.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            m8_1_8_1_2_2_3_1_1(element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the interaction.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_3_1_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            productionNode.setContext(activationContext);

            productionNode.setParameter("text", "$Name");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the communication interactions among the behaviors.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_4(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // This keeps only the ICommunicationInteraction behaviors. Unlike the other filters,
            // its children are run through the method after it.
            final NodeInstance receptNode = new NodeInstance();
            receptNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            receptNode.setContext(activationContext);

            receptNode.setInputMetaclass(ICommunicationInteraction.class);
            receptNode.setOutputMetaclass(ICommunicationInteraction.class);

            receptNode.setParameter("sort", false);
            receptNode.setParameter("nameFilter", "");
            receptNode.setParameter("sequenceMode", true);
            receptNode.setParameter("parentFilterStereotype", "None");
            receptNode.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior = (INavigationBehavior) receptNode.getNodeType().getNodeBehavior();
            final AbstractList<IElement> elementsList = nodeBehavior.navigate(receptNode, element, position, size,
                    iterationContext);
            filterNodoc(elementsList);

            for (int i = 0; i < elementsList.size(); i++) {
                final IterationContext elementContext = new IterationContext(elementsList.get(i));
                iterationContext.addContext(elementContext);

                m8_1_8_1_2_2_4_1(elementsList.get(i), i, elementsList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the "CommunicationInteraction" paragraph and its content.
     * 
     * @param element
     *            the current element
     * @param position
     *            the current iteration position
     * @param size
     *            the iteration size
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             on any error
     */
    private void m8_1_8_1_2_2_4_1(final IElement element, final int position, final int size,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);

            // The trailing space keeps the label apart from the content written inside the
            // paragraph by the child node.
            productionNode.setParameter("text", "CommunicationInteraction ");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "Policepardfaut");
            productionNode.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) productionNode.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(productionNode, element, position, size, iterationContext);

            // The child runs between begin and end, so whatever it produces is placed inside this
            // paragraph.
            m8_1_8_1_2_2_4_1_1(element, position, size, iterationContext);

            if (nodeBehavior.endProduction(productionNode, iterationContext)) {
                activationContext.incrementProductionCount();

            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
