/*
 * Builds part of a Document Publisher document from a Modelio model through a chain of private
 * node methods. Each method configures a NodeInstance and runs either a production behavior, which
 * writes paragraphs, lists, list items, references, sections or diagrams, or a navigation
 * behavior, which returns model elements. Navigation methods push an IterationContext for each
 * returned element and call their child method with that element, its index and the result count,
 * then pop the context. Production methods call their children between beginProduction and
 * endProduction so the child output nests inside. All nodes share activationContext, and every
 * failure surfaces as a TemplateNodeException tagged with the id of the node that failed.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessCollaborationDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnSubProcessDiagram;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

public class CarnetDeDiagrammes implements ITemplate {
	/**
	 * Shared by every NodeInstance this class builds and holding the production count, so all
	 * nodes in one run must see the same instance.
	 */
	private final ActivationContext activationContext;
	/**
	 * Used only in the generic catch blocks, to record an unexpected exception before it is
	 * wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Production leaf: writes a paragraph with empty text in style Normal, with
	 * removeEmptyParagraph set to false, for the element it receives.
	 */
	private void m10_2_1_3(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// The node type is chosen by this fully qualified string and resolved by the framework
			// when getNodeType is called, so a typo fails at run time inside the try and is
			// wrapped with this node's id.
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			// The cast to IProductionBehavior holds because the type string names a production
			// node; a navigation type string here would raise ClassCastException, which is wrapped
			// like any other failure.
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			// The element, its index and the iteration count are passed through unchanged from the
			// caller, so the node produces against the same element the enclosing navigation
			// selected.
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			// The production count rises only when endProduction reports true, so a node that ends
			// without producing leaves the count unchanged.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			// Rethrowing first keeps the id of the innermost node that failed; without this clause
			// the generic catch below would log it again and rewrap it under this node's id.
			throw ex;
		} catch (Exception ex) {
			// Any other exception is logged once here and turned into a TemplateNodeException
			// carrying this node's id, the class name and the exception's localized message, which
			// is null when the exception has no message.
			logger.error(ex);
			throw new TemplateNodeException("10_2_1_3", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production leaf: emits a diagram node for rootElement with style Normal and an empty
	 * caption; it runs against whatever element its caller iterates.
	 */
	private void m10_2_1_4(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// hasProduced starts false on each new NodeInstance, because every call builds a fresh
			// instance rather than reusing one.
			nodeInstance.setParameter("hasProduced", Boolean.valueOf(false));
			nodeInstance.setParameter("caption", "");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("10_2_1_4", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: finds StaticDiagram elements from a ModelTree input, keeps those with the
	 * collaboration output stereotype, and hands each one to m10_2_1.
	 */
	private void m10_3(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			// The input and output metaclasses set the element kinds the finder works between;
			// changing the output class changes which diagrams every child method receives.
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(StaticDiagram.class);
			nodeInstance.setParameter("sort", true);
			// Unlike the BPMN finders below, which pass None, this finder restricts results to the
			// collaboration stereotype.
			nodeInstance.setParameter("outputStereotype", "collaboration");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			// The framework returns a raw List, so each entry is cast to MObject below; an entry
			// of another type would throw ClassCastException and be wrapped as this node's
			// failure.
			List nodeResults = navigationBehavior.navigate(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			// filterNodoc is applied to the list in place before the loop, so the loop bound and
			// the count passed to children are read after that call.
			this.filterNodoc(nodeResults);
			for (int i = 0; i < nodeResults.size(); i++) {
				// Pushes the current element as the iteration context before the child runs, and
				// the removeContext after the call pops it, so pushes and pops stay paired for
				// each element.
				iterationContext.addContext(new IterationContext((MObject) nodeResults.get(i)));
				// The child gets the element, its position and the total; for three diagrams the
				// calls are (d0, 0, 3), (d1, 1, 3) and (d2, 2, 3), so productionIndex is a
				// zero-based position and nodeIteration is the count.
				m10_2_1(
						(org.modelio.vcore.smkernel.mapi.MObject) nodeResults.get(i),
						i,
						nodeResults.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("10_3", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Composite node with no NodeInstance of its own: first writes a bulleted list of BPMN
	 * collaboration diagram names, then a section for each of those diagrams.
	 */
	private void m11(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Order matters: the list comes before the sections in the output because m11_1
			// completes before m11_2 starts, and both get the same element and context.
			m11_1(rootElement, productionIndex, nodeIteration, iterationContext);
			m11_2(rootElement, productionIndex, nodeIteration, iterationContext);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production node that opens a bulleted list and fills it through m11_1_1 before closing it.
	 */
	private void m11_1(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			// start is set to true, and it is the list node's only parameter besides the Bullet
			// style.
			nodeInstance.setParameter("start", Boolean.valueOf(true));
			nodeInstance.setParameter("listStyle", "Bullet");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			// The finder runs between beginProduction and endProduction so that each list item it
			// produces is written inside this list.
			m11_1_1(rootElement, productionIndex, nodeIteration, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: finds BpmnProcessCollaborationDiagram elements from a ModelTree input with
	 * sorting on, and makes one list item per result.
	 */
	private void m11_1_1(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			// The parameters match m11_2 exactly, so the names in the list and the sections
			// written afterwards come from the same query over the same root element.
			nodeInstance.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List nodeResults = navigationBehavior.navigate(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			this.filterNodoc(nodeResults);
			for (int i = 0; i < nodeResults.size(); i++) {
				// The item is produced with the diagram as its element, so the nested reference
				// resolves against the diagram rather than the root element.
				iterationContext.addContext(new IterationContext((MObject) nodeResults.get(i)));
				m11_1_1_1(
						(org.modelio.vcore.smkernel.mapi.MObject) nodeResults.get(i),
						i,
						nodeResults.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production node for one list item at level 0 in the Paragraphedeliste style; its content is
	 * the reference written by m11_1_1_1_1.
	 */
	private void m11_1_1_1(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// listLevel 0 places every item at the top level of the bullet list opened by m11_1.
			nodeInstance.setParameter("listLevel", Integer.valueOf(0));
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			// The reference is produced after the item begins and before it ends, so it becomes
			// the item's content.
			m11_1_1_1_1(rootElement, productionIndex, nodeIteration, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production leaf: writes a reference for the current diagram using the text parameter $Name.
	 */
	private void m11_1_1_1_1(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// $Name is passed as literal text; the reference node receives the diagram as
			// rootElement and uses it along with this text.
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_1_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: repeats the collaboration diagram query of m11_1_1 and writes a full
	 * section for each result through m11_2_1.
	 */
	private void m11_2(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List nodeResults = navigationBehavior.navigate(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			this.filterNodoc(nodeResults);
			for (int i = 0; i < nodeResults.size(); i++) {
				iterationContext.addContext(new IterationContext((MObject) nodeResults.get(i)));
				// Each call gets the diagram, its zero-based index and the result count, in the
				// same way as the list items above.
				m11_2_1(
						(org.modelio.vcore.smkernel.mapi.MObject) nodeResults.get(i),
						i,
						nodeResults.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production node for one diagram's section: a numbered, bookmarked section titled from
	 * "[BPMN]: $Name", started on a new page, containing m13 output, description notes, an empty
	 * paragraph and the diagram itself.
	 */
	private void m11_2_1(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// The bookmark is set on the NodeInstance itself rather than through a parameter,
			// unlike the other section options.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", Boolean.valueOf(true));
			nodeInstance.setParameter("text", "[BPMN]: $Name");
			nodeInstance.setParameter("removeEmptySection", Boolean.valueOf(false));
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", Boolean.valueOf(true));
			nodeInstance.setParameter("showIcon", Boolean.valueOf(false));
			// alternativeText is set beside removeEmptySection false, so the section node has text
			// available when the section has no content.
			nodeInstance.setParameter("alternativeText", "No BPMN diagrams");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			// The four children run in this fixed order inside the section, so their output
			// appears in the same order under the heading.
			m13(rootElement, productionIndex, nodeIteration, iterationContext);
			m11_2_1_2(rootElement, productionIndex, nodeIteration, iterationContext);
			m11_2_1_3(rootElement, productionIndex, nodeIteration, iterationContext);
			m11_2_1_4(rootElement, productionIndex, nodeIteration, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_2_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: collects the Note elements named description attached to the current
	 * diagram and writes each one as a paragraph.
	 */
	private void m11_2_1_2(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Input is the general ModelElement class, so this note lookup works for whatever
			// element the section passes in, not only diagrams.
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			// sort is false here, unlike the SmartFinder nodes, so notes are handed to the
			// paragraph node in the order navigate returns them.
			nodeInstance.setParameter("sort", Boolean.valueOf(false));
			nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List nodeResults = navigationBehavior.navigate(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			this.filterNodoc(nodeResults);
			for (int i = 0; i < nodeResults.size(); i++) {
				iterationContext.addContext(new IterationContext((MObject) nodeResults.get(i)));
				// Each paragraph is produced with the note as its element, not the diagram, and
				// the note context is popped before the next note.
				m11_2_1_2_1(
						(org.modelio.vcore.smkernel.mapi.MObject) nodeResults.get(i),
						i,
						nodeResults.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_2_1_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production leaf: writes one paragraph in the Texte style with the text parameter $Content,
	 * for the note it receives.
	 */
	private void m11_2_1_2_1(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// $Content is given as literal text; the note passed in as rootElement is the element
			// this paragraph is produced for.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_2_1_2_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production leaf with the same settings as m10_2_1_3: an empty-text Normal paragraph with
	 * removeEmptyParagraph false, written between the description notes and the diagram.
	 */
	private void m11_2_1_3(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_2_1_3", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production leaf that emits the section's diagram node with style Normal and an empty
	 * caption; rootElement here is the diagram chosen by m11_2.
	 */
	private void m11_2_1_4(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("hasProduced", Boolean.valueOf(false));
			nodeInstance.setParameter("caption", "");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("11_2_1_4", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Composite node: first writes a bulleted list of BPMN subprocess diagram names, then passes
	 * each of those diagrams to m12_2_1.
	 */
	private void m12(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// As in m11, the list is completed before the per-diagram pass starts, which fixes
			// their order in the output.
			m12_1(rootElement, productionIndex, nodeIteration, iterationContext);
			m12_2(rootElement, productionIndex, nodeIteration, iterationContext);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("12", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production node that opens a bulleted list and fills it through m12_1_1; it has the same
	 * settings as m11_1.
	 */
	private void m12_1(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("start", Boolean.valueOf(true));
			nodeInstance.setParameter("listStyle", "Bullet");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			m12_1_1(rootElement, productionIndex, nodeIteration, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("12_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: finds BpmnSubProcessDiagram elements from a ModelTree input with sorting on
	 * and makes one list item per result.
	 */
	private void m12_1_1(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			// Only the output metaclass separates this finder from m11_1_1; it uses the same
			// parameters as m12_2, so the list matches the diagrams processed afterwards.
			nodeInstance.setOutputMetaclass(BpmnSubProcessDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List nodeResults = navigationBehavior.navigate(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			this.filterNodoc(nodeResults);
			for (int i = 0; i < nodeResults.size(); i++) {
				iterationContext.addContext(new IterationContext((MObject) nodeResults.get(i)));
				m12_1_1_1(
						(org.modelio.vcore.smkernel.mapi.MObject) nodeResults.get(i),
						i,
						nodeResults.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("12_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production node for one level-0 list item in the Paragraphedeliste style, whose content is
	 * the subprocess diagram reference from m12_1_1_1_1.
	 */
	private void m12_1_1_1(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("listLevel", Integer.valueOf(0));
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			// The reference runs inside the item's begin and end calls so it becomes that item's
			// content.
			m12_1_1_1_1(rootElement, productionIndex, nodeIteration, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("12_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Production leaf: writes a reference for the current subprocess diagram with the text
	 * parameter $Name.
	 */
	private void m12_1_1_1_1(
			MObject rootElement,
			int productionIndex,
			int nodeIteration,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("12_1_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node: repeats the subprocess diagram query of m12_1_1 and passes each result, its
	 * index and the result count to m12_2_1.
	 */
	private void m12_2(MObject rootElement, int productionIndex, int nodeIteration, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(BpmnSubProcessDiagram.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List nodeResults = navigationBehavior.navigate(
					nodeInstance,
					rootElement,
					productionIndex,
					nodeIteration,
					iterationContext);

			this.filterNodoc(nodeResults);
			for (int i = 0; i < nodeResults.size(); i++) {
				iterationContext.addContext(new IterationContext((MObject) nodeResults.get(i)));
				// The per-diagram child runs with the diagram pushed as the current iteration
				// context, and that context is popped before the next diagram.
				m12_2_1(
						(org.modelio.vcore.smkernel.mapi.MObject) nodeResults.get(i),
						i,
						nodeResults.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("12_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
		}
	}

}
