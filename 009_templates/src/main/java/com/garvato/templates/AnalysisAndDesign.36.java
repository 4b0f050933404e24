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
 * Generates the analysis-and-design section of a document by chaining navigation nodes, which
 * select model elements, with production nodes, which write paragraphs and diagrams. Each method
 * is named after its node id. That id is passed into any TemplateNodeException it throws, so an
 * error can be traced to one node.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Every node instance built here is bound to this context. Production counts are also
	 * accumulated on it.
	 */
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Writes the "description" notes of the source element, one paragraph per note, in model order
	 * because sort is false.
	 */
	private void m13_1_2_4_2(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IModelElement.class);
			navigationNode.setOutputMetaclass(INote.class);
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			// Runs before the loop. The loop bounds and the index and total handed to children
			// therefore use results.size() as it stands after this call.
			filterNodoc(results);

			// Children receive their position in this list. For example, three notes give index 0,
			// 1 and 2, each with total 3.
			for (int i = 0; i < results.size(); i++) {
				IterationContext innerContext = new IterationContext(results.get(i));
				// Each addContext is matched by the removeContext below. This lets the next
				// sibling and the caller see the outer context unchanged.
				outerContext.addContext(innerContext);
				m13_1_2_4_2_1(results.get(i), i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_2_4_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note's content as a Normal paragraph. "$Content" is resolved by the paragraph
	 * node against the source element.
	 */
	private void m13_1_2_4_2_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "$Content");
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			// The production count is raised only when endProduction reports that something was
			// written.
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_2_4_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Selects the interactions reachable from the source, with no name or stereotype filter. For
	 * each one it emits, in this order: a heading, its descriptions, a blank paragraph and its
	 * diagrams.
	 */
	private void m13_1_3(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IInteraction.class);
			navigationNode.setOutputMetaclass(IInteraction.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("nameFilter", "");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("parentFilterStereotype", "None");
			navigationNode.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				// The inner context wraps the current interaction, so "$Name" and similar
				// references in the child nodes resolve to it.
				IterationContext innerContext = new IterationContext((IElement) results.get(i));
				outerContext.addContext(innerContext);
				IElement child = results.get(i);
				// Call order fixes the order of output in the document. Reordering these calls
				// reorders the section.
				m13_1_3_1(child, i, results.size(), outerContext);
				m13_1_3_2(child, i, results.size(), outerContext);
				m13_1_3_3(child, i, results.size(), outerContext);
				m13_1_3_4(child, i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the interaction heading in the Soustitre style, with the name quoted, for example:
	 * Interaction "Login".
	 */
	private void m13_1_3_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "Interaction \"$Name\"");
			productionNode.setParameter("paragraphStyle", "Soustitre");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same note navigation as m13_1_2_4_2, applied to an interaction: each "description" note
	 * becomes one paragraph.
	 */
	private void m13_1_3_2(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IModelElement.class);
			navigationNode.setOutputMetaclass(INote.class);
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				IterationContext innerContext = new IterationContext(results.get(i));
				outerContext.addContext(innerContext);
				m13_1_3_2_1(results.get(i), i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of one description note of an interaction.
	 */
	private void m13_1_3_2_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "$Content");
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Text is empty and removeEmptyParagraph is false. This is meant to write a blank Normal
	 * paragraph between the descriptions and the diagrams.
	 */
	private void m13_1_3_3(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "");
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "product" relation from the interaction to its diagrams. For each diagram it
	 * writes the picture and then the diagram's own description notes.
	 */
	private void m13_1_3_4(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IInteraction.class);
			navigationNode.setOutputMetaclass(IAbstractDiagram.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("relation", "product");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				IterationContext innerContext = new IterationContext((IElement) results.get(i));
				outerContext.addContext(innerContext);
				IElement child = results.get(i);
				// The diagram is written before its notes, so each description appears under the
				// picture it belongs to.
				m13_1_3_4_1(child, i, results.size(), outerContext);
				m13_1_3_4_2(child, i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram image with its name as the caption.
	 */
	private void m13_1_3_4_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("caption", "$Name");

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the "description" notes attached to a diagram, one paragraph each.
	 */
	private void m13_1_3_4_2(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IModelElement.class);
			navigationNode.setOutputMetaclass(INote.class);
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				IterationContext innerContext = new IterationContext(results.get(i));
				outerContext.addContext(innerContext);
				m13_1_3_4_2_1(results.get(i), i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_4_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of one description note of a diagram.
	 */
	private void m13_1_3_4_2_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "$Content");
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_3_4_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * State-machine counterpart of m13_1_3. It uses the same four steps in the same order, with
	 * heading, descriptions, blank paragraph and diagrams, for each state machine found from the
	 * source.
	 */
	private void m13_1_4(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IStateMachine.class);
			navigationNode.setOutputMetaclass(IStateMachine.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("nameFilter", "");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("parentFilterStereotype", "None");
			navigationNode.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				// The context wraps the current state machine while its four child nodes run.
				IterationContext innerContext = new IterationContext((IElement) results.get(i));
				outerContext.addContext(innerContext);
				IElement child = results.get(i);
				m13_1_4_1(child, i, results.size(), outerContext);
				m13_1_4_2(child, i, results.size(), outerContext);
				m13_1_4_3(child, i, results.size(), outerContext);
				m13_1_4_4(child, i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the state machine heading in the Soustitre style, for example: State Machine "Door".
	 */
	private void m13_1_4_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "State Machine \"$Name\"");
			productionNode.setParameter("paragraphStyle", "Soustitre");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes each "description" note of the state machine as its own paragraph.
	 */
	private void m13_1_4_2(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IModelElement.class);
			navigationNode.setOutputMetaclass(INote.class);
			navigationNode.setParameter("noteName", "description");
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				IterationContext innerContext = new IterationContext(results.get(i));
				outerContext.addContext(innerContext);
				m13_1_4_2_1(results.get(i), i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of one description note of a state machine.
	 */
	private void m13_1_4_2_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "$Content");
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This blank paragraph is kept because removeEmptyParagraph is false. It separates the
	 * descriptions from the diagrams.
	 */
	private void m13_1_4_3(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("text", "");
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("characterStyle", "None");
			productionNode.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "product" relation from the state machine to its diagrams. Each diagram is then
	 * written with its notes by the two child nodes.
	 */
	private void m13_1_4_4(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance navigationNode = new NodeInstance();
			navigationNode.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigationNode.setContext(activationContext);
			navigationNode.setInputMetaclass(IStateMachine.class);
			navigationNode.setOutputMetaclass(IAbstractDiagram.class);
			navigationNode.setParameter("sort", false);
			navigationNode.setParameter("outputStereotype", "None");
			navigationNode.setParameter("relation", "product");
			navigationNode.setParameter("sequenceMode", true);
			navigationNode.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
					.getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(navigationNode, source, index, total,
					outerContext);

			filterNodoc(results);

			for (int i = 0; i < results.size(); i++) {
				IterationContext innerContext = new IterationContext((IElement) results.get(i));
				outerContext.addContext(innerContext);
				IElement child = results.get(i);
				m13_1_4_4_1(child, i, results.size(), outerContext);
				m13_1_4_4_2(child, i, results.size(), outerContext);
				outerContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts a state machine diagram with its name as the caption. The counter is raised only if
	 * the diagram node reports output.
	 */
	private void m13_1_4_4_1(IElement source, int index, int total, IterationContext outerContext)
			throws TemplateNodeException {
		try {
			NodeInstance productionNode = new NodeInstance();
			productionNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			productionNode.setContext(activationContext);
			productionNode.setParameter("paragraphStyle", "Normal");
			productionNode.setParameter("caption", "$Name");

			IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(productionNode, source, index, total, outerContext);
			boolean producedElements = productionBehavior.endProduction(productionNode, outerContext);
			if (producedElements) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("13_1_4_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
}
