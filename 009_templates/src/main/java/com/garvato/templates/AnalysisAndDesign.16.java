package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalysisAndDesign implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Builds one table of the data types owned by the interface passed in as element, with a Name
	 * column and a Summary column. The element's $Name fills the caption. Nothing is caught on its
	 * own here: a TemplateNodeException from any nested node passes through unchanged, so the
	 * error keeps the id of the node where it arose.
	 */
	private void m6_1_14(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Name");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Summary");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// nbLines matches the number of columns the cell methods below fill (indexes 0 and 1),
			// and only headerTitle0 and headerTitle1 carry text. If a column is added, both this
			// count and a header title have to change with it.
			node.setParameter("nbLines", 2);
			node.setParameter("caption", "Owned DataTypes of Interface \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			// Rows are produced between beginProduction and endProduction so that they land inside
			// this table. Calling the row method after endProduction would put the rows outside
			// it.
			behavior.beginProduction(node, element, rank, count, parentContext);
			m6_1_14_1(element, rank, count, parentContext);
			// The production counter goes up only when endProduction reports true. When it reports
			// false, the table is produced without being counted.
			if (behavior.endProduction(node, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			// A TemplateNodeException is rethrown as it is, so the inner node id it carries is not
			// replaced by this one.
			throw tne;
		} catch (Exception e) {
			// Any other exception is logged at debug level and wrapped with this node's id
			// "6_1_14". That id matches the suffix of the method name, which lets a failure be
			// traced back to its method.
			logger.debug(e);
			throw new TemplateNodeException("6_1_14", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the interface to its owned elements of metaclass IDataType, in model order
	 * since sort is false. Each result becomes one table row.
	 */
	private void m6_1_14_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node1 = new NodeInstance();
			node1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1.setContext(activationContext);
			node1.setInputMetaclass(IInterface.class);
			node1.setOutputMetaclass(IDataType.class);
			node1.setParameter("sort", false);
			node1.setParameter("outputStereotype", "None");
			node1.setParameter("relation", "OwnedElement");
			node1.setParameter("sequenceMode", true);
			node1.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationResult1 = ((INavigationBehavior) node1
					.getNodeType().getNodeBehavior()).navigate(node1, element,
					rank, count, parentContext);
			// filterNodoc runs on the list before the loop starts. The loop bound and the count
			// handed to each row are therefore read after that call.
			filterNodoc(navigationResult1);
			for (int i1 = 0; i1 < navigationResult1.size(); i1++) {
				// Each element is pushed as the current iteration context before its cells are
				// produced and popped after them. Every push must be matched by exactly one pop,
				// or later rows resolve $-fields against the wrong element.
				parentContext
						.addContext(new IterationContext(
								(IElement) navigationResult1.get(i1)));
				IElement currentElement1 = navigationResult1.get(i1);
				// Each cell gets the element's index and the list size as rank and count. With
				// three data types, the ranks are 0, 1 and 2 and the count is 3.
				m6_1_14_1_1(currentElement1, i1, navigationResult1.size(),
						parentContext);
				// The cells are called in column order, 0 and then 1. The columnIndex parameter
				// set on each cell decides where it is placed.
				m6_1_14_1_2(currentElement1, i1, navigationResult1.size(),
						parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_14_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * First column of a data-type row. The cell text stays empty and the name comes from the
	 * nested reference node.
	 */
	private void m6_1_14_1_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node2.setContext(activationContext);
			node2.setParameter("insertionEnabled", true);
			node2.setParameter("alignment", "LEFT");
			node2.setParameter("text", "");
			node2.setParameter("paragraphStyle", "Normal");
			node2.setParameter("characterStyle", "None");
			node2.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			// The reference is produced while the cell is open, so it ends up inside the cell.
			m6_1_14_1_1_1(element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_14_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current element's $Name as a reference rather than as plain text.
	 */
	private void m6_1_14_1_1_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node3 = new NodeInstance();
			node3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node3.setContext(activationContext);
			node3.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node3
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node3, element, rank, count, parentContext);
			if (behavior.endProduction(node3, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_14_1_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Second column of a data-type row. Its content comes only from the summary note navigation
	 * nested inside it.
	 */
	private void m6_1_14_1_2(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node2.setContext(activationContext);
			node2.setParameter("insertionEnabled", true);
			node2.setParameter("alignment", "LEFT");
			node2.setParameter("text", "");
			node2.setParameter("paragraphStyle", "Normal");
			node2.setParameter("characterStyle", "None");
			node2.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			m6_1_14_1_2_1(element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_14_1_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the notes named "summary" on the element. The cell is left blank when there is
	 * no such note, and it receives one text run per note when there are several.
	 */
	private void m6_1_14_1_2_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node1 = new NodeInstance();
			node1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node1.setContext(activationContext);
			node1.setInputMetaclass(IModelElement.class);
			node1.setOutputMetaclass(INote.class);
			node1.setParameter("noteName", "summary");
			node1.setParameter("sort", false);
			node1.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationResult1 = ((INavigationBehavior) node1
					.getNodeType().getNodeBehavior()).navigate(node1, element,
					rank, count, parentContext);
			filterNodoc(navigationResult1);
			// The pushes and pops are paired here as well, so that $Content resolves against each
			// note in turn.
			for (int i1 = 0; i1 < navigationResult1.size(); i1++) {
				parentContext
						.addContext(new IterationContext(
								(IElement) navigationResult1.get(i1)));
				m6_1_14_1_2_1_1((IElement) navigationResult1.get(i1), i1, navigationResult1.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_14_1_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's $Content as a character run. This node opens no paragraph of its own.
	 */
	private void m6_1_14_1_2_1_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node2.setContext(activationContext);
			node2.setParameter("text", "$Content");
			node2.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_14_1_2_1_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a table of the enumerations owned by the interface, with Name, Values and Description
	 * columns. The structure is the same as in the data-type table above.
	 */
	private void m6_1_15(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Name");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Values");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "Description");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// Three columns here, matching headerTitle0 to headerTitle2 and the cell methods that
			// use columnIndex 0, 1 and 2.
			node.setParameter("nbLines", 3);
			node.setParameter("caption", "Owned Enumerations of Interface \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, rank, count, parentContext);
			// Rows are produced inside the table, between begin and end, for the same reason as in
			// the data-type table.
			m6_1_15_1(element, rank, count, parentContext);
			if (behavior.endProduction(node, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the interface to its owned elements of metaclass IEnumeration, in model
	 * order. Each result becomes one row.
	 */
	private void m6_1_15_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node1 = new NodeInstance();
			node1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1.setContext(activationContext);
			node1.setInputMetaclass(IInterface.class);
			node1.setOutputMetaclass(IEnumeration.class);
			node1.setParameter("sort", false);
			node1.setParameter("outputStereotype", "None");
			node1.setParameter("relation", "OwnedElement");
			node1.setParameter("sequenceMode", true);
			node1.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationResult1 = ((INavigationBehavior) node1
					.getNodeType().getNodeBehavior()).navigate(node1, element,
					rank, count, parentContext);
			filterNodoc(navigationResult1);
			for (int i1 = 0; i1 < navigationResult1.size(); i1++) {
				parentContext
						.addContext(new IterationContext(
								(IElement) navigationResult1.get(i1)));
				IElement currentElement1 = navigationResult1.get(i1);
				m6_1_15_1_1(currentElement1, i1, navigationResult1.size(),
						parentContext);
				// The three cells are produced in column order: name, then values, then
				// description.
				m6_1_15_1_2(currentElement1, i1, navigationResult1.size(),
						parentContext);
				m6_1_15_1_3(currentElement1, i1, navigationResult1.size(),
						parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * The name is written directly through the cell's text parameter, with no nested node. The
	 * data-type table uses a nested reference node for its names instead.
	 */
	private void m6_1_15_1_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node2.setContext(activationContext);
			node2.setParameter("insertionEnabled", true);
			node2.setParameter("alignment", "LEFT");
			node2.setParameter("text", "$Name");
			node2.setParameter("paragraphStyle", "Normal");
			node2.setParameter("characterStyle", "None");
			node2.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * The Values cell, the only cell in these tables with insertionEnabled set to false. Its
	 * content comes from the literal navigation nested inside it.
	 */
	private void m6_1_15_1_2(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node2.setContext(activationContext);
			node2.setParameter("insertionEnabled", false);
			node2.setParameter("alignment", "LEFT");
			node2.setParameter("text", "");
			node2.setParameter("paragraphStyle", "Normal");
			node2.setParameter("characterStyle", "None");
			node2.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			m6_1_15_1_2_1(element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15_1_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the enumeration to its literals through the "Value" relation, in model order.
	 */
	private void m6_1_15_1_2_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node1 = new NodeInstance();
			node1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node1.setContext(activationContext);
			node1.setInputMetaclass(IEnumeration.class);
			node1.setOutputMetaclass(IEnumerationLiteral.class);
			node1.setParameter("sort", false);
			node1.setParameter("outputStereotype", "None");
			node1.setParameter("relation", "Value");
			node1.setParameter("sequenceMode", true);
			node1.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationResult1 = ((INavigationBehavior) node1
					.getNodeType().getNodeBehavior()).navigate(node1, element,
					rank, count, parentContext);
			filterNodoc(navigationResult1);
			for (int i1 = 0; i1 < navigationResult1.size(); i1++) {
				parentContext
						.addContext(new IterationContext(
								(IElement) navigationResult1.get(i1)));
				// Each literal is pushed as the current iteration context so that $Name in the
				// paragraph resolves to that literal and not to the enumeration.
				m6_1_15_1_2_1_1((IElement) navigationResult1.get(i1), i1, navigationResult1.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15_1_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Each literal becomes its own paragraph. Because removeEmptyParagraph is false, a literal
	 * with an empty name still produces a blank paragraph, so the number of lines matches the
	 * number of literals.
	 */
	private void m6_1_15_1_2_1_1(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node2.setContext(activationContext);
			node2.setParameter("text", "$Name");
			node2.setParameter("paragraphStyle", "Normal");
			node2.setParameter("characterStyle", "None");
			node2.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15_1_2_1_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The Description cell, in column index 2. Its content comes from the nested production call.
	 */
	private void m6_1_15_1_3(IElement element, int rank, int count,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance node2 = new NodeInstance();
			node2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node2.setContext(activationContext);
			node2.setParameter("insertionEnabled", true);
			node2.setParameter("alignment", "LEFT");
			node2.setParameter("text", "");
			node2.setParameter("paragraphStyle", "Normal");
			node2.setParameter("characterStyle", "None");
			node2.setParameter("columnIndex", 2);
			IProductionBehavior behavior = (IProductionBehavior) node2
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(node2, element, rank, count, parentContext);
			m6_1_15_1_3_1(element, rank, count, parentContext);
			if (behavior.endProduction(node2, parentContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("6_1_15_1_3", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

}
