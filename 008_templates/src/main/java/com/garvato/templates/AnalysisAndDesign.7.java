/*
 * Generates the class and data type sections of a document template by building template nodes in
 * code, setting their parameters and running their behaviors inside the engine's nested iteration
 * contexts. A table node begins production, then calls a navigation node that follows a package's
 * OwnedElement relation and calls filterNoDoc on the result. For each element it evaluates one
 * cell per column, and the table ends production only after all rows are done. In the class table,
 * the first cell holds a reference node and the second runs a note navigation that prints each
 * "summary" note's content. Every eval method creates its node, sets parameters, derives a
 * sub-context from its caller's parent, runs begin/children/end or navigate/loop, and wraps
 * failures with the node id.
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
 * Builds the analysis and design document template: each step creates a template
 * node, sets its parameters, and produces it within the current iteration.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Shared by all eval methods: it is passed to every beginProduction, endProduction and
     * navigate call, and its production count is incremented each time an endProduction call
     * returns true.
     */
    private IActivationContext genCtx;
    /**
     * Used only in the catch blocks, to log an unexpected exception before it is wrapped in a
     * TemplateNodeException.
     */
    private final ILogService logger;
    /**
     * Template parameters keyed by name; as a LinkedHashMap it iterates in insertion order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

    /**
	 * "summary" note content.
	 */
	private void evalN90 (CallerContext context) throws TemplateNodeException {
		try {
			// The node id string also serves as the prefix of this node's i18n keys and as the id
			// in the wrapped exception, so these three uses must change together. The node type is
			// looked up by its fully qualified type name through the NodeManager singleton.
			ITemplateNode node = new TemplateNode("30a760b7-aa9e-4d80-a899-9bd05e688f66", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setStringValue("characterStyle", "None");
			// The localized text key is built as "<node id>.text"; every node in this file that
			// has translatable text follows the same naming.
			nodeParameters.setStringValue("text", this.getI18nString("30a760b7-aa9e-4d80-a899-9bd05e688f66.text"));

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// Character node with no children, so begin and end production run back to back; begin
			// must still come first because end completes what begin opened.
			behavior.beginProduction(this.genCtx, genIter);
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			// The count only increases when endProduction reports true; production that yields
			// false leaves the shared count unchanged.
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException thrown by a nested eval method is rethrown as is, so the id
			// it reports stays the id of the innermost failing node rather than being rewrapped at
			// each level.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged and then wrapped with this node's id and the template
			// name "AnalysisAndDesign", so the caller always receives a TemplateNodeException.
			logger.error(e);
			throw new TemplateNodeException ("30a760b7-aa9e-4d80-a899-9bd05e688f66", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * Owned Classes.
	 */
	private void evalN57 (CallerContext context) throws TemplateNodeException {
		try {
			// Table node for the classes owned by the current package; its rows come from evalN91.
			ITemplateNode node = new TemplateNode("4aaee3a5-9128-4d08-bce5-02deb937a0f0", "Owned Classes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");

			Parameters nodeParameters = node.getParameters ();
			// Sets the table as horizontal with a header row, centred header text and the named
			// table style.
			nodeParameters.setIntegerValue("nbLines", 2);
			nodeParameters.setBooleanValue("horizontal", true);
			nodeParameters.setStringValue("caption", this.getI18nString("4aaee3a5-9128-4d08-bce5-02deb937a0f0.caption"));
			nodeParameters.setBooleanValue("tableWithHeader", true);
			nodeParameters.setStringValue("headerAlignment", "CENTER");
			nodeParameters.setStringValue("tableAlignment", "BOTH");
			nodeParameters.setStringValue("tableStyle", "ListeclaireAccent1");
			// Only headerTitle0 and headerTitle1 receive localized text. These match the
			// columnIndex 0 and 1 cells that evalN92 and evalN93 write for each class.
			nodeParameters.setStringValue("headerTitle0", this.getI18nString("4aaee3a5-9128-4d08-bce5-02deb937a0f0.headerTitle0"));
			nodeParameters.setStringValue("headerTitle1", this.getI18nString("4aaee3a5-9128-4d08-bce5-02deb937a0f0.headerTitle1"));
			// Header titles 2 through 49 are all set to empty strings, leaving those header slots
			// blank.
			nodeParameters.setStringValue("headerTitle2", "");
			nodeParameters.setStringValue("headerTitle3", "");
			nodeParameters.setStringValue("headerTitle4", "");
			nodeParameters.setStringValue("headerTitle5", "");
			nodeParameters.setStringValue("headerTitle6", "");
			nodeParameters.setStringValue("headerTitle7", "");
			nodeParameters.setStringValue("headerTitle8", "");
			nodeParameters.setStringValue("headerTitle9", "");
			nodeParameters.setStringValue("headerTitle10", "");
			nodeParameters.setStringValue("headerTitle11", "");
			nodeParameters.setStringValue("headerTitle12", "");
			nodeParameters.setStringValue("headerTitle13", "");
			nodeParameters.setStringValue("headerTitle14", "");
			nodeParameters.setStringValue("headerTitle15", "");
			nodeParameters.setStringValue("headerTitle16", "");
			nodeParameters.setStringValue("headerTitle17", "");
			nodeParameters.setStringValue("headerTitle18", "");
			nodeParameters.setStringValue("headerTitle19", "");
			nodeParameters.setStringValue("headerTitle20", "");
			nodeParameters.setStringValue("headerTitle21", "");
			nodeParameters.setStringValue("headerTitle22", "");
			nodeParameters.setStringValue("headerTitle23", "");
			nodeParameters.setStringValue("headerTitle24", "");
			nodeParameters.setStringValue("headerTitle25", "");
			nodeParameters.setStringValue("headerTitle26", "");
			nodeParameters.setStringValue("headerTitle27", "");
			nodeParameters.setStringValue("headerTitle28", "");
			nodeParameters.setStringValue("headerTitle29", "");
			nodeParameters.setStringValue("headerTitle30", "");
			nodeParameters.setStringValue("headerTitle31", "");
			nodeParameters.setStringValue("headerTitle32", "");
			nodeParameters.setStringValue("headerTitle33", "");
			nodeParameters.setStringValue("headerTitle34", "");
			nodeParameters.setStringValue("headerTitle35", "");
			nodeParameters.setStringValue("headerTitle36", "");
			nodeParameters.setStringValue("headerTitle37", "");
			nodeParameters.setStringValue("headerTitle38", "");
			nodeParameters.setStringValue("headerTitle39", "");
			nodeParameters.setStringValue("headerTitle40", "");
			nodeParameters.setStringValue("headerTitle41", "");
			nodeParameters.setStringValue("headerTitle42", "");
			nodeParameters.setStringValue("headerTitle43", "");
			nodeParameters.setStringValue("headerTitle44", "");
			nodeParameters.setStringValue("headerTitle45", "");
			nodeParameters.setStringValue("headerTitle46", "");
			nodeParameters.setStringValue("headerTitle47", "");
			nodeParameters.setStringValue("headerTitle48", "");
			nodeParameters.setStringValue("headerTitle49", "");

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// The table's production is opened before its rows are generated, so that the cells
			// evaluated by evalN91 are produced inside this table.
			behavior.beginProduction(this.genCtx, genIter);
			// The child context copies genIter's input, index and max index, so the navigation
			// below starts from the same package element this table was given.
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			// Rows are generated strictly between beginProduction and endProduction; moving this
			// call after endProduction would emit the rows outside the table.
			this.evalN91 (localCtx);
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("4aaee3a5-9128-4d08-bce5-02deb937a0f0", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * Classes.
	 */
	private void evalN91 (CallerContext context) throws TemplateNodeException {
		try {
			// Smart navigation node that turns the package in the context into the list of
			// elements each row is built from.
			ITemplateNode node = new TemplateNode("4906ae86-6ef3-48ea-884a-54267738cdf6", "Classes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

			Parameters nodeParameters = node.getParameters ();
			// Sort is off, so rows keep the order the navigation returns. Input must be a Package
			// and output a Class reached through the OwnedElement relation, with no stereotype
			// filtering on either side.
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			nodeParameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Class.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("relation", "OwnedElement");
			nodeParameters.setStringValue("outputStereotype", "None");

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			// The result list is read after filterNoDoc has been called on it, so the loop below
			// takes its bounds from the list as it stands at that point.
			List<? extends MObject> elementList = behavior.navigate(this.genCtx, genIter);
			//
			// Filter out the "nodoc" elements
			filterNoDoc(elementList);

			//
			// Loop on results
			for (int i = 0; i < elementList.size(); i++) {
				// Each element yields one row: the column 0 cell first, then the column 1 cell,
				// each with a fresh CallerContext carrying the element, its index and the list
				// size. For example, a list of two classes gives calls with (i=0, size=2) and
				// (i=1, size=2). An empty list produces no rows.
				this.evalN92 (new CallerContext(this.genCtx, genIter, elementList.get(i), i, elementList.size()));
				this.evalN93 (new CallerContext(this.genCtx, genIter, elementList.get(i), i, elementList.size()));
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("4906ae86-6ef3-48ea-884a-54267738cdf6", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * owned class.
	 */
	private void evalN92 (CallerContext context) throws TemplateNodeException {
		try {
			// Table cell node with an empty label, producing the first column of a class row.
			ITemplateNode node = new TemplateNode("329674d7-2371-4127-bdf7-df7f1f2af5dd", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setStringValue("alignment", "LEFT");
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			// The cell's own text comes from the i18n key "<node id>.text".
			nodeParameters.setStringValue("text", this.getI18nString("329674d7-2371-4127-bdf7-df7f1f2af5dd.text"));
			nodeParameters.setBooleanValue("insertionEnabled", true);
			// Column 0 places this cell in the first column under headerTitle0; evalN93 fills
			// column 1.
			nodeParameters.setIntegerValue("columnIndex", 0);
			nodeParameters.setBooleanValue("bookmark", false);

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// The cell is opened before evalN94 runs, so the reference it produces is written
			// inside this cell.
			behavior.beginProduction(this.genCtx, genIter);
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			// The reference node receives this cell's context, whose input is the class element
			// passed in from the loop in evalN91.
			this.evalN94 (localCtx);
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("329674d7-2371-4127-bdf7-df7f1f2af5dd", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * Reference.
	 */
	private void evalN94 (CallerContext context) throws TemplateNodeException {
		try {
			// Reference node producing the content of the first column for the current class.
			ITemplateNode node = new TemplateNode("56e07b13-1081-4d34-90f0-19ddac4c0cac", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setStringValue("text", this.getI18nString("56e07b13-1081-4d34-90f0-19ddac4c0cac.text"));
			// The reference target is given as a fixed identifier string and does not depend on
			// the element being iterated.
			nodeParameters.setStringValue("reference", "250a58b3-a1c4-4a63-9a9c-65eb989a5f23");

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// The node has no children, so production simply opens and closes; the count only
			// rises if endProduction returns true.
			behavior.beginProduction(this.genCtx, genIter);
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("56e07b13-1081-4d34-90f0-19ddac4c0cac", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * Second column cell, holding the "summary" note.
	 */
	private void evalN93 (CallerContext context) throws TemplateNodeException {
		try {
			// Table cell node with an empty label, producing the second column of a class row.
			ITemplateNode node = new TemplateNode("e63c7766-408f-46a4-a91a-1b35817540c4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setStringValue("alignment", "LEFT");
			nodeParameters.setStringValue("characterStyle", "None");
			nodeParameters.setStringValue("paragraphStyle", "Normal");
			nodeParameters.setStringValue("text", this.getI18nString("e63c7766-408f-46a4-a91a-1b35817540c4.text"));
			nodeParameters.setBooleanValue("insertionEnabled", true);
			// Column 1 puts this cell under headerTitle1, next to the column 0 cell that evalN92
			// produced for the same class.
			nodeParameters.setIntegerValue("columnIndex", 1);
			nodeParameters.setBooleanValue("bookmark", false);

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// The cell is opened before the note navigation runs, so every note content found
			// below is written inside this cell.
			behavior.beginProduction(this.genCtx, genIter);
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			// The input chain runs: class from the evalN91 loop, then this cell's context, then
			// the navigation in evalN95, which therefore starts from the class element.
			this.evalN95 (localCtx);
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("e63c7766-408f-46a4-a91a-1b35817540c4", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * "summary" note.
	 */
	private void evalN95 (CallerContext context) throws TemplateNodeException {
		try {
			// Note navigation node that collects the notes attached to the current element.
			ITemplateNode node = new TemplateNode("a1f2c6b7-dc1a-4679-802a-14f76ebad56c", "\"summary\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

			Parameters nodeParameters = node.getParameters ();
			// The input may be any ModelElement and the output is Note. The noteName "summary"
			// restricts the result to notes of that name. Sort is off, so notes keep their
			// navigation order.
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			nodeParameters.setMetaclassValue("inputType", ModelElement.class);
			nodeParameters.setMetaclassValue("outputType", Note.class);
			nodeParameters.setStringValue("noteName", "summary");

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			// Navigation starts from the class carried down from the enclosing cell, so only that
			// class's notes are considered.
			List<? extends MObject> elementList = behavior.navigate(this.genCtx, genIter);
			//
			// Filter out the "nodoc" elements
			filterNoDoc(elementList);

			//
			// Loop on results
			for (int i = 0; i < elementList.size(); i++) {
				// Each matching note is printed by evalN96 with its own index. A class with no
				// such note leaves the cell holding only its own text; two notes are printed one
				// after the other in the same cell.
				this.evalN96 (new CallerContext(this.genCtx, genIter, elementList.get(i), i, elementList.size()));
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("a1f2c6b7-dc1a-4679-802a-14f76ebad56c", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * "summary" note content.
	 */
	private void evalN96 (CallerContext context) throws TemplateNodeException {
		try {
			// Character node that writes the note's content into the enclosing table cell.
			ITemplateNode node = new TemplateNode("024802a0-cb04-48a4-822c-579d10f6e882", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setStringValue("characterStyle", "None");
			// Text is localized through the "<node id>.text" key, using this node's own id.
			nodeParameters.setStringValue("text", this.getI18nString("024802a0-cb04-48a4-822c-579d10f6e882.text"));

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// No children, so begin and end run back to back for each note passed in.
			behavior.beginProduction(this.genCtx, genIter);
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("024802a0-cb04-48a4-822c-579d10f6e882", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * Owned DataTypes.
	 */
	private void evalN58 (CallerContext context) throws TemplateNodeException {
		try {
			// Table node for the data types owned by the current package; it mirrors the class
			// table, with evalN97 providing the rows.
			ITemplateNode node = new TemplateNode("1bd02691-184e-4666-8b33-4c6bc756d6f2", "Owned DataTypes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setIntegerValue("nbLines", 2);
			nodeParameters.setBooleanValue("horizontal", true);
			nodeParameters.setStringValue("caption", this.getI18nString("1bd02691-184e-4666-8b33-4c6bc756d6f2.caption"));
			nodeParameters.setBooleanValue("tableWithHeader", true);
			nodeParameters.setStringValue("headerAlignment", "CENTER");
			nodeParameters.setStringValue("tableAlignment", "BOTH");
			nodeParameters.setStringValue("tableStyle", "ListeclaireAccent1");
			// As in the class table, only headerTitle0 and headerTitle1 are localized, one for
			// each cell evaluated per row.
			nodeParameters.setStringValue("headerTitle0", this.getI18nString("1bd02691-184e-4666-8b33-4c6bc756d6f2.headerTitle0"));
			nodeParameters.setStringValue("headerTitle1", this.getI18nString("1bd02691-184e-4666-8b33-4c6bc756d6f2.headerTitle1"));
			// Header titles 2 through 49 are set to empty strings, leaving those slots blank.
			nodeParameters.setStringValue("headerTitle2", "");
			nodeParameters.setStringValue("headerTitle3", "");
			nodeParameters.setStringValue("headerTitle4", "");
			nodeParameters.setStringValue("headerTitle5", "");
			nodeParameters.setStringValue("headerTitle6", "");
			nodeParameters.setStringValue("headerTitle7", "");
			nodeParameters.setStringValue("headerTitle8", "");
			nodeParameters.setStringValue("headerTitle9", "");
			nodeParameters.setStringValue("headerTitle10", "");
			nodeParameters.setStringValue("headerTitle11", "");
			nodeParameters.setStringValue("headerTitle12", "");
			nodeParameters.setStringValue("headerTitle13", "");
			nodeParameters.setStringValue("headerTitle14", "");
			nodeParameters.setStringValue("headerTitle15", "");
			nodeParameters.setStringValue("headerTitle16", "");
			nodeParameters.setStringValue("headerTitle17", "");
			nodeParameters.setStringValue("headerTitle18", "");
			nodeParameters.setStringValue("headerTitle19", "");
			nodeParameters.setStringValue("headerTitle20", "");
			nodeParameters.setStringValue("headerTitle21", "");
			nodeParameters.setStringValue("headerTitle22", "");
			nodeParameters.setStringValue("headerTitle23", "");
			nodeParameters.setStringValue("headerTitle24", "");
			nodeParameters.setStringValue("headerTitle25", "");
			nodeParameters.setStringValue("headerTitle26", "");
			nodeParameters.setStringValue("headerTitle27", "");
			nodeParameters.setStringValue("headerTitle28", "");
			nodeParameters.setStringValue("headerTitle29", "");
			nodeParameters.setStringValue("headerTitle30", "");
			nodeParameters.setStringValue("headerTitle31", "");
			nodeParameters.setStringValue("headerTitle32", "");
			nodeParameters.setStringValue("headerTitle33", "");
			nodeParameters.setStringValue("headerTitle34", "");
			nodeParameters.setStringValue("headerTitle35", "");
			nodeParameters.setStringValue("headerTitle36", "");
			nodeParameters.setStringValue("headerTitle37", "");
			nodeParameters.setStringValue("headerTitle38", "");
			nodeParameters.setStringValue("headerTitle39", "");
			nodeParameters.setStringValue("headerTitle40", "");
			nodeParameters.setStringValue("headerTitle41", "");
			nodeParameters.setStringValue("headerTitle42", "");
			nodeParameters.setStringValue("headerTitle43", "");
			nodeParameters.setStringValue("headerTitle44", "");
			nodeParameters.setStringValue("headerTitle45", "");
			nodeParameters.setStringValue("headerTitle46", "");
			nodeParameters.setStringValue("headerTitle47", "");
			nodeParameters.setStringValue("headerTitle48", "");
			nodeParameters.setStringValue("headerTitle49", "");

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

			// Production is opened before the rows are generated, so the output of evalN97 lands
			// inside this table.
			behavior.beginProduction(this.genCtx, genIter);
			CallerContext localCtx = new CallerContext(this.genCtx, genIter, genIter.getInput(), genIter.getIndex(), genIter.getMaxIndex());
			// Row generation sits between begin and end production so the table contains every
			// data type row before it is closed.
			this.evalN97 (localCtx);
			if (behavior.endProduction(this.genCtx, genIter)) {
				genCtx.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("1bd02691-184e-4666-8b33-4c6bc756d6f2", "AnalysisAndDesign", e);
		}
	}
	
    /**
	 * DataTypes.
	 */
	private void evalN97 (CallerContext context) throws TemplateNodeException {
		try {
			// Smart navigation node that turns the package into the list of data types for the
			// rows.
			ITemplateNode node = new TemplateNode("8736d97d-1588-4a73-9b3b-46fdd272c70c", "DataTypes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

			Parameters nodeParameters = node.getParameters ();
			nodeParameters.setBooleanValue("sort", false);
			nodeParameters.setBooleanValue("sequenceMode", true);
			// Same navigation as for classes, but the output metaclass is DataType, so only data
			// types reached through OwnedElement are returned, in navigation order and without
			// stereotype filters.
			nodeParameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			nodeParameters.setMetaclassValue("outputType", DataType.class);
			nodeParameters.setStringValue("inputStereotype", "None");
			nodeParameters.setStringValue("relation", "OwnedElement");
			nodeParameters.setStringValue("outputStereotype", "None");

			//
			// Create iteration context for node evaluation
			IterationContext genIter = ((IterationContextImpl) context.getParentCtx ()).createSubContext (context, node);

			//
			// Invoke the node behavior
			INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

			// The list is passed to filterNoDoc before the loop reads its size, just as in the
			// class navigation.
			List<? extends MObject> elementList = behavior.navigate(this.genCtx, genIter);
			//
			// Filter out the "nodoc" elements
			filterNoDoc(elementList);

			//
			// Loop on results
			for (int i = 0; i < elementList.size(); i++) {
				// For each data type, evalN98 and then evalN99 are called with the same element,
				// index and list size, giving one row per data type; an empty list leaves the
				// table with only its header.
				this.evalN98 (new CallerContext(this.genCtx, genIter, elementList.get(i), i, elementList.size()));
				this.evalN99 (new CallerContext(this.genCtx, genIter, elementList.get(i), i, elementList.size()));
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException ("8736d97d-1588-4a73-9b3b-46fdd272c70c", "AnalysisAndDesign", e);
		}
	}
	
}
