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
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template that calls one private method per node, named after the node's path ('2_1_1'
 * becomes m2_1_1). Nodes 2 and 3 follow the same shape. Each first lists diagram names as bullets,
 * then gives each diagram its own section. Node 2 covers use case diagrams and node 3 covers class
 * diagrams. Every method passes the same root element, sequence numbers and iteration context down
 * to its children, except where a loop replaces them with the current element.
 */
public class CarnetDeDiagrammes implements ITemplate {

	/**
	 * Activation context of this template
	 */
	private final ActivationContext activationContext;
	
	/**
	 * Every method logs an unexpected exception here before wrapping it, because the wrapper keeps
	 * only the message text. The log is where the original stack trace can still be found.
	 */
	private final DocumentPublisherLogService logger;
	
	/**
	 * Production of sub-node '1_10'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m1_10(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// The order inside the try is fixed: begin, then the children m11 and m12, then end.
		// Children must run between begin and end so that what they produce lands inside this
		// section. Because removeEmptySection is set, whether the section is kept can depend on
		// that content.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "Diagrammes BPMN");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);
			this.m11(rootElement, currentSequence, totalSequence, currentContext);
			this.m12(rootElement, currentSequence, totalSequence, currentContext);
			// The production count only goes up when endProduction reports true, so a section that
			// produced nothing is not counted.
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			// An exception from a deeper node is rethrown unchanged, so the node id it carries
			// stays the innermost one. Wrapping it again would overwrite that id with '1_10'.
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			// Only the localized message is carried over, and the cause is dropped. The logger
			// call above is the only record of the original exception.
			throw new TemplateNodeException("1_10", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Node 2 has no node instance of its own. It only sequences its children, so the bullet
		// list of 2_1 always comes before the per-diagram sections of 2_2.
		try {
			m2_1(rootElement, currentSequence, totalSequence, currentContext);
			m2_2(rootElement, currentSequence, totalSequence, currentContext);
		}
		catch (final TemplateNodeException nodeException) {
			// Rethrown as-is so the failing child keeps its own id, such as '2_1_1_1_1', instead
			// of reporting '2'.
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// The list node is opened before its items and closed after them, so the items of 2_1_1
		// become entries of this one bullet list.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			node.setContext(this.activationContext);
			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);			
			this.m2_1_1(rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_1_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_1_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// The navigation node only computes the elements to visit and produces nothing itself.
		// Output comes from the per-element child m2_1_1_1.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);
			// Starts from a ModelTree and collects use case diagrams with no stereotype filtering.
			// The query is identical to the one in 2_2, so with the same root and context the list
			// entries and the later sections cover the same diagrams.
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(UseCaseDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// Compute iteration Collection
			List<MObject> iterationCollection = behavior.navigate(node, rootElement, currentSequence, totalSequence, currentContext);			
			// filterNodoc runs before the loop reads the size. Any element it takes out of the
			// list is neither visited nor counted in the total passed down.
			filterNodoc(iterationCollection);
			// Iterate over the Collection
			for (int i = 0; i < iterationCollection.size(); i++) {
				// Add element to iteration context
				currentContext.addContext(new IterationContext(iterationCollection.get(i)));
				// The child receives the current diagram as its root element, a zero-based index
				// and the list size. With three diagrams the calls are (d0, 0, 3), (d1, 1, 3) and
				// (d2, 2, 3).
				this.m2_1_1_1(iterationCollection.get(i), i, iterationCollection.size(), currentContext);
				// Remove element to iteration context
				currentContext.removeContext();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_1_1_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_1_1_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// One list item per diagram. The item text is empty, so the visible content of the entry
		// comes from the reference node in 2_1_1_1_1.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");
			// Level 0 places every entry at the top level of the list opened in 2_1.
			node.setParameter("listLevel", 0);
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);			
			// The reference node runs between begin and end of the item so that it is written
			// inside that entry.
			this.m2_1_1_1_1(rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_1_1_1_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_1_1_1_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Leaf node with no children. Its rootElement is the diagram chosen by the loop in 2_1_1,
		// so $Name is taken from that diagram.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_2'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_2(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Same navigation as 2_1_1. Here each diagram gets a full section instead of a list entry.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(UseCaseDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// Compute iteration Collection
			List<MObject> iterationCollection = behavior.navigate(node, rootElement, currentSequence, totalSequence, currentContext);			
			// Runs before the size is read, the same as in 2_1_1. It has to stay in step with that
			// call, or the list and the sections would no longer match.
			filterNodoc(iterationCollection);
			// Iterate over the Collection
			for (int i = 0; i < iterationCollection.size(); i++) {
				// Add element to iteration context
				currentContext.addContext(new IterationContext(iterationCollection.get(i)));
				// The pushed context stays in place while the whole section for this diagram is
				// produced. It is then popped, so the next diagram starts from the parent path
				// again.
				this.m2_2_1(iterationCollection.get(i), i, iterationCollection.size(), currentContext);
				// Remove element to iteration context
				currentContext.removeContext();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_2_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_2_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// One section per use case diagram, always starting on a new page. The heading uses the
		// diagram's $Name behind a fixed prefix.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			// Each per-diagram section is bookmarked. Section 1_10 does not set this.
			node.setBookmark(true);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Cas d'utilisation]: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);			
			// The order of the children fixes the section layout: m13 first, then the description
			// notes, then an empty paragraph, then the diagram itself.
			this.m13(rootElement, currentSequence, totalSequence, currentContext);
			this.m2_2_1_2(rootElement, currentSequence, totalSequence, currentContext);
			this.m2_2_1_3(rootElement, currentSequence, totalSequence, currentContext);
			this.m2_2_1_4(rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_2_1_2'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_2_1_2(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Looks up notes named "description" on the diagram passed in as root element. Because
		// sort is false, they are not re-sorted by this node.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// Compute iteration Collection
			List<MObject> iterationCollection = behavior.navigate(node, rootElement, currentSequence, totalSequence, currentContext);			
			// The size used by the loop is read only after this call, so index and total passed
			// down count only the notes that remain.
			filterNodoc(iterationCollection);
			// Iterate over the Collection
			for (int i = 0; i < iterationCollection.size(); i++) {
				// Add element to iteration context
				currentContext.addContext(new IterationContext(iterationCollection.get(i)));
				// Each note becomes the root element of its paragraph, so $Content in 2_2_1_2_1
				// refers to that note.
				this.m2_2_1_2_1(iterationCollection.get(i), i, iterationCollection.size(), currentContext);
				// Remove element to iteration context
				currentContext.removeContext();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_2_1_2_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_2_1_2_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// One paragraph per description note, filled from the note's $Content.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph off, a note whose content is empty still yields a
			// paragraph rather than being dropped.
			node.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_2_1_3'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_2_1_3(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Emits a paragraph with empty text. It is kept because removeEmptyParagraph is false, and
		// it sits between the description and the diagram.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '2_2_1_4'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m2_2_1_4(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Produces the diagram passed in as root element, with an empty caption.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Same structure as node 2, with class diagrams instead of use case diagrams. The list of
		// 3_1 always comes before the sections of 3_2.
		try {
			m3_1(rootElement, currentSequence, totalSequence, currentContext);
			m3_2(rootElement, currentSequence, totalSequence, currentContext);
		}
		catch (final TemplateNodeException nodeException) {
			// Rethrown as-is so the failing child's own id is reported, not '3'.
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Bullet list for the class diagram names. Its items are produced by 3_1_1 while the list
		// is open.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			node.setContext(this.activationContext);
			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);			
			this.m3_1_1(rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_1_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_1_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Collects class diagrams under the ModelTree with no stereotype filtering. The query is
		// identical to 3_2, so the list entries match the sections that follow.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ClassDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// Compute iteration Collection
			List<MObject> iterationCollection = behavior.navigate(node, rootElement, currentSequence, totalSequence, currentContext);			
			// Runs before the size is read. Removed elements get neither an entry nor a place in
			// the count.
			filterNodoc(iterationCollection);
			// Iterate over the Collection
			for (int i = 0; i < iterationCollection.size(); i++) {
				// Add element to iteration context
				currentContext.addContext(new IterationContext(iterationCollection.get(i)));
				// Passes the current class diagram, its zero-based index and the list size. Two
				// diagrams give (d0, 0, 2) and (d1, 1, 2).
				this.m3_1_1_1(iterationCollection.get(i), i, iterationCollection.size(), currentContext);
				// Remove element to iteration context
				currentContext.removeContext();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_1_1_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_1_1_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Item text is empty, so the entry's visible content comes from the reference node in
		// 3_1_1_1_1.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("listLevel", 0);
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);			
			this.m3_1_1_1_1(rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_1_1_1_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_1_1_1_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Leaf node. $Name is taken from the class diagram selected by the loop in 3_1_1.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_1_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_2'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_2(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Same query as 3_1_1. Here each class diagram gets a full section.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ClassDiagram.class);
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// Compute iteration Collection
			List<MObject> iterationCollection = behavior.navigate(node, rootElement, currentSequence, totalSequence, currentContext);			
			// Must stay in step with the call in 3_1_1, or the list and the sections would cover
			// different diagrams.
			filterNodoc(iterationCollection);
			// Iterate over the Collection
			for (int i = 0; i < iterationCollection.size(); i++) {
				// Add element to iteration context
				currentContext.addContext(new IterationContext(iterationCollection.get(i)));
				// The pushed context covers the whole section for this diagram. It is popped
				// before the next diagram is processed.
				this.m3_2_1(iterationCollection.get(i), i, iterationCollection.size(), currentContext);
				// Remove element to iteration context
				currentContext.removeContext();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_2_1'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_2_1(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// One bookmarked section per class diagram, starting on a new page. The heading uses a
		// fixed prefix followed by the diagram's $Name.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setBookmark(true);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Statique]: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, rootElement, currentSequence, totalSequence, currentContext);			
			// The child order fixes the layout: m13, then the description notes, then the
			// remaining children.
			this.m13(rootElement, currentSequence, totalSequence, currentContext);
			this.m3_2_1_2(rootElement, currentSequence, totalSequence, currentContext);
			this.m3_2_1_3(rootElement, currentSequence, totalSequence, currentContext);
			this.m3_2_1_4(rootElement, currentSequence, totalSequence, currentContext);
			if (behavior.endProduction(node, currentContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
	/**
	 * Production of sub-node '3_2_1_2'
	 * @param rootElement Root element of this template activation context
	 * @param currentSequence Current iteration number of current sequence
	 * @param totalSequence Total iteration count of current sequence
	 * @param currentContext Current iteration context path
	 * @throws TemplateNodeException
	 */
	@SuppressWarnings("unchecked")
	private void m3_2_1_2(final MObject rootElement, final int currentSequence, final int totalSequence, final IterationContext currentContext) throws TemplateNodeException {
		// Looks up the "description" notes of the class diagram. Because sort is false, they are
		// not re-sorted here.
		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// Compute iteration Collection
			List<MObject> iterationCollection = behavior.navigate(node, rootElement, currentSequence, totalSequence, currentContext);			
			// Called before the loop reads the size, so the index and total passed down reflect
			// the filtered list.
			filterNodoc(iterationCollection);
			// Iterate over the Collection
			for (int i = 0; i < iterationCollection.size(); i++) {
				// Add element to iteration context
				currentContext.addContext(new IterationContext(iterationCollection.get(i)));
				// Each note becomes the root element of the child node, which runs with this note
				// pushed onto the iteration context.
				this.m3_2_1_2_1(iterationCollection.get(i), i, iterationCollection.size(), currentContext);
				// Remove element to iteration context
				currentContext.removeContext();
			}
		}
		catch (final TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("3_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
		}
	}

	
}
