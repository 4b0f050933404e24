/*
 * Renders two-column tables for an analysis and design document: one lists the classes owned by
 * the current input element, the other lists its owned data types. Each evalN method builds one
 * template node with fixed parameters and opens an iteration sub-context under its caller's parent
 * context. It then either produces output around nested calls, or navigates the model and calls
 * its children once per element found. Control runs table, then navigation, then cell, then cell
 * content, so each row's cells are produced inside the table's begin/end production bracket. All
 * methods share the genCtx generation context and the logger, and each one logs and wraps any
 * failure other than TemplateNodeException with its own node identifier.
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
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template: each evalN method builds one template node, sets its
 * parameters and runs its navigation or production behavior.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Class logger.
	 */
	private final ILogService logger;
	/**
	 * Generation context to propagate.
	 */
	private IActivationContext genCtx;
	/**
	 * Map of template (external) parameters.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Produces the "Owned Classes" table around evalN414, which supplies its rows. beginProduction
	 * must run before the rows and endProduction after them. The production count on genCtx grows
	 * only when endProduction returns true. If evalN414 throws, endProduction is skipped and the
	 * exception propagates.
	 */
	private void evalN312(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"51f29bbf-c5e5-4c58-ba4a-1dcfb4c2bb7f", 
							"Owned Classes", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), 
							"");
			// This local shadows the template's parameters field, so every value below is written
			// into the node's own parameter set, not into the map of external template parameters.
			Parameters parameters = node.getParameters();
			parameters.setIntegerValue("nbLines", 2);
			parameters.setBooleanValue("horizontal", true);
			// Localized texts are looked up by the node identifier followed by a dot and the
			// parameter name.
			parameters.setStringValue("caption", getI18nString("51f29bbf-c5e5-4c58-ba4a-1dcfb4c2bb7f.caption"));
			parameters.setBooleanValue("tableWithHeader", true);
			parameters.setStringValue("headerAlignment", "CENTER");
			parameters.setStringValue("tableAlignment", "BOTH");
			parameters.setStringValue("tableStyle", "ListeclaireAccent1");
			// Only header titles 0 and 1 get text, matching the two cells that evalN415 and
			// evalN416 fill at column indexes 0 and 1; titles 2 to 49 are set to empty strings.
			parameters.setStringValue("headerTitle0", getI18nString("51f29bbf-c5e5-4c58-ba4a-1dcfb4c2bb7f.headerTitle0"));
			parameters.setStringValue("headerTitle1", getI18nString("51f29bbf-c5e5-4c58-ba4a-1dcfb4c2bb7f.headerTitle1"));
			parameters.setStringValue("headerTitle2", "");
			parameters.setStringValue("headerTitle3", "");
			parameters.setStringValue("headerTitle4", "");
			parameters.setStringValue("headerTitle5", "");
			parameters.setStringValue("headerTitle6", "");
			parameters.setStringValue("headerTitle7", "");
			parameters.setStringValue("headerTitle8", "");
			parameters.setStringValue("headerTitle9", "");
			parameters.setStringValue("headerTitle10", "");
			parameters.setStringValue("headerTitle11", "");
			parameters.setStringValue("headerTitle12", "");
			parameters.setStringValue("headerTitle13", "");
			parameters.setStringValue("headerTitle14", "");
			parameters.setStringValue("headerTitle15", "");
			parameters.setStringValue("headerTitle16", "");
			parameters.setStringValue("headerTitle17", "");
			parameters.setStringValue("headerTitle18", "");
			parameters.setStringValue("headerTitle19", "");
			parameters.setStringValue("headerTitle20", "");
			parameters.setStringValue("headerTitle21", "");
			parameters.setStringValue("headerTitle22", "");
			parameters.setStringValue("headerTitle23", "");
			parameters.setStringValue("headerTitle24", "");
			parameters.setStringValue("headerTitle25", "");
			parameters.setStringValue("headerTitle26", "");
			parameters.setStringValue("headerTitle27", "");
			parameters.setStringValue("headerTitle28", "");
			parameters.setStringValue("headerTitle29", "");
			parameters.setStringValue("headerTitle30", "");
			parameters.setStringValue("headerTitle31", "");
			parameters.setStringValue("headerTitle32", "");
			parameters.setStringValue("headerTitle33", "");
			parameters.setStringValue("headerTitle34", "");
			parameters.setStringValue("headerTitle35", "");
			parameters.setStringValue("headerTitle36", "");
			parameters.setStringValue("headerTitle37", "");
			parameters.setStringValue("headerTitle38", "");
			parameters.setStringValue("headerTitle39", "");
			parameters.setStringValue("headerTitle40", "");
			parameters.setStringValue("headerTitle41", "");
			parameters.setStringValue("headerTitle42", "");
			parameters.setStringValue("headerTitle43", "");
			parameters.setStringValue("headerTitle44", "");
			parameters.setStringValue("headerTitle45", "");
			parameters.setStringValue("headerTitle46", "");
			parameters.setStringValue("headerTitle47", "");
			parameters.setStringValue("headerTitle48", "");
			parameters.setStringValue("headerTitle49", "");
			// The sub-context is created from the caller's parent context, which must be an
			// IterationContextImpl. Any other implementation raises ClassCastException, which the
			// generic catch below logs and wraps.
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			nodeBehavior1.beginProduction(genCtx, context1);
			// The child receives this node's sub-context as its parent and keeps the same input
			// element, index and maximum index. The table therefore adds a level to the context
			// chain without moving to another element.
			evalN414(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown unchanged, so an error from a nested node keeps
			// that node's identifier instead of being rewrapped at every level.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged, then wrapped with this node's identifier and the
			// template name.
			logger.error(e);
			throw new TemplateNodeException("51f29bbf-c5e5-4c58-ba4a-1dcfb4c2bb7f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Lists the classes reached from the current input element through the OwnedElement relation,
	 * with no stereotype filter on input or output and sort set to false. For each class it emits
	 * one row by calling evalN415 and then evalN416 with the same element, index and list size.
	 */
	private void evalN414(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"a3d74c26-49a5-4eb8-afce-b19672f8af35", 
							"Classes", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			// The metaclass is written with its full package name because a bare Class would
			// resolve to java.lang.Class.
			parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
			parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Class.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "OwnedElement");
			parameters.setStringValue("outputStereotype", "None");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			INavigationBehavior nodeBehavior1 =
					(INavigationBehavior) node.getType().getNodeBehavior(node);
			// navigate yields the elements under this node's sub-context. filterNoDoc is applied
			// to that list before its size is read, so the loop bound and the maximum index passed
			// to children both reflect the list after that call.
			List<? extends MObject> elementList =
					nodeBehavior1.navigate(genCtx, context1);
			filterNoDoc(elementList);
			// Example: with three classes the loop runs indexes 0, 1 and 2, each with maximum
			// index 3, and calls evalN415 then evalN416 for each, six cell calls in total. An
			// empty list produces no rows and no child calls.
			for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
				// Each cell gets its own CallerContext built from the same element, so the two
				// cells of one row share input, index and maximum index.
				evalN415(new CallerContext(genCtx, context1, elementList.get(elementIndex), elementIndex, elementList.size()));
				evalN416(new CallerContext(genCtx, context1, elementList.get(elementIndex), elementIndex, elementList.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("a3d74c26-49a5-4eb8-afce-b19672f8af35", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces the first cell of a row, at column index 0, with localized text and insertion
	 * enabled. Its content comes from evalN417 inside the cell's begin/end production bracket.
	 */
	private void evalN415(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"1ede13f2-086b-48ac-8991-d91a9bd33083", 
							"", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", getI18nString("1ede13f2-086b-48ac-8991-d91a9bd33083.text"));
			parameters.setBooleanValue("insertionEnabled", true);
			parameters.setIntegerValue("columnIndex", 0);
			parameters.setBooleanValue("bookmark", false);
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			// The cell is opened before evalN417 runs, so the reference it produces lands inside
			// this cell.
			nodeBehavior1.beginProduction(genCtx, context1);
			evalN417(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1ede13f2-086b-48ac-8991-d91a9bd33083", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces a reference inside the first cell, using localized text and a fixed reference
	 * string. It calls no child node, and the production count rises only when endProduction
	 * returns true.
	 */
	private void evalN417(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"afe8d379-a9d4-4724-948f-4101edd43a18", 
							"", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("text", getI18nString("afe8d379-a9d4-4724-948f-4101edd43a18.text"));
			parameters.setStringValue("reference", "250a58b3-a1c4-4a63-9a9c-65eb989a5f23");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			nodeBehavior1.beginProduction(genCtx, context1);
			new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex());
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("afe8d379-a9d4-4724-948f-4101edd43a18", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces the second cell of a row, at column index 1, and fills it from evalN418, which
	 * looks up the row element's summary note.
	 */
	private void evalN416(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"85ebc043-bf12-4e7c-adea-546d9a9d1404", 
							"", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", getI18nString("85ebc043-bf12-4e7c-adea-546d9a9d1404.text"));
			parameters.setBooleanValue("insertionEnabled", true);
			parameters.setIntegerValue("columnIndex", 1);
			parameters.setBooleanValue("bookmark", false);
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			nodeBehavior1.beginProduction(genCtx, context1);
			// The note lookup runs between this cell's beginProduction and endProduction, so any
			// note text it produces belongs to column 1 of the current row.
			evalN418(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("85ebc043-bf12-4e7c-adea-546d9a9d1404", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Finds notes named "summary" on the current input element, accepted as any ModelElement, and
	 * produces each one through evalN419.
	 */
	private void evalN418(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"5810cd8f-29ca-4253-823f-b5a87095be4f", 
							"\"summary\" note", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", ModelElement.class);
			parameters.setMetaclassValue("outputType", Note.class);
			parameters.setStringValue("noteName", "summary");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			INavigationBehavior nodeBehavior1 =
					(INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> elementList =
					nodeBehavior1.navigate(genCtx, context1);
			// As in the class navigation, filterNoDoc is applied before the list size is read.
			filterNoDoc(elementList);
			// If the element has no such note the list is empty and the cell gets no note content.
			// With two notes, evalN419 runs at indexes 0 and 1 with maximum index 2.
			for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
				evalN419(new CallerContext(genCtx, context1, elementList.get(elementIndex), elementIndex, elementList.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5810cd8f-29ca-4253-823f-b5a87095be4f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Writes the content of one summary note as character text with no character style, using
	 * localized text. It calls no child node.
	 */
	private void evalN419(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"c2f704f4-dfef-48bf-bbf1-dfc9c27dfb6f", 
							"\"summary\" note content", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text", getI18nString("c2f704f4-dfef-48bf-bbf1-dfc9c27dfb6f.text"));
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			// Begin and end production follow each other directly because this node produces no
			// nested output.
			nodeBehavior1.beginProduction(genCtx, context1);
			new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex());
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("c2f704f4-dfef-48bf-bbf1-dfc9c27dfb6f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces the "Owned DataTypes" table the same way evalN312 produces the classes table. The
	 * layout parameters are identical, only the lookup keys for the caption and header texts
	 * differ, and the rows come from evalN420.
	 */
	private void evalN313(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"8c33c62e-663a-4da2-b6be-9f5720387f5b", 
							"Owned DataTypes", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setIntegerValue("nbLines", 2);
			parameters.setBooleanValue("horizontal", true);
			parameters.setStringValue("caption", getI18nString("8c33c62e-663a-4da2-b6be-9f5720387f5b.caption"));
			parameters.setBooleanValue("tableWithHeader", true);
			parameters.setStringValue("headerAlignment", "CENTER");
			parameters.setStringValue("tableAlignment", "BOTH");
			parameters.setStringValue("tableStyle", "ListeclaireAccent1");
			// As in the classes table, titles 0 and 1 are localized and line up with the column
			// indexes set by the cells; the rest stay empty.
			parameters.setStringValue("headerTitle0", getI18nString("8c33c62e-663a-4da2-b6be-9f5720387f5b.headerTitle0"));
			parameters.setStringValue("headerTitle1", getI18nString("8c33c62e-663a-4da2-b6be-9f5720387f5b.headerTitle1"));
			parameters.setStringValue("headerTitle2", "");
			parameters.setStringValue("headerTitle3", "");
			parameters.setStringValue("headerTitle4", "");
			parameters.setStringValue("headerTitle5", "");
			parameters.setStringValue("headerTitle6", "");
			parameters.setStringValue("headerTitle7", "");
			parameters.setStringValue("headerTitle8", "");
			parameters.setStringValue("headerTitle9", "");
			parameters.setStringValue("headerTitle10", "");
			parameters.setStringValue("headerTitle11", "");
			parameters.setStringValue("headerTitle12", "");
			parameters.setStringValue("headerTitle13", "");
			parameters.setStringValue("headerTitle14", "");
			parameters.setStringValue("headerTitle15", "");
			parameters.setStringValue("headerTitle16", "");
			parameters.setStringValue("headerTitle17", "");
			parameters.setStringValue("headerTitle18", "");
			parameters.setStringValue("headerTitle19", "");
			parameters.setStringValue("headerTitle20", "");
			parameters.setStringValue("headerTitle21", "");
			parameters.setStringValue("headerTitle22", "");
			parameters.setStringValue("headerTitle23", "");
			parameters.setStringValue("headerTitle24", "");
			parameters.setStringValue("headerTitle25", "");
			parameters.setStringValue("headerTitle26", "");
			parameters.setStringValue("headerTitle27", "");
			parameters.setStringValue("headerTitle28", "");
			parameters.setStringValue("headerTitle29", "");
			parameters.setStringValue("headerTitle30", "");
			parameters.setStringValue("headerTitle31", "");
			parameters.setStringValue("headerTitle32", "");
			parameters.setStringValue("headerTitle33", "");
			parameters.setStringValue("headerTitle34", "");
			parameters.setStringValue("headerTitle35", "");
			parameters.setStringValue("headerTitle36", "");
			parameters.setStringValue("headerTitle37", "");
			parameters.setStringValue("headerTitle38", "");
			parameters.setStringValue("headerTitle39", "");
			parameters.setStringValue("headerTitle40", "");
			parameters.setStringValue("headerTitle41", "");
			parameters.setStringValue("headerTitle42", "");
			parameters.setStringValue("headerTitle43", "");
			parameters.setStringValue("headerTitle44", "");
			parameters.setStringValue("headerTitle45", "");
			parameters.setStringValue("headerTitle46", "");
			parameters.setStringValue("headerTitle47", "");
			parameters.setStringValue("headerTitle48", "");
			parameters.setStringValue("headerTitle49", "");
			// Same parent-context requirement as in evalN312: the caller's parent must be an
			// IterationContextImpl.
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			nodeBehavior1.beginProduction(genCtx, context1);
			// The navigation child keeps this table's input element, so the data types it finds
			// are those owned by the same element the table was called for.
			evalN420(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8c33c62e-663a-4da2-b6be-9f5720387f5b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from the current input, typed as Class, along OwnedElement to the DataType
	 * elements it owns, with no stereotype filters. Each data type yields one row: evalN421 for
	 * column 0, then evalN422, both given the same element, index and list size.
	 */
	private void evalN420(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"fb4f31eb-75ad-4e28-bceb-6e51229f3c89", 
							"DataTypes", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
			// Only the output metaclass differs from the class navigation, so the same relation
			// yields data types here instead of classes.
			parameters.setMetaclassValue("outputType", DataType.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "OwnedElement");
			parameters.setStringValue("outputStereotype", "None");
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			INavigationBehavior nodeBehavior1 =
					(INavigationBehavior) node.getType().getNodeBehavior(node);
			List<? extends MObject> elementList =
					nodeBehavior1.navigate(genCtx, context1);
			// The list is passed through filterNoDoc before its size is read, as in evalN414.
			filterNoDoc(elementList);
			// Example: two data types give indexes 0 and 1 with maximum index 2, and four cell
			// calls alternating evalN421 and evalN422.
			for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
				evalN421(new CallerContext(genCtx, context1, elementList.get(elementIndex), elementIndex, elementList.size()));
				evalN422(new CallerContext(genCtx, context1, elementList.get(elementIndex), elementIndex, elementList.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("fb4f31eb-75ad-4e28-bceb-6e51229f3c89", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces the first cell of a data type row, at column index 0, with localized text and
	 * insertion enabled. It fills the cell from evalN423 between beginProduction and
	 * endProduction.
	 */
	private void evalN421(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node =
					new TemplateNode(
							"e0c0d595-3885-488a-9bf4-95dd70762aeb", 
							"", 
							NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
							"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text", getI18nString("e0c0d595-3885-488a-9bf4-95dd70762aeb.text"));
			parameters.setBooleanValue("insertionEnabled", true);
			parameters.setIntegerValue("columnIndex", 0);
			parameters.setBooleanValue("bookmark", false);
			IterationContext context1 = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
			IProductionBehavior nodeBehavior1 =
					(IProductionBehavior) node.getType().getNodeBehavior(node);
			nodeBehavior1.beginProduction(genCtx, context1);
			evalN423(new CallerContext(genCtx, context1, context1.getInput(), context1.getIndex(), context1.getMaxIndex()));
			// As with every production node here, genCtx counts this cell only when endProduction
			// returns true. A failure in evalN423 skips this step and propagates.
			if (nodeBehavior1.endProduction(genCtx, context1)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("e0c0d595-3885-488a-9bf4-95dd70762aeb", "AnalysisAndDesign", e);
		}
	}

}
