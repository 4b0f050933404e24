/*
 * Builds a document-publisher template at run time as a chain of private eval methods, each
 * creating one node, setting its fixed parameters and opening a sub-context from the caller's
 * parent iteration context. Navigation nodes fetch model objects, pass them through filterNoDoc,
 * and call their children once per remaining object with a fresh CallerContext holding that
 * object, its index and the list size. Production nodes call beginProduction, run any child nodes,
 * then endProduction, and bump the shared production count only when endProduction reports true.
 * One branch writes a paragraph for each "description" note, and two branches each build a
 * three-column table whose rows come from nested nodes. A TemplateNodeException always passes up
 * unchanged, while any other exception is logged and wrapped with the id of the node where it was
 * caught.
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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Instance;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * AnalysisAndDesign document template: builds and runs its production and navigation nodes.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Gets each non-template exception at the innermost eval method that catches it; outer methods
     * rethrow the resulting TemplateNodeException untouched, so each failure is logged at one
     * level only.
     */
    private final ILogService logger;

    /**
     * Shared activation context that every eval method passes to node behaviors and to each
     * CallerContext it creates, and whose production count the production nodes increment, so it
     * must be assigned before any eval method runs.
     */
    private IActivationContext genCtx;

    /**
     * Insertion-ordered map of template parameters; every eval method declares a local variable
     * also named parameters that hides this field, so node setup never writes to it.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigates from the current element to its notes and runs the paragraph node evalN740 once
     * for each note kept after filtering.
     */
    private void evalN739(CallerContext context) throws TemplateNodeException {
        try {
            // The same id string is given to the wrapping exception in the catch block, so both
            // must change together to keep error reports pointing at this node.
            ITemplateNode node = new TemplateNode("c6d824e1-0a63-4d5c-a866-8c26ee7a8a80", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            // Sorting is off, so notes reach evalN740 in the order the navigation behavior returns
            // them.
            parameters.setBooleanValue ("sort", false);
            parameters.setBooleanValue ("sequenceMode", true);
            // Input is constrained to ModelElement and output to Note, and noteName narrows the
            // notes to those named description.
            parameters.setMetaclassValue ("inputType", ModelElement.class);
            parameters.setMetaclassValue ("outputType", Note.class);
            parameters.setStringValue ("noteName", "description");
    
            // Activate node
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // Raw list from the navigation behavior; each element is cast to MObject in the loop
            // below, so a non-MObject entry fails there and is wrapped like any other exception.
            List objects = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subContext);
            // drop elements excluded from the documentation
            filterNoDoc(objects);
    
            // An empty list after filtering means evalN740 never runs and this node produces
            // nothing; for 3 notes the contexts carry indexes 0, 1, 2 with size 3.
            for (int i=0; i<objects.size(); i++) {
                CallerContext localContext = new CallerContext(genCtx, subContext, (MObject) objects.get(i), i, objects.size());
                evalN740(localContext);
            }
        } catch (TemplateNodeException e) {
            // Rethrown as is so the id of the node that first failed survives instead of being
            // replaced by this node's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Any other failure, such as a cast error or a runtime error inside a behavior, is
            // wrapped with this node's id and the template name.
            throw new TemplateNodeException("c6d824e1-0a63-4d5c-a866-8c26ee7a8a80", "AnalysisAndDesign", e);
        }
    }
    /**
     * Writes one Normal-style paragraph for the note held in the caller's context; it has no child
     * nodes.
     */
    private void evalN740(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("62af69da-128c-474d-8d19-de6c0b7ccf20", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue ("characterStyle", "None");
            parameters.setStringValue ("paragraphStyle", "Normal");
            // Paragraph text is looked up through getI18nString with a key made of this node's id
            // plus ".text".
            parameters.setStringValue ("text", getI18nString("62af69da-128c-474d-8d19-de6c0b7ccf20.text"));
            // With ignore_missing false, the missing_replacement value set just below is the
            // setting that governs missing values.
            parameters.setBooleanValue ("ignore_missing", false);
            parameters.setBooleanValue ("bookmark", false);
            parameters.setStringValue ("missing_replacement", getI18nString(""));
            
            // Sub-context takes this node as its owner and inherits the caller's input element,
            // which the production behavior then renders.
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
    
            // Activate node
            IProductionBehavior  behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // Nothing runs between beginProduction and endProduction here, so the paragraph wraps
            // no nested content.
            behavior.beginProduction(genCtx, subContext);
            new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // Conclude node action
            if (behavior.endProduction(genCtx, subContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("62af69da-128c-474d-8d19-de6c0b7ccf20", "AnalysisAndDesign", e);
        }
    }
    /**
     * Grouping wrapper whose only job is to run the table node evalN741 under its own error id; a
     * TemplateNodeException from deeper nodes, for example from evalN742, passes through both this
     * method and evalN741 with its original id.
     */
    private void evalN138(CallerContext context) throws TemplateNodeException {
        try {
            evalN741(context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e491cdeb-2211-4d0e-a06c-d18d255df4c5", "AnalysisAndDesign", e);
        }
    }
    /**
     * Builds a three-column table whose rows come from the Instances declared in the current
     * NameSpace, via evalN742.
     */
    private void evalN741(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("3663a1e8-dc4b-430a-a81a-57712f1304ff", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            // Three lines together with three filled header titles (0 to 2) line up with the cell
            // nodes that write to columnIndex 0, 1 and 2.
            parameters.setIntegerValue ("nbLines", 3);
            parameters.setBooleanValue ("horizontal", true);
            // Caption and the first three header titles are looked up through getI18nString with
            // keys made of this node's id plus the parameter name.
            parameters.setStringValue ("caption", getI18nString("3663a1e8-dc4b-430a-a81a-57712f1304ff.caption"));
            parameters.setBooleanValue ("tableWithHeader", true);
            parameters.setStringValue ("headerAlignment", "CENTER");
            parameters.setStringValue ("tableAlignment", "BOTH");
            parameters.setStringValue ("tableStyle", "ListeclaireAccent1");
            parameters.setStringValue ("headerTitle0", getI18nString("3663a1e8-dc4b-430a-a81a-57712f1304ff.headerTitle0"));
            parameters.setStringValue ("headerTitle1", getI18nString("3663a1e8-dc4b-430a-a81a-57712f1304ff.headerTitle1"));
            parameters.setStringValue ("headerTitle2", getI18nString("3663a1e8-dc4b-430a-a81a-57712f1304ff.headerTitle2"));
            // Header slots 3 through 49 are all given the empty string, so the node receives a
            // value for each of its 50 header slots.
            parameters.setStringValue ("headerTitle3", "");
            parameters.setStringValue ("headerTitle4", "");
            parameters.setStringValue ("headerTitle5", "");
            parameters.setStringValue ("headerTitle6", "");
            parameters.setStringValue ("headerTitle7", "");
            parameters.setStringValue ("headerTitle8", "");
            parameters.setStringValue ("headerTitle9", "");
            parameters.setStringValue ("headerTitle10", "");
            parameters.setStringValue ("headerTitle11", "");
            parameters.setStringValue ("headerTitle12", "");
            parameters.setStringValue ("headerTitle13", "");
            parameters.setStringValue ("headerTitle14", "");
            parameters.setStringValue ("headerTitle15", "");
            parameters.setStringValue ("headerTitle16", "");
            parameters.setStringValue ("headerTitle17", "");
            parameters.setStringValue ("headerTitle18", "");
            parameters.setStringValue ("headerTitle19", "");
            parameters.setStringValue ("headerTitle20", "");
            parameters.setStringValue ("headerTitle21", "");
            parameters.setStringValue ("headerTitle22", "");
            parameters.setStringValue ("headerTitle23", "");
            parameters.setStringValue ("headerTitle24", "");
            parameters.setStringValue ("headerTitle25", "");
            parameters.setStringValue ("headerTitle26", "");
            parameters.setStringValue ("headerTitle27", "");
            parameters.setStringValue ("headerTitle28", "");
            parameters.setStringValue ("headerTitle29", "");
            parameters.setStringValue ("headerTitle30", "");
            parameters.setStringValue ("headerTitle31", "");
            parameters.setStringValue ("headerTitle32", "");
            parameters.setStringValue ("headerTitle33", "");
            parameters.setStringValue ("headerTitle34", "");
            parameters.setStringValue ("headerTitle35", "");
            parameters.setStringValue ("headerTitle36", "");
            parameters.setStringValue ("headerTitle37", "");
            parameters.setStringValue ("headerTitle38", "");
            parameters.setStringValue ("headerTitle39", "");
            parameters.setStringValue ("headerTitle40", "");
            parameters.setStringValue ("headerTitle41", "");
            parameters.setStringValue ("headerTitle42", "");
            parameters.setStringValue ("headerTitle43", "");
            parameters.setStringValue ("headerTitle44", "");
            parameters.setStringValue ("headerTitle45", "");
            parameters.setStringValue ("headerTitle46", "");
            parameters.setStringValue ("headerTitle47", "");
            parameters.setStringValue ("headerTitle48", "");
            parameters.setStringValue ("headerTitle49", "");
            
            // Sub-context for the table; every row and cell produced below hangs from it through
            // the child contexts.
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
    
            // Activate node
            IProductionBehavior  behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // The navigation child runs between begin and end so that its cells are written inside
            // this table.
            behavior.beginProduction(genCtx, subContext);
            {
                // Passes the table's own input, index and max index on unchanged, so evalN742
                // navigates from the same element the table was started on.
                CallerContext localContext = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
                evalN742(localContext);
            }
            // Conclude node action
            if (behavior.endProduction(genCtx, subContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3663a1e8-dc4b-430a-a81a-57712f1304ff", "AnalysisAndDesign", e);
        }
    }
    /**
     * For each Instance declared in the current NameSpace, emits one table row as three cells in
     * column order 0, 1, 2.
     */
    private void evalN742(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("b6d3b194-b4d7-4519-82bb-e34e43afdbce", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue ("sort", false);
            parameters.setBooleanValue ("sequenceMode", true);
            // Walks from a NameSpace input to Instance outputs along the Declared relation, with
            // no stereotype filter on either end.
            parameters.setMetaclassValue ("inputType", NameSpace.class);
            parameters.setMetaclassValue ("outputType", Instance.class);
            parameters.setStringValue ("inputStereotype", "None");
            parameters.setStringValue ("relation", "Declared");
            parameters.setStringValue ("outputStereotype", "None");
    
            // Activate node
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            List objects = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subContext);
            // drop elements excluded from the documentation
            filterNoDoc(objects);
    
            // Example: with 2 instances left after filtering, six cell calls run in the order
            // (i=0: columns 0,1,2) then (i=1: columns 0,1,2), each context carrying index i and
            // size 2.
            for (int i=0; i<objects.size(); i++) {
                CallerContext localContext = new CallerContext(genCtx, subContext, (MObject) objects.get(i), i, objects.size());
                evalN743(localContext);
                // Each cell gets a fresh CallerContext for the same instance and index, so one
                // cell's node cannot alter the context seen by the next.
                localContext = new CallerContext(genCtx, subContext, (MObject) objects.get(i), i, objects.size());
                evalN744(localContext);
                localContext = new CallerContext(genCtx, subContext, (MObject) objects.get(i), i, objects.size());
                evalN745(localContext);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b6d3b194-b4d7-4519-82bb-e34e43afdbce", "AnalysisAndDesign", e);
        }
    }
    /**
     * Writes column 0 of a row, left aligned, with text from getI18nString keyed by this node's id
     * plus ".text"; it has no children.
     */
    private void evalN743(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d5bc1b5b-8570-4953-b40b-a0f9ec1faf95", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue ("alignment", "LEFT");
            parameters.setStringValue ("characterStyle", "None");
            parameters.setStringValue ("paragraphStyle", "Normal");
            parameters.setStringValue ("text", getI18nString("d5bc1b5b-8570-4953-b40b-a0f9ec1faf95.text"));
            parameters.setBooleanValue ("insertionEnabled", true);
            // Must stay within the three columns declared by the parent table (0 to 2).
            parameters.setIntegerValue ("columnIndex", 0);
            parameters.setBooleanValue ("bookmark", false);
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
    
            // Activate node
            IProductionBehavior  behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subContext);
            new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // Conclude node action
            if (behavior.endProduction(genCtx, subContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d5bc1b5b-8570-4953-b40b-a0f9ec1faf95", "AnalysisAndDesign", e);
        }
    }
    /**
     * Writes column 1 of a row and, unlike the other two cells, nests a navigation node so the
     * instance's base elements add their output inside this cell.
     */
    private void evalN744(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("e7b3e14c-0fee-4296-ac15-dfa71c4432cf", "Table Cell", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue ("alignment", "LEFT");
            parameters.setStringValue ("characterStyle", "None");
            parameters.setStringValue ("paragraphStyle", "Normal");
            // Cell text is the value getI18nString returns for the key $Name.
            parameters.setStringValue ("text", getI18nString("$Name"));
            parameters.setBooleanValue ("insertionEnabled", true);
            parameters.setIntegerValue ("columnIndex", 1);
            parameters.setBooleanValue ("bookmark", false);
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
    
            // Activate node
            IProductionBehavior  behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subContext);
            {
                // Hands the cell's current instance on unchanged, so evalN746 starts its
                // navigation from that instance.
                CallerContext localContext = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
                evalN746(localContext);
            }
            // Conclude node action
            if (behavior.endProduction(genCtx, subContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e7b3e14c-0fee-4296-ac15-dfa71c4432cf", "AnalysisAndDesign", e);
        }
    }
    /**
     * Follows the Base relation from the current Instance to Element results and runs evalN747 for
     * each one kept after filtering.
     */
    private void evalN746(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d8df012a-fb9c-40a0-a430-4e328b6b437a", "Metamodel Navigation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue ("sort", false);
            parameters.setBooleanValue ("sequenceMode", true);
            // Input must be an Instance and results are kept as general Element, so any element
            // type reached through Base is accepted.
            parameters.setMetaclassValue ("inputType", Instance.class);
            parameters.setMetaclassValue ("outputType", Element.class);
            parameters.setStringValue ("inputStereotype", "None");
            parameters.setStringValue ("relation", "Base");
            parameters.setStringValue ("outputStereotype", "None");
    
            // Activate node
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            List objects = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subContext);
            // drop elements excluded from the documentation
            filterNoDoc(objects);
    
            // Each base element gets its own context with index i and the filtered size; if there
            // are none, the cell holds only its own text.
            for (int i=0; i<objects.size(); i++) {
                CallerContext localContext = new CallerContext(genCtx, subContext, (MObject) objects.get(i), i, objects.size());
                evalN747(localContext);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d8df012a-fb9c-40a0-a430-4e328b6b437a", "AnalysisAndDesign", e);
        }
    }
    /**
     * Has no handlers of its own, so a non-template exception from evalN245 is logged and wrapped
     * by evalN746 under that method's node id.
     */
    private void evalN747(CallerContext context) throws TemplateNodeException {
        evalN245(context);
    }
    /**
     * Writes column 2 of a row, left aligned, with text keyed by this node's id plus ".text", and
     * has no children.
     */
    private void evalN745(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6f06d798-28dc-478d-aff4-7537b56e0a03", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue ("alignment", "LEFT");
            parameters.setStringValue ("characterStyle", "None");
            parameters.setStringValue ("paragraphStyle", "Normal");
            parameters.setStringValue ("text", getI18nString("6f06d798-28dc-478d-aff4-7537b56e0a03.text"));
            parameters.setBooleanValue ("insertionEnabled", true);
            // Last of the three columns; together with columns 0 and 1 it fills each row of the
            // evalN741 table.
            parameters.setIntegerValue ("columnIndex", 2);
            parameters.setBooleanValue ("bookmark", false);
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
    
            // Activate node
            IProductionBehavior  behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subContext);
            new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // Conclude node action
            if (behavior.endProduction(genCtx, subContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6f06d798-28dc-478d-aff4-7537b56e0a03", "AnalysisAndDesign", e);
        }
    }
    /**
     * Grouping wrapper that runs the second table node evalN748 under its own error id, in the
     * same way evalN138 wraps the first table.
     */
    private void evalN295(CallerContext context) throws TemplateNodeException {
        try {
            evalN748(context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("47136cb7-e3f1-4b96-b612-e146231b41c2", "AnalysisAndDesign", e);
        }
    }
    /**
     * Builds a second three-column table set up like evalN741 but with its own id, caption and
     * header keys, and with rows supplied by evalN749.
     */
    private void evalN748(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("34e102bf-f5eb-4da8-816c-e18f8e53999d", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
    
            // Setup parameters
            Parameters parameters = node.getParameters();
            // Same three-line, three-titled layout as the first table, so evalN749's rows must
            // also use columns 0 to 2 to fit.
            parameters.setIntegerValue ("nbLines", 3);
            parameters.setBooleanValue ("horizontal", true);
            parameters.setStringValue ("caption", getI18nString("34e102bf-f5eb-4da8-816c-e18f8e53999d.caption"));
            parameters.setBooleanValue ("tableWithHeader", true);
            parameters.setStringValue ("headerAlignment", "CENTER");
            parameters.setStringValue ("tableAlignment", "BOTH");
            parameters.setStringValue ("tableStyle", "ListeclaireAccent1");
            // Header titles 0 to 2 are looked up through getI18nString with keys made of this
            // node's id plus the parameter name; the remaining slots below are set to the empty
            // string.
            parameters.setStringValue ("headerTitle0", getI18nString("34e102bf-f5eb-4da8-816c-e18f8e53999d.headerTitle0"));
            parameters.setStringValue ("headerTitle1", getI18nString("34e102bf-f5eb-4da8-816c-e18f8e53999d.headerTitle1"));
            parameters.setStringValue ("headerTitle2", getI18nString("34e102bf-f5eb-4da8-816c-e18f8e53999d.headerTitle2"));
            parameters.setStringValue ("headerTitle3", "");
            parameters.setStringValue ("headerTitle4", "");
            parameters.setStringValue ("headerTitle5", "");
            parameters.setStringValue ("headerTitle6", "");
            parameters.setStringValue ("headerTitle7", "");
            parameters.setStringValue ("headerTitle8", "");
            parameters.setStringValue ("headerTitle9", "");
            parameters.setStringValue ("headerTitle10", "");
            parameters.setStringValue ("headerTitle11", "");
            parameters.setStringValue ("headerTitle12", "");
            parameters.setStringValue ("headerTitle13", "");
            parameters.setStringValue ("headerTitle14", "");
            parameters.setStringValue ("headerTitle15", "");
            parameters.setStringValue ("headerTitle16", "");
            parameters.setStringValue ("headerTitle17", "");
            parameters.setStringValue ("headerTitle18", "");
            parameters.setStringValue ("headerTitle19", "");
            parameters.setStringValue ("headerTitle20", "");
            parameters.setStringValue ("headerTitle21", "");
            parameters.setStringValue ("headerTitle22", "");
            parameters.setStringValue ("headerTitle23", "");
            parameters.setStringValue ("headerTitle24", "");
            parameters.setStringValue ("headerTitle25", "");
            parameters.setStringValue ("headerTitle26", "");
            parameters.setStringValue ("headerTitle27", "");
            parameters.setStringValue ("headerTitle28", "");
            parameters.setStringValue ("headerTitle29", "");
            parameters.setStringValue ("headerTitle30", "");
            parameters.setStringValue ("headerTitle31", "");
            parameters.setStringValue ("headerTitle32", "");
            parameters.setStringValue ("headerTitle33", "");
            parameters.setStringValue ("headerTitle34", "");
            parameters.setStringValue ("headerTitle35", "");
            parameters.setStringValue ("headerTitle36", "");
            parameters.setStringValue ("headerTitle37", "");
            parameters.setStringValue ("headerTitle38", "");
            parameters.setStringValue ("headerTitle39", "");
            parameters.setStringValue ("headerTitle40", "");
            parameters.setStringValue ("headerTitle41", "");
            parameters.setStringValue ("headerTitle42", "");
            parameters.setStringValue ("headerTitle43", "");
            parameters.setStringValue ("headerTitle44", "");
            parameters.setStringValue ("headerTitle45", "");
            parameters.setStringValue ("headerTitle46", "");
            parameters.setStringValue ("headerTitle47", "");
            parameters.setStringValue ("headerTitle48", "");
            parameters.setStringValue ("headerTitle49", "");
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
    
            // Activate node
            IProductionBehavior  behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subContext);
            {
                // The child receives the table's input, index and max index unchanged, so its rows
                // are based on the same element as the table.
                CallerContext localContext = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
                evalN749(localContext);
            }
            // Conclude node action
            if (behavior.endProduction(genCtx, subContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Logs before wrapping, so the underlying cause is recorded even if an outer caller
            // only reports the wrapped exception.
            logger.error(e);
            throw new TemplateNodeException("34e102bf-f5eb-4da8-816c-e18f8e53999d", "AnalysisAndDesign", e);
        }
    }
}
