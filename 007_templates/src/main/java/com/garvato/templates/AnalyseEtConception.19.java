package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class that builds document output from nodes. Each private method builds one node
 * instance, configures it with fixed parameters, runs it against the current element, and then
 * calls its child nodes in a fixed order. The suffix of a method name matches the identifier
 * passed to TemplateNodeException, so an error message points to the node that failed.
 */
public class AnalyseEtConception implements ITemplate {

	/**
	 * Shared by every node created here. Each node receives it through setContext, and every
	 * completed production increments its production count.
	 */
	private ActivationContext activationContext ;
	private Logger logger ;
	
	/**
	 * Comma-separated list node. Children run between beginProduction and endProduction, so
	 * whatever they emit lands inside the list, after the start separator and before the end
	 * separator.
	 */
	private void m7_1_3_1_1_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "Hérite de: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The child must run after beginProduction and before endProduction. Moving the call
			// outside this pair would place the child's output outside the list.
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			// Transition entre 7_1_3_1_1_1 et 7_1_3_1_1_1_1
			m7_1_3_1_1_1_1(selectedElement, indexInSelection , sizeSelection, controlContext);
			// The production count goes up only when endProduction returns true. A node that
			// produces nothing leaves the count unchanged.
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// TemplateNodeException is rethrown as is, so the node identifier from the innermost
			// failing method is kept. Only other exceptions are wrapped with this method's
			// identifier.
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			// The wrapped exception keeps only the localized message. The original exception
			// object reaches the logger only at debug level.
			throw new TemplateNodeException("7_1_3_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Leaf reference node evaluated on the element handed down by the parent list node. It has no
	 * children, so it only begins and ends production.
	 */
	private void m7_1_3_1_1_1_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_1_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph node whose body is produced entirely by its child navigation. The
	 * removeEmptyParagraph flag is set to true here, unlike the other paragraph nodes in this
	 * class.
	 */
	private void m7_1_4(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			// Transition entre 7_1_4 et 7_1_4_1
			m7_1_4_1(selectedElement, indexInSelection , sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a class along the "Extension" relation to stereotypes and runs the list node
	 * once per result. If navigation returns an empty list, no child runs.
	 */
	private void m7_1_4_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;

			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// filterNodoc receives this same list before the loop. The loop bound is read from
			// list.size() afterwards, so it reflects whatever the list holds after that call.
			AbstractList<IElement> list = navigationBehavior.navigate(nodeInstance,selectedElement,indexInSelection,sizeSelection,controlContext);
			filterNodoc(list);
			for (int i = 0 ; i < list.size() ; i++ ) {
				// Each result is pushed as a new iteration context before its child runs and
				// popped right after. The push and pop must stay balanced, or later siblings would
				// see a stale context.
				controlContext.addContext(new IterationContext(list.get(i)));
				// The child gets the index in the filtered list and that list's size. This lets
				// nodes downstream know, for example, that a result is item 0 of 3.
				m7_1_4_1_1(list.get(i) , i , list.size(), controlContext);
				controlContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Comma-separated list node with its own start separator. Its child runs inside the begin/end
	 * production pair.
	 */
	private void m7_1_4_1_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "Stéréotypes: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			// Transition entre 7_1_4_1_1 et 7_1_4_1_1_1
			m7_1_4_1_1_1(selectedElement, indexInSelection , sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Character node on the current element with no character style.
	 */
	private void m7_1_4_1_1_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph node with no children. Because removeEmptyParagraph is false, it is asked to keep
	 * an empty paragraph.
	 */
	private void m7_1_6(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_6","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a class along the "product" relation to diagrams. For each result, the
	 * diagram node runs first and then the note navigation, under the same pushed context.
	 * Swapping the two calls changes the order of the output.
	 */
	private void m7_1_8(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = navigationBehavior.navigate(nodeInstance,selectedElement,indexInSelection,sizeSelection,controlContext);
			filterNodoc(list);
			for (int i = 0 ; i < list.size() ; i++ ) {
				controlContext.addContext(new IterationContext(list.get(i)));
				m7_1_8_1(list.get(i) , i , list.size(), controlContext);
				// Transition entre 7_1_8 et 7_1_8_2
				m7_1_8_2(list.get(i) , i , list.size(), controlContext);
				controlContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_8","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram node whose caption is the element's name.
	 */
	private void m7_1_8_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_8_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a model element to its notes named "description" and emits one paragraph per
	 * note. A diagram with no such note produces no paragraph here.
	 */
	private void m7_1_8_2(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = navigationBehavior.navigate(nodeInstance,selectedElement,indexInSelection,sizeSelection,controlContext);
			filterNodoc(list);
			for (int i = 0 ; i < list.size() ; i++ ) {
				controlContext.addContext(new IterationContext(list.get(i)));
				m7_1_8_2_1(list.get(i) , i , list.size(), controlContext);
				controlContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_8_2","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph holding the note content. The removeEmptyParagraph flag is false, so an empty note
	 * still yields a paragraph.
	 */
	private void m7_1_8_2_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_8_2_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Table node with only two header titles filled in, "Nom" and "Description". The remaining
	 * headerTitle parameters are set to empty strings. The nbLines value is 2, and the caption
	 * embeds the class name in quotes.
	 */
	private void m7_1_10(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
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
			nodeInstance.setParameter("headerTitle1", "Description");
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
			// The escaped quotes end up around the substituted name in the caption. For a class
			// named A, the caption reads: Opérations de la classe "A".
			nodeInstance.setParameter("caption", "Opérations de la classe \"$Name\"");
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
			// The row navigation runs inside the table's begin/end production pair, so its rows
			// belong to this table.
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			// Transition entre 7_1_10 et 7_1_10_1
			m7_1_10_1(selectedElement, indexInSelection , sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a class along the "Part" relation to its operations. Each operation runs two
	 * children in order under one pushed context.
	 */
	private void m7_1_10_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IOperation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Part");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = navigationBehavior.navigate(nodeInstance,selectedElement,indexInSelection,sizeSelection,controlContext);
			filterNodoc(list);
			for (int i = 0 ; i < list.size() ; i++ ) {
				controlContext.addContext(new IterationContext(list.get(i)));
				m7_1_10_1_1(list.get(i) , i , list.size(), controlContext);
				// Transition entre 7_1_10_1 et 7_1_10_1_2
				m7_1_10_1_2(list.get(i) , i , list.size(), controlContext);
				controlContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Table cell node at column index 0. The six calls that follow all run inside this one cell,
	 * in a fixed order, and their output follows that order.
	 */
	private void m7_1_10_1_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, selectedElement, indexInSelection, sizeSelection, controlContext);
			m7_1_10_1_1_1(selectedElement, indexInSelection , sizeSelection, controlContext);
			m7_1_10_1_1_2(selectedElement, indexInSelection , sizeSelection, controlContext);
			m7_1_10_1_1_3(selectedElement, indexInSelection , sizeSelection, controlContext);
			m7_1_10_1_1_4(selectedElement, indexInSelection , sizeSelection, controlContext);
			m7_1_10_1_1_5(selectedElement, indexInSelection , sizeSelection, controlContext);
			m7_1_10_1_1_6(selectedElement, indexInSelection , sizeSelection, controlContext);
			boolean lenght = nodeBehavior.endProduction(nodeInstance, controlContext);
			if (lenght) // terminer la production
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an operation along the "Return" relation to parameters, and runs its child
	 * once per result. An operation that yields no results adds nothing to the cell.
	 */
	private void m7_1_10_1_1_1(IElement selectedElement, int indexInSelection, int sizeSelection,
			IterationContext controlContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance ;
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			nodeInstance.setOutputMetaclass(IParameter.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Return");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> list = navigationBehavior.navigate(nodeInstance,selectedElement,indexInSelection,sizeSelection,controlContext);
			filterNodoc(list);
			for (int i = 0 ; i < list.size() ; i++ ) {
				// The pushed context is popped right after the child returns. If the child throws,
				// the exception propagates before removeContext is reached.
				controlContext.addContext(new IterationContext(list.get(i)));
				m7_1_10_1_1_1_1(list.get(i) , i , list.size(), controlContext);
				controlContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_10_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

}
