package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class that writes a document section node by node. Each method mNNN builds one node,
 * and the digits of its name give that node's path in the template tree. A parent node's method
 * calls its children's methods between beginProduction and endProduction, so the children's output
 * lands inside the parent's output.
 */
public class AnalyseEtConception implements ITemplate {

    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Column 0 cell for the current element, showing its name. insertionEnabled is true here,
     * unlike in the nested cells.
     */
    private void m7_1_16_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            // The production count only goes up when endProduction reports that this node actually
            // produced something.
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell whose text is empty. Its content comes from the literals listed by the child
     * navigation, one paragraph each.
     */
    private void m7_1_16_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // insertionEnabled is false, matching the other cells that are filled by child nodes
            // rather than by their own text.
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            // The child navigation must run between begin and end so that its paragraphs go into
            // this cell.
            m7_1_16_1_2_1(element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Goes from an enumeration to its literals through the "Value" relation, in model order
     * because sort is false. With no literals, the cell stays empty.
     */
    private void m7_1_16_1_2_1(IElement element, int index, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IEnumeration.class);
            node.setOutputMetaclass(IEnumerationLiteral.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Value");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(node, element, index, size, context);
            // The list is filtered in place before the loop reads its size. The index and size
            // passed to the children therefore count only the elements that remain, and an empty
            // result produces no paragraphs.
            filterNodoc(list);
            for (int i = 0 ; i < list.size() ; i++) {
                // Each navigated element gets its own iteration context for the length of its
                // child call, so that $Name and similar text resolves against that element rather
                // than the outer one. Every addContext is paired with the removeContext below. If
                // a child throws, the pushed context is not popped here.
                context.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_16_1_2_1_1((IElement) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per literal, holding the literal's name. The paragraph is kept even when the
     * name is empty, because removeEmptyParagraph is false.
     */
    private void m7_1_16_1_2_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Column 2 cell, filled from the element's "description" notes. insertionEnabled is true here,
     * while the same column in the collaboration-use table uses false.
     */
    private void m7_1_16_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            m7_1_16_1_3_1(element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_3", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes of type "description" attached to the element. Each note is written as a
     * run of characters inside the enclosing cell.
     */
    private void m7_1_16_1_3_1(IElement element, int index, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(node, element, index, size, context);
            filterNodoc(list);
            for (int i = 0 ; i < list.size() ; i++) {
                context.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_16_1_3_1_1((IElement) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes a note's content as characters with no paragraph of its own, so several notes run
     * together in the same cell paragraph.
     */
    private void m7_1_16_1_3_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_16_1_3_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Table of the collaboration uses owned by the class, with three columns: Nom, Type and
     * Description. Only headerTitle0 to headerTitle2 have text, which matches nbLines being 3. The
     * remaining titles up to index 49 are set to empty strings. The caption's $Name resolves
     * against the class being documented, because this node runs before any per-use context is
     * pushed.
     */
    private void m7_1_17(IElement element, int index, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node.setContext(activationContext);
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
            // The table style is looked up by name in the target document, so it must exist there.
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
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Type");
            node.setParameter("headerTitle13", "");
            node.setParameter("headerTitle2", "Description");
            node.setParameter("headerTitle3", "");
            node.setParameter("headerTitle4", "");
            node.setParameter("headerTitle5", "");
            node.setParameter("headerTitle6", "");
            node.setParameter("headerTitle7", "");
            node.setParameter("headerTitle8", "");
            node.setParameter("headerTitle9", "");
            node.setParameter("headerTitle49", "");
            node.setParameter("nbLines", 3);
            node.setParameter("caption", "Utilisations de collaboration par la classe \"$Name\"");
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
            behavior.beginProduction(node, element, index, size, context);
            // Rows are produced by the navigation child while the table is open. With no
            // collaboration uses, only the header is produced.
            m7_1_17_1(element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Goes from a class to its owned collaboration uses through "OwnedCollaborationUse", without
     * sorting and without stereotype filtering.
     */
    private void m7_1_17_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IClass.class);
            node.setOutputMetaclass(ICollaborationUse.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedCollaborationUse");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(node, element, index, size, context);
            filterNodoc(list);
            for (int i = 0 ; i < list.size() ; i++) {
                context.addContext(new IterationContext((IElement) list.get(i)));
                // The three cell methods run in column order 0, 1, 2 for the same collaboration
                // use, which together make one table row per element. Reordering these calls
                // changes the order in which cells are produced.
                m7_1_17_1_1((IElement) list.get(i), i, list.size(), context);
                // The "Type" cell gets its content from a navigation to the collaboration, not
                // from its own text parameter.
                m7_1_17_1_2((IElement) list.get(i), i, list.size(), context);
                // The "Description" cell gets its content from the element's description notes.
                m7_1_17_1_3((IElement) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Column 0 of a collaboration-use row, showing the use's name.
     */
    private void m7_1_17_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Column 1 of a collaboration-use row. It is left empty and filled through navigation to the
     * collaboration that types the use.
     */
    private void m7_1_17_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            m7_1_17_1_2_1(element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Type" relation of a collaboration use to its collaboration. An untyped use
     * yields an empty list, and its cell stays empty.
     */
    private void m7_1_17_1_2_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ICollaborationUse.class);
            node.setOutputMetaclass(ICollaboration.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(node, element, index, size, context);
            filterNodoc(list);
            for (int i = 0 ; i < list.size() ; i++) {
                context.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_17_1_2_1_1((IElement) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * An empty paragraph that serves only as the container for the reference node that follows.
     * Because removeEmptyParagraph is false, it is kept even when nothing is written into it.
     */
    private void m7_1_17_1_2_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            // The reference must be produced inside this paragraph, so the call sits between begin
            // and end.
            m7_1_17_1_2_1_1_1(element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the current collaboration, labelled with its name.
     */
    private void m7_1_17_1_2_1_1_1(IElement element, int index, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_2_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Column 2 of a collaboration-use row. Its content comes from the use's description notes.
     */
    private void m7_1_17_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, size, context);
            m7_1_17_1_3_1(element, index, size, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_3", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as the enumeration table, here applied to a collaboration use. Each
     * note is handed to the content node that follows.
     */
    private void m7_1_17_1_3_1(IElement element, int index, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList list = behavior.navigate(node, element, index, size, context);
            filterNodoc(list);
            for (int i = 0 ; i < list.size() ; i++) {
                context.addContext(new IterationContext((IElement) list.get(i)));
                m7_1_17_1_3_1_1((IElement) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            this.logger.debug(ex);
            throw new TemplateNodeException("7_1_17_1_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
        }
    }

}
