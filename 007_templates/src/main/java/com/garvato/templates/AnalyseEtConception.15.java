package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that builds two two-column tables for an interface: one lists its owned sub-interfaces
 * and one lists its owned classes. Each row shows the owned element's name and the content of its
 * "summary" notes. Each private method builds one template node, and its suffix is the id that the
 * node reports when it fails.
 */
public class AnalyseEtConception implements ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Builds the table of sub-interfaces owned by the interface passed as element. The rows come
	 * from m6_1_12_1, which runs between beginProduction and endProduction so that they land
	 * inside this table.
	 */
	private void m6_1_12(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// TableNode.TableType (NewNode:6_1_12)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			// Only the first two of the fifty header slots (0 to 49) have titles. They match the
			// cells that use columnIndex 0 ("Nom") and columnIndex 1 ("Résumé").
			nodeInstance.setParameter("headerTitle0", "Nom");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Résumé");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("nbLines", 2);
			// "$Name" in the caption is filled in from the element handed to beginProduction,
			// which is the owning interface, not a row element.
			nodeInstance.setParameter("caption", "Sous interfaces de l'interface \"$Name\"");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle47", "");
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			// processing inner nodes
			m6_1_12_1(element, rank, total, iterationContext);
			// The production count goes up only when endProduction returns true, so a table that
			// reports no output is not counted.
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown unchanged, so the id of the innermost failing node
			// reaches the caller. Only other exceptions are wrapped below with this node's id
			// "6_1_12".
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			// Any other exception is logged at debug level and rethrown as a TemplateNodeException
			// that carries this node's id and the exception message.
			throw new TemplateNodeException("6_1_12", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Walks the OwnedElement relation from an IInterface and keeps only IInterface results. Each
	 * result becomes one table row, with cell 0 written before cell 1.
	 */
	private void m6_1_12_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// SmartNavigationNode.SmartNavigationType (NewNode:6_1_12_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setInputMetaclass(IInterface.class);
			// instantiating node behavior
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			@SuppressWarnings("unchecked")
			AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, rank, total, iterationContext);
			// The list is filtered before the loop, and the loop reads elements.size() on every
			// pass. Rank and total therefore refer to the list as it stands after filterNodoc. If
			// the list is empty, no row is written and only the table node itself is produced.
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				// An iteration context is pushed for each row element before its cells are built.
				// It is popped once both cells are done, so the next row starts from the same
				// context depth.
				iterationContext.addContext(new IterationContext(elements.get(i)));
			// processing inner nodes
				IElement e0 = elements.get(i);
				// The row index i and the list size are passed on as rank and total, replacing the
				// rank and total of the owning interface.
				m6_1_12_1_1(e0, i, elements.size(), iterationContext);
				m6_1_12_1_2(e0, i, elements.size(), iterationContext);
				// This pop must stay paired with the addContext above. Moving it before the cell
				// calls would make the cells run in the parent's context.
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_12_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * First cell of a sub-interface row: column 0, left aligned, holding a reference to the row
	 * element's name.
	 */
	private void m6_1_12_1_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// TableCell.TableCellType (NewNode:6_1_12_1_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			// processing inner nodes
			m6_1_12_1_1_1(element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_12_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes "$Name" as a reference node for the row element. This is a leaf node, so nothing runs
	 * between beginProduction and endProduction.
	 */
	private void m6_1_12_1_1_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// ReferenceNode.ReferenceType (NewNode:6_1_12_1_1_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_12_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Second cell of a sub-interface row: column 1, holding the content of the element's "summary"
	 * notes.
	 */
	private void m6_1_12_1_2(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// TableCell.TableCellType (NewNode:6_1_12_1_2)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			// processing inner nodes
			m6_1_12_1_2_1(element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_12_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Looks up the notes named "summary" on the row element. Because the input metaclass is
	 * IModelElement, this node serves the interface rows as well as the class rows. Every matching
	 * note adds its content to the same cell. If no note matches, the cell is left empty.
	 */
	private void m6_1_12_1_2_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// NoteNavigationNode.NoteNavigationType (NewNode:6_1_12_1_2_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setInputMetaclass(IModelElement.class);
			// instantiating node behavior
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			@SuppressWarnings("unchecked")
			AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, rank, total, iterationContext);
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				// Pushes the note's context so that "$Content" in the inner node reads from the
				// note rather than from the row element.
				iterationContext.addContext(new IterationContext(elements.get(i)));
			// processing inner nodes
				IElement e0 = elements.get(i);
				// The note index and note count replace the row's rank and total for the inner
				// node.
				m6_1_12_1_2_1_1(e0, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_12_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes the note's "$Content" as plain characters into the enclosing cell.
	 */
	private void m6_1_12_1_2_1_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// CharacterNode.CharacterType (NewNode:6_1_12_1_2_1_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_12_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Builds the table of classes owned by the interface passed as element. It has the same layout
	 * as the sub-interface table; only the caption and the navigation output type differ.
	 */
	private void m6_1_13(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// TableNode.TableType (NewNode:6_1_13)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle0", "Nom");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Résumé");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("nbLines", 2);
			// The caption says classes because m6_1_13_1 keeps only IClass results.
			nodeInstance.setParameter("caption", "Sous classes de l\'interface \"$Name\"");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle47", "");
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			// processing inner nodes
			m6_1_13_1(element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			// Wraps other exceptions with this table's id "6_1_13", so a failure here can be told
			// apart from one in the sub-interface table.
			throw new TemplateNodeException("6_1_13", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Walks OwnedElement from an IInterface and keeps only IClass results. Apart from this output
	 * type, it matches m6_1_12_1.
	 */
	private void m6_1_13_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// SmartNavigationNode.SmartNavigationType (NewNode:6_1_13_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setInputMetaclass(IInterface.class);
			// instantiating node behavior
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			@SuppressWarnings("unchecked")
			AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, rank, total, iterationContext);
			// As in m6_1_12_1, rank and total for each row come from the list after filtering. An
			// empty result writes no rows.
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				// Pushes one context per class row. It is popped only after both of that row's
				// cells have been built.
				iterationContext.addContext(new IterationContext(elements.get(i)));
			// processing inner nodes
				IElement e0 = elements.get(i);
				// Column 0 comes before column 1 within each row, matching the order of the header
				// titles.
				m6_1_13_1_1(e0, i, elements.size(), iterationContext);
				m6_1_13_1_2(e0, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_13_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * First cell of a class row: column 0, with a reference to the class name.
	 */
	private void m6_1_13_1_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// TableCell.TableCellType (NewNode:6_1_13_1_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			// processing inner nodes
			m6_1_13_1_1_1(element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Leaf reference node that writes the class's "$Name". It has no inner nodes.
	 */
	private void m6_1_13_1_1_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// ReferenceNode.ReferenceType (NewNode:6_1_13_1_1_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Second cell of a class row: column 1, with the class's "summary" note content.
	 */
	private void m6_1_13_1_2(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// TableCell.TableCellType (NewNode:6_1_13_1_2)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			// processing inner nodes
			m6_1_13_1_2_1(element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_13_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Looks up the "summary" notes on the class. A class with several such notes gets all their
	 * contents in one cell, in navigation order, because sort is false.
	 */
	private void m6_1_13_1_2_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// NoteNavigationNode.NoteNavigationType (NewNode:6_1_13_1_2_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setInputMetaclass(IModelElement.class);
			// instantiating node behavior
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			@SuppressWarnings("unchecked")
			AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, rank, total, iterationContext);
			this.filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				// The note becomes the current context, so "$Content" in the inner node resolves
				// against it.
				iterationContext.addContext(new IterationContext(elements.get(i)));
			// processing inner nodes
				IElement e0 = elements.get(i);
				m6_1_13_1_2_1_1(e0, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_13_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes one note's "$Content" into the enclosing cell without a character style.
	 */
	private void m6_1_13_1_2_1_1(IElement element, int rank, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// CharacterNode.CharacterType (NewNode:6_1_13_1_2_1_1)
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");
			// instantiating node behavior
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// begin processing node behavior
			behavior.beginProduction(nodeInstance, element, rank, total, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext)) 
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_13_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}

	}
}
