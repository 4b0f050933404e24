/*
 * Writes one table cell for each association end owned by a model class. Each cell holds a line of
 * text built from that end's association, the end itself, its qualifiers and its target. Each
 * private method configures one Document Publisher node: navigation nodes fetch related model
 * elements and loop over them, and production nodes emit text. Methods call their children in a
 * fixed order, so the text comes out in that order. All of them share one ActivationContext, which
 * counts the nodes that produce output. The IterationContext is pushed before each child call and
 * popped after it, so deeper nodes always see the element being processed.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method stands for one template node, and its numeric suffix is the node's path in
 * the tree. The same path string is passed to TemplateNodeException when that node fails, so an
 * error message names the node it came from.
 */
public class ReferenceClasses implements ITemplate {
    /**
     * Used only in the catch blocks, to log an unexpected exception before it is wrapped into a
     * TemplateNodeException.
     */
    private final ILogService logger;
    /**
     * Given to every NodeInstance through setContext, and incremented each time a production
     * node's endProduction returns true, so it accumulates the number of outputs across the whole
     * tree.
     */
    private final ActivationContext activationContext;

    /**
     * Entry of this subtree. It navigates from a GeneralClass to its owned association ends and,
     * for each end, runs the cell producer m7_1_1_1 and then m7_1_1_2. The IterationContext holds
     * that end while those two calls run.
     */
    private void m7_1_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance smartNavigationNode2 = new NodeInstance();
            smartNavigationNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode2.setContext(this.activationContext);
            smartNavigationNode2.setInputMetaclass(GeneralClass.class);
            smartNavigationNode2.setOutputMetaclass(AssociationEnd.class);
            // sequenceMode true and sort false keep the ends in the order navigation returns them.
            // Both stereotype parameters are "None", so no stereotype is named for input or
            // output. relation "OwnedEnd" is the metamodel link followed from the class.
            smartNavigationNode2.setParameter("sequenceMode", true);
            smartNavigationNode2.setParameter("inputStereotype", "None");
            smartNavigationNode2.setParameter("outputStereotype", "None");
            smartNavigationNode2.setParameter("sort", false);
            smartNavigationNode2.setParameter("relation", "OwnedEnd");
            final INavigationBehavior smartNavigationNodeBehavior3 = (INavigationBehavior) smartNavigationNode2.getNodeType().getNodeBehavior();
            // navigate returns a raw result that is cast to a list of MObject. The warning is
            // suppressed because the element type is not checked at run time.
            @SuppressWarnings("unchecked") final List<MObject> outputMObjects4 = (List<MObject>) smartNavigationNodeBehavior3.navigate(smartNavigationNode2, currentMObj, currentIndex, lastIndex, iterationContext);
            // filterNodoc receives the list before the loop, so the loop and the sizes passed to
            // the children reflect whatever the list holds after that call.
            this.filterNodoc(outputMObjects4);
            // Children get the loop index i and the list size, not size minus one. With three
            // ends, i runs 0, 1, 2 and each child receives 3 as lastIndex.
            for (int i = 0; i < outputMObjects4.size(); ++i) {
                // The end is pushed as the current iteration element before its children run, so
                // nodes beneath it resolve their text against this end.
                iterationContext.addContext(new IterationContext(outputMObjects4.get(i)));
                final MObject outputMObject = outputMObjects4.get(i);
                // m7_1_1_1 writes the cell text and m7_1_1_2 runs after it for the same end.
                // Swapping these two calls changes the order of their output.
                this.m7_1_1_1(outputMObject, i, outputMObjects4.size(), iterationContext);
                this.m7_1_1_2(outputMObject, i, outputMObjects4.size(), iterationContext);
                // Pops the context pushed above so the next end starts from the same stack depth.
                // This runs only when both children return normally, because there is no finally
                // block.
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            // A TemplateNodeException from a deeper node passes through unchanged, keeping the
            // path of the node that actually failed instead of replacing it with "7_1_1".
            throw tne;
        }
        catch (Exception e) {
            // Any other exception is logged and then wrapped with this node's path and template
            // name. Only the localized message of the original exception is passed on.
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Opens a table cell, fills it with the eight child nodes for the current association end,
     * then closes it. Children run between beginProduction and endProduction, so their characters
     * land inside this cell.
     */
    private void m7_1_1_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance tableCellProductionNode2 = new NodeInstance();
            tableCellProductionNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellProductionNode2.setContext(this.activationContext);
            tableCellProductionNode2.setParameter("paragraphStyle", "Normal");
            tableCellProductionNode2.setParameter("insertionEnabled", true);
            tableCellProductionNode2.setParameter("characterStyle", "None");
            // Column 0 with an empty text parameter, Normal paragraph style and left alignment.
            // The visible content comes only from the child nodes called below.
            tableCellProductionNode2.setParameter("columnIndex", 0);
            tableCellProductionNode2.setParameter("text", "");
            tableCellProductionNode2.setParameter("alignment", "LEFT");
            final IProductionBehavior tableCellProductionNodeBehavior3 = (IProductionBehavior) tableCellProductionNode2.getNodeType().getNodeBehavior();
            // Must come before the children. Calling a child before the cell is begun would write
            // its text outside the cell.
            tableCellProductionNodeBehavior3.beginProduction(tableCellProductionNode2, currentMObj, currentIndex, lastIndex, iterationContext);
            // Child order fixes the text order in the cell: association name, "->", end name, " :
            // ", multiplicity, a space, the qualifier list, then the target reference. Every child
            // receives the same end, index and size that this method received.
            this.m7_1_1_1_1(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_2(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_3(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_4(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_5(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_6(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_7(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_8(currentMObj, currentIndex, lastIndex, iterationContext);
            // The production count grows only when endProduction reports true. A cell that reports
            // false leaves the count unchanged.
            if (tableCellProductionNodeBehavior3.endProduction(tableCellProductionNode2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the current association end to its Association and writes that association's
     * name. The association is pushed on the IterationContext for the duration of the write.
     */
    private void m7_1_1_1_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance smartNavigationNode2 = new NodeInstance();
            smartNavigationNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode2.setContext(this.activationContext);
            smartNavigationNode2.setInputMetaclass(AssociationEnd.class);
            smartNavigationNode2.setOutputMetaclass(Association.class);
            smartNavigationNode2.setParameter("sequenceMode", true);
            smartNavigationNode2.setParameter("inputStereotype", "None");
            smartNavigationNode2.setParameter("outputStereotype", "None");
            smartNavigationNode2.setParameter("sort", false);
            // relation "Association" follows the link from end to association. With sequenceMode
            // true, a missing association gives an empty list, and nothing is written before the
            // "->".
            smartNavigationNode2.setParameter("relation", "Association");
            final INavigationBehavior smartNavigationNodeBehavior3 = (INavigationBehavior) smartNavigationNode2.getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked") final List<MObject> outputMObjects4 = (List<MObject>) smartNavigationNodeBehavior3.navigate(smartNavigationNode2, currentMObj, currentIndex, lastIndex, iterationContext);
            this.filterNodoc(outputMObjects4);
            // The loop body runs once for each association returned. Each one is pushed before
            // m7_1_1_1_1_1 and popped after it.
            for (int i = 0; i < outputMObjects4.size(); ++i) {
                iterationContext.addContext(new IterationContext(outputMObjects4.get(i)));
                this.m7_1_1_1_1_1(outputMObjects4.get(i), i, outputMObjects4.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the name of the association reached by m7_1_1_1_1. The call passes the association as
     * currentMObj, so $Name resolves against the association, not the end.
     */
    private void m7_1_1_1_1_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            // "$Name" is a placeholder in the text parameter, filled in from the element passed to
            // beginProduction.
            characterType2.setParameter("text", "$Name");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the literal "->" between the association name and the end name. The text has no
     * placeholder, so the current element does not change it.
     */
    private void m7_1_1_1_2(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", "->");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the association end's own name. m7_1_1_1 passes its arguments straight through, so
     * currentMObj here is still the end pushed in m7_1_1.
     */
    private void m7_1_1_1_3(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", "$Name");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the literal " : ", which separates the end name from its multiplicity.
     */
    private void m7_1_1_1_4(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", " : ");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the end's multiplicity in brackets from two placeholders. For an end whose minimum is
     * 0 and maximum is *, the text becomes [0..*].
     */
    private void m7_1_1_1_5(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_5", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes a single space, which separates the multiplicity from the qualifier list that
     * m7_1_1_1_7 writes next.
     */
    private void m7_1_1_1_6(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", " ");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_6", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the association end to its qualifier attributes and writes one parenthesised
     * entry for each. An end without qualifiers yields an empty list, so nothing is written
     * between the space and the target reference.
     */
    private void m7_1_1_1_7(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance smartNavigationNode2 = new NodeInstance();
            smartNavigationNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode2.setContext(this.activationContext);
            smartNavigationNode2.setInputMetaclass(AssociationEnd.class);
            smartNavigationNode2.setOutputMetaclass(Attribute.class);
            smartNavigationNode2.setParameter("sequenceMode", true);
            smartNavigationNode2.setParameter("inputStereotype", "None");
            smartNavigationNode2.setParameter("outputStereotype", "None");
            smartNavigationNode2.setParameter("sort", false);
            // relation "Qualifier" reads the end's qualifier attributes. The output metaclass
            // Attribute matches the input that m7_1_1_1_7_1_5 expects.
            smartNavigationNode2.setParameter("relation", "Qualifier");
            final INavigationBehavior smartNavigationNodeBehavior3 = (INavigationBehavior) smartNavigationNode2.getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked") final List<MObject> outputMObjects4 = (List<MObject>) smartNavigationNodeBehavior3.navigate(smartNavigationNode2, currentMObj, currentIndex, lastIndex, iterationContext);
            this.filterNodoc(outputMObjects4);
            // Each qualifier attribute becomes the iteration element while m7_1_1_1_7_1 runs, so
            // the nested $Name and multiplicity placeholders refer to the qualifier, not to the
            // end.
            for (int i = 0; i < outputMObjects4.size(); ++i) {
                iterationContext.addContext(new IterationContext(outputMObjects4.get(i)));
                this.m7_1_1_1_7_1(outputMObjects4.get(i), i, outputMObjects4.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Wraps one qualifier's text in a comma-separated list node whose start is "(", end is ")" and
     * separator is ",". A new node instance is built for each qualifier, because m7_1_1_1_7 calls
     * this method once per iteration.
     */
    private void m7_1_1_1_7_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance commaSeparatedListType2 = new NodeInstance();
            commaSeparatedListType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            commaSeparatedListType2.setContext(this.activationContext);
            commaSeparatedListType2.setParameter("characterStyle", "None");
            commaSeparatedListType2.setParameter("startSeparator", "(");
            commaSeparatedListType2.setParameter("text", "");
            commaSeparatedListType2.setParameter("endSeparator", ")");
            commaSeparatedListType2.setParameter("separator", ",");
            final IProductionBehavior commaSeparatedListTypeBehavior3 = (IProductionBehavior) commaSeparatedListType2.getNodeType().getNodeBehavior();
            // The list node is begun before its five children and ended after them. This brackets
            // the qualifier's name, colon, multiplicity, space and type.
            commaSeparatedListTypeBehavior3.beginProduction(commaSeparatedListType2, currentMObj, currentIndex, lastIndex, iterationContext);
            // These five calls produce name, " : ", multiplicity, a space and the type name, in
            // that order. Each one receives the qualifier as currentMObj.
            this.m7_1_1_1_7_1_1(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_7_1_2(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_7_1_3(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_7_1_4(currentMObj, currentIndex, lastIndex, iterationContext);
            this.m7_1_1_1_7_1_5(currentMObj, currentIndex, lastIndex, iterationContext);
            if (commaSeparatedListTypeBehavior3.endProduction(commaSeparatedListType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the qualifier attribute's name, taken from the element that m7_1_1_1_7 pushed on the
     * IterationContext.
     */
    private void m7_1_1_1_7_1_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", "$Name");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the literal " : " between the qualifier name and its multiplicity.
     */
    private void m7_1_1_1_7_1_2(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", " : ");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the qualifier's multiplicity. This uses the same bracket placeholders as the end's
     * multiplicity but resolves against the attribute: a qualifier with minimum 1 and maximum 1
     * gives [1..1].
     */
    private void m7_1_1_1_7_1_3(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes a single space before the qualifier's type name.
     */
    private void m7_1_1_1_7_1_4(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", " ");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the qualifier attribute to its type and writes the type's name. If the
     * attribute has no GeneralClass type, the list is empty and no type name appears.
     */
    private void m7_1_1_1_7_1_5(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance smartNavigationNode2 = new NodeInstance();
            smartNavigationNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode2.setContext(this.activationContext);
            smartNavigationNode2.setInputMetaclass(Attribute.class);
            smartNavigationNode2.setOutputMetaclass(GeneralClass.class);
            smartNavigationNode2.setParameter("sequenceMode", true);
            smartNavigationNode2.setParameter("inputStereotype", "None");
            smartNavigationNode2.setParameter("outputStereotype", "None");
            smartNavigationNode2.setParameter("sort", false);
            // relation "Type" follows the attribute's type link. The output metaclass GeneralClass
            // limits results to that kind of element.
            smartNavigationNode2.setParameter("relation", "Type");
            final INavigationBehavior smartNavigationNodeBehavior3 = (INavigationBehavior) smartNavigationNode2.getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked") final List<MObject> outputMObjects4 = (List<MObject>) smartNavigationNodeBehavior3.navigate(smartNavigationNode2, currentMObj, currentIndex, lastIndex, iterationContext);
            this.filterNodoc(outputMObjects4);
            // Each type found is pushed while its name is written and popped afterwards, so the
            // qualifier is again the iteration element when control returns to the list node.
            for (int i = 0; i < outputMObjects4.size(); ++i) {
                iterationContext.addContext(new IterationContext(outputMObjects4.get(i)));
                this.m7_1_1_1_7_1_5_1(outputMObjects4.get(i), i, outputMObjects4.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_5", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the type's name. currentMObj here is the GeneralClass found through the qualifier's
     * Type relation, not the qualifier itself.
     */
    private void m7_1_1_1_7_1_5_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance characterType2 = new NodeInstance();
            characterType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterType2.setContext(this.activationContext);
            characterType2.setParameter("characterStyle", "None");
            characterType2.setParameter("text", "$Name");
            final IProductionBehavior characterTypeBehavior3 = (IProductionBehavior) characterType2.getNodeType().getNodeBehavior();
            characterTypeBehavior3.beginProduction(characterType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (characterTypeBehavior3.endProduction(characterType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_5_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the association end to the classifier at its target and writes a reference to
     * it. This is the last content written in the cell.
     */
    private void m7_1_1_1_8(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance smartNavigationNode2 = new NodeInstance();
            smartNavigationNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode2.setContext(this.activationContext);
            smartNavigationNode2.setInputMetaclass(AssociationEnd.class);
            smartNavigationNode2.setOutputMetaclass(Classifier.class);
            smartNavigationNode2.setParameter("sequenceMode", true);
            smartNavigationNode2.setParameter("inputStereotype", "None");
            smartNavigationNode2.setParameter("outputStereotype", "None");
            smartNavigationNode2.setParameter("sort", false);
            // relation "Target" reads the end's target. Classifier is the output metaclass, so the
            // target is not limited to GeneralClass as the input of m7_1_1 is.
            smartNavigationNode2.setParameter("relation", "Target");
            final INavigationBehavior smartNavigationNodeBehavior3 = (INavigationBehavior) smartNavigationNode2.getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked") final List<MObject> outputMObjects4 = (List<MObject>) smartNavigationNodeBehavior3.navigate(smartNavigationNode2, currentMObj, currentIndex, lastIndex, iterationContext);
            this.filterNodoc(outputMObjects4);
            // Each target found is pushed while its reference is produced, then popped so the end
            // is again the current element for any later node.
            for (int i = 0; i < outputMObjects4.size(); ++i) {
                iterationContext.addContext(new IterationContext(outputMObjects4.get(i)));
                this.m7_1_1_1_8_1(outputMObjects4.get(i), i, outputMObjects4.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_8", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
    
    /**
     * Produces a reference node, not plain characters, for the target classifier. The text
     * parameter "$Name" resolves against the classifier passed in.
     */
    private void m7_1_1_1_8_1(final MObject currentMObj, final int currentIndex, final int lastIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance referenceType2 = new NodeInstance();
            referenceType2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            referenceType2.setContext(this.activationContext);
            // Only the text parameter is set on this node. No character style or separators are
            // given, unlike the character and list nodes above.
            referenceType2.setParameter("text", "$Name");
            final IProductionBehavior referenceTypeBehavior3 = (IProductionBehavior) referenceType2.getNodeType().getNodeBehavior();
            referenceTypeBehavior3.beginProduction(referenceType2, currentMObj, currentIndex, lastIndex, iterationContext);
            if (referenceTypeBehavior3.endProduction(referenceType2, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_8_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
}
