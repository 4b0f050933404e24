/*
 * Builds part of a document through the document publisher node API. Each private method
 * configures one NodeInstance of one of two kinds. A production node (table, table cell,
 * paragraph, character run) calls beginProduction, runs its child sections, then calls
 * endProduction. A navigation node walks one model relation and runs its child section once per
 * result. m7_1_1_2 fills a column-1 cell with description notes from an association end's
 * association, its qualifiers and the end itself; m8 opens an operations table whose rows come
 * from the classifier's owned operations. All nodes share one activationContext, and navigation
 * loops push and pop the IterationContext stack around each target.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The section methods below all read the two final fields, so every node built here uses the same
 * activation context and reports failures to the same logger.
 */
public class ReferenceClasses implements ITemplate {
    /**
     * Passed to every NodeInstance through setContext, and raised through incrementProductionCount
     * after each production node whose endProduction returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Receives the full exception before it is wrapped, because the wrapping TemplateNodeException
     * keeps only the localized message.
     */
    private final ILogService logger;

    /**
     * Opens one table cell in column 1 for the association end passed as root. It then fills the
     * cell with three note sections in a fixed order: notes of the end's association, notes of its
     * qualifier attributes, then the end's own description notes. indexIn and max are forwarded
     * unchanged, so each child sees the same position as this cell.
     */
    private void m7_1_1_2(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION DescriptionEntree 7.1.1.2
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Normal");
            // insertionEnabled is false and columnIndex is 1 here; the operations cell in m8_1_1_1
            // uses true and column 0.
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            instance.setParameter("text", "");
            instance.setParameter("alignment", "BOTH");
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // beginProduction has to run before the three child calls and endProduction after
            // them, so that the children's paragraphs are produced between the two calls for this
            // cell.
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            // The call order is the order of content in the cell: association notes, then
            // qualifier notes, then the end's own notes. Swapping calls swaps the output.
            m7_1_1_2_1(root, indexIn, max, context);
            
            m7_1_1_2_2(root, indexIn, max, context);
            
            m7_1_1_2_3(root, indexIn, max, context);
            
            
            // The shared count is raised only when endProduction returns true; a false result
            // leaves activationContext's count as it was.
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child is rethrown as is. This keeps the section tag
            // of the deepest failing method instead of replacing it with 7_1_1_2.
            throw e;
        } catch (Exception e) {
            // Other exceptions are logged in full first. The wrapper below keeps only the
            // localized message, tagged with this section number and the template name.
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the Association relation from the association end (root) to Association objects, then
     * writes the description notes of each one. Example: if navigate returns [A1], the child runs
     * once with root A1, indexIn 0 and max 1. If it returns an empty list, the loop body never
     * runs and nothing is written.
     */
    private void m7_1_1_2_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 7.1.1.2.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            // The metaclass pair bounds the walk: AssociationEnd in, Association out, over the
            // relation named in the relation parameter.
            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Association.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("sort", false);
            instance.setParameter("relation", "Association");
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            // The loop reads targetList only after this call, so the indices and the max passed to
            // children reflect whatever the list holds once filterNodoc returns.
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                // An IterationContext for the target is pushed before the child runs and popped
                // after it returns. On normal return the stack is back at its entry depth before
                // the next target.
                context.addContext(new IterationContext(target));
                
                // The child gets the target as root and its own loop index and list size as
                // indexIn and max, not this method's values.
                m7_1_1_2_1_1(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes selected by noteName description on the association from m7_1_1_2_1 and
     * writes one paragraph per note. An association for which navigate finds no such note gives an
     * empty list and no paragraph.
     */
    private void m7_1_1_2_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 7.1.1.2.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            // Same filtering step as in the association walk, applied to the note list before any
            // paragraph is written.
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                m7_1_1_2_1_1_1(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph for one association note passed as root: Normal style, text set to the
     * $Content token. No child section runs between beginProduction and endProduction.
     */
    private void m7_1_1_2_1_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION DescriptionSousEntree 7.1.1.2.1.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "$Content");
            instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            // Only a true result from endProduction raises the shared production count for this
            // paragraph.
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Same shape as m7_1_1_2_1, but it walks the Qualifier relation from the association end to
     * its qualifier Attribute objects. Each attribute then has its description notes written by
     * m7_1_1_2_2_1. Example: an end with qualifiers [q1, q2] gives two iterations with indices 0
     * and 1 and max 2.
     */
    private void m7_1_1_2_2(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 7.1.1.2.2
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Attribute.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("sort", false);
            instance.setParameter("relation", "Qualifier");
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                // Each qualifier attribute becomes the root of its own note walk, with its
                // position in the filtered qualifier list.
                m7_1_1_2_2_1(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Note walk for one qualifier attribute. The input metaclass is the broad ModelElement, so the
     * same node settings also serve associations and the end itself.
     */
    private void m7_1_1_2_2_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 7.1.1.2.2.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                m7_1_1_2_2_1_1(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph for one qualifier note. Its settings are identical to those of the
     * association-note paragraph, so both note kinds are produced the same way.
     */
    private void m7_1_1_2_2_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION DescriptionSousEntree 7.1.1.2.2.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "$Content");
            instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the two sibling walks, this one starts from the association end itself rather than
     * from a related element. Called last, it places the end's own description notes at the end of
     * the cell.
     */
    private void m7_1_1_2_3(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 7.1.1.2.3
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            this.filterNodoc(targetList);
            
            // Each note found on the end is pushed as context and handed to the paragraph leaf
            // with its index and the note count.
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                m7_1_1_2_3_1(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph for one of the end's own description notes, with the same style, text and
     * removal settings as the other note paragraphs.
     */
    private void m7_1_1_2_3_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION DescriptionSortie 7.1.1.2.3.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "$Content");
            instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Has no node of its own; it only forwards its arguments to the table section. It tags a
     * failure with 8 only when the exception is not already a TemplateNodeException from m8_1.
     */
    private void m8(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION Operations 8
            
            {
            
            
            m8_1(root, indexIn, max, context);
            
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Opens one table for the classifier passed as root, with a caption built from the $Class and
     * $Name tokens. Its rows are filled by calling m8_1_1 between beginProduction and
     * endProduction.
     */
    private void m8_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION GlobalTable 8.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(this.activationContext);
            instance.setParameter("caption", "Op\u00e9rations de $Class \"$Name\"");
            // Only headerTitle0 (Name) and headerTitle1 (Description) carry text. Every
            // headerTitle from 2 to 49 is set to an empty string, and nbLines is 2.
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle11", "");
            // tableWithHeader true together with horizontal true and centred header alignment sets
            // how the Name and Description titles are laid out.
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("nbLines", 2);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            instance.setParameter("headerTitle49", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle47", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle33", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle1", "Description");
            instance.setParameter("headerTitle0", "Name");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("headerTitle22", "");
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            // Rows come only from m8_1_1. For a classifier with no operations the table is still
            // begun and ended, and whether it counts toward production depends only on
            // endProduction's result.
            m8_1_1(root, indexIn, max, context);
            
            
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Walks OwnedOperation from the GeneralClass root to its Operation objects. For each operation
     * it runs m8_1_1_1 and then m8_1_1_2 under the same pushed context, with the same index and
     * size. Example: three operations give indices 0, 1 and 2, each with max 3, for both calls.
     */
    private void m8_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 8.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(GeneralClass.class);
            instance.setOutputMetaclass(Operation.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("sort", false);
            instance.setParameter("relation", "OwnedOperation");
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                
                
                // Both calls see the same IterationContext entry. It is popped only after the
                // second call returns.
                m8_1_1_1(target, i, targetList.size(), context);
                m8_1_1_2(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // A plain exception from navigation, filtering or the loop is logged and reported
            // under tag 8_1_1.
            throw new TemplateNodeException("8_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a left-aligned, column-0 cell for one operation with insertionEnabled true. It runs
     * six sections into the cell in the order called, each with the operation as root and the
     * caller's index and size.
     */
    private void m8_1_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION Operations 8.1.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            instance.setParameter("text", "");
            instance.setParameter("alignment", "LEFT");
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            // The order of these six calls fixes the order of their output inside the cell. The
            // first follows the return parameter to its type.
            m8_1_1_1_1(root, indexIn, max, context);
            
            m8_1_1_1_2(root, indexIn, max, context);
            
            m8_1_1_1_3(root, indexIn, max, context);
            
            m8_1_1_1_4(root, indexIn, max, context);
            
            m8_1_1_1_5(root, indexIn, max, context);
            
            m8_1_1_1_6(root, indexIn, max, context);
            
            
            // As with the other cells, the count rises only when endProduction returns true after
            // all six sections have run.
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Return relation from the operation to its return Parameter objects. If navigate
     * returns no parameter for an operation, this section writes nothing.
     */
    private void m8_1_1_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 8.1.1.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Operation.class);
            instance.setOutputMetaclass(Parameter.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("sort", false);
            instance.setParameter("relation", "Return");
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                // Each return parameter becomes the root of the type walk, with index i within the
                // filtered list.
                m8_1_1_1_1_1(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Type relation from a parameter to GeneralClass objects. For each type it writes
     * the name through m8_1_1_1_1_1_1 and then runs m8_1_1_1_1_1_2, both under the same pushed
     * context.
     */
    private void m8_1_1_1_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION target node 8.1.1.1.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Parameter.class);
            instance.setOutputMetaclass(GeneralClass.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("sort", false);
            instance.setParameter("relation", "Type");
            final List<MObject> targetList = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()) .navigate(instance, root, indexIn, max, context);
            this.filterNodoc(targetList);
            
            for (int i = 0; i<targetList.size(); i++) {
                final MObject target = targetList.get(i);
                context.addContext(new IterationContext(target));
                
                
                
                // The name run comes first, so anything m8_1_1_1_1_1_2 writes for the same type
                // follows it.
                m8_1_1_1_1_1_1(target, i, targetList.size(), context);
                m8_1_1_1_1_1_2(target, i, targetList.size(), context);
                
                context.removeContext();
            }
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one character run for the type passed as root, with text set to the $Name token and
     * the character style named Policepardfaut. beginProduction and endProduction are called back
     * to back, with no child sections.
     */
    private void m8_1_1_1_1_1_1(MObject root, int indexIn, int max, IterationContext context) throws TemplateNodeException {
        try {
            // ---- SECTION Name 8.1.1.1.1.1.1
            
            {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("text", "$Name");
            final IProductionBehavior productionBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(instance, root, indexIn, max, context);
            
            
            // As in every production node here, only a true endProduction result raises the shared
            // count.
            if (productionBehavior.endProduction(instance, context))
                this.activationContext.incrementProductionCount();
        
            }
            // ---- END SECTION

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The tag 8_1_1_1_1_1_1 identifies this character run when its production fails with
            // anything other than a TemplateNodeException.
            throw new TemplateNodeException("8_1_1_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

}
