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
 * This template is a tree of generated node methods. Each method's name suffix matches the id
 * string it reports in TemplateNodeException. Navigation methods build a list and call their child
 * methods once per element. Production methods emit one output item and count it.
 */
public class AnalyseEtConception implements ITemplate{

	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Filters the incoming element down to interactions and writes a titled section for each one
	 * that is left after filterNodoc.
	 */
	private void m18_1_3(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
				node.setContext(activationContext);
				node.setInputMetaclass(IInteraction.class);
				node.setOutputMetaclass(IInteraction.class);
				node.setParameter("sort", false);
				// An empty nameFilter together with "None" stereotypes sets no name or stereotype
				// filter, so this node selects on the interaction metaclass alone.
				node.setParameter("nameFilter", "");
				node.setParameter("sequenceMode", true);
				node.setParameter("parentFilterStereotype", "None");
				node.setParameter("inputStereotype", "None");
				INavigationBehavior behavior18_1_3 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				// The navigation result is cast to AbstractList because filterNodoc takes that
				// type and may change the list in place. The loop below therefore reads size()
				// fresh each time and only after the filter has run.
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_3.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					// A context is pushed for each interaction before its children run, and popped
					// after all four have run. The children get parentContext, not a new context,
					// so anything they resolve sees this pushed entry on top.
					parentContext.addContext(new IterationContext(collection.get(i)));
IElement element2 = (IElement) collection.get(i);
					// Each child gets the position i and the size of the filtered list, not the
					// caller's index and count. With three interactions left after filtering, the
					// calls get (0,3), (1,3) and (2,3).
					m18_1_3_1(element2, i, collection.size(), parentContext);
					m18_1_3_2(element2, i, collection.size(), parentContext);
					m18_1_3_3(element2, i, collection.size(), parentContext);
					m18_1_3_4(element2, i, collection.size(), parentContext);
					// The pop is the last statement in the loop body, so an exception from a child
					// leaves this pushed context in place when the exception leaves the method.
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			// The wrapped exception carries only the localized message of the cause. The cause
			// itself is passed to the logger only, at debug level.
			throw new TemplateNodeException("18_1_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes the "Interaction" heading line in the Soustitre paragraph style, using the current
	 * element's name.
	 */
	private void m18_1_3_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				// $Name is left for the paragraph behavior to replace, based on the element passed
				// to beginProduction.
				node.setParameter("text", "Interaction \"$Name\"");
				node.setParameter("paragraphStyle", "Soustitre");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_3_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_3_1.beginProduction(node, element, index, count, parentContext);
				// The production count only goes up when endProduction returns true. A production
				// that ends with false is not counted.
				if(behavior18_1_3_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Visits the notes named "description" on the current element and writes one paragraph per
	 * note.
	 */
	private void m18_1_3_2(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				node.setContext(activationContext);
				// The input metaclass is IModelElement, not IInteraction, so the same note lookup
				// is also used below for diagrams and state machines.
				node.setInputMetaclass(IModelElement.class);
				node.setOutputMetaclass(INote.class);
				node.setParameter("noteName", "description");
				node.setParameter("sort", false);
				node.setParameter("sequenceMode", true);
				INavigationBehavior behavior18_1_3_2 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_3_2.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
					// This loop passes collection.get(i) directly, with no local cast, because the
					// child only takes an IElement.
					m18_1_3_2_1(collection.get(i), i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes the body of one description note. $Content is filled from the note passed in as
	 * element.
	 */
	private void m18_1_3_2_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "$Content");
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_3_2_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_3_2_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_3_2_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes an empty Normal paragraph after the descriptions. Because removeEmptyParagraph is
	 * false, the empty paragraph is not removed.
	 */
	private void m18_1_3_3(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "");
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_3_3 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_3_3.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_3_3.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Follows the "product" relation from the interaction to its diagrams. Each diagram found gets
	 * a picture and its own description notes.
	 */
	private void m18_1_3_4(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				node.setContext(activationContext);
				node.setInputMetaclass(IInteraction.class);
				node.setOutputMetaclass(IAbstractDiagram.class);
				node.setParameter("sort", false);
				node.setParameter("outputStereotype", "None");
				node.setParameter("relation", "product");
				node.setParameter("sequenceMode", true);
				node.setParameter("inputStereotype", "None");
				INavigationBehavior behavior18_1_3_4 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_3_4.navigate(node, element, index, count, parentContext);
				// The diagram list is filtered in the same way as the interaction list before any
				// diagram is written.
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
IElement element2 = (IElement) collection.get(i);
					// The picture is written before the diagram's description notes, so each note
					// paragraph follows the diagram it belongs to.
					m18_1_3_4_1(element2, i, collection.size(), parentContext);
					m18_1_3_4_2(element2, i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_4", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Inserts the current diagram in a Normal paragraph with its name as the caption. Unlike the
	 * paragraph nodes, this node sets no characterStyle or removeEmptyParagraph.
	 */
	private void m18_1_3_4_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
				node.setContext(activationContext);
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("caption", "$Name");
				IProductionBehavior behavior18_1_3_4_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_3_4_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_3_4_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_4_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * This follows the same description-note lookup as m18_1_3_2, here applied to a diagram. It
	 * reports its own id if it fails.
	 */
	private void m18_1_3_4_2(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				node.setContext(activationContext);
				node.setInputMetaclass(IModelElement.class);
				node.setOutputMetaclass(INote.class);
				node.setParameter("noteName", "description");
				node.setParameter("sort", false);
				node.setParameter("sequenceMode", true);
				INavigationBehavior behavior18_1_3_4_2 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_3_4_2.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
					m18_1_3_4_2_1(collection.get(i), i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_4_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes one diagram description note as a Normal paragraph.
	 */
	private void m18_1_3_4_2_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "$Content");
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_3_4_2_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_3_4_2_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_3_4_2_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_3_4_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Handles state machines the same way m18_1_3 handles interactions. It has the same four
	 * children, in the same order, and the same context push and pop around them.
	 */
	private void m18_1_4(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
				node.setContext(activationContext);
				// The input and output metaclass are both IStateMachine, so this filter keeps only
				// state machines, not the elements they contain.
				node.setInputMetaclass(IStateMachine.class);
				node.setOutputMetaclass(IStateMachine.class);
				node.setParameter("sort", false);
				node.setParameter("nameFilter", "");
				node.setParameter("sequenceMode", true);
				node.setParameter("parentFilterStereotype", "None");
				node.setParameter("inputStereotype", "None");
				INavigationBehavior behavior18_1_4 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_4.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
IElement element2 = (IElement) collection.get(i);
					m18_1_4_1(element2, i, collection.size(), parentContext);
					m18_1_4_2(element2, i, collection.size(), parentContext);
					m18_1_4_3(element2, i, collection.size(), parentContext);
					m18_1_4_4(element2, i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes the "Machine à états" heading line in Soustitre style, using the state machine's
	 * name.
	 */
	private void m18_1_4_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "Machine à états \"$Name\"");
				node.setParameter("paragraphStyle", "Soustitre");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_4_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_4_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_4_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Visits the "description" notes on the current state machine.
	 */
	private void m18_1_4_2(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				node.setContext(activationContext);
				node.setInputMetaclass(IModelElement.class);
				node.setOutputMetaclass(INote.class);
				node.setParameter("noteName", "description");
				node.setParameter("sort", false);
				node.setParameter("sequenceMode", true);
				INavigationBehavior behavior18_1_4_2 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_4_2.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
					m18_1_4_2_1(collection.get(i), i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes one state machine description note as a Normal paragraph.
	 */
	private void m18_1_4_2_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "$Content");
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_4_2_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_4_2_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_4_2_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes an empty separator paragraph after the state machine's descriptions. It is kept
	 * because removeEmptyParagraph is false.
	 */
	private void m18_1_4_3(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "");
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_4_3 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_4_3.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_4_3.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Follows the "product" relation from the state machine to its diagrams. Each diagram found is
	 * written the same way as an interaction diagram.
	 */
	private void m18_1_4_4(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				node.setContext(activationContext);
				node.setInputMetaclass(IStateMachine.class);
				node.setOutputMetaclass(IAbstractDiagram.class);
				node.setParameter("sort", false);
				node.setParameter("outputStereotype", "None");
				node.setParameter("relation", "product");
				node.setParameter("sequenceMode", true);
				node.setParameter("inputStereotype", "None");
				INavigationBehavior behavior18_1_4_4 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_4_4.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
IElement element2 = (IElement) collection.get(i);
					m18_1_4_4_1(element2, i, collection.size(), parentContext);
					m18_1_4_4_2(element2, i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_4", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Inserts a state machine diagram, captioned with its name.
	 */
	private void m18_1_4_4_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
				node.setContext(activationContext);
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("caption", "$Name");
				IProductionBehavior behavior18_1_4_4_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_4_4_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_4_4_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_4_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Visits the "description" notes of a state machine diagram.
	 */
	private void m18_1_4_4_2(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				node.setContext(activationContext);
				node.setInputMetaclass(IModelElement.class);
				node.setOutputMetaclass(INote.class);
				node.setParameter("noteName", "description");
				node.setParameter("sort", false);
				node.setParameter("sequenceMode", true);
				INavigationBehavior behavior18_1_4_4_2 =  (INavigationBehavior)node.getNodeType().getNodeBehavior();
				AbstractList<IElement> collection = (AbstractList<IElement>)behavior18_1_4_4_2.navigate(node, element, index, count, parentContext);
				filterNodoc(collection);
				for (int i=0; i < collection.size(); i++) {
					parentContext.addContext(new IterationContext(collection.get(i)));
					m18_1_4_4_2_1(collection.get(i), i, collection.size(), parentContext);
					parentContext.removeContext();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_4_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Writes one state machine diagram description note.
	 */
	private void m18_1_4_4_2_1(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			{
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
				node.setContext(activationContext);
				node.setParameter("text", "$Content");
				node.setParameter("paragraphStyle", "Normal");
				node.setParameter("characterStyle", "None");
				node.setParameter("removeEmptyParagraph", false);
				IProductionBehavior behavior18_1_4_4_2_1 =  (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior18_1_4_4_2_1.beginProduction(node, element, index, count, parentContext);
				if(behavior18_1_4_4_2_1.endProduction(node, parentContext)) {
					activationContext.incrementProductionCount();
				}
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("18_1_4_4_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

	/**
	 * Runs m19_1 and then m19_2 on the same element, index and count. No context is pushed here,
	 * so both calls see the caller's context.
	 */
	private void m19(IElement element, int index, int count, IterationContext parentContext) throws TemplateNodeException
	{
		try {
			// If m19_1 fails, m19_2 is not run.
			m19_1(element, index, count, parentContext);
			m19_2(element, index, count, parentContext);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("19", "AnalyseEtConception", ex.getLocalizedMessage());
		}		
	}

}
