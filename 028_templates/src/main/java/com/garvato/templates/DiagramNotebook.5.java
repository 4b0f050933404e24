package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.IDeploymentDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generates the model documentation.
 */
public class DiagramNotebook implements ITemplate {
	/**
	 * Shared by every node built here. Each NodeInstance gets this context before its node type is
	 * resolved, and production counts are added to it.
	 */
	private ActivationContext activationContext;
	/**
	 * Only used at debug level, just before a non-template exception is wrapped. Without debug
	 * logging, the wrapped exception's localized message is the only trace of the cause.
	 */
	private Logger logger;

	/**
	 * Write the element's name reference.
	 * 
	 * @param element
	 *            the element to write the name for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_1_1_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Builds one ReferenceNode, with no navigation and no child nodes. The element passed in
		// is the one whose name is referenced.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// The element, index and count are passed through unchanged. The reference therefore
			// resolves against the element chosen by the caller's loop.
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			// The production count grows only when endProduction reports true. Nodes that finish
			// without needing to continue leave the count as it was.
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// Template exceptions are rethrown as they are. The identifier of the innermost
			// failing node is kept instead of being replaced by this method's identifier.
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			// Any other exception is wrapped and tagged with this node's identifier and the
			// template name. The message text is kept, but the original exception is not attached.
			throw new TemplateNodeException("7_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}

	}
	
	/**
	 * Write the Communication Diagrams sections
	 * 
	 * @param element
	 *            the element to write the name for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m7_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Navigation step. It finds the communication diagrams under the given model tree and
		// writes one section per diagram.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			// The input metaclass is IModelTree, so the element given here is expected to be a
			// model tree. The finder's output is limited to ICommunicationDiagram.
			node.setInputMetaclass(IModelTree.class);
			node.setOutputMetaclass(ICommunicationDiagram.class);

			// Results are sorted, and every stereotype filter is set to "None". Changing these
			// alters which diagrams get sections and in what order.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			// The navigated list is filtered in place before the loop. Every index and count below
			// is based on the filtered list, not the raw navigation result.
			filterNodoc(elements);

			// The loop passes the child's own position and the filtered size, not the caller's
			// elemNum or elemCount. For example, if 5 diagrams are found and 2 are removed by the
			// filter, the children see indexes 0, 1 and 2 with a count of 3.
			for (int i = 0; i < elements.size(); ++i) {
				// Each diagram is pushed as the current iteration context before its section is
				// written, and popped right after. The push and pop must stay paired so that
				// sibling iterations do not see a stale context.
				context.addContext(new IterationContext(elements.get(i)));

				this.m7_2_1(elements.get(i), i, elements.size(), context);

				// This pop runs only when the child returns normally. A thrown exception leaves
				// the loop at once.
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2", "DiagramNotebook",e.getLocalizedMessage());

		}

	}
	
	/**
	 * Write the communication diagram's section.
	 * 
	 * @param element
	 *            the diagram to write the section for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Section node wrapping a single communication diagram. Its child nodes run between
		// beginProduction and endProduction so that their output falls inside the section.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			// The section is bookmarked and starts on a new page, with numbering on and the icon
			// off. The heading text prefixes the diagram name with "[Communication]: ".
			node.setBookmark(true);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Communication]: $Name");
			// The node is asked to remove the section if it ends up empty.
			node.setParameter("removeEmptySection", true);
			// Style names such as "Titre n+1" must match styles that exist in the target
			// document's style set.
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// Children run in this fixed order: m13, then the description notes, then an empty
			// paragraph, then the diagram image. Reordering these calls reorders the content
			// inside the section.
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			this.m13(element, elemNum, elemCount, context);
			this.m7_2_1_2(element, elemNum, elemCount, context);
			this.m7_2_1_3(element, elemNum, elemCount, context);
			this.m7_2_1_4(element, elemNum, elemCount, context);
			// endProduction must come after all the children, or the section would close before
			// their content is written.
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the "description" notes
	 * 
	 * @param element
	 *            the element to describe.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m7_2_1_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Navigates from the element to its notes named "description", keeping model order because
		// sort is false. The input is constrained to IModelElement.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			// The note name must match exactly. Notes with any other name are not written.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			// Each note becomes the iteration context while its paragraph is written. The index
			// and count refer to the filtered note list.
			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m7_2_1_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_2", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Note content
	 * 
	 * @param element
	 *            the note to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Writes one note's $Content as a paragraph in the "Texte" style.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");

			// removeEmptyParagraph is false, so a note with empty content still produces a
			// paragraph.
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes an empty paragraph
	 * 
	 * @param element
	 *            the current element.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1_3(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Writes a deliberately blank paragraph in the "Normal" style, as a spacer between the
		// notes and the diagram.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");

			// This must stay false. A blank paragraph is the whole output of this node, and
			// removing empty paragraphs would drop it.
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the diagram of the Diagram model element
	 * 
	 * @param element
	 *            the diagram to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m7_2_1_4(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Emits the diagram image of the element. The element must be a diagram, which holds
		// because the callers only pass finder results of a diagram metaclass.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);

			node.setParameter("paragraphStyle", "Normal");
			// An empty caption is passed on as given.
			node.setParameter("caption", "");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Deployment sections
	 * 
	 * @param element
	 *            the element to document.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if a node fails.
	 */
	private void m8(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Writes the bulleted list of deployment diagrams first, then one section per diagram.
		// Both steps navigate from the same element.
		try {
			this.m8_1(element, elemNum, elemCount, context);
			this.m8_2(element, elemNum, elemCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a list of all the deployment diagrams.
	 * 
	 * @param element
	 *            the element to search the diagrams in.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// List node bracketing the items that m8_1_1 writes. The items are produced between
		// beginProduction and endProduction so that they belong to this list.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			node.setContext(this.activationContext);

			// The start flag is set and the list uses the "Bullet" style.
			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);

			this.m8_1_1(element, elemNum, elemCount, context);

			boolean needContinue = behavior.endProduction(node, context);

			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write the list items
	 * 
	 * @param element
	 *            the element to write the list for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m8_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Uses the same finder settings as m8_2. The list and the sections therefore name the same
		// deployment diagrams in the same sorted order, so the two methods must be changed
		// together.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(IModelTree.class);
			node.setOutputMetaclass(IDeploymentDiagram.class);

			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			// One list item per filtered diagram, each made the current context while its item is
			// written.
			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m8_1_1_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write a list item.
	 * 
	 * @param element
	 *            the diagram to write the item for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_1_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// The list item's own text is empty. The visible content comes from the reference node
		// that m8_1_1_1_1 writes inside the item.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			node.setContext(this.activationContext);

			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");

			// Level 0 is the outermost list level.
			node.setParameter("listLevel", 0);

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);

			this.m8_1_1_1_1(element, elemNum, elemCount, context);

			boolean needContinue = behavior.endProduction(node, context);

			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Name reference
	 * 
	 * @param element
	 *            the element to write the name for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_1_1_1_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Writes the $Name reference of the diagram that the enclosing list item is about.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write the Deployment Diagrams sections
	 * 
	 * @param element
	 *            the element to search the diagrams in.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m8_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Same navigation as m8_1_1, but each result gets a full section instead of a list item.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(IModelTree.class);
			node.setOutputMetaclass(IDeploymentDiagram.class);

			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m8_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Write the deployment diagram's section.
	 * 
	 * @param element
	 *            the diagram to write the section for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Section for one deployment diagram. It mirrors m7_2_1 with a "[Deployment]: " heading
		// prefix, and keeps the same child order and bookmark setting.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setBookmark(true);

			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "[Deployment]: $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			// Children run in this order: m13, description notes, spacer paragraph, diagram image.
			// All of them must run before endProduction.
			this.m13(element, elemNum, elemCount, context);
			this.m8_2_1_2(element, elemNum, elemCount, context);
			this.m8_2_1_3(element, elemNum, elemCount, context);
			this.m8_2_1_4(element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the "description" notes
	 * 
	 * @param element
	 *            the element to describe.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the navigation node activation fails.
	 */
	private void m8_2_1_2(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Collects the notes named "description", unsorted, and filters them in place before
		// writing.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			AbstractList<IElement> elements = behavior.navigate(node, element, elemNum, elemCount, context);

			filterNodoc(elements);

			for (int i = 0; i < elements.size(); ++i) {
				context.addContext(new IterationContext(elements.get(i)));

				this.m8_2_1_2_1(elements.get(i), i, elements.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_2", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the Note content
	 * 
	 * @param element
	 *            the note to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1_2_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Writes the $Content of one note. Empty notes are still kept because removeEmptyParagraph
		// is false.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes an empty paragraph
	 * 
	 * @param element
	 *            the current element.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1_3(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Blank spacer paragraph. It depends on removeEmptyParagraph staying false.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "Policepardfaut");

			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the diagram of the Diagram model element
	 * 
	 * @param element
	 *            the diagram to write.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m8_2_1_4(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// Draws the deployment diagram itself, in the "Normal" style with an empty caption.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);
			boolean needContinue = behavior.endProduction(node, context);
			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a bullet list, then the sections that follow it.
	 * 
	 * @param element
	 *            the element to document.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if a node fails.
	 */
	private void m9(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// The bullet list always comes before the sections that follow it. Swapping these two
		// calls changes the document layout.
		try {
			this.m9_1(element, elemNum, elemCount, context);
			this.m9_2(element, elemNum, elemCount, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("9", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a bullet list.
	 * 
	 * @param element
	 *            the element to write the list for.
	 * @param elemNum
	 *            the element current index.
	 * @param elemCount
	 *            element total number.
	 * @param context
	 *            the iteration context.
	 * @throws TemplateNodeException
	 *             if the node production fails.
	 */
	private void m9_1(IElement element, int elemNum, int elemCount, IterationContext context) throws TemplateNodeException {
		// List wrapper whose items come from m9_1_1, which runs inside the begin and end
		// production bracket.
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			node.setContext(this.activationContext);

			// The start flag is set, and the list is rendered in the "Bullet" style.
			node.setParameter("start", true);
			node.setParameter("listStyle", "Bullet");

			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, elemNum, elemCount, context);

			this.m9_1_1(element, elemNum, elemCount, context);

			boolean needContinue = behavior.endProduction(node, context);

			if (needContinue) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("9_1", "DiagramNotebook",e.getLocalizedMessage());
		}
	}
}
