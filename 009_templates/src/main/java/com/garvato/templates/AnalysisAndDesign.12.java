package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each method builds one template node, configures it with fixed parameters and recurses into its
 * children; the method name encodes the node's position, and that same id is used in the exception
 * raised on failure, so both must be renamed together.
 */
public class AnalysisAndDesign implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Filter node over state machines: input and output are both IStateMachine, and the empty name
     * filter with "None" stereotypes is the configuration stored for this node. Each element that
     * passes produces one paragraph via the child method.
     */
    private void m6_1_9_1_2_2_5(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // filter
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            // Every node is bound to the shared activation context, which also holds the
            // production count incremented after each successful endProduction.
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setInputMetaclass(IStateMachine.class);
            instance.setOutputMetaclass(IStateMachine.class);
            instance.setParameter("sort", false);
            instance.setParameter("nameFilter", "");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("inputStereotype", "None");
            // end configuration of the node
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = navigationBehavior.navigate(instance, currentElement, currentSum, sum, context);
            // filterNodoc runs on the navigated list before total is read, so whatever it changes
            // in the list is reflected in both the loop and the count passed down.
            filterNodoc(elements);
            // curSum counts only elements that reach the loop, so it stays consistent with total,
            // which is read after filterNodoc has run on the same list.
            int curSum = 0;
            int total = elements.size();
            for (IElement currentElem : elements) {
                context.addContext(new IterationContext(currentElem));
                // The child receives the index and count of the filtered list, not the currentSum
                // and sum this method was given, so the second state machine of three is rendered
                // with currentSum 1 and sum 3.
                m6_1_9_1_2_2_5_1(currentElem, curSum, total, context);
                // removeContext pops what addContext pushed on the line above, so the two must
                // stay paired; a call added between them that can throw would leave the iteration
                // context pushed, because nothing here pops it on the exception path.
                context.removeContext();
                curSum++;
            }
        } catch (TemplateNodeException ex) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so the node id it
            // carries is that of the innermost failing node rather than being replaced by this
            // one.
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            // Any other exception is logged only at debug level and rewrapped with this node's id
            // and class name; only its localized message is kept, which may be null for some
            // exceptions.
            throw new TemplateNodeException("6_1_9_1_2_2_5", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Paragraph node whose text "State Machine " ends with a space so the name written by the
     * nested reference node is separated from the label.
     */
    private void m6_1_9_1_2_2_5_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // paragraph
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", "State Machine ");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph false the paragraph is kept even when nothing is produced
            // into it.
            instance.setParameter("removeEmptyParagraph", false);
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            // The reference node runs between beginProduction and endProduction so its output
            // lands inside this paragraph; moving it after endProduction would place the name
            // outside.
            m6_1_9_1_2_2_5_1_1(currentElement, currentSum, sum, context);
            // The production count grows only when endProduction reports true, so a node that
            // produced nothing is not counted.
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_9_1_2_2_5_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Reference node that writes the current element's name, taken from the "$Name" placeholder,
     * into the enclosing paragraph.
     */
    private void m6_1_9_1_2_2_5_1_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // reference
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", "$Name");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_9_1_2_2_5_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Table listing the attributes of the current element, one row per attribute, with a Name
     * column and a Description column.
     */
    private void m6_1_10(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // Table
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle33", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle21", "");
            instance.setParameter("headerTitle22", "");
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle15", "");
            // Only headerTitle0 and headerTitle1 carry text; they must match the columnIndex
            // values 0 and 1 used by the two table cell nodes below.
            instance.setParameter("headerTitle0", "Name");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle1", "Description");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            // nbLines is 2, matching the two titled header columns and the two cell nodes produced
            // per row.
            instance.setParameter("nbLines", 2);
            // The caption keeps "$Name" as a placeholder; it is resolved against the element given
            // to beginProduction, which is the element this table is built for, not an attribute.
            instance.setParameter("caption", "Attributes of Interface \"$Name\"");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            // Rows are produced by the navigation node while the table is open, between
            // beginProduction and endProduction; calling it afterwards would write the cells
            // outside the table.
            m6_1_10_1(currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a classifier to its attributes through the "Part" relation, in model order
     * since sort is false, and emits one row of two cells per attribute.
     */
    private void m6_1_10_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // smartNav
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setInputMetaclass(IClassifier.class);
            instance.setOutputMetaclass(IAttribute.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Part");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            // end configuration of the node
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = navigationBehavior.navigate(instance, currentElement, currentSum, sum, context);
            filterNodoc(elements);
            int curSum = 0;
            int total = elements.size();
            for (IElement currentElem : elements) {
                context.addContext(new IterationContext(currentElem));
                // The name cell must be produced before the description cell because the cells are
                // written in call order; their columnIndex values 0 and 1 follow that same order.
                m6_1_10_1_1(currentElem, curSum, total, context);
                m6_1_10_1_2(currentElem, curSum, total, context);
                context.removeContext();
                curSum++;
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * First column cell: assembles "name : [min..max] type" from five character and navigation
     * nodes appended in sequence, so the call order below is the order of the text in the cell.
     */
    private void m6_1_10_1_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // tableCell
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            // The five calls build text like "speed : [0..1] Integer"; reordering them reorders
            // the pieces inside the cell.
            m6_1_10_1_1_1(currentElement, currentSum, sum, context);
            m6_1_10_1_1_2(currentElement, currentSum, sum, context);
            m6_1_10_1_1_3(currentElement, currentSum, sum, context);
            m6_1_10_1_1_4(currentElement, currentSum, sum, context);
            m6_1_10_1_1_5(currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // character
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Separator written between the attribute name and its multiplicity; the surrounding spaces
     * are part of the output.
     */
    private void m6_1_10_1_1_2(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // character
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", " : ");
            instance.setParameter("characterStyle", "None");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Multiplicity in brackets, built from the "$MultiplicityMin" and "$MultiplicityMax"
     * placeholders of the attribute, for example "[1..*]".
     */
    private void m6_1_10_1_1_3(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // character
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            instance.setParameter("characterStyle", "None");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1_3", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Single space between the multiplicity and the type name, so the type does not run into the
     * closing bracket.
     */
    private void m6_1_10_1_1_4(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // character
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", " ");
            instance.setParameter("characterStyle", "None");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1_4", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the attribute to its type through the "Type" relation; if the attribute has
     * no type the list is empty and the cell ends after the space.
     */
    private void m6_1_10_1_1_5(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // smartNav
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setInputMetaclass(IAttribute.class);
            instance.setOutputMetaclass(IGeneralClass.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Type");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            // end configuration of the node
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = navigationBehavior.navigate(instance, currentElement, currentSum, sum, context);
            filterNodoc(elements);
            int curSum = 0;
            int total = elements.size();
            // One name is written per type found; several results would be written back to back
            // with no separator.
            for (IElement currentElem : elements) {
                context.addContext(new IterationContext(currentElem));
                m6_1_10_1_1_5_1(currentElem, curSum, total, context);
                context.removeContext();
                curSum++;
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1_5", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the name of the type reached from the attribute, resolved against the type element
     * rather than the attribute.
     */
    private void m6_1_10_1_1_5_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // character
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_1_5_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Second column cell holding the attribute's description notes, justified with "BOTH"
     * alignment.
     */
    private void m6_1_10_1_2(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // tableCell
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "BOTH");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            m6_1_10_1_2_1(currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Follows notes named "description" on the current model element; an attribute without such a
     * note yields an empty list and leaves the cell empty.
     */
    private void m6_1_10_1_2_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // noteNavigation
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setInputMetaclass(IModelElement.class);
            instance.setOutputMetaclass(INote.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            // end configuration of the node
            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = navigationBehavior.navigate(instance, currentElement, currentSum, sum, context);
            filterNodoc(elements);
            int curSum = 0;
            int total = elements.size();
            // Each matching note becomes its own paragraph in the same cell, in the order returned
            // since sort is false.
            for (IElement currentElem : elements) {
                context.addContext(new IterationContext(currentElem));
                m6_1_10_1_2_1_1(currentElem, curSum, total, context);
                context.removeContext();
                curSum++;
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Paragraph holding the note text through the "$Content" placeholder, resolved against the
     * note pushed by the loop above.
     */
    private void m6_1_10_1_2_1_1(IElement currentElement, int currentSum, int sum, IterationContext context) throws TemplateNodeException {
        try {
            // paragraph
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            // begin configuration of the node
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Empty notes still produce a paragraph because removeEmptyParagraph is false.
            instance.setParameter("removeEmptyParagraph", false);
            // end configuration of the node
            IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, currentElement, currentSum, sum, context);
            if (productionBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("6_1_10_1_2_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }
}
