package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes one section per interaction found under the target: first communication
 * interactions (m11_1_2), then interactions (m11_1_3). Each node method builds a NodeInstance,
 * sets its parameters, and runs that node type's behaviour. Navigation nodes loop over their
 * results and call their child node methods.
 */
public class Rue9fue9renceClasses implements ITemplate {
  /**
   * Shared by every node built here. Each NodeInstance is handed this same context, and production
   * counts accumulate on it.
   */
  private ActivationContext activationContext;
  /**
   * Used only to log, at debug level, exceptions that are then wrapped in a TemplateNodeException.
   */
  private Logger logger;

  /**
   * Lists the communication interactions reachable from target and, for each one, writes a
   * heading, its description notes, a blank paragraph and its diagrams, in that order. The order
   * of the four child calls is the order in the document.
   */
  private void m11_1_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2 = new NodeInstance();
      // Filter node with the same input and output metaclass, so it keeps matching elements rather
      // than moving to another kind of element.
      n11_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
      n11_1_2.setContext(activationContext);
      n11_1_2.setInputMetaclass(ICommunicationInteraction.class);
      n11_1_2.setOutputMetaclass(ICommunicationInteraction.class);
      n11_1_2.setParameter("sort", false);
      // An empty name filter together with "None" stereotypes puts no extra restriction on the
      // selection here.
      n11_1_2.setParameter("nameFilter", "");
      n11_1_2.setParameter("sequenceMode", true);
      n11_1_2.setParameter("parentFilterStereotype", "None");
      n11_1_2.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_2_behavior = (INavigationBehavior) n11_1_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_result = n11_1_2_behavior.navigate(n11_1_2, target, inputCount, fromProperty, context);
      // The loop below runs over the list as it stands after filterNodoc, and size() is re-read on
      // every pass.
      filterNodoc(n11_1_2_result);
      // Each child receives the current index as inputCount and the list size as fromProperty. For
      // the third of five results, that is 2 and 5.
      for (int n11_1_2_i = 0; n11_1_2_i < n11_1_2_result.size(); n11_1_2_i++) {
        // Pushes the current element as the iteration context so that "$Name"-style fields in the
        // child nodes refer to it. This is paired with removeContext at the end of each pass, so
        // each iteration leaves the stack as it found it.
        context.addContext(new IterationContext((IElement) n11_1_2_result.get(n11_1_2_i)));
        IElement i;
        i = (IElement) n11_1_2_result.get(n11_1_2_i);
        m11_1_2_1(i, n11_1_2_i, n11_1_2_result.size(), context);
        m11_1_2_2(i, n11_1_2_i, n11_1_2_result.size(), context);
        m11_1_2_3(i, n11_1_2_i, n11_1_2_result.size(), context);
        m11_1_2_4(i, n11_1_2_i, n11_1_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Heading paragraph for one communication interaction, in the "Soustitre" style. "$Name" is
   * filled from the element in the current iteration context.
   */
  private void m11_1_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_1 = new NodeInstance();
      n11_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_1.setContext(activationContext);
      n11_1_2_1.setParameter("text", "Interaction de communication \"$Name\"");
      n11_1_2_1.setParameter("paragraphStyle", "Soustitre");
      n11_1_2_1.setParameter("characterStyle", "None");
      n11_1_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_1_behavior = (IProductionBehavior) n11_1_2_1.getNodeType().getNodeBehavior();
      n11_1_2_1_behavior.beginProduction(n11_1_2_1, target, inputCount, fromProperty, context);
      // endProduction reports whether the node produced output worth counting, and only then is
      // the shared production count raised.
      boolean doSkip = n11_1_2_1_behavior.endProduction(n11_1_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Description block. It follows the "description" notes of the current interaction and writes
   * each one through m11_1_2_2_1.
   */
  private void m11_1_2_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_2 = new NodeInstance();
      n11_1_2_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      n11_1_2_2.setContext(activationContext);
      // The input is any IModelElement, so this same node setup also serves diagrams (m11_1_2_4_2)
      // and plain interactions (m11_1_3_2).
      n11_1_2_2.setInputMetaclass(IModelElement.class);
      n11_1_2_2.setOutputMetaclass(INote.class);
      n11_1_2_2.setParameter("noteName", "description");
      n11_1_2_2.setParameter("sort", false);
      n11_1_2_2.setParameter("sequenceMode", true);
      INavigationBehavior n11_1_2_2_behavior = (INavigationBehavior) n11_1_2_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_2_result = n11_1_2_2_behavior.navigate(n11_1_2_2, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_2_2_result);
      // Runs zero times when the element has no description note, so nothing is written for it.
      for (int n11_1_2_2_i = 0; n11_1_2_2_i < n11_1_2_2_result.size(); n11_1_2_2_i++) {
        context.addContext(new IterationContext((IElement) n11_1_2_2_result.get(n11_1_2_2_i)));
        IElement i;
        i = (IElement) n11_1_2_2_result.get(n11_1_2_2_i);
        m11_1_2_2_1(i, n11_1_2_2_i, n11_1_2_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the content of one note as a Normal paragraph. "$Content" is taken from the note pushed
   * as the iteration context.
   */
  private void m11_1_2_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_2_1 = new NodeInstance();
      n11_1_2_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_2_1.setContext(activationContext);
      n11_1_2_2_1.setParameter("text", "$Content");
      n11_1_2_2_1.setParameter("paragraphStyle", "Normal");
      n11_1_2_2_1.setParameter("characterStyle", "None");
      // With removeEmptyParagraph false, a note with empty content still produces a paragraph.
      n11_1_2_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_2_1_behavior = (IProductionBehavior) n11_1_2_2_1.getNodeType().getNodeBehavior();
      n11_1_2_2_1_behavior.beginProduction(n11_1_2_2_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_2_1_behavior.endProduction(n11_1_2_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Empty Normal paragraph written between the description and the diagrams.
   */
  private void m11_1_2_3(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_3 = new NodeInstance();
      n11_1_2_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_3.setContext(activationContext);
      n11_1_2_3.setParameter("text", "");
      n11_1_2_3.setParameter("paragraphStyle", "Normal");
      n11_1_2_3.setParameter("characterStyle", "None");
      // Must stay false. With an empty text, allowing removal would drop the very paragraph this
      // node exists to write.
      n11_1_2_3.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_3_behavior = (IProductionBehavior) n11_1_2_3.getNodeType().getNodeBehavior();
      n11_1_2_3_behavior.beginProduction(n11_1_2_3, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_3_behavior.endProduction(n11_1_2_3, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Follows the "product" relation from the interaction to its diagrams. For each diagram, it
   * writes the diagram image and then the diagram's own description notes.
   */
  private void m11_1_2_4(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4 = new NodeInstance();
      n11_1_2_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      n11_1_2_4.setContext(activationContext);
      n11_1_2_4.setInputMetaclass(ICommunicationInteraction.class);
      // The output metaclass differs from the input, so the children of this node receive
      // diagrams, not interactions.
      n11_1_2_4.setOutputMetaclass(IAbstractDiagram.class);
      n11_1_2_4.setParameter("sort", false);
      n11_1_2_4.setParameter("outputStereotype", "None");
      n11_1_2_4.setParameter("relation", "product");
      n11_1_2_4.setParameter("sequenceMode", true);
      n11_1_2_4.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_2_4_behavior = (INavigationBehavior) n11_1_2_4.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_4_result = n11_1_2_4_behavior.navigate(n11_1_2_4, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_2_4_result);
      // Each diagram is pushed as the iteration context, so both m11_1_2_4_1 and m11_1_2_4_2 work
      // on the diagram rather than on the interaction.
      for (int n11_1_2_4_i = 0; n11_1_2_4_i < n11_1_2_4_result.size(); n11_1_2_4_i++) {
        context.addContext(new IterationContext((IElement) n11_1_2_4_result.get(n11_1_2_4_i)));
        IElement i;
        i = (IElement) n11_1_2_4_result.get(n11_1_2_4_i);
        m11_1_2_4_1(i, n11_1_2_4_i, n11_1_2_4_result.size(), context);
        m11_1_2_4_2(i, n11_1_2_4_i, n11_1_2_4_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Inserts the current diagram, captioned with its name, in the Normal paragraph style.
   */
  private void m11_1_2_4_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4_1 = new NodeInstance();
      n11_1_2_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
      n11_1_2_4_1.setContext(activationContext);
      n11_1_2_4_1.setParameter("paragraphStyle", "Normal");
      n11_1_2_4_1.setParameter("caption", "$Name");
      IProductionBehavior n11_1_2_4_1_behavior = (IProductionBehavior) n11_1_2_4_1.getNodeType().getNodeBehavior();
      n11_1_2_4_1_behavior.beginProduction(n11_1_2_4_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_4_1_behavior.endProduction(n11_1_2_4_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Description notes of the current diagram. The setup is the same as m11_1_2_2, but here the
   * target is a diagram.
   */
  private void m11_1_2_4_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4_2 = new NodeInstance();
      n11_1_2_4_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      n11_1_2_4_2.setContext(activationContext);
      n11_1_2_4_2.setInputMetaclass(IModelElement.class);
      n11_1_2_4_2.setOutputMetaclass(INote.class);
      n11_1_2_4_2.setParameter("noteName", "description");
      n11_1_2_4_2.setParameter("sort", false);
      n11_1_2_4_2.setParameter("sequenceMode", true);
      INavigationBehavior n11_1_2_4_2_behavior = (INavigationBehavior) n11_1_2_4_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_2_4_2_result = n11_1_2_4_2_behavior.navigate(n11_1_2_4_2, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_2_4_2_result);
      for (int n11_1_2_4_2_i = 0; n11_1_2_4_2_i < n11_1_2_4_2_result.size(); n11_1_2_4_2_i++) {
        context.addContext(new IterationContext((IElement) n11_1_2_4_2_result.get(n11_1_2_4_2_i)));
        IElement i;
        i = (IElement) n11_1_2_4_2_result.get(n11_1_2_4_2_i);
        m11_1_2_4_2_1(i, n11_1_2_4_2_i, n11_1_2_4_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the content of one diagram note as a Normal paragraph. Empty content is kept because
   * removeEmptyParagraph is false.
   */
  private void m11_1_2_4_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_2_4_2_1 = new NodeInstance();
      n11_1_2_4_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_2_4_2_1.setContext(activationContext);
      n11_1_2_4_2_1.setParameter("text", "$Content");
      n11_1_2_4_2_1.setParameter("paragraphStyle", "Normal");
      n11_1_2_4_2_1.setParameter("characterStyle", "None");
      n11_1_2_4_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_2_4_2_1_behavior = (IProductionBehavior) n11_1_2_4_2_1.getNodeType().getNodeBehavior();
      n11_1_2_4_2_1_behavior.beginProduction(n11_1_2_4_2_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_2_4_2_1_behavior.endProduction(n11_1_2_4_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_2_4_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Same section layout as m11_1_2, but for IInteraction elements. It writes a heading,
   * description notes, a blank paragraph and diagrams for each interaction.
   */
  private void m11_1_3(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3 = new NodeInstance();
      n11_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
      n11_1_3.setContext(activationContext);
      // The input and output are both IInteraction, so this filter selects interactions among the
      // elements reached from target.
      n11_1_3.setInputMetaclass(IInteraction.class);
      n11_1_3.setOutputMetaclass(IInteraction.class);
      n11_1_3.setParameter("sort", false);
      n11_1_3.setParameter("nameFilter", "");
      n11_1_3.setParameter("sequenceMode", true);
      n11_1_3.setParameter("parentFilterStereotype", "None");
      n11_1_3.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_3_behavior = (INavigationBehavior) n11_1_3.getNodeType().getNodeBehavior();
      AbstractList n11_1_3_result = n11_1_3_behavior.navigate(n11_1_3, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_3_result);
      // Same loop contract as in m11_1_2: the children receive the index and the list size, and
      // the context is pushed before them and popped after them.
      for (int n11_1_3_i = 0; n11_1_3_i < n11_1_3_result.size(); n11_1_3_i++) {
        context.addContext(new IterationContext((IElement) n11_1_3_result.get(n11_1_3_i)));
        IElement i;
        i = (IElement) n11_1_3_result.get(n11_1_3_i);
        m11_1_3_1(i, n11_1_3_i, n11_1_3_result.size(), context);
        m11_1_3_2(i, n11_1_3_i, n11_1_3_result.size(), context);
        m11_1_3_3(i, n11_1_3_i, n11_1_3_result.size(), context);
        m11_1_3_4(i, n11_1_3_i, n11_1_3_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Heading for one interaction. It uses the "Soustitre" style, and its text begins "Interaction"
   * instead of "Interaction de communication".
   */
  private void m11_1_3_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_1 = new NodeInstance();
      n11_1_3_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_3_1.setContext(activationContext);
      n11_1_3_1.setParameter("text", "Interaction \"$Name\"");
      n11_1_3_1.setParameter("paragraphStyle", "Soustitre");
      n11_1_3_1.setParameter("characterStyle", "None");
      n11_1_3_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_3_1_behavior = (IProductionBehavior) n11_1_3_1.getNodeType().getNodeBehavior();
      n11_1_3_1_behavior.beginProduction(n11_1_3_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_1_behavior.endProduction(n11_1_3_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Description notes of the current interaction, each written by m11_1_3_2_1.
   */
  private void m11_1_3_2(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_2 = new NodeInstance();
      n11_1_3_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      n11_1_3_2.setContext(activationContext);
      n11_1_3_2.setInputMetaclass(IModelElement.class);
      n11_1_3_2.setOutputMetaclass(INote.class);
      n11_1_3_2.setParameter("noteName", "description");
      n11_1_3_2.setParameter("sort", false);
      n11_1_3_2.setParameter("sequenceMode", true);
      INavigationBehavior n11_1_3_2_behavior = (INavigationBehavior) n11_1_3_2.getNodeType().getNodeBehavior();
      AbstractList n11_1_3_2_result = n11_1_3_2_behavior.navigate(n11_1_3_2, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_3_2_result);
      for (int n11_1_3_2_i = 0; n11_1_3_2_i < n11_1_3_2_result.size(); n11_1_3_2_i++) {
        context.addContext(new IterationContext((IElement) n11_1_3_2_result.get(n11_1_3_2_i)));
        IElement i;
        i = (IElement) n11_1_3_2_result.get(n11_1_3_2_i);
        m11_1_3_2_1(i, n11_1_3_2_i, n11_1_3_2_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the content of one interaction note as a Normal paragraph. Empty content is kept
   * because removeEmptyParagraph is false.
   */
  private void m11_1_3_2_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_2_1 = new NodeInstance();
      n11_1_3_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_3_2_1.setContext(activationContext);
      n11_1_3_2_1.setParameter("text", "$Content");
      n11_1_3_2_1.setParameter("paragraphStyle", "Normal");
      n11_1_3_2_1.setParameter("characterStyle", "None");
      n11_1_3_2_1.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_3_2_1_behavior = (IProductionBehavior) n11_1_3_2_1.getNodeType().getNodeBehavior();
      n11_1_3_2_1_behavior.beginProduction(n11_1_3_2_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_2_1_behavior.endProduction(n11_1_3_2_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Empty spacer paragraph between the interaction's description and its diagrams.
   */
  private void m11_1_3_3(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_3 = new NodeInstance();
      n11_1_3_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      n11_1_3_3.setContext(activationContext);
      n11_1_3_3.setParameter("text", "");
      n11_1_3_3.setParameter("paragraphStyle", "Normal");
      n11_1_3_3.setParameter("characterStyle", "None");
      // Must stay false, or this empty paragraph could be removed.
      n11_1_3_3.setParameter("removeEmptyParagraph", false);
      IProductionBehavior n11_1_3_3_behavior = (IProductionBehavior) n11_1_3_3.getNodeType().getNodeBehavior();
      n11_1_3_3_behavior.beginProduction(n11_1_3_3, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_3_behavior.endProduction(n11_1_3_3, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagrams produced by the current interaction, reached through the "product" relation. Unlike
   * m11_1_2_4, only the diagram image is written here, with no description block for each diagram.
   */
  private void m11_1_3_4(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_4 = new NodeInstance();
      n11_1_3_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      n11_1_3_4.setContext(activationContext);
      n11_1_3_4.setInputMetaclass(IInteraction.class);
      n11_1_3_4.setOutputMetaclass(IAbstractDiagram.class);
      n11_1_3_4.setParameter("sort", false);
      n11_1_3_4.setParameter("outputStereotype", "None");
      n11_1_3_4.setParameter("relation", "product");
      n11_1_3_4.setParameter("sequenceMode", true);
      n11_1_3_4.setParameter("inputStereotype", "None");
      INavigationBehavior n11_1_3_4_behavior = (INavigationBehavior) n11_1_3_4.getNodeType().getNodeBehavior();
      AbstractList n11_1_3_4_result = n11_1_3_4_behavior.navigate(n11_1_3_4, target, inputCount, fromProperty, context);
      filterNodoc(n11_1_3_4_result);
      // A diagram-less interaction gives an empty list, so the loop writes nothing for it.
      for (int n11_1_3_4_i = 0; n11_1_3_4_i < n11_1_3_4_result.size(); n11_1_3_4_i++) {
        context.addContext(new IterationContext((IElement) n11_1_3_4_result.get(n11_1_3_4_i)));
        IElement i;
        i = (IElement) n11_1_3_4_result.get(n11_1_3_4_i);
        m11_1_3_4_1(i, n11_1_3_4_i, n11_1_3_4_result.size(), context);
        m11_1_3_4_2(i, n11_1_3_4_i, n11_1_3_4_result.size(), context);
        context.removeContext();
      }
    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Inserts the current diagram, captioned with its name, in the Normal paragraph style.
   */
  private void m11_1_3_4_1(IElement target, int inputCount, int fromProperty, IterationContext context)
      throws TemplateNodeException {

    try {
      NodeInstance n11_1_3_4_1 = new NodeInstance();
      n11_1_3_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
      n11_1_3_4_1.setContext(activationContext);
      n11_1_3_4_1.setParameter("paragraphStyle", "Normal");
      n11_1_3_4_1.setParameter("caption", "$Name");
      IProductionBehavior n11_1_3_4_1_behavior = (IProductionBehavior) n11_1_3_4_1.getNodeType().getNodeBehavior();
      n11_1_3_4_1_behavior.beginProduction(n11_1_3_4_1, target, inputCount, fromProperty, context);
      boolean doSkip = n11_1_3_4_1_behavior.endProduction(n11_1_3_4_1, context);
      if (doSkip) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException tne) {
      throw tne;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("11_1_3_4_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

}
