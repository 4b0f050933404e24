package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose production steps walk the model elements
 * and emit their names, types, multiplicities, notes and related elements.
 */
public class AnalysisAndDesign implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Builds one parenthesised list entry for the element: its five children run in a fixed order,
     * and that order is the order of the text they emit.
     */
    private void m7_1_12_1_1_7_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        // Production nodes in this class share one shape: configure a NodeInstance, call
        // beginProduction, run the children, then call endProduction.
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            // The instance must get the shared activation context before getNodeType() or
            // beginProduction, because every node in this class reads and updates that same
            // context.
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "");
            // startSeparator and endSeparator wrap the entry in "(" and ")", and separator "," is
            // the text set between list entries.
            nodeInstance.setParameter("startSeparator", "(");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", ")");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_7_1 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_7_1.beginProduction(nodeInstance, element, index, count, context);
            // call future children
            m7_1_12_1_1_7_1_1(element, index, count, context);
            // Moving any of these calls changes the produced text. For an attribute named count
            // with multiplicity 0..* typed by a class named Integer, the children yield "count", "
            // : ", "[0..*]", " " and "Integer".
            m7_1_12_1_1_7_1_2(element, index, count, context);
            m7_1_12_1_1_7_1_3(element, index, count, context);
            m7_1_12_1_1_7_1_4(element, index, count, context);
            m7_1_12_1_1_7_1_5(element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_7_1.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown as is, so it keeps the
            // identifier of the innermost node that failed instead of being wrapped again here.
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Any other failure is logged at debug level and turned into a TemplateNodeException
            // that carries this node's identifier and the template name, so the error points to
            // this step.
            throw new TemplateNodeException("7_1_12_1_1_7_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the element's name through the "$Name" text.
     */
    private void m7_1_12_1_1_7_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_7_1_1 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_7_1_1.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_7_1_1.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the literal " : " between the name and the multiplicity.
     */
    private void m7_1_12_1_1_7_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", " : ");
            nodeInstance.setParameter("characterStyle", "None");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_7_1_2 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_7_1_2.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_7_1_2.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * The "$MultiplicityMin" and "$MultiplicityMax" placeholders sit inside literal brackets and
     * "..", so a 1..1 multiplicity prints as "[1..1]".
     */
    private void m7_1_12_1_1_7_1_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", "None");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_7_1_3 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_7_1_3.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_7_1_3.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a single space between the multiplicity and the type name.
     */
    private void m7_1_12_1_1_7_1_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_7_1_4 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_7_1_4.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_7_1_4.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Type" relation from an attribute to its class and prints that class's name
     * through the child node.
     */
    private void m7_1_12_1_1_7_1_5(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IAttribute.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            nodeInstance.setParameter("inputStereotype", "None");
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_1_7_1_5 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_1_7_1_5.navigate(nodeInstance, element, index, count, context);
            // Filtering runs before the loop, so the count given to each child is the size of the
            // filtered list. An empty result runs no child and produces no text.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                // Each element gets its own iteration context, which is pushed before the child
                // runs and popped right after, so the child sees the current element on top of the
                // stack.
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_1_7_1_5_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Prints the name of the class reached by the type navigation.
     */
    private void m7_1_12_1_1_7_1_5_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_7_1_5_1 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_7_1_5_1.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_7_1_5_1.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Walks from an association end to the opposite ends of its association, and runs the list
     * node once for each end found.
     */
    private void m7_1_12_1_1_8(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociationEnd.class);
            nodeInstance.setParameter("sort", false);
            // isNavigable is false here, so ends are passed on whether or not they are navigable.
            nodeInstance.setParameter("isNavigable", false);
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_1_8 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_1_8.navigate(nodeInstance, element, index, count, context);
            // The filtered list, not the raw navigation result, sets both how many ends are
            // produced and the count each one gets.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_1_8_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_8", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Starts one list entry for an opposite end. The start and end separators are empty, and
     * entries are separated by " ; ".
     */
    private void m7_1_12_1_1_8_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", " ; ");
            nodeInstance.setParameter("endSeparator", "");
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_1_8_1 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_1_8_1.beginProduction(nodeInstance, element, index, count, context);
            // call future children
            m7_1_12_1_1_8_1_1(element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_1_8_1.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_8_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Owner" relation from an association end to its owning classifier and hands each
     * result to m12.
     */
    private void m7_1_12_1_1_8_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IClassifier.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // "Owner" must agree with the output metaclass IClassifier set above.
            nodeInstance.setParameter("relation", "Owner");
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            nodeInstance.setParameter("inputStereotype", "None");
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_1_8_1_1 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_1_8_1_1.navigate(nodeInstance, element, index, count, context);
            // The filtered list is what m12 iterates over, so a filtered-out owner contributes
            // nothing to the entry.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m12(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_8_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Fills table column 1 for an association end: the association's description notes, then the
     * qualifiers' description notes, then the opposite ends, in that order.
     */
    private void m7_1_12_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.TableCell.TableCellType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "BOTH");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column indices here start at 0, so index 1 is the second column.
            nodeInstance.setParameter("columnIndex", (int) 1);
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_2 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_2.beginProduction(nodeInstance, element, index, count, context);
            // call future children
            m7_1_12_1_2_1(element, index, count, context);
            // The order of these three calls is the order of the text inside the cell.
            m7_1_12_1_2_2(element, index, count, context);
            m7_1_12_1_2_3(element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_2.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Goes from the association end to its association through the "Related" relation, so the
     * association's notes can be printed.
     */
    private void m7_1_12_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Related");
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            nodeInstance.setParameter("inputStereotype", "None");
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_2_1 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_2_1.navigate(nodeInstance, element, index, count, context);
            // When no association is left after filtering, nothing is printed for this part of the
            // cell.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_2_1_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Gathers the notes named "description" on the current model element.
     */
    private void m7_1_12_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // Only notes with the "description" name are returned, so notes with other names never
            // show up in the cell.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_2_1_1 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_2_1_1.navigate(nodeInstance, element, index, count, context);
            // When the element has several description notes, each one becomes its own paragraph,
            // in the order navigate returns them because sort is false.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_2_1_1_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's content as a Normal paragraph.
     */
    private void m7_1_12_1_2_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph.
            nodeInstance.setParameter("removeEmptyParagraph", (boolean) false);
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_2_1_1_1 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_2_1_1_1.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_2_1_1_1.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Goes to the qualifier attributes of the association end through the "Qualifier" relation.
     */
    private void m7_1_12_1_2_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAttribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Qualifier");
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            nodeInstance.setParameter("inputStereotype", "None");
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_2_2 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_2_2.navigate(nodeInstance, element, index, count, context);
            // When the end has no qualifier left after filtering, this part of the cell produces
            // nothing.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_2_2_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Gathers the "description" notes of each qualifier, using the same settings as the
     * association note step.
     */
    private void m7_1_12_1_2_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_2_2_1 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_2_2_1.navigate(nodeInstance, element, index, count, context);
            // Each remaining note is produced once, in unsorted order.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_2_2_1_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a qualifier note's content as a Normal paragraph and keeps it even when the content
     * is empty.
     */
    private void m7_1_12_1_2_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", (boolean) false);
            // get node interface behavior
            IProductionBehavior iNodeBehavior_7_1_12_1_2_2_1_1 = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            iNodeBehavior_7_1_12_1_2_2_1_1.beginProduction(nodeInstance, element, index, count, context);
            // Finalise production
            if (iNodeBehavior_7_1_12_1_2_2_1_1.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Walks to the opposite association ends of the current end. This is the last step inside the
     * cell, so its output comes after all the description notes.
     */
    private void m7_1_12_1_2_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Initiate node instance : com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
            nodeInstance.setContext(activationContext);
            // set parameters
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociationEnd.class);
            nodeInstance.setParameter("sort", false);
            // Ends are kept whatever their navigability, the same as in m7_1_12_1_1_8.
            nodeInstance.setParameter("isNavigable", false);
            // iterate on elements
            nodeInstance.setParameter("sequenceMode", (boolean) true);
            // get node interface behavior
            INavigationBehavior iNodeBehavior_7_1_12_1_2_3 = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Call activation method
            AbstractList<IElement> elements = iNodeBehavior_7_1_12_1_2_3.navigate(nodeInstance, element, index, count, context);
            // Filtering before the loop sets how many times the child runs and the count each call
            // gets.
            filterNodoc(elements);
            // For each elements
            for (int iterationIndex = 0; iterationIndex < elements.size(); iterationIndex++) {
                // Each opposite end is pushed as its own iteration context and popped again once
                // its child returns.
                context.addContext(new IterationContext(elements.get(iterationIndex)));
                // call future children
                m7_1_12_1_2_3_1(elements.get(iterationIndex), iterationIndex, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_2_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
