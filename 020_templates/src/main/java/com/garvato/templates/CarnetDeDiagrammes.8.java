/*
 * Lays out one diagram's entry in a published document by building document-publisher node
 * instances by hand and running them in a fixed order. The entry point m12_2_1 opens a numbered
 * section that starts on a new page and is titled from the diagram's name. Inside that section it
 * writes the diagram's origin line and stereotype list, its "description" notes, an empty
 * paragraph and the diagram itself. Production methods wrap their nested calls between
 * beginProduction and endProduction. Navigation methods fetch related elements and loop over them,
 * pushing each one on the shared IterationContext for the calls they make. Every method shares the
 * logger and activationContext fields and turns unexpected exceptions into a TemplateNodeException
 * tagged with its own node id.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method's suffix extends its caller's, so m12_2_1_2 sits inside m12_2_1 and m13_1_1_1_2
 * inside m13_1_1_1. The same suffix string is the node id passed to TemplateNodeException, which
 * lets an error be traced back to the method that raised it.
 */
public class CarnetDeDiagrammes implements ITemplate {
  /**
   * Receives every exception that is not already a TemplateNodeException, just before it is
   * wrapped, so the full exception is logged while only its message travels upward.
   */
  private final DocumentPublisherLogService logger;

  /**
   * Set on every NodeInstance built here and shared by all methods; its production count is
   * incremented each time an endProduction call returns true.
   */
  private final ActivationContext activationContext;

  private void m12_2_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == SectionNode : [BPMN]: $Name == //
      NodeInstance node2Instance = new NodeInstance();
      // The type class string picks the node behavior; the cast below holds only because this is a
      // production type, and a failed cast would land in the generic catch and surface as node
      // "12_2_1".
      node2Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      node2Instance.setContext(activationContext);
      // The section asks for a new page and numbering, so each diagram handled by this method
      // begins a numbered heading on a fresh page.
      node2Instance.setParameter("startOnNewPage", true);
      // $Name is a placeholder in the text, resolved by the section behavior against the current
      // element rather than filled in here.
      node2Instance.setParameter("text", "[BPMN]: $Name");
      node2Instance.setParameter("removeEmptySection", false);
      node2Instance.setParameter("sectionStyle", "Titre n+1");
      node2Instance.setParameter("numbering", true);
      node2Instance.setParameter("showIcon", false);
      node2Instance.setParameter("alternativeText", "No BPMN diagrams");
      final IProductionBehavior node2Behavior = (IProductionBehavior) node2Instance.getNodeType()
      .getNodeBehavior();
      // Opens the section; everything produced before endProduction belongs inside it, and the
      // order of the four calls below is the order of the section's contents: origin and
      // stereotypes, description notes, an empty paragraph, then the diagram.
      node2Behavior.beginProduction(node2Instance, current, position, size, context);

      // Origin and stereotypes of the diagram
      m13(current ,position, size, context);

      // == NoteNavigationNode : description == //
      m12_2_1_2(current ,position, size, context);

      // == ParagraphNode : (empty) == //
      m12_2_1_3(current ,position, size, context);

      // == DiagramNode == //
      m12_2_1_4(current ,position, size, context);

      // Closes the section only after all nested content has been produced; calling it earlier
      // would leave that content outside the section.
      boolean newPageRequested = node2Behavior.endProduction(node2Instance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      // Passes template exceptions from nested methods up unchanged, so the node id of the
      // innermost failing method survives instead of being replaced by "12_2_1".
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      // Only the localized message is carried in the new exception, which is why the full
      // exception is logged on the line before.
      throw new TemplateNodeException("12_2_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m12_2_1_2(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == NoteNavigationNode : description == //
      NodeInstance node1Instance = new NodeInstance();
      node1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      node1Instance.setContext(activationContext);
      // Navigation goes from a ModelElement to the notes named "description" on it, unsorted, in
      // sequence mode.
      node1Instance.setInputMetaclass(ModelElement.class);
      node1Instance.setOutputMetaclass(Note.class);
      node1Instance.setParameter("noteName", "description");
      node1Instance.setParameter("sort", false);
      node1Instance.setParameter("sequenceMode", true);
      final INavigationBehavior node1Behavior = (INavigationBehavior) node1Instance.getNodeType()
      .getNodeBehavior();
      // The list is passed through filterNodoc before the loop, so the loop bound and the size
      // given to each child are read after that call.
      List<? extends MObject> node1Children = node1Behavior.navigate(node1Instance, current , position, size , context);
      filterNodoc(node1Children);
      for (int i=0; i<node1Children.size(); i++) {
        // The note is pushed as the innermost iteration context so the paragraph built for it
        // resolves its placeholders against that note.
        IterationContext i2context = new IterationContext(node1Children.get(i));
        context.addContext(i2context);
        // Position is the zero-based index and size the list length, so two description notes are
        // produced with positions 0 and 1 and size 2.
        final int i2position = i;
        final int i2size = node1Children.size();

        {
          // == ParagraphNode : $Content == //
          m12_2_1_2_1(node1Children.get(i), i2position, i2size, context);
        }
        // Pops exactly the context pushed at the start of this iteration, so the next note and the
        // caller after the loop see the context they had before.
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("12_2_1_2", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m12_2_1_2_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == ParagraphNode : $Content == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      // $Content is read from the current note, the element handed in by the loop in m12_2_1_2.
      nodeInstance.setParameter("text", "$Content");
      nodeInstance.setParameter("paragraphStyle", "Texte");
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      // With removeEmptyParagraph false, a note with no content is not asked to be dropped.
      nodeInstance.setParameter("removeEmptyParagraph", false);
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("12_2_1_2_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m12_2_1_3(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == ParagraphNode : (empty) == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      nodeInstance.setContext(activationContext);
      // Empty text with removeEmptyParagraph false; this paragraph carries no element data and
      // sits between the description notes and the diagram.
      nodeInstance.setParameter("text", "");
      nodeInstance.setParameter("paragraphStyle", "Normal");
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      nodeInstance.setParameter("removeEmptyParagraph", false);
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("12_2_1_3", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m12_2_1_4(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == DiagramNode == //
      NodeInstance node5Instance = new NodeInstance();
      node5Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
      node5Instance.setContext(activationContext);
      node5Instance.setParameter("paragraphStyle", "Normal");
      // The diagram node receives current directly, with no navigation step, so the diagram placed
      // here is the element the whole section was started for.
      node5Instance.setParameter("hasProduced", false);
      node5Instance.setParameter("caption", "");
      final IProductionBehavior node5Behavior = (IProductionBehavior) node5Instance.getNodeType()
      .getNodeBehavior();
      node5Behavior.beginProduction(node5Instance, current, position, size, context);
      boolean newPageRequested = node5Behavior.endProduction(node5Instance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("12_2_1_4", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // The origin line comes before the stereotype paragraph; swapping these two calls swaps
      // their order in the document.
      m13_1(current ,position, size, context);

      m13_2(current ,position, size, context);

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == SmartNavigationNode == //
      NodeInstance node1Instance = new NodeInstance();
      node1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      node1Instance.setContext(activationContext);
      // Navigates the "Origin" relation from the diagram to model elements, with no stereotype
      // filter on either end and sort false, so results keep the order navigation returns.
      node1Instance.setInputMetaclass(AbstractDiagram.class);
      node1Instance.setOutputMetaclass(ModelElement.class);
      node1Instance.setParameter("sort", false);
      node1Instance.setParameter("outputStereotype", "None");
      node1Instance.setParameter("relation", "Origin");
      node1Instance.setParameter("sequenceMode", true);
      node1Instance.setParameter("inputStereotype", "None");
      final INavigationBehavior node1Behavior = (INavigationBehavior) node1Instance.getNodeType()
      .getNodeBehavior();
      List<? extends MObject> node1Children = node1Behavior.navigate(node1Instance, current , position, size , context);
      filterNodoc(node1Children);
      // A diagram with several origin elements gets one origin paragraph per element; with none,
      // the loop body never runs and no origin line appears.
      for (int i=0; i<node1Children.size(); i++) {
        IterationContext i2context = new IterationContext(node1Children.get(i));
        context.addContext(i2context);
        final int i2position = i;
        final int i2size = node1Children.size();

        {
          m13_1_1(node1Children.get(i), i2position, i2size, context);
        }
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == ParagraphNode : provient de $Class == //
      NodeInstance node2Instance = new NodeInstance();
      node2Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      node2Instance.setContext(activationContext);
      // The trailing space keeps the resolved $Class text apart from the owner path and name that
      // nested character nodes append inside this paragraph.
      node2Instance.setParameter("text", "provient de $Class ");
      node2Instance.setParameter("paragraphStyle", "Soustitre");
      node2Instance.setParameter("characterStyle", "Emphaseple");
      node2Instance.setParameter("removeEmptyParagraph", false);
      final IProductionBehavior node2Behavior = (IProductionBehavior) node2Instance.getNodeType()
      .getNodeBehavior();
      // The paragraph stays open while three calls append its text: the owner path of current, a
      // dot, then current's name. Example: if Owner from E yields A, from A yields B and from B
      // nothing, the text after "provient de $Class " reads B.A.E.
      node2Behavior.beginProduction(node2Instance, current, position, size, context);
      // == SmartNavigationNode == //
      m13_1_1_1(current ,position, size, context);

      // == SmartNavigationNode == //
      m13_1_1_2(current ,position, size, context);

      // == CharacterNode : $Name == //
      m13_1_1_3(current ,position, size, context);
      boolean newPageRequested = node2Behavior.endProduction(node2Instance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == SmartNavigationNode == //
      NodeInstance node1Instance = new NodeInstance();
      node1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      node1Instance.setContext(activationContext);
      // Navigates "Owner" from ModelTree to ModelTree with no sorting or stereotype filter; an
      // element for which this yields nothing ends the recursion below, because the loop body does
      // not run.
      node1Instance.setInputMetaclass(ModelTree.class);
      node1Instance.setOutputMetaclass(ModelTree.class);
      node1Instance.setParameter("sort", false);
      node1Instance.setParameter("outputStereotype", "None");
      node1Instance.setParameter("relation", "Owner");
      node1Instance.setParameter("sequenceMode", true);
      node1Instance.setParameter("inputStereotype", "None");
      final INavigationBehavior node1Behavior = (INavigationBehavior) node1Instance.getNodeType()
      .getNodeBehavior();
      List<? extends MObject> node1Children = node1Behavior.navigate(node1Instance, current , position, size , context);
      filterNodoc(node1Children);
      for (int i=0; i<node1Children.size(); i++) {
        IterationContext i2context = new IterationContext(node1Children.get(i));
        context.addContext(i2context);
        final int i2position = i;
        final int i2size = node1Children.size();

        {
          // == SmartNavigationNode == //
          m13_1_1_1(node1Children.get(i), i2position, i2size, context);
          // == SmartNavigationNode == //
          m13_1_1_1_2(node1Children.get(i), i2position, i2size, context);

          // == CharacterNode : $Name == //
          m13_1_1_1_3(node1Children.get(i), i2position, i2size, context);
        }
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_1_2(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == SmartNavigationNode == //
      NodeInstance node2Instance = new NodeInstance();
      node2Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      node2Instance.setContext(activationContext);
      node2Instance.setInputMetaclass(ModelTree.class);
      node2Instance.setOutputMetaclass(ModelTree.class);
      node2Instance.setParameter("sort", false);
      node2Instance.setParameter("outputStereotype", "None");
      node2Instance.setParameter("relation", "Owner");
      node2Instance.setParameter("sequenceMode", true);
      node2Instance.setParameter("inputStereotype", "None");
      final INavigationBehavior node2Behavior = (INavigationBehavior) node2Instance.getNodeType()
      .getNodeBehavior();
      // Same Owner navigation as in m13_1_1_1, used only to decide whether a dot is written; one
      // dot is produced per element the navigation yields.
      List<? extends MObject> node2Children = node2Behavior.navigate(node2Instance, current , position, size , context);
      filterNodoc(node2Children);
      for (int i=0; i<node2Children.size(); i++) {
        IterationContext i2context = new IterationContext(node2Children.get(i));
        context.addContext(i2context);
        final int i2position = i;
        final int i2size = node2Children.size();

        {
          // == CharacterNode : . == //
          m13_1_1_1_2_1(node2Children.get(i), i2position, i2size, context);
        }
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_1_2", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_1_2_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == CharacterNode : . == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      // The separator between path segments, written in the same character style as the names
      // around it.
      nodeInstance.setParameter("text", ".");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_1_2_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_1_3(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == CharacterNode : $Name == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "$Name");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      // Writes the name of the owner element handed in by the loop in m13_1_1_1, not that of the
      // diagram's origin element.
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_1_3", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_2(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == SmartNavigationNode == //
      NodeInstance node1Instance = new NodeInstance();
      node1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      node1Instance.setContext(activationContext);
      node1Instance.setInputMetaclass(ModelTree.class);
      node1Instance.setOutputMetaclass(ModelTree.class);
      node1Instance.setParameter("sort", false);
      node1Instance.setParameter("outputStereotype", "None");
      node1Instance.setParameter("relation", "Owner");
      node1Instance.setParameter("sequenceMode", true);
      node1Instance.setParameter("inputStereotype", "None");
      final INavigationBehavior node1Behavior = (INavigationBehavior) node1Instance.getNodeType()
      .getNodeBehavior();
      // Placed between the owner path and current's name; if current yields no owner, neither path
      // nor dot is written and the paragraph ends with the name alone.
      List<? extends MObject> node1Children = node1Behavior.navigate(node1Instance, current , position, size , context);
      filterNodoc(node1Children);
      for (int i=0; i<node1Children.size(); i++) {
        IterationContext i2context = new IterationContext(node1Children.get(i));
        context.addContext(i2context);
        final int i2position = i;
        final int i2size = node1Children.size();

        {
          // == CharacterNode : . == //
          m13_1_1_2_1(node1Children.get(i), i2position, i2size, context);
        }
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_2", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_2_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == CharacterNode : . == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", ".");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_2_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_1_1_3(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == CharacterNode : $Name == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      // Writes the name of the origin element itself, which m13_1 made current, closing the path.
      nodeInstance.setParameter("text", "$Name");
      nodeInstance.setParameter("characterStyle", "Emphaseple");
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_1_1_3", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_2(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == ParagraphNode : (empty) == //
      NodeInstance node3Instance = new NodeInstance();
      node3Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      node3Instance.setContext(activationContext);
      // Starts as an empty paragraph; the only text it can gain comes from the stereotype list
      // produced inside it by m13_2_1.
      node3Instance.setParameter("text", "");
      node3Instance.setParameter("paragraphStyle", "Texte");
      node3Instance.setParameter("characterStyle", "Policepardfaut");
      // Unlike the other paragraphs in this template, this one sets removeEmptyParagraph to true,
      // so a diagram with no stereotypes is not asked to keep an empty line.
      node3Instance.setParameter("removeEmptyParagraph", true);
      final IProductionBehavior node3Behavior = (IProductionBehavior) node3Instance.getNodeType()
      .getNodeBehavior();
      // Opens the paragraph before navigating, so every stereotype list item produced by m13_2_1
      // lands inside it.
      node3Behavior.beginProduction(node3Instance, current, position, size, context);
      // == SmartNavigationNode == //
      m13_2_1(current ,position, size, context);
      boolean newPageRequested = node3Behavior.endProduction(node3Instance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_2", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_2_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == SmartNavigationNode == //
      NodeInstance node1Instance = new NodeInstance();
      node1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      node1Instance.setContext(activationContext);
      // Navigates the "Extension" relation from the diagram to its Stereotype elements, unsorted
      // and without a stereotype filter.
      node1Instance.setInputMetaclass(AbstractDiagram.class);
      node1Instance.setOutputMetaclass(Stereotype.class);
      node1Instance.setParameter("sort", false);
      node1Instance.setParameter("outputStereotype", "None");
      node1Instance.setParameter("relation", "Extension");
      node1Instance.setParameter("sequenceMode", true);
      node1Instance.setParameter("inputStereotype", "None");
      final INavigationBehavior node1Behavior = (INavigationBehavior) node1Instance.getNodeType()
      .getNodeBehavior();
      List<? extends MObject> node1Children = node1Behavior.navigate(node1Instance, current , position, size , context);
      filterNodoc(node1Children);
      for (int i=0; i<node1Children.size(); i++) {
        // Each stereotype becomes the innermost context, so $Name in the nested character node is
        // resolved against that stereotype.
        IterationContext i2context = new IterationContext(node1Children.get(i));
        context.addContext(i2context);
        // The list node is given each stereotype's index and the list length; three stereotypes
        // are produced at positions 0, 1 and 2 with size 3.
        final int i2position = i;
        final int i2size = node1Children.size();

        {
          // == CommaSeparatedListNode : Stéréotypes : == //
          m13_2_1_1(node1Children.get(i), i2position, i2size, context);
        }
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_2_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_2_1_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == CommaSeparatedListNode : Stéréotypes : == //
      NodeInstance nodeInstance = new NodeInstance();
      // One list node instance is built per stereotype, each getting the same position and size
      // that m13_2_1 computed for it.
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      nodeInstance.setContext(activationContext);
      nodeInstance.setParameter("text", "");
      // The start separator carries the visible label, the separator is a bare comma, and the end
      // separator is empty.
      nodeInstance.setParameter("startSeparator", "Stéréotypes : ");
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      nodeInstance.setParameter("separator", ",");
      nodeInstance.setParameter("endSeparator", "");
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      // The list item stays open while the stereotype's name is written inside it, then closes.
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      // == CharacterNode : $Name == //
      m13_2_1_1_1(current ,position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_2_1_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

  private void m13_2_1_1_1(MObject current, int position, int size, IterationContext context)
        throws TemplateNodeException {
    try {
      // == CharacterNode : $Name == //
      NodeInstance nodeInstance = new NodeInstance();
      nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
      nodeInstance.setContext(activationContext);
      // $Name here is the stereotype's name, taken from the context pushed by m13_2_1.
      nodeInstance.setParameter("text", "$Name");
      nodeInstance.setParameter("characterStyle", "Policepardfaut");
      final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType()
      .getNodeBehavior();
      nodeBehavior.beginProduction(nodeInstance, current, position, size, context);
      boolean newPageRequested = nodeBehavior.endProduction(nodeInstance, context);
      if (newPageRequested) {
        activationContext.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e2) {
      logger.error(e2);
      throw new TemplateNodeException("13_2_1_1_1", "CarnetDeDiagrammes", e2.getLocalizedMessage());
    }
  }

}
