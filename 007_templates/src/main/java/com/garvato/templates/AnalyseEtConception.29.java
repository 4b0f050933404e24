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
 * Template whose private methods each build one document-publisher node and run it against the
 * current model element. Method and error-code suffixes follow the node's place in the template
 * tree, so a method named with one more "_n" segment is a child of the one without it.
 */
public class AnalyseEtConception implements ITemplate {

	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Emits the "$ParameterPassing " text in the "Emphaseple" character style for the current
	 * element. The trailing space keeps it apart from the parameter name written next.
	 */
	private void m8_1_8_1_1_5_1_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance parameterPassingNode = new NodeInstance();
			parameterPassingNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			parameterPassingNode.setContext(activationContext);
			parameterPassingNode.setParameter("text", "$ParameterPassing ");
			parameterPassingNode.setParameter("characterStyle", "Emphaseple");

			final IProductionBehavior parameterPassingBehavior = (IProductionBehavior) parameterPassingNode
					.getNodeType().getNodeBehavior();
			// Production runs begin then end. Anything produced between the two calls lands inside
			// this node, which is why container nodes call their children in between.
			parameterPassingBehavior.beginProduction(parameterPassingNode, parentElement, position, listSize,
					iterationContext);

			// Only a production whose end reports true counts toward the activation context's
			// production count.
			if (parameterPassingBehavior.endProduction(parameterPassingNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_1_5_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Emits the element's "$Name " in the "Policepardfaut" style. The trailing space separates it
	 * from the type name that may follow.
	 */
	private void m8_1_8_1_1_5_1_2(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance parameterNameNode = new NodeInstance();
			parameterNameNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			parameterNameNode.setContext(activationContext);
			parameterNameNode.setParameter("text", "$Name ");
			parameterNameNode.setParameter("characterStyle", "Policepardfaut");

			final IProductionBehavior parameterNameBehavior = (IProductionBehavior) parameterNameNode.getNodeType()
					.getNodeBehavior();
			parameterNameBehavior.beginProduction(parameterNameNode, parentElement, position, listSize,
					iterationContext);

			if (parameterNameBehavior.endProduction(parameterNameNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_1_5_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Navigates from a parameter to its type through the "Type" relation and writes each resulting
	 * class's name. When the parameter has no type, or its type is filtered out, nothing is
	 * written.
	 */
	private void m8_1_8_1_1_5_1_3(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance parameterTypeNode = new NodeInstance();
			parameterTypeNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			parameterTypeNode.setContext(activationContext);
			parameterTypeNode.setInputMetaclass(IParameter.class);
			parameterTypeNode.setOutputMetaclass(IGeneralClass.class);
			parameterTypeNode.setParameter("sort", false);
			parameterTypeNode.setParameter("outputStereotype", "None");
			parameterTypeNode.setParameter("relation", "Type");
			parameterTypeNode.setParameter("sequenceMode", true);
			parameterTypeNode.setParameter("inputStereotype", "None");

			final INavigationBehavior parameterTypeBehavior = (INavigationBehavior) parameterTypeNode.getNodeType()
					.getNodeBehavior();
			final AbstractList<IElement> parameterTypePattern = parameterTypeBehavior.navigate(parameterTypeNode,
					parentElement, position, listSize, iterationContext);
			// Filtering happens before the loop, so the index and size passed to children count
			// only the elements that remain.
			filterNodoc(parameterTypePattern);
			// Each element is pushed onto the iteration context before its child runs and popped
			// afterwards. Every add must be paired with a remove, or later nodes resolve variables
			// against a stale element.
			for (int i = 0; i < parameterTypePattern.size(); i++) {
				final IterationContext parameterTypeIterationContext = new IterationContext(
						parameterTypePattern.get(i));
				// If the child throws, the catch blocks below rethrow without calling
				// removeContext, so the pushed context is left in place on the error path.
				iterationContext.addContext(parameterTypeIterationContext);

				m8_1_8_1_1_5_1_3_1(parameterTypePattern.get(i), i, parameterTypePattern.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_1_5_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes the type name with no trailing space, since nothing follows it on the line.
	 */
	private void m8_1_8_1_1_5_1_3_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance typeNameNode = new NodeInstance();
			typeNameNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			typeNameNode.setContext(activationContext);
			typeNameNode.setParameter("text", "$Name");
			typeNameNode.setParameter("characterStyle", "Policepardfaut");

			final IProductionBehavior typeNameBehavior = (IProductionBehavior) typeNameNode.getNodeType()
					.getNodeBehavior();
			typeNameBehavior.beginProduction(typeNameNode, parentElement, position, listSize, iterationContext);

			if (typeNameBehavior.endProduction(typeNameNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_1_5_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Closes the parameter list with ")" and no character style. This relies on the caller having
	 * opened it.
	 */
	private void m8_1_8_1_1_6(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance closingParenthesisNode = new NodeInstance();
			closingParenthesisNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			closingParenthesisNode.setContext(activationContext);
			closingParenthesisNode.setParameter("text", ")");
			closingParenthesisNode.setParameter("characterStyle", "None");

			final IProductionBehavior closingParenthesisBehavior = (IProductionBehavior) closingParenthesisNode
					.getNodeType().getNodeBehavior();
			closingParenthesisBehavior.beginProduction(closingParenthesisNode, parentElement, position, listSize,
					iterationContext);

			if (closingParenthesisBehavior.endProduction(closingParenthesisNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Fills column index 1 of the current table row with the element's description notes followed
	 * by its owned behaviours. The two children are called inside the cell's begin/end pair so
	 * their output goes into this cell.
	 */
	private void m8_1_8_1_2(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Table cell
			final NodeInstance cellNode = new NodeInstance();
			cellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			cellNode.setContext(activationContext);
			// Insertion is disabled and the cell text is empty, so the cell's content comes only
			// from the two child nodes.
			cellNode.setParameter("insertionEnabled", false);
			cellNode.setParameter("alignment", "LEFT");
			cellNode.setParameter("text", "");
			cellNode.setParameter("paragraphStyle", "Normal");
			cellNode.setParameter("characterStyle", "None");
			cellNode.setParameter("columnIndex", 1);

			final IProductionBehavior cellBehavior = (IProductionBehavior) cellNode.getNodeType().getNodeBehavior();
			cellBehavior.beginProduction(cellNode, parentElement, position, listSize, iterationContext);

			// The order matters: the description paragraphs come before the behaviour references
			// in the cell.
			m8_1_8_1_2_1(parentElement, position, listSize, iterationContext);
			m8_1_8_1_2_2(parentElement, position, listSize, iterationContext);

			if (cellBehavior.endProduction(cellNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes one paragraph per note named "description" attached to the element. No paragraph is
	 * produced when there is no such note, or when every note is filtered out.
	 */
	private void m8_1_8_1_2_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance nodocNode = new NodeInstance();
			nodocNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodocNode.setContext(activationContext);
			nodocNode.setInputMetaclass(IModelElement.class);
			nodocNode.setOutputMetaclass(INote.class);
			nodocNode.setParameter("noteName", "description");
			nodocNode.setParameter("sort", false);
			nodocNode.setParameter("sequenceMode", true);

			final INavigationBehavior nodeBehavior = (INavigationBehavior) nodocNode.getNodeType().getNodeBehavior();
			final AbstractList<IElement> elements = nodeBehavior.navigate(nodocNode, parentElement, position, listSize,
					iterationContext);
			filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				final IterationContext nodocIterationContext = new IterationContext(elements.get(i));
				iterationContext.addContext(nodocIterationContext);

				m8_1_8_1_2_1_1(elements.get(i), i, elements.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Emits one note's "$Content" as a Normal paragraph. Empty paragraphs are kept here, so a
	 * blank note still takes up a line.
	 */
	private void m8_1_8_1_2_1_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance enumeratorParagraphNode = new NodeInstance();
			enumeratorParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			enumeratorParagraphNode.setContext(activationContext);
			enumeratorParagraphNode.setParameter("text", "$Content");
			enumeratorParagraphNode.setParameter("paragraphStyle", "Normal");
			enumeratorParagraphNode.setParameter("characterStyle", "None");
			enumeratorParagraphNode.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior enumeratorParagraphBehavior = (IProductionBehavior) enumeratorParagraphNode
					.getNodeType().getNodeBehavior();
			enumeratorParagraphBehavior.beginProduction(enumeratorParagraphNode, parentElement, position, listSize,
					iterationContext);

			if (enumeratorParagraphBehavior.endProduction(enumeratorParagraphNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * For an operation, walks its owned behaviours through the "OwnedBehavior" relation. For each
	 * behaviour it writes a "Voir aussi:" lead-in and then one reference line per matching
	 * behaviour kind.
	 */
	private void m8_1_8_1_2_2(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance enumeratorDataNode = new NodeInstance();
			enumeratorDataNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			enumeratorDataNode.setContext(activationContext);
			enumeratorDataNode.setInputMetaclass(IOperation.class);
			enumeratorDataNode.setOutputMetaclass(IBehavior.class);
			enumeratorDataNode.setParameter("sort", false);
			enumeratorDataNode.setParameter("outputStereotype", "None");
			enumeratorDataNode.setParameter("relation", "OwnedBehavior");
			enumeratorDataNode.setParameter("sequenceMode", true);
			enumeratorDataNode.setParameter("inputStereotype", "None");

			final INavigationBehavior enumeratorDataBehavior = (INavigationBehavior) enumeratorDataNode.getNodeType()
					.getNodeBehavior();
			final AbstractList<IElement> enumeratorDataPattern = enumeratorDataBehavior
					.navigate(enumeratorDataNode, parentElement, position, listSize, iterationContext);
			filterNodoc(enumeratorDataPattern);
			for (int i = 0; i < enumeratorDataPattern.size(); i++) {
				final IterationContext enumeratorDataIterationContext = new IterationContext(
						enumeratorDataPattern.get(i));
				iterationContext.addContext(enumeratorDataIterationContext);

				// The same behaviour is handed to all five children with the same position and
				// size, so each child sees the behaviour's place in the owned-behaviour list
				// rather than in its own list.
				final IElement enumeratorBehavior = enumeratorDataPattern.get(i);
				// The children run in a fixed sequence: the lead-in paragraph, then activity,
				// interaction and communication-interaction references. Reordering them reorders
				// the document.
				m8_1_8_1_2_2_1(enumeratorBehavior, i, enumeratorDataPattern.size(), iterationContext);
				m8_1_8_1_2_2_2(enumeratorBehavior, i, enumeratorDataPattern.size(), iterationContext);
				m8_1_8_1_2_2_3(enumeratorBehavior, i, enumeratorDataPattern.size(), iterationContext);
				m8_1_8_1_2_2_4(enumeratorBehavior, i, enumeratorDataPattern.size(), iterationContext);
				m8_1_8_1_2_2_5(enumeratorBehavior, i, enumeratorDataPattern.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Paragraph that holds the "Voir aussi:" lead-in. Because removeEmptyParagraph is true, the
	 * paragraph is dropped whenever the list inside it produces no text.
	 */
	private void m8_1_8_1_2_2_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance emptyLineNode = new NodeInstance();
			emptyLineNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			emptyLineNode.setContext(activationContext);
			emptyLineNode.setParameter("text", "");
			emptyLineNode.setParameter("paragraphStyle", "Normal");
			emptyLineNode.setParameter("characterStyle", "None");
			emptyLineNode.setParameter("removeEmptyParagraph", true);

			final IProductionBehavior emptyLineBehavior = (IProductionBehavior) emptyLineNode.getNodeType()
					.getNodeBehavior();
			emptyLineBehavior.beginProduction(emptyLineNode, parentElement, position, listSize, iterationContext);

			// The list is produced inside the paragraph so its output becomes the paragraph's
			// content.
			m8_1_8_1_2_2_1_1(parentElement, position, listSize, iterationContext);

			if (emptyLineBehavior.endProduction(emptyLineNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma-separated list with the "Voir aussi:" start separator and empty separators, in the
	 * "Emphaseple" style. Its own text is empty, so whatever it emits comes from the list node's
	 * start separator and items.
	 */
	private void m8_1_8_1_2_2_1_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance voirAussiNode = new NodeInstance();
			voirAussiNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			voirAussiNode.setContext(activationContext);
			voirAussiNode.setParameter("text", "");
			voirAussiNode.setParameter("startSeparator", "Voir aussi:");
			voirAussiNode.setParameter("characterStyle", "Emphaseple");
			voirAussiNode.setParameter("separator", "");
			voirAussiNode.setParameter("endSeparator", "");

			final IProductionBehavior voirAussiBehavior = (IProductionBehavior) voirAussiNode.getNodeType()
					.getNodeBehavior();
			voirAussiBehavior.beginProduction(voirAussiNode, parentElement, position, listSize, iterationContext);

			if (voirAussiBehavior.endProduction(voirAussiNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Keeps the behaviour only if it is an activity, matched through the input and output
	 * metaclass. An empty name filter is passed, so no name condition is added here. Each match
	 * gets an "Activité" reference paragraph.
	 */
	private void m8_1_8_1_2_2_2(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance activiteeNode = new NodeInstance();
			activiteeNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			activiteeNode.setContext(activationContext);
			activiteeNode.setInputMetaclass(IActivity.class);
			activiteeNode.setOutputMetaclass(IActivity.class);
			activiteeNode.setParameter("sort", false);
			activiteeNode.setParameter("nameFilter", "");
			activiteeNode.setParameter("sequenceMode", true);
			activiteeNode.setParameter("parentFilterStereotype", "None");
			activiteeNode.setParameter("inputStereotype", "None");

			final INavigationBehavior activiteeBehavior = (INavigationBehavior) activiteeNode.getNodeType()
					.getNodeBehavior();
			final AbstractList<IElement> activiteePattern = activiteeBehavior.navigate(activiteeNode, parentElement,
					position, listSize, iterationContext);
			filterNodoc(activiteePattern);
			for (int i = 0; i < activiteePattern.size(); i++) {
				final IterationContext activiteeIterationContext = new IterationContext(activiteePattern.get(i));
				iterationContext.addContext(activiteeIterationContext);

				m8_1_8_1_2_2_2_1(activiteePattern.get(i), i, activiteePattern.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_2", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes "Activité " followed by a reference to the activity's name, in one paragraph that is
	 * kept even when it is empty.
	 */
	private void m8_1_8_1_2_2_2_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance activiteeParagraphNode = new NodeInstance();
			activiteeParagraphNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			activiteeParagraphNode.setContext(activationContext);
			activiteeParagraphNode.setParameter("text", "Activité ");
			activiteeParagraphNode.setParameter("paragraphStyle", "Normal");
			activiteeParagraphNode.setParameter("characterStyle", "Policepardfaut");
			activiteeParagraphNode.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior activiteeParagraphBehavior = (IProductionBehavior) activiteeParagraphNode
					.getNodeType().getNodeBehavior();
			activiteeParagraphBehavior.beginProduction(activiteeParagraphNode, parentElement, position, listSize,
					iterationContext);

			// The reference is produced inside the paragraph, so it follows the "Activité " label
			// on the same line.
			m8_1_8_1_2_2_2_1_1(parentElement, position, listSize, iterationContext);

			if (activiteeParagraphBehavior.endProduction(activiteeParagraphNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Emits a reference node whose text is the current element's "$Name".
	 */
	private void m8_1_8_1_2_2_2_1_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance referenceNode = new NodeInstance();
			referenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			referenceNode.setContext(activationContext);
			referenceNode.setParameter("text", "$Name");

			final IProductionBehavior referenceBehavior = (IProductionBehavior) referenceNode.getNodeType()
					.getNodeBehavior();
			referenceBehavior.beginProduction(referenceNode, parentElement, position, listSize, iterationContext);

			if (referenceBehavior.endProduction(referenceNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Same filtering pattern as for activities, this time keeping interactions and writing an
	 * "Interaction" reference paragraph for each.
	 */
	private void m8_1_8_1_2_2_3(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance interNode = new NodeInstance();
			interNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			interNode.setContext(activationContext);
			interNode.setInputMetaclass(IInteraction.class);
			interNode.setOutputMetaclass(IInteraction.class);
			interNode.setParameter("sort", false);
			interNode.setParameter("nameFilter", "");
			interNode.setParameter("sequenceMode", true);
			interNode.setParameter("parentFilterStereotype", "None");
			interNode.setParameter("inputStereotype", "None");

			final INavigationBehavior interBehavior = (INavigationBehavior) interNode.getNodeType().getNodeBehavior();
			final AbstractList<IElement> interPattern = interBehavior.navigate(interNode, parentElement, position,
					listSize, iterationContext);
			filterNodoc(interPattern);
			for (int i = 0; i < interPattern.size(); i++) {
				final IterationContext interIterationContext = new IterationContext(interPattern.get(i));
				iterationContext.addContext(interIterationContext);

				m8_1_8_1_2_2_3_1(interPattern.get(i), i, interPattern.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_3", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes "Interaction " followed by a reference to the interaction's name, in a paragraph that
	 * is always kept.
	 */
	private void m8_1_8_1_2_2_3_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance interParagraphNode = new NodeInstance();
			interParagraphNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			interParagraphNode.setContext(activationContext);
			interParagraphNode.setParameter("text", "Interaction ");
			interParagraphNode.setParameter("paragraphStyle", "Normal");
			interParagraphNode.setParameter("characterStyle", "Policepardfaut");
			interParagraphNode.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior interParagraphBehavior = (IProductionBehavior) interParagraphNode.getNodeType()
					.getNodeBehavior();
			interParagraphBehavior.beginProduction(interParagraphNode, parentElement, position, listSize,
					iterationContext);

			// The reference is produced inside the paragraph, so it follows the "Interaction "
			// label on the same line.
			m8_1_8_1_2_2_3_1_1(parentElement, position, listSize, iterationContext);

			if (interParagraphBehavior.endProduction(interParagraphNode, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Emits a reference node whose text is the interaction's "$Name".
	 */
	private void m8_1_8_1_2_2_3_1_1(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance referenceNode1 = new NodeInstance();
			referenceNode1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			referenceNode1.setContext(activationContext);
			referenceNode1.setParameter("text", "$Name");

			final IProductionBehavior referenceBehavior1 = (IProductionBehavior) referenceNode1.getNodeType()
					.getNodeBehavior();
			referenceBehavior1.beginProduction(referenceNode1, parentElement, position, listSize, iterationContext);

			if (referenceBehavior1.endProduction(referenceNode1, iterationContext)) {
				activationContext.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Keeps only communication interactions among the operation's behaviours and runs the child
	 * node for each match, using the same push, run and pop pattern as the other filters.
	 */
	private void m8_1_8_1_2_2_4(final IElement parentElement, final int position, final int listSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		try {

			final NodeInstance messageNode = new NodeInstance();
			messageNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			messageNode.setContext(activationContext);
			messageNode.setInputMetaclass(ICommunicationInteraction.class);
			messageNode.setOutputMetaclass(ICommunicationInteraction.class);
			messageNode.setParameter("sort", false);
			messageNode.setParameter("nameFilter", "");
			messageNode.setParameter("sequenceMode", true);
			messageNode.setParameter("parentFilterStereotype", "None");
			messageNode.setParameter("inputStereotype", "None");

			final INavigationBehavior messageBehavior = (INavigationBehavior) messageNode.getNodeType()
					.getNodeBehavior();
			final AbstractList<IElement> messagePattern = messageBehavior.navigate(messageNode, parentElement,
					position, listSize, iterationContext);
			filterNodoc(messagePattern);
			for (int i = 0; i < messagePattern.size(); i++) {
				final IterationContext messageIterationContext = new IterationContext(messagePattern.get(i));
				iterationContext.addContext(messageIterationContext);

				m8_1_8_1_2_2_4_1(messagePattern.get(i), i, messagePattern.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);

			throw new TemplateNodeException("8_1_8_1_2_2_4", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

}
