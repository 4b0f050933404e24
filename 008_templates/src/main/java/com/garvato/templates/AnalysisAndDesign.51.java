/*
 * Builds a chain of document-publisher template nodes at run time and evaluates them against model
 * elements. Each evalN method creates a fresh TemplateNode, fills its parameters, and opens a
 * sub-context under the caller's parent iteration context. A navigation node then fetches a list
 * of model objects and calls its child eval methods once per object, in a fixed order. A
 * production node instead runs beginProduction and endProduction and bumps the shared production
 * count when output is made. All methods share the genCtx and logger fields, and each one wraps
 * unexpected exceptions in a TemplateNodeException that carries its own node ID.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.NameSpace;

/**
 * Document publisher template that builds and runs document nodes for
 * interfaces, packages, activities, behaviors, diagrams and notes.
 */
public class AnalysisAndDesign implements com.modelio.module.documentpublisher.core.api.rt.ITemplate{
    
    /**
     * Receives every non-TemplateNodeException caught by an eval method, just before it is wrapped
     * and rethrown; being final, it is assigned once for the template's lifetime.
     */
    private final org.modelio.api.module.context.log.ILogService logger;
    
    // Generator context field
    private com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext genCtx;
    
    // Parameters repository field
    private final Map<String, com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter> parameters = new LinkedHashMap<>();
    
    
    /**
     * Eval the node with ID 'bb1edca4-a531-4066-99f7-693356fa3b89'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN659(final CallerContext context) throws TemplateNodeException {
        // Everything, including node construction and parameter setup, sits inside the try so that
        // any failure is reported against this node's ID.
        try{
            // A new node object is built on every call, so nothing carries over between
            // evaluations. FilterType is resolved by class name through the NodeManager singleton;
            // if that lookup fails, the generic catch below wraps the failure.
            ITemplateNode N659 =  new TemplateNode("bb1edca4-a531-4066-99f7-693356fa3b89", "Interface", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N659.getParameters();
            // sort false keeps the navigated objects in the order the behavior returns them.
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // Input and output metaclass are both Interface, so this filter passes interfaces
            // through rather than moving to another metaclass.
            nodeParams.setMetaclassValue("inputType", Interface.class);
            nodeParams.setMetaclassValue("outputType", Interface.class);
            // The "None" stereotypes, empty name patterns and Element parent metaclass set no
            // extra filter criteria beyond the metaclass, as far as these values show.
            nodeParams.setStringValue("inputStereotype", "None");
            nodeParams.setStringValue("nameFilter", "");
            nodeParams.setMetaclassValue("parentFilterMetaclass", Element.class);
            nodeParams.setStringValue("parentFilterStereotype", "None");
            nodeParams.setStringValue("parentNamePattern", "");
            // The parent context is cast to IterationContextImpl to reach createSubContext. If the
            // caller supplies another implementation, the ClassCastException falls into the
            // generic catch and is logged and wrapped with this node's ID.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N659);
            // The cast to INavigationBehavior is valid only because the node type set above is a
            // navigation type; with a production type this would fail the same way as the cast
            // above.
            INavigationBehavior behavior = (INavigationBehavior) N659.getType().getNodeBehavior(N659);
            // The navigation runs against the shared genCtx and the new subCtx, and every child
            // evaluated below is nested under that subCtx.
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The list is passed to filterNoDoc before the loop, and the loop re-reads size() on
            // each pass, so the iteration runs over the list as it stands after that call.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // Each object gets its own CallerContext holding its position and the total. For
                // example, with three interfaces the reference node runs with indexes 0, 1 and 2,
                // each time with a max of 3.
                evalN664(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // A TemplateNodeException is rethrown untouched, so the ID of the deepest failing node
            // is kept instead of being rewrapped at every level.
            throw error;
        }catch(final Exception error){
            // Other exceptions are logged first and then wrapped with this node's ID and the
            // template name, "AnalysisAndDesign".
            this.logger.error(error);
            throw new TemplateNodeException("bb1edca4-a531-4066-99f7-693356fa3b89", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID '2cb39eeb-3c74-4cd6-bbca-eb1c56b711de'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN664(final CallerContext context) throws TemplateNodeException {
        // Same error contract as the navigation methods: the node's own failures are wrapped with
        // its ID, and TemplateNodeExceptions pass through.
        try{
            // ReferenceType makes this a production node, so it writes output for the current
            // input instead of navigating to children.
            ITemplateNode N664 =  new TemplateNode("2cb39eeb-3c74-4cd6-bbca-eb1c56b711de", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N664.getParameters();
            // The visible text is read through getI18nString, keyed by the node ID plus ".text",
            // not written inline.
            nodeParams.setStringValue("text", getI18nString("2cb39eeb-3c74-4cd6-bbca-eb1c56b711de.text"));
            // The reference parameter holds another node ID as the link target; this method only
            // passes that value on.
            nodeParams.setStringValue("reference", "42d247e8-62ae-44f1-88e3-1a38e31359f9");
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N664);
            // The behavior is cast to IProductionBehavior, which matches the ReferenceType set
            // above.
            IProductionBehavior behavior = (IProductionBehavior) N664.getType().getNodeBehavior(N664);          
            // beginProduction must run before endProduction; both receive the same genCtx and
            // subCtx pair.
            behavior.beginProduction(this.genCtx, subCtx);
            CallerContext localContext = new CallerContext(genCtx, subCtx, subCtx.getInput(),subCtx.getIndex(),subCtx.getMaxIndex());
            // endProduction returns whether output was made, and only a true result increments the
            // shared production count; a false result leaves the count unchanged.
            if (behavior.endProduction(this.genCtx, subCtx)){
                this.genCtx.incrementProductionCount();
            }
            

        }catch(final TemplateNodeException error){
            throw error;
        }catch(final Exception error){
            this.logger.error(error);
            throw new TemplateNodeException("2cb39eeb-3c74-4cd6-bbca-eb1c56b711de", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'd3061281-b1ae-43c9-866b-b88fcd1721bb'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN660(final CallerContext context) throws TemplateNodeException {
        try{
            // Same flow as the interface filter, but with the label "Package" and Package as both
            // input and output metaclass.
            ITemplateNode N660 =  new TemplateNode("d3061281-b1ae-43c9-866b-b88fcd1721bb", "Package", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N660.getParameters();
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // The fully qualified Package class is written out here because the name is not
            // imported at the top of the file.
            nodeParams.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            nodeParams.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Package.class);
            nodeParams.setStringValue("inputStereotype", "None");
            nodeParams.setStringValue("nameFilter", "");
            nodeParams.setMetaclassValue("parentFilterMetaclass", Element.class);
            nodeParams.setStringValue("parentFilterStereotype", "None");
            nodeParams.setStringValue("parentNamePattern", "");
            // The sub-context hangs off the caller's parent context, so package children are
            // nested the same way as interface children.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N660);
            INavigationBehavior behavior = (INavigationBehavior) N660.getType().getNodeBehavior(N660);
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The list is passed to filterNoDoc before each package is handed to the reference
            // node below.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // Each package gets a CallerContext with its index and the list size, as in the
                // interface loop.
                evalN665(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // Pass-through keeps the inner node's ID on the error.
            throw error;
        }catch(final Exception error){
            // The error is logged once here and then wrapped with this node's own ID.
            this.logger.error(error);
            throw new TemplateNodeException("d3061281-b1ae-43c9-866b-b88fcd1721bb", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'd80f6bcd-62a3-4817-9167-275e18068ece'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN665(final CallerContext context) throws TemplateNodeException {
        try{
            // A second reference node, structured like evalN664 but with its own ID, i18n key and
            // target reference.
            ITemplateNode N665 =  new TemplateNode("d80f6bcd-62a3-4817-9167-275e18068ece", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N665.getParameters();
            // The text is looked up under this node's ID plus ".text".
            nodeParams.setStringValue("text", getI18nString("d80f6bcd-62a3-4817-9167-275e18068ece.text"));
            // The link target is another node ID, different from the one the interface branch
            // uses.
            nodeParams.setStringValue("reference", "9e276402-cad6-4a9c-a3b1-bb26ee2e0262");
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N665);
            IProductionBehavior behavior = (IProductionBehavior) N665.getType().getNodeBehavior(N665);          
            // Production brackets the subCtx created just above.
            behavior.beginProduction(this.genCtx, subCtx);
            CallerContext localContext = new CallerContext(genCtx, subCtx, subCtx.getInput(),subCtx.getIndex(),subCtx.getMaxIndex());
            // Only a true result from endProduction counts as produced output.
            if (behavior.endProduction(this.genCtx, subCtx)){
                this.genCtx.incrementProductionCount();
            }
            

        }catch(final TemplateNodeException error){
            // TemplateNodeExceptions from production pass through unchanged.
            throw error;
        }catch(final Exception error){
            // Any other exception is logged and wrapped with this node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("d80f6bcd-62a3-4817-9167-275e18068ece", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID '3f4be648-a754-43c7-802a-393c0ae35e03'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN179(final CallerContext context) throws TemplateNodeException {
        // This node builds no TemplateNode of its own; it only forwards to evalN666.
        try{
            // The caller's context is passed on unchanged, so evalN666 creates its sub-context
            // under the same parent that this method was given.
            evalN666(context);

        }catch(final TemplateNodeException error){
            // An error from evalN666 already carries that node's ID, so it is rethrown as is.
            throw error;
        }catch(final Exception error){
            // Only an exception raised outside evalN666 is wrapped with this node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("3f4be648-a754-43c7-802a-393c0ae35e03", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'c41c885a-ade8-4312-9bed-9785d40627ab'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN666(final CallerContext context) throws TemplateNodeException {
        try{
            // SmartNavigationType follows a named relation from the input element, unlike
            // FilterType, which keeps objects of a metaclass.
            ITemplateNode N666 =  new TemplateNode("c41c885a-ade8-4312-9bed-9785d40627ab", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N666.getParameters();
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // The input is a NameSpace and the output is Behavior, reached through the
            // "OwnedBehavior" relation, so the children are the behaviors owned by the current
            // element.
            nodeParams.setMetaclassValue("inputType", NameSpace.class);
            nodeParams.setMetaclassValue("outputType", Behavior.class);
            nodeParams.setStringValue("inputStereotype", "None");
            nodeParams.setStringValue("relation", "OwnedBehavior");
            nodeParams.setStringValue("outputStereotype", "None");
            // Every behavior evaluated below is nested under this subCtx.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N666);
            INavigationBehavior behavior = (INavigationBehavior) N666.getType().getNodeBehavior(N666);
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The list is passed to filterNoDoc before iterating.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // Four child nodes run for each behavior, always in the order 667, 668, 669, 670.
                // With two behaviors that is 667 to 670 for the first, then 667 to 670 again for
                // the second. Each call gets its own CallerContext, but all four share the same
                // element, index and size.
                evalN667(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN668(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN669(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN670(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // Pass-through keeps the failing child's ID.
            throw error;
        }catch(final Exception error){
            // Other failures are logged and wrapped with this node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("c41c885a-ade8-4312-9bed-9785d40627ab", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'f720bf49-aab9-4d06-b614-8292273088e7'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN667(final CallerContext context) throws TemplateNodeException {
        try{
            // This filter keeps only Activity instances among the behaviors it receives, so the
            // four child nodes below run only for activities.
            ITemplateNode N667 =  new TemplateNode("f720bf49-aab9-4d06-b614-8292273088e7", "Activity", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N667.getParameters();
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // Input and output are both Activity, so the kept objects are the incoming activities
            // themselves.
            nodeParams.setMetaclassValue("inputType", Activity.class);
            nodeParams.setMetaclassValue("outputType", Activity.class);
            nodeParams.setStringValue("inputStereotype", "None");
            nodeParams.setStringValue("nameFilter", "");
            nodeParams.setMetaclassValue("parentFilterMetaclass", Element.class);
            nodeParams.setStringValue("parentFilterStereotype", "None");
            nodeParams.setStringValue("parentNamePattern", "");
            // The sub-context for the activity level is created under the behavior-level parent
            // context.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N667);
            INavigationBehavior behavior = (INavigationBehavior) N667.getType().getNodeBehavior(N667);
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The list is passed to filterNoDoc before the loop.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // For each activity, four nodes run in order: evalN671 writes a paragraph,
                // evalN672 handles its "description" notes, evalN673 writes the paragraph labelled
                // "CR", and evalN674 walks its diagrams. Reordering these calls changes the order
                // of the output.
                evalN671(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN672(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN673(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN674(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // An inner node's exception is kept as it is.
            throw error;
        }catch(final Exception error){
            // Only exceptions from outside the TemplateNodeException hierarchy are logged and
            // wrapped here.
            this.logger.error(error);
            throw new TemplateNodeException("f720bf49-aab9-4d06-b614-8292273088e7", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID '0e9f24fa-138f-4e2f-bb50-aa7332e80e70'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN671(final CallerContext context) throws TemplateNodeException {
        try{
            // A ParagraphType node writes one paragraph for the current activity.
            ITemplateNode N671 =  new TemplateNode("0e9f24fa-138f-4e2f-bb50-aa7332e80e70", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N671.getParameters();
            nodeParams.setStringValue("characterStyle", "None");
            // The paragraph style is named "Soustitre", which differs from the "Normal" style used
            // by the other paragraph nodes in this class.
            nodeParams.setStringValue("paragraphStyle", "Soustitre");
            // The paragraph text is read through getI18nString under this node's ID plus ".text".
            nodeParams.setStringValue("text", getI18nString("0e9f24fa-138f-4e2f-bb50-aa7332e80e70.text"));
            // ignore_missing false and bookmark false are passed to the paragraph behavior along
            // with a missing_replacement obtained from getI18nString.
            nodeParams.setBooleanValue("ignore_missing", false);
            nodeParams.setBooleanValue("bookmark", false);
            nodeParams.setStringValue("missing_replacement", getI18nString(""));
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N671);
            IProductionBehavior behavior = (IProductionBehavior) N671.getType().getNodeBehavior(N671);          
            // The begin and end production calls use the same subCtx, which was created just above
            // from the caller's parent context.
            behavior.beginProduction(this.genCtx, subCtx);
            CallerContext localContext = new CallerContext(genCtx, subCtx, subCtx.getInput(),subCtx.getIndex(),subCtx.getMaxIndex());
            // The production count rises only when endProduction reports that output was made.
            if (behavior.endProduction(this.genCtx, subCtx)){
                this.genCtx.incrementProductionCount();
            }
            

        }catch(final TemplateNodeException error){
            // Errors raised inside the paragraph behavior keep their original node ID.
            throw error;
        }catch(final Exception error){
            // Anything else is logged and then reported as a failure of this paragraph node.
            this.logger.error(error);
            throw new TemplateNodeException("0e9f24fa-138f-4e2f-bb50-aa7332e80e70", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID '4e6c0c58-62cd-4bbd-9b31-5e084b4b9846'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN672(final CallerContext context) throws TemplateNodeException {
        try{
            // NoteNavigationType moves from a model element to its notes, and the node label
            // records that the notes are the "description" ones.
            ITemplateNode N672 =  new TemplateNode("4e6c0c58-62cd-4bbd-9b31-5e084b4b9846", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N672.getParameters();
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // The input may be any ModelElement and the output is Note; the noteName parameter
            // limits the result to notes named "description".
            nodeParams.setMetaclassValue("inputType", ModelElement.class);
            nodeParams.setMetaclassValue("outputType", Note.class);
            nodeParams.setStringValue("noteName", "description");
            // Each note found is evaluated under this sub-context.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N672);
            INavigationBehavior behavior = (INavigationBehavior) N672.getType().getNodeBehavior(N672);
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The list is passed to filterNoDoc before the notes are visited.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // Each description note gets its own paragraph through evalN675; no matching note
                // means no paragraph is produced.
                evalN675(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // A TemplateNodeException from the note paragraph passes through.
            throw error;
        }catch(final Exception error){
            // Other errors are logged and wrapped with this node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("4e6c0c58-62cd-4bbd-9b31-5e084b4b9846", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'fd9a22e2-856f-4f6c-adc2-1d54fd841c95'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN675(final CallerContext context) throws TemplateNodeException {
        try{
            // The paragraph node run once for each "description" note that evalN672 passes in; the
            // note is its current input.
            ITemplateNode N675 =  new TemplateNode("fd9a22e2-856f-4f6c-adc2-1d54fd841c95", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N675.getParameters();
            nodeParams.setStringValue("characterStyle", "None");
            // The "Normal" style sets the note's paragraph apart from the "Soustitre" heading
            // written by evalN671.
            nodeParams.setStringValue("paragraphStyle", "Normal");
            // The text comes from getI18nString under this node's ID plus ".text".
            nodeParams.setStringValue("text", getI18nString("fd9a22e2-856f-4f6c-adc2-1d54fd841c95.text"));
            // The missing-value settings follow the same pattern as the heading paragraph.
            nodeParams.setBooleanValue("ignore_missing", false);
            nodeParams.setBooleanValue("bookmark", false);
            nodeParams.setStringValue("missing_replacement", getI18nString(""));
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N675);
            IProductionBehavior behavior = (IProductionBehavior) N675.getType().getNodeBehavior(N675);          
            // Production runs once for each note passed in by evalN672.
            behavior.beginProduction(this.genCtx, subCtx);
            CallerContext localContext = new CallerContext(genCtx, subCtx, subCtx.getInput(),subCtx.getIndex(),subCtx.getMaxIndex());
            // Only productive runs add to the shared count.
            if (behavior.endProduction(this.genCtx, subCtx)){
                this.genCtx.incrementProductionCount();
            }
            

        }catch(final TemplateNodeException error){
            // Errors already tagged with a node ID are not rewrapped.
            throw error;
        }catch(final Exception error){
            // Other exceptions are logged before being wrapped.
            this.logger.error(error);
            throw new TemplateNodeException("fd9a22e2-856f-4f6c-adc2-1d54fd841c95", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID '2ae6cb18-0292-4833-88ec-43cf91a32f05'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN673(final CallerContext context) throws TemplateNodeException {
        try{
            // The node labelled "CR" is a plain paragraph node that runs after the activity's
            // description notes.
            ITemplateNode N673 =  new TemplateNode("2ae6cb18-0292-4833-88ec-43cf91a32f05", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N673.getParameters();
            nodeParams.setStringValue("characterStyle", "None");
            // Like the note paragraph, this node uses the "Normal" style.
            nodeParams.setStringValue("paragraphStyle", "Normal");
            // The text is looked up through getI18nString with this node's ID plus ".text".
            nodeParams.setStringValue("text", getI18nString("2ae6cb18-0292-4833-88ec-43cf91a32f05.text"));
            nodeParams.setBooleanValue("ignore_missing", false);
            nodeParams.setBooleanValue("bookmark", false);
            nodeParams.setStringValue("missing_replacement", getI18nString(""));
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N673);
            IProductionBehavior behavior = (IProductionBehavior) N673.getType().getNodeBehavior(N673);          
            // Production takes the same begin, end and count steps as the other paragraph nodes.
            behavior.beginProduction(this.genCtx, subCtx);
            CallerContext localContext = new CallerContext(genCtx, subCtx, subCtx.getInput(),subCtx.getIndex(),subCtx.getMaxIndex());
            // The count rises only if endProduction returns true.
            if (behavior.endProduction(this.genCtx, subCtx)){
                this.genCtx.incrementProductionCount();
            }
            

        }catch(final TemplateNodeException error){
            // A TemplateNodeException keeps its original node ID.
            throw error;
        }catch(final Exception error){
            // Other exceptions are logged and tagged with this node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("2ae6cb18-0292-4833-88ec-43cf91a32f05", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'dc91eb84-becb-4ff2-b34b-465a3cee18a4'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN674(final CallerContext context) throws TemplateNodeException {
        try{
            // A second smart navigation, labelled "Get Diagrams", which follows a relation from
            // the activity to its diagrams.
            ITemplateNode N674 =  new TemplateNode("dc91eb84-becb-4ff2-b34b-465a3cee18a4", "Get Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N674.getParameters();
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // The input is Activity and the output is AbstractDiagram, reached through the
            // "Product" relation.
            nodeParams.setMetaclassValue("inputType", Activity.class);
            nodeParams.setMetaclassValue("outputType", AbstractDiagram.class);
            nodeParams.setStringValue("inputStereotype", "None");
            nodeParams.setStringValue("relation", "Product");
            nodeParams.setStringValue("outputStereotype", "None");
            // The diagrams are visited under this sub-context, below the activity level.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N674);
            INavigationBehavior behavior = (INavigationBehavior) N674.getType().getNodeBehavior(N674);
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The diagram list is passed to filterNoDoc before iterating.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // For each diagram, the picture node (evalN676) runs before the diagram's
                // "description" note node (evalN677), so each image comes before its description.
                evalN676(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
                evalN677(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // Child errors keep their own node IDs.
            throw error;
        }catch(final Exception error){
            // Only exceptions from outside the TemplateNodeException hierarchy are logged and
            // wrapped here.
            this.logger.error(error);
            throw new TemplateNodeException("dc91eb84-becb-4ff2-b34b-465a3cee18a4", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID 'f2b2de23-a102-4318-a992-8b7daef2ff07'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN676(final CallerContext context) throws TemplateNodeException {
        try{
            // A DiagramType production node that renders the current diagram passed in by
            // evalN674.
            ITemplateNode N676 =  new TemplateNode("f2b2de23-a102-4318-a992-8b7daef2ff07", "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N676.getParameters();
            nodeParams.setStringValue("paragraphStyle", "Normal");
            // The caption is read through getI18nString under this node's ID plus ".caption".
            nodeParams.setStringValue("caption", getI18nString("f2b2de23-a102-4318-a992-8b7daef2ff07.caption"));
            // hasProduced and isMapSpecified are both set to false before production starts.
            nodeParams.setBooleanValue("hasProduced", false);
            nodeParams.setBooleanValue("isMapSpecified", false);
            // The mapping parameter holds script text whose getMapping function returns the
            // element unchanged; with isMapSpecified false, it is passed to the behavior as it
            // stands.
            nodeParams.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // The resizing policy is passed as the string "DOCUMENT".
            nodeParams.setStringValue("resizingPolicy", "DOCUMENT");
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N676);
            IProductionBehavior behavior = (IProductionBehavior) N676.getType().getNodeBehavior(N676);          
            // Production runs once for each diagram passed in.
            behavior.beginProduction(this.genCtx, subCtx);
            CallerContext localContext = new CallerContext(genCtx, subCtx, subCtx.getInput(),subCtx.getIndex(),subCtx.getMaxIndex());
            // The count is increased only if the diagram behavior reports output.
            if (behavior.endProduction(this.genCtx, subCtx)){
                this.genCtx.incrementProductionCount();
            }
            

        }catch(final TemplateNodeException error){
            // Errors from the diagram behavior keep their original ID.
            throw error;
        }catch(final Exception error){
            // Other errors are logged and then wrapped with this node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("f2b2de23-a102-4318-a992-8b7daef2ff07", "AnalysisAndDesign", error);
        }
        
    }
    
    
    /**
     * Eval the node with ID '04f70d90-5853-4dcb-9d4a-e7cc9b383bc0'. 
     * @param context context in wich to evaluate the node.
     * @throws TemplateNodeException if a problem occured during evaluation of node.
     */
    private void evalN677(final CallerContext context) throws TemplateNodeException {
        try{
            // Has the same node type and parameters as evalN672 but uses its own node ID, and here
            // the input is a diagram rather than an activity.
            ITemplateNode N677 =  new TemplateNode("04f70d90-5853-4dcb-9d4a-e7cc9b383bc0", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

            // Sets the node parameters.
            Parameters nodeParams = N677.getParameters();
            nodeParams.setBooleanValue("sort", false);
            nodeParams.setBooleanValue("sequenceMode", true);
            // Any ModelElement is accepted as input, which lets the same note navigation apply to
            // diagrams.
            nodeParams.setMetaclassValue("inputType", ModelElement.class);
            nodeParams.setMetaclassValue("outputType", Note.class);
            nodeParams.setStringValue("noteName", "description");
            // The sub-context is nested under the diagram-level context created by evalN674.
            com.modelio.module.documentpublisher.core.api.rt.context.IterationContext subCtx = ((IterationContextImpl)(context.getParentCtx())).createSubContext(context, N677);
            INavigationBehavior behavior = (INavigationBehavior) N677.getType().getNodeBehavior(N677);
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> childrenObj = behavior.navigate(this.genCtx, subCtx);
            // The notes are passed to filterNoDoc before the loop.
            filterNoDoc(childrenObj);


            // iterates children and evaluate them
            for(int i = 0 ; i < childrenObj.size() ; i++) {
                // Each "description" note of the diagram is handed to evalN678 together with its
                // position and the total count.
                evalN678(new CallerContext(this.genCtx, subCtx, childrenObj.get(i), i, childrenObj.size()));
            }

        }catch(final TemplateNodeException error){
            // A TemplateNodeException from the child passes through unchanged.
            throw error;
        }catch(final Exception error){
            // Any other failure is logged and reported against this note node's ID.
            this.logger.error(error);
            throw new TemplateNodeException("04f70d90-5853-4dcb-9d4a-e7cc9b383bc0", "AnalysisAndDesign", error);
        }
        
    }
    
    
}
