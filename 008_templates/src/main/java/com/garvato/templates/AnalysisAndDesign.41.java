/*
 * Builds part of a document-publisher template as a tree of private evaluation methods, where each
 * method builds one TemplateNode with a fixed id, name and node type and then evaluates it against
 * the caller's context. Production nodes (characters, a comma-separated list, a table cell) call
 * beginProduction, run their children in order, then call endProduction, and bump the shared
 * production count only when endProduction returns true. Navigation nodes instead compute a list
 * of model elements and call one child method per element, passing each its index and the list
 * size. All methods share the genCtx activation context and the logger. Each method rethrows a
 * TemplateNodeException unchanged and wraps any other exception with its own node id.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every eval method shown is private; methods such as evalN527 and evalN517 call their children
 * directly, so the call order in those methods fixes the order of the produced output.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Receives every exception other than TemplateNodeException that an eval method catches, and
	 * logs it before the exception is wrapped and rethrown.
	 */
	private final ILogService logger;
	/**
	 * Passed to every beginProduction, endProduction and navigate call and used to count
	 * productions; it is not final, so it must be assigned before any eval method runs, or the
	 * production count call fails and the failure ends up wrapped in a TemplateNodeException.
	 */
	private IActivationContext genCtx;
	/**
	 * Holds template parameters by name; a LinkedHashMap keeps them in insertion order when
	 * iterated.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Produces one character run whose text comes from the localized string table; it has no child
	 * nodes, so the result is only the begin/end production pair and a possible count increment.
	 */
	private void evalN522(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("ff76f735-fa3e-49e4-b217-77728fc34c7b", // id
					"Multiplicity", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			// "None" leaves the character run without a named character style.
			nodeParameters.setStringValue("characterStyle", "None");
			// The localization key is the node id followed by ".text", so the text can change per
			// language without touching this code; the same id is used again in the error wrapper
			// below.
			nodeParameters.setStringValue("text", (this.getI18nString("ff76f735-fa3e-49e4-b217-77728fc34c7b" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			// The cast relies on the character node type giving a production behavior; if it did
			// not, the ClassCastException would be caught below, logged and wrapped with this
			// node's id.
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			// beginProduction has to run before endProduction on the same child context; anything
			// a child node produced would have to be called between these two calls to land inside
			// this node's output.
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				// The shared count only grows when endProduction reports that output was produced,
				// so a run that emits nothing leaves the count unchanged.
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			// Rethrowing unchanged keeps the id of the node that failed first; without this
			// branch, the generic catch below would wrap the exception again at every ancestor
			// level and hide the original node id.
			throw e;
		}
		catch (Exception e) {
			// Logging happens before wrapping, so the original stack trace is recorded even if a
			// caller later discards the wrapped exception.
			this.logger.error(e);
			// Wrapping with this node's id and the template name tells the caller which node
			// failed.
			throw new TemplateNodeException("ff76f735-fa3e-49e4-b217-77728fc34c7b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Same single character-run pattern as evalN522 with a different node id and therefore a
	 * different localized text key; it has no children.
	 */
	private void evalN523(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("87eea279-68b4-4abb-9b72-26ab37d25a18", // id
					"Space character", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("text", (this.getI18nString("87eea279-68b4-4abb-9b72-26ab37d25a18" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("87eea279-68b4-4abb-9b72-26ab37d25a18", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigation node that follows the "Qualifier" relation from an AssociationEnd input to
	 * Attribute outputs, and runs evalN527 once for each attribute found, in the order navigate
	 * returns them.
	 */
	private void evalN524(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("17d54a4a-a7ec-4316-b7c7-0508e862608a", // id
					"Qualifier", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			// With sort disabled, the children keep the order that navigation returns rather than
			// being re-sorted.
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			// Input and output metaclasses tell the smart navigation type which relation to
			// resolve; here the relation goes from AssociationEnd to Attribute.
			nodeParameters.setMetaclassValue("inputType", AssociationEnd.class);
			nodeParameters.setMetaclassValue("outputType", Attribute.class);
			// "None" on both stereotype parameters applies no stereotype restriction on either
			// side of the navigation.
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("relation", "Qualifier");
			nodeParameters.setStringValue("outputStereotype", "None");


			// The sub-context is derived from the caller's parent iteration context, so this node
			// sits beside, not under, the node that called it; the cast assumes that parent is an
			// IterationContextImpl.
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			// Select children input elements
			INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
			// The navigation behavior reads the current input element from childIterationCtx and
			// returns the related elements.
			List<? extends MObject> nodeChildren = nav.navigate(this.genCtx, childIterationCtx);
			// filterNoDoc gets the list before the loop and the loop reads size() on every pass,
			// so any element it removes is neither visited nor counted in the size passed to
			// children; an empty list means no child runs and nothing is produced.
			this.filterNoDoc(nodeChildren);
			for (int i = 0;i < nodeChildren.size();i++) {
				// Each child gets its own element, its position and the total; for example, three
				// qualifiers give calls with (element0, 0, 3), (element1, 1, 3) and (element2, 2,
				// 3).
				CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, nodeChildren.get(i), i, nodeChildren.size());
				this.evalN527(childCtx);
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("17d54a4a-a7ec-4316-b7c7-0508e862608a", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Production node of comma-separated-list type that wraps five child nodes run in a fixed
	 * order: an attribute name, a ":" text, a multiplicity text, a space text and the
	 * attribute-type navigation.
	 */
	private void evalN527(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("7ad3123d-0056-41db-a3ea-a1ffd70d9787", // id
					"List", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			// The list node's own text is empty, so its content comes from its five child nodes.
			nodeParameters.setStringValue("text", "");
			// Start, end and separator strings are passed to the list behavior as "(", ")" and
			// ","; how they are placed around the child output is up to that behavior.
			nodeParameters.setStringValue("startSeparator", "(");
			nodeParameters.setStringValue("endSeparator", ")");
			nodeParameters.setStringValue("separator", ",");
			nodeParameters.setStringValue("characterStyle", "None");


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// All five children share one child context whose input, index and max index are
			// copied from childIterationCtx, so each child sees the same current element;
			// reordering these calls reorders the produced pieces.
			this.evalN528(childCtx);
			this.evalN529(childCtx);
			this.evalN530(childCtx);
			this.evalN531(childCtx);
			// The type navigation runs last, so any type names it produces follow the name, colon,
			// multiplicity and space pieces.
			this.evalN532(childCtx);
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7ad3123d-0056-41db-a3ea-a1ffd70d9787", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run for the attribute name, taken from the localized text keyed by this node's id
	 * plus ".text"; it has no children.
	 */
	private void evalN528(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("43105941-7f72-4d00-a4c9-8bf0cc8dc00a", // id
					"Attribute name", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("text", (this.getI18nString("43105941-7f72-4d00-a4c9-8bf0cc8dc00a" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("43105941-7f72-4d00-a4c9-8bf0cc8dc00a", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run whose node name is ":", with its text taken from the localized string table
	 * like the other text-only nodes.
	 */
	private void evalN529(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("2b7f097c-9786-4a5a-b025-8d63256a0a0e", // id
					":", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("text", (this.getI18nString("2b7f097c-9786-4a5a-b025-8d63256a0a0e" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2b7f097c-9786-4a5a-b025-8d63256a0a0e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run for the multiplicity text inside the qualifier list; it has the same name as
	 * evalN522 but a separate node id and localization key.
	 */
	private void evalN530(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("65398a10-f0cf-4511-aee4-1f96039e4e84", // id
					"Multiplicity", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("text", (this.getI18nString("65398a10-f0cf-4511-aee4-1f96039e4e84" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("65398a10-f0cf-4511-aee4-1f96039e4e84", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run for a space between the multiplicity and the attribute type inside the
	 * qualifier list, with its own localization key.
	 */
	private void evalN531(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("5e8462ef-2c6a-4b36-9895-d910998ac480", // id
					"Space character", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("text", (this.getI18nString("5e8462ef-2c6a-4b36-9895-d910998ac480" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5e8462ef-2c6a-4b36-9895-d910998ac480", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigation node that follows the "Type" relation from the current Attribute to GeneralClass
	 * elements and runs evalN533 once for each one; if the attribute has no type, the filtered
	 * list is empty and nothing is written.
	 */
	private void evalN532(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("76898095-32ec-4d0d-b9aa-910d8185dd49", // id
					"Attribute type", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			// The input metaclass is Attribute because the elements reaching here come from the
			// qualifier navigation in evalN524 by way of evalN527.
			nodeParameters.setMetaclassValue("inputType", Attribute.class);
			nodeParameters.setMetaclassValue("outputType", GeneralClass.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("relation", "Type");
			nodeParameters.setStringValue("outputStereotype", "None");


			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			// Select children input elements
			INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
			List<? extends MObject> nodeChildren = nav.navigate(this.genCtx, childIterationCtx);
			// Same filtering step as the other navigation nodes; the loop bound is read after
			// filtering.
			this.filterNoDoc(nodeChildren);
			for (int i = 0;i < nodeChildren.size();i++) {
				CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, nodeChildren.get(i), i, nodeChildren.size());
				this.evalN533(childCtx);
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("76898095-32ec-4d0d-b9aa-910d8185dd49", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run that produces the attribute type name from its localized text entry; it is the
	 * deepest node on the qualifier path and calls no other method.
	 */
	private void evalN533(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("8b8eed47-4075-4591-ac14-07cadec0f687", // id
					"Attribute type name", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("text", (this.getI18nString("8b8eed47-4075-4591-ac14-07cadec0f687" + ".text")));


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8b8eed47-4075-4591-ac14-07cadec0f687", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigation node that follows the "Target" relation from an AssociationEnd to Classifier
	 * elements and sends each one to evalN534.
	 */
	private void evalN525(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("893971b9-8f69-4f7b-9627-a429b17fc31d", // id
					"", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", AssociationEnd.class);
			// Classifier is the output metaclass here, which is broader than the GeneralClass
			// output used for attribute types in evalN532.
			nodeParameters.setMetaclassValue("outputType", Classifier.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("relation", "Target");
			nodeParameters.setStringValue("outputStereotype", "None");


			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			// Select children input elements
			INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
			List<? extends MObject> nodeChildren = nav.navigate(this.genCtx, childIterationCtx);
			this.filterNoDoc(nodeChildren);
			// One evalN534 call per remaining target, with its index and the filtered count.
			for (int i = 0;i < nodeChildren.size();i++) {
				CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, nodeChildren.get(i), i, nodeChildren.size());
				this.evalN534(childCtx);
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("893971b9-8f69-4f7b-9627-a429b17fc31d", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Builds no node of its own and has no try block; it passes the caller's context straight to
	 * evalN245, so any exception from there reaches the caller unchanged.
	 */
	private void evalN534(CallerContext context) throws TemplateNodeException {
			this.evalN245(context);
	}

	/**
	 * Table-cell production node that fills its cell by running three children in order (evalN535,
	 * evalN536, evalN537) between beginProduction and endProduction.
	 */
	private void evalN517(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("e4cd02f1-8ca1-4c9f-8d01-5f39a6f74863", // id
					"Association description cell", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			// Alignment "BOTH", the "None" character style and the "Normal" paragraph style are
			// the cell's formatting parameters; the cell's own text is empty, so its content comes
			// from its children.
			nodeParameters.setStringValue("alignment", "BOTH");
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			nodeParameters.setStringValue("text", "");
			// Insertion and bookmark are both turned off for this cell.
			nodeParameters.setBooleanValue("insertionEnabled", false);
			// Column index 1 is the table column this cell is assigned to.
			nodeParameters.setIntegerValue("columnIndex", 1);
			nodeParameters.setBooleanValue("bookmark", false);


			// create child iteration context and evaluate
			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			IProductionBehavior b = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
			b.beginProduction(this.genCtx, childIterationCtx);
			// Evaluate children
			CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, childIterationCtx.getInput(), childIterationCtx.getIndex(), childIterationCtx.getMaxIndex());
			
			// The three children run in this order, so the association description comes first in
			// the cell.
			this.evalN535(childCtx);
			this.evalN536(childCtx);
			this.evalN537(childCtx);
			// End evaluation
			if (b.endProduction(this.genCtx, childIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("e4cd02f1-8ca1-4c9f-8d01-5f39a6f74863", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigation node that follows the "Association" relation from the current AssociationEnd to
	 * its Association and runs evalN538 for each result.
	 */
	private void evalN535(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("53e9be92-6c6e-4b7d-93ee-e5051b668a56", // id
					"Association description", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", AssociationEnd.class);
			// Output is Association, so evalN538 gets the association itself, not the end, as its
			// ModelElement input.
			nodeParameters.setMetaclassValue("outputType", Association.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("relation", "Association");
			nodeParameters.setStringValue("outputStereotype", "None");


			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			// Select children input elements
			INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
			List<? extends MObject> nodeChildren = nav.navigate(this.genCtx, childIterationCtx);
			this.filterNoDoc(nodeChildren);
			for (int i = 0;i < nodeChildren.size();i++) {
				CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, nodeChildren.get(i), i, nodeChildren.size());
				// Each association found gets its own evalN538 call with its index and the
				// filtered count.
				this.evalN538(childCtx);
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("53e9be92-6c6e-4b7d-93ee-e5051b668a56", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Note-navigation node that collects the notes named "description" on the current model
	 * element and runs evalN539 once for each, in navigation order.
	 */
	private void evalN538(CallerContext context) throws TemplateNodeException {
		try {
			// Create template node
			ITemplateNode templateNode = new TemplateNode("79fa5d0c-30c2-4403-b19a-06ee64e488ff", // id
					"\"description\" note", // name
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					""); // comment (for doc purpose)

			// Initialize template node parameters
			Parameters nodeParameters = templateNode.getParameters();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			// ModelElement is the input metaclass, so this node takes the Association handed down
			// by evalN535.
			nodeParameters.setMetaclassValue("inputType", ModelElement.class);
			nodeParameters.setMetaclassValue("outputType", Note.class);
			// Only notes under the name "description" are selected; an element without such a note
			// gives an empty list, so nothing is written for it.
			nodeParameters.setStringValue("noteName", "description");


			IterationContext childIterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
			// Select children input elements
			INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
			List<? extends MObject> nodeChildren = nav.navigate(this.genCtx, childIterationCtx);
			this.filterNoDoc(nodeChildren);
			for (int i = 0;i < nodeChildren.size();i++) {
				CallerContext childCtx = new CallerContext(this.genCtx, childIterationCtx, nodeChildren.get(i), i, nodeChildren.size());
				// Each note is passed on as the input of its own evalN539 call, with its index and
				// the total number of notes.
				this.evalN539(childCtx);
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("79fa5d0c-30c2-4403-b19a-06ee64e488ff", "AnalysisAndDesign", e);
		}
	}

}
