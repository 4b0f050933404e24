package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Production class from the R\u00e9f\u00e9renceClasses template.
 */
public class Rue9fue9renceClasses implements ITemplate {
  private ActivationContext activationContext;
  private Logger logger;

  /**
   * Navigates from a parameter to its type.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_1_5_1_3(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IParameter.class);
      nodeInstance.setOutputMetaclass(IGeneralClass.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("relation", "Type");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // filterNodoc runs before the loop, so the position i and the count handed to the child
      // describe the filtered list. For example, three types with one filtered out gives positions
      // 0 and 1 with a count of 2.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m8_1_1_1_5_1_3_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        // Each target is pushed as the innermost context before its child runs and popped right
        // after, so the child always sees the current type as the element on top.
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      // Only the localized message goes into the new exception, so the full exception is logged
      // here first or its stack trace is not kept.
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_1_5_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the type name.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_1_5_1_3_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "$Name");
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // Nothing is nested between begin and end, so this node only writes its own text for the
      // current element.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      // The production count grows only when endProduction reports output to check, not on every
      // call.
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_1_5_1_3_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * ClosingParenthesis section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_1_6(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", ")");
      nodeInstance.setParameter("characterStyle", "None");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_1_6", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * TableCell section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("insertionEnabled", true);
      nodeInstance.setParameter("alignment", "LEFT");
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "None");
      // The cell is placed in column 1 of the row opened by the enclosing node.
      nodeInstance.setParameter("columnIndex", 1);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // Production of the cell begins before the two child nodes run, so the description and the
      // diagram paragraphs land inside this cell; moving them after endProduction would put them
      // outside it.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The notes are written before the diagrams, which fixes their order inside the cell.
      m8_1_1_2_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m8_1_1_2_2(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // endProduction closes the cell only after both children have finished.
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Navigates to the description notes.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IModelElement.class);
      nodeInstance.setOutputMetaclass(INote.class);
      nodeInstance.setParameter("noteName", "description");
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("sequenceMode", true);
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // Only notes named "description" are kept; an element with none gives an empty list and the
      // loop writes nothing.
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // The list size is read on every pass, so the loop bound always matches the list the
      // children are given.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m8_1_1_2_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Writes the note content.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "$Content");
      nodeInstance.setParameter("characterStyle", "None");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Finds the behavior diagrams of an operation.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IOperation.class);
      nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("parentFilterStereotype", "None");
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // Both paragraph nodes get the same diagram, position and count; their call order is the
      // order they appear in the output.
      for (int i = 0; i < targetElements.size(); i++) {
        // The context is pushed once for both children and popped only after the second has run.
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        IElement targetElement = targetElements.get(i);
        m8_1_1_2_2_1(targetElement, i, targetElements.size(), iterationContext);
        m8_1_1_2_2_2(targetElement, i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagram paragraph, removed when empty.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "None");
      // With true, this paragraph is dropped when the list inside it writes nothing, unlike the
      // paragraph of m8_1_1_2_2_2, which sets false and is always kept.
      nodeInstance.setParameter("removeEmptyParagraph", true);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The list is produced between begin and end so that it becomes the content of this
      // paragraph.
      m8_1_1_2_2_1_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * SeeAlsoList section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      // The start separator is written before the list items; the item separator and end separator
      // are empty, so nothing is added between or after the items.
      nodeInstance.setParameter("startSeparator", "Voir \u00e9galement:");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      nodeInstance.setParameter("separator", "");
      nodeInstance.setParameter("endSeparator", "");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // No child nodes run here, so the list holds only what the node itself produces from the
      // current element.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagram paragraph, kept when empty.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_2(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "None");
      // This paragraph is kept even when empty, so each diagram always gets a line holding its
      // reference.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The reference is produced inside the paragraph, between its begin and end.
      m8_1_1_2_2_2_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * DiagramReference section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m8_1_1_2_2_2_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
      nodeInstance.setContext(activationContext);
      // The reference text is taken from the current diagram, which is the context pushed by
      // m8_1_1_2_2.
      nodeInstance.setParameter("text", "$Name");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("8_1_1_2_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * ReferenceSection section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      // This node only delegates; it exists so that failures below get the id "9" when they are
      // not already TemplateNodeExceptions.
      m9_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Finds the behavior diagrams of an operation.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IOperation.class);
      nodeInstance.setOutputMetaclass(IBehaviorDiagram.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("parentFilterStereotype", "None");
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // The search starts from the operation given as source, with no stereotype filtering on
      // input, output or parent.
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // Each diagram found gets its own section through m9_1_1.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m9_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Diagram section.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
      nodeInstance.setContext(activationContext);
      // The section is bookmarked, which gives it an anchor in the document.
      nodeInstance.setBookmark(true);
      nodeInstance.setParameter("startOnNewPage", false);
      nodeInstance.setParameter("text", "$Name");
      // With removeEmptySection set, the section is dropped when its three children write nothing.
      nodeInstance.setParameter("removeEmptySection", true);
      nodeInstance.setParameter("sectionStyle", "Titre n+1");
      nodeInstance.setParameter("numbering", true);
      nodeInstance.setParameter("showIcon", false);
      nodeInstance.setParameter("alternativeText", "");
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      // The section is opened before its children run so that their output is nested under the
      // section title.
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The three children run in a fixed order: first the origin paragraph, then the other two
      // parts; reordering these calls reorders the section content.
      m9_1_1_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_2(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_3(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // endProduction closes the section only after all three children are done.
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Navigates from a diagram to its origin behavior.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IBehaviorDiagram.class);
      nodeInstance.setOutputMetaclass(IBehavior.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      // This step goes from a diagram to its origin behavior; together with m9_1_1_1_1 it leads
      // back from the diagram to the operation that owns the behavior.
      nodeInstance.setParameter("relation", "Origin");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // A diagram with no origin of the expected metaclass gives an empty list, so no origin
      // paragraph is written.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m9_1_1_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Navigates from a behavior to its owner operation.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setInputMetaclass(IBehavior.class);
      nodeInstance.setOutputMetaclass(IOperation.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      // This step goes from the behavior to its owner operation, and that operation is the element
      // the origin paragraph describes.
      nodeInstance.setParameter("relation", "OwnerOperation");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
      AbstractList<IElement> targetElements = nodeBehavior.navigate(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      filterNodoc(targetElements);
      // Each owner operation found gets its own origin paragraph.
      for (int i = 0; i < targetElements.size(); i++) {
        iterationContext.addContext(new IterationContext(targetElements.get(i)));
        m9_1_1_1_1_1(targetElements.get(i), i, targetElements.size(), iterationContext);
        iterationContext.removeContext();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

  /**
   * Origin paragraph.
   * @param sourceElement The source element.
   * @param sourceElementPosition The source element position.
   * @param sourceElementsSize The source elements count.
   * @param iterationContext The current iteration context.
   * @throws TemplateNodeException When an error occurs.
   */
  private void m9_1_1_1_1_1(IElement sourceElement, int sourceElementPosition, int sourceElementsSize, IterationContext iterationContext) throws TemplateNodeException {
    try {
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      // The fixed text opens the paragraph, and the four child nodes add their output after it.
      nodeInstance.setParameter("text", "provient de ");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      // The paragraph is kept even when the children write nothing, so the fixed text still
      // appears.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The four children run in this order, which is the order of their output in the paragraph.
      m9_1_1_1_1_1_1(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_1_1_1_2(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_1_1_1_3(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      m9_1_1_1_1_1_4(sourceElement, sourceElementPosition, sourceElementsSize, iterationContext);
      // The paragraph closes only after all four children have written into it.
      boolean mustCheckOutput = nodeBehavior.endProduction(nodeInstance, iterationContext);
      if (mustCheckOutput) {
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException nodeException) {
      throw nodeException;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("9_1_1_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
    }
  }

}
