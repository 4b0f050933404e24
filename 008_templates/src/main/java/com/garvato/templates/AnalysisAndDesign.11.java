/*
 * Builds one part of a generated document at run time by creating document-publisher template
 * nodes in code and running their behaviors against the model element in the caller's context.
 * Every node method makes a TemplateNode with a fixed id and a type looked up by class name in
 * NodeManager, then sets its parameters and opens a sub-context under the caller's parent context.
 * Production nodes (table, table cells, character) call beginProduction, evaluate their children,
 * then call endProduction and may bump the production count. Navigation nodes list model elements,
 * pass the list to filterNoDoc, and call their child methods once per element. All methods share
 * the genCtx and logger fields, and each one that builds a node turns unexpected exceptions into a
 * TemplateNodeException tagged with that node's id.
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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose eval methods form a call tree mirroring the node tree, so the order of calls
 * between methods sets the order of content in the output.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * LinkedHashMap keeps template parameters in the order they were put in, so iterating it gives
     * a stable order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Generation context passed to every behavior call and every CallerContext below, so it must
     * be set before any eval method runs; production counts are kept on it.
     */
    private IActivationContext genCtx;
    /**
     * Receives every exception that is not already a TemplateNodeException, just before that
     * exception is wrapped and rethrown.
     */
    private final ILogService logger;

	/**
	 * Produces a three-column table of the package's constraints: the table node is opened, its
	 * rows come from the constraint navigation in evalN131, and the table is then closed.
	 */
	private void evalN62(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("9fa0991d-e7f6-406c-b21e-433608e7a99b",
                "Constraint table for Package",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                "");
    		Parameters parameters = node.getParameters();
            // Three matches the three non-empty header titles 0 to 2 and the column indices 0, 1
            // and 2 given to the cells in evalN132, evalN133 and evalN134.
            parameters.setIntegerValue("nbLines", 3);
            parameters.setBooleanValue("horizontal", true);
            // Caption and header texts are looked up through getI18nString using the node id plus
            // a suffix, so the texts depend on that key and not on the literal in this file.
            parameters.setStringValue("caption", getI18nString("9fa0991d-e7f6-406c-b21e-433608e7a99b.caption"));
            parameters.setBooleanValue("tableWithHeader", true);
            parameters.setStringValue("headerAlignment", "LEFT");
            parameters.setStringValue("tableAlignment", "BOTH");
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");
            parameters.setStringValue("headerTitle0", getI18nString("9fa0991d-e7f6-406c-b21e-433608e7a99b.headerTitle0"));
            parameters.setStringValue("headerTitle1", getI18nString("9fa0991d-e7f6-406c-b21e-433608e7a99b.headerTitle1"));
            parameters.setStringValue("headerTitle2", getI18nString("9fa0991d-e7f6-406c-b21e-433608e7a99b.headerTitle2"));
            // Header slots 3 to 49 are set to empty strings so only the first three of the fifty
            // slots (0 to 49) carry a title.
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
    		// The parent context is cast to IterationContextImpl to create the sub-context; any
    		// other implementation fails with a ClassCastException, which the generic catch logs
    		// and wraps with this node's id.
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    		// beginProduction has to run before the children are evaluated and endProduction after
    		// them, so the rows built in evalN131 land inside this table.
    		nodeBehavior.beginProduction(genCtx, subContext);
    		
    		// The child context reuses the sub-context's input, index and maxIndex, so the
    		// navigation below starts from the same package element the table was opened for.
    		evalN131(new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
  			// The production count grows only when endProduction returns true; a false result
  			// leaves the count unchanged.
  			if (nodeBehavior.endProduction(genCtx, subContext))
    			genCtx.incrementProductionCount();
		} catch (TemplateNodeException te) {
			// A TemplateNodeException from a child is rethrown unchanged so it keeps the id of the
			// node where it arose instead of being re-wrapped at each level.
			throw te;
		} catch (Exception e) {
			logger.error(e);
			// Any other failure is logged first and then wrapped with this node's id and the
			// template name, so the report points at the table node.
			throw new TemplateNodeException("9fa0991d-e7f6-406c-b21e-433608e7a99b", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Navigates from the package to its constraints through the ConstraintDefinition relation,
	 * unsorted and in sequence mode, and emits one row per constraint as three cells. For example,
	 * two constraints give six cell evaluations with index 0 then 1 and maxIndex 2.
	 */
	private void evalN131(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("5ded4f81-8b1c-4baf-ac70-54f35576eaa8",
                "Constraint table",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // Package is written fully qualified because the simple name would otherwise resolve
            // to java.lang.Package.
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            parameters.setMetaclassValue("outputType", Constraint.class);
            parameters.setStringValue("inputStereotype", "None");
            // The relation name picks which link is followed from the package, here the constraint
            // definitions rather than the OwnedElement relation used by the sections further down.
            parameters.setStringValue("relation", "ConstraintDefinition");
            parameters.setStringValue("outputStereotype", "None");
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
    		// The raw List is read element by element and cast to MObject in the loop, so an
    		// element of another type raises a ClassCastException that ends up wrapped with this
    		// node's id.
    		List elements = nodeBehavior.navigate(genCtx, subContext);
    		
    		// The return value is not used, so any effect filterNoDoc has on the list must happen
    		// in place before the loop reads its size.
    		filterNoDoc(elements);
  			// The size is read again on each pass and handed on as maxIndex; an empty list
  			// produces no cells, leaving the table with only what the table node itself produces.
  			for (int i = 0; i < elements.size(); i++) {
  				// The three cell methods run in this order for each constraint, filling columns 0,
  				// 1 and 2 of the same row before the next constraint starts.
  				evalN132(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
  				evalN133(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
  				evalN134(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
    		}
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5ded4f81-8b1c-4baf-ac70-54f35576eaa8", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits the first cell of a constraint row, left-aligned, in column 0, with its text taken
	 * from the localized key; it has no child nodes.
	 */
	private void evalN132(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("94890a14-801e-4e66-946e-10f3ad9b8e3c",
                "Constraint name",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("94890a14-801e-4e66-946e-10f3ad9b8e3c.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // Column index 0 places this text under headerTitle0 of the table opened in evalN62.
            parameters.setIntegerValue("columnIndex", 0);
            parameters.setBooleanValue("bookmark", false);
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    		nodeBehavior.beginProduction(genCtx, subContext);
    		
    		new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
  			if (nodeBehavior.endProduction(genCtx, subContext))
    			genCtx.incrementProductionCount();
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("94890a14-801e-4e66-946e-10f3ad9b8e3c", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits the second cell of a constraint row in column 1, justified on both sides, with
	 * localized text and no child nodes.
	 */
	private void evalN133(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("64a68491-e781-4547-84e4-9ac35493fa12",
                "Constraint body",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "BOTH");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("64a68491-e781-4547-84e4-9ac35493fa12.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // Column index 1 pairs this cell with headerTitle1; changing it moves the content
            // under another header.
            parameters.setIntegerValue("columnIndex", 1);
            parameters.setBooleanValue("bookmark", false);
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    		nodeBehavior.beginProduction(genCtx, subContext);
    		
    		new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
			if (nodeBehavior.endProduction(genCtx, subContext))
    			genCtx.incrementProductionCount();
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("64a68491-e781-4547-84e4-9ac35493fa12", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits the third cell of a constraint row in column 2; unlike the other two cells, its
	 * content also comes from the note navigation in evalN135, run while the cell is open.
	 */
	private void evalN134(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("da48061d-7a84-41a5-8519-270d47b831f2",
                "Constraint description cell",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("da48061d-7a84-41a5-8519-270d47b831f2.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // Column index 2 is the last of the three titled columns set up in evalN62.
            parameters.setIntegerValue("columnIndex", 2);
            parameters.setBooleanValue("bookmark", false);
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    		nodeBehavior.beginProduction(genCtx, subContext);
    		
    		// The description notes are produced between beginProduction and endProduction, so
    		// their text ends up inside this cell rather than after the table.
    		evalN135(new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
  			if (nodeBehavior.endProduction(genCtx, subContext))
    			genCtx.incrementProductionCount();
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("da48061d-7a84-41a5-8519-270d47b831f2", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Finds notes named "description" on the current model element and produces each note's
	 * content through evalN136; with no such note this cell gets nothing from this path.
	 */
	private void evalN135(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("5d218b07-b2c3-4a60-9807-2543ed184e0a",
                "\"description\" note",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            // Only notes whose name matches this string are returned by the note navigation; other
            // notes on the element are skipped.
            parameters.setStringValue("noteName", "description");
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
    		List elements = nodeBehavior.navigate(genCtx, subContext);
    		
    		filterNoDoc(elements);
  			// Each matching note becomes the input of its own character node, in the order the
  			// navigation returned them, since sort is false.
  			for (int i = 0; i < elements.size(); i++) {
  				evalN136(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
    		}
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5d218b07-b2c3-4a60-9807-2543ed184e0a", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Emits a run of characters with no character style for one note, its text taken from the
	 * localized key; it is a leaf with no children.
	 */
	private void evalN136(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("d4cc02e6-fb18-44c2-962f-0b8d631141bf",
                "\"description\" note content",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("d4cc02e6-fb18-44c2-962f-0b8d631141bf.text"));
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
    		nodeBehavior.beginProduction(genCtx, subContext);
    		
    		new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
			if (nodeBehavior.endProduction(genCtx, subContext))
    			genCtx.incrementProductionCount();
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("d4cc02e6-fb18-44c2-962f-0b8d631141bf", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Adds no node of its own and passes the caller's context straight to evalN137, so any
	 * exception crosses it unchanged.
	 */
	private void evalN63(final CallerContext context) throws TemplateNodeException {
 		evalN137(context);
	}

	/**
	 * Pure pass-through to evalN138 with the same context and no error wrapping of its own.
	 */
	private void evalN64(final CallerContext context) throws TemplateNodeException {
 		evalN138(context);
	}

	/**
	 * Lists the interfaces directly owned by the package through the OwnedElement relation and
	 * hands each one, with its index and the list size, to evalN139.
	 */
	private void evalN65(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("2d733f8a-b4b4-445d-a3f4-20193707893a",
                "Interfaces of the package",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            // Only elements of type Interface are kept from the owned elements; classes, data
            // types and collaborations are listed by the sibling methods below.
            parameters.setMetaclassValue("outputType", Interface.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedElement");
            parameters.setStringValue("outputStereotype", "None");
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
    		List elements = nodeBehavior.navigate(genCtx, subContext);
    		
    		// As in evalN131, whatever filterNoDoc does to the list must happen in place, since
    		// the loop then reads the same list.
    		filterNoDoc(elements);
  			for (int i = 0; i < elements.size(); i++) {
  				evalN139(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
    		}
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2d733f8a-b4b4-445d-a3f4-20193707893a", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Forwards each interface context to evalN140 without creating a node.
	 */
	private void evalN139(final CallerContext context) throws TemplateNodeException {
 		evalN140(context);
	}

	/**
	 * Lists the classes directly owned by the package through OwnedElement and hands each one to
	 * evalN141 with its index and the list size.
	 */
	private void evalN66(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("b13a348f-c340-46fb-b2ac-7a9442e05132",
                "Classes of the package",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            // The UML Class metaclass is fully qualified because the simple name Class would
            // resolve to java.lang.Class.
            parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Class.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedElement");
            parameters.setStringValue("outputStereotype", "None");
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
    		List elements = nodeBehavior.navigate(genCtx, subContext);
    		
    		filterNoDoc(elements);
  			for (int i = 0; i < elements.size(); i++) {
  				evalN141(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
    		}
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("b13a348f-c340-46fb-b2ac-7a9442e05132", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Forwards each class context to evalN142 without creating a node or catching anything.
	 */
	private void evalN141(final CallerContext context) throws TemplateNodeException {
 		evalN142(context);
	}

	/**
	 * Lists the data types directly owned by the package through OwnedElement and hands each one
	 * to evalN143.
	 */
	private void evalN67(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("f0136c6c-6851-42d9-b97f-473a5df1303f",
                "DataTypes of the package",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            // Keeping DataType separate from the Class navigation gives data types their own pass,
            // so they are emitted after all classes.
            parameters.setMetaclassValue("outputType", DataType.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedElement");
            parameters.setStringValue("outputStereotype", "None");
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
    		List elements = nodeBehavior.navigate(genCtx, subContext);
    		
    		filterNoDoc(elements);
  			for (int i = 0; i < elements.size(); i++) {
  				evalN143(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
    		}
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("f0136c6c-6851-42d9-b97f-473a5df1303f", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Forwards each data type context to evalN144 unchanged.
	 */
	private void evalN143(final CallerContext context) throws TemplateNodeException {
 		evalN144(context);
	}

	/**
	 * Lists the collaborations directly owned by the package through OwnedElement and hands each
	 * one to evalN145.
	 */
	private void evalN68(final CallerContext context) throws TemplateNodeException {
		try {
			ITemplateNode node = new TemplateNode("5d8eebad-7196-45c3-b97a-7bf54cef0c9a",
                "Collaborations of the package",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
    		Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            // Collaboration output is produced last among the four owned-element sections, since
            // each section finishes its loop before the next method is called.
            parameters.setMetaclassValue("outputType", Collaboration.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedElement");
            parameters.setStringValue("outputStereotype", "None");
    		IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
    		INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
    		List elements = nodeBehavior.navigate(genCtx, subContext);
    		
    		filterNoDoc(elements);
  			for (int i = 0; i < elements.size(); i++) {
  				evalN145(new CallerContext(genCtx, subContext, (MObject) elements.get(i), i, elements.size()));
    		}
		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5d8eebad-7196-45c3-b97a-7bf54cef0c9a", "AnalysisAndDesign", e);
		}
	}

	/**
	 * Forwards each collaboration context to evalN146 unchanged.
	 */
	private void evalN145(final CallerContext context) throws TemplateNodeException {
 		evalN146(context);
	}

	/**
	 * Creates no node, yet wraps evalN147 in the same error handling, so a non-template exception
	 * raised there is logged and reported under this method's own id.
	 */
	private void evalN140(final CallerContext context) throws TemplateNodeException {
		try {
			evalN147(context);
		} catch (TemplateNodeException te) {
			// Template exceptions from evalN147 pass through untouched, keeping the id of the node
			// that failed.
			throw te;
		} catch (Exception e) {
			logger.error(e);
			// The id given here is the only place this node id appears, since no TemplateNode is
			// built in this method.
			throw new TemplateNodeException("8bd24420-1820-4247-8ece-7d708d0e6f1d", "AnalysisAndDesign", e);
		}
	}

}
