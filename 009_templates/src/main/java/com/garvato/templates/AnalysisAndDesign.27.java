package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template building the production and navigation nodes of the
 * analysis and design document.
 */
public class AnalysisAndDesign implements ITemplate {
	
	private ActivationContext activationContext;
    private Logger logger;

	/**
	 * Produces the table listing the constraints of a class, with one row per constraint. The
	 * element is expected to be a class, because the nested navigation declares IClass as its
	 * input metaclass.
	 */
	private void m7_1_18(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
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
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Body");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "Description");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			// Three lines match the three named header titles, Name, Body and Description. Only
			// headerTitle0 to headerTitle2 carry text; the other titles up to headerTitle49 are
			// set to the empty string.
			nodeInstance.setParameter("nbLines", 3);
			// "$Name" is resolved against the element this table is produced for, which is the
			// class, not the constraints listed in its rows.
			nodeInstance.setParameter("caption", "Constraints of Class \"$Name\"");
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
			behavior.beginProduction(nodeInstance, element, index, count, context);
			// The constraint rows are produced between beginProduction and endProduction of the
			// table, so every cell lands inside this table. Moving the call outside that pair
			// would leave the cells without their table.
			m7_1_18_1(element, index, count, context);
			// The production count goes up only when endProduction reports true, so a table that
			// produces nothing is not counted.
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// navigationNode :
	private void m7_1_18_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IConstraint.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "ConstraintDefinition");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = behavior.navigate(nodeInstance, element, index, count, context);
			// The list is filtered before the loop, so the index and count handed to each child
			// are positions in the filtered list. With five constraints of which two are filtered
			// out, the children see count 3 and indexes 0 to 2.
			filterNodoc(outputList);
			for (int i=0; i<outputList.size(); i++) {
				// Each output element is pushed as its own iteration context before its children
				// run and popped after, so the child nodes resolve "$Name", "$Body" and similar
				// fields against the current constraint rather than the owning class.
				context.addContext(new IterationContext(outputList.get(i)));
				// The three cell nodes run in this order for every constraint, and their column
				// indexes 0, 1 and 2 match the three non-empty header titles of the enclosing
				// table.
				m7_1_18_1_1(outputList.get(i), i, outputList.size(), context);
				m7_1_18_1_2(outputList.get(i), i, outputList.size(), context);
				m7_1_18_1_3(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m7_1_18_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18_1_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m7_1_18_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "$Body");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18_1_2", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m7_1_18_1_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 2);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			// Must stay inside the cell's production pair so that the note text is written into
			// column 2.
			m7_1_18_1_3_1(element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18_1_3", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// navigationNode :
	private void m7_1_18_1_3_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = behavior.navigate(nodeInstance, element, index, count, context);
			filterNodoc(outputList);
			for (int i=0; i<outputList.size(); i++) {
				// The note becomes the current context so that "$Content" resolves against the
				// note itself and not against the constraint.
				context.addContext(new IterationContext(outputList.get(i)));
				m7_1_18_1_3_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18_1_3_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m7_1_18_1_3_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_18_1_3_1_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// navigationNode :
	private void m7_1_22(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(ICollaboration.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = behavior.navigate(nodeInstance, element, index, count, context);
			filterNodoc(outputList);
			for (int i=0; i<outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				m9(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("7_1_22", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// composite :
	private void m8(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			m8_1(element, index, count, context);
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m8_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "DataType \"$Name\"");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The children are called in template order between beginProduction and endProduction.
			// Reordering them reorders the content of the section, and moving a call outside the
			// pair takes its output out of the section.
			behavior.beginProduction(nodeInstance, element, index, count, context);
			m11(element, index, count, context);
			m8_1_2(element, index, count, context);
			m19(element, index, count, context);
			m8_1_4(element, index, count, context);
			m20(element, index, count, context);
			m8_1_6(element, index, count, context);
			m13(element, index, count, context);
			m8_1_8(element, index, count, context);
			m8_1_9(element, index, count, context);
			m8_1_10(element, index, count, context);
			m18(element, index, count, context);
			m16(element, index, count, context);
			m17(element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m8_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			m8_1_2_1(element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1_2", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// navigation node :
	private void m8_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = behavior.navigate(nodeInstance, element, index, count, context);
			filterNodoc(outputList);
			for (int i=0; i<outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				// Each stereotype gets its own list node, and the stereotype is pushed as the
				// context so that its name is the one written.
				m8_1_2_1_1(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1_2_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m8_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "Stereotypes: ");
			nodeInstance.setParameter("characterStyle", "lev");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			// The name is written between beginProduction and endProduction so that it becomes the
			// item of the list.
			m8_1_2_1_1_1(element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1_2_1_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m8_1_2_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1_2_1_1_1", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// production node :
	private void m8_1_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, index, count, context);
			if (behavior.endProduction(nodeInstance, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1_4", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

	// navigation node :
	private void m8_1_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IDataType.class);
			nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> outputList = behavior.navigate(nodeInstance, element, index, count, context);
			filterNodoc(outputList);
			for (int i=0; i<outputList.size(); i++) {
				context.addContext(new IterationContext(outputList.get(i)));
				// Both children receive the same diagram, index and count, and they run before the
				// diagram context is popped.
				m8_1_6_1(outputList.get(i), i, outputList.size(), context);
				m8_1_6_2(outputList.get(i), i, outputList.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException currentException) {
			throw currentException;
		} catch (Exception currentException) {
			logger.debug(currentException);
			throw new TemplateNodeException("8_1_6", "AnalysisAndDesign", currentException.getLocalizedMessage());
		}
	}

}
