/*
 * Builds part of a Modelio Document Publisher document: attribute rows for an enumeration's
 * attributes, and a two-column association table. Each evalN method builds one template node with
 * a node type and parameters, then opens a sub-context under the caller's parent iteration
 * context. Navigation nodes fetch a child list, pass it to filterNoDoc, and call their child
 * evaluators once per element with its index and the list size. Production nodes bracket their
 * children between beginProduction and endProduction, and count a production when the end call
 * returns true. All methods share genCtx and logger, and every failure comes out as a
 * TemplateNodeException.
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
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template. These nodes build the attribute rows of an enumeration
 * table: names, types, multiplicities and descriptions, and the enumeration
 * association table.
 */
@SuppressWarnings("all")
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Receives every non-template exception caught by an evalN method, just before it is wrapped.
	 */
	private final ILogService logger;
	/**
	 * Activation context shared by every evalN call: it goes into each navigate, begin and end
	 * production call and each CallerContext. It must be set before any evalN runs, because the
	 * production methods call incrementProductionCount on it.
	 */
	private IActivationContext genCtx;
	/**
	 * Insertion-ordered map of template parameters. Each evalN method declares a local also named
	 * parameters (the node's Parameters), which shadows this field, so none of the methods shown
	 * read or write it.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

	/**
	 * Iterates the owned attributes of the current enumeration, emitting a signature cell and a
	 * description cell per attribute. The caller's context must have an IterationContextImpl
	 * parent, or the cast to reach createSubContext fails.
	 */
	private void evalN607(CallerContext context) throws TemplateNodeException {
		try {
			// The first argument is the node id, reused in the wrapping exception below so a
			// failure names this node. The type string selects which behaviour getNodeBehavior
			// returns, and therefore whether the cast to INavigationBehavior holds.
			ITemplateNode node = new TemplateNode(
					"942cb493-3b22-40ef-a759-e5f47048ab07",
					"Attributes",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			// Input and output metaclasses bound the navigation: it starts from an Enumeration,
			// follows the relation named next, and yields Attribute elements.
			parameters.setMetaclassValue("inputType", Enumeration.class);
			parameters.setMetaclassValue("outputType", Attribute.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "OwnedAttribute");
			parameters.setStringValue("outputStereotype", "None");
			// The sub-context hangs off the caller's parent context rather than the caller itself,
			// so sibling nodes share one parent. Navigation and every child CallerContext below
			// are tied to it.
			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			List<? extends MObject> children = ((INavigationBehavior) node
					.getType().getNodeBehavior(node)).navigate(genCtx, iterCtx);
			// The loop below runs over whatever list filterNoDoc leaves, so its size after this
			// call is the maxIndex the children see.
			filterNoDoc(children);
			// Index and size travel with each element. For example, with three attributes, i runs
			// 0, 1, 2, and every CallerContext carries size 3.
			for (int i = 0; i < children.size(); i++) {
				evalN608(new CallerContext(genCtx, iterCtx, children.get(i), i,
						children.size()));
				// Runs after the signature cell for the same attribute, so attribute 0's two cells
				// are both produced before attribute 1's. An empty list produces no rows at all.
				evalN609(new CallerContext(genCtx, iterCtx, children.get(i), i,
						children.size()));
			}
		} catch (TemplateNodeException e) {
			// Rethrown before the generic catch so an exception from a nested node is not wrapped
			// again and keeps the id of the node that actually failed.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged, then wrapped with this node's id and the template
			// name.
			logger.error(e);
			throw new TemplateNodeException(
					"942cb493-3b22-40ef-a759-e5f47048ab07",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces the first table cell (column 0) for one attribute, filling it with several
	 * character runs and a nested type lookup.
	 */
	private void evalN608(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"7121f906-80ca-4e38-a553-f034cf4a90ac",
					"Attribute signature",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "LEFT");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters.setStringValue("text",
					getI18nString("7121f906-80ca-4e38-a553-f034cf4a90ac.text"));
			// Unlike the description cell, this cell sets insertionEnabled true and a localized
			// text taken from getI18nString with its own node-id-based key.
			parameters.setBooleanValue("insertionEnabled", true);
			parameters.setIntegerValue("columnIndex", 0);
			parameters.setBooleanValue("bookmark", false);

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			// beginProduction must come before the children run so their output lands inside this
			// cell. endProduction closes it afterwards.
			prodBehavior.beginProduction(genCtx, iterCtx);
			// Children receive the same input element, index and max index as this cell, so they
			// all work on the same attribute.
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			// children activation
			evalN610(subCtx);
			// The call order fixes the order of the pieces within the cell: name, ":" node,
			// multiplicity, space node, then the attribute's type. Reordering these calls reorders
			// the rendered text.
			evalN611(subCtx);
			evalN612(subCtx);
			evalN613(subCtx);
			evalN614(subCtx);

			// The production count grows only when endProduction reports true, so a node that ends
			// without producing is not counted.
			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"7121f906-80ca-4e38-a553-f034cf4a90ac",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character run for the attribute name. It has no children, so it only begins and ends
	 * production in the sub-context built for the current attribute.
	 */
	private void evalN610(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"1a50bd6c-5bc9-4f53-831a-007cbca7b8b6",
					"Attribute name",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text",
					getI18nString("1a50bd6c-5bc9-4f53-831a-007cbca7b8b6.text"));

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"1a50bd6c-5bc9-4f53-831a-007cbca7b8b6",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character run placed between the name and the multiplicity. It follows the same
	 * begin/end pattern with its own localized text.
	 */
	private void evalN611(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"2ca1f180-cff3-41e6-8cb5-202b95871bb7",
					":",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text",
					getI18nString("2ca1f180-cff3-41e6-8cb5-202b95871bb7.text"));

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"2ca1f180-cff3-41e6-8cb5-202b95871bb7",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character run for the multiplicity, emitted third in the signature cell.
	 */
	private void evalN612(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"f608882c-778c-4f56-abe9-1e6f17687b5e",
					"Multiplicity",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text",
					getI18nString("f608882c-778c-4f56-abe9-1e6f17687b5e.text"));

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"f608882c-778c-4f56-abe9-1e6f17687b5e",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character run emitted between the multiplicity and the attribute type.
	 */
	private void evalN613(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"8ef4a8f9-1055-4ed4-a0c2-e10dbcbaf2ba",
					"Space character",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text",
					getI18nString("8ef4a8f9-1055-4ed4-a0c2-e10dbcbaf2ba.text"));

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"8ef4a8f9-1055-4ed4-a0c2-e10dbcbaf2ba",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from the current Attribute along its Type relation to GeneralClass elements, and
	 * emits one type-name run for each.
	 */
	private void evalN614(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"d5ccac3a-5006-42f2-9ab3-91dbafc585e6",
					"Attribute type",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", Attribute.class);
			parameters.setMetaclassValue("outputType", GeneralClass.class);
			parameters.setStringValue("inputStereotype", "None");
			parameters.setStringValue("relation", "Type");
			parameters.setStringValue("outputStereotype", "None");
			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			List<? extends MObject> children = ((INavigationBehavior) node
					.getType().getNodeBehavior(node)).navigate(genCtx, iterCtx);
			filterNoDoc(children);
			// If the attribute yields no type after filtering, nothing is appended after the space
			// run. If it yields several, each gets its own evalN615 call with its index.
			for (int i = 0; i < children.size(); i++) {
				evalN615(new CallerContext(genCtx, iterCtx, children.get(i), i,
						children.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"d5ccac3a-5006-42f2-9ab3-91dbafc585e6",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf character run producing the name of one type element found by evalN614.
	 */
	private void evalN615(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"1c993fc1-c98b-41f8-993d-1f81b925d03c",
					"Attribute type name",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
					"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("text",
					getI18nString("1c993fc1-c98b-41f8-993d-1f81b925d03c.text"));

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"1c993fc1-c98b-41f8-993d-1f81b925d03c",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Produces the second table cell (column 1) for one attribute, holding its description notes.
	 */
	private void evalN609(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"2b266ef2-d53f-47a5-87e2-1892e7ef53f8",
					"Attribute description cell",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("alignment", "BOTH");
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			// Unlike the signature cell, this cell carries no fixed text and disables insertion.
			// Its content comes only from its child note nodes.
			parameters.setStringValue("text", "");
			parameters.setBooleanValue("insertionEnabled", false);
			// Column 1 pairs this cell with the signature cell at column 0 in the same row.
			parameters.setIntegerValue("columnIndex", 1);
			parameters.setBooleanValue("bookmark", false);

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			// children activation
			evalN616(subCtx);

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"2b266ef2-d53f-47a5-87e2-1892e7ef53f8",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from any ModelElement input to the Note elements that match the note name set
	 * below, then emits one paragraph per note.
	 */
	private void evalN616(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"f1398447-1a96-459e-a03f-84763ab905e1",
					"\"description\" note",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			Parameters parameters = node.getParameters();
			parameters.setBooleanValue("sort", false);
			parameters.setBooleanValue("sequenceMode", true);
			parameters.setMetaclassValue("inputType", ModelElement.class);
			parameters.setMetaclassValue("outputType", Note.class);
			// Narrows the navigation to notes of this name. Notes under other names are not
			// returned here.
			parameters.setStringValue("noteName", "description");
			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			List<? extends MObject> children = ((INavigationBehavior) node
					.getType().getNodeBehavior(node)).navigate(genCtx, iterCtx);
			// With zero matching notes after filtering, the loop does not run and the description
			// cell stays empty. Each surviving note gets its index and the total count.
			filterNoDoc(children);
			for (int i = 0; i < children.size(); i++) {
				evalN617(new CallerContext(genCtx, iterCtx, children.get(i), i,
						children.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"f1398447-1a96-459e-a03f-84763ab905e1",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Leaf paragraph producing the content of one description note, in the Normal paragraph style.
	 */
	private void evalN617(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"af0a1ed4-a93b-41eb-9814-c876a0bd3d8b",
					"\"description\" note content",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");
			Parameters parameters = node.getParameters();
			parameters.setStringValue("characterStyle", "None");
			parameters.setStringValue("paragraphStyle", "Normal");
			parameters
					.setStringValue("text",
							getI18nString("af0a1ed4-a93b-41eb-9814-c876a0bd3d8b.text"));
			// With ignore_missing false, the replacement string set next is supplied as a
			// parameter for the missing-content case.
			parameters.setBooleanValue("ignore_missing", false);
			parameters.setBooleanValue("bookmark", false);
			parameters.setStringValue("missing_replacement",
					getI18nString(""));

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"af0a1ed4-a93b-41eb-9814-c876a0bd3d8b",
					"AnalysisAndDesign", e);
		}
	}

	/**
	 * Builds a table node and runs its single child inside the begin/end production bracket. Like
	 * every method here, it wraps non-template failures with its own node id.
	 */
	private void evalN567(CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode(
					"9ead48bb-6437-475e-9e67-906ed9d5d19f",
					"Association table for Enum",
					NodeManager
							.getInstance()
							.getType(
									"com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
			Parameters parameters = node.getParameters();
			// nbLines is 2, and only headerTitle0 and headerTitle1 receive localized titles below.
			parameters.setIntegerValue("nbLines", 2);
			parameters.setBooleanValue("horizontal", true);
			parameters.setStringValue("caption",
					getI18nString("9ead48bb-6437-475e-9e67-906ed9d5d19f.caption"));
			// The header row takes its text from the headerTitleN parameters set below.
			parameters.setBooleanValue("tableWithHeader", true);
			parameters.setStringValue("headerAlignment", "CENTER");
			parameters.setStringValue("tableAlignment", "BOTH");
			parameters.setStringValue("tableStyle", "ListeclaireAccent1");
			parameters
					.setStringValue("headerTitle0",
							getI18nString("9ead48bb-6437-475e-9e67-906ed9d5d19f.headerTitle0"));
			parameters
					.setStringValue("headerTitle1",
							getI18nString("9ead48bb-6437-475e-9e67-906ed9d5d19f.headerTitle1"));
			// Title slots 2 through 49 (50 slots in all, counting 0 and 1) are given empty
			// strings, so only the first two can carry visible text.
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

			IterationContext iterCtx = ((IterationContextImpl) context
					.getParentCtx()).createSubContext(context, node);
			IProductionBehavior prodBehavior = (IProductionBehavior) node
					.getType().getNodeBehavior(node);
			// The table must be opened before evalN618 runs so the child's output goes into it.
			prodBehavior.beginProduction(genCtx, iterCtx);
			CallerContext subCtx = new CallerContext(genCtx, iterCtx,
					iterCtx.getInput(), iterCtx.getIndex(),
					iterCtx.getMaxIndex());

			// children activation
			evalN618(subCtx);

			// As with the other production nodes, the count is incremented only when endProduction
			// returns true.
			if (prodBehavior.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// Keeps a TemplateNodeException from evalN618 unwrapped, so it still carries the
			// failing child's id.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException(
					"9ead48bb-6437-475e-9e67-906ed9d5d19f",
					"AnalysisAndDesign", e);
		}
	}

}
