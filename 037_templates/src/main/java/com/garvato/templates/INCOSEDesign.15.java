package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generates document content by walking the model as a tree of template nodes. Each method builds
 * one node, configures it and runs it. Method names encode the node's position in the template,
 * and the same code is passed to every TemplateNodeException so a failure can be traced to its
 * node.
 */
public class INCOSEDesign implements ITemplate {
    private Logger logger;
    private ActivationContext activationContext;

    /**
     * Writes one note's content as a Normal paragraph. Empty paragraphs are kept because
     * removeEmptyParagraph is false.
     */
    private void m6_1_11_1_2_1_1_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            // The node type is resolved from this class name, so it must match a node type the
            // engine knows.
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("text", "$Content");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("removeEmptyParagraph", false);

            // The cast relies on the node type being a production node; a navigation type here
            // fails the cast and is wrapped as a TemplateNodeException.
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);

            // The production count grows only when endProduction reports true. A paragraph that
            // produced nothing leaves the count unchanged.
            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                // This counter is shared through activationContext by every node of this template.
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // The original exception is logged at debug level only. The wrapped exception keeps
            // just its localized message and this node's id.
            throw new TemplateNodeException("6_1_11_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an association end to its qualifier attributes. Each attribute's description
     * notes are emitted as paragraphs, in model order because sort is false.
     */
    private void m6_1_11_1_2_2(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            // Input and output metaclasses tell the navigation which element kinds it maps
            // between; only association ends are taken as input here.
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAttribute.class);

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("outputStereotype", "None");

            nodeInstance.setParameter("relation", "Qualifier");

            nodeInstance.setParameter("sequenceMode", true);

            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The cast assumes navigate returns an AbstractList. filterNodoc receives the same
            // list object that the loop then reads.
            AbstractList<IElement> children = (AbstractList<IElement>) nodeBehavior.navigate(nodeInstance, element,
                    elementIndex, elementsCount, iterationContext);
            // The loop reads children.size() after filtering, so elementsCount reflects only the
            // elements kept.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                // The context is pushed per child and popped right after its subtree, so nested
                // templates resolve variables such as $Content against this child.
                iterationContext.addContext(new IterationContext(children.get(index)));

                m6_1_11_1_2_2_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_2_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits every note named description on the given element, one paragraph each, in model order.
     */
    private void m6_1_11_1_2_2_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            // Any model element may carry notes, so the input is IModelElement and the output is
            // INote.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "description");

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = (AbstractList<IElement>) nodeBehavior.navigate(nodeInstance, element,
                    elementIndex, elementsCount, iterationContext);
            // Filtered before iterating, so notes removed here produce no paragraph and do not
            // count toward elementsCount.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));

                m6_1_11_1_2_2_1_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_2_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per note, holding the note content in the Normal style. Empty paragraphs are
     * kept because removeEmptyParagraph is false.
     */
    private void m6_1_11_1_2_2_1_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("text", "$Content");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_2_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the opposite end of the association. With isNavigable false, ends are not
     * restricted to navigable ones by this parameter.
     */
    private void m6_1_11_1_2_3(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            // Same navigation type as the other ones below, but configured for opposite
            // association ends.
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociationEnd.class);

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("isNavigable", false);

            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = (AbstractList<IElement>) nodeBehavior.navigate(nodeInstance, element,
                    elementIndex, elementsCount, iterationContext);
            // Filtered before iterating; indexes passed down count only the remaining opposite
            // ends.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));

                m6_1_11_1_2_3_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_2_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the description notes of the opposite association end.
     */
    private void m6_1_11_1_2_3_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "description");

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = (AbstractList<IElement>) nodeBehavior.navigate(nodeInstance, element,
                    elementIndex, elementsCount, iterationContext);
            // Filtered before iterating; indexes passed down count only the remaining notes.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));

                m6_1_11_1_2_3_1_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_2_3_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a description note of the opposite end as a Normal paragraph. Empty paragraphs are
     * kept.
     */
    private void m6_1_11_1_2_3_1_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("text", "$Content");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_2_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the table of interfaces owned by the given interface. Rows come from m6_1_12_1 and
     * columns are filled by index.
     */
    private void m6_1_12(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.TableNode.TableType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("headerTitle39", "");

            nodeInstance.setParameter("headerTitle38", "");

            nodeInstance.setParameter("headerTitle36", "");

            nodeInstance.setParameter("headerTitle37", "");

            nodeInstance.setParameter("headerTitle34", "");

            nodeInstance.setParameter("headerTitle35", "");

            nodeInstance.setParameter("headerTitle32", "");

            // The header row shows headerTitle0 and headerTitle1, matching the two cells written
            // per row at columnIndex 0 and 1. All other header titles are left empty.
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

            // Column 0 header; m6_1_12_1_1 fills this column with columnIndex 0.
            nodeInstance.setParameter("headerTitle0", "Name");

            nodeInstance.setParameter("headerTitle12", "");

            // Column 1 header; m6_1_12_1_2 fills this column with columnIndex 1.
            nodeInstance.setParameter("headerTitle1", "Summary");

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

            // Passed to the table node as is; it is not derived from the two header titles set
            // here.
            nodeInstance.setParameter("nbLines", 2);

            // $Name in the caption is resolved against the element passed in, which is the owning
            // interface, not the rows.
            nodeInstance.setParameter("caption", "Owned Interfaces of Interface \"$Name\"");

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

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);
            // Child nodes must run between beginProduction and endProduction so their output lands
            // inside this table. Moving this call after endProduction would put the rows outside
            // the table.
            m6_1_12_1(element, elementIndex, elementsCount, iterationContext);
            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_12", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates over the interfaces owned by the given interface, in model order because sort is
     * false. Each one becomes a table row.
     */
    private void m6_1_12_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setInputMetaclass(IInterface.class);
            nodeInstance.setOutputMetaclass(IInterface.class);

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("outputStereotype", "None");

            nodeInstance.setParameter("relation", "OwnedElement");

            nodeInstance.setParameter("sequenceMode", true);

            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = (AbstractList<IElement>) nodeBehavior.navigate(nodeInstance, element,
                    elementIndex, elementsCount, iterationContext);
            // Filtering happens before the loop, so the index and count passed to children refer
            // to the filtered list. A child at position 2 of 3 kept elements gets index 2 and
            // count 3, whatever was removed.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                // Each child is pushed as the current iteration context for the duration of its
                // subtree. The matching removeContext below must stay paired with this call so
                // sibling and parent nodes see their own element.
                iterationContext.addContext(new IterationContext(children.get(index)));

                IElement child = children.get(index);
                // Both cells are produced for the same child in column order 0 then 1, giving one
                // row per owned interface. Swapping these calls changes the order in which the
                // cells are emitted.
                m6_1_12_1_1(child, index, children.size(), iterationContext);
                m6_1_12_1_2(child, index, children.size(), iterationContext);
                // Pops the context pushed for this child. It is not reached if a child throws, and
                // the exception then propagates out of the loop.
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Exceptions already carrying a node id are rethrown unchanged, so the deepest failing
            // node is reported rather than this one.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged at debug level and wrapped with this node's id. Only the
            // localized message is kept in the new exception.
            logger.debug(e);
            throw new TemplateNodeException("6_1_12_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell of a row; its content is produced by the nested reference node.
     */
    private void m6_1_12_1_1(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("insertionEnabled", true);

            nodeInstance.setParameter("alignment", "LEFT");

            // The cell's own text is empty; all of its content comes from the child node produced
            // while the cell is open.
            nodeInstance.setParameter("text", "");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);
            // The reference is produced while the cell is open, so the name appears inside column
            // 0. Calling it after endProduction would leave the cell empty.
            m6_1_12_1_1_1(element, elementIndex, elementsCount, iterationContext);
            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_12_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference whose text is the row element's name.
     */
    private void m6_1_12_1_1_1(IElement element, int elementIndex, int elementsCount,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_12_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell of a row; its content comes from the element's summary notes.
     */
    private void m6_1_12_1_2(IElement element, int elementIndex, int elementsCount, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.TableCell.TableCellType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("insertionEnabled", true);

            nodeInstance.setParameter("alignment", "LEFT");

            // The cell's own text is empty; its content comes from the summary notes produced
            // while the cell is open.
            nodeInstance.setParameter("text", "");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);
            // Summary notes are produced while the cell is open so their text fills column 1.
            // Calling them after endProduction would leave the cell empty.
            m6_1_12_1_2_1(element, elementIndex, elementsCount, iterationContext);
            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_12_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Only notes named summary are taken, unlike the description notes used elsewhere in this
     * template.
     */
    private void m6_1_12_1_2_1(IElement element, int elementIndex, int elementsCount,
            IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "summary");

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = (AbstractList<IElement>) nodeBehavior.navigate(nodeInstance, element,
                    elementIndex, elementsCount, iterationContext);
            // Filtered before iterating, so only the remaining summary notes are written into the
            // cell.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));

                m6_1_12_1_2_1_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_12_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note content as character runs rather than a paragraph, so that several summary
     * notes fill one cell as runs of text.
     */
    private void m6_1_12_1_2_1_1(IElement element, int elementIndex, int elementsCount,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            String nodeTypeClass = "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType";
            nodeInstance.setNodeTypeClass(nodeTypeClass);
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("text", "$Content");

            nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, element, elementIndex, elementsCount, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_12_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
}
