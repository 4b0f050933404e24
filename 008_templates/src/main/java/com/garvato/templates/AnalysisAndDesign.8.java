/*
 * Builds part of a generated document from a UML model. It produces a table of the enumerations
 * owned by a package: for each enumeration there is a cell at column 0 holding localized text, and
 * a cell at column 1 holding one paragraph per literal. It also produces a second pair of cells:
 * one holds a reference, and the other holds the content of each "summary" note on the current
 * element. Each evalN method builds one template node with fixed parameters and opens a
 * sub-context under its caller's context. A production node emits content around its children,
 * while a navigation node queries the model and calls its children once per element it finds. All
 * methods share genCtx, and a failure reaches the caller as a TemplateNodeException carrying the
 * id of the node that failed.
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
 * The node tree is not stored as data but spelled out as nested private method calls. evalN59
 * wraps evalN103, which calls evalN104, evalN105 and evalN106 for each enumeration. evalN105
 * descends through evalN107 to evalN108, evalN98 wraps evalN100, and evalN99 wraps evalN101 and
 * evalN102. Changing the layout means changing which method calls which.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Unexpected exceptions are logged here only at the node where they first surface. Outer nodes
     * rethrow a TemplateNodeException without logging it, so a single failure is logged once, not
     * once per nesting level.
     */
    private final ILogService logger;
    /**
     * Every eval method passes this to the node behaviors and calls incrementProductionCount on
     * it, so it must be assigned before any of them runs. Being non-final, it is set outside these
     * methods.
     */
    private IActivationContext genCtx;
    /**
     * A LinkedHashMap keeps entries in insertion order. Each eval method declares a local variable
     * also named parameters, which shadows this field, so those methods fill the node's Parameters
     * and leave this map untouched.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Table production node. The cells that evalN103 produces are emitted between beginProduction
     * and endProduction, which is what places them inside this table.
     */
    private void evalN59(CallerContext context) throws TemplateNodeException {
        try {
            // The node id is reused in two places: as the id reported in the TemplateNodeException
            // below, and as the prefix of each localized key, for example id + ".caption" or id +
            // ".headerTitle0". Changing it in one place alone breaks the key lookup or the error
            // reporting.
            ITemplateNode node = new TemplateNode("bbbda5ce-5f81-4399-8560-1ea9282a449b", "Owned Enumerations",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters parameters = node.getParameters();
            parameters.setIntegerValue("nbLines", 3);
            parameters.setBooleanValue("horizontal", true);
            parameters.setStringValue("caption", getI18nString("bbbda5ce-5f81-4399-8560-1ea9282a449b.caption"));
            parameters.setBooleanValue("tableWithHeader", true);
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "BOTH");
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only headerTitle0 to headerTitle2 receive localized text. The 47 slots from
            // headerTitle3 to headerTitle49 are set to empty strings one by one, giving every one
            // of the 50 header slots an explicit value.
            parameters.setStringValue("headerTitle0", getI18nString("bbbda5ce-5f81-4399-8560-1ea9282a449b.headerTitle0"));
            parameters.setStringValue("headerTitle1", getI18nString("bbbda5ce-5f81-4399-8560-1ea9282a449b.headerTitle1"));
            parameters.setStringValue("headerTitle2", getI18nString("bbbda5ce-5f81-4399-8560-1ea9282a449b.headerTitle2"));
            parameters.setStringValue("headerTitle3", "");
            parameters.setStringValue("headerTitle4", "");
            parameters.setStringValue("headerTitle5", "");
            parameters.setStringValue("headerTitle6", "");
            parameters.setStringValue("headerTitle7", "");
            parameters.setStringValue("headerTitle8", "");
            parameters.setStringValue("headerTitle9", "");
            parameters.setStringValue("headerTitle10", "");
            parameters.setStringValue("headerTitle11", "");
            parameters.setStringValue("headerTitle12", "");
            parameters.setStringValue("headerTitle13", "");
            parameters.setStringValue("headerTitle14", "");
            parameters.setStringValue("headerTitle15", "");
            parameters.setStringValue("headerTitle16", "");
            parameters.setStringValue("headerTitle17", "");
            parameters.setStringValue("headerTitle18", "");
            parameters.setStringValue("headerTitle19", "");
            parameters.setStringValue("headerTitle20", "");
            parameters.setStringValue("headerTitle21", "");
            parameters.setStringValue("headerTitle22", "");
            parameters.setStringValue("headerTitle23", "");
            parameters.setStringValue("headerTitle24", "");
            parameters.setStringValue("headerTitle25", "");
            parameters.setStringValue("headerTitle26", "");
            parameters.setStringValue("headerTitle27", "");
            parameters.setStringValue("headerTitle28", "");
            parameters.setStringValue("headerTitle29", "");
            parameters.setStringValue("headerTitle30", "");
            parameters.setStringValue("headerTitle31", "");
            parameters.setStringValue("headerTitle32", "");
            parameters.setStringValue("headerTitle33", "");
            parameters.setStringValue("headerTitle34", "");
            parameters.setStringValue("headerTitle35", "");
            parameters.setStringValue("headerTitle36", "");
            parameters.setStringValue("headerTitle37", "");
            parameters.setStringValue("headerTitle38", "");
            parameters.setStringValue("headerTitle39", "");
            parameters.setStringValue("headerTitle40", "");
            parameters.setStringValue("headerTitle41", "");
            parameters.setStringValue("headerTitle42", "");
            parameters.setStringValue("headerTitle43", "");
            parameters.setStringValue("headerTitle44", "");
            parameters.setStringValue("headerTitle45", "");
            parameters.setStringValue("headerTitle46", "");
            parameters.setStringValue("headerTitle47", "");
            parameters.setStringValue("headerTitle48", "");
            parameters.setStringValue("headerTitle49", "");
            // The parent context is cast to IterationContextImpl to reach createSubContext. If it
            // is another implementation, the ClassCastException lands in the generic catch below,
            // where it is logged and wrapped with this node's id.
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // The behavior comes from the node type looked up by class name in NodeManager. The
            // cast to IProductionBehavior matches the production table type named above; pairing a
            // navigation type with this cast would fail at run time.
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            // The child context copies subContext's input, index and maxIndex. The table's
            // children therefore start from the same model element and position as the table
            // itself, rather than from a new element.
            evalN103(new CallerContext(this.genCtx, subContext,
                         subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            // endProduction reports whether something was produced. The shared production count
            // grows only when it returns true, so an empty result leaves the count unchanged.
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown as is. This keeps the id of
            // the innermost failing node instead of replacing it with this table's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Any other exception is wrapped with this node's id and the template name, with the
            // original kept as the cause.
            throw new TemplateNodeException("bbbda5ce-5f81-4399-8560-1ea9282a449b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node. It asks the model for the elements reached from the current input and calls
     * the three cell methods once per element found.
     */
    private void evalN103(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("514c5570-cac9-428f-b8e0-d80b1395dac8", "Enumerations",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // The input must be a UML Package. The OwnedElement relation is followed, and only
            // results of type Enumeration are kept as output.
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            parameters.setMetaclassValue("outputType", Enumeration.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedElement");
            parameters.setStringValue("outputStereotype", "None");
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // The list from navigate is passed through filterNoDoc before the loop. The loop then
            // reads elements.size() each time, so whatever that call leaves in the list sets both
            // the number of iterations and the maxIndex given to each child.
            List<? extends MObject> elements = nodeBehavior.navigate(this.genCtx, subContext);
            filterNoDoc(elements);
            // Worked example: if three enumerations remain, i runs 0, 1, 2 and each call gets
            // maxIndex 3. An empty list produces no calls at all, so the table gets no cells from
            // this node.
            for (int i = 0; i < elements.size(); i++) {
                    // For one element, the three calls run in this order before i advances. All
                    // three cells for an enumeration are therefore produced before any cell for
                    // the next one.
                    evalN104(new CallerContext(this.genCtx, subContext,
                                 elements.get(i), i, elements.size()));
                    evalN105(new CallerContext(this.genCtx, subContext,
                                 elements.get(i), i, elements.size()));
                    evalN106(new CallerContext(this.genCtx, subContext,
                                 elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("514c5570-cac9-428f-b8e0-d80b1395dac8", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column-0 cell for the current enumeration. Its content is the localized text with insertion
     * enabled. No child node runs between begin and end, so the text is all it holds.
     */
    private void evalN104(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("13f08343-cc48-42cc-a365-17cf3ad4ae2f", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("13f08343-cc48-42cc-a365-17cf3ad4ae2f.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // columnIndex places the cell. evalN105 uses 1 for the same row, and evalN98 and
            // evalN99 repeat the 0 and 1 pairing.
            parameters.setIntegerValue("columnIndex", 0);
            parameters.setBooleanValue("bookmark", false);
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext,
                    subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13f08343-cc48-42cc-a365-17cf3ad4ae2f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column-1 cell whose own text is empty and whose insertionEnabled is false. What it shows
     * comes from the literal paragraphs that evalN107 produces between begin and end.
     */
    private void evalN105(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("898aab82-41a6-4e4b-8a82-e99f2d68e807", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", "");
            parameters.setBooleanValue("insertionEnabled", false);
            parameters.setIntegerValue("columnIndex", 1);
            parameters.setBooleanValue("bookmark", false);
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            // The child starts from this cell's input. That input is the enumeration that evalN103
            // passed down, which lets evalN107 navigate from it.
            evalN107(new CallerContext(this.genCtx, subContext,
                         subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("898aab82-41a6-4e4b-8a82-e99f2d68e807", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node that runs inside the column-1 cell's production. Every paragraph produced
     * for a literal is therefore placed in that cell and in no other.
     */
    private void evalN107(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("caad7386-7759-49a9-be7e-515b7e28d0ba", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // The input must be an Enumeration. The Value relation is followed, and results of
            // type EnumerationLiteral are kept.
            parameters.setMetaclassValue("inputType", Enumeration.class);
            parameters.setMetaclassValue("outputType", EnumerationLiteral.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Value");
            parameters.setStringValue("outputStereotype", "None");
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // As in evalN103, filterNoDoc runs before the size is read. The filtered list drives
            // both the number of paragraphs and their maxIndex.
            List<? extends MObject> elements = nodeBehavior.navigate(this.genCtx, subContext);
            filterNoDoc(elements);
            // Worked example: an enumeration left with two literals calls evalN108 twice, with
            // index 0 and then 1, and maxIndex 2 each time.
            for (int i = 0; i < elements.size(); i++) {
                    evalN108(new CallerContext(this.genCtx, subContext,
                                 elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("caad7386-7759-49a9-be7e-515b7e28d0ba", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph production for one enumeration literal. Its text comes from the key formed from
     * this node's id plus ".text". It is called once per literal by evalN107.
     */
    private void evalN108(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0bd72ae0-cd40-4baa-a70c-32dff294f24b", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("0bd72ae0-cd40-4baa-a70c-32dff294f24b.text"));
            // With ignore_missing false, the node keeps the missing_replacement value set below
            // rather than ignoring the case.
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext,
                    subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // As in the other production nodes, the count rises only when endProduction
                // reports output for this literal.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0bd72ae0-cd40-4baa-a70c-32dff294f24b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column-0 cell with localized text and insertion enabled. Unlike evalN104, it produces a
     * child node, the reference from evalN100, between begin and end.
     */
    private void evalN98(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("49cf9819-7ea2-4711-8059-24ceb7269793", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("49cf9819-7ea2-4711-8059-24ceb7269793.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            parameters.setIntegerValue("columnIndex", 0);
            parameters.setBooleanValue("bookmark", false);
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            evalN100(new CallerContext(this.genCtx, subContext,
                         subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("49cf9819-7ea2-4711-8059-24ceb7269793", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reference production node nested in the evalN98 cell. Its visible text comes from the key
     * formed from this node's id plus ".text".
     */
    private void evalN100(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d2482594-2e9a-4447-ba11-00dc82108e82", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("d2482594-2e9a-4447-ba11-00dc82108e82.text"));
            // The reference parameter holds an identifier in the same form as the node ids passed
            // to TemplateNode, not display text. It must stay equal to the id of the node it
            // points at.
            parameters.setStringValue("reference", "1857b1ae-ce40-43d8-8e32-c2823cef3f50");
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext,
                    subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d2482594-2e9a-4447-ba11-00dc82108e82", "AnalysisAndDesign", e);
        }
    }

    /**
     * Column-1 cell with localized text and insertion enabled. Its remaining content comes from
     * the "summary" notes that evalN101 finds on the current element.
     */
    private void evalN99(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ab79f0cb-bf77-40c2-a97e-5eac69874316", "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("ab79f0cb-bf77-40c2-a97e-5eac69874316.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            parameters.setIntegerValue("columnIndex", 1);
            parameters.setBooleanValue("bookmark", false);
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            evalN101(new CallerContext(this.genCtx, subContext,
                         subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex()));
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ab79f0cb-bf77-40c2-a97e-5eac69874316", "AnalysisAndDesign", e);
        }
    }

    /**
     * Note navigation from the current model element. It finds notes and calls evalN102 once per
     * note, all inside the evalN99 cell.
     */
    private void evalN101(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("7ea7bd79-2a70-46c6-829b-474afb4493ac", "\"summary\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // The input may be any ModelElement, not only an enumeration. The output is restricted
            // to Note objects.
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            // Only notes named by this string are returned. Any other note on the element produces
            // nothing here.
            parameters.setStringValue("noteName", "summary");
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);

            // filterNoDoc again runs before the loop. An element with no remaining "summary" note
            // produces no calls to evalN102.
            List<? extends MObject> elements = nodeBehavior.navigate(this.genCtx, subContext);
            filterNoDoc(elements);
            // Worked example: one remaining note gives a single evalN102 call with index 0 and
            // maxIndex 1.
            for (int i = 0; i < elements.size(); i++) {
                    evalN102(new CallerContext(this.genCtx, subContext,
                                 elements.get(i), i, elements.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7ea7bd79-2a70-46c6-829b-474afb4493ac", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character production for one note, with text from the key formed from this node's id plus
     * ".text". Unlike the paragraph node in evalN108, it sets only a character style and no
     * paragraph style, so it adds text within the enclosing cell.
     */
    private void evalN102(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("55bf7215-e173-46e7-aa29-36d313370db3", "\"summary\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("55bf7215-e173-46e7-aa29-36d313370db3.text"));
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);

            nodeBehavior.beginProduction(this.genCtx, subContext);
            new CallerContext(this.genCtx, subContext,
                    subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // The note node's own id is reported here. A failure while producing one note's text
            // is therefore told apart from a failure in evalN101's navigation, which reports its
            // own id.
            throw new TemplateNodeException("55bf7215-e173-46e7-aa29-36d313370db3", "AnalysisAndDesign", e);
        }
    }
}
