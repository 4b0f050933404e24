/*
 * Generates document content through the document publisher node API: tables headed "Nom" and
 * "Résumé" whose rows list elements reached from a UML class over "OwnedElement". Each row holds a
 * "$Name" reference in cell 0 and the "$Content" of the element's "summary" notes in cell 1. Each
 * method builds one NodeInstance bound to the shared activationContext. It then either navigates
 * to a child list, pushing one IterationContext per child around the row calls, or places its
 * child calls between beginProduction and endProduction. TemplateNodeException passes through
 * unchanged; any other exception is logged and wrapped with the failing node's id.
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
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every method shown is private and creates exactly one NodeInstance. A method whose name adds one
 * suffix segment is called from the method whose name it extends, so the names mirror the node
 * tree: m7_1_14 calls m7_1_14_1, which calls m7_1_14_1_1 and m7_1_14_1_2.
 */
public class TemplateAnalyseEtConception implements ITemplate
{
    /**
     * Every node instance receives this context through setContext. It also holds the one
     * production counter that each production method raises after endProduction reports an added
     * node. For example, a row whose name cell, reference, summary cell and a single note's
     * character node are all added raises it by four; navigation nodes never raise it.
     */
    private final ActivationContext activationContext;
    /**
     * Used only in the generic catch blocks, to record the full exception before it is reduced to
     * a message inside a TemplateNodeException.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Emits one row per Interface reached from theObject over "OwnedElement". The caller's
     * iteration numbers go only to navigate; each row gets a fresh index and count taken from the
     * navigated list.
     */
    private void m7_1_13_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        // The try covers configuration, navigation and the whole row loop, so a failure at any
        // depth below surfaces from this method as a TemplateNodeException.
        try
        {
            // NAVIGATION TYPE
            final NodeInstance navigationNodeInstance = new NodeInstance();
            // The node type is named by a string rather than a class reference, so the compiler
            // cannot check it; it is set before getNodeType is read below.
            navigationNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            // Binds the node to the same activationContext that every other node in this class
            // uses.
            navigationNodeInstance.setContext(activationContext);
            // Input Class and output Interface are what distinguish this navigation from
            // m7_1_14_1, which sets the same parameters but uses Class as the output.
            navigationNodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            navigationNodeInstance.setOutputMetaclass(Interface.class);
            // These parameter keys are plain strings, so a wrong key or value type is not caught
            // at compile time. "sort" false and "sequenceMode" true are the values every
            // navigation node in this class sets.
            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "OwnedElement");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");

            // The behavior is cast to INavigationBehavior. If the named type yielded another kind
            // of behavior, the ClassCastException would reach the generic catch and leave as a
            // TemplateNodeException with id "7_1_13_1".
            final List<? extends MObject> navigation = ((INavigationBehavior) navigationNodeInstance.getNodeType()
                    .getNodeBehavior()).navigate(navigationNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // The list goes through filterNodoc before the loop reads it. The loop re-reads
            // navigation.size() on every pass, so the row count is the list's size as that call
            // leaves it.
            filterNodoc(navigation);

            // Index i becomes the child's current iteration number and the list size its maximum.
            // With three interfaces the row calls get (0, 3), (1, 3) and (2, 3). An empty list
            // makes no rows and no context pushes.
            for (int i = 0; i < navigation.size(); i++)
            {
                // Add new iteration context for sub nodes and set the related
                // mObject
                theIterationContext.addContext(new IterationContext(navigation.get(i)));

                // childObject is the element just pushed as iteration context, so both cells of
                // the row and the context beneath them refer to the same element.
                final MObject childObject = navigation.get(i);
                // Cells are emitted in column order, and each sets its own columnIndex: 0 for the
                // name, 1 for the summary.
                m7_1_13_1_1(childObject, i, navigation.size(), theIterationContext);
                // The summary cell receives the row element, not a note; m7_1_13_1_2_1 navigates
                // from it to the notes.
                m7_1_13_1_2(childObject, i, navigation.size(), theIterationContext);

                // remove iteration context
                theIterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            // Exceptions already wrapped by nested nodes pass through untouched, so the reported
            // id stays that of the deepest failing node rather than this one.
            throw e;
        }
        catch (final Exception e)
        {
            // This log call is the only place the original exception and its stack trace are kept;
            // the wrapper below carries just the localized message.
            logger.error(e);
            // The id "7_1_13_1" repeats the method-name suffix to identify the failing node. For
            // example, a failed cast at navigate reports "7_1_13_1" with the cast's message.
            throw new TemplateNodeException("7_1_13_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the first cell of an interface row: a left-aligned cell at column 0 with empty text,
     * whose content is added by the reference node from m7_1_13_1_1_1.
     */
    private void m7_1_13_1_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            // The TableCell type is named by string and must yield a behavior that passes the
            // IProductionBehavior cast taken further down. Otherwise the generic catch wraps the
            // ClassCastException with id "7_1_13_1_1".
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("insertionEnabled", true);
            productionNodeInstance.setParameter("alignment", "LEFT");
            // The cell's own "text" is empty; its visible content is whatever the child node adds
            // between beginProduction and endProduction.
            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Normal");
            productionNodeInstance.setParameter("characterStyle", "None");
            // Column 0 is the index whose header title is "Nom" in the tables built by m7_1_14 and
            // m7_1_15.
            productionNodeInstance.setParameter("columnIndex", 0);

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            // The child call sits between beginProduction and endProduction, the pattern every
            // production node here follows when it has children.
            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // -- Child Nodes --
            m7_1_13_1_1_1(theObject, theCurrentIterationNb, theMaxIterationNb, theIterationContext);

            // endProduction reports whether the node was actually added. Only a true result is
            // counted, so a cell that is not added leaves the production count unchanged.
            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            // A failure in the child reference node arrives here already wrapped as "7_1_13_1_1_1"
            // and keeps that id.
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Only exceptions raised by this cell's own setup, begin or end are wrapped with id
            // "7_1_13_1_1".
            throw new TemplateNodeException("7_1_13_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference node with text "$Name" for the row element. It has no children, so
     * beginProduction is followed directly by endProduction.
     */
    private void m7_1_13_1_1_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            productionNodeInstance.setContext(activationContext);
            // "$Name" is the same placeholder text the table captions use; it is passed to the
            // node as is and not formatted here.
            productionNodeInstance.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // A true result adds one to the production count, in addition to the one the enclosing
            // cell adds when it is added.
            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // This is the deepest node of the name column, so its id is the one reported when the
            // reference itself fails.
            throw new TemplateNodeException("7_1_13_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Second cell of an interface row. It uses the same cell settings as m7_1_13_1_1 except
     * columnIndex 1, and is filled by the notes found in m7_1_13_1_2_1.
     */
    private void m7_1_13_1_2(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("insertionEnabled", true);
            productionNodeInstance.setParameter("alignment", "LEFT");
            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Normal");
            productionNodeInstance.setParameter("characterStyle", "None");
            // Column 1 is the index whose header title is "Résumé" in the tables built by m7_1_14
            // and m7_1_15.
            productionNodeInstance.setParameter("columnIndex", 1);

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            // The cell is opened even when the element has no summary note. Whether such a cell is
            // kept is decided only by endProduction's result.
            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // -- Child Nodes --
            m7_1_13_1_2_1(theObject, theCurrentIterationNb, theMaxIterationNb, theIterationContext);

            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_13_1_2"; failures from the note navigation keep their own id
            // "7_1_13_1_2_1".
            throw new TemplateNodeException("7_1_13_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the Note objects requested under "summary" on the row element and writes each one's
     * content. Its iteration numbers index the notes, not the rows.
     */
    private void m7_1_13_1_2_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // NAVIGATION TYPE
            final NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeInstance.setContext(activationContext);
            // The input metaclass is ModelElement, broader than the Interface rows that reach it.
            // m7_1_14_1_2_1 uses identical settings for class rows.
            navigationNodeInstance.setInputMetaclass(ModelElement.class);
            navigationNodeInstance.setOutputMetaclass(Note.class);
            // "noteName" selects which notes are requested. The column header "Résumé" is set
            // separately on the table node, so changing one does not change the other.
            navigationNodeInstance.setParameter("noteName", "summary");
            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("sequenceMode", true);

            final List<? extends MObject> navigation = ((INavigationBehavior) navigationNodeInstance.getNodeType()
                    .getNodeBehavior()).navigate(navigationNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // Filtered the same way as the row lists before iteration begins.
            filterNodoc(navigation);

            // With two summary notes the calls get (note 0, 0, 2) and (note 1, 1, 2), both inside
            // the same open cell. With none, the cell gets no child output.
            for (int i = 0; i < navigation.size(); i++)
            {
                // Add new iteration context for sub nodes and set the related
                // mObject
                theIterationContext.addContext(new IterationContext(navigation.get(i)));

                // The note itself, not the row element, is passed on and pushed as context, so the
                // character node below is produced against the note.
                m7_1_13_1_2_1_1(navigation.get(i), i, navigation.size(), theIterationContext);

                // remove iteration context
                theIterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Id "7_1_13_1_2_1" identifies a failure in the note navigation or its loop.
            throw new TemplateNodeException("7_1_13_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one character node with text "$Content" for a single note, with no character style
     * and no children.
     */
    private void m7_1_13_1_2_1_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("text", "$Content");
            // Character style "None" matches the value set by the enclosing cells.
            productionNodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // One added character node per note raises the production count once.
            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_13_1_2_1_1" for failures while producing the note's content.
            throw new TemplateNodeException("7_1_13_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a table for theObject and fills its rows through m7_1_14_1 between beginProduction and
     * endProduction. It has no loop of its own, because the rows come from the child navigation.
     */
    private void m7_1_14(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            productionNodeInstance.setContext(activationContext);
            // All fifty header titles, 0 to 49, are set, and only 0 ("Nom") and 1 ("Résumé") get
            // non-empty text. The keys are set in no numeric order, each exactly once.
            productionNodeInstance.setParameter("headerTitle19", "");
            productionNodeInstance.setParameter("headerTitle18", "");
            productionNodeInstance.setParameter("headerTitle17", "");
            productionNodeInstance.setParameter("headerTitle16", "");
            productionNodeInstance.setParameter("headerTitle39", "");
            productionNodeInstance.setParameter("headerTitle38", "");
            productionNodeInstance.setParameter("headerTitle36", "");
            productionNodeInstance.setParameter("headerTitle10", "");
            productionNodeInstance.setParameter("headerTitle37", "");
            productionNodeInstance.setParameter("headerTitle11", "");
            productionNodeInstance.setParameter("headerTitle34", "");
            productionNodeInstance.setParameter("headerTitle35", "");
            productionNodeInstance.setParameter("headerTitle32", "");
            productionNodeInstance.setParameter("headerTitle14", "");
            productionNodeInstance.setParameter("headerTitle33", "");
            productionNodeInstance.setParameter("headerTitle0", "Nom");
            productionNodeInstance.setParameter("tableWithHeader", true);
            productionNodeInstance.setParameter("headerTitle15", "");
            productionNodeInstance.setParameter("headerTitle30", "");
            productionNodeInstance.setParameter("headerTitle1", "Résumé");
            productionNodeInstance.setParameter("headerTitle12", "");
            productionNodeInstance.setParameter("headerTitle31", "");
            productionNodeInstance.setParameter("headerTitle2", "");
            productionNodeInstance.setParameter("headerTitle13", "");
            productionNodeInstance.setParameter("headerTitle3", "");
            productionNodeInstance.setParameter("headerTitle4", "");
            // Header text is centred independently of the cells, which each set "LEFT" alignment.
            productionNodeInstance.setParameter("headerAlignment", "CENTER");
            productionNodeInstance.setParameter("headerTitle5", "");
            productionNodeInstance.setParameter("headerTitle6", "");
            productionNodeInstance.setParameter("headerTitle7", "");
            productionNodeInstance.setParameter("headerTitle8", "");
            productionNodeInstance.setParameter("headerTitle9", "");
            productionNodeInstance.setParameter("headerTitle49", "");
            // The value 2 agrees with the two non-empty header titles and with the columnIndex
            // values 0 and 1 set by the row cells.
            productionNodeInstance.setParameter("nbLines", 2);
            // The table style is passed by name as a string, so its spelling is not checked by the
            // compiler.
            productionNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption embeds "$Name" between escaped double quotes, so the name appears
            // quoted. It is produced with theObject, the class whose owned classes fill the rows.
            productionNodeInstance.setParameter("caption", "Sous classes de la classe \"$Name\"");
            productionNodeInstance.setParameter("headerTitle28", "");
            productionNodeInstance.setParameter("headerTitle27", "");
            productionNodeInstance.setParameter("headerTitle29", "");
            productionNodeInstance.setParameter("headerTitle23", "");
            productionNodeInstance.setParameter("headerTitle24", "");
            productionNodeInstance.setParameter("headerTitle25", "");
            productionNodeInstance.setParameter("headerTitle26", "");
            productionNodeInstance.setParameter("headerTitle20", "");
            productionNodeInstance.setParameter("headerTitle40", "");
            productionNodeInstance.setParameter("headerTitle21", "");
            productionNodeInstance.setParameter("horizontal", true);
            productionNodeInstance.setParameter("headerTitle22", "");
            productionNodeInstance.setParameter("tableAlignment", "BOTH");
            productionNodeInstance.setParameter("headerTitle42", "");
            productionNodeInstance.setParameter("headerTitle41", "");
            productionNodeInstance.setParameter("headerTitle44", "");
            productionNodeInstance.setParameter("headerTitle43", "");
            productionNodeInstance.setParameter("headerTitle46", "");
            productionNodeInstance.setParameter("headerTitle45", "");
            productionNodeInstance.setParameter("headerTitle48", "");
            productionNodeInstance.setParameter("headerTitle47", "");

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            // beginProduction receives the class itself; the rows later receive the owned elements
            // through the iteration contexts pushed by m7_1_14_1.
            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // -- Child Nodes --
            m7_1_14_1(theObject, theCurrentIterationNb, theMaxIterationNb, theIterationContext);

            // The table is closed only after m7_1_14_1 returns, that is, after every row. An
            // exception from a row skips this call and propagates.
            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                // One increment for the table as a whole, independent of how many rows were added.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14"; row failures arrive already wrapped under their own ids.
            throw new TemplateNodeException("7_1_14", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same row logic as m7_1_13_1, but the output metaclass is Class. For a class owning classes A
     * and B, two rows result, each a name cell then a summary cell, with iteration numbers (0, 2)
     * and (1, 2).
     */
    private void m7_1_14_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // NAVIGATION TYPE
            final NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);
            navigationNodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            // Class as both input and output is the only setting that differs from the navigation
            // in m7_1_13_1.
            navigationNodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "OwnedElement");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");

            final List<? extends MObject> navigation = ((INavigationBehavior) navigationNodeInstance.getNodeType()
                    .getNodeBehavior()).navigate(navigationNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // The row list is filtered before the loop, exactly as for the interface rows.
            filterNodoc(navigation);

            // Each pass pushes one IterationContext and pops it after both cells, so every
            // completed row leaves the context stack at the depth it started from.
            for (int i = 0; i < navigation.size(); i++)
            {
                // Add new iteration context for sub nodes and set the related
                // mObject
                theIterationContext.addContext(new IterationContext(navigation.get(i)));

                // The owned class for this row is passed to both cells, so its name and its
                // summary notes come from the same element.
                final MObject childObject = navigation.get(i);
                m7_1_14_1_1(childObject, i, navigation.size(), theIterationContext);
                // The summary cell follows the name cell; each cell carries its own columnIndex.
                m7_1_14_1_2(childObject, i, navigation.size(), theIterationContext);

                // remove iteration context
                theIterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14_1" for failures in navigation or in the loop outside the
            // cell methods.
            throw new TemplateNodeException("7_1_14_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Name cell of a class row at column 0. It is configured like m7_1_13_1_1 and filled by
     * m7_1_14_1_1_1.
     */
    private void m7_1_14_1_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("insertionEnabled", true);
            productionNodeInstance.setParameter("alignment", "LEFT");
            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Normal");
            productionNodeInstance.setParameter("characterStyle", "None");
            // Column 0 lines up with the "Nom" header title set in m7_1_14.
            productionNodeInstance.setParameter("columnIndex", 0);

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            // Opened before the reference child runs and closed after it returns.
            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // -- Child Nodes --
            m7_1_14_1_1_1(theObject, theCurrentIterationNb, theMaxIterationNb, theIterationContext);

            // Counted only if endProduction reports the cell as added.
            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14_1_1"; reference failures keep "7_1_14_1_1_1".
            throw new TemplateNodeException("7_1_14_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Reference node for the class row's name. It matches m7_1_13_1_1_1 apart from its error id.
     */
    private void m7_1_14_1_1_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            productionNodeInstance.setContext(activationContext);
            // The "$Name" text is given to the node unchanged, and the node is produced with the
            // owned class passed in.
            productionNodeInstance.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14_1_1_1", the deepest id on the name path for class rows.
            throw new TemplateNodeException("7_1_14_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Summary cell of a class row at column 1, filled by the note navigation in m7_1_14_1_2_1.
     */
    private void m7_1_14_1_2(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("insertionEnabled", true);
            productionNodeInstance.setParameter("alignment", "LEFT");
            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Normal");
            productionNodeInstance.setParameter("characterStyle", "None");
            // Column 1 lines up with the "Résumé" header title set in m7_1_14.
            productionNodeInstance.setParameter("columnIndex", 1);

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // -- Child Nodes --
            m7_1_14_1_2_1(theObject, theCurrentIterationNb, theMaxIterationNb, theIterationContext);

            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14_1_2"; note-navigation failures keep "7_1_14_1_2_1".
            throw new TemplateNodeException("7_1_14_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation for a class row, with settings identical to m7_1_13_1_2_1.
     */
    private void m7_1_14_1_2_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // NAVIGATION TYPE
            final NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNodeInstance.setContext(activationContext);
            navigationNodeInstance.setInputMetaclass(ModelElement.class);
            navigationNodeInstance.setOutputMetaclass(Note.class);
            // Requests notes under "summary", the same name the interface rows use.
            navigationNodeInstance.setParameter("noteName", "summary");
            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("sequenceMode", true);

            final List<? extends MObject> navigation = ((INavigationBehavior) navigationNodeInstance.getNodeType()
                    .getNodeBehavior()).navigate(navigationNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            filterNodoc(navigation);

            // Each note gets its own index and the note count as maximum, independent of the row
            // numbers.
            for (int i = 0; i < navigation.size(); i++)
            {
                // Add new iteration context for sub nodes and set the related
                // mObject
                theIterationContext.addContext(new IterationContext(navigation.get(i)));

                // The note is passed on, so "$Content" is produced against the note rather than
                // the class.
                m7_1_14_1_2_1_1(navigation.get(i), i, navigation.size(), theIterationContext);

                // remove iteration context
                theIterationContext.removeContext();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14_1_2_1" for failures in note navigation.
            throw new TemplateNodeException("7_1_14_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Character output of one summary note's "$Content" for a class row, without style or
     * children.
     */
    private void m7_1_14_1_2_1_1(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("text", "$Content");
            productionNodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                // Each added character node raises the shared production count once.
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_14_1_2_1_1", the deepest id on the summary path for class rows.
            throw new TemplateNodeException("7_1_14_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds a table with the same fifty header titles, style, alignment and line count as
     * m7_1_14. It differs only in its caption and in delegating its rows to m7_1_15_1.
     */
    private void m7_1_15(MObject theObject, int theCurrentIterationNb, int theMaxIterationNb,
            IterationContext theIterationContext) throws TemplateNodeException
    {
        try
        {
            // PRODUCTION TYPE
            final NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            productionNodeInstance.setContext(activationContext);
            productionNodeInstance.setParameter("headerTitle19", "");
            productionNodeInstance.setParameter("headerTitle18", "");
            productionNodeInstance.setParameter("headerTitle17", "");
            productionNodeInstance.setParameter("headerTitle16", "");
            productionNodeInstance.setParameter("headerTitle39", "");
            productionNodeInstance.setParameter("headerTitle38", "");
            productionNodeInstance.setParameter("headerTitle36", "");
            productionNodeInstance.setParameter("headerTitle10", "");
            productionNodeInstance.setParameter("headerTitle37", "");
            productionNodeInstance.setParameter("headerTitle11", "");
            productionNodeInstance.setParameter("headerTitle34", "");
            productionNodeInstance.setParameter("headerTitle35", "");
            productionNodeInstance.setParameter("headerTitle32", "");
            productionNodeInstance.setParameter("headerTitle14", "");
            productionNodeInstance.setParameter("headerTitle33", "");
            productionNodeInstance.setParameter("headerTitle0", "Nom");
            productionNodeInstance.setParameter("tableWithHeader", true);
            productionNodeInstance.setParameter("headerTitle15", "");
            productionNodeInstance.setParameter("headerTitle30", "");
            productionNodeInstance.setParameter("headerTitle1", "Résumé");
            productionNodeInstance.setParameter("headerTitle12", "");
            productionNodeInstance.setParameter("headerTitle31", "");
            productionNodeInstance.setParameter("headerTitle2", "");
            productionNodeInstance.setParameter("headerTitle13", "");
            productionNodeInstance.setParameter("headerTitle3", "");
            productionNodeInstance.setParameter("headerTitle4", "");
            productionNodeInstance.setParameter("headerAlignment", "CENTER");
            productionNodeInstance.setParameter("headerTitle5", "");
            productionNodeInstance.setParameter("headerTitle6", "");
            productionNodeInstance.setParameter("headerTitle7", "");
            productionNodeInstance.setParameter("headerTitle8", "");
            productionNodeInstance.setParameter("headerTitle9", "");
            productionNodeInstance.setParameter("headerTitle49", "");
            productionNodeInstance.setParameter("nbLines", 2);
            productionNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // Only this caption text differs from m7_1_14's table; it also embeds the quoted
            // "$Name".
            productionNodeInstance.setParameter("caption", "Types de la classe \"$Name\"");
            productionNodeInstance.setParameter("headerTitle28", "");
            productionNodeInstance.setParameter("headerTitle27", "");
            productionNodeInstance.setParameter("headerTitle29", "");
            productionNodeInstance.setParameter("headerTitle23", "");
            productionNodeInstance.setParameter("headerTitle24", "");
            productionNodeInstance.setParameter("headerTitle25", "");
            productionNodeInstance.setParameter("headerTitle26", "");
            productionNodeInstance.setParameter("headerTitle20", "");
            productionNodeInstance.setParameter("headerTitle40", "");
            productionNodeInstance.setParameter("headerTitle21", "");
            productionNodeInstance.setParameter("horizontal", true);
            productionNodeInstance.setParameter("headerTitle22", "");
            productionNodeInstance.setParameter("tableAlignment", "BOTH");
            productionNodeInstance.setParameter("headerTitle42", "");
            productionNodeInstance.setParameter("headerTitle41", "");
            productionNodeInstance.setParameter("headerTitle44", "");
            productionNodeInstance.setParameter("headerTitle43", "");
            productionNodeInstance.setParameter("headerTitle46", "");
            productionNodeInstance.setParameter("headerTitle45", "");
            productionNodeInstance.setParameter("headerTitle48", "");
            productionNodeInstance.setParameter("headerTitle47", "");

            final IProductionBehavior productionBehavior = ((IProductionBehavior) productionNodeInstance.getNodeType()
                    .getNodeBehavior());

            // The table is opened for theObject before m7_1_15_1 runs, so its rows are produced
            // inside it.
            productionBehavior.beginProduction(productionNodeInstance, theObject, theCurrentIterationNb,
                    theMaxIterationNb, theIterationContext);

            // -- Child Nodes --
            m7_1_15_1(theObject, theCurrentIterationNb, theMaxIterationNb, theIterationContext);

            // Closed after m7_1_15_1 returns. An exception from the rows skips this call and the
            // increment.
            final boolean isNodeAdded = productionBehavior.endProduction(productionNodeInstance, theIterationContext);

            // Increment the generated object counter
            if (isNodeAdded)
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            logger.error(e);
            // Wrapped with id "7_1_15"; failures inside m7_1_15_1 that arrive as
            // TemplateNodeException keep their own id.
            throw new TemplateNodeException("7_1_15", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
