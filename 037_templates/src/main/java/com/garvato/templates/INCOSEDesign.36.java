package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

@SuppressWarnings("all")
public class INCOSEDesign implements ITemplate {
  /**
   * Context contenant les elements du contexte courant de production et le resultat de la production
   */
  private ActivationContext activationContext;

  /**
   * Logger du template utilisant la librairie log4j
   */
  private Logger logger;

  /**
   * 9_1_10_1_1_7_1_5_1 : texte du nom de l'element.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m9_1_10_1_1_7_1_5_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud CharacterType
      // text = $Name
      // characterStyle = None
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setParameter("text", "$Name");
      nodeInstance.setParameter("characterStyle", "None");
      // The cast assumes the node class named above has production behavior; a navigation node
      // class here would fail with a ClassCastException, which the generic handler wraps into a
      // TemplateNodeException for this node.
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // beginProduction and endProduction are paired on the same node instance and context;
      // anything the node produces lies between these two calls.
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      // The production count is raised only when endProduction returns true, so nodes that report
      // no output are not counted.
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      // Node failures are passed on unchanged so their own node identifier stays in the message;
      // only other exceptions are wrapped below.
      throw exception;
    } catch (Exception exception) {
      // The full exception goes to the debug log only; the exception thrown next keeps only its
      // localized message.
      this.logger.debug(exception);
      // The first argument is the node identifier of this method, which lets a failure be traced
      // to this node; it is copied by hand in every method and must match the method name when a
      // method is copied or renamed.
      throw new TemplateNodeException("9_1_10_1_1_7_1_5_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_1_8 : extremites opposees.
   * 
   * @param container L'element de reference en cours d'execution du template.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_1_8(final IElement container, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud OppositeAssociationEndNavigationType
      // inputMetaclass = AssociationEnd
      // outputMetaclass = AssociationEnd
      // isNavigable = false
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> oppositeAssociationEnds = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IAssociationEnd.class);
      nodeInstance.setOutputMetaclass(IAssociationEnd.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("isNavigable", false);
      nodeInstance.setParameter("sequenceMode", true);
      // The cast assumes the node class named above has navigation behavior; a production node
      // class here would fail the cast and be reported as a failure of this node.
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The container is expected to be an association end, matching the input metaclass set
      // above.
      oppositeAssociationEnds = navigationTypeBehavior.navigate(nodeInstance, container, index, count, context);
      // The size is read only after this call, so the loop bound and the count passed to each
      // child describe the list as left by filterNodoc, not the raw navigation result.
      filterNodoc(oppositeAssociationEnds);
      iterationCount = oppositeAssociationEnds.size();

      // Each child gets its position in the filtered list and the total, so with three ends left
      // after filtering the calls run with index 0, 1 and 2 and count 3 each time, whatever index
      // and count this method itself was given.
      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(oppositeAssociationEnds.get(localIndex)));
        // The list is read twice per step, once for the pushed context and once for the child, so
        // both refer to the same element only while the list is not changed between the two reads.
        this.m9_1_10_1_1_8_1(oppositeAssociationEnds.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_1_8", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_1_8_1 : liste separee des proprietaires de l'extremite.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m9_1_10_1_1_8_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud CommaSeparatedListType
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance
              .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("startSeparator", "");
      nodeInstance.setParameter("characterStyle", "None");
      // Items are joined with " ; " and there is no text before the first or after the last item.
      nodeInstance.setParameter("separator", " ; ");
      nodeInstance.setParameter("endSeparator", "");
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The comma separated list is opened before the owner navigation runs, so every owner
      // written by the child lands inside this list between the separators.
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      // proprietaire de l'extremite
      this.m9_1_10_1_1_8_1_1(element, index, count, context);
      // The list is closed after all owners are written; moving this call before the child would
      // leave the owners outside the list.
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_1_8_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_1_8_1_1 : proprietaire de l'extremite.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_1_8_1_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud SmartNavigationType
      // inputMetaclass = AssociationEnd
      // outputMetaclass = Classifier
      // relation = Owner
      // inputStereotype = None
      // outputStereotype = None
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> owners = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IAssociationEnd.class);
      nodeInstance.setOutputMetaclass(IClassifier.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("relation", "Owner");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // Only owners of classifier type are asked for, as set by the output metaclass; each one is
      // then handed to m13 inside its own pushed context.
      owners = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(owners);
      iterationCount = owners.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(owners.get(localIndex)));
        // m13 receives each owner with its own position and the filtered owner count, not the
        // index and count of the association end.
        this.m13(owners.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_1_8_1_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2 : cellule de tableau des descriptions.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m9_1_10_1_2(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud TableCellType
      // alignment = BOTH
      // text =
      // paragraphStyle = Normal
      // characterStyle = None
      // insertionEnabled = false
      // columnIndex = 1
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      nodeInstance.setContext(this.activationContext);
      // With insertion disabled the cell is expected to already exist in the row rather than be
      // added by this node.
      nodeInstance.setParameter("insertionEnabled", false);
      nodeInstance.setParameter("alignment", "BOTH");
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "None");
      // Column index 1 places this text in that column of the table row built by the caller.
      nodeInstance.setParameter("columnIndex", 1);
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The cell is opened first so that the three children below all write into this same cell,
      // in the order they are called.
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      // associations liees
      this.m9_1_10_1_2_1(element, index, count, context);
      // qualifiers
      this.m9_1_10_1_2_2(element, index, count, context);
      // extremites opposees
      this.m9_1_10_1_2_3(element, index, count, context);
      // The cell is closed only after all three children have written their text.
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_1 : associations liees.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_2_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud SmartNavigationType
      // inputMetaclass = AssociationEnd
      // outputMetaclass = Association
      // relation = Related
      // inputStereotype = None
      // outputStereotype = None
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> relatedAssociations = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IAssociationEnd.class);
      nodeInstance.setOutputMetaclass(IAssociation.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("relation", "Related");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // Navigation starts from the association end and returns the associations related to it;
      // each is then searched for its description notes.
      relatedAssociations = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(relatedAssociations);
      iterationCount = relatedAssociations.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(relatedAssociations.get(localIndex)));
        this.m9_1_10_1_2_1_1(relatedAssociations.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_1_1 : notes "description" des associations liees.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_2_1_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud NoteNavigationType
      // inputMetaclass = ModelElement
      // outputMetaclass = Note
      // noteName = description
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> notes = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IModelElement.class);
      nodeInstance.setOutputMetaclass(INote.class);
      // Only notes named "description" are returned; a model element with no such note yields an
      // empty list and no paragraph is written.
      nodeInstance.setParameter("noteName", "description");
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("sequenceMode", true);
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The element here is one of the related associations pushed by the caller.
      notes = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(notes);
      iterationCount = notes.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(notes.get(localIndex)));
        this.m9_1_10_1_2_1_1_1(notes.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_1_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_1_1_1 : contenu de la note.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m9_1_10_1_2_1_1_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud ParagraphType
      // text = $Content
      // paragraphStyle = Normal
      // characterStyle = None
      // removeEmptyParagraph = false
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(this.activationContext);
      // $Content is filled in by the node from the note passed as element.
      nodeInstance.setParameter("text", "$Content");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "None");
      // With removeEmptyParagraph false an empty note still yields a paragraph, so each
      // description note gives exactly one paragraph.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_1_1_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_2 : qualifiers de l'extremite.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_2_2(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud SmartNavigationType
      // inputMetaclass = AssociationEnd
      // outputMetaclass = Attribute
      // relation = Qualifier
      // inputStereotype = None
      // outputStereotype = None
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> qualifiers = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IAssociationEnd.class);
      nodeInstance.setOutputMetaclass(IAttribute.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("relation", "Qualifier");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // Qualifiers are returned as attributes of the association end; an end with no qualifiers
      // writes nothing for this part of the cell.
      qualifiers = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(qualifiers);
      iterationCount = qualifiers.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(qualifiers.get(localIndex)));
        // Each qualifier is then searched for its own description notes.
        this.m9_1_10_1_2_2_1(qualifiers.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_2", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_2_1 : notes "description" des qualifiers.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_2_2_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud NoteNavigationType
      // inputMetaclass = ModelElement
      // outputMetaclass = Note
      // noteName = description
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> notes = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IModelElement.class);
      nodeInstance.setOutputMetaclass(INote.class);
      nodeInstance.setParameter("noteName", "description");
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("sequenceMode", true);
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The element here is one qualifier pushed by the caller.
      notes = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(notes);
      iterationCount = notes.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(notes.get(localIndex)));
        this.m9_1_10_1_2_2_1_1(notes.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_2_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_2_1_1 : contenu de la note.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m9_1_10_1_2_2_1_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud ParagraphType
      // text = $Content
      // paragraphStyle = Normal
      // characterStyle = None
      // removeEmptyParagraph = false
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setParameter("text", "$Content");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "None");
      // An empty note still yields a paragraph, since empty paragraphs are kept.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_2_1_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_3 : extremites opposees.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_2_3(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud OppositeAssociationEndNavigationType
      // inputMetaclass = AssociationEnd
      // outputMetaclass = AssociationEnd
      // isNavigable = false
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> oppositeAssociationEnds = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IAssociationEnd.class);
      nodeInstance.setOutputMetaclass(IAssociationEnd.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("isNavigable", false);
      nodeInstance.setParameter("sequenceMode", true);
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // These are the ends opposite the given end; with isNavigable false the navigation flag is
      // not used to narrow them.
      oppositeAssociationEnds = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(oppositeAssociationEnds);
      iterationCount = oppositeAssociationEnds.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(oppositeAssociationEnds.get(localIndex)));
        // Each opposite end is then searched for its own description notes, written into the same
        // cell as the parts above.
        this.m9_1_10_1_2_3_1(oppositeAssociationEnds.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_3", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_3_1 : notes "description" des extremites opposees.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m9_1_10_1_2_3_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud NoteNavigationType
      // inputMetaclass = ModelElement
      // outputMetaclass = Note
      // noteName = description
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> notes = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setInputMetaclass(IModelElement.class);
      nodeInstance.setOutputMetaclass(INote.class);
      nodeInstance.setParameter("noteName", "description");
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("sequenceMode", true);
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The element here is one opposite association end pushed by the caller.
      notes = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(notes);
      iterationCount = notes.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(notes.get(localIndex)));
        this.m9_1_10_1_2_3_1_1(notes.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_3_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 9_1_10_1_2_3_1_1 : contenu de la note.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m9_1_10_1_2_3_1_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud ParagraphType
      // text = $Content
      // paragraphStyle = Normal
      // characterStyle = None
      // removeEmptyParagraph = false
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(this.activationContext);
      nodeInstance.setParameter("text", "$Content");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "None");
      // An empty note still yields a paragraph, since empty paragraphs are kept.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("9_1_10_1_2_3_1_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 10 : collaboration.
   * 
   * @param container L'element de reference en cours d'execution du template.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m10(final IElement container, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // This node adds no output of its own and passes the container, index and count straight to
      // the section node.
      this.m10_1(container, index, count, context);
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      // Failures from the section node keep their own identifier; only other exceptions are
      // reported under "10".
      throw new TemplateNodeException("10", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 10_1 : section de la collaboration.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m10_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud SectionType
      // startOnNewPage = false
      // text = Collaboration "$Name"
      // removeEmptySection = true
      // sectionStyle = Titre n+1
      // numbering = true
      // showIcon = false
      // alternativeText =
      // bookmark = true
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
      nodeInstance.setContext(this.activationContext);
      // The bookmark is set on the node instance itself rather than as a parameter, so the section
      // can be referred to from elsewhere in the document.
      nodeInstance.setBookmark(true);
      nodeInstance.setParameter("startOnNewPage", false);
      // $Name is filled from the element, giving for example the title Collaboration "Orders" for
      // a collaboration named Orders.
      nodeInstance.setParameter("text", "Collaboration \"$Name\"");
      // With removeEmptySection true a section whose children write nothing is expected to be
      // dropped, so a collaboration with no documented content adds no heading.
      nodeInstance.setParameter("removeEmptySection", true);
      // The style name is passed as given and must exist in the target document template.
      nodeInstance.setParameter("sectionStyle", "Titre n+1");
      nodeInstance.setParameter("numbering", true);
      nodeInstance.setParameter("showIcon", false);
      nodeInstance.setParameter("alternativeText", "");
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The section is opened before the children run, so everything they write falls under this
      // heading.
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      // The calls below run in a fixed order, and this order is the order of the subsections and
      // paragraphs inside the collaboration section.
      this.m12(element, index, count, context);
      // extensions
      this.m10_1_2(element, index, count, context);
      this.m20(element, index, count, context);
      this.m10_1_4(element, index, count, context);
      this.m21(element, index, count, context);
      this.m10_1_6(element, index, count, context);
      this.m14(element, index, count, context);
      this.m19(element, index, count, context);
      this.m17(element, index, count, context);
      // The section is closed only after all children have run; output written after this call
      // would fall outside the section.
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("10_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 10_1_2 : paragraphe des extensions.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  private void m10_1_2(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud ParagraphType
      // text =
      // paragraphStyle = Texte
      // characterStyle = Policepardfaut
      // removeEmptyParagraph = true
      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(this.activationContext);
      // The paragraph has no text of its own; its content comes only from the extension child
      // called below.
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      // The character style name is passed as given and must exist in the target document
      // template.
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      // When no extension writes anything the paragraph is removed, so a collaboration without
      // stereotypes leaves no blank line.
      nodeInstance.setParameter("removeEmptyParagraph", true);
      final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // The paragraph is opened before the child runs so the stereotype names land inside it.
      nodeTypeBehavior.beginProduction(nodeInstance, element, index, count, context);
      // The child uses the same element, index and count this paragraph received.
      this.m10_1_2_1(element, index, count, context);
      if (nodeTypeBehavior.endProduction(nodeInstance, context)) {
        this.activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      throw new TemplateNodeException("10_1_2", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }

  /**
   * 10_1_2_1 : stereotypes d'extension de la collaboration.
   * 
   * @param element L'element en cours de production.
   * @param index L'indice courant d'iteration de production.
   * @param count Le compte d'iteration de production.
   * @param context Le contexte d'execution du noeud template.
   * @throws TemplateNodeException Exception
   */
  @SuppressWarnings("unchecked")
  private void m10_1_2_1(final IElement element, final int index, final int count, final IterationContext context)
          throws TemplateNodeException {
    try {
      // appel du noeud SmartNavigationType
      // inputMetaclass = Collaboration
      // outputMetaclass = Stereotype
      // relation = Extension
      // inputStereotype = None
      // outputStereotype = None
      // sequenceMode = true
      // sort = false
      AbstractList<IElement> extensions = null;
      int iterationCount = 0;
      int localIndex = 0;

      final NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      nodeInstance.setContext(this.activationContext);
      // The input must be a collaboration; the returned elements are the stereotypes that extend
      // it.
      nodeInstance.setInputMetaclass(ICollaboration.class);
      nodeInstance.setOutputMetaclass(IStereotype.class);
      nodeInstance.setParameter("sort", false);
      nodeInstance.setParameter("outputStereotype", "None");
      nodeInstance.setParameter("relation", "Extension");
      nodeInstance.setParameter("sequenceMode", true);
      nodeInstance.setParameter("inputStereotype", "None");
      final INavigationBehavior navigationTypeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
      // A collaboration with no stereotypes gives an empty list, so the loop below does nothing
      // and the enclosing paragraph stays empty.
      extensions = navigationTypeBehavior.navigate(nodeInstance, element, index, count, context);
      filterNodoc(extensions);
      iterationCount = extensions.size();

      for (localIndex = 0; localIndex < iterationCount; localIndex++) {
        // Increment context
        context.addContext(new IterationContext(extensions.get(localIndex)));
        // Each stereotype is handed to m10_1_2_1_1 with its position in the filtered list and the
        // list size.
        this.m10_1_2_1_1(extensions.get(localIndex), localIndex, iterationCount, context);
        // Decrement context
        context.removeContext();
      }
    } catch (TemplateNodeException exception) {
      throw exception;
    } catch (Exception exception) {
      this.logger.debug(exception);
      // The identifier "10_1_2_1" must match this method so a failure can be traced back to this
      // node.
      throw new TemplateNodeException("10_1_2_1", "INCOSEDesign", exception.getLocalizedMessage());
    }

  }
}
