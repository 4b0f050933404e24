package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;

import org.apache.log4j.Logger;

/**
 * Template whose private methods each build and run one node of a generated document tree; a
 * method's name is the node id, and that same id is passed to every TemplateNodeException it
 * raises. Navigation nodes fetch model elements and call their sub-nodes once per element;
 * production nodes wrap their sub-nodes between beginProduction and endProduction.
 */
public class Rue9fue9renceClasses implements ITemplate {
    private ActivationContext activationContext;
	private Logger logger ;

	/*
	 * 5_3_1_2_1_1
	 * Character node writing the content of the note.
	 * Sub-node(s): 
	 */
	private void m5_3_1_2_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a character node
			 *    text:"$Content"
			 *    character style: "None"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			      
			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");
			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			// Nothing runs between begin and end here because a character node has no sub-nodes.
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    // The production count grows only when endProduction reports true, so a node that
			    // writes nothing does not count.
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			// A TemplateNodeException from deeper down is rethrown unchanged, so it keeps the id
			// of the node where it arose instead of being rewrapped with this node's id.
			throw exception;
		}
		catch (Exception exception) {
			// The wrapper below receives only the message text, so this debug call is the only
			// place the original exception object is passed on.
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_2_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1_2
	 * TableCell node writing the description of the enumeration literal in the associated cell.
	 * Sub-node(s): 5_3_1_2_1
	 */
	private void m5_3_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: true
			 *    alignment: BOTH
			 *    text:""
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 1
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			      
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Column 1 is the second table column, the one headed "Description" in the table built
			// by m6_1.
			node.setParameter("columnIndex", 1);

			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// Produce the sub-nodes
			this.m5_3_1_2_1(owner, index, count, iterationContext);
			
			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_2", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1_2_1
	 * Navigation node from the model element to its "description" notes.
	 * Sub-node(s): 5_3_1_2_1_1
	 */
	private void m5_3_1_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a note navigation node
			 *    input: model element
			 *    output: note
			 *    note name: "description"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			      
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Only notes named "description" are fetched; if the element has none, the loop below
			// does not run and the cell stays empty.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			
			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);
			
			// The list is filtered in place before its size is read, so the index and count passed
			// to sub-nodes cover only the elements that remain.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;
			
			// Each element gets its position i and the filtered total, e.g. two notes are passed
			// as (0, 2) and (1, 2).
			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                // The element's context is pushed before its sub-node runs and popped before the
                // next element, so the sub-node always sees the element being written.
                iterationContext.addContext(localIterationContext);
				// The note itself becomes the owner, so "$Content" is filled from the note and not
				// from the enumeration literal.
				this.m5_3_1_2_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for
			
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_2_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1_1
	 * TableCell node writing the name of the enumeration literal in the associated cell.
	 * Sub-node(s): 
	 */
	private void m5_3_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: true
			 *    alignment: LEFT
			 *    text:"$Name"
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 0
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			      
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Column 0 is the first table column; this cell and m5_3_1_2 together make one row per
			// literal.
			node.setParameter("columnIndex", 0);

			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			
			
			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 5_3_1
	 * Navigation node from the enumeration to its literals.
	 * Sub-node(s): 5_3_1_1, 5_3_1_2
	 */
	private void m5_3_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a navigation node
			 *    input: enumeration
			 *    output: enumeration literal
			 *    relation: "Value"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			      
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IEnumeration.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Value");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);
			
			// Literals are filtered before the loop, so the row count and each row's index follow
			// the filtered list.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;
			
			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                iterationContext.addContext(localIterationContext);
				// The name cell (column 0) is written before the description cell (column 1) for
				// the same literal, giving one two-cell row per element.
				this.m5_3_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Both cells get the same owner, index and count, so they describe the same
				// literal.
				this.m5_3_1_2((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for
			
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("5_3_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	


	/*
	 * 6
	 * Container node for the attribute table.
	 * Sub-node(s): 6_1
	 */
	private void m6(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// This container produces nothing itself. It forwards its own owner, index and count
			// unchanged to the table node.
			this.m6_1(owner, index, count, iterationContext);
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1
	 * Table node listing the attributes of the class (name and description columns).
	 * Sub-node(s): 6_1_1
	 */
	private void m6_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(this.activationContext);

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
			// The style name is passed as it stands to the table node type.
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
			// Only headerTitle0 and headerTitle1 carry text. They head columns 0 and 1, which are
			// the only columns the cells of m6_1_1_1 and m6_1_1_2 write into. The other titles are
			// left empty.
			node.setParameter("headerTitle0", "Nom");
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
			// Two lines are requested. This matches the two title-bearing columns and the two
			// cells written per attribute.
			node.setParameter("nbLines", 2);
			// The caption holds "$Class" and "$Name" tokens, filled from the owner passed in.
			node.setParameter("caption", "Attributs de $Class \"$Name\"");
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

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// Produce the sub-nodes
			this.m6_1_1(owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1
	 * Navigation node from the class to its attributes.
	 * Sub-node(s): 6_1_1_1, 6_1_1_2
	 */
	private void m6_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a navigation node
			 *    input: class
			 *    output: attribute
			 *    relation: "Part"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);

			// The attribute list is filtered before sizing, so index and count follow the filtered
			// attributes; with no attributes left, only the table from m6_1 is produced.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;

			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                // The context is pushed before both cells run and popped after them, so both cells
                // see the same attribute.
                iterationContext.addContext(localIterationContext);
				// The first column is written before the second for the same attribute, so each
				// attribute yields one row.
				this.m6_1_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				this.m6_1_1_2((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for

		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1
	 * TableCell node writing "name : [min..max] type" of the attribute in the first column.
	 * Sub-node(s): 6_1_1_1_1, 6_1_1_1_2, 6_1_1_1_3, 6_1_1_1_4, 6_1_1_1_5
	 */
	private void m6_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: true
			 *    alignment: LEFT
			 *    text:""
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 0
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);

			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// Produce the sub-nodes
			this.m6_1_1_1_1(owner, index, count, iterationContext);
			// The separator is written even if the name comes out empty, because every sub-node
			// here is called unconditionally.
			this.m6_1_1_1_2(owner, index, count, iterationContext);
			this.m6_1_1_1_3(owner, index, count, iterationContext);
			this.m6_1_1_1_4(owner, index, count, iterationContext);
			// The type is fetched by navigation, so an attribute without a type leaves the cell
			// ending in the space written by m6_1_1_1_4.
			this.m6_1_1_1_5(owner, index, count, iterationContext);

			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_1
	 * Character node writing the attribute name.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_1", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_2
	 * Character node writing the separator between name and multiplicity.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			// The spaces on both sides of the colon are part of the text and separate the name
			// from the multiplicity.
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_2", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_3
	 * Character node writing the attribute multiplicity.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_3(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			// The brackets and ".." are literal text around two tokens, e.g. min 0 and max * give
			// "[0..*]".
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_3", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_4
	 * Character node writing a space before the type.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_4(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {
			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			// This single space separates the closing bracket of the multiplicity from the type
			// name.
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");

			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);

			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_4", "RéférenceClasses", exception.getLocalizedMessage());
		}
	}


	/*
	 * 6_1_1_1_5_1
	 * Character node writing the name of the attribute type.
	 * Sub-node(s): 
	 */
	private void m6_1_1_1_5_1(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a character node
			 *    text:"$Name"
			 *    character style: "None"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			      
			// The owner here is the type reached from the attribute, so "$Name" is the type's
			// name, not the attribute's.
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// End the production and count it if something was produced
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_5_1", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 6_1_1_1_5
	 * Navigation node from the attribute to its type.
	 * Sub-node(s): 6_1_1_1_5_1
	 */
	private void m6_1_1_1_5(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a navigation node
			 *    input: attribute
			 *    output: class
			 *    relation: "Type"
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			      
			// The input is the attribute passed as owner, and the output is restricted to
			// IGeneralClass.
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IAttribute.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			
			// Execute the navigation and iterate to sub-nodes
			com.garvato.templateeditor.newNodes.model.INavigationBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior)node.getNodeType().getNodeBehavior();
			java.util.AbstractList elements = nodeBehavior.navigate(node, owner, index, count, iterationContext);
			
			// If filtering removes the type, no type name is written for this attribute.
			this.filterNodoc(elements);
			IterationContext localIterationContext = null;
			
			for (int i = 0 ; i < elements.size() ; i++) {
				// Add a new context (the one of the next element)
                localIterationContext = new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i));
                iterationContext.addContext(localIterationContext);
				// The type element becomes the owner of the character node, with its own index and
				// count from this list.
				this.m6_1_1_1_5_1((com.garvato.modelio.api.model.uml.infrastructure.IElement)elements.get(i), i, elements.size(), iterationContext);
				// Remove the current context
				iterationContext.removeContext();
			} // end for
			
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_1_5", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

	
	/*
	 * 6_1_1_2
	 * TableCell node writing the description of the attribute in the associated cell.
	 * Sub-node(s): 6_1_1_2_1
	 */
	private void m6_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement owner, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
		try {

			/* Create a table cell node
			 *    editable content: false
			 *    alignment: BOTH
			 *    text:""
			 *    paragraph style: "Normal"
			 *    character style: "None"
			 *    column index: 1
			 */

			com.garvato.templateeditor.newNodes.model.NodeInstance node = new com.garvato.templateeditor.newNodes.model.NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			      
			// Unlike the other cells, this one is set with insertionEnabled false. Keep the
			// difference in mind when aligning cell settings.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// This column index must match the "Description" header at index 1 in m6_1.
			node.setParameter("columnIndex", 1);

			
			
			// Start the production
			com.garvato.templateeditor.newNodes.model.IProductionBehavior nodeBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, owner, index, count, iterationContext);
			
			// Produce the sub-nodes
			this.m6_1_1_2_1(owner, index, count, iterationContext);
			
			// Write the table cell under the current container node (table row) and remove it (if required)
			if (nodeBehavior.endProduction(node, iterationContext)) {
			    this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			this.logger.debug(exception); 
			
			throw new TemplateNodeException("6_1_1_2", "RéférenceClasses", exception.getLocalizedMessage());
		}

		
	}	

}
