package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IElementImport;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalysisAndDesign implements ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * [smart navigation node]
	 */
	private void m5_1_13_1_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		// Local data
		AbstractList<IElement> loopElements;
	
		// A TemplateNodeException from any child passes through unchanged, so the reported node id
		// is the deepest node that failed, not this one.
		try {
			// Node instance preparation
			NodeInstance smartNavigationNodeInstance1 = null;
			smartNavigationNodeInstance1 = new NodeInstance();
			smartNavigationNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance1.setContext(activationContext);
	
			// Input and output calculation
			smartNavigationNodeInstance1.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackageImport.class);
			// The navigation goes from a package import to the package it imports. The "relation"
			// value below must be a relation that exists between these two metaclasses.
			smartNavigationNodeInstance1.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			// relation
			smartNavigationNodeInstance1.setParameter("sort", false);
			// "None" on both stereotype parameters leaves results unfiltered by stereotype.
			smartNavigationNodeInstance1.setParameter("outputStereotype", "None");
			smartNavigationNodeInstance1.setParameter("relation", "ImportedPackage");
			// Sorting is off, so rows follow the order the navigation returns.
			smartNavigationNodeInstance1.setParameter("sequenceMode", true);
			smartNavigationNodeInstance1.setParameter("inputStereotype", "None");
	
		// navigate
		loopElements = ((com.garvato.templateeditor.newNodes.model.INavigationBehavior) smartNavigationNodeInstance1.getNodeType().getNodeBehavior())
		.navigate(smartNavigationNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext );
		// The list is filtered in place before the loop, so the loop bound and the count handed to
		// children reflect the filtered list, not the raw navigation result.
		filterNodoc(loopElements);
	
		// Iterates on each element
		for (int i = 0; i < loopElements.size(); i++) {
	
		// Call children
		inputContext.addContext(new IterationContext(loopElements.get(i)));
		// Both cells get the same element, index and count, so the two columns of one row always
		// describe the same imported package.
		m5_1_13_1_1_1(loopElements.get(i), i, loopElements.size(), inputContext);
		// The column 0 cell must run before the column 1 cell.
		m5_1_13_1_1_2(loopElements.get(i), i, loopElements.size(), inputContext);
	
		// Each addContext is matched by this removeContext before the next element, so the top of
		// the context stack is always the current element while its children run. A new child call
		// added to the loop must stay between the two.
		inputContext.removeContext();
	
		}
	
		} catch (TemplateNodeException anException) {
		// Rethrown as is, so the inner node id is not overwritten by this node's id "5_1_13_1_1".
		throw anException;
		} catch (Exception anException) {
		// Any other failure is logged at debug level only, then wrapped with this node's id, which
		// matches the method name without its "m" prefix.
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_1_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [table cell]
	 */
	private void m5_1_13_1_1_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance tableCellNodeInstance1 = null;
			tableCellNodeInstance1 = new NodeInstance();
			tableCellNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNodeInstance1.setContext(activationContext);
			// A bookmark is set on both cells of the imported-package rows. The constraint table
			// cells set none.
			tableCellNodeInstance1.setBookmark(true);
	
	
			// Properties
			// insertion enabled
				tableCellNodeInstance1.setParameter("insertionEnabled", true);
				// alignment
				tableCellNodeInstance1.setParameter("alignment", "LEFT");
				// text
				tableCellNodeInstance1.setParameter("text", "");
				// paragraph style
				tableCellNodeInstance1.setParameter("paragraphStyle", "Normal");
				// character style
				tableCellNodeInstance1.setParameter("characterStyle", "None");
				// column index
				tableCellNodeInstance1.setParameter("columnIndex", 0);
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)tableCellNodeInstance1.getNodeType().getNodeBehavior();
		// beginProduction opens the cell before its child writes into it. endProduction closes it
		// afterwards. Swapping these would put the child's output outside the cell.
		productionBehavior.beginProduction(tableCellNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// Child Branches
		m5_1_13_1_1_1_1(inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(tableCellNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		// Rethrown unwrapped to keep the id of the node that actually failed.
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		// The id string matches this method's name without the "m", so a reported id leads
		// straight to the failing method.
		throw new TemplateNodeException("5_1_13_1_1_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [reference node]
	 */
	private void m5_1_13_1_1_1_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance referenceNodeInstance1 = null;
			referenceNodeInstance1 = new NodeInstance();
			referenceNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			referenceNodeInstance1.setContext(activationContext);
	
	
			// Properties
			// text
				referenceNodeInstance1.setParameter("text", "$Name");
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)referenceNodeInstance1.getNodeType().getNodeBehavior();
		// This node has no children, so it writes its content between begin and end with nothing
		// nested.
		productionBehavior.beginProduction(referenceNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(referenceNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		// Rethrown unwrapped to keep the failing node's id.
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_1_1_1_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [table cell]
	 */
	private void m5_1_13_1_1_2(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance tableCellNodeInstance1 = null;
			tableCellNodeInstance1 = new NodeInstance();
			tableCellNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNodeInstance1.setContext(activationContext);
			tableCellNodeInstance1.setBookmark(true);
	
	
			// Properties
			// insertion enabled
				tableCellNodeInstance1.setParameter("insertionEnabled", true);
				// alignment
				tableCellNodeInstance1.setParameter("alignment", "LEFT");
				// text
				tableCellNodeInstance1.setParameter("text", "");
				// paragraph style
				tableCellNodeInstance1.setParameter("paragraphStyle", "Normal");
				// character style
				tableCellNodeInstance1.setParameter("characterStyle", "None");
				// column index
				tableCellNodeInstance1.setParameter("columnIndex", 1);
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)tableCellNodeInstance1.getNodeType().getNodeBehavior();
		// The cell stays open while the summary notes are written into it, so all of an element's
		// summary notes share column 1.
		productionBehavior.beginProduction(tableCellNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// Child Branches
		m5_1_13_1_1_2_1(inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(tableCellNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_1_1_2", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [note navigation node]
	 */
	private void m5_1_13_1_1_2_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		// Local data
		AbstractList<IElement> loopElements;
	
		try {
			// Node instance preparation
			NodeInstance noteNavigationNodeInstance1 = null;
			noteNavigationNodeInstance1 = new NodeInstance();
			noteNavigationNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNodeInstance1.setContext(activationContext);
	
			// Input and output calculation
			noteNavigationNodeInstance1.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			noteNavigationNodeInstance1.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// noteName
			noteNavigationNodeInstance1.setParameter("noteName", "summary");
			noteNavigationNodeInstance1.setParameter("sort", false);
			noteNavigationNodeInstance1.setParameter("sequenceMode", true);
	
		// navigate
		loopElements = ((com.garvato.templateeditor.newNodes.model.INavigationBehavior) noteNavigationNodeInstance1.getNodeType().getNodeBehavior())
		.navigate(noteNavigationNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext );
		// The list is filtered before counting, so inputIterationCount for the character node
		// counts only the remaining notes.
		filterNodoc(loopElements);
	
		// Iterates on each element
		for (int i = 0; i < loopElements.size(); i++) {
	
		// Call children
		inputContext.addContext(new IterationContext(loopElements.get(i)));
		// Each note becomes its own character run inside the same cell. Two notes give two runs
		// with no separator other than the text below.
		m5_1_13_1_1_2_1_1(loopElements.get(i), i, loopElements.size(), inputContext);
	
		// This pops the note pushed above. It must run once per addContext or later siblings would
		// see a stale element.
		inputContext.removeContext();
	
		}
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_1_1_2_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [character node]
	 */
	private void m5_1_13_1_1_2_1_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance characterNodeInstance1 = null;
			characterNodeInstance1 = new NodeInstance();
			characterNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNodeInstance1.setContext(activationContext);
	
	
			// Properties
			// text
				characterNodeInstance1.setParameter("text", ": $Content");
				// character style
				characterNodeInstance1.setParameter("characterStyle", "None");
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)characterNodeInstance1.getNodeType().getNodeBehavior();
		// No nested children, so begin and end wrap only this run.
		productionBehavior.beginProduction(characterNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(characterNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_1_1_2_1_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [smart navigation node]
	 */
	private void m5_1_13_2(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		// Local data
		AbstractList<IElement> loopElements;
	
		try {
			// Node instance preparation
			NodeInstance smartNavigationNodeInstance1 = null;
			smartNavigationNodeInstance1 = new NodeInstance();
			smartNavigationNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance1.setContext(activationContext);
	
			// Input and output calculation
			smartNavigationNodeInstance1.setInputMetaclass(IPackage.class);
			// This navigation and the one in m5_1_13_2_1 form a two-step chain: package, then its
			// element imports, then each imported namespace.
			smartNavigationNodeInstance1.setOutputMetaclass(IElementImport.class);
			// relation
			smartNavigationNodeInstance1.setParameter("sort", false);
			smartNavigationNodeInstance1.setParameter("outputStereotype", "None");
			// "OwnedImport" yields the import links owned by the input package. The imported
			// namespaces are reached in the next node.
			smartNavigationNodeInstance1.setParameter("relation", "OwnedImport");
			smartNavigationNodeInstance1.setParameter("sequenceMode", true);
			smartNavigationNodeInstance1.setParameter("inputStereotype", "None");
	
		// navigate
		loopElements = ((INavigationBehavior) smartNavigationNodeInstance1.getNodeType().getNodeBehavior())
		.navigate(smartNavigationNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext );
		filterNodoc(loopElements);
	
		// Iterates on each element
		for (int i = 0; i < loopElements.size(); i++) {
	
		// Call children
		inputContext.addContext(new IterationContext(loopElements.get(i)));
		// Only the chained navigation runs here. Rows are produced one level down, per imported
		// namespace.
		m5_1_13_2_1(loopElements.get(i), i, loopElements.size(), inputContext);
	
		// Popped once per element, matching the addContext above.
		inputContext.removeContext();
	
		}
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_2", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [smart navigation node]
	 */
	private void m5_1_13_2_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		// Local data
		AbstractList<IElement> loopElements;
	
		try {
			// Node instance preparation
			NodeInstance smartNavigationNodeInstance1 = null;
			smartNavigationNodeInstance1 = new NodeInstance();
			smartNavigationNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance1.setContext(activationContext);
	
			// Input and output calculation
			smartNavigationNodeInstance1.setInputMetaclass(IElementImport.class);
			// The output is typed as INameSpace, which is the type the reused cells receive.
			smartNavigationNodeInstance1.setOutputMetaclass(INameSpace.class);
			// relation
			smartNavigationNodeInstance1.setParameter("sort", false);
			smartNavigationNodeInstance1.setParameter("outputStereotype", "None");
			smartNavigationNodeInstance1.setParameter("relation", "ImportedElement");
			smartNavigationNodeInstance1.setParameter("sequenceMode", true);
			smartNavigationNodeInstance1.setParameter("inputStereotype", "None");
	
		// navigate
		loopElements = ((INavigationBehavior) smartNavigationNodeInstance1.getNodeType().getNodeBehavior())
		.navigate(smartNavigationNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext );
		filterNodoc(loopElements);
	
		// Iterates on each element
		for (int i = 0; i < loopElements.size(); i++) {
	
		// Call children (same cells as the imported packages table)
		inputContext.addContext(new IterationContext(loopElements.get(i)));
		// These are the same two cell methods as the imported-package rows, so namespace rows get
		// the identical layout: the name in column 0 and the summary in column 1. Changing those
		// methods changes both tables.
		m5_1_13_1_1_1(loopElements.get(i), i, loopElements.size(), inputContext);
		m5_1_13_1_1_2(loopElements.get(i), i, loopElements.size(), inputContext);
	
		// Popped once per element so the next imported element starts from the same stack depth.
		inputContext.removeContext();
	
		}
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_13_2_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [table node]
	 */
	private void m5_1_14(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance tableNodeInstance1 = null;
			tableNodeInstance1 = new NodeInstance();
			tableNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			tableNodeInstance1.setContext(activationContext);
	
	
			// Properties
				tableNodeInstance1.setParameter("headerTitle39", "");
				tableNodeInstance1.setParameter("headerTitle38", "");
				tableNodeInstance1.setParameter("headerTitle36", "");
				tableNodeInstance1.setParameter("headerTitle37", "");
				tableNodeInstance1.setParameter("headerTitle34", "");
				tableNodeInstance1.setParameter("headerTitle35", "");
				tableNodeInstance1.setParameter("headerTitle32", "");
				tableNodeInstance1.setParameter("tableWithHeader", true);
				tableNodeInstance1.setParameter("headerTitle33", "");
				tableNodeInstance1.setParameter("headerTitle30", "");
				tableNodeInstance1.setParameter("headerTitle31", "");
				tableNodeInstance1.setParameter("headerAlignment", "LEFT");
				// The style name must match a table style present in the output document.
				tableNodeInstance1.setParameter("tableStyle", "ListeclaireAccent1");
				tableNodeInstance1.setParameter("headerTitle28", "");
				tableNodeInstance1.setParameter("headerTitle27", "");
				tableNodeInstance1.setParameter("headerTitle29", "");
				tableNodeInstance1.setParameter("headerTitle23", "");
				tableNodeInstance1.setParameter("headerTitle24", "");
				tableNodeInstance1.setParameter("headerTitle25", "");
				tableNodeInstance1.setParameter("headerTitle26", "");
				tableNodeInstance1.setParameter("headerTitle20", "");
				tableNodeInstance1.setParameter("horizontal", true);
				tableNodeInstance1.setParameter("headerTitle21", "");
				tableNodeInstance1.setParameter("headerTitle22", "");
				tableNodeInstance1.setParameter("headerTitle19", "");
				tableNodeInstance1.setParameter("headerTitle18", "");
				tableNodeInstance1.setParameter("headerTitle17", "");
				tableNodeInstance1.setParameter("headerTitle16", "");
				tableNodeInstance1.setParameter("headerTitle10", "");
				tableNodeInstance1.setParameter("headerTitle11", "");
				tableNodeInstance1.setParameter("headerTitle14", "");
				tableNodeInstance1.setParameter("headerTitle15", "");
				// Only header titles 0 to 2 are set. They line up with columnIndex 0, 1 and 2 of
				// the cells in m5_1_14_1_1 to m5_1_14_1_3. The remaining titles up to 49 are
				// empty.
				tableNodeInstance1.setParameter("headerTitle0", "Name");
				tableNodeInstance1.setParameter("headerTitle12", "");
				tableNodeInstance1.setParameter("headerTitle1", "Body");
				tableNodeInstance1.setParameter("headerTitle13", "");
				tableNodeInstance1.setParameter("headerTitle2", "Description");
				tableNodeInstance1.setParameter("headerTitle3", "");
				tableNodeInstance1.setParameter("headerTitle4", "");
				tableNodeInstance1.setParameter("headerTitle5", "");
				tableNodeInstance1.setParameter("headerTitle6", "");
				tableNodeInstance1.setParameter("headerTitle7", "");
				tableNodeInstance1.setParameter("headerTitle8", "");
				tableNodeInstance1.setParameter("headerTitle9", "");
				tableNodeInstance1.setParameter("headerTitle49", "");
				// Three columns match the three cells produced per constraint. Adding a cell
				// method needs this count and a header title to change with it.
				tableNodeInstance1.setParameter("nbLines", 3);
				// "$Name" is taken from the element being processed, so the caption names the
				// input package.
				tableNodeInstance1.setParameter("caption", "Constraints of Package \"$Name\"");
				tableNodeInstance1.setParameter("headerTitle40", "");
				tableNodeInstance1.setParameter("tableAlignment", "BOTH");
				tableNodeInstance1.setParameter("headerTitle42", "");
				tableNodeInstance1.setParameter("headerTitle41", "");
				tableNodeInstance1.setParameter("headerTitle44", "");
				tableNodeInstance1.setParameter("headerTitle43", "");
				tableNodeInstance1.setParameter("headerTitle46", "");
				tableNodeInstance1.setParameter("headerTitle45", "");
				tableNodeInstance1.setParameter("headerTitle48", "");
				tableNodeInstance1.setParameter("headerTitle47", "");
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)tableNodeInstance1.getNodeType().getNodeBehavior();
		// The table is opened before the constraint navigation, so all constraint rows land inside
		// this one table.
		productionBehavior.beginProduction(tableNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// Child Branches
		m5_1_14_1(inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(tableNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [smart navigation node]
	 */
	private void m5_1_14_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		// Local data
		AbstractList<IElement> loopElements;
	
		try {
			// Node instance preparation
			NodeInstance smartNavigationNodeInstance1 = null;
			smartNavigationNodeInstance1 = new NodeInstance();
			smartNavigationNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance1.setContext(activationContext);
	
			// Input and output calculation
			smartNavigationNodeInstance1.setInputMetaclass(IPackage.class);
			// Constraints are reached from the package through "ConstraintDefinition". Each result
			// becomes one row.
			smartNavigationNodeInstance1.setOutputMetaclass(IConstraint.class);
			// relation
			smartNavigationNodeInstance1.setParameter("sort", false);
			smartNavigationNodeInstance1.setParameter("outputStereotype", "None");
			smartNavigationNodeInstance1.setParameter("relation", "ConstraintDefinition");
			smartNavigationNodeInstance1.setParameter("sequenceMode", true);
			smartNavigationNodeInstance1.setParameter("inputStereotype", "None");
	
		// navigate
		loopElements = ((INavigationBehavior) smartNavigationNodeInstance1.getNodeType().getNodeBehavior())
		.navigate(smartNavigationNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext );
		filterNodoc(loopElements);
	
		// Iterates on each element
		for (int i = 0; i < loopElements.size(); i++) {
	
		// Call children
		inputContext.addContext(new IterationContext(loopElements.get(i)));
		// The three cells are called in column order 0, 1, 2 for the same constraint, so one
		// iteration fills one row.
		m5_1_14_1_1(loopElements.get(i), i, loopElements.size(), inputContext);
		m5_1_14_1_2(loopElements.get(i), i, loopElements.size(), inputContext);
		m5_1_14_1_3(loopElements.get(i), i, loopElements.size(), inputContext);
	
		// Popped once per constraint, matching the addContext above.
		inputContext.removeContext();
	
		}
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [table cell]
	 */
	private void m5_1_14_1_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance tableCellNodeInstance1 = null;
			tableCellNodeInstance1 = new NodeInstance();
			tableCellNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNodeInstance1.setContext(activationContext);
	
	
			// Properties
			// insertion enabled
				tableCellNodeInstance1.setParameter("insertionEnabled", true);
				// alignment
				tableCellNodeInstance1.setParameter("alignment", "LEFT");
				// text
				tableCellNodeInstance1.setParameter("text", "$Name");
				// paragraph style
				tableCellNodeInstance1.setParameter("paragraphStyle", "Normal");
				// character style
				tableCellNodeInstance1.setParameter("characterStyle", "None");
				// column index
				tableCellNodeInstance1.setParameter("columnIndex", 0);
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)tableCellNodeInstance1.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(tableCellNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(tableCellNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14_1_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [table cell]
	 */
	private void m5_1_14_1_2(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance tableCellNodeInstance1 = null;
			tableCellNodeInstance1 = new NodeInstance();
			tableCellNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNodeInstance1.setContext(activationContext);
	
	
			// Properties
			// insertion enabled
				tableCellNodeInstance1.setParameter("insertionEnabled", true);
				// alignment
				tableCellNodeInstance1.setParameter("alignment", "BOTH");
				// text
				tableCellNodeInstance1.setParameter("text", "$Body");
				// paragraph style
				tableCellNodeInstance1.setParameter("paragraphStyle", "Normal");
				// character style
				tableCellNodeInstance1.setParameter("characterStyle", "None");
				// column index
				tableCellNodeInstance1.setParameter("columnIndex", 1);
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)tableCellNodeInstance1.getNodeType().getNodeBehavior();
		// No children: the cell's whole content comes from its "text" parameter.
		productionBehavior.beginProduction(tableCellNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(tableCellNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14_1_2", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [table cell]
	 */
	private void m5_1_14_1_3(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance tableCellNodeInstance1 = null;
			tableCellNodeInstance1 = new NodeInstance();
			tableCellNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellNodeInstance1.setContext(activationContext);
	
	
			// Properties
			// insertion enabled
				tableCellNodeInstance1.setParameter("insertionEnabled", true);
				// alignment
				tableCellNodeInstance1.setParameter("alignment", "LEFT");
				// text
				tableCellNodeInstance1.setParameter("text", "");
				// paragraph style
				tableCellNodeInstance1.setParameter("paragraphStyle", "Normal");
				// character style
				tableCellNodeInstance1.setParameter("characterStyle", "None");
				// column index
				tableCellNodeInstance1.setParameter("columnIndex", 2);
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)tableCellNodeInstance1.getNodeType().getNodeBehavior();
		// The cell stays open while description notes are written, so they all share column 2.
		productionBehavior.beginProduction(tableCellNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// Child Branches
		m5_1_14_1_3_1(inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(tableCellNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14_1_3", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [note navigation node]
	 */
	private void m5_1_14_1_3_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		// Local data
		AbstractList<IElement> loopElements;
	
		try {
			// Node instance preparation
			NodeInstance noteNavigationNodeInstance1 = null;
			noteNavigationNodeInstance1 = new NodeInstance();
			noteNavigationNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNodeInstance1.setContext(activationContext);
	
			// Input and output calculation
			noteNavigationNodeInstance1.setInputMetaclass(IModelElement.class);
			noteNavigationNodeInstance1.setOutputMetaclass(INote.class);
			// noteName
			noteNavigationNodeInstance1.setParameter("noteName", "description");
			noteNavigationNodeInstance1.setParameter("sort", false);
			noteNavigationNodeInstance1.setParameter("sequenceMode", true);
	
		// navigate
		loopElements = ((INavigationBehavior) noteNavigationNodeInstance1.getNodeType().getNodeBehavior())
		.navigate(noteNavigationNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext );
		// The list is filtered before the loop, so the iteration count passed down counts only the
		// kept notes.
		filterNodoc(loopElements);
	
		// Iterates on each element
		for (int i = 0; i < loopElements.size(); i++) {
	
		// Call children
		inputContext.addContext(new IterationContext(loopElements.get(i)));
		m5_1_14_1_3_1_1(loopElements.get(i), i, loopElements.size(), inputContext);
	
		// Popped once per note so the stack returns to the constraint's level.
		inputContext.removeContext();
	
		}
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14_1_3_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	
	/**
	 * [character node]
	 */
	private void m5_1_14_1_3_1_1(IElement inputElement, int inputIteration, int inputIterationCount, IterationContext inputContext) throws TemplateNodeException {
	
		try {
			// Node instance preparation
			NodeInstance characterNodeInstance1 = null;
			characterNodeInstance1 = new NodeInstance();
			characterNodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNodeInstance1.setContext(activationContext);
	
	
			// Properties
			// text
				characterNodeInstance1.setParameter("text", "$Content");
				// character style
				characterNodeInstance1.setParameter("characterStyle", "None");
	
		// Production
		IProductionBehavior productionBehavior = (IProductionBehavior)characterNodeInstance1.getNodeType().getNodeBehavior();
		// No children: only this run is written between begin and end.
		productionBehavior.beginProduction(characterNodeInstance1, inputElement, inputIteration, inputIterationCount, inputContext);
		// End Production and child branches
		if (productionBehavior.endProduction(characterNodeInstance1, inputContext))
			 activationContext.incrementProductionCount();
	
		} catch (TemplateNodeException anException) {
		throw anException;
		} catch (Exception anException) {
		logger.debug(anException);
		throw new TemplateNodeException("5_1_14_1_3_1_1", "AnalysisAndDesign", anException.getLocalizedMessage());
		}
	
	}
	

}
