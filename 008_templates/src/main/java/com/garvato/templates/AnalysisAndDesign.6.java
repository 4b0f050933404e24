/*
 * Builds parts of a document-publisher template at run time. Each evalN method creates one
 * template node with a fixed id, label, node type and parameter set, opens a sub-context under the
 * caller's iteration context, and runs that node's behavior. Navigation nodes fetch a list of
 * model elements, pass it through filterNoDoc, and call their child methods once per element with
 * that element, its index and the list size. Production nodes wrap their single child between
 * beginProduction and endProduction. One chain writes the packages owned by a package as two-cell
 * rows (a reference, then each "summary" note's text), and a table chain does the same for the
 * interfaces a package owns; all methods share genCtx and logger.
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
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate and holds the state that every evalN method reads: the generation context,
 * the logger and the named template parameters.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Receives each failure that is not already a TemplateNodeException, before it is wrapped, so
     * the cause is recorded once at the node where it first surfaced.
     */
    private final ILogService logger;

    /**
     * Generation context passed to every navigate, beginProduction and endProduction call, and the
     * counter raised after each successful production. It starts null and must be assigned before
     * any evalN method runs; a null here would at the latest throw at
     * genCtx.incrementProductionCount(), and that NullPointerException would be logged and wrapped
     * like any other failure.
     */
    private IActivationContext genCtx = null;
    /**
     * Template parameters by name; LinkedHashMap keeps them in the order they were put, so
     * iterating over them gives a stable order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Lists the packages owned by the input package and emits the two table cells of one row for
     * each: evalN80 for column 0 and evalN81 for column 1. The caller's parent context must be an
     * IterationContextImpl; otherwise the cast below throws a ClassCastException, which is logged
     * and wrapped by the catch blocks.
     */
    private void evalN79(final CallerContext cc) throws TemplateNodeException {
        try {
            // Variables
            final CallerContext callerContext = cc;

            // Attributes
            final ITemplateNode node = 
              new TemplateNode( 
                  "b5a753e0-ac7c-4766-8992-72e96f20aa6c",
                  "Packages",
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                  "");
            // Parameters
            final Parameters mdaFunctionCallParameters = node.getParameters();
            // With sort off, elements stay in the order the navigation returns them, and row order
            // follows that order.
            mdaFunctionCallParameters.setBooleanValue("sort", false);
            mdaFunctionCallParameters.setBooleanValue("sequenceMode", true);
            // Both ends of this navigation are Package: it takes a package as input and yields
            // packages, following the OwnedElement relation set below.
            mdaFunctionCallParameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            mdaFunctionCallParameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Package.class);
            mdaFunctionCallParameters.setStringValue("inputStereotype", "None");
            mdaFunctionCallParameters.setStringValue("relation", "OwnedElement");
            mdaFunctionCallParameters.setStringValue("outputStereotype", "None");
            // The new sub-context is passed as the parent of each child CallerContext below, so
            // each child's own createSubContext call hangs off this node and the chain of contexts
            // follows the node tree.
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node);

            // Behavior
            final INavigationBehavior nodeBehavior = 
                    (INavigationBehavior) node.getType().getNodeBehavior(node);
            // An empty result means no rows for this package, because the loop body never runs.
            final List<? extends MObject> elements = nodeBehavior.navigate(genCtx, iterationContext);
            // filterNoDoc runs before the loop, and the loop re-reads elements.size() after it.
            // The index and count given to children therefore describe the list as it stands after
            // filtering.
            filterNoDoc(elements);
            for (int j=0; j<elements.size(); j++) {
                    // Each child gets a fresh CallerContext carrying the element, its zero-based
                    // index and the total; for example, with three packages the second row's cells
                    // receive index 1 and count 3.
                    evalN80(new CallerContext(genCtx, iterationContext, elements.get(j), j, elements.size()));
                    // Column 1 is produced right after column 0 for the same element, so each
                    // element yields one complete row before the next element starts.
                    evalN81(new CallerContext(genCtx, iterationContext, elements.get(j), j, elements.size()));
            }
            
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException, whether from this node or from a nested evalN call, is
            // rethrown as it is. It keeps the id of the node that actually failed and is not
            // logged a second time.
            throw e;
        } catch (final Exception e) {
            // Any other exception is logged here first, including a ClassCastException from the
            // context or behavior casts or a runtime error inside a behavior.
            this.logger.error(e);
            // Wraps the cause with this node's id and the template name, so the report points at
            // the node where the failure surfaced.
            throw new TemplateNodeException("b5a753e0-ac7c-4766-8992-72e96f20aa6c", "AnalysisAndDesign", e);
        }
    }
    /**
     * Produces the column-0 cell of a package row; its only nested content is the reference that
     * evalN82 produces for the same input element.
     */
    private void evalN80(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "7a47f276-a682-452e-9c85-2bf8c1e457b9", 
                  "", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            // LEFT alignment, Normal paragraph style and no character style; evalN81, evalN86 and
            // evalN87 use the same cell settings.
            mdaFunctionCallParameters.setStringValue("alignment", "LEFT"); 
            mdaFunctionCallParameters.setStringValue("characterStyle", "None"); 
            mdaFunctionCallParameters.setStringValue("paragraphStyle", "Normal"); 
            // Cell text comes from getI18nString, keyed by this node's id plus ".text". Every node
            // here builds its localised-string keys the same way, as node id, a dot, then the
            // parameter name.
            mdaFunctionCallParameters.setStringValue("text", getI18nString("7a47f276-a682-452e-9c85-2bf8c1e457b9.text")); 
            mdaFunctionCallParameters.setBooleanValue("insertionEnabled", true); 
            // columnIndex 0 places this cell in the first column; evalN81 fills column 1 of the
            // same row.
            mdaFunctionCallParameters.setIntegerValue("columnIndex", 0); 
            mdaFunctionCallParameters.setBooleanValue("bookmark", false); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            // beginProduction must come before the child call and endProduction after it, so the
            // reference is emitted inside this cell.
            nodeBehavior.beginProduction(genCtx, iterationContext); 
            // The child inherits this sub-context's input, index and max index unchanged; a
            // production node does not change which element or position is being processed.
            evalN82(new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex())); 
            
            // endProduction reports whether something was produced, and only then is the
            // production count raised by one.
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("7a47f276-a682-452e-9c85-2bf8c1e457b9", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Emits a reference for the current element inside the column-0 cell. With no child node, it
     * only opens and closes its own production.
     */
    private void evalN82(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "ad512b86-d458-497c-bce8-0b9845e0362b", 
                  "", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setStringValue("text", getI18nString("ad512b86-d458-497c-bce8-0b9845e0362b.text")); 
            // The reference parameter holds a fixed identifier string, the same for every element
            // processed.
            mdaFunctionCallParameters.setStringValue("reference", "9e276402-cad6-4a9c-a3b1-bb26ee2e0262"); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            nodeBehavior.beginProduction(genCtx, iterationContext); 
             new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex()); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("ad512b86-d458-497c-bce8-0b9845e0362b", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Produces the column-1 cell of a package row and fills it with the element's "summary" notes
     * through evalN83. If the element has no such note, the cell is still opened and closed, with
     * only its own text.
     */
    private void evalN81(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "624166b2-5a3e-4470-b708-e21195a7ea65", 
                  "", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setStringValue("alignment", "LEFT"); 
            mdaFunctionCallParameters.setStringValue("characterStyle", "None"); 
            mdaFunctionCallParameters.setStringValue("paragraphStyle", "Normal"); 
            mdaFunctionCallParameters.setStringValue("text", getI18nString("624166b2-5a3e-4470-b708-e21195a7ea65.text")); 
            mdaFunctionCallParameters.setBooleanValue("insertionEnabled", true); 
            // Styling is the same as the column-0 cell; only the column index and the text key
            // differ.
            mdaFunctionCallParameters.setIntegerValue("columnIndex", 1); 
            mdaFunctionCallParameters.setBooleanValue("bookmark", false); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            nodeBehavior.beginProduction(genCtx, iterationContext); 
            // evalN83 runs between beginProduction and endProduction, so every note text it emits
            // lands in this cell.
            evalN83(new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex())); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("624166b2-5a3e-4470-b708-e21195a7ea65", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Navigates from the current model element to its notes named "summary" and runs evalN84 once
     * per note found. Several matching notes give several text runs in the same cell, in
     * navigation order.
     */
    private void evalN83(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "52cea6a9-e88d-47d9-9acd-895ad1057c07", 
                  "\"summary\" note", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setBooleanValue("sort", false); 
            mdaFunctionCallParameters.setBooleanValue("sequenceMode", true); 
            // inputType is the general ModelElement, which covers both packages and interfaces, so
            // the same note lookup serves both row kinds; outputType is Note.
            mdaFunctionCallParameters.setMetaclassValue("inputType", ModelElement.class); 
            mdaFunctionCallParameters.setMetaclassValue("outputType", Note.class); 
            // noteName restricts the navigation to notes called "summary".
            mdaFunctionCallParameters.setStringValue("noteName", "summary"); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final INavigationBehavior nodeBehavior =  
                    (INavigationBehavior) node.getType().getNodeBehavior(node); 
            // navigate works from this node's sub-context, whose input is the element that the
            // enclosing cell received.
            final List<? extends MObject> elements = nodeBehavior.navigate(genCtx, iterationContext);
            // As in evalN79, filtering happens before the count is taken, so indexes and totals
            // match the filtered list.
            filterNoDoc(elements);
            for (int k=0; k<elements.size(); k++) {
                    // Each note becomes the input of evalN84 with its index k and the note count;
                    // for example, a single summary note is passed as index 0 of 1.
                    evalN84(new CallerContext(genCtx, iterationContext, elements.get(k), k, elements.size()));
            }
             
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("52cea6a9-e88d-47d9-9acd-895ad1057c07", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Writes the text of one "summary" note as a character run; it has no child nodes.
     */
    private void evalN84(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "e1fb6065-99bc-4124-b6e0-248537cf55a4", 
                  "\"summary\" note content", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setStringValue("characterStyle", "None"); 
            mdaFunctionCallParameters.setStringValue("text", getI18nString("e1fb6065-99bc-4124-b6e0-248537cf55a4.text")); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            // The character production is opened and then closed with no nested node between.
            nodeBehavior.beginProduction(genCtx, iterationContext); 
             new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex()); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("e1fb6065-99bc-4124-b6e0-248537cf55a4", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Produces the "Owned Interfaces" table with a header and fills its body through evalN85, one
     * row per owned interface.
     */
    private void evalN56(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "5bfbf35a-55e6-4578-843f-06ebf8696097", 
                  "Owned Interfaces", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setIntegerValue("nbLines", 2); 
            mdaFunctionCallParameters.setBooleanValue("horizontal", true); 
            // The caption and header titles are localised strings keyed by this node's id plus the
            // parameter name.
            mdaFunctionCallParameters.setStringValue("caption", getI18nString("5bfbf35a-55e6-4578-843f-06ebf8696097.caption")); 
            mdaFunctionCallParameters.setBooleanValue("tableWithHeader", true); 
            mdaFunctionCallParameters.setStringValue("headerAlignment", "CENTER"); 
            mdaFunctionCallParameters.setStringValue("tableAlignment", "BOTH"); 
            mdaFunctionCallParameters.setStringValue("tableStyle", "ListeclaireAccent1"); 
            // Only headerTitle0 and headerTitle1 get text, matching the two cells (columns 0 and
            // 1) that evalN86 and evalN87 write for each interface.
            mdaFunctionCallParameters.setStringValue("headerTitle0", getI18nString("5bfbf35a-55e6-4578-843f-06ebf8696097.headerTitle0")); 
            mdaFunctionCallParameters.setStringValue("headerTitle1", getI18nString("5bfbf35a-55e6-4578-843f-06ebf8696097.headerTitle1")); 
            // Titles 2 through 49 are set to empty strings, so all fifty header slots carry an
            // explicit value.
            mdaFunctionCallParameters.setStringValue("headerTitle2", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle3", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle4", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle5", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle6", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle7", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle8", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle9", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle10", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle11", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle12", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle13", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle14", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle15", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle16", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle17", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle18", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle19", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle20", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle21", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle22", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle23", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle24", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle25", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle26", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle27", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle28", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle29", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle30", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle31", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle32", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle33", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle34", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle35", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle36", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle37", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle38", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle39", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle40", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle41", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle42", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle43", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle44", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle45", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle46", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle47", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle48", ""); 
            mdaFunctionCallParameters.setStringValue("headerTitle49", ""); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            // The table is opened before its rows are navigated and closed after them, so evalN85
            // and every row it produces sit inside this table.
            nodeBehavior.beginProduction(genCtx, iterationContext); 
            evalN85(new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex())); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("5bfbf35a-55e6-4578-843f-06ebf8696097", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Lists the interfaces owned by the input package and emits a two-cell row for each through
     * evalN86 and evalN87. It uses the same context handling, filtering and error handling as
     * evalN79.
     */
    private void evalN85(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "be89303c-618d-4ecd-a97d-e81b94e80ec9", 
                  "Interfaces", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setBooleanValue("sort", false); 
            mdaFunctionCallParameters.setBooleanValue("sequenceMode", true); 
            mdaFunctionCallParameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class); 
            // Only the outputType differs from evalN79: the navigation still starts from a Package
            // but yields Interface elements.
            mdaFunctionCallParameters.setMetaclassValue("outputType", Interface.class); 
            mdaFunctionCallParameters.setStringValue("inputStereotype", "None"); 
            mdaFunctionCallParameters.setStringValue("relation", "OwnedElement"); 
            mdaFunctionCallParameters.setStringValue("outputStereotype", "None"); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final INavigationBehavior nodeBehavior =  
                    (INavigationBehavior) node.getType().getNodeBehavior(node); 
            final List<? extends MObject> elements = nodeBehavior.navigate(genCtx, iterationContext);
            filterNoDoc(elements);
            // With no owned interfaces the loop never runs, and the table holds only what the
            // table node itself produces.
            for (int l=0; l<elements.size(); l++) {
                    // Column 0 and then column 1 are produced for interface l, each with index l
                    // and the interface count after filtering.
                    evalN86(new CallerContext(genCtx, iterationContext, elements.get(l), l, elements.size()));
                    evalN87(new CallerContext(genCtx, iterationContext, elements.get(l), l, elements.size()));
            }
             
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("be89303c-618d-4ecd-a97d-e81b94e80ec9", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Column-0 cell of an interface row, holding the reference built by evalN88.
     */
    private void evalN86(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "9e271b89-ed4d-4b38-ac09-1d7cab2ce7b8", 
                  "", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setStringValue("alignment", "LEFT"); 
            mdaFunctionCallParameters.setStringValue("characterStyle", "None"); 
            mdaFunctionCallParameters.setStringValue("paragraphStyle", "Normal"); 
            mdaFunctionCallParameters.setStringValue("text", getI18nString("9e271b89-ed4d-4b38-ac09-1d7cab2ce7b8.text")); 
            mdaFunctionCallParameters.setBooleanValue("insertionEnabled", true); 
            mdaFunctionCallParameters.setIntegerValue("columnIndex", 0); 
            mdaFunctionCallParameters.setBooleanValue("bookmark", false); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            nodeBehavior.beginProduction(genCtx, iterationContext); 
            // The cell passes its own input, index and max index to evalN88 unchanged.
            evalN88(new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex())); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("9e271b89-ed4d-4b38-ac09-1d7cab2ce7b8", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Reference for the current interface, placed inside the column-0 cell; it has no child node.
     */
    private void evalN88(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "d074e77b-9edc-4cf4-8627-444cd06ef78a", 
                  "", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setStringValue("text", getI18nString("d074e77b-9edc-4cf4-8627-444cd06ef78a.text")); 
            // Like evalN82, this node uses a fixed reference identifier, but a different one.
            mdaFunctionCallParameters.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9"); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            // The reference production is opened and closed back to back, with nothing nested.
            nodeBehavior.beginProduction(genCtx, iterationContext); 
             new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex()); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("d074e77b-9edc-4cf4-8627-444cd06ef78a", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Column-1 cell of an interface row; its content is the interface's "summary" notes, written
     * through evalN89.
     */
    private void evalN87(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "c3a1ab23-8464-4984-9854-c8cc36307cb3", 
                  "", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setStringValue("alignment", "LEFT"); 
            mdaFunctionCallParameters.setStringValue("characterStyle", "None"); 
            mdaFunctionCallParameters.setStringValue("paragraphStyle", "Normal"); 
            mdaFunctionCallParameters.setStringValue("text", getI18nString("c3a1ab23-8464-4984-9854-c8cc36307cb3.text")); 
            mdaFunctionCallParameters.setBooleanValue("insertionEnabled", true); 
            mdaFunctionCallParameters.setIntegerValue("columnIndex", 1); 
            mdaFunctionCallParameters.setBooleanValue("bookmark", false); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final IProductionBehavior nodeBehavior =  
                    (IProductionBehavior) node.getType().getNodeBehavior(node); 
            nodeBehavior.beginProduction(genCtx, iterationContext); 
            // evalN89 runs inside the open cell, so each note text lands in column 1.
            evalN89(new CallerContext(genCtx, iterationContext, iterationContext.getInput(), iterationContext.getIndex(), iterationContext.getMaxIndex())); 
            
            if (nodeBehavior.endProduction(genCtx, iterationContext)) 
       			genCtx.incrementProductionCount(); 
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            this.logger.error(e); 
            throw new TemplateNodeException("c3a1ab23-8464-4984-9854-c8cc36307cb3", "AnalysisAndDesign", e); 
        } 
    } 
    /**
     * Same "summary" note navigation as evalN83, but each note is handed to evalN90.
     */
    private void evalN89(final CallerContext cc) throws TemplateNodeException { 
        try { 
            // Variables 
            final CallerContext callerContext = cc; 
            
            // Attributes 
            final ITemplateNode node =  
              new TemplateNode(  
                  "7b7e7263-c871-4eb0-8aee-b197cf5030c1", 
                  "\"summary\" note", 
                  NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), 
                  ""); 
            // Parameters 
            final Parameters mdaFunctionCallParameters = node.getParameters(); 
            mdaFunctionCallParameters.setBooleanValue("sort", false); 
            mdaFunctionCallParameters.setBooleanValue("sequenceMode", true); 
            mdaFunctionCallParameters.setMetaclassValue("inputType", ModelElement.class); 
            mdaFunctionCallParameters.setMetaclassValue("outputType", Note.class); 
            mdaFunctionCallParameters.setStringValue("noteName", "summary"); 
            final IterationContext iterationContext = ((IterationContextImpl) callerContext.getParentCtx()).createSubContext(callerContext, node); 
             
            // Behavior 
            final INavigationBehavior nodeBehavior =  
                    (INavigationBehavior) node.getType().getNodeBehavior(node); 
            // An interface without a summary note yields an empty list, and evalN90 is not called.
            final List<? extends MObject> elements = nodeBehavior.navigate(genCtx, iterationContext);
            filterNoDoc(elements);
            for (int m=0; m<elements.size(); m++) {
                    // Each note is passed with index m and the number of notes left after
                    // filtering.
                    evalN90(new CallerContext(genCtx, iterationContext, elements.get(m), m, elements.size()));
            }
             
        } catch (final TemplateNodeException e) { 
            throw e; 
        } catch (final Exception e) { 
            // Failures in this node or in evalN90 that are not already TemplateNodeException are
            // logged and then reported under this node's id.
            this.logger.error(e); 
            throw new TemplateNodeException("7b7e7263-c871-4eb0-8aee-b197cf5030c1", "AnalysisAndDesign", e); 
        } 
    } 
}
