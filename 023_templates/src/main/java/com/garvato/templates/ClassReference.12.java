package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template in which each private method builds one template node, configures it
 * with string-keyed parameters and runs it; the digits in a method name trace its path in the node
 * tree, and that same id is reported in any TemplateNodeException the method throws.
 */
public class ClassReference implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Production node that writes an empty "Normal" paragraph.
	 */
	private void m11_1_1_3(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			// Kept false so that this paragraph with empty text is still emitted, which gives a
			// blank separator paragraph in the output.
			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			// The production count is increased only when endProduction reports that something was
			// appended, so a paragraph the behaviour drops is not counted.
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from the node itself is rethrown unchanged, so the innermost
			// failing node's id is kept instead of being wrapped again with this method's id.
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Any other failure is logged at debug level and rewrapped with this node's id and the
			// template name; only the localized message is passed on, not the cause.
			throw new TemplateNodeException("11_1_1_3",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an activity to the diagrams it produces, and for each diagram emits the
	 * picture and then its description notes.
	 */
	private void m11_1_1_4(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// The navigation is declared to take an IActivity and yield IAbstractDiagram elements;
			// the cast in the loop below relies on the outputs being IElement.
			node.setInputMetaclass(IActivity.class);
			node.setOutputMetaclass(IAbstractDiagram.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			node.setParameter("outputStereotype", "None");

			node.setParameter("relation", "product");

			// With sequenceMode on, the outputs are handled one after another in the loop below,
			// each with its own index.
			node.setParameter("sequenceMode", true);

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				// Each output is pushed as the current iteration context before its children run,
				// so any "$Name" or "$Content" they expand resolves against this output, not
				// against the element passed in.
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					// Children receive the loop index and the size of the filtered list, so after
					// filterNodoc removes entries, index and total count only the survivors; for
					// example, 3 outputs with 1 removed give indices 0 and 1 of total 2.
					m11_1_1_4_1(element, i, outputs.size(), context);
					// The diagram is produced before its description notes, so on each pass the
					// picture and its caption come first and the note text follows.
					m11_1_1_4_2(element, i, outputs.size(), context);
				}
				// Popped in step with the addContext above, but only on a normal pass; if a child
				// throws, this pop is skipped and the pushed output stays on the context stack
				// while the exception propagates.
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Production node that inserts the current diagram, captioned with its name.
	 */
	private void m11_1_1_4_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("caption", "$Name");

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the current element to its notes named "description" and writes the content
	 * of each note as a paragraph.
	 */
	private void m11_1_1_4_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_1_4_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the current note as a "Normal" paragraph.
	 */
	private void m11_1_1_4_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_1_4_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Filter node that keeps the communication interactions, and for each one emits a heading, its
	 * description notes, a blank paragraph and then its diagrams with their notes.
	 */
	private void m11_1_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);

			node.setInputMetaclass(ICommunicationInteraction.class);
			node.setOutputMetaclass(ICommunicationInteraction.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			// An empty name filter is passed here; name matching, if any, is up to the filter
			// node's behaviour.
			node.setParameter("nameFilter", "");

			node.setParameter("sequenceMode", true);

			node.setParameter("parentFilterStereotype", "None");

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_1(element, i, outputs.size(), context);
					m11_1_2_2(element, i, outputs.size(), context);
					// The order of these four calls sets the order of the document: heading,
					// description, blank line, then diagrams.
					m11_1_2_3(element, i, outputs.size(), context);
					m11_1_2_4(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph naming the current communication interaction, in the "Soustitre" style.
	 */
	private void m11_1_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "Communication Interaction \"$Name\"");

			node.setParameter("paragraphStyle", "Soustitre");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Same description-note navigation as the one under activities, here applied to the current
	 * communication interaction.
	 */
	private void m11_1_2_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of each description note of a communication interaction.
	 */
	private void m11_1_2_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Blank separator paragraph placed between an interaction's description and its diagrams.
	 */
	private void m11_1_2_3(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_3",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a communication interaction to the diagrams it produces, and for each one
	 * emits the diagram and then its description notes.
	 */
	private void m11_1_2_4(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(ICommunicationInteraction.class);
			node.setOutputMetaclass(IAbstractDiagram.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			node.setParameter("outputStereotype", "None");

			node.setParameter("relation", "product");

			node.setParameter("sequenceMode", true);

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_4_1(element, i, outputs.size(), context);
					m11_1_2_4_2(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the current diagram of a communication interaction, captioned with its name.
	 */
	private void m11_1_2_4_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("caption", "$Name");

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current diagram under a communication interaction.
	 */
	private void m11_1_2_4_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_2_4_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of a diagram's description note.
	 */
	private void m11_1_2_4_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_2_4_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Filter node that keeps the interactions; for each one, m11_1_3_1 through m11_1_3_4 run in
	 * that order.
	 */
	private void m11_1_3(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);

			node.setInputMetaclass(IInteraction.class);
			node.setOutputMetaclass(IInteraction.class);

			// setting node specific parameters
			node.setParameter("sort", false);

			node.setParameter("nameFilter", "");

			node.setParameter("sequenceMode", true);

			node.setParameter("parentFilterStereotype", "None");

			node.setParameter("inputStereotype", "None");

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_3_1(element, i, outputs.size(), context);
					m11_1_3_2(element, i, outputs.size(), context);
					m11_1_3_3(element, i, outputs.size(), context);
					// m11_1_3_3 and m11_1_3_4 must be members of this class for this to compile,
					// so keep them when editing this class.
					m11_1_3_4(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph naming the current interaction, in the "Soustitre" style.
	 */
	private void m11_1_3_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "Interaction \"$Name\"");

			node.setParameter("paragraphStyle", "Soustitre");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current interaction.
	 */
	private void m11_1_3_2(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// setting node specific parameters
			node.setParameter("noteName", "description");

			node.setParameter("sort", false);

			node.setParameter("sequenceMode", true);

			// calling node
			@SuppressWarnings("unchecked")
			AbstractList<IElement> outputs = ((INavigationBehavior) node
			.getNodeType().getNodeBehavior()).navigate(node, elementToUse, index,
					total, context);
			// filtering nodocs
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); ++i) {
				context.addContext(new IterationContext(outputs.get(i)));
				// content
				{
					IElement element = (IElement) outputs.get(i);
					m11_1_3_2_1(element, i, outputs.size(), context);
				}
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_2",
					"ClassReference", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of an interaction's description note.
	 */
	private void m11_1_3_2_1(
			IElement elementToUse, 
			int index,
			int total,
			IterationContext context) throws TemplateNodeException {
		try {

			// creating node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// setting node specific parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");

			node.setParameter("characterStyle", "None");

			node.setParameter("removeEmptyParagraph", false);

			// calling node
			IProductionBehavior behavior = (IProductionBehavior) node
			.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, elementToUse, index,total, context);
			boolean isAppend = behavior.endProduction(node, context);
			if (isAppend == true) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_2_1",
					"ClassReference", e.getLocalizedMessage());
		}
	}
}
