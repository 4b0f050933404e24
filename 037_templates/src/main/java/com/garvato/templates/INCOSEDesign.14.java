package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method stands for one template node, named after its position in the node tree. A
 * parent calls its children in output order, with the same element, index and count it received.
 * Navigation nodes instead call their child once per target element.
 */
public class INCOSEDesign implements ITemplate {
	/**
	 * Shared by every node instance created here; production counts are accumulated on it.
	 */
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Writes the literal "->" with no character style. Like every character node here, it raises
	 * the production count only when endProduction returns true.
	 */
	private void m6_1_11_1_1_2(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			// The text is passed exactly as written; changing it changes the output directly.
			node.setParameter("text", "->");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			// The original exception goes only to the debug log. The wrapped exception carries
			// just its localized message, not the cause.
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_2", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Writes the text "$Name" for the current element. The $-prefixed token is passed unchanged to
	 * the character node.
	 */
	private void m6_1_11_1_1_3(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_3", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Writes " : " with the spaces on both sides kept, so name and multiplicity stay visually
	 * apart.
	 */
	private void m6_1_11_1_1_4(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_4", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Writes "[$MultiplicityMin..$MultiplicityMax]" for the current element. The brackets and ".."
	 * are literal, so a 0..1 end would read "[0..1]" once both tokens are filled in by the node.
	 */
	private void m6_1_11_1_1_5(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_5", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * A single space separating the multiplicity from what follows.
	 */
	private void m6_1_11_1_1_6(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_6", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Iterates the qualifiers of the current association end, that is its IAttribute elements
	 * reached through "Qualifier". Each qualifier gets one bracketed list.
	 */
	private void m6_1_11_1_1_7(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IAssociationEnd.class);
			node.setOutputMetaclass(IAttribute.class);
			// sort false keeps the model's own order, and sequenceMode true makes the targets go
			// through the loop below one by one.
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Qualifier");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = ((INavigationBehavior) node.getNodeType().getNodeBehavior());
			AbstractList<IElement> targetElements = navigationBehavior.navigate(node, theModelElement, indexIter,
					maxIter, iterationContext);
			// Filtered Nodoc elements
			filterNodoc(targetElements);
			// The bound and the maxIter passed down are both read after filtering. The child
			// therefore sees positions over the filtered list only; with three ends left, it gets
			// indexes 0, 1 and 2 and a maxIter of 3.
			for (int i = 0; i < targetElements.size(); i++) {
				// Each target gets its own iteration context pushed before its child runs and
				// popped right after. Keeping the push and pop paired leaves the parent's context
				// on top for the next sibling and for the caller.
				iterationContext.addContext(new IterationContext(targetElements.get(i)));
				m6_1_11_1_1_7_1(targetElements.get(i), i, targetElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Opens a comma-separated list around everything the five child nodes below write for one
	 * qualifier attribute. The list starts with "(", separates entries with "," and ends with ")".
	 * The children must run between beginProduction and endProduction, or their text falls outside
	 * the list. For a qualifier "id" of multiplicity 1..1 typed by a class "Key", the five
	 * children write "id", " : ", "[1..1]", " " and "Key", in that order.
	 */
	private void m6_1_11_1_1_7_1(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("startSeparator", "(");
			node.setParameter("characterStyle", "None");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", ")");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			// The call order of these five children is the order of the text in the list.
			// Reordering them reorders the output, for example putting the type name before " : ".
			m6_1_11_1_1_7_1_1(theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_1_7_1_2(theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_1_7_1_3(theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_1_7_1_4(theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_1_7_1_5(theModelElement, indexIter, maxIter, iterationContext);
			// The production count is raised only when endProduction reports true, so a list that
			// produced nothing is not counted.
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Writes the qualifier attribute's name as the first entry of the bracketed list.
	 */
	private void m6_1_11_1_1_7_1_1(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	private void m6_1_11_1_1_7_1_2(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1_2", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Writes the qualifier's multiplicity in the same "[min..max]" form used for the association
	 * end itself.
	 */
	private void m6_1_11_1_1_7_1_3(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1_3", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	private void m6_1_11_1_1_7_1_4(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1_4", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Follows the qualifier attribute's "Type" relation to its class and writes that class's name.
	 * If the attribute has no type, the loop runs zero times and nothing follows the trailing
	 * space.
	 */
	private void m6_1_11_1_1_7_1_5(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IAttribute.class);
			node.setOutputMetaclass(IGeneralClass.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = ((INavigationBehavior) node.getNodeType().getNodeBehavior());
			AbstractList<IElement> targetElements = navigationBehavior.navigate(node, theModelElement, indexIter,
					maxIter, iterationContext);
			// Filtered Nodoc elements
			filterNodoc(targetElements);
			// Same paired push and pop as the other navigation loops. The child's indexIter is the
			// position within the filtered type list, not the caller's index.
			for (int i = 0; i < targetElements.size(); i++) {
				iterationContext.addContext(new IterationContext(targetElements.get(i)));
				m6_1_11_1_1_7_1_5_1(targetElements.get(i), i, targetElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1_5", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	private void m6_1_11_1_1_7_1_5_1(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_7_1_5_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the current association end to the opposite end, with "isNavigable" passed as
	 * false. Each resulting end is handled by its own list node.
	 */
	private void m6_1_11_1_1_8(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IAssociationEnd.class);
			node.setOutputMetaclass(IAssociationEnd.class);
			node.setParameter("sort", false);
			node.setParameter("isNavigable", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior = ((INavigationBehavior) node.getNodeType().getNodeBehavior());
			AbstractList<IElement> targetElements = navigationBehavior.navigate(node, theModelElement, indexIter,
					maxIter, iterationContext);
			// Filtered Nodoc elements
			filterNodoc(targetElements);
			for (int i = 0; i < targetElements.size(); i++) {
				iterationContext.addContext(new IterationContext(targetElements.get(i)));
				m6_1_11_1_1_8_1(targetElements.get(i), i, targetElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_8", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Same list node as the qualifier list, but with empty start and end separators and " ; "
	 * between entries. Each entry is therefore written bare, with no brackets around the group.
	 */
	private void m6_1_11_1_1_8_1(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "None");
			node.setParameter("separator", " ; ");
			node.setParameter("endSeparator", "");
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			// The only child is the owner navigation, so the list contents come from the
			// classifiers it yields for the opposite end.
			m6_1_11_1_1_8_1_1(theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_8_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Walks from an association end to its owning classifier. Each owner is handed to m13 with its
	 * own pushed iteration context.
	 */
	private void m6_1_11_1_1_8_1_1(IElement theModelElement, int indexIter, int maxIter,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IAssociationEnd.class);
			node.setOutputMetaclass(IClassifier.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Owner");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = ((INavigationBehavior) node.getNodeType().getNodeBehavior());
			AbstractList<IElement> targetElements = navigationBehavior.navigate(node, theModelElement, indexIter,
					maxIter, iterationContext);
			// Filtered Nodoc elements
			filterNodoc(targetElements);
			for (int i = 0; i < targetElements.size(); i++) {
				iterationContext.addContext(new IterationContext(targetElements.get(i)));
				m13(targetElements.get(i), i, targetElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_1_8_1_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Produces the second table column, since columnIndex is 1. Its three children write into the
	 * cell between beginProduction and endProduction, so their order is the order of the cell's
	 * content.
	 */
	private void m6_1_11_1_2(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			// insertionEnabled is false and alignment is "BOTH"; the cell uses the "Normal"
			// paragraph style.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			IProductionBehavior productionBehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
			productionBehavior.beginProduction(node, theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_2_1(theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_2_2(theModelElement, indexIter, maxIter, iterationContext);
			m6_1_11_1_2_3(theModelElement, indexIter, maxIter, iterationContext);
			if (true == productionBehavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_2", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Walks from the association end to the association it belongs to ("Related"). Then, for each
	 * association, it visits that association's notes in the child.
	 */
	private void m6_1_11_1_2_1(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IAssociationEnd.class);
			node.setOutputMetaclass(IAssociation.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Related");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = ((INavigationBehavior) node.getNodeType().getNodeBehavior());
			AbstractList<IElement> targetElements = navigationBehavior.navigate(node, theModelElement, indexIter,
					maxIter, iterationContext);
			// Filtered Nodoc elements
			filterNodoc(targetElements);
			for (int i = 0; i < targetElements.size(); i++) {
				iterationContext.addContext(new IterationContext(targetElements.get(i)));
				m6_1_11_1_2_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_2_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

	/**
	 * Only notes named "description" are selected, in model order, since sort is false. Each note
	 * is passed on with its index among the selected notes.
	 */
	private void m6_1_11_1_2_1_1(IElement theModelElement, int indexIter, int maxIter, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			// The input metaclass is the general IModelElement rather than IAssociation, so any
			// model element pushed by the caller is accepted here.
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior = ((INavigationBehavior) node.getNodeType().getNodeBehavior());
			AbstractList<IElement> targetElements = navigationBehavior.navigate(node, theModelElement, indexIter,
					maxIter, iterationContext);
			// Filtered Nodoc elements
			filterNodoc(targetElements);
			for (int i = 0; i < targetElements.size(); i++) {
				iterationContext.addContext(new IterationContext(targetElements.get(i)));
				m6_1_11_1_2_1_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException texc) {
			throw texc;
		} catch (Exception exc) {
			logger.debug(exc);
			throw new TemplateNodeException("6_1_11_1_2_1_1", "INCOSEDesign", exc.getLocalizedMessage());
		}
	}

}
