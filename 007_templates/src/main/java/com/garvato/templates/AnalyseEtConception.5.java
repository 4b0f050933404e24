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
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate {

	private Logger logger;
	private ActivationContext activationContext;

	/**
	 * Produces a table listing the interfaces owned by the input package,
	 * with one row per interface holding its name and its summary notes.
	 */
	private void m5_1_8(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			// The header row is on, and only the first two header titles are non-empty, matching
			// the two columns filled per row.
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
			nodeInstance.setParameter("headerTitle1", "R\u00e9sum\u00e9");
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
			// Two columns are declared; the cells use columnIndex 0 and 1, so adding a column
			// means raising this and setting the next header title.
			nodeInstance.setParameter("nbLines", 2);
			// "$Name" in the caption resolves against the input package, since no element context
			// has been pushed yet at this level.
			nodeInstance.setParameter("caption", "Interfaces appartenant au package \"$Name\"");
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

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			// The row-producing children run between beginProduction and endProduction, so their
			// cells land inside this table; calling them after endProduction would put them
			// outside it.
			m5_1_8_1(input, index, count, iterationContext);
			// The production count only grows when endProduction reports that something was
			// actually produced, so an empty or suppressed table does not count.
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so the node id it
			// carries still names the innermost failing node rather than this table.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Any other failure is wrapped with this node's id "5_1_8" and the template name, so
			// the error points at this table; the cause is only logged at debug level.
			throw new TemplateNodeException("5_1_8", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the interfaces owned by the input package and fills one
	 * table row per interface.
	 */
	private void m5_1_8_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setInputMetaclass(IPackage.class);
			// Only owned elements that are interfaces are kept, and "sort" false leaves them in
			// the model's ownership order.
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList elementList = behavior.navigate(nodeInstance, input, index, count, iterationContext);
			 // The navigation result is filtered in place before iteration, so both the row count
			 // and the index and count passed to each row reflect only the elements that remain.
			 filterNodoc(elementList);
			int i = 0;
			for (i = 0; i < elementList.size(); i++) {
				// Each interface is pushed as the current iteration context before its cells are
				// produced, so "$Name" and "$Content" in the cells resolve against that interface.
				iterationContext.addContext(new IterationContext((IElement) elementList.get(i)));
				// Column 0 must be produced before column 1 for each row; both calls receive the
				// same index i and the filtered size, for example index 2 of 5 for the third
				// interface.
				m5_1_8_1_1((IElement) elementList.get(i), i, elementList.size(), iterationContext);
				m5_1_8_1_2((IElement) elementList.get(i), i, elementList.size(), iterationContext);
				// The context pushed above is popped after every row; if a cell throws, the pop is
				// skipped and the exception propagates out of this method.
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_8_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_8_1_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 0 of the row, matching the "Nom" header of the enclosing table.
			nodeInstance.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			// The reference is produced inside the open cell, so it becomes the cell's content.
			m5_1_8_1_1_1(input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_8_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_8_1_1_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			
			// "$Name" is resolved against the element in the current iteration context, that is
			// the interface of this row.
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_8_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_8_1_2(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1 of the row, matching the "Résumé" header of the enclosing table.
			nodeInstance.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			// Every summary note is written into this single cell; when the element has no summary
			// note the cell stays empty but is still produced.
			m5_1_8_1_2_1(input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_8_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the "summary" notes of the current element.
	 */
	private void m5_1_8_1_2_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// Only notes named "summary" are followed; other notes on the element are ignored.
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList elementList = behavior.navigate(nodeInstance, input, index, count, iterationContext);
			 // Filtered in place like the owned elements, so notes removed here produce no text.
			 filterNodoc(elementList);
			int i = 0;
			for (i = 0; i < elementList.size(); i++) {
				// Each note becomes the current context so that "$Content" in the character node
				// reads that note.
				iterationContext.addContext(new IterationContext((IElement) elementList.get(i)));
				m5_1_8_1_2_1_1((IElement) elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_8_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_8_1_2_1_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			
			// "$Content" is taken from the note pushed as the current iteration context.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_8_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a table listing the classes owned by the input package,
	 * with one row per class holding its name and its summary notes.
	 */
	private void m5_1_9(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			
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
			nodeInstance.setParameter("headerTitle1", "R\u00e9sum\u00e9");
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
			nodeInstance.setParameter("caption", "Classes appartenant au package \"$Name\"");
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

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			// The class rows are produced while this table is open, so they land inside it rather
			// than after it.
			m5_1_9_1(input, index, count, iterationContext);
			// Counted only when endProduction reports that the table was produced.
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Non-template failures are wrapped with id "5_1_9" so the report names this table;
			// TemplateNodeException from nested nodes passes through unchanged.
			throw new TemplateNodeException("5_1_9", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the classes owned by the input package and fills one
	 * table row per class.
	 */
	private void m5_1_9_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setInputMetaclass(IPackage.class);
			// Only owned elements that are classes are kept, in model order since sorting is off;
			// interfaces go to the other table.
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList elementList = behavior.navigate(nodeInstance, input, index, count, iterationContext);
			 // Filtering happens before the loop, so row indexes are contiguous over the remaining
			 // classes.
			 filterNodoc(elementList);
			int i = 0;
			for (i = 0; i < elementList.size(); i++) {
				// The class becomes the current context for both of its cells and is popped once
				// the row is complete.
				iterationContext.addContext(new IterationContext((IElement) elementList.get(i)));
				m5_1_9_1_1((IElement) elementList.get(i), i, elementList.size(), iterationContext);
				// The summary cell follows the name cell, matching column order 0 then 1.
				m5_1_9_1_2((IElement) elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_9_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_9_1_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 0, under the "Nom" header.
			nodeInstance.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			m5_1_9_1_1_1(input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_9_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_9_1_1_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			
			// Resolved against the class pushed in the row loop.
			nodeInstance.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_9_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_9_1_2(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 1, under the "Résumé" header.
			nodeInstance.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			// All summary notes of the class share this one cell; none leaves it empty.
			m5_1_9_1_2_1(input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_9_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the "summary" notes of the current element.
	 */
	private void m5_1_9_1_2_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// Only notes named "summary" are followed.
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList elementList = behavior.navigate(nodeInstance, input, index, count, iterationContext);
			 filterNodoc(elementList);
			int i = 0;
			for (i = 0; i < elementList.size(); i++) {
				// Each note is pushed so that "$Content" reads it, then popped before the next
				// note.
				iterationContext.addContext(new IterationContext((IElement) elementList.get(i)));
				m5_1_9_1_2_1_1((IElement) elementList.get(i), i, elementList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_9_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_9_1_2_1_1(IElement input, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			
			// Text comes from the note in the current context, with no extra character style.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, input, index, count, iterationContext);
			if (behavior.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_9_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
