package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * The unchecked and rawtypes warnings are suppressed for the whole class, which covers every node
 * method below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BusinessEntitiesCatalog implements ITemplate {
	// The activation context is shared by every node instance created in this class and receives
	// every production count. It must be set before any node method runs.
	private com.garvato.documentpublisher.engine.generation.ActivationContext activationContext;
	// The logger is used only at debug level, to record exceptions before they are wrapped.
	private Logger logger;

	/***
	 * as navigation : ${7.1.3} Filter on interactions
	 * 
	 */
	private void m7_1_3(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IInteraction.class);
			inst.setOutputMetaclass(IInteraction.class);
			inst.setParameter("sort", false);
			inst.setParameter("nameFilter", "");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("parentFilterStereotype", "None");
			inst.setParameter("inputStereotype", "None");
			// The behavior is cast to INavigationBehavior, so the node type class set above must
			// resolve to a navigation node. A production node type here would raise
			// ClassCastException, which the generic catch turns into a TemplateNodeException.
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			// The filtered list is iterated right after this call, so any element that filterNodoc
			// drops here produces no title, notes or diagrams. If nothing is left, the loop body
			// never runs and this node emits nothing.
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				// Each navigated element is pushed as a new iteration context before its child
				// nodes run and popped after, so children resolve "$Name" and "$Content" against
				// that element. If a child throws, the pop is skipped and the context stack is
				// left one level deep.
				context.addContext(new IterationContext(navigationOutput.get(i)));
				// The child nodes are called in template order: title, description notes, blank
				// paragraph, then diagrams. Swapping these calls changes the order of the
				// generated document. Each child gets its zero-based position i and the total
				// count, so for three interactions the second one is called with 1 and 3.
				m7_1_3_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_3_2(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_3_3(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_3_4(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.1} Title
	 * 
	 */
	private void m7_1_3_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			// "$Name" is a placeholder resolved against the current interaction, so the heading
			// reads, for example, Interaction "Login".
			inst.setParameter("text", "Interaction \"$Name\"");
			inst.setParameter("paragraphStyle", "Soustitre");
			inst.setParameter("characterStyle", "None");
			// With removeEmptyParagraph false, the paragraph is kept even when the text resolves
			// to empty.
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			// The production calls come in pairs: beginProduction must run before endProduction on
			// the same instance and context. The count step below depends on endProduction's
			// result.
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			// The production count goes up only when endProduction reports that output was
			// produced, so nodes that produce nothing do not add to the count.
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.3.2} NoteNavigation
	 * 
	 */
	private void m7_1_3_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			// Only notes named "description" are followed from the current element, and each one
			// found gets its own PlainText paragraph.
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.2.1} PlainText
	 * 
	 */
	private void m7_1_3_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			// "$Content" is resolved against the note pushed as the current iteration context by
			// the enclosing note navigation.
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.3} Paragraph
	 * 
	 */
	private void m7_1_3_3(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			// The empty text, together with removeEmptyParagraph false, emits a blank Normal
			// paragraph between an element's notes and its diagrams.
			inst.setParameter("text", "");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.3.4} SmartNavigation
	 * 
	 */
	private void m7_1_3_4(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IInteraction.class);
			inst.setOutputMetaclass(IAbstractDiagram.class);
			inst.setParameter("sort", false);
			inst.setParameter("outputStereotype", "None");
			// The "product" relation is followed from the interaction to its diagrams, and each
			// diagram then gets an image with a caption and its description notes.
			inst.setParameter("relation", "product");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_4_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_3_4_2(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.4.1} Diagram
	 * 
	 */
	private void m7_1_3_4_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			inst.setContext(activationContext);
			inst.setParameter("paragraphStyle", "Normal");
			// The caption resolves "$Name" against the current diagram, not against the owning
			// interaction.
			inst.setParameter("caption", "$Name");
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.3.4.2} NoteNavigation
	 * 
	 */
	private void m7_1_3_4_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_3_4_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.3.4.2.1} PlainText
	 * 
	 */
	private void m7_1_3_4_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_3_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4} Filter on state machines
	 * 
	 */
	private void m7_1_4(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IStateMachine.class);
			inst.setOutputMetaclass(IStateMachine.class);
			inst.setParameter("sort", false);
			inst.setParameter("nameFilter", "");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("parentFilterStereotype", "None");
			inst.setParameter("inputStereotype", "None");
			// This has the same structure as the interactions filter in m7_1_3, but the input and
			// output metaclass is IStateMachine. Its children repeat the title, notes, blank line
			// and diagrams pattern for each state machine.
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				// The calls here follow the same order as in m7_1_3: title, notes, blank
				// paragraph, diagrams. Each call receives its index and the list size.
				m7_1_4_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_4_2(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_4_3(navigationOutput.get(i), i, navigationOutput.size(), context);
			m7_1_4_4(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.1} Title
	 * 
	 */
	private void m7_1_4_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			// The heading uses the Soustitre paragraph style, like the interaction title, so both
			// kinds of entity appear at the same heading level.
			inst.setParameter("text", "State Machine \"$Name\"");
			inst.setParameter("paragraphStyle", "Soustitre");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4.2} NoteNavigation
	 * 
	 */
	private void m7_1_4_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_4_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.2.1} PlainText
	 * 
	 */
	private void m7_1_4_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.3} Paragraph
	 * 
	 */
	private void m7_1_4_3(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4.4} SmartNavigation
	 * 
	 */
	private void m7_1_4_4(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IStateMachine.class);
			inst.setOutputMetaclass(IAbstractDiagram.class);
			inst.setParameter("sort", false);
			inst.setParameter("outputStereotype", "None");
			// State machine diagrams are reached through the same "product" relation that is used
			// for interactions.
			inst.setParameter("relation", "product");
			inst.setParameter("sequenceMode", true);
			inst.setParameter("inputStereotype", "None");
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_4_4_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				m7_1_4_4_2(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.4.1} Diagram
	 * 
	 */
	private void m7_1_4_4_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			inst.setContext(activationContext);
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("caption", "$Name");
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as navigation : ${7.1.4.4.2} NoteNavigation
	 * 
	 */
	private void m7_1_4_4_2(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			inst.setContext(activationContext);
			inst.setInputMetaclass(IModelElement.class);
			inst.setOutputMetaclass(INote.class);
			inst.setParameter("noteName", "description");
			inst.setParameter("sort", false);
			inst.setParameter("sequenceMode", true);
			AbstractList<IElement> navigationOutput = ((INavigationBehavior) inst.getNodeType().getNodeBehavior()).navigate(inst,arg, callerIterationNumber, other, context);
			filterNodoc(navigationOutput);
			for (int i = 0; i < navigationOutput.size(); i++) {
				context.addContext(new IterationContext(navigationOutput.get(i)));
				m7_1_4_4_2_1(navigationOutput.get(i), i, navigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/***
	 * as production : ${7.1.4.4.2.1} PlainText
	 * 
	 */
	private void m7_1_4_4_2_1(IElement arg, int callerIterationNumber, int other, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance inst = new NodeInstance();
			inst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			inst.setContext(activationContext);
			inst.setParameter("text", "$Content");
			inst.setParameter("paragraphStyle", "Normal");
			inst.setParameter("characterStyle", "None");
			inst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior beh = (IProductionBehavior) inst.getNodeType().getNodeBehavior();
			beh.beginProduction(inst, arg, callerIterationNumber, other, context);
			if (beh.endProduction(inst, context)) {
			activationContext.incrementProductionCount();			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_4_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}
}
