package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class that writes a component catalogue. Each private method is one template node, and
 * its number suffix is the node id passed to TemplateNodeException. Child nodes are called in the
 * order they appear in the output document.
 */
public class ComponentCatalog  implements ITemplate {

    /**
     * Activation context
     */
    private ActivationContext activationContext ;
    /**
     * Main logger
     */
    private Logger logger ;

    /**
     * For each "description" note of the element.
     */
    private void m4_3_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Walks from the element to its notes named "description", keeping model order ("sort"
         // false). Each note becomes the current element for its $Content paragraph.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IModelElement.class);
            navigationNodeInstance.setOutputMetaclass(INote.class);
	   		navigationNodeInstance.setParameter("noteName", "description");
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("sequenceMode", true);
            // The node type class string decides the behaviour returned here, so the cast to
            // INavigationBehavior holds only for navigation node types.
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			// The result list is filtered in place before the loop, so the size read by the loop
			// and passed as count is the size after filtering.
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    // A new iteration context is pushed for each result so that the child node sees
	   		    // the note as its innermost context. It is popped right after the child call,
	   		    // keeping pushes and pops balanced for the caller.
	   		    IterationContext current4_3_2 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Content
	   		    iterationContext.addContext(current4_3_2);
	   		    
		   		// The child gets its position within this result list, not the caller's index and
		   		// count. With three notes, the calls receive index 0, 1 and 2, each with count 3.
		   		m4_3_2_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            // A TemplateNodeException from a deeper node is rethrown unchanged, so the reported
            // node id stays that of the innermost failing node and is not replaced by this one.
            throw e;
        }catch(Exception e2){
            // Any other exception is logged at debug level only, then wrapped with this node's id.
            // Only its localized message goes into the new exception.
            logger.debug(e2);
            throw new TemplateNodeException("4_3_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Content
     */
    private void m4_3_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Writes one paragraph in style "Texte" from the "$Content" text, evaluated against the
         // current note.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Content");
	   		nodeInstance.setParameter("paragraphStyle", "Texte");
	   		nodeInstance.setParameter("characterStyle", "Policepardfaut");
	   		// Passing "removeEmptyParagraph" as false keeps the paragraph even when the content is
	   		// empty.
	   		nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	// The production count goes up only when endProduction reports true. A node that
            	// produced nothing leaves the count unchanged.
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("4_3_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Service liste
     */
    private void m5(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Order matters: the subtitle comes first, then the property list, then the remaining
         // sections, all for the same current element and with the same index and count.
         try{
		   m5_1(current, index, count, iterationContext);
		   m5_2(current, index, count, iterationContext);
	   		m5_3(current, index, count, iterationContext);
	   		m5_4(current, index, count, iterationContext);
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * "Service $Name" subtitle paragraph.
     */
    private void m5_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Writes the "Service $Name" subtitle in style "Soustitre" for the current element.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
	   		// The text ends with CRLF, so the subtitle paragraph carries a trailing line break.
	   		nodeInstance.setParameter("text", "Service $Name\r\n");
	   		nodeInstance.setParameter("paragraphStyle", "Soustitre");
	   		nodeInstance.setParameter("characterStyle", "Policepardfaut");
	   		nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Bulleted list of the service properties.
     */
    private void m5_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Opens a bulleted list. Every list item node must run between beginProduction and
         // endProduction so that its output lands inside this list.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            nodeInstance.setContext(this.activationContext);
	   		// Passing "start" as true begins a new list.
	   		nodeInstance.setParameter("start", true);
	   		nodeInstance.setParameter("listStyle", "Bullet");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		// The items are produced in this fixed order, and each one receives the list's own
	   		// current element, index and count unchanged.
	   		m5_2_1(current,index, count, iterationContext);
	   		m5_2_2(current,index, count, iterationContext);
	   		m5_2_3(current,index, count, iterationContext);
	   		m5_2_4(current,index, count, iterationContext);
	   		m5_2_5(current,index, count, iterationContext);
	   		m5_2_6(current,index, count, iterationContext);
	   		m5_2_7(current,index, count, iterationContext);
	   		m5_2_8(current,index, count, iterationContext);
	   		m5_2_9(current,index, count, iterationContext);
	   		m5_2_10(current,index, count, iterationContext);
	   		m5_2_11(current,index, count, iterationContext);
	   		m5_2_12(current,index, count, iterationContext);
	   		m5_2_13(current,index, count, iterationContext);
	   		m5_2_14(current,index, count, iterationContext);
            	// The list is closed only after all fourteen items have been produced.
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * "Type : " list item
     */
    private void m5_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // List item at level 1 with the bold label "Type : ". Its values are produced inside the
         // item, between its begin and end calls.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "Type : ");
	   		nodeInstance.setParameter("paragraphStyle", "Normal");
	   		nodeInstance.setParameter("characterStyle", "lev");
	   		nodeInstance.setParameter("listLevel", 1);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_1_1(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each TogafService_type tagged value of the interface.
     */
    private void m5_2_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // The input metaclass is IInterface, so the current element is expected to be an
         // interface here. Only tagged values named "TogafService_type" are visited.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(ITaggedValue.class);
	   		navigationNodeInstance.setParameter("taggedValueName", "TogafService_type");
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Value
	   		    iterationContext.addContext(current5_2_1_1);
	   		    
		   		// Each tagged value becomes the current element for the parameter walk below, with
		   		// its own index and count.
		   		m5_2_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each actual parameter of the tagged value.
     */
    private void m5_2_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Follows the "Actual" relation from the tagged value to its tag parameters, without
         // filtering by stereotype.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(ITaggedValue.class);
            navigationNodeInstance.setOutputMetaclass(ITagParameter.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "None");
	   		navigationNodeInstance.setParameter("relation", "Actual");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_1_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Value
	   		    iterationContext.addContext(current5_2_1_1_1);
	   		    
		   		// Each parameter is written as $Value. With two parameters, both are emitted one
		   		// after another in the same list item, with no separator inserted by this node.
		   		m5_2_1_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Value
     */
    private void m5_2_1_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Writes the current tag parameter's $Value as a run of characters in style
         // "Accentuation", inside the enclosing list item.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Value");
	   		nodeInstance.setParameter("characterStyle", "Accentuation");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_1_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * "Contrat : " list item
     */
    private void m5_2_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // List item with the label "Contrat : ". It first lists the elements reached by outgoing
         // ContractOf dependencies, then those reached by ContractOf dependencies that impact the
         // interface.
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "Contrat : ");
	   		nodeInstance.setParameter("paragraphStyle", "Normal");
	   		nodeInstance.setParameter("characterStyle", "lev");
	   		nodeInstance.setParameter("listLevel", 1);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		// The first call covers dependencies whose source is the interface. The second covers
	   		// dependencies that impact it.
	   		m5_2_2_1(current,index, count, iterationContext);
	   		m5_2_2_2(current,index, count, iterationContext);
	   		m5_2_2_3(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each outgoing ContractOf dependency of the interface.
     */
    private void m5_2_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Only dependencies whose output stereotype is "ContractOf" are kept. Dependencies of any
         // other stereotype are skipped.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IDependency.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "ContractOf");
	   		navigationNodeInstance.setParameter("relation", "DependsOnDependency");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_1 = new IterationContext(navigationNodeResult.get(i2));

	   		    iterationContext.addContext(current5_2_2_1);
	   		    
		   		// Each dependency gets its own comma-separated list. So two matching dependencies
		   		// give two separate lists, one after the other.
		   		m5_2_2_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Comma separated list of the elements the dependency depends on.
     */
    private void m5_2_2_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // The list has empty text, empty start and end separators, and ", " between entries.
         // Three targets A, B and C give "A, B, C".
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "");
	   		nodeInstance.setParameter("startSeparator", "");
	   		nodeInstance.setParameter("characterStyle", "Emphaseple");
	   		nodeInstance.setParameter("separator", ", ");
	   		nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		// The target walk runs inside the list's begin and end calls, so that the separators
	   		// apply to the names it writes.
	   		m5_2_2_1_1_1(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each element the dependency depends on.
     */
    private void m5_2_2_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Follows the "DependsOn" relation from the dependency to its target model elements.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IDependency.class);
            navigationNodeInstance.setOutputMetaclass(IModelElement.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "None");
	   		navigationNodeInstance.setParameter("relation", "DependsOn");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_1_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Name
	   		    iterationContext.addContext(current5_2_2_1_1_1);
	   		    
		   		// Index and count are passed on to the name node, so the enclosing list can tell
		   		// the entries apart, for example first entry at index 0 and last at index count
		   		// minus 1.
		   		m5_2_2_1_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Name
     */
    private void m5_2_2_1_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Writes the target element's $Name in style "Accentuation".
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Name");
	   		nodeInstance.setParameter("characterStyle", "Accentuation");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_1_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each ContractOf dependency impacting the interface.
     */
    private void m5_2_2_2(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Same as the outgoing walk above, but follows "ImpactedDependency". These are ContractOf
         // dependencies that point at the interface.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IDependency.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "ContractOf");
	   		navigationNodeInstance.setParameter("relation", "ImpactedDependency");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_2 = new IterationContext(navigationNodeResult.get(i2));

	   		    iterationContext.addContext(current5_2_2_2);
	   		    
		   		m5_2_2_2_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * Comma separated list of the elements impacted by the dependency.
     */
    private void m5_2_2_2_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Same separator settings as the DependsOn list. Two impacted elements X and Y give "X,
         // Y".
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "");
	   		nodeInstance.setParameter("startSeparator", "");
	   		nodeInstance.setParameter("characterStyle", "Emphaseple");
	   		nodeInstance.setParameter("separator", ", ");
	   		nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
	   		m5_2_2_2_1_1(current,index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * For each element impacted by the dependency.
     */
    private void m5_2_2_2_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Follows the "Impacted" relation from the dependency to the elements it impacts.
         try{
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(this.activationContext);
            navigationNodeInstance.setInputMetaclass(IDependency.class);
            navigationNodeInstance.setOutputMetaclass(IModelElement.class);
	   		navigationNodeInstance.setParameter("sort", false);
	   		navigationNodeInstance.setParameter("outputStereotype", "None");
	   		navigationNodeInstance.setParameter("relation", "Impacted");
	   		navigationNodeInstance.setParameter("sequenceMode", true);
	   		navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> navigationNodeResult = navigationBehavior.navigate(navigationNodeInstance, current, index, count, iterationContext);
			filterNodoc (navigationNodeResult);
            //For each navigation node result
            for (int i2 = 0 ; i2  < navigationNodeResult.size() ; i2++){ 

	   		    IterationContext current5_2_2_2_1_1_1 = new IterationContext(navigationNodeResult.get(i2));

				//Navigation to node$Name
	   		    iterationContext.addContext(current5_2_2_2_1_1_1);
	   		    
		   		m5_2_2_2_1_1_1(navigationNodeResult.get(i2), i2, navigationNodeResult.size(), iterationContext);
	   		    iterationContext.removeContext();
			}
        }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
    /**
     * $Name
     */
    private void m5_2_2_2_1_1_1(IElement current, int index, int count, IterationContext iterationContext) throws TemplateNodeException{
         // Writes the impacted element's $Name in style "Accentuation".
         try{
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
	   		nodeInstance.setParameter("text", "$Name");
	   		nodeInstance.setParameter("characterStyle", "Accentuation");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, current, index, count, iterationContext);
            	if (productionBehavior.endProduction(nodeInstance, iterationContext)){ 
		activationContext.incrementProductionCount() ;};
         }catch(TemplateNodeException e){
            throw e;
        }catch(Exception e2){
            logger.debug(e2);
            throw new TemplateNodeException("5_2_2_2_1_1_1", "ComponentCatalog", e2.getLocalizedMessage());
        }
    }
    
}
