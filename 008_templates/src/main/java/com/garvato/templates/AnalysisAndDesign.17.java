/*
 * Builds a document-publisher template tree in code and runs it to produce a two-column
 * association table for a classifier. evalN158 opens the table, and evalN225 walks the
 * classifier's owned association ends. For each end, evalN226 fills cell 0 with a signature
 * assembled by eight node methods called in a fixed order. Navigation nodes (N225, N228, N234)
 * fetch model elements and loop over them, while production nodes wrap their children between
 * beginProduction and endProduction. Every method shares the genCtx activation context and its
 * production count, and each nests its work under the iteration context of its caller.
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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each evalN method creates one TemplateNode with a fixed id, label, node type and parameter set,
 * derives a child iteration context from its caller, and then either produces output or navigates
 * and recurses into its child node methods.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * [N158] Association table
	 */
	private void evalN158(final CallerContext aCTX) throws TemplateNodeException {
		// Opens a table and lets evalN225 emit its rows, so the table's begin and end production
		// bracket every cell written for every association end.
		try {
			// The node id is reused as the prefix of the i18n keys below and as the id reported in
			// a wrapped TemplateNodeException, so these strings must stay identical.
			ITemplateNode node = new TemplateNode("6f2ed74e-d68b-43a3-a26e-42a9b8caa7ee", "Association table for Class",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
			Parameters params = node.getParameters();
			params.setIntegerValue("nbLines", 2);
			params.setBooleanValue("horizontal", true);
			// i18n keys are the node id plus the parameter name, for example the id followed by
			// ".caption" for the caption.
			params.setStringValue("caption", getI18nString("6f2ed74e-d68b-43a3-a26e-42a9b8caa7ee.caption"));
			params.setBooleanValue("tableWithHeader", true);
			params.setStringValue("headerAlignment", "CENTER");
			params.setStringValue("tableAlignment", "BOTH");
			params.setStringValue("tableStyle", "ListeclaireAccent1");
			// Only titles 0 and 1 get localized text, matching the two columns; evalN226 writes
			// into columnIndex 0.
			params.setStringValue("headerTitle0", getI18nString("6f2ed74e-d68b-43a3-a26e-42a9b8caa7ee.headerTitle0"));
			params.setStringValue("headerTitle1", getI18nString("6f2ed74e-d68b-43a3-a26e-42a9b8caa7ee.headerTitle1"));
			// Titles 2 through 49 are set to empty strings so that every header slot the table
			// type may read has an explicit value.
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
			// The parent context is cast to IterationContextImpl to create the sub-context; if it
			// is another implementation, the ClassCastException is caught below and wrapped with
			// this node's id.
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			// The behavior is looked up from the node's own type, so it is the table type's
			// production behavior that drives beginProduction and endProduction.
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// beginProduction must run before any child writes, because the cells produced by
			// evalN225's descendants are emitted inside this table.
			behavior.beginProduction(this.genCtx, childIterCtx);
			// The child CallerContext copies input, index and maxIndex from childIterCtx, so
			// evalN225 navigates from the same classifier this table was given.
			this.evalN225(
					new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(), childIterCtx.getIndex(), childIterCtx.getMaxIndex()));
			// endProduction reports whether any document content was produced; only then does the
			// shared production count rise by one.
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			// Any other exception is logged once here and wrapped with this node's id and the
			// template name, so the catch blocks of the callers rethrow it without logging it
			// again.
			logger.error(exception);
			throw new TemplateNodeException("6f2ed74e-d68b-43a3-a26e-42a9b8caa7ee", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N225] Association end
	 */
	private void evalN225(final CallerContext aCTX) throws TemplateNodeException {
		try {
			// Navigation node: from the input Classifier it follows the OwnedEnd relation to
			// AssociationEnd elements, and produces nothing itself.
			ITemplateNode node = new TemplateNode("b71c8007-8aff-44ad-bd3b-25b84b0fdaba", "Association end",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			// Input and output metaclasses, stereotype filters of "None" and the relation name
			// together select which model elements navigate returns.
			params.setMetaclassValue("inputType", Classifier.class);
			params.setMetaclassValue("outputType", AssociationEnd.class);
			params.setStringValue("inputStereotype", "None");
			params.setStringValue("relation", "OwnedEnd");
			params.setStringValue("outputStereotype", "None");
			// The sub-context is shared by every iteration of the loop below; only the
			// CallerContext changes per element.
			final IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> outputs = behavior.navigate(this.genCtx, childIterCtx);
			// The loop reads outputs.size() after filterNoDoc, so any element that call removes
			// from the list is neither visited nor counted in maxIndex.
			this.filterNoDoc(outputs);
			// Each end gets its index and the total, for example three ends yield indices 0, 1 and
			// 2, each with maxIndex 3.
			for (int i = 0; i < outputs.size(); ++i) {
				// evalN226 runs before evalN227 for the same end, so the signature cell is
				// produced first for each row.
				this.evalN226(new CallerContext(this.genCtx, childIterCtx, outputs.get(i), i, outputs.size()));
				this.evalN227(new CallerContext(this.genCtx, childIterCtx, outputs.get(i), i, outputs.size()));
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("b71c8007-8aff-44ad-bd3b-25b84b0fdaba", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N226] Association signature
	 */
	private void evalN226(final CallerContext aCTX) throws TemplateNodeException {
		try {
			// A table cell in column 0 whose content is the concatenated output of N228 through
			// N235.
			ITemplateNode node = new TemplateNode("7818b0e3-7d32-4f00-87aa-81dc694320b0", "Association signature",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("alignment", "LEFT");
			params.setStringValue("characterStyle", "None");
			params.setStringValue("paragraphStyle", "Normal");
			// The cell's text comes from an i18n key built from this node's id.
			params.setStringValue("text", getI18nString("7818b0e3-7d32-4f00-87aa-81dc694320b0.text"));
			params.setBooleanValue("insertionEnabled", true);
			params.setIntegerValue("columnIndex", 0);
			params.setBooleanValue("bookmark", false);
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			// One CallerContext is shared by all eight children, so each of them sees the same
			// association end as input.
			CallerContext lAssociationCtx = new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			// The call order is the order in which pieces appear in the cell: association name,
			// the "->" node, role name, the ":" node, multiplicity, space, qualifier list, then
			// evalN235. Reordering these calls reorders the printed signature.
			this.evalN228(lAssociationCtx);
			this.evalN229(lAssociationCtx);
			this.evalN230(lAssociationCtx);
			this.evalN231(lAssociationCtx);
			this.evalN232(lAssociationCtx);
			this.evalN233(lAssociationCtx);
			this.evalN234(lAssociationCtx);
			this.evalN235(lAssociationCtx);
			// The cell closes only after all eight children have run; a content flag is counted
			// the same way as in the table.
			boolean producedDoc2 = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc2) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("7818b0e3-7d32-4f00-87aa-81dc694320b0", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N228] Association name
	 */
	private void evalN228(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("fb69c2c6-adf6-4f90-ab1b-b9180c495151", "Association name",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			// From one AssociationEnd the Association relation leads to its Association, and each
			// result is handed to evalN236 to print its name.
			params.setMetaclassValue("inputType", AssociationEnd.class);
			params.setMetaclassValue("outputType", Association.class);
			params.setStringValue("inputStereotype", "None");
			params.setStringValue("relation", "Association");
			params.setStringValue("outputStereotype", "None");
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// An end whose navigation yields no Association after filterNoDoc produces no name
			// text, and the cell continues with the "->" node.
			List<? extends MObject> outputs = behavior.navigate(this.genCtx, childIterCtx);
			this.filterNoDoc(outputs);
			for (int i = 0; i < outputs.size(); ++i) {
				// Each Association result becomes the input of a character node, with its position
				// i and the list size.
				this.evalN236(new CallerContext(this.genCtx, childIterCtx, outputs.get(i), i, outputs.size()));
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("fb69c2c6-adf6-4f90-ab1b-b9180c495151", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N236] Association name
	 */
	private void evalN236(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("20e75546-dfa6-49c2-a3ef-e0534cbc92e1", "Association name",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			// Character production node that emits the i18n text for this node id in the current
			// Association context.
			params.setStringValue("text", getI18nString("20e75546-dfa6-49c2-a3ef-e0534cbc92e1.text"));
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// No child nodes run between begin and end, so the output is only this node's own
			// text.
			behavior.beginProduction(this.genCtx, childIterCtx);
			new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			// As elsewhere, the production count rises only when endProduction reports content.
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("20e75546-dfa6-49c2-a3ef-e0534cbc92e1", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N229] ->
	 */
	private void evalN229(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("c78f6a26-40d5-4afc-9387-b76910177211", "->",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			// Emits the separator text shown after the association name, taken from an i18n key
			// and evaluated against the association end passed down by evalN226.
			params.setStringValue("text", getI18nString("c78f6a26-40d5-4afc-9387-b76910177211.text"));
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("c78f6a26-40d5-4afc-9387-b76910177211", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N230] Role name
	 */
	private void evalN230(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("4f5b662f-2f92-4fa1-b254-fb4c5d8621a0", "Role name",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			// Character node for the role name, evaluated with the association end as input; its
			// text comes from the i18n key for this id.
			params.setStringValue("text", getI18nString("4f5b662f-2f92-4fa1-b254-fb4c5d8621a0.text"));
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("4f5b662f-2f92-4fa1-b254-fb4c5d8621a0", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N231] :
	 */
	private void evalN231(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("3536a66f-dbbf-4e7b-b83e-b9d9404081b6", ":",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			// Emits the separator text between role name and multiplicity, taken from this node's
			// i18n key.
			params.setStringValue("text", getI18nString("3536a66f-dbbf-4e7b-b83e-b9d9404081b6.text"));
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("3536a66f-dbbf-4e7b-b83e-b9d9404081b6", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N232] Multiplicity
	 */
	private void evalN232(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("8cfaf90d-87c4-44eb-8409-4f637a0ecd0a", "Multiplicity",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			// Character node for the multiplicity of the association end, with text from its i18n
			// key.
			params.setStringValue("text", getI18nString("8cfaf90d-87c4-44eb-8409-4f637a0ecd0a.text"));
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("8cfaf90d-87c4-44eb-8409-4f637a0ecd0a", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N233] Space character
	 */
	private void evalN233(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("fea0906f-d296-4e19-ade3-e3c55a87db05", "Space character",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("characterStyle", "None");
			// Emits the i18n text of the space node, which sits between the multiplicity and the
			// qualifier list in the cell.
			params.setStringValue("text", getI18nString("fea0906f-d296-4e19-ade3-e3c55a87db05.text"));
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("fea0906f-d296-4e19-ade3-e3c55a87db05", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N234] Qualifier
	 */
	private void evalN234(final CallerContext aCTX) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("cdef7e8d-9660-4199-812e-94c99e135dd6", "Qualifier",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			Parameters params = node.getParameters();
			params.setBooleanValue("sort", false);
			params.setBooleanValue("sequenceMode", true);
			// From the AssociationEnd the Qualifier relation yields Attribute elements; each one
			// feeds a comma-separated list node.
			params.setMetaclassValue("inputType", AssociationEnd.class);
			params.setMetaclassValue("outputType", Attribute.class);
			params.setStringValue("inputStereotype", "None");
			params.setStringValue("relation", "Qualifier");
			params.setStringValue("outputStereotype", "None");
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> outputs = behavior.navigate(this.genCtx, childIterCtx);
			this.filterNoDoc(outputs);
			// An end with no qualifiers left after filterNoDoc adds nothing here, so no
			// parenthesized list appears in the cell.
			for (int j = 0; j < outputs.size(); ++j) {
				// Each qualifier attribute is passed with its index j and the total count, which
				// the list node receives through its context.
				this.evalN237(new CallerContext(this.genCtx, childIterCtx, outputs.get(j), j, outputs.size()));
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("cdef7e8d-9660-4199-812e-94c99e135dd6", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * [N237] List
	 */
	private void evalN237(final CallerContext aCTX) throws TemplateNodeException {
		try {
			// Comma-separated list production node; the separators are set to "(", ")" and ","
			// with empty own text, and its entries come from evalN238 through evalN242.
			ITemplateNode node = new TemplateNode("5e868834-81af-48f9-b6a5-af0ce231e8ef", "List",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),
					"");
			Parameters params = node.getParameters();
			params.setStringValue("text", "");
			// With these separators, two entries would be rendered as "(a,b)", assuming the list
			// type places start and end separators around the joined entries.
			params.setStringValue("startSeparator", "(");
			params.setStringValue("endSeparator", ")");
			params.setStringValue("separator", ",");
			params.setStringValue("characterStyle", "None");
			IterationContext childIterCtx = ((IterationContextImpl) aCTX.getParentCtx()).createSubContext(aCTX, node);
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
			behavior.beginProduction(this.genCtx, childIterCtx);
			// All five children share this context, so each reads the same qualifier Attribute as
			// input.
			CallerContext QualifierCtx = new CallerContext(this.genCtx, childIterCtx, childIterCtx.getInput(),
					childIterCtx.getIndex(), childIterCtx.getMaxIndex());
			// Children run in the fixed order N238 to N242; that order decides how each qualifier
			// entry is laid out inside the list.
			this.evalN238(QualifierCtx);
			this.evalN239(QualifierCtx);
			this.evalN240(QualifierCtx);
			this.evalN241(QualifierCtx);
			this.evalN242(QualifierCtx);
			// The list closes after its children, and a content flag increments the shared
			// production count.
			boolean producedDoc = behavior.endProduction(this.genCtx, childIterCtx);
			if (producedDoc) {
				this.genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException tmpltExc) {
			throw tmpltExc;
		} catch (Exception exception) {
			logger.error(exception);
			throw new TemplateNodeException("5e868834-81af-48f9-b6a5-af0ce231e8ef", "AnalysisAndDesign", exception);
		}
	}

	/**
	 * Logger used by every catch block to record non-template exceptions before they are wrapped;
	 * it is final, so it has to be assigned when the object is built.
	 */
	private final ILogService logger;
	/**
	 * Activation context shared by every eval method: it is passed to each behavior call and its
	 * production count is incremented after any node that produced content.
	 */
	private IActivationContext genCtx;
	/**
	 * Template parameters keyed by name; LinkedHashMap keeps them in insertion order when
	 * iterated.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
}
