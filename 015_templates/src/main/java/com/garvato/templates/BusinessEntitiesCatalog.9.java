package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes a catalog of activity and communication interaction sections, each with its
 * subtitle, description notes, a spacer and its diagrams with their own notes.
 */
public class BusinessEntitiesCatalog implements ITemplate
{
    /**
     * The activation context is handed to every node instance and holds the production count the
     * production methods increment.
     */
    private ActivationContext activationContext;
    /**
     * Used only to log non-template exceptions at debug level before they are wrapped.
     */
    private Logger logger;

    // This method reproduces the M7.1.1.1 - Sub title node
    private void m7_1_1_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // "$Name" is taken from the element passed in, which is expected to be an activity given
        // the subtitle text.
        nodeInst.setParameter("text", "Activity \"$Name\"");
        // "Soustitre" must be a paragraph style name known to the output document; the name is
        // passed as it stands.
        nodeInst.setParameter("paragraphStyle", "Soustitre");
        nodeInst.setParameter("characterStyle", "None");
        // removeEmptyParagraph is false so the paragraph is produced even when the text resolves
        // to nothing.
        nodeInst.setParameter("removeEmptyParagraph", false);

        // The behaviour is fetched from the node type set just above, so the cast to
        // IProductionBehavior relies on ParagraphType providing a production behaviour.
        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        // The production count only grows when endProduction reports true, so a node that produces
        // nothing leaves the count as it was.
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.2 - Navigation Notes node
    private void m7_1_1_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        // The note navigation takes any IModelElement as input and returns INote elements, reading
        // the notes named "description".
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        // The loop reads size and elements only after filterNodoc has run on the same list, so the
        // index and count handed to each child describe the list as it stands after that call, not
        // as navigate returned it.
        filterNodoc(result);
        // result.size() is read on every pass and passed as eltNb, so a child sees, for example,
        // eltNumber 0 to 2 with eltNb 3 when three notes remain.
        for (int i = 0; i < result.size(); i++)
        {
            // Each note is pushed as the current iteration context before its paragraph is
            // produced, so "$Content" in the child node resolves against this note rather than
            // against the enclosing element.
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_1_2_1((IElement) result.get(i), i, result.size(), ctx);
            // removeContext must pair with the addContext above on every normal pass; if a child
            // throws, the loop is left without popping, and the exception carries on to the
            // caller.
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.1.2.1 - Paragraph node
    private void m7_1_1_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // "$Content" resolves against the note pushed as context by the caller, so one paragraph
        // is produced per description note.
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.3 - Void Paragraph
    private void m7_1_1_3 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // An empty text with removeEmptyParagraph false produces a blank spacer paragraph between
        // the notes and the diagrams.
        nodeInst.setParameter("text", "");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.4 - Navigation
    private void m7_1_1_4 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        // The smart navigation follows the "product" relation from the activity to its diagrams,
        // with no stereotype filter on input or output.
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IActivity.class);
        // The output metaclass IAbstractDiagram is what makes each result element acceptable to
        // the diagram node below.
        nodeInst.setOutputMetaclass(IAbstractDiagram.class);
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("outputStereotype", "None");
        nodeInst.setParameter("relation", "product");
        nodeInst.setParameter("sequenceMode", true);
        nodeInst.setParameter("inputStereotype", "None");

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        // The diagram list is handled the same way as the note lists: filterNodoc runs first, and
        // only what the list then holds drives the loop and the counts passed down.
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            // Each diagram becomes the current context for both children, so the diagram node and
            // the note navigation that follows it both work on this diagram.
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_1_4_1((IElement) result.get(i), i, result.size(), ctx);
            // Notes are navigated from the diagram just produced, so its description notes appear
            // directly after it in the document.
            m7_1_1_4_2((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.1.4.1 - Diagram node
    private void m7_1_1_4_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        // The diagram node inserts the current diagram with its name as caption, in the Normal
        // paragraph style.
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("paragraphStyle", "Normal");
        // "$Name" here is the diagram's name, since the caller made the diagram the current
        // context.
        nodeInst.setParameter("caption", "$Name");

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.1.4.2 - Navigation Notes node
    private void m7_1_1_4_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_1_4_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.1.4.2.1 - Paragraph node
    private void m7_1_1_4_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // The content comes from the note pushed by m7_1_1_4_2, so this paragraph belongs to a
        // diagram's description.
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_1_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2 - Filter node
    private void m7_1_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
        nodeInst.setContext(activationContext);
        // Input and output metaclass are both ICommunicationInteraction, so the filter only passes
        // elements of that kind through.
        nodeInst.setInputMetaclass(ICommunicationInteraction.class);
        nodeInst.setOutputMetaclass(ICommunicationInteraction.class);
        nodeInst.setParameter("sort", false);
        // An empty nameFilter is passed as the filter value; the sort flag false and sequenceMode
        // true match the other navigation nodes in this template.
        nodeInst.setParameter("nameFilter", "");
        nodeInst.setParameter("sequenceMode", true);
        nodeInst.setParameter("parentFilterStereotype", "None");
        nodeInst.setParameter("inputStereotype", "None");

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        // Every communication interaction the filter keeps gets four outputs in a fixed order:
        // subtitle, its notes, an empty spacer paragraph, then its diagrams.
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            // The interaction stays the current context for all four children, so "$Name" in the
            // subtitle and the navigations that follow all resolve against it.
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_1((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_2((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_3((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_4((IElement) result.get(i), i, result.size(), ctx);
            // Popping here, after the fourth child, is what keeps the next interaction from
            // running inside this one's context.
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.1 - Sub title node
    private void m7_1_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // "$Name" is the interaction's own name, the subtitle opening its section.
        nodeInst.setParameter("text", "Communication Interaction \"$Name\"");
        nodeInst.setParameter("paragraphStyle", "Soustitre");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.2 - Navigation Notes node
    private void m7_1_2_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.2.1 - Paragraph node
    private void m7_1_2_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // The content comes from the interaction's description note pushed by m7_1_2_2.
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.3 - Void Paragraph
    private void m7_1_2_3 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // The blank spacer separates the interaction's notes from its diagrams, mirroring
        // m7_1_1_3.
        nodeInst.setParameter("text", "");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_3", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.4 - Navigation
    private void m7_1_2_4 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        nodeInst.setContext(activationContext);
        // This navigation starts from a communication interaction rather than an activity but
        // otherwise uses the same settings as m7_1_1_4.
        nodeInst.setInputMetaclass(ICommunicationInteraction.class);
        nodeInst.setOutputMetaclass(IAbstractDiagram.class);
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("outputStereotype", "None");
        nodeInst.setParameter("relation", "product");
        nodeInst.setParameter("sequenceMode", true);
        nodeInst.setParameter("inputStereotype", "None");

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        // The same filtering rule as in the other navigation nodes applies before the loop, so the
        // counts passed down come from the list after filterNodoc.
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            // Each diagram of the interaction becomes the context for its diagram node and its
            // note navigation, in that order.
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_4_1((IElement) result.get(i), i, result.size(), ctx);
            m7_1_2_4_2((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_4", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.4.1 - Diagram node
    private void m7_1_2_4_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
        nodeInst.setContext(activationContext);
        nodeInst.setParameter("paragraphStyle", "Normal");
        // The caption uses the name of the diagram made current in m7_1_2_4.
        nodeInst.setParameter("caption", "$Name");

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_4_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

    // This method reproduces the M7.1.2.4.2 - Navigation Notes node
    private void m7_1_2_4_2 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        INavigationBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        AbstractList result = null;
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        nodeInst.setContext(activationContext);
        nodeInst.setInputMetaclass(IModelElement.class);
        nodeInst.setOutputMetaclass(INote.class);
        nodeInst.setParameter("noteName", "description");
        nodeInst.setParameter("sort", false);
        nodeInst.setParameter("sequenceMode", true);

        behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
        result = behavior.navigate(nodeInst, elt, eltNumber, eltNb, ctx);
        // Notes found on a diagram are filtered before iteration, like every other navigation
        // result in this class.
        filterNodoc(result);
        for (int i = 0; i < result.size(); i++)
        {
            ctx.addContext(new IterationContext((IElement) result.get(i)));
            m7_1_2_4_2_1((IElement) result.get(i), i, result.size(), ctx);
            ctx.removeContext();
        }
        } catch (TemplateNodeException t) {
            throw t;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_2_4_2", "BusinessEntitiesCatalog", e.getLocalizedMessage());
        }
    }

    // This method reproduces the M7.1.2.4.2.1 - Paragraph node
    private void m7_1_2_4_2_1 (IElement elt, int eltNumber, int eltNb, IterationContext ctx) throws TemplateNodeException
    {
        try {
        IProductionBehavior behavior;
        NodeInstance nodeInst = new NodeInstance();
        nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        nodeInst.setContext(activationContext);
        // The content comes from a description note of a diagram belonging to a communication
        // interaction.
        nodeInst.setParameter("text", "$Content");
        nodeInst.setParameter("paragraphStyle", "Normal");
        nodeInst.setParameter("characterStyle", "None");
        nodeInst.setParameter("removeEmptyParagraph", false);

        behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInst, elt, eltNumber, eltNb, ctx);
        if (behavior.endProduction(nodeInst, ctx))
            activationContext.incrementProductionCount();
            } catch (TemplateNodeException t) {
                throw t;
            } catch (Exception e) {
                logger.debug(e);
                throw new TemplateNodeException("7_1_2_4_2_1", "BusinessEntitiesCatalog", e.getLocalizedMessage());
            }
    }

}
