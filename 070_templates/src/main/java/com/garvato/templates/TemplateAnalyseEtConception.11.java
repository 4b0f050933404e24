/*
 * Builds part of a document from a Modelio model. Each step creates a document-publisher
 * NodeInstance, selects its node type by class name, sets its parameters and runs its behavior.
 * Production steps call beginProduction, then any child steps, then endProduction, and add one to
 * the shared activation context's production count when endProduction returns true. Navigation
 * steps call navigate to get related model elements and pass the list to filterNodoc. For each
 * element they push an IterationContext, run the child steps with that element, its index and the
 * list size, then pop the context. One IterationContext object is passed down through every step,
 * so each addContext must be paired with a removeContext.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template steps that build the analysis and design part of the document,
 * each step producing its nodes and navigating to related model elements.
 */
public class TemplateAnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node built in this class. Each NodeInstance is bound to it with setContext,
	 * and its production count goes up once for each endProduction that returns true.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives each exception other than TemplateNodeException just before that exception is
	 * rewrapped. The rethrown exception carries only the localized message, so the original stack
	 * trace is kept only here.
	 */
	private final DocumentPublisherLogService logger;

	
	/**
	 * Text node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.1.5.1.2 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_1_5_1_2(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			// A new NodeInstance is built on every call and never cached, so each model element
			// gets a node configured from scratch.
			final NodeInstance node6_1_9_1_1_5_1_2 = new NodeInstance();
			// The node type is selected by a class-name string rather than a class literal, so the
			// compiler does not check this name.
			node6_1_9_1_1_5_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node6_1_9_1_1_5_1_2.setContext(this.activationContext);
			// setting parameters
			node6_1_9_1_1_5_1_2.setParameter("text", "$Name ");
			node6_1_9_1_1_5_1_2.setParameter("characterStyle", "Policepardfaut");

			// The cast assumes the character node type has a production behavior. Any other
			// behavior raises ClassCastException, which the generic catch below logs and rewraps
			// with this step's id.
			final IProductionBehavior node6_1_9_1_1_5_1_2behavior = (IProductionBehavior) node6_1_9_1_1_5_1_2.getNodeType().getNodeBehavior();
			// With no child steps, beginProduction and endProduction run back to back. Only a true
			// result from endProduction is counted as a production.
			node6_1_9_1_1_5_1_2behavior.beginProduction(node6_1_9_1_1_5_1_2, ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_1_5_1_2behavior.endProduction(node6_1_9_1_1_5_1_2, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			// Rethrown untouched so that an error from a nested step keeps that step's id and is
			// not relabeled with this one.
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			// The new exception records the step id, the template name and the cause's localized
			// message. The cause object is not attached, so its trace survives only in the log
			// entry written just above.
			throw new TemplateNodeException("6_1_9_1_1_5_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Navigation node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.1.5.1.3 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_1_5_1_3(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_1_5_1_3 = new NodeInstance();
			// Smart navigation from a Parameter along its "Type" relation to GeneralClass
			// elements.
			node6_1_9_1_1_5_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node6_1_9_1_1_5_1_3.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_1_5_1_3.setInputMetaclass(org.modelio.metamodel.uml.statik.Parameter.class);
			node6_1_9_1_1_5_1_3.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);
			// With sort false, the elements are used in the order navigate returns them.
			node6_1_9_1_1_5_1_3.setParameter("sort", false);
			node6_1_9_1_1_5_1_3.setParameter("outputStereotype", "None");
			node6_1_9_1_1_5_1_3.setParameter("relation", "Type");
			node6_1_9_1_1_5_1_3.setParameter("sequenceMode", true);
			node6_1_9_1_1_5_1_3.setParameter("inputStereotype", "None");
			//Calcul de la select
			final INavigationBehavior node6_1_9_1_1_5_1_3behavior = (INavigationBehavior) node6_1_9_1_1_5_1_3.getNodeType().getNodeBehavior();
			// ownerElement, modelIndex and structuralPosition are forwarded to navigate unchanged.
			// The list it returns drives the loop below.
			List<? extends MObject> a6_1_9_1_1_5_1_3list = node6_1_9_1_1_5_1_3behavior.navigate(node6_1_9_1_1_5_1_3, ownerElement, modelIndex, structuralPosition, context);

			// filter NODOC
			filterNodoc(a6_1_9_1_1_5_1_3list);

			// Each reached element is passed to the child as its owner, with its index as
			// modelIndex and the list size as structuralPosition. For example, with two types the
			// child is called with (t0, 0, 2) and then (t1, 1, 2). The loop reads the size after
			// filterNodoc has been given the list, and an empty list runs no child at all.
			for(int structuralIndex = 0 ; structuralIndex < a6_1_9_1_1_5_1_3list.size() ; structuralIndex++) {
				// The current element is pushed before its child runs and popped after it, so the
				// shared context is back at the same depth before the next element.
				context.addContext(new IterationContext(a6_1_9_1_1_5_1_3list.get(structuralIndex)));
				// Activer les fils
				m6_1_9_1_1_5_1_3_1(a6_1_9_1_1_5_1_3list.get(structuralIndex), structuralIndex, a6_1_9_1_1_5_1_3list.size(), context);
				context.removeContext();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Text node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.1.5.1.3.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_1_5_1_3_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_1_5_1_3_1 = new NodeInstance();
			node6_1_9_1_1_5_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			// Runs once for each element reached from a parameter, so ownerElement here is that
			// reached element and not the parameter.
			node6_1_9_1_1_5_1_3_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_1_5_1_3_1.setParameter("text", "$Name");
			node6_1_9_1_1_5_1_3_1.setParameter("characterStyle", "Policepardfaut");

			final IProductionBehavior node6_1_9_1_1_5_1_3_1behavior = (IProductionBehavior) node6_1_9_1_1_5_1_3_1.getNodeType().getNodeBehavior();
			node6_1_9_1_1_5_1_3_1behavior.beginProduction(node6_1_9_1_1_5_1_3_1, ownerElement, modelIndex, structuralPosition, context);
			// Counted like every other production step: the shared count rises only when
			// endProduction returns true.
			if(node6_1_9_1_1_5_1_3_1behavior.endProduction(node6_1_9_1_1_5_1_3_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Text node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.1.6 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_1_6(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_1_6 = new NodeInstance();
			node6_1_9_1_1_6.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node6_1_9_1_1_6.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_1_6.setParameter("text", ")");
			node6_1_9_1_1_6.setParameter("characterStyle", "None");

			final IProductionBehavior node6_1_9_1_1_6behavior = (IProductionBehavior) node6_1_9_1_1_6.getNodeType().getNodeBehavior();
			node6_1_9_1_1_6behavior.beginProduction(node6_1_9_1_1_6, ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_1_6behavior.endProduction(node6_1_9_1_1_6, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			// A TemplateNodeException passes up unchanged, as in every step.
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_6", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Column node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2 = new NodeInstance();
			// A table cell whose content comes from its two child steps. Its own text is empty and
			// insertionEnabled is false.
			node6_1_9_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node6_1_9_1_2.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2.setParameter("insertionEnabled", false);
			node6_1_9_1_2.setParameter("alignment", "LEFT");
			node6_1_9_1_2.setParameter("text", "");
			node6_1_9_1_2.setParameter("paragraphStyle", "Normal");
			node6_1_9_1_2.setParameter("characterStyle", "None");
			// Places the cell at column index 1.
			node6_1_9_1_2.setParameter("columnIndex", 1);

			final IProductionBehavior node6_1_9_1_2behavior = (IProductionBehavior) node6_1_9_1_2.getNodeType().getNodeBehavior();
			// Both child steps run after beginProduction and before endProduction. They get the
			// same owner, index and position as the cell and run in a fixed order: the note step
			// first, then the owned-behavior step. If either throws, endProduction is skipped and
			// nothing is counted for the cell.
			node6_1_9_1_2behavior.beginProduction(node6_1_9_1_2, ownerElement, modelIndex, structuralPosition, context);
			// Activation des fils
			m6_1_9_1_2_1(ownerElement, modelIndex, structuralPosition, context);
			m6_1_9_1_2_2(ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2behavior.endProduction(node6_1_9_1_2, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Navigation node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_1 = new NodeInstance();
			// Navigates from any ModelElement to Note elements, with noteName set to
			// "description".
			node6_1_9_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node6_1_9_1_2_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node6_1_9_1_2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			node6_1_9_1_2_1.setParameter("noteName", "description");
			node6_1_9_1_2_1.setParameter("sort", false);
			node6_1_9_1_2_1.setParameter("sequenceMode", true);
			//Calcul de la select
			final INavigationBehavior node6_1_9_1_2_1behavior = (INavigationBehavior) node6_1_9_1_2_1.getNodeType().getNodeBehavior();
			// The owner is the element the cell was built for. Each note returned becomes the
			// owner of one paragraph.
			List<? extends MObject> a6_1_9_1_2_1list = node6_1_9_1_2_1behavior.navigate(node6_1_9_1_2_1, ownerElement, modelIndex, structuralPosition, context);

			// filter NODOC
			filterNodoc(a6_1_9_1_2_1list);

			// One paragraph step runs per note: for three notes it is called with (n0, 0, 3), (n1,
			// 1, 3) and (n2, 2, 3).
			for(int structuralIndex = 0 ; structuralIndex < a6_1_9_1_2_1list.size() ; structuralIndex++) {
				context.addContext(new IterationContext(a6_1_9_1_2_1list.get(structuralIndex)));
				// Activer les fils
				m6_1_9_1_2_1_1(a6_1_9_1_2_1list.get(structuralIndex), structuralIndex, a6_1_9_1_2_1list.size(), context);
				// Popping here keeps the pushes and pops balanced for each note.
				context.removeContext();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			// The id string matches this method's step so that a failed navigation can be traced
			// to it.
			throw new TemplateNodeException("6_1_9_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Paragraph node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.1.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_1_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_1_1 = new NodeInstance();
			node6_1_9_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node6_1_9_1_2_1_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_1_1.setParameter("text", "$Content");
			node6_1_9_1_2_1_1.setParameter("paragraphStyle", "Normal");
			node6_1_9_1_2_1_1.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false here, unlike the empty-text paragraph in
			// m6_1_9_1_2_2_1, which sets it true.
			node6_1_9_1_2_1_1.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior node6_1_9_1_2_1_1behavior = (IProductionBehavior) node6_1_9_1_2_1_1.getNodeType().getNodeBehavior();
			node6_1_9_1_2_1_1behavior.beginProduction(node6_1_9_1_2_1_1, ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_1_1behavior.endProduction(node6_1_9_1_2_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Navigation node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2 = new NodeInstance();
			// Smart navigation from an Operation along its "OwnedBehavior" relation to Behavior
			// elements.
			node6_1_9_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node6_1_9_1_2_2.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
			node6_1_9_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior.class);
			node6_1_9_1_2_2.setParameter("sort", false);
			node6_1_9_1_2_2.setParameter("outputStereotype", "None");
			node6_1_9_1_2_2.setParameter("relation", "OwnedBehavior");
			node6_1_9_1_2_2.setParameter("sequenceMode", true);
			node6_1_9_1_2_2.setParameter("inputStereotype", "None");
			//Calcul de la select
			final INavigationBehavior node6_1_9_1_2_2behavior = (INavigationBehavior) node6_1_9_1_2_2.getNodeType().getNodeBehavior();
			// The behaviors returned are what the five child steps below work on. The three filter
			// children each use their own metaclass (Activity, Interaction and
			// CommunicationInteraction).
			List<? extends MObject> a6_1_9_1_2_2list = node6_1_9_1_2_2behavior.navigate(node6_1_9_1_2_2, ownerElement, modelIndex, structuralPosition, context);

			// filter NODOC
			filterNodoc(a6_1_9_1_2_2list);

			// Runs the whole group of child steps once for each behavior, in list order.
			for(int structuralIndex = 0 ; structuralIndex < a6_1_9_1_2_2list.size() ; structuralIndex++) {
				context.addContext(new IterationContext(a6_1_9_1_2_2list.get(structuralIndex)));
				// Activer les fils
				final MObject context1 = a6_1_9_1_2_2list.get(structuralIndex);
				m6_1_9_1_2_2_1(context1, structuralIndex, a6_1_9_1_2_2list.size(), context);
				m6_1_9_1_2_2_2(context1, structuralIndex, a6_1_9_1_2_2list.size(), context);
				m6_1_9_1_2_2_3(context1, structuralIndex, a6_1_9_1_2_2list.size(), context);
				m6_1_9_1_2_2_4(context1, structuralIndex, a6_1_9_1_2_2list.size(), context);
				m6_1_9_1_2_2_5(context1, structuralIndex, a6_1_9_1_2_2list.size(), context);
				// Runs only after all five children have returned, so every child sees the same
				// pushed context for this behavior.
				context.removeContext();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Paragraph node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_1 = new NodeInstance();
			node6_1_9_1_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node6_1_9_1_2_2_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_1.setParameter("text", "");
			node6_1_9_1_2_2_1.setParameter("paragraphStyle", "Normal");
			node6_1_9_1_2_2_1.setParameter("characterStyle", "None");
			// Set to true, unlike the other paragraphs here, which have their own text or label
			// and set it false.
			node6_1_9_1_2_2_1.setParameter("removeEmptyParagraph", true);

			final IProductionBehavior node6_1_9_1_2_2_1behavior = (IProductionBehavior) node6_1_9_1_2_2_1.getNodeType().getNodeBehavior();
			node6_1_9_1_2_2_1behavior.beginProduction(node6_1_9_1_2_2_1, ownerElement, modelIndex, structuralPosition, context);
			// Activation des fils
			m6_1_9_1_2_2_1_1(ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_2_1behavior.endProduction(node6_1_9_1_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Lister node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.1.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_1_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_1_1 = new NodeInstance();
			// A comma-separated list node: only startSeparator has text, while text, separator and
			// endSeparator are empty strings.
			node6_1_9_1_2_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node6_1_9_1_2_2_1_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_1_1.setParameter("text", "");
			node6_1_9_1_2_2_1_1.setParameter("startSeparator", "Voir aussi:");
			// Uses the "Emphaseple" character style, unlike the name texts, which use
			// "Policepardfaut".
			node6_1_9_1_2_2_1_1.setParameter("characterStyle", "Emphaseple");
			node6_1_9_1_2_2_1_1.setParameter("separator", "");
			node6_1_9_1_2_2_1_1.setParameter("endSeparator", "");

			final IProductionBehavior node6_1_9_1_2_2_1_1behavior = (IProductionBehavior) node6_1_9_1_2_2_1_1.getNodeType().getNodeBehavior();
			// Takes the behavior handed down through the paragraph as its owner. No navigation
			// happens here, so the list's contents are left to the node behavior.
			node6_1_9_1_2_2_1_1behavior.beginProduction(node6_1_9_1_2_2_1_1, ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_2_1_1behavior.endProduction(node6_1_9_1_2_2_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			// Logged and wrapped with this lister's own id, so a failure is reported against the
			// lister and not its paragraph.
			throw new TemplateNodeException("6_1_9_1_2_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Navigation node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.2 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_2(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_2 = new NodeInstance();
			// A filter node whose input and output metaclass are both Activity. nameFilter is
			// empty and parentFilterStereotype is "None".
			node6_1_9_1_2_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node6_1_9_1_2_2_2.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_2.setInputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);
			node6_1_9_1_2_2_2.setOutputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);
			node6_1_9_1_2_2_2.setParameter("sort", false);
			node6_1_9_1_2_2_2.setParameter("nameFilter", "");
			node6_1_9_1_2_2_2.setParameter("sequenceMode", true);
			node6_1_9_1_2_2_2.setParameter("parentFilterStereotype", "None");
			node6_1_9_1_2_2_2.setParameter("inputStereotype", "None");
			//Calcul de la select
			final INavigationBehavior node6_1_9_1_2_2_2behavior = (INavigationBehavior) node6_1_9_1_2_2_2.getNodeType().getNodeBehavior();
			// The behavior from the enclosing loop is the owner, so each filter step works on one
			// behavior at a time.
			List<? extends MObject> a6_1_9_1_2_2_2list = node6_1_9_1_2_2_2behavior.navigate(node6_1_9_1_2_2_2, ownerElement, modelIndex, structuralPosition, context);

			// filter NODOC
			filterNodoc(a6_1_9_1_2_2_2list);

			// One labelled paragraph per Activity kept in the list. Because the owner is a single
			// behavior, the list is often empty or has one entry, and an empty list writes
			// nothing.
			for(int structuralIndex = 0 ; structuralIndex < a6_1_9_1_2_2_2list.size() ; structuralIndex++) {
				context.addContext(new IterationContext(a6_1_9_1_2_2_2list.get(structuralIndex)));
				// Activer les fils
				m6_1_9_1_2_2_2_1(a6_1_9_1_2_2_2list.get(structuralIndex), structuralIndex, a6_1_9_1_2_2_2list.size(), context);
				// Restores the context depth before the next Activity or before returning to the
				// enclosing behavior loop.
				context.removeContext();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Paragraph node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.2.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_2_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_2_1 = new NodeInstance();
			node6_1_9_1_2_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node6_1_9_1_2_2_2_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_2_1.setParameter("text", "Activité ");
			node6_1_9_1_2_2_2_1.setParameter("paragraphStyle", "Normal");
			node6_1_9_1_2_2_2_1.setParameter("characterStyle", "Policepardfaut");
			// Kept false so the paragraph is not treated as empty even though its text is only a
			// label.
			node6_1_9_1_2_2_2_1.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior node6_1_9_1_2_2_2_1behavior = (IProductionBehavior) node6_1_9_1_2_2_2_1.getNodeType().getNodeBehavior();
			node6_1_9_1_2_2_2_1behavior.beginProduction(node6_1_9_1_2_2_2_1, ownerElement, modelIndex, structuralPosition, context);
			// Activation des fils
			m6_1_9_1_2_2_2_1_1(ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_2_2_1behavior.endProduction(node6_1_9_1_2_2_2_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Reference node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.2.1.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_2_1_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_2_1_1 = new NodeInstance();
			// A reference node that has only a text parameter, $Name, and no styles. It is built
			// for the element handed down through the paragraph.
			node6_1_9_1_2_2_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node6_1_9_1_2_2_2_1_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_2_1_1.setParameter("text", "$Name");

			final IProductionBehavior node6_1_9_1_2_2_2_1_1behavior = (IProductionBehavior) node6_1_9_1_2_2_2_1_1.getNodeType().getNodeBehavior();
			// ownerElement is the filtered element, not the operation or the behavior.
			node6_1_9_1_2_2_2_1_1behavior.beginProduction(node6_1_9_1_2_2_2_1_1, ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_2_2_1_1behavior.endProduction(node6_1_9_1_2_2_2_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Navigation node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.3 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_3(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_3 = new NodeInstance();
			// Same filter pattern as m6_1_9_1_2_2_2, but with Interaction as both metaclasses.
			// Only the metaclasses and the child step differ.
			node6_1_9_1_2_2_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node6_1_9_1_2_2_3.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_3.setInputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);
			node6_1_9_1_2_2_3.setOutputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);
			node6_1_9_1_2_2_3.setParameter("sort", false);
			node6_1_9_1_2_2_3.setParameter("nameFilter", "");
			node6_1_9_1_2_2_3.setParameter("sequenceMode", true);
			node6_1_9_1_2_2_3.setParameter("parentFilterStereotype", "None");
			node6_1_9_1_2_2_3.setParameter("inputStereotype", "None");
			//Calcul de la select
			final INavigationBehavior node6_1_9_1_2_2_3behavior = (INavigationBehavior) node6_1_9_1_2_2_3.getNodeType().getNodeBehavior();
			// Runs on the same behavior that the Activity filter received, because both are called
			// with context1 from the behavior loop.
			List<? extends MObject> a6_1_9_1_2_2_3list = node6_1_9_1_2_2_3behavior.navigate(node6_1_9_1_2_2_3, ownerElement, modelIndex, structuralPosition, context);

			// filter NODOC
			filterNodoc(a6_1_9_1_2_2_3list);

			// Each Interaction kept gets one labelled paragraph, with its index and the list size
			// as position.
			for(int structuralIndex = 0 ; structuralIndex < a6_1_9_1_2_2_3list.size() ; structuralIndex++) {
				context.addContext(new IterationContext(a6_1_9_1_2_2_3list.get(structuralIndex)));
				// Activer les fils
				m6_1_9_1_2_2_3_1(a6_1_9_1_2_2_3list.get(structuralIndex), structuralIndex, a6_1_9_1_2_2_3list.size(), context);
				context.removeContext();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Paragraph node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.3.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_3_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_3_1 = new NodeInstance();
			node6_1_9_1_2_2_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node6_1_9_1_2_2_3_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_3_1.setParameter("text", "Intéraction ");
			node6_1_9_1_2_2_3_1.setParameter("paragraphStyle", "Normal");
			node6_1_9_1_2_2_3_1.setParameter("characterStyle", "Policepardfaut");
			node6_1_9_1_2_2_3_1.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior node6_1_9_1_2_2_3_1behavior = (IProductionBehavior) node6_1_9_1_2_2_3_1.getNodeType().getNodeBehavior();
			node6_1_9_1_2_2_3_1behavior.beginProduction(node6_1_9_1_2_2_3_1, ownerElement, modelIndex, structuralPosition, context);
			// Activation des fils
			m6_1_9_1_2_2_3_1_1(ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_2_3_1behavior.endProduction(node6_1_9_1_2_2_3_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Reference node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.3.1.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_3_1_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_3_1_1 = new NodeInstance();
			// Built the same way as the Activity reference node, with $Name as its only parameter.
			node6_1_9_1_2_2_3_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node6_1_9_1_2_2_3_1_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_3_1_1.setParameter("text", "$Name");

			final IProductionBehavior node6_1_9_1_2_2_3_1_1behavior = (IProductionBehavior) node6_1_9_1_2_2_3_1_1.getNodeType().getNodeBehavior();
			node6_1_9_1_2_2_3_1_1behavior.beginProduction(node6_1_9_1_2_2_3_1_1, ownerElement, modelIndex, structuralPosition, context);
			// Counted on the shared activation context only when endProduction returns true.
			if(node6_1_9_1_2_2_3_1_1behavior.endProduction(node6_1_9_1_2_2_3_1_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Navigation node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.4 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_4(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_4 = new NodeInstance();
			// The third filter of the same pattern, with CommunicationInteraction as both input
			// and output metaclass.
			node6_1_9_1_2_2_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node6_1_9_1_2_2_4.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_4.setInputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
			node6_1_9_1_2_2_4.setOutputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
			node6_1_9_1_2_2_4.setParameter("sort", false);
			node6_1_9_1_2_2_4.setParameter("nameFilter", "");
			node6_1_9_1_2_2_4.setParameter("sequenceMode", true);
			node6_1_9_1_2_2_4.setParameter("parentFilterStereotype", "None");
			node6_1_9_1_2_2_4.setParameter("inputStereotype", "None");
			//Calcul de la select
			final INavigationBehavior node6_1_9_1_2_2_4behavior = (INavigationBehavior) node6_1_9_1_2_2_4.getNodeType().getNodeBehavior();
			// Like the two filters before it, this one receives the current behavior as owner and
			// walks its own filtered list.
			List<? extends MObject> a6_1_9_1_2_2_4list = node6_1_9_1_2_2_4behavior.navigate(node6_1_9_1_2_2_4, ownerElement, modelIndex, structuralPosition, context);

			// filter NODOC
			filterNodoc(a6_1_9_1_2_2_4list);

			// Each CommunicationInteraction kept produces one labelled paragraph. The push and pop
			// around it match those in the other filter loops.
			for(int structuralIndex = 0 ; structuralIndex < a6_1_9_1_2_2_4list.size() ; structuralIndex++) {
				context.addContext(new IterationContext(a6_1_9_1_2_2_4list.get(structuralIndex)));
				// Activer les fils
				m6_1_9_1_2_2_4_1(a6_1_9_1_2_2_4list.get(structuralIndex), structuralIndex, a6_1_9_1_2_2_4list.size(), context);
				context.removeContext();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

	/**
	 * Paragraph node.
	 *        
	 * @param ownerElement 
	 * @param modelIndex
	 * @param structuralPosition 
	 * @report 6.1.9.1.2.2.4.1 
	 * @throws TemplateNodeException
	 */
	private void m6_1_9_1_2_2_4_1(final MObject ownerElement, final int modelIndex, final int structuralPosition, final IterationContext context) throws TemplateNodeException {
		try {

			final NodeInstance node6_1_9_1_2_2_4_1 = new NodeInstance();
			node6_1_9_1_2_2_4_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node6_1_9_1_2_2_4_1.setContext(this.activationContext);
			// setting parmaters
			node6_1_9_1_2_2_4_1.setParameter("text", "Intéraction de communication ");
			node6_1_9_1_2_2_4_1.setParameter("paragraphStyle", "Normal");
			node6_1_9_1_2_2_4_1.setParameter("characterStyle", "Policepardfaut");
			node6_1_9_1_2_2_4_1.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior node6_1_9_1_2_2_4_1behavior = (IProductionBehavior) node6_1_9_1_2_2_4_1.getNodeType().getNodeBehavior();
			node6_1_9_1_2_2_4_1behavior.beginProduction(node6_1_9_1_2_2_4_1, ownerElement, modelIndex, structuralPosition, context);
			// Activation des fils
			m6_1_9_1_2_2_4_1_1(ownerElement, modelIndex, structuralPosition, context);
			if(node6_1_9_1_2_2_4_1behavior.endProduction(node6_1_9_1_2_2_4_1, context)) {
				this.activationContext.incrementProductionCount();
			}


		}
		catch(TemplateNodeException e) {

			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			// Wraps any other failure with this paragraph's id and the template name, after it has
			// been logged.
			throw new TemplateNodeException("6_1_9_1_2_2_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());

		}

	}

}
