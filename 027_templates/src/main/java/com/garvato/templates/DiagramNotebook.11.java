/*
 * Builds a document-publisher template out of nested node methods. Each evalN method creates one
 * template node, sets its parameters, opens an iteration sub-context under its caller, and then
 * either navigates to model objects or produces output. The navigation methods (evalN115,
 * evalN117, evalN132, evalN136) collect objects, pass the list through filterNoDoc, and call one
 * child method per remaining object with its index and the list size. The production methods call
 * beginProduction, run their children in a fixed order, call endProduction, and raise the shared
 * production count only when endProduction returns true. BPMN process and sub-process diagrams
 * each get a numbered section page holding the description note, a line break paragraph and the
 * diagram. Sub-process diagrams are also listed as bullet items that carry a reference.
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
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessDesignDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnSubProcessDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through private node methods. Each node method labels its node with a fixed
 * identifier, and that identifier is reused when the method wraps an exception.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Records each exception other than TemplateNodeException that a node method catches, just
     * before that exception is wrapped and rethrown.
     */
    private final ILogService logger;

    /**
     * Activation context shared by every navigate, beginProduction and endProduction call and by
     * every CallerContext built here. It also holds the production count that true endProduction
     * results increment. If it is null, the first use throws, and the generic catch logs and wraps
     * that exception.
     */
    private IActivationContext genCtx;

    /**
     * Template parameters keyed by name. LinkedHashMap keeps iteration in insertion order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Navigation node that finds BPMN process design diagrams from a ModelTree input and runs
     * evalN130 once for each diagram, so each diagram gets its own section.
     */
    private void evalN115(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "ecb39511-907f-42e0-8c80-d7aadbd477dc",
            "Find All BPMN Process Diagrams",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
            "");
            
            // These parameters are set on the node before its behavior is fetched with
            // getNodeBehavior(node). Sorting is on, the input must be a ModelTree, the output is
            // BpmnProcessDesignDiagram, and the three stereotype filters hold the literal None.
            Parameters p = node.getParameters();
                    p.setBooleanValue("sort", true);
                    p.setBooleanValue("sequenceMode", true);
                    p.setMetaclassValue("inputType", ModelTree.class);
                    p.setMetaclassValue("outputType", BpmnProcessDesignDiagram.class);
                    p.setStringValue("inputStereotype", "None");
                    p.setStringValue("outputStereotype", "None");
                    p.setStringValue("parentFilterStereotype", "None");
                    p.setMetaclassValue("parentFilterMetaclass", Element.class);
        
            // The caller's parent context is cast to IterationContextImpl so a sub-context for
            // this node can be created under the caller. Any other implementation throws
            // ClassCastException, which the generic catch below logs and wraps.
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
        
            // Generate nodes from current context (for loop only).    
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // navigate uses the shared genCtx and this node's sub-context to return the matching
            // model objects.
            List<? extends MObject> nodes = b.navigate(genCtx, ctx);
            
            // filter nodes 
            filterNoDoc(nodes);
            
            // generate child nodes 
            for (int i=0; i<nodes.size(); i++) {
                // Each child gets its own CallerContext with the object, its zero-based position
                // and the list size read after filtering. For example, three diagrams give indexes
                // 0, 1 and 2, each with a size of 3. An empty list runs no child and produces
                // nothing.
                evalN130(new CallerContext(genCtx, ctx, nodes.get(i), i, nodes.size()));
                }
               
                
        } catch (TemplateNodeException e1) {
            // A TemplateNodeException from a child is rethrown unchanged, so it keeps the
            // identifier of the node where it arose and is not wrapped again at every level.
            throw e1;
        } catch (Exception e) {
            // Any other exception, such as a failed cast or type lookup, is logged once here and
            // wrapped with this node's identifier and the template name.
            logger.error(e);
            throw new TemplateNodeException("ecb39511-907f-42e0-8c80-d7aadbd477dc", "DiagramNotebook", e);
        }
    }

    /**
     * Section node for one process diagram. It starts on a new page, is numbered and bookmarked,
     * and runs four children in order: evalN131, the description note, a line break paragraph and
     * the diagram.
     */
    private void evalN130(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "c5a1e1c2-9583-4fd3-9a41-86d96ab4b5f6",
            "NewPage",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("sectionStyle", "Titre n+1");
                    // The title text and the replacement used when the title is missing both come
                    // from getI18nString, with keys that share one identifier prefix.
                    // ignore_missing is false.
                    p.setStringValue("text", getI18nString("e32afeaa-5725-410c-b2a1-c696c3810d71.text"));
                    p.setStringValue("missing_replacement", getI18nString("e32afeaa-5725-410c-b2a1-c696c3810d71.missing_replacement"));
                    p.setBooleanValue("startOnNewPage", true);
                    p.setBooleanValue("ignore_missing", false);
                    p.setBooleanValue("numbering", true);
                    p.setStringValue("iconMode", "NOICON");
                    p.setStringValue("iconModule", "");
                    p.setBooleanValue("bookmark", true);
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction runs before the children and endProduction after them, so every
            // child runs while this section is open.
            b.beginProduction(genCtx, ctx);
            
            // All four children share one CallerContext that passes on this sub-context's input,
            // index and max index unchanged. Every child therefore works on the same diagram as
            // this section.
            CallerContext nodeCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            evalN131(nodeCtx);
            
            evalN132(nodeCtx);
            
            evalN133(nodeCtx);
            
            evalN134(nodeCtx);
            
            // The shared production count grows only when endProduction returns true. If a child
            // throws, endProduction is never reached for this section.
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c5a1e1c2-9583-4fd3-9a41-86d96ab4b5f6", "DiagramNotebook", e);
        }
    }

    /**
     * Delegates straight to evalN22 with the section's context. It has no try block, so any
     * exception goes directly to the handler in evalN130.
     */
    private void evalN131(CallerContext parentCtx) throws TemplateNodeException {
        evalN22(parentCtx);
        
    }

    /**
     * Navigation node that collects Note objects named description from the current ModelElement
     * input and runs evalN135 for each note found.
     */
    private void evalN132(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "a5e46770-afa3-4571-8a23-a991c573b0d6",
            "Description Note of Diagram",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
            "");
            
            Parameters p = node.getParameters();
                    // sort is false here, so notes stay in the order navigate returns them, unlike
                    // the sorted diagram finders.
                    p.setBooleanValue("sort", false);
                    p.setBooleanValue("sequenceMode", true);
                    p.setMetaclassValue("inputType", ModelElement.class);
                    p.setMetaclassValue("outputType", Note.class);
                    p.setStringValue("noteName", "description");
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
        
            // Generate nodes from current context (for loop only).    
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> nodes = b.navigate(genCtx, ctx);
            
            // filter nodes 
            filterNoDoc(nodes);
            
            // generate child nodes 
            for (int i=0; i<nodes.size(); i++) {
                // When navigation finds no matching note, this loop body never runs and the
                // section gets no note paragraph.
                evalN135(new CallerContext(genCtx, ctx, nodes.get(i), i, nodes.size()));
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a5e46770-afa3-4571-8a23-a991c573b0d6", "DiagramNotebook", e);
        }
    }

    /**
     * Paragraph node that writes text from its i18n key in the Texte paragraph style. It has no
     * children, so it only begins and ends production.
     */
    private void evalN135(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "ed45c815-4805-4e95-9963-ac1265eb423e",
            "Note Content",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("characterStyle", "Policepardfaut");
                    p.setStringValue("paragraphStyle", "Texte");
                    p.setStringValue("text", getI18nString("a587b5b4-9e53-422d-aa28-d32570f17d5a.text"));
                    p.setBooleanValue("ignore_missing", false);
                    p.setBooleanValue("bookmark", false);
                    p.setStringValue("missing_replacement", getI18nString(""));
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // Follows the same begin and end protocol as the section nodes: the count rises only
            // on a true endProduction result.
            b.beginProduction(genCtx, ctx);
            
            new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ed45c815-4805-4e95-9963-ac1265eb423e", "DiagramNotebook", e);
        }
    }

    /**
     * Paragraph node in the Normal style whose text comes from its own i18n key. evalN130 runs it
     * between the description note and the diagram.
     */
    private void evalN133(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "40aa61a5-86e2-4319-a332-9e192adf4e76",
            "SautDeLigne",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("characterStyle", "Policepardfaut");
                    p.setStringValue("paragraphStyle", "Normal");
                    p.setStringValue("text", getI18nString("7f376f8f-7667-44c1-9747-cf36c8b29e15.text"));
                    p.setBooleanValue("ignore_missing", false);
                    p.setBooleanValue("bookmark", false);
                    p.setStringValue("missing_replacement", getI18nString(""));
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, ctx);
            
            new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("40aa61a5-86e2-4319-a332-9e192adf4e76", "DiagramNotebook", e);
        }
    }

    /**
     * Diagram node that inserts the current diagram with a localized caption, using the DOCUMENT
     * resizing policy and the Normal paragraph style.
     */
    private void evalN134(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "25bfd9b4-e8e5-4cba-864c-5abf9fd60501",
            "BPMN Diagram",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("paragraphStyle", "Normal");
                    p.setStringValue("caption", getI18nString("dddd7c6f-d2dc-4c7c-8486-363ee3c65e80.caption"));
                    p.setBooleanValue("hasProduced", false);
                    p.setBooleanValue("isMapSpecified", false);
                    // The mapping script defines getMapping(self, elt, diagram) and returns elt
                    // unchanged, so each element on the diagram maps to itself for hyperlinks.
                    // isMapSpecified is set to false next to it.
                    p.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
                    p.setStringValue("resizingPolicy", "DOCUMENT");
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, ctx);
            
            new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("25bfd9b4-e8e5-4cba-864c-5abf9fd60501", "DiagramNotebook", e);
        }
    }

    /**
     * Bullet list node with start set to true. Its single child, evalN136, adds one item per BPMN
     * sub-process diagram.
     */
    private void evalN116(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "feabe29f-ecd6-41da-98f9-ab75054b81d1",
            "List of diagrams",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setBooleanValue("start", true);
                    p.setStringValue("listStyle", "Bullet");
                    p.setBooleanValue("bookmark", false);
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, ctx);
            
            CallerContext nodeCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            // The list stays between beginProduction and endProduction while evalN136 loops, so
            // all items are produced inside this one list.
            evalN136(nodeCtx);
            
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("feabe29f-ecd6-41da-98f9-ab75054b81d1", "DiagramNotebook", e);
        }
    }

    /**
     * Uses the same finder settings as evalN117 and returns sorted BpmnSubProcessDiagram objects
     * from a ModelTree input. Here each result becomes a list item through evalN137 instead of a
     * section.
     */
    private void evalN136(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "43f7a897-d926-4aff-adb2-800362339c62",
            "Find All BPMN SubProcess Diagrams",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setBooleanValue("sort", true);
                    p.setBooleanValue("sequenceMode", true);
                    p.setMetaclassValue("inputType", ModelTree.class);
                    p.setMetaclassValue("outputType", BpmnSubProcessDiagram.class);
                    p.setStringValue("inputStereotype", "None");
                    p.setStringValue("outputStereotype", "None");
                    p.setStringValue("parentFilterStereotype", "None");
                    p.setMetaclassValue("parentFilterMetaclass", Element.class);
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
        
            // Generate nodes from current context (for loop only).    
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> nodes = b.navigate(genCtx, ctx);
            
            // filter nodes 
            filterNoDoc(nodes);
            
            // generate child nodes 
            for (int i=0; i<nodes.size(); i++) {
                // Each item's context gets its position and the list size. With no sub-process
                // diagrams, the list receives no items.
                evalN137(new CallerContext(genCtx, ctx, nodes.get(i), i, nodes.size()));
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("43f7a897-d926-4aff-adb2-800362339c62", "DiagramNotebook", e);
        }
    }

    /**
     * List item at listLevel 0 in the Paragraphedeliste style. Its text comes from its i18n key,
     * and the child evalN138 adds a reference inside it.
     */
    private void evalN137(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "7d53fac3-0b4b-4ca8-9e14-1f4535d21d24",
            "Name of diagram",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("characterStyle", "Policepardfaut");
                    p.setStringValue("paragraphStyle", "Paragraphedeliste");
                    p.setStringValue("text", getI18nString("7d53fac3-0b4b-4ca8-9e14-1f4535d21d24.text"));
                    p.setIntegerValue("listLevel", 0);
                    p.setBooleanValue("bookmark", false);
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, ctx);
            
            CallerContext nodeCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            evalN138(nodeCtx);
            
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7d53fac3-0b4b-4ca8-9e14-1f4535d21d24", "DiagramNotebook", e);
        }
    }

    /**
     * Reference node whose reference value is the same identifier that prefixes the i18n keys of
     * the section built in evalN130. Its own text comes from a separate i18n key.
     */
    private void evalN138(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "cb1b9b60-95fc-445c-b75d-9c487db4feee",
            "",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("text", getI18nString("cb1b9b60-95fc-445c-b75d-9c487db4feee.text"));
                    p.setStringValue("reference", "e32afeaa-5725-410c-b2a1-c696c3810d71");
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, ctx);
            
            new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("cb1b9b60-95fc-445c-b75d-9c487db4feee", "DiagramNotebook", e);
        }
    }

    /**
     * Finds the BPMN sub-process diagrams again with the same settings as evalN136. It runs
     * evalN139 once per diagram, giving each diagram its own section page.
     */
    private void evalN117(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "0306b999-de76-49e3-abc9-09ec06813e34",
            "Find All BPMN SubProcess Diagrams",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setBooleanValue("sort", true);
                    p.setBooleanValue("sequenceMode", true);
                    p.setMetaclassValue("inputType", ModelTree.class);
                    p.setMetaclassValue("outputType", BpmnSubProcessDiagram.class);
                    p.setStringValue("inputStereotype", "None");
                    p.setStringValue("outputStereotype", "None");
                    p.setStringValue("parentFilterStereotype", "None");
                    p.setMetaclassValue("parentFilterMetaclass", Element.class);
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
        
            // Generate nodes from current context (for loop only).    
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<? extends MObject> nodes = b.navigate(genCtx, ctx);
            
            // filter nodes 
            filterNoDoc(nodes);
            
            // generate child nodes 
            for (int i=0; i<nodes.size(); i++) {
                evalN139(new CallerContext(genCtx, ctx, nodes.get(i), i, nodes.size()));
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0306b999-de76-49e3-abc9-09ec06813e34", "DiagramNotebook", e);
        }
    }

    /**
     * Section node for one sub-process diagram, with the same style and flags as evalN130. It uses
     * its own text keys and runs the children evalN140 to evalN143 in that order.
     */
    private void evalN139(CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode(
                "5edf110e-e25b-49e2-9943-df529a483c8f",
            "NewPage",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),
            "");
            
            Parameters p = node.getParameters();
                    p.setStringValue("sectionStyle", "Titre n+1");
                    p.setStringValue("text", getI18nString("5edf110e-e25b-49e2-9943-df529a483c8f.text"));
                    p.setStringValue("missing_replacement", getI18nString("5edf110e-e25b-49e2-9943-df529a483c8f.missing_replacement"));
                    p.setBooleanValue("startOnNewPage", true);
                    p.setBooleanValue("ignore_missing", false);
                    p.setBooleanValue("numbering", true);
                    p.setStringValue("iconMode", "NOICON");
                    p.setStringValue("iconModule", "");
                    p.setBooleanValue("bookmark", true);
        
            IterationContext ctx = ((IterationContextImpl) parentCtx.getParentCtx()).createSubContext(parentCtx, node);
              
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, ctx);
            
            CallerContext nodeCtx = new CallerContext(genCtx, ctx, ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
                
            evalN140(nodeCtx);
            
            evalN141(nodeCtx);
            
            evalN142(nodeCtx);
            
            evalN143(nodeCtx);
            
            // As in evalN130, the count rises only if endProduction returns true after all four
            // children have finished.
            if (b.endProduction(genCtx, ctx))    {
                genCtx.incrementProductionCount();
                }
               
                
        } catch (TemplateNodeException e1) {
            throw e1;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5edf110e-e25b-49e2-9943-df529a483c8f", "DiagramNotebook", e);
        }
    }

    /**
     * Counterpart of evalN131 for sub-process sections. It hands the section's context to evalN22
     * without a try block of its own, so failures reach evalN139's handler.
     */
    private void evalN140(CallerContext parentCtx) throws TemplateNodeException {
        evalN22(parentCtx);
        
    }

}
