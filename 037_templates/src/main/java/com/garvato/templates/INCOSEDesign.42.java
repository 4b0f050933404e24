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
 * Document template built as a tree of node methods. Each method configures one NodeInstance and
 * then either navigates to child elements or produces output. A method's name gives its position
 * in the tree, and the same position string is used as the node id in TemplateNodeException.
 */
public class INCOSEDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * For the communication interaction e, walks the diagrams in its "product" relation. For each
	 * diagram it emits the diagram and then the diagram's description notes.
	 */
	private void m15_1_1_2_1_3(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		// data holds the element of the current iteration; it stays null when navigation yields
		// nothing.
		IElement data = null;
		try {
			// Smart navigation: diagrams produced by the communication interaction
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			// The list size is read after filterNodoc has run, and on every pass. So the idx and
			// size handed to each child describe the list as it is being iterated.
			for (int i = 0; i < naviElements.size(); i++) {
				// An iteration context for the current diagram is pushed before the children run
				// and popped after both have returned. Each child therefore sees this diagram as
				// its innermost context.
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				// The diagram is produced before its description notes, so each image is followed
				// by its own notes.
				m15_1_1_2_1_3_1(data, i, naviElements.size(), parent);
				m15_1_1_2_1_3_2(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_2_1_3", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits diagram e with its name as caption.
	 */
	private void m15_1_1_2_1_3_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Diagram: Production
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");

			nodeInstance.setParameter("hasProduced", false);
			nodeInstance.setParameter("caption", "$Name");
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			// The production count is incremented only when endProduction reports that something
			// was produced.
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_2_1_3_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Lists the notes named "description" attached to e. Each note is emitted as a paragraph.
	 */
	private void m15_1_1_2_1_3_2(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// List Note
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			// With an empty list nothing is pushed and no child runs.
			for (int i = 0; i < naviElements.size(); i++) {
				// The note becomes the innermost context while its paragraph is produced, and it
				// is removed again after the paragraph.
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_2_1_3_2_1(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_2_1_3_2", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the content of note e as a Normal paragraph.
	 */
	private void m15_1_1_2_1_3_2_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Paragraph: note content
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false, so a note with empty content still takes a paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_2_1_3_2_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Keeps the interactions reachable from e, input and output both typed IInteraction. Each
	 * interaction that is kept gets its own titled section.
	 */
	private void m15_1_1_3(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// Element Filter
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			// The index and size passed down count only the elements left after filterNodoc.
			for (int i = 0; i < naviElements.size(); i++) {
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_3_1(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Numbered, bookmarked section titled with the interaction name.
	 */
	private void m15_1_1_3_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Section: interaction title
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", false);
			// $Name is left as a placeholder in the text handed to the node.
			nodeInstance.setParameter("text", "Interaction \"$Name\"");
			// removeEmptySection is true, so whether the heading appears can depend on what the
			// children produce.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);

			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			// The three children run between beginProduction and endProduction so that their
			// output is nested inside this section. They run in a fixed order: description notes,
			// then an empty line, then the diagrams.
			m15_1_1_3_1_1(e, idx, size, parent);
			m15_1_1_3_1_2(e, idx, size, parent);
			m15_1_1_3_1_3(e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				// The count rises only when endProduction reports true, so a section that produced
				// nothing is not counted.
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the interaction, each one emitted as a paragraph.
	 */
	private void m15_1_1_3_1_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// List Note
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			for (int i = 0; i < naviElements.size(); i++) {
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_3_1_1_1(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits note content as a Normal paragraph; empty content is kept.
	 */
	private void m15_1_1_3_1_1_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Paragraph: note content
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits a blank Normal paragraph that separates the notes from the diagrams.
	 */
	private void m15_1_1_3_1_2(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Paragraph: empty line
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// removeEmptyParagraph must stay false here; otherwise this deliberately empty
			// paragraph would be a candidate for removal.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_2", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Diagrams in the interaction's "product" relation. Each diagram is followed by its
	 * description notes.
	 */
	private void m15_1_1_3_1_3(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// Smart navigation: diagrams produced by this interaction
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IAbstractDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			for (int i = 0; i < naviElements.size(); i++) {
				// The diagram is the innermost context for both children, and it is popped after
				// both have returned.
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_3_1_3_1(data, i, naviElements.size(), parent);
				m15_1_1_3_1_3_2(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_3", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits diagram e captioned with its name.
	 */
	private void m15_1_1_3_1_3_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Diagram: Production
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");

			nodeInstance.setParameter("hasProduced", false);
			nodeInstance.setParameter("caption", "$Name");
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_3_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current diagram.
	 */
	private void m15_1_1_3_1_3_2(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// List Note
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			for (int i = 0; i < naviElements.size(); i++) {
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_3_1_3_2_1(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_3_2", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits note content as a paragraph, keeping empty ones.
	 */
	private void m15_1_1_3_1_3_2_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Paragraph: note content
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_3_1_3_2_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Keeps the state machines reachable from e, typed IStateMachine in and out. Each one gets its
	 * own section.
	 */
	private void m15_1_1_4(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// Element Filter
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.state.IStateMachine.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			// Each kept state machine is pushed as context for its section and popped afterwards.
			for (int i = 0; i < naviElements.size(); i++) {
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_4_1(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_4", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Numbered, bookmarked section titled with the state machine name.
	 */
	private void m15_1_1_4_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Section: state machine title
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "State Machine \"$Name\"");
			// removeEmptySection is true, as for interaction sections.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);

			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			// The children run between beginProduction and endProduction so that their output
			// lands inside the state machine section. They keep the order notes, empty line,
			// diagrams.
			m15_1_1_4_1_1(e, idx, size, parent);
			m15_1_1_4_1_2(e, idx, size, parent);
			m15_1_1_4_1_3(e, idx, size, parent);
			// The count rises only when endProduction returns true.
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_4_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the state machine, each one emitted as a paragraph.
	 */
	private void m15_1_1_4_1_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		IElement data = null;
		try {
			// List Note
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nb = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> naviElements = nb.navigate(nodeInstance, e, idx, size, parent);
			filterNodoc(naviElements);
			for (int i = 0; i < naviElements.size(); i++) {
				parent.addContext(new IterationContext(naviElements.get(i)));
				data = naviElements.get(i);
				m15_1_1_4_1_1_1(data, i, naviElements.size(), parent);
				parent.removeContext();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_4_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits note content as a Normal paragraph; empty content is kept.
	 */
	private void m15_1_1_4_1_1_1(IElement e, int idx, int size, IterationContext parent) throws TemplateNodeException {
		try {
			// Paragraph: note content
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			pb.beginProduction(nodeInstance, e, idx, size, parent);
			if (pb.endProduction(nodeInstance, parent) == true) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException te) {
			throw te;

		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("15_1_1_4_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
		}
	}

}
