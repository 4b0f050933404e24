package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generates the package design tables, one for value types and one for enumerations. Each method
 * builds one template node, sets its parameters and then runs the node's behavior around its child
 * nodes.
 */
public class INCOSEDesign implements ITemplate {

    /**
     * Every node is bound to this activation context, and the production count is kept on it.
     */
    private ActivationContext activationContext;
    /**
     * Used only to record, at debug level, exceptions that are wrapped into TemplateNodeException.
     */
    private Logger logger;

    /**
     * Produces the table of the value types owned by a package.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            // The node type is given as a class name string and resolved through getNodeType. It
            // must name a production node type, because its behavior is cast to
            // IProductionBehavior below.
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
            // Only the first "nbLines" header titles carry text; the remaining titles up to
            // "headerTitle49" are set to empty strings.
            node.setParameter("headerTitle0", "Name");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Summary");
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
            // Two lines match the two non-empty header titles and the cells at column indices 0
            // and 1. Adding a column means raising this count, giving its header a title, and
            // producing a cell with the next column index.
            node.setParameter("nbLines", 2);
            // "$Name" resolves against the element this table is produced for, which is the
            // package whose value types are listed.
            node.setParameter("caption", "Owned ValueTypes of Package \"$Name\"");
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
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // Render child nodes
            m5_1_9_1(element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                // The production count is raised only when the behavior reports at its end that it
                // produced output.
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child node is rethrown unchanged, so the identifier
            // of the node that failed first is kept rather than replaced by this node's.
            throw e;
        } catch (Exception e) {
            // This debug log is the only place the original exception and its stack survive,
            // because the wrapper keeps just the message.
            logger.debug(e);
            // Any other exception is wrapped with this node's identifier. Only the localized
            // message is carried over, so the full exception is logged at debug level beforehand.
            throw new TemplateNodeException("5_1_9", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the data types stereotyped "ValueType" owned by a package.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            // A navigation node type is required here, since its behavior is cast to
            // INavigationBehavior below.
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // The input metaclass is IPackage, so the element given to this node is expected to be
            // a package.
            node.setInputMetaclass(IPackage.class);
            node.setOutputMetaclass(IDataType.class);
            // With sorting off, rows follow the order returned by navigation.
            node.setParameter("sort", false);
            // Only owned data types carrying the "ValueType" stereotype are kept. Other data types
            // owned by the package do not appear in this table.
            node.setParameter("outputStereotype", "ValueType");
            // Navigation follows the "OwnedElement" relation from the package, so only its direct
            // owned elements are candidates.
            node.setParameter("relation", "OwnedElement");
            // Sequence mode is set here as it is on every navigation in this template.
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Getting node behavior
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Compute output list
            AbstractList<IElement> list = behavior.navigate(node, element, index, size, context);
            // The list is filtered before the loop, so the index and size passed to each row refer
            // to the filtered list. With 5 navigated types of which 2 are dropped, rows get
            // indices 0 to 2 and a size of 3.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each item is pushed as the innermost iteration context before its cells are
                // produced, and popped after them, so "$Name" and similar placeholders resolve
                // against the current value type rather than the package.
                context.addContext(new IterationContext(list.get(i)));
                // Render child nodes
                m5_1_9_1_1(list.get(i), i, list.size(), context);
                m5_1_9_1_2(list.get(i), i, list.size(), context);
                // The push and pop stay paired so the context stack has the same depth after the
                // loop as before it.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the name cell of a value type row.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column index 0 puts this cell under the "Name" header.
            node.setParameter("columnIndex", 0);
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // Render child nodes
            m5_1_9_1_1_1(element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference to the current element.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            // The reference text is the element's name, so the name cell shows a reference
            // labelled with the value type's name.
            node.setParameter("text", "$Name");
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the summary cell of a value type row.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // This column index must stay in step with "headerTitle1" ("Summary") and with
            // "nbLines" of the enclosing table.
            node.setParameter("columnIndex", 1);
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // Render child nodes
            m5_1_9_1_2_1(element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the "summary" notes of a model element.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9_1_2_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // The input metaclass is IModelElement, so any model element reached by the value type
            // navigation can be passed here.
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            // Only notes named "summary" are selected. If there are several, each adds its content
            // to the same cell in navigation order.
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Getting node behavior
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Compute list
            AbstractList<IElement> list = behavior.navigate(node, element, index, size, context);
            // When the element has no summary note, or every note is filtered out, the loop never
            // runs and the summary cell stays empty.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each summary note becomes the current context so that "$Content" reads that
                // note's text.
                context.addContext(new IterationContext(list.get(i)));
                // render child nodes
                m5_1_9_1_2_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the content of a note as characters.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_9_1_2_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // "$Content" resolves against the note pushed as the current context, so the cell gets
            // the note's text as characters with no added paragraph style.
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_9_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the table of the enumerations owned by a package.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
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
            // Header titles are keyed by column index, so "headerTitle0" heads the cells produced
            // with "columnIndex" 0.
            node.setParameter("headerTitle0", "Name");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle1", "Values");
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
            // Three lines match the "Name", "Values" and "Description" titles and the cells at
            // column indices 0, 1 and 2.
            node.setParameter("nbLines", 3);
            // "$Name" here is the package's name, because the enumeration contexts are only pushed
            // inside the navigation below.
            node.setParameter("caption", "Owned Enumerations of Package \"$Name\"");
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
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // Render child nodes
            m5_1_10_1(element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the enumerations owned by a package.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IPackage.class);
            node.setOutputMetaclass(IEnumeration.class);
            node.setParameter("sort", false);
            // Unlike the value type navigation, the output stereotype is "None" here, so
            // enumerations are listed whatever stereotype they carry.
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Getting node behavior
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Compute output list
            AbstractList<IElement> list = behavior.navigate(node, element, index, size, context);
            // The indices and sizes given to rows count only the enumerations that remain after
            // filtering.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // The enumeration becomes the current context for all three cells of its row. The
                // three cells are produced in column order 0, 1, 2.
                context.addContext(new IterationContext(list.get(i)));
                // Render child nodes
                m5_1_10_1_1(list.get(i), i, list.size(), context);
                m5_1_10_1_2(list.get(i), i, list.size(), context);
                m5_1_10_1_3(list.get(i), i, list.size(), context);
                // Popping here restores the package as the current context for the next
                // enumeration and for whatever follows the loop.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the name cell of an enumeration row.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            // Unlike the value type name cell, the name is given directly as the cell text rather
            // than through a child reference node.
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the values cell of an enumeration row.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // Insertion is disabled for this cell alone, while the other cells enable it. Its
            // content comes only from the literal paragraphs produced by the child navigation.
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // Render child nodes
            m5_1_10_1_2_1(element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the literals of an enumeration.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10_1_2_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(IEnumeration.class);
            node.setOutputMetaclass(IEnumerationLiteral.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // Literals are reached through the "Value" relation of the enumeration, with "sort"
            // false, so they appear in the order that relation yields them.
            node.setParameter("relation", "Value");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Getting node behavior
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Compute output list
            AbstractList<IElement> list = behavior.navigate(node, element, index, size, context);
            // Filtering happens before iteration, so filtered literals leave no empty paragraph in
            // the values cell.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each literal becomes the current context so that the paragraph's "$Name" yields
                // the literal's name, not the enumeration's.
                context.addContext(new IterationContext(list.get(i)));
                // Render child nodes
                m5_1_10_1_2_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a paragraph with the name of the current element.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10_1_2_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // "$Name" resolves against the literal that the enclosing loop pushed as the current
            // context.
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Paragraphs are kept even when they are empty, so a literal with an empty name still
            // takes one line in the values cell.
            node.setParameter("removeEmptyParagraph", false);
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the description cell of an enumeration row.
     *
     * @throws TemplateNodeException
     */
    private void m5_1_10_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            // Declaring node parameters
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column index 2 lines up with the "Description" header and needs "nbLines" to be at
            // least 3.
            node.setParameter("columnIndex", 2);
            // Getting node behavior
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin production process
            behavior.beginProduction(node, element, index, size, context);

            // Render child nodes
            m5_1_10_1_3_1(element, index, size, context);
            // End production process
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_10_1_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

}
