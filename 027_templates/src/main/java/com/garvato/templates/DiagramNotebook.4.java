/*
 * Builds part of a document by evaluating a fixed tree of document-publisher nodes, one private
 * method per node. Each method creates its node, sets its parameters and opens a sub-context under
 * the caller's context, then either produces output or navigates to model elements. From the
 * section in evalN5, a bulleted list names each state machine diagram found, and a second finder
 * with the same settings opens one section per diagram holding further content and its description
 * notes. CallerContext objects carry the current element, index and sibling count downward, while
 * genCtx is shared and collects production counts.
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
import org.modelio.metamodel.diagrams.StateMachineDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The eval methods reach each other only by direct calls, so the call order inside each method is
 * the order of the produced document content.
 */
@SuppressWarnings("unused")
public class DiagramNotebook implements ITemplate {
	/**
	 * Used in every eval method's generic catch to record the exception before it is wrapped, so
	 * the log keeps the underlying failure even though callers receive the wrapper.
	 */
	private final ILogService logger;
	/**
	 * Every eval method passes this to the node behaviors and calls incrementProductionCount on
	 * it, so it must hold the activation context before any evalN method runs.
	 */
	private IActivationContext genCtx;
	/**
	 * Keeps insertion order through LinkedHashMap; inside the eval methods the local variables
	 * named parameters shadow this field and refer to each node's own Parameters instead.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * evalN45 produces one paragraph for the element in the caller's context, using the "Texte"
	 * paragraph style. It evaluates no children, so beginProduction is followed directly by
	 * endProduction.
	 */
	private void evalN45(CallerContext context) throws TemplateNodeException {

		// The two catch clauses split failures: a TemplateNodeException from below is rethrown as
		// is, keeping the id of the node that failed first, while any other exception is logged
		// and wrapped with this node's id.
		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"9fe57cab-45e5-4af7-8b78-570f5dd18740",
					"Note Content",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("characterStyle", "Policepardfaut");
//===========================================
			parameters.setStringValue("paragraphStyle", "Texte");
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("9fe57cab-45e5-4af7-8b78-570f5dd18740.text");
				// The lookup key is this node's id followed by ".text"; every text, caption and
				// replacement key in the class follows this id-plus-suffix rule, so changing a
				// node id also changes which string it receives.
				parameters.setStringValue("text", temp);
			}
//===========================================
			parameters.setBooleanValue("ignore_missing", false);
//===========================================
			parameters.setBooleanValue("bookmark", false);
//===========================================
			{
				// Sets the missing_replacement parameter for node
				String temp = getI18nString("");
				// missing_replacement is set from a lookup keyed by an empty string rather than by
				// this node's id, and ignore_missing is false for this paragraph.
				parameters.setStringValue("missing_replacement", temp);
			}
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			// The behavior comes from the type resolved by class name through the NodeManager
			// singleton; the cast assumes a production type, and a mismatch throws a
			// ClassCastException that the generic catch logs and wraps with this node's id.
			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// beginProduction has to precede any child evaluation and endProduction has to follow
			// it, so child output lands between the two; if a child throws, endProduction is
			// skipped and the exception propagates.
			nodeBehavior.beginProduction(genCtx, nodeCtx);

			// The child context reuses this node's input, index and maximum index, so a production
			// node hands its element unchanged to its children; navigation nodes instead build one
			// child context per element found.
			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			// The shared production count grows only when endProduction returns true, so a node
			// that reports no output leaves the count unchanged.
			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// The wrapper carries this node's id and the template name, so the error points at the
			// exact node in the tree that failed.
			throw new TemplateNodeException("9fe57cab-45e5-4af7-8b78-570f5dd18740", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN43 follows the same production sequence as evalN45, with the "Normal" paragraph style
	 * and its own text key, and evaluates no children.
	 */
	private void evalN43(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"04988951-723b-48cf-9ebf-d49d6ad0ee1b",
					"SautDeLigne",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("characterStyle", "Policepardfaut");
//===========================================
			parameters.setStringValue("paragraphStyle", "Normal");
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("04988951-723b-48cf-9ebf-d49d6ad0ee1b.text");
				parameters.setStringValue("text", temp);
			}
//===========================================
			parameters.setBooleanValue("ignore_missing", false);
//===========================================
			parameters.setBooleanValue("bookmark", false);
//===========================================
			{
				// Sets the missing_replacement parameter for node
				String temp = getI18nString("");
				parameters.setStringValue("missing_replacement", temp);
			}
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("04988951-723b-48cf-9ebf-d49d6ad0ee1b", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN44 produces a diagram node for the current input, captioned from this node's id plus
	 * ".caption" and resized with the "DOCUMENT" policy. Its mapping parameter holds script text
	 * defining getMapping(self, elt, diagram), which returns elt unchanged, while isMapSpecified
	 * is set to false.
	 */
	private void evalN44(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"549ebc53-630a-43fd-85ce-49da14e9b4fc",
					"Activity Diagram",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("paragraphStyle", "Normal");
//===========================================
			{
				// Sets the caption parameter for node
				String temp = getI18nString("549ebc53-630a-43fd-85ce-49da14e9b4fc.caption");
				parameters.setStringValue("caption", temp);
			}
//===========================================
			parameters.setBooleanValue("hasProduced", false);
//===========================================
			parameters.setBooleanValue("isMapSpecified", false);
//===========================================
			parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram." + "\r\n" + "# It must return a valid element, or 'None'." + "\r\n" + "# elt the element reprensented in the diagram." + "\r\n" + "# diagram the diagram the element is unmasked in." + "\r\n" + "def getMapping(self, elt, diagram):" + "\r\n" + "\treturn elt" + "\r\n");
//===========================================
			parameters.setStringValue("resizingPolicy", "DOCUMENT");
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("549ebc53-630a-43fd-85ce-49da14e9b4fc", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN5 opens a numbered, bookmarked section that starts on a new page, then evaluates the
	 * diagram name list (evalN46) and the per-diagram sections (evalN47) inside it. Both children
	 * receive the same child context, so they navigate from the same input element.
	 */
	private void evalN5(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"aeda0428-7178-4922-b398-f2e03909bf0c",
					"SectionStateDiagram",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("sectionStyle", "Titre n");
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("aeda0428-7178-4922-b398-f2e03909bf0c.text");
				parameters.setStringValue("text", temp);
			}
//===========================================
			{
				// Sets the missing_replacement parameter for node
				String temp = getI18nString("aeda0428-7178-4922-b398-f2e03909bf0c.missing_replacement");
				// This section's missing_replacement has its own id-based key and ignore_missing
				// is true, unlike the paragraph nodes, which use an empty key and ignore_missing
				// false.
				parameters.setStringValue("missing_replacement", temp);
			}
//===========================================
			parameters.setBooleanValue("startOnNewPage", true);
//===========================================
			parameters.setBooleanValue("ignore_missing", true);
//===========================================
			parameters.setBooleanValue("numbering", true);
//===========================================
			parameters.setStringValue("iconMode", "NOICON");
//===========================================
			parameters.setStringValue("iconModule", "");
//===========================================
			parameters.setBooleanValue("bookmark", true);
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			// The list is evaluated before the sections, so it appears first within this section;
			// swapping these two calls reorders the document.
			evalN46(childContext);
			evalN47(childContext);
			// The section closes only after both children return; a failure in either skips
			// endProduction and propagates with the failing node's id.
			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("aeda0428-7178-4922-b398-f2e03909bf0c", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN46 starts a bulleted list with start set to true, and its items all come from evalN48.
	 * The list is begun before the first item and ended after the last.
	 */
	private void evalN46(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"65de2739-b517-49bb-b9c8-b31a3fdeb8d1",
					"List of diagrams",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setBooleanValue("start", true);
//===========================================
			parameters.setStringValue("listStyle", "Bullet");
//===========================================
			parameters.setBooleanValue("bookmark", false);
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			// If the finder yields no diagrams, no items are produced, but the list still receives
			// its begin and end calls and endProduction alone decides the count.
			evalN48(childContext);
			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("65de2739-b517-49bb-b9c8-b31a3fdeb8d1", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN48 navigates from the current ModelTree input to sorted StateMachineDiagram elements
	 * and evaluates one list item per element. As a navigation node it produces nothing itself and
	 * never changes the production count.
	 */
	private void evalN48(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"74eb4f5a-3802-4ac8-b8c8-24c8db2e5934",
					"Get All State Diagrams Name",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setBooleanValue("sort", true);
//===========================================
			parameters.setBooleanValue("sequenceMode", true);
//===========================================
			parameters.setMetaclassValue("inputType", ModelTree.class);
//===========================================
			parameters.setMetaclassValue("outputType", StateMachineDiagram.class);
//===========================================
			parameters.setStringValue("inputStereotype", "None");
//===========================================
			parameters.setStringValue("outputStereotype", "None");
//===========================================
			parameters.setStringValue("parentFilterStereotype", "None");
//===========================================
			parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			// The cast expects a navigation type; navigate returns the elements that the loop
			// below hands to the children.
			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			List<? extends MObject> objects = nodeBehavior.navigate(genCtx, nodeCtx);
			// Called before the loop reads the list, so whatever the list holds after this call
			// sets both the elements visited and the size passed on as maximum index.
			filterNoDoc(objects);

			// For example, three diagrams give evalN49 calls with indices 0, 1 and 2, each with
			// maximum index 3; an empty list skips the loop entirely.
			for (int chainIdx = 0; chainIdx < objects.size(); chainIdx++) {
				MObject object = objects.get(chainIdx);

				// Each child context takes the found element as its input, so nodes below this one
				// see a diagram rather than the model tree.
				CallerContext childContext = new CallerContext(genCtx, nodeCtx, object, chainIdx,
						objects.size());
				evalN49(childContext);
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("74eb4f5a-3802-4ac8-b8c8-24c8db2e5934", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN49 produces one level-0 list item for the diagram in context and evaluates the
	 * reference from evalN50 inside it.
	 */
	private void evalN49(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"620ee17a-6c0b-4c6a-bd12-b7fd853629e5",
					"Name of diagram",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("characterStyle", "Policepardfaut");
//===========================================
			parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("620ee17a-6c0b-4c6a-bd12-b7fd853629e5.text");
				parameters.setStringValue("text", temp);
			}
//===========================================
			parameters.setIntegerValue("listLevel", 0);
//===========================================
			parameters.setBooleanValue("bookmark", false);
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			evalN50(childContext);
			// The item is ended only after its reference child, so the reference is part of the
			// item's content.
			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("620ee17a-6c0b-4c6a-bd12-b7fd853629e5", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN50 produces an unnamed reference node whose text comes from its id-based key. Its
	 * reference parameter holds the id given to the section node built in evalN51, which ties each
	 * list entry to the per-diagram sections.
	 */
	private void evalN50(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"8e45ee1b-50d9-480a-a722-47c1b3b420ed",
					"",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("8e45ee1b-50d9-480a-a722-47c1b3b420ed.text");
				parameters.setStringValue("text", temp);
			}
//===========================================
			parameters.setStringValue("reference", "7ab83e53-1678-44da-928b-1b5fc996ed4d");
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8e45ee1b-50d9-480a-a722-47c1b3b420ed", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN47 uses the same finder settings as evalN48 (ModelTree input, sorted
	 * StateMachineDiagram output), but it evaluates a full section per diagram through evalN51
	 * instead of a list item. Keeping both parameter sets identical keeps the name list and the
	 * sections built from the same navigation settings.
	 */
	private void evalN47(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"4782db42-78ba-4557-8da2-b24868ff8f85",
					"Find All State Diagrams",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setBooleanValue("sort", true);
//===========================================
			parameters.setBooleanValue("sequenceMode", true);
//===========================================
			parameters.setMetaclassValue("inputType", ModelTree.class);
//===========================================
			parameters.setMetaclassValue("outputType", StateMachineDiagram.class);
//===========================================
			parameters.setStringValue("inputStereotype", "None");
//===========================================
			parameters.setStringValue("outputStereotype", "None");
//===========================================
			parameters.setStringValue("parentFilterStereotype", "None");
//===========================================
			parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			List<? extends MObject> objects = nodeBehavior.navigate(genCtx, nodeCtx);
			// As in evalN48, the list passes through this call before the loop, so the loop bound
			// and the maximum index follow the list as it stands afterwards.
			filterNoDoc(objects);

			for (int chainIdx = 0; chainIdx < objects.size(); chainIdx++) {
				MObject object = objects.get(chainIdx);

				CallerContext childContext = new CallerContext(genCtx, nodeCtx, object, chainIdx,
						objects.size());
				// Sections are produced in list order, one per diagram, each nested inside the
				// section opened by evalN5.
				evalN51(childContext);
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4782db42-78ba-4557-8da2-b24868ff8f85", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN51 opens a numbered "Titre n+1" section on a new page for one diagram. Inside it, it
	 * evaluates evalN52, then the description notes through evalN53, then evalN54 and evalN55. Its
	 * node id is the one named by the reference parameter in evalN50.
	 */
	private void evalN51(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"7ab83e53-1678-44da-928b-1b5fc996ed4d",
					"NewPage",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("sectionStyle", "Titre n+1");
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("7ab83e53-1678-44da-928b-1b5fc996ed4d.text");
				parameters.setStringValue("text", temp);
			}
//===========================================
			{
				// Sets the missing_replacement parameter for node
				String temp = getI18nString("7ab83e53-1678-44da-928b-1b5fc996ed4d.missing_replacement");
				parameters.setStringValue("missing_replacement", temp);
			}
//===========================================
			parameters.setBooleanValue("startOnNewPage", true);
//===========================================
			parameters.setBooleanValue("ignore_missing", true);
//===========================================
			parameters.setBooleanValue("numbering", true);
//===========================================
			parameters.setStringValue("iconMode", "NOICON");
//===========================================
			parameters.setStringValue("iconModule", "");
//===========================================
			parameters.setBooleanValue("bookmark", true);
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			// All four children share one child context, so each sees the same diagram, index and
			// maximum index; their call order is the order of their output within the section.
			evalN52(childContext);
			evalN53(childContext);
			evalN54(childContext);
			evalN55(childContext);
			// The section ends after all four children return; a failure in any of them skips this
			// and propagates with that child's node id.
			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7ab83e53-1678-44da-928b-1b5fc996ed4d", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN52 delegates straight to evalN22 with the caller's context, building no node and
	 * opening no sub-context of its own, so evalN22 runs under the same context that evalN51 gave
	 * its children.
	 */
	private void evalN52(CallerContext context) throws TemplateNodeException {
		evalN22(context);
	}

	/**
	 * evalN53 navigates from the diagram in context, taken as a ModelElement input, to Note
	 * elements selected with the note name "description". Sorting is off, so the notes keep the
	 * navigation's own order, and each one is produced as a paragraph through evalN56.
	 */
	private void evalN53(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"dd9294cf-3250-49a5-979e-9e4bd655323e",
					"Description Note of Diagram",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setBooleanValue("sort", false);
//===========================================
			parameters.setBooleanValue("sequenceMode", true);
//===========================================
			parameters.setMetaclassValue("inputType", ModelElement.class);
//===========================================
			parameters.setMetaclassValue("outputType", Note.class);
//===========================================
			parameters.setStringValue("noteName", "description");
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			List<? extends MObject> objects = nodeBehavior.navigate(genCtx, nodeCtx);
			filterNoDoc(objects);

			// When a diagram has no matching note the list is empty and nothing is produced here,
			// and the section continues with evalN54.
			for (int chainIdx = 0; chainIdx < objects.size(); chainIdx++) {
				MObject object = objects.get(chainIdx);

				CallerContext childContext = new CallerContext(genCtx, nodeCtx, object, chainIdx,
						objects.size());
				// Each note becomes the input of its own paragraph, with its index and the note
				// count as maximum index.
				evalN56(childContext);
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("dd9294cf-3250-49a5-979e-9e4bd655323e", "DiagramNotebook", e);
		}
	}

	/**
	 * evalN56 produces one paragraph for the note in context, with the same styles and flags as
	 * evalN45 but its own text key. It evaluates no children and ends this branch of the tree.
	 */
	private void evalN56(CallerContext context) throws TemplateNodeException {

		try {
//===========================================
			ITemplateNode node = new TemplateNode(
					"af386100-7ad1-4905-90d6-84370deb1614",
					"Note Content",
					NodeManager.getInstance().getType(
							"com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
					"");

//===========================================
			Parameters parameters = node.getParameters();
//===========================================
			parameters.setStringValue("characterStyle", "Policepardfaut");
//===========================================
			parameters.setStringValue("paragraphStyle", "Texte");
//===========================================
			{
				// Sets the text parameter for node
				String temp = getI18nString("af386100-7ad1-4905-90d6-84370deb1614.text");
				parameters.setStringValue("text", temp);
			}
//===========================================
			parameters.setBooleanValue("ignore_missing", false);
//===========================================
			parameters.setBooleanValue("bookmark", false);
//===========================================
			{
				// Sets the missing_replacement parameter for node
				String temp = getI18nString("");
				parameters.setStringValue("missing_replacement", temp);
			}
//===========================================

			IterationContext nodeCtx = ((IterationContextImpl) context.getParentCtx())
					.createSubContext(context, node);

			IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			nodeBehavior.beginProduction(genCtx, nodeCtx);

			CallerContext childContext = new CallerContext(genCtx, nodeCtx, nodeCtx.getInput(), nodeCtx.getIndex(),
					nodeCtx.getMaxIndex());

			if (nodeBehavior.endProduction(genCtx, nodeCtx)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("af386100-7ad1-4905-90d6-84370deb1614", "DiagramNotebook", e);
		}
	}

}
