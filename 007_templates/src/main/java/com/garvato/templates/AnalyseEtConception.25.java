package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template in which each private method builds one node of the template tree. Methods
 * whose names extend another's dotted path are that node's children.
 */
public class AnalyseEtConception implements ITemplate {

	/**
     * Template context
     */
    private ActivationContext activationContext;
    /**
     * Used only to record the underlying exception before it is wrapped in a
     * TemplateNodeException.
     */
    private Logger logger;

    /**
     * Builds column 0 of a table row as a left-aligned cell. The cell holds a reference to the
     * current element's name.
     */
    private void m7_1_14_1_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            // The cell must be open before its content node runs, so the reference is written
            // inside this cell. endProduction then closes the cell.
            behavior.beginProduction(node, elem, index, size, iterationContext);
            // The child runs with the same element, index and size as this cell, so the reference
            // resolves against the element of the current table row.
            this.m7_1_14_1_1_1(elem, index, size, iterationContext);
            // The production count is incremented only when endProduction reports that output was
            // produced.
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            // A TemplateNodeException from a nested node is rethrown unchanged. Without this
            // clause the general handler below would rewrap it and report this node's path instead
            // of the deeper node that actually failed.
            throw tne;
        }
        catch (Exception e) {
            // The cause is logged at debug level only, because the rethrown exception keeps just
            // its localized message and drops the original stack trace.
            this.logger.debug(e);
            // The first argument is the dotted node path this method is named after. It lets a
            // failure be traced back to one node of the template tree.
            throw new TemplateNodeException("7_1_14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the current element. The "$Name" text is a placeholder that is
     * resolved against the element given to beginProduction.
     */
    private void m7_1_14_1_1_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds column 1 of a table row. The cell is filled from the element's "summary" notes.
     */
    private void m7_1_14_1_2(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            this.m7_1_14_1_2_1(elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the "summary" notes of the current model element and emits each one in turn. The
     * list is unsorted, so the notes keep the order in which navigate returns them.
     */
    private void m7_1_14_1_2_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = behavior.navigate(node, elem, index, size, iterationContext);
            // The navigated list is filtered in place before the loop. The loop then reads size()
            // and get() from the filtered list, so index and size match the notes that are
            // actually emitted.
            this.filterNodoc(elements);
            int i = 0;
            // The size is read again on every pass instead of being cached, so it stays correct
            // after filterNodoc has shortened the list. An empty result produces no content in
            // this cell.
            while (i < elements.size()) {
                // Each note is pushed as the innermost iteration context for its child node. It is
                // popped right after, so the next sibling starts from the same stack depth.
                iterationContext.addContext(new IterationContext((IElement)elements.get(i)));
                // The index and size passed on are positions within the filtered note list, not
                // the caller's index and size. For example, with three summary notes the child
                // sees (0,3), (1,3) and (2,3).
                this.m7_1_14_1_2_1_1((IElement)elements.get(i), i, elements.size(), iterationContext);
                iterationContext.removeContext();
                ++i;
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the text of one note. "$Content" is resolved against the note that the caller passed
     * in as elem.
     */
    private void m7_1_14_1_2_1_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_14_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds a two-column table, "Nom" and "Résumé", with one row per data type owned by the
     * class. nbLines must match the number of header titles that are filled in. Only headerTitle0
     * and headerTitle1 are non-empty here; all the other titles are blank.
     */
    private void m7_1_15(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node.setContext(this.activationContext);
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
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Résumé");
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
            // The caption's $Name is resolved against elem, the class itself, not any of the
            // listed types.
            node.setParameter("caption", "Types de la classe \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            // The rows are produced between beginProduction and endProduction, so they are written
            // inside this table.
            this.m7_1_15_1(elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class through the OwnedElement relation and keeps only IDataType results.
     * No stereotype filter is applied on either the input or the output side.
     */
    private void m7_1_15_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IClass.class);
            node.setOutputMetaclass(IDataType.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = behavior.navigate(node, elem, index, size, iterationContext);
            this.filterNodoc(elements);
            int i = 0;
            while (i < elements.size()) {
                // The context pushed for each data type also stays active while that row's nested
                // note navigation runs.
                iterationContext.addContext(new IterationContext((IElement)elements.get(i)));
                this.m7_1_15_1_1((IElement)elements.get(i), i, elements.size(), iterationContext);
                // The two cells are produced in this order, column 0 then column 1. Each one is
                // also given its columnIndex explicitly.
                this.m7_1_15_1_2((IElement)elements.get(i), i, elements.size(), iterationContext);
                iterationContext.removeContext();
                ++i;
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the first cell of the earlier table, but it runs once per data type row.
     */
    private void m7_1_15_1_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            this.m7_1_15_1_1_1(elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Here "$Name" is resolved against the data type of the current row.
     */
    private void m7_1_15_1_1_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds column 1 of a data type row. The cell is filled from that type's summary notes.
     */
    private void m7_1_15_1_2(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            this.m7_1_15_1_2_1(elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same summary-note navigation as the earlier one, but applied to a data type. It uses the
     * same filtering and context push and pop for each note.
     */
    private void m7_1_15_1_2_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = behavior.navigate(node, elem, index, size, iterationContext);
            this.filterNodoc(elements);
            int i = 0;
            while (i < elements.size()) {
                // The note is pushed on top of the data type's context, so the stack is class,
                // data type, note during the child call.
                iterationContext.addContext(new IterationContext((IElement)elements.get(i)));
                this.m7_1_15_1_2_1_1((IElement)elements.get(i), i, elements.size(), iterationContext);
                iterationContext.removeContext();
                ++i;
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note's "$Content" inside the summary cell of the current data type row.
     */
    private void m7_1_15_1_2_1_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_15_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds a three-column table, "Nom", "Valeur" and "Description", with one row per enumeration
     * owned by the class. nbLines is 3 to match the three filled-in header titles.
     */
    private void m7_1_16(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            node.setContext(this.activationContext);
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
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Valeur");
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
            // $Name is again resolved against the class, so the caption names the owning class
            // rather than an enumeration.
            node.setParameter("caption", "Enumérations de la classe \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, elem, index, size, iterationContext);
            this.m7_1_16_1(elem, index, size, iterationContext);
            if (behavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_16", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates OwnedElement from the class and keeps only IEnumeration results, in unsorted
     * order.
     */
    private void m7_1_16_1(IElement elem, int index, int size, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IClass.class);
            node.setOutputMetaclass(IEnumeration.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
            AbstractList<IElement> elements = behavior.navigate(node, elem, index, size, iterationContext);
            this.filterNodoc(elements);
            int i = 0;
            while (i < elements.size()) {
                iterationContext.addContext(new IterationContext((IElement)elements.get(i)));
                // Three child nodes run for each enumeration, in column order, while that
                // enumeration is the innermost context.
                this.m7_1_16_1_1((IElement)elements.get(i), i, elements.size(), iterationContext);
                this.m7_1_16_1_2((IElement)elements.get(i), i, elements.size(), iterationContext);
                this.m7_1_16_1_3((IElement)elements.get(i), i, elements.size(), iterationContext);
                // The context is popped before the next enumeration, so each row sees only its own
                // element.
                iterationContext.removeContext();
                ++i;
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            this.logger.debug(e);
            throw new TemplateNodeException("7_1_16_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
