/*
 * Generates part of a document from a UML package through the document-publisher node API. Each
 * private method builds one NodeInstance, sets its parameters and runs its behavior. Production
 * methods call beginProduction, then their child methods, then endProduction, so a child's output
 * sits inside its parent. Navigation methods fetch a list of related elements and call their
 * children once per element. All nodes share the activationContext field, which counts each node
 * whose endProduction returns true. The four top-level sections are m5_1_2 (stereotypes), m5_1_4
 * (blank paragraph), m5_1_6 (diagrams and their descriptions) and m5_1_7 (table of sub-packages).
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
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method's name matches the node id it passes to TemplateNodeException ("5_1_2" for m5_1_2,
 * and so on), and each underscore level is one level of nesting in the produced document.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Shared by every node this class creates. Each NodeInstance receives it through setContext,
     * and a node's production is counted on it only when endProduction reports success.
     */
    private final ActivationContext activationContext;
    /**
     * Used only in the generic catch blocks, to log an unexpected exception before it is wrapped
     * into a TemplateNodeException.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Emits a paragraph that wraps the stereotype list built by m5_1_2_1, so the list's text lands
     * in this paragraph. The paragraph uses the "Texte" style and has removeEmptyParagraph on,
     * which differs from the "Normal" paragraphs elsewhere in this class.
     */
    private void m5_1_2(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            // A new NodeInstance is built on every call. None is cached or reused across elements.
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Only paragraph in this class with removeEmptyParagraph set to true. It matters here
            // because the paragraph's own text is empty and its content depends on how many
            // stereotypes navigation finds.
            nodeInstance.setParameter("removeEmptyParagraph", true);

            // The cast assumes the configured node type yields a production behavior. A
            // ClassCastException from a wrong type is caught below and rethrown as a
            // TemplateNodeException tagged "5_1_2".
            final IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            // beginProduction must run before the child call so that the child's content is
            // produced inside this paragraph. endProduction closes it afterwards.
            production.beginProduction(nodeInstance, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            // The child runs with the same artifact, rank and total as this paragraph, because no
            // navigation sits between them.
            m5_1_2_1(artifact, rankOfSection, totalNbSections, iterationContext);

            // The production counter is raised only when endProduction returns true. A node that
            // ends without producing leaves the count unchanged.
            if (production.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            // A TemplateNodeException from a nested method is rethrown unchanged, so the id of the
            // deepest failing node survives all the way up. For example, a failure in m5_1_2_1_1_1
            // reaches the caller still tagged "5_1_2_1_1_1", not "5_1_2".
            throw e;
        }
        catch (final Exception e) {
            // Any other exception is logged, then replaced by a TemplateNodeException that carries
            // this node's id, the class name and the exception's localized message. The cause
            // object itself is not passed on.
            logger.error(e);
            throw new TemplateNodeException("5_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the current package to its stereotypes and runs m5_1_2_1_1 once per
     * stereotype found, in the order navigation returns them.
     */
    private void m5_1_2_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance1 = new NodeInstance();
            nodeInstance1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance1.setContext(activationContext);
            // Input must be a UML Package and output is Stereotype, so each element handed to the
            // children is a Stereotype.
            nodeInstance1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance1.setOutputMetaclass(Stereotype.class);
            nodeInstance1.setParameter("sort", false);
            nodeInstance1.setParameter("outputStereotype", "None");
            // The "Extension" relation is the link followed from the package to the stereotypes it
            // yields.
            nodeInstance1.setParameter("relation", "Extension");
            nodeInstance1.setParameter("sequenceMode", true);
            nodeInstance1.setParameter("inputStereotype", "None");

            final INavigationBehavior navBehavior1 = (INavigationBehavior) nodeInstance1.getNodeType()
                    .getNodeBehavior();
            // Navigation receives the caller's rank and total. Its result list sets the rank and
            // total for the children below.
            final List<? extends MObject> objectList1 = navBehavior1.navigate(nodeInstance1, artifact, rankOfSection,
                    totalNbSections, iterationContext);
            // The list is passed to filterNodoc in place and the return value is not used. The
            // loop below reads objectList1 after this call, so whatever filterNodoc changes in the
            // list is what gets iterated.
            filterNodoc(objectList1);
            // Each child gets its position and the list size as rank and total. With three
            // stereotypes, the calls receive (0,3), (1,3) and (2,3). An empty list produces
            // nothing.
            for (int w_sr = 0; w_sr < objectList1.size(); w_sr++) {
                // Pushes the current stereotype as the iteration context before the child runs, so
                // nested nodes see it as their current element.
                iterationContext.addContext(new IterationContext(objectList1.get(w_sr)));
                m5_1_2_1_1(objectList1.get(w_sr), w_sr, objectList1.size(), iterationContext);
                // Pops the context pushed above, keeping the push/pop pairs balanced for the next
                // element.
                iterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Emits a comma-separated list node for one stereotype, with "Stéréotypes : " as the start
     * separator and "," as the separator. Its only content is the stereotype's character run from
     * m5_1_2_1_1_1. Because this runs once per stereotype, each stereotype gets its own list node.
     */
    private void m5_1_2_1_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance2 = new NodeInstance();
            nodeInstance2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance2.setContext(activationContext);
            nodeInstance2.setParameter("text", "");
            // Both the prefix text and the empty end separator are fixed strings given as node
            // parameters. The node behavior places them.
            nodeInstance2.setParameter("startSeparator", "Stéréotypes : ");
            nodeInstance2.setParameter("characterStyle", "Policepardfaut");
            nodeInstance2.setParameter("separator", ",");
            nodeInstance2.setParameter("endSeparator", "");

            final IProductionBehavior production2 = (IProductionBehavior) nodeInstance2.getNodeType()
                    .getNodeBehavior();
            production2.beginProduction(nodeInstance2, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            // Called between begin and end so that the character run becomes an item of this list
            // node.
            m5_1_2_1_1_1(artifact, rankOfSection, totalNbSections, iterationContext);

            if (production2.endProduction(nodeInstance2, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf node that emits a character run with the text "$Name" for the stereotype passed in as
     * artifact. It has no children, so endProduction follows beginProduction directly.
     */
    private void m5_1_2_1_1_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance3 = new NodeInstance();
            nodeInstance3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance3.setContext(activationContext);
            // "$Name" is passed as-is. Interpreting it is left to the character node's behavior,
            // evaluated against the artifact.
            nodeInstance3.setParameter("text", "$Name");
            nodeInstance3.setParameter("characterStyle", "None");

            final IProductionBehavior production3 = (IProductionBehavior) nodeInstance3.getNodeType()
                    .getNodeBehavior();
            production3.beginProduction(nodeInstance3, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            if (production3.endProduction(nodeInstance3, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one empty "Normal" paragraph with no children. removeEmptyParagraph is false here, in
     * contrast to the paragraph in m5_1_2, which has it true.
     */
    private void m5_1_4(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance3 = new NodeInstance();
            nodeInstance3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance3.setContext(activationContext);
            nodeInstance3.setParameter("text", "");
            nodeInstance3.setParameter("paragraphStyle", "Normal");
            nodeInstance3.setParameter("characterStyle", "None");
            // Set to false although the text is empty. The only other paragraph with empty text
            // and this flag off is m5_1_6_2_2.
            nodeInstance3.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior production3 = (IProductionBehavior) nodeInstance3.getNodeType()
                    .getNodeBehavior();
            production3.beginProduction(nodeInstance3, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            if (production3.endProduction(nodeInstance3, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the package to its static diagrams and, for each diagram, first emits the
     * diagram (m5_1_6_1) and then its description notes (m5_1_6_2).
     */
    private void m5_1_6(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance4 = new NodeInstance();
            nodeInstance4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance4.setContext(activationContext);
            nodeInstance4.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance4.setOutputMetaclass(StaticDiagram.class);
            nodeInstance4.setParameter("sort", false);
            nodeInstance4.setParameter("outputStereotype", "None");
            // The "Product" relation, with StaticDiagram as output, selects which diagrams of the
            // package are visited.
            nodeInstance4.setParameter("relation", "Product");
            nodeInstance4.setParameter("sequenceMode", true);
            nodeInstance4.setParameter("inputStereotype", "None");

            final INavigationBehavior navBehavior4 = (INavigationBehavior) nodeInstance4.getNodeType()
                    .getNodeBehavior();
            final List<? extends MObject> objectList4 = navBehavior4.navigate(nodeInstance4, artifact, rankOfSection,
                    totalNbSections, iterationContext);
            filterNodoc(objectList4);
            // Same loop pattern as m5_1_2_1. Ranks run from 0 to size-1, and both children get the
            // same rank and total for a given diagram.
            for (int w_sr = 0; w_sr < objectList4.size(); w_sr++) {
                iterationContext.addContext(new IterationContext(objectList4.get(w_sr)));
                // Diagram image first, then its notes. Swapping these two calls would place the
                // notes before the picture in the document.
                m5_1_6_1(objectList4.get(w_sr), w_sr, objectList4.size(), iterationContext);
                m5_1_6_2(objectList4.get(w_sr), w_sr, objectList4.size(), iterationContext);
                iterationContext.removeContext();
            }

        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_6", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf node that renders the current diagram, resized with the "DOCUMENT" policy and captioned
     * with "$Name". It has no children.
     */
    private void m5_1_6_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance5 = new NodeInstance();
            nodeInstance5.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance5.setContext(activationContext);
            nodeInstance5.setParameter("paragraphStyle", "Normal");
            nodeInstance5.setParameter("isMapSpecified", false);
            // resizingPolicy, isMapSpecified and hasProduced are fixed parameter values passed
            // straight to the diagram node.
            nodeInstance5.setParameter("resizingPolicy", "DOCUMENT");
            nodeInstance5.setParameter("hasProduced", false);
            // A script given as the mapping parameter. Its getMapping function returns the element
            // it receives unchanged, so every element in the diagram maps to itself.
            nodeInstance5.setParameter("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n" +
                            "# It must return a valid element, or 'None'.\r\n" +
                            "# elt the element reprensented in the diagram.\r\n" +
                            "# diagram the diagram the element is unmasked in.\r\n" +
                            "def getMapping(self, elt, diagram):\r\n" +
                            "\treturn elt\r\n");
            // Caption text is the same "$Name" placeholder used by the character and reference
            // nodes, evaluated against the diagram passed in as artifact.
            nodeInstance5.setParameter("caption", "$Name");

            final IProductionBehavior production5 = (IProductionBehavior) nodeInstance5.getNodeType()
                    .getNodeBehavior();
            production5.beginProduction(nodeInstance5, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            if (production5.endProduction(nodeInstance5, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_6_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the current diagram (any ModelElement) to its notes named "description", and
     * emits two paragraphs per note: the note's content, then an empty paragraph.
     */
    private void m5_1_6_2(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance6 = new NodeInstance();
            nodeInstance6.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance6.setContext(activationContext);
            nodeInstance6.setInputMetaclass(ModelElement.class);
            nodeInstance6.setOutputMetaclass(Note.class);
            // Only notes whose name parameter is "description" are selected. m5_1_7_1_2_1 uses the
            // same navigation with "summary".
            nodeInstance6.setParameter("noteName", "description");
            nodeInstance6.setParameter("sort", false);
            nodeInstance6.setParameter("sequenceMode", true);

            final INavigationBehavior navBehavior6 = (INavigationBehavior) nodeInstance6.getNodeType()
                    .getNodeBehavior();
            final List<? extends MObject> objectList6 = navBehavior6.navigate(nodeInstance6, artifact, rankOfSection,
                    totalNbSections, iterationContext);
            filterNodoc(objectList6);
            for (int w_sr = 0; w_sr < objectList6.size(); w_sr++) {
                iterationContext.addContext(new IterationContext(objectList6.get(w_sr)));
                // Per note, the content paragraph comes before the empty one. Both receive the
                // note as artifact and the same rank and total.
                m5_1_6_2_1(objectList6.get(w_sr), w_sr, objectList6.size(), iterationContext);
                m5_1_6_2_2(objectList6.get(w_sr), w_sr, objectList6.size(), iterationContext);

                iterationContext.removeContext();
            }

        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_6_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph in "Normal" style whose text is "$Content", produced for the note passed in
     * as artifact.
     */
    private void m5_1_6_2_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {

            final NodeInstance nodeInstance7 = new NodeInstance();
            nodeInstance7.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance7.setContext(activationContext);
            // Unlike the other paragraphs, this one carries text, which the paragraph node takes
            // from the note.
            nodeInstance7.setParameter("text", "$Content");
            nodeInstance7.setParameter("paragraphStyle", "Normal");
            nodeInstance7.setParameter("characterStyle", "None");
            nodeInstance7.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior production7 = (IProductionBehavior) nodeInstance7.getNodeType()
                    .getNodeBehavior();
            production7.beginProduction(nodeInstance7, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            if (production7.endProduction(nodeInstance7, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_6_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph with empty text and removeEmptyParagraph false, emitted after each note's
     * content paragraph.
     */
    private void m5_1_6_2_2(final MObject artifact, final int rankOfSection,
            final int totalNbSections, final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance8 = new NodeInstance();
            nodeInstance8.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance8.setContext(activationContext);
            nodeInstance8.setParameter("text", "");
            nodeInstance8.setParameter("paragraphStyle", "Normal");
            nodeInstance8.setParameter("characterStyle", "None");
            nodeInstance8.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior production8 = (IProductionBehavior) nodeInstance8.getNodeType()
                    .getNodeBehavior();
            production8.beginProduction(nodeInstance8, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            if (production8.endProduction(nodeInstance8, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_6_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a table of the package's sub-packages, with header columns "Nom" and "Résumé". The row
     * content comes from m5_1_7_1, which is called between begin and end so that its cells land
     * inside this table.
     */
    private void m5_1_7(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {

            final NodeInstance nodeInstance9 = new NodeInstance();
            nodeInstance9.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance9.setContext(activationContext);
            // The table node receives headerTitle0 through headerTitle49 one by one. Only indices
            // 0 and 1 carry text. Every other title is the empty string, and the order of these
            // setParameter calls does not matter.
            nodeInstance9.setParameter("headerTitle19", "");
            nodeInstance9.setParameter("headerTitle18", "");
            nodeInstance9.setParameter("headerTitle17", "");
            nodeInstance9.setParameter("headerTitle16", "");
            nodeInstance9.setParameter("headerTitle39", "");
            nodeInstance9.setParameter("headerTitle38", "");
            nodeInstance9.setParameter("headerTitle36", "");
            nodeInstance9.setParameter("headerTitle10", "");
            nodeInstance9.setParameter("headerTitle37", "");
            nodeInstance9.setParameter("headerTitle11", "");
            nodeInstance9.setParameter("headerTitle34", "");
            nodeInstance9.setParameter("headerTitle35", "");
            nodeInstance9.setParameter("headerTitle32", "");
            nodeInstance9.setParameter("headerTitle14", "");
            nodeInstance9.setParameter("headerTitle33", "");
            // Column 0's header matches the reference cell built by m5_1_7_1_1 (columnIndex 0).
            nodeInstance9.setParameter("headerTitle0", "Nom");
            nodeInstance9.setParameter("tableWithHeader", true);
            nodeInstance9.setParameter("headerTitle15", "");
            nodeInstance9.setParameter("headerTitle30", "");
            // Column 1's header matches the summary cell built by m5_1_7_1_2 (columnIndex 1).
            nodeInstance9.setParameter("headerTitle1", "Résumé");
            nodeInstance9.setParameter("headerTitle12", "");
            nodeInstance9.setParameter("headerTitle31", "");
            nodeInstance9.setParameter("headerTitle2", "");
            nodeInstance9.setParameter("headerTitle13", "");
            nodeInstance9.setParameter("headerTitle3", "");
            nodeInstance9.setParameter("headerTitle4", "");
            nodeInstance9.setParameter("headerAlignment", "CENTER");
            nodeInstance9.setParameter("headerTitle5", "");
            nodeInstance9.setParameter("headerTitle6", "");
            nodeInstance9.setParameter("headerTitle7", "");
            nodeInstance9.setParameter("headerTitle8", "");
            nodeInstance9.setParameter("headerTitle9", "");
            nodeInstance9.setParameter("headerTitle49", "");
            // nbLines is 2, matching the two header titles that are filled in and the two cells
            // (columnIndex 0 and 1) produced per sub-package.
            nodeInstance9.setParameter("nbLines", (int) 2);
            nodeInstance9.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption embeds "$Name" in quotes. It is built for the package given to m5_1_7,
            // not for the sub-packages listed inside.
            nodeInstance9.setParameter("caption", "Sous packages du package \"$Name\"");
            nodeInstance9.setParameter("headerTitle28", "");
            nodeInstance9.setParameter("headerTitle27", "");
            nodeInstance9.setParameter("headerTitle29", "");
            nodeInstance9.setParameter("headerTitle23", "");
            nodeInstance9.setParameter("headerTitle24", "");
            nodeInstance9.setParameter("headerTitle25", "");
            nodeInstance9.setParameter("headerTitle26", "");
            nodeInstance9.setParameter("headerTitle20", "");
            nodeInstance9.setParameter("headerTitle40", "");
            nodeInstance9.setParameter("headerTitle21", "");
            // horizontal and tableAlignment are passed straight to the table node. Their layout
            // effect is decided by the table node's behavior.
            nodeInstance9.setParameter("horizontal", true);
            nodeInstance9.setParameter("headerTitle22", "");
            nodeInstance9.setParameter("tableAlignment", "BOTH");
            nodeInstance9.setParameter("headerTitle42", "");
            nodeInstance9.setParameter("headerTitle41", "");
            nodeInstance9.setParameter("headerTitle44", "");
            nodeInstance9.setParameter("headerTitle43", "");
            nodeInstance9.setParameter("headerTitle46", "");
            nodeInstance9.setParameter("headerTitle45", "");
            nodeInstance9.setParameter("headerTitle48", "");
            nodeInstance9.setParameter("headerTitle47", "");

            final IProductionBehavior production9 = (IProductionBehavior) nodeInstance9.getNodeType()
                    .getNodeBehavior();
            production9.beginProduction(nodeInstance9, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            // Rows are produced only while the table is open, between beginProduction and
            // endProduction.
            m5_1_7_1(artifact, rankOfSection, totalNbSections, iterationContext);

            if (production9.endProduction(nodeInstance9, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_7", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the package to the packages it owns and, for each one, emits cell 0 (a
     * reference) then cell 1 (the summary notes).
     */
    private void m5_1_7_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance10 = new NodeInstance();
            nodeInstance10.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance10.setContext(activationContext);
            nodeInstance10.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance10.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance10.setParameter("sort", false);
            nodeInstance10.setParameter("outputStereotype", "None");
            // Output is again Package, through the "OwnedElement" relation, so each child is a
            // package owned by the input.
            nodeInstance10.setParameter("relation", "OwnedElement");
            nodeInstance10.setParameter("sequenceMode", true);
            nodeInstance10.setParameter("inputStereotype", "None");

            final INavigationBehavior navBehavior10 = (INavigationBehavior) nodeInstance10.getNodeType()
                    .getNodeBehavior();
            final List<? extends MObject> objectList10 = navBehavior10.navigate(nodeInstance10, artifact,
                    rankOfSection, totalNbSections, iterationContext);
            filterNodoc(objectList10);
            // For each sub-package, both cells get the same rank and total. With two sub-packages,
            // ranks are 0 and 1 with total 2. An empty list leaves the table with headers only.
            for (int w_sr = 0; w_sr < objectList10.size(); w_sr++) {
                iterationContext.addContext(new IterationContext(objectList10.get(w_sr)));
                // Cell 0 is produced before cell 1 for each sub-package, matching columnIndex 0
                // then 1.
                m5_1_7_1_1(objectList10.get(w_sr), w_sr, objectList10.size(), iterationContext);
                m5_1_7_1_2(objectList10.get(w_sr), w_sr, objectList10.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_7_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits table cell 0, left-aligned, for the current sub-package. Its content is the reference
     * node from m5_1_7_1_1_1, produced inside the cell.
     */
    private void m5_1_7_1_1(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance11 = new NodeInstance();
            nodeInstance11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance11.setContext(activationContext);
            nodeInstance11.setParameter("insertionEnabled", true);
            nodeInstance11.setParameter("alignment", "LEFT");
            nodeInstance11.setParameter("text", "");
            nodeInstance11.setParameter("paragraphStyle", "Normal");
            nodeInstance11.setParameter("characterStyle", "None");
            // columnIndex 0 places this cell under the "Nom" header. The other cell method uses 1.
            nodeInstance11.setParameter("columnIndex", (int) 0);

            final IProductionBehavior production11 = (IProductionBehavior) nodeInstance11.getNodeType()
                    .getNodeBehavior();
            production11.beginProduction(nodeInstance11, artifact, rankOfSection, totalNbSections,
                    iterationContext);
            // Must run after beginProduction and before endProduction so that the reference node
            // lands inside this cell.
            m5_1_7_1_1_1(artifact, rankOfSection, totalNbSections, iterationContext);
            if (production11.endProduction(nodeInstance11, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_7_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf node that emits a reference for the current sub-package with the text "$Name". It has
     * no children.
     */
    private void m5_1_7_1_1_1(final MObject artifact, final int rankOfSection,
            final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {

            final NodeInstance nodeInstance10 = new NodeInstance();
            // A reference node is used here, rather than the character node used for stereotype
            // names in m5_1_2_1_1_1.
            nodeInstance10.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance10.setContext(activationContext);
            nodeInstance10.setParameter("text", "$Name");

            final IProductionBehavior production10 = (IProductionBehavior) nodeInstance10.getNodeType()
                    .getNodeBehavior();
            production10.beginProduction(nodeInstance10, artifact, rankOfSection, totalNbSections,
                    iterationContext);

            if (production10.endProduction(nodeInstance10, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_7_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits table cell 1, left-aligned, for the current sub-package. Its content is produced by
     * the summary-note navigation in m5_1_7_1_2_1.
     */
    private void m5_1_7_1_2(final MObject artifact, final int rankOfSection, final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {

            final NodeInstance nodeInstance12 = new NodeInstance();
            nodeInstance12.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance12.setContext(activationContext);
            nodeInstance12.setParameter("insertionEnabled", true);
            nodeInstance12.setParameter("alignment", "LEFT");
            nodeInstance12.setParameter("text", "");
            nodeInstance12.setParameter("paragraphStyle", "Normal");
            nodeInstance12.setParameter("characterStyle", "None");
            // columnIndex 1 places this cell under the "Résumé" header.
            nodeInstance12.setParameter("columnIndex", 1);

            final IProductionBehavior production12 = (IProductionBehavior) nodeInstance12.getNodeType()
                    .getNodeBehavior();
            production12.beginProduction(nodeInstance12, artifact, rankOfSection, totalNbSections,
                    iterationContext);
            // The summary notes are produced while this cell is open, so every note found lands in
            // column 1 of the same row.
            m5_1_7_1_2_1(artifact, rankOfSection, totalNbSections, iterationContext);
            if (production12.endProduction(nodeInstance12, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_7_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the current sub-package to its notes named "summary" and calls m5_1_7_1_2_1_1
     * once per note found. If no note is found, the cell gets no content from this navigation.
     */
    private void m5_1_7_1_2_1(final MObject artifact, final int rankOfSection,
            final int totalNbSections,
            final IterationContext iterationContext) throws TemplateNodeException {
        try
        {
            final NodeInstance nodeInstance13 = new NodeInstance();
            nodeInstance13.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance13.setContext(activationContext);
            nodeInstance13.setInputMetaclass(ModelElement.class);
            nodeInstance13.setOutputMetaclass(Note.class);
            // Selects notes named "summary", as opposed to "description" in m5_1_6_2.
            nodeInstance13.setParameter("noteName", "summary");
            nodeInstance13.setParameter("sort", false);
            nodeInstance13.setParameter("sequenceMode", true);

            final INavigationBehavior navBehavior13 = (INavigationBehavior) nodeInstance13.getNodeType()
                    .getNodeBehavior();
            final List<? extends MObject> objectList13 = navBehavior13.navigate(nodeInstance13, artifact,
                    rankOfSection, totalNbSections, iterationContext);
            filterNodoc(objectList13);
            // Same context push/pop loop as the other navigations. Each note becomes the artifact
            // and the current iteration context for its child, with rank w_sr and the list size as
            // total.
            for (int w_sr = 0; w_sr < objectList13.size(); w_sr++) {
                iterationContext.addContext(new IterationContext(objectList13.get(w_sr)));
                // Called once per summary note, with the note as artifact. Several notes on one
                // sub-package all feed the same cell.
                m5_1_7_1_2_1_1(objectList13.get(w_sr), w_sr, objectList13.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_7_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }

}
