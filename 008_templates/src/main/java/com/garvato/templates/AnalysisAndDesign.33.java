/*
 * Builds one fragment of a generated document as a tree of template nodes, each created in code
 * and handed to the document publisher's node behaviours. Every evalN method creates a node of a
 * fixed type, sets its parameters and opens a sub-context under the caller's parent iteration
 * context. A production node then runs beginProduction, its child methods and endProduction; a
 * navigation node instead collects model elements and runs its child methods once per element. The
 * main path goes from the table node evalN314 to the owned enumerations of a class, and writes
 * three cells per enumeration, one of which lists that enumeration's literals. All methods share
 * genCtx and logger, so genCtx must be set before any evaluation starts.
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
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose node tree is hard-wired into private evalN methods, with child nodes reached by
 * direct calls rather than by a generic tree walk.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Records any non-template exception just before it is wrapped into a TemplateNodeException,
     * so the original cause is logged once at the node where it arose.
     */
    private final ILogService logger;
    /**
     * Template parameters keyed by name; LinkedHashMap keeps them in insertion order when the map
     * is iterated.
     */
    private final Map<String,TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Activation context shared by every evalN method: it is passed to each behaviour, and
     * production nodes call incrementProductionCount on it, so it must be non-null before
     * evaluation begins.
     */
    private IActivationContext genCtx;

    /**
     * Reference node with no children: beginProduction and endProduction run back to back, with
     * the text looked up by the node id plus ".text" and the reference parameter set to a fixed
     * identifier string.
     */
    private void evalN423(CallerContext context) throws TemplateNodeException {
        try {
            // The node is built from its id, a label and a type looked up by fully qualified class
            // name in the NodeManager singleton; the behaviour used below comes from that type.
            ITemplateNode node = new TemplateNode("c493f478-f7f4-4f0b-bd4a-d91ffa5990e5", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("text", getI18nString("c493f478-f7f4-4f0b-bd4a-d91ffa5990e5.text"));
            params.setStringValue("reference", "1857b1ae-ce40-43d8-8e32-c2823cef3f50");
            // createSubContext is reached through a cast to IterationContextImpl; a parent context
            // of another class throws ClassCastException, which the generic catch logs and wraps
            // with this node's id.
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            // The cast assumes the reference type yields a production behaviour; a navigation
            // behaviour here would fail with ClassCastException and be wrapped like any other
            // error.
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            // Only productions for which endProduction returns true are counted in genCtx, so a
            // node that writes nothing leaves the count unchanged.
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("c493f478-f7f4-4f0b-bd4a-d91ffa5990e5", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table cell at column index 1 with localized text that nests the summary note navigation; the
     * child runs between beginProduction and endProduction, so its output is produced while this
     * cell is open.
     */
    private void evalN422(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0a8bdb8f-c2e9-41e6-abc3-946e5ca7b2da", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("0a8bdb8f-c2e9-41e6-abc3-946e5ca7b2da.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 1);
            params.setBooleanValue("bookmark", false);
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

        
            // evaluate sub nodes
            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            // The child receives a context built from this cell's sub-context, so it inherits the
            // cell's input element, index and max index.
            evalN424(callerContext);
        
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("0a8bdb8f-c2e9-41e6-abc3-946e5ca7b2da", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the current model element to its notes named summary, then hands each note to
     * the character node evalN425 as input.
     */
    private void evalN424(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("91d0be29-ec80-44e2-8f42-0854b3e9b10f", "\"summary\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelElement.class);
            params.setMetaclassValue("outputType", Note.class);
            params.setStringValue("noteName", "summary");
            // The sub-context is opened before navigating, so navigate sees this node's parameters
            // and the caller's input through newCtx.
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior navigator = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // navigate returns a raw List; each element is cast to MObject when the child context
            // is built, so a non-MObject result throws ClassCastException and is wrapped below.
            List results = navigator.navigate(genCtx, newCtx);
            // The loop reads results.size() after filterNoDoc, so whatever that call leaves in the
            // list sets both the number of iterations and the maxIndex given to children.
            filterNoDoc(results);
        
            // evaluate sub nodes
            for (int i = 0; i < results.size(); i++) {
                // With two notes left in results, the children get (note0, 0, 2) and then (note1,
                // 1, 2); an empty list runs no child and produces no text.
                CallerContext callerContext = new CallerContext(this.genCtx, newCtx, (MObject) results.get(i), i, results.size());
            
                evalN425(callerContext);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("91d0be29-ec80-44e2-8f42-0854b3e9b10f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf character node that writes the summary note's content as inline text with no character
     * style; it has no children, so begin and end production run consecutively.
     */
    private void evalN425(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("666ebf64-9723-4b7b-b7d4-1a0d66cebce6", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("text", getI18nString("666ebf64-9723-4b7b-b7d4-1a0d66cebce6.text"));
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("666ebf64-9723-4b7b-b7d4-1a0d66cebce6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Builds the Owned Enumerations table and fills its rows by running the enumeration navigation
     * evalN426 inside the open table.
     */
    private void evalN314(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a5f4006e-e5ec-4244-bcb1-b35563f8f243", "Owned Enumerations", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters params = node.getParameters();
            // nbLines is 3, the same count as the header titles that get text and as the column
            // indexes 0, 1 and 2 used by evalN427, evalN428 and evalN429.
            params.setIntegerValue("nbLines", 3);
            params.setBooleanValue("horizontal", true);
            params.setStringValue("caption", getI18nString("a5f4006e-e5ec-4244-bcb1-b35563f8f243.caption"));
            params.setBooleanValue("tableWithHeader", true);
            params.setStringValue("headerAlignment", "CENTER");
            params.setStringValue("tableAlignment", "BOTH");
            params.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only headerTitle0 to headerTitle2 get localized text; headerTitle3 through
            // headerTitle49 are each set to an empty string.
            params.setStringValue("headerTitle0", getI18nString("a5f4006e-e5ec-4244-bcb1-b35563f8f243.headerTitle0"));
            params.setStringValue("headerTitle1", getI18nString("a5f4006e-e5ec-4244-bcb1-b35563f8f243.headerTitle1"));
            params.setStringValue("headerTitle2", getI18nString("a5f4006e-e5ec-4244-bcb1-b35563f8f243.headerTitle2"));
            params.setStringValue("headerTitle3", "");
            params.setStringValue("headerTitle4", "");
            params.setStringValue("headerTitle5", "");
            params.setStringValue("headerTitle6", "");
            params.setStringValue("headerTitle7", "");
            params.setStringValue("headerTitle8", "");
            params.setStringValue("headerTitle9", "");
            params.setStringValue("headerTitle10", "");
            params.setStringValue("headerTitle11", "");
            params.setStringValue("headerTitle12", "");
            params.setStringValue("headerTitle13", "");
            params.setStringValue("headerTitle14", "");
            params.setStringValue("headerTitle15", "");
            params.setStringValue("headerTitle16", "");
            params.setStringValue("headerTitle17", "");
            params.setStringValue("headerTitle18", "");
            params.setStringValue("headerTitle19", "");
            params.setStringValue("headerTitle20", "");
            params.setStringValue("headerTitle21", "");
            params.setStringValue("headerTitle22", "");
            params.setStringValue("headerTitle23", "");
            params.setStringValue("headerTitle24", "");
            params.setStringValue("headerTitle25", "");
            params.setStringValue("headerTitle26", "");
            params.setStringValue("headerTitle27", "");
            params.setStringValue("headerTitle28", "");
            params.setStringValue("headerTitle29", "");
            params.setStringValue("headerTitle30", "");
            params.setStringValue("headerTitle31", "");
            params.setStringValue("headerTitle32", "");
            params.setStringValue("headerTitle33", "");
            params.setStringValue("headerTitle34", "");
            params.setStringValue("headerTitle35", "");
            params.setStringValue("headerTitle36", "");
            params.setStringValue("headerTitle37", "");
            params.setStringValue("headerTitle38", "");
            params.setStringValue("headerTitle39", "");
            params.setStringValue("headerTitle40", "");
            params.setStringValue("headerTitle41", "");
            params.setStringValue("headerTitle42", "");
            params.setStringValue("headerTitle43", "");
            params.setStringValue("headerTitle44", "");
            params.setStringValue("headerTitle45", "");
            params.setStringValue("headerTitle46", "");
            params.setStringValue("headerTitle47", "");
            params.setStringValue("headerTitle48", "");
            params.setStringValue("headerTitle49", "");
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

        
            // evaluate sub nodes
            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            // Rows come only from this navigation child; when the class owns no enumerations, the
            // table gets no rows from it.
            evalN426(callerContext);
        
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("a5f4006e-e5ec-4244-bcb1-b35563f8f243", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from a UML Class over the OwnedElement relation to the Enumerations it owns,
     * unsorted, with both stereotype parameters set to None.
     */
    private void evalN426(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("fa234186-b676-4d4a-82f5-84569dcad36b", "Enumerations", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Class.class);
            params.setMetaclassValue("outputType", Enumeration.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "OwnedElement");
            params.setStringValue("outputStereotype", "None");
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior navigator = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List results = navigator.navigate(genCtx, newCtx);
            // As in evalN424, the loop below runs over the list as it stands after filterNoDoc.
            filterNoDoc(results);
        
            // evaluate sub nodes, each with its own caller context
            for (int i = 0; i < results.size(); i++) {
                // Each enumeration gets its three cells in column order 0, 1, 2, each with a fresh
                // CallerContext on the same input and index; three enumerations give nine cell
                // evaluations in the order 427, 428, 429, 427, 428, 429, 427, 428, 429.
                evalN427(new CallerContext(this.genCtx, newCtx, (MObject) results.get(i), i, results.size()));
                evalN428(new CallerContext(this.genCtx, newCtx, (MObject) results.get(i), i, results.size()));
                evalN429(new CallerContext(this.genCtx, newCtx, (MObject) results.get(i), i, results.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("fa234186-b676-4d4a-82f5-84569dcad36b", "AnalysisAndDesign", e);
        }
    }

    /**
     * First cell of an enumeration row (column 0), filled with localized text; it has no children,
     * so it produces its text and closes at once.
     */
    private void evalN427(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("66540457-34a9-4feb-bdb8-28c9308b4da9", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("66540457-34a9-4feb-bdb8-28c9308b4da9.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 0);
            params.setBooleanValue("bookmark", false);
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("66540457-34a9-4feb-bdb8-28c9308b4da9", "AnalysisAndDesign", e);
        }
    }

    /**
     * Second cell of an enumeration row (column 1): its own text is empty and insertionEnabled is
     * false, and the literal navigation evalN430 runs inside it, unlike the other cells, which
     * keep insertionEnabled true and have localized text.
     */
    private void evalN428(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6e6e7586-024f-4366-a5f0-7dc12e6093b7", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", "");
            params.setBooleanValue("insertionEnabled", false);
            params.setIntegerValue("columnIndex", 1);
            params.setBooleanValue("bookmark", false);
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

        
            // evaluate sub nodes
            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            // The literal list is produced while this cell is open, between beginProduction and
            // endProduction, with the enumeration of the current row as input.
            evalN430(callerContext);
        
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("6e6e7586-024f-4366-a5f0-7dc12e6093b7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the current Enumeration over the Value relation to its EnumerationLiterals,
     * unsorted, and produces one paragraph per literal through evalN431.
     */
    private void evalN430(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6ad093d2-d6e7-4a1b-889e-6ff6f8f6205a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", Enumeration.class);
            params.setMetaclassValue("outputType", EnumerationLiteral.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "Value");
            params.setStringValue("outputStereotype", "None");
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior navigator = (INavigationBehavior)node.getType().getNodeBehavior(node);
            List results = navigator.navigate(genCtx, newCtx);
            filterNoDoc(results);
        
            // evaluate sub nodes
            for (int i = 0; i < results.size(); i++) {
                // An enumeration with literals A, B and C gives three children with (A, 0, 3), (B,
                // 1, 3) and (C, 2, 3), all produced inside the column 1 cell.
                CallerContext callerContext = new CallerContext(this.genCtx, newCtx, (MObject) results.get(i), i, results.size());
            
                evalN431(callerContext);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("6ad093d2-d6e7-4a1b-889e-6ff6f8f6205a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph in Normal style for one literal, with localized text looked up by this node's id;
     * ignore_missing is false and a missing_replacement string is passed to the paragraph
     * behaviour as well.
     */
    private void evalN431(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1faf5af5-5c21-44ce-a549-b7172a06e5ac", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("1faf5af5-5c21-44ce-a549-b7172a06e5ac.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            // The sub-context is again opened through the IterationContextImpl cast, so here the
            // parent is the literal navigation's context and the input is the current literal.
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            // Each literal paragraph is counted separately, so the production count grows by up to
            // one per literal.
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("1faf5af5-5c21-44ce-a549-b7172a06e5ac", "AnalysisAndDesign", e);
        }
    }

    /**
     * Third cell of an enumeration row (column 2) with localized text, followed by the child
     * evalN432 nested inside the cell.
     */
    private void evalN429(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("494c79d9-b55d-4ed2-83e8-9c3672cdc3da", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("494c79d9-b55d-4ed2-83e8-9c3672cdc3da.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 2);
            params.setBooleanValue("bookmark", false);
            IterationContext newCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, newCtx);

        
            // evaluate sub nodes
            CallerContext callerContext = new CallerContext(this.genCtx, newCtx, newCtx.getInput(), newCtx.getIndex(), newCtx.getMaxIndex());
        
            // The child receives this cell's context, whose input, index and max index come from
            // the enumeration row set up in evalN426.
            evalN432(callerContext);
        
            if (behavior.endProduction(genCtx, newCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Same error contract as every node here: nested TemplateNodeExceptions pass through,
            // and other exceptions are logged and wrapped with this cell's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
        throw new TemplateNodeException("494c79d9-b55d-4ed2-83e8-9c3672cdc3da", "AnalysisAndDesign", e);
        }
    }
}
