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
 * Each method builds one template node: it sets the node's type and parameters, then runs its
 * behavior. Navigation methods loop over their results and call a child method for each one.
 * Production methods wrap their children between beginProduction and endProduction. The shared
 * activation context collects the production count.
 */
public class BusinessEntitiesCatalog implements ITemplate {
	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Walks from an attribute to its type, keeping only results that are general classes, and
	 * writes each one's name through the child node. The context parameters are passed to navigate
	 * unchanged; each child instead gets its own position in the navigated list.
	 */
	private void m3_1_1_1_7_1_5(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAttribute.class);
			templateNodeInstance.setOutputMetaclass(IGeneralClass.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			templateNodeInstance.setParameter("relation", "Type");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			// The result list is passed through filterNodoc before the loop, so the index and
			// count handed to each child describe the list as it stands after that call. For
			// example, if navigate returns 3 nodes and 1 is dropped, the children see counts of 2.
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				// Each navigated node is pushed as a new iteration context before its child runs
				// and popped right after it. Keep the push and pop paired around the child call so
				// that the next sibling starts from the same context stack as this one.
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_1_7_1_5_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			// Rethrowing TemplateNodeException unchanged keeps the node id of the deepest failing
			// node. Any other exception is logged at debug level and wrapped with this node's own
			// id, so each failure is reported once and carries a single id.
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_7_1_5",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current element's name as plain characters with no character style. It is counted
	 * only if endProduction reports that something was produced.
	 */
	private void m3_1_1_1_7_1_5_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Name");
			templateNodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_7_1_5_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Moves from an association end to the opposite end. Because isNavigable is false, the
	 * navigation does not require that end to be navigable. Each resulting end is rendered as a
	 * separated list.
	 */
	private void m3_1_1_1_8(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("isNavigable", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_1_8_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Opens a comma-separated list whose separator is " ; ", with empty start and end separators.
	 * The child runs between beginProduction and endProduction, so every item it writes belongs to
	 * this list. Moving the child call outside that pair would take its items out of the list.
	 */
	private void m3_1_1_1_8_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "");
			templateNodeInstance.setParameter("startSeparator", "");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("separator", " ; ");
			templateNodeInstance.setParameter("endSeparator", "");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			// The child receives this method's own element, index and count unchanged, because the
			// list node adds no new iteration level of its own.
			m3_1_1_1_8_1_1(element, index, count,
					parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an association end to its owning classifier. For each owner it writes two
	 * references in a row, both built from the same element and the same position.
	 */
	private void m3_1_1_1_8_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IClassifier.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			templateNodeInstance.setParameter("relation", "Owner");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				// The node is held in one local variable so both reference children are given the
				// same element, index and count.
				IElement property1 = (IElement) nodes.get(i);
				m3_1_1_1_8_1_1_1(property1, i, nodes.size(),
						parentIterationContext);
				m3_1_1_1_8_1_1_2(property1, i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes a reference whose text is the element's name. Its setup is identical to the sibling
	 * that follows it.
	 */
	private void m3_1_1_1_8_1_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Second reference to the same owner. It shares the position and count of the first one, so
	 * both see the same list index.
	 */
	private void m3_1_1_1_8_1_1_2(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_1_8_1_1_2",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Builds one table cell for the element and fills it with three blocks in a fixed order: notes
	 * of the related association, notes of each qualifier attribute, then the element's own notes.
	 * Reordering the three calls below reorders the cell's content.
	 */
	private void m3_1_1_2(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("insertionEnabled", false);
			templateNodeInstance.setParameter("alignment", "BOTH");
			templateNodeInstance.setParameter("text", "");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			// The cell's column index is fixed at 1; any other cell that shares this row must use
			// a different index.
			templateNodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			// The cell must be opened before the three children run and closed after them, so that
			// everything they produce lands inside this cell.
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			m3_1_1_2_1(element, index, count,
					parentIterationContext);
			m3_1_1_2_2(element, index, count,
					parentIterationContext);
			m3_1_1_2_3(element, index, count,
					parentIterationContext);
			// The production count only grows when endProduction reports true, so a cell that
			// reports nothing produced is not counted.
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the association end to the association it belongs to, then emits that
	 * association's notes.
	 */
	private void m3_1_1_2_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IAssociation.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			templateNodeInstance.setParameter("relation", "Related");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_1_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" on the element. sort is false, so notes come out in
	 * the order navigate returns them. If there are no such notes, the loop does not run and
	 * nothing is produced.
	 */
	private void m3_1_1_2_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IModelElement.class);
			templateNodeInstance.setOutputMetaclass(INote.class);
			templateNodeInstance.setParameter("noteName", "description");
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_1_1_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Writes a note's content as a Normal paragraph. removeEmptyParagraph is false, so a note with
	 * empty content still produces a paragraph.
	 */
	private void m3_1_1_2_1_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Content");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_1_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the association end to its qualifier attributes and emits each qualifier's
	 * description notes. If there are no qualifiers, the cell gets nothing from this block.
	 */
	private void m3_1_1_2_2(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IAssociationEnd.class);
			templateNodeInstance.setOutputMetaclass(IAttribute.class);
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("outputStereotype", "None");
			templateNodeInstance.setParameter("relation", "Qualifier");
			templateNodeInstance.setParameter("sequenceMode", true);
			templateNodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_2_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_2",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Same note lookup as for the association, applied here to each qualifier in turn.
	 */
	private void m3_1_1_2_2_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IModelElement.class);
			templateNodeInstance.setOutputMetaclass(INote.class);
			templateNodeInstance.setParameter("noteName", "description");
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_2_1_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_2_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph for one qualifier note. Empty content still yields a paragraph because
	 * removeEmptyParagraph is false.
	 */
	private void m3_1_1_2_2_1_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Content");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_2_1_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Emits the description notes attached directly to the element that owns the cell. This is the
	 * last block in the cell.
	 */
	private void m3_1_1_2_3(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setInputMetaclass(IModelElement.class);
			templateNodeInstance.setOutputMetaclass(INote.class);
			templateNodeInstance.setParameter("noteName", "description");
			templateNodeInstance.setParameter("sort", false);
			templateNodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeType = ((INavigationBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			AbstractList nodes = nodeType.navigate(templateNodeInstance,
					element, index, count,
					parentIterationContext);
			filterNodoc(nodes);
			for (int i = 0; i < nodes.size(); i++) {
				parentIterationContext.addContext(new IterationContext(
						(IElement) nodes.get(i)));
				m3_1_1_2_3_1((IElement) nodes.get(i), i, nodes.size(),
						parentIterationContext);
				parentIterationContext.removeContext();
			}
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_3",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph for the element's own note. It uses the same settings as the other two note
	 * paragraphs so that all three blocks look alike.
	 */
	private void m3_1_1_2_3_1(IElement element, int index,
			int count, IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance templateNodeInstance = new NodeInstance();
			templateNodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			templateNodeInstance.setContext(activationContext);
			templateNodeInstance.setParameter("text", "$Content");
			templateNodeInstance.setParameter("paragraphStyle", "Normal");
			templateNodeInstance.setParameter("characterStyle", "None");
			templateNodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = ((IProductionBehavior) templateNodeInstance
					.getNodeType().getNodeBehavior());
			nodeType.beginProduction(templateNodeInstance, element,
					index, count, parentIterationContext);
			if (nodeType.endProduction(templateNodeInstance,
					parentIterationContext))
				activationContext.incrementProductionCount();
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("3_1_1_2_3_1",
					"BusinessEntitiesCatalog", exception.getLocalizedMessage());
		}
	}

	/**
	 * Delegates entirely to m4_1 with the same arguments. It exists only to add this node's id
	 * when a failure gets wrapped.
	 */
	private void m4(IElement element, int index, int count,
			IterationContext parentIterationContext)
			throws TemplateNodeException {
		try {
			m4_1(element, index, count, parentIterationContext);
			return;
		} catch (TemplateNodeException templateNodeException) {
			throw templateNodeException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("4", "BusinessEntitiesCatalog",
					exception.getLocalizedMessage());
		}
	}

}
