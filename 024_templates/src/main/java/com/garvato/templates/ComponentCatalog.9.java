package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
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
 * Renders one block of a generated document as a tree of template nodes. Each method builds one
 * node, and its number suffix encodes the node's path in the tree, so m5_3_1_1 is a child of
 * m5_3_1. Every method re-throws TemplateNodeException unchanged and wraps any other exception in
 * one that carries the same path and the class name, so a failure can be traced back to the node
 * that produced it.
 */
public class ComponentCatalog implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	private void m5_2_14_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_30 = new NodeInstance();
			navigate_30.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".SmartNavigationNode" + "" + ".SmartNavigationType");
			navigate_30.setContext(this.activationContext);
			navigate_30.setInputMetaclass(ITaggedValue.class);
			navigate_30.setOutputMetaclass(ITagParameter.class);
			navigate_30.setParameter("sort", false);
			navigate_30.setParameter("outputStereotype", "None");
			navigate_30.setParameter("relation", "Actual");
			navigate_30.setParameter("sequenceMode", true);
			navigate_30.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior_30 = (INavigationBehavior) navigate_30.getNodeType().getNodeBehavior();
			// Navigation starts from the element given by the caller and returns the tag
			// parameters of that tagged value. The "Actual" relation is used, with no stereotype
			// filtering on either side and no sorting, so the order is whatever the navigation
			// yields.
			AbstractList listdoc = navigationBehavior_30.navigate(navigate_30, child, index, size, context);
			// Entries are removed from the list in place before it is iterated, so the loop bound
			// and the size handed to children both count only the entries that remain. If every
			// entry is removed, nothing is produced for this node.
			filterNodoc(listdoc);

			// Each element gets its own IterationContext, pushed before the child node runs and
			// popped after it returns. The child also receives its position i and the filtered
			// list size, for example positions 0, 1 and 2 of 3. The push and pop must stay paired:
			// if the child throws, removeContext is skipped, and the exception then aborts the
			// whole method.
			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_2_14_1_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			// The original exception is logged only at debug level. The rethrown
			// TemplateNodeException carries just its localized message, which may be null.
			logger.debug(e);
			throw new TemplateNodeException("5_2_14_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_2_14_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_32 = new NodeInstance();
			chr_32.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_32.setContext(this.activationContext);
			chr_32.setParameter("text", "$Value");
			chr_32.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_32 = (IProductionBehavior) chr_32.getNodeType().getNodeBehavior();
			productionBehavior_32.beginProduction(chr_32, child, index, size, context);

			// The production count only grows when endProduction reports that output was actually
			// emitted. This keeps the count in step with real output rather than with nodes that
			// were merely visited.
			if (productionBehavior_32.endProduction(chr_32, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_14_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bullet list and emits its items in a fixed order, 5_3_1 through 5_3_14, between
	 * beginProduction and endProduction. Reordering these calls reorders the items in the output.
	 * All children run against the same element, index and size as this list, so each item reads
	 * properties of the same interface.
	 */
	private void m5_3(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_39 = new NodeInstance();
			lst_39.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListNode" + "" + ".ListType");
			lst_39.setContext(this.activationContext);
			// The value true for "start" makes this node begin a new list instead of continuing a
			// previous one.
			lst_39.setParameter("start", true);
			lst_39.setParameter("listStyle", "Bullet");
			IProductionBehavior productionBehavior_39 = (IProductionBehavior) lst_39.getNodeType().getNodeBehavior();
			productionBehavior_39.beginProduction(lst_39, child, index, size, context);
			m5_3_1(child, index, size, context);
			m5_3_2(child, index, size, context);
			m5_3_3(child, index, size, context);
			m5_3_4(child, index, size, context);
			m5_3_5(child, index, size, context);
			m5_3_6(child, index, size, context);
			m5_3_7(child, index, size, context);
			m5_3_8(child, index, size, context);
			m5_3_9(child, index, size, context);
			m5_3_10(child, index, size, context);
			m5_3_11(child, index, size, context);
			m5_3_12(child, index, size, context);
			m5_3_13(child, index, size, context);
			m5_3_14(child, index, size, context);

			if (productionBehavior_39.endProduction(lst_39, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a "Type" item for each tagged value named TogafService_type on the interface. If the
	 * interface has no such tagged value, the loop does not run and no item is produced.
	 */
	private void m5_3_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_41 = new NodeInstance();
			navigate_41.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".TaggedValueNavigationNode" + "" + ".TaggedValueNavigationType");
			navigate_41.setContext(this.activationContext);
			// The input is declared as IInterface, so the child passed in is expected to be an
			// interface.
			navigate_41.setInputMetaclass(IInterface.class);
			navigate_41.setOutputMetaclass(ITaggedValue.class);
			navigate_41.setParameter("taggedValueName", "TogafService_type");
			navigate_41.setParameter("sort", false);
			navigate_41.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_41 = (INavigationBehavior) navigate_41.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_41.navigate(navigate_41, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_42 = new NodeInstance();
			navigate_42.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".SmartNavigationNode" + "" + ".SmartNavigationType");
			navigate_42.setContext(this.activationContext);
			navigate_42.setInputMetaclass(ITaggedValue.class);
			navigate_42.setOutputMetaclass(ITagParameter.class);
			navigate_42.setParameter("sort", false);
			navigate_42.setParameter("outputStereotype", "None");
			navigate_42.setParameter("relation", "Actual");
			navigate_42.setParameter("sequenceMode", true);
			navigate_42.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior_42 = (INavigationBehavior) navigate_42.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_42.navigate(navigate_42, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_1_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * The item label is written first, then the nested character node appends the parameter value
	 * in the Accentuation style on the same item. The value must therefore be produced before
	 * endProduction closes the item.
	 */
	private void m5_3_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lis_49 = new NodeInstance();
			lis_49.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListItemNode" + "" + ".ListItemType");
			lis_49.setContext(this.activationContext);
			lis_49.setParameter("text", "Type : ");
			lis_49.setParameter("paragraphStyle", "Normal");
			lis_49.setParameter("characterStyle", "lev");
			lis_49.setParameter("listLevel", 1);
			IProductionBehavior productionBehavior_49 = (IProductionBehavior) lis_49.getNodeType().getNodeBehavior();
			productionBehavior_49.beginProduction(lis_49, child, index, size, context);
			m5_3_1_1_1_1(child, index, size, context);

			if (productionBehavior_49.endProduction(lis_49, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_1_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_50 = new NodeInstance();
			chr_50.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_50.setContext(this.activationContext);
			// $Value is a placeholder that the character node resolves against the current context
			// element, which here is the tag parameter pushed by the enclosing loop.
			chr_50.setParameter("text", "$Value");
			chr_50.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_50 = (IProductionBehavior) chr_50.getNodeType().getNodeBehavior();
			productionBehavior_50.beginProduction(chr_50, child, index, size, context);

			if (productionBehavior_50.endProduction(chr_50, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the "ContractOf" relations in both directions, because depends and impacted are both
	 * true. The contract note content is then appended inside the same item.
	 */
	private void m5_3_2(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_54 = new NodeInstance();
			lst_54.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_54.setContext(this.activationContext);
			lst_54.setParameter("text", "Contrat : ");
			lst_54.setParameter("paragraphStyle", "Normal");
			// With an empty target stereotype, no stereotype restriction is placed on the linked
			// elements.
			lst_54.setParameter("targetstereotype", "");
			lst_54.setParameter("value", "ContractOf");
			lst_54.setParameter("characterStyle", "None");
			lst_54.setParameter("listLevel", 1);
			lst_54.setParameter("depends", true);
			lst_54.setParameter("impacted", true);
			IProductionBehavior productionBehavior_54 = (IProductionBehavior) lst_54.getNodeType().getNodeBehavior();
			productionBehavior_54.beginProduction(lst_54, child, index, size, context);
			m5_3_2_1(child, index, size, context);

			if (productionBehavior_54.endProduction(lst_54, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_2_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_56 = new NodeInstance();
			navigate_56.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".NoteNavigationNode" + "" + ".NoteNavigationType");
			navigate_56.setContext(this.activationContext);
			navigate_56.setInputMetaclass(IInterface.class);
			navigate_56.setOutputMetaclass(INote.class);
			// Only notes named TogafService_contract are selected, and each note's content is
			// rendered in turn.
			navigate_56.setParameter("noteName", "TogafService_contract");
			navigate_56.setParameter("sort", false);
			navigate_56.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_56 = (INavigationBehavior) navigate_56.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_56.navigate(navigate_56, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_2_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_2_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_57 = new NodeInstance();
			chr_57.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_57.setContext(this.activationContext);
			// The leading space separates the note content from the preceding text in the same
			// item.
			chr_57.setParameter("text", " $Content");
			chr_57.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_57 = (IProductionBehavior) chr_57.getNodeType().getNodeBehavior();
			productionBehavior_57.beginProduction(chr_57, child, index, size, context);

			if (productionBehavior_57.endProduction(chr_57, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_3(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_59 = new NodeInstance();
			lst_59.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_59.setContext(this.activationContext);
			lst_59.setParameter("text", "Product Input / Output  : ");
			lst_59.setParameter("paragraphStyle", "Normal");
			lst_59.setParameter("targetstereotype", "");
			// As with the contract item, IOFlow relations are listed in both directions.
			lst_59.setParameter("value", "IOFlow");
			lst_59.setParameter("characterStyle", "None");
			lst_59.setParameter("listLevel", 1);
			lst_59.setParameter("depends", true);
			lst_59.setParameter("impacted", true);
			IProductionBehavior productionBehavior_59 = (IProductionBehavior) lst_59.getNodeType().getNodeBehavior();
			productionBehavior_59.beginProduction(lst_59, child, index, size, context);

			if (productionBehavior_59.endProduction(lst_59, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_3", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Items 5_3_4 and 5_3_5 both use ServiceProcessSupport but with the depends and impacted flags
	 * swapped. One lists the elements that are supported, the other the elements that are
	 * supporting, which is why the two labels differ. Swapping the flags would swap the meaning of
	 * the two items.
	 */
	private void m5_3_4(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_60 = new NodeInstance();
			lst_60.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_60.setContext(this.activationContext);
			lst_60.setParameter("text", "Is supported by the Services / Process : ");
			lst_60.setParameter("paragraphStyle", "Normal");
			lst_60.setParameter("targetstereotype", "");
			lst_60.setParameter("value", "ServiceProcessSupport");
			lst_60.setParameter("characterStyle", "None");
			lst_60.setParameter("listLevel", 1);
			// depends is false and impacted is true here, so only one direction of the relation is
			// listed.
			lst_60.setParameter("depends", false);
			lst_60.setParameter("impacted", true);
			IProductionBehavior productionBehavior_60 = (IProductionBehavior) lst_60.getNodeType().getNodeBehavior();
			productionBehavior_60.beginProduction(lst_60, child, index, size, context);

			if (productionBehavior_60.endProduction(lst_60, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_4", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_5(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lst_63 = new NodeInstance();
			lst_63.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListeProperties" + "" + ".ListPropertiesType");
			lst_63.setContext(this.activationContext);
			lst_63.setParameter("text", "Services / Process  supported : ");
			lst_63.setParameter("paragraphStyle", "Normal");
			lst_63.setParameter("targetstereotype", "");
			lst_63.setParameter("value", "ServiceProcessSupport");
			lst_63.setParameter("characterStyle", "None");
			lst_63.setParameter("listLevel", 1);
			// This is the reverse of 5_3_4: depends is true and impacted is false.
			lst_63.setParameter("depends", true);
			lst_63.setParameter("impacted", false);
			IProductionBehavior productionBehavior_63 = (IProductionBehavior) lst_63.getNodeType().getNodeBehavior();
			productionBehavior_63.beginProduction(lst_63, child, index, size, context);

			if (productionBehavior_63.endProduction(lst_63, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_5", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the "Business Criticity" item from each TogafService_businessImportance tagged value.
	 * It follows the same three steps as the Type item: the tagged value, then its parameters,
	 * then a list item carrying the value.
	 */
	private void m5_3_6(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_66 = new NodeInstance();
			navigate_66.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".TaggedValueNavigationNode" + "" + ".TaggedValueNavigationType");
			navigate_66.setContext(this.activationContext);
			navigate_66.setInputMetaclass(IInterface.class);
			navigate_66.setOutputMetaclass(ITaggedValue.class);
			navigate_66.setParameter("taggedValueName", "TogafService_businessImportance");
			navigate_66.setParameter("sort", false);
			navigate_66.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_66 = (INavigationBehavior) navigate_66.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_66.navigate(navigate_66, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_6_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_6_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_196 = new NodeInstance();
			navigate_196.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".SmartNavigationNode" + "" + ".SmartNavigationType");
			navigate_196.setContext(this.activationContext);
			navigate_196.setInputMetaclass(ITaggedValue.class);
			navigate_196.setOutputMetaclass(ITagParameter.class);
			navigate_196.setParameter("sort", false);
			navigate_196.setParameter("outputStereotype", "None");
			navigate_196.setParameter("relation", "Actual");
			navigate_196.setParameter("sequenceMode", true);
			navigate_196.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior_196 = (INavigationBehavior) navigate_196.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_196.navigate(navigate_196, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_6_1_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_6_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance lis_197 = new NodeInstance();
			lis_197.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".ListItemNode" + "" + ".ListItemType");
			lis_197.setContext(this.activationContext);
			lis_197.setParameter("text", "Business Criticity: ");
			lis_197.setParameter("paragraphStyle", "Normal");
			lis_197.setParameter("characterStyle", "lev");
			lis_197.setParameter("listLevel", 1);
			IProductionBehavior productionBehavior_197 = (IProductionBehavior) lis_197.getNodeType().getNodeBehavior();
			productionBehavior_197.beginProduction(lis_197, child, index, size, context);
			m5_3_6_1_1_1(child, index, size, context);

			if (productionBehavior_197.endProduction(lis_197, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	private void m5_3_6_1_1_1(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance chr_198 = new NodeInstance();
			chr_198.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".production" + ".CharacterNode" + "" + ".CharacterType");
			chr_198.setContext(this.activationContext);
			chr_198.setParameter("text", "$Value");
			chr_198.setParameter("characterStyle", "Accentuation");
			IProductionBehavior productionBehavior_198 = (IProductionBehavior) chr_198.getNodeType().getNodeBehavior();
			productionBehavior_198.beginProduction(chr_198, child, index, size, context);

			if (productionBehavior_198.endProduction(chr_198, context)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_6_1_1_1", "ComponentCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the TogafService_QOS tagged values and hands each one to m5_3_7_1, one element
	 * at a time, with its position in the list.
	 */
	private void m5_3_7(IElement child, int index, int size, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance navigate_200 = new NodeInstance();
			navigate_200.setNodeTypeClass("com" + ".garvato" + ".templateeditor" + ".newNodes" + ".navigation" + ".TaggedValueNavigationNode" + "" + ".TaggedValueNavigationType");
			navigate_200.setContext(this.activationContext);
			navigate_200.setInputMetaclass(IInterface.class);
			navigate_200.setOutputMetaclass(ITaggedValue.class);
			navigate_200.setParameter("taggedValueName", "TogafService_QOS");
			navigate_200.setParameter("sort", false);
			navigate_200.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior_200 = (INavigationBehavior) navigate_200.getNodeType().getNodeBehavior();
			AbstractList listdoc = navigationBehavior_200.navigate(navigate_200, child, index, size, context);
			filterNodoc(listdoc);

			for (int i = 0; i < listdoc.size(); i++) {
				context.addContext(new IterationContext((IElement) listdoc.get(i)));
				m5_3_7_1((IElement) listdoc.get(i), i, listdoc.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_7", "ComponentCatalog", e.getLocalizedMessage());
		}
	}
}
