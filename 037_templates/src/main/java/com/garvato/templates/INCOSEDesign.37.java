package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated template class: each private method builds one template node, configures it through
 * string parameters and runs it against the current element. Method names mirror the node path in
 * the template tree, so m11_1_4_1 is a child of m11_1_4, which is a child of m11_1.
 */
public class INCOSEDesign implements ITemplate {

 private ActivationContext activationContext;
    private Logger logger;

    /**
     * Builds a comma-separated list introduced by "Stereotypes: " and fills it through its child
     * node m10_1_2_1_1_1, which is called between beginProduction and endProduction so its output
     * lands inside the list.
     */
    private void m10_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("text", "");
            node.setParameter("startSeparator", "Stereotypes: ");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes
            m10_1_2_1_1_1(element, index, count, context);

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                // The production count is bumped only when endProduction reports success, so a
                // node that produces nothing adds nothing to the count.
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            // Any other failure is rewrapped with this node's path and the template name, so the
            // error names the failing node; a TemplateNodeException from a child is rethrown
            // unchanged above, keeping the deepest node path.
            throw new TemplateNodeException("10_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf character node that writes the element's name; it has no children, so nothing runs
     * between begin and end.
     */
    private void m10_1_2_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph node with empty text; since removeEmptyParagraph is false, the empty paragraph is
     * still emitted.
     */
    private void m10_1_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a collaboration to its diagrams through the "product" relation. For each
     * diagram found it emits the diagram and then its description notes, in that order.
     */
    private void m10_1_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ICollaboration.class);
            node.setOutputMetaclass(IAbstractDiagram.class);
            // nodetype properties
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            AbstractList<IElement> returned = navigationBehavior.navigate(node, element, index, count, context);
            // filterNodoc modifies the navigated list in place, so size() must be read after this
            // call; the loop bounds and the count passed to children depend on the filtered size.
            filterNodoc(returned);
            for (int i = 0; i < returned.size(); i++) {
                // Each found element is pushed as an iteration context before its children run and
                // popped afterwards. Every add must be matched by a remove, or later siblings
                // would see a stale context. If a child throws, the pop is skipped, but the
                // exception then aborts the whole production.
                context.addContext(new IterationContext(returned.get(i)));
                IElement elementFound = returned.get(i);
                IterationContext ctx = context;

                // Children receive the position in the filtered list and its size, e.g. index 0..2
                // with count 3 when three diagrams remain, rather than the caller's index and
                // count.
                m10_1_6_1(elementFound, i, returned.size(), ctx);
                m10_1_6_2(elementFound, i, returned.size(), ctx);
                context.removeContext();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_6", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the diagram image with its name as caption.
     */
    private void m10_1_6_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_6_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the notes named "description" on the element; each one found is written as its
     * own paragraph by m10_1_6_2_1.
     */
    private void m10_1_6_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            // nodetype properties
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            AbstractList<IElement> returned = navigationBehavior.navigate(node, element, index, count, context);
            filterNodoc(returned);
            for (int i = 0; i < returned.size(); i++) {
                context.addContext(new IterationContext(returned.get(i)));
                IElement elementFound = returned.get(i);
                IterationContext ctx = context;

                m10_1_6_2_1(elementFound, i, returned.size(), ctx);
                context.removeContext();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_6_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph holding the note content; an empty note still yields a paragraph because
     * removeEmptyParagraph is false.
     */
    private void m10_1_6_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("10_1_6_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Grouping node with no production of its own; it only forwards the same element, index and
     * count to m11_1.
     */
    private void m11(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            IterationContext ctx = context;

            m11_1(element, index, count, ctx);

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section titled with the enumeration name. removeEmptySection is true, so if
     * the children below produce nothing, the section is dropped.
     */
    private void m11_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("startOnNewPage", false);
            node.setParameter("text", "Enumeration \"$Name\"");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes
            m12(element, index, count, context);
            m20(element, index, count, context);
            m21(element, index, count, context);
            IterationContext ctx = context;
            m11_1_4(element, index, count, ctx);

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Horizontal table of literals with a header row. Only the first two of the headerTitle0..49
     * slots are filled, matching nbLines = 2 and the cells at columnIndex 0 and 1 below. The keys
     * are set out of numeric order, which has no effect since they are looked up by name.
     */
    private void m11_1_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("headerTitle39", "");
            node.setParameter("headerTitle38", "");
            node.setParameter("headerTitle36", "");
            node.setParameter("headerTitle37", "");
            node.setParameter("headerTitle34", "");
            node.setParameter("headerTitle35", "");
            node.setParameter("headerTitle32", "");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle33", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerAlignment", "CENTER");
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("headerTitle28", "");
            node.setParameter("headerTitle27", "");
            node.setParameter("headerTitle29", "");
            node.setParameter("headerTitle23", "");
            node.setParameter("headerTitle24", "");
            node.setParameter("headerTitle25", "");
            node.setParameter("headerTitle26", "");
            node.setParameter("headerTitle20", "");
            node.setParameter("horizontal", true);
            node.setParameter("headerTitle21", "");
            node.setParameter("headerTitle22", "");
            node.setParameter("headerTitle19", "");
            node.setParameter("headerTitle18", "");
            node.setParameter("headerTitle17", "");
            node.setParameter("headerTitle16", "");
            node.setParameter("headerTitle10", "");
            node.setParameter("headerTitle11", "");
            node.setParameter("headerTitle14", "");
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle0", "Name");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Description");
            node.setParameter("headerTitle13", "");
            node.setParameter("headerTitle2", "");
            node.setParameter("headerTitle3", "");
            node.setParameter("headerTitle4", "");
            node.setParameter("headerTitle5", "");
            node.setParameter("headerTitle6", "");
            node.setParameter("headerTitle7", "");
            node.setParameter("headerTitle8", "");
            node.setParameter("headerTitle9", "");
            node.setParameter("headerTitle49", "");
            node.setParameter("nbLines", 2);
            node.setParameter("caption", "Literals of Enumeration \"$Name\"");
            node.setParameter("headerTitle40", "");
            node.setParameter("tableAlignment", "BOTH");
            node.setParameter("headerTitle42", "");
            node.setParameter("headerTitle41", "");
            node.setParameter("headerTitle44", "");
            node.setParameter("headerTitle43", "");
            node.setParameter("headerTitle46", "");
            node.setParameter("headerTitle45", "");
            node.setParameter("headerTitle48", "");
            node.setParameter("headerTitle47", "");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes
            m11_1_4_1(element, index, count, context);

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the enumeration to its literals through the "Value" relation; each literal
     * produces one row made of a name cell and a description cell.
     */
    private void m11_1_4_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IEnumeration.class);
            node.setOutputMetaclass(IEnumerationLiteral.class);
            // nodetype properties
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Value");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            AbstractList<IElement> returned = navigationBehavior.navigate(node, element, index, count, context);
            filterNodoc(returned);
            for (int i = 0; i < returned.size(); i++) {
                context.addContext(new IterationContext(returned.get(i)));
                IElement elementFound = returned.get(i);
                IterationContext ctx = context;

                // The cell calls follow the column order, 0 then 1, for each literal.
                m11_1_4_1_1(elementFound, i, returned.size(), ctx);
                m11_1_4_1_2(elementFound, i, returned.size(), ctx);
                context.removeContext();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * First column: the literal's name, left-aligned.
     */
    private void m11_1_4_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Second column: the cell text is empty and its content comes from the description notes
     * inserted by the child navigation.
     */
    private void m11_1_4_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "BOTH");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes
            m11_1_4_1_2_1(element, index, count, context);

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Every description note found is appended into the same cell, one character run per note; a
     * literal with no such note leaves the cell empty.
     */
    private void m11_1_4_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            // nodetype properties
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            AbstractList<IElement> returned = navigationBehavior.navigate(node, element, index, count, context);
            filterNodoc(returned);
            for (int i = 0; i < returned.size(); i++) {
                context.addContext(new IterationContext(returned.get(i)));
                IElement elementFound = returned.get(i);
                IterationContext ctx = context;

                m11_1_4_1_2_1_1(elementFound, i, returned.size(), ctx);
                context.removeContext();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note content as a character run inside the enclosing cell, so it carries no
     * paragraph of its own.
     */
    private void m11_1_4_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // nodetype properties
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behavior.beginProduction(node, element, index, count, context);
            // Process children nodes

            // end of production and end of children processing is success : increment activation context
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("11_1_4_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Grouping node that forwards its arguments unchanged to m12_1.
     */
    private void m12(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            IterationContext ctx = context;

            m12_1(element, index, count, ctx);

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the model tree element to its owner through the "Owner" relation, then
     * processes each result with m12_1_1.
     */
    private void m12_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            // nodetype properties
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Owner");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            AbstractList<IElement> returned = navigationBehavior.navigate(node, element, index, count, context);
            filterNodoc(returned);
            for (int i = 0; i < returned.size(); i++) {
                context.addContext(new IterationContext(returned.get(i)));
                IElement elementFound = returned.get(i);
                IterationContext ctx = context;

                m12_1_1(elementFound, i, returned.size(), ctx);
                context.removeContext();
            }

        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

}
