/*
 * Builds document content from a UML model by creating Document Publisher nodes in code and
 * running their behaviors directly. Production methods set a node's parameters, call
 * beginProduction, run their child methods, then call endProduction. Navigation methods turn the
 * current element into a list and call their child once per element, with that element pushed as
 * an IterationContext. The attribute table runs from m8_1_9 through an OwnedAttribute navigation
 * to two cells per attribute: name, multiplicity and type names in the first, and description
 * notes in the second. Every method shares activationContext and wraps unexpected errors in a
 * TemplateNodeException tagged with its own id.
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
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method handles exactly one node and gives it activationContext as its context, so
 * the call tree between the methods matches how the nodes nest in the output.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Shared by every node through setContext and the only state the methods update; it is
     * incremented once for each node whose endProduction returns true, not once for each node
     * begun.
     */
    private final ActivationContext activationContext;
    /**
     * Receives each exception other than TemplateNodeException before it is wrapped, so the
     * original exception reaches the log while the rethrown one carries only its localized message
     * as text.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Produces a single reference node whose text is the $Name placeholder; it has no child nodes,
     * so beginProduction is followed directly by endProduction.
     */
    private void m8_1_8_1_2_2_5_1_1(final MObject current,
            final int currentIndex,
            final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            // The node type is chosen by a fully qualified class name held in a string, so a wrong
            // name is not caught by the compiler; any exception it causes at run time is logged
            // and wrapped by the generic catch below.
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            mainNode.setContext(this.activationContext);
            mainNode.setParameter("text", "$Name");
            // The cast assumes the named node type has a production behavior; a type with a
            // navigation behavior would throw ClassCastException here, which the generic catch
            // converts into a TemplateNodeException.
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            // The boolean from endProduction decides whether this node counts toward the
            // activation's production total; a false result skips only the increment.
            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // The first argument is this method's id, the digits of its name without the m prefix,
            // so a logged failure points back to this method.
            throw new TemplateNodeException("8_1_8_1_2_2_5_1_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens the attribute table for the classifier in current, fills its rows through m8_1_9_1,
     * then closes it; the child call sits between beginProduction and endProduction so the rows
     * are produced while the table is open.
     */
    private void m8_1_9(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            mainNode.setContext(this.activationContext);
            // Header titles 0 to 49 are all set, and all are empty except indexes 0 and 1; those
            // two titles match the columnIndex values 0 and 1 used by the cells in m8_1_9_1_1 and
            // m8_1_9_1_2.
            mainNode.setParameter("headerTitle19", "");
            mainNode.setParameter("headerTitle18", "");
            mainNode.setParameter("headerTitle17", "");
            mainNode.setParameter("headerTitle16", "");
            mainNode.setParameter("headerTitle39", "");
            mainNode.setParameter("headerTitle38", "");
            mainNode.setParameter("headerTitle36", "");
            mainNode.setParameter("headerTitle10", "");
            mainNode.setParameter("headerTitle37", "");
            mainNode.setParameter("headerTitle11", "");
            mainNode.setParameter("headerTitle34", "");
            mainNode.setParameter("headerTitle35", "");
            mainNode.setParameter("headerTitle32", "");
            mainNode.setParameter("headerTitle14", "");
            mainNode.setParameter("headerTitle33", "");
            mainNode.setParameter("headerTitle0", "Nom");
            mainNode.setParameter("tableWithHeader", true);
            mainNode.setParameter("headerTitle15", "");
            mainNode.setParameter("headerTitle30", "");
            mainNode.setParameter("headerTitle1", "Description");
            mainNode.setParameter("headerTitle12", "");
            mainNode.setParameter("headerTitle31", "");
            mainNode.setParameter("headerTitle2", "");
            mainNode.setParameter("headerTitle13", "");
            mainNode.setParameter("headerTitle3", "");
            mainNode.setParameter("headerTitle4", "");
            mainNode.setParameter("headerAlignment", "CENTER");
            mainNode.setParameter("headerTitle5", "");
            mainNode.setParameter("headerTitle6", "");
            mainNode.setParameter("headerTitle7", "");
            mainNode.setParameter("headerTitle8", "");
            mainNode.setParameter("headerTitle9", "");
            mainNode.setParameter("headerTitle49", "");
            // Set to 2, the same as the number of non-empty header titles and the number of cells
            // each row writes.
            mainNode.setParameter("nbLines", 2);
            mainNode.setParameter("tableStyle", "ListeclaireAccent1");
            // The escaped quotes put literal double quotes around the $Name placeholder in the
            // caption; this node is begun with the classifier as current, not with any attribute.
            mainNode.setParameter("caption", "Attributs du type \"$Name\"");
            mainNode.setParameter("headerTitle28", "");
            mainNode.setParameter("headerTitle27", "");
            mainNode.setParameter("headerTitle29", "");
            mainNode.setParameter("headerTitle23", "");
            mainNode.setParameter("headerTitle24", "");
            mainNode.setParameter("headerTitle25", "");
            mainNode.setParameter("headerTitle26", "");
            mainNode.setParameter("headerTitle20", "");
            mainNode.setParameter("headerTitle40", "");
            mainNode.setParameter("headerTitle21", "");
            mainNode.setParameter("horizontal", true);
            mainNode.setParameter("headerTitle22", "");
            mainNode.setParameter("tableAlignment", "BOTH");
            mainNode.setParameter("headerTitle42", "");
            mainNode.setParameter("headerTitle41", "");
            mainNode.setParameter("headerTitle44", "");
            mainNode.setParameter("headerTitle43", "");
            mainNode.setParameter("headerTitle46", "");
            mainNode.setParameter("headerTitle45", "");
            mainNode.setParameter("headerTitle48", "");
            mainNode.setParameter("headerTitle47", "");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            // Called with the same current, index and count this method received, so the row
            // navigation starts from the same classifier as the table.
            this.m8_1_9_1(current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9", "TemplateAnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the classifier to its owned attributes and writes one table row for each
     * attribute left in the list after filterNodoc.
     */
    private void m8_1_9_1(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            mainNode.setContext(this.activationContext);
            // Input and output metaclasses limit this navigation to a Classifier in and Attributes
            // out; the rows depend on each element being an Attribute, since m8_1_9_1_1_5
            // navigates from Attribute.
            mainNode.setInputMetaclass(Classifier.class);
            mainNode.setOutputMetaclass(Attribute.class);
            mainNode.setParameter("sort", false);
            mainNode.setParameter("outputStereotype", "None");
            mainNode.setParameter("relation", "OwnedAttribute");
            mainNode.setParameter("sequenceMode", true);
            mainNode.setParameter("inputStereotype", "None");
            final INavigationBehavior navigationBehavior = (INavigationBehavior) mainNode.getNodeType()
                    .getNodeBehavior();
            // Returns the elements reached through the OwnedAttribute relation of current; when
            // the list is empty the loop never runs and the table gets no rows.
            final List<MObject> outjects = navigationBehavior.navigate(mainNode, current, currentIndex,
                    componentCount, context);

            // The list is passed to filterNodoc before the loop, and the loop reads
            // outjects.size() on every pass, so it iterates over whatever that call leaves in the
            // list.
            this.filterNodoc(outjects);

            // For example, three remaining attributes give i = 0, 1 and 2, and each child receives
            // componentCount 3 with its own index.
            for (int i = 0; i < outjects.size(); ++i) {
                // The attribute is pushed as the innermost iteration context before either cell is
                // produced and removed after both, so the context stack holds one entry for this
                // row while its two cells run.
                context.addContext(new IterationContext(outjects.get(i)));
                final MObject outject = outjects.get(i);
                // Cell 0 is written first, then cell 1, both for the same attribute.
                this.m8_1_9_1_1(outject, i, outjects.size(), context);

                this.m8_1_9_1_2(outject, i, outjects.size(), context);

                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes column 0 of an attribute row as a run of character nodes in this order: name, " : ",
     * multiplicity in brackets, a space, then the type names. If the placeholders give the name
     * age, bounds 0 and 1 and the type Integer, the cell reads "age : [0..1] Integer".
     */
    private void m8_1_9_1_1(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            mainNode.setContext(this.activationContext);
            mainNode.setParameter("insertionEnabled", true);
            mainNode.setParameter("alignment", "LEFT");
            mainNode.setParameter("text", "");
            mainNode.setParameter("paragraphStyle", "Normal");
            mainNode.setParameter("characterStyle", "None");
            mainNode.setParameter("columnIndex", 0);
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            // The five child calls append text one after another inside this cell, so reordering
            // them reorders the printed text.
            this.m8_1_9_1_1_1(current, currentIndex, componentCount, context);

            this.m8_1_9_1_1_2(current, currentIndex, componentCount, context);

            this.m8_1_9_1_1_3(current, currentIndex, componentCount, context);

            this.m8_1_9_1_1_4(current, currentIndex, componentCount, context);

            this.m8_1_9_1_1_5(current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the attribute's $Name as a character run with no character style inside the open
     * cell.
     */
    private void m8_1_9_1_1_1(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            mainNode.setContext(this.activationContext);
            mainNode.setParameter("text", "$Name");
            mainNode.setParameter("characterStyle", "None");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m8_1_9_1_1_2(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            mainNode.setContext(this.activationContext);
            // Literal separator between the name and the multiplicity; it has no placeholder, so
            // it is written the same for every attribute.
            mainNode.setParameter("text", " : ");
            mainNode.setParameter("characterStyle", "None");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_2",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m8_1_9_1_1_3(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            mainNode.setContext(this.activationContext);
            // Both bounds go inside one literal pair of brackets with ".." between them, so bounds
            // 0 and 1 give [0..1].
            mainNode.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            mainNode.setParameter("characterStyle", "None");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_3",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m8_1_9_1_1_4(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            mainNode.setContext(this.activationContext);
            // Single space between the multiplicity and the type names that m8_1_9_1_1_5 appends
            // next; it is written even when that navigation finds no type.
            mainNode.setParameter("text", " ");
            mainNode.setParameter("characterStyle", "None");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_4",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the attribute through its Type relation and writes the name of each type
     * found, inside the same column-0 cell.
     */
    private void m8_1_9_1_1_5(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            mainNode.setContext(this.activationContext);
            mainNode.setInputMetaclass(Attribute.class);
            // Output is limited to GeneralClass, so only types of that metaclass get their names
            // written.
            mainNode.setOutputMetaclass(GeneralClass.class);
            mainNode.setParameter("sort", false);
            mainNode.setParameter("outputStereotype", "None");
            mainNode.setParameter("relation", "Type");
            mainNode.setParameter("sequenceMode", true);
            mainNode.setParameter("inputStereotype", "None");
            final INavigationBehavior navigationBehavior = (INavigationBehavior) mainNode.getNodeType()
                    .getNodeBehavior();
            final List<MObject> outjects = navigationBehavior.navigate(mainNode, current, currentIndex,
                    componentCount, context);

            this.filterNodoc(outjects);

            // Each type found writes its $Name with nothing in between, so two types would appear
            // run together; when no type is found the loop body never runs and the cell ends with
            // the space from m8_1_9_1_1_4.
            for (int i = 0; i < outjects.size(); ++i) {
                // The type is pushed as the innermost context before its name is written and
                // removed right after.
                context.addContext(new IterationContext(outjects.get(i)));
                this.m8_1_9_1_1_5_1(outjects.get(i), i, outjects.size(), context);

                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_5",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Name of the type; current here is the type, not the attribute, because
     * m8_1_9_1_1_5 passes outjects.get(i).
     */
    private void m8_1_9_1_1_5_1(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            mainNode.setContext(this.activationContext);
            mainNode.setParameter("text", "$Name");
            mainNode.setParameter("characterStyle", "None");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_5_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes column 1 of the row by opening a cell and filling it, through m8_1_9_1_2_1, with the
     * content of the attribute's notes named description.
     */
    private void m8_1_9_1_2(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            mainNode.setContext(this.activationContext);
            // Apart from columnIndex, the only parameter values that differ from the column-0 cell
            // are insertionEnabled false and alignment BOTH.
            mainNode.setParameter("insertionEnabled", false);
            mainNode.setParameter("alignment", "BOTH");
            mainNode.setParameter("text", "");
            mainNode.setParameter("paragraphStyle", "Normal");
            mainNode.setParameter("characterStyle", "None");
            mainNode.setParameter("columnIndex", 1);
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            this.m8_1_9_1_2_1(current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_2",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the attribute to its notes with noteName set to description; each note left
     * in the list after filterNodoc becomes one paragraph in the cell.
     */
    private void m8_1_9_1_2_1(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            mainNode.setContext(this.activationContext);
            mainNode.setInputMetaclass(ModelElement.class);
            mainNode.setOutputMetaclass(Note.class);
            mainNode.setParameter("noteName", "description");
            mainNode.setParameter("sort", false);
            mainNode.setParameter("sequenceMode", true);
            final INavigationBehavior navigationBehavior = (INavigationBehavior) mainNode.getNodeType()
                    .getNodeBehavior();
            final List<MObject> outjects = navigationBehavior.navigate(mainNode, current, currentIndex,
                    componentCount, context);

            this.filterNodoc(outjects);

            // With two description notes, i runs 0 and 1 and two paragraphs are written in this
            // cell; with none, no paragraph is produced here.
            for (int i = 0; i < outjects.size(); ++i) {
                // The note is pushed as the innermost context while its paragraph is written and
                // removed afterwards.
                context.addContext(new IterationContext(outjects.get(i)));
                this.m8_1_9_1_2_1_1(outjects.get(i), i, outjects.size(), context);

                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_2_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph whose text is the $Content placeholder of the note in current, in the
     * Normal paragraph style with no character style.
     */
    private void m8_1_9_1_2_1_1(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            mainNode.setContext(this.activationContext);
            mainNode.setParameter("text", "$Content");
            mainNode.setParameter("paragraphStyle", "Normal");
            mainNode.setParameter("characterStyle", "None");
            mainNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_2_1_1",
                    "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a second table with the same header layout and style as m8_1_9 but a different
     * caption, and fills its body through m8_1_10_1 between beginProduction and endProduction.
     */
    private void m8_1_10(final MObject current, final int currentIndex, final int componentCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mainNode = new NodeInstance();
            mainNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            mainNode.setContext(this.activationContext);
            mainNode.setParameter("headerTitle19", "");
            mainNode.setParameter("headerTitle18", "");
            mainNode.setParameter("headerTitle17", "");
            mainNode.setParameter("headerTitle16", "");
            mainNode.setParameter("headerTitle39", "");
            mainNode.setParameter("headerTitle38", "");
            mainNode.setParameter("headerTitle36", "");
            mainNode.setParameter("headerTitle10", "");
            mainNode.setParameter("headerTitle37", "");
            mainNode.setParameter("headerTitle11", "");
            mainNode.setParameter("headerTitle34", "");
            mainNode.setParameter("headerTitle35", "");
            mainNode.setParameter("headerTitle32", "");
            mainNode.setParameter("headerTitle14", "");
            mainNode.setParameter("headerTitle33", "");
            mainNode.setParameter("headerTitle0", "Nom");
            mainNode.setParameter("tableWithHeader", true);
            mainNode.setParameter("headerTitle15", "");
            mainNode.setParameter("headerTitle30", "");
            mainNode.setParameter("headerTitle1", "Description");
            mainNode.setParameter("headerTitle12", "");
            mainNode.setParameter("headerTitle31", "");
            mainNode.setParameter("headerTitle2", "");
            mainNode.setParameter("headerTitle13", "");
            mainNode.setParameter("headerTitle3", "");
            mainNode.setParameter("headerTitle4", "");
            mainNode.setParameter("headerAlignment", "CENTER");
            mainNode.setParameter("headerTitle5", "");
            mainNode.setParameter("headerTitle6", "");
            mainNode.setParameter("headerTitle7", "");
            mainNode.setParameter("headerTitle8", "");
            mainNode.setParameter("headerTitle9", "");
            mainNode.setParameter("headerTitle49", "");
            mainNode.setParameter("nbLines", 2);
            mainNode.setParameter("tableStyle", "ListeclaireAccent1");
            // Only the caption differs from the table parameters in m8_1_9; the header titles,
            // nbLines 2, the table style and both alignments are the same.
            mainNode.setParameter("caption", "Associations du type \"$Name\"");
            mainNode.setParameter("headerTitle28", "");
            mainNode.setParameter("headerTitle27", "");
            mainNode.setParameter("headerTitle29", "");
            mainNode.setParameter("headerTitle23", "");
            mainNode.setParameter("headerTitle24", "");
            mainNode.setParameter("headerTitle25", "");
            mainNode.setParameter("headerTitle26", "");
            mainNode.setParameter("headerTitle20", "");
            mainNode.setParameter("headerTitle40", "");
            mainNode.setParameter("headerTitle21", "");
            mainNode.setParameter("horizontal", true);
            mainNode.setParameter("headerTitle22", "");
            mainNode.setParameter("tableAlignment", "BOTH");
            mainNode.setParameter("headerTitle42", "");
            mainNode.setParameter("headerTitle41", "");
            mainNode.setParameter("headerTitle44", "");
            mainNode.setParameter("headerTitle43", "");
            mainNode.setParameter("headerTitle46", "");
            mainNode.setParameter("headerTitle45", "");
            mainNode.setParameter("headerTitle48", "");
            mainNode.setParameter("headerTitle47", "");
            final IProductionBehavior productionBehavior = (IProductionBehavior) mainNode.getNodeType()
                    .getNodeBehavior();

            productionBehavior.beginProduction(mainNode, current, currentIndex, componentCount, context);

            // Called with the same current, index and count this method received, so the body
            // starts from the same element as the table.
            this.m8_1_10_1(current, currentIndex, componentCount, context);

            // As in every production method, the shared count rises only when endProduction
            // returns true.
            if (productionBehavior.endProduction(mainNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10", "TemplateAnalyseEtConception",
                    e.getLocalizedMessage());
        }
    }

}
