package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

 public class BusinessEntitiesCatalog implements ITemplate {
  private ActivationContext activationContext;
  private Logger logger;

  /**
   * Runs the sections for one element in a fixed order: m6, inheritance line, stereotype line,
   * description notes, diagrams, then m7, m3 and m4. Reordering these calls reorders the generated
   * document, because each section writes its output as soon as it runs.
   */
  private void m2(IElement element, int index, int count, IterationContext iterationContext)
      throws TemplateNodeException {
     try {
      m6(element, index, count, iterationContext);
      m2_2(element, index, count, iterationContext);
      m2_3(element, index, count, iterationContext);
      m2_4(element, index, count, iterationContext);
      m2_5(element, index, count, iterationContext);
      m7(element, index, count, iterationContext);
      m3(element, index, count, iterationContext);
      m4(element, index, count, iterationContext);
    } catch (TemplateNodeException e) {
      // A TemplateNodeException from a nested section is rethrown unchanged so it keeps the id of
      // the section where it was raised. Any other exception is wrapped with this method's id "2".
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
    } 
  }
  
  /**
   * Wraps the "Inherits from" list in a "Texte" paragraph. Nested productions must run between
   * beginProduction and endProduction so their text lands inside this paragraph. With
   * removeEmptyParagraph set to true, a class with no parents should leave no blank paragraph.
   */
  private void m2_2(IElement element, int index, int count, IterationContext iterationContext)
      throws TemplateNodeException {
      try {
  	  NodeInstance ni9 = new NodeInstance();
  	  ni9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni9.setContext(this.activationContext);
  	  ni9.setParameter("text", "");
  	  ni9.setParameter("paragraphStyle", "Texte");
  	  ni9.setParameter("characterStyle", "Policepardfaut");
  	  ni9.setParameter("removeEmptyParagraph", Boolean.valueOf(true));
  	  IProductionBehavior productionBehavior9 = (IProductionBehavior)ni9.getNodeType().getNodeBehavior();
  	  productionBehavior9.beginProduction(ni9, element, index, count, iterationContext);
  	  // Must stay between beginProduction and endProduction; called after endProduction, the
  	  // parent names would fall outside the paragraph.
  	  m2_2_1(element, index, count, iterationContext);

  	  // The production count grows only when endProduction returns true, so a production that
  	  // reports false adds nothing to the count.
  	  if (productionBehavior9.endProduction(ni9, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Moves from the class to its generalizations, the links in which it is the child. The outer
     * element must be an IClass to match the input metaclass.
     */
    private void m2_2_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni13 = new NodeInstance();
  	  ni13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni13.setContext(this.activationContext);
  	  ni13.setInputMetaclass(IClass.class);
  	  ni13.setOutputMetaclass(IGeneralization.class);
  	  ni13.setParameter("sort", Boolean.valueOf(false));
  	  ni13.setParameter("outputStereotype", "None");
  	  ni13.setParameter("relation", "Parent");
  	  ni13.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni13.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior13 = (INavigationBehavior)ni13.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems13 = navigationBehavior13.navigate(ni13, element, index, count, iterationContext);
  	 
  	  // filterNodoc is given the list before the loop, so the loop size and the count handed to
  	  // children are taken after filtering. For example, three generalizations with one filtered
  	  // out give count 2 and indexes 0 and 1.
  	  filterNodoc(selectedElems13);
  	  for (int selectIndex13 = 0; selectIndex13 < selectedElems13.size(); selectIndex13++) {
  	   // Each selected element is pushed as the current context before its children run and popped
  	   // after. Calls to addContext and removeContext must stay paired, or later siblings would
  	   // resolve against a stale context. If a child throws, the pop is skipped and the exception
  	   // propagates.
  	   IterationContext cond13 = new IterationContext(selectedElems13.get(selectIndex13));
  	   iterationContext.addContext(cond13);
  	   m2_2_1_1(selectedElems13.get(selectIndex13), selectIndex13, selectedElems13.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Goes from one generalization to its supertype class, giving the parent classes named in the
     * list.
     */
    private void m2_2_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni17 = new NodeInstance();
  	  ni17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni17.setContext(this.activationContext);
  	  ni17.setInputMetaclass(IGeneralization.class);
  	  ni17.setOutputMetaclass(IClass.class);
  	  ni17.setParameter("sort", Boolean.valueOf(false));
  	  ni17.setParameter("outputStereotype", "None");
  	  ni17.setParameter("relation", "SuperType");
  	  ni17.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni17.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior17 = (INavigationBehavior)ni17.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems17 = navigationBehavior17.navigate(ni17, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems17);
  	  for (int selectIndex17 = 0; selectIndex17 < selectedElems17.size(); selectIndex17++) {
  	   IterationContext cond17 = new IterationContext(selectedElems17.get(selectIndex17));
  	   iterationContext.addContext(cond17);
  	   m2_2_1_1_1(selectedElems17.get(selectIndex17), selectIndex17, selectedElems17.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Builds one comma-separated list that begins with "Inherits from: " and uses "," as the
     * separator. The index and count passed in are those of the current generalization, so the
     * list node can tell where it sits in the sequence.
     */
    private void m2_2_1_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni21 = new NodeInstance();
  	  ni21.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  	  ni21.setContext(this.activationContext);
  	  ni21.setParameter("text", "");
  	  ni21.setParameter("startSeparator", "Inherits from: ");
  	  ni21.setParameter("characterStyle", "Policepardfaut");
  	  ni21.setParameter("separator", ",");
  	  ni21.setParameter("endSeparator", "");
  	  IProductionBehavior productionBehavior21 = (IProductionBehavior)ni21.getNodeType().getNodeBehavior();
  	  productionBehavior21.beginProduction(ni21, element, index, count, iterationContext);
  	  // m2_2_1_1_1_1 and m2_2_1_1_1_2 both write a reference whose text is "$Name", so the
  	  // element's name may be written twice within one list entry. Changing the call order also
  	  // changes the output order.
  	  m2_2_1_1_1_1(element, index, count, iterationContext);
  	  m2_2_1_1_1_2(element, index, count, iterationContext);

  	  if (productionBehavior21.endProduction(ni21, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    private void m2_2_1_1_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni25 = new NodeInstance();
  	  // The "$Name" text is taken from the element passed in; here that is the supertype class,
  	  // not the documented class.
  	  ni25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
  	  ni25.setContext(this.activationContext);
  	  ni25.setParameter("text", "$Name");
  	  IProductionBehavior productionBehavior25 = (IProductionBehavior)ni25.getNodeType().getNodeBehavior();
  	  productionBehavior25.beginProduction(ni25, element, index, count, iterationContext);

  	  if (productionBehavior25.endProduction(ni25, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    private void m2_2_1_1_1_2(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni28 = new NodeInstance();
  	  ni28.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
  	  ni28.setContext(this.activationContext);
  	  ni28.setParameter("text", "$Name");
  	  IProductionBehavior productionBehavior28 = (IProductionBehavior)ni28.getNodeType().getNodeBehavior();
  	  productionBehavior28.beginProduction(ni28, element, index, count, iterationContext);

  	  if (productionBehavior28.endProduction(ni28, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_2_1_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Same paragraph pattern as m2_2, for the "Stereotypes: " line. With removeEmptyParagraph set
     * to true, a class that has no stereotypes should produce no empty line.
     */
    private void m2_3(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni31 = new NodeInstance();
  	  ni31.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni31.setContext(this.activationContext);
  	  ni31.setParameter("text", "");
  	  ni31.setParameter("paragraphStyle", "Texte");
  	  ni31.setParameter("characterStyle", "Policepardfaut");
  	  ni31.setParameter("removeEmptyParagraph", Boolean.valueOf(true));
  	  IProductionBehavior productionBehavior31 = (IProductionBehavior)ni31.getNodeType().getNodeBehavior();
  	  productionBehavior31.beginProduction(ni31, element, index, count, iterationContext);
  	  m2_3_1(element, index, count, iterationContext);

  	  if (productionBehavior31.endProduction(ni31, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Follows the "Extension" relation from the class to its IStereotype elements, without
     * sorting. The list keeps the navigation order.
     */
    private void m2_3_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni35 = new NodeInstance();
  	  ni35.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni35.setContext(this.activationContext);
  	  ni35.setInputMetaclass(IClass.class);
  	  ni35.setOutputMetaclass(IStereotype.class);
  	  ni35.setParameter("sort", Boolean.valueOf(false));
  	  ni35.setParameter("outputStereotype", "None");
  	  ni35.setParameter("relation", "Extension");
  	  ni35.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni35.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior35 = (INavigationBehavior)ni35.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems35 = navigationBehavior35.navigate(ni35, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems35);
  	  for (int selectIndex35 = 0; selectIndex35 < selectedElems35.size(); selectIndex35++) {
  	   IterationContext cond35 = new IterationContext(selectedElems35.get(selectIndex35));
  	   iterationContext.addContext(cond35);
  	   m2_3_1_1(selectedElems35.get(selectIndex35), selectIndex35, selectedElems35.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * The list prefix is "Stereotypes: " and each stereotype is written as a CharacterNode in
     * "Policepardfaut" rather than as a reference.
     */
    private void m2_3_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni39 = new NodeInstance();
  	  ni39.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  	  ni39.setContext(this.activationContext);
  	  ni39.setParameter("text", "");
  	  ni39.setParameter("startSeparator", "Stereotypes: ");
  	  ni39.setParameter("characterStyle", "Policepardfaut");
  	  ni39.setParameter("separator", ",");
  	  ni39.setParameter("endSeparator", "");
  	  IProductionBehavior productionBehavior39 = (IProductionBehavior)ni39.getNodeType().getNodeBehavior();
  	  productionBehavior39.beginProduction(ni39, element, index, count, iterationContext);
  	  m2_3_1_1_1(element, index, count, iterationContext);

  	  if (productionBehavior39.endProduction(ni39, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    private void m2_3_1_1_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni43 = new NodeInstance();
  	  ni43.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  	  ni43.setContext(this.activationContext);
  	  ni43.setParameter("text", "$Name");
  	  ni43.setParameter("characterStyle", "Policepardfaut");
  	  IProductionBehavior productionBehavior43 = (IProductionBehavior)ni43.getNodeType().getNodeBehavior();
  	  productionBehavior43.beginProduction(ni43, element, index, count, iterationContext);

  	  if (productionBehavior43.endProduction(ni43, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_3_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Gets the element's notes of type "description". Unlike the two lines above, these notes are
     * not wrapped in an outer paragraph; each note produces its own paragraph.
     */
    private void m2_4(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni47 = new NodeInstance();
  	  ni47.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  	  ni47.setContext(this.activationContext);
  	  ni47.setInputMetaclass(IModelElement.class);
  	  ni47.setOutputMetaclass(INote.class);
  	  ni47.setParameter("noteName", "description");
  	  ni47.setParameter("sort", Boolean.valueOf(false));
  	  ni47.setParameter("sequenceMode", Boolean.valueOf(true));
  	  INavigationBehavior navigationBehavior47 = (INavigationBehavior)ni47.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems47 = navigationBehavior47.navigate(ni47, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems47);
  	  for (int selectIndex47 = 0; selectIndex47 < selectedElems47.size(); selectIndex47++) {
  	   IterationContext cond47 = new IterationContext(selectedElems47.get(selectIndex47));
  	   iterationContext.addContext(cond47);
  	   m2_4_1(selectedElems47.get(selectIndex47), selectIndex47, selectedElems47.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * removeEmptyParagraph is false here, so a note with empty content still gives a paragraph.
     * This differs from the wrapping paragraphs in m2_2 and m2_3.
     */
    private void m2_4_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni51 = new NodeInstance();
  	  ni51.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni51.setContext(this.activationContext);
  	  ni51.setParameter("text", "$Content");
  	  ni51.setParameter("paragraphStyle", "Texte");
  	  ni51.setParameter("characterStyle", "Policepardfaut");
  	  ni51.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
  	  IProductionBehavior productionBehavior51 = (IProductionBehavior)ni51.getNodeType().getNodeBehavior();
  	  productionBehavior51.beginProduction(ni51, element, index, count, iterationContext);

  	  if (productionBehavior51.endProduction(ni51, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Follows the "product" relation from the class to its static diagrams. For each diagram, the
     * picture is written first and then its description notes.
     */
    private void m2_5(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni55 = new NodeInstance();
  	  ni55.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  	  ni55.setContext(this.activationContext);
  	  ni55.setInputMetaclass(IClass.class);
  	  ni55.setOutputMetaclass(IStaticDiagram.class);
  	  ni55.setParameter("sort", Boolean.valueOf(false));
  	  ni55.setParameter("outputStereotype", "None");
  	  ni55.setParameter("relation", "product");
  	  ni55.setParameter("sequenceMode", Boolean.valueOf(true));
  	  ni55.setParameter("inputStereotype", "None");
  	  INavigationBehavior navigationBehavior55 = (INavigationBehavior)ni55.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems55 = navigationBehavior55.navigate(ni55, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems55);
  	  for (int selectIndex55 = 0; selectIndex55 < selectedElems55.size(); selectIndex55++) {
  	   IterationContext cond55 = new IterationContext(selectedElems55.get(selectIndex55));
  	   iterationContext.addContext(cond55);
  	   // The same diagram element, with the same index and count, goes to both m2_5_1 and m2_5_2,
  	   // and both run under a single pushed context. The context is popped only after both have
  	   // returned.
  	   IElement diagram = selectedElems55.get(selectIndex55);
  	   m2_5_1(diagram, selectIndex55, selectedElems55.size(), iterationContext);
  	   m2_5_2(diagram, selectIndex55, selectedElems55.size(), iterationContext);

  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Inserts the diagram with its name as the caption, using the "Normal" style rather than the
     * "Texte" style used elsewhere.
     */
    private void m2_5_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni59 = new NodeInstance();
  	  ni59.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  	  ni59.setContext(this.activationContext);
  	  ni59.setParameter("paragraphStyle", "Normal");
  	  ni59.setParameter("caption", "$Name");
  	  IProductionBehavior productionBehavior59 = (IProductionBehavior)ni59.getNodeType().getNodeBehavior();
  	  productionBehavior59.beginProduction(ni59, element, index, count, iterationContext);

  	  if (productionBehavior59.endProduction(ni59, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Same note lookup as m2_4, but applied to the diagram instead of the class, so the notes
     * produced describe the diagram.
     */
    private void m2_5_2(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni63 = new NodeInstance();
  	  ni63.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  	  ni63.setContext(this.activationContext);
  	  ni63.setInputMetaclass(IModelElement.class);
  	  ni63.setOutputMetaclass(INote.class);
  	  ni63.setParameter("noteName", "description");
  	  ni63.setParameter("sort", Boolean.valueOf(false));
  	  ni63.setParameter("sequenceMode", Boolean.valueOf(true));
  	  INavigationBehavior navigationBehavior63 = (INavigationBehavior)ni63.getNodeType().getNodeBehavior();
  	  AbstractList<IElement> selectedElems63 = navigationBehavior63.navigate(ni63, element, index, count, iterationContext);
  	 
  	  filterNodoc(selectedElems63);
  	  for (int selectIndex63 = 0; selectIndex63 < selectedElems63.size(); selectIndex63++) {
  	   IterationContext cond63 = new IterationContext(selectedElems63.get(selectIndex63));
  	   iterationContext.addContext(cond63);
  	   m2_5_2_1(selectedElems63.get(selectIndex63), selectIndex63, selectedElems63.size(), iterationContext);
  	   
  	   iterationContext.removeContext();
  	  } 
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Writes the diagram note in "Normal" with characterStyle "None", unlike the class notes,
     * which use "Texte" and "Policepardfaut".
     */
    private void m2_5_2_1(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  NodeInstance ni67 = new NodeInstance();
  	  ni67.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  	  ni67.setContext(this.activationContext);
  	  ni67.setParameter("text", "$Content");
  	  ni67.setParameter("paragraphStyle", "Normal");
  	  ni67.setParameter("characterStyle", "None");
  	  ni67.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
  	  IProductionBehavior productionBehavior67 = (IProductionBehavior)ni67.getNodeType().getNodeBehavior();
  	  productionBehavior67.beginProduction(ni67, element, index, count, iterationContext);

  	  if (productionBehavior67.endProduction(ni67, iterationContext)) {
  	   this.activationContext.incrementProductionCount();
  	  }
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("2_5_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

    /**
     * Thin wrapper around m3_1 that adds the error id "3" to any exception that is not already a
     * TemplateNodeException.
     */
    private void m3(IElement element, int index, int count, IterationContext iterationContext)
        throws TemplateNodeException {
      try {
  	  m3_1(element, index, count, iterationContext);
      } catch (TemplateNodeException e) {
        throw e;
      } catch (Exception e) {
        logger.debug(e);
        throw new TemplateNodeException("3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
      } 
    }

}
