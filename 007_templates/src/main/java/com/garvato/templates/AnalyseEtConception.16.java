package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate {

  private ActivationContext activationContext;

  private Logger logger;

  /**
   * Builds the "Types" table for an interface: header row "Nom" / "Résumé", then one row per owned
   * data type. The table is opened before its rows are produced and closed after them, so rows
   * land inside it.
   */
  private void m6_1_14(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableNodeModel 

NodeInstance n116 = new NodeInstance();
    // The node type is chosen by class name as a string, so a wrong name only fails at run time
    // and is then wrapped into a TemplateNodeException with id "6_1_14".
    n116.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    n116.setContext(activationContext);

n116.setParameter("headerTitle39", "");
n116.setParameter("headerTitle38", "");
n116.setParameter("headerTitle36", "");
n116.setParameter("headerTitle37", "");
n116.setParameter("headerTitle34", "");
n116.setParameter("headerTitle35", "");
n116.setParameter("headerTitle32", "");
// With a header row, the first nbLines header titles become column headings.
n116.setParameter("tableWithHeader", true);
n116.setParameter("headerTitle33", "");
n116.setParameter("headerTitle30", "");
n116.setParameter("headerTitle31", "");
n116.setParameter("headerAlignment", "CENTER");
n116.setParameter("tableStyle", "ListeclaireAccent1");
n116.setParameter("headerTitle28", "");
n116.setParameter("headerTitle27", "");
n116.setParameter("headerTitle29", "");
n116.setParameter("headerTitle23", "");

n116.setParameter("headerTitle24", "");
n116.setParameter("headerTitle25", "");
n116.setParameter("headerTitle26", "");
n116.setParameter("headerTitle20", "");
n116.setParameter("horizontal", true);
n116.setParameter("headerTitle21", "");
n116.setParameter("headerTitle22", "");

n116.setParameter("headerTitle19", "");
n116.setParameter("headerTitle18", "");
n116.setParameter("headerTitle17", "");
n116.setParameter("headerTitle16", "");
n116.setParameter("headerTitle10", "");
n116.setParameter("headerTitle11", "");
n116.setParameter("headerTitle14", "");
n116.setParameter("headerTitle15", "");
// Only headerTitle0 and headerTitle1 carry text because nbLines is 2. The 50 slots (headerTitle0
// to headerTitle49) are all set, with unused ones left empty.
n116.setParameter("headerTitle0", "Nom");
n116.setParameter("headerTitle12", "");
n116.setParameter("headerTitle1", "Résumé");
n116.setParameter("headerTitle13", "");
n116.setParameter("headerTitle2", "");
n116.setParameter("headerTitle3", "");
n116.setParameter("headerTitle4", "");
n116.setParameter("headerTitle5", "");
n116.setParameter("headerTitle6", "");
n116.setParameter("headerTitle7", "");
n116.setParameter("headerTitle8", "");
n116.setParameter("headerTitle9", "");
n116.setParameter("headerTitle49", "");
// Must match the number of cells written per row: m6_1_14_1_1 fills columnIndex 0 and m6_1_14_1_2
// fills columnIndex 1.
n116.setParameter("nbLines", 2);

// The Java concatenation gives the literal text Types de l'interface "$Name", with the token
// "$Name" kept as written and the quotes escaped.
n116.setParameter("caption", "Types de l'interface \"" + "$Name"+"\"");
n116.setParameter("headerTitle40", "");
n116.setParameter("tableAlignment", "BOTH");
n116.setParameter("headerTitle42", "");
n116.setParameter("headerTitle41", "");
n116.setParameter("headerTitle44", "");
n116.setParameter("headerTitle43", "");
n116.setParameter("headerTitle46", "");
n116.setParameter("headerTitle45", "");
n116.setParameter("headerTitle48", "");
n116.setParameter("headerTitle47", "");

    // The cast assumes the TableType behavior implements IProductionBehavior. Any other type
    // throws ClassCastException, which is reported as "6_1_14".
    IProductionBehavior nb116 = (IProductionBehavior) n116.getNodeType().getNodeBehavior();
    nb116.beginProduction(n116, element, iter, iterMax, context);
    m6_1_14_1(element, iter, iterMax,context);
    // The production count is raised only when endProduction reports true. A table that produced
    // nothing leaves the count unchanged.
    if (nb116.endProduction(n116, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          // Rethrown as is so the id of the innermost failing node is kept. Only other exceptions
          // get wrapped with this node's id.
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Walks the interface's owned elements of type IDataType and writes one table row for each, cell
   * by cell.
   */
  private void m6_1_14_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #SmartNavigationNodeModel 

NodeInstance n117 = new NodeInstance();
    n117.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    n117.setContext(activationContext);

n117.setInputMetaclass(IInterface.class);

n117.setOutputMetaclass(IDataType.class);

n117.setParameter("sort", false);
n117.setParameter("outputStereotype", "None");
n117.setParameter("relation", "OwnedElement");
n117.setParameter("sequenceMode",  true);
n117.setParameter("inputStereotype", "None");

    INavigationBehavior nb117 = (INavigationBehavior) n117.getNodeType().getNodeBehavior();
    AbstractList<IElement> l117 = nb117.navigate(n117, element, iter, iterMax,context);
    // Filtering comes before the loop, so size() and the iter/iterMax values passed down count
    // only the elements left after filtering. An empty list produces no rows.
    filterNodoc(l117);
    for(int iter117=0; iter117 < l117.size(); iter117++)
        {
            // Each element is pushed as the current iteration context before its cells are
            // produced, and popped after, so the cells resolve against that element.
            context.addContext(new IterationContext(l117.get(iter117)));
            // Cells are produced in column order, 0 then 1. Swapping these calls would swap what
            // goes in each column.
            m6_1_14_1_1(l117.get(iter117), iter117, l117.size(),context);
                              m6_1_14_1_2(l117.get(iter117), iter117, l117.size(),context);
              
            context.removeContext();
        }
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * First cell of a type row (column 0). Its content comes from the child reference node rather
   * than from "text", which is left empty.
   */
  private void m6_1_14_1_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableCellModel 

NodeInstance n119 = new NodeInstance();
    n119.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    n119.setContext(activationContext);

n119.setParameter("insertionEnabled", true);
n119.setParameter("alignment", "LEFT");
n119.setParameter("text", "");
n119.setParameter("paragraphStyle", "Normal");
n119.setParameter("characterStyle", "None");
n119.setParameter("columnIndex", 0);

    IProductionBehavior nb119 = (IProductionBehavior) n119.getNodeType().getNodeBehavior();
    nb119.beginProduction(n119, element, iter, iterMax, context);
    m6_1_14_1_1_1(element, iter, iterMax,context);
    if (nb119.endProduction(n119, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Writes a reference with the text "$Name" for the current element, inside the open column-0
   * cell.
   */
  private void m6_1_14_1_1_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #ReferenceNodeModel 

NodeInstance n120 = new NodeInstance();
    n120.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    n120.setContext(activationContext);

n120.setParameter("text", "$Name");

    IProductionBehavior nb120 = (IProductionBehavior) n120.getNodeType().getNodeBehavior();
    nb120.beginProduction(n120, element, iter, iterMax, context);
    if (nb120.endProduction(n120, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Second cell of a type row (column 1). It is filled by the notes found under the element.
   */
  private void m6_1_14_1_2(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableCellModel 

NodeInstance n121 = new NodeInstance();
    n121.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    n121.setContext(activationContext);

n121.setParameter("insertionEnabled", true);
n121.setParameter("alignment", "LEFT");
n121.setParameter("text", "");
n121.setParameter("paragraphStyle", "Normal");
n121.setParameter("characterStyle", "None");
n121.setParameter("columnIndex", 1);

    IProductionBehavior nb121 = (IProductionBehavior) n121.getNodeType().getNodeBehavior();
    nb121.beginProduction(n121, element, iter, iterMax, context);
    m6_1_14_1_2_1(element, iter, iterMax,context);
    if (nb121.endProduction(n121, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14_1_2", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Collects the element's notes named "summary". Each surviving note is written in turn into the
   * column-1 cell, and an element with no such note leaves the cell empty.
   */
  private void m6_1_14_1_2_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #NoteNavigationNodeModel 

NodeInstance n122 = new NodeInstance();
    n122.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    n122.setContext(activationContext);

n122.setInputMetaclass(IModelElement.class);

n122.setOutputMetaclass(INote.class);

n122.setParameter("noteName", "summary");
n122.setParameter("sort", false);
n122.setParameter("sequenceMode", true);

    INavigationBehavior nb122 = (INavigationBehavior) n122.getNodeType().getNodeBehavior();
    AbstractList<IElement> l122 = nb122.navigate(n122, element, iter, iterMax,context);
    filterNodoc(l122);
    for(int iter122=0; iter122 < l122.size(); iter122++)
        {
            context.addContext(new IterationContext(l122.get(iter122)));
            // The note itself, not the data type, is passed as the element here, so "$Content" in
            // the child refers to the note.
            m6_1_14_1_2_1_1(l122.get(iter122), iter122, l122.size(),context);
              
            context.removeContext();
        }
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Writes "$Content" of the current note as run text inside the open cell, with no character
   * style.
   */
  private void m6_1_14_1_2_1_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #CharacterNodeModel 

NodeInstance n123 = new NodeInstance();
    n123.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    n123.setContext(activationContext);

n123.setParameter("text", "$Content");
n123.setParameter("characterStyle", "None");

    IProductionBehavior nb123 = (IProductionBehavior) n123.getNodeType().getNodeBehavior();
    nb123.beginProduction(n123, element, iter, iterMax, context);
    if (nb123.endProduction(n123, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_14_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Builds the "Enumérations" table for an interface: header row "Nom" / "Valeurs" /
   * "Description", then one row per owned enumeration.
   */
  private void m6_1_15(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableNodeModel 

NodeInstance n124 = new NodeInstance();
    n124.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    n124.setContext(activationContext);

n124.setParameter("headerTitle39", "");
n124.setParameter("headerTitle38", "");
n124.setParameter("headerTitle36", "");
n124.setParameter("headerTitle37", "");
n124.setParameter("headerTitle34", "");
n124.setParameter("headerTitle35", "");
n124.setParameter("headerTitle32", "");
n124.setParameter("tableWithHeader", true);
n124.setParameter("headerTitle33", "");
n124.setParameter("headerTitle30", "");
n124.setParameter("headerTitle31", "");
n124.setParameter("headerAlignment", "CENTER");
n124.setParameter("tableStyle", "ListeclaireAccent1");
n124.setParameter("headerTitle28", "");
n124.setParameter("headerTitle27", "");
n124.setParameter("headerTitle29", "");
n124.setParameter("headerTitle23", "");

n124.setParameter("headerTitle24", "");
n124.setParameter("headerTitle25", "");
n124.setParameter("headerTitle26", "");
n124.setParameter("headerTitle20", "");
n124.setParameter("horizontal", true);
n124.setParameter("headerTitle21", "");
n124.setParameter("headerTitle22", "");

n124.setParameter("headerTitle19", "");
n124.setParameter("headerTitle18", "");
n124.setParameter("headerTitle17", "");
n124.setParameter("headerTitle16", "");
n124.setParameter("headerTitle10", "");
n124.setParameter("headerTitle11", "");
n124.setParameter("headerTitle14", "");
n124.setParameter("headerTitle15", "");
// Three titles are filled to match nbLines = 3. Headers 3 to 49 are left empty.
n124.setParameter("headerTitle0", "Nom");
n124.setParameter("headerTitle12", "");
n124.setParameter("headerTitle1", "Valeurs");
n124.setParameter("headerTitle13", "");
n124.setParameter("headerTitle2", "Description");
n124.setParameter("headerTitle3", "");
n124.setParameter("headerTitle4", "");
n124.setParameter("headerTitle5", "");
n124.setParameter("headerTitle6", "");
n124.setParameter("headerTitle7", "");
n124.setParameter("headerTitle8", "");
n124.setParameter("headerTitle9", "");
n124.setParameter("headerTitle49", "");
// Must equal the number of cells per row: columns 0, 1 and 2, produced by m6_1_15_1_1, m6_1_15_1_2
// and m6_1_15_1_3.
n124.setParameter("nbLines", 3);

// As with the types table, this gives the literal text Enumérations de l'interface "$Name".
n124.setParameter("caption", "Enumérations de l'interface \"" + "$Name"+"\"");
n124.setParameter("headerTitle40", "");
n124.setParameter("tableAlignment", "BOTH");
n124.setParameter("headerTitle42", "");
n124.setParameter("headerTitle41", "");
n124.setParameter("headerTitle44", "");
n124.setParameter("headerTitle43", "");
n124.setParameter("headerTitle46", "");
n124.setParameter("headerTitle45", "");
n124.setParameter("headerTitle48", "");
n124.setParameter("headerTitle47", "");

    IProductionBehavior nb124 = (IProductionBehavior) n124.getNodeType().getNodeBehavior();
    nb124.beginProduction(n124, element, iter, iterMax, context);
    m6_1_15_1(element, iter, iterMax,context);
    // The count rises once for the table when endProduction returns true, separately from the
    // counts its cells add.
    if (nb124.endProduction(n124, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Same navigation as the types table, but its output is IEnumeration. Each enumeration gets its
   * own row.
   */
  private void m6_1_15_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #SmartNavigationNodeModel 

NodeInstance n125 = new NodeInstance();
    n125.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    n125.setContext(activationContext);

n125.setInputMetaclass(IInterface.class);

n125.setOutputMetaclass(IEnumeration.class);

n125.setParameter("sort", false);
n125.setParameter("outputStereotype", "None");
n125.setParameter("relation", "OwnedElement");
n125.setParameter("sequenceMode",  true);
n125.setParameter("inputStereotype", "None");

    INavigationBehavior nb125 = (INavigationBehavior) n125.getNodeType().getNodeBehavior();
    AbstractList<IElement> l125 = nb125.navigate(n125, element, iter, iterMax,context);
    filterNodoc(l125);
    for(int iter125=0; iter125 < l125.size(); iter125++)
        {
            context.addContext(new IterationContext(l125.get(iter125)));
            // Called in column order 0, 1, 2 while this enumeration is the current context. The
            // current index and filtered size are passed on as iter and iterMax.
            m6_1_15_1_1(l125.get(iter125), iter125, l125.size(),context);
                              m6_1_15_1_2(l125.get(iter125), iter125, l125.size(),context);
                              m6_1_15_1_3(l125.get(iter125), iter125, l125.size(),context);
              
            context.removeContext();
        }
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * The name cell takes its content straight from "text" = "$Name", so it has no child node,
   * unlike the name cell of the types table.
   */
  private void m6_1_15_1_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableCellModel 

NodeInstance n127 = new NodeInstance();
    n127.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    n127.setContext(activationContext);

n127.setParameter("insertionEnabled", true);
n127.setParameter("alignment", "LEFT");
n127.setParameter("text", "$Name");
n127.setParameter("paragraphStyle", "Normal");
n127.setParameter("characterStyle", "None");
n127.setParameter("columnIndex", 0);

    IProductionBehavior nb127 = (IProductionBehavior) n127.getNodeType().getNodeBehavior();
    nb127.beginProduction(n127, element, iter, iterMax, context);
    if (nb127.endProduction(n127, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Values cell (column 1). insertionEnabled is false here while the other cells set it true, and
   * the cell's content comes from the literal paragraphs produced below.
   */
  private void m6_1_15_1_2(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableCellModel 

NodeInstance n128 = new NodeInstance();
    n128.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    n128.setContext(activationContext);

n128.setParameter("insertionEnabled", false);
n128.setParameter("alignment", "LEFT");
n128.setParameter("text", "");
n128.setParameter("paragraphStyle", "Normal");
n128.setParameter("characterStyle", "None");
n128.setParameter("columnIndex", 1);

    IProductionBehavior nb128 = (IProductionBehavior) n128.getNodeType().getNodeBehavior();
    nb128.beginProduction(n128, element, iter, iterMax, context);
    m6_1_15_1_2_1(element, iter, iterMax,context);
    if (nb128.endProduction(n128, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15_1_2", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Navigates from the enumeration through the "Value" relation to its literals. Each literal
   * surviving the filter adds one paragraph.
   */
  private void m6_1_15_1_2_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #SmartNavigationNodeModel 

NodeInstance n129 = new NodeInstance();
    n129.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    n129.setContext(activationContext);

n129.setInputMetaclass(IEnumeration.class);

n129.setOutputMetaclass(IEnumerationLiteral.class);

n129.setParameter("sort", false);
n129.setParameter("outputStereotype", "None");
n129.setParameter("relation", "Value");
n129.setParameter("sequenceMode",  true);
n129.setParameter("inputStereotype", "None");

    INavigationBehavior nb129 = (INavigationBehavior) n129.getNodeType().getNodeBehavior();
    AbstractList<IElement> l129 = nb129.navigate(n129, element, iter, iterMax,context);
    filterNodoc(l129);
    for(int iter129=0; iter129 < l129.size(); iter129++)
        {
            context.addContext(new IterationContext(l129.get(iter129)));
            // The literal is both the element passed down and the pushed context, so "$Name" below
            // is the literal's name. For an enumeration with literals A, B and C, this gives three
            // paragraphs in the cell.
            m6_1_15_1_2_1_1(l129.get(iter129), iter129, l129.size(),context);
              
            context.removeContext();
        }
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * One paragraph per literal. Because removeEmptyParagraph is false, a paragraph is kept even
   * when the name resolves to empty.
   */
  private void m6_1_15_1_2_1_1(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #ParagraphNodeModel 

NodeInstance n130 = new NodeInstance();
    n130.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    n130.setContext(activationContext);

n130.setParameter("text", "$Name");
n130.setParameter("paragraphStyle", "Normal");
n130.setParameter("characterStyle", "None");
n130.setParameter("removeEmptyParagraph", false);

    IProductionBehavior nb130 = (IProductionBehavior) n130.getNodeType().getNodeBehavior();
    nb130.beginProduction(n130, element, iter, iterMax, context);
    if (nb130.endProduction(n130, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

  /**
   * Description cell (column 2). Its content comes from m6_1_15_1_3_1, called between begin and
   * end so it lands inside this cell.
   */
  private void m6_1_15_1_3(IElement element, int iter, int iterMax,IterationContext context)
                          throws TemplateNodeException {
      try {

//===== #TableCellModel 

NodeInstance n131 = new NodeInstance();
    n131.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    n131.setContext(activationContext);

n131.setParameter("insertionEnabled", true);
n131.setParameter("alignment", "LEFT");
n131.setParameter("text", "");
n131.setParameter("paragraphStyle", "Normal");
n131.setParameter("characterStyle", "None");
n131.setParameter("columnIndex", 2);

    IProductionBehavior nb131 = (IProductionBehavior) n131.getNodeType().getNodeBehavior();
    nb131.beginProduction(n131, element, iter, iterMax, context);
    m6_1_15_1_3_1(element, iter, iterMax,context);
    if (nb131.endProduction(n131, context)) activationContext.incrementProductionCount();
  
      }
      catch (TemplateNodeException e)
      {
          throw e;
      }
      catch (Exception e)
      {
          logger.debug(e);
          throw new TemplateNodeException("6_1_15_1_3", "AnalyseEtConception", e.getLocalizedMessage());
      }
  }

}
