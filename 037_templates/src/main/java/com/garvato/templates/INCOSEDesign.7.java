package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

    
private  ActivationContext activationContext;

private  Logger logger;

private void m5_1_10_1_3_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    instance.setContext(activationContext);
    instance.setInputMetaclass(IModelElement.class);
    instance.setOutputMetaclass(INote.class);
    instance.setParameter("noteName", "description");
    instance.setParameter("sort", false);
    instance.setParameter("sequenceMode", true);
    AbstractList<IElement> nodesOutputs = ((INavigationBehavior)instance.getNodeType().getNodeBehavior()).navigate(instance,currentModel,position,parentSize,executionContext);
    // filterNodoc is applied before the loop, so size() and the index passed as position reflect
    // the filtered list, not the raw navigation result; with an empty result the loop body never
    // runs and nothing is produced.
    filterNodoc(nodesOutputs);
    for (int i = 0; i < nodesOutputs.size(); i++)
    {
        // The pushed context makes the current note the target of "$Content" in the child node; it
        // is removed right after the child returns so the stack depth is the same on exit as on
        // entry.
        executionContext.addContext(new IterationContext(nodesOutputs.get(i)));
        m5_1_10_1_3_1_1(nodesOutputs.get(i),i,nodesOutputs.size(),executionContext);
        executionContext.removeContext();
    }}
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    // The original exception is only logged at debug level; the wrapper carries just its localized
    // message, so the stack trace shows only in debug logs.
    logger.debug(e);
    throw new TemplateNodeException("5_1_10_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Writes the content of one description note as character text with no style; the production count
 * rises only when endProduction reports true.
 */
private void m5_1_10_1_3_1_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    instance.setContext(activationContext);
    instance.setParameter("text", "$Content");
    instance.setParameter("characterStyle", "None");
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_10_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Builds the table of CollaborationUses owned by the current package, with three used columns
 * Name, Type and Description; header titles 3 to 49 are set to empty strings, and nbLines is 3 to
 * match the three filled columns.
 */
private void m5_1_11(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    instance.setContext(activationContext);
    instance.setParameter("headerTitle39", "");
    instance.setParameter("headerTitle38", "");
    instance.setParameter("headerTitle36", "");
    instance.setParameter("headerTitle37", "");
    instance.setParameter("headerTitle34", "");
    instance.setParameter("headerTitle35", "");
    instance.setParameter("headerTitle32", "");
    instance.setParameter("tableWithHeader",true);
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
    instance.setParameter("horizontal",true);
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
    // "$Name" in the caption is resolved against the current package, because the table is begun
    // before any row context is pushed.
    instance.setParameter("caption", "Owned CollaborationUse of Package \"$Name\"");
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
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
// The row navigation runs between beginProduction and endProduction of the table, so every cell it
// produces lands inside this table; moving the call after endProduction would emit the cells
// outside it.
m5_1_11_1(currentModel,position,parentSize,executionContext);

if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Navigates OwnedCollaborationUse from a package and emits one row per result; with no owned uses
 * the table gets no rows.
 */
private void m5_1_11_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    instance.setContext(activationContext);
    instance.setInputMetaclass(IPackage.class);
    instance.setOutputMetaclass(ICollaborationUse.class);
    instance.setParameter("sort", false);
    instance.setParameter("outputStereotype", "None");
    instance.setParameter("relation", "OwnedCollaborationUse");
    instance.setParameter("sequenceMode", true);
    instance.setParameter("inputStereotype", "None");
    AbstractList<IElement> nodesOutputs = ((INavigationBehavior)instance.getNodeType().getNodeBehavior()).navigate(instance,currentModel,position,parentSize,executionContext);
    filterNodoc(nodesOutputs);
    // Each element is pushed as an iteration context before its three cells are produced and
    // popped afterwards; the pop must stay paired with the push, or later elements would resolve
    // $Name against a stale context. An exception thrown inside the loop skips the pop and
    // propagates instead.
    for (int i = 0; i < nodesOutputs.size(); i++)
    {
        executionContext.addContext(new IterationContext(nodesOutputs.get(i)));
        IElement currentModel1=(IElement)nodesOutputs.get(i);
        // The three cells are called in column order 0, 1, 2 for the same element, so one
        // navigated CollaborationUse fills one table row; position is the loop index and
        // parentSize the filtered list size, for example 0 and 3 for the first of three uses.
        m5_1_11_1_1(currentModel1,i,nodesOutputs.size(),executionContext);
        m5_1_11_1_2(currentModel1,i,nodesOutputs.size(),executionContext);
        m5_1_11_1_3(currentModel1,i,nodesOutputs.size(),executionContext);
        executionContext.removeContext();
    }}
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Column 0 cell printing the CollaborationUse name directly from the "$Name" text, with insertion
 * enabled.
 */
private void m5_1_11_1_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    instance.setContext(activationContext);
    instance.setParameter("insertionEnabled",true);
    instance.setParameter("alignment", "LEFT");
    instance.setParameter("text", "$Name");
    instance.setParameter("paragraphStyle", "Normal");
    instance.setParameter("characterStyle", "None");
    instance.setParameter("columnIndex", 0);
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Column 1 cell with empty text and insertion disabled; its content comes only from the nested
 * Type navigation produced before endProduction.
 */
private void m5_1_11_1_2(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    instance.setContext(activationContext);
    instance.setParameter("insertionEnabled",false);
    instance.setParameter("alignment", "LEFT");
    instance.setParameter("text", "");
    instance.setParameter("paragraphStyle", "Normal");
    instance.setParameter("characterStyle", "None");
    instance.setParameter("columnIndex", 1);
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
// The nested navigation must run between begin and end so the type reference is written inside
// this cell.
m5_1_11_1_2_1(currentModel,position,parentSize,executionContext);

if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_2", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Follows the Type relation from a CollaborationUse to its Collaboration; with no type the cell
 * stays empty, and several results each add one paragraph.
 */
private void m5_1_11_1_2_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    instance.setContext(activationContext);
    instance.setInputMetaclass(ICollaborationUse.class);
    instance.setOutputMetaclass(ICollaboration.class);
    instance.setParameter("sort", false);
    instance.setParameter("outputStereotype", "None");
    instance.setParameter("relation", "Type");
    instance.setParameter("sequenceMode", true);
    instance.setParameter("inputStereotype", "None");
    AbstractList<IElement> nodesOutputs = ((INavigationBehavior)instance.getNodeType().getNodeBehavior()).navigate(instance,currentModel,position,parentSize,executionContext);
    filterNodoc(nodesOutputs);
    for (int i = 0; i < nodesOutputs.size(); i++)
    {
        executionContext.addContext(new IterationContext(nodesOutputs.get(i)));
        m5_1_11_1_2_1_1(nodesOutputs.get(i),i,nodesOutputs.size(),executionContext);
        executionContext.removeContext();
    }}
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Paragraph with empty text whose only content is the reference produced inside it;
 * removeEmptyParagraph is false, so the paragraph is kept even if the reference yields nothing.
 */
private void m5_1_11_1_2_1_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    instance.setContext(activationContext);
    instance.setParameter("text", "");
    instance.setParameter("paragraphStyle", "Normal");
    instance.setParameter("characterStyle", "None");
    instance.setParameter("removeEmptyParagraph",false);
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
m5_1_11_1_2_1_1_1(currentModel,position,parentSize,executionContext);

if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Emits a reference labelled with the Collaboration name, resolved through the context pushed by
 * the Type loop.
 */
private void m5_1_11_1_2_1_1_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
    instance.setContext(activationContext);
    instance.setParameter("text", "$Name");
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Column 2 cell filled by the description notes of the CollaborationUse; it stays empty when the
 * element has none.
 */
private void m5_1_11_1_3(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    instance.setContext(activationContext);
    instance.setParameter("insertionEnabled",false);
    instance.setParameter("alignment", "LEFT");
    instance.setParameter("text", "");
    instance.setParameter("paragraphStyle", "Normal");
    instance.setParameter("characterStyle", "None");
    instance.setParameter("columnIndex", 2);
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
m5_1_11_1_3_1(currentModel,position,parentSize,executionContext);

if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_3", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Navigates notes named "description" in model order, since sort is false; each note becomes its
 * own paragraph in the cell.
 */
private void m5_1_11_1_3_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    instance.setContext(activationContext);
    instance.setInputMetaclass(IModelElement.class);
    instance.setOutputMetaclass(INote.class);
    instance.setParameter("noteName", "description");
    instance.setParameter("sort", false);
    instance.setParameter("sequenceMode", true);
    AbstractList<IElement> nodesOutputs = ((INavigationBehavior)instance.getNodeType().getNodeBehavior()).navigate(instance,currentModel,position,parentSize,executionContext);
    filterNodoc(nodesOutputs);
    for (int i = 0; i < nodesOutputs.size(); i++)
    {
        executionContext.addContext(new IterationContext(nodesOutputs.get(i)));
        m5_1_11_1_3_1_1(nodesOutputs.get(i),i,nodesOutputs.size(),executionContext);
        executionContext.removeContext();
    }}
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Paragraph with the note content; it is kept even when empty because removeEmptyParagraph is
 * false.
 */
private void m5_1_11_1_3_1_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    instance.setContext(activationContext);
    instance.setParameter("text", "$Content");
    instance.setParameter("paragraphStyle", "Normal");
    instance.setParameter("characterStyle", "None");
    instance.setParameter("removeEmptyParagraph",false);
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_11_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Same table layout as the CollaborationUse table, listing the activities owned by the current
 * package; only caption and row navigation differ.
 */
private void m5_1_12(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    instance.setContext(activationContext);
    instance.setParameter("headerTitle39", "");
    instance.setParameter("headerTitle38", "");
    instance.setParameter("headerTitle36", "");
    instance.setParameter("headerTitle37", "");
    instance.setParameter("headerTitle34", "");
    instance.setParameter("headerTitle35", "");
    instance.setParameter("headerTitle32", "");
    instance.setParameter("tableWithHeader",true);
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
    instance.setParameter("horizontal",true);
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
    instance.setParameter("caption", "Owned Activity of Package \"$Name\"");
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
    IProductionBehavior behavior=(IProductionBehavior)instance.getNodeType().getNodeBehavior();
behavior.beginProduction(instance, currentModel, position, parentSize,executionContext);
m5_1_12_1(currentModel,position,parentSize,executionContext);

if (behavior.endProduction(instance, executionContext)) activationContext.incrementProductionCount();

  }
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_12", "INCOSEDesign", e.getLocalizedMessage());
  }
}
/**
 * Navigates OwnedBehavior from the namespace but keeps IActivity as output metaclass, and produces
 * one row per result in column order 0, 1, 2, with the same push and pop pairing as the
 * CollaborationUse rows.
 */
private void m5_1_12_1(IElement currentModel, int position, int parentSize, IterationContext executionContext) throws TemplateNodeException {
try {
    NodeInstance instance =  new NodeInstance();
    instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    instance.setContext(activationContext);
    instance.setInputMetaclass(INameSpace.class);
    instance.setOutputMetaclass(IActivity.class);
    instance.setParameter("sort", false);
    instance.setParameter("outputStereotype", "None");
    instance.setParameter("relation", "OwnedBehavior");
    instance.setParameter("sequenceMode", true);
    instance.setParameter("inputStereotype", "None");
    AbstractList<IElement> nodesOutputs = ((INavigationBehavior)instance.getNodeType().getNodeBehavior()).navigate(instance,currentModel,position,parentSize,executionContext);
    filterNodoc(nodesOutputs);
    for (int i = 0; i < nodesOutputs.size(); i++)
    {
        executionContext.addContext(new IterationContext(nodesOutputs.get(i)));
        IElement currentModel1=(IElement)nodesOutputs.get(i);
        // The activity is passed with the loop index and filtered list size, so row position
        // numbering restarts at 0 inside this table.
        m5_1_12_1_1(currentModel1,i,nodesOutputs.size(),executionContext);
        m5_1_12_1_2(currentModel1,i,nodesOutputs.size(),executionContext);
        m5_1_12_1_3(currentModel1,i,nodesOutputs.size(),executionContext);
        executionContext.removeContext();
    }}
catch (TemplateNodeException e) {
  throw e;
} catch(Exception e ) {
    logger.debug(e);
    throw new TemplateNodeException("5_1_12_1", "INCOSEDesign", e.getLocalizedMessage());
  }
}
}
