/*
 * Builds and runs a fragment of a document-publisher template, one private eval method per
 * template node, so the calls between the methods follow the nesting of the template tree. Each
 * method creates a TemplateNode whose type comes from NodeManager and sets its parameters. It then
 * opens a sub-context under the caller's parent iteration context and either navigates the model
 * or produces output. Navigation methods fetch a list of model elements, pass it to filterNoDoc
 * and call their children once per remaining element. Production methods wrap their child between
 * beginProduction and endProduction, and add to the shared production count when endProduction
 * returns true. The same shape is used twice: Classes starting at evalN260, and DataTypes inside
 * the table built by evalN161, each giving per element a column 0 cell holding a reference and a
 * column 1 cell holding "summary" note text.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Exposed through ITemplate, but all the node logic sits in private eval methods, and each one
 * receives its position in the tree through the CallerContext its parent builds.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Generation-wide context passed to every navigate, beginProduction and endProduction call,
	 * and used to count productions; no method here assigns it, so a null value fails on first use
	 * and the catch blocks log it and wrap it as a TemplateNodeException.
	 */
	private IActivationContext genCtx;

	/**
	 * Keyed by parameter name; LinkedHashMap returns entries in the order they were inserted when
	 * iterated.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
	/**
	 * Receives every exception that is not already a TemplateNodeException, just before it is
	 * wrapped with the failing node's id.
	 */
	private final ILogService logger;
	
	
/**
 * Navigation node "Classes": lists the Class elements owned by the current Interface and emits two
 * table cells per listed element. The cells are a column 0 cell through evalN261 and a column 1
 * cell through evalN262.
 */
private void evalN260(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode node997f70e7_5194_4638_af8b_5e82ddcd89c7;
		// A fresh node object is built on every call, so parameter values never carry over from an
		// earlier iteration or from another caller.
		node997f70e7_5194_4638_af8b_5e82ddcd89c7 = new TemplateNode("997f70e7-5194-4638-af8b-5e82ddcd89c7",	"Classes",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

		/* Set node parameter values */
		final Parameters param997f70e7_5194_4638_af8b_5e82ddcd89c7 = node997f70e7_5194_4638_af8b_5e82ddcd89c7.getParameters();
		{
			// Order is left as the navigation returns it, since sort is false; inputType Interface
			// and outputType Class with relation OwnedElement select owned classes of an
			// interface, and both stereotype parameters are set to the string "None".
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setBooleanValue("sort", false);
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setBooleanValue("sequenceMode", true);
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setMetaclassValue("inputType" , org.modelio.metamodel.uml.statik.Interface.class);
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setMetaclassValue("outputType" , org.modelio.metamodel.uml.statik.Class.class);
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setStringValue("inputStereotype", "None");
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setStringValue("relation", "OwnedElement");
			param997f70e7_5194_4638_af8b_5e82ddcd89c7.setStringValue("outputStereotype", "None");
		}

		/* Create sub navigation context. */
		IterationContext createSubContext180 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node997f70e7_5194_4638_af8b_5e82ddcd89c7);
		
		/* Navigates. */
		INavigationBehavior beh997f70e7_5194_4638_af8b_5e82ddcd89c7 = (INavigationBehavior) node997f70e7_5194_4638_af8b_5e82ddcd89c7.getType().getNodeBehavior(node997f70e7_5194_4638_af8b_5e82ddcd89c7);
			// Both the shared generation context and the node's own sub-context are passed, so the
			// behavior reads the current input element from the sub-context.
			final List<? extends MObject> list997f70e7_5194_4638_af8b_5e82ddcd89c7 = beh997f70e7_5194_4638_af8b_5e82ddcd89c7.navigate(genCtx, createSubContext180);
			// The loop below reads size() only after this call returns, so whatever filterNoDoc
			// leaves in the list decides which elements are visited and the maximum index each
			// child sees.
			this.filterNoDoc(list997f70e7_5194_4638_af8b_5e82ddcd89c7);
			
			// Example: if two elements remain, the loop runs with i=0 and i=1 and passes a size of
			// 2 each time, giving the cells in the order column 0 then column 1 for element 0,
			// then column 0 then column 1 for element 1; an empty list produces nothing.
			for (int i=0; i<list997f70e7_5194_4638_af8b_5e82ddcd89c7.size(); i++) {
						// All iterations share createSubContext180; only the element, the index i
						// and the list size change in each new CallerContext.
						evalN261(new CallerContext(genCtx, createSubContext180, list997f70e7_5194_4638_af8b_5e82ddcd89c7.get(i), i, list997f70e7_5194_4638_af8b_5e82ddcd89c7.size()));
				
			// Must stay after the evalN261 call so the column 1 cell for an element follows its
			// column 0 cell.
			evalN262(new CallerContext(genCtx, createSubContext180, list997f70e7_5194_4638_af8b_5e82ddcd89c7.get(i), i, list997f70e7_5194_4638_af8b_5e82ddcd89c7.size()));
				
		}
		} catch (TemplateNodeException ne) {
			// Rethrown as is, so an exception wrapped by a deeper node keeps that deeper node's id
			// and is not wrapped again at each level.
			throw ne;
		} catch (Exception e) {
			// Any other failure, such as a bad cast or a null context, is logged once here and
			// then reported under this node's id and the template name.
			this.logger.error(e);
			throw new TemplateNodeException("997f70e7-5194-4638-af8b-5e82ddcd89c7", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Produces the column 0 table cell for one element, with a reference (evalN263) as its
	 * content.
	 */
	private void evalN261(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode nodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7;
		nodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7 = new TemplateNode("a23ac1d1-f5c6-4f7e-a91e-33a2e417faf7",	"",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

		/* Set node parameter values */
		final Parameters parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7 = nodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.getParameters();
		{
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setStringValue("alignment", "LEFT");
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setStringValue("characterStyle", "None");
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setStringValue("paragraphStyle", "Normal");
			// i18n keys are built as the node id, a dot and the parameter name; the same scheme is
			// used for every translatable value in this class.
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setStringValue("text", this.getI18nString("a23ac1d1-f5c6-4f7e-a91e-33a2e417faf7.text"));
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setBooleanValue("insertionEnabled", true);
			// Column 0 pairs with headerTitle0 of the table set up in evalN161, where this same
			// cell layout is used for DataTypes.
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setIntegerValue("columnIndex", 0);
			parama23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.setBooleanValue("bookmark", false);
		}

		/* Create sub production context */
		IterationContext itCtx263 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7);
		
		/* Produces. */
		IProductionBehavior behNodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7 = (IProductionBehavior) nodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.getType().getNodeBehavior(nodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7);
			// The cell has to be opened before its child runs, so the child's output is written
			// inside the cell.
			behNodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.beginProduction(genCtx, itCtx263);
			
		// The child's CallerContext copies input, index and max index from this cell's context, so
		// the reference sees the same element and position as the cell.
		evalN263(new CallerContext(genCtx,
					itCtx263,
					itCtx263.getInput(),
					itCtx263.getIndex(),
					itCtx263.getMaxIndex()));
		
			// Produces
				if (behNodea23ac1d1_f5c6_4f7e_a91e_33a2e417faf7.endProduction(genCtx, itCtx263)) {
					// The count only grows when endProduction reports true; a cell for which it
					// returns false adds nothing to it.
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("a23ac1d1-f5c6-4f7e-a91e-33a2e417faf7", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Produces a reference whose text comes from the i18n table and whose target is a fixed id
	 * string; it has no child node.
	 */
	private void evalN263(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode node2c64a6dd_dc7f_4946_9e1b_e86f7abdb855;
		node2c64a6dd_dc7f_4946_9e1b_e86f7abdb855 = new TemplateNode("2c64a6dd-dc7f-4946-9e1b-e86f7abdb855",	"",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

		/* Set node parameter values */
		final Parameters param2c64a6dd_dc7f_4946_9e1b_e86f7abdb855 = node2c64a6dd_dc7f_4946_9e1b_e86f7abdb855.getParameters();
		{
			param2c64a6dd_dc7f_4946_9e1b_e86f7abdb855.setStringValue("text", this.getI18nString("2c64a6dd-dc7f-4946-9e1b-e86f7abdb855.text"));
			// The target is the same constant for every element iterated over, so all class rows
			// point at one place.
			param2c64a6dd_dc7f_4946_9e1b_e86f7abdb855.setStringValue("reference", "250a58b3-a1c4-4a63-9a9c-65eb989a5f23");
		}

		/* Create sub production context */
		IterationContext itCtx264 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node2c64a6dd_dc7f_4946_9e1b_e86f7abdb855);
		
		/* Produces. */
		IProductionBehavior behNode2c64a6dd_dc7f_4946_9e1b_e86f7abdb855 = (IProductionBehavior) node2c64a6dd_dc7f_4946_9e1b_e86f7abdb855.getType().getNodeBehavior(node2c64a6dd_dc7f_4946_9e1b_e86f7abdb855);
			// Opens the reference; unlike the cell methods, nothing is evaluated before
			// endProduction closes it.
			behNode2c64a6dd_dc7f_4946_9e1b_e86f7abdb855.beginProduction(genCtx, itCtx264);
			
		new CallerContext(genCtx,
					itCtx264,
					itCtx264.getInput(),
					itCtx264.getIndex(),
					itCtx264.getMaxIndex());
		
		// Produces
				if (behNode2c64a6dd_dc7f_4946_9e1b_e86f7abdb855.endProduction(genCtx, itCtx264)) {
					// Counted under the same rule as the cells: only when endProduction returns
					// true.
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2c64a6dd-dc7f-4946-9e1b-e86f7abdb855", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Produces the column 1 table cell for one element, whose content comes from the element's
	 * "summary" notes through evalN264.
	 */
	private void evalN262(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode nodec5407b07_e639_4cbf_b31b_23b153e245b1;
		nodec5407b07_e639_4cbf_b31b_23b153e245b1 = new TemplateNode("c5407b07-e639-4cbf-b31b-23b153e245b1",	"",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

		/* Set node parameter values */
		final Parameters paramc5407b07_e639_4cbf_b31b_23b153e245b1 = nodec5407b07_e639_4cbf_b31b_23b153e245b1.getParameters();
		{
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setStringValue("alignment", "LEFT");
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setStringValue("characterStyle", "None");
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setStringValue("paragraphStyle", "Normal");
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setStringValue("text", this.getI18nString("c5407b07-e639-4cbf-b31b-23b153e245b1.text"));
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setBooleanValue("insertionEnabled", true);
			// Column 1 pairs with headerTitle1 in evalN161; the two cell methods differ only in
			// this index, their text key and their child.
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setIntegerValue("columnIndex", 1);
			paramc5407b07_e639_4cbf_b31b_23b153e245b1.setBooleanValue("bookmark", false);
		}

		/* Create sub production context */
		IterationContext itCtx265 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodec5407b07_e639_4cbf_b31b_23b153e245b1);
		
		/* Produces. */
		IProductionBehavior behNodec5407b07_e639_4cbf_b31b_23b153e245b1 = (IProductionBehavior) nodec5407b07_e639_4cbf_b31b_23b153e245b1.getType().getNodeBehavior(nodec5407b07_e639_4cbf_b31b_23b153e245b1);
			behNodec5407b07_e639_4cbf_b31b_23b153e245b1.beginProduction(genCtx, itCtx265);
			
		// Called between begin and end so the note text lands inside this cell; the child still
		// receives the class element as its input, not the cell.
		evalN264(new CallerContext(genCtx,
					itCtx265,
					itCtx265.getInput(),
					itCtx265.getIndex(),
					itCtx265.getMaxIndex()));
		
			// Produces
				if (behNodec5407b07_e639_4cbf_b31b_23b153e245b1.endProduction(genCtx, itCtx265)) {
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("c5407b07-e639-4cbf-b31b-23b153e245b1", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Navigation from the current element to its notes named "summary", calling evalN265 once per
	 * note found.
	 */
	private void evalN264(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode node3a1ff797_dd7e_478d_a3ba_385f461dc2ab;
		node3a1ff797_dd7e_478d_a3ba_385f461dc2ab = new TemplateNode("3a1ff797-dd7e-478d-a3ba-385f461dc2ab",	"\"summary\" note",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

		/* Set node parameter values */
		final Parameters param3a1ff797_dd7e_478d_a3ba_385f461dc2ab = node3a1ff797_dd7e_478d_a3ba_385f461dc2ab.getParameters();
		{
			param3a1ff797_dd7e_478d_a3ba_385f461dc2ab.setBooleanValue("sort", false);
			param3a1ff797_dd7e_478d_a3ba_385f461dc2ab.setBooleanValue("sequenceMode", true);
			// Any ModelElement is accepted as input, and the results are Note elements filtered by
			// the name set just below.
			param3a1ff797_dd7e_478d_a3ba_385f461dc2ab.setMetaclassValue("inputType" , org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			param3a1ff797_dd7e_478d_a3ba_385f461dc2ab.setMetaclassValue("outputType" , org.modelio.metamodel.uml.infrastructure.Note.class);
			param3a1ff797_dd7e_478d_a3ba_385f461dc2ab.setStringValue("noteName", "summary");
		}

		/* Create sub navigation context. */
		IterationContext createSubContext266 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node3a1ff797_dd7e_478d_a3ba_385f461dc2ab);
		
		/* Navigates. */
		INavigationBehavior beh3a1ff797_dd7e_478d_a3ba_385f461dc2ab = (INavigationBehavior) node3a1ff797_dd7e_478d_a3ba_385f461dc2ab.getType().getNodeBehavior(node3a1ff797_dd7e_478d_a3ba_385f461dc2ab);
			final List<? extends MObject> list3a1ff797_dd7e_478d_a3ba_385f461dc2ab = beh3a1ff797_dd7e_478d_a3ba_385f461dc2ab.navigate(genCtx, createSubContext266);
			// As in evalN260, the list is passed to filterNoDoc before its size is read, so a
			// class with no remaining summary note leaves its column 1 cell with no content.
			this.filterNoDoc(list3a1ff797_dd7e_478d_a3ba_385f461dc2ab);
			
			// Each note gets its own index and the total count, so when an element has several
			// summary notes they are written one after another in navigation order.
			for (int i=0; i<list3a1ff797_dd7e_478d_a3ba_385f461dc2ab.size(); i++) {
						// The note, not the class, becomes the input of evalN265.
						evalN265(new CallerContext(genCtx, createSubContext266, list3a1ff797_dd7e_478d_a3ba_385f461dc2ab.get(i), i, list3a1ff797_dd7e_478d_a3ba_385f461dc2ab.size()));
				
		}
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3a1ff797-dd7e-478d-a3ba-385f461dc2ab", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Writes the text of one summary note as a run of characters inside the enclosing cell; it has
	 * no child node.
	 */
	private void evalN265(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode nodedc82b715_391e_4ab9_92ee_2283b9d755bd;
		nodedc82b715_391e_4ab9_92ee_2283b9d755bd = new TemplateNode("dc82b715-391e-4ab9-92ee-2283b9d755bd",	"\"summary\" note content",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

		/* Set node parameter values */
		final Parameters paramdc82b715_391e_4ab9_92ee_2283b9d755bd = nodedc82b715_391e_4ab9_92ee_2283b9d755bd.getParameters();
		{
			paramdc82b715_391e_4ab9_92ee_2283b9d755bd.setStringValue("characterStyle", "None");
			// Character style "None" is passed as a string; the text again comes from the i18n key
			// of this node id plus ".text".
			paramdc82b715_391e_4ab9_92ee_2283b9d755bd.setStringValue("text", this.getI18nString("dc82b715-391e-4ab9-92ee-2283b9d755bd.text"));
		}

		/* Create sub production context */
		IterationContext itCtx267 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodedc82b715_391e_4ab9_92ee_2283b9d755bd);
		
		/* Produces. */
		IProductionBehavior behNodedc82b715_391e_4ab9_92ee_2283b9d755bd = (IProductionBehavior) nodedc82b715_391e_4ab9_92ee_2283b9d755bd.getType().getNodeBehavior(nodedc82b715_391e_4ab9_92ee_2283b9d755bd);
			behNodedc82b715_391e_4ab9_92ee_2283b9d755bd.beginProduction(genCtx, itCtx267);
			
		new CallerContext(genCtx,
					itCtx267,
					itCtx267.getInput(),
					itCtx267.getIndex(),
					itCtx267.getMaxIndex());
		
		// Produces
				if (behNodedc82b715_391e_4ab9_92ee_2283b9d755bd.endProduction(genCtx, itCtx267)) {
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("dc82b715-391e-4ab9-92ee-2283b9d755bd", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Builds the "Owned DataTypes" table and runs the DataTypes navigation (evalN266) inside it,
	 * so every cell that navigation produces goes into this table.
	 */
	private void evalN161(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode node536c4df7_6c8f_44a6_a21c_f54e3979c8bd;
		node536c4df7_6c8f_44a6_a21c_f54e3979c8bd = new TemplateNode("536c4df7-6c8f-44a6-a21c-f54e3979c8bd",	"Owned DataTypes",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");

		/* Set node parameter values */
		final Parameters param536c4df7_6c8f_44a6_a21c_f54e3979c8bd = node536c4df7_6c8f_44a6_a21c_f54e3979c8bd.getParameters();
		{
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setIntegerValue("nbLines", 2);
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setBooleanValue("horizontal", true);
			// Caption, like the two header titles, is looked up through getI18nString with this
			// node's id as the key prefix.
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("caption", this.getI18nString("536c4df7-6c8f-44a6-a21c-f54e3979c8bd.caption"));
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setBooleanValue("tableWithHeader", true);
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerAlignment", "CENTER");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("tableAlignment", "BOTH");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("tableStyle", "ListeclaireAccent1");
			// Only columns 0 and 1 get titles, which matches the two columnIndex values used by
			// the cells produced under this table.
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle0", this.getI18nString("536c4df7-6c8f-44a6-a21c-f54e3979c8bd.headerTitle0"));
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle1", this.getI18nString("536c4df7-6c8f-44a6-a21c-f54e3979c8bd.headerTitle1"));
			// Titles 2 to 49 are set to empty strings, so every header title key from 0 to 49 has
			// a value even though only two columns are filled.
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle2", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle3", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle4", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle5", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle6", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle7", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle8", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle9", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle10", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle11", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle12", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle13", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle14", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle15", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle16", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle17", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle18", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle19", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle20", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle21", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle22", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle23", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle24", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle25", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle26", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle27", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle28", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle29", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle30", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle31", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle32", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle33", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle34", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle35", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle36", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle37", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle38", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle39", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle40", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle41", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle42", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle43", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle44", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle45", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle46", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle47", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle48", "");
			param536c4df7_6c8f_44a6_a21c_f54e3979c8bd.setStringValue("headerTitle49", "");
		}

		/* Create sub production context */
		IterationContext itCtx268 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node536c4df7_6c8f_44a6_a21c_f54e3979c8bd);
		
		/* Produces. */
		IProductionBehavior behNode536c4df7_6c8f_44a6_a21c_f54e3979c8bd = (IProductionBehavior) node536c4df7_6c8f_44a6_a21c_f54e3979c8bd.getType().getNodeBehavior(node536c4df7_6c8f_44a6_a21c_f54e3979c8bd);
			// Opens the table before the DataTypes navigation runs, so the cell methods below
			// write into an open table.
			behNode536c4df7_6c8f_44a6_a21c_f54e3979c8bd.beginProduction(genCtx, itCtx268);
			
		// The navigation gets this table's context values as its CallerContext, and its own
		// sub-context is then created from that context's parent.
		evalN266(new CallerContext(genCtx,
					itCtx268,
					itCtx268.getInput(),
					itCtx268.getIndex(),
					itCtx268.getMaxIndex()));
		
			// Produces
				if (behNode536c4df7_6c8f_44a6_a21c_f54e3979c8bd.endProduction(genCtx, itCtx268)) {
					// The table counts as one production when endProduction returns true, apart
					// from the counts its cells add.
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("536c4df7-6c8f-44a6-a21c-f54e3979c8bd", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Same steps as evalN260 except that the output metaclass is DataType, and its children are
	 * evalN267 and evalN268, which mirror evalN261 and evalN262.
	 */
	private void evalN266(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode nodef12dd978_b9f2_4128_9ce7_cb99501b0c4b;
		nodef12dd978_b9f2_4128_9ce7_cb99501b0c4b = new TemplateNode("f12dd978-b9f2-4128-9ce7-cb99501b0c4b",	"DataTypes",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

		/* Set node parameter values */
		final Parameters paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b = nodef12dd978_b9f2_4128_9ce7_cb99501b0c4b.getParameters();
		{
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setBooleanValue("sort", false);
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setBooleanValue("sequenceMode", true);
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setMetaclassValue("inputType" , org.modelio.metamodel.uml.statik.Interface.class);
			// Only this outputType differs from the Classes navigation; input type, relation,
			// stereotype parameters and sort flag are the same.
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setMetaclassValue("outputType" , org.modelio.metamodel.uml.statik.DataType.class);
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setStringValue("inputStereotype", "None");
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setStringValue("relation", "OwnedElement");
			paramf12dd978_b9f2_4128_9ce7_cb99501b0c4b.setStringValue("outputStereotype", "None");
		}

		/* Create sub navigation context. */
		IterationContext createSubContext269 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodef12dd978_b9f2_4128_9ce7_cb99501b0c4b);
		
		/* Navigates. */
		INavigationBehavior behf12dd978_b9f2_4128_9ce7_cb99501b0c4b = (INavigationBehavior) nodef12dd978_b9f2_4128_9ce7_cb99501b0c4b.getType().getNodeBehavior(nodef12dd978_b9f2_4128_9ce7_cb99501b0c4b);
			final List<? extends MObject> listf12dd978_b9f2_4128_9ce7_cb99501b0c4b = behf12dd978_b9f2_4128_9ce7_cb99501b0c4b.navigate(genCtx, createSubContext269);
			// The list is passed to filterNoDoc before the loop, so the loop's bound and the max
			// index handed to each cell come from the list after that call.
			this.filterNoDoc(listf12dd978_b9f2_4128_9ce7_cb99501b0c4b);
			
			for (int i=0; i<listf12dd978_b9f2_4128_9ce7_cb99501b0c4b.size(); i++) {
						// Column 0 cell for the data type at index i, evaluated before its column
						// 1 cell.
						evalN267(new CallerContext(genCtx, createSubContext269, listf12dd978_b9f2_4128_9ce7_cb99501b0c4b.get(i), i, listf12dd978_b9f2_4128_9ce7_cb99501b0c4b.size()));
				
			// Same element, index and size as the previous call, so both cells describe the same
			// data type.
			evalN268(new CallerContext(genCtx, createSubContext269, listf12dd978_b9f2_4128_9ce7_cb99501b0c4b.get(i), i, listf12dd978_b9f2_4128_9ce7_cb99501b0c4b.size()));
				
		}
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("f12dd978-b9f2-4128-9ce7-cb99501b0c4b", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Column 0 cell for one data type, holding a reference produced by evalN269.
	 */
	private void evalN267(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode node0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c;
		node0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c = new TemplateNode("0a0271bf-d18d-4eeb-b9d5-6bfc52b9e72c",	"",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

		/* Set node parameter values */
		final Parameters param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c = node0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.getParameters();
		{
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setStringValue("alignment", "LEFT");
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setStringValue("characterStyle", "None");
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setStringValue("paragraphStyle", "Normal");
			// A separate i18n key from the class cell in evalN261, so the two tables can carry
			// different cell text.
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setStringValue("text", this.getI18nString("0a0271bf-d18d-4eeb-b9d5-6bfc52b9e72c.text"));
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setBooleanValue("insertionEnabled", true);
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setIntegerValue("columnIndex", 0);
			param0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.setBooleanValue("bookmark", false);
		}

		/* Create sub production context */
		IterationContext itCtx270 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c);
		
		/* Produces. */
		IProductionBehavior behNode0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c = (IProductionBehavior) node0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.getType().getNodeBehavior(node0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c);
			behNode0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.beginProduction(genCtx, itCtx270);
			
		// Runs after beginProduction, so the reference is written inside this cell, with the data
		// type still as input.
		evalN269(new CallerContext(genCtx,
					itCtx270,
					itCtx270.getInput(),
					itCtx270.getIndex(),
					itCtx270.getMaxIndex()));
		
			// Produces
				if (behNode0a0271bf_d18d_4eeb_b9d5_6bfc52b9e72c.endProduction(genCtx, itCtx270)) {
					// Counted only when endProduction returns true.
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("0a0271bf-d18d-4eeb-b9d5-6bfc52b9e72c", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Produces the reference inside a data type's column 0 cell, with a fixed target and
	 * translated text.
	 */
	private void evalN269(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode node5bdb06d5_b913_4c3f_8258_df2b199b31d4;
		node5bdb06d5_b913_4c3f_8258_df2b199b31d4 = new TemplateNode("5bdb06d5-b913-4c3f-8258-df2b199b31d4",	"",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

		/* Set node parameter values */
		final Parameters param5bdb06d5_b913_4c3f_8258_df2b199b31d4 = node5bdb06d5_b913_4c3f_8258_df2b199b31d4.getParameters();
		{
			param5bdb06d5_b913_4c3f_8258_df2b199b31d4.setStringValue("text", this.getI18nString("5bdb06d5-b913-4c3f-8258-df2b199b31d4.text"));
			// The target differs from the one set in evalN263, but here too it is the same for
			// every data type.
			param5bdb06d5_b913_4c3f_8258_df2b199b31d4.setStringValue("reference", "1857b1ae-ce40-43d8-8e32-c2823cef3f50");
		}

		/* Create sub production context */
		IterationContext itCtx271 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node5bdb06d5_b913_4c3f_8258_df2b199b31d4);
		
		/* Produces. */
		IProductionBehavior behNode5bdb06d5_b913_4c3f_8258_df2b199b31d4 = (IProductionBehavior) node5bdb06d5_b913_4c3f_8258_df2b199b31d4.getType().getNodeBehavior(node5bdb06d5_b913_4c3f_8258_df2b199b31d4);
			// Opened and closed with no child node in between.
			behNode5bdb06d5_b913_4c3f_8258_df2b199b31d4.beginProduction(genCtx, itCtx271);
			
		new CallerContext(genCtx,
					itCtx271,
					itCtx271.getInput(),
					itCtx271.getIndex(),
					itCtx271.getMaxIndex());
		
		// Produces
				if (behNode5bdb06d5_b913_4c3f_8258_df2b199b31d4.endProduction(genCtx, itCtx271)) {
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5bdb06d5-b913-4c3f-8258-df2b199b31d4", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Column 1 cell for one data type, filled with its summary notes through evalN270.
	 */
	private void evalN268(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode nodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645;
		nodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645 = new TemplateNode("c4d50e9a-1f91-4318-baa6-1f2b0f9b1645",	"",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

		/* Set node parameter values */
		final Parameters paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645 = nodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645.getParameters();
		{
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setStringValue("alignment", "LEFT");
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setStringValue("characterStyle", "None");
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setStringValue("paragraphStyle", "Normal");
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setStringValue("text", this.getI18nString("c4d50e9a-1f91-4318-baa6-1f2b0f9b1645.text"));
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setBooleanValue("insertionEnabled", true);
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setIntegerValue("columnIndex", 1);
			paramc4d50e9a_1f91_4318_baa6_1f2b0f9b1645.setBooleanValue("bookmark", false);
		}

		/* Create sub production context */
		IterationContext itCtx272 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645);
		
		/* Produces. */
		IProductionBehavior behNodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645 = (IProductionBehavior) nodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645.getType().getNodeBehavior(nodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645);
			behNodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645.beginProduction(genCtx, itCtx272);
			
		// Evaluated inside the open cell; a data type with no summary note leaves this cell with
		// no content.
		evalN270(new CallerContext(genCtx,
					itCtx272,
					itCtx272.getInput(),
					itCtx272.getIndex(),
					itCtx272.getMaxIndex()));
		
			// Produces
				if (behNodec4d50e9a_1f91_4318_baa6_1f2b0f9b1645.endProduction(genCtx, itCtx272)) {
					genCtx.incrementProductionCount();
				}
				
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("c4d50e9a-1f91-4318-baa6-1f2b0f9b1645", "AnalysisAndDesign", e);
		}

	}

	/**
	 * Summary-note navigation for data types, with the same parameters as evalN264, passing each
	 * note found to evalN271.
	 */
	private void evalN270(CallerContext ctx) throws TemplateNodeException {
		
		try {
		final ITemplateNode nodec740aad3_81ca_45c5_904c_d5129db02555;
		nodec740aad3_81ca_45c5_904c_d5129db02555 = new TemplateNode("c740aad3-81ca-45c5-904c-d5129db02555",	"\"summary\" note",
			NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

		/* Set node parameter values */
		final Parameters paramc740aad3_81ca_45c5_904c_d5129db02555 = nodec740aad3_81ca_45c5_904c_d5129db02555.getParameters();
		{
			paramc740aad3_81ca_45c5_904c_d5129db02555.setBooleanValue("sort", false);
			paramc740aad3_81ca_45c5_904c_d5129db02555.setBooleanValue("sequenceMode", true);
			paramc740aad3_81ca_45c5_904c_d5129db02555.setMetaclassValue("inputType" , org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			paramc740aad3_81ca_45c5_904c_d5129db02555.setMetaclassValue("outputType" , org.modelio.metamodel.uml.infrastructure.Note.class);
			// Notes are selected by the name "summary"; changing this string changes which notes
			// appear in every data type row.
			paramc740aad3_81ca_45c5_904c_d5129db02555.setStringValue("noteName", "summary");
		}

		/* Create sub navigation context. */
		IterationContext createSubContext273 = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, nodec740aad3_81ca_45c5_904c_d5129db02555);
		
		/* Navigates. */
		INavigationBehavior behc740aad3_81ca_45c5_904c_d5129db02555 = (INavigationBehavior) nodec740aad3_81ca_45c5_904c_d5129db02555.getType().getNodeBehavior(nodec740aad3_81ca_45c5_904c_d5129db02555);
			final List<? extends MObject> listc740aad3_81ca_45c5_904c_d5129db02555 = behc740aad3_81ca_45c5_904c_d5129db02555.navigate(genCtx, createSubContext273);
			// As in evalN264, the list is passed to filterNoDoc before the loop, and the loop
			// bound is read from the list after that call.
			this.filterNoDoc(listc740aad3_81ca_45c5_904c_d5129db02555);
			
			for (int i=0; i<listc740aad3_81ca_45c5_904c_d5129db02555.size(); i++) {
						// Each call gets the note, its index and the list size, and shares
						// createSubContext273 with the other iterations.
						evalN271(new CallerContext(genCtx, createSubContext273, listc740aad3_81ca_45c5_904c_d5129db02555.get(i), i, listc740aad3_81ca_45c5_904c_d5129db02555.size()));
				
		}
		} catch (TemplateNodeException ne) {
			throw ne;
		} catch (Exception e) {
			this.logger.error(e);
			// Wrapped under this navigation node's id; a TemplateNodeException from evalN271 takes
			// the branch above and passes up unchanged.
			throw new TemplateNodeException("c740aad3-81ca-45c5-904c-d5129db02555", "AnalysisAndDesign", e);
		}

	}

}
