package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * Template that writes a block's operations as a table. Each method builds one template node, sets
 * its parameters, and either produces output or navigates the model and recurses into its children
 * for every element found.
 */
public class INCOSEDesign implements ITemplate {
    /**
     * This shared context is set on every node and collects the production count, so it must be
     * assigned before any method here runs.
     */
    private com.garvato.documentpublisher.engine.generation.ActivationContext activationContext;
    /**
     * Used only to log wrapped failures at debug level before they are rethrown.
     */
    private org.apache.log4j.Logger logger;

    /**
     * Produces a paragraph whose text is the "$Content" placeholder resolved by the paragraph
     * behavior for the current element.
     */
    private void m7_1_8_2_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Set to false so the paragraph node keeps a paragraph even when the resolved text is
            // empty.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_8_2_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Builds the operations table for one block. The caption uses "$Name", so it names the current
     * block element.
     */
    private void m7_1_10(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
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
            // Only the first two columns have titles, "Name" and "Description". Every other header
            // slot from 2 to 49 is set to an empty string.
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
            // Two lines here match the two titled header columns above.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("caption", "Operations of Block \"$Name\"");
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
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            // The row navigation runs between beginProduction and endProduction so that every row
            // it produces lands inside this table rather than after it.
            m7_1_10_1(curentUMLElement, currentIteration, totalIteration, iterationContext);
            // The production count grows only when endProduction reports that something was
            // produced, so a table that ends up empty is not counted.
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Walks from the block to its operations and emits a row for each one: the signature cell,
     * then the m7_1_10_1_2 child.
     */
    private void m7_1_10_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            java.util.AbstractList nodelist = null;
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The input and output metaclasses declare what the navigation starts from and yields.
            // Each yielded element is then cast to IElement, so the navigation must only return
            // model elements.
            nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IClass.class);
            nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // "Part" with sequenceMode and no sort keeps the operations in the order the
            // navigation returns them.
            nodeInstance.setParameter("relation", "Part");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // A null result is not checked here. The size() call below would then throw, and the
            // generic catch turns that into a TemplateNodeException tagged with this node's id.
            nodelist = navigationBehavior.navigate(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            filterNodoc(nodelist);
            // The size is re-read on every pass and taken after filterNodoc, so the count and
            // indices reflect the list as filterNodoc left it. An empty list produces no rows and
            // no calls to the children.
            for (int i = 0; i < nodelist.size(); i++) {
                // Each child runs with its own element pushed on the iteration context, and the
                // pop afterwards must stay paired with this push, otherwise later siblings and
                // deeper nodes would resolve against a stale element.
                iterationContext.addContext(new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i)));
                // The loop index and list size become the child's currentIteration and
                // totalIteration, so with three operations the children see 0/3, 1/3 and 2/3.
                m7_1_10_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                m7_1_10_1_2((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces the signature cell in column 0. Its text parameter is empty because all the visible
     * text comes from the child nodes.
     */
    private void m7_1_10_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            // Insertion is enabled so the children can write their fragments into this cell.
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            // These six children run strictly in this order while the cell is open, and their
            // output is concatenated into column 0. For a returned type Integer, an operation foo
            // and one parameter a of type Real, the text reads roughly "Integer foo (in a Real"
            // with the passing mode in its own style.
            m7_1_10_1_1_1(curentUMLElement, currentIteration, totalIteration, iterationContext);
            m7_1_10_1_1_2(curentUMLElement, currentIteration, totalIteration, iterationContext);
            m7_1_10_1_1_3(curentUMLElement, currentIteration, totalIteration, iterationContext);
            m7_1_10_1_1_4(curentUMLElement, currentIteration, totalIteration, iterationContext);
            m7_1_10_1_1_5(curentUMLElement, currentIteration, totalIteration, iterationContext);
            m7_1_10_1_1_6(curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Return" relation from the operation to its return parameter and prints that
     * parameter's type. An operation with no return parameter contributes nothing here.
     */
    private void m7_1_10_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            java.util.AbstractList nodelist = null;
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
            nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodelist = navigationBehavior.navigate(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            filterNodoc(nodelist);
            for (int i = 0; i < nodelist.size(); i++) {
                iterationContext.addContext(new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i)));
                m7_1_10_1_1_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Goes from a parameter to its type. It prints the type name followed by a single space, so
     * the operation name does not touch it.
     */
    private void m7_1_10_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            java.util.AbstractList nodelist = null;
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IParameter.class);
            nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodelist = navigationBehavior.navigate(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            filterNodoc(nodelist);
            for (int i = 0; i < nodelist.size(); i++) {
                iterationContext.addContext(new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i)));
                // The name and the space come from two separate nodes in this order. Swapping them
                // would put the space before the type name.
                m7_1_10_1_1_1_1_1((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                m7_1_10_1_1_1_1_2((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_1_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // The character style is kept exactly as the document template names it. Changing the
            // string changes which style the writer looks up.
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_1_1_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // This is a single space between the return type and the operation name.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_1_1_2", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // Here "$Name" refers to the operation, because the caller passes the operation
            // element unchanged.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_2", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_3(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // This space separates the operation name from the opening parenthesis written next.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_3", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_4(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // Only the opening parenthesis is produced in this method.
            nodeInstance.setParameter("text", "(");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_4", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the "IO" relation to the operation's parameters. Each one is rendered through a
     * separate comma-list node, in the navigation's order without sorting.
     */
    private void m7_1_10_1_1_5(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            java.util.AbstractList nodelist = null;
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
            nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IParameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "IO");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodelist = navigationBehavior.navigate(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            filterNodoc(nodelist);
            for (int i = 0; i < nodelist.size(); i++) {
                iterationContext.addContext(new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i)));
                // Each parameter gets its own list node, with its index and the total count passed
                // on, so the list behavior can decide where a separator belongs.
                m7_1_10_1_1_5_1((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_5", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * A comma-list node holding one parameter's mode, name and type. The text parameter is empty
     * because the children supply all of the content.
     */
    private void m7_1_10_1_1_5_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            // The passing mode, the name and then the type are produced in this order inside the
            // list node, which joins the entries of successive parameters with "," and adds no
            // text at the start or end.
            m7_1_10_1_1_5_1_1(curentUMLElement, currentIteration, totalIteration, iterationContext);
            m7_1_10_1_1_5_1_2(curentUMLElement, currentIteration, totalIteration, iterationContext);
            // The type comes last and carries no trailing space, unlike the mode and name
            // fragments before it, which end in a space so the three parts do not run together.
            m7_1_10_1_1_5_1_3(curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_5_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * The passing mode is written with the "Emphaseple" character style, as the template names it.
     */
    private void m7_1_10_1_1_5_1_1(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The trailing space is part of the text and separates the passing mode from the
            // parameter name that follows.
            nodeInstance.setParameter("text", "$ParameterPassing ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_5_1_1", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    private void m7_1_10_1_1_5_1_2(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The trailing space separates the parameter name from its type, which
            // m7_1_10_1_1_5_1_3 emits next.
            nodeInstance.setParameter("text", "$Name ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_5_1_2", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Goes from a parameter to its type and renders each type found. Nothing is written when the
     * parameter has no type.
     */
    private void m7_1_10_1_1_5_1_3(com.garvato.modelio.api.model.uml.infrastructure.IElement curentUMLElement, int currentIteration, int totalIteration, com.garvato.documentpublisher.engine.generation.IterationContext iterationContext) throws TemplateNodeException {
        try {
            java.util.AbstractList nodelist = null;
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IParameter.class);
            nodeInstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IGeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodelist = navigationBehavior.navigate(nodeInstance, curentUMLElement, currentIteration, totalIteration, iterationContext);
            filterNodoc(nodelist);
            for (int i = 0; i < nodelist.size(); i++) {
                // Pushes the type element so the child resolves its placeholders against the type
                // rather than against the parameter.
                iterationContext.addContext(new IterationContext((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i)));
                m7_1_10_1_1_5_1_3_1((com.garvato.modelio.api.model.uml.infrastructure.IElement) nodelist.get(i), i, nodelist.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("7_1_10_1_1_5_1_3", "INCOSEDesign", ex.getLocalizedMessage());
        }
    }
}
