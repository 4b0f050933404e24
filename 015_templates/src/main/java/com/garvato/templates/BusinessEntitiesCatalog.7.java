package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes a business entities catalog. Each mN method builds one template node and
 * runs it, and the digits of the name give the node's place in the tree. Navigation nodes fetch
 * model elements and run their children once per element. Production nodes write output and wrap
 * the output of their children.
 */
public class BusinessEntitiesCatalog implements ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	@SuppressWarnings("unused")
	private void m4_1_1_1_6(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / CharacterNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// This node writes a single ")" character with no character style.
			nodeInstance.setParameter("text", ")");
			nodeInstance.setParameter("characterStyle", "None");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// The production count only goes up when endProduction reports that output was
			// produced. A node that writes nothing leaves the count as it was.
			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			// A plain exception is wrapped with this node's id, so the report names the node where
			// it first failed. A TemplateNodeException from a deeper node is rethrown unchanged
			// above, which keeps the deeper id.
			throw new TemplateNodeException("4_1_1_1_6",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	private void m4_1_1_2(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / TableCellNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// The cell is placed in column 1, and insertion is enabled with left alignment.
			nodeInstance.setParameter("columnIndex", 1);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction must run before the children and endProduction after them, so the
			// two children below are written inside this table cell.
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// #Internal_Node switch
			m4_1_1_2_1(documented, position, SEQUENCE_PERSONNAL, context);
			m4_1_1_2_2(documented, position, SEQUENCE_PERSONNAL, context);

			// The cell is closed only after both children have written into it.
			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			// The debug log keeps the original exception, while the wrapper carries only its
			// localized message.
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / NoteNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// Only notes named "description" are taken. The order is not sorted, so the notes keep
			// the order the navigation returns.
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, SEQUENCE_PERSONNAL, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				// The current element is pushed as the innermost iteration context before the
				// child runs, so that "$Content" in the child resolves against this note. It is
				// popped right after the child returns. The pushes and pops must stay paired, or
				// later iterations would resolve against a stale element.
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				// The third int argument here is the size of the filtered list, not a sequence
				// setting. For example, the third of five notes is passed position 2 and count 5.
				m4_1_1_2_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_1_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / CharacterNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// "$Content" is written from the element of the current iteration, which is the note
			// pushed by the caller.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_2(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / SmartFinderNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			// This navigation expects an operation as input and returns its behavior diagrams. The
			// same settings are used in m5_1.
			nodeInstance.setInputMetaclass(IOperation.class);
			nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, SEQUENCE_PERSONNAL, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				// The push and pop wrap both child calls, so both children see the same diagram as
				// the innermost context.
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				// The element is read once and handed to both children, so both work on the same
				// diagram with the same position and count.
				IElement current = (IElement) navigationResult.get(i);
				// Both children get the same position and count, so each can tell whether this is
				// the first or last diagram on its own.
				m4_1_1_2_2_1(current, i,
						navigationResult.size(), context);
				m4_1_1_2_2_2(current, i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_2_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / ParagraphNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "None");
			// An empty "See Also" paragraph is dropped. The sibling paragraph at m4_1_1_2_2_2
			// keeps its paragraph even when it is empty.
			nodeInstance.setParameter("removeEmptyParagraph", true);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The paragraph is opened before its child, so the list written by the child lands
			// inside this paragraph.
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// #Internal_Node switch
			m4_1_1_2_2_1_1(documented, position, SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_2_1_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / CommaSeparatedListNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The list starts with "See Also:", and the separator and end separator are empty
			// strings, so nothing is written between items or after the last one.
			nodeInstance.setParameter("startSeparator", "See Also:");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_2_2(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / ParagraphNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "None");
			// Unlike the paragraph before it, this paragraph is kept even when it holds no text.
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			// #Internal_Node switch
			m4_1_1_2_2_2_1(documented, position, SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m4_1_1_2_2_2_1(IElement documented, int position,
			int SEQUENCE_PERSONNAL, IterationContext context)
			throws TemplateNodeException {

		try {
			// / ReferenceNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			// "$Name" is written as a reference to the element that was passed in.
			nodeInstance.setParameter("text", "$Name");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					SEQUENCE_PERSONNAL, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_2_2_2_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / 5 :
			// #Internal_Node switch
			m5_1(documented, position, EMPTY, context);

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5", "BusinessEntitiesCatalog",
					ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartFinderNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The third int parameter is passed on unchanged to the navigation.
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m5_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SectionNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// The section is bookmarked. Its title is the element's "$Name", and a section that
			// ends up empty is removed.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The section is opened before its three children, so all their output is nested under
			// this title.
			behavior.beginProduction(nodeInstance, documented, position, EMPTY,
					context);

			// #Internal_Node switch
			m5_1_1_1(documented, position, EMPTY, context);
			m5_1_1_2(documented, position, EMPTY, context);
			m5_1_1_3(documented, position, EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IBehaviorDiagram.class);
			nodeInstance.setOutputMetaclass(IBehavior.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// The "Origin" relation leads from a diagram to a behavior. The next level then goes
			// through "OwnerOperation" to the operation, and the paragraph below names it with
			// "from ".
			nodeInstance.setParameter("relation", "Origin");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m5_1_1_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IBehavior.class);
			nodeInstance.setOutputMetaclass(IOperation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// The "OwnerOperation" relation leads from a behavior to an operation. Each operation
			// found gets its own "from ... in ..." paragraph.
			nodeInstance.setParameter("relation", "OwnerOperation");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				m5_1_1_1_1_1((IElement) navigationResult.get(i), i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / ParagraphNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "from ");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The paragraph begins with the text "from ". Its children then add the operation
			// name, " in " and the owner class, in that order.
			behavior.beginProduction(nodeInstance, documented, position, EMPTY,
					context);

			// #Internal_Node switch
			m5_1_1_1_1_1_1(documented, position, EMPTY, context);
			m5_1_1_1_1_1_2(documented, position, EMPTY, context);
			m5_1_1_1_1_1_3(documented, position, EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1_1(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / ReferenceNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1_1",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1_2(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / CharacterNode :
			NodeInstance nodeInstance;
			IProductionBehavior behavior;
			nodeInstance = new NodeInstance();

			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The spaces on both sides of " in " separate it from the operation name before it and
			// the class name after it.
			nodeInstance.setParameter("text", " in ");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

			// Call the node behavior
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, documented, position,
					EMPTY, context);

			if (behavior.endProduction(nodeInstance, context)) {
				// Increment production count
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1_2",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

	@SuppressWarnings("unused")
	private void m5_1_1_1_1_1_3(IElement documented, int position, int EMPTY,
			IterationContext context) throws TemplateNodeException {

		try {
			// / SmartNavigationNode :
			NodeInstance nodeInstance;
			INavigationBehavior behavior;
			// The navigation node result list
			AbstractList navigationResult;
			nodeInstance = new NodeInstance();
			// Set node type
			nodeInstance
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IOperation.class);
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// The "Owner" relation leads from an operation to its class. That class is the input
			// of the three children of this node.
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// Call the node behavior
			behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			navigationResult = behavior.navigate(nodeInstance, documented,
					position, EMPTY, context);
			// Filter the nodoc result list
			filterNodoc(navigationResult);
			// iterate on the result list.
			for (int i = 0; i < navigationResult.size(); i++) {
				// The owner class is pushed once and shared by all three children, which run in
				// order for each class.
				context.addContext(new IterationContext((IElement) navigationResult
						.get(i)));
				IElement current = (IElement) navigationResult.get(i);
				// The three children run in sequence for each owner class, so their output follows
				// the order of these calls.
				m5_1_1_1_1_1_3_1(current, i,
						navigationResult.size(), context);
				m5_1_1_1_1_1_3_2(current, i,
						navigationResult.size(), context);
				m5_1_1_1_1_1_3_3(current, i,
						navigationResult.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException ex) {
			// propagates to the caller
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_1_1_1_1_1_3",
					"BusinessEntitiesCatalog", ex.getLocalizedMessage());
		}
	}

}
