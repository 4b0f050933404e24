/*
 * Builds document-publisher template nodes in code and evaluates them against model elements to
 * write table cells, paragraphs, notes, rich-note content and comma-separated lists. Each node
 * method creates a TemplateNode with a fixed id and type, sets its parameters, and derives an
 * IterationContext from the caller's parent context. It then works in one of two ways. A
 * navigation node fetches a list of model elements and calls its child once per element. A
 * production node wraps its child calls between beginProduction and endProduction. All node
 * methods share the genCtx and logger fields, so genCtx must be assigned before any of them runs.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Holds the state the eval methods share for one run: the logger used when wrapping failures, the
 * activation context passed to every navigate, beginProduction and endProduction call, and an
 * insertion-ordered parameter map.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Every eval method logs unexpected exceptions here before rethrowing them as
     * TemplateNodeException, so each failure is logged once, at the innermost node that catches
     * it.
     */
    private final ILogService logger;

    /**
     * Not final and not set in the shown code; every navigate, beginProduction, endProduction and
     * incrementProductionCount call dereferences it, so it must be assigned before evaluation
     * starts.
     */
    private IActivationContext genCtx;

    /**
     * The local variables named parameters in the eval methods hide this field; they hold each
     * node's own Parameters object, not this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigates from a UmlModelElement along SentInfo to InformationFlow elements. For each flow
     * it fills two table cells: evalN774 first, at column 0, then evalN775, at column 1. With two
     * flows the calls run 774, 775, 774, 775, with indices 0, 0, 1, 1 and a maximum of 2 each
     * time.
     */
    private void evalN773 (CallerContext context) throws TemplateNodeException {
        try {
           ITemplateNode myNode = new TemplateNode("5d59df7d-bac7-4f1c-87a2-f35eb49965dc", "SentInfo",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
           Parameters parameters = myNode.getParameters();
           // Sorting is off, so the cells keep the order the navigation returns.
           parameters.setBooleanValue("sort",false);
           parameters.setBooleanValue("sequenceMode",true);
           parameters.setMetaclassValue("inputType",org.modelio.metamodel.uml.infrastructure.UmlModelElement.class);
           parameters.setMetaclassValue("outputType",org.modelio.metamodel.uml.informationFlow.InformationFlow.class);
           parameters.setStringValue("inputStereotype","None");
           parameters.setStringValue("relation","SentInfo");
           parameters.setStringValue("outputStereotype","None");
           // Casts the caller's parent context to IterationContextImpl to create the child
           // context; any other implementation raises ClassCastException, which the generic catch
           // below logs and wraps.
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           
           // The node type's behavior is cast to a navigation behavior; it resolves the SentInfo
           // elements from the input held in parentCtx.
           List<? extends MObject > outputs =   ((INavigationBehavior<? extends MObject>)myNode.getType().getNodeBehavior(myNode)).navigate(genCtx, parentCtx);
           // filterNoDoc gets the list itself before the loop, and the loop reads outputs.size()
           // on every pass, so the loop sees the list as filterNoDoc leaves it.
           filterNoDoc(outputs);
           // Each element gets its position i and the list size as the index and maximum of its
           // CallerContext; an empty list produces no cells at all.
           for (int i =0; i< outputs.size();i++) {
                   evalN774(new CallerContext(genCtx, parentCtx, outputs.get(i), i, outputs.size()));
                   // The order is required: the column 0 cell is produced before the column 1 cell
                   // for the same flow.
                   evalN775(new CallerContext(genCtx, parentCtx, outputs.get(i), i, outputs.size()));
           }
        } catch (TemplateNodeException e) {
           // A TemplateNodeException from a child is rethrown unchanged, so the id of the node
           // that actually failed is kept instead of being wrapped again with this node's id.
           throw e;
        } catch (Exception e) {
           logger.error(e);
           // Any other exception is wrapped with this node's id and the template name, after the
           // logger has recorded it.
           throw new TemplateNodeException("5d59df7d-bac7-4f1c-87a2-f35eb49965dc", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType
     	 */
    private void evalN774 (CallerContext context) throws TemplateNodeException {
        try {
           // A left-aligned cell in column 0 with empty text of its own; what it shows comes only
           // from the sub-template evaluated between beginProduction and endProduction.
           ITemplateNode myNode = new TemplateNode("f9f1d508-ded8-4e2a-a007-3a993e4dea17", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("alignment","LEFT");
           parameters.setStringValue("characterStyle","None");
           parameters.setStringValue("paragraphStyle","Normal");
           parameters.setStringValue("text","");
           parameters.setBooleanValue("insertionEnabled",false);
           parameters.setIntegerValue("columnIndex",0);
           parameters.setBooleanValue("bookmark",false);
           // The cell's child context inherits the flow element as input, and the sub-template
           // call below passes that same input, index and maximum through unchanged.
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           // beginProduction must run before the sub-template so that the child's output is
           // written inside this cell; endProduction then closes it.
           behaviour.beginProduction(genCtx,parentCtx);
           // call sub-template
           evalN776(new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex()));
          	// The production counter on genCtx goes up only when endProduction returns true, so a
          	// cell counts as produced only when its behavior reports it.
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("f9f1d508-ded8-4e2a-a007-3a993e4dea17", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType
     	 */
    private void evalN776 (CallerContext context) throws TemplateNodeException {
        try {
           // Follows InformationTarget from the InformationFlow passed down by the column 0 cell
           // to its target ModelElements; each target is written as one paragraph by evalN777.
           ITemplateNode myNode = new TemplateNode("a24cafaf-9049-4590-b708-fcbb16b0cc81", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setBooleanValue("sort",false);
           parameters.setBooleanValue("sequenceMode",true);
           parameters.setMetaclassValue("inputType",org.modelio.metamodel.uml.informationFlow.InformationFlow.class);
           parameters.setMetaclassValue("outputType",org.modelio.metamodel.uml.infrastructure.ModelElement.class);
           parameters.setStringValue("inputStereotype","None");
           parameters.setStringValue("relation","InformationTarget");
           parameters.setStringValue("outputStereotype","None");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           
           List<? extends MObject > outputs =   ((INavigationBehavior<? extends MObject>)myNode.getType().getNodeBehavior(myNode)).navigate(genCtx, parentCtx);
           // Same pattern as the SentInfo navigation: the list is filtered in place, then each
           // remaining target is passed with its index and the list size.
           filterNoDoc(outputs);
           for (int i =0; i< outputs.size();i++) {
                   evalN777(new CallerContext(genCtx, parentCtx, outputs.get(i), i, outputs.size()));
           }
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("a24cafaf-9049-4590-b708-fcbb16b0cc81", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType
     	 */
    private void evalN777 (CallerContext context) throws TemplateNodeException {
        try {
           // A Normal-style paragraph written once for each information target.
           ITemplateNode myNode = new TemplateNode("7294fefc-788e-43f3-9b45-6918d8e9b9ba", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("characterStyle","None");
           parameters.setStringValue("paragraphStyle","Normal");
           // The paragraph text is fetched through getI18nString, with a key made from this node's
           // id and ".text".
           parameters.setStringValue("text",getI18nString("7294fefc-788e-43f3-9b45-6918d8e9b9ba.text"));
           // ignore_missing is false here, unlike the note and Specifications nodes, which set it
           // to true.
           parameters.setBooleanValue("ignore_missing",false);
           parameters.setBooleanValue("bookmark",false);
           parameters.setStringValue("missing_replacement",getI18nString(""));
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           behaviour.beginProduction(genCtx,parentCtx);
           new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex());
          	// A paragraph adds to the production count only when endProduction returns true.
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("7294fefc-788e-43f3-9b45-6918d8e9b9ba", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType
     	 */
    private void evalN775 (CallerContext context) throws TemplateNodeException {
        try {
           // A cell in column 1 of the row built for the same flow as the column 0 cell; its own
           // text comes from an i18n key, and the conveyed classifiers are added by the
           // sub-template.
           ITemplateNode myNode = new TemplateNode("c6f0153a-a146-4d32-8ea1-292015d30e3f", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("alignment","LEFT");
           parameters.setStringValue("characterStyle","None");
           parameters.setStringValue("paragraphStyle","Normal");
           parameters.setStringValue("text",getI18nString("c6f0153a-a146-4d32-8ea1-292015d30e3f.text"));
           parameters.setBooleanValue("insertionEnabled",false);
           // Column 1 puts this cell next to the column 0 cell from evalN774; both receive the
           // same flow element as input.
           parameters.setIntegerValue("columnIndex",1);
           parameters.setBooleanValue("bookmark",false);
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           // The conveyed-classifier navigation has to run between beginProduction and
           // endProduction so its paragraphs land inside this cell.
           behaviour.beginProduction(genCtx,parentCtx);
           // call sub-template
           evalN778(new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex()));
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("c6f0153a-a146-4d32-8ea1-292015d30e3f", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType
     	 */
    private void evalN778 (CallerContext context) throws TemplateNodeException {
        try {
           // Navigates from the InformationFlow along Conveyed to Classifier elements; each
           // classifier is written as a paragraph by evalN779.
           ITemplateNode myNode = new TemplateNode("c8778e41-7dff-400f-924c-557a2d209095", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setBooleanValue("sort",false);
           parameters.setBooleanValue("sequenceMode",true);
           parameters.setMetaclassValue("inputType",org.modelio.metamodel.uml.informationFlow.InformationFlow.class);
           parameters.setMetaclassValue("outputType",org.modelio.metamodel.uml.statik.Classifier.class);
           parameters.setStringValue("inputStereotype","None");
           parameters.setStringValue("relation","Conveyed");
           parameters.setStringValue("outputStereotype","None");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           
           List<? extends MObject > outputs =   ((INavigationBehavior<? extends MObject>)myNode.getType().getNodeBehavior(myNode)).navigate(genCtx, parentCtx);
           filterNoDoc(outputs);
           // With three conveyed classifiers, evalN779 runs three times, with indices 0, 1 and 2
           // and a maximum of 3.
           for (int i =0; i< outputs.size();i++) {
                   evalN779(new CallerContext(genCtx, parentCtx, outputs.get(i), i, outputs.size()));
           }
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("c8778e41-7dff-400f-924c-557a2d209095", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType
     	 */
    private void evalN779 (CallerContext context) throws TemplateNodeException {
        try {
           // A Normal-style paragraph written once for each conveyed classifier, with text from
           // this node's ".text" i18n key.
           ITemplateNode myNode = new TemplateNode("eec7db0b-8584-4010-93df-3969a5ed0f46", "",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("characterStyle","None");
           parameters.setStringValue("paragraphStyle","Normal");
           parameters.setStringValue("text",getI18nString("eec7db0b-8584-4010-93df-3969a5ed0f46.text"));
           parameters.setBooleanValue("ignore_missing",false);
           parameters.setBooleanValue("bookmark",false);
           parameters.setStringValue("missing_replacement",getI18nString(""));
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           behaviour.beginProduction(genCtx,parentCtx);
           new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex());
          	// The count increases only when endProduction reports that output was produced.
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("eec7db0b-8584-4010-93df-3969a5ed0f46", "AnalysisAndDesign",e);
        }
    }

    /**
     * Runs the note production and then the "other" rich-note navigation on the same caller
     * context, so the note text comes before any rich-note content. This method creates no node of
     * its own, but it still wraps unexpected failures with its own fixed id.
     */
    private void evalN73 (CallerContext context) throws TemplateNodeException {
        try {
           evalN780(context);
           evalN781(context);
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("fdf1e6de-2035-43a3-a156-02bf80f87e97", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * TemplateNode : Production de note
     	 * Name : Production de note
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType
     	 */
    private void evalN780 (CallerContext context) throws TemplateNodeException {
        try {
           // Writes the note of type "description" from the ModelerModule note types for the
           // current input element.
           ITemplateNode myNode = new TemplateNode("6781aa0c-8071-4126-963a-39c7320dc71c", "Production de note",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("noteTypeModule","ModelerModule");
           parameters.setStringValue("noteTypeName","description");
           parameters.setStringValue("characterStyle","None");
           parameters.setStringValue("paragraphStyle","Normal");
           parameters.setStringValue("missing_replacement",getI18nString(""));
           // ignore_missing is true, so an element without this note is expected not to stop the
           // run; missing_replacement holds the value getI18nString returns for an empty key.
           parameters.setBooleanValue("ignore_missing",true);
           // The alinea settings are passed to the note production behavior as they are; the
           // character style "lev" is used as named.
           parameters.setStringValue("alineaMode","WhenNamed");
           parameters.setStringValue("alineaCharacterStyle","lev");
           parameters.setStringValue("alineParagraphStyle","Normal");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           // Like the other production nodes, this one starts and ends its production with no
           // child evaluation in between.
           behaviour.beginProduction(genCtx,parentCtx);
           new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex());
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("6781aa0c-8071-4126-963a-39c7320dc71c", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * TemplateNode : "other" rich note
     	 * Name : "other" rich note
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType
     	 */
    private void evalN781 (CallerContext context) throws TemplateNodeException {
        try {
           // Navigates from a ModelElement to the extern documents named "other" and hands each
           // one, as an Element, to evalN782.
           ITemplateNode myNode = new TemplateNode("32ee1f1d-8013-4548-98ab-1038ffabf4ed", "\"other\" rich note",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setBooleanValue("sort",false);
           parameters.setBooleanValue("sequenceMode",true);
           parameters.setMetaclassValue("inputType",org.modelio.metamodel.uml.infrastructure.ModelElement.class);
           parameters.setMetaclassValue("outputType",org.modelio.metamodel.uml.infrastructure.Element.class);
           // Only extern documents under this name are fetched; the "specification" navigation in
           // evalN789 uses the same type with a different name.
           parameters.setStringValue("externDocName","other");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           
           List<? extends MObject > outputs =   ((INavigationBehavior<? extends MObject>)myNode.getType().getNodeBehavior(myNode)).navigate(genCtx, parentCtx);
           filterNoDoc(outputs);
           // Each rich note found is produced separately, in navigation order, since sorting is
           // off.
           for (int i =0; i< outputs.size();i++) {
                   evalN782(new CallerContext(genCtx, parentCtx, outputs.get(i), i, outputs.size()));
           }
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("32ee1f1d-8013-4548-98ab-1038ffabf4ed", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * TemplateNode : Note Riche
     	 * Name : Note Riche
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType
     	 */
    private void evalN782 (CallerContext context) throws TemplateNodeException {
        try {
           // Sets no parameters, so the rich note is produced with the ExternDocumentType defaults
           // for the element it receives.
           ITemplateNode myNode = new TemplateNode("245d75d5-c4f4-479d-9f85-5c8e3ac641dd", "Note Riche",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"),"");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           // The extern document passed in by evalN781 is the input of parentCtx, so
           // beginProduction and endProduction act on that document.
           behaviour.beginProduction(genCtx,parentCtx);
           new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex());
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("245d75d5-c4f4-479d-9f85-5c8e3ac641dd", "AnalysisAndDesign",e);
        }
    }

    /**
     * Runs six sub-nodes in the written order, all on the same caller context, so their output
     * appears in that order. A TemplateNodeException from any of them stops the rest, because the
     * call is rethrown and the remaining calls are skipped.
     */
    private void evalN74 (CallerContext context) throws TemplateNodeException {
        try {
           evalN783(context);
           evalN784(context);
           evalN785(context);
           evalN786(context);
           evalN787(context);
           evalN788(context);
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("7401cc88-4388-4e46-84d2-415703064372", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * TemplateNode : Specifications
     	 * Name : Specifications
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType
     	 */
    private void evalN783 (CallerContext context) throws TemplateNodeException {
        try {
           // A paragraph in the "Soustitre" style whose text comes from this node's ".text" i18n
           // key; the "specification" rich-note list is added inside it by evalN789.
           ITemplateNode myNode = new TemplateNode("6fee4c36-b9c8-4df3-999e-e3551810c79d", "Specifications",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("characterStyle","None");
           parameters.setStringValue("paragraphStyle","Soustitre");
           parameters.setStringValue("text",getI18nString("6fee4c36-b9c8-4df3-999e-e3551810c79d.text"));
           // ignore_missing is true for this heading, unlike the Normal paragraphs written per
           // flow.
           parameters.setBooleanValue("ignore_missing",true);
           parameters.setBooleanValue("bookmark",false);
           parameters.setStringValue("missing_replacement",getI18nString(""));
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           // beginProduction opens the heading paragraph before the sub-template runs, so the list
           // produced by evalN789 is written into it.
           behaviour.beginProduction(genCtx,parentCtx);
           // call sub-template
           evalN789(new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex()));
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("6fee4c36-b9c8-4df3-999e-e3551810c79d", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * TemplateNode : "specification" rich note
     	 * Name : "specification" rich note
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType
     	 */
    private void evalN789 (CallerContext context) throws TemplateNodeException {
        try {
           // Navigates from a Package to its extern documents named "specification"; each one
           // found is passed to evalN790.
           ITemplateNode myNode = new TemplateNode("2ba3da09-25e5-4122-bcf6-619e745f2073", "\"specification\" rich note",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setBooleanValue("sort",false);
           parameters.setBooleanValue("sequenceMode",true);
           // The input type is Package, so this navigation is set up for a Package as the current
           // element.
           parameters.setMetaclassValue("inputType",org.modelio.metamodel.uml.statik.Package.class);
           parameters.setMetaclassValue("outputType",org.modelio.metamodel.uml.infrastructure.Element.class);
           parameters.setStringValue("externDocName","specification");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           
           List<? extends MObject > outputs =   ((INavigationBehavior<? extends MObject>)myNode.getType().getNodeBehavior(myNode)).navigate(genCtx, parentCtx);
           filterNoDoc(outputs);
           // Each specification document gets its own comma-separated list call, with its index
           // and the total count.
           for (int i =0; i< outputs.size();i++) {
                   evalN790(new CallerContext(genCtx, parentCtx, outputs.get(i), i, outputs.size()));
           }
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2ba3da09-25e5-4122-bcf6-619e745f2073", "AnalysisAndDesign",e);
        }
    }
     	/**
     	 * TemplateNode : Liste séparée par des virgules
     	 * Name : Liste séparée par des virgules
     	 * Type : com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType
     	 */
    private void evalN790 (CallerContext context) throws TemplateNodeException {
        try {
           // Produces a comma-separated list. Its text, start separator, end separator and
           // separator each come from a separate i18n key built from this node's id.
           ITemplateNode myNode = new TemplateNode("c9d05f38-ad4a-4c09-a8b7-9464b357e73a", "Liste séparée par des virgules",NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"),"");
           Parameters parameters = myNode.getParameters();
           parameters.setStringValue("text",getI18nString("c9d05f38-ad4a-4c09-a8b7-9464b357e73a.text"));
           parameters.setStringValue("startSeparator",getI18nString("c9d05f38-ad4a-4c09-a8b7-9464b357e73a.startSeparator"));
           parameters.setStringValue("endSeparator",getI18nString("c9d05f38-ad4a-4c09-a8b7-9464b357e73a.endSeparator"));
           parameters.setStringValue("separator",getI18nString("c9d05f38-ad4a-4c09-a8b7-9464b357e73a.separator"));
           // The list uses no character style of its own; the paragraph it sits in provides the
           // styling.
           parameters.setStringValue("characterStyle","None");
           IterationContext parentCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, myNode);
           IProductionBehavior<?> behaviour = (IProductionBehavior<?>)myNode.getType().getNodeBehavior(myNode);
           behaviour.beginProduction(genCtx,parentCtx);
           new CallerContext(genCtx, parentCtx, parentCtx.getInput(), parentCtx.getIndex(), parentCtx.getMaxIndex());
          	// The list counts toward the production total only when endProduction returns true.
          	if (behaviour.endProduction(genCtx,parentCtx)) {
          	    genCtx.incrementProductionCount();
          	}
        } catch (TemplateNodeException e) {
           throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("c9d05f38-ad4a-4c09-a8b7-9464b357e73a", "AnalysisAndDesign",e);
        }
    }
}
