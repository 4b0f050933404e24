/*
 * Builds part of a Document Publisher document for a model element out of a chain of private
 * methods, each of which configures one NodeInstance with a node type and parameters and then runs
 * it. Production steps wrap their nested steps between beginProduction and endProduction, so child
 * cells and text are emitted inside the table or cell that is already open. Navigation steps
 * compute a list of model objects and, for each one, push an IterationContext, call their child
 * steps with that object, and pop it again. Two tables headed "Nom" and "Résumé" list the Class
 * and DataType elements found through an Interface's OwnedElement relation, with a name reference
 * in column 0 and "summary" note content in column 1. Every step shares activationContext, which
 * is given to each node and whose production count rises when endProduction returns true, and
 * logger, which records any non-template exception before it is rewrapped with the step's numeric
 * identifier.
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
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through private steps that call one another by name; the identifier string
 * each step puts in its TemplateNodeException matches the digits after the "m" in its method name.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/** The ActivationContext */
	private final ActivationContext activationContext;
	
	/** The Doc Publisher logger */
	private final DocumentPublisherLogService logger;
	/**
	 * Produces a reference to the element's name.
	 */
	private void m6_1_12_1_1_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Emits a ReferenceNode for nodeContext whose text parameter is "$Name"; it has no nested
		// steps, so endProduction follows beginProduction directly.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// "$Name" is passed as a plain parameter string; the ReferenceNode behavior receives
			// nodeContext in beginProduction, and this method does no substitution itself.
			nodeInstance.setParameter("text" , "$Name");
			// The cast relies on the node type named above providing an IProductionBehavior; a
			// mismatch throws ClassCastException, which the generic catch below turns into a
			// TemplateNodeException.
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			// The shared production count rises only when endProduction reports true, so it counts
			// nodes that reported output rather than nodes attempted.
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			// A TemplateNodeException from a nested step is rethrown unchanged, so it keeps the
			// identifier of the step where it first occurred instead of being rewrapped at each
			// level.
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			// The full exception goes to the log first; the new exception carries only the cause's
			// localized message, tagged with this step's identifier and the template class name.
			throw new TemplateNodeException("6_1_12_1_1_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the summary table cell (column 1).
	 */
	private void m6_1_12_1_2(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Opens a table cell and fills it by calling m6_1_12_1_2_1 between begin and end, so the
		// notes that call produces land inside this cell.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			// The cell's own text is empty, so all of its content comes from the nested
			// navigation; left alignment, Normal paragraph style and no character style apply.
			nodeInstance.setParameter("insertionEnabled" , true);
			nodeInstance.setParameter("alignment" , "LEFT");
			nodeInstance.setParameter("text" , "");
			nodeInstance.setParameter("paragraphStyle" , "Normal");
			nodeInstance.setParameter("characterStyle" , "None");
			// Column indices start at 0: the name cells of the other tables use 0 and the summary
			// cells use 1, matching headerTitle0 "Nom" and headerTitle1 "Résumé".
			nodeInstance.setParameter("columnIndex" , 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// The child gets this cell's nodeContext, count and size unchanged, so the notes are
			// looked up on the same element the cell belongs to.
			this.m6_1_12_1_2_1(nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// endProduction must come after the nested call; calling it earlier would close the
			// cell before its content had been produced.
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_12_1_2", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the "summary" notes of the element.
	 */
	private void m6_1_12_1_2_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Navigates from a ModelElement to its Note objects with the name parameter "summary",
		// with sort set to false, and produces each note's content in turn.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName" , "summary");
			nodeInstance.setParameter("sort" , false);
			nodeInstance.setParameter("sequenceMode" , true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// navigate returns an Object that is cast to a raw List; each entry is cast to MObject
			// inside the loop, so an entry of another type fails there with ClassCastException.
			List nodeSubContext = (List)nodeBehavior.navigate(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// filterNodoc gets the list before the loop runs, and the loop reads size() on each
			// pass, so any entry it removes is neither visited nor counted in the size passed
			// down.
			this.filterNodoc(nodeSubContext);
			// With an empty list the body never runs and this element gets no note text, while the
			// enclosing cell is still opened and closed by the caller.
			for(int i = 0; i < nodeSubContext.size(); i ++){
				// The current note is pushed as the iteration context before its child step and
				// popped right after; for two notes this runs with i = 0 and then i = 1, with size
				// 2 both times.
				templateContext.addContext(new IterationContext((MObject)nodeSubContext.get(i)));
				this.m6_1_12_1_2_1_1((MObject)nodeSubContext.get(i), i, nodeSubContext.size(), templateContext);
				templateContext.removeContext();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_12_1_2_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the content of a note.
	 */
	private void m6_1_12_1_2_1_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Writes a Note's "$Content" as a character run with character style "None"; nodeContext
		// here is the note supplied by the navigation loop, not the element that owns it.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text" , "$Content");
			nodeInstance.setParameter("characterStyle" , "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// As a leaf step it has nothing to nest, so the run is closed immediately and counted
			// when endProduction returns true.
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			// The identifier names this leaf step, so a failure while writing one note can be told
			// apart from a failure in the navigation that found it.
			throw new TemplateNodeException("6_1_12_1_2_1_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the table of the interface's sub classes.
	 */
	private void m6_1_13(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Builds a horizontal table with a header row and fills its body by calling m6_1_13_1
		// between beginProduction and endProduction; nodeContext is still the element the table
		// describes.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
			// headerTitle0 through headerTitle49 are each set once, in scattered order; all are
			// empty strings except headerTitle0 "Nom" and headerTitle1 "Résumé".
			nodeInstance.setParameter("headerTitle19" , "");
			nodeInstance.setParameter("headerTitle18" , "");
			nodeInstance.setParameter("headerTitle17" , "");
			nodeInstance.setParameter("headerTitle16" , "");
			nodeInstance.setParameter("headerTitle39" , "");
			nodeInstance.setParameter("headerTitle38" , "");
			nodeInstance.setParameter("headerTitle36" , "");
			nodeInstance.setParameter("headerTitle10" , "");
			nodeInstance.setParameter("headerTitle37" , "");
			nodeInstance.setParameter("headerTitle11" , "");
			nodeInstance.setParameter("headerTitle34" , "");
			nodeInstance.setParameter("headerTitle35" , "");
			nodeInstance.setParameter("headerTitle32" , "");
			nodeInstance.setParameter("headerTitle14" , "");
			nodeInstance.setParameter("headerTitle33" , "");
			nodeInstance.setParameter("headerTitle0" , "Nom");
			nodeInstance.setParameter("tableWithHeader" , true);
			nodeInstance.setParameter("headerTitle15" , "");
			nodeInstance.setParameter("headerTitle30" , "");
			nodeInstance.setParameter("headerTitle1" , "Résumé");
			nodeInstance.setParameter("headerTitle12" , "");
			nodeInstance.setParameter("headerTitle31" , "");
			nodeInstance.setParameter("headerTitle2" , "");
			nodeInstance.setParameter("headerTitle13" , "");
			nodeInstance.setParameter("headerTitle3" , "");
			nodeInstance.setParameter("headerTitle4" , "");
			nodeInstance.setParameter("headerAlignment" , "CENTER");
			nodeInstance.setParameter("headerTitle5" , "");
			nodeInstance.setParameter("headerTitle6" , "");
			nodeInstance.setParameter("headerTitle7" , "");
			nodeInstance.setParameter("headerTitle8" , "");
			nodeInstance.setParameter("headerTitle9" , "");
			nodeInstance.setParameter("headerTitle49" , "");
			// nbLines is 2 here, and the row steps below emit cells only with columnIndex 0 and 1.
			nodeInstance.setParameter("nbLines" , 2);
			nodeInstance.setParameter("tableStyle" , "ListeclaireAccent1");
			// The caption embeds "$Name" between escaped double quotes; at this point no row
			// context has been pushed, so nodeContext is still the element passed into this table
			// step.
			nodeInstance.setParameter("caption" , "Sous classes de l'interface \"$Name\"");
			nodeInstance.setParameter("headerTitle28" , "");
			nodeInstance.setParameter("headerTitle27" , "");
			nodeInstance.setParameter("headerTitle29" , "");
			nodeInstance.setParameter("headerTitle23" , "");
			nodeInstance.setParameter("headerTitle24" , "");
			nodeInstance.setParameter("headerTitle25" , "");
			nodeInstance.setParameter("headerTitle26" , "");
			nodeInstance.setParameter("headerTitle20" , "");
			nodeInstance.setParameter("headerTitle40" , "");
			nodeInstance.setParameter("headerTitle21" , "");
			nodeInstance.setParameter("horizontal" , true);
			nodeInstance.setParameter("headerTitle22" , "");
			nodeInstance.setParameter("tableAlignment" , "BOTH");
			nodeInstance.setParameter("headerTitle42" , "");
			nodeInstance.setParameter("headerTitle41" , "");
			nodeInstance.setParameter("headerTitle44" , "");
			nodeInstance.setParameter("headerTitle43" , "");
			nodeInstance.setParameter("headerTitle46" , "");
			nodeInstance.setParameter("headerTitle45" , "");
			nodeInstance.setParameter("headerTitle48" , "");
			nodeInstance.setParameter("headerTitle47" , "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// The rows are produced while the table is open; the table itself adds to the
			// production count only after every row is done and endProduction returns true.
			this.m6_1_13_1(nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			// Failures from row or cell steps keep their own identifiers because they arrive here
			// as TemplateNodeException; only other exceptions get "6_1_13".
			throw new TemplateNodeException("6_1_13", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the classes owned by the interface, one row each.
	 */
	private void m6_1_13_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Follows the OwnedElement relation from an Interface, keeps results of metaclass Class,
		// applies no stereotype filter on either side ("None"), and emits one two-cell row for
		// each result.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Interface.class);
			// The fully qualified name is needed because a bare Class would resolve to
			// java.lang.Class, which the language imports implicitly.
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInstance.setParameter("sort" , false);
			nodeInstance.setParameter("outputStereotype" , "None");
			nodeInstance.setParameter("relation" , "OwnedElement");
			nodeInstance.setParameter("sequenceMode" , true);
			nodeInstance.setParameter("inputStereotype" , "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List nodeSubContext = (List)nodeBehavior.navigate(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// The list is filtered in place before iteration, so the i and size values passed to
			// the cells describe the filtered list, not the raw navigation result.
			this.filterNodoc(nodeSubContext);
			for(int i = 0; i < nodeSubContext.size(); i ++){
				// Within a row the name cell is produced before the summary cell; both get the
				// same index i and size, and swapping the two calls would swap their production
				// order.
				templateContext.addContext(new IterationContext((MObject)nodeSubContext.get(i)));
				this.m6_1_13_1_1((MObject)nodeSubContext.get(i), i, nodeSubContext.size(), templateContext);
				this.m6_1_13_1_2((MObject)nodeSubContext.get(i), i, nodeSubContext.size(), templateContext);
				// The pop happens only after both cells, so the current class stays the iteration
				// context for the whole row, including the nested note lookup.
				templateContext.removeContext();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			// A failure in navigation, in the filter or in a cast inside this loop is reported
			// under "6_1_13_1".
			throw new TemplateNodeException("6_1_13_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the name table cell (column 0) of a sub class.
	 */
	private void m6_1_13_1_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Column 0 cell of an owned-class row; its only content is the name reference produced by
		// m6_1_13_1_1_1 inside it.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled" , true);
			nodeInstance.setParameter("alignment" , "LEFT");
			nodeInstance.setParameter("text" , "");
			nodeInstance.setParameter("paragraphStyle" , "Normal");
			nodeInstance.setParameter("characterStyle" , "None");
			nodeInstance.setParameter("columnIndex" , 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// The reference is created between this cell's begin and end, so it belongs to this
			// cell and not to the table directly.
			this.m6_1_13_1_1_1(nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_13_1_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces a reference to the sub class's name.
	 */
	private void m6_1_13_1_1_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Reference node for the row's class; nodeContext is the class pushed by m6_1_13_1, so
		// "$Name" is handed over with that class as its context.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text" , "$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			// Counted only on a true result from endProduction, the same as every other production
			// step here.
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_13_1_1_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the summary table cell (column 1) of a sub class.
	 */
	private void m6_1_13_1_2(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Column 1 cell of an owned-class row, filled with summary note text by m6_1_13_1_2_1; a
		// class with no such notes gets an empty cell.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled" , true);
			nodeInstance.setParameter("alignment" , "LEFT");
			nodeInstance.setParameter("text" , "");
			nodeInstance.setParameter("paragraphStyle" , "Normal");
			nodeInstance.setParameter("characterStyle" , "None");
			nodeInstance.setParameter("columnIndex" , 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// Notes are looked up on the row's class, because nodeContext is still the element the
			// row loop supplied.
			this.m6_1_13_1_2_1(nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_13_1_2", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the "summary" notes of a sub class.
	 */
	private void m6_1_13_1_2_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Finds the row class's Note objects with the name parameter "summary"; several matching
		// notes are written one after another into the same cell.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName" , "summary");
			nodeInstance.setParameter("sort" , false);
			nodeInstance.setParameter("sequenceMode" , true);
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List nodeSubContext = (List)nodeBehavior.navigate(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// Filtering happens before the loop, so only the remaining notes are written and
			// counted in the size passed to each one.
			this.filterNodoc(nodeSubContext);
			for(int i = 0; i < nodeSubContext.size(); i ++){
				// A push and pop around each note keeps the stack balanced: the row's class lies
				// underneath and is current again once the loop ends.
				templateContext.addContext(new IterationContext((MObject)nodeSubContext.get(i)));
				this.m6_1_13_1_2_1_1((MObject)nodeSubContext.get(i), i, nodeSubContext.size(), templateContext);
				templateContext.removeContext();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_13_1_2_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the content of a sub class's note.
	 */
	private void m6_1_13_1_2_1_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Writes one summary note's "$Content" into the class's summary cell using character style
		// "None".
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text" , "$Content");
			nodeInstance.setParameter("characterStyle" , "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			// The identifier points to writing a single note, as distinct from "6_1_13_1_2_1",
			// which covers the lookup.
			throw new TemplateNodeException("6_1_13_1_2_1_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the table of the interface's data types.
	 */
	private void m6_1_14(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Builds a second table with the same layout, header titles, style and alignment as the
		// owned-class table; only the caption text and the row step m6_1_14_1 differ.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("headerTitle19" , "");
			nodeInstance.setParameter("headerTitle18" , "");
			nodeInstance.setParameter("headerTitle17" , "");
			nodeInstance.setParameter("headerTitle16" , "");
			nodeInstance.setParameter("headerTitle39" , "");
			nodeInstance.setParameter("headerTitle38" , "");
			nodeInstance.setParameter("headerTitle36" , "");
			nodeInstance.setParameter("headerTitle10" , "");
			nodeInstance.setParameter("headerTitle37" , "");
			nodeInstance.setParameter("headerTitle11" , "");
			nodeInstance.setParameter("headerTitle34" , "");
			nodeInstance.setParameter("headerTitle35" , "");
			nodeInstance.setParameter("headerTitle32" , "");
			nodeInstance.setParameter("headerTitle14" , "");
			nodeInstance.setParameter("headerTitle33" , "");
			nodeInstance.setParameter("headerTitle0" , "Nom");
			nodeInstance.setParameter("tableWithHeader" , true);
			nodeInstance.setParameter("headerTitle15" , "");
			nodeInstance.setParameter("headerTitle30" , "");
			nodeInstance.setParameter("headerTitle1" , "Résumé");
			nodeInstance.setParameter("headerTitle12" , "");
			nodeInstance.setParameter("headerTitle31" , "");
			nodeInstance.setParameter("headerTitle2" , "");
			nodeInstance.setParameter("headerTitle13" , "");
			nodeInstance.setParameter("headerTitle3" , "");
			nodeInstance.setParameter("headerTitle4" , "");
			nodeInstance.setParameter("headerAlignment" , "CENTER");
			nodeInstance.setParameter("headerTitle5" , "");
			nodeInstance.setParameter("headerTitle6" , "");
			nodeInstance.setParameter("headerTitle7" , "");
			nodeInstance.setParameter("headerTitle8" , "");
			nodeInstance.setParameter("headerTitle9" , "");
			nodeInstance.setParameter("headerTitle49" , "");
			nodeInstance.setParameter("nbLines" , 2);
			nodeInstance.setParameter("tableStyle" , "ListeclaireAccent1");
			// The caption also embeds "$Name"; nodeContext is still the element given to this
			// step, because no row has been pushed yet.
			nodeInstance.setParameter("caption" , "Types de l'interface \"$Name\"");
			nodeInstance.setParameter("headerTitle28" , "");
			nodeInstance.setParameter("headerTitle27" , "");
			nodeInstance.setParameter("headerTitle29" , "");
			nodeInstance.setParameter("headerTitle23" , "");
			nodeInstance.setParameter("headerTitle24" , "");
			nodeInstance.setParameter("headerTitle25" , "");
			nodeInstance.setParameter("headerTitle26" , "");
			nodeInstance.setParameter("headerTitle20" , "");
			nodeInstance.setParameter("headerTitle40" , "");
			nodeInstance.setParameter("headerTitle21" , "");
			nodeInstance.setParameter("horizontal" , true);
			nodeInstance.setParameter("headerTitle22" , "");
			nodeInstance.setParameter("tableAlignment" , "BOTH");
			nodeInstance.setParameter("headerTitle42" , "");
			nodeInstance.setParameter("headerTitle41" , "");
			nodeInstance.setParameter("headerTitle44" , "");
			nodeInstance.setParameter("headerTitle43" , "");
			nodeInstance.setParameter("headerTitle46" , "");
			nodeInstance.setParameter("headerTitle45" , "");
			nodeInstance.setParameter("headerTitle48" , "");
			nodeInstance.setParameter("headerTitle47" , "");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// Rows are emitted inside the open table, the same way as in m6_1_13, and must run
			// before endProduction closes it.
			this.m6_1_14_1(nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_14", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Iterates over the data types owned by the interface, one row each.
	 */
	private void m6_1_14_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Same OwnedElement navigation from an Interface as m6_1_13_1, but it keeps results of
		// metaclass DataType and emits a name cell and then a second cell for each.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Interface.class);
			// Only the output metaclass distinguishes this navigation from the owned-class one, so
			// an element matching neither Class nor DataType appears in neither table.
			nodeInstance.setOutputMetaclass(DataType.class);
			nodeInstance.setParameter("sort" , false);
			nodeInstance.setParameter("outputStereotype" , "None");
			nodeInstance.setParameter("relation" , "OwnedElement");
			nodeInstance.setParameter("sequenceMode" , true);
			nodeInstance.setParameter("inputStereotype" , "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List nodeSubContext = (List)nodeBehavior.navigate(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			this.filterNodoc(nodeSubContext);
			// For each data type, m6_1_14_1_1 and then m6_1_14_1_2 run with the data type as
			// nodeContext and the iteration context, followed by a single pop.
			for(int i = 0; i < nodeSubContext.size(); i ++){
				templateContext.addContext(new IterationContext((MObject)nodeSubContext.get(i)));
				this.m6_1_14_1_1((MObject)nodeSubContext.get(i), i, nodeSubContext.size(), templateContext);
				this.m6_1_14_1_2((MObject)nodeSubContext.get(i), i, nodeSubContext.size(), templateContext);
				templateContext.removeContext();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			throw new TemplateNodeException("6_1_14_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

	/**
	 * Produces the name table cell (column 0) of a data type.
	 */
	private void m6_1_14_1_1(MObject nodeContext, int nodeContextCount, int nodeContextSize, IterationContext templateContext) throws TemplateNodeException{
		// Column 0 cell of a data-type row; the name reference comes from m6_1_14_1_1_1, which
		// runs inside the open cell.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled" , true);
			nodeInstance.setParameter("alignment" , "LEFT");
			nodeInstance.setParameter("text" , "");
			nodeInstance.setParameter("paragraphStyle" , "Normal");
			nodeInstance.setParameter("characterStyle" , "None");
			// Index 0 puts this cell under headerTitle0 "Nom" in the table opened by m6_1_14.
			nodeInstance.setParameter("columnIndex" , 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, nodeContext, nodeContextCount, nodeContextSize, templateContext);
			// The child receives the data type's index and list size unchanged, so the reference
			// node sees the same position as its cell.
			this.m6_1_14_1_1_1(nodeContext, nodeContextCount, nodeContextSize, templateContext);
			boolean endProductionResult = nodeBehavior.endProduction(nodeInstance, templateContext);
			if(endProductionResult){
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException pE) {
			throw pE;
		}
		catch (Exception pE) {
			this.logger.error(pE);
			// Errors raised while building this cell are reported as "6_1_14_1_1"; errors from the
			// nested reference keep that step's own identifier.
			throw new TemplateNodeException("6_1_14_1_1", "TemplateAnalyseEtConception", pE.getLocalizedMessage());
		}
	}

}
