/*
 * Builds part of a document-publisher template that writes, for an interface, a three-column table
 * of the enumerations it owns. evalN162 opens the table and calls evalN272, which navigates from
 * the interface to its owned enumerations and fills three cells for each one. Column 0 comes from
 * evalN273. Column 1 comes from evalN274, which lists the enumeration's literals through evalN276
 * and evalN277. Column 2 comes from evalN275, which walks "description" notes through evalN278 and
 * evalN279. Each eval method follows one shape: build a node, set its parameters, derive a
 * sub-context from the caller's parent context, then either produce output between begin and end
 * calls or navigate and recurse, all through the shared genCtx field.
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
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private eval method builds exactly one template node, and the nesting of calls between them
 * mirrors the nesting of nodes in the template tree.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Receives every exception caught by the eval methods that is not already a
	 * TemplateNodeException, just before it is wrapped and rethrown.
	 */
	private final ILogService logger;
/**
 * Shared by every eval method: it is passed to each beginProduction, endProduction and navigate
 * call and to each CallerContext. It must be assigned before any eval method runs, and its
 * production count accumulates across all nodes.
 */
private IActivationContext genCtx;
		
	/**
	 * Template parameters keyed by name; LinkedHashMap keeps them in insertion order when
	 * iterated.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
/**
 * Emits a character run with no character style and localized text, with no child nodes evaluated
 * between its begin and end calls.
 */
private void evalN271(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("362fcee6-6797-426b-ae8f-89082083f4ce", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setStringValue("characterStyle", "None");
			// The text key is this node's id plus ".text", so changing the id passed to
			// TemplateNode means changing the resource key as well.
			nodeParams.setStringValue("text", getI18nString("362fcee6-6797-426b-ae8f-89082083f4ce.text"));
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// Must run before endProduction on the same iterCtx; anything child nodes produce
			// between the two calls belongs inside this node's output.
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			// The child context reuses this iteration context's input, index and max index, so a
			// child sees the same model element and position as its caller.
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
						
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				// The production count grows only when endProduction returns true.
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so the id of the innermost failing node survives instead of being
			// re-wrapped by every enclosing level.
			throw e;
		} catch (Exception e) {
			// Every other failure is logged and then wrapped with this node's id and the template
			// name. This includes a ClassCastException from the casts of the parent context or the
			// node behavior.
			logger.error(e);
			throw new TemplateNodeException("362fcee6-6797-426b-ae8f-89082083f4ce", "AnalysisAndDesign", e);
		}
	}

/**
 * Opens the enumerations table, fills it through evalN272, and then closes it.
 */
private void evalN162(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("25b2fb1b-a98b-4588-8e3c-8bb10862aa87", "Owned Enumerations", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			// The value 3 matches the three localized header titles below and the cell column
			// indices 0, 1 and 2 set in evalN273, evalN274 and evalN275; adding a column means
			// changing all of these together.
			nodeParams.setIntegerValue("nbLines", 3);
			nodeParams.setBooleanValue("horizontal", true);
			// The caption and the first three header titles are looked up with keys made from this
			// node's id plus the parameter name, for example the id plus ".headerTitle1".
			nodeParams.setStringValue("caption", getI18nString("25b2fb1b-a98b-4588-8e3c-8bb10862aa87.caption"));
			nodeParams.setBooleanValue("tableWithHeader", true);
			nodeParams.setStringValue("headerAlignment", "CENTER");
			nodeParams.setStringValue("tableAlignment", "BOTH");
			nodeParams.setStringValue("tableStyle", "ListeclaireAccent1");
			nodeParams.setStringValue("headerTitle0", getI18nString("25b2fb1b-a98b-4588-8e3c-8bb10862aa87.headerTitle0"));
			nodeParams.setStringValue("headerTitle1", getI18nString("25b2fb1b-a98b-4588-8e3c-8bb10862aa87.headerTitle1"));
			nodeParams.setStringValue("headerTitle2", getI18nString("25b2fb1b-a98b-4588-8e3c-8bb10862aa87.headerTitle2"));
			// Header titles 3 through 49 are set to a literal empty string instead of a localized
			// lookup.
			nodeParams.setStringValue("headerTitle3", "");
			nodeParams.setStringValue("headerTitle4", "");
			nodeParams.setStringValue("headerTitle5", "");
			nodeParams.setStringValue("headerTitle6", "");
			nodeParams.setStringValue("headerTitle7", "");
			nodeParams.setStringValue("headerTitle8", "");
			nodeParams.setStringValue("headerTitle9", "");
			nodeParams.setStringValue("headerTitle10", "");
			nodeParams.setStringValue("headerTitle11", "");
			nodeParams.setStringValue("headerTitle12", "");
			nodeParams.setStringValue("headerTitle13", "");
			nodeParams.setStringValue("headerTitle14", "");
			nodeParams.setStringValue("headerTitle15", "");
			nodeParams.setStringValue("headerTitle16", "");
			nodeParams.setStringValue("headerTitle17", "");
			nodeParams.setStringValue("headerTitle18", "");
			nodeParams.setStringValue("headerTitle19", "");
			nodeParams.setStringValue("headerTitle20", "");
			nodeParams.setStringValue("headerTitle21", "");
			nodeParams.setStringValue("headerTitle22", "");
			nodeParams.setStringValue("headerTitle23", "");
			nodeParams.setStringValue("headerTitle24", "");
			nodeParams.setStringValue("headerTitle25", "");
			nodeParams.setStringValue("headerTitle26", "");
			nodeParams.setStringValue("headerTitle27", "");
			nodeParams.setStringValue("headerTitle28", "");
			nodeParams.setStringValue("headerTitle29", "");
			nodeParams.setStringValue("headerTitle30", "");
			nodeParams.setStringValue("headerTitle31", "");
			nodeParams.setStringValue("headerTitle32", "");
			nodeParams.setStringValue("headerTitle33", "");
			nodeParams.setStringValue("headerTitle34", "");
			nodeParams.setStringValue("headerTitle35", "");
			nodeParams.setStringValue("headerTitle36", "");
			nodeParams.setStringValue("headerTitle37", "");
			nodeParams.setStringValue("headerTitle38", "");
			nodeParams.setStringValue("headerTitle39", "");
			nodeParams.setStringValue("headerTitle40", "");
			nodeParams.setStringValue("headerTitle41", "");
			nodeParams.setStringValue("headerTitle42", "");
			nodeParams.setStringValue("headerTitle43", "");
			nodeParams.setStringValue("headerTitle44", "");
			nodeParams.setStringValue("headerTitle45", "");
			nodeParams.setStringValue("headerTitle46", "");
			nodeParams.setStringValue("headerTitle47", "");
			nodeParams.setStringValue("headerTitle48", "");
			nodeParams.setStringValue("headerTitle49", "");
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// The table is begun before evalN272 runs, so every cell produced for every
			// enumeration falls between this call and endProduction.
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
			// One call produces all the rows. An interface that owns no enumerations still gets
			// the table's begin and end calls.
			evalN272(ctx);
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("25b2fb1b-a98b-4588-8e3c-8bb10862aa87", "AnalysisAndDesign", e);
		}
	}

/**
 * Navigates from the current Interface to the Enumeration elements it owns and emits three cells
 * for each.
 */
private void evalN272(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("2aabee53-9368-4eb5-a325-bdc77a244898", "Enumerations", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			// With sort false, the list keeps the order navigate returns.
			nodeParams.setBooleanValue("sort", false);
			nodeParams.setBooleanValue("sequenceMode", true);
			// Input is typed as Interface and output as Enumeration, reached over the OwnedElement
			// relation, with both stereotype parameters set to "None".
			nodeParams.setMetaclassValue("inputType", Interface.class);
			nodeParams.setMetaclassValue("outputType", Enumeration.class);
			nodeParams.setStringValue("inputStereotype", "None");
			nodeParams.setStringValue("relation", "OwnedElement");
			nodeParams.setStringValue("outputStereotype", "None");
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Navigation
			INavigationBehavior productionBehaviour = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// A navigation node has no begin or end call and never touches the production count;
			// only the production nodes it reaches do.
			List<MObject> objects = productionBehaviour.navigate(genCtx, iterCtx);
			// The loop below reads objects only after filterNoDoc has been called on it, and it
			// reads objects.size() again on each pass.
			filterNoDoc(objects);

			// With two enumerations, i takes 0 then 1, and each context carries max index 2.
			for (int i=0; i<objects.size(); i++){
				CallerContext ctx = new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size());
				evalN273(ctx);
				// Each of the three cells gets a fresh CallerContext with the same object, index
				// and parent iterCtx, so all three sub-contexts hang off this navigation's
				// context.
				evalN274(new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size()));
				evalN275(new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size()));
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2aabee53-9368-4eb5-a325-bdc77a244898", "AnalysisAndDesign", e);
		}
	}

/**
 * Writes the column-0 cell with left alignment, Normal paragraph style and localized text, with
 * insertion enabled and no child nodes.
 */
private void evalN273(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("e65a2ae7-932d-4551-9995-9ba03a24e4a8", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setStringValue("alignment", "LEFT");
			nodeParams.setStringValue("characterStyle", "None");
			nodeParams.setStringValue("paragraphStyle", "Normal");
			nodeParams.setStringValue("text", getI18nString("e65a2ae7-932d-4551-9995-9ba03a24e4a8.text"));
			nodeParams.setBooleanValue("insertionEnabled", true);
			// Column 0 of the three columns declared in evalN162.
			nodeParams.setIntegerValue("columnIndex", 0);
			nodeParams.setBooleanValue("bookmark", false);
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
						
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("e65a2ae7-932d-4551-9995-9ba03a24e4a8", "AnalysisAndDesign", e);
		}
	}

/**
 * Writes the column-1 cell. Its own text is empty and insertion is disabled, so its content comes
 * only from evalN276, which lists the enumeration's literals.
 */
private void evalN274(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("df0226ac-f2f5-4b52-839e-b50daeab92ce", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setStringValue("alignment", "LEFT");
			nodeParams.setStringValue("characterStyle", "None");
			nodeParams.setStringValue("paragraphStyle", "Normal");
			nodeParams.setStringValue("text", "");
			nodeParams.setBooleanValue("insertionEnabled", false);
			// Column 1 of the three columns declared in evalN162.
			nodeParams.setIntegerValue("columnIndex", 1);
			nodeParams.setBooleanValue("bookmark", false);
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
			// Runs between beginProduction and endProduction, so the literal paragraphs are
			// produced inside this cell.
			evalN276(ctx);
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("df0226ac-f2f5-4b52-839e-b50daeab92ce", "AnalysisAndDesign", e);
		}
	}

/**
 * Navigates from the current Enumeration to its EnumerationLiteral values over the Value relation
 * and calls evalN277 once for each. If the list is empty, this method adds nothing to the cell.
 */
private void evalN276(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("9c856ea1-2213-424b-8446-07924f7bd4cd", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setBooleanValue("sort", false);
			nodeParams.setBooleanValue("sequenceMode", true);
			// Input is typed as the enumeration handed down by evalN274; output is its literals,
			// with both stereotype parameters set to "None".
			nodeParams.setMetaclassValue("inputType", Enumeration.class);
			nodeParams.setMetaclassValue("outputType", EnumerationLiteral.class);
			nodeParams.setStringValue("inputStereotype", "None");
			nodeParams.setStringValue("relation", "Value");
			nodeParams.setStringValue("outputStereotype", "None");
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Navigation
			INavigationBehavior productionBehaviour = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// As in evalN272, this navigation produces nothing itself and leaves the production
			// count to evalN277.
			List<MObject> objects = productionBehaviour.navigate(genCtx, iterCtx);
			filterNoDoc(objects);

			// With three literals, i runs 0, 1 and 2, each context has max index 3, and evalN277
			// runs three times.
			for (int i=0; i<objects.size(); i++){
				CallerContext ctx = new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size());
				evalN277(ctx);
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("9c856ea1-2213-424b-8446-07924f7bd4cd", "AnalysisAndDesign", e);
		}
	}

/**
 * Emits one Normal-style paragraph with localized text for the literal in callerCtx.
 */
private void evalN277(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("b961a5f0-5dea-455d-a95b-5cfd4d993312", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setStringValue("characterStyle", "None");
			nodeParams.setStringValue("paragraphStyle", "Normal");
			// Keyed by this node's id plus ".text", like the other localized texts in this
			// template.
			nodeParams.setStringValue("text", getI18nString("b961a5f0-5dea-455d-a95b-5cfd4d993312.text"));
			nodeParams.setBooleanValue("ignore_missing", false);
			nodeParams.setBooleanValue("bookmark", false);
			nodeParams.setStringValue("missing_replacement", getI18nString(""));
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// Paired with the endProduction below on the same iterCtx; no child nodes run in
			// between.
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
						
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				// Each literal whose paragraph makes endProduction return true adds one to the
				// shared count.
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("b961a5f0-5dea-455d-a95b-5cfd4d993312", "AnalysisAndDesign", e);
		}
	}

/**
 * Writes the column-2 cell with localized text and insertion enabled. After beginProduction it
 * runs evalN278, so the description notes end up inside this cell.
 */
private void evalN275(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("6dfce2d3-9255-4b39-8bfa-1fc8a7d70500", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setStringValue("alignment", "LEFT");
			nodeParams.setStringValue("characterStyle", "None");
			nodeParams.setStringValue("paragraphStyle", "Normal");
			nodeParams.setStringValue("text", getI18nString("6dfce2d3-9255-4b39-8bfa-1fc8a7d70500.text"));
			nodeParams.setBooleanValue("insertionEnabled", true);
			// Column 2, the last of the three columns declared in evalN162.
			nodeParams.setIntegerValue("columnIndex", 2);
			nodeParams.setBooleanValue("bookmark", false);
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
			// Evaluated after the cell is begun and before it is ended, so the note content
			// belongs to this cell.
			evalN278(ctx);
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6dfce2d3-9255-4b39-8bfa-1fc8a7d70500", "AnalysisAndDesign", e);
		}
	}

/**
 * Navigates from the current model element, which is the enumeration handed down by evalN275, to
 * its notes named "description" and passes each one to evalN279.
 */
private void evalN278(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("68342b2d-6c6b-492d-8c0b-803dd0d7859e", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setBooleanValue("sort", false);
			nodeParams.setBooleanValue("sequenceMode", true);
			// Input is typed as ModelElement rather than Enumeration, and output is Note.
			nodeParams.setMetaclassValue("inputType", ModelElement.class);
			nodeParams.setMetaclassValue("outputType", Note.class);
			// Only notes with this name are selected, so notes with any other name never reach
			// evalN279.
			nodeParams.setStringValue("noteName", "description");
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Navigation
			INavigationBehavior productionBehaviour = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// This call produces no output itself; zero matching notes leaves the cell with only
			// its own localized text.
			List<MObject> objects = productionBehaviour.navigate(genCtx, iterCtx);
			filterNoDoc(objects);

			// With one description note, i is 0, the max index is 1, and evalN279 runs once.
			for (int i=0; i<objects.size(); i++){
				CallerContext ctx = new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size());
				evalN279(ctx);
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("68342b2d-6c6b-492d-8c0b-803dd0d7859e", "AnalysisAndDesign", e);
		}
	}

/**
 * Emits a character run with no character style and localized text for each description note
 * reached through evalN278.
 */
private void evalN279(CallerContext callerCtx) throws TemplateNodeException {
		try {
			// Create Node
			ITemplateNode node = new TemplateNode("508969ed-7dc1-4688-9b78-82558ecdb454", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
			
			// Set parameters
			Parameters nodeParams = node.getParameters();
			nodeParams.setStringValue("characterStyle", "None");
			// Keyed by this node's own id plus ".text", which is separate from the key used in
			// evalN271 even though the node label is the same.
			nodeParams.setStringValue("text", getI18nString("508969ed-7dc1-4688-9b78-82558ecdb454.text"));
			
			// Create iteration context
			IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx()).createSubContext(callerCtx, node);
			// Production
			
			// Setup
			IProductionBehavior productionBehaviour = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// Paired with the endProduction below; no child nodes run in between.
			productionBehaviour.beginProduction(genCtx, iterCtx);
						
			CallerContext ctx = new CallerContext(genCtx, iterCtx, iterCtx.getInput() , iterCtx.getIndex() , iterCtx.getMaxIndex());
			
						
			// Teardown
			if (productionBehaviour.endProduction(genCtx, iterCtx)) {
				// Each note whose run makes endProduction return true adds one to the count shared
				// through genCtx.
				genCtx.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// A failure here is wrapped with this node's id. The enclosing evalN278, evalN275,
			// evalN272 and evalN162 rethrow it unchanged, so the id reaches the top intact.
			throw new TemplateNodeException("508969ed-7dc1-4688-9b78-82558ecdb454", "AnalysisAndDesign", e);
		}
	}

}
