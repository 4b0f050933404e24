package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Publisher template for the analysis and design documentation.
 *
 * <p>Each node of the template is produced by a private method
 * {@code m<node path>}, which configures a {@link NodeInstance} and runs its
 * production or navigation behavior.
 *
 * <p>Every navigation result is passed through
 * {@link #filterNodoc(AbstractList)} before its elements are iterated.
 */
public class AnalyseEtConception implements ITemplate {

	// === Context ===

	/** Activation context; counts the productions. */
	private ActivationContext activationContext;

	/**
	 * This logger receives the exceptions caught in every node method, at debug level only, before
	 * they are rethrown as TemplateNodeException.
	 */
	private Logger logger;

	// === Template nodes ===

	/**
	 * Generated section of the template: table of the package's types.
	 */
	private void m5_1_10(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				// The node type is looked up from this class name string. The name must match a
				// type whose behavior implements IProductionBehavior, or the cast below fails and
				// the error is wrapped under "5_1_10".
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
				// Only titles 0 and 1 carry text. The remaining header titles up to 49 are set
				// empty, so only the first columns get a heading.
				nodeInstance.setParameter("headerTitle0", "Nom");
				nodeInstance.setParameter("headerTitle12", "");
				nodeInstance.setParameter("headerTitle1", "Résumé");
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
				// The value 2 matches the two cells, at columnIndex 0 and 1, produced for each
				// type.
				nodeInstance.setParameter("nbLines", 2);
				// $Name in the caption resolves against the element given to this method, the
				// package, not the types listed in the table.
				nodeInstance.setParameter("caption", "Types appartenant au package \"$Name\"");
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
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				// The rows are produced between beginProduction and endProduction, so their cells
				// land inside this table. Moving the call outside that pair would place the rows
				// after the table.
				m5_1_10_1(element, index, total, context);
				// The production count rises only when endProduction reports true. A node that
				// ends without producing leaves the count unchanged.
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the id
			// of the innermost node that failed. Without this clause, the generic handler below
			// would rewrap it under "5_1_10" and lose that id.
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			// Any other exception is wrapped with this node's id and the template name. Only its
			// localized message is carried over, so the full stack trace reaches only the debug
			// log above.
			throw new TemplateNodeException("5_1_10", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_10_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass(
						"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(activationContext);
				// The navigation reads from a package and keeps only data types. A different
				// element type passed here would not match the input metaclass declared for this
				// node.
				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IDataType.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("outputStereotype", "None");
				// Only elements directly owned by the package are listed, and "sequenceMode" true
				// keeps them as one sequence. With "sort" false, the model order is kept.
				nodeInstance.setParameter("relation", "OwnedElement");
				nodeInstance.setParameter("sequenceMode", true);
				nodeInstance.setParameter("inputStereotype", "None");
				INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList selection = nodeBehavior.navigate(nodeInstance, element, index, total, context);
				// Filtering happens before the loop so that selection.size(), passed below as the
				// total, counts only the elements that remain. For example, 5 owned types with 2
				// removed give indices 0 to 2 and a total of 3.
				filterNodoc(selection);
				for (int i = 0; i < selection.size(); i++) {
					// Each element is pushed as the current iteration context before its cells are
					// produced. Within each row, the $Name and note lookups therefore resolve
					// against that type rather than against the package.
					context.addContext(new IterationContext((IElement) selection.get(i)));

					// Both cells of a row receive the same element, index and total. Cell 0 writes
					// the name and cell 1 writes the summary, which matches the two header titles
					// set on the table.
					m5_1_10_1_1((IElement) selection.get(i), i, selection.size(), context);
					m5_1_10_1_2((IElement) selection.get(i), i, selection.size(), context);
					// The pop pairs with the push above, so the next element starts from the
					// package context. It is reached only when both cells return normally.
					context.removeContext();

				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_10_1_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("insertionEnabled", true);
				nodeInstance.setParameter("alignment", "LEFT");
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// Column 0 lines up with headerTitle0, "Nom"; the cell text itself comes from the
				// reference node below.
				nodeInstance.setParameter("columnIndex", 0);
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				m5_1_10_1_1_1(element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_10_1_1_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
				nodeInstance.setContext(activationContext);
				// The reference text is the name of the current element, which is the type pushed
				// by the loop in m5_1_10_1.
				nodeInstance.setParameter("text", "$Name");
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_10_1_2(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("insertionEnabled", true);
				nodeInstance.setParameter("alignment", "LEFT");
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// Column 1 lines up with headerTitle1, "Résumé". The cell is filled by the note
				// navigation below.
				nodeInstance.setParameter("columnIndex", 1);
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				m5_1_10_1_2_1(element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/**
	 * Generated section of the template.
	 */
	private void m5_1_10_1_2_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass(
						"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setInputMetaclass(IModelElement.class);
				nodeInstance.setOutputMetaclass(INote.class);
				// Only notes named "summary" are selected, so a type without one gets an empty
				// summary cell. A type with several such notes gets one line of text per note.
				nodeInstance.setParameter("noteName", "summary");
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("sequenceMode", true);
				INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList selection = nodeBehavior.navigate(nodeInstance, element, index, total, context);
				// As with the other navigations, filtering precedes the loop so that the index and
				// total passed on refer to the filtered notes.
				filterNodoc(selection);
				for (int i = 0; i < selection.size(); i++) {
					context.addContext(new IterationContext((IElement) selection.get(i)));

					m5_1_10_1_2_1_1((IElement) selection.get(i), i, selection.size(), context);
					context.removeContext();

				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/**
	 * Generated section of the template.
	 */
	private void m5_1_10_1_2_1_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				nodeInstance.setContext(activationContext);
				// $Content is taken from the note currently pushed as the context, not from the
				// type.
				nodeInstance.setParameter("text", "$Content");
				nodeInstance.setParameter("characterStyle", "None");
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_10_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/**
	 * Generated section of the template: table of the package's enumerations.
	 */
	private void m5_1_11(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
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
				// Three titles are set here, "Nom", "Valeurs" and "Description", matching the
				// value 3 for nbLines and the three cells produced for each enumeration.
				nodeInstance.setParameter("headerTitle0", "Nom");
				nodeInstance.setParameter("headerTitle12", "");
				nodeInstance.setParameter("headerTitle1", "Valeurs");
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
				// $Name again resolves against the package passed to this method.
				nodeInstance.setParameter("caption", "Enumerations appartenant au package \"$Name\"");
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
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				m5_1_11_1(element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_11_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass(
						"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setInputMetaclass(IPackage.class);
				// The same owned-element navigation as for types, narrowed to enumerations, so
				// each enumeration gets its own row in this table.
				nodeInstance.setOutputMetaclass(IEnumeration.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("outputStereotype", "None");
				nodeInstance.setParameter("relation", "OwnedElement");
				nodeInstance.setParameter("sequenceMode", true);
				nodeInstance.setParameter("inputStereotype", "None");
				INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList selection = nodeBehavior.navigate(nodeInstance, element, index, total, context);
				filterNodoc(selection);
				for (int i = 0; i < selection.size(); i++) {
					context.addContext(new IterationContext((IElement) selection.get(i)));

					// The three cells of a row are produced in column order, 0, 1 and 2, each with
					// the same enumeration, index and total.
					m5_1_11_1_1((IElement) selection.get(i), i, selection.size(), context);
					m5_1_11_1_2((IElement) selection.get(i), i, selection.size(), context);
					m5_1_11_1_3((IElement) selection.get(i), i, selection.size(), context);
					// The pop pairs with the push above. The next enumeration therefore starts
					// again from the package context.
					context.removeContext();

				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_11_1_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("insertionEnabled", true);
				nodeInstance.setParameter("alignment", "LEFT");
				// Unlike the type table, the name is written directly as the cell text instead of
				// through a nested reference node.
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("columnIndex", 0);
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/** Generated section of the template. */
	private void m5_1_11_1_2(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				nodeInstance.setContext(activationContext);
				// This is the only cell in the file with "insertionEnabled" set to false; its
				// content comes from the literal paragraphs produced inside it.
				nodeInstance.setParameter("insertionEnabled", false);
				nodeInstance.setParameter("alignment", "LEFT");
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("columnIndex", 1);
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				m5_1_11_1_2_1(element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/**
	 * Generated section of the template.
	 */
	private void m5_1_11_1_2_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance.setNodeTypeClass(
						"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setInputMetaclass(IEnumeration.class);
				nodeInstance.setOutputMetaclass(IEnumerationLiteral.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("outputStereotype", "None");
				// The "Value" relation goes from the enumeration to its literals. Each literal
				// that survives filterNodoc gets one paragraph in column 1.
				nodeInstance.setParameter("relation", "Value");
				nodeInstance.setParameter("sequenceMode", true);
				nodeInstance.setParameter("inputStereotype", "None");
				INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
				AbstractList selection = nodeBehavior.navigate(nodeInstance, element, index, total, context);
				filterNodoc(selection);
				for (int i = 0; i < selection.size(); i++) {
					// Each literal is pushed so that $Name in the paragraph resolves to the
					// literal, not to the enumeration.
					context.addContext(new IterationContext((IElement) selection.get(i)));

					m5_1_11_1_2_1_1((IElement) selection.get(i), i, selection.size(), context);
					context.removeContext();

				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/**
	 * Generated section of the template.
	 */
	private void m5_1_11_1_2_1_1(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// The "removeEmptyParagraph" flag is off, so a paragraph is emitted for every
				// literal that reaches this node.
				nodeInstance.setParameter("removeEmptyParagraph", false);
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

	/**
	 * Generated section of the template.
	 */
	private void m5_1_11_1_3(IElement element, int index, int total, IterationContext context)
			throws TemplateNodeException {
		try {
			{
				NodeInstance nodeInstance = new NodeInstance();
				nodeInstance
						.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				nodeInstance.setContext(activationContext);
				nodeInstance.setParameter("insertionEnabled", true);
				nodeInstance.setParameter("alignment", "LEFT");
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				// Column 2 lines up with headerTitle2, "Description"; its content is produced by
				// the nested call below.
				nodeInstance.setParameter("columnIndex", 2);
				IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
				nodeBehavior.beginProduction(nodeInstance, element, index, total, context);
				// As with the other cells, the content is produced between beginProduction and
				// endProduction so it stays inside this cell.
				m5_1_11_1_3_1(element, index, total, context);
				if (nodeBehavior.endProduction(nodeInstance, context)) {
					activationContext.incrementProductionCount();
				}
			}

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_11_1_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}

	}

}
