package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated template that writes the class reference sections 11_1_3_4_2 to 12_2_1. Every section
 * method builds a NodeInstance, sets its type class and parameters, then either navigates to child
 * elements and recurses for each, or produces content for the current element. Each method reports
 * failures with its own section id.
 */
public class Rue9fue9renceClasses implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Edits paragraph section 11_1_3_4_2 in document.
	 *
	 */
	private void m11_1_3_4_2(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext) throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			// This node lists the notes named "description" on the selected element, in model
			// order because sort is false.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// The node type is resolved from the class name set above, and its behavior is cast to
			// INavigationBehavior. A production node type named here would fail the cast, which
			// ends up in the generic catch below.
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The navigation uses the caller's position and total, not its own, so the behavior
			// can see where the selected element sits in the enclosing sequence.
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			// filterNodoc runs on the navigated list before the loop, so the index and size passed
			// to children describe the filtered list. With 3 navigated notes of which 1 is
			// dropped, children see index 0 and 1 with a total of 2.
			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				// The loop pushes the current note onto the context stack before the child section
				// runs and pops it afterwards, so inside m11_1_3_4_2_1 the innermost context is
				// the element being rendered. Keep each addContext paired with exactly one
				// removeContext in the same iteration, or later siblings will see a stale element.
				m11_1_3_4_2_1(listContent.get(index),
						index, listContent.size(), parentContext);

				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested section is rethrown as is, so the report keeps
			// the id of the innermost failing section instead of this one.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged at debug level and wrapped with this section's id and
			// template name. Only its localized message is carried over, not the exception itself.
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_4_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_3_4_2_1 in document.
	 *
	 */
	private void m11_1_3_4_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// With removeEmptyParagraph false, the paragraph is still written when $Content
			// resolves to an empty value.
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction and endProduction must run in this order on the same nodeInstance
			// and parentContext. The production count is raised only when endProduction returns
			// true, so a call that produces nothing leaves the count unchanged.
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_3_4_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4 in document.
	 *
	 */
	private void m11_1_4(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|MachinesÉtats (Séquence) */
			nodeInstance = new NodeInstance();
			// A filter node whose input and output are both IStateMachine. The empty nameFilter
			// and "None" stereotypes are passed as given to the filter behavior.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IStateMachine.class);
			nodeInstance.setOutputMetaclass(IStateMachine.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				// For each state machine, the four subsections run in a fixed order: title,
				// description notes, an empty paragraph, then diagrams. Reordering these calls
				// reorders the generated document.
				m11_1_4_1(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_2(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_3(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_4(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_1 in document.
	 *
	 */
	private void m11_1_4_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : Machine à états "$Name" */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			// The escaped quotes put the state machine name between double quotes in the title,
			// for example Machine à états "Door" when $Name is Door.
			nodeInstance.setParameter("text", "Machine à états \"$Name\"");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_2 in document.
	 *
	 */
	private void m11_1_4_2(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m11_1_4_2_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_2_1 in document.
	 *
	 */
	private void m11_1_4_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_3 in document.
	 *
	 */
	private void m11_1_4_3(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : vide*/
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			// An empty text with removeEmptyParagraph false writes a blank Normal paragraph that
			// separates the description from the diagrams.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_3", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_4 in document.
	 *
	 */
	private void m11_1_4_4(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Diagrams[@outgoing="product"] (Séquence) */
			nodeInstance = new NodeInstance();
			// Smart navigation follows the "product" relation from the state machine to its
			// diagrams, typed as IAbstractDiagram.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IStateMachine.class);
			nodeInstance.setOutputMetaclass(IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				// For each diagram, the picture with its caption comes before that diagram's own
				// description notes.
				m11_1_4_4_1(listContent.get(index),
						index, listContent.size(), parentContext);

				m11_1_4_4_2(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_4_1 in document.
	 *
	 */
	private void m11_1_4_4_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */


			/* Production : $Name */
			nodeInstance = new NodeInstance();
			// The diagram node takes only a paragraph style and a caption. $Name becomes the
			// caption of the current diagram.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", "$Name");

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 11_1_4_4_2 in document.
	 *
	 */
	private void m11_1_4_4_2(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m11_1_4_4_2_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 11_1_4_4_2_1 in document.
	 *
	 */
	private void m11_1_4_4_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11_1_4_4_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 12 in document.
	 *
	 */
	private void m12(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		// Section 12 has no node of its own. It runs 12_1 then 12_2 on the same element and
		// position, so the description notes come before the external documents.
		try {
			/* Sous-paragraphes */

			/* Paragraphe */
			m12_1(selectedElement, currentIndex, totalElements, parentContext);

			/* Paragraphe */
			m12_2(selectedElement, currentIndex, totalElements, parentContext);

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 12_1 in document.
	 *
	 */
	private void m12_1(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|Notes[@name="description"] (Séquence) */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m12_1_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 12_1_1 in document.
	 *
	 */
	private void m12_1_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Contenu : $Content */
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			// Unlike the other content paragraphs, this one uses the "Texte" paragraph style and
			// the "Policepardfaut" character style. These names must exist in the output
			// document's styles.
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_1_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Edits paragraph section 12_2 in document.
	 *
	 */
	private void m12_2(IElement selectedElement, int currentIndex,
			int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Parcours $Elements|ExternesDocuments (Séquence) */
			nodeInstance = new NodeInstance();
			// External documents are selected by the name "description", the same name used for
			// the notes in 12_1.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "description");
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> listContent = navigationBehavior.navigate(nodeInstance, selectedElement,
					currentIndex, totalElements, parentContext);

			filterNodoc(listContent);
			/* Start SequenceNode */
			for (int index = 0; index < listContent.size(); index++) {

				/* Push curElement on the context stack */
				parentContext.addContext(new IterationContext(listContent.get(index)));

				m12_2_1(listContent.get(index),
						index, listContent.size(), parentContext);
				/* Pop from stack */
				parentContext.removeContext();
			}
			/* Stop SequenceNode */

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2", "RéférenceClasses", e.getLocalizedMessage());

		}

	}

	/**
	 * Edits paragraph section 12_2_1 in document.
	 *
	 */
	private void m12_2_1(IElement selectedElement,
			int currentIndex, int totalElements, IterationContext parentContext)
			throws TemplateNodeException {

		NodeInstance nodeInstance;

		try {

			/* Paragraphe */

			/* Document externe */
			nodeInstance = new NodeInstance();
			// The external document node is given no parameters. Its content comes only from the
			// element pushed on the context stack by m12_2.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");

			nodeInstance.setContext(activationContext);

			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance, selectedElement, currentIndex,
					totalElements, parentContext);			
			if (productionBehavior.endProduction(nodeInstance, parentContext)) {
				activationContext.incrementProductionCount();
			}
			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("12_2_1", "RéférenceClasses", e.getLocalizedMessage());
		}
	}

}
