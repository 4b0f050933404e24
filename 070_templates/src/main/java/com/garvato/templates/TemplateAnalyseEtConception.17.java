/*
 * Builds part of a published document from UML interfaces by walking a fixed tree of
 * document-publisher nodes, with one private method per node. Each method creates a NodeInstance
 * bound to the shared activationContext and sets its node type and parameters. A navigation method
 * then turns the current model element into a list of related elements and runs its child methods
 * once per element. A production method instead wraps its child methods between beginProduction
 * and endProduction. One branch emits three cells per owned collaboration use of an interface; the
 * other emits a three-column table of the interface's constraints. A failure reaches the caller as
 * a TemplateNodeException carrying the id of the node where it began.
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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose methods each stand for one node id, written as the digits in the method name, and
 * call their child nodes' methods directly. All state lives in the two final fields, and the same
 * IterationContext object is handed down unchanged from parent to child.
 */
public class TemplateAnalyseEtConception
		implements
			ITemplate {
	/**
	 * Shared by every NodeInstance built here through setContext, and the only counter the methods
	 * update: each incrementProductionCount call adds to it whenever an endProduction returns
	 * true.
	 */
	private final ActivationContext activationContext;
	/**
	 * Used only in the generic catch blocks, to log an exception once before it is rewrapped as a
	 * TemplateNodeException.
	 */
	private final DocumentPublisherLogService logger;
	
	/**
	 * Navigates from an Interface to its CollaborationUse elements through the
	 * OwnedCollaborationUse relation. For each result it runs the cell methods m6_1_16_1_1,
	 * m6_1_16_1_2 and m6_1_16_1_3 in that order, which fixes the order in which the three cells
	 * are produced. With two results the children run for positions 0 and 1, each time with size
	 * 2.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1(MObject pELEM_6_1_16_1, int pELEM_6_1_16_1_POSITION, int pELEM_6_1_16_1_SIZE,
			IterationContext pELEM_6_1_16_1_ITC)
			throws TemplateNodeException {
		try {

			// A new NodeInstance is built on every call, so no node state carries over from one
			// element to the next. The node type is named only by this fully qualified string, and
			// nothing in this class checks it.
			NodeInstance NodeInstance_Ni_6_1_16_1_NODE_16 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_NODE_16.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			NodeInstance_Ni_6_1_16_1_NODE_16.setContext(this.activationContext);
			NodeInstance_Ni_6_1_16_1_NODE_16.setInputMetaclass(Interface.class);
			NodeInstance_Ni_6_1_16_1_NODE_16.setOutputMetaclass(CollaborationUse.class);
			NodeInstance_Ni_6_1_16_1_NODE_16.setParameter("sort", false);
			NodeInstance_Ni_6_1_16_1_NODE_16.setParameter("outputStereotype", "None");
			NodeInstance_Ni_6_1_16_1_NODE_16.setParameter("relation", "OwnedCollaborationUse");
			NodeInstance_Ni_6_1_16_1_NODE_16.setParameter("sequenceMode", true);
			NodeInstance_Ni_6_1_16_1_NODE_16.setParameter("inputStereotype", "None");

			// The cast relies on the navigation node type set above. If it fails, the resulting
			// ClassCastException is not a TemplateNodeException, so it is logged and rewrapped by
			// the generic catch below.
			INavigationBehavior pELEM_6_1_16_1_NAVIGATIONBL_36 = (INavigationBehavior) NodeInstance_Ni_6_1_16_1_NODE_16
					.getNodeType().getNodeBehavior();
			// The behavior receives the element together with the caller's position, size and
			// iteration context; the list it returns is the only input to the loop.
			List<MObject> Ni_6_1_16_1_NODE_16_NODE_COLLECTION = pELEM_6_1_16_1_NAVIGATIONBL_36.navigate(
					NodeInstance_Ni_6_1_16_1_NODE_16, pELEM_6_1_16_1, pELEM_6_1_16_1_POSITION, pELEM_6_1_16_1_SIZE,
					pELEM_6_1_16_1_ITC);
			// Any return value of filterNodoc is ignored, and the loop bound and every size passed
			// to the children are read after this call. Only changes made to this same list
			// therefore affect which elements are visited and the size the children see.
			this.filterNodoc(Ni_6_1_16_1_NODE_16_NODE_COLLECTION);
			// The loop is index-based so that the index can be passed on as each child's position.
			// An empty list runs no children and produces nothing for this branch.
			for (int pELEM_6_1_16_1_NODE_16_ITPOSITION = 0; pELEM_6_1_16_1_NODE_16_ITPOSITION < Ni_6_1_16_1_NODE_16_NODE_COLLECTION
					.size(); pELEM_6_1_16_1_NODE_16_ITPOSITION++) {
				// A context for the current element is added to the caller's IterationContext
				// before the children run. It pairs with the removeContext at the end of the same
				// pass.
				IterationContext pELEM_6_1_16_1_NODE_16_ITITCONTEXT = new IterationContext(
						(MObject) Ni_6_1_16_1_NODE_16_NODE_COLLECTION.get(pELEM_6_1_16_1_NODE_16_ITPOSITION));
				pELEM_6_1_16_1_ITC.addContext(pELEM_6_1_16_1_NODE_16_ITITCONTEXT);
				
				// Node EXPLORATION

				MObject pELEM_6_1_16_1_NODE_16_NODE_OBJECT = (MObject) Ni_6_1_16_1_NODE_16_NODE_COLLECTION.get(
						pELEM_6_1_16_1_NODE_16_ITPOSITION);

				// All three children receive the same element, index, size and shared context, and
				// they run strictly one after another.
				this.m6_1_16_1_1(pELEM_6_1_16_1_NODE_16_NODE_OBJECT, pELEM_6_1_16_1_NODE_16_ITPOSITION,
						Ni_6_1_16_1_NODE_16_NODE_COLLECTION.size(), pELEM_6_1_16_1_ITC);
				this.m6_1_16_1_2(pELEM_6_1_16_1_NODE_16_NODE_OBJECT, pELEM_6_1_16_1_NODE_16_ITPOSITION,
						Ni_6_1_16_1_NODE_16_NODE_COLLECTION.size(), pELEM_6_1_16_1_ITC);
				this.m6_1_16_1_3(pELEM_6_1_16_1_NODE_16_NODE_OBJECT, pELEM_6_1_16_1_NODE_16_ITPOSITION,
						Ni_6_1_16_1_NODE_16_NODE_COLLECTION.size(), pELEM_6_1_16_1_ITC);

				// Removes the context added at the start of this pass, so the next element starts
				// from the caller's context as it was before.
				pELEM_6_1_16_1_ITC.removeContext();

			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a child is rethrown unchanged. The id it carries
			// therefore names the deepest method where the failure started, not this one.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged here once and wrapped with this node's id and the
			// template name. Only its localized message is carried into the new exception, which
			// then passes through every enclosing method by way of their first catch clause.
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the column-0 cell for one collaboration use, with text "$Name", left alignment and
	 * insertionEnabled true. It has no children, so endProduction follows beginProduction
	 * directly.
	 */
	private void m6_1_16_1_1(MObject pELEM_6_1_16_1_1, int pELEM_6_1_16_1_1_POSITION, int pELEM_6_1_16_1_1_SIZE,
			IterationContext pELEM_6_1_16_1_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_1_NODE_32 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_1_NODE_32
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setParameter("insertionEnabled", true);
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setParameter("alignment", "LEFT");
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setParameter("text", "$Name");
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_16_1_1_NODE_32.setParameter("columnIndex", 0);

			IProductionBehavior pELEM_6_1_16_1_1_NODEBL_31 = (IProductionBehavior) NodeInstance_Ni_6_1_16_1_1_NODE_32
					.getNodeType()
					.getNodeBehavior();
			// Receives the element, position and size chosen by the parent loop, so each
			// collaboration use gets its own cell.
			pELEM_6_1_16_1_1_NODEBL_31.beginProduction(NodeInstance_Ni_6_1_16_1_1_NODE_32, pELEM_6_1_16_1_1,
					pELEM_6_1_16_1_1_POSITION, pELEM_6_1_16_1_1_SIZE, pELEM_6_1_16_1_1_ITC);

			// The shared production count grows only when endProduction returns true; a false
			// result leaves it unchanged.
			if (pELEM_6_1_16_1_1_NODEBL_31.endProduction(NodeInstance_Ni_6_1_16_1_1_NODE_32, pELEM_6_1_16_1_1_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the column-1 cell with empty text and insertionEnabled false. Its content comes
	 * entirely from m6_1_16_1_2_1, which runs between beginProduction and endProduction of this
	 * cell.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1_2(MObject pELEM_6_1_16_1_2, int pELEM_6_1_16_1_2_POSITION, int pELEM_6_1_16_1_2_SIZE,
			IterationContext pELEM_6_1_16_1_2_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_2_NODE_36 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_2_NODE_36
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setParameter("insertionEnabled", false);
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setParameter("alignment", "LEFT");
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setParameter("text", "");
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_16_1_2_NODE_36.setParameter("columnIndex", 1);

			IProductionBehavior pELEM_6_1_16_1_2_NODEBL_35 = (IProductionBehavior) NodeInstance_Ni_6_1_16_1_2_NODE_36
					.getNodeType()
					.getNodeBehavior();
			pELEM_6_1_16_1_2_NODEBL_35.beginProduction(NodeInstance_Ni_6_1_16_1_2_NODE_36, pELEM_6_1_16_1_2,
					pELEM_6_1_16_1_2_POSITION, pELEM_6_1_16_1_2_SIZE, pELEM_6_1_16_1_2_ITC);

			// The child must run after beginProduction and before endProduction, because that is
			// what nests the collaborations it finds inside this cell. It receives the same
			// element, position and size as this cell.
			this.m6_1_16_1_2_1(pELEM_6_1_16_1_2, pELEM_6_1_16_1_2_POSITION, pELEM_6_1_16_1_2_SIZE,
					pELEM_6_1_16_1_2_ITC);

			// Counted only after the nested navigation and its paragraphs have finished.
			if (pELEM_6_1_16_1_2_NODEBL_35.endProduction(NodeInstance_Ni_6_1_16_1_2_NODE_36, pELEM_6_1_16_1_2_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the CollaborationUse passed in by the cell to Collaboration elements through
	 * the Type relation. It runs the paragraph method once per result and brackets each run with
	 * addContext and removeContext.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1_2_1(MObject pELEM_6_1_16_1_2_1, int pELEM_6_1_16_1_2_1_POSITION,
			int pELEM_6_1_16_1_2_1_SIZE,
			IterationContext pELEM_6_1_16_1_2_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_2_1_NODE_40 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setContext(this.activationContext);
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setInputMetaclass(CollaborationUse.class);
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setOutputMetaclass(Collaboration.class);
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setParameter("sort", false);
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setParameter("outputStereotype", "None");
			// The relation name, together with the input and output metaclasses above, selects
			// what navigate returns. If a use has no Type target, the list is empty and the
			// column-1 cell keeps its empty text.
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setParameter("relation", "Type");
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setParameter("sequenceMode", true);
			NodeInstance_Ni_6_1_16_1_2_1_NODE_40.setParameter("inputStereotype", "None");

			INavigationBehavior pELEM_6_1_16_1_2_1_NAVIGATIONBL_39 = (INavigationBehavior) NodeInstance_Ni_6_1_16_1_2_1_NODE_40
					.getNodeType().getNodeBehavior();
			List<MObject> Ni_6_1_16_1_2_1_NODE_40_NODE_COLLECTION = pELEM_6_1_16_1_2_1_NAVIGATIONBL_39.navigate(
					NodeInstance_Ni_6_1_16_1_2_1_NODE_40, pELEM_6_1_16_1_2_1, pELEM_6_1_16_1_2_1_POSITION,
					pELEM_6_1_16_1_2_1_SIZE, pELEM_6_1_16_1_2_1_ITC);
			// Filtered in place before iteration, as in the other navigation methods.
			this.filterNodoc(Ni_6_1_16_1_2_1_NODE_40_NODE_COLLECTION);
			for (int pELEM_6_1_16_1_2_1_NODE_40_ITPOSITION = 0; pELEM_6_1_16_1_2_1_NODE_40_ITPOSITION < Ni_6_1_16_1_2_1_NODE_40_NODE_COLLECTION
					.size(); pELEM_6_1_16_1_2_1_NODE_40_ITPOSITION++) {
				IterationContext pELEM_6_1_16_1_2_1_NODE_40_ITITCONTEXT = new IterationContext(
						(MObject) Ni_6_1_16_1_2_1_NODE_40_NODE_COLLECTION
								.get(pELEM_6_1_16_1_2_1_NODE_40_ITPOSITION));
				pELEM_6_1_16_1_2_1_ITC.addContext(pELEM_6_1_16_1_2_1_NODE_40_ITITCONTEXT);
				
				// Node EXPLORATION

				MObject pELEM_6_1_16_1_2_1_NODE_40_NODE_OBJECT = (MObject) Ni_6_1_16_1_2_1_NODE_40_NODE_COLLECTION
						.get(pELEM_6_1_16_1_2_1_NODE_40_ITPOSITION);

				// The position and size passed here belong to the Collaboration list, not to the
				// enclosing CollaborationUse loop. For example, the second of two collaborations
				// gets position 1 and size 2.
				this.m6_1_16_1_2_1_1(pELEM_6_1_16_1_2_1_NODE_40_NODE_OBJECT,
						pELEM_6_1_16_1_2_1_NODE_40_ITPOSITION, Ni_6_1_16_1_2_1_NODE_40_NODE_COLLECTION.size(),
						pELEM_6_1_16_1_2_1_ITC);

				pELEM_6_1_16_1_2_1_ITC.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a Normal-style paragraph with empty text and removeEmptyParagraph false for one
	 * collaboration. The reference produced by m6_1_16_1_2_1_1_1 is placed inside it, so each
	 * collaboration found gets one paragraph.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1_2_1_1(MObject pELEM_6_1_16_1_2_1_1,
			int pELEM_6_1_16_1_2_1_1_POSITION, int pELEM_6_1_16_1_2_1_1_SIZE,
			IterationContext pELEM_6_1_16_1_2_1_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44.setParameter("text", "");
			NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44.setParameter("removeEmptyParagraph", false);

			IProductionBehavior pELEM_6_1_16_1_2_1_1_NODEBL_43 = (IProductionBehavior) NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44
					.getNodeType().getNodeBehavior();
			pELEM_6_1_16_1_2_1_1_NODEBL_43.beginProduction(NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44,
					pELEM_6_1_16_1_2_1_1, pELEM_6_1_16_1_2_1_1_POSITION, pELEM_6_1_16_1_2_1_1_SIZE,
					pELEM_6_1_16_1_2_1_1_ITC);

			// The reference is produced inside the open paragraph, between its begin and end
			// calls.
			this.m6_1_16_1_2_1_1_1(pELEM_6_1_16_1_2_1_1, pELEM_6_1_16_1_2_1_1_POSITION,
					pELEM_6_1_16_1_2_1_1_SIZE, pELEM_6_1_16_1_2_1_1_ITC);

			if (pELEM_6_1_16_1_2_1_1_NODEBL_43.endProduction(NodeInstance_Ni_6_1_16_1_2_1_1_NODE_44,
					pELEM_6_1_16_1_2_1_1_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Leaf node of the collaboration branch: a reference node whose text parameter is "$Name",
	 * produced for the collaboration passed in.
	 */
	private void m6_1_16_1_2_1_1_1(MObject pELEM_6_1_16_1_2_1_1_1,
			int pELEM_6_1_16_1_2_1_1_1_POSITION, int pELEM_6_1_16_1_2_1_1_1_SIZE,
			IterationContext pELEM_6_1_16_1_2_1_1_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48.setParameter("text", "$Name");

			IProductionBehavior pELEM_6_1_16_1_2_1_1_1_NODEBL_47 = (IProductionBehavior) NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48
					.getNodeType().getNodeBehavior();
			// Uses the same element, position and size that its enclosing paragraph received.
			pELEM_6_1_16_1_2_1_1_1_NODEBL_47.beginProduction(NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48,
					pELEM_6_1_16_1_2_1_1_1, pELEM_6_1_16_1_2_1_1_1_POSITION, pELEM_6_1_16_1_2_1_1_1_SIZE,
					pELEM_6_1_16_1_2_1_1_1_ITC);

			if (pELEM_6_1_16_1_2_1_1_1_NODEBL_47.endProduction(NodeInstance_Ni_6_1_16_1_2_1_1_1_NODE_48,
					pELEM_6_1_16_1_2_1_1_1_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_2_1_1_1", "TemplateAnalyseEtConception",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the column-2 cell with empty text and insertionEnabled false, and fills it with the
	 * description notes of the collaboration use by running m6_1_16_1_3_1 between begin and end.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1_3(MObject pELEM_6_1_16_1_3, int pELEM_6_1_16_1_3_POSITION, int pELEM_6_1_16_1_3_SIZE,
			IterationContext pELEM_6_1_16_1_3_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_3_NODE_51 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_3_NODE_51
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setParameter("insertionEnabled", false);
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setParameter("alignment", "LEFT");
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setParameter("text", "");
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_16_1_3_NODE_51.setParameter("columnIndex", 2);

			IProductionBehavior pELEM_6_1_16_1_3_NODEBL_50 = (IProductionBehavior) NodeInstance_Ni_6_1_16_1_3_NODE_51
					.getNodeType().getNodeBehavior();
			pELEM_6_1_16_1_3_NODEBL_50.beginProduction(NodeInstance_Ni_6_1_16_1_3_NODE_51, pELEM_6_1_16_1_3,
					pELEM_6_1_16_1_3_POSITION, pELEM_6_1_16_1_3_SIZE, pELEM_6_1_16_1_3_ITC);

			// The note navigation starts from the CollaborationUse itself, not from its
			// collaboration.
			this.m6_1_16_1_3_1(pELEM_6_1_16_1_3, pELEM_6_1_16_1_3_POSITION, pELEM_6_1_16_1_3_SIZE,
					pELEM_6_1_16_1_3_ITC);

			if (pELEM_6_1_16_1_3_NODEBL_50.endProduction(NodeInstance_Ni_6_1_16_1_3_NODE_51, pELEM_6_1_16_1_3_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a note navigation node rather than SmartNavigation: the input metaclass is
	 * ModelElement, so any model element is accepted, and the output is Note. With no matching
	 * note the loop does not run and the cell keeps its empty text. With two matching notes, two
	 * paragraphs follow one another in the cell.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1_3_1(MObject pELEM_6_1_16_1_3_1, int pELEM_6_1_16_1_3_1_POSITION,
			int pELEM_6_1_16_1_3_1_SIZE,
			IterationContext pELEM_6_1_16_1_3_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_3_1_NODE_55 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setContext(this.activationContext);
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setInputMetaclass(ModelElement.class);
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setOutputMetaclass(Note.class);
			// Notes are selected by the name "description"; this node takes no relation or
			// stereotype parameters.
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setParameter("noteName", "description");
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setParameter("sort", false);
			NodeInstance_Ni_6_1_16_1_3_1_NODE_55.setParameter("sequenceMode", true);

			INavigationBehavior pELEM_6_1_16_1_3_1_NAVIGATIONBL_54 = (INavigationBehavior) NodeInstance_Ni_6_1_16_1_3_1_NODE_55
					.getNodeType().getNodeBehavior();
			List<MObject> Ni_6_1_16_1_3_1_NODE_55_NODE_COLLECTION = pELEM_6_1_16_1_3_1_NAVIGATIONBL_54.navigate(
					NodeInstance_Ni_6_1_16_1_3_1_NODE_55, pELEM_6_1_16_1_3_1, pELEM_6_1_16_1_3_1_POSITION,
					pELEM_6_1_16_1_3_1_SIZE, pELEM_6_1_16_1_3_1_ITC);
			this.filterNodoc(Ni_6_1_16_1_3_1_NODE_55_NODE_COLLECTION);
			for (int pELEM_6_1_16_1_3_1_NODE_55_ITPOSITION = 0; pELEM_6_1_16_1_3_1_NODE_55_ITPOSITION < Ni_6_1_16_1_3_1_NODE_55_NODE_COLLECTION
					.size(); pELEM_6_1_16_1_3_1_NODE_55_ITPOSITION++) {
				IterationContext pELEM_6_1_16_1_3_1_NODE_55_ITITCONTEXT = new IterationContext(
						(MObject) Ni_6_1_16_1_3_1_NODE_55_NODE_COLLECTION
								.get(pELEM_6_1_16_1_3_1_NODE_55_ITPOSITION));
				pELEM_6_1_16_1_3_1_ITC.addContext(pELEM_6_1_16_1_3_1_NODE_55_ITITCONTEXT);
				
				// Node EXPLORATION

				MObject pELEM_6_1_16_1_3_1_NODE_55_NODE_OBJECT = (MObject) Ni_6_1_16_1_3_1_NODE_55_NODE_COLLECTION
						.get(pELEM_6_1_16_1_3_1_NODE_55_ITPOSITION);

				// Each note is passed on with its own index and the note count as position and
				// size.
				this.m6_1_16_1_3_1_1(pELEM_6_1_16_1_3_1_NODE_55_NODE_OBJECT,
						pELEM_6_1_16_1_3_1_NODE_55_ITPOSITION, Ni_6_1_16_1_3_1_NODE_55_NODE_COLLECTION.size(),
						pELEM_6_1_16_1_3_1_ITC);

				pELEM_6_1_16_1_3_1_ITC.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note as its own Normal-style paragraph whose text parameter is "$Content". In the
	 * constraint branch, m6_1_17_1_3_1_1 uses a CharacterNode for the same note text instead.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_16_1_3_1_1(MObject pELEM_6_1_16_1_3_1_1,
			int pELEM_6_1_16_1_3_1_1_POSITION, int pELEM_6_1_16_1_3_1_1_SIZE,
			IterationContext pELEM_6_1_16_1_3_1_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59 = new NodeInstance();
			NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59.setParameter("text", "$Content");
			NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false here, as in the collaboration paragraph above.
			NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59.setParameter("removeEmptyParagraph", false);

			IProductionBehavior pELEM_6_1_16_1_3_1_1_NODEBL_58 = (IProductionBehavior) NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59
					.getNodeType().getNodeBehavior();
			pELEM_6_1_16_1_3_1_1_NODEBL_58.beginProduction(NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59,
					pELEM_6_1_16_1_3_1_1, pELEM_6_1_16_1_3_1_1_POSITION, pELEM_6_1_16_1_3_1_1_SIZE,
					pELEM_6_1_16_1_3_1_1_ITC);

			if (pELEM_6_1_16_1_3_1_1_NODEBL_58.endProduction(NodeInstance_Ni_6_1_16_1_3_1_1_NODE_59,
					pELEM_6_1_16_1_3_1_1_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_16_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the constraints table for one interface. The table node is begun, m6_1_17_1 adds
	 * one row of three cells per constraint, and then the table is ended and counted. With no
	 * constraints the table is still begun and ended, and only its header settings apply.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_17(MObject pELEM_6_1_17, int pELEM_6_1_17_POSITION, int pELEM_6_1_17_SIZE,
			IterationContext pELEM_6_1_17_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_NodeInstance_6_1_17_NODE_63 = new NodeInstance();
			NodeInstance_NodeInstance_6_1_17_NODE_63
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setContext(this.activationContext);
			// Parameters
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle19", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle18", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle17", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle16", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle39", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle38", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle36", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle10", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle37", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle11", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle34", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle35", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle32", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle14", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle33", "");
			// Only headerTitle0 to headerTitle2 carry text ("Nom", "Corps" and "Description").
			// They match the columnIndex values 0, 1 and 2 used by the cells in m6_1_17_1_1 to
			// m6_1_17_1_3. The other headerTitle entries, up to headerTitle49, are set to empty
			// strings and appear in no particular order.
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle0", "Nom");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("tableWithHeader", true);
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle15", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle30", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle1", "Corps");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle12", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle31", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle2", "Description");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle13", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle3", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle4", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerAlignment", "CENTER");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle5", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle6", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle7", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle8", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle9", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle49", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("nbLines", 3);
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("tableStyle", "ListeclaireAccent1");
			// The escapes \' and \" put a single quote and two double quotes into the Java string
			// around "$Name"; the caption is passed to the node type as is.
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("caption",
					"Contraintes de l\'interface \"$Name\"");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle28", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle27", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle29", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle23", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle24", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle25", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle26", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle20", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle40", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle21", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("horizontal", true);
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle22", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("tableAlignment", "BOTH");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle42", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle41", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle44", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle43", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle46", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle45", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle48", "");
			NodeInstance_NodeInstance_6_1_17_NODE_63.setParameter("headerTitle47", "");

			IProductionBehavior pELEM_6_1_17_NODEBL_62 = (IProductionBehavior) NodeInstance_NodeInstance_6_1_17_NODE_63
					.getNodeType().getNodeBehavior();
			pELEM_6_1_17_NODEBL_62.beginProduction(NodeInstance_NodeInstance_6_1_17_NODE_63, pELEM_6_1_17,
					pELEM_6_1_17_POSITION, pELEM_6_1_17_SIZE, pELEM_6_1_17_ITC);

			// Receives the interface itself and navigates to its constraints, so the rows are
			// produced inside the open table.
			this.m6_1_17_1(pELEM_6_1_17, pELEM_6_1_17_POSITION, pELEM_6_1_17_SIZE, pELEM_6_1_17_ITC);

			if (pELEM_6_1_17_NODEBL_62.endProduction(NodeInstance_NodeInstance_6_1_17_NODE_63, pELEM_6_1_17_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the Interface to Constraint elements through ConstraintDefinition and
	 * produces cells 0, 1 and 2 for each one, in that order. For one constraint with one
	 * description note, six endProduction calls are made for that row (three cells, one
	 * navigation-driven character node inside cell 2 … counting only the production methods:
	 * m6_1_17_1_1, m6_1_17_1_2, m6_1_17_1_3 and m6_1_17_1_3_1_1). The production count therefore
	 * grows by at most four for that row.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_17_1(MObject pELEM_6_1_17_1, int pELEM_6_1_17_1_POSITION, int pELEM_6_1_17_1_SIZE,
			IterationContext pELEM_6_1_17_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_17_1_NODE_67 = new NodeInstance();
			NodeInstance_Ni_6_1_17_1_NODE_67.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			NodeInstance_Ni_6_1_17_1_NODE_67.setContext(this.activationContext);
			NodeInstance_Ni_6_1_17_1_NODE_67.setInputMetaclass(Interface.class);
			NodeInstance_Ni_6_1_17_1_NODE_67.setOutputMetaclass(Constraint.class);
			NodeInstance_Ni_6_1_17_1_NODE_67.setParameter("sort", false);
			NodeInstance_Ni_6_1_17_1_NODE_67.setParameter("outputStereotype", "None");
			// The relation name and the Constraint output metaclass decide which elements become
			// table rows.
			NodeInstance_Ni_6_1_17_1_NODE_67.setParameter("relation", "ConstraintDefinition");
			NodeInstance_Ni_6_1_17_1_NODE_67.setParameter("sequenceMode", true);
			NodeInstance_Ni_6_1_17_1_NODE_67.setParameter("inputStereotype", "None");

			INavigationBehavior pELEM_6_1_17_1_NAVIGATIONBL_66 = (INavigationBehavior) NodeInstance_Ni_6_1_17_1_NODE_67
					.getNodeType().getNodeBehavior();
			List<MObject> Ni_6_1_17_1_NODE_67_NODE_COLLECTION = pELEM_6_1_17_1_NAVIGATIONBL_66.navigate(
					NodeInstance_Ni_6_1_17_1_NODE_67, pELEM_6_1_17_1, pELEM_6_1_17_1_POSITION,
					pELEM_6_1_17_1_SIZE, pELEM_6_1_17_1_ITC);
			this.filterNodoc(Ni_6_1_17_1_NODE_67_NODE_COLLECTION);
			for (int pELEM_6_1_17_1_NODE_67_ITPOSITION = 0; pELEM_6_1_17_1_NODE_67_ITPOSITION < Ni_6_1_17_1_NODE_67_NODE_COLLECTION
					.size(); pELEM_6_1_17_1_NODE_67_ITPOSITION++) {
				IterationContext pELEM_6_1_17_1_NODE_67_ITITCONTEXT = new IterationContext(
						(MObject) Ni_6_1_17_1_NODE_67_NODE_COLLECTION.get(pELEM_6_1_17_1_NODE_67_ITPOSITION));
				pELEM_6_1_17_1_ITC.addContext(pELEM_6_1_17_1_NODE_67_ITITCONTEXT);
				
				// Node EXPLORATION

				MObject pELEM_6_1_17_1_NODE_67_NODE_OBJECT = (MObject) Ni_6_1_17_1_NODE_67_NODE_COLLECTION.get(
						pELEM_6_1_17_1_NODE_67_ITPOSITION);

				// As in the collaboration loop, the three cells share the element, index, size and
				// context of this pass.
				this.m6_1_17_1_1(pELEM_6_1_17_1_NODE_67_NODE_OBJECT, pELEM_6_1_17_1_NODE_67_ITPOSITION,
						Ni_6_1_17_1_NODE_67_NODE_COLLECTION.size(), pELEM_6_1_17_1_ITC);
				this.m6_1_17_1_2(pELEM_6_1_17_1_NODE_67_NODE_OBJECT, pELEM_6_1_17_1_NODE_67_ITPOSITION,
						Ni_6_1_17_1_NODE_67_NODE_COLLECTION.size(), pELEM_6_1_17_1_ITC);
				this.m6_1_17_1_3(pELEM_6_1_17_1_NODE_67_NODE_OBJECT, pELEM_6_1_17_1_NODE_67_ITPOSITION,
						Ni_6_1_17_1_NODE_67_NODE_COLLECTION.size(), pELEM_6_1_17_1_ITC);

				pELEM_6_1_17_1_ITC.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column-0 cell of a constraint row, with text "$Name", left alignment and insertionEnabled
	 * true; it has no children.
	 */
	private void m6_1_17_1_1(MObject pELEM_6_1_17_1_1, int pELEM_6_1_17_1_1_POSITION, int pELEM_6_1_17_1_1_SIZE,
			IterationContext pELEM_6_1_17_1_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_17_1_1_NODE_71 = new NodeInstance();
			NodeInstance_Ni_6_1_17_1_1_NODE_71
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setParameter("insertionEnabled", true);
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setParameter("alignment", "LEFT");
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setParameter("text", "$Name");
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_17_1_1_NODE_71.setParameter("columnIndex", 0);

			IProductionBehavior pELEM_6_1_17_1_1_NODEBL_70 = (IProductionBehavior) NodeInstance_Ni_6_1_17_1_1_NODE_71
					.getNodeType().getNodeBehavior();
			pELEM_6_1_17_1_1_NODEBL_70.beginProduction(NodeInstance_Ni_6_1_17_1_1_NODE_71, pELEM_6_1_17_1_1,
					pELEM_6_1_17_1_1_POSITION, pELEM_6_1_17_1_1_SIZE, pELEM_6_1_17_1_1_ITC);

			if (pELEM_6_1_17_1_1_NODEBL_70.endProduction(NodeInstance_Ni_6_1_17_1_1_NODE_71, pELEM_6_1_17_1_1_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column-1 cell holding "$Body". It is the only cell in this file whose alignment is BOTH;
	 * every other cell is LEFT.
	 */
	private void m6_1_17_1_2(MObject pELEM_6_1_17_1_2, int pELEM_6_1_17_1_2_POSITION, int pELEM_6_1_17_1_2_SIZE,
			IterationContext pELEM_6_1_17_1_2_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_17_1_2_NODE_75 = new NodeInstance();
			NodeInstance_Ni_6_1_17_1_2_NODE_75
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setParameter("insertionEnabled", true);
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setParameter("alignment", "BOTH");
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setParameter("text", "$Body");
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_17_1_2_NODE_75.setParameter("columnIndex", 1);

			IProductionBehavior pELEM_6_1_17_1_2_NODEBL_74 = (IProductionBehavior) NodeInstance_Ni_6_1_17_1_2_NODE_75
					.getNodeType().getNodeBehavior();
			// Produced directly from the constraint element passed in by the row loop.
			pELEM_6_1_17_1_2_NODEBL_74.beginProduction(NodeInstance_Ni_6_1_17_1_2_NODE_75, pELEM_6_1_17_1_2,
					pELEM_6_1_17_1_2_POSITION, pELEM_6_1_17_1_2_SIZE, pELEM_6_1_17_1_2_ITC);

			if (pELEM_6_1_17_1_2_NODEBL_74.endProduction(NodeInstance_Ni_6_1_17_1_2_NODE_75, pELEM_6_1_17_1_2_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column-2 cell with empty text. Unlike the column-2 cell of the collaboration branch, it sets
	 * insertionEnabled true. It is filled by the description notes found by m6_1_17_1_3_1.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_17_1_3(MObject pELEM_6_1_17_1_3, int pELEM_6_1_17_1_3_POSITION, int pELEM_6_1_17_1_3_SIZE,
			IterationContext pELEM_6_1_17_1_3_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_17_1_3_NODE_78 = new NodeInstance();
			NodeInstance_Ni_6_1_17_1_3_NODE_78
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setParameter("insertionEnabled", true);
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setParameter("alignment", "LEFT");
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setParameter("text", "");
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setParameter("paragraphStyle", "Normal");
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setParameter("characterStyle", "None");
			NodeInstance_Ni_6_1_17_1_3_NODE_78.setParameter("columnIndex", 2);

			IProductionBehavior pELEM_6_1_17_1_3_NODEBL_77 = (IProductionBehavior) NodeInstance_Ni_6_1_17_1_3_NODE_78
					.getNodeType().getNodeBehavior();
			pELEM_6_1_17_1_3_NODEBL_77.beginProduction(NodeInstance_Ni_6_1_17_1_3_NODE_78, pELEM_6_1_17_1_3,
					pELEM_6_1_17_1_3_POSITION, pELEM_6_1_17_1_3_SIZE, pELEM_6_1_17_1_3_ITC);

			// The notes are looked up on the Constraint passed to this cell, between the cell's
			// begin and end.
			this.m6_1_17_1_3_1(pELEM_6_1_17_1_3, pELEM_6_1_17_1_3_POSITION, pELEM_6_1_17_1_3_SIZE,
					pELEM_6_1_17_1_3_ITC);

			if (pELEM_6_1_17_1_3_NODEBL_77.endProduction(NodeInstance_Ni_6_1_17_1_3_NODE_78, pELEM_6_1_17_1_3_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Same note navigation as m6_1_16_1_3_1, but started from a Constraint. With no note named
	 * "description" the loop is skipped and the cell keeps its empty text.
	 */
	@SuppressWarnings("unchecked")
	private void m6_1_17_1_3_1(MObject pELEM_6_1_17_1_3_1, int pELEM_6_1_17_1_3_1_POSITION,
			int pELEM_6_1_17_1_3_1_SIZE,
			IterationContext pELEM_6_1_17_1_3_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_17_1_3_1_NODE_82 = new NodeInstance();
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setContext(this.activationContext);
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setInputMetaclass(ModelElement.class);
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setOutputMetaclass(Note.class);
			// noteName decides which notes are kept; sort false and sequenceMode true are passed
			// to the node type unchanged.
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setParameter("noteName", "description");
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setParameter("sort", false);
			NodeInstance_Ni_6_1_17_1_3_1_NODE_82.setParameter("sequenceMode", true);

			INavigationBehavior pELEM_6_1_17_1_3_1_NAVIGATIONBL_81 = (INavigationBehavior) NodeInstance_Ni_6_1_17_1_3_1_NODE_82
					.getNodeType().getNodeBehavior();
			List<MObject> Ni_6_1_17_1_3_1_NODE_82_NODE_COLLECTION = pELEM_6_1_17_1_3_1_NAVIGATIONBL_81.navigate(
					NodeInstance_Ni_6_1_17_1_3_1_NODE_82, pELEM_6_1_17_1_3_1, pELEM_6_1_17_1_3_1_POSITION,
					pELEM_6_1_17_1_3_1_SIZE, pELEM_6_1_17_1_3_1_ITC);
			this.filterNodoc(Ni_6_1_17_1_3_1_NODE_82_NODE_COLLECTION);
			for (int pELEM_6_1_17_1_3_1_NODE_82_ITPOSITION = 0; pELEM_6_1_17_1_3_1_NODE_82_ITPOSITION < Ni_6_1_17_1_3_1_NODE_82_NODE_COLLECTION
					.size(); pELEM_6_1_17_1_3_1_NODE_82_ITPOSITION++) {
				IterationContext pELEM_6_1_17_1_3_1_NODE_82_ITITCONTEXT = new IterationContext(
						(MObject) Ni_6_1_17_1_3_1_NODE_82_NODE_COLLECTION
								.get(pELEM_6_1_17_1_3_1_NODE_82_ITPOSITION));
				pELEM_6_1_17_1_3_1_ITC.addContext(pELEM_6_1_17_1_3_1_NODE_82_ITITCONTEXT);
				
				// Node EXPLORATION

				MObject pELEM_6_1_17_1_3_1_NODE_82_NODE_OBJECT = (MObject) Ni_6_1_17_1_3_1_NODE_82_NODE_COLLECTION
						.get(pELEM_6_1_17_1_3_1_NODE_82_ITPOSITION);

				// Each note gets its index and the note count; three notes would give positions 0,
				// 1 and 2, each with size 3.
				this.m6_1_17_1_3_1_1(pELEM_6_1_17_1_3_1_NODE_82_NODE_OBJECT,
						pELEM_6_1_17_1_3_1_NODE_82_ITPOSITION, Ni_6_1_17_1_3_1_NODE_82_NODE_COLLECTION.size(),
						pELEM_6_1_17_1_3_1_ITC);

				pELEM_6_1_17_1_3_1_ITC.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Leaf of the constraint branch: writes a note's "$Content" through a CharacterNode rather
	 * than a ParagraphNode. It sets no paragraph style or removeEmptyParagraph, only a character
	 * style.
	 */
	private void m6_1_17_1_3_1_1(MObject pELEM_6_1_17_1_3_1_1, int pELEM_6_1_17_1_3_1_1_POSITION,
			int pELEM_6_1_17_1_3_1_1_SIZE,
			IterationContext pELEM_6_1_17_1_3_1_1_ITC)
			throws TemplateNodeException {
		try {

			NodeInstance NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86 = new NodeInstance();
			NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86.setContext(this.activationContext);
			// Parameters
			NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86.setParameter("text", "$Content");
			NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86.setParameter("characterStyle", "None");

			IProductionBehavior pELEM_6_1_17_1_3_1_1_NODEBL_85 = (IProductionBehavior) NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86
					.getNodeType().getNodeBehavior();
			// Begun and ended with no children in between, like the other leaf nodes.
			pELEM_6_1_17_1_3_1_1_NODEBL_85.beginProduction(NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86,
					pELEM_6_1_17_1_3_1_1, pELEM_6_1_17_1_3_1_1_POSITION, pELEM_6_1_17_1_3_1_1_SIZE,
					pELEM_6_1_17_1_3_1_1_ITC);

			// Adds one to the production count of this run when endProduction returns true, once
			// for each note written.
			if (pELEM_6_1_17_1_3_1_1_NODEBL_85.endProduction(NodeInstance_Ni_6_1_17_1_3_1_1_NODE_86,
					pELEM_6_1_17_1_3_1_1_ITC)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_17_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
