package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

  
  /**
   * Shared by every node instance this template builds and used to count productions; it must be
   * set before any node method runs.
   */
  private ActivationContext activationContext;
  private Logger logger;


  /*
   * Producing Node "6_1_15":
   * TableNode allows to create a b-dimensionnal table aligned horizontally or vertically.
   */
  private void m6_1_15(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      // The node type is chosen by its class name as a string, so a misspelled name fails only at
      // run time and is reported through the wrapping TemplateNodeException.
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
      instance.setContext(activationContext);
      instance.setParameter("headerTitle39", "");
      instance.setParameter("headerTitle38", "");
      instance.setParameter("headerTitle36", "");
      instance.setParameter("headerTitle37", "");
      instance.setParameter("headerTitle34", "");
      instance.setParameter("headerTitle35", "");
      instance.setParameter("headerTitle32", "");
      // Only headerTitle0 to headerTitle2 carry text; the remaining header slots up to
      // headerTitle49 are set to empty strings and do not add columns beyond the three given by
      // nbLines.
      instance.setParameter("tableWithHeader", true);
      instance.setParameter("headerTitle33", "");
      instance.setParameter("headerTitle30", "");
      instance.setParameter("headerTitle31", "");
      instance.setParameter("headerAlignment", "CENTER");
      instance.setParameter("tableStyle", "ListeclaireAccent1");
      instance.setParameter("headerTitle28", "");
      instance.setParameter("headerTitle27", "");
      instance.setParameter("headerTitle29", "");
      instance.setParameter("headerTitle23", "");
      instance.setParameter("headerTitle24", "");
      instance.setParameter("headerTitle25", "");
      instance.setParameter("headerTitle26", "");
      instance.setParameter("headerTitle20", "");
      instance.setParameter("horizontal", true);
      instance.setParameter("headerTitle21", "");
      instance.setParameter("headerTitle22", "");
      instance.setParameter("headerTitle19", "");
      instance.setParameter("headerTitle18", "");
      instance.setParameter("headerTitle17", "");
      instance.setParameter("headerTitle16", "");
      instance.setParameter("headerTitle10", "");
      instance.setParameter("headerTitle11", "");
      instance.setParameter("headerTitle14", "");
      instance.setParameter("headerTitle15", "");
      instance.setParameter("headerTitle0", "Name");
      instance.setParameter("headerTitle12", "");
      instance.setParameter("headerTitle1", "Values");
      instance.setParameter("headerTitle13", "");
      instance.setParameter("headerTitle2", "Description");
      instance.setParameter("headerTitle3", "");
      instance.setParameter("headerTitle4", "");
      instance.setParameter("headerTitle5", "");
      instance.setParameter("headerTitle6", "");
      instance.setParameter("headerTitle7", "");
      instance.setParameter("headerTitle8", "");
      instance.setParameter("headerTitle9", "");
      instance.setParameter("headerTitle49", "");
      // nbLines must stay equal to the number of cell nodes produced per row, here three, with
      // columnIndex 0 to 2.
      instance.setParameter("nbLines", 3);
      // The $Name placeholder in the caption is filled from the element given to beginProduction,
      // which here is the interface, not the enumerations listed in the rows.
      instance.setParameter("caption", "Owned Enumerations of Interface \"$Name\"");
      instance.setParameter("headerTitle40", "");
      instance.setParameter("tableAlignment", "BOTH");
      instance.setParameter("headerTitle42", "");
      instance.setParameter("headerTitle41", "");
      instance.setParameter("headerTitle44", "");
      instance.setParameter("headerTitle43", "");
      instance.setParameter("headerTitle46", "");
      instance.setParameter("headerTitle45", "");
      instance.setParameter("headerTitle48", "");
      instance.setParameter("headerTitle47", "");
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      // The child navigation runs between beginProduction and endProduction so that the rows it
      // emits land inside this table; moving the call outside that pair would produce rows with no
      // enclosing table.
      m6_1_15_1(element, rank, scopeSize, context);
      // The production count rises only when endProduction reports true, so a table the behavior
      // chooses not to emit is not counted.
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      // The original exception is logged at debug level only, and the wrapper keeps just its
      // localized message, so the stack trace is visible only with debug logging enabled.
      logger.debug(e);
      throw new TemplateNodeException("6_1_15", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Navigating Node "6_1_15_1":
   * From Interface, navigate to Enumeration, using SmartLink "OwnedElement".
   */
  private void m6_1_15_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      instance.setContext(activationContext);
      // The input metaclass is IInterface, so this navigation expects the element handed down from
      // the table to be an interface; the output metaclass IEnumeration restricts what the
      // "OwnedElement" link yields.
      instance.setInputMetaclass(IInterface.class);
      instance.setOutputMetaclass(IEnumeration.class);
      instance.setParameter("sort", false);
      instance.setParameter("outputStereotype", "None");
      instance.setParameter("relation", "OwnedElement");
      // sequenceMode true and sort false keep the navigation result in the order the model returns
      // it, which becomes the row order of the table.
      instance.setParameter("sequenceMode", true);
      instance.setParameter("inputStereotype", "None");
      INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

      AbstractList result = navigationBehavior.navigate(instance, element, rank, scopeSize, context);
      filterNodoc(result);
      // The loop bounds read result.size() after filterNodoc has run, so rank and scopeSize passed
      // to each cell are the position and count in the filtered list, not in the raw navigation
      // result; an empty list produces a table with no rows but still runs the table's end of
      // production.
      for (int cpt = 0; cpt < result.size() ; cpt++) {
        // Each target is pushed as a new iteration context before its cells are produced and
        // popped right after, so the three cells of one row all see the same enumeration; any new
        // step inside the loop must stay between addContext and removeContext to keep the stack
        // balanced.
        context.addContext(new IterationContext((IElement) result.get(cpt)));
        IElement target = (IElement) result.get(cpt);
        // The three cells are produced in column order 0, 1, 2 for the same target, matching the
        // columnIndex each cell sets and the three headers of the enclosing table with nbLines 3.
        m6_1_15_1_1(target, cpt, result.size(), context);
        m6_1_15_1_2(target, cpt, result.size(), context);
        m6_1_15_1_3(target, cpt, result.size(), context);
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_15_1_1":
   * TableCellNode allows to create a cell of TableNode.
   */
  private void m6_1_15_1_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      instance.setContext(activationContext);
      // insertionEnabled true lets this cell write its own text "$Name", taken from the
      // enumeration of the current row.
      instance.setParameter("insertionEnabled", true);
      instance.setParameter("alignment", "LEFT");
      instance.setParameter("text", "$Name");
      instance.setParameter("paragraphStyle", "Normal");
      instance.setParameter("characterStyle", "None");
      instance.setParameter("columnIndex", 0);
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_15_1_2":
   * TableCellNode allows to create a cell of TableNode.
   */
  private void m6_1_15_1_2(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      instance.setContext(activationContext);
      // insertionEnabled false with empty text means this cell writes nothing itself; its content
      // comes only from the paragraphs produced by the nested literal navigation.
      instance.setParameter("insertionEnabled", false);
      instance.setParameter("alignment", "LEFT");
      instance.setParameter("text", "");
      instance.setParameter("paragraphStyle", "Normal");
      instance.setParameter("characterStyle", "None");
      instance.setParameter("columnIndex", 1);
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      // The literal navigation runs inside this cell's begin and end so that each literal's
      // paragraph is placed in column 1 of the current row.
      m6_1_15_1_2_1(element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_2", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Navigating Node "6_1_15_1_2_1":
   * From Enumeration, navigate to EnumerationLiteral, using SmartLink "Value".
   */
  private void m6_1_15_1_2_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      instance.setContext(activationContext);
      instance.setInputMetaclass(IEnumeration.class);
      instance.setOutputMetaclass(IEnumerationLiteral.class);
      instance.setParameter("sort", false);
      instance.setParameter("outputStereotype", "None");
      instance.setParameter("relation", "Value");
      instance.setParameter("sequenceMode", true);
      instance.setParameter("inputStereotype", "None");
      INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

      // rank and scopeSize passed to navigate are those of the enclosing enumeration row; the loop
      // below replaces them with the literal's position and the filtered literal count.
      AbstractList result = navigationBehavior.navigate(instance, element, rank, scopeSize, context);
      filterNodoc(result);
      for (int cpt = 0; cpt < result.size() ; cpt++) {
        context.addContext(new IterationContext((IElement) result.get(cpt)));
        // Each enumeration literal becomes one paragraph, so a cell with several literals holds
        // one line per literal and an enumeration with none leaves the cell empty.
        m6_1_15_1_2_1_1((IElement) result.get(cpt), cpt, result.size(), context);
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_15_1_2_1_1":
   * ParagraphNode allow to create a new Paragraph.
   */
  private void m6_1_15_1_2_1_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
      instance.setContext(activationContext);
      instance.setParameter("text", "$Name");
      instance.setParameter("paragraphStyle", "Normal");
      instance.setParameter("characterStyle", "None");
      // removeEmptyParagraph false keeps a paragraph even when a literal's name is empty, so the
      // number of lines in the cell always equals the number of literals.
      instance.setParameter("removeEmptyParagraph", false);
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_15_1_3":
   * TableCellNode allows to create a cell of TableNode.
   */
  private void m6_1_15_1_3(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      instance.setContext(activationContext);
      // insertionEnabled true with empty text gives the description cell no fixed text; only the
      // note content produced below fills it.
      instance.setParameter("insertionEnabled", true);
      instance.setParameter("alignment", "LEFT");
      instance.setParameter("text", "");
      instance.setParameter("paragraphStyle", "Normal");
      instance.setParameter("characterStyle", "None");
      instance.setParameter("columnIndex", 2);
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      // The note navigation runs inside this cell's production so that the description text is
      // written into column 2.
      m6_1_15_1_3_1(element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_3", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Navigating Node "6_1_15_1_3_1":
   * From ModelElement, navigate to Note, using NoteNavigationNode : "description".
   */
  private void m6_1_15_1_3_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
      instance.setContext(activationContext);
      // The input metaclass is IModelElement rather than IEnumeration, so this note lookup accepts
      // any model element handed to it.
      instance.setInputMetaclass(IModelElement.class);
      instance.setOutputMetaclass(INote.class);
      // Only notes named "description" are selected; an element without such a note leaves the
      // description cell empty.
      instance.setParameter("noteName", "description");
      instance.setParameter("sort", false);
      instance.setParameter("sequenceMode", true);
      INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

      AbstractList result = navigationBehavior.navigate(instance, element, rank, scopeSize, context);
      filterNodoc(result);
      for (int cpt = 0; cpt < result.size() ; cpt++) {
        context.addContext(new IterationContext((IElement) result.get(cpt)));
        // Each matching note is written as character text, so several description notes on one
        // element are appended within the same cell.
        m6_1_15_1_3_1_1((IElement) result.get(cpt), cpt, result.size(), context);
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_15_1_3_1_1":
   * CharacterNode allow to create text with same format.
   */
  private void m6_1_15_1_3_1_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
      instance.setContext(activationContext);
      // $Content refers to the note pushed on the iteration context, not to the enumeration of the
      // row.
      instance.setParameter("text", "$Content");
      instance.setParameter("characterStyle", "None");
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_15_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_16":
   * TableNode allows to create a b-dimensionnal table aligned horizontally or vertically.
   */
  private void m6_1_16(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
      instance.setContext(activationContext);
      instance.setParameter("headerTitle39", "");
      instance.setParameter("headerTitle38", "");
      instance.setParameter("headerTitle36", "");
      instance.setParameter("headerTitle37", "");
      instance.setParameter("headerTitle34", "");
      instance.setParameter("headerTitle35", "");
      instance.setParameter("headerTitle32", "");
      instance.setParameter("tableWithHeader", true);
      instance.setParameter("headerTitle33", "");
      instance.setParameter("headerTitle30", "");
      instance.setParameter("headerTitle31", "");
      instance.setParameter("headerAlignment", "CENTER");
      instance.setParameter("tableStyle", "ListeclaireAccent1");
      instance.setParameter("headerTitle28", "");
      instance.setParameter("headerTitle27", "");
      instance.setParameter("headerTitle29", "");
      instance.setParameter("headerTitle23", "");
      instance.setParameter("headerTitle24", "");
      instance.setParameter("headerTitle25", "");
      instance.setParameter("headerTitle26", "");
      instance.setParameter("headerTitle20", "");
      instance.setParameter("horizontal", true);
      instance.setParameter("headerTitle21", "");
      instance.setParameter("headerTitle22", "");
      instance.setParameter("headerTitle19", "");
      instance.setParameter("headerTitle18", "");
      instance.setParameter("headerTitle17", "");
      instance.setParameter("headerTitle16", "");
      instance.setParameter("headerTitle10", "");
      instance.setParameter("headerTitle11", "");
      instance.setParameter("headerTitle14", "");
      instance.setParameter("headerTitle15", "");
      instance.setParameter("headerTitle0", "Name");
      instance.setParameter("headerTitle12", "");
      instance.setParameter("headerTitle1", "Type");
      instance.setParameter("headerTitle13", "");
      instance.setParameter("headerTitle2", "Description");
      instance.setParameter("headerTitle3", "");
      instance.setParameter("headerTitle4", "");
      instance.setParameter("headerTitle5", "");
      instance.setParameter("headerTitle6", "");
      instance.setParameter("headerTitle7", "");
      instance.setParameter("headerTitle8", "");
      instance.setParameter("headerTitle9", "");
      instance.setParameter("headerTitle49", "");
      instance.setParameter("nbLines", 3);
      // This table mirrors the enumeration table but lists collaboration uses of the interface,
      // with the middle header set to "Type".
      instance.setParameter("caption", "Owned CollaborationUse of Interface \"$Name\"");
      instance.setParameter("headerTitle40", "");
      instance.setParameter("tableAlignment", "BOTH");
      instance.setParameter("headerTitle42", "");
      instance.setParameter("headerTitle41", "");
      instance.setParameter("headerTitle44", "");
      instance.setParameter("headerTitle43", "");
      instance.setParameter("headerTitle46", "");
      instance.setParameter("headerTitle45", "");
      instance.setParameter("headerTitle48", "");
      instance.setParameter("headerTitle47", "");
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      m6_1_16_1(element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_16", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Navigating Node "6_1_16_1":
   * From Interface, navigate to CollaborationUse, using SmartLink "OwnedCollaborationUse".
   */
  private void m6_1_16_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
      instance.setContext(activationContext);
      instance.setInputMetaclass(IInterface.class);
      // The output metaclass ICollaborationUse limits the "OwnedCollaborationUse" link to
      // collaboration uses of the interface.
      instance.setOutputMetaclass(ICollaborationUse.class);
      instance.setParameter("sort", false);
      instance.setParameter("outputStereotype", "None");
      instance.setParameter("relation", "OwnedCollaborationUse");
      instance.setParameter("sequenceMode", true);
      instance.setParameter("inputStereotype", "None");
      INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

      AbstractList result = navigationBehavior.navigate(instance, element, rank, scopeSize, context);
      filterNodoc(result);
      // As in the enumeration table, rank and scopeSize for each cell come from the filtered
      // result, and each row's cells share one pushed iteration context.
      for (int cpt = 0; cpt < result.size() ; cpt++) {
        context.addContext(new IterationContext((IElement) result.get(cpt)));
        IElement target = (IElement) result.get(cpt);
        m6_1_16_1_1(target, cpt, result.size(), context);
        m6_1_16_1_2(target, cpt, result.size(), context);
        m6_1_16_1_3(target, cpt, result.size(), context);
        context.removeContext();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_16_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_16_1_1":
   * TableCellNode allows to create a cell of TableNode.
   */
  private void m6_1_16_1_1(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      instance.setContext(activationContext);
      instance.setParameter("insertionEnabled", true);
      instance.setParameter("alignment", "LEFT");
      // The name cell shows $Name of the collaboration use for the current row.
      instance.setParameter("text", "$Name");
      instance.setParameter("paragraphStyle", "Normal");
      instance.setParameter("characterStyle", "None");
      instance.setParameter("columnIndex", 0);
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_16_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


  /*
   * Producing Node "6_1_16_1_2":
   * TableCellNode allows to create a cell of TableNode.
   */
  private void m6_1_16_1_2(IElement element, int rank, int scopeSize, IterationContext context) throws TemplateNodeException {

    try {
      NodeInstance instance = new NodeInstance();
      instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
      instance.setContext(activationContext);
      // This cell writes no fixed text; its column 1 content comes from the nested navigation
      // started below, inside the cell's begin and end.
      instance.setParameter("insertionEnabled", false);
      instance.setParameter("alignment", "LEFT");
      instance.setParameter("text", "");
      instance.setParameter("paragraphStyle", "Normal");
      instance.setParameter("characterStyle", "None");
      instance.setParameter("columnIndex", 1);
      IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

      productionBehavior.beginProduction(instance, element, rank, scopeSize, context);
      m6_1_16_1_2_1(element, rank, scopeSize, context);
      if(productionBehavior.endProduction(instance, context)) {
        activationContext.incrementProductionCount();
      }

    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      logger.debug(e);
      throw new TemplateNodeException("6_1_16_1_2", "INCOSEDesign", e.getLocalizedMessage());
    }

  }


}
