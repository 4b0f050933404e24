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
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Writes the "Owned DataTypes" and "Owned Enumerations" tables of a package section. Each method
 * builds one node of the template tree and takes its id from its name, so m5_1_10_1 is a child of
 * m5_1_10. Renaming a method or changing the id string in its catch block breaks the link between
 * an error report and the template node.
 */
public class AnalysisAndDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	// Recursion Level: 2
	private void m5_1_10(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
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
		// nbLines is 2, matching the two cells made per row, columnIndex 0 and 1. The header
		// titles cover indexes 0 to 49, but only the first two are non-empty here. Adding a column
		// means raising nbLines, setting its title and adding a cell with the next columnIndex.
		node.setParameter("nbLines", 2);
		// The caption is produced while element is still the package, so $Name is the package name
		// and not a data type name.
		node.setParameter("caption", "Owned DataTypes of Package \"$Name\"");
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

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		// beginProduction runs before the rows are navigated and endProduction after them, so
		// every row is produced inside this table. The production count goes up only when
		// endProduction returns true.
		behavior.beginProduction(node, element, group, index, context);

				//Recursion Level 3
				m5_1_10_1(element, group, index, context);		
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			// A TemplateNodeException from a deeper node is rethrown as it is, so the error keeps
			// the id of the node where it happened. Only other exceptions are wrapped with this
			// node's id.
			throw ex;
		} catch (Exception ex) {
			// The original exception is logged only at debug level. The wrapped exception carries
			// just the localized message, and its id "5_1_10" comes from this method's name.
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 3
	private void m5_1_10_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		// Lists the data types directly owned by the input package through the OwnedElement
		// relation. Stereotype filtering is off in both directions, and sort is false, so rows
		// follow the order the navigation returns.
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IPackage.class);
		node.setOutputMetaclass(IDataType.class);

		node.setParameter("sort", false);
		node.setParameter("outputStereotype", "None");
		node.setParameter("relation", "OwnedElement");
		node.setParameter("sequenceMode", true);
		node.setParameter("inputStereotype", "None");

		INavigationBehavior behavior1 = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList elements = behavior1.navigate(node, element, group, index, context);
		filterNodoc(elements);
		// The loop reads elements.size() only after filterNodoc has run on the list. Each child
		// gets its position as group and the list size as index. With three data types the calls
		// are (0, 3), (1, 3) and (2, 3). Swapping the two arguments would put the count where the
		// position is expected.
		for (int cpt1 = 0; cpt1 < elements.size(); cpt1++) {
			// Each addContext is paired with the removeContext at the end of the same loop pass.
			// This keeps the context stack one entry deep per nesting level. A child that returns
			// normally leaves the stack as it found it.
			context.addContext(new IterationContext(((IElement)elements.get(cpt1))));
				// This overwrites the parameter, so each row's cells get the data type of that row
				// and not the package. Once the loop ends, element holds the last data type, and
				// nothing after the loop in this method reads it.
				element = ((IElement)elements.get(cpt1));

				//Recursion Level 4
				m5_1_10_1_1(element, cpt1, elements.size(), context);
				//Recursion Level 4
				m5_1_10_1_2(element, cpt1, elements.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 4
	private void m5_1_10_1_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		// The first column of a data type row holds the name. Its own text is empty because the
		// content comes from the reference node produced in between its begin and end.
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);

		node.setParameter("insertionEnabled", true);
		node.setParameter("alignment", "LEFT");
		node.setParameter("text", "");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 0);

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);

				//Recursion Level 5
				m5_1_10_1_1_1(element, group, index, context);		
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 5
	private void m5_1_10_1_1_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		node.setContext(activationContext);

		// $Name is resolved against the row's data type, because the caller passes the iterated
		// element.
		node.setParameter("text", "$Name");

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 4
	private void m5_1_10_1_2(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);

		node.setParameter("insertionEnabled", true);
		node.setParameter("alignment", "LEFT");
		node.setParameter("text", "");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		// The second column is filled from the element's notes named "summary". When a data type
		// has no such note, the cell is produced with no content.
		node.setParameter("columnIndex", 1);

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);

				//Recursion Level 5
				m5_1_10_1_2_1(element, group, index, context);		
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 5
	private void m5_1_10_1_2_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IModelElement.class);
		node.setOutputMetaclass(INote.class);

		// Only notes named "summary" are listed. When there are several, each one is written in
		// turn into the same cell.
		node.setParameter("noteName", "summary");
		node.setParameter("sort", false);
		node.setParameter("sequenceMode", true);

		INavigationBehavior behavior1 = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList elements = behavior1.navigate(node, element, group, index, context);
		filterNodoc(elements);
		for (int cpt1 = 0; cpt1 < elements.size(); cpt1++) {
			context.addContext(new IterationContext(((IElement)elements.get(cpt1))));
				//Recursion Level 6
				m5_1_10_1_2_1_1(((IElement)elements.get(cpt1)), cpt1, elements.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 6
	private void m5_1_10_1_2_1_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		node.setContext(activationContext);

		node.setParameter("text", "$Content");
		node.setParameter("characterStyle", "None");

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_2_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 2
	private void m5_1_11(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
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
		// nbLines is 3, for the Name, Values and Description columns, which use columnIndex 0, 1
		// and 2 in m5_1_11_1_1, m5_1_11_1_2 and m5_1_11_1_3.
		node.setParameter("nbLines", 3);
		// As in the data type table, $Name here is the package name, because the caption is
		// produced before the loop replaces element.
		node.setParameter("caption", "Owned Enumerations of Package \"$Name\"");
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

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);

				//Recursion Level 3
				m5_1_11_1(element, group, index, context);		
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 3
	private void m5_1_11_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IPackage.class);
		node.setOutputMetaclass(IEnumeration.class);

		node.setParameter("sort", false);
		node.setParameter("outputStereotype", "None");
		node.setParameter("relation", "OwnedElement");
		node.setParameter("sequenceMode", true);
		node.setParameter("inputStereotype", "None");

		INavigationBehavior behavior1 = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList elements = behavior1.navigate(node, element, group, index, context);
		filterNodoc(elements);
		for (int cpt1 = 0; cpt1 < elements.size(); cpt1++) {
			context.addContext(new IterationContext(((IElement)elements.get(cpt1))));
				// From this point each row works on the enumeration; the three cells below are
				// produced in column order.
				element = ((IElement)elements.get(cpt1));

				//Recursion Level 4
				m5_1_11_1_1(element, cpt1, elements.size(), context);
				//Recursion Level 4
				m5_1_11_1_2(element, cpt1, elements.size(), context);
				//Recursion Level 4
				m5_1_11_1_3(element, cpt1, elements.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 4
	private void m5_1_11_1_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);

		node.setParameter("insertionEnabled", true);
		node.setParameter("alignment", "LEFT");
		// The Name cell takes its text directly from $Name and has no child nodes.
		node.setParameter("text", "$Name");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 0);

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 4
	private void m5_1_11_1_2(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);

		// The Values cell is the only cell with insertionEnabled false. Its content comes entirely
		// from the literal paragraphs produced by its child.
		node.setParameter("insertionEnabled", false);
		node.setParameter("alignment", "LEFT");
		node.setParameter("text", "");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		node.setParameter("columnIndex", 1);

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);

				//Recursion Level 5
				m5_1_11_1_2_1(element, group, index, context);		
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 5
	private void m5_1_11_1_2_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		node.setContext(activationContext);
		node.setInputMetaclass(IEnumeration.class);
		node.setOutputMetaclass(IEnumerationLiteral.class);

		node.setParameter("sort", false);
		node.setParameter("outputStereotype", "None");
		// Follows the Value relation from the enumeration to its literals, in the order returned,
		// since sort is false.
		node.setParameter("relation", "Value");
		node.setParameter("sequenceMode", true);
		node.setParameter("inputStereotype", "None");

		INavigationBehavior behavior1 = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		AbstractList elements = behavior1.navigate(node, element, group, index, context);
		filterNodoc(elements);
		for (int cpt1 = 0; cpt1 < elements.size(); cpt1++) {
			context.addContext(new IterationContext(((IElement)elements.get(cpt1))));
				//Recursion Level 6
				m5_1_11_1_2_1_1(((IElement)elements.get(cpt1)), cpt1, elements.size(), context);
			context.removeContext();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 6
	private void m5_1_11_1_2_1_1(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		node.setContext(activationContext);

		node.setParameter("text", "$Name");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		// removeEmptyParagraph is false, so a literal with an empty name still produces an empty
		// paragraph and keeps its place in the list.
		node.setParameter("removeEmptyParagraph", false);

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_2_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

	// Recursion Level: 4
	private void m5_1_11_1_3(IElement element, int group, int index, IterationContext context) throws TemplateNodeException {	
		try {

		NodeInstance node = new NodeInstance();
		node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		node.setContext(activationContext);

		node.setParameter("insertionEnabled", true);
		node.setParameter("alignment", "LEFT");
		node.setParameter("text", "");
		node.setParameter("paragraphStyle", "Normal");
		node.setParameter("characterStyle", "None");
		// The Description column is the third cell, so its index is 2. It uses the same begin,
		// child, end order as the other cells.
		node.setParameter("columnIndex", 2);

		IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		behavior.beginProduction(node, element, group, index, context);

				//Recursion Level 5
				m5_1_11_1_3_1(element, group, index, context);		
		if (behavior.endProduction(node, context)) {
			activationContext.incrementProductionCount();
		}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_3", "AnalysisAndDesign", ex.getLocalizedMessage());
		}
	}

}
