/*
 * Writes part of an output document by walking model elements and emitting paragraphs and diagrams
 * through document-publisher node types. Navigation methods build a NodeInstance of a navigation
 * type, call navigate on the incoming element and pass the list to filterNodoc. Then, for each
 * element in the list, they push an IterationContext, call their child methods in a fixed order
 * and pop the context again. Production methods build a paragraph or diagram node and run
 * beginProduction then endProduction, raising the shared production count when endProduction
 * returns true. The two instance fields are shared by every method: activationContext is attached
 * to each node and holds that count, and logger records wrapped failures.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every method shown takes the same four arguments: the current element, its position, the size of
 * the list it came from, and the iteration context stack that loops push onto.
 */
public class ReferenceClasses implements ITemplate {

    /**
     * Final, and handed to every NodeInstance through setContext; it is also the counter raised
     * after each production step whose endProduction returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Receives only exceptions that are not already TemplateNodeException, so each failure is
     * logged once, at the method where it first arose, and not again by its callers.
     */
    private final ILogService logger;

	/**
	 * Outputs the description notes of the incoming element. NoteNavigation goes from a
	 * ModelElement to Note objects chosen by the noteName parameter, and m11_1_1_4_2_1 prints each
	 * note found as a Normal paragraph.
	 */
	private void m11_1_1_4_2(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			// The node type is named by a fully qualified class name in a string, so the compiler
			// does not check it; a wrong name shows up only when getNodeType is resolved at run
			// time.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			// The input and output metaclasses state what navigate accepts and yields here: a
			// ModelElement in, Note objects out.
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			
			node.setParameter("sequenceMode", true);
			// Only notes of the kind named "description" are followed; changing this value changes
			// which notes get printed.
			node.setParameter("noteName", "description");
			// With sort false the notes keep the order navigate returns, and the paragraphs come
			// out in that same order.
			node.setParameter("sort", false);
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            // Runs before the loop reads the size or any element, so the loop works on the list as
            // filterNodoc leaves it.
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				// The pushed context makes this note the current element for the child call;
				// removeContext afterwards restores the caller's element before the next note is
				// pushed.
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				this.m11_1_1_4_2_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			// Rethrown unchanged, so the node id of the deeper method that failed is kept instead
			// of being replaced by this one.
			throw e;
		} catch (Exception e) { 
			// Any other exception, for example a ClassCastException if the behavior is not an
			// INavigationBehavior, is logged with its stack trace before it is wrapped.
			this.logger.error(e);
			// The wrapped exception carries this method's id "11_1_1_4_2", the template name and
			// the localized message only; the original stack trace is kept in the log entry.
			throw new TemplateNodeException("11_1_1_4_2", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Prints one note as a Normal paragraph. Index and count come from the caller's loop, so the
	 * second of three notes arrives with index 1 and count 3.
	 */
	private void m11_1_1_4_2_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// "$Content" is passed through as literal text; the paragraph node fills it from the
			// current data object.
			node.setParameter("text", "$Content");
			// False asks the node to keep the paragraph even when the content comes out empty.
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			// beginProduction must run before endProduction on the same node and context; together
			// they form one production step.
			behavior.beginProduction(node, data, index, count, context);

			// endProduction's result decides whether this paragraph is counted; only a true result
			// raises the shared count.
			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_4_2_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Selects CommunicationInteraction elements from the incoming element. For each one it writes
	 * a heading, its description notes, a blank paragraph and its diagrams, in that order.
	 */
	private void m11_1_2(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			// Input and output metaclasses are both CommunicationInteraction, so this node keeps
			// elements of that kind rather than moving to another kind.
			node.setInputMetaclass(CommunicationInteraction.class);
			node.setOutputMetaclass(CommunicationInteraction.class);
			
			node.setParameter("sequenceMode", true);
			// Both stereotype parameters are "None" and nameFilter is empty, so no stereotype or
			// name condition is given to the filter here.
			node.setParameter("inputStereotype", "None");
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            // As in every navigation method, the list goes through filterNodoc before it is
            // iterated.
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				MObject result_MObject = result.get(i);
				// The same element, index and count go to all four children, in this fixed order;
				// reordering these calls reorders the sections in the document.
				this.m11_1_2_1(result_MObject, i, result.size(), context);
				this.m11_1_2_2(result_MObject, i, result.size(), context);
				this.m11_1_2_3(result_MObject, i, result.size(), context);
				this.m11_1_2_4(result_MObject, i, result.size(), context);
				// Popped only after all four children return, so all four see the same interaction
				// as the current element.
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph in style Soustitre. For an interaction named Login the text reads
	 * Interaction de communication "Login" once $Name is filled in.
	 */
	private void m11_1_2_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "None");
			// The escaped quotes put literal double quotes around the name in the output.
			node.setParameter("text", "Interaction de communication \"$Name\"");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * The same note navigation as m11_1_1_4_2, applied to the current CommunicationInteraction;
	 * its notes are printed by m11_1_2_2_1.
	 */
	private void m11_1_2_2(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			
			node.setParameter("sequenceMode", true);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				// Pushes each note so that m11_1_2_2_1 sees the note, not the interaction, as its
				// data.
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				this.m11_1_2_2_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_2", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph settings match m11_1_1_4_2_1; only the id "11_1_2_2_1" in the wrapped exception
	 * differs.
	 */
	private void m11_1_2_2_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_2_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * A Normal paragraph with empty text, placed between the notes and the diagrams; with
	 * removeEmptyParagraph false it is meant to stay in as a blank line.
	 */
	private void m11_1_2_3(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			// Even this blank paragraph is counted when endProduction returns true.
			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_3", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Product" relation from the current CommunicationInteraction to AbstractDiagram
	 * objects. For each diagram it inserts the image first and then the diagram's own description
	 * notes.
	 */
	private void m11_1_2_4(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(CommunicationInteraction.class);
			node.setOutputMetaclass(AbstractDiagram.class);
			
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			// relation names the link that SmartNavigation follows; combined with the
			// AbstractDiagram output metaclass, this yields the interaction's diagrams.
			node.setParameter("relation", "Product");
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				MObject result_MObject = result.get(i);
				// The image child runs before the notes child, so each diagram's notes appear
				// under its picture.
				this.m11_1_2_4_1(result_MObject, i, result.size(), context);
				this.m11_1_2_4_2(result_MObject, i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_4", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the current diagram as an image in a Normal paragraph, captioned with its $Name and
	 * resized with the DOCUMENT policy.
	 */
	private void m11_1_2_4_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			// The mapping value is script text whose getMapping returns elt unchanged, so a
			// hyperlink would point at the element itself; isMapSpecified is set to false just
			// below.
			node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			node.setParameter("resizingPolicy", "DOCUMENT");
			node.setParameter("isMapSpecified", false);
			node.setParameter("caption", "$Name");
			// Each call builds a fresh NodeInstance with hasProduced false, so no production state
			// carries over from one diagram to the next.
			node.setParameter("hasProduced", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_4_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current diagram, printed by m11_1_2_4_2_1 below the diagram image.
	 */
	private void m11_1_2_4_2(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			
			node.setParameter("sequenceMode", true);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				// Pushes each note over the diagram context, so the stack holds interaction, then
				// diagram, then note during the child call.
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				this.m11_1_2_4_2_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_4_2", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Same Normal $Content paragraph as the other note printers; the wrapped id is "11_1_2_4_2_1".
	 */
	private void m11_1_2_4_2_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_2_4_2_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the same sequence as m11_1_2, but for elements selected as Interaction: a heading,
	 * description notes, a blank paragraph and the diagrams through m11_1_3_4.
	 */
	private void m11_1_3(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			// Input and output metaclasses are both Interaction; the other filter parameters match
			// m11_1_2.
			node.setInputMetaclass(Interaction.class);
			node.setOutputMetaclass(Interaction.class);
			
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				MObject result_MObject = result.get(i);
				// The four children run in the same order as in m11_1_2, so both sections share
				// one layout.
				this.m11_1_3_1(result_MObject, i, result.size(), context);
				this.m11_1_3_2(result_MObject, i, result.size(), context);
				this.m11_1_3_3(result_MObject, i, result.size(), context);
				this.m11_1_3_4(result_MObject, i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_3", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading in style Soustitre; an interaction named Login yields Interaction "Login".
	 */
	private void m11_1_3_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "Interaction \"$Name\"");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_3_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Prints the current Interaction's description notes through m11_1_3_2_1.
	 */
	private void m11_1_3_2(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			
			node.setParameter("sequenceMode", true);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				this.m11_1_3_2_1(result.get(i), i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_3_2", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Same Normal $Content paragraph; the wrapped id is "11_1_3_2_1".
	 */
	private void m11_1_3_2_1(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_3_2_1", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Blank separator paragraph between the notes and the diagrams, with the same settings as
	 * m11_1_2_3.
	 */
	private void m11_1_3_3(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
	
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", false);
			
			// Call the production node.
			IProductionBehavior behavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());
			behavior.beginProduction(node, data, index, count, context);

			if (behavior.endProduction(node, context)) { 
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			throw new TemplateNodeException("11_1_3_3", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * Diagrams reached from the current Interaction by the "Product" relation; for each one,
	 * m11_1_3_4_1 and then m11_1_3_4_2 run in that order.
	 */
	private void m11_1_3_4(MObject data, int index, int count, IterationContext context) throws TemplateNodeException {
		try {
				
			// Creates the node instance.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Interaction.class);
			node.setOutputMetaclass(AbstractDiagram.class);
			
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			node.setParameter("relation", "Product");
			
			// Gets the new data.
			List<? extends MObject> result = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, data, index, count, context);
            filterNodoc(result);
			
			// Iterates on new data.
			for (int i = 0; i < result.size(); i++) {
				context.addContext(new IterationContext(result.get(i)));
				// Invoke subnodes
				MObject result_MObject = result.get(i);
				// Both children receive the diagram's own index within this diagram list, not the
				// interaction's index.
				this.m11_1_3_4_1(result_MObject, i, result.size(), context);
				this.m11_1_3_4_2(result_MObject, i, result.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) { 
			throw e;
		} catch (Exception e) { 
			this.logger.error(e);
			// The wrapped id "11_1_3_4" tells which of the two diagram navigations failed, since
			// m11_1_2_4 otherwise builds an identical node.
			throw new TemplateNodeException("11_1_3_4", "ReferenceClasses", e.getLocalizedMessage());
		}
	}

}
