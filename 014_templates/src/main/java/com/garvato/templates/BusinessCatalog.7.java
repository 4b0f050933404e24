package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template that builds a fresh NodeInstance for every step and hands it to the
 * engine's navigation or production behavior.
 */
public class BusinessCatalog implements ITemplate {

    /**
     * Shared by every node built here and used to count produced output, so it must be set before
     * any of the m methods run.
     */
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Looks up the TogafService_QOS tagged value on the interface passed as context and runs
     * m4_1_11_1 once for each match.
     */
    private void m4_1_11(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            // The methods of this class form one chain per tagged value: a tagged-value lookup on
            // an IInterface, then a walk to its ITagParameter items, then one list item per
            // parameter with the value written inline. Each method's name suffix matches the node
            // id passed to TemplateNodeException, so an error can be traced back to its step.
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            // The input and output metaclasses must match what the next step expects. The
            // ITaggedValue items produced here become the input of the SmartNavigation step, which
            // declares ITaggedValue as its input metaclass.
            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_QOS");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Here i and j are this node's own position and count among its siblings, and they are
            // passed on to navigate unchanged.
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            // The filtering runs before the loop so that both the indices and the count handed to
            // the child reflect the filtered list.
            filterNodoc(iterationSet);
            // The size is read again on each pass, so the loop always follows the list as it
            // stands after filtering. If nothing matches, the list is empty, the loop body never
            // runs, and this step produces no output.
            for (int k=0;k<iterationSet.size();k++) {
                // The element is pushed as the current iteration context before the child runs, so
                // the child resolves against it. It is popped right after the child returns, which
                // keeps the context stack balanced across the iterations.
                cont.addContext(new IterationContext(iterationSet.get(k)));
                // The child receives the item's position and the list size as i and j. For
                // example, with three values the child is called with (0,3), (1,3) and (2,3).
                m4_1_11_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Walks from a tagged value to its ITagParameter items through the "Actual" relation, with no
     * stereotype filter on either side and no sorting, then runs m4_1_10_1_1 for each parameter.
     */
    private void m4_1_10_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_10_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_10_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one first-level list item that opens with a fixed label and is followed by the
     * parameter's value.
     */
    private void m4_1_10_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Importance dans le métier : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The order is begin, then child, then end. The child's text only lands inside this
            // list item if it is produced between beginProduction and endProduction.
            nodeBehavior.beginProduction(node, context, i, j, cont);
            m4_1_10_1_1_1(context, i, j, cont);
            // The production count is raised only when endProduction returns true, so a node that
            // produces nothing is left out of the count.
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_10_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the current element's value as inline text in the Accentuation style. "$Value" is a
     * placeholder that the engine resolves against the element passed as context.
     */
    private void m4_1_10_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // This node has no children, so it is closed right after it is opened.
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_10_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Same walk from a tagged value to its parameters as m4_1_10_1, but each parameter is passed
     * to m4_1_14_1_1.
     */
    private void m4_1_14_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_14_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_14_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Same walk from a tagged value to its parameters as m4_1_10_1, feeding the quality-of-service
     * list items.
     */
    private void m4_1_11_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_11_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the first-level list item with the "Qualité de service" label, with the value nested
     * inside it.
     */
    private void m4_1_11_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Qualité de service : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            m4_1_11_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the quality-of-service value as inline Accentuation text inside the enclosing list
     * item.
     */
    private void m4_1_11_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_11_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Looks up the TogafService_troughput tagged value on the interface, using the name exactly as
     * spelled here, since the lookup is done by this string.
     */
    private void m4_1_12(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_troughput");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_12_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Walks from the throughput tagged value to its parameters and runs m4_1_12_1_1 for each one.
     */
    private void m4_1_12_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_12_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the first-level list item with the "Throughput" label, with the value nested inside
     * it.
     */
    private void m4_1_12_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Throughput : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            m4_1_12_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the throughput value as inline Accentuation text.
     */
    private void m4_1_12_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_12_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Looks up the TogafService_troughputPeriod tagged value on the interface, by this exact name.
     */
    private void m4_1_13(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_troughputPeriod");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_13_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Walks from the throughput-period tagged value to its parameters and runs m4_1_13_1_1 for
     * each one.
     */
    private void m4_1_13_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);

            node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Actual");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_13_1_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the first-level list item with the "Throughput period" label, with the value nested
     * inside it.
     */
    private void m4_1_13_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node.setContext(activationContext);

            node.setParameter("text", "Throughput period : ");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "lev");
            node.setParameter("listLevel", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);
            m4_1_13_1_1_1(context, i, j, cont);
            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the throughput-period value as inline Accentuation text.
     */
    private void m4_1_13_1_1_1(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);

            node.setParameter("text", "$Value");
            node.setParameter("characterStyle", "Accentuation");

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, context, i, j, cont);

            if (nodeBehavior.endProduction(node, cont)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_13_1_1_1", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

    /**
     * Looks up the TogafService_growth tagged value on the interface and passes each match to
     * m4_1_14_1.
     */
    private void m4_1_14(IElement context, int i, int j, IterationContext cont) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            node.setContext(activationContext);



            node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
            node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
            node.setParameter("taggedValueName", "TogafService_growth");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> iterationSet = nodeBehavior.navigate(node, context, i, j, cont);
            filterNodoc(iterationSet);
            // Same loop as in m4_1_11: push the item as context, run the child with (k, size),
            // then pop it before moving to the next item.
            for (int k=0;k<iterationSet.size();k++) {
                cont.addContext(new IterationContext(iterationSet.get(k)));
                m4_1_14_1(iterationSet.get(k), k, iterationSet.size(), cont);

                cont.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("4_1_14", "BusinessCatalog", ex.getLocalizedMessage());
        }
    }

}
