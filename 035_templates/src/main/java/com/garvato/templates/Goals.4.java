/*
 * Builds, for a Goal model element, a document fragment out of Modelio Document Publisher template
 * nodes that are created and configured in code. Evaluation starts at evalN36, which calls a fixed
 * sequence of section evaluators. Each section is a paragraph node whose body is a navigation
 * node. The navigation walks from the goal to stereotyped dependencies, and for each dependency on
 * to the model elements reached through DependsOn or Impacted, printing them through comma-list
 * and character nodes. Every evaluator derives a sub-context from its caller's parent iteration
 * context and hands a new CallerContext to its child, so the input element, index and count flow
 * downward. The shared genCtx field is used by every node evaluator to begin, end and count
 * production, so it must be assigned before evaluation starts.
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
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose node tree is written as a chain of private evalN methods, one per node; each
 * method configures its node and drives its children, so the call graph between these methods is
 * the document structure.
 */
public class Goals implements ITemplate {

	/**
	 * Receives every non-template exception before it is wrapped, so the original stack trace is
	 * logged even though callers only see a TemplateNodeException.
	 */
	private final ILogService logger;

	/**
	 * Generation-wide activation context, not final and shared by all node evaluators: it is
	 * passed to navigate, beginProduction and endProduction, and its production count is
	 * incremented here.
	 */
	private IActivationContext genCtx;

	/**
	 * Template-level parameters keyed by name; LinkedHashMap keeps them in insertion order. The
	 * local variables named parameters in the evaluators shadow this field, so node settings are
	 * never stored here.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Root of the evaluation: runs the section evaluators one after another with the same caller
	 * context, so sections come out in call order and the first failure stops the rest.
	 */
	@SuppressWarnings("unused")
	private void evalN36(CallerContext context) throws TemplateNodeException {
		try {
			evalN44(context);
			evalN45(context);
			evalN46(context);
			evalN47(context);
			evalN48(context);
			evalN49(context);
			evalN50(context);
			evalN51(context);
		} catch (TemplateNodeException e) {
			// Rethrowing a TemplateNodeException unchanged keeps the id of the node where the
			// failure was first wrapped, instead of replacing it with this root node's id.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("470da48a-6f70-4d41-b115-117ed95f6cc1", "Goals", e);
		}
	}

	/**
	 * First section: a ParagraphType node in style Texte, with text taken from the i18n key formed
	 * by the node id plus .text. Its body is the DependsOnDependency navigation of evalN52, which
	 * runs between beginProduction and endProduction, so its output is placed inside this
	 * paragraph.
	 */
	@SuppressWarnings("unused")
	private void evalN44(CallerContext context) throws TemplateNodeException {
		try {
			// A new TemplateNode is built on every call from a fixed id, a display name and a type
			// looked up by class name in the NodeManager singleton; the same id prefixes its i18n
			// keys and labels any exception wrapped below.
			ITemplateNode node = new TemplateNode("c3f797f1-0bc1-453f-ac79-92964370ceff", "part of", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			// This local parameters is the node's own parameter set, not the template field of the
			// same name.
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Texte");
			parameters.setStringValue("text", getI18nString("c3f797f1-0bc1-453f-ac79-92964370ceff.text"));
			parameters.setBooleanValue("ignore_missing", true);
			parameters.setBooleanValue("bookmark", false);
			parameters.setStringValue("missing_replacement", getI18nString(""));
			// The sub-context is derived from the caller's parent iteration context, which must be
			// an IterationContextImpl; any other type throws ClassCastException, which is logged
			// and wrapped below.
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			// Production nodes cast the type's behavior to IProductionBehavior and navigation
			// nodes cast it to INavigationBehavior; a mismatch throws ClassCastException, which is
			// wrapped with this node's id.
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			// The child gets the sub-context's own input, index and max index, so the paragraph
			// passes the goal through to its navigation unchanged.
			evalN52(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			// The production count grows only when endProduction returns true.
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Wrapped exceptions carry the id of the node where they first surfaced. For example,
			// a ClassCastException in evalN53 is wrapped with evalN53's id, then passes unchanged
			// through evalN52 and evalN44.
			logger.error(e);
			throw new TemplateNodeException("c3f797f1-0bc1-453f-ac79-92964370ceff", "Goals", e);
		}
	}

	/**
	 * Navigates from the Goal input along DependsOnDependency to Dependency elements stereotyped
	 * part, with sort off and sequenceMode on, then evaluates evalN53 once for each element found.
	 */
	@SuppressWarnings("unused")
	private void evalN52(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("24e186ab-6c96-43fb-af2f-7ac89f6b73fa", "DependsOnDependency - part", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", Goal.class);
			parameters.setMetaclassValue("outputType", Dependency.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "DependsOnDependency");
			parameters.setStringValue("outputStereotype", "part");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			// filterNoDoc is applied to the navigation result before the loop, and the loop reads
			// list.size() afterwards, so each index and the max index describe the list as it
			// stands after that call.
			List list = ((INavigationBehavior) node.getType().getNodeBehavior( node)).navigate(genCtx, context1);			filterNoDoc(list);
			// Each element becomes the input of its own CallerContext along with its position. For
			// three dependencies, evalN53 runs with indices 0, 1 and 2 and max index 3; an empty
			// list leads to no call.
			for (int i = 0; i < list.size(); i++) {
				// The raw List entry is cast to MObject; a non-MObject entry throws
				// ClassCastException, which is wrapped with this node's id.
				evalN53(new CallerContext(genCtx, context1, (MObject) list.get(i), i, list.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("24e186ab-6c96-43fb-af2f-7ac89f6b73fa", "Goals", e);
		}
	}

	/**
	 * For one dependency, produces a CommaSeparatedListType node in character style Emphaseple,
	 * whose text and start, end and item separators all come from i18n keys prefixed by the node
	 * id. Its body is the DependsOn navigation of evalN54, so the elements reached from this one
	 * dependency form a single list.
	 */
	@SuppressWarnings("unused")
	private void evalN53(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("61281154-b1b3-4238-8e9f-c4c8ac46813a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("text", getI18nString("61281154-b1b3-4238-8e9f-c4c8ac46813a.text"));
			parameters.setStringValue("startSeparator", getI18nString("61281154-b1b3-4238-8e9f-c4c8ac46813a.startSeparator"));
			parameters.setStringValue("endSeparator", getI18nString("61281154-b1b3-4238-8e9f-c4c8ac46813a.endSeparator"));
			parameters.setStringValue("separator", getI18nString("61281154-b1b3-4238-8e9f-c4c8ac46813a.separator"));
            parameters.setStringValue("characterStyle", "Emphaseple");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			// The dependency stays the input for the child navigation.
			evalN54(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("61281154-b1b3-4238-8e9f-c4c8ac46813a", "Goals", e);
		}
	}

	/**
	 * Navigates from a Dependency along DependsOn to ModelElement targets without a stereotype
	 * filter, and emits each target through evalN55 with its position in the filtered list.
	 */
	@SuppressWarnings("unused")
	private void evalN54(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("9d1698d2-d6e6-440b-a2ff-f6f3683764ef", "DependsOn - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", Dependency.class);
			parameters.setMetaclassValue("outputType", ModelElement.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "DependsOn");
			parameters.setStringValue("outputStereotype", "None");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			// As in evalN52, the filtered list sets both the number of evalN55 calls and the max
			// index each item sees: two targets give indices 0 and 1 with max index 2.
			List list = ((INavigationBehavior) node.getType().getNodeBehavior( node)).navigate(genCtx, context1);			filterNoDoc(list);
			for (int i = 0; i < list.size(); i++) {
				evalN55(new CallerContext(genCtx, context1, (MObject) list.get(i), i, list.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("9d1698d2-d6e6-440b-a2ff-f6f3683764ef", "Goals", e);
		}
	}

	/**
	 * Emits one list item as a CharacterType node in style Accentuation, with text from its i18n
	 * key; it evaluates no child node, so production is a begin followed by an end on the
	 * element's sub-context.
	 */
	@SuppressWarnings("unused")
	private void evalN55(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("64fa1455-cc5b-43cd-9304-82f55e235841", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "Accentuation");
			parameters.setStringValue("text", getI18nString("64fa1455-cc5b-43cd-9304-82f55e235841.text"));
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			// Fill compound
			new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex());
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("64fa1455-cc5b-43cd-9304-82f55e235841", "Goals", e);
		}
	}

	/**
	 * Second section, built the same way as evalN44: a Texte paragraph with its own i18n text,
	 * whose body is the guarantee navigation of evalN56.
	 */
	@SuppressWarnings("unused")
	private void evalN45(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("b1df6650-28c5-4675-b45e-e461bbef639a", "guaranteed by", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Texte");
			parameters.setStringValue("text", getI18nString("b1df6650-28c5-4675-b45e-e461bbef639a.text"));
			parameters.setBooleanValue("ignore_missing", true);
			parameters.setBooleanValue("bookmark", false);
			parameters.setStringValue("missing_replacement", getI18nString(""));
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			evalN56(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("b1df6650-28c5-4675-b45e-e461bbef639a", "Goals", e);
		}
	}

	/**
	 * Like evalN52, but follows ImpactedDependency and keeps dependencies stereotyped guarantee,
	 * calling evalN57 once for each dependency in the filtered list.
	 */
	@SuppressWarnings("unused")
	private void evalN56(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("e7cd7d01-f688-4934-a9f3-2f4dd09f7b39", "ImpactedDependency - guarantee", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", Goal.class);
			parameters.setMetaclassValue("outputType", Dependency.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "ImpactedDependency");
			parameters.setStringValue("outputStereotype", "guarantee");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			// Results pass through filterNoDoc before they are counted, so evalN57 sees positions
			// within the filtered list.
			List list = ((INavigationBehavior) node.getType().getNodeBehavior( node)).navigate(genCtx, context1);			filterNoDoc(list);
			for (int i = 0; i < list.size(); i++) {
				evalN57(new CallerContext(genCtx, context1, (MObject) list.get(i), i, list.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("e7cd7d01-f688-4934-a9f3-2f4dd09f7b39", "Goals", e);
		}
	}

	/**
	 * For each guarantee dependency, produces a comma-separated list in style Emphaseple from its
	 * own i18n keys; its items come from the Impacted navigation of evalN58 on the same
	 * dependency.
	 */
	@SuppressWarnings("unused")
	private void evalN57(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("7f468bf3-588c-4d83-89f7-2d12e5dc7db2", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("text", getI18nString("7f468bf3-588c-4d83-89f7-2d12e5dc7db2.text"));
			parameters.setStringValue("startSeparator", getI18nString("7f468bf3-588c-4d83-89f7-2d12e5dc7db2.startSeparator"));
			parameters.setStringValue("endSeparator", getI18nString("7f468bf3-588c-4d83-89f7-2d12e5dc7db2.endSeparator"));
			parameters.setStringValue("separator", getI18nString("7f468bf3-588c-4d83-89f7-2d12e5dc7db2.separator"));
            parameters.setStringValue("characterStyle", "Emphaseple");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			evalN58(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7f468bf3-588c-4d83-89f7-2d12e5dc7db2", "Goals", e);
		}
	}

	/**
	 * Follows Impacted from the Dependency to ModelElement targets, unsorted and in sequence mode,
	 * and calls evalN59 for each target.
	 */
	@SuppressWarnings("unused")
	private void evalN58(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("cd8a79ac-c5fe-49d0-946c-5441f591d2a3", "Impacted - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", Dependency.class);
			parameters.setMetaclassValue("outputType", ModelElement.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "Impacted");
			parameters.setStringValue("outputStereotype", "None");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			List list = ((INavigationBehavior) node.getType().getNodeBehavior( node)).navigate(genCtx, context1);			filterNoDoc(list);
			for (int i = 0; i < list.size(); i++) {
				evalN59(new CallerContext(genCtx, context1, (MObject) list.get(i), i, list.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("cd8a79ac-c5fe-49d0-946c-5441f591d2a3", "Goals", e);
		}
	}

	/**
	 * Leaf item of the guarantee list: an Accentuation CharacterType node with its own i18n text,
	 * whose production count is raised only if endProduction returns true.
	 */
	@SuppressWarnings("unused")
	private void evalN59(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("7c12dc75-d63d-4c8d-bad3-b73206bfb727", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "Accentuation");
			parameters.setStringValue("text", getI18nString("7c12dc75-d63d-4c8d-bad3-b73206bfb727.text"));
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			// Fill compound
			new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex());
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7c12dc75-d63d-4c8d-bad3-b73206bfb727", "Goals", e);
		}
	}

	/**
	 * Third section: a Texte paragraph with its own i18n text, whose body is the measure
	 * navigation of evalN60.
	 */
	@SuppressWarnings("unused")
	private void evalN46(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("63355881-2196-4a64-8615-1f5eb054128d", "measured by", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Texte");
			parameters.setStringValue("text", getI18nString("63355881-2196-4a64-8615-1f5eb054128d.text"));
			parameters.setBooleanValue("ignore_missing", true);
			parameters.setBooleanValue("bookmark", false);
			parameters.setStringValue("missing_replacement", getI18nString(""));
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			evalN60(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("63355881-2196-4a64-8615-1f5eb054128d", "Goals", e);
		}
	}

	/**
	 * Uses the same ImpactedDependency relation from the Goal as evalN56, but filters on output
	 * stereotype measure instead of guarantee; each matching dependency goes to evalN61 with its
	 * index and the filtered count.
	 */
	@SuppressWarnings("unused")
	private void evalN60(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("72c0fd91-4279-416b-b778-d494297861c5", "ImpactedDependency - measure", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", Goal.class);
			parameters.setMetaclassValue("outputType", Dependency.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "ImpactedDependency");
			parameters.setStringValue("outputStereotype", "measure");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			List list = ((INavigationBehavior) node.getType().getNodeBehavior( node)).navigate(genCtx, context1);			filterNoDoc(list);
			for (int i = 0; i < list.size(); i++) {
				evalN61(new CallerContext(genCtx, context1, (MObject) list.get(i), i, list.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("72c0fd91-4279-416b-b778-d494297861c5", "Goals", e);
		}
	}

	/**
	 * For each measure dependency, produces a comma-separated list in style Emphaseple from its
	 * own i18n keys; its content comes from evalN62, which runs on the same dependency input
	 * between begin and end of production.
	 */
	@SuppressWarnings("unused")
	private void evalN61(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("888b1fc5-6890-42b7-9123-a2c5387cf756", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("text", getI18nString("888b1fc5-6890-42b7-9123-a2c5387cf756.text"));
			parameters.setStringValue("startSeparator", getI18nString("888b1fc5-6890-42b7-9123-a2c5387cf756.startSeparator"));
			parameters.setStringValue("endSeparator", getI18nString("888b1fc5-6890-42b7-9123-a2c5387cf756.endSeparator"));
			parameters.setStringValue("separator", getI18nString("888b1fc5-6890-42b7-9123-a2c5387cf756.separator"));
            parameters.setStringValue("characterStyle", "Emphaseple");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior( node);
			nodeBehavior.beginProduction(genCtx, context1);
			evalN62(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("888b1fc5-6890-42b7-9123-a2c5387cf756", "Goals", e);
		}
	}

}
