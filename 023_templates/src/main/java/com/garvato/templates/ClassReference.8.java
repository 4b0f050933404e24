package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class whose private methods each build one template node, run it, and recurse into
 * child nodes. The method suffix and the id passed to TemplateNodeException name the same node, so
 * an error message points at the node that raised it.
 */
@SuppressWarnings({"all"})
public class ClassReference
        implements ITemplate {
    // Shared by every node built here. It is handed to each NodeInstance and is the only counter
    // of produced nodes.
    private ActivationContext activationContext;

    @SuppressWarnings({"all"})
    private Logger logger;

    // Produces a reference to the current element. The "$Name" text is passed as is and this class
    // does no substitution on it.
    private void m7_1_1_1_8_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            // The production count grows only when endProduction returns true, so a node that ends
            // without output is not counted.
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_1_8_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Produces one table cell at columnIndex 1, counting from zero as the cell in m8_1_1_1 uses 0.
    // The three children run between beginProduction and endProduction so their output lands
    // inside this cell.
    private void m7_1_1_2(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "BOTH");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            // The order of these calls is the order of the cell content. Related associations come
            // first, then qualifiers, then the element's own description notes. Reordering the
            // calls reorders the document.
            m7_1_1_2_1(element, index, count, context);
            m7_1_1_2_2(element, index, count, context);
            m7_1_1_2_3(element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Navigates from an association end to its related associations and produces each one's
    // description notes.
    private void m7_1_1_2_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Related");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Filtering happens before the loop, so index and count seen by children refer to the
            // filtered list. For example, if 3 elements are navigated and 1 is filtered out,
            // children get count 2 and indexes 0 and 1.
            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            // collection.size() is read on every pass. The list must therefore not change size
            // inside the loop, or items are skipped or the index runs past the end.
            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                // Each item is pushed as the current iteration context before its child runs, and
                // popped after. This keeps the context stack at the same depth for the next item.
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_1_1(collection.get(counter1), counter1, collection.size(), context);

                // This pop is reached only when the child returns normally. On an exception the
                // pushed context is not removed here.
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Navigates from a model element to its notes named "description" and emits one paragraph per
    // note.
    private void m7_1_1_2_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_1_1_1(collection.get(counter1), counter1, collection.
                        size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Emits one paragraph from the current note's "$Content". Because removeEmptyParagraph is
    // false, an empty note is not asked to be dropped.
    private void m7_1_1_2_1_1_1(IElement element, int index, int count,
            IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Same pattern as m7_1_1_2_1, but follows the "Qualifier" relation from the association end to
    // attributes, then produces their description notes.
    private void m7_1_1_2_2(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAttribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Qualifier");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_2_1(collection.get(counter1), counter1, collection.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Description notes of one qualifier attribute, one paragraph each via m7_1_1_2_2_1_1.
    private void m7_1_1_2_2_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_2_1_1(collection.get(counter1), counter1, collection.size(),
                        context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    private void m7_1_1_2_2_1_1(IElement element, int index, int count,
            IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_2_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Description notes of the cell's own element, read directly rather than through a relation.
    private void m7_1_1_2_3(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m7_1_1_2_3_1(collection.get(counter1), counter1, collection.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_3", "ClassReference", ex.getLocalizedMessage());
        }
    }

    private void m7_1_1_2_3_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "7_1_1_2_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Entry for the operations table. It only adds the node id "8" to errors not already reported
    // as TemplateNodeException.
    private void m8(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            m8_1(element, index, count, context);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("8", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Builds the operations table. Only headerTitle0 and headerTitle1 are non-empty ("Name",
    // "Description"), so two header titles are set. All others, up to headerTitle49, are blank.
    private void m8_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            // The caption is passed with its placeholders unexpanded. The escaped quotes put the
            // element name in quotes in the text.
            nodeInstance.setParameter("caption", "Operations of $Class \"$Name\"");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            // The rows are produced between beginProduction and endProduction of the table so they
            // nest inside it.
            m8_1_1(element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Navigates the "Part" relation from a class to its operations, after the nodoc filter. Each
    // remaining operation produces one row's content.
    private void m8_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IGeneralClass.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Part");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                {
                    // The same element, index and count go to both calls, so the cells of one row
                    // describe the same operation under a single pushed context.
                    IElement elem = collection.get(counter1);
                    // The column 0 cell comes first, then m8_1_1_2. Swapping the calls changes the
                    // production order within the row.
                    m8_1_1_1(elem, counter1, collection.size(), context);
                    m8_1_1_2(elem, counter1, collection.size(), context);
                }
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Column 0 cell for one operation, left-aligned, with insertionEnabled true unlike the cell in
    // m7_1_1_2. Its six children run in order between beginProduction and endProduction and fill
    // this cell in that order.
    private void m8_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior =
                    (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, index, count, context);
            m8_1_1_1_1(element, index, count, context);
            m8_1_1_1_2(element, index, count, context);
            m8_1_1_1_3(element, index, count, context);
            m8_1_1_1_4(element, index, count, context);
            m8_1_1_1_5(element, index, count, context);
            m8_1_1_1_6(element, index, count, context);
            if (nodeBehavior.endProduction(nodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    // Follows the "Return" relation from an operation to its parameter entries. Each one left
    // after filtering is produced under its own iteration context.
    private void m8_1_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance
                    .setNodeTypeClass(
                            "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IOperation.class);
            nodeInstance.setOutputMetaclass(IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior =
                    (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            AbstractList<IElement> collection = nodeBehavior
                    .navigate(nodeInstance, element, index, count, context);
            // Filter elements with $nodoc stereotype
            this.filterNodoc(collection);

            for (int counter1 = 0; counter1 < collection.size(); counter1++) {
                context.addContext(new IterationContext(collection.get(counter1)));
                m8_1_1_1_1_1(collection.get(counter1), counter1, collection.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException(
                    "8_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

}
