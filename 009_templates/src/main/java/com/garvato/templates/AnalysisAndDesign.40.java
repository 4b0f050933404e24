package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IProvidedInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template that builds its output as a tree of generator nodes. Each private method
 * stands for one node, and its suffix mirrors that node's path, so m17_1_1 is the first child of
 * m17_1. Every method configures a fresh NodeInstance, runs its behavior on the given element, and
 * calls its child nodes in the listed order, which is the order their output appears.
 */
public class AnalysisAndDesign implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

    private void m16_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nsmartNavigationNodeInstance = new NodeInstance();
            nsmartNavigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nsmartNavigationNodeInstance.setContext(activationContext);
            nsmartNavigationNodeInstance.setInputMetaclass(INameSpace.class);
            nsmartNavigationNodeInstance.setOutputMetaclass(IInstance.class);
            nsmartNavigationNodeInstance.setParameter("sort", false);
            nsmartNavigationNodeInstance.setParameter("outputStereotype", "None");
            nsmartNavigationNodeInstance.setParameter("relation", "Declared");
            nsmartNavigationNodeInstance.setParameter("sequenceMode", true);
            nsmartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nsmartNavigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(nsmartNavigationNodeInstance, element, index, count, context);
            // Runs on the navigation result before the loop, so both the loop bound and the count
            // given to children come from the list after filtering, not the raw navigation output.
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                // Pushes the current result as the iteration context before its three cells run,
                // so those cells can resolve their text against it. All three get the same index i
                // and total result.size(); with 4 results, the third one is passed index 2 and
                // count 4.
                context.addContext(new IterationContext(result.get(i)));
                m16_1_1_1(result.get(i), i, result.size(), context);
                m16_1_1_2(result.get(i), i, result.size(), context);
                m16_1_1_3(result.get(i), i, result.size(), context);
                // Must pair with the addContext above on every pass. If it is skipped or moved,
                // the context stack drifts one level per element, and the next element's cells are
                // produced against the previous element's context.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Rethrown unchanged so the node id of the innermost failing node survives. Without
            // this clause, the generic catch below would wrap it again under this method's id
            // "16_1_1".
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Any other failure is logged at debug level only and rethrown under this node's id.
            // Only the localized message is passed on, so the stack trace is kept only in the
            // debug log.
            throw new TemplateNodeException("16_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m16_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ntableCellNodeInstance = new NodeInstance();
            ntableCellNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            ntableCellNodeInstance.setContext(activationContext);
            ntableCellNodeInstance.setParameter("insertionEnabled", true);
            ntableCellNodeInstance.setParameter("alignment", "LEFT");
            ntableCellNodeInstance.setParameter("text", "$Name");
            ntableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            ntableCellNodeInstance.setParameter("characterStyle", "None");
            ntableCellNodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) ntableCellNodeInstance.getNodeType().getNodeBehavior();
            // The cell is opened before and closed after its own content. The production count
            // rises only when endProduction returns true.
            behavior.beginProduction(ntableCellNodeInstance, element, index, count, context);
            if (behavior.endProduction(ntableCellNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("16_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m16_1_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ntableCellNodeInstance = new NodeInstance();
            ntableCellNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            ntableCellNodeInstance.setContext(activationContext);
            ntableCellNodeInstance.setParameter("insertionEnabled", true);
            ntableCellNodeInstance.setParameter("alignment", "LEFT");
            ntableCellNodeInstance.setParameter("text", "");
            ntableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            ntableCellNodeInstance.setParameter("characterStyle", "None");
            ntableCellNodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) ntableCellNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ntableCellNodeInstance, element, index, count, context);
            // Child navigation runs between beginProduction and endProduction, so whatever it
            // produces lands inside column 1's cell; the cell itself has empty text.
            m16_1_1_2_1(element, index, count, context);
            if (behavior.endProduction(ntableCellNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("16_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m16_1_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nsmartNavigationNodeInstance = new NodeInstance();
            nsmartNavigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nsmartNavigationNodeInstance.setContext(activationContext);
            nsmartNavigationNodeInstance.setInputMetaclass(IInstance.class);
            nsmartNavigationNodeInstance.setOutputMetaclass(IModelElement.class);
            nsmartNavigationNodeInstance.setParameter("sort", false);
            nsmartNavigationNodeInstance.setParameter("outputStereotype", "None");
            nsmartNavigationNodeInstance.setParameter("relation", "RepresentedFeature");
            nsmartNavigationNodeInstance.setParameter("sequenceMode", true);
            nsmartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nsmartNavigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(nsmartNavigationNodeInstance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext(result.get(i)));
                // Each element reached through "RepresentedFeature" is handed to m12 with its own
                // position in this inner list, not the outer row index.
                m12(result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("16_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Third column of the row, showing $Value for the element pushed in m16_1_1.
     */
    private void m16_1_1_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ntableCellNodeInstance = new NodeInstance();
            ntableCellNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            ntableCellNodeInstance.setContext(activationContext);
            ntableCellNodeInstance.setParameter("insertionEnabled", true);
            ntableCellNodeInstance.setParameter("alignment", "LEFT");
            ntableCellNodeInstance.setParameter("text", "$Value");
            ntableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            ntableCellNodeInstance.setParameter("characterStyle", "None");
            ntableCellNodeInstance.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) ntableCellNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ntableCellNodeInstance, element, index, count, context);
            if (behavior.endProduction(ntableCellNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("16_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Entry node 17 only delegates to the ports table; the wrapper exists so failures outside the
     * table are reported under id "17".
     */
    private void m17(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            m17_1(element, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ntableNodeInstance = new NodeInstance();
            ntableNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            ntableNodeInstance.setContext(activationContext);
            // Header titles 0 to 49 are all set, though only 0, 1 and 2 carry text. They match
            // columnIndex 0, 1 and 2 of the cells in m17_1_1_1 and m17_1_1_2; m17_1_1_3 is called
            // for column 2 but is not shown. Changing a title here without the matching cell
            // shifts the columns.
            ntableNodeInstance.setParameter("headerTitle39", "");
            ntableNodeInstance.setParameter("headerTitle38", "");
            ntableNodeInstance.setParameter("headerTitle36", "");
            ntableNodeInstance.setParameter("headerTitle37", "");
            ntableNodeInstance.setParameter("headerTitle34", "");
            ntableNodeInstance.setParameter("headerTitle35", "");
            ntableNodeInstance.setParameter("headerTitle32", "");
            // Header row on, centered by the headerAlignment value below.
            ntableNodeInstance.setParameter("tableWithHeader", true);
            ntableNodeInstance.setParameter("headerTitle33", "");
            ntableNodeInstance.setParameter("headerTitle30", "");
            ntableNodeInstance.setParameter("headerTitle31", "");
            ntableNodeInstance.setParameter("headerAlignment", "CENTER");
            // The table style is a name passed on as it stands; it must match a style known to the
            // output document.
            ntableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            ntableNodeInstance.setParameter("headerTitle28", "");
            ntableNodeInstance.setParameter("headerTitle27", "");
            ntableNodeInstance.setParameter("headerTitle29", "");
            ntableNodeInstance.setParameter("headerTitle23", "");
            ntableNodeInstance.setParameter("headerTitle24", "");
            ntableNodeInstance.setParameter("headerTitle25", "");
            ntableNodeInstance.setParameter("headerTitle26", "");
            ntableNodeInstance.setParameter("headerTitle20", "");
            ntableNodeInstance.setParameter("horizontal", true);
            ntableNodeInstance.setParameter("headerTitle21", "");
            ntableNodeInstance.setParameter("headerTitle22", "");
            ntableNodeInstance.setParameter("headerTitle19", "");
            ntableNodeInstance.setParameter("headerTitle18", "");
            ntableNodeInstance.setParameter("headerTitle17", "");
            ntableNodeInstance.setParameter("headerTitle16", "");
            ntableNodeInstance.setParameter("headerTitle10", "");
            ntableNodeInstance.setParameter("headerTitle11", "");
            ntableNodeInstance.setParameter("headerTitle14", "");
            ntableNodeInstance.setParameter("headerTitle15", "");
            ntableNodeInstance.setParameter("headerTitle0", "Name");
            ntableNodeInstance.setParameter("headerTitle12", "");
            ntableNodeInstance.setParameter("headerTitle1", "Requires");
            ntableNodeInstance.setParameter("headerTitle13", "");
            ntableNodeInstance.setParameter("headerTitle2", "Provides");
            ntableNodeInstance.setParameter("headerTitle3", "");
            ntableNodeInstance.setParameter("headerTitle4", "");
            ntableNodeInstance.setParameter("headerTitle5", "");
            ntableNodeInstance.setParameter("headerTitle6", "");
            ntableNodeInstance.setParameter("headerTitle7", "");
            ntableNodeInstance.setParameter("headerTitle8", "");
            ntableNodeInstance.setParameter("headerTitle9", "");
            ntableNodeInstance.setParameter("headerTitle49", "");
            // Three lines per table, matching the three cell methods called for each port in
            // m17_1_1.
            ntableNodeInstance.setParameter("nbLines", 3);
            // The caption is resolved against the classifier passed in, such as its metaclass and
            // name, since the table is opened before the ports are navigated.
            ntableNodeInstance.setParameter("caption", "Ports of $Class \"$Name\"");
            ntableNodeInstance.setParameter("headerTitle40", "");
            ntableNodeInstance.setParameter("tableAlignment", "BOTH");
            ntableNodeInstance.setParameter("headerTitle42", "");
            ntableNodeInstance.setParameter("headerTitle41", "");
            ntableNodeInstance.setParameter("headerTitle44", "");
            ntableNodeInstance.setParameter("headerTitle43", "");
            ntableNodeInstance.setParameter("headerTitle46", "");
            ntableNodeInstance.setParameter("headerTitle45", "");
            ntableNodeInstance.setParameter("headerTitle48", "");
            ntableNodeInstance.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) ntableNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ntableNodeInstance, element, index, count, context);
            // The port rows are produced between the table's begin and end, so they are placed
            // inside this table.
            m17_1_1(element, index, count, context);
            if (behavior.endProduction(ntableNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nsmartNavigationNodeInstance = new NodeInstance();
            nsmartNavigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nsmartNavigationNodeInstance.setContext(activationContext);
            // Input is a classifier, and "InternalStructure" navigation yields its ports. Each
            // port becomes one table row through the three cell calls in the loop.
            nsmartNavigationNodeInstance.setInputMetaclass(IClassifier.class);
            nsmartNavigationNodeInstance.setOutputMetaclass(IPort.class);
            nsmartNavigationNodeInstance.setParameter("sort", false);
            nsmartNavigationNodeInstance.setParameter("outputStereotype", "None");
            nsmartNavigationNodeInstance.setParameter("relation", "InternalStructure");
            nsmartNavigationNodeInstance.setParameter("sequenceMode", true);
            nsmartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nsmartNavigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(nsmartNavigationNodeInstance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext(result.get(i)));
                m17_1_1_1(result.get(i), i, result.size(), context);
                m17_1_1_2(result.get(i), i, result.size(), context);
                m17_1_1_3(result.get(i), i, result.size(), context);
                // Pops the port context pushed above; it must stay balanced even when the row
                // produces nothing visible.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ntableCellNodeInstance = new NodeInstance();
            ntableCellNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            ntableCellNodeInstance.setContext(activationContext);
            ntableCellNodeInstance.setParameter("insertionEnabled", true);
            ntableCellNodeInstance.setParameter("alignment", "LEFT");
            ntableCellNodeInstance.setParameter("text", "$Name");
            ntableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            ntableCellNodeInstance.setParameter("characterStyle", "None");
            ntableCellNodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) ntableCellNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ntableCellNodeInstance, element, index, count, context);
            if (behavior.endProduction(ntableCellNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance ntableCellNodeInstance = new NodeInstance();
            ntableCellNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            ntableCellNodeInstance.setContext(activationContext);
            // Unlike the other cells, this one has insertion turned off while its child paragraphs
            // supply the content, so the cell's own empty text is not inserted.
            ntableCellNodeInstance.setParameter("insertionEnabled", false);
            ntableCellNodeInstance.setParameter("alignment", "LEFT");
            ntableCellNodeInstance.setParameter("text", "");
            ntableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            ntableCellNodeInstance.setParameter("characterStyle", "None");
            ntableCellNodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) ntableCellNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ntableCellNodeInstance, element, index, count, context);
            m17_1_1_2_1(element, index, count, context);
            if (behavior.endProduction(ntableCellNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nsmartNavigationNodeInstance = new NodeInstance();
            nsmartNavigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nsmartNavigationNodeInstance.setContext(activationContext);
            nsmartNavigationNodeInstance.setInputMetaclass(IPort.class);
            nsmartNavigationNodeInstance.setOutputMetaclass(IProvidedInterface.class);
            nsmartNavigationNodeInstance.setParameter("sort", false);
            nsmartNavigationNodeInstance.setParameter("outputStereotype", "None");
            // From a port to its provided interfaces. Each one produces a separate paragraph
            // inside the "Provides" cell.
            nsmartNavigationNodeInstance.setParameter("relation", "Provided");
            nsmartNavigationNodeInstance.setParameter("sequenceMode", true);
            nsmartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nsmartNavigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(nsmartNavigationNodeInstance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext(result.get(i)));
                m17_1_1_2_1_1(result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nparagraphNodeInstance = new NodeInstance();
            nparagraphNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nparagraphNodeInstance.setContext(activationContext);
            nparagraphNodeInstance.setParameter("text", "");
            nparagraphNodeInstance.setParameter("paragraphStyle", "Normal");
            nparagraphNodeInstance.setParameter("characterStyle", "None");
            // Kept even when empty, so each provided interface still takes its own paragraph in
            // the cell.
            nparagraphNodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) nparagraphNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nparagraphNodeInstance, element, index, count, context);
            // The class-and-name part is produced before the comma list, so the list follows the
            // interface reference within the same paragraph.
            m17_1_1_2_1_1_1(element, index, count, context);
            m17_1_1_2_1_1_2(element, index, count, context);
            if (behavior.endProduction(nparagraphNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nsmartNavigationNodeInstance = new NodeInstance();
            nsmartNavigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nsmartNavigationNodeInstance.setContext(activationContext);
            nsmartNavigationNodeInstance.setInputMetaclass(IProvidedInterface.class);
            nsmartNavigationNodeInstance.setOutputMetaclass(IInterface.class);
            nsmartNavigationNodeInstance.setParameter("sort", false);
            nsmartNavigationNodeInstance.setParameter("outputStereotype", "None");
            // Follows the provided-interface link to the interface element itself, so $Class and
            // $Name below resolve on that interface rather than on the link.
            nsmartNavigationNodeInstance.setParameter("relation", "ProvidedElement");
            nsmartNavigationNodeInstance.setParameter("sequenceMode", true);
            nsmartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nsmartNavigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> result = behavior.navigate(nsmartNavigationNodeInstance, element, index, count, context);
            filterNodoc(result);
            for (int i = 0; i < result.size(); i++) {
                context.addContext(new IterationContext(result.get(i)));
                m17_1_1_2_1_1_1_1(result.get(i), i, result.size(), context);
                // The class label is produced first and the reference second, giving text like
                // "Interface Foo". The label's text carries its own trailing space, which
                // separates the two.
                m17_1_1_2_1_1_1_2(result.get(i), i, result.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2_1_1_1_1(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance ncharacterNodeInstance = new NodeInstance();
            ncharacterNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            ncharacterNodeInstance.setContext(activationContext);
            // The trailing space inside the text is the separator before the reference produced by
            // the next sibling node. Removing it joins the two words.
            ncharacterNodeInstance.setParameter("text", "$Class ");
            ncharacterNodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) ncharacterNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ncharacterNodeInstance, element, index, count, context);
            if (behavior.endProduction(ncharacterNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2_1_1_1_2(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nreferenceNodeInstance = new NodeInstance();
            nreferenceNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nreferenceNodeInstance.setContext(activationContext);
            // Produces $Name as a reference to the current interface element rather than as plain
            // characters.
            nreferenceNodeInstance.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) nreferenceNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nreferenceNodeInstance, element, index, count, context);
            if (behavior.endProduction(nreferenceNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m17_1_1_2_1_1_2(IElement element, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance ncommaSeparatedListNodeInstance = new NodeInstance();
            ncommaSeparatedListNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ncommaSeparatedListNodeInstance.setContext(activationContext);
            ncommaSeparatedListNodeInstance.setParameter("text", "");
            ncommaSeparatedListNodeInstance.setParameter("startSeparator", "");
            ncommaSeparatedListNodeInstance.setParameter("characterStyle", "None");
            // Items are joined by "," alone, with no added space. The start and end separators are
            // empty, so nothing wraps the list.
            ncommaSeparatedListNodeInstance.setParameter("separator", ",");
            ncommaSeparatedListNodeInstance.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) ncommaSeparatedListNodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(ncommaSeparatedListNodeInstance, element, index, count, context);
            // Counted like any other node, only when endProduction reports that something was
            // produced.
            if (behavior.endProduction(ncommaSeparatedListNodeInstance, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("17_1_1_2_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
