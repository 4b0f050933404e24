package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Produces document fragments for an Interface by chaining template nodes. Navigation nodes select
 * the model elements and pass each one down, and production nodes emit text, tables and cells.
 * Each method is tagged with its node id, which is used in error reports.
 */
public class AnalysisAndDesign implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Navigates from the element to its notes named "description", in model order (sort is false),
	 * and emits each note's content as text through the character node.
	 */
	private void m6_1_15_1_3_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
								IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			INavigationBehavior _navigationBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setInputMetaclass(IModelElement.class);
			_nodeInstance.setOutputMetaclass(INote.class);
			_nodeInstance.setParameter("noteName", "description");
			_nodeInstance.setParameter("sort", false);
			_nodeInstance.setParameter("sequenceMode", true);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_navigationBehavior = (INavigationBehavior) _nodeBehavior;
			AbstractList _result;
			_result = _navigationBehavior.navigate(_nodeInstance, sourceElement, sourceIndex, sourceElementNumber, iterationContext);
			// This must run before the loop, because the loop bounds and the counts handed to
			// children are taken from the list as it stands after this call.
			filterNodoc(_result);
			// The loop reads the list after filterNodoc has run. The index and size passed down
			// therefore describe the list after that call. For example, if three notes remain, the
			// children see index 0, 1 and 2 with a count of 3.
			for (int _index = 0; _index < _result.size(); _index++) {
				// Each navigated element is pushed as the current iteration context before its
				// children run and popped right after. Adding and removing must stay paired one
				// for one, or later siblings would resolve "$" variables against the wrong
				// element.
				iterationContext.addContext(new IterationContext((IElement) _result
						.get(_index)));
				m6_1_15_1_3_1_1((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException templateException) {
			// A TemplateNodeException from a child is rethrown unchanged rather than wrapped
			// again. This keeps the id of the innermost node that failed, not the id of this outer
			// node.
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			// Any other exception is wrapped in a TemplateNodeException tagged with this node's
			// id, "6_1_15_1_3_1", so a failure can be traced to the navigation step that raised
			// it.
			throw new TemplateNodeException(
					"6_1_15_1_3_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * Emits "$Content" of the current note as unstyled text. The production count is incremented
	 * only when endProduction reports true.
	 */
	private void m6_1_15_1_3_1_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
								IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;			
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			_nodeInstance.setContext(activationContext);			
			_nodeInstance.setParameter("text", "$Content");
			_nodeInstance.setParameter("characterStyle", "None");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			// Only productions that endProduction reports as done are counted, so the count can be
			// lower than the number of nodes visited.
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();
			}			
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_15_1_3_1_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}


	/**
	 * Builds the "Owned CollaborationUse of Interface" table for an Interface. It has three header
	 * titles, Name, Type and Description, and every higher header slot is left empty.
	 */
	private void m6_1_16(IElement sourceElement, int sourceIndex, int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("headerTitle39", "");
			_nodeInstance.setParameter("headerTitle38", "");
			_nodeInstance.setParameter("headerTitle36", "");
			_nodeInstance.setParameter("headerTitle37", "");
			_nodeInstance.setParameter("headerTitle34", "");
			_nodeInstance.setParameter("headerTitle35", "");
			_nodeInstance.setParameter("headerTitle32", "");
			_nodeInstance.setParameter("tableWithHeader", true);
			_nodeInstance.setParameter("headerTitle33", "");
			_nodeInstance.setParameter("headerTitle30", "");
			_nodeInstance.setParameter("headerTitle31", "");
			_nodeInstance.setParameter("headerAlignment", "CENTER");
			_nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			_nodeInstance.setParameter("headerTitle28", "");
			_nodeInstance.setParameter("headerTitle27", "");
			_nodeInstance.setParameter("headerTitle29", "");
			_nodeInstance.setParameter("headerTitle23", "");
			_nodeInstance.setParameter("headerTitle24", "");
			_nodeInstance.setParameter("headerTitle25", "");
			_nodeInstance.setParameter("headerTitle26", "");
			_nodeInstance.setParameter("headerTitle20", "");
			_nodeInstance.setParameter("horizontal", true);
			_nodeInstance.setParameter("headerTitle21", "");
			_nodeInstance.setParameter("headerTitle22", "");
			_nodeInstance.setParameter("headerTitle19", "");
			_nodeInstance.setParameter("headerTitle18", "");
			_nodeInstance.setParameter("headerTitle17", "");
			_nodeInstance.setParameter("headerTitle16", "");
			_nodeInstance.setParameter("headerTitle10", "");
			_nodeInstance.setParameter("headerTitle11", "");
			_nodeInstance.setParameter("headerTitle14", "");
			_nodeInstance.setParameter("headerTitle15", "");
			_nodeInstance.setParameter("headerTitle0", "Name");
			_nodeInstance.setParameter("headerTitle12", "");
			_nodeInstance.setParameter("headerTitle1", "Type");
			_nodeInstance.setParameter("headerTitle13", "");
			_nodeInstance.setParameter("headerTitle2", "Description");
			_nodeInstance.setParameter("headerTitle3", "");
			_nodeInstance.setParameter("headerTitle4", "");
			_nodeInstance.setParameter("headerTitle5", "");
			_nodeInstance.setParameter("headerTitle6", "");
			_nodeInstance.setParameter("headerTitle7", "");
			_nodeInstance.setParameter("headerTitle8", "");
			_nodeInstance.setParameter("headerTitle9", "");
			_nodeInstance.setParameter("headerTitle49", "");
			// The three lines match the three non-empty header titles, 0 to 2. Each row gets one
			// cell per column, through m6_1_16_1_1, m6_1_16_1_2 and m6_1_16_1_3, at column indexes
			// 0, 1 and 2.
			_nodeInstance.setParameter("nbLines", 3);
			// "$Name" here is resolved against the element this table is produced for, which is
			// the Interface, before any row context is pushed.
			_nodeInstance.setParameter("caption", "Owned CollaborationUse of Interface \"$Name\"");
			_nodeInstance.setParameter("headerTitle40", "");
			_nodeInstance.setParameter("tableAlignment", "BOTH");
			_nodeInstance.setParameter("headerTitle42", "");
			_nodeInstance.setParameter("headerTitle41", "");
			_nodeInstance.setParameter("headerTitle44", "");
			_nodeInstance.setParameter("headerTitle43", "");
			_nodeInstance.setParameter("headerTitle46", "");
			_nodeInstance.setParameter("headerTitle45", "");
			_nodeInstance.setParameter("headerTitle48", "");
			_nodeInstance.setParameter("headerTitle47", "");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			// The table is opened before its rows are navigated and closed only after them. This
			// nesting places the rows inside the table, so m6_1_16_1 must stay between
			// beginProduction and endProduction.
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			m6_1_16_1(sourceElement, sourceIndex, sourceElementNumber,
					iterationContext);
			
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();;
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("6_1_16",
					"AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the OwnedCollaborationUse relation from an Interface to its CollaborationUses, in
	 * model order. Each one produces a row of three cells.
	 */
	private void m6_1_16_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			INavigationBehavior _navigationBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setInputMetaclass(IInterface.class);
			_nodeInstance.setOutputMetaclass(ICollaborationUse.class);
			_nodeInstance.setParameter("sort", false);
			_nodeInstance.setParameter("outputStereotype", "None");
			_nodeInstance.setParameter("relation", "OwnedCollaborationUse");
			_nodeInstance.setParameter("sequenceMode", true);
			_nodeInstance.setParameter("inputStereotype", "None");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_navigationBehavior = (INavigationBehavior) _nodeBehavior;
			AbstractList _result;
			_result = _navigationBehavior.navigate(_nodeInstance, sourceElement, sourceIndex, sourceElementNumber, iterationContext);
			filterNodoc(_result);
			for (int _index = 0; _index < _result.size(); _index++) {
				iterationContext.addContext(new IterationContext((IElement) _result
						.get(_index)));
				// The three cell calls follow the column order 0, 1, 2. Each cell also carries its
				// column index explicitly.
				m6_1_16_1_1((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				m6_1_16_1_2((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				m6_1_16_1_3((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * This is the Name column, at index 0. It is the only cell in this table that sets
	 * insertionEnabled to true, and its text is resolved from the CollaborationUse in the current
	 * context.
	 */
	private void m6_1_16_1_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("insertionEnabled", true);
			_nodeInstance.setParameter("alignment", "LEFT");
			_nodeInstance.setParameter("text", "$Name");
			_nodeInstance.setParameter("paragraphStyle", "Normal");
			_nodeInstance.setParameter("characterStyle", "None");
			_nodeInstance.setParameter("columnIndex", 0);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();;
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * This is the Type column, at index 1. Its own text is empty, and its content comes from the
	 * nested navigation that runs between beginProduction and endProduction.
	 */
	private void m6_1_16_1_2(IElement sourceElement, int sourceIndex, int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("insertionEnabled", false);
			_nodeInstance.setParameter("alignment", "LEFT");
			_nodeInstance.setParameter("text", "");
			_nodeInstance.setParameter("paragraphStyle", "Normal");
			_nodeInstance.setParameter("characterStyle", "None");
			_nodeInstance.setParameter("columnIndex", 1);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			// This must run after beginProduction and before endProduction, so that the
			// Collaboration paragraphs land inside this cell.
			m6_1_16_1_2_1(sourceElement, sourceIndex, sourceElementNumber,
					iterationContext);
			if(_productionBehavior.endProduction(_nodeInstance,
					iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();;
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_2",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Type relation from the CollaborationUse to its Collaboration. If the list is
	 * empty, nothing is placed in the cell beyond what the cell node itself emits.
	 */
	private void m6_1_16_1_2_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			INavigationBehavior _navigationBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setInputMetaclass(ICollaborationUse.class);
			_nodeInstance.setOutputMetaclass(ICollaboration.class);
			_nodeInstance.setParameter("sort", false);
			_nodeInstance.setParameter("outputStereotype", "None");
			_nodeInstance.setParameter("relation", "Type");
			_nodeInstance.setParameter("sequenceMode", true);
			_nodeInstance.setParameter("inputStereotype", "None");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_navigationBehavior = (INavigationBehavior) _nodeBehavior;
			AbstractList _result;
			_result = _navigationBehavior.navigate(_nodeInstance, sourceElement, sourceIndex, sourceElementNumber, iterationContext);
			filterNodoc(_result);
			for (int _index = 0; _index < _result.size(); _index++) {
				iterationContext.addContext(new IterationContext((IElement) _result
						.get(_index)));
				m6_1_16_1_2_1_1((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_2_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * This paragraph has empty text and only wraps the reference produced by its child.
	 * removeEmptyParagraph is false, so the paragraph is kept even when nothing is added to it.
	 */
	private void m6_1_16_1_2_1_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
				IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("text", "");
			_nodeInstance.setParameter("paragraphStyle", "Normal");
			_nodeInstance.setParameter("characterStyle", "None");
			_nodeInstance.setParameter("removeEmptyParagraph", false);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			m6_1_16_1_2_1_1_1(sourceElement, sourceIndex, sourceElementNumber,
					iterationContext);
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_2_1_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference whose text is the "$Name" of the Collaboration currently in the iteration
	 * context.
	 */
	private void m6_1_16_1_2_1_1_1(IElement sourceElement, int sourceIndex,
			int sourceElementNumber, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("text", "$Name");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_2_1_1_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}


	/**
	 * This is the Description column, at index 2. It is filled by the "description" notes of the
	 * current row's element, navigated in m6_1_16_1_3_1.
	 */
	private void m6_1_16_1_3(IElement sourceElement, int sourceIndex,int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("insertionEnabled", false);
			_nodeInstance.setParameter("alignment", "LEFT");
			_nodeInstance.setParameter("text", "");
			_nodeInstance.setParameter("paragraphStyle", "Normal");
			_nodeInstance.setParameter("characterStyle", "None");
			_nodeInstance.setParameter("columnIndex", 2);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			m6_1_16_1_3_1(sourceElement, sourceIndex, sourceElementNumber,
					iterationContext);
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_3",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * This is the same note navigation as m6_1_15_1_3_1. Here the output goes into table cell
	 * paragraphs instead of inline characters.
	 */
	private void m6_1_16_1_3_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
				IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			INavigationBehavior _navigationBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setInputMetaclass(IModelElement.class);
			_nodeInstance.setOutputMetaclass(INote.class);
			_nodeInstance.setParameter("noteName", "description");
			_nodeInstance.setParameter("sort", false);
			_nodeInstance.setParameter("sequenceMode", true);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_navigationBehavior = (INavigationBehavior) _nodeBehavior;
			AbstractList _result;
			_result = _navigationBehavior.navigate(_nodeInstance, sourceElement, sourceIndex, sourceElementNumber, iterationContext);
			filterNodoc(_result);
			for (int _index = 0; _index < _result.size(); _index++) {
				iterationContext.addContext(new IterationContext((IElement) _result
						.get(_index)));
				m6_1_16_1_3_1_1((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_3_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * Emits one Normal paragraph per note with "$Content". removeEmptyParagraph is false, so a
	 * note with empty content still produces a paragraph.
	 */
	private void m6_1_16_1_3_1_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
				IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("text", "$Content");
			_nodeInstance.setParameter("paragraphStyle", "Normal");
			_nodeInstance.setParameter("characterStyle", "None");
			_nodeInstance.setParameter("removeEmptyParagraph", false);
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);			
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_16_1_3_1_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

	/**
	 * Builds the "Constraints of Interface" table, with the columns Name, Body and Description.
	 * Its structure is the same as m6_1_16: the rows are produced between beginProduction and
	 * endProduction.
	 */
	private void m6_1_17(IElement sourceElement, int sourceIndex,int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			IProductionBehavior _productionBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setParameter("headerTitle39", "");
			_nodeInstance.setParameter("headerTitle38", "");
			_nodeInstance.setParameter("headerTitle36", "");
			_nodeInstance.setParameter("headerTitle37", "");
			_nodeInstance.setParameter("headerTitle34", "");
			_nodeInstance.setParameter("headerTitle35", "");
			_nodeInstance.setParameter("headerTitle32", "");
			_nodeInstance.setParameter("tableWithHeader", true);
			_nodeInstance.setParameter("headerTitle33", "");
			_nodeInstance.setParameter("headerTitle30", "");
			_nodeInstance.setParameter("headerTitle31", "");
			_nodeInstance.setParameter("headerAlignment", "CENTER");
			_nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			_nodeInstance.setParameter("headerTitle28", "");
			_nodeInstance.setParameter("headerTitle27", "");
			_nodeInstance.setParameter("headerTitle29", "");
			_nodeInstance.setParameter("headerTitle23", "");
			_nodeInstance.setParameter("headerTitle24", "");
			_nodeInstance.setParameter("headerTitle25", "");
			_nodeInstance.setParameter("headerTitle26", "");
			_nodeInstance.setParameter("headerTitle20", "");
			_nodeInstance.setParameter("horizontal", true);
			_nodeInstance.setParameter("headerTitle21", "");
			_nodeInstance.setParameter("headerTitle22", "");
			_nodeInstance.setParameter("headerTitle19", "");
			_nodeInstance.setParameter("headerTitle18", "");
			_nodeInstance.setParameter("headerTitle17", "");
			_nodeInstance.setParameter("headerTitle16", "");
			_nodeInstance.setParameter("headerTitle10", "");
			_nodeInstance.setParameter("headerTitle11", "");
			_nodeInstance.setParameter("headerTitle14", "");
			_nodeInstance.setParameter("headerTitle15", "");
			_nodeInstance.setParameter("headerTitle0", "Name");
			_nodeInstance.setParameter("headerTitle12", "");
			_nodeInstance.setParameter("headerTitle1", "Body");
			_nodeInstance.setParameter("headerTitle13", "");
			_nodeInstance.setParameter("headerTitle2", "Description");
			_nodeInstance.setParameter("headerTitle3", "");
			_nodeInstance.setParameter("headerTitle4", "");
			_nodeInstance.setParameter("headerTitle5", "");
			_nodeInstance.setParameter("headerTitle6", "");
			_nodeInstance.setParameter("headerTitle7", "");
			_nodeInstance.setParameter("headerTitle8", "");
			_nodeInstance.setParameter("headerTitle9", "");
			_nodeInstance.setParameter("headerTitle49", "");
			// The three lines again match the three non-empty header titles.
			_nodeInstance.setParameter("nbLines", 3);
			_nodeInstance.setParameter("caption", "Constraints of Interface \"$Name\"");
			_nodeInstance.setParameter("headerTitle40", "");
			_nodeInstance.setParameter("tableAlignment", "BOTH");
			_nodeInstance.setParameter("headerTitle42", "");
			_nodeInstance.setParameter("headerTitle41", "");
			_nodeInstance.setParameter("headerTitle44", "");
			_nodeInstance.setParameter("headerTitle43", "");
			_nodeInstance.setParameter("headerTitle46", "");
			_nodeInstance.setParameter("headerTitle45", "");
			_nodeInstance.setParameter("headerTitle48", "");
			_nodeInstance.setParameter("headerTitle47", "");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior = (IProductionBehavior) _nodeBehavior;
			_productionBehavior.beginProduction(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);						
			// This must stay between beginProduction and endProduction so that the constraint rows
			// are nested in this table.
			m6_1_17_1(sourceElement, sourceIndex, sourceElementNumber,
					iterationContext);			
			if(_productionBehavior.endProduction(_nodeInstance, iterationContext)) {
				// Incrementation du nombre de production
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException("6_1_17",
					"AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the ConstraintDefinition relation from an Interface to its IConstraints, in model
	 * order, and produces one three-cell row per constraint.
	 */
	private void m6_1_17_1(IElement sourceElement, int sourceIndex, int sourceElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance;
			INavigationBehavior _navigationBehavior;
			Object _nodeBehavior;
			_nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			_nodeInstance.setContext(activationContext);
			_nodeInstance.setInputMetaclass(IInterface.class);
			_nodeInstance.setOutputMetaclass(IConstraint.class);
			_nodeInstance.setParameter("sort", false);
			_nodeInstance.setParameter("outputStereotype", "None");
			_nodeInstance.setParameter("relation", "ConstraintDefinition");
			_nodeInstance.setParameter("sequenceMode", true);
			_nodeInstance.setParameter("inputStereotype", "None");
			_nodeBehavior = _nodeInstance.getNodeType().getNodeBehavior();
			_navigationBehavior = (INavigationBehavior) _nodeBehavior;
			AbstractList _result;
			_result = _navigationBehavior.navigate(_nodeInstance, sourceElement,
					sourceIndex, sourceElementNumber, iterationContext);
			filterNodoc(_result);
			for (int _index = 0; _index < _result.size(); _index++) {
				iterationContext.addContext(new IterationContext((IElement) _result
						.get(_index)));
				// The row cells are produced in column order for each constraint, while that
				// constraint is the current iteration context.
				m6_1_17_1_1((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				m6_1_17_1_2((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				m6_1_17_1_3((IElement) _result.get(_index), _index, _result.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException templateException) {
			throw templateException;
		} catch (Exception exception) {
			this.logger.debug(exception);
			throw new TemplateNodeException(
					"6_1_17_1",
					"AnalysisAndDesign",
					exception.getLocalizedMessage());
		}
	}

}
