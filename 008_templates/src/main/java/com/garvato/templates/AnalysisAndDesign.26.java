/*
 * Evaluates a tree of document-publisher template nodes against UML model objects, with one
 * private evalN method per node, to produce document text. Each method builds its node with a
 * fixed identifier, label, node type and parameter set, then opens an iteration sub-context under
 * the caller's parent context. Production nodes bracket their output between beginProduction and
 * endProduction, while navigation nodes follow a model link and call one child method per object
 * found. The call chain mirrors the template tree: operation to parameters to parameter types, and
 * table cell to description notes to paragraphs. Every method shares genCtx, which must be
 * assigned before any evaluation starts.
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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the ITemplate runtime contract. Evaluation state lives in the instance fields below
 * rather than in the methods, so the evalN methods only work after that state has been prepared.
 */
public class AnalysisAndDesign implements ITemplate {
	

	/**
	 * Receives every exception that is not already a TemplateNodeException, just before it is
	 * wrapped, so the underlying cause is logged once at the node where it arose.
	 */
	private final ILogService logger;

	/**
	 * Not final, so it must be assigned before any evalN call. It is passed to every begin, end
	 * and navigate call, and its production count is raised whenever a node reports that it
	 * produced output.
	 */
	private IActivationContext genCtx;
	/**
	 * Template parameters keyed by name; a LinkedHashMap returns its entries in insertion order
	 * when iterated.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Method of evaluating the character node 00fb3818-7232-442e-a3c6-416649aab935
	 */
	private void evalN346(CallerContext context) throws TemplateNodeException {
		try {
			// A new node object is built on each call. Its type is resolved through the
			// NodeManager singleton by fully qualified type name. The label "space" only names the
			// node; the printed text comes from the text parameter set below.
			ITemplateNode node = new TemplateNode("00fb3818-7232-442e-a3c6-416649aab935", "space", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None"); 
			// The text is looked up through getI18nString with the node identifier followed by
			// ".text" as the key, so the identifier and the resource key have to change together.
			params.setStringValue("text", getI18nString("00fb3818-7232-442e-a3c6-416649aab935.text")); 

			// The sub-context is created from the caller's parent context, not from the caller
			// context itself, and is linked to both the caller and this node. If the parent is not
			// an IterationContextImpl, the cast throws, and the catch below logs and wraps that
			// error.
			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// beginProduction must run before endProduction on the same context, because the pair
			// brackets the output of this node.
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			// The shared production counter is raised only when endProduction returns true, so
			// nodes that report no output do not count.
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so that an exception raised deeper in the tree keeps the
			// identifier it was given there instead of being wrapped again by each ancestor.
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Wraps the failure with this node's identifier and the template name, after it has
			// been logged above.
			throw new TemplateNodeException("00fb3818-7232-442e-a3c6-416649aab935", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node b65a5867-cbb9-4eb3-905d-9289590d06c8
	 */
	private void evalN339(CallerContext context) throws TemplateNodeException {
		try {
			// The label "Operation Name" is descriptive only. The emitted text is the localized
			// string under this node's key, written with character style "None".
			ITemplateNode node = new TemplateNode("b65a5867-cbb9-4eb3-905d-9289590d06c8", "Operation Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None"); 
			params.setStringValue("text", getI18nString("b65a5867-cbb9-4eb3-905d-9289590d06c8.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b65a5867-cbb9-4eb3-905d-9289590d06c8", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node c1d96198-674a-468a-ae97-748da28f230e
	 */
	private void evalN340(CallerContext context) throws TemplateNodeException {
		try {
			// Same steps as the other character nodes. Only the identifier, and therefore the text
			// key, differs from the node labelled "space" above.
			ITemplateNode node = new TemplateNode("c1d96198-674a-468a-ae97-748da28f230e", "space", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None"); 
			params.setStringValue("text", getI18nString("c1d96198-674a-468a-ae97-748da28f230e.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("c1d96198-674a-468a-ae97-748da28f230e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node e745006b-2ebd-4983-9b9a-9d4aa2dcca61
	 */
	private void evalN341(CallerContext context) throws TemplateNodeException {
		try {
			// Emits the localized text stored under this node's key. The label "(" does not itself
			// appear in the output.
			ITemplateNode node = new TemplateNode("e745006b-2ebd-4983-9b9a-9d4aa2dcca61", "(", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None"); 
			params.setStringValue("text", getI18nString("e745006b-2ebd-4983-9b9a-9d4aa2dcca61.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("e745006b-2ebd-4983-9b9a-9d4aa2dcca61", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the navigation node 77826b77-8fe2-4220-b1ae-0af72e8b7191
	 */
	private void evalN342(CallerContext context) throws TemplateNodeException {
		try {
			// A smart navigation node: its behavior returns the model objects reached from the
			// current input through the configured relation.
			ITemplateNode node = new TemplateNode("77826b77-8fe2-4220-b1ae-0af72e8b7191", "Get parameters", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters params = node.getParameters();
			// With sorting off, the children are visited in the order the navigation behavior
			// returns them.
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			// Navigates from an Operation input to its Parameter objects through the relation
			// named "IO", with no stereotype filter on either end.
			params.setMetaclassValue("inputType", Operation.class); 
			params.setMetaclassValue("outputType", Parameter.class); 
			params.setStringValue("inputStereotype", "None"); 
			params.setStringValue("relation", "IO"); 
			params.setStringValue("outputStereotype", "None"); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// The behavior returns a raw List, and each element is cast to MObject in the loop. A
			// non-MObject element would throw ClassCastException, which is logged and wrapped as
			// this node's failure.
			List result = navigationBehavior.navigate(this.genCtx, iterationContext);
			
			// filterNoDoc is given the list before the loop, so the loop bound and the maximum
			// index passed to each child come from the list as it stands after that call.
			filterNoDoc(result);
			// Each object gets its own CallerContext carrying its position and the list size. For
			// example, three parameters give contexts with indexes 0, 1 and 2, each with maximum
			// 3, and all three are passed to evalN347. An empty list produces nothing.
			for (int i = 0; i < result.size(); i++) {
				CallerContext subCtx = new CallerContext(genCtx, iterationContext, (MObject) result.get(i), i, result.size());
				this.evalN347(subCtx);
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("77826b77-8fe2-4220-b1ae-0af72e8b7191", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the list node b8ef909e-0f3f-4189-93f4-13fcb466923e
	 * */
	private void evalN347(CallerContext context) throws TemplateNodeException {
		try {
			// A comma-separated list production node. For each input it wraps the output of its
			// children, with "," as separator and empty start and end separators.
			ITemplateNode node = new TemplateNode("b8ef909e-0f3f-4189-93f4-13fcb466923e", "Parameter list", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("text", ""); 
			params.setStringValue("startSeparator", ""); 
			params.setStringValue("endSeparator", ""); 
			params.setStringValue("separator", ","); 
			// The list's character style name is used exactly as written.
			params.setStringValue("characterStyle", "Policepardfaut"); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			// The children run in this fixed order under one shared sub-context: the emphasized
			// text, then the plain text, then the type navigation. All of their output falls
			// between this node's beginProduction and endProduction.
			this.evalN348(subCtx);
			this.evalN349(subCtx);
			this.evalN350(subCtx);

			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b8ef909e-0f3f-4189-93f4-13fcb466923e", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node a8a44e0b-c68f-4e98-a700-98ffcd11a97a
	 */
	private void evalN348(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("a8a44e0b-c68f-4e98-a700-98ffcd11a97a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			// Uses a different character style from its sibling evalN349, which is how the two
			// pieces of text in each list entry are told apart in the output.
			params.setStringValue("characterStyle", "Emphaseple"); 
			params.setStringValue("text", getI18nString("a8a44e0b-c68f-4e98-a700-98ffcd11a97a.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("a8a44e0b-c68f-4e98-a700-98ffcd11a97a", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node a1bbac9a-9743-421f-8b48-a7162c5701f1
	 */
	private void evalN349(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("a1bbac9a-9743-421f-8b48-a7162c5701f1", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			// Emits its localized text in the same character style as the enclosing list.
			params.setStringValue("characterStyle", "Policepardfaut"); 
			params.setStringValue("text", getI18nString("a1bbac9a-9743-421f-8b48-a7162c5701f1.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("a1bbac9a-9743-421f-8b48-a7162c5701f1", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the navigation node 43a7e08e-6c07-4191-913b-cbed51969462
	 */
	private void evalN350(CallerContext context) throws TemplateNodeException {
		try {
			// Second smart navigation node, run once for each parameter that evalN342 passes down
			// through evalN347.
			ITemplateNode node = new TemplateNode("43a7e08e-6c07-4191-913b-cbed51969462", "Get type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			// Follows the "Type" relation from a Parameter input to GeneralClass outputs. If no
			// type is found, the loop below does not run and no type text is written for that
			// parameter.
			params.setMetaclassValue("inputType", Parameter.class); 
			params.setMetaclassValue("outputType", GeneralClass.class); 
			params.setStringValue("inputStereotype", "None"); 
			params.setStringValue("relation", "Type"); 
			params.setStringValue("outputStereotype", "None"); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List result = navigationBehavior.navigate(this.genCtx, iterationContext);
			
			filterNoDoc(result);
			// Each type found is evaluated by evalN351 with its own index and the size of the
			// filtered list.
			for (int i = 0; i < result.size(); i++) {
				CallerContext subCtx = new CallerContext(genCtx, iterationContext, (MObject) result.get(i), i, result.size());
				this.evalN351(subCtx);
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("43a7e08e-6c07-4191-913b-cbed51969462", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node 066543cb-1c01-44eb-b4c4-d4fa850ff665
	 */
	private void evalN351(CallerContext context) throws TemplateNodeException {
		try {
			// Writes the localized text for the parameter type inside the current list entry, in
			// the list's character style.
			ITemplateNode node = new TemplateNode("066543cb-1c01-44eb-b4c4-d4fa850ff665", "Parameter type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "Policepardfaut"); 
			params.setStringValue("text", getI18nString("066543cb-1c01-44eb-b4c4-d4fa850ff665.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("066543cb-1c01-44eb-b4c4-d4fa850ff665", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the character node 58522cc6-4663-4c6c-8242-76fe0a3400cc
	 */
	private void evalN343(CallerContext context) throws TemplateNodeException {
		try {
			// Emits the text under this node's key. The label ")" is descriptive only, and the
			// character style is "None".
			ITemplateNode node = new TemplateNode("58522cc6-4663-4c6c-8242-76fe0a3400cc", ")", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None"); 
			params.setStringValue("text", getI18nString("58522cc6-4663-4c6c-8242-76fe0a3400cc.text")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("58522cc6-4663-4c6c-8242-76fe0a3400cc", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the table cell node 4cae679d-ca23-469b-b056-f95b43e6d4c0
	 */
	private void evalN337(CallerContext context) throws TemplateNodeException {
		try {
			// A table cell production node. Its children, evalN352 and evalN354, write into the
			// cell between the begin and end calls below.
			ITemplateNode node = new TemplateNode("4cae679d-ca23-469b-b056-f95b43e6d4c0", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("alignment", "LEFT");
			params.setStringValue("characterStyle", "None"); 
			params.setStringValue("paragraphStyle", "Normal"); 
			params.setStringValue("text", ""); //$NON-NLS-1$
			// The column index 1 and insertion settings are passed to the table cell behavior as
			// given; this method does not interpret them.
			params.setBooleanValue("insertionEnabled", false);
			params.setIntegerValue("columnIndex", 1);
			params.setBooleanValue("bookmark", false);
			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());

			// The children run in order, so the description notes are placed before whatever
			// evalN353 produces in the same cell.
			this.evalN352(subCtx);
			this.evalN353(subCtx);

			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4cae679d-ca23-469b-b056-f95b43e6d4c0", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the note navigation node 33662fef-c486-4a3c-a566-fdb06cc18940
	 */
	private void evalN352(CallerContext context) throws TemplateNodeException {
		try {
			// Note navigation: it collects the notes named "description" attached to the current
			// input. Any ModelElement input is accepted.
			ITemplateNode node = new TemplateNode("33662fef-c486-4a3c-a566-fdb06cc18940", "Get Description Note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			// Sorting is off, so the notes are visited in the order the behavior returns them.
			params.setBooleanValue("sequenceMode", true);
			params.setMetaclassValue("inputType", ModelElement.class); 
			params.setMetaclassValue("outputType", Note.class); 
			params.setStringValue("noteName", "description"); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List result = navigationBehavior.navigate(this.genCtx, iterationContext);
			
			filterNoDoc(result);
			// One paragraph is produced per description note. For example, two notes give evalN354
			// calls with indexes 0 and 1 and maximum 2, while an element with no description note
			// produces no paragraph.
			for (int i = 0; i < result.size(); i++) {
				CallerContext subCtx = new CallerContext(genCtx, iterationContext, (MObject) result.get(i), i, result.size());
				this.evalN354(subCtx);
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("33662fef-c486-4a3c-a566-fdb06cc18940", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Method of evaluating the paragraph node 302be990-3c1f-4946-879b-7c351337f90c
	 */
	private void evalN354(CallerContext context) throws TemplateNodeException {
		try {
			// A paragraph node with paragraph style "Normal". The label names the node and does
			// not become output text.
			ITemplateNode node = new TemplateNode("302be990-3c1f-4946-879b-7c351337f90c", "Description of operation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None"); 
			params.setStringValue("paragraphStyle", "Normal"); 
			// The paragraph text comes from the resource string keyed by this node's identifier.
			params.setStringValue("text", getI18nString("302be990-3c1f-4946-879b-7c351337f90c.text")); 
			// ignore_missing is false, and the missing_replacement parameter below is also set.
			// Both values are handed to the paragraph behavior, which decides how they are used.
			params.setBooleanValue("ignore_missing", false);
			params.setBooleanValue("bookmark", false);
			params.setStringValue("missing_replacement", getI18nString("")); 

			final IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehavior.beginProduction(this.genCtx, iterationContext);
			final CallerContext subCtx = new CallerContext(this.genCtx, iterationContext,
					iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex());
			// As with the other production nodes, the shared counter is raised only when the
			// paragraph behavior reports that it produced output.
			if ((productionBehavior.endProduction(this.genCtx, iterationContext)))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("302be990-3c1f-4946-879b-7c351337f90c", "AnalysisAndDesign", e);
		}
	}
}
