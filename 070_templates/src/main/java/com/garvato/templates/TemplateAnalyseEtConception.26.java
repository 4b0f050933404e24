/*
 * Produces, for one UML class, two captioned tables in the generated document. The first lists the
 * class's collaboration uses, with each use's name, reference paragraphs for the collaborations
 * found from it, and its "description" notes. The second lists the class's constraints. Each
 * method builds a NodeInstance on the shared activationContext, sets its node type and parameters,
 * and then does one of two things: it produces an element (beginProduction, child methods,
 * endProduction), or it navigates from its input element and calls its child methods once per
 * result. Navigation loops push each result onto the shared IterationContext before its children
 * run and pop it afterwards. A TemplateNodeException passes up untouched; any other exception is
 * logged and rethrown, wrapped with the failing node's id.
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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template: each private method creates a node, configures it, and runs its
 * production, with nested navigation steps.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Shared by every node built here: each NodeInstance is bound to it through setContext, and it
     * holds the production count that rises each time an endProduction call returns true.
     */
    private final ActivationContext activationContext;
    /**
     * Receives each exception that is not already a TemplateNodeException just before it is
     * rewrapped, so the log keeps the full exception while the caller gets only its localized
     * message.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Builds the collaboration-use table for one class. The table is begun, m7_1_17_1 fills its
     * rows from the class in eltContext, and only then is the table ended, so every row is
     * produced while the table is still open. The index, size and iteration context from the
     * caller are passed unchanged to both the table and its row navigation.
     */
    private void m7_1_17(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            // Only header indices 0, 1 and 2 carry text; every index from 3 to 49 is an empty
            // string. The three titled columns line up with the cells below that use columnIndex
            // 0, 1 and 2.
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "Type");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "Description");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            instance.setParameter("nbLines", 3);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption, including the "$Name" token and its escaped quotes, is stored as a
            // plain parameter value; nothing in this class substitutes the token, and the class in
            // eltContext is what beginProduction receives alongside it.
            instance.setParameter("caption", "Utilisations de collaboration par la classe \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // The cast relies on the node type set above having a production behavior; otherwise
            // the cast throws a ClassCastException, which the generic catch below logs and wraps
            // under "7_1_17".
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // Browse children
            m7_1_17_1(eltContext, indexInContext, sizeInContext, iterationContext);
            // endProduction's boolean decides whether this table is counted. When it returns
            // false, nothing is added, even though the rows have already been produced.
            if (production.endProduction(instance, iterationContext)) {
                // The counter lives on the shared activationContext, so every node of one run adds
                // to the same total.
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Rethrowing unchanged keeps the id of the innermost node that failed; otherwise each
            // enclosing method would wrap it again under its own id.
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Any other failure, such as a runtime error from navigation or production, is wrapped
            // with this node's id "7_1_17" and the template name, keeping only the localized
            // message; the full exception was logged on the line before.
            throw new TemplateNodeException("7_1_17", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks from the class to its collaboration uses and emits one table row per use by calling
     * the three cell methods with that same use. For a class with two uses A and B, the loop runs
     * with i = 0 and then i = 1, size 2 both times: push A, cells for columns 0, 1 and 2, pop,
     * then the same for B. With no uses, the loop body never runs and no cell method is called.
     */
    private void m7_1_17_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            // Fully qualified because an unqualified Class would resolve to java.lang.Class; the
            // input here is the UML class that m7_1_17 passes down.
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            instance.setOutputMetaclass(CollaborationUse.class);

            // Populate the Nodes properties
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedCollaborationUse");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");

            // Navigate through the model
            List<? extends MObject> navResults = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // The loop below reads navResults after this call, so it iterates over whatever
            // filterNodoc leaves in the list.
            filterNodoc(navResults);
            // Loop on all found results
            for (int i = 0; i < navResults.size(); ++i) {
                // The use is pushed before its cells run and popped only after the third one, so
                // all three cells of a row see the same top context and the next use starts again
                // from the caller's context.
                iterationContext.addContext(new IterationContext(navResults.get(i)));
                // Read once, so all three cell calls receive the same element; i and
                // navResults.size() give each cell its row position and the row count.
                final MObject navResult = navResults.get(i);
                // Browse children
                m7_1_17_1_1(navResult, i, navResults.size(), iterationContext);
                // Browse children
                m7_1_17_1_2(navResult, i, navResults.size(), iterationContext);
                // Browse children
                m7_1_17_1_3(navResult, i, navResults.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes column 0 of a collaboration-use row: a cell with text "$Name" and no child nodes,
     * produced with the use as eltContext.
     */
    private void m7_1_17_1_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            // Only the column-0 cells set insertionEnabled true with a text; the cells for columns
            // 1 and 2 set it false, leave text empty, and get their content from child nodes
            // instead.
            instance.setParameter("text", "$Name");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Must match headerTitle0 "Nom" of the enclosing table; the other two cells use
            // columnIndex 1 and 2 for "Type" and "Description".
            instance.setParameter("columnIndex", 0);

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // With no children, begin and end follow directly, and the cell is counted only when
            // endProduction returns true.
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes column 1 of a collaboration-use row. The empty cell is begun, m7_1_17_1_2_1 fills it
     * with one paragraph per collaboration found from the use, and then the cell is ended. If that
     * navigation finds nothing, the cell is still produced, with no paragraph inside.
     */
    private void m7_1_17_1_2(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // The cell is opened before its children run, so their paragraphs are produced between
            // this cell's begin and end calls.
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // Browse children
            m7_1_17_1_2_1(eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the collaboration use in eltContext to Collaboration elements through the
     * "Type" relation. For each one found, it pushes that collaboration onto the iteration context
     * and produces a paragraph for it. The cell's own index and size are used only for the
     * navigation; each paragraph gets its position i within this result list and the list size,
     * for example 0 and 1 for a single collaboration.
     */
    private void m7_1_17_1_2_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            // The input metaclass equals the output metaclass of m7_1_17_1, so the chain class,
            // collaboration use, collaboration lines up from one navigation to the next.
            instance.setInputMetaclass(CollaborationUse.class);
            instance.setOutputMetaclass(Collaboration.class);

            // Populate the Nodes properties
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Type");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");

            // Navigate through the model
            List<? extends MObject> navResults = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // The same filterNodoc step as for the collaboration uses runs before this list is
            // iterated.
            filterNodoc(navResults);
            // Loop on all found results
            for (int i = 0; i < navResults.size(); ++i) {
                // Each collaboration is pushed before its paragraph and popped right after,
                // leaving the iteration context at its entry depth for the column-2 cell that
                // follows.
                iterationContext.addContext(new IterationContext(navResults.get(i)));
                // Browse children
                m7_1_17_1_2_1_1(navResults.get(i), i, navResults.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one paragraph per collaboration with no text of its own; its content is the
     * reference that m7_1_17_1_2_1_1_1 produces between this paragraph's begin and end calls.
     */
    private void m7_1_17_1_2_1_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // The paragraph is opened here so the reference node below is produced inside it
            // before endProduction closes it.
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // Browse children
            m7_1_17_1_2_1_1_1(eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference node for the collaboration in eltContext with text "$Name". It has no
     * children, so it is begun and ended at once and counted only when endProduction returns true.
     */
    private void m7_1_17_1_2_1_1_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("text", "$Name");

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes column 2 of a collaboration-use row, under "Description". The cell itself is empty;
     * its content is the paragraphs that m7_1_17_1_3_1 produces from the use's notes between begin
     * and end.
     */
    private void m7_1_17_1_3(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Lines up with headerTitle2 "Description" of the enclosing table.
            instance.setParameter("columnIndex", 2);

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // Browse children
            m7_1_17_1_3_1(eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Finds notes attached to the collaboration use in eltContext and produces one paragraph per
     * note. The input metaclass is declared as ModelElement rather than CollaborationUse, and the
     * output metaclass is Note.
     */
    private void m7_1_17_1_3_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);

            // Populate the Nodes properties
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);

            // Navigate through the model
            List<? extends MObject> navResults = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            filterNodoc(navResults);
            // Loop on all found results
            for (int i = 0; i < navResults.size(); ++i) {
                // The same push-then-pop pairing as the other loops: the note is the top context
                // only while its paragraph is produced.
                iterationContext.addContext(new IterationContext(navResults.get(i)));
                // Browse children
                m7_1_17_1_3_1_1(navResults.get(i), i, navResults.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the paragraph for one note, with text "$Content" and no children. Two notes give
     * two paragraphs in the cell, with index 0 and 1 and size 2 each.
     */
    private void m7_1_17_1_3_1_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the constraint table for the same class. It has the same layout as the
     * collaboration-use table from m7_1_17 except for the column-1 title and the caption; its rows
     * come from m7_1_18_1 while the table is open.
     */
    private void m7_1_18(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            // The only header that differs from the collaboration-use table; titles 0 and 2 stay
            // "Nom" and "Description", and titles 3 to 49 stay empty.
            instance.setParameter("headerTitle1", "Corps");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "Description");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            instance.setParameter("nbLines", 3);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // Carries the same "$Name" token as the other caption, with the class in eltContext
            // handed to beginProduction below.
            instance.setParameter("caption", "Contraintes de la classe \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // The order is the same as for the other table: begin the table, produce the
            // constraint rows, then end it.
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // Browse children
            m7_1_18_1(eltContext, indexInContext, sizeInContext, iterationContext);
            // The table counts toward the shared production total only when endProduction returns
            // true.
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_18", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class to its constraints through the "ConstraintDefinition" relation and
     * produces one row per constraint by calling three child methods. Each call gets the same
     * constraint, its index i and the total count. A class with one constraint gives a single pass
     * with i = 0 and size 1; a class with none gives no row calls at all.
     */
    private void m7_1_18_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            // Fully qualified for the same reason as in m7_1_17_1: an unqualified Class would mean
            // java.lang.Class.
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            instance.setOutputMetaclass(Constraint.class);

            // Populate the Nodes properties
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "ConstraintDefinition");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");

            // Navigate through the model
            List<? extends MObject> navResults = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            // The same filterNodoc step runs before the row loop.
            filterNodoc(navResults);
            // Loop on all found results
            for (int i = 0; i < navResults.size(); ++i) {
                // The constraint is pushed before its three child calls and popped after the last
                // one, so every call for this row sees it as the top context.
                iterationContext.addContext(new IterationContext(navResults.get(i)));
                final MObject navResult = navResults.get(i);
                // Browse children
                m7_1_18_1_1(navResult, i, navResults.size(), iterationContext);
                // Browse children
                m7_1_18_1_2(navResult, i, navResults.size(), iterationContext);
                // Browse children
                m7_1_18_1_3(navResult, i, navResults.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_18_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes column 0 of a constraint row: text "$Name", insertion enabled and no children, the
     * same settings as m7_1_17_1_1 apart from the node id used in errors.
     */
    private void m7_1_18_1_1(final MObject eltContext, final int indexInContext, final int sizeInContext, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);

            // Populate the Nodes properties
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "$Name");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Lines up with headerTitle0 "Nom" of the constraint table.
            instance.setParameter("columnIndex", 0);

            // Produce the document element
            final IProductionBehavior production = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            production.beginProduction(instance, eltContext, indexInContext, sizeInContext, iterationContext);
            if (production.endProduction(instance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Each method uses its own name without the leading m as its id, so "7_1_18_1_1"
            // points back to this constraint-name cell when it fails.
            throw new TemplateNodeException("7_1_18_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
