package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * This template allows to produce the design part of INCOSE document.
 */
public class INCOSEDesign implements ITemplate {
	
	/** The activation context. */
	private ActivationContext activationContext;
	

	/** The logger. */
	private Logger logger;
	

	/**
	 * Add an empty paragraph to the document.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m15_1_1_4_1_2(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $PARAGRAPH Paragraph
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			// Setting this to true would let the engine drop the paragraph, since its text is
			// empty.
			nodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			// The production count is raised only when endProduction reports that something was
			// produced. A node that produced nothing leaves the count unchanged.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("15_1_1_4_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the diagrams of the state machine.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m15_1_1_4_1_3(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $SMARTNAVIGATION Smart navigation
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			// configuration of inputs
			nodeInstance.setInputMetaclass(IStateMachine.class);

			// configuration of outputs
			nodeInstance.setOutputMetaclass(IAbstractDiagram.class);

			// configuration of parameters
			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("relation", "product"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			INavigationBehavior navigationBehavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
			// execute the navigation
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, element, i, size, iterationContext);
			// Filtering runs before the loop, so j and result.size() count only the elements left
			// in the list. Children see these values as their index and group size, not the
			// caller's i and size.
			this.filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				// create the context of the current element
				iterationContext.addContext(new IterationContext(result.get(j)));

				IElement iterationElement = result.get(j);
				
				// Children get the diagram itself, its position j and the size of the filtered
				// list. They do not get the outer element or the outer i/size.
				this.m15_1_1_4_1_3_1(iterationElement, j, result.size(), iterationContext);

				this.m15_1_1_4_1_3_2(iterationElement, j, result.size(), iterationContext);
				
				// delete the current context
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("15_1_1_4_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce a diagram.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m15_1_1_4_1_3_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $DIAGRAM Diagram
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("hasProduced", false); //$NON-NLS-1$
			nodeInstance.setParameter("caption", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("15_1_1_4_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the notes of the diagrams of the state machine.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m15_1_1_4_1_3_2(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $NOTENAVIGATIONNODE Note navigation node
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			// configuration of inputs
			nodeInstance.setInputMetaclass(IModelElement.class);

			// configuration of outputs
			nodeInstance.setOutputMetaclass(INote.class);

			// configuration of parameters
			nodeInstance.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$

			INavigationBehavior navigationBehavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
			// execute the navigation
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, element, i, size, iterationContext);
			this.filterNodoc(result);
			// One iteration per note. The note's context stays active while its paragraph is
			// produced, and is popped afterwards.
			for (int j = 0; j < result.size(); j++) {
				// create the context of the current element
				iterationContext.addContext(new IterationContext(result.get(j)));
				
				this.m15_1_1_4_1_3_2_1(result.get(j), j, result.size(), iterationContext);
				
				// delete the current context
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("15_1_1_4_1_3_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the content of a note.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m15_1_1_4_1_3_2_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $PARAGRAPH Paragraph
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("15_1_1_4_1_3_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the instances section.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.m16_1(element, i, size, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce a table in the document.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $TABLE Design Instances Table
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("headerTitle39", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle38", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle36", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle37", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle34", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle35", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle32", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("tableWithHeader", true); //$NON-NLS-1$
			nodeInstance.setParameter("headerTitle33", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle30", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle31", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerAlignment", "CENTER"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle28", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle27", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle29", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle23", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle24", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle25", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle26", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle20", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("horizontal", true); //$NON-NLS-1$
			nodeInstance.setParameter("headerTitle21", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle22", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle19", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle18", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle17", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle16", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle10", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle11", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle14", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle15", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// Header indexes 0, 1 and 2 are matched by the "columnIndex" values 0, 1 and 2 of the
			// cells in m16_1_1_1, m16_1_1_2 and m16_1_1_3. Changing a header position means
			// changing the matching cell too.
			nodeInstance.setParameter("headerTitle0", "Name"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle12", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle1", "Representing"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle13", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle2", "Value"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle3", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle4", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle5", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle6", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle7", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle8", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle9", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle49", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("nbLines", 3); //$NON-NLS-1$
			nodeInstance.setParameter("caption", "Instances of $Class \"$Name\""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle40", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("tableAlignment", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle42", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle41", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle44", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle43", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle46", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle45", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle48", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle47", ""); //$NON-NLS-1$ //$NON-NLS-2$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			// beginProduction opens the table before the rows are produced, and endProduction
			// closes it after them. The child call must stay between the two, or the rows would
			// fall outside the table.
			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			// call to children
			this.m16_1_1(element, i, size, iterationContext);

			// The table counts as one production only if endProduction returns true. This is
			// separate from any counts added by its rows and cells.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the rows of the design instances table.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16_1_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $SMARTNAVIGATION Smart navigation
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			// configuration of inputs
			nodeInstance.setInputMetaclass(INameSpace.class);

			// configuration of outputs
			nodeInstance.setOutputMetaclass(IInstance.class);

			// configuration of parameters
			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("relation", "Declared"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			INavigationBehavior navigationBehavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
			// execute the navigation
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, element, i, size, iterationContext);
			this.filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				// create the context of the current element
				iterationContext.addContext(new IterationContext(result.get(j)));

				IElement iterationElement = result.get(j);
				
				// The three cell producers run in column order for the same instance and the same
				// context: name, represented features, value.
				this.m16_1_1_1(iterationElement, j, result.size(), iterationContext);

				this.m16_1_1_2(iterationElement, j, result.size(), iterationContext);

				this.m16_1_1_3(iterationElement, j, result.size(), iterationContext);
				
				// delete the current context
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the name of an instance.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16_1_1_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $TABLECELL TableCell
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("insertionEnabled", true); //$NON-NLS-1$
			nodeInstance.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("columnIndex", 0); //$NON-NLS-1$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the cell holding the represented features of an instance.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16_1_1_2(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $TABLECELL TableCell
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("insertionEnabled", true); //$NON-NLS-1$
			nodeInstance.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("columnIndex", 1); //$NON-NLS-1$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			// The cell must be open before m16_1_1_2_1 runs, so that the features it produces land
			// inside this cell.
			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			// call to children
			this.m16_1_1_2_1(element, i, size, iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the represented features of an instance.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16_1_1_2_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $SMARTNAVIGATION Smart navigation
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			// configuration of inputs
			nodeInstance.setInputMetaclass(IInstance.class);

			// configuration of outputs
			nodeInstance.setOutputMetaclass(IModelElement.class);

			// configuration of parameters
			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("relation", "RepresentedFeature"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			INavigationBehavior navigationBehavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
			// execute the navigation
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, element, i, size, iterationContext);
			this.filterNodoc(result);
			// If nothing is found, the loop does not run and the Representing cell stays empty.
			for (int j = 0; j < result.size(); j++) {
				// create the context of the current element
				iterationContext.addContext(new IterationContext(result.get(j)));
				
				this.m13(result.get(j), j, result.size(), iterationContext);
				
				// delete the current context
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16_1_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce a value cell of an instance.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m16_1_1_3(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $TABLECELL TableCell
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("insertionEnabled", true); //$NON-NLS-1$
			nodeInstance.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("text", "$Value"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("columnIndex", 2); //$NON-NLS-1$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("16_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the parts section.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m17(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			this.m17_1(element, i, size, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("17", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce a table in the document.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m17_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $TABLE Design Parts Table
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// configuration of parameters
			nodeInstance.setParameter("headerTitle39", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle38", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle36", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle37", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle34", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle35", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle32", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("tableWithHeader", true); //$NON-NLS-1$
			nodeInstance.setParameter("headerTitle33", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle30", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle31", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerAlignment", "CENTER"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle28", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle27", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle29", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle23", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle24", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle25", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle26", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle20", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("horizontal", true); //$NON-NLS-1$
			nodeInstance.setParameter("headerTitle21", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle22", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle19", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle18", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle17", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle16", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle10", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle11", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle14", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle15", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle0", "Name"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle12", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle1", "Representing"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle13", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle2", "Value"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle3", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle4", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle5", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle6", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle7", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle8", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle9", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle49", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("nbLines", 3); //$NON-NLS-1$
			nodeInstance.setParameter("caption", "Parts of $Class \"$Name\""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle40", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("tableAlignment", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle42", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle41", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle44", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle43", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle46", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle45", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle48", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("headerTitle47", ""); //$NON-NLS-1$ //$NON-NLS-2$

			IProductionBehavior productionBehavior = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());

			// As with the instances table, the rows must be produced between beginProduction and
			// endProduction.
			productionBehavior.beginProduction(nodeInstance, element, i, size, iterationContext);
			// call to children
			this.m17_1_1(element, i, size, iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("17_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

	/**
	 * Produce the rows of the parts table.
	 *
	 * @param element the context element
	 * @param i the index of the element
	 * @param size the size of the group of elements to product
	 * @param iterationContext the iteration context
	 * @throws TemplateNodeException the template node exception
	 */
	private void m17_1_1(IElement element, int i, int size, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// $SMARTNAVIGATION Smart navigation
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			// configuration of inputs
			nodeInstance.setInputMetaclass(INameSpace.class);

			// configuration of outputs
			nodeInstance.setOutputMetaclass(IInstance.class);

			// configuration of parameters
			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("relation", "Declared"); //$NON-NLS-1$ //$NON-NLS-2$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			INavigationBehavior navigationBehavior = (INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior());
			// execute the navigation
			AbstractList<IElement> result = navigationBehavior.navigate(nodeInstance, element, i, size, iterationContext);
			this.filterNodoc(result);
			// Each instance is pushed as the current context and yields three cells: m17_1_1_1,
			// m17_1_1_2 and m17_1_1_3. The context is popped after the last cell.
			for (int j = 0; j < result.size(); j++) {
				// create the context of the current element
				iterationContext.addContext(new IterationContext(result.get(j)));

				IElement iterationElement = result.get(j);
				
				this.m17_1_1_1(iterationElement, j, result.size(), iterationContext);

				this.m17_1_1_2(iterationElement, j, result.size(), iterationContext);

				this.m17_1_1_3(iterationElement, j, result.size(), iterationContext);
				
				// delete the current context
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("17_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	

}
