/*
 * Builds, in the document publisher runtime, a table of a package's owned collaboration uses with
 * three columns per row: a fixed text cell, a cell holding a reference paragraph for each
 * collaboration the use is typed by, and a cell with the content of the use's "description" notes.
 * Each evalN method builds one TemplateNode with fixed parameters, derives a sub-context from the
 * caller's parent context, then runs either a production behavior (begin, evaluate children, end,
 * count) or a navigation behavior (list model objects, pass them to filterNoDoc, call the child
 * evaluator once per object). Control runs from the table through the row navigation to the cells,
 * and from the cells down to the notes and references. The evaluators share the logger and genCtx
 * fields. Each one rethrows TemplateNodeException unchanged and logs any other exception before
 * wrapping it with its own node id.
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
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose private evalN methods mirror a tree of template nodes, one method per node, with
 * a parent node calling the methods of its children.
 */
public class AnalysisAndDesign implements ITemplate {
	/** logger aware of module logging. */
	private final ILogService logger;

	/** Generation context. */
	private IActivationContext genCtx;

	/** Template declared parameters. Ordered by declaration order. */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Produces a left-aligned table cell at column index 2 with insertion enabled and i18n text,
	 * then evaluates evalN109 between begin and end production so that the description note
	 * content is written inside this cell.
	 */
	private void evalN106(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("5044e15c-1cf1-4e05-8c75-cddc1c81b5ba", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("alignment", "LEFT");
			p.setStringValue("characterStyle", "None");
			p.setStringValue("paragraphStyle", "Normal");
			p.setStringValue("text", this.getI18nString("5044e15c-1cf1-4e05-8c75-cddc1c81b5ba.text"));
			p.setBooleanValue("insertionEnabled", true);
			p.setIntegerValue("columnIndex", 2);
			p.setBooleanValue("bookmark", false);

			// The cast requires the caller's parent context to be an IterationContextImpl; any
			// other implementation throws ClassCastException, which the generic catch below logs
			// and wraps with this node's id.
			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			// Begin must come before the children are evaluated and end after them, so child
			// output is nested inside this cell; changing the order would place child content
			// outside it.
			pType.beginProduction(this.genCtx, subCtx);
			this.evalN109(new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
					subCtx.getMaxIndex()));
			// Only productions whose endProduction returns true are counted, so a cell the
			// behavior reports as not produced leaves the production count unchanged.
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			// A TemplateNodeException from a child already names the innermost failing node, so it
			// passes through without being wrapped again.
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			// Wrapping with this node's id and the template name identifies where a non-template
			// failure occurred, since the original exception only becomes the cause.
			throw new TemplateNodeException("5044e15c-1cf1-4e05-8c75-cddc1c81b5ba", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from the current ModelElement to its notes named "description", with sort off, so
	 * the notes keep the order navigate returns, and evaluates evalN110 once per note.
	 */
	private void evalN109(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("576759ba-1f30-4577-b30d-b11e84dc928b", "\"description\" note",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					"");
			final Parameters p = n.getParameters();
			p.setBooleanValue("sort", false);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", ModelElement.class);
			p.setMetaclassValue("outputType", Note.class);
			p.setStringValue("noteName", "description");

			final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final INavigationBehavior nType = (INavigationBehavior) n.getType().getNodeBehavior(n);
			final List<? extends MObject> nodes = nType.navigate(this.genCtx, iterCtx);
			// The loop reads nodes after this call, so both the iteration count and the maxIndex
			// each child receives reflect the list as filterNoDoc leaves it.
			this.filterNoDoc(nodes);

			// Each note gets its own caller context carrying its position and the list size; with
			// two notes the children see (0, 2) and then (1, 2), and an empty list produces
			// nothing.
			for (int i = 0; i < nodes.size(); i++) {
				final CallerContext loopCtx = new CallerContext(this.genCtx, iterCtx, nodes.get(i), i, nodes.size());
				this.evalN110(loopCtx);

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("576759ba-1f30-4577-b30d-b11e84dc928b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Writes a character run with no style and with text looked up by this node's id; it has no
	 * child nodes, so begin production is followed directly by end production.
	 */
	private void evalN110(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("9497457a-e1e3-43bd-93d4-fbc8ebbe0348", "\"summary\" note content",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("characterStyle", "None");
			p.setStringValue("text", this.getI18nString("9497457a-e1e3-43bd-93d4-fbc8ebbe0348.text"));

			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9497457a-e1e3-43bd-93d4-fbc8ebbe0348", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces a horizontal table with three planned lines, a centered header row and a caption;
	 * the table body is filled by evalN111 between begin and end production.
	 */
	private void evalN60(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("36c710da-ec54-4df7-9814-d97e10defcc5", "Owned CollaborationUse",
					NodeManager.getInstance()
							.getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
					"");
			final Parameters p = n.getParameters();
			// The line count is a fixed parameter, while the number of data rows actually written
			// depends on how many collaboration uses evalN111 finds.
			p.setIntegerValue("nbLines", 3);
			p.setBooleanValue("horizontal", true);
			p.setStringValue("caption", this.getI18nString("36c710da-ec54-4df7-9814-d97e10defcc5.caption"));
			p.setBooleanValue("tableWithHeader", true);
			p.setStringValue("headerAlignment", "CENTER");
			p.setStringValue("tableAlignment", "BOTH");
			p.setStringValue("tableStyle", "ListeclaireAccent1");
			// Only the first three header titles receive i18n text, matching the column indexes 0,
			// 1 and 2 used by the cells in evalN112, evalN113 and evalN114.
			p.setStringValue("headerTitle0",
					this.getI18nString("36c710da-ec54-4df7-9814-d97e10defcc5.headerTitle0"));
			p.setStringValue("headerTitle1",
					this.getI18nString("36c710da-ec54-4df7-9814-d97e10defcc5.headerTitle1"));
			p.setStringValue("headerTitle2",
					this.getI18nString("36c710da-ec54-4df7-9814-d97e10defcc5.headerTitle2"));
			// Header titles 3 to 49 are set to empty strings so that every header slot the table
			// type reads has a value, even where no column exists.
			p.setStringValue("headerTitle3", "");
			p.setStringValue("headerTitle4", "");
			p.setStringValue("headerTitle5", "");
			p.setStringValue("headerTitle6", "");
			p.setStringValue("headerTitle7", "");
			p.setStringValue("headerTitle8", "");
			p.setStringValue("headerTitle9", "");
			p.setStringValue("headerTitle10", "");
			p.setStringValue("headerTitle11", "");
			p.setStringValue("headerTitle12", "");
			p.setStringValue("headerTitle13", "");
			p.setStringValue("headerTitle14", "");
			p.setStringValue("headerTitle15", "");
			p.setStringValue("headerTitle16", "");
			p.setStringValue("headerTitle17", "");
			p.setStringValue("headerTitle18", "");
			p.setStringValue("headerTitle19", "");
			p.setStringValue("headerTitle20", "");
			p.setStringValue("headerTitle21", "");
			p.setStringValue("headerTitle22", "");
			p.setStringValue("headerTitle23", "");
			p.setStringValue("headerTitle24", "");
			p.setStringValue("headerTitle25", "");
			p.setStringValue("headerTitle26", "");
			p.setStringValue("headerTitle27", "");
			p.setStringValue("headerTitle28", "");
			p.setStringValue("headerTitle29", "");
			p.setStringValue("headerTitle30", "");
			p.setStringValue("headerTitle31", "");
			p.setStringValue("headerTitle32", "");
			p.setStringValue("headerTitle33", "");
			p.setStringValue("headerTitle34", "");
			p.setStringValue("headerTitle35", "");
			p.setStringValue("headerTitle36", "");
			p.setStringValue("headerTitle37", "");
			p.setStringValue("headerTitle38", "");
			p.setStringValue("headerTitle39", "");
			p.setStringValue("headerTitle40", "");
			p.setStringValue("headerTitle41", "");
			p.setStringValue("headerTitle42", "");
			p.setStringValue("headerTitle43", "");
			p.setStringValue("headerTitle44", "");
			p.setStringValue("headerTitle45", "");
			p.setStringValue("headerTitle46", "");
			p.setStringValue("headerTitle47", "");
			p.setStringValue("headerTitle48", "");
			p.setStringValue("headerTitle49", "");

			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			// Row content is evaluated inside the table's production, so every cell that evalN111
			// produces is nested in this table.
			this.evalN111(new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
					subCtx.getMaxIndex()));
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("36c710da-ec54-4df7-9814-d97e10defcc5", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates the OwnedCollaborationUse relation from a Package input to its CollaborationUse
	 * elements, with no stereotype filter on either end and no sorting.
	 */
	private void evalN111(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("d4caf3ad-d59f-4472-8739-10eba8e44b3f", "OwnedCollaborationUse",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			final Parameters p = n.getParameters();
			p.setBooleanValue("sort", false);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			p.setMetaclassValue("outputType", CollaborationUse.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("relation", "OwnedCollaborationUse");
			p.setStringValue("outputStereotype", "None");

			final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final INavigationBehavior nType = (INavigationBehavior) n.getType().getNodeBehavior(n);
			// Navigation output depends on the input object held by iterCtx; if the input is not a
			// Package matching inputType, the behavior decides what is returned.
			final List<? extends MObject> nodes = nType.navigate(this.genCtx, iterCtx);
			this.filterNoDoc(nodes);

			// Each collaboration use yields one row by evaluating its three cells in column order
			// 0, 1, 2; with three uses this makes nine cell evaluations, and the row ordering
			// follows the navigation list.
			for (int i = 0; i < nodes.size(); i++) {
				// Each cell gets a fresh caller context for the same object, index and size, so
				// cells do not share the context state that their evaluation creates.
				this.evalN112(new CallerContext(this.genCtx, iterCtx, nodes.get(i), i, nodes.size()));
				this.evalN113(new CallerContext(this.genCtx, iterCtx, nodes.get(i), i, nodes.size()));
				this.evalN114(new CallerContext(this.genCtx, iterCtx, nodes.get(i), i, nodes.size()));
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("d4caf3ad-d59f-4472-8739-10eba8e44b3f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Column 0 cell with left alignment and i18n text and insertion enabled; it has no children,
	 * so its content is only its text parameter.
	 */
	private void evalN112(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("4469c9b0-50b7-4999-92d2-eb734402ac37", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("alignment", "LEFT");
			p.setStringValue("characterStyle", "None");
			p.setStringValue("paragraphStyle", "Normal");
			p.setStringValue("text", this.getI18nString("4469c9b0-50b7-4999-92d2-eb734402ac37.text"));
			p.setBooleanValue("insertionEnabled", true);
			p.setIntegerValue("columnIndex", 0);
			p.setBooleanValue("bookmark", false);

			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4469c9b0-50b7-4999-92d2-eb734402ac37", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Column 1 cell with empty text and insertion disabled; its visible content comes only from
	 * evalN115, which is evaluated inside the cell's production.
	 */
	private void evalN113(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("7565037a-1986-4451-addb-2111de63a8f8", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("alignment", "LEFT");
			p.setStringValue("characterStyle", "None");
			p.setStringValue("paragraphStyle", "Normal");
			p.setStringValue("text", "");
			p.setBooleanValue("insertionEnabled", false);
			p.setIntegerValue("columnIndex", 1);
			p.setBooleanValue("bookmark", false);

			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			this.evalN115(new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
					subCtx.getMaxIndex()));
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7565037a-1986-4451-addb-2111de63a8f8", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Follows the Type relation from a CollaborationUse to the Collaboration it is typed by and
	 * calls evalN116 for each Collaboration that remains after filterNoDoc.
	 */
	private void evalN115(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("1787e531-9b0b-4472-88ef-c3aacb90c516", "Type",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
					"");
			final Parameters p = n.getParameters();
			p.setBooleanValue("sort", false);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", CollaborationUse.class);
			p.setMetaclassValue("outputType", Collaboration.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("relation", "Type");
			p.setStringValue("outputStereotype", "None");

			final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final INavigationBehavior nType = (INavigationBehavior) n.getType().getNodeBehavior(n);
			final List<? extends MObject> nodes = nType.navigate(this.genCtx, iterCtx);
			this.filterNoDoc(nodes);

			// When a use has no type, or filterNoDoc removes it, the list is empty and the column
			// 1 cell stays empty apart from whatever the cell type itself writes.
			for (int i = 0; i < nodes.size(); i++) {
				final CallerContext loopCtx = new CallerContext(this.genCtx, iterCtx, nodes.get(i), i, nodes.size());
				this.evalN116(loopCtx);

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1787e531-9b0b-4472-88ef-c3aacb90c516", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Writes a Normal-style paragraph for a Collaboration and evaluates evalN117 inside it, so the
	 * reference appears in that paragraph; ignore_missing is false, so the missing-value settings
	 * take part in production.
	 */
	private void evalN116(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("497aaad0-c95c-4d16-a8ca-e3fbc9997d13", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("characterStyle", "None");
			p.setStringValue("paragraphStyle", "Normal");
			p.setStringValue("text", this.getI18nString("497aaad0-c95c-4d16-a8ca-e3fbc9997d13.text"));
			p.setBooleanValue("ignore_missing", false);
			p.setBooleanValue("bookmark", false);
			p.setStringValue("missing_replacement", this.getI18nString(""));

			// The sub-context's input is the Collaboration given by evalN115's loop, and evalN117
			// receives that same input, index and max index through its caller context.
			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			this.evalN117(new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
					subCtx.getMaxIndex()));
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("497aaad0-c95c-4d16-a8ca-e3fbc9997d13", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces a reference whose target is given as a node id string in the same UUID form as the
	 * TemplateNode ids here, with display text looked up by this node's id.
	 */
	private void evalN117(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("c27fb2d9-fb9c-4cfd-95ce-433421bf5bae", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("text", this.getI18nString("c27fb2d9-fb9c-4cfd-95ce-433421bf5bae.text"));
			// The target is matched by id, so renaming or removing the node with this id would
			// break the reference without any compile-time error.
			p.setStringValue("reference", "25c7ed25-74d0-423c-9a90-05309be723bc");

			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("c27fb2d9-fb9c-4cfd-95ce-433421bf5bae", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Column 2 cell with empty text and insertion disabled; it is filled by evalN118, which writes
	 * the collaboration use's description notes into this cell.
	 */
	private void evalN114(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("0b88fa2e-e865-4bc5-b7d1-c4c0e5fc8914", "",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
					"");
			final Parameters p = n.getParameters();
			p.setStringValue("alignment", "LEFT");
			p.setStringValue("characterStyle", "None");
			p.setStringValue("paragraphStyle", "Normal");
			p.setStringValue("text", "");
			p.setBooleanValue("insertionEnabled", false);
			p.setIntegerValue("columnIndex", 2);
			p.setBooleanValue("bookmark", false);

			final IterationContext subCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final IProductionBehavior pType = (IProductionBehavior) n.getType().getNodeBehavior(n);
			pType.beginProduction(this.genCtx, subCtx);
			this.evalN118(new CallerContext(this.genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(),
					subCtx.getMaxIndex()));
			if (pType.endProduction(this.genCtx, subCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("0b88fa2e-e865-4bc5-b7d1-c4c0e5fc8914", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Same description-note navigation as evalN109, but here each note is handed to evalN119, so
	 * the two branches can render note content differently.
	 */
	private void evalN118(final CallerContext ctx) throws TemplateNodeException {
		try {
			final ITemplateNode n = new TemplateNode("e440250c-cc39-4222-85fe-69653e224d9f", "\"description\" note",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					"");
			final Parameters p = n.getParameters();
			p.setBooleanValue("sort", false);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", ModelElement.class);
			p.setMetaclassValue("outputType", Note.class);
			p.setStringValue("noteName", "description");

			// The sub-context is created from the cell's context, so the ModelElement navigated
			// here is the collaboration use of the current row.
			final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, n);
			final INavigationBehavior nType = (INavigationBehavior) n.getType().getNodeBehavior(n);
			final List<? extends MObject> nodes = nType.navigate(this.genCtx, iterCtx);
			this.filterNoDoc(nodes);

			// Each description note of the row's collaboration use gets its own caller context
			// with its index and the filtered list size before evalN119 runs.
			for (int i = 0; i < nodes.size(); i++) {
				final CallerContext loopCtx = new CallerContext(this.genCtx, iterCtx, nodes.get(i), i, nodes.size());
				this.evalN119(loopCtx);

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("e440250c-cc39-4222-85fe-69653e224d9f", "AnalysisAndDesign", e);
		}
	}
}
