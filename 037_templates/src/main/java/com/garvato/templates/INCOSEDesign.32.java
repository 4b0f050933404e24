package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

// This file holds one section of a larger class that generates a design document from model elements.
// The section covers the production steps for diagrams, paragraphs, and operation/parameter tables.
// Members used here but declared elsewhere in the class:
//   protected void filterNodoc(AbstractList<IElement> list)
//   private void m9_1_8_1_1_5_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException
//   private void m9_1_8_1_1_5_1_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException
//   private void m9_1_8_1_1_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException
//   private void m9_1_8_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException
public class INCOSEDesign implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Produces a diagram for the element, captioned with its name. Every producer here follows the
	 * same sequence: set the type class and context, set parameters, call beginProduction, run any
	 * children, call endProduction. The production count goes up only when endProduction returns
	 * true.
	 */
	private void m9_1_6_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "$Name");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the element's notes named "description". Notes removed by filterNodoc are skipped, and
	 * each remaining note is rendered as its own paragraph.
	 */
	private void m9_1_6_2(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> elements = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			elements = behavior.navigate(node, element, count, sum, iter);
			this.filterNodoc(elements);
			for (int j0 = 0; j0 < elements.size(); j0++) {
				// The note is pushed as the current iteration context so that "$Content" in the
				// child paragraph resolves against the note rather than the owning element.
				iter.addContext(new IterationContext(elements.get(j0)));
				m9_1_6_2_1(elements.get(j0), j0, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Renders one note's content as a paragraph. Because removeEmptyParagraph is false, an empty
	 * note still yields an empty paragraph.
	 */
	private void m9_1_6_2_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the operations table for a data type. Only columns 0 and 1 get titles ("Name",
	 * "Description"); every other headerTitle is set to an empty string. Rows come from m9_1_8_1,
	 * which runs between beginProduction and endProduction so its cells land inside this table.
	 */
	private void m9_1_8(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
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
			node.setParameter("headerTitle1", "Description");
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
			node.setParameter("nbLines", 2);
			node.setParameter("caption", "Operations of ValueType \"$Name\"");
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
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			// Must stay between beginProduction and endProduction. Moved after endProduction, the
			// rows would be produced outside the table.
			m9_1_8_1(element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the "Part" relation from an IDataType to its IOperations. Each surviving operation
	 * gets a name cell from m9_1_8_1_1 and then m9_1_8_1_2, in that order.
	 */
	private void m9_1_8_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> elements = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IDataType.class);
			node.setOutputMetaclass(IOperation.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			elements = behavior.navigate(node, element, count, sum, iter);
			// filterNodoc changes the list in place before the loop. The loop bound and the sum
			// passed to children are therefore the filtered size. For example, 4 operations with 1
			// filtered out give indexes 0..2 and sum 3.
			this.filterNodoc(elements);
			for (int j0 = 0; j0 < elements.size(); j0++) {
				// Every addContext is paired with the removeContext after the child calls. This
				// keeps the iteration context stack at the same depth for the next element.
				iter.addContext(new IterationContext(elements.get(j0)));
				// The parameter is overwritten with the current operation. From here on both calls
				// receive the operation, not the data type passed in.
				element = elements.get(j0);
				m9_1_8_1_1(element, j0, elements.size(), iter);
				m9_1_8_1_2(element, j0, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 0 of an operation row. The six children run in this order: return type name, a
	 * space, the operation name, a space, "(", the parameter list, then m9_1_8_1_1_6. Reordering
	 * the calls reorders the text in the cell.
	 */
	private void m9_1_8_1_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			// The text is empty because the cell's content comes entirely from the child nodes
			// called below.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			m9_1_8_1_1_1(element, count, sum, iter);
			m9_1_8_1_1_2(element, count, sum, iter);
			m9_1_8_1_1_3(element, count, sum, iter);
			m9_1_8_1_1_4(element, count, sum, iter);
			m9_1_8_1_1_5(element, count, sum, iter);
			m9_1_8_1_1_6(element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Return" relation from the operation to its return IParameter. When there is no
	 * return parameter the loop does not run, so the cell starts directly with the operation name.
	 */
	private void m9_1_8_1_1_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> elements = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IOperation.class);
			node.setOutputMetaclass(IParameter.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Return");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			elements = behavior.navigate(node, element, count, sum, iter);
			this.filterNodoc(elements);
			for (int j0 = 0; j0 < elements.size(); j0++) {
				iter.addContext(new IterationContext(elements.get(j0)));
				m9_1_8_1_1_1_1(elements.get(j0), j0, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Resolves the return parameter's "Type" to an IGeneralClass. It emits that type's name and
	 * then a space. An untyped return parameter produces nothing here.
	 */
	private void m9_1_8_1_1_1_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> elements = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IParameter.class);
			node.setOutputMetaclass(IGeneralClass.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			elements = behavior.navigate(node, element, count, sum, iter);
			this.filterNodoc(elements);
			for (int j0 = 0; j0 < elements.size(); j0++) {
				iter.addContext(new IterationContext(elements.get(j0)));
				// The current type replaces the parameter. Both producers below therefore render
				// the type, not the return parameter.
				element = elements.get(j0);
				m9_1_8_1_1_1_1_1(element, j0, elements.size(), iter);
				m9_1_8_1_1_1_1_2(element, j0, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m9_1_8_1_1_1_1_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "Policepardfaut");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The trailing space separates the return type name from the operation name emitted by
	 * m9_1_8_1_1_2. It only appears when a return type was found, because this method is reached
	 * only from that loop.
	 */
	private void m9_1_8_1_1_1_1_2(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m9_1_8_1_1_2(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This space always follows the operation name, even when no return type was printed. With a
	 * return type the result looks like "Integer compute (".
	 */
	private void m9_1_8_1_1_3(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m9_1_8_1_1_4(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "(");
			node.setParameter("characterStyle", "None");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "IO" relation to the operation's parameters. Each parameter receives its own
	 * index and the filtered total. This lets the comma separated list node tell the last item
	 * from the others.
	 */
	private void m9_1_8_1_1_5(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> elements = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IOperation.class);
			node.setOutputMetaclass(IParameter.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "IO");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			elements = behavior.navigate(node, element, count, sum, iter);
			this.filterNodoc(elements);
			for (int j0 = 0; j0 < elements.size(); j0++) {
				iter.addContext(new IterationContext(elements.get(j0)));
				m9_1_8_1_1_5_1(elements.get(j0), j0, elements.size(), iter);
				iter.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps one parameter in a comma separated list node, using "," as the separator and no start
	 * or end separators. Its three children produce the parts of a single parameter entry and run
	 * between begin and end so that they are joined as one item.
	 */
	private void m9_1_8_1_1_5_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", "");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			m9_1_8_1_1_5_1_1(element, count, sum, iter);
			m9_1_8_1_1_5_1_2(element, count, sum, iter);
			m9_1_8_1_1_5_1_3(element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m9_1_8_1_1_5_1_1(IElement element, int count, int sum, IterationContext iter) throws TemplateNodeException {
		try {
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			// The trailing space inside the text keeps the passing mode apart from the text that
			// m9_1_8_1_1_5_1_2 produces next.
			node.setParameter("text", "$ParameterPassing ");
			node.setParameter("characterStyle", "Emphaseple");
			behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, count, sum, iter);
			if (behavior.endProduction(node, iter)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_1_5_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
