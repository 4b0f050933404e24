/*
 * Builds the "Owned CollaborationUse" table of the AnalysisAndDesign document template by creating
 * template nodes at run time and evaluating them depth-first. evalN163 opens the table, and
 * evalN280 navigates from the input element to its owned CollaborationUse elements. For each
 * CollaborationUse, three cell methods write one row: a fixed localized cell, a cell listing the
 * Collaboration type through a paragraph and a reference, and a cell holding a paragraph for each
 * "description" note. Every method follows the same order: build the node and its parameters,
 * derive a sub-context from the caller's parent context, then either begin production, evaluate
 * children and end production, or navigate and loop over the results. All methods share genCtx,
 * which carries the production count, and logger, which records any failure that is not a
 * TemplateNodeException before it is wrapped.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/** 
 * Template implementation for template "AnalysisAndDesign".<br>
 */
public class AnalysisAndDesign implements ITemplate {

    
    /**
     * Used only in the catch blocks. An exception that is not a TemplateNodeException is logged
     * once, at the node where it surfaced, because outer nodes rethrow the wrapped exception
     * without logging it again.
     */
    private final ILogService logger;
    /**
     * Generation context shared by every eval method. It is passed into each behavior and each new
     * CallerContext, and incrementProductionCount is called on it directly, so it must be assigned
     * before any evaluation starts.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; the LinkedHashMap returns them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    
    
    /**
     * Evaluates the subtemplate "Owned CollaborationUse".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN163(CallerContext callerCtx) throws TemplateNodeException {
    
        // The whole body sits inside the try, so failures from node creation, the context cast,
        // the behavior or any child method all reach the two catch clauses below.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "4e831d64-1182-46ef-890c-3987b179a68c",
                "Owned CollaborationUse",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            // The value 3 matches the three localized titles headerTitle0 to headerTitle2 and the
            // cells with columnIndex 0, 1 and 2 that evalN280 writes for each row.
            p.setIntegerValue("nbLines", 3);
            p.setBooleanValue("horizontal", true);
            // The caption and the first three header titles are looked up by keys made of this
            // node's id followed by the parameter name, for example the id plus ".caption".
            p.setStringValue("caption", getI18nString("4e831d64-1182-46ef-890c-3987b179a68c.caption"));
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "BOTH");
            p.setStringValue("tableStyle", "ListeclaireAccent1");
            p.setStringValue("headerTitle0", getI18nString("4e831d64-1182-46ef-890c-3987b179a68c.headerTitle0"));
            p.setStringValue("headerTitle1", getI18nString("4e831d64-1182-46ef-890c-3987b179a68c.headerTitle1"));
            p.setStringValue("headerTitle2", getI18nString("4e831d64-1182-46ef-890c-3987b179a68c.headerTitle2"));
            // headerTitle3 through headerTitle49 are all set blank, so the node carries 50 header
            // slots, of which only the first three hold text.
            p.setStringValue("headerTitle3", "");
            p.setStringValue("headerTitle4", "");
            p.setStringValue("headerTitle5", "");
            p.setStringValue("headerTitle6", "");
            p.setStringValue("headerTitle7", "");
            p.setStringValue("headerTitle8", "");
            p.setStringValue("headerTitle9", "");
            p.setStringValue("headerTitle10", "");
            p.setStringValue("headerTitle11", "");
            p.setStringValue("headerTitle12", "");
            p.setStringValue("headerTitle13", "");
            p.setStringValue("headerTitle14", "");
            p.setStringValue("headerTitle15", "");
            p.setStringValue("headerTitle16", "");
            p.setStringValue("headerTitle17", "");
            p.setStringValue("headerTitle18", "");
            p.setStringValue("headerTitle19", "");
            p.setStringValue("headerTitle20", "");
            p.setStringValue("headerTitle21", "");
            p.setStringValue("headerTitle22", "");
            p.setStringValue("headerTitle23", "");
            p.setStringValue("headerTitle24", "");
            p.setStringValue("headerTitle25", "");
            p.setStringValue("headerTitle26", "");
            p.setStringValue("headerTitle27", "");
            p.setStringValue("headerTitle28", "");
            p.setStringValue("headerTitle29", "");
            p.setStringValue("headerTitle30", "");
            p.setStringValue("headerTitle31", "");
            p.setStringValue("headerTitle32", "");
            p.setStringValue("headerTitle33", "");
            p.setStringValue("headerTitle34", "");
            p.setStringValue("headerTitle35", "");
            p.setStringValue("headerTitle36", "");
            p.setStringValue("headerTitle37", "");
            p.setStringValue("headerTitle38", "");
            p.setStringValue("headerTitle39", "");
            p.setStringValue("headerTitle40", "");
            p.setStringValue("headerTitle41", "");
            p.setStringValue("headerTitle42", "");
            p.setStringValue("headerTitle43", "");
            p.setStringValue("headerTitle44", "");
            p.setStringValue("headerTitle45", "");
            p.setStringValue("headerTitle46", "");
            p.setStringValue("headerTitle47", "");
            p.setStringValue("headerTitle48", "");
            p.setStringValue("headerTitle49", "");
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            // Production begins before the children run, so evalN280 and all of its descendants
            // are evaluated between this table's beginProduction and endProduction calls.
            behavior.beginProduction(genCtx, itCtx);
            
        
            // evaluate children
            {
                // The child receives this node's own input, index and maxIndex unchanged, so the
                // navigation starts from the same element the table was called with.
                evalN280(new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex())); // Evaluate the subtemplate "OwnedCollaborationUse".                
            }
            
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            // The count rises only when endProduction returns true, and navigation nodes never
            // touch it. With two CollaborationUses that each have one Type and one description
            // note, and every endProduction returning true, a run adds 13: the table plus 6 per
            // row (three cells, two paragraphs and one reference).
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child is rethrown as is, so it keeps the id of the
            // node where it first failed instead of being rewrapped at each level.
            throw e;
        }
        catch (Exception e) {
            // Any other exception is logged and wrapped with this node's id and the template name.
            // This includes a ClassCastException from the IterationContextImpl cast.
            logger.error(e);
            throw new TemplateNodeException("4e831d64-1182-46ef-890c-3987b179a68c", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN281(CallerContext callerCtx) throws TemplateNodeException {
    
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "7fd6eddd-6268-46fd-858d-0b24198049c2",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            // Column 0 cell of each row. It has its own localized text and, unlike the other two
            // cells, no child nodes.
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            // The text key is this node's id plus ".text". insertionEnabled is true only in this
            // cell; the other two cells leave text empty and set it to false.
            p.setStringValue("text", getI18nString("7fd6eddd-6268-46fd-858d-0b24198049c2.text"));
            p.setBooleanValue("insertionEnabled", true);
            // columnIndex 0 places this cell first. evalN282 and evalN283 use 1 and 2, and
            // evalN280 calls the three methods in that order for each row.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            behavior.beginProduction(genCtx, itCtx);
            
            // no children to evaluate
            new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7fd6eddd-6268-46fd-858d-0b24198049c2", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN282(CallerContext callerCtx) throws TemplateNodeException {
    
        // Column 1 cell. It writes no text of its own and gets its content from evalN284, which
        // follows the Type relation of the current CollaborationUse.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "7432d8e0-313e-4058-8c60-b7eb3f2c4ed0",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", "");
            p.setBooleanValue("insertionEnabled", false);
            // columnIndex 1 lines up with the second localized header title, headerTitle1, set in
            // evalN163.
            p.setIntegerValue("columnIndex", 1);
            p.setBooleanValue("bookmark", false);
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            behavior.beginProduction(genCtx, itCtx);
            
        
            // evaluate children
            {
                // The child receives, unchanged, the CollaborationUse that evalN280 chose for this
                // row. That matches the inputType evalN284 declares.
                evalN284(new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex())); // Evaluate the subtemplate "Type".                
            }
            
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7432d8e0-313e-4058-8c60-b7eb3f2c4ed0", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN283(CallerContext callerCtx) throws TemplateNodeException {
    
        // Column 2 cell. Its content comes from the "description" notes of the current
        // CollaborationUse through evalN287.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "6ac32986-83cc-4efe-af2b-80f911a4c698",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", "");
            p.setBooleanValue("insertionEnabled", false);
            p.setIntegerValue("columnIndex", 2);
            p.setBooleanValue("bookmark", false);
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            behavior.beginProduction(genCtx, itCtx);
            
        
            // evaluate children
            {
                // The child receives the same CollaborationUse, index and maxIndex as this cell,
                // so the note lookup runs on the row's element.
                evalN287(new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex())); // Evaluate the subtemplate ""description" note".                
            }
            
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6ac32986-83cc-4efe-af2b-80f911a4c698", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "OwnedCollaborationUse".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN280(CallerContext callerCtx) throws TemplateNodeException {
    
        // Navigation node. Unlike the production methods, it has no begin or end calls and never
        // raises the production count. It only turns one input element into a list and drives the
        // row loop.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "d1400f1a-c106-4775-b741-bfc91d0ab0be",
                "OwnedCollaborationUse",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // The input metaclass Interface and output metaclass CollaborationUse, together with
            // the relation "OwnedCollaborationUse", describe the step from the element evalN163
            // received to its collaboration uses.
            p.setMetaclassValue("inputType", Interface.class);
            p.setMetaclassValue("outputType", CollaborationUse.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "OwnedCollaborationUse");
            p.setStringValue("outputStereotype", "None");
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            
            // navigation behavior initialization and evaluation
            INavigationBehavior behavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            // navigate receives both the shared genCtx and this node's sub-context. The list it
            // returns sets how many rows the table gets.
            List<? extends MObject> outputs = behavior.navigate(genCtx, itCtx);
        
            // filterNoDoc runs before the loop, and outputs.size() is read on every iteration
            // after it, so the row count and the maxIndex given to each cell follow the list as
            // filterNoDoc leaves it.
            filterNoDoc(outputs);
        
            
            // Each output yields one row. An empty list produces no rows, but evalN163 still
            // begins and ends the table around this call.
            for (int i=0;i<outputs.size();i++) {
                // evaluate children
                {
                    // Each cell gets a fresh CallerContext with the same element, index i and
                    // maxIndex outputs.size(). For the second of three uses, that is index 1 and
                    // maxIndex 3.
                    evalN281(new CallerContext(genCtx, itCtx, outputs.get(i), i, outputs.size())); // Evaluate the subtemplate "".                
                    // The three calls run in column order 0, 1, 2. Each cell finishes its own
                    // children before the next cell starts.
                    evalN282(new CallerContext(genCtx, itCtx, outputs.get(i), i, outputs.size())); // Evaluate the subtemplate "".                
                    evalN283(new CallerContext(genCtx, itCtx, outputs.get(i), i, outputs.size())); // Evaluate the subtemplate "".                
                }
                
            }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d1400f1a-c106-4775-b741-bfc91d0ab0be", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "Type".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN284(CallerContext callerCtx) throws TemplateNodeException {
    
        // Navigates from the row's CollaborationUse along "Type" to Collaboration elements, and
        // each result gets its own paragraph through evalN285.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "62496b14-b408-4432-a7a3-0bb0bfe725e5",
                "Type",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // The inputType of CollaborationUse matches what evalN282 passes in, and the
            // outputType of Collaboration is what evalN285 and evalN286 then receive as input.
            p.setMetaclassValue("inputType", CollaborationUse.class);
            p.setMetaclassValue("outputType", Collaboration.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "Type");
            p.setStringValue("outputStereotype", "None");
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            
            // navigation behavior initialization and evaluation
            INavigationBehavior behavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List<? extends MObject> outputs = behavior.navigate(genCtx, itCtx);
        
            // As in evalN280, the loop runs over the list after filterNoDoc. When no result
            // remains, column 1 gets no child paragraph, although evalN282 still begins and ends
            // the cell.
            filterNoDoc(outputs);
        
            
            for (int i=0;i<outputs.size();i++) {
                // evaluate children
                {
                    // Each Collaboration is passed with its index and the list size, so the
                    // paragraph and its reference see the Collaboration rather than the
                    // CollaborationUse as input.
                    evalN285(new CallerContext(genCtx, itCtx, outputs.get(i), i, outputs.size())); // Evaluate the subtemplate "".                
                }
                
            }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("62496b14-b408-4432-a7a3-0bb0bfe725e5", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN285(CallerContext callerCtx) throws TemplateNodeException {
    
        // One paragraph is written for each Collaboration that evalN284 finds. Its child,
        // evalN286, is evaluated between its begin and end production calls.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "cba198c5-f3ff-46ac-9ecb-8378c2f855a1",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            // The text key is this node's id plus ".text", following the same pattern as the cell
            // and header keys.
            p.setStringValue("text", getI18nString("cba198c5-f3ff-46ac-9ecb-8378c2f855a1.text"));
            p.setBooleanValue("ignore_missing", false);
            p.setBooleanValue("bookmark", false);
            p.setStringValue("missing_replacement", getI18nString(""));
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            behavior.beginProduction(genCtx, itCtx);
            
        
            // evaluate children
            {
                // The reference receives the paragraph's own input, the Collaboration, with the
                // same index and maxIndex.
                evalN286(new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex())); // Evaluate the subtemplate "".                
            }
            
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cba198c5-f3ff-46ac-9ecb-8378c2f855a1", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate "".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN286(CallerContext callerCtx) throws TemplateNodeException {
    
        // Leaf reference node with no children, evaluated inside the paragraph built by evalN285
        // for each Collaboration.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "929c0627-0cf1-4d44-8b51-e2936f14054f",
                "",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            // The text key is this node's id plus ".text".
            p.setStringValue("text", getI18nString("929c0627-0cf1-4d44-8b51-e2936f14054f.text"));
            // The reference parameter is a constant identifier string in the same form as the node
            // ids in this class. It is set the same way for every Collaboration.
            p.setStringValue("reference", "25c7ed25-74d0-423c-9a90-05309be723bc");
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            behavior.beginProduction(genCtx, itCtx);
            
            // no children to evaluate
            new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("929c0627-0cf1-4d44-8b51-e2936f14054f", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate ""description" note".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN287(CallerContext callerCtx) throws TemplateNodeException {
    
        // Note navigation from the row's CollaborationUse. noteName is set to "description",
        // matching the node name, and each Note returned becomes a paragraph through evalN288.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "894a81ad-6626-4bc4-b430-040414255f3b",
                "\"description\" note",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setBooleanValue("sort", false);
            p.setBooleanValue("sequenceMode", true);
            // inputType is ModelElement and outputType is Note, while the input actually passed in
            // by evalN283 is the row's CollaborationUse.
            p.setMetaclassValue("inputType", ModelElement.class);
            p.setMetaclassValue("outputType", Note.class);
            p.setStringValue("noteName", "description");
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            
            // navigation behavior initialization and evaluation
            INavigationBehavior behavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List<? extends MObject> outputs = behavior.navigate(genCtx, itCtx);
        
            // The list is filtered before the loop, and outputs.size() is read afterwards, so only
            // the notes that remain produce paragraphs.
            filterNoDoc(outputs);
        
            
            // With no description note, the loop runs zero times and column 2 gets no paragraph.
            // With two notes, it writes two paragraphs at indexes 0 and 1, both with maxIndex 2.
            for (int i=0;i<outputs.size();i++) {
                // evaluate children
                {
                    // Each Note is passed as input, so evalN288's context carries the Note rather
                    // than the CollaborationUse.
                    evalN288(new CallerContext(genCtx, itCtx, outputs.get(i), i, outputs.size())); // Evaluate the subtemplate ""description" note content".                
                }
                
            }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("894a81ad-6626-4bc4-b430-040414255f3b", "AnalysisAndDesign", e);
        }
    }
    
    
    /**
     * Evaluates the subtemplate ""description" note content".<br>
     * 
     * @param callerCtx calling node.
     * @throws TemplateNodeException
     */
    private void evalN288(CallerContext callerCtx) throws TemplateNodeException {
    
        // Leaf paragraph, one per description note. It has no children, so its begin and end
        // production calls follow each other directly.
        try {
            // Create the current node
            ITemplateNode currentNode = new TemplateNode(
                "bf512855-847e-4a3d-921c-ad419e97065a",
                "\"description\" note content",
                NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                "");
            
            // Create the node parameters with default values
            Parameters p = currentNode.getParameters();
            
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            // The text key is this node's id plus ".text". Apart from that key, the parameter set
            // is the same as in evalN285.
            p.setStringValue("text", getI18nString("bf512855-847e-4a3d-921c-ad419e97065a.text"));
            p.setBooleanValue("ignore_missing", false);
            p.setBooleanValue("bookmark", false);
            p.setStringValue("missing_replacement", getI18nString(""));
            
            
            // Create and initialize the iteration context
            IterationContext itCtx = ((IterationContextImpl)callerCtx.getParentCtx()).createSubContext(callerCtx, currentNode);
            
            // behavior initialization
            IProductionBehavior behavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);
            // Begin and end production are still both called for this leaf node. Only the result
            // of endProduction decides whether the shared production count rises.
            behavior.beginProduction(genCtx, itCtx);
            
            // no children to evaluate
            new CallerContext(genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
        
        
        // behavior termination
        if (behavior.endProduction(genCtx, itCtx)) {
            genCtx.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("bf512855-847e-4a3d-921c-ad419e97065a", "AnalysisAndDesign", e);
        }
    }
}
