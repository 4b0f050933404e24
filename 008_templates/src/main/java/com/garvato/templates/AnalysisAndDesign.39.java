/*
 * Builds one part of a generated document by walking a fixed tree of template nodes. Each evalN
 * method creates one node, sets its parameters, and derives a child iteration context from the
 * caller's parent context. Production nodes call beginProduction, then evaluate their children,
 * then call endProduction. Navigation nodes instead ask the model for a list of elements, pass it
 * to filterNoDoc, and call their child method once per element. All methods share genCtx and
 * logger, so genCtx must be set before any of them runs. Failures surface as a
 * TemplateNodeException that carries the failing node's identifier.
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
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * A generated template whose evalN methods call each other in two chains. One chain is evalN494 →
 * evalN502 → evalN503. The other is evalN459 → evalN504 → evalN505/evalN506, with evalN505 →
 * evalN507…evalN511 → evalN512. Each method is private and takes the CallerContext built by its
 * parent.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Template parameters keyed by name; LinkedHashMap keeps iteration in insertion order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

    /**
     * Receives every exception that is not already a TemplateNodeException, just before it is
     * wrapped and rethrown.
     */
    private final ILogService logger;

    /**
     * Activation context of the current generation run, shared by every eval method. It is passed
     * to each beginProduction, endProduction and navigate call, and its production count is raised
     * after each successful endProduction.
     */
    private IActivationContext genCtx;

    /**
     * Leaf production node of the reference type: it emits its output and evaluates no child
     * nodes.
     */
    private void evalN501(CallerContext context) throws TemplateNodeException {
        try {
            
            // The node type is looked up in the NodeManager singleton by the fully qualified name
            // of its type class. That type decides which behavior getNodeBehavior returns, so the
            // cast below only holds for a production type.
            ITemplateNode tn = new TemplateNode("73f355fd-dd99-4f24-aba1-87049c9ae18b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            
            Parameters  p = tn.getParameters();
            // Localized text is fetched with a key made of the node identifier followed by
            // ".text".
            p.setStringValue("text", getI18nString("73f355fd-dd99-4f24-aba1-87049c9ae18b.text"));
            p.setStringValue("reference", "f66e95b7-6b11-47ba-9b3e-f527901d5a2c");
            
             // The parent context must be an IterationContextImpl; any other implementation throws
             // ClassCastException, which the generic catch logs and wraps.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            // beginProduction must precede endProduction on the same iteration context; anything
            // evaluated in between would be nested inside this node's output.
            behavior.beginProduction(genCtx, iteCtx); 
            
             new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            
            // The production count grows only when endProduction returns true, so a node that
            // declines to produce leaves the count unchanged.
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            // Rethrown untouched so that the identifier of the innermost failing node survives.
            // Every ancestor catches this type first and passes it on instead of wrapping it
            // again.
            throw nodeException;
        } catch (Exception e) {
            // Only unexpected exceptions reach here; they are logged once, at the node where they
            // occurred.
            logger.error(e);
            // Wraps the cause with this node's identifier and the template name, so the failure
            // can be traced to this exact node.
            throw new TemplateNodeException("73f355fd-dd99-4f24-aba1-87049c9ae18b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Filter navigation that selects StateMachine elements from the current context and emits one
     * paragraph, evalN502, per selected element.
     */
    private void evalN494(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("f3eaac16-7672-49d1-9ea8-7ed89de1d53b", "StateMachine", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            
            
            
            // Parameter names are keys read by the filter node type. Input and output metaclasses
            // are both StateMachine, and stereotype fields use the literal "None".
            Parameters  p = tn.getParameters();
            p.setBooleanValue("sort",false);
            p.setBooleanValue("sequenceMode", true);
            p.setMetaclassValue("inputType", StateMachine.class);
            p.setMetaclassValue("outputType", StateMachine.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("nameFilter","");
            // The parent filter metaclass is Element, the root metaclass imported here.
            p.setMetaclassValue("parentFilterMetaclass", Element.class);
            p.setStringValue("parentFilterStereotype", "None");
            p.setStringValue("parentNamePattern", "");
            
            // Context creation.
             IterationContext iteCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            // Node behavior configuration.
            INavigationBehavior behavior = (INavigationBehavior)tn.getType().getNodeBehavior(tn);
            // Produces the elements this node iterates over; the list may be empty, in which case
            // the loop below does nothing.
            List<MObject> objects = behavior.navigate(genCtx, iteCtx);
            
             // Any return value is ignored and the loop reads objects.size() afterwards. Whatever
             // filtering happens must therefore act on this same list before iteration starts.
             filterNoDoc (objects);
            
            // Each element gets its own CallerContext carrying its position and the list size.
            // With three elements, the child is called with (0,3), (1,3) and (2,3).
            for (int i = 0; i < objects.size(); i++) {
                evalN502(new CallerContext(genCtx, iteCtx, objects.get(i), i ,objects.size()));
                
            }
            // Leaves after the loop; a navigation node calls no begin or end production and never
            // touches the production count.
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f3eaac16-7672-49d1-9ea8-7ed89de1d53b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph production node that wraps the reference produced by evalN503. It runs once per
     * StateMachine selected by evalN494.
     */
    private void evalN502(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("ea02fca2-43fe-4146-8118-cfbe143cf267", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            
            // Uses paragraph style "Normal" and a fixed character style name, passed as is to the
            // paragraph type.
            Parameters  p = tn.getParameters();
            p.setStringValue("characterStyle", "Policepardfaut");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", getI18nString("ea02fca2-43fe-4146-8118-cfbe143cf267.text"));
            // With ignore_missing false, missing content is not silently skipped; handling it is
            // left to the paragraph type together with missing_replacement.
            p.setBooleanValue("ignore_missing", false);
            p.setBooleanValue("bookmark", false);
            p.setStringValue("missing_replacement", getI18nString(""));
            
             // Child context of this paragraph; the element it holds comes from the CallerContext
             // built in evalN494's loop.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
            // Evaluating child sub nodes.
             CallerContext newContext = new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            // Called between begin and end production, so the reference lands inside this
            // paragraph.
            evalN503(newContext);
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ea02fca2-43fe-4146-8118-cfbe143cf267", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf reference node evaluated inside the paragraph of evalN502; it repeats the same
     * begin/end production pattern as evalN501 with its own text key and reference value.
     */
    private void evalN503(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("81f9b08e-4420-4ae4-a590-31e92c85728e", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            
            Parameters  p = tn.getParameters();
            p.setStringValue("text", getI18nString("81f9b08e-4420-4ae4-a590-31e92c85728e.text"));
            p.setStringValue("reference", "284923e9-d662-425d-b127-73998f044fd7");
            
             // Parent context here is the one built for the paragraph, so the reference is
             // produced within that paragraph.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
             new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            
            // Counts one production per StateMachine element when the reference type accepts the
            // output.
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("81f9b08e-4420-4ae4-a590-31e92c85728e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table production node. Between beginProduction and endProduction it runs evalN504, which
     * fills the table with one row's worth of cells per owned attribute.
     */
    private void evalN459(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("407a5346-cf8e-43a6-a64c-d67c4343f184", "Attribute table for DataType" ,NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            Parameters  p = tn.getParameters();
            // nbLines is 2 and only headerTitle0 and headerTitle1 receive localized text. Cells
            // target columns through their own columnIndex parameter, for example 0 in evalN505.
            p.setIntegerValue("nbLines", 2);
            p.setBooleanValue("horizontal", true);
            p.setStringValue("caption", getI18nString("407a5346-cf8e-43a6-a64c-d67c4343f184.caption"));
            // A header is requested and centered; the header titles below supply its labels.
            p.setBooleanValue("tableWithHeader", true);
            p.setStringValue("headerAlignment", "CENTER");
            p.setStringValue("tableAlignment", "BOTH");
            // Table style is passed by name to the table type exactly as written.
            p.setStringValue("tableStyle", "ListeclaireAccent1");
            p.setStringValue("headerTitle0", getI18nString("407a5346-cf8e-43a6-a64c-d67c4343f184.headerTitle0"));
            p.setStringValue("headerTitle1", getI18nString("407a5346-cf8e-43a6-a64c-d67c4343f184.headerTitle1"));
            // Every header slot from 2 through 49 is set explicitly to an empty string, so all
            // fifty header keys carry a value.
            p.setStringValue("headerTitle2", "");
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
            
             // Child context for the table; its element is whatever the caller's context holds,
             // and evalN504 navigates from it.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            // Opens the table before any cell is produced; the cells from evalN504 are emitted
            // while it is open.
            behavior.beginProduction(genCtx, iteCtx); 
            
            // Evaluating child sub nodes.
             CallerContext newContext = new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            // All attribute rows are produced before endProduction closes the table.
            evalN504(newContext);
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("407a5346-cf8e-43a6-a64c-d67c4343f184", "AnalysisAndDesign", e);
        }
    }

    /**
     * Smart navigation from a Classifier to its Attribute elements through the OwnedAttribute
     * relation. Each attribute feeds two child nodes.
     */
    private void evalN504(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("55b898f6-1298-4414-b0c7-f571e04d7411", "Attributes",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            
            
            Parameters  p = tn.getParameters();
            p.setBooleanValue("sort",false);
            p.setBooleanValue("sequenceMode", true);
            // Input metaclass Classifier and output metaclass Attribute bound the navigation. The
            // relation name selects which owned collection is followed.
            p.setMetaclassValue("inputType", Classifier.class);
            p.setMetaclassValue("outputType", Attribute.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "OwnedAttribute");
            p.setStringValue("outputStereotype", "None");
            
            // Context creation.
             IterationContext iteCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            // Node behavior configuration.
            INavigationBehavior behavior = (INavigationBehavior)tn.getType().getNodeBehavior(tn);
            // Attributes reached from the current classifier; an empty result leaves the table
            // with its header only.
            List<MObject> objects = behavior.navigate(genCtx, iteCtx);
            
             // Filtering must act on this list in place, because the loop below iterates the same
             // list object.
             filterNoDoc (objects);
            
            // For each attribute, evalN505 runs before evalN506. Both receive separate contexts
            // with the same element, index and size. With two attributes the calls are
            // N505(a0,0,2), N506(a0,0,2), N505(a1,1,2), N506(a1,1,2).
            for (int i = 0; i < objects.size(); i++) {
                evalN505(new CallerContext(genCtx, iteCtx, objects.get(i), i ,objects.size()));
                
                evalN506(new CallerContext(genCtx, iteCtx, objects.get(i), i ,objects.size()));
            }
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("55b898f6-1298-4414-b0c7-f571e04d7411", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table cell in column 0, left aligned, whose content is built by five child nodes evaluated
     * in a fixed order.
     */
    private void evalN505(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("4a014c31-f799-4164-80ad-7128f0f7dbce", "Attribute signature" ,NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            Parameters  p = tn.getParameters();
            p.setStringValue("alignment", "LEFT");
            p.setStringValue("characterStyle", "None");
            p.setStringValue("paragraphStyle", "Normal");
            p.setStringValue("text", getI18nString("4a014c31-f799-4164-80ad-7128f0f7dbce.text"));
            // insertionEnabled is true; the cell type decides what this allows.
            p.setBooleanValue("insertionEnabled", true);
            // Column index 0 places this cell in the first of the table's columns.
            p.setIntegerValue("columnIndex", 0);
            p.setBooleanValue("bookmark", false);
            
             // Child context of the cell, carrying the attribute picked by evalN504's loop.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
            // Evaluating child sub nodes.
             CallerContext newContext = new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            // The order of these calls fixes the order in which their output is written into the
            // cell. Reordering them reorders the cell content.
            evalN507(newContext);
            evalN508(newContext);
            evalN509(newContext);
            evalN510(newContext);
            evalN511(newContext);
            // The cell is closed only after all five children have produced their output.
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4a014c31-f799-4164-80ad-7128f0f7dbce", "AnalysisAndDesign", e);
        }
    }

    /**
     * Character production node inside the attribute cell. It writes localized text keyed by its
     * node identifier plus ".text", with no character style.
     */
    private void evalN507(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("fd609fac-ee38-4490-b3ea-937325ce93cb", "Attribute name" ,NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters  p = tn.getParameters();
            p.setStringValue("characterStyle", "None");
            p.setStringValue("text", getI18nString("fd609fac-ee38-4490-b3ea-937325ce93cb.text"));
            
             // Context derives from the cell's context, so the text is evaluated against the
             // current attribute.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
             new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            
            // Counted like any production node when endProduction reports true.
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fd609fac-ee38-4490-b3ea-937325ce93cb", "AnalysisAndDesign", e);
        }
    }

    /**
     * Second character node in the cell. It has the same shape as evalN507 and differs only in
     * identifier, node name and text key.
     */
    private void evalN508(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("d209ff07-e028-4086-abdb-f5abd881235e", ":" , NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters  p = tn.getParameters();
            p.setStringValue("characterStyle", "None");
            p.setStringValue("text", getI18nString("d209ff07-e028-4086-abdb-f5abd881235e.text"));
            
             // Shares the cell's attribute through the parent context passed in from evalN505.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
             new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d209ff07-e028-4086-abdb-f5abd881235e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Third character node in the cell, again taking its text from the localized string keyed by
     * its own identifier.
     */
    private void evalN509(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("ee854966-bad0-4da7-98ea-10f5a405893a", "Multiplicity" , NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters  p = tn.getParameters();
            p.setStringValue("characterStyle", "None");
            p.setStringValue("text", getI18nString("ee854966-bad0-4da7-98ea-10f5a405893a.text"));
            
             // Evaluated against the same attribute as the preceding character nodes.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
             new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ee854966-bad0-4da7-98ea-10f5a405893a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Fourth character node in the cell. It uses the same begin/end production pattern, with its
     * own localized text key.
     */
    private void evalN510(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("51da752f-55fa-4a66-8b3f-fc2031a55969", "Space character" , NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters  p = tn.getParameters();
            p.setStringValue("characterStyle", "None");
            p.setStringValue("text", getI18nString("51da752f-55fa-4a66-8b3f-fc2031a55969.text"));
            
             // Derived from the cell context, like its siblings.
             IterationContext iteCtx= ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            
            IProductionBehavior behavior = (IProductionBehavior) tn.getType().getNodeBehavior(tn);
            behavior.beginProduction(genCtx, iteCtx); 
            
             new CallerContext(genCtx, iteCtx, iteCtx.getInput(), iteCtx.getIndex(), iteCtx.getMaxIndex());
            
            
            if (behavior.endProduction(genCtx, iteCtx)) {
                genCtx.incrementProductionCount();
            }
            
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("51da752f-55fa-4a66-8b3f-fc2031a55969", "AnalysisAndDesign", e);
        }
    }

    /**
     * Smart navigation from the Attribute to its type through the Type relation, restricted to
     * GeneralClass outputs. evalN512 runs for each result.
     */
    private void evalN511(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode tn = new TemplateNode("bbb9248a-1468-4033-a5a0-6317cdc609c0", "Attribute type" ,NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            
            
            
            Parameters  p = tn.getParameters();
            p.setBooleanValue("sort",false);
            p.setBooleanValue("sequenceMode", true);
            // Input metaclass Attribute matches the elements supplied by evalN504's navigation.
            p.setMetaclassValue("inputType", Attribute.class);
            p.setMetaclassValue("outputType", GeneralClass.class);
            p.setStringValue("inputStereotype", "None");
            p.setStringValue("relation", "Type");
            p.setStringValue("outputStereotype", "None");
            
            // Context creation.
             IterationContext iteCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context,  tn);
            
            // Node behavior configuration.
            INavigationBehavior behavior = (INavigationBehavior)tn.getType().getNodeBehavior(tn);
            // Types reached from the current attribute. When the list is empty, evalN512 is not
            // called and the cell ends after the previous character node.
            List<MObject> objects = behavior.navigate(genCtx, iteCtx);
            
             // Applied before iteration, so only elements still in the list reach evalN512.
             filterNoDoc (objects);
            
            // Each type element gets its own index and the list size. A single type yields one
            // call with index 0 and size 1.
            for (int i = 0; i < objects.size(); i++) {
                evalN512(new CallerContext(genCtx, iteCtx, objects.get(i), i ,objects.size()));
                
            }
            return;
            
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception e) {
            logger.error(e);
            // The identifier recorded is this navigation node's, not that of the cell that called
            // it.
            throw new TemplateNodeException("bbb9248a-1468-4033-a5a0-6317cdc609c0", "AnalysisAndDesign", e);
        }
    }

}
