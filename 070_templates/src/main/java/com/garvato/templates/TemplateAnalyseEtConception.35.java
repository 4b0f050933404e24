/*
 * Builds part of a Document Publisher document by wiring node instances by hand. Each method
 * configures one NodeInstance: either a navigation node that turns the current model object into a
 * list of related elements, or a production node that writes a paragraph, section or diagram for
 * that object. Navigation methods loop over their results. For each element they push an
 * IterationContext onto the shared context and call the methods beneath them with the element, its
 * position and the list size. All methods share the activationContext field, which is handed to
 * every node and whose production count rises when a production node reports output. Failures
 * other than TemplateNodeException are logged and rethrown tagged with the method's node id.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through private methods that all follow the same pattern: create a node,
 * configure it, then navigate or produce. Each method's node id string appears only in its error
 * wrapping.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Passed to every node instance through setContext and used as the counter of produced
     * outputs. The same object serves all methods, so their production counts accumulate in one
     * place.
     */
    private final ActivationContext activationContext;
    /**
     * Receives any unexpected exception before it is wrapped. This keeps the original exception in
     * the log, while the rethrown TemplateNodeException carries only the localized message.
     */
    private final DocumentPublisherLogService logger;


    /**
     * Finds the notes named description attached to the given ModelElement and writes one $Content
     * paragraph per note through m13_1_1_1_1_1_1. The index and size arguments give the object's
     * place in its caller's loop and are passed on to navigate unchanged.
     */
    private void m13_1_1_1_1_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            // A fresh NodeInstance is built on every call, so parameters set here are never shared
            // between elements of an enclosing loop.
            NodeInstance ni = new NodeInstance();
            // The node type is given as a class-name string rather than a type, so the compiler
            // cannot check it. A mismatch can only show up at run time.
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            // Input ModelElement and output Note bound what this navigation accepts and returns.
            // The loop below hands each result to a paragraph node as a note.
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            
            // Only notes of the type named description are asked for. Sorting is off, and
            // sequenceMode is true, as in every navigation node here.
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);

            INavigationBehavior behavior;
            // The cast expects a navigation behavior for the NoteNavigationType class set above. A
            // ClassCastException here is a plain Exception, so it is logged and wrapped below with
            // this node id.
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            // The current object's index and size are forwarded, so the node sees the same
            // position the caller's loop gave it.
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            // The list goes through filterNodoc before iteration. The loop reads elements.size()
            // afterwards, so both the bound and the size handed to children reflect the list as it
            // stands after that call.
            filterNodoc(elements);

             // Children get their position within this result list, not the caller's. With three
             // notes, the paragraph method runs with index 0, 1 and 2, and size 3 each time. With
             // an empty list nothing is produced.
             for (int i = 0; i < elements.size(); i++)
             {
                 // Each element gets its own IterationContext, pushed before the child runs and
                 // popped right after. The context stack therefore has the same depth before and
                 // after a normal pass, and siblings never see each other's context.
                 context.addContext(new IterationContext(elements.get(i)));
                 m13_1_1_1_1_1_1(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            // A template error already carries the node id where it arose, so it is rethrown as
            // is. Wrapping it again would replace that inner id with this one.
            throw e;
        }
        catch(Exception e )
        {
            // Logged first because the wrapper below keeps only the message text, not the cause.
            logger.error(e);
            // The first argument names this method's node, so a failure deep in the tree can be
            // traced to the node that raised it. getLocalizedMessage can return null for an
            // exception without a message, and that null then becomes the message argument.
            throw new TemplateNodeException("13_1_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one Normal-style paragraph for the current note, with text $Content and no character
     * style. m13_1_1_1_1_1 calls it once per note, inside that note's pushed context.
     */
    private void m13_1_1_1_1_1_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            // beginProduction and endProduction bracket this node's output. Nested nodes would run
            // between them, as they do in the section method m13_1_1_2_1.
            behavior.beginProduction(ni, object, index, size, context);
            
            // The shared production count rises only when endProduction returns true; a false
            // result leaves it unchanged.
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a single paragraph for the current object with empty text. It differs from the
     * $Content paragraph methods only in that text value; removeEmptyParagraph is still false.
     */
    private void m13_1_1_1_1_2(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Product relation from an Activity to its diagrams. For each diagram it emits the
     * diagram itself first, then the paragraphs of the diagram's description notes.
     */
    private void m13_1_1_1_1_3(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            // Input Activity and output AbstractDiagram, together with the Product relation and no
            // stereotype on either side, define which elements this navigation returns.
            ni.setInputMetaclass(Activity.class);
            ni.setOutputMetaclass(AbstractDiagram.class);
            
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "Product");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 // The order of these two calls fixes the document layout: the diagram comes
                 // before its description notes. Both run inside the same pushed context with the
                 // same index and size.
                 m13_1_1_1_1_3_1(elements.get(i), i, elements.size(), context);
                 m13_1_1_1_1_3_2(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the current diagram in Normal paragraph style, sized by the DOCUMENT resizing
     * policy, with $Name as the caption text.
     */
    private void m13_1_1_1_1_3_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            ni.setContext(activationContext);
            
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("isMapSpecified", false);
            ni.setParameter("resizingPolicy", "DOCUMENT");
            ni.setParameter("hasProduced", false);
            // The mapping parameter carries a script whose getMapping function returns the element
            // it is given unchanged, as its own comment lines describe. The \r\n and \t escapes
            // are part of the script's line layout.
            ni.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            ni.setParameter("caption", "$Name");

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as m13_1_1_1_1_1, applied to the diagram element passed in from
     * m13_1_1_1_1_3. It collects that diagram's description notes and hands each one to
     * m13_1_1_1_1_3_2_1.
     */
    private void m13_1_1_1_1_3_2(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 m13_1_1_1_1_3_2_1(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Content paragraph for one description note of an Activity diagram. Its
     * configuration matches m13_1_1_1_1_1_1 and differs only in the node id used when errors are
     * wrapped.
     */
    private void m13_1_1_1_1_3_2_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps CommunicationInteraction elements from the navigation input and opens one numbered
     * section per kept interaction through m13_1_1_2_1.
     */
    private void m13_1_1_2(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(CommunicationInteraction.class);
            ni.setOutputMetaclass(CommunicationInteraction.class);
            
            ni.setParameter("sort", false);
            // The name filter is empty and the stereotype filters are None, so the only selection
            // set here is by metaclass.
            ni.setParameter("nameFilter", "");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("parentFilterStereotype", "None");
            ni.setParameter("inputStereotype", "None");

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 m13_1_1_2_1(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps everything about one communication interaction in a bookmarked, numbered section in
     * style Titre n+1, titled Interaction de communication "$Name". Its content is produced
     * between opening and closing the section.
     */
    private void m13_1_1_2_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(activationContext);
            
            ni.setBookmark(true);
            ni.setParameter("startOnNewPage", false);
            ni.setParameter("text", "Interaction de communication \"$Name\"");
            // Set to true here, unlike removeEmptyParagraph in every paragraph method in this
            // class, which is false.
            ni.setParameter("removeEmptySection", true);
            ni.setParameter("sectionStyle", "Titre n+1");
            ni.setParameter("numbering", true);
            ni.setParameter("showIcon", false);
            ni.setParameter("alternativeText", "");

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            // The section is begun before the three child calls and ended after them, so their
            // output is produced while this section node is open.
            behavior.beginProduction(ni, object, index, size, context);
            
             // The children run on the same object, index and size as the section, with no new
             // context pushed. The order is description notes, then an empty paragraph, then the
             // interaction's diagrams.
             m13_1_1_2_1_1(object, index, size, context);
             m13_1_1_2_1_2(object, index, size, context);
             m13_1_1_2_1_3(object, index, size, context);
            
            // Counted only on a true result, and only after all nested content has been produced.
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the communication interaction's description notes and writes each one's $Content
     * paragraph through m13_1_1_2_1_1_1, like the note handling in the Activity branch.
     */
    private void m13_1_1_2_1_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 m13_1_1_2_1_1_1(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph for one description note of a communication interaction, configured like the other
     * $Content paragraph methods.
     */
    private void m13_1_1_2_1_1_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Empty-text paragraph produced inside the section, after the interaction's notes and before
     * its diagrams.
     */
    private void m13_1_1_2_1_2(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Product relation from the communication interaction to its diagrams. For each
     * diagram it emits the diagram and then its description notes, in the same order as
     * m13_1_1_1_1_3.
     */
    private void m13_1_1_2_1_3(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            // Same smart navigation as the Activity branch, with CommunicationInteraction as the
            // input metaclass.
            ni.setInputMetaclass(CommunicationInteraction.class);
            ni.setOutputMetaclass(AbstractDiagram.class);
            
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "Product");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 // Diagram first, notes second. Both calls share the pushed context and receive
                 // the diagram's index within this list: with two diagrams, indices 0 and 1 and
                 // size 2.
                 m13_1_1_2_1_3_1(elements.get(i), i, elements.size(), context);
                 m13_1_1_2_1_3_2(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a communication interaction's diagram with the same style, resizing policy, mapping
     * script and $Name caption as m13_1_1_1_1_3_1.
     */
    private void m13_1_1_2_1_3_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            ni.setContext(activationContext);
            
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("isMapSpecified", false);
            ni.setParameter("resizingPolicy", "DOCUMENT");
            ni.setParameter("hasProduced", false);
            ni.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            ni.setParameter("caption", "$Name");

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the description notes of one communication interaction diagram and writes each
     * through m13_1_1_2_1_3_2_1.
     */
    private void m13_1_1_2_1_3_2(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 m13_1_1_2_1_3_2_1(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph for one description note of a communication interaction diagram.
     */
    private void m13_1_1_2_1_3_2_1(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior;
            behavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            behavior.beginProduction(ni, object, index, size, context);
            
            if (behavior.endProduction(ni, context)) 
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps Interaction elements from the navigation input, with no name or stereotype filter. It
     * runs m13_1_1_3_1 once per kept interaction, each in its own pushed context.
     */
    private void m13_1_1_3(MObject object, int index, int size, IterationContext context) 
            throws TemplateNodeException {
                
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni.setContext(activationContext);
            // Input and output metaclass are both Interaction, so this filter does not change the
            // element type passed on.
            ni.setInputMetaclass(Interaction.class);
            ni.setOutputMetaclass(Interaction.class);
            
            ni.setParameter("sort", false);
            ni.setParameter("nameFilter", "");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("parentFilterStereotype", "None");
            ni.setParameter("inputStereotype", "None");

            INavigationBehavior behavior;
            behavior = (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            List<? extends MObject> elements = behavior.navigate(ni, object, index, size, context);
            
            filterNodoc(elements);

             for (int i = 0; i < elements.size(); i++)
             {
                 context.addContext(new IterationContext(elements.get(i)));
                 // With two interactions kept, m13_1_1_3_1 runs with index 0 and then 1, and size
                 // 2 both times.
                 m13_1_1_3_1(elements.get(i), i, elements.size(), context);
                 context.removeContext();
                 
             }
             
        }
        catch(TemplateNodeException e )
        {
            throw e;
        }
        catch(Exception e )
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
