package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each method below builds one template node, runs it against the current element, and calls its
 * child nodes in a fixed order. That call order is the order of the generated output. Every method
 * follows the same shape, so a change to one shape usually belongs in all of them.
 */
public class AnalysisAndDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * This method produces one paragraph with no text, on the element it is given. It has no child
	 * nodes.
	 */
	private void m14_1_1_2_1_2(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// The text is empty and removeEmptyParagraph is false, so the paragraph is kept rather
			// than dropped.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			// The node type's behavior is cast to the production interface. If the type string
			// named a navigation node, this cast would fail, and the failure would be reported
			// through the generic wrap below.
			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			// A TemplateNodeException from a child is rethrown unchanged instead of being wrapped
			// again. This keeps the id of the innermost failing node, not the id of each ancestor
			// it passed through.
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			// Any other failure is logged at debug level and wrapped with this method's node id.
			// That id string must stay equal to the method name's suffix, or errors point at the
			// wrong node.
			throw new TemplateNodeException("14_1_1_2_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method navigates from a communication interaction to its diagrams through the "product"
	 * relation. It renders each diagram and then that diagram's description notes.
	 */
	private void m14_1_1_2_1_3(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// The cast here assumes the type string names a navigation node. A mismatch surfaces
			// as a wrapped TemplateNodeException.
			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			// The list is filtered before the loop, so both size() and the indices refer to the
			// filtered list.
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				// Each element is pushed as the innermost IterationContext before its children run
				// and popped right after. Every addContext needs a matching removeContext, so the
				// context depth after the loop equals the depth before it.
				context.addContext(new IterationContext(listElement.get(i1)));
				// The position and count passed on come from the list as it stands after
				// filterNodoc. For three remaining diagrams, the children get index 0, 1 and 2,
				// each with length 3.
				m14_1_1_2_1_3_1(listElement.get(i1), i1, listElement.size(), context);
				// The diagram is produced before its description notes, so each note follows its
				// own diagram in the output.
				m14_1_1_2_1_3_2(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_2_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method renders the diagram element it is given, captioned with its name.
	 */
	private void m14_1_1_2_1_3_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_2_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method walks the notes named "description" on the given element and produces one
	 * paragraph per note.
	 */
	private void m14_1_1_2_1_3_2(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_2_1_3_2_1(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_2_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method writes a note's content as a Normal paragraph. It has no child nodes.
	 */
	private void m14_1_1_2_1_3_2_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// "$Content" is resolved by the paragraph node against the current note.
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_2_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method keeps only interactions from the element and emits one section per result.
	 */
	private void m14_1_1_3(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);
			// The input and output metaclasses are the same, so this node narrows the set without
			// changing the kind of element.
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			node.setParameter("sort", false);
			// An empty nameFilter is passed as-is to the filter node.
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_3_1(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method builds a section for one interaction. It emits the interaction's description
	 * first, then an empty paragraph, then its diagrams.
	 */
	private void m14_1_1_3_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			// The section is bookmarked so it can be referenced. Numbering, style and heading text
			// come from the parameters that follow.
			node.setBookmark(true);
			node.setParameter("startOnNewPage", false);
			// The quoted "$Name" is passed through as literal text for the section node to resolve
			// against the element.
			node.setParameter("text", "Interaction \"$Name\"");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);
			// The three children run between beginProduction and endProduction. That places their
			// output inside this section. Moving a call outside that span would take it out of the
			// section.
			m14_1_1_3_1_1(element, index, length, context);
			m14_1_1_3_1_2(element, index, length, context);
			m14_1_1_3_1_3(element, index, length, context);

			// The production count only grows when endProduction reports true. A section with
			// removeEmptySection set to true and no content may report false and then is not
			// counted.
			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method walks the notes named "description" on an interaction and writes one paragraph
	 * per note.
	 */
	private void m14_1_1_3_1_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_3_1_1_1(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method writes the content of one description note of an interaction.
	 */
	private void m14_1_1_3_1_1_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method produces an empty paragraph between an interaction's description and its
	 * diagrams.
	 */
	private void m14_1_1_3_1_2(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method navigates from an interaction to its diagrams through "product". It writes each
	 * diagram, followed by that diagram's description notes.
	 */
	private void m14_1_1_3_1_3(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_3_1_3_1(listElement.get(i1), i1, listElement.size(), context);
				m14_1_1_3_1_3_2(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method renders one diagram of an interaction, captioned with its name.
	 */
	private void m14_1_1_3_1_3_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "$Name");

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method walks the description notes of one diagram and writes one paragraph per note.
	 */
	private void m14_1_1_3_1_3_2(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_3_1_3_2_1(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method writes the content of one diagram description note.
	 */
	private void m14_1_1_3_1_3_2_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_3_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method keeps only state machines from the element and emits one section per result. It
	 * has the same shape as the interaction filter above.
	 */
	private void m14_1_1_4(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_4_1(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method builds a section for one state machine. Its three children run in order inside
	 * the section.
	 */
	private void m14_1_1_4_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			node.setBookmark(true);
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "State Machine \"$Name\"");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(node, element, index, length, context);
			m14_1_1_4_1_1(element, index, length, context);
			m14_1_1_4_1_2(element, index, length, context);
			m14_1_1_4_1_3(element, index, length, context);

			if (nodeBehavior.endProduction(node, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * This method walks the description notes of a state machine and writes one paragraph per
	 * note.
	 */
	private void m14_1_1_4_1_1(IElement element, int index, int length, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			node.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			AbstractList<IElement> listElement = nodeBehavior.navigate(node, element, index, length, context);
			filterNodoc(listElement);
			for (int i1=0; i1<listElement.size(); i1++) {
				context.addContext(new IterationContext(listElement.get(i1)));
				m14_1_1_4_1_1_1(listElement.get(i1), i1, listElement.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("14_1_1_4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
