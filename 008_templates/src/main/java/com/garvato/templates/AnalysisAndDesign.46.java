/*
 * Builds and runs one section of a document-publisher template, one node per evalN method: each
 * creates a template node of a named type, fills in its parameters, opens a sub-iteration context
 * under the caller's context and executes it. The three select methods navigate to model elements
 * of one metaclass (interactions, communication interactions, state machines), pass the list to
 * filterNoDoc, and then call a paragraph method once per element. Each paragraph method wraps a
 * reference node and produces it between its own beginProduction and endProduction calls. The
 * table method does the same with a header table around evalN607. All of them share genCtx and
 * logger, and all wrap unexpected failures in a TemplateNodeException tagged with their node id.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every evalN method follows one fixed sequence: create the node, set its parameters, derive the
 * sub-context, run the behavior, and then recurse into the children. Nested calls therefore mirror
 * the template tree, and an exception thrown deep down unwinds through each parent's catch blocks.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Written to only in the generic catch blocks, so each unexpected exception is logged once
	 * before it is wrapped.
	 */
	private final ILogService logger;

	/**
	 * Template parameters are keyed by name in a LinkedHashMap, so iterating over them returns
	 * them in the order they were added.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Every node uses this activation context for navigation, production and CallerContext
	 * creation. If it is still null when an evalN runs, the resulting NullPointerException is
	 * caught by the generic handler, logged, and rethrown as a TemplateNodeException carrying that
	 * node's id.
	 */
	private IActivationContext genCtx;

	/**
	 * Produces one reference node with no children. Its label comes from the localized text key of
	 * the same id, and its target is a fixed node id.
	 */
	private void evalN600(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Reference [Reference:0522259a-a10c-4931-938f-dbe5f4f1937f] ===
			ITemplateNode N600 = new TemplateNode("0522259a-a10c-4931-938f-dbe5f4f1937f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters N600parameters = N600.getParameters();
			N600parameters.setStringValue("text", getI18nString("0522259a-a10c-4931-938f-dbe5f4f1937f.text"));
			N600parameters.setStringValue("reference", "44f49ece-7dde-4a7d-a430-203388a1be4c");
			// The sub-context is created from the parent's own parent iteration context, not from
			// the CallerContext itself. The cast requires that context to be an
			// IterationContextImpl; any other type throws ClassCastException, which the generic
			// catch wraps.
			IterationContext N600ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N600);
			IProductionBehavior N600node = (IProductionBehavior) N600.getType().getNodeBehavior(N600);
			// beginProduction and endProduction must stay paired around any child work. The
			// production count is incremented only when endProduction returns true.
			N600node.beginProduction(genCtx, N600ctx);
			CallerContext N600context = new CallerContext(genCtx, N600ctx, N600ctx.getInput(), N600ctx.getIndex(), N600ctx.getMaxIndex());
			if (N600node.endProduction(genCtx, N600ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			// The node id and the template name "AnalysisAndDesign" are passed so the error can be
			// traced to this node within this template.
			throw new TemplateNodeException("0522259a-a10c-4931-938f-dbe5f4f1937f", "AnalysisAndDesign", ex);
		}
	}

	/* ***** Selects the Interactions (sequence diagrams) */
	private void evalN595(CallerContext parent)
			throws TemplateNodeException {
		// Selection node of filter type: it produces no output of its own and only feeds the
		// per-element paragraph loop.
		try {
			// === Select [Select:cc768570-457c-436d-9c31-6bd1b5a42a24] ===
			ITemplateNode N595 = new TemplateNode("cc768570-457c-436d-9c31-6bd1b5a42a24", "SequenceDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
			Parameters N595parameters = N595.getParameters();
			// sequenceMode is on and sort is off. Both the input and output metaclass are
			// Interaction, and the stereotype, name and parent filters hold their "None",
			// empty-string and Element values.
			N595parameters.setBooleanValue("sort", false);
			N595parameters.setBooleanValue("sequenceMode", true);
			N595parameters.setMetaclassValue("inputType", Interaction.class);
			N595parameters.setMetaclassValue("outputType", Interaction.class);
			N595parameters.setStringValue("inputStereotype", "None");
			N595parameters.setStringValue("nameFilter", "");
			N595parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
			N595parameters.setStringValue("parentFilterStereotype", "None");
			N595parameters.setStringValue("parentNamePattern", "");
			IterationContext N595ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N595);
			// The node behavior is cast to INavigationBehavior because a filter node navigates
			// rather than produces; navigate returns the chosen model objects for this
			// sub-context.
			List<? extends MObject> N595selectedObjects = ((INavigationBehavior) N595.getType().getNodeBehavior(N595)).navigate(genCtx, N595ctx);
			// The loop below reads size() after this call, so it iterates over whatever the list
			// holds once filterNoDoc returns.
			filterNoDoc(N595selectedObjects);
			// Each element gets its own CallerContext carrying its index and the total count. For
			// example, three interactions yield contexts (0, 3), (1, 3) and (2, 3). An empty list
			// produces no paragraphs and no exception.
			for(int i=0; i<N595selectedObjects.size();i++) {
				evalN601(new CallerContext(genCtx,N595ctx,N595selectedObjects.get(i),i,N595selectedObjects.size()));
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("cc768570-457c-436d-9c31-6bd1b5a42a24", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * One paragraph per selected interaction, with the localized text and a nested reference. This
	 * is the only level here that receives the iterated element as its input.
	 */
	private void evalN601(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Paragraph [Paragraph:6f8ce281-7288-4fd7-94de-60b71ce956ba] ===
			ITemplateNode N601 = new TemplateNode("6f8ce281-7288-4fd7-94de-60b71ce956ba", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters N601parameters = N601.getParameters();
			// The character and paragraph styles are referred to by name, so they must exist in
			// the output document's style set.
			N601parameters.setStringValue("characterStyle", "Policepardfaut");
			N601parameters.setStringValue("paragraphStyle", "Normal");
			N601parameters.setStringValue("text", getI18nString("6f8ce281-7288-4fd7-94de-60b71ce956ba.text"));
			// ignore_missing and bookmark are both off. The missing_replacement text comes from
			// getI18nString called with an empty key.
			N601parameters.setBooleanValue("ignore_missing", false);
			N601parameters.setBooleanValue("bookmark", false);
			N601parameters.setStringValue("missing_replacement", getI18nString(""));
			IterationContext N601ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N601);
			IProductionBehavior N601node = (IProductionBehavior) N601.getType().getNodeBehavior(N601);
			N601node.beginProduction(genCtx, N601ctx);
			// The CallerContext takes its input, index and max index from the paragraph's
			// sub-context, so the nested reference sees the same element and position as the
			// paragraph.
			CallerContext N601context = new CallerContext(genCtx, N601ctx, N601ctx.getInput(), N601ctx.getIndex(), N601ctx.getMaxIndex());
			// The reference is evaluated after beginProduction and before endProduction, which
			// places its output inside this paragraph. Moving the call outside that pair would
			// separate the two.
			evalN602(N601context);
			if (N601node.endProduction(genCtx, N601ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("6f8ce281-7288-4fd7-94de-60b71ce956ba", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * The reference child of the interaction paragraph works like evalN600 but has its own text
	 * key and target id. It runs once per selected interaction.
	 */
	private void evalN602(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Reference [Reference:bd9e22f2-fef2-4707-8842-1dcd64d4888f] ===
			ITemplateNode N602 = new TemplateNode("bd9e22f2-fef2-4707-8842-1dcd64d4888f", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters N602parameters = N602.getParameters();
			N602parameters.setStringValue("text", getI18nString("bd9e22f2-fef2-4707-8842-1dcd64d4888f.text"));
			N602parameters.setStringValue("reference", "b409fb6e-9d97-49ec-890c-69a55cb77112");
			// Its parent here is the paragraph's CallerContext, so getParentCtx yields the
			// paragraph's sub-context and this node nests beneath it.
			IterationContext N602ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N602);
			IProductionBehavior N602node = (IProductionBehavior) N602.getType().getNodeBehavior(N602);
			N602node.beginProduction(genCtx, N602ctx);
			CallerContext N602context = new CallerContext(genCtx, N602ctx, N602ctx.getInput(), N602ctx.getIndex(), N602ctx.getMaxIndex());
			if (N602node.endProduction(genCtx, N602ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("bd9e22f2-fef2-4707-8842-1dcd64d4888f", "AnalysisAndDesign", ex);
		}
	}

	/* ***** Selects the communication diagrams */
	private void evalN596(CallerContext parent)
			throws TemplateNodeException {
		// Mirrors evalN595 but selects CommunicationInteraction elements and hands each one to
		// evalN603.
		try {
			// === Select [Select:db7f8a33-3bfc-4cb7-a577-bd0f92caa29d] ===
			ITemplateNode N596 = new TemplateNode("db7f8a33-3bfc-4cb7-a577-bd0f92caa29d", "CommunicationDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
			Parameters N596parameters = N596.getParameters();
			N596parameters.setBooleanValue("sort", false);
			N596parameters.setBooleanValue("sequenceMode", true);
			// Changing only one of inputType or outputType would break the pairing that all three
			// select methods keep, where both name the same metaclass.
			N596parameters.setMetaclassValue("inputType", CommunicationInteraction.class);
			N596parameters.setMetaclassValue("outputType", CommunicationInteraction.class);
			N596parameters.setStringValue("inputStereotype", "None");
			N596parameters.setStringValue("nameFilter", "");
			N596parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
			N596parameters.setStringValue("parentFilterStereotype", "None");
			N596parameters.setStringValue("parentNamePattern", "");
			IterationContext N596ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N596);
			List<? extends MObject> N596selectedObjects = ((INavigationBehavior) N596.getType().getNodeBehavior(N596)).navigate(genCtx, N596ctx);
			// As in the interaction branch, the list is passed to filterNoDoc before its size sets
			// the loop bound.
			filterNoDoc(N596selectedObjects);
			for(int i=0; i<N596selectedObjects.size();i++) {
				// The index and count come from this filtered list, so positions restart at zero
				// for communication diagrams and do not continue from the interaction loop.
				evalN603(new CallerContext(genCtx,N596ctx,N596selectedObjects.get(i),i,N596selectedObjects.size()));
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("db7f8a33-3bfc-4cb7-a577-bd0f92caa29d", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * Paragraph for one communication diagram. It uses the same styles and flags as evalN601 but
	 * its own text key, and it nests evalN604.
	 */
	private void evalN603(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Paragraph [Paragraph:53332d0e-43d3-49a6-a9a0-e88d9b930ca3] ===
			ITemplateNode N603 = new TemplateNode("53332d0e-43d3-49a6-a9a0-e88d9b930ca3", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters N603parameters = N603.getParameters();
			N603parameters.setStringValue("characterStyle", "Policepardfaut");
			N603parameters.setStringValue("paragraphStyle", "Normal");
			N603parameters.setStringValue("text", getI18nString("53332d0e-43d3-49a6-a9a0-e88d9b930ca3.text"));
			N603parameters.setBooleanValue("ignore_missing", false);
			N603parameters.setBooleanValue("bookmark", false);
			N603parameters.setStringValue("missing_replacement", getI18nString(""));
			IterationContext N603ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N603);
			IProductionBehavior N603node = (IProductionBehavior) N603.getType().getNodeBehavior(N603);
			N603node.beginProduction(genCtx, N603ctx);
			CallerContext N603context = new CallerContext(genCtx, N603ctx, N603ctx.getInput(), N603ctx.getIndex(), N603ctx.getMaxIndex());
			// The nested reference must run between this paragraph's beginProduction and
			// endProduction so it lands inside the paragraph.
			evalN604(N603context);
			if (N603node.endProduction(genCtx, N603ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("53332d0e-43d3-49a6-a9a0-e88d9b930ca3", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * Reference inside the communication-diagram paragraph, with its own text key and target id.
	 * It has no children, so begin and end production run back to back.
	 */
	private void evalN604(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Reference [Reference:88a6315a-4098-4af5-949a-f06aea85a34d] ===
			ITemplateNode N604 = new TemplateNode("88a6315a-4098-4af5-949a-f06aea85a34d", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters N604parameters = N604.getParameters();
			N604parameters.setStringValue("text", getI18nString("88a6315a-4098-4af5-949a-f06aea85a34d.text"));
			N604parameters.setStringValue("reference", "f66e95b7-6b11-47ba-9b3e-f527901d5a2c");
			IterationContext N604ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N604);
			IProductionBehavior N604node = (IProductionBehavior) N604.getType().getNodeBehavior(N604);
			N604node.beginProduction(genCtx, N604ctx);
			CallerContext N604context = new CallerContext(genCtx, N604ctx, N604ctx.getInput(), N604ctx.getIndex(), N604ctx.getMaxIndex());
			if (N604node.endProduction(genCtx, N604ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("88a6315a-4098-4af5-949a-f06aea85a34d", "AnalysisAndDesign", ex);
		}
	}

	/* ***** Selects the state machines */
	private void evalN597(CallerContext parent)
			throws TemplateNodeException {
		// Third select branch, which keeps only StateMachine elements; each one drives evalN605.
		try {
			// === Select [Select:37fc2fa2-9679-4f54-9d5a-39b45c0f9d9f] ===
			ITemplateNode N597 = new TemplateNode("37fc2fa2-9679-4f54-9d5a-39b45c0f9d9f", "StateMachine", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
			Parameters N597parameters = N597.getParameters();
			N597parameters.setBooleanValue("sort", false);
			N597parameters.setBooleanValue("sequenceMode", true);
			N597parameters.setMetaclassValue("inputType", StateMachine.class);
			N597parameters.setMetaclassValue("outputType", StateMachine.class);
			N597parameters.setStringValue("inputStereotype", "None");
			N597parameters.setStringValue("nameFilter", "");
			N597parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
			N597parameters.setStringValue("parentFilterStereotype", "None");
			N597parameters.setStringValue("parentNamePattern", "");
			IterationContext N597ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N597);
			List<? extends MObject> N597selectedObjects = ((INavigationBehavior) N597.getType().getNodeBehavior(N597)).navigate(genCtx, N597ctx);
			// The list is passed to filterNoDoc before iteration, the same step as in the other
			// two branches.
			filterNoDoc(N597selectedObjects);
			for(int i=0; i<N597selectedObjects.size();i++) {
				// Each state machine gets its own index and the list size. For example, a single
				// state machine gives one context (0, 1).
				evalN605(new CallerContext(genCtx,N597ctx,N597selectedObjects.get(i),i,N597selectedObjects.size()));
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("37fc2fa2-9679-4f54-9d5a-39b45c0f9d9f", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * Paragraph for one state machine, with the same style and missing-value settings as the other
	 * paragraph methods and its own text key.
	 */
	private void evalN605(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Paragraph [Paragraph:a1adf06b-400a-46ab-bb28-a623875841d6] ===
			ITemplateNode N605 = new TemplateNode("a1adf06b-400a-46ab-bb28-a623875841d6", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters N605parameters = N605.getParameters();
			N605parameters.setStringValue("characterStyle", "Policepardfaut");
			N605parameters.setStringValue("paragraphStyle", "Normal");
			N605parameters.setStringValue("text", getI18nString("a1adf06b-400a-46ab-bb28-a623875841d6.text"));
			N605parameters.setBooleanValue("ignore_missing", false);
			N605parameters.setBooleanValue("bookmark", false);
			N605parameters.setStringValue("missing_replacement", getI18nString(""));
			IterationContext N605ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N605);
			IProductionBehavior N605node = (IProductionBehavior) N605.getType().getNodeBehavior(N605);
			N605node.beginProduction(genCtx, N605ctx);
			CallerContext N605context = new CallerContext(genCtx, N605ctx, N605ctx.getInput(), N605ctx.getIndex(), N605ctx.getMaxIndex());
			// Runs the state machine's reference while the paragraph is still open.
			evalN606(N605context);
			if (N605node.endProduction(genCtx, N605ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("a1adf06b-400a-46ab-bb28-a623875841d6", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * The last reference in the state-machine branch. Its failure is wrapped with this node's id,
	 * and that wrapped exception then passes unchanged through evalN605 and evalN597.
	 */
	private void evalN606(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Reference [Reference:a8bef4b9-a853-495f-92d7-071af9cf8351] ===
			ITemplateNode N606 = new TemplateNode("a8bef4b9-a853-495f-92d7-071af9cf8351", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters N606parameters = N606.getParameters();
			N606parameters.setStringValue("text", getI18nString("a8bef4b9-a853-495f-92d7-071af9cf8351.text"));
			N606parameters.setStringValue("reference", "284923e9-d662-425d-b127-73998f044fd7");
			IterationContext N606ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N606);
			IProductionBehavior N606node = (IProductionBehavior) N606.getType().getNodeBehavior(N606);
			N606node.beginProduction(genCtx, N606ctx);
			CallerContext N606context = new CallerContext(genCtx, N606ctx, N606ctx.getInput(), N606ctx.getIndex(), N606ctx.getMaxIndex());
			if (N606node.endProduction(genCtx, N606ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("a8bef4b9-a853-495f-92d7-071af9cf8351", "AnalysisAndDesign", ex);
		}
	}

	/**
	 * Table node whose content is produced by evalN607 while the table is open. Unlike the select
	 * branches, it takes its input straight from the caller and does not iterate.
	 */
	private void evalN566(CallerContext parent)
			throws TemplateNodeException {
		try {
			// === Table [Table:592cb35d-7f75-4b69-a47e-3ba3b7b3f97d] ===
			ITemplateNode N566 = new TemplateNode("592cb35d-7f75-4b69-a47e-3ba3b7b3f97d", "Attribute table for Enum", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
			Parameters N566parameters = N566.getParameters();
			// nbLines is 2 and the table is horizontal, with a header row. The header alignment,
			// table alignment and table style are given as fixed strings.
			N566parameters.setIntegerValue("nbLines", 2);
			N566parameters.setBooleanValue("horizontal", true);
			// The caption and the first two header titles are looked up by keys built from this
			// node's id plus a suffix.
			N566parameters.setStringValue("caption", getI18nString("592cb35d-7f75-4b69-a47e-3ba3b7b3f97d.caption"));
			N566parameters.setBooleanValue("tableWithHeader", true);
			N566parameters.setStringValue("headerAlignment", "CENTER");
			N566parameters.setStringValue("tableAlignment", "BOTH");
			N566parameters.setStringValue("tableStyle", "ListeclaireAccent1");
			N566parameters.setStringValue("headerTitle0", getI18nString("592cb35d-7f75-4b69-a47e-3ba3b7b3f97d.headerTitle0"));
			N566parameters.setStringValue("headerTitle1", getI18nString("592cb35d-7f75-4b69-a47e-3ba3b7b3f97d.headerTitle1"));
			// Only headerTitle0 and headerTitle1 carry localized text. Titles 2 through 49 are set
			// to empty strings, so 50 title parameters are written in all.
			N566parameters.setStringValue("headerTitle2", "");
			N566parameters.setStringValue("headerTitle3", "");
			N566parameters.setStringValue("headerTitle4", "");
			N566parameters.setStringValue("headerTitle5", "");
			N566parameters.setStringValue("headerTitle6", "");
			N566parameters.setStringValue("headerTitle7", "");
			N566parameters.setStringValue("headerTitle8", "");
			N566parameters.setStringValue("headerTitle9", "");
			N566parameters.setStringValue("headerTitle10", "");
			N566parameters.setStringValue("headerTitle11", "");
			N566parameters.setStringValue("headerTitle12", "");
			N566parameters.setStringValue("headerTitle13", "");
			N566parameters.setStringValue("headerTitle14", "");
			N566parameters.setStringValue("headerTitle15", "");
			N566parameters.setStringValue("headerTitle16", "");
			N566parameters.setStringValue("headerTitle17", "");
			N566parameters.setStringValue("headerTitle18", "");
			N566parameters.setStringValue("headerTitle19", "");
			N566parameters.setStringValue("headerTitle20", "");
			N566parameters.setStringValue("headerTitle21", "");
			N566parameters.setStringValue("headerTitle22", "");
			N566parameters.setStringValue("headerTitle23", "");
			N566parameters.setStringValue("headerTitle24", "");
			N566parameters.setStringValue("headerTitle25", "");
			N566parameters.setStringValue("headerTitle26", "");
			N566parameters.setStringValue("headerTitle27", "");
			N566parameters.setStringValue("headerTitle28", "");
			N566parameters.setStringValue("headerTitle29", "");
			N566parameters.setStringValue("headerTitle30", "");
			N566parameters.setStringValue("headerTitle31", "");
			N566parameters.setStringValue("headerTitle32", "");
			N566parameters.setStringValue("headerTitle33", "");
			N566parameters.setStringValue("headerTitle34", "");
			N566parameters.setStringValue("headerTitle35", "");
			N566parameters.setStringValue("headerTitle36", "");
			N566parameters.setStringValue("headerTitle37", "");
			N566parameters.setStringValue("headerTitle38", "");
			N566parameters.setStringValue("headerTitle39", "");
			N566parameters.setStringValue("headerTitle40", "");
			N566parameters.setStringValue("headerTitle41", "");
			N566parameters.setStringValue("headerTitle42", "");
			N566parameters.setStringValue("headerTitle43", "");
			N566parameters.setStringValue("headerTitle44", "");
			N566parameters.setStringValue("headerTitle45", "");
			N566parameters.setStringValue("headerTitle46", "");
			N566parameters.setStringValue("headerTitle47", "");
			N566parameters.setStringValue("headerTitle48", "");
			N566parameters.setStringValue("headerTitle49", "");
			IterationContext N566ctx = ((IterationContextImpl) parent.getParentCtx()).createSubContext(parent, N566);
			IProductionBehavior N566node = (IProductionBehavior) N566.getType().getNodeBehavior(N566);
			N566node.beginProduction(genCtx, N566ctx);
			// The table's CallerContext passes its sub-context's input and position on to
			// evalN607.
			CallerContext N566context = new CallerContext(genCtx, N566ctx, N566ctx.getInput(), N566ctx.getIndex(), N566ctx.getMaxIndex());
			// evalN607 runs between the table's beginProduction and endProduction, so whatever it
			// produces belongs to this table.
			evalN607(N566context);
			if (N566node.endProduction(genCtx, N566ctx)) genCtx.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.error(ex);
			// Wrapped with the table's id. Failures from evalN607 that are already
			// TemplateNodeExceptions pass through the first catch unchanged.
			throw new TemplateNodeException("592cb35d-7f75-4b69-a47e-3ba3b7b3f97d", "AnalysisAndDesign", ex);
		}
	}

}
