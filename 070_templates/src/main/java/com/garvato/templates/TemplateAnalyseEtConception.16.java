/*
 * Generates document content for UML model elements through the document publisher node framework.
 * Each private method configures one NodeInstance from a node type class name and a set of
 * parameters, then either produces output or navigates the model. Production methods call their
 * child methods between beginProduction and endProduction, so child output is produced while the
 * parent node is open. They add to the shared production count when endProduction returns true.
 * Navigation methods push an IterationContext for each target, call their children with that
 * target's index and the list size, then pop it. The two tables list an interface's owned
 * enumerations (name, literals, description) and rows headed Nom, Type and Description whose
 * content comes from m6_1_16_1.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The node methods are private, so they run only when called from within the class. Each takes the
 * current model object, its index i among max siblings, and the iteration context stack.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Receives each non-template exception before it is wrapped. The logged exception keeps its
     * stack trace, while the rethrown TemplateNodeException carries only getLocalizedMessage().
     */
    private final DocumentPublisherLogService logger;
    /**
     * Every NodeInstance built here is given this object as its context. It also accumulates the
     * count of productions whose endProduction returned true.
     */
    private final ActivationContext activationContext;

    private void m6_1_14_1_1_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// A fresh NodeInstance is built on every call, so no node state carries over between
	// iterations or siblings.
	NodeInstance nodeInstance = new NodeInstance();
	// The node type is resolved at run time from this string and is not checked by the compiler. A
	// wrong class name therefore shows up only when the method runs, wrapped by the catch below.
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
	// Binds the node to the shared activation context, the same object whose production count is
	// raised further down.
	nodeInstance.setContext(activationContext);
	
	// Reference node parameters
	nodeInstance.setParameter("text", "$Name");
	
	
	// Start production
	IProductionBehavior m6_1_14_1_1_1Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	// obj, i and max are passed on unchanged, so the reference is produced for the same element
	// and position the caller is iterating over. This node has no children, so endProduction
	// follows directly.
	m6_1_14_1_1_1Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	
	// End production
	if (m6_1_14_1_1_1Behavior.endProduction(nodeInstance, ctx)) {
		// The count grows only when endProduction reports true. A false result leaves it unchanged
		// and is not treated as an error.
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so that a failure in a nested node keeps its own node number
			// instead of being relabelled by each enclosing method. For example, a failure in
			// m6_1_15_1_2_1_1 still reaches m6_1_15 tagged "6_1_15_1_2_1_1".
			throw e;
		} catch (Exception e) {
			// Logged here because the wrapping exception below keeps only the message text, not
			// the cause.
			logger.error(e);
			// The first argument is this method's name without its leading m, so a reported node
			// number points straight at the method that failed.
			throw new TemplateNodeException("6_1_14_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of TableCell
	*/
	private void m6_1_14_1_2 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// This column 1 cell has empty text of its own; its content is the summary notes produced by
	// m6_1_14_1_2_1 while the cell is open.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	nodeInstance.setContext(activationContext);
	
	// TableCell node parameters
	nodeInstance.setParameter("insertionEnabled", true);
	nodeInstance.setParameter("alignment", "LEFT");
	nodeInstance.setParameter("text", "");
	nodeInstance.setParameter("paragraphStyle", "Normal");
	nodeInstance.setParameter("characterStyle", "None");
	// Column indices count from zero, as the column 0 cell in m6_1_15_1_1 shows, so 1 is the
	// second column.
	nodeInstance.setParameter("columnIndex", 1);
	
	
	// Start production
	IProductionBehavior m6_1_14_1_2Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	m6_1_14_1_2Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	// Called between beginProduction and endProduction so the note content is produced inside this
	// cell rather than after it.
	m6_1_14_1_2_1(obj, i, max, ctx);
	// End production
	if (m6_1_14_1_2Behavior.endProduction(nodeInstance, ctx)) {
		// Counted after the nested notes have been produced, because endProduction runs only once
		// the child call returns.
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Navigate from ModelElement to its "summary" notes
	*/
	private void m6_1_14_1_2_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// A navigation node produces nothing itself. It returns the targets that the loop below hands
	// one by one to the child production.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
	nodeInstance.setContext(activationContext);
	// INavigationNode input/output
	nodeInstance.setInputMetaclass(ModelElement.class);
	// Input ModelElement and output Note: the target list holds the notes of obj selected by the
	// noteName parameter set below.
	nodeInstance.setOutputMetaclass(Note.class);
	
	// Navigation node parameters
	nodeInstance.setParameter("noteName", "summary");
	// With sorting off, targets keep the order navigate returns them in, which is also the order
	// in which the loop emits them.
	nodeInstance.setParameter("sort", false);
	
	nodeInstance.setParameter("sequenceMode", true);
	
	// Navigation
	INavigationBehavior m6_1_14_1_2_1Behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
	// obj is the element passed into m6_1_14_1_2, so the notes belong to the same element the
	// enclosing cell describes.
	List<? extends MObject> targetList = m6_1_14_1_2_1Behavior.navigate(nodeInstance, obj, i, max, ctx);
	// The return value is ignored, so any filtering must change targetList in place before the
	// loop reads its size.
	filterNodoc(targetList);
	// Loop
	for (int ii=0; ii < targetList.size(); ii++) {
		// Each target is pushed as the current iteration context before its child runs and popped
		// after it. For example, two summary notes give two push/pop pairs, with indices 0 and 1
		// and max 2.
		ctx.addContext(new IterationContext(targetList.get(ii)));
		// ii and targetList.size() replace the caller's i and max, so the child sees its position
		// among the notes, not the element's position among its own siblings.
		m6_1_14_1_2_1_1(targetList.get(ii), ii, targetList.size(), ctx);
		ctx.removeContext();
	}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of Character
	*/
	private void m6_1_14_1_2_1_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// Called once per summary note, so several notes are written one after another within the cell
	// opened by m6_1_14_1_2.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
	nodeInstance.setContext(activationContext);
	
	// Character node parameters
	nodeInstance.setParameter("text", "$Content");
	nodeInstance.setParameter("characterStyle", "None");
	
	
	// Start production
	IProductionBehavior m6_1_14_1_2_1_1Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	// This node has no children, so each call produces exactly one character run for the note it
	// receives.
	m6_1_14_1_2_1_1Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	
	// End production
	if (m6_1_14_1_2_1_1Behavior.endProduction(nodeInstance, ctx)) {
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of Table
	*/
	private void m6_1_15 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// This table lists the interface's enumerations. Its three non-empty header titles (Nom,
	// Valeurs, Description) match column indices 0, 1 and 2 used by m6_1_15_1_1, m6_1_15_1_2 and
	// m6_1_15_1_3.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
	nodeInstance.setContext(activationContext);
	
	// Table node parameters
	nodeInstance.setParameter("headerTitle19", "");
	nodeInstance.setParameter("headerTitle18", "");
	nodeInstance.setParameter("headerTitle17", "");
	nodeInstance.setParameter("headerTitle16", "");
	nodeInstance.setParameter("headerTitle39", "");
	nodeInstance.setParameter("headerTitle38", "");
	nodeInstance.setParameter("headerTitle36", "");
	nodeInstance.setParameter("headerTitle10", "");
	nodeInstance.setParameter("headerTitle37", "");
	nodeInstance.setParameter("headerTitle11", "");
	nodeInstance.setParameter("headerTitle34", "");
	nodeInstance.setParameter("headerTitle35", "");
	nodeInstance.setParameter("headerTitle32", "");
	nodeInstance.setParameter("headerTitle14", "");
	nodeInstance.setParameter("headerTitle33", "");
	nodeInstance.setParameter("headerTitle0", "Nom");
	nodeInstance.setParameter("tableWithHeader", true);
	nodeInstance.setParameter("headerTitle15", "");
	nodeInstance.setParameter("headerTitle30", "");
	nodeInstance.setParameter("headerTitle1", "Valeurs");
	nodeInstance.setParameter("headerTitle12", "");
	nodeInstance.setParameter("headerTitle31", "");
	nodeInstance.setParameter("headerTitle2", "Description");
	nodeInstance.setParameter("headerTitle13", "");
	nodeInstance.setParameter("headerTitle3", "");
	nodeInstance.setParameter("headerTitle4", "");
	nodeInstance.setParameter("headerAlignment", "CENTER");
	nodeInstance.setParameter("headerTitle5", "");
	nodeInstance.setParameter("headerTitle6", "");
	nodeInstance.setParameter("headerTitle7", "");
	nodeInstance.setParameter("headerTitle8", "");
	nodeInstance.setParameter("headerTitle9", "");
	nodeInstance.setParameter("headerTitle49", "");
	nodeInstance.setParameter("nbLines", 3);
	nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
	// The caption uses the same $Name placeholder as the cells, with the quotes around it escaped
	// in the Java string.
	nodeInstance.setParameter("caption", "Enumérations de l'interface \"$Name\"");
	nodeInstance.setParameter("headerTitle28", "");
	nodeInstance.setParameter("headerTitle27", "");
	nodeInstance.setParameter("headerTitle29", "");
	nodeInstance.setParameter("headerTitle23", "");
	nodeInstance.setParameter("headerTitle24", "");
	nodeInstance.setParameter("headerTitle25", "");
	nodeInstance.setParameter("headerTitle26", "");
	nodeInstance.setParameter("headerTitle20", "");
	nodeInstance.setParameter("headerTitle40", "");
	nodeInstance.setParameter("headerTitle21", "");
	nodeInstance.setParameter("horizontal", true);
	nodeInstance.setParameter("headerTitle22", "");
	nodeInstance.setParameter("tableAlignment", "BOTH");
	nodeInstance.setParameter("headerTitle42", "");
	nodeInstance.setParameter("headerTitle41", "");
	nodeInstance.setParameter("headerTitle44", "");
	nodeInstance.setParameter("headerTitle43", "");
	nodeInstance.setParameter("headerTitle46", "");
	nodeInstance.setParameter("headerTitle45", "");
	nodeInstance.setParameter("headerTitle48", "");
	nodeInstance.setParameter("headerTitle47", "");
	
	
	// Start production
	IProductionBehavior m6_1_15Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	m6_1_15Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	// Rows come only from this call, made while the table is open. With no owned enumerations the
	// loop in m6_1_15_1 never runs and no cells are produced.
	m6_1_15_1(obj, i, max, ctx);
	// End production
	if (m6_1_15Behavior.endProduction(nodeInstance, ctx)) {
		// Counted after all rows have been produced, since m6_1_15_1 returns before endProduction
		// is called.
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Navigate from Interface OWNEDELEMENT Enumeration
	*/
	private void m6_1_15_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	NodeInstance nodeInstance = new NodeInstance();
	// Navigates from an Interface along the OwnedElement relation, keeping Enumeration outputs:
	// the targets are the enumerations obj owns.
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance.setContext(activationContext);
	// INavigationNode input/output
	nodeInstance.setInputMetaclass(Interface.class);
	nodeInstance.setOutputMetaclass(Enumeration.class);
	
	// Navigation node parameters
	nodeInstance.setParameter("sort", false);
	nodeInstance.setParameter("outputStereotype", "None");
	nodeInstance.setParameter("relation", "OwnedElement");
	nodeInstance.setParameter("sequenceMode", true);
	nodeInstance.setParameter("inputStereotype", "None");
	
	// Navigation
	INavigationBehavior m6_1_15_1Behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
	List<? extends MObject> targetList = m6_1_15_1Behavior.navigate(nodeInstance, obj, i, max, ctx);
	// filterNodoc runs on the enumeration list before its size is read by the loop.
	filterNodoc(targetList);
	// Loop
	for (int ii=0; ii < targetList.size(); ii++) {
		// One pass fills one table row, because the three cells are called in column order 0, 1, 2
		// with the same index and size. For example, with two enumerations ii is 0 then 1, and max
		// is 2 for all six cell calls.
		ctx.addContext(new IterationContext(targetList.get(ii)));
		// Fetched once and reused for all three cells, which describe the same enumeration.
		MObject targetArgument = targetList.get(ii);
		m6_1_15_1_1(targetArgument, ii, targetList.size(), ctx);
		m6_1_15_1_2(targetArgument, ii, targetList.size(), ctx);
		m6_1_15_1_3(targetArgument, ii, targetList.size(), ctx);
		// Popped only after all three cells have run, so each cell sees the same enumeration as
		// its current context.
		ctx.removeContext();
	}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of TableCell
	*/
	private void m6_1_15_1_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// Column 0 holds the enumeration's name and has no children.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	nodeInstance.setContext(activationContext);
	
	// TableCell node parameters
	nodeInstance.setParameter("insertionEnabled", true);
	nodeInstance.setParameter("alignment", "LEFT");
	nodeInstance.setParameter("text", "$Name");
	nodeInstance.setParameter("paragraphStyle", "Normal");
	nodeInstance.setParameter("characterStyle", "None");
	nodeInstance.setParameter("columnIndex", 0);
	
	
	// Start production
	IProductionBehavior m6_1_15_1_1Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	// i and max here are the enumeration's index and the enumeration count passed from the loop in
	// m6_1_15_1.
	m6_1_15_1_1Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	
	// End production
	if (m6_1_15_1_1Behavior.endProduction(nodeInstance, ctx)) {
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of TableCell
	*/
	private void m6_1_15_1_2 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// Column 1 holds no text of its own; its content is the literals produced by m6_1_15_1_2_1
	// while it is open.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	nodeInstance.setContext(activationContext);
	
	// TableCell node parameters
	nodeInstance.setParameter("insertionEnabled", false);
	nodeInstance.setParameter("alignment", "LEFT");
	nodeInstance.setParameter("text", "");
	nodeInstance.setParameter("paragraphStyle", "Normal");
	nodeInstance.setParameter("characterStyle", "None");
	nodeInstance.setParameter("columnIndex", 1);
	
	
	// Start production
	IProductionBehavior m6_1_15_1_2Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	m6_1_15_1_2Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	// Literals are produced during this cell's production, so they land inside column 1 of the
	// current enumeration's row.
	m6_1_15_1_2_1(obj, i, max, ctx);
	// End production
	if (m6_1_15_1_2Behavior.endProduction(nodeInstance, ctx)) {
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Navigate from Enumeration VALUE EnumerationLiteral
	*/
	private void m6_1_15_1_2_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	NodeInstance nodeInstance = new NodeInstance();
	// Follows the Value relation from an Enumeration to its EnumerationLiteral items. obj is the
	// enumeration passed down unchanged from m6_1_15_1 through m6_1_15_1_2.
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	nodeInstance.setContext(activationContext);
	// INavigationNode input/output
	nodeInstance.setInputMetaclass(Enumeration.class);
	nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
	
	// Navigation node parameters
	nodeInstance.setParameter("sort", false);
	nodeInstance.setParameter("outputStereotype", "None");
	nodeInstance.setParameter("relation", "Value");
	nodeInstance.setParameter("sequenceMode", true);
	nodeInstance.setParameter("inputStereotype", "None");
	
	// Navigation
	INavigationBehavior m6_1_15_1_2_1Behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
	List<? extends MObject> targetList = m6_1_15_1_2_1Behavior.navigate(nodeInstance, obj, i, max, ctx);
	// The literal list passes through filterNodoc before the loop reads it.
	filterNodoc(targetList);
	// Loop
	for (int ii=0; ii < targetList.size(); ii++) {
		// For example, an enumeration with literals A, B and C gives three paragraphs, with ii 0,
		// 1, 2 and max 3, in navigation order since sort is false.
		ctx.addContext(new IterationContext(targetList.get(ii)));
		m6_1_15_1_2_1_1(targetList.get(ii), ii, targetList.size(), ctx);
		ctx.removeContext();
	}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of Paragraph
	*/
	private void m6_1_15_1_2_1_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	NodeInstance nodeInstance = new NodeInstance();
	// One paragraph per literal, holding that literal's name, so an enumeration with several
	// literals lists them one per paragraph in column 1.
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	nodeInstance.setContext(activationContext);
	
	// Paragraph node parameters
	nodeInstance.setParameter("text", "$Name");
	nodeInstance.setParameter("paragraphStyle", "Normal");
	nodeInstance.setParameter("characterStyle", "None");
	nodeInstance.setParameter("removeEmptyParagraph", false);
	
	
	// Start production
	IProductionBehavior m6_1_15_1_2_1_1Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	// Runs inside the column 1 cell of the enumeration whose literals are being iterated, with the
	// literal as obj.
	m6_1_15_1_2_1_1Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	
	// End production
	if (m6_1_15_1_2_1_1Behavior.endProduction(nodeInstance, ctx)) {
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of TableCell
	*/
	private void m6_1_15_1_3 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// Column 2 gets the enumeration's description notes through m6_1_15_1_3_1, called while the
	// cell is open.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	nodeInstance.setContext(activationContext);
	
	// TableCell node parameters
	nodeInstance.setParameter("insertionEnabled", true);
	nodeInstance.setParameter("alignment", "LEFT");
	nodeInstance.setParameter("text", "");
	nodeInstance.setParameter("paragraphStyle", "Normal");
	nodeInstance.setParameter("characterStyle", "None");
	nodeInstance.setParameter("columnIndex", 2);
	
	
	// Start production
	IProductionBehavior m6_1_15_1_3Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	m6_1_15_1_3Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	// Called last among the row's cells, so the description comes after the name and literal
	// columns of the same enumeration.
	m6_1_15_1_3_1(obj, i, max, ctx);
	// End production
	if (m6_1_15_1_3Behavior.endProduction(nodeInstance, ctx)) {
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Navigate from ModelElement to its "description" notes
	*/
	private void m6_1_15_1_3_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
	nodeInstance.setContext(activationContext);
	// INavigationNode input/output
	nodeInstance.setInputMetaclass(ModelElement.class);
	// This is the same note navigation as m6_1_14_1_2_1 but for notes named description; the note
	// name is the only parameter that differs.
	nodeInstance.setOutputMetaclass(Note.class);
	
	// Navigation node parameters
	nodeInstance.setParameter("noteName", "description");
	nodeInstance.setParameter("sort", false);
	
	nodeInstance.setParameter("sequenceMode", true);
	
	// Navigation
	INavigationBehavior m6_1_15_1_3_1Behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
	List<? extends MObject> targetList = m6_1_15_1_3_1Behavior.navigate(nodeInstance, obj, i, max, ctx);
	// filterNodoc runs on the description notes before the loop, just as on the summary notes.
	filterNodoc(targetList);
	// Loop
	for (int ii=0; ii < targetList.size(); ii++) {
		ctx.addContext(new IterationContext(targetList.get(ii)));
		// Each description note is passed with its own index and the note count, replacing the
		// enumeration's position.
		m6_1_15_1_3_1_1(targetList.get(ii), ii, targetList.size(), ctx);
		ctx.removeContext();
	}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of Character
	*/
	private void m6_1_15_1_3_1_1 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// Its parameters are the same as those of m6_1_14_1_2_1_1; only the node number reported on
	// failure differs.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
	nodeInstance.setContext(activationContext);
	
	// Character node parameters
	nodeInstance.setParameter("text", "$Content");
	nodeInstance.setParameter("characterStyle", "None");
	
	
	// Start production
	IProductionBehavior m6_1_15_1_3_1_1Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	// The note received as obj supplies the $Content text written into column 2.
	m6_1_15_1_3_1_1Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	
	// End production
	if (m6_1_15_1_3_1_1Behavior.endProduction(nodeInstance, ctx)) {
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
	/**
	* Production of Table
	*/
	private void m6_1_16 (MObject obj, int i, int max, IterationContext ctx) throws TemplateNodeException {
		try {
	// This table has headers Nom, Type and Description. Its parameters match m6_1_15 except for
	// header 1 and the caption.
	NodeInstance nodeInstance = new NodeInstance();
	nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
	nodeInstance.setContext(activationContext);
	
	// Table node parameters
	nodeInstance.setParameter("headerTitle19", "");
	nodeInstance.setParameter("headerTitle18", "");
	nodeInstance.setParameter("headerTitle17", "");
	nodeInstance.setParameter("headerTitle16", "");
	nodeInstance.setParameter("headerTitle39", "");
	nodeInstance.setParameter("headerTitle38", "");
	nodeInstance.setParameter("headerTitle36", "");
	nodeInstance.setParameter("headerTitle10", "");
	nodeInstance.setParameter("headerTitle37", "");
	nodeInstance.setParameter("headerTitle11", "");
	nodeInstance.setParameter("headerTitle34", "");
	nodeInstance.setParameter("headerTitle35", "");
	nodeInstance.setParameter("headerTitle32", "");
	nodeInstance.setParameter("headerTitle14", "");
	nodeInstance.setParameter("headerTitle33", "");
	nodeInstance.setParameter("headerTitle0", "Nom");
	nodeInstance.setParameter("tableWithHeader", true);
	nodeInstance.setParameter("headerTitle15", "");
	nodeInstance.setParameter("headerTitle30", "");
	// Header 1 is Type here, where the enumeration table uses Valeurs.
	nodeInstance.setParameter("headerTitle1", "Type");
	nodeInstance.setParameter("headerTitle12", "");
	nodeInstance.setParameter("headerTitle31", "");
	nodeInstance.setParameter("headerTitle2", "Description");
	nodeInstance.setParameter("headerTitle13", "");
	nodeInstance.setParameter("headerTitle3", "");
	nodeInstance.setParameter("headerTitle4", "");
	nodeInstance.setParameter("headerAlignment", "CENTER");
	nodeInstance.setParameter("headerTitle5", "");
	nodeInstance.setParameter("headerTitle6", "");
	nodeInstance.setParameter("headerTitle7", "");
	nodeInstance.setParameter("headerTitle8", "");
	nodeInstance.setParameter("headerTitle9", "");
	nodeInstance.setParameter("headerTitle49", "");
	nodeInstance.setParameter("nbLines", 3);
	nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
	// The caption names the interface through $Name, like the caption of the enumeration table.
	nodeInstance.setParameter("caption", "Utilisations de collaboration par l'interface \"$Name\"");
	nodeInstance.setParameter("headerTitle28", "");
	nodeInstance.setParameter("headerTitle27", "");
	nodeInstance.setParameter("headerTitle29", "");
	nodeInstance.setParameter("headerTitle23", "");
	nodeInstance.setParameter("headerTitle24", "");
	nodeInstance.setParameter("headerTitle25", "");
	nodeInstance.setParameter("headerTitle26", "");
	nodeInstance.setParameter("headerTitle20", "");
	nodeInstance.setParameter("headerTitle40", "");
	nodeInstance.setParameter("headerTitle21", "");
	nodeInstance.setParameter("horizontal", true);
	nodeInstance.setParameter("headerTitle22", "");
	nodeInstance.setParameter("tableAlignment", "BOTH");
	nodeInstance.setParameter("headerTitle42", "");
	nodeInstance.setParameter("headerTitle41", "");
	nodeInstance.setParameter("headerTitle44", "");
	nodeInstance.setParameter("headerTitle43", "");
	nodeInstance.setParameter("headerTitle46", "");
	nodeInstance.setParameter("headerTitle45", "");
	nodeInstance.setParameter("headerTitle48", "");
	nodeInstance.setParameter("headerTitle47", "");
	
	
	// Start production
	IProductionBehavior m6_1_16Behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
	m6_1_16Behavior.beginProduction(nodeInstance, obj, i, max, ctx);
	// This is the only child call. m6_1_16_1 receives the same obj, i and max and fills the rows
	// while the table is open.
	m6_1_16_1(obj, i, max, ctx);
	// End production
	if (m6_1_16Behavior.endProduction(nodeInstance, ctx)) {
		// Counted once for the whole table, after m6_1_16_1 has returned.
		activationContext.incrementProductionCount();
	}	
		} catch (TemplateNodeException e) {
			// Failures from m6_1_16_1 pass through unchanged here, keeping their own node numbers.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Only exceptions raised while setting up or producing this table itself are tagged
			// "6_1_16".
			throw new TemplateNodeException("6_1_16", "TemplateAnalyseEtConception", e.getLocalizedMessage());	
		}
}
}
