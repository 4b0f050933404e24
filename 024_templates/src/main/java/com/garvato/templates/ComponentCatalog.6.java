package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template that writes, for a selected element, its contract notes and list items for
 * input/output flows and service/process support. Each node method builds a NodeInstance, sets its
 * type and parameters, then either navigates to a list of elements and recurses per element, or
 * begins production, runs its children and ends production.
 */
public class ComponentCatalog implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Finds notes named TogafService_contract on an interface and writes each one's content as an
	 * emphasized run. Results are taken in navigation order, since sorting is turned off.
	 */
	private void m5_2_2_3(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode2;
			noteNavigationNode2 = new NodeInstance();
			noteNavigationNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode2.setContext(activationContext);
			noteNavigationNode2.setInputMetaclass(IInterface.class);
			noteNavigationNode2
					.setOutputMetaclass(INote.class);

			// The note is selected by this exact name; notes under any other name produce nothing.
			noteNavigationNode2.setParameter("noteName", "TogafService_contract");
			noteNavigationNode2.setParameter("sort", false);
			noteNavigationNode2.setParameter("sequenceMode", true);
			// The behavior is cast to INavigationBehavior because the node type was set to a
			// navigation type; a production type here would fail the cast and be wrapped as a
			// TemplateNodeException.
			AbstractList<IElement> nodeResult = ((INavigationBehavior) noteNavigationNode2
					.getNodeType().getNodeBehavior()).navigate(
					noteNavigationNode2, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			// Each element gets index i and size nodeResult.size(), so the child node sees its
			// position within this navigation result rather than the index and size passed in from
			// the caller.
			for (int i = 0; i < nodeResult.size(); i++) {
				// A context for the current element is pushed before the child runs and popped
				// right after, so the stack depth is the same on entry and exit of each iteration;
				// the pop is not in a finally block, so an exception from the child leaves the
				// pushed context in place while it propagates.
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_2_3_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				// Must pair with the addContext above; dropping it would leave every earlier
				// element stacked under the next one.
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged so the innermost
			// node id is kept instead of being rewrapped with this node's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Any other exception is logged at debug level and wrapped with this node's id and the
			// template name; only the localized message is carried over, not the cause itself.
			throw new TemplateNodeException("5_2_2_3", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of one note as a character run in the Accentuation style.
	 */
	private void m5_2_2_3_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode;
			characterNode = new NodeInstance();
			characterNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);
			// The leading space in the text separates the content from whatever run came before
			// it.
			characterNode.setParameter("text", " $Content");
			characterNode.setParameter("characterStyle", "Accentuation");
			// The behavior is cast to IProductionBehavior to match the production node type set
			// above; the same instance is used for both begin and end so they act on the same
			// node.
			IProductionBehavior characterNodeTmp = ((IProductionBehavior) characterNode
					.getNodeType().getNodeBehavior());
			characterNodeTmp.beginProduction(characterNode, selectedElement,
					index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNodeTmp.endProduction(characterNode,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2_3_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Produces the "Product Input / Output" list item at level 1 and fills it with the IOFlow
	 * dependencies of the interface in both directions.
	 */
	private void m5_2_3(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance listItemNode;
			listItemNode = new NodeInstance();
			listItemNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			listItemNode.setContext(activationContext);
			listItemNode.setParameter("text", "Product Input / Output  : ");
			listItemNode.setParameter("paragraphStyle", "Normal");
			listItemNode.setParameter("characterStyle", "lev");
			listItemNode.setParameter("listLevel", 1);
			IProductionBehavior listItemNodeTmp = ((IProductionBehavior) listItemNode
					.getNodeType().getNodeBehavior());
			listItemNodeTmp.beginProduction(listItemNode, selectedElement,
					index, size, parentIterationContext);

			// Input/output dependencies are produced inside the list item, between its
			// beginProduction and endProduction, so they belong to this single item; impacted
			// dependencies come first, then depends-on ones.
			m5_2_3_1(selectedElement, index, size, parentIterationContext);
			// Runs with the same element, index and size as the first call, since both lists
			// describe the same interface.
			m5_2_3_2(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (listItemNodeTmp.endProduction(listItemNode,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the IOFlow dependencies reached from the interface through the ImpactedDependency
	 * relation, one comma-separated list per dependency.
	 */
	private void m5_2_3_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode2;
			smartNavigationNode2 = new NodeInstance();
			smartNavigationNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode2.setContext(activationContext);
			smartNavigationNode2
					.setInputMetaclass(IInterface.class);
			smartNavigationNode2
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode2.setParameter("sort", false);
			// Only dependencies carrying this stereotype are kept; the input itself is not
			// filtered by stereotype.
			smartNavigationNode2
					.setParameter("outputStereotype", "IOFlow");
			smartNavigationNode2.setParameter("relation",
					"ImpactedDependency");
			smartNavigationNode2.setParameter("sequenceMode", true);
			smartNavigationNode2.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode2
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode2, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			// The loop bound is read from the list after filterNodoc has run, so index and size
			// passed to the child count only the elements still in the list; with three results
			// and one removed, children see indices 0 and 1 with size 2.
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the elements at the far end of one dependency in a comma-separated list; items are
	 * joined by ", " and the list ends with five spaces, which keeps it apart from the depends-on
	 * list written after it in the same item.
	 */
	private void m5_2_3_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode2;
			commaSeparatedListNode2 = new NodeInstance();
			commaSeparatedListNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode2.setContext(activationContext);
			commaSeparatedListNode2.setParameter("text", "");
			commaSeparatedListNode2.setParameter("startSeparator",
					"");
			commaSeparatedListNode2.setParameter("characterStyle",
					"Emphaseple");
			commaSeparatedListNode2.setParameter("separator", ", ");
			// The trailing spaces differ from the depends-on list, which ends with nothing because
			// nothing follows it.
			commaSeparatedListNode2.setParameter("endSeparator",
					"     ");
			IProductionBehavior commaSeparatedListNode2Tmp = ((IProductionBehavior) commaSeparatedListNode2
					.getNodeType().getNodeBehavior());
			commaSeparatedListNode2Tmp.beginProduction(
					commaSeparatedListNode2, selectedElement, index, size,
					parentIterationContext);

			// Targets are produced between begin and end so they become the items of this list.
			m5_2_3_1_1_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (commaSeparatedListNode2Tmp.endProduction(
					commaSeparatedListNode2, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Goes from one dependency to the elements it impacts, with no stereotype filter on either
	 * side.
	 */
	private void m5_2_3_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode3;
			smartNavigationNode3 = new NodeInstance();
			smartNavigationNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode3.setContext(activationContext);
			smartNavigationNode3
					.setInputMetaclass(IDependency.class);
			smartNavigationNode3
					.setOutputMetaclass(IModelElement.class);

			smartNavigationNode3.setParameter("sort", false);
			smartNavigationNode3.setParameter("outputStereotype",
					"None");
			smartNavigationNode3.setParameter("relation", "Impacted");
			smartNavigationNode3.setParameter("sequenceMode", true);
			smartNavigationNode3.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode3
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode3, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_1_1_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of one impacted element in the Accentuation style.
	 */
	private void m5_2_3_1_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode2;
			characterNode2 = new NodeInstance();
			characterNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode2.setContext(activationContext);
			characterNode2.setParameter("text", "$Name");
			characterNode2.setParameter("characterStyle",
					"Accentuation");
			IProductionBehavior characterNode2Tmp = ((IProductionBehavior) characterNode2
					.getNodeType().getNodeBehavior());
			characterNode2Tmp.beginProduction(characterNode2,
					selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNode2Tmp.endProduction(characterNode2,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_1_1_1_1",
					"ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Same as the impacted pass but follows the DependsOnDependency relation, so both directions
	 * of IOFlow dependencies appear in the one list item.
	 */
	private void m5_2_3_2(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode4;
			smartNavigationNode4 = new NodeInstance();
			smartNavigationNode4
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode4.setContext(activationContext);
			smartNavigationNode4
					.setInputMetaclass(IInterface.class);
			smartNavigationNode4
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode4.setParameter("sort", false);
			smartNavigationNode4
					.setParameter("outputStereotype", "IOFlow");
			smartNavigationNode4.setParameter("relation",
					"DependsOnDependency");
			smartNavigationNode4.setParameter("sequenceMode", true);
			smartNavigationNode4.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode4
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode4, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_2_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list for the depends-on targets of one dependency; it has no end separator
	 * because it is the last content of the list item.
	 */
	private void m5_2_3_2_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode3;
			commaSeparatedListNode3 = new NodeInstance();
			commaSeparatedListNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode3.setContext(activationContext);
			commaSeparatedListNode3.setParameter("text", "");
			commaSeparatedListNode3.setParameter("startSeparator",
					"");
			commaSeparatedListNode3.setParameter("characterStyle",
					"Emphaseple");
			commaSeparatedListNode3.setParameter("separator", ", ");
			commaSeparatedListNode3
					.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListNode3Tmp = ((IProductionBehavior) commaSeparatedListNode3
					.getNodeType().getNodeBehavior());
			commaSeparatedListNode3Tmp.beginProduction(
					commaSeparatedListNode3, selectedElement, index, size,
					parentIterationContext);

			m5_2_3_2_1_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (commaSeparatedListNode3Tmp.endProduction(
					commaSeparatedListNode3, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Goes from one dependency to the elements it depends on, with no stereotype filter.
	 */
	private void m5_2_3_2_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode5;
			smartNavigationNode5 = new NodeInstance();
			smartNavigationNode5
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode5.setContext(activationContext);
			smartNavigationNode5
					.setInputMetaclass(IDependency.class);
			smartNavigationNode5
					.setOutputMetaclass(IModelElement.class);

			smartNavigationNode5.setParameter("sort", false);
			smartNavigationNode5.setParameter("outputStereotype",
					"None");
			smartNavigationNode5.setParameter("relation", "DependsOn");
			smartNavigationNode5.setParameter("sequenceMode", true);
			smartNavigationNode5.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode5
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode5, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_3_2_1_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of one depends-on target in the Accentuation style.
	 */
	private void m5_2_3_2_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode3;
			characterNode3 = new NodeInstance();
			characterNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode3.setContext(activationContext);
			characterNode3.setParameter("text", "$Name");
			characterNode3.setParameter("characterStyle",
					"Accentuation");
			IProductionBehavior characterNode3Tmp = ((IProductionBehavior) characterNode3
					.getNodeType().getNodeBehavior());
			characterNode3Tmp.beginProduction(characterNode3,
					selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNode3Tmp.endProduction(characterNode3,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_3_2_1_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the "Is supported by the Services / Process" list item, listing what reaches this
	 * element through ServiceProcessSupport dependencies.
	 */
	private void m5_2_4(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance listItemNode2;
			listItemNode2 = new NodeInstance();
			listItemNode2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			listItemNode2.setContext(activationContext);
			listItemNode2.setParameter("text",
					"Is supported by the Services / Process : ");
			listItemNode2.setParameter("paragraphStyle", "Normal");
			listItemNode2.setParameter("characterStyle", "lev");
			listItemNode2.setParameter("listLevel", 1);
			IProductionBehavior listItemNode2Tmp = ((IProductionBehavior) listItemNode2
					.getNodeType().getNodeBehavior());
			listItemNode2Tmp.beginProduction(listItemNode2, selectedElement,
					index, size, parentIterationContext);

			m5_2_4_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (listItemNode2Tmp.endProduction(listItemNode2,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Input metaclass is IElement rather than IInterface, so this navigation accepts any element,
	 * unlike the input/output passes.
	 */
	private void m5_2_4_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode6;
			smartNavigationNode6 = new NodeInstance();
			smartNavigationNode6
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode6.setContext(activationContext);
			smartNavigationNode6
					.setInputMetaclass(IElement.class);
			smartNavigationNode6
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode6.setParameter("sort", false);
			// Only dependencies with the ServiceProcessSupport stereotype are followed.
			smartNavigationNode6.setParameter("outputStereotype",
					"ServiceProcessSupport");
			smartNavigationNode6.setParameter("relation",
					"ImpactedDependency");
			smartNavigationNode6.setParameter("sequenceMode", true);
			smartNavigationNode6.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode6
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode6, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_4_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list of the impacted targets of one support dependency, joined by ", " with
	 * no start or end separator.
	 */
	private void m5_2_4_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode4;
			commaSeparatedListNode4 = new NodeInstance();
			commaSeparatedListNode4
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode4.setContext(activationContext);
			commaSeparatedListNode4.setParameter("text", "");
			commaSeparatedListNode4.setParameter("startSeparator",
					"");
			commaSeparatedListNode4.setParameter("characterStyle",
					"Emphaseple");
			commaSeparatedListNode4.setParameter("separator", ", ");
			commaSeparatedListNode4
					.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListNode4Tmp = ((IProductionBehavior) commaSeparatedListNode4
					.getNodeType().getNodeBehavior());
			commaSeparatedListNode4Tmp.beginProduction(
					commaSeparatedListNode4, selectedElement, index, size,
					parentIterationContext);

			m5_2_4_1_1_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (commaSeparatedListNode4Tmp.endProduction(
					commaSeparatedListNode4, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Goes from one support dependency to the elements it impacts.
	 */
	private void m5_2_4_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode7;
			smartNavigationNode7 = new NodeInstance();
			smartNavigationNode7
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode7.setContext(activationContext);
			smartNavigationNode7
					.setInputMetaclass(IDependency.class);
			smartNavigationNode7
					.setOutputMetaclass(IModelElement.class);

			smartNavigationNode7.setParameter("sort", false);
			smartNavigationNode7.setParameter("outputStereotype",
					"None");
			smartNavigationNode7.setParameter("relation", "Impacted");
			smartNavigationNode7.setParameter("sequenceMode", true);
			smartNavigationNode7.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode7
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode7, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_4_1_1_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1_1_1", "ComponentCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of one supporting element in the Accentuation style.
	 */
	private void m5_2_4_1_1_1_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance characterNode4;
			characterNode4 = new NodeInstance();
			characterNode4
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode4.setContext(activationContext);
			characterNode4.setParameter("text", "$Name");
			characterNode4.setParameter("characterStyle",
					"Accentuation");
			IProductionBehavior characterNode4Tmp = ((IProductionBehavior) characterNode4
					.getNodeType().getNodeBehavior());
			characterNode4Tmp.beginProduction(characterNode4,
					selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (characterNode4Tmp.endProduction(characterNode4,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_4_1_1_1_1",
					"ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the "Services / Process supported" list item, the opposite direction to the "Is
	 * supported by" item: it follows DependsOnDependency instead of ImpactedDependency.
	 */
	private void m5_2_5(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance listItemNode3;
			listItemNode3 = new NodeInstance();
			listItemNode3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			listItemNode3.setContext(activationContext);
			listItemNode3.setParameter("text",
					"Services / Process  supported : ");
			listItemNode3.setParameter("paragraphStyle", "Normal");
			listItemNode3.setParameter("characterStyle", "lev");
			listItemNode3.setParameter("listLevel", 1);
			IProductionBehavior listItemNode3Tmp = ((IProductionBehavior) listItemNode3
					.getNodeType().getNodeBehavior());
			listItemNode3Tmp.beginProduction(listItemNode3, selectedElement,
					index, size, parentIterationContext);

			m5_2_5_1(selectedElement, index, size, parentIterationContext);

			/* Terminate production of the node */
			if (listItemNode3Tmp.endProduction(listItemNode3,
					parentIterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_5", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Navigates ServiceProcessSupport dependencies through DependsOnDependency from any element;
	 * each result gets its own child call with its filtered position and count.
	 */
	private void m5_2_5_1(IElement selectedElement, int index, int size,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode8;
			smartNavigationNode8 = new NodeInstance();
			smartNavigationNode8
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode8.setContext(activationContext);
			smartNavigationNode8
					.setInputMetaclass(IElement.class);
			smartNavigationNode8
					.setOutputMetaclass(IDependency.class);

			smartNavigationNode8.setParameter("sort", false);
			smartNavigationNode8.setParameter("outputStereotype",
					"ServiceProcessSupport");
			smartNavigationNode8.setParameter("relation",
					"DependsOnDependency");
			smartNavigationNode8.setParameter("sequenceMode", true);
			smartNavigationNode8.setParameter("inputStereotype",
					"None");
			AbstractList<IElement> nodeResult = ((INavigationBehavior) smartNavigationNode8
					.getNodeType().getNodeBehavior()).navigate(
					smartNavigationNode8, selectedElement, index, size,
					parentIterationContext);

			filterNodoc(nodeResult);
			for (int i = 0; i < nodeResult.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						nodeResult.get(i)));
				m5_2_5_1_1(nodeResult.get(i), i, nodeResult.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_5_1", "ComponentCatalog", e
					.getLocalizedMessage());
		}
	}


}
