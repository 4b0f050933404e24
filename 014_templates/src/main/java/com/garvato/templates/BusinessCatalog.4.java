package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.apache.log4j.Logger;

/**
 * Business catalog document template.
 */
public class BusinessCatalog implements ITemplate {

    /**
     * Activation context of the current production.
     */
    private ActivationContext activationContext;

    private Logger logger;

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_10_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance $instance_$StyleNode_1412667620732 = new NodeInstance();
			$instance_$StyleNode_1412667620732
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667620732.setContext(activationContext);
			$instance_$StyleNode_1412667620732.setParameter("text", "Throughput : ");
			$instance_$StyleNode_1412667620732.setParameter("paragraphStyle", "Normal");
			// This line also sets listLevel to 1, after the style parameters; all parameters are
			// set before getNodeType is asked for the behavior.
			$instance_$StyleNode_1412667620732.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667620732.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667620732 = (IProductionBehavior) $instance_$StyleNode_1412667620732.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667620732.beginProduction(
					$instance_$StyleNode_1412667620732, rootElement, position, count, context);

			// The nested character node runs between beginProduction and endProduction, so its
			// output falls inside this list item; moving the call after endProduction would put
			// the value outside the item.
			this.m3_1_10_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667620732.endProduction($instance_$StyleNode_1412667620732, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			// Logged before wrapping because the wrapping exception keeps the message text but not
			// the original exception.
			logger.debug(e);
			// The node id string and the class name identify which template node failed; only the
			// localized message is kept, so the full cause reaches only the debug log line above.
			throw new TemplateNodeException("3_1_10_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_10_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Produces the character run for the value inside the list item opened by m3_1_10_1_1; it
		// receives the same element, position and count as its caller.
		try {
			NodeInstance $instance_$StyleNode_1413285722950 = new NodeInstance();
			$instance_$StyleNode_1413285722950
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285722950.setContext(activationContext);
			// The text "$Value" is passed as given; the node type receives it unchanged from this
			// code.
			$instance_$StyleNode_1413285722950.setParameter("text", "$Value");
			$instance_$StyleNode_1413285722950.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285722950 = (IProductionBehavior) $instance_$StyleNode_1413285722950.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285722950.beginProduction(
					$instance_$StyleNode_1413285722950, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285722950.endProduction($instance_$StyleNode_1413285722950, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Uses its own node id so a failure here is told apart from one in the enclosing list
			// item.
			throw new TemplateNodeException("3_1_10_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Navigates from the input element to its tagged values of one name, then runs the child
		// node once per value left after filtering.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412588649643 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412588649643
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412588649643.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412588649643
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412588649643
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			// The tagged value name must match the model's tag name exactly as written here, or
			// the navigation yields nothing and no list item is produced.
			$instance_TaggedValueNavigationNode_1412588649643.setParameter("taggedValueName","TogafService_troughputPeriod");
			$instance_TaggedValueNavigationNode_1412588649643.setParameter("sort", false);
			// sort is false, so results keep the order the navigation returns them in.
			$instance_TaggedValueNavigationNode_1412588649643.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412588649643 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412588649643
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412588649643 = $nodeBehavior_TaggedValueNavigationNode_1412588649643
					.navigate($instance_TaggedValueNavigationNode_1412588649643, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412588649643);
			
			// The size is read on each pass; the list is not changed inside the loop, so it stays
			// the post-filter size.
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412588649643.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412588649643.get(i)));
				this.m3_1_11_1($result_TaggedValueNavigationNode_1412588649643.get(i), i, $result_TaggedValueNavigationNode_1412588649643.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			// An empty navigation result reaches none of this; the method then produces nothing
			// and throws nothing.
			logger.debug(e);
			throw new TemplateNodeException("3_1_11", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Navigates from a tagged value to its tag parameters and produces one list item per
		// parameter.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281130971 = new NodeInstance();
			$instance_SmartNavigationNode_1413281130971
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281130971.setContext(activationContext);
			// The input metaclass here must match the output metaclass of m3_1_11, which hands it
			// tagged values.
			$instance_SmartNavigationNode_1413281130971
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281130971
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281130971.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281130971.setParameter("outputStereotype", "None");
			// Both stereotype filters are "None", so only the relation decides which tag
			// parameters are returned.
			$instance_SmartNavigationNode_1413281130971.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281130971.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281130971.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281130971 = (INavigationBehavior) $instance_SmartNavigationNode_1413281130971
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281130971 = $nodeBehavior_SmartNavigationNode_1413281130971
					.navigate($instance_SmartNavigationNode_1413281130971, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281130971);
			
			for (int i = 0; i < $result_SmartNavigationNode_1413281130971.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281130971.get(i)));
				// Each tag parameter becomes the root element of its list item.
				this.m3_1_11_1_1($result_SmartNavigationNode_1413281130971.get(i), i, $result_SmartNavigationNode_1413281130971.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Opens a level 1 list item with a label, and nests the value run for the same tag
		// parameter inside it.
		try {
			NodeInstance $instance_$StyleNode_1412667685470 = new NodeInstance();
			$instance_$StyleNode_1412667685470
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667685470.setContext(activationContext);
			$instance_$StyleNode_1412667685470.setParameter("text", "Throughput period : ");
			$instance_$StyleNode_1412667685470.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667685470.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667685470.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667685470 = (IProductionBehavior) $instance_$StyleNode_1412667685470.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667685470.beginProduction(
					$instance_$StyleNode_1412667685470, rootElement, position, count, context);

			// Called between begin and end so the value sits in the same item as the label.
			this.m3_1_11_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667685470.endProduction($instance_$StyleNode_1412667685470, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_11_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Value run for the throughput period item; mirrors m3_1_10_1_1_1 with its own node id.
		try {
			NodeInstance $instance_$StyleNode_1413285725011 = new NodeInstance();
			$instance_$StyleNode_1413285725011
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285725011.setContext(activationContext);
			$instance_$StyleNode_1413285725011.setParameter("text", "$Value");
			$instance_$StyleNode_1413285725011.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285725011 = (IProductionBehavior) $instance_$StyleNode_1413285725011.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285725011.beginProduction(
					$instance_$StyleNode_1413285725011, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285725011.endProduction($instance_$StyleNode_1413285725011, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_11_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Same pattern as m3_1_11 for a different tag name; the whole chain down to m3_1_12_1_1_1
		// repeats the steps above.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412581843464 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412581843464
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412581843464.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412581843464
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412581843464
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			// Results of this navigation feed m3_1_12_1 only, one call per remaining tagged value.
			$instance_TaggedValueNavigationNode_1412581843464.setParameter("taggedValueName", "TogafService_growth");			
			$instance_TaggedValueNavigationNode_1412581843464.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412581843464.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412581843464 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412581843464
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412581843464 = $nodeBehavior_TaggedValueNavigationNode_1412581843464
					.navigate($instance_TaggedValueNavigationNode_1412581843464, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412581843464);
			
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412581843464.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412581843464.get(i)));
				this.m3_1_12_1($result_TaggedValueNavigationNode_1412581843464.get(i), i, $result_TaggedValueNavigationNode_1412581843464.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tagged value to tag parameter step for the growth chain; input and output metaclasses
		// must line up with m3_1_12 and m3_1_12_1_1.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281139957 = new NodeInstance();
			$instance_SmartNavigationNode_1413281139957
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281139957.setContext(activationContext);
			$instance_SmartNavigationNode_1413281139957
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281139957
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281139957.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281139957.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281139957.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281139957.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281139957.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281139957 = (INavigationBehavior) $instance_SmartNavigationNode_1413281139957
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281139957 = $nodeBehavior_SmartNavigationNode_1413281139957
					.navigate($instance_SmartNavigationNode_1413281139957, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281139957);
			
			for (int i = 0; i < $result_SmartNavigationNode_1413281139957.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281139957.get(i)));
				// Each tag parameter is passed down as the root element of its own list item.
				this.m3_1_12_1_1($result_SmartNavigationNode_1413281139957.get(i), i, $result_SmartNavigationNode_1413281139957.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item for the growth chain; its label text is set literally and is not drawn from
		// the model.
		try {
			NodeInstance $instance_$StyleNode_1412667688341 = new NodeInstance();
			$instance_$StyleNode_1412667688341
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667688341.setContext(activationContext);
			$instance_$StyleNode_1412667688341.setParameter("text", "Croissance : ");
			$instance_$StyleNode_1412667688341.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667688341.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667688341.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667688341 = (IProductionBehavior) $instance_$StyleNode_1412667688341.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667688341.beginProduction(
					$instance_$StyleNode_1412667688341, rootElement, position, count, context);

			// Must stay between begin and end so the value lands inside this item.
			this.m3_1_12_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667688341.endProduction($instance_$StyleNode_1412667688341, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_12_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Value run for the growth chain; same parameters as the other value runs.
		try {
			NodeInstance $instance_$StyleNode_1413285734404 = new NodeInstance();
			$instance_$StyleNode_1413285734404
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285734404.setContext(activationContext);
			$instance_$StyleNode_1413285734404.setParameter("text", "$Value");
			$instance_$StyleNode_1413285734404.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285734404 = (IProductionBehavior) $instance_$StyleNode_1413285734404.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285734404.beginProduction(
					$instance_$StyleNode_1413285734404, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285734404.endProduction($instance_$StyleNode_1413285734404, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_12_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Same pattern as m3_1_11 for the growth period tag name, feeding m3_1_13_1.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412590720713 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412590720713
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412590720713.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412590720713
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412590720713
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_TaggedValueNavigationNode_1412590720713.setParameter("taggedValueName", "TogafService_growthPeriod");
			$instance_TaggedValueNavigationNode_1412590720713.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412590720713.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412590720713 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412590720713
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412590720713 = $nodeBehavior_TaggedValueNavigationNode_1412590720713
					.navigate($instance_TaggedValueNavigationNode_1412590720713, rootElement, position, count, context);



			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412590720713);
			
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412590720713.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412590720713.get(i)));
				this.m3_1_13_1($result_TaggedValueNavigationNode_1412590720713.get(i), i, $result_TaggedValueNavigationNode_1412590720713.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tagged value to tag parameter step for the growth period chain.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281150245 = new NodeInstance();
			$instance_SmartNavigationNode_1413281150245
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281150245.setContext(activationContext);
			$instance_SmartNavigationNode_1413281150245
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281150245
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281150245.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281150245.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281150245.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281150245.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281150245.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281150245 = (INavigationBehavior) $instance_SmartNavigationNode_1413281150245
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281150245 = $nodeBehavior_SmartNavigationNode_1413281150245
					.navigate($instance_SmartNavigationNode_1413281150245, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281150245);
			
			for (int i = 0; i < $result_SmartNavigationNode_1413281150245.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281150245.get(i)));
				// Context is pushed before and popped after this call for every element.
				this.m3_1_13_1_1($result_SmartNavigationNode_1413281150245.get(i), i, $result_SmartNavigationNode_1413281150245.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item for the growth period chain; the label uses an escaped accented character in
		// the Java string.
		try {
			NodeInstance $instance_$StyleNode_1412667692814 = new NodeInstance();
			$instance_$StyleNode_1412667692814
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667692814.setContext(activationContext);
			$instance_$StyleNode_1412667692814.setParameter("text", "Croissance sur p\u00e9riode : ");
			$instance_$StyleNode_1412667692814.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667692814.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667692814.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667692814 = (IProductionBehavior) $instance_$StyleNode_1412667692814.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667692814.beginProduction(
					$instance_$StyleNode_1412667692814, rootElement, position, count, context);

			// Nested between begin and end, like the other list items.
			this.m3_1_13_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667692814.endProduction($instance_$StyleNode_1412667692814, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_13_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Value run for the growth period chain.
		try {
			NodeInstance $instance_$StyleNode_1413285735909 = new NodeInstance();
			$instance_$StyleNode_1413285735909
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$instance_$StyleNode_1413285735909.setContext(activationContext);
			$instance_$StyleNode_1413285735909.setParameter("text", "$Value");
			$instance_$StyleNode_1413285735909.setParameter("characterStyle", "Accentuation");			

			IProductionBehavior $nodeBehavior_$StyleNode_1413285735909 = (IProductionBehavior) $instance_$StyleNode_1413285735909.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1413285735909.beginProduction(
					$instance_$StyleNode_1413285735909, rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1413285735909.endProduction($instance_$StyleNode_1413285735909, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_13_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_14(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Same pattern as m3_1_11 for the service times tag name, feeding m3_1_14_1.
		try {
			NodeInstance $instance_TaggedValueNavigationNode_1412581896819 = new NodeInstance();
			$instance_TaggedValueNavigationNode_1412581896819
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			$instance_TaggedValueNavigationNode_1412581896819.setContext(activationContext);
			$instance_TaggedValueNavigationNode_1412581896819
					.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			$instance_TaggedValueNavigationNode_1412581896819
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_TaggedValueNavigationNode_1412581896819.setParameter("taggedValueName", "TogafService_serviceTimes");			
			$instance_TaggedValueNavigationNode_1412581896819.setParameter("sort", false);
			$instance_TaggedValueNavigationNode_1412581896819.setParameter("sequenceMode", true);

			INavigationBehavior $nodeBehavior_TaggedValueNavigationNode_1412581896819 = (INavigationBehavior) $instance_TaggedValueNavigationNode_1412581896819
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_TaggedValueNavigationNode_1412581896819 = $nodeBehavior_TaggedValueNavigationNode_1412581896819
					.navigate($instance_TaggedValueNavigationNode_1412581896819, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_TaggedValueNavigationNode_1412581896819);
			
			for (int i = 0; i < $result_TaggedValueNavigationNode_1412581896819.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_TaggedValueNavigationNode_1412581896819.get(i)));
				this.m3_1_14_1($result_TaggedValueNavigationNode_1412581896819.get(i), i, $result_TaggedValueNavigationNode_1412581896819.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_14", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_14_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// Tagged value to tag parameter step for the service times chain.
		try {
			NodeInstance $instance_SmartNavigationNode_1413281159717 = new NodeInstance();
			$instance_SmartNavigationNode_1413281159717
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$instance_SmartNavigationNode_1413281159717.setContext(activationContext);
			$instance_SmartNavigationNode_1413281159717
					.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue.class);
			$instance_SmartNavigationNode_1413281159717
					.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.ITagParameter.class);
			$instance_SmartNavigationNode_1413281159717.setParameter("sort", false);
			$instance_SmartNavigationNode_1413281159717.setParameter("outputStereotype", "None");
			$instance_SmartNavigationNode_1413281159717.setParameter("relation", "Actual");
			$instance_SmartNavigationNode_1413281159717.setParameter("sequenceMode", true);
			$instance_SmartNavigationNode_1413281159717.setParameter("inputStereotype", "None");

			INavigationBehavior $nodeBehavior_SmartNavigationNode_1413281159717 = (INavigationBehavior) $instance_SmartNavigationNode_1413281159717
					.getNodeType().getNodeBehavior();
			java.util.AbstractList<IElement> $result_SmartNavigationNode_1413281159717 = $nodeBehavior_SmartNavigationNode_1413281159717
					.navigate($instance_SmartNavigationNode_1413281159717, rootElement, position, count, context);


			// Filter out the nodoc elements
			this.filterNodoc($result_SmartNavigationNode_1413281159717);
			
			for (int i = 0; i < $result_SmartNavigationNode_1413281159717.size(); i++) {
				// Add an iteration context
				context.addContext(new IterationContext($result_SmartNavigationNode_1413281159717.get(i)));
				// Each tag parameter becomes the root of one list item.
				this.m3_1_14_1_1($result_SmartNavigationNode_1413281159717.get(i), i, $result_SmartNavigationNode_1413281159717.size(),
						context);
				// Remove the iteration context
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_1_14_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Do the model production.
	 * @param rootElement element to produce from.
	 * @param position position.
	 * @param count count.
	 * @param context iteration context.
	 * @throws TemplateNodeException if an error occured while producing model (see traces for details).
	 */
	private void m3_1_14_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement rootElement, int position, int count,
			com.garvato.documentpublisher.engine.generation.IterationContext context) throws TemplateNodeException {
		// List item for the service times chain; its value run is produced by m3_1_14_1_1_1.
		try {
			NodeInstance $instance_$StyleNode_1412667695055 = new NodeInstance();
			$instance_$StyleNode_1412667695055
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			$instance_$StyleNode_1412667695055.setContext(activationContext);
			$instance_$StyleNode_1412667695055.setParameter("text", "Horaires de service : ");
			$instance_$StyleNode_1412667695055.setParameter("paragraphStyle", "Normal");
			$instance_$StyleNode_1412667695055.setParameter("characterStyle", "lev");			$instance_$StyleNode_1412667695055.setParameter("listLevel",1);

			IProductionBehavior $nodeBehavior_$StyleNode_1412667695055 = (IProductionBehavior) $instance_$StyleNode_1412667695055.getNodeType()
					.getNodeBehavior();
			// Begin the production of an atomic element.
			$nodeBehavior_$StyleNode_1412667695055.beginProduction(
					$instance_$StyleNode_1412667695055, rootElement, position, count, context);

			// Called between begin and end so the value is part of this item.
			this.m3_1_14_1_1_1(rootElement, position, count, context);

			// End the production of an atomic element.
			if ($nodeBehavior_$StyleNode_1412667695055.endProduction($instance_$StyleNode_1412667695055, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			//rethrow native engine exceptions
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Node id identifies this list item when the error is reported.
			throw new TemplateNodeException("3_1_14_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

}
