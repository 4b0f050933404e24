package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class ClassReference implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Template node producing the attributes table.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		// Every node method follows the same shape: build a NodeInstance, set its parameters,
		// fetch the behavior from its node type, then run it. The node type class string decides
		// which behavior is returned, so the cast further down must match that type.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			// The TableType node is followed by the production behavior cast further down.
			// Changing this type string to a navigation type would make that cast throw, and the
			// failure would be reported under node "6_1".
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);

			// Only headerTitle0 and headerTitle1 carry text. They match nbLines = 2 and the two
			// cells written per row at column indexes 0 and 1. The other header titles up to
			// headerTitle49 are set to empty strings.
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
			// This must agree with the number of cells each row produces. m6_1_1_1 and m6_1_1_2
			// fill columns 0 and 1.
			node.setParameter("nbLines", 2);
			// $Class and $Name are placeholders resolved by the engine against the element in the
			// current context. The escaped quotes put the class name in quotes inside the caption.
			node.setParameter("caption", "Attributes of $Class \"$Name\"");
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

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Create the attribute rows

			this.m6_1_1(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so the node id it
			// carries still points at the innermost node that failed.
			throw te;
		} catch (Exception e) {
			// The original exception is logged only at debug level. The wrapped exception keeps
			// only its localized message, not the cause.
			this.logger.debug(e);
			// Any other exception is wrapped with this node's id "6_1". The ids follow the method
			// names, so a reported id leads straight to the method that threw.
			throw new TemplateNodeException("6_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the attributes of the class.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		// Rows are written between the table's beginProduction and endProduction, because this
		// method is called from m6_1 in that window.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// The input metaclass is IGeneralClass and the output metaclass is IAttribute, with
			// relation "Part". This lists the attributes owned by the class.
			node.setInputMetaclass(IGeneralClass.class);
			node.setOutputMetaclass(IAttribute.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			// sequenceMode is set to true here, as on every navigation node in this class.
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// Create the name cell

				this.m6_1_1_1(list.get(outputCountTemp), outputCountTemp,
						list.size(), it);

				// Create the description cell

				this.m6_1_1_2(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			// This rethrow keeps the inner node's id, as in m6_1.
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node producing the name cell of an attribute row.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		// This cell's content is the five character nodes below. They are written in order: name,
		// " : ", multiplicity, a space, then the type names. Reordering the calls reorders the
		// text in the cell.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);

			// insertionEnabled is true for the name cell but false for the description cell in
			// m6_1_1_2.
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// columnIndex 0 puts this cell under the "Name" header.
			node.setParameter("columnIndex", 0);

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Name text

			this.m6_1_1_1_1(in, outputCount, inputCount, it);

			// Separator text

			this.m6_1_1_1_2(in, outputCount, inputCount, it);

			// Multiplicity text

			this.m6_1_1_1_3(in, outputCount, inputCount, it);

			// Space text

			this.m6_1_1_1_4(in, outputCount, inputCount, it);

			// Type names

			this.m6_1_1_1_5(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the element name.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// $Name resolves against the attribute, because m6_1_1 pushed the attribute's context
			// before calling this node.
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the " : " separator.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_2(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// The separator is a literal with surrounding spaces. With the other nodes a cell
			// reads, for example, "size : [0..1] Integer".
			node.setParameter("text", " : ");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_2", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the multiplicity.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_3(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// Both bounds are placeholders inside fixed brackets and "..". A minimum of 1 and a
			// maximum of * produce "[1..*]".
			node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_3", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing a space.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_4(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// This single space separates the multiplicity from the type names written by
			// m6_1_1_1_5.
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_4", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the types of the attribute.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_5(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		// The navigation runs from IAttribute to IGeneralClass through relation "Type", which is
		// the reverse of m6_1_1. When the list is empty after filtering, nothing follows the
		// trailing space in the cell.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IAttribute.class);
			node.setOutputMetaclass(IGeneralClass.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// Type name text

				this.m6_1_1_1_5_1(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_5", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the type name.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_1_5_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// The text placeholder is the same as in m6_1_1_1_1, but here it resolves to the
			// type's name, because m6_1_1_1_5 pushed the type's context.
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_1_5_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node producing the description cell of an attribute row.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_2(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);

			// insertionEnabled is false here, unlike the name cell in m6_1_1_1.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "BOTH");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// columnIndex 1 puts this cell under the "Description" header.
			node.setParameter("columnIndex", 1);

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Description notes

			this.m6_1_1_2_1(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_2", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the "description" notes.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_2_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			// NoteNavigationType selects notes by the name given in noteName. Only notes named
			// "description" on the attribute are used.
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			// The input metaclass is IModelElement, which is broader than the IAttribute elements
			// this node receives from m6_1_1.
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// Note content paragraph

				this.m6_1_1_2_1_1(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node writing the note content as a paragraph.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m6_1_1_2_1_1(IElement in, int outputCount, int inputCount,
			IterationContext it) throws TemplateNodeException {

		// Each description note becomes its own paragraph inside the description cell.
		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// $Content resolves against the note pushed by m6_1_1_2_1.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false, so an empty note still produces a paragraph.
			node.setParameter("removeEmptyParagraph", false);

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node for the associations section.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m7(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		// This section holds a single table, built by m7_1.
		try {
			// Create the associations table

			this.m7_1(in, outputCount, inputCount, it);

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			// Failures not already wrapped are reported as node "7".
			throw new TemplateNodeException("7", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node producing the associations table.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m7_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			// The table setup matches m6_1 except for the caption: two columns titled "Name" and
			// "Description", with nbLines 2.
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
			// This keeps the table at two columns, matching the two cells written per row by
			// m7_1_1.
			node.setParameter("nbLines", 2);
			node.setParameter("caption", "Associations of $Class \"$Name\"");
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

			// Retrieve the node behavior

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// Begin template node execution

			behavior.beginProduction(node, in, outputCount, inputCount, it);

			// Create the association rows

			this.m7_1_1(in, outputCount, inputCount, it);

			// End template node execution

			if (behavior.endProduction(node, it))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException te) {
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}

	/**
	 * Template node iterating over the association ends of the class.
	 * <p/>
	 * 
	 * @param in
	 *            context
	 * @param it
	 *            Current iteration context
	 * 
	 * @throws TemplateNodeException
	 */
	private void m7_1_1(IElement in, int outputCount,
			int inputCount, IterationContext it) throws TemplateNodeException {

		try {
			// Setup parameters

			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// This uses the same "Part" relation as m6_1_1, but the output metaclass is
			// IAssociationEnd. The output metaclass is what separates association ends from
			// attributes.
			node.setInputMetaclass(IGeneralClass.class);
			node.setOutputMetaclass(IAssociationEnd.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Part");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Retrieve the node behavior

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			// Execute source computation

			AbstractList<IElement> list = behavior.navigate(node, in,
					outputCount, inputCount, it);

			// Filter

			this.filterNodoc(list);

			// Repeat template node behavior

			for (int outputCountTemp = 0; outputCountTemp < list.size(); outputCountTemp++) {
				// Set current iteration context

				it.addContext(new IterationContext(list.get(outputCountTemp)));

				// First cell of the association row

				this.m7_1_1_1(list.get(outputCountTemp), outputCountTemp,
						list.size(), it);

				// Second cell of the association row

				this.m7_1_1_2(list.get(outputCountTemp),
						outputCountTemp, list.size(), it);

				// Remove current iteration context

				it.removeContext();
			}

		} catch (TemplateNodeException te) {
			// This rethrow keeps the inner node's id, as in the other nodes.
			throw te;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_1", "ClassReference",
					e.getLocalizedMessage());
		}

	}
}
