package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class Rue9fue9renceClasses implements ITemplate
{
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Emits one "Normal" paragraph whose text is the "$Content" placeholder, resolved against the
     * input element. With removeEmptyParagraph false, the paragraph is written even when that text
     * resolves to nothing.
     */
    private void m7_1_1_2_3_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // The production count goes up only when endProduction reports true, so nodes that
            // produce nothing are not counted.
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            // A TemplateNodeException from a deeper node is rethrown unchanged, so the reported
            // node id stays the innermost one that failed rather than this wrapper's.
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            // Any other failure is wrapped with this node's id "7_1_1_2_3_1" so the error points
            // to this place in the template tree.
            throw new TemplateNodeException("7_1_1_2_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Entry for template node 8. It only delegates to the table node and adds its own id to errors
     * not already tagged.
     */
    private void m8(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            m8_1(input, index, count, context);
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the operations table for the input class. Only headerTitle0 ("Name") and headerTitle1
     * ("Description") carry text; the other header slots, up to 49, are set empty.
     */
    private void m8_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node.setContext(activationContext);
            node.setParameter("headerTitle39", "");
            node.setParameter("headerTitle38", "");
            node.setParameter("headerTitle36", "");
            node.setParameter("headerTitle37", "");
            node.setParameter("headerTitle34", "");
            node.setParameter("headerTitle35", "");
            node.setParameter("headerTitle32", "");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle33", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerAlignment", "CENTER");
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("headerTitle28", "");
            node.setParameter("headerTitle27", "");
            node.setParameter("headerTitle29", "");
            node.setParameter("headerTitle23", "");
            node.setParameter("headerTitle24", "");
            node.setParameter("headerTitle25", "");
            node.setParameter("headerTitle26", "");
            node.setParameter("headerTitle20", "");
            node.setParameter("horizontal", true);
            node.setParameter("headerTitle21", "");
            node.setParameter("headerTitle22", "");
            node.setParameter("headerTitle19", "");
            node.setParameter("headerTitle18", "");
            node.setParameter("headerTitle17", "");
            node.setParameter("headerTitle16", "");
            node.setParameter("headerTitle10", "");
            node.setParameter("headerTitle11", "");
            node.setParameter("headerTitle14", "");
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle0", "Name");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Description");
            node.setParameter("headerTitle13", "");
            node.setParameter("headerTitle2", "");
            node.setParameter("headerTitle3", "");
            node.setParameter("headerTitle4", "");
            node.setParameter("headerTitle5", "");
            node.setParameter("headerTitle6", "");
            node.setParameter("headerTitle7", "");
            node.setParameter("headerTitle8", "");
            node.setParameter("headerTitle9", "");
            node.setParameter("headerTitle49", "");
            node.setParameter("nbLines", 2);
            // The caption mixes a literal with "$Class" and "$Name" placeholders, resolved against
            // the input element.
            node.setParameter("caption", "Op\u00e9rations de $Class \"$Name\"");
            node.setParameter("headerTitle40", "");
            node.setParameter("tableAlignment", "BOTH");
            node.setParameter("headerTitle42", "");
            node.setParameter("headerTitle41", "");
            node.setParameter("headerTitle44", "");
            node.setParameter("headerTitle43", "");
            node.setParameter("headerTitle46", "");
            node.setParameter("headerTitle45", "");
            node.setParameter("headerTitle48", "");
            node.setParameter("headerTitle47", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // The rows must be produced between beginProduction and endProduction so they land
            // inside this table. Moving this call after endProduction would put them outside it.
            m8_1_1(input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class (IGeneralClass) over the "Part" relation to its operations. It
     * emits one row's worth of content per operation.
     */
    private void m8_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IGeneralClass}
            node.setInputMetaclass(IGeneralClass.class);
            // output :{IOperation}
            node.setOutputMetaclass(IOperation.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Part");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            // Filtering happens before the loop, so i and result.size() describe the filtered
            // list. For example, if 5 operations come back and 2 are filtered out, the children
            // see indexes 0..2 with a count of 3.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                // Each operation is pushed as the current iteration context for its children and
                // popped after them, so placeholders in nested nodes resolve against that
                // operation.
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                // The first-column cell is produced before the next call for the same operation,
                // which fixes the order of the output.
                m8_1_1_1(select, i, result.size(), context);
                m8_1_1_2(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * The first cell of the row (columnIndex 0, left aligned). It holds the operation's signature
     * built by the child calls below.
     */
    private void m8_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // Call order is the text order in the cell: return type, operation name, a space, "(",
            // then the parameters. Reordering these calls reorders the printed signature.
            m8_1_1_1_1(input, index, count, context);
            m8_1_1_1_2(input, index, count, context);
            m8_1_1_1_3(input, index, count, context);
            m8_1_1_1_4(input, index, count, context);
            m8_1_1_1_5(input, index, count, context);
            m8_1_1_1_6(input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Return" relation from the operation to its return parameter. When the filtered
     * list is empty, nothing is written for the return type.
     */
    private void m8_1_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IOperation}
            node.setInputMetaclass(IOperation.class);
            // output :{IParameter}
            node.setOutputMetaclass(IParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Return");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                m8_1_1_1_1_1(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * From the return parameter, follows "Type" to its class and writes that class's name followed
     * by a space.
     */
    private void m8_1_1_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IParameter}
            node.setInputMetaclass(IParameter.class);
            // output :{IGeneralClass}
            node.setOutputMetaclass(IGeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                // The name is written before the separating space. Both calls run once per type
                // found.
                m8_1_1_1_1_1_1(select, i, result.size(), context);
                m8_1_1_1_1_1_2(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_1_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // "$Name" here resolves against the return type class, because that class is the
            // current context pushed by the caller.
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_1_1_2(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // The space keeps the return type name apart from the operation name written next.
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the operation's name as a bookmark, so other parts of the document can refer to this
     * operation.
     */
    private void m8_1_1_1_2(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setBookmark(true);
            // "$Name" resolves to the operation, since the operation is the current context at
            // this level.
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_3(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // This space sits between the operation name and the "(" written next.
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_4(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "(");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "IO" relation from the operation to its parameters. The caller writes "(" before
     * this node runs.
     */
    private void m8_1_1_1_5(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // inputs : {IOperation}
            node.setInputMetaclass(IOperation.class);
            // output :{IParameter}
            node.setOutputMetaclass(IParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "IO");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(node, input, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                context.addContext(new IterationContext(result.get(i)));
                IElement select = result.get(i);
                // Each parameter is passed with its index and the filtered count. The
                // comma-separated list node can use these to know where to place separators.
                m8_1_1_1_5_1(select, i, result.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one parameter's text in a comma-separated list item that uses "," as the separator and
     * no start or end separator.
     */
    private void m8_1_1_1_5_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            // The item's parts are produced inside the list node, in order: passing mode, then
            // name, then what follows.
            m8_1_1_1_5_1_1(input, index, count, context);
            m8_1_1_1_5_1_2(input, index, count, context);
            m8_1_1_1_5_1_3(input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_5_1_1(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // The trailing space in "$ParameterPassing " separates the passing mode from the
            // parameter name written next.
            node.setParameter("text", "$ParameterPassing ");
            node.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }

    private void m8_1_1_1_5_1_2(IElement input, int index, int count, IterationContext context) throws TemplateNodeException
    {
        try
        {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // The trailing space in "$Name " separates the parameter name from the text produced
            // after it.
            node.setParameter("text", "$Name ");
            node.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, input, index, count, context);
            if (behavior.endProduction(node, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
        }
    }
}
