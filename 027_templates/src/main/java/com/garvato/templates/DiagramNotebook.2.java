/*
 * Builds a document-publisher template by hand. Each evalN method creates one template node with a
 * fixed id, name, node type and parameter set, opens a sub-context under its caller's parent
 * iteration context, and runs that node's behavior. Production nodes (sections, paragraphs, lists,
 * list items, references, diagram images) wrap their children between beginProduction and
 * endProduction. Navigation nodes (note lookup, smart finder) fetch a list of model objects and
 * evaluate their child once per object. From evalN3 the tree yields a section holding a bullet
 * list of class diagram names, each entry referencing the section that evalN29 produces for one
 * diagram.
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
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The private evalN methods form a call tree that mirrors the template's node tree, and each
 * parent calls its children in a fixed order, which is the order their output is produced in.
 * Every method shares genCtx and logger and follows one error rule: TemplateNodeException passes
 * through unchanged, and any other exception is logged and wrapped with the current node's id.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Receives each failure that is not a TemplateNodeException before it is wrapped. Outer nodes
     * rethrow the wrapped exception without logging, so within this code each failure is logged
     * once, at the node where it first surfaced.
     */
    private final ILogService logger;
    /**
     * Activation context handed to every behavior call and used for incrementProductionCount. The
     * eval methods dereference it without a null check, so it must be set before the first one
     * runs.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; the LinkedHashMap keeps them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Produces a numbered, bookmarked section in style "Titre n+1" that starts on a new page, and
     * evaluates its four children, evalN18 to evalN21, inside it. Because the children receive
     * callerCtx3, their sub-contexts are created from this section's context ctx3.
     */
    private void evalN17(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "NewPage" SectionType
            ITemplateNode newNode = new TemplateNode("f9665392-6ce7-48ff-8ced-400e4eed3940", "NewPage", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("sectionStyle", "Titre n+1");
            // Heading text and its missing-value replacement come from localized strings keyed by
            // this node's id plus the parameter name.
            params.setStringValue("text", getI18nString("f9665392-6ce7-48ff-8ced-400e4eed3940.text"));
            params.setStringValue("missing_replacement", getI18nString("f9665392-6ce7-48ff-8ced-400e4eed3940.missing_replacement"));
            params.setBooleanValue("startOnNewPage", true);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode", "NOICON");
            params.setStringValue("iconModule", "");
            params.setBooleanValue("bookmark", true);
            // The parent context must be an IterationContextImpl. Otherwise the cast throws
            // ClassCastException, which the generic catch below logs and wraps with this node's
            // id.
            IterationContext ctx3 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior3 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            // beginProduction has to run before the children and endProduction after them, so the
            // children's output is produced between the two calls.
            nodeBehavior3.beginProduction(genCtx, ctx3);
            // A section does not iterate, so the children get this section's own input, index and
            // max index unchanged.
            CallerContext callerCtx3 = new CallerContext(genCtx, ctx3, ctx3.getInput(), ctx3.getIndex(), ctx3.getMaxIndex());
            
            evalN18(callerCtx3);
            evalN19(callerCtx3);
            evalN20(callerCtx3);
            evalN21(callerCtx3);
            // The production count grows only when endProduction returns true. It therefore counts
            // nodes that reported output, not nodes visited.
            if (nodeBehavior3.endProduction(genCtx, ctx3)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            // Rethrown as is, so the id of the innermost failing node survives instead of being
            // rewrapped by each ancestor.
            throw e;
        } catch (Exception e) {
            // Any other exception, including a ClassCastException from the casts above, is logged
            // and wrapped with this node's id and the template name.
            logger.error(e);
            throw new TemplateNodeException("f9665392-6ce7-48ff-8ced-400e4eed3940", "DiagramNotebook", e);
        }    
    }

    /**
     * Hands the same caller context straight to evalN22. evalN30 does the same, so both kinds of
     * section share that subtree as their first child.
     */
    private void evalN18(CallerContext context) throws TemplateNodeException {
        evalN22(context);
    }

    /**
     * Finds the notes named description on the current model element (input type ModelElement,
     * output type Note) and emits one paragraph per note through evalN23.
     */
    private void evalN19(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "Description Note of Diagram" NoteNavigationType
            ITemplateNode newNode = new TemplateNode("bb014cc5-c880-47e2-91d6-eadb1f62a07e", "Description Note of Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            
            Parameters params = newNode.getParameters();
            // sort is false, so notes keep the order the navigation returns them in.
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelElement.class);
            params.setMetaclassValue("outputType", Note.class);
            params.setStringValue("noteName", "description");
            IterationContext ctx4 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            // The node type must supply a navigation behavior here; a production behavior would
            // fail this cast and be wrapped below.
            INavigationBehavior nodeBehavior4 = (INavigationBehavior)newNode.getType().getNodeBehavior(newNode);
            List navList4 = nodeBehavior4.navigate(genCtx, ctx4);
            // The return value of filterNoDoc is ignored and the loop reads navList4 afterwards,
            // so any filtering has to change this list in place.
            filterNoDoc(navList4);
            // Each element becomes the input of its own caller context, along with its position
            // and the list size. For three notes, evalN23 runs with indices 0, 1 and 2 and max
            // index 3. An empty list runs no child at all.
            for (int i4=0; i4<navList4.size(); i4++) {
                // Entries are cast to MObject; an entry of another type fails here and is wrapped
                // by the catch below.
                CallerContext callerCtx4 = new CallerContext(genCtx, ctx4, (MObject)navList4.get(i4), i4, navList4.size());
                
            evalN23(callerCtx4);
             }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("bb014cc5-c880-47e2-91d6-eadb1f62a07e", "DiagramNotebook", e);
        }    
    }

    /**
     * Emits one paragraph in style "Texte" for the note passed in as input, with text taken from
     * this node's localized key.
     */
    private void evalN23(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "Note Content" ParagraphType
            ITemplateNode newNode = new TemplateNode("66d09969-f451-4944-b3f0-45f1b8a7b571", "Note Content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Texte");
            params.setStringValue("text", getI18nString("66d09969-f451-4944-b3f0-45f1b8a7b571.text"));
            // Unlike the sections, this paragraph sets ignore_missing to false and creates no
            // bookmark.
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx5 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior5 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            // A leaf paragraph has no children, so endProduction follows beginProduction directly.
            nodeBehavior5.beginProduction(genCtx, ctx5);
            CallerContext callerCtx5 = new CallerContext(genCtx, ctx5, ctx5.getInput(), ctx5.getIndex(), ctx5.getMaxIndex());
            
            if (nodeBehavior5.endProduction(genCtx, ctx5)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("66d09969-f451-4944-b3f0-45f1b8a7b571", "DiagramNotebook", e);
        }    
    }

    /**
     * Emits a single paragraph in style "Normal" whose text comes from this node's localized key.
     * Since evalN17 calls evalN19, evalN20 and evalN21 in that order, it sits between the
     * description notes and the diagram image.
     */
    private void evalN20(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "SautDeLigne" ParagraphType
            ITemplateNode newNode = new TemplateNode("db7683f3-baf8-451d-82d6-fe4934cb9376", "SautDeLigne", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("db7683f3-baf8-451d-82d6-fe4934cb9376.text"));
            // As in evalN23, ignore_missing is false and no bookmark is made.
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));
            IterationContext ctx6 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior6 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            nodeBehavior6.beginProduction(genCtx, ctx6);
            CallerContext callerCtx6 = new CallerContext(genCtx, ctx6, ctx6.getInput(), ctx6.getIndex(), ctx6.getMaxIndex());
            
            if (nodeBehavior6.endProduction(genCtx, ctx6)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("db7683f3-baf8-451d-82d6-fe4934cb9376", "DiagramNotebook", e);
        }    
    }

    /**
     * Inserts a diagram image for the current input, with a localized caption and the DOCUMENT
     * resizing policy.
     */
    private void evalN21(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "Use Case Diagram" DiagramType
            ITemplateNode newNode = new TemplateNode("fd905350-e288-4aa5-88d5-98c17bc4f7bb", "Use Case Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("caption", getI18nString("fd905350-e288-4aa5-88d5-98c17bc4f7bb.caption"));
            params.setBooleanValue("hasProduced", false);
            params.setBooleanValue("isMapSpecified", false);
            // The mapping script's getMapping returns the element it receives unchanged;
            // isMapSpecified is set to false along with it.
            params.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            params.setStringValue("resizingPolicy", "DOCUMENT");
            IterationContext ctx7 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior7 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            // No children are evaluated, so production opens and closes around nothing but this
            // node's own output.
            nodeBehavior7.beginProduction(genCtx, ctx7);
            CallerContext callerCtx7 = new CallerContext(genCtx, ctx7, ctx7.getInput(), ctx7.getIndex(), ctx7.getMaxIndex());
            
            if (nodeBehavior7.endProduction(genCtx, ctx7)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("fd905350-e288-4aa5-88d5-98c17bc4f7bb", "DiagramNotebook", e);
        }    
    }

    /**
     * Top-level section in style "Titre n" that starts on a new page. It first lists all matching
     * diagrams through evalN24, then produces one section per diagram through evalN25, so the list
     * comes before the sections its entries refer to.
     */
    private void evalN3(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "SectionStaticDiagram" SectionType
            ITemplateNode newNode = new TemplateNode("66b2f1de-c592-4f32-8942-2ec049a5dbca", "SectionStaticDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("sectionStyle", "Titre n");
            params.setStringValue("text", getI18nString("66b2f1de-c592-4f32-8942-2ec049a5dbca.text"));
            params.setStringValue("missing_replacement", getI18nString("66b2f1de-c592-4f32-8942-2ec049a5dbca.missing_replacement"));
            params.setBooleanValue("startOnNewPage", true);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode", "NOICON");
            params.setStringValue("iconModule", "");
            params.setBooleanValue("bookmark", true);
            IterationContext ctx9 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior9 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            nodeBehavior9.beginProduction(genCtx, ctx9);
            CallerContext callerCtx9 = new CallerContext(genCtx, ctx9, ctx9.getInput(), ctx9.getIndex(), ctx9.getMaxIndex());
            
            // Both children receive callerCtx9, which makes the list and the per-diagram sections
            // siblings under this section.
            evalN24(callerCtx9);
            evalN25(callerCtx9);
            if (nodeBehavior9.endProduction(genCtx, ctx9)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("66b2f1de-c592-4f32-8942-2ec049a5dbca", "DiagramNotebook", e);
        }    
    }

    /**
     * Opens a bullet list whose items come from evalN26. Only one child is evaluated between begin
     * and end, so every item belongs to this list.
     */
    private void evalN24(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "List of diagrams" ListType
            ITemplateNode newNode = new TemplateNode("f4062eea-bf3a-4404-bf30-5e5a58b2089e", "List of diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"), "");
            
            Parameters params = newNode.getParameters();
            params.setBooleanValue("start", true);
            params.setStringValue("listStyle", "Bullet");
            params.setBooleanValue("bookmark", false);
            IterationContext ctx10 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior10 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            nodeBehavior10.beginProduction(genCtx, ctx10);
            CallerContext callerCtx10 = new CallerContext(genCtx, ctx10, ctx10.getInput(), ctx10.getIndex(), ctx10.getMaxIndex());
            
            // The smart finder runs inside the open list, so each item it produces is placed in
            // it.
            evalN26(callerCtx10);
            if (nodeBehavior10.endProduction(genCtx, ctx10)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f4062eea-bf3a-4404-bf30-5e5a58b2089e", "DiagramNotebook", e);
        }    
    }

    /**
     * Smart finder from a ModelTree input to ClassDiagram outputs, with each stereotype parameter
     * set to the string "None" and Element as the parent filter metaclass. Results are sorted, and
     * each one becomes a list item through evalN27.
     */
    private void evalN26(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "Get All Diagrams Name" SmartFinderType
            ITemplateNode newNode = new TemplateNode("e3b2bfee-e036-44f8-892b-5bc03099d0db", "Get All Diagrams Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            
            Parameters params = newNode.getParameters();
            // sort is true here, unlike the note lookup in evalN19, so list entries follow the
            // finder's sorted order.
            params.setBooleanValue("sort", true);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelTree.class);
            params.setMetaclassValue("outputType", ClassDiagram.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("outputStereotype", "None");
            params.setStringValue("parentFilterStereotype", "None");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext ctx11 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            INavigationBehavior nodeBehavior11 = (INavigationBehavior)newNode.getType().getNodeBehavior(newNode);
            List navList11 = nodeBehavior11.navigate(genCtx, ctx11);
            // As in evalN19, filtering only takes effect if filterNoDoc changes navList11 in
            // place.
            filterNoDoc(navList11);
            // With two diagrams found, evalN27 runs twice: first with index 0 and max index 2,
            // then with index 1 and max index 2.
            for (int i11=0; i11<navList11.size(); i11++) {
                CallerContext callerCtx11 = new CallerContext(genCtx, ctx11, (MObject)navList11.get(i11), i11, navList11.size());
                
            evalN27(callerCtx11);
             }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e3b2bfee-e036-44f8-892b-5bc03099d0db", "DiagramNotebook", e);
        }    
    }

    /**
     * One list item in style "Paragraphedeliste" whose text comes from this node's localized key.
     * Its only child is the reference built in evalN28.
     */
    private void evalN27(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "Name of diagram" ListItemType
            ITemplateNode newNode = new TemplateNode("7d847039-1022-40d9-a93a-7f1cf47333dd", "Name of diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Paragraphedeliste");
            params.setStringValue("text", getI18nString("7d847039-1022-40d9-a93a-7f1cf47333dd.text"));
            // listLevel 0 places every item at the top level of the bullet list opened in evalN24.
            params.setIntegerValue("listLevel", 0);
            params.setBooleanValue("bookmark", false);
            IterationContext ctx12 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior12 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            nodeBehavior12.beginProduction(genCtx, ctx12);
            CallerContext callerCtx12 = new CallerContext(genCtx, ctx12, ctx12.getInput(), ctx12.getIndex(), ctx12.getMaxIndex());
            
            // The reference is evaluated between this item's begin and end, so it is produced
            // within the item.
            evalN28(callerCtx12);
            if (nodeBehavior12.endProduction(genCtx, ctx12)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7d847039-1022-40d9-a93a-7f1cf47333dd", "DiagramNotebook", e);
        }    
    }

    /**
     * Unnamed reference node. Its text comes from this node's localized key, and its reference
     * parameter holds the id of the section node built in evalN29.
     */
    private void evalN28(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => unnamed ReferenceType
            ITemplateNode newNode = new TemplateNode("b3b51826-e09e-4cdb-a52a-67be810bb39a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            
            Parameters params = newNode.getParameters();
            params.setStringValue("text", getI18nString("b3b51826-e09e-4cdb-a52a-67be810bb39a.text"));
            // This value must stay equal to the TemplateNode id in evalN29; changing either one on
            // its own breaks the match between list entry and section.
            params.setStringValue("reference", "c39e5fc8-a31b-48a3-9bd7-bf4f8448827e");
            IterationContext ctx13 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior13 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            nodeBehavior13.beginProduction(genCtx, ctx13);
            CallerContext callerCtx13 = new CallerContext(genCtx, ctx13, ctx13.getInput(), ctx13.getIndex(), ctx13.getMaxIndex());
            
            if (nodeBehavior13.endProduction(genCtx, ctx13)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b3b51826-e09e-4cdb-a52a-67be810bb39a", "DiagramNotebook", e);
        }    
    }

    /**
     * Runs a smart finder with exactly the same parameters as evalN26, including sorting, and
     * produces one section per result through evalN29. This lines the sections up with the list
     * entries whenever both finders see the same input.
     */
    private void evalN25(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "Find All Static Diagrams" SmartFinderType
            ITemplateNode newNode = new TemplateNode("3bf267dc-301d-402f-8346-3ad2dc88f3b2", "Find All Static Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            
            Parameters params = newNode.getParameters();
            params.setBooleanValue("sort", true);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelTree.class);
            params.setMetaclassValue("outputType", ClassDiagram.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("outputStereotype", "None");
            params.setStringValue("parentFilterStereotype", "None");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext ctx14 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            INavigationBehavior nodeBehavior14 = (INavigationBehavior)newNode.getType().getNodeBehavior(newNode);
            List navList14 = nodeBehavior14.navigate(genCtx, ctx14);
            // As in the other navigation nodes, navList14 has to be filtered in place for
            // filterNoDoc to affect the loop.
            filterNoDoc(navList14);
            // An empty result runs evalN29 zero times. For four diagrams it runs four times, with
            // indices 0 to 3 and max index 4.
            for (int i14=0; i14<navList14.size(); i14++) {
                CallerContext callerCtx14 = new CallerContext(genCtx, ctx14, (MObject)navList14.get(i14), i14, navList14.size());
                
            evalN29(callerCtx14);
             }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3bf267dc-301d-402f-8346-3ad2dc88f3b2", "DiagramNotebook", e);
        }    
    }

    /**
     * Per-diagram section: numbered, bookmarked, in style "Titre n+1", starting on a new page. Its
     * children evalN30 to evalN33 are evaluated in that order under ctx15.
     */
    private void evalN29(CallerContext context) throws TemplateNodeException {
        try {
            //Create Child => "NewPage" SectionType
            ITemplateNode newNode = new TemplateNode("c39e5fc8-a31b-48a3-9bd7-bf4f8448827e", "NewPage", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            
            // The node built above carries the id that evalN28 stores as its reference, so the two
            // must change together.
            Parameters params = newNode.getParameters();
            params.setStringValue("sectionStyle", "Titre n+1");
            params.setStringValue("text", getI18nString("c39e5fc8-a31b-48a3-9bd7-bf4f8448827e.text"));
            params.setStringValue("missing_replacement", getI18nString("c39e5fc8-a31b-48a3-9bd7-bf4f8448827e.missing_replacement"));
            params.setBooleanValue("startOnNewPage", true);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode", "NOICON");
            params.setStringValue("iconModule", "");
            params.setBooleanValue("bookmark", true);
            IterationContext ctx15 = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, newNode);
            IProductionBehavior nodeBehavior15 = (IProductionBehavior)newNode.getType().getNodeBehavior(newNode);
            nodeBehavior15.beginProduction(genCtx, ctx15);
            // callerCtx15 passes ctx15's input, index and max index on to all four children
            // unchanged.
            CallerContext callerCtx15 = new CallerContext(genCtx, ctx15, ctx15.getInput(), ctx15.getIndex(), ctx15.getMaxIndex());
            
            evalN30(callerCtx15);
            evalN31(callerCtx15);
            evalN32(callerCtx15);
            evalN33(callerCtx15);
            // As elsewhere, the production count grows only when endProduction returns true.
            if (nodeBehavior15.endProduction(genCtx, ctx15)) {
            	genCtx.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            // Errors from evalN30 to evalN33 arrive here as TemplateNodeException and keep their
            // own node id.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a failed cast while setting up this section, is logged
            // and wrapped with this section's id.
            logger.error(e);
            throw new TemplateNodeException("c39e5fc8-a31b-48a3-9bd7-bf4f8448827e", "DiagramNotebook", e);
        }    
    }

    /**
     * Same as evalN18: hands the caller context to evalN22 unchanged, so that shared subtree runs
     * first in every per-diagram section.
     */
    private void evalN30(CallerContext context) throws TemplateNodeException {
        evalN22(context);
    }
}
