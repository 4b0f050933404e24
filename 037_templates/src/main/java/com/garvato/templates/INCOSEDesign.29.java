package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class whose private methods each build one node of a document template and run it
 * against a model element. Method names follow the node path, so m8_1_12_1 is a child of m8_1_12.
 * A parent always calls its children between its own beginProduction and endProduction calls.
 */
public class INCOSEDesign implements ITemplate {
  /** The activation context used by this template. */
  private ActivationContext activationContext;
  
  /** The logger dedicated for this template */
  private Logger logger;

  /**
   * Production of the description table cell
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_11_1_2(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    // Every node method uses the same wrapper. A TemplateNodeException from deeper down passes
    // through unchanged, so it keeps the path of the node that failed first. Any other exception
    // is wrapped with this method's path.
    try {
  // Insertion of a TableCell node
  NodeInstance tableCellNode = new NodeInstance();
  // The node type is chosen by class name, so getNodeType below depends on this string being
  // exact.
  tableCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
  tableCellNode.setContext(this.activationContext);
  // This description cell turns insertion off, while the name cell in column 0 turns it on. Keep
  // this difference if the two cells are changed together.
  tableCellNode.setParameter("insertionEnabled", false);
  tableCellNode.setParameter("alignment", "BOTH");
  // The cell's own text is empty, so its content comes only from the notes produced inside it by
  // m8_1_11_1_2_1.
  tableCellNode.setParameter("text", "");
  tableCellNode.setParameter("paragraphStyle", "Normal");
  tableCellNode.setParameter("characterStyle", "None");
  // Column 1 matches headerTitle1 "Description" in the associations table.
  tableCellNode.setParameter("columnIndex", 1);
  // Get the node behavior and do the production
  IProductionBehavior tableCellProductionBehavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
  // Children must run after beginProduction and before endProduction, so that their output lands
  // inside this cell.
  tableCellProductionBehavior.beginProduction(tableCellNode, self, index, count, iterationContext);
  m8_1_11_1_2_1(self,  index,  count,  iterationContext);
  // The production count goes up only when endProduction returns true, not once for every node
  // visited.
  if (tableCellProductionBehavior.endProduction(tableCellNode, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      // The wrapped exception below carries only the message text. The original stack trace
      // survives only in this debug log entry.
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_11_1_2", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Navigation to the "description" notes of the element
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_11_1_2_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Note Navigation node
  NodeInstance noteNavigationNode = new NodeInstance();
  // This note navigation goes from a model element to its notes.
  noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  noteNavigationNode.setContext(this.activationContext);
  // The input and output metaclasses restrict the navigation to model elements in and notes out.
  noteNavigationNode.setInputMetaclass(IModelElement.class);
  noteNavigationNode.setOutputMetaclass(INote.class);
  // Only notes named "description" are selected.
  noteNavigationNode.setParameter("noteName", "description");
  // With sort off, notes keep the order in which navigate returns them.
  noteNavigationNode.setParameter("sort", false);
  noteNavigationNode.setParameter("sequenceMode", true);
  // Get the node behavior and do the navigation
  INavigationBehavior noteNavigNodeNavigationBehavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
  // The navigation results are passed through filterNodoc before the loop reads them.
  AbstractList list = noteNavigNodeNavigationBehavior.navigate(noteNavigationNode, self, index, count, iterationContext);
  filterNodoc(list);
  // The loop reads list.size() on every pass, so each child gets the count of the filtered list.
  // For example, three notes give the index and count pairs 0/3, 1/3 and 2/3. An empty list
  // produces nothing.
  for (int i=0;i<list.size();i++) {
    // A context is pushed for the current item and popped after its child returns, so each push
    // has a matching pop on the normal path.
    iterationContext.addContext(new IterationContext((IElement)list.get(i)));
    // Each result must be an IElement. Any other object raises a ClassCastException, which is then
    // wrapped as a TemplateNodeException for this node.
    IElement iElement = (IElement) list.get(i);
  m8_1_11_1_2_1_1(iElement,  i,  list.size(),  iterationContext);
    iterationContext.removeContext();
  }
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_11_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of a paragraph holding the note content
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_11_1_2_1_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Paragraph node
  NodeInstance paragraphNode = new NodeInstance();
  paragraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  paragraphNode.setContext(this.activationContext);
  // The $Content placeholder is filled from the note currently being iterated, which is passed in
  // as self.
  paragraphNode.setParameter("text", "$Content");
  paragraphNode.setParameter("paragraphStyle", "Normal");
  paragraphNode.setParameter("characterStyle", "None");
  // With removeEmptyParagraph off, the paragraph is kept even when a note's content is empty.
  paragraphNode.setParameter("removeEmptyParagraph", false);
  // Get the node behavior and do the production
  IProductionBehavior paragraph1ProductionBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
  paragraph1ProductionBehavior.beginProduction(paragraphNode, self, index, count, iterationContext);
  if (paragraph1ProductionBehavior.endProduction(paragraphNode, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_11_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the associations table
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Table node
  NodeInstance myTableNode_1 = new NodeInstance();
  // This table node holds the associations of the element passed in as self.
  myTableNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
  myTableNode_1.setContext(this.activationContext);
  myTableNode_1.setParameter("headerTitle39", "");
  myTableNode_1.setParameter("headerTitle38", "");
  myTableNode_1.setParameter("headerTitle36", "");
  myTableNode_1.setParameter("headerTitle37", "");
  myTableNode_1.setParameter("headerTitle34", "");
  myTableNode_1.setParameter("headerTitle35", "");
  myTableNode_1.setParameter("headerTitle32", "");
  // Only headerTitle0 and headerTitle1 have text, which gives two named columns. These match the
  // columnIndex 0 and 1 cells produced below. All other header titles are empty.
  myTableNode_1.setParameter("tableWithHeader", true);
  myTableNode_1.setParameter("headerTitle33", "");
  myTableNode_1.setParameter("headerTitle30", "");
  myTableNode_1.setParameter("headerTitle31", "");
  myTableNode_1.setParameter("headerAlignment", "CENTER");
  myTableNode_1.setParameter("tableStyle", "ListeclaireAccent1");
  myTableNode_1.setParameter("headerTitle28", "");
  myTableNode_1.setParameter("headerTitle27", "");
  myTableNode_1.setParameter("headerTitle29", "");
  myTableNode_1.setParameter("headerTitle23", "");
  myTableNode_1.setParameter("headerTitle24", "");
  myTableNode_1.setParameter("headerTitle25", "");
  myTableNode_1.setParameter("headerTitle26", "");
  myTableNode_1.setParameter("headerTitle20", "");
  // With horizontal on, the header runs across the top of the table.
  myTableNode_1.setParameter("horizontal", true);
  myTableNode_1.setParameter("headerTitle21", "");
  myTableNode_1.setParameter("headerTitle22", "");
  myTableNode_1.setParameter("headerTitle19", "");
  myTableNode_1.setParameter("headerTitle18", "");
  myTableNode_1.setParameter("headerTitle17", "");
  myTableNode_1.setParameter("headerTitle16", "");
  myTableNode_1.setParameter("headerTitle10", "");
  myTableNode_1.setParameter("headerTitle11", "");
  myTableNode_1.setParameter("headerTitle14", "");
  myTableNode_1.setParameter("headerTitle15", "");
  myTableNode_1.setParameter("headerTitle0", "Name");
  myTableNode_1.setParameter("headerTitle12", "");
  myTableNode_1.setParameter("headerTitle1", "Description");
  myTableNode_1.setParameter("headerTitle13", "");
  myTableNode_1.setParameter("headerTitle2", "");
  myTableNode_1.setParameter("headerTitle3", "");
  myTableNode_1.setParameter("headerTitle4", "");
  myTableNode_1.setParameter("headerTitle5", "");
  myTableNode_1.setParameter("headerTitle6", "");
  myTableNode_1.setParameter("headerTitle7", "");
  myTableNode_1.setParameter("headerTitle8", "");
  myTableNode_1.setParameter("headerTitle9", "");
  myTableNode_1.setParameter("headerTitle49", "");
  // nbLines is 2, matching the two header titles that have text.
  myTableNode_1.setParameter("nbLines", 2);
  // The $Name placeholder in the caption refers to self, the element that owns the table.
  myTableNode_1.setParameter("caption", "Associations of Constraint Block\"$Name\"");
  myTableNode_1.setParameter("headerTitle40", "");
  myTableNode_1.setParameter("tableAlignment", "BOTH");
  myTableNode_1.setParameter("headerTitle42", "");
  myTableNode_1.setParameter("headerTitle41", "");
  myTableNode_1.setParameter("headerTitle44", "");
  myTableNode_1.setParameter("headerTitle43", "");
  myTableNode_1.setParameter("headerTitle46", "");
  myTableNode_1.setParameter("headerTitle45", "");
  myTableNode_1.setParameter("headerTitle48", "");
  myTableNode_1.setParameter("headerTitle47", "");
  // Get the node behavior and do the production
  IProductionBehavior myTableProductionBehavior_1 = (IProductionBehavior) myTableNode_1.getNodeType().getNodeBehavior();
  myTableProductionBehavior_1.beginProduction(myTableNode_1, self, index, count, iterationContext);
  // The rows come from the part navigation, which runs inside this table's production.
  m8_1_12_1(self,  index,  count,  iterationContext);
  if (myTableProductionBehavior_1.endProduction(myTableNode_1, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Navigation to the parts (association ends) of the classifier
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Smart Navigation node
  NodeInstance templateEditorNavigationNode_2 = new NodeInstance();
  templateEditorNavigationNode_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  templateEditorNavigationNode_2.setContext(this.activationContext);
  // This navigation goes from a classifier to its association ends, using the "Part" relation.
  templateEditorNavigationNode_2.setInputMetaclass(IClassifier.class);
  templateEditorNavigationNode_2.setOutputMetaclass(IAssociationEnd.class);
  templateEditorNavigationNode_2.setParameter("sort", false);
  templateEditorNavigationNode_2.setParameter("outputStereotype", "None");
  templateEditorNavigationNode_2.setParameter("relation", "Part");
  templateEditorNavigationNode_2.setParameter("sequenceMode", true);
  templateEditorNavigationNode_2.setParameter("inputStereotype", "None");
  // Get the node behavior and do the navigation
  INavigationBehavior templateEditorNavigationNodeNavigationBehavior_2 = (INavigationBehavior) templateEditorNavigationNode_2.getNodeType().getNodeBehavior();
  // If self is not a classifier, what happens depends on the navigation behavior. Any exception it
  // throws other than TemplateNodeException is wrapped with this node's path.
  AbstractList list = templateEditorNavigationNodeNavigationBehavior_2.navigate(templateEditorNavigationNode_2, self, index, count, iterationContext);
  filterNodoc(list);
  // Each association end runs both of its cell methods in turn, with the same context pushed.
  // Column 0 is produced before column 1.
  for (int i=0;i<list.size();i++) {
    iterationContext.addContext(new IterationContext((IElement)list.get(i)));
    IElement iElement = (IElement) list.get(i);
  // Both cells receive the same index and count, so they describe the same row.
  m8_1_12_1_1(iElement,  i,  list.size(),  iterationContext);
  m8_1_12_1_2(iElement,  i,  list.size(),  iterationContext);
    iterationContext.removeContext();
  }
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the name cell of an association end
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a TableCell node
  NodeInstance tableCellNode_3 = new NodeInstance();
  tableCellNode_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
  tableCellNode_3.setContext(this.activationContext);
  // This cell turns insertion on, unlike the description cell in column 1.
  tableCellNode_3.setParameter("insertionEnabled", true);
  tableCellNode_3.setParameter("alignment", "LEFT");
  tableCellNode_3.setParameter("text", "");
  tableCellNode_3.setParameter("paragraphStyle", "Normal");
  tableCellNode_3.setParameter("characterStyle", "None");
  // Column 0 matches headerTitle0 "Name".
  tableCellNode_3.setParameter("columnIndex", 0);
  // Get the node behavior and do the production
  IProductionBehavior tableCellProductionBehavior_3 = (IProductionBehavior) tableCellNode_3.getNodeType().getNodeBehavior();
  tableCellProductionBehavior_3.beginProduction(tableCellNode_3, self, index, count, iterationContext);
  // The call order sets the text order inside the cell. Reordering these calls reorders the
  // output. A typical result reads "Assoc->end : [0..1] (q1,q2)".
  m8_1_12_1_1_1(self,  index,  count,  iterationContext);
  m8_1_12_1_1_2(self,  index,  count,  iterationContext);
  m8_1_12_1_1_3(self,  index,  count,  iterationContext);
  m8_1_12_1_1_4(self,  index,  count,  iterationContext);
  m8_1_12_1_1_5(self,  index,  count,  iterationContext);
  m8_1_12_1_1_6(self,  index,  count,  iterationContext);
  m8_1_12_1_1_7(self,  index,  count,  iterationContext);
  m8_1_12_1_1_8(self,  index,  count,  iterationContext);
  if (tableCellProductionBehavior_3.endProduction(tableCellNode_3, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Navigation to the association of the association end
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Smart Navigation node
  NodeInstance templateEditorNavigationNode_6 = new NodeInstance();
  templateEditorNavigationNode_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  templateEditorNavigationNode_6.setContext(this.activationContext);
  // This navigation goes from an association end to its owning association, using the "Related"
  // relation. Each association found writes its own name before the "->" separator.
  templateEditorNavigationNode_6.setInputMetaclass(IAssociationEnd.class);
  templateEditorNavigationNode_6.setOutputMetaclass(IAssociation.class);
  templateEditorNavigationNode_6.setParameter("sort", false);
  templateEditorNavigationNode_6.setParameter("outputStereotype", "None");
  templateEditorNavigationNode_6.setParameter("relation", "Related");
  templateEditorNavigationNode_6.setParameter("sequenceMode", true);
  templateEditorNavigationNode_6.setParameter("inputStereotype", "None");
  // Get the node behavior and do the navigation
  INavigationBehavior templateEditorNavigationNodeNavigationBehavior_6 = (INavigationBehavior) templateEditorNavigationNode_6.getNodeType().getNodeBehavior();
  AbstractList list = templateEditorNavigationNodeNavigationBehavior_6.navigate(templateEditorNavigationNode_6, self, index, count, iterationContext);
  filterNodoc(list);
  for (int i=0;i<list.size();i++) {
    iterationContext.addContext(new IterationContext((IElement)list.get(i)));
    IElement iElement = (IElement) list.get(i);
  // The index and count here refer to the association list, not to the row position passed into
  // this method.
  m8_1_12_1_1_1_1(iElement,  i,  list.size(),  iterationContext);
    iterationContext.removeContext();
  }
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the association name
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_1_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_9 = new NodeInstance();
  characterNode_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_9.setContext(this.activationContext);
  // This $Name resolves against the association, because the association is the self passed in by
  // the loop above.
  characterNode_9.setParameter("text", "$Name");
  characterNode_9.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior character1ProductionBehavior_9 = (IProductionBehavior) characterNode_9.getNodeType().getNodeBehavior();
  character1ProductionBehavior_9.beginProduction(characterNode_9, self, index, count, iterationContext);
  if (character1ProductionBehavior_9.endProduction(characterNode_9, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the "->" separator
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_2(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_1 = new NodeInstance();
  characterNode_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_1.setContext(this.activationContext);
  // This is a fixed separator. It is written even when no association was found, so the cell can
  // start with "->".
  characterNode_1.setParameter("text", "->");
  characterNode_1.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior character1ProductionBehavior_1 = (IProductionBehavior) characterNode_1.getNodeType().getNodeBehavior();
  character1ProductionBehavior_1.beginProduction(characterNode_1, self, index, count, iterationContext);
  if (character1ProductionBehavior_1.endProduction(characterNode_1, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the association end name
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_3(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_2 = new NodeInstance();
  characterNode_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_2.setContext(this.activationContext);
  // Here $Name resolves against the association end itself, not against the association.
  characterNode_2.setParameter("text", "$Name");
  characterNode_2.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior characterProductionBehavior_2 = (IProductionBehavior) characterNode_2.getNodeType().getNodeBehavior();
  characterProductionBehavior_2.beginProduction(characterNode_2, self, index, count, iterationContext);
  if (characterProductionBehavior_2.endProduction(characterNode_2, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the " : " separator
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_4(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_3 = new NodeInstance();
  characterNode_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_3.setContext(this.activationContext);
  // The spaces around the colon are part of the literal text, because no other node adds spacing.
  characterNode_3.setParameter("text", " : ");
  characterNode_3.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior characterProductionBehavior_3 = (IProductionBehavior) characterNode_3.getNodeType().getNodeBehavior();
  characterProductionBehavior_3.beginProduction(characterNode_3, self, index, count, iterationContext);
  if (characterProductionBehavior_3.endProduction(characterNode_3, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the multiplicity of the association end
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_5(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_5 = new NodeInstance();
  characterNode_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_5.setContext(this.activationContext);
  // The minimum and maximum placeholders are filled from the association end. For example, a
  // minimum of 1 and a maximum of * give "[1..*]".
  characterNode_5.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
  characterNode_5.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior character1ProductionBehavior_5 = (IProductionBehavior) characterNode_5.getNodeType().getNodeBehavior();
  character1ProductionBehavior_5.beginProduction(characterNode_5, self, index, count, iterationContext);
  if (character1ProductionBehavior_5.endProduction(characterNode_5, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of a space separator
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_6(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_7 = new NodeInstance();
  characterNode_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_7.setContext(this.activationContext);
  // This single space separates the multiplicity from the qualifier list that follows.
  characterNode_7.setParameter("text", " ");
  characterNode_7.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior character1ProductionBehavior_7 = (IProductionBehavior) characterNode_7.getNodeType().getNodeBehavior();
  character1ProductionBehavior_7.beginProduction(characterNode_7, self, index, count, iterationContext);
  if (character1ProductionBehavior_7.endProduction(characterNode_7, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_6", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Navigation to the qualifiers of the association end
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_7(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Smart Navigation node
  NodeInstance templateEditorNavigationNode_11 = new NodeInstance();
  templateEditorNavigationNode_11.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  templateEditorNavigationNode_11.setContext(this.activationContext);
  // This navigation goes from an association end to its qualifier attributes, using the
  // "Qualifier" relation. With sort off, qualifiers appear in navigation order.
  templateEditorNavigationNode_11.setInputMetaclass(IAssociationEnd.class);
  templateEditorNavigationNode_11.setOutputMetaclass(IAttribute.class);
  templateEditorNavigationNode_11.setParameter("sort", false);
  templateEditorNavigationNode_11.setParameter("outputStereotype", "None");
  templateEditorNavigationNode_11.setParameter("relation", "Qualifier");
  templateEditorNavigationNode_11.setParameter("sequenceMode", true);
  templateEditorNavigationNode_11.setParameter("inputStereotype", "None");
  // Get the node behavior and do the navigation
  INavigationBehavior templateEditorNavigationNodeNavigationBehavior_11 = (INavigationBehavior) templateEditorNavigationNode_11.getNodeType().getNodeBehavior();
  AbstractList list = templateEditorNavigationNodeNavigationBehavior_11.navigate(templateEditorNavigationNode_11, self, index, count, iterationContext);
  filterNodoc(list);
  for (int i=0;i<list.size();i++) {
    iterationContext.addContext(new IterationContext((IElement)list.get(i)));
    IElement iElement = (IElement) list.get(i);
  // The list node is created once for each qualifier, with that qualifier's index and count, so it
  // can tell the first item from the last.
  m8_1_12_1_1_7_1(iElement,  i,  list.size(),  iterationContext);
    iterationContext.removeContext();
  }
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_7", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the comma separated list of qualifiers
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_7_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a CommaSeparatedList node
  NodeInstance commaSeparatedList_8 = new NodeInstance();
  commaSeparatedList_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  commaSeparatedList_8.setContext(this.activationContext);
  // The node has no fixed text of its own. The item text comes from the child nodes produced
  // between begin and end.
  commaSeparatedList_8.setParameter("text", "");
  // The start separator "(", the separator "," and the end separator ")" wrap the qualifiers. For
  // example, qualifiers k and v give "(k,v)". The separator has no space after the comma.
  commaSeparatedList_8.setParameter("startSeparator", "(");
  commaSeparatedList_8.setParameter("characterStyle", "None");
  commaSeparatedList_8.setParameter("separator", ",");
  commaSeparatedList_8.setParameter("endSeparator", ")");
  // Get the node behavior and do the production
  IProductionBehavior comma_separatedProductionBehavior_8 = (IProductionBehavior) commaSeparatedList_8.getNodeType().getNodeBehavior();
  comma_separatedProductionBehavior_8.beginProduction(commaSeparatedList_8, self, index, count, iterationContext);
  // The child calls must stay between beginProduction and endProduction so that their text becomes
  // list items.
  m8_1_12_1_1_7_1_1(self,  index,  count,  iterationContext);
  m8_1_12_1_1_7_1_2(self,  index,  count,  iterationContext);
  m8_1_12_1_1_7_1_3(self,  index,  count,  iterationContext);
  m8_1_12_1_1_7_1_4(self,  index,  count,  iterationContext);
  m8_1_12_1_1_7_1_5(self,  index,  count,  iterationContext);
  if (comma_separatedProductionBehavior_8.endProduction(commaSeparatedList_8, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_7_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

  /**
   * Production of the qualifier name
   * @param self the element the production is applied to
   * @param index Index
   * @param count Count
   * @param iterationContext the iteration context
   * @throws TemplateNodeException when a node generation or a script execution fails
   */
  private void m8_1_12_1_1_7_1_1(IElement self, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
    try {
  // Insertion of a Character node
  NodeInstance characterNode_10 = new NodeInstance();
  characterNode_10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  characterNode_10.setContext(this.activationContext);
  // $Name resolves against the qualifier attribute currently being iterated.
  characterNode_10.setParameter("text", "$Name");
  characterNode_10.setParameter("characterStyle", "None");
  // Get the node behavior and do the production
  IProductionBehavior character1ProductionBehavior_10 = (IProductionBehavior) characterNode_10.getNodeType().getNodeBehavior();
  character1ProductionBehavior_10.beginProduction(characterNode_10, self, index, count, iterationContext);
  if (character1ProductionBehavior_10.endProduction(characterNode_10, iterationContext)) this.activationContext.incrementProductionCount();
    } 
    catch (TemplateNodeException e) {
      throw e;
    } 
    catch (Exception e) {
      this.logger.debug(e);
      throw new TemplateNodeException("8_1_12_1_1_7_1_1", "INCOSEDesign", e.getLocalizedMessage());
    }
  }

}
