/*
 * Builds part of a generated document for a UML model through the document publisher runtime. It
 * creates template nodes in code and runs them against the elements the generation context
 * supplies. Each eval method builds one node from a type name and fixed parameters, derives a
 * sub-context from its caller's parent context, and runs the node's behavior. Navigation nodes
 * fetch related model elements and call their child eval methods once per element. Production
 * nodes run their children between beginProduction and endProduction. All methods share the genCtx
 * activation context and the logger, and report failures as TemplateNodeException tagged with the
 * failing node's id.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose eval methods form a tree: evalN473 leads to evalN479, which runs evalN480 and
 * evalN481 for each element; evalN477 leads to evalN482, whose list holds evalN483, evalN484 and
 * evalN485, the last leading to evalN486; and evalN472 wraps evalN487 and evalN488.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Keyed parameter store; LinkedHashMap keeps entries in the order they were put, so iterating
	 * it yields that order.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Final, so each constructor must assign it; every eval method logs an unexpected exception
	 * here before wrapping it.
	 */
	private final ILogService logger;

	/**
	 * Activation context shared by all eval methods. It is passed to every navigate,
	 * beginProduction and endProduction call, and production counts are added to it, so it must be
	 * set before any eval method runs.
	 */
	private IActivationContext genCtx;

	/**
	 * Navigates from the caller's input Operation to its return Parameter over the Return relation
	 * and, for each result left after filterNoDoc, runs evalN479 with that Parameter as input.
	 */
	private void evalN473(CallerContext ctx) throws TemplateNodeException {

		try {
			// The node id given here is also the id put into the wrapped exception below, so a
			// failure can be traced back to this node.
			ITemplateNode node = new TemplateNode("874dee5a-41bf-4870-8769-81c19bdcc053", "Get return parameter",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			// With sorting off, results stay in the order navigate returns them, which is the
			// order the loop visits them.
			node.getParameters().setBooleanValue("sort", false);
			node.getParameters().setBooleanValue("sequenceMode", true);
			node.getParameters().setMetaclassValue("inputType", Operation.class);
			node.getParameters().setMetaclassValue("outputType", Parameter.class);
			node.getParameters().setStringValue("inputStereotype", "None");
			node.getParameters().setStringValue("relation", "Return");
			node.getParameters().setStringValue("outputStereotype", "None");
			// The sub-context is made from the caller's parent, cast to IterationContextImpl; if
			// the parent is another kind, the ClassCastException falls to the generic catch and is
			// wrapped with this node's id.
			IterationContext navigationCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			// The behavior is looked up from the node's type; casting it to INavigationBehavior
			// assumes the type looked up above is a navigation type, and a mismatch is wrapped the
			// same way.
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			// The list read below is the same object handed to filterNoDoc, so any element that
			// call drops from it is never visited.
			List<MObject> outputList = behavior.navigate(this.genCtx, navigationCtx);

			// Filter for documentation not empty
			filterNoDoc(outputList);

			// Each element gets its own CallerContext with its position and the list size. With
			// three results, the children see indices 0, 1 and 2, each with size 3; an empty list
			// runs no children.
			for (int i = 0; i < outputList.size(); i++) {
				CallerContext calleeCtx = new CallerContext(this.genCtx, navigationCtx, outputList.get(i), i,
						outputList.size());
				evalN479(calleeCtx);
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a child is rethrown as is, keeping the child's node id
			// rather than this node's.
			throw (e);
		} catch (Exception e) {
			// Any other failure is logged first and then wrapped with this node's id and the
			// template name.
			this.logger.error(e);
			throw new TemplateNodeException("874dee5a-41bf-4870-8769-81c19bdcc053", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from a Parameter input to the GeneralClass that is its type, then for each class
	 * writes evalN480 followed by evalN481.
	 */
	private void evalN479(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("d1778147-c15b-4caf-b537-27207c82c184", "Get type",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			node.getParameters().setBooleanValue("sort", false);
			node.getParameters().setBooleanValue("sequenceMode", true);
			node.getParameters().setMetaclassValue("inputType", Parameter.class);
			node.getParameters().setMetaclassValue("outputType", GeneralClass.class);
			node.getParameters().setStringValue("inputStereotype", "None");
			node.getParameters().setStringValue("relation", "Type");
			node.getParameters().setStringValue("outputStereotype", "None");
			IterationContext navigationCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			List<MObject> outputList = behavior.navigate(this.genCtx, navigationCtx);

			// Filter for documentation not empty
			filterNoDoc(outputList);

			// Both children get the same CallerContext, and evalN480 runs before evalN481 for each
			// class, so their output appears in that order.
			for (int i = 0; i < outputList.size(); i++) {
				CallerContext calleeCtx = new CallerContext(this.genCtx, navigationCtx, outputList.get(i), i,
						outputList.size());
				evalN480(calleeCtx);
				evalN481(calleeCtx);
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("d1778147-c15b-4caf-b537-27207c82c184", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf production node that writes one run of character text for its input; it has no
	 * children.
	 */
	private void evalN480(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("845fe379-db8d-4b59-bbde-54fe163dd940", "Parameter type",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			// Style names such as Policepardfaut are passed as they stand to the character
			// behavior.
			node.getParameters().setStringValue("characterStyle", "Policepardfaut");
			// The text is not literal. It is looked up through getI18nString with the node id plus
			// the suffix .text, so changing the node id also changes which text is used.
			node.getParameters().setStringValue("text", getI18nString("845fe379-db8d-4b59-bbde-54fe163dd940.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// beginProduction must come before endProduction; whatever runs between them, here
			// nothing, belongs inside this production.
			behavior.beginProduction(this.genCtx, productionCtx);
			// A callee context is built as for nodes with children, but this node has no child to
			// pass it to.
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			// endProduction reports whether something was produced; only then is the shared
			// production count raised by one.
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("845fe379-db8d-4b59-bbde-54fe163dd940", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node run after evalN480 for each type class. Its text comes from
	 * getI18nString under its own id, and it has no character style.
	 */
	private void evalN481(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("6f9cef82-793e-4ef5-a439-234d623ba182", "space",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "None");
			node.getParameters().setStringValue("text", getI18nString("6f9cef82-793e-4ef5-a439-234d623ba182.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6f9cef82-793e-4ef5-a439-234d623ba182", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node with no style whose text comes from getI18nString under its id. It
	 * follows the same begin, end and count steps as the other character nodes.
	 */
	private void evalN474(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("3ba19902-f0d5-4130-b00a-7c808964b230", "Operation Name",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "None");
			node.getParameters().setStringValue("text", getI18nString("3ba19902-f0d5-4130-b00a-7c808964b230.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3ba19902-f0d5-4130-b00a-7c808964b230", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node with no style, built like evalN481 but with its own id, so it reads a
	 * different text key.
	 */
	private void evalN475(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("b6b735c9-47e2-4a2c-840f-b09d07f54802", "space",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "None");
			node.getParameters().setStringValue("text", getI18nString("b6b735c9-47e2-4a2c-840f-b09d07f54802.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b6b735c9-47e2-4a2c-840f-b09d07f54802", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node with no style. Its text is fetched by its id like the others, so the
	 * label given in the constructor does not decide what is written.
	 */
	private void evalN476(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("47c0af38-95ca-4bb8-aed4-aee6fa58505d", "(",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "None");
			node.getParameters().setStringValue("text", getI18nString("47c0af38-95ca-4bb8-aed4-aee6fa58505d.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("47c0af38-95ca-4bb8-aed4-aee6fa58505d", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from the caller's Operation to its Parameters over the IO relation and runs
	 * evalN482 once for each one kept after filterNoDoc.
	 */
	private void evalN477(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("884dd495-553f-4a30-80c6-ec2c5efdd7f6", "Get parameters",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			node.getParameters().setBooleanValue("sort", false);
			node.getParameters().setBooleanValue("sequenceMode", true);
			node.getParameters().setMetaclassValue("inputType", Operation.class);
			node.getParameters().setMetaclassValue("outputType", Parameter.class);
			node.getParameters().setStringValue("inputStereotype", "None");
			node.getParameters().setStringValue("relation", "IO");
			node.getParameters().setStringValue("outputStereotype", "None");
			IterationContext navigationCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			List<MObject> outputList = behavior.navigate(this.genCtx, navigationCtx);

			// Filter for documentation not empty
			filterNoDoc(outputList);

			// Each Parameter gets its own list production through evalN482; with two parameters it
			// runs twice, at indices 0 and 1, each with size 2.
			for (int i = 0; i < outputList.size(); i++) {
				CallerContext calleeCtx = new CallerContext(this.genCtx, navigationCtx, outputList.get(i), i,
						outputList.size());
				evalN482(calleeCtx);
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("884dd495-553f-4a30-80c6-ec2c5efdd7f6", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Production node of the comma-separated list type. Its children run between begin and end and
	 * supply the list's content.
	 */
	private void evalN482(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("b4153152-bfcc-40a5-b59b-98d5f8256552", "Parameter list",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),
					"");
			// The node's own text and its start and end separators are empty, and the separator is
			// a comma; all are fixed here rather than read from the model.
			node.getParameters().setStringValue("text", "");
			node.getParameters().setStringValue("startSeparator", "");
			node.getParameters().setStringValue("endSeparator", "");
			node.getParameters().setStringValue("separator", ",");
			node.getParameters().setStringValue("characterStyle", "Policepardfaut");
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// The callee context carries this production's input, index and maximum index on to
			// the children, so they see the same Parameter as this node.
			behavior.beginProduction(this.genCtx, productionCtx);
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());

			// Children run in this order, evalN483, then evalN484, then the type navigation
			// evalN485, all after beginProduction and before endProduction of this list.
			evalN483(calleeCtx);
			evalN484(calleeCtx);
			evalN485(calleeCtx);
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b4153152-bfcc-40a5-b59b-98d5f8256552", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node styled Emphaseple whose text comes from getI18nString under its id; its
	 * constructor label is empty.
	 */
	private void evalN483(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("196936d9-7633-487d-bfaa-0dfca94a4c75", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "Emphaseple");
			node.getParameters().setStringValue("text", getI18nString("196936d9-7633-487d-bfaa-0dfca94a4c75.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("196936d9-7633-487d-bfaa-0dfca94a4c75", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node styled Policepardfaut, run between evalN483 and evalN485 inside the
	 * list.
	 */
	private void evalN484(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("dba7a293-ef53-4b55-b9b9-25a65fb57b93", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "Policepardfaut");
			node.getParameters().setStringValue("text", getI18nString("dba7a293-ef53-4b55-b9b9-25a65fb57b93.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("dba7a293-ef53-4b55-b9b9-25a65fb57b93", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Same navigation as evalN479, from Parameter to GeneralClass over the Type relation, but each
	 * class found runs only evalN486.
	 */
	private void evalN485(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("290a5f46-baaf-4efe-9cfa-d9e121090a2e", "Get type",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			node.getParameters().setBooleanValue("sort", false);
			node.getParameters().setBooleanValue("sequenceMode", true);
			node.getParameters().setMetaclassValue("inputType", Parameter.class);
			node.getParameters().setMetaclassValue("outputType", GeneralClass.class);
			node.getParameters().setStringValue("inputStereotype", "None");
			node.getParameters().setStringValue("relation", "Type");
			node.getParameters().setStringValue("outputStereotype", "None");
			IterationContext navigationCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			List<MObject> outputList = behavior.navigate(this.genCtx, navigationCtx);

			// Filter for documentation not empty
			filterNoDoc(outputList);

			// If the Parameter has no type, or filterNoDoc leaves nothing, evalN486 is not run for
			// that Parameter.
			for (int i = 0; i < outputList.size(); i++) {
				CallerContext calleeCtx = new CallerContext(this.genCtx, navigationCtx, outputList.get(i), i,
						outputList.size());
				evalN486(calleeCtx);
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("290a5f46-baaf-4efe-9cfa-d9e121090a2e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node styled Policepardfaut, run once per type class found by evalN485.
	 */
	private void evalN486(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("4c6ffed7-75d6-4079-812b-aa29b746fbd5", "Parameter type",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "Policepardfaut");
			node.getParameters().setStringValue("text", getI18nString("4c6ffed7-75d6-4079-812b-aa29b746fbd5.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4c6ffed7-75d6-4079-812b-aa29b746fbd5", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character node with no style; as elsewhere, the written text is whatever getI18nString
	 * returns for this id.
	 */
	private void evalN478(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("c871ddcc-c8c8-43ce-9811-45a49353f0b1", ")",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			node.getParameters().setStringValue("characterStyle", "None");
			node.getParameters().setStringValue("text", getI18nString("c871ddcc-c8c8-43ce-9811-45a49353f0b1.text"));
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			@SuppressWarnings("unused")
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("c871ddcc-c8c8-43ce-9811-45a49353f0b1", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Table cell production node that opens a cell, runs evalN487 and then evalN488 inside it, and
	 * closes it.
	 */
	private void evalN472(CallerContext ctx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("47904a08-711f-4bc1-b793-0d2baf0707ce", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			// Cell settings are fixed: left alignment, no character style, Normal paragraph style
			// and empty own text.
			node.getParameters().setStringValue("alignment", "LEFT");
			node.getParameters().setStringValue("characterStyle", "None");
			node.getParameters().setStringValue("paragraphStyle", "Normal");
			node.getParameters().setStringValue("text", "");
			node.getParameters().setBooleanValue("insertionEnabled", false);
			// The cell is placed at column index 1 of its row, a fixed number rather than one
			// taken from the input.
			node.getParameters().setIntegerValue("columnIndex", 1);
			node.getParameters().setBooleanValue("bookmark", false);
			IterationContext productionCtx = ((IterationContextImpl) ctx.getParentCtx())
					.createSubContext(ctx, node);

			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			behavior.beginProduction(this.genCtx, productionCtx);
			CallerContext calleeCtx = new CallerContext(this.genCtx, productionCtx,
					productionCtx.getInput(), productionCtx.getIndex(), productionCtx.getMaxIndex());

			// Both children share this cell's callee context and run in this order before
			// endProduction closes the cell.
			evalN487(calleeCtx);
			evalN488(calleeCtx);
			if (behavior.endProduction(this.genCtx, productionCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw (e);
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("47904a08-711f-4bc1-b793-0d2baf0707ce", "AnalysisAndDesign", e);
		}
	}

}
