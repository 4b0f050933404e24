package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template whose methods each build one template node: navigation nodes fetch elements
 * and loop over them, production nodes wrap their children between beginProduction and
 * endProduction.
 */
public class INCOSEDesign implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Emits the element's name followed by a space as character text; the trailing space separates
	 * it from whatever the next sibling node writes.
	 */
	private void m9_1_8_1_1_5_1_2(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			// beginProduction must run before endProduction on the same node instance;
			// endProduction returns true only when the node produced output, and only then is the
			// production count raised.
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			// TemplateNodeException is rethrown unchanged so the id of the innermost failing node
			// survives; without this branch the generic catch below would wrap it again and report
			// this node instead.
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			// Any other failure is logged at debug level and rethrown with this node's id and the
			// template name, so the caller learns which node failed.
			throw new TemplateNodeException("9_1_8_1_1_5_1_2", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Navigates from a parameter to its type and writes each type's name; an empty result writes
	 * nothing.
	 */
	private void m9_1_8_1_1_5_1_3(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IParameter.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort", new Boolean(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", new Boolean(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			AbstractList items = nodeBehavior.navigate(nodeInstance, element, total, sequence, elementIndex);

			// filterNodoc may remove items from the list, so the loop reads items.size() on each
			// pass rather than caching a count taken before filtering.
			filterNodoc (items);

			for (int i = 0; i < items.size(); i++) {

				// Each pushed context is popped right after its child call, keeping the stack
				// depth equal before and after the loop. If the child throws, removeContext is
				// skipped and the pushed context stays on the stack.
				elementIndex.addContext(new IterationContext((IElement) items.get(i)));

				// The child receives the loop index as its third argument and the list size as its
				// fourth, the reverse of the names total and sequence in its signature; the child
				// just passes both values on to beginProduction unchanged.
				m9_1_8_1_1_5_1_3_1((IElement) items.get(i), i, items.size(), elementIndex);

				elementIndex.removeContext();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_1_5_1_3", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Writes the name with no trailing space, unlike the name written for the parameter itself.
	 */
	private void m9_1_8_1_1_5_1_3_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_1_5_1_3_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Writes the closing parenthesis in the default character style.
	 */
	private void m9_1_8_1_1_6(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ")");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_1_6", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Builds the table cell in column 1 with empty text; its content comes only from the two
	 * children, which run in order between beginProduction and endProduction so their output lands
	 * inside the cell.
	 */
	private void m9_1_8_1_2(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", new Boolean(false));
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", new Integer(1));

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			m9_1_8_1_2_1(element, total, sequence, elementIndex);
			m9_1_8_1_2_2(element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Walks to the notes named "description" of the current element and writes each one as a
	 * paragraph; when there is no such note the cell gets nothing from this step.
	 */
	private void m9_1_8_1_2_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", new Boolean(false));
			nodeInstance.setParameter("sequenceMode", new Boolean(true));

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			AbstractList items = nodeBehavior.navigate(nodeInstance, element, total, sequence, elementIndex);

			filterNodoc (items);

			for (int i = 0; i < items.size(); i++) {

				elementIndex.addContext(new IterationContext((IElement) items.get(i)));

				m9_1_8_1_2_1_1((IElement) items.get(i), i, items.size(), elementIndex);

				elementIndex.removeContext();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	private void m9_1_8_1_2_1_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// removeEmptyParagraph is false, so a note whose content is empty still produces a
			// paragraph.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", new Boolean(false));

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_1_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Navigates from an operation to its owned behaviors. For each behavior, five children run in
	 * a fixed order: the "See also:" line first, then the activity, interaction and
	 * communication-interaction filters.
	 */
	private void m9_1_8_1_2_2(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			nodeInstance.setOutputMetaclass(IBehavior.class);
			nodeInstance.setParameter("sort", new Boolean(false));
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", new Boolean(true));
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			AbstractList items = nodeBehavior.navigate(nodeInstance, element, total, sequence, elementIndex);

			filterNodoc (items);

			for (int i = 0; i < items.size(); i++) {

				elementIndex.addContext(new IterationContext((IElement) items.get(i)));

				m9_1_8_1_2_2_1((IElement) items.get(i), i, items.size(), elementIndex);

				m9_1_8_1_2_2_2((IElement) items.get(i), i, items.size(), elementIndex);

				m9_1_8_1_2_2_3((IElement) items.get(i), i, items.size(), elementIndex);

				m9_1_8_1_2_2_4((IElement) items.get(i), i, items.size(), elementIndex);

				// The fifth child method is called here but has no body in this class.
				m9_1_8_1_2_2_5((IElement) items.get(i), i, items.size(), elementIndex);

				elementIndex.removeContext();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Wraps the "See also:" list in a paragraph with empty text. removeEmptyParagraph is true so
	 * that no blank paragraph remains when the list writes nothing.
	 */
	private void m9_1_8_1_2_2_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", new Boolean(true));

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			m9_1_8_1_2_2_1_1(element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Comma-separated list starting with "See also:" whose separator and end separator are both
	 * empty strings, so entries are not joined with commas.
	 */
	private void m9_1_8_1_2_2_1_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "See also:");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_1_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Filter keeps only behaviors that are activities; an empty nameFilter and "None" stereotypes
	 * leave no further restriction set here.
	 */
	private void m9_1_8_1_2_2_2(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IActivity.class);
			nodeInstance.setOutputMetaclass(IActivity.class);
			nodeInstance.setParameter("sort", new Boolean(false));
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", new Boolean(true));
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			AbstractList items = nodeBehavior.navigate(nodeInstance, element, total, sequence, elementIndex);

			filterNodoc (items);

			for (int i = 0; i < items.size(); i++) {

				elementIndex.addContext(new IterationContext((IElement) items.get(i)));

				m9_1_8_1_2_2_2_1((IElement) items.get(i), i, items.size(), elementIndex);

				elementIndex.removeContext();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_2", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Writes the label "Activity " and then, inside the same paragraph, a reference to the
	 * activity; the trailing space separates the label from the reference text.
	 */
	private void m9_1_8_1_2_2_2_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Activity ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", new Boolean(false));

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			m9_1_8_1_2_2_2_1_1(element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_2_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	private void m9_1_8_1_2_2_2_1_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			// The reference node's text is the name of the current element from the iteration
			// context, not of the operation.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_2_1_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Same filtering as for activities, but keeps only interactions.
	 */
	private void m9_1_8_1_2_2_3(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInteraction.class);
			nodeInstance.setOutputMetaclass(IInteraction.class);
			nodeInstance.setParameter("sort", new Boolean(false));
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", new Boolean(true));
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			AbstractList items = nodeBehavior.navigate(nodeInstance, element, total, sequence, elementIndex);

			filterNodoc (items);

			for (int i = 0; i < items.size(); i++) {

				elementIndex.addContext(new IterationContext((IElement) items.get(i)));

				m9_1_8_1_2_2_3_1((IElement) items.get(i), i, items.size(), elementIndex);

				elementIndex.removeContext();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_3", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Writes "Interaction " followed by a reference to the interaction in one paragraph.
	 */
	private void m9_1_8_1_2_2_3_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Interaction ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", new Boolean(false));

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			m9_1_8_1_2_2_3_1_1(element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_3_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	private void m9_1_8_1_2_2_3_1_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_3_1_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Same filtering again, keeping only communication interactions.
	 */
	private void m9_1_8_1_2_2_4(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ICommunicationInteraction.class);
			nodeInstance.setOutputMetaclass(ICommunicationInteraction.class);
			nodeInstance.setParameter("sort", new Boolean(false));
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", new Boolean(true));
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			AbstractList items = nodeBehavior.navigate(nodeInstance, element, total, sequence, elementIndex);

			filterNodoc (items);

			for (int i = 0; i < items.size(); i++) {

				elementIndex.addContext(new IterationContext((IElement) items.get(i)));

				m9_1_8_1_2_2_4_1((IElement) items.get(i), i, items.size(), elementIndex);

				elementIndex.removeContext();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_4", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

	/**
	 * Writes "CommunicationInteraction " in a paragraph, then runs the child that is expected to
	 * add the reference before endProduction closes the paragraph.
	 */
	private void m9_1_8_1_2_2_4_1(IElement element, int total, int sequence, IterationContext elementIndex)
			throws TemplateNodeException {
		try {

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "CommunicationInteraction ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", new Boolean(false));

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, total, sequence, elementIndex);

			m9_1_8_1_2_2_4_1_1(element, total, sequence, elementIndex);

			if (nodeBehavior.endProduction(nodeInstance, elementIndex)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException ex2) {
			throw ex2;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_8_1_2_2_4_1", "INCOSEDesign", ex.getLocalizedMessage());

		}
	}

}
