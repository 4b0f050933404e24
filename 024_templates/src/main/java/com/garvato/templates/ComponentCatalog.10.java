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
 * Template producing, among others, the quality-of-service, throughput and
 * growth list entries of an interface's tagged values.
 */
public class ComponentCatalog implements ITemplate {

	/**
	 * Shared by every node instance built in this class; the same context is also what
	 * incrementProductionCount updates.
	 */
	private ActivationContext activationContext ;
	
    /**
     * Logger
     */
    private Logger logger;

    /**
     * Template Id is : [5.3.7.1]
     */
    private void m5_3_7_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Second navigation level: from one tagged value to its actual parameters. The
	                // stereotype filters are "None", so no parameter is excluded by stereotype.
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                // The navigation returns the tag parameters of the current tagged value in
	                // model order, because sort is false and sequenceMode is true. An empty result
	                // means the loop body never runs and nothing is produced for this value.
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                // Runs before the loop, so elements.size() afterwards is the filtered count.
	                // That count is passed as iterationTotal, and the indexes 0..size-1 handed to
	                // children refer to the filtered list, not the raw navigation result.
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            // Pushed before the nested call so that the child templates resolve
			            // expressions such as $Value against the current element. Each push here
			            // is matched by the removeContext at the end of the same iteration.
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_7_1_1(elements.get(i), i, elements.size(), context );
	
			            // Popping here restores the global context to the depth it had before this
			            // element, so the next iteration and the code after the loop see the
			            // parent's context rather than this element's.
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			// A TemplateNodeException from a nested template is rethrown unchanged, so the id it
			// carries still names the innermost failing template rather than this one.
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			// Any other failure is wrapped with this template's id and class name. Only the
			// message text is kept in the new exception; the full exception reaches the logger at
			// debug level only.
			throw new TemplateNodeException("5_3_7_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.7.1.1]
     */
    private void m5_3_7_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Each tag parameter yields one first-level list item: a fixed label in the
	                // "lev" style, followed by the value in "Accentuation".
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Quality of service : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                // beginProduction opens the list item before the nested character node runs,
	                // and endProduction closes it after. This order is what places the value text
	                // inside the same item as its label, so the nested call must stay between the
	                // two.
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_7_1_1_1( elt, iterationIndex, iterationTotal, context );

	                // The production count is raised only when endProduction reports that
	                // something was actually emitted. A list item whose content was suppressed
	                // therefore does not count.
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.7.1.1.1]
     */
    private void m5_3_7_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                // $Value is substituted from the innermost iteration context, which the caller
	                // pushed for the current tag parameter. This node therefore depends on that
	                // push having happened first.
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                // The count only rises when a run of text was actually emitted.
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8]
     */
    private void m5_3_8(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Navigation node from an interface to its tagged values of one named tag. The
	                // input and output metaclasses fix which element kinds this node accepts and
	                // yields.
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                // The tag name must match the name used in the model exactly, because it is a
	                // lookup key. Changing its spelling here changes which tagged values are
	                // found.
	                instance.setParameter("taggedValueName", "TogafService_troughput");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                // Selects the tagged values of the interface that carry the name set above. If
	                // the interface has no such tag, the list is empty and nothing is written for
	                // this section.
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_8_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8.1]
     */
    private void m5_3_8_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Same tagged-value-to-parameter navigation as for quality of service. Each
	                // parameter produces one throughput list item.
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            // Pushed so the nested list item and value node read this parameter. It is
			            // popped once the nested call returns.
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_8_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8.1.1]
     */
    private void m5_3_8_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                // The label is fixed text; the value is appended by the nested character node
	                // within the same item.
	                instance.setParameter("text", "Throughput : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                // The nested value node must run between begin and end so that it lands inside
	                // this item.
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_8_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.8.1.1.1]
     */
    private void m5_3_8_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_8_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9]
     */
    private void m5_3_9(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                // Lookup key for the throughput period tag. It must match the tag name in the
	                // model exactly.
	                instance.setParameter("taggedValueName", "TogafService_troughputPeriod");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_9_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9.1]
     */
    private void m5_3_9_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Parameters of each throughput-period tagged value are listed one item each.
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            // Same push and pop pairing as in the other navigation loops.
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_9_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9.1.1]
     */
    private void m5_3_9_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Throughput period : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                // The value is produced inside the item opened here.
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_9_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.9.1.1.1]
     */
    private void m5_3_9_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_9_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10]
     */
    private void m5_3_10(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                // Lookup key for the growth tag. It must match the tag name in the model
	                // exactly.
	                instance.setParameter("taggedValueName", "TogafService_growth");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_10_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10.1]
     */
    private void m5_3_10_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Parameters of each growth tagged value are listed one item each.
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            // Same push and pop pairing as in the other navigation loops.
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_10_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10.1.1]
     */
    private void m5_3_10_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Growth : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                // The value is produced inside the item opened here.
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_10_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.10.1.1.1]
     */
    private void m5_3_10_1_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "$Value");
	                instance.setParameter("characterStyle", "Accentuation");
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_10_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.11]
     */
    private void m5_3_11(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(IInterface.class);
	                instance.setOutputMetaclass(ITaggedValue.class);
	                // Lookup key for the growth period tag. It must match the tag name in the
	                // model exactly.
	                instance.setParameter("taggedValueName", "TogafService_growthPeriod");
	                instance.setParameter("sort", false);
	                instance.setParameter("sequenceMode", true);
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_11_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_11","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.11.1]
     */
    private void m5_3_11_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                // Parameters of each growth-period tagged value are listed one item each.
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	                instance.setContext(activationContext);
	                instance.setInputMetaclass(ITaggedValue.class);
	                instance.setOutputMetaclass(ITagParameter.class);
	                instance.setParameter("sort", false);
	                instance.setParameter("outputStereotype", "None");
	                instance.setParameter("relation", "Actual");
	                instance.setParameter("sequenceMode", true);
	                instance.setParameter("inputStereotype", "None");
	                INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
	                AbstractList <IElement> elements = (AbstractList<IElement>) behavior.navigate(instance, elt, iterationIndex, iterationTotal, context);
	                filterNodoc(elements);

	                // Go through all elements found through the navigation and activate its children.
			        for (int i = 0; i < elements.size(); i++) {
	
			            // Create a new iteration context to be passed to the children production templates.
			            IterationContext itContext = new IterationContext(elements.get(i));
			            // Same push and pop pairing as in the other navigation loops.
			            context.addContext(itContext);	// Add the iteration context in the global context.
	
			            // Nested template call
						m5_3_11_1_1(elements.get(i), i, elements.size(), context );
	
			            context.removeContext();
			        }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_11_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

    /**
     * Template Id is : [5.3.11.1.1]
     */
    private void m5_3_11_1_1(IElement elt, int iterationIndex, int iterationTotal, IterationContext context) throws TemplateNodeException {		
		try {
	                NodeInstance instance = new NodeInstance();
	                instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
	                instance.setContext(activationContext);
	                instance.setParameter("text", "Groth Period : ");
	                instance.setParameter("paragraphStyle", "Normal");
	                instance.setParameter("characterStyle", "lev");
	                instance.setParameter("listLevel", 1);
	                IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
	                // The nested call sits between begin and end so that its output belongs to
	                // this list item.
	                behavior.beginProduction(instance, elt, iterationIndex, iterationTotal, context);    
					// Nested template call
					m5_3_11_1_1_1( elt, iterationIndex, iterationTotal, context );

	                if (behavior.endProduction(instance, context)) {
	                    activationContext.incrementProductionCount(); 
	                }
			
		} catch(TemplateNodeException e){
			throw e;
		} catch(Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_11_1_1","ComponentCatalog",e.getLocalizedMessage());
		}	

    }

}
