/*
 * Publishes interactions and state machines through document-publisher nodes: each gets a
 * numbered, bookmarked section with its description notes, a blank paragraph, then each diagram it
 * produces followed by that diagram's description notes. Every method builds a NodeInstance and
 * drives either its production behavior (section, paragraph, diagram) or its navigation behavior,
 * whose filtered result list it loops over. Navigation loops push an IterationContext per result
 * around the child call, and production methods run children between beginProduction and
 * endProduction so their output nests inside. All nodes share activationContext and report
 * failures as TemplateNodeException carrying their node id.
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
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose methods form a tree mirroring their numeric suffixes: a method calls the methods
 * whose suffix extends its own by one segment, so m13_1_1_4 reaches m13_1_1_4_1, which calls
 * m13_1_1_4_1_1 to m13_1_1_4_1_3. The interaction branch (3_1) and the state machine branch (4_1)
 * are built the same way, differing in section title and navigation input metaclass, so a change
 * to one layout usually needs the matching change in the other.
 */
public class TemplateAnalyseEtConception implements ITemplate
{
    /**
     * Shared by every node this class creates: each NodeInstance is bound to it through
     * setContext, and each successful endProduction bumps its production count, so the count
     * totals sections, paragraphs and diagrams from all branches.
     */
    private final ActivationContext activationContext;

    // Logger
    private final DocumentPublisherLogService logger;

    /**
    * Produces a numbered "Interaction" section for the input, holding its description,
    * an empty paragraph and its diagrams.
    */
    private void m13_1_1_3_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        // The whole node build sits in the try so that any failure, including a bad cast of the
        // node behavior, is turned into a TemplateNodeException for this node.
        try
        {
            NodeInstance ni = new NodeInstance();
            // The node kind is chosen by this fully qualified type string, not by a Java type, so
            // a typo here only shows up at run time when getNodeType is used.
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(activationContext);
            // Bookmarked so the section heading can be referred to elsewhere in the produced
            // document.
            ni.setBookmark(true);
            ni.setParameter("startOnNewPage", false);
            // Title text is a fixed label with the $Name token; the same node receives the current
            // input in beginProduction.
            ni.setParameter("text", "Interaction \"$Name\"");
            // With removeEmptySection true, an interaction with no notes and no diagrams may yield
            // only a heading or nothing, depending on what the section node decides at
            // endProduction.
            ni.setParameter("removeEmptySection", true);
            ni.setParameter("sectionStyle", "Titre n+1");
            ni.setParameter("numbering", true);
            ni.setParameter("showIcon", false);
            ni.setParameter("alternativeText", "");
            // Section, paragraph and diagram node types are used through IProductionBehavior;
            // casting a navigation node type here would throw a ClassCastException, which the
            // generic catch below wraps.
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            // beginProduction must run before the children: the three calls below produce their
            // content while this section is open, so it ends up inside the section.
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            // Children run in document order: description notes first, then the blank paragraph,
            // then the diagrams; reordering these calls reorders the output. They get the same
            // input, index and iteration number as the section itself.
            m13_1_1_3_1_1(input, inputIndex, iterationNumber, iterationContext);
            m13_1_1_3_1_2(input, inputIndex, iterationNumber, iterationContext);
            m13_1_1_3_1_3(input, inputIndex, iterationNumber, iterationContext);
            // endProduction reports whether anything was actually produced; only then is the
            // shared production count incremented, so an empty removed section does not count.
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            // Already a TemplateNodeException from a nested node, so it is passed up unchanged;
            // the generic catch below would otherwise rewrap it and lose the id of the node that
            // really failed.
            throw ae_te;
        }
        catch (Exception e)
        {
            // Any other exception is logged with its stack, then replaced by a
            // TemplateNodeException naming this node id and class, keeping only the localized
            // message.
            logger.error(e);
            // Because nested failures are rethrown as they are, the id reported is the innermost
            // failing method; for example a failure inside m13_1_1_3_1_1_1 surfaces as
            // "13_1_1_3_1_1_1", not as this method's id.
            throw new TemplateNodeException("13_1_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates to the "description" notes of the input and produces their content.
    */
    private void m13_1_1_3_1_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            // Input is typed as any ModelElement and output as Note, so this navigation works on
            // the interaction here and, in the same form, on state machines and diagrams further
            // down.
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // Only notes of the "description" type are collected; other notes on the element are
            // not published.
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            // With sort false and sequenceMode true, results keep the order returned by navigation
            // rather than being re-sorted.
            ni.setParameter("sequenceMode", true);
            // navigate returns a raw List of MObject results; the elements are cast one by one in
            // the loop below.
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            // filterNodoc works on the list in place before iteration, so the loop bounds and the
            // index and count passed to children reflect the filtered list.
            filterNodoc(result);
            // Each child receives its position and the list size; with three notes the calls get
            // (0, 3), (1, 3) and (2, 3). An empty list skips the loop and produces nothing.
            for (int i = 0; i < result.size(); i++)
            {
                // The note is pushed as the current iteration context before its paragraph is
                // produced, and removed right after, so the stack returns to its prior depth for
                // the next note.
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                m13_1_1_3_1_1_1((MObject) result.get(i), i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces a "Normal" paragraph with the note content.
    */
    private void m13_1_1_3_1_1_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            // $Content stands for the body of the note passed in as input, as opposed to $Name
            // used in section titles.
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so a note with empty content still keeps its
            // paragraph.
            ni.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces an empty "Normal" paragraph.
    */
    private void m13_1_1_3_1_2(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            // Empty text with removeEmptyParagraph false: this node's only job is a blank Normal
            // paragraph separating the description notes from the diagrams.
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                // Counted like any other produced element when endProduction returns true.
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates to the diagrams produced by the interaction and produces each diagram
    * followed by its notes.
    */
    private void m13_1_1_3_1_3(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            // Input metaclass is Interaction here; the state machine branch uses the same
            // navigation with StateMachine instead.
            ni.setInputMetaclass(Interaction.class);
            ni.setOutputMetaclass(AbstractDiagram.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            // Follows the "Product" relation from the input to AbstractDiagram outputs, i.e. the
            // diagrams owned by the interaction.
            ni.setParameter("relation", "Product");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                // The same diagram object is the context and the input for both children, so the
                // image and its notes refer to one diagram.
                MObject currentDiagram = (MObject) result.get(i);
                // Image first, then notes: each diagram's description sits directly under its
                // picture, before the next diagram starts.
                m13_1_1_3_1_3_1(currentDiagram, i, result.size(), iterationContext);
                m13_1_1_3_1_3_2(currentDiagram, i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces the diagram image, resized to the document and captioned with its name.
    */
    private void m13_1_1_3_1_3_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            ni.setContext(activationContext);
            ni.setParameter("paragraphStyle", "Normal");
            // isMapSpecified is false while a mapping script is still supplied below; both
            // parameters are given to the diagram node as they are.
            ni.setParameter("isMapSpecified", false);
            // DOCUMENT resizing policy sizes the diagram image to the document rather than keeping
            // its native size.
            ni.setParameter("resizingPolicy", "DOCUMENT");
            ni.setParameter("hasProduced", false);
            // Script text for hyperlink mapping; the defined getMapping returns the element it
            // receives unchanged, so each shown element maps to itself.
            ni.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" + "# It must return a valid element, or 'None'.\r\n" + "# elt the element reprensented in the diagram.\r\n" + "# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // Caption uses the diagram's $Name; the diagram node itself is fed the diagram object
            // passed from the loop.
            ni.setParameter("caption", "$Name");
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                // Each diagram actually rendered adds one to the shared count.
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates to the "description" notes of the diagram and produces their content.
    */
    private void m13_1_1_3_1_3_2(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // Same description note navigation as for the interaction, here applied to the diagram
            // given as input.
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);
            // Input is the current diagram, not the interaction, so these are the diagram's own
            // notes.
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                // Index and count here are relative to the diagram's note list, independent of the
                // diagram loop's own index.
                m13_1_1_3_1_3_2_1((MObject) result.get(i), i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces a "Normal" paragraph with the note content.
    */
    private void m13_1_1_3_1_3_2_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            // Same paragraph settings as the interaction notes, so diagram notes look like the
            // other description text.
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            // Node id in the wrapped exception matches this method's suffix.
            throw new TemplateNodeException("13_1_1_3_1_3_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Filters the state machines of the input and produces a section for each one.
    */
    private void m13_1_1_4(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni.setContext(activationContext);
            // FilterNode with StateMachine as both input and output metaclass keeps only the
            // StateMachine results reached from the input.
            ni.setInputMetaclass(StateMachine.class);
            ni.setOutputMetaclass(StateMachine.class);
            ni.setParameter("sort", false);
            ni.setParameter("nameFilter", "");
            // Results are kept in navigation order, so state machine sections appear in that
            // order.
            ni.setParameter("sequenceMode", true);
            ni.setParameter("parentFilterStereotype", "None");
            ni.setParameter("inputStereotype", "None");
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            // Filtering happens before the loop, so sections are numbered over the filtered list
            // only.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                // Each state machine is pushed as iteration context for its whole section,
                // including nested note and diagram loops, then popped.
                m13_1_1_4_1((MObject) result.get(i), i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            // Wrapped with this node id only when the failure did not already come from a nested
            // node.
            throw new TemplateNodeException("13_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces a numbered state machine section for the input, holding its description,
    * an empty paragraph and its diagrams.
    */
    private void m13_1_1_4_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(activationContext);
            ni.setBookmark(true);
            ni.setParameter("startOnNewPage", false);
            // Same section layout as for interactions, with a state machine title around $Name.
            ni.setParameter("text", "Machine à états \"$Name\"");
            // An empty state machine section can be dropped by the node, as for interactions.
            ni.setParameter("removeEmptySection", true);
            ni.setParameter("sectionStyle", "Titre n+1");
            ni.setParameter("numbering", true);
            ni.setParameter("showIcon", false);
            ni.setParameter("alternativeText", "");
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            // Same order as the interaction section: description notes, blank paragraph, then
            // diagrams with their notes.
            m13_1_1_4_1_1(input, inputIndex, iterationNumber, iterationContext);
            m13_1_1_4_1_2(input, inputIndex, iterationNumber, iterationContext);
            m13_1_1_4_1_3(input, inputIndex, iterationNumber, iterationContext);
            // Called after all children so the section closes around their output.
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates to the "description" notes of the state machine and produces their content.
    */
    private void m13_1_1_4_1_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // Description notes of the state machine itself, as opposed to those of its diagrams
            // below.
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                // Note index and note count are passed, not the state machine index.
                m13_1_1_4_1_1_1((MObject) result.get(i), i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces a "Normal" paragraph with the note content.
    */
    private void m13_1_1_4_1_1_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            // Note body goes into a Normal paragraph with no character style.
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces an empty "Normal" paragraph.
    */
    private void m13_1_1_4_1_2(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            // Blank separator paragraph between the state machine's notes and its diagrams.
            ni.setParameter("text", "");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates to the diagrams produced by the state machine and produces each diagram
    * followed by its notes.
    */
    private void m13_1_1_4_1_3(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(activationContext);
            // StateMachine input with the Product relation gives the diagrams owned by the state
            // machine.
            ni.setInputMetaclass(StateMachine.class);
            ni.setOutputMetaclass(AbstractDiagram.class);
            ni.setParameter("sort", false);
            ni.setParameter("outputStereotype", "None");
            ni.setParameter("relation", "Product");
            ni.setParameter("sequenceMode", true);
            ni.setParameter("inputStereotype", "None");
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            // Diagrams are filtered before the loop, so the filtered list defines the index and
            // count each diagram receives.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                MObject currentDiagram = (MObject) result.get(i);
                // Diagram then its notes, matching the interaction branch layout.
                m13_1_1_4_1_3_1(currentDiagram, i, result.size(), iterationContext);
                m13_1_1_4_1_3_2(currentDiagram, i, result.size(), iterationContext);
                // Popped only after both children, so the diagram stays the current context while
                // its notes are navigated.
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces the diagram image, resized to the document and captioned with its name.
    */
    private void m13_1_1_4_1_3_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            ni.setContext(activationContext);
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("isMapSpecified", false);
            // Resized to the document, as in the interaction branch.
            ni.setParameter("resizingPolicy", "DOCUMENT");
            ni.setParameter("hasProduced", false);
            // Identical mapping script; getMapping returns its element argument as it is.
            ni.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" + "# It must return a valid element, or 'None'.\r\n" + "# elt the element reprensented in the diagram.\r\n" + "# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // Captioned with the diagram name.
            ni.setParameter("caption", "$Name");
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates to the "description" notes of the diagram and produces their content.
    */
    private void m13_1_1_4_1_3_2(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            final NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // Description notes of the current diagram within the state machine section.
            ni.setParameter("noteName", "description");
            ni.setParameter("sort", false);
            ni.setParameter("sequenceMode", true);
            List result = ((INavigationBehavior) ni.getNodeType().getNodeBehavior()).navigate(ni, input, inputIndex, iterationNumber, iterationContext);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++)
            {
                iterationContext.addContext(new IterationContext((MObject) result.get(i)));
                // Receives the note, its position and the number of notes on this diagram.
                m13_1_1_4_1_3_2_1((MObject) result.get(i), i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_3_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
    * Produces a "Normal" paragraph with the note content.
    */
    private void m13_1_1_4_1_3_2_1(MObject input, final int inputIndex, final int iterationNumber, final IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(activationContext);
            // Note body in a Normal paragraph, kept even when empty.
            ni.setParameter("text", "$Content");
            ni.setParameter("paragraphStyle", "Normal");
            ni.setParameter("characterStyle", "None");
            ni.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(ni, input, inputIndex, iterationNumber, iterationContext);
            if (productionBehavior.endProduction(ni, iterationContext))
            {
                // Counted only when the paragraph was actually produced.
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ae_te)
        {
            throw ae_te;
        }
        catch (Exception e)
        {
            logger.error(e);
            // Innermost node of the state machine branch; its id is what a failure here reports to
            // all callers above.
            throw new TemplateNodeException("13_1_1_4_1_3_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
}
