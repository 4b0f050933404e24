package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generation steps of the AnalysisAndDesign template: they navigate from
 * model elements to related elements and produce text and reference nodes
 * for each of them.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Shared by every node instance built here; it also holds the production count that successful
	 * nodes increment.
	 */
	private ActivationContext activationContext;

	/**
	 * Used only to log wrapped exceptions at debug level before they are rethrown.
	 */
	private Logger logger;

	/**
	 * Node 11_1 (SmartNavigationNode)
	 */
	private void m11_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			// The node type is resolved by name through getNodeType, so this string must match a
			// registered node type class.
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);

			ni.setInputMetaclass(IModelTree.class);
			ni.setOutputMetaclass(IModelTree.class);
			// Navigation goes to the owner of the input, keeps the navigation order unsorted, and
			// applies no stereotype filter on input or output.
			ni.setParameter("sort", false);
			ni.setParameter("outputStereotype", "None");
			ni.setParameter("relation", "Owner");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			// Filtering happens before the loop, so the position and size passed to children
			// describe the filtered list, not the raw navigation result.
			filterNodoc(output);

			// On an empty list no child runs and no context is pushed; the node then produces
			// nothing.
			for (int i = 0; i < output.size(); i++) {
				// Each pushed context must be popped before the next element; a child exception
				// skips removeContext, so the context stack is left unbalanced once the error
				// propagates.
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m11_1_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			// Rethrown unchanged so the id of the node that actually failed is kept instead of
			// being wrapped by every enclosing node.
			throw tne;
		}
		catch (Exception e) {
			// Any other exception is logged at debug level only and then wrapped with this node's
			// id and the template name.
			logger.debug(e);
			// getLocalizedMessage may be null for exceptions built without a message, so the
			// wrapped message can be empty.
			throw new TemplateNodeException("11_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1 (ParagraphNode)
	 */
	private void m11_1_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ni.setContext(activationContext);

			// $Class is a placeholder that the paragraph behaviour fills from the current input
			// element.
			ni.setParameter("text", "from $Class ");
			ni.setParameter("paragraphStyle", "Soustitre");
			ni.setParameter("characterStyle", "Emphaseple");
			// With removeEmptyParagraph false the paragraph is kept even if its children produce
			// no text.
			ni.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			// beginProduction opens the paragraph; the children must run before endProduction so
			// their text lands inside it.
			nodeBehavior.beginProduction(ni, input, position, size, context);

			// Process children nodes
			m11_1_1_1(input, position, size, context);
			// Children run in a fixed order: owner chain, separator, then the reference to the
			// input itself. Reordering them changes the order of the produced text.
			m11_1_1_2(input, position, size, context);
			m11_1_1_3(input, position, size, context);

			// The production count rises only when endProduction reports that something was
			// produced, so an element that yields nothing is not counted.
			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_1 (SmartNavigationNode)
	 */
	private void m11_1_1_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);

			ni.setInputMetaclass(IModelTree.class);
			ni.setOutputMetaclass(IModelTree.class);
			ni.setParameter("sort", false);
			ni.setParameter("outputStereotype", "None");
			ni.setParameter("relation", "Owner");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				IElement newInput = output.get(i);
				// Calls itself on each owner, so the walk climbs the owner chain one level per
				// call; it ends only when navigation returns an empty list, and each level pushes
				// one more iteration context.
				m11_1_1_1(newInput, i, output.size(), context);
				// Runs after the recursive call returns, so the text for the outer owners is
				// produced before the text for this one.
				m11_1_1_1_2(newInput, i, output.size(), context);
				m11_1_1_1_3(newInput, i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_1_2 (SmartNavigationNode)
	 */
	private void m11_1_1_1_2(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);

			ni.setInputMetaclass(IModelTree.class);
			ni.setOutputMetaclass(IModelTree.class);
			ni.setParameter("sort", false);
			ni.setParameter("outputStereotype", "None");
			ni.setParameter("relation", "Owner");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m11_1_1_1_2_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_1_2_1 (CharacterNode)
	 */
	private void m11_1_1_1_2_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			ni.setContext(activationContext);

			// Separator text; it shares the character style of the names so the qualified path
			// reads as one run of text.
			ni.setParameter("text", ".");
			ni.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			// The node id in the exception matches this method's id so a failure can be traced to
			// one template node.
			throw new TemplateNodeException("11_1_1_1_2_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_1_3 (CharacterNode)
	 */
	private void m11_1_1_1_3(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			ni.setContext(activationContext);

			// $Name is filled from the input element, here the owner reached at this level of the
			// walk.
			ni.setParameter("text", "$Name");
			ni.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_1_3",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_2 (SmartNavigationNode)
	 */
	private void m11_1_1_2(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			ni.setContext(activationContext);

			ni.setInputMetaclass(IModelTree.class);
			ni.setOutputMetaclass(IModelTree.class);
			ni.setParameter("sort", false);
			ni.setParameter("outputStereotype", "None");
			ni.setParameter("relation", "Owner");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m11_1_1_2_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_2_1 (CharacterNode)
	 */
	private void m11_1_1_2_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			ni.setContext(activationContext);

			ni.setParameter("text", ".");
			ni.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_2_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Node 11_1_1_3 (ReferenceNode)
	 */
	private void m11_1_1_3(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ni.setContext(activationContext);

			// A reference node rather than plain text, so the input's name is produced as a
			// reference to that element.
			ni.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_3", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12
	 */
	private void m12(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		// Runs the five filters on the same input in order; the output groups classes, data types,
		// enumerations, interfaces and packages in that sequence.
		try {
			// Process children nodes
			m12_1(input, position, size, context);
			m12_2(input, position, size, context);
			m12_3(input, position, size, context);
			m12_4(input, position, size, context);
			m12_5(input, position, size, context);

		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_1 (FilterNode)
	 */
	private void m12_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			ni.setContext(activationContext);

			// Input and output metaclass are the same, so this node keeps only IClass elements and
			// does not navigate elsewhere.
			ni.setInputMetaclass(IClass.class);
			ni.setOutputMetaclass(IClass.class);
			ni.setParameter("sort", false);
			// An empty name filter is passed as is; what it matches is decided by the filter
			// behaviour.
			ni.setParameter("nameFilter", "");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("parentFilterStereotype", "None");
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m12_1_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_1_1 (ReferenceNode)
	 */
	private void m12_1_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ni.setContext(activationContext);

			// Each kept class is written as a reference labelled with its name.
			ni.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_2 (FilterNode)
	 */
	private void m12_2(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			ni.setContext(activationContext);

			// Same filter as the class step, restricted to IDataType.
			ni.setInputMetaclass(IDataType.class);
			ni.setOutputMetaclass(IDataType.class);
			ni.setParameter("sort", false);
			ni.setParameter("nameFilter", "");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("parentFilterStereotype", "None");
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m12_2_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_2_1 (ReferenceNode)
	 */
	private void m12_2_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ni.setContext(activationContext);

			// Each kept data type is written as a reference labelled with its name.
			ni.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_3 (FilterNode)
	 */
	private void m12_3(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			ni.setContext(activationContext);

			// Same filter restricted to IEnumeration; its child writes the name as plain text
			// rather than as a reference.
			ni.setInputMetaclass(IEnumeration.class);
			ni.setOutputMetaclass(IEnumeration.class);
			ni.setParameter("sort", false);
			ni.setParameter("nameFilter", "");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("parentFilterStereotype", "None");
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m12_3_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_3", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_3_1 (CharacterNode)
	 */
	private void m12_3_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			ni.setContext(activationContext);

			ni.setParameter("text", "$Name");
			// The character style "None" is passed as a value, unlike the named style used by the
			// owner chain.
			ni.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_3_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_4 (FilterNode)
	 */
	private void m12_4(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			ni.setContext(activationContext);

			// Same filter restricted to IInterface.
			ni.setInputMetaclass(IInterface.class);
			ni.setOutputMetaclass(IInterface.class);
			ni.setParameter("sort", false);
			ni.setParameter("nameFilter", "");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("parentFilterStereotype", "None");
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m12_4_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_4", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_4_1 (ReferenceNode)
	 */
	private void m12_4_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ni.setContext(activationContext);

			// Each kept interface is written as a reference labelled with its name.
			ni.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_4_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_5 (FilterNode)
	 */
	private void m12_5(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();

			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			ni.setContext(activationContext);

			// Same filter restricted to IPackage.
			ni.setInputMetaclass(IPackage.class);
			ni.setOutputMetaclass(IPackage.class);
			ni.setParameter("sort", false);
			ni.setParameter("nameFilter", "");
			ni.setParameter("sequenceMode", true);
			ni.setParameter("parentFilterStereotype", "None");
			ni.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
			@SuppressWarnings("unchecked")
			java.util.AbstractList<IElement> output = nodeBehavior.navigate(ni, input, position, size, context);

			filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				context.addContext (new IterationContext(output.get(i)));
				// Process children nodes
				m12_5_1(output.get(i), i, output.size(), context);

				context.removeContext();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_5", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Node 12_5_1 (ReferenceNode)
	 */
	private void m12_5_1(IElement input, int position, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance ni = new NodeInstance();
			ni.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ni.setContext(activationContext);

			// Each kept package is written as a reference labelled with its name.
			ni.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(ni, input, position, size, context);

			if (nodeBehavior.endProduction(ni, context)) {
				activationContext.incrementProductionCount();
			}
		}

		catch (TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_5_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

}
