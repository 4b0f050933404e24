package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Navigates from an association end to its owning classifier and hands each result to m13. The
	 * loop passes each element's index as count and the filtered list size as absCount, so for
	 * three owners the calls receive (0,3), (1,3) and (2,3).
	 */
	private void m7_1_12_1_1_8_1_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IClassifier.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The navigation node is built fresh on every call, so its parameters must be set
			// before getNodeBehavior and navigate read them.
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				// Pushing the current element makes it the innermost iteration context for every
				// child node. Each push is matched by the removeContext below, so siblings do not
				// see a stale element.
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m13(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException is rethrown unchanged so the node id of the innermost
			// failing node is kept, rather than being replaced by each enclosing method's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Any other exception is wrapped with this node's id. Only its localized message is
			// carried over, while the exception itself goes to the debug log.
			throw new TemplateNodeException("7_1_12_1_1_8_1_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * Table cell in column 1 with empty text of its own. Its content comes only from the three
	 * child navigations, which run between beginProduction and endProduction so that their output
	 * lands inside this cell.
	 */
	private void m7_1_12_1_2(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			// Container (navigation in same context)
			m7_1_12_1_2_1(context, count, absCount, iterationContext);
			m7_1_12_1_2_2(context, count, absCount, iterationContext);
			m7_1_12_1_2_3(context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * From an association end to its association ("Related"), then to that association's
	 * "description" notes.
	 */
	private void m7_1_12_1_2_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_12_1_2_1_1(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" on the context element, unsorted and in model order.
	 * An element with no such note yields an empty list, and nothing is produced.
	 */
	private void m7_1_12_1_2_1_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_12_1_2_1_1_1(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_1_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note content through the "$Content" placeholder. Because removeEmptyParagraph is
	 * false, a note with empty content still yields a paragraph.
	 */
	private void m7_1_12_1_2_1_1_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_1_1_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * From an association end to its qualifier attributes, then to each qualifier's "description"
	 * notes.
	 */
	private void m7_1_12_1_2_2(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_12_1_2_2_1(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_2", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_2_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_12_1_2_2_1_1(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_2_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_2_1_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_2_1_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * From an association end to its opposite end. With isNavigable false, the opposite end's
	 * navigability is not used to select it; that end's "description" notes are then written.
	 */
	private void m7_1_12_1_2_3(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("isNavigable", false);
			nodeInstance.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_12_1_2_3_1(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_3", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_3_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_12_1_2_3_1_1(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_3_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_2_3_1_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_2_3_1_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * Three-column constraint table: headers 0 to 2 are Name, Body and Description, and nbLines is
	 * 3. The remaining header parameters are set to empty strings, and only the first three are
	 * used.
	 */
	private void m7_1_13(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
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
			nodeInstance.setParameter("nbLines", 3);
			// "$Name" is a placeholder in the caption, filled in for the context block when the
			// table is produced.
			nodeInstance.setParameter("caption", "Constraints of Block \"$Name\"");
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
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			// Container (navigation in same context)
			m7_1_13_1(context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_13", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the constraints defined on the class, unsorted. For each constraint the three row
	 * builders run in column order: name, body, then the next column. They share the same index
	 * and total.
	 */
	private void m7_1_13_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			IElement current = null;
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
			AbstractList<IElement> selectedElements = null;
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			selectedElements = nodeBehavior.navigate(nodeInstance, context, count, absCount, iterationContext);
			//filter '@nodoc' elt
			filterNodoc(selectedElements);

			//compute selection
			for (int i=0; i<selectedElements.size(); i++) {
				current = (IElement) selectedElements.get(i);
				iterationContext.addContext(new IterationContext(current));
				IElement element = (IElement) current;
					m7_1_13_1_1(element, i, selectedElements.size(), iterationContext);
					// Row cells are produced in column order inside one iteration context, so all
					// three cells of a row refer to the same constraint.
					m7_1_13_1_2(element, i, selectedElements.size(), iterationContext);
					m7_1_13_1_3(element, i, selectedElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_13_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * The name cell is column 0, left-aligned. columnIndex must match the header position set in
	 * m7_1_13.
	 */
	private void m7_1_13_1_1(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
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
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_13_1_1", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

	/**
	 * The body cell is column 1, under the "Body" header, with justified alignment ("BOTH").
	 */
	private void m7_1_13_1_2(IElement context, int count, int absCount, IterationContext iterationContext) throws TemplateNodeException {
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
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, context, count, absCount, iterationContext);
			//END of production, check if there was something produced
			if (nodeBehavior.endProduction (nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_13_1_2", "INCOSEDesign" , e.getLocalizedMessage());
		}
	}

}
