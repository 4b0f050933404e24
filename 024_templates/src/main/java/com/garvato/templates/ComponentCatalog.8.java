package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes, for each interface it is given, a list of labelled items. Each item's
 * values come from a named tagged value on that interface. Each node method builds a NodeInstance,
 * sets it up, runs its behavior and calls its child nodes. Each method's name carries the node's
 * internal name.
 */
public class ComponentCatalog implements ITemplate {

    /**
     * The activation context given to every node instance.
     */
    private ActivationContext activationContext;

    /**
     * Logger used to report node failures.
     */
    private Logger logger;

    /**
     * Writes the current tag parameter's value in the "Accentuation" character style. The
     * matchingElement here is the element the parent smart navigation pushed for this pass, and
     * index/count give its position in that parent's filtered list.
     */
    private void m5_2_9_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_9_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            // The cast holds only because the node type class set above is a production type.
            // Pointing it at a navigation type would fail here with a ClassCastException, which is
            // then wrapped below.
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            // The production count goes up only when endProduction reports true. A node that
            // produced nothing leaves the count unchanged.
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            // An exception from a deeper node is rethrown as it is, so it keeps the internal name
            // of the node that actually failed. Without this clause the generic handler below
            // would rewrap it under this node's name.
            throw tne;
        } catch (Exception exception) {
        
            // The full exception goes to the debug log, because only its localized message is
            // carried into the wrapper.
            logger.debug(exception);
            // Any other failure, including a bad cast or a runtime error inside the behavior, is
            // reported under this node's internal name and this template's name.
            throw new TemplateNodeException("5_2_9_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Growth : ". Its value text is produced by the tagged value navigation
     * nested inside it.
     */
    private void m5_2_10(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_10"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Growth : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // beginProduction opens the item before the child runs, so whatever the child writes
            // lands inside this list item.
            production.beginProduction(node, matchingElement, index, count, context);
            // The child gets the same element, index and count as this item; no new iteration
            // context is pushed at this level.
            m5_2_10_1(matchingElement, index, count, context);
            // The item is closed only after all child output is written. If this ran before the
            // child call, the value text would fall outside the item.
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Finds the tagged values named "TogafService_growth" on the interface and passes each one to
     * the smart navigation below. If there are none, the loop does not run, and the enclosing item
     * still appears with only its label.
     */
    private void m5_2_10_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_10_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            // The input metaclass is IInterface, so this chain is meant to run on interfaces. The
            // output metaclass is ITaggedValue.
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_growth");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The result is an AbstractList, and the loop below reads it by index after
            // filterNodoc has run on it.
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// filterNodoc runs before the loop, so the index and count passed to children describe
    		// the list as it is after filtering. If filtering leaves 3 of 5 entries, the children
    		// see indices 0, 1, 2 with count 3.
    		filterNodoc(result);
    
            // The size is read again on each pass, after filtering. The loop always follows the
            // list as it stands then, not the raw navigation result.
            for (int i = 0; i < result.size(); ++i) {
                // The current element is pushed onto the iteration context before the child runs.
                // That lets the child's "$Value" text resolve against this element.
                context.addContext(new IterationContext(result.get(i)));
                // The child receives the element itself as matchingElement, plus its own position
                // i and the total size, not this node's index and count.
                m5_2_10_1_1( result.get(i), i, result.size(), context);
                // The pop matches the push above, one pair per element, so the context stack depth
                // is the same after the loop as before it.
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Goes from a tagged value to its "Actual" tag parameters, with no sorting and no stereotype
     * filter on either end. Each parameter found is written by the character node below.
     */
    private void m5_2_10_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_10_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // The input type ITaggedValue matches the output type of the parent tagged value
            // navigation, and the output type ITagParameter is what the character node writes.
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            // "Actual" selects which relation of the tagged value is followed to reach tag
            // parameters.
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// Filtering runs before iteration here too, so the character children only see the
    		// entries that remain.
    		filterNodoc(result);
    
            // One character run is written per remaining tag parameter, in navigation order,
            // because sort is FALSE.
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_10_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a growth tag parameter value in the "Accentuation" character style inside the growth
     * item.
     */
    private void m5_2_10_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_10_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The character node has no children, so begin and end run back to back.
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_10_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * List item for the growth period tagged value. Its structure is the same as the growth item,
     * except for the tagged value name.
     */
    private void m5_2_11(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_11"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Groth Period : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The item opens before the child runs so the child's output is nested in it. It
            // closes only after the child has returned.
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_11_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Tagged value navigation for "TogafService_growthPeriod". If the interface has no such value,
     * nothing is written after the label.
     */
    private void m5_2_11_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_11_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_growthPeriod");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// Filtering happens before the loop, so positions and counts handed down are taken
    		// from the filtered list.
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                // A push and pop surround each child call, keeping the iteration stack balanced
                // for every element.
                context.addContext(new IterationContext(result.get(i)));
                m5_2_11_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Goes from the growth period tagged value to its "Actual" tag parameters, unsorted.
     */
    private void m5_2_11_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_11_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// The character children are called only for parameters that remain after filtering.
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_11_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes one growth period parameter value in the "Accentuation" character style.
     */
    private void m5_2_11_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_11_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_11_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Service Time : ". Its value comes from the "TogafService_serviceTimes"
     * tagged value.
     */
    private void m5_2_12(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_12"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Service Time : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // beginProduction, then the child call, then endProduction: this order is what puts
            // the value text inside the item.
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_12_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Tagged value navigation for "TogafService_serviceTimes" on the current interface.
     */
    private void m5_2_12_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_12_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_serviceTimes");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// Filtering runs before iteration, so the children's index and count reflect only the
    		// kept entries.
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                // Each element is pushed for its child call and popped right after.
                context.addContext(new IterationContext(result.get(i)));
                m5_2_12_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Goes from the service times tagged value to its "Actual" tag parameters, keeping navigation
     * order.
     */
    private void m5_2_12_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_12_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            // One character run is written for each filtered parameter. An empty list writes
            // nothing.
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_12_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes one service times parameter value in the "Accentuation" character style.
     */
    private void m5_2_12_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_12_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_12_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * List item labelled "Peak Profile Short Term : ". Its value comes from
     * "TogafService_peakProfileShortTerm".
     */
    private void m5_2_13(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_13"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Peak Profile Short Term : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The item is opened before the nested navigation and closed after it, so the values
            // appear inside it.
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_13_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Tagged value navigation for the short term peak profile on the current interface.
     */
    private void m5_2_13_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_13_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_peakProfileShortTerm");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// The list is filtered before the loop, and sizes are read afterwards.
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                // The push before and pop after each child call keep the context depth unchanged
                // across the loop.
                context.addContext(new IterationContext(result.get(i)));
                m5_2_13_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Goes from the short term peak profile tagged value to its "Actual" tag parameters.
     */
    private void m5_2_13_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "SMART NODE (NAV)" node
            // Node type's internal name is "5_2_13_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ITaggedValue.class);
            node.setOutputMetaclass(ITagParameter.class);
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "outputStereotype", "None");
            node.setParameter( "relation", "Actual");
            node.setParameter( "sequenceMode", Boolean.TRUE);
            node.setParameter( "inputStereotype", "None");
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		filterNodoc(result);
    
            // Children receive their position within the filtered list, not within the raw result.
            for (int i = 0; i < result.size(); ++i) {
                context.addContext(new IterationContext(result.get(i)));
                m5_2_13_1_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes one short term peak profile value in the "Accentuation" character style.
     */
    private void m5_2_13_1_1_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "CHARACTER" node
            // Node type's internal name is "5_2_13_1_1_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter( "text", "$Value");
            node.setParameter( "characterStyle", "Accentuation");
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            production.beginProduction(node, matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_13_1_1_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * List item for the long term peak profile. Its value comes from
     * "TogafService_peakProfileLongTerm".
     */
    private void m5_2_14(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "LISTITEM" node
            // Node type's internal name is "5_2_14"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);
            node.setParameter( "text", "Peak Profile Long Term  : ");
            node.setParameter( "paragraphStyle", "Normal");
            node.setParameter( "characterStyle", "lev");
            node.setParameter( "listLevel", 1);
    
            IProductionBehavior production = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The nested navigation runs between begin and end, so its output falls inside this
            // item.
            production.beginProduction(node, matchingElement, index, count, context);
            m5_2_14_1(matchingElement, index, count, context);
            if (production.endProduction(node, context)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_14", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

    /**
     * Tagged value navigation for "TogafService_peakProfileLongTerm". It calls m5_2_14_1_1 once
     * for each filtered tagged value.
     */
    private void m5_2_14_1(IElement matchingElement, int index, int count, IterationContext context)
             throws TemplateNodeException {
        try {
    
    
            // Invoke the "TAGGEDVALUE (NAV)" node
            // Node type's internal name is "5_2_14_1"
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IInterface.class);
            node.setOutputMetaclass(ITaggedValue.class);
            node.setParameter( "taggedValueName", "TogafService_peakProfileLongTerm");
            node.setParameter( "sort", Boolean.FALSE);
            node.setParameter( "sequenceMode", Boolean.TRUE);
    
            INavigationBehavior navigation = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = navigation.navigate(node, matchingElement, index, count, context);
    
    		// Filtering precedes iteration, so the index and count handed down match the list
    		// actually walked.
    		filterNodoc(result);
    
            for (int i = 0; i < result.size(); ++i) {
                // Each tagged value is pushed as the current iteration element for its child call,
                // then popped.
                context.addContext(new IterationContext(result.get(i)));
                m5_2_14_1_1( result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception exception) {
        
            logger.debug(exception);
            throw new TemplateNodeException("5_2_14_1", "ComponentCatalog", exception.getLocalizedMessage());
        }
    }

}
