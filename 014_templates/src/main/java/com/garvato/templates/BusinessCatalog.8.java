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
 * Each private method here builds one template node and runs it. The numbers in a method name
 * match the node id it passes to TemplateNodeException, so a failure report points back to the
 * method that raised it. Navigation methods go from an IInterface to its tagged values, then from
 * each tagged value to its ITagParameter elements. Writer methods then emit a list item with a
 * nested run of characters.
 */
public class BusinessCatalog implements ITemplate {

    private ActivationContext activationContext ;
    private Logger logger;

    /**
     * Writes a level-1 list item with a fixed label and nests the item writer m4_1_14_1_1_1 inside
     * it. The element and both counters go down to the child unchanged, so the child sees the same
     * position in the iteration as this item.
     */
    private void m4_1_14_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Croissance : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            // The cast assumes the list-item node type has a production behaviour. Any
            // ClassCastException is caught below and rethrown as a TemplateNodeException carrying
            // this node's id.
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            // Production is split into begin and end so that child output can go between them.
            // Moving the child call outside this pair would place the value after the list item
            // instead of inside it.
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            m4_1_14_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            // The production count rises only when endProduction reports true, so a node that ends
            // without producing is not counted.
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            // Only the exception object goes to the debug log. The rethrown exception keeps just
            // the localized message, so the stack trace is available only in the log.
            logger.debug(_e);
            throw new TemplateNodeException("4_1_14_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Emits the value run inside the enclosing list item. It opens no nested node, so begin is
     * followed directly by end.
     */
    private void m4_1_14_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            // "$Value" is passed to the node type as given; this class does not expand it.
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_14_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Walks from the input interface to its tagged values with the given name. Each result is then
     * handed to m4_1_15_1 with its own index and the total count.
     */
    private void m4_1_15(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            // The input and output metaclasses are declared on the node itself. Because of this,
            // the next level down, m4_1_15_1, declares ITaggedValue as its input to match.
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_growthPeriod");
            // Sorting is off, so results keep the order that navigate returns them in.
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            // Filtering happens before the loop, so the size passed to the child is the size after
            // filtering.
            filterNodoc(outputElements);
            
            // For example, three remaining tagged values lead to calls with (0, 3), (1, 3) and (2,
            // 3). With an empty list the loop does nothing and no label is written.
            for (int i = 0; i < outputElements.size(); i++) {
                // Each element's context is pushed before the child call and popped after it.
                // Children therefore see the current element on top of the context stack, and the
                // stack depth is back to its start when the loop ends normally.
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                // size() is read again on every pass, so the child must not change outputElements
                // while the loop runs.
                m4_1_15_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Takes one tagged value and navigates to its ITagParameter elements, with no stereotype
     * filter on either side. Each parameter then gets one list item.
     */
    private void m4_1_15_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            // "Actual" selects the relation followed from the tagged value. Changing it changes
            // which parameters are listed.
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            // Parameter indexes restart at 0 for each tagged value, because the counters describe
            // this inner loop and not the outer one.
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_15_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Same layout as m4_1_14_1_1, but with the growth-period label. Here inElement is a single
     * ITagParameter.
     */
    private void m4_1_15_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Croissance sur période : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            // This call happens once per tag parameter. A tagged value with two parameters
            // therefore yields two list items, each carrying the label.
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            // The child gets the same parameter element, so the value written is that parameter's
            // own value.
            m4_1_15_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Character run for the growth-period parameter. This method is the leaf of the 4_1_15 chain.
     */
    private void m4_1_15_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_15_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Same navigation as m4_1_15, but it reads the service-times tagged value and then hands each
     * result to m4_1_16_1.
     */
    private void m4_1_16(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            // This name must match the tagged value name on the interface exactly. Interfaces with
            // no such tagged value produce no output from this branch.
            nNbtv.setParameter("taggedValueName","TogafService_serviceTimes");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_16_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Parameter navigation for the service-times branch. Its settings are identical to m4_1_15_1;
     * only the child it calls is different.
     */
    private void m4_1_16_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_16_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled for service times. It nests m4_1_16_1_1_1 between begin and end.
     */
    private void m4_1_16_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Horaires de service : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            m4_1_16_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Character run for the service-times parameter. This method is the leaf of the 4_1_16 chain.
     */
    private void m4_1_16_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_16_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Navigates to the short-term peak-profile tagged values. Each result is then handed to
     * m4_1_17_1.
     */
    private void m4_1_17(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_peakProfileShortTerm");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_17_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Parameter navigation for the short-term peak-profile branch. Its settings are the same as
     * the other parameter navigations.
     */
    private void m4_1_17_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_17_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled for the short-term peak profile. It nests m4_1_17_1_1_1 between begin and
     * end.
     */
    private void m4_1_17_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            nWriter.setParameter("text","Profile de crête sur court terme : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            m4_1_17_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Character run for the short-term peak-profile parameter. This method is the leaf of the
     * 4_1_17 chain.
     */
    private void m4_1_17_1_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // itemwriter
            NodeInstance nItemWriter;
            nItemWriter = new NodeInstance();
            nItemWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nItemWriter.setContext(activationContext);
            nItemWriter.setParameter("text","$Value");
            nItemWriter.setParameter("characterStyle","Accentuation");
        
            IProductionBehavior behv = (IProductionBehavior) nItemWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nItemWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            if (behv.endProduction(nItemWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_17_1_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Navigates to the long-term peak-profile tagged values. Each result is then handed to
     * m4_1_18_1.
     */
    private void m4_1_18(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-by-tag-value
            NodeInstance nNbtv;
            nNbtv = new NodeInstance();
            nNbtv.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            nNbtv.setContext(activationContext);
            nNbtv.setInputMetaclass(IInterface.class);
            nNbtv.setOutputMetaclass(ITaggedValue.class);
            nNbtv.setParameter("taggedValueName","TogafService_peakProfileLongTerm");
            nNbtv.setParameter("sort",false);
            nNbtv.setParameter("sequenceMode",true);
        
            INavigationBehavior behv = (INavigationBehavior) nNbtv.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbtv, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_18_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_18", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * Parameter navigation for the long-term peak-profile branch. Its settings are the same as the
     * other parameter navigations.
     */
    private void m4_1_18_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // navigate-bystereotypes
            NodeInstance nNbst;
            nNbst = new NodeInstance();
            nNbst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nNbst.setContext(activationContext);
            nNbst.setInputMetaclass(ITaggedValue.class);
            nNbst.setOutputMetaclass(ITagParameter.class);
            nNbst.setParameter("sort",false);
            nNbst.setParameter("outputStereotype","None");
            nNbst.setParameter("relation","Actual");
            nNbst.setParameter("sequenceMode",true);
            nNbst.setParameter("inputStereotype","None");
        
            INavigationBehavior behv = (INavigationBehavior) nNbst.getNodeType().getNodeBehavior();
            AbstractList<IElement> outputElements = behv.navigate(nNbst, inElement, iterationCount, lastIterationCount, iterationContext);
            filterNodoc(outputElements);
            
            for (int i = 0; i < outputElements.size(); i++) {
                iterationContext.addContext(new IterationContext(outputElements.get(i)));
                m4_1_18_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);        
                iterationContext.removeContext();
                }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_18_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

    /**
     * List item labelled for the long-term peak profile. It nests m4_1_18_1_1_1 between begin and
     * end, following the same order as the other writers.
     */
    private void m4_1_18_1_1(IElement inElement, int iterationCount, int lastIterationCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {        
            // writer
            NodeInstance nWriter;
            nWriter = new NodeInstance();
            nWriter.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nWriter.setContext(activationContext);
            // The label is passed to the node exactly as written, including its spacing.
            nWriter.setParameter("text","Profil de crête sur long terme  : ");
            nWriter.setParameter("paragraphStyle","Normal");
            nWriter.setParameter("characterStyle","lev");
            nWriter.setParameter("listLevel",1);
        
            IProductionBehavior behv = (IProductionBehavior) nWriter.getNodeType().getNodeBehavior();
            behv.beginProduction(nWriter, inElement, iterationCount, lastIterationCount, iterationContext);
            
            m4_1_18_1_1_1(inElement, iterationCount, lastIterationCount, iterationContext);
        
            if (behv.endProduction(nWriter, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
            }
        catch (TemplateNodeException e) {
            throw e;
            }
        catch (Exception _e) {
            logger.debug(_e);
            throw new TemplateNodeException("4_1_18_1_1", "BusinessCatalog", _e.getLocalizedMessage());
            }
    }

}
