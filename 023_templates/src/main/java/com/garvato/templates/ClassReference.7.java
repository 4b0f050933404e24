package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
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
 * Generated document template. Each private method builds one template node, sets its node type
 * and parameters, runs its behavior on the source element, and calls the methods for its child
 * nodes. The numeric suffix of each method name matches the node id passed to
 * TemplateNodeException, so the two must stay in step.
 */
public class ClassReference implements ITemplate {/*end_user_modifications_secure_area*/


    /**

     * ACTIVATION CONTEXT

     */

    /** activation context */

    private ActivationContext activationContext;

       

    /** logger */

    private Logger logger;

    

    /**

     * NODE

     * node: Current template node (table cell)

     */

    private void m7_1_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Fills one left-aligned table cell, column 0, for the current association end. All child
        // content is written between beginProduction and endProduction, so every child call must
        // stay inside this pair.
        try{

            NodeInstance table_cell_1 = new NodeInstance();

            table_cell_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            table_cell_1.setContext(activationContext);

            table_cell_1.setParameter("insertionEnabled",Boolean.valueOf(true));

            table_cell_1.setParameter("alignment","LEFT");

            table_cell_1.setParameter("text","");

            table_cell_1.setParameter("paragraphStyle","Normal");

            table_cell_1.setParameter("characterStyle","None");

            table_cell_1.setParameter("columnIndex",Integer.valueOf(0));

            /* Node behavior construction*/

            IProductionBehavior table_cell_1_NodeBehavior = (IProductionBehavior) table_cell_1.getNodeType().getNodeBehavior();

            /* Node execution */

            table_cell_1_NodeBehavior.beginProduction(table_cell_1, source, currentIndex, mainActivationElementCount, iterationContext);



                // The eight children run in a fixed order inside one cell, between beginProduction
                // and endProduction. For an association end the cell reads as: related association
                // name, "->", end name, " : ", multiplicity, a space, the qualifier list, then the
                // opposite ends. Reordering these calls reorders the text in the cell.
                m7_1_1_1_1(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_2(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_3(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_4(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_5(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_6(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_8(source, currentIndex,mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(table_cell_1_NodeBehavior.endProduction(table_cell_1, iterationContext))

            {

                // The production count rises only when endProduction returns true, so a cell the
                // behavior reports as not produced is not counted.
                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            // A TemplateNodeException from a child is rethrown unchanged, so the id it carries
            // names the deepest failing node, not this cell.
            throw tne;

        }

        catch(Exception e)

        {

            // Any other failure is logged at debug level only and then wrapped with this node's id
            // "7_1_1_1". Keep the id equal to the method suffix so failures can be traced back to
            // this node.
            logger.debug(e);

            // Only the localized message of the cause is passed on. Its stack trace is kept only
            // in the debug log.
            throw new TemplateNodeException("7_1_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the related association)

     */

    private void m7_1_1_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from the association end (input metaclass IAssociationEnd) to its owning
        // association (IAssociation) through the "Related" relation. The results are unsorted, and
        // every result is handled in turn.
        try{

            NodeInstance fixed_navigation_2 = new NodeInstance();

            fixed_navigation_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_2.setContext(activationContext);

            // The input metaclass must match the element type that reaches this node. The source
            // here is the same association end that the cell received.
            fixed_navigation_2.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_2.setOutputMetaclass(IAssociation.class);

            fixed_navigation_2.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_2.setParameter("outputStereotype","None");

            fixed_navigation_2.setParameter("relation","Related");

            // sequenceMode is set to true here and on every other navigation in this class.
            fixed_navigation_2.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_2.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_2_NodeBehavior = (INavigationBehavior) fixed_navigation_2.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_2_targetElements = fixed_navigation_2_NodeBehavior.navigate(fixed_navigation_2, source, currentIndex,mainActivationElementCount, iterationContext);

            // The navigated list is passed through filterNodoc before the loop, so the loop bound,
            // each element's index and the count given to the child are all taken from the
            // filtered list. If nothing is left, the loop body never runs and this node writes
            // nothing.
            filterNodoc(fixed_navigation_2_targetElements);

            /* Main activations */

            for(int fixed_navigation_2_mainActivationIndex = 0; fixed_navigation_2_mainActivationIndex < fixed_navigation_2_targetElements.size() ; fixed_navigation_2_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_2_targetElements.get(fixed_navigation_2_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_1_1((IElement)fixed_navigation_2_targetElements.get(fixed_navigation_2_mainActivationIndex), fixed_navigation_2_mainActivationIndex,fixed_navigation_2_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Writes the current element's name. Here the source is the element produced by the
        // enclosing navigation, so "$Name" is the association's name, not the end's name.
        try{

            NodeInstance fixed_column_6 = new NodeInstance();

            fixed_column_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_6.setContext(activationContext);

            fixed_column_6.setParameter("text","$Name");

            fixed_column_6.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_6_NodeBehavior = (IProductionBehavior) fixed_column_6.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_6_NodeBehavior.beginProduction(fixed_column_6, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_6_NodeBehavior.endProduction(fixed_column_6, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_2(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_7 = new NodeInstance();

            fixed_column_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_7.setContext(activationContext);

            // Plain text between the association name and the end name. Because it sits outside
            // the navigation loop, it is written even when no association was found.
            fixed_column_7.setParameter("text","->");

            fixed_column_7.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_7_NodeBehavior = (IProductionBehavior) fixed_column_7.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_7_NodeBehavior.beginProduction(fixed_column_7, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_7_NodeBehavior.endProduction(fixed_column_7, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_2", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_3(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_8 = new NodeInstance();

            fixed_column_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_8.setContext(activationContext);

            // This node runs on the cell's own source, so "$Name" here is the association end's
            // name.
            fixed_column_8.setParameter("text","$Name");

            fixed_column_8.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_8_NodeBehavior = (IProductionBehavior) fixed_column_8.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_8_NodeBehavior.beginProduction(fixed_column_8, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_8_NodeBehavior.endProduction(fixed_column_8, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_3", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_4(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_9 = new NodeInstance();

            fixed_column_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_9.setContext(activationContext);

            // Separator before the multiplicity. It is written even if the end has no name.
            fixed_column_9.setParameter("text"," : ");

            fixed_column_9.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_9_NodeBehavior = (IProductionBehavior) fixed_column_9.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_9_NodeBehavior.beginProduction(fixed_column_9, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_9_NodeBehavior.endProduction(fixed_column_9, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_4", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_5(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_10 = new NodeInstance();

            fixed_column_10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_10.setContext(activationContext);

            // Prints the multiplicity as lower and upper bound in brackets, for example [0..*]
            // when the minimum is 0 and the maximum is *.
            fixed_column_10.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");

            fixed_column_10.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_10_NodeBehavior = (IProductionBehavior) fixed_column_10.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_10_NodeBehavior.beginProduction(fixed_column_10, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_10_NodeBehavior.endProduction(fixed_column_10, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_5", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_6(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_11 = new NodeInstance();

            fixed_column_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_11.setContext(activationContext);

            // A single space that separates the multiplicity from the qualifier list that follows.
            fixed_column_11.setParameter("text"," ");

            fixed_column_11.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_11_NodeBehavior = (IProductionBehavior) fixed_column_11.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_11_NodeBehavior.beginProduction(fixed_column_11, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_11_NodeBehavior.endProduction(fixed_column_11, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_6", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the qualifiers)

     */

    private void m7_1_1_1_7(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from the association end to its qualifier attributes (IAttribute). Each
        // qualifier gets its own activation of the comma-separated list, with its index and the
        // total count.
        try{

            NodeInstance fixed_navigation_3 = new NodeInstance();

            fixed_navigation_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_3.setContext(activationContext);

            fixed_navigation_3.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_3.setOutputMetaclass(IAttribute.class);

            fixed_navigation_3.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_3.setParameter("outputStereotype","None");

            fixed_navigation_3.setParameter("relation","Qualifier");

            fixed_navigation_3.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_3.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_3_NodeBehavior = (INavigationBehavior) fixed_navigation_3.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_3_targetElements = fixed_navigation_3_NodeBehavior.navigate(fixed_navigation_3, source, currentIndex,mainActivationElementCount, iterationContext);

            filterNodoc(fixed_navigation_3_targetElements);

            /* Main activations */

            for(int fixed_navigation_3_mainActivationIndex = 0; fixed_navigation_3_mainActivationIndex < fixed_navigation_3_targetElements.size() ; fixed_navigation_3_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_3_targetElements.get(fixed_navigation_3_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_7_1((IElement)fixed_navigation_3_targetElements.get(fixed_navigation_3_mainActivationIndex), fixed_navigation_3_mainActivationIndex,fixed_navigation_3_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (separated list)

     */

    private void m7_1_1_1_7_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // One list item per qualifier, built from "(", "," and ")". Index and count come from the
        // qualifier loop, so the list node can place the start, inner and end separators. For
        // example, with two qualifiers this gives a shape like (a : [1..1] T,b : [1..1] U).
        try{

            NodeInstance list_12 = new NodeInstance();

            list_12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            list_12.setContext(activationContext);

            list_12.setParameter("text","");

            list_12.setParameter("startSeparator","(");

            list_12.setParameter("characterStyle","None");

            list_12.setParameter("separator",",");

            list_12.setParameter("endSeparator",")");

            /* Node behavior construction*/

            IProductionBehavior list_12_NodeBehavior = (IProductionBehavior) list_12.getNodeType().getNodeBehavior();

            /* Node execution */

            list_12_NodeBehavior.beginProduction(list_12, source, currentIndex, mainActivationElementCount, iterationContext);



                // The five item parts run in a fixed order: name, " : ", multiplicity, a space,
                // then the type. Reordering the calls reorders the text.
                m7_1_1_1_7_1_1(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_2(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_3(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_4(source, currentIndex,mainActivationElementCount, iterationContext);



                m7_1_1_1_7_1_5(source, currentIndex,mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(list_12_NodeBehavior.endProduction(list_12, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // The source is the qualifier attribute, so "$Name" is the qualifier's name.
        try{

            NodeInstance fixed_column_13 = new NodeInstance();

            fixed_column_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_13.setContext(activationContext);

            fixed_column_13.setParameter("text","$Name");

            fixed_column_13.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_13_NodeBehavior = (IProductionBehavior) fixed_column_13.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_13_NodeBehavior.beginProduction(fixed_column_13, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_13_NodeBehavior.endProduction(fixed_column_13, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_2(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_14 = new NodeInstance();

            fixed_column_14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_14.setContext(activationContext);

            fixed_column_14.setParameter("text"," : ");

            fixed_column_14.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_14_NodeBehavior = (IProductionBehavior) fixed_column_14.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_14_NodeBehavior.beginProduction(fixed_column_14, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_14_NodeBehavior.endProduction(fixed_column_14, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_2", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_3(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_15 = new NodeInstance();

            fixed_column_15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_15.setContext(activationContext);

            // The multiplicity of the qualifier attribute, not of the association end.
            fixed_column_15.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");

            fixed_column_15.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_15_NodeBehavior = (IProductionBehavior) fixed_column_15.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_15_NodeBehavior.beginProduction(fixed_column_15, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_15_NodeBehavior.endProduction(fixed_column_15, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_3", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_4(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        try{

            NodeInstance fixed_column_16 = new NodeInstance();

            fixed_column_16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_16.setContext(activationContext);

            fixed_column_16.setParameter("text"," ");

            fixed_column_16.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_16_NodeBehavior = (IProductionBehavior) fixed_column_16.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_16_NodeBehavior.beginProduction(fixed_column_16, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_16_NodeBehavior.endProduction(fixed_column_16, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_4", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the qualifier type)

     */

    private void m7_1_1_1_7_1_5(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from the qualifier attribute to its type through the "Type" relation, with
        // output IGeneralClass. A qualifier whose type is not reached this way has its type part
        // left empty.
        try{

            NodeInstance fixed_navigation_17 = new NodeInstance();

            fixed_navigation_17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_17.setContext(activationContext);

            fixed_navigation_17.setInputMetaclass(IAttribute.class);

            fixed_navigation_17.setOutputMetaclass(IGeneralClass.class);

            fixed_navigation_17.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_17.setParameter("outputStereotype","None");

            fixed_navigation_17.setParameter("relation","Type");

            fixed_navigation_17.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_17.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_17_NodeBehavior = (INavigationBehavior) fixed_navigation_17.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_17_targetElements = fixed_navigation_17_NodeBehavior.navigate(fixed_navigation_17, source, currentIndex,mainActivationElementCount, iterationContext);

            filterNodoc(fixed_navigation_17_targetElements);

            /* Main activations */

            for(int fixed_navigation_17_mainActivationIndex = 0; fixed_navigation_17_mainActivationIndex < fixed_navigation_17_targetElements.size() ; fixed_navigation_17_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_17_targetElements.get(fixed_navigation_17_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_7_1_5_1((IElement)fixed_navigation_17_targetElements.get(fixed_navigation_17_mainActivationIndex), fixed_navigation_17_mainActivationIndex,fixed_navigation_17_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_5", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (character field)

     */

    private void m7_1_1_1_7_1_5_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // The source is the qualifier's type, so "$Name" prints the type's name.
        try{

            NodeInstance fixed_column_18 = new NodeInstance();

            fixed_column_18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            fixed_column_18.setContext(activationContext);

            fixed_column_18.setParameter("text","$Name");

            fixed_column_18.setParameter("characterStyle","None");

            /* Node behavior construction*/

            IProductionBehavior fixed_column_18_NodeBehavior = (IProductionBehavior) fixed_column_18.getNodeType().getNodeBehavior();

            /* Node execution */

            fixed_column_18_NodeBehavior.beginProduction(fixed_column_18, source, currentIndex, mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(fixed_column_18_NodeBehavior.endProduction(fixed_column_18, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_7_1_5_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the opposite association ends)

     */

    private void m7_1_1_1_8(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Lists the association ends opposite the current end. With isNavigable set to false this
        // is a different navigation node type from the others and takes no relation or stereotype
        // parameters.
        try{

            NodeInstance fixed_navigation_19 = new NodeInstance();

            fixed_navigation_19.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");

            fixed_navigation_19.setContext(activationContext);

            fixed_navigation_19.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_19.setOutputMetaclass(IAssociationEnd.class);

            fixed_navigation_19.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_19.setParameter("isNavigable",Boolean.valueOf(false));

            fixed_navigation_19.setParameter("sequenceMode",Boolean.valueOf(true));

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_19_NodeBehavior = (INavigationBehavior) fixed_navigation_19.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_19_targetElements = fixed_navigation_19_NodeBehavior.navigate(fixed_navigation_19, source, currentIndex,mainActivationElementCount, iterationContext);

            filterNodoc(fixed_navigation_19_targetElements);

            /* Main activations */

            for(int fixed_navigation_19_mainActivationIndex = 0; fixed_navigation_19_mainActivationIndex < fixed_navigation_19_targetElements.size() ; fixed_navigation_19_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_19_targetElements.get(fixed_navigation_19_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_8_1((IElement)fixed_navigation_19_targetElements.get(fixed_navigation_19_mainActivationIndex), fixed_navigation_19_mainActivationIndex,fixed_navigation_19_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_8", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (separated list)

     */

    private void m7_1_1_1_8_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // The opposite ends are joined by " ; " with no opening or closing text. With a single
        // opposite end, no separator appears.
        try{

            NodeInstance list_20 = new NodeInstance();

            list_20.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            list_20.setContext(activationContext);

            list_20.setParameter("text","");

            list_20.setParameter("startSeparator","");

            list_20.setParameter("characterStyle","None");

            list_20.setParameter("separator"," ; ");

            list_20.setParameter("endSeparator","");

            /* Node behavior construction*/

            IProductionBehavior list_20_NodeBehavior = (IProductionBehavior) list_20.getNodeType().getNodeBehavior();

            /* Node execution */

            list_20_NodeBehavior.beginProduction(list_20, source, currentIndex, mainActivationElementCount, iterationContext);



                // This is the only child. It prints the owner classifier of each opposite end.
                m7_1_1_1_8_1_1(source, currentIndex,mainActivationElementCount, iterationContext);



            /* Post execution section */

            if(list_20_NodeBehavior.endProduction(list_20, iterationContext))

            {

                activationContext.incrementProductionCount();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_8_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /**

     * NODE

     * node: Current template node (navigation to the owner classifier)

     */

    private void m7_1_1_1_8_1_1(IElement source, int currentIndex, int mainActivationElementCount, IterationContext iterationContext) throws TemplateNodeException {

        // Navigates from an opposite association end to its owner (IClassifier) through the
        // "Owner" relation. The loop runs once for each owner that remains after filterNodoc.
        try{

            NodeInstance fixed_navigation_21 = new NodeInstance();

            fixed_navigation_21.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            fixed_navigation_21.setContext(activationContext);

            fixed_navigation_21.setInputMetaclass(IAssociationEnd.class);

            fixed_navigation_21.setOutputMetaclass(IClassifier.class);

            fixed_navigation_21.setParameter("sort",Boolean.valueOf(false));

            fixed_navigation_21.setParameter("outputStereotype","None");

            fixed_navigation_21.setParameter("relation","Owner");

            fixed_navigation_21.setParameter("sequenceMode",Boolean.valueOf(true));

            fixed_navigation_21.setParameter("inputStereotype","None");

            /* Node behavior construction*/

            INavigationBehavior fixed_navigation_21_NodeBehavior = (INavigationBehavior) fixed_navigation_21.getNodeType().getNodeBehavior();

            /* Node Instantiation */

            AbstractList fixed_navigation_21_targetElements = fixed_navigation_21_NodeBehavior.navigate(fixed_navigation_21, source, currentIndex,mainActivationElementCount, iterationContext);

            // Owners removed by filterNodoc produce no output, and the index and count passed on
            // count only the owners that remain.
            filterNodoc(fixed_navigation_21_targetElements);

            /* Main activations */

            for(int fixed_navigation_21_mainActivationIndex = 0; fixed_navigation_21_mainActivationIndex < fixed_navigation_21_targetElements.size() ; fixed_navigation_21_mainActivationIndex++)

            {

                /* Operations execution */

                iterationContext.addContext(new IterationContext((IElement)fixed_navigation_21_targetElements.get(fixed_navigation_21_mainActivationIndex)));

                /* Enclosed content execution */



                m7_1_1_1_8_1_1_1((IElement)fixed_navigation_21_targetElements.get(fixed_navigation_21_mainActivationIndex), fixed_navigation_21_mainActivationIndex,fixed_navigation_21_targetElements.size(), iterationContext);

                /* Context update */

                iterationContext.removeContext();

            }

        }

        catch(TemplateNodeException tne)

        {

            throw tne;

        }

        catch(Exception e)

        {

            logger.debug(e);

            throw new TemplateNodeException("7_1_1_1_8_1_1", "ClassReference", e.getLocalizedMessage());

        }

    }

    

    /*begin_user_modifications_secure_area*/

    


}
