/*
 * Builds one presentation slide from a tree of document-publisher nodes. Each private method
 * creates one node, sets its parameters, opens a sub iteration context under the caller's parent
 * context, and then runs that node's production or navigation behavior. A production method places
 * its child calls between beginProduction and endProduction, and it increments the production
 * count on genCtx when endProduction returns true. A navigation method calls navigate, passes the
 * result to filterNoDoc, and runs its child node once for each element. Every method rethrows a
 * TemplateNodeException unchanged, while it logs any other exception and wraps it with its own
 * node id.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose nodes are built in code on each call and not loaded as data, so changing a slide
 * means editing the parameter values in these methods.
 */
public class DiagramNotebook implements ITemplate {
/**
 * Receives every unexpected exception before the exception is wrapped, so a failure is logged
 * once, at the deepest node where it happened.
 */
private final ILogService logger;
/**
 * Shared generation context that every node method hands to beginProduction, endProduction,
 * navigate and each new CallerContext; it must be set before any evalN method runs.
 */
private IActivationContext genCtx;
/**
 * Insertion-ordered map of template parameters, keyed by name, so iterating it returns entries in
 * the order they were added.
 */
private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

    /**
     * Produces the slide itself, with the "TitleContents" disposition, and fills its title,
     * contents and comments zones in that order inside one begin/end production pair.
     */
    private void evalN176(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("900a3c9a-d804-4bdf-8d5d-3f58c1b9c385", "Slide", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.slide.SlideType"), "");
            ((Parameters)node.getParameters()).setStringValue("disposition", "TitleContents");
            // The sub context is created from the parent of the caller's context and not from the
            // caller's context itself, which makes this node a sibling in the iteration tree that
            // uses the caller's current input.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must run before the child zones are evaluated so that they have an
            // open slide to write into.
            pb.beginProduction(genCtx, iterationCtx);
            // The children get a context that carries this node's input, index and max index
            // forward unchanged, so every zone sees the same model element that the slide was
            // built for.
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            // The title, contents and comments zones are evaluated in this order, and that order
            // is the order in which they are produced.
            evalN177(callerCtx);
            evalN178(callerCtx);
            evalN179(callerCtx);
            // Only a production that endProduction reports as actually produced adds one to the
            // shared count, so an empty slide leaves the count unchanged.
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            // A node exception from a child is passed up as it is, so the id in the exception
            // stays the id of the deepest failing node and is not replaced by the slide's id.
            throw e;
        } catch(Exception e){
            logger.error(e);
            // Any other exception is wrapped with this node's id, which lets the caller tell which
            // node failed.
            throw new TemplateNodeException("900a3c9a-d804-4bdf-8d5d-3f58c1b9c385", "DiagramNotebook", e);
        }
    }
    /**
     * Produces the "Title" zone and writes one paragraph into it.
     */
    private void evalN177(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("75841a05-ac82-4862-894f-91ec71ec5756", "Title", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            // The zone id selects which zone of the slide layout receives the output; the three
            // zone methods differ only in this id and their label.
            parameters.setStringValue("zoneid", "Title");
            // evalN178 and evalN179 use the same eight bounds: positions from 0 to 100 with
            // offsets of 5 on the first corner and -5 on the second, so each zone is pulled inward
            // by 5 on every side. A layout change has to be repeated in all three methods.
            parameters.setIntegerValue("X1Position", 0);
            parameters.setIntegerValue("Y1Position", 0);
            parameters.setIntegerValue("X2Position", 100);
            parameters.setIntegerValue("Y2Position", 100);
            parameters.setIntegerValue("X1Offset", 5);
            parameters.setIntegerValue("Y1Offset", 5);
            parameters.setIntegerValue("X2Offset", -5);
            parameters.setIntegerValue("Y2Offset", -5);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            evalN180(callerCtx);
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("75841a05-ac82-4862-894f-91ec71ec5756", "DiagramNotebook", e);
        }
    }
    /**
     * Produces the title paragraph in the Normal paragraph style, with no character style, no
     * bookmark and ignore_missing set to false.
     */
    private void evalN180(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("1d0f7cbc-04c7-4b74-80df-104baa58c06f", "Paragraph", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            // The text is looked up by this node's id followed by ".text", so renaming that key in
            // the localized resources breaks the lookup for this paragraph.
            parameters.setStringValue("text", getI18nString("1d0f7cbc-04c7-4b74-80df-104baa58c06f.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            // This node has no child nodes, so production begins and ends right away, with nothing
            // in between.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1d0f7cbc-04c7-4b74-80df-104baa58c06f", "DiagramNotebook", e);
        }
    }
    /**
     * Produces the "Contents1" zone, whose only content is the diagram node.
     */
    private void evalN178(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("f2a32cf1-bdc2-44be-b8a6-5d14d8b52ff1", "Contents1", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("zoneid", "Contents1");
            parameters.setIntegerValue("X1Position", 0);
            parameters.setIntegerValue("Y1Position", 0);
            parameters.setIntegerValue("X2Position", 100);
            parameters.setIntegerValue("Y2Position", 100);
            parameters.setIntegerValue("X1Offset", 5);
            parameters.setIntegerValue("Y1Offset", 5);
            parameters.setIntegerValue("X2Offset", -5);
            parameters.setIntegerValue("Y2Offset", -5);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            evalN181(callerCtx);
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("f2a32cf1-bdc2-44be-b8a6-5d14d8b52ff1", "DiagramNotebook", e);
        }
    }
    /**
     * Produces the diagram for the current input element, using a localized caption and the
     * DOCUMENT resizing policy.
     */
    private void evalN181(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("d53a2f15-7051-462f-8697-5e8a024c3b15", "Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption", getI18nString("d53a2f15-7051-462f-8697-5e8a024c3b15.caption"));
            // hasProduced and isMapSpecified both start as false, so the mapping script below is
            // stored with the node and the map is not marked as specified.
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // Jython mapping script that returns each element unchanged as its hyperlink target;
            // its lines end with \r\n and its body is indented with a tab, as the script requires.
            parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // The resizing policy is given by name, so the string must match a policy the diagram
            // node type recognizes.
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("d53a2f15-7051-462f-8697-5e8a024c3b15", "DiagramNotebook", e);
        }
    }
    /**
     * Produces the "Comments" zone, which holds one paragraph that collects the notes text.
     */
    private void evalN179(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("d999c817-d87d-47d3-9037-1c0cb3442753", "Comments", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("zoneid", "Comments");
            parameters.setIntegerValue("X1Position", 0);
            parameters.setIntegerValue("Y1Position", 0);
            parameters.setIntegerValue("X2Position", 100);
            parameters.setIntegerValue("Y2Position", 100);
            parameters.setIntegerValue("X1Offset", 5);
            parameters.setIntegerValue("Y1Offset", 5);
            parameters.setIntegerValue("X2Offset", -5);
            parameters.setIntegerValue("Y2Offset", -5);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            evalN182(callerCtx);
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("d999c817-d87d-47d3-9037-1c0cb3442753", "DiagramNotebook", e);
        }
    }
    /**
     * Produces a paragraph that wraps two navigations: the description notes of the current
     * element, then the first-level nodes with their own notes.
     */
    private void evalN182(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("e834e1db-287d-4175-adbb-1142842a0c50", "Paragraph", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", getI18nString("e834e1db-287d-4175-adbb-1142842a0c50.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            // The element's own notes are written before its first-level nodes, so swapping these
            // two calls would reorder the text inside the paragraph.
            evalN183(callerCtx);
            evalN184(callerCtx);
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("e834e1db-287d-4175-adbb-1142842a0c50", "DiagramNotebook", e);
        }
    }
    /**
     * Navigates from the current model element to its notes named "description", without sorting,
     * and produces one character run for each note.
     */
    private void evalN183(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("5fc10745-42d2-4e32-b6bb-595a18e32f58", "Note navigation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // The input type is ModelElement and the output type is Note; together with noteName
            // these select which notes navigate returns.
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior nb = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // navigate uses the sub context built above, so the notes it returns belong to the
            // input carried down from the caller.
            List< ? extends MObject > result = nb.navigate(genCtx, iterationCtx);
            // The loop reads result only after filterNoDoc has received it, so any change
            // filterNoDoc makes to the list also changes how many children run.
            filterNoDoc(result);
            // Each element gets a fresh context with its own index and the list size. For example,
            // with three notes evalN185 runs with indexes 0, 1 and 2, and with 3 as the max index
            // each time.
            for(int i=0; i<result.size(); i++) {
                evalN185(new CallerContext(genCtx, iterationCtx, result.get(i), i, result.size()));
            };
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("5fc10745-42d2-4e32-b6bb-595a18e32f58", "DiagramNotebook", e);
        }
    }
    /**
     * Writes one localized character run for the note held in its context, with no character
     * style.
     */
    private void evalN185(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("766dc755-b181-42cc-8310-a000172ad822", "Character", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("766dc755-b181-42cc-8310-a000172ad822.text"));
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("766dc755-b181-42cc-8310-a000172ad822", "DiagramNotebook", e);
        }
    }
    /**
     * Runs a Jython navigation that returns the first-level nodes of the current element, without
     * sorting, with Element as the input type and ModelElement as the output type.
     */
    private void evalN184(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("e1b081ac-d50b-43f3-abae-838f18e20a99", "get first level nodes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.jython.JythonType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Element.class);
            parameters.setMetaclassValue("outputType", ModelElement.class);
            // The script body is a single tab-indented line that returns getFirstLevelNodes(elt);
            // it becomes the body of the navigation function, so the tab must stay.
            parameters.setStringValue("jythonCode", "\treturn getFirstLevelNodes(elt)\r\n");
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior nb = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List< ? extends MObject > result = nb.navigate(genCtx, iterationCtx);
            // As in the note navigation, the list is passed to filterNoDoc before its size is read
            // for the loop.
            filterNoDoc(result);
            // For each first-level node, its label run is written before its description notes.
            // For two nodes A and B the order is A label, A notes, B label, B notes.
            for(int i=0; i<result.size(); i++) {
                // Both calls get contexts with the same element, index and size, so the label and
                // the notes describe the same node.
                evalN186(new CallerContext(genCtx, iterationCtx, result.get(i), i, result.size()));
                evalN187(new CallerContext(genCtx, iterationCtx, result.get(i), i, result.size()));
            };
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("e1b081ac-d50b-43f3-abae-838f18e20a99", "DiagramNotebook", e);
        }
    }
    /**
     * Writes one localized character run for the first-level node in its context, with no
     * character style.
     */
    private void evalN186(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("ad08a645-a55a-4fe8-b90c-ed38f9a1370d", "Character", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("ad08a645-a55a-4fe8-b90c-ed38f9a1370d.text"));
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("ad08a645-a55a-4fe8-b90c-ed38f9a1370d", "DiagramNotebook", e);
        }
    }
    /**
     * Repeats the description-note navigation, this time on a first-level node and not on the
     * slide's element, and produces one character run for each note.
     */
    private void evalN187(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("d63984ea-c089-4f75-ab5d-8297d5de7a8c", "Note navigation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior nb = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List< ? extends MObject > result = nb.navigate(genCtx, iterationCtx);
            filterNoDoc(result);
            for(int i=0; i<result.size(); i++) {
                // The index and size here count the notes of this one node only and restart at 0
                // for each first-level node.
                evalN188(new CallerContext(genCtx, iterationCtx, result.get(i), i, result.size()));
            };
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("d63984ea-c089-4f75-ab5d-8297d5de7a8c", "DiagramNotebook", e);
        }
    }
    /**
     * Writes one localized character run for a first-level node's description note, with no
     * character style.
     */
    private void evalN188(CallerContext context) throws TemplateNodeException {
        try{
            ITemplateNode node = new TemplateNode("5f65e6c3-7ac9-4264-be67-927f0b5768ed", "Character", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            Parameters parameters =(Parameters) node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("5f65e6c3-7ac9-4264-be67-927f0b5768ed.text"));
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior pb = (IProductionBehavior) node.getType().getNodeBehavior(node);
            pb.beginProduction(genCtx, iterationCtx);
            CallerContext callerCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
            if (pb.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("5f65e6c3-7ac9-4264-be67-927f0b5768ed", "DiagramNotebook", e);
        }
    }
    /**
     * Evaluates evalN189 and then evalN190 on the same caller context without creating a node of
     * its own, so any failure not already a TemplateNodeException is reported under this method's
     * fixed id.
     */
    private void evalN22(CallerContext context) throws TemplateNodeException {
        try{
            evalN189(context);
            evalN190(context);
        } catch(TemplateNodeException e){
            throw e;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("818d004e-87d1-46fe-9ae2-6afdcefd3781", "DiagramNotebook", e);
        }
    }
}
