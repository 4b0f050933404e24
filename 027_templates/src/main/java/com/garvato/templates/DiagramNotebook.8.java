/*
 * Builds a document-publisher template that writes a bulleted list of the object diagrams found
 * under a model tree, then one numbered section per diagram holding its description notes, a
 * paragraph and the diagram picture. Each evalN method creates one template node, sets its
 * parameters and opens a sub-context under the caller's parent iteration context. It then either
 * produces output (begin, children, end) or navigates to a list of elements and calls the next
 * method once per element. Control runs top-down through this call chain, and all methods share
 * genCtx for production and counting and logger for errors. A failure inside a node is logged and
 * wrapped with that node's identifier, while a TemplateNodeException from a deeper node passes
 * through unchanged.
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
import org.modelio.metamodel.diagrams.ObjectDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The evalN methods mirror a tree of template nodes. Each node gets a fixed identifier in its
 * TemplateNode constructor, and the same identifier reappears in that method's wrapper exception,
 * so an error report points at the node that failed.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Parameters keyed by name; LinkedHashMap returns them in insertion order when iterated,
     * unlike a plain HashMap.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();
    
    /**
     * Activation context shared by every eval method for beginProduction, endProduction, navigate
     * and the production counter. It must be set before any eval method runs; if it is null, the
     * resulting NullPointerException is caught by the generic handler, logged and wrapped like any
     * other failure.
     */
    private IActivationContext genCtx;
    /**
     * Receives every non-template exception before it is wrapped; as a final field it is fixed
     * once the object is built.
     */
    private final ILogService logger;


    /**
     * Writes a bullet list with start set and no bookmark. Its items come from evalN92, which is
     * called between beginProduction and endProduction so the items are produced inside the list
     * rather than after it.
     */
    private void evalN90(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            // The identifier given here is repeated in the wrapper exception below, so keep both
            // in step if it ever changes.
            ITemplateNode n = new TemplateNode("871b7f19-4135-4fde-8de6-7983d9b5268d","List of diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"),"");
            Parameters params = n.getParameters();
            params.setBooleanValue("start",true);
            params.setStringValue("listStyle","Bullet");
            params.setBooleanValue("bookmark",false);
        
            // The caller's parent context is cast to IterationContextImpl; any other
            // implementation throws ClassCastException, which the generic catch logs and wraps
            // with this node's identifier.
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            // The child receives this node's own input, index and max index, so opening the list
            // does not change which element or position is being documented.
            evalN92(new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()));
            // The production count grows only when endProduction reports true; a node that
            // produced nothing leaves the count unchanged.
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("871b7f19-4135-4fde-8de6-7983d9b5268d","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Finds object diagrams from a ModelTree input with sorting on, passes the result through
     * filterNoDoc, and calls evalN93 once per remaining diagram. Example: three diagrams give
     * evalN93 calls with index 0, 1 and 2, each with max index 3. An empty result writes no list
     * items at all.
     */
    private void evalN92(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("945323f7-b935-4862-a91c-b6f5631209b7","Get All Diagrams Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),"");
            Parameters params = n.getParameters();
            params.setBooleanValue("sort",true);
            params.setBooleanValue("sequenceMode",true);
            // Input and output metaclasses decide the navigation: starting from a ModelTree and
            // collecting ObjectDiagram elements.
            params.setMetaclassValue("inputType",ModelTree.class);
            params.setMetaclassValue("outputType",ObjectDiagram.class);
            params.setStringValue("inputStereotype","None");
            params.setStringValue("outputStereotype","None");
            params.setStringValue("parentFilterStereotype","None");
            params.setMetaclassValue("parentFilterMetaclass",Element.class);
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            INavigationBehavior navigation = (INavigationBehavior)n.getType().getNodeBehavior(n);
            // The list returned by navigation is the one iterated below; its order follows the
            // sort flag set above.
            List<? extends MObject> elements = navigation.navigate(genCtx,iterationCtx);
            // filterNoDoc gets the list before its size is read by the loop, so the loop bound
            // counts whatever remains after that call.
            filterNoDoc(elements);
            for(int i=0;i<elements.size();i++)
            {
                // Each diagram becomes the input of its own context, and the index and total tell
                // the child its position among the diagrams.
                evalN93(new CallerContext(genCtx,iterationCtx,elements.get(i),i,elements.size()));
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("945323f7-b935-4862-a91c-b6f5631209b7","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Writes one bullet item per diagram at list level 0, with text from getI18nString and no
     * bookmark. Its content comes from evalN94, produced between begin and end so it sits inside
     * the item.
     */
    private void evalN93(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("6d39dcb7-4186-4e9d-8554-7b15a50f3610","Name of diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("characterStyle","Policepardfaut");
            params.setStringValue("paragraphStyle","Paragraphedeliste");
            params.setStringValue("text",getI18nString("6d39dcb7-4186-4e9d-8554-7b15a50f3610.text"));
            params.setIntegerValue("listLevel",0);
            params.setBooleanValue("bookmark",false);
        
            // The sub-context is built under the context of the navigation node in evalN92, which
            // carries the current diagram as input.
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            // evalN94 receives the same diagram as input, index and max index as this item.
            evalN94(new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()));
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("6d39dcb7-4186-4e9d-8554-7b15a50f3610","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Writes a reference whose target is the identifier later given to the per-diagram section
     * node in evalN95, so each list item points at a section built from the same identifier. Its
     * text comes from getI18nString and it has no child nodes.
     */
    private void evalN94(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            // The node label is empty; only the identifier and type matter for the error wrapper
            // and the production behavior.
            ITemplateNode n = new TemplateNode("d2694389-5522-41d2-91d9-6d47474887b3","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("text",getI18nString("d2694389-5522-41d2-91d9-6d47474887b3.text"));
            // This value must stay equal to the section identifier in evalN95 for the reference to
            // name that node.
            params.setStringValue("reference","f30c0b2e-ece1-4b45-b13d-c37739332a64");
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("d2694389-5522-41d2-91d9-6d47474887b3","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Runs the same navigation as evalN92, with identical finder parameters and the same
     * filterNoDoc step. The sections it drives therefore follow the same sorted set of diagrams as
     * the bullet list, which keeps the list references and the sections lined up. For each diagram
     * it calls evalN95.
     */
    private void evalN91(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("f3de915d-b445-45d6-b91e-830df83c78c7","Find All Object Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),"");
            Parameters params = n.getParameters();
            params.setBooleanValue("sort",true);
            params.setBooleanValue("sequenceMode",true);
            params.setMetaclassValue("inputType",ModelTree.class);
            params.setMetaclassValue("outputType",ObjectDiagram.class);
            params.setStringValue("inputStereotype","None");
            params.setStringValue("outputStereotype","None");
            params.setStringValue("parentFilterStereotype","None");
            params.setMetaclassValue("parentFilterMetaclass",Element.class);
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            INavigationBehavior navigation = (INavigationBehavior)n.getType().getNodeBehavior(n);
            // Sorting here matches evalN92; changing one without the other would make the list and
            // the sections disagree in order.
            List<? extends MObject> elements = navigation.navigate(genCtx,iterationCtx);
            filterNoDoc(elements);
            for(int i=0;i<elements.size();i++)
            {
                // Each diagram opens its own section with its index and the total count of
                // diagrams.
                evalN95(new CallerContext(genCtx,iterationCtx,elements.get(i),i,elements.size()));
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("f3de915d-b445-45d6-b91e-830df83c78c7","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Produces one section per diagram in style Titre n+1, starting on a new page, numbered and
     * bookmarked. ignore_missing is true, with a replacement text from getI18nString. The body is
     * four children in a fixed order: evalN96, the description notes from evalN97, a Normal-style
     * paragraph from evalN98 and the diagram image from evalN99. Reordering these calls reorders
     * the output.
     */
    private void evalN95(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            // This identifier is also the target of the reference written by evalN94.
            ITemplateNode n = new TemplateNode("f30c0b2e-ece1-4b45-b13d-c37739332a64","NewPage", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("sectionStyle","Titre n+1");
            params.setStringValue("text",getI18nString("f30c0b2e-ece1-4b45-b13d-c37739332a64.text"));
            params.setStringValue("missing_replacement",getI18nString("f30c0b2e-ece1-4b45-b13d-c37739332a64.missing_replacement"));
            params.setBooleanValue("startOnNewPage",true);
            params.setBooleanValue("ignore_missing",true);
            params.setBooleanValue("numbering",true);
            params.setStringValue("iconMode","NOICON");
            params.setStringValue("iconModule","");
            params.setBooleanValue("bookmark",true);
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            // One CallerContext is shared by all four children, so each sees the same diagram,
            // index and total. It is created after beginProduction so children write inside the
            // open section.
            CallerContext callCtx = new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()); 
            evalN96(callCtx);
            evalN97(callCtx);
            evalN98(callCtx);
            evalN99(callCtx);
            // The section is closed only after all four children return; if one throws,
            // endProduction is skipped and the exception propagates.
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("f30c0b2e-ece1-4b45-b13d-c37739332a64","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Delegates straight to evalN22 with the same context and creates no node of its own. For that
     * reason it has no try block, and exceptions from evalN22 reach the caller unwrapped.
     */
    private void evalN96(CallerContext ctx) throws TemplateNodeException
    {
        evalN22(ctx);
    }
    /**
     * Navigates from the current diagram, taken as a ModelElement, to its notes named description.
     * Sorting is off, so notes keep the order the navigation returns. Each note goes to evalN100
     * after filterNoDoc. A diagram without such notes yields an empty list and adds nothing to the
     * section.
     */
    private void evalN97(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("9ba602f0-ce55-4123-aa11-8319e1df4088","Description Note of Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
            Parameters params = n.getParameters();
            params.setBooleanValue("sort",false);
            params.setBooleanValue("sequenceMode",true);
            params.setMetaclassValue("inputType",ModelElement.class);
            params.setMetaclassValue("outputType",Note.class);
            // Only notes with this name are collected; other notes on the diagram are not written.
            params.setStringValue("noteName","description");
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            INavigationBehavior navigation = (INavigationBehavior)n.getType().getNodeBehavior(n);
            List<? extends MObject> elements = navigation.navigate(genCtx,iterationCtx);
            filterNoDoc(elements);
            for(int i=0;i<elements.size();i++)
            {
                // Each note becomes the input of the paragraph node, with its index and the number
                // of notes found.
                evalN100(new CallerContext(genCtx,iterationCtx,elements.get(i),i,elements.size()));
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("9ba602f0-ce55-4123-aa11-8319e1df4088","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Writes one paragraph in style Texte for the current note, with text from getI18nString,
     * ignore_missing off and no bookmark. It has no child nodes.
     */
    private void evalN100(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("8c9ed978-56b7-4b18-b98a-98ffc8d9d3e5","Note Content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("characterStyle","Policepardfaut");
            params.setStringValue("paragraphStyle","Texte");
            params.setStringValue("text",getI18nString("8c9ed978-56b7-4b18-b98a-98ffc8d9d3e5.text"));
            params.setBooleanValue("ignore_missing",false);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
        
            // Built under the note navigation's context, so the paragraph's input is the note and
            // not the diagram.
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("8c9ed978-56b7-4b18-b98a-98ffc8d9d3e5","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Writes one paragraph in style Normal with text from getI18nString and ignore_missing off. It
     * runs between the notes and the diagram image in every section and has no child nodes.
     */
    private void evalN98(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("4b30565a-f03e-4833-a84f-083afa47bae7","SautDeLigne", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("characterStyle","Policepardfaut");
            params.setStringValue("paragraphStyle","Normal");
            params.setStringValue("text",getI18nString("4b30565a-f03e-4833-a84f-083afa47bae7.text"));
            params.setBooleanValue("ignore_missing",false);
            params.setBooleanValue("bookmark",false);
            params.setStringValue("missing_replacement",getI18nString(""));
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("4b30565a-f03e-4833-a84f-083afa47bae7","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Inserts the picture of the current diagram with a caption from getI18nString, in paragraph
     * style Normal, resized under the DOCUMENT policy. hasProduced and isMapSpecified are both set
     * to false.
     */
    private void evalN99(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("c7e7f878-5c02-4d1e-9c27-913071e2e6c0","Object Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("paragraphStyle","Normal");
            params.setStringValue("caption",getI18nString("c7e7f878-5c02-4d1e-9c27-913071e2e6c0.caption"));
            params.setBooleanValue("hasProduced",false);
            params.setBooleanValue("isMapSpecified",false);
            // The mapping parameter holds script text whose getMapping returns each element
            // unchanged, so every hyperlink would map an element to itself.
            params.setStringValue("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            params.setStringValue("resizingPolicy","DOCUMENT");
        
            // The input here is the diagram itself, passed down unchanged through the section's
            // shared context.
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex());
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("c7e7f878-5c02-4d1e-9c27-913071e2e6c0","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Produces a top-level section in style Titre n, starting on a new page, numbered and
     * bookmarked, with ignore_missing on and a replacement text from getI18nString. Its body is
     * evalN101 followed by evalN102, sharing one context so both see the same input element.
     */
    private void evalN10(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("4c4d7767-8fd1-46b4-bd86-014b42b636e6","SectionCollaborationDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
            Parameters params = n.getParameters();
            params.setStringValue("sectionStyle","Titre n");
            params.setStringValue("text",getI18nString("4c4d7767-8fd1-46b4-bd86-014b42b636e6.text"));
            params.setStringValue("missing_replacement",getI18nString("4c4d7767-8fd1-46b4-bd86-014b42b636e6.missing_replacement"));
            params.setBooleanValue("startOnNewPage",true);
            params.setBooleanValue("ignore_missing",true);
            params.setBooleanValue("numbering",true);
            params.setStringValue("iconMode","NOICON");
            params.setStringValue("iconModule","");
            params.setBooleanValue("bookmark",true);
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            // Created after beginProduction so both children write inside this section before it
            // is closed.
            CallerContext callCtx = new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()); 
            evalN101(callCtx);
            evalN102(callCtx);
            // Closing comes last; an exception from either child skips endProduction and leaves
            // the count unchanged.
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("4c4d7767-8fd1-46b4-bd86-014b42b636e6","DiagramNotebook",e);
         throw tne;
        }
    }
    /**
     * Writes a second bullet list with the same parameters as the one in evalN90 but under its own
     * node identifier. Its items come from evalN103, called between begin and end so they are
     * produced inside the list.
     */
    private void evalN101(CallerContext ctx) throws TemplateNodeException
    {
        try
        {
            ITemplateNode n = new TemplateNode("25574b67-6442-483a-96cd-5d737dae2043","List of diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"),"");
            Parameters params = n.getParameters();
            params.setBooleanValue("start",true);
            params.setStringValue("listStyle","Bullet");
            params.setBooleanValue("bookmark",false);
        
            IterationContext iterationCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, n);
            IProductionBehavior behavior = (IProductionBehavior)n.getType().getNodeBehavior(n);
            behavior.beginProduction(genCtx,iterationCtx);            
            // evalN103 receives this list's input, index and max index unchanged.
            evalN103(new CallerContext(genCtx,iterationCtx,iterationCtx.getInput(),iterationCtx.getIndex(),iterationCtx.getMaxIndex()));
            if(behavior.endProduction(genCtx,iterationCtx)==true)
            {
            	// Counted only when endProduction reports true, as with every production node
            	// here.
            	genCtx.incrementProductionCount();
            }
        }
        catch(TemplateNodeException e)
        {
        	throw e;
        }
        catch(Exception e)
        {
         // The log keeps the original exception before it is wrapped with this list node's
         // identifier.
         this.logger.error(e);
         TemplateNodeException tne = new TemplateNodeException("25574b67-6442-483a-96cd-5d737dae2043","DiagramNotebook",e);
         throw tne;
        }
    }
}
