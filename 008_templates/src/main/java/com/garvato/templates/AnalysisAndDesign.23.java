/*
 * Builds part of a document-publisher template tree in code. Each evalN method creates one
 * TemplateNode of a named node type, fills in its Parameters and opens a sub-context under its
 * caller's parent context. It then either produces output around its children or navigates the
 * model and runs its children once per element found. A CallerContext carries the current model
 * element, its index and the sibling count down the tree. Production nodes bracket their children
 * between beginProduction and endProduction, and they increment the shared genCtx production count
 * when endProduction returns true. The chains shown build a three-column constraint table for an
 * interface, list an interface's owned collaborations, and open a numbered class chapter whose
 * body runs twenty-two child nodes in a fixed order.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. Every node method reads the single genCtx field, so all nodes evaluated on
 * one instance share that activation context and its production count.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Receives each non-template exception before it is wrapped, so the root cause is logged by
     * the node whose try first caught it.
     */
    private final ILogService logger;

    /**
     * Shared activation context handed to every beginProduction, endProduction, navigate and new
     * CallerContext. It must hold the run's context before any evalN method is called, because
     * incrementProductionCount is invoked on it directly.
     */
    private IActivationContext genCtx;

    /**
     * Template parameters keyed by name; LinkedHashMap iterates them in the order they were added.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Node '088773ba-63df-4959-8841-fe520668783d':Constraint table for Interface<br>Production<br>
     */
    private void evalN164(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            // prevCtx supplies the parent context for the new sub-context and is also passed to
            // createSubContext as the caller.
            CallerContext prevCtx = parentCtx;
    
            // Table node. NodeManager resolves the fully qualified type name to the node type, and
            // the id and label identify this node in errors and output.
            ITemplateNode currentNode = new TemplateNode(
                    "088773ba-63df-4959-8841-fe520668783d",
                    "Constraint table for Interface",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            // Table layout: three lines, horizontal, with a caption and a centred header row in
            // the named table style.
            currentParameters.setIntegerValue("nbLines", Integer.valueOf(3));
    
    
            currentParameters.setBooleanValue("horizontal", true);
    
    
            currentParameters.setStringValue("caption", getI18nString("088773ba-63df-4959-8841-fe520668783d.caption"));
    
    
            currentParameters.setBooleanValue("tableWithHeader", true);
    
    
            currentParameters.setStringValue("headerAlignment", "CENTER");
    
    
            currentParameters.setStringValue("tableAlignment", "BOTH");
    
    
            currentParameters.setStringValue("tableStyle", "ListeclaireAccent1");
    
    
            // Only header titles 0 to 2 carry text. They line up with the cells at columnIndex 0,
            // 1 and 2 written by evalN290, evalN291 and evalN292.
            currentParameters.setStringValue("headerTitle0", getI18nString("088773ba-63df-4959-8841-fe520668783d.headerTitle0"));
    
    
            currentParameters.setStringValue("headerTitle1", getI18nString("088773ba-63df-4959-8841-fe520668783d.headerTitle1"));
    
    
            currentParameters.setStringValue("headerTitle2", getI18nString("088773ba-63df-4959-8841-fe520668783d.headerTitle2"));
    
    
            // Header slots 3 to 49 are set to empty strings, so each of the fifty headerTitle keys
            // has a value.
            currentParameters.setStringValue("headerTitle3", "");
    
    
            currentParameters.setStringValue("headerTitle4", "");
    
    
            currentParameters.setStringValue("headerTitle5", "");
    
    
            currentParameters.setStringValue("headerTitle6", "");
    
    
            currentParameters.setStringValue("headerTitle7", "");
    
    
            currentParameters.setStringValue("headerTitle8", "");
    
    
            currentParameters.setStringValue("headerTitle9", "");
    
    
            currentParameters.setStringValue("headerTitle10", "");
    
    
            currentParameters.setStringValue("headerTitle11", "");
    
    
            currentParameters.setStringValue("headerTitle12", "");
    
    
            currentParameters.setStringValue("headerTitle13", "");
    
    
            currentParameters.setStringValue("headerTitle14", "");
    
    
            currentParameters.setStringValue("headerTitle15", "");
    
    
            currentParameters.setStringValue("headerTitle16", "");
    
    
            currentParameters.setStringValue("headerTitle17", "");
    
    
            currentParameters.setStringValue("headerTitle18", "");
    
    
            currentParameters.setStringValue("headerTitle19", "");
    
    
            currentParameters.setStringValue("headerTitle20", "");
    
    
            currentParameters.setStringValue("headerTitle21", "");
    
    
            currentParameters.setStringValue("headerTitle22", "");
    
    
            currentParameters.setStringValue("headerTitle23", "");
    
    
            currentParameters.setStringValue("headerTitle24", "");
    
    
            currentParameters.setStringValue("headerTitle25", "");
    
    
            currentParameters.setStringValue("headerTitle26", "");
    
    
            currentParameters.setStringValue("headerTitle27", "");
    
    
            currentParameters.setStringValue("headerTitle28", "");
    
    
            currentParameters.setStringValue("headerTitle29", "");
    
    
            currentParameters.setStringValue("headerTitle30", "");
    
    
            currentParameters.setStringValue("headerTitle31", "");
    
    
            currentParameters.setStringValue("headerTitle32", "");
    
    
            currentParameters.setStringValue("headerTitle33", "");
    
    
            currentParameters.setStringValue("headerTitle34", "");
    
    
            currentParameters.setStringValue("headerTitle35", "");
    
    
            currentParameters.setStringValue("headerTitle36", "");
    
    
            currentParameters.setStringValue("headerTitle37", "");
    
    
            currentParameters.setStringValue("headerTitle38", "");
    
    
            currentParameters.setStringValue("headerTitle39", "");
    
    
            currentParameters.setStringValue("headerTitle40", "");
    
    
            currentParameters.setStringValue("headerTitle41", "");
    
    
            currentParameters.setStringValue("headerTitle42", "");
    
    
            currentParameters.setStringValue("headerTitle43", "");
    
    
            currentParameters.setStringValue("headerTitle44", "");
    
    
            currentParameters.setStringValue("headerTitle45", "");
    
    
            currentParameters.setStringValue("headerTitle46", "");
    
    
            currentParameters.setStringValue("headerTitle47", "");
    
    
            currentParameters.setStringValue("headerTitle48", "");
    
    
            currentParameters.setStringValue("headerTitle49", "");
    
            // The sub-context comes from the caller's parent, cast to IterationContextImpl. If
            // that parent is another IterationContext implementation, the cast throws
            // ClassCastException, which the generic catch below logs and wraps.
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            // The node type hands back the behaviour for this node. The cast to
            // IProductionBehavior relies on the table type being a production type.
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // The table is opened before evalN289 runs, so the rows that navigation produces land
            // inside it.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
            // table
    
            evalN289(new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex()));
    
    
            // Reached only if the child returns normally; a child exception skips endProduction. A
            // true result adds one to the genCtx production count.
            if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
                genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException e) {
            // Template exceptions pass through unchanged, so they keep the id of the node that
            // first wrapped them.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged, then wrapped with this node's id and the template name
            // "AnalysisAndDesign".
            logger.error(e);
            throw new TemplateNodeException("088773ba-63df-4959-8841-fe520668783d", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node 'b11b5d0d-395b-474a-9e83-095c8179d601':Constraint table<br>Smart navigation<br>
     */
    private void evalN289(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Smart navigation node: from an Interface input it follows the ConstraintDefinition
            // relation to Constraint elements. Both stereotype parameters are set to "None".
            ITemplateNode currentNode = new TemplateNode(
                    "b11b5d0d-395b-474a-9e83-095c8179d601",
                    "Constraint table",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setBooleanValue("sort", false);
    
    
            currentParameters.setBooleanValue("sequenceMode", true);
    
    
            currentParameters.setMetaclassValue("inputType", Interface.class);
    
    
            currentParameters.setMetaclassValue("outputType", Constraint.class);
    
    
            currentParameters.setStringValue("inputStereotype", "None");
    
    
            currentParameters.setStringValue("relation", "ConstraintDefinition");
    
    
            currentParameters.setStringValue("outputStereotype", "None");
    
            // Same sub-context pattern as the producing nodes, but this node has no begin/end pair
            // and produces nothing itself.
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            // navigate returns a raw List. Each entry is cast to MObject when handed to a child,
            // so a non-MObject entry raises ClassCastException, which is wrapped below.
            List currentData = ((INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode)).navigate(genCtx, subctx);
    
            // filterNoDoc gets the list before the loop. The loop bound and max index are read
            // from the list afterwards, so any element it removes is neither visited nor counted.
            filterNoDoc(currentData);
            // Example: with two constraints left, i=0 runs evalN290, evalN291 and evalN292 with
            // max index 2, then i=1 does the same. The three cells of one constraint are written
            // in column order before the next constraint starts.
            for (int i = 0; i<currentData.size(); i++) {
    
                // Name
    
                evalN290(new CallerContext(genCtx, subctx, (MObject)currentData.get(i), i, currentData.size()));
    
                // Body
    
                evalN291(new CallerContext(genCtx, subctx, (MObject)currentData.get(i), i, currentData.size()));
    
                // Description
    
                evalN292(new CallerContext(genCtx, subctx, (MObject)currentData.get(i), i, currentData.size()));
    
            }
    
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from any cell ends the loop at once and is rethrown as is.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Only failures from this node's own steps, such as navigation or the casts, get this
            // node's id.
            throw new TemplateNodeException("b11b5d0d-395b-474a-9e83-095c8179d601", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node 'ee1761c7-a719-4e25-9d15-8e58df5ef5bc':Constraint name<br>Production<br>
     */
    private void evalN290(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Table cell node for column 0, left-aligned, in paragraph style "Normal", with text
            // from getI18nString.
            ITemplateNode currentNode = new TemplateNode(
                    "ee1761c7-a719-4e25-9d15-8e58df5ef5bc",
                    "Constraint name",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setStringValue("alignment", "LEFT");
    
    
            currentParameters.setStringValue("characterStyle", "None");
    
    
            currentParameters.setStringValue("paragraphStyle", "Normal");
    
    
            currentParameters.setStringValue("text", getI18nString("ee1761c7-a719-4e25-9d15-8e58df5ef5bc.text"));
    
    
            currentParameters.setBooleanValue("insertionEnabled", true);
    
    
            // columnIndex 0 pairs this cell with headerTitle0 of the table built in evalN164.
            currentParameters.setIntegerValue("columnIndex", Integer.valueOf(0));
    
    
            currentParameters.setBooleanValue("bookmark", false);
    
            // The input of this sub-context is the constraint that evalN289 passed in, with its
            // row index and count.
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // This cell has no child nodes, so begin and end production run back to back around
            // the cell text.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
        new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex());
    
        // The count grows only when endProduction reports true.
        if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
            genCtx.incrementProductionCount();
        }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Errors raised while building this cell are tagged with the cell's id.
            throw new TemplateNodeException("ee1761c7-a719-4e25-9d15-8e58df5ef5bc", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node 'e6abfae9-566a-4af0-b5ab-73f4cdb8a626':Constraint body<br>Production<br>
     */
    private void evalN291(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Table cell node for column 1, with alignment "BOTH" and text from getI18nString.
            ITemplateNode currentNode = new TemplateNode(
                    "e6abfae9-566a-4af0-b5ab-73f4cdb8a626",
                    "Constraint body",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setStringValue("alignment", "BOTH");
    
    
            currentParameters.setStringValue("characterStyle", "None");
    
    
            currentParameters.setStringValue("paragraphStyle", "Normal");
    
    
            currentParameters.setStringValue("text", getI18nString("e6abfae9-566a-4af0-b5ab-73f4cdb8a626.text"));
    
    
            currentParameters.setBooleanValue("insertionEnabled", true);
    
    
            // columnIndex 1 pairs this cell with headerTitle1 of the table.
            currentParameters.setIntegerValue("columnIndex", Integer.valueOf(1));
    
    
            currentParameters.setBooleanValue("bookmark", false);
    
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // Like the name cell, this cell runs no children between begin and end.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
        new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex());
    
        // One more counted production when endProduction returns true.
        if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
            genCtx.incrementProductionCount();
        }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with the body cell's id.
            throw new TemplateNodeException("e6abfae9-566a-4af0-b5ab-73f4cdb8a626", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node '94e3cb80-1d29-47f3-be0e-06d6adcc8cd7':Constraint description cell<br>Production<br>
     */
    private void evalN292(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Table cell node for column 2, left-aligned, whose content comes from the description
            // note navigation below.
            ITemplateNode currentNode = new TemplateNode(
                    "94e3cb80-1d29-47f3-be0e-06d6adcc8cd7",
                    "Constraint description cell",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setStringValue("alignment", "LEFT");
    
    
            currentParameters.setStringValue("characterStyle", "None");
    
    
            currentParameters.setStringValue("paragraphStyle", "Normal");
    
    
            currentParameters.setStringValue("text", getI18nString("94e3cb80-1d29-47f3-be0e-06d6adcc8cd7.text"));
    
    
            currentParameters.setBooleanValue("insertionEnabled", true);
    
    
            // columnIndex 2 pairs this cell with headerTitle2, the last titled header.
            currentParameters.setIntegerValue("columnIndex", Integer.valueOf(2));
    
    
            currentParameters.setBooleanValue("bookmark", false);
    
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // The cell is opened first, so the note text produced by evalN293 falls inside this
            // cell.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
            // navigation_note
    
            evalN293(new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex()));
    
    
            // If evalN293 throws, endProduction is skipped and no count is added for this cell.
            if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
                genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with the description cell's id.
            throw new TemplateNodeException("94e3cb80-1d29-47f3-be0e-06d6adcc8cd7", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node '1b146849-291d-4daa-85ab-48708b0c5db1':"description" note<br>Note navigation<br>
     */
    private void evalN293(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Note navigation node: from a ModelElement input, here the constraint of the current
            // row, it yields Note elements, with noteName set to "description".
            ITemplateNode currentNode = new TemplateNode(
                    "1b146849-291d-4daa-85ab-48708b0c5db1",
                    "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setBooleanValue("sort", false);
    
    
            currentParameters.setBooleanValue("sequenceMode", true);
    
    
            currentParameters.setMetaclassValue("inputType", ModelElement.class);
    
    
            currentParameters.setMetaclassValue("outputType", Note.class);
    
    
            currentParameters.setStringValue("noteName", "description");
    
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            // Navigation runs against the constraint carried by this sub-context, not the
            // interface above it.
            List currentData = ((INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode)).navigate(genCtx, subctx);
    
            // The notes list goes through filterNoDoc before the loop, as in evalN289. If no note
            // is left, the loop does not run and the enclosing cell stays open and closes with no
            // note text.
            filterNoDoc(currentData);
            // Each remaining note is passed to evalN294 with its index and the filtered count, so
            // several notes are written one after another into the same cell.
            for (int i = 0; i<currentData.size(); i++) {
    
                // Text
    
                evalN294(new CallerContext(genCtx, subctx, (MObject)currentData.get(i), i, currentData.size()));
    
            }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with the note navigation node's id.
            throw new TemplateNodeException("1b146849-291d-4daa-85ab-48708b0c5db1", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node '2747e07b-d0dd-4ca8-84c3-608ecc66d4d2':"description" note content<br>Production<br>
     */
    private void evalN294(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Character node: it adds text in character style "None" to the open cell, using text
            // from getI18nString.
            ITemplateNode currentNode = new TemplateNode(
                    "2747e07b-d0dd-4ca8-84c3-608ecc66d4d2",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setStringValue("characterStyle", "None");
    
    
            currentParameters.setStringValue("text", getI18nString("2747e07b-d0dd-4ca8-84c3-608ecc66d4d2.text"));
    
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            // The behaviour comes from the character node type; casting it to IProductionBehavior
            // relies on that type producing output.
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // This is the innermost node of the table chain and has no children of its own.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
            new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex());
    
    
            // Each note written and reported by endProduction adds one to the production count.
            if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
                genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with the note content node's id.
            throw new TemplateNodeException("2747e07b-d0dd-4ca8-84c3-608ecc66d4d2", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Forwards the caller context unchanged to evalN137, adding no node, sub-context or exception
     * wrapping of its own.
     */
    private void evalN165(CallerContext parentCtx) throws TemplateNodeException {
        evalN137(parentCtx);
    }

    /**
     * Pass-through to evalN295 with the same caller context; exceptions propagate unwrapped.
     */
    private void evalN166(CallerContext parentCtx) throws TemplateNodeException {
        evalN295(parentCtx);
    }

    /**
     * Pass-through to evalN296 with the same caller context.
     */
    private void evalN167(CallerContext parentCtx) throws TemplateNodeException {
        evalN296(parentCtx);
    }

    /**
     * Node '2c5b7b74-b190-45cb-aa73-6b58eedf5385':Collaborations of the package<br>Smart navigation<br>
     */
    private void evalN168(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Smart navigation from an Interface input along the OwnedElement relation to
            // Collaboration elements. Both stereotype parameters are set to "None".
            ITemplateNode currentNode = new TemplateNode(
                    "2c5b7b74-b190-45cb-aa73-6b58eedf5385",
                    "Collaborations of the package",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            currentParameters.setBooleanValue("sort", false);
    
    
            currentParameters.setBooleanValue("sequenceMode", true);
    
    
            currentParameters.setMetaclassValue("inputType", Interface.class);
    
    
            currentParameters.setMetaclassValue("outputType", Collaboration.class);
    
    
            currentParameters.setStringValue("inputStereotype", "None");
    
    
            currentParameters.setStringValue("relation", "OwnedElement");
    
    
            currentParameters.setStringValue("outputStereotype", "None");
    
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            // Navigation uses the interface held by this node's sub-context.
            List currentData = ((INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode)).navigate(genCtx, subctx);
    
            // As in the constraint table, filtering happens before the loop, so the count given to
            // each child reflects only the elements that remain.
            filterNoDoc(currentData);
            // An empty list produces nothing. Otherwise each collaboration runs through evalN297
            // in list order with its index and the filtered size.
            for (int i = 0; i<currentData.size(); i++) {
    
            evalN297(new CallerContext(genCtx, subctx, (MObject)currentData.get(i), i, currentData.size()));
    
            }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with this navigation node's id.
            throw new TemplateNodeException("2c5b7b74-b190-45cb-aa73-6b58eedf5385", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Forwards each collaboration context unchanged to evalN146.
     */
    private void evalN297(CallerContext parentCtx) throws TemplateNodeException {
        evalN146(parentCtx);
    }

    /**
     * Node '03cd71b0-6c5e-422b-a426-6a817fdfdccd'
     */
    private void evalN142(CallerContext parentCtx) throws TemplateNodeException {
    
        // Delegates the class chapter to evalN298 inside this node's own catch, which tags any
        // non-template failure that reaches it with this node's id.
        try {
            evalN298(parentCtx);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("03cd71b0-6c5e-422b-a426-6a817fdfdccd", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Node '250a58b3-a1c4-4a63-9a9c-65eb989a5f23':Class chapter<br>Section<br>
     */
    private void evalN298(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Section node that opens the class chapter heading.
            ITemplateNode currentNode = new TemplateNode(
                    "250a58b3-a1c4-4a63-9a9c-65eb989a5f23",
                    "Class chapter",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            // Heading settings: style "Titre n+1", numbered, not started on a new page, no icon,
            // and bookmarked. Heading text and missing_replacement both come from getI18nString.
            currentParameters.setStringValue("sectionStyle", "Titre n+1");
    
    
            currentParameters.setStringValue("text", getI18nString("250a58b3-a1c4-4a63-9a9c-65eb989a5f23.text"));
    
    
            currentParameters.setStringValue("missing_replacement", getI18nString("250a58b3-a1c4-4a63-9a9c-65eb989a5f23.missing_replacement"));
    
    
            currentParameters.setBooleanValue("startOnNewPage", false);
    
    
            currentParameters.setBooleanValue("ignore_missing", true);
    
    
            currentParameters.setBooleanValue("numbering", true);
    
    
            currentParameters.setStringValue("iconMode", "NOICON");
    
    
            currentParameters.setStringValue("iconModule", "");
    
    
            currentParameters.setBooleanValue("bookmark", true);
    
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // The section is opened before its body, so everything the children produce falls
            // under this heading.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
            // One CallerContext, built from the section's sub-context, is shared by all twenty-two
            // children, so each sees the same input, index and max index.
            CallerContext flowCtx = new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex());
    
            // The children run in the order written, and that order is the order of the chapter's
            // content. The first child to throw stops the rest and skips endProduction for the
            // section.
            evalN299(flowCtx);
    
            evalN300(flowCtx);
    
            evalN301(flowCtx);
    
            evalN302(flowCtx);
    
            evalN303(flowCtx);
    
            evalN304(flowCtx);
    
            evalN305(flowCtx);
    
            evalN306(flowCtx);
    
            evalN307(flowCtx);
    
            evalN308(flowCtx);
    
            evalN309(flowCtx);
    
            evalN310(flowCtx);
    
            evalN311(flowCtx);
    
            evalN312(flowCtx);
    
            evalN313(flowCtx);
    
            evalN314(flowCtx);
    
            evalN315(flowCtx);
    
            evalN316(flowCtx);
    
            evalN317(flowCtx);
    
            evalN318(flowCtx);
    
            evalN319(flowCtx);
    
            evalN320(flowCtx);
    
            // Reached only after all twenty-two children return. A true result counts the section
            // once.
            if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
                genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with the section's id.
            throw new TemplateNodeException("250a58b3-a1c4-4a63-9a9c-65eb989a5f23", "AnalysisAndDesign", e);
        }
    
    }

    /**
     * Forwards the section's shared flow context unchanged to evalN69.
     */
    private void evalN299(CallerContext parentCtx) throws TemplateNodeException {
        evalN69(parentCtx);
    }

    /**
     * Node '0e2b61c7-385b-44aa-a8b4-bec16f122b70':Implements<br>Paragraph<br>
     */
    private void evalN300(CallerContext parentCtx) throws TemplateNodeException {
    
        try {
            CallerContext prevCtx = parentCtx;
    
            // Paragraph node at the top of the chapter body's second child.
            ITemplateNode currentNode = new TemplateNode(
                    "0e2b61c7-385b-44aa-a8b4-bec16f122b70",
                    "Implements",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    
            Parameters currentParameters = currentNode.getParameters();
    
            // Paragraph in style "Texte" with character style "Policepardfaut", no bookmark, and
            // ignore_missing set to true. The text comes from getI18nString.
            currentParameters.setStringValue("characterStyle", "Policepardfaut");
    
    
            currentParameters.setStringValue("paragraphStyle", "Texte");
    
    
            currentParameters.setStringValue("text", getI18nString("0e2b61c7-385b-44aa-a8b4-bec16f122b70.text"));
    
    
            currentParameters.setBooleanValue("ignore_missing", true);
    
    
            currentParameters.setBooleanValue("bookmark", false);
    
    
            currentParameters.setStringValue("missing_replacement", getI18nString(""));
    
            // The caller here is the section's shared flow context, so this paragraph's
            // sub-context sits under the section's parent.
            IterationContext subctx = ((IterationContextImpl) prevCtx.getParentCtx()).createSubContext(prevCtx, currentNode);
    
            IProductionBehavior nodeBehaviorcurrentNode = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
    
            // The paragraph is opened before evalN321, so the content produced by that child lands
            // inside this paragraph.
            nodeBehaviorcurrentNode.beginProduction(genCtx, subctx);
    
            // The child gets a fresh CallerContext with the paragraph's own input, index and max
            // index, not the section's flow context object.
            evalN321(new CallerContext(genCtx, subctx, subctx.getInput(), subctx.getIndex(), subctx.getMaxIndex()));
    
    
            // Skipped if evalN321 throws; otherwise the paragraph counts once when endProduction
            // returns true.
            if (nodeBehaviorcurrentNode.endProduction(genCtx, subctx)) {
                genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wraps non-template failures with the paragraph's id and the template name.
            throw new TemplateNodeException("0e2b61c7-385b-44aa-a8b4-bec16f122b70", "AnalysisAndDesign", e);
        }
    
    }

}
