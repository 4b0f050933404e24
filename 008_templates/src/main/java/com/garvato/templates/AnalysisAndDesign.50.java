/*
 * Builds a document fragment by creating document-publisher template nodes in code and driving
 * their production and navigation behaviors against the current model element. One chain emits a
 * subtitle paragraph holding the element's owner path (ancestors from the outermost reached down
 * to the direct owner), a trailing run when the element has an owner, and a reference. A second
 * chain filters the input down to classes, data types and enumerations and emits a reference or a
 * name run for each match. Every method gets its node's input from a CallerContext built by its
 * caller and writes output through the shared genCtx field. Production nodes follow begin,
 * children, end; navigation nodes run their children once per result.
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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * AnalysisAndDesign template: private steps that create template nodes and run
 * their production and navigation.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Receives the original exception of any failing node before it is wrapped into a
     * TemplateNodeException.
     */
    private final ILogService logger;

    /**
     * Generation context passed as the first argument to every navigate, beginProduction and
     * endProduction call and incremented on each counted production; every method here reads it,
     * so it must be set before any of them runs.
     */
    private IActivationContext genCtx;

    /**
     * LinkedHashMap keeps template parameters in insertion order. Each method's local variable
     * named parameters hides this field, so those setters configure the node rather than this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Emits a paragraph node, labelled "from" and styled "Soustitre", whose content comes from
	 * three children run in order against the same input element: the recursive owner path
	 * (evalN648), a run emitted once per owner of the input (evalN649), then a reference
	 * (evalN650). A failure in any child ends the paragraph before endProduction is called.
	 */
	private void evalN647(CallerContext context) throws TemplateNodeException {
		try {
				// A node is identified by the fixed id string, a label and a type looked up in the
				// NodeManager singleton by its fully qualified class name; the id is reused as the
				// i18n key prefix and as the id in the wrapped exception.
				final ITemplateNode node = new TemplateNode("d2343d14-9b1e-4897-8a24-25e49927caf3",
						"from",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("characterStyle", "Emphaseple");
				parameters.setStringValue("paragraphStyle", "Soustitre");
				// The paragraph text is fetched through getI18nString using the node id plus
				// ".text" as key, so changing the id also changes which localized text is used.
				parameters.setStringValue("text", getI18nString("d2343d14-9b1e-4897-8a24-25e49927caf3.text"));
				// With ignore_missing false, missing values are not silently skipped and
				// missing_replacement, set below, is the text the paragraph type has available for
				// them.
				parameters.setBooleanValue("ignore_missing", false);
				parameters.setBooleanValue("bookmark", false);
				parameters.setStringValue("missing_replacement", getI18nString(""));
				// The sub context is created from the caller's parent iteration context, which
				// must be an IterationContextImpl; any other implementation fails the cast and
				// ends up wrapped as a TemplateNodeException below.
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				// Production has to begin before the children run so that their output is placed
				// inside this paragraph instead of after it.
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				final CallerContext childContext = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
				// Children codegen
				evalN648(childContext);
				evalN649(childContext);
				evalN650(childContext);

			// The production count increases only when endProduction reports true, so a paragraph
			// whose behavior declines to produce is not counted.
			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			// Already-wrapped failures pass through unchanged, so the id of the innermost failing
			// node survives instead of being replaced by each enclosing method's id.
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			// Any other exception is logged and wrapped with this node's id and the template name,
			// which tells the caller where generation stopped.
			throw new TemplateNodeException("d2343d14-9b1e-4897-8a24-25e49927caf3", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Recursively prints the owner chain of the input element. For each owner found it first
	 * recurses on that owner (through evalN651), then runs evalN652 and evalN653 on it. Example:
	 * input X owned by P, P owned by R, R with no owner: recursion on R finds nothing, evalN652(R)
	 * finds nothing, evalN653 emits R; back on P, evalN652(P) finds R and emits once, then
	 * evalN653 emits P. Output: R, run, P. Recursion stops at the first element whose filtered
	 * navigation result is empty.
	 */
	private void evalN648(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("b819cacb-e8c4-4d0f-ba01-aae05732ff4b",
						"",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setBooleanValue("sort", false);
				parameters.setBooleanValue("sequenceMode", true);
				// Both input and output are ModelTree and the relation is Owner, so each call
				// moves exactly one level up the ownership tree.
				parameters.setMetaclassValue("inputType", ModelTree.class);
				parameters.setMetaclassValue("outputType", ModelTree.class);
				parameters.setStringValue("inputStereotype", "None");
				parameters.setStringValue("relation", "Owner");
				parameters.setStringValue("outputStereotype", "None");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
				// The navigation is evaluated against the sub context's input, which is the
				// element the caller placed in its CallerContext.
				final List<? extends MObject> navigationResult = nodeBehavior.navigate(genCtx, subContext);
				// Filter out special No Doc objects
				filterNoDoc(navigationResult);
				// The loop bound is re-read from the list after filterNoDoc, so removed objects
				// are neither visited nor counted in maxIndex.
				for (int i = 0; i < navigationResult.size(); i++) {
					// Enter node's fragment
					// Children codegen
					evalN651(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
					// Emits the run only if this owner itself has an owner, which places it
					// between consecutive path entries and never before the first one printed.
					evalN652(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
					// Emits this owner's own text last, after its ancestors and the run.
					evalN653(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
				}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("b819cacb-e8c4-4d0f-ba01-aae05732ff4b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Indirection that lets evalN648 call itself on each owner; depth equals the number of owner
	 * levels navigated.
	 */
	private void evalN651(CallerContext context) throws TemplateNodeException {
			evalN648(context);
	}

	/**
	 * Navigates one level up from the input and runs evalN654 once for each owner returned, so an
	 * element without an owner (after filterNoDoc) produces nothing here.
	 */
	private void evalN652(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("70f63c1f-7335-49a9-a027-df45fd4352bc",
						"",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setBooleanValue("sort", false);
				parameters.setBooleanValue("sequenceMode", true);
				parameters.setMetaclassValue("inputType", ModelTree.class);
				parameters.setMetaclassValue("outputType", ModelTree.class);
				parameters.setStringValue("inputStereotype", "None");
				parameters.setStringValue("relation", "Owner");
				parameters.setStringValue("outputStereotype", "None");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
				final List<? extends MObject> navigationResult = nodeBehavior.navigate(genCtx, subContext);
				// Filter out special No Doc objects
				filterNoDoc(navigationResult);
				// Each owner found yields one evalN654 call; the owner itself is not printed here,
				// only its existence triggers output.
				for (int i = 0; i < navigationResult.size(); i++) {
					// Enter node's fragment
					// Children codegen
					evalN654(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
				}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("70f63c1f-7335-49a9-a027-df45fd4352bc", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a single character run, labelled ".", in the "Emphaseple" style with its localized
	 * text; it has no children, so begin is directly followed by end.
	 */
	private void evalN654(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("7c487b64-66ed-4178-97bc-070cf028c684",
						".",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("characterStyle", "Emphaseple");
				parameters.setStringValue("text", getI18nString("7c487b64-66ed-4178-97bc-070cf028c684.text"));
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			// As in the paragraph node, only a production that endProduction accepts is counted.
			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("7c487b64-66ed-4178-97bc-070cf028c684", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a character run labelled "Name" for the element given by evalN648's loop, using the
	 * same "Emphaseple" style as the other runs in the path.
	 */
	private void evalN653(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("4dd0951f-6175-4610-944f-228e120bd551",
						"Name",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("characterStyle", "Emphaseple");
				// The text comes from the localized entry for this node id and is produced with
				// the current ancestor as the sub context's input.
				parameters.setStringValue("text", getI18nString("4dd0951f-6175-4610-944f-228e120bd551.text"));
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("4dd0951f-6175-4610-944f-228e120bd551", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Same one-level Owner navigation as evalN652, but started from the paragraph's own input, so
	 * the run from evalN655 follows the last path entry only when the element has an owner.
	 */
	private void evalN649(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("a51772ab-4193-4090-a5ab-a814015ba384",
						"",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setBooleanValue("sort", false);
				parameters.setBooleanValue("sequenceMode", true);
				parameters.setMetaclassValue("inputType", ModelTree.class);
				parameters.setMetaclassValue("outputType", ModelTree.class);
				parameters.setStringValue("inputStereotype", "None");
				parameters.setStringValue("relation", "Owner");
				parameters.setStringValue("outputStereotype", "None");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
				final List<? extends MObject> navigationResult = nodeBehavior.navigate(genCtx, subContext);
				// Filter out special No Doc objects
				filterNoDoc(navigationResult);
				for (int i = 0; i < navigationResult.size(); i++) {
					// Enter node's fragment
					// Children codegen
					evalN655(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
				}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("a51772ab-4193-4090-a5ab-a814015ba384", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits the character run labelled "." with the "Emphaseple" style after the owner path;
	 * structurally the same as evalN654 but with its own id and i18n key.
	 */
	private void evalN655(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("510c9782-3304-408e-a072-0f1bffe71464",
						".",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("characterStyle", "Emphaseple");
				parameters.setStringValue("text", getI18nString("510c9782-3304-408e-a072-0f1bffe71464.text"));
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("510c9782-3304-408e-a072-0f1bffe71464", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a reference node, the last child of the paragraph, with localized text and a fixed
	 * reference string that the reference type resolves.
	 */
	private void evalN650(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("0992bdf6-be3a-4e8a-a1ce-940914e1ceeb",
						"",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("text", getI18nString("0992bdf6-be3a-4e8a-a1ce-940914e1ceeb.text"));
				// The reference target is given only by this fixed string, so it stays the same
				// for every input element.
				parameters.setStringValue("reference", "9e276402-cad6-4a9c-a3b1-bb26ee2e0262");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("0992bdf6-be3a-4e8a-a1ce-940914e1ceeb", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Groups five child chains that all receive the unchanged caller context, so each filters the
	 * same input. They run in order and a failure stops the rest.
	 */
	private void evalN245(CallerContext context) throws TemplateNodeException {
		try {
				// Children codegen
				evalN656(context);
				evalN657(context);
				evalN658(context);
				evalN659(context);
				evalN660(context);
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			// No node is created in this method, yet the wrap still reports a fixed id so failures
			// are traced to this group.
			throw new TemplateNodeException("5847318c-1902-4c9b-a64a-16892811f0f5", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Keeps only inputs that are UML classes and emits one reference per match through evalN661; a
	 * non-matching input gives an empty result and nothing is produced.
	 */
	private void evalN656(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("cbdd2469-935b-4043-9b1b-1f9efac055b8",
						"Class",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setBooleanValue("sort", false);
				parameters.setBooleanValue("sequenceMode", true);
				// The metaclass is written fully qualified because an unqualified Class would
				// resolve to java.lang.Class.
				parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
				parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Class.class);
				parameters.setStringValue("inputStereotype", "None");
				parameters.setStringValue("nameFilter", "");
				// The parent filter metaclass is Element, the infrastructure base type, used here
				// together with the empty name pattern.
				parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
				parameters.setStringValue("parentFilterStereotype", "None");
				parameters.setStringValue("parentNamePattern", "");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
				final List<? extends MObject> navigationResult = nodeBehavior.navigate(genCtx, subContext);
				// Filter out special No Doc objects
				filterNoDoc(navigationResult);
				// Index and size are passed on so each child knows the position of its match and
				// the total number of matches.
				for (int i = 0; i < navigationResult.size(); i++) {
					// Enter node's fragment
					// Children codegen
					evalN661(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
				}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("cbdd2469-935b-4043-9b1b-1f9efac055b8", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a reference for one matched class, with localized text and a fixed reference string;
	 * it has no children.
	 */
	private void evalN661(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("de95d811-fde8-4bff-906a-410157112e6e",
						"",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("text", getI18nString("de95d811-fde8-4bff-906a-410157112e6e.text"));
				parameters.setStringValue("reference", "250a58b3-a1c4-4a63-9a9c-65eb989a5f23");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("de95d811-fde8-4bff-906a-410157112e6e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Same filter as evalN656 but on DataType, with one reference per match through evalN662.
	 */
	private void evalN657(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("079c8344-b46b-4abc-a39c-40f67c583b6e",
						"DataType",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setBooleanValue("sort", false);
				parameters.setBooleanValue("sequenceMode", true);
				parameters.setMetaclassValue("inputType", DataType.class);
				parameters.setMetaclassValue("outputType", DataType.class);
				parameters.setStringValue("inputStereotype", "None");
				parameters.setStringValue("nameFilter", "");
				parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
				parameters.setStringValue("parentFilterStereotype", "None");
				parameters.setStringValue("parentNamePattern", "");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
				final List<? extends MObject> navigationResult = nodeBehavior.navigate(genCtx, subContext);
				// Filter out special No Doc objects
				filterNoDoc(navigationResult);
				for (int i = 0; i < navigationResult.size(); i++) {
					// Enter node's fragment
					// Children codegen
					evalN662(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
				}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("079c8344-b46b-4abc-a39c-40f67c583b6e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a reference for one matched data type; its reference string differs from the class
	 * reference, so each kind points to its own target.
	 */
	private void evalN662(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("99172488-fc79-4d67-a477-524e299071f3",
						"",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setStringValue("text", getI18nString("99172488-fc79-4d67-a477-524e299071f3.text"));
				parameters.setStringValue("reference", "1857b1ae-ce40-43d8-8e32-c2823cef3f50");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("99172488-fc79-4d67-a477-524e299071f3", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Filters the input to Enumeration and, unlike the two filters before it, emits a character
	 * run rather than a reference for each match.
	 */
	private void evalN658(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("b9c52ca1-02d5-4160-94e8-5e70f10be817",
						"Enumeration",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
						"");
				final Parameters parameters = node.getParameters();
				parameters.setBooleanValue("sort", false);
				parameters.setBooleanValue("sequenceMode", true);
				parameters.setMetaclassValue("inputType", Enumeration.class);
				parameters.setMetaclassValue("outputType", Enumeration.class);
				parameters.setStringValue("inputStereotype", "None");
				parameters.setStringValue("nameFilter", "");
				parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
				parameters.setStringValue("parentFilterStereotype", "None");
				parameters.setStringValue("parentNamePattern", "");
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
				final List<? extends MObject> navigationResult = nodeBehavior.navigate(genCtx, subContext);
				// Filter out special No Doc objects
				filterNoDoc(navigationResult);
				for (int i = 0; i < navigationResult.size(); i++) {
					// Enter node's fragment
					// Children codegen
					evalN663(new CallerContext(genCtx, subContext, navigationResult.get(i), i, navigationResult.size()));
				}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("b9c52ca1-02d5-4160-94e8-5e70f10be817", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a character run labelled "Name" for one matched enumeration, using its localized text.
	 */
	private void evalN663(CallerContext context) throws TemplateNodeException {
		try {
				final ITemplateNode node = new TemplateNode("441ddf30-e397-4aaf-987f-511d07fd1504",
						"Name",
						NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
						"");
				final Parameters parameters = node.getParameters();
				// The character style here is "None", unlike the "Emphaseple" runs in the owner
				// path.
				parameters.setStringValue("characterStyle", "None");
				parameters.setStringValue("text", getI18nString("441ddf30-e397-4aaf-987f-511d07fd1504.text"));
				final IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
				final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
				nodeBehavior.beginProduction(genCtx, subContext);

				// Enter node's fragment
				new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, subContext)) {
				genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;

		} catch (final Exception e) {
			// Let's wrap any other exception as a TemplateNodeException
			this.logger.error(e);
			throw new TemplateNodeException("441ddf30-e397-4aaf-987f-511d07fd1504", "AnalysisAndDesign", e);
		}
	}
}
