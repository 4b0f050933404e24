package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method builds one node of the publishing template: it configures a NodeInstance,
 * runs its behavior, and, for navigation nodes, calls the child nodes once per element found.
 */
public class AnalysisAndDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	private void m7_1_14_1_2_1_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			// Writes the "$Content" of the current note as plain characters, with no character
			// style applied.
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, index, count, context);
			// endProduction decides whether anything was produced; the shared production count is
			// raised only when it reports true.
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			// Unexpected failures are only logged at debug level before being wrapped, so the
			// wrapped message carries just the localized text of the cause.
			logger.debug(e);
			throw new TemplateNodeException("7_1_14_1_2_1_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_14_1_2_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			instance.setParameter("noteName", "summary");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) instance
					.getNodeType().getNodeBehavior();
			// Navigation yields the "summary" notes of the element; filterNodoc is applied in
			// place before the loop, so size() and the index passed down both count only the
			// retained notes. An element with no notes gives an empty list and produces nothing.
			AbstractList<IElement> filterElements = behavior.navigate(instance,
					element, index, count, context);
			this.filterNodoc(filterElements);
			// Each note is pushed as the current iteration context before its content is written
			// and popped right after, so the push and pop must stay paired; the child gets its
			// position i within filterElements.size(), e.g. the second of three notes gets index
			// 1, count 3.
			for (int i = 0; i < filterElements.size(); i++) {
				context.addContext(new IterationContext((IElement) filterElements
						.get(i)));
				m7_1_14_1_2_1_1((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_14_1_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_15_1_2_1_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15_1_2_1_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_15_1_2_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			instance.setParameter("noteName", "summary");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) instance
					.getNodeType().getNodeBehavior();
			// Same note navigation as the data type summary column, run here for each owned data
			// type; the filtered list drives both the loop bound and the count handed to the
			// child.
			AbstractList<IElement> filterElements = behavior.navigate(instance,
					element, index, count, context);
			this.filterNodoc(filterElements);
			// addContext and removeContext bracket every child call; an exception in the child
			// skips removeContext and leaves to the enclosing handler whatever context is still
			// pushed.
			for (int i = 0; i < filterElements.size(); i++) {
				context.addContext(new IterationContext((IElement) filterElements
						.get(i)));
				m7_1_15_1_2_1_1((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15_1_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_15_1_2(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", true);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			// The cell is opened before its summary notes are navigated and closed after, so the
			// notes land inside column 1; endProduction returning true is the only case that bumps
			// the production count.
			behavior.beginProduction(instance, element, index, count, context);
			m7_1_15_1_2_1(element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15_1_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_15_1_1_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			// Writes the element's "$Name" as a reference rather than as plain text.
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15_1_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_15_1_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", true);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			// Column 0 holds the name: text is empty here because the content is supplied by the
			// reference node called between begin and end.
			instance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, index, count, context);
			m7_1_15_1_1_1(element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_15_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			// Walks the "OwnedElement" relation from a class to its data types, with no stereotype
			// filter and without sorting, so rows follow the navigation order.
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IClass.class);
			instance.setOutputMetaclass(IDataType.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "OwnedElement");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) instance
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> filterElements = behavior.navigate(instance,
					element, index, count, context);
			// Filtering happens before the loop so every row index and the row count handed to
			// both cell writers reflect only the data types that remain.
			this.filterNodoc(filterElements);
			// One table row per retained data type: column 0 is written before column 1, and both
			// run inside the same pushed context so "$Name" and the notes resolve against that
			// data type.
			for (int i = 0; i < filterElements.size(); i++) {
				context.addContext(new IterationContext((IElement) filterElements
						.get(i)));
				m7_1_15_1_1((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				m7_1_15_1_2((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_15(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			instance.setContext(activationContext);
			instance.setParameter("headerTitle39", "");
			instance.setParameter("headerTitle38", "");
			instance.setParameter("headerTitle36", "");
			instance.setParameter("headerTitle37", "");
			instance.setParameter("headerTitle34", "");
			instance.setParameter("headerTitle35", "");
			instance.setParameter("headerTitle32", "");
			instance.setParameter("tableWithHeader", true);
			instance.setParameter("headerTitle33", "");
			instance.setParameter("headerTitle30", "");
			instance.setParameter("headerTitle31", "");
			instance.setParameter("headerAlignment", "CENTER");
			instance.setParameter("tableStyle", "ListeclaireAccent1");
			instance.setParameter("headerTitle28", "");
			instance.setParameter("headerTitle27", "");
			instance.setParameter("headerTitle29", "");
			instance.setParameter("headerTitle23", "");
			instance.setParameter("headerTitle24", "");
			instance.setParameter("headerTitle25", "");
			instance.setParameter("headerTitle26", "");
			instance.setParameter("headerTitle20", "");
			instance.setParameter("horizontal", true);
			instance.setParameter("headerTitle21", "");
			instance.setParameter("headerTitle22", "");
			instance.setParameter("headerTitle19", "");
			instance.setParameter("headerTitle18", "");
			instance.setParameter("headerTitle17", "");
			instance.setParameter("headerTitle16", "");
			instance.setParameter("headerTitle10", "");
			instance.setParameter("headerTitle11", "");
			instance.setParameter("headerTitle14", "");
			instance.setParameter("headerTitle15", "");
			instance.setParameter("headerTitle0", "Name");
			instance.setParameter("headerTitle12", "");
			instance.setParameter("headerTitle1", "Summary");
			instance.setParameter("headerTitle13", "");
			instance.setParameter("headerTitle2", "");
			instance.setParameter("headerTitle3", "");
			instance.setParameter("headerTitle4", "");
			instance.setParameter("headerTitle5", "");
			instance.setParameter("headerTitle6", "");
			instance.setParameter("headerTitle7", "");
			instance.setParameter("headerTitle8", "");
			instance.setParameter("headerTitle9", "");
			instance.setParameter("headerTitle49", "");
			// nbLines is 2, matching the two non-empty headers "Name" and "Summary" and the two
			// column indexes 0 and 1 written per row; only the first header titles carry text, the
			// rest stay empty.
			instance.setParameter("nbLines", 2);
			// "$Name" in the caption is resolved against the element passed in, which is the
			// owning class.
			instance.setParameter("caption", "Owned DataTypes of Class \"$Name\"");
			instance.setParameter("headerTitle40", "");
			instance.setParameter("tableAlignment", "BOTH");
			instance.setParameter("headerTitle42", "");
			instance.setParameter("headerTitle41", "");
			instance.setParameter("headerTitle44", "");
			instance.setParameter("headerTitle43", "");
			instance.setParameter("headerTitle46", "");
			instance.setParameter("headerTitle45", "");
			instance.setParameter("headerTitle48", "");
			instance.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			// The table is opened, then filled by navigating the class's data types, then closed;
			// rows therefore exist only between these two calls.
			behavior.beginProduction(instance, element, index, count, context);
			m7_1_15_1(element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown untouched so the innermost node's identifier
			// survives; only other exceptions are logged and wrapped with this table's identifier
			// "7_1_15".
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_15", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_16_1_2_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IEnumeration.class);
			instance.setOutputMetaclass(IEnumerationLiteral.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Value");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) instance
					.getNodeType().getNodeBehavior();
			// Literals are reached through the "Value" relation of the enumeration and filtered
			// before iteration, so an enumeration whose literals are all filtered out leaves this
			// cell empty.
			AbstractList<IElement> filterElements = behavior.navigate(instance,
					element, index, count, context);
			this.filterNodoc(filterElements);
			for (int i = 0; i < filterElements.size(); i++) {
				context.addContext(new IterationContext((IElement) filterElements
						.get(i)));
				m7_1_16_1_2_1_1((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_16_1_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_16_1_2(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			// Unlike the other cells shown, this one is created with insertionEnabled false, while
			// its content still comes from the literal navigation below.
			instance.setParameter("insertionEnabled", false);
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, index, count, context);
			m7_1_16_1_2_1(element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_16_1_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_16_1_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(activationContext);
			instance.setParameter("insertionEnabled", true);
			instance.setParameter("alignment", "LEFT");
			// This cell writes "$Name" directly as its text, so no child node runs between
			// beginProduction and endProduction.
			instance.setParameter("text", "$Name");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_16_1_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_16_1(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(activationContext);
			// Same owned-element walk as for data types, but the output metaclass restricts
			// results to enumerations.
			instance.setInputMetaclass(IClass.class);
			instance.setOutputMetaclass(IEnumeration.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "OwnedElement");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) instance
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> filterElements = behavior.navigate(instance,
					element, index, count, context);
			this.filterNodoc(filterElements);
			// One row per retained enumeration, with three cell writers called in column order
			// under one pushed context; the order of these calls sets the order of cells in the
			// row.
			for (int i = 0; i < filterElements.size(); i++) {
				context.addContext(new IterationContext((IElement) filterElements
						.get(i)));
				m7_1_16_1_1((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				m7_1_16_1_2((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				m7_1_16_1_3((IElement) filterElements.get(i), i,
						filterElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_16_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	private void m7_1_16(IElement element, int index, int count,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			instance.setContext(activationContext);
			instance.setParameter("headerTitle39", "");
			instance.setParameter("headerTitle38", "");
			instance.setParameter("headerTitle36", "");
			instance.setParameter("headerTitle37", "");
			instance.setParameter("headerTitle34", "");
			instance.setParameter("headerTitle35", "");
			instance.setParameter("headerTitle32", "");
			instance.setParameter("tableWithHeader", true);
			instance.setParameter("headerTitle33", "");
			instance.setParameter("headerTitle30", "");
			instance.setParameter("headerTitle31", "");
			instance.setParameter("headerAlignment", "CENTER");
			instance.setParameter("tableStyle", "ListeclaireAccent1");
			instance.setParameter("headerTitle28", "");
			instance.setParameter("headerTitle27", "");
			instance.setParameter("headerTitle29", "");
			instance.setParameter("headerTitle23", "");
			instance.setParameter("headerTitle24", "");
			instance.setParameter("headerTitle25", "");
			instance.setParameter("headerTitle26", "");
			instance.setParameter("headerTitle20", "");
			instance.setParameter("horizontal", true);
			instance.setParameter("headerTitle21", "");
			instance.setParameter("headerTitle22", "");
			instance.setParameter("headerTitle19", "");
			instance.setParameter("headerTitle18", "");
			instance.setParameter("headerTitle17", "");
			instance.setParameter("headerTitle16", "");
			instance.setParameter("headerTitle10", "");
			instance.setParameter("headerTitle11", "");
			instance.setParameter("headerTitle14", "");
			instance.setParameter("headerTitle15", "");
			instance.setParameter("headerTitle0", "Name");
			instance.setParameter("headerTitle12", "");
			instance.setParameter("headerTitle1", "Values");
			instance.setParameter("headerTitle13", "");
			instance.setParameter("headerTitle2", "Description");
			instance.setParameter("headerTitle3", "");
			instance.setParameter("headerTitle4", "");
			instance.setParameter("headerTitle5", "");
			instance.setParameter("headerTitle6", "");
			instance.setParameter("headerTitle7", "");
			instance.setParameter("headerTitle8", "");
			instance.setParameter("headerTitle9", "");
			instance.setParameter("headerTitle49", "");
			// Three columns, matching the headers "Name", "Values" and "Description" and the three
			// cell writers called per enumeration row.
			instance.setParameter("nbLines", 3);
			instance.setParameter("caption", "Owned Enumerations of Class \"$Name\"");
			instance.setParameter("headerTitle40", "");
			instance.setParameter("tableAlignment", "BOTH");
			instance.setParameter("headerTitle42", "");
			instance.setParameter("headerTitle41", "");
			instance.setParameter("headerTitle44", "");
			instance.setParameter("headerTitle43", "");
			instance.setParameter("headerTitle46", "");
			instance.setParameter("headerTitle45", "");
			instance.setParameter("headerTitle48", "");
			instance.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior) instance
					.getNodeType().getNodeBehavior();
			// Begin, fill rows from the owned enumerations, then end; an empty enumeration list
			// still opens and closes the table.
			behavior.beginProduction(instance, element, index, count, context);
			m7_1_16_1(element, index, count, context);
			if (behavior.endProduction(instance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_16", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

}
