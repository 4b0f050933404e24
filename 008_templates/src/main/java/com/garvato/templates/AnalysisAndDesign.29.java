/*
 * Generates part of a document from a UML model by building template nodes one at a time and
 * evaluating them. Each evalN method creates one node with a fixed id, label, node type looked up
 * from NodeManager and parameters, then either navigates the model or produces output. Navigation
 * methods turn the caller's input element into a list, pass it through filterNoDoc and loop over
 * it, giving each element its own CallerContext with index and list size. Production methods
 * evaluate their children between beginProduction and endProduction, and raise the production
 * count in the shared genCtx when endProduction returns true. Two chains appear: evalN378 to
 * evalN379 for "description" notes, and evalN310 to evalN380 to evalN381 and evalN382 for an
 * association table.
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
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate and holds the generation context and logger that every evalN method uses;
 * genCtx is passed to every behavior call and to every CallerContext, so it has to be set before
 * any evalN method runs. The parameters map is a LinkedHashMap, so iterating it returns entries in
 * insertion order.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Generation context.
	 */
	private IActivationContext genCtx;

	/**
	 * The logger.
	 */
	private final ILogService logger;

	/**
	 * Template parameters list.
	 */
	private final Map<String ,TemplateParameter> parameters = new LinkedHashMap<String ,TemplateParameter>();

	/**
	 * Navigates from the caller's current element to its notes named "description" and runs
	 * evalN379 once for each note left after filterNoDoc. If navigation or filtering leaves an
	 * empty list, the loop body never runs and nothing is produced.
	 */
	private void evalN378(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Note Navigation
			ITemplateNode nodeCtx = new TemplateNode(
				"8396e7ae-0b35-4950-b353-fbccf8eb20ab", 
				"\"description\" note", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				// The parameters are filled in before the behavior is fetched from the node below,
				// so the behavior is created from a fully configured node.
				params.setBooleanValue("sort", false);
				params.setBooleanValue("sequenceMode", true);
				// The input and output metaclasses are ModelElement and Note, so the elements
				// looped over below are the notes reached from the input element.
				params.setMetaclassValue("inputType", ModelElement.class);
				params.setMetaclassValue("outputType", Note.class);
				params.setStringValue("noteName", "description");
			}

			// Iterate node outputs
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			// The cast depends on NoteNavigationType yielding an INavigationBehavior. A
			// ClassCastException here is not a TemplateNodeException, so the generic catch below
			// logs it and wraps it with this node's id.
			INavigationBehavior behavior = (INavigationBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);
			// The result is built from the shared genCtx and the subcontext just created from the
			// caller's parent context, so it depends on the element the caller context currently
			// holds.
			List<? extends MObject> iterationInputs = behavior.navigate(this.genCtx, nodeIterationCtx);

			// Filter elements with no documentation
			this.filterNoDoc(iterationInputs);

			// Example: navigation returns three notes and filterNoDoc keeps two. The loop then
			// runs for indexes 0 and 1, and each child context receives a maximum of 2. The list
			// is not changed inside the loop, so re-reading size() on each pass gives the same
			// bound.
			for (int iterationCountIndex = 0; iterationCountIndex < iterationInputs.size(); iterationCountIndex += 1) {
				// Evaluate sub-nodes
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					iterationInputs.get(iterationCountIndex),
					iterationCountIndex,
					iterationInputs.size());
				// Each note gets a new CallerContext whose parent is nodeIterationCtx, so evalN379
				// works on that note as its input.
				this.evalN379(subCtx);
			}
		} catch(TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the id
			// of the innermost node that failed instead of being wrapped again with this node's
			// id.
			throw e;
		} catch(Exception e) {
			// Any other failure is logged first and then wrapped, so the cause is recorded even if
			// a caller handles the TemplateNodeException.
			this.logger.error(e);
			throw new TemplateNodeException("8396e7ae-0b35-4950-b353-fbccf8eb20ab", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces one paragraph in the Normal paragraph style for the current note, with no child
	 * nodes between beginProduction and endProduction. The paragraph text comes from
	 * getI18nString, using this node's id followed by ".text" as the key.
	 */
	private void evalN379(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Paragraph production
			ITemplateNode nodeCtx = new TemplateNode(
				"35adf12c-648b-4c83-a10c-e7cc2fd21241", 
				"\"description\" note content", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				params.setStringValue("paragraphStyle", "Normal");
				// The i18n key is the node id joined to the parameter name, the same scheme the
				// other production nodes below use.
				params.setStringValue("text", getI18nString("35adf12c-648b-4c83-a10c-e7cc2fd21241.text"));
				// ignore_missing and bookmark are both switched off for this paragraph.
				params.setBooleanValue("ignore_missing", false);
				params.setBooleanValue("bookmark", false);
				params.setStringValue("missing_replacement", getI18nString(""));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			// The ParagraphType node type has to yield an IProductionBehavior. Otherwise the cast
			// throws, and the exception is logged and wrapped with this node's id.
			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			// beginProduction and endProduction are called in that order on the same
			// nodeIterationCtx, and any child evaluation would go in the block between them.
			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			// The shared counter in genCtx goes up only when endProduction returns true, so a
			// production that reports false leaves the count unchanged.
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			// Non-node exceptions are logged, then rethrown as a TemplateNodeException that
			// carries this node's id and the template name.
			this.logger.error(e);
			throw new TemplateNodeException("35adf12c-648b-4c83-a10c-e7cc2fd21241", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces a table with a header, horizontal layout and centred header text. Between
	 * beginProduction and endProduction it evaluates evalN380 once, with a context holding the
	 * same input, index and maximum index as this node's iteration context. As a result the
	 * table's content comes from the association ends of the element this table is generated for.
	 */
	private void evalN310(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Table production
			ITemplateNode nodeCtx = new TemplateNode(
				"a038e8b1-3baf-487d-acd2-83f7906fa1e7", 
				"Association table for Class", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				// nbLines, horizontal and the header settings are passed to the table behavior
				// unchanged. Nothing in this class reads them back.
				params.setIntegerValue("nbLines", 2);
				params.setBooleanValue("horizontal", true);
				params.setStringValue("caption", getI18nString("a038e8b1-3baf-487d-acd2-83f7906fa1e7.caption"));
				params.setBooleanValue("tableWithHeader", true);
				params.setStringValue("headerAlignment", "CENTER");
				params.setStringValue("tableAlignment", "BOTH");
				params.setStringValue("tableStyle", "ListeclaireAccent1");
				// Only headerTitle0 and headerTitle1 get text from getI18nString, keyed by the
				// node id plus the parameter name. The remaining forty-eight titles, headerTitle2
				// through headerTitle49, are given the literal empty string.
				params.setStringValue("headerTitle0", getI18nString("a038e8b1-3baf-487d-acd2-83f7906fa1e7.headerTitle0"));
				params.setStringValue("headerTitle1", getI18nString("a038e8b1-3baf-487d-acd2-83f7906fa1e7.headerTitle1"));
				params.setStringValue("headerTitle2", "");
				params.setStringValue("headerTitle3", "");
				params.setStringValue("headerTitle4", "");
				params.setStringValue("headerTitle5", "");
				params.setStringValue("headerTitle6", "");
				params.setStringValue("headerTitle7", "");
				params.setStringValue("headerTitle8", "");
				params.setStringValue("headerTitle9", "");
				params.setStringValue("headerTitle10", "");
				params.setStringValue("headerTitle11", "");
				params.setStringValue("headerTitle12", "");
				params.setStringValue("headerTitle13", "");
				params.setStringValue("headerTitle14", "");
				params.setStringValue("headerTitle15", "");
				params.setStringValue("headerTitle16", "");
				params.setStringValue("headerTitle17", "");
				params.setStringValue("headerTitle18", "");
				params.setStringValue("headerTitle19", "");
				params.setStringValue("headerTitle20", "");
				params.setStringValue("headerTitle21", "");
				params.setStringValue("headerTitle22", "");
				params.setStringValue("headerTitle23", "");
				params.setStringValue("headerTitle24", "");
				params.setStringValue("headerTitle25", "");
				params.setStringValue("headerTitle26", "");
				params.setStringValue("headerTitle27", "");
				params.setStringValue("headerTitle28", "");
				params.setStringValue("headerTitle29", "");
				params.setStringValue("headerTitle30", "");
				params.setStringValue("headerTitle31", "");
				params.setStringValue("headerTitle32", "");
				params.setStringValue("headerTitle33", "");
				params.setStringValue("headerTitle34", "");
				params.setStringValue("headerTitle35", "");
				params.setStringValue("headerTitle36", "");
				params.setStringValue("headerTitle37", "");
				params.setStringValue("headerTitle38", "");
				params.setStringValue("headerTitle39", "");
				params.setStringValue("headerTitle40", "");
				params.setStringValue("headerTitle41", "");
				params.setStringValue("headerTitle42", "");
				params.setStringValue("headerTitle43", "");
				params.setStringValue("headerTitle44", "");
				params.setStringValue("headerTitle45", "");
				params.setStringValue("headerTitle46", "");
				params.setStringValue("headerTitle47", "");
				params.setStringValue("headerTitle48", "");
				params.setStringValue("headerTitle49", "");
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			// TableType has to yield an IProductionBehavior for this cast to succeed.
			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			// The table is opened before evalN380 runs, so the cells produced while iterating the
			// association ends are produced inside this table.
			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());
				// evalN380 gets a new CallerContext built from the table's iteration context,
				// carrying that context's input, index and maximum index.
				this.evalN380(subCtx);
			}
			// The table counts as one production in genCtx only when endProduction returns true,
			// whatever the cells inside it did.
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			// The wrapped exception names the table node, which helps tell a table failure apart
			// from a failure in one of its cells. Cell failures are already TemplateNodeException
			// and pass through unchanged.
			throw new TemplateNodeException("a038e8b1-3baf-487d-acd2-83f7906fa1e7", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from a Classifier over the OwnedEnd relation to its AssociationEnd objects and
	 * filters them with filterNoDoc. For each end it then runs evalN381 and evalN382, in that
	 * order, so the first column's cell for an end is produced before anything evalN382 adds. A
	 * classifier with no ends left after filtering produces no cells.
	 */
	private void evalN380(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Association end
			ITemplateNode nodeCtx = new TemplateNode(
				"b7f5c5b1-9116-48d7-a541-df73ad781594", 
				"Association end", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setBooleanValue("sort", false);
				params.setBooleanValue("sequenceMode", true);
				// Input is Classifier and output is AssociationEnd, with "None" given for both
				// stereotypes and OwnedEnd as the relation to follow.
				params.setMetaclassValue("inputType", Classifier.class);
				params.setMetaclassValue("outputType", AssociationEnd.class);
				params.setStringValue("inputStereotype", "None");
				params.setStringValue("relation", "OwnedEnd");
				params.setStringValue("outputStereotype", "None");
			}

			// Iterate node outputs
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			// SmartNavigationType has to yield an INavigationBehavior. Otherwise the cast fails
			// and is reported under this node's id.
			INavigationBehavior behavior = (INavigationBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);
			List<? extends MObject> iterationInputs = behavior.navigate(this.genCtx, nodeIterationCtx);

			// Filter elements with no documentation
			this.filterNoDoc(iterationInputs);

			// Example: a classifier with two owned ends that both pass the filter gives evalN381
			// then evalN382 for index 0, then the same pair for index 1, each with a maximum index
			// of 2.
			for (int iterationCountIndex = 0; iterationCountIndex < iterationInputs.size(); iterationCountIndex += 1) {
				// Evaluate sub-nodes, each with its own caller context
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					iterationInputs.get(iterationCountIndex),
					iterationCountIndex,
					iterationInputs.size());
				// evalN381 receives the current association end as its input through subCtx.
				this.evalN381(subCtx);
				// A second CallerContext with the same arguments is built for evalN382, so the two
				// children do not share a context object.
				CallerContext subCtx2 = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					iterationInputs.get(iterationCountIndex),
					iterationCountIndex,
					iterationInputs.size());
				this.evalN382(subCtx2);
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("b7f5c5b1-9116-48d7-a541-df73ad781594", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces one left-aligned table cell at column index 0 for the current association end.
	 * Inside the cell it runs eight child evaluators, evalN383 through evalN390, in a fixed order,
	 * all on one shared CallerContext. Their node labels read association name, "->", role name,
	 * ":", multiplicity and space, but the text each one emits comes from getI18nString.
	 */
	private void evalN381(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Table cell production
			ITemplateNode nodeCtx = new TemplateNode(
				"31fb0ae6-31aa-4799-bf76-bd48bf36446f", 
				"Association signature", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("alignment", "LEFT");
				params.setStringValue("characterStyle", "None");
				params.setStringValue("paragraphStyle", "Normal");
				params.setStringValue("text", getI18nString("31fb0ae6-31aa-4799-bf76-bd48bf36446f.text"));
				params.setBooleanValue("insertionEnabled", true);
				// columnIndex 0 puts this cell in the first column of the enclosing table.
				// insertionEnabled is set to true for it.
				params.setIntegerValue("columnIndex", 0);
				params.setBooleanValue("bookmark", false);
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			// The cell is opened before its eight children run, so their output is produced inside
			// this cell.
			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());
				// Unlike evalN380, which builds a new context for each child, all eight calls here
				// reuse one subCtx whose input is the association end.
				this.evalN383(subCtx);
				this.evalN384(subCtx);
				this.evalN385(subCtx);
				this.evalN386(subCtx);
				this.evalN387(subCtx);
				this.evalN388(subCtx);
				this.evalN389(subCtx);
				this.evalN390(subCtx);
			}
			// The cell counts as one production when endProduction returns true, separately from
			// the character productions made inside it.
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("31fb0ae6-31aa-4799-bf76-bd48bf36446f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Follows the "Association" relation from the current AssociationEnd to its Association
	 * objects and filters them. It then runs evalN391 once for each Association that remains, so
	 * the name part of the cell is produced once for each surviving Association, and not at all if
	 * none remain.
	 */
	private void evalN383(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Association Name Navigation
			ITemplateNode nodeCtx = new TemplateNode(
				"9f3788e2-9a96-4dd2-83ec-5af8ca615ba4", 
				"Association name", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setBooleanValue("sort", false);
				params.setBooleanValue("sequenceMode", true);
				// The input type AssociationEnd matches what evalN381 passes in. The output type
				// Association sets the kind of element evalN391 receives.
				params.setMetaclassValue("inputType", AssociationEnd.class);
				params.setMetaclassValue("outputType", Association.class);
				params.setStringValue("inputStereotype", "None");
				params.setStringValue("relation", "Association");
				params.setStringValue("outputStereotype", "None");
			}

			// Iterate node outputs
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			INavigationBehavior behavior = (INavigationBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);
			List<? extends MObject> iterationInputs = behavior.navigate(this.genCtx, nodeIterationCtx);

			// Filter elements with no documentation
			this.filterNoDoc(iterationInputs);

			// Each pass gives evalN391 one Association as its input, together with its index and
			// the filtered list size.
			for (int iterationCountIndex = 0; iterationCountIndex < iterationInputs.size(); iterationCountIndex += 1) {
				// Evaluate sub-nodes
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					iterationInputs.get(iterationCountIndex),
					iterationCountIndex,
					iterationInputs.size());
				this.evalN391(subCtx);
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			// Failures in the navigation itself are reported under this node's id, not under the
			// cell's id.
			this.logger.error(e);
			throw new TemplateNodeException("9f3788e2-9a96-4dd2-83ec-5af8ca615ba4", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces one run of characters with no character style, for the Association given by
	 * evalN383. Its text comes from getI18nString, keyed by this node's id plus ".text", and it
	 * has no child nodes.
	 */
	private void evalN391(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Character production
			ITemplateNode nodeCtx = new TemplateNode(
				"7b4bae90-c29d-4eac-9c1c-df4f97352f66", 
				"Association name", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				params.setStringValue("text", getI18nString("7b4bae90-c29d-4eac-9c1c-df4f97352f66.text"));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			// Each character run that ends with true adds one to the production count in genCtx.
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7b4bae90-c29d-4eac-9c1c-df4f97352f66", "AnalysisAndDesign", e);
		}
	}

	/**
	 * A character production labelled "->" that works directly on the association end passed in by
	 * evalN381, with no navigation step. It therefore runs exactly once each time evalN381 calls
	 * it.
	 */
	private void evalN384(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Character production
			ITemplateNode nodeCtx = new TemplateNode(
				"41173983-9e2e-448d-b5eb-fe7d01235593", 
				"->", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				// The text comes from the i18n entry for this node's id, not from the node label.
				params.setStringValue("text", getI18nString("41173983-9e2e-448d-b5eb-fe7d01235593.text"));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("41173983-9e2e-448d-b5eb-fe7d01235593", "AnalysisAndDesign", e);
		}
	}

	/**
	 * A character production labelled "Role name" that works on the association end itself. This
	 * differs from the association name part, which first navigates from the end to its
	 * Association.
	 */
	private void evalN385(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Character production
			ITemplateNode nodeCtx = new TemplateNode(
				"1f2d0012-9de0-4bc2-8e7f-3b869cafe3c9", 
				"Role name", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				// The text is looked up under this node's own id, so changing it means editing the
				// i18n resource, not this code.
				params.setStringValue("text", getI18nString("1f2d0012-9de0-4bc2-8e7f-3b869cafe3c9.text"));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1f2d0012-9de0-4bc2-8e7f-3b869cafe3c9", "AnalysisAndDesign", e);
		}
	}

	/**
	 * A character production labelled ":" that runs once per call on the association end context
	 * received from evalN381.
	 */
	private void evalN386(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Character production
			ITemplateNode nodeCtx = new TemplateNode(
				"55b47475-4a68-4fd8-8d51-c78e1028070f", 
				":", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				params.setStringValue("text", getI18nString("55b47475-4a68-4fd8-8d51-c78e1028070f.text"));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			// begin and end wrap an empty child block, so this node adds only its own text.
			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("55b47475-4a68-4fd8-8d51-c78e1028070f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * A character production labelled "Multiplicity" that runs once per call on the same
	 * association end context as the other parts of the cell.
	 */
	private void evalN387(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Character production
			ITemplateNode nodeCtx = new TemplateNode(
				"7ade8a09-ea31-406c-98a9-5e729ee8b091", 
				"Multiplicity", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				params.setStringValue("text", getI18nString("7ade8a09-ea31-406c-98a9-5e729ee8b091.text"));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			// CharacterType has to yield an IProductionBehavior, as it does for the other
			// character nodes in this class.
			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7ade8a09-ea31-406c-98a9-5e729ee8b091", "AnalysisAndDesign", e);
		}
	}

	/**
	 * A character production labelled "Space character" that runs once per call on the association
	 * end context, like the other character parts of the cell.
	 */
	private void evalN388(CallerContext ctx) throws TemplateNodeException {
		try {
			// Create node
			//
			// Character production
			ITemplateNode nodeCtx = new TemplateNode(
				"69dd434f-8d5b-4962-983d-82647df62ee0", 
				"Space character", 
				NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
				"");
			{
				// Set node parameters
				Parameters params = nodeCtx.getParameters();
				params.setStringValue("characterStyle", "None");
				params.setStringValue("text", getI18nString("69dd434f-8d5b-4962-983d-82647df62ee0.text"));
			}

			// Create iteration context
			IterationContext nodeIterationCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodeCtx);

			IProductionBehavior behavior = (IProductionBehavior) nodeCtx.getType().getNodeBehavior(nodeCtx);

			behavior.beginProduction(this.genCtx, nodeIterationCtx);
			{
				CallerContext subCtx = new CallerContext(
					this.genCtx, 
					nodeIterationCtx,
					nodeIterationCtx.getInput(),
					nodeIterationCtx.getIndex(),
					nodeIterationCtx.getMaxIndex());

			}
			// As with the other parts, the count in genCtx goes up only when endProduction returns
			// true.
			if (behavior.endProduction(this.genCtx, nodeIterationCtx)) {
				this.genCtx.incrementProductionCount();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			this.logger.error(e);
			// The wrapped exception carries this node's id, so a failure in the cell shows which
			// of its parts failed.
			throw new TemplateNodeException("69dd434f-8d5b-4962-983d-82647df62ee0", "AnalysisAndDesign", e);
		}
	}

}
