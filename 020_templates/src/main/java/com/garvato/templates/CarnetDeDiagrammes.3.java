/*
 * Writes part of a publication template: each method configures one document-publisher node, runs
 * its behavior, and calls child methods so the nodes nest in a fixed tree. Production methods wrap
 * their children between beginProduction and endProduction. Navigation methods fetch model
 * elements, pass them through filterNodoc and call one child per element, pushing an
 * IterationContext entry around each call. m4 builds a bullet list of activity diagrams, then one
 * numbered section per activity diagram holding its notes and the diagram itself; m5 opens the
 * same list-then-iterate shape for state machine diagrams. Every node shares activationContext,
 * and failures are logged through logger and raised as TemplateNodeException tagged with a node
 * id.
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
import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.diagrams.StateMachineDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method here takes the same four arguments: the current model element, its position and
 * count among its siblings, and the shared iteration stack, which child calls receive unchanged
 * except where a navigation loop replaces the element, position and count.
 */
public class CarnetDeDiagrammes implements ITemplate {
	/**
	 * Handed to every NodeInstance through setContext and, after a node's endProduction returns
	 * true, bumped through incrementProductionCount, so it tallies produced nodes across the whole
	 * template.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives only exceptions that are not already TemplateNodeException, just before they are
	 * wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Adds one paragraph for the current element using the text parameter "$Content" with the
	 * "Texte" paragraph style; its body matches m4_2_1_2_1 except for the id in the error.
	 */
	private void m3_2_1_2_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			// The behavior comes from the node type named by setNodeTypeClass above, so every
			// method sets the type class before this lookup; the cast matches the type, which is a
			// production node here.
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			// Only nodes whose endProduction returns true add to the production count; a false
			// result leaves the count as it was.
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so the id of the innermost failing node survives; without this
			// branch the generic catch below would wrap it again under this node's id.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Any other failure becomes a TemplateNodeException carrying this node's id, the
			// template name and the cause's localized message, after the full exception has gone
			// to the logger.
			throw new TemplateNodeException("3_2_1_2_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a paragraph with empty text in the "Normal" style; removeEmptyParagraph is false, so
	 * the paragraph is not flagged for removal even though it has no text.
	 */
	private void m3_2_1_3(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2_1_3","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the diagram for the current context element in the "Normal" paragraph style with an
	 * empty caption.
	 */
	private void m3_2_1_4(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			// hasProduced is set to false on each fresh NodeInstance before production starts.
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_2_1_4","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the bullet list before the per-diagram sections, so in the output the list of activity
	 * diagrams comes ahead of their sections.
	 */
	private void m4(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			m4_1(context, index, total, ic);		
			m4_2(context, index, total, ic);		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a bulleted list with start set to true. The child navigation runs between
	 * beginProduction and endProduction, so the items it writes are produced while the list is
	 * open.
	 */
	private void m4_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			node.setContext(activationContext);
			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);						
				m4_1_1(context, index, total, ic);		
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the activity diagrams reachable from the current ModelTree with sorting on, and adds
	 * one list item per diagram that filterNodoc leaves in the list.
	 */
	private void m4_1_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			// The input metaclass is ModelTree and the output metaclass ActivityDiagram. Every
			// stereotype filter is "None", so no stereotype narrows the search here.
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ActivityDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> elements =  nb.navigate(node, context, index, total, ic);
			// Filtering runs before the loop, and the loop reads elements.size() afterwards, so
			// the index and total passed to children describe the list as it stands after this
			// call.
			filterNodoc(elements);			
			for (int i=0; i< elements.size();i++){
				// Each element gets its own IterationContext pushed onto ic before the child runs
				// and popped right after. With three diagrams the child is called with indices 0,
				// 1 and 2, each with total 3, and ic returns to its starting depth between calls.
				IterationContext nic = new IterationContext(elements.get(i));
				ic.addContext(nic);
				m4_1_1_1(elements.get(i),i,elements.size(),ic);
				ic.removeContext();
			}		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Opens one list item at level 0 with empty text and the "Paragraphedeliste" style. Its
	 * visible content comes from the reference node that m4_1_1_1_1 produces while the item is
	 * open.
	 */
	private void m4_1_1_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("listLevel", 0);
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);						
				m4_1_1_1_1(context, index, total, ic);		
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a reference whose text parameter is "$Name"; the context here is the diagram
	 * element chosen by the m4_1_1 loop.
	 */
	private void m4_1_1_1_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Uses exactly the same finder settings as m4_1_1 from the same context, so the sections below
	 * and the bullet list above come from one query. If the settings change, both methods need the
	 * same change to keep the list and the sections in step.
	 */
	private void m4_2(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ActivityDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> elements =  nb.navigate(node, context, index, total, ic);
			filterNodoc(elements);			
			for (int i=0; i< elements.size();i++){
				IterationContext nic = new IterationContext(elements.get(i));
				ic.addContext(nic);
				// The diagram element, not the ModelTree, becomes the context of the section, so
				// everything inside it works on that diagram.
				m4_2_1(elements.get(i),i,elements.size(),ic);
				ic.removeContext();
			}		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Opens one section per activity diagram with a numbered heading built from "[Activité]:
	 * $Name", starting on a new page, in the "Titre n+1" style and without an icon.
	 */
	private void m4_2_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			// A bookmark is requested on this section node; no other node in this file sets one.
			node.setBookmark(true);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Activité]: $Name");
			// removeEmptySection is true, so this section, unlike the paragraphs, is flagged for
			// removal when it ends up empty.
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);						
				// Child order fixes the layout inside the section: m13 first, then the diagram's
				// "description" notes, then an empty paragraph, and the diagram itself last.
				m13(context, index, total, ic);		
				m4_2_1_2(context, index, total, ic);		
				m4_2_1_3(context, index, total, ic);		
				m4_2_1_4(context, index, total, ic);		
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the Note elements named "description" on the current element. It iterates them with
	 * the same filter and push/pop pattern, giving each note its own paragraph.
	 */
	private void m4_2_1_2(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			// Sorting is off, so the notes are handed to the paragraph loop in the order the
			// navigation returns them.
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> elements =  nb.navigate(node, context, index, total, ic);
			filterNodoc(elements);			
			for (int i=0; i< elements.size();i++){
				IterationContext nic = new IterationContext(elements.get(i));
				ic.addContext(nic);
				m4_2_1_2_1(elements.get(i),i,elements.size(),ic);
				ic.removeContext();
			}		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_2","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one "Texte" paragraph for a single note; its context is the Note element chosen by
	 * the m4_2_1_2 loop.
	 */
	private void m4_2_1_2_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_2_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Writes an empty "Normal" paragraph between the description notes and the diagram.
	 * removeEmptyParagraph is false, so it is not flagged for removal.
	 */
	private void m4_2_1_3(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_3","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the activity diagram itself, since the context here is the diagram element passed
	 * down from the m4_2 loop through m4_2_1.
	 */
	private void m4_2_1_4(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_4","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Has the same shape as m4: the bullet list first, then the per-diagram pass, but here both
	 * parts target state machine diagrams.
	 */
	private void m5(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			m5_1(context, index, total, ic);		
			m5_2(context, index, total, ic);		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the bulleted list for state machine diagrams, with the finder in m5_1_1 running while
	 * the list is open.
	 */
	private void m5_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			node.setContext(activationContext);
			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);						
				m5_1_1(context, index, total, ic);		
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Differs from m4_1_1 only in its output metaclass, so it lists state machine diagrams found
	 * under the current ModelTree.
	 */
	private void m5_1_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelTree.class);
			// Changing only this metaclass is what makes the m5 branch cover state machine
			// diagrams instead of activity diagrams.
			node.setOutputMetaclass(StateMachineDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> elements =  nb.navigate(node, context, index, total, ic);
			filterNodoc(elements);			
			for (int i=0; i< elements.size();i++){
				IterationContext nic = new IterationContext(elements.get(i));
				ic.addContext(nic);
				m5_1_1_1(elements.get(i),i,elements.size(),ic);
				ic.removeContext();
			}		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a level-0 list item for one state machine diagram; as in m4_1_1_1, the item's content
	 * comes from the nested reference node.
	 */
	private void m5_1_1_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("listLevel", 0);
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);						
				m5_1_1_1_1(context, index, total, ic);		
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a "$Name" reference for the state machine diagram that the m5_1_1 loop passed in as
	 * context.
	 */
	private void m5_1_1_1_1(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior pb = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			pb.beginProduction(node, context, index, total, ic);
			if (pb.endProduction(node, ic)) activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_1_1","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the finder settings of m5_1_1 from the same context, so this loop covers the same
	 * state machine diagram query as the bullet list built just before it.
	 */
	private void m5_2(MObject context, int index, int total, IterationContext ic) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(StateMachineDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> elements =  nb.navigate(node, context, index, total, ic);
			filterNodoc(elements);			
			for (int i=0; i< elements.size();i++){
				IterationContext nic = new IterationContext(elements.get(i));
				ic.addContext(nic);
				// Each diagram goes to m5_2_1 with its position and the post-filter count, framed
				// by a push and a pop on ic as in the other loops.
				m5_2_1(elements.get(i),i,elements.size(),ic);
				ic.removeContext();
			}		
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_2","CarnetDeDiagrammes",e.getLocalizedMessage());
		}
	}

}
