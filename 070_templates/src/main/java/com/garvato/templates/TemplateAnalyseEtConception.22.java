/*
 * Builds part of a generated document from a UML model, using Modelio Document Publisher node
 * instances that are created, configured and run one after another. Each private method stands for
 * one template node, named after its position in the template tree, and calls its child nodes'
 * methods in template order. Navigation methods get a list of model elements from the current
 * context, pass it to filterNodoc, and run their child once per element, pushing that element onto
 * the shared IterationContext for the duration of the call. Production methods call
 * beginProduction, then their children, then endProduction, so child output lands inside the node
 * that is still open. Every node is bound to the same ActivationContext, which is also where
 * successful productions are counted.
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through a chain of per-node methods; the ones shown cover a
 * note-description paragraph and an associations table whose rows describe each owned association
 * end of a classifier.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Shared by every node this template creates through setContext, and the only counter updated
     * after each successful endProduction; each method must use this same instance so that counts
     * and settings stay consistent across the whole run.
     */
    private final ActivationContext activationContext;
    /**
     * Receives any non-template exception before it is wrapped, so the original stack trace is
     * kept in the log even though the rethrown TemplateNodeException carries only the message
     * text.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Navigates from a ModelElement to its notes of the note type named by the noteName parameter,
     * and writes one paragraph per note found; if navigation yields an empty list, the loop body
     * never runs and nothing is produced.
     */
    private void m7_1_11_1_2_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // The value selects which notes are returned by name, so changing it changes which
            // annotations reach the document; sort false with sequenceMode true keeps the order
            // returned by navigation.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The list from navigate is handed to filterNodoc before the loop, so the loop bound
            // and the size passed to the child reflect the list as it stands after that call.
            List<? extends MObject> objects = navigationBehavior.navigate(node, context, index, size, iterationContext);
            filterNodoc(objects);

            // Each child gets its zero-based position and the total count; for three notes the
            // calls receive (0,3), (1,3) and (2,3), which lets the child node know the first and
            // last item.
            for (int i = 0; i < objects.size(); i++) {
                // The pushed context makes the current note the innermost iteration element while
                // its paragraph is produced; the matching removeContext after the call restores
                // the outer context before the next note is pushed.
                iterationContext.addContext(new IterationContext(objects.get(i)));

                m7_1_11_1_2_1_1(objects.get(i), i, objects.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            // Any other failure is logged and converted into a TemplateNodeException tagged with
            // this node's identifier and the template class name, so callers only need to handle
            // one exception type.
            logger.error(e);
            throw new TemplateNodeException("7_1_11_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one Normal-style paragraph whose text is the $Content token, given the note passed in
     * as context; it has no children, so beginProduction is followed directly by endProduction.
     */
    private void m7_1_11_1_2_1_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // With false, a paragraph is still requested even when the note content is empty, so
            // an empty note still yields a paragraph.
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            // endProduction reports whether something was produced; only a true result increments
            // the shared production count, so nodes that emit nothing leave the count unchanged.
            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_11_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a table for the classifier in context, fills its rows through the owned-end
     * navigation, and closes it; the table's caption and rows all depend on the classifier passed
     * in as context.
     */
    private void m7_1_12(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(activationContext);
            // All header title slots are set explicitly, with only slots 0 and 1 holding text; the
            // remaining slots are given empty strings so every header parameter has a value.
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle13", "");
            node.setParameter("headerTitle10", "");
            node.setParameter("headerTitle11", "");
            node.setParameter("headerTitle16", "");
            node.setParameter("headerTitle17", "");
            node.setParameter("headerTitle14", "");
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle18", "");
            node.setParameter("headerTitle19", "");
            node.setParameter("headerTitle2", "");
            node.setParameter("headerTitle3", "");
            node.setParameter("tableWithHeader", true);
            // These two titles label the columns of the table; the cell shown below targets column
            // index 0, under the first title.
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("headerTitle1", "Description");
            node.setParameter("headerAlignment", "CENTER");
            node.setParameter("headerTitle6", "");
            node.setParameter("headerTitle7", "");
            node.setParameter("headerTitle4", "");
            node.setParameter("headerTitle5", "");
            node.setParameter("nbLines", 2);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption embeds the $Name token, given the classifier passed in as context, so
            // each class gets its own captioned table.
            node.setParameter("caption", "Associations de la classe \"$Name\"");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerTitle8", "");
            node.setParameter("headerTitle9", "");
            node.setParameter("headerTitle40", "");
            node.setParameter("headerTitle41", "");
            node.setParameter("headerTitle22", "");
            node.setParameter("headerTitle23", "");
            node.setParameter("horizontal", true);
            node.setParameter("headerTitle28", "");
            node.setParameter("headerTitle29", "");
            node.setParameter("headerTitle26", "");
            node.setParameter("headerTitle27", "");
            node.setParameter("headerTitle24", "");
            node.setParameter("headerTitle25", "");
            node.setParameter("headerTitle36", "");
            node.setParameter("headerTitle37", "");
            node.setParameter("headerTitle38", "");
            node.setParameter("headerTitle34", "");
            node.setParameter("headerTitle35", "");
            node.setParameter("headerTitle32", "");
            node.setParameter("headerTitle33", "");
            node.setParameter("headerTitle20", "");
            node.setParameter("headerTitle21", "");
            node.setParameter("tableAlignment", "BOTH");
            node.setParameter("headerTitle49", "");
            node.setParameter("headerTitle45", "");
            node.setParameter("headerTitle48", "");
            node.setParameter("headerTitle46", "");
            node.setParameter("headerTitle47", "");
            node.setParameter("headerTitle44", "");
            node.setParameter("headerTitle42", "");
            node.setParameter("headerTitle43", "");
            node.setParameter("headerTitle39", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // beginProduction must run before the row navigation below, because rows and cells are
            // produced into the table while it is still open; endProduction afterwards closes it.
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            m7_1_12_1(context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a Classifier through the OwnedEnd relation to its AssociationEnd elements,
     * producing one table row pair of cells per end; a classifier with no owned ends yields a
     * table with no data rows.
     */
    private void m7_1_12_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Classifier.class);
            node.setOutputMetaclass(AssociationEnd.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // The relation name chooses which link is followed from the input element; input and
            // output stereotype filters are set to None, and sort false keeps navigation order.
            node.setParameter("relation", "OwnedEnd");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> objects = navigationBehavior.navigate(node, context, index, size, iterationContext);
            filterNodoc(objects);

            for (int i = 0; i < objects.size(); i++) {
                iterationContext.addContext(new IterationContext(objects.get(i)));

                // The same association end feeds both cell methods with the same position and
                // count, so the two cells of a row always describe one end; for two ends the pairs
                // are called with (0,2) then (1,2).
                MObject myContext = objects.get(i);
                m7_1_12_1_1(myContext, i, objects.size(), iterationContext);
                m7_1_12_1_2(myContext, i, objects.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the left-aligned cell in column 0 for one association end; its own text is empty
     * and its content comes from the child nodes, which write their pieces in call order.
     */
    private void m7_1_12_1_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column indexes start at zero, so this cell is the first column of the row.
            node.setParameter("columnIndex", 0);

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            // The call order fixes the text layout of the cell: association name, an arrow, the
            // end's name, a colon, the multiplicity bounds, a space, then the qualifiers;
            // reordering these calls reorders the visible text.
            m7_1_12_1_1_1(context, index, size, iterationContext);
            m7_1_12_1_1_2(context, index, size, iterationContext);
            m7_1_12_1_1_3(context, index, size, iterationContext);
            m7_1_12_1_1_4(context, index, size, iterationContext);
            m7_1_12_1_1_5(context, index, size, iterationContext);
            m7_1_12_1_1_6(context, index, size, iterationContext);
            m7_1_12_1_1_7(context, index, size, iterationContext);
            m7_1_12_1_1_8(context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Association relation from the end to its Association and writes that
     * association's name; the loop runs once per element in the list returned by navigate, and not
     * at all if the list is empty.
     */
    private void m7_1_12_1_1_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Association.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Association");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> objects = navigationBehavior.navigate(node, context, index, size, iterationContext);
            filterNodoc(objects);

            for (int i = 0; i < objects.size(); i++) {
                iterationContext.addContext(new IterationContext(objects.get(i)));

                // The child receives the association as context, so the $Name token in the child's
                // text is given the association rather than the end.
                m7_1_12_1_1_1_1(objects.get(i), i, objects.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Name token as a character run inside the open cell, with the association passed
     * in as context, and increments the count only when endProduction returns true.
     */
    private void m7_1_12_1_1_1_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the literal arrow after the association name; it is given the end as context but its
     * text holds no token.
     */
    private void m7_1_12_1_1_2(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "->");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same token as for the association name, but this method is called with the association end
     * as context, so its $Name is given the end.
     */
    private void m7_1_12_1_1_3(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the literal separator " : " between the end's name and its multiplicity bounds.
     */
    private void m7_1_12_1_1_4(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the text "[$MultiplicityMin..$MultiplicityMax]" with the end as context; if the
     * tokens are replaced by a lower bound of 0 and an upper bound of *, the cell would read
     * [0..*].
     */
    private void m7_1_12_1_1_5(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a single space so that the qualifier list that follows is separated from the
     * multiplicity bounds.
     */
    private void m7_1_12_1_1_6(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_6", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the association end through the Qualifier relation to Attribute elements and
     * writes each one as a list entry; an end without qualifiers produces nothing here.
     */
    private void m7_1_12_1_1_7(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Attribute.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // Qualifier selects the end's qualifying attributes; the output metaclass is
            // Attribute, so each element handed to the child is an attribute.
            node.setParameter("relation", "Qualifier");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> objects = navigationBehavior.navigate(node, context, index, size, iterationContext);
            filterNodoc(objects);

            for (int i = 0; i < objects.size(); i++) {
                iterationContext.addContext(new IterationContext(objects.get(i)));

                // Each qualifier attribute becomes the context of its own list entry, with its
                // position among the qualifiers and their total count.
                m7_1_12_1_1_7_1(objects.get(i), i, objects.size(), iterationContext);

                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a comma-separated list node around the attribute's pieces, opening it before the
     * children run so their text is collected inside it and closing it afterwards.
     */
    private void m7_1_12_1_1_7_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            // The list is bracketed by parentheses with commas between entries, given the index
            // and size this node receives from the qualifier loop.
            node.setParameter("startSeparator", "(");
            node.setParameter("characterStyle", "None");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", ")");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            m7_1_12_1_1_7_1_1(context, index, size, iterationContext);
            m7_1_12_1_1_7_1_2(context, index, size, iterationContext);
            m7_1_12_1_1_7_1_3(context, index, size, iterationContext);
            m7_1_12_1_1_7_1_4(context, index, size, iterationContext);
            m7_1_12_1_1_7_1_5(context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the qualifier attribute's $Name token as the first piece of its list entry, with the
     * attribute passed in as context.
     */
    private void m7_1_12_1_1_7_1_1(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the literal " : " after the qualifier's name, following the same name-then-separator
     * pattern used earlier in the cell.
     */
    private void m7_1_12_1_1_7_1_2(MObject context, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");

            IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, context, index, size, iterationContext);

            if (productionBehavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }
}
