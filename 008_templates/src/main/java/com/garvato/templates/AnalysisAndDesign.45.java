/*
 * Builds part of a document-publisher template tree at generation time. Each evalN method creates
 * one template node with fixed parameters and opens a sub-iteration context under its caller's
 * parent context. It then either produces output or navigates the model and hands each result to
 * its children. Production nodes run their children between beginProduction and endProduction, so
 * child output lands inside the parent's comma list, table cell or paragraph. Navigation nodes
 * loop over the candidates they get and call each child with the candidate, its index and the list
 * size. All methods share the genCtx field as the generation context and the logger field for
 * errors.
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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate as a tree of private evalN methods, where each caller's CallerContext
 * carries the parent iteration context that the callee's own sub-context is created under.
 */
public class AnalysisAndDesign  implements ITemplate {
	/**
	 * Records any exception that is not already a TemplateNodeException before it is wrapped, so
	 * the cause reaches the log even though only the wrapper propagates to the caller.
	 */
	private final ILogService logger;
	/**
	 * Shared generation context handed to every beginProduction, endProduction and navigate call
	 * and to each new CallerContext; it must be assigned before any evalN method runs, since every
	 * one of them dereferences it.
	 */
	private IActivationContext genCtx;
	/**
	 * Keyed by string and backed by a LinkedHashMap, so iterating it returns entries in the order
	 * they were put.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

	
	/**
	 * Comma-separated list node whose children run in a fixed order between begin and end: two
	 * character runs (N586, N587), then one character run per type found by N588, all joined under
	 * the "," separator set below.
	 */
	private void evalN585(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			// The node id literal here is repeated in the catch block as the id of the wrapped
			// TemplateNodeException, so a changed id must be changed in both places to keep error
			// reports pointing at this node.
			node = new TemplateNode("7dcc4ad3-2038-4ed9-9774-213affa06e70", "Parameter list", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("text", "");
			params.setStringValue("startSeparator", "");
			params.setStringValue("endSeparator", "");
			params.setStringValue("separator", ",");
			params.setStringValue("characterStyle", "Policepardfaut");
			
			// The cast assumes the caller's parent context is an IterationContextImpl; any other
			// implementation raises ClassCastException, which the generic catch logs and wraps
			// under this node's id.
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// beginProduction must come before the children run and endProduction after them;
			// reversing or skipping either call would leave child output outside this list.
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			// The children's CallerContext copies the sub-context's input, index and max index, so
			// N586 to N588 see the same model element and position as this list rather than a new
			// one.
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			evalN586(production_callerCtx);
			evalN587(production_callerCtx);
			evalN588(production_callerCtx);
			// The shared production count rises only when endProduction returns true, so a node
			// that reports nothing produced leaves the count unchanged.
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7dcc4ad3-2038-4ed9-9774-213affa06e70", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Single character run with style "Emphaseple" and no children, so endProduction follows
	 * beginProduction directly; its text is looked up through getI18nString with the node id plus
	 * ".text" as key.
	 */
	private void evalN586(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("e81b42cb-5be9-4795-be20-ec2b26309b85", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "Emphaseple");
			params.setStringValue("text", getI18nString("e81b42cb-5be9-4795-be20-ec2b26309b85.text"));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("e81b42cb-5be9-4795-be20-ec2b26309b85", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run with style "Policepardfaut", emitted inside the N585 list right after N586 and
	 * before any type names from N588.
	 */
	private void evalN587(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("4e1e2162-907e-4b15-8e6c-ee3132388a99", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "Policepardfaut");
			params.setStringValue("text", getI18nString("4e1e2162-907e-4b15-8e6c-ee3132388a99.text"));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4e1e2162-907e-4b15-8e6c-ee3132388a99", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigation node configured from Parameter input over the "Type" relation to GeneralClass
	 * output, with sort off and sequenceMode on, so the results keep the order the navigation
	 * returns them in.
	 */
	private void evalN588(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("3915fa72-0160-41fa-af32-c03db5a140f7", "Get type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			params.setMetaclassValue("inputType", Parameter.class);
			params.setMetaclassValue("outputType", GeneralClass.class);
			params.setStringValue("inputStereotype", "None");
			params.setStringValue("relation", "Type");
			params.setStringValue("outputStereotype", "None");
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			INavigationBehavior navigation = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// The navigate result depends on the input element held by the sub-context, which
			// comes from the caller's CallerContext.
			List<? extends MObject> candidates = navigation.navigate(genCtx, subIterationCtx);
			// The list passes through filterNoDoc before the loop, so the loop bound and the
			// indices handed to children reflect the list as it stands after that call.
			filterNoDoc(candidates);
			
			// For three candidates, N589 is called with (c0, 0, 3), (c1, 1, 3) and (c2, 2, 3);
			// with an empty list no child runs and this node itself produces nothing.
			for (int i = 0; i < candidates.size(); i++) {
				evalN589(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3915fa72-0160-41fa-af32-c03db5a140f7", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character run produced once per navigated type, with style "Policepardfaut" and text taken
	 * from getI18nString keyed by this node's id plus ".text".
	 */
	private void evalN589(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("3ddb38f1-0064-4946-a76c-b330898ac2c3", "Parameter type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "Policepardfaut");
			params.setStringValue("text", getI18nString("3ddb38f1-0064-4946-a76c-b330898ac2c3.text"));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3ddb38f1-0064-4946-a76c-b330898ac2c3", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Character node named ")" with characterStyle "None" and no children; its text also comes
	 * from getI18nString keyed by node id plus ".text".
	 */
	private void evalN581(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("f78c4efe-7f74-4f19-8f4e-6800e6ee3ecb", ")", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			params.setStringValue("text", getI18nString("f78c4efe-7f74-4f19-8f4e-6800e6ee3ecb.text"));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("f78c4efe-7f74-4f19-8f4e-6800e6ee3ecb", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Table cell at columnIndex 1, left aligned, "Normal" paragraph style, with insertion and
	 * bookmark turned off; N590 runs before N591, so the description paragraphs come before the
	 * behavior content inside this same cell.
	 */
	private void evalN575(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("f49aa43f-3540-4442-af30-f09e8eacfda4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("alignment", "LEFT");
			params.setStringValue("characterStyle", "None");
			params.setStringValue("paragraphStyle", "Normal");
			params.setStringValue("text", "");
			params.setBooleanValue("insertionEnabled", false);
			params.setIntegerValue("columnIndex", 1);
			params.setBooleanValue("bookmark", false);
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			evalN590(production_callerCtx);
			evalN591(production_callerCtx);
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("f49aa43f-3540-4442-af30-f09e8eacfda4", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Note navigation from a ModelElement to its Note outputs, with noteName set to "description";
	 * each note returned, after filterNoDoc, becomes the input of one N592 paragraph.
	 */
	private void evalN590(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("6b08ae33-9b99-4744-8670-df95ab5f1d8c", "Get Description Note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			params.setMetaclassValue("inputType", ModelElement.class);
			params.setMetaclassValue("outputType", Note.class);
			params.setStringValue("noteName", "description");
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			INavigationBehavior navigation = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> candidates = navigation.navigate(genCtx, subIterationCtx);
			filterNoDoc(candidates);
			
			for (int i = 0; i < candidates.size(); i++) {
				evalN592(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6b08ae33-9b99-4744-8670-df95ab5f1d8c", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Paragraph printed once per description note, with "Normal" style and ignore_missing false,
	 * unlike N593, which sets it to true.
	 */
	private void evalN592(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("e7309a80-9523-4813-9ee5-147f8f8e22f6", "Description of operation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			params.setStringValue("paragraphStyle", "Normal");
			params.setStringValue("text", getI18nString("e7309a80-9523-4813-9ee5-147f8f8e22f6.text"));
			params.setBooleanValue("ignore_missing", false);
			params.setBooleanValue("bookmark", false);
			// The missing_replacement value comes from getI18nString rather than a literal, like
			// the text parameter above.
			params.setStringValue("missing_replacement", getI18nString(""));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("e7309a80-9523-4813-9ee5-147f8f8e22f6", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigation from an Operation over the "OwnedBehavior" relation to Behavior elements,
	 * unsorted and in sequence mode; each behavior found drives the five child nodes in the loop
	 * below.
	 */
	private void evalN591(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("b10c8fb3-df5a-44c8-a995-8e65677c7828", "Find Behaviors", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			params.setMetaclassValue("inputType", Operation.class);
			params.setMetaclassValue("outputType", Behavior.class);
			params.setStringValue("inputStereotype", "None");
			params.setStringValue("relation", "OwnedBehavior");
			params.setStringValue("outputStereotype", "None");
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			INavigationBehavior navigation = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> candidates = navigation.navigate(genCtx, subIterationCtx);
			filterNoDoc(candidates);
			
			// Children run per candidate, not per child: with two behaviors the order is N593 to
			// N597 for b0, then N593 to N597 for b1, so each behavior's output stays grouped
			// together.
			for (int i = 0; i < candidates.size(); i++) {
				// Each child gets its own CallerContext built from the same candidate, index and
				// size, so none of them sees state created by a sibling's context.
				evalN593(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
				evalN594(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
				evalN595(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
				evalN596(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
				evalN597(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("b10c8fb3-df5a-44c8-a995-8e65677c7828", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Paragraph with ignore_missing true; its only child N598 runs between begin and end, so the
	 * list that child produces is written inside this paragraph.
	 */
	private void evalN593(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("242cf2c7-3c82-4df5-afc5-246ed5970f3e", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			params.setStringValue("paragraphStyle", "Normal");
			params.setStringValue("text", getI18nString("242cf2c7-3c82-4df5-afc5-246ed5970f3e.text"));
			params.setBooleanValue("ignore_missing", true);
			params.setBooleanValue("bookmark", false);
			params.setStringValue("missing_replacement", getI18nString(""));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			evalN598(production_callerCtx);
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("242cf2c7-3c82-4df5-afc5-246ed5970f3e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Comma list with startSeparator "See also:", empty separator and endSeparator, and style
	 * "Emphaseple"; it calls no children, so endProduction follows beginProduction directly.
	 */
	private void evalN598(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("876bf5e9-04c7-487d-8534-74c355e7952e", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("text", "");
			params.setStringValue("startSeparator", "See also:");
			params.setStringValue("endSeparator", "");
			params.setStringValue("separator", "");
			params.setStringValue("characterStyle", "Emphaseple");
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("876bf5e9-04c7-487d-8534-74c355e7952e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Filter navigation with Activity as both input and output metaclass, Element as
	 * parentFilterMetaclass, no stereotypes and empty name filter and parent pattern; each
	 * candidate it returns, after filterNoDoc, is passed to N599.
	 */
	private void evalN594(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("2a10d111-bca4-4ee2-89da-5967b866fd52", "ActivityDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			params.setMetaclassValue("inputType", Activity.class);
			params.setMetaclassValue("outputType", Activity.class);
			params.setStringValue("inputStereotype", "None");
			params.setStringValue("nameFilter", "");
			params.setMetaclassValue("parentFilterMetaclass", Element.class);
			params.setStringValue("parentFilterStereotype", "None");
			params.setStringValue("parentNamePattern", "");
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			INavigationBehavior navigation = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> candidates = navigation.navigate(genCtx, subIterationCtx);
			filterNoDoc(candidates);
			
			// With a single matching activity, N599 runs once with index 0 and size 1; with none,
			// no paragraph is produced for this behavior.
			for (int i = 0; i < candidates.size(); i++) {
				evalN599(new CallerContext(genCtx, subIterationCtx, candidates.get(i), i, candidates.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2a10d111-bca4-4ee2-89da-5967b866fd52", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Paragraph with "Policepardfaut" character style and "Normal" paragraph style, printed once
	 * per filtered activity; its child N600 runs between begin and end, so that child's output
	 * lands inside this paragraph.
	 */
	private void evalN599(CallerContext ctx) throws TemplateNodeException {
		try {
			ITemplateNode node;
			
			node = new TemplateNode("48f74ce0-2373-4be2-a550-5cd0717b560a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "Policepardfaut");
			params.setStringValue("paragraphStyle", "Normal");
			params.setStringValue("text", getI18nString("48f74ce0-2373-4be2-a550-5cd0717b560a.text"));
			params.setBooleanValue("ignore_missing", false);
			params.setBooleanValue("bookmark", false);
			params.setStringValue("missing_replacement", getI18nString(""));
			
			IterationContext subIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, subIterationCtx);
			
			CallerContext production_callerCtx = new CallerContext(genCtx, subIterationCtx, subIterationCtx.getInput(), subIterationCtx.getIndex(), subIterationCtx.getMaxIndex());
			// Uses the CallerContext built from this paragraph's sub-context, so N600 receives the
			// same activity, index and size that this paragraph was given.
			evalN600(production_callerCtx);
			if (prodBehavior.endProduction(genCtx, subIterationCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("48f74ce0-2373-4be2-a550-5cd0717b560a", "AnalysisAndDesign", e);
		}
	}

}
