package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mNNN method builds one template node, fills in its parameters, and runs it against the
 * current element. The digits after "m" give the node's path in the template tree, and the same
 * path is passed as the node id in TemplateNodeException. Every production node follows the same
 * order: beginProduction, then its children, then endProduction. The production count goes up only
 * when endProduction returns true.
 */
public class INCOSEDesign implements ITemplate{

	/**
	 * This is shared by every node instance created here and receives the production count. It has
	 * to be set before any mNNN method runs.
	 */
	private ActivationContext activationContext;

	/**
	 * This is used only to log, at debug level, exceptions that are not TemplateNodeException
	 * before they are wrapped.
	 */
	private Logger logger;

	private void m1_2_2(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		// A new NodeInstance is created on every call, so parameters never carry over from one
		// element or iteration to the next.
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		transientNodeInstance.setContext(activationContext);
		// With "removeEmptySection" true, the "Use Cases" heading can be dropped when nothing is
		// produced beneath it.
		transientNodeInstance.setParameter("removeEmptySection", true);
		transientNodeInstance.setParameter("startOnNewPage", false);
		transientNodeInstance.setParameter("showIcon", false);
		transientNodeInstance.setParameter("alternativeText", "");
		transientNodeInstance.setParameter("text", "Use Cases");
		transientNodeInstance.setParameter("numbering", true);
		transientNodeInstance.setParameter("sectionStyle", "Titre n");
		// The cast to IProductionBehavior assumes the section node type has a production behavior.
		// A ClassCastException here is wrapped as a TemplateNodeException with id "1_2_2".
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the head generation function
		m3(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				// A TemplateNodeException is rethrown unchanged so the node id of the innermost
				// failing node is kept, instead of being wrapped again with this node's id.
				throw transientException;
			} catch (Exception transientException)
			{
				// Any other exception is logged at debug level only. The caller gets just its
				// localized message, wrapped with this node's id "1_2_2" and the template name.
				logger.debug(transientException);
				// The first argument names this node in the template tree, so it has to change
				// together with the method name if the node is moved.
				throw new TemplateNodeException("1_2_2", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	private void m1_3(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("removeEmptySection", true);
		// This section starts on a new page, unlike the "Use Cases" section, and uses the heading
		// style one level above "Titre n".
		transientNodeInstance.setParameter("startOnNewPage", true);
		transientNodeInstance.setParameter("showIcon", false);
		transientNodeInstance.setParameter("alternativeText", "");
		transientNodeInstance.setParameter("text", "Package Index");
		transientNodeInstance.setParameter("numbering", true);
		transientNodeInstance.setParameter("sectionStyle", "Titre n-1");
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the head generation function
		m1_3_1(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * The package index table is built here. It has no header row, it is horizontal, and its
	 * "nbLines" is 2. Only titles 0 to 49 are set; all of them are empty because "tableWithHeader"
	 * is false.
	 */
	private void m1_3_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("headerTitle39", "");
		transientNodeInstance.setParameter("headerTitle38", "");
		transientNodeInstance.setParameter("headerTitle36", "");
		transientNodeInstance.setParameter("headerTitle37", "");
		transientNodeInstance.setParameter("headerTitle34", "");
		transientNodeInstance.setParameter("headerTitle35", "");
		transientNodeInstance.setParameter("headerTitle32", "");
		// With no header, the empty header titles below are not shown.
		transientNodeInstance.setParameter("tableWithHeader", false);
		transientNodeInstance.setParameter("headerTitle33", "");
		transientNodeInstance.setParameter("headerTitle30", "");
		transientNodeInstance.setParameter("headerTitle31", "");
		transientNodeInstance.setParameter("headerAlignment", "CENTER");
		transientNodeInstance.setParameter("tableStyle", "TableauNormal");
		transientNodeInstance.setParameter("headerTitle28", "");
		transientNodeInstance.setParameter("headerTitle27", "");
		transientNodeInstance.setParameter("headerTitle29", "");
		transientNodeInstance.setParameter("headerTitle23", "");
		transientNodeInstance.setParameter("headerTitle24", "");
		transientNodeInstance.setParameter("headerTitle25", "");
		transientNodeInstance.setParameter("headerTitle26", "");
		transientNodeInstance.setParameter("headerTitle20", "");
		transientNodeInstance.setParameter("horizontal", true);
		transientNodeInstance.setParameter("headerTitle21", "");
		transientNodeInstance.setParameter("headerTitle22", "");
		transientNodeInstance.setParameter("headerTitle19", "");
		transientNodeInstance.setParameter("headerTitle18", "");
		transientNodeInstance.setParameter("headerTitle17", "");
		transientNodeInstance.setParameter("headerTitle16", "");
		transientNodeInstance.setParameter("headerTitle10", "");
		transientNodeInstance.setParameter("headerTitle11", "");
		transientNodeInstance.setParameter("headerTitle14", "");
		transientNodeInstance.setParameter("headerTitle15", "");
		transientNodeInstance.setParameter("headerTitle0", "");
		transientNodeInstance.setParameter("headerTitle12", "");
		transientNodeInstance.setParameter("headerTitle1", "");
		transientNodeInstance.setParameter("headerTitle13", "");
		transientNodeInstance.setParameter("headerTitle2", "");
		transientNodeInstance.setParameter("headerTitle3", "");
		transientNodeInstance.setParameter("headerTitle4", "");
		transientNodeInstance.setParameter("headerTitle5", "");
		transientNodeInstance.setParameter("headerTitle6", "");
		transientNodeInstance.setParameter("headerTitle7", "");
		transientNodeInstance.setParameter("headerTitle8", "");
		transientNodeInstance.setParameter("headerTitle9", "");
		transientNodeInstance.setParameter("headerTitle49", "");
		// The value 2 matches the two cell nodes with column indices 0 and 1.
		transientNodeInstance.setParameter("nbLines", 2);
		transientNodeInstance.setParameter("caption", "");
		transientNodeInstance.setParameter("headerTitle40", "");
		transientNodeInstance.setParameter("tableAlignment", "BOTH");
		transientNodeInstance.setParameter("headerTitle42", "");
		transientNodeInstance.setParameter("headerTitle41", "");
		transientNodeInstance.setParameter("headerTitle44", "");
		transientNodeInstance.setParameter("headerTitle43", "");
		transientNodeInstance.setParameter("headerTitle46", "");
		transientNodeInstance.setParameter("headerTitle45", "");
		transientNodeInstance.setParameter("headerTitle48", "");
		transientNodeInstance.setParameter("headerTitle47", "");
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the head generation function
		m1_3_1_3_1(transientElement, transientIndex, transientSize, transientContext);

		// Call the head generation function
		m1_3_1_3_2(transientElement, transientIndex, transientSize, transientContext);

		// Call the body generation function
		m1_3_1_3(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * For each package found under the current element, this emits one row made of a name cell and
	 * a summary cell.
	 */
	private void m1_3_1_3(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("sort", false);
		transientNodeInstance.setParameter("outputStereotype", "None");
		transientNodeInstance.setParameter("sequenceMode", true);
		transientNodeInstance.setParameter("parentFilterStereotype", "None");
		transientNodeInstance.setParameter("inputStereotype", "None");
		transientNodeInstance.setInputMetaclass(IPackage.class);
		transientNodeInstance.setOutputMetaclass(IPackage.class);
				
		// Execute the navigation behavior of the navigation node type
		AbstractList<IElement> transientChildren = ((INavigationBehavior)transientNodeInstance.getNodeType().getNodeBehavior()).navigate(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);
		filterNodoc((transientChildren));
		// The size is read after filterNodoc has run on the list. The loop bound and the size
		// handed to each row both describe the list as it is after that call.
		int transientLocalSize = transientChildren.size();

		// Iterate on the navigated elements and execute code block production
		for (int transientLocalIndex = 0; transientLocalIndex < transientLocalSize; transientLocalIndex++)
		 {
			 // A context is pushed for each element before its cells are produced and popped after
			 // them, so each push has one matching pop. If a row throws, the pop is skipped and
			 // the exception leaves the method.
			 transientContext.addContext(new IterationContext(transientChildren.get(transientLocalIndex)));

                 // The same element that was pushed as context is passed on as the current
                 // element. The loop index and local size replace the caller's index and size, so
                 // a cell sees its position within this list only.
                 IElement transientLocalElement = transientChildren.get(transientLocalIndex);

		// Call the row generation function
		m1_3_1_3_1(transientLocalElement, transientLocalIndex, transientLocalSize, transientContext);

		// Call the row generation function
		m1_3_1_3_2(transientLocalElement, transientLocalIndex, transientLocalSize, transientContext);
				// Popping here keeps the context stack at the depth it had before the loop once
				// all rows are done. Moving it before the cell calls would let them run against
				// the parent's context.
				transientContext.removeContext();
			}
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1_3", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * This is column 0 of a package row: a bookmarked cell whose content comes from the reference
	 * node below.
	 */
	private void m1_3_1_3_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("insertionEnabled", true);
		transientNodeInstance.setParameter("alignment", "LEFT");
		transientNodeInstance.setParameter("text", "");
		// The cell is bookmarked, so the reference produced inside it can point at this place in
		// the document.
		transientNodeInstance.setBookmark(true);
		transientNodeInstance.setParameter("paragraphStyle", "Normal");
		transientNodeInstance.setParameter("characterStyle", "None");
		// Column indices count from 0 and must stay below the table's "nbLines" of 2.
		transientNodeInstance.setParameter("columnIndex", 0);
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the code block generation function
		m1_3_1_3_1_1(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1_3_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * "$Name" is passed as the reference text and is resolved by the reference node against the
	 * current element.
	 */
	private void m1_3_1_3_1_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("text", "$Name");
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1_3_1_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * This is column 1 of a package row. Its content is the text of the element's notes named
	 * "summary".
	 */
	private void m1_3_1_3_2(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("insertionEnabled", true);
		transientNodeInstance.setParameter("alignment", "LEFT");
		transientNodeInstance.setParameter("text", "");
		transientNodeInstance.setBookmark(true);
		transientNodeInstance.setParameter("paragraphStyle", "Normal");
		transientNodeInstance.setParameter("characterStyle", "None");
		// Index 1 makes this the second of the two columns.
		transientNodeInstance.setParameter("columnIndex", 1);
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the code block generation function
		m1_3_1_3_2_1(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1_3_2", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * Only notes named "summary" are navigated. If there are none, the loop does not run and the
	 * cell is left with its empty "text".
	 */
	private void m1_3_1_3_2_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("noteName", "summary");
		transientNodeInstance.setParameter("sort", false);
		transientNodeInstance.setParameter("sequenceMode", true);
		transientNodeInstance.setInputMetaclass(IModelElement.class);
		transientNodeInstance.setOutputMetaclass(INote.class);
				
		// Execute the navigation behavior of the navigation node type
		AbstractList<IElement> transientChildren = ((INavigationBehavior)transientNodeInstance.getNodeType().getNodeBehavior()).navigate(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);
		// Note children are read after filterNodoc has run, as in the other finders, so the
		// element count and the indices given to the character node come from the list as it
		// stands after that call.
		filterNodoc((transientChildren));
		int transientLocalSize = transientChildren.size();

		// Iterate on the navigated elements and execute code block production
		for (int transientLocalIndex = 0; transientLocalIndex < transientLocalSize; transientLocalIndex++)
		 {
			 // Each note found gets its own iteration context while its content is written, and
			 // the context is removed before the next note.
			 transientContext.addContext(new IterationContext(transientChildren.get(transientLocalIndex)));

                 // Call the code block generation function
                m1_3_1_3_2_1_1(transientChildren.get(transientLocalIndex), transientLocalIndex, transientLocalSize, transientContext);
				transientContext.removeContext();
			}
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1_3_2_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * "$Content" is passed as the text and is taken from the current note, the element pushed by
	 * the caller's loop.
	 */
	private void m1_3_1_3_2_1_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("characterStyle", "None");
		transientNodeInstance.setParameter("text", "$Content");
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_3_1_3_2_1_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * The iteration runs over packages found from the current package. The rest of the work is
	 * done by m5 for each one.
	 */
	private void m1_5(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("sort", false);
		transientNodeInstance.setParameter("outputStereotype", "None");
		transientNodeInstance.setParameter("sequenceMode", true);
		transientNodeInstance.setParameter("parentFilterStereotype", "None");
		transientNodeInstance.setParameter("inputStereotype", "None");
		transientNodeInstance.setInputMetaclass(IPackage.class);
		transientNodeInstance.setOutputMetaclass(IPackage.class);
				
		// Execute the navigation behavior of the navigation node type
		AbstractList<IElement> transientChildren = ((INavigationBehavior)transientNodeInstance.getNodeType().getNodeBehavior()).navigate(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);
		filterNodoc((transientChildren));
		int transientLocalSize = transientChildren.size();

		// Iterate on the navigated elements and execute code block production
		for (int transientLocalIndex = 0; transientLocalIndex < transientLocalSize; transientLocalIndex++)
		 {
			 transientContext.addContext(new IterationContext(transientChildren.get(transientLocalIndex)));

                 // Call the body generation function
                m5(transientChildren.get(transientLocalIndex), transientLocalIndex, transientLocalSize, transientContext);
				transientContext.removeContext();
			}
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_5", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * This is an annex section that starts on a new page. Its contents come from m15.
	 */
	private void m1_6(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("removeEmptySection", true);
		transientNodeInstance.setParameter("startOnNewPage", true);
		transientNodeInstance.setParameter("showIcon", false);
		transientNodeInstance.setParameter("alternativeText", "");
		transientNodeInstance.setParameter("text", "Annex - Operation Behaviors");
		transientNodeInstance.setParameter("numbering", true);
		transientNodeInstance.setParameter("sectionStyle", "Titre n");
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the head generation function
		m15(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("1_6", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * This only delegates to the actor table node, with the same element, index, size and context.
	 */
	private void m2(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		// Call the code block generation function
		m2_1(transientElement, transientIndex, transientSize, transientContext);
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("2", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * The table of actors has a header row with titles "Actor" and "Description" in the first two
	 * columns, uses the "ListeclaireAccent1" style and has the caption "Table of Actors".
	 */
	private void m2_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("headerTitle39", "");
		transientNodeInstance.setParameter("headerTitle38", "");
		transientNodeInstance.setParameter("headerTitle36", "");
		transientNodeInstance.setParameter("headerTitle37", "");
		transientNodeInstance.setParameter("headerTitle34", "");
		transientNodeInstance.setParameter("headerTitle35", "");
		transientNodeInstance.setParameter("headerTitle32", "");
		transientNodeInstance.setParameter("tableWithHeader", true);
		transientNodeInstance.setParameter("headerTitle33", "");
		transientNodeInstance.setParameter("headerTitle30", "");
		transientNodeInstance.setParameter("headerTitle31", "");
		transientNodeInstance.setParameter("headerAlignment", "CENTER");
		transientNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
		transientNodeInstance.setParameter("headerTitle28", "");
		transientNodeInstance.setParameter("headerTitle27", "");
		transientNodeInstance.setParameter("headerTitle29", "");
		transientNodeInstance.setParameter("headerTitle23", "");
		transientNodeInstance.setParameter("headerTitle24", "");
		transientNodeInstance.setParameter("headerTitle25", "");
		transientNodeInstance.setParameter("headerTitle26", "");
		transientNodeInstance.setParameter("headerTitle20", "");
		transientNodeInstance.setParameter("horizontal", true);
		transientNodeInstance.setParameter("headerTitle21", "");
		transientNodeInstance.setParameter("headerTitle22", "");
		transientNodeInstance.setParameter("headerTitle19", "");
		transientNodeInstance.setParameter("headerTitle18", "");
		transientNodeInstance.setParameter("headerTitle17", "");
		transientNodeInstance.setParameter("headerTitle16", "");
		transientNodeInstance.setParameter("headerTitle10", "");
		transientNodeInstance.setParameter("headerTitle11", "");
		transientNodeInstance.setParameter("headerTitle14", "");
		transientNodeInstance.setParameter("headerTitle15", "");
		// Header titles are matched to columns by their number, so title 0 heads the column with
		// columnIndex 0.
		transientNodeInstance.setParameter("headerTitle0", "Actor");
		transientNodeInstance.setParameter("headerTitle12", "");
		transientNodeInstance.setParameter("headerTitle1", "Description");
		transientNodeInstance.setParameter("headerTitle13", "");
		transientNodeInstance.setParameter("headerTitle2", "");
		transientNodeInstance.setParameter("headerTitle3", "");
		transientNodeInstance.setParameter("headerTitle4", "");
		transientNodeInstance.setParameter("headerTitle5", "");
		transientNodeInstance.setParameter("headerTitle6", "");
		transientNodeInstance.setParameter("headerTitle7", "");
		transientNodeInstance.setParameter("headerTitle8", "");
		transientNodeInstance.setParameter("headerTitle9", "");
		transientNodeInstance.setParameter("headerTitle49", "");
		// The value 2 matches the two header titles that are not empty.
		transientNodeInstance.setParameter("nbLines", 2);
		transientNodeInstance.setParameter("caption", "Table of Actors");
		transientNodeInstance.setParameter("headerTitle40", "");
		transientNodeInstance.setParameter("tableAlignment", "BOTH");
		transientNodeInstance.setParameter("headerTitle42", "");
		transientNodeInstance.setParameter("headerTitle41", "");
		transientNodeInstance.setParameter("headerTitle44", "");
		transientNodeInstance.setParameter("headerTitle43", "");
		transientNodeInstance.setParameter("headerTitle46", "");
		transientNodeInstance.setParameter("headerTitle45", "");
		transientNodeInstance.setParameter("headerTitle48", "");
		transientNodeInstance.setParameter("headerTitle47", "");
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

		// Call the body generation function
		m2_1_1(transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("2_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * Each actor found becomes one table row.
	 */
	private void m2_1_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("sort", false);
		transientNodeInstance.setParameter("outputStereotype", "None");
		transientNodeInstance.setParameter("sequenceMode", true);
		transientNodeInstance.setParameter("parentFilterStereotype", "None");
		transientNodeInstance.setParameter("inputStereotype", "None");
		transientNodeInstance.setInputMetaclass(IPackage.class);
		transientNodeInstance.setOutputMetaclass(IActor.class);
				
		// Execute the navigation behavior of the navigation node type
		AbstractList<IElement> transientChildren = ((INavigationBehavior)transientNodeInstance.getNodeType().getNodeBehavior()).navigate(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);
		// Actors are found from a package input. An empty list produces no rows, so the table
		// keeps only its header.
		filterNodoc((transientChildren));
		int transientLocalSize = transientChildren.size();

		// Iterate on the navigated elements and execute code block production
		for (int transientLocalIndex = 0; transientLocalIndex < transientLocalSize; transientLocalIndex++)
		 {
			 // The push and pop around each actor row work as in the package loop. Both cells of
			 // one row must run inside the same pushed context.
			 transientContext.addContext(new IterationContext(transientChildren.get(transientLocalIndex)));

                 IElement transientLocalElement = transientChildren.get(transientLocalIndex);

		// Call the row generation function
		m2_1_1_1(transientLocalElement, transientLocalIndex, transientLocalSize, transientContext);

                // The second cell of the actor row has no comment of its own but follows the first
                // one inside the same pushed context.
                m2_1_1_2(transientLocalElement, transientLocalIndex, transientLocalSize, transientContext);
				// Removing the context after both cells keeps the stack balanced for the next
				// actor and for the caller.
				transientContext.removeContext();
			}
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("2_1_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

	/**
	 * This is column 0 of an actor row. The "$Name" text is set directly on the cell, and the cell
	 * is not bookmarked, unlike the package cells.
	 */
	private void m2_1_1_1(IElement transientElement, int transientIndex, int transientSize, IterationContext transientContext)
			throws TemplateNodeException {
	try {
		NodeInstance transientNodeInstance = new NodeInstance();;
		transientNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		transientNodeInstance.setContext(activationContext);
		transientNodeInstance.setParameter("insertionEnabled", true);
		transientNodeInstance.setParameter("alignment", "LEFT");
		transientNodeInstance.setParameter("text", "$Name");
		transientNodeInstance.setParameter("paragraphStyle", "Normal");
		// The character style "Policepardfaut" is used here, while the package cells use "None".
		transientNodeInstance.setParameter("characterStyle", "Policepardfaut");
		transientNodeInstance.setParameter("columnIndex", 0);
		IProductionBehavior transientBehavior = (IProductionBehavior)transientNodeInstance.getNodeType().getNodeBehavior();
				
		// Execute the entering phasis of the begin operation of the node type
		transientBehavior.beginProduction(transientNodeInstance, transientElement, transientIndex, transientSize, transientContext);

				// Execute the end operation of the node type
				if(transientBehavior.endProduction(transientNodeInstance, transientContext))
					activationContext.incrementProductionCount();
			} catch (TemplateNodeException transientException) {
				throw transientException;
			} catch (Exception transientException)
			{
				logger.debug(transientException);
				throw new TemplateNodeException("2_1_1_1", "INCOSEDesign", transientException.getLocalizedMessage());
			}
	}

}
