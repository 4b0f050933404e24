/*
 * Builds part of a Modelio Document Publisher document from the UML model as a tree of private
 * node methods, each named after its node id. A node either configures a NodeInstance and drives
 * an IProductionBehavior through beginProduction and endProduction, or drives an
 * INavigationBehavior and calls its children once per returned element. Per package it produces a
 * table of DataType elements (a name reference and the text of their summary notes) and a table of
 * Enumeration elements (name, literal names and a third cell). Children run between a parent's
 * begin and end calls. The shared activationContext counts produced nodes, and failures are
 * rewrapped with the id of the node that failed.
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
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate, and every node method has the same (parentElement, index, size, context)
 * signature. A parent can therefore pass its own arguments straight to a child, or pass a
 * navigated element together with its position and the list length.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Shared by every node: each NodeInstance receives it through setContext, and its production
     * count is incremented after any endProduction that returns true.
     */
    private final ActivationContext activationContext;
    /**
     * Receives only exceptions that are not TemplateNodeException. Those are logged once, at the
     * node where they first surface, and then rewrapped, so ancestor nodes rethrow them without
     * logging them again.
     */
    private final DocumentPublisherLogService logger;


    // -------------------------------------------------------------------------
    // Node 5.1.9.1.2.1.1
    // -------------------------------------------------------------------------
    private void m5_1_9_1_2_1_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Produces one inline character run whose text parameter is the token $Content, with
        // characterStyle None. It has no nested nodes, so beginProduction and endProduction are
        // called back to back.
        try {
            final NodeInstance paramNode_5_1_9_1_2_1_1 = new NodeInstance();
            // The node type is selected by a class-name string and resolved by getNodeType()
            // below. Any failure to resolve it happens inside this try and is therefore reported
            // under id 5_1_9_1_2_1_1.
            paramNode_5_1_9_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            paramNode_5_1_9_1_2_1_1.setContext(activationContext);
            paramNode_5_1_9_1_2_1_1.setParameter("text", "$Content");
            paramNode_5_1_9_1_2_1_1.setParameter("characterStyle", "None");

            // The cast assumes the resolved node type carries a production behavior. A
            // ClassCastException here falls into the generic catch and becomes a
            // TemplateNodeException for this node.
            final IProductionBehavior nodeBehavior_5_1_9_1_2_1_1 = (IProductionBehavior) paramNode_5_1_9_1_2_1_1.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_9_1_2_1_1.beginProduction(paramNode_5_1_9_1_2_1_1, parentElement, index, size, context);
            // endProduction reports whether the node counts as produced, and only a true result
            // increments the shared production count. If anything throws before this line, the
            // count is left unchanged.
            if (nodeBehavior_5_1_9_1_2_1_1.endProduction(paramNode_5_1_9_1_2_1_1, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            // The original exception is logged before wrapping, because the wrapper built below
            // receives only its localized message and not the exception object itself.
            logger.error(e);
            // The new exception carries this node's id, the template class name and the message
            // text. A maintainer can find the failing node by matching the id with the method
            // name.
            throw new TemplateNodeException("5_1_9_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10
    // -------------------------------------------------------------------------
    private void m5_1_10(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Opens the DataType table for the package passed as parentElement. Its rows come from
        // m5_1_10_1, which is called between beginProduction and endProduction, so they are
        // produced while this table node is open.
        try {
            final NodeInstance paramNode_5_1_10 = new NodeInstance();
            paramNode_5_1_10.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            paramNode_5_1_10.setContext(activationContext);
            // All fifty headerTitle slots, 0 through 49, are set. Only headerTitle0 (Nom) and
            // headerTitle1 (Résumé) carry titles, and every other slot is an empty string.
            paramNode_5_1_10.setParameter("headerTitle19", "");
            paramNode_5_1_10.setParameter("headerTitle18", "");
            paramNode_5_1_10.setParameter("headerTitle17", "");
            paramNode_5_1_10.setParameter("headerTitle16", "");
            paramNode_5_1_10.setParameter("headerTitle39", "");
            paramNode_5_1_10.setParameter("headerTitle38", "");
            paramNode_5_1_10.setParameter("headerTitle36", "");
            paramNode_5_1_10.setParameter("headerTitle10", "");
            paramNode_5_1_10.setParameter("headerTitle37", "");
            paramNode_5_1_10.setParameter("headerTitle11", "");
            paramNode_5_1_10.setParameter("headerTitle34", "");
            paramNode_5_1_10.setParameter("headerTitle35", "");
            paramNode_5_1_10.setParameter("headerTitle32", "");
            paramNode_5_1_10.setParameter("headerTitle14", "");
            paramNode_5_1_10.setParameter("headerTitle33", "");
            paramNode_5_1_10.setParameter("headerTitle0", "Nom");
            // tableWithHeader is true, so the titled slots above are used as a header row, whose
            // alignment is set to CENTER further down.
            paramNode_5_1_10.setParameter("tableWithHeader", true);
            paramNode_5_1_10.setParameter("headerTitle15", "");
            paramNode_5_1_10.setParameter("headerTitle30", "");
            paramNode_5_1_10.setParameter("headerTitle1", "Résumé");
            paramNode_5_1_10.setParameter("headerTitle12", "");
            paramNode_5_1_10.setParameter("headerTitle31", "");
            paramNode_5_1_10.setParameter("headerTitle2", "");
            paramNode_5_1_10.setParameter("headerTitle13", "");
            paramNode_5_1_10.setParameter("headerTitle3", "");
            paramNode_5_1_10.setParameter("headerTitle4", "");
            paramNode_5_1_10.setParameter("headerAlignment", "CENTER");
            paramNode_5_1_10.setParameter("headerTitle5", "");
            paramNode_5_1_10.setParameter("headerTitle6", "");
            paramNode_5_1_10.setParameter("headerTitle7", "");
            paramNode_5_1_10.setParameter("headerTitle8", "");
            paramNode_5_1_10.setParameter("headerTitle9", "");
            paramNode_5_1_10.setParameter("headerTitle49", "");
            // nbLines is 2, which matches the two titled header slots and the two cells each row
            // adds, at columnIndex 0 and 1. Keep these three in step when adding a column.
            paramNode_5_1_10.setParameter("nbLines", 2);
            paramNode_5_1_10.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption holds the $Name token inside literal double quotes, which are escaped as
            // \" in the Java string.
            paramNode_5_1_10.setParameter("caption", "Types appartenant au package \"$Name\"");
            paramNode_5_1_10.setParameter("headerTitle28", "");
            paramNode_5_1_10.setParameter("headerTitle27", "");
            paramNode_5_1_10.setParameter("headerTitle29", "");
            paramNode_5_1_10.setParameter("headerTitle23", "");
            paramNode_5_1_10.setParameter("headerTitle24", "");
            paramNode_5_1_10.setParameter("headerTitle25", "");
            paramNode_5_1_10.setParameter("headerTitle26", "");
            paramNode_5_1_10.setParameter("headerTitle20", "");
            paramNode_5_1_10.setParameter("headerTitle40", "");
            paramNode_5_1_10.setParameter("headerTitle21", "");
            paramNode_5_1_10.setParameter("horizontal", true);
            paramNode_5_1_10.setParameter("headerTitle22", "");
            paramNode_5_1_10.setParameter("tableAlignment", "BOTH");
            paramNode_5_1_10.setParameter("headerTitle42", "");
            paramNode_5_1_10.setParameter("headerTitle41", "");
            paramNode_5_1_10.setParameter("headerTitle44", "");
            paramNode_5_1_10.setParameter("headerTitle43", "");
            paramNode_5_1_10.setParameter("headerTitle46", "");
            paramNode_5_1_10.setParameter("headerTitle45", "");
            paramNode_5_1_10.setParameter("headerTitle48", "");
            paramNode_5_1_10.setParameter("headerTitle47", "");

            // As in every production node here, the behavior comes from the resolved node type and
            // is cast to IProductionBehavior before use.
            final IProductionBehavior nodeBehavior_5_1_10 = (IProductionBehavior) paramNode_5_1_10.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_10.beginProduction(paramNode_5_1_10, parentElement, index, size, context);
            // The row generator receives exactly the table's own parentElement, index and size, so
            // its navigation starts from the same package this table was opened for.
            m5_1_10_1(parentElement, index, size, context);
            // Reached only after every row has been produced. If m5_1_10_1 throws, endProduction
            // is skipped for the table and the count is not incremented.
            if (nodeBehavior_5_1_10.endProduction(paramNode_5_1_10, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_10", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10.1
    // -------------------------------------------------------------------------
    private void m5_1_10_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Navigates from the package to its DataType elements and emits one two-cell row per
        // element. Each element is pushed as an IterationContext while its cells run.
        try {
            final NodeInstance paramNode_5_1_10_1 = new NodeInstance();
            paramNode_5_1_10_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            paramNode_5_1_10_1.setContext(activationContext);
            // The input metaclass is Package and the output metaclass is DataType, and both
            // stereotype parameters below are the string None. This configures navigate to follow
            // the OwnedElement relation between them.
            paramNode_5_1_10_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            paramNode_5_1_10_1.setOutputMetaclass(DataType.class);
            // sort is false, so no ordering is requested. Rows appear in the order of the list
            // that navigate returns.
            paramNode_5_1_10_1.setParameter("sort", false);
            paramNode_5_1_10_1.setParameter("outputStereotype", "None");
            paramNode_5_1_10_1.setParameter("relation", "OwnedElement");
            paramNode_5_1_10_1.setParameter("sequenceMode", true);
            paramNode_5_1_10_1.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior_5_1_10_1 = (INavigationBehavior) paramNode_5_1_10_1.getNodeType().getNodeBehavior();
            // navigate receives this method's own four arguments and returns the elements that
            // will become rows.
            final List<MObject> outputElements_5_1_10_1 = navigationBehavior_5_1_10_1.navigate(paramNode_5_1_10_1, parentElement, index, size, context);
            // The list goes through filterNodoc before the loop, and the loop reads size() only
            // afterwards. Whatever filterNodoc leaves in the list is exactly what gets rows.
            filterNodoc(outputElements_5_1_10_1);

            // size() is read after filtering, and the same value is passed to each cell as size.
            // For example, if three elements remain, the cells run with index 0, 1 and 2, each
            // with size 3.
            for (int outputIndex_5_1_10_1 = 0; outputIndex_5_1_10_1 < outputElements_5_1_10_1.size(); outputIndex_5_1_10_1++) {
                // The current element is pushed before either cell runs, so both cells of the row
                // see the same iteration context. The matching removeContext is at the end of the
                // loop body.
                context.addContext(new IterationContext(outputElements_5_1_10_1.get(outputIndex_5_1_10_1)));
                final MObject outputElement_5_1_10_1 = outputElements_5_1_10_1.get(outputIndex_5_1_10_1);

                // The column-0 cell is called before the column-1 cell, and this call order lays
                // out the row. It matches the columnIndex each cell method sets.
                m5_1_10_1_1(outputElement_5_1_10_1, outputIndex_5_1_10_1, outputElements_5_1_10_1.size(), context);

                m5_1_10_1_2(outputElement_5_1_10_1, outputIndex_5_1_10_1, outputElements_5_1_10_1.size(), context);
                // The context is popped once per iteration, so the stack returns to its depth
                // before the loop before the next element is pushed. With an empty list, nothing
                // is pushed or popped.
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_10_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10.1.1
    // -------------------------------------------------------------------------
    private void m5_1_10_1_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // First cell of a DataType row. Its own text is empty, and its visible content is the
        // reference node produced by m5_1_10_1_1_1 while the cell is open.
        try {
            final NodeInstance paramNode_5_1_10_1_1 = new NodeInstance();
            paramNode_5_1_10_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            paramNode_5_1_10_1_1.setContext(activationContext);
            // insertionEnabled is true here, as in every cell except the Valeurs cell of the
            // enumeration table, which sets it to false.
            paramNode_5_1_10_1_1.setParameter("insertionEnabled", true);
            paramNode_5_1_10_1_1.setParameter("alignment", "LEFT");
            paramNode_5_1_10_1_1.setParameter("text", "");
            paramNode_5_1_10_1_1.setParameter("paragraphStyle", "Normal");
            paramNode_5_1_10_1_1.setParameter("characterStyle", "None");
            // columnIndex 0 places this cell under headerTitle0, Nom.
            paramNode_5_1_10_1_1.setParameter("columnIndex", 0);

            final IProductionBehavior nodeBehavior_5_1_10_1_1 = (IProductionBehavior) paramNode_5_1_10_1_1.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_10_1_1.beginProduction(paramNode_5_1_10_1_1, parentElement, index, size, context);
            // The nested reference receives the same row element, index and size that this cell
            // received.
            m5_1_10_1_1_1(parentElement, index, size, context);
            if (nodeBehavior_5_1_10_1_1.endProduction(paramNode_5_1_10_1_1, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_10_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10.1.1.1
    // -------------------------------------------------------------------------
    private void m5_1_10_1_1_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Emits a reference node with text $Name for the row's DataType. It has no children, so
        // beginProduction and endProduction are consecutive.
        try {
            final NodeInstance paramNode_5_1_10_1_1_1 = new NodeInstance();
            paramNode_5_1_10_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            paramNode_5_1_10_1_1_1.setContext(activationContext);
            paramNode_5_1_10_1_1_1.setParameter("text", "$Name");

            final IProductionBehavior nodeBehavior_5_1_10_1_1_1 = (IProductionBehavior) paramNode_5_1_10_1_1_1.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_10_1_1_1.beginProduction(paramNode_5_1_10_1_1_1, parentElement, index, size, context);
            if (nodeBehavior_5_1_10_1_1_1.endProduction(paramNode_5_1_10_1_1_1, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // The error is reported under id 5_1_10_1_1_1, which ties a failed reference back to
            // this node rather than to the cell or table around it.
            throw new TemplateNodeException("5_1_10_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10.1.2
    // -------------------------------------------------------------------------
    private void m5_1_10_1_2(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Second cell of a DataType row, at columnIndex 1 under Résumé. Its own text is empty, and
        // its content comes from the note navigation in m5_1_10_1_2_1.
        try {
            final NodeInstance paramNode_5_1_10_1_2 = new NodeInstance();
            paramNode_5_1_10_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            paramNode_5_1_10_1_2.setContext(activationContext);
            paramNode_5_1_10_1_2.setParameter("insertionEnabled", true);
            paramNode_5_1_10_1_2.setParameter("alignment", "LEFT");
            paramNode_5_1_10_1_2.setParameter("text", "");
            paramNode_5_1_10_1_2.setParameter("paragraphStyle", "Normal");
            paramNode_5_1_10_1_2.setParameter("characterStyle", "None");
            paramNode_5_1_10_1_2.setParameter("columnIndex", 1);

            final IProductionBehavior nodeBehavior_5_1_10_1_2 = (IProductionBehavior) paramNode_5_1_10_1_2.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_10_1_2.beginProduction(paramNode_5_1_10_1_2, parentElement, index, size, context);
            // The notes are produced while the cell is open, so each note's text lands inside this
            // cell.
            m5_1_10_1_2_1(parentElement, index, size, context);
            if (nodeBehavior_5_1_10_1_2.endProduction(paramNode_5_1_10_1_2, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_10_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10.1.2.1
    // -------------------------------------------------------------------------
    private void m5_1_10_1_2_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Collects the row element's notes selected by the noteName summary. Each note is written
        // as a character run by m5_1_10_1_2_1_1.
        try {
            final NodeInstance paramNode_5_1_10_1_2_1 = new NodeInstance();
            paramNode_5_1_10_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            paramNode_5_1_10_1_2_1.setContext(activationContext);
            // The input metaclass is ModelElement rather than DataType, so the DataType elements
            // handed in by the row loop satisfy it.
            paramNode_5_1_10_1_2_1.setInputMetaclass(ModelElement.class);
            paramNode_5_1_10_1_2_1.setOutputMetaclass(Note.class);
            // noteName is the string summary, and it is passed to the note navigation together
            // with sort false and sequenceMode true.
            paramNode_5_1_10_1_2_1.setParameter("noteName", "summary");
            paramNode_5_1_10_1_2_1.setParameter("sort", false);
            paramNode_5_1_10_1_2_1.setParameter("sequenceMode", true);

            final INavigationBehavior navigationBehavior_5_1_10_1_2_1 = (INavigationBehavior) paramNode_5_1_10_1_2_1.getNodeType().getNodeBehavior();
            final List<MObject> outputElements_5_1_10_1_2_1 = navigationBehavior_5_1_10_1_2_1.navigate(paramNode_5_1_10_1_2_1, parentElement, index, size, context);
            // As with the rows, the notes are passed through filterNodoc before being counted and
            // iterated.
            filterNodoc(outputElements_5_1_10_1_2_1);

            // With no matching notes the loop body never runs, and the cell keeps only its own
            // empty text. With two notes, m5_1_10_1_2_1_1 runs twice, with index 0 and 1 and size
            // 2.
            for (int outputIndex_5_1_10_1_2_1 = 0; outputIndex_5_1_10_1_2_1 < outputElements_5_1_10_1_2_1.size(); outputIndex_5_1_10_1_2_1++) {
                // Each note is pushed above the row element's context, so the stack is two levels
                // deeper than the table while the character run is produced.
                context.addContext(new IterationContext(outputElements_5_1_10_1_2_1.get(outputIndex_5_1_10_1_2_1)));
                final MObject outputElement_5_1_10_1_2_1 = outputElements_5_1_10_1_2_1.get(outputIndex_5_1_10_1_2_1);

                m5_1_10_1_2_1_1(outputElement_5_1_10_1_2_1, outputIndex_5_1_10_1_2_1, outputElements_5_1_10_1_2_1.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_10_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.10.1.2.1.1
    // -------------------------------------------------------------------------
    private void m5_1_10_1_2_1_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Configured identically to m5_1_9_1_2_1_1. Here the element it receives is a Note taken
        // from the loop in m5_1_10_1_2_1.
        try {
            final NodeInstance paramNode_5_1_10_1_2_1_1 = new NodeInstance();
            paramNode_5_1_10_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            paramNode_5_1_10_1_2_1_1.setContext(activationContext);
            // The text token $Content is handed to the character behavior, and the note from the
            // loop is passed to beginProduction as parentElement.
            paramNode_5_1_10_1_2_1_1.setParameter("text", "$Content");
            paramNode_5_1_10_1_2_1_1.setParameter("characterStyle", "None");

            final IProductionBehavior nodeBehavior_5_1_10_1_2_1_1 = (IProductionBehavior) paramNode_5_1_10_1_2_1_1.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_10_1_2_1_1.beginProduction(paramNode_5_1_10_1_2_1_1, parentElement, index, size, context);
            if (nodeBehavior_5_1_10_1_2_1_1.endProduction(paramNode_5_1_10_1_2_1_1, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // A failure while writing one note's text aborts the remaining notes, rows and the
            // table. It surfaces with id 5_1_10_1_2_1_1.
            throw new TemplateNodeException("5_1_10_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.11
    // -------------------------------------------------------------------------
    private void m5_1_11(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Opens the Enumeration table for the package. It uses the same fifty-slot header layout,
        // style, alignment and orientation as m5_1_10, but with three titled columns.
        try {
            final NodeInstance paramNode_5_1_11 = new NodeInstance();
            paramNode_5_1_11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            paramNode_5_1_11.setContext(activationContext);
            paramNode_5_1_11.setParameter("headerTitle19", "");
            paramNode_5_1_11.setParameter("headerTitle18", "");
            paramNode_5_1_11.setParameter("headerTitle17", "");
            paramNode_5_1_11.setParameter("headerTitle16", "");
            paramNode_5_1_11.setParameter("headerTitle39", "");
            paramNode_5_1_11.setParameter("headerTitle38", "");
            paramNode_5_1_11.setParameter("headerTitle36", "");
            paramNode_5_1_11.setParameter("headerTitle10", "");
            paramNode_5_1_11.setParameter("headerTitle37", "");
            paramNode_5_1_11.setParameter("headerTitle11", "");
            paramNode_5_1_11.setParameter("headerTitle34", "");
            paramNode_5_1_11.setParameter("headerTitle35", "");
            paramNode_5_1_11.setParameter("headerTitle32", "");
            paramNode_5_1_11.setParameter("headerTitle14", "");
            paramNode_5_1_11.setParameter("headerTitle33", "");
            // Titles are set at slots 0, 1 and 2 (Nom, Valeurs, Description), and every other slot
            // up to 49 is an empty string.
            paramNode_5_1_11.setParameter("headerTitle0", "Nom");
            paramNode_5_1_11.setParameter("tableWithHeader", true);
            paramNode_5_1_11.setParameter("headerTitle15", "");
            paramNode_5_1_11.setParameter("headerTitle30", "");
            paramNode_5_1_11.setParameter("headerTitle1", "Valeurs");
            paramNode_5_1_11.setParameter("headerTitle12", "");
            paramNode_5_1_11.setParameter("headerTitle31", "");
            paramNode_5_1_11.setParameter("headerTitle2", "Description");
            paramNode_5_1_11.setParameter("headerTitle13", "");
            paramNode_5_1_11.setParameter("headerTitle3", "");
            paramNode_5_1_11.setParameter("headerTitle4", "");
            paramNode_5_1_11.setParameter("headerAlignment", "CENTER");
            paramNode_5_1_11.setParameter("headerTitle5", "");
            paramNode_5_1_11.setParameter("headerTitle6", "");
            paramNode_5_1_11.setParameter("headerTitle7", "");
            paramNode_5_1_11.setParameter("headerTitle8", "");
            paramNode_5_1_11.setParameter("headerTitle9", "");
            paramNode_5_1_11.setParameter("headerTitle49", "");
            // nbLines is 3, which matches the three titled header slots and the three cell calls
            // each row makes in m5_1_11_1.
            paramNode_5_1_11.setParameter("nbLines", 3);
            paramNode_5_1_11.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption uses the same escaped-quote pattern around $Name as the DataType table,
            // with a different leading phrase.
            paramNode_5_1_11.setParameter("caption", "Enumerations appartenant au package \"$Name\"");
            paramNode_5_1_11.setParameter("headerTitle28", "");
            paramNode_5_1_11.setParameter("headerTitle27", "");
            paramNode_5_1_11.setParameter("headerTitle29", "");
            paramNode_5_1_11.setParameter("headerTitle23", "");
            paramNode_5_1_11.setParameter("headerTitle24", "");
            paramNode_5_1_11.setParameter("headerTitle25", "");
            paramNode_5_1_11.setParameter("headerTitle26", "");
            paramNode_5_1_11.setParameter("headerTitle20", "");
            paramNode_5_1_11.setParameter("headerTitle40", "");
            paramNode_5_1_11.setParameter("headerTitle21", "");
            paramNode_5_1_11.setParameter("horizontal", true);
            paramNode_5_1_11.setParameter("headerTitle22", "");
            paramNode_5_1_11.setParameter("tableAlignment", "BOTH");
            paramNode_5_1_11.setParameter("headerTitle42", "");
            paramNode_5_1_11.setParameter("headerTitle41", "");
            paramNode_5_1_11.setParameter("headerTitle44", "");
            paramNode_5_1_11.setParameter("headerTitle43", "");
            paramNode_5_1_11.setParameter("headerTitle46", "");
            paramNode_5_1_11.setParameter("headerTitle45", "");
            paramNode_5_1_11.setParameter("headerTitle48", "");
            paramNode_5_1_11.setParameter("headerTitle47", "");

            final IProductionBehavior nodeBehavior_5_1_11 = (IProductionBehavior) paramNode_5_1_11.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_11.beginProduction(paramNode_5_1_11, parentElement, index, size, context);
            // The rows are generated between the table's beginProduction and endProduction, from
            // the same package element the table was opened with.
            m5_1_11_1(parentElement, index, size, context);
            if (nodeBehavior_5_1_11.endProduction(paramNode_5_1_11, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.11.1
    // -------------------------------------------------------------------------
    private void m5_1_11_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Navigates from the package to its Enumeration elements and emits one three-cell row for
        // each, with a pushed context per element.
        try {
            final NodeInstance paramNode_5_1_11_1 = new NodeInstance();
            paramNode_5_1_11_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            paramNode_5_1_11_1.setContext(activationContext);
            paramNode_5_1_11_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // Only the output metaclass differs from the DataType navigation: Enumeration here,
            // over the same OwnedElement relation with sort false.
            paramNode_5_1_11_1.setOutputMetaclass(Enumeration.class);
            paramNode_5_1_11_1.setParameter("sort", false);
            paramNode_5_1_11_1.setParameter("outputStereotype", "None");
            paramNode_5_1_11_1.setParameter("relation", "OwnedElement");
            paramNode_5_1_11_1.setParameter("sequenceMode", true);
            paramNode_5_1_11_1.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior_5_1_11_1 = (INavigationBehavior) paramNode_5_1_11_1.getNodeType().getNodeBehavior();
            final List<MObject> outputElements_5_1_11_1 = navigationBehavior_5_1_11_1.navigate(paramNode_5_1_11_1, parentElement, index, size, context);
            filterNodoc(outputElements_5_1_11_1);

            // With, for example, two enumerations left after filtering, each of the three cell
            // methods runs twice, with index 0 then 1 and size 2.
            for (int outputIndex_5_1_11_1 = 0; outputIndex_5_1_11_1 < outputElements_5_1_11_1.size(); outputIndex_5_1_11_1++) {
                context.addContext(new IterationContext(outputElements_5_1_11_1.get(outputIndex_5_1_11_1)));
                final MObject outputElement_5_1_11_1 = outputElements_5_1_11_1.get(outputIndex_5_1_11_1);

                // Column order comes from the call order. The name cell runs first, then the
                // literal list, then the third cell.
                m5_1_11_1_1(outputElement_5_1_11_1, outputIndex_5_1_11_1, outputElements_5_1_11_1.size(), context);

                m5_1_11_1_2(outputElement_5_1_11_1, outputIndex_5_1_11_1, outputElements_5_1_11_1.size(), context);

                // The third call completes the row after columns 0 and 1, and the header supplies
                // a third title, Description, for it.
                m5_1_11_1_3(outputElement_5_1_11_1, outputIndex_5_1_11_1, outputElements_5_1_11_1.size(), context);
                // Popped after all three cells, so every cell of the row resolves against the same
                // enumeration.
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.11.1.1
    // -------------------------------------------------------------------------
    private void m5_1_11_1_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Name cell of an enumeration row. Unlike the DataType table, it puts $Name straight into
        // the cell's text parameter and has no nested node, so begin and end are consecutive.
        try {
            final NodeInstance paramNode_5_1_11_1_1 = new NodeInstance();
            paramNode_5_1_11_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            paramNode_5_1_11_1_1.setContext(activationContext);
            paramNode_5_1_11_1_1.setParameter("insertionEnabled", true);
            paramNode_5_1_11_1_1.setParameter("alignment", "LEFT");
            paramNode_5_1_11_1_1.setParameter("text", "$Name");
            paramNode_5_1_11_1_1.setParameter("paragraphStyle", "Normal");
            paramNode_5_1_11_1_1.setParameter("characterStyle", "None");
            // columnIndex 0 places this cell under Nom.
            paramNode_5_1_11_1_1.setParameter("columnIndex", 0);

            final IProductionBehavior nodeBehavior_5_1_11_1_1 = (IProductionBehavior) paramNode_5_1_11_1_1.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_11_1_1.beginProduction(paramNode_5_1_11_1_1, parentElement, index, size, context);
            if (nodeBehavior_5_1_11_1_1.endProduction(paramNode_5_1_11_1_1, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.11.1.2
    // -------------------------------------------------------------------------
    private void m5_1_11_1_2(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Valeurs cell. Its own text is empty, and it is filled with one paragraph per literal by
        // m5_1_11_1_2_1, which runs while the cell is open.
        try {
            final NodeInstance paramNode_5_1_11_1_2 = new NodeInstance();
            paramNode_5_1_11_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            paramNode_5_1_11_1_2.setContext(activationContext);
            // insertionEnabled is false here, while every other cell in both tables sets it to
            // true.
            paramNode_5_1_11_1_2.setParameter("insertionEnabled", false);
            paramNode_5_1_11_1_2.setParameter("alignment", "LEFT");
            paramNode_5_1_11_1_2.setParameter("text", "");
            paramNode_5_1_11_1_2.setParameter("paragraphStyle", "Normal");
            paramNode_5_1_11_1_2.setParameter("characterStyle", "None");
            // columnIndex 1 places this cell under the Valeurs title.
            paramNode_5_1_11_1_2.setParameter("columnIndex", 1);

            final IProductionBehavior nodeBehavior_5_1_11_1_2 = (IProductionBehavior) paramNode_5_1_11_1_2.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_11_1_2.beginProduction(paramNode_5_1_11_1_2, parentElement, index, size, context);
            // The nested navigation receives the enumeration as parentElement, together with the
            // row's index and size.
            m5_1_11_1_2_1(parentElement, index, size, context);
            if (nodeBehavior_5_1_11_1_2.endProduction(paramNode_5_1_11_1_2, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.11.1.2.1
    // -------------------------------------------------------------------------
    private void m5_1_11_1_2_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Lists an enumeration's literals and writes each as a paragraph in the Valeurs cell.
        try {
            final NodeInstance paramNode_5_1_11_1_2_1 = new NodeInstance();
            paramNode_5_1_11_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            paramNode_5_1_11_1_2_1.setContext(activationContext);
            // The input metaclass is Enumeration and the output metaclass is EnumerationLiteral,
            // so this navigation starts from the row element, not from the package.
            paramNode_5_1_11_1_2_1.setInputMetaclass(Enumeration.class);
            paramNode_5_1_11_1_2_1.setOutputMetaclass(EnumerationLiteral.class);
            paramNode_5_1_11_1_2_1.setParameter("sort", false);
            paramNode_5_1_11_1_2_1.setParameter("outputStereotype", "None");
            // The relation is Value, unlike the OwnedElement relation used for the package-level
            // navigations.
            paramNode_5_1_11_1_2_1.setParameter("relation", "Value");
            paramNode_5_1_11_1_2_1.setParameter("sequenceMode", true);
            paramNode_5_1_11_1_2_1.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior_5_1_11_1_2_1 = (INavigationBehavior) paramNode_5_1_11_1_2_1.getNodeType().getNodeBehavior();
            final List<MObject> outputElements_5_1_11_1_2_1 = navigationBehavior_5_1_11_1_2_1.navigate(paramNode_5_1_11_1_2_1, parentElement, index, size, context);
            filterNodoc(outputElements_5_1_11_1_2_1);

            // One paragraph is produced per literal. An enumeration with three literals gives
            // three paragraphs with index 0, 1, 2 and size 3, while one with none leaves the cell
            // with only its empty text.
            for (int outputIndex_5_1_11_1_2_1 = 0; outputIndex_5_1_11_1_2_1 < outputElements_5_1_11_1_2_1.size(); outputIndex_5_1_11_1_2_1++) {
                // Each literal is pushed above the enumeration's context and popped before the
                // next literal is pushed.
                context.addContext(new IterationContext(outputElements_5_1_11_1_2_1.get(outputIndex_5_1_11_1_2_1)));
                final MObject outputElement_5_1_11_1_2_1 = outputElements_5_1_11_1_2_1.get(outputIndex_5_1_11_1_2_1);

                m5_1_11_1_2_1_1(outputElement_5_1_11_1_2_1, outputIndex_5_1_11_1_2_1, outputElements_5_1_11_1_2_1.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }


    // -------------------------------------------------------------------------
    // Node 5.1.11.1.2.1.1
    // -------------------------------------------------------------------------
    private void m5_1_11_1_2_1_1(final MObject parentElement, final int index, final int size, final IterationContext context) throws TemplateNodeException {
        // Writes one literal as a paragraph with text $Name, paragraph style Normal and no
        // character style.
        try {
            final NodeInstance paramNode_5_1_11_1_2_1_1 = new NodeInstance();
            paramNode_5_1_11_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paramNode_5_1_11_1_2_1_1.setContext(activationContext);
            paramNode_5_1_11_1_2_1_1.setParameter("text", "$Name");
            paramNode_5_1_11_1_2_1_1.setParameter("paragraphStyle", "Normal");
            paramNode_5_1_11_1_2_1_1.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so the paragraph node is configured to be kept even
            // if its text comes out empty.
            paramNode_5_1_11_1_2_1_1.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior nodeBehavior_5_1_11_1_2_1_1 = (IProductionBehavior) paramNode_5_1_11_1_2_1_1.getNodeType().getNodeBehavior();
            nodeBehavior_5_1_11_1_2_1_1.beginProduction(paramNode_5_1_11_1_2_1_1, parentElement, index, size, context);
            // Each literal paragraph that endProduction reports as produced adds one to the shared
            // count, so a long enumeration raises it once per literal.
            if (nodeBehavior_5_1_11_1_2_1_1.endProduction(paramNode_5_1_11_1_2_1_1, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // A failure here stops the literal loop, the Valeurs cell, the row loop and the
            // enumeration table in turn. Each of those rethrows this id unchanged.
            throw new TemplateNodeException("5_1_11_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }

    }
}
