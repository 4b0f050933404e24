/*
 * Builds the activity, communication interaction and interaction parts of a Modelio Document
 * Publisher document by chaining node instances of the publisher's navigation and production node
 * types. Each private method configures one NodeInstance with the shared activationContext and
 * fixed parameters. It then either navigates from its parent element to a list of model elements,
 * or produces content for that parent. Navigation methods push an IterationContext for each
 * element they find, call their child methods in a fixed order with that element as parent, and
 * pop the context before the next element. Production methods run beginProduction and then
 * endProduction, and raise the activation context's production count when endProduction returns
 * true.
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

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. Every shown method is private and takes the same four arguments: the
 * element to work on as parent, its position currentIndex among numberOfIterations siblings, and
 * the IterationContext stack shared down the call tree.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/**
	 * Every node instance built in this class is attached to this context through setContext. Each
	 * successful production step raises its production count, so one counter totals output across
	 * the whole method tree.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives each exception other than TemplateNodeException that a node method catches, before
	 * that exception is wrapped and rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Finds the diagrams linked to an Activity parent through the "Product" relation. For each
	 * diagram, in the order navigate returns them, it emits the diagram and then the diagram's
	 * description notes.
	 */
	private void m18_1_1_4(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			// The node type is named by a string. The input and output metaclasses set next
			// declare Activity as the source and AbstractDiagram as the result of this navigation.
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(Activity.class);
			instance.setOutputMetaclass(AbstractDiagram.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Product");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");

			// The cast assumes this node type's behavior is a navigation behavior. A
			// ClassCastException here is caught below and reported under node id "18_1_1_4".
			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			// Returns a raw List whose entries are cast to MObject inside the loop. The caller's
			// currentIndex and numberOfIterations are passed through unchanged, describing this
			// method's own parent rather than the results.
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			// Runs before the loop first reads elements.size(). Any change it makes to the list
			// therefore decides how many iterations run and which numberOfIterations each child
			// receives.
			filterNodoc(elements);

			// An empty list skips the loop, so no context is pushed and no child produces
			// anything. For example, when three diagrams are found, the second one reaches both
			// children with currentIndex 1 and numberOfIterations 3.
			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_1_4_1(element, i, elements.size(), context);
				// Runs after the diagram node for the same element, so a diagram's description
				// notes follow the diagram itself. Both calls see the same pushed
				// IterationContext.
				m18_1_1_4_2(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException already carries a node id from a deeper method, so it is
			// rethrown as is rather than rewrapped with this method's id.
			throw e;
		} catch (Exception e) {
			// Logs the original exception object. The TemplateNodeException built next carries
			// only its localized message.
			this.logger.error(e);
			// The first argument is the node id that matches this method's name. This lets an
			// error be traced back to the template node that raised it.
			throw new TemplateNodeException("18_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Configures a diagram production node for the parent diagram, with the Normal paragraph
	 * style, the DOCUMENT resizing policy and a caption of $Name. The node then runs its begin and
	 * end production steps.
	 */
	private void m18_1_1_4_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			instance.setContext(this.activationContext);
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("isMapSpecified", false);
			instance.setParameter("resizingPolicy", "DOCUMENT");
			instance.setParameter("hasProduced", false);
			// The script text is passed as a parameter. The getMapping it defines returns elt as
			// given, and isMapSpecified is set to false above.
			instance.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or \'None\'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n	return elt\r\n");
			// $Name is passed to the node as written. This class does no substitution on parameter
			// strings itself.
			instance.setParameter("caption", "$Name");

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			// beginProduction is called before endProduction, and both receive the same instance
			// and context, so the pair forms a single production step for this parent.
			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				// This is the only place in this method that raises the count. A false result
				// leaves the count as it was, and an exception thrown earlier skips the increment.
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_1_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a ModelElement to its notes named "description" and emits one paragraph per
	 * note through m18_1_1_4_2_1. When called from m18_1_1_4, the parent is one of the diagrams
	 * found there.
	 */
	private void m18_1_1_4_2(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(ModelElement.class);
			instance.setOutputMetaclass(Note.class);
			// The same noteName is used by each of the four note navigation methods in this class.
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			// As in every navigation method here, this runs before the loop bound is read, so the
			// list left after this call is the one iterated.
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_1_4_2_1(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_1_4_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the note pushed by m18_1_1_4_2 as a Normal paragraph, using the
	 * $Content placeholder as its text.
	 */
	private void m18_1_1_4_2_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			// Set to false in each of the seven paragraph nodes in this class, so none of them
			// requests that empty paragraphs be dropped.
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_1_4_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Selects CommunicationInteraction elements through a filter node with an empty name filter.
	 * For each one it writes a heading, its description notes, a blank paragraph and its diagrams,
	 * in that order. For example, take one interaction with two notes and one diagram that has no
	 * notes, and assume every endProduction returns true. That interaction then raises the
	 * production count by five: heading, two note paragraphs, blank paragraph and diagram.
	 */
	private void m18_1_2(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(CommunicationInteraction.class);
			instance.setOutputMetaclass(CommunicationInteraction.class);
			instance.setParameter("sort", false);
			// The empty nameFilter string is passed as is. This method itself does not narrow the
			// selection by name.
			instance.setParameter("nameFilter", "");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("parentFilterStereotype", "None");
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			// Same placement as in the other navigation methods: it runs before the loop, so the
			// filtered list sets the loop bound.
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_2_1(element, i, elements.size(), context);
				// The notes come after the heading written by m18_1_2_1 for the same interaction,
				// because the calls run in this order within one iteration.
				m18_1_2_2(element, i, elements.size(), context);
				// The blank paragraph sits between the interaction's notes and its diagrams.
				m18_1_2_3(element, i, elements.size(), context);
				// The diagrams and their notes come last for each interaction, all under the same
				// pushed IterationContext.
				m18_1_2_4(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Wraps failures under node id "18_1_2", so errors from this filter step can be told
			// apart from those raised inside its four children.
			throw new TemplateNodeException("18_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the heading paragraph for one communication interaction in the Soustitre style. The
	 * text is French prose around a quoted $Name.
	 */
	private void m18_1_2_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			// The escaped quotes put literal double quotes around $Name in the text handed to the
			// node.
			instance.setParameter("text", "Interaction de communication \"$Name\"");
			instance.setParameter("paragraphStyle", "Soustitre");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same note navigation as m18_1_1_4_2, but applied to the communication interaction
	 * itself rather than to a diagram. Each note found is written by m18_1_2_2_1.
	 */
	private void m18_1_2_2(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(ModelElement.class);
			instance.setOutputMetaclass(Note.class);
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_2_2_1(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note's $Content as a Normal paragraph under the communication interaction
	 * heading.
	 */
	private void m18_1_2_2_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a paragraph whose text is an empty string, placed between the interaction's notes
	 * and its diagrams. removeEmptyParagraph is false for it as well.
	 */
	private void m18_1_2_3(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				// Counts this paragraph when endProduction returns true, in the same way as the
				// paragraphs that have text.
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Performs the same diagram walk as m18_1_1_4, but starts from a CommunicationInteraction
	 * instead of an Activity. It writes each diagram and then that diagram's description notes.
	 */
	private void m18_1_2_4(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);
			// Only the input metaclass differs from m18_1_1_4. The relation, stereotype and output
			// settings are the same.
			instance.setInputMetaclass(CommunicationInteraction.class);
			instance.setOutputMetaclass(AbstractDiagram.class);
			instance.setParameter("sort", false);
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Product");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_2_4_1(element, i, elements.size(), context);
				// The notes of each diagram are written after the diagram itself, matching the
				// order used in m18_1_1_4.
				m18_1_2_4_2(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a diagram production node whose parameters match m18_1_1_4_1. Because each method
	 * holds its own copy of these settings, a change to caption, style or mapping in one method
	 * does not reach the other.
	 */
	private void m18_1_2_4_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			instance.setContext(this.activationContext);
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("isMapSpecified", false);
			instance.setParameter("resizingPolicy", "DOCUMENT");
			instance.setParameter("hasProduced", false);
			// Same script text as in m18_1_1_4_1. The getMapping it defines returns elt as given.
			instance.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or \'None\'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n	return elt\r\n");
			instance.setParameter("caption", "$Name");

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Handles the description notes of a diagram belonging to a communication interaction, writing
	 * one paragraph for each note through m18_1_2_4_2_1.
	 */
	private void m18_1_2_4_2(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(ModelElement.class);
			instance.setOutputMetaclass(Note.class);
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_2_4_2_1(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_4_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one diagram note's $Content in the Normal style, two navigation levels below the
	 * filtered communication interaction.
	 */
	private void m18_1_2_4_2_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_2_4_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Mirrors m18_1_2 for Interaction elements. It filters them, then for each element calls a
	 * heading, its notes and the two further children m18_1_3_3 and m18_1_3_4.
	 */
	private void m18_1_3(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			instance.setContext(this.activationContext);
			// Input and output are both Interaction, as m18_1_2 uses CommunicationInteraction for
			// both.
			instance.setInputMetaclass(Interaction.class);
			instance.setOutputMetaclass(Interaction.class);
			instance.setParameter("sort", false);
			instance.setParameter("nameFilter", "");
			instance.setParameter("sequenceMode", true);
			instance.setParameter("parentFilterStereotype", "None");
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_3_1(element, i, elements.size(), context);
				// Runs after the heading written by m18_1_3_1 for the same interaction.
				m18_1_3_2(element, i, elements.size(), context);
				// Called third for each interaction, with the same element, index and count as the
				// other children.
				m18_1_3_3(element, i, elements.size(), context);
				// Called last for each interaction, before the context is popped.
				m18_1_3_4(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the heading for one interaction in the Soustitre style. Its text differs from
	 * m18_1_2_1 only in the words that come before the quoted $Name.
	 */
	private void m18_1_3_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "Interaction \"$Name\"");
			instance.setParameter("paragraphStyle", "Soustitre");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Handles the description notes of the interaction found by m18_1_3, writing each one through
	 * m18_1_3_2_1.
	 */
	private void m18_1_3_2(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(ModelElement.class);
			instance.setOutputMetaclass(Note.class);
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
			List elements = nodeBehavior.navigate(instance, parent, currentIndex, numberOfIterations, context);
			filterNodoc(elements);

			for (int i = 0; i < elements.size(); i++)
			{
				// Creates an iteration context for the iterated element
				context.addContext(new IterationContext((MObject)elements.get(i)));

				// Creates the new parent for the node's content
				org.modelio.vcore.smkernel.mapi.MObject element = (org.modelio.vcore.smkernel.mapi.MObject)elements.get(i);
				// We are now generating nodes from children template slots
				m18_1_3_2_1(element, i, elements.size(), context);

				// Clears the context stack before the next iteration
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_3_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one interaction note's $Content as a Normal paragraph. As in every production method
	 * here, a true result from endProduction raises the shared production count by one.
	 */
	private void m18_1_3_2_1(org.modelio.vcore.smkernel.mapi.MObject parent, int currentIndex, int numberOfIterations, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);

			// Calls the node code
			IProductionBehavior nodeBehavior = (IProductionBehavior)instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, parent, currentIndex, numberOfIterations, context);

			// Checks for generated elements returned in the context
			if (nodeBehavior.endProduction(instance, context))
			{
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("18_1_3_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
